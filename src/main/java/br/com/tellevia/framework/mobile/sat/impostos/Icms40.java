package br.com.tellevia.framework.mobile.sat.impostos;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * ICMS isento, nao tributado ou com substituicao (CST 40, 41, 50, 60): origem e CST.
 */
@Default
@Order(elements = {"Orig", "CST"})
public class Icms40 {

	@Element
	private String Orig = "";

	@Element
	private String CST = "";

	public Icms40() {
	}

	public Icms40(String Orig, String CST) throws TelleviaCheckedException {
		this.Orig = Valida.origem(Orig);
		this.CST = Valida.codigo("CST", CST);
	}

	public String getOrig() {
		return Orig;
	}

	public String getCST() {
		return CST;
	}

	public void setOrig(String orig) {
		this.Orig = orig;
	}

	public void setCST(String cst) {
		this.CST = cst;
	}
}
