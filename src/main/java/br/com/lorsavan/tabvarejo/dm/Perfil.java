/*
 * Holds one named profile: an id, a name and a long list of integer settings. The constructors set
 * these values, getters read them, and there are no setters, so an instance never changes after it
 * is built. Every setting defaults to 0 except _perf_sair and _perf_cartoes, which default to 1,
 * and the id defaults to -1. The full constructor sets every field; the shorter one leaves the id
 * and four settings at these defaults.
 */
package br.com.lorsavan.tabvarejo.dm;

public class Perfil {
    /**
     * The id stays -1 when the shorter constructor or the empty one is used, so a profile built
     * without an id carries -1.
     */
    private int _id = -1;
    /**
     * The name is empty rather than null by default, but either constructor can still store a null
     * name.
     */
    private String _perf_nome = "";
    private int _perf_cadastro = 0;
    private int _perf_config = 0;
    private int _perf_vendas = 0;
    private int _perf_consulta = 0;
    private int _perf_suprir = 0;
    private int _perf_sangria = 0;
    private int _perf_encerra = 0;
    private int _perf_relatorio = 0;
    /**
     * This is one of only two settings that default to 1. A profile made with the empty
     * constructor has only this setting and _perf_cartoes set.
     */
    private int _perf_sair = 1;
    private int _perf_pre_venda = 0;
    private int _perf_recebe_conta = 0;
    private int _perf_desc_item = 0;
    private int _perf_desc_conta = 0;
    private int _perf_ult_vendas = 0;
    private int _perf_estorno=0;
    private int _perf_pendura = 0;
    private int _perf_identifica_atendente = 0;
    private int _perf_altera_acrescimo  = 0;
    private int _perf_reabre_conta  = 0;
    private int _perf_transfere_conta  = 0;
    private int _perf_preferencia_balcao = 0;
    private int _perf_loga_cada_venda = 0;
    private int _perf_devolucao_troca = 0;
    private int _perf_modulo_exclusivo = 0;
    private int _perf_encerramento_parcial = 0;
    private int _perf_canc_item = 0;
    private int _perf_canc_venda = 0;
    /**
     * The shorter constructor does not set this, so it stays 0 there.
     */
    private int _perf_parcial = 0;
    /**
     * The shorter constructor does not set this either, so it keeps its default of 0.
     */
    private int _perf_identifica_atendente_balcao = 0;
    private int _perf_cancela_pagto_parcial = 0;
    /**
     * This defaults to 1, like _perf_sair, while every other setting starts at 0.
     */
    private int _perf_cartoes = 1;
    private int _perf_dont_allow_cash_payment = 0;
    private int _perf_close_other_cashier = 0;
    /**
     * Only the full constructor sets this, so it stays 0 in every other case.
     */
    private int _perf_customer_signed_statement = 0;
    /**
     * Like the field above, this is set only by the full constructor.
     */
    private int _perf_reprint_order = 0;

    /**
     * This leaves every field at its declared default: id -1, an empty name, and all settings 0
     * except _perf_sair and _perf_cartoes, which are 1. With no setters, such an instance keeps
     * these values for good.
     */
    public Perfil(){
        
    }

