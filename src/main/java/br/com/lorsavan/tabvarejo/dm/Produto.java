/*
 * Holds one product record in private fields that are filled only through constructors and read
 * back through getters. Because there is no setter, an instance does not change after it is built.
 * Field initializers supply defaults that matter mainly for the no-argument constructor, since the
 * parameterized constructors overwrite every field they name, even with null if a caller passes
 * null. The three parameterized constructors differ in whether they take the record id and the hex
 * color: one takes both, one takes only the id, and one takes neither.
 */
package br.com.lorsavan.tabvarejo.dm;

/**
 * Classe de dados de produto
 */
public class Produto {
    /**
     * Each parameterized constructor assigns every field from here through
     * _prod_tributado_modificadores except _prod_hex_color, which only the constructor with a
     * prod_hexcolor parameter sets. So these initializers matter only for the no-argument
     * constructor and for that color field.
     */
    private String _prod_codigo = "";
    private String _prod_desc_cupom = "";
    private String _prod_desc_detal = "";
    private int _prod_grup_id = 0;
    private String _prod_un = "";
    private double _prod_preco = 0;
    private String _prod_foto_path = "";
    /**
     * Both _prod_imp_id fields start at 1 rather than 0, so a product built with no arguments
     * reports 1 from both getters.
     */
    private int _prod_imp_id = 1;
    private int _prod_imp_id2 = 1;
    private int _prod_tipo = 0;
    private String _prod_local_estoque = "";
    private int _prod_ativo = 0;
    private int _prod_balanca = 0;
    private int _prod_desconto = 0;
    private int _prod_fracionado = 0;
    private int _prod_requer_qtde = 0;
    private int _prod_requer_modif = 0;
    private int _prod_venda_rapida = 0;
    private int _prod_taxa = 0;

    /**
     * Starts as the literal "Isento" rather than an empty string, unlike the other text fields.
     */
    private String _prod_aliquota = "Isento";
    private String _prod_ncm = "";
    /**
     * This field and _prod_cod_externo below default to -1 rather than 0, so a product built with
     * no arguments returns -1 from both getters.
     */
    private int _prod_origem = -1;
    private String _prod_cfop = "";
    private String _prod_csosn = "";
    private String _prod_cst = "";
    private double _prod_pis = 0;
    private double _prod_cofins = 0;
    private String _prod_codigo_servico = "";
    private double _prod_ncm_fnacional = 0;
    private double _prod_ncm_fimportado = 0;
    private double _prod_ncm_estadual = 0;
    /**
     * Declared long while the other numeric fields are int or double, so constructor callers can
     * pass values beyond the int range here.
     */
    private long _prod_cod_externo = -1;
    private int _prod_requer_preco_venda = 0;
    /**
     * Stays the empty string under the no-argument constructor and under both parameterized
     * constructors that lack a prod_hexcolor parameter.
     */
    private String _prod_hex_color = "";
    private int _prod_consumacao = 0;
    private int _prod_tributado_modificadores = 0;

    /**
     * _id and _prod_dt_alt have no initializer, so they hold Java's default 0 until a constructor
     * sets them. The constructor without an _id parameter leaves _id at 0.
     */
    private int _id;
    /**
     * Stored as an int and passed to the constructors between prod_fracionado and
     * prod_requer_qtde, which is not the order in which the fields are declared.
     */
    private int _prod_dt_alt;

    /**
     * Leaves every field at its initializer value, for example price 0.0, aliquota "Isento",
     * origem -1, cod_externo -1, both _prod_imp_id fields 1 and _id 0.
     */
    public Produto() {
    }

