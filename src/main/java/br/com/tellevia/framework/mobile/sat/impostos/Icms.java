package br.com.tellevia.framework.mobile.sat.impostos;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * ICMS of an item: only one of the groups is set in a CF-e; the configuration keeps all four.
 */
@Default
@Order(elements = {"ICMS00", "ICMS40", "ICMSSN102", "ICMSSN900"})
public class Icms {

	@Element(required = false)
	private Icms00 ICMS00;

	@Element(required = false)
	private Icms40 ICMS40;

	@Element(required = false)
	private Icmssn102 ICMSSN102;

	@Element(required = false)
	private Icmssn900 ICMSSN900;

	public Icms() {
	}

	public Icms(Icms00 icms00) {
		this.ICMS00 = icms00;
	}

	public Icms(Icms40 icms40) {
		this.ICMS40 = icms40;
	}

	public Icms(Icmssn102 icmssn102) {
		this.ICMSSN102 = icmssn102;
	}

	public Icms(Icmssn900 icmssn900) {
		this.ICMSSN900 = icmssn900;
	}

	// Configuration: every group exists, with empty values until they are set.
	public void completaXml() {
		if (ICMS00 == null)
			ICMS00 = new Icms00();
		if (ICMS40 == null)
			ICMS40 = new Icms40();
		if (ICMSSN102 == null)
			ICMSSN102 = new Icmssn102();
		if (ICMSSN900 == null)
			ICMSSN900 = new Icmssn900();
	}

	public Icms00 getICMS00() {
		return ICMS00;
	}

	public Icms40 getICMS40() {
		return ICMS40;
	}

	public Icmssn102 getICMSSN102() {
		return ICMSSN102;
	}

	public Icmssn900 getICMSSN900() {
		return ICMSSN900;
	}

	public void setICMS00(Icms00 icms00) {
		this.ICMS00 = icms00;
	}

	public void setICMS40(Icms40 icms40) {
		this.ICMS40 = icms40;
	}

	public void setICMSSN102(Icmssn102 icmssn102) {
		this.ICMSSN102 = icmssn102;
	}

	public void setICMSSN900(Icmssn900 icmssn900) {
		this.ICMSSN900 = icmssn900;
	}
}
