/*
 * Holds the provider's identification fields and exposes them by tag name through the Tags
 * contract. Generic code can then set or read a field using the same names as the children of the
 * Prestador element in GSE_Framework.xml.
 */
package br.com.tellevia.framework.mobile.gne.nfse.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

class Prestador extends Tags{
	
	private String cnpj,cpf,xNome,xFant,im,ie;
	
	public Prestador(){
		
	}
	
	public String getCnpj() {
		return cnpj;
	}
	public String getCpf() {
		return cpf;
	}
	public String getIe() {
		return ie;
	}
	public String getIm() {
		return im;
	}
	public String getxFant() {
		return xFant;
	}
	public String getxNome() {
		return xNome;
	}
	/**
	 * Tag names are case-sensitive and must be exactly Cpf, Cnpj, xNome, xFant, IM or IE. Any
	 * other name throws without changing a field.
	 */
	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Cpf"))
			setCpf(valor);
		else if (tag.equals("Cnpj"))
			setCnpj(valor);
		else if (tag.equals("xNome"))
			setxNome(valor);
		else if (tag.equals("xFant"))
			setxFant(valor);
		else if(tag.equals("IM"))
			setIm(valor);
		else if(tag.equals("IE"))
			setIe(valor);
		else
			throw new TelleviaException("Tag nao encontrada em <Prestador>");
		
	}
	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String e = "";
		
		if (tag.equals("Cpf"))
			e = getCpf();
		else if (tag.equals("Cnpj"))
			e = getCnpj();
		else if (tag.equals("xNome"))
			e = getxNome();
		else if (tag.equals("xFant"))
			e = getxFant();
		else if(tag.equals("IM"))
			e = getIm();
		else if(tag.equals("IE"))
			e = getIe();
		else
			throw new TelleviaException("Tag nao encontrada em <Prestador>");
		
		// An unset field reads as an empty array instead of null, so callers can always take its
		// length.
		return e == null ? new char[0] : e.toCharArray();
	}
	
	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}
	public void setCpf(String cpf) {
		this.cpf = cpf;
	}
	public void setIe(String ie) {
		this.ie = ie;
	}
	public void setIm(String im) {
		this.im = im;
	}
	public void setxFant(String xFant) {
		this.xFant = xFant;
	}
	public void setxNome(String xNome) {
		this.xNome = xNome;
	}
}
