package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * URLs da consulta da NFC-e em MG (QR code e chave de acesso), de homologacao e de producao.
 */
public class MG extends Tags {
	private String homoMG = "", prodMG = "", chaveConHomoMG = "", chaveConProdMG = "";

	public String getChaveConHomoMG() {
		return chaveConHomoMG;
	}

	public String getChaveConProdMG() {
		return chaveConProdMG;
	}

	public String getHomoMG() {
		return homoMG;
	}

	public String getProdMG() {
		return prodMG;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao")) {
			this.setHomoMG(valor);
		} else if (tag.equals("Producao")) {
			this.setProdMG(valor);
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			this.setChaveConHomoMG(valor);
		} else if (tag.equals("ChaveConsultaProducao")) {
			this.setChaveConProdMG(valor);
		} else {
			throw new TelleviaException("Tag nao encontrada em <MG>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao")) {
			valor = this.getHomoMG();
		} else if (tag.equals("Producao")) {
			valor = this.getProdMG();
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			valor = this.getChaveConHomoMG();
		} else if (tag.equals("ChaveConsultaProducao")) {
			valor = this.getChaveConProdMG();
		} else {
			throw new TelleviaException("Tag nao encontrada em <MG>");
		}
		return valor.toCharArray();
	}

	public void setChaveConHomoMG(String chaveConHomoMG) {
		this.chaveConHomoMG = chaveConHomoMG;
	}

	public void setChaveConProdMG(String chaveConProdMG) {
		this.chaveConProdMG = chaveConProdMG;
	}

	public void setHomoMG(String homoMG) {
		this.homoMG = homoMG;
	}

	public void setProdMG(String prodMG) {
		this.prodMG = prodMG;
	}
}
