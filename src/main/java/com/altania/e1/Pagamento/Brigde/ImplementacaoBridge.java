/*
 * Bridges a point-of-sale app to a payment terminal over TCP, and returns every result as a JSON
 * string carrying e1_bridge_code and e1_bridge_msg. Settings (terminal IP, two ports, response
 * timeout and password) live in fields loaded from ConfigFile at construction, and setters called
 * with persistirConfig true write them back. Transactions and special operations share one path:
 * checkSocket, then parseRequest to validate and serialize, then comm2terminal. comm2terminal asks
 * the status port whether the terminal is busy or locked, sends STX/ETX-framed JSON on the
 * transaction port, and waits for a confirmation and then a final reply. The Ref and Arq variants
 * run the matching string method, copy its JSON into a StringRef or a file, and return the numeric
 * code.
 */
package com.altania.e1.Pagamento.Brigde;

import android.os.Environment;
import android.util.Log;

import com.altania.e1.Impressora.Utilidades.RetornoPOS;
import com.altania.e1.Impressora.Utilidades.StringRef;
import com.altania.e1.Impressora.XML.ImplementacaoOBJXMLCANCELAMENTO;
import com.altania.e1.Impressora.XML.ImplementacaoOBJXMLNFCE;
import com.altania.e1.Impressora.XML.ImplementacaoOBJXMLSAT;
import com.altania.e1.Pagamento.Utils;

import java.io.File;
import java.io.FileWriter;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the connection settings and two reusable TcpSocket objects; nothing here is synchronized,
 * and the isConnected checks in checkSocket are what reject a second call while a socket is still
 * open.
 */
class ImplementacaoBridge implements InterfaceBridge
{
	public static final String TAG = "ImplementacaoBridge";

	/**
	 * Used when SetServer receives 0 for a port.
	 */
	private static final int DEFAULT_PORTA_TRANSACAO = 3000;
	private static final int DEFAULT_PORTA_STATUS = 3001;
	/**
	 * Milliseconds; SetTimeout takes seconds and multiplies by 1000, so it accepts 60 to 600
	 * seconds and maps 0 to 180 seconds.
	 */
	private static final int DEFAULT_TIMEOUT_MS = 180000;
	private static final int MIN_TIMEOUT_MS = 60000;
	private static final int MAX_TIMEOUT_MS = 600000;

	/**
	 * Sent into parseRequest for fields an operation does not use; every check runs on every
	 * request, so these values go through the same check methods as caller input.
	 */
	private static final String DEFAULT_XML = "</>";
	/**
	 * Signature value sent when the caller supplies none; checkAssQRCode applies its 344-character
	 * rule to it like any caller value.
	 */
	private static final String DEFAULT_ASS_QRCODE = "........................................................................................................................................................................................................................................................................................................................................................";
	private static final int DEFAULT_INDEX_CSC = 0;
	private static final String DEFAULT_CSC = ".";

	/**
	 * Written as "operation" for non-special requests; IniciaOperacaoAdministrativa sends other
	 * codes taken from its own switch.
	 */
	private static final int OPERACAO_VENDA = 1;
	private static final int OPERACAO_CANCELAR_VENDA = 4;

	/**
	 * A card type of 0 leaves the tipoCartao key out of params entirely.
	 */
	private static final int TIPO_CARTAO_OMITIDO = 0;
	private static final int TIPO_CARTAO_CREDITO = 1;
	private static final int TIPO_CARTAO_DEBITO = 2;

	/**
	 * Only credit sales send tipoFinanciamento, and only types 2 and 3 also send numParcelas.
	 */
	private static final int TIPO_FINANCIAMENTO_OMITIDO = 0;
	private static final int TIPO_FINANCIAMENTO_PARCELA_UNICA = 1;
	private static final int TIPO_FINANCIAMENTO_PARCELA_PREDETERMINADO = 2;
	private static final int TIPO_FINANCIAMENTO_PARCELA_ADMINISTRADORA = 3;

	/**
	 * Zero marks a field as omitted; VALORTOTAL_MIN makes 1 the smallest amount accepted once a
	 * non-empty valorTotal string is parsed as a long integer.
	 */
	private static final int NUM_PARCELAS_OMITIDO = 0;
	private static final long VALORTOTAL_OMITIDO = 0L;
	private static final long VALORTOTAL_MIN = 1L;

	/**
	 * Coupon kinds that imprimirCupomFiscal maps to special operation codes 101, 102 and 103.
	 */
	private static final int CUPOM_FISCAL_SAT = 1;
	private static final int CUPOM_FISCAL_SAT_CANCELAMENTO = 2;
	private static final int CUPOM_FISCAL_NFCE = 3;

	/**
	 * Special operation codes, sent as "operation" when isEspecial is true; parseRequest picks the
	 * params key that carries each code's data.
	 */
	private static final int SPECIAL_OPERATION_ULTIMA_TRANSACAO = 100;
	private static final int SPECIAL_OPERATION_IMPRIMIR_CUPOM_SAT = 101;
	private static final int SPECIAL_OPERATION_IMPRIMIR_CUPOM_SAT_CANCELAMENT = 102;
	private static final int SPECIAL_OPERATION_IMPRIMIR_CUPOM_NFCE = 103;
	private static final int SPECIAL_OPERATION_SET_SENHA_SERVER = 104;
	private static final int SPECIAL_OPERATION_TEF_NAO_FISCAL_USER = 105;
	private static final int SPECIAL_OPERATION_TEF_NAO_FISCAL_HTML = 106;
	private static final int SPECIAL_OPERATION_PERSONALIZAR_COR_BOTAO = 107;
	private static final int SPECIAL_OPERATION_PERSONALIZAR_COR_FONTE = 108;
	private static final int SPECIAL_OPERATION_PERSONALIZAR_LOGO = 109;
	private static final int SPECIAL_OPERATION_PERSONALIZAR_COR_BACKGROUND = 110;
	private static final int SPECIAL_OPERATION_PERSONALIZAR_FONTE = 111;
	private static final int SPECIAL_OPERATION_PERSONALIZAR_ICONE_TOOLBAR = 112;
	private static final int SPECIAL_OPERATION_PERSONALIZAR_FONTE_TELA_OPERACAO = 113;
	private static final int SPECIAL_OPERATION_PERSONALIZAR_COR_FONTE_TELA_OPERACAO = 114;
	private static final int SPECIAL_OPERATION_PERSONALIZAR_COR_FONTE_TELA_TECLADO = 115;
	private static final int SPECIAL_OPERATION_PERSONALIZAR_COR_FUNDO_TOOLBAR_TELA_OPERACAO = 116;
	private static final int SPECIAL_OPERATION_PERSONALIZAR_COR_FUNDO_TELA_OPERACAO = 117;
	private static final int SPECIAL_OPERATION_PERSONALIZAR_COR_TECLA_LIVRE_TELA_TECLADO = 118;
	private static final int SPECIAL_OPERATION_PERSONALIZAR_COR_FUNDO_TELA_TECLADO = 119;
	private static final int SPECIAL_OPERATION_PERSONALIZAR_COR_TEXTO_CAIXA_EDICAO_TELA_OPERACAO = 120;
	private static final int SPECIAL_OPERATION_PERSONALIZAR_TIPO_SEPARADOR_MENU_PAGAMENTO = 121;
	private static final int SPECIAL_OPERATION_PERSONALIZAR_COMPROVANTE_DIGITADO = 122;

	/**
	 * Selectors for queryStatus(int, int), which tests one bit of the terminal's status code.
	 */
	private static final int STATUS_OCUPADO = 0;
	private static final int STATUS_BLOQUEADO = 1;
	/**
	 * Bit masks inside the status code: bit 0 means busy and bit 1 means screen locked, so a code
	 * of 3 means both.
	 */
	private static final int OCUPACAO_STATUS_OCUPADO = 1;
	private static final int OCUPACAO_STATUS_BLOQUEADO = 2;

	/**
	 * Framing bytes written before and after each JSON request on the transaction socket.
	 */
	private static final byte STX = 2;
	private static final byte ETX = 3;

	private RetornoPOS rpos = new RetornoPOS();
	private final ConfigFile configFile = new ConfigFile();
	/**
	 * Status and transaction traffic use separate sockets, so checkSocket can tell an open status
	 * query apart from an open transaction.
	 */
	private final TcpSocket statusSocket = new TcpSocket();
	private final TcpSocket transactionSocket = new TcpSocket();

	/**
	 * An empty IP means the bridge is not configured; checkSocket rejects every network call with
	 * -1206 until SetServer succeeds.
	 */
	private String ipTerminal = "";
	private int portaTransacao = 3000;
	private int portaStatus = 3001;
	private int timeoutResposta = 180000;

	/**
	 * Holds the hashed or already-hex password; parseRequest sends it as "password" only while
	 * senhaHabilitada is true.
	 */
	private String senha = "";
	private boolean senhaHabilitada = false;

