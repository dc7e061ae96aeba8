/*
 * Builds the printable text of SAT fiscal receipt extracts, one for a sale and one for a
 * cancellation, into a StringBuffer. The data comes from maps and lists inherited from
 * Op_XmlRetorno (retEmit, retIde, retDest, retTotal, listaDetArray and others). inicializaProcesso
 * must run first: it picks a Formatacao implementation from the configured printer model, calls
 * the sale or cancellation XML reader and then fnPreencherInfoEstendida. xmlVenda or
 * xmlCancelamento then appends the header, the body, the SAT serial, the date and time and the
 * spaced access key. They finish with a barcode and a QR code, reading the printer model again to
 * choose printer-specific calls.
 */
package br.com.tellevia.framework.mobile.gne.sat;

import android.content.Context;

import br.com.tellevia.framework.mobile.TelleviaMobile;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia_2100;
import br.com.tellevia.framework.mobile.gne.imp.Formatacao;
import br.com.tellevia.framework.mobile.gne.imp.Q4;
import br.com.tellevia.framework.mobile.gne.sat.xml.Op_XmlRetorno;

import java.util.HashMap;

public class Layout extends Op_XmlRetorno {
	
	/**
	 * Formatter that every styling, barcode and QR call goes through. It stays null until
	 * inicializaProcesso assigns it, so both receipt methods depend on that call having run.
	 */
	public Formatacao format = null;
	/**
	 * Numeric printer code set together with format: 7 for DARUMADR2100 or DRM380, 8 for EPSON, 11
	 * for Q4 and 0 for anything else.
	 */
	int impressora;

	/**
	 * var selects the XML to read: 0 calls lerXMLVendaTellevia and 1 calls
	 * lerXMLCancelamentoTellevia. Any other value reads nothing, but fnPreencherInfoEstendida
	 * still runs.
	 */
	public void inicializaProcesso (String chaveEstilo, String estiloRecibo, int var, Context contexto){

		//Verifica qual a impressora foi escolhida pelo cliente.
		String impressoraModelo = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 2, contexto);

		// Unknown or unmatched model names fall back to the generic Tellevia formatter with code 0.
		// Matching is exact and case-sensitive.
		if (impressoraModelo.equals("DARUMADR2100") || impressoraModelo.equals("DRM380")) {
			format = new Tellevia_2100(contexto);
			impressora = 7;
		} else if (impressoraModelo.equals("EPSON")) {
			format = new br.com.tellevia.framework.mobile.gne.imp.EPSON(contexto);
			impressora = 8;
		} else if (impressoraModelo.equals("Q4")) {
			format = new Q4(contexto);
			impressora = 11;
		} else {
			format = new br.com.tellevia.framework.mobile.gne.imp.Tellevia(contexto);
			impressora = 0;
		}

