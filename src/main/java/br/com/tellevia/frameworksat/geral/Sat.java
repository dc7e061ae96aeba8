package br.com.tellevia.frameworksat.geral;

/**
 * Builds STX/ETX-framed, pipe-delimited command strings for a SAT device; nothing here talks to
 * the device, each method only returns the frame after logging.
 */
public class Sat
{

	/**
	 * Helper used by every method to log entry and exit at LVL_MAIN.
	 */
	private Utils UTIL = null;
	private final static int LVL_MAIN            = 2;
	/**
	 * Frame delimiters; every command starts with STX and ends with a pipe followed by ETX.
	 */
	private static final String STX = "\002";
	private static final String ETX = "\003";

	public Sat(){
		UTIL = new Utils();
	}

	/**
	 * Ativar o equipamento SAT para utilizacao fiscal.
	 *
	 * @param numeroSessao Número da sessão.
	 * @param subComando Especifica o caso de uso de ativacao que sera executado.
	 * @param codigoDeAtivacao Código de ativação do equipamento SAT.
	 * @param CNPJ Número do CNPJ do contribuinte que utiliza o SAT.
	 * @param cUF Código da UF do contribuinte.
	 * @return Retorna String com o xml com os dados de retorno
	*/
	public String fnAtivarSAT(int numeroSessao, int subComando, String codigoDeAtivacao, String CNPJ, int cUF)
	{
		// Logs the call with every argument converted to a string before the frame is built.
		UTIL.fnAbrirFuncao("fnAtivarSAT", LVL_MAIN, numeroSessao + "", subComando + "", codigoDeAtivacao, CNPJ, cUF + "");
		StringBuffer strXML = new StringBuffer();
		// Frame layout: STX, command code "1", session, subcommand, activation code, CNPJ, an
		// empty field, UF code, a trailing "1", then ETX.
		strXML.append(STX);
		strXML.append("1");
		strXML.append("|");
		strXML.append(numeroSessao);
		strXML.append("|");
		strXML.append(subComando);
		strXML.append("|");
		strXML.append(codigoDeAtivacao);
		strXML.append("|");
		strXML.append(CNPJ);
		strXML.append("|");
		// The second consecutive pipe leaves an empty field between CNPJ and cUF; removing it
		// shifts every following field.
		strXML.append("|");
		strXML.append(cUF);
		strXML.append("|");
		strXML.append("1");
		strXML.append("|");
		strXML.append(ETX);
		// Arguments are appended raw, so a pipe inside any string argument splits it into extra
		// fields; a null String appends the text "null".
		String pszRetorno = strXML.toString();
		// The returned value is whatever fnSairFuncao gives back for the built frame.
		return UTIL.fnSairFuncao("fnAtivarSAT", LVL_MAIN, pszRetorno);
	}

	/**
	 *  Associar o Certificado ICP-BRASIL ao equipamento SAT.
	 *
	 * @param numeroSessao Número da sessão.
	 * @param codigoDeAtivacao Código de ativação do equipamento SAT.
	 * @param certificado Conteudo do certificado ICP-BRASIL.
	 * @return Retorna String com o xml com os dados de retorno
	 */
	public String fnComunicarCertificadoICPBRASIL(int numeroSessao, String codigoDeAtivacao, String certificado){
		UTIL.fnAbrirFuncao("fnComunicarCertificadoICPBRASIL", LVL_MAIN, numeroSessao+"", codigoDeAtivacao, certificado);
		StringBuffer strXML = new StringBuffer();
		// Command code 2: session, activation code and the certificate content as a single field.
		strXML.append(STX);
		strXML.append("2");
		strXML.append("|");
		strXML.append(numeroSessao);
		strXML.append("|");
		strXML.append(codigoDeAtivacao);
		strXML.append("|");
		strXML.append(certificado);
		strXML.append("|");
		strXML.append(ETX);
		String pszRetorno = strXML.toString();
		return UTIL.fnSairFuncao("fnComunicarCertificadoICPBRASIL", LVL_MAIN, pszRetorno);
	}
	
