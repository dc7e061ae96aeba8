package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * URLs da consulta da NFC-e em RJ (QR code e chave de acesso), de homologacao e de producao.
 */
public class RJ extends Tags {
	private String homoRJ = "", prodRJ = "", chaveConHomoRJ = "", chaveConProdRJ = "";

	public String getChaveConHomoRJ() {
		return chaveConHomoRJ;
	}

	public String getChaveConProdRJ() {
		return chaveConProdRJ;
	}

	public String getHomoRJ() {
		return homoRJ;
	}

	public String getProdRJ() {
		return prodRJ;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao")) {
			this.setHomoRJ(valor);
		} else if (tag.equals("Producao")) {
			this.setProdRJ(valor);
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			this.setChaveConHomoRJ(valor);
		} else if (tag.equals("ChaveConsultaProducao")) {
			this.setChaveConProdRJ(valor);
		} else {
			throw new TelleviaException("Tag nao encontrada em <RJ>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao")) {
			valor = this.getHomoRJ();
		} else if (tag.equals("Producao")) {
			valor = this.getProdRJ();
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			valor = this.getChaveConHomoRJ();
		} else if (tag.equals("ChaveConsultaProducao")) {
			valor = this.getChaveConProdRJ();
		} else {
			throw new TelleviaException("Tag nao encontrada em <RJ>");
		}
		return valor.toCharArray();
	}

	public void setChaveConHomoRJ(String chaveConHomoRJ) {
		this.chaveConHomoRJ = chaveConHomoRJ;
	}

	public void setChaveConProdRJ(String chaveConProdRJ) {
		this.chaveConProdRJ = chaveConProdRJ;
	}

	public void setHomoRJ(String homoRJ) {
		this.homoRJ = homoRJ;
	}

	public void setProdRJ(String prodRJ) {
		this.prodRJ = prodRJ;
	}
}
