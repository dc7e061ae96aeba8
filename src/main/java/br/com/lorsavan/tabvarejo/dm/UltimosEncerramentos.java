/*
 * Holds one record linking a user id to a detail text and a change date. The only constructor
 * fills those three fields. _id stays -1 until set_id is called, so a freshly built record carries
 * no stored id.
 */
package br.com.lorsavan.tabvarejo.dm;

import java.util.Date;

public class UltimosEncerramentos {

    private int _id = -1;
    private int _ultenc_usua_id = -1;
    private String _ultenc_detalhe = "";
    /**
     * Null until the constructor runs; the constructor stores whatever reference it is given, null
     * included.
     */
    private Date _ultenc_dtalt = null;

    //Constructor
    public UltimosEncerramentos(int _ultenc_usua_id, String _ultenc_detalhe, Date _ultenc_dtalt ) {

        this._ultenc_usua_id = _ultenc_usua_id;
        this._ultenc_detalhe = _ultenc_detalhe;
        this._ultenc_dtalt = _ultenc_dtalt;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int get_ultenc_usua_id() {
        return _ultenc_usua_id;
    }

    public void set_ultenc_usua_id(int _ultenc_usua_id) {
        this._ultenc_usua_id = _ultenc_usua_id;
    }

    public String get_ultenc_detalhe() {
        return _ultenc_detalhe;
    }

    public void set_ultenc_detalhe(String _ultenc_detalhe) {
        this._ultenc_detalhe = _ultenc_detalhe;
    }

    public Date get_ultenc_dtalt() {
        return _ultenc_dtalt;
    }

    public void set_ultenc_dtalt(Date _ultenc_dtalt) {
        this._ultenc_dtalt = _ultenc_dtalt;
    }

}
