/*
 * Produces contingency NFC-e XML with JDOM. lerXMlVendaCont loads a saved sale XML from external
 * storage and rewrites its ide block for contingency emission. It then computes the QR code URL
 * and its SHA-1 hash from fields of that document and from configuration values read through
 * Utils.pesquisarValor with the stored Context, appends the QR block, saves the result as
 * EnvioWS.xml and returns it. gerarXmlContingencia builds a separate substitution document from
 * the element set in gs_cont, and sepraraInfoXML parses a built XML string back into emitter CNPJ,
 * series and number. Values other than the returned strings reach the caller by being copied into
 * char arrays it passes in.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml;

import android.content.Context;
import android.os.Environment;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.ElementosXMLContingencia;

import org.jdom2.Attribute;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

import org.xml.sax.InputSource;

import java.io.File;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

public class Op_XmlContingencia {
	ElementosXMLContingencia gs_cont = new ElementosXMLContingencia();
	ArrayList<String> retEmit = new ArrayList<String>();
	ArrayList<String> retEnderEmit = new ArrayList<String>();
	ArrayList<String> retDest = new ArrayList<String>();
	ArrayList<String> retEnderDest = new ArrayList<String>();
	ArrayList<String> retDet = new ArrayList<String>();
	ArrayList<String> retImp = new ArrayList<String>();
	ArrayList<String> retPag = new ArrayList<String>();
	ArrayList<String> retIde = new ArrayList<String>();
	ArrayList<String> retInfoAdic = new ArrayList<String>();
	ArrayList<ArrayList<String>> listaPag = new ArrayList<ArrayList<String>>();
	ArrayList<ArrayList<String>> listaVendas = new ArrayList<ArrayList<String>>();
	private Context m_context;
	
	/**
	 * The context is kept for every configuration lookup and file operation in lerXMlVendaCont.
	 */
	public Op_XmlContingencia(Context m_context) {
		this.m_context = m_context;
	}
	
	/**
	 * Returns the substitution document with its XML declaration, since the default XMLOutputter
	 * is used; nNF and serie are trimmed before being set, so " 12 " is written as "12".
	 */
	public String gerarXmlContingencia(String nNF, String serie) {
		Document doc = new Document();
		try {
			gs_cont.vinculaXml();
		} catch (Exception e) {
			// If linking fails, a fresh element set is linked and used so that the nNF and serie
			// text can still be set.
			gs_cont = new ElementosXMLContingencia();
			gs_cont.vinculaXml();
		}
		gs_cont.nNF.setText(nNF.trim());
		gs_cont.serie.setText(serie.trim());
		doc.setRootElement(gs_cont.SubstituirDocumento);
		XMLOutputter xmlOut = new XMLOutputter();
		return xmlOut.outputString(doc);	
	}

	/**
	 * The nNF and serie arrays are outputs that receive the number and series written into the
	 * document. chave must be the full access key, since it forms the Id and the QR parameters and
	 * its last character becomes cDV. Any failure, including a missing child element, surfaces as
	 * a TelleviaException.
	 */
	public String lerXMlVendaCont(String caminhoArquivo, char[] nNF, char[] serie, String chave) {
		Namespace ns = Namespace.getNamespace("", "http://www.portalfiscal.inf.br/nfe");
		try {
			SAXBuilder sb = new SAXBuilder();
			// never resolve external entities
			sb.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
			Document doc = null;
			File arq = null;
			// The file is looked up first under the fixed SD-card path and, if building from there
			// throws for any reason, under the external storage directory; a failure there goes to
			// the outer catch.
			try {
				arq = new File("/storage/extSdCard", caminhoArquivo);
				doc = sb.build(arq);
			} catch (Exception e) {
				arq = new File(Environment.getExternalStorageDirectory(), caminhoArquivo);
				doc = sb.build(arq);
			}
			
			Element cfeSat = doc.getRootElement();
			Element infNFe = cfeSat.getChild("infNFe", ns);
			Element IDE = infNFe.getChild("ide", ns);

			String id = "NFe" + chave;
			// The Id attribute is created when absent and overwritten otherwise, so it always ends
			// as "NFe" followed by the key.
			Attribute attId = infNFe.getAttribute("Id");
			if (attId == null) {
				attId = new Attribute("Id", id, Namespace.NO_NAMESPACE);
				infNFe.setAttribute(attId);
			} else {
				attId.setValue(id);
			}

			// Integer division keeps whole hours only; an offset of -10800000 ms gives -3, which
			// %03d formats as "-03", so with ":00" the timestamp ends in "-03:00".
			int offset = new GregorianCalendar().getTimeZone().getOffset(System.currentTimeMillis()) / 3600000;
			String dhCont = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())).replace(" ", "T");
			StringBuffer sb2 = new StringBuffer();
			sb2.append(dhCont);
			sb2.append(String.format("%03d", offset));
			sb2.append(":00");
			dhCont = sb2.toString();
			
			// dhCont and xJust are appended after the existing children of ide, so they come last
			// in that block.
			Element dhContT = new Element("dhCont", ns);
			Element xJust = new Element("xJust", ns);
			IDE.addContent(dhContT);
			IDE.addContent(xJust);

			String novocNF = Utils.pesquisarValor("IDE\\cNF", 1, m_context); 
			
			IDE.getChild("cNF", ns).setText(novocNF);
			dhContT.setText(dhCont);
			xJust.setText(Utils.pesquisarValor("IDE\\xJust", 1, m_context));
			IDE.getChild("tpEmis", ns).setText("9");
			
			// cDV takes the key's last character; a key ending in "7" gives cDV "7".
			String newcDV = chave.substring(chave.length()  -1, chave.length());
			IDE.getChild("cDV", ns).setText(newcDV);
			
			String nNFAtual =  Utils.pesquisarValor("IDE\\nNF", 1, m_context); 
			String numAuto = Utils.pesquisarValor("CONFIGURACAO\\NumeracaoAutomatica", 1, m_context); 
			
			// With automatic numbering the stored number is incremented, so "41" becomes "42".
			// Otherwise it is written as is, except that Integer.valueOf drops leading zeros, so
			// "0042" becomes "42"; a non-numeric value throws and ends in the outer catch.
			if (numAuto.equals("1")) {
				IDE.getChild("nNF", ns).setText("" + (Integer.valueOf(nNFAtual) + 1));
			} else {
				IDE.getChild("nNF", ns).setText("" + Integer.valueOf(nNFAtual));
			}

			char[] novonNF = IDE.getChild("nNF", ns).getText().toCharArray();
			char[] novoserie = IDE.getChild("serie", ns).getText().toCharArray();

			// Copies the final number and series back into the caller's arrays.
			Utils.fnCharToChar(novonNF, nNF);
			Utils.fnCharToChar(novoserie, serie);
			
			Element total = infNFe.getChild("total", ns);
			Element ICMSTot = total.getChild("ICMSTot", ns);
			
			// sem a declaração: o envio só lê o texto até o primeiro \r
			XMLOutputter outter = new XMLOutputter(Format.getRawFormat().setOmitDeclaration(true));
			String xmlOut = outter.outputString(doc);
			// Accents are stripped from the serialized text; the digest value, the recipient id
			// and the saved file are all taken from this string rather than from the JDOM
			// document.
			xmlOut = Utils.retirarAcentuacao(xmlOut);
			String digVal = Utils.tratarDigValue(xmlOut);
			
			String xmlDest = Utils.fnRetornarValorTagXML(xmlOut, "dest");
			
			String cDest = "";
            
            // The recipient identifier comes from the dest block, preferring CNPJ, then CPF, then
            // idEstrangeiro; without a dest block cDest stays empty and the cDest parameter is
            // left out below.
            if (!xmlDest.isEmpty() || !xmlDest.equals("")) {
                if (xmlDest.contains("CNPJ")) {
                    cDest = Utils.fnRetornarValorTagXML(xmlDest, "CNPJ");
                } else if (xmlDest.contains("CPF")) {
                    cDest = Utils.fnRetornarValorTagXML(xmlDest, "CPF");
                } else if (xmlDest.contains("idEstrangeiro")) {
                    cDest = Utils.fnRetornarValorTagXML(xmlDest, "idEstrangeiro");
                }
            }
            
			String dEmi = IDE.getChild("dhEmi", ns).getText().toString();
			String vNF = ICMSTot.getChild("vNF", ns).getText().toString();
			String vICMS = ICMSTot.getChild("vICMS", ns).getText().toString();
			String idToken = Utils.pesquisarValor("CONFIGURACAO\\IdToken", 1, m_context);
			String token = Utils.pesquisarValor("CONFIGURACAO\\Token", 1, m_context);
			String tpAmb = Utils.pesquisarValor("CONFIGURACAO\\TipoAmbiente", 1, m_context);
			
			String stringHex = "";
			String textString = "";
			
			// The text's bytes are read as one big-endian number and printed in hex, zero-padded
			// to at least 40 digits; "AB" (bytes 0x41 0x42) becomes 36 zeros followed by "4142".
			stringHex = String.format("%040x", new BigInteger(dEmi.getBytes()));
			digVal = String.format("%040x", new BigInteger(digVal.getBytes()));
			
			String valQR = "";
			
			// valQR is only the input to the hash: it ends with the id token immediately followed
			// by the token, with no separator, and the token itself does not appear in the URL
			// built below.
			if (!cDest.isEmpty() && !cDest.equals("")) {
			    valQR = "chNFe=" +
			            chave +
			            "&nVersao=100&tpAmb=" +
			            tpAmb +
			            "&cDest=" +
			            cDest +
			            "&dhEmi=" +
			            stringHex +
			            "&vNF=" +
			            vNF +
			            "&vICMS=" +
			            vICMS +
			            "&digVal=" +
			            digVal +
			            "&cIdToken=" +
			            idToken +
			            token;
			} else {
			    valQR = "chNFe=" +
			            chave +
			            "&nVersao=100&tpAmb=" +
			            tpAmb +
			            "&dhEmi=" +
			            stringHex +		
			            "&vNF=" +
			            vNF +
			            "&vICMS=" +
			            vICMS +
			            "&digVal=" +
			            digVal +
			            "&cIdToken=" +
			            idToken +
			            token;
			}
			
			
			try {
				// SHA-1 hash of the QR code parameters
				MessageDigest sh = MessageDigest.getInstance("SHA-1");
				sh.update(valQR.getBytes());
				byte byteData[] = sh.digest();
		        // convert the bytes to hex
		        StringBuffer sb1 = new StringBuffer();
		        // Each byte is masked to 0–255 and written as exactly two hex digits, so byte -1
		        // gives "ff" and byte 10 gives "0a", and the 20-byte SHA-1 digest becomes 40
		        // characters.
		        for (int i = 0; i < byteData.length; i++) {
		        	int c = byteData[i]	& 0xff;
		        	String sc = Integer.toHexString(c);
		        	int l = sc.length();
		        	if(l == 1){
		        		sc = "0" + sc;
		        	}
		            sb1.append(sc);
		        }

		        textString = sb1.toString();
			}catch (NoSuchAlgorithmException e){
				e.printStackTrace();
			}

	        String QRCodeUrl = "";
	        String UF = Utils.pesquisarValor("EMIT\\ENDEREMIT\\UF", 1, m_context); 
	        // The base URL is read from configuration for the emitter's state, under Producao for
	        // tpAmb "1" and Homologacao for "2".
	        if (tpAmb.equals("1")) {
	            QRCodeUrl = Utils.pesquisarValor("URLS\\" + UF + "\\Producao", 1, m_context);
	        } else if (tpAmb.equals("2")) {
	            QRCodeUrl = Utils.pesquisarValor("URLS\\" + UF + "\\Homologacao", 1, m_context);
	        } else {
	            // When tpAmb is neither 1 nor 2, this URL is used directly as the base.
	            QRCodeUrl = "https://simula.jaldebex.com.br/awsrecepcaonfce.aspx?wsdl";
	        }
	        
	        // The URL repeats the hashed parameters up to cIdToken, leaves out the token and adds
	        // cHashQRCode, so any change to one parameter list must be mirrored here and in valQR
	        // above.
	        if (!cDest.isEmpty() && !cDest.equals("")) {
                QRCodeUrl = QRCodeUrl +
                            "?chNFe=" +
                            chave +
                            "&nVersao=100&tpAmb=" +
                            tpAmb +
                            "&cDest=" +
                            cDest +
                            "&dhEmi=" +
                            stringHex +		
                            "&vNF=" +
                            vNF +
                            "&vICMS=" +
                            vICMS +
                            "&digVal=" +
                            digVal +                            
                            "&cIdToken=" +
                            idToken +
                            "&cHashQRCode=" +
                            textString;
            } else {
                QRCodeUrl = QRCodeUrl +
                            "?chNFe=" +
                            chave +
                            "&nVersao=100&tpAmb=" +
                            tpAmb +
                            "&dhEmi=" +
                            stringHex +		
                            "&vNF=" +
                            vNF +
                            "&vICMS=" +
                            vICMS +
                            "&digVal=" +
                            digVal +                            
                            "&cIdToken=" +
                            idToken +
                            "&cHashQRCode=" +
                            textString;
                
            }
	        
	      // String replace puts the infNFeSupl block just before the closing NFe tag; the CDATA
	      // section lets the ampersands in the URL stand unescaped.
	      xmlOut = xmlOut.replace("</NFe>", "<infNFeSupl><qrCode><![CDATA[" + QRCodeUrl + "]]></qrCode></infNFeSupl></NFe>");
			
	      // The old EnvioWS.xml is deleted before the new text is written under that name.
	      Utils.apagarArquivo("EnvioWS.xml", m_context);
	      Utils.gerarArquivo(xmlOut, "EnvioWS.xml", m_context);

	      return xmlOut;		
		} catch (Exception e) {
			throw new TelleviaException("Erro ao atualizar/inserir tags de contingencia xml de venda: " + e);
		}		
	}

	/**
	 * Copies the emitter CNPJ, series and nNF into the caller's arrays. Any failure is thrown as a
	 * TelleviaException.
	 */
	public void sepraraInfoXML(String xmlTemp, char[] cnpj, char[] serie, char[] nNF) {
		Namespace ns = Namespace.getNamespace("", "http://www.portalfiscal.inf.br/nfe");
		try {
			SAXBuilder sb = new SAXBuilder();
			// never resolve external entities
			sb.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
			String retorno = xmlTemp;
			// Only the text before the first carriage return is parsed, so
			// "<NFe>...</NFe>\r\nextra" is read as "<NFe>...</NFe>".
			int ini = retorno.indexOf("\r");
			if (ini != -1) {
				retorno = retorno.substring(0, ini);
			}
			Reader in = new StringReader(retorno);
			Document arquivo = sb.build(in);
			Element elem = arquivo.getRootElement();
			Element infNFe = elem.getChild("infNFe", ns);
			Element IDE = infNFe.getChild("ide", ns);
			Element Emit = infNFe.getChild("emit", ns);
			// A missing emit, CNPJ, serie or nNF element makes getChild return null, which ends in
			// the catch below.
			char[] cnpjN = Emit.getChild("CNPJ", ns).getText().toCharArray();
			char[] serieN = IDE.getChild("serie", ns).getText().toCharArray();
			char[] nNFN = IDE.getChild("nNF", ns).getText().toCharArray();
			Utils.fnCharToChar(nNFN, nNF);
			Utils.fnCharToChar(serieN, serie);
			Utils.fnCharToChar(cnpjN, cnpj);
		} catch (Exception e) {
			throw new TelleviaException("Erro ao efetuar a leitura do XML de envio: " + e);
		}
	}
}
