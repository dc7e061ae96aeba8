/*
 * Reads electronic receipt XML files (sale or cancellation) with JDOM and copies the fields they
 * contain, each stored as a string, into maps and lists held on the instance, grouped by section
 * (ide, emit, dest, entrega, total, infAdic, det and MP items). One of the two readers must run
 * first. fnPreencherInfoEstendida then copies selected values from those maps into configuration
 * and builds the QR code text from them. The readers share one way of resolving the file path, and
 * they turn every parsing or structural failure into a TelleviaException with code -52. The maps
 * and lists are never cleared, so one instance is meant to hold the results of a single read.
 */
package br.com.tellevia.framework.mobile.gne.sat.xml;

import android.content.Context;
import android.os.Environment;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Gets the configuration calls (pesquisarValor, RegAlterarValor) and text helpers (fnTaVazio,
 * fnTratarCaracteresEspeciais) used below from Utils.
 */
public class Op_XmlRetorno extends Utils {

	/**
	 * Each map is keyed by the XML child element name. Because getChildText returns null for a
	 * missing child, many keys can map to null rather than being absent.
	 */
	protected HashMap<String, String> retIde = new HashMap<String, String>();
	protected HashMap<String, String> retEmit = new HashMap<String, String>();
	protected HashMap<String, String> retDest = new HashMap<String, String>();
	protected HashMap<String, String> retEntrega = new HashMap<String, String>();
	protected HashMap<String, String> retTotal = new HashMap<String, String>();
	protected HashMap<String, String> retMsg = new HashMap<String, String>();
	protected HashMap<String, String> retSignature = new HashMap<String, String>();

	/**
	 * Each det element adds one map, in document order. A second read appends to the same list
	 * instead of replacing it.
	 */
	public ArrayList<HashMap<String, String>> listaDetArray = new ArrayList<HashMap<String, String>>();
	/**
	 * Each MP payment adds one map holding cMP and vMP, in document order.
	 */
	public ArrayList<HashMap<String, String>> listaPagArray = new ArrayList<HashMap<String, String>>();

	/**
	 * Keeps "" until a sale is read, then holds the vTroco text from pgto, which is null when that
	 * element is absent.
	 */
	public String vTroco = "";

	public String[] infoEstendida = null;

	// Impede a resolucao de entidades externas ao ler os arquivos XML
	private static final EntityResolver RESOLVEDOR_SEM_ENTIDADES = new EntityResolver() {
		// Returns an empty stream whatever publicId and systemId ask for, so an external reference
		// parses as no content and nothing is loaded from outside.
		@Override
		public InputSource resolveEntity(String publicId, String systemId) {
			return new InputSource(new StringReader(""));
		}
	};

	/**
	 * Writes to configuration only the values present in the maps. Absent keys leave the stored
	 * value unchanged. It always returns 1, and a TelleviaException from the writes reaches the
	 * caller unchanged.
	 */
	public int fnPreencherInfoEstendida(Context context) {
		try {
			if (retIde.get("nCFe") != null)
				RegAlterarValor("IDENTIFICACAO_CFE\\nNF", retIde.get("nCFe"), 2, context);
			if (retIde.get("nserieSAT") != null)
				RegAlterarValor("IDENTIFICACAO_CFE\\nSerie", retIde.get("nserieSAT"), 2, context);
			// Date and time are joined with no separator, so dEmi "D" and hEmi "H" are stored as
			// "DH".
			if ((retIde.get("dEmi") != null) && (retIde.get("hEmi") != null))
				RegAlterarValor("IDENTIFICACAO_CFE\\DataHoraEmissao", retIde.get("dEmi") + retIde.get("hEmi"), 2, context);
			if (retTotal.get("vCFe") != null)
				RegAlterarValor("IDENTIFICACAO_CFE\\vTotalCfe", retTotal.get("vCFe"), 2, context);
			// The QR code text is built only when a reader has found the Id attribute, because
			// chave is taken from it.
			if (retIde.get("chave") != null) {
				// Gives the layout CFe<chave>|<dEmi><hEmi>|<vCFe>|<CPF/CNPJ>|<assinatura>. For
				// example, chave "K", date and time "DH", total "10.00", CPF "C" and signature "S"
				// give "CFeK|DH|10.00|C|S". A null value is written as the text "null" by string
				// concatenation.
				String pszUrlCode = "CFe" + retIde.get("chave") + "|" + retIde.get("dEmi") + retIde.get("hEmi") + "|" + retTotal.get("vCFe") + "|";
				// CPF and CNPJ are appended one after the other. With neither present the field
				// stays empty, giving "||", and with both present they run together.
				if (retDest.get("CPF") != null)
					pszUrlCode += retDest.get("CPF");
				if (retDest.get("CNPJ") != null)
					pszUrlCode += retDest.get("CNPJ");
				pszUrlCode += "|" + retIde.get("assinaturaQRCODE");
				RegAlterarValor("PROD\\urlQRCode", pszUrlCode, 2, context);
			}
			return (1);
		} catch (TelleviaException de) {
			throw de;
		}
	}

