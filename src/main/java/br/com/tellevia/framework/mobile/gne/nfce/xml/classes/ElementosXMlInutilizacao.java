package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import org.jdom2.Element;

/**
 * Classe que possui todas as tags possíveis para o grupo de tags "Inutilizacao"
 */
public class ElementosXMlInutilizacao {

	/** Grupo principal para a tag de inutilização **/
	public Element inutilizacao = new Element("Inutilizacao");

	/** Filhos da tag inutilizacao **/
	public Element modeloDocumento = new Element("ModeloDocumento");
	/**
	 * Children of inutilizacao, created empty. Text is set elsewhere before or after vinculaXml.
	 */
	public Element versao = new Element("Versao");
	public Element cnpjEmissor = new Element("CnpjEmissor");
	public Element ambiente = new Element("tpAmb");
	public Element numeroInicial = new Element("NumeroInicial");
	public Element numeroFinal = new Element("NumeroFinal");
	public Element serie = new Element("Serie");
	public Element justificativa = new Element("Justificativa");

	/**
	 * Vincula as tags na hierárquia correta
	 */
	public void vinculaXml() {
		// The addContent order fixes the element order in the output. Reordering these calls
		// changes the serialized document.
		inutilizacao.addContent(modeloDocumento);
		inutilizacao.addContent(versao);
		inutilizacao.addContent(cnpjEmissor);
		inutilizacao.addContent(ambiente);
		inutilizacao.addContent(numeroInicial);
		inutilizacao.addContent(numeroFinal);
		inutilizacao.addContent(serie);
		inutilizacao.addContent(justificativa);
	}
}
