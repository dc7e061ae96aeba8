/*
 * Holds one service line in which every quantity, price, rate and tax amount is kept as an
 * unparsed String. The only constructor takes all 21 values by position, and each one goes to the
 * field of the same name. Its paired getters and setters pass values through unchanged, so any
 * formatting or parsing is left to the code that reads them.
 */
package br.com.lorsavan.tabvarejo.nfse;

public class NFSeServicos {
	/**
	 * All 21 parameters are Strings, so passing two of them in swapped positions still compiles
	 * and silently stores each value in the wrong field. For example, swapping
	 * nfse_valor_iss_retido and nfse_valor_iss goes unnoticed by the compiler. Callers must follow
	 * this exact order.
	 */
	public NFSeServicos(	String nfse_aliquota,
			 String nfse_quantidade,
			 String nfse_precounitario,
			 String nfse_valor_servico,
			 String nfse_tipo_desc_acresc,
			 String nfse_valor_desc_acresc,
			 String nfse_codigo_produto,
			 String nfse_unidade,
			 String nfse_descr_produto,
			 String nfse_cod_servico,
			   String nfse_valor_iss_retido,
			   String nfse_valor_iss,
			   String nfse_iss_retido,
			   String nfse_desc_cond,
			   String nfse_desc_inc,
			   String nfse_valor_ded,
			   String nfse_valor_pis,
			   String nfse_valor_cofins,
			   String nfse_valor_inss,
			   String nfse_valor_ir,
			   String nfse_valor_csll)
	{
		_nfse_aliquota= nfse_aliquota;
		_nfse_quantidade=nfse_quantidade;
		_nfse_precounitario=nfse_precounitario;
		_nfse_valor_servico=nfse_valor_servico;
		_nfse_tipo_desc_acresc=nfse_tipo_desc_acresc;
		_nfse_valor_desc_acresc=nfse_valor_desc_acresc;
		_nfse_codigo_produto=nfse_codigo_produto;
		_nfse_unidade=nfse_unidade;
		_nfse_descr_produto=nfse_descr_produto;
		_nfse_cod_servico=nfse_cod_servico;
		// These two assignments run in the opposite order from the parameter list; that does not
		// matter, because each field reads its own same-named parameter.
		_nfse_valor_iss=nfse_valor_iss;
		_nfse_valor_iss_retido=nfse_valor_iss_retido;
		_nfse_iss_retido=nfse_iss_retido;
		_nfse_desc_cond=nfse_desc_cond;
		_nfse_desc_inc=nfse_desc_inc;
		_nfse_valor_ded=nfse_valor_ded;
		_nfse_valor_pis=nfse_valor_pis;
		_nfse_valor_cofins=nfse_valor_cofins;
		_nfse_valor_inss=nfse_valor_inss;
		_nfse_valor_ir=nfse_valor_ir;
		_nfse_valor_csll=nfse_valor_csll;
	}

	/**
	 * These "" initializers run before the constructor body, which then overwrites every field, so
	 * a null argument leaves the field null rather than "". Since no other constructor exists, the
	 * defaults are never what a new object ends up with.
	 */
	private String _nfse_aliquota = "";
	private String _nfse_quantidade = "";
	private String _nfse_precounitario = "";
	private String _nfse_valor_servico = "";
	private String _nfse_tipo_desc_acresc = "";
	private String _nfse_valor_desc_acresc = "";
	private String _nfse_codigo_produto = "";
	private String _nfse_unidade = "";
	private String _nfse_descr_produto = "";
	private String _nfse_cod_servico = "";
	/**
	 * This field, _nfse_valor_iss and _nfse_iss_retido are three separate values with similar
	 * names, and each has its own getter, setter and constructor slot.
	 */
	private String _nfse_valor_iss_retido = "";
	private String _nfse_valor_iss = "";
	private String _nfse_iss_retido = "";
	private String _nfse_desc_cond = "";
	private String _nfse_desc_inc = "";
	private String _nfse_valor_ded = "";
	private String _nfse_valor_pis = "";
	private String _nfse_valor_cofins = "";
	private String _nfse_valor_inss = "";
	private String _nfse_valor_ir = "";
	private String _nfse_valor_csll = "";

	/**
	 * Each setter accepts any String, including null or an empty value, and stores it without
	 * checking its format. Each getter returns that same reference.
	 */
	public String get_nfse_aliquota() {
		return _nfse_aliquota;
	}

	public void set_nfse_aliquota(String _nfse_aliquota) {
		this._nfse_aliquota = _nfse_aliquota;
	}

	public String get_nfse_quantidade() {
		return _nfse_quantidade;
	}

