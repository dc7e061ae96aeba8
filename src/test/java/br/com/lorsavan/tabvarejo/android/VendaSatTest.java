package br.com.lorsavan.tabvarejo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import br.com.lorsavan.tabvarejo.LojaTeste;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.SATFunctions;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import com.example.myservice.IMyAidlInterface;
import com.example.myservice.MfeService;

/**
 * A venda de balcão recebida emite o CF-e no MFe do Ceará (marca ALTANIA, UF CE): o serviço da MFe
 * (stubs, com.example.myservice) é ligado e iniciado como a tela inicial o faz e responde como o
 * aparelho.
 */
@RunWith(RobolectricTestRunner.class)
public class VendaSatTest extends VendaBase {

    private MfeService mfe;

    @Before
    public void abreMfe() {
        Printings.setNFCeGeral(null);
        LojaTeste.servicoImpressao();
        // o app do serviço da MFe instalado no terminal
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.myservice";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        Intent servico = new Intent("com.example.myservice.IMyAidlInterface").setPackage("com.example.myservice");
        mfe = Robolectric.setupService(MfeService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(servico,
                new ComponentName("com.example.myservice", MfeService.class.getName()), mfe.onBind(servico));
        mfe.ativar("12345678", "11222333000181", "1234567890", "LOJA TESTE LTDA", "RUA BARAO DO RIO BRANCO", "100", "CENTRO",
                "FORTALEZA");

        configura("cfg_nfce", 0);
        configura("cfg_sat", 1);
        configura("cfg_marca_SAT", "ALTANIA");
        configura("cfg_codigo_ativacao_SAT", "12345678");
        configura("cfg_signAC_SAT", "SGR-SAT SISTEMA DE GESTAO E RETAGUARDA DO SAT");
        configura("cfg_numero_caixa_SAT", "001");
        configura("cfg_sat_ip", "127.0.0.1");
        configura("cfg_tipo_ambiente", "Homologação");
        configura("cfg_cnpj", "11.222.333/0001-81");
        configura("cfg_ie", "1234567890");
        configura("cfg_cod_CRT", "1");
        configura("cfg_end_uf", "CE");
    }

    @After
    public void fechaMfe() throws Exception {
        SATFunctions.mfeInstance = null;
        SATFunctions.sMarcaSAT = "";
        Printings.setNFCeGeral(null);
        // o serviço ligado fica no Utils enquanto o app roda: o próximo teste liga o seu
        java.lang.reflect.Field f = Utils.class.getDeclaredField("servicos");
        f.setAccessible(true);
        synchronized (f.get(null)) {
            ((Map<?, ?>) f.get(null)).remove("AltaniaMfe");
        }
    }

    /** O início do app (ActivityMain) com a MFe do Ceará: liga o serviço da MFe e o inicia (SATFunctions.Start). */
    private void iniciaMfe() throws Exception {
        br.com.lorsavan.tabvarejo.ActivityLoginTest.abreMain();
        idle();
    }

    private void vende() {
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 7, 1);
        tocaProduto(ven, 7, 2);
        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, 1);
        ven.findViewById(R.id.btn_Done).performClick();
    }

    /** vaux_emitido, vaux_chave, vaux_log_eventos do CF-e da venda, esperando a emissão (até 10 s). */
    private String[] cfe() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            Cursor c = db.execSQLQuery("select vaux_emitido, vaux_chave, vaux_log_eventos, vaux_tipo_doc from venda_aux");
            try {
                if (c.moveToFirst()) {
                    assertEquals("CFe", c.getString(3));
                    return new String[] {c.getString(0), c.getString(1), c.getString(2)};
                }
            } finally {
                c.close();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nenhum CF-e gravado");
    }

    /** Título e mensagem do aviso "CF-e não emitido", esperando até 5 s por ele. */
    private static String avisoCfe() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            Dialog d = ShadowDialog.getLatestDialog();
            TextView t = d == null ? null : (TextView) d.findViewById(R.id.tvTitle);
            if (t != null && t.getText().toString().equals("CF-e não emitido")) {
                return ((TextView) d.findViewById(R.id.tvMessage)).getText().toString();
            }
            Thread.sleep(50);
        }
        return "";
    }

    @Test
    public void vendaRecebidaEmiteOCfeNaMfeEImprimeOExtrato() throws Exception {
        iniciaMfe();
        vende();

        String[] doc = cfe();
        // a venda vai à MFe filtrada pelo IP dos parâmetros
        assertEquals("127.0.0.1", mfe.ip());
        assertEquals(doc[2], "1", doc[0]);
        assertTrue(doc[1], doc[1].matches("23\\d{2}\\d{2}1122233300018159\\d{22}"));
        assertEquals("emitido", mfe.situacao(doc[1]));
        Cursor venda = db.execSQLQuery("select vend_nu_cf_sat from venda");
        assertTrue(venda.moveToFirst());
        assertEquals(Integer.parseInt(doc[1].substring(31, 37)), venda.getInt(0));
        venda.close();
        String extrato = impresso();
        assertTrue(extrato, extrato.contains("CUPOM FISCAL ELETRONICO - SAT") && extrato.contains("LOJA TESTE LTDA")
                && extrato.contains("Extrato No. " + doc[1].substring(31, 37)) && extrato.contains("SAT No. 900012345"));
    }

    /** A consulta do SAT com um código de ativação que não é o da MFe avisa o erro. */
    @Test
    public void codigoDeAtivacaoErradoNaoEValidado() throws Exception {
        iniciaMfe();
        configura("cfg_codigo_ativacao_SAT", "11112222");
        br.com.lorsavan.tabvarejo.ActivityVendConsultaSAT tela = Robolectric.buildActivity(
                br.com.lorsavan.tabvarejo.ActivityVendConsultaSAT.class).setup().get();
        tela.findViewById(R.id.btnTestarCodigoAtivacao).performClick();
        idle();
        String msg = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString();
        assertTrue(msg, msg.startsWith("Houve um erro ao conectar com o SAT") && msg.contains("10001"));
    }

    /** O CF-e que a MFe recusa fica pendente, sem número, e o operador vê o motivo. */
    @Test
    public void cfeComIeDiferenteDaMfeERecusadoEFicaPendente() throws Exception {
        configura("cfg_ie", "9999999999");
        iniciaMfe();
        vende();

        String[] doc = cfe();
        assertEquals("0", doc[0]);
        String msg = avisoCfe();
        assertTrue(msg, msg.contains("Rejeicao: IE do emitente difere"));
        assertEquals(1, db.getDocFiscalPendente(1));
        Cursor venda = db.execSQLQuery("select vend_nu_cf_sat from venda");
        assertTrue(venda.moveToFirst());
        assertEquals(0, venda.getInt(0));
        venda.close();
    }

    /** A MFe que não responde deixa o CF-e pendente e pede ao operador que tente de novo. */
    @Test
    public void mfeSemRespostaDeixaOCfePendente() throws Exception {
        iniciaMfe();
        mfe.desliga(true);
        vende();

        String[] doc = cfe();
        assertEquals("0", doc[0]);
        String msg = avisoCfe();
        assertTrue(msg, msg.contains("Tente novamente"));
        assertEquals(1, db.getDocFiscalPendente(1));
    }

    /** "Ações" → documento fiscal → imprimir. */
    private void acaoDocFiscal() {
        acoes().findViewById(R.id.imagebtnDocFiscal).performClick();
        idle();
        android.app.AlertDialog impressao = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        impressao.findViewById(R.id.imageButtonImprimir).performClick();
        impressao.findViewById(R.id.btnConfirmar).performClick();
        idle();
    }

    /** O CF-e que ficou pendente (MFe sem resposta) é reemitido pelas ações do painel quando a MFe volta. */
    @Test
    public void painelReemiteOCfePendenteNaMfe() throws Exception {
        iniciaMfe();
        mfe.desliga(true);
        vende();
        assertEquals("0", cfe()[0]);
        mfe.desliga(false);

        acaoDocFiscal();
        String[] doc = null;
        for (int i = 0; i < 200 && (doc == null || !"1".equals(doc[0])); i++) {
            Thread.sleep(50);
            doc = cfe();
        }
        assertEquals(doc[2], "1", doc[0]);
        assertEquals("emitido", mfe.situacao(doc[1]));
        assertEquals(-1, db.getDocFiscalPendente(1));
        impressoCom("Extrato No. " + doc[1].substring(31, 37));
    }

    /** "Ações" → estornar, com a senha de quem pode estornar: o CF-e é cancelado na MFe e a venda estornada. */
    @Test
    public void painelCancelaOCfeNaMfeEEstornaAVenda() throws Exception {
        iniciaMfe();
        vende();
        String[] doc = cfe();
        assertEquals(doc[2], "1", doc[0]);

        estornaPeloPainel();
        for (int i = 0; i < 100 && !"cancelado".equals(mfe.situacao(doc[1])); i++) {
            idle();
            Thread.sleep(50);
        }
        assertEquals("cancelado", mfe.situacao(doc[1]));
        String status = "";
        for (int i = 0; i < 100 && !status.startsWith("E"); i++) {
            idle();
            Thread.sleep(50);
            Cursor c = db.execSQLQuery("select vend_status, vend_cf_can_sat from venda");
            c.moveToFirst();
            status = c.getString(0) + " " + c.getInt(1);
            c.close();
        }
        assertTrue(status, status.startsWith("E ") && !status.endsWith(" 0"));
        impressoCom("CANCELAMENTO");
    }

    /** Um produto com "&" no nome vai ao CF-e como texto, e a MFe o emite. */
    @Test
    public void produtoComEComercialNoNomeEmiteOCfe() throws Exception {
        iniciaMfe();
        db.execSQLCRUD("update produto set prod_desc_cupom = 'PAO & MANTEIGA'");
        vende();

        String[] doc = cfe();
        assertEquals(doc[2], "1", doc[0]);
    }
}
