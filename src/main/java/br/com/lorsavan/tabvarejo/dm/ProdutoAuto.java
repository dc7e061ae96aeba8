/*
 * Holds a product's name, id, image URL, price, quantity, detailed description, code, a selected
 * flag, a fractioned flag and a list of Integer weighings. All fields are package-private and read
 * through getters; most also have setters, but the name and image URL do not. The two constructors
 * differ only in the fifth argument, a double quantity or a boolean selected flag, and each leaves
 * the other value at its default.
 */
package br.com.lorsavan.tabvarejo.dm;

import java.util.ArrayList;

/**
 * Classe de dados de produto
 */
public class ProdutoAuto {
    boolean selecionado = false;
    boolean fractioned = false;
    /**
     * This initial empty list is always replaced, because both constructors assign the
     * lstWeighings argument, which may be null.
     */
    ArrayList<Integer> lstWeighings = new ArrayList<>();
    String sNome;
    int Id;
    String urlImagem;
    double preco;
    double qtdProduto;
    String sDescricaoDetalhada;
    String sCodigo;

    /**
     * The fifth argument sets qtdProduto, while selecionado stays false.
     */
    public ProdutoAuto(String sNome, int Id, String urlImagem, double preco, double dqtde, String sDescricaoDetalhada, String sCodigo, boolean fractioned, ArrayList<Integer> lstWeighings) {
        this.sNome = sNome;
        this.Id = Id;
        this.urlImagem = urlImagem;
        this.preco = preco;
        this.qtdProduto = dqtde;
        this.sDescricaoDetalhada = sDescricaoDetalhada;
        this.sCodigo = sCodigo;
        this.fractioned = fractioned;
        this.lstWeighings = lstWeighings;
    }

    /**
     * The fifth argument sets selecionado, while qtdProduto stays 0.0.
     */
    public ProdutoAuto(String sNome, int Id, String urlImagem, double preco, boolean selecionado, String sDescricaoDetalhada, String sCodigo, boolean fractioned, ArrayList<Integer> lstWeighings) {
        this.sNome = sNome;
        this.Id = Id;
        this.urlImagem = urlImagem;
        this.preco = preco;
        this.selecionado = selecionado;
        this.sDescricaoDetalhada = sDescricaoDetalhada;
        this.sCodigo = sCodigo;
        this.fractioned = fractioned;
        this.lstWeighings = lstWeighings;
    }

    public boolean isSelecionado() {
        return selecionado;
    }

    public void setSelecionado(boolean selecionado) {
        this.selecionado = selecionado;
    }

    public double getPreco() {
        return preco;
    }

    public void setPreco(double preco) {
        this.preco = preco;
    }

    public String getsNome() {
        return sNome;
    }

    public String getUrlImagem() {
        return urlImagem;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public double getQtdProduto() {
        return qtdProduto;
    }

    public void setQtdProduto(double qtdProduto) {
        this.qtdProduto = qtdProduto;
    }

    public String getsDescricaoDetalhada() {
        return sDescricaoDetalhada;
    }

    public void setsDescricaoDetalhada(String sDescricaoDetalhada) {
        this.sDescricaoDetalhada = sDescricaoDetalhada;
    }

    public String getsCodigo() {
        return sCodigo;
    }

    public void setsCodigo(String sCodigo) {
        this.sCodigo = sCodigo;
    }

    public boolean isFractioned() {
        return fractioned;
    }

    public void setFractioned(boolean fractioned) {
        this.fractioned = fractioned;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen through this
     * object.
     */
    public ArrayList<Integer> getLstWeighings() {
        return lstWeighings;
    }

    /**
     * Keeps the given reference by plain assignment, so later changes to that list show up here.
     */
    public void setLstWeighings(ArrayList<Integer> lstWeighings) {
        this.lstWeighings = lstWeighings;
    }
}
