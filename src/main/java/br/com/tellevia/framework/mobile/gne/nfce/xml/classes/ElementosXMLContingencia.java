package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import org.jdom2.Element;

/**
 * Classe que possui todas as tags possíveis para o grupo de tags
 * "SubstituirDocumento"
 */
public class ElementosXMLContingencia {

	/** Grupo principal para a tag de SubstituirDocumento **/
	public Element SubstituirDocumento = new Element("SubstituirDocumento");

	/** Filhos da tag "SubstituirDocumento" */
	public Element nNF = new Element("nNF");
	/**
	 * Child of SubstituirDocumento. These Element instances exist per object, so vinculaXml
	 * attaches them only to this object's root.
	 */
	public Element serie = new Element("serie");

	/**
	 * Vincula as tags na hierárquia correta
	 */
	public void vinculaXml() {
		// Child order here is the order the XML is written: nNF, then serie.
		SubstituirDocumento.addContent(nNF);
		SubstituirDocumento.addContent(serie);
	}

}
