/*
 * Stores the three identification values reached through the tag names "CNPJ", "signAC" and
 * "numeroCaixa". inserirTag checks a value's length for its tag and stores it, and pesquisarTag
 * returns the stored value as a char array; any other tag name makes either method throw
 * TelleviaException. Tag names are matched case-sensitively.
 */
package br.com.tellevia.framework.mobile.gne.sat.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

class Identificacao extends Tags {
	String cnpj;
	String signAc;
	String numCaixa;
	
	/**
	 * Fields start as empty strings, so pesquisarTag returns an empty array rather than failing
	 * before a tag has been set.
	 */
	Identificacao() {
		super();
		
		this.cnpj = "";
		this.signAc = "";
		this.numCaixa = "";
	}
	
	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getSignAc() {
		return signAc;
	}

	public void setSignAc(String signAc) {
		this.signAc = signAc;
	}

	public String getNumCaixa() {
		return numCaixa;
	}

	public void setNumCaixa(String numCaixa) {
		this.numCaixa = numCaixa;
	}
	
	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		
		if(tag.equals("CNPJ"))
			valor = this.getCnpj();
		
		else if(tag.equals("signAC"))
			valor = this.getSignAc();
		
		else if(tag.equals("numeroCaixa"))
			valor = this.getNumCaixa();
		
		else throw new TelleviaException("Tag não encontrada em <IDENTIFICACAO_CFE>");
		
		return valor.toCharArray();
	}
	
	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		// Length is read before the tag is matched, so a null value throws NullPointerException
		// even for an unknown tag.
		int tamanho = valor.length();
		
		if(tag.equals("CNPJ")){
			// Unlike the other two tags, CNPJ accepts an empty value; only lengths above 19 are
			// rejected.
			if(tamanho > 19)
				throw new TelleviaException("Tag CNPJ com valor inválido");
			this.setCnpj(valor);
		}
		
		else if(tag.equals("signAC")){
			if(tamanho <= 0 || tamanho > 346)
				throw new TelleviaException("Tag signAC com valor inválido");
			this.setSignAc(valor);
		}
		
		else if(tag.equals("numeroCaixa")){
			if(tamanho <= 0 || tamanho > 3)
				throw new TelleviaException("Tag numeroCaixa com valor inválido");
			this.setNumCaixa(valor);
		}
		
		else throw new TelleviaException("Tag não encontrada em <IDENTIFICACAO_CFE>");
	}
}