	/**
	 * Reads only the fields used for a cancellation: ide, emit, dest and the vCFe total. Any
	 * missing required element makes getChild return null, the next call on it throws, and the
	 * outer catch turns that into the -52 error.
	 */
	public void lerXMLCancelamentoTellevia(String nomeArquivoXML, Context context) {
		Document JDOMDocument;
		String pszLocalArquivos = "";

		try {
			SAXBuilder JDOMBuilder = new SAXBuilder();
			JDOMBuilder.setEntityResolver(RESOLVEDOR_SEM_ENTIDADES);
			// Any name containing "/" is opened as given, without the configured directory.
			if (nomeArquivoXML.contains("/")) { // Caso seja um caminho completo
				JDOMDocument = JDOMBuilder.build(new File(nomeArquivoXML));
			} else {
				// A bare file name is looked up in the configured LocalArquivos directory. When
				// that value is empty, external storage is used directly.
				pszLocalArquivos = pesquisarValor("CONFIGURACAO\\LocalArquivos", 2, context);
				if (!fnTaVazio(pszLocalArquivos)) {
					// The value "./" is read as the external storage directory, not as the process
					// working directory.
					if (pszLocalArquivos.equals("./"))
						pszLocalArquivos = Environment.getExternalStorageDirectory().toString();
					// If the file cannot be built from the configured directory for any reason,
					// one retry is made from external storage. An error on that retry reaches the
					// outer catch.
					try {
						JDOMDocument = JDOMBuilder.build(new File(pszLocalArquivos, nomeArquivoXML));
					} catch (Exception e) {
						JDOMDocument = JDOMBuilder.build(new File(Environment.getExternalStorageDirectory(), nomeArquivoXML));
					}
				} else
					JDOMDocument = JDOMBuilder.build(new File(Environment.getExternalStorageDirectory(), nomeArquivoXML));
			}
			JDOMDocument.getRootElement();
			Element quoteRootEle = JDOMDocument.getRootElement();
			Element quoteElIC = quoteRootEle.getChild("infCFe", Namespace.NO_NAMESPACE);
			Element quoteElIDE = quoteElIC.getChild("ide", Namespace.NO_NAMESPACE);
			retIde.put("nserieSAT", quoteElIDE.getChildText("nserieSAT"));
			retIde.put("nCFe", quoteElIDE.getChildText("nCFe"));
			retIde.put("dEmi", quoteElIDE.getChildText("dEmi"));
			retIde.put("hEmi", quoteElIDE.getChildText("hEmi"));
			retIde.put("CNPJ", quoteElIDE.getChildText("CNPJ"));
			retIde.put("assinaturaQRCODE", quoteElIDE.getChildText("assinaturaQRCODE"));
			// String.replace removes every "CFe" in the Id, not only the prefix. For example,
			// "CFeABC" becomes "ABC".
			retIde.put("chave", quoteElIC.getAttributeValue("Id").replace("CFe", ""));
			Element quoteElEmit = quoteElIC.getChild("emit", Namespace.NO_NAMESPACE);
			retEmit.put("CNPJ", quoteElEmit.getChildText("CNPJ"));
			if (quoteElEmit.getChildText("xNome") != null)
				retEmit.put("xNome", fnTratarCaracteresEspeciais(quoteElEmit.getChildText("xNome"), 0));
			// IE and IM are stored as "" when missing, so later string use does not see null here.
			retEmit.put("IE", quoteElEmit.getChildText("IE") == null ? "" : quoteElEmit.getChildText("IE"));
			retEmit.put("IM", quoteElEmit.getChildText("IM") == null ? "" : quoteElEmit.getChildText("IM"));
			Element quoteElEnderEmit = quoteElEmit.getChild("enderEmit", Namespace.NO_NAMESPACE);
			if (quoteElEmit.getChildText("xFant") != null)
				retEmit.put("xFant", fnTratarCaracteresEspeciais(quoteElEmit.getChildText("xFant"), 0));
			if (quoteElEnderEmit.getChildText("xLgr") != null)
				retEmit.put("xLgr", fnTratarCaracteresEspeciais(quoteElEnderEmit.getChildText("xLgr"), 0));
			retEmit.put("nro", quoteElEnderEmit.getChildText("nro"));
			if (quoteElEnderEmit.getChildText("xBairro") != null)
				retEmit.put("xBairro", fnTratarCaracteresEspeciais(quoteElEnderEmit.getChildText("xBairro"), 0));
			if (quoteElEnderEmit.getChildText("xMun") != null)
				retEmit.put("xMun", fnTratarCaracteresEspeciais(quoteElEnderEmit.getChildText("xMun"), 0));
			retEmit.put("CEP", quoteElEnderEmit.getChildText("CEP"));
			Element quoteElDest = quoteElIC.getChild("dest", Namespace.NO_NAMESPACE);
			
			// CPF and CNPJ are put only when their elements exist, so a missing one stays absent,
			// not null. A value left by an earlier read on the same instance is kept.
			if (quoteElDest.getChild("CPF", Namespace.NO_NAMESPACE) != null)
				retDest.put("CPF", quoteElDest.getChildText("CPF"));
			if (quoteElDest.getChild("CNPJ", Namespace.NO_NAMESPACE) != null)
				retDest.put("CNPJ", quoteElDest.getChildText("CNPJ"));
			if (quoteElDest.getChildText("xNome") != null)
				retDest.put("xNome", fnTratarCaracteresEspeciais(quoteElDest.getChildText("xNome"), 0));
			Element quoteElTotal = quoteElIC.getChild("total", Namespace.NO_NAMESPACE);
			retTotal.put("vCFe", quoteElTotal.getChildText("vCFe"));
		} catch (Exception e) {
			// Any exception, including a null pointer from a missing required element, is replaced
			// by this fixed message, and the original cause is not kept.
			throw new TelleviaException(-52, "Erro encontrado: " + "Erros ao ler arquivo XML informado");
		}
	}

