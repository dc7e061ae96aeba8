package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * URLs da consulta da NFC-e em SC (QR code e chave de acesso), de homologacao e de producao.
 */
public class SC extends Tags {
	private String homoSC = "", prodSC = "", chaveConHomoSC = "", chaveConProdSC = "";

	public String getChaveConHomoSC() {
		return chaveConHomoSC;
	}

	public String getChaveConProdSC() {
		return chaveConProdSC;
	}

	public String getHomoSC() {
		return homoSC;
	}

	public String getProdSC() {
		return prodSC;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao")) {
			this.setHomoSC(valor);
		} else if (tag.equals("Producao")) {
			this.setProdSC(valor);
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			this.setChaveConHomoSC(valor);
		} else if (tag.equals("ChaveConsultaProducao")) {
			this.setChaveConProdSC(valor);
		} else {
			throw new TelleviaException("Tag nao encontrada em <SC>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao")) {
			valor = this.getHomoSC();
		} else if (tag.equals("Producao")) {
			valor = this.getProdSC();
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			valor = this.getChaveConHomoSC();
		} else if (tag.equals("ChaveConsultaProducao")) {
			valor = this.getChaveConProdSC();
		} else {
			throw new TelleviaException("Tag nao encontrada em <SC>");
		}
		return valor.toCharArray();
	}

	public void setChaveConHomoSC(String chaveConHomoSC) {
		this.chaveConHomoSC = chaveConHomoSC;
	}

	public void setChaveConProdSC(String chaveConProdSC) {
		this.chaveConProdSC = chaveConProdSC;
	}

	public void setHomoSC(String homoSC) {
		this.homoSC = homoSC;
	}

	public void setProdSC(String prodSC) {
		this.prodSC = prodSC;
	}
}
