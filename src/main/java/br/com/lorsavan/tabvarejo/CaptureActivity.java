/*
 * Leitor de código de barras pela câmera (terminais sem leitor próprio): mostra a imagem da
 * câmera com a moldura de leitura e devolve ao chamador o primeiro código lido, como
 * ActivityVendBarCodeScanner: "codigo" e "formato_codigo" com RESULT_OK, ou RESULT_CANCELED.
 */
package br.com.lorsavan.tabvarejo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.lorsavan.tabvarejo.databinding.ActivityCaptureBinding;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("deprecation")
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final int REQUEST_CAMERA = 1;

    private ActivityCaptureBinding binding;
    private Camera camera;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private volatile boolean bDecodificando = false;
    private String scodigo = "", scodigo_formato = "";
    private boolean bLido = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCaptureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);

        binding.cameraPreview.getHolder().addCallback(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                abreCamera(binding.cameraPreview.getHolder());
            } else {
                Toast.makeText(this, "Sem permissão para usar a câmera", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    private void abreCamera(SurfaceHolder holder) {
        // a superfície ainda não criada (ao voltar à tela) espera surfaceCreated
        if (camera != null || (holder.getSurface() != null && !holder.getSurface().isValid())
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                Toast.makeText(this, "Câmera não disponível", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            Camera.Parameters p = camera.getParameters();
            if (p.getSupportedFocusModes() != null
                    && p.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(p);
            }
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            Log.e("CaptureActivity", "Falha ao abrir a câmera: " + e.getMessage());
            Toast.makeText(this, "Câmera não disponível", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void fechaCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        if (bDecodificando || bLido || data == null) {
            return;
        }
        final Camera.Size size;
        try {
            size = cam.getParameters().getPreviewSize();
        } catch (Exception e) {
            return;
        }
        bDecodificando = true;
        decoder.execute(() -> {
            Result result = decodifica(data, size.width, size.height);
            bDecodificando = false;
            if (result != null) {
                runOnUiThread(() -> entrega(result.getText(), result.getBarcodeFormat().toString()));
            }
        });
    }

    /** Procura um código na janela central da imagem (a da moldura). */
    Result decodifica(byte[] yuv, int largura, int altura) {
        int l = largura / 10, t = altura / 4;
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, largura, altura, l, t,
                largura - 2 * l, altura / 2, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    void entrega(String codigo, String formato) {
        if (bLido) {
            return;
        }
        bLido = true;
        scodigo = codigo;
        scodigo_formato = formato;
        Toast.makeText(this, "Código Lido " + codigo + " Formato " + formato, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void finish() {
        Intent returnIntent = new Intent();
        if (bLido) {
            returnIntent.putExtra("codigo", scodigo);
            returnIntent.putExtra("formato_codigo", scodigo_formato);
            setResult(RESULT_OK, returnIntent);
        } else {
            setResult(RESULT_CANCELED, returnIntent);
        }
        super.finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        abreCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        fechaCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        fechaCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        abreCamera(binding.cameraPreview.getHolder());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        decoder.shutdownNow();
    }
}
