/*
 * Sends commands to a SAT device over USB and returns the device's reply as a string. Each public
 * command follows the same steps: log the call's start, open the USB link if it is not already up,
 * have Sat build the outgoing payload, write it, read the reply within a limit set for that
 * command, strip it with Utils, and log the exit through fnSairFuncao. The three helper objects
 * are created once in the constructor and shared by every command, so a link opened by one call is
 * reused by later ones. The link is closed only when a command throws; the next call then reopens
 * it through the fnConexao check.
 */
package br.com.tellevia.frameworksat.mobile;

import android.content.Context;

import br.com.tellevia.frameworksat.geral.Sat;
import br.com.tellevia.frameworksat.geral.Usb;
import br.com.tellevia.frameworksat.geral.Utils;

public class TelleviaMobileSAT
{
	/**
	 * Builds each command's outgoing payload; the command methods never write raw input to the
	 * link themselves.
	 */
	private Sat SAT = null;
	/**
	 * The USB link that every command shares; each command checks it with fnConexao and opens it
	 * on demand.
	 */
	private Usb USB = null;
	/**
	 * Handles trace logging, auditing and reply post-processing for every method.
	 */
	private Utils UTIL = null;
	
	/**
	 * Trace level passed to every fnAbrirFuncao and fnSairFuncao call in this class.
	 */
	private static final int LVL_MAIN = 1;
	
	/**
	 * These three parts are joined by regRetornarVersaoDriver into the driver version string.
	 */
	final private static int MAJOR_VERSION 	= 1;
	final private static int MINOR_VERSION 	= 1;
	final private static int BUILD_VERSION 	= 4;
	
	/**
	 * Creates the three helpers. Usb receives the Android Context, and any exception from creating
	 * them reaches the caller. Commands do not depend on the link being open at this point,
	 * because each one checks fnConexao first.
	 */
	public TelleviaMobileSAT( Context context ) throws Exception
	{
		SAT = new Sat();
		UTIL = new Utils();
		USB = new Usb( context );
	}
	
	
	public String regRetornarVersaoDriver()
	{
		UTIL.fnAbrirFuncao("regRetornarVersaoDriver", LVL_MAIN,"");
		
		// Each "%02d" pads its part to at least two digits, so 1, 1 and 4 give "01.01.04". A part
		// of 100 or more would print three digits and lengthen the string.
		String pszRetorno = String.format( "%02d.%02d.%02d", MAJOR_VERSION, MINOR_VERSION, BUILD_VERSION );
		
		return UTIL.fnSairFuncao("regRetornarVersaoDriver", LVL_MAIN, pszRetorno);
	}	
	
	
	/**
	 * Activation exchange. Its read limit is 1800000, the largest in the class and the same as
	 * AssociarAssinatura and AtualizarSoftwareSAT. That is 900 times the 2000 used by
	 * CancelarUltimaVenda and ConsultarSAT.
	 */
	public String AtivarSAT(int numeroSessao, int subComando, String codigoDeAtivacao, String CNPJ, int cUF) throws Exception
	{
		UTIL.fnAbrirFuncao("AtivarSAT", LVL_MAIN,  "" + numeroSessao,  "" + subComando,  codigoDeAtivacao,  CNPJ,  "" + cUF);
		
		String 		pszEnvioXML = null;
		String 		pszRetorno  = null;
		int         iRetorno	= 0;
		// Filled by fnLerDados with the raw reply. A new buffer per call keeps one command's reply
		// out of another's.
		StringBuffer strRetorno = new StringBuffer();
		
		try
		{
			// The link is opened only when fnConexao reports false, so a link that is still open
			// from an earlier command is reused rather than reopened.
			if( USB.fnConexao() == false )
				USB.fnIniciarComunicacao();
			
			pszEnvioXML = SAT.fnAtivarSAT(numeroSessao, subComando, codigoDeAtivacao, CNPJ, cUF);
			// If Sat returns no payload, both the write and the read are skipped and pszRetorno
			// stays null when it reaches fnSairFuncao.
			if( pszEnvioXML != null )
			{
				iRetorno = USB.fnEscreverDados(pszEnvioXML);
				// Reading happens only after the write reports a positive count. A count of zero
				// or less leaves pszRetorno null without any read.
				if( iRetorno > 0 )
				{
					iRetorno = USB.fnLerDados(1800000,strRetorno);
					// A reply is stripped only when fnLerDados returns a positive count; otherwise
					// null is passed on, whatever the buffer holds.
					if( iRetorno > 0 )
						pszRetorno = UTIL.fnRetirarComandoRetorno(strRetorno.toString());
				}
			}
		}
		catch( Exception e )
		{
			// The link is closed before auditing and rethrowing, so the next command sees
			// fnConexao false and reopens it. The exit trace is not written on this path, and the
			// caller receives the original exception.
			USB.fnFecharComunicacao();
			UTIL.fnAuditar("Erro ao enviar e receber comando: " + e.getMessage(), 2);
			throw e;
		}
		
		return UTIL.fnSairFuncao("AtivarSAT", LVL_MAIN , pszRetorno);
	}
	
