package br.com.tellevia.framework.mobile.sat.impostos;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * COFINS por quantidade (CST 03): valor por unidade; a quantidade vem do item na totalizacao.
 */
@Default
@Order(elements = {"CST", "qBCProd", "vAliqProd"})
public class Cofinsqtde {

	@Element
	private String CST = "";

	@Element(required = false)
	private String qBCProd = "";

	@Element
	private String vAliqProd = "";

	public Cofinsqtde() {
	}

	public Cofinsqtde(String CST, String vAliqProd) throws TelleviaCheckedException {
		this.CST = Valida.codigo("CST", CST);
		this.vAliqProd = Valida.campo("vAliqProd", Valida.valor("vAliqProd", vAliqProd), "\\d{1,11}\\.\\d{1,4}");
		this.qBCProd = null;
	}

	public String getCST() {
		return CST;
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

	public void setqBCProd(String qBCProd) {
		this.qBCProd = qBCProd;
	}

	public void setvAliqProd(String vAliqProd) {
		this.vAliqProd = vAliqProd;
	}
}