	/**
	 *  Envia dados da venda para emissao do CF-e-SAT
	 *
	 * @param numeroSessao Número da sessão.
	 * @param codigoDeAtivacao Código de ativação do equipamento SAT.
	 * @param dadosVenda XML com as informações do CF-e-SAT a ser emitido.
	 * @return Retorna String com o xml com os dados de retorno
	 */
	public String fnEnviarDadosVenda(int numeroSessao, String codigoDeAtivacao, String dadosVenda) {
		UTIL.fnAbrirFuncao("fnEnviarDadosVenda", LVL_MAIN, numeroSessao+"", codigoDeAtivacao, dadosVenda);
		StringBuffer strXML = new StringBuffer();
		// Command code 3; the whole sale XML is one field, so it must not contain a pipe.
		strXML.append(STX);
		strXML.append("3");
		strXML.append("|");
		strXML.append(numeroSessao);
		strXML.append("|");
		strXML.append(codigoDeAtivacao);
		strXML.append("|");
		strXML.append(dadosVenda);
		strXML.append("|");
		strXML.append(ETX);
		String pszRetorno = strXML.toString();
		return UTIL.fnSairFuncao("fnEnviarDadosVenda", LVL_MAIN, pszRetorno);
	}

	/**
	 * Envia o cancelamento da última venda realizada
	 *
	 * @param numeroSessao Número da sessão.
	 * @param codigoDeAtivacao Código de ativação do equipamento SAT.
	 * @param chave chAcesso do CF-e a ser cancelado.
	 * @param dadosCancelamento XML com as informações do cancelamento do CF-e-SAT.
	 * @return Retorna String com o xml com os dados de retorno
	 */
	public String fnCancelarUltimaVenda(int numeroSessao, String codigoDeAtivacao, String chave, String dadosCancelamento) {
		UTIL.fnAbrirFuncao("fnCancelarUltimaVenda", LVL_MAIN, numeroSessao+"", codigoDeAtivacao, chave, dadosCancelamento);
		StringBuffer strXML = new StringBuffer();
		// Command code 4: session, activation code, access key, then the cancellation XML.
		strXML.append(STX);
		strXML.append("4");
		strXML.append("|");
		strXML.append(numeroSessao);
		strXML.append("|");
		strXML.append(codigoDeAtivacao);
		strXML.append("|");
		strXML.append(chave);
		strXML.append("|");
		strXML.append(dadosCancelamento);
		strXML.append("|");
		strXML.append(ETX);
		String pszRetorno = strXML.toString();
		return UTIL.fnSairFuncao("fnCancelarUltimaVenda", LVL_MAIN, pszRetorno);
	}

	/**
	 * Verifica a comunicacao entre o aplicativo comercial e o equipamento SAT.
	 *
	 * @param numeroSessao Número da sessão.
	 * @return Retorna String com o xml com os dados de retorno
	 */
	public String fnConsultarSAT(int numeroSessao) {
		UTIL.fnAbrirFuncao("fnConsultarSAT", LVL_MAIN, numeroSessao + "");
		StringBuffer strXML = new StringBuffer();
		// Command code 5 carries only the session number, with no activation code.
		strXML.append(STX);
		strXML.append("5");
		strXML.append("|");
		strXML.append(numeroSessao);
		strXML.append("|");
		strXML.append(ETX);
		String pszRetorno = strXML.toString();
		return UTIL.fnSairFuncao("fnConsultarSAT", LVL_MAIN, pszRetorno);
	}

