package br.com.lorsavan.tabvarejo;

import static br.com.lorsavan.tabvarejo.RetaguardaLocal.espera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The catalogue download through the back-office stand-in, from the launcher (menu "tabela de
 * preços", or the sale button with no products), and its task chain, ending with the licence step,
 * which the stand-in refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPapelDeParede.class)
public class ActivityMainRetaguardaTest {

    @Rule
    public RetaguardaLocal retaguarda = new RetaguardaLocal();

    private static boolean pedeReinicio() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() && "CONTINUAR".contentEquals(d.getButton(AlertDialog.BUTTON_POSITIVE).getText());
    }

    private static String alerta() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView titulo = d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.tvTitle);
        return titulo == null ? "" : titulo.getText().toString();
    }

    @Test
    public void catalogueDownloadFromTheMenuEndsWithTheLicenceRefused() throws Exception {
        ActivityMain main = RetaguardaLocal.abreInicio();
        // the application's cloud sync has run once (7 s after the start): it holds the API user
        ((BackGroundTask) RuntimeEnvironment.getApplication()).new SincWithCloud().run();
        shadowOf(main).clickMenuItem(R.id.it_tabpreco);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        espera(() -> pedeReinicio() || alerta().contains("Erro"));

        assertEquals("", alerta());
        assertEquals("8", retaguarda.valor("select count(*) from produto where prod_ativo = 1"));
        assertEquals("18.9", retaguarda.valor("select prod_preco from produto where prod_desc_cupom = 'CAFE TORRADO 500G'"));
        assertEquals("1", retaguarda.valor("select count(*) from formapagto where form_pag_descricao = 'PIX'"));
        assertEquals("1", retaguarda.valor("select count(*) from usuario where usua_nome = 'CAIXA 1'"));
        assertEquals("1", retaguarda.valor("select count(*) from impressora where imp_nome = 'PADARIA'"));
        assertTrue(Integer.parseInt(retaguarda.valor("select count(*) from classe")) > 0);
        // the licence step finds no licence for this terminal: it stays unlicensed
        assertEquals("", retaguarda.valor("select cfg_terminal_mac from configuracao"));
        assertEquals("0", retaguarda.valor("select cfg_retaguarda from configuracao"));
    }

    @Test
    public void withNoProductsTheSaleButtonStartsTheDownloadWhichStopsWithTheBackOfficeDown() throws Exception {
        ActivityMain main = RetaguardaLocal.abreInicio();
        retaguarda.servidor.para();
        main.findViewById(R.id.btn_vendas).performClick();
        AlertDialog pergunta = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.dialog_msg_sinc_dados), shadowOf(pergunta).getTitle().toString());
        pergunta.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        espera(() -> alerta().length() > 0);

        assertEquals(" Erro ao atualizar tabela de preços", alerta());
        assertEquals("0", retaguarda.valor("select count(*) from produto"));
        assertEquals("0", retaguarda.valor("select count(*) from formapagto"));
    }
}
