/*
 * Formats receipt output for a narrow printer model by appending command strings, padded text and
 * barcode or QR payloads to a caller's StringBuffer. Only condensado keeps state: condensado sets
 * it, and reiniciarParam clears it. It chooses 40 columns instead of 31 for standard and sale
 * text. Centring, bold, underline and logo are stateless on/off commands. identificaStatus turns a
 * raw status string into an overall state under the key "".
 */
package br.com.tellevia.framework.mobile.gne.imp;

import android.content.Context;

import br.com.tellevia.framework.mobile.gne.Utils;

import java.util.HashMap;

public class M10 extends Formatacao {
	
	/**
	 * Set by condensado when alternaExpandidoCondensado is true and reset by reiniciarParam; read
	 * by the write methods and linhaDivisoria.
	 */
	boolean condensado = false;
	private Context context;
	
	public M10(Context _context) {
		context = _context;
		
		condLiga = "";
		condDesl = "";
	
		centLiga = "";
		centDesliga = "";

		justificado = "";
		
		negritoLiga = "";
		negritoDesliga = "";
		
		sublinhadoLiga = "";
		sublinhadoDesl = "";
		
		reiniciar = "";
		
		status = "";

		// Literal markers appended by logotipo around logo data.
		logoLiga = "<BMP>";
		logoDesliga = "</BMP>";
		
		expandidoLiga = "";
		expandidoDesl = "";
	}

	@Override
	public void justificar(StringBuffer retorno, boolean stat) {
		retorno.append(justificado);
	}

	@Override
	public void centralizar(StringBuffer retorno, boolean stat) {
		if (stat) 
			retorno.append(centLiga);
		else 
			retorno.append(centDesliga);
	}

	@Override
	public void condensado(StringBuffer retorno, boolean stat, boolean alternaExpandidoCondensado) {
		
		// With alternaExpandidoCondensado false, no command is sent and the current width is kept.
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
		// Text is padded through Utils at 40 columns when condensed, otherwise 31.
		if (condensado) 
			Utils.escreverPadrao(texto, retorno, 40);
		else 
			Utils.escreverPadrao(texto, retorno, 31);
	}

	@Override
	public void escreverVenda(String texto, StringBuffer retorno) {
		if (condensado) 
			Utils.escrever(texto, retorno, 40, context);
		else 
			Utils.escrever(texto, retorno, 31, context);
	}

	@Override
	public void logotipo(StringBuffer retorno, boolean stat) {
		if (stat) 
			retorno.append(logoLiga);
		else 
			retorno.append(logoDesliga);
	}
	
	@Override 
	public void negrito(StringBuffer retorno, String texto, boolean stat) {
		if (stat) {
			retorno.append(negritoLiga);
			// Bold text is written through escreverPadrao, so it follows the current 31 or 40
			// width.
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
	//expandido
	public void expandido(StringBuffer retorno, String texto, boolean stat) {
		if (stat) {
			retorno.append(expandidoLiga);
			// Expanded text uses Utils.escrever at 48 columns, independent of condensado.
			Utils.escrever(texto, retorno, 48, context);
		}else
			retorno.append(expandidoDesl);
	}
	
	/**
	 * Not an override; prefixes the code with one char equal to its length plus 2, so a
	 * 12-character code starts with char 14.
	 */
	public void gerarCodBarras(String texto, StringBuffer retorno) {
		
		//CODIGO PARA IMPRIMIR CODIGO DE BARRAS
		int intTamanho = texto.length() + 2;
		
		retorno.append(""+(char) (byte) intTamanho+""+texto);
	}
	
	@Override
	public void gerarQrCode(String texto, StringBuffer retorno) {
		
		retorno.append("");
		retorno.append("");
		
		//escrever o qrcode
		
		char[] maiorMenorQr = Utils.maiorMenorByteDR2100(texto);
		
		
		retorno.append(""+maiorMenorQr[1]+maiorMenorQr[0]+texto);
		retorno.append("");
		
	}
	
	@Override
	public void linhaDivisoria(StringBuffer retorno) {
		
		// The divider is blank columns framed by underline on and off: 48 wide normally, 64 when
		// condensed.
		retorno.append(this.sublinhadoLiga);
		
		if (!condensado) 
			retorno.append("                                                ");//48
		else
			retorno.append("                                                                ");//64
		
		retorno.append(this.sublinhadoDesl);
	}
	
	@Override
	public void reiniciarParam(StringBuffer retorno) {
		
		retorno.append(reiniciar);
		retorno.append("");
		retorno.append("");
		retorno.append("");
		
		// Resetting the flag returns later writes to 31 columns, alongside the reset commands
		// appended above.
		condensado = false;
	}

	@Override
	public HashMap<String, String> identificaStatus(String status) {

		HashMap<String, String> map = new HashMap<String, String>();
		char statusArray[] = status.toCharArray();
		
		// An all-zero or empty status is FALHA immediately. Otherwise index 4 decides OPERACIONAL
		// or FALHA, so a non-empty status needs at least five characters.
		if(status.equals("00000000") || status.equals("")){
			map.put("", "FALHA");
			return map;
	
		}else{
			if(statusArray[4] == '0')
				map.put("", "OPERACIONAL");
			else
				map.put("", "FALHA");
		}
		return map;
	}
}
