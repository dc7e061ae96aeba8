/*
 * Runs a camera barcode scan inside a FrameLayout supplied by the caller. A static inicializar
 * parses an '@SCAN(...)' parameter string into a TelleviaConfigScanner. The constructor then
 * builds the TelleviaDecoder, initialises the shared CameraManager and adds a SurfaceView, a
 * ViewfinderView and a status TextView to the container. lerCodigoDeBarrasAssincrono opens the
 * camera, starts decoding and keeps the caller's Handler for results; finalizarLeitura stops the
 * decoder and closes the camera, and it also runs when the surface is destroyed. Errors become a
 * null or -1 return unless TRATAEXCECAO is set.
 */
package br.com.tellevia.framework.mobile.camera;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import br.com.tellevia.framework.mobile.camera.dependencies.ISendHandler;
import br.com.tellevia.framework.mobile.camera.dependencies.ViewfinderView;
import br.com.tellevia.framework.mobile.camera.dependencies.camera.CameraManager;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.exception.TelleviaScanException;

public class TelleviaScanner implements ISendHandler, SurfaceHolder.Callback {
   private String nomeFachada;
   private TelleviaDecoder decoder;
   private Activity parentAct;
   /**
    * Set only after the camera is opened and decoding has started; finalizarLeitura clears it, so
    * the next lerCodigoDeBarrasAssincrono reopens the camera.
    */
   private boolean hasSurface;
   private static Object objSync = new Object();
   private TelleviaConfigScanner conf;
   /**
    * Caller's handler, which TelleviaScannerHandler fetches to deliver each scan result; null
    * until lerCodigoDeBarrasAssincrono runs.
    */
   private Handler lerCodigoHandler;
   private ViewfinderView viewfinderView;
   private TextView statusView;
   private SurfaceView surface;
   private FrameLayout container;

   private TelleviaScanner(Activity act, FrameLayout updateCont, String nomeFachadaScan, TelleviaConfigScanner conf) {
      this.nomeFachada = nomeFachadaScan;
      this.log(1, "Faz novo Scanner");
      this.hasSurface = false;
      this.parentAct = act;
      this.conf = conf;
      this.container = updateCont;
      this.decoder = new TelleviaDecoder(this, conf);
      CameraManager.init(this.parentAct.getApplication(), updateCont, this.conf);
      this.statusView = new TextView(this.parentAct, null);
      this.viewfinderView = new ViewfinderView(this.parentAct);
      this.surface = new SurfaceView(this.parentAct);
      SurfaceHolder surfaceHolder = this.surface.getHolder();
      surfaceHolder.addCallback(this);
      // Type 3 is SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS.
      surfaceHolder.setType(3);
      // FrameLayout draws its children in the order they are added, so the viewfinder and the
      // status text are drawn over the camera preview.
      updateCont.addView(this.surface);
      updateCont.addView(this.viewfinderView);
      updateCont.addView(this.statusView);
      // -1 is opaque white, and gravity 1 is Gravity.CENTER_HORIZONTAL.
      this.statusView.setTextColor(-1);
      this.statusView.setGravity(1);
      this.log(16, "Novo Scanner criado!");
   }

   public static TelleviaScanner inicializar(Activity act, FrameLayout updateCont) throws TelleviaScanException {
      // Uses the default name 'SCANNER' and no parameters, so the config keeps its defaults.
      return inicializar(act, updateCont, "SCANNER", "");
   }

   public static TelleviaScanner inicializar(Activity act, FrameLayout updateCont, String initParam) throws TelleviaScanException {
      // An empty name is kept as given and becomes the log tag; only null is replaced by
      // 'SCANNER'.
      return inicializar(act, updateCont, "", initParam);
   }