    /**
     * Takes 37 arguments: the record id followed by every product field except the hex color,
     * which stays "". The arguments are positional and many share the type int or String, so
     * swapping two neighbours, such as prod_dt_alt and prod_requer_qtde, still compiles but stores
     * the values in the wrong fields.
     */
    public Produto(int _id, String prod_codigo, String prod_desc_cupom, String prod_desc_detal, int prod_grup_id, String prod_un, double prod_preco, String prod_foto_path, int prod_imp_id, int prod_imp_id2, int prod_tipo, String prod_local_estoque, int prod_ativo, int prod_balanca, int prod_desconto, int prod_fracionado, int prod_dt_alt, int prod_requer_qtde, int prod_requer_modif, int prod_venda_rapida, int prod_taxa, String prod_aliquota, String prod_ncm, int prod_origem, String prod_cfop, String prod_csosn, String prod_cst, double prod_pis, double prod_cofins, String prod_codigo_servico, double prod_ncm_fnacional, double prod_ncm_fimportado, double prod_ncm_estadual, long prod_cod_externo, int prod_requer_preco_venda, int prod_consumacao, int prod_tributado_modificadores) {
        this._id = _id;
        this._prod_codigo = prod_codigo;
        this._prod_desc_cupom = prod_desc_cupom;
        this._prod_desc_detal = prod_desc_detal;
        this._prod_grup_id = prod_grup_id;
        this._prod_un = prod_un;
        this._prod_preco = prod_preco;
        this._prod_foto_path = prod_foto_path;
        this._prod_imp_id = prod_imp_id;
        this._prod_imp_id2 = prod_imp_id2;
        this._prod_tipo = prod_tipo;
        this._prod_local_estoque = prod_local_estoque;
        this._prod_ativo = prod_ativo;
        this._prod_balanca = prod_balanca;
        this._prod_desconto = prod_desconto;
        this._prod_fracionado = prod_fracionado;
        this._prod_dt_alt = prod_dt_alt;
        this._prod_requer_qtde = prod_requer_qtde;
        this._prod_requer_modif = prod_requer_modif;
        this._prod_venda_rapida = prod_venda_rapida;
        this._prod_taxa = prod_taxa;
        this._prod_aliquota = prod_aliquota;
        this._prod_ncm = prod_ncm;
        this._prod_origem = prod_origem;
        this._prod_cfop = prod_cfop;
        this._prod_csosn = prod_csosn;
        this._prod_cst = prod_cst;
        this._prod_pis = prod_pis;
        this._prod_cofins = prod_cofins;
        this._prod_codigo_servico = prod_codigo_servico;
        this._prod_ncm_fnacional = prod_ncm_fnacional;
        this._prod_ncm_fimportado = prod_ncm_fimportado;
        this._prod_ncm_estadual = prod_ncm_estadual;
        this._prod_cod_externo = prod_cod_externo;
        this._prod_requer_preco_venda = prod_requer_preco_venda;
        this._prod_consumacao = prod_consumacao;
        this._prod_tributado_modificadores = prod_tributado_modificadores;
    }