	/**
	 * Same exchange as AtivarSAT, with certificado passed to Sat. The read limit of 300000 matches
	 * ExtrairLogs and BloquearSAT.
	 */
	public String ComunicarCertificadoICPBRASIL(int numeroSessao, String codigoDeAtivacao, String certificado) throws Exception
	{
		UTIL.fnAbrirFuncao("ComunicarCertificadoICPBRASIL", LVL_MAIN,  "" + numeroSessao,  codigoDeAtivacao,  certificado);
		
		String 		pszEnvioXML = null;
		String 		pszRetorno  = null;
		int         iRetorno	= 0;
		StringBuffer strRetorno = new StringBuffer();
		
		try
		{
			if( USB.fnConexao() == false )
				USB.fnIniciarComunicacao();
			
			pszEnvioXML = SAT.fnComunicarCertificadoICPBRASIL(numeroSessao, codigoDeAtivacao, certificado);
			if( pszEnvioXML != null )
			{
				iRetorno = USB.fnEscreverDados(pszEnvioXML);
				if( iRetorno > 0 )
				{
					iRetorno = USB.fnLerDados(300000,strRetorno);
					if( iRetorno > 0 )
						pszRetorno = UTIL.fnRetirarComandoRetorno(strRetorno.toString());
				}
			}
		}
		catch( Exception e )
		{
			USB.fnFecharComunicacao();
			UTIL.fnAuditar("Erro ao enviar e receber comando: " + e.getMessage(), 2);
			throw e;
		}
		
		return UTIL.fnSairFuncao("ComunicarCertificadoICPBRASIL", LVL_MAIN , pszRetorno);
	}
	
	/**
	 * Sale exchange. It reads with a limit of 4000, twice the 2000 used by CancelarUltimaVenda.
	 */
	public String EnviarDadosVenda(int numeroSessao, String codigoDeAtivacao, String dadosVenda) throws Exception
	{
		UTIL.fnAbrirFuncao("EnviarDadosVenda", LVL_MAIN,  "" + numeroSessao,  codigoDeAtivacao,  dadosVenda);
		
		String 		pszEnvioXML = null;
		String 		pszRetorno  = null;
		int         iRetorno	= 0;
		StringBuffer strRetorno = new StringBuffer();
		
		try
		{
			if( USB.fnConexao() == false )
				USB.fnIniciarComunicacao();
			
			pszEnvioXML = SAT.fnEnviarDadosVenda(numeroSessao, codigoDeAtivacao, dadosVenda);
			if( pszEnvioXML != null )
			{
				iRetorno = USB.fnEscreverDados(pszEnvioXML);
				if( iRetorno > 0 )
				{
					iRetorno = USB.fnLerDados(4000,strRetorno);
					if( iRetorno > 0 )
						pszRetorno = UTIL.fnRetirarComandoRetorno(strRetorno.toString());
				}
			}
		}
		catch( Exception e )
		{
			USB.fnFecharComunicacao();
			UTIL.fnAuditar("Erro ao enviar e receber comando: " + e.getMessage(), 2);
			throw e;
		}
		
		return UTIL.fnSairFuncao("EnviarDadosVenda", LVL_MAIN , pszRetorno);
	}
	
