/*
 * Builds the XML of a SAT fiscal sale (CFe) as text, sends it through SATFunctions and saves the
 * signed XML that comes back, with a matching cancellation path. Configuration arrives as
 * tag/value pairs through RegAlterarValor_NFCe or RegAlterarValor_SAT and is kept in instance
 * fields. The XML fragments and the item and payment lists are static, so all instances share one
 * sale in progress. A sale runs in order: the three-argument inicializar clears that shared state,
 * then aCFAbrir_NFCe builds dest, and each item takes its tax configuration calls followed by
 * aCFVenderCompleto_NFCe. After the items come aCFTotalizar_NFCe, one or more
 * aCFEfetuarPagamento_NFCe calls and finally tCFEncerrar_NFCe, which assembles and sends the
 * document. The value that tCFEncerrar_NFCe or tCFCancelar_NFCe keeps from the SAT response is
 * read back with rInfoEstendida_NFCe.
 */
package br.com.lorsavan.tabvarejo.fiscal;

import android.content.Context;
import android.util.Log;

import br.com.lorsavan.tabvarejo.acessorios.SATFunctions;
import br.com.lorsavan.tabvarejo.acessorios.Utils;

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
 * 
 * Classe responsável por todos os métodos de SAT do fiscal da NFe.
 * 
 * 
 */
public class FiscalMobile {

	private static final int OUTRO = 0;
	/**
	 * Written into the versaoDadosEnt attribute of infCFe by tCFEncerrar_NFCe; being public and
	 * static, a change here applies to every instance.
	 */
	public static String sversaoDadosEnt = "0.08";// layout
	public static int numInstances = 1;
	private static boolean isSatNativo = false;
	/**
	 * One entry per sold item, appended by aCFVenderCompleto_NFCe; aCFTotalizar_NFCe sums its
	 * dvItem12741 values and its size gives each new nItem. Shared by all instances until the
	 * three-argument inicializar replaces it.
	 */
	private static List<ValoresItensNota> lstValoresItensNota = new ArrayList<ValoresItensNota>(); //dvItem12741;
	/**
	 * Payments in call order, appended by aCFEfetuarPagamento_NFCe and turned into MP elements by
	 * tCFEncerrar_NFCe; shared by all instances like the item list.
	 */
	private static List<ValoresPagamentosNota> lstValoresPagamentosNota = new ArrayList<ValoresPagamentosNota>(); //cmp;vmp
	/**
	 * The three-argument inicializar resets each of these static fragments to an empty string;
	 * tCFEncerrar_NFCe rebuilds ide and emit, and aCFTotalizar_NFCe rebuilds total, from the
	 * configured values.
	 */
	private static String ide = "		<ide>"			//CNPJ;signAC;numeroCaixa;
	+"\t\t\t\t\t\t<CNPJ>%CNPJ%</CNPJ>"
	+"			<signAC>%signAC%</signAC>"
	+"			<numeroCaixa>001</numeroCaixa>"
	+"		</ide>";
	private static String emit = "	<emit>"			//CNPJ;IE;cRegTribISSQN;indRatISSQN
	+"	<CNPJ>%CNPJ%</CNPJ>"
	+"	<IE>%IE%</IE>"
	+"	<cRegTribISSQN>%cRegTribISSQN%</cRegTribISSQN>"
	+"	<indRatISSQN>N</indRatISSQN>"
	+"</emit>";
	/**
	 * Set by aCFAbrir_NFCe to a CPF or CNPJ element, or to an empty dest when the cleaned document
	 * number has neither length.
	 */
	private static String dest = "<dest />";			//CNPJ ou CPF;xNome
	/**
	 * Grows by one det element per aCFVenderCompleto_NFCe call and is emptied only by the
	 * three-argument inicializar, so a new sale needs that call first.
	 */
	private static String det = "";		//vItem12741;nItem;cProd;xProd;NCM;CFOP;uCom;qCom;vUnCom;indRegra
	private static String total = "<total>\t%DescAcrEntr%\t<vCFeLei12741>%vCFeLei12741%</vCFeLei12741></total>";
	//DescAcrEntr,vDescSubtot,vAcresSubtot
	private static String pgto = ""; //cMP
	private static String infAdic = "";
	/**
	 * Passed to SATFunctions when sending or cancelling; it is null when the instance comes from
	 * an inicializar overload that takes no Context.
	 */
	private Context context;
	private Map<String, String> mpConstFramework;
	private StringBuilder empCK_Nfce;
	private StringBuilder empPK_Nfce;
	private StringBuilder empCO_Nfce;
	private StringBuilder tipoAmbiente_Nfce;
	private StringBuilder nomeImpressora_Nfce;
	
	private int dispatchEnvio = 20000;
	private int dispatchResposta = 20000;
	private int dispatchParametro = 30000;
	
	private boolean blFlagAplicaComunicacao = false;
	private boolean iniciadoNFCe = false;
	private boolean iniciadoSAT = false;
	private boolean contingenciaOnline = false;
	private boolean contingenciaOffline = false;
	
	private int iTimeout = 10000;
	
	/**
	 * Both are created again in the constructor; a ParserConfigurationException from this
	 * initializer is covered by the constructor's throws clause.
	 */
	private DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
	private DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
	private String TAG = "FiscalMobile";
	private String sTagCfgImpressora = "";
	private String sTagCfgAjustarValorFPgto = "";
	private String sTagCfgNumeracaoAutomatica = "";
	private String sTagCfgImpressaoCompleta = "";
	private String sTagCfgAvisoContingencia = "";
	/**
	 * Copied into each item's indRegra element and into its ValoresItensNota record.
	 */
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
	 * aCFAbrir_NFCe replaces the consumer name unless this is "1", and aCFVenderCompleto_NFCe
	 * replaces the first item's description when it is "2"; the empty default counts as not "1".
	 */
	private String sTagCfgTipoAmbiente = "";
	private String sTagCfgmarcaSAT = "";
	/**
	 * Passed to SATFunctions on every send and cancel; the RegAlterarValor methods show it as ****
	 * in their logs.
	 */
	private String sTagCfgcodigoDeAtivacao = "";
	private String sTagCfgIdentificacao_Cfe_CNPJ = "";
	private String sTagCfgIdentificacao_Cfe_numeroCaixa = "";
	private String sTagCfgIdentificacao_Cfe_signAC = "";
	private String sTagCfgProdindRegra = "";
	/**
	 * When set to "1", tCFEncerrar_NFCe and tCFCancelar_NFCe pass true as the concentrator flag to
	 * SATFunctions; any other value, including the empty default, passes false.
	 */
	private String sTagCfgConcentrador = "";

	/**
	 * Holds the document number without dots, hyphens or slashes when set by aCFAbrir_NFCe;
	 * aCFIdentificarConsumidor_NFCe stores it as given.
	 */
	private String sTagCPF_CNPJ = "";
	private String sTagConsumidorFinal = "";
	private String sTagConsumidorEmail = "";
	private String sTagCfgLeiImpostoNCM = "";
	private String sTagCfgLeiImpostoEx = "";
	private String sTagCfgLeiImpostoTipo = "";

	/**
	 * Percentages from aCFConfLeiImposto_NFCe; they stay in force for every later item until the
	 * next such call, unlike the tax flags that aCFVenderCompleto_NFCe clears.
	 */
	private double dTagCfgLeiImpostoNacionalFed = 0;
	private double dTagCfgLeiImpostoImportadoFed = 0;
	private double dTagCfgLeiImpostoEstadual = 0;
	private double dTagCfgLeiImpostoMun = 0;

	private double dTagCfgLeiImpostovCFeLei12741 = 0;

	private String sTagCfgImpostoSimplesOrigem = "";
	private String sTagCfgImpostoSimplesCSOSN = "";
	/**
	 * Each isImposto flag is set by its aCFConf method and cleared after every item, while the
	 * related CST and rate fields keep their last value.
	 */
	private boolean isImpostoCSOSN102 = false;

	private String sTagCfgImpostoNormalOrigem = "";
	private String sTagCfgImpostoNormalCST = "";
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
	 * Field 8 of the last SAT response, also used as the saved XML file name; it is emptied once
	 * the SAT call returns, so a rejected response leaves it empty.
	 */
	private String sChaveDoc = ""; 


	/**
	 * Full sale XML from the last tCFEncerrar_NFCe call, kept after sending.
	 */
	public String sDadosdeVenda = "";
	/**
	 * Cancellation XML from the last tCFCancelar_NFCe call.
	 */
	public String sDadosCancelamento = "";
	
	public int getTimeout() {
		return iTimeout;
	}
	public void setTimeout(int timeout) {
		this.iTimeout = timeout;
	}
	
	private Context getContext() {
		return this.context;
	}
	
	/**
	 * Define o context através do contexto pai
	 */
	private void setContex(Context context) {
		this.context = context;
	}