	/**
	 * Resolves the file path the same way as lerXMLCancelamentoTellevia. It also reads delivery,
	 * items, payments, change and extra info. Only entrega and DescAcrEntr are optional. infAdic,
	 * pgto and ICMSTot must exist.
	 */
	public void lerXMLVendaTellevia(String nomeArquivoXML, Context context) {
		String pszLocalArquivos = "";
		Document JDOMDocument;

		try {
			// false builds a non-validating parser, so a DTD does not reject the document.
			SAXBuilder JDOMBuilder = new SAXBuilder(false);
			JDOMBuilder.setEntityResolver(RESOLVEDOR_SEM_ENTIDADES);
			if (nomeArquivoXML.contains("/")) {
				JDOMDocument = JDOMBuilder.build(new File(nomeArquivoXML));
			} else {
				pszLocalArquivos = pesquisarValor("CONFIGURACAO\\LocalArquivos", 2, context);
				if (!fnTaVazio(pszLocalArquivos)) {
					if (pszLocalArquivos.equals("./"))
						pszLocalArquivos = Environment.getExternalStorageDirectory().toString();
					try {
						JDOMDocument = JDOMBuilder.build(new File(pszLocalArquivos, nomeArquivoXML));
					} catch (Exception e) {
						JDOMDocument = JDOMBuilder.build(new File(Environment.getExternalStorageDirectory(), nomeArquivoXML));
					}
				} else
					JDOMDocument = JDOMBuilder.build(new File(Environment.getExternalStorageDirectory(), nomeArquivoXML));
			}
			JDOMDocument.getRootElement();
			Element quoteRootEle = JDOMDocument.getRootElement();
			Element quoteElIC = quoteRootEle.getChild("infCFe", Namespace.NO_NAMESPACE);
			Element quoteElIDE = quoteElIC.getChild("ide", Namespace.NO_NAMESPACE);
			retIde.put("nserieSAT", quoteElIDE.getChildText("nserieSAT"));
			retIde.put("dEmi", quoteElIDE.getChildText("dEmi"));
			retIde.put("hEmi", quoteElIDE.getChildText("hEmi"));
			retIde.put("tpAmb", quoteElIDE.getChildText("tpAmb"));
			retIde.put("nCFe", quoteElIDE.getChildText("nCFe"));
			retIde.put("assinaturaQRCODE", quoteElIDE.getChildText("assinaturaQRCODE"));
			retIde.put("chave", quoteElIC.getAttributeValue("Id").replace("CFe", ""));
			Element quoteElEmit = quoteElIC.getChild("emit", Namespace.NO_NAMESPACE);
			retEmit.put("CNPJ", quoteElEmit.getChildText("CNPJ"));
			if (quoteElEmit.getChildText("xNome") != null)
				retEmit.put("xNome", fnTratarCaracteresEspeciais(quoteElEmit.getChildText("xNome"), 0));
			if (quoteElEmit.getChildText("xFant") != null)
				retEmit.put("xFant", fnTratarCaracteresEspeciais(quoteElEmit.getChildText("xFant"), 0));
			Element quoteElEnderEmit = quoteElEmit.getChild("enderEmit", Namespace.NO_NAMESPACE);
			if (quoteElEnderEmit.getChildText("xLgr") != null)
				retEmit.put("xLgr", fnTratarCaracteresEspeciais(quoteElEnderEmit.getChildText("xLgr"), 0));
			retEmit.put("nro", quoteElEnderEmit.getChildText("nro"));
			if (quoteElEnderEmit.getChildText("xBairro") != null)
				retEmit.put("xBairro", fnTratarCaracteresEspeciais(quoteElEnderEmit.getChildText("xBairro"), 0));
			if (quoteElEnderEmit.getChildText("xMun") != null)
				retEmit.put("xMun", fnTratarCaracteresEspeciais(quoteElEnderEmit.getChildText("xMun"), 0));
			retEmit.put("CEP", quoteElEnderEmit.getChildText("CEP"));
			// Unlike the cancellation reader, IE is stored as read and can be null. IM still
			// defaults to "".
			retEmit.put("IE", quoteElEmit.getChildText("IE"));
			retEmit.put("IM", quoteElEmit.getChildText("IM") == null ? "" : quoteElEmit.getChildText("IM"));
			Element quoteElDest = quoteElIC.getChild("dest", Namespace.NO_NAMESPACE);
			if (quoteElDest.getChild("CPF", Namespace.NO_NAMESPACE) != null)
				retDest.put("CPF", quoteElDest.getChildText("CPF"));
			if (quoteElDest.getChild("CNPJ", Namespace.NO_NAMESPACE) != null)
				retDest.put("CNPJ", quoteElDest.getChildText("CNPJ"));
			if (quoteElDest.getChildText("xNome") != null)
				retDest.put("xNome", fnTratarCaracteresEspeciais(quoteElDest.getChildText("xNome"), 0));
			// entrega is optional. When it is absent, retEntrega keeps whatever it held before.
			Element quoteElEntrega = quoteElIC.getChild("entrega", Namespace.NO_NAMESPACE);
			if (quoteElEntrega != null) {
				if (quoteElEntrega.getChildText("xLgr") != null)
					retEntrega.put("xLgr", fnTratarCaracteresEspeciais(quoteElEntrega.getChildText("xLgr"), 0));
				retEntrega.put("nro", quoteElEntrega.getChildText("nro"));
				if (quoteElEntrega.getChildText("xBairro") != null)
					retEntrega.put("xBairro", fnTratarCaracteresEspeciais(quoteElEntrega.getChildText("xBairro"), 0));
				if (quoteElEntrega.getChildText("xMun") != null)
					retEntrega.put("xMun", fnTratarCaracteresEspeciais(quoteElEntrega.getChildText("xMun"), 0));
				retEntrega.put("UF", quoteElEntrega.getChildText("UF"));
			}
			// getChildren returns only the det children directly under infCFe, in document order.
			// A det without prod makes the elProd calls throw, which ends in the -52 error.
			Iterator<?> it = quoteElIC.getChildren("det", Namespace.NO_NAMESPACE).iterator();
			Element element;
			while (it.hasNext()) {
				element = (Element) it.next();
				if (element.getName().equals("det")) {
					Element elProd = element.getChild("prod", Namespace.NO_NAMESPACE);
					HashMap<String, String> detProd = new HashMap<String, String>();
					detProd.put("cProd", elProd.getChildText("cProd"));
					// xProd is cleaned by fnTratarCaracteresEspeciais only when present. The other
					// item fields are stored raw and can be null.
					if (elProd.getChildText("xProd") != null)
						detProd.put("xProd", fnTratarCaracteresEspeciais(elProd.getChildText("xProd"), 0));
					detProd.put("uCom", elProd.getChildText("uCom"));
					detProd.put("qCom", elProd.getChildText("qCom"));
					detProd.put("vUnCom", elProd.getChildText("vUnCom"));
					detProd.put("vProd", elProd.getChildText("vProd"));
					detProd.put("vDesc", elProd.getChildText("vDesc"));
					detProd.put("vRatDesc", elProd.getChildText("vRatDesc"));
					detProd.put("vRatAcr", elProd.getChildText("vRatAcr"));
					detProd.put("vOutro", elProd.getChildText("vOutro"));
					listaDetArray.add(detProd);
				}
			}
			Element quoteElTotal = quoteElIC.getChild("total", Namespace.NO_NAMESPACE);
			// retTotal vProd comes from ICMSTot, while vCFe and vCFeLei12741 are read directly
			// under total.
			Element quoteElIcmsTot = quoteElTotal.getChild("ICMSTot", Namespace.NO_NAMESPACE);
			retTotal.put("vProd", quoteElIcmsTot.getChildText("vProd"));
			// DescAcrEntr is optional, and each of its two values is stored only when present.
			Element descAcrEntr = quoteElTotal.getChild("DescAcrEntr", Namespace.NO_NAMESPACE);
			if (descAcrEntr != null) {
				if (descAcrEntr.getChildText("vDescSubtot") != null)
					retTotal.put("vDescSubtot", descAcrEntr.getChildText("vDescSubtot"));
				if (descAcrEntr.getChildText("vAcresSubtot") != null)
					retTotal.put("vAcresSubtot", descAcrEntr.getChildText("vAcresSubtot"));
			}
			retTotal.put("vCFeLei12741", quoteElTotal.getChildText("vCFeLei12741"));
			retTotal.put("vCFe", quoteElTotal.getChildText("vCFe"));
			Element pgto = quoteElIC.getChild("pgto", Namespace.NO_NAMESPACE);

			Element elMP;
			HashMap<String, String> detMP;
			// Payments are read from pgto in order. The same pgto element is looked up again below
			// for vTroco.
			Iterator<?> itMP = pgto.getChildren("MP", Namespace.NO_NAMESPACE).iterator();
			while (itMP.hasNext()) {
				elMP = (Element) itMP.next();
				if (elMP.getName().equals("MP")) {
					detMP = new HashMap<String, String>();
					detMP.put("cMP", elMP.getChildText("cMP"));
					detMP.put("vMP", elMP.getChildText("vMP"));
					listaPagArray.add(detMP);
				}
			}
			vTroco = quoteElIC.getChild("pgto", Namespace.NO_NAMESPACE).getChildText("vTroco");
			Element infAdic = quoteElIC.getChild("infAdic", Namespace.NO_NAMESPACE);
			// infCpl is optional inside infAdic. retMsg gets a key only when it is present.
			if (infAdic.getChildText("infCpl") != null)
				retMsg.put("infCpl", fnTratarCaracteresEspeciais(infAdic.getChildText("infCpl"), 0));

		} catch (Exception e) {
			throw new TelleviaException(-52, "Erro encontrado: " + "Erros ao ler arquivo XML informado");
		}
	}
}
