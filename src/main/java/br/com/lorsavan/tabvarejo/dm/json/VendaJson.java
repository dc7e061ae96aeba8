/*
 * Holds one sale record as a wrapper around a Resultado payload. Every column is kept as a String,
 * so dates, amounts and identifiers pass through untouched, and any parsing or formatting is left
 * to callers. Resultado is a non-static inner class, so each Resultado instance belongs to an
 * enclosing VendaJson. Code therefore builds the outer object first and then creates the payload
 * through it.
 */
package br.com.lorsavan.tabvarejo.dm.json;

public class VendaJson {
    /**
     * Public and mutable; it stays null after the no-argument constructor until something assigns
     * it.
     */
    public Resultado resultado;

    /**
     * Stores the given reference as is, so later changes to that Resultado are visible through
     * this wrapper.
     */
    public VendaJson(Resultado resultado) {
        this.resultado = resultado;
    }

    /**
     * Leaves resultado null, which lets the object be created empty and filled in field by field.
     */
    public VendaJson() {
    }

    /**
     * Inner rather than static nested class, so outside code must write outer.new Resultado(...)
     * with an existing VendaJson. It declares no no-argument constructor.
     */
    public class Resultado {
        public String _id;
        public String vend_empr_id;
        public String vend_loja_id;
        public String vend_term_id;
        public String vend_usua_id;
        public String vend_cli_id;
        public String vend_pre_venda_h;
        /**
         * Date columns such as this one are plain text here, and this class enforces no format on
         * them.
         */
        public String vend_dtmovto;
        public String vend_dtabre;
        public String vend_dtrecebe;
        public String vend_dtcancela;
        public String vend_usua_cancelou;
        public String vend_dtdesconto;
        public String vend_vl_desc;
        public String vend_vl_servico;
        public String vend_vl_troco;
        public String vend_vl_total;
        public String vend_nu_cupom;
        public String vend_status;
        public String vend_CPF_CNPJ;
        public String vend_sinc;
        public String vend_canc_sinc;
        public String vend_email;
        public String vend_cartao_fid;
        public String vend_nome_cli;
        public String vend_fone;
        public String vend_nu_nf;
        public String vend_serie_nf;
        public String vend_modulo;
        public String vend_sequencia;
        public String vend_ticket_id;
        public String vend_nu_pessoas;
        public String vend_dtultcons;
        public String vend_nu_cf_sat;
        public String vend_nu_cx_sat;
        public String vend_nu_nfse;
        public String vend_serie_nfse;
        public String vend_nfse_sinc;

        /**
         * Takes all 38 values positionally in declaration order. Because every parameter is a
         * String, swapping two arguments still compiles and silently puts data in the wrong field,
         * so match the field list exactly.
         */
        public Resultado(String _id, String vend_empr_id, String vend_loja_id, String vend_term_id, String vend_usua_id, String vend_cli_id, String vend_pre_venda_h, String vend_dtmovto, String vend_dtabre, String vend_dtrecebe, String vend_dtcancela, String vend_usua_cancelou, String vend_dtdesconto, String vend_vl_desc, String vend_vl_servico, String vend_vl_troco, String vend_vl_total, String vend_nu_cupom, String vend_status, String vend_CPF_CNPJ, String vend_sinc, String vend_canc_sinc, String vend_email, String vend_cartao_fid, String vend_nome_cli, String vend_fone, String vend_nu_nf, String vend_serie_nf, String vend_modulo, String vend_sequencia, String vend_ticket_id, String vend_nu_pessoas, String vend_dtultcons, String vend_nu_cf_sat, String vend_nu_cx_sat, String vend_nu_nfse, String vend_serie_nfse, String vend_nfse_sinc) {
            this._id = _id;
            this.vend_empr_id = vend_empr_id;
            this.vend_loja_id = vend_loja_id;
            this.vend_term_id = vend_term_id;
            this.vend_usua_id = vend_usua_id;
            this.vend_cli_id = vend_cli_id;
            this.vend_pre_venda_h = vend_pre_venda_h;
            this.vend_dtmovto = vend_dtmovto;
            this.vend_dtabre = vend_dtabre;
            this.vend_dtrecebe = vend_dtrecebe;
            this.vend_dtcancela = vend_dtcancela;
            this.vend_usua_cancelou = vend_usua_cancelou;
            this.vend_dtdesconto = vend_dtdesconto;
            this.vend_vl_desc = vend_vl_desc;
            this.vend_vl_servico = vend_vl_servico;
            this.vend_vl_troco = vend_vl_troco;
            this.vend_vl_total = vend_vl_total;
            this.vend_nu_cupom = vend_nu_cupom;
            this.vend_status = vend_status;
            this.vend_CPF_CNPJ = vend_CPF_CNPJ;
            this.vend_sinc = vend_sinc;
            this.vend_canc_sinc = vend_canc_sinc;
            this.vend_email = vend_email;
            this.vend_cartao_fid = vend_cartao_fid;
            this.vend_nome_cli = vend_nome_cli;
            this.vend_fone = vend_fone;
            this.vend_nu_nf = vend_nu_nf;
            this.vend_serie_nf = vend_serie_nf;
            this.vend_modulo = vend_modulo;
            this.vend_sequencia = vend_sequencia;
            this.vend_ticket_id = vend_ticket_id;
            this.vend_nu_pessoas = vend_nu_pessoas;
            this.vend_dtultcons = vend_dtultcons;
            this.vend_nu_cf_sat = vend_nu_cf_sat;
            this.vend_nu_cx_sat = vend_nu_cx_sat;
            this.vend_nu_nfse = vend_nu_nfse;
            this.vend_serie_nfse = vend_serie_nfse;
            this.vend_nfse_sinc = vend_nfse_sinc;
        }
    }
}
