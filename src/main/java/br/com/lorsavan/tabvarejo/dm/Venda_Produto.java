/*
 * Holds one record as plain mutable fields: several ids, java.sql.Date values, boxed Double
 * amounts, int flags, a modifier string and origin/destination ticket and sequence pairs. Objects
 * are built through one of four constructors, or through the no-arg one followed by setters.
 * Nothing is computed, checked or persisted here. _vprod_total is whatever the caller stores; it
 * is not derived from _vprod_qtde, _vprod_preco and _vprod_desconto. Field initializers matter
 * only for fields that the chosen constructor does not overwrite.
 */
package br.com.lorsavan.tabvarejo.dm;

import java.sql.Date;

public class Venda_Produto {

    /**
     * Stays 0 when the third constructor or the no-arg one is used, because only the first and
     * second constructors and set_id assign it.
     */
    private int _id;
    private int _vprod_vend_id = 0;
    /**
     * Null until a constructor or setter supplies a value, since java.sql.Date fields have no
     * default object.
     */
    private Date _vprod_dtmovto;
    private int _vprod_prod_id = 0;
    /**
     * These boxed fields start at 0.0, but a constructor or setter may store null. Unboxing that
     * null in arithmetic, for example _vprod_qtde * _vprod_preco, throws NullPointerException.
     */
    private Double _vprod_qtde = 0.0;
    private Double _vprod_preco = 0.0;
    private Double _vprod_desconto = 0.0;
    private Double _vprod_total = 0.0;
    private int _vprod_cancelado = 0;
    /**
     * These six int fields start at -1, unlike the others, which start at 0. An object from the
     * no-arg or second constructor therefore reports -1 for each of them, not 0.
     */
    private int _vprod_usua_cancelou = -1;
    private String _vprod_modificador = "";
    private int _vprod_atendente_id = -1;
    private int _vprod_ticket_orig   = -1;
    private int _vprod_seq_orig      = -1;
    private int _vprod_ticket_dest   = -1;
    private int _vprod_seq_dest      = -1;

    /**
     * No initializers here, so the Dates are null and the ints 0 until set. The second constructor
     * leaves all five that way.
     */
    private Date _vprod_dtdesconto;
    private Date _vprod_dtcancela;
    private int _vprod_usua_id;
    private int _vprod_imprimiu;
    private Date _vprod_dtlancamento;

    /**
     * The second constructor is the only one that assigns this; the other constructors leave it 0.
     */
    private int _vprod_mod_imprimiu;

    public Venda_Produto() {
    }

    /**
     * Parameter order differs from field declaration order: vprod_dtdesconto follows
     * vprod_desconto, and vprod_imprimiu comes before vprod_usua_id. Positional calls must follow
     * this signature. For example, passing 1 then 7 in those two slots gives _vprod_imprimiu = 1
     * and _vprod_usua_id = 7. If the arguments are swapped, both values land in the wrong field
     * without any error.
     */
    public Venda_Produto(int id, int vprod_vend_id, Date vprod_dtmovto, int vprod_prod_id,
                         Double vprod_qtde, Double vprod_preco, Double vprod_desconto, Date vprod_dtdesconto,
                         Double vprod_total, int vprod_cancelado, Date vprod_dtcancela,
                         int vprod_usua_cancelou, int vprod_imprimiu, int vprod_usua_id,
                         String vprod_modificador, int vprod_atendente_id,
                         int vprod_ticket_orig, int vprod_seq_orig,
                         int vprod_ticket_dest, int vprod_seq_dest,
                         Date vprod_dtlancamento) {

        this._id             = id;
        this._vprod_vend_id  = vprod_vend_id;
        this._vprod_dtmovto  = vprod_dtmovto;
        this._vprod_prod_id  = vprod_prod_id;
        this._vprod_qtde     = vprod_qtde;
        this._vprod_preco    = vprod_preco;
        this._vprod_desconto = vprod_desconto;
        this._vprod_dtdesconto = vprod_dtdesconto;
        this._vprod_total      = vprod_total;
        this._vprod_cancelado  = vprod_cancelado;
        this._vprod_dtcancela  = vprod_dtcancela;
        this._vprod_usua_cancelou  = vprod_usua_cancelou;
        this._vprod_usua_id    = vprod_usua_id;
        this._vprod_imprimiu   = vprod_imprimiu;
        this._vprod_modificador = vprod_modificador;
        this._vprod_atendente_id = vprod_atendente_id;
        this._vprod_ticket_orig  = vprod_ticket_orig;
        this._vprod_seq_orig     = vprod_seq_orig;
        this._vprod_ticket_dest  = vprod_ticket_dest;
        this._vprod_seq_dest     = vprod_seq_dest;
        this._vprod_dtlancamento = vprod_dtlancamento;
    }

