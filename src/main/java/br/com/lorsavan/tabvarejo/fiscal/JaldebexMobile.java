/*
 * Collects the data of one sale through a series of calls, sends it as a CFe XML document with
 * SATFunctions and, on success, writes the returned XML through Utils.gravaXML. Settings arrive as
 * tag/value pairs in RegAlterarValor_NFCe. For each item, the aCFConf methods set tax flags, which
 * aCFVenderCompleto_NFCe turns into a det element and then clears. aCFAbrir_NFCe builds dest,
 * aCFTotalizar_NFCe builds total, aCFEfetuarPagamento_NFCe records payments, and tCFEncerrar_NFCe
 * joins the fragments and sends them. The fragments and the item and payment lists are static, so
 * every instance shares one sale in progress.
 */
package br.com.lorsavan.tabvarejo.fiscal;

import android.content.Context;
import android.util.Log;

import br.com.lorsavan.tabvarejo.acessorios.SATFunctions;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.fiscal.migrate.Parametro;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.net.util.Base64;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds settings and tax choices per instance, but the XML fragments, item list and payment list
 * below are static. Two instances in use at the same time write into the same sale document.
 */
public class JaldebexMobile {

    private static final int OUTRO = 0;
    /**
     * Written into the versaoDadosEnt attribute of each sale document built by tCFEncerrar_NFCe.
     * Because the field is public and static, changing it affects all instances.
     */
    public static String sversaoDadosEnt = "0.08";
    public static int numInstances = 1;
    private static boolean isSatNativo = false;

    /**
     * Hold the item tax estimates and payments of the sale in progress, shared by all instances.
     * inicializar replaces both lists and a successful tCFEncerrar_NFCe clears them. Item
     * numbering and the vCFeLei12741 total rely on the lists starting empty for each sale.
     */
    private static List<ValoresItensNota> lstValoresItensNota = new ArrayList<>();
    private static List<ValoresPagamentosNota> lstValoresPagamentosNota = new ArrayList<>();

    private Map<String, String> mpConstFramework;

    private int dispatchEnvio = 20000;
    private int dispatchResposta = 20000;
    private int dispatchParametro = 30000;

    private boolean blFlagAplicaComunicacao = false;

    private boolean iniciadoNFCe = false;
    private boolean iniciadoSAT = false;
    private boolean contingenciaOnline = false;
    private boolean contingenciaOffline = false;
    private int iTimeout = 10000;

    private DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
    private DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

    private StringBuilder empPK_Nfce, empCK_Nfce, empCO_Nfce, nomeImpressora_Nfce;
    private StringBuilder tipoAmbiente_Nfce;

    /**
     * Passed to SATFunctions when a sale or cancellation is sent. It is null for instances created
     * through the inicializar overloads that take no Context.
     */
    private Context context;

    private String TAG = "FiscalMobile";

    // TAGs do NFCe

    private String sTagCfgImpressora = "";
    /**
     * This field and the other sTagCfg fields through sTagCfgConcentrador are filled only by
     * RegAlterarValor_NFCe. They keep their values across sales until they are set again.
     */
    private String sTagCfgAjustarValorFPgto = "";
    private String sTagCfgNumeracaoAutomatica = "";
    private String sTagCfgImpressaoCompleta = "";
    private String sTagCfgAvisoContingencia = "";

    private String sTagCfgArredondarTruncar = "";
    private String sTagCfgEmitCRT = "";
    private String sTagCfgHabilitarSAT = "";
    private String sTagCfgLeidoImpostoHabilitar = "";
    private String sTagCfgEmpPK = "";
    private String sTagCfgEmpCK = "";
    private String sTagCfgEmitCNPJ = "";
    private String sTagCfgEmitIE = "";
    private String sTagCfgEnviarXML = "";
    /**
     * Compared as a string. aCFAbrir_NFCe replaces the consumer name for any value other than "1",
     * including the empty default. aCFVenderCompleto_NFCe puts its notice on the first item only
     * when the value is "2".
     */
    private String sTagCfgTipoAmbiente = "";
    private String sTagCfgmarcaSAT = "";
    /**
     * Passed as the activation code to both SATFunctions calls.
     */
    private String sTagCfgcodigoDeAtivacao = "";
    /**
     * Together with sTagCfgIdentificacao_Cfe_signAC, fills the ide element of both the sale
     * document and the cancellation document.
     */
    private String sTagCfgIdentificacao_Cfe_CNPJ = "";

    private String sTagCfgIdentificacao_Cfe_numeroCaixa = "";
    private String sTagCfgIdentificacao_Cfe_signAC = "";
    private String sTagCfgProdindRegra = "";
    /**
     * Only the exact text "1" makes the SATFunctions calls receive true.
     */
    private String sTagCfgConcentrador = "";

    /**
     * aCFAbrir_NFCe sets this with separators removed, and aCFIdentificarConsumidor_NFCe sets it
     * as given. Only aCFAbrir_NFCe turns it into the dest element.
     */
    private String sTagCPF_CNPJ = "";
    private String sTagConsumidorFinal = "";
    private String sTagConsumidorEmail = "";
    /**
     * Set by aCFConfLeiImposto_NFCe. Unlike the tax flags below, these rates are not cleared after
     * an item, so they apply to each later item until the next call.
     */
    private String sTagCfgLeiImpostoNCM = "";
    private String sTagCfgLeiImpostoEx = "";
    private String sTagCfgLeiImpostoTipo = "";
    private double dTagCfgLeiImpostoNacionalFed = 0;
    private double dTagCfgLeiImpostoImportadoFed = 0;
    private double dTagCfgLeiImpostoEstadual = 0;
    private double dTagCfgLeiImpostoMun = 0;
    private double dTagCfgLeiImpostovCFeLei12741 = 0;
    private String sTagCfgImpostoSimplesOrigem = "";
    private String sTagCfgImpostoSimplesCSOSN = "";
    /**
     * The isImposto flags choose which ICMS, PIS and COFINS groups the next item gets. Each
     * aCFConf method sets one of them. aCFVenderCompleto_NFCe resets all of them to false after
     * building the item, so each item needs its own configuration calls.
     */
    private boolean isImpostoCSOSN102 = false;
    private String sTagCfgImpostoNormalOrigem = "";
    private String sTagCfgImpostoNormalCST = "";
    /**
     * Shared by aCFConfICMS00_NFCe and aCFConfICMS20_NFCe. It is written as pICMS with two
     * decimals, so 18 becomes 18.00.
     */
    private double dTagCfgIcmsPercentual = 0;

    private boolean isImpostoICMS00 = false;
    private String sTagCfgImpostoICMSDeson = "";
    private String sTagCfgImpostoICMSMotDesICMS = "";
    private boolean isImpostoICMS40 = false;
    private String sTagCfgPisAliquotaCST = "";
    private double dTagCfgPisAliquotapPIS = 0;
    private boolean isImpostoPisAliquota = false;
    private String sTagCfgPisNTCST = "";
    private boolean isImpostoPisNT = false;
    private String sTagCfgPisSn_SATCST = "";
    private boolean isImpostoPisSn_SAT = false;
    private String sTagCfgPisOutr_NFCeCST = "";
    private double dTagCfgPisOutr_NFCepPIS = 0;
    private double dTagCfgPisOutr_NFCevAliqProd = 0;
    private boolean isImpostoPisOutr_NFCe = false;
    private String sTagCfgCofinsAliquotaCST = "";
    private double dTagCfgCofinsAliquotapCOFINS = 0;
    private boolean isImpostoCofinsAliquota = false;
    private String sTagCfgCofinsNTCST = "";
    private boolean isImpostoCofinsNT = false;
    private String sTagCfgCofinsSn_SATCST = "";
    private boolean isImpostoCofinsSn_SAT = false;
    private String sTagCfgCofinsOutr_NFCeCST = "";
    private double dTagCfgCofinsOutr_NFCepCOFINS = 0;
    private double dTagCfgCofinsOutr_NFCevAliqProd = 0;
    private boolean isImpostoCofinsOutr_NFCe = false;
    /**
     * The item fields are overwritten by each aCFVenderCompleto_NFCe call and are read within that
     * same call.
     */
    private String sTagCfgItemCargaTributaria = "";
    private String sTagCfgItemQuantidade = "";
    private String sTagCfgItemPrecounitario = "";
    private String sTagCfgItemTipoDescAcresc = "";
    private String sTagCfgItemValorDescACresc = "";
    private String sTagCfgItemCodigoItem = "";
    private String sTagCfgItemNCM = "";
    private String sTagCfgItemCFOP = "";
    private String sTagCfgItemUnidadeMedida = "";
    private String sTagCfgItemDescricaoItem = "";
    private String sTagCfgItemCEST = "";

    /**
     * Holds field 8 of the last successful sale or cancellation response. It is emptied before
     * each send, so it stays empty after a failure. rInfoEstendida_NFCe copies it out.
     */
    private String sChaveDoc = "";
    /**
     * Holds the full sale XML from the last tCFEncerrar_NFCe call. It is kept even when sending
     * fails.
     */
    public String sDadosdeVenda = "";
    /**
     * Holds the cancellation XML from the last tCFCancelar_NFCe call.
     */
    public String sDadosCancelamento = "";

