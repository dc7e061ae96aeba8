package br.com.lorsavan.tabvarejo.commandflow;

import static br.com.lorsavan.tabvarejo.RetaguardaLocal.espera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.net.URI;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.lorsavan.tabvarejo.ActivityConfiguracoes;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.RetaguardaLocal;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;

/**
 * Comanda status control: with the turnstile's comanda table on the LAN server (the
 * back-office stand-in's /WSPHP/), the setup screen offers it; the comandas typed are listed with
 * their status and one is blocked there.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandFlowActivityTest {

    @Rule
    public RetaguardaLocal retaguarda = new RetaguardaLocal();

    @Test
    public void comandasAreListedAndOneIsBlockedOnTheServer() throws Exception {
        URI servidor = URI.create(retaguarda.servidor.url());
        retaguarda.db.execSQLCRUD("update configuracao set cfg_eh_servidor = 1, cfg_ip_servidor = '" + servidor.getHost() + ":"
                + servidor.getPort() + "'");
        retaguarda.db.getConfigs();
        ActivityConfiguracoes cfg = Robolectric.buildActivity(ActivityConfiguracoes.class).setup().get();
        espera(() -> cfg.findViewById(R.id.tableRowCommandFlow).getVisibility() == View.VISIBLE);
        cfg.findViewById(R.id.btn_configura_catraca).performClick();
        Intent intent = shadowOf(cfg).getNextStartedActivity();
        assertEquals(CommandFlowActivity.class.getName(), intent.getComponent().getClassName());

        CommandFlowActivity tela = Robolectric.buildActivity(CommandFlowActivity.class, intent).setup().get();
        tela.getBinding().txtCommandFlowStatusAutoComplete.setText("Todos", false);
        tela.getBinding().edtSelectCommandFlow.setText("1-3, 9");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView lista = tela.getBinding().recyclerCommandFlow;
        espera(() -> lista.getAdapter().getItemCount() == 3);
        assertEquals("2", tela.getBinding().txtCountFree.getText().toString());
        assertEquals("1", tela.getBinding().txtCountConsuming.getText().toString());

        // comanda 2 (free) blocked
        lista.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 800, 1200);
        lista.findViewHolderForAdapterPosition(1).itemView.performClick();
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        dialogo.findViewById(R.id.rbBlocked).performClick();
        dialogo.findViewById(R.id.btnConfirm).performClick();

        espera(() -> "1".equals(tela.getBinding().txtCountBlocked.getText().toString()));
        assertTrue(WebServiceLocal.ExecutaComando("select STATUS from TBCOMANDA where IDCOMANDA = '2'", true).contains("\"STATUS\":\"B\""));
    }
}