	/**
	 * Cancel exchange. The key and cancellation data go to Sat together with the session number
	 * and activation code. It reads with a limit of 2000.
	 */
	public String CancelarUltimaVenda(int numeroSessao, String codigoDeAtivacao, String chave, String dadosCancelamento) throws Exception
	{
		UTIL.fnAbrirFuncao("CancelarUltimaVenda", LVL_MAIN,  "" + numeroSessao,  codigoDeAtivacao,  chave,  dadosCancelamento);
		
		String 		pszEnvioXML = null;
		String 		pszRetorno  = null;
		int         iRetorno	= 0;
		StringBuffer strRetorno = new StringBuffer();
		
		try
		{
			if( USB.fnConexao() == false )
				USB.fnIniciarComunicacao();
			
			pszEnvioXML = SAT.fnCancelarUltimaVenda(numeroSessao, codigoDeAtivacao, chave, dadosCancelamento);
			if( pszEnvioXML != null )
			{
				iRetorno = USB.fnEscreverDados(pszEnvioXML);
				if( iRetorno > 0 )
				{
					iRetorno = USB.fnLerDados(2000,strRetorno);
					if( iRetorno > 0 )
						pszRetorno = UTIL.fnRetirarComandoRetorno(strRetorno.toString());
				}
			}
		}
		catch( Exception e )
		{
			USB.fnFecharComunicacao();
			UTIL.fnAuditar("Erro ao enviar e receber comando: " + e.getMessage(), 2);
			throw e;
		}
		
		return UTIL.fnSairFuncao("CancelarUltimaVenda", LVL_MAIN , pszRetorno);
	}
	
	/**
	 * The only command whose payload Sat builds from the session number alone. It shares the 2000
	 * read limit with CancelarUltimaVenda.
	 */
	public String ConsultarSAT(int numeroSessao) throws Exception
	{
		UTIL.fnAbrirFuncao("ConsultarSAT", LVL_MAIN,  "" + numeroSessao);
		String 		pszEnvioXML = null;
		String 		pszRetorno  = null;
		int         iRetorno	= 0;
		StringBuffer strRetorno = new StringBuffer();
		
		try
		{
			if( USB.fnConexao() == false )
				USB.fnIniciarComunicacao();
			
			pszEnvioXML = SAT.fnConsultarSAT(numeroSessao);
			if( pszEnvioXML != null )
			{
				iRetorno = USB.fnEscreverDados(pszEnvioXML);
				if( iRetorno > 0 )
				{
					iRetorno = USB.fnLerDados(2000,strRetorno);
					if( iRetorno > 0 )
						pszRetorno = UTIL.fnRetirarComandoRetorno(strRetorno.toString());
				}
			}
		}
		catch( Exception e )
		{
			USB.fnFecharComunicacao();
			UTIL.fnAuditar("Erro ao enviar e receber comando: " + e.getMessage(), 2);
			throw e;
		}
		
		return UTIL.fnSairFuncao("ConsultarSAT", LVL_MAIN , pszRetorno);
	}
	
