package br.com.tellevia.framework.mobile.gne.nfse.xml;

import org.jdom2.Element;

/**
 * Elements of an NFS-e query: the issuer, the number range or access key and the emission dates.
 */
class ElementosXmlConsulta {

	Element consulta = new Element("Consulta");
	Element versao = new Element("Versao");
	Element tpAmb = new Element("tpAmb");
	Element cnpjEmissor = new Element("CnpjEmissor");
	Element numIni = new Element("NumeroInicial");
	Element numFinal = new Element("NumeroFinal");
	Element serie = new Element("Serie");
	Element chaAcesso = new Element("ChaveAcesso");
	Element dataEmiIni = new Element("DataEmissaoInicial");
	Element dataEmiFinal = new Element("DataEmissaoFinal");

	public void vinculaXml() {
		consulta.removeContent();
		consulta.addContent(versao).addContent(tpAmb).addContent(cnpjEmissor).addContent(numIni)
			.addContent(numFinal).addContent(serie).addContent(chaAcesso).addContent(dataEmiIni)
			.addContent(dataEmiFinal);
	}
}
