package br.com.tellevia.framework.mobile.gne.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Environment;

import br.com.tellevia.framework.mobile.comunicacao.AComunicacao;
import br.com.tellevia.framework.mobile.exception.TelleviaComunicacaoException;
import br.com.tellevia.framework.mobile.exception.TelleviaException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImpressaoSocketTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static Map<String, String> parametrosSocket(int porta) {
        Map<String, String> p = new HashMap<>();
        p.put("NOME", "##IMP");
        p.put("TIPO", "SOCKET");
        p.put("HOST", "127.0.0.1");
        p.put("PORT", String.valueOf(porta));
        return p;
    }

    @Test
    public void cupomFormatadoEEnviadoPeloSocket() throws Exception {
        Formatacao epson = new EPSON(context);
        StringBuffer cupom = new StringBuffer();
        epson.centralizar(cupom, true);
        epson.negrito(cupom, "LOJA EXEMPLO", true);
        epson.negrito(cupom, "", false);
        epson.centralizar(cupom, false);
        cupom.append("\n");
        epson.linhaDivisoria(cupom);
        cupom.append("\n");
        epson.escreverVenda("001*CAFE EXPRESSO*2,0000*UN*X*4,50*9,00", cupom);
        epson.escreverPadrao("VALOR TOTAL R$*9,00", cupom);

        String[] linhas = cupom.toString().split("\n");
        assertEquals("LOJA EXEMPLO", linhas[0]);
        assertEquals(48, linhas[1].length());
        assertEquals("001 CAFE EXPRESSO", linhas[2]);
        assertEquals(String.format("%-44s%s", "2,0000 UN X 4,50", "9,00"), linhas[3]);
        assertEquals(String.format("%-44s%s", "VALOR TOTAL R$", "9,00"), linhas[4]);

        try (ServerSocket servidor = new ServerSocket(0)) {
            ExecutorService exec = Executors.newSingleThreadExecutor();
            Future<byte[]> recebido = exec.submit(lerAteFechar(servidor));

            AComunicacao comm = AComunicacao.getComunicacao(context, parametrosSocket(servidor.getLocalPort()));
            comm.iniciar();
            assertTrue(comm.escreverDados(cupom.toString()));
            comm.fechar();

            byte[] bytes = recebido.get(10, TimeUnit.SECONDS);
            exec.shutdown();
            assertEquals(cupom + "\n", new String(bytes, StandardCharsets.ISO_8859_1));
        }
    }

    @Test
    public void canalFechadoOuSemHostEErroDeComunicacao() throws Exception {
        try (ServerSocket servidor = new ServerSocket(0)) {
            AComunicacao comm = AComunicacao.getComunicacao(context, parametrosSocket(servidor.getLocalPort()));
            comm.iniciar();
            comm.fechar();
            try {
                comm.escreverDados("depois de fechar");
                fail("escrita num canal fechado");
            } catch (TelleviaComunicacaoException e) {
                assertTrue(e.getMessage(), e.getMessage().startsWith("Impossivel de escrever os dados!"));
            }
        }

        Map<String, String> semHost = parametrosSocket(9100);
        semHost.remove("HOST");
        try {
            AComunicacao.getComunicacao(context, semHost);
            fail("socket sem HOST");
        } catch (TelleviaComunicacaoException e) {
            assertEquals("Parametro Obrigatorio HOST nao encontrado!", e.getMessage());
        }
    }

    @Test
    public void qrCodeCodificadoComoImagemDeBits() throws Exception {
        new Nonus(context).gerarQrCode("https://nfce.exemplo/qrcode?p=35240112345678000190650010000000011000000010|2|1", new StringBuffer());

        File arquivo = new File(Environment.getExternalStorageDirectory(), "ComandoQRCodeNonus.txt");
        String[] valores = new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.ISO_8859_1)
                .replace("\n", "").split("\\*");
        // 380 x 360 dots: one ESC K bit-image command (27, 75, width low, width high, then a byte
        // per column) for each band of 8 rows
        assertEquals(360 / 8 * (4 + 380), valores.length);
        assertEquals("27", valores[0]);
        assertEquals("75", valores[1]);
        assertEquals(380, Integer.parseInt(valores[2]) + 256 * Integer.parseInt(valores[3]));
        int pretos = 0;
        for (String v : valores) {
            pretos += Integer.bitCount(Integer.parseInt(v) & 0xFF);
        }
        assertTrue(pretos > 1000);
    }

    @Test
    public void qrCodeGrandeDemaisEhErroDoFramework() {
        // 3000 bytes do not fit the largest QR symbol at level M
        StringBuilder longo = new StringBuilder();
        for (int i = 0; i < 3000; i++) {
            longo.append('x');
        }
        try {
            new Nonus(context).gerarQrCode(longo.toString(), new StringBuffer());
            fail("QR code acima da capacidade");
        } catch (TelleviaException e) {
            assertEquals(-99, e.getCode());
        }
    }

    @Test
    public void respostaComAcentoChegaComoLatin1() throws Exception {
        try (ServerSocket servidor = new ServerSocket(0)) {
            ExecutorService exec = Executors.newSingleThreadExecutor();
            exec.submit(() -> {
                try (Socket s = servidor.accept()) {
                    s.getOutputStream().write("\u00C9OK\r".getBytes(StandardCharsets.ISO_8859_1));
                    return s.getInputStream().read();
                }
            });

            AComunicacao comm = AComunicacao.getComunicacao(context, parametrosSocket(servidor.getLocalPort()));
            comm.iniciar();
            char[] resposta = new char[3];
            assertTrue(comm.lerDados(resposta));
            comm.fechar();
            exec.shutdown();
            assertEquals("\u00C9OK", new String(resposta));
        }
    }

    @Test
    public void statusVazioOuCurtoDaImpressoraAsciiEFalha() {
        Formatacao ascii = new FormatacaoAscii(context);
        assertEquals("FALHA", ascii.identificaStatus("").get(""));
        assertEquals("FALHA", ascii.identificaStatus("0000").get(""));
        assertEquals("OPERACIONAL", ascii.identificaStatus("00000000").get(""));
    }

    private static Callable<byte[]> lerAteFechar(ServerSocket servidor) {
        return () -> {
            try (Socket s = servidor.accept(); InputStream in = s.getInputStream()) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[512];
                int n;
                while ((n = in.read(buf)) > 0) {
                    bos.write(buf, 0, n);
                }
                return bos.toByteArray();
            }
        };
    }
}
