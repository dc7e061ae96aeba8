/*
 * Drives a SAT through TelleviaMobileSAT, and abreComunicacao must run first to create the device
 * handle; until then every SAT call hits a null handle and ends as TelleviaException -7. Status
 * queries parse a pipe-separated reply and accept only code 10000. enviaDados and
 * cancelaUltimaVenda first pass verificarWs, then call the device with a new number from
 * numeroSessao and the stored activation code, and classify the reply. On the success code (6000
 * for a sale, 7000 for a cancel) they decode the Base64 XML in field 6, report it through
 * enviarDadosEmissao, save field 8 as the new chaveConsulta, write backup files and return the
 * decoded XML.
 */
package br.com.tellevia.framework.mobile.gne.sat;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.frameworksat.mobile.TelleviaMobileSAT;

import org.kobjects.base64.Base64;

/**
 * SAT backend built on TelleviaMobileSAT; last result code and message are kept for getCodAvisoErro
 * and getMsgAvisoErro.
 */
public class Tellevia extends Interface_Sat {

	/**
	 * Null until abreComunicacao succeeds; each call to it replaces the handle.
	 */
	private TelleviaMobileSAT TELLEVIA = null;
	private String codAvisoErro;
	private String msgAvisoErro;
	/**
	 * Context from the constructor; every method except abreComunicacao reads settings through it.
	 */
	private Context context;

	public String getCodAvisoErro() {
		return codAvisoErro;
	}

	public String getMsgAvisoErro() {
		return msgAvisoErro;
	}

	public Tellevia(Context context) {
		super();
		this.context = context;
	}

	/**
	 * TelleviaMobileSAT reaches the SAT over USB only, so both values of Concentrador open the same
	 * link. Any failure while building it becomes TelleviaException -7.
	 */
	public boolean abreComunicacao(Context context) {
		try {
			if (Utils.pesquisarValor("CONFIGURACAO\\Concentrador", 2, context)
					.equals("2"))
				TELLEVIA = new TelleviaMobileSAT(context);
			else
				TELLEVIA = new TelleviaMobileSAT(context);
			return true;
		} catch (Exception e) {
			throw new TelleviaException(-7,
					"Erro encontrado: Nao foi possivel comunicar com o SAT");
		}

	}

	/**
	 * The reply is pipe-separated: field 1 is the numeric result code and field 2 its message.
	 * Only 10000 counts as success; any other code is thrown as TelleviaException carrying that
	 * code.
	 */
	public int ConsultarStatusOperacional() {	
			String retorno = null;
			String chave;
			int iRetorno;
				chave = Utils.pesquisarValor( "CONFIGURACAO\\codigoDeAtivacao",2, context);
				try {
				// numeroSessao runs inside the try, so a failure while storing the session number
				// is also reported as -7.
				retorno = TELLEVIA.ConsultarStatusOperacional(numeroSessao(context),chave);
				}catch(Exception e){
					throw new TelleviaException(-7, "Erro encontrado: " + e.toString());
				}			
					fnAuditar("Retorno do SAT [ " + retorno + "]");
					iRetorno = Integer.parseInt(retorno.split("\\|")[1]);
					String mensagem = retorno.split("\\|")[2];
					if (iRetorno != 10000) {
						throw new TelleviaException(iRetorno,
								"Erro retornado pelo SAT: " + mensagem);
					}
					else {
						// On success, a stored VersaoDadosEnt of "xx.xx", or one that fnTaVazio
						// accepts, is replaced by field 19 of the reply, so such a reply must have
						// at least 20 fields; any other stored value is kept.
						String versaoDadosEnt = Utils.pesquisarValor("CONFIGURACAO\\VersaoDadosEnt",2, context);
						if (versaoDadosEnt.trim().equals("xx.xx") || Utils.fnTaVazio(versaoDadosEnt))
						{
							versaoDadosEnt = retorno.split("\\|")[19];
							fnAuditar("VersaoDadosEnt [ " + versaoDadosEnt+ "]");
							Utils.RegAlterarValor("CONFIGURACAO\\VersaoDadosEnt", versaoDadosEnt, 2, context);
						}
						
					}
					return iRetorno;			
	}
	
