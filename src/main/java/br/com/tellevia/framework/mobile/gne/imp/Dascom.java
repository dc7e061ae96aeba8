/*
 * Formats receipt text for a 32-column printer. Long lines are wrapped by word, and sale lines are
 * written through Utils at that width. Most style toggles append literal markup or do nothing. No
 * state is kept besides the Context, so calls can come in any order. identificaStatus returns
 * null, so callers get no status map from this printer.
 */
package br.com.tellevia.framework.mobile.gne.imp;

import android.content.Context;

import br.com.tellevia.framework.mobile.gne.Utils;

import java.util.HashMap;

public class Dascom extends Formatacao {

	private Context context;
	public Dascom(Context context){
		this.context = context;
	}

	@Override
	public void centralizar(StringBuffer xmlString, boolean liga) {
		if(liga){
			xmlString.append("");
		} else {
			xmlString.append("");
		}
	}

	@Override
	public void escreverPadrao(String texto, StringBuffer xmlString) {
		// Texts of up to 32 characters go straight through; only longer ones are wrapped.
		if(texto.length()>32) {								
			// quebra o texto por palavras em linhas de menos de 28 caracteres
			String[]t = (texto.replace("*", "").replace(" ", "*")).split("\\*");
			String texto2="";
			for(int i=0;i<t.length;i++){
				// The test runs before the word is added, so a line is flushed when adding the
				// next word would reach 28 characters. A word of 27 characters or more flushes the
				// pending text even when it is empty, which writes "**".
				if((texto2 + t[i] + " ").length()>=28){
					Utils.escreverPadrao("*"+texto2.trim()+"*", xmlString, 32);
					texto2 = "";
				}
				texto2 = texto2 + t[i];
				texto2 = texto2+" ";
			}

			// The last partial line is always written, wrapped in asterisks like the others.
			texto2="*"+texto2.trim()+"*";
			Utils.escreverPadrao(texto2, xmlString, 32);

		} else {
			Utils.escreverPadrao(texto, xmlString, 32);
		}
	}

	@Override
	public void escreverVenda(String texto, StringBuffer xmlString) {				
		Utils.escrever(texto, xmlString, 32, context);				
	}

	@Override
	public void expandido(StringBuffer xmlString, String texto,boolean liga) {
	
	}

	@Override
	public void gerarQrCode(String valor, StringBuffer xmlString) {
		xmlString.append("***");		
	}


	@Override
	public void justificar(StringBuffer xmlString, boolean liga) {

	}

	@Override
	public void linhaDivisoria(StringBuffer xmlString) {
		xmlString.append("_______________________________");
		// The divider ends with its own newline, unlike the dividers of the 48-column printers.
		xmlString.append("\n");
	}

	@Override
	public void logotipo(StringBuffer xmlString, boolean liga) {

	}

	@Override
	public void negrito(StringBuffer xmlString, String texto, boolean liga) {

		if(liga){
			xmlString.append("");
			// Bold text goes through the wrapping writer above, so long bold text is split the
			// same way.
			escreverPadrao(texto, xmlString);
		}else{
			xmlString.append("");
		}
	}

	@Override
	public void condensado(StringBuffer xmlString, boolean liga, boolean reg58) {

	}

	@Override
	public void reiniciarParam(StringBuffer xmlString) {
		xmlString.append("");
	}

	@Override
	public void sublinhado(StringBuffer xmlString, boolean liga) {

		if(liga){
			xmlString.append("");		
		}else{
			xmlString.append("");
		}

	}

	@Override
	public HashMap<String,String> identificaStatus(String retorno) {
		return null;
	}

}
