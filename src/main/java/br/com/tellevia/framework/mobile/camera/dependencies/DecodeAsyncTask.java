/*
 * Runs a barcode decoder on its own looper thread and hands that thread's Handler to callers. The
 * constructor builds the decode hints. doInBackground starts a thread that prepares a Looper,
 * creates a DecodeHandler bound to it, opens the latch and then loops. The task thread joins that
 * thread, so the task stays running until the looper quits. getHandler blocks on the latch until
 * the handler exists, so the task must have been executed first or getHandler waits indefinitely.
 */
package br.com.tellevia.framework.mobile.camera.dependencies;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

public class DecodeAsyncTask extends AsyncTask<Integer, Void, Void> {
    public static final String BARCODE_BITMAP = "barcode_bitmap";
    private final ISendHandler activity;
    private final CountDownLatch handlerInitLatch;
    private final Hashtable<DecodeHintType,Object> hints;
    private Handler handler;

    public DecodeAsyncTask(ISendHandler activity, Vector<BarcodeFormat> decodeFormats, String characterSet, ResultPointCallback resultPointCallback){
        Log.d("DecodeThread","Novo Thread para Decoder!!");
        this.activity = activity;
        handlerInitLatch = new CountDownLatch(1);

        // Sized for the three hint keys that are put below.
        hints = new Hashtable(3);
        // A null or empty format list falls back to the union of the 1D, QR Code and Data Matrix
        // format sets.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector();
            decodeFormats.addAll(DecodeFormatManager.ONE_D_FORMATS);
            decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
            decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
        }

        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }

        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
        Log.d("DecodeThread", "... Thread Feita");
    }

    public Handler getHandler() {
        try {
            Log.d("DecodeThread", "=====  Esperando o Handler esta liberado...  =====");
            // If the wait is interrupted, the interruption is dropped and the handler returned may
            // still be null.
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
        }
        Log.d("DecodeThread", "=====  Retornando o Handler...   =====");
        return handler;
    }

    @Override
    public Void doInBackground(Integer... integers) {
        // A pooled thread keeps the quit looper of an earlier task and Looper.prepare throws there,
        // so the looper runs on a thread of its own and the task waits for it.
        Thread decoder = new Thread(() -> {
            Log.d("DecodeThread","Preparando Looper...");
            Looper.prepare();
            Log.d("DecodeThread","Instanciando Handler...");
            handler = new DecodeHandler(activity, hints);
            Log.d("DecodeThread","Fazendo Contagem...");
            // The latch opens only after the handler field is assigned, so a caller released from
            // getHandler reads the new handler rather than null.
            handlerInitLatch.countDown();
            Log.d("DecodeThread","Acionando Looper.loop()");
            Looper.loop();
        });
        decoder.start();
        try {
            // Joining keeps doInBackground, and with it the task, alive for as long as the decoder
            // looper runs.
            decoder.join();
        } catch (InterruptedException ie) {
        }
        Log.d("DecodeThread","Fim de Thread !!");
        return null;
    }
}
