package br.com.tellevia.framework.mobile.gne.nfse.xml;

import org.jdom2.Element;

/**
 * Elements of GSE_Framework.xml: the NFS-e configuration under the root, then Prestador with its
 * enderPrest address. vinculaXml (re)builds the tree, so it can be called before every save.
 */
class ElementosXmlAuxiliar {

	Element nfse = new Element("FRAMEWORKGSE");

	Element incCult = new Element("incCult");
	Element natOp = new Element("natOp");
	Element operacao = new Element("Operacao");
	Element optSn = new Element("OPtSn");
	Element empck = new Element("EmpCK");
	Element emppk = new Element("EmpPK");
	Element empco = new Element("EmpCO");
	Element rpsNumero = new Element("rpsNumero");
	Element rpsSerie = new Element("rpsSerie");
	Element rpsTipo = new Element("rpsTipo");
	Element status = new Element("Status");
	Element tpAmb = new Element("tpAmb");
	Element estadoCfe = new Element("EstadoCFe");
	Element aliqIss = new Element("ValAliqISS");
	Element tribut = new Element("Tributavel");
	Element respRet = new Element("RespRetencao");
	Element tributMun = new Element("TributMunicipio");
	Element iteListServ = new Element("IteListServico");
	Element Cnae = new Element("Cnae");
	Element xml = new Element("xml");
	Element timeoutRet = new Element("TimeoutRet");
	Element impressaoCompleta = new Element("ImpressaoCompleta");
	Element historicoXML = new Element("HistoricoXML");
	Element localArquivos = new Element("LocalArquivos");

	Element prestador = new Element("Prestador");
	Element cnpj = new Element("Cnpj");
	Element cpf = new Element("Cpf");
	Element xNome = new Element("xNome");
	Element xFant = new Element("xFant");
	Element im = new Element("IM");
	Element ie = new Element("IE");

	Element enderPrest = new Element("enderPrest");
	Element tpEnd = new Element("tpEnd");
	Element xLgr = new Element("xLgr");
	Element nro = new Element("nro");
	Element xBairro = new Element("xBairro");
	Element cMun = new Element("cMun");
	Element uf = new Element("UF");
	Element cep = new Element("CEP");
	Element email = new Element("Email");

	public void vinculaXml() {
		nfse.removeContent();
		prestador.removeContent();
		enderPrest.removeContent();

		nfse.addContent(incCult).addContent(natOp).addContent(operacao).addContent(optSn)
			.addContent(empck).addContent(emppk).addContent(empco)
			.addContent(rpsNumero).addContent(rpsSerie).addContent(rpsTipo).addContent(status)
			.addContent(tpAmb).addContent(estadoCfe).addContent(aliqIss).addContent(tribut)
			.addContent(respRet).addContent(tributMun).addContent(iteListServ).addContent(Cnae).addContent(xml)
			.addContent(timeoutRet).addContent(impressaoCompleta).addContent(historicoXML)
			.addContent(localArquivos);

		enderPrest.addContent(tpEnd).addContent(xLgr).addContent(nro).addContent(xBairro)
			.addContent(cMun).addContent(uf).addContent(cep).addContent(email);
		prestador.addContent(cnpj).addContent(cpf).addContent(xNome).addContent(xFant)
			.addContent(im).addContent(ie).addContent(enderPrest);
		nfse.addContent(prestador);
	}
}
