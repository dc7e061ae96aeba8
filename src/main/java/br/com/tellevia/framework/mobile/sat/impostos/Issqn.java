/*
 * Holds the ISSQN fields of a service item as Simple XML elements, written in a fixed tag order.
 * The no-argument constructor leaves every field empty. The argument constructor normalizes and
 * checks values through Valida and may throw TelleviaCheckedException. Setters store values
 * without any check.
 */
package br.com.tellevia.framework.mobile.sat.impostos;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * ISSQN of a service item. In a CF-e an empty optional value leaves its tag out; the
 * configuration keeps every tag, empty until set.
 */
@Default
@Order(elements = {"vDeducISSQN", "vAliq", "cMunFG", "cListServ", "cServTribMun", "cNatOp", "indIncFisc"})
public class Issqn {

	@Element
	private String vDeducISSQN = "";

	@Element
	private String vAliq = "";

	// Optional element: Simple XML leaves the tag out when the field is null, which is why the
	// constructor maps blank input to null.
	@Element(required = false)
	private String cMunFG = "";

	@Element(required = false)
	private String cListServ = "";

	@Element(required = false)
	private String cServTribMun = "";

	@Element
	private String cNatOp = "";

	@Element
	private String indIncFisc = "";

	public Issqn() {
	}

	public Issqn(String vDeducISSQN, String vAliq, String cMunFG, String cListServ, String cServTribMun, String cNatOp, String indIncFisc) throws TelleviaCheckedException {
		// sem deducao informada vai zero
		String deducao = Valida.valor("vDeducISSQN", vDeducISSQN);
		this.vDeducISSQN = deducao == null ? "0.00" : deducao;
		// The comma is swapped for a dot before the pattern check, so "5,00" is checked as "5.00".
		// The pattern needs one or two integer digits and exactly two decimals.
		this.vAliq = Valida.campo("vAliq", vAliq == null ? null : vAliq.replace(",", "."), "\\d{1,2}\\.\\d{2}");
		this.cMunFG = vazioNulo(cMunFG);
		this.cListServ = vazioNulo(cListServ);
		this.cServTribMun = vazioNulo(cServTribMun);
		this.cNatOp = Valida.campo("cNatOp", cNatOp, "\\d{2}");
		this.indIncFisc = Valida.campo("indIncFisc", indIncFisc, "[12]");
	}

	// Trims the value, or returns null for null or whitespace-only input: " 1401 " becomes "1401"
	// and "  " becomes null.
	private static String vazioNulo(String valor) {
		return valor == null || valor.trim().isEmpty() ? null : valor.trim();
	}

	public String getvDeducISSQN() {
		return vDeducISSQN;
	}

	public String getvAliq() {
		return vAliq;
	}

	public String getcMunFG() {
		return cMunFG;
	}

	public String getcListServ() {
		return cListServ;
	}

	public String getcServTribMun() {
		return cServTribMun;
	}

	public String getcNatOp() {
		return cNatOp;
	}

	public String getIndIncFisc() {
		return indIncFisc;
	}

	// Setters skip the constructor's normalization and checks, so callers must pass text that is
	// already valid.
	public void setvDeducISSQN(String vDeducISSQN) {
		this.vDeducISSQN = vDeducISSQN;
	}

	public void setvAliq(String vAliq) {
		this.vAliq = vAliq;
	}

	public void setcMunFG(String cMunFG) {
		this.cMunFG = cMunFG;
	}

	public void setcListServ(String cListServ) {
		this.cListServ = cListServ;
	}

	public void setcServTribMun(String cServTribMun) {
		this.cServTribMun = cServTribMun;
	}

	public void setcNatOp(String cNatOp) {
		this.cNatOp = cNatOp;
	}

	public void setIndIncFisc(String indIncFisc) {
		this.indIncFisc = indIncFisc;
	}
}
