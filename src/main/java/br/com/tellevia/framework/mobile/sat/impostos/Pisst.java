package br.com.tellevia.framework.mobile.sat.impostos;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * PIS por substituicao tributaria: sem CST, por aliquota quando pPIS vem preenchido, senao por
 * valor por unidade.
 */
@Default
@Order(elements = {"vBC", "pPIS", "qBCProd", "vAliqProd"})
public class Pisst {

	@Element(required = false)
	private String vBC = "";

	@Element(required = false)
	private String pPIS = "";

	@Element(required = false)
	private String qBCProd = "";

	@Element(required = false)
	private String vAliqProd = "";

	public Pisst() {
	}

	public Pisst(String pPIS, String vAliqProd) throws TelleviaCheckedException {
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
