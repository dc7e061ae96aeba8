package br.com.tellevia.framework.mobile.sat.xmlConfiguracao;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * Item defaults: the rounding rule, the NCM and CFOP used when a sale leaves them empty, and the
 * QR code URL.
 */
@Default
@Order(elements = { "indRegra", "NCM", "CFOP", "urlQRCode" })
class Prod {

	@Element
	private String indRegra = "T";

	@Element
	private String NCM = "";

	@Element
	private String CFOP = "";

	@Element
	private String urlQRCode = "";

	public Prod() {
	}

	public void completaXml() {
		if (this.indRegra == null) {
			this.indRegra = "T";
		}
		if (this.NCM == null) {
			this.NCM = "";
		}
		if (this.CFOP == null) {
			this.CFOP = "";
		}
		if (this.urlQRCode == null) {
			this.urlQRCode = "";
		}
	}

	public String getCFOP() {
		return this.CFOP;
	}

	public String getIndRegra() {
		return this.indRegra;
	}

	public String getNCM() {
		return this.NCM;
	}

	public String getUrlQRCode() {
		return this.urlQRCode;
	}

	public void setCFOP(String cfop) {
		this.CFOP = cfop;
	}

	public void setIndRegra(String indRegra) {
		this.indRegra = indRegra;
	}

	public void setNCM(String ncm) {
		this.NCM = ncm;
	}

	public void setUrlQRCode(String urlQRCode) {
		this.urlQRCode = urlQRCode;
	}
}
