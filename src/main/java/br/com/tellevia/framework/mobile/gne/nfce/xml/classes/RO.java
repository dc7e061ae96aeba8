package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * URLs da consulta da NFC-e em RO (QR code e chave de acesso), de homologacao e de producao.
 */
public class RO extends Tags {
	private String homoRO = "", prodRO = "", chaveConHomoRO = "", chaveConProdRO = "";

	public String getChaveConHomoRO() {
		return chaveConHomoRO;
	}

	public String getChaveConProdRO() {
		return chaveConProdRO;
	}

	public String getHomoRO() {
		return homoRO;
	}

	public String getProdRO() {
		return prodRO;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao")) {
			this.setHomoRO(valor);
		} else if (tag.equals("Producao")) {
			this.setProdRO(valor);
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			this.setChaveConHomoRO(valor);
		} else if (tag.equals("ChaveConsultaProducao")) {
			this.setChaveConProdRO(valor);
		} else {
			throw new TelleviaException("Tag nao encontrada em <RO>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao")) {
			valor = this.getHomoRO();
		} else if (tag.equals("Producao")) {
			valor = this.getProdRO();
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			valor = this.getChaveConHomoRO();
		} else if (tag.equals("ChaveConsultaProducao")) {
			valor = this.getChaveConProdRO();
		} else {
			throw new TelleviaException("Tag nao encontrada em <RO>");
		}
		return valor.toCharArray();
	}

	public void setChaveConHomoRO(String chaveConHomoRO) {
		this.chaveConHomoRO = chaveConHomoRO;
	}

	public void setChaveConProdRO(String chaveConProdRO) {
		this.chaveConProdRO = chaveConProdRO;
	}

	public void setHomoRO(String homoRO) {
		this.homoRO = homoRO;
	}

	public void setProdRO(String prodRO) {
		this.prodRO = prodRO;
	}
}
