/*
 * Holds one conference entry for a payment form: the movement date, the payment form id, the
 * informed and system values, and a closing date. Only the closing date can be changed after
 * construction.
 */
package br.com.lorsavan.tabvarejo.dm;

import java.util.Date;

public class Conferencia {
	/**
	 * The no-argument constructor leaves -1 for the ids, null for the dates and 0 for the values.
	 */
	private int _id = -1;
	private Date _conf_dtmovto = null;
	private int _conf_form_pag_id = -1;
	private double _conf_vl_inf = 0;
	private double _conf_vl_sis = 0;
	private Date _conf_dt_encerra = null;

	public Conferencia() {
	}

	public Conferencia(int id, Date conf_dtmovto, int conf_form_pag_id,
			double conf_vl_inf, double conf_vl_sis, Date conf_dt_encerra) {
		_id = id;
		_conf_dtmovto = conf_dtmovto;
		_conf_form_pag_id = conf_form_pag_id;
		_conf_vl_inf = conf_vl_inf;
		_conf_vl_sis = conf_vl_sis;
		_conf_dt_encerra = conf_dt_encerra;
	}

	public int get_id() {
		return _id;
	}

	public Date get_conf_dtmovto() {
		return _conf_dtmovto;
	}

	public int get_conf_form_pag_id() {
		return _conf_form_pag_id;
	}

	public double get_conf_vl_inf() {
		return _conf_vl_inf;
	}

	public double get_conf_vl_sis() {
		return _conf_vl_sis;
	}

	public Date get_conf_dt_encerra() {
		return _conf_dt_encerra;
	}

	public void set_conf_dt_encerra(Date _conf_dt_encerra) {
		this._conf_dt_encerra = _conf_dt_encerra;
	}

}
