/*
 * Plain data holder for a customer record: name, address, two phones, email, notes, an alert text
 * and an int active flag, plus an id. The constructors and setters do no checks, so nulls passed
 * in are stored as given.
 */
package br.com.lorsavan.tabvarejo.dm;

public class Cliente {
	
	/**
	 * Stays -1 when the object is built with the constructor that takes no id.
	 */
	private int _id = -1; 
	private String _cli_nome = ""; 
	private String _cli_endereco = ""; 
	private String _cli_fone1 = ""; 
	private String _cli_fone2 = ""; 
	private String _cli_email = ""; 
	private String _cli_obs = ""; 
	private String _cli_alerta = ""; 
	/**
	 * Stored as an int, not a boolean; the code puts no range on it.
	 */
	private int _cli_ativo = 0; 
	
			
	/**
	 * Sets every field except _id, which keeps its default of -1.
	 */
	public Cliente(String _cli_nome, String _cli_endereco,
			String _cli_fone1, String _cli_fone2, String _cli_email,
			String _cli_obs, String _cli_alerta, int _cli_ativo) {
		super();
		this._cli_nome = _cli_nome;
		this._cli_endereco = _cli_endereco;
		this._cli_fone1 = _cli_fone1;
		this._cli_fone2 = _cli_fone2;
		this._cli_email = _cli_email;
		this._cli_obs = _cli_obs;
		this._cli_alerta = _cli_alerta;
		this._cli_ativo = _cli_ativo;
	}
	
	/**
	 * Same as the other constructor, but it also sets _id.
	 */
	public Cliente(int _id, String _cli_nome, String _cli_endereco,
			String _cli_fone1, String _cli_fone2, String _cli_email,
			String _cli_obs, String _cli_alerta, int _cli_ativo) {
		super();
		this._id = _id;
		this._cli_nome = _cli_nome;
		this._cli_endereco = _cli_endereco;
		this._cli_fone1 = _cli_fone1;
		this._cli_fone2 = _cli_fone2;
		this._cli_email = _cli_email;
		this._cli_obs = _cli_obs;
		this._cli_alerta = _cli_alerta;
		this._cli_ativo = _cli_ativo;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String get_cli_nome() {
		return _cli_nome;
	}

	public void set_cli_nome(String _cli_nome) {
		this._cli_nome = _cli_nome;
	}

	public String get_cli_endereco() {
		return _cli_endereco;
	}

	public void set_cli_endereco(String _cli_endereco) {
		this._cli_endereco = _cli_endereco;
	}

	public String get_cli_fone1() {
		return _cli_fone1;
	}

	public void set_cli_fone1(String _cli_fone1) {
		this._cli_fone1 = _cli_fone1;
	}

	public String get_cli_fone2() {
		return _cli_fone2;
	}

	public void set_cli_fone2(String _cli_fone2) {
		this._cli_fone2 = _cli_fone2;
	}

	public String get_cli_email() {
		return _cli_email;
	}

	public void set_cli_email(String _cli_email) {
		this._cli_email = _cli_email;
	}

	public String get_cli_obs() {
		return _cli_obs;
	}

	public void set_cli_obs(String _cli_obs) {
		this._cli_obs = _cli_obs;
	}

	public String get_cli_alerta() {
		return _cli_alerta;
	}

	public void set_cli_alerta(String _cli_alerta) {
		this._cli_alerta = _cli_alerta;
	}

	public int get_cli_ativo() {
		return _cli_ativo;
	}

	public void set_cli_ativo(int _cli_ativo) {
		this._cli_ativo = _cli_ativo;
	}
	
	/**
	 * Returns only the name, so a widget that renders items through toString shows just the name;
	 * it returns null if the name was set to null.
	 */
	@Override
	public String toString(){
		return this._cli_nome;
	}
	
}