	/**
	 * Same flow as EnviarDadosVenda but with a 30000 read limit, and the stripped reply goes
	 * through one more Utils step before it is returned.
	 */
	public String TesteFimAFim(int numeroSessao, String codigoDeAtivacao, String dadosVenda) throws Exception
	{
		UTIL.fnAbrirFuncao("TesteFimAFim", LVL_MAIN,  "" + numeroSessao,  codigoDeAtivacao,  dadosVenda);
		
		String 		pszEnvioXML = null;
		String 		pszRetorno  = null;
		int         iRetorno	= 0;
		StringBuffer strRetorno = new StringBuffer();
		
		try
		{
			if( USB.fnConexao() == false )
				USB.fnIniciarComunicacao();
			
			pszEnvioXML = SAT.fnTesteFimAFim(numeroSessao, codigoDeAtivacao, dadosVenda);
			if( pszEnvioXML != null )
			{
				iRetorno = USB.fnEscreverDados(pszEnvioXML);
				if( iRetorno > 0 )
				{
					iRetorno = USB.fnLerDados(30000,strRetorno);
					if( iRetorno > 0 )
					{
						pszRetorno = UTIL.fnRetirarComandoRetorno(strRetorno.toString());
						// This second step runs only when the read succeeded. On the failure
						// paths, null goes to fnSairFuncao without passing through
						// fnRespostaTesteFimAFim.
						pszRetorno = UTIL.fnRespostaTesteFimAFim(pszRetorno);
					}
				}
			}
		}
		catch( Exception e )
		{
			USB.fnFecharComunicacao();
			UTIL.fnAuditar("Erro ao enviar e receber comando: " + e.getMessage(), 2);
			throw e;
		}
		
		return UTIL.fnSairFuncao("TesteFimAFim", LVL_MAIN , pszRetorno);
	}
	
	/**
	 * Status query. It reads with a limit of 3000.
	 */
	public String ConsultarStatusOperacional(int numeroSessao, String codigoDeAtivacao) throws Exception
	{
		UTIL.fnAbrirFuncao("ConsultarStatusOperacional", LVL_MAIN,  "" + numeroSessao,  codigoDeAtivacao);
		String 		pszEnvioXML = null;
		String 		pszRetorno  = null;
		int         iRetorno	= 0;
		StringBuffer strRetorno = new StringBuffer();
		
		try
		{
			if( USB.fnConexao() == false )
				USB.fnIniciarComunicacao();
			
			pszEnvioXML = SAT.fnConsultarStatusOperacional(numeroSessao, codigoDeAtivacao);
			if( pszEnvioXML != null )
			{
				iRetorno = USB.fnEscreverDados(pszEnvioXML);
				if( iRetorno > 0 )
				{
					iRetorno = USB.fnLerDados(3000,strRetorno);
					if( iRetorno > 0 )
						pszRetorno = UTIL.fnRetirarComandoRetorno(strRetorno.toString());
				}
			}
		}
		catch( Exception e )
		{
			USB.fnFecharComunicacao();
			UTIL.fnAuditar("Erro ao enviar e receber comando: " + e.getMessage(), 2);
			throw e;
		}
		
		return UTIL.fnSairFuncao("ConsultarStatusOperacional", LVL_MAIN , pszRetorno);
	}
	
	/**
	 * Two session numbers reach Sat. numeroSessao is logged and sent first, and cNumeroDeSessao is
	 * passed as a separate argument. The read limit is 20000.
	 */
	public String ConsultarNumeroSessao(int numeroSessao, String codigoDeAtivacao, int cNumeroDeSessao) throws Exception
	{
		UTIL.fnAbrirFuncao("ConsultarNumeroSessao", LVL_MAIN,  "" + numeroSessao,  codigoDeAtivacao,  "" + cNumeroDeSessao);
		String 		pszEnvioXML = null;
		String 		pszRetorno  = null;
		int         iRetorno	= 0;
		StringBuffer strRetorno = new StringBuffer();
		
		try
		{
			if( USB.fnConexao() == false )
				USB.fnIniciarComunicacao();
			
			pszEnvioXML = SAT.fnConsultarNumeroSessao(numeroSessao, codigoDeAtivacao, cNumeroDeSessao);
			if( pszEnvioXML != null )
			{
				iRetorno = USB.fnEscreverDados(pszEnvioXML);
				if( iRetorno > 0 )
				{
					iRetorno = USB.fnLerDados(20000,strRetorno);
					if( iRetorno > 0 )
						pszRetorno = UTIL.fnRetirarComandoRetorno(strRetorno.toString());
				}
			}
		}
		catch( Exception e )
		{
			USB.fnFecharComunicacao();
			UTIL.fnAuditar("Erro ao enviar e receber comando: " + e.getMessage(), 2);
			throw e;
		}
		
		return UTIL.fnSairFuncao("ConsultarNumeroSessao", LVL_MAIN , pszRetorno);
	}
	
