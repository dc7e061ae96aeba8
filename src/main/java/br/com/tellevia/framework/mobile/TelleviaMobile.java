/*
 * Builds a printer facade from an initialization string made of '@' blocks. An optional
 * @FRAMEWORK(...) block sets framework flags. The first other '@' block, up to its ')', selects
 * and configures the communication object; without one, the default communication is used. Send,
 * read and send-then-read methods all go through that shared communication object, and the writes
 * and reads are wrapped in preDispatch/posDispatch calls. The TRATAEXCECAO flag decides whether a
 * communication failure is rethrown or turned into a -1 or error-code return. enviarComando and
 * enviarComandoDual open the link themselves when it is down, while the read paths expect
 * iniciarComunicacao to have been called first.
 */
package br.com.tellevia.framework.mobile;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import br.com.tellevia.framework.mobile.comunicacao.AComunicacao;
import br.com.tellevia.framework.mobile.exception.TelleviaComunicacaoException;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.BMP;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import br.com.tellevia.framework.mobile.gne.nfse.NFSe;
import br.com.tellevia.framework.mobile.gne.sat.Sat;
import br.com.tellevia.framework.mobile.log.TelleviaLogger;
import br.com.tellevia.framework.mobile.sat.SatNativo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as its own PrinterManager listener: iniciarComunicacao creates the PrinterManager with this
 * object as the callback.
 */
public class TelleviaMobile implements PrinterManager.PrinterManagerListener {
	/**
	 * ATRIBUTOS
	 */

	public static int numInstances = 1;

	// ATRIBUTOS DE CONTROLE DE VERSÃO
	private static final int MAJOR_VERISON = 6;
	private static final int MINOR_VERSION = 3;
	private static final int BUILD_VERSION = 3;

	// ATRIBUTOS DE ENVIO DA COMUNICAÇÃO DA IMPRESSORA
	private int dispatchEnvio = 20000;

	// ATRIBUTOS DE RESPOSTA DA COMUNICAÇÃO DA IMPRESSORA
	private int dispatchResposta = 20000;

	private int dispatchParametro = 30000;

	/**
	 * Passed on to the PrinterManager and the communication factory. It is null when an
	 * inicializar overload without a Context is used, until setContext is called.
	 */
	private Context context;

	/**
	 * Chosen once in the constructor, either from the communication block or COMUNICACAO_PADRAO.
	 * Every send and read method goes through this one object.
	 */
	private AComunicacao comm;
	/**
	 * Created on the first iniciarComunicacao call and reused by later calls.
	 */
	private PrinterManager mPrinterManager;

	/**
	 * Static, so the value is shared by every facade and read through isSatNativo().
	 */
	private static boolean isSatNativo = false; // Variável que diz se possui ou
	// não possui SAT nativo

	private boolean blFlagAplicaComunicacao = false; // Controle para
	// identificar se o
	// framework pode
	// reaplicar as
	// configurações

	private boolean iniciadoNFCe = false; // Controle para identificar da NFCe já
	// foi instanciada

	private boolean iniciadoNFSe = false; // Controle para identificar da NFe já
	// foi instanciada

	private boolean iniciadoSAT = false; // Controle para identificar da SAT já
	// foi instanciada

	private boolean contingenciaOnline = false; // Verifica se a contingencia
	// Online está acionada

	private boolean contingenciaOffline = false; // Verifica se a contingencia
	// Offline está acionada

	public static SatNativo satNativo;

	private Sat sat;

	private NFCe nf;

	private NFSe ns;

	private BMP bmp;

	private int iTimeout = 10000; // ATRIBUTO DE TIMEOUT PARA ALGUMAS FUNÇÕES

	private String pszTipoEnvio = null; // Tipo de envio do comando Não Fiscal
	private static final int OUTRO = 0;
	private static final int ECF = 1;

	// Compara a data e hora da NFC-e
	Runnable thVersaoNT = new Runnable() {
		// Runs eCompararDataHora_NFCe with a 500-char buffer, so it can be handed to a thread. The
		// filled buffer is discarded, and any TelleviaException leaves run() unchanged.
		@Override
		public void run() {
			try {
				char[] szDataHora = new char[500];
				TelleviaMobile.this.eCompararDataHora_NFCe(szDataHora);
			} catch (TelleviaException e) {
				throw e;
			}
		}
	};

