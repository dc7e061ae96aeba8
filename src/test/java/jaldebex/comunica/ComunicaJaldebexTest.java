package jaldebex.comunica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import jaldebex.document.ConsultaDocumento;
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
public class ComunicaJaldebexTest {

    private static final String ENVELOPE = "<v:Envelope xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\"><v:Body>%s</v:Body></v:Envelope>";

    private HttpServer servico;
    private volatile String pedido;
    private volatile int statusResposta;
    private volatile String resposta;

    @Before
    public void configura() throws Exception {
        Logger2.writeToFile = false;
        new ContextoAplicativo("JaldeBexTeste", RuntimeEnvironment.getApplication());
        servico = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        servico.createContext("/", troca -> {
            try (InputStream in = troca.getRequestBody()) {
                ByteArrayOutputStream corpo = new ByteArrayOutputStream();
                in.transferTo(corpo);
                pedido = corpo.toString(StandardCharsets.UTF_8);
            }
            byte[] bytes = resposta.getBytes(StandardCharsets.UTF_8);
            troca.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            troca.sendResponseHeaders(statusResposta, bytes.length);
            try (OutputStream out = troca.getResponseBody()) {
                out.write(bytes);
            }
        });
        servico.start();
        ContextoAplicativo.variaveis.setValue("ChaveParceiro", "PARCEIRO1");
        ContextoAplicativo.variaveis.setValue("ChaveAcesso", "ACESSO1");
        ContextoAplicativo.variaveis.setValue("WS_TIMEOUT_CONEXAO", "5");
        ContextoAplicativo.variaveis.setValue("URLExecute", "http://127.0.0.1:" + servico.getAddress().getPort() + "/arecepcao.aspx");
    }

    @After
    public void encerra() {
        servico.stop(0);
    }

    private static ConsultaDocumento consulta() {
        ConsultaDocumento consulta = new ConsultaDocumento();
        consulta.documentModel = "NFSe";
        consulta.issuerCnpj = "11222333000181";
        consulta.startNumber = consulta.endNumber = 15;
        return consulta;
    }

    @Test
    public void batchIsSentToTheServiceAndItsReplyGivesEachDocumentItsStatus() {
        statusResposta = 200;
        String documento = "<Documento><DocModelo>NFSe</DocModelo><Situacao><SitCodigo>100</SitCodigo>"
                + "<SitDescricao>Autorizado</SitDescricao></Situacao></Documento>";
        resposta = String.format(ENVELOPE, "<recepcao.ExecuteResponse xmlns=\"JaldeBex\"><Invoicyretorno><Mensagem>"
                + "<MensagemItem><Codigo>100</Codigo><Descricao>Processado</Descricao><Documentos><DocumentosItem>"
                + "<Documento>" + documento.replace("<", "&lt;").replace(">", "&gt;") + "</Documento>"
                + "</DocumentosItem></Documentos></MensagemItem></Mensagem></Invoicyretorno></recepcao.ExecuteResponse>");

        ComunicaJaldebex comunica = new ComunicaJaldebex();
        comunica.pending.add(consulta());

        assertEquals(100, comunica.executa());
        assertEquals(Comunicador.STATUS_EMITIDO, comunica.status);
        assertTrue(pedido, pedido.contains("<EmpPK>PARCEIRO1</EmpPK>"));
        assertTrue(pedido, pedido.contains("&lt;NumeroInicial&gt;15&lt;/NumeroInicial&gt;"));
        DocumentStatus situacao = (DocumentStatus) comunica.results.get(0);
        assertEquals(100, situacao.code);
        assertEquals("Autorizado", situacao.message);
    }

    @Test
    public void aQueryReturningTwoDocumentsBesideAFailedDocumentGivesEveryResult() {
        statusResposta = 200;
        String item = "<DocumentosItem><Documento>" + ("<Documento><DocModelo>NFSe</DocModelo><Situacao><SitCodigo>100</SitCodigo>"
                + "<SitDescricao>Autorizado</SitDescricao></Situacao></Documento>").replace("<", "&lt;").replace(">", "&gt;")
                + "</Documento></DocumentosItem>";
        resposta = String.format(ENVELOPE, "<recepcao.ExecuteResponse xmlns=\"JaldeBex\"><Invoicyretorno><Mensagem>"
                + "<MensagemItem><Codigo>100</Codigo><Descricao>Processado</Descricao><Documentos>" + item + item
                + "</Documentos></MensagemItem></Mensagem></Invoicyretorno></recepcao.ExecuteResponse>");

        ComunicaJaldebex comunica = new ComunicaJaldebex();
        ConsultaDocumento faixa = consulta();
        faixa.endNumber = 16;
        ConsultaDocumento falho = consulta();
        falho.statusCode = 999;
        falho.statusDescription = "Erro data licenca";
        comunica.pending.add(faixa);
        comunica.pending.add(falho);

        assertEquals(100, comunica.executa());
        assertEquals(3, comunica.results.size());
        assertEquals(999, ((DocumentStatus) comunica.results.get(1)).code);
    }

    @Test
    public void aFaultFromTheServiceStartsContingency() {
        statusResposta = 500;
        resposta = String.format(ENVELOPE, "<v:Fault><faultcode>v:Server</faultcode><faultstring>indisponivel</faultstring></v:Fault>");

        ComunicaJaldebex comunica = new ComunicaJaldebex();
        comunica.pending.add(consulta());

        comunica.executa();
        assertEquals(Comunicador.STATUS_OFFLINE, comunica.status);
    }

    @Test
    public void aSentDocumentGetsTheImportResultBesideAFailedOne() {
        statusResposta = 200;
        resposta = String.format(ENVELOPE, "<ExecuteResponse xmlns=\"JaldeBex\"><Importacaoretorno><Mensagem><MensagemItem>"
                + "<Codigo>100</Codigo><Descricao>Importado</Descricao></MensagemItem></Mensagem></Importacaoretorno></ExecuteResponse>");
        ContextoAplicativo.variaveis.setValue("CNPJ", "11222333000181");
        ContextoAplicativo.variaveis.setValue("URLImport", "http://127.0.0.1:" + servico.getAddress().getPort() + "/aimportacao.aspx");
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