	/**
	 *  Realizar teste de integracao da comunicacao com o equipamento SAT.
	 *
	 * @param numeroSessao Número da sessão.
	 * @param codigoDeAtivacao Código de ativação do equipamento SAT.
	 * @param dadosVenda XML com uma venda de teste a ser enviada para o SAT.
	 * @return Retorna String com o xml com os dados de retorno
	 */
	public String fnTesteFimAFim(int numeroSessao, String codigoDeAtivacao, String dadosVenda){
		UTIL.fnAbrirFuncao("fnTesteFimAFim", LVL_MAIN, numeroSessao+"", codigoDeAtivacao, dadosVenda);
		StringBuffer strXML = new StringBuffer();
		// Command code 6 uses the same layout as code 3 with a test sale.
		strXML.append(STX);
		strXML.append("6");
		strXML.append("|");
		strXML.append(numeroSessao);
		strXML.append("|");
		strXML.append(codigoDeAtivacao);
		strXML.append("|");
		strXML.append(dadosVenda);
		strXML.append("|");
		strXML.append(ETX);
		String pszRetorno = strXML.toString();
		return UTIL.fnSairFuncao("fnTesteFimAFim", LVL_MAIN, pszRetorno);
	}

	/**
	 *  Retorna o status operacional do equipamento SAT.
	 *
	 * @param numeroSessao Número da sessão.
	 * @param codigoDeAtivacao Código de ativação do equipamento SAT.
	 * @return Retorna String com o xml com os dados de retorno
	 */
	public String fnConsultarStatusOperacional(int numeroSessao, String codigoDeAtivacao){
		UTIL.fnAbrirFuncao("fnConsultarStatusOperacional", LVL_MAIN, numeroSessao+"", codigoDeAtivacao);
		StringBuffer strXML = new StringBuffer();
		// Codes 7, 11, 12, 13 and 14 share this layout: session and activation code only.
		strXML.append(STX);
		strXML.append("7");
		strXML.append("|");
		strXML.append(numeroSessao);
		strXML.append("|");
		strXML.append(codigoDeAtivacao);
		strXML.append("|");
		strXML.append(ETX);
		String pszRetorno = strXML.toString();
		return UTIL.fnSairFuncao("fnConsultarStatusOperacional", LVL_MAIN, pszRetorno);
	}

	/**
	 * Consultar o status de uma sessao.
	 *
	 * @param numeroSessao Número da sessão.
	 * @param codigoDeAtivacao Código de ativação do equipamento SAT.
	 * @param cNumeroDeSessao Número da sessão a ser consultada.
	 * @return Retorna String com o xml com os dados de retorno
	 */
	public String fnConsultarNumeroSessao(int numeroSessao, String codigoDeAtivacao, int cNumeroDeSessao){
		UTIL.fnAbrirFuncao("fnConsultarNumeroSessao", LVL_MAIN, numeroSessao+"", codigoDeAtivacao, cNumeroDeSessao+"");
		StringBuffer strXML = new StringBuffer();
		strXML.append(STX);
		// Command code 8: the last field is the session being queried, distinct from the session
		// of this call.
		strXML.append("8");
		strXML.append("|");
		strXML.append(numeroSessao);
		strXML.append("|");
		strXML.append(codigoDeAtivacao);
		strXML.append("|");
		strXML.append(cNumeroDeSessao);
		strXML.append("|");
		strXML.append(ETX);
		String pszRetorno = strXML.toString();
		return UTIL.fnSairFuncao("fnConsultarNumeroSessao", LVL_MAIN, pszRetorno);
	}

	/**
	 *  Configurar a interface de rede do SAT.
	 *
	 * @param numeroSessao Número da sessão.
	 * @param codigoDeAtivacao Código de ativação do equipamento SAT.
	 * @param dadosConfiguracao XML com os dados de configuracao de rede do equipamento SAT.
	 * @return Retorna String com o xml com os dados de retorno
	 */
	public String fnConfigurarInterfaceDeRede(int numeroSessao, String codigoDeAtivacao, String dadosConfiguracao){
		UTIL.fnAbrirFuncao("fnConfigurarInterfaceDeRede", LVL_MAIN, numeroSessao+"", codigoDeAtivacao,dadosConfiguracao);
		StringBuffer strXML = new StringBuffer();
		strXML.append(STX);
		// Command code 9: network configuration XML as the third field.
		strXML.append("9");
		strXML.append("|");
		strXML.append(numeroSessao);
		strXML.append("|");
		strXML.append(codigoDeAtivacao);
		strXML.append("|");
		strXML.append(dadosConfiguracao);
		strXML.append("|");
		strXML.append(ETX);
		String pszRetorno = strXML.toString();
		return UTIL.fnSairFuncao("fnConfigurarInterfaceDeRede", LVL_MAIN, pszRetorno);
	}

