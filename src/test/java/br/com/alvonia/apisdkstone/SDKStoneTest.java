package br.com.alvonia.apisdkstone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SDKStoneTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the Intercom screen as SDKStone asks for it and returns it. */
    private ActivityController<Intercom> pay(EntradaTransacao entrada, SDKStone.SDKStoneCallback callback) {
        new SDKStone(app).transacaoFinanceira(entrada, callback);
        Intent toIntercom = shadowOf(app).getNextStartedActivity();
        assertEquals(Intercom.class.getName(), toIntercom.getComponent().getClassName());
        return Robolectric.buildActivity(Intercom.class, toIntercom).setup();
    }

    @Test
    public void saleGoesToThePaymentAppAsTlvDeepLinkAndItsAnswerComesBack() throws Exception {
        EntradaTransacao entrada = new EntradaTransacao();
        entrada.informaTipoTransacao(ISDKStoneConstants.SDKSTONE_TRS_VENDA);
        entrada.informaValor("1050");
        entrada.informaId("77");
        final SaidaDados[] resposta = new SaidaDados[1];
        ActivityController<Intercom> intercom = pay(entrada, r -> resposta[0] = r);

        Intent toPaymentApp = shadowOf(intercom.get()).getNextStartedActivityForResult().intent;
        Uri uri = toPaymentApp.getData();
        assertEquals(Intent.ACTION_VIEW, toPaymentApp.getAction());
        assertEquals("sdkstone", uri.getScheme());
        assertEquals("sdkstone-payment", uri.getHost());
        // version, then amount and id, each tag + five-digit length + value
        assertEquals("110000201" + "1A000041050" + "1200002" + "77",
                uri.getEncodedQuery().substring(0, 29));

        Intent answer = new Intent().putExtra(IProtocol.REPOSTA_TLV, "210000201" + "2200003" + "abc" + "2U000010");
        shadowOf(intercom.get()).receiveResult(toPaymentApp, Activity.RESULT_OK, answer);
        for (int i = 0; i < 100 && resposta[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(resposta[0]);
        assertEquals("abc", resposta[0].obtemIdTransacao());
        assertEquals(0, resposta[0].obtemCodigoErro());
    }

    @Test
    public void anUnknownTransactionTypeEndsWithError702() {
        EntradaTransacao entrada = new EntradaTransacao();
        entrada.informaTipoTransacao(99);
        pay(entrada, r -> { });
        assertEquals(702, Intercom.obtemDados().obtemCodigoErro());
    }
}