	/**
	 * Applies the stored settings through the public setters with persistirConfig false, so they
	 * are validated without rewriting the file. A setter that rejects its value leaves the field
	 * at its initializer. The locals senha and senhaHabilitada shadow the fields, which is why the
	 * log lines below read this.senha and this.senhaHabilitada.
	 */
	ImplementacaoBridge()
	{
		if(configFile.readConfigs())
		{
			Log.d(TAG, "Arquivo de configuracao lido com sucesso");

			String ip = configFile.getIpTerminal();
			int portTransac = configFile.getPortaTransacao();
			int portStatus = configFile.getPortaStatus();
			int timeout = configFile.getTimeoutResposta();
			String senha = configFile.getSenha();
			boolean senhaHabilitada = configFile.isSenhaHabilitada();

			String retorno = "";

			// If the stored IP fails validation, ipTerminal stays empty and every later network
			// call returns -1206.
			retorno = SetServer(ip, portTransac, portStatus,false);
			if(getCodeFromJson(retorno) != 0)
				Log.d(TAG, retorno);

			retorno = SetTimeout(timeout,false);
			if(getCodeFromJson(retorno) != 0)
				Log.d(TAG, retorno);

			retorno = SetSenha(senha, senhaHabilitada,false);
			if(getCodeFromJson(retorno) != 0)
				Log.d(TAG, retorno);

			Log.d(TAG, String.format("ipTerminal: %s", ipTerminal));
			Log.d(TAG, String.format("portaTransacao: %d", portaTransacao));
			Log.d(TAG, String.format("portaStatus: %d", portaStatus));
			Log.d(TAG, String.format("timeoutResposta: %d", timeoutResposta));
			// Only whether a password is set is logged, never its value.
			Log.d(TAG, String.format("senha: %s", this.senha.isEmpty() ? "" : "****"));
			Log.d(TAG, String.format("senhaHabilitada: %s", this.senhaHabilitada ? "true" : "false"));
		}
		else Log.e(TAG, "Erro ao ler arquivo de configuracao");
	}

	@Override
	public String GetServer()
	{
		// Packs the settings as ip|portaTransacao|portaStatus into e1_bridge_msg, ending in
		// |3000|3001 with the default ports.
		String ipPortTransacaoPortStatus = ipTerminal + "|" + portaTransacao + "|" + portaStatus;
		return getJsonString(0, ipPortTransacaoPortStatus, null);
	}

	@Override
	public String SetServer(String ipTerminal, int portaTransacao, int portaStatus, boolean persistirConfig)
	{
		Utils.logarParametros(TAG, ipTerminal, String.valueOf(portaTransacao), String.valueOf(portaStatus));

		// Accepts four dot-separated decimal octets from 0 to 255; an octet of 256, a fifth group
		// or a missing group fails the match and returns -1201.
		String ipv4Pattern =
				"^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\." +
						"(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$";
		Pattern IPv4_PATTERN = Pattern.compile(ipv4Pattern);
		Matcher matcher = IPv4_PATTERN.matcher(ipTerminal);

		String jsonSaida = "";

		if(!matcher.matches())
			jsonSaida = getJsonString(-1201, "IP informado para o terminal não é um IPv4 válido", null);
		else
		{
			// Zero is replaced by the default before the range checks, so passing 0 never fails on
			// range.
			if(portaTransacao == 0) portaTransacao = DEFAULT_PORTA_TRANSACAO;
			if(portaStatus == 0) portaStatus = DEFAULT_PORTA_STATUS;

			if(portaTransacao < 1 || portaTransacao > 65535)
				jsonSaida = getJsonString(-1202, "Porta de transação informada é inválida", null);
			else if(portaStatus < 1 || portaStatus > 65535)
				jsonSaida = getJsonString(-1203, "Porta de status informada é inválida", null);
			else if(portaTransacao == portaStatus)
				jsonSaida = getJsonString(-1204, "Portas de transação e de status não são distintas", null);
			else
			{
				//salvando configuracoes
				this.ipTerminal = ipTerminal;
				// The fields change only after every check passes, so a rejected call keeps the
				// previous server settings.
				this.portaTransacao = portaTransacao;
				this.portaStatus = portaStatus;

				// The constructor passes false here so that loading the file does not rewrite it;
				// the Ref and Arq setters pass true.
				if(persistirConfig)
				{
					configFile.setIpTerminal(this.ipTerminal);
					configFile.setPortaTransacao(this.portaTransacao);
					configFile.setPortaStatus(this.portaStatus);
					configFile.writeConfigs();

					Log.d(TAG, "Arquivo de configuracao atualizado com sucesso");
				}

				jsonSaida = getJsonString(0, "Sucesso", null);
			}
		}

		return jsonSaida;
	}

	@Override
	public String SetSenha(String senha, boolean senhaHabilitada, boolean persistirConfig)
	{
		// Logs only the flag, keeping the password out of the log.
		Utils.logarParametros(TAG, String.valueOf(senhaHabilitada));

		String retorno = "";

		// Checked in order: null gives -1207, and an empty password with the flag on gives -1208.
		// An empty password with the flag off is accepted and clears the password.
		if(senha == null)
			retorno = getJsonString(-1207, "Parâmetro senha não pode ser null", null);
		else if(senha.isEmpty() && senhaHabilitada)
			retorno = getJsonString(-1208, "Senha do terminal não foi informada", null);
		else if(!persistirConfig && !senha.isEmpty() && (senha.length() != 64 || !isHex(senha)))
			retorno = getJsonString(-9999, "Senha do terminal indefinida", null);
		else
		{
			// On the non-persistent path the value is stored as given, since it passed the 64-hex
			// check above.
			String newSenha = senha;

			if(persistirConfig)
			{
				try
				{
					if(senha.isEmpty())
					{
						newSenha = senha;
					}
					else
					{
						// Persisted passwords are hashed first, so the config file and the senha
						// field hold the hex digest rather than the plain text.
						newSenha = Utils.sha256hex(senha);
					}
				}
				catch (NoSuchAlgorithmException e)
				{
					e.printStackTrace();
					Log.e(TAG, "Error: " + e.toString());
					return getJsonString(-9999, e.toString(), null);
				}

				// The digest is compared with the current one, so repeating the same password and
				// flag returns -1209 without touching the file.
				if(this.senha.equals(newSenha) && senhaHabilitada == this.senhaHabilitada)
				{
					retorno = getJsonString(-1209, "Configuração de senha solicitada já está em uso", null);
					return retorno;
				}
			}
			this.senha = newSenha;
			this.senhaHabilitada = senhaHabilitada;

			if(persistirConfig)
			{
				configFile.setSenha(this.senha);
				configFile.setSenhaHabilitada(this.senhaHabilitada);
				configFile.writeConfigs();

				Log.d(TAG, "Arquivo de configuracao atualizado com sucesso");
			}

			retorno = getJsonString(0, "Sucesso", null);
		}

		return retorno;
	}

	@Override
	public String GetTimeout()
	{
		// Reports seconds: 180000 ms becomes "180" in e1_bridge_msg.
		return getJsonString(0, Integer.toString(timeoutResposta / 1000), null);
	}

	@Override
	public String SetTimeout(int timeout, boolean persistirConfig)
	{
		Utils.logarParametros(TAG, String.valueOf(timeout));

		// Seconds to milliseconds: 5 becomes 5000 and fails the 60000 minimum with -1205, and 600
		// becomes 600000, which is still accepted.
		int newTimeout = timeout * 1000;

		if(newTimeout == 0) newTimeout = DEFAULT_TIMEOUT_MS;

		String retorno = "";

		if(newTimeout < MIN_TIMEOUT_MS || newTimeout > MAX_TIMEOUT_MS)
			retorno = getJsonString(-1205, "Timeout informado não está entre 1 e 10 minutos", null);
		else
		{
			timeoutResposta = newTimeout;

			if(persistirConfig)
			{
				// Stored in seconds, matching what SetTimeout expects back from the constructor.
				configFile.setTimeoutResposta(timeoutResposta / 1000);
				configFile.writeConfigs();

				Log.d(TAG, "Arquivo de configuracao atualizado com sucesso");
			}

			retorno = getJsonString(0, "Sucesso", null);
		}

		return retorno;
	}

	@Override
	public String ConsultarStatus()
	{
		String retorno = "";
		// Starts at -1; queryStatus sets it to the terminal's status code, or leaves -1 on any
		// local failure.
		RetornoPOS result = new RetornoPOS(-1);

		retorno = queryStatus(result);

		// On failure the error JSON from queryStatus is returned unchanged.
		if(result.getValor() < 0)
		{
			return retorno;
		}
		// On success the message becomes a readable pair such as "Terminal ocupado|Tela
		// desbloqueada" for code 1. e1_bridge_code keeps the raw status bits, so a nonzero code
		// here is not an error.
		String descricao = queryStatus(result.getValor());
		retorno = getJsonString(result.getValor(), descricao, null);

		return retorno;
	}

