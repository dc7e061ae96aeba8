package br.com.tellevia.framework.mobile.camera;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;

import br.com.tellevia.framework.mobile.camera.dependencies.integrator.IVariaveisScaner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

/**
 * Liga o scanner ao thread de decodificacao: comeca e para a leitura e trata cada codigo lido
 * (aviso por bip/vibracao/area de transferencia, como a configuracao pede, e o resultado devolvido
 * ao Handler de quem pediu a leitura).
 */
public class TelleviaDecoder {
   private static final long VIBRATE_MS = 200L;
   private static final int BEEP_MS = 150;
   private final TelleviaScanner scanner;
   private final TelleviaConfigScanner conf;
   private final Vector<BarcodeFormat> formatos;
   private TelleviaScannerHandler handler;
   private ToneGenerator beep;

   public TelleviaDecoder(TelleviaScanner scanner, TelleviaConfigScanner conf) {
      this.scanner = scanner;
      this.conf = conf;
      this.formatos = new Vector<BarcodeFormat>();
      // tipoCodigo vem validado como "QR_CODE,EAN_13"; vazio le todos os formatos
      for (String tipo : conf.tipoCodigo.split(",")) {
         if (!tipo.trim().equals("")) {
            this.formatos.add(BarcodeFormat.valueOf(tipo.trim()));
         }
      }
   }

   /** So a primeira chamada depois de parar liga o thread; as outras nao fazem nada. */
   public void startDecoding() {
      if (this.handler == null) {
         this.handler = new TelleviaScannerHandler(this.scanner, this.formatos, null);
      }
   }

   public void stopDecoding() {
      if (this.handler != null) {
         this.handler.quitSynchronously();
         this.handler = null;
      }
      if (this.beep != null) {
         this.beep.release();
         this.beep = null;
      }
   }

   public boolean isDecoding() {
      return this.handler != null;
   }

   public TelleviaScannerHandler getHandler() {
      return this.handler;
   }

   /** Um codigo lido: avisa, mostra a imagem e manda o resultado (returnScanResult) ao handler. */
   public void handleDecode(Result rawResult, Bitmap barcode) {
      String contents = rawResult.getText();
      String formato = rawResult.getBarcodeFormat().toString();
      this.scanner.getViewfinderView().drawResultBitmap(barcode);
      this.scanner.setStatusText(formato + ": " + contents);
      this.avisar(contents);
      if (this.handler != null) {
         Intent intent = new Intent();
         intent.putExtra("SCAN_RESULT", contents);
         intent.putExtra("SCAN_RESULT_FORMAT", formato);
         Message.obtain(this.handler, IVariaveisScaner.returnScanResult, intent).sendToTarget();
      }
   }

   private void avisar(String contents) {
      Activity act = this.scanner.getParentActivity();
      try {
         if (this.conf.playBeepOnDecoded) {
            if (this.beep == null) {
               this.beep = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            }
            // idBeepCode e o tom do ToneGenerator (0 = TONE_DTMF_0)
            this.beep.startTone(this.conf.idBeepCode, BEEP_MS);
         }
         if (this.conf.vibrateOnDecoded) {
            Vibrator vibrator = (Vibrator) act.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
               vibrator.vibrate(VIBRATE_MS);
            }
         }
         if (this.conf.copyToClipboard) {
            ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
               clipboard.setPrimaryClip(ClipData.newPlainText("codigo", contents));
            }
         }
      } catch (RuntimeException e) {
         // um aviso que falha nao impede a entrega da leitura
         Log.d("TelleviaDecoder", "Aviso de leitura falhou: " + e.getMessage());
      }
   }
}