    /**
     * Each parameter is assigned to its field in order, and everything after the name is an int,
     * so a swapped argument compiles without complaint. The order differs from the shorter
     * constructor: perf_parcial and perf_identifica_atendente_balcao come between perf_canc_venda
     * and perf_cancela_pagto_parcial, and the last two parameters exist only here.
     */
    public Perfil(int id, String perf_nome, int perf_cadastro, int perf_config, int perf_vendas, 
                  int perf_consulta,int perf_suprir,int perf_sangria,int perf_encerra, 
                  int perf_relatorio,int perf_sair,int perf_pre_venda, 
                  int perf_recebe_conta,int perf_desc_item,int perf_desc_conta, int perf_ult_vendas,
                  int perf_estorno, int perf_pendura, int perf_identifica_atendente, 
                  int perf_altera_acrescimo, int perf_reabre_conta, int perf_transfere_conta, 
                  int perf_preferencia_balcao, int perf_loga_cada_venda, int perf_devolucao_troca, 
                  int perf_modulo_exclusivo, int perf_encerramento_parcial, 
                  int perf_canc_item, int perf_canc_venda, 
                  int perf_parcial, int perf_identifica_atendente_balcao, 
                  int perf_cancela_pagto_parcial,int perf_cartoes, 
                  int perf_dont_allow_cash_payment, int perf_close_other_cashier,
                  int perf_customer_signed_statement,
                  int perf_reprint_order) {
        this._id = id;
        this._perf_nome = perf_nome;
        this._perf_cadastro = perf_cadastro;
        this._perf_config = perf_config;
        this._perf_vendas = perf_vendas;
        this._perf_consulta= perf_consulta;
        this._perf_suprir= perf_suprir;
        this._perf_sangria= perf_sangria;
        this._perf_encerra= perf_encerra;
        this._perf_relatorio= perf_relatorio;
        this._perf_sair= perf_sair;
        this._perf_pre_venda= perf_pre_venda;
        this._perf_recebe_conta= perf_recebe_conta;
        this._perf_desc_item= perf_desc_item;
        this._perf_desc_conta= perf_desc_conta;
        this._perf_ult_vendas= perf_ult_vendas;
        this._perf_estorno= perf_estorno;
        this._perf_pendura= perf_pendura;
        this._perf_identifica_atendente= perf_identifica_atendente;
        this._perf_altera_acrescimo= perf_altera_acrescimo;
        this._perf_reabre_conta= perf_reabre_conta;
        this._perf_transfere_conta= perf_transfere_conta;
        this._perf_preferencia_balcao= perf_preferencia_balcao;
        this._perf_loga_cada_venda= perf_loga_cada_venda;
        this._perf_devolucao_troca= perf_devolucao_troca;
        this._perf_modulo_exclusivo= perf_modulo_exclusivo;
        this._perf_encerramento_parcial= perf_encerramento_parcial;
        this._perf_canc_item= perf_canc_item;
        this._perf_canc_venda= perf_canc_venda;
        this._perf_parcial= perf_parcial;
        this._perf_identifica_atendente_balcao= perf_identifica_atendente_balcao;
        this._perf_cancela_pagto_parcial=perf_cancela_pagto_parcial;
        this._perf_cartoes=perf_cartoes;
        this._perf_dont_allow_cash_payment= perf_dont_allow_cash_payment;
        this._perf_close_other_cashier= perf_close_other_cashier;
        this._perf_customer_signed_statement= perf_customer_signed_statement;
        this._perf_reprint_order= perf_reprint_order;
    }

    /**
     * This takes no id, so _id stays -1, and _perf_parcial, _perf_identifica_atendente_balcao,
     * _perf_customer_signed_statement and _perf_reprint_order keep their default of 0. A caller
     * moving from the full constructor must drop those arguments at their exact positions, or
     * every later value shifts by one place.
     */
    public Perfil( String perf_nome, int perf_cadastro, int perf_config, int perf_vendas, 
                  int perf_consulta,int perf_suprir,int perf_sangria,int perf_encerra, 
                  int perf_relatorio,int perf_sair,int perf_pre_venda, 
                  int perf_recebe_conta,int perf_desc_item,int perf_desc_conta, int perf_ult_vendas,
                  int perf_estorno, int perf_pendura,int perf_identifica_atendente,
                  int perf_altera_acrescimo, int perf_reabre_conta, int perf_transfere_conta,
                  int perf_preferencia_balcao, int perf_loga_cada_venda, int perf_devolucao_troca,
                  int perf_modulo_exclusivo, int perf_encerramento_parcial,
                  int perf_canc_item, int perf_canc_venda,
                  int perf_cancela_pagto_parcial,int perf_cartoes,
                  int perf_dont_allow_cash_payment,int perf_close_other_cashier) {
        this._perf_nome = perf_nome;
        this._perf_cadastro = perf_cadastro;
        this._perf_config = perf_config;
        this._perf_vendas = perf_vendas;
        this._perf_consulta= perf_consulta;
        this._perf_suprir= perf_suprir;
        this._perf_sangria= perf_sangria;
        this._perf_encerra= perf_encerra;
        this._perf_relatorio= perf_relatorio;
        this._perf_sair= perf_sair;
        this._perf_pre_venda= perf_pre_venda;
        this._perf_recebe_conta= perf_recebe_conta;
        this._perf_desc_item= perf_desc_item;
        this._perf_desc_conta= perf_desc_conta;
        this._perf_ult_vendas= perf_ult_vendas;
        this._perf_estorno= perf_estorno;
        this._perf_pendura= perf_pendura;
        this._perf_identifica_atendente= perf_identifica_atendente;
        this._perf_altera_acrescimo= perf_altera_acrescimo;
        this._perf_reabre_conta= perf_reabre_conta;
        this._perf_transfere_conta= perf_transfere_conta;
        this._perf_preferencia_balcao= perf_preferencia_balcao;
        this._perf_loga_cada_venda= perf_loga_cada_venda;
        this._perf_devolucao_troca= perf_devolucao_troca;
        this._perf_modulo_exclusivo= perf_modulo_exclusivo;
        this._perf_encerramento_parcial= perf_encerramento_parcial;
        this._perf_canc_item= perf_canc_item;
        this._perf_canc_venda= perf_canc_venda;
        // Here perf_cancela_pagto_parcial follows perf_canc_venda directly, because the two
        // settings that sit between them in the full constructor are absent.
        this._perf_cancela_pagto_parcial=perf_cancela_pagto_parcial;
        this._perf_cartoes=perf_cartoes;
        this._perf_dont_allow_cash_payment= perf_dont_allow_cash_payment;
        this._perf_close_other_cashier= perf_close_other_cashier;
    }