	@Override
	public String ConsultarUltimaTransacao(String pdv)
	{
		Utils.logarParametros(TAG, pdv);

		// Special operation 100 sends only pdv in params; the other arguments are defaults that
		// the shared checks still validate.
		String retorno = doSpecialOperation(SPECIAL_OPERATION_ULTIMA_TRANSACAO, pdv, DEFAULT_XML, DEFAULT_ASS_QRCODE, DEFAULT_INDEX_CSC, DEFAULT_CSC, "", false);

		return retorno;
	}

	@Override
	public String ImprimirCupomSat(String xml)
	{
		Utils.logarParametros(TAG, xml);

		//traduz XML para o formato da E1
		try
		{
			// Rewrites the caller's XML into the terminal's layout; if the translator throws, the
			// trace is printed and the untranslated xml is sent instead.
			xml = ImplementacaoOBJXMLSAT.TradutorXMLSAT(xml);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		// A SAT sale coupon sends only xml in params, so the signature and CSC arguments are
		// defaults.
		String retorno = imprimirCupomFiscal(xml, DEFAULT_ASS_QRCODE, DEFAULT_INDEX_CSC, DEFAULT_CSC, CUPOM_FISCAL_SAT);

		return retorno;
	}

	@Override
	public String ImprimirCupomSatCancelamento(String xml, String assQRCode)
	{
		Utils.logarParametros(TAG, xml, assQRCode);

		//traduz XML para o formato da E1
		try
		{
			// Same translate-or-keep pattern as ImprimirCupomSat, using the cancellation
			// translator.
			xml = ImplementacaoOBJXMLCANCELAMENTO.TradutorXMLCancelamentoSAT(xml);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		// The caller's assQRCode must be exactly 344 characters or checkAssQRCode fails with
		// -1252.
		String retorno = imprimirCupomFiscal(xml, assQRCode, DEFAULT_INDEX_CSC, DEFAULT_CSC, CUPOM_FISCAL_SAT_CANCELAMENTO);

		return retorno;
	}

	@Override
	public String ImprimirCupomNfce(String xml, int indexcsc, String csc)
	{
		Utils.logarParametros(TAG, xml, String.valueOf(indexcsc), csc);

		//traduz XML para o formato da E1
		try
		{
			xml = ImplementacaoOBJXMLNFCE.TradutorXMLNFCe(xml);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		// NFC-e is the only coupon kind that sends indexcsc and csc; a null or empty csc fails
		// with -1253 or -1254.
		String retorno = imprimirCupomFiscal(xml, DEFAULT_ASS_QRCODE, indexcsc, csc, CUPOM_FISCAL_NFCE);

		return retorno;
	}

	@Override
	public String SetSenhaServer(String novaSenha, boolean novaSenhaHabilitada)
	{
		Utils.logarParametros(TAG, String.valueOf(novaSenhaHabilitada));

		// Sends a new password to the terminal, hashed by checkSenha inside parseRequest; the
		// bridge's own senha field is not changed, and the current one still goes out as
		// "password".
		String retorno = doSpecialOperation(SPECIAL_OPERATION_SET_SENHA_SERVER, "0", DEFAULT_XML, DEFAULT_ASS_QRCODE, DEFAULT_INDEX_CSC, DEFAULT_CSC, novaSenha, novaSenhaHabilitada);

		return retorno;
	}

	@Override
	public String IniciaVenda(int idTransacao, String pdv, String valorTotal)
	{
		Utils.logarParametros(TAG, String.valueOf(idTransacao), pdv, valorTotal);

		// With card type and financing omitted, params carries only idTransacao, pdv and, when
		// given, valorTotal.
		String retorno = vendaIn(idTransacao, pdv, valorTotal, TIPO_CARTAO_OMITIDO, TIPO_FINANCIAMENTO_OMITIDO, NUM_PARCELAS_OMITIDO);

		return retorno;
	}

	@Override
	public String IniciaVendaDebito(int idTransacao, String pdv, String valorTotal)
	{
		Utils.logarParametros(TAG, String.valueOf(idTransacao), pdv, valorTotal);

		// Adds tipoCartao 2; financing arguments are omitted because parseRequest writes them only
		// for credit.
		String retorno = vendaIn(idTransacao, pdv, valorTotal, TIPO_CARTAO_DEBITO, TIPO_FINANCIAMENTO_OMITIDO, NUM_PARCELAS_OMITIDO);

		return retorno;
	}

	@Override
	public String IniciaVendaCredito(int idTransacao, String pdv, String valorTotal, int tipoFinanciamento, int numParcelas)
	{
		Utils.logarParametros(TAG, String.valueOf(idTransacao), pdv, valorTotal, String.valueOf(tipoFinanciamento), String.valueOf(numParcelas));

		// Financing and installments are validated in parseRequest: tipoFinanciamento 1 with
		// numParcelas 1 becomes zero installments, while 12 installments with type 2 are sent.
		String retorno = vendaIn(idTransacao, pdv, valorTotal, TIPO_CARTAO_CREDITO, tipoFinanciamento, numParcelas);

		return retorno;
	}

	@Override
	public String IniciaCancelamentoVenda(int idTransacao, String pdv, String valorTotal, String dataHora, String nsu)
	{
		Utils.logarParametros(TAG, String.valueOf(idTransacao), pdv, valorTotal, dataHora, nsu);

		// Operation 4 sends nsu, dataHora and valorTotal, each only if non-empty; dataHora accepts
		// full or date-only form.
		String retorno = transacionar(OPERACAO_CANCELAR_VENDA, idTransacao, pdv, valorTotal, TIPO_CARTAO_OMITIDO, TIPO_FINANCIAMENTO_OMITIDO, NUM_PARCELAS_OMITIDO, nsu, dataHora);

		return retorno;
	}

	@Override
	public String IniciaOperacaoAdministrativa(int idTransacao, String pdv, int operacao)
	{
		int os = -1;

		Utils.logarParametros(TAG, String.valueOf(idTransacao), pdv, String.valueOf(operacao));

		//converte a operacao administrativa no codigo de operacao do terminal
		switch(operacao)
		{
			case 0:
				os = 2;
				break;
			case 1:
				os = 15;
				break;
			case 2:
				os = 23;
				break;
			case 3:
				os = 24;
				break;

			case 4:
				os = 19;
				break;

			case 5:
				os = 16;
				break;

			default:
			{
				String retorno = getJsonString(-1221, "Parâmetro operacao inválido", null);
				return retorno;
			}
		}

		// An empty valorTotal is accepted as omitted, and since os is neither 1 nor 4, params
		// holds only idTransacao and pdv.
		String retorno = transacionar(os, idTransacao, pdv, "", TIPO_CARTAO_OMITIDO, TIPO_FINANCIAMENTO_OMITIDO, NUM_PARCELAS_OMITIDO, "", "");

		return retorno;
	}

	@Override
	public int GetServerRef(StringRef retorno)
	{
		String retornoE1 = GetServer();
		// Returns the JSON's e1_bridge_code, or -1224 when retorno is null; the JSON is still
		// produced first, so the operation runs even then.
		int res = doCpy2Ref(retornoE1, retorno);
		return res;
	}

	@Override
	public int SetServerRef(String ipTerminal, int portaTransacao, int portaStatus, StringRef retorno)
	{
		// Ref and Arq setters pass persistirConfig true, so a successful call also rewrites the
		// config file.
		String retornoE1 = SetServer(ipTerminal, portaTransacao, portaStatus, true);
		int res = doCpy2Ref(retornoE1, retorno);
		return res;
	}

	@Override
	public int SetSenhaRef(String senha, boolean senhaHabilitada, StringRef retorno)
	{
		String retornoE1 = SetSenha(senha, senhaHabilitada, true);
		int res = doCpy2Ref(retornoE1, retorno);
		return res;
	}

	@Override
	public int GetTimeoutRef(StringRef retorno)
	{
		String retornoE1 = GetTimeout();
		int res = doCpy2Ref(retornoE1, retorno);
		return res;
	}

	@Override
	public int SetTimeoutRef(int timeout, StringRef retorno)
	{
		String retornoE1 = SetTimeout(timeout, true);
		int res = doCpy2Ref(retornoE1, retorno);
		return res;
	}

	@Override
	public int ConsultarStatusRef(StringRef retorno)
	{
		// On success the returned int is the terminal's status bitmask, for example 2 for a locked
		// screen, not 0.
		String retornoE1 = ConsultarStatus();
		int res = doCpy2Ref(retornoE1, retorno);
		return res;
	}

	@Override
	public int ConsultarUltimaTransacaoRef(String pdv, StringRef retorno)
	{
		String retornoE1 = ConsultarUltimaTransacao(pdv);
		int res = doCpy2Ref(retornoE1, retorno);
		return res;
	}

	@Override
	public int ImprimirCupomSatRef(String xml, StringRef retorno)
	{
		String retornoE1 = ImprimirCupomSat(xml);
		int res = doCpy2Ref(retornoE1, retorno);
		return res;
	}

	@Override
	public int ImprimirCupomSatCancelamentoRef(String xml, String assQRCode, StringRef retorno)
	{
		String retornoE1 = ImprimirCupomSatCancelamento(xml, assQRCode);
		int res = doCpy2Ref(retornoE1, retorno);
		return res;
	}

	@Override
	public int ImprimirCupomNfceRef(String xml, int indexcsc, String csc, StringRef retorno)
	{
		String retornoE1 = ImprimirCupomNfce(xml, indexcsc, csc);
		int res = doCpy2Ref(retornoE1, retorno);
		return res;
	}

	@Override
	public int SetSenhaServerRef(String novaSenha, boolean novaSenhaHabilitada, StringRef retorno)
	{
		String retornoE1 = SetSenhaServer(novaSenha, novaSenhaHabilitada);
		int res = doCpy2Ref(retornoE1, retorno);
		return res;
	}

	@Override
	public int IniciaVendaRef(int idTransacao, String pdv, String valorTotal, StringRef retorno)
	{
		String retornoE1 = IniciaVenda(idTransacao, pdv, valorTotal);
		int res = doCpy2Ref(retornoE1, retorno);
		return res;
	}

	@Override
	public int IniciaVendaDebitoRef(int idTransacao, String pdv, String valorTotal, StringRef retorno)
	{
		String retornoE1 = IniciaVendaDebito(idTransacao, pdv, valorTotal);
		int res = doCpy2Ref(retornoE1, retorno);
		return res;
	}

	@Override
	public int IniciaVendaCreditoRef(int idTransacao, String pdv, String valorTotal, int tipoFinanciamento, int numParcelas, StringRef retorno)
	{
		String retornoE1 = IniciaVendaCredito(idTransacao, pdv, valorTotal, tipoFinanciamento, numParcelas);
		int res = doCpy2Ref(retornoE1, retorno);
		return res;
	}

	@Override
	public int IniciaCancelamentoVendaRef(int idTransacao, String pdv, String valorTotal, String dataHora, String nsu, StringRef retorno)
	{
		String retornoE1 = IniciaCancelamentoVenda(idTransacao, pdv, valorTotal, dataHora, nsu);
		int res = doCpy2Ref(retornoE1, retorno);
		return res;
	}

	@Override
	public int IniciaOperacaoAdministrativaRef(int idTransacao, String pdv, int operacao, StringRef retorno)
	{
		String retornoE1 = IniciaOperacaoAdministrativa(idTransacao, pdv, operacao);
		int res = doCpy2Ref(retornoE1, retorno);
		return res;
	}

	@Override
	public int GetServerArq(String path)
	{
		String retornoE1 = GetServer();
		// Writes the JSON to path relative to external storage; a file error (-1222 or -1223)
		// replaces the operation's code.
		int res = doCpy2Arq(retornoE1, path);
		return res;
	}

	@Override
	public int SetServerArq(String ipTerminal, int portaTransacao, int portaStatus, String path)
	{
		String retornoE1 = SetServer(ipTerminal, portaTransacao, portaStatus, true);
		int res = doCpy2Arq(retornoE1, path);
		return res;
	}

	@Override
	public int SetSenhaArq(String senha, boolean senhaHabilitada, String path)
	{
		String retornoE1 = SetSenha(senha, senhaHabilitada, true);
		int res = doCpy2Arq(retornoE1, path);
		return res;
	}

	@Override
	public int GetTimeoutArq(String path)
	{
		String retornoE1 = GetTimeout();
		int res = doCpy2Arq(retornoE1, path);
		return res;
	}

	@Override
	public int SetTimeoutArq(int timeout, String path)
	{
		String retornoE1 = SetTimeout(timeout, true);
		int res = doCpy2Arq(retornoE1, path);
		return res;
	}

	@Override
	public int ConsultarStatusArq(String path)
	{
		String retornoE1 = ConsultarStatus();
		int res = doCpy2Arq(retornoE1, path);
		return res;
	}

	@Override
	public int ConsultarUltimaTransacaoArq(String pdv, String path)
	{
		String retornoE1 = ConsultarUltimaTransacao(pdv);
		int res = doCpy2Arq(retornoE1, path);
		return res;
	}

	@Override
	public int ImprimirCupomSatArq(String xml, String path)
	{
		String retornoE1 = ImprimirCupomSat(xml);
		int res = doCpy2Arq(retornoE1, path);
		return res;
	}

	@Override
	public int ImprimirCupomSatCancelamentoArq(String xml, String assQRCode, String path)
	{
		String retornoE1 = ImprimirCupomSatCancelamento(xml, assQRCode);
		int res = doCpy2Arq(retornoE1, path);
		return res;
	}

	@Override
	public int ImprimirCupomNfceArq(String xml, int indexcsc, String csc, String path)
	{
		String retornoE1 = ImprimirCupomNfce(xml, indexcsc, csc);
		int res = doCpy2Arq(retornoE1, path);
		return res;
	}

	@Override
	public int SetSenhaServerArq(String novaSenha, boolean novaSenhaHabilitada, String path)
	{
		String retornoE1 = SetSenhaServer(novaSenha, novaSenhaHabilitada);
		int res = doCpy2Arq(retornoE1, path);
		return res;
	}

	@Override
	public int IniciaVendaArq(int idTransacao, String pdv, String valorTotal, String path)
	{
		String retornoE1 = IniciaVenda(idTransacao, pdv, valorTotal);
		int res = doCpy2Arq(retornoE1, path);
		return res;
	}

	@Override
	public int IniciaVendaDebitoArq(int idTransacao, String pdv, String valorTotal, String path)
	{
		String retornoE1 = IniciaVendaDebito(idTransacao, pdv, valorTotal);
		int res = doCpy2Arq(retornoE1, path);
		return res;
	}

	@Override
	public int IniciaVendaCreditoArq(int idTransacao, String pdv, String valorTotal, int tipoFinanciamento, int numParcelas, String path)
	{
		String retornoE1 = IniciaVendaCredito(idTransacao, pdv, valorTotal, tipoFinanciamento, numParcelas);
		int res = doCpy2Arq(retornoE1, path);
		return res;
	}

	@Override
	public int IniciaCancelamentoVendaArq(int idTransacao, String pdv, String valorTotal, String dataHora, String nsu, String path)
	{
		String retornoE1 = IniciaCancelamentoVenda(idTransacao, pdv, valorTotal, dataHora, nsu);
		int res = doCpy2Arq(retornoE1, path);
		return res;
	}

	@Override
	public int IniciaOperacaoAdministrativaArq(int idTransacao, String pdv, int operacao, String path)
	{
		String retornoE1 = IniciaOperacaoAdministrativa(idTransacao, pdv, operacao);
		int res = doCpy2Arq(retornoE1, path);
		return res;
	}

	private String vendaIn(int idTransacao, String pdv, String valorTotal, int tipoCartao, int tipoFinanciamento, int numParcelas)
	{
		// Empty nsu and dataHora pass checkNsu and checkDataHora as omitted.
		return transacionar(OPERACAO_VENDA, idTransacao, pdv, valorTotal, tipoCartao, tipoFinanciamento, numParcelas, "", "");
	}

	private String transacionar(int operacao, int idTransacao, String pdv, String valorTotal, int tipoCartao, int tipoFinanciamento, int numParcelas, String nsu, String dataHora)
	{
		String jsonSaida = "";

		// A missing IP or an open transaction socket returns here before any validation, with
		// -1206 or -1241.
		jsonSaida = checkSocket(false);
		if(getCodeFromJson(jsonSaida) != 0)
			return jsonSaida;

		RetornoPOS result = new RetornoPOS(-1);
		// oe is -1 and isEspecial false, so "operation" is the os code; the special-only arguments
		// get defaults because every check runs regardless of operation.
		jsonSaida = parseRequest	(
				-1, operacao, idTransacao, pdv, DEFAULT_XML, DEFAULT_ASS_QRCODE, DEFAULT_INDEX_CSC,
				DEFAULT_CSC, "", false, valorTotal, tipoCartao, tipoFinanciamento,
				numParcelas, nsu, dataHora, false, "", result
		);

		// parseRequest returns an empty string on failure; the specific negative code from the
		// failing check is reported with a generic message.
		if(result.getValor() != 0)
		{
			jsonSaida = getJsonString(result.getValor(), "Parâmetro inválido", null);
			return jsonSaida;
		}

		jsonSaida = comm2terminal(jsonSaida);

		return jsonSaida;
	}

	private String imprimirCupomFiscal(String xml, String assQRCode, int indexcsc, String csc, int tipoCupom)
	{
		int oe = -1;

		// The three callers in this class pass only 1, 2 or 3, so -1228 is reached only if a new
		// caller passes something else.
		switch(tipoCupom)
		{
			case CUPOM_FISCAL_SAT:
				oe = SPECIAL_OPERATION_IMPRIMIR_CUPOM_SAT;
				break;
			case CUPOM_FISCAL_SAT_CANCELAMENTO:
				oe = SPECIAL_OPERATION_IMPRIMIR_CUPOM_SAT_CANCELAMENT;
				break;
			case CUPOM_FISCAL_NFCE:
				oe = SPECIAL_OPERATION_IMPRIMIR_CUPOM_NFCE;
				break;
			default:
				return getJsonString(-1228, "Parâmetro tipoCupom inválido", null);
		}
		// pdv "0" is the value sent for coupon printing, where parseRequest never puts pdv into
		// params.
		return doSpecialOperation(oe, "0", xml, assQRCode, indexcsc, csc, "", false);
	}

	private String doSpecialOperation(int operacao, String pdv, String xml, String assQRCode, int indexcsc, String csc, String novaSenha, boolean novaSenhaHabilitada)
	{
		String jsonSaida = "";

		jsonSaida = checkSocket(false);
		if(getCodeFromJson(jsonSaida) != 0)
			return jsonSaida;

		RetornoPOS result = new RetornoPOS(-1);
		// os -1 and an empty valorTotal keep the sale-related checks passing; isEspecial true
		// makes parseRequest write only the params key for oe.
		jsonSaida = parseRequest	(
				operacao, -1, 0, pdv, xml, assQRCode, indexcsc, csc,
				novaSenha, novaSenhaHabilitada, "", 0, 0, 0, "", "", true, "", result
		);

		if(result.getValor() != 0)
		{
			jsonSaida = getJsonString(result.getValor(), "Parâmetro inválido", null);
			return jsonSaida;
		}

		jsonSaida = comm2terminal(jsonSaida);

		return jsonSaida;
	}

	private String checkSocket(boolean isStatusSocket)
	{
		String jsonSaida = "";

		// The IP check comes first; after it only the socket of the requested kind is checked, so
		// a status query can run while a transaction socket is open.
		if(ipTerminal.isEmpty())
			jsonSaida = getJsonString(-1206, "IP do terminal não foi informado", null);
		else if(isStatusSocket && statusSocket.isConnected())
			jsonSaida = getJsonString(-1231, "Já existe uma consulta de status em andamento", null);
		else if(!isStatusSocket && transactionSocket.isConnected())
			jsonSaida = getJsonString(-1241, "Já existe uma transação em andamento", null);
		else
			jsonSaida = getJsonString(0, "Sucesso", null);

		return jsonSaida;
	}

	/**
	 * Decodes the terminal's bytes with the platform default charset, puts "code" into result and
	 * returns "content". A missing code or content sets -1 and returns "Invalid JSON"; malformed
	 * JSON returns the exception text.
	 */
	private String parseResponse(byte[] response, RetornoPOS result)
	{
		String jsonContent = "";
		String jsonErrMsg = "Invalid JSON";
		int jsonCode = 0;
		boolean isSpecialOperation = false;

		JSONObject obj = new JSONObject();
		try
		{
			obj = new JSONObject(new String(response));
		}
		catch (JSONException err)
		{
			err.printStackTrace();
			Log.e(TAG, "Error: " + err.toString());
			result.setValor(-1);
			return err.toString();
		}

		try {
			jsonCode = obj.getInt("code");
		} catch(Exception e)
		{
			e.printStackTrace();
			Log.e(TAG, "jsonCode invalido ou nao encontrado");
			result.setValor(-1);
			return jsonErrMsg;
		}

		try {
			jsonContent = obj.getString("content");
		} catch(Exception e)
		{
			e.printStackTrace();
			Log.e(TAG, "jsonContent invalido ou nao encontrado");
			result.setValor(-1);
			return jsonErrMsg;
		}

		try {
			// is_special_operation is optional; when missing, only a log line is written and the
			// flag stays false.
			isSpecialOperation = obj.getBoolean("is_special_operation");
		} catch(Exception e)
		{
			e.printStackTrace();
			Log.e(TAG, "isSpecialOperation invalido ou nao encontrado");
		}

		Log.d(TAG, "code: " + jsonCode);

		result.setValor(jsonCode);
		result.setSpecialOperation(isSpecialOperation);
		return jsonContent;
	}

	/**
	 * Validates every field in a fixed order, stopping at the first failure with result holding
	 * that check's code and returning "". On success it builds {operation, params, password},
	 * where params holds only the keys the operation uses, and sets result to 0.
	 */
	private String parseRequest(
			int oe,
			int os,
			int idTransacao,
			String pdv,
			String xml,
			String assQRCode,
			int indexcsc,
			String csc,
			String novaSenha,
			boolean novaSenhaHabilitada,
			String valorTotal,
			int tipoCartao,
			int tipoFinanciamento,
			int numParcelas,
			String nsu,
			String dataHora,
			boolean isEspecial,
			String parametro,
			RetornoPOS result)
	{
		String unchecked = "";

		//zera o numero de parcelas caso usuário tenha mandado número de parcelas e tipo
		//de financiamento correspondentes à parcela simples à vista
		if(numParcelas == 1 && tipoFinanciamento == TIPO_FINANCIAMENTO_PARCELA_UNICA)
		{
			numParcelas = NUM_PARCELAS_OMITIDO;
		}

		//verifica os campos
		int mIdTransacao = checkIdTransacao(idTransacao, result);
		if(result.getValor() != 0)
		{
			Log.e(TAG, "Error validating idTransacao: " + result);
			return unchecked;
		}

		String mPdv = checkPdv(pdv, result);
		if(result.getValor() != 0)
		{
			Log.e(TAG, "Error validating pdv: " + result);
			return unchecked;
		}

		String mXml = checkXml(xml, result);
		if(result.getValor() != 0)
		{
			Log.e(TAG, "Error validating xml: " + result);
			return unchecked;
		}

		String mAssQRCode = checkAssQRCode(assQRCode, result);
		if(result.getValor() != 0)
		{
			Log.e(TAG, "Error validating assQRCode: " + result);
			return unchecked;
		}

		int mIndexcsc = checkIndexcsc(indexcsc, result);
		if(result.getValor() != 0)
		{
			Log.e(TAG, "Error validating indexcsc: " + result);
			return unchecked;
		}

		String mCsc = checkCsc(csc, result);
		if(result.getValor() != 0)
		{
			Log.e(TAG, "Error validating csc: " + result);
			return unchecked;
		}

		// Non-password operations pass "" with false, which checkSenha accepts as an empty hash.
		String mSenha = checkSenha(novaSenha, novaSenhaHabilitada, result);
		if(result.getValor() != 0)
		{
			Log.e(TAG, "Error validating senha: " + result);
			return unchecked;
		}

		// An empty string yields 0, which the builder below treats as omitted.
		long mValorTotal = checkValorTotal(valorTotal, result);
		if(result.getValor() != 0)
		{
			Log.e(TAG, "Error validating valorTotal: " + result);
			return unchecked;
		}

		int mTipoCartao = checkTipoCartao(tipoCartao, result);
		if(result.getValor() != 0)
		{
			Log.e(TAG, "Error validating tipoCartao: " + result);
			return unchecked;
		}

		int mTipoFinanciamento = checkTipoFinanciamento(tipoFinanciamento, result);
		if(result.getValor() != 0)
		{
			Log.e(TAG, "Error validating tipoFinanciamento: " + result);
			return unchecked;
		}

		int mNumParcelas = checkNumParcelas(numParcelas, result);
		if(result.getValor() != 0)
		{
			Log.e(TAG, "Error validating numParcelas: " + result);
			return unchecked;
		}

		String mNsu = checkNsu(nsu, result);
		if(result.getValor() != 0)
		{
			Log.e(TAG, "Error validating nsu: " + result);
			return unchecked;
		}

		String mDataHora = checkDataHora(dataHora, result);
		if(result.getValor() != 0)
		{
			Log.e(TAG, "Error validating dataHora: " + result);
			return unchecked;
		}

		String mParametro = checkParametro(parametro, result);
		if(result.getValor() != 0)
		{
			Log.e(TAG, "Error validating parametro: " + result);
			return unchecked;
		}

		//composicao do json para enviar ao socket
		JSONObject mainObj = new JSONObject();
		JSONObject subObj = new JSONObject();

		try
		{
			// Each code writes only its own key, and a code not listed here produces empty params.
			if(isEspecial)
			{
				if(oe == SPECIAL_OPERATION_ULTIMA_TRANSACAO)
					subObj.put("pdv", mPdv);
				// All three coupon kinds send xml; cancellation adds the signature and NFC-e adds
				// index and CSC.
				if(oe == SPECIAL_OPERATION_IMPRIMIR_CUPOM_NFCE || oe == SPECIAL_OPERATION_IMPRIMIR_CUPOM_SAT || oe == SPECIAL_OPERATION_IMPRIMIR_CUPOM_SAT_CANCELAMENT)
				{
					subObj.put("xml", mXml);
					if(oe == SPECIAL_OPERATION_IMPRIMIR_CUPOM_SAT_CANCELAMENT)
					{
						subObj.put("assQRCode", mAssQRCode);
					}
					else if(oe == SPECIAL_OPERATION_IMPRIMIR_CUPOM_NFCE)
					{
						subObj.put("indexcsc", mIndexcsc);
						subObj.put("csc", mCsc);
					}
				}
				if(oe == SPECIAL_OPERATION_SET_SENHA_SERVER)
				{
					subObj.put("novaSenha", mSenha);
					subObj.put("novaSenhaHabilitada", novaSenhaHabilitada);
				}
				if(oe == SPECIAL_OPERATION_TEF_NAO_FISCAL_HTML)
					subObj.put("html", mParametro);
				if(oe == SPECIAL_OPERATION_TEF_NAO_FISCAL_USER)
					subObj.put("status", mParametro);
				if(oe == SPECIAL_OPERATION_PERSONALIZAR_COR_BACKGROUND)
					subObj.put("persoCorBackground", mParametro);
				if(oe == SPECIAL_OPERATION_PERSONALIZAR_COR_FONTE)
					subObj.put("persoCorFonte", mParametro);
				if(oe == SPECIAL_OPERATION_PERSONALIZAR_COR_BOTAO)
					subObj.put("persoCorBotao", mParametro);
				if(oe == SPECIAL_OPERATION_PERSONALIZAR_FONTE)
					subObj.put("persoFonte", mParametro);
				if(oe == SPECIAL_OPERATION_PERSONALIZAR_LOGO)
					subObj.put("persoLogo", mParametro);
				if(oe == SPECIAL_OPERATION_PERSONALIZAR_ICONE_TOOLBAR)
					subObj.put("persoPagIconeToolbar", mParametro);
				if(oe == SPECIAL_OPERATION_PERSONALIZAR_FONTE_TELA_OPERACAO)
					subObj.put("persoPagFonte", mParametro);
				if(oe == SPECIAL_OPERATION_PERSONALIZAR_COR_FONTE_TELA_OPERACAO)
					subObj.put("persoPagCorFonte", mParametro);
				if(oe == SPECIAL_OPERATION_PERSONALIZAR_COR_FONTE_TELA_TECLADO)
					subObj.put("persoPagCorFonteTeclado", mParametro);
				if(oe == SPECIAL_OPERATION_PERSONALIZAR_COR_FUNDO_TOOLBAR_TELA_OPERACAO)
					subObj.put("persoPagCorFundoToolbar", mParametro);
				if(oe == SPECIAL_OPERATION_PERSONALIZAR_COR_FUNDO_TELA_OPERACAO)
					subObj.put("persoPagCorFundoTela", mParametro);
				if(oe == SPECIAL_OPERATION_PERSONALIZAR_COR_TECLA_LIVRE_TELA_TECLADO)
					subObj.put("persoPagCorTeclaLibTeclado", mParametro);
				if(oe == SPECIAL_OPERATION_PERSONALIZAR_COR_FUNDO_TELA_TECLADO)
					subObj.put("persoPagCorFundoTeclado", mParametro);
				if(oe == SPECIAL_OPERATION_PERSONALIZAR_COR_TEXTO_CAIXA_EDICAO_TELA_OPERACAO)
					subObj.put("persoPagTextoCxEdicao", mParametro);
				if(oe == SPECIAL_OPERATION_PERSONALIZAR_TIPO_SEPARADOR_MENU_PAGAMENTO)
					subObj.put("persoPagSeparadorMenu", mParametro);
				if(oe == SPECIAL_OPERATION_PERSONALIZAR_COMPROVANTE_DIGITADO)
					subObj.put("persoPagComprovante", mParametro);
			}
			else
			{
				// Every non-special request carries idTransacao and pdv whatever the operation.
				subObj.put("idTransacao", mIdTransacao);
				subObj.put("pdv", mPdv);

				if(os == OPERACAO_VENDA)
				{
					if(mValorTotal != VALORTOTAL_OMITIDO)
						subObj.put("valorTotal", mValorTotal);

					if(mTipoCartao != TIPO_CARTAO_OMITIDO)
						subObj.put("tipoCartao", mTipoCartao);

					// Financing is written only for credit, so a debit sale with tipoFinanciamento
					// 3 drops it without error.
					if(subObj.has("tipoCartao") && subObj.getInt("tipoCartao") == TIPO_CARTAO_CREDITO)
					{
						if(mTipoFinanciamento != TIPO_FINANCIAMENTO_OMITIDO)
							subObj.put("tipoFinanciamento", mTipoFinanciamento);

						if(subObj.has("tipoFinanciamento"))
						{
							// Only types 2 and 3 carry installments, so a type 1 sale never sends
							// numParcelas.
							if(subObj.getInt("tipoFinanciamento") == TIPO_FINANCIAMENTO_PARCELA_PREDETERMINADO || subObj.getInt("tipoFinanciamento") == TIPO_FINANCIAMENTO_PARCELA_ADMINISTRADORA)
							{
								if(mNumParcelas != NUM_PARCELAS_OMITIDO)
									subObj.put("numParcelas", mNumParcelas);
							}
						}
					}
				}
				else if(os == OPERACAO_CANCELAR_VENDA)
				{
					// Cancellation fields are each optional; empty strings from the checks leave
					// the keys out.
					if(!mNsu.equals(""))
						subObj.put("nsu", mNsu);
					if(!mDataHora.equals(""))
						subObj.put("dataHora", mDataHora);
					if(mValorTotal != VALORTOTAL_OMITIDO)
						subObj.put("valorTotal", mValorTotal);
				}
			}

			mainObj.put("operation", isEspecial ? oe : os);
			mainObj.put("params", subObj);
			// When the password is disabled the key is still sent, with an empty value.
			mainObj.put("password", senhaHabilitada ? senha : "");
		} catch(Exception e)
		{
			e.printStackTrace();
			Log.e(TAG, "Error: " + e.toString());
			result.setValor(-1);
			return unchecked;
		}

		String jsonRequisicao = mainObj.toString();

		// Logs a masked copy so neither password reaches the log.
		Log.i(TAG, ocultarSenhas(jsonRequisicao));

		result.setValor(0);
		// The flag lets comm2terminal's caller chain know the request was special; comm2terminal
		// itself reads the flag back from the terminal's reply.
		result.setSpecialOperation(isEspecial);

		return jsonRequisicao;
	}

	//substitui as senhas da requisicao por asteriscos para registro em log
	private String ocultarSenhas(String json)
	{
		try
		{
			JSONObject obj = new JSONObject(json);
			if(obj.has("password")) obj.put("password", "****");
			JSONObject params = obj.optJSONObject("params");
			if(params != null && params.has("novaSenha")) params.put("novaSenha", "****");
			return obj.toString();
		}
		catch(JSONException e)
		{
			return "";
		}
	}

	private int checkIdTransacao(int idTransacao, RetornoPOS result)
	{
		int mIdTransacao = 0;

		// Accepts 0 to 999999 inclusive; outside that range result is -1225 and 0 is returned.
		if(idTransacao < 0 || idTransacao > 999999)
		{
			result.setValor(-1225);
		}
		else
		{
			result.setValor(0);
			mIdTransacao = idTransacao;
		}

		return mIdTransacao;
	}

	private String checkPdv(String pdv, RetornoPOS result)
	{
		// null gives -1226, and a value Utils.isAlphaNumeric rejects gives -1227; "0" is returned
		// on failure.
		String mPdv = "0";

		if(pdv == null)
		{
			result.setValor(-1226);
		}
		else if(!isAlphaNumeric(pdv))
		{
			result.setValor(-1227);
		}
		else
		{
			result.setValor(0);
			mPdv = pdv;
		}

		return mPdv;
	}

	String checkXml(String xml, RetornoPOS result)
	{
		String mXml = DEFAULT_XML;

		// null gives -1229 and "" gives -1230; on failure DEFAULT_XML is returned.
		if(xml == null)
		{
			result.setValor(-1229);
		}
		else if(xml.isEmpty())
		{
			result.setValor(-1230);
		}
		else
		{
			result.setValor(0);
			mXml = xml;
		}

		return mXml;
	}

	String checkAssQRCode(String assQRCode, RetornoPOS result)
	{
		String mAssQRCode = DEFAULT_ASS_QRCODE;

		if(assQRCode == null)
		{
			result.setValor(-1251);
		}
		else if(assQRCode.length() != 344)
		{
			result.setValor(-1252);
		}
		else
		{
			result.setValor(0);
			mAssQRCode = assQRCode;
		}

		return mAssQRCode;
	}

	int checkIndexcsc(int indexcsc, RetornoPOS result)
	{
		// Any int is accepted unchanged.
		int mIndexcsc = indexcsc;

		result.setValor(0);

		return mIndexcsc;
	}

	String checkCsc(String csc, RetornoPOS result)
	{
		String mCsc = DEFAULT_CSC;

		// null gives -1253 and "" gives -1254.
		if(csc == null)
		{
			result.setValor(-1253);
		}
		else if(csc.isEmpty())
		{
			result.setValor(-1254);
		}
		else
		{
			result.setValor(0);
			mCsc = csc;
		}

		return mCsc;
	}

	private String checkSenha(String novaSenha, boolean novaSenhaHabilitada, RetornoPOS result)
	{
		String mSenha = "";

		// Same null and empty rules and codes as SetSenha, but with no 64-hex path: a non-empty
		// value is always hashed, and an empty value with the flag off yields "".
		if(novaSenha == null)
			result.setValor(-1207);
		else if(novaSenha.isEmpty() && novaSenhaHabilitada)
			result.setValor(-1208);
		else
		{
			try
			{
				mSenha = novaSenha.isEmpty() ? novaSenha : Utils.sha256hex(novaSenha);
			}
			catch (NoSuchAlgorithmException e)
			{
				// A missing hash algorithm reports -9999 and returns "".
				result.setValor(-9999);
				return mSenha;
			}
			result.setValor(0);
		}

		return mSenha;
	}

	private long checkValorTotal(String valorTotal, RetornoPOS result)
	{
		long mValorTotal = 0;

		// null gives -1211, and "" is accepted as 0 (omitted). "10.50" fails Long.parseLong with
		// -1212, and "0" or "-5" parse but fall below 1 and give -1213.
		if(valorTotal == null)
			result.setValor(-1211);
		else if(valorTotal.equals(""))
			result.setValor(0);
		else
		{
			try
			{
				mValorTotal = Long.parseLong(valorTotal);
			} catch (Exception e)
			{
				result.setValor(-1212);
				return 0L;
			}

			if(mValorTotal < VALORTOTAL_MIN)
			{
				result.setValor(-1213);
				mValorTotal = 0L;
			}
			else
				result.setValor(0);
		}
		return mValorTotal;
	}

	private int checkTipoCartao(int tipoCartao, RetornoPOS result)
	{
		int mTipoCartao = 0;

		// Only 0, 1 and 2 are accepted; anything else gives -1214 and 0.
		switch(tipoCartao)
		{
			case TIPO_CARTAO_OMITIDO:
				result.setValor(0);
				break;
			case TIPO_CARTAO_CREDITO:
				result.setValor(0);
				mTipoCartao = TIPO_CARTAO_CREDITO;
				break;
			case TIPO_CARTAO_DEBITO:
				result.setValor(0);
				mTipoCartao = TIPO_CARTAO_DEBITO;
				break;
			default:
				result.setValor(-1214);
				break;
		}

		return mTipoCartao;
	}

	private int checkTipoFinanciamento(int tipoFinanciamento, RetornoPOS result)
	{
		int mTipoFinanciamento = 0;

		// Only 0 to 3 are accepted; anything else gives -1215 and 0.
		switch(tipoFinanciamento)
		{
			case TIPO_FINANCIAMENTO_OMITIDO:
				result.setValor(0);
				break;
			case TIPO_FINANCIAMENTO_PARCELA_UNICA:
				result.setValor(0);
				mTipoFinanciamento = TIPO_FINANCIAMENTO_PARCELA_UNICA;
				break;
			case TIPO_FINANCIAMENTO_PARCELA_PREDETERMINADO:
				result.setValor(0);
				mTipoFinanciamento = TIPO_FINANCIAMENTO_PARCELA_PREDETERMINADO;
				break;
			case TIPO_FINANCIAMENTO_PARCELA_ADMINISTRADORA:
				result.setValor(0);
				mTipoFinanciamento = TIPO_FINANCIAMENTO_PARCELA_ADMINISTRADORA;
				break;
			default:
				result.setValor(-1215);
				break;
		}
		return mTipoFinanciamento;
	}

	private int checkNumParcelas(int numParcelas, RetornoPOS result)
	{
		int mNumParcelas = 0;

		// 0 means omitted, 1 or any negative gives -1216, and 2 or more is kept; a 1 reaches here
		// only when the single-parcel rule in parseRequest did not clear it.
		if(numParcelas == 0)
			result.setValor(0);
		else if(numParcelas < 2)
			result.setValor(-1216);
		else
		{
			result.setValor(0);
			mNumParcelas = numParcelas;
		}

		return mNumParcelas;
	}

	private String checkNsu(String nsu, RetornoPOS result)
	{
		String mNsu = "";

		// null gives -1217 and "" is omitted; otherwise Utils.isNumeric must accept the value, or
		// the result is -1218.
		if(nsu == null)
			result.setValor(-1217);
		else if(nsu.equals(""))
			result.setValor(0);
		else if(!isNumeric(nsu))
			result.setValor(-1218);
		else
		{
			result.setValor(0);
			mNsu = nsu;
		}

		return mNsu;
	}

	private String checkDataHora(String dataHora, RetornoPOS result)
	{
		String mDataHora = "";

		if(dataHora == null)
			result.setValor(-1219);
		else if(dataHora.equals(""))
			result.setValor(0);
		else
		{
			// Tries the full format first, then date-only; either way the value is re-formatted as
			// dd/MM/yyyy HH:mm:ss, so a date-only input gets a 00:00:00 time. Both parsers use the
			// device's default locale and time zone.
			DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			DateFormat shortDateFormat = new SimpleDateFormat("dd/MM/yyyy");
			try
			{
				Date dVal = dateFormat.parse(dataHora);

				result.setValor(0);
				mDataHora = dateFormat.format(dVal);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				Log.e(TAG, "Error: " + e.getMessage());
				try
				{
					Date dVal = shortDateFormat.parse(dataHora);

					result.setValor(0);
					mDataHora = dateFormat.format(dVal);
				}
				catch(Exception eCurto)
				{
					eCurto.printStackTrace();
					Log.e(TAG, "Error: " + eCurto.getMessage());

					// Set only when both formats fail.
					result.setValor(-1220);
				}
			}
		}

		return mDataHora;
	}

	private String checkParametro(String parametro, RetornoPOS result)
	{
		String mParametro = "";

		// null gives -1255; any other value, including "", is accepted.
		if(parametro == null)
			result.setValor(-1255);
		else if(parametro.equals(""))
			result.setValor(0);
		else
		{
			result.setValor(0);
			mParametro = parametro;
		}

		return mParametro;
	}

	private String comm2terminal(String jsonSaida)
	{
		String jsonEntrada = "";
		boolean isOcupado = false;
		boolean isBloqueado = false;

		RetornoPOS result = new RetornoPOS();
		//consulta de status para bloquear conexoes simultaneas por parte do terminal
		result.setValor(-1);
		jsonEntrada = queryStatus(result);

		if(result.getValor() < 0)
		{
			return jsonEntrada;
		}

		// With status code 1 the busy bit gives -1241; with code 2 the lock bit gives -1247.
		isOcupado = queryStatus(result.getValor(), STATUS_OCUPADO) != 0;
		isBloqueado = queryStatus(result.getValor(), STATUS_BLOQUEADO) != 0;

		if(isOcupado)
		{
			jsonEntrada = getJsonString(-1241, "Já existe uma transação em andamento", null);
			return jsonEntrada;
		}

		if(isBloqueado)
		{
			jsonEntrada = getJsonString(-1247, "Terminal está com a tela bloqueada, não é possível iniciar a transação", null);
			return jsonEntrada;
		}

		//conexao com socket de transacoes
		if(!transactionSocket.connect(ipTerminal, portaTransacao))
		{
			transactionSocket.close();
			jsonEntrada = getJsonString(-1242, "Erro ao se conectar com o serviço de transação", null);
			return jsonEntrada;
		}

		byte[] baJsonSaida = jsonSaida.getBytes();
		int nTotalWriteSize = 0;
		// The payload plus two framing bytes, encoded with the platform default charset; any
		// shortfall in the summed writes gives -1243.
		nTotalWriteSize = baJsonSaida.length + 2;

		int nWriteSize = 0;
		nWriteSize += transactionSocket.write(new byte[]{STX});
		nWriteSize += transactionSocket.write(baJsonSaida);
		nWriteSize += transactionSocket.write(new byte[]{ETX});

		if(nWriteSize < nTotalWriteSize)
		{
			transactionSocket.close();
			jsonEntrada = getJsonString(-1243, "Erro ao enviar dados da transação ao terminal", null);
			return jsonEntrada;
		}

		// The first reply is the terminal's acknowledgement; null gives -1244.
		byte[] confirmacao = transactionSocket.readAll(false, -1);
		if(confirmacao == null)
		{
			transactionSocket.close();
			jsonEntrada = getJsonString(-1244, "Terminal não confirmou o recebimento da transação", null);
			return jsonEntrada;
		}

		result.setValor(-1);
		// A nonzero acknowledgement code aborts with that code and the reply's content as the
		// message.
		String contentConfirmacao = parseResponse(confirmacao, result);
		Log.d(TAG, contentConfirmacao);
		if(result.getValor() != 0)
		{
			transactionSocket.close();
			jsonEntrada = getJsonString(result.getValor(), contentConfirmacao, null);
			return jsonEntrada;
		}

		// The final reply waits up to timeoutResposta, and the socket is closed before the result
		// is checked so it is never left open.
		byte[] transacao = transactionSocket.readAll(true, timeoutResposta);

		transactionSocket.close();

		if(transacao == null)
		{
			jsonEntrada = getJsonString(-1245, "Erro ao ler o retorno da transação", null);
			return jsonEntrada;
		}

		result.setValor(-1);
		String contentTransacao = parseResponse(transacao, result);
		// Special operations return content as the message. Transactions merge the content JSON
		// object with the bridge keys under "Sucesso"; if content is not a JSON object,
		// getJsonString logs it and returns only the two keys.
		if(result.getValor() == 0)
		{
			if(result.isSpecialOperation())
				jsonEntrada = getJsonString(result.getValor(), contentTransacao, null);
			else
				jsonEntrada = getJsonString(0, "Sucesso", contentTransacao);
		}
		else
		{
			jsonEntrada = getJsonString(result.getValor(), contentTransacao, null);
		}

		return jsonEntrada;
	}

	/**
	 * Opens the status port, reads one reply and closes at once. Local failures set result to -1;
	 * otherwise parseResponse sets it to the terminal's code, which the returned JSON also
	 * carries.
	 */
	private String queryStatus(RetornoPOS result)
	{
		Boolean isErroFormato = false;

		String jsonEntrada = "";

		jsonEntrada = checkSocket(true);

		if(getCodeFromJson(jsonEntrada) != 0)
		{
			result.setValor(-1);
			return jsonEntrada;
		}

		if(!statusSocket.connect(ipTerminal, portaStatus))
		{
			statusSocket.close();
			result.setValor(-1);
			jsonEntrada = getJsonString(-1232, "Erro ao se conectar com o serviço de status", null);
			return jsonEntrada;
		}

		byte[] status = statusSocket.readAll(false, -1);

		statusSocket.close();

		if(status == null)
		{
			result.setValor(-1);
			jsonEntrada = getJsonString(-1233, "Erro ao ler o retorno do status", null);
			return jsonEntrada;
		}

		String content = parseResponse(status, result);
		jsonEntrada = getJsonString(result.getValor(), content, null);

		return jsonEntrada;
	}

	/**
	 * Returns 1 or 0 for the selected bit, and -1 for a negative code or an unknown selector; both
	 * callers reject negative codes before calling.
	 */
	private int queryStatus(int code, int status)
	{
		int resultado = 1;

		if(code < 0)
			resultado = -1;
		else
		{
			switch (status)
			{
				case STATUS_OCUPADO:
					resultado = (code & OCUPACAO_STATUS_OCUPADO) != 0 ? 1 : 0;
					break;
				case STATUS_BLOQUEADO:
					resultado = (code & OCUPACAO_STATUS_BLOQUEADO) != 0 ? 1 : 0;
					break;

				default:
					resultado = -1;
					break;
			}
		}

		return resultado;
	}

	/**
	 * A code of 3 gives "Terminal ocupado|Tela bloqueada"; a negative code gives "".
	 */
	private String queryStatus(int code)
	{
		String descricao = "";
		String textoOcupado = "Terminal ocupado";
		String transacaoOff = "Terminal livre";
		String textoBloqueado = "Tela bloqueada";
		String bloqueioOff = "Tela desbloqueada";
		boolean isOcupado = false;
		boolean isBloqueado = false;

		if(code < 0)
		{
			return descricao;
		}

		isOcupado = queryStatus(code, STATUS_OCUPADO) != 0;
		isBloqueado = queryStatus(code, STATUS_BLOQUEADO) != 0;

		descricao = (isOcupado ? textoOcupado : transacaoOff) + '|' + (isBloqueado ? textoBloqueado : bloqueioOff);

		return descricao;
	}

	/**
	 * Starts from contentJson when it parses as an object, then sets the two bridge keys,
	 * overwriting any of the same name; a null or unparsable contentJson leaves just the two keys.
	 */
	private String getJsonString(int code, String msg, String contentJson)
	{
		JSONObject obj = new JSONObject();
		try
		{
			if(contentJson != null)
			{
				try
				{
					obj = new JSONObject(contentJson);
				} catch (JSONException err)
				{
					err.printStackTrace();
					Log.i(TAG, "Error: " + err.toString());
				}
			}

			obj.put("e1_bridge_code", code);
			obj.put("e1_bridge_msg", msg);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.i(TAG, "Error: " + e.toString());
		}
		return obj.toString();
	}

	/**
	 * Returns -9999 when the text is not JSON or lacks an integer e1_bridge_code.
	 */
	private int getCodeFromJson(String json)
	{
		int codigo = -9999;
		JSONObject object = new JSONObject();
		try
		{
			object = new JSONObject(json);
		}
		catch (Exception err)
		{
			err.printStackTrace();
			Log.e(TAG, "Error: " + err.toString());
			return codigo;
		}
		try
		{
			codigo = object.getInt("e1_bridge_code");
		}
		catch(Exception err)
		{
			err.printStackTrace();
			Log.e(TAG, "extraKeyCode invalido ou nao encontrado");
		}
		return codigo;
	}

	/**
	 * A copy failure code replaces the operation's code; otherwise the operation's code is
	 * returned.
	 */
	private int doCpy2Ref(String retornoE1, StringRef retorno)
	{
		int result = cpy2ref(retornoE1, retorno);

		int code = getCodeFromJson(retornoE1);

		if(result != 0)
			code = result;

		return code;
	}

	private int doCpy2Arq(String retornoE1, String path)
	{
		int result = cpy2arq(retornoE1, path);

		int code = getCodeFromJson(retornoE1);

		if(result != 0)
			code = result;

		return code;
	}

	private int cpy2ref(String input, StringRef output)
	{
		int codigo = 0;

		if(output == null)
			codigo = -1224;
		else
			output.setValor(input);

		return codigo;
	}

	/**
	 * Creates or overwrites path under the external storage directory. Failing to open gives -1222
	 * and failing to write gives -1223, after an attempt to close the writer.
	 */
	private int cpy2arq(String input, String path)
	{
		File file = null;
		FileWriter writer = null;

		try
		{
			file = new File(Environment.getExternalStorageDirectory(), path);
			writer = new FileWriter(file);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.e(TAG, "Error: " + e.getMessage());
			return -1222;
		}

		int codigo = 0;

		try
		{
			writer.write(input);
			writer.flush();
			writer.close();
		}
		catch(Exception e)
		{
			try { writer.close(); } catch(Exception eClose) { }
			e.printStackTrace();
			Log.e(TAG, "Error: " + e.getMessage());
			codigo = -1223;
		}

		return codigo;
	}

	private boolean isNumeric(String input)
	{
		return Utils.isNumeric(input);
	}

	private boolean isAlphaNumeric(String input)
	{
		return Utils.isAlphaNumeric(input);
	}

	private boolean isHex(String input) { return Utils.isHex(input); }

	/**
	 * Code 0 is logged at info level and any other code at error level.
	 */
	void logarRetorno(int retorno)
	{
		if(retorno == 0)
		{
			Log.i(TAG, String.format("Resultado: %d", retorno));
		}
		else
		{
			Log.e(TAG, String.format("Resultado: %d", retorno));
		}
	}

	void logarRetorno(String retorno)
	{
		// JSON without a readable code is logged as -9999.
		logarRetorno(getCodeFromJson(retorno));
	}

	void logarRetorno(int retorno, StringRef processamento)
	{
		// Logs the StringRef's content, or "null" when there is none.
		Log.i(TAG, String.format("Processamento: %s", (processamento == null ? "null" : processamento.getValor())));
		logarRetorno(retorno);
	}


	void logarRetorno(int retorno, String path)
	{
		Log.i(TAG, String.format("Path: %s", (path == null ? "null" : path)));
		logarRetorno(retorno);
	}

	/**
	 * Monta uma requisição de operação especial com o parâmetro informado e a envia ao terminal.
	 */
	String abstractParseRequestSpecial(int oe, String parametro)
	{
		String checagem = checkSocket(false);
		if(getCodeFromJson(checagem) != 0)
			return checagem;

		RetornoPOS result = new RetornoPOS(-1, true);
		// "x" and "1" are non-empty pdv and valorTotal values, and "1" parses to the minimum
		// amount. The current senha and flag go through checkSenha as novaSenha, which hashes a
		// non-empty value, though only code 104 writes it into params.
		String JsonSaida = parseRequest(
				oe, -1, 0, "x", DEFAULT_XML, DEFAULT_ASS_QRCODE, DEFAULT_INDEX_CSC, DEFAULT_CSC,
				senha, senhaHabilitada, "1", 0, 0, 0, "", "", true, parametro, result
		);
		if(result.getValor() != 0)
			return getJsonString(result.getValor(), "Parâmetro inválido", null);
		// Sends the built request through the same status check and framed exchange as
		// transactions.
		return comm2terminal(JsonSaida);
	}
}
