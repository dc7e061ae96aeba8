package jaldebex.net;

import static org.junit.Assert.assertNull;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConcentratorChannelTest {

    @Test(timeout = 20000)
    public void unfinishedReplyEndsAtTheTimeoutWithoutAnAnswer() throws Exception {
        try (ServerSocket servidor = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread concentrador = new Thread(() -> {
                try (Socket cliente = servidor.accept()) {
                    OutputStream saida = cliente.getOutputStream();
                    saida.write("123|06000|".getBytes(StandardCharsets.UTF_8));
                    saida.flush();
                    Thread.sleep(15000);
                } catch (Exception e) {
                }
            });
            concentrador.setDaemon(true);
            concentrador.start();

            ConcentratorChannel canal = new ConcentratorChannel();
            canal.serverAddress = InetAddress.getLoopbackAddress();
            canal.serverPort = servidor.getLocalPort();
            assertNull(canal.send("3|123|venda\0", 1));
        }
    }
}