	// NF-E VARIAVEIS INCLUIDAS PARA A FUNCAO
	private StringBuilder nomeImpressora_Nfce;
	/**
	 * Framework flags keyed by upper-case name, with string values.
	 */
	private Map<String, String> mpConstFramework;
	private StringBuilder empCO_Nfce;
	private StringBuilder empPK_Nfce;
	private StringBuilder empCK_Nfce;
	private StringBuilder tipoAmbiente_Nfce;
	private StringBuilder empCO_Nfse;
	private StringBuilder empPK_Nfse;
	private StringBuilder empCK_Nfse;

	/**
	 * Source tag passed to the logger for every message this instance writes.
	 */
	private String nomeFachada;

	private LogMemoria logMemoria;

	/**
	 * MÉTODOS
	 */

	public TelleviaMobile(Context context, String strNomeInstancia, String strParametroInicializacao)
			throws TelleviaException {
		// Determina o contexto
		setContex(context);

		// Inicia variaveis de framework
		logMemoria = new LogMemoria();

		// Defaults are seeded before the @FRAMEWORK block is handed to definirValorFramework.
		// Every error path reads get("TRATAEXCECAO").equals(...), which relies on this key being
		// present.
		mpConstFramework = new HashMap<>();
		mpConstFramework.put("FECHARCOMUNICACAO", "FALSE");
		mpConstFramework.put("LOGMEMORIA", "0");
		mpConstFramework.put("TRATAEXCECAO", "FALSE");
		mpConstFramework.put("APLICACONFIGURACAO", "TRUE");
		mpConstFramework.put("CHAVEWSNFCE", ""); // Chave de acesso para uso do webservice
		mpConstFramework.put("TIMEOUTWS", "10000"); // Tempo (em milisegundos) de consulta ao webservice
		mpConstFramework.put("SATNATIVO", "FALSE"); // Determina se a aplicacao SAT nativo será utilizada

		// The default name FRAMEWORK gets the instance counter appended, so the first default
		// facade logs as FRAMEWORK_1. Any other name is used as given.
		this.nomeFachada = strNomeInstancia.equals("FRAMEWORK") ? "FRAMEWORK_" + TelleviaMobile.numInstances : strNomeInstancia;

		// Verifica se possui algum parâmetro válido de comunicacao
		if (!strParametroInicializacao.startsWith("@"))
			throw new TelleviaComunicacaoException("Nao foi encontrado um " + "identificador de configuracao inciado por '@'.");

		// Trata a string FRAMEWORK para realizar a configuracao do framework
		int iniFramework = strParametroInicializacao.indexOf("@FRAMEWORK");
		// Example: for "@FRAMEWORK(A=1)@X(B=2)" the framework text is cut from @FRAMEWORK to the
		// end and then trimmed below.
		if (iniFramework != -1) {
			String strConfFramework = strParametroInicializacao.substring(iniFramework);
			// Only the existence of both parentheses after @FRAMEWORK is checked, not their order.
			if ((strConfFramework.indexOf("(") == -1) || (strConfFramework.indexOf(")") == -1))
				throw new TelleviaComunicacaoException("Formatacao incorreta. "
						+ "Nao foi identificado o '(' e o ')' que delimitam "
						+ "o identificador de configuracao @FRAMEWORK");

			// Keeps @FRAMEWORK through its first ')', dropping any blocks that follow it.
			strConfFramework = strConfFramework.substring(0, strConfFramework.indexOf(")") + 1);
			this.definirValorFramework(strConfFramework);
		}

		// Realiza a montagem sem incluir a configuração do framework
		this.log(1, "Faz nova fachada [ Instancia = " + TelleviaMobile.numInstances + " ]");
		String strComunicacao;
		// The communication part is the whole string when there is no @FRAMEWORK block. When
		// @FRAMEWORK leads, it is the text after the first ')'. Otherwise it is the text before
		// @FRAMEWORK, so anything after the framework block is ignored.
		if (iniFramework == -1) {
			strComunicacao = strParametroInicializacao;
		} else if (iniFramework == 0) {
			// For "@FRAMEWORK(A=1)@X(B=2)" the first ')' closes the framework block, which leaves
			// "@X(B=2)".
			strComunicacao = strParametroInicializacao.substring(strParametroInicializacao.indexOf(")") + 1);
		} else {
			strComunicacao = strParametroInicializacao.substring(0, strParametroInicializacao.indexOf("@FRAMEWORK"));
		}

		// Cria comunicao com base no parametro de comunicacao
		int iniComunicacao = strComunicacao.indexOf("@");
		// With no other '@' block, as when the string held only the @FRAMEWORK block, the default
		// communication is used.
		if (iniComunicacao == -1) {
			this.comm = AComunicacao.COMUNICACAO_PADRAO;
		} else {
			if ((strComunicacao.indexOf("(") == -1) || (strComunicacao.indexOf(")") == -1)) {
				throw new TelleviaComunicacaoException("Formatacao incorreta. "
						+ "Nao foi identificado o '(' e ')' que delimitam "
						+ "o identificador de configuracao de Comunicacao.");
			}

			// Narrows to the first '@' through the first ')' of the remainder, so only one
			// communication block is parsed.
			strComunicacao = strComunicacao.substring(iniComunicacao,
					strComunicacao.indexOf(")") + 1);
			// The block's settings are parsed into a fresh map and handed, with the context, to
			// the communication factory.
			Map<String, String> mpComunicacao = new HashMap<String, String>();
			this.definirValorComunicacao(mpComunicacao, strComunicacao);
			this.comm = AComunicacao.getComunicacao(context, mpComunicacao);
		}

		// Reached only when every step above succeeded. A failed construction therefore leaves the
		// counter, and the next default name, unchanged.
		TelleviaMobile.numInstances++;
		this.log(16, "Nova Fachada criada");
	}

