package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * URLs da consulta da NFC-e em MT (QR code e chave de acesso), de homologacao e de producao.
 */
public class MT extends Tags {
	private String homoMT = "", prodMT = "", chaveConHomoMT = "", chaveConProdMT = "";

	public String getChaveConHomoMT() {
		return chaveConHomoMT;
	}

	public String getChaveConProdMT() {
		return chaveConProdMT;
	}

	public String getHomoMT() {
		return homoMT;
	}

	public String getProdMT() {
		return prodMT;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao")) {
			this.setHomoMT(valor);
		} else if (tag.equals("Producao")) {
			this.setProdMT(valor);
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			this.setChaveConHomoMT(valor);
		} else if (tag.equals("ChaveConsultaProducao")) {
			this.setChaveConProdMT(valor);
		} else {
			throw new TelleviaException("Tag nao encontrada em <MT>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao")) {
			valor = this.getHomoMT();
		} else if (tag.equals("Producao")) {
			valor = this.getProdMT();
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			valor = this.getChaveConHomoMT();
		} else if (tag.equals("ChaveConsultaProducao")) {
			valor = this.getChaveConProdMT();
		} else {
			throw new TelleviaException("Tag nao encontrada em <MT>");
		}
		return valor.toCharArray();
	}

	public void setChaveConHomoMT(String chaveConHomoMT) {
		this.chaveConHomoMT = chaveConHomoMT;
	}

	public void setChaveConProdMT(String chaveConProdMT) {
		this.chaveConProdMT = chaveConProdMT;
	}

	public void setHomoMT(String homoMT) {
		this.homoMT = homoMT;
	}

	public void setProdMT(String prodMT) {
		this.prodMT = prodMT;
	}
}
