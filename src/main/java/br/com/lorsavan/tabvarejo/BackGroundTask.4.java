package br.com.lorsavan.tabvarejo;

import android.app.Application;
import android.util.Log;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.IfoodOrderJ;
import br.com.lorsavan.tabvarejo.dm.IntegracaoEmpresaParceira;
import br.com.lorsavan.tabvarejo.webservicesJson.FormaPagtoIfoodPdvJ;
import br.com.lorsavan.tabvarejo.webservicesJson.FormaPagtoParceiroPDVJ;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class BackGroundTask extends Application {
    private int getPagamentoIntegradoParceiroPDV(String sFormaPagtoParceiroPdvArray, String sPagamentoParceiro, int iCodempresaParceira, boolean isDeliveryIfood) {
        //Define o default
        int iRetorno = 1;
        // Partner codes above 10 start from the configured payment form instead of 1. A configured
        // 0 is turned into 1, so this default is never 0.
        if (iCodempresaParceira > 10) {//Codigo inicial para integracoes de empresa parceira
            iRetorno = DBAdapter.CONFIGS.get_cfg_formapagto_ifood();
            if (iRetorno == 0) iRetorno = 1;
        }

        //Sobrepoem na regra padrao de integracao no caso de Integracao Ifood-DeliveryIfood
        if (isDeliveryIfood) {
            // This check comes after the partner-code block and returns early, so a delivery order
            // never reaches the JSON mapping and always gets the configured payment form, with 0
            // mapped to 1.
            iRetorno = DBAdapter.CONFIGS.get_cfg_formapagto_ifood();
            if (iRetorno == 0) iRetorno = 1;
            return iRetorno;
        }

        // Any parse failure, a null array, or a partner entry with no payment list is logged and
        // swallowed, and the default worked out above is returned.
        try {
            Gson gson = new GsonBuilder().create();
            FormaPagtoParceiroPDVJ[] formapagtoParceiroPdv = gson.fromJson(sFormaPagtoParceiroPdvArray, FormaPagtoParceiroPDVJ[].class);
            for (int i=0; i<formapagtoParceiroPdv.length; i++) {
                if (formapagtoParceiroPdv[i].getCodempresaparceira() == iCodempresaParceira) {
                    FormaPagtoIfoodPdvJ[] formapagtoIfoodPdv = formapagtoParceiroPdv[i].getFormaPagto();
                    // The break only leaves this inner loop. The outer loop keeps scanning, so if
                    // the partner code appears more than once, the last match wins.
                    for (int j=0; j<formapagtoIfoodPdv.length; j++) {
                        // This throws when an entry has a null code. The exception drops out to
                        // the catch and keeps whatever value was already set.
                        if (formapagtoIfoodPdv[j].getCodIfood().equals(sPagamentoParceiro)) {
                            iRetorno = formapagtoIfoodPdv[j].getCodPDV();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("BackGroundTask getPagamentoIntegradoParceiroPDV", "getPagamentoIntegradoParceiroPDV " + e.getMessage());
        }

        return iRetorno;
    }
    private int getPagamentoIntegradoParceiroPrePagoPDV(String sFormaPagtoParceiroPdvArray, int iCodempresaParceira) {
        //Define o default
        int iRetorno = DBAdapter.CONFIGS.get_cfg_formapagto_ifood();
        try {
            Gson gson = new GsonBuilder().create();
            FormaPagtoParceiroPDVJ[] formapagtoParceiroPdv = gson.fromJson(sFormaPagtoParceiroPdvArray, FormaPagtoParceiroPDVJ[].class);
            for (int i=0; i<formapagtoParceiroPdv.length; i++) {
                if (formapagtoParceiroPdv[i].getCodempresaparceira() == iCodempresaParceira) {
                    // Only the first entry with this partner code is used.
                    iRetorno = formapagtoParceiroPdv[i].getFormaPagamento();
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("BackGroundTask getPagamentoIntegradoParceiroPDV", "getPagamentoIntegradoParceiroPDV " + e.getMessage());
        }

        return iRetorno;
    }
    private int getUsuarioIntegradoParceiroPDV(String sFormaPagtoParceiroPdvArray, int iCodempresaParceira) {
        //Define o default
        int iRetorno = DBAdapter.CONFIGS.get_cfg_usuariopdv_ifood();
        try {
            Gson gson = new GsonBuilder().create();
            FormaPagtoParceiroPDVJ[] formapagtoParceiroPdv = gson.fromJson(sFormaPagtoParceiroPdvArray, FormaPagtoParceiroPDVJ[].class);
            for (int i=0; i<formapagtoParceiroPdv.length; i++) {
                if (formapagtoParceiroPdv[i].getCodempresaparceira() == iCodempresaParceira) {
                    // Only the first matching entry is used. On a parse error the configured PDV
                    // user is kept.
                    iRetorno = formapagtoParceiroPdv[i].getUsuarioPDV();
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("BackGroundTask getUsuarioIntegradoParceiroPDV", "getUsuarioIntegradoParceiroPDV " + e.getMessage());
        }

        return iRetorno;
    }


    private String getReferenceOrder(IfoodOrderJ ifoodOrder) {
        // All branches pad the same way, so any new partner code gets this 8-character format by
        // default.
        if (ifoodOrder.codempresaParceira == IntegracaoEmpresaParceira.Ifood) {
            String sReference = ifoodOrder.shortReference;
            String sIdLeadZeros = "00000000" + sReference;
            // Keeps the last 8 characters after left-padding with zeros: "123" becomes "00000123",
            // while "1234567890" becomes "34567890". A null shortReference is appended as "null",
            // giving "0000null".
            return sIdLeadZeros.substring(sIdLeadZeros.length() - 8);
        } else if (ifoodOrder.codempresaParceira == IntegracaoEmpresaParceira.DeliveryLegal) {
            String sReference = ifoodOrder.shortReference;
            String sIdLeadZeros = "00000000" + sReference;
            return sIdLeadZeros.substring(sIdLeadZeros.length() - 8);
        } else if (ifoodOrder.codempresaParceira == IntegracaoEmpresaParceira.JotaJa) {
            String sReference = ifoodOrder.shortReference;
            String sIdLeadZeros = "00000000" + sReference;
            return sIdLeadZeros.substring(sIdLeadZeros.length() - 8);
        } else { //Qualquer outro codigo usa o formato generico por default
            String sReference = ifoodOrder.shortReference;
            String sIdLeadZeros = "00000000" + sReference;
            return sIdLeadZeros.substring(sIdLeadZeros.length() - 8);
        }
    }
}
