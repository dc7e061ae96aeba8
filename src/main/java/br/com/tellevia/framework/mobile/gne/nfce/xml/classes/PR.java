package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * URLs da consulta da NFC-e em PR (QR code e chave de acesso), de homologacao e de producao.
 */
public class PR extends Tags {
	private String homoPR = "", prodPR = "", chaveConHomoPR = "", chaveConProdPR = "";

	public String getChaveConHomoPR() {
		return chaveConHomoPR;
	}

	public String getChaveConProdPR() {
		return chaveConProdPR;
	}

	public String getHomoPR() {
		return homoPR;
	}

	public String getProdPR() {
		return prodPR;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao")) {
			this.setHomoPR(valor);
		} else if (tag.equals("Producao")) {
			this.setProdPR(valor);
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			this.setChaveConHomoPR(valor);
		} else if (tag.equals("ChaveConsultaProducao")) {
			this.setChaveConProdPR(valor);
		} else {
			throw new TelleviaException("Tag nao encontrada em <PR>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao")) {
			valor = this.getHomoPR();
		} else if (tag.equals("Producao")) {
			valor = this.getProdPR();
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			valor = this.getChaveConHomoPR();
		} else if (tag.equals("ChaveConsultaProducao")) {
			valor = this.getChaveConProdPR();
		} else {
			throw new TelleviaException("Tag nao encontrada em <PR>");
		}
		return valor.toCharArray();
	}

	public void setChaveConHomoPR(String chaveConHomoPR) {
		this.chaveConHomoPR = chaveConHomoPR;
	}

	public void setChaveConProdPR(String chaveConProdPR) {
		this.chaveConProdPR = chaveConProdPR;
	}

	public void setHomoPR(String homoPR) {
		this.homoPR = homoPR;
	}

	public void setProdPR(String prodPR) {
		this.prodPR = prodPR;
	}
}
