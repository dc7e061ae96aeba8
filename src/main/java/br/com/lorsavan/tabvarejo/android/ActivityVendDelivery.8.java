package br.com.lorsavan.tabvarejo.android;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityVendDelivery extends Activity implements View.OnTouchListener, View.OnFocusChangeListener {

	private static DBAdapter dbHelper;

	String  TAG_RESULTADO = "resultado" ;

	private static String sqlTexto(String valor) {
		return String.valueOf(valor).replace("'", "''");
	}

	// Loads pending delivery orders and their customers from the local web service
	// into the local database.
	class pedidoListaTask extends AsyncTask<Object, Void, Boolean> {

		int _id;
		int vend_cli_id, vend_ticket_id;
		int vend_loja_id, vend_usua_id, vend_entregador_id;
		String TAG_RESULTADO = "resultado";
		String ERROR = null;
		CustomProgressDialog customPd = new CustomProgressDialog(ActivityVendDelivery.this);

		String cli_nome , cli_endereco , cli_fone1 ,cli_fone2 , cli_email, cli_obs, cli_alerta, cli_endereco_nro, cli_end_bairro,
				cli_end_compl, cli_end_cidade, cli_end_uf, cli_cod_municipio, cli_cnpj_cpf, cli_ie, cli_im, cli_end_cep , cli_dt_alt ;
		int cli_codigo_parceiro ,cli_cod_externo ,cli_ativo,cli_sinc_serv,cli_sinc_cloud , cli_id ;

		int vend_modulo, vend_sequencia, vend_nu_pessoas, vend_sinc,vend_taxa_id;
		String vend_forma_pagto_model ="" , vend_pedido_id =""  , vend_dtentrega_agendada ="";
		double vend_vl_desc, vend_vl_servico, vend_vl_troco, vend_vl_total , vend_vl_taxa ;
		int vend_nu_cupom, vend_empr_id, vend_term_id;
		String vend_pre_venda_h, vend_dtmovto, vend_dtabre, vend_status, vend_dtultcons;
		int vend_nu_cf_sat = 0;
		int vend_nu_nf = 0;
		String  vend_app_integrado  ="";
		String  vend_app_cod_referencia ="";
		String  vend_app_cupom_tipo = "";
		double  vend_app_cupom_valor =0;
		String  vend_app_entrega_tipo ="";

		String vend_localizer ="";
		String vend_pickup_code ="";
		String vend_CPF_CNPJ ="";
		String vend_order_fees ="";
		String vend_terminal_nome ="";
		String vend_merchant_id ="";
		String vend_merchant_name ="";
		String vend_cliente_model ="" ;

		String sJson = "", sJsonCliente = "";
		String wsSQL = "",    wsSQLClientes="";
		String wsSQLVendaJoinCliente =  "update venda join cliente on cliente.cli_fone1 =venda.vend_pedido_id set vend_cli_id = cliente._id where vend_status in ('PEDA','PEDE','PEDL')" ;

		ArrayList<String> insertList = new ArrayList<String>();

		@Override
		protected Boolean doInBackground(Object... params) {
			boolean bDismissDialog = false;
			Boolean bErro = true;
			String sWhere_Limite_Clause = "";
			if (params.length > 0) {
				try {
					sWhere_Limite_Clause = (String) params[0];
					bDismissDialog = (Boolean) params[1];
				} catch (Exception e) {
					Log.e("pedidoListaTask Error ", "pedidoListaTask Error "
							+ e.getMessage());
				}
			}

			if (bDismissDialog) {
				try {
					customPd.dismiss();
					Log.d("customPd", "customPd ok");
				} catch (Exception e) {
					Log.e("bDismissDialog Error ",
							"bDismissDialog pedidoListaTask Error "+ e.getMessage());

				}

			}

			wsSQL = "select * from venda where vend_status in ('PEDL', 'PEDA', 'PEDE') "+ sWhere_Limite_Clause;
			wsSQLClientes = "SELECT cliente.* FROM cliente JOIN venda ON cliente._id = venda.vend_cli_id WHERE vend_status IN ('PEDL', 'PEDE', 'PEDA')" ;

			try {
				WebServiceLocal.ExecutaComando_old(wsSQLVendaJoinCliente , false) ;
			} catch (Exception e) {

				Log.e("ActivityVendelivery pedidoListaTak", "PedidoListaTak error wsSQLVendaJoinCliente"+ e.getMessage());
			}

			try {
					String sNomeEstacao ;
					if (DBAdapter.CONFIGS.get_cfg_nome_estacao().length() > 2) {
						sNomeEstacao = DBAdapter.CONFIGS.get_cfg_nome_estacao();
					} else {
						sNomeEstacao = DBAdapter.CONFIGS.get_cfg_terminal_mac();
					}
					WebServiceLocal.ExecutaComando_old(
							"delete from venda_lock where vlock_status in ('TKTL', 'PEDL','C','R','PEDA') and vlock_last_terminal='" + sNomeEstacao+ "' ;", false);
			} catch (Exception e) {

				Log.e("ActivityVendelivery pedidoListaTak", "PedidoListaTak error"
									+ e.getMessage());
			}

			try {

				sJsonCliente = WebServiceLocal.ExecutaComando(wsSQLClientes, true);

				if (!sJsonCliente.contains("\"linhas_afetadas\":-1")
						&& !sJsonCliente.contains("\"linhas_afetadas\":0")) {

					JSONArray jsonArray = new JSONArray(sJsonCliente);

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject c = jsonArray.getJSONObject(i);
						JSONObject resultado = c.getJSONObject(TAG_RESULTADO);

						cli_id = resultado.getInt("_id")  ;
						cli_nome = resultado.getString("cli_nome")  ;
						cli_endereco = resultado.getString("cli_endereco")  ;
						cli_fone1 = resultado.getString("cli_fone1")  ;
						cli_fone2 = resultado.getString("cli_fone2")  ;
						cli_email = resultado.getString("cli_email")  ;
						cli_obs = resultado.getString("cli_obs")  ;
						cli_alerta= resultado.getString("cli_alerta")  ;
						cli_ativo = 1;
						cli_endereco_nro = resultado.getString("cli_endereco_nro")  ;
						cli_end_bairro = resultado.getString("cli_end_bairro")  ;
						cli_end_compl = resultado.getString("cli_end_compl")  ;
						cli_end_cidade =resultado.getString("cli_end_cidade")  ;
						cli_end_uf  = resultado.getString("cli_end_uf")  ;
						cli_cod_municipio = resultado.getString("cli_cod_municipio")  ;
						cli_cnpj_cpf = resultado.getString("cli_cnpj_cpf")  ;
						cli_ie  = resultado.getString("cli_ie")  ;
						cli_im = resultado.getString("cli_im")  ;
						cli_end_cep  = resultado.getString("cli_end_cep")  ;
						cli_im  = resultado.getString("cli_im")  ;
						cli_codigo_parceiro = resultado.getInt("cli_codigo_parceiro")  ;
						cli_cod_externo =  resultado.getInt("cli_cod_externo")  ;
						cli_sinc_serv = 1;
						cli_sinc_cloud = 0;
						cli_dt_alt = (resultado.getString("cli_dt_alt")+ "").replace("-", "/") ;

						insertList.add(    "insert or replace into cliente (_id, cli_nome ,cli_endereco ,cli_fone1\t,cli_fone2 ,cli_email,cli_obs,cli_alerta,cli_ativo,cli_endereco_nro,cli_end_bairro,cli_end_compl,cli_end_cidade,cli_end_uf,cli_cod_municipio,cli_cnpj_cpf,cli_ie,cli_im,cli_end_cep,cli_codigo_parceiro,cli_sinc_serv,cli_sinc_cloud,cli_cod_externo,cli_dt_alt) values ( "
										+ String.valueOf(cli_id)  + " ,'"
										+ sqlTexto(cli_nome) +"' ,'"+ sqlTexto(cli_endereco) +"' ,'"+ sqlTexto(cli_fone1) +"' ,'"+ sqlTexto(cli_fone2)	+"' ,'"
										+ sqlTexto(cli_email) +"' ,'"
										+ sqlTexto(cli_obs)+"' ,'"
										+ sqlTexto(cli_alerta) +"' ,"
										+ cli_ativo +" ,'"
										+ sqlTexto(cli_endereco_nro) +"' ,'"
										+ sqlTexto(cli_end_bairro) +"' ,'"
										+ sqlTexto(cli_end_compl)+"' ,'"
										+ sqlTexto(cli_end_cidade)+"' ,'"
										+ sqlTexto(cli_end_uf) +"' ,'"
										+ sqlTexto(cli_cod_municipio) +"' ,'"
										+ sqlTexto(cli_cnpj_cpf) +"' ,'"
										+ sqlTexto(cli_ie) + "' ,'"
										+ sqlTexto(cli_im)  +"' ,'"
										+ sqlTexto(cli_end_cep) +"' ,"
										+ String.valueOf(cli_codigo_parceiro) + " ,"
										+ cli_sinc_serv + " ,"
										+ cli_sinc_cloud + " ,"
										+ String.valueOf(cli_cod_externo) + " ,'"
										+ sqlTexto(cli_dt_alt)  +"' )" );

					}

				}

			} catch (Exception f) {
			}

			try {
				String wsSQL ;
				wsSQL = "SELECT max(_id) as _id FROM cliente" ;
				String sResult = WebServiceLocal.ExecutaComando(wsSQL, true) ;

				if (!sResult.contains("\"linhas_afetadas\":-1")
						&& !sResult.contains("\"linhas_afetadas\":0")) {
					JSONArray jsonArray = new JSONArray(sResult);
					JSONObject c = jsonArray.getJSONObject(0);
					JSONObject resultado = c.getJSONObject(TAG_RESULTADO);
					_id = resultado.getInt("_id")  ;
					if(_id > 1 )
						dbHelper.execSQLCRUD(   "delete from cliente where _id >"+ String.valueOf(_id)  );
				}

			} catch (Exception f) {
				Log.e("pedidoListaTask remove customer id error",	"pedidoListaTask remove customer id error" +  f.getMessage()                  );

			}

			try {
				sJson = WebServiceLocal.ExecutaComando(wsSQL, true);

				if (sJson.contains("\"linhas_afetadas\":-1")
						|| sJson.contains("\"linhas_afetadas\":0")) {
					dbHelper.execSQLCRUD("delete from venda_produto where vprod_sinc_serv is null or   vprod_vend_id in (select _id from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','PEDL', 'PEDA', 'PEDE', 'PEDR') or (vend_status ='C' and vend_uuid ='' ) )");
					dbHelper.execSQLCRUD("delete from venda_modificador  where vmod_sinc =0  ");
					dbHelper.execSQLCRUD("delete from venda_formapagto where   vfpag_vend_id in (select _id from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','PEDL', 'PEDA', 'PEDE', 'PEDR') or (vend_status ='C' and vend_uuid ='' ) )");
					dbHelper.execSQLCRUD("delete from venda_formapagto where   vfpag_vend_id not in (select _id from venda where vend_status  in ('R','E')  )");
					dbHelper.execSQLCRUD("delete from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','PEDL', 'PEDA', 'PEDE', 'PEDR') or (vend_status ='C' and vend_uuid ='' )");
					bErro = true;

				} else {

					JSONArray jsonArray = new JSONArray(sJson);

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject c = jsonArray.getJSONObject(i);
						JSONObject resultado = c.getJSONObject(TAG_RESULTADO);

						_id = resultado.getInt("_id")  ;
						vend_empr_id =  resultado.getInt("vend_empr_id")  ;
						vend_loja_id = resultado.getInt("vend_loja_id")  ;
						vend_term_id = resultado.getInt("vend_term_id")  ;
						vend_usua_id = resultado.getInt("vend_usua_id")  ;
						vend_cli_id = resultado.getInt("vend_cli_id")  ;
						vend_pre_venda_h =  resultado.getString("vend_pre_venda_h")  ;
						vend_dtmovto = resultado.getString("vend_dtmovto")  ;
						vend_dtabre = resultado.getString("vend_dtabre")  ;
						vend_vl_desc = resultado.getDouble("vend_vl_desc")  ;
						vend_vl_servico = resultado.getDouble("vend_vl_servico")  ;
						vend_vl_troco =  resultado.getDouble("vend_vl_troco")  ;
						vend_vl_total =  resultado.getDouble("vend_vl_total")  ;
						vend_nu_cupom = resultado.getInt("vend_nu_cupom")  ;
						vend_status = resultado.getString("vend_status")   ;
						vend_sinc =  resultado.getInt("vend_sinc")   ;
						vend_modulo =  resultado.getInt("vend_modulo")   ;
						vend_sequencia = resultado.getInt("vend_sequencia")  ;
						vend_ticket_id =	 resultado.getInt("vend_ticket_id")  ;
						vend_nu_pessoas =  resultado.getInt("vend_nu_pessoas")   ;
						vend_dtultcons =  resultado.getString("vend_dtultcons")  ;
						vend_forma_pagto_model =  resultado.getString("vend_forma_pagto_model")  ;
						vend_entregador_id =  resultado.getInt("vend_entregador_id")  ;
						vend_vl_taxa =  resultado.getDouble("vend_vl_taxa")  ;

						try {
							vend_taxa_id =  resultado.getInt("vend_taxa_id")  ;
						} catch (Exception e) {

						}

						vend_pedido_id =  resultado.getString("vend_pedido_id")   ;

						try {
							vend_nu_cf_sat   	=	 resultado.getInt("vend_nu_cf_sat")  ;
						} catch (Exception e) {
						}

						try {
							vend_nu_nf   	=	 resultado.getInt("vend_nu_nf")  ;
						} catch (Exception e) {
						}

						try {
							vend_app_integrado   	=		resultado.getString("vend_app_integrado")  ;
						} catch (Exception e) {
						}

						try {
							vend_app_cod_referencia   	=		resultado.getString("vend_app_cod_referencia")  ;
						} catch (Exception e) {
						}

						try {
							vend_app_cupom_tipo   	=		resultado.getString("vend_app_cupom_tipo")  ;
							if(vend_app_cupom_tipo.contains("null") )
								vend_app_cupom_tipo = "" ;
						} catch (Exception e) {
						}

						try {
							vend_app_cupom_valor   	=		resultado.getDouble("vend_app_cupom_valor")  ;
						} catch (Exception e) {
						}

						try {
							vend_app_entrega_tipo   	=		resultado.getString("vend_app_entrega_tipo")  ;
							if(vend_app_entrega_tipo.contains("null") )
								vend_app_entrega_tipo = "" ;
						} catch (Exception e) {
						}

						try {
							vend_localizer   =resultado.getString("vend_localizer")  ;
							if(vend_localizer.contains("null") )
								vend_localizer = "" ;
						} catch (Exception e) {
						}

						try {
							vend_pickup_code  =resultado.getString("vend_pickup_code")  ;
							if(vend_pickup_code.contains("null") )
								vend_pickup_code = "" ;
						} catch (Exception e) {
						}

						try {
							vend_terminal_nome  =resultado.getString("vend_terminal_nome")  ;
							if(vend_terminal_nome.contains("null") )
								vend_terminal_nome = "" ;
						} catch (Exception e) {
						}

						try {
							vend_dtentrega_agendada  =resultado.getString("vend_dtentrega_agendada")  ;
							if(vend_dtentrega_agendada.contains("null") )
								vend_dtentrega_agendada = "" ;
						} catch (Exception e) {
						}

						try {
							vend_CPF_CNPJ  =resultado.getString("vend_CPF_CNPJ")  ;
							if(vend_CPF_CNPJ.contains("null") )
								vend_CPF_CNPJ = "" ;
						} catch (Exception e) {
						}

						try {
							vend_order_fees  =resultado.getString("vend_order_fees")  ;
							if(vend_order_fees.contains("null") )
								vend_order_fees = "" ;
						} catch (Exception e) {
						}

						try {
							vend_merchant_id  =resultado.getString("vend_merchant_id")  ;
							if(vend_merchant_id.contains("null") )
								vend_merchant_id = "" ;
						} catch (Exception e) {
						}

						try {
							vend_merchant_name  =resultado.getString("vend_merchant_name")  ;
							if(vend_merchant_name.contains("null") )
								vend_merchant_name = "" ;
						} catch (Exception e) {
						}

						try {
							vend_cliente_model  =resultado.getString("vend_cliente_model")  ;
							if(vend_cliente_model.contains("null") )
								vend_cliente_model = "" ;
						} catch (Exception e) {
						}

						insertList.add( "insert or replace into venda (_id, vend_empr_id, vend_loja_id, vend_term_id, vend_usua_id, vend_cli_id, vend_pre_venda_h, vend_dtmovto, vend_dtabre, vend_vl_desc, vend_vl_servico, vend_vl_troco, vend_vl_total, vend_nu_cupom, vend_status, vend_sinc, vend_modulo, vend_sequencia, vend_ticket_id, vend_nu_pessoas, vend_dtultcons, vend_sinc_serv, vend_entregador_id, vend_vl_taxa, vend_taxa_id, vend_pedido_id, vend_nu_nf, vend_nu_cf_sat, vend_app_integrado, vend_app_cod_referencia, vend_app_cupom_tipo, vend_app_cupom_valor, vend_app_entrega_tipo,  vend_terminal_nome, vend_dtentrega_agendada, vend_CPF_CNPJ, vend_localizer, vend_pickup_code, vend_order_fees, vend_merchant_id, vend_merchant_name  , vend_cliente_model ) values ( "
										+ String.valueOf( _id)  + " ,"
										+ String.valueOf(vend_empr_id)  + " ,"
										+ String.valueOf(vend_loja_id)  + " ,"
										+ String.valueOf(vend_term_id)  + " ,"
										+ String.valueOf(vend_usua_id)  + " ,"
										+ String.valueOf(vend_cli_id) + " ,'"
										+ sqlTexto(vend_pre_venda_h) +"' ,'"
										+ sqlTexto(vend_dtmovto.substring(0, 10).replaceAll("-", "/")) +"' ,'"
										+ sqlTexto(vend_dtabre.replaceAll("-", "/")) 	+"' ,"
										+ String.valueOf(vend_vl_desc) + " ,"
										+ String.valueOf(vend_vl_servico)	+ " ,"
										+ String.valueOf(vend_vl_troco)  	+ " ,"
										+ String.valueOf(vend_vl_total)  + " ,"
										+ String.valueOf(vend_nu_cupom) + " ,'"
										+ sqlTexto(vend_status) +"' ,"
										+ String.valueOf(vend_sinc)	 + " ,"
										+ String.valueOf(vend_modulo)   + " ,"
										+ String.valueOf(vend_sequencia)	 + " ,"
										+ String.valueOf(vend_ticket_id)  + " ,"
										+ String.valueOf(vend_nu_pessoas)	+ " ,'"
										+ sqlTexto(vend_dtultcons.replaceAll("-", "/"))  + "' , 1  ,"
										+ String.valueOf(vend_entregador_id)  + " ,"
										+ String.valueOf(vend_vl_taxa) + " ,"
										+ String.valueOf(vend_taxa_id) + " ,'"
										+ sqlTexto(vend_pedido_id)   +"' ,"
										+ String.valueOf(vend_nu_nf)   +" ,"
										+ String.valueOf(vend_nu_cf_sat)  +", '"
										+ sqlTexto(vend_app_integrado)  +"' ,'"
										+ sqlTexto(vend_app_cod_referencia)  +"' ,'"
										+ sqlTexto(vend_app_cupom_tipo)  +"' ,"
										+ String.valueOf(vend_app_cupom_valor)  +" ,'"
										+ sqlTexto(vend_app_entrega_tipo)  +"' , '"
										+ sqlTexto(vend_terminal_nome)  +"' , '"
										+ sqlTexto(vend_dtentrega_agendada.replaceAll("-", "/"))  +"', '"
										+ sqlTexto(vend_CPF_CNPJ) +"' , '"
										+ sqlTexto(vend_localizer) +"',  '"
										+ sqlTexto(vend_pickup_code) +"', '"
										+ sqlTexto(vend_order_fees) +"' ,'"
										+ sqlTexto(vend_merchant_id) +"', '"
										+ sqlTexto(vend_merchant_name) +"', '"
										+ sqlTexto(vend_cliente_model)+"'  )"  );

						// only the first payment entry of the order is stored
						try {

								JSONArray jsonPagtoArray = new JSONArray(vend_forma_pagto_model);
								JSONObject joFormaPagto = jsonPagtoArray.getJSONObject(0);

								try {

									 insertList.add("insert or replace into venda_formapagto (vfpag_vend_id,\tvfpag_form_pag_id, vfpag_dtmovto, vfpag_valor, vfpag_pre_pago) values ("
											+ String.valueOf(_id) + " ,"
											+ joFormaPagto.getInt("vfpag_form_pag_id")   + " ,'"
											+ sqlTexto(joFormaPagto.getString("vfpag_dtmovto"))  +"' ,"
											+ joFormaPagto.getDouble("vfpag_valor")  + " ,"
											+ joFormaPagto.getInt("vfpag_pre_pago")    + " )" );

								} catch (Exception g) {
								}

						} catch (Exception f) {
						}

					}

					dbHelper.execSQLCRUD("delete from venda_produto where vprod_sinc_serv is null or   vprod_vend_id in (select _id from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','PEDL', 'PEDA', 'PEDE', 'PEDR') or (vend_status ='C' and vend_uuid ='' ) )");

					dbHelper.execSQLCRUD("delete from venda_formapagto where   vfpag_vend_id in (select _id from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','PEDL', 'PEDA', 'PEDE', 'PEDR') or (vend_status ='C' and vend_uuid ='' ) )");
					dbHelper.execSQLCRUD("delete from venda_modificador  where vmod_sinc =0  ");

					dbHelper.execSQLCRUD("delete from venda where vend_status in ('TKTL','TKTA','TKTP','TKTR','L','C', 'PEDL', 'PEDA', 'PEDE', 'PEDR') or vend_sinc_serv is null ");
					dbHelper.InsertOrReplaceVendaStatus(insertList);

					bErro = true;
				}

			} catch (Exception e) {
				 ERROR = e.getMessage();

				 Utils.createLogFile("Erro_Pedido_List: "+ e.toString() );

				 dbHelper.execSQLCRUD("delete from venda_produto where vprod_sinc_serv is null or   vprod_vend_id in (select _id from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','PEDL', 'PEDA', 'PEDE', 'PEDR') or (vend_status ='C' and vend_uuid ='' ) )");
				 dbHelper.execSQLCRUD("delete from venda_modificador  where vmod_sinc =0  ");
				 dbHelper.execSQLCRUD("delete from venda_formapagto where   vfpag_vend_id in (select _id from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','PEDL', 'PEDA', 'PEDE', 'PEDR') or (vend_status ='C' and vend_uuid ='' ) )");
				 dbHelper.execSQLCRUD("delete from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','PEDL', 'PEDA', 'PEDE', 'PEDR') or (vend_status ='C' and vend_uuid ='' )");
				 bErro = false;
			}

			return bErro;
		}

	}

}
