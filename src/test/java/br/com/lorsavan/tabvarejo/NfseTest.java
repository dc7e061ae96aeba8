package br.com.lorsavan.tabvarejo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import fiscal.ServidorFiscal;

/**
 * Envio das NFS-e das vendas de serviços pela tela de status do envio de notas (aberta do
 * encerramento) ao serviço do município, que o serviço fiscal desta máquina (stubs/fiscal,
 * apontado pelo ajuste app.fiscal) faz as vezes.
 */
@RunWith(RobolectricTestRunner.class)
public class NfseTest {

    private DBAdapter db;
    private ServidorFiscal servico;

    @Before
    public void abre() throws Exception {
        Printings.setNFCeGeral(null);
        LojaTeste.servicoImpressao();
        db = LojaTeste.abre();
        configura("cfg_nfse", 1);
        configura("cfg_serie_nfse", "1");
        configura("cfg_tipo_ambiente", "Homologação");
        configura("cfg_chave_nfse", "CK-LOJA");
        configura("cfg_cnpj", "11.222.333/0001-81");
        configura("cfg_im", "12345");
        configura("cfg_cod_municipio", "4314902");
        configura("cfg_timeoutws", 2);
        configura("cfg_razao_social", "LOJA TESTE LTDA");
        configura("cfg_end_logradouro", "RUA DOS ANDRADAS");
        configura("cfg_end_numero", "100");
        configura("cfg_end_bairro", "CENTRO");
        configura("cfg_end_uf", "RS");
        configura("cfg_end_cep", "90020-000");
        // o SUCO é um serviço (item 14.01 da lista, ISS de 5%)
        db.execSQLCRUD("update produto set prod_tipo = 1, prod_aliquota = '5%', prod_codigo_servico = '14.01' where prod_desc_cupom = 'SUCO'");
        servico = ServidorFiscal.inicia(0, null, null);
        System.setProperty(ServidorFiscal.PROPRIEDADE, servico.url());
    }

    @After
    public void fecha() {
        LojaTeste.aguardaTarefas();
        System.clearProperty(ServidorFiscal.PROPRIEDADE);
        Printings.setNFCeGeral(null);
        servico.para();
        db.close();
    }

    private void configura(String coluna, Object valor) {
        ContentValues cv = new ContentValues();
        cv.put(coluna, String.valueOf(valor));
        db.updateParameters("configuracao", cv, null, null);
        db.getConfigs();
    }

    /** A tela de status do envio, como o botão do encerramento a abre. */
    private ActivityEncEnviaNotas statusDoEnvio() {
        ActivityEncerra encerra = Robolectric.buildActivity(ActivityEncerra.class).setup().get();
        encerra.findViewById(R.id.btn_envia_notas).performClick();
        Intent intent = shadowOf(encerra).getNextStartedActivity();
        assertEquals(ActivityEncEnviaNotas.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityEncEnviaNotas.class, intent).setup().get();
    }

    /** Toca "Sinc notas" e espera o aviso do fim do envio (até 30 s). */
    private String envia(ActivityEncEnviaNotas tela) throws InterruptedException {
        tela.findViewById(R.id.btnSincNotas).performClick();
        for (int i = 0; i < 600; i++) {
            LojaTeste.idle();
            String aviso = LojaTeste.dialogo();
            if (aviso.contains("NFS-e autorizadas")) return aviso;
            Thread.sleep(50);
        }
        throw new AssertionError("o envio não terminou");
    }

    private static String situacao(ActivityEncEnviaNotas tela, int linha) {
        ListView lista = (ListView) tela.findViewById(R.id.listViewNotas);
        View v = lista.getAdapter().getView(linha, null, lista);
        return ((TextView) v.findViewById(R.id.textViewVendaSinc)).getText() + " RPS "
                + ((TextView) v.findViewById(R.id.textViewVendaNumeroRPS)).getText();
    }

