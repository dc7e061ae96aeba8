/*
 * ConfiguracaoAuxiliar keeps each configuration value as a string in its own field. inserirTag
 * maps a case-sensitive tag name to a setter, and some tags are checked first (flags, length
 * limits, a rounding letter). pesquisarTag maps the same names to getters and returns the value as
 * a char array. Both methods work on the same fields, so a lookup returns whatever the last
 * successful insert or direct setter call left there. The public setters skip every check that
 * inserirTag applies, so only values stored through inserirTag are sure to meet those rules.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Holds the values of the CONFIGURACAO group as strings keyed by tag name. Every field starts as
 * "", so pesquisarTag on a tag never set returns an empty array rather than failing.
 */
public class ConfiguracaoAuxiliar extends Tags {
	/**
	 * Filled through setEmpPK, either directly or through inserirTag("EmpPK"), with no format or
	 * length check on that path.
	 */
	private String EmpPK = "";
	private String EmpCK = "";
	private String EmpCO = "";
	private String Modelo = "";
	private String TipoNF = "";
	private String TipoAmbiente = "";
	private String EstadoCFe = "";
	private String Impressora = "";
	private String idToken = "";
	private String token = "";
	/**
	 * Stored from tag "CancInutilizaAutomatico". After a successful inserirTag it holds "0" or
	 * "1", and before any set it holds "".
	 */
	private String cancInutiliza = "";
	private String salvarPDF = "";
	private String salvarXML = "";
	private String historicoXML = "";
	/**
	 * Filled from tag "ImpressaoCompleta", the only flag that can also hold "2".
	 */
	private String impCompleta = "";
	/**
	 * Stored from tag "AjustarValorFPgto" and limited to "0" or "1" when it arrives through
	 * inserirTag.
	 */
	private String ajustarValor = "";
	private String avisoCont = "";
	/**
	 * Stored from tag "NumeracaoAutomatica", and through inserirTag it holds "0" or "1".
	 */
	private String numAuto = "";
	private String habSat = "";
	/**
	 * Stored from tag "EnderecoServidor". inserirTag caps it at 500 chars, so a 500-char string is
	 * stored and a 501-char string throws.
	 */
	private String endServ = "";
	/**
	 * Through inserirTag this holds one of "A", "a", "T" or "t" exactly as given, because the case
	 * is not normalized.
	 */
	private String ArredondarTruncar = "";
	private String LocalArquivos = "";
	/**
	 * Stored from tag "TrocoUltimaNFCe" and capped at 10 chars by inserirTag.
	 */
	private String troco = "";

	public String getHistoricoXML() {
		return historicoXML;
	}

	public void setHistoricoXML(String historicoXML) {
		this.historicoXML = historicoXML;
	}

	public String getTroco() {
		return troco;
	}

	public void setTroco(String troco) {
		this.troco = troco;
	}

	public String getSalvarXML() {
		return salvarXML;
	}

	public void setSalvarXML(String salvarXML) {
		this.salvarXML = salvarXML;
	}

	public String getSalvarPDF() {
		return salvarPDF;
	}

	public void setSalvarPDF(String salvarPDF) {
		this.salvarPDF = salvarPDF;
	}

	public String getIdToken() {
		return idToken;
	}

