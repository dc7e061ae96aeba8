/*
 * Data holder for a card transaction: identifiers, processor names, paid value, card number,
 * authorisation data, instalments and two date strings. Two constructors fill the fields. The
 * 13-argument one leaves both dates empty; the 15-argument one also sets them. Every field is
 * public and has a getter, but only the two date fields have setters, so the others change only by
 * direct assignment.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

public class VendaFormaPagtoTefJ  {

	public int NSU = 0;
	public int Id = 0;
	public String Adquirente = "";
	public String Bandeira = "";
	public String Gateway = "";
	public String Subadquirente = "";
	public double ValorPago = 0;
	public String NumCartao = "";
	public String IDTransacao = "";
	public int StatusTransacao = 0;
	public String CodigoAutorizacao = "";
	/**
	 * Starts at 1 rather than 0, so an object built with the no-argument constructor reports 1
	 * from getParcelas.
	 */
	public int Parcelas = 1;
	public String NsuEstendido = "";
	public String DtPredatado = "";
	/**
	 * Unlike every other field, this name starts with a lower-case letter, so any code that looks
	 * fields up by name must match this exact spelling.
	 */
	public String dtAutorizacaoPgto ="";


	public VendaFormaPagtoTefJ(){

	}

	/**
	 * DtPredatado and dtAutorizacaoPgto are not touched here, so they keep their empty-string
	 * defaults.
	 */
	public VendaFormaPagtoTefJ(int nsu, int id, String adquirente,
			String bandeira, String gateway, String subadquirente, double valorpago,
			String numcartao, String idtransacao, int statustransacao, String codigoautorizacao, int parcelas, String nsuestendido){
		NSU = nsu;
		Id = id;
		Adquirente = adquirente;
		Bandeira = bandeira;
		Gateway = gateway;
		Subadquirente = subadquirente;
		ValorPago= valorpago;
		NumCartao = numcartao;
		IDTransacao =idtransacao;
		StatusTransacao = statustransacao;
		CodigoAutorizacao = codigoautorizacao;
		Parcelas = parcelas;
		NsuEstendido = nsuestendido;
	}

	/**
	 * Same assignments as the 13-argument constructor, plus the two date strings, so callers that
	 * know the dates need no setter calls afterwards.
	 */
	public VendaFormaPagtoTefJ(int nsu, int id, String adquirente,
							   String bandeira, String gateway, String subadquirente, double valorpago,
							   String numcartao, String idtransacao, int statustransacao, String codigoautorizacao, int parcelas, String nsuestendido, String dtpredatado, String dtautorizacaopgto){
		NSU = nsu;
		Id = id;
		Adquirente = adquirente;
		Bandeira = bandeira;
		Gateway = gateway;
		Subadquirente = subadquirente;
		ValorPago= valorpago;
		NumCartao = numcartao;
		IDTransacao =idtransacao;
		StatusTransacao = statustransacao;
		CodigoAutorizacao = codigoautorizacao;
		Parcelas = parcelas;
		NsuEstendido = nsuestendido;
		DtPredatado = dtpredatado;
		dtAutorizacaoPgto = dtautorizacaopgto;
	}

	public int getNSU() {
		return NSU;
	}

	public int getId() {
		return Id;
	}

	public String getAdquirente() {
		return Adquirente;
	}

	public String getBandeira() {
		return Bandeira;
	}

	public String getGateway() {
		return Gateway;
	}

	public String getSubadquirente() {
		return Subadquirente;
	}

	public double getValorPago() {
		return ValorPago;
	}

	public String getNumCartao() {
		return NumCartao;
	}

	public String getIDTransacao() {
		return IDTransacao;
	}

	public int getStatusTransacao() {
		return StatusTransacao;
	}

	public int getParcelas() {
		return Parcelas;
	}

	public String getCodigoAutorizacao(){
		return CodigoAutorizacao;
	}

	public String getNsuEstendido(){
		return NsuEstendido;
	}

	public String getDtPredatado() {
		return DtPredatado;
	}

	/**
	 * Setters exist only for the two date fields, which lets a transaction built with the shorter
	 * constructor get its dates later.
	 */
	public void setDtPredatado(String dtPredatado) {
		DtPredatado = dtPredatado;
	}

	public String getDtAutorizacaoPgto() {
		return dtAutorizacaoPgto;
	}

	public void setDtAutorizacaoPgto(String dtAutorizacaoPgto) {
		this.dtAutorizacaoPgto = dtAutorizacaoPgto;
	}
}
