/*
 * Holds one printer's configuration as a plain value object: name, network address and port as
 * strings, integer flags and sizes, model, brand and header text. Both constructors copy each
 * argument straight into its field. There are no setters, so the values are fixed once the object
 * is built. Fields that are not supplied keep their initialisers, so an object from the
 * no-argument constructor reports an empty name and -1 for id, font size, interface, margins and
 * paper size.
 */
package br.com.lorsavan.tabvarejo.dm;

public class Impressora {
    /**
     * Only the sixteen-argument constructor assigns the id, so an object from the fifteen-argument
     * constructor keeps -1 here. A -1 therefore marks a printer built without an id.
     */
    private int _id = -1;
    private String _imp_nome = "";
    private String _imp_ip = "";
    private String _imp_port = "";
    /**
     * _imp_cortar, _imp_gaveta, _imp_ativo and _imp_vale start at 0, unlike the -1 used for the
     * font size, interface, margin and paper size fields.
     */
    private int _imp_cortar = 0;
    private int _imp_gaveta = 0;
    private int _imp_tamanho_fonte = -1;
    private String _imp_modelo = "";
    private String _imp_cabecalho = "";
    private int _imp_ativo = 0;
    private int _imp_vale = 0;
    private String _imp_marca = "";
    private int _imp_interface = -1;
    private int _imp_margem_superior= -1;
    private int _imp_margem_inferior= -1;
    private int _imp_paper_size= -1;

    public Impressora(){

    }

    /**
     * Arguments come in a different order from the assignments for cabecalho and ativo, but each
     * parameter still lands in its same-named field.
     */
    public Impressora(int id, String imp_nome, String imp_ip, String imp_port, int imp_cortar, int imp_gaveta, int imp_tamanho_fonte, String imp_modelo, String imp_cabecalho, int imp_ativo, int imp_vale, String imp_marca, int imp_interface, int imp_margem_superior, int imp_margem_inferior, int imp_paper_size) {
        this._id = id;
        this._imp_nome = imp_nome;
        this._imp_ip = imp_ip;
        this._imp_port = imp_port;
        this._imp_cortar = imp_cortar;
        this._imp_gaveta = imp_gaveta;
        this._imp_tamanho_fonte = imp_tamanho_fonte;
        this._imp_modelo = imp_modelo;
        this._imp_ativo = imp_ativo;
        this._imp_cabecalho = imp_cabecalho;
        this._imp_vale = imp_vale;
        this._imp_marca = imp_marca;
        this._imp_interface = imp_interface;
        this._imp_margem_superior = imp_margem_superior;
        this._imp_margem_inferior = imp_margem_inferior;
        this._imp_paper_size = imp_paper_size;

    }

    /**
     * Same as the full constructor minus the id, which keeps its initial -1.
     */
    public Impressora(String imp_nome, String imp_ip, String imp_port, int imp_cortar, int imp_gaveta, int imp_tamanho_fonte, String imp_modelo, String imp_cabecalho, int imp_ativo, int imp_vale, String imp_marca, int imp_interface, int imp_margem_superior, int imp_margem_inferior, int imp_paper_size) {
        this._imp_nome = imp_nome;
        this._imp_ip = imp_ip;
        this._imp_port = imp_port;
        this._imp_cortar = imp_cortar;
        this._imp_gaveta = imp_gaveta;
        this._imp_tamanho_fonte = imp_tamanho_fonte;
        this._imp_modelo = imp_modelo;
        this._imp_ativo = imp_ativo;
        this._imp_cabecalho = imp_cabecalho;
        this._imp_vale = imp_vale;
        this._imp_marca = imp_marca;
        this._imp_interface = imp_interface;
        this._imp_margem_superior = imp_margem_superior;
        this._imp_margem_inferior = imp_margem_inferior;
        this._imp_paper_size = imp_paper_size;

    }

    public int get_id() {
        return _id;
    }

    public String get_imp_nome() {
        return _imp_nome;
    }

    public String get_imp_ip() {
        return _imp_ip;
    }

    public String get_imp_port() {
        return _imp_port;
    }

    public int get_imp_cortar() {
        return _imp_cortar;
    }

    public int get_imp_gaveta() {
        return _imp_gaveta;
    }

    public int get_imp_tamanho_fonte() {
        return _imp_tamanho_fonte;
    }

    public String get_imp_modelo() {
        return _imp_modelo;
    }

    public int get_imp_ativo() {
        return _imp_ativo;
    }

    public String get_imp_cabecalho() {
        return _imp_cabecalho;
    }

    public int get_imp_vale() {
        return _imp_vale;
    }

    public String get_imp_marca() {
        return _imp_marca;
    }

    public int get_imp_interface() {
        return _imp_interface;
    }

    public int get_imp_margem_superior() {
        return _imp_margem_superior;
    }

    public int get_imp_margem_inferior() {
        return _imp_margem_inferior;
    }

    public int get_imp_paper_size() {
        return _imp_paper_size;
    }

    /**
     * String conversion yields only the name, so any display built from toString, such as a list
     * label, shows the name and nothing else. A null name makes this return null.
     */
    @Override
    public String toString() {
        return this._imp_nome;
    }

    }