    /**
     * Matches the 37-argument constructor but adds a 38th argument, prod_hexcolor, placed between
     * prod_requer_preco_venda and prod_consumacao. Java chooses the overload by argument count and
     * types, so putting a String at that position is what selects this constructor.
     */
    public Produto(int _id, String prod_codigo, String prod_desc_cupom, String prod_desc_detal, int prod_grup_id, String prod_un, double prod_preco, String prod_foto_path, int prod_imp_id, int prod_imp_id2, int prod_tipo, String prod_local_estoque, int prod_ativo, int prod_balanca, int prod_desconto, int prod_fracionado, int prod_dt_alt, int prod_requer_qtde, int prod_requer_modif, int prod_venda_rapida, int prod_taxa, String prod_aliquota, String prod_ncm, int prod_origem, String prod_cfop, String prod_csosn, String prod_cst, double prod_pis, double prod_cofins, String prod_codigo_servico, double prod_ncm_fnacional, double prod_ncm_fimportado, double prod_ncm_estadual, long prod_cod_externo, int prod_requer_preco_venda, String prod_hexcolor, int prod_consumacao, int prod_tributado_modificadores) {
        this._id = _id;
        this._prod_codigo = prod_codigo;
        this._prod_desc_cupom = prod_desc_cupom;
        this._prod_desc_detal = prod_desc_detal;
        this._prod_grup_id = prod_grup_id;
        this._prod_un = prod_un;
        this._prod_preco = prod_preco;
        this._prod_foto_path = prod_foto_path;
        this._prod_imp_id = prod_imp_id;
        this._prod_imp_id2 = prod_imp_id2;
        this._prod_tipo = prod_tipo;
        this._prod_local_estoque = prod_local_estoque;
        this._prod_ativo = prod_ativo;
        this._prod_balanca = prod_balanca;
        this._prod_desconto = prod_desconto;
        this._prod_fracionado = prod_fracionado;
        this._prod_dt_alt = prod_dt_alt;
        this._prod_requer_qtde = prod_requer_qtde;
        this._prod_requer_modif = prod_requer_modif;
        this._prod_venda_rapida = prod_venda_rapida;
        this._prod_taxa = prod_taxa;
        this._prod_aliquota = prod_aliquota;
        this._prod_ncm = prod_ncm;
        this._prod_origem = prod_origem;
        this._prod_cfop = prod_cfop;
        this._prod_csosn = prod_csosn;
        this._prod_cst = prod_cst;
        this._prod_pis = prod_pis;
        this._prod_cofins = prod_cofins;
        this._prod_codigo_servico = prod_codigo_servico;
        this._prod_ncm_fnacional = prod_ncm_fnacional;
        this._prod_ncm_fimportado = prod_ncm_fimportado;
        this._prod_ncm_estadual = prod_ncm_estadual;
        this._prod_cod_externo = prod_cod_externo;
        this._prod_requer_preco_venda = prod_requer_preco_venda;
        this._prod_hex_color = prod_hexcolor;
        this._prod_consumacao = prod_consumacao;
        this._prod_tributado_modificadores = prod_tributado_modificadores;
    }

    /**
     * Takes 36 arguments with neither record id nor hex color, which leaves _id at 0 and
     * _prod_hex_color at "". The remaining arguments follow the same order as in the other two
     * parameterized constructors.
     */
    public Produto(String prod_codigo, String prod_desc_cupom, String prod_desc_detal, int prod_grup_id, String prod_un, double prod_preco, String prod_foto_path, int prod_imp_id, int prod_imp_id2, int prod_tipo, String prod_local_estoque, int prod_ativo, int prod_balanca, int prod_desconto, int prod_fracionado, int prod_dt_alt, int prod_requer_qtde, int prod_requer_modif, int prod_venda_rapida, int prod_taxa, String prod_aliquota, String prod_ncm, int prod_origem, String prod_cfop, String prod_csosn, String prod_cst, double prod_pis, double prod_cofins, String prod_codigo_servico, double prod_ncm_fnacional, double prod_ncm_fimportado, double prod_ncm_estadual, long prod_cod_externo, int prod_requer_preco_venda, int prod_consumacao, int prod_tributado_modificadores) {
        this._prod_codigo = prod_codigo;
        this._prod_desc_cupom = prod_desc_cupom;
        this._prod_desc_detal = prod_desc_detal;
        this._prod_grup_id = prod_grup_id;
        this._prod_un = prod_un;
        this._prod_preco = prod_preco;
        this._prod_foto_path = prod_foto_path;
        this._prod_imp_id = prod_imp_id;
        this._prod_imp_id2 = prod_imp_id2;
        this._prod_tipo = prod_tipo;
        this._prod_local_estoque = prod_local_estoque;
        this._prod_ativo = prod_ativo;
        this._prod_balanca = prod_balanca;
        this._prod_desconto = prod_desconto;
        this._prod_fracionado = prod_fracionado;
        this._prod_dt_alt = prod_dt_alt;
        this._prod_requer_qtde = prod_requer_qtde;
        this._prod_requer_modif = prod_requer_modif;
        this._prod_venda_rapida = prod_venda_rapida;
        this._prod_taxa = prod_taxa;
        this._prod_aliquota = prod_aliquota;
        this._prod_ncm = prod_ncm;
        this._prod_origem = prod_origem;
        this._prod_cfop = prod_cfop;
        this._prod_csosn = prod_csosn;
        this._prod_cst = prod_cst;
        this._prod_pis = prod_pis;
        this._prod_cofins = prod_cofins;
        this._prod_codigo_servico = prod_codigo_servico;
        this._prod_ncm_fnacional = prod_ncm_fnacional;
        this._prod_ncm_fimportado = prod_ncm_fimportado;
        this._prod_ncm_estadual = prod_ncm_estadual;
        this._prod_cod_externo = prod_cod_externo;
        this._prod_requer_preco_venda = prod_requer_preco_venda;
        this._prod_consumacao = prod_consumacao;
        this._prod_tributado_modificadores = prod_tributado_modificadores;
    }

