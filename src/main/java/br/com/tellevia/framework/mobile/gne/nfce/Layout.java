/*
 * Turns parsed NFC-e sale data into receipt and cancellation text for thermal printers, appending
 * plain text and formatter control output to a caller-supplied StringBuffer. inicializaProcesso
 * picks a Formatacao for a model string and sets a numeric printer code, then loads the sale XML
 * and the web-service reply into the inherited ret* lists and the shared Utils.retWS array.
 * fnGerarLayoutNFCe then writes the receipt section by section from that state. xmlVenda and
 * xmlVendaSemFormatacao build a whole receipt in one pass through the public format field instead,
 * and the cancellation methods read issuer data from configuration. Settings come from
 * Utils.pesquisarValor, and each receipt writes its change back to CONFIGURACAO\TrocoUltimaNFCe,
 * where a later receipt may read it.
 */
package br.com.tellevia.framework.mobile.gne.nfce;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia_2100;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia_250;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia_350;
import br.com.tellevia.framework.mobile.gne.imp.Dascom;
import br.com.tellevia.framework.mobile.gne.imp.Datec_250;
import br.com.tellevia.framework.mobile.gne.imp.Datec_350;
import br.com.tellevia.framework.mobile.gne.imp.EPSON;
import br.com.tellevia.framework.mobile.gne.imp.Formatacao;
import br.com.tellevia.framework.mobile.gne.imp.M10;
import br.com.tellevia.framework.mobile.gne.imp.Nonus;
import br.com.tellevia.framework.mobile.gne.imp.Q4;
import br.com.tellevia.framework.mobile.gne.imp.TECTOY_250;
import br.com.tellevia.framework.mobile.gne.imp.TECTOY_380;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlRetorno;

import com.rosaloves.bitlyj.Bitly;
import com.rosaloves.bitlyj.SimpleProvider;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Extends Op_XmlRetorno, whose ret* lists, listaVendas, listaPag and formatting helpers every
 * receipt builder here reads. Those lists must be filled, as inicializaProcesso does, before any
 * sale layout method runs.
 */
public class Layout extends Op_XmlRetorno{

	/**
	 * Formatter that every imprimir* method writes through. It is null until inicializaProcesso or
	 * a PDF variant sets it, so fnGerarLayoutNFCe and fnGerarLayoutCancelamentoNFCe need one of
	 * those calls first.
	 */
	private Formatacao impFormatacao = null;
	/**
	 * Numeric printer code set together with the formatter. inicializaProcesso maps each model
	 * string to a code from 0 to 12, with two strings sharing 7. The section methods compare it to
	 * pick line wraps, banner widths and the QR code path.
	 */
	private int iImpressora = 0; 
	/**
	 * Public formatter used by xmlVenda and layoutImpressaoCanc, which never assign it themselves.
	 * xmlVendaSemFormatacao and layoutCancelamentoSemFormatacao overwrite it with a new formatter
	 * on every call.
	 */
	public Formatacao format = null;
	/**
	 * Cache for the URL built by gerarQRCodeXMl. Once it is non-empty it is returned on every
	 * later call, whatever tpAmb is passed, so one instance serves one document.
	 */
	String qrCodeGeral = "";
	/**
	 * Printer code compared only by xmlVenda and layoutImpressaoCanc. It is a separate field from
	 * iImpressora, and setiImpressora does not touch it, so it keeps its initial 0 unless assigned
	 * directly.
	 */
	int impressora = 0; 

	private Formatacao getImpFormatacao() {
		return impFormatacao;
	}
	private int getiImpressora() {
		return iImpressora;
	}

	/**
	 * Appends the approximate-tax text chosen by NFCE\LEIDOIMPOSTO\Habilitar and returns 1 on
	 * every path. Modes 0, 1 and 2 print one line built from the value at retImp index 5. Modes 3
	 * and 4 sum per-item tax texts into federal, state and municipal amounts. Any other mode
	 * appends nothing.
	 */
	private int imprimirLeiImposto(StringBuffer pszMensagem, Context context){
		
		String exibirMsg = Utils.pesquisarValor("NFCE\\LEIDOIMPOSTO\\Habilitar",1,context);
		String msgComv14 = null; String valImp = null;
		if(exibirMsg.equals("0")){
			// A null tax value ends the method before anything is appended. A non-numeric one
			// throws NumberFormatException from parseDouble.
			if (retImp.get(5) == null) {return 1;}
			double impostoTribMsg = Double.parseDouble(retImp.get(5));
			// Values of 0.009 or less count as no tax. For example, 0.005 appends nothing and
			// returns 1, while 0.01 prints.
			if(impostoTribMsg > 0.009){
				valImp = fnFormatarMoeda(2, impostoTribMsg);
				String msgImposto = Utils.pesquisarValor("NFCE\\MsgLeiDoImposto",1,context); 
				// The configured template takes the formatted value in place of every "|", or gets
				// it appended after a space when it has none. Example: the template "Tributos |
				// aprox" with 12.5 gives "Tributos ", then the formatted 12.5, then " aprox".
				if(!msgImposto.isEmpty()){
					if(msgImposto.contains("|")){
						msgComv14 = msgImposto.replace("|",valImp);
					}
					else{
						msgComv14 = msgImposto + " " + valImp;
					}
				}
				// An empty template leaves msgComv14 null, so the fixed default wording is used
				// with the formatted value.
				if(msgComv14 == null || msgComv14.isEmpty()){
					msgComv14 = "Vlr. Aprox. Tributos " + valImp;
				}
				
				
				pszMensagem.append(msgComv14);
				pszMensagem.append("\n");
			}
			else {
				return 1;
			}
		}
		// Modes 1 and 2 repeat the mode 0 steps exactly, so all three values give the same output.
		if(exibirMsg.equals("1") || exibirMsg.equals("2")){
			if (retImp.get(5) == null) {return 1;}
			double de = Double.parseDouble(retImp.get(5));
			if(de > 0.009){
				valImp = fnFormatarMoeda(2, de);
				String msgImposto = Utils.pesquisarValor("NFCE\\MsgLeiDoImposto",1,context); 
				if(!msgImposto.isEmpty()){
					if(msgImposto.contains("|")){
						msgComv14 = msgImposto.replace("|",valImp);
					}
					else{
						msgComv14 = msgImposto + " " + valImp;
					}
				}
				if(msgComv14 == null || msgComv14.isEmpty()){
					msgComv14 = "Vlr. Aprox. Tributos " + valImp;
				}
				
				
				pszMensagem.append(msgComv14);
				pszMensagem.append("\n");
			}
			else {
				return 1;
			}

		}
		
		
		// Modes 3 and 4 rebuild the tax from the item lines rather than from the single total. The
		// value at retImp index 3 is read as the product total and must parse, since this branch
		// has no null check for it.
		if(exibirMsg.equals("3") || exibirMsg.equals("4")){

			double prod = Double.parseDouble(retImp.get(3));
			double federal = 0, municipal = 0, estadual = 0;
			String strImp;
			for(int i=0;i < listaVendas.size();i++) {
				
				ArrayList<String> itemVendas;
				itemVendas = listaVendas.get(i);
				// Only items with more than five fields carry a tax text at index 5, and shorter
				// items add nothing to the sums. A null text ends the method early with nothing
				// appended.
				if(itemVendas.size() > 5){
					if (itemVendas.get(5) == null) {return 1;}
					strImp = itemVendas.get(5);

					// Each pattern takes the first amount followed by its label. The dot in the
					// pattern matches any character, so the matched amount must still parse as a
					// double once the label is removed. Example: "1.20 Federal 0.85 Estadual" adds
					// 1.20 to federal and 0.85 to estadual. Double.valueOf ignores the trailing
					// space left by the replace.
					Pattern pImp = Pattern.compile("[0-9]*[0-9].[0-9][0-9] Federal");
					Matcher mImp = pImp.matcher(strImp);
					federal += (mImp.find() ? Double.valueOf(mImp.group(0).replace("Federal", "")) : 0);

					pImp = Pattern.compile("[0-9]*[0-9].[0-9][0-9] Estadual");
					mImp = pImp.matcher(strImp);
					estadual += (mImp.find() ? Double.valueOf(mImp.group(0).replace("Estadual", "")) : 0);

					pImp = Pattern.compile("[0-9]*[0-9].[0-9][0-9] Municipal");
					mImp = pImp.matcher(strImp);
					municipal += (mImp.find() ? Double.valueOf(mImp.group(0).replace("Municipal", "")) : 0);
				}
			}
			// The remainder after the three sums is printed as the amount paid for the products. A
			// product total of 100.00 with sums of 10.00, 5.00 and 0.00 gives 85.00.
			double valorProdutos = prod - (federal + estadual + municipal);
		    String produtos = fnFormatarMoeda(2, valorProdutos);

		    // A non-empty municipal registration in EMIT\IM is what adds the municipal amount to
		    // either message. Without it, the municipal sum is left out of the text but is still
		    // subtracted above.
		    String im = Utils.pesquisarValor("EMIT\\IM", 1, context);

		    String estado = Utils.pesquisarValor("EMIT\\ENDEREMIT\\UF", 1, context);
		    String msgImposto = null;
		    // Mode 3 prints the multi-line form ending with the products amount and a source line
		    // carrying the issuer's state. The municipal line is formatted with fnFormatarValor
		    // and "%.2f", while the other amounts use fnFormatarMoeda.
		    if (exibirMsg.equals("3")) {

		      msgImposto = "Você pagou aproximadamente:\nR$ " + fnFormatarMoeda(2, federal) + " de tributos federais\nR$ " + fnFormatarMoeda(2, estadual) + " de tributos estaduais\n";

		      msgImposto = (!im.isEmpty() ? msgImposto + "R$ " + fnFormatarValor("%.2f", Double.valueOf(municipal)) + " de tributos municipais\n" : msgImposto) + "R$ " + fnFormatarMoeda(2, Double.valueOf(valorProdutos)) + " pelos produtos" + "\nFonte: IBPT/" + estado;
		    }

		    // Mode 4 prints the short form. With a municipal registration, the first " e " becomes
		    // " , " so that the municipal part can be joined with " e ", giving "Federal , …
		    // Estadual e Municipal …".
		    if (exibirMsg.equals("4")) {

		        msgImposto = "Trib aprox R$: " + fnFormatarMoeda(2, federal) + " Federal e " + fnFormatarMoeda(2, estadual) + " Estadual";

		        msgImposto = (!im.isEmpty() ? msgImposto.replace(" e ", " , ") + " e Municipal " + fnFormatarMoeda(2, Double.valueOf(municipal)) : msgImposto).concat("\nFonte: IBPT/" + estado);
		      

		    }


			// Only modes 3 and 4 pass through the formatter's escreverPadrao. Modes 0 to 2 append
			// their line directly.
			getImpFormatacao().escreverPadrao(msgImposto, pszMensagem);
		    pszMensagem.append("\n");
		}
		
		return 1;
	}

	/**
	 * Appends the additional-information text, the optional promotional block, any free text and
	 * the trailing blank lines, then returns 1. The additional text comes from the MSGCONT entry
	 * of hmPaam when present, otherwise from the first retInfoAdic entry. hmPaam itself must not
	 * be null.
	 */
	private int imprimirMsgPromocional(StringBuffer pszMensagem, HashMap<String, String> hmPaam, Context context) {

		int tamanhoLinha = 0;
		String msgCont = ((hmPaam.get("MSGCONT") != null) ? hmPaam.get("MSGCONT") : (!retInfoAdic.isEmpty() ? retInfoAdic.get(0) : null));

		if (!Utils.fnTaVazio(msgCont)) {
			// Text of 5000 characters or more throws TelleviaException. A "|" becomes a line break.
			if (msgCont.length() < 5000) {
				msgCont = msgCont.replaceAll("\\|", "\n");
				getImpFormatacao().escreverPadrao(msgCont, pszMensagem);
				pszMensagem.append("\n");
			} else
				throw new TelleviaException(-1, "A TAG infCpl contem mais de 5000 caracteres");
		}

		
		// The promotional title and the MSGPROMO text print only when NFCE\MSGPROMOCIONAL\Imprimir
		// is "1". The title sits between the two centralizar calls, so only the title is centred.
		String strImprimirMsgPromo = Utils.pesquisarValor("NFCE\\MSGPROMOCIONAL\\Imprimir", 1, context);
		if (strImprimirMsgPromo.equals("1")) {
			getImpFormatacao().linhaDivisoria(pszMensagem);
			pszMensagem.append("\n");
			getImpFormatacao().centralizar(pszMensagem, true);
			pszMensagem.append(Utils.pesquisarValor("NFCE\\MSGPROMOCIONAL\\Titulo", 1, context));
			getImpFormatacao().centralizar(pszMensagem, false);
			pszMensagem.append("\n");
			
			if (hmPaam.get("MSGPROMO") != null) {
				String textoPromo = hmPaam.get("MSGPROMO");
				if (!textoPromo.isEmpty()) {
					getImpFormatacao().escreverPadrao(textoPromo, pszMensagem);
				}
			}
		}

		// This line break is written in every case, even when no promotional block was printed.
		pszMensagem.append("\n");

		// TXTLIVRE prints whatever the promotional setting is.
		if (hmPaam.get("TXTLIVRE") != null) {
			String textoLivre = hmPaam.get("TXTLIVRE");
			if (!textoLivre.isEmpty()) {
				getImpFormatacao().escreverPadrao(textoLivre, pszMensagem);
			}
		}

		// QtdLinhas sets the blank lines fed at the end: "0" means 5. Any other value must parse
		// as an int, so an empty or non-numeric setting throws NumberFormatException. Example: "3"
		// appends three line breaks.
		String strQtdLinhas = Utils.pesquisarValor("NFCE\\MSGPROMOCIONAL\\QtdLinhas", 1, context);
		tamanhoLinha = (strQtdLinhas.equals("0") ? 5 : Integer.parseInt(strQtdLinhas));
		
		for (int i = 0; i < tamanhoLinha; i++)
			pszMensagem.append("\n");
		
		return 1;
	}	

	/**
	 * Writes the cancellation header from issuer values in configuration rather than from parsed
	 * XML, so it works without a loaded sale, and returns 1. The logo is switched on and off, then
	 * parameters are reset. The bold company name follows, with the municipal registration on the
	 * same line when set, then the CNPJ, state registration and address.
	 */
	private int imprimirSetorCancelar_I(StringBuffer pszMensagem, Context context) {


		getImpFormatacao().logotipo(pszMensagem, true);
		getImpFormatacao().logotipo(pszMensagem, false);
		getImpFormatacao().reiniciarParam(pszMensagem);
		String xNome = Utils.pesquisarValor("EMIT\\xNome", 1, context);
		getImpFormatacao().negrito(pszMensagem, xNome, true);
		getImpFormatacao().negrito(pszMensagem, "", false);
		String im = Utils.pesquisarValor("EMIT\\IM", 1, context);

		if (!Utils.fnTaVazio(im)) {
			pszMensagem.append("   I.M-" + im);
		}
		pszMensagem.append("\n");

		String cnpj = Utils.pesquisarValor("EMIT\\CNPJ", 1, context);
		// EMIT\CNPJ must hold at least 14 characters or substring throws. Its digits are grouped
		// 2.3.3/4-2, so fourteen digits print as NN.NNN.NNN/NNNN-NN.
		pszMensagem.append("CNPJ-" + cnpj.substring(0, 2) + "." + cnpj.substring(2, 5) + "." + cnpj.substring(5, 8) + "/" + cnpj.substring(8, 12) + "-" + cnpj.substring(12, 14) + "\n");
		pszMensagem.append("I.E-" + Utils.pesquisarValor("EMIT\\IE", 1, context));
		pszMensagem.append("\n");
		// The address is street, number, district and city joined by commas, then a hyphen and the
		// state.
		pszMensagem.append(Utils.pesquisarValor("EMIT\\ENDEREMIT\\xLgr", 1, context) + "," + Utils.pesquisarValor("EMIT\\ENDEREMIT\\Nro", 1, context) + ","
				+ Utils.pesquisarValor("EMIT\\ENDEREMIT\\xBairro", 1, context) + "," + Utils.pesquisarValor("EMIT\\ENDEREMIT\\xMun", 1, context) + "-"
				+ Utils.pesquisarValor("EMIT\\ENDEREMIT\\UF", 1, context));
		pszMensagem.append("\n");
		return 1;
	}
	
