package br.com.tellevia.framework.mobile.sat.impostos;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * COFINS of an item: only one of the groups is set in a CF-e; the configuration keeps all six.
 */
@Default
@Order(elements = {"COFINSAliq", "COFINSQtde", "COFINSNT", "COFINSSN", "COFINSOutr", "COFINSST"})
public class Cofins {

	@Element(required = false)
	private Cofinsaliq COFINSAliq;

	@Element(required = false)
	private Cofinsqtde COFINSQtde;

	@Element(required = false)
	private Cofinsnt COFINSNT;

	@Element(required = false)
	private Cofinssn COFINSSN;

	@Element(required = false)
	private Cofinsoutr COFINSOutr;

	@Element(required = false)
	private Cofinsst COFINSST;

	public Cofins() {
	}

	public Cofins(Cofinsaliq cofinsAliq) {
		this.COFINSAliq = cofinsAliq;
	}

	public Cofins(Cofinsqtde cofinsQtde) {
		this.COFINSQtde = cofinsQtde;
	}

	public Cofins(Cofinsnt cofinsNt) {
		this.COFINSNT = cofinsNt;
	}

	public Cofins(Cofinssn cofinsSn) {
		this.COFINSSN = cofinsSn;
	}

	public Cofins(Cofinsoutr cofinsOutr) {
		this.COFINSOutr = cofinsOutr;
	}

	public Cofins(Cofinsst cofinsSt) {
		this.COFINSST = cofinsSt;
	}

	/**
	 * Fills the base of the group in use from the item: the item value for a rate, the quantity
	 * for a value per unit. OUTR and ST take a rate when pCOFINS is set.
	 */
	public void completaDadosImposto(String qCom, String vItem) {
		if (COFINSAliq != null)
			COFINSAliq.setvBC(vItem);
		else if (COFINSQtde != null)
			COFINSQtde.setqBCProd(qCom);
		else if (COFINSOutr != null)
			COFINSOutr.completaBase(qCom, vItem);
		else if (COFINSST != null)
			COFINSST.completaBase(qCom, vItem);
	}

	// Configuration: every group exists, with empty values until they are set.
	public void completaXml() {
		if (COFINSAliq == null)
			COFINSAliq = new Cofinsaliq();
		if (COFINSQtde == null)
			COFINSQtde = new Cofinsqtde();
		if (COFINSNT == null)
			COFINSNT = new Cofinsnt();
		if (COFINSSN == null)
			COFINSSN = new Cofinssn();
		if (COFINSOutr == null)
			COFINSOutr = new Cofinsoutr();
		if (COFINSST == null)
			COFINSST = new Cofinsst();
	}

	public Cofinsaliq getCOFINSALIQ() {
		return COFINSAliq;
	}

	public Cofinsqtde getCOFINSQTDE() {
		return COFINSQtde;
	}

	public Cofinsnt getCOFINSNT() {
		return COFINSNT;
	}

	public Cofinssn getCOFINSSN() {
		return COFINSSN;
	}

	public Cofinsoutr getCOFINSOUTR() {
		return COFINSOutr;
	}

	public Cofinsst getCOFINSST() {
		return COFINSST;
	}

	public void setCOFINSALIQ(Cofinsaliq cofinsAliq) {
		this.COFINSAliq = cofinsAliq;
	}

	public void setCOFINSQTDE(Cofinsqtde cofinsQtde) {
		this.COFINSQtde = cofinsQtde;
	}

	public void setCOFINSNT(Cofinsnt cofinsNt) {
		this.COFINSNT = cofinsNt;
	}

	public void setCOFINSSN(Cofinssn cofinsSn) {
		this.COFINSSN = cofinsSn;
	}

	public void setCOFINSOUTR(Cofinsoutr cofinsOutr) {
		this.COFINSOutr = cofinsOutr;
	}

	public void setCOFINSST(Cofinsst cofinsSt) {
		this.COFINSST = cofinsSt;
	}
}
