package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * URLs da consulta da NFC-e em SE (QR code e chave de acesso), de homologacao e de producao.
 */
public class SE extends Tags {
	private String homoSE = "", prodSE = "", chaveConHomoSE = "", chaveConProdSE = "";

	public String getChaveConHomoSE() {
		return chaveConHomoSE;
	}

	public String getChaveConProdSE() {
		return chaveConProdSE;
	}

	public String getHomoSE() {
		return homoSE;
	}

	public String getProdSE() {
		return prodSE;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao")) {
			this.setHomoSE(valor);
		} else if (tag.equals("Producao")) {
			this.setProdSE(valor);
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			this.setChaveConHomoSE(valor);
		} else if (tag.equals("ChaveConsultaProducao")) {
			this.setChaveConProdSE(valor);
		} else {
			throw new TelleviaException("Tag nao encontrada em <SE>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao")) {
			valor = this.getHomoSE();
		} else if (tag.equals("Producao")) {
			valor = this.getProdSE();
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			valor = this.getChaveConHomoSE();
		} else if (tag.equals("ChaveConsultaProducao")) {
			valor = this.getChaveConProdSE();
		} else {
			throw new TelleviaException("Tag nao encontrada em <SE>");
		}
		return valor.toCharArray();
	}

	public void setChaveConHomoSE(String chaveConHomoSE) {
		this.chaveConHomoSE = chaveConHomoSE;
	}

	public void setChaveConProdSE(String chaveConProdSE) {
		this.chaveConProdSE = chaveConProdSE;
	}

	public void setHomoSE(String homoSE) {
		this.homoSE = homoSE;
	}

	public void setProdSE(String prodSE) {
		this.prodSE = prodSE;
	}
}
