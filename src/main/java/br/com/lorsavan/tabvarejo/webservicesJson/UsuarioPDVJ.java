package br.com.lorsavan.tabvarejo.webservicesJson;

/**
 * PDV user of a store with its profile (WebServiceJson.getUsuarioPDVJ), stored by
 * DBAdapter.InsertOrReplaceUsuarioEPerfilJ in the usuario and perfil tables. As for printers, the
 * back office names each key after the column it fills without the table prefix (usua_nome ->
 * nome, perf_desc_item -> desc_item); the profile's permissions come as booleans.
 */
public class UsuarioPDVJ {
    private int codigo;
    private String nome = "";
    private String senha = "";
    private boolean ativo;
    private int cod_usuario_admin;
    private perfil perfil;

    public UsuarioPDVJ() {
    }

    public int getCodigo() { return codigo; }
    public String getNome() { return nome; }
    public String getSenha() { return senha; }
    public boolean isAtivo() { return ativo; }
    public int getCod_usuario_admin() { return cod_usuario_admin; }
    public perfil getPerfil() { return perfil; }

    public static class perfil {
        private int codigo;
        private String nome = "";
        private boolean cadastro;
        private boolean config;
        private boolean vendas;
        private boolean consulta;
        private boolean suprir;
        private boolean sangria;
        private boolean encerra;
        private boolean relatorio;
        private boolean sair;
        private boolean pre_venda;
        private boolean recebe_conta;
        private boolean desc_item;
        private boolean desc_conta;
        private boolean ult_vendas;
        private boolean estorno;
        private boolean pendura;
        private boolean identifica_atendente;
        private boolean altera_acrescimo;
        private boolean reabre_conta;
        private boolean transfere_conta;
        private boolean preferencia_balcao;
        private boolean loga_cada_venda;
        private boolean devolucao_troca;
        private boolean modulo_exclusivo;
        private boolean encerramento_parcial;
        private boolean canc_item;
        private boolean canc_venda;
        private boolean parcial;
        private boolean identifica_atendente_balcao;
        private boolean cancela_pagto_parcial;
        private boolean cartoes;
        private boolean dont_allow_cash_payment;
        private boolean close_other_cashier;
        private boolean customer_signed_statement;
        private boolean reprint_order;

        public int getCodigo() { return codigo; }
        public String getNome() { return nome; }
        public boolean isCadastro() { return cadastro; }
        public boolean isConfig() { return config; }
        public boolean isVendas() { return vendas; }
        public boolean isConsulta() { return consulta; }
        public boolean isSuprir() { return suprir; }
        public boolean isSangria() { return sangria; }
        public boolean isEncerra() { return encerra; }
        public boolean isRelatorio() { return relatorio; }
        public boolean isSair() { return sair; }
        public boolean isPre_venda() { return pre_venda; }
        public boolean isRecebe_conta() { return recebe_conta; }
        public boolean isDesc_item() { return desc_item; }
        public boolean isDesc_conta() { return desc_conta; }
        public boolean isUlt_vendas() { return ult_vendas; }
        public boolean isEstorno() { return estorno; }
        public boolean isPendura() { return pendura; }
        public boolean isIdentifica_atendente() { return identifica_atendente; }
        public boolean isAltera_acrescimo() { return altera_acrescimo; }
        public boolean isReabre_conta() { return reabre_conta; }
        public boolean isTransfere_conta() { return transfere_conta; }
        public boolean isPreferencia_balcao() { return preferencia_balcao; }
        public boolean isLoga_cada_venda() { return loga_cada_venda; }
        public boolean isDevolucao_troca() { return devolucao_troca; }
        public boolean isModulo_exclusivo() { return modulo_exclusivo; }
        public boolean isEncerramento_parcial() { return encerramento_parcial; }
        public boolean isCanc_item() { return canc_item; }
        public boolean isCanc_venda() { return canc_venda; }
        public boolean isParcial() { return parcial; }
        public boolean isIdentifica_atendente_balcao() { return identifica_atendente_balcao; }
        public boolean isCancela_pagto_parcial() { return cancela_pagto_parcial; }
        public boolean isCartoes() { return cartoes; }
        public boolean isDont_allow_cash_payment() { return dont_allow_cash_payment; }
        public boolean isClose_other_cashier() { return close_other_cashier; }
        public boolean isCustomer_signed_statement() { return customer_signed_statement; }
        public boolean isReprint_order() { return reprint_order; }
    }
}