	/**
	 * Replaces & first so the entities added by later replacements aren't escaped again: A&B<1>
	 * becomes A&amp;B&lt;1&gt;. Returns null for null, which string concatenation then writes as
	 * the text null.
	 */
	private static String escaparXml(String s) {
		if (s == null) return null;
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	/**
	 * Método de instanciação
	 */
	public static FiscalMobile inicializar(String parametroInicializacao) throws Exception {
		// Uses the instance name FRAMEWORK and no Context; because the three-argument form catches
		// every exception, this returns null rather than throwing on failure.
		return inicializar("FRAMEWORK", parametroInicializacao);
	}


	/**
	 * Método de instanciação
	 */
	public static FiscalMobile inicializar(String nomeInstancia, String parametroInicializacao) throws Exception {
		// Passes a null Context, which SATFunctions later receives; returns null on failure like
		// the form it delegates to.
		return inicializar(null, nomeInstancia, parametroInicializacao);
	}

	/**
	 * Método de instanciação com contexto.
	 */
	public static FiscalMobile inicializar(Context context, String parametroInicializacao) throws Exception {
		// Same as the two-string form, but the given Context reaches SATFunctions.
		return inicializar(context, "FRAMEWORK", parametroInicializacao);
	}

	/**
	 * Stores the context, creates a fresh document builder and sets iniciadoNFCe, so the public
	 * methods skip their inicializar("") branch. It leaves the shared static sale state untouched;
	 * only the static inicializar clears it.
	 */
	public FiscalMobile(Context context, String nomeInstancia, String parametroInicializacao) throws Exception {
		setContex(context);
		docFactory = DocumentBuilderFactory.newInstance();
		docBuilder = docFactory.newDocumentBuilder();

		Document doc = docBuilder.newDocument();
		Element rootCfeElement = doc.createElement("CFe");
		doc.appendChild(rootCfeElement);
		iniciadoNFCe = true;

	}
	
	/**
	 * Método de instanciação com contexto; retorna null em caso de erro.
	 */
	public static FiscalMobile inicializar(Context context,String nomeInstancia, String parametroInicializacao) {
		// Clears the shared static sale state before building the instance, so calling it starts a
		// new sale for every existing instance as well. Any exception, including a parser
		// configuration failure, yields null instead of being thrown.
		try {
			
			// Every fragment becomes an empty string, so dest and total stay empty in the sale XML
			// unless aCFAbrir_NFCe and aCFTotalizar_NFCe run afterwards.
			ide = "";
			emit = "";
			dest = "";
			det = "";
			total = "";
			pgto = "";
			infAdic = "";
			
			lstValoresItensNota = new ArrayList<ValoresItensNota>();
			
			lstValoresPagamentosNota = new ArrayList<ValoresPagamentosNota>();

			return new FiscalMobile(context, nomeInstancia, parametroInicializacao);
		} catch (Exception e) {
			return null;
		}
	}


	/**
	 * Accepts any argument and returns 1 without changing state.
	 */
	public int confParametros(String paramConf) {
		return 1;
	}

	/**
	 * Stores one configuration value chosen by a substring of the lower-cased tag, so a tag of
	 * Emit\CNPJ sets sTagCfgEmitCNPJ. Returns -1 without throwing for a null or empty tag or
	 * value, and 0 otherwise, including for a tag that matches no key, which changes no field.
	 */
	public int RegAlterarValor_NFCe(String StrTagNFCe, String StrValorTagNFCe) throws Exception
	{
		// o código de ativação do SAT não vai para o log
		String sValorLog = (StrTagNFCe != null && StrTagNFCe.toLowerCase().contains("codigodeativacao")) ? "****" : StrValorTagNFCe;

		Log.i(TAG, "RegAlterarValor_NFCe(" + StrTagNFCe  + ", " + sValorLog + ")");

		int iRetorno = 0;

		// Tag and value are checked before any work, so an empty value can't be used to clear a
		// setting.
		if (null == StrTagNFCe)
		{    	
			Log.e(TAG, "RegAlterarValor_NFCe(" + iRetorno  +", Tag: Inválida | Valor: " +  StrValorTagNFCe + ")" );
			return -1;
		}

		if (StrTagNFCe.equals(""))
		{    	
			Log.e(TAG, "RegAlterarValor_NFCe(" + iRetorno  +", Tag: Inválida | Valor: " +  StrValorTagNFCe + ")" );
			return -1;
		}

		if (null == StrValorTagNFCe)
		{    	
			Log.e(TAG, "RegAlterarValor_NFCe(" + iRetorno  +", Tag: StrTagNFCe | Valor: inválido)" );
			return -1;
		}

		if (StrValorTagNFCe.equals(""))
		{    	
			Log.e(TAG, "RegAlterarValor_NFCe(" + iRetorno  +", Tag: StrTagNFCe | Valor: inválido)" );
			return -1;
		}

		try {
			// When the flag is false, inicializar("") clears every shared static fragment and
			// list, and the instance it returns is not kept; the same guard appears in the other
			// public methods.
			if(iniciadoNFCe == false)
			{
				inicializar("");
				iniciadoNFCe = true;
			}

			// The first matching branch wins, so order matters: impressora is tested before every
			// other key, emppk before empck, and codigodeativacao before the identificacao_cfe
			// keys. Keys such as emit\crt hold a literal backslash, which the tag must contain.
			if (StrTagNFCe.toLowerCase().contains("impressora"))
			{
				sTagCfgImpressora = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("ajustarvalorfpgto"))
			{
				sTagCfgAjustarValorFPgto = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("numeracaoautomatica"))
			{
				sTagCfgNumeracaoAutomatica = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("impressaocompleta"))
			{
				sTagCfgImpressaoCompleta = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("avisocontingencia"))
			{
				sTagCfgAvisoContingencia = StrValorTagNFCe;

			}
			else if (StrTagNFCe.toLowerCase().contains("arredondartruncar"))
			{	
				sTagCfgArredondarTruncar = StrValorTagNFCe;                   
			}
			else if (StrTagNFCe.toLowerCase().contains("emit\\crt"))
			{	
				sTagCfgEmitCRT = StrValorTagNFCe;                                  

			}
			else if (StrTagNFCe.toLowerCase().contains("habilitarsat"))
			{	
				sTagCfgHabilitarSAT = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("leidoimpostohabilitar"))
			{	
				sTagCfgLeidoImpostoHabilitar = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("emppk"))
			{	
				sTagCfgEmpPK = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("empck"))
			{	
				sTagCfgEmpCK = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("emit\\cnpj"))
			{	
				sTagCfgEmitCNPJ = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("emit\\ie"))
			{	
				sTagCfgEmitIE = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("enviarxml"))
			{	
				sTagCfgEnviarXML = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("tipoambiente"))
			{	
				sTagCfgTipoAmbiente = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("marcasat"))
			{	
				sTagCfgmarcaSAT = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("codigodeativacao"))
			{	
				sTagCfgcodigoDeAtivacao = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("identificacao_cfe\\cnpj"))
			{	
				sTagCfgIdentificacao_Cfe_CNPJ = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("identificacao_cfe\\numerocaixa"))
			{	
				sTagCfgIdentificacao_Cfe_numeroCaixa = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("identificacao_cfe\\signac"))
			{	
				sTagCfgIdentificacao_Cfe_signAC = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("prodindregra"))
			{	
				sTagCfgProdindRegra = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("concentrador"))
			{	
				sTagCfgConcentrador = StrValorTagNFCe;                    
				
			}
			// Uses the masked value computed at the start of the method.
			Log.i(TAG, "RegAlterarValor_NFCe(" + iRetorno + ", Tag: " + StrTagNFCe + " | Valor: " + sValorLog + ")" );
			return iRetorno;
		}
		catch(Exception ex)
		{  	
			Log.e(TAG, "RegAlterarValor_NFCe(" + ex.getMessage() + ")" );
			throw ex;
		} 
	}


	/**
	 * Same matching rules as RegAlterarValor_NFCe.
	 */
	public int RegAlterarValor_SAT(String StrTagNFCe, String StrValorTagNFCe) throws Exception
	{
		// o código de ativação do SAT não vai para o log
		String sValorLog = (StrTagNFCe != null && StrTagNFCe.toLowerCase().contains("codigodeativacao")) ? "****" : StrValorTagNFCe;

		// Writes the same fields as RegAlterarValor_NFCe, so a value set through either method is
		// seen by both; only the log prefix differs.
		Log.i(TAG, "RegAlterarValor_SAT(" + StrTagNFCe  + ", " + sValorLog + ")");

		int iRetorno = 0;

		if (null == StrTagNFCe)
		{    	
			Log.e(TAG, "RegAlterarValor_SAT(" + iRetorno  +", Tag: Inválida | Valor: " +  StrValorTagNFCe + ")" );
			return -1;
		}

		if (StrTagNFCe.equals(""))
		{    	
			Log.e(TAG, "RegAlterarValor_SAT(" + iRetorno  +", Tag: Inválida | Valor: " +  StrValorTagNFCe + ")" );
			return -1;
		}

		if (null == StrValorTagNFCe)
		{    	
			Log.e(TAG, "RegAlterarValor_SAT(" + iRetorno  +", Tag: StrTagNFCe | Valor: inválido)" );
			return -1;
		}

		if (StrValorTagNFCe.equals(""))
		{    	
			Log.e(TAG, "RegAlterarValor_SAT(" + iRetorno  +", Tag: StrTagNFCe | Valor: inválido)" );
			return -1;
		}

		try {
			if(iniciadoNFCe == false)
			{
				inicializar("");
				iniciadoNFCe = true;
			}

			if (StrTagNFCe.toLowerCase().contains("impressora"))
			{
				sTagCfgImpressora = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("ajustarvalorfpgto"))
			{
				sTagCfgAjustarValorFPgto = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("numeracaoautomatica"))
			{
				sTagCfgNumeracaoAutomatica = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("impressaocompleta"))
			{
				sTagCfgImpressaoCompleta = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("avisocontingencia"))
			{
				sTagCfgAvisoContingencia = StrValorTagNFCe;

			}
			else if (StrTagNFCe.toLowerCase().contains("arredondartruncar"))
			{	
				sTagCfgArredondarTruncar = StrValorTagNFCe;                   
			}
			else if (StrTagNFCe.toLowerCase().contains("emit\\crt"))
			{	
				sTagCfgEmitCRT = StrValorTagNFCe;                                  

			}
			else if (StrTagNFCe.toLowerCase().contains("habilitarsat"))
			{	
				sTagCfgHabilitarSAT = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("leidoimpostohabilitar"))
			{	
				sTagCfgLeidoImpostoHabilitar = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("emppk"))
			{	
				sTagCfgEmpPK = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("empck"))
			{	
				sTagCfgEmpCK = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("emit\\cnpj"))
			{	
				sTagCfgEmitCNPJ = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("emit\\ie"))
			{	
				sTagCfgEmitIE = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("enviarxml"))
			{	
				sTagCfgEnviarXML = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("tipoambiente"))
			{	
				sTagCfgTipoAmbiente = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("marcasat"))
			{	
				sTagCfgmarcaSAT = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("codigodeativacao"))
			{	
				sTagCfgcodigoDeAtivacao = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("identificacao_cfe\\cnpj"))
			{	
				sTagCfgIdentificacao_Cfe_CNPJ = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("identificacao_cfe\\numerocaixa"))
			{	
				sTagCfgIdentificacao_Cfe_numeroCaixa = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("identificacao_cfe\\signac"))
			{	
				sTagCfgIdentificacao_Cfe_signAC = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("prodindregra"))
			{	
				sTagCfgProdindRegra = StrValorTagNFCe;
			}
			else if (StrTagNFCe.toLowerCase().contains("concentrador"))
			{	
				sTagCfgConcentrador = StrValorTagNFCe;                    
				
			}
			Log.i(TAG, "RegAlterarValor_SAT(" + iRetorno + ", Tag: " + StrTagNFCe + " | Valor: " + sValorLog + ")" );
			return iRetorno;
		}
		catch(Exception ex)
		{  	
			Log.e(TAG, "RegAlterarValor_SAT(" + ex.getMessage() + ")" );
			throw ex;
		} 
	}

	
	
	/**
	 * Builds the dest element from the document number after removing dots, hyphens and
	 * slashes. Eleven digits produce CPF, fourteen
	 * produce CNPJ, and any other length produces an empty dest. The address parameters are only
	 * logged. It always returns -1.
	 */
	public int aCFAbrir_NFCe(
			String pszCPF,
			String pszNome,
			String pszLgr,
			String pszNro,
			String pszBairro,
			String pszcMun,
			String pszMunicipio,
			String pszUF,
			String pszCEP) throws Exception
	{
		        
		Log.i(TAG, "aCFAbrir_NFCe(" + pszCPF + ", " + pszNome + ", " + pszLgr + ", " + pszNro + ", " + pszBairro  + ", " + pszcMun  + ", " + pszMunicipio  + ", " + pszUF  + ", " + pszCEP + ")");
		int iRetorno = -1;
		// Example: 11.222.333/0001-44 becomes 11222333000144, fourteen characters, so a CNPJ
		// element is built. A null number throws here, outside the try, so the catch below doesn't
		// log it.
		pszCPF = pszCPF.replace(".", "");
		pszCPF = pszCPF.replace("-", "");
		pszCPF = pszCPF.replace("/", "");
		sTagCPF_CNPJ = pszCPF;  
		sTagConsumidorFinal = pszNome;
		// Any environment other than "1", including the empty default, replaces the consumer name
		// with the homologation text before it is escaped.
		if(!sTagCfgTipoAmbiente.equals("1")){
			sTagConsumidorFinal = "NF-E EMITIDA EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL";
		}
		if(sTagCPF_CNPJ.length()==11){
			// Only the name is escaped; other characters left in the number, such as spaces, still
			// count toward the eleven or fourteen.
			dest = "		<dest>"
					+"			<CPF>"+sTagCPF_CNPJ+"</CPF>"
					+"			<xNome>"+escaparXml(sTagConsumidorFinal)+"</xNome>"
					+"		</dest>";
		}else if(sTagCPF_CNPJ.length()==14){
			dest = "		<dest>"
					+"			<CNPJ>"+sTagCPF_CNPJ+"</CNPJ>"
					+"			<xNome>"+escaparXml(sTagConsumidorFinal)+"</xNome>"
					+"		</dest>";
		}else{
			dest = "<dest />";
		}
		
		try {

			if(iniciadoNFCe == false)
			{
				inicializar("");
				iniciadoNFCe = true;
			}

			String[] arrstrParam1 = { 
					pszCPF,pszNome,pszLgr,pszNro,pszBairro,pszcMun,pszMunicipio,pszUF,pszCEP
			}; 

			Log.i(TAG, "aCFAbrir_NFCe(" + iRetorno  + ")" );
			return iRetorno;
		}
		catch(Exception ex)
		{  	
			Log.e(TAG, "aCFAbrir_NFCe(" + ex.getMessage() + ")" );
			throw ex;
		}
	}

	
	/**
	 * Stores the number, name and e-mail as given, without removing punctuation and without
	 * rebuilding dest, which only aCFAbrir_NFCe writes; the address parameters are only logged.
	 * Returns -1.
	 */
	public int aCFIdentificarConsumidor_NFCe(
			String pszCPF,
			String pszNome,
			String pszLgr,
			String psznro,
			String pszBairro,
			String pszcMun,
			String pszMunicipio,
			String pszUF,
			String pszCEP,
			String pszEmail) throws Exception
	{
		        
		Log.i(TAG, "aCFIdentificarConsumidor_NFCe(" + pszCPF + ", " + pszNome + ", " + pszLgr + ", "  + pszBairro  + ", " + pszcMun  + ", " + pszMunicipio  + ", " + pszUF  + ", " + pszCEP + ", "+ pszEmail+ ")");
		int iRetorno = -1;
		sTagCPF_CNPJ = pszCPF;  
		sTagConsumidorFinal = pszNome;
		sTagConsumidorEmail = pszEmail;
		try {
			
			if(iniciadoNFCe == false)
			{
				inicializar("");                  
				iniciadoNFCe = true;
			}

			String[] arrstrParam1 = { 
					pszCPF,pszNome,pszLgr,psznro,pszBairro,pszcMun,pszMunicipio,pszUF,pszCEP,pszEmail
			}; 

			Log.i(TAG, "aCFIdentificarConsumidor_NFCe(" + iRetorno  + ", Identificacao do consumidor: " + pszNome +")" );
			return iRetorno;
		}
		catch(Exception ex)
		{  	
			Log.e(TAG, "aCFIdentificarConsumidor_NFCe(" + ex.getMessage() + ")" );
			throw ex;
		} 

	}

	
	/**
	 * Stores the NCM, ex and type text and parses the four percentages, using 0.00 for any empty
	 * one; a null or non-numeric percentage throws, is logged and rethrown. Returns -1.
	 */
	public int aCFConfLeiImposto_NFCe(
			String pszNCM,
			String pszEx,
			String pszTipo,
			String pszNacionalFed,
			String pszImportadoFed,
			String pszEstadual,
			String pszMun) throws Exception
	{
		int iRetorno = -1;
		Log.i(TAG, "aCFConfLeiImposto_NFCe(" + pszNCM + ", " + pszEx + ", " + pszTipo + ", " + pszNacionalFed + ", " + pszImportadoFed + ", " + pszEstadual + ", " + pszMun + ")");
		try {
			if(pszNacionalFed.equals(""))
				pszNacionalFed = "0.00";
			if(pszImportadoFed.equals(""))
				pszImportadoFed = "0.00";
			if(pszEstadual.equals(""))
				pszEstadual = "0.00";
			if(pszMun.equals(""))
				pszMun = "0.00";			
			sTagCfgLeiImpostoNCM = pszNCM;
			sTagCfgLeiImpostoEx = pszEx;
			sTagCfgLeiImpostoTipo = pszTipo;			
			dTagCfgLeiImpostoNacionalFed = Double.parseDouble(pszNacionalFed);
			dTagCfgLeiImpostoImportadoFed = Double.parseDouble(pszImportadoFed);
			dTagCfgLeiImpostoEstadual = Double.parseDouble(pszEstadual);		   
			dTagCfgLeiImpostoMun = Double.parseDouble(pszMun);

			if(iniciadoNFCe == false)
			{
				inicializar("");                  
				iniciadoNFCe = true;
			}

			String[] arrstrParam1 = { 
					pszNCM, pszEx, pszTipo, pszNacionalFed, pszImportadoFed, pszEstadual, pszMun };             

			Log.i(TAG, "aCFConfLeiImposto_NFCe(" + iRetorno +")" );
			return iRetorno;
		}
		catch(Exception ex)
		{  	
			Log.e(TAG, "aCFConfLeiImposto_NFCe(" + ex.getMessage() + ")" );
			throw ex;
		} 


	}

	/**
	 * Selects an ICMS00 block for the next item with origin, CST and pICMS; an empty rate becomes
	 * 0.00, and 18 is written as 18.00. The calculation mode is only logged, and the rate is
	 * parsed before the try, so a bad rate throws without the error log.
	 */
	public int aCFConfICMS00_NFCe(
			String pszOrig,
			String pszCST,
			String pszModBC,
			String pszpICMS) throws Exception
			{
		String pszpFCP = "";
		        
		Log.i(TAG, "aCFConfICMS00_NFCe(" + pszOrig + ", " + pszCST + ", " + pszModBC + ", " + pszpICMS + ")");
		int iRetorno = -1;

		sTagCfgImpostoNormalOrigem = pszOrig;
		sTagCfgImpostoNormalCST = pszCST;
		if(pszpICMS.equals(""))
			pszpICMS = "0.00";
		dTagCfgIcmsPercentual = Double.parseDouble(pszpICMS);						
		isImpostoICMS00 = true;                 

		try {

			if(iniciadoNFCe == false)
			{
				inicializar("");                  
				iniciadoNFCe = true;
			}

			String[] arrstrParam1 = { 
					pszOrig,pszCST,pszModBC, pszpICMS, pszpFCP
			};    	

			Log.i(TAG, "aCFConfICMS00_NFCe(" + iRetorno +")" );
			return iRetorno;
		}
		catch(Exception ex)
		{  	
			Log.e(TAG, "aCFConfICMS00_NFCe(" + ex.getMessage() + ")" );
			throw ex;
		} 

			}

	/**
	 * Stores origin, CST and rate and sets the same flag as aCFConfICMS00_NFCe, so the item gets
	 * an ICMS00 block; the base reduction, deson value and reason are only logged.
	 */
	public int aCFConfICMS20_NFCe(
			String pszOrig,
			String pszCST,
			String pszModBC,
			String pszpRedBC,
			String pszpICMS,
			String pszvICMSDeson,
			String pszmotDesICMS) throws Exception
			{
		String pszpFCP = "";
		        
		Log.i(TAG, "aCFConfICMS20_NFCe(" + pszOrig + ", " + pszCST + ", " + pszModBC + ", " + pszpRedBC + ", " + pszpICMS + ", " + pszvICMSDeson + ", " + pszmotDesICMS + ")");
		int iRetorno = -1;

		sTagCfgImpostoNormalOrigem = pszOrig;
		sTagCfgImpostoNormalCST = pszCST;
		if(pszpICMS.equals(""))
			pszpICMS = "0.00";
		dTagCfgIcmsPercentual = Double.parseDouble(pszpICMS);						
		isImpostoICMS00 = true;                 

		try {

			if(iniciadoNFCe == false)
			{                                
				inicializar("");                  
				iniciadoNFCe = true;
			}

			String[] arrstrParam1 = { 
					pszOrig,pszCST,pszModBC, pszpRedBC, pszpICMS, pszvICMSDeson,  pszmotDesICMS, pszpFCP
			};    	

			Log.i(TAG, "aCFConfICMS20_NFCe(" + iRetorno +")" );
			return iRetorno;
		}
		catch(Exception ex)
		{  	
			Log.e(TAG, "aCFConfICMS20_NFCe(" + ex.getMessage() + ")" );
			throw ex;
		} 

			}

	/**
	 * Selects an ICMS40 block carrying only origin and CST; the deson fields are set to empty
	 * strings whatever the arguments, which are only logged.
	 */
	public int aCFConfICMS40_NFCe(String pszOrig,
			String pszCST,
			String pszvICMSDeson, 
			String pszMotDesICMS) throws Exception
			{

		Log.i(TAG, "aCFConfICMS40_NFCe(" + pszOrig +", "+ pszCST +", "+ pszvICMSDeson +", "+ pszMotDesICMS +")");
		int iRetorno = -1;

		sTagCfgImpostoNormalOrigem = pszOrig;
		sTagCfgImpostoNormalCST = pszCST;

		sTagCfgImpostoICMSDeson = "";
		sTagCfgImpostoICMSMotDesICMS = "";
		isImpostoICMS40 = true;

		try {

			if(iniciadoNFCe == false)
			{                 
				inicializar("");                  
				iniciadoNFCe = true;
			}

			String[] arrstrParam1 = { 
					pszOrig,pszCST,pszvICMSDeson,  pszMotDesICMS
			};   

			Log.i(TAG, "aCFConfICMS40_NFCe(" + iRetorno +")" );
			return iRetorno;
		}
		catch(Exception ex)
		{  	
			Log.e(TAG, "aCFConfICMS40_NFCe(" + ex.getMessage() + ")" );
			throw ex;
		} 

			}

	/**
	 * Selects an ICMSSN102 block with origin and CSOSN. If ICMS00 or ICMS40 is also selected for
	 * the same item, that block replaces this one, since aCFVenderCompleto_NFCe assigns the ICMS
	 * text in the order SN102, ICMS00, ICMS40.
	 */
	public int aCFConfICMSSN102_NFCe(String pszOrig,
			String pszCSOSN) throws Exception
			{

		Log.i(TAG, "aCFConfICMSSN102_NFCe(" + pszOrig +", "+ pszCSOSN +")");

		int iRetorno = -1;

		sTagCfgImpostoSimplesCSOSN = pszCSOSN;
		sTagCfgImpostoSimplesOrigem = pszOrig;
		isImpostoCSOSN102 = true;

		try {

			if(iniciadoNFCe == false)
			{                                
				inicializar("");                  
				iniciadoNFCe = true;
			}

			String[] arrstrParam1 = { 
					pszOrig,pszCSOSN
			};   

			Log.i(TAG, "aCFConfICMSSN102_NFCe(" + iRetorno +")" );
			return iRetorno;
		}
		catch(Exception ex)
		{  	
			Log.e(TAG, "aCFConfICMSSN102_NFCe(" + ex.getMessage() + ")" );
			throw ex;
		} 

			}

	/**
	 * Selects PISAliq for the next item; its base is the item's quantity times unit price, and
	 * pPIS is written with four decimals, so 0.65 becomes 0.6500. This block takes precedence over
	 * NT, Outr and SN when several are selected.
	 */
	public int aCFConfPisAliq_NFCe(String pszCST,
			String pszpPIS) throws Exception 
			{                
		Log.i(TAG, "aCFConfPisAliq_NFCe(" + pszCST +", "+ pszpPIS +")" );
		int iRetorno = -1;

		if(pszpPIS.equals(""))
			pszpPIS = "0.00";

		sTagCfgPisAliquotaCST = pszCST;
		dTagCfgPisAliquotapPIS = Double.parseDouble(pszpPIS);
		isImpostoPisAliquota = true;                  

		try {

			if(iniciadoNFCe == false)
			{                               
				inicializar("");
				iniciadoNFCe = true;
			}

			String[] arrstrParam1 = { 
					pszCST, pszpPIS
			};   

			Log.i(TAG, "aCFConfPisAliq_NFCe(" + iRetorno +")" );
			return iRetorno;
		}
		catch(Exception ex)
		{  	
			Log.e(TAG, "aCFConfPisAliq_NFCe(" + ex.getMessage() + ")" );
			throw ex;
		} 

			}

	/**
	 * Selects a PISNT block carrying only the CST; it is used only when PISAliq isn't also
	 * selected for the item.
	 */
	public int aCFConfPisNT_NFCe(String pszCST) throws Exception
	{
		Log.i(TAG, "aCFConfPisNT_NFCe(" + pszCST +")");            	
		int iRetorno = -1; 

		sTagCfgPisNTCST = pszCST;
		isImpostoPisNT = true;                 
		try {

			if(iniciadoNFCe== false)
			{                                
				inicializar("");
				iniciadoNFCe = true;
			}

			String[] arrstrParam1 = { 
					pszCST
			};   

			Log.i(TAG, "aCFConfPisNT_NFCe(" + iRetorno +")" );
			return iRetorno;
		}
		catch(Exception ex)
		{  	
			Log.e(TAG, "aCFConfPisNT_NFCe(" + ex.getMessage() + ")" );
			throw ex;
		}				
	}

	/**
	 * Selects a PISSN block, the lowest-priority PIS choice, used only when no other PIS
	 * configuration is selected for the item.
	 */
	public int aCFConfPisSn_SAT(String pszCST) throws Exception
	{
		Log.i(TAG, "aCFConfPisSn_SAT(" + pszCST +")");            	
		int iRetorno = -1; 

		sTagCfgPisSn_SATCST = pszCST;
		isImpostoPisSn_SAT = true;       

		try {

			if(iniciadoNFCe== false)
			{                                
				inicializar("");
				iniciadoNFCe = true;
			}

			String[] arrstrParam1 = { 
					pszCST
			};   

			Log.i(TAG, "aCFConfPISSN_SAT(" + iRetorno +")" );
			return iRetorno;
		}
		catch(Exception ex)
		{  	
			Log.e(TAG, "aCFConfPISSN_SAT(" + ex.getMessage() + ")" );
			throw ex;
		}				
	}            

	/**
	 * Parses the rate and per-unit amount, with 0.00 for empty input, but the PISOutr block writes
	 * zero base, rate and value, so only the CST reaches the XML.
	 */
	public int aCFConfPisOutr_NFCe(String pszCST,
			String pszpPIS,
			String pszvAliqProd) throws Exception
			{                
		Log.i(TAG, "aCFConfPisOutr_NFCe(" + pszCST +", "+ pszpPIS +", "+ pszvAliqProd +")" );
		int iRetorno = -1;

		if(pszpPIS.equals(""))
			pszpPIS = "0.00";
		if(pszvAliqProd.equals(""))
			pszvAliqProd = "0.00"; 

		sTagCfgPisOutr_NFCeCST = pszCST;
		dTagCfgPisOutr_NFCepPIS = Double.parseDouble(pszpPIS);
		dTagCfgPisOutr_NFCevAliqProd = Double.parseDouble(pszvAliqProd);
		isImpostoPisOutr_NFCe = true;                  

		try {

			if(iniciadoNFCe == false)
			{                               
				inicializar("");
				iniciadoNFCe = true;
			}

			String[] arrstrParam1 = { 
					pszCST,pszpPIS, pszvAliqProd
			};   

			Log.i(TAG, "aCFConfPisOutr_NFCe(" + iRetorno +")" );
			return iRetorno;
		}
		catch(Exception ex)
		{  	
			Log.e(TAG, "aCFConfPisOutr_NFCe(" + ex.getMessage() + ")" );
			throw ex;
		} 

			}

	/**
	 * COFINS counterpart of aCFConfPisAliq_NFCe: the base is quantity times unit price, pCOFINS
	 * has four decimals, and this block outranks NT, Outr and SN.
	 */
	public int aCFConfCofinsAliq_NFCe(String pszCST,
			String pszpCOFINS) throws Exception
			{                
		Log.i(TAG, "aCFConfCofinsAliq_NFCe(" + pszCST +", "+ pszpCOFINS +")" );
		int iRetorno = -1;

		if(pszpCOFINS.equals(""))
			pszpCOFINS = "0.00";

		sTagCfgCofinsAliquotaCST = pszCST;
		dTagCfgCofinsAliquotapCOFINS = Double.parseDouble(pszpCOFINS);
		isImpostoCofinsAliquota = true;                    

		try {

			if(iniciadoNFCe== false)
			{                    
				inicializar("");
				iniciadoNFCe = true;
			}

			String[] arrstrParam1 = { 
					pszCST,pszpCOFINS
			};   

			Log.i(TAG, "aCFConfCofinsAliq_NFCe(" + iRetorno +")" );
			return iRetorno;
		}
		catch(Exception ex)
		{  	
			Log.e(TAG, "aCFConfCofinsAliq_NFCe(" + ex.getMessage() + ")" );
			throw ex;
		} 

			}

	/**
	 * Selects COFINSNT with the CST, used when COFINSAliq isn't selected for the item.
	 */
	public int aCFConfCofinsNT_NFCe(String pszCST) throws Exception
	{
		Log.i(TAG, "aCFConfCofinsNT_NFCe(" + pszCST +")");            	
		int iRetorno = -1; 

		sTagCfgCofinsNTCST = pszCST;
		isImpostoCofinsNT = true;         
		try {

			if(iniciadoNFCe== false)
			{                                
				inicializar("");
				iniciadoNFCe = true;
			}

			String[] arrstrParam1 = { 
					pszCST
			};   

			Log.i(TAG, "aCFConfCofinsNT_NFCe(" + iRetorno +")" );
			return iRetorno;
		}
		catch(Exception ex)
		{  	
			Log.e(TAG, "aCFConfCofinsNT_NFCe(" + ex.getMessage() + ")" );
			throw ex;
		}				
	}

	/**
	 * Selects COFINSSN, chosen only when no other COFINS configuration is set for the item.
	 */
	public int aCFConfCofinsSn_SAT(String pszCST) throws Exception
	{
		Log.i(TAG, "aCFConfCofinsSn_SAT(" + pszCST +")");            	
		int iRetorno = -1; 

		sTagCfgCofinsSn_SATCST = pszCST;
		isImpostoCofinsSn_SAT = true;         
		try {

			if(iniciadoNFCe== false)
			{                                
				inicializar("");
				iniciadoNFCe = true;
			}

			String[] arrstrParam1 = { 
					pszCST
			};   

			Log.i(TAG, "aCFConfCofinsSn_SAT(" + iRetorno +")" );
			return iRetorno;
		}
		catch(Exception ex)
		{  	
			Log.e(TAG, "aCFConfCofinsSn_SAT(" + ex.getMessage() + ")" );
			throw ex;
		}				
	}

	/**
	 * As with PISOutr, the parsed rate and amount stay in fields while the COFINSOutr block
	 * carries fixed zero values and the CST.
	 */
	public int aCFConfCofinsOutr_NFCe(String pszCST,
			String pszpCOFINS,
			String pszvAliqProd) throws Exception
			{                
		Log.i(TAG, "aCFConfCofinsOutr_NFCe(" + pszCST +", "+ pszpCOFINS +", "+ pszvAliqProd +")" );
		int iRetorno = -1;

		if(pszpCOFINS.equals(""))
			pszpCOFINS = "0.00";
		if(pszvAliqProd.equals(""))
			pszvAliqProd = "0.00"; 

		sTagCfgCofinsOutr_NFCeCST = pszCST;
		dTagCfgCofinsOutr_NFCepCOFINS = Double.parseDouble(pszpCOFINS);
		dTagCfgCofinsOutr_NFCevAliqProd = Double.parseDouble(pszvAliqProd);
		isImpostoCofinsOutr_NFCe = true;    

		try {

			if(iniciadoNFCe== false)
			{               
				inicializar("");
				iniciadoNFCe = true;
			}

			String[] arrstrParam1 = { 
					pszCST,pszpCOFINS, pszvAliqProd
			};   

			Log.i(TAG, "aCFConfCofinsOutr_NFCe(" + iRetorno +")" );
			return iRetorno;
		}
		catch(Exception ex)
		{  	
			Log.e(TAG, "aCFConfCofinsOutr_NFCe(" + ex.getMessage() + ")" );
			throw ex;
		} 

			}



	/**
	 * Appends one det element to the shared det text using the tax configuration selected since
	 * the previous item, records the item's tax estimate for aCFTotalizar_NFCe, then clears every
	 * tax flag. Quantity and price must parse as numbers and the CEST must not be null, or it
	 * throws; otherwise it returns -1.
	 */
	public int aCFVenderCompleto_NFCe(
			String pszCargaTributaria,
			String pszQuantidade,
			String pszPrecoUnitario,
			String pszTipoDescAcresc,
			String pszValorDescAcresc,
			String pszCodigoItem,
			String pszNCM,
			String pszCFOP,
			String pszUnidadeMedida,
			String pszDescricaoItem,
			String pszCEST) throws Exception
			{  

		Log.i(TAG, "aCFVenderCompleto_NFCe(" + pszCargaTributaria +", "+ pszQuantidade +", "+ pszPrecoUnitario +", "+ pszTipoDescAcresc  + ", " + pszValorDescAcresc  + ", " + pszCodigoItem  + ", " + pszNCM  + ", " + pszCFOP  + ", " + pszUnidadeMedida  + ", " +  pszDescricaoItem  + ", " +  pszCEST  +")");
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
		// Semicolons are removed before the CEST length is checked for obsFiscoDet.
		sTagCfgItemCEST = pszCEST.replace(";","");
		                   
		String svDesc = "";
		String svOutro = "";
		try {
			if (sTagCfgItemTipoDescAcresc != null){ 
				// The checks use contains, and "D" is tested first, so a type such as "DA" is
				// treated as a discount. Values under 0.01, and empty values, produce no vDesc or
				// vOutro tag. Other values that do not parse throw.
				if (sTagCfgItemTipoDescAcresc.toUpperCase().contains("D")){
					double dvalor_desconto_item = Double.parseDouble(sTagCfgItemValorDescACresc);
					if(dvalor_desconto_item >= 0.01){
						// Locale.ENGLISH keeps a dot as decimal separator whatever the device
						// locale, so 1.5 is written as 1.50.
						svDesc = "<vDesc>"+ String.format(Locale.ENGLISH,"%.2f", Utils.roundTwoDecimals(dvalor_desconto_item)) +"</vDesc>";
					}
				}else if(sTagCfgItemTipoDescAcresc.toUpperCase().contains("A")){
					double dvalor_acrescimo_item = Double.parseDouble(sTagCfgItemValorDescACresc);
					if(dvalor_acrescimo_item >= 0.01){
						svOutro = "<vOutro>"+ String.format(Locale.ENGLISH,"%.2f", Utils.roundTwoDecimals(dvalor_acrescimo_item)) +"</vOutro>";
					}
				}
			}
		} catch (Exception e) {
			// A parse failure is ignored only when the value is null or blank, so an item with a
			// type but no amount is still sold without vDesc or vOutro.
			if (sTagCfgItemValorDescACresc != null && !sTagCfgItemValorDescACresc.trim().isEmpty()) throw e;
		}

		
		// Gross value example: quantity 2 and unit price 10.00 give 20.00, used both for the tax
		// estimate and for the PIS and COFINS bases; a discount or surcharge does not change it.
		double dqtde = Double.parseDouble(sTagCfgItemQuantidade);
		double dvalor_unitario = Double.parseDouble(pszPrecoUnitario);
		double dvalor = dqtde * dvalor_unitario;

		// With national federal 13.45, state 18 and municipal 0, a gross value of 20.00 gives 2.69
		// + 3.60 + 0 = 6.29. The imported federal percentage is not part of this sum.
		double dvalor_lei_imposto = (dTagCfgLeiImpostoNacionalFed * dvalor * 0.01 )
		+ ( dTagCfgLeiImpostoEstadual * dvalor * 0.01 ) + ( dTagCfgLeiImpostoMun * dvalor * 0.01);

		double dvalor_lei_imposto1 = Utils.roundTwoDecimals(dvalor_lei_imposto); 
		// Added before the det text is built, so the list size already counts this item when nItem
		// and the homologation check read it.
		lstValoresItensNota.add(new ValoresItensNota(dvalor_lei_imposto1, dqtde, dvalor_unitario, sTagCfgArredondarTruncar));   

		// In environment 2 only the first item's description is replaced; later items keep their
		// own.
		if(sTagCfgTipoAmbiente.equals("2")){
			if(lstValoresItensNota.size()==1){                     
				sTagCfgItemDescricaoItem = "NOTA FISCAL EMITIDA EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL";
			}                          
		}   
		
		String sICMS = ""; 
		String sPIS = ""; 
		String sCOFINS = ""; 

		// Later assignments overwrite earlier ones, so ICMS40 wins over ICMS00, which wins over
		// SN102; with no flag set the item gets no ICMS element.
		if(isImpostoCSOSN102){                                 
			sICMS = "				<ICMS>"
			+"					<ICMSSN102>"
			+"						<Orig>"+sTagCfgImpostoSimplesOrigem+"</Orig>"
			+"						<CSOSN>"+sTagCfgImpostoSimplesCSOSN+"</CSOSN>"
			+"					</ICMSSN102>"
			+"				</ICMS>";                 
		}

		if(isImpostoICMS00){                                 
			sICMS = "				<ICMS>"
			+"					<ICMS00>"
			+"						<Orig>"+sTagCfgImpostoNormalOrigem+"</Orig>"
			+"						<CST>"+sTagCfgImpostoNormalCST+"</CST>"
			+"						<pICMS>"+String.format(Locale.ENGLISH,"%.2f", dTagCfgIcmsPercentual)+"</pICMS>"
			+"					</ICMS00>"
			+"				</ICMS>";           
		}
		if(isImpostoICMS40){                                 
			sICMS = "				<ICMS>"
			+"					<ICMS40>"
			+"						<Orig>"+sTagCfgImpostoNormalOrigem+"</Orig>"
			+"						<CST>"+sTagCfgImpostoNormalCST+"</CST>"
			+"					</ICMS40>"
			+"				</ICMS>";           
		}

		// Priority is PISAliq, then NT, then Outr, then SN; with none selected the item has no PIS
		// element.
		if(isImpostoPisAliquota){    
			sPIS = "<PIS><PISAliq><CST>"+ sTagCfgPisAliquotaCST + "</CST>" +
			"<vBC>"+String.format(Locale.ENGLISH,"%.2f", Utils.roundTwoDecimals(dvalor))+"</vBC>" +
			"<pPIS>" + String.format(Locale.ENGLISH,"%.4f", dTagCfgPisAliquotapPIS)+"</pPIS>" +
			"</PISAliq></PIS>"; 			
		}else if(isImpostoPisNT){
			sPIS = "<PIS><PISNT><CST>" + sTagCfgPisNTCST + "</CST></PISNT></PIS>";
		}else if(isImpostoPisOutr_NFCe){
			sPIS = "<PIS><PISOutr><CST>" + sTagCfgPisOutr_NFCeCST + "</CST>" +
			"<vBC>0.00</vBC>" +
			"<pPIS>0.0000</pPIS>" + 
			"<vPIS>0.00</vPIS>" +
			"</PISOutr></PIS>";
		}else if(isImpostoPisSn_SAT){
			sPIS = "				<PIS>"
			+"					<PISSN>"
			+"						<CST>" + sTagCfgPisSn_SATCST + "</CST>"
			+"					</PISSN>"
			+"				</PIS>";    
		}
		

		// Same priority order as PIS: Aliq, NT, Outr, SN; with none selected the item has no
		// COFINS element.
		if(isImpostoCofinsAliquota){
			sCOFINS = "<COFINS><COFINSAliq><CST>" + sTagCfgCofinsAliquotaCST + "</CST><vBC>" +
			String.format(Locale.ENGLISH,"%.2f",Utils.roundTwoDecimals(dvalor)) + "</vBC>" +
			"<pCOFINS>" + String.format(Locale.ENGLISH,"%.4f", dTagCfgCofinsAliquotapCOFINS)+ "</pCOFINS>" +
			"</COFINSAliq></COFINS>";
		}else if(isImpostoCofinsNT){		
			sCOFINS = "<COFINS><COFINSNT><CST>"+sTagCfgCofinsNTCST+"</CST></COFINSNT></COFINS>";
		}else if(isImpostoCofinsOutr_NFCe){
			sCOFINS = "<COFINS><COFINSOutr><CST>" + sTagCfgCofinsOutr_NFCeCST + "</CST>" +
			"<vBC>0.00</vBC>" +
			"<pCOFINS>0.0000</pCOFINS>" + 
			"<vCOFINS>0.00</vCOFINS>" +
			"</COFINSOutr></COFINS>";
		}else if(isImpostoCofinsSn_SAT){
			sCOFINS = "				<COFINS>"
			+"					<COFINSSN>"
			+"						<CST>" + sTagCfgCofinsSn_SATCST + "</CST>"
			+"					</COFINSSN>"
			+"				</COFINS>";    
		}

		String sobsFiscoDet = "";                    
		try {
			// Six or more characters add the CEST as an obsFiscoDet inside prod; shorter values
			// are left out.
			if(sTagCfgItemCEST.length()>=6){               
				sobsFiscoDet = "				<obsFiscoDet xCampoDet='Cod. CEST'>"
				+"					<xTextoDet>" + sTagCfgItemCEST + "</xTextoDet>"
				+"				</obsFiscoDet>";
			}
		} catch (Exception e) { }            

		// nItem is the item count padded to three digits, so the first item is "001". Quantity is
		// rounded to three decimals but printed with four, so 1.23456 becomes 1.2350. The
		// description is escaped before it is inserted into the XML.
		det += "		<det nItem='"+String.format("%03d", lstValoresItensNota.size())+"'>"
		+"			<prod>"
		+"				<cProd>"+sTagCfgItemCodigoItem+"</cProd>"
		+"				<xProd>"+escaparXml(sTagCfgItemDescricaoItem)+"</xProd>"
		+"				<NCM>"+sTagCfgItemNCM+"</NCM>"
		+"				<CFOP>"+sTagCfgItemCFOP+"</CFOP>"
		+"				<uCom>"+sTagCfgItemUnidadeMedida+"</uCom>"
		+"				<qCom>"+String.format(Locale.ENGLISH,"%.4f", Utils.round(dqtde, 3))+"</qCom>"
		+"				<vUnCom>"+String.format(Locale.ENGLISH,"%.3f",Utils.roundTwoDecimals(dvalor_unitario))+"</vUnCom>"
		+"				<indRegra>"+sTagCfgArredondarTruncar+"</indRegra>"
		+ svDesc
		+ svOutro 
		+ sobsFiscoDet
		+"			</prod>"

		+"			<imposto>"
		+"				<vItem12741>"+String.format(Locale.ENGLISH,"%.2f",Utils.roundTwoDecimals(dvalor_lei_imposto1))+"</vItem12741>"
		+ sICMS
		+ sPIS
		+ sCOFINS             
		+"			</imposto>"
		+"		</det>";                    

		// Clearing the flags here makes each tax configuration apply to exactly one item.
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
			if(iniciadoNFCe == false)
			{
				inicializar("");
				iniciadoNFCe = true;
			}

			Log.i(TAG, "aCFVenderCompleto_NFCe(" + iRetorno +")" );
			return iRetorno;
		}
		catch(Exception ex)
		{  	
			Log.e(TAG, "aCFVenderCompleto_NFCe(" + ex.getMessage() + ")" );
			throw ex;
		}



			}

	
	/**
	 * Rebuilds total from the sum of every item's rounded tax estimate, so items of 6.29 and 1.50
	 * give vCFeLei12741 7.79. A positive discount or surcharge is written exactly as given, with A
	 * meaning surcharge and D discount. Returns -1.
	 */
	public int aCFTotalizar_NFCe(
			String pszTipoDescAcresc,
			String pszValorDescAcresc) throws Exception
	{
		        
		Log.i(TAG, "aCFTotalizar_NFCe(" + pszTipoDescAcresc + ", " + pszValorDescAcresc +")");
		int iRetorno = -1;

		double dValorLeiImpostoTotal = 0;
		for (int i1 = 0; i1 < lstValoresItensNota.size(); i1++) {
			dValorLeiImpostoTotal += lstValoresItensNota.get(i1).dvItem12741;
		}                    

		// Parsed outside the try, so an empty or non-numeric value throws without the error log. A
		// positive value whose type starts with neither A nor D rebuilds nothing, and total keeps
		// what an earlier call or inicializar left.
		if (Double.parseDouble(pszValorDescAcresc) > 0){
			if(pszTipoDescAcresc.toUpperCase().startsWith("A")){
				total =  "<total>"
						+"	<DescAcrEntr>"
						+"		<vAcresSubtot>"+pszValorDescAcresc+"</vAcresSubtot>"
						+"	</DescAcrEntr>"
						+"	<vCFeLei12741>"+String.format(Locale.ENGLISH,"%.2f",dValorLeiImpostoTotal)+"</vCFeLei12741>"
						+"</total>";
			}else if(pszTipoDescAcresc.toUpperCase().startsWith("D")){
				total =  "<total>"
						+"	<DescAcrEntr>"
						+"		<vDescSubtot>"+pszValorDescAcresc+"</vDescSubtot>"
						+"	</DescAcrEntr>"
						+"	<vCFeLei12741>"+String.format(Locale.ENGLISH,"%.2f",dValorLeiImpostoTotal)+"</vCFeLei12741>"
						+"</total>";  
			}
		}else{
				// Zero or negative values give a total with only the tax estimate.
				total =  "<total>"
					+"	<vCFeLei12741>"+String.format(Locale.ENGLISH,"%.2f",dValorLeiImpostoTotal)+"</vCFeLei12741>"                       
					+"</total>";          
		}

		try {

			if(iniciadoNFCe == false)
			{                                
				inicializar("");
				iniciadoNFCe = true;
			}

			String[] arrstrParam1 = { 
					pszTipoDescAcresc, pszValorDescAcresc
			};    

			Log.i(TAG, "aCFTotalizar_NFCe(" + iRetorno +")" );
			return iRetorno;
		}
		catch(Exception ex)
		{  	
			Log.e(TAG, "aCFTotalizar_NFCe(" + ex.getMessage() + ")" );
			throw ex;
		} 

	}

