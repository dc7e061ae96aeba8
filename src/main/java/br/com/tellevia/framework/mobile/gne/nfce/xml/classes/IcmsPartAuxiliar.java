package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Grupo <ICMSPart>: ICMS em partilha entre a UF de origem e a do destino (base da operacao
 * propria pBCOp e UF do ST).
 */
public class IcmsPartAuxiliar extends Tags {

	String orig = "", CST = "", modBC = "", vBC = "", pRedBC = "", pICMS = "", vICMS = "",
			modBCST = "", pMVAST = "", pRedBCST = "", vBCST = "", pICMSST = "", vICMSST = "", pBCOp = "",
			UFST = "";

	public String getorig() {
		return orig;
	}

	public void setorig(String orig) {
		this.orig = orig;
	}

	public String getCST() {
		return CST;
	}

	public void setCST(String CST) {
		this.CST = CST;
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

	public String getpBCOp() {
		return pBCOp;
	}

	public void setpBCOp(String pBCOp) {
		this.pBCOp = pBCOp;
	}

	public String getUFST() {
		return UFST;
	}

	public void setUFST(String UFST) {
		this.UFST = UFST;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("orig")) {
			this.orig = valor;
		} else if (tag.equals("CST")) {
			this.CST = valor;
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
		} else if (tag.equals("pBCOp")) {
			this.pBCOp = valor;
		} else if (tag.equals("UFST")) {
			this.UFST = valor;
		} else {
			throw new TelleviaException("Tag nao encontrada em <ICMSPart>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("orig")) {
			valor = orig;
		} else if (tag.equals("CST")) {
			valor = CST;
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
		} else if (tag.equals("pBCOp")) {
			valor = pBCOp;
		} else if (tag.equals("UFST")) {
			valor = UFST;
		} else {
			throw new TelleviaException("Tag nao encontrada em <ICMSPart>");
		}
		return valor.toCharArray();
	}
}
