package br.com.tellevia.framework.mobile.sat.impostos;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * PIS of an item: only one of the groups is set in a CF-e; the configuration keeps all six.
 */
@Default
@Order(elements = {"PISAliq", "PISQtde", "PISNT", "PISSN", "PISOutr", "PISST"})
public class Pis {

	@Element(required = false)
	private Pisaliq PISAliq;

	@Element(required = false)
	private Pisqtde PISQtde;

	@Element(required = false)
	private Pisnt PISNT;

	@Element(required = false)
	private Pissn PISSN;

	@Element(required = false)
	private Pisoutr PISOutr;

	@Element(required = false)
	private Pisst PISST;

	public Pis() {
	}

	public Pis(Pisaliq pisAliq) {
		this.PISAliq = pisAliq;
	}

	public Pis(Pisqtde pisQtde) {
		this.PISQtde = pisQtde;
	}

	public Pis(Pisnt pisNt) {
		this.PISNT = pisNt;
	}

	public Pis(Pissn pisSn) {
		this.PISSN = pisSn;
	}

	public Pis(Pisoutr pisOutr) {
		this.PISOutr = pisOutr;
	}

	public Pis(Pisst pisSt) {
		this.PISST = pisSt;
	}

	/**
	 * Fills the base of the group in use from the item: the item value for a rate, the quantity
	 * for a value per unit. OUTR and ST take a rate when pPIS is set.
	 */
	public void completaDadosImposto(String qCom, String vItem) {
		if (PISAliq != null)
			PISAliq.setvBC(vItem);
		else if (PISQtde != null)
			PISQtde.setqBCProd(qCom);
		else if (PISOutr != null)
			PISOutr.completaBase(qCom, vItem);
		else if (PISST != null)
			PISST.completaBase(qCom, vItem);
	}

	// Configuration: every group exists, with empty values until they are set.
	public void completaXml() {
		if (PISAliq == null)
			PISAliq = new Pisaliq();
		if (PISQtde == null)
			PISQtde = new Pisqtde();
		if (PISNT == null)
			PISNT = new Pisnt();
		if (PISSN == null)
			PISSN = new Pissn();
		if (PISOutr == null)
			PISOutr = new Pisoutr();
		if (PISST == null)
			PISST = new Pisst();
	}

	public Pisaliq getPISALIQ() {
		return PISAliq;
	}

	public Pisqtde getPISQTDE() {
		return PISQtde;
	}

	public Pisnt getPISNT() {
		return PISNT;
	}

	public Pissn getPISSN() {
		return PISSN;
	}

	public Pisoutr getPISOUTR() {
		return PISOutr;
	}

	public Pisst getPISST() {
		return PISST;
	}

	public void setPISALIQ(Pisaliq pisAliq) {
		this.PISAliq = pisAliq;
	}

	public void setPISQTDE(Pisqtde pisQtde) {
		this.PISQtde = pisQtde;
	}

	public void setPISNT(Pisnt pisNt) {
		this.PISNT = pisNt;
	}

	public void setPISSN(Pissn pisSn) {
		this.PISSN = pisSn;
	}

	public void setPISOUTR(Pisoutr pisOutr) {
		this.PISOutr = pisOutr;
	}

	public void setPISST(Pisst pisSt) {
		this.PISST = pisSt;
	}
}
