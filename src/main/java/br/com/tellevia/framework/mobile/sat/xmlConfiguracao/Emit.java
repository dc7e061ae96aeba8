package br.com.tellevia.framework.mobile.sat.xmlConfiguracao;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Default
@Order(elements = { "CNPJ", "IE", "IM", "cRegTribISSQN", "indRatISSQN" })
class Emit {

	@Element
	private String CNPJ = "";

	@Element
	private String IE = "";

	@Element
	private String IM = "";

	@Element
	private String cRegTribISSQN = "1";

	@Element
	private String indRatISSQN = "N";

	public Emit() {
	}

	public void completaXml() {
		if (this.CNPJ == null) {
			this.CNPJ = "";
		}
		if (this.IE == null) {
			this.IE = "";
		}
		if (this.IM == null) {
			this.IM = "";
		}
		if (this.cRegTribISSQN == null) {
			this.cRegTribISSQN = "1";
		}
		if (this.indRatISSQN == null) {
			this.indRatISSQN = "N";
		}
	}

	public String getCNPJ() {
		return this.CNPJ;
	}

	public String getcRegTribISSQN() {
		return this.cRegTribISSQN;
	}

	public String getIE() {
		return this.IE;
	}

	public String getIM() {
		return this.IM;
	}

	public String getIndRatISSQN() {
		return this.indRatISSQN;
	}

	public void setCNPJ(String cnpj) {
		this.CNPJ = cnpj;
	}

	public void setcRegTribISSQN(String cRegTribISSQN) {
		this.cRegTribISSQN = cRegTribISSQN;
	}

	public void setIE(String ie) {
		this.IE = ie;
	}

	public void setIM(String im) {
		this.IM = im;
	}

	public void setIndRatISSQN(String indRatISSQN) {
		this.indRatISSQN = indRatISSQN;
	}
}
