/*
 * Holds one mutable record: an id, two int references, a description, an amount, a text code and
 * three int flags, each read and written through its own getter and setter. It has no validation
 * or logic, so any value set is kept as given.
 */
package br.com.lorsavan.tabvarejo.dm;

public class Venda_Listaformapagto {

    private int _id,
            _vlfp_vend_id,
            _vlfp_form_pag_id;
    private String _vlfp_form_pag_descricao;
    private double _vlfp_valor;
    private String _vlfp_nsu;
    /**
     * This is the only int the no-arg constructor starts at 1; every other int starts at 0.
     */
    private int _vlfp_tipo;
    private int _vlfp_pre_pago;
    private int _vlfp_conta_assinada;

    /**
     * Both strings start as empty text rather than null. _id is not assigned here, so Java's field
     * default gives it 0.
     */
    public Venda_Listaformapagto() {
        _vlfp_vend_id = 0;
        _vlfp_form_pag_id = 0;
        _vlfp_form_pag_descricao = "";
        _vlfp_valor = 0;
        _vlfp_nsu = "";
        _vlfp_tipo = 1;
        _vlfp_pre_pago = 0;
        _vlfp_conta_assinada = 0;
    }

    /**
     * Copies each argument as given without checks, so unlike the no-arg constructor it can leave
     * either string null.
     */
    public Venda_Listaformapagto(int id, int vlfp_vend_id, int vlfp_form_pag_id, String vlfp_form_pag_descricao, double vlfp_valor, String vlfp_nsu, int vlfp_tipo, int vlfp_pre_pago, int vlfp_conta_assinada) {
        _id = id;
        _vlfp_vend_id = vlfp_vend_id;
        _vlfp_form_pag_id = vlfp_form_pag_id;
        _vlfp_form_pag_descricao = vlfp_form_pag_descricao;
        _vlfp_valor = vlfp_valor;
        _vlfp_nsu = vlfp_nsu;
        _vlfp_tipo = vlfp_tipo;
        _vlfp_pre_pago = vlfp_pre_pago;
        _vlfp_conta_assinada = vlfp_conta_assinada;
    }

    public int get_id() {
        return _id;
    }

    /**
     * This setter and every setter below it store the argument with no range or null check.
     */
    public void set_id(int _id) {
        this._id = _id;
    }

    public int get_vlfp_vend_id() {
        return _vlfp_vend_id;
    }

    public void set_vlfp_vend_id(int _vlfp_vend_id) {
        this._vlfp_vend_id = _vlfp_vend_id;
    }

    public int get_vlfp_form_pag_id() {
        return _vlfp_form_pag_id;
    }

    public void set_vlfp_form_pag_id(int _vlfp_form_pag_id) {
        this._vlfp_form_pag_id = _vlfp_form_pag_id;
    }

    public String get_vlfp_form_pag_descricao() {
        return _vlfp_form_pag_descricao;
    }

    public void set_vlfp_form_pag_descricao(String _vlfp_form_pag_descricao) {
        this._vlfp_form_pag_descricao = _vlfp_form_pag_descricao;
    }

    public double get_vlfp_valor() {
        return _vlfp_valor;
    }

    public void set_vlfp_valor(double _vlfp_valor) {
        this._vlfp_valor = _vlfp_valor;
    }

    public String get_vlfp_nsu() {
        return _vlfp_nsu;
    }

    public void set_vlfp_nsu(String _vlfp_nsu) {
        this._vlfp_nsu = _vlfp_nsu;
    }

    public int get_vlfp_tipo() {
        return _vlfp_tipo;
    }

    public void set_vlfp_tipo(int _vlfp_tipo) {
        this._vlfp_tipo = _vlfp_tipo;
    }

    public int get_vlfp_pre_pago() {
        return _vlfp_pre_pago;
    }

    public void set_vlfp_pre_pago(int _vlfp_pre_pago) {
        this._vlfp_pre_pago = _vlfp_pre_pago;
    }

    public int get_vlfp_conta_assinada() {
        return _vlfp_conta_assinada;
    }

    public void set_vlfp_conta_assinada(int _vlfp_conta_assinada) {
        this._vlfp_conta_assinada = _vlfp_conta_assinada;
    }
}