	public void set_nfse_quantidade(String _nfse_quantidade) {
		this._nfse_quantidade = _nfse_quantidade;
	}

	public String get_nfse_precounitario() {
		return _nfse_precounitario;
	}

	public void set_nfse_precounitario(String _nfse_precounitario) {
		this._nfse_precounitario = _nfse_precounitario;
	}

	public String get_nfse_valor_servico() {
		return _nfse_valor_servico;
	}

	public void set_nfse_valor_servico(String _nfse_valor_servico) {
		this._nfse_valor_servico = _nfse_valor_servico;
	}

	public String get_nfse_tipo_desc_acresc() {
		return _nfse_tipo_desc_acresc;
	}

	public void set_nfse_tipo_desc_acresc(String _nfse_tipo_desc_acresc) {
		this._nfse_tipo_desc_acresc = _nfse_tipo_desc_acresc;
	}

	public String get_nfse_valor_desc_acresc() {
		return _nfse_valor_desc_acresc;
	}

	public void set_nfse_valor_desc_acresc(String _nfse_valor_desc_acresc) {
		this._nfse_valor_desc_acresc = _nfse_valor_desc_acresc;
	}

	public String get_nfse_codigo_produto() {
		return _nfse_codigo_produto;
	}

	public void set_nfse_codigo_produto(String _nfse_codigo_produto) {
		this._nfse_codigo_produto = _nfse_codigo_produto;
	}

	public String get_nfse_unidade() {
		return _nfse_unidade;
	}

	public void set_nfse_unidade(String _nfse_unidade) {
		this._nfse_unidade = _nfse_unidade;
	}

	public String get_nfse_descr_produto() {
		return _nfse_descr_produto;
	}

	public void set_nfse_descr_produto(String _nfse_descr_produto) {
		this._nfse_descr_produto = _nfse_descr_produto;
	}

	public String get_nfse_cod_servico() {
		return _nfse_cod_servico;
	}

	public void set_nfse_cod_servico(String _nfse_cod_servico) {
		this._nfse_cod_servico = _nfse_cod_servico;
	}

	public String get_nfse_valor_iss_retido() {
		return _nfse_valor_iss_retido;
	}

	public void set_nfse_valor_iss_retido(String _nfse_valor_iss_retido) {
		this._nfse_valor_iss_retido = _nfse_valor_iss_retido;
	}

	public String get_nfse_valor_iss() {
		return _nfse_valor_iss;
	}

	public void set_nfse_valor_iss(String _nfse_valor_iss) {
		this._nfse_valor_iss = _nfse_valor_iss;
	}

	public String get_nfse_iss_retido() {
		return _nfse_iss_retido;
	}

	public void set_nfse_iss_retido(String _nfse_iss_retido) {
		this._nfse_iss_retido = _nfse_iss_retido;
	}

	public String get_nfse_desc_cond() {
		return _nfse_desc_cond;
	}

	public void set_nfse_desc_cond(String _nfse_desc_cond) {
		this._nfse_desc_cond = _nfse_desc_cond;
	}

	public String get_nfse_desc_inc() {
		return _nfse_desc_inc;
	}

	public void set_nfse_desc_inc(String _nfse_desc_inc) {
		this._nfse_desc_inc = _nfse_desc_inc;
	}

	public String get_nfse_valor_ded() {
		return _nfse_valor_ded;
	}

	public void set_nfse_valor_ded(String _nfse_valor_ded) {
		this._nfse_valor_ded = _nfse_valor_ded;
	}

	public String get_nfse_valor_pis() {
		return _nfse_valor_pis;
	}

	public void set_nfse_valor_pis(String _nfse_valor_pis) {
		this._nfse_valor_pis = _nfse_valor_pis;
	}

	public String get_nfse_valor_cofins() {
		return _nfse_valor_cofins;
	}

	public void set_nfse_valor_cofins(String _nfse_valor_cofins) {
		this._nfse_valor_cofins = _nfse_valor_cofins;
	}

	public String get_nfse_valor_inss() {
		return _nfse_valor_inss;
	}

	public void set_nfse_valor_inss(String _nfse_valor_inss) {
		this._nfse_valor_inss = _nfse_valor_inss;
	}

	public String get_nfse_valor_ir() {
		return _nfse_valor_ir;
	}

	public void set_nfse_valor_ir(String _nfse_valor_ir) {
		this._nfse_valor_ir = _nfse_valor_ir;
	}

	public String get_nfse_valor_csll() {
		return _nfse_valor_csll;
	}

	public void set_nfse_valor_csll(String _nfse_valor_csll) {
		this._nfse_valor_csll = _nfse_valor_csll;
	}


}
