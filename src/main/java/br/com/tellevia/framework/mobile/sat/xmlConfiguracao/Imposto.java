package br.com.tellevia.framework.mobile.sat.xmlConfiguracao;

import br.com.tellevia.framework.mobile.sat.impostos.Cofins;
import br.com.tellevia.framework.mobile.sat.impostos.Icms;
import br.com.tellevia.framework.mobile.sat.impostos.Issqn;
import br.com.tellevia.framework.mobile.sat.impostos.Pis;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * Taxes: the IMPOSTO section of SAT_Framework.xml, with every group, or the imposto of one CF-e
 * item, with the groups that item uses (ICMS or ISSQN, PIS and COFINS).
 */
@Default
@Order(elements = { "ICMS", "PIS", "COFINS", "ISSQN" })
public class Imposto {

	@Element(required = false)
	private Icms ICMS;

	@Element(required = false)
	private Pis PIS;

	@Element(required = false)
	private Cofins COFINS;

	@Element(required = false)
	private Issqn ISSQN;

	// Item de CF-e: os grupos chegam pelos setters
	public Imposto() {
	}

	// Secao da configuracao: todos os grupos, vazios
	public Imposto(boolean configuracao) {
		if (configuracao) {
			completaXml();
		}
	}

	public void completaXml() {
		if (this.ICMS == null) {
			this.ICMS = new Icms();
		}
		if (this.PIS == null) {
			this.PIS = new Pis();
		}
		if (this.COFINS == null) {
			this.COFINS = new Cofins();
		}
		if (this.ISSQN == null) {
			this.ISSQN = new Issqn();
		}
		this.ICMS.completaXml();
		this.PIS.completaXml();
		this.COFINS.completaXml();
	}

	public Cofins getCOFINS() {
		return this.COFINS;
	}

	public Icms getICMS() {
		return this.ICMS;
	}

	public Issqn getISSQN() {
		return this.ISSQN;
	}

	public Pis getPIS() {
		return this.PIS;
	}

	public void setCOFINS(Cofins cofins) {
		this.COFINS = cofins;
	}

	public void setICMS(Icms icms) {
		this.ICMS = icms;
	}

	public void setISSQN(Issqn issqn) {
		this.ISSQN = issqn;
	}

	public void setPIS(Pis pis) {
		this.PIS = pis;
	}
}
