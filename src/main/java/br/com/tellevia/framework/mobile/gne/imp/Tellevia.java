/*
 * Formats receipt output for a printer with 48 normal and 57 condensed columns, appending the
 * markup strings that the constructor assigns to inherited fields. The condensado flag is the
 * shared state. condensado(...) sets or clears it, reiniciarParam clears it, and escreverPadrao,
 * escreverVenda and linhaDivisoria read it to pick the width. A mode switch must therefore be
 * written before the text it should affect. identificaStatus turns an eight-character status
 * string into a map keyed by "" for the general state and "PAPEL" for paper.
 */
package br.com.tellevia.framework.mobile.gne.imp;

import android.content.Context;

import br.com.tellevia.framework.mobile.gne.Utils;

import java.util.HashMap;

public class Tellevia extends Formatacao {

	private Context context;

	/**
	 * The inherited fields set here are the ones that centralizar, negrito, sublinhado, logotipo,
	 * expandido, justificar and reiniciarParam append.
	 */
	public Tellevia(Context context){
		this.context = context;
		condLiga = "";
		condDesl= "";
		centLiga = "";
		centDesliga= "";
		justificado= "";
		negritoLiga= "";
		negritoDesliga= "";
		sublinhadoLiga= "";
		sublinhadoDesl= "";
		reiniciar= "";
		status= "";
		logoLiga= "";
		logoDesliga= "";
		expandidoLiga= "";
		expandidoDesl= "";
	}
	/**
	 * Starts false, so output uses 48 columns until condensado(..., true) is called.
	 */
	boolean condensado = false;

	@Override
	public void centralizar(StringBuffer xmlString, boolean liga) {
		if(liga){
			xmlString.append(centLiga);
		} else {
			xmlString.append(centDesliga);
		}
	}

	@Override
	public void escreverPadrao(String texto, StringBuffer xmlString) {
		if(condensado){
			Utils.escreverPadrao(texto, xmlString, 57);	
		}else{
			Utils.escreverPadrao(texto, xmlString, 48);
		}
	}

	@Override
	public void escreverVenda(String texto, StringBuffer xmlString) {
		if(condensado){
			Utils.escrever(texto, xmlString, 57, context);
		}else{
			Utils.escrever(texto, xmlString, 48, context);
		}
	}

	@Override
	public void expandido(StringBuffer xmlString, String texto,boolean liga) {
		if(liga){
			xmlString.append(expandidoLiga);
			// Expanded text is written at 24 columns, half the normal width.
			Utils.escrever(texto, xmlString, 24, context);
		} else {
			xmlString.append(expandidoDesl);
		}	
	}

	@Override
	public void gerarQrCode(String valor, StringBuffer xmlString) {
		String qr=Utils.montaQrCode(valor, "","3");
		xmlString.append(qr);
	}

	@Override
	public HashMap<String,String> identificaStatus(String retorno) {

		HashMap<String, String> hashResposta = new HashMap<String,String>();
		char[] bits = retorno.toCharArray();

		// An empty string or all zeros counts as a failure before any index is read. Any other
		// input needs at least 8 characters, or the index reads below throw
		// ArrayIndexOutOfBoundsException.
		if(retorno.equals("00000000")||retorno.equals("")) 
		{
			hashResposta.put("", "FALHA"); 
		}	
		else  {	
			if(bits[4]=='0'){
				hashResposta.put("", "OPERACIONAL");
			}
			else{
				hashResposta.put("", "FALHA");
			}	
			// Example: "00000001" is not all zeros, index 4 is '0' so the state is OPERACIONAL,
			// and index 7 is '1' so PAPEL becomes POUCO.
			if(bits[7]=='1')	
				hashResposta.put("PAPEL", "POUCO");
			// This is checked after index 7, so when both are '1' this value replaces POUCO.
			if(bits[6]=='1')	
				hashResposta.put("PAPEL", ""); 
		}

		return hashResposta;
	}

	@Override
	public void justificar(StringBuffer xmlString, boolean liga) {
		// liga is ignored; the same markup is appended either way.
		xmlString.append(justificado);
	}

	@Override
	public void linhaDivisoria(StringBuffer xmlString) {
		xmlString.append(sublinhadoLiga);
		// The row length follows the current column mode.
		if(!condensado){
			xmlString.append("                                                ");
		}else{
			xmlString.append("                                                         ");
		}
		xmlString.append(sublinhadoDesl);
	}

	@Override
	public void logotipo(StringBuffer xmlString, boolean liga) {
		if(liga){
			xmlString.append(logoLiga);
		}else{
			xmlString.append(logoDesliga);
		}
	}

	@Override
	public void negrito(StringBuffer xmlString, String texto, boolean liga) {
		if(liga){
			xmlString.append(negritoLiga);
			escreverPadrao(texto, xmlString);
		}else{
			xmlString.append(negritoDesliga);
		}
	}

	@Override
	public void condensado(StringBuffer xmlString, boolean liga, boolean reg58) {
		// reg58 is ignored here, so every call switches the mode.
		if(liga){
			xmlString.append(condLiga);
			condensado = true;
		}else{
			xmlString.append(condDesl);
			condensado = false;
		}
	}

	@Override
	public void reiniciarParam(StringBuffer xmlString) {
		xmlString.append(reiniciar);
		condensado = false;
	}

	@Override
	public void sublinhado(StringBuffer xmlString, boolean liga) {
		if(liga){
			xmlString.append(sublinhadoLiga);		
		}else{
			xmlString.append(sublinhadoDesl);
		}
	}

}
