/*
 * Holds one print job of a sale: text, printer id, sale id, status, a sale note and a
 * java.sql.Date change time. Only id and text have setters; the other fields are fixed once the
 * full constructor has run. The empty constructor leaves zeros, empty strings and a null date.
 */
package br.com.lorsavan.tabvarejo.dm;

import java.sql.Date;

public class Venda_Impressao {

    private int _id = 0;
    private String _vimp_texto = "";
    private int _vimp_imp_id = 0;
    private int _vimp_vend_id = 0;
    private String _vimp_status = "";
    private String _vimp_obs_venda = "";
    private Date _vimp_dtalt;


    // empty constructor
    public Venda_Impressao() {
    }

    /**
     * The date comes before the sale note in the arguments, unlike the field order.
     */
    public Venda_Impressao(int id, String vimp_texto, int vimp_imp_id, int vimp_vend_id, String vimp_status, Date vimp_dtalt, String vimp_obs_venda) {
        this._id = id;
        this._vimp_texto = vimp_texto;
        this._vimp_imp_id = vimp_imp_id;
        this._vimp_vend_id = vimp_vend_id;
        this._vimp_status = vimp_status;
        this._vimp_dtalt = vimp_dtalt;
        this._vimp_obs_venda = vimp_obs_venda;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int id) {
        this._id = id;
    }

    public String get_vimp_texto() {
        return _vimp_texto;
    }

    public void set_vimp_texto(String vimp_texto) {
        this._vimp_texto = vimp_texto;
    }

    public int get_vimp_imp_id() {
        return _vimp_imp_id;
    }

    public int get_vimp_vend_id() {
        return _vimp_vend_id;
    }

    public String get_vimp_status() {
        return _vimp_status;
    }

    public Date get_vimp_dtalt() {
        return _vimp_dtalt;
    }

    public String get_vimp_obs_venda() {
        return _vimp_obs_venda;
    }
}
