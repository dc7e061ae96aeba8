package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * URLs da consulta da NFC-e em MA (QR code e chave de acesso), de homologacao e de producao.
 */
public class MA extends Tags {
	private String homoMA = "", prodMA = "", chaveConHomoMA = "", chaveConProdMA = "";

	public String getChaveConHomoMA() {
		return chaveConHomoMA;
	}

	public String getChaveConProdMA() {
		return chaveConProdMA;
	}

	public String getHomoMA() {
		return homoMA;
	}

	public String getProdMA() {
		return prodMA;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao")) {
			this.setHomoMA(valor);
		} else if (tag.equals("Producao")) {
			this.setProdMA(valor);
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			this.setChaveConHomoMA(valor);
		} else if (tag.equals("ChaveConsultaProducao")) {
			this.setChaveConProdMA(valor);
		} else {
			throw new TelleviaException("Tag nao encontrada em <MA>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao")) {
			valor = this.getHomoMA();
		} else if (tag.equals("Producao")) {
			valor = this.getProdMA();
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			valor = this.getChaveConHomoMA();
		} else if (tag.equals("ChaveConsultaProducao")) {
			valor = this.getChaveConProdMA();
		} else {
			throw new TelleviaException("Tag nao encontrada em <MA>");
		}
		return valor.toCharArray();
	}

	public void setChaveConHomoMA(String chaveConHomoMA) {
		this.chaveConHomoMA = chaveConHomoMA;
	}

	public void setChaveConProdMA(String chaveConProdMA) {
		this.chaveConProdMA = chaveConProdMA;
	}

	public void setHomoMA(String homoMA) {
		this.homoMA = homoMA;
	}

	public void setProdMA(String prodMA) {
		this.prodMA = prodMA;
	}
}
