package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Holds the EMIT group. CRT and IM have no initial value and stay null until set, unlike the other
 * fields, which start as "".
 */
public class EmitAuxiliar extends Tags {
	String CNPJ = "", CPF = "", xNome = "", IE = "", CRT;
	private String IM;

	/**
	 * @return the cNPJ
	 */
	public String getCNPJ() {
		return CNPJ;
	}

	/**
	 * @param cNPJ
	 *            the cNPJ to set
	 */
	public void setCNPJ(String cNPJ) {
		CNPJ = cNPJ;
	}

	/**
	 * @return the cPF
	 */
	public String getCPF() {
		return CPF;
	}

	/**
	 * @param cPF
	 *            the cPF to set
	 */
	public void setCPF(String cPF) {
		CPF = cPF;
	}

	/**
	 * @return the xNome
	 */
	public String getxNome() {
		return xNome;
	}

	/**
	 * @param xNome
	 *            the xNome to set
	 */
	public void setxNome(String xNome) {
		this.xNome = xNome;
	}

	/**
	 * @return the iE
	 */
	public String getIE() {
		return IE;
	}

	/**
	 * @param iE
	 *            the iE to set
	 */
	public void setIE(String iE) {
		IE = iE;
	}

	/**
	 * @return the cRT
	 */
	public String getCRT() {
		return CRT;
	}
	

	/**
	 * @param cRT
	 *            the cRT to set
	 */
	public void setCRT(String cRT) {
		CRT = cRT;
	}

	/**
	 * Returns the stored value as a char array. For CRT or IM before they are set, valor is null
	 * and an empty array is returned.
	 */
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("CNPJ"))
			valor = getCNPJ();
		else if (tag.equals("CPF"))
			valor = getCPF();
		else if (tag.equals("xNome"))
			valor = getxNome();
		else if (tag.equals("IE"))
			valor = getIE();
		else if (tag.equals("IM"))
			valor = getIM();
		else if (tag.equals("CRT"))
			valor = getCRT();

		else
			throw new TelleviaException("Tag não encontrada <EMIT> ");

		return valor == null ? new char[0] : valor.toCharArray();
	}

	/**
	 * @param tag
	 *            Nome da tag
	 * @param valor Valor da tag.
	 * 
	 */
	public void inserirTag(String tag, String valor) throws TelleviaException {
		// Only IM is validated, up to 15 chars. The other tags store valor as given, including
		// null or "".
		if (tag.equals("CNPJ"))
			setCNPJ(valor);
		else if (tag.equals("CPF"))
			setCPF(valor);
		else if (tag.equals("xNome"))
			setxNome(valor);
		else if (tag.equals("IE"))
			setIE(valor);
		else if (tag.equals("IM")) {
			// Length is counted in chars, so exactly 15 chars is accepted and 16 is rejected.
			if (valor.length() > 15) {
				throw new TelleviaException("Tamanho do valor informado para a tag IM está inválido. Deve ser menor ou igual a 15");
			} else {
				setIM(valor);
			}
		} else if (tag.equals("CRT"))
			setCRT(valor);

		else
			throw new TelleviaException("Tag não encontrada <EMIT> ");

	}

	public String getIM() {
		return IM;
	}

	public void setIM(String iM) {
		IM = iM;
	}

}