    private int[] nfse(int venda) {
        Cursor c = db.execSQLQuery("select vend_nfse_sinc, vend_nu_nfse from venda where _id = " + venda);
        try {
            c.moveToFirst();
            return new int[] {c.getInt(0), c.getInt(1)};
        } finally {
            c.close();
        }
    }

    @Test
    public void vendaDeServicoTemANfseAutorizadaPeloMunicipioESituacaoNaLista() throws Exception {
        LojaTeste.venda(db, LojaTeste.DINHEIRO, 5.0, LojaTeste.CAFE, 1);
        int servicos = LojaTeste.venda(db, LojaTeste.DINHEIRO, 16.0, LojaTeste.SUCO, 2);
        ActivityEncEnviaNotas tela = statusDoEnvio();
        assertEquals("x RPS 0", situacao(tela, 0));

        String aviso = envia(tela);
        assertTrue(aviso, aviso.contains("NFS-e autorizadas: 1"));
        assertEquals(1, ((ListView) tela.findViewById(R.id.listViewNotas)).getAdapter().getCount());
        assertEquals("ok RPS 1", situacao(tela, 0));
        assertEquals(1, nfse(servicos)[0]);
        assertTrue(Printings.sMensagemNFSe, Printings.sMensagemNFSe.matches("NFS-e autorizada, RPS 1 série 1, protocolo \\d+"));

        // a seguinte leva o RPS seguinte; a já autorizada não vai de novo
        int outra = LojaTeste.venda(db, LojaTeste.DINHEIRO, 8.0, LojaTeste.SUCO, 1);
        aviso = envia(tela);
        assertTrue(aviso, aviso.contains("NFS-e autorizadas: 1"));
        assertEquals("ok RPS 2", situacao(tela, 1));
        assertEquals(1, nfse(outra)[0]);
    }

    @Test
    public void servicoSemItemDaListaRejeitadoFicaPorEnviar() throws Exception {
        db.execSQLCRUD("update produto set prod_codigo_servico = '' where prod_desc_cupom = 'SUCO'");
        int venda = LojaTeste.venda(db, LojaTeste.DINHEIRO, 8.0, LojaTeste.SUCO, 1);
        ActivityEncEnviaNotas tela = statusDoEnvio();

        String aviso = envia(tela);
        assertTrue(aviso, aviso.contains("NFS-e autorizadas: 0"));
        assertTrue(aviso, aviso.contains("#" + venda + ": NFS-e não autorizada") && aviso.contains("210"));
        assertEquals("x RPS 1", situacao(tela, 0));
        assertEquals(0, nfse(venda)[0]);
    }

    @Test
    public void servicoDoMunicipioForaDoArNotaFicaPorEnviar() throws Exception {
        int venda = LojaTeste.venda(db, LojaTeste.DINHEIRO, 8.0, LojaTeste.SUCO, 1);
        ActivityEncEnviaNotas tela = statusDoEnvio();
        servico.para();

        String aviso = envia(tela);
        assertTrue(aviso, aviso.contains("NFS-e autorizadas: 0") && aviso.contains("NFS-e não autorizada"));
        assertEquals("x RPS 1", situacao(tela, 0));
        assertEquals(0, nfse(venda)[0]);
    }

    @Test
    public void issNaoRetidoFicaNoValorLiquidoDaNota() throws Exception {
        LojaTeste.venda(db, LojaTeste.DINHEIRO, 8.0, LojaTeste.SUCO, 1);
        String aviso = envia(statusDoEnvio());
        assertTrue(aviso, aviso.contains("NFS-e autorizadas: 1"));

        // 8.00 with 0.40 of ISS (5%) that the taker does not withhold
        String xml = br.com.tellevia.framework.mobile.gne.Utils.fnLerLocalArquivo("EnvioWSNS.xml", "", 0);
        assertTrue(xml, xml.contains("<ValISS>0.40</ValISS>") && xml.contains("<ValLiquido>8.00</ValLiquido>"));
    }
}
