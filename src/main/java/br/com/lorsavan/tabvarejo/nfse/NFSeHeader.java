/*
 * Mutable holder for a header made of name and address strings, two int numbers and a list of
 * NFSeServicos lines. Its getters and setters store and return values exactly as given, with no
 * checks. The no-arg constructor sets every string to "" and both ints to 0 but leaves the
 * services list null, so set_nfse_servicos must be called before anything iterates the list. The
 * full constructor keeps the caller's list reference, so later changes the caller makes to that
 * list show up here.
 */
package br.com.lorsavan.tabvarejo.nfse;

import java.util.List;

public class NFSeHeader {
	private String _nfse_cpf;
	private String _nfse_nome;
	private String _nfse_lograd;
	
	
	private String _nfse_nro;
	private String _nfse_bairro;
	private String _nfse_cod_mun;
	private String _nfse_descr_mun;
	private String _nfse_uf;
	private String _nfse_cep;
	private int 		     _nfse_numero_nfse;
	private int 		     _nfse_serie_nfse;
	/**
	 * Null after the no-arg constructor until set_nfse_servicos or the full constructor assigns
	 * it.
	 */
	private List<NFSeServicos> _nfse_servicos;

	public NFSeHeader ()
	{
		_nfse_cpf = "";
		_nfse_nome = "";
		_nfse_lograd = "";
		_nfse_nro = "";
		_nfse_bairro = "";
		_nfse_cod_mun = "";
		_nfse_descr_mun = "";
		_nfse_uf = "";
		_nfse_cep = "";
		_nfse_numero_nfse = 0;
		_nfse_serie_nfse  = 0;
	}

	/**
	 * Parameter order differs from field order: the services list comes before the two ints, and
	 * the nine strings come in the order they are declared.
	 */
	public NFSeHeader (String nfse_cpf, String nfse_nome, String nfse_lograd,
					 String nfse_nro,String nfse_bairro,String nfse_cod_mun,
					 String nfse_descr_mun,String nfse_uf,String nfse_cep,
					 List<NFSeServicos> nfseservicos, int nfse_numero_nfse, int nfse_serie_nfse)
	{
		_nfse_cpf =nfse_cpf;
		_nfse_nome = nfse_nome;
		_nfse_lograd = nfse_lograd;
		_nfse_nro = nfse_nro;
		_nfse_bairro = nfse_bairro;
		_nfse_cod_mun = nfse_cod_mun;
		_nfse_descr_mun = nfse_descr_mun;
		_nfse_uf = nfse_uf;
		_nfse_cep = nfse_cep;
		_nfse_servicos = nfseservicos;
		_nfse_numero_nfse = nfse_numero_nfse;
		_nfse_serie_nfse = nfse_serie_nfse;
	}

	public String get_nfse_cpf() {
		return _nfse_cpf;
	}

	public void set_nfse_cpf(String _nfse_cpf) {
		this._nfse_cpf = _nfse_cpf;
	}

	public String get_nfse_nome() {
		return _nfse_nome;
	}

	public void set_nfse_nome(String _nfse_nome) {
		this._nfse_nome = _nfse_nome;
	}

	public String get_nfse_lograd() {
		return _nfse_lograd;
	}

	public void set_nfse_lograd(String _nfse_lograd) {
		this._nfse_lograd = _nfse_lograd;
	}

	
	public String get_nfse_nro() {
		return _nfse_nro;
	}

	public void set_nfse_nro(String _nfse_nro) {
		this._nfse_nro = _nfse_nro;
	}
	
	

	public String get_nfse_bairro() {
		return _nfse_bairro;
	}

	public void set_nfse_bairro(String _nfse_bairro) {
		this._nfse_bairro = _nfse_bairro;
	}

	public String get_nfse_cod_mun() {
		return _nfse_cod_mun;
	}

	public void set_nfse_cod_mun(String _nfse_cod_mun) {
		this._nfse_cod_mun = _nfse_cod_mun;
	}

	public String get_nfse_descr_mun() {
		return _nfse_descr_mun;
	}

	public void set_nfse_descr_mun(String _nfse_descr_mun) {
		this._nfse_descr_mun = _nfse_descr_mun;
	}

	public String get_nfse_uf() {
		return _nfse_uf;
	}

	public void set_nfse_uf(String _nfse_uf) {
		this._nfse_uf = _nfse_uf;
	}

	public String get_nfse_cep() {
		return _nfse_cep;
	}

	public void set_nfse_cep(String _nfse_cep) {
		this._nfse_cep = _nfse_cep;
	}

	/**
	 * Returns the stored list itself, so adding or removing elements through it changes this
	 * header.
	 */
	public List<NFSeServicos> get_nfse_servicos() {
		return _nfse_servicos;
	}

	public void set_nfse_servicos(List<NFSeServicos> _nfse_servicos) {
		this._nfse_servicos = _nfse_servicos;
	}

	public int get_nfse_numero_nfse() {
		return _nfse_numero_nfse;
	}

	public void set_nfse_numero_nfse(int _nfse_numero_nfse) {
		this._nfse_numero_nfse = _nfse_numero_nfse;
	}

	public int get_nfse_serie_nfse() {
		return _nfse_serie_nfse;
	}

	public void set_nfse_serie_nfse(int _nfse_serie_nfse) {
		this._nfse_serie_nfse = _nfse_serie_nfse;
	}

}
