package br.com.lorsavan.tabvarejo;

import android.app.Application;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.util.Log;

import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.Customer;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.IfoodOrderJ;
import br.com.lorsavan.tabvarejo.dm.IntegracaoEmpresaParceira;
import br.com.lorsavan.tabvarejo.dm.PartnerIntegration;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;

public class BackGroundTask extends Application {
    private IfoodOrderJ[] ifoodOrderObject;
    DBAdapter dbHelper = null;
    public static int iOrderSequence = 0;
    String TAG_RESULTADO = "resultado";
    private int  idCliente = 0;

    private static String mysqlText(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    private static String sqliteText(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("'", "''");
    }

    // Receives the iFood and partner orders, stores the customer and the sale and launches the items and payments
    class doOrderIfoodTask extends AsyncTask<Void, Void, Void> {
        String cli_alerta;
        int cli_ativo;
        String cli_cnpj_cpf;
        int cli_cod_externo;
        String cli_cod_municipio;
        long cli_codigo_parceiro;
        String cli_dt_alt;
        String cli_email;
        String cli_end_bairro;
        String cli_end_cep;
        String cli_end_cidade;
        String cli_end_compl;
        String cli_end_uf;
        String cli_endereco;
        String cli_endereco_nro;
        String cli_fone1;
        String cli_fone2;
        String cli_ie;
        String cli_im;
        String cli_nome;
        String cli_obs;
        int cli_sinc_cloud;
        int cli_sinc_serv;
        int idClienteCompartilhador;
        IfoodOrderJ[] ifoodorder;
        int vend_cli_id;
        String vend_dtabre;
        String vend_dtmovto;
        String vend_dtultcons;
        int vend_empr_id;
        int vend_entregador_id;
        int vend_loja_id;
        int vend_modulo;
        int vend_nu_cupom;
        int vend_nu_pessoas;
        String vend_pedido_id;
        String vend_pre_venda_h;
        int vend_sequencia;
        int vend_sinc;
        String vend_status;
        int vend_term_id;
        int vend_ticket_id;
        int vend_usua_id;
        double vend_vl_desc;
        double vend_vl_servico;
        double vend_vl_taxa;
        double vend_vl_total;
        double vend_vl_troco;
        int vprod_atendente_id;
        int vprod_cancelado;
        double vprod_desconto;
        String vprod_dtcancela;
        String vprod_dtdesconto;
        String vprod_dtlancamento;
        String vprod_dtmovto;
        int vprod_imprimiu;
        String vprod_indoor_order_ref;
        String vprod_modificador;
        double vprod_preco;
        int vprod_prod_id;
        double vprod_qtde;
        double vprod_total;
        int vprod_usua_cancelou;
        int vprod_usua_id;
        int vprod_vend_id;
        String cli_uuid = "";
        String wsSQLCliente = "";
        String ERROR = null;
        Cursor cVenda = null;
        String vend_forma_pagto_model = "";
        String vend_app_integrado = "";
        String vend_app_cod_referencia = "";
        String vend_app_cupom_tipo = "";
        double vend_app_cupom_valor = 0.0;
        String vend_app_entrega_tipo = "";
        String vend_dtentrega_agendada = "";
        String vend_localizer = "";
        String vend_pickup_code = "";
        String vend_CPF_CNPJ = "";
        String vend_indoor_tab_id = "";
        int vend_indoor_tab_status_sync = 0;
        String vend_order_fees = "";
        String vend_merchant_id = "";
        String vend_merchant_name = "";
        String vend_cliente_model = "";
        Cursor cVenda_Produto = null;
        String vprod_metadata = "";
        Cursor cVenda_FormaPagto = null;
        String wsSQL_pre_insert = "";
        String wsSQL_pre_update = "";
        String wsSQL = "";
        String wsSQLAux = "";

        @Override
        protected Void doInBackground(Void... urls) {
            try {
                ifoodorder = ifoodOrderObject;
                String sObservations;
                String sPagamento;
                String sRetira;

                for (int i = 0; i < ifoodorder.length; i++) {
                    boolean isIndoorOrder = false;

                    String sResultadoJsonInsertCliente;
                    try {
                        if (
                                ifoodorder[i].status.contains("PLACED") ||
                                ifoodorder[i].status.contains("INTEGRATED") ||
                                ifoodorder[i].status.contains("CONFIRMED") ||
                                ifoodorder[i].status.contains("DELIVERY_DROP_CODE_REQUESTED")
                        ) {
                            idClienteCompartilhador = 0;
                            Log.d("First idClienteCompartilhador ", "" + idClienteCompartilhador);
                            cli_fone1 = ("00000000" + ifoodorder[i].shortReference).substring(("00000000" + ifoodorder[i].shortReference).length() - 8);
                            cli_fone1 = getReferenceOrder(ifoodorder[i]);
                            cli_fone2 = ("00000000" + ifoodorder[i].shortReference).substring(("00000000" + ifoodorder[i].shortReference).length() - 8);
                            String sResultadoJsonOrderIfood = WebServiceLocal.ExecutaComando("select _id from venda where vend_pedido_id='" + mysqlText(cli_fone1) + "' and vend_status in ('PEDA','PEDE') ", true);

                            if (!sResultadoJsonOrderIfood.contains("\"linhas_afetadas\":-1") && !sResultadoJsonOrderIfood.contains("\"linhas_afetadas\":0")) {
                                Log.d("ifoodorder Order Skipped", "sResultadoJsonOrderIfood " + sResultadoJsonOrderIfood);
                                continue;
                            }

                            Log.d("ifoodorder Order", "00000000" + ifoodorder[i].shortReference + "");
                            //Inicializa as Variaveis
                            String sReferenciaPedido = ifoodorder[i].reference;
                            cli_nome = Utils.removeAccents(ifoodorder[i].customer.name);
                            cli_endereco = Utils.removeAccents(ifoodorder[i].deliveryAddress.streetName);

                            cli_fone1 = ("00000000" + ifoodorder[i].shortReference);
                            cli_fone2 = ("00000000" + ifoodorder[i].shortReference);
                            cli_fone1 = cli_fone1.substring(cli_fone1.length() - 8);
                            cli_fone2 = cli_fone2.substring(cli_fone2.length() - 8);

                            cli_email = "";

                            cli_fone1 = getReferenceOrder(ifoodorder[i]);
                            sPagamento = ifoodorder[i].payments[0].name;

                            sPagamento += " \n";

                            sRetira = "";
                            if (ifoodorder[i].type != null && ifoodorder[i].type.length() > 0) {
                                if (ifoodorder[i].type.startsWith("D")) {
                                    sRetira = "";
                                } else if (ifoodorder[i].type.startsWith("T")) {
                                    sRetira = "RETIRA NO LOCAL";
                                    sRetira = "\n" + Utils.getTextWithBorder(sRetira, 1, "*", 24);
                                }
                            }

                            sObservations = "";
                            if (ifoodorder[i].observations != null && ifoodorder[i].observations.length() > 1) {
                                sObservations = ifoodorder[i].observations;
                                sObservations = "\n" + Utils.getTextWithBorder(sObservations, 1, "*", 24);
                                sObservations = Utils.removeAccents(sObservations);
                            }

                            sObservations = sRetira + sObservations;

                            if (isIndoorOrder) {
                                sObservations = "";
                            }

                            cli_obs = "IFood Fone : " + ifoodorder[i].customer.phone + " PEDIDO no:" + ifoodorder[i].shortReference + sObservations;
                            String sAppIntegrado;
                            if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.Ifood) {
                                cli_obs = "IFood Fone : " + ifoodorder[i].customer.phone + " PEDIDO no:" + ifoodorder[i].shortReference + sObservations;
                                sAppIntegrado = "IFOOD";
                            } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.Simplify) {
                                cli_obs = "Delivery Legal Fone: " + ifoodorder[i].customer.phone + " PEDIDO no:" + ifoodorder[i].shortReference + sObservations;
                                sAppIntegrado = "DLV.LEGAL";
                            } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.DeliveryLegal) {
                                cli_obs = "Delivery Legal Fone: " + ifoodorder[i].customer.phone + " PEDIDO no:" + ifoodorder[i].shortReference + sObservations;
                                sAppIntegrado = "DLV.LEGAL";
                            } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.JotaJa) {
                                cli_obs = "Jota Ja Fone: " + ifoodorder[i].customer.phone + " PEDIDO no:" + ifoodorder[i].shortReference + sObservations;
                                sAppIntegrado = "JOTAJA";
                            } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.PedidoNaMesa) {
                                if (ifoodorder[i].indoor == null){
                                    cli_obs = "Delivery Legal Fone : " + ifoodorder[i].customer.phone + "\nPEDIDO #" + ifoodorder[i].shortReference + "\n" + sPagamento + sObservations;
                                    sAppIntegrado = "DLV.LEGAL";
                                } else {
                                    sAppIntegrado = "PED.NA.MESA";
                                    isIndoorOrder = true;
                                }
                            } else {
                                PartnerIntegration partner = getPartner(ifoodorder[i].codempresaParceira);
                                String sTagPartnerName = partner.getNome();
                                String sCustomerPhone = ifoodorder[i].customer.phone;
                                if (sCustomerPhone == null){
                                    sCustomerPhone = ifoodorder[i].externalCode + "\n" + ifoodorder[i].customer.name;
                                } else {
                                    sCustomerPhone = ifoodorder[i].customer.phone + "\n" + ifoodorder[i].customer.name;
                                }
                                cli_obs = sTagPartnerName + " Fone : " + sCustomerPhone + " PEDIDO no:" + ifoodorder[i].shortReference + sObservations;
                                sAppIntegrado = (""+ sTagPartnerName).toUpperCase();
                            }

                            cli_alerta = "";
                            cli_ativo = 1;
                            cli_endereco_nro = Utils.removeAccents(ifoodorder[i].deliveryAddress.streetNumber);
                            cli_end_bairro = Utils.removeAccents(ifoodorder[i].deliveryAddress.neighborhood);
                            cli_end_compl = Utils.removeAccents(ifoodorder[i].deliveryAddress.complement);
                            cli_end_cidade = Utils.removeAccents(ifoodorder[i].deliveryAddress.city);
                            cli_end_uf = Utils.removeAccents(ifoodorder[i].deliveryAddress.state);
                            cli_cod_municipio = "0";
                            cli_cnpj_cpf = Utils.removeAccents(ifoodorder[i].customer.taxPayerIdentificationNumber);
                            cli_ie = "";
                            cli_im = "";
                            cli_end_cep = Utils.removeAccents(ifoodorder[i].deliveryAddress.postalCode);
                            cli_codigo_parceiro = Long.parseLong(ifoodorder[i].customer.id);
                            /*
                        CLIENTE
                        */
                            cli_sinc_serv = 1;
                            cli_sinc_cloud = 0;
                            cli_cod_externo = 0;
                            cli_dt_alt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                            cli_uuid = ifoodorder[i].customer.uuid;

                            String wSqlClienteId = "select _id from cliente where cli_fone1= '" + mysqlText(cli_fone1) + "' and cli_codigo_parceiro = " + cli_codigo_parceiro + " limit 1;";
                            String sResultadoJson = WebServiceLocal.ExecutaComando(wSqlClienteId, true);
                            if (!sResultadoJson.contains("\"linhas_afetadas\":-1") && !sResultadoJson.contains("\"linhas_afetadas\":0")) {

                                    JSONArray jsonArray = new JSONArray(sResultadoJson);
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        JSONObject c = jsonArray.getJSONObject(j);
                                        JSONObject resultado = c.getJSONObject(TAG_RESULTADO);
                                        idClienteCompartilhador = resultado.getInt("_id");
                                    }

                            } else {
                                idClienteCompartilhador = 0;
                            }

                            Log.d("Second idClienteCompartilhador ", "" + idClienteCompartilhador);


                            if (idClienteCompartilhador > 0) {
                                wsSQLCliente = "insert into cliente (  _id, " +
                                        " cli_nome , " +
                                        " cli_endereco , " +
                                        " cli_fone1 , " +
                                        " cli_fone2 , " +
                                        " cli_email , " +
                                        " cli_obs , " +
                                        " cli_alerta , " +
                                        " cli_ativo , " +
                                        " cli_endereco_nro , " +
                                        " cli_end_bairro , " +
                                        " cli_end_compl , " +
                                        " cli_end_cidade , " +
                                        " cli_end_uf , " +
                                        " cli_cod_municipio , " +
                                        " cli_cnpj_cpf , " +
                                        " cli_ie , " +
                                        " cli_im , " +
                                        " cli_end_cep , " +
                                        " cli_codigo_parceiro , " +
                                        " cli_sinc_serv , " +
                                        " cli_sinc_cloud , " +
                                        " cli_cod_externo , " +
                                        " cli_dt_alt, " +
                                        " cli_uuid )" +
                                        " values ( " + String.valueOf(idClienteCompartilhador) + "," +
                                        "'" + mysqlText(cli_nome) + "' ," +
                                        "'" + mysqlText(cli_endereco) + "' ," +
                                        "'" + mysqlText(cli_fone1) + "' ," +
                                        "'" + mysqlText(cli_fone2) + "' ," +
                                        "'" + mysqlText(cli_email) + "' ," +
                                        "'" + mysqlText(cli_obs) + "' ," +
                                        "'" + mysqlText(cli_alerta) + "' ," +
                                        String.valueOf(cli_ativo) + " ," +
                                        "'" + mysqlText(cli_endereco_nro) + "' ," +
                                        "'" + mysqlText(cli_end_bairro) + "' ," +
                                        "'" + mysqlText(cli_end_compl) + "' ," +
                                        "'" + mysqlText(cli_end_cidade) + "' ," +
                                        "'" + mysqlText(cli_end_uf) + "' ," +
                                        "'" + mysqlText(cli_cod_municipio) + "' ," +
                                        "'" + mysqlText(cli_cnpj_cpf) + "' ," +
                                        "'" + mysqlText(cli_ie) + "' ," +
                                        "'" + mysqlText(cli_im) + "' ," +
                                        "'" + mysqlText(cli_end_cep) + "' ," +
                                        "" + String.valueOf(cli_codigo_parceiro) + " ," +
                                        String.valueOf(cli_sinc_serv) + " ," +
                                        String.valueOf(cli_sinc_cloud) + " ," +
                                        String.valueOf(cli_cod_externo) + " ," +
                                        "'" + mysqlText(cli_dt_alt) + "' , '" + mysqlText(cli_uuid) + "'" +
                                        "  ) ON DUPLICATE KEY UPDATE " +
                                        " cli_nome = values (cli_nome)," +
                                        " cli_endereco = values (cli_endereco)," +
                                        " cli_fone2 = values (cli_fone2)," +
                                        " cli_email = values (cli_email)," +
                                        " cli_obs = values (cli_obs)," +
                                        " cli_alerta = values (cli_alerta)," +
                                        " cli_endereco_nro = values (cli_endereco_nro)," +
                                        " cli_end_bairro = values (cli_end_bairro)," +
                                        " cli_end_compl = values (cli_end_compl)," +
                                        " cli_end_cidade = values (cli_end_cidade)," +
                                        " cli_end_uf = values (cli_end_uf)," +
                                        " cli_cod_municipio = values (cli_cod_municipio)," +
                                        " cli_cnpj_cpf = values (cli_cnpj_cpf)," +
                                        " cli_ie = values (cli_ie)," +
                                        " cli_end_cep = values (cli_end_cep)," +
                                        " cli_codigo_parceiro = values (cli_codigo_parceiro)," +
                                        " cli_sinc_serv = values (cli_sinc_serv)," +
                                        " cli_sinc_cloud = 1," +
                                        " cli_cod_externo = values (cli_cod_externo)," +
                                        " cli_dt_alt = values (cli_dt_alt), " +
                                        " cli_uuid = values (cli_uuid) " +
                                        " ;";
                            } else {
                                wsSQLCliente = "insert into cliente ( " +
                                        " cli_nome , " +
                                        " cli_endereco , " +
                                        " cli_fone1 , " +
                                        " cli_fone2 , " +
                                        " cli_email , " +
                                        " cli_obs , " +
                                        " cli_alerta , " +
                                        " cli_ativo , " +
                                        " cli_endereco_nro , " +
                                        " cli_end_bairro , " +
                                        " cli_end_compl , " +
                                        " cli_end_cidade , " +
                                        " cli_end_uf , " +
                                        " cli_cod_municipio , " +
                                        " cli_cnpj_cpf , " +
                                        " cli_ie , " +
                                        " cli_im , " +
                                        " cli_end_cep , " +
                                        " cli_codigo_parceiro , " +
                                        " cli_sinc_serv , " +
                                        " cli_sinc_cloud , " +
                                        " cli_cod_externo , " +
                                        " cli_dt_alt," +
                                        " cli_uuid )" +
                                        " values ( " +
                                        "'" + mysqlText(cli_nome) + "' ," +
                                        "'" + mysqlText(cli_endereco) + "' ," +
                                        "'" + mysqlText(cli_fone1) + "' ," +
                                        "'" + mysqlText(cli_fone2) + "' ," +
                                        "'" + mysqlText(cli_email) + "' ," +
                                        "'" + mysqlText(cli_obs) + "' ," +
                                        "'" + mysqlText(cli_alerta) + "' ," +
                                        String.valueOf(cli_ativo) + " ," +
                                        "'" + mysqlText(cli_endereco_nro) + "' ," +
                                        "'" + mysqlText(cli_end_bairro) + "' ," +
                                        "'" + mysqlText(cli_end_compl) + "' ," +
                                        "'" + mysqlText(cli_end_cidade) + "' ," +
                                        "'" + mysqlText(cli_end_uf) + "' ," +
                                        "'" + mysqlText(cli_cod_municipio) + "' ," +
                                        "'" + mysqlText(cli_cnpj_cpf) + "' ," +
                                        "'" + mysqlText(cli_ie) + "' ," +
                                        "'" + mysqlText(cli_im) + "' ," +
                                        "'" + mysqlText(cli_end_cep) + "' ," +
                                        "" + String.valueOf(cli_codigo_parceiro) + " ," +
                                        String.valueOf(1) + " ," +
                                        String.valueOf(cli_sinc_cloud) + " ," +
                                        String.valueOf(cli_cod_externo) + " ," +
                                        "'" + mysqlText(cli_dt_alt) + "' , '" + mysqlText(cli_uuid) + "'" +
                                        "  )";
                            }

                            // envia insert cliente para backoffice
                            sResultadoJsonInsertCliente = WebServiceLocal.ExecutaComando_old(wsSQLCliente, false);
                            Log.e("InsertClienteBackGround","sResultadoJsonInsertCliente " + sResultadoJsonInsertCliente);
                            if (!sResultadoJsonInsertCliente.contains("\"linhas_afetadas\":-1")) {
                                if (!sResultadoJsonInsertCliente.contains("\"linhas_afetadas\":0")) {
                                    try {
                                        JSONArray jsonArray = new JSONArray(sResultadoJsonInsertCliente);
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            JSONObject jo = jsonArray.getJSONObject(j);
                                            idClienteCompartilhador = jo.getInt("id");
                                        }//for j<length

                                    } catch (Exception e) {
                                        Log.e("BackGround confirmaClienteTask", "confirmaClienteTask error " + e.getMessage());
                                    }
                                }
                            }