   public static TelleviaScanner inicializar(Activity act, FrameLayout updateCont, String nomeFachadaScan, String initParam) throws TelleviaScanException {
      String nomeFachadaInit = nomeFachadaScan;

      try {
         if (nomeFachadaInit == null) {
            nomeFachadaInit = "SCANNER";
         }

         TelleviaConfigScanner TelleviaConfigScanner = initConfs(initParam, new TelleviaConfigScanner());
         return new TelleviaScanner(act, updateCont, nomeFachadaInit, TelleviaConfigScanner);
      } catch (TelleviaScanException e) {
         int index;
         // The flag is read from the raw text because the config failed to build: in
         // '@SCAN(TRATAEXCECAO=true;X=1)' the text after the first '=' starts with 'TRUE' once
         // upper-cased, so the error is rethrown; otherwise null is returned.
         if ((index = initParam.indexOf("TRATAEXCECAO")) != -1) {
            String param;
            if ((param = initParam.substring(index)).substring(param.indexOf("=") + 1).toUpperCase().startsWith("TRUE")) {
               throw e;
            }
         }
      } catch (Exception e) {
         // Applies the same check to any other failure, such as one raised while building the
         // views or the camera, which is wrapped in TelleviaException.
         int index;
         if ((index = initParam.indexOf("TRATAEXCECAO")) != -1) {
            String param;
            if ((param = initParam.substring(index)).substring(param.indexOf("=") + 1).toUpperCase().startsWith("TRUE")) {
               throw new TelleviaException("Nao pode construir o Scaner.[CAUSE : " + e.getMessage() + "]");
            }
         }
      }

      // Reached only when an error was swallowed.
      return null;
   }

   private static TelleviaConfigScanner initConfs(String initParam, TelleviaConfigScanner config) throws TelleviaScanException {
      if (initParam.equals("")) {
         return config;
      } else if (!initParam.startsWith("@")) {
         throw new TelleviaScanException("Nao foi encontrado um identificador de configuracao inciado por '@'.");
      } else {
         int index;
         if ((index = initParam.indexOf("@SCAN")) == -1) {
            throw new TelleviaScanException("Identificador de Scan nao encontrado!");
         } else {
            String param;
            if ((param = initParam.substring(index)).indexOf("(") != -1 && param.indexOf(")") != -1) {
               String parametrosIn = param.substring(0, param.indexOf(")") + 1);
               // '@SCAN(TIMEOUTLEITURA=5000;TRATAEXCECAO=true)' splits into '', '',
               // 'TIMEOUTLEITURA=5000', 'TRATAEXCECAO=true', so the real parameters start at index
               // 2.
               String[] parametros = parametrosIn.split("@SCAN|\\(|\\)|;");
               // '@SCAN()' yields fewer than three pieces and is rejected.
               if (parametros.length < 3) {
                  throw new TelleviaScanException("Nao foi encontrado parametros para o identificador @SCAN. Pelo menos um deve ser configurado.");
               } else {
                  for(int i = 2; i < parametros.length; ++i) {
                     // An empty piece, e.g. from ';;', is reported by its 1-based position, i - 1.
                     if (parametros[i].trim().equals("")) {
                        throw new TelleviaScanException("Parametro de inicializacao incorreto! Cheque o parametro " + (i - 1) + " do identificador @SCAN.");
                     }

                     String[] chaveValor;
                     // A piece with no '=' or with more than one, e.g. 'A=B=C', is rejected.
                     if ((chaveValor = parametros[i].split("=")).length != 2) {
                        throw new TelleviaScanException("Parametro de inicializacao incorreto! Cheque o parametro " + (i - 1) + " do identificador @SCAN.");
                     }

                     // Keys are upper-cased here, as defineConfiguracao requires; values keep
                     // their case.
                     config.defineConfiguracao(chaveValor[0].toUpperCase().trim(), chaveValor[1].trim());
                  }

                  return config;
               }
            } else {
               throw new TelleviaScanException("Formatacao incorreta. Nao foi identificado o '(' e o ')' que delimitam o identificador de configuracao @SCAN");
            }
         }
      }
   }

   private void log(int level, String mensagem) {
      Log.d(this.nomeFachada, mensagem);
   }

   /**
    * Runs after each delivered result: shows the ready text again and restarts decoding without
    * reopening the camera.
    */
   public void continueLeitura() {
      this.resetStatusView();
      this.decoder.startDecoding();
      this.viewfinderView.drawViewfinder();
   }

