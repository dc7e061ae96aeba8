/*
 * Reads NFC-e XML documents and web-service return messages on Android, turning their contents
 * into positional string lists and into slots of the inherited retWS array. lerXMlVendaTellevia
 * parses a sale XML, either from a string or from a file on external storage. It refills the
 * instance lists for issuer, addresses, items, totals, payments, change, ide, additional info,
 * recipient and QR code. preencherInfoRetWS reads a return message into retWS and returns an
 * environment number, and armazenarDigestValueEChave fills the digest and access-key slots
 * straight from the sale XML. verificarLink then returns either retWS[4] or a per-UF getter
 * result, using the UF that lerXMlVendaTellevia stored, so that method must run first; every parse
 * goes through the same entity resolver.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.AC;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.AL;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.AM;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.AP;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.BA;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CE;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.DF;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.ES;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.GO;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MA;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MG;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MS;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MT;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PA;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PB;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PE;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PI;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PR;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.RJ;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.RN;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.RO;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.RR;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.RS;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.SC;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.SE;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.SP;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.TO;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * retWS must be a static array, because the static armazenarDigestValueEChave writes into it, so
 * every instance shares those slots.
 */
public class Op_XmlRetorno extends Utils {

	/**
	 * The ret* lists hold XML values by position, not by name. lerXMlVendaTellevia replaces each
	 * one with a new list at the start of every call, so a reference taken before a call keeps the
	 * old contents.
	 */
	protected ArrayList<String> retEmit = new ArrayList<String>();

	protected ArrayList<String> retEnderEmit = new ArrayList<String>();

	protected ArrayList<String> retEnderDest = new ArrayList<String>();

	protected ArrayList<String> retDest = new ArrayList<String>();

	/**
	 * Working buffer for one det item. It is handed to listaVendas and replaced after each item,
	 * so once parsing ends it is an empty list.
	 */
	protected ArrayList<String> retDet = new ArrayList<String>();

	protected ArrayList<String> retImp = new ArrayList<String>();

	protected ArrayList<String> retPag = new ArrayList<String>();

	/**
	 * Holds vTroco values, one per pag element that has one; it is set to null when a pag element
	 * has none.
	 */
	protected ArrayList<String> retTroco = new ArrayList<String>();

	public ArrayList<String> retIde = new ArrayList<String>();

	protected ArrayList<String> retInfoAdic = new ArrayList<String>();

	protected ArrayList<String> retInfNFeSupl = new ArrayList<String>();

	/**
	 * One two-entry list, tPag then vPag, for each payment element read.
	 */
	protected ArrayList<ArrayList<String>> listaPag = new ArrayList<ArrayList<String>>();

	/**
	 * One list per det element, in document order, each one built in retDet.
	 */
	protected ArrayList<ArrayList<String>> listaVendas = new ArrayList<ArrayList<String>>();

	/**
	 * The versao attribute of infNFe from the last sale XML read; it is reset to null at the start
	 * of lerXMlVendaTellevia.
	 */
	protected String strVersaoLayout = null;

	// Impede a resolução de entidades externas (XXE) ao ler os XMLs
	private static final EntityResolver SEM_ENTIDADES_EXTERNAS = new EntityResolver() {
		@Override
		public InputSource resolveEntity(String publicId, String systemId) {
			// Any external entity or DTD reference resolves to empty content, so the parser reads
			// nothing beyond the given XML and still continues.
			return new InputSource(new StringReader(""));
		}
	};

	/**
	 * Armazenar digest value e chave de acesso do XML da NFC-e
	 */
	public static void armazenarDigestValueEChave(String strNomeArquivoXML,
			String strArrayXMLNFCe, Context context) {
		// Non-validating builder; the resolver is set before any build call.
		SAXBuilder sb = new SAXBuilder(false);
		sb.setEntityResolver(SEM_ENTIDADES_EXTERNAS);
		Document docDFe = null;
		Element xmlChild = null;

		try {
			// An empty string means the XML comes from the named file; otherwise the string itself
			// is parsed and no file is read. A null string throws here and is rewrapped below.
			if (strArrayXMLNFCe.equals("")) {
				// The same file lookup order is used as in lerXMlVendaTellevia, so both find the
				// file in the same place.
				try {
					docDFe = sb.build(new File("/storage/extSdCard",
							strNomeArquivoXML));
				} catch (Exception e) {
					if (Build.VERSION.SDK_INT >= 30)
						docDFe = sb.build(new File(context
								.getExternalFilesDir(null).getPath()
								+ "//IT4R", strNomeArquivoXML));
					else
						docDFe = sb.build(new File(Environment
								.getExternalStorageDirectory(),
								strNomeArquivoXML));
				}

				// The loaded document is written back to text because the digest is found by
				// string search on the serialized XML, not in the tree.
				strArrayXMLNFCe = new XMLOutputter().outputString(docDFe);
			} else {
				docDFe = sb.build(new StringReader(strArrayXMLNFCe));
			}

			// After parsing, retWS[0] receives the digest and retWS[2] receives the infNFe Id with
			// every "NFe" removed; for example, Id "NFe4321" becomes "4321".
			Element xmlNFe = docDFe.getRootElement();
			Namespace spaceNamespace = xmlNFe.getNamespace();

			// The root may be NFe itself or an element that contains NFe; when there is no NFe
			// child, the root is used as the NFe element.
			xmlChild = xmlNFe.getChild("NFe", spaceNamespace);
			if (xmlChild == null) {
				xmlChild = docDFe.getRootElement();
			}

			// Pega digest value do XML
			retWS[0] = fnPegarDigValueDoXML(strArrayXMLNFCe);

			// pega Chave de acesso do XML
			retWS[2] = xmlChild.getChild("infNFe", spaceNamespace)
					.getAttributeValue("Id").toString().replace("NFe", "");

		} catch (Exception e) {
			// Any failure, such as a missing file, infNFe, Id or digVal, becomes a
			// TelleviaException that carries only the original message.
			throw new TelleviaException(e.getMessage());
		}
	}