                            Log.d("Third idClienteCompartilhador ", "" + idClienteCompartilhador);

                            //grava cliente
                            idCliente = dbHelper.InsertOrReplaceCliente(idCliente, cli_fone1, cli_nome, cli_endereco, cli_endereco_nro, cli_end_cidade, cli_end_uf, cli_end_bairro, cli_end_compl, cli_obs, cli_email, cli_cnpj_cpf, cli_end_cep, cli_cod_externo, idClienteCompartilhador, cli_codigo_parceiro, cli_uuid);
                            Log.d("Delivery Ifood/D Legal/MarketPlace Customer id", idCliente+"");
                            /*
                            VENDA
                            */
                            if (!dbHelper.isOpen()) {
                                dbHelper.open();
                            }
                            if (!dbHelper.searchVendaByReferencia(sReferenciaPedido)) {
                                if (!dbHelper.searchVendaProdutoByIndoorReference(sReferenciaPedido)) {
                                    if (!dbHelper.isReferenceOrderLogSyncServer(sReferenciaPedido)) {
                                        if (!dbHelper.isOpen()) {
                                            dbHelper.open();
                                        }

                                        long CLIENTE_ID = 0;
                                        if (isIndoorOrder) {
                                            CLIENTE_ID = 0;
                                        } else { //only delivery
                                            CLIENTE_ID = dbHelper.InsertOrReplaceClienteAppIntegrado(cli_fone1, cli_nome, cli_endereco, cli_endereco_nro, cli_end_bairro, cli_end_compl, cli_obs, cli_email, cli_cnpj_cpf, cli_end_cep, cli_codigo_parceiro, cli_fone2, cli_uuid);
                                        }
                                        if (idClienteCompartilhador > 0) {
                                            CLIENTE_ID = idClienteCompartilhador;
                                        }

                                        String sPedido_cupom_tipo = "";
                                        double dPedido_cupom_valor = 0;
                                        String sPedido_entrega_tipo = "";
                                        double dValorServicoEntrega = ifoodorder[i].deliveryFee;
                                        double dAdditionalFeesAmount = 0;
                                        IfoodOrderJ.otherFees[] otherFees = ifoodorder[i].otherFees;
                                        IfoodOrderJ.benefits[] benefits = ifoodorder[i].benefits;
                                        sPedido_cupom_tipo = "";

                                        try { //add additional fees
                                            dAdditionalFeesAmount = ifoodorder[i].additionalFees;
                                        } catch (Exception ex) {

                                        }
                                        try { //add additional fees
                                            if (ifoodorder[i].additionalFees > 0) {
                                                JSONArray ja = new JSONArray();
                                                JSONObject jo = new JSONObject();
                                                JSONObject joPrice = new JSONObject();
                                                joPrice.put("value", Utils.roundBanking(ifoodorder[i].additionalFees,2));
                                                joPrice.put("currency", "BRL");
                                                jo.put("name", "Taxa de Servico");
                                                jo.put("type", "SMALL_ORDER_FEE");
                                                jo.put("receivedBy", "IFOOD");
                                                jo.put("receiverDocument", "");
                                                jo.put("price", joPrice);
                                                jo.put("observation", "cobrada pelo iFood em pedidos que nao atingem o valor");
                                                ja.put(jo);
                                                Gson gson = new Gson();
                                                if (ifoodorder[i].otherFees == null){
                                                    ifoodorder[i].otherFees = gson.fromJson(ja.toString(), IfoodOrderJ.otherFees[].class);
                                                } else if (ifoodorder[i].otherFees.length ==0){
                                                    ifoodorder[i].otherFees = gson.fromJson(ja.toString(), IfoodOrderJ.otherFees[].class);
                                                }
                                            }
                                        } catch (Exception ex) {

                                        }

                                        if (benefits != null) {
                                            for (int jmethod = 0; jmethod < benefits.length; jmethod++) {
                                                if (benefits[jmethod].target.toUpperCase().contains("DELIVERY_FEE")) {
                                                    dValorServicoEntrega = dValorServicoEntrega - benefits[jmethod].value;
                                                } else {
                                                    dPedido_cupom_valor +=benefits[jmethod].value;
                                                }
                                            }
                                        }

                                        //confere se existe delivery method
                                        if (ifoodorder[i].type.length() > 0) {
                                            if (ifoodorder[i].type.startsWith("D")) {
                                                sPedido_entrega_tipo = "D";
                                            } else if (ifoodorder[i].type.startsWith("T")) {
                                                if (!isIndoorOrder) {
                                                    sPedido_entrega_tipo = "P";
                                                } else {
                                                    sPedido_entrega_tipo = "I";
                                                }
                                            }
                                        } else if (ifoodorder[i].deliveryMethod != null) {
                                            if (ifoodorder[i].deliveryMethod.mode.length() > 0) {
                                                if (ifoodorder[i].deliveryMethod.mode.startsWith("D")) {
                                                    sPedido_entrega_tipo = "D";
                                                } else if (ifoodorder[i].deliveryMethod.mode.startsWith("T")) {
                                                    if (!isIndoorOrder) {
                                                        sPedido_entrega_tipo = "P";
                                                    } else {
                                                        sPedido_entrega_tipo = "I";
                                                    }
                                                }
                                            }
                                        }

                                        String localizer = "";
                                        if (ifoodorder[i].localizador != null) {
                                            localizer = ifoodorder[i].localizador;
                                        }
                                        String pickupCode = "";
                                        if (ifoodorder[i].deliveryAddress.pickupCode != null) {
                                            pickupCode = ifoodorder[i].deliveryAddress.pickupCode;
                                        }
                                        String taxPaymentIdentifierNumber = "";
                                        if (ifoodorder[i].customer.taxPayerIdentificationNumber != null) {
                                            taxPaymentIdentifierNumber = ifoodorder[i].customer.taxPayerIdentificationNumber;
                                        }
                                        for (int j = 0; j < ifoodorder[i].items.length; j++) {
                                            if (!dbHelper.isOpen()) {
                                                dbHelper.open();
                                            }
                                            int id = dbHelper.searchProdutoByCodigo(ifoodorder[i].items[j].externalCode);
                                            double preco = ifoodorder[i].items[j].totalPrice;
                                            if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.Simplify) {
                                                preco = ifoodorder[i].items[j].price + ifoodorder[i].items[j].subItemsPrice;
                                            } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.DeliveryLegal) {
                                                preco = ifoodorder[i].items[j].price + ifoodorder[i].items[j].subItemsPrice;
                                            } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.PedidoNaMesa) {
                                                preco = ifoodorder[i].items[j].price + ifoodorder[i].items[j].subItemsPrice;
                                            } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.JotaJa) {
                                                preco = ifoodorder[i].items[j].price + ifoodorder[i].items[j].subItemsPrice;
                                            } else {
                                                preco = ifoodorder[i].items[j].price + ifoodorder[i].items[j].subItemsPrice;
                                            }