	public static boolean isSatNativo() {
		return isSatNativo;
	}

	/**
	 * Retorna versão do framework
	 *
	 * @return String
	 */
	public static String retornaVersao() {
		Log.i("TelleviaMobile", "retornaVersao()");
		// %02d pads each part to two digits, so 6, 3 and 3 give "06.03.03".
		String strVersao = String.format("%02d.%02d.%02d", MAJOR_VERISON, MINOR_VERSION, BUILD_VERSION);
		Log.i("TelleviaMobile", "retornaVersao(" + strVersao + ")");
		return strVersao;
	}

	/**
	 * Realiza comunicação com a impressora fiscal atráves da string de constantes
	 *
	 * @param parametroInicializacao String de comunicação
	 * @return TelleviaMobile Objeto de inicialização para acesso ao framework
	 * @throws TelleviaException Exceção relacionada
	 */
	public static TelleviaMobile inicializar(String parametroInicializacao) throws TelleviaException {
		// Uses the default instance name, so the facade logs as FRAMEWORK_n.
		return TelleviaMobile.inicializar("FRAMEWORK", parametroInicializacao);
	}

	/**
	 * Realiza comunicação com a impressora fiscal através da string de constantes, e aceita dividir o tráfego
	 * de mensagens do framework por instancia
	 *
	 * @param nomeInstancia          String com "FRAMEWORK" ou com o nome da sua aplicação
	 * @param parametroInicializacao String de comunicação
	 * @return TelleviaMobile Objeto de inicialização para acesso ao framework
	 * @throws TelleviaException Exceção relacionada
	 */
	public static TelleviaMobile inicializar(String nomeInstancia, String parametroInicializacao) throws TelleviaException {
		// No context is supplied, so the facade starts with a null Context.
		return TelleviaMobile.inicializar(null, nomeInstancia, parametroInicializacao);
	}

	public static TelleviaMobile inicializar(Context context, String parametroInicializacao)
			throws TelleviaException {
		return TelleviaMobile.inicializar(context, "FRAMEWORK", parametroInicializacao);
	}

