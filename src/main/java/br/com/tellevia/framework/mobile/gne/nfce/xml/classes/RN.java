package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * URLs da consulta da NFC-e em RN (QR code e chave de acesso), de homologacao e de producao.
 */
public class RN extends Tags {
	private String homoRN = "", prodRN = "", chaveConHomoRN = "", chaveConProdRN = "";

	public String getChaveConHomoRN() {
		return chaveConHomoRN;
	}

	public String getChaveConProdRN() {
		return chaveConProdRN;
	}

	public String getHomoRN() {
		return homoRN;
	}

	public String getProdRN() {
		return prodRN;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao")) {
			this.setHomoRN(valor);
		} else if (tag.equals("Producao")) {
			this.setProdRN(valor);
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			this.setChaveConHomoRN(valor);
		} else if (tag.equals("ChaveConsultaProducao")) {
			this.setChaveConProdRN(valor);
		} else {
			throw new TelleviaException("Tag nao encontrada em <RN>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao")) {
			valor = this.getHomoRN();
		} else if (tag.equals("Producao")) {
			valor = this.getProdRN();
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			valor = this.getChaveConHomoRN();
		} else if (tag.equals("ChaveConsultaProducao")) {
			valor = this.getChaveConProdRN();
		} else {
			throw new TelleviaException("Tag nao encontrada em <RN>");
		}
		return valor.toCharArray();
	}

	public void setChaveConHomoRN(String chaveConHomoRN) {
		this.chaveConHomoRN = chaveConHomoRN;
	}

	public void setChaveConProdRN(String chaveConProdRN) {
		this.chaveConProdRN = chaveConProdRN;
	}

	public void setHomoRN(String homoRN) {
		this.homoRN = homoRN;
	}

	public void setProdRN(String prodRN) {
		this.prodRN = prodRN;
	}
}
