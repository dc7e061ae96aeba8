package br.com.tellevia.framework.mobile.gne.sat.xml;

import org.jdom2.Element;

/**
 * Elements of SAT_Framework.xml: CONFIGURACAO, IDENTIFICACAO_CFE, EMIT, PROD and IMPOSTO/ISSQN
 * under the DARUMAMOBILESAT root. fnAdicionarTagsXML (re)builds the tree, so it can be called
 * before every save.
 */
class Xml_ElementosAux {

	Element DARUMAMOBILESAT = new Element("DARUMAMOBILESAT");

	Element CONFIGURACAO = new Element("CONFIGURACAO");
	Element marcaSAT = new Element("marcaSAT");
	Element numeroSessao = new Element("numeroSessao");
	Element codigoDeAtivacao = new Element("codigoDeAtivacao");
	Element chaveConsulta = new Element("chaveConsulta");
	Element CPFDest = new Element("CPF");
	Element EnviarXML = new Element("EnviarXML");
	Element CopiaSeguranca = new Element("CopiaSeguranca");
	Element LocalArquivos = new Element("LocalArquivos");
	Element Concentrador = new Element("Concentrador");
	Element VersaoDadosEnt = new Element("VersaoDadosEnt");
	Element Impressora = new Element("Impressora");

	Element IDENTIFICACAO_CFE = new Element("IDENTIFICACAO_CFE");
	Element CNPJIden = new Element("CNPJ");
	Element signAC = new Element("signAC");
	Element numeroCaixa = new Element("numeroCaixa");
	Element nNF = new Element("nNF");
	Element nSerie = new Element("nSerie");
	Element DataHoraEmissao = new Element("DataHoraEmissao");
	Element vTotalCfe = new Element("vTotalCfe");

	Element EMIT = new Element("EMIT");
	Element CNPJEmit = new Element("CNPJ");
	Element IEEmit = new Element("IE");
	Element IMEmit = new Element("IM");
	Element cRegTribISSQN = new Element("cRegTribISSQN");
	Element indRatISSQN = new Element("indRatISSQN");

	Element PROD = new Element("PROD");
	Element indRegra = new Element("indRegra");
	Element urlQRCode = new Element("urlQRCode");

	Element IMPOSTO = new Element("IMPOSTO");
	Element ISSQN = new Element("ISSQN");
	Element cNatOp = new Element("cNatOp");

	public void fnAdicionarTagsXML() {
		Element[] grupos = { DARUMAMOBILESAT, CONFIGURACAO, IDENTIFICACAO_CFE, EMIT, PROD, IMPOSTO, ISSQN };
		for (Element grupo : grupos) {
			grupo.removeContent();
		}

		CONFIGURACAO.addContent(marcaSAT).addContent(numeroSessao).addContent(codigoDeAtivacao)
			.addContent(chaveConsulta).addContent(CPFDest).addContent(EnviarXML).addContent(CopiaSeguranca)
			.addContent(LocalArquivos).addContent(Concentrador).addContent(VersaoDadosEnt).addContent(Impressora);
		IDENTIFICACAO_CFE.addContent(CNPJIden).addContent(signAC).addContent(numeroCaixa).addContent(nNF)
			.addContent(nSerie).addContent(DataHoraEmissao).addContent(vTotalCfe);
		EMIT.addContent(CNPJEmit).addContent(IEEmit).addContent(IMEmit).addContent(cRegTribISSQN).addContent(indRatISSQN);
		PROD.addContent(indRegra).addContent(urlQRCode);
		ISSQN.addContent(cNatOp);
		IMPOSTO.addContent(ISSQN);

		DARUMAMOBILESAT.addContent(CONFIGURACAO).addContent(IDENTIFICACAO_CFE).addContent(EMIT).addContent(PROD)
			.addContent(IMPOSTO);
	}
}
