package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * URLs da consulta da NFC-e em RS (QR code e chave de acesso), de homologacao e de producao.
 */
public class RS extends Tags {
	private String homoRS = "", prodRS = "", chaveConHomoRS = "", chaveConProdRS = "";

	public String getChaveConHomoRS() {
		return chaveConHomoRS;
	}

	public String getChaveConProdRS() {
		return chaveConProdRS;
	}

	public String getHomoRS() {
		return homoRS;
	}

	public String getProdRS() {
		return prodRS;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao")) {
			this.setHomoRS(valor);
		} else if (tag.equals("Producao")) {
			this.setProdRS(valor);
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			this.setChaveConHomoRS(valor);
		} else if (tag.equals("ChaveConsultaProducao")) {
			this.setChaveConProdRS(valor);
		} else {
			throw new TelleviaException("Tag nao encontrada em <RS>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao")) {
			valor = this.getHomoRS();
		} else if (tag.equals("Producao")) {
			valor = this.getProdRS();
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			valor = this.getChaveConHomoRS();
		} else if (tag.equals("ChaveConsultaProducao")) {
			valor = this.getChaveConProdRS();
		} else {
			throw new TelleviaException("Tag nao encontrada em <RS>");
		}
		return valor.toCharArray();
	}

	public void setChaveConHomoRS(String chaveConHomoRS) {
		this.chaveConHomoRS = chaveConHomoRS;
	}

	public void setChaveConProdRS(String chaveConProdRS) {
		this.chaveConProdRS = chaveConProdRS;
	}

	public void setHomoRS(String homoRS) {
		this.homoRS = homoRS;
	}

	public void setProdRS(String prodRS) {
		this.prodRS = prodRS;
	}
}
