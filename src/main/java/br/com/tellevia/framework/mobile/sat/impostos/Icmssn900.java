package br.com.tellevia.framework.mobile.sat.impostos;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * ICMS do Simples Nacional com aliquota (CSOSN 900): origem, CSOSN e aliquota.
 */
@Default
@Order(elements = {"Orig", "CSOSN", "pICMS"})
public class Icmssn900 {

	@Element
	private String Orig = "";

	@Element
	private String CSOSN = "";

	@Element
	private String pICMS = "";

	public Icmssn900() {
	}

	public Icmssn900(String Orig, String CSOSN, String pICMS) throws TelleviaCheckedException {
		this.Orig = Valida.origem(Orig);
		this.CSOSN = Valida.codigo("CSOSN", CSOSN);
		this.pICMS = Valida.campo("pICMS", pICMS == null ? null : pICMS.replace(",", "."), "\\d{1,2}\\.\\d{2}");
	}

	public String getOrig() {
		return Orig;
	}

	public String getCSOSN() {
		return CSOSN;
	}

	public String getpICMS() {
		return pICMS;
	}

	public void setOrig(String orig) {
		this.Orig = orig;
	}

	public void setCSOSN(String csosn) {
		this.CSOSN = csosn;
	}

	public void setpICMS(String pICMS) {
		this.pICMS = pICMS;
	}
}