	/**
	 * Runs the same query and checks as ConsultarStatusOperacional but returns the whole raw reply
	 * instead of the code, so callers can read the other fields.
	 */
	public String ConsultarStatusOperacionalStr() {	
		String retorno = null;
		String chave;
		int iRetorno;
			chave = Utils.pesquisarValor( "CONFIGURACAO\\codigoDeAtivacao",2, context);
			try {
			retorno = TELLEVIA.ConsultarStatusOperacional(numeroSessao(context),chave);
			}catch(Exception e){
				throw new TelleviaException(-7, "Erro encontrado: " + e.toString());
			}			
				fnAuditar("Retorno do SAT [ " + retorno + "]");
				iRetorno = Integer.parseInt(retorno.split("\\|")[1]);
				String mensagem = retorno.split("\\|")[2];
				if (iRetorno != 10000) {
					throw new TelleviaException(iRetorno,
							"Erro retornado pelo SAT: " + mensagem);
				}
				else {
					String versaoDadosEnt = Utils.pesquisarValor("CONFIGURACAO\\VersaoDadosEnt",2, context);
					if (versaoDadosEnt.trim().equals("xx.xx") || Utils.fnTaVazio(versaoDadosEnt))
					{
						versaoDadosEnt = retorno.split("\\|")[19];
						fnAuditar("VersaoDadosEnt [ " + versaoDadosEnt+ "]");
						Utils.RegAlterarValor("CONFIGURACAO\\VersaoDadosEnt", versaoDadosEnt, 2, context);
					}
					
				}
				return retorno;			
}

