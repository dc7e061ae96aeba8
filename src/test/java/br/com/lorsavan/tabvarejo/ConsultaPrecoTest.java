package br.com.lorsavan.tabvarejo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import android.os.Looper;

import br.com.lorsavan.tabvarejo.android.VendaBase;

/** Consulta de preço no modo terminal (Consulta, botão do terminal de consulta). */
@RunWith(RobolectricTestRunner.class)
public class ConsultaPrecoTest extends VendaBase {

    private ActivityVendTerminalConsulta abreTerminal() {
        ActivityConsulta consulta = Robolectric.buildActivity(ActivityConsulta.class).setup().get();
        consulta.findViewById(R.id.btn_consulta_terminal).performClick();
        Intent intent = shadowOf(consulta).getNextStartedActivity();
        assertEquals(ActivityVendTerminalConsulta.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityVendTerminalConsulta.class, intent).setup().get();
    }

    private static void digita(ActivityVendTerminalConsulta t, int... teclas) {
        for (int tecla : teclas) t.findViewById(tecla).performClick();
        t.findViewById(R.id.btnOk).performClick();
        idle();
    }

    private static Fragment mostrado(ActivityVendTerminalConsulta t) {
        return t.getSupportFragmentManager().findFragmentById(R.id.LayoutBuscaSwitch);
    }

    @Test
    public void codigoDigitadoMostraProdutoEPreco() {
        ActivityVendTerminalConsulta t = abreTerminal();
        digita(t, R.id.btnUm, R.id.btnZero, R.id.btnDois);

        assertTrue(mostrado(t) instanceof ActivityVendTerminalConsulta.FragmentBuscaMostraProduto);
        assertEquals("SUCO", ((TextView) t.findViewById(R.id.textViewDescProduto)).getText().toString());
        assertEquals("R$ " + String.format("%1$,.2f", 7.0), ((TextView) t.findViewById(R.id.textViewPrecoProduto)).getText().toString());
        assertEquals("", ((TextView) t.findViewById(R.id.editTextBuscaProduto)).getText().toString());
        // passados 15 s a tela volta a pedir o código
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.SECONDS);
        assertTrue(mostrado(t) instanceof ActivityVendTerminalConsulta.FragmentBuscaMostraBarCode);
    }

    @Test
    public void codigoDesconhecidoOuVazio() {
        ActivityVendTerminalConsulta t = abreTerminal();
        digita(t, R.id.btnNove, R.id.btnNove);
        assertTrue(mostrado(t) instanceof ActivityVendTerminalConsulta.FragmentBuscaMostraErro);
        assertEquals("Produto não encontrado", ((TextView) t.findViewById(R.id.textViewRankProdDesc)).getText().toString());

        digita(t);
        assertEquals("Digite o código do produto para consultá-lo.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
        assertTrue(mostrado(t) instanceof ActivityVendTerminalConsulta.FragmentBuscaMostraBarCode);
    }
}