	/**
	 * Maps the payment label to a cMP code by exact, case-sensitive match and queues it with the
	 * value text as given; an unmatched label, such as dinheiro in lower case, becomes 99. Nothing
	 * is sent until tCFEncerrar_NFCe runs.
	 */
	public int aCFEfetuarPagamento_NFCe(
			String pszFormaPgto,
			String pszValor) throws Exception
			{
		        
		Log.i(TAG, "aCFEfetuarPagamento_NFCe(" + pszFormaPgto + ", " + pszValor + ")");
		int iRetorno = -1;

		String scMP = "";

		//Coloque "01" para dinheiro, 02" para cheque, "03" para cartão de crédito, "04" para cartão de débito, "99" para outros               
		if(pszFormaPgto.equals("Dinheiro")){
			scMP = "01";
		}else if(pszFormaPgto.equals("Cheque")){
			scMP = "02";
		}else if(pszFormaPgto.equals("Cartão de Débito")){
			scMP = "04";
		}else if(pszFormaPgto.equals("Cartão de Crédito")){
			scMP = "03";
		}else if(pszFormaPgto.equals("Outros")){
			scMP = "99";                            
		}else{
			scMP = "99";                                                        
		}    

		lstValoresPagamentosNota.add(new ValoresPagamentosNota(scMP,pszValor));
		try {

			if(iniciadoNFCe == false)
			{                               
				inicializar("");
				iniciadoNFCe = true;
			}

			String[] arrstrParam1 = { 
					scMP, pszValor
			};      

			Log.i(TAG, "aCFEfetuarPagamento_NFCe(" + iRetorno +")" );
			return iRetorno;
		}
		catch(Exception ex)
		{  	
			Log.e(TAG, "aCFEfetuarPagamento_NFCe(" + ex.getMessage() + ")" );
			throw ex;
		}

			}

