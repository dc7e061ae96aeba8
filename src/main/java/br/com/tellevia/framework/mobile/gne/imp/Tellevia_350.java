/*
 * Formats receipt text for a fixed 48-column printer by appending markup literals around text
 * written through Utils. No width state is kept, so condensado only emits markup, and only when
 * reg58 is true. Expansion, QR codes and logos produce no output, and identificaStatus returns
 * null.
 */
package br.com.tellevia.framework.mobile.gne.imp;

import android.content.Context;

import br.com.tellevia.framework.mobile.gne.Utils;

import java.util.HashMap;

public class Tellevia_350 extends Formatacao {

	private Context context;

	public Tellevia_350(Context context){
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
		Utils.escreverPadrao(texto, xmlString, 48);
	}

	@Override
	public void escreverVenda(String texto, StringBuffer xmlString) {
		Utils.escrever(texto, xmlString, 48, context);
	}

	@Override
	public void expandido(StringBuffer xmlString, String texto,boolean liga) {	
	}

	@Override
	public void gerarQrCode(String valor, StringBuffer xmlString) {
	}

	@Override
	public HashMap<String,String> identificaStatus(String retorno) {		
		return null;
	}

	@Override
	public void justificar(StringBuffer xmlString, boolean liga) {
		xmlString.append("");
	}

	@Override
	public void linhaDivisoria(StringBuffer xmlString) {
		xmlString.append("________________________________________________");
	}

	@Override
	public void logotipo(StringBuffer xmlString, boolean liga) {
	}

	@Override
	public void negrito(StringBuffer xmlString, String texto, boolean liga) {
		// With liga false this method appends nothing at all.
		if(liga){
			xmlString.append("");
			// Bold text is written through escreverPadrao at 48 columns.
			escreverPadrao(texto, xmlString);
		}
	}

	@Override
	public void condensado(StringBuffer xmlString, boolean liga, boolean reg58) {
		// Without reg58 the call appends nothing.
		if(reg58){
			if(liga){
				xmlString.append("");
			}else{
				xmlString.append("");
			}
		}			
	}

	@Override
	public void reiniciarParam(StringBuffer xmlString) {
		xmlString.append("");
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

}