	public static TelleviaMobile inicializar(Context context, String nomeInstancia,
										   String parametroInicializacao) throws TelleviaException {
		// Construction errors reach the caller only when the raw parameter string contains
		// TRATAEXCECAO and the text after its '=' starts with TRUE, in any case. Otherwise the
		// caller receives null.
		try {
			return new TelleviaMobile(context, nomeInstancia, parametroInicializacao);
		} catch (TelleviaComunicacaoException dce) {
			// The flag is read from the raw string because the constructor failed and the
			// framework map is unavailable. For example, "TRATAEXCECAO=true)" upper-cases to
			// "TRUE)" and matches.
			int pos = parametroInicializacao.indexOf("TRATAEXCECAO");
			if (pos != -1) {
				String par = parametroInicializacao.substring(pos);
				String par1 = par.substring(par.indexOf("=") + 1).toUpperCase();
				if ((par1.startsWith("TRUE"))) {
					throw dce;
				}
			}
		} catch (Exception e) {
			int pos = parametroInicializacao.indexOf("TRATAEXCECAO");
			if (pos != -1) {
				String par = parametroInicializacao.substring(pos);
				String par1 = par.substring(par.indexOf("=") + 1).toUpperCase();
				if ((par1.startsWith("TRUE"))) {
					throw new TelleviaException("Nao pode construir a fachada [ "
							+ e.getMessage() + " ]");
				}
			}
		}
		// Reached when construction failed and exceptions were not requested, so callers must
		// check for null.
		return null;
	}

	/**
	 * Retorna os dispositivos Bluetooth pareados com o aparelho
	 *
	 * @return Lista dos dispositivos em uma lista de string
	 * @throws TelleviaException Exceção relacionada
	 */
	public static List<String> retornaDispositivosBluetooth()
			throws TelleviaException {

		TelleviaLogger.getReference().log(1, "DISCOVERY", "Inicio de discovery.");

		BluetoothAdapter mBtAdapter;
		List<String> lsDispositivos = null;
		// Every failure is caught and logged below, so the method returns null instead of
		// throwing. This covers a missing adapter, an adapter that never reaches STATE_ON, and
		// having no paired devices.
		try {
			// Recuperando o objeto que realizara a comunicacao
			mBtAdapter = BluetoothAdapter.getDefaultAdapter();
			if(mBtAdapter == null) {
				throw new TelleviaComunicacaoException("Bluetooth nao esta presente ou esta desligado.");
			}

			if(!mBtAdapter.isEnabled()) {
				mBtAdapter.enable();
			}


			// Sleeps 100 ms per attempt and throws on the eleventh check, so it waits about one
			// second at most.
			int numTentativas = 1;
			while (mBtAdapter.getState() != BluetoothAdapter.STATE_ON) {
				if(numTentativas > 10) {
					throw new TelleviaComunicacaoException("Bluetooth nao esta presente ou esta desligado.");
				}

				numTentativas ++;
				Thread.sleep(100);
			}

			// Discovery is started, waited for until the adapter reports it running, and cancelled
			// at once. The returned list comes from the bonded devices, not from discovery
			// results.
			mBtAdapter.startDiscovery();
			while(!mBtAdapter.isDiscovering()) { }
			mBtAdapter.cancelDiscovery();


			Set<BluetoothDevice> setOfDevices = mBtAdapter.getBondedDevices();
			if (setOfDevices.isEmpty()) {
				throw new TelleviaComunicacaoException(
						"Nao foi achado nenhum dispositivo para realizar a comunicacao.");
			}
			// Each entry is the device address followed by its name in square brackets.
			lsDispositivos = new ArrayList<String>();
			for (BluetoothDevice bt : setOfDevices) {
				lsDispositivos.add(String.format("%s [%s]", bt.getAddress(),
						bt.getName()));
			}
		} catch (Exception e) {
			TelleviaLogger.getReference().log(65536, "DISCOVERY",
					"Erro ao tentar localizar algum dispositivo apto a se conectar [ "
							+ e.getMessage() + " ]");
		}

		TelleviaLogger.getReference().log(16, "DISCOVERY", "Discovery finalizado.");
		// Null on any failure, otherwise a non-empty list.
		return lsDispositivos;
	}

