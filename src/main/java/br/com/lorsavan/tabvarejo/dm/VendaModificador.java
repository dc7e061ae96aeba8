/*
 * Holds one modifier line of a sale: sale, modifier and product ids, quantity and price as
 * doubles, and an int print flag. Fields are package-private, so code in this package can skip the
 * accessors. The no-arg constructor leaves every field at zero.
 */
package br.com.lorsavan.tabvarejo.dm;

public class VendaModificador {
    int _id;
    int vmod_vend_id;
    int vmod_mod_id;
    int vmod_vprod_id;
    double vmod_qtde;
    double vmod_preco;
    /**
     * An int flag set through the constructor or its setter; this class gives it no meaning.
     */
    int vmod_imprimiu;

    public VendaModificador() {

    }

    /**
     * Arguments follow the field order: id, sale id, modifier id, product id, quantity, price,
     * print flag.
     */
    public VendaModificador(int id, int vmod_vend_id, int vmod_mod_id, int vmod_vprod_id, double vmod_qtde, double vmod_preco, int vmod_imprimiu) {
        this._id = id;
        this.vmod_vend_id = vmod_vend_id;
        this.vmod_mod_id = vmod_mod_id;
        this.vmod_vprod_id = vmod_vprod_id;
        this.vmod_qtde = vmod_qtde;
        this.vmod_preco = vmod_preco;
        this.vmod_imprimiu = vmod_imprimiu;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getVmod_vend_id() {
        return vmod_vend_id;
    }

    public void setVmod_vend_id(int vmod_vend_id) {
        this.vmod_vend_id = vmod_vend_id;
    }

    public int getVmod_mod_id() {
        return vmod_mod_id;
    }

    public void setVmod_mod_id(int vmod_mod_id) {
        this.vmod_mod_id = vmod_mod_id;
    }

    public int getVmod_vprod_id() {
        return vmod_vprod_id;
    }

    public void setVmod_vprod_id(int vmod_vprod_id) {
        this.vmod_vprod_id = vmod_vprod_id;
    }

    public double getVmod_qtde() {
        return vmod_qtde;
    }

    public void setVmod_qtde(double vmod_qtde) {
        this.vmod_qtde = vmod_qtde;
    }

    public double getVmod_preco() {
        return vmod_preco;
    }

    public void setVmod_preco(double vmod_preco) {
        this.vmod_preco = vmod_preco;
    }

    public int getVmod_imprimiu() {
        return vmod_imprimiu;
    }

    public void setVmod_imprimiu(int vmod_imprimiu) {
        this.vmod_imprimiu = vmod_imprimiu;
    }
}