	/**
	 * Takes the text of the qrCode tag, finds "digVal=" and returns the 56 characters that follow
	 * it; when fewer than 56 remain, substring throws StringIndexOutOfBoundsException, which the
	 * caller rewraps.
	 */
	private static String fnPegarDigValueDoXML(String strArrayXMLNFCe) {
		int intIndexDigVal = 0;

		// Pega digest value do XML
		strArrayXMLNFCe = fnRetornarValorTagXML(strArrayXMLNFCe, "qrCode");

		// Example: if "digVal=" starts at index 40, the value starts at 47 and the result covers
		// indices 47 to 102 inclusive.
		intIndexDigVal = strArrayXMLNFCe.indexOf("digVal=");
		if (intIndexDigVal < 0)
			throw new TelleviaException("digVal não encontrado no qrCode");
		// Seven is the length of "digVal=", so the index moves to the first character of the
		// value.
		intIndexDigVal += 7;

		return strArrayXMLNFCe.substring(intIndexDigVal, intIndexDigVal + 56);
	}

	/**
	 * Obter versão do layout
	 * 
	 * @return versão do layout
	 */
	public String getVersaoLayout() {
		return strVersaoLayout;
	}

	/**
	 * Ler XML de venda
	 * 
	 * @param strNomeArquivoXML
	 *            Nome do arquivo xml de venda
	 * @param arrayXMLNFCe
	 *            XML da NFC-e para ler valores
	 * @param context
	 *            Contexto da aplicação
	 */
	public void lerXMlVendaTellevia(String strNomeArquivoXML,
			String arrayXMLNFCe, Context context) {

		// Every list and the layout version are reset before parsing, so a failed call leaves
		// partly filled lists rather than values from an earlier document.
		retIde = new ArrayList<String>();
		retEmit = new ArrayList<String>();
		retEnderEmit = new ArrayList<String>();
		retDest = new ArrayList<String>();
		retEnderDest = new ArrayList<String>();
		retDet = new ArrayList<String>();
		listaVendas = new ArrayList<ArrayList<String>>();
		retImp = new ArrayList<String>();
		retPag = new ArrayList<String>();
		retTroco = new ArrayList<String>();
		listaPag = new ArrayList<ArrayList<String>>();
		retInfoAdic = new ArrayList<String>();
		retInfNFeSupl = new ArrayList<String>();
		setVersaoLayout(null);

		try {
			SAXBuilder sb = new SAXBuilder();
			sb.setEntityResolver(SEM_ENTIDADES_EXTERNAS);
            Document docDFe = null;
            // A non-empty string is parsed directly. An empty one selects the file: first the
            // fixed SD-card path, then, if that fails, the app's external files folder plus IT4R
            // on API 30 and up, or the external storage root below that. A null string throws and
            // becomes error -52.
            if (!(arrayXMLNFCe.isEmpty())) {
                docDFe = sb.build(new StringReader(arrayXMLNFCe));
            } else {
				try {
					docDFe = sb.build(new File("/storage/extSdCard",
							strNomeArquivoXML));
				} catch (Exception e) {
					if (Build.VERSION.SDK_INT >= 30)
						docDFe = sb.build(new File(context
								.getExternalFilesDir(null).getPath()
								+ "//IT4R", strNomeArquivoXML));
					else
						docDFe = sb.build(new File(Environment
								.getExternalStorageDirectory(),
								strNomeArquivoXML));
				}
			}

			Element xmlNFe = docDFe.getRootElement();
			Namespace spaceNamespace = xmlNFe.getNamespace();

			// Same root handling as in armazenarDigestValueEChave: the NFe child is used if
			// present, otherwise the root.
			Element xmlChild = xmlNFe.getChild("NFe", spaceNamespace);
			if (xmlChild == null) {
				xmlChild = docDFe.getRootElement();
			}
			// A partir daqui as tags são lidas a partir da tag NFe
			xmlNFe = xmlChild;
			// A missing versao attribute leaves this null; the later matches call then throws and
			// the whole read ends with error -52.
			strVersaoLayout = xmlChild.getChild("infNFe", spaceNamespace)
					.getAttributeValue("versao");

			// Lista de campos da Tag Emit
			Element xmlChildList = xmlNFe
					.getChildren("infNFe", spaceNamespace).get(0);
			// get(0) on an empty list throws, so infNFe, emit, enderEmit, total and ICMSTot are
			// required; if any is absent, the read ends in error -52.
			xmlChildList = xmlChildList.getChildren("emit",
					spaceNamespace).get(0);
			// Positions are CNPJ, then xNome only when present, then IE and IM. An absent xNome
			// shifts IE and IM down by one, while an absent CNPJ, IE or IM adds a null entry.
			retEmit.add(xmlChildList.getChildText("CNPJ", spaceNamespace));

			if (xmlChildList.getChildText("xNome", spaceNamespace) != null)
				retEmit.add(fnTratarCaracteresEspeciais(
						xmlChildList.getChildText("xNome", spaceNamespace), 0));

			retEmit.add(xmlChildList.getChildText("IE", spaceNamespace));
			retEmit.add(xmlChildList.getChildText("IM", spaceNamespace));

			// Lista de campos da Tag enderEmit
			xmlChildList = xmlNFe
					.getChildren("infNFe", spaceNamespace).get(0);
			xmlChildList = xmlChildList.getChildren("emit",
					spaceNamespace).get(0);
			xmlChildList = xmlChildList.getChildren("enderEmit",
					spaceNamespace).get(0);

			// Optional text tags are skipped rather than stored as null, so positions shift. With
			// all tags present the list is xLgr, nro, xBairro, xMun, UF; without xBairro, UF moves
			// from index 4 to index 3.
			if (xmlChildList.getChildText("xLgr", spaceNamespace) != null)
				retEnderEmit.add(fnTratarCaracteresEspeciais(
						xmlChildList.getChildText("xLgr", spaceNamespace), 0));

			retEnderEmit.add(xmlChildList.getChildText("nro", spaceNamespace));

			if (xmlChildList.getChildText("xBairro", spaceNamespace) != null)
				retEnderEmit.add(fnTratarCaracteresEspeciais(
						xmlChildList.getChildText("xBairro", spaceNamespace), 0));

			if (xmlChildList.getChildText("xMun", spaceNamespace) != null)
				retEnderEmit.add(fnTratarCaracteresEspeciais(
						xmlChildList.getChildText("xMun", spaceNamespace), 0));

			retEnderEmit.add(xmlChildList.getChildText("UF", spaceNamespace));

			// Lista de campos da Tag det
			xmlChildList = xmlNFe
					.getChildren("infNFe", spaceNamespace).get(0);
			// Each det contributes one list: cProd, xProd when present, qCom, uCom, vUnCom, and
			// infAdProd, which is read from det itself rather than from prod.
			for (Iterator i = xmlChildList.getChildren("det", spaceNamespace)
					.iterator(); i.hasNext();) {
				// A det without prod makes xmlDet null, so the next call throws and the read ends
				// with error -52.
				Element xmlDet = ((Element) i.next()).getChild("prod",
						spaceNamespace);
				retDet.add(xmlDet.getChildText("cProd", spaceNamespace));

				if (xmlDet.getChildText("xProd", spaceNamespace) != null)
					retDet.add(fnTratarCaracteresEspeciais(
							xmlDet.getChildText("xProd", spaceNamespace), 0));

				retDet.add(xmlDet.getChildText("qCom", spaceNamespace));
				retDet.add(xmlDet.getChildText("uCom", spaceNamespace));
				retDet.add(xmlDet.getChildText("vUnCom", spaceNamespace));

				retDet.add(xmlDet.getParentElement().getChildText("infAdProd",
						spaceNamespace));

				listaVendas.add(retDet);
				// A new list for each item keeps the listaVendas entries separate; reusing retDet
				// would make every entry the same list object.
				retDet = new ArrayList<String>();
			}

			Element xmlTotal = xmlNFe.getChildren("infNFe",
					spaceNamespace).get(0);
			xmlTotal = xmlTotal.getChildren("total", spaceNamespace)
					.get(0);

			// Totais do ICMS
			xmlChild = xmlTotal.getChildren("ICMSTot", spaceNamespace)
					.get(0);
			// retImp gets six ICMSTot values in a fixed order; vServ becomes a seventh entry only
			// when ISSQNtot exists.
			retImp.add(xmlChild.getChildText("vDesc", spaceNamespace));
			retImp.add(xmlChild.getChildText("vOutro", spaceNamespace));
			retImp.add(xmlChild.getChildText("vProd", spaceNamespace));
			retImp.add(xmlChild.getChildText("vNF", spaceNamespace));
			retImp.add(xmlChild.getChildText("vICMS", spaceNamespace));
			retImp.add(xmlChild.getChildText("vTotTrib", spaceNamespace));

			List listISSQNtot = xmlTotal.getChildren("ISSQNtot",
					spaceNamespace);
			if (!listISSQNtot.isEmpty()) {
				xmlChild = (Element) listISSQNtot.get(0);
				retImp.add(xmlChild.getChildText("vServ", spaceNamespace));
			}

			// Verificar versão do XML para ler a Tag pag correta
			xmlChild = xmlNFe.getChildren("infNFe", spaceNamespace)
					.get(0);
			// The pattern accepts "4.00" and "400". For those versions, payments are the detPag
			// children of the first pag; for any other version, each pag under infNFe is a
			// payment.
			if (getVersaoLayout().matches("4\\.?00"))
				xmlChild = (xmlChild.getChildren("pag",
						spaceNamespace)).get(0);

			for (Iterator i = xmlChild.getChildren(
					(getVersaoLayout().matches("4\\.?00")) ? "detPag" : "pag",
					spaceNamespace).iterator(); i.hasNext();) {
				Element xmlPag = (Element) i.next();
				retPag.add(xmlPag.getChildText("tPag", spaceNamespace));
				retPag.add(xmlPag.getChildText("vPag", spaceNamespace));
				// Each payment adds its two-entry list to listaPag and starts a new list for the
				// next one.
				listaPag.add(retPag);
				retPag = new ArrayList<String>();
			}

			// Forma Troco
			xmlChildList = xmlNFe
					.getChildren("infNFe", spaceNamespace).get(0);
			// Each pag element is checked for vTroco; a pag without it sets retTroco to null
			// instead of adding an entry.
			for (Iterator i = xmlChildList
					.getChildren("pag", spaceNamespace).iterator(); i.hasNext();) {
				Element xmlTroco = (Element) i.next();

				if (xmlTroco.getChildText("vTroco", spaceNamespace) != null)
					retTroco.add(xmlTroco
							.getChildText("vTroco", spaceNamespace));

				else
					retTroco = null;
			}

			// lista de campos da Tag ide
			xmlChildList = xmlNFe
					.getChildren("infNFe", spaceNamespace).get(0);
			// Each ide adds eleven entries in this fixed order, so callers index by position; an
			// absent tag is stored as null.
			for (Iterator i = xmlChildList.getChildren("ide", spaceNamespace)
					.iterator(); i.hasNext();) {
				Element xmlIde = (Element) i.next();
				retIde.add(xmlIde.getChildText("cNF", spaceNamespace));
				retIde.add(xmlIde.getChildText("nNF", spaceNamespace));
				retIde.add(xmlIde.getChildText("dhEmi", spaceNamespace));
				retIde.add(xmlIde.getChildText("tpAmb", spaceNamespace));
				retIde.add(xmlIde.getChildText("cUF", spaceNamespace));
				retIde.add(xmlIde.getChildText("mod", spaceNamespace));
				retIde.add(xmlIde.getChildText("serie", spaceNamespace));
				retIde.add(xmlIde.getChildText("tpEmis", spaceNamespace));
				retIde.add(xmlIde.getChildText("cDV", spaceNamespace));
				retIde.add(xmlIde.getChildText("cDV", spaceNamespace));
				retIde.add(xmlIde.getChildText("tpAmb", spaceNamespace));
			}

			// Pegar infoAdic
			xmlChildList = xmlNFe
					.getChildren("infNFe", spaceNamespace).get(0);
			for (Iterator i = xmlChildList.getChildren("infAdic", spaceNamespace)
					.iterator(); i.hasNext();) {
				Element infAdic = (Element) i.next();

				// Only infCpl is kept, passed through fnTratarCaracteresEspeciais; an infAdic
				// without infCpl adds nothing.
				if (infAdic.getChildText("infCpl", spaceNamespace) != null)
					retInfoAdic.add(fnTratarCaracteresEspeciais(
							infAdic.getChildText("infCpl", spaceNamespace), 0));

			}

			// Lista de campos da Tag dest
			xmlChildList = xmlNFe
					.getChildren("infNFe", spaceNamespace).get(0);
			// A document may have no dest, in which case retDest and retEnderDest stay empty. With
			// a dest, the entries are CPF, CNPJ and idEstrangeiro (null when absent), then xNome
			// only when present.
			List listDest = xmlChildList.getChildren("dest", spaceNamespace);
			for (Iterator i = listDest.iterator(); i.hasNext();) {
				Element xmlDest = (Element) i.next();

				retDest.add(xmlDest.getChildText("CPF", spaceNamespace));
				retDest.add(xmlDest.getChildText("CNPJ", spaceNamespace));
				retDest.add(xmlDest.getChildText("idEstrangeiro",
						spaceNamespace));

				if (xmlDest.getChildText("xNome", spaceNamespace) != null)
					retDest.add(fnTratarCaracteresEspeciais(
							xmlDest.getChildText("xNome", spaceNamespace), 0));
			}

			// enderDest is read only from the first dest and only when it exists. Its list is
			// xLgr, nro, xBairro, xMun, UF, CEP, with the three text tags skipped when absent.
			if (listDest.size() > 0) {
				// Lista de campos da Tag enderDest
				xmlChildList = xmlNFe.getChildren("infNFe",
						spaceNamespace).get(0);
				xmlChildList = xmlChildList.getChildren("dest",
						spaceNamespace).get(0);

				List listEnderDest = xmlChildList.getChildren("enderDest",
						spaceNamespace);

				if (listEnderDest.size() > 0) {
					xmlChildList = xmlNFe.getChildren("infNFe",
							spaceNamespace).get(0);
					xmlChildList = xmlChildList.getChildren("dest",
							spaceNamespace).get(0);
					xmlChildList = xmlChildList.getChildren(
							"enderDest", spaceNamespace).get(0);

					if (xmlChildList.getChildText("xLgr", spaceNamespace) != null)
						retEnderDest.add(fnTratarCaracteresEspeciais(
								xmlChildList.getChildText("xLgr", spaceNamespace), 0));

					retEnderDest.add(xmlChildList.getChildText("nro", spaceNamespace));

					if (xmlChildList.getChildText("xBairro", spaceNamespace) != null)
						retEnderDest.add(fnTratarCaracteresEspeciais(
								xmlChildList.getChildText("xBairro", spaceNamespace), 0));

					if (xmlChildList.getChildText("xMun", spaceNamespace) != null)
						retEnderDest.add(fnTratarCaracteresEspeciais(
								xmlChildList.getChildText("xMun", spaceNamespace), 0));

					retEnderDest.add(xmlChildList.getChildText("UF", spaceNamespace));
					retEnderDest.add(xmlChildList.getChildText("CEP", spaceNamespace));
				}
			}

			// qrCode is looked up first with no namespace, then in the document namespace. A
			// missing infNFeSupl makes getChild return null here and ends in error -52. In the
			// second lookup, a missing qrCode makes get(0) throw before the null check is reached.
			xmlChild = xmlNFe.getChild("infNFeSupl", spaceNamespace)
					.getChild("qrCode", Namespace.NO_NAMESPACE);
			if (xmlChild != null) {
				retInfNFeSupl.add(xmlChild.getText());
			} else {
				xmlChild = xmlNFe
						.getChildren("infNFeSupl", spaceNamespace).get(0);
				xmlChild = xmlChild.getChildren("qrCode", spaceNamespace)
						.get(0);

				if (xmlChild != null)
					retInfNFeSupl.add(xmlChild.getText());
			}
		} catch (Exception e) {
			// Every failure above, from a missing file to a missing element, collapses into this
			// single code and the cause is discarded.
			throw new TelleviaException(-52, "Erro ao ler XML de retorno");
		}

	}

