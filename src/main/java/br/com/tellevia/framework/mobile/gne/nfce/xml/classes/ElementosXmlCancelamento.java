package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import org.jdom2.Element;

/**
 * Classe que contém os objetos Element que representam as tags a ser
 * cancelada
 */
public class ElementosXmlCancelamento {

	/** Tag principal de evento. */
	public Element EnvioEvento = new Element("EnvioEvento");

	/** Filhas da tag EnvioEvento */
	public Element ModeloDocumento = new Element("ModeloDocumento");
	public Element Versao = new Element("Versao");
	public Element Evento = new Element("Evento");

	/** Filhas da tag Evento */
	public Element NtfCnpjEmissor = new Element("NtfCnpjEmissor");
	public Element NtfNumero = new Element("NtfNumero");
	public Element NtfSerie = new Element("NtfSerie");
	public Element tpAmb = new Element("tpAmb");
	public Element ChaAcesso = new Element("ChaAcesso");
	public Element EveInf = new Element("EveInf");

	/** Filhos da tag EveInf */
	public Element EveDh = new Element("EveDh");
	public Element EveFusoHorario = new Element("EveFusoHorario");
	public Element EveTp = new Element("EveTp");
	public Element EvenSeq = new Element("EvenSeq");
	public Element Evedet = new Element("Evedet");

	/** Filhos da tag EveDet */
	public Element EveDesc = new Element("EveDesc");
	public Element EvenProt = new Element("EvenProt");
	public Element EvexJust = new Element("EvexJust");
	
	/**
	 * Vincula todas as Tags aos objetos de Tag correspondente.
	 * 
	 * @param protocolo
	 *            Indica se a tag EvenProt deve ser incluída.
	 */
	public void vincularXml(boolean protocolo) {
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

	/** Tira a tag opcional (ex.: EvenProt sem protocolo) da arvore. */
	public void retirarElemento(Element elemento) {
		elemento.detach();
	}
}
