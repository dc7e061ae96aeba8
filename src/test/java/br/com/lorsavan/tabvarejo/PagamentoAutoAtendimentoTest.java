package br.com.lorsavan.tabvarejo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import br.com.lorsavan.tabvarejo.android.ActivityVenAutoAtendimento;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Pagamento;
import br.com.lorsavan.tabvarejo.dm.ProdutoAuto;
import br.com.lorsavan.tabvarejo.utils.AutoServiceSession;
import br.com.softwareexpress.sitef.msitef.ActivityCliSiTef;

/** Autoatendimento: pagamento por PIX pelo app de pagamento (m-SiTef) e a tela do resultado com o e-mail. */
@RunWith(RobolectricTestRunner.class)
public class PagamentoAutoAtendimentoTest {

    private DBAdapter db;

    @Before
    public void abre() {
        db = LojaTeste.abre();
    }

    @After
    public void fecha() {
        ActivityVenAutoAtendimento.lstprodutosSelecionados = new ArrayList<>();
        ActivityVendMeioPagamento.vendaOk = false;
        AutoServiceSession.clear();
        db.close();
    }

    private void configura(String coluna, Object valor) {
        ContentValues cv = new ContentValues();
        cv.put(coluna, String.valueOf(valor));
        db.updateParameters("configuracao", cv, null, null);
        db.getConfigs();
    }

    private String texto(String sql) {
        Cursor c = db.execSQLQuery(sql);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void pixPeloAppDePagamentoEncerraAVenda() {
        // terminal GBot de autoatendimento autônomo com o m-SiTef
        ShadowBuild.setManufacturer("GBOT");
        configura("cfg_auto_servico", 1);
        configura("cfg_auto_servico_tipo", "autonomo");
        configura("cfg_tef_house", "M-SITEF");
        // o carrinho como ActivityVendCarrinho o manda ao pagamento: dois cafés
        ArrayList<ProdutoAuto> carrinho = new ArrayList<>();
        carrinho.add(new ProdutoAuto("CAFE", LojaTeste.CAFE, "", 5.0, 2.0, "", "101", false, new ArrayList<>()));
        ActivityVenAutoAtendimento.lstprodutosSelecionados = carrinho;
        Intent pedido = new Intent(RuntimeEnvironment.getApplication(), ActivityVendMeioPagamento.class)
                .putExtra("pagamento", new Pagamento(10.0, "D", 1, "2612180001"))
                .putExtra("lstprodutosSelecionados", new Gson().toJson(carrinho))
                .putExtra("PrinterErrorShowMessage", false);
        ActivityVendMeioPagamento pagamento = Robolectric.buildActivity(ActivityVendMeioPagamento.class, pedido).setup().get();

        pagamento.findViewById(R.id.btnPIX).performClick();
        idle(100);
        DialogFragment pronto = (DialogFragment) pagamento.getSupportFragmentManager().findFragmentByTag("pix_ready");
        String aviso = ((TextView) pronto.getDialog().findViewById(R.id.tvDialogPixMsg)).getText().toString();
        assertTrue(aviso, aviso.contains(String.format("%1$,.2f", 10.0)));
        pronto.getDialog().findViewById(R.id.btnDialogPixReady).performClick();
        idle(100);

        Intent cobranca = shadowOf(pagamento).peekNextStartedActivityForResult().intent;
        assertEquals(ActivityCliSiTef.ACTION, cobranca.getAction());
        assertEquals("122", cobranca.getStringExtra("modalidade"));
        assertEquals("1000", cobranca.getStringExtra("valor"));
        ActivityCliSiTef app = Robolectric.buildActivity(ActivityCliSiTef.class, new Intent(cobranca)).setup().get();
        app.findViewById(ActivityCliSiTef.APROVAR).performClick();
        shadowOf(pagamento).receiveResult(cobranca, shadowOf(app).getResultCode(), shadowOf(app).getResultIntent());
        idle(100);

        assertEquals("R", texto("select vend_status from venda"));
        assertEquals(10.0, Double.parseDouble(texto("select vend_vl_total from venda")), 0.001);
        assertEquals("PIX", texto("select form_pag_descricao from venda_formapagto join formapagto on formapagto._id = vfpag_form_pag_id"));
        String recibo = texto("select vtef_comprovante from venda_tef");
        assertTrue(recibo, recibo.contains("VALOR: R$ 10,00"));
        // a tela fecha aprovada: o carrinho e o quiosque mostram o resultado (ActivityStatusPayment)
        assertTrue(pagamento.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(pagamento).getResultCode());
    }

    @Test
    public void pagamentoAprovadoGuardaOEmailParaOReciboEConfereOCpf() {
        LojaTeste.venda(db, LojaTeste.DINHEIRO, 5.0, LojaTeste.CAFE, 1);
        ActivityStatusPayment status = Robolectric.buildActivity(ActivityStatusPayment.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityStatusPayment.class).putExtra("success", true)).setup().get();
        idle(600);
        Dialog email = ShadowDialog.getLatestDialog();
        assertTrue(email.isShowing());
        assertEquals(View.GONE, status.findViewById(R.id.txtLabelInfoEmail).getVisibility());

        ((EditText) email.findViewById(R.id.etEmail)).setText("cliente@exemplo.com");
        ((EditText) email.findViewById(R.id.etCpf)).setText("52998224720");
        email.findViewById(R.id.btnEnviar).performClick();
        // dígito verificador errado: o CPF é recusado, nada gravado
        assertEquals(View.VISIBLE, email.findViewById(R.id.tvCpfError).getVisibility());
        assertEquals("", texto("select ifnull(vend_email, '') from venda"));

        ((EditText) email.findViewById(R.id.etCpf)).setText("52998224725");
        email.findViewById(R.id.btnEnviar).performClick();
        assertEquals("cliente@exemplo.com", texto("select vend_email from venda"));
        assertEquals("52998224725", texto("select vend_CPF_CNPJ from venda").replaceAll("[^0-9]", ""));
        assertEquals(View.VISIBLE, status.findViewById(R.id.txtLabelInfoEmail).getVisibility());
    }
}
