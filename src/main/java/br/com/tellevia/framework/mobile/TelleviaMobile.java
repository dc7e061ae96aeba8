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
import br.com.tellevia.framework.mobile.exception.TelleviaECFException;
import java.util.Arrays;
import java.util.Iterator;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia_2100;
import org.kobjects.base64.Base64;
import br.com.tellevia.framework.mobile.exception.TelleviaWebServiceException;
import br.com.tellevia.framework.mobile.webservice.ITServiceWs;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.ksoap2.SoapEnvelope;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.google.zxing.WriterException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.BitSet;
import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;
import br.com.tellevia.framework.mobile.log.listeners.ITraceListener;
import br.com.tellevia.framework.mobile.sat.PersistenciaJSON;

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
	private static final int MAJOR_VERSION = 6;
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
		String strVersao = String.format("%02d.%02d.%02d", MAJOR_VERSION, MINOR_VERSION, BUILD_VERSION);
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
			Tellevia objTellevia = new Tellevia(context);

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

	/*
	 * Parses "@"-prefixed configuration strings into framework settings and a communication channel,
	 * sends command frames to a printer and checks its replies, and loads bitmap logos. confParametros
	 * fills the shared mpConstFramework map and either creates comm or updates its parameters, so it
	 * must run before any method that sends commands or reads channel parameters. Most public methods
	 * read the TRATAEXCECAO entry of mpConstFramework to choose between returning an error code and
	 * rethrowing. Sending, reading, checksums and logging all go through the shared helpers
	 * enviarComando, respostaComando, checkSum and log.
	 */
	/*
	 * Esta classe é responsável pela execução dos comandos dos dispositivos
	 * compatíveis.
	 */
    public int retornarParametros(String strParametros, String[] strRetorno) throws TelleviaException{
        log(1, "retornarParametros(" + strParametros + ", )");
        String strConfiguracoes, strConfiguracoesTemp, strAux;
        String[] configTokens, parametroId;
        int iContadorRetorno = 0;
        try{
            strConfiguracoes = strParametros.trim();
            if( strConfiguracoes.startsWith( "@" ) ){  // verifica se o primeiro caracter indica um identificador de comunicacao
                // Splitting on runs of '@', ';' and space leaves an empty first token for the
                // leading '@', which is why the loop starts at 1. For "@FRAMEWORK(A,B)@USB(C)" the
                // tokens are "", "FRAMEWORK(A,B)" and "USB(C)".
                configTokens = strParametros.split( "[@; ]+" );

                // o primeiro elemento e o texto anterior ao primeiro '@'
                for( int i = 1; i < configTokens.length; i++ ){

                    strConfiguracoesTemp = configTokens[i];

                    if( strConfiguracoesTemp.trim().equals( "" ) )  // ignora tokens vazios
                        continue;

                     // Obtem parametros compostos de configuracao
                    if( strConfiguracoesTemp.indexOf( "(" ) != -1 && strConfiguracoesTemp.indexOf( ")" ) != -1) {

                        if( strConfiguracoesTemp.startsWith( "FRAMEWORK" ) ){

                            // chaves do parametro composto
                            parametroId = strConfiguracoesTemp.substring( strConfiguracoesTemp.indexOf( "(" ) + 1 ).split( "[(),]+" );

                            // Obtem parametros da sessao FRAMEWORK
                            for( int j = 0; j < parametroId.length; j++ ){
                                if( parametroId[j].trim().equals( "" ) )
                                    continue;
                                else{
                                    // A key missing from the map ends the whole query. Values
                                    // already written to strRetorno stay there, but the method
                                    // still reports failure.
                                    strAux = mpConstFramework.get( parametroId[j] );  // obtem o valor do parametro do mapa de configuracoes

                                    if( strAux != null ){
                                        strRetorno[iContadorRetorno] = strAux;
                                        iContadorRetorno++;
                                    }
                                    else
                                        throw new TelleviaComunicacaoException("Parametro incorreto. Nao foi possivel encontrar a chave '" + parametroId[j] + "' no identificador de configuracao @FRAMEWORK");
                                }
                            }

                            // Skips the channel check below, so a FRAMEWORK token is never also
                            // treated as an unknown section.
                            continue;
                        }
                        if((strConfiguracoesTemp.startsWith( "BLUETOOTH" ) ||
                                strConfiguracoesTemp.startsWith( "SERIAL" ) ||
                                strConfiguracoesTemp.startsWith( "SOCKET" ) ||
                                strConfiguracoesTemp.startsWith( "USB" ))){

                            // chaves do parametro composto
                            parametroId = strConfiguracoesTemp.substring( strConfiguracoesTemp.indexOf( "(" ) + 1 ).split( "[(),]+" );

                            // Obtem parametros da sessao de comunicacao
                            for( int j = 0; j < parametroId.length; j++ ){
                                if( parametroId[j].trim().equals( "" ) )
                                    continue;
                                else{
                                    // comm must already exist; the channel returns its current
                                    // value for the key.
                                    strAux = comm.getParameter( parametroId[j] );  // obtem o valor do parametro da comunicacao

                                    if( strAux != null ){
                                        strRetorno[iContadorRetorno] = strAux;
                                        iContadorRetorno++;
                                    }
                                    else
                                        throw new TelleviaComunicacaoException("Parametro incorreto. Nao foi possivel encontrar a chave '" + parametroId[j] + "' no identificador de configuracao @FRAMEWORK");
                                }
                            }

                            continue;
                        }

                        // Reached when the token has parentheses but names no known section.
                        throw new TelleviaException("Configuracao incorreta ou inexistente [ " + strConfiguracoesTemp + " ]");
                    }
                    else
                        throw new TelleviaComunicacaoException("Parametro incorreto. Nao foi identificado o '(' e o ')' que delimitam o identificador de configuracao @FRAMEWORK");
                }
            }
            else{
                throw new TelleviaException("Parametro invalido, deve iniciar por @.");
            }
        }
        catch(TelleviaException exTellevia){
            // When TRATAEXCECAO is FALSE, an error becomes a -1 return; any other value rethrows.
            if (mpConstFramework.get( "TRATAEXCECAO" ).equals( "FALSE" )){
                log( 16, "retornarParametros(-1)" );
                return -1;
            }
            else
                log( 16, "retornarParametros(" + exTellevia.getMessage() + ")" );
                throw exTellevia;
        }
        catch( Exception e ){
            // Failures of other types, such as an index past the end of strRetorno, are wrapped in
            // a TelleviaException when -1 is not returned.
            if (mpConstFramework.get( "TRATAEXCECAO" ).equals( "FALSE" )){
                log( 16, "retornarParametros(-1)" );
                return -1;
            }
            else
                log( 16, "retornarParametros (" + e.getMessage() + ")" );
                throw new TelleviaException("Erro ao pegar os parametros [ " + e.getMessage() + " ]");
        }
        log( 16, "retornarParametros(0, "+Arrays.toString(strRetorno)+")" );
        return 0;
    }

    public String retornarParametroFramework(String strParametro){
         if(strParametro == null)
            return null;

        if(mpConstFramework.containsKey( strParametro ))
            return mpConstFramework.get( strParametro );
        else
            return null;
    }

    /**
     * Reads one channel parameter and turns the channel's TelleviaComunicacaoException into null.
     */
    public String retornarParametroComunicacao(String strParametro){
        if(strParametro == null)
            return null;

        try{
            return comm.getParameter( strParametro );
        }
        catch(TelleviaComunicacaoException e){
            return null;
        }
    }

    /**
     * Builds the logo command from the BMP file into an 8096-byte buffer and sends it. A
     * fnCarregarLogoBMP result other than 1 is returned unchanged. After sending, a -1 from
     * enviarComando becomes 0 and any other result becomes 1. The bmp helper is created on first
     * use and reused afterwards.
     */
    public int eCarregarLogoBMP(String strPathLogoBMP){
        String msgLog = "eCarregarLogotipo(" + strPathLogoBMP + ")";
        log( 1, msgLog );
        int iRetorno = 1;
        try{
            if( bmp == null )
                bmp = new BMP();

            byte[] btComando = new byte[8096];

            iRetorno = bmp.fnCarregarLogoBMP( strPathLogoBMP, btComando );
            if( iRetorno == 1 ){
                iRetorno = enviarComando( btComando );

                if( iRetorno != -1 )
                    iRetorno = 1;
                else
                    iRetorno = 0;
            }
        }
        catch( TelleviaException e ){
            // The method declares no throws clause yet rethrows TelleviaException, so that type is
            // unchecked. When TRATAEXCECAO is FALSE, the exception's code is returned instead.
            if (mpConstFramework.get( "TRATAEXCECAO" ).equals( "FALSE" )){
                log( 16, "eCarregarLogotipo(" + e.getCode() + ")" );
                return e.getCode();
            }
            else
                log( 16, "eCarregarLogotipo(" + e.getMessage() + ")" );
            throw e;
        }
        log( 16, "eCarregarLogotipo(" + iRetorno + ")" );
        return iRetorno;
    }

    /**
     * Frames a command as control character 28, the ID letter, one character whose code is the
     * first three decimal digits of comando, the rest of comando as parameters, and checkSum of
     * all of that. For example, comando "216..." gives a command character with code 216. The
     * reply must contain ':' followed by "00000". Otherwise, unless ID is "R", the five digits
     * after ':' become the TelleviaECFException code.
     */
    public int enviarComando_FS(String ID, String comando, char[] retorno) throws TelleviaException{
        try{
            int retCom, posRet, CodErro;
            char caracterComand;
            String strParametro = "", cmdBaixoNivel, strRet;

            caracterComand = (char) Integer.parseInt( comando.substring( 0, 3 ) );
            strParametro = comando.substring( 3 );
            cmdBaixoNivel = (char) 28 + ID + caracterComand + strParametro;
            cmdBaixoNivel += checkSum( cmdBaixoNivel );

            // comm.produto is set to 1 and the reply is read into retorno only when sending
            // returned 0. If sending fails, retorno keeps what the caller passed in and is still
            // checked below.
            retCom = enviarComando( cmdBaixoNivel );
            if( retCom == 0){
                comm.produto = 1;
                retCom = respostaComando( retorno );
            }
            strRet = new String( retorno );
            posRet = strRet.indexOf( ":" );

            // Without ':' the reply cannot be checked, so the error is reported with code -1.
            if( posRet == -1 ){ // Erro caso ":" nao tenha encontrado na string retornada
                throw new TelleviaECFException(-1, "Impressora obteve um erro na recepcao e nao pode completar a resposta. [Retorno : " + new String(retorno) + "]" );
            }
            strRet = strRet.substring( posRet );
            if( !strRet.startsWith( ":00000" ) ){
                if(!ID.equals( "R" )){
                    CodErro = Integer.parseInt( strRet.substring( 1, 6 ) );

                    throw new TelleviaECFException(CodErro, "Impressora recebeu o comando mas retornou erro. [Retorno : " + new String(retorno) + "]");
                }
            }

            // For ID "F", a '4' six characters after the ':' hands control to aguardaCompactacao,
            // and its result is returned instead.
            if(strRet.charAt( 0 ) == ':' && strRet.charAt( 6 ) == '4' && cmdBaixoNivel.length() > 2 && ID.equals( "F" )){
                 retCom = aguardaCompactacao(retorno);
            }

            return retCom;
        }
        catch(TelleviaException de){
            // Only TelleviaException is caught here. A NumberFormatException from a non-numeric
            // comando prefix or error field propagates.
            if(mpConstFramework.get( "TRATAEXCECAO" ).equals("FALSE"))
                return -1;
            else
                throw de;
        }
    }

    /**
     * Uses ID "F", the only ID that can lead to aguardaCompactacao.
     */
    public int enviarComando_FS_F(String comando, char[] retorno){
        return enviarComando_FS("F", comando, retorno);
    }

    /**
     * Uses ID "R"; for this ID a non-zero reply code is not turned into an exception.
     */
    public int enviarComando_FS_R(String comando, char[] retorno){
        return enviarComando_FS("R", comando, retorno);
    }

    /**
     * Uses ID "C", the ID eCarregarBitmapPromocional_ECF sends with.
     */
    public int enviarComando_FS_C(String comando, char[] retorno){
        return enviarComando_FS("C", comando, retorno);
    }

    /**
     * Repeatedly sends a fixed two-byte status query and reads the reply into retorno, blanking it
     * first so that stale characters cannot pass the check. When retorno[6] is neither '0' nor
     * '8', it waits 200 ms and asks again. Otherwise it waits one second and returns the read
     * result. It returns -1 when a send or read fails, and turns an interrupt into a
     * TelleviaException. retorno must hold at least seven characters.
     */
    private int aguardaCompactacao(char[] retorno){
        log(1, "aguardaCompactacao()");
        int retCom;
        String comando;
        char[] chStatus = {(char)0x1d, (char)0x06};

        comando = new String(chStatus);
        // consulta o status ate a compactacao terminar
        while(enviarComando(comando) >= 0){
            log(16, "Iniciando compactacao..");
            for(int i = 0; i < retorno.length; i++)
                retorno[i] = ' ';

            retCom = respostaComando(retorno);
            if(retCom < 0){
                log(16,"aguardaCompactacao(-1)" );
                return -1;
            }

            if(retorno[6] != '0' && retorno[6] != '8'){
                try{
                    Thread.sleep( 200 );
                }
                catch(InterruptedException e){
                    log( 16,"aguardaCompactacao(" + e.getMessage() + ")" );
                    throw new TelleviaException( "aguardaCompactacao [ " + e.getMessage() + " ]" );
                }
                continue;
            }

            try{
                Thread.sleep( 1000 );
            }
            catch(InterruptedException e){
                throw new TelleviaException( "aguardaCompactacao(" + e.getMessage() + ")" );
            }

            log(16,"aguardaCompactacao(" + retCom + ", " + Utils.fnCharToString( retorno ) + ")" );
            return retCom;
        }
        log(16,"aguardaCompactacao(-1)" );
        return -1;
    }
    
    //Transforma o arquivo bmp em array de bytes e o carrega no indice informado.
    public void eCarregarBitmapPromocional_ECF(String strPathBMP, String strIndice, String strOrientacao) throws TelleviaException{
        // Reads the whole file and takes width and height from the header fields at offsets 18 and
        // 22. It inverts each byte from offset 62 onward and emits rows from the last stored row
        // to the first, as three-digit decimal numbers. The command then carries a two-digit
        // index, a four-digit length, the width rounded up to whole bytes split into high and low
        // parts, the height split the same way, a three-digit orientation and the pixel text.
        try{
            final int iMaxAlturaLogoTopo = 200;
            byte[] geral = NFCe.lerArquivoBytes(strPathBMP);
            int BM[] = new int[geral.length];
            int i, i1, width, height, auxConv, iFileSize, iResto, iTamanhoColuna, iRealTamanhoColuna, contAux = 0;
            char uszMask;
            boolean bBottomUp = true;
            int Dados[] = new int[geral.length];
            int DadosAux[] = new int[geral.length];
            String comando = "", indice = "", orientacao = "", tamanho = "", maisX = "", menosX = "",
                   maisY = "", menosY = "", codLogo = "";
            char ret[] = new char[100];

            // Java bytes are signed, so 256 is added to negative values to bring every byte into
            // the range 0 to 255.
            for(i = 0; i < geral.length ; i++){
                if(geral[i] < 0)
                    BM[i] = geral[i] + 256;
                else
                    BM[i] = geral[i];
            }
            width = Integer.valueOf(Integer.toHexString(BM[21]) + Integer.toHexString(BM[20]) + Integer.toHexString(BM[19]) + Integer.toHexString(BM[18]), 16);
            height = Integer.valueOf(Integer.toHexString(BM[25]) + Integer.toHexString(BM[24]) + Integer.toHexString(BM[23]) + Integer.toHexString(BM[22]), 16);

            iFileSize = geral.length;
            // iTamanhoColuna is the distance between rows in DadosAux, taken as file size divided
            // by height. iRealTamanhoColuna is the number of bytes per row that hold pixels.
            iTamanhoColuna = iFileSize / height;
            iRealTamanhoColuna = width / 8;
            iResto = width%8;
            // The last byte of a row holds only iResto pixels, so the mask keeps its high bits.
            // Width 100 gives 13 bytes, iResto 4, and mask ~(0xFF>>4)&0xFF = 0xF0.
            if( iResto > 0 ){
                iRealTamanhoColuna++;
                uszMask = (char)(~(0xFF>>iResto) & 0xFF);
            }else{
                uszMask = 0xFF;
            }

            // A negative height marks rows stored top to bottom; it is made positive before it is
            // used for sizing.
            if(height < 0){ //imagem não bottom up/top down
                bBottomUp = false;
                height = height * -1;
            }

            for(i = 62; i < iFileSize; i++){
                // Applying ~ to a value in 0..255 gives -1..-256, so adding 256 yields 255 minus
                // the byte, which flips every bit.
                auxConv = ~BM[i];
                if(auxConv < 0)
                    auxConv = auxConv + 256;
                DadosAux[i - 62] = auxConv;
            }

            // Starting at row height-1 walks the stored rows in reverse, so for bottom-up files
            // the top row is sent first.
            if(bBottomUp)
               for(i = height-1; i >= 0; i--){
                    for(i1 = 0; i1 < iRealTamanhoColuna; i1++){

                        // Only 188x157 images take this branch. Rows with index above height-11,
                        // or at most 1, are sent as zero; the other rows are read 14 bytes further
                        // on.
                        if (width == 188 && height == 157){
                            if(i <= height - 11 && i > 1){  //caso especial para bitmaps 188x157
                                Dados[contAux] = DadosAux[( i * iTamanhoColuna + i1 ) + 14];
                            }
                            else{
                                Dados[contAux] = 0;
                            }
                        }
                        else{
                            Dados[contAux] = DadosAux[ i * iTamanhoColuna + i1 ];
                        }

                        // Clears the padding bits in the last pixel byte of each row.
                        if( i1 == iRealTamanhoColuna - 1 ){
                            Dados[ contAux ] &= uszMask;
                        }

                        // Each byte becomes exactly three digits (5 becomes "005"), so codLogo is
                        // three times contAux characters long.
                        codLogo += String.format( "%03d", Dados[ contAux ] );
                        contAux++;
                    }
                }

            indice = String.format( "%02d",Integer.valueOf( strIndice ) );
            orientacao = String.format( "%03d", Integer.valueOf( strOrientacao ) );
            // The length field is the pixel byte count plus 5, zero-padded to four digits.
            tamanho = String.format( "%04d", contAux+5, (16) );
            // The byte width times 8 is split into high and low bytes: 13 bytes give 104, so maisX
            // is "000" and menosX is "104". A height of 300 gives maisY "001" and menosY "044".
            maisX = String.format( "%03d", (iRealTamanhoColuna*8) >> 8 );
            menosX = String.format( "%03d", (iRealTamanhoColuna*8) & 0xFF );
            maisY = String.format( "%03d", height >> 8 );
            menosY = String.format( "%03d", height & 0xFF );

            comando = "216" + indice + tamanho + maisX + menosX + maisY + menosY + orientacao + codLogo;

            enviarComando_FS_C( comando, ret );
        }
        catch(TelleviaException exc) {
            throw new TelleviaException( "Erro ao carregar bitmap: "+exc.getMessage() );
        }
    }

    public int confParametros(String strParametro) throws TelleviaException{
        log(1,"confParametros(" + strParametro + ")" );
        int iniFramework;
        String strConfFramework;
        String strComunicacao;
        int iniFramework1;  // Obtem o indice de inicio do parametro
        Map<String, String> mpComunicacao;

        try{
            if( strParametro.startsWith( "@" ) ){
                // Obtem o texto de configuracao do Framework
                iniFramework = strParametro.indexOf( "@FRAMEWORK" );

                if( iniFramework != -1 ){ // Se identificou identificador @FRAMEWORK
                    // Cuts the framework section at the first ')' after @FRAMEWORK:
                    // "@FRAMEWORK(LOGMEMORIA=0)@USB()" keeps "@FRAMEWORK(LOGMEMORIA=0)".
                    strConfFramework = strParametro.substring( iniFramework );

                    if( strConfFramework.indexOf( ")" ) != -1  && strConfFramework.indexOf( "(" ) != -1){
                        strConfFramework = strConfFramework.substring( 0, strConfFramework.indexOf( ")" ) + 1 );  // Remove o resto do texo de configuracao do parametros, extraindo somente a parte do @FRAMEWORK
                        // Define os parametros do identificador @FRAMEWORK
                        definirValorFramework( strConfFramework );
                    }
                    else
                        throw new TelleviaComunicacaoException("Formatacao incorreta. Nao foi identificado o '(' e ')' que delimitam o identificador de configuracao @FRAMEWORK");
                }

                // Obtem o texto de configuracao de Comunicacao
                if( iniFramework == -1 )  // Se nao identificou identificador @FRAMEWORK
                    strComunicacao = strParametro;
                else if( iniFramework == 0 )
                    strComunicacao = strParametro.substring( strParametro.indexOf( ")" ) + 1 ); // Remove a parte do identificado @FRAMEWORK
                else
                    strComunicacao = strParametro.substring( 0, strParametro.indexOf( "@FRAMEWORK" ) ); // Remove a parte do identificado @FRAMEWORK

                // strComunicacao holds one of three texts: the whole string when there is no
                // @FRAMEWORK, the text after the first ')' when @FRAMEWORK comes first, or the
                // text before @FRAMEWORK otherwise. For "@SERIAL(X=1)@FRAMEWORK(LOGMEMORIA=0)" it
                // is "@SERIAL(X=1)".
                iniFramework1 = strComunicacao.indexOf( "@" );  // Obtem o indice de inicio do parametro

                if( iniFramework1 != -1 ){
                    if( strComunicacao.indexOf( "(" ) != -1 && strComunicacao.indexOf( ")" ) != -1 ){
                        // Keeps only the text from the first '@' to the first ')', so anything
                        // after that in the communication part is ignored.
                        strComunicacao = strComunicacao.substring( iniFramework1, strComunicacao.indexOf( ")" ) + 1 );   // Remove o resto do texo de conf. do param., extraindo somente a parte de conf. do param.
                        mpComunicacao = new HashMap<String, String>();

                        // Define parametros de comunicacao
                        definirValorComunicacao( mpComunicacao, strComunicacao );

                        // Chama a definicao de comunicacao
                        if(comm == null)
                            comm = AComunicacao.getComunicacao( getContext(), mpComunicacao );
                        else{
                            // When a channel already exists, each parsed key, including the
                            // generated NOME and TIPO, is passed to it through setParameter
                            // instead of creating a new channel.
                            String chave;
                            Iterator<String> itKey = mpComunicacao.keySet().iterator();
                            while( itKey.hasNext() ){
                                chave = itKey.next();
                                definirValorComunicacao( chave, mpComunicacao.get( chave ) );
                            }
                        }

                        blFlagAplicaComunicacao = true;
                    }
                    else
                        throw new TelleviaComunicacaoException("Formatacao incorreta. Nao foi identificado o '(' e ')' que delimitam o identificador de configuracao de Comunicacao.");
                }

                // Called with the stored dispatchParametro after every parse that raised no
                // exception.
                posDispatch( dispatchParametro );
            }
            else
                throw new TelleviaComunicacaoException("Nao foi identificado um identificador de configuracao inciado por '@'.");
        }
        catch(TelleviaComunicacaoException dce){
            // Only TelleviaComunicacaoException becomes -1 here; other exception types propagate
            // unchanged.
            if (mpConstFramework.get( "TRATAEXCECAO" ).equals( "FALSE" )){
                log(16,"confParametros(-1)" );
                return -1;
            }
            else
                log(16,"confParametros(" + dce.getMessage() + ")" );
                throw dce;
        }
        log(16,"confParametros(" + 0 + ")" );
        return 0;
    }

    private void definirValorComunicacao(Map<String, String> mpComunicacao, String strComunicacao){
        String[] argsConf = strComunicacao.split( "@|\\(|\\)|;" );

        // USB pode ser configurado sem parametros
        if( (argsConf.length < 3 || argsConf[1].trim().equals( "" )) && !argsConf[1].contains( "USB" ) ){
                throw new TelleviaComunicacaoException("Nao foi encontrado parametros para o identificador de Comunicacao.");
        }

        for( int i = 2; i < argsConf.length; i++ ){
            if( argsConf[i].trim().equals( "" ) )
                throw new TelleviaComunicacaoException("Parametro de inicializacao incorreto! Cheque o parametro " + (i - 1) + " do identificador de Comunicacao.");

            // Each entry must split on '=' into exactly two parts. An empty entry, a missing '='
            // or a second '=' is rejected, and the message gives the entry's position counted from
            // 1. Keys are upper-cased and trimmed; values are kept as written.
            String[] valores = argsConf[i].split( "=" );
            if( valores.length != 2 )
                throw new TelleviaComunicacaoException("Parametro de inicializacao incorreto! Cheque o parametro " + (i - 1) + " do identificador de Comunicacao.");
            else
                mpComunicacao.put( valores[0].toUpperCase().trim(), valores[1] );
        }

        // A missing NOME gets "##" plus numInstances. TIPO always overwrites any TIPO key given in
        // the text.
        if( !mpComunicacao.containsKey( "NOME" ) )
            mpComunicacao.put( "NOME", "##" + numInstances );

        mpComunicacao.put( "TIPO", argsConf[1].toUpperCase() );
    }

    private void definirValorFramework(String strConfFramework){
        String[] argsConf = strConfFramework.split( "@FRAMEWORK|\\(|\\)|;" );
        int pos;
        String chave;
        String valor;

        if( argsConf.length < 3 )
            throw new TelleviaComunicacaoException("Nao foi encontrado parametros para o identificador @FRAMEWORK. Pelo menos um deve ser configurado.");

        for( int i = 2; i < argsConf.length; i++ ){
            if( argsConf[i].trim().equals( "" ) )
                throw new TelleviaComunicacaoException("Parametro de inicializacao incorreto! Cheque o parametro " + (i - 1) + " do identificado @FRAMEWORK.");

            // Only the first '=' separates key from value, so a value may contain '='. A missing
            // '=' or an empty key is rejected.
            pos = argsConf[i].indexOf( '=' );
            if( pos <= 0 )
                throw new TelleviaComunicacaoException("Parametro de inicializacao incorreto! Cheque o parametro " + (i - 1) + " do identificado @FRAMEWORK.");

            chave = argsConf[i].substring( 0, pos );
            valor = argsConf[i].substring( pos + 1 );

            // Only keys already in mpConstFramework are accepted, so the map's initial contents
            // define which settings are valid.
            if( !mpConstFramework.containsKey( chave.toUpperCase().trim() ) )
                throw new TelleviaComunicacaoException("Parametro do identificado @FRAMEWORK inesistente! Parametro[" + chave + "=" + valor + "]");
            else{  // Valores de chaves do framework identificado por @FRAMEWORK
                mpConstFramework.put( chave.toUpperCase().trim(), valor );  // mapeia o parametro

                // LOGMEMORIA must be an integer. A positive value starts the memory log with that
                // capacity, zero closes it, and a negative value is only stored. A non-integer
                // raises NumberFormatException, which confParametros does not turn into -1.
                if( chave.equalsIgnoreCase( "LOGMEMORIA" ) ){
                    int capacidade = Integer.parseInt(valor);
                    if(capacidade > 0)
                        logMemoria.iniciaLog(capacidade);
                    else if(capacidade == 0)
                        logMemoria.fechaLog();

                }else if(chave.equalsIgnoreCase("TIMEOUTWS")){
                    // TIMEOUTWS is also parsed as an integer and passed to setTimeout.
                    setTimeout(Integer.parseInt(valor));
                }
            }
        }
    }

    /**
     * Applies one key to the existing channel; confParametros uses it when comm already exists.
     */
    private void definirValorComunicacao(String strChave, String strValor) throws TelleviaException{
        comm.setParameter( strChave, strValor );
    }

    /**
     * Passes through the result of logMemoria unchanged.
     */
    public int resetarLog(){
        return logMemoria.resetarLog();
    }

    public int mostrarLog(String[] logs){
       return logMemoria.mostrarLog(logs);
    }

	/*
	 * Exposes an int-returning API that prints on a receipt printer and builds NFC-e data through a
	 * lazily created NFCe object. Every NFC-e method first makes sure construtorNFCe has run, then
	 * calls nf.GerarXmlAuxiliar, and only then delegates to an NFCe method that writes or reads
	 * values. That order holds on every entry point. Settings come from Utils.pesquisarValor lookups,
	 * and several Utils static fields are written as state shared between calls. Each public method
	 * logs its arguments at level 1 and its result at level 16. On a TelleviaException it either
	 * rethrows or returns the exception's code, depending on the TRATAEXCECAO entry of
	 * mpConstFramework.
	 */
	/**
	 * Prints free text, splitting out at most one QR code section and turning the <ce> and </ce>
	 * markers into the centring commands of the selected printer class. Returns 1 when the final
	 * line feed command returns 0, and 0 for any other result.
	 */
	public int iImprimirTexto_DUAL(String strTextoLivre) {

		log(1, "iImprimirTexto_DUAL(" + strTextoLivre + ")");

		int iInstanciaTellevia = 0;
		Tellevia tellevia = null;
		int iInstanciaDrm = 0;
		Tellevia_2100 drm = null;

		String strAux1 = null;
		String strAux2 = null;
		String strAux3 = null;

		int iRetorno;

		try {
			// nf is created here without setting iniciadoNFCe, and GerarXmlAuxiliar still runs
			// even though this method only prints.
			if (nf == null)
				nf = new NFCe();

			nf.GerarXmlAuxiliar();

			// Only the first <qrcode> and the first </qrcode> are used. Without both tags the
			// whole text goes to strAux1 while strAux2 and strAux3 stay null, so a single block is
			// sent.
			if (strTextoLivre.contains("<qrcode>")
					&& strTextoLivre.contains("</qrcode>")) {
				int iInicio = strTextoLivre.indexOf("<qrcode>");
				int iFinal = strTextoLivre.indexOf("</qrcode>");

				// Example: "AB<qrcode>XY</qrcode>C" gives iInicio 2 and iFinal 12, so strAux1 is
				// "AB", strAux2 is substring(10, 12) = "XY" and strAux3 is substring(21) = "C". A
				// closing tag placed before the opening one makes substring throw
				// StringIndexOutOfBoundsException, which the TelleviaException catch does not
				// handle.
				strAux1 = strTextoLivre.substring(0, iInicio);
				strAux2 = strTextoLivre.substring(iInicio + "<qrcode>".length(),
						iFinal);
				strAux3 = strTextoLivre.substring(iFinal + "</qrcode>".length());
			} else {
				strAux1 = strTextoLivre;
			}

			String strDual = Utils.pesquisarValor("CONFIGURACAO\\Impressora",
					1);
			// Any configured printer name other than these two takes this path. Here
			// Utils.montaQrCode, called with fixed arguments, turns the QR content into a command
			// string that is sent like text.
			if (!strDual.equals("DARUMADR2100")
					&& !strDual.equals("DRM380")) {
				// iInstanciaTellevia is 0 here, so each call builds its own Tellevia whose centLiga
				// and centDesliga replace the centring markers.
				if (iInstanciaTellevia == 0) {
					tellevia = new Tellevia(context);
				}

				if (strAux1 != null)
					enviarComando(strAux1.replace("<ce>", tellevia.centLiga)
							.replace("</ce>", tellevia.centDesliga));

				if (strAux2 != null) {
					strAux2 = Utils.montaQrCode(strAux2, "M", "3");
					enviarComando(strAux2);
				}

				if (strAux3 != null)
					enviarComando(strAux3.replace("<ce>", tellevia.centLiga)
							.replace("</ce>", tellevia.centDesliga));

			} else {
				// Likewise each call builds its own Tellevia_2100, and its centring strings are used
				// for both text blocks.
				if (iInstanciaDrm == 0) {
					drm = new Tellevia_2100(context);
				}

				if (strAux1 != null)
					enviarComando(strAux1.replace("<ce>", drm.centLiga)
							.replace("</ce>", drm.centDesliga));

				// QR code is printed as an image on these models
				if (strAux2 != null) {
					try {
						fnImprimirQrcodeBMP(strAux2);
					} catch (Exception e) {
						// Any failure while printing the QR image becomes a TelleviaException with
						// code 0, so it goes through the same TRATAEXCECAO handling below.
						throw new TelleviaException(0,
								"Erro encontrado: Erro ao realizar impressao de QRCODE");
					}
				}

				if (strAux3 != null)
					enviarComando(strAux3.replace("<ce>", drm.centLiga)
							.replace("</ce>", drm.centDesliga));
			}

			// Only this trailing line feed decides the return value; the results of the earlier
			// enviarComando calls are discarded.
			iRetorno = enviarComando("\n");
			iRetorno = iRetorno == 0 ? 1 : 0;

		} catch (TelleviaException de) {
			// Unless TRATAEXCECAO is exactly "FALSE" the exception is rethrown. With "FALSE" the
			// caller gets de.getCode() as the return value instead.
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "iImprimirTexto_DUAL(" + de.getMessage() + ")");
				throw de;
			} else {
				log(16, "iImprimirTexto_DUAL(" + de.getCode() + ")");
				return de.getCode();
			}
		}
		log(16, "iImprimirTexto_DUAL(" + iRetorno + ")");
		return iRetorno;

	}
	
	/**
	 * Runs thVersaoNT on a new thread and joins it, so the caller blocks until the date and time
	 * comparison finishes. An interrupt while waiting is only printed.
	 */
	private void fnVersaoNT_NFCe_Tellevia() {
		Thread thVersao = new Thread(thVersaoNT);
		thVersao.start();
		try {
			thVersao.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * nf must exist before the version check runs. Every NFC-e entry point relies on this running
	 * once before its first GerarXmlAuxiliar call.
	 */
	private void construtorNFCe() {
		nf = new NFCe();
		iniciadoNFCe = true;
		fnVersaoNT_NFCe_Tellevia();
	}

	/**
	 * Same lazy setup plus GerarXmlAuxiliar, with no logging and no TRATAEXCECAO handling, so a
	 * TelleviaException always reaches the caller.
	 */
	void GerarXML() throws TelleviaException {
		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();
		} catch (TelleviaException e) {
			throw e;
		}
	}

	/**
	 * Writes one tag value. When series checking is on, series tags are validated first, and a -1
	 * from fnVerificarSeries skips the write and is returned.
	 */
	public int RegAlterarValor_NFCe(String StrTagNFCe, String StrValorTagNFCe)
			throws TelleviaException {
		log(1, "RegAlterarValor_NFCe(" + StrTagNFCe + ", "
				+ StrValorTagNFCe + ")");

		int iRetorno = 0;

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}

			String strAux = Utils.pesquisarValor(
					"CONFIGURACAO\\SerieContingencia", 1);

			// Only the exact value "S" enables the check. Any other value, or a tag other than
			// IDE\Serie and IDE\ctgSerie, leaves iRetorno at 0 so the write goes ahead.
			if (strAux.equals("S")) {

				if (StrTagNFCe.equals("IDE\\ctgSerie")) {
					iRetorno = nf.fnVerificarSeries("ctgSerie",
							StrValorTagNFCe);
				}

				if (StrTagNFCe.equals("IDE\\Serie")) {
					iRetorno = nf.fnVerificarSeries("Serie", StrValorTagNFCe);
				}
			}

			if (iRetorno != -1) {
				nf.GerarXmlAuxiliar();
				// The validation result is overwritten here, so a passing check returns whatever
				// RegAlterarValor returns.
				iRetorno = NFCe.RegAlterarValor(StrTagNFCe, StrValorTagNFCe,
						1);
			}

			log(16, "RegAlterarValor_NFCe(" + iRetorno + ", Tag: "
					+ StrTagNFCe + " | " + "Valor: " + StrValorTagNFCe + ")");
			return iRetorno;
		} catch (TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "RegAlterarValor_NFCe(" + e.getMessage()
						+ ")");
				throw e;
			} else {
				log(16, "RegAlterarValor_NFCe(" + e.getCode() + ")");
				return e.getCode();
			}
		}
	}

	/**
	 * Fills the caller-supplied char array with the tag's value and returns the status from
	 * NFCe.retornarValorTag. The log converts the array back with Utils.fnCharToString.
	 */
	public int regRetornarValor_NFCe(String pszTagNFCe,
			char[] pszValorRetTagNFCe) throws TelleviaException {
		log(1, "regRetornarValor_NFCe(" + pszTagNFCe + ", )");

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();

			int iRetorno = NFCe.retornarValorTag(pszTagNFCe, pszValorRetTagNFCe,
					1);

			log(16,
					"regRetornarValor_NFCe(" + iRetorno + ", Tag: "
							+ pszTagNFCe + " | "
							+ "Retorno: "
							+ Utils.fnCharToString(pszValorRetTagNFCe) + ")");
			return iRetorno;
		} catch (TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "regRetornarValor_NFCe(" + e.getMessage()
						+ ")");
				throw e;
			} else {
				log(16,
						"regRetornarValor_NFCe(" + e.getCode() + ")");
				return e.getCode();
			}
		}
	}

	public int aCFAbrir_NFCe(String pszCPF, String pszNome, String pszLgr,
			String pszNro, String pszBairro, String pszcMun,
			String pszMunicipio, String pszUF, String pszCEP)
			throws TelleviaException {
		log(1, "aCFAbrir_NFCe(" + pszCPF + ", " + pszNome + ", "
				+ pszLgr + ", " + pszNro + ", " + pszBairro + ", " + pszcMun
				+ ", " + pszMunicipio + ", " + pszUF + ", " + pszCEP + ")");

		// These Utils statics are cleared before the try, so they are reset even when opening
		// fails. aCFAbrirNumSerie_NFCe does not reset them.
		Utils.pszValorImpostoMemoria = "";
		Utils.retWS = new String[10];

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();

			// Passed by position in parameter order, CPF first and CEP last.
			String[] valor = { pszCPF, pszNome, pszLgr, pszNro, pszBairro,
					pszcMun, pszMunicipio, pszUF, pszCEP };

			int iRetorno = nf.fnAbrirNFCePersistencia(valor);

			log(16, "aCFAbrir_NFCe(" + iRetorno + ")");
			return iRetorno;
		} catch (TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "aCFAbrir_NFCe(" + e.getMessage() + ")");
				throw e;
			} else {
				log(16, "aCFAbrir_NFCe(" + e.getCode() + ")");
				return e.getCode();
			}
		}
	}

	/**
	 * Abre uma venda de cupom fiscal, atualizando a <NNF> e definindo a
	 * <Serie>.
	 * 
	 */
	public int aCFAbrirNumSerie_NFCe(String pszNNF, String pszNSerie,
			String pszCPF, String pszNome, String pszLgr, String pszNro,
			String pszBairro, String pszcMun, String pszMunicipio,
			String pszUF, String pszCEP) {
		log(1, "aCFAbrirNumSerie_NFCe(" + pszNNF + ", " + pszNSerie
				+ ", " + pszCPF + ", " + pszNome + ", " + pszLgr + ", "
				+ pszNro + ", " + pszBairro + ", " + pszcMun + ", "
				+ pszMunicipio + ", " + pszUF + ", " + pszCEP + ")");
		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();

			// Same nine consumer fields as aCFAbrir_NFCe, moved back two places because NNF and
			// series take the first two positions.
			String[] valor = { pszNNF, pszNSerie, pszCPF, pszNome, pszLgr,
					pszNro, pszBairro, pszcMun, pszMunicipio, pszUF, pszCEP };

			int iRetorno = nf.fnAbrirNumSeriePersistencia(valor);

			log(16, "aCFAbrirNumSerie_NFCe(" + iRetorno + ", Nnf: "
					+ pszNNF + " | Serie " + pszNSerie + ")");
			return iRetorno;
		} catch (TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16,
						"aCFAbrirNumSerie_NFCe(" + e.getMessage() + ")");
				throw e;
			} else {
				log(16,
						"aCFAbrirNumSerie_NFCe(" + e.getCode() + ")");
				return e.getCode();
			}
		}
	}

	public int aCFIdentificarConsumidor_NFCe(String pszCPF, String pszNome,
			String pszLgr, String psznro, String pszBairro, String pszcMun,
			String pszMunicipio, String pszUF, String pszCEP, String pszEmail)
			throws TelleviaException {
		log(1, "aCFIdentificarConsumidor_NFCe(" + pszCPF + ", "
				+ pszNome + ", " + pszLgr + ", " + pszBairro + ", " + pszcMun
				+ ", " + pszMunicipio + ", " + pszUF + ", " + pszCEP + ", "
				+ pszEmail + ")");
		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();

			// Ten fields by position, with the e-mail added after the CEP.
			String[] valor = { pszCPF, pszNome, pszLgr, psznro, pszBairro,
					pszcMun, pszMunicipio, pszUF, pszCEP, pszEmail };

			int iRetorno = nf
					.fnIdentificarConsumidorNFCePersistencia(valor);

			log(16,
					"aCFIdentificarConsumidor_NFCe(" + iRetorno
							+ ", Identificacao do consumidor: " + pszNome + ")");

			return iRetorno;
		} catch (TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(65536,
						"aCFIdentificarConsumidor_NFCe(" + e.getMessage() + ")");
				throw e;
			} else {
				log(16, "aCFIdentificarConsumidor_NFCe("
						+ e.getCode() + ")");
				return e.getCode();
			}
		}
	}

	public int aCFConfImposto_NFCe(String pszTipoImposto, String pszValores)
			throws TelleviaException {
		log(1, "aCFConfImposto_NFCe(" + pszTipoImposto + ", "
				+ pszValores + ")");
		int iRetorno;

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();
			// The tax type and value string pass unchanged to fnConfImposto; no Utils flag is set
			// here.
			iRetorno = nf.fnConfImposto(pszTipoImposto, pszValores);

		} catch (TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "aCFConfImposto_NFCe(" + e.getMessage()
						+ ")");
				throw e;
			} else {
				log(16, "aCFConfImposto_NFCe(" + e.getCode() + ")");
				return e.getCode();
			}
		}

		log(16, "aCFConfImposto_NFCe(" + iRetorno + ")");
		return iRetorno;
	}

	/* Rastro NFC-e */
	public int aCFConfRastro_NFCe(String pszValores) throws TelleviaException {
		log(1, "aCFConfRastro_NFCe(" + pszValores + ")");
		int iRetorno;

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();
			// The value string passes unchanged to fnConfRastro after the usual setup.
			iRetorno = nf.fnConfRastro(pszValores);

		} catch (TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "aCFConfRastro_NFCe(" + e.getMessage() + ")");
				throw e;
			} else {
				log(16, "aCFConfRastro_NFCe(" + e.getCode() + ")");
				return e.getCode();
			}
		}

		log(16, "aCFConfRastro_NFCe(" + iRetorno + ")");
		return iRetorno;
	}

	/**
	 * Imposto ICMS00 da Nota Fiscal Eletronica ao Consumir (NFCe).
	 */
	public int aCFConfICMS00_NFCe(String pszOrig, String pszCST,
			String pszModBC, String pszpICMS) {

		log(1, "aCFConfICMS00_NFCe(" + pszOrig + ", " + pszCST
				+ ", " + pszModBC + ", " + pszpICMS + ")");

		// pFCP stays an empty string unless the configured NT version is 400 or more.
		String pszpFCP = "";

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();
			String strVersaoNT = Utils.pesquisarValor(
					"CONFIGURACAO\\NT\\VersaoNT", 1);

			// VersaoNT must parse as an integer. "400" reads pFCP from the ICMS00 settings, and
			// "310" leaves it empty. A non-numeric value throws NumberFormatException, which the
			// catch does not handle.
			if (Integer.parseInt(strVersaoNT) >= 400) {
				pszpFCP = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS00\\pFCP",
						1);
			}
			String valor[] = { pszOrig, pszCST, pszModBC, pszpICMS, pszpFCP };

			int iRetorno = nf.fnConfigIcms00(valor);

			// Set only when fnConfigIcms00 returns without throwing, whatever code it returns.
			// ICMS00, ICMS10 and ICMS20 store pICMS here, while ICMS30 and ICMS40 only set the
			// flag.
			Utils.pszGuardaValorpICMS = pszpICMS;
			Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;

			log(16, "aCFConfICMS00_NFCe(" + iRetorno + ")");
			return iRetorno;
		} catch (TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "aCFConfICMS00_NFCe(" + e.getMessage() + ")");
				throw e;
			} else {
				log(16, "aCFConfICMS00_NFCe(" + e.getCode() + ")");
				return e.getCode();
			}
		}
	}

	/**
	 * Imposto ICMS10 da Nota Fiscal Eletronica ao Consumir (NFCe).
	 */
	public int aCFConfICMS10_NFCe(String pszOrig, String pszCST,
			String pszModBC, String pszpICMS, String pszModBCST,
			String pszpMVAST, String pszpRedBCST, String pszvBCST,
			String pszpICMSST) {

		log(1, "aCFConfICMS10_NFCe(" + pszOrig + ", " + pszCST
				+ ", " + pszModBC + ", " + pszpICMS + ", " + pszModBCST + ", "
				+ pszpMVAST + ", " + pszpRedBCST + ", " + pszvBCST + ", "
				+ pszpICMSST + ")");

		String pszpFCP = "";
		String pszpFCPST = "";

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();

			String strVersaoNT = Utils.pesquisarValor(
					"CONFIGURACAO\\NT\\VersaoNT", 1);

			// Under NT 400 or later both pFCP and pFCPST come from the ICMS10 settings. Otherwise
			// both stay empty but still fill the last two positions.
			if (Integer.parseInt(strVersaoNT) >= 400) {
				pszpFCP = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS10\\pFCP",
						1);
				pszpFCPST = Utils.pesquisarValor(
						"IMPOSTO\\ICMS\\ICMS10\\pFCPST", 1);
			}

			String valor[] = { pszOrig, pszCST, pszModBC, pszpICMS, pszModBCST,
					pszpMVAST, pszpRedBCST, pszvBCST, pszpICMSST, pszpFCP,
					pszpFCPST };

			int iRetorno = nf.fnConfigIcms10(valor);

			Utils.pszGuardaValorpICMS = pszpICMS;
			Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;

			log(16, "aCFConfICMS10_NFCe(" + iRetorno + ")");
			return iRetorno;
		} catch (TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "aCFConfICMS10_NFCe(" + e.getMessage() + ")");
				throw e;
			} else {
				log(16, "aCFConfICMS10_NFCe(" + e.getCode() + ")");
				return e.getCode();
			}
		}
	}

	/**
	 * Imposto ICMS20 da Nota Fiscal Eletronica ao Consumir (NFCe).
	 */
	public int aCFConfICMS20_NFCe(String pszOrig, String pszCST,
			String pszModBC, String pszpRedBC, String pszpICMS,
			String pszvICMSDeson, String pszmotDesICMS) {

		log(1, "aCFConfICMS20_NFCe(" + pszOrig + ", " + pszCST
				+ ", " + pszModBC + ", " + pszpRedBC + ", " + pszpICMS + ", "
				+ pszvICMSDeson + ", " + pszmotDesICMS + ")");

		String pszpFCP = "";

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();

			String strVersaoNT = Utils.pesquisarValor(
					"CONFIGURACAO\\NT\\VersaoNT", 1);

			if (Integer.parseInt(strVersaoNT) >= 400) {
				pszpFCP = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS20\\pFCP",
						1);

			}
			// pFCP goes in the eighth and last position, empty below NT 400.
			String valor[] = { pszOrig, pszCST, pszModBC, pszpRedBC, pszpICMS,
					pszvICMSDeson, pszmotDesICMS, pszpFCP };

			int iRetorno = nf.fnConfigIcms20(valor);

			Utils.pszGuardaValorpICMS = pszpICMS;

			Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;

			log(16, "aCFConfICMS20_NFCe(" + iRetorno + ")");
			return iRetorno;
		} catch (TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "aCFConfICMS20_NFCe(" + e.getMessage() + ")");
				throw e;
			} else {
				log(16, "aCFConfICMS20_NFCe(" + e.getCode() + ")");
				return e.getCode();
			}
		}
	}

	/**
	 * Imposto ICMS30 da Nota Fiscal Eletronica ao Consumir (NFCe).
	 */
	public int aCFConfICMS30_NFCe(String pszOrig, String pszCST,
			String pszModBCST, String pszpMVAST, String pszpRedBCST,
			String pszvBCST, String pszpICMSST, String pszvICMSDeson,
			String pszmotDesICMS) {

		log(1, "aCFConfICMS30_NFCe(" + pszOrig + ", " + pszCST
				+ ", " + pszModBCST + ", " + pszpMVAST + ", " + pszpRedBCST
				+ ", " + pszvBCST + ", " + pszpICMSST + ", " + pszvICMSDeson
				+ ", " + pszmotDesICMS + ")");

		String pszpFCPST = "";

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();

			String strVersaoNT = Utils.pesquisarValor(
					"CONFIGURACAO\\NT\\VersaoNT", 1);

			// ICMS30 reads only pFCPST, never pFCP.
			if (Integer.parseInt(strVersaoNT) >= 400) {
				pszpFCPST = Utils.pesquisarValor(
						"IMPOSTO\\ICMS\\ICMS30\\pFCPST", 1);

			}

			String valor[] = { pszOrig, pszCST, pszModBCST, pszpMVAST,
					pszpRedBCST, pszvBCST, pszpICMSST, pszvICMSDeson,
					pszmotDesICMS, pszpFCPST };

			int iRetorno = nf.fnConfigIcms30(valor);

			// pICMSST is not copied into Utils.pszGuardaValorpICMS; only the flag changes.
			Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;

			log(16, "aCFConfICMS30_NFCe(" + iRetorno + ")");
			return iRetorno;
		} catch (TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "aCFConfICMS30_NFCe(" + e.getMessage() + ")");
				throw e;
			} else {
				log(16, "aCFConfICMS30_NFCe(" + e.getCode() + ")");
				return e.getCode();
			}
		}
	}

	/**
	 * Imposto ICMS40 da Nota Fiscal Eletronica ao Consumir (NFCe).
	 */
	public int aCFConfICMS40_NFCe(String pszOrig, String pszCST,
			String pszvICMSDeson, String pszMotDesICMS) {

		log(1, "aCFConfICMS40_NFCe(" + pszOrig + ", " + pszCST
				+ ", " + pszvICMSDeson + ", " + pszMotDesICMS + ")");

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();
			// No NT version lookup here, so the four arguments pass to fnConfigIcms40 exactly as
			// given.
			String valor[] = { pszOrig, pszCST, pszvICMSDeson, pszMotDesICMS };

			int iRetorno = nf.fnConfigIcms40(valor);

			Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;

			log(16, "aCFConfICMS40_NFCe(" + iRetorno + ")");
			return iRetorno;
		} catch (TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "aCFConfICMS40_NFCe(Erro: " + e.getMessage()
						+ ")");
				throw e;
			} else {
				log(16, "aCFConfICMS40_NFCe(" + e.getCode() + ")");
				return e.getCode();
			}
		}
	}

	/*
	 * Exposes one public entry point per ICMS tax situation for NFCe items. Each one turns its string
	 * arguments into a fixed positional array and hands it to the matching NFCe configuration routine.
	 * Every entry point runs the same steps: log the call, build the NFCe object on first use, call
	 * GerarXmlAuxiliar, and pull extra fields from configuration when the NT version is 400 or higher.
	 * It then calls the NFCe routine and records in Utils static fields that an ICMS method was
	 * configured. A TelleviaException is either rethrown or returned as its code, depending on the
	 * TRATAEXCECAO setting; because the Utils fields are static, every instance shares them.
	 */
    public int aCFConfICMS51_NFCe(String pszOrig, String pszCST, String pszModBC, 
			String pszpRedBC, String pszpICMS, String pszvICMSOp, String pszpDif, 
			String pszvICMSDif) 
	{ 
		// Level 1 logs the entry with all arguments and level 16 logs the result or failure, so
		// each call produces a pair of log lines.
		log(1, "aCFConfICMS51_NFCe("+pszOrig+", "+pszCST+", "+pszModBC+", "+pszpRedBC+", "+pszpICMS+", "+pszvICMSOp+", "+pszpDif+", "+pszvICMSDif+")"); 
		int     iRetorno;    
       
		// Stays empty unless the NT version is 400 or higher, in which case the last array slot
		// carries an empty pFCP.
		String  pszpFCP     = ""; 
		String  strVersaoNT = ""; 
 
		// The try also covers construtorNFCe, so a TelleviaException raised there follows the same
		// TRATAEXCECAO rule as one from the tax routine.
		try{  	        
			if(!iniciadoNFCe) 
				construtorNFCe(); 
	 
		    // Runs before the configuration reads and before the tax routine, in the same order in
		    // every method of this class.
		    nf.GerarXmlAuxiliar(); 
		    strVersaoNT = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1); 
		    // Example: VersaoNT "400" parses to 400 and pFCP is read from configuration, while
		    // "310" gives 310 and skips the read. A non-numeric value throws
		    // NumberFormatException, which the TelleviaException catch does not handle, so it
		    // propagates whatever TRATAEXCECAO says.
		    if(Integer.parseInt(strVersaoNT) >= 400) 
			   pszpFCP     = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS51\\pFCP", 1); 
		   
		    // Position matters: fnConfigIcms51 takes the values by index, with the
		    // configuration-supplied pFCP always in the ninth and last slot.
		    String[] valor = {pszOrig, pszCST, pszModBC, pszpRedBC, pszpICMS, pszvICMSOp, pszpDif, pszvICMSDif, pszpFCP};	   

		    iRetorno = nf.fnConfigIcms51(valor); 
		    // Stores the rate in a shared static; only the 51, 70, 90 and Part methods write it,
		    // and the other methods leave the previous value in place.
		    Utils.pszGuardaValorpICMS = pszpICMS; 
		    // Set even when iRetorno is an error code, because only a thrown TelleviaException skips
		    // this line.
		    Utils.bConfiguradoImpostoMetodoEspecificoICMS = true; 
 
			log(16, "aCFConfICMS51_NFCe [ "+iRetorno+" ]");  	 
			return iRetorno; 
   
		} catch(TelleviaException e){ 
				// Any value other than exactly "FALSE" rethrows, and the comparison is
				// case-sensitive, so "false" rethrows too; only "FALSE" turns the exception into
				// its numeric code.
				if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){ 
					log(16, "aCFConfICMS51_NFCe("+e.getMessage()+")");   
					throw e; 
				} 
				else{ 
				log(16, "aCFConfICMS51_NFCe("+e.getCode()+")");  	 
				// The exception code comes back through the same int return as a normal result
				// from the tax routine.
				return e.getCode(); 
				} 
		} 
	} 
 
			 
    public int aCFConfICMS60_NFCe (String pszOrig, String  pszCST, String pszvBCSTRet,  String pszvICMSSTRet) 
    { 
    	log(1, "aCFConfICMS60_NFCe(" +pszOrig+", "+pszCST+", "+pszvBCSTRet+", "+pszvICMSSTRet+")" );     
        int     iRetorno; 
        // Seven optional fields default to empty and are filled from the ICMS60 configuration
        // section only when the NT version is 400 or higher.
        String  pszpST               = ""; 
        String  pszvICMSSubstituto   = ""; 
    	String  pszpFCPSTRet	     = ""; 
    	String  pszpRedBCEfet	     = ""; 
    	String  pszvBCEfet	         = ""; 
    	String  pszpICMSEfet	     = ""; 
    	String  pszvICMSEfet	     = ""; 
 
    	String  strVersaoNT = ""; 
 
    	try{ 
     	    if(!iniciadoNFCe) 
    	    	construtorNFCe(); 
        
     	    nf.GerarXmlAuxiliar(); 
    	    strVersaoNT = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1); 
    	    if(Integer.parseInt(strVersaoNT) >= 400) 
    	    { 
    			   pszpST               = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\pST", 1); 
    			   pszvICMSSubstituto   = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\vICMSSubstituto", 1); 
    	    	   pszpFCPSTRet		    = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\pFCPSTRet", 1); 
    	    	   pszpRedBCEfet		= Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\pRedBCEfet", 1); 
    	    	   pszvBCEfet			= Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\vBCEfet", 1); 
    	    	   pszpICMSEfet			= Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\pICMSEfet", 1); 
    	    	   pszvICMSEfet			= Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\vICMSEfet", 1); 
    	    } 
    	    // The order differs from the reads above: pFCPSTRet comes before pST here, and
    	    // fnConfigIcms60 relies on these indices.
    	    String[] valor = {pszOrig, pszCST, pszvBCSTRet, pszvICMSSTRet, pszpFCPSTRet, pszpST, pszvICMSSubstituto, pszpRedBCEfet, pszvBCEfet, pszpICMSEfet, pszvICMSEfet};	   
    	    iRetorno = nf.fnConfigIcms60(valor); 	 
    	    // There is no rate parameter for this situation, so pszGuardaValorpICMS keeps whatever
    	    // an earlier call stored.
    	    Utils.bConfiguradoImpostoMetodoEspecificoICMS = true; 
    	    log(16, "aCFConfICMS60_NFCe("+ iRetorno +")"); 
    	    return iRetorno; 
       
    	}catch(TelleviaException e){ 
    		if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){ 
    			log(16, "aCFConfICMS60_NFCe("+e.getMessage()+")");   
    			throw e; 
    		} 
    		else{ 
    			log(16, "aCFConfICMS60_NFCe("+e.getCode()+")"); 
    			return e.getCode(); 
    		} 
    	} 
    } 
	 
	public int aCFConfICMS70_NFCe (String pszOrig, String pszCST, String pszModBC, String pszpRedBC 
			,String pszpICMS, String pszModBCST, String pszpMVAST, String pszpRedBCST, String pszvBCST 
			,String pszpICMSST, String pszvICMSDeson, String pszmotDesICMS)	 
	{  
		log(1, "aCFConfICMS70_NFCe("+pszOrig+", "+pszCST+", "+pszModBC+", "+pszpRedBC+", "+pszpICMS+", "+pszModBCST+", "+pszpMVAST+", "+pszpRedBCST+", "+pszvBCST+", "+pszpICMSST+", "+pszvICMSDeson+", "+pszmotDesICMS+")" );     
		int     iRetorno; 
		// pFCP and pFCPST stay empty below NT version 400 and fill the last two slots of the
		// 14-element array.
		String  pszpFCP = ""; 
	    String  pszpFCPST = ""; 
	    String  strVersaoNT; 
	    try{ 
	    	if(!iniciadoNFCe) 
	    		construtorNFCe();  	 
	    	nf.GerarXmlAuxiliar(); 
	    	strVersaoNT = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1); 
	    	if(Integer.parseInt(strVersaoNT) >= 400) 
	    	{ 
	    		pszpFCP = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\pFCP", 1); 
           	    pszpFCPST = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\pFCPST", 1); 
	    	} 
	    	// Twelve caller values followed by the two configuration values; fnConfigIcms70 reads
	    	// them by position.
	    	String[] valor = {pszOrig, pszCST, pszModBC, pszpRedBC, pszpICMS, pszModBCST, pszpMVAST, pszpRedBCST, pszvBCST, pszpICMSST, pszvICMSDeson, pszmotDesICMS, pszpFCP, pszpFCPST};  
	    	iRetorno = nf.fnConfigIcms70(valor); 
	    	Utils.pszGuardaValorpICMS = pszpICMS; 
	    	Utils.bConfiguradoImpostoMetodoEspecificoICMS = true; 
	    	log(16, "aCFConfICMS70_NFCe("+iRetorno+")"); 
	    	return iRetorno;	 
		} catch(TelleviaException e){ 
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){ 
				log(16, "aCFConfICMS70_NFCe("+e.getMessage()+")");   
				throw e; 
			}else{ 
			log(16, "aCFConfICMS70_NFCe("+e.getCode()+")"); 
			return e.getCode(); 
			} 
		} 
	} 
	 
	/**
	 * Same flow and array layout as the ICMS70 method, but reads the ICMS90 configuration section
	 * and calls fnConfigIcms90.
	 */
	public int aCFConfICMS90_NFCe (String pszOrig, String pszCST, String pszModBC, String pszpRedBC 
	,String pszpICMS, String pszModBCST, String pszpMVAST, String pszpRedBCST, String pszvBCST 
	,String pszpICMSST, String pszvICMSDeson, String pszmotDesICMS) 
	{ 
		log(1, "aCFConfICMS90_NFCe("+pszOrig+", "+pszCST+", "+pszModBC+", "+pszpRedBC+", "+pszpICMS+", "+pszModBCST+", "+pszpMVAST+", "+pszpRedBCST+", "+pszvBCST+", "+pszpICMSST+", "+pszvICMSDeson+", "+pszmotDesICMS+")" ); 
     
		int     iRetorno; 
		String  pszpFCP = ""; 
	    String  pszpFCPST = ""; 
	    String  strVersaoNT; 
	    try{ 
	    	if(!iniciadoNFCe) 
	    		construtorNFCe(); 
	    	nf.GerarXmlAuxiliar(); 
	    	strVersaoNT = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1); 
	    	if(Integer.parseInt(strVersaoNT) >= 400) 
	    	{   
	        	pszpFCP = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\pFCP", 1); 
	           	pszpFCPST = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\pFCPST", 1); 
	    	} 
	    	String[] valor = {pszOrig, pszCST, pszModBC, pszpRedBC, pszpICMS, pszModBCST, pszpMVAST, pszpRedBCST, pszvBCST, pszpICMSST, pszvICMSDeson, pszmotDesICMS, pszpFCP, pszpFCPST};  
	    	iRetorno = nf.fnConfigIcms90(valor); 
	    	// Like the 51 and 70 methods, overwrites the shared stored rate with this call's
	    	// pICMS.
	    	Utils.pszGuardaValorpICMS = pszpICMS; 
	    	Utils.bConfiguradoImpostoMetodoEspecificoICMS = true; 
	    	log(16, "aCFConfICMS90_NFCe("+iRetorno+")"); 
	    	return iRetorno;    
		} catch(TelleviaException e){ 
	    	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){ 
	    		log(16, "aCFConfICMS90_NFCe("+e.getMessage()+")");   
	    		throw e; 
	    	}else{ 
	    		log(16, "aCFConfICMS90_NFCe("+e.getCode()+")"); 
	    		return e.getCode(); 
	   		} 
	  	}	 
	} 
	 
	public int aCFConfICMSPart_NFCe(String pszOrig, String pszCST, String pszModBC, String pszpRedBC, 
	        	String pszpICMS, String pszModBCST, String pszpMVAST, String pszpRedBCST, String pszvBCST, String pszpICMSST, 
    			String pszpBCOp, String pszUFST)  
	{ 
		 log(1, "aCFConfICMSPart_NFCe("+pszOrig+", "+pszCST+", "+pszModBC+", "+pszpRedBC+", "+pszpICMS+", "+pszModBCST+", "+pszpMVAST+", "+pszpRedBCST+", "+pszvBCST+", "+pszpICMSST+", "+pszpBCOp+", "+pszUFST+")" ); 
	     
		 int iRetorno; 
		 try{ 
				if(!iniciadoNFCe) 
				 	construtorNFCe(); 
				 
				 nf.GerarXmlAuxiliar(); 
				 // No NT version check: the twelve arguments pass through unchanged, with no
				 // configuration-supplied fields.
				 String[] valor = {pszOrig, pszCST, pszModBC, pszpRedBC, pszpICMS, pszModBCST, pszpMVAST, pszpRedBCST, pszvBCST, pszpICMSST, pszpBCOp, pszUFST}; 
				 iRetorno = nf.fnConfigIcmsPart(valor); 
				 
				 // Overwrites the shared stored rate, just as the 51, 70 and 90 methods do.
				 Utils.pszGuardaValorpICMS = pszpICMS; 
				 Utils.bConfiguradoImpostoMetodoEspecificoICMS = true; 
				 
				 log(16, "aCFConfICMSPart_NFCe("+iRetorno+")"); 
				 return iRetorno; 
		 } catch(TelleviaException e){ 
		   		if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){ 
		   			log(16, "aCFConfICMSPart_NFCe("+e.getMessage()+")");   
		   			throw e; 
	   			} 
		   		else{ 
		   			log(16, "aCFConfICMSPart_NFCe("+e.getCode()+")");       
		   			return e.getCode(); 
	   			} 
		 } 
	   
	} 
 
	public int aCFConfICMSST_NFCe(String pszOrig, String pszCST, String pszvBCSTRet,  
    	 String pszvICMSSTRet, String pszvBCSTDest, String pszvICMSSTDest)  
	{  
		log(1, "aCFConfICMSST_NFCe("+pszOrig+", "+pszCST+", "+pszvBCSTRet+", "+pszvICMSSTRet+", "+pszvBCSTDest+", "+pszvICMSSTDest+")" ); 
    
		int iRetorno; 
		try{ 
				if(!iniciadoNFCe) 
					construtorNFCe(); 
       	 
				nf.GerarXmlAuxiliar(); 
				// Six values pass straight through; this method neither reads configuration nor
				// stores a rate.
				String[] valor = {pszOrig, pszCST, pszvBCSTRet, pszvICMSSTRet, pszvBCSTDest, pszvICMSSTDest};  
        	 
				iRetorno = nf.fnConfigIcmsST(valor); 
				Utils.bConfiguradoImpostoMetodoEspecificoICMS = true; 
				log(16, "aCFConfICMSST_NFCe("+iRetorno+")"); 
				return iRetorno; 
   
		} catch(TelleviaException e){ 
	 		if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){ 
	 			log(16, "aCFConfICMSST_NFCe("+e.getMessage()+")");   
	 			throw e;  
			} 
	 		else{ 
	 			log(16, "aCFConfICMSST_NFCe("+e.getCode()+")");   
	 			return e.getCode(); 
			} 
		 } 
	}  
	 
	public int aCFConfICMSSN101_NFCe(String pszOrig, String pszCSOSN, String pszpCredSN, String pszvCredICMSSN)  
	{  
		 log(1, "aCFConfICMSSN101_NFCe("+pszOrig+", "+pszCSOSN+", "+pszpCredSN+", "+pszvCredICMSSN+")" );   
		 int iRetorno; 
		 try {		 
				if(!iniciadoNFCe) 
					construtorNFCe(); 
       	 
				nf.GerarXmlAuxiliar(); 
				// Four caller values only: there are no FCP fields, and the stored ICMS rate is
				// left untouched.
				String[] valor = {pszOrig, pszCSOSN, pszpCredSN, pszvCredICMSSN}; 
				iRetorno = nf.fnConfigIcmsSN101(valor); 
				Utils.bConfiguradoImpostoMetodoEspecificoICMS = true; 
       	 
				log(16, "aCFConfICMSSN101_NFCe("+iRetorno+")"); 
				return iRetorno;        	 
		 } catch(TelleviaException e){ 
			 	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){ 
			 		log(16, "aCFConfICMSSN101_NFCe("+e.getMessage()+")");   
			 		throw e; 
			 	}else{	 		 
					log(16, "aCFConfICMSSN101_NFCe("+e.getCode()+")");   			        	 
			 		return e.getCode();        		 
				} 
		 } 
	} 
 
	public int aCFConfICMSSN102_NFCe(String pszOrig, String pszCSOSN)  
	{  
		  log(1, "aCFConfICMSSN102_NFCe("+pszOrig+", "+pszCSOSN+")" );   
		 
		  int iRetorno; 
	
		   try{ 
		    	  if(!iniciadoNFCe) 
		    		  construtorNFCe(); 
        	 
		    	  nf.GerarXmlAuxiliar(); 
		    	  // The smallest array in the class, holding only the origin and the CSOSN.
		    	  String[] valor = {pszOrig, pszCSOSN}; 
		    	  iRetorno = nf.fnConfigIcmsSN102(valor); 
		    	  Utils.bConfiguradoImpostoMetodoEspecificoICMS = true; 
		    	  log(16, "aCFConfICMSSN102_NFCe("+iRetorno+")");   
		    	  return iRetorno; 
   
		   }catch(TelleviaException e){ 
		   	 	  if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){ 
		   	 		  log(16, "aCFConfICMSSN102_NFCe("+e.getMessage()+")"); 
		   	 		  throw e; 
	   		  } 
		   	  else{ 
		   		  log(16, "aCFConfICMSSN102_NFCe("+e.getCode()+")"); 
		   		  return e.getCode(); 
	   		  } 
		   } 
	 } 
	 
	public int aCFConfICMSSN201_NFCe(String pszOrig, String pszCSOSN, String pszModBCST, String pszpMVAST, String pszpRedBCST, String pszpICMSST,  String pszpCredSN, String pszvCredICMSSN)  
	{  
		  log(1, "aCFConfICMSSN201_NFCe("+pszOrig+", "+pszCSOSN+", "+pszModBCST+", "+pszpMVAST+", "+pszpRedBCST+", "+pszpICMSST+", "+pszpCredSN+", "+pszvCredICMSSN+")" );    
		     
		  int iRetorno;        
    
		  // Only pFCPST is configuration-driven here; it becomes the ninth and last element, after
		  // the two credit values.
		  String pszpFCPST = ""; 
		  try {        
		  	    if(!iniciadoNFCe) 
		  	    	construtorNFCe(); 
                
		  	    nf.GerarXmlAuxiliar(); 
		  	    String strVersaoNT = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1); 
		  	    if(Integer.parseInt(strVersaoNT) >= 400) 
		  	    	pszpFCPST = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN201\\pFCPST", 1); 
		  	     
		  	    String[] valor = {pszOrig, pszCSOSN, pszModBCST, pszpMVAST, pszpRedBCST, pszpICMSST, pszpCredSN, pszvCredICMSSN, pszpFCPST}; 
		  	    iRetorno = nf.fnConfigIcmsSN201(valor); 
		  	    Utils.bConfiguradoImpostoMetodoEspecificoICMS = true; 
		  	    log(16, "aCFConfICMSSN201_NFCe("+iRetorno+")"); 
		  	    return iRetorno;         	 
		  } catch(TelleviaException e){ 
		   		if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){ 
		   			log(16, "aCFConfICMSSN201_NFCe("+e.getMessage()+")");   
		   			throw e; 
	   			}else{ 
	   				log(16, "aCFConfICMSSN201_NFCe("+e.getCode()+")");   
	   				return e.getCode(); 
	   			} 
		   } 
	 } 
 
	 
	public int aCFConfICMSSN202_NFCe(String pszOrig, String pszCSOSN, String pszModBCST, String pszpMVAST, String pszpRedBCST, String pszvBCST, String pszpICMSST)  
	{  
		  log(1, "aCFConfICMSSN202_NFCe("+pszOrig+", "+pszCSOSN+", "+pszModBCST+", "+pszpMVAST+", "+pszpRedBCST+", "+pszvBCST+", "+pszpICMSST+")" );  
		   
		  int  iRetorno;         
		  String pszpFCPST = "";  
		  try {         
			  	   if(!iniciadoNFCe) 
					 	construtorNFCe();         
                 
				   nf.GerarXmlAuxiliar(); 
                 
				   String strVersaoNT = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);         
				   // Same version gate as SN201: "400" or higher reads pFCPST from the ICMSSN202
				   // section, and anything lower leaves it empty.
				   if(Integer.parseInt(strVersaoNT) >= 400) 
				       pszpFCPST = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN202\\pFCPST", 1); 
                 
				   // pszvBCST sits between pRedBCST and pICMSST, and there are no credit values,
				   // so this layout differs from SN201 even though both end with pFCPST.
				   String[] valor = {pszOrig, pszCSOSN, pszModBCST, pszpMVAST, pszpRedBCST, pszvBCST, pszpICMSST, pszpFCPST}; 
				   iRetorno = nf.fnConfigIcmsSN202(valor); 
				   Utils.bConfiguradoImpostoMetodoEspecificoICMS = true; 
				   log(16, "aCFConfICMSSN202_NFCe("+iRetorno+")"); 
				   return iRetorno;        	 
		  } catch(TelleviaException e){	 
			  if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){ 
					  log(16, "aCFConfICMSSN202_NFCe("+e.getMessage()+")");   
					  throw e; 
			  }else{ 
				   log(16, "aCFConfICMSSN202_NFCe("+e.getCode()+")");   
				   return e.getCode(); 
		      }			 
		} 
	 } 
	 
	 public int aCFConfICMSSN500_NFCe(String pszOrig, String pszCSOSN,  String pszvBCSTRet, String pszvICMSSTRet) 
	 { 
		  log(1, "aCFConfICMSSN500_NFCe("+pszOrig+", "+pszCSOSN+", "+pszvBCSTRet+", "+pszvICMSSTRet+")" ); 
		     
		  int     iRetorno; 
		  // Same seven optional fields as the ICMS60 method, read from the ICMSSN500 section
		  // instead.
		  String  pszpST = ""; 
		  String  pszvICMSSubstituto = ""; 
		  String  pszpFCPSTRet = ""; 
		  String  pszpRedBCEfet = ""; 
		  String  pszvBCEfet = ""; 
		  String  pszpICMSEfet = ""; 
		  String  pszvICMSEfet = ""; 
		  try{ 
		  	 if(!iniciadoNFCe) 
		  		 construtorNFCe(); 
    	 
		  	 nf.GerarXmlAuxiliar(); 
		  	 String strVersaoNT = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1); 
		  	 if(Integer.parseInt(strVersaoNT) >= 400) 
		  	 { 
		  		 pszpST = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\pST", 1); 
		  		 pszvICMSSubstituto = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\vICMSSubstituto", 1); 
		  		 pszpFCPSTRet 		= Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\pFCPSTRet", 1); 
		  		 pszpRedBCEfet 		= Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\pRedBCEfet", 1); 
		  		 pszvBCEfet 		= Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\vBCEfet", 1); 
		  		 pszpICMSEfet 		= Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\pICMSEfet", 1); 
		  		 pszvICMSEfet 		= Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\vICMSEfet", 1); 
		  	 } 
	        	 
		  	 // pFCPSTRet again comes before pST, matching the index layout used by the ICMS60
		  	 // method.
		  	 String[] valor = {pszOrig, pszCSOSN, pszvBCSTRet, pszvICMSSTRet, pszpFCPSTRet, pszpST, pszvICMSSubstituto, pszpRedBCEfet, pszvBCEfet, pszpICMSEfet, pszvICMSEfet}; 
		  	 iRetorno = nf.fnConfigIcmsSN500(valor); 
		  	 // Like every other method here, marks a specific ICMS method as configured once the
		  	 // routine returns without throwing.
		  	 Utils.bConfiguradoImpostoMetodoEspecificoICMS = true; 
		  	 log(16, "aCFConfICMSSN500_NFCe("+iRetorno+")"); 
		  	 return iRetorno; 
   
		  }catch(TelleviaException e){ 
	    	 if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){ 
	    		 log(16, "aCFConfICMSSN500_NFCe("+e.getMessage()+")"); 
	    		 throw e; 
	    	 }else{ 
	    		 log(16, "aCFConfICMSSN500_NFCe("+e.getCode()+")"); 
	    		 return e.getCode();    		 
	    	 } 
		 }		   	      	            	  
	} 

	/*
	 * Wraps an NFCe object behind a fixed call pattern used for item sales, item cancellations and
	 * per-item tax setup. Every public method logs its arguments and runs construtorNFCe while
	 * iniciadoNFCe is false. It then calls nf.GerarXmlAuxiliar, packs the caller's strings into an
	 * array or argument list for a matching NFCe method, and returns that method's int code after
	 * logging it. A TelleviaException is either rethrown or turned into its code, depending on the
	 * TRATAEXCECAO entry of mpConstFramework. The tax-configuration methods also write static Utils
	 * fields, so their effects are shared beyond this instance.
	 */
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

	/*
	 * Drives the steps of an NFC-e sale from a mobile app: item discounts and surcharges, totalizing,
	 * carrier identification, payments, card payments and payment reversals. Each public call checks
	 * iniciadoNFCe and calls construtorNFCe while it is false. Most calls then rebuild the auxiliary
	 * XML through nf.GerarXmlAuxiliar and pass the arguments to one of nf's persistence methods, which
	 * supplies the return code. Every method handles errors the same way, keyed on the TRATAEXCECAO
	 * entry of mpConstFramework: a TelleviaException is logged and rethrown, unless that entry is
	 * exactly FALSE, in which case its code is returned. fnGerarXML builds the XML for sending, sends
	 * it to SAT or to the web service, and then may save the history file, advance the note number and
	 * print.
	 */
	/* classe principal do framework de automação para realizar aplicações móveis
	 */
    /**Lança desconto para determinado item da nota fiscal

     @param pszNumeroItem
     - Numero do item no qual sera aplicado o desconto
     @param pszTipoDesc
     - Tipo do desconto(VD - Desconto por valor ou %D - Desconto
     por %)
     @param pszValorDesconto
     - Valor do desconto

     @return Codigo de retorno da operacao; em caso de erro, com
     TRATAEXCECAO igual a FALSE, o codigo do erro
     */
    public int aCFLancarDescontoItem_NFCe(final String pszNumeroItem,
    	final String pszTipoDesc, final String pszValorDesconto) throws TelleviaException{
    	
        // Logs the call with its raw arguments at level 1 before any validation, so rejected calls
        // are traced too; outcomes are logged at level 16.
        this.log(1, "aCFLancarDescontoItem_NFCe(" + pszNumeroItem + ", " + pszTipoDesc + ", "
    			+ pszValorDesconto + ")");
                
    	try{

// Verifica se foi inicializado o objeto nf e gerado o xml     		
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            // Any type containing A is rejected, so VA or %A cannot reach the shared persistence
            // method through the discount call; for example "%A" gives -99. The check runs after
            // GerarXmlAuxiliar, so the auxiliary XML is rebuilt even for rejected input.
            if (pszTipoDesc.contains("A")) {
                throw new TelleviaException(-99, "Parametro invalido ou nulo");
            }
            // Discount and surcharge share this persistence method, which tells them apart only by
            // the type string.
            final int iRetorno = nf.fnLancarDescAcresItemNFCePersistencia(
                    pszNumeroItem, pszTipoDesc, pszValorDesconto);
            this.log(16, "aCFLancarDescontoItem_NFCe(" + iRetorno + ", Desconto no item: " + pszNumeroItem + ")");
            return iRetorno;
    	}catch (final TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                this.log(16, "aCFLancarDescontoItem_NFCe(" + e.getMessage() + ")");
                throw e;
            }
            this.log(16, "aCFLancarDescontoItem_NFCe(" + e.getCode() + ")");
            return e.getCode();            
    	}
    }
    
    /**Lança acrescimo no item da nota

     @param pszNumeroItem
     - Numero do item no qual sera aplicado o acrescimo
     @param pszTipoAcrescimo
     - Tipo do acrescimo(VA - Acrescimo por valor ou %A - Acrescimo
     por %)
     @param pszValorAcrescimo
     - Valor do acrescimo

     @return Codigo de retorno da operacao; em caso de erro, com
     TRATAEXCECAO igual a FALSE, o codigo do erro
     */
    public int aCFLancarAcrescimoItem_NFCe(final String pszNumeroItem,
    	final String pszTipoAcrescimo, final String pszValorAcrescimo) throws TelleviaException{
    	
        this.log(1, "aCFLancarAcrescimoItem_NFCe(" + pszNumeroItem + ", " + pszTipoAcrescimo + ", "
    			+ pszValorAcrescimo+ ")");
        
        try{
            // Unlike its sibling operations, this method goes from the initialization check
            // straight to validation without calling GerarXmlAuxiliar.
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            // Mirror of the discount check: a type containing D, such as "VD" or "%D", is refused
            // with code -99.
            if (pszTipoAcrescimo.contains("D")) {
                throw new TelleviaException(-99, "Parametro invalido ou nulo");
            }
            final int iRetorno = nf.fnLancarDescAcresItemNFCePersistencia(
                    pszNumeroItem, pszTipoAcrescimo, pszValorAcrescimo);
            this.log(16, "aCFLancarAcrescimoItem_NFCe(" + iRetorno + ", Acrescimo no item: " + pszNumeroItem + ")");
            return iRetorno;
    	}catch (final TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                this.log(16, "aCFLancarAcrescimoItem_NFCe(" + e.getMessage() + ")");
                throw e;
            }
            this.log(16, "aCFLancarAcrescimoItem_NFCe(" + e.getCode() + ")");
            return e.getCode();            
    	}
    }

    /**Totaliza a NFCe com desconto ou acrescimo

     @param pszTipoDescAcresc
     - Tipo do desconto/acrescimo no cupom(VD - Desconto por valor
     ou %D - Desconto por %)
     @param pszValorDescAcresc
     - Valor do desconto/acrescimo

     @return Codigo de retorno da operacao; em caso de erro, com
     TRATAEXCECAO igual a FALSE, o codigo do erro
     */
    public int aCFTotalizar_NFCe(final String pszTipoDescAcresc,
    	final String pszValorDescAcresc)throws TelleviaException {
    	
        this.log(1, "aCFTotalizar_NFCe(" + pszTipoDescAcresc + ", " + pszValorDescAcresc + ")");
                                    
    	try{        
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            // Packed in the order type, then value; the persistence method receives them as one
            // array.
            final String valor[] = {pszTipoDescAcresc, pszValorDescAcresc};
            final int iRetorno = nf.fnTotalizarNFCePersistencia(valor);
            this.log(16, "aCFTotalizar_NFCe(" + iRetorno + ")");
            return iRetorno;
    	}catch (final TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                this.log(16, "aCFTotalizar_NFCe(" + e.getMessage() + ")");
                throw e;
            }
            this.log(16, "aCFTotalizar_NFCe(" + e.getCode() + ")");
            return e.getCode();            
    	}
    }

    /**Identifica a transportadora da NFCe

     @param pszCPF_CNPJ
     - CPF ou CNPJ da transportadora
     @param pszNome
     - Nome da transportadora
     @param pszIE
     - Inscricao estadual da transportadora
     @param pszEndereco
     - Endereco da transportadora
     @param pszMunicipio
     - Municipio da transportadora
     @param pszUF
     - UF da transportadora

     @return Codigo de retorno da operacao; em caso de erro, com
     TRATAEXCECAO igual a FALSE, o codigo do erro
     */
    public int aCFIdentificarTransportadora_NFCe(final String pszCPF_CNPJ, final String pszNome,
    	final String pszIE, final String pszEndereco, final String pszMunicipio,
    	final String pszUF) throws TelleviaException{
    	
        this.log(1, "aCFIdentificarTransportadora_NFCe(" + pszCPF_CNPJ + ", " + pszNome + ", "
    			+ pszIE + ", " + pszEndereco + ", " + pszMunicipio + ", " + pszUF + ")");
                
    	try{
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            // The array's position order (CPF/CNPJ, name, IE, address, municipality, UF) is the
            // only link between each argument and its field.
            final String valor[] = {pszCPF_CNPJ, pszNome, pszIE, pszEndereco, pszMunicipio, pszUF};
            final int iRetorno = nf.fnIdentificarTranspNFCePersistencia(valor);
            this.log(16, "aCFIdentificarTransportadora_NFCe(" + iRetorno + ", Transportadora identificada: "
    				+ pszNome + ")");
            return iRetorno;
    	}catch (final TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                this.log(16, "aCFIdentificarTransportadora_NFCe(" + e.getMessage() + ")");
                throw e;
            }
            this.log(16, "aCFIdentificarTransportadora_NFCe(" + e.getCode() + ")");
            return e.getCode();            
    	}
    }

    /**Grava pagamentos para a NFCe

     @param pszFormaPgto
     - Forma de pagamento
     @param pszValor
     - Valor do pagamento

     @return Codigo de retorno da operacao; em caso de erro, com
     TRATAEXCECAO igual a FALSE, o codigo do erro
     */
    public int aCFEfetuarPagamento_NFCe(final String pszFormaPgto, final String pszValor)throws TelleviaException {
    	
        this.log(1, "aCFEfetuarPagamento_NFCe(" + pszFormaPgto + ", " + pszValor + ")");
                
    	try{
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            // Form of payment goes first and amount second in the array handed to the persistence
            // call.
            final String valor[] = {pszFormaPgto, pszValor};
            final int iRetorno = nf.fnPagarNFCePersistencia(valor);
            this.log(16, "aCFEfetuarPagamento_NFCe(" + iRetorno + ")");
            return iRetorno;
    	}catch (final TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                this.log(16, "aCFEfetuarPagamento_NFCe(" + e.getMessage() + ")");
                throw e;
            }
            this.log(16, "aCFEfetuarPagamento_NFCe(" + e.getCode() + ")");
            return e.getCode();            
    	}
    }
    
    /**Grava pagamentos feitos por cartao para a NFCe

     @param pszTipoCartao
     - Campo “tPag” define o meio de pagamento
     @param pszValorPgto
     - Campo “vPag” valor do pagamento
     @param pszTipoIntegracao
     - “tpIntegra” 0-Forma de pagamento não informada;
     1-TEF; 2-POS;
     @param pszCNPJCred
     - Campo “CNPJ” CNPJ do provedor;
     @param pszCodBandeira
     - Campo “tBand” Bandeira da operadora de cartão de crédito;
     @param pszAutorizacao
     - Campo código da autorização da operação em caso de TEF
     @param pszUsoFuturo
     - Uso futuro

     @return Codigo de retorno da operacao; em caso de erro, com
     TRATAEXCECAO igual a FALSE, o codigo do erro
     */
    public int aCFEfetuarPagamentoCartao_NFCe(final String pszTipoCartao,
    	final String pszValorPgto, final String pszTipoIntegracao,
    	final String pszCNPJCred, final String pszCodBandeira,
    	final String pszAutorizacao, final String pszUsoFuturo) throws TelleviaException{
    	
        this.log(1, "aCFEfetuarPagamentoCartao_NFCe(" +pszTipoCartao  + ", " + pszValorPgto + ", "
    			+ pszTipoIntegracao + ", " + pszCNPJCred +", " + pszCodBandeira + ", "
    			+ pszAutorizacao + ", " + pszUsoFuturo + ")");
                
    	try{
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            // Only six values are passed; pszUsoFuturo is logged but never forwarded.
            final String valor[] = {pszTipoCartao, pszValorPgto, pszTipoIntegracao,
    			pszCNPJCred, pszCodBandeira, pszAutorizacao};
            final int iRetorno = nf.fnPagarCartaoNFCePersistencia(valor);
            this.log(16, "aCFEfetuarPagamentoCartao_NFCe(" + iRetorno + ")");
            return iRetorno;
    	}catch (final TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                this.log(16, "aCFEfetuarPagamentoCartao_NFCe(" + e.getMessage() + ")");
                throw e;
            }
            this.log(16, "aCFEfetuarPagamentoCartao_NFCe(" + e.getCode() + ")");
            return e.getCode();            
    	}
    }

    /**Realiza o estorno de pagamentos para a NFCe

     @param pszFormaPgtoEstornado
     - Forma de pagamento estornado
     @param pszFormaPgtoEfetivado
     - Forma de pagamento efetivado
     @param pszValor
     - Valor do estorno

     @return Codigo de retorno da operacao; em caso de erro, com
     TRATAEXCECAO igual a FALSE, o codigo do erro
     */
    public int aCFEstornarPagamento_NFCe(final String pszFormaPgtoEstornado,
    	final String pszFormaPgtoEfetivado, final String pszValor) throws TelleviaException{
    	
        this.log(1, "aCFEstornarPagamento_NFCe(" + pszFormaPgtoEstornado + ", " + pszFormaPgtoEfetivado
    			+ ", " + pszValor + ")");
                
    	try{
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            // The two forms of payment and the amount are passed as separate arguments, not packed
            // into an array.
            final int iRetorno = nf.fnEstornarPagamentoNFCePersistencia(pszFormaPgtoEstornado,
    			pszFormaPgtoEfetivado, pszValor);
            this.log(16, "aCFEstornarPagamento_NFCe(" + iRetorno + ", Estorno do pagamento: " + pszFormaPgtoEstornado + ")");
            return iRetorno;
    	}catch (final TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                this.log(16, "aCFEstornarPagamento_NFCe(" + e.getMessage() + ")");
                throw e;
            }
            this.log(16, "aCFEstornarPagamento_NFCe(" + e.getCode() + ")");
            return e.getCode();            
    	}
    }

    /**
     * Emits the current note with the given emission type, sending it to SAT when HabilitarSAT is
     * 1 and otherwise to the web service, then runs the optional history, numbering and printing
     * steps. It returns a status code, or an error code when TRATAEXCECAO is FALSE.
     */
    private int fnGerarXML(final int iTipoEmissao) throws TelleviaException{
    	
        this.log(1, "fnGerarXML(" + iTipoEmissao + ")");
        // Starts at -1; if printing is skipped because of contingency it stays -1, and the status
        // then comes from fnTrataRetornoNFCe below.
        int iRetorno = -1;
    	
        try{
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            // Empty buffer handed to the print formatter further down.
            final StringBuffer bufferenvio = new StringBuffer();
            this.contingenciaOnline = false;
            // Single-slot array passed to the web service send together with the XML.
            final String[] xmlResp = new String[1];
            // Gera o xml da nfce para envio
            final String xmlEnvio = nf.fnGerarXMLEnvio(iTipoEmissao);
            
            this.log(16, "XML gerado [ " + xmlEnvio + " ]");
            
            // The SAT branch returns early, so the web service send, history file, numbering and
            // printing never run for it.
            final String pszHabilitarSAT = Utils.pesquisarValor("CONFIGURACAO\\HabilitarSAT",1);
            if (pszHabilitarSAT.equals("1")) {
                
                this.log(16, "HabilitarSAT [ 1 ]");
                
                final int iRetorno1 = this.envioSATDadosXMLAuxiliar(xmlEnvio, 1, false);
                // -51 from the SAT send is turned into an out-of-paper exception; any other SAT
                // code is returned unchanged.
                if (iRetorno1 == -51) {
                    throw new TelleviaException(iRetorno1,
                         "Erro encontrado: Erro na impressao do CFe. Impressora sem papel");
                }
                return iRetorno1;
            }
            // The value from fnRetornarDescarteSubstituicao goes to the web service send along
            // with the XML.
            final String strAux = nf.fnRetornarDescarteSubstituicao();
            // Envio do xml para o webservice
            final String[] strXmlResp = this.envioWSDadosXMLAuxiliar(xmlEnvio, strAux, xmlResp, true, true);
            
            // With HistoricoXML set to 1, the Base64 document in the DocXMLBase64 tag of the first
            // response element is decoded and saved as "<DocChaAcesso>.xml"; for example, access
            // key K produces K.xml.
            final String pszHistoricoXML = Utils.pesquisarValor("CONFIGURACAO\\HistoricoXML",1);
            if (pszHistoricoXML.trim().equals("1")) {
                
                this.log(16, "HistoricoXML [ 1 ]");
                
                if (strXmlResp != null) {
                    final String pszXMLBase64 = Utils.fnRetornarValorTagXML(strXmlResp[0].trim(),
			                       "DocXMLBase64");
                    // An empty DocXMLBase64 tag skips saving, so no file is written without
                    // content.
                    if (!pszXMLBase64.trim().isEmpty()) {
                        final byte[] bXMLConvertido = Base64.decode(pszXMLBase64);
                        // Decoded with the platform default charset, because no charset is given
                        // to the String constructor.
                        final String pszXMLUTF = new String(bXMLConvertido);
                        final String pszChaveAcesso = Utils.fnRetornarValorTagXML(strXmlResp[0].trim(),
    					"DocChaAcesso");
                        
                        this.log(16, "Resposta do webservice OK, gravando arquivo [ " + pszChaveAcesso + ".xml ]");
                        
                        Utils.fnGravarLocalArquivo(pszXMLUTF, pszChaveAcesso, ".xml", "", 1);
                    }
                }
            }
            
            final String pszNumeracaoAuto = Utils.pesquisarValor("CONFIGURACAO\\NumeracaoAutomatica",1);
            // With NumeracaoAutomatica set to 1, the stored nNF is read, incremented and written
            // back, so "41" becomes 42. A non-numeric nNF makes Integer.valueOf throw
            // NumberFormatException, which the TelleviaException catch does not handle.
            if (pszNumeracaoAuto.equals("1")) {
                
                this.log(16, "Numeracao automatica [ 1 ]");
                
                final String nnf = Utils.pesquisarValor("IDE\\nNF",1);
                final int nnfIncrementado = Integer.valueOf(nnf) + 1;
                NFCe.RegAlterarValor("IDE\\nNF", String.valueOf(nnfIncrementado),1);
                
                this.log(16, "Numero da proxima nota [ " + nnfIncrementado + " ]");
                }
                        
            // Printing runs only outside contingency; here iRetorno takes the formatter's result
            // in place of the initial -1.
            if (!this.contingenciaOffline && !this.contingenciaOnline) {
                iRetorno = this.GerarArquivoFormatadoNF_NFCe("EnvioWS.xml", strXmlResp[0],
                    48, 1, bufferenvio, nomeImpressora_Nfce.toString(),"");
            }
                // Both a print result of 1 and the -1 left by a skipped print are replaced by the
                // status that fnTrataRetornoNFCe derives from the shared Utils.retWS[9]. Any other
                // print code is returned as is.
                if (iRetorno == 1 || iRetorno == -1) {
    			iRetorno = NFCe.fnTrataRetornoNFCe(Utils.retWS[9]);
    			}
                this.log(16, "fnGerarXML(" + iRetorno + ")");
                return iRetorno;
        }catch (final TelleviaException e) {
                if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                    this.log(16, "fnGerarXML(" + e.getMessage() + ")");
                    throw e;
    			}
                this.log(16, "fnGerarXML(" + e.getCode() + ")");
                return e.getCode();            
        }
    }   

	/*
	 * Sends NFC-e documents to a SOAP web service through ksoap2 and turns the reply into a return
	 * code, files and shared values. wsEnviarCupomNFCe first checks authorization with ITServiceWs and
	 * validates its arguments. It then builds a request with a header, an information block and one
	 * item per document, and posts it to a configured or default endpoint. A success code leads to
	 * reporting the emission data, copying each returned document into the caller's array and writing
	 * the first one to RetornoWS.xml. Any exception reaches one shared tail, which may report the data
	 * as contingency and then throws or returns depending on the TRATAEXCECAO constant.
	 */
	/*
	 * The fields below hold the NFC-e helper used for hashing and the info XML, a contingency flag,
	 * the framework constants and the printer link that the send path may close and reopen.
	 */
	// Envia o(s) documento(s) NFC-e ao webservice, trata o retorno e, em caso de falha,
	// registra os dados de emissao em contingencia.
	private int wsEnviarCupomNFCe(String[] strXmlDadosEnvio, String strEmpPK, String strEmpCO, String strEmpCK,
			String strParam, String pszVersaoGNE, int iQtdeDoc, String[] strXmlResp,
			int tipoAmbiente, boolean lerRetorno, boolean throwErro) throws TelleviaWebServiceException
	{
    // The key argument is logged as *** so it never appears in the log.
    log(1, "wsEnviarCupomNFCe("+Arrays.toString(strXmlDadosEnvio)+", "+String.valueOf(strEmpPK)+", "+String.valueOf(strEmpCO)+", "+"***"+", "+String.valueOf(strParam)+", "+String.valueOf(pszVersaoGNE)+", "+String.valueOf(iQtdeDoc)+", "+", "+tipoAmbiente+", "+lerRetorno+", "+throwErro+")");
		
    // Holds whichever failure reaches the tail; every path that gets there assigns it first.
    Exception            excecao;
    ITServiceWs          WS_IT    = ITServiceWs.getInstancia();
		String[]             URL_WSDL = null;
		// Stays -1 if verificarWs throws before returning, and that value is then logged or
		// returned.
		int                  iRetorno = -1;
	
		// Pesquisar CNPJ do emitente
		String strCNPJ           = Utils.pesquisarValor("EMIT\\CNPJ", 1);
		// These values are read once and reused for the authorization check, the success report
		// and the contingency report.
		String strTipoImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 1);
		String strMarcaSat       = Utils.pesquisarValor("CONFIGURACAO\\marcaSAT", 2);
		String strEmail          = Utils.pesquisarValor("AVISOSERV\\email", 1);
		String strDias           = Utils.pesquisarValor("AVISOSERV\\dias", 1);
    
    try
		{
			// Only -8 is treated as refusal here; any other code goes on and is overwritten later.
			iRetorno = WS_IT.verificarWs(strCNPJ, strMarcaSat,strTipoImpressora, getContext());
			if (iRetorno == -8)
				throw new TelleviaException(iRetorno, "Usuário não Autorizado");
    }
    catch (TelleviaException excecao_ws) {
      // This return or throw happens before the shared tail, so a refused user never produces a
      // contingency report.
      if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
          log(16, "wsEnviarCupomNFCe(" + iRetorno + ")");
          throw excecao_ws;
      }

      log(16, "wsEnviarCupomNFCe(" + iRetorno + ")");
      return iRetorno;
    }

		try
		{
			// The -99 validation failures below are caught by the outer catch and still reach the
			// tail, where the unmarked document is reported as contingency.
			log(1, "Iniciando conexao ao webservice");
      /** Validação do EmpresaPK. **/
      if ( strEmpPK == null || strEmpPK.trim().equals("") )
        throw new TelleviaException(-99, "O parametro de Chave da Empresa esta vazia ou invalida");

      /** Validação do StrEmpCo. **/
      if ( strEmpCO == null || strEmpCO.trim().equals("") )
        throw new TelleviaException(-99, "O parametro de Identificacao de PDV esta vazio ou invalido");
			
      /** Validação do pszVersaoGNE. **/
      if ( pszVersaoGNE == null || pszVersaoGNE.trim().equals("") )
        throw new TelleviaException(-99, "O parametro de Versao do GNE esta vazio ou invalido");
			
      /** Validação do iQtdeDoc. **/
      if ( iQtdeDoc <= 0 )
        throw new TelleviaException(-99, "O parametro de Quantidade de Documentos esta invalido");
			
			if (getContext() != null)
			{
				// Only the first document, with CRLF pairs removed, feeds the hash, even when
				// several documents are sent.
				String strEmpCKMD5 = nf.gerarMD5(strEmpCK, strXmlDadosEnvio[0].replaceAll("\r\n", ""));
				/** envio dos dados ao webservice */
				String strInfoAdicional = nf.gerarXmlInfo(getContext(), 6, 3, 3, 1);
          
        // Entry 0 is empty, so tipoAmbiente values 1 to 3 index the three defaults directly; other
        // values fail with an index exception that the outer catch routes to the tail.
        URL_WSDL = new String[]{ "",
                                 "https://app.jaldebex.com.br/arecepcao.aspx?wsdl",
                                 "https://homolog.jaldebex.com.br/arecepcao.aspx?wsdl",
                                 "https://simula.jaldebex.com.br/awsrecepcaonfce.aspx?wsdl" };
		
				final String NAMESPACE   = "JaldeBex";
				final String METHOD_NAME = "Execute";
				// The SOAP action is the namespace and method name joined by a slash.
				final String SOAP_ACTION = NAMESPACE + "/" + METHOD_NAME;
				// A non-empty configured address always overrides the environment defaults.
				final String pszEnderecoServidor = Utils.pesquisarValor("CONFIGURACAO\\EnderecoServidor",1);
		
				SoapPrimitive resultsRequestSOAP = null;
				String        resposta_webservice = "";
				String        sitCode = "";
				String        sitDescricao = "";
		
				HttpTransportSE transporte;
					
				// Caso não tenha o endereço do servidor cadastrado ele utilizara o link padrão
				if(pszEnderecoServidor.equals(""))
				{
					transporte = new HttpTransportSE(URL_WSDL[tipoAmbiente], getTimeout());
					log(1, "Endpoint de envio [ " + URL_WSDL[tipoAmbiente] + " ]");
				}
				else{
					transporte = new HttpTransportSE(pszEnderecoServidor, getTimeout());
					log(1, "Endpoint de envio [ " + pszEnderecoServidor + " ]");
				}
					
				/** Cabecalho */
				SoapObject request    = new SoapObject( NAMESPACE, METHOD_NAME );
				SoapObject JaldeBex  = new SoapObject( NAMESPACE, "JaldeBex" );
					
				/** Objeto Informacoes */
				SoapObject Informacoes = new SoapObject(NAMESPACE, "Informacoes");
				Informacoes.addProperty("Texto", strInfoAdicional);
					
				/** Objeto Cabecalho */
				SoapObject Cabecalho = new SoapObject(NAMESPACE, "Cabecalho");
				Cabecalho.addProperty("EmpPK", strEmpPK);
				// The header carries the hashed key, never the raw strEmpCK.
				Cabecalho.addProperty("EmpCK", strEmpCKMD5);
				Cabecalho.addProperty("EmpCO", strEmpCO);
		
	        	JaldeBex.addProperty("Cabecalho", Cabecalho);
	        	JaldeBex.addProperty("Informacoes", Informacoes);			                         
	        	/** Objeto Dados inicia a populacao do Array de Entrada */
				SoapObject Dados = new SoapObject(NAMESPACE, "Dados");
				// The caller's array must hold at least iQtdeDoc entries, and each entry is
				// rewritten in place.
				for(int iCtdNota = 0; iCtdNota < iQtdeDoc; iCtdNota++)
				{
					SoapObject DadosItem = new SoapObject(NAMESPACE, "DadosItem");
					 
					// tira acento do XML caso haja
					strXmlDadosEnvio[iCtdNota] = NFCe.retirarAcentuacao( strXmlDadosEnvio[iCtdNota] );
					
					// A linha abaixo desconsidera o que vier a partir do \r
                            		int             iPosTrim          = strXmlDadosEnvio[iCtdNota].indexOf("\r");
                            		// For example "<a/>\r\nx" becomes "<a/>"; text without \r is
                            		// kept whole.
                            		strXmlDadosEnvio[iCtdNota]        = ( (iPosTrim==-1) ? strXmlDadosEnvio[iCtdNota] : strXmlDadosEnvio[iCtdNota].substring(0, iPosTrim) );				
					DadosItem.addProperty("Documento", strXmlDadosEnvio[iCtdNota]);
					DadosItem.addProperty("Parametros", strParam);
					Dados.addProperty("DadosItem", DadosItem);
				}
				JaldeBex.addProperty("Dados", Dados);
				// Environment 3 wraps the same content under a different element name.
				if (tipoAmbiente == 3)
					request.addProperty("Recepcaows",JaldeBex);
				else
					request.addProperty("Invoicyrecepcao", JaldeBex);
		
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
				envelope.setOutputSoapObject( request );
				// Makes ksoap2 serialize in the style expected by .NET services.
				envelope.dotNet = true;
		
				try
				{
					log(16, "Enviando XML ao webservice");
						
					boolean flagConexao = false;
					String pszTipoConexaoImpressora = comm.getPszTipoComunicacao();
					// A Bluetooth printer link that was open is closed during the HTTP call and
					// reopened only if it had been open.
					if (pszTipoConexaoImpressora.equals("BLUETOOTH"))
					{
						if (comm.isConnected())
						{
							comm.fechar();
							flagConexao = true;
						}
						transporte.call(SOAP_ACTION, envelope);
						// falha ao reabrir a conexao com a impressora e ignorada
						if (flagConexao) { try { comm.iniciar(); } catch (TelleviaException erro) { } }
					}
					else
						transporte.call(SOAP_ACTION, envelope);
		
					try
					{
						SoapObject respostaSoap = null;
						Object resposta = envelope.getResponse();
						log(16, "Envio realizado com sucesso");
						if (resposta != null)
						{
							if (resposta instanceof SoapObject)
							{
								// The reply is read as Mensagem, then MensagemItem; properties 0
								// and 1 go to retWS[9] and retWS[5] by position, not by name.
								respostaSoap = (SoapObject)((SoapObject)resposta).getProperty("Mensagem");
								log(16, "Retorno do webservice [ " + respostaSoap.toString() + " ]");
								respostaSoap = (SoapObject) respostaSoap.getProperty("MensagemItem");
								resultsRequestSOAP = (SoapPrimitive) respostaSoap.getProperty("Codigo");
								String pszMensagem = respostaSoap.getProperty(0).toString();
								Utils.retWS[9] = pszMensagem;
								pszMensagem = respostaSoap.getProperty(1).toString();
								Utils.retWS[5] = pszMensagem;
									
								// Codes 109 and 108 start contingency and, like 0, fall through to
								// reading Documentos below; 100 is the success branch.
								if (!resultsRequestSOAP.toString().equals("100"))
								{
									if (resultsRequestSOAP.toString().equals("109"))
									{
										iRetorno = fnIniciarContingencia(109, "");
									}
									else
									if (resultsRequestSOAP.toString().equals("108"))
									{
										iRetorno = fnIniciarContingencia(108, "");
									}
									else
									if (resultsRequestSOAP.toString().equals("0"))
									{
										// codigo 0: segue para a leitura dos documentos
									}
									else{
               						if (resultsRequestSOAP.toString().equals("999"))
									{
										log(16, "Retorno 999 - Entrando no fluxo de TIMEOUT do SERVIDOR");
										// Code 999 becomes an exception with a read-timeout
										// message, so it reaches the tail like other transport
										// failures.
										throw new TelleviaException("Read timed out");
									}
										// A non-numeric code makes valueOf throw, which the catch
										// below routes to the tail; with throwErro false the flow
										// continues to the document reading.
										iRetorno = Integer.valueOf(resultsRequestSOAP.toString());
										resultsRequestSOAP = (SoapPrimitive) respostaSoap.getProperty("Descricao");

										if (throwErro)
											throw new TelleviaException(iRetorno, "Erro encontrado: " + resultsRequestSOAP.toString());
               						}
								}
								else {
									String strResposta = respostaSoap.toString();
									sitCode = Utils.fnRetornarValorTagXML(strResposta, "SitCodigo");
									sitDescricao = Utils.fnRetornarValorTagXML(strResposta, "SitDescricao");
									String strXmlDados = strXmlDadosEnvio[0];
									// Formats as "06.03.03", the same value the contingency report
									// uses.
									String iInfoAdd = String.format("%02d.%02d.%02d", 6, 3, 3);
									iRetorno = WS_IT.enviarDadosEmissao(strXmlDados, strResposta, strEmpPK, strTipoImpressora, strMarcaSat, "", iInfoAdd, strEmail, strDias, getContext());
									if (iRetorno == -8)
										throw new TelleviaException(iRetorno, "Usuário não Autorizado");
									else {
										// Codes 105 and 501 mark document 0 as a query before
										// throwing, so the tail skips the contingency report.
										if ( sitCode.equals("105") || sitCode.equals("501") )
										{
											strXmlDadosEnvio[0] = "<Consulta></Consulta>";
											throw new TelleviaException(-1, "Erro ao enviar: Codigo "+sitCode+", "+sitDescricao);
										}
                    else if (Utils.pesquisarValor("IDE\\tpEmis", 1).equals("9")) {
                      contingenciaOffline = false;
                      NFCe.RegAlterarValor("IDE\\tpEmis", "1", 1);
                    }
									}
								}
							}
							else
							{
								log(16, "Erro ao obter resposta do webservice");
								throw new TelleviaException(-1, "Erro ao obter a resposta do webservice [ " + resposta.toString() + " ]");
							}
						}
						else
						{
							throw new TelleviaException(-1, "Erro ao pegar a resposta. Resposta NULA.");
						}
							
						// An empty Documentos value writes the whole item to RetornoWS.xml and
						// returns 1 without touching strXmlResp.
						resposta_webservice = respostaSoap.getProperty("Documentos").toString();
								
						if(resposta_webservice.trim().isEmpty())
						{
							Utils.apagarArquivo( "RetornoWS.xml" );
							Utils.gerarArquivo( respostaSoap.toString(), "RetornoWS.xml" );
							return 1;
						}
								
						respostaSoap = (SoapObject) respostaSoap.getProperty("Documentos");
	
						// strXmlResp must have room for every returned document.
						int qtdRetornos = respostaSoap.getPropertyCount();
	
						for (int i = 0; i < qtdRetornos; i++)
						{
								resultsRequestSOAP = (SoapPrimitive)((SoapObject)respostaSoap.getProperty(i)).getProperty("Documento");
								strXmlResp[i] = resultsRequestSOAP.toString();
						}
						log(16, "Gravando resposta do webservice");

						Utils.apagarArquivo( "RetornoWS.xml" );
						// Deleting first makes the file hold only the first returned document,
						// trimmed.
						Utils.gerarArquivo( strXmlResp[0].trim(), "RetornoWS.xml" );
								
						log(16, "Finalizando conexao com webservice");
            contingenciaOffline = false;

						// Success always returns 1, whatever code was read above.
						iRetorno = 1;
						log(16, "wsEnviarCupomNFCe("+iRetorno+")");
						return iRetorno;
					}
					catch (Exception e)
					{
						// Both nested catches only record the failure so that control falls to the
						// shared tail.
						excecao = e;
					}
				}
				catch (Exception e)
				{
					excecao = e;
				}
			}
			else
			{
				iRetorno = -14;
				// The query marker makes the tail reconnect the printer instead of reporting
				// contingency.
				strXmlDadosEnvio[0] = "<Consulta></Consulta>";
				throw new TelleviaException(-14, "Erro encontrado: Nao existe Context setado para conexao com webservice");
			}
		}
		catch (Exception e)
		{
			excecao = e;
		}

		// An unmarked document is reported as contingency and the exception is mapped to a code; a
		// marked one only reopens the printer link when it is down.
		if (!strXmlDadosEnvio[0].contains("<Consulta>") && !strXmlDadosEnvio[0].contains("</Consulta>"))
		{
			WS_IT.enviarDadosEmissaoCtg(strXmlDadosEnvio[0], strEmpPK, strTipoImpressora, strMarcaSat, "", String.format("%02d.%02d.%02d", 6, 3, 3), strEmail, strDias, getContext());
			iRetorno = fnVerificarExceptionWS(excecao, throwErro);
		}
		else if (!comm.isConnected())
			iniciarComunicacao();
			
		// Same policy as the authorization check: anything but FALSE throws, carrying the code and
		// the caught message.
		if (! mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
		{
      log(16, "wsEnviarCupomNFCe("+iRetorno+")");
      throw new TelleviaException(iRetorno, "Erro de comunicacao com o webservice: "+excecao.getMessage());
    }
			
      // On the marker path nothing maps the code, so the last value of iRetorno is returned, for
      // example -14 when no context was set.
      log(16, "wsEnviarCupomNFCe("+iRetorno+")");
			return iRetorno;
	}

	/*
	 * Checks whether the fiscal-document issuing service or the SAT device is reachable and, when a
	 * web-service call fails, decides whether to fall back to contingency. rStatusWS_NFCe is the entry
	 * point: it builds the NFC-e or SAT helpers on first use, then either asks the SAT for its
	 * operational status or sends a one-document test request through wsVerificaStatusNFCe, and maps
	 * the resulting codes. wsVerificaStatusNFCe builds a SOAP request with ksoap2, sends it and reads
	 * the Codigo of the first message item, routing transport failures to fnVerificarExceptionWS. That
	 * method classifies the exception text and may set the shared contingency flags, rewrite
	 * configuration values such as IDE\\nNF and IDE\\tpEmis, and write contingency files before it
	 * throws or returns a code.
	 */
	/*
	 * Keeps the initialization flags, contingency flags and credential builders that the methods below
	 * read and change between calls.
	 */
	/**
	 * Realiza a verificacao do status do sistema Web Service
     *
     * @param strXmlDadosEnvio : Array de XML para verificação do ambiente
     * @param strEmpPK    : Chaves e Identificação do PDV/Empresa
     * @param strEmpCO    : Chaves e Identificação do PDV/Empresa
     * @param strEmpCK    : Chaves e Identificação do PDV/Empresa
     * @param strParam : Parametros para envio da requisicao
     * @param pszVersaoGNE: Versao do GNE, validada antes do envio
     * @param iQtdeDoc : Quantidade de XML no Array 'strXmlDadosEnvio'
     * @param strXmlResp : Array para o retorno do(s) XML(s)
     * @param iTipoEmissao : Tipo de ambiente do servidor Web Service
     * @param throwErro : Parâmetro para lançar exceção em caso de retorno diferente de 999
     * @return codigo de status da verificacao
     * @throws TelleviaException 
     */
    private int wsVerificaStatusNFCe(String[] strXmlDadosEnvio, String strEmpPK, String strEmpCO, String strEmpCK, String strParam, String pszVersaoGNE, int iQtdeDoc,
                                String[] strXmlResp, int iTipoEmissao, boolean bTentativaAutomaticaContingencia, boolean throwErro) throws TelleviaWebServiceException {

        // Parameter errors and a null response land in the first catch; every other failure lands
        // in the generic one. The endpoint is CONFIGURACAO\\EnderecoServidor when it is set,
        // otherwise the table entry at iTipoEmissao, where only indexes 1 to 3 hold an address. A
        // Codigo other than 999 is returned as an int when throwErro is false, while 999 or a
        // non-SoapObject response reaches the final return 0.
        try {
            this.log(1, "Verificacao de Status Web Service");

            //Gerando o MD5 da chave da empresa
            String empCKMD5 = nf.gerarMD5(strEmpCK, strXmlDadosEnvio[0].replaceAll("\r\n",""));

            //Gerando o XML de informacoes com versao GNE
            String xmlInformacoesEnvio = nf.gerarXmlInfo(this.getContext(), 6, 3, 3, 1);

            //Validando parametros de requisicao
            if (strEmpPK == null || strEmpPK.trim().equals("")) {
                // Caught by the first catch block below, which returns -1 or rethrows a generic
                // error depending on TRATAEXCECAO.
                throw new TelleviaWebServiceException("O parametro de Chave da Empresa esta vazia ou invalida.");
            }

            if (strEmpCO == null || strEmpCO.trim().equals("")) {
                throw new TelleviaWebServiceException("O parametro de Identificacao de PDV esta vazio ou invalido.");
            }

            if (pszVersaoGNE == null || pszVersaoGNE.trim().equals("")) {
                throw new TelleviaWebServiceException("O parametro de Versao do GNE esta vazio ou invalido.");
            }

            // iQtdeDoc also bounds the loop below, so it must not exceed strXmlDadosEnvio.length.
            if (iQtdeDoc <= 0) {
                throw new TelleviaWebServiceException("O parametro de Quantidade de Documentos esta invalido.");
            }


        	//obtendo o endereço do servidor
        	String endServidorWS = (Utils.pesquisarValor("CONFIGURACAO\\EnderecoServidor", 1));
        	
            // Path do webservice
            String[] URL_WSDL =
                {
                    "",
                    "https://app.jaldebex.com.br/arecepcao.aspx?wsdl",
                    "https://homolog.jaldebex.com.br/arecepcao.aspx?wsdl",
                    "https://simula.jaldebex.com.br/awsrecepcaonfce.aspx?wsdl"
                };

            // Namespace do webservice
            final String NAMESPACE = "JaldeBex";
            // Metodo solicitado para o webservice
            final String METHOD_NAME = "Execute";
            // URL de envio
            final String SOAP_ACTION = NAMESPACE + "/" + METHOD_NAME;
            //Instância de Transport
            HttpTransportSE androidHttpTransport;

            //Setando Url do Servidor Web Service
            if (endServidorWS.equals(""))
                androidHttpTransport = new HttpTransportSE(URL_WSDL[iTipoEmissao], this.getTimeout());
            else
                androidHttpTransport = new HttpTransportSE(endServidorWS, this.getTimeout());

            // The request is nested as Execute, then a wrapper chosen from iTipoEmissao, then
            // Cabecalho, Informacoes and Dados with one DadosItem per document; the wrapper is
            // attached only after its body is complete.
            SoapObject soapEnvelope = new SoapObject(NAMESPACE, METHOD_NAME);

            // The inner object reuses the namespace string as its element name.
            SoapObject chaveInvoiceSoap = new SoapObject(NAMESPACE, NAMESPACE);

            //Informacoes da Versao do GNE
            SoapObject chaveInformacoesSoap = new SoapObject(NAMESPACE, "Informacoes");
            // Carries the XML that nf.gerarXmlInfo built from the fixed arguments above.
            chaveInformacoesSoap.addProperty("Texto", xmlInformacoesEnvio);

            /*Montando parâmetros para enviar o Cabeçalho ao Web Service*/
            //Montando objeto SOAP inicial.
            SoapObject dadosWebServices = new SoapObject(NAMESPACE, "Cabecalho");
            //Adicionando Chave de acesso do PDV/EMPRESA.
            dadosWebServices.addProperty("EmpPK", strEmpPK);
            //Adicionando Chave MD5.
            dadosWebServices.addProperty("EmpCK", empCKMD5);
            //Adicionar Identificação do PDV/EMPRESA.
            dadosWebServices.addProperty("EmpCO", strEmpCO);


            /*Montando parâmetros para enviar o XML e Parâmetros ao Web Service*/
            chaveInvoiceSoap.addProperty("Cabecalho", dadosWebServices);

            //Adicionando a versão do GNE
            chaveInvoiceSoap.addProperty("Informacoes", chaveInformacoesSoap);

            //Montando contrutor para aminhar as informações do objeto SOAP servidor.
            SoapObject dadosXml = new SoapObject(NAMESPACE, "Dados");

            //Montando contrutor para aminhar informações dos Documentos para o Objeto SOAP servidor.
            for (int i = 0; i < iQtdeDoc; i++)
            {
                // Each document gets its own DadosItem, and every item carries the same strParam.
                SoapObject dados = new SoapObject(NAMESPACE, "DadosItem");
                //Adicionando propriedade do parâmetro chamado Documento.
                strXmlDadosEnvio[i] = Utils.retirarAcentuacao(strXmlDadosEnvio[i]);
                // Accents are stripped first, then the text is cut at the first carriage return,
                // e.g. "<a/>\r\n<b/>" is sent as "<a/>"; the cleaned value is written back into
                // the caller's array.
                int pulaLinha = strXmlDadosEnvio[i].indexOf("\r");

                //Retira tudo o que vier a partir da primeira quebra de linha
                strXmlDadosEnvio[i] = (pulaLinha == -1) ? strXmlDadosEnvio[i] : strXmlDadosEnvio[i].substring(0, pulaLinha);

                dados.addProperty("Documento", strXmlDadosEnvio[i]);

                //Adicionando propriedade do parâmetro chamado Parametros.
                dados.addProperty("Parametros", strParam);

                // SoapObject keeps properties as a list, so repeating the DadosItem name adds one
                // element per loop pass, in loop order.
                dadosXml.addProperty("DadosItem", dados);
            }

            // Adicionando o objeto para o tipo desejado.
            chaveInvoiceSoap.addProperty("Dados", dadosXml);

            // No ambiente 3 o objeto e adicionado como "Recepcaows"
            if (iTipoEmissao == 3)
                soapEnvelope.addProperty("Recepcaows", chaveInvoiceSoap);
            else
                soapEnvelope.addProperty("Invoicyrecepcao", chaveInvoiceSoap);


            // Criando o envelope - Servidor Web Service
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            // dotNet has to be set before the call because ksoap2 reads it while serializing the
            // request.
            envelope.setOutputSoapObject(soapEnvelope);
            envelope.dotNet = true;

            //Enviando requisicao para o servidor.
            this.log(1, "Inicia verificacao");
            // Blocking call bounded by getTimeout(); IO errors and SOAP faults surface in the
            // generic catch, where their text decides the outcome.
            androidHttpTransport.call(SOAP_ACTION, envelope);

            // A SOAP fault in the reply is thrown here by ksoap2 and handled by the generic catch.
            Object result = envelope.getResponse();

            // Erro ao pegar resposta.
            if (result != null)
            {
                // Only a structured response is inspected; a primitive response skips the status
                // check and the method returns 0.
                if (result instanceof SoapObject)
                {
                    SoapObject soapResponse = ((SoapObject) result);
                    // getProperty by name makes ksoap2 throw an "illegal property: ..." error when
                    // a tag is missing, and fnVerificarExceptionWS inspects that text; only the
                    // first MensagemItem is read.
                    SoapObject soapResponseResultado = ((SoapObject) soapResponse.getProperty("Mensagem"));
                    SoapObject soapResponseMensagemTag = ((SoapObject) soapResponseResultado.getProperty("MensagemItem"));

                    SoapPrimitive status = (SoapPrimitive) soapResponseMensagemTag.getProperty("Codigo");

                    // Verifica se a resposta e diferente de contingencia offline [ 999 ]
                    if (!status.toString().equals("999"))
                    {
                        // Verifica se foi solicitado a exception em caso de erro
                        if (throwErro)
                        {
                            // With throwErro the server's Descricao becomes the exception message.
                            SoapPrimitive mensagem = (SoapPrimitive) soapResponseMensagemTag.getProperty("Descricao");
                            throw new TelleviaException(mensagem.toString());
                        }
                        else // Senao retorna o status de erro
                        {
                            // E.g. Codigo "606" returns 606, which rStatusWS_NFCe maps to -8; a
                            // non-numeric code raises NumberFormatException, which the generic
                            // catch handles.
                            return Integer.parseInt(status.toString());
                        }

                    }
                }
            }
            else
                throw new TelleviaWebServiceException("Erro ao pegar a resposta. Resposta NULA.");
        }
        catch (TelleviaWebServiceException ex)
        {
            // "FALSE" turns the failure into -1; otherwise the specific message is replaced by a
            // generic one.
            if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
            {
                return -1;
            }
            else
            {
                this.log(1, "Erro webservice");
                throw new TelleviaException("ERRO!");
            }
        }
        catch (Exception ex)
        {
            // Mensagem de erro contendo 500 retorna 0
            if (ex.toString().contains("500"))
            {
                // Any exception text containing "500" returns 0, the same value as success, so
                // rStatusWS_NFCe reports it as 1; this check runs before fnVerificarExceptionWS is
                // consulted.
                return 0;
            }
            else
            {
            	 // Verificacao de exception em caso de falha do WS
                fnVerificarExceptionWS(ex, throwErro);

                // Verifica se o framework nao deve tratar a excecao, retornando o codigo de erro
                if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
                {
                    // If TRATAEXCECAO is not "FALSE" and fnVerificarExceptionWS returned without
                    // throwing, execution continues to the success log and returns 0.
                    return -1;
                }
            }
        }

        // Reached after a 999 Codigo, a non-SoapObject response, or a handled exception that did
        // not return.
        this.log(1, "Verificacao de Status feita com sucesso");
        return 0;

    }
    
	/**
	 * Classifies a failed web-service call by its exception text, checking in this order: SP
	 * emitter, host resolution, discard, not authorized, HTTP 500, timeouts, stream or SSL,
	 * parameter text, socket timeout, unreachable network. It either throws a TelleviaException
	 * whose code tells how the document was closed, or returns a code: 1 for HTTP 500, -16 for a
	 * timed-out cancellation or a timeout with offline sending enabled, -14 for other errors
	 * without throwErro, and -99 for parameter errors.
	 */
	private int fnVerificarExceptionWS(Exception ex, boolean throwErro)
    {
        this.log(1, "Verificando erro ao emitir a nota");
        this.log(16, "Exception retornada para tratamento = " + ex.getMessage());
        int iRetorno = 0;

        // Runs before any classification, so for an SP emitter every failure becomes -301,
        // whatever throwErro says.
        if (Utils.pesquisarValor("EMIT\\ENDEREMIT\\UF", 1).equals("SP"))
            throw new TelleviaException(-301, "Erro encontrado: Emissao em contingencia bloqueada para o emitente (SP)");
        
        // Tenta reiniciar a comunicacao caso nao esteja conectada
        if (!comm.isConnected()) {
			// Reconnection errors are ignored; after the 300 ms pause and comm.iniciar() the
			// classification goes on either way.
			try {
				Thread.sleep(300);
				comm.iniciar();
			} catch (Exception e) {}
		}

        // Convertendo a exception para String
        String msgErro = ex.toString();

        // find() with lazy groups matches the phrase anywhere in the text, e.g.
        // "java.net.UnknownHostException: Unable to resolve host ...".
        String procuraErro = "(.*?)Unable to resolve host(.*?)";
        Pattern p = Pattern.compile(procuraErro);
        Matcher m = p.matcher(msgErro);

        // Verifica se o erro retornado pela exception e causado por problemas na rede
        if (m.find())
        {
            // Gerando contingencia offline
            if (throwErro)
            {
                // The flag is set before contingency is generated, and the exception carries
                // whatever code fnIniciarContingencia returns.
                contingenciaOffline = true;
                iRetorno = fnIniciarContingencia(-14, "");

                throw new TelleviaException(iRetorno, "Encerramento realizado em contingencia offline");

            }

            // Without throwErro a host failure still throws, with code -14 and the raw exception
            // text.
            throw new TelleviaException(-14, msgErro);
        }

        // Verifica se o documento foi gerado em contingencia offline
        if (msgErro.contains("Encerramento com descarte gerado"))
        {
            // Code 7 is the same value the NaoReenvioCont branch below uses for a discarded
            // document.
            throw new TelleviaException(7, msgErro);
        }

        // Verifica se a nota nao foi autorizada
        if (throwErro && msgErro.equals("illegal property: Documentos"))
        {
            // Only with throwErro; otherwise this text passes the later checks and ends as -14 in
            // the generic branch.
            throw new TelleviaException(-1, "NFCe nao autorizada");
        }

        // Verifica se o servidor retornou HTTP 500
        if (msgErro.equals("HTTP request failed, HTTP status: 500"))
        {
            // Exact text match only; this case returns 1 without throwing.
            iRetorno = 1;
        }
        // Verifica se o exception esta tratando algum erro de timeout
        else if (ex.toString().contains("Read timed out")
                || ex.toString().contains("I/O error during system call, Connection timed out")
                || ex.toString().contains("timeout"))
        {
            // The match is case-sensitive, so a text holding only "SocketTimeoutException" without
            // "timeout" or "Read timed out" skips this branch and is caught by the
            // SocketTimeoutException pattern further down. "CANC" selects an offline cancellation
            // instead of an offline issue.
            String tipoEnvio = getTipoEnvio();
            // Verifica se o cancelamento deve ser gerado como contingencia offline
            if (tipoEnvio.equals("CANC"))
            {
                this.log(16, "TIMEOUT do servidor, resposta nao encontrada");

                //Pegando o endereco temporario de gravacao
                String pszLocalArquivos = Utils.pesquisarValor("CONFIGURACAO\\LocalArquivos", 1);

                //Lendo o arquivo XML de Cancelamento
                String pszCancelamentoXML = Utils.fnLerLocalArquivo("XMl_Cancelamento.xml", pszLocalArquivos, 1);

                //Verificando e atribuindo as variaveis os dados contidos no XML_Cancelamento
                String pszNNF = Utils.fnRetornarValorTagXML(pszCancelamentoXML, "NtfNumero");
                // Tags come from the cancellation XML saved in the CONFIGURACAO\\LocalArquivos
                // folder.
                String pszSerie = Utils.fnRetornarValorTagXML(pszCancelamentoXML, "NtfSerie");
                String pszChaAcesso = Utils.fnRetornarValorTagXML(pszCancelamentoXML, "ChaAcesso");
                String pszJustificativa = Utils.fnRetornarValorTagXML(pszCancelamentoXML, "EvexJust");

                //Gerando cancelamento offline.
                iRetorno = tCFCancelarOffLine_NFCe(pszNNF, pszSerie, pszChaAcesso, pszJustificativa);

                // A successful offline cancellation (1) is reported as -16, the same code as a
                // timeout with offline sending enabled; it is returned, not thrown.
                if (iRetorno == 1)
                    iRetorno = -16; // Codigo de retorno para cancelamento

                this.log(16, "Cancelamento gerado em contingencia offline");
            }
            else // Se os erros forem de timeout (comunicaçao), deve-se gerar como contingencia offline
            {
                // Gerando o contingencia offline somente se o parametro nao esta setado como modo online
                if (!nf.bEnvioContingenciaOffline)
                {
                    // Reached only when nf.bEnvioContingenciaOffline is false, and this branch
                    // always ends by throwing at its bottom.
                    this.log(16, "TIMEOUT do servidor, resposta nao encontrada");
                    // Stays true unless the substitution branch resets it after printing.
                    contingenciaOnline = true;
                    // Gerando o arquivo de parametros de contingencia
                    String pszCNPJ = Utils.pesquisarValor("EMIT\\CNPJ", 1);
                    String pszNNF = Utils.pesquisarValor("IDE\\nNF", 1);
                    String pszSerie = Utils.pesquisarValor("IDE\\Serie", 1);
                    String strtpEmis = Utils.pesquisarValor("IDE\\tpEmis", 1);
                    // All values come from the configuration store as strings; nNF must parse as
                    // an integer wherever numbering is advanced, or Integer.valueOf throws
                    // NumberFormatException out of this method.
                    String strNumeracaoAutomatica = Utils.pesquisarValor("CONFIGURACAO\\NumeracaoAutomatica", 1);
                    String strNaoReenvioCont = Utils.pesquisarValor("NFCE\\NaoReenvioCont", 1);

                    // Verificar se deve ser gravado um descarte em contingencia
                    String strDescarte;

                    // Parametro que verifica se o tipo de emissao nao esta em contingencia offline
                    if (strNaoReenvioCont.equals("1"))
                    {
                        // Se tpEmis ja esta em contingencia offline
                        if (strtpEmis.equals("9"))
                        {
                            // The document is already marked offline (tpEmis "9"), so contingency
                            // is regenerated and the DANFE printed; iRetorno takes the print
                            // result.
                            nf.fnIniciarContingencia(true);

                            this.log(16, "Gravando arquivo em contingencia");

                            StringBuffer strBufferImpressao = new StringBuffer();

                            // Imprimindo o DANFE da NFC-e
                            iRetorno = GerarArquivoFormatadoNF_NFCe("EnvioWS.xml", "OFFLINE", 48, 1, strBufferImpressao, nomeImpressora_Nfce.toString(), "");
                        }
                        else
                        {
                            this.log(16, "NaoReenvioCont [ 1 ]");

                            // First timeout for this note: a discard record is saved as
                            // DescarteNum plus nNF plus serie, e.g. note 15 of series 1 gives
                            // "DescarteNum151.tmp", and tpEmis is then switched to "9" so the next
                            // attempt takes the branch above.
                            strDescarte = nf.fnGerarDescarte(pszNNF, pszSerie);

                            nf.fnCriptografarContOff(strDescarte, "DescarteNum" + pszNNF + pszSerie + ".tmp", pszCNPJ);

                            this.log(16, "Gerando descarte temporario para nota " + pszNNF + " da serie " + pszSerie);

                            Utils.RegAlterarValor("IDE\\tpEmis", "9", 1);

                            // Retorna a notificacao de que o documento foi descartado
                            iRetorno = 7;
                        }
                        // E.g. nNF "15" is stored back as "16" so the next document gets a new
                        // number.
                        if (strNumeracaoAutomatica.equals("1"))
                        {
                            this.log(16, "Numeracao Automatica [ 1 ]");

                            int iAux = Integer.valueOf(pszNNF);

                            iAux++;

                            Utils.RegAlterarValor("IDE\\nNF", "" + iAux, 1);

                            this.log(16, "Numero da proxima nota [ " + iAux + " ]");

                        }
                    }
                    else // Parametro que verifica se sera necessrio substituir a nota ou gravar em contingencia offline
                    {
                        // iAux holds the number to advance from; with substitution and
                        // SerieContingencia "N" it has already been raised once, so automatic
                        // numbering adds a second step (15 to 16 to 17).
                        int iAux;
                        // Verifica se o tipo de emissao deve substituir a mesma nota
                        if (strtpEmis.equals("1"))
                        {
                            // Retornando o parametro de substituicao
                            String pszParametroEnvio = "<SubstituirDocumento>"
                                                       + "<CNPJ_emit>"
                                                       + pszCNPJ
                                                       + "</CNPJ_emit>"
                                                       + "<nNF>"
                                                       + pszNNF
                                                       + "</nNF>"
                                                       + "<serie>"
                                                       + pszSerie
                                                       + "</serie>"
                                                       + "</SubstituirDocumento>";

                            // Verificando se o parametro de numeracao automatica de serie está setado
                            String strSerieContingencia = Utils.pesquisarValor("CONFIGURACAO\\SerieContingencia", 1);

                            // Checando o status do parametro 
                            if (strSerieContingencia.equals("N"))
                            {
                                // Incrementando o numero da NFC para geracao em contingencia
                                iAux = Integer.valueOf(pszNNF);

                                iAux++;

                                Utils.RegAlterarValor("IDE\\nNF", "" + iAux, 1);

                                this.log(16, "Alterando o numero da nota para geracao em contingencia..");

                            }
                            else
                            {
                                iAux = Integer.valueOf(pszNNF);
                            }
                            String pszContingenciaXML = nf.fnIniciarContingencia(true);

                            this.log(16, "Gerado arquivo de contingencia");

                            this.log(16, "XML gerado em contingencia [ " + pszContingenciaXML + " ]");

                            // The substitution parameters are saved under the current access key
                            // with the ".ctgParam" suffix, with the emitter CNPJ passed to
                            // fnCriptografarContOff.
                            String pszChaveAcesso = Utils.pesquisarValor("NFCE\\ChaveAcesso", 1);

                            nf.fnCriptografarContOff(pszParametroEnvio, pszChaveAcesso + ".ctgParam", pszCNPJ);

                            this.log(16, "Gerado arquivo com parametros de substituicao de nota");
                        }
                        else
                        {
                            iAux = Integer.valueOf(pszNNF);

                            nf.fnIniciarContingencia(true);

                            this.log(16, "Gravando arquivo em contingencia");
                        }

                        if (strNumeracaoAutomatica.equals("1"))
                        {
                            this.log(16, "Numeracao Automatica [ 1 ]");

                            iAux++;

                            Utils.RegAlterarValor("IDE\\nNF", "" + iAux, 1);

                            this.log(16, "Numero da proxima nota [ " + iAux + " ]");

                        }

                        // Imprimir DANFE

                        StringBuffer strBufferImpressao = new StringBuffer();
                        // Prints the DANFE from EnvioWS.xml in OFFLINE mode, and its return value
                        // becomes the base code that is thrown below.
                        iRetorno = GerarArquivoFormatadoNF_NFCe("EnvioWS.xml", "OFFLINE", 48, 1, strBufferImpressao, nomeImpressora_Nfce.toString(), "");

                        // Cleared only here, after the contingency document has been printed.
                        contingenciaOnline = false;
                    }

                    //Verificando se o parametro de AvisoContingencia esta como acionado
                    String pszAvisoContingencia = Utils.pesquisarValor("CONFIGURACAO\\AvisoContingencia", 1);

                    // With AvisoContingencia "1", a print result of 1 is reported as 5; any other
                    // result is thrown unchanged.
                    if (pszAvisoContingencia.equals("1"))
                    {
                        if (iRetorno == 1) // Se for emissao apenas contingencia offline
                        {
                            iRetorno = 5;  // Retornar o valor que imprimiu em contingencia offline
                        }
                    }

                    // Every path through the contingency branch ends here, so callers always see
                    // an exception, never a return code.
                    throw new TelleviaException(iRetorno, "Encerramento realizado em Contingencia Offline devido Timeout de conexao");

                }
                else
                {
                    // Offline sending is enabled on nf, so the timeout is returned as -16 without
                    // generating contingency.
                    iRetorno = -16;
                }
            }
        }
        else
        {
            // Se o stream nao pode ser fechado ou o handshake SSL foi abortado
            if (msgErro.contains("O Stream nao pode ser fechado corretamente")
                    || msgErro.toString().contains("SSL handshake aborted"))
            {
                // Stream and SSL failures always go to offline contingency, whatever throwErro
                // says.
                contingenciaOffline = true;
                iRetorno = fnIniciarContingencia(-14, "");

                throw new TelleviaException(iRetorno, "Encerramento realizado em contingencia offline");
            }
            else // Verifica se o erro e causado por parametros vindos da aplicacao
            {
                // Matches texts made by parameter validation, e.g. "O parametro de Chave da
                // Empresa esta vazia ou invalida."; the messages that say "vazio" do not match
                // this pattern.
                procuraErro = "O parametro de (.*?) esta vazia ou (.*?)";

                p = Pattern.compile(procuraErro);
                m = p.matcher(ex.toString());

                if (!m.find())
                {
                    if (throwErro)
                    {
                        // Checked only with throwErro; without it such errors end as -14 below.
                        procuraErro = "(.*?)SocketTimeoutException(.*?)";

                        p = Pattern.compile(procuraErro);
                        m = p.matcher(ex.toString());

                        if (m.find())
                        {
                            contingenciaOffline = true;
                            iRetorno = fnIniciarContingencia(-14, "");

                            throw new TelleviaException(iRetorno, "Encerramento realizado em contingencia offline");
                        }

                        // Caso a rede esteja inacessivel, ele gera contingencia offline
                        procuraErro = "(.*?)Network is unreachable(.*?)";

                        p = Pattern.compile(procuraErro);
                        m = p.matcher(ex.toString());

                        if (m.find())
                        {
                            contingenciaOffline = true;
                            iRetorno = fnIniciarContingencia(-14, "");

                            throw new TelleviaException(iRetorno, "Encerramento realizado em contingencia offline");
                        }

                        //Verificando se o parametro de AvisoContingencia esta como acionado
                        String pszAvisoContingencia = Utils.pesquisarValor("CONFIGURACAO\\AvisoContingencia", 1);

                        // Online contingency is thrown with 3 when AvisoContingencia is "1",
                        // otherwise with 1.
                        if (pszAvisoContingencia.equals("1"))
                        {
                            iRetorno = 3;
                        }
                        else
                            iRetorno = 1;

                        throw new TelleviaException(iRetorno, "Encerramento realizado em contingencia online");
                    }
                    else // Erro generico para prosseguir a contingencia online
                    {
                        // Without throwErro nothing is generated, and the caller receives -14 as a
                        // return value.
                        iRetorno = -14; // Codigo de retorno para contingencia
                    }
                }
                else // Erro informando que algum parametro esta vazio
                {
                    // Returned, not thrown, whatever throwErro says.
                    iRetorno = -99; // Codigo de erro para parametro vazio
                }

            }
        }

        // Only the returning branches reach here: 1, -16, -14 or -99.
        return iRetorno;

    }
		
	/**
	 * Returns 1 when the web service or SAT answers, otherwise a mapped or raw error code.
	 * CONFIGURACAO\\HabilitarSAT picks exactly one path. Server codes 606, 607 and 203 become -8,
	 * -9 and -2, a 0 from the check becomes 1, and other codes pass through. A TelleviaException
	 * becomes its code when TRATAEXCECAO is "FALSE" and is rethrown otherwise.
	 */
	public int rStatusWS_NFCe() {

        int iRetorno = 0;

        this.log(1, "rStatusWS_NFCe()");

        try
        {
            // Se a classe nao foi iniciada
            if (!iniciadoNFCe)
            {
                // The NFC-e helpers are built first, whichever path is taken below.
                this.construtorNFCe();
            }
            
            String HabilitarSAT = Utils.pesquisarValor("CONFIGURACAO\\HabilitarSAT", 1);

            if (HabilitarSAT.equals("1"))
            {
                // Inicializando o sat
                if (!iniciadoSAT)
                    this.construtorSAT();


                // Communication is opened on every call, before the status query.
                sat.abrirComunicacao(getContext(), null);

                // Consulta o status operacional do SAT
                iRetorno = sat.ConsultarStatusOperacional();
                this.log(16, "Status retornado pelo SAT [ " + iRetorno + " ]");

                /*
                 *Retorna o valor 10000 para caso tenha sido executado com sucesso pelo SAT
                 */
                if (iRetorno != 10000)
                {
                    // Thrown with the SAT's own code, so with TRATAEXCECAO "FALSE" the caller
                    // receives that raw code.
                    throw new TelleviaException(iRetorno, "Erro de Comunicacao com o SAT");
                }
                else
                {
                    // A successful SAT check is reported as 1, the same as an online web service.
                    iRetorno = 1;
                }
            }
            else
            {
                
                // Gerando o XML auxiliar
                nf.GerarXmlAuxiliar();

                // One placeholder document is enough; it has no accents or carriage returns, so it
                // is sent unchanged.
                String strXml = "<teste>testaComunicacao</teste>";
                
                String[] spDadosEnvio = new String[]{strXml};
                String strParam = "";
                String[] spRetornoWS = new String[2];
                
				// Runs before empPK_Nfce, empCO_Nfce and empCK_Nfce are read through toString
				// below.
				memorizarInformacoesEnvioNfce();

                // Pegando o tipo de ambiente do framework
                String pszTipoAmbiente = Utils.pesquisarValor("CONFIGURACAO\\TipoAmbiente", 1);
                // TipoAmbiente selects the endpoint index when no server address is configured; a
                // non-numeric value throws NumberFormatException, which is not caught here.
                int ambiente = Integer.valueOf(pszTipoAmbiente);

                // With throwErro false, a server code other than 999 comes back as a number, and
                // -1 signals a caught web-service error when TRATAEXCECAO is "FALSE".
                iRetorno = wsVerificaStatusNFCe(spDadosEnvio, empPK_Nfce.toString(), empCO_Nfce.toString(), empCK_Nfce.toString(), strParam, "1.0", 1, spRetornoWS, ambiente, false, false);

                /*
                 * Convertendo os codigos de status retornados pelo servidor
                */
                if (iRetorno == 606)
                    iRetorno = -8;
                else if (iRetorno == 607)
                    iRetorno = -9;
                else if (iRetorno == 203)
                    iRetorno = -2;

            }
        }
        catch (TelleviaException ex)
        {
            // Only TelleviaException is converted; other runtime errors leave the method unchanged.
            if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
            {
                this.log(16, "rStatusWS_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
            else
            {
                this.log(16, "rStatusWS_NFCe (" + ex.getMessage() + ")");
                // The same exception is rethrown, so callers keep its code and message.
                throw ex;
            }
        }
        
        // Se retornou 0, Online, então converter para 1
        if (iRetorno == 0)
        {
            // E.g. a 999 reply or an exception text containing "500" makes the check return 0,
            // which is reported here as 1.
            iRetorno = 1;
        }

        this.log(16, "rStatusWS_NFCe(" + iRetorno + ")");
        return iRetorno;
	}

	/*
	 * Exposes NFC-e operations that build a query XML through the NFCe helper, exchange it with the
	 * web service through wsEnviarCupomNFCe, and return the results in caller-supplied char arrays or
	 * registry values. Every public method first calls construtorNFCe while iniciadoNFCe is false.
	 * Most then regenerate the auxiliary XML, build a consulta and send it through an
	 * envioWSDadosXMLAuxiliar overload, which reloads credentials and environment type from
	 * configuration before each send. Each public method logs at level 1 on entry and level 16 on
	 * exit, and the TRATAEXCECAO entry of mpConstFramework decides whether a caught TelleviaException
	 * becomes a return code or is rethrown.
	 */
	/*
	 * Receives printer-manager callbacks as a PrinterManagerListener and holds the NFC-e session state
	 * that all the methods below share.
	 */
    /**
     * A função retorna dados sobre o certificado de envio de NF-e/NFC-e.
     *
     * @param pszDataVenc        ponteiro que receberá a String de Data do Vencimento (Ex: dd-MM-aaaa).
     * @param pszDiasRestante    ponteiro que receberá a String de Dias restante para vencer.
     * @return Retorna 1 em caso de sucesso ou código de erro.
     * @throws TelleviaException erro com código e mensagem especificada associada
     * à exceção.
     */
    public int rValidadeCertificado_NFCe(char[] pszDataVenc, char[] pszDiasRestante) throws TelleviaException, UnsupportedEncodingException {
        // The arguments are not logged; the entry line only marks which function started.
        this.log(1, "rValidadeCertificado_NFCe( , )");
        //VARIAVEIS
        int iRetorno;
        //CAPTURA DE DADOS DE CONFIGURACAO DO EMITENTE

        try {
            if (this.iniciadoNFCe == false) {
                construtorNFCe();
            }

            // Environment type, issuer CNPJ and state code are read fresh from configuration and
            // embedded in the consulta below; the environment type is also parsed to int for the
            // send.
            String pszTipoAmbiente = br.com.tellevia.framework.mobile.gne.Utils.pesquisarValor("CONFIGURACAO\\TipoAmbiente", 1);
            String pszCNPJEmitente = br.com.tellevia.framework.mobile.gne.Utils.pesquisarValor("EMIT\\CNPJ", 1);
            String pszUF = br.com.tellevia.framework.mobile.gne.Utils.pesquisarValor("IDE\\cUF", 1);
            //CONSULTAR VALIDADE CERTIFICADO
            String[] pszXMLConsultaValidadeCertificado = new String[1];
            String strVersaoNT = br.com.tellevia.framework.mobile.gne.Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);
            // Maps the stored version to the form the consulta expects: "15002" becomes "3.10",
            // any number of 400 or more becomes "4.00", and other numbers pass through unchanged.
            // A non-numeric value other than "15002" raises NumberFormatException, which the
            // TelleviaException handler does not catch.
            if (strVersaoNT.equals("15002")) {
                strVersaoNT = "3.10";
            } else if (Integer.parseInt(strVersaoNT) >= 400) {
                strVersaoNT = "4.00";
            }
            // Zero number range and empty series, key and dates make the request about the
            // certificate rather than about particular notes.
            pszXMLConsultaValidadeCertificado[0] = "<Consulta>"
                    + "<ModeloDocumento>NFCe</ModeloDocumento>"
                    + "<Versao>" + strVersaoNT + "</Versao>"
                    + "<tpAmb>" + pszTipoAmbiente + "</tpAmb>"
                    + "<CnpjEmissor>" + pszCNPJEmitente + "</CnpjEmissor>"
                    + "<NumeroInicial>0</NumeroInicial>"
                    + "<NumeroFinal>0</NumeroFinal>"
                    + "<Serie></Serie>"
                    + "<ChaveAcesso></ChaveAcesso>"
                    + "<DataEmissaoInicial></DataEmissaoInicial>"
                    + "<DataEmissaoFinal></DataEmissaoFinal>"
                    + "<dhUF>" + pszUF + "</dhUF>"
                    + "</Consulta>";
            //ENVIA E TROCA COM WEB SERVICE
            String[] xmlResp = new String[2];
            // Sends one document with the credential fields as they currently stand; unlike the
            // envioWSDadosXMLAuxiliar helpers, this method does not call
            // memorizarInformacoesEnvioNfce before sending.
            iRetorno = wsEnviarCupomNFCe(pszXMLConsultaValidadeCertificado, this.empPK_Nfce.toString(), this.empCO_Nfce.toString(), this.empCK_Nfce.toString(), "", "1.0", 1, xmlResp, Integer.parseInt(pszTipoAmbiente), true, true);

            // Any result other than 1 becomes a TelleviaException with code -1, so the handler below
            // either returns -1 or rethrows.
            if (iRetorno != 1) {
                throw new TelleviaException(-1, "Erro na consulta ao WebService");
            }
            // The certificate data is read from the RetornoWS.xml file, decoded as ISO-8859-1, and
            // not from xmlResp.
            byte[] byteRetornoWS = br.com.tellevia.framework.mobile.gne.Utils.lerArquivoBytes("RetornoWS.xml");
            String pszRetornoWS = new String(byteRetornoWS, "ISO-8859-1");
            String pszCertDtaVencimento = br.com.tellevia.framework.mobile.gne.Utils.fnRetornarValorTagXML(pszRetornoWS, "CertDtaVencimento");
            String pszCertDiasValido = br.com.tellevia.framework.mobile.gne.Utils.fnRetornarValorTagXML(pszRetornoWS, "CertDiasValido");

            // An empty value for either tag means the response lacked the certificate data, so
            // nothing is written to the caller's arrays.
            if (pszCertDtaVencimento.isEmpty() || pszCertDiasValido.isEmpty()) {
                throw new TelleviaException(-1, "Erro no retorno do WebService: Tags CertDtaVencimento e/ou CertDiasValido nao encontrada");
            }

            // The returned date has year first; the three split indexes pick day, month and year
            // so that a value shaped aaaa-MM-dd is rewritten as dd-MM-aaaa.
            String pszDia = pszCertDtaVencimento.split("-")[2];
            String pszMes = pszCertDtaVencimento.split("-")[1];
            String pszAno = pszCertDtaVencimento.split("-")[0];

            // Writes exactly ten characters, so pszDataVenc needs at least ten slots, and day and
            // month need two characters and the year four; shorter parts throw an index exception.
            pszDataVenc[0] = pszDia.charAt(0);
            pszDataVenc[1] = pszDia.charAt(1);
            pszDataVenc[2] = '-';
            pszDataVenc[3] = pszMes.charAt(0);
            pszDataVenc[4] = pszMes.charAt(1);
            pszDataVenc[5] = '-';
            pszDataVenc[6] = pszAno.charAt(0);
            pszDataVenc[7] = pszAno.charAt(1);
            pszDataVenc[8] = pszAno.charAt(2);
            pszDataVenc[9] = pszAno.charAt(3);

            // The remaining-days text is copied as returned, with no numeric conversion.
            br.com.tellevia.framework.mobile.gne.Utils.fnStringToChar(pszCertDiasValido, pszDiasRestante);

            if (iRetorno == 0) {
                iRetorno = 1;
            }

            this.log(16, "rValidadeCertificado_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException e) {
            // With TRATAEXCECAO equal to "FALSE" the exception code is returned; with any other
            // value the exception is rethrown to the caller.
            if ((mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "rValidadeCertificado_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                this.log(16, "rValidadeCertificado_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }
    }

    void memorizarInformacoesEnvioNfce() {
        char[] valorImp = new char[100];
        char[] empCK = new char[100];
        char[] empCO = new char[100];
        char[] empPK = new char[100];
        char[] tipoAmbiente = new char[100];

        NFCe.retornarValorTag("CONFIGURACAO\\TipoAmbiente", tipoAmbiente, 1);
        NFCe.retornarValorTag("CONFIGURACAO\\EmpCK", empCK, 1);
        NFCe.retornarValorTag("CONFIGURACAO\\EmpPK", empPK, 1);
        NFCe.retornarValorTag("CONFIGURACAO\\EmpCO", empCO, 1);
        //IMPRESSORA
        NFCe.retornarValorTag("CONFIGURACAO\\Impressora", valorImp, 1);

        this.empCK_Nfce = new StringBuilder(String.valueOf(empCK).trim());
        this.empPK_Nfce = new StringBuilder(String.valueOf(empPK).trim());
        this.empCO_Nfce = new StringBuilder(String.valueOf(empCO).trim());
        this.tipoAmbiente_Nfce = new StringBuilder(String.valueOf(tipoAmbiente).trim());
        this.nomeImpressora_Nfce = new StringBuilder(String.valueOf(valorImp).trim());
    }

    /**
     * Método auxiliar que centraliza comunicação com
     * Webservice.
     *
     * @param xmlEnvio   <p>layout com as informações da operação a ser
     *                   executada</p>
     * @param xmlResp    <p>ponteiro que receberá o retorno do WebService em
     *                   formato XML.</p>
     * @return <p>O próprio xmlResp, preenchido com o retorno do WebService</p>
     */
    private String[] envioWSDadosXMLAuxiliar(String xmlEnvio, String xmlParametro, String[] xmlResp, boolean lerRetorno, boolean throwError) throws TelleviaException {
        // Sends a single XML document with one result slot and fills the caller's xmlResp array,
        // which is returned as is. lerRetorno makes the helper parse the extended response info
        // after the send, and throwError is passed through to wsEnviarCupomNFCe unchanged.
        try {
            if (this.iniciadoNFCe == false) {
                construtorNFCe();
            }

            String[] xml = new String[1];
            // Credentials must be reloaded before tipoAmbiente_Nfce is parsed on the next line; an
            // empty or non-numeric environment type raises NumberFormatException there.
            memorizarInformacoesEnvioNfce();

            int tipoAmb = Integer.valueOf(this.tipoAmbiente_Nfce.toString());
            xml[0] = xmlEnvio;
            // The int result of the send is ignored here; failures reach the caller only as a
            // TelleviaException or as empty slots in xmlResp.
            wsEnviarCupomNFCe(xml, this.empPK_Nfce.toString(), this.empCO_Nfce.toString(), this.empCK_Nfce.toString(), xmlParametro, "1.0", 1, xmlResp, tipoAmb, lerRetorno, throwError);
            if (lerRetorno) {
                this.nf.fnPreencherInfoEstendida();
            }
            return xmlResp;
        } catch (TelleviaException e) {
            throw e;
        }
    }

    /**
     * Batch form: sends qtdDocumentos documents at once and returns a new response array of that
     * size instead of filling one given by the caller.
     */
    private String[] envioWSDadosXMLAuxiliar(String[] xmlEnvio, String xmlParametro, int qtdDocumentos, boolean lerRetorno, boolean throwError) throws TelleviaException {
        try {
            if (this.iniciadoNFCe == false) {
                construtorNFCe();
            }

            String[] strXmlResp = new String[qtdDocumentos];
            memorizarInformacoesEnvioNfce();

            int tipoAmb = Integer.valueOf(this.tipoAmbiente_Nfce.toString());
            wsEnviarCupomNFCe(xmlEnvio, this.empPK_Nfce.toString(), this.empCO_Nfce.toString(), this.empCK_Nfce.toString(), xmlParametro, "1.0", qtdDocumentos, strXmlResp, tipoAmb, lerRetorno, throwError);
            if (lerRetorno) {
                // Only the first response is parsed. When it yields a protocol in NFCe.retWS[1],
                // that value is stored under NFCE\ProtocoloAutorizacao; an empty protocol leaves
                // the stored value untouched.
                this.nf.preencherInfoRetWS(strXmlResp[0], tipoAmb, 1);
                if (!NFCe.retWS[1].equals("")) {
                    NFCe.RegAlterarValor("NFCE\\ProtocoloAutorizacao", NFCe.retWS[1], 1);
                }
            }
            return strXmlResp;
        } catch (TelleviaException e) {
            throw e;
        }
    }

    /**
     * A função retorna o código e a descrição do último erro gerado na NFC-e,
     * após a finalização de uma NFC-e por exemplo.
     *
     * @param pszCod       <p> Parâmetro de retorno, nesse ponteiro será armazenado o
     *                     código
     *                     do erro após a execução do comando.</p>
     * @param pszDescricao <p> Parâmetro de retorno, nesse ponteiro
     *                     será armazenado a descrição do erro após a execução do comando.
     *                     </p>
     * @return <p>Retorna 1 em caso de sucesso ou código de erro.</p>
     * @throws TelleviaException <p> Erro com código e mensagem especificada associada à
     *                         exceção.</p>
     */
    public int rAvisoErro_NFCe(char[] pszCod, char[] pszDescricao) throws TelleviaException {
        // The auxiliary XML is regenerated before fnAvisoErro so the error lookup reads current
        // data; the code and description are copied into the caller's arrays only if no exception
        // occurred.
        this.log(1, "rAvisoErro_NFCe( , )");
        //VARIAVEIS
        int iRetorno;

        try {
            if (this.iniciadoNFCe == false) {
                construtorNFCe();
            }
            //XML AUXILIAR
            this.nf.GerarXmlAuxiliar();
            //RECEBE DADOS
            StringBuilder strCodigoErro = new StringBuilder();
            StringBuilder strDescricaoErro = new StringBuilder();
            //FUNCAO FN
            iRetorno = this.nf.fnAvisoErro(strCodigoErro, strDescricaoErro);
            //ARMAZENA RETORNO
            br.com.tellevia.framework.mobile.gne.Utils.fnStringToChar(String.valueOf(strCodigoErro), pszCod);
            br.com.tellevia.framework.mobile.gne.Utils.fnStringToChar(String.valueOf(strDescricaoErro), pszDescricao);
        } catch (TelleviaException e) {
            if ((mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "rAvisoErro_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                this.log(16, "rAvisoErro_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }
        // The exit log reads the caller's arrays back, so it shows what was actually copied into
        // them.
        this.log(16, "rAvisoErro_NFCe(" + iRetorno + ", Codigo: " + br.com.tellevia.framework.mobile.gne.Utils.fnCharToString(pszCod) + " | Descricao: " + br.com.tellevia.framework.mobile.gne.Utils.fnCharToString(pszDescricao) + ")");
        return iRetorno;
    }

    /**
     * A função retorna a diferença do horário do equipamento para o
     * servidor.
     *
     * @param pszDif <p>Parâmetro de retorno, nesse ponteiro será armazenado a
     *               diferença do horário do equipamento para o horário do servidor.</p>
     * @return <p>Retorna 1 em caso de sucesso ou código de erro.</p>
     * @throws TelleviaException <p> Erro com código e mensagem especificada associada à
     *                         exceção.</p>
     */
    public int eCompararDataHora_NFCe(char[] pszDif) throws TelleviaException {

        // Queries the server with an empty consulta and takes from the response the clock
        // difference and several configuration updates that the server reports.
        this.log(1, "eCompararDataHora_NFCe()");

        // The return value comes only from the registry writes below: if the response carries
        // neither NTEmVigor nor VersaoQRCode, -1 is returned even after a successful exchange.
        int iRetorno = -1;
        try {
            if (this.iniciadoNFCe == false) {
                construtorNFCe();
            }

            //XML AUXILIAR
            this.nf.GerarXmlAuxiliar();
            String[] xmlResp = new String[1];
            // The XML declaration is removed only when it is followed by CRLF exactly as written
            // here; any other ending leaves it in the document sent.
            String xmlConsulta = this.nf.fnGerarConsulta("", "", "", "", "", 0).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");
            String xmlParametro = "<ParametrosConsulta><Situacao>S</Situacao><XMLCompleto>S</XMLCompleto><XMLLink>S</XMLLink><PDFBase64>N</PDFBase64><PDFLink>N</PDFLink><Eventos>S</Eventos></ParametrosConsulta>";
            // lerRetorno is false, so no extended info is parsed, and throwError is true, so a
            // failed exchange arrives as a TelleviaException.
            String[] retorno = envioWSDadosXMLAuxiliar(xmlConsulta, xmlParametro, xmlResp, false, true);

            // retornaConfHora derives the clock difference from the first response and writes it
            // into pszDif.
            this.nf.retornaConfHora(retorno[0], pszDif);

            String pszVersaoNT = br.com.tellevia.framework.mobile.gne.Utils.fnRetornarValorTagXML(retorno[0], "NTEmVigor");

            if (!pszVersaoNT.trim().isEmpty()) {
                // Only digits are kept, so "4.00" is stored as "400", which
                // rValidadeCertificado_NFCe later maps back to "4.00" through its 400-or-more
                // rule.
                iRetorno = NFCe.RegAlterarValor("CONFIGURACAO\\NT\\VersaoNT", pszVersaoNT.replaceAll("[^0-9]+", ""), 1);
            }

            String strVersaoQRCode = br.com.tellevia.framework.mobile.gne.Utils.fnRetornarValorTagXML(retorno[0], "VersaoQRCode");
            if (!strVersaoQRCode.trim().isEmpty()) {
                iRetorno = NFCe.RegAlterarValor("CONFIGURACAO\\VersaoQRCode", strVersaoQRCode, 1);
            }

            String strResponsavelTecnico = br.com.tellevia.framework.mobile.gne.Utils.fnRetornarValorTagXML(retorno[0], "ResponsavelTecnico");

            // When the block is present, all six subfields are written, including empty ones, so a
            // subfield the server omits clears the stored value.
            if (!strResponsavelTecnico.trim().isEmpty()) {
                String strAux = br.com.tellevia.framework.mobile.gne.Utils.fnRetornarValorTagXML(strResponsavelTecnico, "CNPJ");
                br.com.tellevia.framework.mobile.gne.Utils.RegAlterarValor("infRespTec\\CNPJ", strAux, 1);
                strAux = br.com.tellevia.framework.mobile.gne.Utils.fnRetornarValorTagXML(strResponsavelTecnico, "Contato");
                br.com.tellevia.framework.mobile.gne.Utils.RegAlterarValor("infRespTec\\xContato", strAux, 1);
                strAux = br.com.tellevia.framework.mobile.gne.Utils.fnRetornarValorTagXML(strResponsavelTecnico, "Email");
                br.com.tellevia.framework.mobile.gne.Utils.RegAlterarValor("infRespTec\\email", strAux, 1);
                strAux = br.com.tellevia.framework.mobile.gne.Utils.fnRetornarValorTagXML(strResponsavelTecnico, "Fone");
                br.com.tellevia.framework.mobile.gne.Utils.RegAlterarValor("infRespTec\\Fone", strAux, 1);
                strAux = br.com.tellevia.framework.mobile.gne.Utils.fnRetornarValorTagXML(strResponsavelTecnico, "IdCSRT");
                br.com.tellevia.framework.mobile.gne.Utils.RegAlterarValor("infRespTec\\idCSRT", strAux, 1);
                strAux = br.com.tellevia.framework.mobile.gne.Utils.fnRetornarValorTagXML(strResponsavelTecnico, "CSRT");
                br.com.tellevia.framework.mobile.gne.Utils.RegAlterarValor("infRespTec\\CSRT", strAux, 1);
            }

            // The contingency series is updated only when the server sends a non-blank value;
            // otherwise the stored series is kept.
            String strAux = br.com.tellevia.framework.mobile.gne.Utils.fnRetornarValorTagXML(retorno[0], "SerieContingencia");
            if (!strAux.trim().isEmpty()) {
                br.com.tellevia.framework.mobile.gne.Utils.RegAlterarValor("CONFIGURACAO\\SerieContingencia", strAux, 1);
            }

            this.log(16, "eCompararDataHora_NFCe(" + iRetorno + ", " + br.com.tellevia.framework.mobile.gne.Utils.fnCharToString(pszDif) + ")");
            return iRetorno;
        } catch (TelleviaException e) {
            // Aqui tanto TRUE quanto FALSE retornam o código do erro
            if ((mpConstFramework.get("TRATAEXCECAO").equals("TRUE"))
                    || (mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                // Unlike the other methods, both "TRUE" and "FALSE" return the error code; only
                // some other TRATAEXCECAO value causes a rethrow.
                this.log(16, "eCompararDataHora_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                this.log(16, "eCompararDataHora_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }
    }

    /**
     * A função armazena, consulta e seta à informação do número de série da
     * Nota Fiscal e Cupom Fiscal.
     *
     * @param pszSerie    <p>Série da NFC-e.</p>
     * @param pszCtgSerie <p>Série usada em contingência.</p>
     * @return <p>Retorna 1 em caso de sucesso ou código de erro.</p>
     * @throws TelleviaException <p> Erro com código e mensagem especificada associada à
     *                         exceção.</p>
     */
    public int confNumSeriesNF_NFCe(String pszSerie, String pszCtgSerie) throws TelleviaException {

        // Checks both series locally before any network call, then queries the server once per
        // series and updates its stored number from the response.
        this.log(1, "confNumSeriesNF_NFCe(" + pszSerie + ", " + pszCtgSerie + ")");

        int iRetorno;

        try {
            if (this.iniciadoNFCe == false) {
                construtorNFCe();
            }

            // VERIFICA SERIES
            iRetorno = this.nf.fnVerificarSeries("Serie", pszSerie);
            // A failure on the normal series returns early, so the contingency series is not
            // checked or queried.
            if (iRetorno != 1) {
                this.log(16, "confNumSeriesNF_NFCe(" + iRetorno + ")");
                return iRetorno;
            }
            iRetorno = this.nf.fnVerificarSeries("ctgSerie", pszCtgSerie);
            if (iRetorno != 1) {
                this.log(16, "confNumSeriesNF_NFCe(" + iRetorno + ")");
                return iRetorno;
            }

            String strParametroXML = "<ParametrosConsulta><Situacao>S</Situacao><XMLCompleto>S</XMLCompleto><XMLLink>S</XMLLink><PDFBase64>N</PDFBase64><PDFLink>N</PDFLink><Eventos>S</Eventos></ParametrosConsulta>";
            //SERIE
            String[] strRetornoWS = new String[1];
            // NUM with range 0 to 0 asks only for the state of the given series; lerRetorno true
            // makes the helper parse extended info from the reply.
            String strConsultaXML = this.nf.fnGerarConsulta("NUM", "0", "0", pszSerie, "", 1).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");
            envioWSDadosXMLAuxiliar(strConsultaXML, strParametroXML, strRetornoWS, true, true);
            // fnAtualizarSerieNNF uses the reply in strRetornoWS[0] to update the stored number
            // for that series.
            iRetorno = this.nf.fnAtualizarSerieNNF("Serie", pszSerie, strRetornoWS[0]);
            if (iRetorno != 1) {
                this.log(16, "confNumSeriesNF_NFCe(" + iRetorno + ")");
                return iRetorno;
            }

            //CTGSERIE
            strRetornoWS = new String[1];
            String strConsultaXML1 = this.nf.fnGerarConsulta("NUM", "0", "0", pszCtgSerie, "", 1).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");
            envioWSDadosXMLAuxiliar(strConsultaXML1, strParametroXML, strRetornoWS, true, true);
            // The contingency update result becomes the method's return value when no early exit
            // occurred.
            iRetorno = this.nf.fnAtualizarSerieNNF("ctgSerie", pszCtgSerie, strRetornoWS[0]);
        } catch (TelleviaException de) {
            if ((mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "confNumSeriesNF_NFCe(" + de.getCode() + ")");
                return de.getCode();
            } else {
                this.log(16, "confNumSeriesNF_NFCe(" + de.getMessage() + ")");
                throw de;
            }
        }
        this.log(16, "confNumSeriesNF_NFCe(" + iRetorno + ")");
        return iRetorno;
    }

    /**
     * A função retorna uma determinada informação (ou informações) da(s)
     * Nota(s) Fiscai(s) /Cupom(s), por uma dada forma de pesquisa.
     *
     * @param pszTipoIntervalo  <p> Str contendo o tipo de consulta:<br>
     *                          </p>NUM: consulta por número.
     *                          <p>DATA: consulta por data.<br></p>
     *                          <p>CHAVE: consulta por chave(s) de acesso.<br></p>
     * @param pszInic           <p>
     *                          String contendo a informação inicial de uma busca.
     *                          </p>
     * @param pszFim            <p>
     *                          String contendo a informação final de uma busca.
     *                          </p>
     * @param pszSerie          <p>
     *                          String contendo a série.
     *                          </p>
     * @param pszChaveAcesso    <p>
     *                          String contendo a chave de acesso.</p>
     * @param pszInfoConsulta   <p>
     *                          String contendo o indice que deve ser consultado, caso o usuário deseje pesquisar atraves de mais de um indice, eles devem ser separados por “+”.
     *                          </p>
     *                          <br>
     * @param pszResposta       <p>
     *                          Ponteiro que receberá a Resposta, com as informações de cada nota terminadas por “;”.
     *                          </p>
     * @return <p>Retorna 1 em caso de sucesso ou um código de erro.</p>
     * @throws TelleviaException <p> Erro com código e mensagem especificada associada à
     *                         exceção.</p>
     */
    public int rRetornarInformacao_NFCe(String pszTipoIntervalo, String pszInic, String pszFim, String pszSerie, String pszChaveAcesso, String pszInfoConsulta, char[] pszResposta) throws TelleviaException {

        // Builds the answer by appending, for each note returned, the requested fields followed by
        // ';'.
        String pszRetornoCompleto = "";

        this.log(1, "rRetornarInformacao_NFCe(" + pszTipoIntervalo + ", " + pszInic + ", " + pszFim + ", " + pszSerie + ", " + pszChaveAcesso + ", " + pszInfoConsulta + ", )");

        //VARIAVEIS
        int iRetorno = -1;

        try {
            if (this.iniciadoNFCe == false) {
                construtorNFCe();
            }
            // Only DATA, CHAVE and NUM are accepted; anything else fails with code -99 before any
            // network call.
            if (!pszTipoIntervalo.equals("DATA") && !pszTipoIntervalo.equals("CHAVE") && !pszTipoIntervalo.equals("NUM")) {
                throw new TelleviaException(-99, "Deve ser informato um tipo de intervalo valido no parametro 'pszTipoIntervalo'.");
            }
            //XML AUXILIAR
            this.nf.GerarXmlAuxiliar();
            // At most 100 notes are collected per query, one per response slot.
            String[] xmlResp = new String[100];
            StringBuilder strBuildRetorno = new StringBuilder();
            String xmlConsulta = this.nf.fnGerarConsulta(pszTipoIntervalo, pszInic, pszFim, pszSerie, pszChaveAcesso, 1).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");
            String xmlParametro = "<ParametrosConsulta><Situacao>S</Situacao><XMLCompleto>S</XMLCompleto><XMLLink>S</XMLLink><PDFBase64>N</PDFBase64><PDFLink>N</PDFLink><Eventos>S</Eventos></ParametrosConsulta>";
            // throwError is false, so a failed exchange leaves retorno[0] null, which is turned
            // into a code -1 error just below.
            String[] retorno = envioWSDadosXMLAuxiliar(xmlConsulta, xmlParametro, xmlResp, false, false);
            if (retorno[0] == null) {
                throw new TelleviaException(-1, "Erro ao pesquisar dados da(s) nota(s).");
            } else {
                // Responses fill the array from the start, so the first null slot ends the list of
                // notes.
                for (String pszRetorno : retorno) {
                    if (pszRetorno == null) {
                        break;
                    }
                    //FUNCAO FN
                    String[] pszIndices = null;

                    // A '+' in pszInfoConsulta selects several fields per note. For example, with
                    // "A+B" and two notes, the result is the A and B values of note 1, then ';',
                    // then those of note 2, then ';'.
                    if (pszInfoConsulta.trim().contains("+")) {
                        pszIndices = pszInfoConsulta.split("\\+");
                    }

                    if (pszIndices != null) {
                        for (String pszIndiceConsulta : pszIndices) {
                            pszRetornoCompleto += this.nf.fnRetornarInformacao(pszRetorno.trim(), pszIndiceConsulta);
                        }
                    } else {
                        pszRetornoCompleto += this.nf.fnRetornarInformacao(pszRetorno.trim(), pszInfoConsulta);
                    }
                    pszRetornoCompleto += ";";
                    // Set once at least one note is processed; an empty list would leave -1, but
                    // retorno[0] is known to be non-null here.
                    iRetorno = 1;
                }
            }

            // The whole answer is written to pszResposta only after all notes are processed.
            br.com.tellevia.framework.mobile.gne.Utils.fnStringToChar(pszRetornoCompleto, pszResposta);
        } catch (TelleviaException e) {
            if ((mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "rRetornarInformacao_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                this.log(16, "rRetornarInformacao_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }
        this.log(16, "rRetornarInformacao_NFCe(" + iRetorno + ", Retorno: " + br.com.tellevia.framework.mobile.gne.Utils.fnCharToString(pszResposta) + ")");
        return iRetorno;

    }

    /**
     * A função consulta as notas do intervalo de datas informado e grava o XML
     * de cada nota com o status pedido, em um arquivo nomeado pela chave de acesso.
     *
     * @param pszDataIni   <p>
     *                     String que indica a data inicial.</p>
     * @param pszDataFim   <p>
     *                     String que indica a data final.</p>
     * @param pszStatusNF  <p>String que indica o status das notas a gravar.
     *                     </p>
     * @param pszPath      <p>
     *                     "INTERNO" para gravar no armazenamento interno; outro valor
     *                     para gravar fora dele.</p>
     * @return <p>Retorna 1 se alguma nota foi gravada, -1 se nenhuma, ou um código de erro.</p>
     * @throws TelleviaException <p> Erro com código e mensagem especificada associada à
     *                         exceção.</p>
     */
    public int rRecuperarXML_NFCe(String pszDataIni, String pszDataFim, String pszStatusNF, String pszPath) throws TelleviaException {
        // Queries every note in the date range and writes the XML of each note whose status code
        // equals pszStatusNF to a file named after its access key.
        this.log(1, "rRecuperarXML_NFCe(" + pszDataIni + ", " + pszDataFim + ", " + pszStatusNF + ", " + pszPath + ")");
        //VARIAVEIS
        int iRetorno = -1;

        try {
            if (this.iniciadoNFCe == false) {
                construtorNFCe();
            }
            //XML AUXILIAR
            this.nf.GerarXmlAuxiliar();
            // Room for up to 50000 notes from one query.
            String[] xmlResp = new String[50000];
            String xmlConsulta = this.nf.fnGerarConsulta("DATA", pszDataIni, pszDataFim, "", "", 1).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");
            // Only the complete XML and situation are requested; links, PDF and events are turned
            // off because only the XML is written.
            String xmlParametro = "<ParametrosConsulta><Situacao>S</Situacao><XMLCompleto>S</XMLCompleto><XMLLink>N</XMLLink><PDFBase64>N</PDFBase64><PDFLink>N</PDFLink><Eventos>N</Eventos></ParametrosConsulta>";
            String[] retorno = envioWSDadosXMLAuxiliar(xmlConsulta, xmlParametro, xmlResp, false, true);

            for (int i = 0; i < retorno.length; i++) {
                if (retorno[i] == null) {
                    break;
                }
                // The helper decodes each response into a map; COD, XML and CHAVE are the keys
                // read below.
                HashMap<String, String> retornoUTF = this.nf.xmlBase64ParaUTF(retorno[i]);
                // The status is compared as exact text, so pszStatusNF must match the code exactly
                // as the server returns it.
                if (retornoUTF.get("COD").equals(pszStatusNF)) {
                    boolean armazInt;
                    // Only the exact value "INTERNO" selects internal storage; any other value,
                    // including a path, selects the other location.
                    if (pszPath.equals("INTERNO")) {
                        armazInt = true;
                    } else {
                        armazInt = false;
                    }
                    // A note with the same access key overwrites the file written for it earlier.
                    this.nf.gravarArquivoTXTXml(retornoUTF.get("XML"), retornoUTF.get("CHAVE") + ".xml", armazInt);
                    iRetorno = 1;
                }
            }
        } catch (TelleviaException e) {
            if ((mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "rRecuperarXML_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                this.log(16, "rRecuperarXML_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }
        // -1 here means the query succeeded but no note had the requested status.
        this.log(16, "rRecuperarXML_NFCe(" + iRetorno + ")");
        return iRetorno;
    }

	/*
	 * Exposes NFC-e operations and the private contingency flow used when SEFAZ cannot be reached or
	 * answers codes 108 or 109. The public operations update and send a stored XML, query the web
	 * service and save chosen fields to files, and read data kept for notes issued in contingency.
	 * Every method shares the configuration store, read with Utils.pesquisarValor and written with
	 * RegAlterarValor under keys such as IDE\nNF. They also share the retWS status slots. The public
	 * entry points first make sure nf is built, then call GerarXmlAuxiliar, then do their XML work.
	 * The TRATAEXCECAO setting decides whether a TelleviaException becomes a return code or is rethrown.
	 */
	/*
	 * Holds one NFCe helper and one printer link per instance; the flags below carry contingency state
	 * between calls.
	 */
    /*******************************************************************************************************************
     * Descricao: Atualizat e/ou envia arquivo
     * Parametros:
     *            pszPathArq;               Caminho e o nome do xml para modificar
     *            pszParametrosAlterados;   XML com informacoes de modificacoes
     *            pszEnvio;                 Se o arquivo deve ser enviado
     * Retorno: 1 se der certo ou o erro passado pela TelleviaException
     ******************************************************************************************************************/
    public int eAtualizarEnviarXML_NFCe_Tellevia(String pszPathArq, String pszParametrosAlterados, String pszEnvio) throws TelleviaException {
        // Logs the input at level 1; the outcome is logged at level 16 on every exit path.
        log(1, "eAtualizarEnviarXML_NFCe_Tellevia(" + pszPathArq + ", " + pszParametrosAlterados + ", " + pszEnvio + ")");
        int iRetorno = -1;

        // Any TelleviaException raised inside, including one from construtorNFCe, goes through the
        // TRATAEXCECAO policy below.
        try {
            if (!iniciadoNFCe)
                construtorNFCe();

            // Runs before atualizarXML, so the auxiliary XML exists before the stored file is
            // changed.
            nf.GerarXmlAuxiliar();
            // Applies the changes in pszParametrosAlterados to the file at pszPathArq and returns
            // the resulting XML text.
            String xmlAtualizado = nf.atualizarXML(pszPathArq, pszParametrosAlterados);
            String[] resp = new String[1];

            log(16, "XML atualizado para envio [ " + xmlAtualizado + " ]");

            // Only the exact string "1" sends the note. Any other value only updates the file, and
            // the method then returns -1. pszEnvio must not be null.
            if (pszEnvio.equals("1")) {
                // Strips the UTF-8 declaration and CRLF pairs so the web service receives one bare
                // XML fragment.
                xmlAtualizado = xmlAtualizado.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "").replace("\r\n", "");
                // Sends with an empty parameter string; the single-slot resp array receives the
                // reply, which is not read here.
                envioWSDadosXMLAuxiliar(xmlAtualizado, "", resp, true, true);

                // 1 is set only after the send returns without throwing.
                iRetorno = 1;
            }

            log(16, "eAtualizarEnviarXML_NFCe_Tellevia(" + iRetorno + ")");

        } catch (TelleviaException e) {
            // "FALSE" means the error code is returned as the int result. Any other value logs the
            // message and rethrows the same exception.
            if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "eAtualizarEnviarXML_NFCe_Tellevia(" + e.getCode() + ")");
                return e.getCode();
            } else {
                log(16, "eAtualizarEnviarXML_NFCe_Tellevia(" + e.getMessage() + ")");
                throw e;
            }
        }

        // Stays -1 when the file was updated but not sent.
        return iRetorno;
    }

    /*******************************************************************************************************************
     * Descricao: Retorna informacao selecionada em arquivo
     * Parametros:
     *            pszTipoIntervalo;     Tipo de intervalo
     *            pszInic;              Inicio
     *            pszFim;               Fim
     *            pszSerie;             Serie da nota
     *            pszChaveAcesso;       Chave de acesso
     *            pszInfoConsulta;      Informacao que sera retornada
     *            pszPathArqResposta;   Caminho do arquivo de resposta
     * Retorno: 1 se der certo ou o erro passado pela TelleviaException
     ******************************************************************************************************************/
    public int rRetornarInformacaoArq_NFCe(String pszTipoIntervalo, String pszInic, String pszFim, String pszSerie, String pszChaveAcesso, String pszInfoConsulta, String pszPathArqResposta) throws TelleviaException {
        String pszRetornoCompleto = "";
        String pszCaminhoENomeArquivo[];
        String pszChaveAcessoNFe;

        log(1, "rRetornarInformacaoArq_NFCe(" + pszTipoIntervalo + ", " + pszInic + ", " + pszFim + ", " + pszSerie + ", " + pszChaveAcesso + ", " + pszInfoConsulta + ", " + pszPathArqResposta + ")");
        int iRetorno = -1;

        try {
            if (!iniciadoNFCe)
                construtorNFCe();

            // Accepts only DATA, CHAVE or NUM, case-sensitive. Anything else fails with -99 before
            // any XML is built.
            if (!pszTipoIntervalo.equals("DATA") && !pszTipoIntervalo.equals("CHAVE") && !pszTipoIntervalo.equals("NUM"))
                throw new TelleviaException(-99, "Deve ser informado um tipo de intervalo valido no parametro 'pszTipoIntervalo'.");
            // The response path must have non-blank text, since it supplies both the output
            // directory and the file name.
            if (pszPathArqResposta.trim().isEmpty())
                throw new TelleviaException(-99, "O campo 'pszPathArqResposta' deve ser preenchido");

            nf.GerarXmlAuxiliar();
            // Holds up to 100 replies. The loop below stops at the first null slot, so unused
            // slots are harmless.
            String xmlResp[] = new String[100];
            StringBuilder retorno = new StringBuilder();
            // The last argument 1 is passed through to fnGerarConsulta. The strip removes the
            // declaration only when it is followed by CRLF.
            String xmlConsulta = nf.fnGerarConsulta(pszTipoIntervalo, pszInic, pszFim, pszSerie, pszChaveAcesso, 1).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n","");

            // Asks the service for the status, the full XML, the XML link and the events. Both PDF
            // options are turned off.
            String xmlParametro = "<ParametrosConsulta>" +
                    "<Situacao>S</Situacao>" +
                    "<XMLCompleto>S</XMLCompleto>" +
                    "<XMLLink>S</XMLLink>" +
                    "<PDFBase64>N</PDFBase64>" +
                    "<PDFLink>N</PDFLink>" +
                    "<Eventos>S</Eventos>" +
                    "</ParametrosConsulta>";

            // A reply array whose first slot is null counts as a communication failure and is
            // reported as -14.
            String retWebService[] = envioWSDadosXMLAuxiliar(xmlConsulta, xmlParametro, xmlResp, false, true);
            if (retWebService[0] != null) {
                // Splits pszPathArqResposta into directory and file name. If null comes back, both
                // stay empty.
                pszCaminhoENomeArquivo = Utils.fnTratarStringCaminhoNomeArquivo(pszPathArqResposta);
                String pszPathArquivo = "";
                String pszNomeArquivo = "";
                if (pszCaminhoENomeArquivo != null) {
                    pszPathArquivo = pszCaminhoENomeArquivo[0];
                    pszNomeArquivo = pszCaminhoENomeArquivo[1];
                }
                // Each non-null reply adds its extracted data to one shared accumulator, and a ";
                // " is appended after each reply.
                for (String pszRetorno : retWebService) {
                    if (pszRetorno == null)
                        break;

                    String pszIndices[] = null;
                    // A "+" selects several indexes. For example, "3+5" runs fnRetornarInformacao
                    // twice per reply and joins both results with no separator between them.
                    if(pszInfoConsulta.trim().contains("+")){
                        pszIndices = pszInfoConsulta.split("\\+");
                    }
                    if(pszIndices != null){
                        for(String pszIndiceConsulta:pszIndices)
                            pszRetornoCompleto += nf.fnRetornarInformacao(pszRetorno.trim(), pszIndiceConsulta);
                    }
                    else {
                        pszRetornoCompleto += nf.fnRetornarInformacao(pszRetorno.trim(), pszInfoConsulta);

                        // Index "17" takes a different output: the accumulated text is split on
                        // Utils.D_PIPE, and the second part, the access key, names an .xml file.
                        if (pszInfoConsulta.equals("17")) {
                            // Reads from the accumulator, not just from the current reply, so with
                            // several replies the text from earlier replies is still at the front.
                            pszChaveAcessoNFe = pszRetornoCompleto.split(Utils.D_PIPE)[1];
                            iRetorno = Utils.fnGravarLocalArquivo(pszRetornoCompleto.split(Utils.D_PIPE)[0], pszChaveAcessoNFe, ".xml", pszPathArquivo, 1);
                            if (iRetorno != 1) {
                                throw new TelleviaException(iRetorno, "Erro ao tentar gerar arquivo XML ");
                            }
                        }
                    }
                    // Appended on every path, so the text always ends with "; ". Two replies give
                    // "A; B; ".
                    pszRetornoCompleto += "; ";
                }
                // For every index other than exactly "17", including combined ones such as "17+3",
                // the whole accumulated text goes to one .txt file named after pszPathArqResposta.
                if (!pszInfoConsulta.equals("17")) {
                    iRetorno = Utils.fnGravarLocalArquivo(pszRetornoCompleto, pszNomeArquivo, ".txt", pszPathArquivo, 1);
                    if (iRetorno != 1) {
                        throw new TelleviaException(iRetorno, "Erro ao tentar gerar arquivo");
                    }
                }
            } else
                throw new TelleviaException(-14, "Erro de Comunicacao com o WebService");

            log(16, "rRetornarInformacaoArq_NFCe(" + iRetorno + ")");
        } catch (TelleviaException e) {
            if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "rRetornarInformacaoArq_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                log(16, "rRetornarInformacaoArq_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }

        return iRetorno;
    }

    /*******************************************************************************************************************
     * Descricao: Metodo chamado quando nao houve comunicacao com a Sefaz, o tipo de contingencia deve ser analisado
     *            para processar e imprimir a nota fiscal corretamente
     * Parametros:
     *            iTipoContingencia; tipo da contingencia
     *            pszXMLRetorno; retorno com os dados da emissao de contingencia
     * Retorno: 1 se der certo ou o erro passado pela TelleviaException
     ******************************************************************************************************************/
    private int fnIniciarContingencia(int iTipoContingencia, String pszXMLRetorno) throws TelleviaException{
        int iRetorno = -1;
        // Emitters whose UF is SP are refused with -301 before any contingency work starts,
        // whatever the code.
        if (Utils.pesquisarValor("EMIT\\ENDEREMIT\\UF", 1).equals("SP"))
            throw new TelleviaException(-301, "Erro encontrado: Emissao em contingencia bloqueada para o emitente (SP)");

        // -14 means no SEFAZ connection and goes offline. 108 and 109 both go to the online
        // handler with the returned XML. Any other code leaves -1.
        switch (iTipoContingencia) {
            //SEM COMUNICACAO COM A SEFAZ - OFFLINE
            case -14:
                iRetorno = fnTratarContingenciaOffline();
                break;
            //CONTINGENCIA ONLINE
            case 108:
                //tratar o envio da contingencia para imprimir corretamente
                iRetorno = fnTratarContingenciaOnline(iTipoContingencia, pszXMLRetorno);
                break;
            //CONTINGENCIA ONLINE
            case 109:
                //tratar o envio da contingencia para imprimir corretamente
                iRetorno = fnTratarContingenciaOnline(iTipoContingencia, pszXMLRetorno);
                break;
        }

        // Returns whatever the chosen handler returned. Handlers that end in contingency usually
        // throw instead, so most callers see a TelleviaException.
        return iRetorno;
    }

    /*******************************************************************************************************************
     * Descricao: Metodo para processar a emissao em contingencia OffLine
     * Parametros:
     * Retorno: 1 se der certo ou o erro passado pela TelleviaException
     ******************************************************************************************************************/
    private int fnTratarContingenciaOffline() throws TelleviaException {
        log(16, "Iniciando emissao em contingencia Offline");

        //Iniciar as variaveis necessarias
        if (!iniciadoNFCe)
            construtorNFCe();

        int iRetorno;
        String[] pszXmlResp = new String[1];
        StringBuffer strBufferEnvio = new StringBuffer();

        //Gerando contingencia OffLine
        if (getTipoEnvio().equals("CANC")) {
            // A cancellation is written to the fixed file XMl_Cancelamento.xml. That same name is
            // then handed to the cancellation printout.
            nf.contingenciaCanc("XMl_Cancelamento.xml");
            // pszXmlResp was just allocated, so its only slot is still null when it is passed
            // here.
            iRetorno = GerarArquivoFormatadoCanc_NFCe("XMl_Cancelamento.xml", pszXmlResp[0], nomeImpressora_Nfce.toString(), true);
        } else {
            //Gerando tag com informacao para contingencia e retorna XML
            String pszXmlEnvioCtg =  nf.fnIniciarContingencia(true);
            // fnIniciarContingencia(true) marks the stored note as contingency and returns the XML
            // that was produced.
            log(16, "XML gerado em contingencia [ " + pszXmlEnvioCtg + " ]");

            //Atribuindo valor de retorno "109"
            NFCe.retWS[9] = "109";

            //VERIFICAR SE HOUVE INCREMENTO DA NumeracaoAutomatica
            String pszNumeracaoAutomatica = Utils.pesquisarValor("CONFIGURACAO\\SerieContingencia", 1);
            //SOMAR se necessario
            if (pszNumeracaoAutomatica.equals("N") && Utils.pesquisarValor("CONFIGURACAO\\NumeracaoAutomatica", 1).equals("1")) {
                // The number goes up here only when SerieContingencia is "N" and
                // NumeracaoAutomatica is "1". nNF "41" becomes "42".
                log(16, "NumeracaoAutomatica [ 1 ]");
                //pegando numero da proxima nota
                String psznNF = Utils.pesquisarValor("IDE\\nNF", 1);
                // nNF must hold a decimal integer. Otherwise valueOf throws NumberFormatException,
                // which is not a TelleviaException.
                int iNumNFIncremento = Integer.valueOf(psznNF);
                //incrementando
                iNumNFIncremento++;
                //setando novo valor 
                NFCe.RegAlterarValor("IDE\\nNF", String.valueOf(iNumNFIncremento), 1);
                log(16, "Numero da proxima nota [ " + iNumNFIncremento + " ]");
            }

            // When ImpressaoCompleta is "2", no printer check is done before printing.
            if (!Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", 1).equals("2")) {
                String pszTipoConexaoImpressora = comm.getPszTipoComunicacao();
                // Reconnects only Bluetooth printers that are disconnected. A null connection type
                // skips the check.
                if(pszTipoConexaoImpressora != null && pszTipoConexaoImpressora.equals("BLUETOOTH")){
                    if(!comm.isConnected()) {
                        try {
                            iniciarComunicacao();
                        } catch (TelleviaException e) {
                            // The note already exists in contingency, so the status slots say
                            // "-14"/OffLine before the printer failure is raised with code 0.
                            NFCe.retWS[9] = "-14";
                            NFCe.retWS[5] = "Nota emitida em contingencia OffLine";

                            // Raised with code 0, so a caller returning codes gets 0 rather than a
                            // negative error.
                            throw new TelleviaException(0, "Falha na comunicacao com a impressora.");
                        }
                    }
                }
            }
            //Por ser offline o retorno não será enviado, e deve ser impressa a nota gerada
            iRetorno = GerarArquivoFormatadoNF_NFCe("EnvioWS.xml", "OFFLINE", 48, 1, strBufferEnvio, nomeImpressora_Nfce.toString(), "");

            // Replaces the temporary "109" only after printing, so the final status reports
            // offline contingency.
            NFCe.retWS[9] = "-14";
            NFCe.retWS[5] = "Nota emitida em contingencia OffLine";
            // Reset after printing, so the next call starts without the offline flag set.
            contingenciaOffline = false;
        }

        //Conferir logo aqui, se o usuario desejar o aviso quando acabar a contingencia
        String pszAvisoContingencia = Utils.pesquisarValor("CONFIGURACAO\\AvisoContingencia", 1);
        // When AvisoContingencia is "1", the method never returns normally. A successful 1 becomes
        // 2 and is thrown, and any other result is thrown unchanged.
        if (pszAvisoContingencia.equals("1")) {
            if (iRetorno == 1)
                iRetorno = 2;

            // The thrown code carries the print result, so callers with TRATAEXCECAO "FALSE" get 2
            // instead of 1.
            throw new TelleviaException(iRetorno, "Encerramento realizado em contingencia Offline");
        }

        return iRetorno;
    }

    /*******************************************************************************************************************
     * Descricao: Metodo auxiliar para iniciar o processo na rotina do erro 108
     * Parametros:
     *            xml; String que contem o XML para imprimir a nota
     * Retorno: 1 se der certo ou uma TelleviaException com o erro
     ******************************************************************************************************************/
    private int fnPrepararRotina108(String xml[]) throws TelleviaException {
        int iRetorno;

        try {
            //desativar uma nota ou ja envia contingencia
            String pszTagReenviarCont = Utils.pesquisarValor("NFCE\\NaoReenvioCont", 1);
            //pegando numero da proxima nota
            String psznNF = Utils.pesquisarValor("IDE\\nNF", 1);

            // Read before NaoReenvioCont is checked; a non-numeric nNF throws
            // NumberFormatException here.
            int inNFIncrementado = Integer.valueOf(psznNF);
            //verificar se numerao é automatica para se feito incrementar.
            if (Utils.pesquisarValor("CONFIGURACAO\\NumeracaoAutomatica", 1).equals("1")) {
                // The increment happens before either branch. The discard branch below therefore
                // reads the number that was just incremented.
                inNFIncrementado++;
                //setando novo valor
                NFCe.RegAlterarValor("IDE\\nNF", String.valueOf(inNFIncrementado), 1);
            }
            //prosseguir normalmente
            if (pszTagReenviarCont.equals("0")) {
                // "0" sends the note into contingency as code 108 with the first element of xml;
                // other NaoReenvioCont values discard the note.
                iRetorno = fnIniciarContingencia(108, xml[0]);
            } else {
                //Descartar a nota
                String psznNFAtual = Utils.pesquisarValor("IDE\\nNF", 1);
                // Reads the series so the current nNF can be discarded with reason code "CI".
                String pszSerieNF =  Utils.pesquisarValor("IDE\\Serie", 1);
                // With automatic numbering, nNF 10 becomes 11 above, and note 11 is the one
                // discarded here.
                iRetorno = tDescartarNota_NFCe(psznNFAtual, pszSerieNF, "CI");
            }
        } catch (TelleviaException e) {
            // Rethrows unchanged; errors keep their own code and message.
            throw e;
        }

        return iRetorno;
    }

    /*******************************************************************************************************************
     * Descricao: Metodo para processar a emissao em contingencia Online
     * Parametros:
     *            codigo; codigo do erro ocorrido
     *            pszXMLRetorno; XML de retorno da emissao da NFC-e
     * Retorno: 1 se der certo ou uma TelleviaException com o erro
     ******************************************************************************************************************/
    private int fnTratarContingenciaOnline(int codigo, String pszXMLRetorno) throws TelleviaException {
        log(16, "Iniciando emissao em contingencia Online");

        try {
            int iRetorno = -1;
            //Iniciar as variaveis necessarias
            if (!iniciadoNFCe)
                construtorNFCe();

            //CONECTAR DISPOSITIVO SE NECESSARIO
            String pszImpressaoCompleta = Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", 1);
            // The printer is not checked when ImpressaoCompleta is "2".
            if (!pszImpressaoCompleta.equals("2")) {
                // The connection type is compared without a null check here, so comm must report
                // one.
                if (comm.getPszTipoComunicacao().equals("BLUETOOTH")) {
                    if(!comm.isConnected()) {
                        try {
                            iRetorno = iniciarComunicacao();
                        } catch (TelleviaException e) {
                            // These status slots belong to Utils, while the offline handler writes
                            // the ones on NFCe.
                            Utils.retWS[9] = "-14";
                            Utils.retWS[5] = "Nota emitida em contingencia OffLine";
                            throw new TelleviaException(0, "Falha na comunicacao com a impressora.");
                        }
                    }
                }
            }

            // Runs before nNF, Serie and CNPJ are read, so those reads see the memorised note.
            memorizarInformacoesEnvioNfce();

            String[] pszXmlResp = new String[1];
            StringBuffer bufferenvio = new StringBuffer();
            String pszXmlEnvioCtg = pszXMLRetorno;

            //Dados da nota para descarte ou contingencia
            String pszNNF = Utils.pesquisarValor("IDE\\nNF", 1);
            // These values are taken before any increment below, so they describe the note that
            // failed.
            String pszSerie = Utils.pesquisarValor("IDE\\Serie", 1);
            String pszCNPJ = Utils.pesquisarValor("EMIT\\CNPJ", 1);

            String strNaoReenvioCont = Utils.pesquisarValor("NFCE\\NaoReenvioCont", 1);
            String strTpEmis = Utils.pesquisarValor("IDE\\tpEmis", 1);

            // Cancellations only record the offline cancel; the result is not kept, and nNF is not
            // advanced afterwards.
            if (getTipoEnvio().equals("CANC")) {
                iniciarContingenciaOnlineCanc(codigo, pszXmlEnvioCtg);

            } else {
                // NaoReenvioCont "1" keeps the note locally instead of sending a replacement. A
                // tpEmis already set to "9" only sets the contingency flag again.
                if(strNaoReenvioCont.equals("1")){
                    // tpEmis "9" means an earlier call already wrote the discard record and
                    // switched to contingency emission.
                    if(strTpEmis.equals("9")) {
                        nf.fnIniciarContingencia(true);//habilita flag de contingencia
                        log(16, "Gravando arquivo em contingencia");
                    } else {
                        log(16, "NaoReenvioCont [ 1 ]");

                        // The discard record for the current number and series is built first and
                        // then stored encrypted with the emitter CNPJ.
                        String strDescarte = nf.fnGerarDescarte(pszNNF, pszSerie);
                        // The file name joins nNF and series with no separator. Note 15 of series
                        // 1 becomes DescarteNum151.tmp.
                        nf.fnCriptografarContOff(strDescarte, "DescarteNum" + pszNNF + pszSerie + ".tmp", pszCNPJ);
                        log(16, "Gerando descarte temporario para nota " + pszNNF + " da serie " + pszSerie);
                        //TPEMIS = '9'
                        Utils.RegAlterarValor("IDE\\tpEmis", "9", 1);
                        // 7 skips the printout and is later thrown as "Encerramento com descarte
                        // gerado".
                        iRetorno = 7;
                    }
                } else {
                    // Only 108 has work here. For 109 the existing XML is printed without sending
                    // anything.
                    switch (codigo) {
                        case 108:
                            // Set before the send, so it stays true even if the send throws.
                            contingenciaOnline = true;

                            //Incrementando numero da nota
                            int iNFF = Integer.valueOf(pszNNF) + 1;
                            //setando novo valor
                            Utils.RegAlterarValor("IDE\\nNF", "" + iNFF, 1);

                            // Built after nNF has been advanced, so the replacement XML carries
                            // the next number.
                            String pszXmlEnvioCtg1;

                            //Gerando novo xml com a proxima nota
                            pszXmlEnvioCtg1 = nf.fnIniciarContingencia(false);
                            //SOMENTE QUANDO NECESSÁRIO SUBSTITUIR O DOCUMENTO
                            if (Utils.pesquisarValor("CONFIGURACAO\\CancInutilizaAutomatico", 1).equals("0")) {
                                //Enviando
                                envioWSDadosXMLAuxiliar(pszXmlEnvioCtg1, "", pszXmlResp, true, true);
                            } else {
                                //Enviando
                                String pszParametro = "<SubstituirDocumento><nNF>" + pszNNF + "</nNF><serie>" + pszSerie + "</serie></SubstituirDocumento>";
                                // CancInutilizaAutomatico other than "0" asks the service to
                                // replace the original note, identified by the nNF and series read
                                // earlier.
                                envioWSDadosXMLAuxiliar(pszXmlEnvioCtg1, pszParametro, pszXmlResp, true, true);
                            }

                            // With automatic numbering, the block further down raises nNF once
                            // more. A start of 20 becomes 21 for the replacement and then 22.
                            break;
                    }
                }
            }

            //VER SE O USUARIO DESEJA IMPRIMIR A NOTA SOLICITADA
            if (iRetorno != 7) {
                // Prints from EnvioWS.xml in OFFLINE mode; the return value of the printout
                // becomes the method result.
                iRetorno = GerarArquivoFormatadoNF_NFCe("EnvioWS.xml", "OFFLINE", 48, 1, bufferenvio, nomeImpressora_Nfce.toString(), "");
            }
            //SOMENTE LEMBRETE DE ABERTURA DE CONTIGENCIA
            String pszAvisoContingencia = Utils.pesquisarValor("CONFIGURACAO\\AvisoContingencia", 1);
            // AvisoContingencia "1" turns a successful 1 into 3; other results pass through
            // unchanged.
            if (pszAvisoContingencia.equals("1")) {
                if (iRetorno == 1)
                    iRetorno = 3;
            }

            //VERIFICANDO NUMERACAOAUTOMATICA
            String pszNumeracaoAutomatica = Utils.pesquisarValor("CONFIGURACAO\\NumeracaoAutomatica", 1);
            // Also runs after the discard path, so the note that got a discard record is followed
            // by a fresh number.
            if (pszNumeracaoAutomatica.equals("1") && !getTipoEnvio().equals("CANC")) {
                log(16, "Numeracao Automatica [ 1 ]");

                //pegando numero da proxima nota
                String pszNNF1 = Utils.pesquisarValor("IDE\\nNF", 1);
                // Reads nNF again, so it adds to any increment made on the 108 path.
                int iNFF = Integer.valueOf(pszNNF1).intValue() + 1;
                //setando novo valor 
                Utils.RegAlterarValor("IDE\\nNF", "" + iNFF, 1);
                log(16, "Numero da proxima nota [ " + iNFF + " ]");
            }

            //VALIDANDO RETORNO FINAL
            setTipoEnvio(null);
            // Success ends by throwing 1 or 3. Only other codes, such as printer errors, are
            // returned normally.
            if (iRetorno == 1 || iRetorno == 3){
                throw new TelleviaException(iRetorno, "Encerramento realizado em contingencia Online");
            } else if(iRetorno == 7){
                throw new TelleviaException(iRetorno, "Encerramento com descarte gerado");
            }

            return iRetorno;
        } catch (TelleviaException e) {
            // Rethrows as is, so the caller's TRATAEXCECAO policy applies to the original code.
            throw e;
        }
    }

    /*******************************************************************************************************************
     * Descricao: Gerando XML de cancelamento e tratando ele de acordo com o envio na contigencia
     * Parametros:
     *            codigo; codigo do erro
     *            xml; string com o XML de envio para contingencia
     * Retorno: retorno do cancelamento OffLine da nota
     ******************************************************************************************************************/
    private int iniciarContingenciaOnlineCanc(int codigo, String xml) {
        int iRetorno;
        String pszNNF;
        String pszNSerie;
        String pszChAcesso;

        //Recuperando os dados da Nota Fiscal a ser cancelada
        pszNNF = Utils.fnRetornarValorTagXML(xml, "NtfNumero");
        // Number, series and key come from the NtfNumero, NtfSerie and ChaAcesso tags of the given
        // XML.
        pszNSerie = Utils.fnRetornarValorTagXML(xml, "NtfSerie");
        pszChAcesso = Utils.fnRetornarValorTagXML(xml, "ChaAcesso");

        //Chamando metodo para cancelar a nota no OffLine primeiro
        iRetorno = tCFCancelarOffLine_NFCe(pszNNF, pszNSerie, pszChAcesso, "Cancelamento de NFCe");

        // Returns the offline cancel result directly; codigo does not affect it.
        return iRetorno;
    }

    /*******************************************************************************************************************
     * Descricao: Retorna informacao selecionada em arquivo da contigencia
     * Parametros:
     *            pszChaveAcesso;           Chave de Acesso
     *            pszNumNota;               Numero da nota
     *            pszSerie;                 Serie da nota
     *            pszInfoConsulta;          Informacao se sera retornada
     *            pszResposta;              String com a informacao
     * Retorno: 1 se der certo ou o erro passado pela TelleviaException
     ******************************************************************************************************************/
    public int rRetornarInformacaoContingencia_NFCe(String pszChaveAcesso, String pszNumNota, String pszSerie, String pszInfoConsulta, char[] pszResposta) throws TelleviaException {
        log(1, "rRetornarInformacaoContingencia_NFCe(" + pszChaveAcesso + ", " + pszNumNota + ", " + pszSerie + ", " + pszInfoConsulta + ", " + ")");

        int iRetorno = -1;

        try {
            if (!iniciadoNFCe)
                construtorNFCe();

            nf.GerarXmlAuxiliar();

            // The note is identified either by access key or by number together with series. A
            // number without a series fails with -99.
            if (pszChaveAcesso.trim().isEmpty() && (pszNumNota.trim().isEmpty() || pszSerie.trim().isEmpty())) {
                throw new TelleviaException(-99, "Deve ser informado a chave de acesso ou o numero e a serie para obter a informacao de alguma nota.");
            }

            // An empty index is rejected because consultaInfoRetorno needs it to pick the field.
            if (pszInfoConsulta.trim().isEmpty()) {
                throw new TelleviaException(-99, "Deve ser informado o indice para informacao");
            }

            // Searches the stored contingency data by the given identifiers. The result 1 depends
            // on a non-null answer.
            String xmlConsulta = nf.fnConsultarContingencia(pszNumNota, pszSerie, pszChaveAcesso);
            // When null comes back, pszResposta is left as it was and the result stays -1 without
            // an exception.
            if (xmlConsulta != null) {
                char ret[] = nf.consultaInfoRetorno(xmlConsulta, pszInfoConsulta, true);
                // Copies the chars found into the caller's buffer, which is how the value reaches
                // the caller.
                Utils.fnCharToChar(ret, pszResposta);
                iRetorno = 1;
            }

            log(16, "rRetornarInformacaoContingencia_NFCe(" + iRetorno + ", Retorno: " + Utils.fnCharToString(pszResposta) + ")");
        }
        catch (TelleviaException e) {
            if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "rRetornarInformacaoContingencia_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                log(16, "rRetornarInformacaoContingencia_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }
        return iRetorno;
    }

	/*
	 * Sends NFC-e documents to the web service and closes the current coupon. It covers offline
	 * contingency documents and their cancellations, sent in batches or one at a time, plus
	 * caller-supplied XML, pending-file counts and promotional messages. Every public method follows
	 * the same path: it calls construtorNFCe when iniciadoNFCe is false, runs nf.GerarXmlAuxiliar,
	 * works through nf, Utils and envioWSDadosXMLAuxiliar, and logs entry at level 1 and exit at level
	 * 16. The contingency senders set nf.bEnvioContingenciaOffline and the send type "CTG" before
	 * sending, and restore both on the normal path. Errors travel as TelleviaException, and the
	 * TRATAEXCECAO setting decides whether they are rethrown or returned as a code.
	 */
	/*
	 * Classe principal do Framework Mobile.
	 *
	 * @see PrinterManager
	 **/
    /**
     * Realiza o envio dos arquivos de contingência criados no off-line para o WebService.
     * @param iQtdDocsContingencia Quantidade de documentos a enviar; 0 envia todos
     * @return 1
     * @throws TelleviaException
     *
     */
    public int tEnviarContingenciaOffline_NFCe(int iQtdDocsContingencia) {
        // Entry is logged at level 1 with the requested count, and every exit below logs at level
        // 16.
        log(1,"tEnviarContingenciaOffline_NFCe("+iQtdDocsContingencia+")");
        String pszNomeCTGPARAM;
        String pszParametro;
        String pszEnvioXML;
        String pszEmitCNPJ;
        int iRetorno = -1;
        StringBuffer pszRetornoErroNF;
        int iContadorNotasNaoEnviadas;
        int tipoAmb;
        try
        {
            if(!iniciadoNFCe){ construtorNFCe(); }

            // The flag and the "CTG" send type stay set for the whole batch; they are reset after
            // the loop only on the normal path, and the catch block does not repeat the reset.
            nf.bEnvioContingenciaOffline = true;
            setTipoEnvio("CTG");
            nf.GerarXmlAuxiliar();
            // procuraDescripto returns two parallel arrays: index 0 holds the decoded file
            // contents and index 1 the matching file names, so position i in both describes the
            // same document.
            ArrayList<String[]>resp = nf.procuraDescripto(iQtdDocsContingencia, ".ctg");
            if(iQtdDocsContingencia == 0)
            {
                // A count of 0 means send everything found; with three .ctg files the count
                // becomes 3 and the loop runs three times.
                iQtdDocsContingencia = resp.get(0).length;
            }
            // Code 0 marks that there was nothing to send, either because the search came back
            // empty or because the count is still zero.
            if(iQtdDocsContingencia==0 || resp.get(0).length==0)
            {
                throw new TelleviaException(0, "Nao existem arquivo a serem enviados");
            }
            String[]pszArquivosLidos = resp.get(0);
            String[] pszNomesArquivos = resp.get(1);
            iContadorNotasNaoEnviadas = 0;
            pszRetornoErroNF = new StringBuffer();

            for (int i = 0; i < iQtdDocsContingencia; i++)
            {
                String[]pszNomeXML = new String[1];
                pszNomeXML[0] = pszNomesArquivos[i];
                String[]pszRetornoWS = new String[1];
                // Each document may have a companion file with the same name and the .ctgParam
                // extension, so nota.ctg pairs with nota.ctgParam.
                pszNomeCTGPARAM = pszNomeXML[0].replace(".ctg",".ctgParam");
                byte[] bParametroCriptografado =  Utils.lerArquivoBytes(pszNomeCTGPARAM);
                pszParametro = "";
                // If lerArquivoBytes yields null, the document is sent with an empty parameter
                // string; otherwise the bytes are decrypted with the EMIT\CNPJ setting as the key
                // and then trimmed.
                if(bParametroCriptografado != null)
                {
                    pszEmitCNPJ = Utils.pesquisarValor("EMIT\\CNPJ", 1);
                    pszParametro = NFCe.fnDescriptografarContOff(bParametroCriptografado, pszEmitCNPJ);
                    pszParametro = pszParametro.trim();
                }
                pszEnvioXML = pszArquivosLidos[i].trim();
                // The answer lands in pszRetornoWS[0]; the returned array is ignored here because
                // fnVerificarRetornoContingencia judges the result below.
                envioWSDadosXMLAuxiliar(pszEnvioXML, pszParametro, pszRetornoWS, true, false);
                // Files whose name contains "Descarte" are still sent, but they are then deleted
                // locally and counted as success without any look at the answer.
                if(pszNomeXML[0].contains("Descarte"))
                {
                    NFCe.fnApagarLocalArquivo(pszNomeXML[0]);
                    iRetorno = 1;
                }
                else
                {
                    tipoAmb = Integer.valueOf(tipoAmbiente_Nfce.toString());
                    // Results 1 and 3 both count as sent. Any other value is logged, increments
                    // the failure counter and lets the loop go on, so one rejected file never
                    // stops the rest of the batch.
                    iRetorno = nf.fnVerificarRetornoContingencia(1, tipoAmb, pszRetornoWS, pszNomeXML, pszRetornoErroNF);
                    if(iRetorno != 1 && iRetorno != 3)
                    {
                        log(16,"### Arquivo com erro = " + pszNomeXML[0] + " ###");
                        iContadorNotasNaoEnviadas++;
                    }
                }
            }

            setTipoEnvio(null);
            nf.bEnvioContingenciaOffline = false;
            // Failures are reported only after every file was tried. The exception carries
            // iRetorno from the last file processed: with two files where the first fails and the
            // second returns 1, the code is 1 and the message reads "1 nota(s)…" followed by the
            // collected error text.
            if(iContadorNotasNaoEnviadas >0)
            {
                log(16,"### Quantidade de arquivos com erro = " + iContadorNotasNaoEnviadas + " ###");
                throw new TelleviaException(iRetorno, iContadorNotasNaoEnviadas + " nota(s) nao enviada(s), recusada(s) pelo WebService\n" + pszRetornoErroNF.toString());
            }
            else
            {
                log(16,"tEnviarContingenciaOffline_NFCe("+iRetorno+")");
                return iRetorno;
            }
        }
        catch (TelleviaException e)
        {
            // Any TRATAEXCECAO value other than FALSE rethrows the exception unchanged. FALSE logs
            // the code and returns it as the method result, so callers must handle both styles
            // depending on configuration.
            if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
            {
                log(16,"tEnviarContingenciaOffline_NFCe("+e.getMessage()+")");
                throw e;
            }
            else
            {
                log(16,"tEnviarContingenciaOffline_NFCe("+e.getCode()+")");
                return e.getCode();
            }
        }

    }

    /**
     * Realiza o envio dos arquivos de contingência unitário criados no off-line para o WebService.
     * @param pszCNPJEmit CNPJ do Emitente
     * @param pszSerie Serie do ECF
     * @param psznNF Numero da nota fiscal
     * @param pszProtocolo Protocolo de envio
     * @param pszChaveAcesso Chave da nota em 44 dígitos
     * @param pszSitCodigo Situação da nota
     * @return 1 Sucesso ou -1 Erro durante o procedimento
     */
    public int tEnvioUnitContingenciaOffLine_NFCe(char[] pszCNPJEmit, char[] pszSerie, char[] psznNF,
    		char[] pszProtocolo,char[] pszChaveAcesso,char[] pszSitCodigo){
        // The output buffers are not logged on entry because they only receive values later.
        log(1,"tEnvioUnitContingenciaOffLine_NFCe( , , , , , , )");
        String pszNomeCTGPARAM;
        String pszParametro;
        String pszEnvioXML;
        String pszEmitCNPJ;
        int iRetorno;
        String[] xmlRetorno;
        try
        {
            if(!iniciadoNFCe){ construtorNFCe(); }

            nf.bEnvioContingenciaOffline = true;
            setTipoEnvio("CTG");
            nf.GerarXmlAuxiliar();
            String[]xmlResp = new String[1];
            // Called without a count, procuraDescripto picks one pending .ctg document and returns
            // its content at index 0 and its file name at index 1.
            String[] retorno = nf.procuraDescripto(".ctg");

            // The companion parameter file is located and decrypted exactly as in the batch
            // sender.
            pszNomeCTGPARAM = retorno[1].replace(".ctg",".ctgParam");
            byte[] bParametroCriptografado =  Utils.lerArquivoBytes(pszNomeCTGPARAM);
            pszParametro = "";
            if(bParametroCriptografado != null)
            {
                pszEmitCNPJ = Utils.pesquisarValor("EMIT\\CNPJ", 1);
                pszParametro = NFCe.fnDescriptografarContOff(bParametroCriptografado, pszEmitCNPJ);
                pszParametro = pszParametro.trim();
            }

            pszEnvioXML = retorno[0].trim();
            // Unlike the batch loop, this method uses the returned array. A null first entry means
            // no answer came back and becomes code -1, after the shared flag and send type are
            // reset.
            xmlRetorno = envioWSDadosXMLAuxiliar(pszEnvioXML, pszParametro, xmlResp, true, false);
            int iTipoAmbiente = Integer.valueOf(tipoAmbiente_Nfce.toString());
            if(xmlRetorno[0]==null)
            {
                setTipoEnvio(null);
                nf.bEnvioContingenciaOffline = false;
                throw new TelleviaException(-1, "Erro encontrado na execução do método");
            }
            else
            {
                // The answer XML is split into the six caller buffers. Only when that returns 1 is
                // the answer checked against the sent document and its file name, and that check's
                // result becomes the return value.
                iRetorno = nf.fnSepararInfoContingenciaUnit(xmlRetorno[0], pszCNPJEmit, pszSerie, psznNF, pszProtocolo, pszChaveAcesso, pszSitCodigo);
                if(iRetorno == 1)
                {
                    iRetorno = nf.fnVerificarRetornoContingencia(retorno[0], xmlRetorno[0], retorno[1], iTipoAmbiente);
                }
            }
            setTipoEnvio(null);
            nf.bEnvioContingenciaOffline = false;
        }
        catch (TelleviaException e)
        {
            // For any code other than 0, the buffers are refilled from the stored document instead
            // of from an answer. The access-key buffer is then overwritten with the file name up
            // to its first dot, so a file "X.ctg" puts "X" there.
            if(e.getCode() != 0)
            {
                String[] pszRetorno = nf.procuraDescripto(".ctg");
                nf.fnSepararInfoContingenciaUnit(pszRetorno[0], pszCNPJEmit, pszSerie, psznNF, pszProtocolo, pszChaveAcesso, pszSitCodigo);
                Utils.fnStringToChar(pszRetorno[1].split("\\.")[0], pszChaveAcesso);
            }
            // Code -52 is reported as -1. When rethrowing, a new exception with code -1 and the
            // same message replaces it, so callers never see -52 from this method.
            if(e.getCode() == -52)
            {
                iRetorno = -1;
            }
            else
            {
                iRetorno = e.getCode();
            }
            if(mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
            {
                log(16,"tEnvioUnitContingenciaOffLine_NFCe("+iRetorno+")");
                return iRetorno;
            }
            else
            {
                log(16,"tEnvioUnitContingenciaOffLine_NFCe("+e.getMessage()+")");
                if(e.getCode() == -52)
                {
                	throw new TelleviaException(iRetorno,e.getMessage() );
                }
                throw e;
            }
        }
        // On the normal path the exit log shows the result followed by all six buffers as text.
        log(16,"tEnvioUnitContingenciaOffLine_NFCe("+iRetorno+", "+Utils.fnCharToString(pszCNPJEmit)+", "+Utils.fnCharToString(pszSerie)+", "+Utils.fnCharToString(psznNF)+", "+
                                                  Utils.fnCharToString(pszProtocolo)+", "+Utils.fnCharToString(pszChaveAcesso)+", "+Utils.fnCharToString(pszSitCodigo)+")");
        return iRetorno;
    }

    /**
     * Realiza o envio dos arquivos de cancelamento de contingência unitário criados no off-line para o WebService.
     * @param pszCNPJEmit CNPJ do Emitente
     * @param pszSerie Serie do ECF
     * @param psznNF Numero da nota fiscal
     * @param pszProtocolo Protocolo de envio
     * @param pszChaveAcesso Chave da nota em 44 dígitos
     * @param pszSitCodigo Situação da nota
     * @return 1 Sucesso ou -1 Erro durante o procedimento
     */
    public int tEnvioUnitContingenciaCancOffLine_NFCe(char[] pszCNPJEmit, char[] pszSerie, char[] psznNF,
                                                      char[] pszProtocolo,char[] pszChaveAcesso,char[] pszSitCodigo){
        // Same flow as the unit contingency send, but applied to cancellation files.
        log(1,"tEnvioUnitContingenciaCancOffLine_NFCe( , , , , , , )");
        int iRetorno;
        String[] xmlRetorno;
        try
        {
            if(!iniciadoNFCe){ construtorNFCe(); }

            nf.bEnvioContingenciaOffline = true;
            setTipoEnvio("CTG");
            nf.GerarXmlAuxiliar();
            // Pending cancellations use the .ctgCanc extension and have no companion parameter
            // file, so they are sent with an empty parameter string.
            String []retorno = nf.procuraDescripto(".ctgCanc");
            String[]xmlResp = new String[1];

            xmlRetorno = envioWSDadosXMLAuxiliar(retorno[0].trim(), "", xmlResp, true, false);

            int tipoAmb = Integer.valueOf(tipoAmbiente_Nfce.toString());
            if(xmlRetorno[0]==null){
                setTipoEnvio(null);
                nf.bEnvioContingenciaOffline = false;
                throw new TelleviaException(-1, "Erro encontrado na execução do método");
            }else{
                // The answer is split into the caller buffers, then checked against the stored
                // cancellation document and its file name.
                iRetorno = nf.fnSepararInfoContingenciaUnit(xmlRetorno[0], pszCNPJEmit, pszSerie, psznNF, pszProtocolo, pszChaveAcesso, pszSitCodigo);
                if(iRetorno == 1){
                    iRetorno = nf.fnVerificarRetornoContingencia(retorno[0], xmlRetorno[0], retorno[1], tipoAmb);
                }
            }
            setTipoEnvio(null);
            nf.bEnvioContingenciaOffline = false;
        }
        catch (TelleviaException e)
        {
            // Error handling mirrors the unit contingency send: outputs are refilled from the
            // pending .ctgCanc file, and -52 is reported as -1.
            if(e.getCode() != 0)
            {
                String[] pszRetorno = nf.procuraDescripto(".ctgCanc");
                nf.fnSepararInfoContingenciaUnit(pszRetorno[0], pszCNPJEmit, pszSerie, psznNF, pszProtocolo, pszChaveAcesso, pszSitCodigo);
                Utils.fnStringToChar(pszRetorno[1].split("\\.")[0], pszChaveAcesso);
            }
            if(e.getCode() == -52)
            {
                iRetorno = -1;
            }
            else
            {
                iRetorno = e.getCode();
            }
            if(mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
            {
                log(16,"tEnvioUnitContingenciaCancOffLine_NFCe("+iRetorno+")");
                return iRetorno;
            }
            else
            {
                log(16,"tEnvioUnitContingenciaCancOffLine_NFCe("+e.getMessage()+")");
                if(e.getCode() == -52)
                {
                        throw new TelleviaException(iRetorno,e.getMessage() );
                }
                throw e;
            }
        }
        log(16,"tEnvioUnitContingenciaCancOffLine_NFCe("+iRetorno+","+Utils.fnCharToString(pszCNPJEmit)+", "+Utils.fnCharToString(pszSerie)+", "+Utils.fnCharToString(psznNF)+", "+
                                                  Utils.fnCharToString(pszProtocolo)+", "+Utils.fnCharToString(pszChaveAcesso)+", "+Utils.fnCharToString(pszSitCodigo)+")");
        return iRetorno;
    }

    /**
     * Realiza o envio dos arquivos de cancelamento de contingência criados no off-line para o WebService.
     * @param iQtdDocsContingencia Quantidade de documentos a enviar; 0 envia todos
     * @return 1
     * @throws TelleviaException
     *
     */
    public int tEnviarContingenciaCancOffline_NFCe(int iQtdDocsContingencia){
        // Batch counterpart for cancellations, with the same meaning of a zero count.
        log(1,"tEnviarContingenciaCancOffline_NFCe("+iQtdDocsContingencia+")");
        String pszEnvioXML;
        int iRetorno = -1;
        int i;
        StringBuffer pszRetornoErroNF;
        int iContadorNotasNaoEnviadas;
        String pszDataHoraXML ;
        String pszDataHoraAtual;
        int tipoAmb;

        try
        {
            if(!iniciadoNFCe){ construtorNFCe(); }

            nf.bEnvioContingenciaOffline = true;
            setTipoEnvio("CTG");
            nf.GerarXmlAuxiliar();
            // The result has the same two parallel arrays of contents and file names as the .ctg
            // batch, searched by the .ctgCanc extension instead.
            ArrayList<String[]>resp = nf.procuraDescripto(iQtdDocsContingencia, ".ctgCanc");
            if(iQtdDocsContingencia==0){
                iQtdDocsContingencia = resp.get(0).length;
            }
            if(iQtdDocsContingencia==0 || resp.get(0).length==0){
                throw new TelleviaException(0, "Nao existem arquivo a serem enviados");
            }

            String[]pszArquivosLidos = resp.get(0);
            String[] pszNomesArquivos = resp.get(1);
            iContadorNotasNaoEnviadas = 0;
            pszRetornoErroNF = new StringBuffer();

            for (i = 0; i < iQtdDocsContingencia; i++)
            {
                String[]pszNomeXML = new String[1];
                pszNomeXML[0] = pszNomesArquivos[i];
                String[]pszRetornoWS = new String[1];

                pszEnvioXML = pszArquivosLidos[i];

                // Atualiza DataHora do xml
                pszDataHoraXML = Utils.fnRetornarValorTagXML(pszEnvioXML, "EveDh");
                // The EveDh value found in the stored document is replaced textually with the
                // current time. In SimpleDateFormat the Z letters write the offset without a
                // colon, such as -0300, however many are repeated. String.replace swaps every
                // occurrence of the old text.
                SimpleDateFormat sdfData = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
                pszDataHoraAtual = sdfData.format(new Date());
                pszEnvioXML = pszEnvioXML.replace(pszDataHoraXML, pszDataHoraAtual).trim();

                // The answer is checked below through pszRetornoWS rather than through the
                // returned array.
                envioWSDadosXMLAuxiliar(pszEnvioXML, "", pszRetornoWS, true, false);

                tipoAmb = Integer.valueOf(tipoAmbiente_Nfce.toString());
                iRetorno = nf.fnVerificarRetornoContingencia(1, tipoAmb, pszRetornoWS, pszNomeXML, pszRetornoErroNF);
                // Only 1 counts as success here, whereas the .ctg batch also accepts 3.
                if(iRetorno != 1)
                {
                    log(16,"### Arquivo com erro = " + pszNomeXML[0] + " ###");
                    iContadorNotasNaoEnviadas++;
                }
            }
            setTipoEnvio(null);
            nf.bEnvioContingenciaOffline = false;
            // A failed file is reported only after the whole batch, with the last file's result as
            // the exception code; on success the method returns that same last result.
            if(iContadorNotasNaoEnviadas >0)
            {
                log(16,"### Quantidade de arquivos com erro = " + iContadorNotasNaoEnviadas + " ###");
                throw new TelleviaException(iRetorno, iContadorNotasNaoEnviadas + " nota(s) nao enviada(s), recusada(s) pelo WebService\n" + pszRetornoErroNF);
            }
            else
            {
                log(16,"tEnviarContingenciaCancOffline_NFCe("+iRetorno+")");
            }
            return iRetorno;
        }
        catch (TelleviaException e)
        {
            // Same TRATAEXCECAO handling as the other senders.
            if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
            {
                log(16,"tEnviarContingenciaCancOffline_NFCe("+e.getMessage()+")");
                throw e;
            }
            else
            {
                log(16,"tEnviarContingenciaCancOffline_NFCe("+e.getCode()+")");
                return e.getCode();
            }
        }
    }

    /**
     * Envia ao WebService o XML informado em pszDocumentos,
     * que pode conter o caminho ou o conteúdo do XML.
     *
     * @param pszDocumentos - PathXML_Envio
     * @param pszParametros - PathParam
     * @param iQtdeDoc QtdeDoEnvio
     * @param iTipoRetorno TipoRetorno: 1 devolve em pszRetorno, 2 grava em documentosRetorno.xml
     * @param pszRetorno Retorno
     * @return Retorna 1 indicando sucesso do retorno
     * se não um codigo de erro de acordo com a tabela de erros.
     */
    public int tEnviar_NFCe(String pszDocumentos, String pszParametros, int iQtdeDoc, int iTipoRetorno, char[] pszRetorno)
    {
        // Entry is logged with the document and parameters as received, whether they are paths or
        // XML text.
        log(1,"tEnviar_NFCe("+pszDocumentos+", "+pszParametros+", "+iQtdeDoc+", "+ iTipoRetorno+", )");
        String pszEnvioXML;
        String pszParametrosXML;
        String[]xmlResp = new String[1];
        int iRetorno;
        char[] charRetorno;
        try
        {
            if(!iniciadoNFCe){ construtorNFCe(); }

            nf.GerarXmlAuxiliar();

            //verifica se trata de string xml ou caminho
            if(pszDocumentos.contains("><"))
            {
                // A value containing "><" is taken as XML content and wins even if it also
                // contains "/". A value with "/" but no "><" is read as a path through
                // fnVerificarPathArquivoXML. Anything else, including an empty string, is rejected
                // with -99 before any send.
                pszEnvioXML = pszDocumentos;
            }
            else if(pszDocumentos.contains("/"))
            {
                pszEnvioXML = NFCe.fnVerificarPathArquivoXML(pszDocumentos, 1);
            }
            else
            {
                throw new TelleviaException(-99, "pszDocumentos esta vazia, nao foi possivel realizar o envio");
            }
            if(pszParametros.contains("><"))
            {
                // Parameters use the same test, but a value matching neither form becomes an empty
                // string instead of an error.
                pszParametrosXML = pszParametros;
            }
            else if(pszParametros.contains("/"))
            {
                pszParametrosXML = NFCe.fnVerificarPathArquivoXML(pszParametros, 1);
            }
            else
            {
                pszParametrosXML = "";
            }
            // This call passes the two flags in the opposite order from the contingency senders
            // (false, true); the answer arrives in xmlResp[0].
            envioWSDadosXMLAuxiliar(pszEnvioXML, pszParametrosXML, xmlResp, false, true);
            // iTipoRetorno is checked only after the send, so a value other than 1 or 2 still
            // sends the document and then fails with -99.
            if(iTipoRetorno == 1)
            {
                // Mode 1 copies the trimmed answer into the caller's buffer through
                // Utils.fnCharToChar.
                charRetorno = xmlResp[0].trim().toCharArray();
                Utils.fnCharToChar(charRetorno, pszRetorno);
                iRetorno = 1;
            }
            else if(iTipoRetorno == 2)
            {
                // Mode 2 writes the trimmed answer to documentosRetorno.xml through
                // gravarArquivoTXTXml and leaves pszRetorno untouched.
                nf.gravarArquivoTXTXml(xmlResp[0].trim(), "documentosRetorno.xml", true);
                iRetorno = 1;
            }
            else
            {
                throw new TelleviaException(-99, "iTipoRetorno com valor errado, apenas 1 ou 2");
            }
        }
        catch (TelleviaException e)
        {
            // Same TRATAEXCECAO handling: any value other than FALSE rethrows, FALSE returns the
            // code.
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
            {
                log(16,"tEnviar_NFCe("+e.getMessage()+")");
                throw e;
            } else
            {
                log(16,"tEnviar_NFCe("+e.getCode()+")");
                return e.getCode();
            }
        }
        // The exit log prints pszRetorno even in mode 2, where nothing was copied into it.
        log(16, "tEnviar_NFCe("+ iRetorno + ", Retorno: " + Utils.fnCharToString(pszRetorno) + ")");
        return iRetorno;
    }

    /**
     * Retorna o número de documentos de contingência encontrados.
     * @return QtdDocsContingencia
     * @throws TelleviaException
     *
     */
    public int rNumDocsContingencia_NFCe()
    {
        log(1, "rNumDocsContingencia_NFCe()");
        int qtdArquivos;
        try
        {
            if(!iniciadoNFCe){ construtorNFCe(); }

            nf.GerarXmlAuxiliar();
            ArrayList<byte[]> xmlLidos = new ArrayList<byte[]>();

            // The count is the number of .ctg files read into memory by lerArquivosMesmaExt, so no
            // files yields 0.
            NFCe.lerArquivosMesmaExt(".ctg", xmlLidos);
            qtdArquivos = xmlLidos.size();
        } catch (TelleviaException e)
        {
            // With TRATAEXCECAO FALSE this returns -1 rather than the exception's own code, unlike
            // the sending methods.
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
            {
                log(16, "rNumDocsContingencia_NFCe("+e.getMessage()+")");
                throw e;
            } else
            {
                log(16, "rNumDocsContingencia_NFCe(-1)");
                return -1;
            }

        }
        log(16, "rNumDocsContingencia_NFCe("+qtdArquivos+")");
        return qtdArquivos;
    }

    /**
     * Retorna o número de documentos de contingência de cancelamento encontrados.
     * @return QtdDocsContingenciaCanc
     * @throws TelleviaException
     *
     */
    public int rNumDocsContingenciaCanc_NFCe()
    {
        log(1, "rNumDocsContingenciaCanc_NFCe()");
        int qtdArquivos;
        try
        {
            if(!iniciadoNFCe){ construtorNFCe(); }

            nf.GerarXmlAuxiliar();
            ArrayList<byte[]> xmlLidos = new ArrayList<byte[]>();
            // Same counting as rNumDocsContingencia_NFCe, using the .ctgCanc extension.
            NFCe.lerArquivosMesmaExt(".ctgCanc", xmlLidos);
            qtdArquivos = xmlLidos.size();
        }catch (TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
            {
                log(16, "rNumDocsContingenciaCanc_NFCe("+e.getMessage()+")");
                throw e;
            } else
            {
                // Error return is -1 here too; the log label is spelled without the trailing "e".
                log(16, "rNumDocsContingenciaCanc_NFC(-1)");
                return -1;
            }

        }
        log(16, "rNumDocsContingenciaCanc_NFC("+qtdArquivos+")");
        return qtdArquivos;
    }

    /************************** Métodos relacionados à NFC-e **************************/

    /**
     * Define a mensagem do contribuinte e a mensagem promocional da NFC-e.
     *
     * @param pszMsgContribuinte - MensagemContribuinte ex.: "Funcionario: Fulano"
     * @param pszMsgPromocional - MsgPromocional ex.: "Mensagem Promocional"
     * @return retorno da gravação das mensagens ou o código de erro
     * @throws TelleviaException
     *
     */
    public int aCFMsgPromocional_NFCe(String pszMsgContribuinte, String pszMsgPromocional) throws TelleviaException
    {
        log(1, "aCFMsgPromocional_NFCe("+pszMsgContribuinte+", "+pszMsgPromocional+")");
        int iRetorno;
        try
        {
            if(!iniciadoNFCe)
            {
                construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            // fnMensagemPromocional's result is passed through unchanged; both texts go to it in
            // contributor-then-promotional order.
            iRetorno = nf.fnMensagemPromocional(pszMsgContribuinte, pszMsgPromocional);
        } catch (TelleviaException e)
        {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
            {
                log(16, "aCFMsgPromocional_NFCe("+e.getMessage()+")");
                throw e;
            } else
            {
                log(16, "aCFMsgPromocional_NFCe("+e.getCode()+")");
                return e.getCode();
            }
        }
        log(16, "aCFMsgPromocional_NFCe("+iRetorno+")");
        return iRetorno;
    }

    /**
     * Fecha o cupom atual e o envia ao WebService
     *
     * @param pszInfoAdic InfoAdicionais
     * @return Sucesso 1 ou o código de erro
     *
     * @throws TelleviaException
     *
     */
    public int tCFEncerrar_NFCe(String pszInfoAdic) throws TelleviaException
    {
        log(1, "tCFEncerrar_NFCe("+pszInfoAdic+")");
        int iRetorno;
        try
        {
            if (!iniciadoNFCe)
            {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();

            // The coupon is closed and persisted first; a result other than 1 skips all sending
            // below and is returned as is.
            iRetorno = nf.fnEncerrarNFCePersistencia(pszInfoAdic);
            // The "NFCE" send type is set whatever the close returned, even when nothing is sent
            // afterwards.
            setTipoEnvio("NFCE");
            if (iRetorno == 1)
            {
                // The order of the checks matters. NFCE\EmissaoOffLine equal to "1" wins over
                // IDE\tpEmis, so with both set the coupon goes to fnIniciarContingencia with -14.
                // tpEmis "9" alone selects fnGerarXML(2), and anything else selects fnGerarXML(1).
                if (Utils.pesquisarValor("NFCE\\EmissaoOffLine", 1).equals("1"))
                {
                    iRetorno = fnIniciarContingencia(-14, "");
                }else if (Utils.pesquisarValor("IDE\\tpEmis", 1).equals("9"))
                {
                    iRetorno = fnGerarXML(2);
                } else
                {
                    iRetorno = fnGerarXML(1);
                }
            }
        } catch (TelleviaException e)
        {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
            {
                log(16, "tCFEncerrar_NFCe("+e.getMessage()+")");
                throw e;
            } else
            {
                log(16, "tCFEncerrar_NFCe("+e.getCode()+")");
                return e.getCode();
            }
        }
        log(16, "tCFEncerrar_NFCe("+iRetorno+")");
        return iRetorno;
    }

    /**
     * Fecha o cupom atual e o envia ao WebService.
     *
     * @param pszInfoAdic InfoAdicionais
     * @param pszInfoFisco InfoFisco
     * @return Sucesso 1 ou o código de erro
     * @throws TelleviaException
     *
     */
    public int tCFEncerrarConfigMsg_NFCe(String pszInfoAdic, String pszInfoFisco) throws TelleviaException
    {
        log(1, "tCFEncerrarConfigMsg_NFCe("+pszInfoAdic+", "+pszInfoFisco+")");
        int iRetorno;
        try
        {
            if (!iniciadoNFCe)
            {
                construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            // fnEncerrarNFCeConfigMsgPersistencia receives both texts in one array: additional
            // info first, then fiscal info.
            String[] valor = {pszInfoAdic,pszInfoFisco};
            iRetorno = nf.fnEncerrarNFCeConfigMsgPersistencia(valor);
            setTipoEnvio("NFCE");
            if (iRetorno == 1)
            {
                // Same send choice as tCFEncerrar_NFCe: the offline setting first, then tpEmis
                // "9", then normal XML generation.
                if (Utils.pesquisarValor("NFCE\\EmissaoOffLine", 1).equals("1"))
                {
                    iRetorno = fnIniciarContingencia(-14, "");
                } else if (Utils.pesquisarValor("IDE\\tpEmis", 1).equals("9"))
                {
                    iRetorno = fnGerarXML(2);
                } else
                {
                    iRetorno = fnGerarXML(1);
                }
            }
        } catch (TelleviaException e)
        {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
            {
                log(16, "tCFEncerrarConfigMsg_NFCe("+e.getMessage()+")");
                throw e;
            } else
            {
                log(16, "tCFEncerrarConfigMsg_NFCe("+e.getCode()+")");
                return e.getCode();
            }
        }
        log(16, "tCFEncerrarConfigMsg_NFCe("+iRetorno+")");
        return iRetorno;
    }

	/*
	 * Issues, voids, discards, cancels, reprints and queries NFC-e fiscal documents through one front
	 * class. Each public entry point builds the NFC-e engine on first use, regenerates its auxiliary
	 * XML, sends the request XML through envioWSDadosXMLAuxiliar and then prints the result. Settings
	 * read through Utils.pesquisarValor decide the route: HabilitarSAT sends cancels, queries and
	 * reprints to the SAT routines, and printer names switch on accent stripping and QR code bitmaps.
	 * Every method logs on entry with level 1 and on exit with level 16. Every method handles
	 * TelleviaException the same way, and the TRATAEXCECAO entry of mpConstFramework chooses between
	 * returning the error code and rethrowing.
	 */
	/*
	 * Implements the PrinterManager listener, so a PrinterManager can call back into this object while
	 * it prints.
	 */
    /**
     * Voids a range of numbers in one series. The result is the status code mapped from the
     * SitCodigo tag of the web service reply.
     */
    public int tCFInutilizar_NFCe(String psznNFInic, String psznNFFim, String pszNSerie, String pszJustificativa) throws TelleviaException {
        log(1, "tCFInutilizar_NFCe(" + psznNFInic + ", " + psznNFFim + ", " + pszNSerie + ", " + pszJustificativa + ")");
     
        int iRetorno = -1;

        try {
            if (iniciadoNFCe == false) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();
            // The reply is read only from slot 0. The other 99 slots are not read here.
            String pszRespostaXML[] = new String[100];

            // Inicio Inutilizacao
            String pszInutilizacaoXML = nf.fnGerarInutilizacao(psznNFInic, psznNFFim, pszNSerie, pszJustificativa);
            envioWSDadosXMLAuxiliar(pszInutilizacaoXML, "", pszRespostaXML, false, true);

            // Tratar retorno inutilizacao
            String pszSitCodigo = Utils.fnRetornarValorTagXML(pszRespostaXML[0], "SitCodigo");
            // Turns the text situation code from the reply into the integer this method returns.
            iRetorno = NFCe.fnTrataRetornoNFCe(pszSitCodigo);
            log(16, "tCFInutilizar_NFCe(" + iRetorno + ", Inutilizacao nota " + psznNFInic + " a nota " + psznNFFim + " da serie " + pszNSerie + ")");

            return iRetorno;
        } catch (TelleviaException e) {
            // With TRATAEXCECAO set to "FALSE", a failure becomes a plain return code, so callers
            // that check integers never see the exception.
            if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "tCFInutilizar_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                log(16, "tCFInutilizar_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }
    }
    
    /**
     * Chooses between discarding, substitution discarding, cancelling or voiding from pszOpcao.
     * The same TelleviaException handling applies as in the void method.
     */
    public int tDescartarNota_NFCe(String psznNF, String pszSerie, String pszOpcao) {
        log(1, "tDescartarNota_NFCe(" + psznNF + ", " + pszSerie + ", " + pszOpcao + ")");
     
        int iRetorno = -1;
        String pszDescarteXML = "";
        String pszRespostaXML[] = null;

        try {
            if (iniciadoNFCe == false) {
                construtorNFCe();
            }

            // A substitution discard needs option C or CI and a ";"-separated list in both the
            // number and the series. For example, "10;11" with "1;1" takes this branch.
            if ((pszOpcao.contains("C") || pszOpcao.contains("CI")) && (psznNF.contains(";") && pszSerie.contains(";"))) {

                // Tratando descarte de substituicao
                pszDescarteXML = nf.fnGerarDescarteSubstituicao(psznNF, pszSerie);
                envioWSDadosXMLAuxiliar(pszDescarteXML, "", pszRespostaXML, false, false);
                if (pszRespostaXML != null) {
                    iRetorno = 1;
                }
            } else if ((psznNF.contains(";") && !pszSerie.contains(";")) || (!psznNF.contains(";") && pszSerie.contains(";"))) {
                throw new TelleviaException(-99, "Erro encontrado: Parametros para substituicao NNF [" + psznNF + "] e/ou Serie [" + pszSerie + "] invalidos");
            } else {
                                    // Options "CI" and "" both build a plain discard. "C" cancels
                                    // and "I" voids, and any other text ends in -99.
                                    if (pszOpcao.equals("CI")) {
                                        // Inicio descarte
                                        pszDescarteXML = nf.fnGerarDescarte(psznNF, pszSerie);
                                        envioWSDadosXMLAuxiliar(pszDescarteXML, "", pszRespostaXML, false, false);
                                        if (pszRespostaXML != null) {
                                            iRetorno = 1;
                                        }
                                    } else if (pszOpcao.equals("")) {
                                        // Inicio descarte
                                        pszDescarteXML = nf.fnGerarDescarte(psznNF, pszSerie);
                                        envioWSDadosXMLAuxiliar(pszDescarteXML, "", pszRespostaXML, false, false);
                                        if (pszRespostaXML != null) {
                                            iRetorno = 1;
                                        }
                                    } else if (pszOpcao.equals("C")) {
                                        // Inicio cancelamento 
                                        iRetorno = tCFCancelar_NFCe(psznNF, pszSerie, "", "", "Cancelado por entrada em contingencia");
                                    } else if (pszOpcao.equals("I")) {
                                        // Inicio inutilizacao
                                        iRetorno = tCFInutilizar_NFCe(psznNF, psznNF, pszSerie, "Inutilizado por entrada em contingencia");
                                    } else {
                                        throw new TelleviaException(-99, "Erro encontrado: Opcao invalida/nula");
                                    }
            }

            log(16, "tDescartarNota_NFCe(" + iRetorno + ")");
            return iRetorno;

        } catch (TelleviaException e) {
            if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "tDescartarNota_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                log(16, "tDescartarNota_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }
    }
    
    /**
     * Cancels a sale online, stores or prints the cancellation documents, and returns the web
     * service status.
     */
    public int tCFCancelar_NFCe(String psznNF, String pszSerie, String pszChaveAcesso, String pszProtocolo, String pszJustificativa) throws TelleviaException {
        log(1, "tCFCancelar_NFCe(" + psznNF + ", " + pszSerie + ", " + pszChaveAcesso + ", " + pszProtocolo + ", " + pszJustificativa + ")");
     
        int iRetorno = -1;
        StringBuffer buf = new StringBuffer();

        try {
            if (iniciadoNFCe == false) {
                construtorNFCe();
            }

            // With SAT enabled, only the access key is used and the NFC-e path is skipped
            // entirely.
            String pszHabilitarSAT = Utils.pesquisarValor("CONFIGURACAO\\HabilitarSAT", 1);
            if (pszHabilitarSAT.equals("1")) {
                log(16, "HabilitarSAT [ 1 ]");
                iRetorno = cancelarUltimaVenda_SAT(pszChaveAcesso);

                log(16, "tCFCancelar_NFCe(" + iRetorno + ")");
                return iRetorno;
            }

            nf.GerarXmlAuxiliar();

            String pszXmlResp[] = new String[1];

            String pszXmlCanc = nf.fnGerarCancelamento(psznNF, pszSerie, pszChaveAcesso, pszProtocolo, pszJustificativa);
            // The send type is set to CANC before the request goes to the web service.
            setTipoEnvio("CANC");

            // If the engine produced no cancellation XML, nothing is sent and the method reports
            // 1.
            if (pszXmlCanc.isEmpty() == false) {
                envioWSDadosXMLAuxiliar(pszXmlCanc, "", pszXmlResp, true, true);
                //Salvar XML na pasta historico
                String pszHistoricoXML = Utils.pesquisarValor("CONFIGURACAO\\HistoricoXML", 1);
                // With HistoricoXML set to "1", the Base64 document in the reply is decoded and
                // saved as "Canc" followed by the access key plus ".xml". An empty DocXMLBase64
                // saves nothing.
                if (pszHistoricoXML.trim().equals("1")) {
                    log(16, "HistoricoXML [ 1 ]");
                    String pszXMLBase64 = Utils.fnRetornarValorTagXML(pszXmlResp[0].trim(), "DocXMLBase64");
                    if (pszXMLBase64.trim().isEmpty() == false) {
                        // converte o conteudo Base64 para bytes
                        byte[] bXMLConvertido = Base64.decode(pszXMLBase64);
                        // The String(byte[]) constructor decodes with the platform default
                        // charset.
                        String pszXMLUTF = new String(bXMLConvertido);

                        String pszNomeArquivo = "Canc" + Utils.fnRetornarValorTagXML(pszXmlResp[0].trim(), "DocChaAcesso");
                        log(16, "Resposta do webservice OK, gravando arquivo [ " + pszNomeArquivo + ".xml ]");
                        Utils.fnGravarLocalArquivo(pszXMLUTF, pszNomeArquivo, ".xml", "", 1);
                    }
                }

                String pszSalvarXMLPDF = Utils.pesquisarValor("CONFIGURACAO\\SalvarXMLPDF", 1);
                if (pszSalvarXMLPDF.equals("1")) {
                    String pszEmitCNPJ = Utils.pesquisarValor("EMIT\\CNPJ", 1);
                    String pszDocNumero = Utils.fnRetornarValorTagXML(pszXmlResp[0].trim(), "DocNumero");
                    String pszDocSerie = Utils.fnRetornarValorTagXML(pszXmlResp[0].trim(), "DocSerie");
                    // The PDF name joins the issuer CNPJ, the document number, the series and
                    // "_XML". For example, CNPJ "123", number "45" and series "1" give
                    // "123451_XML".
                    String pszNomeArquivo = pszEmitCNPJ + pszDocNumero + pszDocSerie + "_XML";
                    Utils.gerarPdf(pszXmlResp[0].trim(), pszNomeArquivo);
                }

                String pszNomeImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 1);

                // The cancellation receipt is formatted from the raw reply and sent to the
                // configured printer.
                iRetorno = GerarArquivoFormatadoCanc_NFCe("XMl_Cancelamento.xml", pszXmlResp[0], pszNomeImpressora, false);
                // EstadoCFe is set to "6" before the print result is checked, so it changes even
                // when printing fails.
                NFCe.RegAlterarValor("CONFIGURACAO\\EstadoCFe", "6", 1);

                // A print failure is raised as code 0 and ends the call before the web service
                // status is read.
                if (iRetorno != 1) {
                    throw new TelleviaException(0, "Falha na comunicacao com a impressora");
                }

                // Retorno do webservice
                iRetorno = NFCe.fnTrataRetornoNFCe(Utils.retWS[9]);
            } else {
                iRetorno = 1;
            }

            log(16, "tCFCancelar_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException e) {
            if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "tCFCancelar_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                log(16, "tCFCancelar_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }
    }

    
    /**
     * Cancels in contingency without contacting the web service: the cancellation is only
     * formatted and printed.
     */
    public int tCFCancelarOffLine_NFCe(String psznNF, String pszNSerie, String pszChAcesso, String pszJustificativa) {
        log(1, "tCFCancelarOffLine_NFCe(" + psznNF + ", " + pszNSerie + ", " + pszChAcesso + ", " + pszJustificativa + ")");

        int iRetorno = -1;
        int RetornoDLLPrint = -1;

        try {
            if (iniciadoNFCe == false) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();
            String pszXmlCancelamentoContingencia = "";
            String pszNomeImpressora;

            // Cancelamento offline
            pszXmlCancelamentoContingencia = nf.fnGerarCancelamentoContingencia(psznNF, pszNSerie, pszChAcesso, pszJustificativa);
            pszNomeImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 1);
            // These three printer models receive the text with accents removed.
            if (pszNomeImpressora.equals("DARUMADR2100") || pszNomeImpressora.equals("DRM380") || pszNomeImpressora.equals("EPSON")) {
                pszXmlCancelamentoContingencia = Utils.retirarAcentuacao(pszXmlCancelamentoContingencia);
            }

            String impressaoCompleta = Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", 1);
            // ImpressaoCompleta "2" skips printing and is counted as a success.
            if (impressaoCompleta.equals("2")) {
                RetornoDLLPrint = 1;
            } else {
                // An empty BMP tag marks where the logo goes. The logo is printed first, and then
                // the tag is removed so the printer never receives it.
                if (pszXmlCancelamentoContingencia.contains("<BMP></BMP>")) {
                    fnImprimirLogoBMP();
                    pszXmlCancelamentoContingencia = pszXmlCancelamentoContingencia.replace("<BMP></BMP>", "");
                }
                RetornoDLLPrint = enviarComando(pszXmlCancelamentoContingencia);
            }
            // Only a printer result of -1 maps to 0. Every other value, including 0, maps to 1.
            if (RetornoDLLPrint == -1) {
                iRetorno = 0; // Falha na comunicao 
            } else {
                iRetorno = 1;
            }

            log(16, "tCFCancelarOffLine_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException e) {
            if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "tCFCancelarOffLine_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                log(16, "tCFCancelarOffLine_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }
    }

    /**
     * Writes the requested extended information into the caller's pszRetorno array and returns the
     * engine's code.
     */
    public int rInfoEstendida_NFCe(String pszIndice, char[] pszRetorno) throws TelleviaException {
        log(1, "rInfoEstendida_NFCe(" + pszIndice + ", " + ")");
     
        int iRetorno = -1;

        // The SAT check runs before construtorNFCe and outside the try, so exceptions from
        // rInfoEstendida_SAT bypass the TRATAEXCECAO handling.
        if (Utils.pesquisarValor("CONFIGURACAO\\HabilitarSAT", 1).equals("1")) {
            iRetorno = rInfoEstendida_SAT(pszIndice, pszRetorno);
            log(16, "rInfoEstendida_NFCe(" + iRetorno + ")");
            return iRetorno;
        }

        try {
            if (iniciadoNFCe == false) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();
            iRetorno = nf.fnRetornarInfoEstendida(pszIndice, pszRetorno);
            // The log shows the filled buffer converted to text next to the index.
            log(16, "rInfoEstendida_NFCe(" + iRetorno + ",  " + "Indice: " + pszIndice + " | Retorno: " + Utils.fnCharToString(pszRetorno) + ")");

            return iRetorno;
        } catch (TelleviaException e) {
            if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "rInfoEstendida_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                log(16, "rInfoEstendida_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }
    }

    /**
     * Returns the engine's current NFC-e state code unchanged, after refreshing the auxiliary XML.
     */
    public int rCFVerificarStatus_NFCe() throws TelleviaException {
        log(1, "rCFVerificarStatus_NFCe()");

        int iRetorno = -1;

            try {
                if (iniciadoNFCe == false) {
                    construtorNFCe();
                }

                nf.GerarXmlAuxiliar();
                iRetorno = nf.fnRetornarEstadoNFCe();
                log(16, "rCFVerificarStatus_NFCe(Estado atual: " + iRetorno + ")");
                return iRetorno;
            } catch (TelleviaException e) {
                if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                    log(16, "rCFVerificarStatus_NFCe(" + e.getCode() + ")");
                    return e.getCode();
                } else {
                    log(16, "rCFVerificarStatus_NFCe(" + e.getMessage() + ")");
                    throw e;
                }
            }
    }
  
    /**
     * Prints through the parameterised variant with an empty parameter string, and logs the result
     * or error code under this method's own name.
     */
    public int iCFImprimir_NFCe(String pszPathXMLVenda, String pszPathRetornoWS, String pszLinkQrCode, int iNumColunas, int iTipoNF) throws TelleviaException {
        log(1, "iCFImprimir_NFCe(" + pszPathXMLVenda + ", " + pszPathRetornoWS + ", " + pszLinkQrCode + ", " + iNumColunas + ", " + iTipoNF + ")");

        int iRetorno = -1;
        
        try {
            iRetorno = iCFImprimirParametrizado_NFCe(pszPathXMLVenda, pszPathRetornoWS, pszLinkQrCode, iNumColunas, iTipoNF, "");
        } catch (TelleviaException e) {
            if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "iCFImprimir_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                log(16, "iCFImprimir_NFCe(" + "Erro: " + e.getMessage() + ")");
                throw e;
            }
        }

        log(16, "iCFImprimir_NFCe(" + iRetorno + ")");
        return iRetorno;
    }

    /**
     * Validates the print parameters, takes the web service reply XML from that validation and
     * formats it for the printer.
     */
    public int iCFImprimirParametrizado_NFCe(String pszPathXMLVenda, String pszPathRetornoWS,
            String pszLinkQrCode, int iNumColunas, int iTipoNF, String pszParametros) throws TelleviaException {
        log(1, "iCFImprimirParametrizado_NFCe(" + pszPathXMLVenda + ", " + pszPathRetornoWS + ", " + pszLinkQrCode + ", " + iNumColunas + ", " + iTipoNF + ", " + pszParametros + ")");
     
        int iRetorno = -1;
        StringBuffer buf = new StringBuffer();
        String xmlRetornoWS = "";

        try {
            if (iniciadoNFCe == false) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();

            // Runs before validation so the engine has the stored send information when it checks
            // the parameters.
            memorizarInformacoesEnvioNfce();

            xmlRetornoWS = nf.fnValidarParamentrosImpressao(pszPathXMLVenda, pszPathRetornoWS, pszLinkQrCode, iNumColunas, nomeImpressora_Nfce.toString(), iTipoNF, pszParametros);
            
            String pszRetornoPathArquivo = Utils.fnVerificarPathArquivoXML(pszPathXMLVenda, 1);

            // Type 1 prints the sale receipt at a fixed 48 columns, and type 5 prints the
            // cancellation receipt. iNumColunas reaches only the validation call, and any other
            // type returns -1.
            if (iTipoNF == 1) {
                iRetorno = GerarArquivoFormatadoNF_NFCe(pszRetornoPathArquivo, xmlRetornoWS, 48, 1, buf, nomeImpressora_Nfce.toString(), pszLinkQrCode);
            } else if (iTipoNF == 5) {
                iRetorno = GerarArquivoFormatadoCanc_NFCe(pszPathXMLVenda, xmlRetornoWS, nomeImpressora_Nfce.toString(), false);
            }

        } catch (TelleviaException e) {
            if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "iCFImprimirParametrizado_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                log(16, "iCFImprimirParametrizado_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }
        log(16, "iCFImprimirParametrizado_NFCe(" + iRetorno + ")");
        return iRetorno;
    }

    /**
     * Reprints by querying the web service when keys are given, or from the last saved receipt
     * buffer when all three are empty.
     */
    public int iCFReImprimir_NFCe(String psznNF, String pszSerie, String pszChaveAcesso) throws TelleviaException {
        log(1, "iCFReImprimir_NFCe(" + psznNF + ", " + pszSerie + ", " + pszChaveAcesso + ")");
     
        int iRetorno = -1;

            try {
                if (iniciadoNFCe == false) {
                    construtorNFCe();
                }

                if (Utils.pesquisarValor("CONFIGURACAO\\HabilitarSAT", 1).equals("1")) {
                    // The SAT path returns at once, without the exit log.
                    iRetorno = reimpressao_SAT(psznNF, pszSerie, pszChaveAcesso);
                    return iRetorno;
                }

                // Because && binds tighter than ||, this branch runs when both the number and the
                // series are filled, or when the access key alone is filled.
                if (!psznNF.trim().isEmpty() && !pszSerie.trim().isEmpty() || !pszChaveAcesso.trim().isEmpty()) {
                    nf.GerarXmlAuxiliar();
                    String[] xmlResp = new String[1];
                    StringBuffer buf = new StringBuffer();
                    // The XML declaration followed by CRLF is removed before the query is wrapped
                    // for sending.
                    String xmlConsulta = nf.consultaNFCe_ReImprimir(psznNF, pszSerie, pszChaveAcesso).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");

                    // Asks for the situation, the full XML, the XML link and the events, but for
                    // no PDF.
                    String xmlParametro = "<ParametrosConsulta><Situacao>S</Situacao><XMLCompleto>S</XMLCompleto><XMLLink>S</XMLLink><PDFBase64>N</PDFBase64><PDFLink>N</PDFLink><Eventos>S</Eventos></ParametrosConsulta>";

                    String[] retorno = envioWSDadosXMLAuxiliar(xmlConsulta, xmlParametro, xmlResp, true, true);

                    // The reply is split into parts: element 0 is the sale XML, element 3 the
                    // cancellation XML and element 4 a status code.
                    String[] xmlDescripto = nf.separarXmlRet64(retorno[0]);

                    // The old EnvioWS.xml is deleted before the new one is written, so formatting
                    // always reads this query's result.
                    NFCe.apagarArquivo("EnvioWS.xml");
                    NFCe.gerarArquivo(xmlDescripto[0], "EnvioWS.xml");

                    iRetorno = GerarArquivoFormatadoNF_NFCe("EnvioWS.xml", retorno[0], 48, 0, buf, nomeImpressora_Nfce.toString(), "");

                    // When element 4 equals "101", the cancellation XML is written and printed as
                    // well, and its result replaces the sale print result.
                    if (xmlDescripto[4].equals("101")) {
                        NFCe.gerarArquivo(xmlDescripto[3], "XMl_Cancelamento.xml");
                        iRetorno = GerarArquivoFormatadoCanc_NFCe("XMl_Cancelamento.xml", xmlResp[0], nomeImpressora_Nfce.toString(), false);
                    }
                } else if (psznNF.trim().isEmpty() && pszSerie.trim().isEmpty() && pszChaveAcesso.trim().isEmpty()) {
                    String pszBufferImpressao = "";
                    String pszQrcodeBMP = "";
                    int iRetornoCTG = 0;

                    pszBufferImpressao = Utils.fnLerArquivoTexto("ultimaDanfe.bin");

                    if (nomeImpressora_Nfce.toString().equals("DARUMADR2100") || nomeImpressora_Nfce.toString().equals("DRM380") || nomeImpressora_Nfce.toString().equals("EPSON")) {
                        pszQrcodeBMP = Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP", 1);
                        // With QrcodeBMP set to "1", the text is split at each QRCODEBMP marker so
                        // the QR code can be printed as a bitmap in its place.
                        if (pszQrcodeBMP.equals("1")) {
                            // Ajustando buffer de impressao para DR2100
                            pszBufferImpressao = pszBufferImpressao.replace("--------------------------", "");
                            // The buffer must contain the marker. Otherwise indexOf returns -1 and
                            // substring throws an exception that the TelleviaException handler does
                            // not catch.
                            int iIndexInicio = pszBufferImpressao.indexOf("QRCODEBMP");
                            String pszBufferAntesQrcode = pszBufferImpressao.substring(0, iIndexInicio);
                            // 9 is the length of "QRCODEBMP". For "AQRCODEBMPB", the marker is at
                            // index 1, so the parts are "A" and "B".
                            String pszBufferDepoisQrcode = pszBufferImpressao.substring(iIndexInicio + 9);
                            String pszLinkQrcode = Utils.pesquisarValor("NFCE\\urlQRCode", 1);

                            iRetorno = enviarComando(pszBufferAntesQrcode);

                            try {
                                iRetornoCTG = fnImprimirQrcodeBMP(pszLinkQrcode);
                            } catch (Exception e) {
                                // falha ao imprimir o QR Code e ignorada
                            }

                            // A second marker is expected in contingency, or whenever the rest of
                            // the buffer still contains one. Each marker then gets its own bitmap.
                            if (contingenciaOffline == false && contingenciaOnline == false && pszBufferDepoisQrcode.contains("QRCODEBMP") == false) {
                                iRetorno = enviarComando(pszBufferDepoisQrcode);
                            } else {
                                iIndexInicio = pszBufferDepoisQrcode.indexOf("QRCODEBMP");
                                pszBufferAntesQrcode = pszBufferDepoisQrcode.substring(0, iIndexInicio);
                                pszBufferDepoisQrcode = pszBufferDepoisQrcode.substring(iIndexInicio + 9);
                                iRetorno = enviarComando(pszBufferAntesQrcode);

                                try {
                                    iRetornoCTG = fnImprimirQrcodeBMP(pszLinkQrcode);
                                } catch (Exception e) {
                                    // falha ao imprimir o QR Code e ignorada
                                }

                                iRetorno = enviarComando(pszBufferDepoisQrcode);
                            }

                        } else {
                            iRetorno = enviarComando(pszBufferImpressao);
                        }
                    } else {
                        iRetorno = enviarComando(pszBufferImpressao);
                    }

                    // A printer result of 0 is reported to the caller as success, 1.
                    if (iRetorno == 0) {
                        iRetorno = 1;
                    }
                } else {
                    // Any other mix of empty and filled keys, such as a number without a series
                    // and no key, is rejected with -99.
                    throw new TelleviaException(-99, "Parametros informados incorretamente");
                }
            } catch (TelleviaException e) {
                if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                    log(16, "iCFReImprimir_NFCe(" + e.getCode() + ")");
                    return e.getCode();
                } else {
                    log(16, "iCFReImprimir_NFCe(" + e.getMessage() + ")");
                    throw e;
                }
            }
            log(16, "iCFReImprimir_NFCe(" + iRetorno + ")");
            return iRetorno;
    }

	/*
	 * This file is an excerpt of the TelleviaMobile class. It holds the methods that
	 * print and query the fiscal receipt (NFC-e) and its status and QR code, and it
	 * relies on the members listed below, which are declared in other parts of the class:
	 *   public static boolean isSatNativo()
	 *   private void log(int level, String msgLog)
	 *   public int iniciarComunicacao() throws TelleviaException
	 *   public int fecharComunicacao() throws TelleviaException
	 *   public int enviarComando(String comando) throws TelleviaException
	 *   private int enviarBitMapNonus(String qrCode) throws TelleviaException
	 *   public int enviarResponderComando(String comando, char[] retorno) throws TelleviaException
	 *   private void construtorNFCe()
	 *   private int fnImprimirQrcodeBMP(String pszLinkQrcode) throws WriterException
	 *   private int fnImprimirLogoBMP()
	 */
	/* *************************************************************
	 *                      Nota Fiscal                            *
	 * ************************************************************* */

    public int rStatusImpressora_NFCe()
    {
        log(1, "rStatusImpressora_NFCe()");
        try
        {
            if (!iniciadoNFCe)
                construtorNFCe();

            nf.GerarXmlAuxiliar();

            String pszNomeImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 1);
            String pszComandoStatus = nf.statusImp(pszNomeImpressora);
            String pszRetornoBinario;
            String pszTipoConexao = comm.getPszTipoComunicacao();
            char[] szRetornoStatus = new char[5];

            int iRetorno = enviarResponderComando(pszComandoStatus, szRetornoStatus);
            if (iRetorno == -1)
                throw new TelleviaException(0, "Falha na comunicacao com a impressora");

            pszRetornoBinario = Integer.toBinaryString(szRetornoStatus[0]);
            if (pszTipoConexao.equals("BLUETOOTH"))
            {
                if (szRetornoStatus[0] == ' ')
                    throw new TelleviaException(-51, "Impressora em erro");
                int iRetornoBinario = Integer.valueOf(pszRetornoBinario);
                pszRetornoBinario = String.format("%08d", iRetornoBinario);
            }
            else if (pszTipoConexao.equals("SERIAL"))
            {
                pszRetornoBinario = pszRetornoBinario.substring(8, pszRetornoBinario.length());
            }
            else if (pszTipoConexao.equals("USB"))
            {
                int iRetornoBinario = Integer.valueOf(pszRetornoBinario);
                pszRetornoBinario = String.format("%08d", iRetornoBinario);
            }
            int iRetorno1 = nf.fnStatusImpressora(pszRetornoBinario, pszNomeImpressora);
            log(16, "rStatusImpressora_NFCe(" + iRetorno1 + ")");
            return iRetorno1;
        }
        catch (TelleviaException excecao)
        {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
            {
                log(16, "rStatusImpressora_NFCe(" + excecao.getMessage() + ")");
                throw excecao;
            }
            log(16, "rStatusImpressora_NFCe(" + excecao.getCode() + ")");
            return excecao.getCode();
        }
    }

    /* *************************************************************
                    FUNÇÕES AUXILIARES SAT
     ***************************************************************/

    private int fnVerificaImpressora()
    {
        String pszImpressora;
        if (TelleviaMobile.isSatNativo()) {
            pszImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 2);
        } else if (Utils.pesquisarValor("CONFIGURACAO\\HabilitarSAT", 1).equals("1")) {
            pszImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 2);
        } else {
            pszImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 1);
        }
        String pszComandoStatus = Utils.fnStatusImpressora(pszImpressora);
        char[] szRetornoComandoStatus = new char[5];
        int iRetorno = -1;

        try {
            String pszTipoComunicacao = comm.getPszTipoComunicacao();
            if (pszTipoComunicacao.equals("SOCKET") || pszTipoComunicacao.equals("BLUETOOTH")) {
                if (comm.isConnected()) {
                    iRetorno = 0;
                } else {
                    iRetorno = -1;
                }
            } else {
                iRetorno = enviarResponderComando(pszComandoStatus, szRetornoComandoStatus);
                if (iRetorno == -1) {
                    fecharComunicacao();
                    iRetorno = iniciarComunicacao();
                    if (iRetorno == 0)
                        iRetorno = enviarResponderComando(pszComandoStatus, szRetornoComandoStatus);
                }
            }
        } catch (TelleviaException excecao) {
            throw new TelleviaException(0, "Nao foi poss\u00edvel comunicar com a impressora nao fiscal");
        }
        return iRetorno;
    }

	private int GerarArquivoFormatadoNF_NFCe(String strPathXML, String strBufferRetornoWS, int iNumColunas, int iTipoNF, StringBuffer strBufferImpressao, String modeloImpressora, String linkQRCode) throws TelleviaException {
        log(1, "GerarArquivoFormatadoNF_NFCe(" + strPathXML + ", , " + iNumColunas + ", " + iTipoNF + ", , " + modeloImpressora + ", " + linkQRCode + ")");
        try {
            if (!iniciadoNFCe)
                construtorNFCe();

            nf.GerarXmlAuxiliar();
            nf.gerarArquivoFormatado_Nfce(strPathXML, strBufferRetornoWS, strBufferImpressao, modeloImpressora, linkQRCode, iTipoNF);

            String arquivoFormat = strBufferImpressao.toString();

            NFCe.gerarArquivo(arquivoFormat, ".LayoutPersistencia.txt");
            if (strBufferRetornoWS.equals("OFFLINE"))
                contingenciaOffline = true;

            int iRetorno;

            if (Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", 1).equals("2")) {
                iRetorno = 1;
            } else {
                iRetorno = 0;
                if (iRetorno != 0)
                    throw new TelleviaException(0, "Falha na comunicacao com a impressora");

                int iRetornoEnviarComando = -1;
                // Qualquer falha durante a impressao e descartada e o retorno permanece 0
                try {
                    if (nomeImpressora_Nfce.toString().equals("NONUS") ||
                            nomeImpressora_Nfce.toString().equals("DRM380") ||
                            nomeImpressora_Nfce.toString().equals("TELLEVIA250") ||
                            nomeImpressora_Nfce.toString().equals("TELLEVIA350") ||
                            nomeImpressora_Nfce.toString().equals("EPSON") ||
                            nomeImpressora_Nfce.toString().equals("M10") ||
                            nomeImpressora_Nfce.toString().equals("DARUMADR2100")) {
                        arquivoFormat = NFCe.retirarAcentuacao(arquivoFormat);
                    }
                    if (nomeImpressora_Nfce.toString().equals("NONUS")) {

                        int indexQrIni = arquivoFormat.indexOf("***");
                        int indexEmit = arquivoFormat.indexOf("QTD.");

                        String strAuxNonus = arquivoFormat.substring(0, indexEmit);
                        iRetornoEnviarComando = enviarComando(strAuxNonus);
                        Thread.sleep(5000);
                        strAuxNonus = arquivoFormat.substring(indexEmit, indexQrIni);
                        enviarComando(strAuxNonus);
                        Thread.sleep(5000);
                        String comandoQR = NFCe.fnLerArquivoTexto("ComandoQRCodeNonus.txt");
                        enviarBitMapNonus(comandoQR);
                        int contingencia = arquivoFormat.indexOf("------------------------------------------------");
                        if (contingencia > -1) {
                            strAuxNonus = arquivoFormat.substring(indexQrIni, contingencia);
                            strAuxNonus = strAuxNonus.replace("*", "");
                            enviarComando(strAuxNonus);
                            String strContingencia = arquivoFormat.substring(contingencia);
                            indexQrIni = strContingencia.indexOf("***");
                            indexEmit = strContingencia.indexOf("QTD.");
                            strAuxNonus = strContingencia.substring(0, indexEmit);
                            strAuxNonus = strAuxNonus.replace("------------------------------------------------", "");
                            enviarComando(strAuxNonus);
                            Thread.sleep(5000);
                            strAuxNonus = strContingencia.substring(indexEmit, indexQrIni);
                            enviarComando(strAuxNonus);
                            Thread.sleep(5000);
                            comandoQR = NFCe.fnLerArquivoTexto("ComandoQRCodeNonus.txt");
                            enviarBitMapNonus(comandoQR);
                            strAuxNonus = strContingencia.substring(indexQrIni, strContingencia.length());
                            strAuxNonus = strAuxNonus.replace("***", "");
                            enviarComando(strAuxNonus);

                        } else {
                            strAuxNonus = arquivoFormat.substring(indexQrIni, arquivoFormat.length());
                            strAuxNonus = strAuxNonus.replace("***", "");
                            enviarComando(strAuxNonus);
                        }
                        strAuxNonus = "\n\n\n\n";
                        enviarComando(strAuxNonus);
                    } else {

                        if (nomeImpressora_Nfce.toString().equals("M10")) {

                            if(mPrinterManager == null) {
                                for( int i = 0 ; i < 5 ; i++ ) {
                                    mPrinterManager = new PrinterManager(context, this);
                                    break;
                                }

                                mPrinterManager.onPrinterStart();
                            }


                            arquivoFormat = arquivoFormat.replace("------------------------------------------------", "");


                            final boolean ctg = contingenciaOffline;
                            String[] strAux = arquivoFormat.split("\\<BMP></BMP>");
                            Log.i("PrintManager", "sstrAux != null");
                            if (strAux != null) {

                                String pszLinkQrcode1 = "";
                                String pszBufferAntesQrcode1 = "";
                                String pszBufferDepoisQrcode1 = "";

                                String pszLinkQrcode2 = "";
                                String pszBufferAntesQrcode2 = "";
                                String pszBufferDepoisQrcode2 = "";
                                int cont = 0;

                                for (String strDANFe : strAux) {
                                    Log.i("PrintManager", "strDANFe.isEmpty() == false");
                                    if (!strDANFe.isEmpty()) {
                                        try {
                                            strDANFe = strDANFe.replace("<BMP></BMP>", "");
                                            int iQrcode = strDANFe.indexOf("QRCODEBMP");
                                            if(cont == 0){
                                                pszBufferAntesQrcode1 = strDANFe.substring(0, iQrcode);
                                                pszBufferDepoisQrcode1 = strDANFe.substring(iQrcode + 9);
                                                pszLinkQrcode1 = Utils.pesquisarValor("NFCE\\urlQRCode", 1);
                                                cont = 1;
                                            }else{
                                                pszBufferAntesQrcode2 = strDANFe.substring(0, iQrcode);
                                                pszBufferDepoisQrcode2 = strDANFe.substring(iQrcode + 9);
                                                pszLinkQrcode2 = Utils.pesquisarValor("NFCE\\urlQRCode", 1);
                                            }


                                        } catch (Exception e) {
                                            Log.i("PrintManager", e.getMessage());
                                        }
                                    }
                                }


                                final String finalPszBufferAntesQrcode1 = pszBufferAntesQrcode1;
                                final String finalPszLinkQrcode1 = pszLinkQrcode1;
                                final String finalPszBufferDepoisQrcode1 = pszBufferDepoisQrcode1;

                                final String finalPszBufferAntesQrcode2 = pszBufferAntesQrcode2;
                                final String finalPszLinkQrcode2 = pszLinkQrcode2;
                                final String finalPszBufferDepoisQrcode2 = pszBufferDepoisQrcode2;

                                ThreadPoolManager.getInstance().executeTask(new Runnable() {
                                    @Override
                                    public void run() {

                                        try {

                                            Log.i("PrintManager", "Dentro do loop");
                                            mPrinterManager.sendRAWData(finalPszBufferAntesQrcode1.getBytes());
                                            mPrinterManager.printQRCode(finalPszLinkQrcode1, 0, 200);
                                            mPrinterManager.sendRAWData(finalPszBufferDepoisQrcode1.getBytes());
                                            mPrinterManager.sendRAWData("\u001dV\u0001".getBytes());

                                            if(ctg){
                                                mPrinterManager.sendRAWData(finalPszBufferAntesQrcode2.getBytes());
                                                mPrinterManager.printQRCode(finalPszLinkQrcode2, 0, 200);
                                                mPrinterManager.sendRAWData(finalPszBufferDepoisQrcode2.getBytes());
                                                mPrinterManager.sendRAWData("\u001dV\u0001".getBytes());
                                            }

                                            } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            }
                        } else {
                            if (nomeImpressora_Nfce.toString().equals("DASCOM")) {

                                final String[] layout = nf.trataLayoutNonus(arquivoFormat);

                                iRetornoEnviarComando = enviarComando(layout[0]);
                                enviarBitMapNonus("QRCODEDASCOM.bmp");
                                if (layout[2] != null) {

                                    enviarComando("\n");
                                    Thread.sleep(2000);
                                    enviarComando(layout[2]);
                                    enviarBitMapNonus("QRCODEDASCOM.bmp");
                                    enviarComando("\n\n");
                                } else {
                                    String textoSemQR = layout[1].replace("***", "").replace("\n", "").replace("\r", "");
                                    enviarComando(textoSemQR);
                                    enviarComando("\n");
                                }
                            } else {
                                if (nomeImpressora_Nfce.toString().equals("DARUMADR2100") || nomeImpressora_Nfce.toString().equals("DRM380") || nomeImpressora_Nfce.toString().equals("EPSON")) {
                                    arquivoFormat = arquivoFormat.replace("------------------------------------------------", "");
                                    String strAux[] = arquivoFormat.split("\\<BMP></BMP>");
                                    if (strAux != null) {
                                        for (String strDANFe : strAux) {
                                            if (!strDANFe.isEmpty()) {
                                                fnImprimirLogoBMP();
                                                strDANFe = strDANFe.replace("<BMP></BMP>", "");
                                                // Escolher se imprime o QRCODE em BMP ou Link
                                                if (Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP", 1).equals("1")) {
                                                    int iQrcode = strDANFe.indexOf("QRCODEBMP");
                                                    String pszBufferAntesQrcode = strDANFe.substring(0, iQrcode);
                                                    String pszBufferDepoisQrcode = strDANFe.substring(iQrcode + 9);
                                                    String pszLinkQrcode = Utils.pesquisarValor("NFCE\\urlQRCode", 1);
                                                    enviarComando(pszBufferAntesQrcode);
                                                    fnImprimirQrcodeBMP(pszLinkQrcode);
                                                    iRetornoEnviarComando = enviarComando(pszBufferDepoisQrcode);

                                                } else {
                                                    iRetornoEnviarComando = enviarComando(strDANFe);
                                                    if (nomeImpressora_Nfce.toString().equals("EPSON")) {
                                                        Thread.sleep(50);
                                                        iRetornoEnviarComando = enviarComando("\u001Bm\n");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    iRetornoEnviarComando = enviarComando(arquivoFormat.replace("------------------------------------------------", ""));
                                }
                            }
                        }
                    }

                    if (iRetornoEnviarComando == -1)
                        throw new TelleviaException(0, "Falha na comunicacao com a impressora");
                    iRetorno = 1;
                } catch (Exception e) {
                }
            }
            log(16, "GerarArquivoFormatadoNF_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "GerarArquivoFormatadoNF_NFCe(" + e.getMessage() + ")");
                throw e;
            }
            log(16, "GerarArquivoFormatadoNF_NFCe(" + e.getCode() + ")");
            return e.getCode();
        }
    }

    private int GerarArquivoFormatadoCanc_NFCe(String nomeXMlCanc, String retornoWS, String modeloImpressora, boolean contingencia) throws TelleviaException {
        log(1, "GerarArquivoFormatadoCanc_NFCe(" + nomeXMlCanc + ", , " + modeloImpressora + ", " + contingencia + ")");
        try {
            if (!iniciadoNFCe)
                construtorNFCe();

            nf.GerarXmlAuxiliar();

            StringBuffer strBufferImpressao = new StringBuffer();

            nf.gerarArquivoFormatadoCancNFCe(nomeXMlCanc, retornoWS, strBufferImpressao, modeloImpressora, contingencia);
            String arquivoFormat;
            if(Utils.pesquisarValor("CONFIGURACAO\\Impressora", 1).equals("DARUMADR2100") || nomeImpressora_Nfce.toString().equals("DRM380") || nomeImpressora_Nfce.toString().equals("EPSON")){
                arquivoFormat = Utils.retirarAcentuacao(strBufferImpressao.toString());
                if(arquivoFormat.contains("<BMP></BMP>")) {
                    fnImprimirLogoBMP();
                    arquivoFormat = arquivoFormat.replace("<BMP></BMP>", "");
                }
            }else{
                arquivoFormat = strBufferImpressao.toString();
            }

            int iRetorno;
            String pszImpressaoCompleta = Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", 1);
            if (!pszImpressaoCompleta.equals("2")) {
                if(nomeImpressora_Nfce.toString().equals("M10")){
                    if(mPrinterManager == null) {
                        for( int i = 0 ; i < 5 ; i++ ) {
                            mPrinterManager = new PrinterManager(context, this);
                            break;
                        }

                        mPrinterManager.onPrinterStart();
                    }

                    arquivoFormat = NFCe.retirarAcentuacao(arquivoFormat);
                    arquivoFormat = arquivoFormat.replace("------------------------------------------------", "");

                    String[] strAux = arquivoFormat.split("\\<BMP></BMP>");
                    Log.i("PrintManager", "sstrAux != null");
                    if (strAux != null) {

                        String pszBufferAntesQrcode = "";

                        for (String strDANFe : strAux) {

                            if (!strDANFe.isEmpty()) {

                                pszBufferAntesQrcode = strDANFe;
                            }
                        }

                        final String finalArquivoFormat = pszBufferAntesQrcode;

                        ThreadPoolManager.getInstance().executeTask(new Runnable() {
                            @Override
                            public void run() {

                                try {

                                    Log.i("PrintManager", "Dentro do loop");
                                    mPrinterManager.sendRAWData(finalArquivoFormat.getBytes());
                                    mPrinterManager.sendRAWData("\u001dV\u0001".getBytes());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                }else {
                    int iRetornoEnviarComando = 0;

                    if (iRetornoEnviarComando != 0)
                        throw new TelleviaException(0, "Falha na comunicacao com a impressora");
                    iRetornoEnviarComando = enviarComando(arquivoFormat);
                    if (nomeImpressora_Nfce.toString().equals("EPSON")) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                        }
                        iRetornoEnviarComando = enviarComando("\u001Bm\n");
                    }

                    if (iRetornoEnviarComando == -1)
                        throw new TelleviaException(0, "Falha na comunicacao com a impressora");
                }
            }
            iRetorno = 1;
            log(16, "GerarArquivoFormatadoCanc_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "GerarArquivoFormatadoCanc_NFCe(" + e.getMessage() + ")");
                throw e;
            }
            log(16, "GerarArquivoFormatadoCanc_NFCe(" + e.getCode() + ")");
            return e.getCode();
        }
    }

    public int rURLQrcode_NFCe(char[] pszRetornourl) throws TelleviaException {
        log(1, "rURLQrcode_NFCe()");
        int iRetorno;
        try {
            if (!iniciadoNFCe)
                construtorNFCe();
            nf.GerarXmlAuxiliar();
            iRetorno = nf.fnUrlQrCode(pszRetornourl);
        } catch (TelleviaException excecao) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "rURLQrcode_NFCe(" + excecao.getMessage() + ")");
                throw excecao;
            }
            log(16, "rURLQrcode_NFCe(" + excecao.getCode() + ")");
            return excecao.getCode();
        }
        log(16, "rURLQrcode_NFCe(" + iRetorno + ", " + Utils.fnCharToString(pszRetornourl) + ")");
        return iRetorno;
    }

	/*
	 * Connects an Android app to fiscal document routines. NFC-e printing, QR code and e-mail calls go
	 * to a lazily built NFCe object. NFS-e calls go to a lazily built NFSe object and, when a note is
	 * closed, out to a SOAP web service through ksoap2. Every public method logs its arguments at
	 * level 1, builds its backing object on first use, calls GerarXmlAuxiliar, does its work and logs
	 * the result at level 16. The TRATAEXCECAO entry decides failure handling: unless it is exactly
	 * "FALSE" the caught exception is rethrown, otherwise a numeric code is returned.
	 */
    /**
     * Builds a TEF receipt layout from sArquivo for iNumeroVias copies and sends it to the
     * printer; iCorteEntreVias and iTravarTeclado only appear in the log. Returns the result of
     * enviarComando, or the exception code in code-returning mode.
     */
    public int iTEF_ImprimirResposta_NFCe(String sArquivo, int iNumeroVias,
                                          int iCorteEntreVias, int iTravarTeclado) {
        log(1,
                "iTEF_ImprimirResposta_NFCe(" + sArquivo + ", " + iNumeroVias + ", "
                        + iCorteEntreVias + ", " + iTravarTeclado + ")");
        try {

            //Verifica se construtor javaNFCe já foi invocado.
            if (!iniciadoNFCe)
                construtorNFCe();

            nf.GerarXmlAuxiliar();

            String bfTef = nf.geraLayoutTef(sArquivo, iNumeroVias);

            log(16,
                    "Buffer gerado para impressao [ " + bfTef + " ]");

            int iRetorno = enviarComando(bfTef);

            log(16,
                    "iTEF_ImprimirResposta_NFCe(" + iRetorno + ")");

            return iRetorno;
        } catch (TelleviaException e) {
            // Exactly "FALSE" selects code-returning mode; anything else, including other
            // capitalisations, rethrows to the caller.
            if (!mpConstFramework.get("TRATAEXCECAO").equals(
                    "FALSE")) {
                log(16,
                        "iTEF_ImprimirResposta_NFCe(" + e.getMessage() + ")");
                throw e;
            } else {

                log(16,
                        "iTEF_ImprimirResposta_NFCe(" + e.getCode() + ")");
                return e.getCode();
            }
        }
    }

    /**
     * Writes the QR code for strUrlQrcode to strNomeArq as a 400 by 400 image and returns 1; an
     * over-long URL fails with code -99.
     */
    public int eGerarQrCode_NFCe(String strUrlQrcode, String strNomeArq) {

        log(1,
                "eGerarQrCode_NFCe(" + strUrlQrcode + ", " + strNomeArq + ")");
        try {

            //Verifica se construtor javaNFCe já foi invocado.
            if (!iniciadoNFCe)
                construtorNFCe();

            // Length is checked before trimming, so surrounding spaces count: a 640-character URL
            // with 20 trailing spaces is rejected even though only 640 characters would be
            // encoded.
            if (strUrlQrcode.length() > 650)
                throw new TelleviaException(-99, "Parametro strUrlQrcode deve conter no maximo 650 caracteres");

            NFCe.fnGerarQrCode(strUrlQrcode.trim(), strNomeArq, 400, 400);
        } catch (TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals(
                    "FALSE")) {
                log(16,
                        "eGerarQrCode_NFCe(" + e.getMessage() + ")");
                throw e;
            } else {

                log(16,
                        "eGerarQrCode_NFCe(" + e.getCode() + ")");
                return e.getCode();
            }
        }

        int iRetorno = 1;
        log(16,
                "eGerarQrCode_NFCe(" + iRetorno + ")");
        return iRetorno;
    }

    /**
     * Sends the NFC-e to strEmail and returns the code from fnEnviarEmail unchanged.
     */
    public int tEnviarEmail_NFCe(String strEmail) {
        log(1,
                "tEnviarEmail_NFCe(" + strEmail + ")");
        try {

            //Verifica se construtor javaNFCe já foi invocado.
            if (!iniciadoNFCe)
                construtorNFCe();

            nf.GerarXmlAuxiliar();

            int iRetorno = nf.fnEnviarEmail(strEmail);

            log(16,
                    "tEnviarEmail_NFCe(" + iRetorno + ")");

            return iRetorno;
        } catch (TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals(
                    "FALSE")) {
                log(16,
                        "tEnviarEmail_NFCe(Erro: " + e.getMessage() + ")");
                throw e;
            } else {

                log(16,
                        "tEnviarEmail_NFCe(" + e.getCode() + ")");
                return e.getCode();
            }
        }
    }

    /**
     * Creates the NFSe backing object and marks it built so later NFS-e calls skip this step.
     */
    private void construtorNFSe() {
        this.ns = new NFSe(context);
        this.iniciadoNFSe = true;
    }

    /**
     * Writes StrValorTagNFSe under the key StrTagNFSe through NFSe.RegAlterarValor; in
     * code-returning mode a failure returns -1 rather than the exception code.
     */
    public int RegAlterarValor_NFSe(String StrTagNFSe, String StrValorTagNFSe) throws TelleviaException {
        log(1,
                "RegAlterarValor_NFSe(" + StrTagNFSe + ", " + StrValorTagNFSe + ")");
        int iRetorno = -1;
        try {

            //Verifica se construtor javaNFSe já foi invocado.
            if (!iniciadoNFSe)
                construtorNFSe();

            ns.GerarXmlAuxiliar();

            iRetorno = NFSe.RegAlterarValor(StrTagNFSe, StrValorTagNFSe, 0);

            log(16,
                    "RegAlterarValor_NFSe(" + iRetorno + ", Tag: " + StrTagNFSe + " | Valor: "
                            + StrValorTagNFSe + ")");
            return iRetorno;
        } catch (TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals(
                    "FALSE")) {
                log(16,
                        "RegAlterarValor_NFSe(" + e.getMessage() + ")");
                throw e;
            } else {
                log(16,
                        "RegAlterarValor_NFSe(" + NFCe.erro + ")");
                return iRetorno;
            }
        }
    }

    /**
     * Reads the value of key pszTagNFCe into the caller's pszValorRetTagNFCe array, which the log
     * turns back into a string; in code-returning mode a failure returns -1.
     */
    public int RegRetornarValor_NFSe(String pszTagNFCe, char[] pszValorRetTagNFCe) throws TelleviaException {
        log(1,
                "RegRetornarValor_NFSe(" + pszTagNFCe + ", )");

        int iRetorno = -1;
        try {

            //Verifica se construtor javaNFSe já foi invocado.
            if (!iniciadoNFSe)
                construtorNFSe();

            ns.GerarXmlAuxiliar();

            iRetorno = NFSe.retornarValorTag(pszTagNFCe, pszValorRetTagNFCe, 0);

            log(16,
                    "RegRetornarValor_NFSe(" + iRetorno + ", Tag: " + pszTagNFCe + " | Retorno: "
                            + Utils.fnCharToString(pszValorRetTagNFCe) + ")");

            return iRetorno;
        } catch (TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals(
                    "FALSE")) {
                log(16,
                        "RegRetornarValor_NFSe(" + e.getMessage() + ")");
                throw e;
            } else {
                log(16,
                        "RegRetornarValor_NFSe(" + NFCe.erro + ")");
                return iRetorno;
            }
        }
    }

    /**
     * Packs the twelve buyer fields, in parameter order, into one array for abrirNFSePersistencia;
     * the entry log leaves out lgr even though it is sent.
     */
    public int aCFAbrir_NFSe(String cpfCnpjEst, String razao, String lgr,
                             String tipoLgr, String nro, String cpl, String bairro, String cMun,
                             String xMun, String uf, String cep, String email) throws TelleviaException {
        log(1,
                "aCFAbrir_NFSe(" + cpfCnpjEst + ", " + razao + ", " + tipoLgr
                        + ", " + nro + ", " + cpl + ", " + bairro + ", " + cMun
                        + ", " + xMun + ", " + uf + ", " + cep + ", " + email
                        + ")");

        try {
            //Verifica se construtor javaNFSe já foi invocado.
            if (!iniciadoNFSe)
                construtorNFSe();

            ns.GerarXmlAuxiliar();

            String[] valor = new String[]{cpfCnpjEst, razao, lgr, tipoLgr, nro, cpl,
                    bairro, cMun, xMun, uf, cep, email};

            int iRetorno = ns.abrirNFSePersistencia(valor);

            log(16,
                    "aCFAbrir_NFSe(" + iRetorno + ")");

            return iRetorno;
        } catch (TelleviaException e) {

            if (!mpConstFramework.get("TRATAEXCECAO").equals(
                    "FALSE")) {
                log(16,
                        "aCFAbrir_NFSe(" + e.getMessage() + ")");
                throw e;
            } else {
                log(16,
                        "aCFAbrir_NFSe(" + e.getCode() + ")");
                return e.getCode();
            }
        }
    }

    /**
     * Packs the thirteen service and tax values, in parameter order, for venderNFCePersistencia;
     * in code-returning mode the shared NFCe.erro value is returned instead of the exception code.
     */
    public int acfVender_NFSe(String disc, String valServ,
                              String ValISSRetido, String valIss, String issRetido,
                              String descCond, String descInc, String valDed,
                              String valPis, String valCofins, String valINSS,
                              String valIR, String valCSLL) throws TelleviaException {
        log(1,
                "acfVender_NFSe(" + disc + ", " + valServ + ", " + ValISSRetido
                        + ", " + valIss
                        + ", " + issRetido + ", " + descCond + ", " + descInc
                        + ", "
                        + valDed + ", " + valPis + ", " + valCofins + ", "
                        + valINSS
                        + ", " + valIR + ", " + valCSLL + ")");

        try {
            //Verifica se construtor javaNFSe já foi invocado.
            if (!iniciadoNFSe)
                construtorNFSe();

            ns.GerarXmlAuxiliar();

            String[] value = new String[]{disc, valServ, ValISSRetido, valIss,
                    issRetido,
                    descCond, descInc, valDed, valPis, valCofins, valINSS,
                    valIR,
                    valCSLL};

            int iRetorno = ns.venderNFCePersistencia(value);

            log(16, "acfVender_NFSe(" + iRetorno + ")");

            return iRetorno;
        } catch (TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals(
                    "FALSE")) {
                log(16,
                        "acfVender_NFSe(" + e.getMessage() + ")");
                throw e;
            } else {
                log(16,
                        "acfVender_NFSe(" + NFCe.erro + ")");
                return NFCe.erro;
            }
        }
    }

    /**
     * Closes the persisted note, sends it, polls its status and prints it. The return value is the
     * printing result of GerarArquivoFormatadoNF_NFSe once the note reaches status 100.
     */
    public int tcfEncerrar_NFSe(String respRetencao) throws TelleviaException {
        log(1, "tcfEncerrar_NFSe(" + respRetencao + ")");
        try {

            //Verifica se construtor javaNFSe já foi invocado.
            if (!iniciadoNFSe)
                construtorNFSe();

            ns.GerarXmlAuxiliar();

            // One slot that receives the first document returned by the web service.
            String[] xmlResp = new String[1];
            int iRetorno;

            ns.encerrarNFSePersistencia(respRetencao);

            String envio = ns.gerarXmlEnvio();

            // Strips the XML declaration and every CRLF pair, so the same single-line text is
            // archived, hashed and sent.
            envio = envio.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");
            envio = envio.replace("\r\n", "");

            // Only the value 1 archives the outgoing XML locally.
            String pszHistoricoXML = Utils.pesquisarValor("NFSe\\HistoricoXML", 0);

            if (pszHistoricoXML.equals("1")) {
                log(16, "HistoricoXML [ 1 ]");

                StringBuilder pszEnvioWS = new StringBuilder(envio);

                // Names the archive from three tags of the outgoing XML joined by underscores:
                // CNPJ_prest 123, RPSNumero 45 and RPSSerie A give 123_45_A.xml.
                StringBuilder pszNomeArquivo = new StringBuilder(
                        Utils.fnRetornarValorTagXML(pszEnvioWS.toString(),
                                "CNPJ_prest"));

                pszNomeArquivo.append("_");
                pszNomeArquivo.append(Utils.fnRetornarValorTagXML(
                        pszEnvioWS.toString(), "RPSNumero"));
                pszNomeArquivo.append("_");
                pszNomeArquivo.append(Utils.fnRetornarValorTagXML(
                        pszEnvioWS.toString(), "RPSSerie"));


                log(16,
                        "Nome do arquivo gravado [ " + pszNomeArquivo + ".xml ]");

                Utils.fnGravarLocalArquivo(pszEnvioWS.toString(), pszNomeArquivo.toString(),
                        ".xml", "", 0);

            }

            // Must run before the send below, because it fills the three credential builders that
            // are dereferenced with toString.
            memorizarInformacoesEnvioNfse();

            iRetorno = wsEnviarCupomNFSe(envio, empPK_Nfse.toString(),
                    empCO_Nfse.toString(), empCK_Nfse.toString(),
                    xmlResp, "", true, false);

            String[] pszMsgExceptionRetornoWS = {""};

            // Any verdict other than 1 sets NFSe.erro to -1 and aborts with the message that the
            // check placed in the one-element array.
            if (ns.fnVerificarRetornoWebServiceNFSe(xmlResp[0], pszMsgExceptionRetornoWS) != 1) {
                NFSe.erro = -1;

                log(16, "Erro ao enviar nota ao WebService [ " + pszMsgExceptionRetornoWS[0] + " ]");
                throw new TelleviaException(pszMsgExceptionRetornoWS[0]);
            }

            /********** Adiciona um numero na tag rpsNumero **********/
            String nnf = Utils.pesquisarValor("NFSe\\rpsNumero", 0);
            // nnf still holds the number just sent, because the increment happens only after the
            // polling, so the query below asks for that single RPS (range nnf to nnf) in this
            // series.
            String serie = Utils.pesquisarValor("NFSe\\rpsSerie", 0);

            /**
             * Rotina para consultar a nota enviada afim de obter o numero real
             * da rps para a impressão
             **/
            String envio2 = ns.consultaNFSe("NUM", nnf, nnf, serie, "");
            // The query XML is cleaned the same way as the send XML, so it also goes out on one
            // line.
            envio2 = envio2.replace(
                    "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");
            envio2 = envio2.replace("\r\n", "");

            // Asks for the status, an XML link and events, but neither the full XML nor a PDF.
            String xmlParametro = "<ParametrosConsulta>"
                    + "<Situacao>S</Situacao>" + "<XMLCompleto>N</XMLCompleto>"
                    + "<XMLLink>S</XMLLink>" + "<PDFBase64>N</PDFBase64>"
                    + "<PDFLink>N</PDFLink>" + "<Eventos>S</Eventos>"
                    + "</ParametrosConsulta>";

            String pszXML;
            String pszDocSitCodigo = null;

            int iContConsultas = 0;
            // TimeoutRet counts queries, not seconds: each answer not yet at status 100 is
            // followed by a 3 s pause, so a TimeoutRet of 10 sleeps at most about 30 s.
            int iQtdConsultas = Integer.valueOf(Utils.pesquisarValor("NFSe\\TimeoutRet", 0));

            // A null answer uses up an attempt without the pause; status 100 leaves the loop
            // early.
            while (iContConsultas < iQtdConsultas) {

                pszXML = fnConsultaNFSe(envio2.toString(),
                        xmlParametro.toString());
                if (pszXML != null) {
                    pszDocSitCodigo = Utils.fnRetornarValorTagXML(pszXML.toString(),
                            "DocSitCodigo");

                    if (pszDocSitCodigo.trim().equals("100"))
                        break;
                    else {

                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException ie) {
                            // interrupcao ignorada; segue com a proxima consulta
                        }

                    }
                }

                iContConsultas++;
            }

            // pszDocSitCodigo holds the last status seen; only 100 advances the counter and
            // prints, so a note that never reached it keeps its RPS number.
            if (pszDocSitCodigo.trim().equals("100")) {
                // Example: an nnf of 41 stores 42 as the next rpsNumero.
                int inNF = Integer.valueOf(nnf) + 1;
                NFSe.RegAlterarValor("NFSe\\rpsNumero",
                        String.valueOf(inNF), 0);
                log(16, "rpsNumero [ " + inNF + " ]");

                iRetorno = GerarArquivoFormatadoNF_NFSe();
            } else
                throw new TelleviaException(-1,
                        "Nao foi possivel obter retorno desta nota. Falha na comunicacao com servidor.");

            log(16, "tcfEncerrar_NFSe(" + iRetorno
                    + ")");

            return iRetorno;
        } catch (TelleviaException e) {

            if (!mpConstFramework.get("TRATAEXCECAO").equals(
                    "FALSE")) {
                log(16,
                        "tcfEncerrar_NFSe(" + e.getMessage() + ")");
                throw e;
            } else {
                log(16,
                        "tcfEncerrar_NFSe(" + e.getCode() + ")");
                return e.getCode();
            }
        }
    }

    /**
     * Sends the query document with the parameter block through the same SOAP path, passes the
     * first returned document to preencherInfoRetWS and returns it trimmed; a caught exception is
     * replaced by a generic one with code -1.
     */
    private String fnConsultaNFSe(String envio, String xmlParametro) {
        String pszRetorno;
        try {

            String[] xmlResp = new String[1];

            wsEnviarCupomNFSe(envio, empPK_Nfse.toString(),
                    empCO_Nfse.toString(), empCK_Nfse.toString(), xmlResp,
                    xmlParametro, true, false);

            ns.preencherInfoRetWS(xmlResp[0], 2, 0);

            pszRetorno = xmlResp[0].trim();
            return pszRetorno;
        } catch (TelleviaException e) {
            throw new TelleviaException(-1, "Erro ao consultar NFSe");
        }

    }

    /**
     * Saves the formatted note text to .LayoutPersistencia.txt and prints it unless
     * ImpressaoCompleta is 2; on success it returns 1 in both branches.
     */
    private int GerarArquivoFormatadoNF_NFSe() throws TelleviaException {
        log(1, "GerarArquivoFormatadoNF_NFSe()");
        try {

            if (!iniciadoNFCe)
                construtorNFSe();

            ns.GerarXmlAuxiliar();
            StringBuffer buf = ns.gerarArquivoFormatado_Nfse();
            String arquivoFormat = buf.toString();

            NFSe.gerarArquivo(arquivoFormat, ".LayoutPersistencia.txt");

            int iRetorno;

            if (!Utils.pesquisarValor("NFSe\\ImpressaoCompleta", 0).equals("2")) {
                // enviarComando must return 0 here; any other value becomes an error with code 0.
                iRetorno = enviarComando(arquivoFormat);
                if (iRetorno != 0) {
                    throw new TelleviaException(
                            0,
                            "Erro ao comunicar com a impressora");
                }

                iRetorno = 1;
            } else {
                iRetorno = 1;
            }

            log(16, "GerarArquivoFormatadoNF_NFSe("
                    + iRetorno + ")");

            return iRetorno;
        } catch (TelleviaException e) {
            String msgErro = e.getMessage();

            //Verifica erro de comunicação com a impressora.
            if (!comm.isConnected() && NFSe.erro == 1) {

                // A lost printer link with NFSe.erro at 1 always throws, even in code-returning
                // mode.
                throw new TelleviaException(
                        0,
                        "Erro de comunicacao com a impressora");
            }

            if (!mpConstFramework.get("TRATAEXCECAO").equals(
                    "FALSE")) {
                log(16,
                        "GerarArquivoFormatadoNF_NFSe(" + e.getMessage() + ")");
                // The original exception object is replaced by one that carries only its message,
                // prefixed with "Erro: ".
                throw new TelleviaException("Erro: " + msgErro);
            } else {
                log(16,
                        "GerarArquivoFormatadoNF_NFSe(" + e.getCode() + ")");
                return e.getCode();
            }
        }
    }

    /**
     * Reads the three company credentials from the NFSe keys into 100-char buffers. New char
     * arrays start filled with U+0000 and trim removes those, so the unused tail does not reach
     * the SOAP header.
     */
    void memorizarInformacoesEnvioNfse() {
        char[] empCK = new char[100];
        char[] empCO = new char[100];
        char[] empPK = new char[100];

        NFSe.retornarValorTag("NFSe\\EmpCK", empCK, 0);
        NFSe.retornarValorTag("NFSe\\EmpPK", empPK, 0);
        NFSe.retornarValorTag("NFSe\\EmpCO", empCO, 0);

        empCK_Nfse = new StringBuilder(String.valueOf(empCK).trim());
        empPK_Nfse = new StringBuilder(String.valueOf(empPK).trim());
        empCO_Nfse = new StringBuilder(String.valueOf(empCO).trim());
    }

    /**
     * Envia o documento ao WebService JaldeBex via SOAP e grava os documentos
     * retornados em strXmlResp.
     *
     * @return 1 em caso de sucesso, -1 em caso de falha sem tratamento de excecao
     */
    private int wsEnviarCupomNFSe(String strXmlDadosEnvio, String strEmpPK,
                                  String strEmpCO, String strEmpCK, String[] strXmlResp,
                                  String param, boolean lerRetorno, boolean throwErro)
            throws TelleviaWebServiceException {

        try {

            log(1, "Inicia Web services!");

            // EmpCK goes out as the digest that gerarMD5 derives from the key and the CRLF-free
            // document, never as the raw key; EmpPK and EmpCO are sent as given.
            String empCKMD5 = ns.gerarMD5(strEmpCK, strXmlDadosEnvio.replaceAll("\r\n", ""));
            String xmlInformacoes = ns.gerarXmlInfo(context, 6, 3, 3, 0);

            // Checked after the digest is computed, but an empty key still fails before any
            // network call.
            if ((strEmpPK == null) || (strEmpPK.trim().equals(""))) {
                throw new TelleviaWebServiceException("O parametro de Chave da Empresa esta vazia ou invalida.");
            }

            final String NAMESPACE = "JaldeBex";
            final String METHOD_NAME = "Execute";
            final String SOAP_ACTION = NAMESPACE + "/" + METHOD_NAME;

            String[] URL_WSDL = new String[4];
            URL_WSDL[0] = "";
            URL_WSDL[1] = "https://app.jaldebex.com.br/arecepcao.aspx?wsdl";
            URL_WSDL[2] = "https://homolog.jaldebex.com.br/arecepcao.aspx?wsdl";
            URL_WSDL[3] = "https://simula.jaldebex.com.br/awsrecepcaonfce.aspx?wsdl";

            // The value indexes URL_WSDL directly: 1, 2 and 3 pick the three endpoints, while a
            // value outside 0 to 3, or one that is not a number, throws and lands in the catch
            // below.
            int iTpAmb = Integer.valueOf(Utils.pesquisarValor("NFSe\\tpAmb", 0)); // 2 - Homologação, 1 - Produção
            // the same service as the NFC-e's: its endpoint when CONFIGURACAO\EnderecoServidor is set
            String pszEnderecoServidor = Utils.pesquisarValor("CONFIGURACAO\\EnderecoServidor", 1);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(pszEnderecoServidor.equals("") ? URL_WSDL[iTpAmb] : pszEnderecoServidor, getTimeout());
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // Nests Cabecalho (the credentials), Informacoes (the gerarXmlInfo text) and
            // Dados/DadosItem (Documento plus Parametros) inside the wrapper added to Execute.
            SoapObject JaldeBex = new SoapObject(NAMESPACE, "JaldeBex");
            SoapObject Informacoes = new SoapObject(NAMESPACE, "Informacoes");

            Informacoes.addProperty("Texto", xmlInformacoes);

            SoapObject Cabecalho = new SoapObject(NAMESPACE, "Cabecalho");

            Cabecalho.addProperty("EmpPK", strEmpPK);
            Cabecalho.addProperty("EmpCK", empCKMD5);
            Cabecalho.addProperty("EmpCO", strEmpCO);
            JaldeBex.addProperty("Cabecalho", Cabecalho);
            JaldeBex.addProperty("Informacoes", Informacoes);
            SoapObject Dados = new SoapObject(NAMESPACE, "Dados");
            SoapObject DadosItem = new SoapObject(NAMESPACE, "DadosItem");
            DadosItem.addProperty("Documento", strXmlDadosEnvio);
            DadosItem.addProperty("Parametros", param);

            Dados.addProperty("DadosItem", DadosItem);

            JaldeBex.addProperty("Dados", Dados);
            request.addProperty("Invoicyrecepcao", JaldeBex);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            envelope.setOutputSoapObject(request);
            // Makes ksoap2 serialise the envelope in the style that .NET services expect.
            envelope.dotNet = true;

            log(1, "Inicia envio ");

            androidHttpTransport.call(SOAP_ACTION, envelope);


            Object objResponse = envelope.getResponse();
            String respString = String.valueOf(objResponse);

            // The raw response text is written to RetornoWSNS.txt before it is checked; a failed
            // write aborts with code -52.
            if (NFSe.fnGravarLocalArquivo(respString, "RetornoWSNS", ".txt", "", 0) == -1) {
                throw new TelleviaException(-52, "Erro ao gerar arquivo de retorno do envio da NFSe");
            } else {

                log(1, "NFSe enviada com sucesso");

            }

            SoapPrimitive resultsRequestSOAP = null;

            if (objResponse == null) {
                throw new TelleviaException(-1, "Erro ao pegar a resposta. Resposta NULA.");
            }

            // Walks Mensagem, MensagemItem and Documentos, and copies each child's Documento into
            // strXmlResp by position.
            if (objResponse instanceof SoapObject) {
                SoapObject obj = ((SoapObject) objResponse);
                SoapObject Mensagem = (SoapObject) obj.getProperty("Mensagem");
                SoapObject objSoap = (SoapObject) Mensagem.getProperty("MensagemItem");
                SoapPrimitive property = (SoapPrimitive) objSoap.getProperty("Codigo");
                SoapObject objSoap1 = (SoapObject) objSoap.getProperty("Documentos");

                int qtdRetornos = objSoap1.getPropertyCount();

                for (int i = 0; i < qtdRetornos; i++) {
                    SoapObject objSoap2 = (SoapObject) objSoap1.getProperty(i);
                    resultsRequestSOAP = (SoapPrimitive) objSoap2.getProperty("Documento");
                    log(1, "Pegando resposta webService");
                    strXmlResp[i] = resultsRequestSOAP.toString();

                }

                setTipoEnvio(null);
            } else {
                log(1, "Erro ao pegar resposta");
                throw new TelleviaException(-1, "Erro ao pegar a resposta. (" + objResponse.toString() + ")");
            }

            // Slot 0 ends up holding the last Documento read. With no Documento children,
            // resultsRequestSOAP is still null and the resulting exception goes to the catch
            // below.
            strXmlResp[0] = resultsRequestSOAP.toString();
            log(16, "Web Service Executado com sucesso!");

        } catch (Exception e) {
            // Every failure in the block, including the exceptions raised above, ends here and
            // becomes either the Contingencia communication exception or a -1 return.
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
                throw new TelleviaComunicacaoException("Contingencia");
            return -1;
        }

        return 1;
    }

	public int ImprimeCodBarras(String strTipoCodigo, String strDados, String strTextoLivre, String strConfigCodigo) throws TelleviaException {
		log(1, "ImprimeCodBarras(" + strTipoCodigo + ", " + strDados + ", " + strTextoLivre + ", " + strConfigCodigo + ")");
		int retorno_comando = 1;
		try {
			String comando_CB = Utils.ImprimeCodBarras(strTipoCodigo, strDados, strTextoLivre, strConfigCodigo);
			retorno_comando = enviarComando(comando_CB);

			if(retorno_comando == -1)
				throw new TelleviaException(-1, "Erro encontrado: Erro ao enviar comando");

			if(!(strTipoCodigo.equals("QRCODE")) && !(strConfigCodigo.contains("H"))){
				char[] szResposta_CB = new char[6];
				retorno_comando = respostaComando(szResposta_CB);

				if(!(String.valueOf(szResposta_CB).contains(":E00")))
					throw new TelleviaException(-1, "Erro encontrado: Resposta do comando incompleta");
			}
			log(16, "ImprimeCodBarras(" + retorno_comando + ")");
		}
		catch(TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "ImprimeCodBarras(" + e.getMessage() + ")");
				throw e;
			} else {
				log(16, "ImprimeCodBarras(" + e.getCode() + ")");
				return e.getCode();
			}
		}

		return retorno_comando;
	}

	/**
	 * Aplica preparacoes antes de executar um comando
	 * @throws TelleviaException 
	 */
	private void preDispatch(int typeDispathcer) throws TelleviaException {
		String strValorChave;
		if (typeDispathcer == dispatchEnvio) {
			strValorChave = mpConstFramework.get("FECHARCOMUNICACAO").trim();
			if (strValorChave != null) {
				if (! comm.getPszTipoComunicacao().equalsIgnoreCase("SOCKET")) {
					if (strValorChave.equalsIgnoreCase("TRUE")) {
						try {
							comm.iniciar();
						} catch (TelleviaException e) {
							throw e;
						} 
					} 
                } else {
                	 try {
                          comm.iniciar();
                      } catch (TelleviaException e) {
                          throw e;
                      }
				} 
			}
		}
	}

	/**
	 * Aplica preparacoes apos de executar um comando
	 * @throws TelleviaException 
	 */
	private void posDispatch(int typeDispathcer) throws TelleviaException {		
			String strChave;
			Iterator<String> itComand = mpConstFramework.keySet().iterator();

		if (typeDispathcer == this.dispatchResposta) {
			while (itComand.hasNext()) {		
				strChave = itComand.next();	

				if (strChave.equals("FECHARCOMUNICACAO") && mpConstFramework.get(strChave.trim()).equalsIgnoreCase("TRUE")) {
					if(comm.produto == 0) {
						if(String.valueOf(nomeImpressora_Nfce).equals("TELLEVIA")) {
							char retBin[] = new char[]{'1','1','1','1','1','1','1','1'}; 
							
							char ret[] = new char[1];
							while(retBin[7] == '1') { // Envia ENQ ate o bit menos significativo da resposta ser 0

								enviarReceberComandoInterno("\u0005", ret);
								String retBinStr = String.format("%08d", Integer.valueOf(Integer.toBinaryString(ret[0])));
								retBin = retBinStr.toCharArray();
							}
							comm.fechar();
						}
						else
							comm.fechar();
					}
				}
			}
		} else if (typeDispathcer == this.dispatchParametro) {
			while (itComand.hasNext()) {
				strChave = itComand.next();
				if (strChave.equals("APLICACONFIGURACAO") && blFlagAplicaComunicacao == true && mpConstFramework.get(strChave.trim()).equalsIgnoreCase("TRUE")) {
					try {
						comm.fechar();
						comm.iniciar();
						this.blFlagAplicaComunicacao = false;
					} catch (TelleviaComunicacaoException dce) {
						throw new TelleviaComunicacaoException("Nao pode executar a Aplicacao das configuracoes de Comunicacao. [CAUSE :" + dce.getMessage() + "]");
					} 
                } 
			}
		}
	}

	// Imprime QRCode com BMPs
	private int fnImprimirQrcodeBMP(String pszLinkQrcode) throws WriterException{
		byte[] SELECT_BIT_IMAGE_MODE = {0x1B, 0x2A};
		byte[] SET_LINE_SPACING = {0x1B, 0x33};
		byte[] PRINT_AND_FEED_PAPER = {0x0A};
		byte[] imageDataLine, selectBitImageModeCommand, setLineSpacing24Dots, setLineSpacing30Dots;
		byte widthLSB, widthMSB, slice, k, b;
		boolean v;
		int imageDataLineIndex, offset, x, y, i;

		try{

			if(bmp == null) {
				bmp = new BMP();
			}
			Bitmap bitMap = this.bmp.fnGerarQrcodeBMP(pszLinkQrcode);
			BitSet imageBits = this.bmp.getBitsImageData(bitMap);
			widthLSB = (byte) (bitMap.getWidth() & 0xFF);
			widthMSB = (byte) ((bitMap.getWidth() >> 8) & 0xFF);
			selectBitImageModeCommand = this.bmp.buildPOSCommand(SELECT_BIT_IMAGE_MODE, (byte) 33, widthLSB, widthMSB);
			setLineSpacing24Dots = this.bmp.buildPOSCommand(SET_LINE_SPACING, (byte) 24);
			setLineSpacing30Dots = this.bmp.buildPOSCommand(SET_LINE_SPACING, (byte) 30);
			offset = 0;

			enviarComando(setLineSpacing24Dots);

			while (offset < bitMap.getHeight()) {
				enviarComando(selectBitImageModeCommand);
				imageDataLineIndex = 0;
				imageDataLine = new byte[bitMap.getWidth() * 3];

				for (x = 0; x < bitMap.getWidth(); x++) {
					for (k = 0; k < 3; k++) {
						slice = 0;

						for (b = 0; b < 8; b++) {
							y = (((offset / 8) + k) * 8) + b;
							i = y * bitMap.getWidth() + x;
							v = false;

							if (i < imageBits.length())
								v = imageBits.get(i);

							slice |= (byte) ((v ? 1 : 0) << (7 - b));
						}

						imageDataLine[imageDataLineIndex + k] = slice;
					}

					imageDataLineIndex += 3;
				}

				enviarComando(imageDataLine);
				offset += 24;
				enviarComando(PRINT_AND_FEED_PAPER);

				Thread.sleep(50);
			}

			enviarComando(setLineSpacing30Dots);
			Thread.sleep(100);
			return 1;
		}
		catch(Exception e){
			return 0;
		}
	}

	// Imprime logo com BMPs
	private int fnImprimirLogoBMP(){
		byte[] SELECT_BIT_IMAGE_MODE = {0x1B, 0x2A};
		byte[] SET_LINE_SPACING = {0x1B, 0x33};
		byte[] PRINT_AND_FEED_PAPER = {0x0A};
		byte[] imageDataLine, selectBitImageModeCommand, setLineSpacing24Dots, setLineSpacing30Dots;
		byte widthLSB, widthMSB, slice, k, b;
		boolean v;
		int imageDataLineIndex, offset, x, y, i;
		String strLocalLogo;

		try{

			if(bmp == null)
				bmp = new BMP();

			if(isSatNativo())
				strLocalLogo = Utils.pesquisarValor("CONFIGURACAO\\LocalLogo", 2);
			else
				strLocalLogo = Utils.pesquisarValor("CONFIGURACAO\\LocalLogo", 1);

			if(!(strLocalLogo.isEmpty()) && strLocalLogo != null){

				try {
					FileInputStream fis = new FileInputStream(new File(strLocalLogo));
					Bitmap bitMap = BitmapFactory.decodeStream(fis);
					BitSet imageBits = this.bmp.getBitsImageData(bitMap);
					widthLSB = (byte) (bitMap.getWidth() & 0xFF);
					widthMSB = (byte) ((bitMap.getWidth() >> 8) & 0xFF);
					selectBitImageModeCommand = this.bmp.buildPOSCommand(SELECT_BIT_IMAGE_MODE, (byte) 33, widthLSB, widthMSB);
					setLineSpacing24Dots = this.bmp.buildPOSCommand(SET_LINE_SPACING, (byte) 24);
					setLineSpacing30Dots = this.bmp.buildPOSCommand(SET_LINE_SPACING, (byte) 30);
					offset = 0;


					enviarComando(setLineSpacing24Dots);

					while (offset < bitMap.getHeight()) {
						enviarComando(selectBitImageModeCommand);
						imageDataLineIndex = 0;
						imageDataLine = new byte[bitMap.getWidth() * 3];

						for (x = 0; x < bitMap.getWidth(); x++) {
							for (k = 0; k < 3; k++) {
								slice = 0;

								for (b = 0; b < 8; b++) {
									y = (((offset / 8) + k) * 8) + b;
									i = y * bitMap.getWidth() + x;
									v = false;

									if (i < imageBits.length())
										v = imageBits.get(i);

									slice |= (byte) ((v ? 1 : 0) << (7 - b));
								}

								imageDataLine[imageDataLineIndex + k] = slice;
							}

							imageDataLineIndex += 3;
						}

						enviarComando(imageDataLine);
						offset += 24;
						enviarComando(PRINT_AND_FEED_PAPER);

						Thread.sleep(50);
					}

					enviarComando(setLineSpacing30Dots);
					Thread.sleep(100);
					return 1;
				} catch (FileNotFoundException e) {
					return 1;
				}

			}
			else {

				String pszModeloImp = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 1);

				if(!(pszModeloImp.equals("EPSON"))) {
					String strComando = "\u001Cp\u0001" + "0" + "\r\n";
					enviarComando(strComando);
				}
				return 1;
			}
		}
		catch(Exception e){
			return 0;
		}
	}

	/**
	 * Construtor da classe SAT
     */
	private void construtorSAT() {
		this.sat = new Sat(context);
		this.iniciadoSAT = true;
	}

	/**
	 * Obtem a informacao estendida do SAT referente ao indice informado.
	 * @param pszIndice - Campo do qual se deseja obter a informacao.
	 * @param pszRetorno - Recebe a informacao obtida.
	 * @return 1 quando ha informacao, -1 caso contrario.
	 */
	private int rInfoEstendida_SAT(String pszIndice, char [] pszRetorno) {
		log(1, "rInfoEstendida_SAT(" + pszIndice + ", " + ")");
		int iRetorno = -1;
		try{
			if(!iniciadoSAT)
				construtorSAT();

			sat.GerarXmlAuxiliar();
			String retorno= sat.retornarInfoEstendida(pszIndice);
			if(!retorno.isEmpty()) {
                iRetorno = 1;
            }
			Utils.fnStringToChar(retorno, pszRetorno);
			log(16, "rInfoEstendida_SAT(" + iRetorno + ", Indice: " + pszIndice + " | Retorno: " + Utils.fnCharToString(pszRetorno) + ")");
		}
		catch(TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
					log(16, "rInfoEstendida_SAT(" + e.getMessage() + ")");
					throw e;
			} else {
					log(16, "rInfoEstendida_SAT(" + e.getCode() + ")");
					return e.getCode();
			}
	
		}
		return iRetorno;
	}

	// Envia os dados ao SAT, imprime o cupom e envia ou salva o XML conforme a configuracao
	private int envioSATDadosXMLAuxiliar(String pszXML, int iTipoEnvio, boolean satNativo) throws TelleviaException{
		int iRetorno = 0, iRetornoImpressao, iRetornoImpressao1;
		int iRetornoEnvioXMLWS;
		String pszNomeImpressora, pszLinkQrcode;
		String pszQrcodeBMP;

		try{

			if(!iniciadoSAT)
				construtorSAT();

			if(!isSatNativo())
				sat.GerarXmlAuxiliar();

			sat.abrirComunicacao(getContext(), null);

			String pszRetorno;

			if(!isSatNativo())
				sat.fnVersaoDadosEnt_SAT_Tellevia();

			pszRetorno = sat.enviarDados(pszXML, iTipoEnvio);

			StringBuffer strBufferImpressao = new StringBuffer();
			String pszNomeArq, pszNomeArq1;
			pszNomeArq = Utils.pesquisarValor("CONFIGURACAO\\chaveConsulta", 2);

			String pszCopiaSeguranca = Utils.pesquisarValor("CONFIGURACAO\\CopiaSeguranca", 2);

			if(pszCopiaSeguranca.equals("2")){
				pszNomeArq1 = "AD"+pszNomeArq.replace("CFe", "")+".xml";
			}else{
				pszNomeArq1 = pszNomeArq + ".xml";
			}

			sat.gerarArquivoFormatado_Sat(pszNomeArq1, strBufferImpressao);

			String pszImpressaoCompleta;

			if(isSatNativo())
				pszImpressaoCompleta = Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", 2);
			else
				pszImpressaoCompleta = Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", 1);

			if(!(pszImpressaoCompleta.equals("2"))){

				pszNomeImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 2);

				String pszBufferFormatado;

				// Verifica caracteres acentuados
				if((pszNomeImpressora.equals("DARUMADR2100") || pszNomeImpressora.equals("DRM380") || pszNomeImpressora.equals("EPSON"))){
					pszBufferFormatado = Utils.retirarAcentuacao(strBufferImpressao.toString());
				}
				else
					pszBufferFormatado = strBufferImpressao.toString();

				if(iRetorno != 0)
					throw new TelleviaException(0, "Erro encontrado: Erro na impressao do CFe. Falha na comunicacao com a impressora");

				if((pszNomeImpressora.equals("DARUMADR2100") || pszNomeImpressora.equals("DRM380"))){

					// Imprimir BMP
					if(pszBufferFormatado.contains("<BMP></BMP>")){
						this.fnImprimirLogoBMP();

						pszBufferFormatado = pszBufferFormatado.replace("<BMP></BMP>", "");
					}


					if(isSatNativo())
						pszQrcodeBMP = Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP", 2);
					else
						pszQrcodeBMP = Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP", 1);

					if(pszQrcodeBMP.equals("1")){

						int iIndexInicio = pszBufferFormatado.indexOf("QRCODEBMP");
						String pszBufferAntesQrcode = pszBufferFormatado.substring(0, iIndexInicio);
						String pszBufferDepoisQrcode = pszBufferFormatado.substring((iIndexInicio + 9));

						pszLinkQrcode = Utils.pesquisarValor("PROD\\urlQRCode", 2);
						enviarComando(pszBufferAntesQrcode);

						try{
							this.fnImprimirQrcodeBMP(pszLinkQrcode);
						}
						catch(WriterException e){

						}

						iRetornoImpressao1 = enviarComando(pszBufferDepoisQrcode);
					}
					// Sem QRCode
					else {
						iRetornoImpressao1 = enviarComando(pszBufferFormatado);

					}
				}
				else {

					// Epson e demais impressoras
					enviarComando(pszBufferFormatado);
					iRetornoImpressao1 = enviarComando("\u001Bm");
				}

				if(comm.getPszTipoComunicacao().equals("BLUETOOTH")) {
					if(iRetornoImpressao1 == 0)
						iRetornoImpressao = 1;
					else
						iRetornoImpressao = 0;
				}
				else {
					iRetornoImpressao = 0;
				}

			}
			else{
				iRetornoImpressao = 1;
			}


			String pszEnviarXML = Utils.pesquisarValor("CONFIGURACAO\\EnviarXML", 2);

			// Envia o XML e armazena o resultado, caso o envio seja configurado para envio online
			if(pszEnviarXML.equals("1")) {
				iRetornoEnvioXMLWS = tEnviarXML_SAT_Tellevia(pszNomeArq1);

				// Nao conseguiu enviar, salva o arquivo *.ctgSAT
				if (iRetornoEnvioXMLWS == -14 || iRetornoEnvioXMLWS == -16) {
					pszNomeArq1 = pszNomeArq1.replace(".xml", ".ctgSAT");
					Utils.gerarArquivoSAT(pszRetorno, pszNomeArq1);
					if(iRetornoImpressao == 1)
						iRetornoImpressao = 2;
				} else if (iRetornoImpressao == 1) {
					iRetornoImpressao = iRetornoEnvioXMLWS;
				}
			}

			// Salva o arquivo *.ctgSAT, referente o resultado do SAT
			else if(pszEnviarXML.equals("2")){
				pszNomeArq1 = pszNomeArq1.replace(".xml", ".ctgSAT");
				Utils.gerarArquivoSAT(pszRetorno, pszNomeArq1);
				iRetornoImpressao = 2;
			}

		}
		catch(TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				throw e;
			} else {
				return e.getCode();
			}
		}
		return iRetornoImpressao;
	}



	/**
	 * Envia um arquivo XML do SAT.
	 * @param pszPathXML - Nome do arquivo XML
	 * @return retorno do envio do XML.
	 * @exception TelleviaException - lancada em caso de erro, conforme a configuracao TRATAEXCECAO.
	 */
	public int tEnviarXML_SAT_Tellevia(String pszPathXML) throws TelleviaException {
		log(1, "tEnviarXML_SAT_Tellevia(" + pszPathXML +  ")");
		int iRetorno = -1;
		try{
			if(!iniciadoSAT)
				construtorSAT();

			sat.GerarXmlAuxiliar();

			iRetorno = sat.fnEnviarXML_SAT(pszPathXML, getContext(), this.getTimeout());
			log(16, "tEnviarXML_SAT_Tellevia(" + iRetorno + ")");
		}
		catch(TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "tEnviarXML_SAT_Tellevia(" + e.getMessage() + ")");
				throw e;
			} else {
				log(16, "tEnviarXML_SAT_Tellevia(" + e.getCode() + ")");
				return e.getCode();
			}
	
		}
		return iRetorno;
	}

	/*
	 * Runs SAT fiscal coupon (CFe) operations on the device: cancelling the last sale, reprinting a
	 * stored CFe, and counting and sending coupons held in contingency files. Each operation first
	 * sets up the SAT state through construtorSAT when iniciadoSAT is false. It then reads settings
	 * through Utils.pesquisarValor with keys such as "CONFIGURACAO\\Impressora", has the Sat instance
	 * build a print layout into a StringBuffer, and sends it to the printer through enviarComando.
	 * Errors travel as TelleviaException; cancellation and the contingency methods turn them into return
	 * codes when TRATAEXCECAO is "FALSE". Cancellation writes ".ctgSAT" contingency files, and
	 * tEnviarContingencia_SAT reads them back and transmits them.
	 */
    /**
     * Cancela a ultima venda. Se o valor de <b>pszChaveAcesso</b> estiver preenchido,
     * indicara a venda a ser cancelada.
     * @param pszChaveAcesso (p) String = chave de acesso
     * @return (r) int. Caso o retorno seja menor que 0, ver tabela de erros.
     * <ul>
     * <li> Retorno = static final int (1) - Operacao efetuada com sucesso.
     * <li> Retorno = static final int (2) - E preciso realizar a transmissao dos dados
     * em contingencia.
     * </ul>
     * @throws TelleviaException Classe que informa os erros.
     */
    private int cancelarUltimaVenda_SAT(String pszChaveAcesso) throws TelleviaException{
        // Starts as success (1). It is returned unchanged when the early state-reset path below
        // fires.
        int iRetorno = 1;

        try {
            // Lazy setup must happen before sat is used, because nothing else in these methods
            // sets it.
            if(!this.iniciadoSAT){
                this.construtorSAT();
            }

            // With an empty key and a stored EstadoCFe from 1 to 4, the method only resets the
            // state to "0" and returns 1, without contacting the SAT. Example: EstadoCFe "3" is
            // reset and 1 is returned, while "0" or "5" falls through to a real cancellation. The
            // key must not be null, because isEmpty is called on it.
            if(pszChaveAcesso.isEmpty()){
                String pszEstadoCupom = Utils.pesquisarValor("CONFIGURACAO\\EstadoCFe", 1);
                int iEstadoCupom = Integer.valueOf(pszEstadoCupom);
                if(iEstadoCupom > 0 && iEstadoCupom < 5){
                    Utils.RegAlterarValor("CONFIGURACAO\\EstadoCFe", "0", 1);
                    return iRetorno;
                }
            }

            // The request runs in this order: build the auxiliary XML, open communication with the
            // context, set the input data version, then ask for the cancellation.
            sat.GerarXmlAuxiliar();
            String pszRetorno = "";
            sat.abrirComunicacao(this.getContext(), null);

            this.sat.fnVersaoDadosEnt_SAT_Tellevia();
            pszRetorno = this.sat.cancelarUltimaVenda(pszChaveAcesso);
            // A pipe in the reply marks an error. Pipes become dashes, so "a|b" turns into "a-b",
            // and the error is thrown as code -1, which skips printing and XML sending.
            if(pszRetorno.contains(Utils.D_PIPE)){
                throw new TelleviaException(-1, pszRetorno.replace(Utils.D_PIPE, "-"));
            }

            StringBuffer strBufferImpressao = new StringBuffer();

            // The XML name comes from the stored chaveConsulta. With CopiaSeguranca "2", "CFe" is
            // removed and "AD" is prefixed, so "CFe123" becomes "AD123.xml"; otherwise it becomes
            // "CFe123.xml". The same name is used for the layout, for sending, and for the
            // contingency file.
            String pszNomeArq = Utils.pesquisarValor("CONFIGURACAO\\chaveConsulta", 2);
            String pszCopiaSeguranca = Utils.pesquisarValor("CONFIGURACAO\\CopiaSeguranca", 2);

            String pszNomeArq1;

            if(pszCopiaSeguranca.equals("2")){
                pszNomeArq1 = "AD" + pszNomeArq.replace("CFe", "") + ".xml";
            }
            else{
                pszNomeArq1 = pszNomeArq + ".xml";
            }

            // Fills strBufferImpressao with the cancellation layout read from that XML.
            sat.gerarArquivoFormatadoCanc_Sat(pszNomeArq1, strBufferImpressao);

            String pszImpressaoCompleta = Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", 1);

            int iRetornoImpressao;
            // ImpressaoCompleta "2" skips printing and counts it as success (1), so only the
            // XML-sending step decides the result.
            if(!pszImpressaoCompleta.equals("2")){
            //Inicio Impressao
                String pszNomeImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 2);
                String pszBufferFormatado;

                // For these three printer names, accents are removed before the text is sent;
                // other printers get the buffer as it is.
                if(pszNomeImpressora.equals("DARUMADR2100") || pszNomeImpressora.equals("DRM380") || pszNomeImpressora.equals("EPSON")){
                    pszBufferFormatado = Utils.retirarAcentuacao(strBufferImpressao.toString());
                } else{
                    pszBufferFormatado = strBufferImpressao.toString();
                }

                int iRetorno1 = 0x00;

                if(iRetorno1 == 0){
                    if(pszNomeImpressora.equals("DARUMADR2100") || pszNomeImpressora.equals("DRM380")){
                        // An empty <BMP></BMP> marker asks for the logo to be printed first as a
                        // bitmap. The marker is then removed so it is not printed as text.
                        if(pszBufferFormatado.contains("<BMP></BMP>")){
                            //Chama a função para imprimir BMP
                            this.fnImprimirLogoBMP();
                            pszBufferFormatado = pszBufferFormatado.replace("<BMP></BMP>", "");
                        }

                        String pszQrcodeBMP = Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP", 1);
                        // With QrcodeBMP "1", the buffer is split at the QRCODEBMP marker; the +9
                        // skips the marker's nine characters. The text before the marker is sent
                        // first, then a bitmap QR code built from the stored URL, then the rest.
                        // Only the last send's result is kept as the print result. A
                        // WriterException from the QR encoder is caught so the remaining text
                        // still prints.
                        if(pszQrcodeBMP.equals("1")){
                            int iIndexInicio = pszBufferFormatado.indexOf("QRCODEBMP");
                            String pszBufferAntesQrcode = pszBufferFormatado.substring(0, iIndexInicio);
                            String pszBufferDepoisQrcode = pszBufferFormatado.substring(iIndexInicio + 9);
                            String pszLinkQrcode = Utils.pesquisarValor("PROD\\urlQRCode", 2);

                            this.enviarComando(pszBufferAntesQrcode);
                            try{
                                this.fnImprimirQrcodeBMP(pszLinkQrcode);
                            } catch(WriterException e)
                            {}

                            iRetornoImpressao = this.enviarComando(pszBufferDepoisQrcode);
                        }
                        else{
                            iRetornoImpressao = this.enviarComando(pszBufferFormatado);
                        }

                    }
                    else{
                        // Other printers get the buffer followed by ESC 'm'. Only the result of
                        // that second send is kept.
                        this.enviarComando(pszBufferFormatado);
                        iRetornoImpressao = this.enviarComando("\u001Bm");
                    }
                }
                else{
                    throw new TelleviaException(iRetorno1, "Erro encontrado: Erro na impressao do CFe. Falha na comunicacao com a impressora");
                }

                // Only for non-Bluetooth links and non-EPSON printers does the code wait for
                // printing to finish. There, -51 (no paper) becomes an exception and any other
                // code is ignored.
                if (!this.comm.getPszTipoComunicacao().equals("BLUETOOTH") && !pszNomeImpressora.equals("EPSON")) {
                    // Aguarda processamento final da impressao, caso a comunicacao nao seja BLUETOOTH nem a impressora EPSON
                    int iRetorno2 = this.comm.fnAguardarTerminoImpressao();
                    if (iRetorno2 == -51) {
                        throw new TelleviaException(iRetorno2, "Erro encontrado: Erro na impressao do CFe. Impressora sem papel");
                    }
                }
            }
            else{
                iRetornoImpressao = 1;
            }
            //Fim impressao

            String pszEnviarXML = Utils.pesquisarValor("CONFIGURACAO\\EnviarXML", 2);
            // EnviarXML "1" sends the XML to the web service. A result of -14 or -16 stores the
            // SAT reply as a .ctgSAT contingency file and raises a print result of 1 to 2. Any
            // other send result replaces a print result of 1. Example: print 1 and send -14 save
            // "CFe123.ctgSAT" and return 2; print 1 and send 1 return 1.
            if(pszEnviarXML.equals("1")){
                int iRetornoEnvioXMLWS = this.tEnviarXML_SAT_Tellevia(pszNomeArq1);
                if(iRetornoEnvioXMLWS == -14 || iRetornoEnvioXMLWS == -16){
                    pszNomeArq1 = pszNomeArq1.replace(".xml", ".ctgSAT");
                    Utils.gerarArquivoSAT(pszRetorno, pszNomeArq1);
                    if(iRetornoImpressao == 1){
                        iRetornoImpressao = 2;
                    }
                }
                else if(iRetornoImpressao == 1){
                    iRetornoImpressao = iRetornoEnvioXMLWS;
                }
                iRetorno = iRetornoImpressao;
            }
            else if(pszEnviarXML.equals("2")){
                // EnviarXML "2" always stores the reply for contingency and returns 2, whatever
                // the print result was.
                pszNomeArq1 = pszNomeArq1.replace(".xml", ".ctgSAT");
                Utils.gerarArquivoSAT(pszRetorno, pszNomeArq1);
                iRetorno = 2;
            }
            else{
                // Any other EnviarXML value returns the print result alone.
                iRetorno = iRetornoImpressao;
            }
        } catch (TelleviaException ex) {
            // Every TelleviaException raised above, including the pipe error and the out-of-paper
            // error, ends up here.
            if(!this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
                throw ex;
            }
            else{
                return ex.getCode();
            }
        }
        return iRetorno;
    }

    /**
     * Reimprime um CFe localizado pelo numero e serie, pela chave de acesso ou, sem parametros, o ultimo CFe.
     */
    private int reimpressao_SAT(String psznNF, String pszSerie, String pszChaveAcesso) throws TelleviaException{
        try {
            if(!this.iniciadoSAT){
                this.construtorSAT();
            }

            // Reads every .xml file. The returned names are what the matching below works on.
            ArrayList<byte[]> xmlLidos = new ArrayList<byte[]>();

            String pszNomesXMLEncontrado[] = NFCe.lerArquivosMesmaExt(".xml", xmlLidos);
            String pszCFeCorreto = "";

            StringBuffer strBufferImpressao = new StringBuffer();
            byte bytesCFeReimpressao[];

            //Zerar as strings que não possuem a palavra CFe, para não serem comparados
            for (int i = 0; i < pszNomesXMLEncontrado.length; i++) {
                // Null names and names without "CFe" are blanked to "", so the later searches skip
                // them and never call contains on null.
                if (pszNomesXMLEncontrado[i] == null) {
                    pszNomesXMLEncontrado[i] = "";
                } else if (!pszNomesXMLEncontrado[i].contains("CFe")) {
                    pszNomesXMLEncontrado[i] = "";
                }
            }

            //Localiza o CFe pela chave de acesso
            if (!pszChaveAcesso.trim().isEmpty()) {
                // When a key is given, the first file name containing it is chosen, and no match
                // gives -52. This runs before the case branches, so pszCFeCorreto is already set
                // for the key-only and all-three cases.
                for (int i = 0; i < pszNomesXMLEncontrado.length; i++) {
                    if (pszNomesXMLEncontrado[i].contains(pszChaveAcesso)) {
                        pszCFeCorreto = pszNomesXMLEncontrado[i];
                        break;
                    }
                }

                if (pszCFeCorreto.trim().isEmpty()) throw new TelleviaException(-52, ("Nenhum arquivo encontrado referente a chave de acesso " + pszChaveAcesso));
            }

            boolean bff = psznNF.trim().isEmpty();

            // With no parameters, the last coupon is reprinted: the first file name containing the
            // stored chaveConsulta is chosen.
            if (bff && pszSerie.trim().isEmpty() && pszChaveAcesso.trim().isEmpty()) {

                String chaveCFe = Utils.pesquisarValor("CONFIGURACAO\\chaveConsulta", 2);
                for (int i = 0; i < pszNomesXMLEncontrado.length; i++) {
                    if (pszNomesXMLEncontrado[i].contains(chaveCFe)) {
                        pszCFeCorreto = pszNomesXMLEncontrado[i];
                        break;
                    }
                }

                if (pszCFeCorreto.trim().isEmpty()) throw new TelleviaException(-52, ("Nenhum arquivo encontrado referente a chave de acesso " + pszChaveAcesso));


                try {
                    // A read failure is reported as -52 with the file name.
                    bytesCFeReimpressao = Utils.lerArquivoBytes(pszCFeCorreto);
                } catch (TelleviaException ex1) {
                    throw new TelleviaException(-52, "Erro ao carregar arquivo CFe: " + pszCFeCorreto);
                }

                String pszCFeReimpressao = "";
                try {
                    // The bytes are decoded as ISO-8859-1, and the tag found in the content picks
                    // the layout: <CFe> gives a sale, <CFeCanc> gives a cancellation, and neither
                    // gives -1. The choice depends on the content, not on the file name.
                    pszCFeReimpressao = new String(bytesCFeReimpressao, "ISO-8859-1");
                } catch (UnsupportedEncodingException ex) {
                    throw new TelleviaException(-1, "Erro ao converter array de bytes" + pszCFeCorreto + " em string: " + ex.toString());
                }

                if (pszCFeReimpressao.contains("<CFe>")) {
                    sat.gerarArquivoFormatado_Sat(pszCFeCorreto, strBufferImpressao);
                    Log.d("Layout Gerado", "OK");
                } else if (pszCFeReimpressao.contains("<CFeCanc>")) {
                    sat.gerarArquivoFormatadoCanc_Sat(pszCFeCorreto, strBufferImpressao);
                    Log.d("Layout Gerado", "OK");
                } else {
                    throw new TelleviaException(-1, "XML correspondente ao CFe " + pszCFeCorreto + " fora da especificacao: Tag <CFe> ou <CFeCanc> nao encontrada");
                }

            } else if (psznNF.trim().isEmpty() && pszSerie.trim().isEmpty() && !pszChaveAcesso.trim().isEmpty()) {

                // Key only: the file already matched by the key loop goes through the same read,
                // decode and layout steps.
                try {
                    bytesCFeReimpressao = Utils.lerArquivoBytes(pszCFeCorreto);
                } catch (TelleviaException ex1) {
                    throw new TelleviaException(-52, "Erro ao carregar CFe " + pszChaveAcesso);
                }

                String pszCFeReimpressao = "";
                try {
                    pszCFeReimpressao = new String(bytesCFeReimpressao, "ISO-8859-1");
                } catch (UnsupportedEncodingException ex) {
                    throw new TelleviaException(-1, "Erro ao converter array de bytes" + pszChaveAcesso + " em string: " + ex.toString());
                }

                if (pszCFeReimpressao.contains("<CFe>")) {
                    sat.gerarArquivoFormatado_Sat(pszCFeCorreto, strBufferImpressao);
                    Log.d("Layout Gerado", "OK");
                } else if (pszCFeReimpressao.contains("<CFeCanc>")) {
                    sat.gerarArquivoFormatadoCanc_Sat(pszCFeCorreto, strBufferImpressao);
                    Log.d("Layout Gerado", "OK");
                } else {
                    throw new TelleviaException(-1, "XML correspondente ao CFe " + pszChaveAcesso + " fora da especificacao: Tag <CFe> ou <CFeCanc> nao encontrada");
                }

            } else if (psznNF.trim().isEmpty() || pszSerie.trim().isEmpty() || pszChaveAcesso.trim().isEmpty()) {

                // This branch is reached when some parameter is blank but the case is neither of
                // the two above. Number and series are then both required, otherwise -99 is
                // thrown. Example: number "000123", series given and a blank key passes; a key
                // with only a number gives -99.
                if (psznNF.trim().isEmpty() || pszSerie.trim().isEmpty()) throw new TelleviaException(-99, "Parametros informados incorretamente");

                for (int i = 0; i < pszNomesXMLEncontrado.length; i++) {
                    if (pszNomesXMLEncontrado[i].isEmpty()) continue;

                    // Series and number are taken from fixed positions in the file name.
                    // Characters 25 to 33 (nine) must equal pszSerie and characters 34 to 39 (six)
                    // must equal psznNF exactly, so padding such as "000123" must match.
                    String pszSerieXML = pszNomesXMLEncontrado[i].substring(25, 34);
                    String psznNFXML = pszNomesXMLEncontrado[i].substring(34, 40);

                    if (pszSerieXML.equals(pszSerie) && psznNFXML.equals(psznNF)) {
                        pszCFeCorreto = pszNomesXMLEncontrado[i];
                        break;
                    }
                }

                // No file name matches the series and number pair.
                if(pszCFeCorreto.isEmpty()) throw new TelleviaException(-52, "Parametros informados nao conferem com CFes do dispositivo: Serie e/ou Numero");


                try {
                    bytesCFeReimpressao = Utils.lerArquivoBytes(pszCFeCorreto);
                } catch (TelleviaException ex1) {
                    throw new TelleviaException(-52, "Erro ao carregar arquivo CFe: " + pszCFeCorreto);
                }

                String pszCFeReimpressao = "";

                try {
                    pszCFeReimpressao = new String(bytesCFeReimpressao, "ISO-8859-1");
                } catch (UnsupportedEncodingException ex) {
                    throw new TelleviaException(-1, "Erro ao converter array de bytes" + pszCFeCorreto + " em string: " + ex.toString());
                }

                if (pszCFeReimpressao.contains("<CFe>")) {
                    sat.gerarArquivoFormatado_Sat(pszCFeCorreto, strBufferImpressao);
                    Log.d("Layout Gerado", "OK");
                } else if (pszCFeReimpressao.contains("<CFeCanc>")) {
                    sat.gerarArquivoFormatadoCanc_Sat(pszCFeCorreto, strBufferImpressao);
                    Log.d("Layout Gerado", "OK");
                } else {
                    throw new TelleviaException(-1, "XML correspondente ao CFe " + pszCFeCorreto + " fora da especificacao: Tag <CFe> ou <CFeCanc> nao encontrada");
                }

            } else {

                // With all three parameters given, the file found by key must also carry the given
                // series and number at the same positions; a mismatch gives -52.
                String pszSerieXML = pszCFeCorreto.substring(25, 34);
                String psznNFXML = pszCFeCorreto.substring(34, 40);

                if (psznNF.equals(psznNFXML) && pszSerie.equals(pszSerieXML) && pszCFeCorreto.contains(pszChaveAcesso)) {
                    try {
                        bytesCFeReimpressao = Utils.lerArquivoBytes(pszCFeCorreto);
                    } catch (TelleviaException ex1) {
                        throw new TelleviaException(-52, "Erro ao carregar arquivo CFe: " + pszCFeCorreto);
                    }

                    String pszCFeReimpressao;
                    try {
                        pszCFeReimpressao = new String(bytesCFeReimpressao, "ISO-8859-1");
                    } catch (UnsupportedEncodingException ex) {
                        throw new TelleviaException(-1, "Erro ao converter array de bytes" + pszCFeCorreto + " em string: " + ex.toString());
                    }

                    if (pszCFeReimpressao.contains("<CFe>")) {
                        sat.gerarArquivoFormatado_Sat(pszCFeCorreto, strBufferImpressao);
                        Log.d("Layout Gerado", "OK");
                    } else if (pszCFeReimpressao.contains("<CFeCanc>")) {
                        sat.gerarArquivoFormatadoCanc_Sat(pszCFeCorreto, strBufferImpressao);
                        Log.d("Layout Gerado", "OK");
                    } else {
                        throw new TelleviaException(-1, "XML correspondente ao CFe " + pszCFeCorreto + " fora da especificacao: Tag <CFe> ou <CFeCanc> nao encontrada");
                    }

                } else {
                    throw new TelleviaException(-52, "Parametros informados nao conferem com CFes do dispositivo: Serie e/ou Numero e/ou Chave de Acesso");
                }
            }
            // The accent handling depends on the printer name, the same as in cancellation.
            String pszNomeImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 2);
            String pszBufferFormatado;

            if (pszNomeImpressora.equals("DARUMADR2100") || pszNomeImpressora.equals("DRM380") || pszNomeImpressora.equals("EPSON")) {
                pszBufferFormatado = Utils.retirarAcentuacao(strBufferImpressao.toString());
            } else {
                pszBufferFormatado = strBufferImpressao.toString();
            }

            int iRetorno = 0x00;

            if (iRetorno == 0) {
                int iRetornoImpressao = 0;
                String pszQrcodeBMP = Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP", 1);

                // DR2100 or DRM380 with QrcodeBMP "1" split the buffer at the marker and print the
                // QR bitmap between the two parts. Here there is no logo handling and no wait for
                // the end of printing.
                if ((pszNomeImpressora.equals("DARUMADR2100") || pszNomeImpressora.equals("DRM380")) && pszQrcodeBMP.equals("1")) {
                    int iIndexInicio = pszBufferFormatado.indexOf("QRCODEBMP");
                    String pszBufferAntesQrcode = pszBufferFormatado.substring(0, iIndexInicio);
                    String pszBufferDepoisQrcode = pszBufferFormatado.substring(iIndexInicio + 9);
                    String pszLinkQrcode = Utils.pesquisarValor("PROD\\urlQRCode", 2);

                    this.enviarComando(pszBufferAntesQrcode);
                    try {
                        this.fnImprimirQrcodeBMP(pszLinkQrcode);
                    } catch (WriterException e) {
                    }

                    iRetornoImpressao = this.enviarComando(pszBufferDepoisQrcode);
                } else {
                    // Otherwise the buffer is sent followed by ESC 'm'. The second send's result
                    // overwrites the first.
                    iRetornoImpressao = this.enviarComando(pszBufferFormatado);
                    iRetornoImpressao = this.enviarComando("\u001Bm");
                }

                // The method returns 1 only when the last send returns 0; any other send result
                // falls through to 0.
                if (iRetornoImpressao == 0){
                    return 1;
                }
            }
        } catch (TelleviaException e) {
            // Reprint errors are always rethrown; TRATAEXCECAO is not consulted.
            throw e;
        }
        return 0;
    }

    /**
     * Retorna o numero de cupons que ficaram armazenados em contingencia.
     * @return (r) int. Quantidade de documentos em contingencia; em caso de erro, ver tabela de erros
     * <ul>
     * <li> Retorno = static final int (0) - Nao existem notas em contingencia.
     * </ul>
     * @throws TelleviaException Classe que informa os erros
     */
    public int rNumDocsContingencia_SAT() throws TelleviaException {
        // Entry is logged at level 1 and every exit at level 16, with the message, the code or the
        // count.
        log(1, "rNumDocsContingencia_SAT()");
        int qtdArquivos;
        try{
            if(!this.iniciadoSAT){
                this.construtorSAT();
            }

            ArrayList<byte[]> xmlLidos = new ArrayList<byte[]>();
            // The auxiliary XML is built before scanning, in the same order as the other SAT
            // operations.
            this.sat.GerarXmlAuxiliar();

            // The list gets one entry per .ctgSAT file read, so its size is the count.
            Utils.lerArquivosMesmaExt(".ctgSAT", xmlLidos);
            qtdArquivos = xmlLidos.size();

            // Finding no files is thrown as code 0. With TRATAEXCECAO "FALSE" the caller receives
            // 0, matching the documented "no notes in contingency" value; otherwise it gets the
            // exception.
            if(qtdArquivos == 0){
                throw new TelleviaException(0, "Nenhum arquivo encontrado");
            }
        } catch(TelleviaException ex){
            if(!this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
                log(16, "rNumDocsContingencia_SAT(" + ex.getMessage() +")");
                throw ex;
            }
            else{
                log(16, "rNumDocsContingencia_SAT(" + ex.getCode() +")");
                return ex.getCode();
            }
        }
        log(16, "rNumDocsContingencia_SAT(" + qtdArquivos + ")");
        return qtdArquivos;
    }

    /**
     * Envia os documentos armazenados em contingencia para o Webservice para serem processados. <b>iNumDocs</b> indica quantos documentos em
     * contingencia devem ser transmitidos para o Webservice. Para transmitir a totalidade refente ao retorno gerado em <b>rNumDocsContingencia_SAT()</b>, deixar
     * zero.
     * @param iNumDocs(p) = (int) Quantidade de documentos a enviar. Se = 0 todos os documentos serao enviados.
     * @return (r) int (<b>vide tabela anexa</b>), Erros do SAT.
     * @throws TelleviaException Classe que informa os erros
     */
    public int tEnviarContingencia_SAT(int iNumDocs) throws TelleviaException {
        log(1, "tEnviarContingencia_SAT(" + iNumDocs + ")");
        // Stays -1 when no document is sent.
        int iRetorno = -1;
        String pszNomesXmlEncontrado[];
        try {
           if(!this.iniciadoSAT){
                this.construtorSAT();
            }

            ArrayList<byte[]> pszXmlLidos = new ArrayList<byte[]>();
            this.sat.GerarXmlAuxiliar();

            // Both the contents and the names of the .ctgSAT files are read. The names are passed
            // later to the return check.
            pszNomesXmlEncontrado = Sat.lerArquivosMesmaExt(".ctgSAT", pszXmlLidos);

            if(pszXmlLidos.size() == 0){
                throw new TelleviaException(0, "Nao existem notas em contingencia");
            }

            // Zero means all files. Example: three files with iNumDocs 0 gives 3.
            if(iNumDocs == 0){
                iNumDocs = pszXmlLidos.size();
            }

            // Each file's content is decoded as ISO-8859-1 into the slot with the same index. A
            // failed decode leaves that slot null, and the send loop skips it.
            String pszXmlLido2String[] = new String[iNumDocs];

            for(int i = 0; i < pszXmlLidos.size(); i++){
                try {
                    pszXmlLido2String[i] = new String(pszXmlLidos.get(i), "ISO-8859-1");
                } catch (Exception e) {

                }
            }

            for(String pszEnvioXML: pszXmlLido2String){
                if(pszEnvioXML != null){
                    // Each document is sent with the context and timeout. iRetorno keeps only the
                    // last send's result.
                    iRetorno = this.sat.fnEnviarXML_SAT(pszEnvioXML, this.getContext(), this.getTimeout());
                }
            }

            // Verifica o retorno dos documentos em contingencia enviados
            if(iRetorno == 1)
            {
                // Only when the last send returned 1 are the returns checked, with the document
                // count, the environment type from the settings, and the file names.
                int iTipoAmbiente = Integer.valueOf(Utils.pesquisarValor("CONFIGURACAO\\TipoAmbiente", 1));
                sat.fnVerificaRetornoCont_SAT(iNumDocs, iTipoAmbiente, pszNomesXmlEncontrado);
            }
        } catch(TelleviaException ex){
            if(!this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
                log(16, "tEnviarContingencia_SAT(" + ex.getMessage() +")");
                throw ex;
            }
            else{
                log(16, "tEnviarContingencia_SAT(" + ex.getCode() +")");
                return ex.getCode();
            }
        }

        if(pszNomesXmlEncontrado == null)
        {
            // A null name array gives 0.
            iRetorno = 0;
        }

        log(16, "tEnviarContingencia_SAT(" + iRetorno + ")");
        return iRetorno;
    }

	/*
	 * Builds, sends and prints CF-e-SAT receipts, with every public call following one pattern: log
	 * the entry, prepare the backend it needs, do the work, then log the result. Item sales, taxes and
	 * discounts always go to the shared SatNativo object. Sending and tag access choose between that
	 * object and the XML-based Sat generator using the SATNATIVO entry of mpConstFramework, while
	 * printing always formats through Sat. Generators are built on first use and then reused, through
	 * the iniciado flags and the static satNativo. Every failure is turned into a TelleviaException,
	 * which is rethrown unless TRATAEXCECAO is "FALSE"; in that case its code is returned, so callers
	 * must handle both styles.
	 */
	/*
	 * Classe que implementa as funcionalidades do framework para a impressora Tellevia.
	 */
	/**
	 * Envia o XML de venda de CF-e-SAT.
	 * 
	 * @param strXML (string)
	 *            XML da venda em uma string ou o caminho de um arquivo ".xml".
	 *
	 * @return (int) Retorno do envio ou o código do erro.
	 * @throws TelleviaException 
	 */
    public int tCFeEnviar_SAT(String strXML) throws TelleviaException {
		// The whole argument is logged, so an inline XML string appears in full in the log.
		log(1, "tCFeEnviar_SAT(" + strXML + ")");
		String strEnvioXML;
		int iRetorno;
		
		// Both exception types are handled below, and TelleviaCheckedException is converted into
		// TelleviaException, which is unchecked, as the undeclared rethrow in aCFConfPisSn_SAT
		// shows.
		try {
    		// Verificar de todos os parâmetros nulos
			if(strXML == null)
				throw new TelleviaException(-99, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");

			// Valida se o SAT deverá ser tratado em método nativo ou seguirá o padrão XML pura.
			if (mpConstFramework.get("SATNATIVO").equals("TRUE")) {
				// With SATNATIVO set to "TRUE", only the native object is prepared, and the XML
				// generator is neither built nor asked for its auxiliary file.
				construtorSatNativo();
			} else {
				if (!iniciadoSAT){
					construtorSAT();
				}
				// On the XML path, the generator is built once, but GerarXmlAuxiliar runs on every
				// send.
				sat.GerarXmlAuxiliar();
			}
			
			// Verifica se recebeu ponteiro para string ou um arquivo
			if(strXML.contains("><")) {
				// Text containing "><" is taken as the XML itself, e.g. "<CFe><infCFe/></CFe>",
				// while "/sdcard/venda.xml" goes to the file branch and is read into a string. The
				// inline test runs first, so text that matches both tests is treated as XML.
				strEnvioXML = strXML;
			} else if(strXML.contains(".xml")) {
				strEnvioXML = Utils.fnLerArquivoTexto(strXML);
			} else {
				// Text with neither marker, an empty string included, is rejected with -99 in the
				// same way as a null argument.
				throw new TelleviaException(-99, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");
			}
			// Realiza a chamada do método para comunicação com a impressora
			iRetorno = envioSATDadosXMLAuxiliar(strEnvioXML, 0, false);
			// Only -51 is turned into an exception; any other value from envioSATDadosXMLAuxiliar
			// is returned to the caller unchanged.
			if (iRetorno == -51){
				throw new TelleviaException(iRetorno, "Erro encontrado: Erro na impressao do CFe. Impressora sem papel");
			}
			
		} catch (TelleviaException e) {
			// mpConstFramework must hold a TRATAEXCECAO entry, since equals is called on the
			// lookup result. The message is logged when rethrowing and only the code when
			// returning.
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "tCFeEnviar_SAT(" + e.getMessage() + ")");
				throw e;
			} else {
				log(16, "tCFeEnviar_SAT(" + e.getCode() + ")");
				return e.getCode();
			}
		} catch (TelleviaCheckedException e) {
			// Checked errors log both code and message before the branch, whereas the handler
			// above logs one or the other.
			log(16, "tCFeEnviar_SAT("+e.getCode()+": "+e.getMessage()+")");
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				throw new TelleviaException(e.getCode(), e.getMessage());
			} else
				return e.getCode();
		}
		log(16, "tCFeEnviar_SAT(" + iRetorno + ")");
        return iRetorno;
    }

	/**
	 * Imprime o extrato de venda ou de cancelamento de CF-e-SAT.
	 * 
     * @param strPathXML (string)
	 *				XML do CF-e em uma string ou o caminho de um arquivo ".xml".
     * @param strTipo (string)
	 *				Tipo de impressão: 1 - Venda; 2 - Cancelamento.
	 * @return (int) Exibe "1" de retorno para sucesso ou o código do erro.
	 * @throws TelleviaException 
	 */
	public int iImprimirCFe_SAT(String strPathXML, String strTipo) throws TelleviaException {
		log(1, "iImprimirCFe_SAT("+strPathXML+", "+strTipo+")");
		// iRetorno starts at -1, so when a path is given the later "== 1" checks never delete the
		// caller's file, and an empty formatted buffer makes the method return -1.
		int iRetorno = -1, iIndexInicio;
		String strNomeArquivo, strBufferImpressao;
		StringBuffer strBufferFormatado;
        String pszBufferAntesQrcode;
        String pszBufferDepoisQrcode;
        String pszLinkQrcode;
        String pszQrcodeBMP;

		try {
			// Verificar de todos os parâmetros nulos
			if(strPathXML == null || strTipo == null)
				throw new TelleviaException(-99, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");
			
			// Verifica se método do SAT já foi inicializado
			if (!iniciadoSAT){
				construtorSAT();
			}
			// Formatting always uses the XML-based Sat generator, whatever SATNATIVO says, so its
			// auxiliary XML is prepared on every call.
			sat.GerarXmlAuxiliar();

			// Verifica se recebeu ponteiro para string ou um arquivo
			if(strPathXML.contains("><")) {
				// Grava o XML recebido em um arquivo temporário
				iRetorno = Utils.fnGravarLocalArquivo(strPathXML, "temp", ".xml", "", 2);
				// Inline XML is written to temp.xml and the write result is kept; a result of 1 is
				// what later marks that file for deletion.
				strNomeArquivo = "temp.xml";
			} else if(strPathXML.contains(".xml")) {
				// A path is used directly, so the formatters read the caller's file, which is
				// never deleted here.
				strNomeArquivo = strPathXML;	
			}else {
				throw new TelleviaException(-99, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");
			}
			// The formatters fill this buffer in place instead of returning text.
			strBufferFormatado = new StringBuffer();
	
			// Gera o texto formatado para impressão a partir do XML
			if(strTipo.equals("1")){
				// strTipo "1" formats a sale and "2" a cancellation; any other value, e.g. "3",
				// removes the temporary file and fails with -99.
				sat.gerarArquivoFormatado_Sat(strNomeArquivo, strBufferFormatado);
			} else if(strTipo.equals("2")) {
				sat.gerarArquivoFormatadoCanc_Sat(strNomeArquivo, strBufferFormatado);
			} else {
				// Apagar arquivo temporário
				if(iRetorno == 1)
					Utils.fnApagarLocalArquivo(strNomeArquivo);
				// The temporary file is removed before throwing, so a rejected strTipo leaves no
				// temp.xml behind.
				throw new TelleviaException(-99, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");
			}
			
			// Apagar arquivo temporário
			if(iRetorno == 1)
				Utils.fnApagarLocalArquivo(strNomeArquivo);

			// Verifica se o documento gerado contém os dados, logo mais realiza a comunicação para o envio dos mesmos
			if(strBufferFormatado.length() > 0) {
                // Reached only when formatting produced text; otherwise nothing is sent, and
                // iRetorno keeps -1 for a path or the write result for inline XML.
                String pszNomeImpressora;

                // The configured printer model name decides both how the text is prepared and how
                // completion is detected further down.
                pszNomeImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 2);

				// The three listed models receive text with accents stripped; any other model gets
				// the formatted text untouched.
				if(pszNomeImpressora.equals("DARUMADR2100") || pszNomeImpressora.equals("DRM380") || pszNomeImpressora.equals("EPSON")){
					strBufferImpressao = Utils.retirarAcentuacao(strBufferFormatado.toString());
                    // Only the first two models handle the <BMP></BMP> marker. The logo is printed
                    // first as a separate step, and the marker is then removed so it is never sent
                    // as text.
                    if(!pszNomeImpressora.equals("EPSON")) {
                        if (strBufferImpressao.contains("<BMP></BMP>")) {
                            fnImprimirLogoBMP();
                            strBufferImpressao = strBufferImpressao.replace("<BMP></BMP>","");
                        }
                    }

                    // With QrcodeBMP set to "1", the text is split at the QRCODEBMP marker and the
                    // code image is printed between the two halves.
                    pszQrcodeBMP = Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP", 1);
                    if(pszQrcodeBMP.equals("1")){
                        iIndexInicio = strBufferImpressao.indexOf("QRCODEBMP");

                        pszBufferAntesQrcode = strBufferImpressao.substring(0, iIndexInicio);
                        // 9 is the length of "QRCODEBMP", so the marker itself is dropped; e.g.
                        // "TOTALQRCODEBMPFIM" gives index 5, with "TOTAL" before and "FIM" after.
                        pszBufferDepoisQrcode = strBufferImpressao.substring(iIndexInicio+9);
                        // The image is built from the configured URL, not from any text inside the
                        // receipt.
                        pszLinkQrcode = Utils.pesquisarValor("PROD\\urlQRCode", 2);

                        // The result of this first send is discarded; only the send after the
                        // image sets iRetorno.
                        enviarComando(pszBufferAntesQrcode);

                        try {
                            // A WriterException from building the image is swallowed, so the rest
                            // of the receipt still prints without the code.
                            fnImprimirQrcodeBMP(pszLinkQrcode);
                        } catch (WriterException e) {
                            // Descartar o erro caso ele ocorra
                        }

                        iRetorno = enviarComando(pszBufferDepoisQrcode);
                    } else {
                        iRetorno = enviarComando(strBufferImpressao);
                    }
				} else{
					strBufferImpressao = strBufferFormatado.toString();
					enviarComando(strBufferImpressao);
					iRetorno = enviarComando("\u001bm");
				}
				
				if(comm.getPszTipoComunicacao().equals("BLUETOOTH") || pszNomeImpressora.equals("EPSON")) {
					if(pszNomeImpressora.equals("EPSON"))
						iRetorno = enviarComando("\u001bm");
					if(iRetorno == 0)
						iRetorno = 1;
					else
						iRetorno = 0;
				} else {
					// Other links wait for printing to finish and return that result; -51 is
					// raised as the out-of-paper error, and any other value is returned as it is.
					iRetorno = comm.fnAguardarTerminoImpressao();
					if(iRetorno == -51){
						throw new TelleviaException(iRetorno, "Erro encontrado: Erro na impressao do CFe. Impressora sem papel");
					}
				}
			}
			
		} catch (TelleviaException e) {
			// Only TelleviaException is handled here, so any other runtime exception escapes without
			// logging or the TRATAEXCECAO mapping.
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "iImprimirCFe_SAT("+e.getMessage()+")");
				throw e;
			} else {
				log(16, "iImprimirCFe_SAT("+e.getCode()+")");
				return e.getCode();
			}
		}
		log(16, "iImprimirCFe_SAT("+iRetorno+")");
		return iRetorno;
	}
	
	/**
	 * Configura o código CST do PIS/SN.
	 * @param pszCST != null (String)
	 * @return (int) Exibe "1" de retorno para sucesso ou o código do erro.
	 */
    public int aCFConfPisSn_SAT(String pszCST) {
        log(1, "aCFConfPisSn_SAT("+pszCST+")");
        try {
        	// The PIS CST is applied through the NFCe generator even though the call belongs to
        	// the SAT set, so NFCe is built here on first use.
        	if(!iniciadoNFCe){
                construtorNFCe();
            }
            // fnConfigPissn takes an array, so the single CST is wrapped in a one-element array.
            String valor[] = {pszCST};
            int iRetorno = nf.fnConfigPissn(valor);
            log(16, "aCFConfPISSN_SAT("+iRetorno+")");
            return iRetorno;
        } catch (TelleviaException e) {
        	// The method declares no throws clause; rethrowing still compiles because
        	// TelleviaException is unchecked.
        	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "aCFConfPISSN_SAT(" + e.getMessage()+")");
				throw e;
			} else {
				log(16, "aCFConfPISSN_SAT(" + e.getCode()+")");
				return e.getCode();
			}
        }
    }

    /**
	 * Configura o código CST do COFINS/SN.
	 * @param pszCST != null (String)
	 * @return (int) Exibe "1" de retorno para sucesso ou o código do erro.
	 */
    public int aCFConfCofinsSn_SAT(String pszCST) {
        log(1, "aCFConfCofinsSn_SAT("+pszCST+")");
        try {
        	// Same flow as aCFConfPisSn_SAT, but applied through fnConfigCofinssn.
        	if(!iniciadoNFCe){
                construtorNFCe();
            }
            String valor[] = {pszCST};
            int iRetorno = nf.fnConfigCofinssn(valor);
            log(16, "aCFConfCofinsSn_SAT("+iRetorno+")");
            return iRetorno;
        } catch (TelleviaException e) {
        	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "aCFConfCofinsSn_SAT(" + e.getMessage()+")");;
				throw e;
			} else {
				log(16, "aCFConfCofinsSn_SAT(" + e.getCode()+")");
				return e.getCode();
			}
        }
    }
    
    /**
	 * Método usado para alterar valor de tag passada por parâmetro.
	 * 
	 * @param StrTagSAT 	(String) - Nome da Tag.
	 * @param StrValorTagSAT (String) - Novo valor da tag.
	 * @return (int) - Exibe "1" de retorno para sucesso ou o código do erro.
	 * @throws TelleviaException
	 */
	public int RegAlterarValor_SAT(String StrTagSAT, String StrValorTagSAT) throws TelleviaException {
		log(1, "RegAlterarValor_SAT("+StrTagSAT+", "+StrValorTagSAT+")");
		// SATNATIVO is read on each call, so changing it between calls switches which backend
		// receives the tag change.
		if (mpConstFramework.get("SATNATIVO").equals("TRUE")) {
			// Acesso nativo ao SAT
			try{
				construtorSatNativo();
				
				// The native path replaces a null tag or value with an empty string, and reports 1
				// whenever no exception is raised.
				satNativo.RegAlterarValor_SAT(StrTagSAT == null ? "" : StrTagSAT ,
									   StrValorTagSAT == null ? "" : StrValorTagSAT );
				
				log(16, "RegAlterarValor_SAT(" + 1 + ", Tag: "+ StrTagSAT + " | Valor: " + StrValorTagSAT + ")");
				return 1;
			} catch (TelleviaCheckedException e) {
				// This handler covers TelleviaCheckedException only, which is the type the native
				// calls declare.
				log(16, "RegAlterarValor_SAT("+e.getCode()+": "+e.getMessage()+")");
				if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
					throw new TelleviaException(e.getCode(), e.getMessage());
				} else
					return e.getCode();
			}
		}else{
			try {
				// Verifica se método do SAT já foi inicializado
				if (!iniciadoSAT){
					construtorSAT();
				}
				sat.GerarXmlAuxiliar();
				// Realiza a troca no arquivo de configuração XML com base na tag e seu valor correspondente
				int iRetorno = Sat.RegAlterarValor(StrTagSAT, StrValorTagSAT, 2);
				
				log(16, "RegAlterarValor_SAT("+iRetorno+", Tag: "+ StrTagSAT + " | Valor: " + StrValorTagSAT + ")");
				return iRetorno;
			} catch (TelleviaException e) {
				if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
					log(16, "RegAlterarValor_SAT("+e.getMessage()+")");
					throw e;
				} else {
					log(16, "RegAlterarValor_SAT("+e.getCode()+")");
					return e.getCode();
				}
			}
		}
	}
	
	/**
     * Método usado para retornar valor de tag passada por parâmetro.
     * 
	 * @param pszTagSAT 	(String) - Nome da Tag.
	 * @param lpValorRetTagSAT (char[]) - Recebe o valor da Tag.
	 * @return (int) - Exibe "1" de retorno para sucesso ou o código do erro.
	 * @throws TelleviaException 
     */
    public int RegRetornarValor_SAT(String pszTagSAT, char [] lpValorRetTagSAT) throws TelleviaException {
		String ValorRetTagSAT;
		
		// The output buffer is left out of the entry log, since it is only filled in later.
		log(1, "RegRetornarValor_SAT("+pszTagSAT+", )");	    
		if (mpConstFramework.get("SATNATIVO").equals("TRUE")) {
			// Acesso nativo ao SAT
			try{
				construtorSatNativo();
				// A null tag is sent as an empty string. The value reaches the caller only through
				// lpValorRetTagSAT, because the int result is always 1 here.
				ValorRetTagSAT = satNativo.RegRetornarValor_SAT(pszTagSAT == null ? "" : pszTagSAT);
				
				Utils.fnStringToChar(ValorRetTagSAT, lpValorRetTagSAT);
				
				log(16, "RegRetornarValor_SAT(" + 1 + ", Tag: "+ pszTagSAT + " | Valor: " + ValorRetTagSAT + ")");
				return 1;
				
			} catch (TelleviaCheckedException e) {
				log(16, "RegRetornarValor_SAT("+e.getCode()+": "+e.getMessage()+")");
				if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
					throw new TelleviaException(e.getCode(), e.getMessage());
				} else
					return e.getCode();
			}
		}else{
			try {
				// Verifica se método do SAT já foi inicializado
				if (!iniciadoSAT){
					construtorSAT();
				}
				sat.GerarXmlAuxiliar();
				// Retorna o valor da tag solicitada
				int iRetorno = Sat.retornarValorTag(pszTagSAT, lpValorRetTagSAT, 2);
				
				// Sat.retornarValorTag writes straight into lpValorRetTagSAT, and the log reads
				// that buffer back through fnCharToString.
				log(16, "RegRetornarValor_SAT("+iRetorno+", Tag: "+ pszTagSAT + " | Retorno: " + Utils.fnCharToString(lpValorRetTagSAT)+")");
				return iRetorno;
			} catch (TelleviaException e) {
				if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
					log(16, "RegRetornarValor_SAT("+e.getMessage()+")");
					throw e;
				} else{
					log(16, "RegRetornarValor_SAT("+e.getCode()+")");
					return e.getCode();
				}
			}
		}
    }

    /**
     * Creates the shared native object on first need and reuses it for every instance afterwards.
     * If the SatNativo constructor throws TelleviaCheckedException, the assignment never happens and
     * satNativo stays null, so the next call tries again; the exception reaches the calling
     * method's handler.
     */
    private void construtorSatNativo() throws TelleviaCheckedException {
        if(satNativo == null){
            satNativo = new SatNativo(context);
        }
        isSatNativo = true;
    }

    /**
    * Abre o cupom informando os dados do cliente.
    *
	 * @param strCPF_CNPJ (String)
	 *			CPF ou CNPJ do cliente
     * @param strNome (String)
	 *			Nome do cliente
     * @param strLgr (String)
	 *			Logradouro do cliente
     * @param strNro (String)
	 *			Número do endereço do cliente
     * @param strCpl (String)
	 *			Complemento do endereço do cliente
     * @param strBairro (String)
	 *			Bairro do cliente
     * @param strMunicipio (String)
	 *			Município do cliente
     * @param strUF (String)
	 *			Unidade Federativa do cliente
     * @return (int) Exibe "1" de retorno para sucesso ou o código do erro.
     * @throws TelleviaException
	 */
    public int aCFAbrir_SAT(String strCPF_CNPJ, String strNome, String strLgr, String strNro, String strCpl, String strBairro, String strMunicipio, String strUF) throws TelleviaException {
		log(1, "aCFAbrir_SAT("+strCPF_CNPJ+", "+strNome+", "+strLgr+", "+strNro+", "+strCpl+", "+strBairro+", "+strMunicipio+", "+strUF+")");
		
		try{
			// Sale calls always go to the native object and never consult SATNATIVO.
			construtorSatNativo();

			// Each null argument is sent as an empty string, so a receipt can be opened with
			// partial customer data, e.g. only a CPF and all other fields null.
			satNativo.aCFAbrir_SAT_Backend(strCPF_CNPJ == null ? "" : strCPF_CNPJ ,
										   strNome == null ? "" : strNome,
										   strLgr == null ? "" : strLgr,
										   strNro == null ? "" : strNro,
										   strCpl == null ? "" : strCpl,
										   strBairro == null ? "" : strBairro,
										   strMunicipio == null ? "" : strMunicipio,
										   strUF == null ? "" : strUF);
			
			log(16, "aCFAbrir_SAT(1)");
			// 1 is returned whenever the backend call completes without an exception; this method
			// uses no result from that call.
			return 1;
		} catch (TelleviaCheckedException e) {
			log(16, "aCFAbrir_SAT("+e.getCode()+": "+e.getMessage()+")");
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				throw new TelleviaException(e.getCode(), e.getMessage());
			} else
				return e.getCode();
		}
	}

    /**
    * Configura um imposto para o cupom.
    *
	 * @param strNomeImposto (String)
	 * 		Nome do imposto
     * @param strParametros (String)
	 * 		Parâmetros do imposto
     * @return (int) Exibe "1" de retorno para sucesso ou o código do erro.
     * @throws TelleviaException
	 */
    public int aCFConfImposto_SAT(String strNomeImposto, String strParametros) throws TelleviaException {
		log(1, "aCFConfImposto_SAT("+strNomeImposto+", "+strParametros+")");
		
		try{
			construtorSatNativo();

			// The tax name and parameters are forwarded with null turned into an empty string, and
			// their format is not checked here.
			satNativo.aCFConfImposto_SAT_Backend(strNomeImposto == null ? "" : strNomeImposto,
												strParametros == null ? "" : strParametros);
			log(16, "aCFConfImposto_SAT(1)");
			return 1;
		} catch (TelleviaCheckedException e) {
			log(16, "aCFConfImposto_SAT("+e.getCode()+": "+e.getMessage()+")");
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				throw new TelleviaException(e.getCode(), e.getMessage());
			} else
				return e.getCode();
		}
	}

    /**
     * Registra a venda de um item.
	 *
	 * @param strCargaTributaria (String)
	 * 		Carga tributária a ser usada
	 * @param strQtd (String)
	 * 		Quantidade vendida do item
	 * @param strPrecoUnit (String)
	 * 		Preço unitário do item
	 * @param strTipoDescAcresc (String)
	 * 		Tipo do desconto/acréscimo: D$ desconto em valor, D% desconto percentual, A$ acrescimo em valor e A% acrescimo percentual
	 * @param strValorDescAcresc (String)
	 * 		Valor do desconto ou acréscimo, conforme strTipoDescAcresc
	 * @param strCodItem (String)
	 * 		Código do item
	 * @param strUnMedida (String)
	 * 		Unidade de medida do item
	 * @param strDescricaoItem (String)
	 * 		Descrição do item
     * @return (int) Exibe "1" de retorno para sucesso ou o código do erro.
     *
     * @throws TelleviaException
	 */
    public int aCFVender_SAT(String strCargaTributaria, String strQtd, String strPrecoUnit, String strTipoDescAcresc,
            String strValorDescAcresc, String strCodItem, String strUnMedida, String strDescricaoItem) throws TelleviaException {
		log(1, "aCFVender_SAT("+strCargaTributaria+", "+strQtd+", "+strPrecoUnit+", "+strTipoDescAcresc+", "+strValorDescAcresc+", "+strCodItem+", "+strUnMedida+", "+strDescricaoItem+")");
		try{
			construtorSatNativo();
			
			// Quantity goes through trataParametroContabil with 4, and the price and the discount
			// or surcharge value with 2; a null skips conversion and is sent as an empty string.
			// The last three slots, left empty here, are the NCM, CFOP and future-use values that
			// aCFVenderCompleto_SAT fills.
			satNativo.aCFVender_SAT_Backend(strCargaTributaria == null ? "" : strCargaTributaria,
											strQtd == null ? "" : trataParametroContabil(4, strQtd),
											strPrecoUnit == null ? "" : trataParametroContabil(2, strPrecoUnit),
											strTipoDescAcresc == null ? "" : strTipoDescAcresc,
											strValorDescAcresc == null ? "" : trataParametroContabil(2, strValorDescAcresc),
											strCodItem == null ? "" : strCodItem,
											strUnMedida == null ? "" : strUnMedida,
											strDescricaoItem == null ? "" : strDescricaoItem,
                                            "",
                                            "",
                                            "");
			
			log(16, "aCFVender_SAT(1)");
			return 1;
		} catch (TelleviaCheckedException e) {
			log(16, "aCFVender_SAT("+e.getCode()+": "+e.getMessage()+")");
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				throw new TelleviaException(e.getCode(), e.getMessage());
			} else
				return e.getCode();
		}
	}

    /**
	 * Registra a venda de um item informando também NCM e CFOP.
	 *
	 * @param strCargaTributaria (String)
	 * 		Carga tributária a ser usada
	 * @param strQtd (String)
	 * 		Quantidade vendida do item
	 * @param strPrecoUnit (String)
	 * 		Preço unitário do item
	 * @param strTipoDescAcresc (String)
	 * 		Tipo do desconto/acréscimo: D$ desconto em valor, D% desconto percentual, A$ acrescimo em valor e A% acrescimo percentual
	 * @param strValorDescAcresc (String)
	 * 		Valor do desconto ou acréscimo, conforme strTipoDescAcresc
	 * @param strCodItem (String)
	 * 		Código do item
     * @param strNCM (String)
     *      Código NCM do item
     * @param strCFOP (String)
     *      Código CFOP do item
	 * @param strUnMedida (String)
	 * 		Unidade de medida do item
	 * @param strDescricaoItem (String)
	 * 		Descrição do item
	 * @param strUsoFuturo (String)
	 *      Uso futuro
     * @return (int) Exibe "1" de retorno para sucesso ou o código do erro.
     *
     * @throws TelleviaException
	 */
    public int aCFVenderCompleto_SAT(String strCargaTributaria, String strQtd, String strPrecoUnit, String strTipoDescAcresc,
                             String strValorDescAcresc, String strCodItem, String strNCM, String strCFOP, String strUnMedida,
                             String strDescricaoItem, String strUsoFuturo) throws TelleviaException {
		log(1, "aCFVenderCompleto_SAT("+strCargaTributaria+", "+strQtd+", "+strPrecoUnit+", "+strTipoDescAcresc+", "+strValorDescAcresc+", "+strCodItem+", "+strUnMedida+", "+strDescricaoItem+")");
		try{
			construtorSatNativo();
			
			// The backend takes unit and description before NCM and CFOP, so the arguments are
			// reordered relative to this method's own signature; conversion and null handling
			// match aCFVender_SAT.
			satNativo.aCFVender_SAT_Backend(strCargaTributaria == null ? "" : strCargaTributaria,
					strQtd == null ? "" : trataParametroContabil(4, strQtd),
					strPrecoUnit == null ? "" : trataParametroContabil(2, strPrecoUnit),
					strTipoDescAcresc == null ? "" : strTipoDescAcresc,
					strValorDescAcresc == null ? "" : trataParametroContabil(2, strValorDescAcresc),
					strCodItem == null ? "" : strCodItem,
					strUnMedida == null ? "" : strUnMedida,
					strDescricaoItem == null ? "" : strDescricaoItem,
                    strNCM == null ? "" : strNCM,
                    strCFOP == null ? "" : strCFOP,
					strUsoFuturo == null ? "" : strUsoFuturo);
			
			log(16, "aCFVenderCompleto_SAT(1)");
			return 1;
		} catch (TelleviaCheckedException e) {
			log(16, "aCFVenderCompleto_SAT("+e.getCode()+": "+e.getMessage()+")");
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				throw new TelleviaException(e.getCode(), e.getMessage());
			} else
				return e.getCode();
		}
	}

    /**
    * Lança acréscimo no item informado.
    *
	 * @param strNumItem (String)
	 * 		Número do item
    * @param strTipoAcresc (String)
    *     Tipo do acréscimo, em valor ou percentual
	 * @param strValorAcresc (String)
	 * 		Valor do acréscimo, conforme strTipoAcresc
     * @return (int) Exibe "1" de retorno para sucesso ou o código do erro.
     * @throws TelleviaException
	 */
    public int aCFLancarAcrescimoItem_SAT(String strNumItem, String strTipoAcresc, String strValorAcresc) throws TelleviaException {
		log(1, "aCFLancarAcrescimoItem_SAT("+strNumItem+", "+strTipoAcresc+", "+strValorAcresc+")");
		try{
			construtorSatNativo();

			// Item number and type are forwarded as text unchanged, and only the value goes
			// through trataParametroContabil with 2.
			satNativo.aCFLancarAcrescimoItem_SAT_Backend(strNumItem == null ? "" : strNumItem,
														strTipoAcresc == null ? "" : strTipoAcresc,
														strValorAcresc == null ? "" : trataParametroContabil(2, strValorAcresc));
			log(16, "aCFLancarAcrescimoItem_SAT(1)");
			return 1;
		} catch (TelleviaCheckedException e) {
			log(16, "aCFLancarAcrescimoItem_SAT("+e.getCode()+": "+e.getMessage()+")");
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				throw new TelleviaException(e.getCode(), e.getMessage());
			} else
				return e.getCode();
		}
	}

    /**
    * Lança desconto no item informado.
    *
	 * @param strNumItem (String)
	 * 		Número do item
    * @param strTipoAcresc (String)
    *     Tipo do desconto, em valor ou percentual
	 * @param strValorAcresc (String)
	 * 		Valor do desconto, conforme strTipoAcresc
     * @return (int) Exibe "1" de retorno para sucesso ou o código do erro.
     *
     * @throws TelleviaException
	 */
    public int aCFLancarDescontoItem_SAT(String strNumItem, String strTipoAcresc, String strValorAcresc) throws TelleviaException {
		log(1, "aCFLancarDescontoItem_SAT("+strNumItem+", "+strTipoAcresc+", "+strValorAcresc+")");
		try{
			construtorSatNativo();

			// Mirrors aCFLancarAcrescimoItem_SAT step for step, but sends to the discount backend
			// call.
			satNativo.aCFLancarDescontoItem_SAT_Backend(strNumItem == null ? "" : strNumItem,
														strTipoAcresc == null ? "" : strTipoAcresc,
														strValorAcresc == null ? "" : trataParametroContabil(2, strValorAcresc));
			log(16, "aCFLancarDescontoItem_SAT(1)");
			return 1;
		} catch (TelleviaCheckedException e) {
			log(16, "aCFLancarDescontoItem_SAT("+e.getCode()+": "+e.getMessage()+")");
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				throw new TelleviaException(e.getCode(), e.getMessage());
			} else
				return e.getCode();
		}
	}

    /**
	* Cancela o acréscimo no item informado.
	*
	* @param strNumItem (String)
	* 		Número do item a ter o acréscimo cancelado
	* @return (int) Exibe "1" de retorno para sucesso ou o código do erro.
	*
	* @throws TelleviaException
     */
    public int aCFCancelarAcrescimoItem_SAT(String strNumItem) throws TelleviaException {
		log(1, "aCFCancelarAcrescimoItem_SAT("+strNumItem+")");
		try{
			construtorSatNativo();

			// Only the item number is forwarded, with null sent as an empty string; this method
			// does not check that the item has a surcharge.
			satNativo.aCFCancelarAcrescimoItem_SAT_Backend(strNumItem == null ? "" : strNumItem);

			log(16, "aCFCancelarAcrescimoItem_SAT(1)");
			return 1;
		} catch (TelleviaCheckedException e) {
			log(16, "aCFCancelarAcrescimoItem_SAT("+e.getCode()+": "+e.getMessage()+")");
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				throw new TelleviaException(e.getCode(), e.getMessage());
			} else
				return e.getCode();
		}
	}

    /**
     * Cancela o desconto no item informado.
     *
     * @param strNumItem (String)
     * 		Número do item a ter o desconto cancelado
     * @return (int) Exibe "1" de retorno para sucesso ou o código do erro.
     *
     * @throws TelleviaException
     */
    public int aCFCancelarDescontoItem_SAT(String strNumItem) throws TelleviaException {
		log(1, "aCFCancelarDescontoItem_SAT("+strNumItem+")");
		try{
			construtorSatNativo();

			// Same flow as the surcharge cancellation, sent to the discount backend call.
			satNativo.aCFCancelarDescontoItem_SAT_Backend(strNumItem == null ? "" : strNumItem);

			log(16, "aCFCancelarDescontoItem_SAT(1)");
			return 1;
		} catch (TelleviaCheckedException e) {
			log(16, "aCFCancelarDescontoItem_SAT("+e.getCode()+": "+e.getMessage()+")");
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				throw new TelleviaException(e.getCode(), e.getMessage());
			} else
				return e.getCode();
		}
	}

	/*
	 * Wraps SAT fiscal-coupon operations as int-returning calls that delegate to one shared static
	 * SatNativo backend, and adds an in-memory ring-buffer log listener. Each wrapper logs its entry
	 * at level 1 and calls construtorSatNativo before touching satNativo. It then replaces null string
	 * arguments with empty strings and forwards them to the matching backend method. It logs the
	 * outcome at level 16 and returns 1 on success. A backend TelleviaCheckedException becomes a
	 * TelleviaException or the returned error code, depending on the "TRATAEXCECAO" entry in
	 * mpConstFramework.
	 */
	/**
	 * Listener callback; mPrinterManager must already be assigned when the printer service
	 * connects, since it is used without a check.
	 */
	public void onServiceConnected() {
        mPrinterManager.printerInit();
    }
	
	/***************** INICIO FUNCOES SAT ********************/
	public int aCFCancelarItem_SAT(String strNumItem) throws TelleviaException {
		// Stays 1 unless the backend throws, in which case the exception code replaces it.
		int iRetorno = 1;
		log(1, "aCFCancelarItem_SAT(" + strNumItem + ")");
		try {
			construtorSatNativo();
			if(strNumItem == null) strNumItem = "";
			satNativo.aCFCancelarItem_SAT_Backend(strNumItem);
		} catch (TelleviaCheckedException e) {
			iRetorno = e.getCode();
			log(16, "aCFCancelarItem_SAT(" + iRetorno + ": " + e.getMessage() + ")");
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				throw new TelleviaException(e.getCode(), e.getMessage());
			}
			return iRetorno;
		}

		log(16, "aCFCancelarItem_SAT(" + iRetorno + ")");
		return iRetorno;
	}

	public int aCFTotalizar_SAT(String strTipoDescAcresc, String strValorDescAcresc) throws TelleviaException {
		int iRetorno = 1;
		log(1, "aCFTotalizar_SAT(" + strTipoDescAcresc + ", " + strValorDescAcresc + ")");
		try {
			construtorSatNativo();
			if(strTipoDescAcresc == null) strTipoDescAcresc = "";
			// The discount or surcharge value is normalised with trataParametroContabil(2, ...)
			// only when present; null becomes an empty string without normalisation.
			if(strValorDescAcresc != null) strValorDescAcresc = trataParametroContabil(2, strValorDescAcresc);
			else strValorDescAcresc = "";
			satNativo.aCFTotalizar_SAT_Backend(strTipoDescAcresc, strValorDescAcresc);
		} catch (TelleviaCheckedException e) {
			iRetorno = e.getCode();
			log(16, "aCFTotalizar_SAT(" + iRetorno + ": " + e.getMessage() + ")");
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				throw new TelleviaException(e.getCode(), e.getMessage());
			}
			return iRetorno;
		}

		log(16, "aCFTotalizar_SAT(" + iRetorno + ")");
		return iRetorno;
	}

	public int aCFEfetuarPagamento_SAT(
			String strFormaPgto, String strValor, String strCadmC, String strUsoFuturo
			) throws TelleviaException {

		int iRetorno = 1;
		log(1, "aCFEfetuarPagamento_SAT(" + strFormaPgto + ", " + strValor + ", " + strCadmC + ", " + strUsoFuturo + ")");
		try {
			construtorSatNativo();

			if(strFormaPgto == null){
				strFormaPgto = "";
			}

			if(strValor == null){
				strValor = "";
			} else {
				strValor = trataParametroContabil(2, strValor);
			}

			if(strCadmC == null){
				strCadmC = "";
			}

			// strUsoFuturo is logged but never forwarded to the backend.
			satNativo.aCFEfetuarPagamento_SAT_Backend(strFormaPgto, strValor, strCadmC);
		} catch (TelleviaCheckedException e) {
			iRetorno = e.getCode();
			log(16, "aCFEfetuarPagamento_SAT(" + iRetorno + ": " + e.getMessage() + ")");
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				throw new TelleviaException(e.getCode(), e.getMessage());
			}
			return iRetorno;
		}

		log(16, "aCFEfetuarPagamento_SAT(" + iRetorno + ")");
		return iRetorno;
	}

	public int aCFeCancelarFormaPagamento_SAT(String strIndiceMP) throws TelleviaException {

		int iRetorno = 1;
		log(1, "aCFeCancelarFormaPagamento_SAT(" + strIndiceMP + ")");
		try {
			construtorSatNativo();
			if(strIndiceMP == null) strIndiceMP = "";
			satNativo.aCFeCancelarFormaPagamento_SAT_Backend(strIndiceMP);
		} catch (TelleviaCheckedException e) {
			iRetorno = e.getCode();
			log(16, "aCFeCancelarFormaPagamento_SAT(" + iRetorno + ": " + e.getMessage() + ")");
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				throw new TelleviaException(e.getCode(), e.getMessage());
			}
			return iRetorno;
		}

		log(16, "aCFeCancelarFormaPagamento_SAT(" + iRetorno + ")");
		return iRetorno;
	}

	public int aCFEstornarPagamento_SAT(
			String strNovaFormaPgto, String strFormaPgtoEstorno, String strValor
			) throws TelleviaException {

		int iRetorno = 1;
		log(1, "aCFEstornarPagamento_SAT(" + strNovaFormaPgto + ", " + strFormaPgtoEstorno + ", " + strValor + ")");
		try {
			construtorSatNativo();

			if(strNovaFormaPgto == null){
				strNovaFormaPgto = "";
			}

			if(strFormaPgtoEstorno == null){
				strFormaPgtoEstorno = "";
			}

			if(strValor == null){
				strValor = "";
			} else {
				strValor = trataParametroContabil(2, strValor);
			}

			satNativo.aCFEstornarPagamento_SAT_Backend(strNovaFormaPgto, strFormaPgtoEstorno, strValor);
		} catch (TelleviaCheckedException e) {
			iRetorno = e.getCode();
			log(16, "aCFEstornarPagamento_SAT(" + iRetorno + ": " + e.getMessage() + ")");
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				throw new TelleviaException(e.getCode(), e.getMessage());
			}
			return iRetorno;
		}

		log(16, "aCFEstornarPagamento_SAT(" + iRetorno + ")");
		return iRetorno;
	}

	public int tCFEncerrar_SAT(String strInfoAdic, String strUsoFuturo) throws TelleviaException {
		
		int iRetorno = 1;
		log(1, "tCFEncerrar_SAT(" + strInfoAdic + ", " + strUsoFuturo + ")");

		try {
			construtorSatNativo();

			if(strInfoAdic == null)
				strInfoAdic = "";

			// Builds the closing XML with an empty second argument instead of strUsoFuturo, then
			// sends it through envioSATDadosXMLAuxiliar.
			String xmlEnvio = satNativo.tCFEncerrar_SAT_Backend(strInfoAdic,"", getTimeout(),getContext());
			iRetorno = envioSATDadosXMLAuxiliar(xmlEnvio, 0, true);

			// A result of 1 deletes the persisted sale JSON and clears the in-memory CFe data so
			// the next sale starts empty; -99 clears the same state but still falls through to the
			// error path.
			if(iRetorno == 1){
				PersistenciaJSON.excluiPersistencia(context);
				satNativo.LimpaInfCFe();
				log(16, "tCFEncerrar_SAT(" + iRetorno + ")");
				return iRetorno;
			}
			else if(iRetorno == -99) {
				PersistenciaJSON.excluiPersistencia(context);
				satNativo.LimpaInfCFe();
			}

			log(16, "tCFEncerrar_SAT(" + iRetorno + ")");
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				// The message is the literal text "iRetorno", not the code's value.
				throw new TelleviaException(iRetorno, "iRetorno");
			}
			return iRetorno;

		} catch (TelleviaCheckedException e) {
			iRetorno = e.getCode();
			log(16, "tCFEncerrar_SAT(" + iRetorno + ": " + e.getMessage() + ")");
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				throw new TelleviaException(e.getCode(), e.getMessage());
			}
			return iRetorno;
		} catch (TelleviaException e) {
			iRetorno = e.getCode();
			log(16, "tCFEncerrar_SAT(" + iRetorno + ": " + e.getMessage() + ")");
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				throw e;
			}
			return iRetorno;
		}
	}

	public int tCFeCancelar_SAT() throws TelleviaException {
		
		int iRetorno = 1;
		log(1, "tCFeCancelar_SAT()");

		try {
			construtorSatNativo();
			// State 0 is handled as no sale in progress, so the last finished sale is cancelled by
			// the access key stored under CONFIGURACAO\chaveConsulta; any other state cancels the
			// sale being built in the backend.
			if(satNativo.getEstadoVenda() == 0){
				String strChaveAcesso = satNativo.RegRetornarValor_SAT("CONFIGURACAO\\chaveConsulta");
				if(strChaveAcesso.isEmpty()){
					// With no stored key it returns 1 without cancelling anything and without the
					// closing log entry.
					return iRetorno;
				}
				iRetorno = cancelarUltimaVenda_SAT(strChaveAcesso);
			}
			else {
				satNativo.tCFeCancelar_SAT_Backend();
			}
			log(16, "tCFeCancelar_SAT(" + iRetorno + ")");
			return iRetorno;
		} catch (TelleviaCheckedException e) {
			iRetorno = e.getCode();
			log(16, "tCFeCancelar_SAT(" + iRetorno + ": " + e.getMessage() + ")");
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				throw new TelleviaException(e.getCode(), e.getMessage());
			}
			return iRetorno;
		}

	}

	/**
	 * Copies the backend text into the caller's char array; an array too short for it shows up as
	 * an ArrayIndexOutOfBoundsException and is reported as -99.
	 */
	public int rInfoEstendida_SAT_Tellevia(String pszIndice, char pszRetorno[]) throws TelleviaException {

		int iRetorno = 1;
		log(1, "rInfoEstendida_SAT("+ pszIndice + ", " + String.valueOf(pszRetorno) + ")");

		try {
			construtorSatNativo();
			if(pszIndice == null)
				pszIndice = "";
			String pszRetornoStr = satNativo.rInfoEstendida_SAT_Backend(pszIndice, context);
			Utils.fnStringToChar(pszRetornoStr, pszRetorno);
		} catch (TelleviaCheckedException e) {
			iRetorno = e.getCode();
			log(16, "rInfoEstendida_SAT("+ iRetorno + ": " + e.getMessage() + ")");

			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				throw new TelleviaException(e.getCode(), e.getMessage());
			}

			return iRetorno;
		} catch(ArrayIndexOutOfBoundsException e) {
			iRetorno = -99;
			log(16, "rInfoEstendida_SAT("+ iRetorno + ": " + "Variavel pszRetorno menor que o esperado." + ")");

			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				throw new TelleviaException(iRetorno, "Variavel pszRetorno menor que o esperado.");
			}

			return iRetorno;
		}

		log(16, "rInfoEstendida_SAT("+ iRetorno + "," + String.valueOf(pszRetorno) + ")");
		return iRetorno;
	}
	/*************** FIM FUNCOES SAT ********************/


	/*************INICIO CLASSE DE LOG DA APLICACAO *********************/
private class LogMemoria implements ITraceListener{
		private int capacidade;
		private int iniFila;
		private int finFila;
		private boolean active;
		private String[] logs;
		
		LogMemoria(){
			iniFila = 0;
			finFila = 0;
			active = false;
		}
		
		/**
		 * The first call allocates the buffer, registers this listener and turns the logger on;
		 * later calls only resize, and only when the size differs.
		 */
		void iniciaLog(int tamLog){
			if(active){
				if(capacidade != tamLog)
					modificaCapacidade(tamLog);
			}
			else{
				logs = new String[tamLog];
				TelleviaLogger.getReference().addTraceListener(this);
				active = true;
				TelleviaLogger.getReference().setActive(active);
				capacidade = tamLog;
			}
		}
		
		/**
		 * Unregisters and resets the indices but keeps the array, so old entries become
		 * unreachable rather than erased.
		 */
		void fechaLog(){
			if(active==false)
				return;
			
			TelleviaLogger.getReference().removeTraceListener(this);
			iniFila = 0;
			finFila = 0;
			
			active = false;
		}
		
		/**
		 * Throws when empty; when full the caller's array must hold capacidade entries even though
		 * only capacidade-1 are copied.
		 */
		int mostrarLog(String[] log) throws TelleviaException{
			int i;
			int count = 0;
		
			if(isVazio())
				throw new TelleviaException("Lista de Logs esta Vazia.");
			
			if(isCheio()){
				if(log.length < capacidade)
					throw new TelleviaException("Array passado por parametro nao tem tamanho suficiente. [" +
												  log.length + " < " + capacidade + "]");
			}
			else{
				if(log.length < finFila - iniFila)
					throw new TelleviaException("Array passado por parametro nao tem tamanho suficiente. [" +
							  log.length + " < " + (finFila - iniFila) + "]");
			}

			// Copies the ring buffer from its head to its tail into the caller's array
			for(i=iniFila; ;){
				
				log[count] = logs[i];
			
				try {
					// Pauses 5 ms per copied entry, so a full buffer of 100 lines takes about half
					// a second.
					Thread.sleep(5);
				} catch (InterruptedException e) {}
				
				count++;
				// Wraps the index back to 0 after the last slot; the loop ends on reaching the
				// tail, which is never copied because it is the empty slot.
				i = (i + 1) % capacidade;
				
				if(i == finFila)
					break;
			}
			return 0;
		}
		
		/**
		 * Safe to call before iniciaLog: with no array it returns 0 without touching the indices.
		 */
		int resetarLog(){
			int i;
			
			if(logs == null)
				return 0;
			
			iniFila = 0;
			finFila = 0;
			for(i=0 ; i<logs.length ; i++)
				logs[i] = null;
			return 0;
		}
		
		/**
		 * Copies entries oldest-first from the current head into the new array starting at slot 0,
		 * stopping at the old tail or at the new capacity, whichever comes first.
		 */
		private void modificaCapacidade(int nCapacidade){
			int inicio;
			String[] aux;
			
			aux = logs;
			logs = new String[nCapacidade];
			inicio = iniFila;
			
			for(int i=0 ; i<nCapacidade ; i++){
				logs[i] = aux[inicio];
				inicio = (inicio + 1) % capacidade; 
				if(inicio == finFila)break;
			}
			
			capacidade = nCapacidade;
		}
		
		private boolean isCheio(){
			// With capacidade 4, head 0 and tail 3 give (3+1)%4 == 0, so three stored lines
			// already count as full.
			return iniFila == (finFila + 1)%capacidade;
		}
		
		private boolean isVazio(){
			return iniFila == finFila;
		}
		
		private void enfileira(String linhaLog){
			
			if(isCheio()){
				// When full, the head advances first so the oldest line is overwritten by the new
				// one.
				iniFila = (iniFila + 1)%capacidade;
			}

			logs[finFila] = linhaLog;
			finFila = (finFila + 1)%capacidade;
		}

		public void traceOcurred(int iLevel, String strOrigem, String strLogMessage, Date date){
			// Each line is stored as "<local date>: [<origem>] - <message>".
			enfileira(date.toLocaleString() + ": ["+strOrigem + "] - " + strLogMessage);
		}
		
		/**
		 * Verifica se os logs do app devem ser acionados, de acordo com o level do log e a fachada
		 **/
		public boolean check(int level, String strOrigem){
			// Rejects every origin except nomeFachada, so traces from other callers never reach
			// the buffer.
			if(!strOrigem.equals(nomeFachada))
				return false;

			// Accepts levels that have bit 1 or bit 16 set, matching the log(1, ...) entry and
			// log(16, ...) exit calls in the wrappers; level 2, for example, is rejected.
			if( (level & 1) == 0 && (level & 16) == 0 ){
				return false;
			}
		
			return active;
		}
	}
	/***************FIM CLASSE DE LOG DA APLICACAO *********************/
}