	// GETTERS E SETTERS
	public int getTimeout() {
		return iTimeout;
	}

	public void setTimeout(int pszTimeout) {
		iTimeout = pszTimeout;
	}

	private Context getContext() {
		return context;
	}

	/**
	 * Also pushes the context into the communication object. The private setContex, used by the
	 * constructor before comm exists, does not.
	 */
	public void setContext(Context context) {
		this.context = context;
		comm.setContext(context);
	}

	private void setContex(Context context) {
		this.context = context;
	}

	private String getTipoEnvio() {
		return pszTipoEnvio;
	}

	private void setTipoEnvio(String pszTipoEnvio) {
		this.pszTipoEnvio = pszTipoEnvio;
	}

	/**
	 * In this class, level 1 mostly accompanies entry messages and 16 result messages, with
	 * nomeFachada as the source.
	 */
	private void log(int level, String msgLog) {
		TelleviaLogger.getReference().log(level, this.nomeFachada, msgLog);
	}

	/**
	 * Abre porta de comunicação de acordo com os parâmetros definidos na chamada do método.
	 *
	 * @return int Status de retorno (0-OK | -1-Falha).
	 * @throws TelleviaException Exceção relacionada
	 */
	public int iniciarComunicacao() throws TelleviaException {
		this.log(1, "iniciarComunicacao()");
		try {
			// The PrinterManager is built once per facade and notified on every start, before the
			// communication link itself is opened.
			if(mPrinterManager == null){
				this.mPrinterManager = new PrinterManager(context, this);
			}

			mPrinterManager.onPrinterStart();
			// Realize a comunicacao
			this.comm.iniciar();
		} catch (TelleviaComunicacaoException dce) {
			// Any TRATAEXCECAO value other than exactly "FALSE" rethrows. Only
			// TelleviaComunicacaoException is handled here; other exceptions propagate either way.
			if (!this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				this.log(16, "iniciarComunicacao("
						+ dce.getMessage() + ")");
				throw dce;
			}
			this.log(16, "iniciarComunicacao(-1)");
			return -1;
		}
		this.log(16, "iniciarComunicacao(0)");
		return 0;
	}


	/**
	 * Fecha porta de comunicação com a impressora fiscal.
	 *
	 * @return int Status de retorno (0-OK | -1-Falha).
	 * @throws TelleviaException Exceção relacionada
	 */
	public int fecharComunicacao() throws TelleviaException {
		this.log(1, "fecharComunicacao()");
		try {
			// Realize a comunicacao
			this.comm.fechar();
		} catch (TelleviaComunicacaoException dce) {
			// Same flag rule as iniciarComunicacao: rethrow unless the value is exactly "FALSE",
			// otherwise return -1.
			if (!this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				this.log(16, "fecharComunicacao("
						+ dce.getMessage() + ")");
				throw dce;
			}
			this.log(16, "fecharComunicacao(-1)");
			return -1;
		}
		this.log(16, "fecharComunicacao(0)");
		return 0;
	}

	/**
	 * Executa o calculo do ChechSum para o comando
	 *
	 * @param comando Comando que se deseja obter o CheckSum
	 * @return CheckSum Sxx
	 */
	public String checkSum(String comando) {
		// XORs every character into one byte; for example "AB" gives 0x41 ^ 0x42 = 0x03.
		long uszXORR = 0;
		char[] cComando = comando.toCharArray();
		char[] checkSumCalc = new char[3];
		for (int i = 0; i < comando.length(); i++) {
			uszXORR = (cComando[i] ^ uszXORR) & 0xffL;
		}
		// The result is always three chars: the XOR byte, then '\r' or NUL, then NUL.
		checkSumCalc[0] = (char) uszXORR;
		checkSumCalc[1] = 0;
		checkSumCalc[2] = 0;
		// When the XOR is 0x00 or 0x1B to 0x1D, a carriage return is placed after it.
		if ((uszXORR == 0x1B) || (uszXORR == 0x1C) || (uszXORR == 0x1D)
				|| (uszXORR == 0x00)) {
			checkSumCalc[1] = '\r';
		}
		return new String(checkSumCalc);
	}

