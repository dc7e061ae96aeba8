/*
 * Formats receipt output for a wider printer model by appending command strings and padded text to
 * a caller's StringBuffer. State lives in two flags. centralizado makes each later write repeat
 * the centre command, and condensado selects 64 columns instead of 48. Call centralizar and
 * condensado before the writes they should shape. identificaStatus turns a raw status string into
 * a map keyed by "" for overall state and "PAPEL" for paper.
 */
package br.com.tellevia.framework.mobile.gne.imp;

import android.content.Context;

import br.com.tellevia.framework.mobile.gne.Utils;

import java.util.HashMap;

public class Datec_350 extends Formatacao {
	
	/**
	 * Changed only by condensado when alternaExpandidoCondensado is true; chooses 64 over 48
	 * columns in writes and dividers.
	 */
	private boolean condensado = false;
	private boolean centralizado = false;
	private Context context;

	public Datec_350(Context _context) {
		context = _context;
		
		status = "";
		
		negritoLiga = "";
		negritoDesliga = "";
		
		centLiga =  "";
		centDesliga = "";
		
		condLiga = "";
		condDesl = "";
	
		expandidoLiga = "";
		expandidoDesl = "";
		
		sublinhadoLiga = "";
		sublinhadoDesl = "";
	}

	@Override
	public void centralizar(StringBuffer retorno, boolean stat) {
		// Switching centring off appends nothing and only clears the flag, which stops later
		// writes from re-sending centLiga.
		if(stat){
			retorno.append(centLiga);
			centralizado = true;
		}else
			centralizado = false;
	}

	@Override
	public void condensado(StringBuffer retorno, boolean stat,
						   boolean alternaExpandidoCondensado) {
		// The centre command is repeated here and before each write while centralizado is true, so
		// centring holds on every line.
		if (centralizado) {
			retorno.append(centLiga);
		}
			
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
			
		// Text is padded through Utils at 64 columns when condensed, otherwise 48.
		if (condensado) 
			Utils.escreverPadrao(texto, retorno, 64);
		else 
			Utils.escreverPadrao(texto, retorno, 48);
				
	}

	@Override
	public void escreverVenda(String texto, StringBuffer retorno) {
			
		if (centralizado) {
			retorno.append(centLiga);
		}
			
		if (condensado) 
			Utils.escrever(texto, retorno, 64, context);
		else 
			Utils.escrever(texto, retorno, 48, context);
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
		
		if (stat) {
			retorno.append(negritoLiga);
			// Bold text goes through escreverPadrao, so it takes the current width and gets
			// centLiga again if centring is on.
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
	
	//expandido
	@Override
	public void expandido(StringBuffer retorno, String texto, boolean stat) {
		if (stat) {
			retorno.append(expandidoLiga);
			// Expanded text always uses 48 columns, regardless of condensado.
			Utils.escreverPadrao(texto, retorno, 48);
		}else
			retorno.append(expandidoDesl);
	}
	
	@Override
	public void gerarQrCode(String texto, StringBuffer retorno) {
		
		if(centralizado){
			retorno.append(centLiga);
		}
		
		char[] maiorMenorQr = new char[2];
		
		// Length is split into high and low bytes, then written low byte first; e.g. 256
		// characters gives low 0 and high 1, so char 0, char 1, then the text.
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
		// 48 underscores normally, 64 when condensed, matching the text widths.
		if (!condensado) 
			retorno.append("________________________________________________");
		else
			retorno.append("________________________________________________________________");
	}
	
	@Override
	public void reiniciarParam(StringBuffer retorno) {
		retorno.append("");
		retorno.append("");
	}

	@Override
	public void justificar(StringBuffer retorno, boolean stat) {
			// Appends the centre-off string whatever stat is, and leaves centralizado untouched,
			// so later writes keep re-sending centLiga.
			retorno.append(centDesliga);
	}
	
	@Override
	public HashMap<String, String> identificaStatus(String status) {

		HashMap<String, String> map = new HashMap<String, String>();
		char[] statusArray = status.toCharArray();
		
		// Fewer than six characters records only FALHA. A '1' or '0' at index 5 records
		// OPERACIONAL with an empty PAPEL value, and any other character leaves the map empty.
		if(statusArray.length < 6){
			map.put("", "FALHA");
		}else if(statusArray[5] == '1'){
			map.put("PAPEL", "");
			map.put("", "OPERACIONAL");
		}else if(statusArray[5] == '0'){
			map.put("PAPEL", "");
			map.put("", "OPERACIONAL");
		}
		
		return map;
	}
}
