/*
 * Holds a customer's numeric code, phone, name, a CPF/CNPJ string, the contaAssinada flag with its
 * balance, and a reference code. The no-argument constructor leaves telefone, nome and cpF_CNPJ
 * null, while codReferencia starts empty, the flag starts false and the balance starts at 0. The
 * setters store values without checks.
 */
package br.com.lorsavan.tabvarejo.dm;

public class CustomerModel {
	
	long codigo;
	String telefone;
	String nome;
	String cpF_CNPJ;
	boolean contaAssinadaEnabled = false;
	double contaAssinadaSaldo = 0;
	String codReferencia = "";
	
	public CustomerModel() {
		
	}
	
	public CustomerModel(long codigo, String telefone, String nome, String cpF_CNPJ, boolean contaAssinadaEnabled, double contaAssinadaSaldo, String codReferencia) {
		this.codigo = codigo;
		this.telefone = telefone;
		this.nome = nome;
		this.cpF_CNPJ = cpF_CNPJ;
		this.contaAssinadaEnabled = contaAssinadaEnabled;
		this.contaAssinadaSaldo = contaAssinadaSaldo;
		this.codReferencia = codReferencia;
	}

	public long getCodigo() {
	    return codigo;
	  }
	  
	  public void setCodigo(long codigo) {
	    this.codigo = codigo;
	  }
	  
	  public String getTelefone() {
	    return telefone;
	  }
	  
	  public void setTelefone(String telefone) {
	    this.telefone = telefone;
	  }
	  
	  public String getNome() {
	    return nome;
	  }
	  
	  public void setNome(String nome) {
	    this.nome = nome;
	  }
	  
	  public String getCpF_CNPJ() {
	    return cpF_CNPJ;
	  }
	  
	  public void setCpF_CNPJ(String cpF_CNPJ) {
	    this.cpF_CNPJ = cpF_CNPJ;
	  }
	  
	  public boolean isContaAssinadaEnabled() {
	    return contaAssinadaEnabled;
	  }
	  
	  public void setContaAssinadaEnabled(boolean contaAssinadaEnabled) {
	    this.contaAssinadaEnabled = contaAssinadaEnabled;
	  }
	  
	  public double getContaAssinadaSaldo() {
	    return contaAssinadaSaldo;
	  }
	  
	  public void setContaAssinadaSaldo(double contaAssinadaSaldo) {
	    this.contaAssinadaSaldo = contaAssinadaSaldo;
	  }
	  
	  public String getCodReferencia() {
	    return codReferencia;
	  }
	  
	  public void setCodReferencia(String codReferencia) {
	    this.codReferencia = codReferencia;
}
	  
}