	public void setIdToken(String idToken) {
		this.idToken = idToken;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getEmpPK() {
		return EmpPK;
	}

	public void setEmpPK(String empPK) {
		this.EmpPK = empPK;
	}

	public String getEmpCO() {
		return EmpCO;
	}

	public void setEmpCO(String empCO) {
		this.EmpCO = empCO;
	}

	public String getModelo() {
		return Modelo;
	}

	public void setModelo(String modelo) {
		this.Modelo = modelo;
	}

	public String getTipoNF() {
		return TipoNF;
	}

	public void setTipoNF(String tipoNF) {
		this.TipoNF = tipoNF;
	}

	public String getTipoAmbiente() {
		return TipoAmbiente;
	}

	public void setTipoAmbiente(String tipoAmbiente) {
		this.TipoAmbiente = tipoAmbiente;
	}

	public String getEstadoCFe() {
		return EstadoCFe;
	}

	public void setEstadoCFe(String estadoCFe) {
		this.EstadoCFe = estadoCFe;
	}

	/**
	 * Stores valor under the named tag. Tag names are case-sensitive and some differ from the
	 * field names, e.g. "CancInutilizaAutomatico" sets cancInutiliza. An unknown tag throws
	 * TelleviaException, and valor must be non-null.
	 */
	public void inserirTag(String tag, String valor) throws TelleviaException {
		// These seven tags are handled by early returns before the else-if chain. They write the
		// package-private fields declared further down, and none of their values is checked. A
		// null tag makes tag.equals throw NullPointerException here.
		if (tag.equals("CodImpressaoSEFAZ")) {
			setCodImpressaoSEFAZ(valor);
			return;
		}
		if (tag.equals("LayoutImpressao")) {
			setLayoutImpressao(valor);
			return;
		}
		if (tag.equals("LocalLogo")) {
			setLocalLogo(valor);
			return;
		}
		if (tag.equals("QrcodeBMP")) {
			setQrcodeBMP(valor);
			return;
		}
		if (tag.equals("SerieContingencia")) {
			setSerieContingencia(valor);
			return;
		}
		if (tag.equals("ValidadeServ")) {
			setValidadeServ(valor);
			return;
		}
		if (tag.equals("VersaoQRCode")) {
			setVersaoQRCode(valor);
			return;
		}
		// The first ten tags in this chain are stored unchecked. Only the flag, length and letter
		// tags below reject values.
		if (tag.equals("EmpPK"))
			setEmpPK(valor);
		else if (tag.equals("EmpCK"))
			setEmpCK(valor);
		else if (tag.equals("EmpCO"))
			setEmpCO(valor);
		else if (tag.equals("Modelo"))
			setModelo(valor);
		else if (tag.equals("TipoNF"))
			setTipoNF(valor);
		else if (tag.equals("TipoAmbiente"))
			setTipoAmbiente(valor);
		else if (tag.equals("EstadoCFe"))
			setEstadoCFe(valor);
		else if (tag.equals("Impressora"))
			setImpressora(valor);
		else if (tag.equals("IdToken"))
			setIdToken(valor);
		else if (tag.equals("Token"))
			setToken(valor);
		else if (tag.equals("CancInutilizaAutomatico")) {
			// Flag tags accept only the exact strings "0" or "1". Any other value, including "" or
			// " 1", throws and leaves the previous value in place.
			if (valor.equals("0") || valor.equals("1"))
				setCancInutiliza(valor);
			else
				throw new TelleviaException("Valor da tag CancInutilizaAutomatico está invalido");
		} else if (tag.equals("SalvarDanfePDF")) {
			// "SalvarDanfePDF" writes salvarPDF, and the tag name does not match the field name.
			if (valor.equals("0") || valor.equals("1"))
				setSalvarPDF(valor);
			else
				throw new TelleviaException("Valor da tag SalvarDanfePDF está invalido");
		} else if (tag.equals("SalvarXMLPDF")) {
			// "SalvarXMLPDF" writes salvarXML, not historicoXML. Swapping these branches would
			// change which field the tag controls.
			if (valor.equals("0") || valor.equals("1"))
				setSalvarXML(valor);
			else
				throw new TelleviaException("Valor da tag SalvarXMLPDF está invalido");
		} else if (tag.equals("HistoricoXML")) {
			// Unlike the flags above, tag "HistoricoXML" has the same name as its field
			// historicoXML.
			if (valor.equals("0") || valor.equals("1"))
				setHistoricoXML(valor);
			else
				throw new TelleviaException("Valor da tag HistoricoXML está invalido");
		} else if (tag.equals("ImpressaoCompleta")) {
			// ImpressaoCompleta is the only flag with a third accepted value, "2".
			if (valor.equals("0") || valor.equals("1") || valor.equals("2")) {
				// For example, "2" is stored here, while "3" or "02" goes to the else branch and
				// throws.
				setImpCompleta(valor);
			} else {
				throw new TelleviaException("Valor da tag ImpressaoCompleta está invalido");
			}
		} else if (tag.equals("AjustarValorFPgto")) {
			// "AjustarValorFPgto" writes ajustarValor, which is a shortened name for the same
			// setting.
			if (valor.equals("0") || valor.equals("1")) {
				setAjustarValor(valor);
			} else {
				throw new TelleviaException("Valor da tag AjustarValorFPgto está invalido");
			}
		} else if (tag.equals("AvisoContingencia")) {
			// "AvisoContingencia" writes avisoCont and follows the same 0/1 rule.
			if (valor.equals("0") || valor.equals("1")) {
				setAvisoCont(valor);
			} else {
				throw new TelleviaException("Valor da tag AvisoContingencia está invalido");
			}
		} else if (tag.equals("NumeracaoAutomatica")) {
			// "NumeracaoAutomatica" writes numAuto.
			if (valor.equals("0") || valor.equals("1")) {
				setNumAuto(valor);
			} else {
				throw new TelleviaException("Valor da tag NumeracaoAutomatica está invalido");
			}
		} else if (tag.equals("HabilitarSAT")) {
			// "HabilitarSAT" writes habSat. Both "true" and "1 " are rejected because only the
			// exact strings pass.
			if (valor.equals("0") || valor.equals("1")) {
				setHabSat(valor);
			} else {
				throw new TelleviaException("Valor da tag HabilitarSAT está invalido");
			}
		} else if (tag.equals("EnderecoServidor")) {
			// The limit counts chars, not encoded bytes, so a 500-char value passes even if it
			// takes more than 500 bytes in UTF-8.
			if (valor.length() > 500) {
				throw new TelleviaException("Tag 'CONFIGURACAO\\EnderecoServidor' deve conter no máximo 500 bytes");
			} else {
				setEndServ(valor);
			}
		} else if (tag.equals("TrocoUltimaNFCe")) {
			// Only the length is checked here, up to 10 chars. The content is stored unparsed, so
			// a non-numeric string is accepted.
			if (valor.length() > 10) {
				// For example, "1234567890" (10 chars) is stored, while "12345678901" (11 chars)
				// throws and the previous troco is kept.
				throw new TelleviaException("Valor da TrocoUltimaNFCe está invalido");
			} else {
				setTroco(valor);
			}
		} else if (tag.equals("ArredondarTruncar")) {
			// Both branches store valor unchanged, so "t" is kept lowercase. Code that reads this
			// value back must compare it without regard to case.
			if (valor.equalsIgnoreCase("A")) {
				setArredondarTruncar(valor);
			} else if (valor.equalsIgnoreCase("T")) {
				setArredondarTruncar(valor);
			} else {
				throw new TelleviaException("Tag 'CONFIGURACAO\\ArredondarTruncar' deve conter os valores 'A', 'a', 'T' ou 't'");
			}
		} else if (tag.equals("LocalArquivos")) {
			// The path is stored as given, and nothing checks that it exists or is well formed.
			setLocalArquivos(valor);
		} else
			throw new TelleviaException("Tag não encontrada em <CONFIGURACAO>");
	}

	/**
	 * Reads the value stored for a tag, returned as a new char array. It accepts the same tag
	 * names as inserirTag, and an unknown tag throws TelleviaException.
	 */
	public char[] pesquisarTag(String tag) throws TelleviaException {
		// These early returns mirror the ones in inserirTag. A null put into one of these fields
		// through its setter would make toCharArray throw NullPointerException.
		if (tag.equals("CodImpressaoSEFAZ")) {
			return getCodImpressaoSEFAZ().toCharArray();
		}
		if (tag.equals("LayoutImpressao")) {
			return getLayoutImpressao().toCharArray();
		}
		if (tag.equals("LocalLogo")) {
			return getLocalLogo().toCharArray();
		}
		if (tag.equals("QrcodeBMP")) {
			return getQrcodeBMP().toCharArray();
		}
		if (tag.equals("SerieContingencia")) {
			return getSerieContingencia().toCharArray();
		}
		if (tag.equals("ValidadeServ")) {
			return getValidadeServ().toCharArray();
		}
		if (tag.equals("VersaoQRCode")) {
			return getVersaoQRCode().toCharArray();
		}
		// Every branch below either assigns valor or throws, so valor is always assigned when the
		// final return runs.
		String valor;
		// The tests are in a different order from inserirTag, but each tag name matches exactly
		// one branch, so the order does not change the result.
		if (tag.equals("EmpPK"))
			valor = getEmpPK();
		else if (tag.equals("EmpCK"))
			valor = getEmpCK();
		else if (tag.equals("EmpCO"))
			valor = getEmpCO();
		else if (tag.equals("Modelo"))
			valor = getModelo();
		else if (tag.equals("TipoNF"))
			valor = getTipoNF();
		else if (tag.equals("TipoAmbiente"))
			valor = getTipoAmbiente();
		else if (tag.equals("EstadoCFe"))
			valor = getEstadoCFe();
		else if (tag.equals("Impressora"))
			valor = getImpressora();
		else if (tag.equals("IdToken"))
			valor = getIdToken();
		else if (tag.equals("Token"))
			valor = getToken();
		else if (tag.equals("CancInutilizaAutomatico"))
			valor = getCancInutiliza();
		else if (tag.equals("SalvarDanfePDF"))
			valor = getSalvarPDF();
		else if (tag.equals("SalvarXMLPDF"))
			valor = getSalvarXML();
		else if (tag.equals("HistoricoXML"))
			valor = getHistoricoXML();
		else if (tag.equals("ImpressaoCompleta"))
			valor = getImpCompleta();
		else if (tag.equals("AjustarValorFPgto"))
			valor = getAjustarValor();
		else if (tag.equals("NumeracaoAutomatica"))
			valor = getNumAuto();
		else if (tag.equals("AvisoContingencia"))
			valor = getAvisoCont();
		else if (tag.equals("HabilitarSAT"))
			valor = getHabSat();
		else if (tag.equals("EnderecoServidor"))
			valor = getEndServ();
		else if (tag.equals("ArredondarTruncar"))
			valor = getArredondarTruncar();
		else if (tag.equals("LocalArquivos"))
			valor = getLocalArquivos();
		else if (tag.equals("TrocoUltimaNFCe"))
			valor = getTroco();
		else
			throw new TelleviaException("Tag não encontrada em <CONFIGURACAO>");
		// Before any set call this is an empty array, because every field starts as "".
		return valor.toCharArray();
	}

	/**
	 * Stored from tag "Impressora" with no check.
	 */
	public String getImpressora() {
		return Impressora;
	}

	public void setImpressora(String impressora) {
		this.Impressora = impressora;
	}

	public String getEmpCK() {
		return EmpCK;
	}

	public void setEmpCK(String empCK) {
		this.EmpCK = empCK;
	}

	/**
	 * Returns "" until CancInutilizaAutomatico is inserted or setCancInutiliza is called.
	 */
	public String getCancInutiliza() {
		return cancInutiliza;
	}

	public void setCancInutiliza(String cancInutiliza) {
		this.cancInutiliza = cancInutiliza;
	}

	public String getImpCompleta() {
		return impCompleta;
	}

	public void setImpCompleta(String impCompleta) {
		this.impCompleta = impCompleta;
	}

	public String getAjustarValor() {
		return ajustarValor;
	}

	public void setAjustarValor(String ajustarValor) {
		this.ajustarValor = ajustarValor;
	}

	public String getAvisoCont() {
		return avisoCont;
	}

	public void setAvisoCont(String avisoCont) {
		this.avisoCont = avisoCont;
	}

	public String getNumAuto() {
		return numAuto;
	}

	public void setNumAuto(String numAuto) {
		this.numAuto = numAuto;
	}

	public String getHabSat() {
		return habSat;
	}

	public void setHabSat(String habSat) {
		this.habSat = habSat;
	}

	public String getEndServ() {
		return endServ;
	}

	public void setEndServ(String endServ) {
		this.endServ = endServ;
	}

	public String getArredondarTruncar() {
		return ArredondarTruncar;
	}

	public void setArredondarTruncar(String arredondarTruncar) {
		ArredondarTruncar = arredondarTruncar;
	}

	public String getLocalArquivos() {
		return LocalArquivos;
	}

	public void setLocalArquivos(String localArquivos) {
		LocalArquivos = localArquivos;
	}

	/**
	 * Unlike the private fields above, these fields are package-private, so classes in the same
	 * package can read or write them directly without the accessors. Like the others, they are
	 * initialized to "" when the object is constructed, even though they are declared after the
	 * methods.
	 */
	String CodImpressaoSEFAZ = "", LayoutImpressao = "", LocalLogo = "", QrcodeBMP = "",
			SerieContingencia = "", ValidadeServ = "", VersaoQRCode = "";

	public String getCodImpressaoSEFAZ() {
		return CodImpressaoSEFAZ;
	}

	/**
	 * The parameter shadows the field, so the this. qualifier is needed. Without it, the
	 * assignment would leave the field unchanged.
	 */
	public void setCodImpressaoSEFAZ(String CodImpressaoSEFAZ) {
		this.CodImpressaoSEFAZ = CodImpressaoSEFAZ;
	}

	public String getLayoutImpressao() {
		return LayoutImpressao;
	}

	public void setLayoutImpressao(String LayoutImpressao) {
		this.LayoutImpressao = LayoutImpressao;
	}

	public String getLocalLogo() {
		return LocalLogo;
	}

	public void setLocalLogo(String LocalLogo) {
		this.LocalLogo = LocalLogo;
	}

	public String getQrcodeBMP() {
		return QrcodeBMP;
	}

	public void setQrcodeBMP(String QrcodeBMP) {
		this.QrcodeBMP = QrcodeBMP;
	}

	public String getSerieContingencia() {
		return SerieContingencia;
	}

	public void setSerieContingencia(String SerieContingencia) {
		this.SerieContingencia = SerieContingencia;
	}

	public String getValidadeServ() {
		return ValidadeServ;
	}

	public void setValidadeServ(String ValidadeServ) {
		this.ValidadeServ = ValidadeServ;
	}

	public String getVersaoQRCode() {
		return VersaoQRCode;
	}

	public void setVersaoQRCode(String VersaoQRCode) {
		this.VersaoQRCode = VersaoQRCode;
	}
}
