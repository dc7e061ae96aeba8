package br.com.lorsavan.tabvarejo.fiscal;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FiscalMobileTest {

    /** The CRT given through the SAT setter, as EMIT\CNPJ and EMIT\IE are, goes into the sale's emit. */
    @Test
    public void crtSetThroughTheSatSetterIsSentInTheSale() throws Exception {
        FiscalMobile sat = FiscalMobile.inicializar(RuntimeEnvironment.getApplication(), "SAT", "");
        sat.RegAlterarValor_SAT("EMIT\\CNPJ", "11222333000181");
        sat.RegAlterarValor_SAT("EMIT\\IE", "1234567890");
        sat.RegAlterarValor_SAT("EMIT\\CRT", "1");
        ShadowLog.clear();
        try {
            sat.tCFEncerrar_NFCe("");
        } catch (Exception semSat) {
            // no SAT brand is set here, so the send itself fails after the sale is built
        }
        String venda = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FiscalMobile")) {
            if (item.msg.startsWith("DadosdeVenda(")) venda = item.msg;
        }
        assertTrue(venda, venda.contains("<cRegTribISSQN>1</cRegTribISSQN>"));
    }
}