	/**
	 * Sends dadosConfiguracao through Sat and reads with a limit of 20000, the same as
	 * ConsultarNumeroSessao, DesbloquearSAT and TrocarCodigoDeAtivacao.
	 */
	public String ConfigurarInterfaceDeRede(int numeroSessao, String codigoDeAtivacao, String dadosConfiguracao) throws Exception
	{
		UTIL.fnAbrirFuncao("ConfigurarInterfaceDeRede", LVL_MAIN,  "" + numeroSessao,  codigoDeAtivacao,  dadosConfiguracao);
		String 		pszEnvioXML = null;
		String 		pszRetorno  = null;
		int         iRetorno	= 0;
		StringBuffer strRetorno = new StringBuffer();
		
		try
		{
			if( USB.fnConexao() == false )
				USB.fnIniciarComunicacao();
			
			pszEnvioXML = SAT.fnConfigurarInterfaceDeRede(numeroSessao, codigoDeAtivacao, dadosConfiguracao);
			if( pszEnvioXML != null )
			{
				iRetorno = USB.fnEscreverDados(pszEnvioXML);
				if( iRetorno > 0 )
				{
					iRetorno = USB.fnLerDados(20000,strRetorno);
					if( iRetorno > 0 )
						pszRetorno = UTIL.fnRetirarComandoRetorno(strRetorno.toString());
				}
			}
		}
		catch( Exception e )
		{
			USB.fnFecharComunicacao();
			UTIL.fnAuditar("Erro ao enviar e receber comando: " + e.getMessage(), 2);
			throw e;
		}
		
		return UTIL.fnSairFuncao("ConfigurarInterfaceDeRede", LVL_MAIN , pszRetorno);
	}
	
	/**
	 * Passes CNPJvalue and assinaturaCNPJs to Sat and waits with the class's largest read limit,
	 * 1800000.
	 */
	public String AssociarAssinatura(int numeroSessao, String codigoDeAtivacao, String CNPJvalue, String assinaturaCNPJs) throws Exception
	{
		UTIL.fnAbrirFuncao("AssociarAssinatura", LVL_MAIN,  "" + numeroSessao,  codigoDeAtivacao,  CNPJvalue,  assinaturaCNPJs);
		String 		pszEnvioXML = null;
		String 		pszRetorno  = null;
		int         iRetorno	= 0;
		StringBuffer strRetorno = new StringBuffer();
		
		try
		{
			if( USB.fnConexao() == false )
				USB.fnIniciarComunicacao();
			
			pszEnvioXML = SAT.fnAssociarAssinatura(numeroSessao, codigoDeAtivacao, CNPJvalue, assinaturaCNPJs);
			if( pszEnvioXML != null )
			{
				iRetorno = USB.fnEscreverDados(pszEnvioXML);
				if( iRetorno > 0 )
				{
					iRetorno = USB.fnLerDados(1800000,strRetorno);
					if( iRetorno > 0 )
						pszRetorno = UTIL.fnRetirarComandoRetorno(strRetorno.toString());
				}
			}
		}
		catch( Exception e )
		{
			USB.fnFecharComunicacao();
			UTIL.fnAuditar("Erro ao enviar e receber comando: " + e.getMessage(), 2);
			throw e;
		}
		
		return UTIL.fnSairFuncao("AssociarAssinatura", LVL_MAIN , pszRetorno);
	}
	
