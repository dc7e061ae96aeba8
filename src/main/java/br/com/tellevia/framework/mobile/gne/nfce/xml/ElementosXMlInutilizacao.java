package br.com.tellevia.framework.mobile.gne.nfce.xml;

import org.jdom2.Element;

/**
 * Classe que possui todas as tags possíveis para o grupo de tags "Inutilizacao"
 */
class ElementosXMlInutilizacao {

	/** Grupo principal para a tag de inutilização **/
	Element inutilizacao = new Element("Inutilizacao");

	/** Filhos da tag inutilizacao **/
	Element modeloDocumento = new Element("ModeloDocumento");
	/**
	 * Children of inutilizacao, created empty. Text is set elsewhere before or after vinculaXml.
	 */
	Element versao = new Element("Versao");
	Element cnpjEmissor = new Element("CnpjEmissor");
	Element ambiente = new Element("tpAmb");
	Element numeroInicial = new Element("NumeroInicial");
	Element numeroFinal = new Element("NumeroFinal");
	Element serie = new Element("Serie");
	Element justificativa = new Element("Justificativa");

	/**
	 * Vincula as tags na hierárquia correta
	 */
	protected void vinculaXml() {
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
