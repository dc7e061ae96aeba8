/*
 * Synchronizes this device's license and store configuration from the web service into the local
 * database. doLicense identifies the device by its MAC address or by a value derived from its
 * Android ID, finds the matching entry in the company's device list, and then finds the branch
 * whose code equals that device's store. It gathers fiscal, integration, layout and color settings
 * into local variables, then writes them all at once. Each stage sits in its own try block that
 * returns null on failure, so an error before the persistence block stops the run before this
 * method writes any settings. The credentials in DBAdapter.CONFIGS must be loaded first, since
 * every web call reads them, and they are reloaded after the exchange settings are saved.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.ConfigTabletPDV;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.ConfigLayoutJ;
import br.com.lorsavan.tabvarejo.webservicesJson.CoresPDVJ;
import br.com.lorsavan.tabvarejo.webservicesJson.DispositivosJ;
import br.com.lorsavan.tabvarejo.webservicesJson.FiliaisJ;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.File;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the license routine as a static method, so it runs with any Context and never needs an
 * instance of this activity.
 */
public class ActivityMain extends Activity{

    /**
     * Every exit returns null, including the normal end, so the caller learns nothing from the
     * result. The effect of a run is the rows written through DBAdapter, the downloaded images and
     * the log entries. ERRO_NO_LICENSE starts true and turns false only when a device entry
     * matches this device.
     */
    public static Exception doLicense(Context ctx){

        boolean ERRO_NO_LICENSE = true;

        String sMac, sMacNewValue;
        // Strips colons and uppercases so the MAC compares against device-list values; for
        // example, "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF". This runs outside any try, so a
        // failure here reaches the caller.
        sMac = Utils.getMacAddress(ctx).replace(":","");
        sMac = sMac.toUpperCase();
        // Android ID padded with zeros, 12 characters taken from position 4
        String sANDROID_ID = (Utils.getAndroidID(ctx).toUpperCase() + "000000000000").substring(4, 16);
        sMacNewValue = "";

        // These defaults are what gets persisted when no device or branch matches, because
        // updateLicencaTablet is called with these locals whatever the match result.
        int iLojaid = 0;
        int iRetaguarda = 0;
        String sLojaNome = "Loja Modelo";
        int iNfe = 0;
        String sNfce_serie = "";
        int iInfoShared = 0;



        String sTipoAmbiente = "";
        String sChaveNfse = "";
        String sChaveNfce = "";

        String sCNPJ,sIE,sIM,sEndereco,sEnderecoNumero,sBairro,sCidade,sEstado,sEmail,sTelefone;
        sCNPJ = sIE = sIM = sEndereco = sEnderecoNumero = sBairro = sCidade = sEstado = sEmail = sTelefone = "";

        String sCodCRT, sRazaoSocial, sIdToken, sTokenNFCE;
        sCodCRT = sRazaoSocial = sIdToken = sTokenNFCE = "";

        int iCodigoMunicipio = 0;
        int iCodigoUF = 0;

        int iRedeCard = 0;
        int iModuloFood = 0;
        String sCelulaConsumo = "";

        int iSat = 0;
        String sSerieSat = "";
        String sMarcaSat = "NENHUM";
        String sCodSegSat = "";
        String sChaveACSat = "";
        int iBackupSat = 0;

        int iNfse = 0;
        String sNfse_serie = "";

        String sCorBtnCad,sCorBtnCfg,sCorBtnCon,sCorBtnSup,sCorBtnSan,sCorBtnVen,sCorBtnEnc,
                sCorBtnRel,sCorBtnSai;
        sCorBtnCad = sCorBtnCfg = sCorBtnCon = sCorBtnSup = sCorBtnSan = sCorBtnVen = sCorBtnEnc =
                sCorBtnRel = sCorBtnSai = "";

        String sCabecEstend = "";
        String sRodapeEstend = "";
        int iLocalImpostos = 1;

        String sDispositivoNome = "";



        String sNFE_homologacao, sNFE_producao, sChave_homologacao, sChave_producao, sTokenValidador  ;
        sNFE_homologacao = sNFE_producao = sChave_homologacao = sChave_producao = sTokenValidador = "";

        int iModulo_delivery = 0;
        double dTaxaDeliveryPadrao = 0d;
        String sCep = "";
        int iTimeout_CTG = 0;
        int iVlrMaxComIdentificacao = 10000;
        int iVlrMaxSemIdentificacao = 10000;
        int iTimeZone = 24;


        int isIFood = 0;
        long lMerchandoId = 0l;
        int iFormapagtoIfood = 0;
        int iUsuarioPdvIfood = 0;

        String sSiclos_control_id = "";
        String sSiclos_Establishment = "";

        String sIntegracoes = "";
        String sFormaPagtoParceiro = "";

        String sIpCompartilhador = "";

        int isHits = 0;
        int isPartialPaymentAllow = 0;
        int iPontoVendaId = 0;
        int isNfceWeb = 0;

        int iAutoAtendimento = 0;
        String sTagAddition = "";

        int isAutoCloseOrderEnabled = 0;

        int isSplitPayEnable = 0;

        int isMergeOrderEnable = 0;

        // Kept when the branch supplies no expiry. It is already in the same eight-digit form that
        // the trimmed branch value takes.
        String sCertDtaVencimento = "19000101";

        int isAdditionTaxStandard = 1;

        int isSeatNumberEnable = 0;
        String sSeatNumberDescription ="P";
        int isDiscountInFeesEnable = 1;
        int isLoyaltyEnable = 0;

        int isRepiqueEnable = 0;

        int isLabelPrinterEnable = 0;

        int isByPassDocSat = 0;

        String detailPrintCloseCashier;
        detailPrintCloseCashier="";

        String sAdditionTaxProductData = "";

        int posProfileId = 0;

        int isPrintTaxDiscountFiscaDoc = 1;

        int isFiscalPaymentIntegration = 0;

        // Stays null when no branch matches, and null is then passed on to updateLicencaTablet
        // unchanged.
        Boolean correcaoErrosFiscais=null;
        int isForceSelfCheckoutIdentification=0;
        int isEnableRTTags=0;

        String issuerFiscalDoc = "BRIRELOR";

        // These are assigned inside try blocks. A later stage reaches them only after the
        // assigning block completed, because a failure there returns.
        ConfigLayoutJ configlayoutjloja;

        DBAdapter mDB;
        DispositivosJ[] dispositivosj;
        FiliaisJ[] filiaisj;
        CoresPDVJ[] corespdvj;
        ConfigTabletPDV configTabletPDVj;
        try
        {
            // getConfigs fills the static DBAdapter.CONFIGS with the company id, store id and
            // web-service password, which every web call below reads, so it must run first.
            mDB = new DBAdapter(ctx);
            mDB.open();
            mDB.getConfigs();

            // Both lists are fetched with the company credentials and drive the matching below. A
            // failure opening the database or fetching either list ends the run before anything is
            // written.
            dispositivosj = WebServiceJson.getDispositivos(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());
            filiaisj = WebServiceJson.listaFiliais(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());
        }
        catch (Exception e)
        {
            return null;
        }

        try
        {
            // Only the operator cash-closing detail is taken from this response. On failure
            // detailPrintCloseCashier stays empty and the run continues after logging; it ends
            // only if writing the log itself fails.
            configTabletPDVj = WebServiceJson.getConfigTabletPDV(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());
            detailPrintCloseCashier = configTabletPDVj.getFechamentoOperador();
        }
        catch (Exception e){
            try{
                Utils.createLogFile("Erro ao obter configTabletPDV parametros");
            }
            catch (Exception e2){
                return null;
            }
        }

        try
        {
            // Layout and colors are fetched with the store id loaded from CONFIGS at the start,
            // not with the store found in the device list below.
            configlayoutjloja = WebServiceJson.getConfigLayoutLoja(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());
            corespdvj = configlayoutjloja.getCoresPDV();

            // Each entry is checked against both identifiers and the loop never breaks, so a later
            // match overwrites an earlier one. If one entry matches both, the Android ID branch
            // runs second and sMacNewValue ends as that value. sMacNewValue is passed first to
            // updateLicencaTablet.
            for(int i=0;i<dispositivosj.length;i++) {
                if (sMac.equals(dispositivosj[i].getMac())) {
                    sMacNewValue = sMac;
                    iLojaid = dispositivosj[i].getLoja();
                    sLojaNome = dispositivosj[i].getLojanome();
                    // Boolean flags from the service are kept as 1 or 0 integers, the form
                    // updateLicencaTablet takes.
                    iRetaguarda = dispositivosj[i].isRetaguarda()?1:0;
                    iNfe = dispositivosj[i].isNfe()?1:0;
                    sNfce_serie = "" + dispositivosj[i].getSerie();
                    iInfoShared = dispositivosj[i].isInfocompartilhada()?1:0;
                    sTipoAmbiente = dispositivosj[i].getTipoambiente();
                    sChaveNfse = dispositivosj[i].getChavenfse();
                    sChaveNfce = dispositivosj[i].getChavenfce();
                    iRedeCard = dispositivosj[i].isClienterede() ? 1 : 0;
                    iModuloFood = dispositivosj[i].isModulofood() ? 1 : 0;
                    sCelulaConsumo = dispositivosj[i].getCelulaconsumo();

                    iSat = dispositivosj[i].isSat()?1:0;
                    sSerieSat = "" + dispositivosj[i].getSeriesat();
                    sMarcaSat = dispositivosj[i].getMarcasat();
                    sCodSegSat = dispositivosj[i].getCodsegsat();
                    sChaveACSat = dispositivosj[i].getChaveacsat();
                    iBackupSat = dispositivosj[i].isBackupSat()?1:0;

                    iNfse = dispositivosj[i].isNfse()?1:0;
                    sNfse_serie = "" + dispositivosj[i].getSerienfse();

                    sDispositivoNome = "" + dispositivosj[i].getNome();

                    isIFood = dispositivosj[i].isIfood()?1:0;
                    isNfceWeb = dispositivosj[i].isNfce_web()?1:0;
                    iAutoAtendimento = dispositivosj[i].getAutoatendimento();

                    sSiclos_control_id = dispositivosj[i].getSiclos_control_id();

                    sIpCompartilhador = dispositivosj[i].getIplocal();

                    iPontoVendaId = dispositivosj[i].getCodpontovenda();

                    posProfileId = dispositivosj[i].getCodPerfil();

                    ERRO_NO_LICENSE = false;
                }
                // Copies the same fields as the MAC branch, for entries registered under the
                // Android-ID-derived value. The two blocks must stay in step when a field is
                // added.
                if (sANDROID_ID.equals(dispositivosj[i].getMac())) {
                    sMacNewValue = sANDROID_ID;
                    iLojaid = dispositivosj[i].getLoja();
                    sLojaNome = dispositivosj[i].getLojanome();
                    iRetaguarda = dispositivosj[i].isRetaguarda()?1:0;
                    iNfe = dispositivosj[i].isNfe() ? 1 : 0;
                    sNfce_serie = "" + dispositivosj[i].getSerie();
                    iInfoShared = dispositivosj[i].isInfocompartilhada()?1:0;
                    sTipoAmbiente = dispositivosj[i].getTipoambiente();
                    sChaveNfse = dispositivosj[i].getChavenfse();
                    sChaveNfce = dispositivosj[i].getChavenfce();
                    iRedeCard = dispositivosj[i].isClienterede() ? 1 : 0;
                    iModuloFood = dispositivosj[i].isModulofood() ? 1 : 0;
                    sCelulaConsumo = dispositivosj[i].getCelulaconsumo();

                    iSat = dispositivosj[i].isSat()?1:0;
                    sSerieSat = "" + dispositivosj[i].getSeriesat();
                    sMarcaSat = dispositivosj[i].getMarcasat();
                    sCodSegSat = dispositivosj[i].getCodsegsat();
                    sChaveACSat = dispositivosj[i].getChaveacsat();
                    iBackupSat = dispositivosj[i].isBackupSat()?1:0;

                    iNfse = dispositivosj[i].isNfse()?1:0;
                    sNfse_serie = "" + dispositivosj[i].getSerienfse();

                    sDispositivoNome = "" + dispositivosj[i].getNome();

                    isIFood = dispositivosj[i].isIfood()?1:0;

                    iAutoAtendimento = dispositivosj[i].getAutoatendimento();

                    isNfceWeb = dispositivosj[i].isNfce_web()?1:0;

                    sSiclos_control_id = dispositivosj[i].getSiclos_control_id();

                    sIpCompartilhador = dispositivosj[i].getIplocal();

                    iPontoVendaId = dispositivosj[i].getCodpontovenda();

                    posProfileId = dispositivosj[i].getCodPerfil();

                    ERRO_NO_LICENSE = false;
                }

            }
        }
        catch (Exception e){
            // A null device or color list, or a failing layout call, ends the run here.
            return null;
        }

        try
        {
            for(int i=0;i<filiaisj.length;i++) {
                // Requires a device match. Without one, ERRO_NO_LICENSE skips every branch and the
                // branch fields keep their defaults.
                if (filiaisj[i].getCodigo() == iLojaid && !ERRO_NO_LICENSE) {
                    int iCodFilial = filiaisj[i].getCodigo();
                    sCNPJ = filiaisj[i].getCnpj();
                    sIE = filiaisj[i].getIestadual();
                    sIM = filiaisj[i].getInc_municipal();
                    sEndereco = filiaisj[i].getEnder();
                    sEnderecoNumero = filiaisj[i].getNumeroendereco();
                    sBairro = filiaisj[i].getBairro();
                    sCidade = filiaisj[i].getCidade();
                    sEstado = filiaisj[i].getEstado();
                    sEmail = filiaisj[i].getEmail();
                    sTelefone = filiaisj[i].getTelefone();
                    iCodigoMunicipio = filiaisj[i].getCodigomunicipio();
                    sCodCRT = filiaisj[i].getCodcrt();
                    iCodigoUF = filiaisj[i].getNumerouf();
                    sRazaoSocial = filiaisj[i].getRazaosocial();
                    sCabecEstend = filiaisj[i].getCabecNota();
                    sRodapeEstend = filiaisj[i].getRodapeNota();
                    iLocalImpostos = filiaisj[i].getLocalImpostos();

                    // The token pair follows the branch environment text. Any other text leaves
                    // both tokens empty, and a null environment throws, which ends the run at the
                    // catch below.
                    if(filiaisj[i].getTipoambiente().equals("Homologação")){
                        sIdToken = filiaisj[i].getIdtokenH();
                        sTokenNFCE = filiaisj[i].getTokenH();
                    }
                    else if(filiaisj[i].getTipoambiente().equals("Produção")){
                        sIdToken = filiaisj[i].getIdtokenP();
                        sTokenNFCE = filiaisj[i].getTokenP();
                    }

                    /*SE SAT NAO PEGOU A CHAVE DO DISPOSITIVO USA A DA FILIAL*/
                    if(sChaveACSat.equals(""))
                    {
                        sChaveACSat = filiaisj[i].getChaveac();
                    }

                    sNFE_homologacao = filiaisj[i].getNFE_homologacao();
                    sNFE_producao = filiaisj[i].getNFE_producao();
                    sChave_homologacao = filiaisj[i].getURLQrCodeHomologacao();
                    sChave_producao = filiaisj[i].getURLQrCodeProducao();
                    sTokenValidador = filiaisj[i].getTokenValidador();
                    iModulo_delivery = filiaisj[i].isModulodelivery()?1:0;
                    dTaxaDeliveryPadrao = filiaisj[i].getTaxapadraodelivery();
                    sCep = filiaisj[i].getCep();
                    iTimeout_CTG = filiaisj[i].getTimeout_CTG();
                    iVlrMaxComIdentificacao = filiaisj[i].getVlrMaxComIdentificacao();
                    iVlrMaxSemIdentificacao = filiaisj[i].getVlrMaxSemIdentificacao();
                    iTimeZone = filiaisj[i].getTimeZone();

                    lMerchandoId = filiaisj[i].getMerchantId();
                    iFormapagtoIfood = filiaisj[i].getFormaPagamentoIfood();
                    iUsuarioPdvIfood = filiaisj[i].getUsuarioPDVIfood();

                    sSiclos_Establishment = filiaisj[i].getSiclos_Establishment();

                    // sIntegracoes keeps the raw Gson serialization of the branch integrations.
                    // The loop below builds a second, enriched array for sFormaPagtoParceiro.
                    Gson gson = new GsonBuilder().create();
                    sIntegracoes = gson.toJson(filiaisj[i].getIntegracoes());


                    FiliaisJ.integracoes[] filialIntegracoes;
                    filialIntegracoes = filiaisj[i].getIntegracoes();
                    JSONArray ja = new JSONArray();
                    for (int j = 0; j < filialIntegracoes.length; j++){
                        // Makes one web call per integration, keyed by the partner company code.
                        // The response must be JSON array text, or the JSONArray constructor
                        // throws and the outer catch ends the run; a null integration list also
                        // ends it.
                        String sformapagtoparceiroJ =WebServiceJson.getFormaPagtoPDV_ParceiroJ(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(),filialIntegracoes[j].getCodempresaparceira());
                        JSONObject jo = new JSONObject();
                        jo.put("codempresaparceira",filialIntegracoes[j].getCodempresaparceira());
                        jo.put("enabled",filialIntegracoes[j].isEnabled());
                        jo.put("MerchantId",filialIntegracoes[j].getMerchantId());
                        jo.put("FormaPagamento",filialIntegracoes[j].getFormaPagamento());
                        jo.put("UsuarioPDV",filialIntegracoes[j].getUsuarioPDV());
                        jo.put("formaPagto",new JSONArray(sformapagtoparceiroJ));
                        jo.put("ValidaModificador",filialIntegracoes[j].isValidaModificador());
                        ja.put(jo);
                    }

                    Log.d("Json FormaPagtoParceiroPDV", "Json FormaPagtoParceiroPDV " + ja.toString());
                    // Stored as text: an array with one object per integration, in branch order,
                    // each carrying its partner payment forms under formaPagto.
                    sFormaPagtoParceiro = ja.toString();


                    String[] imgAutoAtendimento = filiaisj[i].getImgAutoAtendimento();
                    // Self-service images are downloaded only when the stored auto-service setting
                    // is non-zero. A failure in any download is logged, and the remaining branch
                    // settings still load.
                    if(DBAdapter.CONFIGS.get_cfg_auto_servico() == 0 ) {
                        Log.d("Utils.imageDownloadSavewPath Skipped", "Utils.imageDownloadSavewPath Skipped");
                    }
                    else
                    {
                        try {
                            for (int k = 0; k < imgAutoAtendimento.length; k++) {
                                File pathRoot = new File(Environment.getExternalStorageDirectory() + File.separator);
                                String sPath = Environment.getExternalStorageDirectory()  + File.separator + "Tab" + File.separator + "Imagens" + File.separator;
                                File path = new File(sPath);
                                // Files are named by index with two digits; for example, k = 3
                                // gives "screensaver03.jpg", and k = 100 gives
                                // "screensaver100.jpg".
                                Utils.imageDownloadSavewPath(imgAutoAtendimento[k], "screensaver" + String.format("%02d", k) + ".jpg",path);
                            }
                        }
                        catch (Exception e){
                            Log.e("LicencaTabletTaskJ","LicencaTabletTaskJ "+e.getMessage());
                        }
                    }

                    isHits = filiaisj[i].isHits()?1:0;
                    isPartialPaymentAllow = filiaisj[i].isRecebimentoParcial()?1:0;
                    // Quotes, commas and semicolons are removed; for example, "Taxa, serv;"
                    // becomes "Taxa serv". A null label throws and ends the run.
                    sTagAddition = filiaisj[i].getLabelAcrescimos().replace("'","").replace(",","").replace(";","");
                    isAutoCloseOrderEnabled = filiaisj[i].isEncerramentoAutomatico()?1:0;
                    isSplitPayEnable = filiaisj[i].isDivisaoCupomFiscal()?1:0;
                    isMergeOrderEnable = filiaisj[i].isJuntaficha()?1:0;

                    try{
                        // If the getter throws, the default stays. If it returns null or fewer
                        // than 10 characters, the inner catch keeps that value unchanged, null
                        // included. A value shaped YYYY-MM-DD followed by a time becomes YYYYMMDD.
                        sCertDtaVencimento = filiaisj[i].getCertDtaVencimento();
                        try {
                            sCertDtaVencimento = sCertDtaVencimento.substring(0,10).replace("-","");
                        }catch (Exception e){/*Erro ao converter dta*/}
                    }catch (Exception e){/*Erro ao obter config da filial*/}
                    isAdditionTaxStandard = filiaisj[i].isAcrescimoPadrao()?1:0;
                    isSeatNumberEnable = filiaisj[i].isPedeLugarMesa()?1:0;
                    // Concatenating with an empty string turns a null label into the text "null"
                    // before accents are removed.
                    sSeatNumberDescription = Utils.removeAccents(""+filiaisj[i].getLabelLugarMesa());
                    isDiscountInFeesEnable = filiaisj[i].isDescontoIncideAcrescimo()?1:0;
                    isLoyaltyEnable = filiaisj[i].isFidelidade()?1:0;
                    isRepiqueEnable = filiaisj[i].isPermiteRepique()?1:0;
                    isLabelPrinterEnable = filiaisj[i].isEtiquetaproducao()?1:0;
                    isByPassDocSat = filiaisj[i].isByPassDocSat()?1:0;
                    isPrintTaxDiscountFiscaDoc =  filiaisj[i].isExibeAcrescimoDescontoCupomFiscal()?1:0;
                    isFiscalPaymentIntegration = filiaisj[i].isMeioPagamentoNFCe()?1:0;
                    correcaoErrosFiscais = filiaisj[i].getCorrecaoErrosFiscais();
                    isForceSelfCheckoutIdentification = filiaisj[i].isIdentificacaoObrigatoriaAutoAtendimento()?1:0;
                    isEnableRTTags = filiaisj[i].isHabilitatagsReformaTributaria()?1:0;
                    issuerFiscalDoc = filiaisj[i].getResponsavelEmissaoNFCe();
                }
            }
        }
        catch (Exception e)
        {
            return null;
        }

        try
        {
            for(int i=0;i<corespdvj.length;i++)
            {
                // Each color entry is matched by keywords in its uppercased name and may set
                // several buttons; when several entries match one keyword, the last wins.
                // Backgrounds are uppercased and lose '#', so "#ff8800" becomes "FF8800". A null
                // name or background ends the run.
                if(corespdvj[i].getNome().toUpperCase().contains("CADASTRO")){sCorBtnCad = corespdvj[i].getBackground().toUpperCase().replaceAll("#","");}
                if(corespdvj[i].getNome().toUpperCase().contains("CONFIGURA")){sCorBtnCfg = corespdvj[i].getBackground().toUpperCase().replaceAll("#","");}
                if(corespdvj[i].getNome().toUpperCase().contains("CONSULTA")){sCorBtnCon = corespdvj[i].getBackground().toUpperCase().replaceAll("#","");}
                if(corespdvj[i].getNome().toUpperCase().contains("FUNDO")){sCorBtnSup = corespdvj[i].getBackground().toUpperCase().replaceAll("#","");}
                if(corespdvj[i].getNome().toUpperCase().contains("SANGRIA")){sCorBtnSan = corespdvj[i].getBackground().toUpperCase().replaceAll("#","");}
                if(corespdvj[i].getNome().toUpperCase().contains("VENDA")){sCorBtnVen = corespdvj[i].getBackground().toUpperCase().replaceAll("#","");}
                if(corespdvj[i].getNome().toUpperCase().contains("ENCERRA")){sCorBtnEnc = corespdvj[i].getBackground().toUpperCase().replaceAll("#","");}
                if(corespdvj[i].getNome().toUpperCase().contains("RELATORIO")){sCorBtnRel = corespdvj[i].getBackground().toUpperCase().replaceAll("#","");}
                if(corespdvj[i].getNome().toUpperCase().contains("SAIR")){sCorBtnSai = corespdvj[i].getBackground().toUpperCase().replaceAll("#","");}
            }

            // Product-specific addition data is fetched only when the branch does not use the
            // standard addition. The third argument is true for any listed terminal type or when
            // isAndroidHigherLolliPop is true, and any failure leaves the data empty.
            if(isAdditionTaxStandard == 0) {
                try {
                    sAdditionTaxProductData = WebServiceJson.getProdutoAcrescimo(DBAdapter.CONFIGS.get_cfg_empresa_id(),
                            DBAdapter.CONFIGS.get_cfg_loja_id(),
                            Utils.isBelvinoTerminal() || Utils.isIngenicoTerminal() ||
                                    Utils.isSunMiP2Terminal() || Utils.isAlvonia700xTerminal() ||
                                    Utils.isAndroidHigherLolliPop() || Utils.isNewlandTerminal()
                                    || Utils.isAlvonia720Terminal() || Utils.isPositivoL3L4Terminal() ||
                                    Utils.isNewland950SeriesTerminal());
                } catch (Exception e) {}
            }
        }
        catch (Exception e)
        {
            return null;
        }


        try {

            // The arguments are positional and many share a type, so a swapped pair still compiles
            // and stores the wrong values; keep the order of the method's parameter list. This
            // runs even with no device match, writing the defaults and an empty identifier.
            mDB.updateLicencaTablet(sMacNewValue,iLojaid,sLojaNome,
                    iRetaguarda,iNfe,sNfce_serie,iInfoShared,sTipoAmbiente, sChaveNfse,
                    sChaveNfce,sCNPJ,sIE,sIM,sEndereco,sBairro,sCidade,sEstado,sEmail,
                    iCodigoMunicipio,sCodCRT,iCodigoUF,sRazaoSocial, sIdToken, sTokenNFCE,
                    iRedeCard,iModuloFood,sCelulaConsumo,
                    iSat,sMarcaSat,sSerieSat,sCodSegSat,sChaveACSat,
                    iNfse, sNfse_serie, iBackupSat,sCabecEstend, sRodapeEstend, iLocalImpostos,
                    sDispositivoNome, sEnderecoNumero, sNFE_homologacao, sNFE_producao,
                    sChave_homologacao, sChave_producao, sTokenValidador, iModulo_delivery,
                    dTaxaDeliveryPadrao,sCep,iTimeout_CTG, iVlrMaxComIdentificacao,
                    iVlrMaxSemIdentificacao, iTimeZone, isIFood,lMerchandoId,iFormapagtoIfood,
                    iUsuarioPdvIfood,sTelefone, sSiclos_Establishment, sSiclos_control_id,sIntegracoes,
                    sFormaPagtoParceiro,sIpCompartilhador,isHits,iPontoVendaId,isNfceWeb,iAutoAtendimento,
                    isPartialPaymentAllow, sTagAddition, isAutoCloseOrderEnabled, isSplitPayEnable,
                    isMergeOrderEnable, sCertDtaVencimento, isAdditionTaxStandard, sAdditionTaxProductData,
                    isSeatNumberEnable,sSeatNumberDescription,isDiscountInFeesEnable, isLoyaltyEnable,
                    isRepiqueEnable, isLabelPrinterEnable, isByPassDocSat,detailPrintCloseCashier,posProfileId,
                    isPrintTaxDiscountFiscaDoc,isFiscalPaymentIntegration, correcaoErrosFiscais,isForceSelfCheckoutIdentification,isEnableRTTags, issuerFiscalDoc);

            // OEM branding comes from the store layout fetched earlier. A null layout would
            // already have ended the run when its colors were read.
            mDB.updateLicencaOEM(configlayoutjloja.getCodigo(),configlayoutjloja.getLogoHome(),configlayoutjloja.getCor(),configlayoutjloja.getNomePDV(),
                    configlayoutjloja.getNomeCloud(),configlayoutjloja.getTermoAdesao(),configlayoutjloja.getAvisos(),configlayoutjloja.getInstrucoes(),
                    configlayoutjloja.getCodRef(),configlayoutjloja.getLogoPDV(),configlayoutjloja.getIcone(),configlayoutjloja.getNomeAplicativo(),
                    configlayoutjloja.getLogoTablet(),configlayoutjloja.getFoneComercial(),configlayoutjloja.getFoneSuporte(),configlayoutjloja.getEmail(),
                    configlayoutjloja.getSkype(),configlayoutjloja.getSite(),configlayoutjloja.getImgCabecCupom());

            String sJsonLayoutMetadado = "";
            try
            {
                Gson gson = new GsonBuilder().create();
                // The full color list is also kept as JSON. If serialization fails, an empty
                // string is stored and the button colors are still written.
                sJsonLayoutMetadado = gson.toJson(corespdvj);
            }catch (Exception e){}
            mDB.updateConfigCoresPDV(sCorBtnCad,sCorBtnCfg,sCorBtnCon,sCorBtnSup,sCorBtnSan,sCorBtnVen,
                    sCorBtnEnc,sCorBtnRel,sCorBtnSai, sJsonLayoutMetadado);

            // Images are taken from URLs read from DBAdapter.CONFIGS and saved under fixed names.
            // createSmallBrandLogo runs after the three logos in its own try, so its failure does
            // not stop the icon and brand downloads.
            Utils.imageDownloadSave(DBAdapter.CONFIGS.get_cfg_oem_logo_pdv(),"logoPDV.png");
            Utils.imageDownloadSave(DBAdapter.CONFIGS.get_cfg_oem_logo_home(),"logoHome.png");
            Utils.imageDownloadSave(DBAdapter.CONFIGS.get_cfg_oem_logo_tablet(),"logoTablet.png");
            try{Utils.createSmallBrandLogo();}catch (Exception e){}
            Utils.imageDownloadSave(DBAdapter.CONFIGS.get_cfg_oem_icone(),"icone.png");
            Utils.imageDownloadSave(DBAdapter.CONFIGS.get_cfg_logo_marca(),"logoMarca.png");
            // Any failure in the downloads or in the phone stamp reaches the outer catch and
            // returns, skipping the exchange and NFCe steps that follow.
            Utils.doStampPhoneLogo(configlayoutjloja.isIsUnidade(),configlayoutjloja.getFoneComercial(), ctx);

            try {
                int iUnidade = configlayoutjloja.isIsUnidade() ? 1 : 0;
                // Sets the unit flag to 1 or 0 through raw SQL; an error here is only logged.
                mDB.execSQLCRUD("update configuracao set cfg_is_unidade = " + iUnidade);
            }catch (Exception e){
                Log.e("ActivityMain doLicense","ActivityMain doLicense error :" +e.getMessage());
            }

        }
        catch (Exception e)
        {
            return null;
        }


        try {
            try {
                // Exchange-policy failures are swallowed by the inner catch, so they do not stop
                // the NFCe step. getConfigs then reloads CONFIGS, so the NFCe check reads values
                // stored by this run; a failure before the reload keeps the values loaded at the
                // start.
                int iDias = WebServiceJson.getdiastroca(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());
                String sMensagemDevolucao = WebServiceJson.getmsgtroca(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());
                mDB.updateCfgDevolucao(iDias, sMensagemDevolucao);
                mDB.getConfigs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            return null;
        }

        try {
            try {
                // Runs only when NFCe is enabled. The series text is parsed as an integer, so an
                // empty or non-numeric series throws and is logged like a web failure. The
                // returned number is written to cfg_nfce_nu_inicial.
                if (DBAdapter.CONFIGS.get_cfg_nfce() == 1) {
                    int ilastFiscalDocNumber = WebServiceJson.getNumeroNFE(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), Integer.parseInt(DBAdapter.CONFIGS.get_cfg_serie_nfce()), DBAdapter.CONFIGS.get_cfg_senha_ws());
                    mDB.execSQLCRUD("update configuracao set cfg_nfce_nu_inicial = " + ilastFiscalDocNumber);
                }
            }catch (Exception e){
                e.printStackTrace();
                Utils.createLogFile("Falha ao recuperar ultimo n. NFCe emitida: Erro:" + e.getMessage());
            }

            // Clears the static upgrade flag on BackGroundTask once the settings are refreshed,
            // then logs the update. An exception here returns null like every other exit.
            new BackGroundTask();
            BackGroundTask.setHasLicencaUpgrade(false);
            Utils.createLogFile("Lic. Update");
        }catch (Exception e){
            return null;
        }

        return null;
    }
}