	/**
	 * Takes only the session number and activation code, yet shares the 1800000 read limit with
	 * AtivarSAT and AssociarAssinatura.
	 */
	public String AtualizarSoftwareSAT(int numeroSessao, String codigoDeAtivacao) throws Exception
	{
		UTIL.fnAbrirFuncao("AtualizarSoftwareSAT", LVL_MAIN,  "" + numeroSessao,  codigoDeAtivacao);
		String 		pszEnvioXML = null;
		String 		pszRetorno  = null;
		int         iRetorno	= 0;
		StringBuffer strRetorno = new StringBuffer();
		
		try
		{
			if( USB.fnConexao() == false )
				USB.fnIniciarComunicacao();
			
			pszEnvioXML = SAT.fnAtualizarSoftwareSAT(numeroSessao, codigoDeAtivacao);
			if( pszEnvioXML != null )
			{
				iRetorno = USB.fnEscreverDados(pszEnvioXML);
				if( iRetorno > 0 )
				{
					iRetorno = USB.fnLerDados(1800000,strRetorno);
					if( iRetorno > 0 )
						pszRetorno = UTIL.fnRetirarComandoRetorno(strRetorno.toString());
				}
			}
		}
		catch( Exception e )
		{
			USB.fnFecharComunicacao();
			UTIL.fnAuditar("Erro ao enviar e receber comando: " + e.getMessage(), 2);
			throw e;
		}
		
		return UTIL.fnSairFuncao("AtualizarSoftwareSAT", LVL_MAIN , pszRetorno);
	}
	
	/**
	 * Log extraction. It reads with a limit of 300000, the same as BloquearSAT.
	 */
	public String ExtrairLogs(int numeroSessao, String codigoDeAtivacao) throws Exception
	{
		UTIL.fnAbrirFuncao("ExtrairLogs", LVL_MAIN,  "" + numeroSessao,  codigoDeAtivacao);
		String 		pszEnvioXML = null;
		String 		pszRetorno  = null;
		int         iRetorno	= 0;
		StringBuffer strRetorno = new StringBuffer();
		
		try
		{
			if( USB.fnConexao() == false )
				USB.fnIniciarComunicacao();
			
			pszEnvioXML = SAT.fnExtrairLogs(numeroSessao, codigoDeAtivacao);
			if( pszEnvioXML != null )
			{
				iRetorno = USB.fnEscreverDados(pszEnvioXML);
				if( iRetorno > 0 )
				{
					iRetorno = USB.fnLerDados(300000,strRetorno);
					if( iRetorno > 0 )
						pszRetorno = UTIL.fnRetirarComandoRetorno(strRetorno.toString());
				}
			}
		}
		catch( Exception e )
		{
			USB.fnFecharComunicacao();
			UTIL.fnAuditar("Erro ao enviar e receber comando: " + e.getMessage(), 2);
			throw e;
		}
		
		return UTIL.fnSairFuncao("ExtrairLogs", LVL_MAIN , pszRetorno);
	}
	
	/**
	 * Block command. It reads with a limit of 300000, fifteen times the 20000 used by
	 * DesbloquearSAT.
	 */
	public String BloquearSAT(int numeroSessao, String codigoDeAtivacao) throws Exception
	{
		UTIL.fnAbrirFuncao("BloquearSAT", LVL_MAIN,  "" + numeroSessao,  codigoDeAtivacao);
		String 		pszEnvioXML = null;
		String 		pszRetorno  = null;
		int         iRetorno	= 0;
		StringBuffer strRetorno = new StringBuffer();
		
		try
		{
			if( USB.fnConexao() == false )
				USB.fnIniciarComunicacao();
			
			pszEnvioXML = SAT.fnBloquearSAT(numeroSessao, codigoDeAtivacao);
			if( pszEnvioXML != null )
			{
				iRetorno = USB.fnEscreverDados(pszEnvioXML);
				if( iRetorno > 0 )
				{
					iRetorno = USB.fnLerDados(300000,strRetorno);
					if( iRetorno > 0 )
						pszRetorno = UTIL.fnRetirarComandoRetorno(strRetorno.toString());
				}
			}
		}
		catch( Exception e )
		{
			USB.fnFecharComunicacao();
			UTIL.fnAuditar("Erro ao enviar e receber comando: " + e.getMessage(), 2);
			throw e;
		}
		
		return UTIL.fnSairFuncao("BloquearSAT", LVL_MAIN , pszRetorno);
	}
	
