package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * URLs da consulta da NFC-e em PB (QR code e chave de acesso), de homologacao e de producao.
 */
public class PB extends Tags {
	private String homoPB = "", prodPB = "", chaveConHomoPB = "", chaveConProdPB = "";

	public String getChaveConHomoPB() {
		return chaveConHomoPB;
	}

	public String getChaveConProdPB() {
		return chaveConProdPB;
	}

	public String getHomoPB() {
		return homoPB;
	}

	public String getProdPB() {
		return prodPB;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao")) {
			this.setHomoPB(valor);
		} else if (tag.equals("Producao")) {
			this.setProdPB(valor);
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			this.setChaveConHomoPB(valor);
		} else if (tag.equals("ChaveConsultaProducao")) {
			this.setChaveConProdPB(valor);
		} else {
			throw new TelleviaException("Tag nao encontrada em <PB>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao")) {
			valor = this.getHomoPB();
		} else if (tag.equals("Producao")) {
			valor = this.getProdPB();
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			valor = this.getChaveConHomoPB();
		} else if (tag.equals("ChaveConsultaProducao")) {
			valor = this.getChaveConProdPB();
		} else {
			throw new TelleviaException("Tag nao encontrada em <PB>");
		}
		return valor.toCharArray();
	}

	public void setChaveConHomoPB(String chaveConHomoPB) {
		this.chaveConHomoPB = chaveConHomoPB;
	}

	public void setChaveConProdPB(String chaveConProdPB) {
		this.chaveConProdPB = chaveConProdPB;
	}

	public void setHomoPB(String homoPB) {
		this.homoPB = homoPB;
	}

	public void setProdPB(String prodPB) {
		this.prodPB = prodPB;
	}
}
