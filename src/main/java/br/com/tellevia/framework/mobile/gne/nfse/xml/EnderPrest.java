package br.com.tellevia.framework.mobile.gne.nfse.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Address of the service provider (Prestador/enderPrest of GSE_Framework.xml).
 */
class EnderPrest extends Tags{
	
	private String tpEnd,xLgr,nro,xBairro,cMun,uf,cep,email;
	
	public EnderPrest(){
		
	}
	
	public String getTpEnd() {
		return tpEnd;
	}
	public String getxLgr() {
		return xLgr;
	}
	public String getNro() {
		return nro;
	}
	public String getxBairro() {
		return xBairro;
	}
	public String getcMun() {
		return cMun;
	}
	public String getUf() {
		return uf;
	}
	public String getCep() {
		return cep;
	}
	public String getEmail() {
		return email;
	}
	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("tpEnd"))
			setTpEnd(valor);
		else if (tag.equals("xLgr"))
			setxLgr(valor);
		else if (tag.equals("nro"))
			setNro(valor);
		else if (tag.equals("xBairro"))
			setxBairro(valor);
		else if (tag.equals("cMun"))
			setcMun(valor);
		else if (tag.equals("UF"))
			setUf(valor);
		else if (tag.equals("CEP"))
			setCep(valor);
		else if (tag.equals("Email"))
			setEmail(valor);
		else
			throw new TelleviaException("Tag nao encontrada em <enderPrest>");
		
	}
	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String e = "";
		
		if (tag.equals("tpEnd"))
			e = getTpEnd();
		else if (tag.equals("xLgr"))
			e = getxLgr();
		else if (tag.equals("nro"))
			e = getNro();
		else if (tag.equals("xBairro"))
			e = getxBairro();
		else if (tag.equals("cMun"))
			e = getcMun();
		else if (tag.equals("UF"))
			e = getUf();
		else if (tag.equals("CEP"))
			e = getCep();
		else if (tag.equals("Email"))
			e = getEmail();
		else
			throw new TelleviaException("Tag nao encontrada em <enderPrest>");
		
		// uma tag que o arquivo nao tinha vale vazio
		return e == null ? new char[0] : e.toCharArray();
	}
	
	public void setTpEnd(String tpEnd) {
		this.tpEnd = tpEnd;
	}
	public void setxLgr(String xLgr) {
		this.xLgr = xLgr;
	}
	public void setNro(String nro) {
		this.nro = nro;
	}
	public void setxBairro(String xBairro) {
		this.xBairro = xBairro;
	}
	public void setcMun(String cMun) {
		this.cMun = cMun;
	}
	public void setUf(String uf) {
		this.uf = uf;
	}
	public void setCep(String cep) {
		this.cep = cep;
	}
	public void setEmail(String email) {
		this.email = email;
	}
}