	/**
	 * Writes the body of the cancellation slip and returns 1. In order it prints the title (with
	 * the contingency wording when pszContingencia is true), the cancelled number and series, and
	 * the access key when one is given. The cancellation protocol follows only outside
	 * contingency, and the trailing blank lines come last.
	 */
	private int imprimirSetorCancelar_II(StringBuffer pszMensagem, String pszNumero, String pszSerie, String pszChave, String pszProtocolo, 
			boolean pszContingencia, Context context) {
		getImpFormatacao().linhaDivisoria(pszMensagem);
		pszMensagem.append("\n");
		
		String pszCanEnv = (pszContingencia ? Utils.D_ASTERISCO + "Cancelamento NFCe EM CONTINGÊNCIA OFF-LINE" + Utils.D_ASTERISCO : Utils.D_ASTERISCO + "Cancelamento NFCe" + Utils.D_ASTERISCO);
		getImpFormatacao().escreverPadrao(pszCanEnv, pszMensagem);
		
		pszMensagem.append("\n");
		getImpFormatacao().linhaDivisoria(pszMensagem);
		pszMensagem.append("\n");
		
		pszCanEnv = Utils.D_ASTERISCO + "Número NFCe Cancelada " + pszNumero + " Série " + pszSerie + Utils.D_ASTERISCO;
		getImpFormatacao().escreverPadrao(pszCanEnv, pszMensagem);
		pszMensagem.append("\n");

		if (!Utils.fnTaVazio(pszChave)) {
			pszCanEnv = Utils.D_ASTERISCO + "CHAVE DE ACESSO NFCe CANCELADA" + Utils.D_ASTERISCO;
			getImpFormatacao().escreverPadrao(pszCanEnv, pszMensagem);
			pszMensagem.append("\n");

		    // A non-empty key must have at least 44 characters. It prints in eleven groups of
		    // four: characters 1 to 4 form the first group, 41 to 44 the last, and anything after
		    // 44 is dropped. The groups go out in condensed type.
		    pszCanEnv = Utils.D_ASTERISCO + (pszChave.substring(0, 4) + " " + pszChave.substring(4, 8) + " " + pszChave.substring(8, 12) + " " + pszChave.substring(12, 16) + " " + pszChave.substring(16, 20)
					+ " " + pszChave.substring(20, 24) + " " + pszChave.substring(24, 28) + " " + pszChave.substring(28, 32)
					+ " " + pszChave.substring(32, 36) + " " + pszChave.substring(36, 40)) + " " + pszChave.substring(40, 44) + Utils.D_ASTERISCO;
			getImpFormatacao().condensado(pszMensagem, true, true);
			getImpFormatacao().escreverPadrao(pszCanEnv, pszMensagem);
			getImpFormatacao().condensado(pszMensagem, false, true);
			pszMensagem.append("\n");
		}

		// With pszContingencia true, the protocol title and pszProtocolo are not printed, so
		// pszProtocolo is not read in that case.
		if (!pszContingencia) {
			pszCanEnv = Utils.D_ASTERISCO + "Protocolo de Autorização de Cancelamento" + Utils.D_ASTERISCO;
			getImpFormatacao().escreverPadrao(pszCanEnv, pszMensagem);
			pszMensagem.append("\n");

			pszCanEnv = Utils.D_ASTERISCO + pszProtocolo + Utils.D_ASTERISCO;
			getImpFormatacao().escreverPadrao(pszCanEnv, pszMensagem);
			pszMensagem.append("\n");
		}

		String strQtdLinhas = Utils.pesquisarValor("NFCE\\MSGPROMOCIONAL\\QtdLinhas", 1, context);

		// Same rule as the receipt footer: "0" gives 5 lines, and any other text must parse as an
		// int.
		int tamanhoLinha = (strQtdLinhas.equals("0") ? 5 : Integer.parseInt(strQtdLinhas));

		for (int i = 0; i < tamanhoLinha; i++)
			pszMensagem.append("\n");

		return 1;
	}

	/**
	 * Writes the receipt header from parsed emitter data and returns 1. retEmit is read as CNPJ at
	 * index 0, name at 1, state registration at 2 and an optional municipal registration at 3.
	 * retEnderEmit supplies five address parts at indexes 0 to 4, in the same order the
	 * cancellation header reads them from configuration.
	 */
	private int imprimirSetor_I(StringBuffer pszMensagem) {

		
		getImpFormatacao().logotipo(pszMensagem, true);
		getImpFormatacao().logotipo(pszMensagem, false);
		getImpFormatacao().reiniciarParam(pszMensagem);
		String xNome = retEmit.get(1);
		getImpFormatacao().negrito(pszMensagem, xNome, true);
		getImpFormatacao().negrito(pszMensagem, "", false);
		// The municipal registration prints only when retEmit has a fourth entry that is not null.
		// An empty string still prints the label.
		if (retEmit.size() >= 4 && retEmit.get(3) != null) {
			pszMensagem.append("   I.M-" + retEmit.get(3));
		}
		pszMensagem.append("\n");

		// The CNPJ at retEmit index 0 needs at least 14 characters and uses the same 2.3.3/4-2
		// grouping. The state registration follows on the same line after three spaces.
		pszMensagem.append("CNPJ-" + retEmit.get(0).substring(0, 2) + "." + retEmit.get(0).substring(2, 5) + "." + retEmit.get(0).substring(5, 8) + "/" + retEmit.get(0).substring(8, 12)
				+ "-" + retEmit.get(0).substring(12, 14) + "   ");
		pszMensagem.append("I.E-" + retEmit.get(2));
		pszMensagem.append("\n");
		pszMensagem.append(retEnderEmit.get(0) + "," + retEnderEmit.get(1) + "," + retEnderEmit.get(2) + "," + retEnderEmit.get(3) + "-" + retEnderEmit.get(4));
		pszMensagem.append("\n");
		return 1;
	}

	/**
	 * Writes the document title and returns 1. An iReimpressao of 0 marks a reprint and adds the
	 * bold notice that the copy has no fiscal value. Any other value prints no notice.
	 */
	private int imprimirSetor_II(StringBuffer pszMensagem, int iReimpressao) {


		getImpFormatacao().linhaDivisoria(pszMensagem);
		pszMensagem.append("\n");
		String reimpressao = "";
		if (iReimpressao == 0) {

			reimpressao = Utils.D_ASTERISCO + "REIMPRESSÃO, NÃO TEM VALIDADE FISCAL" + Utils.D_ASTERISCO;
			getImpFormatacao().negrito(pszMensagem, reimpressao, true);
			getImpFormatacao().negrito(pszMensagem, "", false);
			pszMensagem.append("\n");
		}

		getImpFormatacao().condensado(pszMensagem, true, true);
		// Codes 1 and 7 fit the whole title on one condensed line. Every other code prints it as
		// two lines, and code 10 also wraps the second line with an inner break and leading
		// spaces.
		if (getiImpressora() == 1 || getiImpressora() == 7){
			reimpressao = Utils.D_ASTERISCO + "DOCUMENTO AUXILIAR DA NOTA FISCAL DE CONSUMIDOR ELETRÔNICA" + Utils.D_ASTERISCO;
		} else {
			reimpressao = Utils.D_ASTERISCO + "DOCUMENTO AUXILIAR" + Utils.D_ASTERISCO;
			getImpFormatacao().escreverPadrao(reimpressao, pszMensagem);
			
			pszMensagem.append("\n");
			reimpressao = Utils.D_ASTERISCO + (getiImpressora() == 10 ? "  DA NOTA FISCAL DE CONSUMIDOR \n          ELETRÔNICA" : "DA NOTA FISCAL DE CONSUMIDOR ELETRÔNICA") + Utils.D_ASTERISCO;
		}

		getImpFormatacao().escreverPadrao(reimpressao, pszMensagem);
		pszMensagem.append("\n");
		getImpFormatacao().condensado(pszMensagem, false, true);
		// retIde index 7 holds the emission type. A value of "9" adds the contingency banner, with
		// shorter underscore runs for codes 2, 9 and 10 and the wide runs for all other codes.
		if (retIde.get(7).equals("9")) {
			getImpFormatacao().linhaDivisoria(pszMensagem);
			pszMensagem.append("\n");
			String msg_epecAutorizada = (getiImpressora() == 2 || getiImpressora() == 9 || getiImpressora() == 10 ? "___ EMITIDA EM CONTINGÊNCIA ____\n___ Pendente de autorização ____\n"
					: "____________ EMITIDA EM CONTINGÊNCIA ___________\n____________ Pendente de autorização ___________\n");
			getImpFormatacao().negrito(pszMensagem, msg_epecAutorizada, true);
			getImpFormatacao().negrito(pszMensagem, "", false);
		}

		return 1;
	}

	/**
	 * Writes the item table and returns 1, but only for emission type "9" or when
	 * CONFIGURACAO\ImpressaoCompleta is "1"; otherwise nothing is appended. Each item list is read
	 * as code at index 0, description at 1, quantity at 2, unit at 3 and unit price at 4.
	 */
	private int imprimirSetor_III(StringBuffer pszMensagem, Context context) {


		String tpEmis = retIde.get(7);
		String intCompleta = Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", 1, context);

		if (tpEmis.equals("9") || intCompleta.equals("1")) {

			getImpFormatacao().linhaDivisoria(pszMensagem);
			pszMensagem.append("\n");
			getImpFormatacao().condensado(pszMensagem, true, true);

			String strCabItens = "Cod." + Utils.D_ASTERISCO + "Desc" + Utils.D_ASTERISCO + "Qtde" + Utils.D_ASTERISCO + "Un" + Utils.D_ASTERISCO + "VlrUnit" + Utils.D_ASTERISCO;
			strCabItens += "VlrTot";
			getImpFormatacao().negrito(pszMensagem, strCabItens, true);
			getImpFormatacao().negrito(pszMensagem, "", false);
			pszMensagem.append("\n");

			// Layout "2" drops the divider under the column header, as it does in the other
			// sections.
			String tipoLayout = Utils.pesquisarValor("CONFIGURACAO\\LayoutImpressao", 1, context);
			if (!tipoLayout.equals("2")) {
				getImpFormatacao().linhaDivisoria(pszMensagem);
				pszMensagem.append("\n");
			}

			ArrayList<String> itemVendas = new ArrayList<String>();
			for (int index = 0; index < listaVendas.size(); index++) {
				
				
				itemVendas = listaVendas.get(index);
				// The line total is computed from the already adjusted unit price and quantity,
				// not read from the XML, and is then adjusted again to two places. For example, a
				// price of 2.50 and a quantity of 3.0000 give 7.50.
				double valorUnitario = Utils.arredondarTruncar(Double.parseDouble(itemVendas.get(4)), 2, context);
				double quantidade = Utils.arredondarTruncar(Double.parseDouble(itemVendas.get(2)), 4, context);
				double total = Utils.arredondarTruncar((valorUnitario * quantidade), 2, context);

				String codigo = itemVendas.get(0);
				String descricao = Utils.fnRetiraCaracteresEspeciais(itemVendas.get(1));
				String qtd = fnFormatarMoeda(4,quantidade);
				String unitario = itemVendas.get(3);
				String valUni = fnFormatarMoeda(2,valorUnitario);
				String vltot = fnFormatarMoeda(2,total);


				// The fields are joined with Utils.D_ASTERISCO separators, with "X" between unit
				// and unit price, and escreverVenda lays them out. The description first goes
				// through fnRetiraCaracteresEspeciais.
				getImpFormatacao().escreverVenda(codigo + Utils.D_ASTERISCO + descricao + Utils.D_ASTERISCO + qtd + Utils.D_ASTERISCO + unitario + Utils.D_ASTERISCO + "X" + Utils.D_ASTERISCO
						+ valUni + Utils.D_ASTERISCO + vltot, pszMensagem);

			}
			getImpFormatacao().condensado(pszMensagem, false, true);

		}
		return 1;
	}

	/**
	 * Writes the item count, totals, payments and change, stores the change, and returns 1. The
	 * total adds the value at retImp index 6 when retImp has at least seven entries. The amount to
	 * pay is total minus the discount at index 0 plus the surcharge at index 1. Example: total
	 * 100.00, discount 5.00 and surcharge 2.00 give 97.00.
	 */
	private int imprimirSetor_IV(StringBuffer pszMensagem, HashMap<String, String> hmPaam, int iReimpressao, Context context) {


		String strLayout = Utils.pesquisarValor("CONFIGURACAO\\LayoutImpressao", 1, context);
		if (!strLayout.equals("2")) {
			getImpFormatacao().linhaDivisoria(pszMensagem);
			pszMensagem.append("\n");
		}
		// The count is the size of listaVendas formatted with %03d, so 7 items give 007. It is
		// printed even when section III showed no items.
		String qtdItem = "QTD. TOTAL DE ITENS" + Utils.D_ASTERISCO + fnFormatarValor("%03d",listaVendas.size()) ;
		getImpFormatacao().escreverPadrao(qtdItem, pszMensagem);

		pszMensagem.append("\n");

		double desconto = Double.parseDouble(retImp.get(0));
		double acrescimo = Double.parseDouble(retImp.get(1));
		double valorTotal = Double.parseDouble(retImp.get(2)) + ((retImp.size() >= 7 && retImp.get(6) != null) ? Double.parseDouble(retImp.get(6)) : 0);
		double valorCobrado = (valorTotal - desconto) + acrescimo;

		// Layout "2" prints the total in expanded type as TOTAL R$ with an extra blank column.
		// Other layouts print VALOR TOTAL R$ in the normal font.
		if (!strLayout.equals("2")) {
			String vlrTotal = "VALOR TOTAL R$" + Utils.D_ASTERISCO + fnFormatarMoeda(2,Double.valueOf(valorTotal));
			getImpFormatacao().escreverPadrao(vlrTotal, pszMensagem);
			pszMensagem.append("\n");
		} else {
			String strTotal = "TOTAL R$" + Utils.D_ASTERISCO + " " + Utils.D_ASTERISCO + fnFormatarMoeda(2,valorTotal);
			getImpFormatacao().expandido(pszMensagem, strTotal, true);
			getImpFormatacao().expandido(pszMensagem, "", false);
		}

		if (desconto > 0) {
			String vlrDesc = "DESCONTO" + Utils.D_ASTERISCO + fnFormatarMoeda(2,Double.valueOf(desconto));
			getImpFormatacao().escreverPadrao(vlrDesc, pszMensagem);
			pszMensagem.append("\n");
		}

		if (acrescimo > 0) {
			String vlrAcrescimo = "ACRÉSCIMO (Outras despesas)" + Utils.D_ASTERISCO + fnFormatarMoeda(2,Double.valueOf(acrescimo));
			getImpFormatacao().escreverPadrao(vlrAcrescimo, pszMensagem);
			pszMensagem.append("\n");
		}

		// The amount-to-pay line appears only when a discount or surcharge is present.
		if (desconto > 0 || acrescimo > 0) {

			String vlrTotAPagar = "VALOR A PAGAR R$" + Utils.D_ASTERISCO + fnFormatarMoeda(2,Double.valueOf(valorCobrado));
			getImpFormatacao().negrito(pszMensagem, vlrTotAPagar, true);
			getImpFormatacao().negrito(pszMensagem, "", false);
			pszMensagem.append("\n");
		}
		
		// Both branches of this choice build the same header text. Only the font below differs:
		// bold for layout "2", normal otherwise.
		String cabPagamento = ((!strLayout.equals("2")) ? "FORMA DE PAGAMENTO" + Utils.D_ASTERISCO + "Valor Pago R$" : "FORMA DE PAGAMENTO" + Utils.D_ASTERISCO + "Valor Pago R$");
		if (!strLayout.equals("2")) {
			getImpFormatacao().escreverPadrao(cabPagamento, pszMensagem);
		} else {
			getImpFormatacao().negrito(pszMensagem, cabPagamento, true);
			getImpFormatacao().negrito(pszMensagem, "", false);
		}


		pszMensagem.append("\n");
		double valorTrocoRetorno = 0, valorParcial = 0;


		// With CONFIGURACAO\AjustarValorFPgto set to "1", the last payment is shown including the
		// change, so the printed payments add up to the amount tendered.
		String strAjustarValFPgto = Utils.pesquisarValor("CONFIGURACAO\\AjustarValorFPgto", 1, context);
		ArrayList<String> infoPgto;
		for (int i = 0; i < listaPag.size(); i++) {
			infoPgto = listaPag.get(i);
			String descricaoFPgto = infoPgto.get(0);
			// A numeric code is turned into its name with one Utils.indicesPagamento call, while a
			// text description goes through Utils.indicesPagamento twice. Names of 40 or more
			// characters get Utils.D_CERQUILHA appended.
			String strNomePgto = (descricaoFPgto.matches("[0-9]+") ? Utils.indicesPagamento(Integer.parseInt(descricaoFPgto)) : Utils.indicesPagamento(Utils.indicesPagamento(descricaoFPgto)));
			strNomePgto = (strNomePgto.length() >= 40 ? strNomePgto + Utils.D_CERQUILHA : strNomePgto);

			double valorPagamento = Double.parseDouble(infoPgto.get(1));
			valorParcial += valorPagamento;

			if (strAjustarValFPgto.equals("1")) {
				if (i == listaPag.size() - 1) {

					// With VALORPGTO in hmPaam, the change is that amount minus all payments so
					// far, adjusted to two places. Anything below 0.01, negative results included,
					// becomes 0. Example: payments of 30.00 and 20.00 with VALORPGTO 60.00 give a
					// change of 10.00, and the last payment prints as 30.00.
					if (hmPaam.get("VALORPGTO") != null) {
						valorTrocoRetorno = Utils.arredondarTruncar(Double.valueOf(hmPaam.get("VALORPGTO")) - valorParcial, 2, context);
						valorTrocoRetorno = (valorTrocoRetorno < 0.01 ? 0 : valorTrocoRetorno);
						valorPagamento += valorTrocoRetorno;
					} else {

						// Without VALORPGTO, the stored change from the previous receipt is used
						// and must parse as a double. It is added to the last payment only when
						// CONFIGURACAO\NT\VersaoNT matches neither 4.00 nor 400.
						String trocoUltimaNFCe = Utils.pesquisarValor("CONFIGURACAO\\TrocoUltimaNFCe", 1, context);

						if (!trocoUltimaNFCe.isEmpty()) {

							valorTrocoRetorno = Double.parseDouble(trocoUltimaNFCe);
							String versaoNT = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1, context);
							if (!versaoNT.matches("4\\.?00")) {
								valorPagamento += valorTrocoRetorno;
							} 
						} else {
							// With neither a tendered amount nor a stored change, the last payment
							// prints its own amount.
							valorTrocoRetorno = 0;
						}
					}
				}
			}

			String valPago = strNomePgto + Utils.D_ASTERISCO+ fnFormatarMoeda(2,Double.valueOf(valorPagamento));
			getImpFormatacao().escreverPadrao(valPago, pszMensagem);
			pszMensagem.append("\n");

			infoPgto =new ArrayList<String>();
		}
		// A TROCO entry in hmPaam wins over any computed change. It prints as given, even when
		// zero, and becomes the value stored below.
		if (hmPaam.get("TROCO") != null) {
			valorTrocoRetorno = Double.valueOf(hmPaam.get("TROCO"));
			String troco = "TROCO" + Utils.D_ASTERISCO + fnFormatarMoeda(2,valorTrocoRetorno);
			getImpFormatacao().escreverPadrao(troco, pszMensagem);
			pszMensagem.append("\n");
		} else {

			if (strAjustarValFPgto.equals("1")) {

				// When adjusting, a computed change of 0.01 or more prints. Otherwise the stored
				// value is read again and printed if it is at least 0.01, and an empty stored
				// value counts as 0.
				if (valorTrocoRetorno >= 0.01) {
					String vlrTroco = "TROCO" + Utils.D_ASTERISCO + fnFormatarMoeda(2,valorTrocoRetorno);
					getImpFormatacao().escreverPadrao(vlrTroco, pszMensagem);
					pszMensagem.append("\n");
				} else {
					String trocoUltimaNFCe = Utils.pesquisarValor("CONFIGURACAO\\TrocoUltimaNFCe", 1, context);
					// The stored change must parse as a double. An empty stored value counts as
					// no change.
					valorTrocoRetorno = (trocoUltimaNFCe.isEmpty() ? 0 : Double.parseDouble(trocoUltimaNFCe));
					if (valorTrocoRetorno >= 0.01) {
						String vlrTroco = "TROCO" + Utils.D_ASTERISCO + fnFormatarMoeda(2,valorTrocoRetorno);
						getImpFormatacao().escreverPadrao(vlrTroco, pszMensagem);
						pszMensagem.append("\n");
					}
				}
			} else {
				// Without adjustment, the change comes from retTroco index 0 when that list is not
				// null. It prints without a following line break.
				if (retTroco != null) {
					valorTrocoRetorno = Double.parseDouble(retTroco.get(0));
					if (valorTrocoRetorno >= 0.01) {
						String vlrTroco = "TROCO" + Utils.D_ASTERISCO + fnFormatarMoeda(2,valorTrocoRetorno);
						getImpFormatacao().escreverPadrao(vlrTroco, pszMensagem);
					}
				}
			}
		}

