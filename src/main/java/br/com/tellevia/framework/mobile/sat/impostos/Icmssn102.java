package br.com.tellevia.framework.mobile.sat.impostos;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * ICMS do Simples Nacional sem aliquota (CSOSN 102, 300, 400, 500): origem e CSOSN.
 */
@Default
@Order(elements = {"Orig", "CSOSN"})
public class Icmssn102 {

	@Element
	private String Orig = "";

	@Element
	private String CSOSN = "";

	public Icmssn102() {
	}

	public Icmssn102(String Orig, String CSOSN) throws TelleviaCheckedException {
		this.Orig = Valida.origem(Orig);
		this.CSOSN = Valida.codigo("CSOSN", CSOSN);
	}

	public String getOrig() {
		return Orig;
	}

	public String getCSOSN() {
		return CSOSN;
	}

	public void setOrig(String orig) {
		this.Orig = orig;
	}

	public void setCSOSN(String csosn) {
		this.CSOSN = csosn;
	}
}