    /**
     * Receives the printer marker, CRT, partner key, access key, CNPJ, IE and environment number
     * from RegAlterarValor_NFCe.
     */
    private Parametro parametro = new Parametro();

    /**
     * Stores the context and marks the instance as started. The instance name and the
     * initialization parameter are not kept. Creating the DocumentBuilder can throw
     * ParserConfigurationException, which is why the constructor declares Exception.
     */
    public JaldebexMobile(final Context context, String strNomeInstancia, String strParametroInicializacao) throws Exception {
        setContex(context);

        docFactory = DocumentBuilderFactory.newInstance();
        docBuilder = docFactory.newDocumentBuilder();

        Document doc = docBuilder.newDocument();
        Element rootCfeElement = doc.createElement("CFe");
        doc.appendChild(rootCfeElement);

        iniciadoNFCe = true;
    }

    public int getTimeout() {
        return iTimeout;
    }

    public void setTimeout(int iTimeout) {
        this.iTimeout = iTimeout;
    }

    private Context getContext() {
        return this.context;
    }
    private void setContex(Context context){
        this.context = context;
    }

    /**
     * Uses the instance name FRAMEWORK and no Context.
     */
    public static JaldebexMobile inicializar(String strParametroInicializacao) throws Exception {
        return inicializar("FRAMEWORK", strParametroInicializacao);
    }

    /**
     * Passes a null Context, so the context field of the new instance is null.
     */
    public static JaldebexMobile inicializar(String strNomeInstancia, String strParametroInicializacao) throws Exception {
        return inicializar(null, strNomeInstancia, strParametroInicializacao);
    }

    /**
     * Uses the instance name FRAMEWORK with the given Context.
     */
    public static JaldebexMobile inicializar(Context context, String strParametroInicializacao) throws Exception {
        return inicializar(context, "FRAMEWORK", strParametroInicializacao);
    }

    /**
     * Resets the shared sale state and then builds a new instance. Any exception from the
     * constructor is swallowed and null is returned, so callers must check the result for null
     * rather than catch an exception.
     */
    public static JaldebexMobile inicializar(Context context, String strNomeInstancia, String strParametroInicializacao) {
        try {
            // Emptying the static fragments discards any sale in progress, including one started
            // by another instance. tCFEncerrar_NFCe rebuilds ide, emit, pgto and infAdic. dest and
            // total stay empty strings until aCFAbrir_NFCe and aCFTotalizar_NFCe run.
            ide = "";
            emit = "";
            dest = "";
            det = "";
            total = "";
            pgto = "";
            infAdic = "";

            // New lists are assigned instead of clearing the old ones. Totals and payments start
            // from zero after a call to inicializar or after a sale completes.
            lstValoresItensNota = new ArrayList<>();
            lstValoresPagamentosNota = new ArrayList<>();
            return new JaldebexMobile(context, strNomeInstancia, strParametroInicializacao);
        } catch (Exception e) {
            return null;
        }
    }

    // dados para venda
    private static String ide = "\t\t<ide>" +
            "\t\t\t\t\t\t<CNPJ>%CNPJ%</CNPJ>" +
            "\t\t\t<signAC>%signAC%</signAC>" +
            "\t\t\t<numeroCaixa>001</numeroCaixa>" +
            "\t\t</ide>";

    /**
     * inicializar replaces these starting values with empty strings. tCFEncerrar_NFCe overwrites
     * ide and emit by concatenation rather than by filling the %...% placeholders.
     */
    private static String emit = "\t<emit>" +
            "\t<CNPJ>%CNPJ%</CNPJ>" +
            "\t<IE>%IE%</IE>" +
            "\t<cRegTribISSQN>%cRegTribISSQN%</cRegTribISSQN>" +
            "\t<indRatISSQN>N</indRatISSQN>" +
            "</emit>";

    /**
     * After inicializar, dest is an empty string and not this element, until aCFAbrir_NFCe sets
     * it.
     */
    private static String dest = "<dest />";

    /**
     * Grows by one det element for each aCFVenderCompleto_NFCe call. It is emptied by inicializar
     * or by a successful tCFEncerrar_NFCe.
     */
    private static String det = "";

    /**
     * Replaced by aCFTotalizar_NFCe. A successful sale does not reset it.
     */
    private static String total = "<total>" +
            "\t%DescAcrEntr%" +
            "\t<vCFeLei12741>%vCFeLei12741%</vCFeLei12741>" +
            "</total>";

    /**
     * Built from the payment list in tCFEncerrar_NFCe.
     */
    private static String pgto = "";

    /**
     * Built from the text passed to tCFEncerrar_NFCe.
     */
    private static String infAdic = "";

    /**
     * Returns 1 for any input and does not read its argument.
     */
    public int confParametros(String paramConf) {
        int valor = 1;
        return valor;
    }

