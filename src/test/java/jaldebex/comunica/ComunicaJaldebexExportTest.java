package jaldebex.comunica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.sun.net.httpserver.HttpServer;
import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import jaldebex.document.DocumentStatus;
import jaldebex.document.SatDocument;
import jaldebex.util.Logger2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComunicaJaldebexExportTest {

    private HttpServer servico;

    @Before
    public void configura() throws Exception {
        Logger2.writeToFile = false;
        new ContextoAplicativo("JaldeBexTeste", RuntimeEnvironment.getApplication());
        servico = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        servico.createContext("/", troca -> {
            troca.getRequestBody().readAllBytes();
            byte[] bytes = ("<v:Envelope xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\"><v:Body>"
                    + "<ExecuteResponse xmlns=\"JaldeBex\"><Importacaoretorno><Mensagem><MensagemItem><Codigo>100</Codigo>"
                    + "<Descricao>Importado</Descricao></MensagemItem></Mensagem></Importacaoretorno></ExecuteResponse>"
                    + "</v:Body></v:Envelope>").getBytes(StandardCharsets.UTF_8);
            troca.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            troca.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = troca.getResponseBody()) {
                out.write(bytes);
            }
        });
        servico.start();
        ContextoAplicativo.variaveis.setValue("ChaveParceiro", "PARCEIRO1");
        ContextoAplicativo.variaveis.setValue("ChaveAcesso", "ACESSO1");
        ContextoAplicativo.variaveis.setValue("CNPJ", "11222333000181");
        ContextoAplicativo.variaveis.setValue("WS_TIMEOUT_CONEXAO", "5");
        ContextoAplicativo.variaveis.setValue("URLImport", "http://127.0.0.1:" + servico.getAddress().getPort() + "/aimportacao.aspx");
    }

    @After
    public void encerra() {
        servico.stop(0);
    }

    @Test
    public void aSentDocumentGetsTheImportResultBesideAFailedOne() {
        SatDocument enviado = new SatDocument();
        enviado.parse2("<CFe><infCFe Id=\"CFe1\"><ide><cUF>35</cUF></ide></infCFe></CFe>");
        SatDocument falho = new SatDocument();
        falho.statusCode = 999;
        falho.statusDescription = "Erro";
        ComunicaJaldebexExport comunica = new ComunicaJaldebexExport();
        comunica.pending.add(enviado);
        comunica.pending.add(falho);

        assertEquals(100, comunica.executa());
        assertEquals(Comunicador.STATUS_EMITIDO, comunica.status);
        assertEquals(2, comunica.results.size());
        DocumentStatus situacao = (DocumentStatus) comunica.results.get(0);
        assertSame(enviado, situacao.lastDocument);
        assertEquals("Importado", situacao.message);
        assertEquals(1, comunica.updateStatus(enviado, 999, "Falha"));
    }
}
