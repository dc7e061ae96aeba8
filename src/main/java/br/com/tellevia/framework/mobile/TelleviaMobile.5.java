/*
 * Wraps an NFCe object behind a fixed call pattern used for item sales, item cancellations and
 * per-item tax setup. Every public method logs its arguments and runs construtorNFCe while
 * iniciadoNFCe is false. It then calls nf.GerarXmlAuxiliar, packs the caller's strings into an
 * array or argument list for a matching NFCe method, and returns that method's int code after
 * logging it. A TelleviaException is either rethrown or turned into its code, depending on the
 * TRATAEXCECAO entry of mpConstFramework. The tax-configuration methods also write static Utils
 * fields, so their effects are shared beyond this instance.
 */
package br.com.tellevia.framework.mobile;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import java.util.Map;

public class TelleviaMobile implements PrinterManager.PrinterManagerListener {

    //Atributos
    private Map<String, String> mpConstFramework;

    /**
     * Engine that receives every operation. Each method uses it only after the iniciadoNFCe check,
     * so construtorNFCe always gets its chance to run first.
     */
    private NFCe nf;

    /**
     * Starts false, so the first operation on a new instance always calls construtorNFCe before
     * touching nf.
     */
    private boolean iniciadoNFCe = false;

    /**
     * Configures ICMS for CSOSN 900 items. The twelve caller values plus a thirteenth, pFCPST, go
     * to fnConfigIcmsSN900 in one array whose positions are fixed, so reordering it would shift
     * every field.
     */
    public int aCFConfICMSSN900_NFCe(String pszOrig, String pszCSOSN,
            String pszModBC, String pszpRedBC, String pszpICMS, String pszModBCST,
            String pszpMVAST, String pszpRedBCST, String pszvBCST, String pszpICMSST,
            String pszpCredSN, String pszvCredICMSSN) {
        log(1, "aCFConfICMSSN900_NFCe(" + pszOrig + ", " + pszCSOSN + ", " + pszModBC + ", " + pszpRedBC + ", " + pszpICMS + ", " + pszModBCST + ", " + pszpMVAST + ", " + pszpRedBCST + ", " + pszvBCST + ", " + pszpICMSST + ", " + pszpCredSN + ", " + pszvCredICMSSN + ")");
        // Defaults to empty, so when the NT version check fails the last slot still exists as an
        // empty string and the array keeps thirteen elements.
        String pszpFCPST = "";

        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }
            // Runs in every method after the lazy setup and before the NFCe operation or
            // configuration read, so each operation follows whatever GerarXmlAuxiliar prepares.
            nf.GerarXmlAuxiliar();
            //Verifica a versão da NT selecionada
            String strVersaoNT = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);
            //Caso seja versão válida, recupera valor da TAG
            if (Integer.parseInt(strVersaoNT) >= 400) {
                // Read only when VersaoNT parses to 400 or more: "310" leaves pszpFCPST empty,
                // while "400" loads the configured value. A non-numeric VersaoNT makes
                // Integer.parseInt throw NumberFormatException, which is not a TelleviaException and
                // so skips the TRATAEXCECAO handling.
                pszpFCPST = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\pFCPST", 1);
            }

            // Order matters: pszpFCPST is always last, after pszvCredICMSSN, whether it was filled
            // or left empty.
            String[] valor = new String[]{pszOrig, pszCSOSN, pszModBC, pszpRedBC, pszpICMS,
                pszModBCST, pszpMVAST, pszpRedBCST, pszvBCST, pszpICMSST, pszpCredSN, pszvCredICMSSN, pszpFCPST};
            int iRetorno = nf.fnConfigIcmsSN900(valor);

            // These are static Utils fields, so the kept pICMS and the ICMS flag are shared with
            // all other code reading Utils. They are set whenever fnConfigIcmsSN900 returns,
            // whatever code it gives, and are skipped only when it throws.
            Utils.pszGuardaValorpICMS = pszpICMS;
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;
            log(16, "aCFConfICMSSN900_NFCe(" + iRetorno + ")");
            return iRetorno;

        } catch (TelleviaException ex) {
            // Error policy repeated in every method. Unless TRATAEXCECAO is exactly "FALSE", the
            // message is logged and the exception rethrown. With "FALSE", the numeric code is
            // logged and returned, so callers must then check the int instead of catching.
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfICMSSN900_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                log(16, "aCFConfICMSSN900_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Rate-based PIS setup: CST and pPIS travel as a two-element array to fnConfigPisAliq.
     */
    public int aCFConfPisAliq_NFCe(String pszCST, String pszpPIS) {
        log(1, "aCFConfPisAliq_NFCe(" + pszCST + ", " + pszpPIS + ")");
        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            String[] valor = new String[]{pszCST, pszpPIS};
            int iRetorno = nf.fnConfigPisAliq(valor);
            // The same flag is set by the Qtde, NT and Outr variants, so it records that some PIS
            // method succeeded, not which one.
            Utils.bConfiguradoImpostoMetodoEspecificoPIS = true;
            log(16, "aCFConfPisAliq_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfPisAliq_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                log(16, "aCFConfPisAliq_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Quantity-based PIS variant. The second array slot holds vAliqProd where the rate variant
     * holds pPIS, so the two arrays are alike in shape but not in meaning.
     */
    public int aCFConfPisQtde_NFCe(String pszCST, String pszvAliqProd) {
        log(1, "aCFConfPisQtde_NFCe(" + pszCST + ", " + pszvAliqProd + ")");
        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            String[] valor = new String[]{pszCST, pszvAliqProd};
            int iRetorno = nf.fnConfigPisQtde(valor);
            Utils.bConfiguradoImpostoMetodoEspecificoPIS = true;
            log(16, "aCFConfPisQtde_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfPisQtde_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                log(16, "aCFConfPisQtde_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Only the CST is sent, as a one-element array.
     */
    public int aCFConfPisNT_NFCe(String pszCST) {
        log(1, "aCFConfPisNT_NFCe(" + pszCST + ")");
        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            String[] valor = new String[]{pszCST};
            int iRetorno = nf.fnConfigPisNT(valor);
            Utils.bConfiguradoImpostoMetodoEspecificoPIS = true;
            log(16, "aCFConfPisNT_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfPisNT_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                log(16, "aCFConfPisNT_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Carries both pPIS and vAliqProd in one three-element array, in that order after the CST.
     */
    public int aCFConfPisOutr_NFCe(String pszCST, String pszpPIS, String pszvAliqProd) {
        log(1, "aCFConfPisOutr_NFCe(" + pszCST + ", " + pszpPIS + ", " + pszvAliqProd + ")");
        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            String[] valor = new String[]{pszCST, pszpPIS, pszvAliqProd};
            int iRetorno = nf.fnConfigPisOutr(valor);
            Utils.bConfiguradoImpostoMetodoEspecificoPIS = true;
            log(16, "aCFConfPisOutr_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfPisOutr_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                log(16, "aCFConfPisOutr_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * COFINS counterpart of aCFConfPisAliq_NFCe, with CST and pCOFINS in a two-element array.
     */
    public int aCFConfCofinsAliq_NFCe(String pszCST, String pszpCOFINS) {
        log(1, "aCFConfCofinsAliq_NFCe(" + pszCST + ", " + pszpCOFINS + ")");
        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            String[] valor = new String[]{pszCST, pszpCOFINS};
            int iRetorno = nf.fnConfigCofinsAliq(valor);
            // Shared COFINS flag, also set by the Qtde, NT and Outr variants below.
            Utils.bConfiguradoImpostoMetodoEspecificoCOFINS = true;
            log(16, "aCFConfCofinsAliq_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfCofinsAliq_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                log(16, "aCFConfCofinsAliq_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Quantity-based COFINS setup, where vAliqProd takes the second slot.
     */
    public int aCFConfCofinsQtde_NFCe(String pszCST, String pszvAliqProd) {
        log(1, "aCFConfCofinsQtde_NFCe(" + pszCST + ", " + pszvAliqProd + ")");
        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            String[] valor = new String[]{pszCST, pszvAliqProd};
            int iRetorno = nf.fnConfigCofinsQtde(valor);
            Utils.bConfiguradoImpostoMetodoEspecificoCOFINS = true;
            log(16, "aCFConfCofinQtde_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfCofinQtde_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                log(16, "aCFConfCofinQtde_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * CST-only COFINS setup, sent as a one-element array.
     */
    public int aCFConfCofinsNT_NFCe(String pszCST) {
        log(1, "aCFConfCofinsNT_NFCe(" + pszCST + ")");
        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            String[] valor = new String[]{pszCST};
            int iRetorno = nf.fnConfigCofinsNT(valor);
            Utils.bConfiguradoImpostoMetodoEspecificoCOFINS = true;
            log(16, "aCFConfCofinsNT_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfCofinsNT_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                log(16, "aCFConfCofinsNT_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Three-element COFINS array: CST, pCOFINS, then vAliqProd.
     */
    public int aCFConfCofinsOutr_NFCe(String pszCST, String pszpCOFINS, String pszvAliqProd) {
        log(1, "aCFConfCofinsOutr_NFCe(" + pszCST + ", " + pszpCOFINS + ", " + pszvAliqProd + ")");
        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            String[] valor = new String[]{pszCST, pszpCOFINS, pszvAliqProd};
            int iRetorno = nf.fnConfigCofinsOutr(valor);
            Utils.bConfiguradoImpostoMetodoEspecificoCOFINS = true;
            log(16, "aCFConfCofinsOutr_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfCofinsOutr_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                log(16, "aCFConfCofinsOutr_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Forwards seven values, pszNCM through pszMun in parameter order, to fnConfLeiImposto. Unlike
     * the tax-configuration methods above, it writes no Utils field.
     */
    public int aCFConfLeiImposto_NFCe(String pszNCM, String pszEx, String pszTipo, String pszNacionalFed, String pszImportadoFed, String pszEstadual, String pszMun) {
        log(1, "aCFConfLeiImposto_NFCe(" + pszNCM + ", " + pszEx + ", " + pszTipo + ", " + pszNacionalFed + ", " + pszImportadoFed + ", " + pszEstadual + ", " + pszMun + ")");

        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            String[] valor = new String[]{pszNCM, pszEx, pszTipo, pszNacionalFed, pszImportadoFed, pszEstadual, pszMun};
            int iRetorno = nf.fnConfLeiImposto(valor);

            log(16, "aCFConfLeiImposto_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfLeiImposto_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                log(16, "aCFConfLeiImposto_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Never passes the value to NFCe beyond the GerarXmlAuxiliar step. It only keeps it in the
     * static Utils.pszValorImpostoMemoria, replacing any earlier value.
     */
    public int aCFValorLeiImposto_NFCe(String pszValorImposto) throws TelleviaException {

        log(1, "aCFValorLeiImposto_NFCe(" + pszValorImposto + ")");

        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }
            nf.GerarXmlAuxiliar();

            // No parsing or checking happens here, so whatever string arrives, including an empty
            // one, is stored as is.
            Utils.pszValorImpostoMemoria = pszValorImposto;

        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFValorLeiImposto_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                log(16, "aCFValorLeiImposto_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
        // The success code is fixed at 1 here, not taken from an NFCe call as in the other
        // methods.
        log(16, "aCFValorLeiImposto_NFCe(1)");
        return 1;
    }

    /**
     * Forwards fourteen values, pszUsoFuturo included, to fnConfCombustivel in parameter order. No
     * Utils state is touched.
     */
    public int aCFConfCombustivel_NFCe(String pszcProdANP, String pszpMixGN, String pszCODIF, String pszqTemp, String pszUFCons, String pszqBCProd, String pszvAliqProd, String pszvCIDE, String psznBico, String psznBomba, String psznTanque, String pszvEncInicial, String pszvEncFinal, String pszUsoFuturo) throws TelleviaException {
        log(1, "aCFConfCombustivel_NFCe(" + pszcProdANP + ", " + pszpMixGN + ", " + pszCODIF + ", " + pszqTemp + ", " + pszUFCons + ", " + pszqBCProd + ", " + pszvAliqProd + ", " + pszvCIDE + ", " + psznBico + ", " + psznBomba + ", " + psznTanque + ", " + pszvEncInicial + ", " + pszvEncFinal + ", " + pszUsoFuturo + ")");

        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            String[] valor = new String[]{pszcProdANP, pszpMixGN, pszCODIF, pszqTemp, pszUFCons, pszqBCProd, pszvAliqProd, pszvCIDE, psznBico, psznBomba, psznTanque, pszvEncInicial, pszvEncFinal, pszUsoFuturo};
            int iRetorno = nf.fnConfCombustivel(valor);
            log(16, "aCFConfCombustivel_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfCombustivel_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                log(16, "aCFConfCombustivel_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Short form of aCFVenderCompleto_NFCe. It calls the same fnVenderCompletoNFCePersistencia but
     * has no NCM, CFOP or CEST parameters.
     */
    public int aCFVender_NFCe(String pszCargaTributaria, String pszQuantidade, String pszPrecoUnitario, String pszTipoDescAcresc, String pszValorDescAcresc, String pszCodigoItem, String pszUnidadeMedida, String pszDescricaoItem) throws TelleviaException {

        log(1, "aCFVender_NFCe(" + pszCargaTributaria + ", " + pszQuantidade + ", " + pszPrecoUnitario + ", " + pszTipoDescAcresc
                + ", " + pszValorDescAcresc + ", " + pszCodigoItem + ", " + pszUnidadeMedida + ", " + pszDescricaoItem + ")");

        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }
            nf.GerarXmlAuxiliar();

            // The two empty strings after pszCodigoItem sit where aCFVenderCompleto_NFCe passes
            // pszNCM and pszCFOP. The trailing empty string sits where it passes pszCEST.
            int iRetorno = nf.fnVenderCompletoNFCePersistencia(pszCargaTributaria, pszQuantidade, pszPrecoUnitario,
                    pszTipoDescAcresc, pszValorDescAcresc, pszCodigoItem, "", "", pszUnidadeMedida, pszDescricaoItem, "");
            log(16, "aCFVender_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFVender_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                log(16, "aCFVender_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Full item sale: all eleven arguments go straight to fnVenderCompletoNFCePersistencia in the
     * same order they are received.
     */
    public int aCFVenderCompleto_NFCe(String pszCargaTributaria, String pszQuantidade, String pszPrecoUnitario, String pszTipoDescAcresc, String pszValorDescAcresc, String pszCodigoItem, String pszNCM, String pszCFOP, String pszUnidadeMedida, String pszDescricaoItem, String pszCEST) throws TelleviaException {
        log(1, "aCFVenderCompleto_NFCe(" + pszCargaTributaria + ", " + pszQuantidade + ", " + pszPrecoUnitario + ", " + pszTipoDescAcresc + ", " + pszValorDescAcresc + ", " + pszCodigoItem + ", " + pszNCM + ", " + pszCFOP + ", " + pszUnidadeMedida + ", " + pszDescricaoItem + ", " + pszCEST + ")");

        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();

            int iRetorno = nf.fnVenderCompletoNFCePersistencia(pszCargaTributaria, pszQuantidade, pszPrecoUnitario,
                    pszTipoDescAcresc, pszValorDescAcresc, pszCodigoItem, pszNCM, pszCFOP, pszUnidadeMedida,
                    pszDescricaoItem, pszCEST);
            log(16, "aCFVenderCompleto_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFVenderCompleto_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                log(16, "aCFVenderCompleto_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Sells from a caller-built XML fragment handed to fnLerXmlVenda after ampersand escaping.
     */
    public int aCFVenderXml_NFCe(String pszTagEstrutura) throws TelleviaException {
        log(1, "aCFVenderXml_NFCe(" + pszTagEstrutura + ")");
        try {

            if (!iniciadoNFCe) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();

            String strTagEstrutura = pszTagEstrutura;
            // Every ampersand is escaped, with no check for existing entities. "A & B" becomes "A
            // &amp; B", and text already holding "&amp;" becomes "&amp;amp;". A null
            // pszTagEstrutura throws NullPointerException here, outside the TelleviaException
            // handling.
            if (pszTagEstrutura.contains("&")) {
                strTagEstrutura = pszTagEstrutura.replace("&", "&amp;");
            }
            int iRetorno = nf.fnLerXmlVenda(strTagEstrutura);
            log(16, "aCFVenderXml_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFVenderXml_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                log(16, "aCFVenderXml_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Cancels a whole item identified by its number string. The exit log records that number next
     * to the result code.
     */
    public int aCFCancelarItem_NFCe(String pszNumItem) throws TelleviaException {
        log(1, "aCFCancelarItem_NFCe(" + pszNumItem + ")");
        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();

            int iRetorno = nf.fnCancelarItemNFCePersistencia(pszNumItem);

            log(16, "aCFCancelarItem(" + iRetorno + ", Item cancelado: " + pszNumItem + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFCancelarItem(" + ex.getMessage() + ")");
                throw ex;
            } else {
                log(16, "aCFCancelarItem(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Cancels only pszQuant of item pszNumItem through fnCancelarItemParcialNFCePersistencia. Both
     * values are passed as strings without local parsing.
     */
    public int aCFCancelarItemParcial_NFCe(String pszNumItem, String pszQuant) {
        log(1, "aCFCancelarItemParcial_NFCe(" + pszNumItem + ", " + pszQuant + ")");
        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();

            int iRetorno = nf.fnCancelarItemParcialNFCePersistencia(pszNumItem, pszQuant);
            log(16, "aCFCancelarItemParcial_NFCe(" + iRetorno + ", Item cancelado parcialmente: " + pszNumItem + ")");

            return iRetorno;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFCancelarItemParcial_NFCe( " + ex.getMessage() + ")");
                throw ex;
            } else {
                log(16, "aCFCancelarItemParcial_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Shares fnCancelarDescAcresItemPersistencia with aCFCancelarAcrescimo_NFCe; the literal
     * DESCONTO is the only argument that differs.
     */
    public int aCFCancelarDescontoItem_NFCe(String pszNumeroItem) throws TelleviaException {
        log(1, "aCFCancelarDescontoItem_NFCe(" + pszNumeroItem + ")");
        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();

            int iRetorno = nf.fnCancelarDescAcresItemPersistencia(pszNumeroItem, "DESCONTO");
            log(16, "aCFCancelarDescontoItem_NFCe(" + iRetorno + ", Desconto cancelado no item " + pszNumeroItem + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFCancelarDescontoItem_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                log(16, "aCFCancelarDescontoItem_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Same call as aCFCancelarDescontoItem_NFCe with the literal ACRESCIMO in place of DESCONTO.
     */
    public int aCFCancelarAcrescimo_NFCe(String pszNumeroItem) throws TelleviaException {
        log(1, "aCFCancelarAcrescimo_NFCe(" + pszNumeroItem + ")");
        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();

            int iRetorno = nf.fnCancelarDescAcresItemPersistencia(pszNumeroItem, "ACRESCIMO");
            log(16, "aCFCancelarAcrescimo_NFCe(" + iRetorno + ", Acrescimo cancelado no item " + pszNumeroItem + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFCancelarAcrescimo_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                log(16, "aCFCancelarAcrescimo_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

}
