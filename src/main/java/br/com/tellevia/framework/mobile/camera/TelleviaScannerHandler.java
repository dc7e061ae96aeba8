/*
 * Runs one scan loop through the PREVIEW, SUCCESS and DONE states, on the thread whose Looper
 * creates it. The constructor starts a DecodeThread, starts the camera preview and asks for the
 * first preview frame and for autofocus. Each message from the decode side does one of three
 * things: it requests another frame after a failure, passes a decoded Result to the scanner's
 * TelleviaDecoder, or forwards a finished scan to the caller's Handler as a TelleviaScanResult and
 * asks for the next frame. quitSynchronously marks DONE, stops the preview and waits for the
 * decode thread to end.
 */
package br.com.tellevia.framework.mobile.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import br.com.tellevia.framework.mobile.camera.dependencies.DecodeThread;
import br.com.tellevia.framework.mobile.camera.dependencies.ViewfinderResultPointCallback;
import br.com.tellevia.framework.mobile.camera.dependencies.camera.CameraManager;
import br.com.tellevia.framework.mobile.camera.dependencies.integrator.IVariaveisScaner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

final class TelleviaScannerHandler extends Handler {
   /**
    * PREVIEW while a frame is out for decoding, SUCCESS after a decode and DONE after
    * quitSynchronously, which ends the autofocus loop.
    */
   private State state;
   private final TelleviaScanner telleviaScanner;
   private final DecodeThread decodeThread;

   public TelleviaScannerHandler(TelleviaScanner telleviaScanner, Vector<BarcodeFormat> decodeFormats, String characterSet) {
      this.telleviaScanner = telleviaScanner;
      this.decodeThread = new DecodeThread(telleviaScanner, decodeFormats, characterSet, new ViewfinderResultPointCallback(telleviaScanner.getViewfinderView()));
      this.decodeThread.start();
      // SUCCESS is set so that restartPreviewAndDecode, which acts only in that state, issues the
      // first frame request.
      this.state = State.SUCCESS;
      CameraManager.get().startPreview();
      this.restartPreviewAndDecode();
   }

   public void handleMessage(Message message) {
      if (message.what == IVariaveisScaner.autoFocus) {
         // Autofocus is requested again until shutdown, so the focus loop goes on after a decode.
         if (this.state != State.DONE) {
            CameraManager.get().requestAutoFocus(this, message.what);
         }
      } else if (message.what == IVariaveisScaner.decodeSucceeded) {
         this.state = State.SUCCESS;
         Bundle bundle = message.getData();
         // The bitmap is optional; without a bundle, null is passed on.
         Bitmap barcode = bundle == null ? null : (Bitmap)bundle.getParcelable("barcode_bitmap");
         this.telleviaScanner.getDecode().handleDecode((Result)message.obj, barcode);
      } else if (message.what == IVariaveisScaner.decodeFailed) {
         // After a failed decode another frame goes straight to the decode thread; autofocus is
         // not requested again here.
         this.state = State.PREVIEW;
         CameraManager.get().requestPreviewFrame(this.decodeThread.getHandler(), IVariaveisScaner.decode);
      } else if (message.what == IVariaveisScaner.returnScanResult) {
         Intent intent = (Intent)message.obj;
         String contents = intent.getStringExtra("SCAN_RESULT");
         String format = intent.getStringExtra("SCAN_RESULT_FORMAT");
         TelleviaScanResult result = new TelleviaScanResult(contents, format);
         // The same Message is passed on to the caller's handler with obj replaced by a
         // TelleviaScanResult; the Intent is no longer reachable through it.
         message.obj = result;
         this.telleviaScanner.getCallBackHandle().handleMessage(message);
         // continueLeitura restarts decoding and redraws the viewfinder before the next frame is
         // requested.
         this.telleviaScanner.continueLeitura();
         this.state = State.PREVIEW;
         CameraManager.get().requestPreviewFrame(this.decodeThread.getHandler(), IVariaveisScaner.decode);
      }

   }

   public void quitSynchronously() {
      this.state = State.DONE;
      CameraManager.get().stopPreview();
      // Sent to the decode thread's own handler before the join below waits for that thread to
      // finish.
      Message quit = Message.obtain(this.decodeThread.getHandler(), IVariaveisScaner.quit);
      quit.sendToTarget();

      try {
         // An interrupt ends the wait early and is ignored.
         this.decodeThread.join();
      } catch (InterruptedException e) {
      }
      // Results already queued from the decode thread are dropped, so none reach the scanner after
      // shutdown.
      removeMessages(IVariaveisScaner.decodeSucceeded);
      removeMessages(IVariaveisScaner.decodeFailed);
   }

   /**
    * Called only from the constructor; it issues the first frame request and autofocus request
    * together.
    */
   private void restartPreviewAndDecode() {
      if (this.state == State.SUCCESS) {
         this.state = State.PREVIEW;
         CameraManager.get().requestPreviewFrame(this.decodeThread.getHandler(), IVariaveisScaner.decode);
         CameraManager.get().requestAutoFocus(this, IVariaveisScaner.autoFocus);
         this.telleviaScanner.drawViewfinder();
      }

   }

   public enum State {
      PREVIEW,
      SUCCESS,
      DONE
   }
}
