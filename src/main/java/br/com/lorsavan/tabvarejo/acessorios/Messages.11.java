/*
 * Brings a database schema up to date from an Android background task: a progress dialog opens,
 * then a fixed list of SQL statements is sent one at a time through
 * WebServiceLocal.ExecutaComando, and each one is logged. The statements create tables, add, widen
 * or rename columns, add indexes, insert one row and clear venda_lock. The inner task reads the
 * static mycontext when it is built and again when it finishes, so that field must be set first.
 * Because WebServiceScript is a non-static inner class, creating one also needs a Messages
 * instance.
 */
package br.com.lorsavan.tabvarejo.acessorios;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;

public class Messages {

	/**
	 * Shared by every task instance: the dialog field initializer reads it when the task is
	 * constructed, and onPostExecute reads it for the error toast. Assign it, normally to a UI
	 * Context, before creating a WebServiceScript.
	 */
	public static Context mycontext;

	// Configurando servidor assincrono
	class WebServiceScript extends AsyncTask<Void, Void, Void> {
		
		/**
		 * Created in the field initializer, so it is bound to whatever mycontext holds when the
		 * task is instantiated, not when it executes.
		 */
		CustomProgressDialog customPd = new CustomProgressDialog(Messages.mycontext);
		/**
		 * Written on the background thread and read in onPostExecute; AsyncTask runs onPostExecute
		 * after doInBackground returns, which orders the write before the read. It holds only the
		 * exception that stopped the loop.
		 */
		Exception erro = null;
		
