/*
 * Groups a sold product's modifiers into four lists (observations, typed observations, additions
 * and removals) alongside the product id, description, price and sale line id. getLst_All and
 * getLst_All_Except_Typed build fresh flat lists from them in a fixed order.
 */
package br.com.lorsavan.tabvarejo.dm;

import java.util.ArrayList;
import java.util.List;

public class ModificadoresAdapter {

    int produto_id = 0;
    String produto_descricao = "";
    double produto_preco = 0.0;
    int venda_produto_id = 0;

    /**
     * Each list starts empty rather than null, so the combining methods work on a
     * default-constructed object.
     */
    List<Modificador> lst_obs =  new ArrayList<>();
    List<Modificador> lst_obs_digitada =  new ArrayList<>();
    List<Modificador> lst_adicional =  new ArrayList<>();
    List<Modificador> lst_retirar =  new ArrayList<>();

    public ModificadoresAdapter(){

    }

    /**
     * Stores the caller's lists themselves, not copies, so later changes to those lists show up
     * here, and changes made here show up in the caller's lists.
     */
    public ModificadoresAdapter(int produto_id, String produto_descricao, double produto_preco, int venda_produto_id, List<Modificador> lst_obs, List<Modificador> lst_obs_digitada, List<Modificador> lst_adicional, List<Modificador> lst_retirar) {
        this.produto_id = produto_id;
        this.produto_descricao = produto_descricao;
        this.produto_preco = produto_preco;
        this.venda_produto_id = venda_produto_id;
        this.lst_obs = lst_obs;
        this.lst_adicional = lst_adicional;
        this.lst_retirar = lst_retirar;
        this.lst_obs_digitada = lst_obs_digitada;
    }

    public int getProduto_id() {
        return produto_id;
    }

    public void setProduto_id(int produto_id) {
        this.produto_id = produto_id;
    }

    public String getProduto_descricao() {
        return produto_descricao;
    }

    public void setProduto_descricao(String produto_descricao) {
        this.produto_descricao = produto_descricao;
    }

    public double getProduto_preco() {
        return produto_preco;
    }

    public void setProduto_preco(double produto_preco) {
        this.produto_preco = produto_preco;
    }

    public int getVenda_produto_id() {
        return venda_produto_id;
    }

    public void setVenda_produto_id(int venda_produto_id) {
        this.venda_produto_id = venda_produto_id;
    }

    public List<Modificador> getLst_obs() {
        return lst_obs;
    }

    public void setLst_obs(List<Modificador> lst_obs) {
        this.lst_obs = lst_obs;
    }

    public List<Modificador> getLst_obs_digitada() {
        return lst_obs_digitada;
    }

    public void setLst_obs_digitada(List<Modificador> lst_obs_digitada) {
        this.lst_obs_digitada = lst_obs_digitada;
    }

    public List<Modificador> getLst_adicional() {
        return lst_adicional;
    }

    public void setLst_adicional(List<Modificador> lst_adicional) {
        this.lst_adicional = lst_adicional;
    }

    public List<Modificador> getLst_retirar() {
        return lst_retirar;
    }

    public void setLst_retirar(List<Modificador> lst_retirar) {
        this.lst_retirar = lst_retirar;
    }

    /**
     * Builds a new list in the order additions, removals, observations, typed observations. With 2
     * additions, 1 removal, no observations and 1 typed entry, it returns 4 items with the typed
     * one last. Adding to or removing from the result leaves the four source lists untouched,
     * though the Modificador objects are shared. Any list set to null makes addAll throw a
     * NullPointerException.
     */
    public List<Modificador> getLst_All(){
        List<Modificador> lst_all =  new ArrayList<>();
        lst_all.addAll(lst_adicional);
        lst_all.addAll(lst_retirar);
        lst_all.addAll(lst_obs);
        lst_all.addAll(lst_obs_digitada);

        return lst_all;
    }
    /**
     * Same order as getLst_All but leaves out lst_obs_digitada; with 2 additions, 1 removal and 1
     * typed entry it returns 3 items.
     */
    public List<Modificador> getLst_All_Except_Typed(){
        List<Modificador> lst_all =  new ArrayList<>();
        lst_all.addAll(lst_adicional);
        lst_all.addAll(lst_retirar);
        lst_all.addAll(lst_obs);


        return lst_all;
    }
}
