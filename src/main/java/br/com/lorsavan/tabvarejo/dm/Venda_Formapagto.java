/*
 * Holds one payment line of a sale: its id, sale id, payment form id, a java.sql.Date movement
 * date and a boxed Double amount. The four constructors differ only in which ids they take; any id
 * left out stays at 0. The amount starts at 0.0 but takes whatever value a constructor or the
 * setter is given.
 */
package br.com.lorsavan.tabvarejo.dm;

import java.sql.Date;

public class Venda_Formapagto {

    private int _id;
    private int _vfpag_vend_id = 0;
    private int _vfpag_form_pag_id = 0;
    private Date _vfpag_dtmovto;
    /**
     * Boxed: a constructor or setter given null leaves it null, and callers that unbox the
     * getter's result then throw NullPointerException.
     */
    private Double _vfpag_valor = 0.0;

    //constructor - Form Pagto
    public Venda_Formapagto(int _id, int _vfpag_vend_id, int _vfpag_form_pag_id, Date vfpag_dtmovto, Double vfpag_valor) {
        this._id = _id;
        this._vfpag_vend_id = _vfpag_vend_id;
        this._vfpag_form_pag_id = _vfpag_form_pag_id;
        this._vfpag_dtmovto = vfpag_dtmovto;
        this._vfpag_valor = vfpag_valor;
    }
    //constructor
    public Venda_Formapagto(int id, int vfpag_vend_id, Date vfpag_dtmovto, Double vfpag_valor) {
        this._id = id;
        this._vfpag_vend_id = vfpag_vend_id;
        this._vfpag_dtmovto = vfpag_dtmovto;
        this._vfpag_valor = vfpag_valor;
    }

    //constructor without ID
    public Venda_Formapagto(int vfpag_vend_id, Date vfpag_dtmovto, Double vfpag_valor) {
        this._vfpag_vend_id = vfpag_vend_id;
        this._vfpag_dtmovto = vfpag_dtmovto;
        this._vfpag_valor = vfpag_valor;
    }

    public Venda_Formapagto() {

    }


    public int get_vfpag_form_pag_id() {
        return _vfpag_form_pag_id;
    }

    public void set_vfpag_form_pag_id(int vfpag_form_pag_id) {
        this._vfpag_form_pag_id = vfpag_form_pag_id;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int id) {
        this._id = id;
    }

    public int get_vfpag_vend_id() {
        return _vfpag_vend_id;
    }

    public void set_vfpag_vend_id(int vfpag_vend_id) {
        this._vfpag_vend_id = vfpag_vend_id;
    }

    public Date get_vfpag_dtmovto() {
        return _vfpag_dtmovto;
    }

    public void set_vfpag_dtmovto(Date vfpag_dtmovto) {
        this._vfpag_dtmovto = vfpag_dtmovto;
    }

    public Double get_vfpag_valor() {
        return _vfpag_valor;
    }

    public void set_vfpag_valor(Double vfpag_valor) {
        this._vfpag_valor = vfpag_valor;
    }
}
