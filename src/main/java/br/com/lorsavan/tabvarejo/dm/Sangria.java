/*
 * Holds a description, two dates, a user id and a monetary amount as private fields; with no
 * declared constructor, everything is set through setters.
 */
package br.com.lorsavan.tabvarejo.dm;

import java.util.Date;

public class Sangria {
	/**
	 * A new object reports -1 for both ids, null for the description and dates, and 0 for the
	 * amount until the setters run.
	 */
	private int _id = -1;
	private String _sangr_descricao = null;
	private Date _sangr_dtmovto = null;
	private Date _sangr_dtabre = null;
	private int _sangr_usua_id = -1;
	private double _sangr_valor = 0;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String get_sangr_descricao() {
		return _sangr_descricao;
	}

	public void set_sangr_descricao(String _sangr_descricao) {
		this._sangr_descricao = _sangr_descricao;
	}

	public Date get_sangr_dtmovto() {
		return _sangr_dtmovto;
	}

	/**
	 * Setters keep the caller's Date object itself, so changing that Date afterwards also changes
	 * this record.
	 */
	public void set_sangr_dtmovto(Date _sangr_dtmovto) {
		this._sangr_dtmovto = _sangr_dtmovto;
	}

	public Date get_sangr_dtabre() {
		return _sangr_dtabre;
	}

	public void set_sangr_dtabre(Date _sangr_dtabre) {
		this._sangr_dtabre = _sangr_dtabre;
	}

	public int get_sangr_usua_id() {
		return _sangr_usua_id;
	}

	public void set_sangr_usua_id(int _sangr_usua_id) {
		this._sangr_usua_id = _sangr_usua_id;
	}

	public double get_sangr_valor() {
		return _sangr_valor;
	}

	public void set_sangr_valor(double _sangr_valor) {
		this._sangr_valor = _sangr_valor;
	}


}
