/*
 * Describes one payment method. It holds a description, type and fiscal type codes, an active
 * flag, card-terminal settings (active flag, installment count, provider, financing string), a
 * hits flag, an external reference code, and flags for change, signed-account use and sale option.
 * Flags are stored as ints rather than booleans, so they can hold values other than 0 and 1.
 * Objects are either filled by the full constructor or start from the empty constructor's defaults
 * and are then changed through setters.
 */
package br.com.lorsavan.tabvarejo.dm;

public class FormaPagto {
    private int _id;
    private String _form_pag_descricao;
    private int _form_pag_tipo;
    private int _form_pag_ativo;
    private int _form_pag_tef_ativo;
    private int _form_pag_tef_n_parcelas;
    private String _form_pag_tef_provedor;

    private String _form_pag_tef_financiamento;

    private int _form_pag_is_hits;
    /**
     * This is a long, unlike the other numeric fields, so an external code beyond the int range
     * still fits.
     */
    private long _form_pag_cod_ref_externa;

    private int _form_pag_permite_troco;
    private int _form_pag_is_conta_assinada;
    private int _form_pag_opcao_venda;
    private int _form_pag_tipo_fiscal;

    /**
     * Marks an unfilled record. Id, type, active flag, terminal-active flag and installment count
     * are set to -1, a value distinct from any 0 or 1 flag. Change is allowed (1) and the fiscal
     * type is 1, while the remaining numbers are 0 and the strings are empty.
     */
    public FormaPagto() {
        this._id = -1;
        this._form_pag_descricao = "";
        this._form_pag_tipo = -1;
        this._form_pag_ativo = -1;
        this._form_pag_tef_ativo = -1;
        this._form_pag_tef_n_parcelas = -1;
        this._form_pag_tef_provedor = "";
        this._form_pag_tef_financiamento = "";
        this._form_pag_is_hits = 0;
        this._form_pag_cod_ref_externa = 0;
        this._form_pag_permite_troco = 1;
        this._form_pag_is_conta_assinada = 0;
        this._form_pag_opcao_venda = 0;
        this._form_pag_tipo_fiscal = 1;
    }

    /**
     * Assigns all fourteen values in parameter order. No argument is checked, so a null
     * description or provider is stored as given, and a null description is later returned by
     * toString.
     */
    public FormaPagto(int id,
                      String descricao,
                      int tipo,
                      int ativo,
                      int iTefAtivo,
                      int iTefNumParcelas,
                      String tefProvedor,
                      String tefFinaciamento,
                      int formaPagtoHits,
                      long formaPagtoCodRefExterna,
                      int form_pag_permite_troco,
                      int form_pag_is_conta_assinada,
                      int form_pag_opcao_venda,
                      int form_pag_tipo_fiscal) {

        this._id                        = id;
        this._form_pag_descricao        = descricao;
        this._form_pag_tipo             = tipo;
        this._form_pag_ativo            = ativo;
        this._form_pag_tef_ativo        = iTefAtivo;
        this._form_pag_tef_n_parcelas   = iTefNumParcelas;
        this._form_pag_tef_provedor     = tefProvedor;

        this._form_pag_tef_financiamento= tefFinaciamento;
        this._form_pag_is_hits          = formaPagtoHits;
        this._form_pag_cod_ref_externa  = formaPagtoCodRefExterna;
        this._form_pag_permite_troco    = form_pag_permite_troco;

        // The last three ints share a type with the change flag above. Arguments passed in the
        // wrong order therefore compile without warning and land in the wrong field.
        this._form_pag_is_conta_assinada  = form_pag_is_conta_assinada;
        this._form_pag_opcao_venda        = form_pag_opcao_venda;
        this._form_pag_tipo_fiscal        = form_pag_tipo_fiscal;
    }

    public int get_id() {
        return _id;
    }
    public void set_id(int id) {
        this._id = id;
    }

    public String get_form_pag_descricao() {
        return _form_pag_descricao;
    }
    public void set_form_pag_descricao(String descricao) {
        this._form_pag_descricao = descricao;
    }

    public int get_form_pag_tipo() {
        return _form_pag_tipo;
    }
    public void set_form_pag_tipo(int tipo) {
        this._form_pag_tipo = tipo;
    }

    public int get_form_pag_ativo() {
        return _form_pag_ativo;
    }
    public void set_form_pag_ativo(int ativo) {
        this._form_pag_ativo = ativo;
    }

    public int get_form_pag_tef_ativo() {
        return _form_pag_tef_ativo;
    }
    public void set_form_pag_tef_ativo(int inTefAtivo) {
        this._form_pag_tef_ativo = inTefAtivo;
    }

    public int get_form_pag_tef_n_parcelas() {
        return _form_pag_tef_n_parcelas;
    }
    public void set_form_pag_tef_n_parcelas(int form_pag_tef_n_parcelas) {
        this._form_pag_tef_n_parcelas = form_pag_tef_n_parcelas;
    }

    public String get_form_pag_tef_provedor() {
        return _form_pag_tef_provedor;
    }
    public void set_form_pag_tef_provedor(String form_pag_tef_provedor) {
        this._form_pag_tef_provedor = form_pag_tef_provedor;
    }

    public String get_form_pag_tef_financiamento() {
        return _form_pag_tef_financiamento;
    }
    public void set_form_pag_tef_financiamento(String inFormaPagtoTefFinanciamento) {
        this._form_pag_tef_financiamento = inFormaPagtoTefFinanciamento;
    }

    public int get_form_pag_is_hits() {
        return _form_pag_is_hits;
    }
    public void set_form_pag_is_hits(int _form_pag_is_hits) {
        // The parameter shares the field's name, so the this prefix is what makes the assignment
        // reach the field. Without it the parameter would only be assigned to itself.
        this._form_pag_is_hits = _form_pag_is_hits;
    }

    public long get_form_pag_cod_ref_externa() {
        return _form_pag_cod_ref_externa;
    }
    public void set_form_pag_cod_ref_externa(long _form_pag_cod_ref_externa) {
        this._form_pag_cod_ref_externa = _form_pag_cod_ref_externa;
    }

    public int get_form_pag_permite_troco() {
        return _form_pag_permite_troco;
    }
    public void set_form_pag_permite_troco(int _form_pag_permite_troco) {
        this._form_pag_permite_troco = _form_pag_permite_troco;
    }

    public int get_form_pag_is_conta_assinada() {
        return _form_pag_is_conta_assinada;
    }
    public void set_form_pag_is_conta_assinada(int _form_pag_is_conta_assinada) {
        this._form_pag_is_conta_assinada = _form_pag_is_conta_assinada;
    }

    public int get_form_pag_opcao_venda() {
        return _form_pag_opcao_venda;
    }
    public void set_form_pag_opcao_venda(int _form_pag_opcao_venda) {
        this._form_pag_opcao_venda = _form_pag_opcao_venda;
    }

    public int get_form_pag_tipo_fiscal() {
        return _form_pag_tipo_fiscal;
    }
    public void set_form_pag_tipo_fiscal(int _form_pag_tipo_fiscal) {
        this._form_pag_tipo_fiscal = _form_pag_tipo_fiscal;
    }

    /**
     * Returns only the description. Any code that turns this object into text, such as string
     * concatenation or an Android ArrayAdapter, shows the description, which is the empty string
     * after the empty constructor.
     */
    @Override
    public String toString() {
        return _form_pag_descricao;
    }
}
