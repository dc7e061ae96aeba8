/*
 * Describes a group of modifiers tied to a product. It holds the product id, a classification with
 * a separate header text, a description, an order number and a code, and minimum, maximum and
 * current quantities. It is a plain holder: nothing here compares the quantity against the limits,
 * so any rule such as keeping it between minimum and maximum must be enforced by whoever sets it.
 */
package br.com.lorsavan.tabvarejo.dm;

public class GrupoModificador {

    private int _id;
    private int _gmod_prod_id;
    private String _gmod_classificacao;
    private String _gmod_descricao;
    private int _gmod_ordem;
    private int _gmod_codigo;
    /**
     * Unlike the other fields, this one is public, so it can be changed directly as well as
     * through its setter.
     */
    public String _gmod_classificacao_header;
    /**
     * The limits and the quantity are doubles, so they may be fractional, such as 0.5.
     */
    private double _gmod_qtd_minima;
    private double _gmod_qtd_maxima;
    private double _gmod_qtd;

    /**
     * The id is not assigned here and so keeps Java's default of 0, like the other numbers. The
     * strings start empty rather than null.
     */
    public GrupoModificador() {
        this._gmod_prod_id              = 0;
        this._gmod_classificacao        = "";
        this._gmod_descricao            = "";
        this._gmod_ordem                = 0;
        this._gmod_codigo               = 0;
        this._gmod_classificacao_header = "";
        this._gmod_qtd_minima           = 0;
        this._gmod_qtd_maxima           = 0;
        this._gmod_qtd                  = 0;
    }

    /**
     * Copies all ten values in parameter order without checks. Minimum, maximum and quantity are
     * adjacent doubles, so passing them in the wrong order compiles but swaps their meaning.
     */
    public GrupoModificador(int id,
                            int gmod_prod_id,
                            String gmod_classificacao,
                            String gmod_descricao,
                            int gmod_ordem,
                            int gmod_codigo,
                            String gmod_classificacao_header,
                            double gmod_qtd_minima,
                            double gmod_qtd_maxima,
                            double gmod_qtd) {

        this._id                          = id;
        this._gmod_prod_id                = gmod_prod_id;
        this._gmod_classificacao          = gmod_classificacao;
        this._gmod_descricao              = gmod_descricao;
        this._gmod_ordem                  = gmod_ordem;
        this._gmod_codigo                 = gmod_codigo;
        this._gmod_classificacao_header   = gmod_classificacao_header;
        this._gmod_qtd_minima             = gmod_qtd_minima;
        this._gmod_qtd_maxima             = gmod_qtd_maxima;
        this._gmod_qtd                    = gmod_qtd;
    }

    public int get_id() {
        return _id;
    }
    /**
     * Each setter reuses the field name for its parameter and relies on the this prefix to reach
     * the field.
     */
    public void set_id(int _id) {
        this._id = _id;
    }

    public int get_gmod_prod_id() {
        return _gmod_prod_id;
    }
    public void set_gmod_prod_id(int _gmod_prod_id) {
        this._gmod_prod_id = _gmod_prod_id;
    }

    public String get_gmod_classificacao() {
        return _gmod_classificacao;
    }
    public void set_gmod_classificacao(String _gmod_classificacao) {
        this._gmod_classificacao = _gmod_classificacao;
    }

    public String get_gmod_descricao() {
        return _gmod_descricao;
    }
    public void set_gmod_descricao(String _gmod_descricao) {
        this._gmod_descricao = _gmod_descricao;
    }

    public int get_gmod_ordem() {
        return _gmod_ordem;
    }
    public void set_gmod_ordem(int _gmod_ordem) {
        this._gmod_ordem = _gmod_ordem;
    }

    public int get_gmod_codigo() {
        return _gmod_codigo;
    }
    public void set_gmod_codigo(int _gmod_codigo) {
        this._gmod_codigo = _gmod_codigo;
    }

    public String get_gmod_classificacao_header() {
        return _gmod_classificacao_header;
    }
    public void set_gmod_classificacao_header(String _gmod_classificacao_header) {
        this._gmod_classificacao_header = _gmod_classificacao_header;
    }

    public double get_gmod_qtd_minima() {
        return _gmod_qtd_minima;
    }
    public void set_gmod_qtd_minima(double _gmod_qtd_minima) {
        this._gmod_qtd_minima = _gmod_qtd_minima;
    }

    public double get_gmod_qtd_maxima() {
        return _gmod_qtd_maxima;
    }
    public void set_gmod_qtd_maxima(double _gmod_qtd_maxima) {
        this._gmod_qtd_maxima = _gmod_qtd_maxima;
    }

    public double get_gmod_qtd() {
        return _gmod_qtd;
    }
    public void set_gmod_qtd(double _gmod_qtd) {
        this._gmod_qtd = _gmod_qtd;
    }
}