                                            double ValorQtde = ifoodorder[i].items[j].quantity;
                                            IfoodOrderJ.subItems[] subItems = ifoodorder[i].items[j].subItems;
                                            String sModificador = "";
                                            double vprod_modificador_valor = 0;
                                            if (ifoodorder[i].items[j].observations != null && ifoodorder[i].items[j].observations.length() > 1) {
                                                sModificador = sModificador + "." + ifoodorder[i].items[j].observations + "\n";
                                                sModificador = Utils.removeAccents(sModificador);
                                            }
                                            if (subItems != null) {
                                                for (int k = 0; k < subItems.length; k++) {
                                                    String sQtdeModificador = "";
                                                    if (subItems[k].quantity == 1) {
                                                        sQtdeModificador = "1x ";
                                                    } else {
                                                        sQtdeModificador = subItems[k].quantity.intValue() + "x ";
                                                    }
                                                    sModificador = sModificador + "." + sQtdeModificador + subItems[k].name + "\n";
                                                }
                                            }
                                            if (!dbHelper.isOpen()) {
                                                dbHelper.open();
                                            }
                                            String vend_cliente_model = "";
                                            try {
                                                Customer customer = new Customer();
                                                vend_cliente_model = customer.fromIfoodOrderJ(ifoodorder[i]).toString();
                                            } catch (Exception ex) {
                                            }

