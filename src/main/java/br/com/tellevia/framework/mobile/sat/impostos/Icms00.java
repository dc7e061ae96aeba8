package br.com.tellevia.framework.mobile.sat.impostos;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * ICMS tributado (CST 00, 20, 90): origem, CST e aliquota.
 */
@Default
@Order(elements = {"Orig", "CST", "pICMS"})
public class Icms00 {

	@Element
	private String Orig = "";

	@Element
	private String CST = "";

	@Element
	private String pICMS = "";

	// Grupo da configuracao, preenchido tag a tag
	public Icms00() {
	}

	public Icms00(String Orig, String CST, String pICMS) throws TelleviaCheckedException {
		this.Orig = Valida.origem(Orig);
		this.CST = Valida.codigo("CST", CST);
		this.pICMS = Valida.campo("pICMS", pICMS == null ? null : pICMS.replace(",", "."), "\\d{1,2}\\.\\d{2}");
	}

	public String getOrig() {
		return Orig;
	}

	public String getCST() {
		return CST;
	}

	public String getpICMS() {
		return pICMS;
	}

	public void setOrig(String orig) {
		this.Orig = orig;
	}

	public void setCST(String cst) {
		this.CST = cst;
	}

	public void setpICMS(String pICMS) {
		this.pICMS = pICMS;
	}
}
