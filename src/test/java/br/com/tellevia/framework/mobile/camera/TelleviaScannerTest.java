package br.com.tellevia.framework.mobile.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;

import br.com.tellevia.framework.mobile.camera.dependencies.DecodeAsyncTask;
import br.com.tellevia.framework.mobile.camera.dependencies.camera.CameraManager;
import br.com.tellevia.framework.mobile.camera.dependencies.integrator.IVariaveisScaner;
import br.com.tellevia.framework.mobile.exception.TelleviaScanException;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TelleviaScannerTest {

    private TelleviaScanResult lido;

    @Test
    public void codigoDeBarrasLidoDaPreviaChegaAoHandlerDaTela() throws Exception {
        TelleviaScanner scanner = iniciaLeitura();
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size tamanho = camera.getParameters().getPreviewSize();

        // quadro sem codigo: nada chega e a camera e chamada de novo
        shadowOf(camera).invokePreviewCallback(quadro(tamanho.width, tamanho.height, null));
        esperar(300);
        assertNull(lido);

        shadowOf(camera).invokePreviewCallback(quadro(tamanho.width, tamanho.height, "7891000315507"));
        esperar(5000);
        scanner.finalizarLeitura();

        assertEquals("7891000315507", lido.getContents());
        assertEquals("EAN_13", lido.getFormatName());
    }

    @Test
    public void parametroInvalidoDaMenosUmOuExcecaoSePedida() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(act);
        TelleviaScanner scanner = TelleviaScanner.inicializar(act, frame);

        assertEquals(-1, scanner.confParametros("@SCAN(TIPOCODIGO=[EAN_14])"));
        try {
            scanner.confParametros("@SCAN(TRATAEXCECAO=TRUE;TIPOCODIGO=[EAN_14])");
            fail("codigo EAN_14 nao existe");
        } catch (TelleviaScanException e) {
            assertEquals("O codigo 'EAN_14' nao e um codigo valido para leitura!", e.getMessage());
        }
        assertNull(TelleviaScanner.inicializar(act, frame, "SCAN(TIPOCODIGO=[EAN_13])"));
    }

    @Test
    public void focoAutomaticoSegueDepoisDeUmaLeitura() throws Exception {
        TelleviaScanner scanner = iniciaLeitura();
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size tamanho = camera.getParameters().getPreviewSize();

        // o foco termina e o proximo pedido vence enquanto o codigo lido ainda esta sendo entregue
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        shadowOf(camera).invokePreviewCallback(quadro(tamanho.width, tamanho.height, "7891000315507"));
        for (int i = 0; i < 250 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(1600));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("7891000315507", lido.getContents());
        assertNotNull(ReflectionHelpers.getField(CameraManager.get(), "autoFocusHandler"));
        scanner.finalizarLeitura();
    }

    @Test
    public void leituraQueNaoAbriuACameraTentaDeNovoNoProximoPedido() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(act);
        act.setContentView(frame);
        TelleviaScanner scanner = TelleviaScanner.inicializar(act, frame, "@SCAN(CAMERAFRONTAL=TRUE;PLAYBEEPONDECODED=FALSE)");
        Handler handler = new Handler(Looper.getMainLooper());

        // sem camera frontal a abertura falha; com ela instalada o pedido seguinte abre a camera
        assertEquals(-1, scanner.lerCodigoDeBarrasAssincrono(handler));
        Camera.CameraInfo frontal = new Camera.CameraInfo();
        frontal.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, frontal);
        assertEquals(0, scanner.lerCodigoDeBarrasAssincrono(handler));
        assertNotNull(ReflectionHelpers.getField(CameraManager.get(), "camera"));
        scanner.finalizarLeitura();
    }

    @Test
    public void segundaTarefaDeDecodificacaoTambemEntregaOHandler() throws Exception {
        // a segunda tarefa roda no mesmo thread do pool, onde o Looper da primeira ja foi encerrado
        for (int i = 0; i < 2; i++) {
            DecodeAsyncTask tarefa = new DecodeAsyncTask(null, null, null, ponto -> { });
            tarefa.execute();
            ExecutorService espera = Executors.newSingleThreadExecutor();
            Handler decoder = espera.submit(tarefa::getHandler).get(5, TimeUnit.SECONDS);
            espera.shutdownNow();
            decoder.sendEmptyMessage(IVariaveisScaner.quit);
            tarefa.get(5, TimeUnit.SECONDS);
            Thread.sleep(100);
        }
    }

    /** Abre a leitura de EAN-13 numa tela; o codigo lido chega em {@code lido}. */
    private TelleviaScanner iniciaLeitura() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(act);
        act.setContentView(frame);
        TelleviaScanner scanner = TelleviaScanner.inicializar(act, frame, "@SCAN(TIPOCODIGO=[EAN_13];PLAYBEEPONDECODED=FALSE)");
        scanner.lerCodigoDeBarrasAssincrono(new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                lido = (TelleviaScanResult) msg.obj;
            }
        });
        return scanner;
    }

    /** Quadro NV21 branco com o codigo EAN-13 (ou nada) no centro. */
    private static byte[] quadro(int largura, int altura, String codigo) {
        byte[] dados = new byte[largura * altura * 3 / 2];
        Arrays.fill(dados, (byte) 0xFF);
        Arrays.fill(dados, largura * altura, dados.length, (byte) 0x80);
        if (codigo != null) {
            BitMatrix barras = new EAN13Writer().encode(codigo, BarcodeFormat.EAN_13, largura / 2, altura / 3);
            int x0 = (largura - barras.getWidth()) / 2;
            int y0 = (altura - barras.getHeight()) / 2;
            for (int y = 0; y < barras.getHeight(); y++) {
                for (int x = 0; x < barras.getWidth(); x++) {
                    if (barras.get(x, y)) {
                        dados[(y0 + y) * largura + x0 + x] = 0;
                    }
                }
            }
        }
        return dados;
    }

    /** Roda o thread principal ate chegar uma leitura ou acabar o tempo. */
    private void esperar(long ms) throws InterruptedException {
        long fim = System.currentTimeMillis() + ms;
        while (lido == null && System.currentTimeMillis() < fim) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