    /**
     * This returns -1 for any profile not built by the full constructor.
     */
    public int get_id() {
        return _id;
    }

    public String get_perf_nome() {
        return _perf_nome;
    }

    public int get_perf_cadastro() {
        return _perf_cadastro;
    }

    public int get_perf_config() {
        return _perf_config;
    }

    public int get_perf_vendas() {
        return _perf_vendas;
    }

    public int get_perf_consulta() {
        return _perf_consulta;
    }

    public int get_perf_suprir() {
        return _perf_suprir;
    }

    public int get_perf_sangria() {
        return _perf_sangria;
    }

    public int get_perf_encerra() {
        return _perf_encerra;
    }

    public int get_perf_relatorio() {
        return _perf_relatorio;
    }

    /**
     * This returns 1 for a profile built with the empty constructor.
     */
    public int get_perf_sair() {
        return _perf_sair;
    }

    public int get_perf_pre_venda() {
        return _perf_pre_venda;
    }

    public int get_perf_recebe_conta() {
        return _perf_recebe_conta;
    }

    public int get_perf_desc_item() {
        return _perf_desc_item;
    }

    public int get_perf_desc_conta() {
        return _perf_desc_conta;
    }

    public int get_perf_ult_vendas() {
        return _perf_ult_vendas;
    }

    public int get_perf_estorno() {
        return _perf_estorno;
    }

    public int get_perf_pendura() {
        return _perf_pendura;
    }

    public int get_perf_identifica_atendente() {
        return _perf_identifica_atendente;
    }

    public int get_perf_altera_acrescimo() {
        return _perf_altera_acrescimo;
    }

    public int get_perf_reabre_conta() {
        return _perf_reabre_conta;
    }

    public int get_perf_transfere_conta() {
        return _perf_transfere_conta;
    }

    public int get_perf_preferencia_balcao() {
        return _perf_preferencia_balcao;
    }

    public int get_perf_loga_cada_venda() {
        return _perf_loga_cada_venda;
    }

    public int get_perf_devolucao_troca() {
        return _perf_devolucao_troca;
    }

    public int get_perf_modulo_exclusivo() {
        return _perf_modulo_exclusivo;
    }

    public int get_perf_encerramento_parcial() {
        return _perf_encerramento_parcial;
    }

    public int get_perf_canc_item() {
        return _perf_canc_item;
    }

    public int get_perf_canc_venda() {
        return _perf_canc_venda;
    }

    /**
     * This is 0 unless the full constructor was used.
     */
    public int get_perf_parcial() {
        return _perf_parcial;
    }

    /**
     * This is 0 unless the full constructor was used.
     */
    public int get_perf_identifica_atendente_balcao() {
        return _perf_identifica_atendente_balcao;
    }

    public int get_perf_cancela_pagto_parcial() {
        return _perf_cancela_pagto_parcial;
    }

    /**
     * This returns 1 for a profile built with the empty constructor.
     */
    public int get_perf_cartoes() {
        return _perf_cartoes;
    }

    public int get_perf_dont_allow_cash_payment() {
        return _perf_dont_allow_cash_payment;
    }

    public int get_perf_close_other_cashier() {
        return _perf_close_other_cashier;
    }

    /**
     * This is 0 unless the full constructor was used.
     */
    public int get_perf_customer_signed_statement() {
        return _perf_customer_signed_statement;
    }

    /**
     * This is 0 unless the full constructor was used.
     */
    public int get_perf_reprint_order() {
        return _perf_reprint_order;
    }
}
