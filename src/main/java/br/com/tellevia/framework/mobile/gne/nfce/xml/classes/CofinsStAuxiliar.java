/*
 * Holds five COFINS values as strings, with no CST field, for the tag group reported as COFINSST.
 * inserirTag writes the field chosen by exact tag name, and pesquisarTag returns that field as a
 * char array.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

public class CofinsStAuxiliar extends Tags {

	/**
	 * Each field starts as an empty string, so looking up a tag that was never inserted gives a
	 * zero-length array.
	 */
	String vBC = "", pCOFINS = "", qBCProd = "", vAliqProd = "", vCOFINS = "";
	
	public CofinsStAuxiliar(){
		
	}
	
	public String getpCOFINS() {
		return pCOFINS;
	}

	public String getqBCProd() {
		return qBCProd;
	}

	public String getvAliqProd() {
		return vAliqProd;
	}

	public String getvBC() {
		return vBC;
	}

	public String getvCOFINS() {
		return vCOFINS;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		// A null tag throws NullPointerException at this first comparison, and "CST" is rejected
		// here like any other unknown name.
		if (tag.equals("vBC")) {
			this.setvBC(valor);
		} else if (tag.equals("pCOFINS")) {
			this.setpCOFINS(valor);
		} else if (tag.equals("vCOFINS")) {
			this.setvCOFINS(valor);
		} else if (tag.equals("qBCProd")) {
			this.setqBCProd(valor);
		} else if (tag.equals("vAliqProd")) {
			this.setvAliqProd(valor);
		} else {
			throw new TelleviaException("Tag nao encontrada em <COFINSST>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String resp;
		if (tag.equals("vBC")) {
			resp = this.getvBC();
		} else if (tag.equals("pCOFINS")) {
			resp = this.getpCOFINS();
		} else if (tag.equals("vCOFINS")) {
			resp = this.getvCOFINS();
		} else if (tag.equals("qBCProd")) {
			resp = this.getqBCProd();
		} else if (tag.equals("vAliqProd")) {
			resp = this.getvAliqProd();
		} else {
			// The thrown message names the group, so a caller can tell which helper refused the
			// tag.
			throw new TelleviaException("Tag nao encontrada em <COFINSST>");
		}
		return resp.toCharArray();
	}

	public void setpCOFINS(String pCOFINS) {
		this.pCOFINS = pCOFINS;
	}

	public void setqBCProd(String qBCProd) {
		this.qBCProd = qBCProd;
	}

	public void setvAliqProd(String vAliqProd) {
		this.vAliqProd = vAliqProd;
	}

	public void setvBC(String vBC) {
		this.vBC = vBC;
	}

	public void setvCOFINS(String vCOFINS) {
		this.vCOFINS = vCOFINS;
	}
}
