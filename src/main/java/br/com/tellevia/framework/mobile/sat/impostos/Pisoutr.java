package br.com.tellevia.framework.mobile.sat.impostos;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * Outras operacoes de PIS (CST 99): por aliquota quando pPIS vem preenchido, senao por valor por
 * unidade.
 */
@Default
@Order(elements = {"CST", "vBC", "pPIS", "qBCProd", "vAliqProd"})
public class Pisoutr {

	@Element
	private String CST = "";

	@Element(required = false)
	private String vBC = "";

	@Element(required = false)
	private String pPIS = "";

	@Element(required = false)
	private String qBCProd = "";

	@Element(required = false)
	private String vAliqProd = "";

	public Pisoutr() {
	}

	public Pisoutr(String CST, String pPIS, String vAliqProd) throws TelleviaCheckedException {
		this.CST = Valida.codigo("CST", CST);
		this.pPIS = Valida.valor("pPIS", pPIS);
		this.vAliqProd = this.pPIS == null ? Valida.campo("vAliqProd", Valida.valor("vAliqProd", vAliqProd), "\\d{1,11}\\.\\d{1,4}") : null;
		this.vBC = null;
		this.qBCProd = null;
	}

	void completaBase(String qCom, String vItem) {
		if (pPIS != null && !pPIS.isEmpty())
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

	public String getpPIS() {
		return pPIS;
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

	public void setpPIS(String pPIS) {
		this.pPIS = pPIS;
	}

	public void setqBCProd(String qBCProd) {
		this.qBCProd = qBCProd;
	}

	public void setvAliqProd(String vAliqProd) {
		this.vAliqProd = vAliqProd;
	}
}