		if(var == 0){
			lerXMLVendaTellevia (estiloRecibo,  contexto);
		}else if(var == 1){
			lerXMLCancelamentoTellevia (estiloRecibo,  contexto);
		}
		fnPreencherInfoEstendida (contexto);
	}
	
	public void xmlCancelamento(StringBuffer sb,Context contexto){
		
		this.format.logotipo(sb, true);
		this.format.logotipo(sb, false);

		this.format.reiniciarParam(sb);
		this.format.condensado(sb, true, true);
		this.format.negrito(sb,"", false);
		this.format.centralizar(sb, true);
		
		// The trade name line is printed only when xFant is present and non-empty, while xNome and
		// the address line are appended unconditionally.
		if(retEmit.get("xFant") != null && !retEmit.get("xFant").equals("")){
			sb.append(retEmit.get("xFant") + "\n");
		}
		
		sb.append(retEmit.get("xNome")+"\n");
		
		sb.append(retEmit.get("xLgr") +" "+ retEmit.get("nro") +" "+ retEmit.get("xBairro") 
									  +" "+ retEmit.get("xMun") +" "+ retEmit.get("CEP")+"\n");
		this.format.centralizar(sb, false);
		
		
		// The " IM:" suffix depends only on the key being present, so an empty IM value still
		// prints the label.
		sb.append("CNPJ:"+retEmit.get("CNPJ")+" IE:"+retEmit.get("IE")+((retEmit.get("IM") != null) ? " IM:"+retEmit.get("IM") : "")+"\n");
		
		this.format.linhaDivisoria(sb);
		sb.append("\n");
		this.format.centralizar(sb, true);
		
		this.format.negrito(sb,"Extrato No. "+retIde.get("nCFe")+"\n"
					+"CUPOM FISCAL ELETRÔNICO-SAT\n"+"CANCELAMENTO"+"\n",true);
		this.format.negrito(sb,"", false);
		
		this.format.linhaDivisoria(sb);
		sb.append("\n");
		
		this.format.negrito(sb,"DADOS DO CUPOM FISCAL ELETRÔNICO CANCELADO"+"\n\n",true);
		this.format.negrito(sb,"", false);
		
		// CPF takes precedence over CNPJ. In this cancellation layout only the CNPJ branch ends
		// with a divider line.
		if(retDest.get("CPF") != null && !retDest.get("CPF").equals("")){
			sb.append("CPF/CNPJ do Consumidor: "+retDest.get("CPF")+"\n");
		}else if(retDest.get("CNPJ") != null && !retDest.get("CNPJ").equals("")){
			sb.append("CPF/CNPJ do Consumidor: "+retDest.get("CNPJ"));
			sb.append("\n");
			this.format.linhaDivisoria(sb);
		}

		this.format.negrito(sb,"TOTAL R$ "+retTotal.get("vCFe"),true);
		this.format.negrito(sb,"", false);
		
		// Numero de serie no formato 000.000.000
		String serieSAT = retIde.get("nserieSAT");
		// Needs a serial of at least 9 characters, otherwise substring throws
		// StringIndexOutOfBoundsException. Example: "123456789" becomes "123.456.789".
		String nSerieSAT = serieSAT.substring(0, 3) + "." + serieSAT.substring(3, 6) + "." + serieSAT.substring(6, 9);
		
		this.format.centralizar(sb, true);
		sb.append("\nSAT No. "+nSerieSAT+"\n");
		
		// dEmi vem como AAAAMMDD e e impresso como DD/MM/AAAA
		String dEmi = retIde.get("dEmi");
		// Needs at least 8 characters in dEmi. The year, month and day slices are reordered, not
		// validated.
		String data = dEmi.substring(6, 8) + "/" + dEmi.substring(4, 6) + "/" + dEmi.substring(0, 4);
		
		StringBuilder sbAux3 = new StringBuilder(retIde.get("hEmi"));
		// The second insert uses offset 5 because the first colon has already shifted the text by
		// one. Example: "143005" becomes "14:3005" and then "14:30:05".
		sbAux3.insert(2,":");
		sbAux3.insert(5, ":");
		
		String hora = sbAux3.toString();
		
		sb.append(data+" - "+hora+"\n\n");
		
		
		StringBuilder sbAux4 = new StringBuilder(retIde.get("chave"));
		// Each offset grows by 5 to account for the spaces already inserted, so the key is split
		// into groups of 4. A 44-character key becomes 11 groups separated by 10 spaces, 54
		// characters in all.
		sbAux4.insert(4, " ");
		sbAux4.insert(9, " ");
		sbAux4.insert(14, " ");
		sbAux4.insert(19, " ");
		sbAux4.insert(24, " ");
		sbAux4.insert(29, " ");
		sbAux4.insert(34, " ");
		sbAux4.insert(39, " ");
		sbAux4.insert(44, " ");
		sbAux4.insert(49, " ");
		
		String chaveAcesso = sbAux4.toString();
		
		this.format.condensado(sb, true, true);
		this.format.negrito(sb,chaveAcesso,true);
		this.format.negrito(sb, "", false);
		sb.append("\n");
		
		// The model is read from configuration again instead of reusing impressora. The casts
		// below assume it still matches the class chosen in inicializaProcesso; if the setting
		// changed in between, the cast throws ClassCastException.
		String teste = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 2, contexto);
		
		if(teste.equals("DARUMADR2100") || teste.equals("DRM380")){
			// The Daruma models print the key as two barcodes of 22 characters each, which
			// requires a key of at least 44 characters.
			final String chaveP1 = retIde.get("chave").substring(0, 22);
			final String chaveP2 = retIde.get("chave").substring(22, 44);
			
			((Tellevia_2100) this.format).gerarCodBarras(chaveP1, sb);
			sb.append("\n");
			((Tellevia_2100) this.format).gerarCodBarras(chaveP2, sb);
		}else if(teste.equals("EPSON")){
			((br.com.tellevia.framework.mobile.gne.imp.EPSON) this.format).gerarCodBarras(retIde.get("chave"), sb);
		}else if(teste.equals("Q4")){
			((Q4) this.format).gerarCodBarras(retIde.get("chave"), sb);
		}else{
			
			// Other models get a CODE128 barcode text built by Utils.ImprimeCodBarras, written
			// through escreverPadrao instead of a formatter-specific call.
			String codBCaux = Utils.ImprimeCodBarras("CODE128", retIde.get("chave"), "", "H|0|0|N");
			this.format.escreverPadrao(codBCaux, sb);
		}

		
		sb.append("\n");
		
		// Linha 1
		// CFe <chave de acesso> | <dEmi><hEmi> | <totalCFe> 
		StringBuilder  sbTot = new StringBuilder();
		sbTot.append("CFe");
		sbTot.append(retIde.get("chave"));
		sbTot.append("|");
		sbTot.append(retIde.get("dEmi"));
		sbTot.append(retIde.get("hEmi"));
		sbTot.append("|");
		sbTot.append(retTotal.get("vCFe"));
		sbTot.append("|");
		
		//Linha 2
		//CPF/CNPJ
		String cpfcnpj=null;
		if(retDest.get("CPF") != null && !retDest.get("CPF").equals("")){
			cpfcnpj = retDest.get("CPF");
		}else if(retDest.get("CNPJ") != null && !retDest.get("CNPJ").equals("")){
			cpfcnpj = retDest.get("CNPJ");
		}

		if(cpfcnpj != null){
			sbTot.append(cpfcnpj);
			
		}
	
		//Linha3
		sbTot.append("|");
		sbTot.append(retIde.get("assinaturaQRCODE"));
		String resTot = sbTot.toString();

		// The four named models either hand the payload to a bitmap path or use the formatter's
		// gerarQrCode. Any other model embeds the text returned by Utils.montaQrCode with the
		// arguments "M" and "2".
		if(teste.equals("DARUMADR2100") || teste.equals("DRM380") || teste.equals("EPSON") || teste.equals("Q4")){
			
			// Read with argument 2 or 1 depending on isSatNativo(), like the sale receipt.
			String imprimeBmp = Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP",TelleviaMobile.isSatNativo() ? 2 : 1,contexto);

			if(imprimeBmp.equals("1")){
			
				Utils.RegAlterarValor("PROD\\urlQRCode",resTot,2,contexto);
				sb.append("\n");
				sb.append("QRCODEBMP");
				sb.append("\n");
				this.format.centralizar(sb, false);
			}else{
				this.format.gerarQrCode(resTot,sb);
				
				this.format.centralizar(sb, false);
				this.format.condensado(sb, false, true);
				
			}
		}else{
			final String qrCode = Utils.montaQrCode(resTot, "M","2");
			this.format.escreverPadrao(qrCode, sb);
			this.format.centralizar(sb, false);
			this.format.condensado(sb, false, true);			
		} 
		
		// Four newlines end the extract.
		sb.append("\n");
		sb.append("\n");
		sb.append("\n");
		sb.append("\n");
		
	}

	/**
	 * Same skeleton as xmlCancelamento, plus a test-environment banner, an item table, totals,
	 * payments, change, delivery data, observations and the tax estimate. It relies on
	 * inicializaProcesso having set format and filled the data maps.
	 */
	public void xmlVenda(StringBuffer sb, Context contexto) {

		this.format.logotipo(sb, true);
		this.format.logotipo(sb, false);

		this.format.reiniciarParam(sb);
		this.format.negrito(sb, "", false);
		this.format.condensado(sb, true, true);
		this.format.centralizar(sb, true);

		if (retEmit.get("xFant") != null && !retEmit.get("xFant").equals("")) {
			sb.append(retEmit.get("xFant") + "\n");
		}
	
		sb.append(retEmit.get("xNome")+"\n");
		
		sb.append(retEmit.get("xLgr") +" "+ retEmit.get("nro") +" "+ retEmit.get("xBairro") 
									  +" "+ retEmit.get("xMun") +" "+ retEmit.get("CEP")+"\n");
		this.format.centralizar(sb, false);
		// Unlike the cancellation layout, condensed mode is switched off before the CNPJ/IE line.
		this.format.condensado(sb, false, false);
		
		sb.append("CNPJ:"+retEmit.get("CNPJ")+" IE:"+retEmit.get("IE"));
		
		sb.append((retEmit.get("IM") != null) ? " IM:"+retEmit.get("IM")+"\n" : "\n");

		this.format.linhaDivisoria(sb);
		
		sb.append("\n");
		
		// When tpAmb is "2", a fixed "Extrato No. 000000" and a TESTE banner with marker lines
		// replace the real nCFe number.
		if (retIde.get("tpAmb").equals("2")) {
			
			this.format.centralizar(sb, true);
			this.format.negrito(sb, "Extrato No. 000000\n", true);
			this.format.centralizar(sb, false);
			this.format.centralizar(sb, true);
			this.format.negrito(sb, "CUPOM FISCAL ELETRÔNICO-SAT\n\n", true);
			this.format.centralizar(sb, false);
			this.format.centralizar(sb, true);
			this.format.negrito(sb, "= TESTE =\n\n",  true);
			this.format.negrito(sb,"",false);
			
			sb.append(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n");
			sb.append(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n");
			sb.append(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n");
			
			this.format.centralizar(sb, false);
		}else{

			this.format.centralizar(sb, true);
			this.format.negrito(sb, "Extrato No. " + retIde.get("nCFe") + "\n"
					   +"CUPOM FISCAL ELETRÔNICO-SAT\n", true);
		
			this.format.negrito(sb, "", false);
			this.format.centralizar(sb, false);
		}
		
		this.format.linhaDivisoria(sb);

		// Both CPF and CNPJ print the same label followed by a divider. CPF wins when both are
		// filled.
		if (retDest.get("CPF") != null && !retDest.get("CPF").equals("")) {
			sb.append("CPF/CNPJ do Consumidor: " + retDest.get("CPF"));
			sb.append("\n");
			this.format.linhaDivisoria(sb);
	
		} else if (retDest.get("CNPJ") != null
				&& !retDest.get("CNPJ").equals("")) {
			sb.append("CPF/CNPJ do Consumidor: " + retDest.get("CNPJ"));
			sb.append("\n");
			this.format.linhaDivisoria(sb);
			

		}

		// Column headers use the same Utils.D_ASTERISCO separator that joins the fields of every
		// item row below.
		this.format.escreverPadrao("# "+Utils.D_ASTERISCO+"|COD "+Utils.D_ASTERISCO+"|DESC "+Utils.D_ASTERISCO+"|QTD "+Utils.D_ASTERISCO+"|UN "
									+Utils.D_ASTERISCO+"|VL UNIT R$ "+Utils.D_ASTERISCO+"|VL ITEM R$"+"\n", sb);

		
		this.format.linhaDivisoria(sb);
		

		// Net of item discounts and surcharges. Rateio values are printed per item but never added
		// here.
		double totalDescontoAcrescimos = 0.0;
		// numItens is the printed item number, formatted with "%03d". Example: 1 prints "001",
		// while 1000 prints "1000" because the width is a minimum.
		int numItens = 1;
		for (int i = 0; i < listaDetArray.size(); i++) {
			HashMap<String, String> row = listaDetArray.get(i);

			String detxml = String.format("%03d", numItens) +Utils.D_ASTERISCO
								+row.get("cProd") + Utils.D_ASTERISCO
								+row.get("xProd") + Utils.D_ASTERISCO 
								+row.get("qCom")  + Utils.D_ASTERISCO
								+row.get("uCom")  + Utils.D_ASTERISCO + "X" + Utils.D_ASTERISCO 
								+row.get("vUnCom") + Utils.D_ASTERISCO
								+row.get("vProd");

			this.format.escreverVenda(detxml.toString(), sb);

			// item tem desconto
			if (row.get("vDesc") != null && !row.get("vDesc").equals("")) {
				String vlDescItem = row.get("vDesc");
				// Discounts subtract and vOutro surcharges add. Example: vDesc "1.50" and vOutro
				// "0.50" leave -1.00. A non-numeric value throws NumberFormatException.
				totalDescontoAcrescimos -= Double.valueOf(vlDescItem);
				String strDescProd = "Desconto sobre item"+Utils.D_ASTERISCO+ 
									  String.format("%.2f", Double.valueOf(vlDescItem)).replace(",", ".");
				this.format.escreverPadrao(strDescProd, sb);
			}
			// item tem acréscimo
			if (row.get("vOutro") != null && !row.get("vOutro").equals("")) {
				
				String vlAcresItem = row.get("vOutro");				
				totalDescontoAcrescimos += Double.valueOf(vlAcresItem);
				String strAcresProd = "Acréscimo sobre item"+Utils.D_ASTERISCO+ 
									  String.format("%.2f", Double.valueOf(vlAcresItem)).replace(",", ".");
				this.format.escreverPadrao(strAcresProd, sb);
			}
			// rateio de desconto/acréscimo sobre subtotal
			if (row.get("vRatDesc") != null && !row.get("vRatDesc").equals("")) {
				// Rateio amounts are printed exactly as read from the XML, without reformatting.
				String vRatDesc = row.get("vRatDesc");
				String strAcresVRatDesc= "Rateio de desconto sobre subtotal"+Utils.D_ASTERISCO+
									  vRatDesc;
				this.format.escreverPadrao(strAcresVRatDesc, sb);
			}

			if (row.get("vRatAcr") != null && !row.get("vRatAcr").equals("")){
				String vRatAcr = row.get("vRatAcr");
				String strVRatAcr = "Rateio de acréscimo sobre subtotal"+Utils.D_ASTERISCO +
						vRatAcr;
				this.format.escreverPadrao(strVRatAcr, sb);
			}
			numItens++;
			HashMap<String, String> rowDet = new HashMap<String, String>();

		}

		this.format.linhaDivisoria(sb);
		this.format.condensado(sb, false, true);

		this.format.escreverPadrao("\n"+"Total bruto de itens"+Utils.D_ASTERISCO+retTotal.get("vProd"), sb);
		
		// The line appears only when the net differs from zero, so a discount and a surcharge that
		// cancel out hide it.
		if (totalDescontoAcrescimos != 0) {
			this.format.escreverPadrao("\n"+"Total de desc/acresc sobre itens"+Utils.D_ASTERISCO+ 
					String.format("%.2f", Double.valueOf(totalDescontoAcrescimos)).replace(",", ".") , sb);
		}
		
		// The subtotal discount and surcharge are printed verbatim and only when non-empty.
		if (retTotal.get("vDescSubtot") != null	&& !retTotal.get("vDescSubtot").equals("")) {
			this.format.escreverPadrao("\n"+"Desconto sobre subtotal"+Utils.D_ASTERISCO + retTotal.get("vDescSubtot"),sb);
		}
		
		if (retTotal.get("vAcresSubtot") != null && !retTotal.get("vAcresSubtot").equals("")) {
			this.format.escreverPadrao("\n"+"Acréscimo sobre subtotal"+Utils.D_ASTERISCO + retTotal.get("vAcresSubtot"),sb);
		}

		this.format.negrito(sb, "\n" + "TOTAL R$" +Utils.D_ASTERISCO+
					retTotal.get("vCFe"), true);
		this.format.negrito(sb, "", false);

		String nomeMeio = null;
		
		for (int j = 0; j < listaPagArray.size(); j++) {
			HashMap row = listaPagArray.get(j);
			// cMP must parse as an integer, otherwise NumberFormatException is thrown.
			// Utils.indicesPagamento maps the code to the printed payment name.
			int ident = Integer.valueOf((String) row.get("cMP"));
			nomeMeio = Utils.indicesPagamento(ident);
			this.format.escreverPadrao("\n"+nomeMeio + Utils.D_ASTERISCO+(String) row.get("vMP"),sb);
		}

		// Change is hidden only for null, empty or the exact text "0.00". A value such as "0"
		// would still print.
		if (vTroco != null && !vTroco.equals("") && !vTroco.equals("0.00")) {
			this.format.escreverPadrao("\n" + "Troco R$" + Utils.D_ASTERISCO + vTroco,sb);
		}

		this.format.condensado(sb, true, true);
		// Without a delivery street the recipient name is printed here. Otherwise it appears
		// inside the delivery block further down.
		if (retEntrega.get("xLgr") == null || retEntrega.get("xLgr").equals("")) {

			if (retDest.get("xNome") != null && !retDest.get("xNome").equals("")) {
					sb.append("\n" + "Destinatário: "+ retDest.get("xNome"));
			}
		}
		sb.append("\n");
		
		this.format.linhaDivisoria(sb);

		if (retEntrega.get("xLgr") != null && !retEntrega.get("xLgr").equals("")) {
			
			sb.append("DADOS PARA ENTREGA\n");
			sb.append("Endereço: "+ retEntrega.get("xLgr") +" "+retEntrega.get("nro") + " "
					   + retEntrega.get("xBairro")+" "+ retEntrega.get("xMun") + " "
					   + retEntrega.get("UF") + "\n");
			// In the delivery block the name is printed when present, even if empty.
			if (retDest.get("xNome") != null) {
				sb.append("Destinatário: " + retDest.get("xNome") + "\n");
			}
			this.format.linhaDivisoria(sb);
		}
		// Observations are printed only when the infCpl key is present.
		if (retMsg.get("infCpl") != null) {
			sb.append("\nOBSERVAÇÕES DO CONTRIBUINTE:\n");
			sb.append(retMsg.get("infCpl"));
		}

		// The approximate tax amount line appears only when vCFeLei12741 is present.
		if (retTotal.get("vCFeLei12741") != null) {
			sb.append("\nValor aproximado dos tributos deste cupom R$" + retTotal.get("vCFeLei12741")	+ "(conforme Lei Fed. 12.741/2012)\n");

		}
		this.format.centralizar(sb, true);
		this.format.linhaDivisoria(sb);
		// Numero de serie no formato 000.000.000
		String serieSAT = retIde.get("nserieSAT");
		// Same 9-character requirement as in the cancellation layout. Here the serial is printed
		// in bold.
		String nSerieSAT = serieSAT.substring(0, 3) + "." + serieSAT.substring(3, 6) + "." + serieSAT.substring(6, 9);
		this.format.negrito(sb,"\n" + "SAT No. " + nSerieSAT + "\n",true);
		this.format.negrito(sb,"",false);
		
		// dEmi vem como AAAAMMDD e e impresso como DD/MM/AAAA
		String dEmi = retIde.get("dEmi");
		String data = dEmi.substring(6, 8) + "/" + dEmi.substring(4, 6) + "/" + dEmi.substring(0, 4);
		
		StringBuilder sbAux3 = new StringBuilder(retIde.get("hEmi"));
		sbAux3.insert(2,":");
		sbAux3.insert(5, ":");
		
		String hora = sbAux3.toString();
		
		
		sb.append(data+" - "+hora+"\n\n");
		
		// Same grouping into 11 blocks of 4 characters as in the cancellation layout, but without
		// first switching to condensed mode.
		StringBuilder sbAux4 = new StringBuilder(retIde.get("chave"));
		
		sbAux4.insert(4, " ");
		sbAux4.insert(9, " ");
		sbAux4.insert(14, " ");
		sbAux4.insert(19, " ");
		sbAux4.insert(24, " ");
		sbAux4.insert(29, " ");
		sbAux4.insert(34, " ");
		sbAux4.insert(39, " ");
		sbAux4.insert(44, " ");
		sbAux4.insert(49, " ");
		
		String chaveAcesso = sbAux4.toString();
		
		this.format.negrito(sb,chaveAcesso,true);
		this.format.negrito(sb,"",false);
		
		sb.append("\n");
		
		// The printer model is re-read here too, and the casts that follow depend on it matching
		// the formatter class chosen earlier.
		String teste = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 2, contexto);
		
		if(teste.equals("DARUMADR2100") || teste.equals("DRM380")){
			final String chaveP1 = retIde.get("chave").substring(0, 22);
			// Splits the key into two 22-character halves for the Daruma barcodes.
			final String chaveP2 = retIde.get("chave").substring(22, 44);
			
			((Tellevia_2100) this.format).gerarCodBarras(chaveP1, sb);
			sb.append("\n");
			((Tellevia_2100) this.format).gerarCodBarras(chaveP2, sb); 
		}else if(teste.equals("EPSON")){
			((br.com.tellevia.framework.mobile.gne.imp.EPSON) this.format).gerarCodBarras(retIde.get("chave"), sb);
		}else if(teste.equals("Q4")){
			((Q4) this.format).gerarCodBarras(retIde.get("chave"), sb);
		}else{
			
			String codBCaux = Utils.ImprimeCodBarras("CODE128", retIde.get("chave"), "", "H|0|0|N");
			this.format.escreverPadrao(codBCaux, sb);
		}

		sb.append("\n");
		
		// Linha 1
		// CFe <chave de acesso> | <dEmi><hEmi> | <totalCFe>
		StringBuilder  sbTot = new StringBuilder();
		// Builds the same QR payload layout as the cancellation receipt.
		sbTot.append("CFe");
		sbTot.append(retIde.get("chave"));
		sbTot.append("|");
		sbTot.append(retIde.get("dEmi"));
		sbTot.append(retIde.get("hEmi"));
		sbTot.append("|");
		sbTot.append(retTotal.get("vCFe"));
		sbTot.append("|");
		
		//Linha 2
		//CPF/CNPJ
		String cpfcnpj=null;
		if(retDest.get("CPF") != null && !retDest.get("CPF").equals("")){
			cpfcnpj = retDest.get("CPF");
		}else if(retDest.get("CNPJ") != null && !retDest.get("CNPJ").equals("")){
			cpfcnpj = retDest.get("CNPJ");
		}

		if(cpfcnpj != null){
			sbTot.append(cpfcnpj);
			
		}
	
		//Linha3
		sbTot.append("|");
		sbTot.append(retIde.get("assinaturaQRCODE"));
		String resTot = sbTot.toString();

		// Same QR branching as the cancellation receipt: bitmap marker or gerarQrCode for the four
		// named models, and Utils.montaQrCode for the rest.
		if(teste.equals("DARUMADR2100") || teste.equals("DRM380") || teste.equals("EPSON") || teste.equals("Q4")){
			
			// A opcao QrcodeBMP e lida de locais diferentes conforme o SAT seja nativo ou nao
			String imprimeBmp;
			// The value is read with a different second argument depending on isSatNativo(), as
			// the cancellation receipt also does.
			if(TelleviaMobile.isSatNativo()){
				imprimeBmp = Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP", 2, contexto);
			}else{
				imprimeBmp = Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP", 1, contexto);
			}

			if(imprimeBmp.equals("1")){
			
				Utils.RegAlterarValor("PROD\\urlQRCode",resTot,2,contexto);
				sb.append("\n");
				sb.append("QRCODEBMP");
				sb.append("\n");
				this.format.centralizar(sb, false);
			}else{
				this.format.gerarQrCode(resTot,sb);
				
				this.format.centralizar(sb, false);
				this.format.condensado(sb, false, true);
				
			}
		}else{
			final String qrCode = Utils.montaQrCode(resTot, "M","2");
			this.format.escreverPadrao(qrCode, sb);
			this.format.centralizar(sb, false);
			this.format.condensado(sb, false, true);			
		} 
		
		// Four newlines end the sale extract.
		sb.append("\n");
		sb.append("\n");
		sb.append("\n");
		sb.append("\n");
	}

}