	public String cancelaUltimaVenda(String xml) {		
			String chave;
			String chaveAcessoValidador;

			// The authorization check runs before the SAT is called, so an unauthorized client
			// gets -8 and no cancel is attempted.
			verificarWs(context);
		
			fnAuditar("XML de envio para o SAT [ " + xml + " ]");

			chave = Utils.pesquisarValor("CONFIGURACAO\\codigoDeAtivacao", 2, context);
			chaveAcessoValidador = Utils.pesquisarValor("CONFIGURACAO\\chaveConsulta",2,context);
			String retorno = new String();

			// An exception from the device, including a null handle, is turned into its text and
			// classified like a reply; a text without pipes reaches the last branch below and
			// becomes cod -7.
			try {
				retorno = TELLEVIA.CancelarUltimaVenda(numeroSessao(context),chave,chaveAcessoValidador,xml);
            }catch(Exception e){
				retorno = e.toString();
			}

			String cod = "";
			String msg = "";
			int sessao;

			// This is a full reply, where fields 0 and 1 are digits. For example,
			// "123|7000||OK|a|b" gives sessao 123 and cod "7000". If field 3 contains CLIENTE
			// BLOQUEADO, -8 is thrown before anything else.
			if (retorno.matches("\\d+\\|\\d+\\|\\d*\\|.*\\|.*\\|.*\\|?.*")) {
				msg = retorno.split("\\|")[3];
				if (msg.contains("CLIENTE BLOQUEADO"))
				throw new TelleviaException(-8, msg);
				sessao = Integer.parseInt(retorno.split("\\|")[0]);
				cod = Integer.parseInt(retorno.split("\\|")[1]) + "";
			}else {
				// A reply with empty code fields but text in field 3, such as "|||FALHA|a|b",
				// keeps that message with sessao 0 and cod -7; anything else becomes the message
				// as a whole.
				if (retorno.matches("\\d*\\|\\d*\\|\\d*\\|.+\\|.*\\|.*\\|?.*")) {
					msg = retorno.split("\\|")[3];
					if (msg.contains("CLIENTE BLOQUEADO"))
						throw new TelleviaException(-8, msg);
					sessao = 0;
					cod = -7 + "";
				} else {
					cod = -7 + "";
					sessao = 0;
					msg = retorno;
				}
			}
			// These are stored before the success check, so getCodAvisoErro and getMsgAvisoErro
			// also describe a failed call.
			codAvisoErro = cod;
			msgAvisoErro = msg;
			fnAuditar("Retorno do SAT [ " + sessao + " | " + cod + " | "+ msg + " ]");	
			if (!cod.equals("7000"))
				throw new TelleviaException(Integer.parseInt(cod.trim()),
						"Erro retornado pelo SAT: " + msg);
			else {
				byte[] xmlByte = Base64.decode(retorno.split("\\|")[6]);
				String xmlCFe = new String(xmlByte);

				// enviarDadosEmissao runs before the new key is stored, so a -8 from the web
				// service leaves chaveConsulta unchanged and writes no files.
				enviarDadosEmissao(xml, xmlCFe, context);
				String chaveConsulta = retorno.split("\\|")[8];
				Utils.RegAlterarValor("CONFIGURACAO\\chaveConsulta",
						chaveConsulta, 2, context);
				String nomeArquivoXML = chaveConsulta + ".xml";
				// The backup name swaps CFe for ADC in the key-based name; for example, key CFe123
				// gives CFe123.xml and ADC123.xml.
				String nomeArquivoXMLADC = nomeArquivoXML.replace("CFe","ADC");

				String CopiaSeguranca = Utils.pesquisarValor("CONFIGURACAO\\CopiaSeguranca",2, context);

				// CopiaSeguranca 0 writes both files, 1 only the key-named file and 2 only the ADC
				// file; any other value writes none.
				if (CopiaSeguranca
						.equals("0")) {

					fnAuditar("CopiaSeguranca [ 0 ]");
					fnAuditar("Gerando arquivo CFe [ " + nomeArquivoXML + " ]");

					Utils.gerarArquivoSAT(xmlCFe, nomeArquivoXML, context);
					fnAuditar("Gerando arquivo ADC [ " + nomeArquivoXMLADC + " ]");
					Utils.gerarArquivoSAT(xmlCFe, nomeArquivoXMLADC, context);
				} else if (CopiaSeguranca
						.equals("1")) {
					fnAuditar("CopiaSeguranca [ 1 ]");
					fnAuditar("Gerando arquivo CFe [ " + nomeArquivoXML + " ]");

					Utils.gerarArquivoSAT(xmlCFe, nomeArquivoXML, context);
				} else if (CopiaSeguranca
						.equals("2")) {
					fnAuditar("CopiaSeguranca [ 2 ]");
					fnAuditar("Gerando arquivo ADC  [ " + nomeArquivoXMLADC + " ]");
					Utils.gerarArquivoSAT(xmlCFe, nomeArquivoXMLADC, context);
				}
				retorno = xmlCFe;
			}
			return retorno;
	}

