/*
 * Holds one record from a sale list: its own id, a linked sale id, a movement date, an int flag
 * with its own date, and a detail text. Unset values are -1, null or empty. Its fields are read
 * and written only through accessor pairs, and it has no behaviour of its own.
 */
package br.com.lorsavan.tabvarejo.dm;

import java.util.Date;

public class UltimasVendas {

    private int _id = -1;
    private int _ultven_vend_id = -1;
    /**
     * Getter and setter hand over the same Date object, so changing the returned date changes this
     * record.
     */
    private Date _ultven_dtmovto =  null;
    /**
     * Starts at -1, which keeps "never set" apart from 0 and 1.
     */
    private int _ultven_estorno = -1;
    private Date _ultven_dtestorno = null;
    private String _ultven_detalhe = "";

    public int get_id() {
        return _id;
    }

    public void set_id(int id) {
        this._id = id;
    }

    public int get_ultven_vend_id() {
        return _ultven_vend_id;
    }

    public void set_ultven_vend_id(int _ultven_vend_id) {
        this._ultven_vend_id = _ultven_vend_id;
    }

    public Date get_ultven_dtmovto() {
        return _ultven_dtmovto;
    }

    public void set_ultven_dtmovto(Date _ultven_dtmovto) {
        this._ultven_dtmovto = _ultven_dtmovto;
    }

    public int get_ultven_estorno() {
        return _ultven_estorno;
    }

    public void set_ultven_estorno(int _ultven_estorno) {
        this._ultven_estorno = _ultven_estorno;
    }

    public Date get_ultven_dtestorno() {
        return _ultven_dtestorno;
    }

    public void set_ultven_dtestorno(Date _ultven_dtestorno) {
        this._ultven_dtestorno = _ultven_dtestorno;
    }

    public String get_ultven_detalhe() {
        return _ultven_detalhe;
    }

    public void set_ultven_detalhe(String _ultven_detalhe) {
        this._ultven_detalhe = _ultven_detalhe;
    }

}
