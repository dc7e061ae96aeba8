package br.com.tellevia.framework.mobile.sat.impostos;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * COFINS por substituicao tributaria: sem CST, por aliquota quando pCOFINS vem preenchido, senao por
 * valor por unidade.
 */
@Default
@Order(elements = {"vBC", "pCOFINS", "qBCProd", "vAliqProd"})
public class Cofinsst {

	@Element(required = false)
	private String vBC = "";

	@Element(required = false)
	private String pCOFINS = "";

	@Element(required = false)
	private String qBCProd = "";

	@Element(required = false)
	private String vAliqProd = "";

	public Cofinsst() {
	}

	public Cofinsst(String pCOFINS, String vAliqProd) throws TelleviaCheckedException {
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