	/**
	 * Preencher variaveis de info do WS
	 * 
	 * @param strXMLRetorno
	 *            XML de retorno do WS
	 * @param context
	 *            Contexto da aplicação
	 * @return retornar o tipo de ambiente
	 * @throws TelleviaException
	 */
	public int preencherInfoRetWS(String strXMLRetorno, Context context) throws TelleviaException {
		// The starting value 3 survives only when the first parse fails and the fallback path
		// runs; verificarLink treats 3 as a request for retWS[4].
		int intTpAmb = 3;
		String DigestVal = "";
		char[] cChaveAcesso = null;
		Element xmlChild = null;
		try {

			// When the return contains a Documento element, only that element is kept. Example:
			// for "<x><Documento>a</Documento></x>", start is 3 and end is 15 + 12 = 27, giving
			// "<Documento>a</Documento>"; 12 is the length of the closing tag.
			if (strXMLRetorno.trim().contains("<Documento>")) {
				int startIndex = strXMLRetorno.indexOf("<Documento>");
				int endIndex = strXMLRetorno.indexOf("</Documento>") + 12;
				if (startIndex != -1 && endIndex != -1)
					strXMLRetorno = strXMLRetorno
							.substring(startIndex, endIndex);
			}

			try {
				SAXBuilder xmlWS;
				xmlWS = new SAXBuilder(false);
				xmlWS.setEntityResolver(SEM_ENTIDADES_EXTERNAS);
				Document strXMLWS = xmlWS.build(new StringReader(strXMLRetorno));
				xmlChild = strXMLWS.getRootElement();

				Namespace spaceNamespace = xmlChild.getNamespace();

				// A Documento root is read as is, and a protNFe root is read from its infProt
				// child. Any other root must contain protNFe/infProt; if that is missing, the code
				// throws into the fallback below.
				if (!xmlChild.getName().toString().equals("Documento")) {
					if (xmlChild.getName().toString().equals("protNFe")) {
						xmlChild = xmlChild.getChild("infProt", spaceNamespace);
					} else {
						xmlChild = xmlChild.getChild("protNFe", spaceNamespace)
								.getChild("infProt", spaceNamespace);
					}
				}

				// O ambiente lido aqui só vale se todo o retorno for percorrido
				int intTpAmbXML = 0;

				// Each direct child is matched by name and its text goes to a retWS slot.
				// DocDigestValue or digVal goes to 0, DocProtocolo or nProt to 1, and DocChaAcesso
				// or chNFe to 2. DocDhAut, dhRecbto or Resumo goes to 3, Situacao, xMotivo or
				// DocSitDescricao to 5, and the CodMsg and DscMsg of MensagemSefaz to 6 and 7.
				for (Iterator i = xmlChild.getChildren().iterator(); i.hasNext();) {
					Element xmlInfo = (Element) i.next();

					if (xmlInfo.getName().equals("DocDigestValue")
							|| xmlInfo.getName().equals("digVal")) {
						DigestVal = xmlInfo.getText();
						retWS[0] = DigestVal;

					} else if (xmlInfo.getName().equals("DocProtocolo")
							|| xmlInfo.getName().equals("nProt")) {
						retWS[1] = xmlInfo.getText();

					} else if (xmlInfo.getName().equals("DocChaAcesso")
							|| xmlInfo.getName().equals("chNFe")) {
						retWS[2] = xmlInfo.getText();

					} else if (xmlInfo.getName().equals("DocDhAut")
							|| xmlInfo.getName().equals("dhRecbto")
							|| xmlInfo.getName().equals("Resumo")) {

						retWS[3] = xmlInfo.getText();

						if (retWS[3] == "")
							retWS[3] = xmlInfo
									.getChildText("DocDataEmissao");

					} else if (xmlInfo.getName().equals("Situacao")
							|| xmlInfo.getName().equals("xMotivo")
							|| xmlInfo.getName().equals("DocSitDescricao")) {

						// The SitDescricao child takes priority; the element's own text is used
						// when that child is absent.
						String Situacao = xmlInfo
								.getChildText("SitDescricao");

						if (Situacao == null || Situacao == "")
							Situacao = xmlInfo.getText();

						retWS[5] = Situacao;
					} else if (xmlInfo.getName().equals("DocXMLDownload")) {

						/*
						 * Define o ambiente pelo link de download do XML
						 * (layout JALDEBEX); nos demais casos usa o ambiente
						 * configurado
						 */
						String link = xmlInfo.getText();
						// A link containing the production host gives 1 and one containing the
						// homologation host gives 2; any other link falls back to the configured
						// TipoAmbiente value.
						if (link.contains("https://app.jaldebex.com.br")) {
							intTpAmbXML = 1;
						} else if (link
								.contains("https://homolog.jaldebex.com.br")) {
							intTpAmbXML = 2;
						} else {
							intTpAmbXML = Integer.valueOf(pesquisarValor(
									"CONFIGURACAO\\TipoAmbiente", 1, context));
						}

					} else if (xmlInfo.getName().equals("tpAmb")) {
						// A tpAmb element gives the environment number directly; non-numeric text
						// throws NumberFormatException and sends processing to the fallback path.
						intTpAmbXML = Integer.valueOf(xmlInfo.getText());

					} else if (xmlInfo.getName().equals("MensagemSefaz")) {
						// Capturar código e mensagem da SEFAZ
						retWS[6] = xmlInfo.getChildText("CodMsg");
						retWS[7] = xmlInfo.getChildText("DscMsg");
					}
				}

				// When several DocXMLDownload or tpAmb elements appear, the last one seen wins; 0
				// is returned when neither appears.
				intTpAmb = intTpAmbXML;

			} catch (Exception e) {
				// TRATAR CHAVES QUE VIEREM COMO PARAMS do WS

				SAXBuilder xmlWS;
				// Fallback for returns that are not a single XML document, such as several sibling
				// elements: wrapping them in a migrate root lets them parse as children of one
				// element. If this parse also fails, the outer catch reports error -1.
				xmlWS = new SAXBuilder(false);
				xmlWS.setEntityResolver(SEM_ENTIDADES_EXTERNAS);
				Document strXMLWS = xmlWS.build(new StringReader(
						"<migrate>" + strXMLRetorno + "</migrate>"));
				xmlChild = strXMLWS.getRootElement();

				// Preencho a chave de acesso com o valor armazenado
				cChaveAcesso = new char[100];
				// retWS[2] comes from the stored access key, read into a 100-character buffer and
				// trimmed, because the loop below reads no key element.
				retornarValorTag("NFCE\\ChaveAcesso", cChaveAcesso, 1, context);
				retWS[2] = String.valueOf(cChaveAcesso).trim();

				// Pego os valores do XML
				for (Iterator i = xmlChild.getChildren().iterator(); i.hasNext();) {
					Element xmlInfo = (Element) i.next();

					// Only DocProtocolo, LinkXML, Situacao and MensagemSefaz are read here;
					// LinkXML fills retWS[4], which verificarLink returns for environment 3.
					if (xmlInfo.getName().equals("DocProtocolo")) {// Protocolo
						retWS[1] = xmlInfo.getText();
					} else if (xmlInfo.getName().equals("LinkXML")) {// LinkXML
						retWS[4] = xmlInfo.getText();
					} else if (xmlInfo.getName().equals("Situacao")) {
						retWS[5] = xmlInfo.getChildText("SitDescricao");
						if (retWS[5] == null)
							retWS[5] = xmlInfo.getText();
					} else if (xmlInfo.getName().equals("MensagemSefaz")) {
						// Capturar código e mensagem da SEFAZ
						retWS[6] = xmlInfo.getChildText("CodMsg");
						retWS[7] = xmlInfo.getChildText("DscMsg");
					}
				}

			}

			// A status that is empty or contains one of these phrases counts as success and the
			// environment number is returned; any other status text is thrown as an error.
			String ETM = "Documento pendente";
			String Sane = "Servico em Operacao";
			String AutorizadaNF = "Autorizado o uso da NF-e";
			String AutorizadaNFC = "Autorizado o uso da NFC-e";
			String HomologNF = "Cancelamento de NF-e homologado";
			String HomologNFC = "Cancelamento de NFC-e homologado";

			if (retWS[5].equals("") || retWS[5].contains(ETM)
					|| retWS[5].contains(Sane)
					|| retWS[5].contains(AutorizadaNF)
					|| retWS[5].contains(AutorizadaNFC)
					|| retWS[5].contains(HomologNF)
					|| retWS[5].contains(HomologNFC)) {
				return intTpAmb;
			} else {

				// This exception is caught by the catch below and rewrapped with code -1 and its
				// message.
				throw new TelleviaException(-1, retWS[5]);

			}
		} catch (Exception e) {
			// Every failure leaves with code -1, including a failed fallback parse and a null
			// retWS[5], which makes equals throw.
			throw new TelleviaException(-1, e.getMessage());
		}
	}

