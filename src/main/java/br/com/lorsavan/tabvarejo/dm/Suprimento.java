/*
 * Holds two dates, a user id and a monetary amount, filled through the five-argument constructor
 * or through setters; nothing is validated.
 */
package br.com.lorsavan.tabvarejo.dm;

import java.util.Date;

public class Suprimento {
	/**
	 * Without the full constructor both ids stay -1, the dates null and the amount 0.
	 */
	private int _id = -1;
	private Date _supr_dtmovto = null;
	private Date _supr_dtabre = null;
	private int _supr_usua_id = -1;
	private double _supr_valor = 0;
	
	// class default constructor method
	public Suprimento() {
	}

	/**
	 * Stores the given Date references directly, so later changes to those Date objects show up in
	 * this record.
	 */
	public Suprimento(int id, Date supr_dtmovto, Date supr_dtabre, int supr_usua_id, double supr_valor) {
		_id = id;
		_supr_dtmovto = supr_dtmovto;
		_supr_dtabre = supr_dtabre;
		_supr_usua_id = supr_usua_id;
		_supr_valor = supr_valor;

	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public Date get_supr_dtmovto() {
		return _supr_dtmovto;
	}

	public void set_supr_dtmovto(Date _supr_dtmovto) {
		this._supr_dtmovto = _supr_dtmovto;
	}

	public Date get_supr_dtabre() {
		return _supr_dtabre;
	}

	public void set_supr_dtabre(Date _supr_dtabre) {
		this._supr_dtabre = _supr_dtabre;
	}

	public int get_supr_usua_id() {
		return _supr_usua_id;
	}

	public void set_supr_usua_id(int _supr_usua_id) {
		this._supr_usua_id = _supr_usua_id;
	}

	public double get_supr_valor() {
		return _supr_valor;
	}

	public void set_supr_valor(double _supr_valor) {
		this._supr_valor = _supr_valor;
	}

}