    /**
     * Returns 0 for products built by the no-argument constructor or by the 36-argument
     * constructor, since neither assigns _id.
     */
    public int get_id() {
        return _id;
    }

    public String get_prod_codigo() {
        return _prod_codigo;
    }

    public String get_prod_desc_cupom() {
        return _prod_desc_cupom;
    }

    public String get_prod_desc_detal() {
        return _prod_desc_detal;
    }

    public int get_prod_grup_id() {
        return _prod_grup_id;
    }

    public String get_prod_un() {
        return _prod_un;
    }

    public double get_prod_preco() {
        return _prod_preco;
    }

    public String get_prod_foto_path() {
        return _prod_foto_path;
    }

    public int get_prod_imp_id() {
        return _prod_imp_id;
    }

    public int get_prod_imp_id2() {
        return _prod_imp_id2;
    }

    public int get_prod_tipo() {
        return _prod_tipo;
    }

    public String get_prod_local_estoque() {
        return _prod_local_estoque;
    }

    public int get_prod_ativo() {
        return _prod_ativo;
    }

    public int get_prod_balanca() {
        return _prod_balanca;
    }

    public int get_prod_desconto() {
        return _prod_desconto;
    }

    public int get_prod_fracionado() {
        return _prod_fracionado;
    }

    /**
     * Returns the int passed as prod_dt_alt, or 0 for a product built with no arguments.
     */
    public int get_prod_dt_alt() {
        return _prod_dt_alt;
    }

    public int get_prod_requer_qtde() {
        return _prod_requer_qtde;
    }

    public int get_prod_requer_modif() {
        return _prod_requer_modif;
    }

    public int get_prod_venda_rapida() {
        return _prod_venda_rapida;
    }

    public int get_prod_taxa() {
        return _prod_taxa;
    }

    /**
     * Returns "Isento" only for a product built with no arguments; otherwise it returns whatever
     * the constructor received.
     */
    public String get_prod_aliquota() {
        return _prod_aliquota;
    }

    public String get_prod_ncm() {
        return _prod_ncm;
    }

    /**
     * Returns -1 unless a constructor supplied another value.
     */
    public int get_prod_origem() {
        return _prod_origem;
    }

    public String get_prod_cfop() {
        return _prod_cfop;
    }

    public String get_prod_csosn() {
        return _prod_csosn;
    }

    public String get_prod_cst() {
        return _prod_cst;
    }

    public double get_prod_pis() {
        return _prod_pis;
    }

    public double get_prod_cofins() {
        return _prod_cofins;
    }

    public String get_prod_codigo_servico() {
        return _prod_codigo_servico;
    }

    public double get_prod_ncm_fnacional() {
        return _prod_ncm_fnacional;
    }

    public double get_prod_ncm_fimportado() {
        return _prod_ncm_fimportado;
    }

    public double get_prod_ncm_estadual() {
        return _prod_ncm_estadual;
    }

    /**
     * Returns -1 unless a constructor supplied another value, as with get_prod_origem.
     */
    public long get_prod_cod_externo() {
        return _prod_cod_externo;
    }

    public int get_prod_requer_preco_venda() {
        return _prod_requer_preco_venda;
    }

    /**
     * Returns the argument of the 38-argument constructor when that one was used; otherwise it
     * returns the initial "".
     */
    public String get_prod_hex_color() {
        return _prod_hex_color;
    }

    public int get_prod_consumacao() {
        return _prod_consumacao;
    }

    /**
     * Backed by the last argument of every parameterized constructor.
     */
    public int get_prod_tributado_modificadores() {
        return _prod_tributado_modificadores;
    }
}