                                            if (!isIndoorOrder) {
                                                dbHelper.Lanca_Item_App_Integrado("", id, preco, ValorQtde, DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_terminal_id(),
                                                        getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(), ifoodorder[i].codempresaParceira), (int) CLIENTE_ID,
                                                        new Date(), 5, 0, -1, 1,
                                                        getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(), ifoodorder[i].codempresaParceira), new Date(), cli_fone1, sReferenciaPedido, sAppIntegrado, sModificador, vprod_modificador_valor,
                                                        sPedido_cupom_tipo, dPedido_cupom_valor, sPedido_entrega_tipo, localizer, pickupCode, taxPaymentIdentifierNumber, ifoodorder[i], ifoodorder[i].items[j].subItems, vend_cliente_model);
                                            } else {
                                                dbHelper.Lanca_Item_App_Integrado_PedidoNaMesa(ifoodorder[i].indoor.placeName, id, preco, ValorQtde, DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_terminal_id(),
                                                        getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(), ifoodorder[i].codempresaParceira), (int) CLIENTE_ID,
                                                        new Date(), 1, Integer.parseInt(ifoodorder[i].indoor.tabName), -1, 1,
                                                        getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(), ifoodorder[i].codempresaParceira), new Date(), sReferenciaPedido, sModificador, vprod_modificador_valor,
                                                        sPedido_cupom_tipo, dPedido_cupom_valor, taxPaymentIdentifierNumber);
                                            }
                                        }

                                        boolean hasDiscountApplied = false;
                                        boolean hasAdditionalFeesRemoved = false;
                                        if (!isIndoorOrder) {
                                            for (int j = 0; j < ifoodorder[i].payments.length; j++) {
                                                double valorPagamento = ifoodorder[i].payments[j].value;

                                                if (ifoodorder[i].deliveryMethod.deliveredBy.contains("IFOOD") && hasDiscountApplied == false) {
                                                    valorPagamento = valorPagamento - dValorServicoEntrega;
                                                    hasDiscountApplied = true;
                                                }
                                                if (ifoodorder[i].deliveryMethod.deliveredBy.contains("IFOOD") && dAdditionalFeesAmount >= 0.01 && hasAdditionalFeesRemoved == false) {
                                                    valorPagamento = valorPagamento - dAdditionalFeesAmount;
                                                    hasAdditionalFeesRemoved = true;
                                                }

                                                //get Troco on Change Field
                                                if (ifoodorder[i].payments[j].name.toUpperCase().contains("DINHEIRO")) {
                                                    double dTroco = 0;
                                                    if (ifoodorder[i].payments[j].changeFor < valorPagamento) {
                                                        dTroco = valorPagamento;
                                                    } else {
                                                        dTroco = ifoodorder[i].payments[j].changeFor;
                                                    }
                                                    dbHelper.Lanca_forma_App_Integrado(1, Utils.roundTwoDecimals(dTroco), getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(), ifoodorder[i].codempresaParceira),
                                                            new Date(), Modulos.Delivery, "PEDL",
                                                            sAppIntegrado, Utils.roundTwoDecimals(dTroco - valorPagamento),
                                                            sPedido_cupom_tipo, dPedido_cupom_valor, sPedido_entrega_tipo, "", sReferenciaPedido, ifoodorder[i].payments[j].prepaid);
                                                } else if (ifoodorder[i].payments[j].prepaid && ifoodorder[i].codempresaParceira <= 10) {
                                                    dbHelper.Lanca_forma_App_Integrado(getPagamentoIntegradoParceiroPrePagoPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(), ifoodorder[i].codempresaParceira), Utils.roundTwoDecimals(valorPagamento), getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(), ifoodorder[i].codempresaParceira),
                                                            new Date(), Modulos.Delivery, "PEDL",
                                                            sAppIntegrado, 0, sPedido_cupom_tipo, dPedido_cupom_valor, sPedido_entrega_tipo, "", sReferenciaPedido, ifoodorder[i].payments[j].prepaid);
                                                } else {
                                                    //check if delivered by ifood
                                                    boolean isDeliveredByIfood = false;
                                                    isDeliveredByIfood = isDeliveryByIfood(ifoodorder[i]);

                                                    int iFormaPagtoId = getPagamentoIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(), ifoodorder[i].payments[j].code, ifoodorder[i].codempresaParceira, isDeliveredByIfood);

                                                    dbHelper.Lanca_forma_App_Integrado(iFormaPagtoId, Utils.roundTwoDecimals(valorPagamento), getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(), ifoodorder[i].codempresaParceira),
                                                            new Date(), Modulos.Delivery, "PEDL",
                                                            sAppIntegrado, 0, sPedido_cupom_tipo, dPedido_cupom_valor, sPedido_entrega_tipo, ifoodorder[i].payments[j].name, sReferenciaPedido, ifoodorder[i].payments[j].prepaid);
                                                }
                                            }
                                        }

                                        // marks the delivery type, with the delivery tax when delivered by iFood
                                        try {
                                            if (ifoodorder[i].deliveryMethod != null) {
                                                if (ifoodorder[i].deliveryMethod.deliveredBy != null) {
                                                    if (ifoodorder[i].deliveryMethod.deliveredBy.contains("IFOOD")) {
                                                        String sValorServicoEntrega = String.format(Locale.ENGLISH, "%.2f", dValorServicoEntrega);
                                                        String fullQuery = "update venda set vend_app_entrega_tipo = vend_app_entrega_tipo || '_I_TAX_" + sValorServicoEntrega + "'  where vend_pedido_id = '" + sqliteText(cli_fone1) + "'  and vend_status = 'PEDL' ";
                                                        dbHelper.execSQLCRUD(fullQuery);
                                                        dValorServicoEntrega = 0;
                                                    } else {
                                                        String fullQuery = "update venda set vend_app_entrega_tipo = vend_app_entrega_tipo || '_M'  where vend_pedido_id = '" + sqliteText(cli_fone1) + "'  and vend_status = 'PEDL' ";
                                                        dbHelper.execSQLCRUD(fullQuery);
                                                    }
                                                }
                                            }
                                        } catch (Exception ex) {
                                        }

                                        //entrega agendada
                                        String scfp_cnpj = Utils.removeAccents(ifoodorder[i].customer.taxPayerIdentificationNumber);
                                        String scheduledDateTimeObservation = "";
                                        try {
                                            if (!dbHelper.isOpen()) {
                                                dbHelper.open();
                                            }
                                            if (ifoodorder[i].scheduled) {
                                                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                                                Date deliveryDateTime = sdf.parse(ifoodorder[i].deliveryDateTime.DateTime);
                                                sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");

                                                String scheduledDateTime = sdf.format(deliveryDateTime);
                                                dbHelper.updateScheduledDateTimeDelivery(cli_fone1, scheduledDateTime);
                                                scheduledDateTimeObservation = "<<\n>>AGEND.: " + new SimpleDateFormat("dd/MM HH:mm").format(deliveryDateTime) + "<<";
                                                vend_dtentrega_agendada = scheduledDateTime; //add to objeto tambem
                                            }
                                        } catch (Exception ex) {

                                        }

                                        if (!dbHelper.isOpen()) {
                                            dbHelper.open();
                                        }
                                        //delivered by iFood: no additional fees
                                        if (ifoodorder[i].deliveryMethod.deliveredBy.contains("IFOOD")) {
                                            dAdditionalFeesAmount = 0;
                                        }

                                        try {
                                            dbHelper.updateAdditionalFeesDeliveryOrder(cli_fone1, dAdditionalFeesAmount);
                                        } catch (Exception ex) {

                                        }

                                        dbHelper.updateServicoEntregaVenda(cli_fone1, dValorServicoEntrega, 1);

                                        if (!dbHelper.isOpen()) {
                                            dbHelper.open();
                                        }
                                        //Expedicao Lanca Pedido
                                        String sObservacaoIntegrado = "";
                                        //guarda o modulo atual

                                        Modulos moduloTemp = ActivityMain.moduloativo;
                                        ActivityMain.moduloativo = Modulos.Delivery;
                                        if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.Ifood) {
                                            sObservacaoIntegrado = "PEDIDO IFOOD FONE: " + ifoodorder[i].customer.phone + " - " + sObservations + scheduledDateTimeObservation;
                                            dbHelper.setAllProdutosToPrint(sObservacaoIntegrado);
                                        } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.Simplify) {
                                            sObservacaoIntegrado = "PEDIDO DLV.LEGAL FONE: " + ifoodorder[i].customer.phone + " - " + sObservations;
                                            dbHelper.setAllProdutosToPrint(sObservacaoIntegrado);
                                        } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.DeliveryLegal) {
                                            sObservacaoIntegrado = "PEDIDO DLV.LEGAL FONE: " + ifoodorder[i].customer.phone + " - " + sObservations;
                                            dbHelper.setAllProdutosToPrint(sObservacaoIntegrado);
                                        } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.JotaJa) {
                                            sObservacaoIntegrado = "PEDIDO JOTAJA FONE: " + ifoodorder[i].customer.phone + " - " + sObservations;
                                            dbHelper.setAllProdutosToPrint(sObservacaoIntegrado);
                                        } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.PedidoNaMesa) {
                                            if (ifoodorder[i].indoor == null){
                                                dbHelper.setAllProdutosToPrint("PEDIDO DLV.LEGAL FONE: " + ifoodorder[i].customer.phone + " - " + sObservations);
                                            } else { //de indoor
                                                //ATUALIZA O STATUS DO TICKET
                                                long rowAffecteds = dbHelper.updateTicket("TKTA", "TKTL", Integer.parseInt(ifoodorder[i].indoor.tabName));
                                                //inativa o ticket para nao repetir o move
                                                int iTicketIdTemp = ActivityMain.iTicket_ID;
                                                ActivityMain.iTicket_ID = Integer.parseInt(ifoodorder[i].indoor.tabName);
                                                String scrollingMessage = "PEDIDO NA MESA";
                                                dbHelper.setAllProdutosToPrint(scrollingMessage);
                                                if (rowAffecteds > 0) {
                                                    dbHelper.updateTicket("TKTL", "TKTA", Integer.parseInt(ifoodorder[i].indoor.tabName), ifoodorder[i].indoor.tabId);
                                                }
                                                ActivityMain.iTicket_ID = iTicketIdTemp;
                                            }
                                        } else {
                                            PartnerIntegration partner = getPartner(ifoodorder[i].codempresaParceira);
                                            String sTagPartnerName = partner.getNome();
                                            String sCustomerPhone = ifoodorder[i].customer.phone;
                                            if (sCustomerPhone == null){
                                                sCustomerPhone = ""+ ifoodorder[i].externalCode + "\n" + ifoodorder[i].customer.name;
                                            } else {
                                                sCustomerPhone = ifoodorder[i].customer.phone + "\n" + ifoodorder[i].customer.name;
                                            }
                                            sObservacaoIntegrado = "PEDIDO " + sTagPartnerName + " FONE: \n" + sCustomerPhone + "\n" + sObservations;
                                            dbHelper.setAllProdutosToPrint(sObservacaoIntegrado);
                                        }
                                        ActivityMain.moduloativo = moduloTemp;
                                        setPendingPrintings(false);
                                        if (!dbHelper.isOpen()) {
                                            dbHelper.open();
                                        }

                                        try {
                                            setiVenda_Pedido_id(dbHelper.getPedidoId(cli_fone1));
                                        } catch (Exception e) {
                                            Log.e("doOrderIfoodTask", "doOrderIfoodTask error :" + e.getMessage());
                                        }

                                        //ENCERRA O PEDIDO
                                        dbHelper.updatePedido("PEDL", "PEDA", cli_fone1, scfp_cnpj, 0); //update

                                        //grava log
                                        if (!dbHelper.isOpen()) {
                                            dbHelper.open();
                                        }
                                        if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.Ifood) {
                                            Utils.createLogFile("Pedido Capturado Ifood n.o:" + cli_fone1 + "");
                                        } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.Simplify) {
                                            Utils.createLogFile("Pedido Capturado Delivery Legal n.o:" + cli_fone1 + "");
                                        } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.DeliveryLegal) {
                                            Utils.createLogFile("Pedido Capturado Delivery Legal n.o:" + cli_fone1 + "");
                                        } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.JotaJa) {
                                            Utils.createLogFile("Pedido Capturado Jota Ja n.o:" + cli_fone1 + "");
                                        } else {
                                            PartnerIntegration partner = getPartner(ifoodorder[i].codempresaParceira);
                                            String sTagPartnerName = partner.getNome();
                                            Utils.createLogFile("Pedido Capturado " + sTagPartnerName +" n.o:" + cli_fone1 + "");
                                        }

                                        //ENVIA POLLING PARA REFERENCIA
                                        WebServiceJson.setPolling(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), sReferenciaPedido, "confirmation", true);

                                        try {
                                            MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.oldphonering);
                                            mp.setLooping(false);
                                            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                            mp.start();
                                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    mp.release();
                                                }
                                            });
                                            SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
                                            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                                                @Override
                                                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

                                                }
                                            });
                                            int soundID = soundPool.load(getApplicationContext(), R.raw.oldphonering, 1);
                                            soundPool.play(soundID, 1, 1, 1, 0, 1f);
                                        } catch (Exception ex) {

                                        }

                                        Cursor cVenda_formaPagto = null;
                                        if (!isIndoorOrder) {
                                            cVenda = dbHelper.execSQLQuery("select * from venda where vend_status ='PEDA' and vend_pedido_id = '" + sqliteText(cli_fone1) + "' limit 1");
                                            cVenda_Produto = dbHelper.execSQLQuery("select venda_produto.* from venda_produto join(select _id from venda where vend_status='PEDA' and vend_pedido_id = '" + sqliteText(cli_fone1) + "' limit 1) venda on venda._id = vprod_vend_id  ");
                                            cVenda_formaPagto = dbHelper.execSQLQuery("select venda_formapagto.* from venda_formapagto join(select _id from venda where vend_status='PEDA' and vend_pedido_id = '" + sqliteText(cli_fone1) + "' limit 1) venda on venda._id = vfpag_vend_id  ");
                                            this.cVenda_FormaPagto = cVenda_formaPagto;
                                            if (cVenda_formaPagto != null && cVenda_formaPagto.moveToFirst()) {
                                                JSONArray ja = new JSONArray();
                                                boolean bFound = false;
                                                while (true) {
                                                    try {
                                                        JSONObject jo = new JSONObject();
                                                        jo.put("vfpag_form_pag_id", cVenda_FormaPagto.getInt(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_form_pag_id")));
                                                        jo.put("vfpag_dtmovto", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_dtmovto")));
                                                        jo.put("vfpag_valor", cVenda_FormaPagto.getDouble(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_valor")));
                                                        jo.put("vfpag_pre_pago", cVenda_FormaPagto.getInt(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_pre_pago")));
                                                        bFound = true;

                                                        ja.put(jo);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    if (!cVenda_FormaPagto.moveToNext()) {
                                                        break;
                                                    }
                                                }
                                                if (bFound) {
                                                    vend_forma_pagto_model = ja.toString();
                                                }
                                            }
                                        } else { // indoor
                                            cVenda = dbHelper.execSQLQuery("select * from venda where vend_status ='TKTA' and vend_ticket_id = " + Integer.parseInt(ifoodorder[i].indoor.tabName) + " limit 1");
                                            cVenda_Produto = dbHelper.execSQLQuery("select venda_produto.* from venda_produto join(select _id from venda where vend_status='TKTA' and vend_ticket_id = " + Integer.parseInt(ifoodorder[i].indoor.tabName) + " limit 1) venda on venda._id = vprod_vend_id where vprod_indoor_order_ref = '" + sqliteText(sReferenciaPedido) + "' and (vprod_sinc_serv is null or vprod_sinc_serv = 0)");
                                            if (DBAdapter.CONFIGS.get_cfg_pagto_parcial() == 1) {
                                                cVenda_formaPagto = dbHelper.execSQLQuery("select venda_formapagto.* " +
                                                        " " +
                                                        ", " +
                                                        " ifnull(vtef_transacao,'')vtef_transacao," +
                                                        "ifnull(vtef_nsu_estendido,'')vtef_nsu_estendido," +
                                                        "ifnull(vtef_bandeira,'')vtef_bandeira, " +
                                                        "ifnull(vtef_meio_pagto,'')vtef_meio_pagto, " +
                                                        "ifnull(vtef_parcelas,'')vtef_parcelas, replace(replace (ifnull(vtef_comprovante,''), ':','.') ,',','.')vtef_comprovante " +
                                                        "from venda_formapagto join(select _id from venda where vend_status='TKTL' and vend_ticket_id = " + Integer.parseInt(ifoodorder[i].indoor.tabName) + " limit 1) venda " +
                                                        "on venda._id = vfpag_vend_id " +
                                                        " left join venda_tef vtef on vtef.vtef_vend_id = vfpag_vend_id and vtef.vtef_vfpag_id =  venda_formapagto._id  ");
                                                this.cVenda_FormaPagto = cVenda_formaPagto;

                                                if (cVenda_formaPagto != null && cVenda_formaPagto.moveToFirst()) {
                                                    JSONArray ja = new JSONArray();

                                                    do {
                                                        JSONObject jo = new JSONObject();

                                                        try {
                                                            jo.put("vfpag_form_pag_id", cVenda_FormaPagto.getInt(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_form_pag_id")));
                                                            jo.put("vfpag_dtmovto", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_dtmovto")));
                                                            jo.put("vfpag_valor", cVenda_FormaPagto.getDouble(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_valor")));
                                                            jo.put("vfpag_pre_pago", cVenda_FormaPagto.getInt(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_pre_pago")));
                                                            try {
                                                                jo.put("vtef_transacao", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_transacao")));
                                                                jo.put("vtef_nsu_estendido", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_nsu_estendido")));
                                                                jo.put("vtef_bandeira", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_bandeira")));
                                                                jo.put("vtef_meio_pagto", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_meio_pagto")));
                                                                jo.put("vtef_parcelas", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_parcelas")));
                                                                jo.put("vtef_comprovante", "");
                                                                try {
                                                                    jo.put("vtef_nsu", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_nsu")));
                                                                } catch (Exception e) {
                                                                }
                                                            } catch (Exception e) {
                                                                jo.put("vtef_transacao", "");
                                                                jo.put("vtef_nsu_estendido", "");
                                                                jo.put("vtef_bandeira", "");
                                                                jo.put("vtef_meio_pagto", "");
                                                                jo.put("vtef_parcelas", "");
                                                                jo.put("vtef_comprovante", "");
                                                                jo.put("vtef_nsu", "");
                                                            }

                                                            ja.put(jo);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    } while (cVenda_FormaPagto.moveToNext());

                                                    vend_forma_pagto_model = ja.toString();
                                                }
                                            }
                                        }

                                        //select no cursor venda
                                        cVenda.moveToFirst();
                                        vend_empr_id = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_empr_id"));
                                        vend_loja_id = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_loja_id"));
                                        vend_term_id = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_term_id"));
                                        vend_usua_id = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_usua_id"));
                                        vend_cli_id = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_cli_id"));
                                        vend_pre_venda_h = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_pre_venda_h"));
                                        vend_dtmovto = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_dtmovto"));
                                        vend_dtabre = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_dtabre"));
                                        vend_vl_desc = cVenda.getDouble(cVenda.getColumnIndexOrThrow("vend_vl_desc"));
                                        vend_vl_servico = cVenda.getDouble(cVenda.getColumnIndexOrThrow("vend_vl_servico"));
                                        vend_vl_troco = cVenda.getDouble(cVenda.getColumnIndexOrThrow("vend_vl_troco"));
                                        vend_vl_total = cVenda.getDouble(cVenda.getColumnIndexOrThrow("vend_vl_total"));
                                        vend_nu_cupom = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_nu_cupom"));
                                        vend_status = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_status"));
                                        vend_sinc = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_sinc"));
                                        vend_modulo = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_modulo"));
                                        vend_sequencia = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_sequencia"));
                                        vend_ticket_id = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_ticket_id"));
                                        vend_dtultcons = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_dtultcons"));
                                        vend_pedido_id = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_pedido_id"));
                                        vend_entregador_id = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_entregador_id"));
                                        vend_vl_taxa = cVenda.getDouble(cVenda.getColumnIndexOrThrow("vend_vl_taxa"));
                                        vend_app_integrado = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_app_integrado"));
                                        vend_app_cod_referencia = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_app_cod_referencia"));
                                        vend_app_cupom_tipo = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_app_cupom_tipo"));
                                        vend_app_cupom_valor = cVenda.getDouble(cVenda.getColumnIndexOrThrow("vend_app_cupom_valor"));
                                        vend_app_entrega_tipo = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_app_entrega_tipo"));
                                        vend_localizer = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_localizer"));
                                        vend_pickup_code = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_pickup_code"));
                                        vend_CPF_CNPJ = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_CPF_CNPJ"));
                                        vend_indoor_tab_id = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_indoor_tab_id"));
                                        vend_indoor_tab_status_sync = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_indoor_tab_status_sync"));
                                        vend_order_fees = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_order_fees"));
                                        vend_merchant_id = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_merchant_id"));
                                        vend_merchant_name = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_merchant_name"));
                                        vend_cliente_model = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_cliente_model"));
                                        if (cVenda_Produto != null) {
                                            if (cVenda_Produto.moveToFirst()) {
                                                wsSQLAux = "insert into venda_produto (vprod_vend_id, vprod_dtmovto, vprod_prod_id, vprod_qtde, vprod_preco, vprod_desconto, vprod_dtdesconto, vprod_total, vprod_cancelado, vprod_dtcancela, vprod_usua_cancelou, vprod_imprimiu, vprod_usua_id, vprod_modificador, vprod_atendente_id, vprod_dtlancamento, vprod_indoor_order_ref , vprod_metadata) values ";
                                                do {
                                                    vprod_vend_id = cVenda_Produto.getInt(cVenda_Produto.getColumnIndexOrThrow("vprod_vend_id"));
                                                    vprod_dtmovto = cVenda_Produto.getString(cVenda_Produto.getColumnIndexOrThrow("vprod_dtmovto"));
                                                    vprod_prod_id = cVenda_Produto.getInt(cVenda_Produto.getColumnIndexOrThrow("vprod_prod_id"));
                                                    vprod_qtde = cVenda_Produto.getDouble(cVenda_Produto.getColumnIndexOrThrow("vprod_qtde"));
                                                    vprod_preco = cVenda_Produto.getDouble(cVenda_Produto.getColumnIndexOrThrow("vprod_preco"));
                                                    vprod_desconto = cVenda_Produto.getDouble(cVenda_Produto.getColumnIndexOrThrow("vprod_desconto"));
                                                    vprod_dtdesconto = cVenda_Produto.getString(cVenda_Produto.getColumnIndexOrThrow("vprod_dtdesconto"));
                                                    vprod_total = cVenda_Produto.getDouble(cVenda_Produto.getColumnIndexOrThrow("vprod_total"));
                                                    vprod_cancelado = cVenda_Produto.getInt(cVenda_Produto.getColumnIndexOrThrow("vprod_cancelado"));
                                                    vprod_dtcancela = cVenda_Produto.getString(cVenda_Produto.getColumnIndexOrThrow("vprod_dtcancela"));
                                                    vprod_usua_cancelou = cVenda_Produto.getInt(cVenda_Produto.getColumnIndexOrThrow("vprod_usua_cancelou"));
                                                    vprod_imprimiu = cVenda_Produto.getInt(cVenda_Produto.getColumnIndexOrThrow("vprod_imprimiu"));
                                                    vprod_usua_id = cVenda_Produto.getInt(cVenda_Produto.getColumnIndexOrThrow("vprod_usua_id"));
                                                    vprod_prod_id = cVenda_Produto.getInt(cVenda_Produto.getColumnIndexOrThrow("vprod_prod_id"));
                                                    vprod_modificador = cVenda_Produto.getString(cVenda_Produto.getColumnIndexOrThrow("vprod_modificador"));
                                                    if (vprod_modificador == null) {
                                                        vprod_modificador = "";
                                                    }
                                                    vprod_atendente_id = cVenda_Produto.getInt(cVenda_Produto.getColumnIndexOrThrow("vprod_atendente_id"));
                                                    vprod_dtlancamento = cVenda_Produto.getString(cVenda_Produto.getColumnIndexOrThrow("vprod_dtlancamento"));
                                                    vprod_indoor_order_ref = cVenda_Produto.getString(cVenda_Produto.getColumnIndexOrThrow("vprod_indoor_order_ref"));
                                                    vprod_metadata = cVenda_Produto.getString(cVenda_Produto.getColumnIndexOrThrow("vprod_metadata"));
                                                    if (vprod_metadata == null) {
                                                        vprod_metadata = "";
                                                    }


                                                    wsSQLAux += "( @venda_id ," +
                                                            "'" + vprod_dtmovto.replaceAll("/", "-") + "' ," +
                                                            "" + String.valueOf(vprod_prod_id) + " ," +
                                                            "" + String.valueOf(vprod_qtde) + " ," +
                                                            "" + String.valueOf(vprod_preco) + " ," +
                                                            "" + String.valueOf(vprod_desconto) + " ," +
                                                            "" + (vprod_dtdesconto == null ? "null" : "'" + vprod_dtdesconto.replaceAll("/", "-") + "'") + " ," +
                                                            "" + String.valueOf(vprod_total) + " ," +
                                                            "" + String.valueOf(vprod_cancelado) + " ," +
                                                            "" + (vprod_dtcancela == null ? "null" : "'" + vprod_dtcancela.replaceAll("/", "-") + ":00'") + " ," +
                                                            "" + String.valueOf(vprod_usua_cancelou) + " ," +
                                                            "" + 1 + "," +
                                                            "" + String.valueOf(vprod_usua_id) + " ," +
                                                            "'" + mysqlText(vprod_modificador) + "' ," +
                                                            "" + String.valueOf(vprod_atendente_id) + " ," +
                                                            "'" + vprod_dtlancamento.replaceAll("/", "-") + ":00' ," +
                                                            "'" + mysqlText(vprod_indoor_order_ref) + "' ," +
                                                            "'" + mysqlText(vprod_metadata) + "'" +
                                                            ")";

                                                    if (!cVenda_Produto.isLast()) {
                                                        wsSQLAux += ",";
                                                    }


                                                } while (cVenda_Produto.moveToNext());
                                            }
                                        }
                                        wsSQL_pre_update = " insert into venda (_id, vend_empr_id, vend_loja_id, vend_term_id, vend_usua_id, vend_cli_id, vend_pre_venda_h, vend_dtmovto, vend_dtabre, vend_vl_desc, vend_vl_servico, vend_vl_troco, vend_vl_total, vend_nu_cupom, vend_status, vend_sinc, vend_modulo, vend_sequencia, vend_ticket_id, vend_nu_pessoas, vend_dtultcons, vend_vl_taxa, vend_entregador_id, vend_pedido_id, vend_forma_pagto_model, vend_dtentrega_agendada, vend_app_integrado, vend_app_cod_referencia, vend_app_cupom_tipo, vend_app_cupom_valor, vend_app_entrega_tipo, vend_localizer, vend_pickup_code, vend_CPF_CNPJ, vend_order_fees, vend_merchant_id, vend_merchant_name , vend_cliente_model" +
                                                " ) values (  @venda_id ,";
                                        wsSQL_pre_insert = " insert into venda ( vend_empr_id, vend_loja_id, vend_term_id, vend_usua_id, vend_cli_id, vend_pre_venda_h, vend_dtmovto, vend_dtabre, vend_vl_desc, vend_vl_servico, vend_vl_troco, vend_vl_total, vend_nu_cupom, vend_status, vend_sinc, vend_modulo, vend_sequencia, vend_ticket_id, vend_nu_pessoas, vend_dtultcons, vend_vl_taxa, vend_entregador_id, vend_pedido_id, vend_forma_pagto_model, vend_dtentrega_agendada, vend_app_integrado, vend_app_cod_referencia, vend_app_cupom_tipo, vend_app_cupom_valor, vend_app_entrega_tipo, vend_localizer, vend_pickup_code, vend_CPF_CNPJ, vend_order_fees, vend_merchant_id, vend_merchant_name , vend_cliente_model" +
                                                "    ) values ( ";
                                        String sStatusTag = "'PEDA'";
                                        if (isIndoorOrder) {
                                            sStatusTag = "'TKTA'";
                                        }
                                        wsSQL = "" + String.valueOf(vend_empr_id) + " ," +
                                                String.valueOf(vend_loja_id) + " ," +
                                                String.valueOf(vend_term_id) + " ," +
                                                String.valueOf(vend_usua_id) + " ," +
                                                String.valueOf(vend_cli_id) + " ," +
                                                "'" + mysqlText(vend_pre_venda_h) + "' ," +
                                                "'" + vend_dtmovto.replaceAll("/", "-") + "' ," +
                                                "'" + vend_dtabre.replaceAll("/", "-") + "' ," +
                                                String.valueOf(vend_vl_desc) + " ," +
                                                String.valueOf(vend_vl_servico) + " ," +
                                                String.valueOf(vend_vl_troco) + " ," +
                                                String.valueOf(vend_vl_total) + " ," +
                                                String.valueOf(vend_nu_cupom) + " ," +
                                                sStatusTag + ", " +
                                                String.valueOf(vend_sinc) + " ," +
                                                String.valueOf(vend_modulo) + " ," +
                                                String.valueOf(vend_sequencia) + " ," +
                                                String.valueOf(vend_ticket_id) + " ," +
                                                String.valueOf(vend_nu_pessoas) + " ," +
                                                "'" + vend_dtultcons.replaceAll("/", "-") + "' ," +
                                                String.valueOf(vend_vl_taxa) + " ," +
                                                String.valueOf(vend_entregador_id) + " ," +
                                                "'" + mysqlText(vend_pedido_id) + "' ," +
                                                "'" + mysqlText(vend_forma_pagto_model) + "' ," +
                                                "" + (vend_dtentrega_agendada.length() < 1 ? "null ," : "'" + vend_dtentrega_agendada.replaceAll("/", "-") + ":00' ,") +
                                                "'" + mysqlText(vend_app_integrado) + "' ," +
                                                "'" + mysqlText(vend_app_cod_referencia) + "' ," +
                                                "'" + mysqlText(vend_app_cupom_tipo) + "' ," +
                                                String.valueOf(vend_app_cupom_valor) + " ," +
                                                "'" + mysqlText(vend_app_entrega_tipo) + "'" +
                                                ", '" + mysqlText(vend_localizer) + "'" +
                                                ", '" + mysqlText(vend_pickup_code) + "'" +
                                                ", '" + mysqlText(vend_CPF_CNPJ) + "'" +
                                                ", '" + mysqlText(vend_order_fees) + "'" +
                                                ", '" + mysqlText(vend_merchant_id) + "'" +
                                                ", '" + mysqlText(vend_merchant_name) + "'" +
                                                ", '" + mysqlText(vend_cliente_model) + "'" +
                                                " " +
                                                " )ON DUPLICATE KEY UPDATE " +
                                                " vend_pre_venda_h = values (vend_pre_venda_h) " +
                                                ", vend_dtultcons   = values (vend_dtultcons)" +
                                                ",  vend_vl_troco   = values (vend_vl_troco)" +
                                                ",  vend_dtentrega_agendada   = values (vend_dtentrega_agendada)" +
                                                ",  vend_forma_pagto_model   = values (vend_forma_pagto_model) " +
                                                ";" + "set @venda_id=(SELECT LAST_INSERT_ID()); ";

                                        wsSQL += wsSQLAux + "; Select @venda_id as vendaid";

                                        //verificar se venda existe e retorna string de comando
                                        int ivenda_id = 0;
                                        String JsonConfirmaPedido = "";
                                        String sSqlSearchId = "";

                                        if (!isIndoorOrder) {
                                            sSqlSearchId = " select _id  from venda where vend_pedido_id =  '" + mysqlText(vend_pedido_id) + "' and vend_status in ('PEDL', 'PEDA') limit 1 ;";
                                        } else {
                                            sSqlSearchId = " select _id  from venda where vend_ticket_id =  " + String.valueOf(vend_ticket_id) + " and vend_status in ('TKTL', 'TKTA') limit 1 ;";
                                        }

                                        try {
                                            String sJson = WebServiceLocal.ExecutaComando(sSqlSearchId, true);
                                            if (!sJson.contains("\"linhas_afetadas\":-1") && !sJson.contains("\"linhas_afetadas\":0")) {

                                                JSONArray jsonArray = new JSONArray(sJson);
                                                for (int iTab = 0; iTab < 1; iTab++) {
                                                    JSONObject c = jsonArray.getJSONObject(iTab);
                                                    JSONObject resultado = c.getJSONObject(TAG_RESULTADO);
                                                    ivenda_id = resultado.getInt("_id");
                                                }
                                            }
                                            if (ivenda_id > 0) {
                                                // update sync Server
                                                WebServiceLocal.ExecutaComando(wsSQL_pre_update.replace("@venda_id", " " + ivenda_id + " ") + wsSQL.replaceAll("\\ @venda_id ", " " + ivenda_id + " "), false);

                                            } else {
                                                JsonConfirmaPedido = WebServiceLocal.ExecutaComando(wsSQL_pre_insert + wsSQL, false);

                                                try {
                                                    JSONArray jsonArray = new JSONArray(JsonConfirmaPedido);
                                                    JSONObject jo = jsonArray.getJSONObject(0);
                                                    int iIdExpedicao = jsonArray.getJSONObject(0)
                                                            .getInt("id");
                                                    dbHelper.execSQLCRUD("update venda_impressao set vimp_vend_id =" + iIdExpedicao + " where vimp_status='A' and vimp_vend_modulo = 5 and vimp_vend_pedido_id like '0000%'  and vimp_obs_venda like '%" + sqliteText(sObservacaoIntegrado) + "%' ");
                                                    iOrderSequence = iIdExpedicao;

                                                } catch (Exception e) {
                                                }
                                            }

                                            //marca no log
                                            if (sReferenciaPedido != null) {
                                                if (sReferenciaPedido.length() > 0) {
                                                    dbHelper.execSQLCRUD("update venda_log set vlog_sync_server = 1 where vlog_reference = '" + sqliteText(sReferenciaPedido) + "' ");
                                                }
                                            }
                                        } catch (Exception ex) {
                                            ERROR = ex.getMessage();
                                            Utils.createLogFile("Erro_Confirma_Pedido: " + ex.toString() + " Trace " + Log.getStackTraceString(ex));
                                        }

                                        boolean balsoJaLancado = true;
                                        setPendingPrintings(balsoJaLancado);
                                    } else { //log order sync

                                        Log.d("BackGround", "Reference Order :" + sReferenciaPedido + " already sync");
                                    }
                                } else {
                                    ///venda produto sync

                                    try {
                                        if (ifoodorder[i].status.contains("PLACED") || ifoodorder[i].status.contains("INTEGRATED")) {
                                            WebServiceJson.setPolling(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), sReferenciaPedido, "confirmation", true);
                                        } else if (ifoodorder[i].status.contains("CONFIRMED") || ifoodorder[i].status.contains("DELIVERY_DROP_CODE_REQUESTED")) {
                                            if (!dbHelper.getReferenceOrderLog(sReferenciaPedido, "confirmation")) {
                                                WebServiceJson.setPolling(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), sReferenciaPedido, "confirmation", true);
                                            }
                                        }

                                    } catch (Exception ex) {
                                        Log.e("Error doOrderIfoodTask", "" + ex.getMessage());
                                    }

                                    Log.d("searchVendaProdutoByIndoorReference Pedido na Mesa Skipped", "searchVendaProdutoByIndoorReference :" + sReferenciaPedido);
                                }

                            } else {
                                ///venda sync
                                try {
                                    if (ifoodorder[i].status.contains("PLACED") || ifoodorder[i].status.contains("INTEGRATED")) {
                                        WebServiceJson.setPolling(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), sReferenciaPedido, "confirmation", true);
                                    } else if (ifoodorder[i].status.contains("CONFIRMED") || ifoodorder[i].status.contains("DELIVERY_DROP_CODE_REQUESTED")) {
                                        if (!dbHelper.getReferenceOrderLog(sReferenciaPedido, "confirmation")) {
                                            WebServiceJson.setPolling(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), sReferenciaPedido, "confirmation", true);
                                        }
                                    }
                                } catch (Exception ex) {
                                }
                            }

                            Utils.holdBackgroundOrder = true;
                        }

                    } catch (Exception ex) {
                        ERROR = ex.getMessage();
                        Utils.createLogFile("Erro_Confirma_Pedido: " + ex.toString() + " Trace " + Log.getStackTraceString(ex));
                    }

                }
                return null;

            } catch (Exception ex) {
                Utils.createLogFile("doOrderIfoodTask Error: " + ex.getMessage());
                Log.e("BackgroundTask ", "Background Task Error: " + ex.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }

    }
}
