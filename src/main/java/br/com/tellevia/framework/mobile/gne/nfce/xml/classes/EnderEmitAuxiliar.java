package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Holds the ENDEREMIT group of the issuer address. All fields start as "", so pesquisarTag returns
 * an empty array for a tag that was never set.
 */
public class EnderEmitAuxiliar extends Tags {
	String xLgr = "", Nro = "", xBairro = "", cMun = "", xMun = "", UF = "",
			CEP = "";

	/**
	 * @return the xLgr
	 */
	public String getxLgr() {
		return xLgr;
	}

	/**
	 * @param xLgr
	 *            the xLgr to set
	 */
	public void setxLgr(String xLgr) {
		this.xLgr = xLgr;
	}

	/**
	 * @return the nro
	 */
	public String getNro() {
		return Nro;
	}

	/**
	 * @param nro
	 *            the nro to set
	 */
	public void setNro(String nro) {
		Nro = nro;
	}

	/**
	 * @return the xBairro
	 */
	public String getxBairro() {
		return xBairro;
	}

	/**
	 * @param xBairro
	 *            the xBairro to set
	 */
	public void setxBairro(String xBairro) {
		this.xBairro = xBairro;
	}

	/**
	 * @return the cMun
	 */
	public String getcMun() {
		return cMun;
	}

	/**
	 * @param cMun
	 *            the cMun to set
	 */
	public void setcMun(String cMun) {
		this.cMun = cMun;
	}

	/**
	 * @return the xMun
	 */
	public String getxMun() {
		return xMun;
	}

	/**
	 * @param xMun
	 *            the xMun to set
	 */
	public void setxMun(String xMun) {
		this.xMun = xMun;
	}

	/**
	 * @return the uF
	 */
	public String getUF() {
		return UF;
	}

	/**
	 * @param uF
	 *            the uF to set
	 */
	public void setUF(String uF) {
		UF = uF;
	}

	/**
	 * @return the cEP
	 */
	public String getCEP() {
		return CEP;
	}

	/**
	 * @param cEP
	 *            the cEP to set
	 */
	public void setCEP(String cEP) {
		CEP = cEP;
	}

	/**
	 * Returns the stored value for a tag as a char array. Tag names are case-sensitive, e.g. "Nro"
	 * and "cMun", and an unknown name throws TelleviaException.
	 */
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("xLgr"))
			valor = getxLgr();
		else if (tag.equals("Nro"))
			valor = getNro();
		else if (tag.equals("xBairro"))
			valor = getxBairro();
		else if (tag.equals("cMun"))
			valor = getcMun();
		else if (tag.equals("xMun"))
			valor = getxMun();
		else if (tag.equals("UF"))
			valor = getUF();
		else if (tag.equals("CEP"))
			valor = getCEP();
		else
			throw new TelleviaException("Tag não encontrada <ENDEREMIT>");

		return valor.toCharArray();
	}

	/**
	 * @param tag
	 *            Nome da tag
	 * @param valor Valor da tag.
	 * 
	 */
	public void inserirTag(String tag, String valor) throws TelleviaException {
		// Stores valor without any length or format check, unlike the other groups. CEP, UF and
		// cMun are stored exactly as given.
		if (tag.equals("xLgr"))
			setxLgr(valor);
		else if (tag.equals("Nro"))
			setNro(valor);
		else if (tag.equals("xBairro"))
			setxBairro(valor);
		else if (tag.equals("cMun"))
			setcMun(valor);
		else if (tag.equals("xMun"))
			setxMun(valor);
		else if (tag.equals("UF"))
			setUF(valor);
		else if (tag.equals("CEP"))
			setCEP(valor);
		else
			throw new TelleviaException("Tag não encontrada <ENDEREMIT> ");

	}
}