   /**
    * Applies the new keys to the existing config, so keys not listed keep their current values; a
    * failure part-way leaves the earlier keys of the same string applied.
    */
   public int confParametros(String initParam) throws TelleviaScanException {
      int erCode = 0;

      try {
         this.conf = initConfs(initParam, this.conf);
         boolean wasDecoding;
         // A running read is stopped first because the decoder and CameraManager are replaced
         // below. It is then restarted with the same result handler, and since finalizarLeitura
         // cleared hasSurface, the camera is reopened.
         if (this.decoder.isDecoding()) {
            this.finalizarLeitura();
            wasDecoding = true;
         } else {
            wasDecoding = false;
         }

         this.decoder = new TelleviaDecoder(this, this.conf);
         CameraManager.init(this.parentAct.getApplication(), this.container, this.conf);
         if (wasDecoding) {
            this.lerCodigoDeBarrasAssincrono(this.lerCodigoHandler);
         }
      } catch (TelleviaScanException e) {
         // this.conf already holds any keys applied before the failure, including a TRATAEXCECAO
         // given earlier in the same string.
         if (this.conf.trataExcecao) {
            throw e;
         }

         erCode = -1;
      } catch (Exception e) {
         if (this.conf.trataExcecao) {
            throw new TelleviaException("Falha na configuracao de parametros.[CAUSE : " + e.getMessage() + "]");
         }

         erCode = -1;
      }

      return erCode;
   }

   public void drawViewfinder() {
      // Called by TelleviaScannerHandler; does nothing while decoding is stopped.
      if (this.decoder.isDecoding()) {
         this.viewfinderView.drawViewfinder();
      }

   }

   public int lerCodigoDeBarras(String[] initParam, String[] barTypes) throws TelleviaScanException {
       return -1;
   }

   public Activity getParentActivity() {
      return this.parentAct;
   }

   public CameraManager getCameraManager() {
      return CameraManager.get();
   }

   public TelleviaDecoder getDecode() {
      return this.decoder;
   }

   public Handler getCallBackHandle() {
      return this.lerCodigoHandler;
   }

   public void resetStatusView() {
      this.statusView.setText("Pronto para Ler o Codigo de barras...");
      // 0 is View.VISIBLE.
      this.statusView.setVisibility(0);
      this.viewfinderView.setVisibility(0);
   }

   public Handler getHandler() {
      // Belongs to the current decoder, so it changes after confParametros builds a new one.
      return this.decoder.getHandler();
   }

   public void surfaceCreated(SurfaceHolder holder) {
   }

   public void surfaceDestroyed(SurfaceHolder holder) {
      // Releases the camera when the surface goes away, and clears hasSurface so the next read
      // reopens it.
      this.finalizarLeitura();
   }

   public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
   }

   public ViewfinderView getViewfinderView() {
      return this.viewfinderView;
   }

   public void setStatusText(String text) {
      this.statusView.setText(text);
   }

   public int finalizarLeitura() throws TelleviaScanException {
      int erCode = 0;

      try {
         // Cleared first, so the next lerCodigoDeBarrasAssincrono reopens the camera even if a
         // step below throws.
         this.hasSurface = false;
         if (this.decoder != null) {
            this.decoder.stopDecoding();
         }

         if (CameraManager.get() != null) {
            CameraManager.get().closeDriver();
         }

         this.viewfinderView.drawResultBitmap(null);
      } catch (Exception e) {
         if (this.conf.trataExcecao) {
            throw new TelleviaException("Falha na finalizacao da leitura.[CAUSE : " + e.getMessage() + "]");
         }

         erCode = -1;
      }

      return erCode;
   }

   /**
    * Only the first call after a stop or a failed start opens the camera and starts decoding.
    * Later calls just replace the result handler. objSync is static, so all instances share
    * this lock.
    */
   public int lerCodigoDeBarrasAssincrono(Handler fachadaScannerHandle) throws TelleviaScanException {
      int erCode = 0;

      try {
         this.log(256, "Lendo Assincronamente...");
         this.lerCodigoHandler = fachadaScannerHandle;
         synchronized(objSync) {
            if (!this.hasSurface) {
               this.resetStatusView();
               this.log(256, "Iniciando Camera...");
               int rotation = this.parentAct.getWindowManager().getDefaultDisplay().getRotation();
               // Re-created with this scanner's container and config if no shared instance exists.
               if (CameraManager.get() == null) {
                  CameraManager.init(this.parentAct.getApplication(), this.container, this.conf);
               }

               CameraManager.get().openDriver(rotation, this.surface.getHolder());
               this.log(256, "Iniciando Decode...");
               this.decoder.startDecoding();
               this.hasSurface = true;
            }
         }
      } catch (Exception e) {
         if (this.conf.trataExcecao) {
            throw new TelleviaException("Falha na inicializacao da leitura.[CAUSE : " + e.getMessage() + "]");
         }

         erCode = -1;
      }

      return erCode;
   }
}