	/**
	 * Assembles the sale from every shared fragment, sends it through
	 * SATFunctions.EnviarDadosVenda and saves the decoded XML returned by the SAT. It does not
	 * clear the fragments or lists, so the next sale needs the three-argument inicializar first.
	 * Returns -1 on success; a rejected sale or short response throws after being logged.
	 */
	public int tCFEncerrar_NFCe(String pszInfoAdic) throws Exception
	{
		        
		Log.i(TAG, "tCFEncerrar_NFCe(" + pszInfoAdic + ")");
		int iRetorno = -1;

		String spagto = "";

		for (int i1 = 0; i1 < lstValoresPagamentosNota.size(); i1++) {
			// Card payments, codes 03 and 04, get a cAdmC of 999; other codes carry only cMP and
			// vMP.
			if(lstValoresPagamentosNota.get(i1).scMP.equals("03") || lstValoresPagamentosNota.get(i1).scMP.equals("04")){
				spagto += "			<MP>" 
					+"<cMP>"+ lstValoresPagamentosNota.get(i1).scMP + "</cMP>" 
					+"<vMP>"+ lstValoresPagamentosNota.get(i1).svMP + "</vMP>" 
					+"<cAdmC>999</cAdmC>"                           
					+"			</MP>";                
			}else{					
				spagto += "			<MP>" 
					+"<cMP>"+ lstValoresPagamentosNota.get(i1).scMP + "</cMP>" 
					+"<vMP>"+ lstValoresPagamentosNota.get(i1).svMP + "</vMP>"                                               
					+"			</MP>";
			}            
		}

		// numeroCaixa is fixed at 001 here, and cRegTribISSQN takes the value configured under
		// emit\crt.
		ide = "		<ide>"
			+"			<CNPJ>"+sTagCfgIdentificacao_Cfe_CNPJ+"</CNPJ>"
			+"			<signAC>"+sTagCfgIdentificacao_Cfe_signAC+"</signAC>"
			+"			<numeroCaixa>001</numeroCaixa>"
			+"		</ide>";
		emit = "	<emit> "		
			+"		<CNPJ>"+sTagCfgEmitCNPJ+"</CNPJ>"
			+"			<IE>"+sTagCfgEmitIE+"</IE>"
			+"			<cRegTribISSQN>"+sTagCfgEmitCRT+"</cRegTribISSQN>"
			+"			<indRatISSQN>N</indRatISSQN>"
			+"</emit>";

		pgto = "		<pgto>" 
            + spagto
            +"		</pgto>";

		// A null argument makes escaparXml return null, which concatenation writes as the text
		// null.
		infAdic = "<infAdic>" 
			+"	<infCpl>"+ escaparXml(pszInfoAdic) + "</infCpl>"
			+"</infAdic>";

		// Element order follows the concatenation: ide, emit, dest, det, total, pgto, infAdic; an
		// empty fragment simply leaves its element out.
		sDadosdeVenda = "<CFe><infCFe versaoDadosEnt='" + sversaoDadosEnt + "'>" 
            + ide
            + emit
            + dest
            + det                
            + total
            + pgto
            + infAdic
            +"</infCFe></CFe>";        
        
		// Logs the whole sale XML, including consumer and item data.
		Log.i(TAG,"DadosdeVenda(" + sDadosdeVenda +")");
        
		try {

			if(iniciadoNFCe == false)
			{                               
				inicializar("");
				iniciadoNFCe = true;
			}                         

			// envia os dados da venda ao SAT
			String RetornoSAT = SATFunctions.EnviarDadosVenda(context, sTagCfgcodigoDeAtivacao, sTagCfgConcentrador.equals("1"), sDadosdeVenda );							
			// The response is pipe-separated and read by position: field 1 is the result code, 2 a
			// secondary code, 3 the message, 6 the Base64 XML and 8 the file name kept in
			// sChaveDoc. A response with fewer fields throws ArrayIndexOutOfBoundsException, which
			// the catch logs and rethrows.
			String[] sRetornoSAT = RetornoSAT.split("\\|");
			sChaveDoc = "";
			// Result 06000 is accepted, and a secondary code other than 0000 is only written to
			// the log file; any other result throws before anything is saved.
			if(sRetornoSAT[1].equals("06000")){
				//sucesso
				if(sRetornoSAT[2].equals("0000")){
					//sucesso
				}else{
					//alerta de devolução 
					Utils.createLogFile("Alerta gerar CFe: " + sRetornoSAT[3]);               
				}
			}else{    
				Utils.createLogFile("Erro gerar CFe:" +sRetornoSAT[3]);
				throw new RuntimeException("Erro gerar CFe:" +sRetornoSAT[3]);        
			}          
            
			// salvar o cupom
			String sNomeArquivoXml = sRetornoSAT[8];
			sChaveDoc = sNomeArquivoXml;
			// The Base64 payload is decoded and read as UTF-8 before being written to the file
			// name plus .xml.
			String sDadosXML = new String(new Base64().decode(sRetornoSAT[6]),"UTF-8") ;							
			Utils.gravaXML(sNomeArquivoXml + ".xml", sDadosXML);

			return iRetorno;
		}
		catch(Exception ex)
		{  	
			// Every failure, including the RuntimeException above, goes to logcat and the log file
			// and is rethrown unchanged.
			Log.e(TAG, "tCFEncerrar_NFCe Erro(" +ex.getMessage() +")" );
			Utils.createLogFile("Erro gerar CFe :" +ex.getMessage());
			throw ex;
		}

			}

