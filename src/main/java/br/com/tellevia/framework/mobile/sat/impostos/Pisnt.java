package br.com.tellevia.framework.mobile.sat.impostos;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;

/**
 * PIS nao tributado (CST 04, 06, 07, 08, 09): so o CST.
 */
@Default
public class Pisnt {

	@Element
	private String CST = "";

	public Pisnt() {
	}

	public Pisnt(String CST) throws TelleviaCheckedException {
		this.CST = Valida.codigo("CST", CST);
	}

	public String getCST() {
		return CST;
	}

	public void setCST(String cst) {
		this.CST = cst;
	}
}