	/**
	 * Associa o equipamento SAT a um aplicativo comercial.
	 *
	 * @param numeroSessao Número da sessão.
	 * @param codigoDeAtivacao Código de ativação do equipamento SAT.
	 * @param CNPJvalue CNPJ da software house
	 * @param assinaturaCNPJs Assinatura digital da software house
	 * @return Retorna String com o xml com os dados de retorno
	 */
	public String fnAssociarAssinatura(int numeroSessao, String codigoDeAtivacao, String CNPJvalue, String assinaturaCNPJs){
		UTIL.fnAbrirFuncao("fnAssociarAssinatura", LVL_MAIN, numeroSessao+"", codigoDeAtivacao, CNPJvalue, assinaturaCNPJs);
		StringBuffer strXML = new StringBuffer();
		strXML.append(STX);
		// Command codes from 10 up are two characters; the receiver must read the code up to the
		// first pipe, not a fixed width.
		strXML.append("10");
		strXML.append("|");
		strXML.append(numeroSessao);
		strXML.append("|");
		strXML.append(codigoDeAtivacao);
		strXML.append("|");
		strXML.append(CNPJvalue);
		strXML.append("|");
		// Signature goes last, after the software house CNPJ.
		strXML.append(assinaturaCNPJs);
		strXML.append("|");
		strXML.append(ETX);
		String pszRetorno = strXML.toString();
		return UTIL.fnSairFuncao("fnAssociarAssinatura", LVL_MAIN, pszRetorno);
	}

	/**
	 *  Efetua a atualizacao do software do equipamento SAT.
	 *
	 * @param numeroSessao Número da sessão.
	 * @param codigoDeAtivacao Código de ativação do equipamento SAT.
	 * @return Retorna String com o xml com os dados de retorno
	 */
	public String fnAtualizarSoftwareSAT(int numeroSessao, String codigoDeAtivacao){
		UTIL.fnAbrirFuncao("fnAtualizarSoftwareSAT", LVL_MAIN, numeroSessao+"", codigoDeAtivacao);
		StringBuffer strXML = new StringBuffer();
		strXML.append(STX);
		strXML.append("11");
		strXML.append("|");
		strXML.append(numeroSessao);
		strXML.append("|");
		strXML.append(codigoDeAtivacao);
		strXML.append("|");
		strXML.append(ETX);
		String pszRetorno = strXML.toString();
		return UTIL.fnSairFuncao("fnAtualizarSoftwareSAT", LVL_MAIN, pszRetorno);
	}

	/**
	 * Extrai logs existentes no equipamento SAT.
	 *
	 * @param numeroSessao Número da sessão.
	 * @param codigoDeAtivacao Código de ativação do equipamento SAT.
	 * @return Retorna String com o xml com os dados de retorno
	 */
	public String fnExtrairLogs(int numeroSessao, String codigoDeAtivacao){
		UTIL.fnAbrirFuncao("fnExtrairLogs", LVL_MAIN, numeroSessao+"", codigoDeAtivacao);
		StringBuffer strXML = new StringBuffer();
		strXML.append(STX);
		strXML.append("12");
		strXML.append("|");
		strXML.append(numeroSessao);
		strXML.append("|");
		strXML.append(codigoDeAtivacao);
		strXML.append("|");
		strXML.append(ETX);
		String pszRetorno = strXML.toString();
		return UTIL.fnSairFuncao("fnExtrairLogs", LVL_MAIN, pszRetorno);
	}