    /**
     * Escapes text placed inside XML elements. The ampersand is replaced first so that the
     * entities produced by the next two replacements are not escaped again: "A&B<1" becomes
     * "A&amp;B&lt;1". Quotes are left unchanged. A null input comes back as null, which string
     * concatenation writes as the text null.
     */
    private static String escapeXml(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    //* Método RegAlterarValor_NFCe
    public int RegAlterarValor_NFCe(String StrTagNFCe, String StrValorTagNFCe) throws Exception {
        // Stores one setting chosen by the tag name. It returns -1 for a null or empty tag or
        // value, and stores nothing in that case. Otherwise it returns 0, including for tags that
        // match no key. Exceptions are logged and rethrown.
        Log.i(TAG, "RegAlterarValor_NFCe(" + StrTagNFCe + ", " + StrValorTagNFCe + ")");
        int iRetorno = 0;
        if (StrTagNFCe == null) {
            Log.e(TAG, "RegAlterarValor_NFCe(" + iRetorno + ", Tag: Inválida | Valor: " + StrValorTagNFCe + ")");
            return -1;
        }
        if (StrTagNFCe.equals("")) {
            Log.e(TAG, "RegAlterarValor_NFCe(" + iRetorno + ", Tag: Inválida | Valor: " + StrValorTagNFCe + ")");
            return -1;
        }
        if (StrValorTagNFCe == null) {
            Log.e(TAG, "RegAlterarValor_NFCe(" + iRetorno + ", Tag: StrTagNFCe | Valor: inválido)");
            return -1;
        }
        if (StrValorTagNFCe.equals("")) {
            Log.e(TAG, "RegAlterarValor_NFCe(" + iRetorno + ", Tag: StrTagNFCe | Valor: inválido)");
            return -1;
        }
        try {
            if (!iniciadoNFCe) {
                inicializar("");
                iniciadoNFCe = true;

            }

            // The tag is lowercased and tested with contains, and the first matching key wins, so
            // the order of the branches matters. For example, a tag that contains impressora
            // anywhere lands here. Values are stored as given, without trimming.
            if (StrTagNFCe.toLowerCase().contains("impressora")) {
                sTagCfgImpressora = StrValorTagNFCe;
                // Sets parametro to a fixed marker whatever the value is. The value itself goes
                // only to sTagCfgImpressora.
                parametro.impressoraActiva = "INTERFACE:";
            } else if (StrTagNFCe.toLowerCase().contains("ajustarvalorfpgto")) {
                sTagCfgAjustarValorFPgto = StrValorTagNFCe;
            } else if (StrTagNFCe.toLowerCase().contains("numeracaoautomatica")) {
                sTagCfgNumeracaoAutomatica = StrValorTagNFCe;
            } else if (StrTagNFCe.toLowerCase().contains("impressaocompleta")) {
                sTagCfgImpressaoCompleta = StrValorTagNFCe;
            } else if (StrTagNFCe.toLowerCase().contains("avisocontingencia")) {
                sTagCfgAvisoContingencia = StrValorTagNFCe;
            } else if (StrTagNFCe.toLowerCase().contains("arredondartruncar")) {
                sTagCfgArredondarTruncar = StrValorTagNFCe;
            } else if (StrTagNFCe.toLowerCase().contains("emit\\crt")) {
                sTagCfgEmitCRT = StrValorTagNFCe;
                parametro.emitente.CRT = StrValorTagNFCe;
            } else if (StrTagNFCe.toLowerCase().contains("habilitarsat")) {
                sTagCfgHabilitarSAT = StrValorTagNFCe;
            } else if (StrTagNFCe.toLowerCase().contains("leidoimpostohabilitar")) {
                sTagCfgLeidoImpostoHabilitar = StrValorTagNFCe;
            } else if (StrTagNFCe.toLowerCase().contains("emppk")) {
                sTagCfgEmpPK = StrValorTagNFCe;
                parametro.emitente.chaveParceiro = StrValorTagNFCe;
            } else if (StrTagNFCe.toLowerCase().contains("empck")) {
                sTagCfgEmpCK = StrValorTagNFCe;
                parametro.emitente.chaveAcesso = StrValorTagNFCe;
            } else if (StrTagNFCe.toLowerCase().contains("emit\\cnpj")) {
                sTagCfgEmitCNPJ = StrValorTagNFCe;
                parametro.emitente.CNPJ = StrValorTagNFCe;
            } else if (StrTagNFCe.toLowerCase().contains("emit\\ie")) {
                sTagCfgEmitIE = StrValorTagNFCe;
                parametro.emitente.IE = StrValorTagNFCe;
            } else if (StrTagNFCe.toLowerCase().contains("enviarxml")) {
                sTagCfgEnviarXML = StrValorTagNFCe;
            } else if (StrTagNFCe.toLowerCase().contains("tipoambiente")) {
                // The text is stored before it is parsed. A non-numeric value such as "H"
                // therefore leaves sTagCfgTipoAmbiente set while Integer.parseInt throws
                // NumberFormatException, which the catch logs and rethrows.
                sTagCfgTipoAmbiente = StrValorTagNFCe;
                parametro.ambiente = Integer.parseInt(StrValorTagNFCe);
            } else if (StrTagNFCe.toLowerCase().contains("marcasat")) {
                sTagCfgmarcaSAT = StrValorTagNFCe;
            } else if (StrTagNFCe.toLowerCase().contains("codigodeativacao")) {
                sTagCfgcodigoDeAtivacao = StrValorTagNFCe;
            } else if (StrTagNFCe.toLowerCase().contains("identificacao_cfe\\cnpj")) {
                sTagCfgIdentificacao_Cfe_CNPJ = StrValorTagNFCe;
            } else if (StrTagNFCe.toLowerCase().contains("identificacao_cfe\\numerocaixa")) {
                sTagCfgIdentificacao_Cfe_numeroCaixa = StrValorTagNFCe;
            } else if (StrTagNFCe.toLowerCase().contains("identificacao_cfe\\signac")) {
                sTagCfgIdentificacao_Cfe_signAC = StrValorTagNFCe;
            } else if (StrTagNFCe.toLowerCase().contains("prodindregra")) {
                sTagCfgProdindRegra = StrValorTagNFCe;
            } else if (StrTagNFCe.toLowerCase().contains("concentrador")) {
                sTagCfgConcentrador = StrValorTagNFCe;
            }

            Log.i(TAG, "RegAlterarValor_NFCe(" + iRetorno + ", Tag: " + StrTagNFCe + " | Valor: " + StrValorTagNFCe + ")");
            return iRetorno;
        } catch (Exception e) {
            Log.e(TAG, "RegAlterarValor_NFCe(" + e.getMessage() + ")");
            throw e;
        }
    }


    //* Método aCFAbrir_NFCe
    public int aCFAbrir_NFCe(String pszCPF, String pszNome, String pszLgr, String pszNro, String pszBairro, String pszcMun, String pszMunicipio, String pszUF, String pszCEP) throws Exception {
        // Builds the dest element from the document number and the name. The address arguments do
        // not enter dest. A null pszCPF throws NullPointerException before the try, so it is not
        // logged as an error. Returns -1 on normal completion.
        Log.i(TAG, "aCFAbrir_NFCe(" + pszCPF + ", " + pszNome + ", " + pszLgr + ", " + pszNro + ", " + pszBairro + ", " + pszcMun + ", " + pszMunicipio + ", " + pszUF + ", " + pszCEP + ")");
        int iRetorno = -1;

        // Only dots, dashes and slashes are removed. "111.222.333-44" becomes 11 digits and yields
        // a CPF element. "11.222.333/0001-44" becomes 14 digits and yields a CNPJ element. Any
        // other length, including an empty string or text with spaces left in it, yields an empty
        // dest.
        pszCPF = pszCPF.replace(".", "").replace("-", "").replace("/", "");
        sTagCPF_CNPJ = pszCPF;
        sTagConsumidorFinal = pszNome;

        // Any environment value other than "1", including the empty default, replaces the name
        // with the homologation notice before dest is built.
        if (!sTagCfgTipoAmbiente.equals("1")) {
            sTagConsumidorFinal = "NF-E EMITIDA EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL";
        }

        // Only the name is escaped. The number is written as stripped, so any characters other
        // than the removed separators stay in it.
        if (sTagCPF_CNPJ.length() == 11) {
            dest = "\t\t<dest>" +
                    "\t\t\t<CPF>" + sTagCPF_CNPJ + "</CPF>" +
                    "\t\t\t<xNome>" + escapeXml(sTagConsumidorFinal) + "</xNome>" +
                    "\t\t</dest>";
        } else if (sTagCPF_CNPJ.length() == 14) {
            dest = "\t\t<dest>" +
                    "\t\t\t<CNPJ>" + sTagCPF_CNPJ + "</CNPJ>" +
                    "\t\t\t<xNome>" + escapeXml(sTagConsumidorFinal) + "</xNome>" +
                    "\t\t</dest>";
        } else {
            dest = "<dest />";
        }

        try {
            if (!iniciadoNFCe) {
                inicializar("");
                iniciadoNFCe = true;
            }

            String[] valores = new String[9];
            valores[0] = pszCPF;
            valores[1] = pszNome;
            valores[2] = pszLgr;
            valores[3] = pszNro;
            valores[4] = pszBairro;
            valores[5] = pszcMun;
            valores[6] = pszMunicipio;
            valores[7] = pszUF;
            valores[8] = pszCEP;

            Log.i(TAG, "aCFAbrir_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (Exception e) {
            Log.e(TAG, "aCFAbrir_NFCe(" + e.getMessage() + ")");
            throw e;
        }
    }

    //* Método aCFIdentificarConsumidor_NFCe
    public int aCFIdentificarConsumidor_NFCe(String pszCPF, String pszNome, String pszLgr, String psznro, String pszBairro, String pszcMun, String pszMunicipio, String pszUF, String pszCEP, String pszEmail) throws Exception {
        // Stores the document number, name and e-mail without removing separators and without
        // rebuilding dest, so the sale still carries whatever aCFAbrir_NFCe built. Returns -1 on
        // normal completion.
        Log.i(TAG, "aCFIdentificarConsumidor_NFCe(" + pszCPF + ", " + pszNome + ", " + pszLgr + ", " + pszBairro + ", " + pszcMun + ", " + pszMunicipio + ", " + pszUF + ", " + pszCEP + ", " + pszEmail + ")");

        int iRetorno = -1;

        sTagCPF_CNPJ = pszCPF;
        sTagConsumidorFinal = pszNome;
        sTagConsumidorEmail = pszEmail;

        try {
            if (!iniciadoNFCe) {
                inicializar("");
                iniciadoNFCe = true;
            }

            String[] valores = new String[10];
            valores[0] = pszCPF;
            valores[1] = pszNome;
            valores[2] = pszLgr;
            valores[3] = psznro;
            valores[4] = pszBairro;
            valores[5] = pszcMun;
            valores[6] = pszMunicipio;
            valores[7] = pszUF;
            valores[8] = pszCEP;
            valores[9] = pszEmail;

            Log.i(TAG, "aCFIdentificarConsumidor_NFCe(" + iRetorno + ", " + "Identificacao do consumidor: " + pszNome + ")");

            return iRetorno;

        } catch (Exception e) {
            Log.e(TAG, "aCFIdentificarConsumidor_NFCe(" + e.getMessage() + ")");
            throw e;
        }
    }

    //* Método aCFConfLeiImposto_NFCe
    public int aCFConfLeiImposto_NFCe(String pszNCM, String pszEx, String pszTipo, String pszNacionalFed, String pszImportadoFed, String pszEstadual, String pszMun) throws Exception {
        // Stores the transparency rates used for the following items. Empty rates become 0.00. A
        // null rate throws before anything is stored. A non-numeric rate throws after the fields
        // before it have already been set. Both cases are logged and rethrown.
        Log.i(TAG, "aCFConfLeiImposto_NFCe(" + pszNCM + ", " + pszEx + ", " + pszTipo + ", " + pszNacionalFed + ", " + pszImportadoFed + ", " + pszEstadual + ", " + pszMun + ")");

        try {
            int iRetorno = -1;
            pszNacionalFed = pszNacionalFed.equals("") ? "0.00" : pszNacionalFed;
            pszImportadoFed = pszImportadoFed.equals("") ? "0.00" : pszImportadoFed;
            pszEstadual = pszEstadual.equals("") ? "0.00" : pszEstadual;
            pszMun = pszMun.equals("") ? "0.00" : pszMun;

            sTagCfgLeiImpostoNCM = pszNCM;
            sTagCfgLeiImpostoEx = pszEx;
            sTagCfgLeiImpostoTipo = pszTipo;
            // Parsed with Double.parseDouble, so a decimal comma such as "4,2" throws.
            // aCFVenderCompleto_NFCe uses the national, state and municipal rates; the imported
            // rate is stored but does not enter the item estimate.
            dTagCfgLeiImpostoNacionalFed = Double.parseDouble(pszNacionalFed);
            dTagCfgLeiImpostoImportadoFed = Double.parseDouble(pszImportadoFed);
            dTagCfgLeiImpostoEstadual = Double.parseDouble(pszEstadual);
            dTagCfgLeiImpostoMun = Double.parseDouble(pszMun);
            if (!iniciadoNFCe) {
                inicializar("");
                iniciadoNFCe = true;
            }
            String[] valores = new String[7];
            valores[0] = pszNCM;
            valores[1] = pszEx;
            valores[2] = pszTipo;
            valores[3] = pszNacionalFed;
            valores[4] = pszImportadoFed;
            valores[5] = pszEstadual;
            valores[6] = pszMun;

            Log.i(TAG, "aCFConfLeiImposto_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (Exception e) {
            Log.e(TAG, "aCFConfLeiImposto_NFCe(" + e.getMessage() + ")");
            throw e;
        }
    }

    //* Método aCFConfICMS00_NFCe
    public int aCFConfICMS00_NFCe(String pszOrig, String pszCST, String pszModBC, String pszpICMS) throws Exception {

        // An empty percentage becomes 0.00. A null or non-numeric pszpICMS throws before the try
        // and is not logged. Origin, CST and rate are written as an ICMS00 group on the next item;
        // pszModBC does not reach the XML.
        String pszpFCP = "";
        Log.i(TAG, "aCFConfICMS00_NFCe(" + pszOrig + ", " + pszCST + ", " + pszModBC + ", " + pszpICMS + ")");

        int iRetorno = -1;

        sTagCfgImpostoNormalOrigem = pszOrig;
        sTagCfgImpostoNormalCST = pszCST;
        pszpICMS = pszpICMS.equals("") ? "0.00" : pszpICMS;

        dTagCfgIcmsPercentual = Double.parseDouble(pszpICMS);

        isImpostoICMS00 = true;

        try {
            if (!iniciadoNFCe) {
                inicializar("");
                iniciadoNFCe = true;
            }

            String[] valores = new String[5];
            valores[0] = pszOrig;
            valores[1] = pszCST;
            valores[2] = pszModBC;
            valores[3] = pszpICMS;
            valores[4] = pszpFCP;

            Log.i(TAG, "aCFConfICMS00_NFCe(" + iRetorno + ")");
            return iRetorno;

        } catch (Exception e) {
            Log.e(TAG, "aCFConfICMS00_NFCe(" + e.getMessage() + ")");
            throw e;
        }
    }

    //* Método aCFConfICMS20_NFCe
    public int aCFConfICMS20_NFCe(String pszOrig, String pszCST, String pszModBC, String pszpRedBC, String pszpICMS, String pszvICMSDeson, String pszmotDesICMS) throws Exception {
        // Sets the same fields and flag as aCFConfICMS00_NFCe, so the next item gets an ICMS00
        // group with this rate. The base reduction and exemption arguments do not reach the XML.
        String pszpFCP = "";

        Log.i(TAG, "aCFConfICMS20_NFCe(" + pszOrig + ", " + pszCST + ", " + pszModBC + ", " + pszpRedBC + ", " + pszpICMS + ", " + pszvICMSDeson + ", " + pszmotDesICMS + ")");

        int iRetorno = -1;

        sTagCfgImpostoNormalOrigem = pszOrig;
        sTagCfgImpostoNormalCST = pszCST;
        pszpICMS = pszpICMS.equals("") ? "0.00" : pszpICMS;

        dTagCfgIcmsPercentual = Double.parseDouble(pszpICMS);
        isImpostoICMS00 = true;

        try {
            if (!iniciadoNFCe) {
                inicializar("");
                iniciadoNFCe = true;
            }

            String[] valores = new String[8];
            valores[0] = pszOrig;
            valores[1] = pszCST;
            valores[2] = pszModBC;
            valores[3] = pszpRedBC;
            valores[4] = pszpICMS;
            valores[5] = pszvICMSDeson;
            valores[6] = pszmotDesICMS;
            valores[7] = pszpFCP;

            Log.i(TAG, "aCFConfICMS20_NFCe(" + iRetorno + ")");
            return iRetorno;

        } catch (Exception e) {
            Log.e(TAG, "aCFConfICMS20_NFCe(" + e.getMessage() + ")");
            throw e;
        }
    }

    //* Método aCFConfICMS40_NFCe
    public int aCFConfICMS40_NFCe(String pszOrig, String pszCST, String pszvICMSDeson, String pszMotDesICMS) throws Exception {
        // Marks the next item for an ICMS40 group that carries only origin and CST. The exemption
        // fields are emptied, and the matching arguments are not stored.
        Log.i(TAG, "aCFConfICMS40_NFCe(" + pszOrig + ", " + pszCST + ", " + pszvICMSDeson + ", " + pszMotDesICMS + ")");

        int iRetorno = -1;

        sTagCfgImpostoNormalOrigem = pszOrig;
        sTagCfgImpostoNormalCST = pszCST;
        sTagCfgImpostoICMSDeson = "";
        sTagCfgImpostoICMSMotDesICMS = "";
        isImpostoICMS40 = true;

        try {
            if (!iniciadoNFCe) {
                inicializar("");
                iniciadoNFCe = true;
            }

            String[] valores = new String[4];
            valores[0] = pszOrig;
            valores[1] = pszCST;
            valores[2] = pszvICMSDeson;
            valores[3] = pszMotDesICMS;

            Log.i(TAG, "aCFConfICMS40_NFCe(" + iRetorno + ")");
            return iRetorno;

        } catch (Exception e) {
            Log.e(TAG, "aCFConfICMS40_NFCe(" + e.getMessage() + ")");
            throw e;
        }
    }

    //* Método aCFConfICMSSN102_NFCe
    public int aCFConfICMSSN102_NFCe(String pszOrig, String pszCSOSN) throws Exception {
        // Marks the next item for an ICMSSN102 group. If ICMS00 or ICMS40 is also flagged for the
        // same item, that group replaces this one, because aCFVenderCompleto_NFCe tests SN102
        // first and later matches overwrite sICMS.
        Log.i(TAG, "aCFConfICMSSN102_NFCe(" + pszOrig + ", " + pszCSOSN + ")");

        int iRetorno = -1;

        sTagCfgImpostoSimplesCSOSN = pszCSOSN;
        sTagCfgImpostoSimplesOrigem = pszOrig;

        isImpostoCSOSN102 = true;

        try {
            if (!iniciadoNFCe) {
                inicializar("");
                iniciadoNFCe = true;
            }

            String[] valores = new String[2];
            valores[0] = pszOrig;
            valores[1] = pszCSOSN;

            Log.i(TAG, "aCFConfICMSSN102_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (Exception e) {
            Log.e(TAG, "aCFConfICMSSN102_NFCe(" + e.getMessage() + ")");
            throw e;
        }
    }

    //* Método aCFConfPisAliq_NFCe
    public int aCFConfPisAliq_NFCe(String pszCST, String pszpPIS) throws Exception {
        // Marks the next item for a PISAliq group. Its vBC is quantity times unit price, and pPIS
        // is written with four decimals, so 0.65 becomes 0.6500. An empty rate becomes 0.00. A
        // rate that does not parse throws before the try.
        Log.i(TAG, "aCFConfPisAliq_NFCe(" + pszCST + ", " + pszpPIS + ")");

        int iRetorno = -1;

        pszpPIS = pszpPIS.equals("") ? "0.00" : pszpPIS;

        sTagCfgPisAliquotaCST = pszCST;
        dTagCfgPisAliquotapPIS = Double.parseDouble(pszpPIS);
        isImpostoPisAliquota = true;

        try {
            if (!iniciadoNFCe) {
                inicializar("");
                iniciadoNFCe = true;
            }

            String[] valores = new String[2];
            valores[0] = pszCST;
            valores[1] = pszpPIS;

            Log.i(TAG, "aCFConfPisAliq_NFCe(" + iRetorno + ")");
            return iRetorno;

        } catch (Exception e) {
            Log.e(TAG, "aCFConfPisAliq_NFCe(" + e.getMessage() + ")");
            throw e;
        }
    }

    //* Método aCFConfPisNT_NFCe
    public int aCFConfPisNT_NFCe(String pszCST) throws Exception {
        // Marks the next item for a PISNT group carrying only the CST. PISAliq takes precedence if
        // it is also flagged.
        Log.i(TAG, "aCFConfPisNT_NFCe(" + pszCST + ")");

        int iRetorno = -1;

        sTagCfgPisNTCST = pszCST;
        isImpostoPisNT = true;

        try {
            if (!iniciadoNFCe) {
                inicializar("");
                iniciadoNFCe = true;
            }

            String[] valores = new String[1];
            valores[0] = pszCST;

            Log.i(TAG, "aCFConfPisNT_NFCe(" + iRetorno + ")");
            return iRetorno;

        } catch (Exception e) {
            Log.e(TAG, "aCFConfPisNT_NFCe(" + e.getMessage() + ")");
            throw e;
        }
    }

    //* Método aCFConfPisSn_SAT
    public int aCFConfPisSn_SAT(String pszCST) throws Exception {
        // Marks the next item for a PISSN group. This group is last in the PIS precedence, so any
        // other PIS flag set for the same item wins.
        Log.i(TAG, "aCFConfPisSn_SAT(" + pszCST + ")");

        int iRetorno = -1;

        sTagCfgPisSn_SATCST = pszCST;
        isImpostoPisSn_SAT = true;

        try {
            if (!iniciadoNFCe) {
                inicializar("");
                iniciadoNFCe = true;
            }

            String[] valores = new String[1];
            valores[0] = pszCST;

            Log.i(TAG, "aCFConfPISSN_SAT(" + iRetorno + ")");
            return iRetorno;

        } catch (Exception e) {
            Log.e(TAG, "aCFConfPISSN_SAT(" + e.getMessage() + ")");
            throw e;
        }
    }

    //* Método aCFConfPisOutr_NFCe
    public int aCFConfPisOutr_NFCe(String pszCST, String pszpPIS, String pszvAliqProd) throws Exception {
        // The parsed rate and per-unit value are kept in fields, but the PISOutr group is written
        // with fixed zero values for vBC, pPIS and vPIS.
        Log.i(TAG, "aCFConfPisOutr_NFCe(" + pszCST + ", " + pszpPIS + ", " + pszvAliqProd + ")");

        int iRetorno = -1;

        pszpPIS = pszpPIS.equals("") ? "0.00" : pszpPIS;
        pszvAliqProd = pszvAliqProd.equals("") ? "0.00" : pszvAliqProd;

        sTagCfgPisOutr_NFCeCST = pszCST;
        dTagCfgPisOutr_NFCepPIS = Double.parseDouble(pszpPIS);
        dTagCfgPisOutr_NFCevAliqProd = Double.parseDouble(pszvAliqProd);
        isImpostoPisOutr_NFCe = true;

        try {
            if (!iniciadoNFCe) {
                inicializar("");
                iniciadoNFCe = true;
            }

            String[] valores = new String[3];
            valores[0] = pszCST;
            valores[1] = pszpPIS;
            valores[2] = pszvAliqProd;

            Log.i(TAG, "aCFConfPisOutr_NFCe(" + iRetorno + ")");
            return iRetorno;

        } catch (Exception e) {
            Log.e(TAG, "aCFConfPisOutr_NFCe(" + e.getMessage() + ")");
            throw e;
        }
    }

    //* Método aCFConfCofinsAliq_NFCe
    public int aCFConfCofinsAliq_NFCe(String pszCST, String pszpCOFINS) throws Exception {
        // Works like aCFConfPisAliq_NFCe for COFINS. vBC is quantity times unit price, and pCOFINS
        // has four decimals, so 3 becomes 3.0000.
        Log.i(TAG, "aCFConfCofinsAliq_NFCe(" + pszCST + ", " + pszpCOFINS + ")");

        int iRetorno = -1;

        pszpCOFINS = pszpCOFINS.equals("") ? "0.00" : pszpCOFINS;

        sTagCfgCofinsAliquotaCST = pszCST;
        dTagCfgCofinsAliquotapCOFINS = Double.parseDouble(pszpCOFINS);
        isImpostoCofinsAliquota = true;

        try {
            if (!iniciadoNFCe) {
                inicializar("");
                iniciadoNFCe = true;
            }

            String[] valores = new String[2];
            valores[0] = pszCST;
            valores[1] = pszpCOFINS;

            Log.i(TAG, "aCFConfCofinsAliq_NFCe(" + iRetorno + ")");
            return iRetorno;

        } catch (Exception e) {
            Log.e(TAG, "aCFConfCofinsAliq_NFCe(" + e.getMessage() + ")");
            throw e;
        }
    }

    //* Método aCFConfCofinsNT_NFCe
    public int aCFConfCofinsNT_NFCe(String pszCST) throws Exception {
        // Marks the next item for a COFINSNT group. COFINSAliq wins if it is also flagged.
        Log.i(TAG, "aCFConfCofinsNT_NFCe(" + pszCST + ")");

        int iRetorno = -1;

        sTagCfgCofinsNTCST = pszCST;
        isImpostoCofinsNT = true;

        try {
            if (!iniciadoNFCe) {
                inicializar("");
                iniciadoNFCe = true;
            }

            String[] valores = new String[1];
            valores[0] = pszCST;

            Log.i(TAG, "aCFConfCofinsNT_NFCe(" + iRetorno + ")");
            return iRetorno;

        } catch (Exception e) {
            Log.e(TAG, "aCFConfCofinsNT_NFCe(" + e.getMessage() + ")");
            throw e;
        }
    }


    //* Método aCFConfCofinsSn_SAT
    public int aCFConfCofinsSn_SAT(String pszCST) throws Exception {
        // This group is lowest in the COFINS precedence, so any other COFINS flag set for the same
        // item replaces it.
        Log.i(TAG, "aCFConfCofinsSn_SAT(" + pszCST + ")");

        int iRetorno = -1;

        sTagCfgCofinsSn_SATCST = pszCST;
        isImpostoCofinsSn_SAT = true;

        try {
            if (!iniciadoNFCe) {
                inicializar("");
                iniciadoNFCe = true;
            }

            String[] valores = new String[1];
            valores[0] = pszCST;

            Log.i(TAG, "aCFConfCofinsSn_SAT(" + iRetorno + ")");
            return iRetorno;

        } catch (Exception e) {
            Log.e(TAG, "aCFConfCofinsSn_SAT(" + e.getMessage() + ")");
            throw e;
        }
    }

    //* Método aCFConfCofinsOutr_NFCe
    public int aCFConfCofinsOutr_NFCe(String pszCST, String pszpCOFINS, String pszvAliqProd) throws Exception {
        // As with PIS, the parsed values are stored, but the COFINSOutr group is written with
        // fixed zero values.
        Log.i(TAG, "aCFConfCofinsOutr_NFCe(" + pszCST + ", " + pszpCOFINS + ", " + pszvAliqProd + ")");

        int iRetorno = -1;

        pszpCOFINS = pszpCOFINS.equals("") ? "0.00" : pszpCOFINS;
        pszvAliqProd = pszvAliqProd.equals("") ? "0.00" : pszvAliqProd;

        sTagCfgCofinsOutr_NFCeCST = pszCST;
        dTagCfgCofinsOutr_NFCepCOFINS = Double.parseDouble(pszpCOFINS);
        dTagCfgCofinsOutr_NFCevAliqProd = Double.parseDouble(pszvAliqProd);
        isImpostoCofinsOutr_NFCe = true;

        try {
            if (!iniciadoNFCe) {
                inicializar("");
                iniciadoNFCe = true;

            }

            String[] valores = new String[3];
            valores[0] = pszCST;
            valores[1] = pszpCOFINS;
            valores[2] = pszvAliqProd;

            Log.i(TAG, "aCFConfCofinsOutr_NFCe(" + iRetorno + ")");

            return iRetorno;

        } catch (Exception e) {
            Log.e(TAG, "aCFConfCofinsOutr_NFCe(" + e.getMessage() + ")");
            throw e;
        }
    }

    //* Método aCFVenderCompleto_NFCe
    public int aCFVenderCompleto_NFCe(String pszCargaTributaria, String pszQuantidade, String pszPrecoUnitario, String pszTipoDescAcresc,
                                      String pszValorDescAcresc, String pszCodigoItem, String pszNCM, String pszCFOP, String pszUnidadeMedida,
                                      String pszDescricaoItem, String pszCEST) throws Exception {
        // Appends one det element to the shared sale and records the item's tax estimate. It uses
        // the tax flags set since the previous item and clears them at the end. A null pszCEST, or
        // a quantity or price that does not parse, throws before the item is recorded. Returns -1
        // on normal completion.
        Log.i(TAG, "aCFVenderCompleto_NFCe(" + pszCargaTributaria + ", " + pszQuantidade + ", " + pszPrecoUnitario + ", " + pszTipoDescAcresc + ", " + pszValorDescAcresc + ", " + pszCodigoItem + ", " + pszNCM + ", " + pszCFOP + ", " + pszUnidadeMedida + ", " + pszDescricaoItem + ", " + pszCEST + ")");

        int iRetorno = -1;

        sTagCfgItemCargaTributaria = pszCargaTributaria;
        sTagCfgItemQuantidade = pszQuantidade;
        sTagCfgItemPrecounitario = pszPrecoUnitario;
        sTagCfgItemTipoDescAcresc = pszTipoDescAcresc;
        sTagCfgItemValorDescACresc = pszValorDescAcresc;
        sTagCfgItemCodigoItem = pszCodigoItem;
        sTagCfgItemNCM = pszNCM;
        sTagCfgItemCFOP = pszCFOP;
        sTagCfgItemUnidadeMedida = pszUnidadeMedida;
        sTagCfgItemDescricaoItem = pszDescricaoItem;
        sTagCfgItemCEST = pszCEST.replace(";", "");

        String svDesc = "";
        String svOutro = "";
        // A decimal comma is read as a point. If a given discount or surcharge value still does
        // not parse, the exception is logged and thrown out of the method before the item is
        // recorded. Empty values and values under 0.01 give neither vDesc nor vOutro.
        try {
            if (sTagCfgItemTipoDescAcresc != null) {
                // The type is tested with contains, and "D" is checked first. A type such as
                // "DESCONTO" gives vDesc, "ACRESCIMO" gives vOutro, and a type holding both
                // letters counts as a discount. For example, a discount of "2.5" is written as
                // <vDesc>2.50</vDesc>.
                if (sTagCfgItemTipoDescAcresc.toUpperCase().contains("D")) {
                    double dvalor_desconto_item = Double.parseDouble(sTagCfgItemValorDescACresc.replace(",", "."));
                    if (dvalor_desconto_item >= 0.01) {
                        svDesc = "<vDesc>" + String.format(Locale.ENGLISH, "%.2f", Utils.roundTwoDecimals(dvalor_desconto_item)) + "</vDesc>";
                    }
                } else if (sTagCfgItemTipoDescAcresc.toUpperCase().contains("A")) {
                    double dvalor_acrescimo_item = Double.parseDouble(sTagCfgItemValorDescACresc.replace(",", "."));
                    if (dvalor_acrescimo_item >= 0.01) {
                        svOutro = "<vOutro>" + String.format(Locale.ENGLISH, "%.2f", Utils.roundTwoDecimals(dvalor_acrescimo_item)) + "</vOutro>";
                    }
                }
            }
        } catch (Exception e) {
            if (sTagCfgItemValorDescACresc != null && !sTagCfgItemValorDescACresc.trim().isEmpty()) {
                Log.e(TAG, "aCFVenderCompleto_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }

        // Like the discount, a quantity or price that does not parse throws
        // NumberFormatException out of the method before the item is recorded.
        double dqtde = Double.parseDouble(sTagCfgItemQuantidade);
        // Quantity and price get no comma replacement, so "1,5" throws here even though the same
        // text is accepted as a discount value.
        double dvalor_unitario = Double.parseDouble(pszPrecoUnitario);
        double dvalor = dqtde * dvalor_unitario;

        // The estimate is the item value times the sum of the national, state and municipal rates,
        // divided by 100. Example: 2 × 10.00 = 20.00 with rates 4.2, 18 and 0 gives 0.84 + 3.60 +
        // 0 = 4.44. The item discount or surcharge does not change this base.
        double dvalor_lei_imposto = (dTagCfgLeiImpostoNacionalFed * dvalor * 0.01) + (dTagCfgLeiImpostoEstadual * dvalor * 0.01) + (dTagCfgLeiImpostoMun * dvalor * 0.01);
        double dvalor_lei_imposto1 = Utils.roundTwoDecimals(dvalor_lei_imposto);

        // Each item's rounded estimate is kept so that aCFTotalizar_NFCe can sum vCFeLei12741 over
        // all items sold since inicializar or the last completed sale.
        ValoresItensNota vTmp = new ValoresItensNota(dvalor_lei_imposto1, dqtde, dvalor_unitario, sTagCfgArredondarTruncar);
        // The estimate is added before the homologation check, so size() is 1 for the first item
        // of the sale. It is also added before det is built, so size() gives the item number.
        lstValoresItensNota.add(vTmp);

        // Em homologação, o primeiro item leva o aviso de documento sem valor fiscal
        if (sTagCfgTipoAmbiente.equals("2")) {
            if (lstValoresItensNota.size() == 1) {
                sTagCfgItemDescricaoItem = "NOTA FISCAL EMITIDA EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL";
            }
        }

        String sICMS = "";
        String sPIS = "";
        String sCOFINS = "";

        // The ICMS group is chosen by later override. SN102 is set first, then ICMS00 and ICMS40
        // replace it if they are flagged, so an item with both ICMS00 and ICMS40 set gets ICMS40.
        // With no flag set, the item has no ICMS group.
        if (isImpostoCSOSN102) {
            sICMS = "\t\t\t\t<ICMS>" +
                    "\t\t\t\t\t<ICMSSN102>" +
                    "\t\t\t\t\t\t<Orig>" + sTagCfgImpostoSimplesOrigem + "</Orig>" +
                    "\t\t\t\t\t\t<CSOSN>" + sTagCfgImpostoSimplesCSOSN + "</CSOSN>" +
                    "\t\t\t\t\t</ICMSSN102>" +
                    "\t\t\t\t</ICMS>";
        }

        if (isImpostoICMS00) {
            sICMS = "\t\t\t\t<ICMS>" +
                    "\t\t\t\t\t<ICMS00>" +
                    "\t\t\t\t\t\t<Orig>" + sTagCfgImpostoNormalOrigem + "</Orig>" +
                    "\t\t\t\t\t\t<CST>" + sTagCfgImpostoNormalCST + "</CST>" +
                    "\t\t\t\t\t\t<pICMS>" + String.format(Locale.ENGLISH, "%.2f", dTagCfgIcmsPercentual) + "</pICMS>" +
                    "\t\t\t\t\t</ICMS00>" +
                    "\t\t\t\t</ICMS>";
        }

        if (isImpostoICMS40) {
            sICMS = "\t\t\t\t<ICMS>" +
                    "\t\t\t\t\t<ICMS40>" +
                    "\t\t\t\t\t\t<Orig>" + sTagCfgImpostoNormalOrigem + "</Orig>" +
                    "\t\t\t\t\t\t<CST>" + sTagCfgImpostoNormalCST + "</CST>" +

                    "\t\t\t\t\t</ICMS40>" +
                    "\t\t\t\t</ICMS>";
        }

        // PIS uses an else-if chain, so the first flagged option wins, in the order Aliq, NT,
        // Outr, SN. vBC is the item value before vDesc or vOutro, so 2 × 10.00 gives 20.00.
        if (isImpostoPisAliquota) {
            sPIS = "<PIS><PISAliq><CST>" + sTagCfgPisAliquotaCST + "</CST>" +
                    "<vBC>" + String.format(Locale.ENGLISH, "%.2f", Utils.roundTwoDecimals(dvalor)) + "</vBC>" +
                    "<pPIS>" + String.format(Locale.ENGLISH, "%.4f", dTagCfgPisAliquotapPIS) + "</pPIS>" +
                    "</PISAliq></PIS>";
        } else if (isImpostoPisNT) {
            sPIS = "<PIS><PISNT><CST>" + sTagCfgPisNTCST + "</CST></PISNT></PIS>";
        } else if (isImpostoPisOutr_NFCe) {
            sPIS = "<PIS><PISOutr><CST>" + sTagCfgPisOutr_NFCeCST + "</CST><vBC>0.00</vBC><pPIS>0.0000</pPIS><vPIS>0.00</vPIS></PISOutr></PIS>";
        } else if (isImpostoPisSn_SAT) {
            sPIS = "\t\t\t\t<PIS>" +
                    "\t\t\t\t\t<PISSN>" +
                    "\t\t\t\t\t\t<CST>" + sTagCfgPisSn_SATCST + "</CST>" +
                    "\t\t\t\t\t</PISSN>" +
                    "\t\t\t\t</PIS>";
        }

        // Uses the same precedence and the same base value as the PIS chain above.
        if (isImpostoCofinsAliquota) {
            sCOFINS = "<COFINS><COFINSAliq><CST>" + sTagCfgCofinsAliquotaCST + "</CST>" +
                    "<vBC>" + String.format(Locale.ENGLISH, "%.2f", Utils.roundTwoDecimals(dvalor)) + "</vBC>" +
                    "<pCOFINS>" + String.format(Locale.ENGLISH, "%.4f", dTagCfgCofinsAliquotapCOFINS) + "</pCOFINS>" +
                    "</COFINSAliq></COFINS>";
        } else if (isImpostoCofinsNT) {
            sCOFINS = "<COFINS><COFINSNT><CST>" + sTagCfgCofinsNTCST + "</CST></COFINSNT></COFINS>";
        } else if (isImpostoCofinsOutr_NFCe) {
            sCOFINS = "<COFINS><COFINSOutr><CST>" + sTagCfgCofinsOutr_NFCeCST + "</CST><vBC>0.00</vBC><pCOFINS>0.0000</pCOFINS><vCOFINS>0.00</vCOFINS></COFINSOutr></COFINS>";
        } else if (isImpostoCofinsSn_SAT) {
            sCOFINS = "\t\t\t\t<COFINS>" +
                    "\t\t\t\t\t<COFINSSN>" +
                    "\t\t\t\t\t\t<CST>" + sTagCfgCofinsSn_SATCST + "</CST>" +
                    "\t\t\t\t\t</COFINSSN>" +
                    "\t\t\t\t</COFINS>";
        }

        String sobsFiscoDet = "";
        try {
            // A CEST of six or more characters, after semicolons were removed, is written as a
            // fiscal note on the item. Shorter codes are left out.
            if (sTagCfgItemCEST.length() >= 6) {
                sobsFiscoDet = "\t\t\t\t<obsFiscoDet xCampoDet='Cod. CEST'>" +
                        "\t\t\t\t\t<xTextoDet>" + sTagCfgItemCEST + "</xTextoDet>" +
                        "\t\t\t\t</obsFiscoDet>";
            }
        } catch (Exception e) {
        }

        // nItem is the list size padded to three digits, so the first item is 001 and the twelfth
        // is 012. qCom is printed with four decimals, so a rounded quantity of 1.5 becomes 1.5000.
        // vUnCom is printed with three decimals, so 10.5 becomes 10.500. indRegra takes the
        // ArredondarTruncar setting as given.
        det = det + "\t\t<det nItem='" + String.format("%03d", lstValoresItensNota.size()) + "'>" +
                "\t\t\t<prod>" +
                "\t\t\t\t<cProd>" + escapeXml(sTagCfgItemCodigoItem) + "</cProd>" +
                "\t\t\t\t<xProd>" + escapeXml(sTagCfgItemDescricaoItem) + "</xProd>" +
                "\t\t\t\t<NCM>" + escapeXml(sTagCfgItemNCM) + "</NCM>" +
                "\t\t\t\t<CFOP>" + escapeXml(sTagCfgItemCFOP) + "</CFOP>" +
                "\t\t\t\t<uCom>" + escapeXml(sTagCfgItemUnidadeMedida) + "</uCom>" +
                "\t\t\t\t<qCom>" + String.format(Locale.ENGLISH, "%.4f", Utils.round(dqtde, 3)) + "</qCom>" +
                "\t\t\t\t<vUnCom>" + String.format(Locale.ENGLISH, "%.3f", Utils.roundTwoDecimals(dvalor_unitario)) + "</vUnCom>" +
                "\t\t\t\t<indRegra>" + sTagCfgArredondarTruncar + "</indRegra>" + svDesc + svOutro +
                sobsFiscoDet +
                "\t\t\t</prod>" +
                "\t\t\t<imposto>" +
                "\t\t\t\t<vItem12741>" + String.format(Locale.ENGLISH, "%.2f", Utils.roundTwoDecimals(dvalor_lei_imposto1)) + "</vItem12741>" +
                sICMS +
                sPIS +
                sCOFINS +
                "\t\t\t</imposto>" +
                "\t\t</det>";


        // Clearing every flag makes the tax groups apply to one item only. The rates and CSTs stay
        // stored, so the next item must set its flags again even if its taxes are the same.
        isImpostoCSOSN102 = false;
        isImpostoICMS00 = false;
        isImpostoICMS40 = false;
        isImpostoPisAliquota = false;
        isImpostoPisNT = false;
        isImpostoPisSn_SAT = false;
        isImpostoPisOutr_NFCe = false;
        isImpostoCofinsAliquota = false;
        isImpostoCofinsNT = false;
        isImpostoCofinsSn_SAT = false;
        isImpostoCofinsOutr_NFCe = false;

        try {
            if (!iniciadoNFCe) {
                inicializar("");
                iniciadoNFCe = true;
            }

            Log.i(TAG, "aCFVenderCompleto_NFCe(" + iRetorno + ")");
            return iRetorno;

        } catch (Exception e) {
            Log.e(TAG, "aCFVenderCompleto_NFCe(" + e.getMessage() + ")");
            throw e;
        }
    }

    //* Método aCFTotalizar_NFCe
    public int aCFTotalizar_NFCe(String pszTipoDescAcresc, String pszValorDescAcresc) throws Exception {
        // Builds the total element from the summed item estimates and an optional subtotal
        // discount or surcharge. The value is parsed with Double.parseDouble, so null, empty text
        // or a decimal comma throws before the try and is not logged. Returns -1 on normal
        // completion.
        Log.i(TAG, "aCFTotalizar_NFCe(" + pszTipoDescAcresc + ", " + pszValorDescAcresc + ")");

        int iRetorno = -1;

        double dValorLeiImpostoTotal = 0;
        // Sums the per-item estimates, which were already rounded. Items of 4.44 and 1.20 give a
        // vCFeLei12741 of 5.64.
        for (int i = 0; i < lstValoresItensNota.size(); i++) {
            dValorLeiImpostoTotal = dValorLeiImpostoTotal + lstValoresItensNota.get(i).dvItem12741;
        }

        if (Double.parseDouble(pszValorDescAcresc) > 0) {
            // Here the type is tested with startsWith, not with the contains test used for items.
            // The value text is written exactly as passed, so "5" stays "5". A positive value with
            // a type starting with neither A nor D leaves total as it was.
            if (pszTipoDescAcresc.toUpperCase().startsWith("A")) {
                total = "<total>" +
                        "\t<DescAcrEntr>" +
                        "\t\t<vAcresSubtot>" + pszValorDescAcresc + "</vAcresSubtot>" +
                        "\t</DescAcrEntr>" +
                        "\t<vCFeLei12741>" + String.format(Locale.ENGLISH, "%.2f", dValorLeiImpostoTotal) + "</vCFeLei12741>" +
                        "</total>";
            } else if (pszTipoDescAcresc.toUpperCase().startsWith("D")) {
                total = "<total>" +
                        "\t<DescAcrEntr>" +
                        "\t\t<vDescSubtot>" + pszValorDescAcresc + "</vDescSubtot>" +
                        "\t</DescAcrEntr>" +
                        "\t<vCFeLei12741>" + String.format(Locale.ENGLISH, "%.2f", dValorLeiImpostoTotal) + "</vCFeLei12741>" +
                        "</total>";
            }
        } else {
            // A zero or negative value gives a total that holds only vCFeLei12741.
            total = "<total>" +
                    "\t<vCFeLei12741>" + String.format(Locale.ENGLISH, "%.2f", dValorLeiImpostoTotal) + "</vCFeLei12741>" +
                    "</total>";
        }

        try {
            if (!iniciadoNFCe) {
                inicializar("");
                iniciadoNFCe = true;
            }

            String[] valores = new String[2];
            valores[0] = pszTipoDescAcresc;
            valores[1] = pszValorDescAcresc;

            Log.i(TAG, "aCFTotalizar_NFCe(" + iRetorno + ")");
            return iRetorno;

        } catch (Exception e) {
            Log.e(TAG, "aCFTotalizar_NFCe(" + e.getMessage() + ")");
            throw e;
        }
    }

    //* Método aCFEfetuarPagamento_NFCe
    public int aCFEfetuarPagamento_NFCe(String pszFormaPgto, String pszValor) throws Exception {
        // Records one payment for the shared sale. Nothing is validated, and the value text goes
        // into vMP as passed. A null pszFormaPgto throws before the try. Returns -1 on normal
        // completion.
        Log.i(TAG, "aCFEfetuarPagamento_NFCe(" + pszFormaPgto + ", " + pszValor + ")");

        int iRetorno = -1;

        String sFormaCod = "";
        // The match is exact and sensitive to case and accents. "Dinheiro" gives 01, "Cheque" 02,
        // "Cartão de Crédito" 03 and "Cartão de Débito" 04. Anything else, such as "dinheiro",
        // gives 99.
        if (pszFormaPgto.equals("Dinheiro")) {
            sFormaCod = "01";
        } else if (pszFormaPgto.equals("Cheque")) {
            sFormaCod = "02";
        } else if (pszFormaPgto.equals("Cartão de Débito")) {
            sFormaCod = "04";
        } else if (pszFormaPgto.equals("Cartão de Crédito")) {
            sFormaCod = "03";
        } else if (pszFormaPgto.equals("Outros")) {
            sFormaCod = "99";
        } else {
            sFormaCod = "99";
        }
        // Each call appends, so a split payment becomes several MP elements in call order.
        ValoresPagamentosNota vTmp = new ValoresPagamentosNota(sFormaCod, pszValor);
        lstValoresPagamentosNota.add(vTmp);

        try {
            if (!iniciadoNFCe) {
                inicializar("");
                iniciadoNFCe = true;
            }

            String[] valores = new String[2];
            valores[0] = sFormaCod;
            valores[1] = pszValor;

            Log.i(TAG, "aCFEfetuarPagamento_NFCe(" + iRetorno + ")");
            return iRetorno;

        } catch (Exception e) {
            Log.e(TAG, "aCFEfetuarPagamento_NFCe(" + e.getMessage() + ")");
            throw e;
        }
    }

    //* Método tCFEncerrar_NFCe
    public int tCFEncerrar_NFCe(String pszInfoAdic) throws Exception {
        // Assembles the sale document from the static fragments and sends it with
        // SATFunctions.EnviarDadosVenda. On the success code it clears the sale and writes the
        // returned XML. Returns -1 on success. Any failure, including a malformed response, is
        // logged and rethrown.
        Log.i(TAG, "tCFEncerrar_NFCe(" + pszInfoAdic + ")");

        int iRetorno = -1;

        String spagto = "";

        // Card payments, codes 03 and 04, also get cAdmC 999; other codes carry only cMP and vMP.
        // With no payments recorded, pgto is empty.
        for (int i = 0; i < lstValoresPagamentosNota.size(); i++) {
            if ((lstValoresPagamentosNota.get(i).scMP.equals("03")) || (lstValoresPagamentosNota.get(i).scMP.equals("04"))) {
                spagto = spagto + "\t\t\t<MP><cMP>" + lstValoresPagamentosNota.get(i).scMP + "</cMP><vMP>" + lstValoresPagamentosNota.get(i).svMP + "</vMP><cAdmC>999</cAdmC>\t\t\t</MP>";
            } else {
                spagto = spagto + "\t\t\t<MP><cMP>" + lstValoresPagamentosNota.get(i).scMP + "</cMP><vMP>" + lstValoresPagamentosNota.get(i).svMP + "</vMP>" + "\t\t\t</MP>";
            }
        }

        // ide and emit are rebuilt on each call from the stored settings. numeroCaixa is the
        // literal 001 here, and the stored numeroCaixa setting does not enter it.
        ide = "\t\t<ide>" +
                "\t\t\t<CNPJ>" + sTagCfgIdentificacao_Cfe_CNPJ + "</CNPJ>" +
                "\t\t\t<signAC>" + sTagCfgIdentificacao_Cfe_signAC + "</signAC>" +
                "\t\t\t<numeroCaixa>001</numeroCaixa>" +
                "\t\t</ide>";

        // cRegTribISSQN takes the value stored for the emit\CRT tag.
        emit = "\t<emit> " +
                "\t\t<CNPJ>" + sTagCfgEmitCNPJ + "</CNPJ>" +
                "\t\t\t<IE>" + sTagCfgEmitIE + "</IE>" +
                "\t\t\t<cRegTribISSQN>" + sTagCfgEmitCRT + "</cRegTribISSQN>" +
                "\t\t\t<indRatISSQN>N</indRatISSQN>" +
                "</emit>";

        pgto = "\t\t<pgto>" +
                spagto +
                "\t\t</pgto>";

        // infAdic is always present; an empty pszInfoAdic gives an empty infCpl.
        infAdic = "<infAdic>" +
                "\t<infCpl>" + pszInfoAdic + "</infCpl>" +
                "</infAdic>";

        // The sale document is built by plain concatenation in a fixed order: ide, emit, dest,
        // det, total, pgto, infAdic. Item and consumer text is escaped; payment and additional
        // text goes in unescaped, so a value there holding "<" or "&" yields invalid XML.
        sDadosdeVenda = "<CFe><infCFe versaoDadosEnt='" + sversaoDadosEnt + "'>" + ide + emit + dest + det + total + pgto + infAdic + "</infCFe></CFe>";
        Log.i(TAG, "DadosdeVenda(" + sDadosdeVenda + ")");
        try {
            if (!iniciadoNFCe) {
                inicializar("");
                iniciadoNFCe = true;
            }

            // The response is split on |, and fields 1, 2, 3, 6 and 8 are read below. A response
            // with fewer fields throws ArrayIndexOutOfBoundsException, which the catch logs and
            // rethrows.
            String[] sRetornoSAT = SATFunctions.EnviarDadosVenda(context, sTagCfgcodigoDeAtivacao, sTagCfgConcentrador.equals("1") ? true : false, sDadosdeVenda).split("\\|");

            // Emptied first, so a failed send does not leave the previous sale's key for
            // rInfoEstendida_NFCe.
            sChaveDoc = "";
            // Field 1 equal to 06000 is the only success path.
            if (sRetornoSAT[1].equals("06000")) {
                // The sale state is cleared only here. dest and total are not reset, so they carry
                // into the next sale unless set again. After a failure, det and both lists stay as
                // they were, so calling tCFEncerrar_NFCe again resends the same items and
                // payments.
                det = "";
                lstValoresItensNota.clear();
                lstValoresPagamentosNota.clear();
                // A field 2 other than 0000 is logged together with the field 3 text, but the call
                // is still treated as a success.
                if (!sRetornoSAT[2].equals("0000")) {
                    Utils.createLogFile("Alerta gerar CFe: " + sRetornoSAT[3]);
                }
                // Field 8 is both the key returned by rInfoEstendida_NFCe and the base name of the
                // .xml file that is written.
                String sNomeArquivoXml = sRetornoSAT[8];
                sChaveDoc = sNomeArquivoXml;
                String sDadosXML = "";
                // Field 6 is Base64 text. The decoded bytes are read as UTF-8 and passed to
                // Utils.gravaXML.
                byte[] sXML = new Base64().decode(sRetornoSAT[6]);
                sDadosXML = new String(sXML, "UTF-8");
                Utils.gravaXML(sNomeArquivoXml + ".xml", sDadosXML);
            } else {
                // Any other code is written to the log file and thrown as a RuntimeException with
                // the field 3 text. The catch below logs it a second time before rethrowing.
                Utils.createLogFile("Erro gerar CFe:" + sRetornoSAT[3]);
                throw new RuntimeException("Erro gerar CFe:" + sRetornoSAT[3]);
            }

            return iRetorno;

        } catch (Exception e) {
            Log.e(TAG, "tCFEncerrar_NFCe Erro(" + e.getMessage() + ")");
            Utils.createLogFile("Erro gerar CFe :" + e.getMessage());
            throw e;
        }
    }

    //* Método rInfoEstendida_NFCe
    public int rInfoEstendida_NFCe(String pszIndice, char[] pszRetorno) throws Exception {
        // Copies the key of the last sale or cancellation into pszRetorno through
        // Utils.fnStringToChar. pszIndice appears only in the log, so every index gives the same
        // key. The key is empty after a failed send. Returns -1 on normal completion.
        Log.i(TAG, "rInfoEstendida_NFCe(" + pszIndice + ", )");

        int iRetorno = -1;

        try {
            Utils.fnStringToChar(sChaveDoc, pszRetorno);

            Log.i(TAG, "rInfoEstendida_NFCe(" + iRetorno + ",  Indice: " + pszIndice + " | Retorno: " + sChaveDoc + ")");
            return iRetorno;
        } catch (Exception e) {
            Log.e(TAG, "rInfoEstendida_NFCe(" + e.getMessage() + ")");
            throw e;
        }
    }

    //* Método tCFCancelar_NFCe
    public int tCFCancelar_NFCe(String psznNF, String pszSerie, String pszChaveAcesso, String pszProtocolo, String pszJustificativa) throws Exception {
        // Builds a cancellation document for the given access key and sends it with
        // SATFunctions.CancelarUltimaVenda. The number, series, protocol and justification reach
        // only the log. A null key throws before the try. Returns -1 on success and rethrows
        // failures.
        Log.i(TAG, "tCFCancelar_NFCe(" + psznNF + ", " + pszSerie + ", " + pszChaveAcesso + ", " + pszProtocolo + ", " + pszJustificativa + ")");

        int iRetorno = -1;

        sDadosCancelamento = "<CFeCanc><infCFe chCanc='%CHAVEDOC%'>" +
                "<ide><CNPJ>%CNPJ_SW%</CNPJ><signAC>%SIGNAC%</signAC><numeroCaixa>001</numeroCaixa></ide>" +
                "<emit></emit>" +
                "<dest></dest>" +
                "<total></total>" +
                "</infCFe></CFeCanc>";

        // A key of zero or one character leaves chCanc empty. Otherwise a key K becomes CFeK. The
        // SATFunctions call below adds the CFe prefix in both cases.
        if (pszChaveAcesso.length() <= 1) {
            sDadosCancelamento = sDadosCancelamento.replace("%CHAVEDOC%", "");
        } else {
            sDadosCancelamento = sDadosCancelamento.replace("%CHAVEDOC%", "CFe" + pszChaveAcesso);
        }

        // Fills the ide CNPJ and signAC from the same settings as the sale, inserting them without
        // escaping.
        sDadosCancelamento = sDadosCancelamento.replace("%CNPJ_SW%", sTagCfgIdentificacao_Cfe_CNPJ).replace("%SIGNAC%", sTagCfgIdentificacao_Cfe_signAC);

        Log.d("sDadosCancelamento", "sDadosCancelamento :" + sDadosCancelamento);

        try {
            if (!iniciadoNFCe) {
                inicializar("");
                iniciadoNFCe = true;
            }

            String[] sRetornoSAT = SATFunctions.CancelarUltimaVenda(context, sTagCfgcodigoDeAtivacao, sTagCfgConcentrador.equals("1") ? true : false, "CFe" + pszChaveAcesso, sDadosCancelamento).split("\\|");

            Log.i(TAG, "tCFCancelar_NFCe(" + iRetorno + ")");

            // Emptied before the response check, so a failed cancellation leaves no key.
            sChaveDoc = "";

            // A field 1 of 07000 is the success path. As with the sale, a field 2 other than 0000
            // only adds a log entry, and field 8 names both the key and the XML file written. The
            // shared sale state is not touched.
            if (sRetornoSAT[1].equals("07000")) {
                if (!sRetornoSAT[2].equals("0000")) {
                    Utils.createLogFile("Alerta gerar CFe Canc: " + sRetornoSAT[3]);
                }
                String sNomeArquivoXml = sRetornoSAT[8];
                sChaveDoc = sNomeArquivoXml;
                String sDadosXML = "";
                byte[] sXML = new Base64().decode(sRetornoSAT[6]);
                sDadosXML = new String(sXML, "UTF-8");
                Utils.gravaXML(sNomeArquivoXml + ".xml", sDadosXML);
            } else {
                Utils.createLogFile("Erro gerar CFe Canc:" + sRetornoSAT[3]);
                // Failures here are thrown as a checked Exception, unlike the RuntimeException
                // thrown by tCFEncerrar_NFCe.
                throw new Exception("Erro gerar CFe Canc:" + sRetornoSAT[3]);
            }

            return iRetorno;

        } catch (Exception e) {
            Log.e(TAG, "tCFCancelar_NFCe(" + e.getMessage() + ")");
            throw e;
        }
    }

    /**
     * Holds the values of one sold item; aCFTotalizar_NFCe sums dvItem12741 across the list. As a
     * non-static inner class, each instance is tied to the JaldebexMobile that created it, while
     * the list holding it is static.
     */
    public class ValoresItensNota {
        public double dvItem12741 = 0;
        public double dqCom = 0;
        public double dvUnCom = 0;
        /**
         * This default is used only by the no-argument constructor. aCFVenderCompleto_NFCe passes
         * the ArredondarTruncar setting instead, which may be empty.
         */
        public String sindRegra = "A";

        public ValoresItensNota() {
        }

        public ValoresItensNota(double dvItem12741, double dqCom, double dvUnCom, String sindRegra) {
            this.dvItem12741 = dvItem12741;
            this.dqCom = dqCom;
            this.dvUnCom = dvUnCom;
            this.sindRegra = sindRegra;
        }

    }

    /**
     * Holds one payment. scMP is the two-digit code chosen by aCFEfetuarPagamento_NFCe and svMP is
     * the value text exactly as passed. tCFEncerrar_NFCe reads both to build each MP element.
     */
    class ValoresPagamentosNota {
        String scMP = "";
        String svMP = "";

        public ValoresPagamentosNota() {
        }

        public ValoresPagamentosNota(String scMP, String svMP) {
            this.scMP = scMP;
            this.svMP = svMP;
        }
    }
}
