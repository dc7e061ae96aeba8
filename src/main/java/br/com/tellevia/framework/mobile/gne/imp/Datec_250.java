/*
 * Formats receipt output for one printer model by appending command strings and padded text to a
 * caller's StringBuffer. Two flags carry state between calls. centralizado makes each later write
 * re-send the centre command, and condensado picks a width of 42 over 32 for text and divider
 * lines. Call centralizar and condensado before the writes they should shape. Status strings are
 * not parsed here, and identificaStatus yields null.
 */
package br.com.tellevia.framework.mobile.gne.imp;

import android.content.Context;

import br.com.tellevia.framework.mobile.gne.Utils;

import java.util.HashMap;

public class Datec_250 extends Formatacao {
	
	/**
	 * Used only to pass to Utils.escrever when sale lines are written.
	 */
	private Context context;
	
	/**
	 * Set only by condensado, and only when alternaExpandidoCondensado is true; escreverPadrao,
	 * escreverVenda and linhaDivisoria read it to choose 42 or 32 columns.
	 */
	private boolean condensado = false;
	private boolean centralizado = false;

	public Datec_250(Context _context) {
		context = _context;
		
		status = "";
		
		negritoLiga = "";
		negritoDesliga = "";
		
		centLiga = "";
		centDesliga = "";
		
		condLiga = "";
		condDesl = "";
	
		 expandidoLiga = "";
		 expandidoDesl = "";
		
		sublinhadoLiga = "";
		sublinhadoDesl = "";
		
	}

	@Override
	public void justificar(StringBuffer retorno, boolean stat) {
	
	}

	@Override
	public void centralizar(StringBuffer retorno, boolean stat) {
		// Turning centring off only clears the flag and appends no command, so later writes just
		// stop re-sending centLiga.
		if(stat){
			retorno.append(centLiga);
			centralizado = true;
		}else
			centralizado = false;
	}

	@Override
	public void condensado(StringBuffer retorno, boolean stat,
			boolean alternaExpandidoCondensado) {
		// While centring is on, the centre command is repeated before each formatted write, so
		// every line carries it.
		if (centralizado) {
			retorno.append(centLiga);
		}
			
		// With alternaExpandidoCondensado false, neither a command is written nor the flag
		// changed, whatever stat is.
		if(alternaExpandidoCondensado){
			if (stat) {
				retorno.append(condLiga);
				condensado = true;
			} else {
				retorno.append(condDesl);
				condensado = false;
			}
		}
	}

	@Override
	public void escreverPadrao(String texto, StringBuffer retorno) {
		if (centralizado) {
			retorno.append(centLiga);
		}
			
		if (condensado) 
			Utils.escreverPadrao(texto, retorno, 42);
		else 
			Utils.escreverPadrao(texto, retorno, 32);
				
	}

	@Override
	public void escreverVenda(String texto, StringBuffer retorno) {
		if (centralizado) {
			retorno.append(centLiga);
		}
			
		if (condensado) 
			Utils.escrever(texto, retorno, 42, context);
		else 
			Utils.escrever(texto, retorno, 32, context);
	}


	@Override
	public void logotipo(StringBuffer retorno, boolean stat) {
		//não faz nada
	}

	@Override
	public void negrito(StringBuffer retorno, String texto, boolean stat) {
		if (centralizado) {
			retorno.append(centLiga);
		}
		
		// With stat false, texto is ignored and only the bold-off command is written.
		if (stat) {
			retorno.append(negritoLiga);
			escreverPadrao(texto, retorno);
		}else
			retorno.append(negritoDesliga);
	}

	@Override
	public void sublinhado(StringBuffer retorno, boolean stat) {
		if (stat) {
			retorno.append(sublinhadoLiga);
		}else
			retorno.append(sublinhadoDesl);
	}
	
	@Override
	public void expandido(StringBuffer retorno, String texto, boolean stat) {
		if (stat) {
			retorno.append(expandidoLiga);
			// Expanded text is padded to 32 columns even while condensado is true.
			Utils.escreverPadrao(texto, retorno, 32);
		}else
			retorno.append(expandidoDesl);
	}
	
	@Override
	public void gerarQrCode(String texto, StringBuffer retorno) {
		
		if(centralizado){
			retorno.append(centLiga);
		}
		
		char[] maiorMenorQr = new char[2];
		
		// The text length is split into a high byte and a low byte; e.g. 300 characters gives high
		// 1 and low 44, appended low first as char 44, char 1, then the text.
		if(texto.length() >> 8 == 0){
			maiorMenorQr[0] = 0;
		}else{
			maiorMenorQr[0] = (char)(texto.length() >> 8);//byte maior
		}
		
		if((texto.length() & 0xff) == 0){
			maiorMenorQr[1] = 0;
		}else{
			maiorMenorQr[1] = (char)(texto.length() & 0xff);//byte menor
		}
		

		retorno.append(""+maiorMenorQr[1]+maiorMenorQr[0]+texto);
	}
	
	@Override
	public void linhaDivisoria(StringBuffer retorno) {
		// Underscore count matches the active width: 32 normally, 42 when condensed.
		if (!condensado) 
			retorno.append("________________________________");
		else
			retorno.append("__________________________________________");
	}
	
	@Override
	public void reiniciarParam(StringBuffer retorno) {
		retorno.append("");
		retorno.append("");
	}
	@Override
	public HashMap<String, String> identificaStatus(String status) {
			// Callers receive null here, not an empty map, and must check for it.
			return null;
	}
}
