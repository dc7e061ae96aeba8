/*
 * Shared base for SAT backends: it declares the operations each backend implements and adds three
 * helpers that read settings through Utils.pesquisarValor and call the ITServiceWs singleton.
 * verificarWs and enviarDadosEmissao turn a web-service result of -8 into TelleviaException -8 and
 * ignore every other result. numeroSessao draws a new session number and saves it before returning
 * it.
 */
package br.com.tellevia.framework.mobile.gne.sat;

import android.content.Context;

import br.com.tellevia.framework.mobile.TelleviaMobile;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.webservice.ITServiceWs;

import java.util.Random;

public abstract class Interface_Sat extends Utils {

	private final ITServiceWs WS_IT = ITServiceWs.getInstancia();

	/**
	 * nextInt(999999) yields 0 to 999998, so the number has at most six digits. It is written to
	 * CONFIGURACAO\\numeroSessao before it is returned, so the stored value matches the session
	 * last handed out.
	 */
	public int numeroSessao(Context context) {
		log(16, "numeroSessao()");
		int num, maiorNum;
		maiorNum = 999999;
		String retorno = "";
		Random ran = new Random();
		num = ran.nextInt(maiorNum);
		retorno = Integer.toString(num);
		Utils.RegAlterarValor("CONFIGURACAO\\numeroSessao", retorno, 2, context);
		log(16, "numeroSessao(" + retorno + ")" );
		return Integer.parseInt(retorno);
	}


	public void verificarWs(Context context) {

		String CNPJ = Utils.pesquisarValor("EMIT\\CNPJ", 2, context);
		String Impressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 2, context);
		String marcaSAT = Utils.pesquisarValor("CONFIGURACAO\\marcaSAT",2, context);
		int k = WS_IT.verificarWs(CNPJ, marcaSAT, Impressora, context);
		if(k == -8)
	 	throw new TelleviaException(-8, "Usuário não Autorizado");
	}

	public abstract boolean abreComunicacao(Context context);

	public abstract int ConsultarStatusOperacional();

	public abstract String ConsultarStatusOperacionalStr();

	public abstract String cancelaUltimaVenda(String xml);

	public abstract String enviaDados(String xml, int NFCeouCFe);

	public abstract String getCodAvisoErro();

	public abstract String getMsgAvisoErro();

	/**
	 * Sends the request XML and the SAT reply XML together with company, printer, SAT brand and
	 * notice settings; only a -8 result stops the caller.
	 */
	public void enviarDadosEmissao(String xmlEnv, String xmlRetorno, Context context){

		String pk_emp = Utils.pesquisarValor("CONFIGURACAO\\EmpPK", 1, context);
		String impressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 2, context);
		String marcaSat = Utils.pesquisarValor("CONFIGURACAO\\marcaSAT", 2, context);
		String email = Utils.pesquisarValor("AVISOSERV\\email", 1, context);
		String dias = Utils.pesquisarValor("AVISOSERV\\dias", 1, context);
		int k = WS_IT.enviarDadosEmissao(xmlEnv, xmlRetorno, pk_emp, impressora, marcaSat, "", TelleviaMobile.retornaVersao(), email, dias, context);
		if(k == -8){
			throw new TelleviaException(k, "Usuário não Autorizado");
		}

	}
	
}