	/**
	 * Ignores pszIndice and copies sChaveDoc into pszRetorno through Utils.fnStringToChar; after a
	 * rejected send or cancel that value is empty. Returns -1.
	 */
	public int rInfoEstendida_NFCe(String pszIndice, char[] pszRetorno) throws Exception
	{
		        
		Log.i(TAG, "rInfoEstendida_NFCe(" + pszIndice + ", )");
		int iRetorno = -1;
        
		try {        
			Utils.fnStringToChar(sChaveDoc,pszRetorno);
			
			Log.i(TAG, "rInfoEstendida_NFCe(" +iRetorno + ",  Indice: " +pszIndice+" | Retorno: "+sChaveDoc+")" );           
			return iRetorno;
		}
		catch(Exception ex)
		{  	
			Log.e(TAG, "rInfoEstendida_NFCe(" + ex.getMessage() + ")" );
			throw ex;
		}
        
	}

	/**
	 * Builds a CFeCanc from a fixed template and sends it through
	 * SATFunctions.CancelarUltimaVenda; the note number, series, protocol and justification are
	 * only logged. On result 07000 it saves the returned XML as tCFEncerrar_NFCe does and stores
	 * field 8 in sChaveDoc.
	 */
	public int tCFCancelar_NFCe(
			String psznNF,
			String pszSerie,
			String pszChaveAcesso,
			String pszProtocolo,
			String pszJustificativa) throws Exception
			{
		        
		Log.i(TAG, "tCFCancelar_NFCe(" + psznNF + ", " + pszSerie + ", " + pszChaveAcesso + ", " + pszProtocolo + ", " + pszJustificativa + ")");
		int iRetorno = -1;
        
		sDadosCancelamento = "<CFeCanc><infCFe chCanc='%CHAVEDOC%'>"
			+"<ide><CNPJ>%CNPJ_SW%</CNPJ><signAC>%SIGNAC%</signAC><numeroCaixa>001</numeroCaixa></ide>"
			+"<emit></emit><dest></dest><total></total></infCFe></CFeCanc>";
		// A key of one character or less leaves chCanc empty; otherwise it becomes CFe followed by
		// the key. A null key throws here, before the try.
		if(pszChaveAcesso.length()<=1){
			sDadosCancelamento = sDadosCancelamento.replace("%CHAVEDOC%", "");
		}else{
			sDadosCancelamento = sDadosCancelamento.replace("%CHAVEDOC%", "CFe"+ pszChaveAcesso);
		}
		sDadosCancelamento = sDadosCancelamento.replace("%CNPJ_SW%", sTagCfgIdentificacao_Cfe_CNPJ);
		sDadosCancelamento = sDadosCancelamento.replace("%SIGNAC%", sTagCfgIdentificacao_Cfe_signAC);
		Log.d("sDadosCancelamento",	"sDadosCancelamento :" + sDadosCancelamento);

		try {
			
			if(iniciadoNFCe == false)
			{                               
				inicializar("");
				iniciadoNFCe = true;
			}

			// The key passed to SATFunctions always gets the CFe prefix, even when chCanc was left
			// empty.
			String RetornoSAT = SATFunctions.CancelarUltimaVenda(context, sTagCfgcodigoDeAtivacao, sTagCfgConcentrador.equals("1"), "CFe"+pszChaveAcesso, sDadosCancelamento );
			String[] sRetornoSAT = RetornoSAT.split("\\|");
			Log.i(TAG, "tCFCancelar_NFCe(" +iRetorno +")" );
			sChaveDoc = "";
			// Fields are read by the same positions as in tCFEncerrar_NFCe; any result other than
			// 07000 throws a checked Exception after the log file entry.
			if(sRetornoSAT[1].equals("07000")){
				//sucesso
				if(sRetornoSAT[2].equals("0000")){
					//sucesso
				}else{
					//alerta de devolução 
					Utils.createLogFile("Alerta gerar CFe Canc: " + sRetornoSAT[3]);               
				}
			}else{    
				Utils.createLogFile("Erro gerar CFe Canc:" +sRetornoSAT[3]);
				throw new Exception("Erro gerar CFe Canc:" +sRetornoSAT[3]);        
			}
			
			
			// salvar o cupom
			String sNomeArquivoXml = sRetornoSAT[8];
			sChaveDoc = sNomeArquivoXml;
			String sDadosXML = new String(new Base64().decode(sRetornoSAT[6]),"UTF-8") ;							
			Utils.gravaXML(sNomeArquivoXml + ".xml", sDadosXML);

			return iRetorno;
		}
		catch(Exception ex)
		{  	
			Log.e(TAG, "tCFCancelar_NFCe(" + ex.getMessage() + ")" );
			throw ex;
		}

			}

