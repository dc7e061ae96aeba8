package br.com.lorsavan.tabvarejo.webservicesJson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retaguarda.ServidorRetaguarda;

/**
 * WebServiceLocal at the LAN server of the back-office stand-in, as the station setup and the shared
 * terminals use it (the server's address is the station's cfg_ip_servidor).
 */
@RunWith(RobolectricTestRunner.class)
public class WebServiceLocalTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    @Test
    public void scriptsQueriesAndATransactionThatFails() throws Exception {
        ServidorRetaguarda servidor = ServidorRetaguarda.inicia(0, new File(pasta.getRoot(), "retaguarda.json"));
        // WebServiceLocal reads the station's address once, when first used (maybe by an earlier test):
        // the back-office setting points it at this server
        DBAdapter.CONFIGS = new Configuracao();
        DBAdapter.CONFIGS.set_cfg_ip_servidor("127.0.0.1:" + servidor.porta());
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, servidor.url());
        try {
            // a statement of the station setup's script (Messages.WebServiceScript), twice: the second fails
            String sCria = "ALTER TABLE  venda add column vend_obs    TEXT NOT NULL DEFAULT '' ";
            assertTrue(WebServiceLocal.ExecutaComando(sCria, false).contains("\"linhas_afetadas\":0"));
            assertTrue(WebServiceLocal.ExecutaComando(sCria, false).contains("\"linhas_afetadas\":-1"));

            // a customer inserted by a terminal gets the server's id (BackGroundTask's partner orders)
            JSONArray inserido = new JSONArray(WebServiceLocal.ExecutaComando_old(
                    "insert into cliente (cli_nome, cli_fone1) values ('CARLOS LIMA', '19988887777')", false));
            int id = inserido.getJSONObject(0).getInt("id");
            assertTrue(id > 0);
            JSONArray achado = new JSONArray(WebServiceLocal.ExecutaComando("select _id, cli_nome from cliente where cli_fone1 = '19988887777'", true));
            assertEquals(id, achado.getJSONObject(0).getJSONObject("resultado").getInt("_id"));
            assertTrue(WebServiceLocal.ExecutaComando("select _id from cliente where cli_fone1 = 'x'", true).contains("\"linhas_afetadas\":0"));

            // one request is one transaction: a failing statement undoes the one before it
            assertTrue(WebServiceLocal.ExecutaComando("insert into cliente (cli_nome) values ('MEIO'); insert into tabela_que_nao_existe values (1)",
                    false).contains("\"linhas_afetadas\":-1"));
            assertTrue(WebServiceLocal.ExecutaComando("select _id from cliente where cli_nome = 'MEIO'", true).contains("\"linhas_afetadas\":0"));
        } finally {
            servidor.para();
        }
        try {
            WebServiceLocal.ExecutaComandoWithSingleton("select 1", true);
            fail("answered");
        } catch (IOException e) {
            // the LAN server is off
        } finally {
            System.clearProperty(EnderecoRetaguarda.PROPRIEDADE);
        }
    }
}