	/**
	 * Unblock command. It reads with a limit of 20000.
	 */
	public String DesbloquearSAT(int numeroSessao, String codigoDeAtivacao) throws Exception
	{
		UTIL.fnAbrirFuncao("DesbloquearSAT", LVL_MAIN,  "" + numeroSessao,  codigoDeAtivacao);
		String 		pszEnvioXML = null;
		String 		pszRetorno  = null;
		int         iRetorno	= 0;
		StringBuffer strRetorno = new StringBuffer();
		
		try
		{
			if( USB.fnConexao() == false )
				USB.fnIniciarComunicacao();
			
			pszEnvioXML = SAT.fnDesbloquearSAT(numeroSessao, codigoDeAtivacao);
			if( pszEnvioXML != null )
			{
				iRetorno = USB.fnEscreverDados(pszEnvioXML);
				if( iRetorno > 0 )
				{
					iRetorno = USB.fnLerDados(20000,strRetorno);
					if( iRetorno > 0 )
						pszRetorno = UTIL.fnRetirarComandoRetorno(strRetorno.toString());
				}
			}
		}
		catch( Exception e )
		{
			USB.fnFecharComunicacao();
			UTIL.fnAuditar("Erro ao enviar e receber comando: " + e.getMessage(), 2);
			throw e;
		}
		
		return UTIL.fnSairFuncao("DesbloquearSAT", LVL_MAIN , pszRetorno);
	}
	
	/**
	 * Passes opcao, the new code and its confirmation to Sat together. All five arguments go to
	 * the entry trace, including both code strings. The read limit is 20000.
	 */
	public String TrocarCodigoDeAtivacao(int numeroSessao, String codigoDeAtivacao, int opcao, String novoCodigo, String confNovoCodigo) throws Exception
	{
		UTIL.fnAbrirFuncao("TrocarCodigoDeAtivacao", LVL_MAIN,  "" + numeroSessao,  codigoDeAtivacao,  "" + opcao,  novoCodigo,  confNovoCodigo);
		String 		pszEnvioXML = null;
		String 		pszRetorno  = null;
		int         iRetorno	= 0;
		StringBuffer strRetorno = new StringBuffer();
		
		try
		{
			if( USB.fnConexao() == false )
				USB.fnIniciarComunicacao();
			
			pszEnvioXML = SAT.fnTrocarCodigoDeAtivacao(numeroSessao, codigoDeAtivacao, opcao, novoCodigo, confNovoCodigo);
			if( pszEnvioXML != null )
			{
				iRetorno = USB.fnEscreverDados(pszEnvioXML);
				if( iRetorno > 0 )
				{
					iRetorno = USB.fnLerDados(20000,strRetorno);
					if( iRetorno > 0 )
						pszRetorno = UTIL.fnRetirarComandoRetorno(strRetorno.toString());
				}
			}
		}
		catch( Exception e )
		{
			USB.fnFecharComunicacao();
			UTIL.fnAuditar("Erro ao enviar e receber comando: " + e.getMessage(), 2);
			throw e;
		}
		
		return UTIL.fnSairFuncao("TrocarCodigoDeAtivacao", LVL_MAIN , pszRetorno);
	}
	
}
