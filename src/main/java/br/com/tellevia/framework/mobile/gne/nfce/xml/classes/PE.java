package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * URLs da consulta da NFC-e em PE (QR code e chave de acesso), de homologacao e de producao.
 */
public class PE extends Tags {
	private String homoPE = "", prodPE = "", chaveConHomoPE = "", chaveConProdPE = "";

	public String getChaveConHomoPE() {
		return chaveConHomoPE;
	}

	public String getChaveConProdPE() {
		return chaveConProdPE;
	}

	public String getHomoPE() {
		return homoPE;
	}

	public String getProdPE() {
		return prodPE;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao")) {
			this.setHomoPE(valor);
		} else if (tag.equals("Producao")) {
			this.setProdPE(valor);
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			this.setChaveConHomoPE(valor);
		} else if (tag.equals("ChaveConsultaProducao")) {
			this.setChaveConProdPE(valor);
		} else {
			throw new TelleviaException("Tag nao encontrada em <PE>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao")) {
			valor = this.getHomoPE();
		} else if (tag.equals("Producao")) {
			valor = this.getProdPE();
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			valor = this.getChaveConHomoPE();
		} else if (tag.equals("ChaveConsultaProducao")) {
			valor = this.getChaveConProdPE();
		} else {
			throw new TelleviaException("Tag nao encontrada em <PE>");
		}
		return valor.toCharArray();
	}

	public void setChaveConHomoPE(String chaveConHomoPE) {
		this.chaveConHomoPE = chaveConHomoPE;
	}

	public void setChaveConProdPE(String chaveConProdPE) {
		this.chaveConProdPE = chaveConProdPE;
	}

	public void setHomoPE(String homoPE) {
		this.homoPE = homoPE;
	}

	public void setProdPE(String prodPE) {
		this.prodPE = prodPE;
	}
}