	/**
	 * Bloquear o equipamento SAT para operacao fiscal.
	 *
	 * @param numeroSessao Número da sessão.
	 * @param codigoDeAtivacao Código de ativação do equipamento SAT.
	 * @return Retorna String com o xml com os dados de retorno
	 */
	public String fnBloquearSAT(int numeroSessao, String codigoDeAtivacao){
		UTIL.fnAbrirFuncao("fnBloquearSAT", LVL_MAIN, numeroSessao+"", codigoDeAtivacao);
		StringBuffer strXML = new StringBuffer();
		strXML.append(STX);
		// Blocking and unblocking differ only in the code, 13 versus 14.
		strXML.append("13");
		strXML.append("|");
		strXML.append(numeroSessao);
		strXML.append("|");
		strXML.append(codigoDeAtivacao);
		strXML.append("|");
		strXML.append(ETX);
		String pszRetorno = strXML.toString();
		return UTIL.fnSairFuncao("fnBloquearSAT", LVL_MAIN, pszRetorno);
	}

	/**
	 * Este metodo tem por funcao desbloquear o equipamento SAT para operacao fiscal.
	 *
	 * @param numeroSessao Número da sessão.
	 * @param codigoDeAtivacao Código de ativação do equipamento SAT.
	 * @return Retorna String com o xml com os dados de retorno
	 */
	public String fnDesbloquearSAT(int numeroSessao, String codigoDeAtivacao){
		UTIL.fnAbrirFuncao("fnDesbloquearSAT", LVL_MAIN, numeroSessao+"", codigoDeAtivacao);
		StringBuffer strXML = new StringBuffer();
		strXML.append(STX);
		strXML.append("14");
		strXML.append("|");
		strXML.append(numeroSessao);
		strXML.append("|");
		strXML.append(codigoDeAtivacao);
		strXML.append("|");
		strXML.append(ETX);
		String pszRetorno = strXML.toString();
		return UTIL.fnSairFuncao("fnDesbloquearSAT", LVL_MAIN, pszRetorno);
	}

	/**
	 * Este metodo tem por funcao trocar o codigo de ativacao atual do equipamento SAT.
	 *
	 * @param numeroSessao Número da sessão.
	 * @param codigoDeAtivacao Código de ativação atual do equipamento SAT.
	 * @param opcao Identifica o tipo do novo codigo de ativacao.
	 * @param novoCodigo Novo codigo de ativacao.
	 * @param confNovoCodigo Confirmacao do novo codigo de ativacao.
	 * @return Retorna String com o xml com os dados de retorno
	 */
	public String fnTrocarCodigoDeAtivacao(int numeroSessao, String codigoDeAtivacao, int opcao, String novoCodigo, String confNovoCodigo){
		UTIL.fnAbrirFuncao("fnTrocarCodigoDeAtivacao", LVL_MAIN, numeroSessao+"", codigoDeAtivacao, opcao+"", novoCodigo, confNovoCodigo);
		StringBuffer strXML = new StringBuffer();
		strXML.append(STX);
		// Command code 15: session, current code, option, new code, and confirmation, in that
		// order; swapping the last two is not detectable here.
		strXML.append("15");
		strXML.append("|");
		strXML.append(numeroSessao);
		strXML.append("|");
		strXML.append(codigoDeAtivacao);
		strXML.append("|");
		// opcao is sent as its decimal text with no range check.
		strXML.append(opcao);
		strXML.append("|");
		strXML.append(novoCodigo);
		strXML.append("|");
		strXML.append(confNovoCodigo);
		strXML.append("|");
		strXML.append(ETX);
		String pszRetorno = strXML.toString();
		return UTIL.fnSairFuncao("fnTrocarCodigoDeAtivacao", LVL_MAIN, pszRetorno);
	}

}
