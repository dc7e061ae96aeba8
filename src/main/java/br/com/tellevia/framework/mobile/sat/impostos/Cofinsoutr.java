package br.com.tellevia.framework.mobile.sat.impostos;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * Outras operacoes de COFINS (CST 99): por aliquota quando pCOFINS vem preenchido, senao por
 * valor por unidade.
 */
@Default
@Order(elements = {"CST", "vBC", "pCOFINS", "qBCProd", "vAliqProd"})
public class Cofinsoutr {

	@Element
	private String CST = "";

	@Element(required = false)
	private String vBC = "";

	@Element(required = false)
	private String pCOFINS = "";

	@Element(required = false)
	private String qBCProd = "";

	@Element(required = false)
	private String vAliqProd = "";

	public Cofinsoutr() {
	}

	public Cofinsoutr(String CST, String pCOFINS, String vAliqProd) throws TelleviaCheckedException {
		this.CST = Valida.codigo("CST", CST);
		this.pCOFINS = Valida.valor("pCOFINS", pCOFINS);
		this.vAliqProd = this.pCOFINS == null ? Valida.campo("vAliqProd", Valida.valor("vAliqProd", vAliqProd), "\\d{1,11}\\.\\d{1,4}") : null;
		this.vBC = null;
		this.qBCProd = null;
	}

	void completaBase(String qCom, String vItem) {
		if (pCOFINS != null && !pCOFINS.isEmpty())
			vBC = vItem;
		else
			qBCProd = qCom;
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

	public String getqBCProd() {
		return qBCProd;
	}

	public String getvAliqProd() {
		return vAliqProd;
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

	public void setqBCProd(String qBCProd) {
		this.qBCProd = qBCProd;
	}

	public void setvAliqProd(String vAliqProd) {
		this.vAliqProd = vAliqProd;
	}
}