	// Completa o valor com as casas decimais indicadas pela precisao
	private String trataParametroContabil(int precisao, String contabil) {
		// Commas become dots first, so "1,5" at precision 2 becomes "1.50".
		String dummy = contabil.replace(",", ".");

		// Only precisions 2, 3 and 4 pad; any other value returns the dotted string. Extra
		// decimals are never cut, so "1.23456" at precision 2 is returned as is. At precision 3,
		// "7" becomes "7.000" and "7.1" becomes "7.100".
		if (precisao == 2) {
			if (!dummy.contains(".")) {
				dummy += ".00";
			} else if (dummy.matches(".*\\.\\d")) {
				dummy += "0";
			}
		} else if (precisao == 3) {
			if (!dummy.contains(".")) {
				dummy += ".000";
			} else if (dummy.matches(".*\\.\\d")) {
				dummy += "00";
			} else if (dummy.matches(".*\\.\\d\\d")) {
				dummy += "0";
			}
		} else if (precisao == 4) {
			if (!dummy.contains(".")) {
				dummy += ".0000";
			} else if (dummy.matches(".*\\.\\d")) {
				dummy += "000";
			} else if (dummy.matches(".*\\.\\d\\d")) {
				dummy += "00";
			} else if (dummy.matches(".*\\.\\d\\d\\d")) {
				dummy += "0";
			}
		}
		return dummy;
	}

	/**
	 * Método responsável por enviar comandos para a impressora.
	 *
	 * @param comando Comando a ser enviado.
	 * @return int Status de retorno (0-OK | -1-Falha).
	 */
	public int enviarComando(String comando) throws TelleviaException {
		this.log(1, "enviarComando(" + comando + ")");
		boolean bRetorno = false;
		try {

			// Opens the link on demand, so this can be called without iniciarComunicacao.
			if (!comm.isConnected()) {
				comm.iniciar();
			}

			this.comm.produto = 0;

			// The write sits between the dispatch calls with dispatchEnvio. posDispatch runs even
			// when the write returned false.
			this.preDispatch(this.dispatchEnvio);

			bRetorno = this.comm.escreverDados(comando);

			this.posDispatch(this.dispatchEnvio);
			if (!bRetorno) {
				throw new TelleviaException(-1,
						"Erro encontrado: Erro ao enviar comando");
			}
		} catch (TelleviaComunicacaoException dce) {
			if (!this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				this.log(16, "enviarComando("
						+ dce.getMessage() + ")");
				throw dce;
			}
			this.log(16, "enviarComando("
					+ dce.getCode() + ")");
			// With exceptions off, the exception's own code is returned rather than a fixed -1.
			return dce.getCode();
		}
		if (bRetorno) {
			this.log(16, "enviarComando(0)");
			return 0;
		}
		this.log(16, "enviarComando(-1)");
		return -1;
	}

	/**
	 * Método responsável por enviar comandos para a impressora.
	 *
	 * @param btBufferCMD Comando a ser enviado.
	 * @return int Status de retorno (0-OK | -1-Falha).
	 */
	private int enviarComando(byte[] btBufferCMD) {
		// Logs the array's identity string from Object.toString, not its bytes.
		this.log(1, "enviarComando(" + btBufferCMD.toString() + ")");
		boolean bRetorno = false;
		try {

			if (!comm.isConnected()) {
				comm.iniciar();
			}

			this.comm.produto = 0;

			this.preDispatch(this.dispatchEnvio);

			bRetorno = this.comm.escreverDados(btBufferCMD);

			this.posDispatch(this.dispatchEnvio);
			if (!bRetorno) {
				throw new TelleviaException(-1,
						"Erro encontrado: Erro ao enviar comando");
			}
		} catch (TelleviaException dce) {
			if (!this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				this.log(16, "enviarComando("
						+ dce.getMessage() + ")");
				throw dce;
			}
			this.log(16, "enviarComando(-1)");
			return -1;
		}
		if (bRetorno) {
			this.log(16, "enviarComando(0)");
			return 0;
		}
		this.log(16, "enviarComando(-1)");
		return -1;
	}

