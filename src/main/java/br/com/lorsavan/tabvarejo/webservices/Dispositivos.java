/*
 * Carries one device record as read-only fields: values enter only through the fifteen-argument
 * constructor and leave through plain getters, with no setters or other behaviour. An instance
 * made with the no-argument constructor keeps the initializers, -1 for the numeric codes, false
 * for the flags, empty strings and a null date.
 */
package br.com.lorsavan.tabvarejo.webservices;

import java.util.Date;

public class Dispositivos {

    private String _disp_mac = "";
    /**
     * The -1 values here and on the other codes remain only for a no-argument instance, since the
     * full constructor assigns every field.
     */
    private int _disp_codempresa = -1;
    private boolean _disp_ativo = false;
    private Date _disp_data = null;
    private int _disp_codigo = -1;
    private boolean _disp_retaguarda = false;
    private int _disp_loja = -1;
    private String _disp_lojanome = "";
    private boolean _disp_nfe = false;
    private String _disp_nfce_serie = "";
    private boolean _disp_infocompartilhada = false;
    private String _disp_tipo_ambiente = "";
    private String _disp_chavenfse = "";
    private String _disp_chavenfce = "";
    private boolean _disp_eh_rede_card = false;

    public Dispositivos(){}

    /**
     * Arguments map to fields by position in declaration order; several neighbouring booleans and
     * Strings share a type, so two swapped values still compile, and null String or Date arguments
     * are stored as given.
     */
    public Dispositivos(String disp_mac, int disp_codempresa, boolean disp_ativo, Date disp_data, int disp_codigo, boolean disp_retaguarda, int disp_loja, String disp_lojanome, boolean disp_nfe, String _disp_nfce_serie, boolean disp_infocompartilhada, String disp_tipo_ambiente, String disp_chavenfse, String disp_chavenfce, boolean disp_eh_rede_card) {
        _disp_mac = disp_mac;
        _disp_codempresa = disp_codempresa;
        _disp_ativo = disp_ativo;
        _disp_data = disp_data;
        _disp_codigo = disp_codigo;
        _disp_retaguarda = disp_retaguarda;
        _disp_loja = disp_loja;
        _disp_lojanome = disp_lojanome;
        _disp_nfe = disp_nfe;
        // The parameter has the field's own name and shadows it, so the this. prefix is what makes
        // this write the field; without it the parameter would be assigned to itself and the field
        // would stay empty.
        this._disp_nfce_serie = _disp_nfce_serie;
        _disp_infocompartilhada = disp_infocompartilhada;
        _disp_tipo_ambiente = disp_tipo_ambiente;
        _disp_chavenfse = disp_chavenfse;
        _disp_chavenfce = disp_chavenfce;
        _disp_eh_rede_card = disp_eh_rede_card;
    }

    public String get_disp_mac() {
        return _disp_mac;
    }

    public int get_disp_codempresa() {
        return _disp_codempresa;
    }

    public boolean is_disp_ativo() {
        return _disp_ativo;
    }

    /**
     * Returns the stored Date reference, so a caller changing that Date changes this record too.
     */
    public Date get_disp_data() {
        return _disp_data;
    }

    public int get_disp_codigo() {
        return _disp_codigo;
    }

    public boolean is_disp_retaguarda() {
        return _disp_retaguarda;
    }

    public int get_disp_loja() {
        return _disp_loja;
    }

    public String get_disp_lojanome() {
        return _disp_lojanome;
    }

    public boolean is_disp_nfe() {
        return _disp_nfe;
    }

    public String get_disp_nfce_serie() {
        return _disp_nfce_serie;
    }

    public boolean is_disp_infocompartilhada() {
        return _disp_infocompartilhada;
    }

    public String get_disp_tipo_ambiente() {
        return _disp_tipo_ambiente;
    }

    public String get_disp_chavenfse() {
        return _disp_chavenfse;
    }

    public String get_disp_chavenfce() {
        return _disp_chavenfce;
    }

    public boolean is_disp_eh_rede_card() {
        return _disp_eh_rede_card;
    }
}
