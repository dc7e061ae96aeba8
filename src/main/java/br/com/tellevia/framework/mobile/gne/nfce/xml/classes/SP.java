package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * URLs da consulta da NFC-e em SP (QR code e chave de acesso), de homologacao e de producao.
 */
public class SP extends Tags {
	private String homoSP = "", prodSP = "", chaveConHomoSP = "", chaveConProdSP = "";

	public String getChaveConHomoSP() {
		return chaveConHomoSP;
	}

	public String getChaveConProdSP() {
		return chaveConProdSP;
	}

	public String getHomoSP() {
		return homoSP;
	}

	public String getProdSP() {
		return prodSP;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao")) {
			this.setHomoSP(valor);
		} else if (tag.equals("Producao")) {
			this.setProdSP(valor);
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			this.setChaveConHomoSP(valor);
		} else if (tag.equals("ChaveConsultaProducao")) {
			this.setChaveConProdSP(valor);
		} else {
			throw new TelleviaException("Tag nao encontrada em <SP>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao")) {
			valor = this.getHomoSP();
		} else if (tag.equals("Producao")) {
			valor = this.getProdSP();
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			valor = this.getChaveConHomoSP();
		} else if (tag.equals("ChaveConsultaProducao")) {
			valor = this.getChaveConProdSP();
		} else {
			throw new TelleviaException("Tag nao encontrada em <SP>");
		}
		return valor.toCharArray();
	}

	public void setChaveConHomoSP(String chaveConHomoSP) {
		this.chaveConHomoSP = chaveConHomoSP;
	}

	public void setChaveConProdSP(String chaveConProdSP) {
		this.chaveConProdSP = chaveConProdSP;
	}

	public void setHomoSP(String homoSP) {
		this.homoSP = homoSP;
	}

	public void setProdSP(String prodSP) {
		this.prodSP = prodSP;
	}
}
