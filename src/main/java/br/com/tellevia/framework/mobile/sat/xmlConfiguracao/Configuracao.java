/*
 * Holds a set of configuration settings as strings and maps them to an XML document through the
 * Simple XML framework, with one element per field. Every field starts with a default, and setters
 * replace values without checks. completaXml puts the default back into any field that has become
 * null, so callers should run it after setting or loading values and before reading them through
 * the getters.
 */
package br.com.tellevia.framework.mobile.sat.xmlConfiguracao;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Default
@Order(elements = { "marcaSAT", "numeroSessao", "codigoDeAtivacao", "CaracterSeparador", "chaveConsulta", "CPF", "EnviarXML", "CopiaSeguranca", "LocalArquivos", "Concentrador", "VersaoDadosEnt", "Impressora", "QrcodeBMP", "ImpressaoCompleta", "LocalLogo" })
class Configuracao {

	// Each default here is repeated in completaXml, so changing one without the other makes a
	// newly built object and a repaired one disagree.
	@Element
	private String marcaSAT = "TELLEVIA";

	@Element
	private String numeroSessao = "";

	@Element
	private String CaracterSeparador = ";";

	@Element
	private String codigoDeAtivacao = "";

	@Element
	private String chaveConsulta = "";

	@Element
	private String CPF = "";

	// Flag-style settings are kept as strings such as "0" or "1" rather than booleans, and the
	// same literal appears again in completaXml.
	@Element
	private String EnviarXML = "0";

	@Element
	private String CopiaSeguranca = "0";

	@Element
	private String LocalArquivos = "";

	@Element
	private String Concentrador = "0";

	@Element
	private String VersaoDadosEnt = "";

	@Element
	private String Impressora = "DRM380";

	@Element
	private String QrcodeBMP = "1";

	@Element
	private String ImpressaoCompleta = "1";

	@Element
	private String LocalLogo = "";

	// Leaves every field at its initializer default.
	public Configuracao() {
	}

	// Replaces each null field with the default its initializer sets and leaves non-null values
	// untouched, empty strings included. For example, after setImpressora(null) the initializer's
	// printer value comes back, while a CPF set to "" stays empty.
	public void completaXml() {
		if (this.marcaSAT == null) {
			this.marcaSAT = "TELLEVIA";
		}
		if (this.numeroSessao == null) {
			this.numeroSessao = "";
		}
		if (this.CaracterSeparador == null) {
			this.CaracterSeparador = ";";
		}
		if (this.codigoDeAtivacao == null) {
			this.codigoDeAtivacao = "";
		}
		if (this.chaveConsulta == null) {
			this.chaveConsulta = "";
		}
		if (this.CPF == null) {
			this.CPF = "";
		}
		if (this.EnviarXML == null) {
			this.EnviarXML = "0";
		}
		if (this.CopiaSeguranca == null) {
			this.CopiaSeguranca = "0";
		}
		if (this.LocalArquivos == null) {
			this.LocalArquivos = "";
		}
		if (this.Concentrador == null) {
			this.Concentrador = "0";
		}
		if (this.VersaoDadosEnt == null) {
			this.VersaoDadosEnt = "";
		}
		if (this.Impressora == null) {
			this.Impressora = "DRM380";
		}
		if (this.QrcodeBMP == null) {
			this.QrcodeBMP = "1";
		}
		if (this.ImpressaoCompleta == null) {
			this.ImpressaoCompleta = "1";
		}
		if (this.LocalLogo == null) {
			this.LocalLogo = "";
		}
	}

	// Getters return the stored value directly, so they can return null if a setter received null
	// and completaXml has not run since.
	public String getCPF() {
		return this.CPF;
	}

	public String getCaracterSeparador() {
		return this.CaracterSeparador;
	}

	public String getChaveConsulta() {
		return this.chaveConsulta;
	}

	public String getCodigoDeAtivacao() {
		return this.codigoDeAtivacao;
	}

	public String getConcentrador() {
		return this.Concentrador;
	}

	public String getCopiaSeguranca() {
		return this.CopiaSeguranca;
	}

	public String getEnviarXML() {
		return this.EnviarXML;
	}

	public String getImpressaoCompleta() {
		return this.ImpressaoCompleta;
	}

	public String getImpressora() {
		return this.Impressora;
	}

	public String getLocalArquivos() {
		return this.LocalArquivos;
	}

	public String getLocalLogo() {
		return this.LocalLogo;
	}

	public String getMarcaSAT() {
		return this.marcaSAT;
	}

	public String getNumeroSessao() {
		return this.numeroSessao;
	}

	public String getQrcodeBMP() {
		return this.QrcodeBMP;
	}

	public String getVersaoDadosEnt() {
		return this.VersaoDadosEnt;
	}

	// Setters store the argument as given, null included; only completaXml turns a null back into
	// a default.
	public void setCPF(String cpf) {
		this.CPF = cpf;
	}

	public void setCaracterSeparador(String caracterSeparador) {
		this.CaracterSeparador = caracterSeparador;
	}

	public void setChaveConsulta(String chaveConsulta) {
		this.chaveConsulta = chaveConsulta;
	}

	public void setCodigoDeAtivacao(String codigoDeAtivacao) {
		this.codigoDeAtivacao = codigoDeAtivacao;
	}

	public void setConcentrador(String concentrador) {
		this.Concentrador = concentrador;
	}

	public void setCopiaSeguranca(String copiaSeguranca) {
		this.CopiaSeguranca = copiaSeguranca;
	}

	public void setEnviarXML(String enviarXML) {
		this.EnviarXML = enviarXML;
	}

	public void setImpressaoCompleta(String impressaoCompleta) {
		this.ImpressaoCompleta = impressaoCompleta;
	}

	public void setImpressora(String impressora) {
		this.Impressora = impressora;
	}

	public void setLocalArquivos(String localArquivos) {
		this.LocalArquivos = localArquivos;
	}

	public void setLocalLogo(String localLogo) {
		this.LocalLogo = localLogo;
	}

	public void setMarcaSAT(String marcaSAT) {
		this.marcaSAT = marcaSAT;
	}

	public void setNumeroSessao(String numeroSessao) {
		this.numeroSessao = numeroSessao;
	}

	public void setQrcodeBMP(String qrcodeBMP) {
		this.QrcodeBMP = qrcodeBMP;
	}

	public void setVersaoDadosEnt(String versaoDadosEnt) {
		this.VersaoDadosEnt = versaoDadosEnt;
	}
}
