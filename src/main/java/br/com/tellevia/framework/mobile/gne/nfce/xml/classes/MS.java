package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * URLs da consulta da NFC-e em MS (QR code e chave de acesso), de homologacao e de producao.
 */
public class MS extends Tags {
	private String homoMS = "", prodMS = "", chaveConHomoMS = "", chaveConProdMS = "";

	public String getChaveConHomoMS() {
		return chaveConHomoMS;
	}

	public String getChaveConProdMS() {
		return chaveConProdMS;
	}

	public String getHomoMS() {
		return homoMS;
	}

	public String getProdMS() {
		return prodMS;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao")) {
			this.setHomoMS(valor);
		} else if (tag.equals("Producao")) {
			this.setProdMS(valor);
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			this.setChaveConHomoMS(valor);
		} else if (tag.equals("ChaveConsultaProducao")) {
			this.setChaveConProdMS(valor);
		} else {
			throw new TelleviaException("Tag nao encontrada em <MS>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao")) {
			valor = this.getHomoMS();
		} else if (tag.equals("Producao")) {
			valor = this.getProdMS();
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			valor = this.getChaveConHomoMS();
		} else if (tag.equals("ChaveConsultaProducao")) {
			valor = this.getChaveConProdMS();
		} else {
			throw new TelleviaException("Tag nao encontrada em <MS>");
		}
		return valor.toCharArray();
	}

	public void setChaveConHomoMS(String chaveConHomoMS) {
		this.chaveConHomoMS = chaveConHomoMS;
	}

	public void setChaveConProdMS(String chaveConProdMS) {
		this.chaveConProdMS = chaveConProdMS;
	}

	public void setHomoMS(String homoMS) {
		this.homoMS = homoMS;
	}

	public void setProdMS(String prodMS) {
		this.prodMS = prodMS;
	}
}
