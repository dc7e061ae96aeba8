/*
 * Holds IDCLIENTE, CPF_CNPJ, IDEntrega and EMAIL. The fields are public and also have accessors,
 * so callers can change them either way.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

public class VendaClienteJ {

	public int IDCLIENTE = 0;
	public String CPF_CNPJ = "";
	/**
	 * Defaults to 1, not 0. The three-argument constructor also leaves EMAIL as the empty string.
	 */
	public int IDEntrega = 1;
	public String EMAIL = "";
	
	public VendaClienteJ(){
		
	}
	
	
	
	public VendaClienteJ(int iDCLIENTE, String cPF_CNPJ, int iDEntrega) {
		IDCLIENTE = iDCLIENTE;
		CPF_CNPJ = cPF_CNPJ;
		IDEntrega = iDEntrega;
	}



	public VendaClienteJ(int iDCLIENTE, String cPF_CNPJ, int iDEntrega, String eMAIL) {
		IDCLIENTE = iDCLIENTE;
		CPF_CNPJ = cPF_CNPJ;
		IDEntrega = iDEntrega;
		EMAIL = eMAIL;
	}



	public int getIDCLIENTE() {
		return IDCLIENTE;
	}
	public void setIDCLIENTE(int iDCLIENTE) {
		IDCLIENTE = iDCLIENTE;
	}
	public String getCPF_CNPJ() {
		return CPF_CNPJ;
	}
	public void setCPF_CNPJ(String cPF_CNPJ) {
		CPF_CNPJ = cPF_CNPJ;
	}
	public int getIDEntrega() {
		return IDEntrega;
	}
	public void setIDEntrega(int iDEntrega) {
		IDEntrega = iDEntrega;
	}



	public String getEMAIL() {
		return EMAIL;
	}



	public void setEMAIL(String eMAIL) {
		EMAIL = eMAIL;
	}
	
	
}
