package br.com.tellevia.framework.mobile.camera.dependencies.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import br.com.tellevia.framework.mobile.camera.dependencies.config.ZXingLibConfig;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * Camera unica do scanner: abre e fecha o driver, liga a previa e entrega um quadro (ou o fim de
 * um foco automatico) por pedido ao Handler que o pediu. A area de leitura e o centro do quadro.
 */
public final class CameraManager {
    private static final String TAG = "CameraManager";
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;
    private static CameraManager cameraManager;

    private final FrameLayout container;
    private final ZXingLibConfig config;
    private Camera camera;
    private Point previewSize;
    private int orientacaoFrontal;
    private Rect framingRect;
    private boolean previewing;
    private Handler previewHandler;
    private int previewMessage;
    private Handler autoFocusHandler;
    private int autoFocusMessage;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        public void onPreviewFrame(byte[] data, Camera cam) {
            Handler destino = previewHandler;
            previewHandler = null;
            if (destino != null && previewSize != null) {
                Message.obtain(destino, previewMessage, previewSize.x, previewSize.y, data).sendToTarget();
            }
        }
    };

    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        public void onAutoFocus(boolean success, Camera cam) {
            Handler destino = autoFocusHandler;
            autoFocusHandler = null;
            if (destino != null) {
                destino.sendMessageDelayed(Message.obtain(destino, autoFocusMessage, success), AUTO_FOCUS_INTERVAL_MS);
            }
        }
    };

    private CameraManager(FrameLayout container, ZXingLibConfig config) {
        this.container = container;
        this.config = config;
    }

    /** Uma camera para o app todo: cada init troca a anterior (context nao e guardado). */
    public static void init(Context context, FrameLayout container, ZXingLibConfig config) {
        cameraManager = new CameraManager(container, config);
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /** Abre a camera (traseira, ou a frontal se pedida) e a prepara para mostrar a previa em holder. */
    public void openDriver(int rotation, SurfaceHolder holder) throws IOException {
        if (this.camera == null) {
            this.camera = abrirCamera();
            if (this.camera == null) {
                throw new IOException("Nenhuma camera disponivel");
            }
        }
        this.camera.setPreviewDisplay(holder);
        configurar(rotation);
    }

    public void closeDriver() {
        if (this.camera != null) {
            this.camera.release();
            this.camera = null;
            this.previewing = false;
            this.framingRect = null;
            this.previewHandler = null;
            this.autoFocusHandler = null;
        }
    }

    public void startPreview() {
        if (this.camera != null && !this.previewing) {
            this.camera.startPreview();
            this.previewing = true;
        }
    }

    public void stopPreview() {
        if (this.camera != null && this.previewing) {
            this.camera.setOneShotPreviewCallback(null);
            this.camera.stopPreview();
            this.previewing = false;
            this.previewHandler = null;
            this.autoFocusHandler = null;
        }
    }

    /** O proximo quadro vai a handler como Message(what, largura, altura, dados YUV). */
    public void requestPreviewFrame(Handler handler, int message) {
        if (this.camera != null && this.previewing) {
            this.previewHandler = handler;
            this.previewMessage = message;
            this.camera.setOneShotPreviewCallback(this.previewCallback);
        }
    }

    /** Foca e, passado o intervalo, manda message a handler (que pede o proximo foco). */
    public void requestAutoFocus(Handler handler, int message) {
        if (this.camera != null && this.previewing) {
            this.autoFocusHandler = handler;
            this.autoFocusMessage = message;
            try {
                this.camera.autoFocus(this.autoFocusCallback);
            } catch (RuntimeException e) {
                // camera sem foco automatico
                Log.d(TAG, "Foco automatico indisponivel: " + e.getMessage());
                this.autoFocusHandler = null;
            }
        }
    }

    /** Area de leitura em pixels do quadro: o centro, com 3/4 da largura e da altura. */
    public Rect getFramingRect() {
        if (this.framingRect == null && this.previewSize != null) {
            int largura = this.previewSize.x * 3 / 4;
            int altura = this.previewSize.y * 3 / 4;
            int esquerda = (this.previewSize.x - largura) / 2;
            int topo = (this.previewSize.y - altura) / 2;
            this.framingRect = new Rect(esquerda, topo, esquerda + largura, topo + altura);
        }
        return this.framingRect;
    }

    public Point getPreviewSize() {
        return this.previewSize;
    }

    /** O quadro recortado na area de leitura (o quadro todo se ela nao couber nele). */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRect();
        if (rect == null || rect.right > width || rect.bottom > height) {
            rect = new Rect(0, 0, width, height);
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), this.config.reverseImage);
    }

    private Camera abrirCamera() {
        if (!this.config.useFrontCam) {
            return Camera.open();
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                this.orientacaoFrontal = info.orientation;
                return Camera.open(i);
            }
        }
        return null;
    }

    private void configurar(int rotation) {
        Camera.Parameters parameters = this.camera.getParameters();
        Camera.Size melhor = melhorTamanho(parameters.getSupportedPreviewSizes());
        if (melhor != null) {
            parameters.setPreviewSize(melhor.width, melhor.height);
        }
        List<String> flash = parameters.getSupportedFlashModes();
        if (flash != null) {
            String modo = this.config.useFrontLight ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            if (flash.contains(modo)) {
                parameters.setFlashMode(modo);
            }
        }
        List<String> foco = parameters.getSupportedFocusModes();
        if (foco != null && foco.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        this.camera.setParameters(parameters);
        Camera.Size tamanho = this.camera.getParameters().getPreviewSize();
        this.previewSize = new Point(tamanho.width, tamanho.height);
        this.framingRect = null;
        // rotation e Surface.ROTATION_0..270; o sensor traseiro fica a 90 graus da tela em pe
        int graus = (rotation & 3) * 90;
        this.camera.setDisplayOrientation(this.config.useFrontCam ? (360 - (this.orientacaoFrontal + graus) % 360) % 360 : (90 - graus + 360) % 360);
    }

    /** O tamanho de previa mais perto do tamanho do container (deitado, como o sensor). */
    private Camera.Size melhorTamanho(List<Camera.Size> tamanhos) {
        int largura = Math.max(this.container.getWidth(), this.container.getHeight());
        int altura = Math.min(this.container.getWidth(), this.container.getHeight());
        if (tamanhos == null || tamanhos.isEmpty() || altura <= 0) {
            return null;
        }
        Camera.Size melhor = null;
        int menorDiferenca = Integer.MAX_VALUE;
        for (Camera.Size s : tamanhos) {
            int diferenca = Math.abs(s.width - largura) + Math.abs(s.height - altura);
            if (diferenca < menorDiferenca) {
                menorDiferenca = diferenca;
                melhor = s;
            }
        }
        return melhor;
    }
}
