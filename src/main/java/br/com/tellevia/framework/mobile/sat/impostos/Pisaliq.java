package br.com.tellevia.framework.mobile.sat.impostos;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * PIS por aliquota (CST 01, 02, 05): a base e o valor do item, posta na totalizacao.
 */
@Default
@Order(elements = {"CST", "vBC", "pPIS"})
public class Pisaliq {

	@Element
	private String CST = "";

	@Element(required = false)
	private String vBC = "";

	@Element
	private String pPIS = "";

	public Pisaliq() {
	}

	public Pisaliq(String CST, String pPIS) throws TelleviaCheckedException {
		this.CST = Valida.codigo("CST", CST);
		this.pPIS = Valida.campo("pPIS", pPIS == null ? null : pPIS.replace(",", "."), "\\d\\.\\d{4}");
		this.vBC = null;
	}

	public String getCST() {
		return CST;
	}

	public String getvBC() {
		return vBC;
	}

	public String getpPIS() {
		return pPIS;
	}

	public void setCST(String cst) {
		this.CST = cst;
	}

	public void setvBC(String vBC) {
		this.vBC = vBC;
	}

	public void setpPIS(String pPIS) {
		this.pPIS = pPIS;
	}
}