	/**
	 * Método responsável por enviar comandos não fiscais de forma dual, ou seja, comando sem o checkSum.
	 *
	 * @param comando Comando a ser enviado.
	 * @return int -1=Falha | 0=OK.
	 */
	public int enviarComandoDual(String comando) throws TelleviaException {
		this.log(1, "enviarComandoDual(" + comando + ")");
		boolean bRetorno = false;
		try {
			if (!comm.isConnected()) {
				comm.iniciar();
			}

			this.comm.produto = 0;

			// Aplica o delay do dispatch
			this.preDispatch(this.dispatchEnvio);

			// A fresh Tellevia object supplies the sequences that replace the tags. <b>, <s>, <ce>
			// and <c> and their closing tags become its on and off fields, <l> becomes a newline,
			// and </l> is dropped. No checksum is added.
			Tellevia objTellevia = new Tellevia();

			bRetorno = this.comm.escreverDados(comando
					.replace("<b>", objTellevia.negritoLiga)
					.replace("</b>", objTellevia.negritoDesliga)
					.replace("<s>", objTellevia.sublinhadoLiga)
					.replace("</s>", objTellevia.sublinhadoDesl)
					.replace("<ce>", objTellevia.centLiga)
					.replace("</ce>", objTellevia.centDesliga)
					.replace("<c>", objTellevia.condLiga)
					.replace("</c>", objTellevia.condDesl)
					.replace("<l>", "\n")
					.replace("</l>", ""));

			// Aplica o delay do dispatch
			this.posDispatch(this.dispatchEnvio);

		} catch (TelleviaComunicacaoException dce) {
			if (!this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				this.log(16, "enviarComandoDual("
						+ dce.getMessage() + ")");
				throw dce;
			}
			// With exceptions off, a communication failure only yields -1. A false write also just
			// returns -1, without raising an exception.
			bRetorno = false;
		}
		if (bRetorno) {
			this.log(16, "enviarComandoDual(0)");
			return 0;
		}
		this.log(16, "enviarComandoDual(-1)");
		return -1;
	}

	/**
	 * Método responsável por enviar comandos para a impressora e ler a resposta do comando, sem aplicar a sessão.
	 *
	 * @param comando Comando a ser enviado.
	 * @param retorno Respota do comando enviado.
	 * @return int -1=Falha | 0=OK.
	 */
	private int enviarReceberComandoInterno(String comando, char[] retorno)
			throws TelleviaException {
		// Writes and then reads with no connection check and no dispatch calls. Only the read
		// result decides the returned status.
		this.log(1, "enviarReceberComandoInterno("
				+ comando + ", )");
		boolean bRetorno = false;
		try {
			this.comm.produto = 0;

			// Realiza o envio do comando
			this.comm.escreverDados(comando);

			// Realiza a leitura da impressora
			bRetorno = this.comm.lerDados(retorno);
		} catch (TelleviaComunicacaoException dce) {
			if (!this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				this.log(16,
						"enviarReceberComandoInterno(" + dce.getMessage()
								+ ")");
				throw dce;
			}
			bRetorno = false;
		}

		if (bRetorno) {
			this.log(16, "enviarReceberComandoInterno(0)");
			return 0;
		}
		this.log(16, "enviarReceberComandoInterno(-1)");
		return -1;
	}

