package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * URLs da consulta da NFC-e em RR (QR code e chave de acesso), de homologacao e de producao.
 */
public class RR extends Tags {
	private String homoRR = "", prodRR = "", chaveConHomoRR = "", chaveConProdRR = "";

	public String getChaveConHomoRR() {
		return chaveConHomoRR;
	}

	public String getChaveConProdRR() {
		return chaveConProdRR;
	}

	public String getHomoRR() {
		return homoRR;
	}

	public String getProdRR() {
		return prodRR;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao")) {
			this.setHomoRR(valor);
		} else if (tag.equals("Producao")) {
			this.setProdRR(valor);
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			this.setChaveConHomoRR(valor);
		} else if (tag.equals("ChaveConsultaProducao")) {
			this.setChaveConProdRR(valor);
		} else {
			throw new TelleviaException("Tag nao encontrada em <RR>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao")) {
			valor = this.getHomoRR();
		} else if (tag.equals("Producao")) {
			valor = this.getProdRR();
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			valor = this.getChaveConHomoRR();
		} else if (tag.equals("ChaveConsultaProducao")) {
			valor = this.getChaveConProdRR();
		} else {
			throw new TelleviaException("Tag nao encontrada em <RR>");
		}
		return valor.toCharArray();
	}

	public void setChaveConHomoRR(String chaveConHomoRR) {
		this.chaveConHomoRR = chaveConHomoRR;
	}

	public void setChaveConProdRR(String chaveConProdRR) {
		this.chaveConProdRR = chaveConProdRR;
	}

	public void setHomoRR(String homoRR) {
		this.homoRR = homoRR;
	}

	public void setProdRR(String prodRR) {
		this.prodRR = prodRR;
	}
}