		// The change is stored as text formatted with %.2f on every call, 0 included. This section
		// and the receipt builders below read it back on a later call when no amount was tendered.
		Utils.RegAlterarValor("CONFIGURACAO\\TrocoUltimaNFCe", fnFormatarValor("%.2f",Double.valueOf(valorTrocoRetorno)), 1, context);

		String reimpressao = "";

		// The reprint notice is written here as well as in sections II and VIII, so one reprint
		// shows it three times.
		if (iReimpressao == 0) {

			reimpressao = Utils.D_ASTERISCO + "REIMPRESSÃO, NÃO TEM VALIDADE FISCAL" + Utils.D_ASTERISCO;
			getImpFormatacao().negrito(pszMensagem, reimpressao, true);
			getImpFormatacao().negrito(pszMensagem, "", false);
			pszMensagem.append("\n");
		}



		return 1;
	}

	/**
	 * Writes the consultation block and returns 1, all centred and condensed. It prints the
	 * homologation warning when retIde index 10 is not "1", then the lookup address from
	 * verificarLink, then the access key from Utils.retWS index 2. The environment value must
	 * parse as an int.
	 */
	private int imprimirSetor_VI(StringBuffer pszMensagem, Context context) {


		String tipoLayout = Utils.pesquisarValor("CONFIGURACAO\\LayoutImpressao", 1, context);
		if (!tipoLayout.equals("2")) {
			getImpFormatacao().linhaDivisoria(pszMensagem);
			pszMensagem.append("\n");
		}
		String reimpressao = "";
		getImpFormatacao().condensado(pszMensagem, true, true);
		getImpFormatacao().centralizar(pszMensagem, true);
		String tpAmb = retIde.get(10);
		if (!tpAmb.equals("1")) {
			reimpressao = "EMITIDA EM AMBIENTE DE HOMOLOGAÇÃO - SEM VALOR FISCAL";
			getImpFormatacao().escreverPadrao(reimpressao, pszMensagem);
			pszMensagem.append("\n");
		}
		
		getImpFormatacao().negrito(pszMensagem, "Consulte pela Chave de Acesso em", true);
		getImpFormatacao().negrito(pszMensagem, "", false);
		pszMensagem.append("\n");
		
		int ntAmbiente = Integer.parseInt(tpAmb); 
		reimpressao = verificarLink(ntAmbiente);
		getImpFormatacao().escreverPadrao(reimpressao, pszMensagem);
		pszMensagem.append("\n");


		// The access key needs at least 44 characters and is split into eleven groups of four.
		// Codes 10 and 12 break the line after the sixth group, giving 24 digits and then 20.
		String chNFe = Utils.retWS[2];
		if (getiImpressora() == 12 || getiImpressora() == 10){
			reimpressao = chNFe.substring(0, 4) + " " + chNFe.substring(4, 8) + " " + chNFe.substring(8, 12) + " " + chNFe.substring(12, 16) + " " + chNFe.substring(16, 20) + " " + chNFe.substring(20, 24)
					+ " \n" + chNFe.substring(24, 28) + " " + chNFe.substring(28, 32) + " " + chNFe.substring(32, 36) + " " + chNFe.substring(36, 40) + " " + chNFe.substring(40, 44);
		}
		else {
			reimpressao = chNFe.substring(0, 4) + " " + chNFe.substring(4, 8) + " " + chNFe.substring(8, 12) + " " + chNFe.substring(12, 16) + " " + chNFe.substring(16, 20) + " " + chNFe.substring(20, 24)
					+ " " + chNFe.substring(24, 28) + " " + chNFe.substring(28, 32) + " " + chNFe.substring(32, 36) + " " + chNFe.substring(36, 40) + " " + chNFe.substring(40, 44);
		}
		
					
		getImpFormatacao().escreverPadrao(reimpressao, pszMensagem);
		pszMensagem.append("\n");
		getImpFormatacao().centralizar(pszMensagem, false);
		getImpFormatacao().condensado(pszMensagem, false, true);
		return 1;
	}

	/**
	 * Writes the consumer block and returns 1. Layout "3" skips it entirely, because
	 * imprimirSetor_VIIIa prints the consumer inside the QR code block instead.
	 */
	private int imprimirSetor_VII(StringBuffer pszMensagem, Context context) {


		String tipoLayout = Utils.pesquisarValor("CONFIGURACAO\\LayoutImpressao", 1, context);
		if (!tipoLayout.equals("3")) {

			if (!tipoLayout.equals("2")) {
				getImpFormatacao().linhaDivisoria(pszMensagem);
				pszMensagem.append("\n");
			}

			getImpFormatacao().centralizar(pszMensagem, true);
			String cons = null;

			// retDest is read as CPF at index 0, CNPJ at 1, foreign ID at 2, and an optional
			// fourth entry printed after a dash. The first non-null of the first three is used. A
			// CPF needs 11 characters and prints as NNN.NNN.NNN-NN, and a CNPJ uses the 2.3.3/4-2
			// grouping.
			if (retDest.size() > 0) {
				if (retDest.get(0) != null) {
					cons = "CONSUMIDOR - CPF "
							+ (retDest.get(0).substring(0, 3) + "." + retDest.get(0).substring(3, 6) + "." + retDest.get(0).substring(6, 9) + "-" + retDest.get(0).substring(9, 11));
				} else if (retDest.get(1) != null) {
					cons = "CONSUMIDOR - CNPJ "
							+ retDest.get(1).substring(0, 2) + "." + retDest.get(1).substring(2, 5) + "." + retDest.get(1).substring(5, 8) + "/" + retDest.get(1).substring(8, 12) + "-"
							+ retDest.get(1).substring(12, 14);
				}  
				else if (retDest.get(2) != null) {
					cons = "CONSUMIDOR - ID Estrangeiro " + retDest.get(2);
				}
				getImpFormatacao().negrito(pszMensagem, cons, true);
				getImpFormatacao().negrito(pszMensagem, "", false);

				if (retDest.size() >= 4){
					cons = " - " + retDest.get(3);
					getImpFormatacao().escreverPadrao(cons, pszMensagem);
				}
				
				// Each non-null address part is added with its separator, so missing parts leave
				// no empty gaps. The first three parts end with a comma, and the fourth ends with
				// a dash before the fifth.
				if (retEnderDest.size() > 0) {
					String enderDest = " - ";

					if (retEnderDest.get(0) != null) {
						enderDest += retEnderDest.get(0) + ", ";
					}
					if (retEnderDest.get(1) != null) {
						enderDest += retEnderDest.get(1) + ", ";
					}
					if (retEnderDest.get(2) != null) {
						enderDest += retEnderDest.get(2) + ", ";
					}
					if (retEnderDest.get(3) != null) {
						enderDest += retEnderDest.get(3) + " - ";
					}
					if (retEnderDest.get(4) != null) {
						enderDest += retEnderDest.get(4);
					}

					getImpFormatacao().escreverPadrao(enderDest, pszMensagem);
				}
			} else {
				getImpFormatacao().negrito(pszMensagem, "CONSUMIDOR NÃO IDENTIFICADO", true);
				getImpFormatacao().negrito(pszMensagem, "", false);
			}

			pszMensagem.append("\n");
			getImpFormatacao().centralizar(pszMensagem, false);
		}
		return 1;
	}

	/**
	 * Writes the number, series and emission time, then either the authorization data or the
	 * contingency notice, then the QR code, and returns 1. retIde is read as number at index 1,
	 * emission date-time at 2, series at 6, emission type at 7 and environment at 10.
	 */
	private int imprimirSetor_VIII(StringBuffer pszMensagem, int iReimpressao, boolean bViaEstab, Context context) {

		String tipoLayout = Utils.pesquisarValor("CONFIGURACAO\\LayoutImpressao", 1, context);
		if (!tipoLayout.equals("2")) {
			getImpFormatacao().linhaDivisoria(pszMensagem);
			pszMensagem.append("\n");
		}
		getImpFormatacao().condensado(pszMensagem, true, true);
		getImpFormatacao().centralizar(pszMensagem, true);
		
		
		// The date-time loses its hyphens and its T; then day, month and year are reordered, and
		// the last five characters, the zone offset without its sign, are cut. Example:
		// YYYY-MM-DDThh:mm:ss-ZZ:ZZ becomes YYYYMMDDhh:mm:ssZZ:ZZ and prints as DD/MM/YYYY
		// hh:mm:ss.
		String dHEmi = retIde.get(2).replace("-", "").replace("T", "");
		dHEmi = dHEmi.substring(6, 8) + "/" + dHEmi.substring(4, 6) + "/" + dHEmi.substring(0, 4) + " " + dHEmi.substring(8, (dHEmi.length() - 5));
		// Codes 2 and 10 put the date on its own line.
		String reimpressao = (getiImpressora() == 2 || getiImpressora() == 10 ? "NFC-e n. " + retIde.get(1) + " Série " + retIde.get(6) + "\n" + dHEmi : "NFC-e n. " + retIde.get(1) + " Série "
				+ retIde.get(6) + " " + dHEmi);

		getImpFormatacao().negrito(pszMensagem, reimpressao, true);
		getImpFormatacao().negrito(pszMensagem, "", false);
		pszMensagem.append("\n");


		String tpEmis = retIde.get(7);
		String tpAmb = retIde.get(10);
		// Only emission type "1" prints authorization data. Any other type prints the contingency
		// notice and which copy this is, chosen by bViaEstab.
		if (tpEmis.equals("1")) {
			
			// The authorization date comes from Utils.retWS index 3, read as YYYY-MM-DDThh:mm:ss…
			// and reordered to DD/MM/YYYY hh:mm:ss. When it is null, or the environment is "3",
			// the emission date above is reused.
			String dataAutorizacao = Utils.retWS[3];
			dHEmi = (!tpAmb.equals("3") ? (dataAutorizacao != null ? dataAutorizacao.substring(8, 10) + "/" + dataAutorizacao.substring(5, 7) + "/" + dataAutorizacao.substring(0, 4) + " " + dataAutorizacao.substring(11, 19) : dHEmi)
				: dHEmi);
			String msg_autorizacao = "";
			msg_autorizacao = (getiImpressora() == 10 ? "Protocolo autorização " + "\n" : "Protocolo autorização ");
			getImpFormatacao().negrito(pszMensagem, msg_autorizacao, true);
			getImpFormatacao().negrito(pszMensagem, "", false);
			
			// A null protocol at Utils.retWS index 1 is skipped, but the line break after it is
			// always written.
			msg_autorizacao = Utils.retWS[1];
			if (msg_autorizacao != null) {
				getImpFormatacao().escreverPadrao(msg_autorizacao, pszMensagem);
			}
			
			pszMensagem.append("\n");
			msg_autorizacao = (getiImpressora() == 10 ? "Data autorização " + "\n" : "Data autorização ");
			getImpFormatacao().negrito(pszMensagem, msg_autorizacao, true);
			getImpFormatacao().negrito(pszMensagem, "", false);
			
			getImpFormatacao().escreverPadrao(dHEmi, pszMensagem);
			pszMensagem.append("\n");
			// The configured print code is read into a four-character buffer and trimmed. When it
			// equals Utils.retWS index 6, the text at index 7 prints in bold, one line for each
			// "|"-separated part.
			char c_Papamen[] = new char[4];
			Utils.retornarValorTag("CONFIGURACAO\\CodImpressaoSEFAZ", c_Papamen, 1, context);

			if (Utils.retWS[6] != null) {
				if (Utils.retWS[6].equals(String.valueOf(c_Papamen).trim())) {
					String[] partesMensagem = Utils.retWS[7].split("\\|");
					for (String part : partesMensagem) {
						getImpFormatacao().negrito(pszMensagem, part, true);
						getImpFormatacao().negrito(pszMensagem, "", false);
						pszMensagem.append("\n");
					}
				}
			}
			pszMensagem.append("\n");

		} else {

			getImpFormatacao().negrito(pszMensagem, "EMITIDA EM CONTINGÊNCIA" + "\n" + "Pendente de autorização", true);
			getImpFormatacao().negrito(pszMensagem, "", false);
			pszMensagem.append("\n");
			getImpFormatacao().escreverPadrao((bViaEstab ? "Via Estabelecimento" : "Via Cliente"), pszMensagem);
			pszMensagem.append("\n");
		}
		
		String qrCode = null;

		if (retInfNFeSupl.get(0) != null) {
			qrCode = retInfNFeSupl.get(0);
			Utils.RegAlterarValor("NFCE\\urlQRCode", qrCode, 1, context);
		} else {
			int ntAmb = Integer.parseInt(tpAmb);
			qrCode = gerarQRCodeXMl(ntAmb, context);
		}

		// Code 3 writes three separators and hands the code to gerarQrCode with a null buffer
		// instead of pszMensagem.
		if (getiImpressora() == 3) {
			pszMensagem.append(Utils.D_ASTERISCO + "" + Utils.D_ASTERISCO + "" + Utils.D_ASTERISCO);
			getImpFormatacao().gerarQrCode(qrCode, null);
		} else if (getiImpressora() == 5) {
			getImpFormatacao().gerarQrCode(qrCode, pszMensagem);
			String urlQRCode_Dancom = qrCode;
			if (tpEmis.equals("9")) {
				urlQRCode_Dancom = Utils.retWS[2];
			} else {
		        urlQRCode_Dancom = new SimpleProvider().call(Bitly.shorten(urlQRCode_Dancom)).getShortUrl();
			}
			
			Utils.fnGerarQrCode(urlQRCode_Dancom, "QRCODEDASCOM.bmp", 250, 250, context);
		} else if (getiImpressora() == 9){
			pszMensagem.append("\n");
			pszMensagem.append("QRCODEBMP");
			pszMensagem.append("\n");			
		} else if (getiImpressora() == 7){
			String strQrcodeBMP = Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP", 1, context);
			if(strQrcodeBMP.equals("1")){
				pszMensagem.append("\n");
				pszMensagem.append("QRCODEBMP");
				pszMensagem.append("\n");
			}else{
				getImpFormatacao().gerarQrCode(qrCode, pszMensagem);
			}
		} else
			getImpFormatacao().gerarQrCode(qrCode, pszMensagem);

		getImpFormatacao().centralizar(pszMensagem, false);
		getImpFormatacao().condensado(pszMensagem, false, true);
		pszMensagem.append("\n");

		if (iReimpressao == 0) {

			reimpressao = Utils.D_ASTERISCO + "REIMPRESSÃO, NÃO TEM VALIDADE FISCAL" + Utils.D_ASTERISCO;
			getImpFormatacao().negrito(pszMensagem, reimpressao, true);
			getImpFormatacao().negrito(pszMensagem, "", false);
			pszMensagem.append("\n");
		}



		return 1;
	}

	/**
	 * Variant of section VIII for layout "3". The QR code command is written first, and the
	 * consumer, number, date and authorization lines follow it. Several lines are appended
	 * directly with a leading space instead of through escreverPadrao, and retIde is read at the
	 * same indexes as in imprimirSetor_VIII.
	 */
	private int imprimirSetor_VIIIa(StringBuffer pszMensagem, int iReimpressao, boolean bViaEstab, Context context) {

		String tpEmis = retIde.get(7);
		String tpAmb = retIde.get(10);
		String tipoLayout = Utils.pesquisarValor("CONFIGURACAO\\LayoutImpressao", 1, context);
		if (!tipoLayout.equals("2")) {
			getImpFormatacao().linhaDivisoria(pszMensagem);
			pszMensagem.append("\n");
		}


		String qrCode = null;

		if (retInfNFeSupl.get(0) != null) {
			qrCode = retInfNFeSupl.get(0);
			Utils.RegAlterarValor("NFCE\\urlQRCode", qrCode, 1, context);
		} else {
			int ntAmb = Integer.parseInt(tpAmb);
			qrCode = gerarQRCodeXMl(ntAmb, context);
		}
		
		
		 // QR code command with its length bytes; the block is closed after the consumer and authorization data
		 char[] cqrCode = Utils.maiorMenorByte(qrCode);
		 pszMensagem.append("\u001b\u0081" + cqrCode[1] + cqrCode[0] + "\u0083M" + qrCode + "\u0016" + "\u0014");
		 
		 
		getImpFormatacao().condensado(pszMensagem, true, true);
		
		String cons = null;
		// Same consumer rules as imprimirSetor_VII, except that when neither CPF nor CNPJ is
		// present the foreign ID at index 2 is printed as it stands. The address is appended
		// directly rather than through the formatter.
		if (retDest.size() > 0) {
			if (retDest.get(0) != null) {
				cons = "CONSUMIDOR - CPF "
						+ (retDest.get(0).substring(0, 3) + "." + retDest.get(0).substring(3, 6) + "." + retDest.get(0).substring(6, 9) + "-" + retDest.get(0).substring(9, 11));
			} else if (retDest.get(1) != null) {
				cons = "CONSUMIDOR - CNPJ "
						+ retDest.get(1).substring(0, 2) + "." + retDest.get(1).substring(2, 5) + "." + retDest.get(1).substring(5, 8) + "/" + retDest.get(1).substring(8, 12) + "-"
						+ retDest.get(1).substring(12, 14);
			}  
			else {
				cons = "CONSUMIDOR - ID Estrangeiro " + retDest.get(2);
			}
			getImpFormatacao().negrito(pszMensagem, cons, true);
			getImpFormatacao().negrito(pszMensagem, "", false);

			if (retDest.size() >= 4){
				cons = " - " + retDest.get(3);
				getImpFormatacao().escreverPadrao(cons, pszMensagem);
			}
			if (retEnderDest.size() > 0) {
				String enderDest = " - ";

				if (retEnderDest.get(0) != null) {
					enderDest += retEnderDest.get(0) + ", ";
				}
				if (retEnderDest.get(1) != null) {
					enderDest += retEnderDest.get(1) + ", ";
				}
				if (retEnderDest.get(2) != null) {
					enderDest += retEnderDest.get(2) + ", ";
				}
				if (retEnderDest.get(3) != null) {
					enderDest += retEnderDest.get(3) + " - ";
				}
				if (retEnderDest.get(4) != null) {
					enderDest += retEnderDest.get(4);
				}

				pszMensagem.append(enderDest);
		
			}
		} else {
			getImpFormatacao().negrito(pszMensagem, "CONSUMIDOR NÃO IDENTIFICADO", true);
			getImpFormatacao().negrito(pszMensagem, "", false);
		}

		pszMensagem.append("\n");

			
		
		
		
		// Same date reordering as imprimirSetor_VIII, but here the date always goes on its own
		// line after a space.
		String dHEmi = retIde.get(2).replace("-", "").replace("T", "");
		dHEmi = dHEmi.substring(6, 8) + "/" + dHEmi.substring(4, 6) + "/" + dHEmi.substring(0, 4) + " " + dHEmi.substring(8, (dHEmi.length() - 5));
		String reimpressao = "NFC-e n. " + retIde.get(1) + " Série " + retIde.get(6) + "\n " + dHEmi  ;

		getImpFormatacao().negrito(pszMensagem, reimpressao, true);
		getImpFormatacao().negrito(pszMensagem, "", false);
		pszMensagem.append("\n");

		
		
		
		if (tpEmis.equals("1")) {
			
			String dataAutorizacao = Utils.retWS[3];
			dHEmi = (!tpAmb.equals("3") ? (dataAutorizacao != null ? dataAutorizacao.substring(8, 10) + "/" + dataAutorizacao.substring(5, 7) + "/" + dataAutorizacao.substring(0, 4) + " " + dataAutorizacao.substring(11, 19) : dHEmi)
				: dHEmi);
			String msg_autorizacao = "";
			msg_autorizacao = (getiImpressora() == 10 ? "Protocolo autorização " + "\n"  : "Protocolo autorização ");
			getImpFormatacao().negrito(pszMensagem, msg_autorizacao, true);
			getImpFormatacao().negrito(pszMensagem, "", false);
			pszMensagem.append("\n");			
			
			pszMensagem.append(" " + Utils.retWS[1]);
			
			pszMensagem.append("\n");
			msg_autorizacao = ((getiImpressora() == 10 ? "Data autorização\n" : "Data autorização"));
			getImpFormatacao().negrito(pszMensagem, msg_autorizacao, true);
			getImpFormatacao().negrito(pszMensagem, "", false);
			pszMensagem.append("\n");
			
			pszMensagem.append(" " + dHEmi);
			pszMensagem.append("\n");
			char c_Papamen[] = new char[4];
			Utils.retornarValorTag("CONFIGURACAO\\CodImpressaoSEFAZ", c_Papamen, 1, context);

			if (Utils.retWS[6] != null) {
				if (Utils.retWS[6].equals(String.valueOf(c_Papamen).trim())) {
					String[] partesMensagem = Utils.retWS[7].split("\\|");
					for (String part : partesMensagem) {
						getImpFormatacao().negrito(pszMensagem, part, true);
						getImpFormatacao().negrito(pszMensagem, "", false);
						pszMensagem.append("\n");
					}
				}
			}
			pszMensagem.append("\n");

		} else {

			getImpFormatacao().negrito(pszMensagem, "EMITIDA EM CONTINGÊNCIA" + "\n" + " Pendente de autorização", true);
			getImpFormatacao().negrito(pszMensagem, "", false);
			pszMensagem.append("\n");
			pszMensagem.append((bViaEstab ? " Via Estabelecimento " : " Via Cliente "));
			pszMensagem.append("\n");
		}

		getImpFormatacao().condensado(pszMensagem, false, true);
		 pszMensagem.append("\u0016" + "\u0015");
		 pszMensagem.append("\n");
		 
		 if (iReimpressao == 0) {

			reimpressao = Utils.D_ASTERISCO + "REIMPRESSÃO, NÃO TEM VALIDADE FISCAL" + Utils.D_ASTERISCO;
			getImpFormatacao().negrito(pszMensagem, reimpressao, true);
			getImpFormatacao().negrito(pszMensagem, "", false);
			pszMensagem.append("\n");
		}



		return 1;
	}

	private void setImpFormatacao(Formatacao impFormatacao) {
		this.impFormatacao = impFormatacao;
	}

	private void setiImpressora(int iImpressora) {
		this.iImpressora = iImpressora;
	}

	/**
	 * Builds a cancellation slip with the formatter chosen by inicializaProcesso and returns 1.
	 * The header reads issuer data from configuration, so no sale XML has to be loaded first. The
	 * catch only rethrows, so exceptions reach the caller unchanged.
	 */
	public int fnGerarLayoutCancelamentoNFCe(StringBuffer pszMensagem, String pszNumero, String pszSerie, String pszChave, String pszProtocolo, boolean pszContingencia, Context context) {
		

		try {
				imprimirSetorCancelar_I(pszMensagem,context);
				imprimirSetorCancelar_II(pszMensagem,pszNumero,pszSerie,pszChave,pszProtocolo,pszContingencia,context);
				
		} catch (TelleviaException d) {
			throw d;
		}
		
		return 1;
	}
	
	
	/**
	 * PDF variant. It always formats as Tellevia_250, whatever printer was chosen before.
	 */
	public int fnGerarLayoutCancelamentoNFCePDF(StringBuffer pszMensagem, String pszNumero, String pszSerie, String pszChave, String pszProtocolo, boolean pszContingencia, Context context) {
	
		try {
			// The replacement formatter stays on the instance, so later calls also format with it.
			// iImpressora keeps the code of the model chosen earlier, so code-based branches still
			// follow that model.
			setImpFormatacao(new Tellevia_250(context));
				imprimirSetorCancelar_I(pszMensagem,context);
				imprimirSetorCancelar_II(pszMensagem,pszNumero,pszSerie,pszChave,pszProtocolo,pszContingencia,context);
				
		} catch (TelleviaException d) {
			throw d;
		}
		
		return 1;
	}

	/**
	 * Writes a full receipt in fixed section order from the state loaded by inicializaProcesso and
	 * returns 1. The order is header, title, items, totals and payments, consultation block,
	 * consumer, QR code section, tax text and closing messages.
	 */
	public int fnGerarLayoutNFCe(StringBuffer pszMensagem, HashMap<String, String> hmPaam, int iReimpressao, boolean bViaEstab, Context context) {
		
		try {
			
				imprimirSetor_I(pszMensagem);
				imprimirSetor_II(pszMensagem,iReimpressao);
				imprimirSetor_III(pszMensagem,context);
				imprimirSetor_IV(pszMensagem,hmPaam,iReimpressao,context);
				imprimirSetor_VI(pszMensagem,context);
				imprimirSetor_VII(pszMensagem,context);
				// The layout setting is read again here to choose the QR code section: "3" uses
				// the variant that keeps consumer and authorization data inside the QR code block.
				String tipoLayout = Utils.pesquisarValor("CONFIGURACAO\\LayoutImpressao", 1, context);
				if (tipoLayout.equals("3")) {
					imprimirSetor_VIIIa(pszMensagem, iReimpressao, bViaEstab, context);
				} else {
					imprimirSetor_VIII(pszMensagem, iReimpressao, bViaEstab, context);
				}
				imprimirLeiImposto(pszMensagem,context);
				imprimirMsgPromocional(pszMensagem, hmPaam, context);
				
				// Code 10 gets three extra lines, each holding a single space, after the closing
				// blank lines.
				if (getiImpressora() == 10)
				
				pszMensagem.append(" "+"\n"+" "+"\n"+" "+"\n");
				
				
		} catch (TelleviaException d) {
			throw d;
		}
		return 1;
	}
	
	/**
	 * PDF variant. It always uses Tellevia_250 formatting and the standard section VIII layout,
	 * whatever LayoutImpressao says.
	 */
	public int fnGerarLayoutNFCePDF(StringBuffer pszMensagem, HashMap<String, String> hmPaam, int iReImpressao, boolean bViaEstab, Context context) {
		
		try {
			// Unlike fnGerarLayoutNFCe, this never appends the extra lines for code 10, and the
			// formatter set here remains on the instance after the call.
			setImpFormatacao(new Tellevia_250(context));
			imprimirSetor_I(pszMensagem);
			imprimirSetor_II(pszMensagem,iReImpressao);
			imprimirSetor_III(pszMensagem,context);
			imprimirSetor_IV(pszMensagem,hmPaam,iReImpressao,context);
			imprimirSetor_VI(pszMensagem,context);
			imprimirSetor_VII(pszMensagem,context);
			imprimirSetor_VIII(pszMensagem, iReImpressao, bViaEstab,context);      
			imprimirLeiImposto(pszMensagem,context);
			imprimirMsgPromocional(pszMensagem, hmPaam, context);
								
		} catch (TelleviaException d) {
			throw d;
		}
		return 1;
	}
	/**
	 * Builds the version-100 QR code URL with a SHA-1 hash over the query plus the CSC token, then
	 * caches and stores it. Any failure becomes a TelleviaException.
	 */
	public String gerarQRCodeXMl(int tpAmb, Context context) throws TelleviaException {

		String qrCoderRetorno = "";
		try {

			// Only an empty cache builds a URL. A cached value is returned at once, so a later
			// call with a different tpAmb still gets the first URL.
			if (qrCodeGeral.equals("")) {

				String UrlQRCode = "";
				String digVal = null;
				String CSC = null;
				char[] csc_char = new char[10];

				String chNFe = null;
				String cDest = null;

				String versaoQR = "100";
				String tpEmis = retIde.get(7);
				String dhEmi = retIde.get(2);
				String vNf = retImp.get(3);
				String vICMS = retImp.get(4);
				String cnpjEmit = retEmit.get(0);
				String protocolo = Utils.retWS[1];

				// The emission date-time is hex-encoded from its UTF-8 bytes, in lowercase and
				// zero-padded to at least 40 digits. A 25-character text gives 50 hex digits.
				String dhEmi_Hex = String.format("%040x", new BigInteger(dhEmi.getBytes("UTF-8")));
				String urlConsulta = verificarLink(tpAmb);

				// Environments 1 and 2 get the full query with hash, and 3 gets the bare
				// consultation address. Any other value leaves the URL empty; the empty URL is
				// saved but not cached, so the next call builds again.
				if (tpAmb == 1 || tpAmb == 2) {

					char[] csc_pesquisar = new char[50];
					dhEmi = retIde.get(2);
					chNFe = Utils.retWS[2];
					digVal = Utils.retWS[0];
					// The token ID and the token are read into buffers of 10 and 50 characters and
					// trimmed. The ID goes into the URL, while the token is only appended to the
					// hashed text.
					Utils.retornarValorTag("CONFIGURACAO\\IdToken", csc_char, 1, context);
					Utils.retornarValorTag("CONFIGURACAO\\Token", csc_pesquisar, 1, context);

					CSC = String.valueOf(csc_char).trim();
					String strToken = String.valueOf(csc_pesquisar).trim();

					// The consumer document takes the last non-null of retDest indexes 0, 1 and 2,
					// so a foreign ID beats a CNPJ, which beats a CPF; a non-empty retDest must
					// then hold at least three entries. An empty retDest, or all nulls, leaves it
					// empty and drops cDest from the query.
					if (retDest.size() != 0) {
						cDest = (retDest.get(0) != null ? retDest.get(0) : "");
						cDest = (retDest.get(1) != null ? retDest.get(1) : cDest);
						cDest = (retDest.get(2) != null ? retDest.get(2) : cDest);
					} else
						cDest = "";

					String dia = dhEmi.substring(8, 10);
					String mes = dhEmi.substring(5, 7);
					String ano = dhEmi.substring(0, 4);
					String hora = dhEmi.substring(11, 19);

					// A digest value shorter than 29 characters after trimming is replaced by the
					// hex of its UTF-8 bytes, so 28 characters become 56 hex digits. Longer values
					// go in as they are.
					if (digVal.trim().length() < 29)
						digVal = String.format("%040x", new BigInteger(digVal.getBytes("UTF-8")));

					if (!cDest.equals("")) {

						// The hashed text is the query without the address, with the token
						// directly after the token ID and no separator between them. The URL
						// repeats the query, carries cHashQRCode in place of the token, and never
						// contains the token itself.
						String SHA1 = "chNFe=" + chNFe + "&nVersao=" + versaoQR + "&tpAmb=" + tpAmb + "&cDest=" + cDest + "&dhEmi=" + dhEmi_Hex + "&vNF=" + vNf + "&vICMS=" + vICMS + "&digVal=" + digVal
								+ "&cIdToken=" + CSC + strToken;

						byte[] byte_sha1 = null;
						MessageDigest mDigest = MessageDigest.getInstance("SHA-1");
						mDigest.update(SHA1.getBytes("UTF-8"));
						byte_sha1 = mDigest.digest();

						String hashValue = "";
						// Each digest byte becomes two uppercase hex digits, with a zero added in
						// front of single digits. Byte 0x0A gives 0A, and the 20-byte SHA-1 result
						// gives 40 characters.
						for (int i = 0; i < byte_sha1.length; i++) {
							String h = Integer.toHexString(byte_sha1[i] & 0xFF);
							if (h.length() == 1)
								h = "0" + h;
							hashValue += h.toUpperCase();
						}

						UrlQRCode = urlConsulta + "?chNFe=" + chNFe + "&nVersao=" + versaoQR + "&tpAmb=" + tpAmb + "&cDest=" + cDest + "&dhEmi=" + dhEmi_Hex + "&vNF=" + vNf + "&vICMS=" + vICMS + "&digVal=" + digVal
								+ "&cIdToken=" + CSC + "&cHashQRCode=" + hashValue;

					} else {

						String SHA1 = "chNFe=" + chNFe + "&nVersao=" + versaoQR + "&tpAmb=" + tpAmb + "&dhEmi=" + dhEmi_Hex + "&vNF=" + vNf + "&vICMS=" + vICMS + "&digVal=" + digVal + "&cIdToken=" + CSC
								+ strToken;

						byte[] byte_sha1 = null;
						MessageDigest mDigest = MessageDigest.getInstance("SHA-1");
						mDigest.update(SHA1.getBytes("UTF-8"));
						byte_sha1 = mDigest.digest();

						String hashValue = "";
						for (int i = 0; i < byte_sha1.length; i++) {
							String h = Integer.toHexString(byte_sha1[i] & 0xFF);
							if (h.length() == 1)
								h = "0" + h;
							hashValue += h.toUpperCase();
						}

						UrlQRCode = urlConsulta + "?chNFe=" + chNFe + "&nVersao=" + versaoQR + "&tpAmb=" + tpAmb + "&dhEmi=" + dhEmi_Hex + "&vNF=" + vNf + "&vICMS=" + vICMS + "&digVal=" + digVal
								+ "&cIdToken=" + CSC + "&cHashQRCode=" + hashValue;

					}

				} else if (tpAmb == 3) {
					UrlQRCode = urlConsulta;
				}

				qrCodeGeral = UrlQRCode;
			    Utils.RegAlterarValor("NFCE\\urlQRCode", UrlQRCode, 1, context);
				
			}
			qrCoderRetorno = qrCodeGeral;
		} catch (Exception e) {
			throw new TelleviaException("Erro ao gerar QRCode: " + e.getMessage());
		}
		return qrCoderRetorno;
	}
	
	/**
	 * Sets the formatter and printer code from the model string, loads the sale XML and the
	 * web-service reply into the shared state, and returns a result code. That code is retIde
	 * index 3 as an int for emission type "9", 0 for an OFFLINE reply, and otherwise the value
	 * from preencherInfoRetWS. xml is either markup, recognized by containing "><", or a file name
	 * passed to lerXMlVendaTellevia.
	 */
	public int inicializaProcesso(String modelo, String xml, String chaveAcesso, String sRetornoWS,Context context){
	
		int iResDLL = 1;

		if (modelo.equals("TELLEVIA")) {
			setImpFormatacao(new Tellevia(context));
			setiImpressora(0);


		} else if (modelo.equals("DATEC350")) {
			setImpFormatacao(new Datec_350(context));
			setiImpressora(1);


		} else if (modelo.equals("DATEC250")) {
			setImpFormatacao(new Datec_250(context));
			setiImpressora(2);


		} else if (modelo.equals("NONUS")){
			setImpFormatacao(new Nonus(context));
			setiImpressora(3);

		} else if (modelo.equals("TELLEVIA250")){
			setImpFormatacao(new Tellevia_250(context));
			setiImpressora(4);


		} else if (modelo.equals("DASCOM")){
			setImpFormatacao(new Dascom(context));
			setiImpressora(5);


		} else if (modelo.equals("TELLEVIA350")){
			setImpFormatacao(new Tellevia_350(context));
			setiImpressora(6);


		}else if (modelo.equals("DARUMADR2100")){
			setImpFormatacao(new Tellevia_2100(context));
			setiImpressora(7);

		}else if (modelo.equals("DRM380")){
			setImpFormatacao(new Tellevia_2100(context));
			setiImpressora(7);

		}else if (modelo.equals("EPSON")){
			setImpFormatacao(new EPSON(context));
			setiImpressora(8);

		}else if (modelo.equals("TECTOY")){
			setImpFormatacao(new TECTOY_250(context));
			setiImpressora(10);

		}else if (modelo.equals("TECTOY_80")){
			setImpFormatacao(new TECTOY_380(context));
			setiImpressora(12);

		}else if (modelo.equals("M10")){
			setImpFormatacao(new M10(context));
			setiImpressora(9);

		}else if (modelo.equals("Q4")){
			setImpFormatacao(new Q4(context));
			setiImpressora(11);

		}else{
			// An unrecognized model string throws before any XML is read, leaving the formatter
			// and code from any earlier call in place.
			throw new TelleviaException(-1, "Impressora nao reconhecida, impossivel gerar layout de impressao");
		}




		String strArquivoXML = "EnvioWS.xml";
		// Only an OFFLINE reply looks at contingency files or pre-writes the XML. In every other
		// case the work starts at the markup check below.
		if (sRetornoWS != null && sRetornoWS.trim().equals("OFFLINE")) {

			// An offline ".ctg" name is looked up among the stored contingency files and decrypted
			// with the issuer CNPJ. If no name matches, a TelleviaException is thrown.
			if(xml.trim().contains(".ctg")){

				ArrayList<byte[]> aCtg = new ArrayList<byte[]>();
				String[] nome = Utils.lerArquivosMesmaExt(".ctg", aCtg,context);
				int indice = -1;
				for (int i = 0; i < nome.length; i++) {
					// Names are compared after trimming, and the first equal name wins.
					if (nome[i].trim().equals(xml.trim())) {indice = i;break;}
				}
				if (indice == -1) {
					throw new TelleviaException(-1, "Arquivo de contingencia nao encontrado");
				}



				String sCNPJ = Utils.pesquisarValor("EMIT\\CNPJ",1,context);
				// The decrypted text replaces xml, so it then goes through the markup branch below
				// like any inline XML.
				xml = NFCe.fnDescriptografarContOff(aCtg.get(indice),sCNPJ);

			} else {

				// Offline markup is written to EnvioWS.xml and parsed here. The markup branch
				// below then extracts and parses the NFe element again.
				if(xml.trim().contains("><")){

					Utils.apagarArquivo("EnvioWS.xml",context);
					Utils.gerarArquivo(xml, "EnvioWS.xml", context);
					lerXMlVendaTellevia("EnvioWS.xml",chaveAcesso,context);
				}
			}
		}


		String xmlRetorno = "";
		if (xml.trim().contains("><")) {
			int iPosInicialXML = xml.indexOf("<NFe");
			// The +6 and +12 move the end past the closing tags </NFe> and </Documento>, which are
			// 6 and 12 characters long, so each extracted block keeps its closing tag.
			int iPosFinalXML = xml.indexOf("</NFe>")+6;
			if (iPosFinalXML!=-1){
				String xmlNFe = xml.substring(iPosInicialXML, iPosFinalXML);
				Utils.apagarArquivo("EnvioWS.xml",context);
				Utils.gerarArquivo(xmlNFe, "EnvioWS.xml", context);
				lerXMlVendaTellevia("EnvioWS.xml",chaveAcesso,context);
			}

			iPosInicialXML = xml.indexOf("<Documento>");
			iPosFinalXML = xml.indexOf("</Documento>")+12;
			String xmlDocumento;
			if (iPosInicialXML!=-1 && iPosFinalXML!=-1){
				xmlDocumento = xml.substring(iPosInicialXML, iPosFinalXML);
				Utils.apagarArquivo("RetornoWS.xml",context);
				Utils.gerarArquivo(xmlDocumento, "RetornoWS.xml", context);
			} else {
				xmlDocumento = sRetornoWS;
			}

			// A text containing protNFe is handed whole to the reply parsing. Otherwise the
			// Documento block is used, or sRetornoWS when there is no such block.
			xmlRetorno = (xml.contains("protNFe") ? xml : xmlDocumento);

		} else {
			// Here xml is a file name, so strArquivoXML points at it for the later file read and
			// digest lookup.
			xmlRetorno = (sRetornoWS != null ? sRetornoWS : "");
			strArquivoXML = xml;

			lerXMlVendaTellevia(strArquivoXML,chaveAcesso,context);
		}

		// Emission type "9" skips reply parsing entirely and returns retIde index 3, which must
		// parse as an integer.
		if (retIde.get(7).equals("9")) {
			iResDLL = Integer.valueOf(retIde.get(3));
		} else {
			
			// With no reply text, the protocol part is taken from the XML file itself: everything
			// from <protNFe on, with the closing </nfeProc> removed.
			if (xmlRetorno.equals("")) {
				xmlRetorno = Utils.fnLerArquivoTexto(strArquivoXML,context);
				
				int iPosInicialXML = xmlRetorno.indexOf("<protNFe");
				if (iPosInicialXML != -1) {
					xmlRetorno = xmlRetorno.substring(iPosInicialXML);
					xmlRetorno = xmlRetorno.replace("</nfeProc>", "");
				}
			}
			if (!xmlRetorno.trim().equals("OFFLINE")) {
				try {
					// When parsing fails, SitCodigo and SitDescricao are read from the reply and
					// turned into a TelleviaException whose code comes from
					// NFCe.fnTrataRetornoNFCe.
					iResDLL = preencherInfoRetWS(xmlRetorno,context);
				} catch (Exception e) {
					String cStat = Utils.fnRetornarValorTagXML(xmlRetorno, "SitCodigo");
					String xMotivo = Utils.fnRetornarValorTagXML(xmlRetorno, "SitDescricao");
					int i=NFCe.fnTrataRetornoNFCe(cStat);
					throw new TelleviaException(i, xMotivo);
				}
			}
			else {iResDLL = 0;}
		}

		// If no value reached Utils.retWS index 0, armazenarDigestValueEChave is called with the
		// XML file name and the access key.
		String strDigestValue_chNfe = Utils.retWS[0];
		if(strDigestValue_chNfe == null || strDigestValue_chNfe.isEmpty()){
			Op_XmlRetorno.armazenarDigestValueEChave(strArquivoXML,chaveAcesso,context);
		}
		return iResDLL;
	}
	
	/**
	 * Plain-text receipt with Tellevia formatting, used in place of printer-specific output. It
	 * returns the QR code URL so the caller can render it separately.
	 */
	public String xmlVendaSemFormatacao(StringBuffer pszMensagem, int iTipoAux, int tpAmb, HashMap<String, String> hmPaam, Context context) {
		
		// format is replaced by a new formatter on every call and stays assigned, so a later
		// xmlVenda on this instance uses it too. No reset, logo or font commands are written; only
		// escreverPadrao, escreverVenda and linhaDivisoria go through the formatter.
		format = new Tellevia(context);

		pszMensagem.append(retEmit.get(1));
		pszMensagem.append("\n");
		String cnpj = retEmit.get(0);
		pszMensagem.append("CNPJ-" + cnpj.substring(0, 2) + "." + cnpj.substring(2, 5) + "." + cnpj.substring(5, 8) + "/" + cnpj.substring(8, 12) + "-" + cnpj.substring(12, 14) + "   ");
		pszMensagem.append("I.E-" + retEmit.get(2));
		pszMensagem.append("\n");
		pszMensagem.append(retEnderEmit.get(0) + "," + retEnderEmit.get(1) + "," + retEnderEmit.get(2) + "," + retEnderEmit.get(3) + "-" + retEnderEmit.get(4));
		pszMensagem.append("\n");
		pszMensagem.append("__________________________________________________________");
		pszMensagem.append("\n");

		format.escreverPadrao(Utils.D_ASTERISCO + "DOCUMENTO AUXILIAR" + Utils.D_ASTERISCO, pszMensagem);
		pszMensagem.append("\n");
		// Code 10 breaks the title before ELETRONICA. This check reads iImpressora, as set by
		// inicializaProcesso.
		if (getiImpressora() == 10) {
			format.escreverPadrao(Utils.D_ASTERISCO + "DA NOTA FISCAL DE CONSUMIDOR \n" + "ELETRONICA" + Utils.D_ASTERISCO, pszMensagem);
		} else {
			format.escreverPadrao(Utils.D_ASTERISCO + "DA NOTA FISCAL DE CONSUMIDOR ELETRONICA" + Utils.D_ASTERISCO, pszMensagem);
		}

		

		String tpEmis = retIde.get(7);
		String intCompleta = Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", 1, context);

		int qtdItem = 0;
		// Items print for ImpressaoCompleta "1" or "2", or for emission type "9"; the section III
		// item table accepts only "1".
		if (intCompleta.equals("1") || intCompleta.equals("2") || tpEmis.equals("9")) {

			pszMensagem.append("\n");
			pszMensagem.append("__________________________________________________________");
			pszMensagem.append("\n");
			String strCabItens = "Cod." + Utils.D_ASTERISCO + "Desc" + Utils.D_ASTERISCO + "Qtde" + Utils.D_ASTERISCO + "Un" + Utils.D_ASTERISCO + "VlrUnit" + Utils.D_ASTERISCO + "VlrTot";
			format.escreverPadrao(strCabItens, pszMensagem);
			pszMensagem.append("\n");
			pszMensagem.append("__________________________________________________________");
			pszMensagem.append("\n");

			for (int i = 0; i < listaVendas.size(); i++) {

				ArrayList<String> itemVenda = listaVendas.get(i);

				// As in the other item tables, the line total is unit price times quantity
				// adjusted to two places. The quantity is printed with four decimals, and any
				// comma produced by the default locale becomes a dot.
				double rVlrUnitario = Utils.arredondarTruncar(Double.parseDouble(itemVenda.get(4)), 2, context);
				String ValUnitItem = formatarValor(rVlrUnitario);
				String QtdItem_Item = String.format("%.4f", Double.parseDouble(itemVenda.get(2))).replace(",", ".");
				String strCodProduto = itemVenda.get(0);
				String ValTotItem = formatarValor(Utils.arredondarTruncar(rVlrUnitario * Double.parseDouble(itemVenda.get(2)), 2, context));

				String strItem = strCodProduto + Utils.D_ASTERISCO + Utils.fnRetiraCaracteresEspeciais(itemVenda.get(1)) + Utils.D_ASTERISCO + QtdItem_Item + Utils.D_ASTERISCO
						+ itemVenda.get(3) + Utils.D_ASTERISCO + "X" + Utils.D_ASTERISCO + ValUnitItem + Utils.D_ASTERISCO + ValTotItem;
				qtdItem++;
				format.escreverVenda(strItem, pszMensagem);
			}
		}
		// With no items printed, the count falls back to the size of listaVendas, so the count
		// line is always filled in.
		qtdItem = (qtdItem == 0 ? listaVendas.size() : qtdItem);

		pszMensagem.append("__________________________________________________________");
		pszMensagem.append("\n");

		String QtdTotalItem = String.format("%03d", qtdItem);
		format.escreverPadrao("QTD. TOTAL DE ITENS" + Utils.D_ASTERISCO + QtdTotalItem, pszMensagem);
		pszMensagem.append("\n");

		double aCrescimo, dDesconto, vTotal0151;
		double valorTrocoRetorno = 0;
		aCrescimo = Double.parseDouble(retImp.get(1));
		if (aCrescimo > 0) {

			format.escreverPadrao("ACRESCIMO" + Utils.D_ASTERISCO + formatarValor(aCrescimo), pszMensagem);
			pszMensagem.append("\n");
		}
		dDesconto = Double.parseDouble(retImp.get(0));
		if (dDesconto > 0) {

			format.escreverPadrao("DESCONTO" + Utils.D_ASTERISCO + formatarValor(dDesconto), pszMensagem);
			pszMensagem.append("\n");
		}

		// The total is retImp index 2 alone, without the index 6 amount that imprimirSetor_IV
		// adds, and no amount-to-pay line follows.
		vTotal0151 = Double.parseDouble(retImp.get(2));
		format.escreverPadrao("VALOR TOTAL R$" + Utils.D_ASTERISCO + formatarValor(vTotal0151), pszMensagem);
		pszMensagem.append("\n");

		format.escreverPadrao("FORMA DE PAGAMENTO" + Utils.D_ASTERISCO + "Valor Pago", pszMensagem);
		pszMensagem.append("\n");


		// An AjustarValorFPgto value of "0" prints each payment as recorded. Any other value, an
		// empty one included, adjusts the last payment as imprimirSetor_IV does, but without the
		// CONFIGURACAO\NT\VersaoNT check.
		if (Utils.pesquisarValor("CONFIGURACAO\\AjustarValorFPgto", 1, context).trim().equals("0")) {
			ArrayList<String> infoPgto = new ArrayList<String>();
			for (int i = 0; i < listaPag.size(); i++) {
				infoPgto = listaPag.get(i);
				String strValPago = formatarValor(Double.parseDouble(infoPgto.get(1)));
				String strNomePgto = "";
				String descricaoFPgto = infoPgto.get(0);
				if (descricaoFPgto.matches("[0-9]+")) {
					strNomePgto = Utils.indicesPagamento(Integer.parseInt(descricaoFPgto));
				} else {
					strNomePgto = Utils.indicesPagamento(Utils.indicesPagamento(descricaoFPgto));
				}

				format.escreverPadrao(strNomePgto + Utils.D_ASTERISCO + strValPago, pszMensagem);
				pszMensagem.append("\n");

				infoPgto =new ArrayList<String>();
			}
		} else {

			double valorParcial = 0;
			ArrayList<String> infoPgto = new ArrayList<String>();
			for (int i = 0; i < listaPag.size(); i++) {
				infoPgto = listaPag.get(i);
				double valorPagamento = Double.parseDouble(infoPgto.get(1));
				String strValPago = formatarValor(valorPagamento);
				valorParcial += valorPagamento;
				String strNomePgto = "";
				String descricaoFPgto = infoPgto.get(0);
				if (descricaoFPgto.matches("[0-9]+")) {
					strNomePgto = Utils.indicesPagamento(Integer.parseInt(descricaoFPgto));
				} else {
					strNomePgto = Utils.indicesPagamento(Utils.indicesPagamento(descricaoFPgto));
				}

				if (i == listaPag.size() - 1) {

					if (hmPaam.get("VALORPGTO") != null) {
						valorTrocoRetorno = Utils.arredondarTruncar(Double.valueOf(hmPaam.get("VALORPGTO")) - valorParcial, 2, context);
						valorTrocoRetorno = (valorTrocoRetorno < 0.01 ? 0 : valorTrocoRetorno);

						strValPago = formatarValor(valorPagamento + valorTrocoRetorno);
					} else {

						// Without VALORPGTO, the stored change, if any, is added to the last
						// payment and later printed as the change. It must parse as a double.
						String trocoUltimaNFCe = Utils.pesquisarValor("CONFIGURACAO\\TrocoUltimaNFCe", 1, context);

						if (!trocoUltimaNFCe.isEmpty()) {

							valorTrocoRetorno = Double.valueOf(trocoUltimaNFCe);
							strValPago = formatarValor(valorPagamento + valorTrocoRetorno);

						}
					}
				}

				format.escreverPadrao(strNomePgto + Utils.D_ASTERISCO + strValPago, pszMensagem);
				pszMensagem.append("\n");

				infoPgto =new ArrayList<String>();
			}
		}

		String vlrTroco = "";
		// A computed change of 0.01 or more prints. Otherwise TROCO prints only when VALORPGTO is
		// absent, and with neither entry the stored change from the last receipt prints when it is
		// positive.
		if (valorTrocoRetorno >= 0.01) {
			vlrTroco = formatarValor(valorTrocoRetorno);
			format.escreverPadrao("TROCO R$" + Utils.D_ASTERISCO + vlrTroco, pszMensagem);
		} else {
			if ((hmPaam.get("TROCO") != null) || (hmPaam.get("VALORPGTO") != null)) {
				if (!hmPaam.isEmpty() && hmPaam.get("VALORPGTO") == null) {
					if (hmPaam.get("TROCO") != null) {
						vlrTroco = formatarValor(Double.valueOf(hmPaam.get("TROCO")));
						format.escreverPadrao("TROCO R$" + Utils.D_ASTERISCO + vlrTroco, pszMensagem);
					}
				}
			} else {
				String trocoUltimaNFCe = Utils.pesquisarValor("CONFIGURACAO\\TrocoUltimaNFCe", 1, context);

				if (!trocoUltimaNFCe.isEmpty()) {
					double trocoAnterior = Double.valueOf(trocoUltimaNFCe);
					if (trocoAnterior > 0) {
						vlrTroco = formatarValor(trocoAnterior);
						format.escreverPadrao("TROCO R$" + Utils.D_ASTERISCO + vlrTroco, pszMensagem);
					}
				}

			}
		}

		// The stored change becomes the formatted text just printed, or an empty string when none
		// printed, which the next receipt reads as no change.
		Utils.RegAlterarValor("CONFIGURACAO\\TrocoUltimaNFCe", vlrTroco, 1, context);

		
		pszMensagem.append("\n");
		pszMensagem.append("__________________________________________________________");
		pszMensagem.append("\n");

		// In contingency, the homologation line is added when tpAmb is not 1. Outside contingency,
		// environments other than 2 and 3 print the fiscal-message heading, and 2 or 3 print the
		// homologation warning.
		if (tpEmis.equals("9")) {
			if (tpAmb != 1) {
				format.escreverPadrao("EMITIDA EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL", pszMensagem);
				pszMensagem.append("\n");
			}
			format.escreverPadrao(Utils.D_ASTERISCO + "EMITIDA EM CONTINGENCIA" + Utils.D_ASTERISCO, pszMensagem);
			pszMensagem.append("\n");

		} else if ((tpAmb != 2) && (tpAmb != 3)) {
			format.escreverPadrao(Utils.D_ASTERISCO + "AREA DE MENSAGEM FISCAL" + Utils.D_ASTERISCO, pszMensagem);
			pszMensagem.append("\n");
		} else {
			format.escreverPadrao("EMITIDA EM AMBIENTE DE HOMOLOGACAO-SEM VALOR FISCAL", pszMensagem);
			pszMensagem.append("\n");
		}

		String dtEmi = retIde.get(2).toString();
		dtEmi = dtEmi.replace("-", "");
		dtEmi = dtEmi.replace("T", "");
		// After hyphens and the T are removed, a 22-character text has a signed offset, as in
		// YYYYMMDDhh:mm:ss+ZZ:ZZ, and drops 6 characters. Any other length drops 5. Either way
		// only hh:mm:ss remains after the reordered date.
		int a = (dtEmi.length() == 22 ? 6 : 5);
		dtEmi = dtEmi.substring(6, 8) + "/" + dtEmi.substring(4, 6) + "/" + dtEmi.substring(0, 4) + " " + dtEmi.substring(8, (dtEmi.length() - a));
		format.escreverPadrao("Numero: " + retIde.get(1) + " Serie: " + retIde.get(6) + " Emissao: " + dtEmi, pszMensagem);
		pszMensagem.append("\n");

		format.escreverPadrao(Utils.D_ASTERISCO + "Consulte pela Chave de Acesso em:" + Utils.D_ASTERISCO, pszMensagem);
		pszMensagem.append("\n");
		format.escreverPadrao(verificarLink(tpAmb), pszMensagem);
		pszMensagem.append("\n");
		format.escreverPadrao(Utils.D_ASTERISCO + "CHAVE DE ACESSO" + Utils.D_ASTERISCO, pszMensagem);
		pszMensagem.append("\n");

		String chNFe = Utils.retWS[2];
		String strChaveAcesso;
		// Only code 12 breaks the key after the sixth group here; code 10 gets the single-line
		// key.
		if (getiImpressora() == 12) {
			strChaveAcesso = " " + chNFe.substring(0, 4) + " " + chNFe.substring(4, 8) + " " + chNFe.substring(8, 12) + " " + chNFe.substring(12, 16) + " " + chNFe.substring(16, 20) + " "
					+ chNFe.substring(20, 24) + "\n " + chNFe.substring(24, 28) + " " + chNFe.substring(28, 32) + " " + chNFe.substring(32, 36) + " " + chNFe.substring(36, 40) + " "
					+ chNFe.substring(40, 44) + " ";
		} else {
			strChaveAcesso = " " + chNFe.substring(0, 4) + " " + chNFe.substring(4, 8) + " " + chNFe.substring(8, 12) + " " + chNFe.substring(12, 16) + " " + chNFe.substring(16, 20) + " "
					+ chNFe.substring(20, 24) + " " + chNFe.substring(24, 28) + " " + chNFe.substring(28, 32) + " " + chNFe.substring(32, 36) + " " + chNFe.substring(36, 40) + " "
					+ chNFe.substring(40, 44) + " ";
		}

		format.escreverPadrao(Utils.D_ASTERISCO + strChaveAcesso + Utils.D_ASTERISCO, pszMensagem);
		pszMensagem.append("\n");
		if (!tpEmis.equals("9")) {
			format.escreverPadrao(Utils.D_ASTERISCO + "Protocolo de Autorizacao:" + Utils.retWS[1] + Utils.D_ASTERISCO, pszMensagem);
			pszMensagem.append("\n");

			// Outside contingency, the protocol and authorization time print, with the emission
			// date-time used when Utils.retWS index 3 is null. Whichever is used must be at least
			// 19 characters long.
			dtEmi = (Utils.retWS[3] != null ? Utils.retWS[3] : retIde.get(2));
			format.escreverPadrao(Utils.D_ASTERISCO + dtEmi.substring(8, 10) + "/" + dtEmi.substring(5, 7) + "/" + dtEmi.substring(0, 4) + " " + dtEmi.substring(11, 19) + Utils.D_ASTERISCO, pszMensagem);
			pszMensagem.append("\n");
		}
		pszMensagem.append("__________________________________________________________");
		pszMensagem.append("\n");

		String cpfCNPJ = "";
		if (!retDest.isEmpty()) {

			// Here index 0 is taken to be CPF or CNPJ by length alone: under 14 characters is CPF,
			// exactly 14 is CNPJ. A null index 0 leaves the document empty.
			if (retDest.get(0) == null) {
				cpfCNPJ = "";
			} else if (retDest.get(0).length() < 14) {
				cpfCNPJ = retDest.get(0).substring(0, 3) + "." + retDest.get(0).substring(3, 6) + "." + retDest.get(0).substring(6, 9) + "-" + retDest.get(0).substring(9, 11);

			} else if (retDest.get(0).length() == 14) {

				cpfCNPJ = retDest.get(0).substring(0, 2) + "." + retDest.get(0).substring(2, 5) + "." + retDest.get(0).substring(5, 8) + "/" + retDest.get(0).substring(8, 12) + "-"
						+ retDest.get(0).substring(12, 14);
			} else {
				cpfCNPJ = (retDest.get(0) != null ? retDest.get(0) : "");
			}
		} 
	    format.escreverPadrao(Utils.D_ASTERISCO + "CONSUMIDOR" + Utils.D_ASTERISCO, pszMensagem);
		pszMensagem.append("\n");
		if (retDest.isEmpty()) {
			format.escreverPadrao(Utils.D_ASTERISCO + "CONSUMIDOR NAO IDENTIFICADO" + Utils.D_ASTERISCO, pszMensagem);
		} else {
			format.escreverPadrao(Utils.D_ASTERISCO + "CNPJ/CPF/ID Estrangeiro - " + cpfCNPJ + Utils.D_ASTERISCO, pszMensagem);
			pszMensagem.append("\n");
			if (retDest.size() > 1) {
			if (!Utils.fnTaVazio(retDest.get(1))){
				format.escreverPadrao(Utils.D_ASTERISCO + retDest.get(1) + Utils.D_ASTERISCO, pszMensagem);
				pszMensagem.append("\n");
			}
			}
			if (retEnderDest.size() > 0) {

				String tBairro = retEnderDest.get(0) + ", " + retEnderDest.get(1) + ", " + retEnderDest.get(2) + ", " + retEnderDest.get(3) + "-" + retEnderDest.get(4);

				format.escreverPadrao(Utils.D_ASTERISCO + tBairro + Utils.D_ASTERISCO, pszMensagem);
			}
		}
		pszMensagem.append("\n");
		pszMensagem.append("__________________________________________________________");
		pszMensagem.append("\n");

		// The URL is generated, or taken from the cache, and returned to the caller. The text
		// itself gets only a QRCODE label.
		String qrCode = gerarQRCodeXMl(tpAmb, context);
		format.escreverPadrao(Utils.D_ASTERISCO + "QRCODE" + Utils.D_ASTERISCO, pszMensagem);
		pszMensagem.append("\n");
		// The tax value is retImp index 4, but only when retImp has exactly five entries.
		// Otherwise Utils.pszValorImpostoMemoria is used if it has text, and with neither, the "|"
		// placeholders are simply removed.
		String strImp = ((retImp.size() == 5 )? retImp.get(4) :"" );
		String strMsgImp = Utils.pesquisarValor("NFCE\\MsgLeiDoImposto", 1, context);
		
		if (!strImp.trim().isEmpty()) {
			if(strMsgImp.contains("|"))
				strMsgImp = strMsgImp.replace("|", strImp);
			else
				strMsgImp = strMsgImp.concat(" ").concat(strImp);
		} else if(!Utils.pszValorImpostoMemoria.trim().isEmpty()){
			if(strMsgImp.contains("|"))
				strMsgImp = strMsgImp.replace("|", Utils.pszValorImpostoMemoria);
			else
				strMsgImp = strMsgImp.concat(" ").concat(Utils.pszValorImpostoMemoria);
		} else {
			if(strMsgImp.contains("|"))strMsgImp = strMsgImp.replace("|", "");
		}
		
		format.escreverPadrao(Utils.D_ASTERISCO  + strMsgImp + Utils.D_ASTERISCO, pszMensagem);
		pszMensagem.append("\n");

		String pszInfAdic = null;
		if (hmPaam.get("MSGCONT") != null) {
			pszInfAdic = hmPaam.get("MSGCONT");
		} 
		else if (!retInfoAdic.isEmpty()) {
			pszInfAdic = retInfoAdic.get(0);
		} else {
			pszInfAdic = "";
		}

		// Unlike imprimirMsgPromocional, a text of exactly 5000 characters still prints; only
		// longer ones throw. An empty text still appends a line break.
		if (pszInfAdic.length() > 5000) {
			throw new TelleviaException(-1, "A TAG infCpl contem mais de 5000 caracteres");
		} else if (!pszInfAdic.isEmpty()) {
			format.escreverPadrao(pszInfAdic, pszMensagem);
			pszMensagem.append("\n");

		} else {
			pszMensagem.append("\n");
		}

		String exibirMsg = Utils.pesquisarValor("NFCE\\LEIDOIMPOSTO\\Habilitar",1,context);
		// Here mode 3 is the short one-line form and mode 4 the long form ending with the products
		// amount, the other way round from imprimirLeiImposto. The products amount here starts
		// from retImp index 2 rather than index 3. Modes 0 to 2 print nothing in this block.
		if (exibirMsg.equals("3") || exibirMsg.equals("4")) {
			Double federal = 0.0, municipal = 0.0, estadual = 0.0;
			String strImp2;
			for (int i = 0; i < listaVendas.size(); i++) {
				ArrayList<String> itemVendas = listaVendas.get(i);
				if (itemVendas.size() > 5) {
					strImp2 = itemVendas.get(5);
					Pattern pImp2 = Pattern.compile("[0-9]*[0-9].[0-9][0-9] Federal");
					Matcher mImp2 = pImp2.matcher(strImp2);
					federal += (mImp2.find() ? Double.valueOf(mImp2.group(0).replace("Federal", "")) : 0.0);
					pImp2 = Pattern.compile("[0-9]*[0-9].[0-9][0-9] Estadual");
					mImp2 = pImp2.matcher(strImp2);
					estadual += (mImp2.find() ? Double.valueOf(mImp2.group(0).replace("Estadual", "")) : 0.0);
					pImp2 = Pattern.compile("[0-9]*[0-9].[0-9][0-9] Municipal");
					mImp2 = pImp2.matcher(strImp2);
					municipal += (mImp2.find() ? Double.valueOf(mImp2.group(0).replace("Municipal", "")) : 0.0);
				}
			}
			String msgImposto = "";
			if (exibirMsg.equals("3")) {
				// Amounts are formatted with String.format and %.2f, so the decimal mark follows
				// the default locale.
				msgImposto = "Trib aprox R$: " + String.format("%.2f", federal) + " Federal e " + String.format("%.2f", estadual) + " Estadual";
				msgImposto = (!Utils.pesquisarValor("EMIT\\IM", 1, context).equals("") ? msgImposto.replace(" e ", " , ") + " e Municipal " + String.format("%.2f", municipal) : msgImposto) + "\nFonte: IBPT/" + retEnderEmit.get(4);
			} else {
				double valorProdutos = vTotal0151 - federal - municipal - estadual;
				msgImposto = "Voce pagou aproximadamente:\nR$ " + String.format("%.2f", federal) + " de tributos federais\n" + "R$ " + String.format("%.2f", estadual) + " de tributos estaduais\n";
				msgImposto = (!Utils.pesquisarValor("EMIT\\IM", 1, context).equals("") ? msgImposto + "R$ " + String.format("%.2f", municipal) + " de tributos municipais\n" : msgImposto) + "R$ "
						+ String.format("%.2f", valorProdutos) + " pelos produtos\nFonte: IBPT/" + retEnderEmit.get(4);
			}
			format.escreverPadrao(msgImposto, pszMensagem);
			pszMensagem.append("\n");
		}


		String strImprimirMsgPromo = Utils.pesquisarValor("NFCE\\MSGPROMOCIONAL\\Imprimir", 1, context);
		// With Imprimir "1", the promotional text gets a divider and a title. Otherwise MSGPROMO
		// still prints, after a blank line and without them.
		if (strImprimirMsgPromo.equals("1")) {
			pszMensagem.append("__________________________________________________________");
			pszMensagem.append("\n");

			String strTitulo = Utils.pesquisarValor("NFCE\\MSGPROMOCIONAL\\Titulo", 1, context);
			format.escreverPadrao(Utils.D_ASTERISCO + strTitulo + Utils.D_ASTERISCO, pszMensagem);
			pszMensagem.append("\n");
			if (hmPaam.get("MSGPROMO") != null) {
				String strMsgPromo = hmPaam.get("MSGPROMO");
				format.escreverPadrao(strMsgPromo, pszMensagem);
			}
		} else {
			if (hmPaam.get("MSGPROMO") != null) {
				pszMensagem.append("\n");
				String strMsgPromo = hmPaam.get("MSGPROMO");
				format.escreverPadrao(strMsgPromo, pszMensagem);
			}
		}

		if (hmPaam.get("TXTLIVRE") != null) {
			format.linhaDivisoria(pszMensagem);
			pszMensagem.append("\n");
			String strTxtLivre = hmPaam.get("TXTLIVRE");
			format.escreverPadrao(Utils.D_ASTERISCO + strTxtLivre + Utils.D_ASTERISCO, pszMensagem);
			pszMensagem.append("\n");
		}

		int iQtdLinhas = 0;
		// A QTDLINHAS entry in hmPaam overrides the setting and is used as is, zero included. The
		// configured value maps 0 to 4 and must parse as an int.
		if (hmPaam.get("QTDLINHAS") != null) {
			iQtdLinhas = Integer.valueOf(hmPaam.get("QTDLINHAS"));
		} else {
			String strQtdLinhas = Utils.pesquisarValor("NFCE\\MSGPROMOCIONAL\\QtdLinhas", 1, context);
			iQtdLinhas = Integer.valueOf(strQtdLinhas);
			iQtdLinhas = (iQtdLinhas == 0 ? 4 : iQtdLinhas);
		}

		for (int i = 0; i < iQtdLinhas; i++)
			pszMensagem.append("\n");

		return qrCode;
	}


	/**
	 * Builds a full receipt in one pass through the public format field, which must already be
	 * assigned. A non-empty qrCode is the code printed; otherwise the generated URL is used.
	 */
	public void xmlVenda(StringBuffer pszMensagem, int iTipoAux, int tpAmb, ArrayList<String[]> itemPego, HashMap<String, String> hmPaam, String qrCode, int iReImpressao, Context context) {

		// Passing 3 keeps tpAmb at 3. Any other value is replaced by the environment parsed from
		// retIde index 10.
		if(tpAmb != 3) tpAmb = Integer.parseInt(retIde.get(10));
		String POSTO_AUTORIZADO = "";


		String tpEmis = retIde.get(7);

		// The receipt starts with a reset and the logo switched on and off, then the issuer lines
		// in condensed, justified type.
		format.reiniciarParam(pszMensagem);
		format.logotipo(pszMensagem, true);
		format.logotipo(pszMensagem, false);
		format.condensado(pszMensagem, true,false);
		format.justificar(pszMensagem, true);
		pszMensagem.append(retEmit.get(1));
		pszMensagem.append("\n");
		String cnpj = retEmit.get(0);
		cnpj = cnpj.substring(0, 2) + "." + cnpj.substring(2, 5) + "." + cnpj.substring(5, 8) + "/" + cnpj.substring(8, 12) + "-" + cnpj.substring(12, 14);
		pszMensagem.append("CNPJ-" + cnpj + "   ");
		pszMensagem.append("I.E-" + retEmit.get(2));
		pszMensagem.append("\n");

		pszMensagem.append(retEnderEmit.get(0) + "," + retEnderEmit.get(1) + "," + retEnderEmit.get(2) + "," + retEnderEmit.get(3) + "-" + retEnderEmit.get(4));
		pszMensagem.append("\n");
		format.condensado(pszMensagem, false,false);
		format.linhaDivisoria(pszMensagem);
		pszMensagem.append("\n");

		String reimpressao = "";
		// An iReImpressao of 0 prints the reprint notice here, again after the payments and again
		// under the QR code.
		if (iReImpressao == 0) {

			reimpressao = Utils.D_ASTERISCO + "REIMPRESSAO, NAO TEM VALIDADE FISCAL" + Utils.D_ASTERISCO;
			format.negrito(pszMensagem, reimpressao, true);
			format.negrito(pszMensagem, "", false);
			pszMensagem.append("\n");
			pszMensagem.append("\n");

		}

		format.condensado(pszMensagem, true,false);		
		format.centralizar(pszMensagem, true);
		format.escreverPadrao("DOCUMENTO AUXILIAR" + "\n", pszMensagem);
		// These checks use the impressora field, not iImpressora. Codes 4 and 6 print the second
		// title line without separators, and 10 breaks it before ELETRONICA.
		if (impressora == 4 || impressora == 6){		
			format.escreverPadrao("DA NOTA FISCAL DE CONSUMIDOR ELETRONICA", pszMensagem);
		} else if (impressora == 10){
			format.escreverPadrao(Utils.D_ASTERISCO + "DA NOTA FISCAL DE CONSUMIDOR \n" + "ELETRONICA" + Utils.D_ASTERISCO, pszMensagem); 
		}else {
			format.escreverPadrao(Utils.D_ASTERISCO + "DA NOTA FISCAL DE CONSUMIDOR ELETRONICA" + Utils.D_ASTERISCO, pszMensagem);
		}
		format.centralizar(pszMensagem, false);
		format.condensado(pszMensagem, false,false);
		
		
		int iContadorImp = 0;
		String intCompleta = Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", 1, context);
		// Items print only for ImpressaoCompleta "1" or emission type "9", with the header between
		// dividers and the rows in condensed type.
		if (intCompleta.equals("1") || tpEmis.equals("9")) {
			pszMensagem.append("\n");
			format.linhaDivisoria(pszMensagem);
			format.condensado(pszMensagem, true, false);
			format.sublinhado(pszMensagem, false);
			POSTO_AUTORIZADO = "Cod." + Utils.D_ASTERISCO + "Desc" + Utils.D_ASTERISCO + "Qtde" + Utils.D_ASTERISCO + "Un" + Utils.D_ASTERISCO + "VlrUnit" + Utils.D_ASTERISCO;
			POSTO_AUTORIZADO += "VlrTot";
			pszMensagem.append("\n");
			format.escreverPadrao(POSTO_AUTORIZADO, pszMensagem);
			pszMensagem.append("\n");
			format.condensado(pszMensagem, false,false);
			format.linhaDivisoria(pszMensagem);
			pszMensagem.append("\n");
			format.condensado(pszMensagem, true,false);

			for (int i = 0; i < listaVendas.size(); i++) {
				ArrayList<String> itemVendas = listaVendas.get(i);
				double rVlrUnitario = Utils.arredondarTruncar(Double.parseDouble(itemVendas.get(4)), 2, context);
				String vlrUnAux = formatarValor(rVlrUnitario);
				String qtdProd = String.format("%.4f", Double.parseDouble(itemVendas.get(2))).replace(",", ".");
				String codProd = itemVendas.get(0);
				String vlrTotItem = formatarValor(Utils.arredondarTruncar(rVlrUnitario * Double.parseDouble(itemVendas.get(2)), 2, context));

				POSTO_AUTORIZADO = codProd + Utils.D_ASTERISCO + Utils.fnRetiraCaracteresEspeciais(itemVendas.get(1)) + Utils.D_ASTERISCO + qtdProd + Utils.D_ASTERISCO + itemVendas.get(3)
						+ Utils.D_ASTERISCO + "X" + Utils.D_ASTERISCO + vlrUnAux + Utils.D_ASTERISCO + vlrTotItem;

				iContadorImp++;
				format.escreverVenda(POSTO_AUTORIZADO, pszMensagem);
			}

	}

		iContadorImp = (iContadorImp == 0 ? listaVendas.size() : iContadorImp);

		double vTotal0151 = Double.parseDouble(retImp.get(2));
		String vlrTotal0151 = formatarValor(vTotal0151);

		format.condensado(pszMensagem, false,false);


		format.linhaDivisoria(pszMensagem);
		pszMensagem.append("\n");
		format.reiniciarParam(pszMensagem);

		String qItens = String.format("%03d", iContadorImp);
		String strQtdeItens = "QTD. TOTAL DE ITENS" + Utils.D_ASTERISCO + qItens;

		format.escreverPadrao(strQtdeItens, pszMensagem);
		pszMensagem.append("\n");

		double dAcrescimo = 0, dDesconto = 0;

		dDesconto = Double.parseDouble(retImp.get(0));
		dAcrescimo = Double.parseDouble(retImp.get(1));
		if (dAcrescimo > 0) {
			strQtdeItens = "ACRESCIMO" + Utils.D_ASTERISCO + formatarValor(dAcrescimo);

			format.escreverPadrao(strQtdeItens, pszMensagem);
			pszMensagem.append("\n");
		}

		if (dDesconto > 0) {
			strQtdeItens = "DESCONTO" + Utils.D_ASTERISCO + formatarValor(dDesconto);

			format.escreverPadrao(strQtdeItens, pszMensagem);
			pszMensagem.append("\n");
		}

		strQtdeItens = "VALOR TOTAL R$" + Utils.D_ASTERISCO + vlrTotal0151;

		format.escreverPadrao(strQtdeItens, pszMensagem);
		pszMensagem.append("\n");


		format.escreverPadrao("FORMA DE PAGAMENTO" + Utils.D_ASTERISCO + "Valor Pago", pszMensagem);
		pszMensagem.append("\n");

		// Same payment rules as xmlVendaSemFormatacao: "0" prints payments as recorded, and any
		// other value adjusts the last one by the tendered amount or the stored change.
		String strAjustarValFPgto = Utils.pesquisarValor("CONFIGURACAO\\AjustarValorFPgto", 1, context);

		double valorTrocoRetorno = 0;
		if (strAjustarValFPgto.trim().equals("0")) {
			ArrayList<String> infoPgto = new ArrayList<String>();
			for (int i = 0; i < listaPag.size(); i++) {
				infoPgto = listaPag.get(i);
				String strValPago = formatarValor(Double.parseDouble(infoPgto.get(1)));
				String descricaoFPgto= infoPgto.get(0);
				String strNomePgto = "";
				if (descricaoFPgto.matches("[0-9]+")){
					strNomePgto = Utils.indicesPagamento(Integer.parseInt(descricaoFPgto));
				}
				else {
					strNomePgto = Utils.indicesPagamento(Utils.indicesPagamento(descricaoFPgto));
				}

				format.escreverPadrao(strNomePgto + Utils.D_ASTERISCO + strValPago, pszMensagem);
				pszMensagem.append("\n");
				infoPgto = new ArrayList<String>();
			}

		} else {

			double valorParcial = 0;
			ArrayList<String> infoPgto = new ArrayList<String>();
			for (int i = 0; i < listaPag.size(); i++) {
				infoPgto = listaPag.get(i);
				double valorPagamento = Double.parseDouble(infoPgto.get(1));
				String strValPago = formatarValor(valorPagamento);
				valorParcial += valorPagamento;
				String strNomePgto = "";
				String descricaoFPgto = infoPgto.get(0);
				if (descricaoFPgto.matches("[0-9]+")){
					strNomePgto = Utils.indicesPagamento(Integer.parseInt(descricaoFPgto));
				}
				else {
					strNomePgto = Utils.indicesPagamento(Utils.indicesPagamento(descricaoFPgto));
				}

				if (i == listaPag.size()-1) {

					if (hmPaam.get("VALORPGTO") != null) {
						valorTrocoRetorno = Utils.arredondarTruncar((Double.valueOf(hmPaam.get("VALORPGTO")) - valorParcial), 2, context);
						valorTrocoRetorno = (valorTrocoRetorno < 0.01 ? 0 :valorTrocoRetorno);

						strValPago = formatarValor((valorPagamento + valorTrocoRetorno));
					} else {

						String trocoUltimaNFCe= Utils.pesquisarValor("CONFIGURACAO\\TrocoUltimaNFCe",1,context);

						if (!trocoUltimaNFCe.isEmpty()) {

							valorTrocoRetorno = Double.valueOf(trocoUltimaNFCe);
							strValPago = formatarValor((valorPagamento + valorTrocoRetorno));

						} 
					}
				} 

				format.escreverPadrao(strNomePgto + Utils.D_ASTERISCO + strValPago, pszMensagem);
				pszMensagem.append("\n");

				infoPgto =new ArrayList<String>();
			}
		}

		// Same change rules as xmlVendaSemFormatacao. The printed text, or an empty string when
		// nothing printed, is stored for the next receipt.
		String vlrTroco = "";
		if (valorTrocoRetorno >= 0.01) {
			vlrTroco = formatarValor(valorTrocoRetorno);
			format.escreverPadrao("TROCO R$" + Utils.D_ASTERISCO + vlrTroco, pszMensagem);

		}
		else {
			if ((hmPaam.get("TROCO")!= null) || (hmPaam.get("VALORPGTO") != null)) {
				if(!hmPaam.isEmpty() && hmPaam.get("VALORPGTO") == null) {
					if (hmPaam.get("TROCO")!= null){
						vlrTroco = formatarValor(Double.valueOf(hmPaam.get("TROCO")));
						format.escreverPadrao("TROCO R$" +  Utils.D_ASTERISCO + vlrTroco, pszMensagem);
					}	
				}
			}else {   
				String trocoUltimaNFCe= Utils.pesquisarValor("CONFIGURACAO\\TrocoUltimaNFCe",1,context);

				if (!trocoUltimaNFCe.isEmpty()) {
					double trocoAnterior = Double.valueOf(trocoUltimaNFCe);
					if (trocoAnterior > 0){
						vlrTroco = formatarValor(trocoAnterior);
						format.escreverPadrao("TROCO R$" + Utils.D_ASTERISCO + vlrTroco, pszMensagem);
					}
				}

			}
		}


		Utils.RegAlterarValor("CONFIGURACAO\\TrocoUltimaNFCe",vlrTroco,1,context);



		if (iReImpressao == 0) {

			pszMensagem.append("\n");
			reimpressao = Utils.D_ASTERISCO + "REIMPRESSAO, NAO TEM VALIDADE FISCAL" + Utils.D_ASTERISCO;
			format.negrito(pszMensagem, reimpressao, true);
			format.negrito(pszMensagem, "", false);
		}
		
		format.linhaDivisoria(pszMensagem);
		
		// In contingency, the homologation line prints centred and condensed when tpAmb is not 1,
		// followed by the contingency heading. Outside contingency, only tpAmb 2 and 3 print the
		// homologation line.
		if (tpEmis.equals("9")) {
			format.centralizar(pszMensagem, true);	
			if (tpAmb != 1){
			format.condensado(pszMensagem, true,false);
			POSTO_AUTORIZADO = "EMITIDA EM AMBIENTE DE HOMOLOGACAO-SEM VALOR FISCAL";
			pszMensagem.append(POSTO_AUTORIZADO);
			format.condensado(pszMensagem, false,false);
			}
			format.centralizar(pszMensagem, false);	
			pszMensagem.append("\n");

			POSTO_AUTORIZADO = "EMITIDA EM CONTINGENCIA";
			format.escreverPadrao(Utils.D_ASTERISCO + POSTO_AUTORIZADO + Utils.D_ASTERISCO, pszMensagem);

		} else if ( tpAmb != 2 && tpAmb != 3) {
			POSTO_AUTORIZADO = "AREA DE MENSAGEM FISCAL";
			format.escreverPadrao(Utils.D_ASTERISCO + POSTO_AUTORIZADO + Utils.D_ASTERISCO, pszMensagem);

		} else {
			format.centralizar(pszMensagem, true);	
			format.condensado(pszMensagem, true,true);
			POSTO_AUTORIZADO = "EMITIDA EM AMBIENTE DE HOMOLOGACAO-SEM VALOR FISCAL";
			pszMensagem.append(POSTO_AUTORIZADO);
			format.condensado(pszMensagem, false,true);

			format.centralizar(pszMensagem, false);	

		}
		String dtEmiOriginal = retIde.get(2).toString();
		dtEmiOriginal = dtEmiOriginal.replace("-", "");
		dtEmiOriginal = dtEmiOriginal.replace("T", "");
		// Same trimming rule as xmlVendaSemFormatacao: a 22-character text loses 6 trailing
		// characters, others lose 5.
		int a = (dtEmiOriginal.length() == 22 ? 6 : 5);
		String dtEmi = dtEmiOriginal.substring(6, 8) + "/" + dtEmiOriginal.substring(4, 6) + "/" + dtEmiOriginal.substring(0, 4) + " " + dtEmiOriginal.substring(8, (dtEmiOriginal.length() - a));
		pszMensagem.append("\n");
		format.centralizar(pszMensagem, true);	
		format.condensado(pszMensagem, true,true);
		POSTO_AUTORIZADO = "Numero: " + retIde.get(1) + " Serie: " + retIde.get(6) + " Emissao: " + dtEmi;
		pszMensagem.append(POSTO_AUTORIZADO);
		format.condensado(pszMensagem, false,true);
		format.centralizar(pszMensagem, false);

		pszMensagem.append("\n");
		POSTO_AUTORIZADO = "Consulte pela Chave de Acesso em:";
		format.escreverPadrao(Utils.D_ASTERISCO + POSTO_AUTORIZADO + Utils.D_ASTERISCO, pszMensagem);

		POSTO_AUTORIZADO = verificarLink(tpAmb);
		format.escreverPadrao(POSTO_AUTORIZADO, pszMensagem);
		pszMensagem.append("\n");

		POSTO_AUTORIZADO = "CHAVE DE ACESSO";
		format.escreverPadrao(Utils.D_ASTERISCO + POSTO_AUTORIZADO + Utils.D_ASTERISCO, pszMensagem);
		pszMensagem.append("\n");

		
		String chNFe = Utils.retWS[2];
		String strChaveAcesso;
		// Only iImpressora 12 breaks the key into two lines here.
		if (getiImpressora() == 12) {
			strChaveAcesso = (" " + chNFe.substring(0, 4) + " " + chNFe.substring(4, 8) + " " + chNFe.substring(8, 12) + " " + chNFe.substring(12, 16) + " " + chNFe.substring(16, 20) + " "
					+ chNFe.substring(20, 24) + "\n " + chNFe.substring(24, 28) + " " + chNFe.substring(28, 32) + " " + chNFe.substring(32, 36) + " " + chNFe.substring(36, 40) + " "
					+ chNFe.substring(40, 44) + " ");
		} else {
			strChaveAcesso = (" " + chNFe.substring(0, 4) + " " + chNFe.substring(4, 8) + " " + chNFe.substring(8, 12) + " " + chNFe.substring(12, 16) + " " + chNFe.substring(16, 20) + " "
					+ chNFe.substring(20, 24) + " " + chNFe.substring(24, 28) + " " + chNFe.substring(28, 32) + " " + chNFe.substring(32, 36) + " " + chNFe.substring(36, 40) + " "
					+ chNFe.substring(40, 44) + " ");
		}
		
		
		format.centralizar(pszMensagem, true);	
		format.condensado(pszMensagem, true,true);
		pszMensagem.append(strChaveAcesso);
		format.condensado(pszMensagem, false,true);
		format.centralizar(pszMensagem, false);	

		if (!tpEmis.equals("9")) {
			pszMensagem.append("\n");
			POSTO_AUTORIZADO = Utils.D_ASTERISCO + "Protocolo de Autorizacao: " + Utils.retWS[1] + Utils.D_ASTERISCO;
			format.escreverPadrao(POSTO_AUTORIZADO, pszMensagem);

			String dataAutorizacao = (Utils.retWS[3] != null ? Utils.retWS[3] : retIde.get(2));
			POSTO_AUTORIZADO = Utils.D_ASTERISCO + dataAutorizacao.substring(8, 10) + "/" + dataAutorizacao.substring(5, 7) + "/" + dataAutorizacao.substring(0, 4) + " " + dataAutorizacao.substring(11, 19) + Utils.D_ASTERISCO;
			format.escreverPadrao(POSTO_AUTORIZADO, pszMensagem);

		}

		pszMensagem.append("\n");
		format.linhaDivisoria(pszMensagem);	
		char[] data = dtEmiOriginal.replace("/", "").toCharArray();
		String mesdhEmi = "";
		for(int i = 2; i < 6; i++)
			mesdhEmi += data[i];

		String cpfCNPJ = "";
		// An empty retDest or a null index 0 makes this block throw, and the catch absorbs it,
		// leaving cpfCNPJ empty. Otherwise the same length rule as xmlVendaSemFormatacao picks CPF
		// or CNPJ formatting.
		try{
			if(retDest.get(0).length() < 14){
				cpfCNPJ = retDest.get(0).substring(0, 3) + "." + retDest.get(0).substring(3, 6) + "." + retDest.get(0).substring(6, 9) + "-" + retDest.get(0).substring(9, 11);	
				
			}
			else if(retDest.get(0).length() == 14){
				cpfCNPJ = retDest.get(0).substring(0, 2) + "." + retDest.get(0).substring(2, 5) + "." + retDest.get(0).substring(5, 8) + "/" + retDest.get(0).substring(8, 12) + "-"
						+ retDest.get(0).substring(12, 14);
			}
			else
				cpfCNPJ = (retDest.get(0) != null ? retDest.get(0) : "");

			String ie =  retEmit.get(2);
			String uCom =  retEmit.get(0);
			String vnf =  retIde.get(5);
			String serie =  retIde.get(6);
			String nNF =  retIde.get(1);
			String nAleat =  retIde.get(0);
			String dhEmi =  retIde.get(8);
			String vICMS = retIde.get(3);
			String cNF = retIde.get(0);
		}
		catch(Exception e){
			String ie =  retEmit.get(2);
			String uCom =  retEmit.get(0);
			String vnf =  retIde.get(5);
			String serie =  retIde.get(6);
			String nNF =  retIde.get(1);
			String nAleat =  retIde.get(0);
			String dhEmi =  retIde.get(8);
			String vICMS = retIde.get(3);
		}
		format.escreverPadrao(Utils.D_ASTERISCO + "CONSUMIDOR" + Utils.D_ASTERISCO, pszMensagem);
		if (retDest.size() == 0) {
			format.escreverPadrao(Utils.D_ASTERISCO + "CONSUMIDOR NAO IDENTIFICADO" + Utils.D_ASTERISCO, pszMensagem);
		} else {
			format.escreverPadrao(Utils.D_ASTERISCO + "CNPJ/CPF/ID Estrangeiro - " + cpfCNPJ + Utils.D_ASTERISCO, pszMensagem);

			if(retDest.size() > 1){
			if (!Utils.fnTaVazio(retDest.get(1))){
				format.escreverPadrao(Utils.D_ASTERISCO + retDest.get(1) + Utils.D_ASTERISCO, pszMensagem);
				pszMensagem.append("\n");
			}
			}
			if (retEnderDest.size() > 0) {
				String tBairro = retEnderDest.get(0) + ", " + retEnderDest.get(1) + ", " + retEnderDest.get(2) + ", " + retEnderDest.get(3) + " - " + retEnderDest.get(4);
				format.escreverPadrao(Utils.D_ASTERISCO + tBairro + Utils.D_ASTERISCO, pszMensagem);
				pszMensagem.append("\n");
			}
		}
		format.linhaDivisoria(pszMensagem);	
		pszMensagem.append("\n");

		String qrcodeTxt = gerarQRCodeXMl(tpAmb, context);
		String qrCodeImpressao = qrCode;
		if (qrCode.equals("")) {
			qrCodeImpressao = qrcodeTxt;
		}
		
		format.centralizar(pszMensagem, true);
		// impressora 3 hands the code to gerarQrCode with no buffer, and 5 also writes a
		// shortened-URL bitmap. Code 9, and code 7 when configured, get the QRCODEBMP marker.
		// Codes 4 and 6 get no QR code in the text at all.
		if(impressora == 3){
			pszMensagem.append(Utils.D_ASTERISCO +""+ Utils.D_ASTERISCO + ""+ Utils.D_ASTERISCO);	
			format.gerarQrCode(qrCodeImpressao, null);
		} 
		else if (impressora == 5) {
			format.gerarQrCode(qrCodeImpressao, pszMensagem);
			String urlQRCode_Dancom;
			if(tpEmis.equals("9")) {urlQRCode_Dancom = chNFe;}
			else {
		        urlQRCode_Dancom = Bitly.as().call(Bitly.shorten(qrCodeImpressao)).getShortUrl();
			}
			Utils.fnGerarQrCode(urlQRCode_Dancom, "QRCODEDASCOM.bmp", 250, 250, context);
		} else if (impressora != 4 && impressora != 6){
			if (impressora == 9) {
				pszMensagem.append("\n");
				pszMensagem.append("QRCODEBMP");
				pszMensagem.append("\n");
			} else if (impressora == 7) {
				String strQrcodeBMP = Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP", 1, context);
				if (strQrcodeBMP.equals("1")) {
					pszMensagem.append("\n");
					pszMensagem.append("QRCODEBMP");
					pszMensagem.append("\n");
				} else {
					format.gerarQrCode(qrCodeImpressao, pszMensagem);
				}
			} else{
				format.gerarQrCode(qrCodeImpressao, pszMensagem);
			}
		}
		pszMensagem.append("\n");
		if (iReImpressao == 0) {

			reimpressao = Utils.D_ASTERISCO + "REIMPRESSAO, NAO TEM VALIDADE FISCAL" + Utils.D_ASTERISCO;
			format.negrito(pszMensagem, reimpressao, true);
			format.negrito(pszMensagem, "", false);
			pszMensagem.append("\n");
		}



		format.centralizar(pszMensagem, false);



		// Same tax-text rules as xmlVendaSemFormatacao: retImp index 4 only with exactly five
		// entries, then the value held in memory, then the placeholders removed.
		String strImp = "";
		if(retImp.size() == 5 ){
			strImp = retImp.get(4);
		}
			
		String strMsgLeiImposto = Utils.pesquisarValor("NFCE\\MsgLeiDoImposto", 1, context);
		
		if (!strImp.trim().isEmpty()) {
			if(strMsgLeiImposto.contains("|"))
				strMsgLeiImposto = strMsgLeiImposto.replace("|", strImp);
			else
				strMsgLeiImposto = strMsgLeiImposto.concat(" ").concat(strImp);
		} else if(!Utils.pszValorImpostoMemoria.trim().isEmpty()){
			if(strMsgLeiImposto.contains("|"))
				strMsgLeiImposto = strMsgLeiImposto.replace("|", Utils.pszValorImpostoMemoria);
			else
				strMsgLeiImposto = strMsgLeiImposto.concat(" ").concat(Utils.pszValorImpostoMemoria);
		} else {
			if(strMsgLeiImposto.contains("|"))strMsgLeiImposto = strMsgLeiImposto.replace("|", "");
		}
		
		format.escreverPadrao(Utils.D_ASTERISCO + strMsgLeiImposto + Utils.D_ASTERISCO, pszMensagem);
		pszMensagem.append("\n");

		String pszInfAdic = "";
		if (hmPaam.get("MSGCONT") != null) 
			pszInfAdic = hmPaam.get("MSGCONT"); 
		else if (!retInfoAdic.isEmpty()) 
			pszInfAdic = retInfoAdic.get(0);

		// Text longer than 5000 characters throws. An empty text still appends a line break.
		if (pszInfAdic.length() > 5000)
			throw new TelleviaException(-1, "A TAG infCpl contem mais de 5000 caracteres");
		else if (!pszInfAdic.isEmpty()){
			format.escreverPadrao(pszInfAdic, pszMensagem);
			pszMensagem.append("\n");
		} else {
			pszMensagem.append("\n");
		}
		// Same modes as xmlVendaSemFormatacao, but the message is appended directly instead of
		// through escreverPadrao.
		String exibirMsg = Utils.pesquisarValor("NFCE\\LEIDOIMPOSTO\\Habilitar",1,context);
		if (exibirMsg.equals("3") || exibirMsg.equals("4")) 
        {

		      Double federal = 0.0, municipal = 0.0, estadual = 0.0;
		      String strImp2;
		      for (int i = 0; i < listaVendas.size(); i++) {

		        ArrayList<String> itemVendas = listaVendas.get(i);

		        if (itemVendas.size() > 5) {

		          strImp2 = itemVendas.get(5);

		          Pattern pImp2 = Pattern.compile("[0-9]*[0-9].[0-9][0-9] Federal");
		          Matcher mImp2 = pImp2.matcher(strImp2);

		          federal += (mImp2.find() ? Double.valueOf(mImp2.group(0).replace("Federal", "")) : 0.0);

		          pImp2 = Pattern.compile("[0-9]*[0-9].[0-9][0-9] Estadual");
		          mImp2 = pImp2.matcher(strImp2);
		          estadual += (mImp2.find() ? Double.valueOf(mImp2.group(0).replace("Estadual", "")) : 0.0);

		          pImp2 = Pattern.compile("[0-9]*[0-9].[0-9][0-9] Municipal");
		          mImp2 = pImp2.matcher(strImp2);
		          municipal += (mImp2.find() ? Double.valueOf(mImp2.group(0).replace("Municipal", "")) : 0.0);

		        }
		      }

		      String msgImposto = "";

		      if (exibirMsg.equals("3")) {
		    	  
		          msgImposto = "Trib aprox R$: " + String.format("%.2f", federal) + " Federal e " + String.format("%.2f", estadual) + " Estadual";

		          msgImposto = (!Utils.pesquisarValor("EMIT\\IM", 1, context).equals("") ? msgImposto.replace(" e ", " , ") + " e Municipal " + String.format("%.2f", municipal) : msgImposto) + "\nFonte: IBPT/" + retEnderEmit.get(4);
		         
		      } else {
		    	  
		        double valorProdutos = vTotal0151 - federal - municipal - estadual;
		        msgImposto = "Voce pagou aproximadamente:\nR$ " + String.format("%.2f", federal) + " de tributos federais\n" + "R$ " + String.format("%.2f", estadual) + " de tributos estaduais\n";

		        msgImposto = (!Utils.pesquisarValor("EMIT\\IM", 1, context).equals("") ? msgImposto + "R$ " + String.format("%.2f", municipal) + " de tributos municipais\n" : msgImposto)
		        		+ "R$ " + String.format("%.2f", valorProdutos) + " pelos produtos" + "\nFonte: IBPT/" + retEnderEmit.get(4);
		      }
		      
		      pszMensagem.append(msgImposto);
			  pszMensagem.append("\n");
		}
		
	    
		String strImprimirMsgPromo = Utils.pesquisarValor("NFCE\\MSGPROMOCIONAL\\Imprimir", 1, context);
		if (strImprimirMsgPromo.equals("1")) {
			format.linhaDivisoria(pszMensagem);

			String strTitulo = Utils.pesquisarValor("NFCE\\MSGPROMOCIONAL\\Titulo", 1, context);
			format.escreverPadrao(Utils.D_ASTERISCO + strTitulo + Utils.D_ASTERISCO, pszMensagem);
			pszMensagem.append("\n");
			if (hmPaam.get("MSGPROMO") != null) {
				String strMsgPromo = hmPaam.get("MSGPROMO");
				format.escreverPadrao(strMsgPromo, pszMensagem);
			} 
		} else {
			if (hmPaam.get("MSGPROMO") != null) {
				pszMensagem.append("\n");
				String strMsgPromo = hmPaam.get("MSGPROMO");
				format.escreverPadrao(strMsgPromo, pszMensagem);
			}
		}

		if (hmPaam.get("TXTLIVRE") != null) {
			format.linhaDivisoria(pszMensagem);
			pszMensagem.append("\n");
			String strTxtLivre = hmPaam.get("TXTLIVRE");
			format.escreverPadrao(Utils.D_ASTERISCO + strTxtLivre + Utils.D_ASTERISCO, pszMensagem);
			pszMensagem.append("\n");
		}

		int iQtdLinhas = 0;
		if (hmPaam.get("QTDLINHAS") != null) {
			iQtdLinhas = Integer.valueOf(hmPaam.get("QTDLINHAS"));
		} else {
			String strQtdLinhas = Utils.pesquisarValor("NFCE\\MSGPROMOCIONAL\\QtdLinhas", 1, context);
			iQtdLinhas = Integer.valueOf(strQtdLinhas);
			iQtdLinhas = (iQtdLinhas == 0 ? 4 : iQtdLinhas);

		}

		for (int i = 0; i < iQtdLinhas; i++)
			pszMensagem.append("\n");

		// impressora 10 gets three extra lines, each holding a single space, matching what
		// fnGerarLayoutNFCe does for iImpressora 10.
		if (impressora == 10){
			pszMensagem.append(" "+"\n"+" "+"\n"+" "+"\n");
		}
	}


	/**
	 * Sets the formatter and printer code for a model string without loading any XML, then returns
	 * the formatter; it covers the same model strings, with the same codes, as the five-argument
	 * inicializaProcesso. An unknown string changes nothing, so the return value is whatever was
	 * set before, which is null on a fresh instance.
	 */
	public Formatacao inicializaProcesso(String impressora,Context context){


		if (impressora.equals("TELLEVIA")) {
			setImpFormatacao(new Tellevia(context));			
			setiImpressora(0);

		} else if (impressora.equals("DATEC350")) {
			setImpFormatacao(new Datec_350(context));	
			setiImpressora(1);

		} else if (impressora.equals("DATEC250")) {
			setImpFormatacao(new Datec_250(context));
			setiImpressora(2);

		} else if (impressora.equals("NONUS")){
			setImpFormatacao(new Nonus(context));
			setiImpressora(3);

		} else if (impressora.equals("TELLEVIA250")){
			setImpFormatacao(new Tellevia_250(context));
			setiImpressora(4);

		} else if (impressora.equals("DASCOM")){
			setImpFormatacao(new Dascom(context));
			setiImpressora(5);

		} else if (impressora.equals("TELLEVIA350")){
			setImpFormatacao(new Tellevia_350(context));
			setiImpressora(6);

		}else if (impressora.equals("DARUMADR2100")){
			setImpFormatacao(new Tellevia_2100(context));
			setiImpressora(7);

		}else if (impressora.equals("DRM380")){
			setImpFormatacao(new Tellevia_2100(context));
			setiImpressora(7);

		}else if (impressora.equals("EPSON")){
			setImpFormatacao(new EPSON(context));
			setiImpressora(8);

		}else if (impressora.equals("Q4")){
			setImpFormatacao(new Q4(context));
			setiImpressora(11);

		}else if (impressora.equals("TECTOY")){
			setImpFormatacao(new TECTOY_250(context));
			setiImpressora(10);

		}else if (impressora.equals("TECTOY_80")){
			setImpFormatacao(new TECTOY_380(context));
			setiImpressora(12);

		}else if (impressora.equals("M10")){
			setImpFormatacao(new M10(context));
			setiImpressora(9);

		}

		return getImpFormatacao();
	}
	
	
	/**
	 * Writes a plain cancellation slip from issuer values in configuration, through a new
	 * formatter stored in format. Unlike imprimirSetorCancelar_II, it adds no heading above the
	 * key and no blank lines at the end.
	 */
	public void layoutCancelamentoSemFormatacao(StringBuffer pszMensagem, String pszNumero, String pszSerie, String pszChave, String pszProtocolo, boolean pszContingencia, Context context) {

		format = new Tellevia(context);
		pszMensagem.append(Utils.pesquisarValor("EMIT\\xNome", 1, context)).append("\n");
		String cnpj = Utils.pesquisarValor("EMIT\\CNPJ",1, context);
		pszMensagem.append("CNPJ-" + cnpj.substring(0, 2) + "." + cnpj.substring(2, 5) + "." + cnpj.substring(5, 8) + "/" + cnpj.substring(8, 12) + "-" + cnpj.substring(12, 14));
		pszMensagem.append("   ").append("I.E-" + Utils.pesquisarValor("EMIT\\IE",1, context)).append( "\n");
		pszMensagem.append(Utils.pesquisarValor("EMIT\\ENDEREMIT\\xLgr",1, context) + "," + Utils.pesquisarValor("EMIT\\ENDEREMIT\\Nro",1, context) + ","
										  + Utils.pesquisarValor("EMIT\\ENDEREMIT\\xBairro",1, context) + "," + Utils.pesquisarValor("EMIT\\ENDEREMIT\\xMun",1, context) + "-"
										  + Utils.pesquisarValor("EMIT\\ENDEREMIT\\UF",1, context)).append("\n");
		pszMensagem.append("__________________________________________________________").append("\n");

		if (!pszContingencia) {
			format.escreverPadrao(Utils.D_ASTERISCO + "Cancelamento NFC-e" + Utils.D_ASTERISCO, pszMensagem);
		} else {
			format.escreverPadrao(Utils.D_ASTERISCO + "Cancelamento NFC-e EM CONTINGENCIA OFF-LINE" + Utils.D_ASTERISCO, pszMensagem);
		}

		pszMensagem.append("\n").append("__________________________________________________________").append("\n");
		// Integer.valueOf drops leading zeros, so 000123 prints as 123. A non-numeric number
		// throws NumberFormatException.
		format.escreverPadrao(Utils.D_ASTERISCO + "Numero NFCe Cancelada:" + Integer.valueOf(pszNumero) + " Serie:" + pszSerie + Utils.D_ASTERISCO, pszMensagem);
		pszMensagem.append("\n");

		// A non-empty key needs at least 44 characters and prints as eleven groups of four.
		if (!Utils.fnTaVazio(pszChave)){
		format.escreverPadrao(Utils.D_ASTERISCO + pszChave.substring(0, 4) + " " + pszChave.substring(4, 8) + " " + pszChave.substring(8, 12) + " " + pszChave.substring(12, 16) + " "
										+ pszChave.substring(16, 20) + " " + pszChave.substring(20, 24) + " " + pszChave.substring(24, 28) + " " + pszChave.substring(28, 32) + " "
										+ pszChave.substring(32, 36) + " " + pszChave.substring(36, 40) + " " + pszChave.substring(40, 44) + Utils.D_ASTERISCO, pszMensagem);
		pszMensagem.append("\n");
		}
		if (!pszContingencia) {
			format.escreverPadrao(Utils.D_ASTERISCO + "Protocolo de Autorizacao Cancelamento" + Utils.D_ASTERISCO, pszMensagem);
			pszMensagem.append("\n");
			format.escreverPadrao(Utils.D_ASTERISCO + pszProtocolo + Utils.D_ASTERISCO, pszMensagem);
			pszMensagem.append("\n");
		}

	}
	
	/**
	 * Writes a formatted cancellation slip through the format field, which must already be
	 * assigned, and ends with blank lines taken from QtdLinhas.
	 */
	public void layoutImpressaoCanc(StringBuffer pszMensagem, String pszNumero, String pszSerie,String pszChave, String pszProtocolo, boolean pszContingencia, Context context) {

		String data = "";
		SimpleDateFormat formata_data = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		Date data_atual = new Date(System.currentTimeMillis());
		data = formata_data.format(data_atual);

		format.reiniciarParam(pszMensagem);
		format.logotipo(pszMensagem, true);
		format.logotipo(pszMensagem, false);
		pszMensagem.append(Utils.pesquisarValor("EMIT\\xNome",1, context)).append("\n");

		pszMensagem.append("CNPJ-");
		String cnpjT = Utils.pesquisarValor("EMIT\\CNPJ",1, context);
		pszMensagem.append(cnpjT.substring(0, 2) + "." + cnpjT.substring(2, 5) + "." + cnpjT.substring(5, 8) + "/" + cnpjT.substring(8, 12) + "-" + cnpjT.substring(12, 14));
		pszMensagem.append("   ");
		pszMensagem.append("I.E-");
		pszMensagem.append(Utils.pesquisarValor("EMIT\\IE",1, context));
		pszMensagem.append("\n");

		pszMensagem.append(Utils.pesquisarValor("EMIT\\ENDEREMIT\\xLgr",1, context) + "," + Utils.pesquisarValor("EMIT\\ENDEREMIT\\Nro",1, context) + ","
										  + Utils.pesquisarValor("EMIT\\ENDEREMIT\\xBairro",1, context) + "," + Utils.pesquisarValor("EMIT\\ENDEREMIT\\xMun",1, context) + "-"
										  + Utils.pesquisarValor("EMIT\\ENDEREMIT\\UF",1, context));
		pszMensagem.append("\n");
		format.linhaDivisoria(pszMensagem);

		if (!pszContingencia) {
			format.escreverPadrao(Utils.D_ASTERISCO + "Cancelamento NFC-e" + Utils.D_ASTERISCO, pszMensagem);
		} else {
			format.escreverPadrao(Utils.D_ASTERISCO + "Cancelamento NFC-e EM CONTINGENCIA OFF-LINE" + Utils.D_ASTERISCO, pszMensagem);
		}

		format.linhaDivisoria(pszMensagem);

		format.escreverPadrao(Utils.D_ASTERISCO + "Numero NFCe Cancelada:" + Integer.valueOf(pszNumero) + " Serie:" + pszSerie + Utils.D_ASTERISCO, pszMensagem);
		pszMensagem.append("\n");
		if (!Utils.fnTaVazio(pszChave)) {
			format.escreverPadrao(Utils.D_ASTERISCO + "CHAVE DE ACESSO NFCe CANCELADA" + Utils.D_ASTERISCO, pszMensagem);
			pszMensagem.append("\n");

			pszChave = (pszChave.substring(0, 4) + " " + pszChave.substring(4, 8) + " " + pszChave.substring(8, 12) + " " + pszChave.substring(12, 16) + " " + pszChave.substring(16, 20) + " "
					+ pszChave.substring(20, 24) + " " + pszChave.substring(24, 28) + " " + pszChave.substring(28, 32) + " " + pszChave.substring(32, 36) + " " + pszChave.substring(36, 40) + " "
					+ pszChave.substring(40, 44));
			format.condensado(pszMensagem, true, true);

			// impressora 4 and 6 write the key through escreverPadrao with separators. Other codes
			// centre the key and append it directly.
			if (impressora == 6 || impressora == 4) {
				format.escreverPadrao(Utils.D_ASTERISCO + pszChave + Utils.D_ASTERISCO, pszMensagem);
			} else {
				format.centralizar(pszMensagem, true);
				pszMensagem.append(pszChave);
			}

			format.condensado(pszMensagem, false, true);
		}

		pszMensagem.append("\n");

		if (!pszContingencia) {
			format.escreverPadrao(Utils.D_ASTERISCO + "Protocolo de Autorizacao cancelamento" + Utils.D_ASTERISCO, pszMensagem);
			format.escreverPadrao(Utils.D_ASTERISCO + pszProtocolo + Utils.D_ASTERISCO, pszMensagem);
		}

		// QtdLinhas must parse as an int, and a value of 0 becomes 4 blank lines.
		int iQtdLinhas = Integer.valueOf(Utils.pesquisarValor("NFCE\\MSGPROMOCIONAL\\QtdLinhas",1, context));
		iQtdLinhas = (iQtdLinhas == 0 ? 4 : iQtdLinhas);

		for (int i = 0; i < iQtdLinhas; i++)
			pszMensagem.append("\n");
	}
	
}
