package br.com.tellevia.framework.mobile.camera.dependencies;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import br.com.tellevia.framework.mobile.camera.dependencies.integrator.IVariaveisScaner;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;

/**
 * Decodifica cada quadro pedido (decode) e responde ao scanner com decodeSucceeded (obj = Result,
 * imagem em "barcode_bitmap") ou decodeFailed; quit encerra o Looper do thread.
 */
final class DecodeHandler extends Handler {
    private final ISendHandler activity;
    private final MultiFormatReader multiFormatReader;

    DecodeHandler(ISendHandler activity, Hashtable<DecodeHintType, Object> hints) {
        this.activity = activity;
        this.multiFormatReader = new MultiFormatReader();
        this.multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == IVariaveisScaner.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == IVariaveisScaner.quit) {
            Looper.myLooper().quit();
        }
    }

    /** Le o quadro (YUV, largura x altura) dentro da area de leitura da camera. */
    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        PlanarYUVLuminanceSource source = this.activity.getCameraManager().buildLuminanceSource(data, width, height);
        try {
            rawResult = this.multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException re) {
            // nenhum codigo neste quadro
        } finally {
            this.multiFormatReader.reset();
        }

        Handler destino = this.activity.getHandler();
        if (destino == null) {
            return;
        }
        if (rawResult != null) {
            Log.d("DecodeHandler", "Codigo lido: " + rawResult.getText());
            Message message = Message.obtain(destino, IVariaveisScaner.decodeSucceeded, rawResult);
            Bundle bundle = new Bundle();
            int[] pixels = source.renderThumbnail();
            bundle.putParcelable(DecodeThread.BARCODE_BITMAP, Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message.obtain(destino, IVariaveisScaner.decodeFailed).sendToTarget();
        }
    }
}
