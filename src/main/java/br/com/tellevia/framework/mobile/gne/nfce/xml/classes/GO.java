package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * URLs da consulta da NFC-e em GO (QR code e chave de acesso), de homologacao e de producao.
 */
public class GO extends Tags {
	private String homoGO = "", prodGO = "", chaveConHomoGO = "", chaveConProdGO = "";

	public String getChaveConHomoGO() {
		return chaveConHomoGO;
	}

	public String getChaveConProdGO() {
		return chaveConProdGO;
	}

	public String getHomoGO() {
		return homoGO;
	}

	public String getProdGO() {
		return prodGO;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao")) {
			this.setHomoGO(valor);
		} else if (tag.equals("Producao")) {
			this.setProdGO(valor);
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			this.setChaveConHomoGO(valor);
		} else if (tag.equals("ChaveConsultaProducao")) {
			this.setChaveConProdGO(valor);
		} else {
			throw new TelleviaException("Tag nao encontrada em <GO>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao")) {
			valor = this.getHomoGO();
		} else if (tag.equals("Producao")) {
			valor = this.getProdGO();
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			valor = this.getChaveConHomoGO();
		} else if (tag.equals("ChaveConsultaProducao")) {
			valor = this.getChaveConProdGO();
		} else {
			throw new TelleviaException("Tag nao encontrada em <GO>");
		}
		return valor.toCharArray();
	}

	public void setChaveConHomoGO(String chaveConHomoGO) {
		this.chaveConHomoGO = chaveConHomoGO;
	}

	public void setChaveConProdGO(String chaveConProdGO) {
		this.chaveConProdGO = chaveConProdGO;
	}

	public void setHomoGO(String homoGO) {
		this.homoGO = homoGO;
	}

	public void setProdGO(String prodGO) {
		this.prodGO = prodGO;
	}
}
