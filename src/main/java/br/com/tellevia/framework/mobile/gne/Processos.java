/*
 * Validates and routes coupon cancellation and item discount or surcharge requests to subclass
 * hooks, and pulls tagged values out of delimited response strings. Both public operations call
 * verificaMaquina first, so a subclass can stop a request by throwing TelleviaException before any
 * parameter is checked. Failures surface as TelleviaException, and gerarDescAcrescItem also
 * records a code in the shared Utils.erro field.
 */
package br.com.tellevia.framework.mobile.gne;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class Processos extends Utils{

	public void cancelar(String numCupom, String maquina, Context context){		
		verificaMaquina(context);

		// A numCupom of "0" passes the empty check below and is forwarded as is; a null numCupom
		// fails here with NullPointerException.
		if(!numCupom.equals("0")){
			numCupom.trim();
		}
		if(numCupom.equals("")){
			throw new TelleviaException("Erro : Todos os parametros devem ser preenchidos.");
		} else {
			try {
				// An empty maquina selects the cancellation hook; any other value goes to
				// substituirTag, with the coupon number used as the tag.
				if(maquina.equals("")){
					try {
						substituirTagCancela(numCupom,context);
					} catch (TelleviaException e) {
						throw new TelleviaException("Erro ao substituir tags no arquivo de persistencia; "+e.getMessage());
					}
				} else {
					substituirTag(numCupom, maquina,context);
				}
			} catch (TelleviaException e) {
				// The rethrow keeps only the message, so the prefix added in the inner catch is
				// what the caller sees.
				throw new TelleviaException(e.getMessage());
			}
		}

	}



	public abstract void verificaMaquina(Context context);
	public abstract void substituirTagCancela(String cancelarCupom, Context context);
	public abstract void substituirTag(String tag, String maquina, Context context);

	public void gerarDescAcrescItem(String parametros, String opcao, String maquina, Context context){
		try {
			verificaMaquina(context);
		} catch (TelleviaException e) {
			// -100 marks a failed machine check and -99 below marks a missing parameter, so
			// callers can tell the two apart through Utils.erro.
			Utils.erro = -100;
			throw new TelleviaException("Erro : CF-e nao em estado de venda: "+e.getMessage());
		}
		// opcao must be non-empty, but only parametros and maquina reach substituirTag.
		if((parametros.equals(""))||(opcao.equals(""))||(maquina.equals(""))){
			Utils.erro = -99;
			throw new TelleviaException("Erro : Todos os parametros devem ser preenchidos.");
		}
		substituirTag(parametros, maquina,context);
	} 


	/**
	 * tag goes into the pattern unescaped, so regex metacharacters in it act as regex syntax; the
	 * result is "" when nothing matches, and the last occurrence wins when the tag repeats.
	 * Example, writing C for D_CERQUILHA and P for D_PIPE: resposta "ACxPBCyP" with tag "B" keeps
	 * "BCyP", the second pass keeps "CyP", and stripping leaves "y".
	 */
	public String separarValorTag(String tag, String resposta){
		Pattern p = Pattern.compile(tag+"\\"+D_CERQUILHA+"(.*?)\\"+D_PIPE);
		Matcher m = p.matcher(resposta);
		String temp = "";
		while(m.find()){
			temp = m.group();	
		}

		// The second pass drops the tag prefix and keeps only the delimited part.
		Pattern p2 = Pattern.compile("\\"+D_CERQUILHA+"(.*?)\\"+D_PIPE);
		Matcher m2 = p2.matcher(temp);
		while(m2.find()){
			temp = m2.group();
		}
		temp = temp.replace(D_CERQUILHA, "");
		temp = temp.replace(D_PIPE, "");
		return temp;
	}
	
}