	/**
	 * Método responsável por enviar o QR Code para a impressora sem ler a resposta do comando.
	 *
	 * @param qrCode Comando a ser enviado.
	 * @return int -1=Falha | 0=OK.
	 */
	private int enviarBitMapNonus(String qrCode)
			throws TelleviaException {
		// Sends through escreverQrCode instead of escreverDados, between dispatchEnvio dispatch
		// calls, and reads no reply.
		this.log(1, "enviarBitMapNonus(" + qrCode + ", )");
		boolean bRetorno = false;
		try {
			this.comm.produto = 0;

			// Aplica o delay do dispatch
			this.preDispatch(this.dispatchEnvio);

			// Realiza o envio do comando
			this.comm.escreverQrCode(qrCode);

			// Aplica o delay do dispatch
			this.posDispatch(this.dispatchEnvio);

		} catch (TelleviaComunicacaoException dce) {
			if (!this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				this.log(65536, "enviarBitMapNonus("
						+ dce.getMessage() + ")");
				throw dce;
			}
			bRetorno = false;
		}

		if (bRetorno) {
			this.log(16, "enviarBitMapNonus(0)");
			return 0;
		}
		this.log(16, "enviarBitMapNonus(-1)");
		return -1;
	}

	/**
	 * Método responsável por receber respostas dos comandos.
	 *
	 * @param retorno Resposta do comando.
	 * @return int Status de retorno (0-OK | -1-Falha).
	 */
	public int respostaComando(char[] retorno) throws TelleviaException {
		this.log(1, "respostaComando()");
		boolean bRetorno = false;
		// Reads into the caller's buffer between dispatchResposta dispatch calls, without checking
		// the connection.
		try {
			// Aplica o delay do dispatch
			this.preDispatch(this.dispatchResposta);

			// Realiza a leitura da impressora
			bRetorno = this.comm.lerDados(retorno);

			// Aplica o delay do dispatch
			this.posDispatch(this.dispatchResposta);
			if (!bRetorno) {
				throw new TelleviaException(-1,
						"Erro encontrado: Erro ao ler resposta do comando");
			}
		} catch (TelleviaException dce) {
			if (!this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				this.log(16, "respostaComando("
						+ dce.getMessage() + ")");
				throw dce;
			}
			this.log(1, "respostaComando("
					+ dce.getCode() + ")");
			return dce.getCode();
		}
		if (bRetorno) {
			this.log(16, "respostaComando(0, "
					+ Utils.fnCharToString(retorno) + ")");
			return 0;
		}
		this.log(16, "respostaComando(-1)");
		return -1;
	}

	/**
	 * Envia o comando e obtém sua resposta.
	 *
	 * @param comando String com o comando a ser enviado
	 * @param retorno Array char
	 * @return Status de retorno (0-OK | -1-Falha)
	 */
	public int enviarResponderComando(String comando, char[] retorno) throws TelleviaException {
		this.log(1, "enviarResponderComando(" + comando
				+ ", )");

		int iRetorno = -1;
		// Goes through the public String overload, which opens the link if needed and applies the
		// send dispatch calls.
		iRetorno = this.enviarComando(comando);
		// Over BLUETOOTH the method waits 200 ms before reading; other link types read at once.
		String pszTipoComunicacao = this.comm.getPszTipoComunicacao();
		try {
			// Espera a resposta
			if (pszTipoComunicacao.equals("BLUETOOTH")) {
				Thread.sleep(200);
			}
		} catch (Exception e) {
			// Sem acao
		}
		// Reads only when the send returned 0. Otherwise the send's code is returned, and retorno
		// is logged without being filled by this call.
		if (iRetorno == 0) {
			iRetorno = this.respostaComando(retorno);
		}
		this.log(16, "enviarResponderComando(" + iRetorno + ", "
				+ Utils.fnCharToString(retorno) + ")");
		return iRetorno;
	}

	/**
	 * Verifica se a impressora está ligada e disponível.
	 *
	 * @return int Status de retorno (0-OK | -1-Falha).
	 */
	public int retornarStatusConexao() {
		this.log(1, "retornarStatusConexao()");
		int iRetorno;
		// The full printer check runs only when both nf and sat have been set. Otherwise only the
		// link state is reported: 0 when connected, -1 when not.
		if ((this.nf != null) && (this.sat != null)) {
			iRetorno = this.fnVerificaImpressora();
		} else {
			if (this.comm.isConnected()) {
				iRetorno = 0;
			} else {
				iRetorno = -1;
			}
		}
		this.log(16, "retornarStatusConexao("
				+ iRetorno + ")");
		return iRetorno;
	}
}
