package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Grupo <ICMSSN900> do Simples Nacional (CSOSN 900): base propria, ST, FCP-ST e credito.
 */
public class IcmsSn900Auxiliar extends Tags {

	String orig = "", CSOSN = "", modBC = "", vBC = "", pRedBC = "", pICMS = "", vICMS = "",
			modBCST = "", pMVAST = "", pRedBCST = "", vBCST = "", pICMSST = "", vICMSST = "", vBCFCPST = "",
			pFCPST = "", vFCPST = "", pCredSN = "", vCredICMSSN = "";

	public String getorig() {
		return orig;
	}

	public void setorig(String orig) {
		this.orig = orig;
	}

	public String getCSOSN() {
		return CSOSN;
	}

	public void setCSOSN(String CSOSN) {
		this.CSOSN = CSOSN;
	}

	public String getModBC() {
		return modBC;
	}

	public void setModBC(String modBC) {
		this.modBC = modBC;
	}

	public String getvBC() {
		return vBC;
	}

	public void setvBC(String vBC) {
		this.vBC = vBC;
	}

	public String getpRedBC() {
		return pRedBC;
	}

	public void setpRedBC(String pRedBC) {
		this.pRedBC = pRedBC;
	}

	public String getpICMS() {
		return pICMS;
	}

	public void setpICMS(String pICMS) {
		this.pICMS = pICMS;
	}

	public String getvICMS() {
		return vICMS;
	}

	public void setvICMS(String vICMS) {
		this.vICMS = vICMS;
	}

	public String getModBCST() {
		return modBCST;
	}

	public void setModBCST(String modBCST) {
		this.modBCST = modBCST;
	}

	public String getpMVAST() {
		return pMVAST;
	}

	public void setpMVAST(String pMVAST) {
		this.pMVAST = pMVAST;
	}

	public String getpRedBCST() {
		return pRedBCST;
	}

	public void setpRedBCST(String pRedBCST) {
		this.pRedBCST = pRedBCST;
	}

	public String getvBCST() {
		return vBCST;
	}

	public void setvBCST(String vBCST) {
		this.vBCST = vBCST;
	}

	public String getpICMSST() {
		return pICMSST;
	}

	public void setpICMSST(String pICMSST) {
		this.pICMSST = pICMSST;
	}

	public String getvICMSST() {
		return vICMSST;
	}

	public void setvICMSST(String vICMSST) {
		this.vICMSST = vICMSST;
	}

	public String getvBCFCPST() {
		return vBCFCPST;
	}

	public void setvBCFCPST(String vBCFCPST) {
		this.vBCFCPST = vBCFCPST;
	}

	public String getpFCPST() {
		return pFCPST;
	}

	public void setpFCPST(String pFCPST) {
		this.pFCPST = pFCPST;
	}

	public String getvFCPST() {
		return vFCPST;
	}

	public void setvFCPST(String vFCPST) {
		this.vFCPST = vFCPST;
	}

	public String getpCredSN() {
		return pCredSN;
	}

	public void setpCredSN(String pCredSN) {
		this.pCredSN = pCredSN;
	}

	public String getvCredICMSSN() {
		return vCredICMSSN;
	}

	public void setvCredICMSSN(String vCredICMSSN) {
		this.vCredICMSSN = vCredICMSSN;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("orig")) {
			this.orig = valor;
		} else if (tag.equals("CSOSN")) {
			this.CSOSN = valor;
		} else if (tag.equals("modBC")) {
			this.modBC = valor;
		} else if (tag.equals("vBC")) {
			this.vBC = valor;
		} else if (tag.equals("pRedBC")) {
			this.pRedBC = valor;
		} else if (tag.equals("pICMS")) {
			this.pICMS = valor;
		} else if (tag.equals("vICMS")) {
			this.vICMS = valor;
		} else if (tag.equals("modBCST")) {
			this.modBCST = valor;
		} else if (tag.equals("pMVAST")) {
			this.pMVAST = valor;
		} else if (tag.equals("pRedBCST")) {
			this.pRedBCST = valor;
		} else if (tag.equals("vBCST")) {
			this.vBCST = valor;
		} else if (tag.equals("pICMSST")) {
			this.pICMSST = valor;
		} else if (tag.equals("vICMSST")) {
			this.vICMSST = valor;
		} else if (tag.equals("vBCFCPST")) {
			this.vBCFCPST = valor;
		} else if (tag.equals("pFCPST")) {
			this.pFCPST = valor;
		} else if (tag.equals("vFCPST")) {
			this.vFCPST = valor;
		} else if (tag.equals("pCredSN")) {
			this.pCredSN = valor;
		} else if (tag.equals("vCredICMSSN")) {
			this.vCredICMSSN = valor;
		} else {
			throw new TelleviaException("Tag nao encontrada em <ICMSSN900>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("orig")) {
			valor = orig;
		} else if (tag.equals("CSOSN")) {
			valor = CSOSN;
		} else if (tag.equals("modBC")) {
			valor = modBC;
		} else if (tag.equals("vBC")) {
			valor = vBC;
		} else if (tag.equals("pRedBC")) {
			valor = pRedBC;
		} else if (tag.equals("pICMS")) {
			valor = pICMS;
		} else if (tag.equals("vICMS")) {
			valor = vICMS;
		} else if (tag.equals("modBCST")) {
			valor = modBCST;
		} else if (tag.equals("pMVAST")) {
			valor = pMVAST;
		} else if (tag.equals("pRedBCST")) {
			valor = pRedBCST;
		} else if (tag.equals("vBCST")) {
			valor = vBCST;
		} else if (tag.equals("pICMSST")) {
			valor = pICMSST;
		} else if (tag.equals("vICMSST")) {
			valor = vICMSST;
		} else if (tag.equals("vBCFCPST")) {
			valor = vBCFCPST;
		} else if (tag.equals("pFCPST")) {
			valor = pFCPST;
		} else if (tag.equals("vFCPST")) {
			valor = vFCPST;
		} else if (tag.equals("pCredSN")) {
			valor = pCredSN;
		} else if (tag.equals("vCredICMSSN")) {
			valor = vCredICMSSN;
		} else {
			throw new TelleviaException("Tag nao encontrada em <ICMSSN900>");
		}
		return valor.toCharArray();
	}
}