    /**
     * Sets only these five fields. _vprod_dtmovto and the other Dates stay null, the Doubles stay
     * 0.0, _vprod_prod_id stays 0 and the -1 fields stay -1. Code reading those fields from such
     * an object gets defaults, not stored data.
     */
    public Venda_Produto(int id, String vprod_modificador, int vprod_vend_id,  int vprod_imprimiu, int vprod_mod_imprimiu) {

        this._id                    = id;
        this._vprod_modificador     = vprod_modificador;
        this._vprod_vend_id         = vprod_vend_id;
        this._vprod_imprimiu        = vprod_imprimiu;
        this._vprod_mod_imprimiu    = vprod_mod_imprimiu;
    }

    /**
     * Same assignments and parameter order as the first constructor, minus id, so _id remains 0
     * until set_id is called.
     */
    public Venda_Produto(int vprod_vend_id, Date vprod_dtmovto, int vprod_prod_id,
                         Double vprod_qtde, Double vprod_preco, Double vprod_desconto, Date vprod_dtdesconto,
                         Double vprod_total, int vprod_cancelado, Date vprod_dtcancela,
                         int vprod_usua_cancelou, int vprod_imprimiu, int vprod_usua_id,
                         String vprod_modificador, int vprod_atendente_id,
                         int vprod_ticket_orig, int vprod_seq_orig,
                         int vprod_ticket_dest, int vprod_seq_dest,
                         Date vprod_dtlancamento) {

        this._vprod_vend_id  = vprod_vend_id;
        this._vprod_dtmovto  = vprod_dtmovto;
        this._vprod_prod_id  = vprod_prod_id;
        this._vprod_qtde     = vprod_qtde;
        this._vprod_preco    = vprod_preco;
        this._vprod_desconto = vprod_desconto;
        this._vprod_dtdesconto = vprod_dtdesconto;
        this._vprod_total      = vprod_total;
        this._vprod_cancelado  = vprod_cancelado;
        this._vprod_dtcancela       = vprod_dtcancela;
        this._vprod_usua_cancelou  = vprod_usua_cancelou;
        this._vprod_usua_id        = vprod_usua_id;
        this._vprod_imprimiu       = vprod_imprimiu;
        this._vprod_modificador    = vprod_modificador;
        this._vprod_atendente_id   = vprod_atendente_id;
        this._vprod_ticket_orig    = vprod_ticket_orig;
        this._vprod_seq_orig       = vprod_seq_orig;
        this._vprod_ticket_dest    = vprod_ticket_dest;
        this._vprod_seq_dest       = vprod_seq_dest;
        this._vprod_dtlancamento = vprod_dtlancamento;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int id) {
        this._id = id;
    }

    public int get_vprod_vend_id() {
        return _vprod_vend_id;
    }

    public void set_vprod_vend_id(int vprod_vend_id) {
        this._vprod_vend_id = vprod_vend_id;
    }

    public Date get_vprod_dtmovto() {
        return _vprod_dtmovto;
    }

    public void set_vprod_dtmovto(Date vprod_dtmovto) {
        this._vprod_dtmovto = vprod_dtmovto;
    }

    public int get_vprod_prod_id() {
        return _vprod_prod_id;
    }

    public void set_vprod_prod_id(int vprod_prod_id) {
        this._vprod_prod_id = vprod_prod_id;
    }

    public Double get_vprod_qtde() {
        return _vprod_qtde;
    }

