package br.com.tellevia.framework.mobile.sat.impostos;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;

/**
 * COFINS nao tributado (CST 04, 06, 07, 08, 09): so o CST.
 */
@Default
public class Cofinsnt {

	@Element
	private String CST = "";

	public Cofinsnt() {
	}

	public Cofinsnt(String CST) throws TelleviaCheckedException {
		this.CST = Valida.codigo("CST", CST);
	}

	public String getCST() {
		return CST;
	}

	public void setCST(String cst) {
		this.CST = cst;
	}
}
