package br.com.tellevia.framework.mobile.sat.impostos;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;

/**
 * PIS do Simples Nacional (CST 49): so o CST.
 */
@Default
public class Pissn {

	@Element
	private String CST = "";

	public Pissn() {
	}

	public Pissn(String CST) throws TelleviaCheckedException {
		this.CST = Valida.codigo("CST", CST);
	}

	public String getCST() {
		return CST;
	}

	public void setCST(String cst) {
		this.CST = cst;
	}
}
