/*
 * Keeps a single CST string for the COFINSNT group. inserirTag writes it and pesquisarTag reads it
 * back as a char array, and any other tag name throws.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

public class CofinsNtAuxiliar extends Tags {

	String CST = "";
	
	public CofinsNtAuxiliar(){
		
	}
	
	public String getCST() {
		return CST;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("CST")) {
			this.setCST(valor);
		} else {
			throw new TelleviaException("Tag nao encontrada em <COFINSNT>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String resp;
		// Only an exact match on "CST" is accepted, and an unset field returns a zero-length
		// array.
		if (tag.equals("CST")) {
			resp = this.getCST();
		} else {
			throw new TelleviaException("Tag nao encontrada em <COFINSNT>");
		}
		return resp.toCharArray();
	}

	public void setCST(String cst) {
		CST = cst;
	}
}
