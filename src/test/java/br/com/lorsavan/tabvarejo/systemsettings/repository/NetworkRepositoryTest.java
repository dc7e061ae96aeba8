package br.com.lorsavan.tabvarejo.systemsettings.repository;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;
import kotlin.Unit;

/**
 * The terminal profile as the parameters screen asks the back office for it.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkRepositoryTest {

    @Test
    public void anAnswerWithNoProfilesReachesTheCallback() throws Exception {
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        servidor.createContext("/", ex -> {
            byte[] b = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"http://tempuri.org/\"></string>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        });
        servidor.start();
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, "http://127.0.0.1:" + servidor.getAddress().getPort());
        try {
            CountDownLatch respondido = new CountDownLatch(1);
            Throwable[] erro = {null};
            new NetworkRepository().getProfile(7, 1, "senhaws7", (perfis, e) -> {
                erro[0] = e;
                respondido.countDown();
                return Unit.INSTANCE;
            });
            assertTrue(respondido.await(10, TimeUnit.SECONDS));
            assertNull(erro[0]);
        } finally {
            System.clearProperty(EnderecoRetaguarda.PROPRIEDADE);
            servidor.stop(0);
        }
    }
}
