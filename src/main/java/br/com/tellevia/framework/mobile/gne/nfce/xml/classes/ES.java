package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * URLs da consulta da NFC-e em ES (QR code e chave de acesso), de homologacao e de producao.
 */
public class ES extends Tags {
	private String homoES = "", prodES = "", chaveConHomoES = "", chaveConProdES = "";

	public String getChaveConHomoES() {
		return chaveConHomoES;
	}

	public String getChaveConProdES() {
		return chaveConProdES;
	}

	public String getHomoES() {
		return homoES;
	}

	public String getProdES() {
		return prodES;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao")) {
			this.setHomoES(valor);
		} else if (tag.equals("Producao")) {
			this.setProdES(valor);
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			this.setChaveConHomoES(valor);
		} else if (tag.equals("ChaveConsultaProducao")) {
			this.setChaveConProdES(valor);
		} else {
			throw new TelleviaException("Tag nao encontrada em <ES>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao")) {
			valor = this.getHomoES();
		} else if (tag.equals("Producao")) {
			valor = this.getProdES();
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			valor = this.getChaveConHomoES();
		} else if (tag.equals("ChaveConsultaProducao")) {
			valor = this.getChaveConProdES();
		} else {
			throw new TelleviaException("Tag nao encontrada em <ES>");
		}
		return valor.toCharArray();
	}

	public void setChaveConHomoES(String chaveConHomoES) {
		this.chaveConHomoES = chaveConHomoES;
	}

	public void setChaveConProdES(String chaveConProdES) {
		this.chaveConProdES = chaveConProdES;
	}

	public void setHomoES(String homoES) {
		this.homoES = homoES;
	}

	public void setProdES(String prodES) {
		this.prodES = prodES;
	}
}
