package br.com.lorsavan.tabvarejo;

import android.app.Application;
import android.database.Cursor;
import android.os.AsyncTask;
import br.com.lorsavan.tabvarejo.dm.IfoodOrderJ;

public class BackGroundTask extends Application {


    class SincWithCloud implements Runnable {

        // Rethrows any throwable without declaring it as a checked exception.
        private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            // The cast is unchecked and erased at runtime, so any Throwable passes through, and
            // checked exceptions escape without a throws clause.
            throw (T) thrown;
        }

    }

	/**
	 * Holds one order's client, sale, item, modifier and payment values as fields, so each field
	 * carries the last row read until reassigned.
	 */
	class doOrderIfoodTask extends AsyncTask<Void, Void, Void> {


        /**
         * Starts empty rather than null, unlike most neighbouring String fields, so it can be used
         * in string building before any value is read.
         */
        String cli_uuid = "";
        int cli_cod_externo;
        String cli_nome;
        String cli_endereco, cli_end_compl, cli_endereco_nro, cli_end_bairro,
                cli_cnpj_cpf, cli_ie, cli_im,
                cli_obs, cli_fone1, cli_fone2, cli_email,
                cli_cod_municipio, cli_end_cidade, cli_end_uf;
        int cli_ativo, cli_sinc_serv, cli_sinc_cloud;
        String cli_alerta;
        String cli_end_cep, cli_dt_alt;
        long cli_codigo_parceiro;

        int idClienteCompartilhador;

        String wsSQLCliente = "";
        /**
         * Stays null while no error is recorded, so callers should test for null instead of empty.
         */
        String ERROR = null;
        Cursor cVenda = null;

        int vend_loja_id, vend_nu_cupom;
        String vend_status;
        int vend_nu_pessoas;
        String vend_pre_venda_h;
        double vend_vl_desc, vend_vl_servico, vend_vl_taxa, vend_vl_total, vend_vl_troco;
        int vend_entregador_id;
        int vend_term_id, vend_cli_id, vend_usua_id;
        String vend_dtmovto, vend_dtultcons, vend_dtabre;
        int vend_empr_id;
        int vend_modulo;
        int vend_ticket_id;
        String vend_forma_pagto_model = "";

        /**
         * The app-integration and tab fields default to empty strings or zero, so absent order
         * data never leaves them null.
         */
        String vend_app_integrado = "", vend_app_cod_referencia = "";
        int vend_sequencia;
        String vend_app_cupom_tipo = "";
        double vend_app_cupom_valor = 0.0;
        String vend_app_entrega_tipo = "", vend_dtentrega_agendada = "", vend_localizer = "";
        String vend_pickup_code = "", vend_CPF_CNPJ = "";
        String vend_indoor_tab_id = "";
        int vend_indoor_tab_status_sync = 0;
        String vend_order_fees = "";
        String vend_merchant_id = "", vend_merchant_name = "";
        String vend_pedido_id;
        int vend_sinc;
        String vend_cliente_model = "";
        Cursor cVenda_Produto = null;

        int vprod_vend_id, vprod_prod_id, vprod_usua_id, vprod_atendente_id, vprod_cancelado;
        String vprod_dtmovto, vprod_dtlancamento, vprod_dtcancela, vprod_dtdesconto;
        int vprod_usua_cancelou;
        double vprod_desconto, vprod_qtde, vprod_preco, vprod_total;
        String vprod_modificador, vprod_indoor_order_ref;
        int vprod_imprimiu;
        String vprod_metadata = "";

        Cursor cVenda_Modificador = null;

        int vmod_vend_id, vmod_vprod_id, vmod_mod_id;
        double vmod_qtde, vmod_preco;
        String vmod_dtmovto;

        Cursor cVenda_FormaPagto = null;

        String wsSQL_pre_insert = "", wsSQL_pre_update = "";
        String wsSQL = "";
        String wsSQLAux = "";
        IfoodOrderJ[] ifoodorder;
    }

}
