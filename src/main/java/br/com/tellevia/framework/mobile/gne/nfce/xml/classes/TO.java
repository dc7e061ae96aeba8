package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * URLs da consulta da NFC-e em TO (QR code e chave de acesso), de homologacao e de producao.
 */
public class TO extends Tags {
	private String homoTO = "", prodTO = "", chaveConHomoTO = "", chaveConProdTO = "";

	public String getChaveConHomoTO() {
		return chaveConHomoTO;
	}

	public String getChaveConProdTO() {
		return chaveConProdTO;
	}

	public String getHomoTO() {
		return homoTO;
	}

	public String getProdTO() {
		return prodTO;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao")) {
			this.setHomoTO(valor);
		} else if (tag.equals("Producao")) {
			this.setProdTO(valor);
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			this.setChaveConHomoTO(valor);
		} else if (tag.equals("ChaveConsultaProducao")) {
			this.setChaveConProdTO(valor);
		} else {
			throw new TelleviaException("Tag nao encontrada em <TO>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao")) {
			valor = this.getHomoTO();
		} else if (tag.equals("Producao")) {
			valor = this.getProdTO();
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			valor = this.getChaveConHomoTO();
		} else if (tag.equals("ChaveConsultaProducao")) {
			valor = this.getChaveConProdTO();
		} else {
			throw new TelleviaException("Tag nao encontrada em <TO>");
		}
		return valor.toCharArray();
	}

	public void setChaveConHomoTO(String chaveConHomoTO) {
		this.chaveConHomoTO = chaveConHomoTO;
	}

	public void setChaveConProdTO(String chaveConProdTO) {
		this.chaveConProdTO = chaveConProdTO;
	}

	public void setHomoTO(String homoTO) {
		this.homoTO = homoTO;
	}

	public void setProdTO(String prodTO) {
		this.prodTO = prodTO;
	}
}
