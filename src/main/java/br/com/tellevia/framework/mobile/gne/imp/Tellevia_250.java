/*
 * Formats receipt text for a 48-column printer that takes no markup, marking centred text by
 * wrapping it in Utils.D_ASTERISCO. Two pieces of state link the calls. centralizar sets the
 * centralizado flag, which escreverPadrao and negrito read. negrito holds certain labels in
 * pszTexto, and the next centred escreverPadrao call prints them joined to its own text. Style
 * toggles other than centring write nothing, and identificaStatus returns null.
 */
package br.com.tellevia.framework.mobile.gne.imp;

import android.content.Context;

import br.com.tellevia.framework.mobile.gne.Utils;

import java.util.HashMap;

public class Tellevia_250 extends Formatacao {

	private Context context;	
	public String pszTexto =  null;
	private boolean centralizado = false;
	
	public Tellevia_250(Context context){
		this.context = context;
	}

	@Override
	public void centralizar(StringBuffer xmlString, boolean liga) { 
		if(liga){
			setCentralizado(true);
		} else {
			setCentralizado(false);
		}
	}

	@Override
	public void escreverPadrao(String texto, StringBuffer xmlString) {
		// Text that already contains D_ASTERISCO is printed as given. Any held label stays pending
		// until a centred call without it.
		if((!texto.contains(Utils.D_ASTERISCO)) && getCentralizado()){
			if(getTexto() != null){
				// Label and text are joined with no separator. For example, a held "Data
				// autorizacao" and text " 10" print as D_ASTERISCO + "Data autorizacao 10" +
				// D_ASTERISCO.
				texto = Utils.D_ASTERISCO + getTexto() + texto + Utils.D_ASTERISCO;
				// Clearing the label means it is printed once only.
				setTexto(null);
			}else{
				texto = Utils.D_ASTERISCO + texto + Utils.D_ASTERISCO;
			}		
		}
		Utils.escreverPadrao(texto, xmlString, 48);
	}

	@Override
	public void escreverVenda(String texto, StringBuffer xmlString) {
		Utils.escrever(texto, xmlString, 48, context);
	}

	@Override
	public void expandido(StringBuffer xmlString, String texto,boolean liga) {
		// liga is ignored, so the text is written as plain 48-column text on every call.
		Utils.escreverPadrao(texto, xmlString, 48);
	}

	@Override
	public void gerarQrCode(String valor, StringBuffer xmlString) {
		// The QR value itself is not printed, only a centred marker line reading QRCODE.
		Utils.escreverPadrao(Utils.D_ASTERISCO + "QRCODE" + Utils.D_ASTERISCO, xmlString, 48);		
	}

	@Override
	public HashMap<String,String> identificaStatus(String retorno) {  
		return null;
	}

	@Override
	public void justificar(StringBuffer xmlString, boolean liga) {	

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
		// Texts containing these labels are not printed here; they are held for the next centred
		// escreverPadrao call. A later held label replaces one not yet printed.
		if(!texto.contains("Protocolo autorizacao") && !texto.contains("Data autorizacao") && !texto.contains("CONSUMIDOR - ")){
			// The contingency notice must match exactly, newline included, to be split into two
			// centred lines, and it is printed even when liga is false.
			if(!texto.equals("EMITIDA EM CONTINGENCIA\nPendente de autorizacao")){
				// With liga false, ordinary text prints nothing.
				if(liga){
					if(getCentralizado()){
						texto = Utils.D_ASTERISCO + texto + Utils.D_ASTERISCO;
					}
					Utils.escreverPadrao(texto, xmlString, 48);
				}
			}else{
				Utils.escreverPadrao(Utils.D_ASTERISCO + "EMITIDA EM CONTINGENCIA" + Utils.D_ASTERISCO, xmlString, 48);
				xmlString.append("\n");
				Utils.escreverPadrao(Utils.D_ASTERISCO + "Pendente de autorizacao" + Utils.D_ASTERISCO, xmlString, 48);
			}
		}else{
			// guardado para ser prefixado no proximo texto centralizado
			setTexto(texto);    
		}
	}

	@Override
	public void condensado(StringBuffer xmlString, boolean liga, boolean reg58) {
		
	}

	@Override
	public void reiniciarParam(StringBuffer xmlString) {
		
	}

	@Override
	public void sublinhado(StringBuffer xmlString, boolean liga) {
		
	}
	
	public void setTexto(String pszTexto){
		this.pszTexto = pszTexto;
	}
	
	public String getTexto(){
		return pszTexto;
	}
	
	public void setCentralizado(boolean centralizado){  
		this.centralizado = centralizado;
	}
	
	public boolean getCentralizado(){
		return centralizado;
	}
}
