/*
 * Mutable holder for a payment entry: an integer id, a string NSU, an amount and a long client
 * code. The fields are public and also reachable through getters and setters. The no-argument
 * constructor keeps the defaults (zeros, NSU "0"), while the four-argument one sets every field.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

public class VendaFormaPagtoJ {

	public int Id = 0;
	/**
	 * Held as a String defaulting to "0", whereas VendaFormaPagtoTefJ keeps its NSU as an int.
	 */
	public String NSU = "0";
	public double Valor = 0;
	public long CodClienteContaAssinada = 0;


	public VendaFormaPagtoJ(){

	}

	public VendaFormaPagtoJ(int id, String nsu, double valor, long codclientecontaassinada){
		Id = id;
		NSU = nsu;
		Valor = valor;
		CodClienteContaAssinada =  codclientecontaassinada;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getNSU() {
		return NSU;
	}

	public void setNSU(String nSU) {
		NSU = nSU;
	}

	public double getValor() {
		return Valor;
	}

	public void setValor(double valor) {
		Valor = valor;
	}

	public long getCodClienteContaAssinada() {
		return CodClienteContaAssinada;
	}

	public void setCodClienteContaAssinada(long codClienteContaAssinada) {
		CodClienteContaAssinada = codClienteContaAssinada;
	}
}
