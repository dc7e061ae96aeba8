package br.com.tellevia.framework.mobile.sat.xmlConfiguracao;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Default
@Order(elements = { "CNPJ", "signAC", "numeroCaixa", "nNF", "nSerie", "DataHoraEmissao", "vTotalCfe" })
class IdentificacaoCFe {

	@Element
	private String CNPJ = "";

	@Element
	private String signAC = "";

	@Element
	private String numeroCaixa = "001";

	@Element
	private String nNF = "";

	@Element
	private String nSerie = "";

	@Element
	private String DataHoraEmissao = "";

	@Element
	private String vTotalCfe = "";

	public IdentificacaoCFe() {
	}

	public void completaXml() {
		if (this.CNPJ == null) {
			this.CNPJ = "";
		}
		if (this.signAC == null) {
			this.signAC = "";
		}
		if (this.numeroCaixa == null) {
			this.numeroCaixa = "001";
		}
		if (this.nNF == null) {
			this.nNF = "";
		}
		if (this.nSerie == null) {
			this.nSerie = "";
		}
		if (this.DataHoraEmissao == null) {
			this.DataHoraEmissao = "";
		}
		if (this.vTotalCfe == null) {
			this.vTotalCfe = "";
		}
	}

	public String getCNPJ() {
		return this.CNPJ;
	}

	public String getDataHoraEmissao() {
		return this.DataHoraEmissao;
	}

	public String getnNF() {
		return this.nNF;
	}

	public String getnSerie() {
		return this.nSerie;
	}

	public String getNumeroCaixa() {
		return this.numeroCaixa;
	}

	public String getSignAC() {
		return this.signAC;
	}

	public String getvTotalCfe() {
		return this.vTotalCfe;
	}

	public void setCNPJ(String cnpj) {
		this.CNPJ = cnpj;
	}

	public void setDataHoraEmissao(String dataHoraEmissao) {
		this.DataHoraEmissao = dataHoraEmissao;
	}

	public void setnNF(String nNF) {
		this.nNF = nNF;
	}

	public void setnSerie(String nSerie) {
		this.nSerie = nSerie;
	}

	public void setNumeroCaixa(String numeroCaixa) {
		this.numeroCaixa = numeroCaixa;
	}

	public void setSignAC(String signAC) {
		this.signAC = signAC;
	}

	public void setvTotalCfe(String vTotalCfe) {
		this.vTotalCfe = vTotalCfe;
	}
}
