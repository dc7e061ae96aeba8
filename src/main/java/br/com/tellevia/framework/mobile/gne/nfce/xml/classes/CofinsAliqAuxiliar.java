/*
 * Holds four COFINS values as strings keyed by tag name. inserirTag sends a tag such as "vBC" to
 * its setter, and pesquisarTag reads the same field back as a char array, so both methods must
 * accept the same four names.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

public class CofinsAliqAuxiliar extends Tags {

	/**
	 * These fields are package-private and start empty, so calling pesquisarTag before any insert
	 * returns a zero-length array instead of failing.
	 */
	String CST = "", vBC = "", pCOFINS = "", vCOFINS = "";
	
	public CofinsAliqAuxiliar(){
		
	}
	
	public String getCST() {
		return CST;
	}

	public String getpCOFINS() {
		return pCOFINS;
	}

	public String getvBC() {
		return vBC;
	}

	public String getvCOFINS() {
		return vCOFINS;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		// Matching is exact and case-sensitive, and inserting the same tag again overwrites the
		// earlier value.
		if (tag.equals("CST")) {
			this.setCST(valor);
		} else if (tag.equals("vBC")) {
			this.setvBC(valor);
		} else if (tag.equals("pCOFINS")) {
			this.setpCOFINS(valor);
		} else if (tag.equals("vCOFINS")) {
			this.setvCOFINS(valor);
		} else {
			// An unknown name raises an error instead of being ignored.
			throw new TelleviaException("Tag nao encontrada em <COFINSALIQ>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String resp;
		if (tag.equals("CST")) {
			resp = this.getCST();
		} else if (tag.equals("vBC")) {
			resp = this.getvBC(); 
		} else if (tag.equals("pCOFINS")) {
			resp = this.getpCOFINS();
		} else if (tag.equals("vCOFINS")) {
			resp = this.getvCOFINS();
		} else {
			throw new TelleviaException("Tag nao encontrada em <COFINSALIQ>");
		}
		return resp.toCharArray();
	}

	public void setCST(String cst) {
		CST = cst;
	}

	public void setpCOFINS(String pCOFINS) {
		this.pCOFINS = pCOFINS;
	}

	public void setvBC(String vBC) {
		this.vBC = vBC;
	}

	public void setvCOFINS(String vCOFINS) {
		this.vCOFINS = vCOFINS;
	}
}
