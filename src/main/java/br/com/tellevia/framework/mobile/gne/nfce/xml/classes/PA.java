package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * URLs da consulta da NFC-e em PA (QR code e chave de acesso), de homologacao e de producao.
 */
public class PA extends Tags {
	private String homoPA = "", prodPA = "", chaveConHomoPA = "", chaveConProdPA = "";

	public String getChaveConHomoPA() {
		return chaveConHomoPA;
	}

	public String getChaveConProdPA() {
		return chaveConProdPA;
	}

	public String getHomoPA() {
		return homoPA;
	}

	public String getProdPA() {
		return prodPA;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao")) {
			this.setHomoPA(valor);
		} else if (tag.equals("Producao")) {
			this.setProdPA(valor);
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			this.setChaveConHomoPA(valor);
		} else if (tag.equals("ChaveConsultaProducao")) {
			this.setChaveConProdPA(valor);
		} else {
			throw new TelleviaException("Tag nao encontrada em <PA>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao")) {
			valor = this.getHomoPA();
		} else if (tag.equals("Producao")) {
			valor = this.getProdPA();
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			valor = this.getChaveConHomoPA();
		} else if (tag.equals("ChaveConsultaProducao")) {
			valor = this.getChaveConProdPA();
		} else {
			throw new TelleviaException("Tag nao encontrada em <PA>");
		}
		return valor.toCharArray();
	}

	public void setChaveConHomoPA(String chaveConHomoPA) {
		this.chaveConHomoPA = chaveConHomoPA;
	}

	public void setChaveConProdPA(String chaveConProdPA) {
		this.chaveConProdPA = chaveConProdPA;
	}

	public void setHomoPA(String homoPA) {
		this.homoPA = homoPA;
	}

	public void setProdPA(String prodPA) {
		this.prodPA = prodPA;
	}
}