	public String enviaDados(String xml, int NFCeouCFe) {		
			String chave;
			verificarWs(context);
			// Any nonzero NFCeouCFe sends the XML through ParseNFCe_2_SAT first, and the converted
			// text is what gets audited, sent and later reported.
			if (NFCeouCFe != 0)
				xml = ParseNFCe_2_SAT.parseNFCe2Sat(xml,context);

			fnAuditar("XML de envio para o SAT [ " + xml + " ]");

			chave = Utils.pesquisarValor("CONFIGURACAO\\codigoDeAtivacao", 2, context);
			String retorno = new String();

			try{
				retorno = TELLEVIA.EnviarDadosVenda(numeroSessao(context), chave, xml);
			}catch(Exception e){
				retorno = e.toString();
			}

			// EnvioWS.xml is deleted after every SAT attempt, whether the call returned or threw.
			Utils.apagarArquivo("EnvioWS.xml", context);
			String cod = "";
			String msg = "";
			int sessao;
			// Unlike cancelaUltimaVenda, the blocked-client text is searched for in the whole
			// reply, including an exception text, before any parsing.
			if(retorno.contains("CLIENTE BLOQUEADO"))
				throw new TelleviaException(-8, "CLIENTE BLOQUEADO PELO SERVIDOR REMOTAMENTE");
			if (retorno.matches("\\d+\\|\\d+\\|\\d*\\|.*\\|.*\\|.*\\|?.*")) {
				msg = retorno.split("\\|")[3];
				if (msg.contains("CLIENTE BLOQUEADO"))
				throw new TelleviaException(-8, msg);
				sessao = Integer.parseInt(retorno.split("\\|")[0]);
				cod = Integer.parseInt(retorno.split("\\|")[1]) + "";
			}else {
				if (retorno.matches("\\d*\\|\\d*\\|\\d*\\|.+\\|.*\\|.*\\|?.*")) {
					msg = retorno.split("\\|")[3];
					if (msg.contains("CLIENTE BLOQUEADO"))
						throw new TelleviaException(-8, msg);
					sessao = 0;
					cod = -7 + "";
				} else {
					cod = -7 + "";
					sessao = 0;
					msg = retorno;
				}
			}
			codAvisoErro = cod;
			msgAvisoErro = msg;
			fnAuditar("Retorno do SAT [ " + sessao + " | " + cod + " | "+ msg + " ]");	

			// 6000 is the only success code for a sale; a cod of -7 from an unparsed reply is
			// thrown as -7.
			if (!cod.equals("6000"))
				throw new TelleviaException(Integer.parseInt(cod.trim()),
						"Erro retornado pelo SAT: " + msg);
			else {
				byte[] xmlByte = Base64.decode(retorno.split("\\|")[6]);
				String xmlCFe = new String(xmlByte);
				enviarDadosEmissao(xml, xmlCFe, context);
				String chaveConsulta = retorno.split("\\|")[8];
				Utils.RegAlterarValor("CONFIGURACAO\\chaveConsulta",
						chaveConsulta, 2, context);
		
				String nomeArquivoXML = chaveConsulta + ".xml";
				// Sale backups swap CFe for AD, so CFe123.xml gives AD123.xml; CopiaSeguranca
				// chooses the files as in cancelaUltimaVenda.
				String nomeArquivoXMLAd = nomeArquivoXML.replace("CFe","AD");

				String CopiaSeguranca = Utils.pesquisarValor("CONFIGURACAO\\CopiaSeguranca",2, context);

				if (CopiaSeguranca
						.equals("0")) {

					fnAuditar("CopiaSeguranca [ 0 ]");
					fnAuditar("Gerando arquivo CFe [ " + nomeArquivoXML + " ]");

					Utils.gerarArquivoSAT(xmlCFe, nomeArquivoXML, context);
					fnAuditar("Gerando arquivo AD [ " + nomeArquivoXMLAd + " ]");
					Utils.gerarArquivoSAT(xmlCFe, nomeArquivoXMLAd, context);
				} else if (CopiaSeguranca
						.equals("1")) {
					fnAuditar("CopiaSeguranca [ 1 ]");
					fnAuditar("Gerando arquivo CFe [ " + nomeArquivoXML + " ]");

					Utils.gerarArquivoSAT(xmlCFe, nomeArquivoXML, context);
				} else if (CopiaSeguranca
						.equals("2")) {
					fnAuditar("CopiaSeguranca [ 2 ]");
					fnAuditar("Gerando arquivo AD [ " + nomeArquivoXMLAd + " ]");
					Utils.gerarArquivoSAT(xmlCFe, nomeArquivoXMLAd, context);
				}
				retorno = xmlCFe;
			}

			return retorno;
	}


}