    public void set_vprod_qtde(Double vprod_qtde) {
        this._vprod_qtde = vprod_qtde;
    }

    public Double get_vprod_preco() {
        return _vprod_preco;
    }

    public void set_vprod_preco(Double vprod_preco) {
        this._vprod_preco = vprod_preco;
    }

    public Double get_vprod_desconto() {
        return _vprod_desconto;
    }

    public void set_vprod_desconto(Double vprod_desconto) {
        this._vprod_desconto = vprod_desconto;
    }

    public Date get_vprod_dtdesconto() {
        return _vprod_dtdesconto;
    }

    public void set_vprod_dtdesconto(Date vprod_dtdesconto) {
        this._vprod_dtdesconto = vprod_dtdesconto;
    }

    public Double get_vprod_total() {
        return _vprod_total;
    }

    /**
     * Replaces only _vprod_total. Later changes to quantity, price or discount through their
     * setters leave it unchanged, so the caller must keep these values consistent.
     */
    public void set_vprod_total(Double vprod_total) {
        this._vprod_total = vprod_total;
    }

    public int get_vprod_cancelado() {
        return _vprod_cancelado;
    }

    public void set_vprod_cancelado(int vprod_cancelado) {
        this._vprod_cancelado = vprod_cancelado;
    }

    public Date get_vprod_dtcancela() {
        return _vprod_dtcancela;
    }

    /**
     * Writes the same field as set_vprod_dtcancela below, so either setter changes the value that
     * get_vprod_dtcancela returns.
     */
    public void set_vprod_dtcancelado(Date vprod_dtcancela) {
        this._vprod_dtcancela = vprod_dtcancela;
    }

    public int get_vprod_usua_cancelou() {
        return _vprod_usua_cancelou;
    }

    public void set_vprod_usua_cancelou(int vprod_usua_cancelou) {
        this._vprod_usua_cancelou = vprod_usua_cancelou;
    }

    public int get_vprod_usua_id() {
        return _vprod_usua_id;
    }

    public void set_vprod_usua_id(int vprod_usua_id) {
        this._vprod_usua_id = vprod_usua_id;
    }

    public int get_vprod_imprimiu() {
        return _vprod_imprimiu;
    }

    public void set_vprod_imprimiu(int vprod_imprimiu) {
        this._vprod_imprimiu = vprod_imprimiu;
    }

    public String get_vprod_modificador() {
        return _vprod_modificador;
    }

    public void set_vprod_modificador(String vprod_modificador) {
        this._vprod_modificador = vprod_modificador;
    }

    public void set_vprod_dtcancela(Date vprod_dtcancela) {
        this._vprod_dtcancela = vprod_dtcancela;
    }

    public int get_vprod_atendente_id() {
        return _vprod_atendente_id;
    }

    public void set_vprod_atendente_id(int _vprod_atendente_id) {
        this._vprod_atendente_id = _vprod_atendente_id;
    }

    public int get_vprod_ticket_orig() {
        return _vprod_ticket_orig;
    }

    public void set_vprod_ticket_orig(int _vprod_ticket_orig) {
        this._vprod_ticket_orig = _vprod_ticket_orig;
    }

    public int get_vprod_seq_orig() {
        return _vprod_seq_orig;
    }

    public void set_vprod_seq_orig(int _vprod_seq_orig) {
        this._vprod_seq_orig = _vprod_seq_orig;
    }

    public int get_vprod_ticket_dest() {
        return _vprod_ticket_dest;
    }

    public void set_vprod_ticket_dest(int _vprod_ticket_dest) {
        this._vprod_ticket_dest = _vprod_ticket_dest;
    }

    public int get_vprod_seq_dest() {
        return _vprod_seq_dest;
    }

    public void set_vprod_seq_dest(int _vprod_seq_dest) {
        this._vprod_seq_dest = _vprod_seq_dest;
    }

    public Date get_vprod_dtlancamento() {
        return _vprod_dtlancamento;
    }

    public void set_vprod_dtlancamento(Date _vprod_dtlancamento) {
        this._vprod_dtlancamento = _vprod_dtlancamento;
    }
}
