package br.com.tellevia.framework.mobile.gne.nfce.xml;

import org.jdom2.Element;

/**
 * Classe que contém os objetos Element que representam as tags a ser
 * cancelada
 */
class ElementosXmlCancelamento {

	/** Tag principal de evento. */
	Element EnvioEvento = new Element("EnvioEvento");

	/** Filhas da tag EnvioEvento */
	Element ModeloDocumento = new Element("ModeloDocumento");
	Element Versao = new Element("Versao");
	Element Evento = new Element("Evento");

	/** Filhas da tag Evento */
	Element NtfCnpjEmissor = new Element("NtfCnpjEmissor");
	Element NtfNumero = new Element("NtfNumero");
	Element NtfSerie = new Element("NtfSerie");
	Element tpAmb = new Element("tpAmb");
	Element ChaAcesso = new Element("ChaAcesso");
	Element EveInf = new Element("EveInf");

	/** Filhos da tag EveInf */
	Element EveDh = new Element("EveDh");
	Element EveFusoHorario = new Element("EveFusoHorario");
	Element EveTp = new Element("EveTp");
	Element EvenSeq = new Element("EvenSeq");
	Element Evedet = new Element("Evedet");

	/** Filhos da tag EveDet */
	Element EveDesc = new Element("EveDesc");
	Element EvenProt = new Element("EvenProt");
	Element EvexJust = new Element("EvexJust");
	
	/**
	 * Vincula todas as Tags aos objetos de Tag correspondente.
	 * 
	 * @param protocolo
	 *            Indica se a tag EvenProt deve ser incluída.
	 */
	protected void vincularXml(boolean protocolo) {
		// Builds the tree EnvioEvento > Evento > EveInf > Evedet, appending in document order.
		EnvioEvento.addContent(ModeloDocumento);
		EnvioEvento.addContent(Versao);
		EnvioEvento.addContent(Evento);
		
		Evento.addContent(NtfCnpjEmissor);
		Evento.addContent(NtfNumero);
		Evento.addContent(NtfSerie);
		Evento.addContent(tpAmb);
		Evento.addContent(ChaAcesso);
		Evento.addContent(EveInf);
		
		EveInf.addContent(EveDh);
		EveInf.addContent(EveFusoHorario);
		EveInf.addContent(EveTp);
		EveInf.addContent(EvenSeq);
		EveInf.addContent(Evedet);
		
		Evedet.addContent(EveDesc);
		
		// EvenProt is optional but sits between EveDesc and EvexJust when present. Keep this call
		// between the other two so the order is preserved.
		if(protocolo)
			Evedet.addContent(EvenProt);
		
		Evedet.addContent(EvexJust);
	}
}