	/**
	 * Setar versão do layout
	 * 
	 * @param strVersaoLayout
	 *            versão do layout
	 */
	public void setVersaoLayout(String strVersaoLayout) {
		this.strVersaoLayout = strVersaoLayout;
	}

	/**
	 * Returns retWS[4] for environment 3 without touching the sale data. For any other value it
	 * needs retEnderEmit from lerXMlVendaTellevia, and a list shorter than five entries makes
	 * get(4) throw IndexOutOfBoundsException.
	 */
	public String verificarLink(int intTipoAmbiente) throws TelleviaException {
		if (intTipoAmbiente == 3) {
			return retWS[4];
		}

		// Position 4 is UF only when xLgr, xBairro and xMun were all found by lerXMlVendaTellevia,
		// which must run first to fill this list.
		String UF = retEnderEmit.get(4), strLink = null;

		// Environment 1 selects the getProd getter of the class whose name equals the UF string.
		// Every other value, including 0 and 2, selects the getHomo getter, and a UF matching no
		// branch returns null.
		if (intTipoAmbiente == 1) {
			if (UF.equals("AC")) {
				// Each branch gets an instance from Objetos by a fixed number and casts it to the
				// branch's class; if the number and the class do not match, the cast throws
				// ClassCastException.
				AC p = (AC) Objetos.getInstance(Integer.valueOf(46));
				strLink = p.getProdAC();
			} else if (UF.equals("AL")) {
				AL p = (AL) Objetos.getInstance(Integer.valueOf(47));
				strLink = p.getProdAL();
			} else if (UF.equals("AP")) {
				AP p = (AP) Objetos.getInstance(Integer.valueOf(48));
				strLink = p.getProdAP();
			} else if (UF.equals("AM")) {
				AM p = (AM) Objetos.getInstance(Integer.valueOf(49));
				strLink = p.getProdAM();
			} else if (UF.equals("BA")) {
				BA p = (BA) Objetos.getInstance(Integer.valueOf(50));
				strLink = p.getProdBA();
			} else if (UF.equals("CE")) {
				CE p = (CE) Objetos.getInstance(Integer.valueOf(51));
				strLink = p.getProdCE();
			} else if (UF.equals("DF")) {
				DF p = (DF) Objetos.getInstance(Integer.valueOf(52));
				strLink = p.getProdDF();
			} else if (UF.equals("ES")) {
				ES p = (ES) Objetos.getInstance(Integer.valueOf(53));
				strLink = p.getProdES();
			} else if (UF.equals("GO")) {
				GO p = (GO) Objetos.getInstance(Integer.valueOf(54));
				strLink = p.getProdGO();
			} else if (UF.equals("MA")) {
				MA p = (MA) Objetos.getInstance(Integer.valueOf(55));
				strLink = p.getProdMA();
			} else if (UF.equals("MT")) {
				MT p = (MT) Objetos.getInstance(Integer.valueOf(56));
				strLink = p.getProdMT();
			} else if (UF.equals("MS")) {
				MS p = (MS) Objetos.getInstance(Integer.valueOf(57));
				strLink = p.getProdMS();
			} else if (UF.equals("MG")) {
				MG p = (MG) Objetos.getInstance(Integer.valueOf(58));
				strLink = p.getProdMG();
			} else if (UF.equals("PR")) {
				PR p = (PR) Objetos.getInstance(Integer.valueOf(59));
				strLink = p.getProdPR();
			} else if (UF.equals("PB")) {
				PB p = (PB) Objetos.getInstance(Integer.valueOf(60));
				strLink = p.getProdPB();
			} else if (UF.equals("PA")) {
				PA p = (PA) Objetos.getInstance(Integer.valueOf(61));
				strLink = p.getProdPA();
			} else if (UF.equals("PE")) {
				PE p = (PE) Objetos.getInstance(Integer.valueOf(62));
				strLink = p.getProdPE();
			} else if (UF.equals("PI")) {
				PI p = (PI) Objetos.getInstance(Integer.valueOf(63));
				strLink = p.getProdPI();
			} else if (UF.equals("RJ")) {
				RJ p = (RJ) Objetos.getInstance(Integer.valueOf(64));
				strLink = p.getProdRJ();
			} else if (UF.equals("RN")) {
				RN p = (RN) Objetos.getInstance(Integer.valueOf(65));
				strLink = p.getProdRN();
			} else if (UF.equals("RS")) {
				RS p = (RS) Objetos.getInstance(Integer.valueOf(66));
				strLink = p.getProdRS();
			} else if (UF.equals("RO")) {
				RO p = (RO) Objetos.getInstance(Integer.valueOf(67));
				strLink = p.getProdRO();
			} else if (UF.equals("RR")) {
				RR p = (RR) Objetos.getInstance(Integer.valueOf(68));
				strLink = p.getProdRR();
			} else if (UF.equals("SC")) {
				SC p = (SC) Objetos.getInstance(Integer.valueOf(69));
				strLink = p.getProdSC();
			} else if (UF.equals("SE")) {
				SE p = (SE) Objetos.getInstance(Integer.valueOf(70));
				strLink = p.getProdSE();
			} else if (UF.equals("SP")) {
				SP p = (SP) Objetos.getInstance(Integer.valueOf(71));
				strLink = p.getProdSP();
			} else if (UF.equals("TO")) {
				TO p = (TO) Objetos.getInstance(Integer.valueOf(72));
				strLink = p.getProdTO();
			}
		} else {
			// Same UF-to-number-and-class mapping as the branch above, calling the getHomo getters
			// instead.
			if (UF.equals("AC")) {
				AC p = (AC) Objetos.getInstance(Integer.valueOf(46));
				strLink = p.getHomoAC();
			} else if (UF.equals("AL")) {
				AL p = (AL) Objetos.getInstance(Integer.valueOf(47));
				strLink = p.getHomoAL();
			} else if (UF.equals("AP")) {
				AP p = (AP) Objetos.getInstance(Integer.valueOf(48));
				strLink = p.getHomoAP();
			} else if (UF.equals("AM")) {
				AM p = (AM) Objetos.getInstance(Integer.valueOf(49));
				strLink = p.getHomoAM();
			} else if (UF.equals("BA")) {
				BA p = (BA) Objetos.getInstance(Integer.valueOf(50));
				strLink = p.getHomoBA();
			} else if (UF.equals("CE")) {
				CE p = (CE) Objetos.getInstance(Integer.valueOf(51));
				strLink = p.getHomoCE();
			} else if (UF.equals("DF")) {
				DF p = (DF) Objetos.getInstance(Integer.valueOf(52));
				strLink = p.getHomoDF();
			} else if (UF.equals("ES")) {
				ES p = (ES) Objetos.getInstance(Integer.valueOf(53));
				strLink = p.getHomoES();
			} else if (UF.equals("GO")) {
				GO p = (GO) Objetos.getInstance(Integer.valueOf(54));
				strLink = p.getHomoGO();
			} else if (UF.equals("MA")) {
				MA p = (MA) Objetos.getInstance(Integer.valueOf(55));
				strLink = p.getHomoMA();
			} else if (UF.equals("MT")) {
				MT p = (MT) Objetos.getInstance(Integer.valueOf(56));
				strLink = p.getHomoMT();
			} else if (UF.equals("MS")) {
				MS p = (MS) Objetos.getInstance(Integer.valueOf(57));
				strLink = p.getHomoMS();
			} else if (UF.equals("MG")) {
				MG p = (MG) Objetos.getInstance(Integer.valueOf(58));
				strLink = p.getHomoMG();
			} else if (UF.equals("PR")) {
				PR p = (PR) Objetos.getInstance(Integer.valueOf(59));
				strLink = p.getHomoPR();
			} else if (UF.equals("PB")) {
				PB p = (PB) Objetos.getInstance(Integer.valueOf(60));
				strLink = p.getHomoPB();
			} else if (UF.equals("PA")) {
				PA p = (PA) Objetos.getInstance(Integer.valueOf(61));
				strLink = p.getHomoPA();
			} else if (UF.equals("PE")) {
				PE p = (PE) Objetos.getInstance(Integer.valueOf(62));
				strLink = p.getHomoPE();
			} else if (UF.equals("PI")) {
				PI p = (PI) Objetos.getInstance(Integer.valueOf(63));
				strLink = p.getHomoPI();
			} else if (UF.equals("RJ")) {
				RJ p = (RJ) Objetos.getInstance(Integer.valueOf(64));
				strLink = p.getHomoRJ();
			} else if (UF.equals("RN")) {
				RN p = (RN) Objetos.getInstance(Integer.valueOf(65));
				strLink = p.getHomoRN();
			} else if (UF.equals("RS")) {
				RS p = (RS) Objetos.getInstance(Integer.valueOf(66));
				strLink = p.getHomoRS();
			} else if (UF.equals("RO")) {
				RO p = (RO) Objetos.getInstance(Integer.valueOf(67));
				strLink = p.getHomoRO();
			} else if (UF.equals("RR")) {
				RR p = (RR) Objetos.getInstance(Integer.valueOf(68));
				strLink = p.getHomoRR();
			} else if (UF.equals("SC")) {
				SC p = (SC) Objetos.getInstance(Integer.valueOf(69));
				strLink = p.getHomoSC();
			} else if (UF.equals("SE")) {
				SE p = (SE) Objetos.getInstance(Integer.valueOf(70));
				strLink = p.getHomoSE();
			} else if (UF.equals("SP")) {
				SP p = (SP) Objetos.getInstance(Integer.valueOf(71));
				strLink = p.getHomoSP();
			} else if (UF.equals("TO")) {
				TO p = (TO) Objetos.getInstance(Integer.valueOf(72));
				strLink = p.getHomoTO();
			}
		}

		return strLink;
	}
}