	/**
	 * Per-item record of the rounded tax estimate, quantity, unit price and rule text;
	 * aCFTotalizar_NFCe reads dvItem12741. Being an inner class, each record also holds a
	 * reference to the FiscalMobile that created it.
	 */
	public class ValoresItensNota {

		public double dvItem12741 = 0;
		public double dqCom = 0;
		public double dvUnCom  = 0;
		/**
		 * The constructor with arguments replaces this default with the configured rule, which may
		 * be empty.
		 */
		public String sindRegra = "A";

		public ValoresItensNota() {
			super(); 
		}

		public ValoresItensNota(double dvItem12741, double dqCom ,double dvUnCom, String sindRegra) {

			this.dvItem12741 = dvItem12741;
			this.dqCom = dqCom;
			this.dvUnCom = dvUnCom;
			this.sindRegra = sindRegra;

		}

	} 

	/**
	 * Payment code and value, both text; tCFEncerrar_NFCe writes them unchanged into cMP and vMP.
	 */
	class ValoresPagamentosNota {

		String scMP = "";
		String svMP = "";

		public ValoresPagamentosNota() {
			super();
		}

		public ValoresPagamentosNota(String scMP, String svMP) {
			
			this.scMP = scMP;
			this.svMP = svMP;
		}

	}

}