		@Override
		protected void onPreExecute() {
			// onPreExecute runs on the UI thread before doInBackground, so the dialog is already
			// showing while the statements run.
			super.onPreExecute();
			customPd.setTitle(" Conectando com Servidor");
			customPd.setMessage(" Executando configuração do servidor... ");
			customPd.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try{
				// All statements are joined into one string and then split on ';'. String.split
				// discards the trailing empty piece after the final semicolon, so each element is
				// a single statement, possibly padded with spaces. Any new statement therefore
				// cannot contain ';' inside a literal or COMMENT, or it would be cut in two. Order
				// matters: venda_modificador, venda_composto and control_version are created
				// before columns are added to them, and vend_vl_cupom_valor is added before CHANGE
				// renames it to vend_app_cupom_valor. MODIFY, CHANGE, COMMENT and AUTO_INCREMENT
				// are MySQL syntax, so the target is a MySQL-dialect server.
				String[] lstScript = ("CREATE TABLE IF NOT EXISTS venda_lock ( vlock_celula varchar(10) NOT NULL DEFAULT '',  vlock_status varchar(5) DEFAULT NULL,  vlock_last_dt_sinc varchar(20) DEFAULT NULL,  vlock_last_user varchar(20) DEFAULT NULL,  vlock_last_terminal varchar(12) DEFAULT NULL,  PRIMARY KEY (vlock_celula));" + 
						"CREATE TABLE IF NOT EXISTS modificador (_id INTEGER, mod_prod_id INTEGER, mod_descricao TEXT,	mod_classificacao TEXT,	mod_preco DECIMAL(10 , 3) DEFAULT 0,	mod_qtd_min	INTEGER DEFAULT 0,mod_qtd_max	INTEGER DEFAULT 0, mod_baixa_estoque INTEGER DEFAULT 0,	 PRIMARY KEY (_id)); " +
						"CREATE TABLE IF NOT EXISTS venda_modificador (_id INTEGER, vmod_vend_id INTEGER, vmod_mod_id	INTEGER, vmod_dtmovto	DATETIME, vmod_vprod_id	INTEGER, vmod_qtde DECIMAL(10 , 3) DEFAULT 0, vmod_preco	DECIMAL(10 , 3) DEFAULT 0, PRIMARY KEY(_id));" +
						"ALTER TABLE venda_produto MODIFY vprod_modificador TEXT  ;"+
						"ALTER TABLE  venda_produto add column vprod_metadata TEXT ;"+
						"ALTER TABLE  venda_modificador add column vmod_sinc  integer default 1 ;"+                
						"ALTER TABLE  venda add column vend_obs    TEXT NOT NULL DEFAULT '' ;"+
						"ALTER TABLE  venda add column vend_pedido_id    TEXT NOT NULL DEFAULT '' ;"+
						"ALTER TABLE  venda add column vend_entregador_id   INTEGER DEFAULT 0 ;"+
						"ALTER TABLE  venda add column vend_cf_can_sat  INTEGER ;"+
						"ALTER TABLE  venda add column vend_vl_taxa DECIMAL(10,2) DEFAULT 0 ;"+
						"ALTER TABLE  venda add column vend_nu_nf_descarte  INTEGER DEFAULT -1 ;"+
						"ALTER TABLE  venda add column vend_taxa_id     INTEGER DEFAULT 0 ;"+
						"ALTER TABLE  venda add column vend_sinc_cloud  INTEGER DEFAULT 0 ;"+
						"ALTER TABLE  venda add column vend_sinc_migrate   INTEGER DEFAULT 0  ;"+
						"ALTER TABLE  venda_lock add column vlock_pre_venda_h  TEXT NOT NULL DEFAULT ''  ;"+
						"ALTER TABLE  cliente add column cli_endereco_nro VARCHAR(10)   DEFAULT ''  ;"+
						"ALTER TABLE  cliente add column cli_end_bairro VARCHAR(35)   DEFAULT ''  ;"+
						"ALTER TABLE  cliente add column cli_end_compl VARCHAR(40)   DEFAULT ''  ;"+
						"ALTER TABLE  cliente add column cli_end_cidade VARCHAR(40)   DEFAULT ''  ;"+
						"ALTER TABLE  cliente add column cli_end_uf VARCHAR(2)   DEFAULT ''  ;"+
						"ALTER TABLE  cliente add column cli_cod_municipio VARCHAR(10)   DEFAULT ''  ;"+
						"ALTER TABLE  cliente add column cli_cnpj_cpf VARCHAR(25)   DEFAULT ''  ;"+
						"ALTER TABLE  cliente add column cli_ie VARCHAR(20)   DEFAULT ''  ;"+
						"ALTER TABLE  cliente add column cli_im VARCHAR(20)   DEFAULT ''  ;"+
						"ALTER TABLE  cliente add column cli_end_cep VARCHAR(10)   DEFAULT ''  ;"+ 
						"ALTER TABLE  cliente add column cli_codigo_parceiro INTEGER  ;"+
						"ALTER TABLE  cliente add column cli_sinc_serv  INTEGER DEFAULT 0 ;"+
						"ALTER TABLE  cliente add column cli_sinc_cloud  INTEGER DEFAULT 0  ;"+
						"ALTER TABLE  venda add column vend_cliente_model  TEXT DEFAULT '' ;"+
						"ALTER TABLE  venda add column vend_forma_pagto_model  TEXT DEFAULT ''  ;"+
						"ALTER TABLE  venda add column vend_doc_fiscal_model  TEXT DEFAULT ''  ;"+
						"ALTER TABLE  venda add column vend_doc_costumer_details  TEXT DEFAULT ''  ;"+
						"ALTER TABLE  venda add column vend_tp_emissao   INTEGER DEFAULT 0  ;"+ 
						"ALTER TABLE  venda add column vend_tp_emissao    TEXT NOT NULL DEFAULT ''  ;"+
						"ALTER TABLE  venda add column vend_app_integrado    TEXT NOT NULL DEFAULT ''  ;"+
						"ALTER TABLE  venda add column vend_app_cod_referencia    TEXT NOT NULL DEFAULT ''  ;"+
						"ALTER TABLE  venda add column vend_app_cupom_tipo    TEXT   ;"+
						"ALTER TABLE  venda add column vend_vl_cupom_valor DECIMAL(10,2) DEFAULT 0 ;"+
						"ALTER TABLE  venda add column vend_app_entrega_tipo    TEXT   ;"+
						"ALTER TABLE  cliente  add column cli_cod_externo    INTEGER DEFAULT 0   ;"+
						"ALTER TABLE  cliente  add column cli_dt_alt    DATETIME   ;"+
                
						"INSERT into cliente (_id, cli_nome, cli_endereco, cli_fone1) values(1, 'CLIENTE DEMONSTRACAO', 'Rua NONONO', '12-34567-8901')   ;"+

						"CREATE UNIQUE INDEX idx_cli_fone1 ON cliente(cli_fone1) ;"+
                
						"ALTER TABLE venda_lock MODIFY vlock_celula VARCHAR(20) ;"+

						"ALTER TABLE venda MODIFY  vend_pre_venda_h VARCHAR(100) ;"+

						"ALTER TABLE venda change vend_vl_cupom_valor  vend_app_cupom_valor DECIMAL(10,2)  DEFAULT 0 ;"+

						"ALTER TABLE cliente MODIFY  cli_obs VARCHAR(100) ;"+

						"ALTER TABLE venda add column vend_terminal_nome    TEXT NOT NULL DEFAULT ''   ;"+

						"ALTER TABLE venda add column vend_dtentrega_agendada    DATETIME   ;"+

						"ALTER TABLE cliente MODIFY  cli_obs VARCHAR(300) ;"+

						"ALTER TABLE  venda_produto  add column vprod_mod_imprimiu    INTEGER   ;"+
     
						"DELETE FROM venda_lock   ;"+
 
						"ALTER TABLE  cliente MODIFY  cli_nome VARCHAR(100)   ;"+

						"ALTER TABLE  cliente MODIFY  cli_endereco VARCHAR(100)   ;"+

						"ALTER TABLE  cliente MODIFY  cli_fone1 VARCHAR(22)   ;"+

						"ALTER TABLE  cliente MODIFY  cli_fone2 VARCHAR(22)   ;"+

						"ALTER TABLE  cliente MODIFY  cli_email VARCHAR(100)   ;"+

						"ALTER TABLE  cliente MODIFY  cli_end_bairro VARCHAR(100)   ;"+

						"ALTER TABLE  cliente MODIFY  cli_end_compl VARCHAR(100)   ;"+

						"ALTER TABLE  cliente MODIFY  cli_end_cidade VARCHAR(100)   ;"+

						"ALTER TABLE  venda_produto add column vprod_usua_desconto  INTEGER  ;"+

						"ALTER TABLE  cliente add column cli_taxa_id  INTEGER DEFAULT 0  ;"+

						"ALTER TABLE  venda  MODIFY vend_email  VARCHAR(100)   ;"+

						"CREATE TABLE IF NOT EXISTS control_version (  cvers_terminal_mac varchar(20) NOT NULL COMMENT 'Terminal MAC Tag',  cvers_terminal_name text NOT NULL COMMENT 'Terminal Name',  cvers_version text NOT NULL COMMENT 'App Version',  PRIMARY KEY (cvers_terminal_mac))    ;"+

						"ALTER TABLE control_version add column cvers_terminal_brand    TEXT NOT NULL DEFAULT ''   ;"+

						"ALTER TABLE control_version add column cvers_terminal_model    TEXT NOT NULL DEFAULT ''   ;"+

						"ALTER TABLE control_version add column cvers_terminal_dt_update  TEXT NOT NULL DEFAULT ''   ;"+

						"ALTER TABLE venda_produto add column vprod_vcom_guid  TEXT NOT NULL DEFAULT ''   ;"+

						"CREATE TABLE IF NOT EXISTS venda_composto (  _id int(11) NOT NULL AUTO_INCREMENT,   vcomp_guid text DEFAULT '',  vcomp_description text DEFAULT '',  vcomp_qtdy int(11) DEFAULT 1,  PRIMARY KEY ( _id ) )  ;" +

						"ALTER TABLE venda_produto add column vprod_vcom_description  TEXT NOT NULL DEFAULT ''   ;"+
						"ALTER TABLE venda_composto add column vcomp_modifiers  TEXT NOT NULL DEFAULT ''   ;"+
						"ALTER TABLE venda add column vend_mergered_orders  TEXT NOT NULL DEFAULT ''   ;"+

						"ALTER TABLE  cliente MODIFY  cli_end_compl VARCHAR(200)   ;"+
						"ALTER TABLE venda add column vend_uuid  VARCHAR(16) NOT NULL DEFAULT ''    ;"+
						"ALTER TABLE venda_produto add column vprod_uuid  VARCHAR(16) NOT NULL DEFAULT ''  ;"+
						"ALTER TABLE venda ADD UNIQUE idx_id_status_ticket (_id, vend_status, vend_ticket_id) ; " +
						"ALTER TABLE venda_produto ADD UNIQUE idx_id_vendid (_id, vprod_vend_id); "+

						"ALTER TABLE  cliente MODIFY  cli_end_uf VARCHAR(50)   ;"+

						"ALTER TABLE  venda_produto  add column vprod_seat_number  TEXT  DEFAULT '' ;"+

						"ALTER TABLE venda add column vend_payment_terminal  VARCHAR(13) NOT NULL DEFAULT '' ;"+

						"ALTER TABLE venda_produto add column vprod_cancel_terminal  VARCHAR(16) NOT NULL DEFAULT '' ;"+

						"ALTER TABLE venda_produto add column vprod_discount_terminal  VARCHAR(16) NOT NULL DEFAULT '' ;"+

						"ALTER TABLE venda_lock MODIFY vlock_last_user VARCHAR(200) ;"+
						"ALTER TABLE  venda  add column vend_discount_details  TEXT  DEFAULT '' ;"+
						"ALTER TABLE  venda  add column vend_localizer  TEXT  DEFAULT '' ;"+
						"ALTER TABLE  venda  add column vend_pickup_code  TEXT  DEFAULT '' ;"+

						"ALTER TABLE  venda_produto  add column vprod_operations  TEXT  DEFAULT '' ;"+
						"ALTER TABLE  venda_produto  add column vprod_indoor_order_ref  TEXT  DEFAULT '' ;"+
						"ALTER TABLE  venda  add column vend_indoor_tab_id  TEXT  DEFAULT '' ;"+

						"ALTER TABLE  venda  add column vend_indoor_tab_status_sync  INTEGER DEFAULT 0  ;"+
						"ALTER TABLE  venda_produto  add column vprod_indoor_order_ref    TEXT DEFAULT ''  ;"+
						"ALTER TABLE  venda  add column vend_order_fees  TEXT   NOT NULL DEFAULT '' ;"+
						"CREATE TABLE IF NOT EXISTS reference_order_log (  reford_number varchar(36) NOT NULL COMMENT 'Reference of order',  reford_status varchar(10) DEFAULT NULL COMMENT 'dispatched integrated concluded cancelled',  reford_partner varchar(30) DEFAULT NULL COMMENT 'Ifood Dlv Legal JotaJa  AnotaAi',  reford_guid varchar(44) DEFAULT NULL COMMENT 'Guid when available',  reford_date datetime DEFAULT NULL,  reford_sync int(11) DEFAULT 0,  PRIMARY KEY (reford_number) )  ;"+

						"ALTER TABLE  venda_produto  add column vprod_promo_id  INTEGER DEFAULT 0  ;"+

						"ALTER TABLE  venda_produto  add column vprod_discount_interval_id  INTEGER DEFAULT 0  ;"+

						"ALTER TABLE  venda_produto  add column vprod_discount_id  INTEGER DEFAULT -1  ;"+

						"ALTER TABLE  venda_produto  add column vprod_cancel_id  INTEGER DEFAULT -1  ;"+

						"ALTER TABLE  venda  add column vend_merchant_id  TEXT   NOT NULL DEFAULT '' ;"+

						"ALTER TABLE  venda  add column vend_merchant_name  TEXT   NOT NULL DEFAULT '' ;"+

						"ALTER TABLE  venda  add column vend_discount_id  INTEGER DEFAULT -1  ;"+
						"ALTER TABLE  cliente  add column cli_uuid    TEXT   NOT NULL DEFAULT ''  ;").split(";");
				// Statements run strictly in array order. If ExecutaComando throws, control jumps
				// to the catch, so every later statement is skipped for this run. For example, a
				// throw on the third element leaves the first two applied and the rest not sent.
				// The meaning of the false argument comes from ExecutaComando itself.
				for (String sjson : lstScript){
					WebServiceLocal.ExecutaComando(sjson, false);
					// The log line is written only after ExecutaComando returns, so the log lists
					// executed statements; a statement that throws never gets its "Script
					// Server..." entry.
					Utils.createLogFile("Script Server... " + sjson);
				}

			}catch (Exception e){
				// The exception is kept rather than rethrown, because only onPostExecute on the UI
				// thread can show the toast.
				erro = e;
			}
			// The task has no result; success or failure is carried by erro alone.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread after doInBackground, whether the loop finished or stopped
			// early.
			super.onPostExecute(result);
			// Dismissed on both paths, so the dialog never stays open after the task ends.
			customPd.dismiss();
			// A null erro means the loop reached the end without an exception escaping; the
			// success path shows nothing to the user.
			if (erro != null){
				// The toast gives only a generic notice; the exception message goes to the log
				// file on the next line.
				Toast.makeText(mycontext, "Scripts Erro", Toast.LENGTH_SHORT).show();
				Utils.createLogFile("Script Server Error... " + erro.getMessage());
			}
		}
	}

}
