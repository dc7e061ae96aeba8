package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * URLs da consulta da NFC-e em PI (QR code e chave de acesso), de homologacao e de producao.
 */
public class PI extends Tags {
	private String homoPI = "", prodPI = "", chaveConHomoPI = "", chaveConProdPI = "";

	public String getChaveConHomoPI() {
		return chaveConHomoPI;
	}

	public String getChaveConProdPI() {
		return chaveConProdPI;
	}

	public String getHomoPI() {
		return homoPI;
	}

	public String getProdPI() {
		return prodPI;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao")) {
			this.setHomoPI(valor);
		} else if (tag.equals("Producao")) {
			this.setProdPI(valor);
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			this.setChaveConHomoPI(valor);
		} else if (tag.equals("ChaveConsultaProducao")) {
			this.setChaveConProdPI(valor);
		} else {
			throw new TelleviaException("Tag nao encontrada em <PI>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao")) {
			valor = this.getHomoPI();
		} else if (tag.equals("Producao")) {
			valor = this.getProdPI();
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			valor = this.getChaveConHomoPI();
		} else if (tag.equals("ChaveConsultaProducao")) {
			valor = this.getChaveConProdPI();
		} else {
			throw new TelleviaException("Tag nao encontrada em <PI>");
		}
		return valor.toCharArray();
	}

	public void setChaveConHomoPI(String chaveConHomoPI) {
		this.chaveConHomoPI = chaveConHomoPI;
	}

	public void setChaveConProdPI(String chaveConProdPI) {
		this.chaveConProdPI = chaveConProdPI;
	}

	public void setHomoPI(String homoPI) {
		this.homoPI = homoPI;
	}

	public void setProdPI(String prodPI) {
		this.prodPI = prodPI;
	}
}
