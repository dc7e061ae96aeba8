package br.com.tellevia.framework.mobile.sat.impostos;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * COFINS por aliquota (CST 01, 02, 05): a base e o valor do item, posta na totalizacao.
 */
@Default
@Order(elements = {"CST", "vBC", "pCOFINS"})
public class Cofinsaliq {

	@Element
	private String CST = "";

	@Element(required = false)
	private String vBC = "";

	@Element
	private String pCOFINS = "";

	public Cofinsaliq() {
	}

	public Cofinsaliq(String CST, String pCOFINS) throws TelleviaCheckedException {
		this.CST = Valida.codigo("CST", CST);
		this.pCOFINS = Valida.campo("pCOFINS", pCOFINS == null ? null : pCOFINS.replace(",", "."), "\\d\\.\\d{4}");
		this.vBC = null;
	}

	public String getCST() {
		return CST;
	}

	public String getvBC() {
		return vBC;
	}

	public String getpCOFINS() {
		return pCOFINS;
	}

	public void setCST(String cst) {
		this.CST = cst;
	}

	public void setvBC(String vBC) {
		this.vBC = vBC;
	}

	public void setpCOFINS(String pCOFINS) {
		this.pCOFINS = pCOFINS;
	}
}
