package br.com.lorsavan.tabvarejo.dm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import br.com.lorsavan.tabvarejo.acessorios.Modulos;

/**
 * The app's database: one SQLite file, Tab/tabdb.db under the external storage root (the file the
 * backup, update and closing screens copy). The helper creates every table the screens read and
 * write; the screens' own SQL runs through execSQLQuery and execSQLCRUD as they pass it.
 *
 * Dates are kept as text: "yyyy/MM/dd HH:mm:ss" for moments and "yyyy/MM/dd" for the movement day
 * (vend_dtmovto and the like), so text comparison orders them.
 *
 * The sale being keyed in is the one row of venda whose status is L (counter), TKTL (ticket or
 * table; TKTR while its closed bill is received) or PEDL (delivery); items, payments and totals of
 * "the sale" refer to it.
 */
public class DBAdapter {

	public static final String DATABASE_PATH	= "Tab";
	public static final String DATABASE_NAME 	= "tabdb.db";
	public static final int DATABASE_VERSION 	= 1;

	private static final String TAG = "DBAdapter";

	/** Status of the sale being keyed in, whatever the module. */
	private static final String VENDA_ABERTA = "vend_status in ('L','TKTL','TKTR','PEDL')";

	// Estado global do aplicativo
	public static Configuracao CONFIGS = new Configuracao();
	public static Usuario USER_LOGGED = new Usuario();
	public static Usuario USER_TEMP_LOGGED = new Usuario();

	// Auto atendimento
	public static boolean isEnableAutoServicoWatchDog = false;
	public static boolean isHoldTimeoutOfSelfCheckout = false;
	public static boolean isProdutoChanged = false;
	public static boolean isAllowProductRefreshScreenSaver = true;
	public static boolean bTimeoutAutoServicoScreenSaverHolding = false;
	public static int iTimeoutAutoServicoWatchDog = 0;
	public static int iTimeoutAutoServicoScreenSaver = 0;
	public static Date lastProductOrdered = new Date();

	public static boolean usbPermissionGranted = false;
	public static int GRUPO_ID_SELECTED = 0;
	/** Name of the routine running in the closing, for the error log. */
	public static String sRotina = "";
	/** Detailed closing printout (one line per payment). */
	public static boolean bImpDetalhada = false;
	public static String sSeatNumber = "";
	/** Counts of the sale being keyed in, refreshed by Lista_totais. */
	public static int iCountItens = 0;
	public static int iCountItensConsumacao = 0;
	/** Counter order id shared with the local server. */
	public static int idOrder = 0;
	public static ArrayList<ConferenceDetails> lstConferenceDetails = new ArrayList<ConferenceDetails>();

	// Situacao do documento fiscal (vend_doc_fiscal_status)
	public static final int SEFAZ_NOT_FOUND = 0;
	public static final int SEFAZ_AUTHORIZED = 1;
	public static final int SEFAZ_NOT_AUTHORIZED = 2;
	public static final int SEFAZ_WAIT_FOR_SYNC_CLOUD = 3;

	/**
	 * Statement the comanda and delivery screens send to the local server (MySQL) in front of
	 * their own lock: it drops the locks of tables and orders not refreshed for a day.
	 */
	public static String sQueryRemoveLockedTablesnOrders = "delete from venda_lock where vlock_last_dt_sinc < "
			+ "date_format(date_sub(now(), interval 1 day), '%Y/%m/%d %H:%i:%s'); ";

	public enum IfoodChoiceView { Browser, WebView }
	public static IfoodChoiceView ifoodChoiceView = null;

	/** Column names of the address table (enderecos). */
	public static class Enderecos {
		public static final String TABELA = "enderecos";
		public static final String sEndId = "_id";
		public static final String sEndClienteId = "end_cli_id";
		public static final String sEndEnderecoCompleto = "end_endereco";
		public static final String sEndNumero = "end_numero";
		public static final String sEndComplemento = "end_complemento";
		public static final String sEndBairro = "end_bairro";
		public static final String sEndCidade = "end_cidade";
		public static final String sEndUF = "end_uf";
		public static final String sEndCEP = "end_cep";
		public static final String sEndLatitude = "end_latitude";
		public static final String sEndLongitude = "end_longitude";
	}

	/** Column names of the delivery fee table (taxa). */
	public static class Deliveries {
		public static final String TABELA = "taxa";
		public static final String sDeliveryId = "_id";
		public static final String sDeliveryDescricao = "taxa_descricao";
		public static final String sDeliveryValor = "taxa_valor";
	}

	/** The delivery sale being put together on the delivery screen. */
	public static class DeliveryVenda {
		private static double valorDelivery = 0;
		private static boolean statusVenda = false;
		private static String trocoPara = "";
		private static boolean statusTaxaLocal = false;
		private static int clienteID = 0;

		public static void setValorDelivery(double valor) { valorDelivery = valor; }
		public static double getValorDelivery() { return valorDelivery; }
		public static void setStatusVenda(boolean status) { statusVenda = status; }
		public static boolean getStatusVenda() { return statusVenda; }
		public static void setTrocoPara(String troco) { trocoPara = troco == null ? "" : troco; }
		public static String getTrocoPara() { return trocoPara; }
		public static void setStatusTaxaLocal(boolean status) { statusTaxaLocal = status; }
		public static boolean getStatusTaxaLocal() { return statusTaxaLocal; }
		public static void setClienteID(int id) { clienteID = id; }
		public static int getClienteID() { return clienteID; }
	}


	// ---------------------------------------------------------------------------------------
	// Tabelas

	private static final String TB_CONFIGURACAO = "create table if not exists configuracao ("
			+ "_id integer primary key autoincrement, "
			+ "cfg_empresa_nome text default '', "
			+ "cfg_empresa_id integer default 0, "
			+ "cfg_loja_nome text default '', "
			+ "cfg_loja_id integer default 0, "
			+ "cfg_terminal_nome text default '', "
			+ "cfg_terminal_id integer default 0, "
			+ "cfg_terminal_mac text default '', "
			+ "cfg_senha_ws text default '', "
			+ "cfg_cabecalho text default '', "
			+ "cfg_rodape text default '', "
			+ "cfg_desc_max_item real default 0.0, "
			+ "cfg_desc_max_conta real default 0.0, "
			+ "cfg_imp_relatorio integer default 0, "
			+ "cfg_imp_caixa integer default 0, "
			+ "cfg_termo_adesao integer default 0, "
			+ "cfg_inst_inicial integer default 0, "
			+ "cfg_identifica_venda integer default 0, "
			+ "cfg_retaguarda integer default 0, "
			+ "cfg_identifica_obrig integer default 0, "
			+ "cfg_imp_conferencia integer default 0, "
			+ "cfg_eh_servidor integer default 0, "
			+ "cfg_ip_servidor text default '', "
			+ "cfg_porta_servidor text default '', "
			+ "cfg_taxa real default 0.0, "
			+ "cfg_digito_balanca integer default 4, "
			+ "cfg_nfce integer default 0, "
			+ "cfg_serie_nfce text default '', "
			+ "cfg_tipo_ambiente text default '', "
			+ "cfg_chave_nfce text default '', "
			+ "cfg_chave_nfse text default '', "
			+ "cfg_cod_municipio text default '', "
			+ "cfg_cod_UF text default '', "
			+ "cfg_cod_CRT text default '', "
			+ "cfg_razao_social text default '', "
			+ "cfg_nome_fantasia text default '', "
			+ "cfg_cnpj text default '', "
			+ "cfg_ie text default '', "
			+ "cfg_im text default '', "
			+ "cfg_end_logradouro text default '', "
			+ "cfg_end_numero text default '', "
			+ "cfg_end_bairro text default '', "
			+ "cfg_end_cidade text default '', "
			+ "cfg_end_uf text default '', "
			+ "cfg_end_cep text default '', "
			+ "cfg_token_id_nfce text default '', "
			+ "cfg_token_nfce text default '', "
			+ "cfg_balanca_marca text default 'NENHUMA', "
			+ "cfg_balanca_pareamento text default '', "
			+ "cfg_tef_house text default '', "
			+ "cfg_dtacesso text, "
			+ "cfg_eh_rede_card integer default 0, "
			+ "cfg_modulo_food integer default 0, "
			+ "cfg_modulo_food_tag text default 'Mesa', "
			+ "cfg_sat integer default 0, "
			+ "cfg_marca_SAT text default 'NENHUM', "
			+ "cfg_codigo_ativacao_SAT text default '', "
			+ "cfg_numero_caixa_SAT text default '001', "
			+ "cfg_signAC_SAT text default 'SGR-SAT SISTEMA DE GESTAO E RETAGUARDA DO SAT', "
			+ "cfg_email text default '', "
			+ "cfg_telefone text default '', "
			+ "cfg_chave_IBPT text default '', "
			+ "cfg_nfse integer default 0, "
			+ "cfg_serie_nfse text default '', "
			+ "cfg_whats_new integer default 0, "
			+ "cfg_backup_sat integer default 0, "
			+ "cfg_concentrador_sat integer default 0, "
			+ "cfg_devolucao_dias integer default 0, "
			+ "cfg_devolucao_mensagem text default '', "
			+ "cfg_informa_dinheiro integer default 0, "
			+ "cfg_tab_fabricante text default '', "
			+ "cfg_tab_modelo text default '', "
			+ "cfg_tab_tela text default '', "
			+ "cfg_tab_android text default '', "
			+ "cfg_tab_dmf text default '', "
			+ "cfg_tab_memoria text default '', "
			+ "cfg_tab_espaco text default '', "
			+ "cfg_tab_espaco_livre text default '', "
			+ "cfg_tab_mac_tag text default '', "
			+ "cfg_tab_version_apk text default '', "
			+ "cfg_tab_version_apk_before text default '', "
			+ "cfg_tab_version_db text default '', "
			+ "cfg_tab_dtupdate text default '', "
			+ "cfg_oem_codigo integer default 0, "
			+ "cfg_oem_logo_home text default '', "
			+ "cfg_oem_cor text default '2E7D32', "
			+ "cfg_oem_nome_pdv text default '', "
			+ "cfg_oem_nome_cloud text default '', "
			+ "cfg_oem_termo_adesao text default '', "
			+ "cfg_oem_aviso_legal text default '', "
			+ "cfg_oem_instrucoes text default '', "
			+ "cfg_oem_cod_ref text default '', "
			+ "cfg_oem_logo_pdv text default '', "
			+ "cfg_oem_icone text default '', "
			+ "cfg_oem_nome_aplicativo text default '', "
			+ "cfg_oem_logo_tablet text default '', "
			+ "cfg_oem_shortcut integer default 0, "
			+ "cfg_nfe integer default 0, "
			+ "cfg_oem_fone_comercial text default '', "
			+ "cfg_oem_fone_suporte text default '', "
			+ "cfg_oem_skype text default '', "
			+ "cfg_oem_email text default '', "
			+ "cfg_oem_site text default '', "
			+ "cfg_cor_btn_cad text default '', "
			+ "cfg_cor_btn_cfg text default '', "
			+ "cfg_cor_btn_con text default '', "
			+ "cfg_cor_btn_sup text default '', "
			+ "cfg_cor_btn_san text default '', "
			+ "cfg_cor_btn_ven text default '', "
			+ "cfg_cor_btn_enc text default '', "
			+ "cfg_cor_btn_rel text default '', "
			+ "cfg_cor_btn_sai text default '', "
			+ "cfg_auto_servico integer default 0, "
			+ "cfg_auto_servico_msg text default '', "
			+ "cfg_auto_servico_touch integer default 1, "
			+ "cfg_bt_mp_nome text default '', "
			+ "cfg_bt_mp_mac text default '', "
			+ "cfg_dt_last_sinc text default '20010101', "
			+ "cfg_cabec_estend text default '', "
			+ "cfg_rodape_estend text default '', "
			+ "cfg_local_imposto integer default 0, "
			+ "cfg_range_inicial integer default 0, "
			+ "cfg_range_final integer default 0, "
			+ "cfg_nome_estacao text default '', "
			+ "cfg_imprime_tkt integer default 1, "
			+ "cfg_expedicao integer default 1, "
			+ "cfg_timeoutws integer default 20, "
			+ "cfg_imp_detalhada integer default 1, "
			+ "cfg_is_trial integer default 0, "
			+ "cfg_taxa_entrega real default 0.0, "
			+ "cfg_acresc_balcao integer default 1, "
			+ "cfg_acresc_ticket integer default 1, "
			+ "cfg_acresc_entrega integer default 1, "
			+ "cfg_modulo_delivery integer default 1, "
			+ "cfg_url_qrcode_hom text default '', "
			+ "cfg_url_qrcode_prod text default '', "
			+ "cfg_url_chave_hom text default '', "
			+ "cfg_url_chave_prod text default '', "
			+ "cfg_token_validador text default '', "
			+ "cfg_compartilha_aux integer default 0, "
			+ "cfg_logo_marca text default '', "
			+ "cfg_is_demo integer default 1, "
			+ "cfg_layout_metadado text default '', "
			+ "cfg_timeout_ctg integer default 0, "
			+ "cfg_cert_dig_validade integer default 365, "
			+ "cfg_valor_max_com_id integer default 10000, "
			+ "cfg_valor_max_sem_id integer default 10000, "
			+ "cfg_tab_version_apk_pay text default '', "
			+ "cfg_conta_detalhada integer default 0, "
			+ "cfg_tef_balcao_ativo integer default 1, "
			+ "cfg_tef_mesa_ativo integer default 1, "
			+ "cfg_tef_delivery_ativo integer default 0, "
			+ "cfg_dtfirst_doc text default '', "
			+ "cfg_timezone integer default 0, "
			+ "cfg_is_ifood integer default 0, "
			+ "cfg_merchant_id integer default 0, "
			+ "cfg_formapagto_ifood integer default 0, "
			+ "cfg_usuariopdv_ifood integer default 0, "
			+ "cfg_stone_code text default '', "
			+ "cfg_formapagto_ifood_pdv text default '', "
			+ "cfg_cert_dig_dt_expira text default '', "
			+ "cfg_filter_sort text default '', "
			+ "cfg_siclos_establishment_id text default '', "
			+ "cfg_siclos_reference_id text default '', "
			+ "cfg_via_cliente_tef integer default 0, "
			+ "cfg_integracao_parceiro text default '', "
			+ "cfg_formapagamento_parceiro_pdv text default '', "
			+ "cfg_servidor_tef_url text default '', "
			+ "cfg_empresa_tef_id text default '00000000', "
			+ "cfg_auto_servico_ativa_disp_bt integer default 0, "
			+ "cfg_is_hits integer default 0, "
			+ "cfg_ponto_venda_id integer default 0, "
			+ "cfg_pos_cod_ref_externa integer default 0, "
			+ "cfg_imprime_parcial_auto_balcao integer default 0, "
			+ "cfg_imprime_parcial_auto_tkt integer default 1, "
			+ "cfg_imprime_parcial_auto_delivery integer default 1, "
			+ "cfg_auto_servico_tipo text default 'AUTONOMO', "
			+ "cfg_is_unidade integer default 0, "
			+ "cfg_pol_reboot_dt_alt text default '2021/01/01', "
			+ "cfg_nfce_web integer default 0, "
			+ "cfg_pagto_parcial integer default 0, "
			+ "cfg_nfce_dt_alt text default '', "
			+ "cfg_nfce_dmf_fast_update integer default 0, "
			+ "cfg_official_version text default '', "
			+ "cfg_tag_addition text default '', "
			+ "cfg_auto_close_order integer default 0, "
			+ "cfg_split_pay integer default 0, "
			+ "cfg_search_customer_on_demand integer default 0, "
			+ "cfg_print_log_cache integer default 10, "
			+ "cfg_print_cancelled integer default 0, "
			+ "cfg_merge_order integer default 0, "
			+ "cfg_partner_list text default '', "
			+ "cfg_tab_serial_number text default '', "
			+ "cfg_addition_tax_std integer default 1, "
			+ "cfg_addition_tax_product_data text default '', "
			+ "cfg_seat_number_enable integer default 0, "
			+ "cfg_seat_number_description text default '', "
			+ "cfg_nfc_reverse_read integer default 1, "
			+ "cfg_kiosk_mode integer default 0, "
			+ "cfg_discount_in_fees integer default 1, "
			+ "cfg_round_trunc_indicator text default 'T', "
			+ "cfg_repique_enable integer default 0, "
			+ "cfg_loyalty_enable integer default 0, "
			+ "cfg_label_printer_enable integer default 0, "
			+ "cfg_label_printer_model text default 'NENHUMA', "
			+ "cfg_label_printer_ip text default '', "
			+ "cfg_label_printer_port integer default 9100, "
			+ "cfg_terminal_mac_old text default '', "
			+ "cfg_getnet_code text default '', "
			+ "cfg_request_ticket_identification integer default 0, "
			+ "cfg_sat_ip text default '', "
			+ "cfg_probe_pix_timeout integer default 0, "
			+ "cfg_nfc_enable integer default 0, "
			+ "cfg_servidor_tef_ip text default '', "
			+ "cfg_validate_barcode integer default 0, "
			+ "cfg_beep_barcode text default 'NENHUM', "
			+ "cfg_validate_modifier integer default 0, "
			+ "cfg_bypass_doc_sat integer default 0, "
			+ "cfg_detail_print_close_cashier text default '', "
			+ "cfg_pos_profile_id integer default 0, "
			+ "cfg_parameters text default '', "
			+ "cfg_print_tax_discount_fiscal_doc integer default 1, "
			+ "cfg_fiscal_payment_integration integer default 0, "
			+ "cfg_dt_fiscal_check text default '20010101', "
			+ "cfg_fiscal_doc_auto_fix integer default 0, "
			+ "cfg_fiscal_doc_auto_fix_cancel_count integer default 0, "
			+ "cfg_force_selfcheckout_identification integer default 0, "
			+ "cfg_enable_rt_tags integer default 0, "
			+ "cfg_issuer_fiscal_doc text default 'BRIRELOR', "
			+ "cfg_nfce_nu_inicial integer default 0, "
			+ "cfg_nfse_nu_inicial integer default 0)";

	private static final String TB_CHECK_LIST_FISCAL = "create table if not exists check_list_fiscal ("
			+ "_id integer primary key autoincrement, check_loja_nome integer default 0, check_razao_social integer default 0, "
			+ "check_CNPJ integer default 0, check_IE integer default 0, check_IM integer default 0, check_endereco integer default 0, "
			+ "check_municipio_UF integer default 0, check_telefone integer default 0, check_email integer default 0, "
			+ "check_ID_empresa integer default 0, check_ID_loja integer default 0, check_nfce_csc integer default 0, "
			+ "check_nfce_crt integer default 0, check_nfce_imp_tellevia integer default 0, check_nfce_certificado_A1 integer default 0, "
			+ "check_nfce_chave_migrate integer default 0, check_nfce_ncm_produtos integer default 0, "
			+ "check_sat_cadastro_SEFAZ integer default 0, check_sat_ativacao integer default 0, check_sat_vincular_signAC integer default 0, "
			+ "check_sat_senha_seguranca integer default 0, check_sat_chave_AC integer default 0, check_nfse_chave_migrate integer default 0, "
			+ "check_nfse_aliquota_issqn integer default 0, check_nfse_certificado_A1 integer default 0)";

	private static final String TB_PERFIL = "create table if not exists perfil ("
			+ "_id integer primary key autoincrement, perf_nome text not null default '', perf_cadastro integer default 0, "
			+ "perf_config integer default 0, perf_vendas integer default 0, perf_consulta integer default 0, perf_suprir integer default 0, "
			+ "perf_sangria integer default 0, perf_encerra integer default 0, perf_relatorio integer default 0, perf_sair integer default 1, "
			+ "perf_pre_venda integer default 0, perf_recebe_conta integer default 0, perf_desc_item integer default 0, "
			+ "perf_desc_conta integer default 0, perf_ult_vendas integer default 0, perf_estorno integer default 0, "
			+ "perf_pendura integer default 0, perf_identifica_atendente integer default 0, perf_altera_acrescimo integer default 0, "
			+ "perf_reabre_conta integer default 0, perf_transfere_produtos integer default 0, perf_preferencia_balcao integer default 0, "
			+ "perf_loga_cada_venda integer default 0, perf_devolucao_troca integer default 0, perf_modulo_exclusivo integer default 0, "
			+ "perf_encerra_parcial integer default 0, perf_canc_item integer default 0, perf_canc_venda integer default 0, "
			+ "perf_parcial integer default 0, perf_identifica_atendente_balcao integer default 0, perf_cancela_pagto_parcial integer default 0, "
			+ "perf_cartoes integer default 1, perf_dont_allow_cash_payment integer default 0, perf_close_other_cashier integer default 0, "
			+ "perf_customer_signed_statement integer default 0, perf_reprint_order integer default 0, perf_cod_externo integer default 0)";

	private static final String TB_USUARIO = "create table if not exists usuario ("
			+ "_id integer primary key autoincrement, usua_nome text not null default '', usua_senha text not null default '', "
			+ "usua_perf_id integer default 0, usua_status integer default 1, usua_cod_usuario_admin integer default 0, "
			+ "usua_dtabertura text default '', usua_entregador integer default 0, usua_cod_externo integer default 0)";

	private static final String TB_TURNO = "create table if not exists turno ("
			+ "_id integer primary key, turno_hr_entrada text default '', turno_hr_saida text default '')";


	private static final String TB_GRUPOPRODUTO = "create table if not exists grupoproduto ("
			+ "_id integer primary key autoincrement, grup_nome text not null default '', grup_ativo integer default 1, "
			+ "grup_cor text default 'E4600F', grup_imagem text default '', grup_fracionado integer default 0, "
			+ "grup_qtd_fracao integer default 0, grup_cobranca_p_maior integer default 0, grup_ordem integer default 0, "
			+ "grup_class_id integer default 0)";

	private static final String TB_CLASSE = "create table if not exists classe ("
			+ "_id integer primary key, class_descricao text default '', class_cor text default '', "
			+ "class_imagem_path text default '', class_ordem integer default 0, class_ativo integer default 1)";

	private static final String TB_PRODUTO = "create table if not exists produto ("
			+ "_id integer primary key autoincrement, prod_codigo text not null default '', prod_desc_cupom text default '', "
			+ "prod_desc_detal text default '', prod_grup_id integer default 0, prod_un text default 'UN', prod_preco real default 0, "
			+ "prod_foto_path text default '', prod_imp_id integer default 1, prod_imp_id2 integer default 1, prod_tipo integer default 0, "
			+ "prod_local_estoque text default '', prod_ativo integer default 1, prod_balanca integer default 0, "
			+ "prod_desconto integer default 0, prod_fracionado integer default 0, prod_requer_qtde integer default 0, "
			+ "prod_requer_modif integer default 0, prod_venda_rapida integer default 0, prod_taxa integer default 0, "
			+ "prod_acrescimo integer default 0, prod_aliquota text default 'Isento', prod_ncm text default '', prod_origem integer default 0, "
			+ "prod_cfop text default '', prod_csosn text default '', prod_cst text default '', prod_cst_pis_cofins text default '', "
			+ "prod_cest text default '', prod_pis real default 0, prod_cofins real default 0, prod_codigo_servico text default '', "
			+ "prod_ncm_fnacional real default 0, prod_ncm_fimportado real default 0, prod_ncm_estadual real default 0, prod_fcp real default 0, "
			+ "prod_cod_externo integer default -1, prod_pede_preco_venda integer default 0, prod_hex_color text default '', "
			+ "prod_consumacao integer default 0, prod_tributado_modificadores integer default 0, prod_cod_ean text default '', "
			+ "prod_baixa_estoque integer default 0, prod_auto_atendimento integer default 1, prod_imagem text default '', "
			+ "prod_somente_maiores integer default 0, prod_altera_qtde integer default 0, prod_dispositivo_id integer default 0, "
			+ "prod_dispositivo_nome text default '', prod_dispositivo_pareamento text default '', prod_desc_producao text default '', "
			+ "prod_etiqueta_producao text default '', prod_ordem integer default 0, prod_dt_alt text default '', "
			+ "prod_cod_anp text default '', prod_desc_anp text default '', prod_pglp real default 0, prod_pgnn real default 0, "
			+ "prod_pgni real default 0, prod_vpart real default 0, prod_predbcefet real default 0, prod_picmsefet real default 0, "
			+ "prod_cbenef text default '', prod_rf_cst_ibscbs text default '0', prod_rf_cst_classificacao text default '0', "
			+ "prod_rf_credito_presumido integer default 0, prod_rf_perc_ibs_uf real default 0, prod_rf_perc_red_aliq_uf real default 0, "
			+ "prod_rf_perc_aliq_efet_uf real default 0, prod_rf_perc_ibs_mun real default 0, prod_rf_red_aliq_mun real default 0, "
			+ "prod_rf_perc_aliq_efet_mun real default 0, prod_rf_perc_cbs real default 0, prod_rf_perc_red_aliq_cbs real default 0, "
			+ "prod_rf_perc_aliq_efet_cbs real default 0)";

	private static final String TB_PONTO_VENDA_PRODUTO = "create table if not exists ponto_venda_produto ("
			+ "_id integer primary key autoincrement, pvp_pos_id integer default 0, pvp_prod_id integer default 0, "
			+ "unique (pvp_pos_id, pvp_prod_id))";

	private static final String TB_GRUPOMODIFICADOR = "create table if not exists grupomodificador ("
			+ "_id integer primary key autoincrement, gmod_prod_id integer default 0, gmod_codigo integer default 0, "
			+ "gmod_classificacao text default '', gmod_descricao text default '', gmod_ordem integer default 0, "
			+ "gmod_qtd_minima real default 0, gmod_qtd_maxima real default 0, gmod_qtd real default 0)";

	private static final String TB_MODIFICADOR = "create table if not exists modificador ("
			+ "_id integer primary key autoincrement, mod_prod_id integer default 0, mod_gmod_codigo integer default 0, "
			+ "mod_descricao text default '', mod_classificacao text default '', mod_preco real default 0, mod_qtd_min integer default 0, "
			+ "mod_qtd_max integer default 0, mod_baixa_estoque integer default 0, mod_produto_descricao text default '', "
			+ "mod_tax_substitution integer default 1, mod_ordem integer default 0)";

	private static final String TB_PROMOCAO = "create table if not exists promocao ("
			+ "_id integer primary key, promo_descricao text default '', promo_tipo text default '', promo_ativo integer default 1, "
			+ "promo_dtinicio text default '', promo_dtfim text default '', promo_json text default '')";

	private static final String TB_DESCONTO = "create table if not exists desconto ("
			+ "_id integer primary key, desc_nome text default '', desc_percentual real default 0, desc_digitado integer default 0, "
			+ "desc_ativo integer default 1)";

	private static final String TB_CANCELAMENTO = "create table if not exists cancelamento ("
			+ "_id integer primary key, canc_descricao text default '', canc_ativo integer default 1)";

	private static final String TB_PONTO_VENDA = "create table if not exists ponto_venda ("
			+ "_id integer primary key, pdv_desc text default '', pdv_empresa_id integer default 0, pdv_loja_id integer default 0, "
			+ "pdv_ativo integer default 1, pdv_default integer default 0, pdv_tipo text default '', pdv_cod_ref_externa text default '')";

	private static final String TB_VENDA = "create table if not exists venda ("
			+ "_id integer primary key autoincrement, vend_empr_id integer default 0, vend_loja_id integer default 0, "
			+ "vend_term_id integer default 0, vend_usua_id integer default 0, vend_cli_id integer default 0, "
			+ "vend_pre_venda_h text default '', vend_dtmovto text default '', vend_dtabre text default '', vend_dtrecebe text, "
			+ "vend_dtcancela text, vend_dtdesconto text, vend_dtultcons text, vend_vl_desc real default 0, vend_vl_servico real default 0, "
			+ "vend_vl_troco real default 0, vend_vl_troco_novo real default 0, vend_vl_total real default 0, vend_vl_taxa real default 0, "
			+ "vend_dev_vl_total real default 0, vend_nu_cupom integer default 0, vend_status text default 'L', vend_sinc integer default 0, "
			+ "vend_sinc_cloud integer default 0, vend_sinc_migrate integer default 0, vend_sinc_serv integer default 0, "
			+ "vend_canc_sinc integer default 0, vend_modulo integer default 0, vend_sequencia integer default 0, "
			+ "vend_ticket_id integer default 0, vend_nu_pessoas integer default 1, vend_entregador_id integer default 0, "
			+ "vend_pedido_id text default '', vend_taxa_id integer default 0, vend_usua_cancelou integer default 0, "
			+ "vend_nu_nf integer default 0, vend_serie_nf text default '', vend_nu_nf_descarte integer default 0, "
			+ "vend_nu_nfse integer default 0, vend_serie_nfse text default '', vend_nfse_sinc integer default 0, "
			+ "vend_nu_cf_sat integer default 0, vend_cf_can_sat text default '', vend_tp_emissao integer default 1, "
			+ "vend_doc_fiscal_status integer default 0, vend_doc_fiscal_model text default '', vend_doc_costumer_details text default '', "
			+ "vend_CPF_CNPJ text default '', vend_nome_cli text default '', vend_fone text default '', vend_email text default '', "
			+ "vend_cartao_fid text default '', vend_dados_adicionais text default '', vend_obs text default '', "
			+ "vend_forma_pagto_model text default '', vend_dtentrega_agendada text default '', vend_app_integrado text default '', "
			+ "vend_app_cod_referencia text default '', vend_app_cupom_tipo text default '', vend_app_cupom_valor real default 0, "
			+ "vend_app_entrega_tipo text default '', vend_localizer text default '', vend_pickup_code text default '', "
			+ "vend_order_fees text default '', vend_merchant_id text default '', vend_merchant_name text default '', "
			+ "vend_mergered_orders text default '', vend_cliente_model text default '', vend_indoor_tab_id text default '', "
			+ "vend_indoor_tab_status_sync integer default 0, vend_vl_cupom_valor real default 0, vend_discount_id integer default 0, "
			+ "vend_discount_details text default '', vend_payment_terminal text default '', vend_pos_id integer default 0, "
			+ "vend_sync_log text default '', vend_terminal_nome text default '', vend_uuid text default '')";

	private static final String TB_VENDA_PRODUTO = "create table if not exists venda_produto ("
			+ "_id integer primary key autoincrement, vprod_vend_id integer not null, vprod_dtmovto text default '', "
			+ "vprod_prod_id integer default 0, vprod_qtde real default 1, vprod_preco real default 0, vprod_desconto real default 0, "
			+ "vprod_dtdesconto text, vprod_usua_desconto integer default 0, vprod_discount_id integer default 0, "
			+ "vprod_discount_interval_id integer default 0, vprod_discount_terminal text default '', vprod_total real default 0, "
			+ "vprod_cancelado integer default 0, vprod_dtcancela text, vprod_usua_cancelou integer default 0, vprod_cancel_id integer default 0, "
			+ "vprod_cancel_terminal text default '', vprod_imprimiu integer default 0, vprod_mod_imprimiu integer default 0, "
			+ "vprod_usua_id integer default 0, vprod_modificador text default '', vprod_atendente_id integer default 0, "
			+ "vprod_dtlancamento text default '', vprod_sinc_serv integer default 0, vprod_indoor_order_ref text default '', "
			+ "vprod_metadata text default '', vprod_vcom_guid text default '', vprod_vcom_description text default '', "
			+ "vprod_ticket_orig integer default 0, vprod_seq_orig integer default 0, vprod_ticket_dest integer default 0, "
			+ "vprod_seq_dest integer default 0, vprod_uuid text default '', vprod_seat_number text default '', "
			+ "vprod_operations text default '', vprod_promo_id integer default 0, vprod_vl_desc real default 0, "
			+ "vprod_vl_servico real default 0)";

	private static final String TB_VENDA_MODIFICADOR = "create table if not exists venda_modificador ("
			+ "_id integer primary key autoincrement, vmod_vend_id integer default 0, vmod_vprod_id integer default 0, "
			+ "vmod_mod_id integer default 0, vmod_qtde real default 1, vmod_preco real default 0, vmod_imprimiu integer default 0, "
			+ "vmod_dtmovto text default '', vmod_sinc integer default 0)";

	private static final String TB_VENDA_COMPOSTO = "create table if not exists venda_composto ("
			+ "_id integer primary key autoincrement, vcomp_guid text default '', vcomp_vend_id integer default 0, "
			+ "vcomp_description text default '', vcomp_modifiers text default '', vcomp_qtdy real default 1)";

	private static final String TB_FORMAPAGTO = "create table if not exists formapagto ("
			+ "_id integer primary key autoincrement, form_pag_descricao text not null default '', form_pag_tipo integer default 1, "
			+ "form_pag_ativo integer default 1, form_pag_tef_ativo integer default 0, form_pag_tef_parcelas integer default 1, "
			+ "form_pag_tef_provedor text default '', form_pag_tef_financ text default '', form_pag_is_hits integer default 0, "
			+ "form_pag_cod_ref_externa integer default 0, form_pag_permite_troco integer default 1, "
			+ "form_pag_is_conta_assinada integer default 0, form_pag_opcao_venda integer default 0, form_pag_tipo_fiscal integer default 0, "
			+ "form_pag_auto_atendimento integer default 0, form_pag_abre_gaveta integer default 1, form_pag_visibilidade integer default 0, "
			+ "form_pag_cod_externo integer default 0)";

	private static final String TB_VENDA_FORMAPAGTO = "create table if not exists venda_formapagto ("
			+ "_id integer primary key autoincrement, vfpag_vend_id integer not null, vfpag_form_pag_id integer default 1, "
			+ "vfpag_dtmovto text default '', vfpag_valor real default 0, vfpag_sinc_serv integer default 0, "
			+ "vfpag_dtlancamento text default '', vfpag_app_descricao text default '', vfpag_pre_pago integer default 0, "
			+ "vfpag_usua_id integer default 0, vfpag_troco real default 0)";

	private static final String TB_VENDA_TEF = "create table if not exists venda_tef ("
			+ "_id integer primary key autoincrement, vtef_vend_id integer default 0, vtef_vfpag_id integer default 0, "
			+ "vtef_detalhe text default '', vtef_nsu integer default 0, vtef_bandeira text default '', vtef_meio_pagto text default '', "
			+ "vtef_transacao text default '', vtef_comprovante text default '', vtef_nsu_estendido text default '', "
			+ "vtef_parcelas integer default 1, vtef_cnpj_adquirente text default '', vtef_dtpredatado text default '', "
			+ "vtef_transacao_id text default '', vtef_dtautorizacaopagto text default '', vtef_estornado integer default 0)";

	private static final String TB_VENDA_RATEIO = "create table if not exists venda_rateio ("
			+ "_id integer primary key autoincrement, vrc_vend_id integer default 0, vrc_vfpag_id integer default 0, "
			+ "vrc_valor real default 0, vrc_cpf_cnpj text default '')";

	private static final String TB_VENDA_AUX = "create table if not exists venda_aux ("
			+ "_id integer primary key autoincrement, vaux_vend_id integer default 0, vaux_doc text default '', vaux_doc_sit text default '', "
			+ "vaux_tipo_doc text default '', vaux_emitido integer default 0, vaux_log_eventos text default '', vaux_vrc_id integer default -1, "
			+ "vaux_doc_canc text default '', vaux_chave text default '', vaux_numero integer default 0, vaux_serie text default '', "
			+ "vaux_auto_fix_count integer default 0, vaux_dtalt text default '')";

	private static final String TB_VENDA_IMPRESSAO = "create table if not exists venda_impressao ("
			+ "_id integer primary key autoincrement, vimp_vend_id integer default 0, vimp_imp_id integer default 0, "
			+ "vimp_texto text default '', vimp_status text default 'A', vimp_obs_venda text default '', vimp_is_cancelled integer default 0, "
			+ "vimp_complemento text default '', vimp_merchant_name text default '', vimp_vend_modulo integer default 0, "
			+ "vimp_vend_pedido_id text default '', vimp_dtalt text default '')";

	private static final String TB_VENDA_LABEL_PRINTER = "create table if not exists venda_label_printer ("
			+ "_id integer primary key autoincrement, vlp_vend_id integer default 0, vlp_text text default '', "
			+ "vlp_status text default 'A', vlp_dtalt text default '')";

	private static final String TB_VENDA_BALANCA = "create table if not exists venda_balanca ("
			+ "_id integer primary key autoincrement, vbal_vprod_id integer default 0, vbal_prod_id integer default 0, "
			+ "vbal_id_pesagem integer default 0, vbal_peso real default 0, vbal_preco real default 0, vbal_total real default 0, "
			+ "vbal_soma real default 0, vbal_dif_id integer default 0, vbal_dif_soma real default 0, vbal_dtalt text default '')";

	private static final String TB_VENDA_LOCK = "create table if not exists venda_lock ("
			+ "vlock_celula text primary key, vlock_status text default '', vlock_pre_venda_h text default '', "
			+ "vlock_last_dt_sinc text default '', vlock_last_user text default '', vlock_last_terminal text default '')";

	private static final String TB_VENDA_LOG = "create table if not exists venda_log ("
			+ "_id integer primary key autoincrement, vlog_reference text default '', vlog_event text default '', "
			+ "vlog_dtalt text default '', vlog_sync_server integer default 0)";


	private static final String TB_ULTIMAS_VENDAS = "create table if not exists ultimas_vendas ("
			+ "_id integer primary key autoincrement, ultven_vend_id integer default 0, ultven_detalhe text default '', "
			+ "ultven_dtmovto text default '')";

	private static final String TB_CONTAASSINADA = "create table if not exists contaassinada ("
			+ "_id integer primary key autoincrement, ca_descricao text default '', ca_dtmovto text default '', "
			+ "ca_dtlancamento text default '', ca_usua_id integer default 0, ca_valor real default 0, ca_form_pag_id integer default 0, "
			+ "ca_metadata text default '', ca_codigo integer default 0, ca_cod_externo integer default 0, ca_sinc integer default 0)";


	private static final String TB_IMPRESSORA = "create table if not exists impressora ("
			+ "_id integer primary key autoincrement, imp_nome text not null default '', imp_ip text default '', imp_port text default '', "
			+ "imp_cortar integer default 0, imp_gaveta integer default 0, imp_tamanho_fonte integer default 20, imp_modelo text default '', "
			+ "imp_cabecalho text default '', imp_ativo integer default 1, imp_vale integer default 0, imp_marca text default '', "
			+ "imp_interface integer default 0, imp_margem_superior integer default 0, imp_margem_inferior integer default 0, "
			+ "imp_paper_size integer default 72, imp_paper_modo_eco integer default 0, imp_paper_layout integer default 0, "
			+ "imp_copies integer default 1, imp_pos_id integer default 0)";

	private static final String TB_CLIENTE = "create table if not exists cliente ("
			+ "_id integer primary key autoincrement, cli_nome text not null default '', cli_endereco text default '', "
			+ "cli_endereco_nro text default '', cli_end_compl text default '', cli_end_bairro text default '', cli_end_cidade text default '', "
			+ "cli_end_uf text default '', cli_end_cep text default '', cli_fone1 text default '', cli_fone2 text default '', "
			+ "cli_email text default '', cli_obs text default '', cli_alerta text default '', cli_ativo integer default 1, "
			+ "cli_cnpj_cpf text default '', cli_ie text default '', cli_im text default '', cli_cod_municipio text default '', "
			+ "cli_cod_externo integer default 0, cli_codigo_parceiro integer default 0, cli_dt_nasc text default '', "
			+ "cli_dt_alt text default '', cli_sinc_cloud integer default 0, cli_sinc_serv integer default 0, cli_taxa_id integer default 0, "
			+ "cli_uuid text default '')";

	private static final String TB_ENDERECOS = "create table if not exists enderecos ("
			+ "_id integer primary key autoincrement, end_cli_id integer default 0, end_endereco text default '', end_numero text default '', "
			+ "end_complemento text default '', end_bairro text default '', end_cidade text default '', end_uf text default '', "
			+ "end_cep text default '', end_latitude text default '', end_longitude text default '')";

	private static final String TB_TAXA = "create table if not exists taxa ("
			+ "_id integer primary key autoincrement, taxa_descricao text default '', taxa_valor real default 0)";

	private static final String TB_SANGRIA = "create table if not exists sangria ("
			+ "_id integer primary key autoincrement, sangr_descricao text default '', sangr_dtmovto text default '', "
			+ "sangr_dtabre text default '', sangr_dtcancela text, sangr_usua_id integer default 0, sangr_valor real default 0, "
			+ "sangr_sinc integer default 0)";

	private static final String TB_SUPRIMENTO = "create table if not exists suprimento ("
			+ "_id integer primary key autoincrement, supr_dtmovto text default '', supr_dtabre text default '', supr_dtcancela text, "
			+ "supr_usua_id integer default 0, supr_valor real default 0, supr_sinc integer default 0)";

	private static final String TB_MOVIMENTO = "create table if not exists movimento ("
			+ "_id integer primary key autoincrement, mov_usua_id integer unique, mov_dtencerra text default '')";

	private static final String TB_ULTIMOS_ENCTOS = "create table if not exists ultimos_enctos ("
			+ "_id integer primary key autoincrement, ultenc_usua_id integer default 0, ultenc_detalhe text default '', "
			+ "ultenc_dtmovto text default '')";

	private static final String TB_CONFERENCE = "create table if not exists conference ("
			+ "_id integer primary key autoincrement, conf_usua_id integer default 0, conf_dtmovto text default '', "
			+ "conf_dtinicial text default '', conf_dtfinal text default '', conf_cod_externo integer default 0)";

	private static final String TB_CONFERENCE_DETALHE = "create table if not exists conference_detalhe ("
			+ "_id integer primary key autoincrement, confd_conf_id integer default 0, confd_form_pag_id integer default 0, "
			+ "confd_descricao text default '', confd_valor_usuario real default 0, confd_valor_pdv real default 0)";

	private static final String TB_MENSAGEM = "create table if not exists mensagem ("
			+ "_id integer primary key autoincrement, msg_codigo integer default 0, msg_coderro text default '', "
			+ "msg_erronaotratado text default '', msg_errotratado text default '', msg_oquefazer text default '', "
			+ "msg_prioridade integer default 0, msg_liberado integer default 0, msg_dtlastsinc text default '', msg_sinc integer default 0)";

	private static final String TB_DEVOLUCAO = "create table if not exists devolucao ("
			+ "_id integer primary key autoincrement, dev_ref text default '', dev_cupom text default '', dev_cli_cpf text default '', "
			+ "dev_cli_nome text default '', dev_cli_fone text default '', dev_cli_email text default '', dev_vl_total real default 0, "
			+ "dev_dtabre text default '', dev_dtexpira text default '', dev_usua_id integer default 0, dev_vend_id_utilizada integer default 0, "
			+ "dev_sinc integer default 0)";

	private static final String TB_DEVOLUCAO_PRODUTO = "create table if not exists devolucao_produto ("
			+ "_id integer primary key autoincrement, dprod_dev_id integer default 0, dprod_prod_id integer default 0, "
			+ "dprod_qtde real default 0, dprod_desc_acresc real default 0, dprod_detalhes text default '', dprod_total real default 0, "
			+ "dprod_usua_id integer default 0, dprod_dtalt text default '')";

	private static final String TB_ULTIMAS_DEVOLUCOES = "create table if not exists ultimas_devolucoes ("
			+ "_id integer primary key autoincrement, ultdev_dev_id integer default 0, ultdev_texto text default '', "
			+ "ultdev_dtalt text default '', ultdev_impressoes integer default 0)";


	/** Every table, in creation order. */
	private static final String[] TABELAS = {
			TB_CONFIGURACAO,
			TB_CHECK_LIST_FISCAL,
			TB_PERFIL,
			TB_USUARIO,
			TB_TURNO,
			TB_GRUPOPRODUTO,
			TB_CLASSE,
			TB_PRODUTO,
			TB_PONTO_VENDA_PRODUTO,
			TB_GRUPOMODIFICADOR,
			TB_MODIFICADOR,
			TB_PROMOCAO,
			TB_DESCONTO,
			TB_CANCELAMENTO,
			TB_PONTO_VENDA,
			TB_VENDA,
			TB_VENDA_PRODUTO,
			TB_VENDA_MODIFICADOR,
			TB_VENDA_COMPOSTO,
			TB_FORMAPAGTO,
			TB_VENDA_FORMAPAGTO,
			TB_VENDA_TEF,
			TB_VENDA_RATEIO,
			TB_VENDA_AUX,
			TB_VENDA_IMPRESSAO,
			TB_VENDA_LABEL_PRINTER,
			TB_VENDA_BALANCA,
			TB_VENDA_LOCK,
			TB_VENDA_LOG,
			TB_ULTIMAS_VENDAS,
			TB_CONTAASSINADA,
			TB_IMPRESSORA,
			TB_CLIENTE,
			TB_ENDERECOS,
			TB_TAXA,
			TB_SANGRIA,
			TB_SUPRIMENTO,
			TB_MOVIMENTO,
			TB_ULTIMOS_ENCTOS,
			TB_CONFERENCE,
			TB_CONFERENCE_DETALHE,
			TB_MENSAGEM,
			TB_DEVOLUCAO,
			TB_DEVOLUCAO_PRODUTO,
			TB_ULTIMAS_DEVOLUCOES,
	};


	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			// O arquivo fica em <armazenamento externo>/Tab/tabdb.db, onde backup, atualizacao e
			// encerramento o procuram.
			super(context, caminhoBanco(), null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			for (String sql : TABELAS) {
				db.execSQL(sql);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	/** Full path of the database file; its folder is created when missing. */
	public static String caminhoBanco() {
		File pasta = new File(Environment.getExternalStorageDirectory(), DATABASE_PATH);
		if (!pasta.isDirectory()) {
			pasta.mkdirs();
		}
		return new File(pasta, DATABASE_NAME).getAbsolutePath();
	}

	private final Context mCtx;
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	public DBAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * Opens the database, creating the file and its tables the first time. An adapter already
	 * open is returned as it is, so the screens may call open() more than once.
	 */
	public DBAdapter open() throws SQLException {
		if (mDb != null && mDb.isOpen()) {
			return this;
		}
		mDbHelper = new DatabaseHelper(this.mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	/** The open database; an adapter not opened yet opens on first use. */
	private SQLiteDatabase db() {
		if (mDb == null || !mDb.isOpen()) {
			open();
		}
		return mDb;
	}

	public boolean isOpen() {
		return mDb != null && mDb.isOpen();
	}

	public void close() {
		if (mDbHelper != null) {
			mDbHelper.close();
		}
		mDb = null;
	}

	/** Runs a query as given; the cursor comes back before its first row. */
	public Cursor execSQLQuery(String sql) {
		return db().rawQuery(sql, null);
	}

	/**
	 * Runs one statement, or several separated by ';', as given and returns the number of rows
	 * they changed.
	 */
	public int execSQLCRUD(String sql) {
		int linhas = 0;
		for (String comando : separaComandos(sql)) {
			SQLiteStatement st = db().compileStatement(comando);
			try {
				linhas += st.executeUpdateDelete();
			} finally {
				st.close();
			}
		}
		return linhas;
	}

	/** Same as execSQLCRUD, for callers that do not need the row count. */
	public void executeSQL(String sql) {
		execSQLCRUD(sql);
	}

	/** Plain update of a table with values and a where clause with its arguments. */
	public int updateParameters(String tabela, ContentValues valores, String where, String[] args) {
		return db().update(tabela, valores, where, args);
	}

	/** Splits a script on the ';' that lie outside quotes, dropping empty commands. */
	static List<String> separaComandos(String sql) {
		List<String> comandos = new ArrayList<String>();
		StringBuilder atual = new StringBuilder();
		char aspa = 0;
		for (int i = 0; i < sql.length(); i++) {
			char ch = sql.charAt(i);
			if (aspa != 0) {
				if (ch == aspa) aspa = 0;
			} else if (ch == '\'' || ch == '"') {
				aspa = ch;
			} else if (ch == ';') {
				if (atual.toString().trim().length() > 0) comandos.add(atual.toString());
				atual.setLength(0);
				continue;
			}
			atual.append(ch);
		}
		if (atual.toString().trim().length() > 0) comandos.add(atual.toString());
		return comandos;
	}

	// ---------------------------------------------------------------------------------------
	// Apoio

	private static final String FORMATO_DATA_HORA = "yyyy/MM/dd HH:mm:ss";
	private static final String FORMATO_DIA = "yyyy/MM/dd";

	static String dataHora(Date d) {
		return new SimpleDateFormat(FORMATO_DATA_HORA, Locale.US).format(d == null ? new Date() : d);
	}

	static String dia(Date d) {
		return new SimpleDateFormat(FORMATO_DIA, Locale.US).format(d == null ? new Date() : d);
	}

	/** Reads a stored date in any of the app's forms; null when empty or unreadable. */
	static Date parseData(String s) {
		if (s == null || s.trim().length() == 0) return null;
		String[] formatos = {FORMATO_DATA_HORA, "yyyy/MM/dd HH:mm", FORMATO_DIA, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "yyyyMMddHHmmss"};
		for (String f : formatos) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(f, Locale.US);
				sdf.setLenient(false);
				return sdf.parse(s.trim());
			} catch (ParseException e) {
				// tenta o proximo formato
			}
		}
		return null;
	}

	/**
	 * Start of a report period: "yyyy/MM/dd" becomes the first second of that day; a value with
	 * a time is kept.
	 */
	static String inicioPeriodo(String s) {
		if (s == null) return "";
		s = s.trim().replace('-', '/');
		return s.length() <= 10 ? s + " 00:00:00" : s;
	}

	/** End of a report period: "yyyy/MM/dd" becomes the last second of that day. */
	static String fimPeriodo(String s) {
		if (s == null) return "";
		s = s.trim().replace('-', '/');
		return s.length() <= 10 ? s + " 23:59:59" : s;
	}

	static String texto(Cursor c, String coluna) {
		int i = c.getColumnIndex(coluna);
		if (i < 0 || c.isNull(i)) return "";
		return c.getString(i);
	}

	static String nn(String s) {
		return s == null ? "" : s;
	}

	private static String[] args(Object... valores) {
		String[] a = new String[valores.length];
		for (int i = 0; i < valores.length; i++) {
			a[i] = valores[i] == null ? null : String.valueOf(valores[i]);
		}
		return a;
	}

	/** Runs a query with arguments and leaves the cursor on its first row. */
	private Cursor consulta(String sql, Object... valores) {
		Cursor c = db().rawQuery(sql, args(valores));
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}

	private int inteiro(String sql, Object... valores) {
		Cursor c = db().rawQuery(sql, args(valores));
		try {
			return c.moveToFirst() && !c.isNull(0) ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}

	private double numero(String sql, Object... valores) {
		Cursor c = db().rawQuery(sql, args(valores));
		try {
			return c.moveToFirst() && !c.isNull(0) ? c.getDouble(0) : 0;
		} finally {
			c.close();
		}
	}

	private String textoSql(String sql, Object... valores) {
		Cursor c = db().rawQuery(sql, args(valores));
		try {
			return c.moveToFirst() && !c.isNull(0) ? c.getString(0) : "";
		} finally {
			c.close();
		}
	}

	private boolean existe(String sql, Object... valores) {
		Cursor c = db().rawQuery(sql, args(valores));
		try {
			return c.moveToFirst();
		} finally {
			c.close();
		}
	}

	private void exec(String sql, Object... valores) {
		db().execSQL(sql, valores);
	}

	/** Turns "3,5 ,8 " into the placeholders "?,?,?" and fills the list of arguments. */
	private static String listaIds(String ids, List<Object> valores) {
		StringBuilder sb = new StringBuilder();
		if (ids != null) {
			for (String s : ids.split(",")) {
				s = s.trim();
				if (s.length() == 0) continue;
				try {
					valores.add(Integer.parseInt(s));
					sb.append(sb.length() == 0 ? "?" : ",?");
				} catch (NumberFormatException e) {
					// ignora o que nao e numero
				}
			}
		}
		return sb.length() == 0 ? "null" : sb.toString();
	}

	/**
	 * Shift filter for the reports. The shift spinner passes Turno.toString(): "Todos" or empty
	 * for every hour, else "HH:mm-HH:mm   (Intervalo n)". Adds the condition on the time of the
	 * given column.
	 */
	private static String filtroTurno(String turno, String coluna, List<Object> valores) {
		if (turno == null) return "";
		String t = turno.trim();
		if (t.length() < 11 || t.startsWith("Todos") || t.charAt(5) != '-') return "";
		valores.add(t.substring(0, 5) + ":00");
		valores.add(t.substring(6, 11) + ":59");
		return " and substr(" + coluna + ", 12, 8) between ? and ? ";
	}

	/** Operator filter for the reports: 0 means every operator. */
	private static String filtroOperador(int idOperador, String coluna, List<Object> valores) {
		if (idOperador <= 0) return "";
		valores.add(idOperador);
		return " and " + coluna + " = ? ";
	}

	/** Label of a report order as the report screens compare it ("Descricao" is "Descrição"). */
	private static String rotuloOrdem(String nome) {
		if (nome.equals("Descricao")) return "Descrição";
		if (nome.equals("Codigo")) return "Código";
		return nome.replace('_', '-');
	}

	/** Loads a spinner with the items given, in a simple adapter. */
	private <T> void carregaSpinner(Spinner spinner, List<T> itens) {
		ArrayAdapter<T> adapter = new ArrayAdapter<T>(spinner.getContext(), android.R.layout.simple_spinner_item, itens);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	/** Id of the sale being keyed in, 0 when there is none. */
	public int getVendaId() {
		return inteiro("select _id from venda where " + VENDA_ABERTA + " order by _id desc limit 1");
	}


	// ---------------------------------------------------------------------------------------
	// Configuracao

	/** The configuration row, on its first row (no row when the table is still empty). */
	public Cursor fetchAllConfiguracao() {
		return consulta("select * from configuracao order by _id limit 1");
	}

	/**
	 * Reads the configuration row into CONFIGS and returns it. With no row yet, CONFIGS keeps the
	 * defaults of a new Configuracao.
	 */
	public Configuracao getConfigs() {
		Cursor c = db().rawQuery("select * from configuracao order by _id limit 1", null);
		try {
			if (c.moveToFirst()) {
				CONFIGS = new Configuracao(c.getInt(c.getColumnIndexOrThrow("_id")),
					texto(c, "cfg_empresa_nome"),
					c.getInt(c.getColumnIndexOrThrow("cfg_empresa_id")),
					texto(c, "cfg_loja_nome"),
					c.getInt(c.getColumnIndexOrThrow("cfg_loja_id")),
					texto(c, "cfg_terminal_nome"),
					c.getInt(c.getColumnIndexOrThrow("cfg_terminal_id")),
					texto(c, "cfg_terminal_mac"),
					texto(c, "cfg_senha_ws"),
					texto(c, "cfg_cabecalho"),
					texto(c, "cfg_rodape"),
					c.getDouble(c.getColumnIndexOrThrow("cfg_desc_max_item")),
					c.getDouble(c.getColumnIndexOrThrow("cfg_desc_max_conta")),
					c.getInt(c.getColumnIndexOrThrow("cfg_imp_relatorio")),
					c.getInt(c.getColumnIndexOrThrow("cfg_imp_caixa")),
					c.getInt(c.getColumnIndexOrThrow("cfg_termo_adesao")),
					c.getInt(c.getColumnIndexOrThrow("cfg_inst_inicial")),
					c.getInt(c.getColumnIndexOrThrow("cfg_identifica_venda")),
					c.getInt(c.getColumnIndexOrThrow("cfg_retaguarda")),
					c.getInt(c.getColumnIndexOrThrow("cfg_identifica_obrig")),
					c.getInt(c.getColumnIndexOrThrow("cfg_imp_conferencia")),
					c.getInt(c.getColumnIndexOrThrow("cfg_eh_servidor")),
					texto(c, "cfg_ip_servidor"),
					texto(c, "cfg_porta_servidor"),
					c.getDouble(c.getColumnIndexOrThrow("cfg_taxa")),
					c.getInt(c.getColumnIndexOrThrow("cfg_digito_balanca")),
					c.getInt(c.getColumnIndexOrThrow("cfg_nfce")),
					texto(c, "cfg_serie_nfce"),
					texto(c, "cfg_tipo_ambiente"),
					texto(c, "cfg_chave_nfce"),
					texto(c, "cfg_chave_nfse"),
					texto(c, "cfg_cod_municipio"),
					texto(c, "cfg_cod_UF"),
					texto(c, "cfg_cod_CRT"),
					texto(c, "cfg_razao_social"),
					texto(c, "cfg_nome_fantasia"),
					texto(c, "cfg_cnpj"),
					texto(c, "cfg_ie"),
					texto(c, "cfg_im"),
					texto(c, "cfg_end_logradouro"),
					texto(c, "cfg_end_numero"),
					texto(c, "cfg_end_bairro"),
					texto(c, "cfg_end_cidade"),
					texto(c, "cfg_end_uf"),
					texto(c, "cfg_end_cep"),
					texto(c, "cfg_token_id_nfce"),
					texto(c, "cfg_token_nfce"),
					texto(c, "cfg_balanca_marca"),
					texto(c, "cfg_balanca_pareamento"),
					texto(c, "cfg_tef_house"),
					parseData(c.getString(c.getColumnIndexOrThrow("cfg_dtacesso"))),
					c.getInt(c.getColumnIndexOrThrow("cfg_eh_rede_card")),
					c.getInt(c.getColumnIndexOrThrow("cfg_modulo_food")),
					texto(c, "cfg_modulo_food_tag"),
					c.getInt(c.getColumnIndexOrThrow("cfg_sat")),
					texto(c, "cfg_marca_SAT"),
					texto(c, "cfg_codigo_ativacao_SAT"),
					texto(c, "cfg_numero_caixa_SAT"),
					texto(c, "cfg_signAC_SAT"),
					texto(c, "cfg_email"),
					texto(c, "cfg_telefone"),
					texto(c, "cfg_chave_IBPT"),
					c.getInt(c.getColumnIndexOrThrow("cfg_nfse")),
					texto(c, "cfg_serie_nfse"),
					c.getInt(c.getColumnIndexOrThrow("cfg_whats_new")),
					c.getInt(c.getColumnIndexOrThrow("cfg_backup_sat")),
					c.getInt(c.getColumnIndexOrThrow("cfg_concentrador_sat")),
					c.getInt(c.getColumnIndexOrThrow("cfg_devolucao_dias")),
					texto(c, "cfg_devolucao_mensagem"),
					c.getInt(c.getColumnIndexOrThrow("cfg_informa_dinheiro")),
					texto(c, "cfg_tab_fabricante"),
					texto(c, "cfg_tab_modelo"),
					texto(c, "cfg_tab_tela"),
					texto(c, "cfg_tab_android"),
					texto(c, "cfg_tab_dmf"),
					texto(c, "cfg_tab_memoria"),
					texto(c, "cfg_tab_espaco"),
					texto(c, "cfg_tab_espaco_livre"),
					texto(c, "cfg_tab_mac_tag"),
					texto(c, "cfg_tab_version_apk"),
					texto(c, "cfg_tab_version_apk_before"),
					texto(c, "cfg_tab_version_db"),
					texto(c, "cfg_tab_dtupdate"),
					c.getLong(c.getColumnIndexOrThrow("cfg_oem_codigo")),
					texto(c, "cfg_oem_logo_home"),
					texto(c, "cfg_oem_cor"),
					texto(c, "cfg_oem_nome_pdv"),
					texto(c, "cfg_oem_nome_cloud"),
					texto(c, "cfg_oem_termo_adesao"),
					texto(c, "cfg_oem_aviso_legal"),
					texto(c, "cfg_oem_instrucoes"),
					texto(c, "cfg_oem_cod_ref"),
					texto(c, "cfg_oem_logo_pdv"),
					texto(c, "cfg_oem_icone"),
					texto(c, "cfg_oem_nome_aplicativo"),
					texto(c, "cfg_oem_logo_tablet"),
					c.getInt(c.getColumnIndexOrThrow("cfg_oem_shortcut")),
					c.getInt(c.getColumnIndexOrThrow("cfg_nfe")),
					texto(c, "cfg_oem_fone_comercial"),
					texto(c, "cfg_oem_fone_suporte"),
					texto(c, "cfg_oem_skype"),
					texto(c, "cfg_oem_email"),
					texto(c, "cfg_oem_site"),
					texto(c, "cfg_cor_btn_cad"),
					texto(c, "cfg_cor_btn_cfg"),
					texto(c, "cfg_cor_btn_con"),
					texto(c, "cfg_cor_btn_sup"),
					texto(c, "cfg_cor_btn_san"),
					texto(c, "cfg_cor_btn_ven"),
					texto(c, "cfg_cor_btn_enc"),
					texto(c, "cfg_cor_btn_rel"),
					texto(c, "cfg_cor_btn_sai"),
					c.getInt(c.getColumnIndexOrThrow("cfg_auto_servico")),
					texto(c, "cfg_auto_servico_msg"),
					c.getInt(c.getColumnIndexOrThrow("cfg_auto_servico_touch")),
					texto(c, "cfg_bt_mp_nome"),
					texto(c, "cfg_bt_mp_mac"),
					texto(c, "cfg_dt_last_sinc"),
					texto(c, "cfg_cabec_estend"),
					texto(c, "cfg_rodape_estend"),
					c.getInt(c.getColumnIndexOrThrow("cfg_local_imposto")),
					c.getInt(c.getColumnIndexOrThrow("cfg_range_inicial")),
					c.getInt(c.getColumnIndexOrThrow("cfg_range_final")),
					texto(c, "cfg_nome_estacao"),
					c.getInt(c.getColumnIndexOrThrow("cfg_imprime_tkt")),
					c.getInt(c.getColumnIndexOrThrow("cfg_expedicao")),
					c.getInt(c.getColumnIndexOrThrow("cfg_timeoutws")),
					c.getInt(c.getColumnIndexOrThrow("cfg_imp_detalhada")),
					c.getInt(c.getColumnIndexOrThrow("cfg_is_trial")),
					c.getDouble(c.getColumnIndexOrThrow("cfg_taxa_entrega")),
					c.getInt(c.getColumnIndexOrThrow("cfg_acresc_balcao")),
					c.getInt(c.getColumnIndexOrThrow("cfg_acresc_ticket")),
					c.getInt(c.getColumnIndexOrThrow("cfg_acresc_entrega")),
					c.getInt(c.getColumnIndexOrThrow("cfg_modulo_delivery")),
					texto(c, "cfg_url_qrcode_hom"),
					texto(c, "cfg_url_qrcode_prod"),
					texto(c, "cfg_url_chave_hom"),
					texto(c, "cfg_url_chave_prod"),
					texto(c, "cfg_token_validador"),
					c.getInt(c.getColumnIndexOrThrow("cfg_compartilha_aux")),
					texto(c, "cfg_logo_marca"),
					c.getInt(c.getColumnIndexOrThrow("cfg_is_demo")),
					texto(c, "cfg_layout_metadado"),
					c.getInt(c.getColumnIndexOrThrow("cfg_timeout_ctg")),
					c.getInt(c.getColumnIndexOrThrow("cfg_cert_dig_validade")),
					c.getInt(c.getColumnIndexOrThrow("cfg_valor_max_com_id")),
					c.getInt(c.getColumnIndexOrThrow("cfg_valor_max_sem_id")),
					texto(c, "cfg_tab_version_apk_pay"),
					c.getInt(c.getColumnIndexOrThrow("cfg_conta_detalhada")),
					c.getInt(c.getColumnIndexOrThrow("cfg_tef_balcao_ativo")),
					c.getInt(c.getColumnIndexOrThrow("cfg_tef_mesa_ativo")),
					c.getInt(c.getColumnIndexOrThrow("cfg_tef_delivery_ativo")),
					texto(c, "cfg_dtfirst_doc"),
					c.getInt(c.getColumnIndexOrThrow("cfg_timezone")),
					c.getInt(c.getColumnIndexOrThrow("cfg_is_ifood")),
					c.getInt(c.getColumnIndexOrThrow("cfg_merchant_id")),
					c.getInt(c.getColumnIndexOrThrow("cfg_formapagto_ifood")),
					c.getInt(c.getColumnIndexOrThrow("cfg_usuariopdv_ifood")),
					texto(c, "cfg_stone_code"),
					texto(c, "cfg_formapagto_ifood_pdv"),
					texto(c, "cfg_cert_dig_dt_expira"),
					texto(c, "cfg_filter_sort"),
					texto(c, "cfg_siclos_establishment_id"),
					texto(c, "cfg_siclos_reference_id"),
					c.getInt(c.getColumnIndexOrThrow("cfg_via_cliente_tef")),
					texto(c, "cfg_integracao_parceiro"),
					texto(c, "cfg_formapagamento_parceiro_pdv"),
					texto(c, "cfg_servidor_tef_url"),
					texto(c, "cfg_empresa_tef_id"),
					c.getInt(c.getColumnIndexOrThrow("cfg_auto_servico_ativa_disp_bt")),
					c.getInt(c.getColumnIndexOrThrow("cfg_is_hits")),
					c.getInt(c.getColumnIndexOrThrow("cfg_ponto_venda_id")),
					c.getInt(c.getColumnIndexOrThrow("cfg_pos_cod_ref_externa")),
					c.getInt(c.getColumnIndexOrThrow("cfg_imprime_parcial_auto_balcao")),
					c.getInt(c.getColumnIndexOrThrow("cfg_imprime_parcial_auto_tkt")),
					c.getInt(c.getColumnIndexOrThrow("cfg_imprime_parcial_auto_delivery")),
					texto(c, "cfg_auto_servico_tipo"),
					c.getInt(c.getColumnIndexOrThrow("cfg_is_unidade")),
					texto(c, "cfg_pol_reboot_dt_alt"),
					c.getInt(c.getColumnIndexOrThrow("cfg_nfce_web")),
					c.getInt(c.getColumnIndexOrThrow("cfg_pagto_parcial")),
					texto(c, "cfg_nfce_dt_alt"),
					c.getInt(c.getColumnIndexOrThrow("cfg_nfce_dmf_fast_update")),
					texto(c, "cfg_official_version"),
					texto(c, "cfg_tag_addition"),
					c.getInt(c.getColumnIndexOrThrow("cfg_auto_close_order")),
					c.getInt(c.getColumnIndexOrThrow("cfg_split_pay")),
					c.getInt(c.getColumnIndexOrThrow("cfg_search_customer_on_demand")),
					c.getInt(c.getColumnIndexOrThrow("cfg_print_log_cache")),
					c.getInt(c.getColumnIndexOrThrow("cfg_print_cancelled")),
					c.getInt(c.getColumnIndexOrThrow("cfg_merge_order")),
					texto(c, "cfg_partner_list"),
					texto(c, "cfg_tab_serial_number"),
					c.getInt(c.getColumnIndexOrThrow("cfg_addition_tax_std")),
					texto(c, "cfg_addition_tax_product_data"),
					c.getInt(c.getColumnIndexOrThrow("cfg_seat_number_enable")),
					texto(c, "cfg_seat_number_description"),
					c.getInt(c.getColumnIndexOrThrow("cfg_nfc_reverse_read")),
					c.getInt(c.getColumnIndexOrThrow("cfg_kiosk_mode")),
					c.getInt(c.getColumnIndexOrThrow("cfg_discount_in_fees")),
					texto(c, "cfg_round_trunc_indicator"),
					c.getInt(c.getColumnIndexOrThrow("cfg_repique_enable")),
					c.getInt(c.getColumnIndexOrThrow("cfg_loyalty_enable")),
					c.getInt(c.getColumnIndexOrThrow("cfg_label_printer_enable")),
					texto(c, "cfg_label_printer_model"),
					texto(c, "cfg_label_printer_ip"),
					c.getInt(c.getColumnIndexOrThrow("cfg_label_printer_port")),
					texto(c, "cfg_terminal_mac_old"),
					texto(c, "cfg_getnet_code"),
					c.getInt(c.getColumnIndexOrThrow("cfg_request_ticket_identification")),
					texto(c, "cfg_sat_ip"),
					c.getInt(c.getColumnIndexOrThrow("cfg_probe_pix_timeout")),
					c.getInt(c.getColumnIndexOrThrow("cfg_nfc_enable")),
					texto(c, "cfg_servidor_tef_ip"),
					c.getInt(c.getColumnIndexOrThrow("cfg_validate_barcode")),
					texto(c, "cfg_beep_barcode"),
					c.getInt(c.getColumnIndexOrThrow("cfg_validate_modifier")),
					c.getInt(c.getColumnIndexOrThrow("cfg_bypass_doc_sat")),
					texto(c, "cfg_detail_print_close_cashier"),
					c.getInt(c.getColumnIndexOrThrow("cfg_pos_profile_id")),
					texto(c, "cfg_parameters"),
					c.getInt(c.getColumnIndexOrThrow("cfg_print_tax_discount_fiscal_doc")),
					c.getInt(c.getColumnIndexOrThrow("cfg_fiscal_payment_integration")),
					texto(c, "cfg_dt_fiscal_check"),
					c.getInt(c.getColumnIndexOrThrow("cfg_fiscal_doc_auto_fix")),
					c.getInt(c.getColumnIndexOrThrow("cfg_fiscal_doc_auto_fix_cancel_count")),
					c.getInt(c.getColumnIndexOrThrow("cfg_force_selfcheckout_identification")),
					c.getInt(c.getColumnIndexOrThrow("cfg_enable_rt_tags")),
					texto(c, "cfg_issuer_fiscal_doc"));
			}
		} finally {
			c.close();
		}
		return CONFIGS;
	}

	/**
	 * Creates the configuration row with the defaults of the table when there is none. The
	 * terminal is not registered and the last access lies in the past, so a new install still
	 * goes through licensing.
	 */
	public void insertSomeConfiguracao() {
		if (inteiro("select count(*) from configuracao") == 0) {
			ContentValues cv = new ContentValues();
			cv.put("cfg_terminal_mac", "");
			cv.put("cfg_dtacesso", "2001/01/01 00:00:00");
			db().insert("configuracao", null, cv);
		}
		getConfigs();
	}

	private int updateConfig(ContentValues cv) {
		int linhas = db().update("configuracao", cv, null, null);
		getConfigs();
		return linhas;
	}

	private int updateConfig(String coluna, Object valor) {
		ContentValues cv = new ContentValues();
		if (valor == null) cv.putNull(coluna);
		else if (valor instanceof Integer) cv.put(coluna, (Integer) valor);
		else if (valor instanceof Long) cv.put(coluna, (Long) valor);
		else if (valor instanceof Double) cv.put(coluna, (Double) valor);
		else cv.put(coluna, String.valueOf(valor));
		return updateConfig(cv);
	}

	public void updatedtAcessoTablet(Date dtAcesso) {
		updateConfig("cfg_dtacesso", dataHora(dtAcesso));
	}

	public void updateCfgisTrial(boolean isTrial) {
		updateConfig("cfg_is_trial", isTrial ? 1 : 0);
	}

	public void updateDemonstracao(boolean isDemonstracao) {
		updateConfig("cfg_is_demo", isDemonstracao ? 1 : 0);
	}

	public void updateimpressoraExpedicao(boolean expedicao) {
		updateConfig("cfg_expedicao", expedicao ? 1 : 0);
	}

	public void updateWhatsNew(int whatsNew) {
		updateConfig("cfg_whats_new", whatsNew);
	}

	public void updateCfgShortCut(int shortcut) {
		updateConfig("cfg_oem_shortcut", shortcut);
	}

	public void updateTermosAdesao(int aceito) {
		updateConfig("cfg_termo_adesao", aceito);
	}

	public void updateCfgDtLastSinc(String dtLastSinc) {
		updateConfig("cfg_dt_last_sinc", dtLastSinc);
	}

	public void updateCfgDevolucao(int dias, String mensagem) {
		ContentValues cv = new ContentValues();
		cv.put("cfg_devolucao_dias", dias);
		cv.put("cfg_devolucao_mensagem", nn(mensagem));
		updateConfig(cv);
	}

	public void updateCfgTabInfo(String fabricante, String modelo, String tela, String android, String dmf,
			String memoria, String espaco, String espacoLivre, String macTag, String versionApk,
			String versionApkBefore, String versionDb, String dtUpdate, String versionApkPay) {
		ContentValues cv = new ContentValues();
		cv.put("cfg_tab_fabricante", nn(fabricante));
		cv.put("cfg_tab_modelo", nn(modelo));
		cv.put("cfg_tab_tela", nn(tela));
		cv.put("cfg_tab_android", nn(android));
		cv.put("cfg_tab_dmf", nn(dmf));
		cv.put("cfg_tab_memoria", nn(memoria));
		cv.put("cfg_tab_espaco", nn(espaco));
		cv.put("cfg_tab_espaco_livre", nn(espacoLivre));
		cv.put("cfg_tab_mac_tag", nn(macTag));
		cv.put("cfg_tab_version_apk", nn(versionApk));
		cv.put("cfg_tab_version_apk_before", nn(versionApkBefore));
		cv.put("cfg_tab_version_db", nn(versionDb));
		cv.put("cfg_tab_dtupdate", nn(dtUpdate));
		cv.put("cfg_tab_version_apk_pay", nn(versionApkPay));
		updateConfig(cv);
	}

	/** Company id and web service password typed on the trial activation screen. */
	public void updateRegistro(Integer empresaId, String senhaWs) {
		ContentValues cv = new ContentValues();
		cv.put("cfg_empresa_id", empresaId);
		cv.put("cfg_senha_ws", nn(senhaWs));
		updateConfig(cv);
	}

	/** Registration data typed on the configuration screen, written to the row with that id. */
	public void updateRegistro(String id, Integer empresaId, String lojaNome, int lojaId, String terminalNome,
			int terminalId, String terminalMac, String senhaWs) {
		ContentValues cv = new ContentValues();
		cv.put("cfg_empresa_id", empresaId);
		cv.put("cfg_loja_nome", nn(lojaNome));
		cv.put("cfg_loja_id", lojaId);
		cv.put("cfg_terminal_nome", nn(terminalNome));
		cv.put("cfg_terminal_id", terminalId);
		cv.put("cfg_terminal_mac", nn(terminalMac));
		cv.put("cfg_senha_ws", nn(senhaWs));
		db().update("configuracao", cv, "_id = ?", args(id));
		getConfigs();
	}

	/** Sale parameters saved from the parameters dialog, for the row with that id. */
	public void updateConfiguracao(String id, String cabecalho, String rodape, Double descMaxItem, Double descMaxConta,
			int impRelatorio, int impConferencia, int impCaixa, int identificaVenda, int identificaObrig,
			int ehServidor, String ipServidor, String portaServidor, Double taxa, int digitoBalanca,
			String balancaMarca, String balancaPareamento, String tefHouse, int nfceNuInicial, int nfseNuInicial,
			int concentradorSat, int nfe, int autoServico, String autoServicoMsg, int autoServicoTouch,
			String btMpNome, String btMpMac, int imprimeTkt, int timeoutws, Double taxaEntrega, int acrescBalcao,
			int acrescTicket, int acrescEntrega, int contaDetalhada, int tefBalcaoAtivo, int tefMesaAtivo,
			int tefDeliveryAtivo, int viaClienteTef, String servidorTefUrl, String empresaTefId,
			int autoServicoAtivaDispBt, int imprimeParcialAutoDelivery, String autoServicoTipo,
			int nfceDmfFastUpdate, int autoCloseOrder, int searchCustomerOnDemand, int printLogCache,
			int printCancelled, int kioskMode, int discountInFees, String roundTruncIndicator, int repiqueEnable,
			int loyaltyEnable, String labelPrinterModel, String labelPrinterIp, int labelPrinterPort,
			int requestTicketIdentification, String satIp, int probePixTimeout, int nfcEnable,
			String servidorTefIp, int validateBarcode, String beepBarcode) {
		ContentValues cv = new ContentValues();
		cv.put("cfg_cabecalho", nn(cabecalho));
		cv.put("cfg_rodape", nn(rodape));
		cv.put("cfg_desc_max_item", descMaxItem);
		cv.put("cfg_desc_max_conta", descMaxConta);
		cv.put("cfg_imp_relatorio", impRelatorio);
		cv.put("cfg_imp_conferencia", impConferencia);
		cv.put("cfg_imp_caixa", impCaixa);
		cv.put("cfg_identifica_venda", identificaVenda);
		cv.put("cfg_identifica_obrig", identificaObrig);
		cv.put("cfg_eh_servidor", ehServidor);
		cv.put("cfg_ip_servidor", nn(ipServidor));
		cv.put("cfg_porta_servidor", nn(portaServidor));
		cv.put("cfg_taxa", taxa);
		cv.put("cfg_digito_balanca", digitoBalanca);
		cv.put("cfg_balanca_marca", nn(balancaMarca));
		cv.put("cfg_balanca_pareamento", nn(balancaPareamento));
		cv.put("cfg_tef_house", nn(tefHouse));
		cv.put("cfg_nfce_nu_inicial", nfceNuInicial);
		cv.put("cfg_nfse_nu_inicial", nfseNuInicial);
		cv.put("cfg_concentrador_sat", concentradorSat);
		cv.put("cfg_nfe", nfe);
		cv.put("cfg_auto_servico", autoServico);
		cv.put("cfg_auto_servico_msg", nn(autoServicoMsg));
		cv.put("cfg_auto_servico_touch", autoServicoTouch);
		cv.put("cfg_bt_mp_nome", nn(btMpNome));
		cv.put("cfg_bt_mp_mac", nn(btMpMac));
		cv.put("cfg_imprime_tkt", imprimeTkt);
		cv.put("cfg_timeoutws", timeoutws);
		cv.put("cfg_taxa_entrega", taxaEntrega);
		cv.put("cfg_acresc_balcao", acrescBalcao);
		cv.put("cfg_acresc_ticket", acrescTicket);
		cv.put("cfg_acresc_entrega", acrescEntrega);
		cv.put("cfg_conta_detalhada", contaDetalhada);
		cv.put("cfg_tef_balcao_ativo", tefBalcaoAtivo);
		cv.put("cfg_tef_mesa_ativo", tefMesaAtivo);
		cv.put("cfg_tef_delivery_ativo", tefDeliveryAtivo);
		cv.put("cfg_via_cliente_tef", viaClienteTef);
		cv.put("cfg_servidor_tef_url", nn(servidorTefUrl));
		cv.put("cfg_empresa_tef_id", nn(empresaTefId));
		cv.put("cfg_auto_servico_ativa_disp_bt", autoServicoAtivaDispBt);
		cv.put("cfg_imprime_parcial_auto_delivery", imprimeParcialAutoDelivery);
		cv.put("cfg_auto_servico_tipo", nn(autoServicoTipo));
		cv.put("cfg_nfce_dmf_fast_update", nfceDmfFastUpdate);
		cv.put("cfg_auto_close_order", autoCloseOrder);
		cv.put("cfg_search_customer_on_demand", searchCustomerOnDemand);
		cv.put("cfg_print_log_cache", printLogCache);
		cv.put("cfg_print_cancelled", printCancelled);
		cv.put("cfg_kiosk_mode", kioskMode);
		cv.put("cfg_discount_in_fees", discountInFees);
		cv.put("cfg_round_trunc_indicator", nn(roundTruncIndicator));
		cv.put("cfg_repique_enable", repiqueEnable);
		cv.put("cfg_loyalty_enable", loyaltyEnable);
		cv.put("cfg_label_printer_model", nn(labelPrinterModel));
		cv.put("cfg_label_printer_ip", nn(labelPrinterIp));
		cv.put("cfg_label_printer_port", labelPrinterPort);
		cv.put("cfg_request_ticket_identification", requestTicketIdentification);
		cv.put("cfg_sat_ip", nn(satIp));
		cv.put("cfg_probe_pix_timeout", probePixTimeout);
		cv.put("cfg_nfc_enable", nfcEnable);
		cv.put("cfg_servidor_tef_ip", nn(servidorTefIp));
		cv.put("cfg_validate_barcode", validateBarcode);
		cv.put("cfg_beep_barcode", nn(beepBarcode));
		db().update("configuracao", cv, "_id = ?", args(id));
		getConfigs();
	}

	/**
	 * Writes what the licence service returned for this device: store, fiscal modules, keys,
	 * address and the device's own settings. The terminal id written is the one the service
	 * registered; an empty one leaves the terminal unlicensed.
	 */
	public void updateLicencaTablet(String terminalMac, int lojaId, String lojaNome, int retaguarda, int nfce,
			String serieNfce, int compartilhaAux, String tipoAmbiente, String chaveNfse, String chaveNfce,
			String cnpj, String ie, String im, String endereco, String bairro, String cidade, String uf,
			String email, int codMunicipio, String codCRT, int codUF, String razaoSocial, String tokenIdNfce,
			String tokenNfce, int ehRedeCard, int moduloFood, String moduloFoodTag, int sat, String marcaSat,
			String numeroCaixaSat, String codigoAtivacaoSat, String signACSat, int nfse, String serieNfse,
			int backupSat, String cabecEstend, String rodapeEstend, int localImposto, String nomeEstacao,
			String endNumero, String urlQrcodeHom, String urlQrcodeProd, String urlChaveHom, String urlChaveProd,
			String tokenValidador, int moduloDelivery, double taxaEntrega, String cep, int timeoutCtg,
			int valorMaxComId, int valorMaxSemId, int timezone, int isIfood, long merchantId,
			int formapagtoIfood, int usuariopdvIfood, String telefone, String siclosEstablishmentId,
			String siclosReferenceId, String integracaoParceiro, String formapagamentoParceiroPdv,
			String ipServidor, int isHits, int pontoVendaId, int nfceWeb, int autoServico, int pagtoParcial,
			String tagAddition, int autoCloseOrder, int splitPay, int mergeOrder, String certDigDtExpira,
			int additionTaxStd, String additionTaxProductData, int seatNumberEnable, String seatNumberDescription,
			int discountInFees, int loyaltyEnable, int repiqueEnable, int labelPrinterEnable, int bypassDocSat,
			String detailPrintCloseCashier, int posProfileId, int printTaxDiscountFiscalDoc,
			int fiscalPaymentIntegration, Boolean fiscalDocAutoFix, int forceSelfcheckoutIdentification,
			int enableRtTags, String issuerFiscalDoc) {
		ContentValues cv = new ContentValues();
		cv.put("cfg_terminal_mac", nn(terminalMac));
		cv.put("cfg_loja_id", lojaId);
		cv.put("cfg_loja_nome", nn(lojaNome));
		cv.put("cfg_retaguarda", retaguarda);
		cv.put("cfg_nfce", nfce);
		cv.put("cfg_serie_nfce", nn(serieNfce));
		cv.put("cfg_compartilha_aux", compartilhaAux);
		cv.put("cfg_tipo_ambiente", nn(tipoAmbiente));
		cv.put("cfg_chave_nfse", nn(chaveNfse));
		cv.put("cfg_chave_nfce", nn(chaveNfce));
		cv.put("cfg_cnpj", nn(cnpj));
		cv.put("cfg_ie", nn(ie));
		cv.put("cfg_im", nn(im));
		cv.put("cfg_end_logradouro", nn(endereco));
		cv.put("cfg_end_bairro", nn(bairro));
		cv.put("cfg_end_cidade", nn(cidade));
		cv.put("cfg_end_uf", nn(uf));
		cv.put("cfg_email", nn(email));
		cv.put("cfg_cod_municipio", String.valueOf(codMunicipio));
		cv.put("cfg_cod_CRT", nn(codCRT));
		cv.put("cfg_cod_UF", String.valueOf(codUF));
		cv.put("cfg_razao_social", nn(razaoSocial));
		cv.put("cfg_token_id_nfce", nn(tokenIdNfce));
		cv.put("cfg_token_nfce", nn(tokenNfce));
		cv.put("cfg_eh_rede_card", ehRedeCard);
		cv.put("cfg_modulo_food", moduloFood);
		cv.put("cfg_modulo_food_tag", nn(moduloFoodTag));
		cv.put("cfg_sat", sat);
		cv.put("cfg_marca_SAT", nn(marcaSat));
		cv.put("cfg_numero_caixa_SAT", nn(numeroCaixaSat));
		cv.put("cfg_codigo_ativacao_SAT", nn(codigoAtivacaoSat));
		cv.put("cfg_signAC_SAT", nn(signACSat));
		cv.put("cfg_nfse", nfse);
		cv.put("cfg_serie_nfse", nn(serieNfse));
		cv.put("cfg_backup_sat", backupSat);
		cv.put("cfg_cabec_estend", nn(cabecEstend));
		cv.put("cfg_rodape_estend", nn(rodapeEstend));
		cv.put("cfg_local_imposto", localImposto);
		cv.put("cfg_nome_estacao", nn(nomeEstacao));
		cv.put("cfg_end_numero", nn(endNumero));
		cv.put("cfg_url_qrcode_hom", nn(urlQrcodeHom));
		cv.put("cfg_url_qrcode_prod", nn(urlQrcodeProd));
		cv.put("cfg_url_chave_hom", nn(urlChaveHom));
		cv.put("cfg_url_chave_prod", nn(urlChaveProd));
		cv.put("cfg_token_validador", nn(tokenValidador));
		cv.put("cfg_modulo_delivery", moduloDelivery);
		cv.put("cfg_taxa_entrega", taxaEntrega);
		cv.put("cfg_end_cep", nn(cep));
		cv.put("cfg_timeout_ctg", timeoutCtg);
		cv.put("cfg_valor_max_com_id", valorMaxComId);
		cv.put("cfg_valor_max_sem_id", valorMaxSemId);
		cv.put("cfg_timezone", timezone);
		cv.put("cfg_is_ifood", isIfood);
		cv.put("cfg_merchant_id", merchantId);
		cv.put("cfg_formapagto_ifood", formapagtoIfood);
		cv.put("cfg_usuariopdv_ifood", usuariopdvIfood);
		cv.put("cfg_telefone", nn(telefone));
		cv.put("cfg_siclos_establishment_id", nn(siclosEstablishmentId));
		cv.put("cfg_siclos_reference_id", nn(siclosReferenceId));
		cv.put("cfg_integracao_parceiro", nn(integracaoParceiro));
		cv.put("cfg_formapagamento_parceiro_pdv", nn(formapagamentoParceiroPdv));
		// o IP do servidor local so muda quando o servico informa um
		if (ipServidor != null && ipServidor.trim().length() > 0) {
			cv.put("cfg_ip_servidor", ipServidor.trim());
		}
		cv.put("cfg_is_hits", isHits);
		cv.put("cfg_ponto_venda_id", pontoVendaId);
		cv.put("cfg_nfce_web", nfceWeb);
		cv.put("cfg_auto_servico", autoServico);
		cv.put("cfg_pagto_parcial", pagtoParcial);
		cv.put("cfg_tag_addition", nn(tagAddition));
		cv.put("cfg_auto_close_order", autoCloseOrder);
		cv.put("cfg_split_pay", splitPay);
		cv.put("cfg_merge_order", mergeOrder);
		cv.put("cfg_cert_dig_dt_expira", nn(certDigDtExpira));
		cv.put("cfg_addition_tax_std", additionTaxStd);
		cv.put("cfg_addition_tax_product_data", nn(additionTaxProductData));
		cv.put("cfg_seat_number_enable", seatNumberEnable);
		cv.put("cfg_seat_number_description", nn(seatNumberDescription));
		cv.put("cfg_discount_in_fees", discountInFees);
		cv.put("cfg_loyalty_enable", loyaltyEnable);
		cv.put("cfg_repique_enable", repiqueEnable);
		cv.put("cfg_label_printer_enable", labelPrinterEnable);
		cv.put("cfg_bypass_doc_sat", bypassDocSat);
		cv.put("cfg_detail_print_close_cashier", nn(detailPrintCloseCashier));
		cv.put("cfg_pos_profile_id", posProfileId);
		cv.put("cfg_print_tax_discount_fiscal_doc", printTaxDiscountFiscalDoc);
		cv.put("cfg_fiscal_payment_integration", fiscalPaymentIntegration);
		cv.put("cfg_fiscal_doc_auto_fix", fiscalDocAutoFix != null && fiscalDocAutoFix ? 1 : 0);
		cv.put("cfg_force_selfcheckout_identification", forceSelfcheckoutIdentification);
		cv.put("cfg_enable_rt_tags", enableRtTags);
		cv.put("cfg_issuer_fiscal_doc", nn(issuerFiscalDoc));
		updateConfig(cv);
	}

	/** Branding of the reseller (OEM) for this store. */
	public void updateLicencaOEM(long codigo, String logoHome, String cor, String nomePdv, String nomeCloud,
			String termoAdesao, String avisoLegal, String instrucoes, String codRef, String logoPdv, String icone,
			String nomeAplicativo, String logoTablet, String foneComercial, String foneSuporte, String email,
			String skype, String site, String logoMarca) {
		ContentValues cv = new ContentValues();
		cv.put("cfg_oem_codigo", codigo);
		cv.put("cfg_oem_logo_home", nn(logoHome));
		cv.put("cfg_oem_cor", nn(cor));
		cv.put("cfg_oem_nome_pdv", nn(nomePdv));
		cv.put("cfg_oem_nome_cloud", nn(nomeCloud));
		cv.put("cfg_oem_termo_adesao", nn(termoAdesao));
		cv.put("cfg_oem_aviso_legal", nn(avisoLegal));
		cv.put("cfg_oem_instrucoes", nn(instrucoes));
		cv.put("cfg_oem_cod_ref", nn(codRef));
		cv.put("cfg_oem_logo_pdv", nn(logoPdv));
		cv.put("cfg_oem_icone", nn(icone));
		cv.put("cfg_oem_nome_aplicativo", nn(nomeAplicativo));
		cv.put("cfg_oem_logo_tablet", nn(logoTablet));
		cv.put("cfg_oem_fone_comercial", nn(foneComercial));
		cv.put("cfg_oem_fone_suporte", nn(foneSuporte));
		cv.put("cfg_oem_email", nn(email));
		cv.put("cfg_oem_skype", nn(skype));
		cv.put("cfg_oem_site", nn(site));
		cv.put("cfg_logo_marca", nn(logoMarca));
		updateConfig(cv);
	}

	/** Colours of the main menu buttons, plus the whole colour list as JSON. */
	public void updateConfigCoresPDV(String cad, String cfg, String con, String sup, String san, String ven,
			String enc, String rel, String sai, String layoutMetadado) {
		ContentValues cv = new ContentValues();
		cv.put("cfg_cor_btn_cad", nn(cad));
		cv.put("cfg_cor_btn_cfg", nn(cfg));
		cv.put("cfg_cor_btn_con", nn(con));
		cv.put("cfg_cor_btn_sup", nn(sup));
		cv.put("cfg_cor_btn_san", nn(san));
		cv.put("cfg_cor_btn_ven", nn(ven));
		cv.put("cfg_cor_btn_enc", nn(enc));
		cv.put("cfg_cor_btn_rel", nn(rel));
		cv.put("cfg_cor_btn_sai", nn(sai));
		cv.put("cfg_layout_metadado", nn(layoutMetadado));
		updateConfig(cv);
	}

	/**
	 * Puts the parameters the settings screens show back in range before they open: empty texts
	 * and numbers get the defaults of the table; for the new screens (bNovaTela) the printing
	 * cache and the fiscal timeout also go back to the ranges those screens accept.
	 */
	public void fixCfgParameter(boolean bNovaTela) {
		if (inteiro("select count(*) from configuracao") == 0) {
			insertSomeConfiguracao();
		}
		String[][] padroes = {
				{"cfg_cabecalho", "''"}, {"cfg_rodape", "''"}, {"cfg_ip_servidor", "''"}, {"cfg_porta_servidor", "''"},
				{"cfg_balanca_marca", "'NENHUMA'"}, {"cfg_balanca_pareamento", "''"}, {"cfg_tef_house", "''"},
				{"cfg_auto_servico_msg", "''"}, {"cfg_bt_mp_nome", "''"}, {"cfg_bt_mp_mac", "''"},
				{"cfg_servidor_tef_url", "''"}, {"cfg_servidor_tef_ip", "''"}, {"cfg_empresa_tef_id", "'00000000'"},
				{"cfg_auto_servico_tipo", "'AUTONOMO'"}, {"cfg_round_trunc_indicator", "'T'"},
				{"cfg_label_printer_model", "'NENHUMA'"}, {"cfg_label_printer_ip", "''"}, {"cfg_sat_ip", "''"},
				{"cfg_beep_barcode", "'NENHUM'"}, {"cfg_label_printer_port", "9100"}, {"cfg_digito_balanca", "4"},
				{"cfg_desc_max_item", "0"}, {"cfg_desc_max_conta", "0"}, {"cfg_taxa", "0"}, {"cfg_taxa_entrega", "0"},
				{"cfg_timeoutws", "20"}, {"cfg_print_log_cache", "10"}, {"cfg_probe_pix_timeout", "0"}};
		for (String[] p : padroes) {
			db().execSQL("update configuracao set " + p[0] + " = " + p[1] + " where " + p[0] + " is null");
		}
		if (bNovaTela) {
			db().execSQL("update configuracao set cfg_print_log_cache = 5 where cfg_print_log_cache < 5");
			db().execSQL("update configuracao set cfg_print_log_cache = 120 where cfg_print_log_cache > 120");
			db().execSQL("update configuracao set cfg_timeoutws = 10 where cfg_timeoutws < 3");
			db().execSQL("update configuracao set cfg_timeoutws = 20 where cfg_timeoutws > 20");
		}
		getConfigs();
	}

	/** Highest NFC-e and NFS-e numbers used (or the start numbers set), as nu_nfce and nu_nfse. */
	public Cursor fetchMaxNFCe_NFSe() {
		return consulta("select max(ifnull((select max(vend_nu_nf) from venda), 0), ifnull(max(cfg_nfce_nu_inicial), 0)) nu_nfce, "
				+ "max(ifnull((select max(vend_nu_nfse) from venda), 0), ifnull(max(cfg_nfse_nu_inicial), 0)) nu_nfse from configuracao");
	}

	/** The fiscal check list, on its row (created empty the first time). */
	public Cursor getCheckList_Fiscal() {
		if (inteiro("select count(*) from check_list_fiscal") == 0) {
			db().insert("check_list_fiscal", "check_loja_nome", new ContentValues());
		}
		return consulta("select * from check_list_fiscal order by _id limit 1");
	}

	public void updateCheckListFiscal(int lojaNome, int razaoSocial, int cnpj, int ie, int im, int endereco,
			int municipioUF, int telefone, int email, int idEmpresa, int idLoja, int nfceCsc, int nfceCrt,
			int nfceImpTellevia, int nfceCertificadoA1, int nfceChaveMigrate, int nfceNcmProdutos,
			int satCadastroSefaz, int satAtivacao, int satVincularSignAC, int satSenhaSeguranca, int satChaveAC,
			int nfseChaveMigrate, int nfseAliquotaIssqn, int nfseCertificadoA1) {
		getCheckList_Fiscal().close();
		ContentValues cv = new ContentValues();
		cv.put("check_loja_nome", lojaNome);
		cv.put("check_razao_social", razaoSocial);
		cv.put("check_CNPJ", cnpj);
		cv.put("check_IE", ie);
		cv.put("check_IM", im);
		cv.put("check_endereco", endereco);
		cv.put("check_municipio_UF", municipioUF);
		cv.put("check_telefone", telefone);
		cv.put("check_email", email);
		cv.put("check_ID_empresa", idEmpresa);
		cv.put("check_ID_loja", idLoja);
		cv.put("check_nfce_csc", nfceCsc);
		cv.put("check_nfce_crt", nfceCrt);
		cv.put("check_nfce_imp_tellevia", nfceImpTellevia);
		cv.put("check_nfce_certificado_A1", nfceCertificadoA1);
		cv.put("check_nfce_chave_migrate", nfceChaveMigrate);
		cv.put("check_nfce_ncm_produtos", nfceNcmProdutos);
		cv.put("check_sat_cadastro_SEFAZ", satCadastroSefaz);
		cv.put("check_sat_ativacao", satAtivacao);
		cv.put("check_sat_vincular_signAC", satVincularSignAC);
		cv.put("check_sat_senha_seguranca", satSenhaSeguranca);
		cv.put("check_sat_chave_AC", satChaveAC);
		cv.put("check_nfse_chave_migrate", nfseChaveMigrate);
		cv.put("check_nfse_aliquota_issqn", nfseAliquotaIssqn);
		cv.put("check_nfse_certificado_A1", nfseCertificadoA1);
		db().update("check_list_fiscal", cv, null, null);
	}


	// ---------------------------------------------------------------------------------------
	// Usuarios e perfis

	/** Default PIN of the administrator created on a new install. */
	public static final String SENHA_PADRAO_ADMIN = "1234";

	private static final String COLUNAS_USUARIO = "usuario._id, usua_nome, perf_nome, usua_senha, usua_perf_id, usua_status, "
			+ "usua_cod_usuario_admin, usua_dtabertura, usua_entregador";

	private static Usuario lerUsuario(Cursor c) {
		return new Usuario(c.getInt(c.getColumnIndexOrThrow("_id")), texto(c, "usua_nome"), texto(c, "usua_senha"),
				c.getInt(c.getColumnIndexOrThrow("usua_perf_id")), c.getInt(c.getColumnIndexOrThrow("usua_cod_usuario_admin")),
				texto(c, "usua_dtabertura"));
	}

	private Usuario usuarioPor(String where, Object... valores) {
		Cursor c = db().rawQuery("select * from usuario where " + where + " order by _id limit 1", args(valores));
		try {
			return c.moveToFirst() ? lerUsuario(c) : null;
		} finally {
			c.close();
		}
	}

	/** Number of active users. */
	public int getUserCount() {
		return inteiro("select count(*) from usuario where usua_status = 1");
	}

	/**
	 * Logs in: USER_LOGGED becomes the active user with this PIN, or an empty user (name "")
	 * when none has it. Returns USER_LOGGED.
	 */
	public Usuario getUsuario(String senha) {
		Usuario u = usuarioPor("usua_senha = ? and usua_status = 1", nn(senha));
		USER_LOGGED = u != null ? u : new Usuario();
		return USER_LOGGED;
	}

	/** The user with this id, or an empty user. */
	public Usuario getUsuario(int id) {
		Usuario u = usuarioPor("_id = ?", id);
		return u != null ? u : new Usuario();
	}

	/** The active user with this PIN, or null; the logged user does not change. */
	public Usuario getUser(String senha) {
		return usuarioPor("usua_senha = ? and usua_status = 1", nn(senha));
	}

	/** Name of the active user with this PIN, "" when none. */
	public String getUsuarioNome(String senha) {
		return textoSql("select usua_nome from usuario where usua_senha = ? and usua_status = 1 limit 1", nn(senha));
	}

	/**
	 * True when the PIN belongs to a disabled user. The closing appends the id to the PIN of
	 * disabled users, so the PIN followed by the id counts too.
	 */
	public boolean hasUserDisabled(String senha) {
		return existe("select _id from usuario where usua_status = 0 and (usua_senha = ? or usua_senha = ? || _id)", nn(senha), nn(senha));
	}

	private static Perfil lerPerfil(Cursor c) {
		return new Perfil(c.getInt(c.getColumnIndexOrThrow("_id")), texto(c, "perf_nome"),
				c.getInt(c.getColumnIndexOrThrow("perf_cadastro")), c.getInt(c.getColumnIndexOrThrow("perf_config")),
				c.getInt(c.getColumnIndexOrThrow("perf_vendas")), c.getInt(c.getColumnIndexOrThrow("perf_consulta")),
				c.getInt(c.getColumnIndexOrThrow("perf_suprir")), c.getInt(c.getColumnIndexOrThrow("perf_sangria")),
				c.getInt(c.getColumnIndexOrThrow("perf_encerra")), c.getInt(c.getColumnIndexOrThrow("perf_relatorio")),
				c.getInt(c.getColumnIndexOrThrow("perf_sair")), c.getInt(c.getColumnIndexOrThrow("perf_pre_venda")),
				c.getInt(c.getColumnIndexOrThrow("perf_recebe_conta")), c.getInt(c.getColumnIndexOrThrow("perf_desc_item")),
				c.getInt(c.getColumnIndexOrThrow("perf_desc_conta")), c.getInt(c.getColumnIndexOrThrow("perf_ult_vendas")),
				c.getInt(c.getColumnIndexOrThrow("perf_estorno")), c.getInt(c.getColumnIndexOrThrow("perf_pendura")),
				c.getInt(c.getColumnIndexOrThrow("perf_identifica_atendente")), c.getInt(c.getColumnIndexOrThrow("perf_altera_acrescimo")),
				c.getInt(c.getColumnIndexOrThrow("perf_reabre_conta")), c.getInt(c.getColumnIndexOrThrow("perf_transfere_produtos")),
				c.getInt(c.getColumnIndexOrThrow("perf_preferencia_balcao")), c.getInt(c.getColumnIndexOrThrow("perf_loga_cada_venda")),
				c.getInt(c.getColumnIndexOrThrow("perf_devolucao_troca")), c.getInt(c.getColumnIndexOrThrow("perf_modulo_exclusivo")),
				c.getInt(c.getColumnIndexOrThrow("perf_encerra_parcial")), c.getInt(c.getColumnIndexOrThrow("perf_canc_item")),
				c.getInt(c.getColumnIndexOrThrow("perf_canc_venda")), c.getInt(c.getColumnIndexOrThrow("perf_parcial")),
				c.getInt(c.getColumnIndexOrThrow("perf_identifica_atendente_balcao")),
				c.getInt(c.getColumnIndexOrThrow("perf_cancela_pagto_parcial")), c.getInt(c.getColumnIndexOrThrow("perf_cartoes")),
				c.getInt(c.getColumnIndexOrThrow("perf_dont_allow_cash_payment")),
				c.getInt(c.getColumnIndexOrThrow("perf_close_other_cashier")),
				c.getInt(c.getColumnIndexOrThrow("perf_customer_signed_statement")),
				c.getInt(c.getColumnIndexOrThrow("perf_reprint_order")));
	}

	private Perfil perfilDoUsuario(String where, Object... valores) {
		Cursor c = db().rawQuery("select perfil.* from usuario join perfil on perfil._id = usuario.usua_perf_id where " + where
				+ " limit 1", args(valores));
		try {
			return c.moveToFirst() ? lerPerfil(c) : new Perfil();
		} finally {
			c.close();
		}
	}

	/** Rights of the user with this id; a user without a profile has the rights of an empty Perfil. */
	public Perfil getPerfilPermissao(int idUsuario) {
		return perfilDoUsuario("usuario._id = ?", idUsuario);
	}

	/** Rights of the active user with this PIN (an authorisation typed on the spot). */
	public Perfil getPerfilPermissao(String senha) {
		return perfilDoUsuario("usuario.usua_senha = ? and usuario.usua_status = 1", nn(senha));
	}

	/**
	 * Whether the logged user's profile opens the screen with this login code (the codes of
	 * ActivityLogin.Show_Activity). Codes that need no right are allowed.
	 */
	public boolean getPerfil(int tela) {
		Perfil p = getPerfilPermissao(USER_LOGGED.get_id());
		switch (tela) {
			case 1: return p.get_perf_cadastro() == 1;
			case 2: return p.get_perf_config() == 1;
			case 3: case 19: return p.get_perf_consulta() == 1;
			case 4: case 17: case 41: return p.get_perf_vendas() == 1;
			case 5: return p.get_perf_suprir() == 1;
			case 6: return p.get_perf_sangria() == 1;
			case 7: return p.get_perf_encerra() == 1 || p.get_perf_encerramento_parcial() == 1;
			case 8: return p.get_perf_relatorio() == 1;
			case 9: return p.get_perf_sair() == 1;
			case 15: return p.get_perf_estorno() == 1;
			case 18: case 21: return p.get_perf_ult_vendas() == 1;
			case 20: return p.get_perf_devolucao_troca() == 1;
			case 35: return p.get_perf_customer_signed_statement() == 1;
			default: return true;
		}
	}

	/** Every profile, administrator first. */
	public List<Perfil> getAllPerfil() {
		List<Perfil> lista = new ArrayList<Perfil>();
		Cursor c = db().rawQuery("select * from perfil order by _id", null);
		try {
			while (c.moveToNext()) lista.add(lerPerfil(c));
		} finally {
			c.close();
		}
		return lista;
	}

	public Cursor fetchAllPerfil() {
		return consulta("select * from perfil order by _id");
	}

	public Cursor fetchPerfilByName(String nome) {
		return consulta("select * from perfil where perf_nome like ? order by _id", "%" + nn(nome) + "%");
	}

	private void inserePerfil(String nome, int[] direitos) {
		String[] colunas = {"perf_cadastro", "perf_config", "perf_vendas", "perf_consulta", "perf_suprir", "perf_sangria",
				"perf_encerra", "perf_relatorio", "perf_sair", "perf_pre_venda", "perf_recebe_conta", "perf_desc_item",
				"perf_desc_conta", "perf_ult_vendas", "perf_estorno", "perf_pendura", "perf_identifica_atendente",
				"perf_altera_acrescimo", "perf_reabre_conta", "perf_transfere_produtos", "perf_preferencia_balcao",
				"perf_loga_cada_venda", "perf_devolucao_troca", "perf_encerra_parcial", "perf_canc_item", "perf_canc_venda",
				"perf_parcial"};
		ContentValues cv = new ContentValues();
		cv.put("perf_nome", nome);
		for (int i = 0; i < direitos.length; i++) cv.put(colunas[i], direitos[i]);
		db().insert("perfil", null, cv);
	}

	/**
	 * A new install gets two profiles: ADMINISTRADOR (position 0, every right, not editable on
	 * the profile screen) and OPERADOR (sales, cash in and out, queries).
	 */
	public void insertSomePerfil() {
		if (inteiro("select count(*) from perfil") > 0) return;
		ContentValues cv = new ContentValues();
		cv.put("perf_nome", "ADMINISTRADOR");
		for (String col : new String[]{"perf_cadastro", "perf_config", "perf_vendas", "perf_consulta", "perf_suprir",
				"perf_sangria", "perf_encerra", "perf_relatorio", "perf_sair", "perf_pre_venda", "perf_recebe_conta",
				"perf_desc_item", "perf_desc_conta", "perf_ult_vendas", "perf_estorno", "perf_pendura",
				"perf_altera_acrescimo", "perf_reabre_conta", "perf_transfere_produtos", "perf_devolucao_troca",
				"perf_encerra_parcial", "perf_canc_item", "perf_canc_venda", "perf_parcial", "perf_cancela_pagto_parcial",
				"perf_cartoes", "perf_close_other_cashier", "perf_customer_signed_statement", "perf_reprint_order"}) {
			cv.put(col, 1);
		}
		db().insert("perfil", null, cv);
		inserePerfil("OPERADOR", new int[]{0, 0, 1, 1, 1, 1, 1, 0, 1, 1, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1});
	}

	/** A new install gets the user ADMINISTRADOR, PIN SENHA_PADRAO_ADMIN, on the first profile. */
	public void insertSomeUsuario() {
		if (inteiro("select count(*) from usuario") > 0) return;
		insertSomePerfil();
		ContentValues cv = new ContentValues();
		cv.put("usua_nome", "ADMINISTRADOR");
		cv.put("usua_senha", SENHA_PADRAO_ADMIN);
		cv.put("usua_perf_id", inteiro("select min(_id) from perfil"));
		cv.put("usua_status", 1);
		cv.put("usua_cod_usuario_admin", 1);
		cv.put("usua_dtabertura", dataHora(new Date()));
		db().insert("usuario", null, cv);
	}

	public void createPerfil(String nome, int cadastro, int config, int vendas, int consulta, int suprir, int sangria,
			int encerra, int relatorio, int sair, int preVenda, int recebeConta, int descItem, int descConta,
			int ultVendas, int estorno, int pendura, int identificaAtendente, int alteraAcrescimo, int reabreConta,
			int transfereProdutos, int preferenciaBalcao) {
		inserePerfil(nome, new int[]{cadastro, config, vendas, consulta, suprir, sangria, encerra, relatorio, sair, preVenda,
				recebeConta, descItem, descConta, ultVendas, estorno, pendura, identificaAtendente, alteraAcrescimo,
				reabreConta, transfereProdutos, preferenciaBalcao});
	}

	public void updatePerfil(String id, String nome, int cadastro, int config, int vendas, int consulta, int suprir,
			int sangria, int encerra, int relatorio, int sair, int preVenda, int recebeConta, int descItem, int descConta,
			int ultVendas, int estorno, int pendura, int identificaAtendente, int alteraAcrescimo, int reabreConta,
			int transfereProdutos, int preferenciaBalcao, int logaCadaVenda, int devolucaoTroca, int encerraParcial,
			int cancItem, int cancVenda, int parcial) {
		exec("update perfil set perf_nome = ?, perf_cadastro = ?, perf_config = ?, perf_vendas = ?, perf_consulta = ?, "
				+ "perf_suprir = ?, perf_sangria = ?, perf_encerra = ?, perf_relatorio = ?, perf_sair = ?, perf_pre_venda = ?, "
				+ "perf_recebe_conta = ?, perf_desc_item = ?, perf_desc_conta = ?, perf_ult_vendas = ?, perf_estorno = ?, "
				+ "perf_pendura = ?, perf_identifica_atendente = ?, perf_altera_acrescimo = ?, perf_reabre_conta = ?, "
				+ "perf_transfere_produtos = ?, perf_preferencia_balcao = ?, perf_loga_cada_venda = ?, perf_devolucao_troca = ?, "
				+ "perf_encerra_parcial = ?, perf_canc_item = ?, perf_canc_venda = ?, perf_parcial = ? where _id = ?",
				nn(nome), cadastro, config, vendas, consulta, suprir, sangria, encerra, relatorio, sair, preVenda, recebeConta,
				descItem, descConta, ultVendas, estorno, pendura, identificaAtendente, alteraAcrescimo, reabreConta,
				transfereProdutos, preferenciaBalcao, logaCadaVenda, devolucaoTroca, encerraParcial, cancItem, cancVenda,
				parcial, id);
	}

	public void deletePerfil(String id) {
		exec("delete from perfil where _id = ?", id);
	}

	/** Users with their profile name, on the first row. */
	public Cursor fetchAllUsuario() {
		return consulta("select " + COLUNAS_USUARIO + " from usuario left join perfil on perfil._id = usuario.usua_perf_id "
				+ "order by usua_nome");
	}

	public Cursor fetchUsuarioByName(String nome) {
		return consulta("select " + COLUNAS_USUARIO + " from usuario left join perfil on perfil._id = usuario.usua_perf_id "
				+ "where usua_nome like ? order by usua_nome", "%" + nn(nome) + "%");
	}

	/** Active users that may be credited as attendants. */
	public Cursor fetchAllAtendente() {
		return consulta("select " + COLUNAS_USUARIO + " from usuario left join perfil on perfil._id = usuario.usua_perf_id "
				+ "where usua_status = 1 order by usua_nome");
	}

	/** Active delivery people. */
	public List<Usuario> getAllEntregador() {
		List<Usuario> lista = new ArrayList<Usuario>();
		Cursor c = db().rawQuery("select * from usuario where usua_entregador = 1 and usua_status = 1 order by usua_nome", null);
		try {
			while (c.moveToNext()) lista.add(lerUsuario(c));
		} finally {
			c.close();
		}
		return lista;
	}

	public void createUsuario(String nome, String senha, int perfilId, int codUsuarioAdmin) {
		ContentValues cv = new ContentValues();
		cv.put("usua_nome", nn(nome));
		cv.put("usua_senha", nn(senha));
		cv.put("usua_perf_id", perfilId);
		cv.put("usua_cod_usuario_admin", codUsuarioAdmin);
		cv.put("usua_status", 1);
		cv.put("usua_dtabertura", dataHora(new Date()));
		db().insert("usuario", null, cv);
	}

	public void updateUsuario(String id, String nome, String senha, int perfilId) {
		exec("update usuario set usua_nome = ?, usua_senha = ?, usua_perf_id = ? where _id = ?", nn(nome), nn(senha), perfilId, id);
	}

	public void deleteUsuario(String id) {
		exec("delete from usuario where _id = ?", id);
	}

	/** Profiles in a spinner, shown by name. */
	public void loadSpinnerDataPerfil(Spinner spinner) {
		ArrayAdapter<Perfil> adapter = new ArrayAdapter<Perfil>(spinner.getContext(), android.R.layout.simple_spinner_item,
				getAllPerfil()) {
			@Override
			public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
				android.widget.TextView tv = (android.widget.TextView) super.getView(position, convertView, parent);
				tv.setText(getItem(position).get_perf_nome());
				return tv;
			}

			@Override
			public android.view.View getDropDownView(int position, android.view.View convertView, android.view.ViewGroup parent) {
				android.widget.TextView tv = (android.widget.TextView) super.getDropDownView(position, convertView, parent);
				tv.setText(getItem(position).get_perf_nome());
				return tv;
			}
		};
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	/** "Todos" (id 0) followed by every user, for the report filters. */
	public void loadSpinnerDataUsuarioCustom(Spinner spinner) {
		List<Usuario> lista = new ArrayList<Usuario>();
		lista.add(new Usuario(0, "Todos", "", 0, 0, ""));
		Cursor c = db().rawQuery("select * from usuario order by usua_nome", null);
		try {
			while (c.moveToNext()) lista.add(lerUsuario(c));
		} finally {
			c.close();
		}
		carregaSpinner(spinner, lista);
	}

	/**
	 * Users and their profiles from the cloud: each profile is matched by its cloud code, each
	 * user by its cloud code; a user the cloud marks inactive is disabled here. Users whose
	 * profile is named for delivery ("ENTREGA...") are the delivery people.
	 */
	public void InsertOrReplaceUsuarioEPerfilJ(br.com.lorsavan.tabvarejo.webservicesJson.UsuarioPDVJ[] usuarios) {
		if (usuarios == null) return;
		db().beginTransaction();
		try {
			for (br.com.lorsavan.tabvarejo.webservicesJson.UsuarioPDVJ u : usuarios) {
				br.com.lorsavan.tabvarejo.webservicesJson.UsuarioPDVJ.perfil pj = u.getPerfil();
				int idPerfil = 0;
				if (pj != null) {
					ContentValues p = new ContentValues();
					p.put("perf_nome", nn(pj.getNome()));
					p.put("perf_cod_externo", pj.getCodigo());
					p.put("perf_cadastro", pj.isCadastro() ? 1 : 0);
					p.put("perf_config", pj.isConfig() ? 1 : 0);
					p.put("perf_vendas", pj.isVendas() ? 1 : 0);
					p.put("perf_consulta", pj.isConsulta() ? 1 : 0);
					p.put("perf_suprir", pj.isSuprir() ? 1 : 0);
					p.put("perf_sangria", pj.isSangria() ? 1 : 0);
					p.put("perf_encerra", pj.isEncerra() ? 1 : 0);
					p.put("perf_relatorio", pj.isRelatorio() ? 1 : 0);
					p.put("perf_sair", pj.isSair() ? 1 : 0);
					p.put("perf_pre_venda", pj.isPre_venda() ? 1 : 0);
					p.put("perf_recebe_conta", pj.isRecebe_conta() ? 1 : 0);
					p.put("perf_desc_item", pj.isDesc_item() ? 1 : 0);
					p.put("perf_desc_conta", pj.isDesc_conta() ? 1 : 0);
					p.put("perf_ult_vendas", pj.isUlt_vendas() ? 1 : 0);
					p.put("perf_estorno", pj.isEstorno() ? 1 : 0);
					p.put("perf_pendura", pj.isPendura() ? 1 : 0);
					p.put("perf_identifica_atendente", pj.isIdentifica_atendente() ? 1 : 0);
					p.put("perf_altera_acrescimo", pj.isAltera_acrescimo() ? 1 : 0);
					p.put("perf_reabre_conta", pj.isReabre_conta() ? 1 : 0);
					p.put("perf_transfere_produtos", pj.isTransfere_conta() ? 1 : 0);
					p.put("perf_preferencia_balcao", pj.isPreferencia_balcao() ? 1 : 0);
					p.put("perf_loga_cada_venda", pj.isLoga_cada_venda() ? 1 : 0);
					p.put("perf_devolucao_troca", pj.isDevolucao_troca() ? 1 : 0);
					p.put("perf_modulo_exclusivo", pj.isModulo_exclusivo() ? 1 : 0);
					p.put("perf_encerra_parcial", pj.isEncerramento_parcial() ? 1 : 0);
					p.put("perf_canc_item", pj.isCanc_item() ? 1 : 0);
					p.put("perf_canc_venda", pj.isCanc_venda() ? 1 : 0);
					p.put("perf_parcial", pj.isParcial() ? 1 : 0);
					p.put("perf_identifica_atendente_balcao", pj.isIdentifica_atendente_balcao() ? 1 : 0);
					p.put("perf_cancela_pagto_parcial", pj.isCancela_pagto_parcial() ? 1 : 0);
					p.put("perf_cartoes", pj.isCartoes() ? 1 : 0);
					p.put("perf_dont_allow_cash_payment", pj.isDont_allow_cash_payment() ? 1 : 0);
					p.put("perf_close_other_cashier", pj.isClose_other_cashier() ? 1 : 0);
					p.put("perf_customer_signed_statement", pj.isCustomer_signed_statement() ? 1 : 0);
					p.put("perf_reprint_order", pj.isReprint_order() ? 1 : 0);
					idPerfil = inteiro("select _id from perfil where perf_cod_externo = ? and perf_cod_externo <> 0", pj.getCodigo());
					if (idPerfil > 0) {
						db().update("perfil", p, "_id = ?", args(idPerfil));
					} else {
						idPerfil = (int) db().insert("perfil", null, p);
					}
				}

				ContentValues cv = new ContentValues();
				cv.put("usua_nome", nn(u.getNome()));
				cv.put("usua_senha", nn(u.getSenha()));
				cv.put("usua_perf_id", idPerfil);
				cv.put("usua_status", u.isAtivo() ? 1 : 0);
				cv.put("usua_cod_usuario_admin", u.getCod_usuario_admin());
				cv.put("usua_entregador", pj != null && nn(pj.getNome()).toUpperCase(Locale.US).startsWith("ENTREGA") ? 1 : 0);
				cv.put("usua_cod_externo", u.getCodigo());
				int idUsuario = inteiro("select _id from usuario where usua_cod_externo = ? and usua_cod_externo <> 0", u.getCodigo());
				if (idUsuario > 0) {
					db().update("usuario", cv, "_id = ?", args(idUsuario));
				} else {
					cv.put("usua_dtabertura", dataHora(new Date()));
					db().insert("usuario", null, cv);
				}
			}
			db().setTransactionSuccessful();
		} finally {
			db().endTransaction();
		}
	}

	/**
	 * Before the comanda screen opens, drops the counter sales of that day still being keyed in
	 * with no live item (and their payments), so the comanda starts on its own sale.
	 */
	public void LimpaBalcao_PreferenciaMesa(Date dia) {
		String d = dia(dia);
		String vazias = "select _id from venda where vend_status = 'L' and vend_modulo = 0 and vend_dtmovto <= ? "
				+ "and _id not in (select vprod_vend_id from venda_produto where vprod_cancelado = 0)";
		exec("delete from venda_formapagto where vfpag_vend_id in (" + vazias + ")", d);
		exec("delete from venda_produto where vprod_vend_id in (" + vazias + ")", d);
		exec("delete from venda where _id in (" + vazias + ")", d);
	}

	// ---------------------------------------------------------------------------------------
	// Turnos

	public Cursor fetchAllTurnos() {
		return consulta("select _id, turno_hr_entrada, turno_hr_saida from turno order by _id");
	}

	public void deleteAllTurno() {
		db().delete("turno", null, null);
	}

	public void InsertOrReplaceTurnos(Turno turno) {
		ContentValues cv = new ContentValues();
		cv.put("_id", turno.get_id());
		cv.put("turno_hr_entrada", nn(turno.get_turno_hr_entrada()));
		cv.put("turno_hr_saida", nn(turno.get_turno_hr_saida()));
		db().insertWithOnConflict("turno", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** "Todos" followed by the shifts, for the report filters. */
	public void loadSpinnerDataTurnoCustom(Spinner spinner) {
		List<Turno> lista = new ArrayList<Turno>();
		lista.add(new Turno(0, "Todos", ""));
		Cursor c = db().rawQuery("select _id, turno_hr_entrada, turno_hr_saida from turno order by _id", null);
		try {
			while (c.moveToNext()) lista.add(new Turno(c.getInt(0), c.getString(1), c.getString(2)));
		} finally {
			c.close();
		}
		carregaSpinner(spinner, lista);
	}


	// ---------------------------------------------------------------------------------------
	// Venda em andamento: itens, totais e identificacao

	/** The module the screens have active (ActivityMain.moduloativo). */
	static Modulos moduloAtivo() {
		return br.com.lorsavan.tabvarejo.ActivityMain.moduloativo;
	}

	/** The ticket (comanda or table) open on the screens (ActivityMain.iTicket_ID), -1 when none. */
	static int ticketAtivo() {
		return br.com.lorsavan.tabvarejo.ActivityMain.iTicket_ID;
	}

	/** Condition that finds the sale being keyed in for a module (any module when null). */
	private static String whereVendaAtual(Modulos modulo, List<Object> valores) {
		if (modulo == null) {
			return VENDA_ABERTA;
		}
		switch (modulo) {
			case Balcao:
				return "vend_status = 'L'";
			case Delivery:
				return "vend_status = 'PEDL'";
			default:
				int ticket = ticketAtivo();
				if (ticket > 0) {
					valores.add(ticket);
					return "vend_status in ('TKTL','TKTR') and vend_ticket_id = ?";
				}
				return "vend_status in ('TKTL','TKTR')";
		}
	}

	/** The delivery order open on the screens (ActivityMain.sPedido_ID), "" when none. */
	static String pedidoAtivo() {
		return nn(br.com.lorsavan.tabvarejo.ActivityMain.sPedido_ID);
	}

	/** Id of the delivery order with this id being keyed in, reopened or received (PEDL, PEDA, PEDR), 0 when none. */
	private int pedidoAberto(String pedido) {
		return inteiro("select _id from venda where vend_status in ('PEDL','PEDA','PEDR') and vend_pedido_id = ? order by _id desc limit 1", pedido);
	}

	/** Id of the sale being keyed in for a module, 0 when there is none. */
	private int vendaAtual(Modulos modulo) {
		if (modulo == Modulos.Delivery && pedidoAtivo().length() > 0) {
			int id = pedidoAberto(pedidoAtivo());
			if (id > 0) return id;
		}
		List<Object> valores = new ArrayList<Object>();
		String where = whereVendaAtual(modulo, valores);
		return inteiro("select _id from venda where " + where + " order by _id desc limit 1", valores.toArray());
	}

	/** Id of the sale being keyed in for the module active on the screens. */
	private int vendaAtual() {
		return vendaAtual(moduloAtivo());
	}

	/** Status a new sale of a module starts with. */
	private static String statusAberto(int modulo) {
		if (modulo == Modulos.Delivery.ordinal()) return "PEDL";
		if (modulo > 0) return "TKTL";
		return "L";
	}

	/**
	 * Finds the sale being keyed in for the module (and ticket or order), or opens a new one.
	 */
	private int abreVenda(String identificacao, int empresa, int loja, int terminal, int usuario, int cliente, Date dt,
			int modulo, int ticket, int sequencia, int nuPessoas, Date dtAbre, String pedido) {
		String status = statusAberto(modulo);
		int id;
		if ("PEDL".equals(status) && pedido != null && pedido.length() > 0) {
			id = pedidoAberto(pedido);
		} else if ("TKTL".equals(status)) {
			id = inteiro("select _id from venda where vend_status in ('TKTL','TKTR') and vend_ticket_id = ? order by _id desc limit 1", ticket);
		} else {
			id = inteiro("select _id from venda where vend_status = ? order by _id desc limit 1", status);
		}
		if (id > 0) {
			if (cliente > 0) exec("update venda set vend_cli_id = ? where _id = ? and vend_cli_id = 0", cliente, id);
			return id;
		}
		ContentValues cv = new ContentValues();
		cv.put("vend_empr_id", empresa);
		cv.put("vend_loja_id", loja);
		cv.put("vend_term_id", terminal);
		cv.put("vend_usua_id", usuario);
		cv.put("vend_cli_id", cliente);
		cv.put("vend_pre_venda_h", nn(identificacao));
		cv.put("vend_dtmovto", dia(dt));
		cv.put("vend_dtabre", dataHora(dtAbre != null ? dtAbre : dt));
		cv.put("vend_dtultcons", dataHora(dt));
		cv.put("vend_status", status);
		cv.put("vend_modulo", modulo);
		cv.put("vend_ticket_id", ticket);
		cv.put("vend_sequencia", sequencia);
		cv.put("vend_nu_pessoas", nuPessoas);
		cv.put("vend_pedido_id", nn(pedido));
		cv.put("vend_terminal_nome", nn(CONFIGS.get_cfg_nome_estacao()));
		cv.put("vend_pos_id", CONFIGS.get_cfg_ponto_venda_id());
		return (int) db().insertOrThrow("venda", null, cv);
	}

	/** Adds an item line to a sale and returns its id. */
	private int insereItem(int venda, int produto, double preco, double qtde, int usuario, int atendente, Date dt,
			String modificador, String metadata, String guid, String descricaoComposto) {
		ContentValues cv = new ContentValues();
		cv.put("vprod_vend_id", venda);
		cv.put("vprod_dtmovto", dia(dt));
		cv.put("vprod_prod_id", produto);
		cv.put("vprod_qtde", qtde);
		cv.put("vprod_preco", preco);
		cv.put("vprod_desconto", 0);
		cv.put("vprod_total", arredonda(preco * qtde));
		cv.put("vprod_cancelado", 0);
		cv.put("vprod_imprimiu", 0);
		cv.put("vprod_usua_id", usuario);
		cv.put("vprod_atendente_id", atendente > 0 ? atendente : usuario);
		cv.put("vprod_dtlancamento", dataHora(dt));
		cv.put("vprod_modificador", nn(modificador));
		cv.put("vprod_metadata", nn(metadata));
		cv.put("vprod_vcom_guid", nn(guid));
		cv.put("vprod_vcom_description", nn(descricaoComposto));
		cv.put("vprod_seat_number", nn(sSeatNumber));
		int id = (int) db().insertOrThrow("venda_produto", null, cv);
		exec("update venda set vend_dtultcons = ? where _id = ?", dataHora(new Date()), venda);
		return id;
	}

	static double arredonda(double valor) {
		return Math.round(valor * 100.0) / 100.0;
	}

	/** Posts an item on the counter sale (opened when needed) and returns the item id. */
	public int Lanca_Item(String identificacao, int produto, double preco, double qtde, int empresa, int loja, int terminal,
			int usuario, int cliente, Date dt) {
		int venda = abreVenda(identificacao, empresa, loja, terminal, usuario, cliente, dt, 0, 0, 0, 1, dt, "");
		return insereItem(venda, produto, preco, qtde, usuario, usuario, dt, "", "", "", "");
	}

	/** Posts an item on the sale of a module: ticket/table (1 to 4) or delivery (5). */
	public int Lanca_Item(String identificacao, int produto, double preco, double qtde, int empresa, int loja, int terminal,
			int usuario, int cliente, Date dt, int modulo, int ticket, int sequencia, int nuPessoas, int atendente, Date dtAbre) {
		return Lanca_Item(identificacao, produto, preco, qtde, empresa, loja, terminal, usuario, cliente, dt, modulo, ticket,
				sequencia, nuPessoas, atendente, dtAbre, "");
	}

	/** Same, for a delivery order identified by its order id. */
	public int Lanca_Item(String identificacao, int produto, double preco, double qtde, int empresa, int loja, int terminal,
			int usuario, int cliente, Date dt, int modulo, int ticket, int sequencia, int nuPessoas, int atendente, Date dtAbre,
			String pedido) {
		int venda = abreVenda(identificacao, empresa, loja, terminal, usuario, cliente, dt, modulo, ticket, sequencia, nuPessoas,
				dtAbre, pedido);
		return insereItem(venda, produto, preco, qtde, usuario, atendente, dt, "", "", "", "");
	}

	/** Posts one part of a compound (fractioned) product, tied to the others by the guid. */
	public int Lanca_Item_Fracionado(String identificacao, int produto, double preco, double qtde, int empresa, int loja,
			int terminal, int usuario, int cliente, Date dt, String guid, String modificador) {
		int venda = abreVenda(identificacao, empresa, loja, terminal, usuario, cliente, dt, 0, 0, 0, 1, dt, "");
		return lancaComposto(venda, produto, preco, qtde, usuario, usuario, dt, guid, modificador);
	}

	public int Lanca_Item_Fracionado(String identificacao, int produto, double preco, double qtde, int empresa, int loja,
			int terminal, int usuario, int cliente, Date dt, int modulo, int ticket, int sequencia, int nuPessoas, int atendente,
			Date dtAbre, String guid, String modificador) {
		return Lanca_Item_Fracionado(identificacao, produto, preco, qtde, empresa, loja, terminal, usuario, cliente, dt, modulo,
				ticket, sequencia, nuPessoas, atendente, dtAbre, "", guid, modificador);
	}

	public int Lanca_Item_Fracionado(String identificacao, int produto, double preco, double qtde, int empresa, int loja,
			int terminal, int usuario, int cliente, Date dt, int modulo, int ticket, int sequencia, int nuPessoas, int atendente,
			Date dtAbre, String pedido, String guid, String modificador) {
		int venda = abreVenda(identificacao, empresa, loja, terminal, usuario, cliente, dt, modulo, ticket, sequencia, nuPessoas,
				dtAbre, pedido);
		return lancaComposto(venda, produto, preco, qtde, usuario, atendente, dt, guid, modificador);
	}

	private int lancaComposto(int venda, int produto, double preco, double qtde, int usuario, int atendente, Date dt, String guid,
			String modificador) {
		if (guid != null && guid.length() > 0 && !existe("select _id from venda_composto where vcomp_guid = ?", guid)) {
			ContentValues cv = new ContentValues();
			cv.put("vcomp_guid", guid);
			cv.put("vcomp_vend_id", venda);
			cv.put("vcomp_description", textoSql("select prod_desc_cupom from produto where _id = ?", produto));
			cv.put("vcomp_modifiers", nn(modificador));
			cv.put("vcomp_qtdy", 1);
			db().insert("venda_composto", null, cv);
		}
		return insereItem(venda, produto, preco, qtde, usuario, atendente, dt, modificador, "", guid,
				textoSql("select vcomp_description from venda_composto where vcomp_guid = ?", nn(guid)));
	}

	/** Posts a self-service cart item; the customer's CPF/CNPJ goes on the sale. */
	public int Lanca_ItemCarrinho(String identificacao, int produto, double preco, double qtde, int empresa, int loja,
			int terminal, int usuario, int cliente, Date dt, String cpfCnpj) {
		int venda = abreVenda(identificacao, empresa, loja, terminal, usuario, cliente, dt, 0, 0, 0, 1, dt, "");
		if (cpfCnpj != null && cpfCnpj.length() > 0) {
			exec("update venda set vend_CPF_CNPJ = ? where _id = ?", cpfCnpj, venda);
		}
		return insereItem(venda, produto, preco, qtde, usuario, usuario, dt, "", "", "", "");
	}

	/**
	 * Posts an item of an imported pre-order (by product code) with its discount; the first item
	 * of the pre-order (bPrimeiro) starts a new counter sale named after it.
	 */
	public int Lanca_ItemZ(long codigoProduto, long grupo, double preco, double qtde, double desconto, int empresa, int loja,
			int terminal, int usuario, int cliente, Date dt, String preVenda, boolean bPrimeiro) {
		if (bPrimeiro) {
			exec("update venda set vend_status = 'C', vend_dtcancela = ? where vend_status = 'L' and _id not in "
					+ "(select vprod_vend_id from venda_produto)", dataHora(dt));
		}
		int venda = abreVenda(preVenda, empresa, loja, terminal, usuario, cliente, dt, 0, 0, 0, 1, dt, "");
		exec("update venda set vend_pre_venda_h = ?, vend_cli_id = ? where _id = ?", nn(preVenda), cliente, venda);
		int produto = inteiro("select _id from produto where prod_codigo = ? or prod_cod_externo = ? limit 1",
				String.valueOf(codigoProduto), codigoProduto);
		int id = insereItem(venda, produto, preco, qtde, usuario, usuario, dt, "", "", "", "");
		if (desconto > 0) {
			exec("update venda_produto set vprod_desconto = ?, vprod_total = round(vprod_qtde * vprod_preco - ?, 2), "
					+ "vprod_dtdesconto = ?, vprod_usua_desconto = ? where _id = ?", desconto, desconto, dataHora(dt), usuario, id);
		}
		return id;
	}

	/**
	 * Posts on the destination ticket an item moved from another one, keeping its history
	 * (modifiers, cancellation, seat, operations) and where it came from.
	 */
	public int Lanca_Item_Transferencia(int produto, double preco, double qtde, int empresa, int loja, int terminal, int usuario,
			int cliente, Date dtLancamento, int modulo, int ticketDestino, int sequencia, int nuPessoas, int atendente, Date dtAbre,
			int ticketOrigem, int sequenciaOrigem, String modificador, String metadata, int vendaOrigem, String seatNumber,
			int cancelado, int usuaCancelou, Date dtCancela, String operations, String guid, String descricaoComposto,
			int itemOrigem, int discountId) {
		int venda = inteiro("select _id from venda where vend_status in ('TKTA','TKTL') and vend_ticket_id = ? order by _id desc limit 1",
				ticketDestino);
		if (venda == 0) {
			venda = abreVenda("", empresa, loja, terminal, usuario, cliente, dtAbre, modulo, ticketDestino, sequencia, nuPessoas,
					dtAbre, "");
			exec("update venda set vend_status = 'TKTA' where _id = ?", venda);
		}
		int id = insereItem(venda, produto, preco, qtde, usuario, atendente, dtLancamento != null ? dtLancamento : new Date(),
				modificador, metadata, guid, descricaoComposto);
		exec("update venda_produto set vprod_ticket_orig = ?, vprod_seq_orig = ?, vprod_ticket_dest = ?, vprod_seq_dest = ?, "
				+ "vprod_seat_number = ?, vprod_cancelado = ?, vprod_usua_cancelou = ?, vprod_dtcancela = ?, vprod_operations = ?, "
				+ "vprod_imprimiu = 1, vprod_discount_id = ? where _id = ?",
				ticketOrigem, sequenciaOrigem, ticketDestino, sequencia, nn(seatNumber), cancelado, usuaCancelou,
				dtCancela != null ? dataHora(dtCancela) : null, nn(operations), discountId, id);
		exec("update venda_modificador set vmod_vend_id = ?, vmod_vprod_id = ? where vmod_vprod_id = ? and vmod_vend_id = ?",
				venda, id, itemOrigem, vendaOrigem);
		return id;
	}

	/** Changes the quantity of an item (metadata, when given, replaces the item's). */
	public void AlteraQtde_Item(int item, double qtde, String metadata) {
		if (metadata != null && metadata.length() > 0) {
			exec("update venda_produto set vprod_metadata = ? where _id = ?", metadata, item);
		}
		exec("update venda_produto set vprod_qtde = ?, vprod_total = round(? * vprod_preco - vprod_desconto, 2) where _id = ?",
				qtde, qtde, item);
	}

	/** Whether the product of this item is sold in fractions (weight, volume). */
	public boolean isProdutoFracionado(int item) {
		return inteiro("select prod_fracionado from venda_produto join produto on produto._id = venda_produto.vprod_prod_id "
				+ "where venda_produto._id = ?", item) == 1;
	}

	/** Discount on an item, given in percent of its gross value. */
	public void AlteraDesc_Item(int item, double percentual, Date dt, int usuario, int discountId) {
		exec("update venda_produto set vprod_desconto = round(vprod_qtde * vprod_preco * ? / 100.0, 2), "
				+ "vprod_dtdesconto = ?, vprod_usua_desconto = ?, vprod_discount_id = ? where _id = ?",
				percentual, dataHora(dt), usuario, discountId, item);
		exec("update venda_produto set vprod_total = round(vprod_qtde * vprod_preco - vprod_desconto, 2) where _id = ?", item);
	}

	/**
	 * Discount on the whole sale being keyed in, given in percent of its items' total. Returns
	 * the discount amount as text ("0.00").
	 */
	public String AlteraDesc_Conta(double percentual, Date dt, Modulos modulo, int discountId) {
		int venda = vendaAtual(modulo);
		double total = numero("select sum(vprod_total) from venda_produto where vprod_vend_id = ? and vprod_cancelado = 0", venda);
		double desconto = arredonda(total * percentual / 100.0);
		exec("update venda set vend_vl_desc = ?, vend_dtdesconto = ?, vend_discount_id = ?, vend_dev_vl_total = ? where _id = ?",
				desconto, dataHora(dt), discountId, total, venda);
		return String.format(Locale.US, "%.2f", desconto);
	}

	/** Removes an item line (and its modifiers), as when it moves to another ticket. */
	public void Delete_Item(int item) {
		exec("delete from venda_modificador where vmod_vprod_id = ?", item);
		exec("delete from venda_produto where _id = ?", item);
	}

	/**
	 * Total of the live items of the sale being keyed in; also refreshes iCountItens and
	 * iCountItensConsumacao.
	 */
	public double Lista_totais() {
		int venda = vendaAtual();
		iCountItens = inteiro("select count(*) from venda_produto where vprod_vend_id = ? and vprod_cancelado = 0", venda);
		iCountItensConsumacao = inteiro("select count(*) from venda_produto join produto on produto._id = venda_produto.vprod_prod_id "
				+ "where vprod_vend_id = ? and vprod_cancelado = 0 and prod_consumacao = 1", venda);
		return arredonda(numero("select sum(vprod_total) from venda_produto where vprod_vend_id = ? and vprod_cancelado = 0", venda));
	}

	private static final String COLUNAS_ITEM = "venda_produto._id, venda_produto.*, prod_desc_cupom, prod_codigo, prod_un, "
			+ "prod_fracionado, vend_pre_venda_h, vend_status";

	/** Live items of the sale being keyed in. */
	public Cursor Lista_itens() {
		return Lista_itens(false);
	}

	/** Live items of the sale being keyed in, by seat when asked. */
	public Cursor Lista_itens(boolean bPorAssento) {
		return itens(0, bPorAssento);
	}

	/** Cancelled items of the sale being keyed in. */
	public Cursor Lista_itens_cancelados(boolean bPorAssento) {
		return itens(1, bPorAssento);
	}

	private Cursor itens(int cancelado, boolean bPorAssento) {
		return consulta("select " + COLUNAS_ITEM + " from venda_produto join venda on venda._id = venda_produto.vprod_vend_id "
				+ "left join produto on produto._id = venda_produto.vprod_prod_id where vprod_vend_id = ? and vprod_cancelado = ? "
				+ "order by " + (bPorAssento ? "vprod_seat_number, " : "") + "venda_produto._id", vendaAtual(), cancelado);
	}

	/** Number of live item lines of the sale being keyed in. */
	public int getTotalItemRows() {
		return inteiro("select count(*) from venda_produto where vprod_vend_id = ? and vprod_cancelado = 0", vendaAtual());
	}

	/** Amount already paid on the sale being keyed in. */
	public double Lista_Troco_Falta() {
		return arredonda(numero("select sum(vfpag_valor) from venda_formapagto where vfpag_vend_id = ?", vendaAtual()));
	}

	/** Id of the sale being keyed in (the header its change and discount go to). */
	public int getTicketHeader() {
		return vendaAtual();
	}

	public void setTroco_Desconto(int venda, double troco, double desconto) {
		exec("update venda set vend_vl_troco = ?, vend_vl_desc = ? where _id = ?", troco, desconto, venda);
	}

	/** The sale being keyed in, for the self-service flow that tags it afterwards. */
	public int getCurrentOrderIdWithGuid() {
		int venda = vendaAtual(Modulos.Balcao);
		if (venda > 0 && textoSql("select vend_uuid from venda where _id = ?", venda).length() == 0) {
			exec("update venda set vend_uuid = ? where _id = ?", java.util.UUID.randomUUID().toString(), venda);
		}
		return venda;
	}

	/** Copies the CPF/CNPJ typed on the self-service screen into the customer identification. */
	public void setSelfCheckoutCustomerIdentification(int venda) {
		exec("update venda set vend_doc_costumer_details = vend_CPF_CNPJ where _id = ? and vend_CPF_CNPJ <> ''", venda);
	}

	/** Customer identification of the sale being keyed in. */
	public Cursor getVendaIdentificacaoCliente(Modulos modulo) {
		return consulta("select _id, vend_CPF_CNPJ, vend_email, vend_cartao_fid, vend_nome_cli, vend_fone from venda where _id = ?",
				vendaAtual(modulo));
	}

	public void setVendaIdentificacaoCliente(String cpfCnpj, String email, String cartaoFid, String nome, String fone,
			Modulos modulo) {
		exec("update venda set vend_CPF_CNPJ = ?, vend_email = ?, vend_cartao_fid = ?, vend_nome_cli = ?, vend_fone = ? where _id = ?",
				nn(cpfCnpj), nn(email), nn(cartaoFid), nn(nome), nn(fone), vendaAtual(modulo));
	}

	/**
	 * Cancels the sale being keyed in: one with no live item is dropped with its payments, any
	 * other is marked C with the date.
	 */
	public void Cancela_Venda(Date dt, Modulos modulo) {
		Cancela_Venda(dt, modulo, USER_LOGGED.get_id());
	}

	public void Cancela_Venda(Date dt, Modulos modulo, int usuario) {
		int venda = vendaAtual(modulo);
		if (venda == 0) return;
		if (inteiro("select count(*) from venda_produto where vprod_vend_id = ? and vprod_cancelado = 0", venda) == 0) {
			exec("delete from venda_tef where vtef_vend_id = ?", venda);
			exec("delete from venda_formapagto where vfpag_vend_id = ?", venda);
			exec("delete from venda_modificador where vmod_vend_id = ?", venda);
			exec("delete from venda_produto where vprod_vend_id = ?", venda);
			exec("delete from venda where _id = ?", venda);
		} else {
			exec("update venda set vend_status = 'C', vend_dtcancela = ?, vend_usua_cancelou = ?, vend_sinc = 0 where _id = ?",
					dataHora(dt), usuario, venda);
		}
	}

	/**
	 * Closes the sale being keyed in as received (R): date, operator, items total less the
	 * account discount and the change. With bRecalcula the items total is computed again;
	 * otherwise the total already on the sale is kept. Extra text, when given, goes to
	 * vend_dados_adicionais, unless it holds the hotel guest the sale was charged to.
	 */
	public void Finaliza_Venda(boolean bRecalcula, Modulos modulo, String dadosAdicionais) {
		int venda = vendaAtual(modulo);
		if (venda == 0) return;
		double desconto = numero("select vend_vl_desc from venda where _id = ?", venda);
		double servico = numero("select vend_vl_servico from venda where _id = ?", venda);
		double total = bRecalcula
				? arredonda(numero("select sum(vprod_total) from venda_produto where vprod_vend_id = ? and vprod_cancelado = 0", venda) - desconto)
				: numero("select vend_vl_total from venda where _id = ?", venda);
		double pago = numero("select sum(vfpag_valor) from venda_formapagto where vfpag_vend_id = ?", venda);
		double troco = Math.max(0, arredonda(pago - total - servico));
		ContentValues cv = new ContentValues();
		cv.put("vend_status", "R");
		cv.put("vend_dtrecebe", dataHora(new Date()));
		cv.put("vend_vl_total", total);
		cv.put("vend_vl_troco", troco);
		cv.put("vend_sinc", 0);
		if (USER_LOGGED.get_id() > 0) cv.put("vend_usua_id", USER_LOGGED.get_id());
		// the hotel guest the sale was charged to (RoomingList JSON) stays, as the document panel reads it
		if (dadosAdicionais != null && dadosAdicionais.length() > 0
				&& !textoSql("select vend_dados_adicionais from venda where _id = ?", venda).startsWith("{")) cv.put("vend_dados_adicionais", dadosAdicionais);
		db().update("venda", cv, "_id = ?", args(venda));
		exec("update venda_formapagto set vfpag_dtmovto = (select vend_dtmovto from venda where _id = ?) where vfpag_vend_id = ?",
				venda, venda);
		// the receipt record (ultimas_vendas) that the reversal and document screens list
		recoverLostUltimasVendas();
	}


	// ---------------------------------------------------------------------------------------
	// Pagamentos da venda, TEF e conta assinada

	/** Payment types (form_pag_tipo) the payment screens use. */
	public static final int TIPO_DINHEIRO = 1;
	public static final int TIPO_DEBITO = 3;
	public static final int TIPO_CREDITO = 4;
	public static final int TIPO_VOUCHER = 5;
	public static final int TIPO_PIX = 7;

	private int inserePagamento(int venda, int forma, double valor, int usuario, Date dt, String descricaoApp, int prePago,
			double troco) {
		ContentValues cv = new ContentValues();
		cv.put("vfpag_vend_id", venda);
		cv.put("vfpag_form_pag_id", forma);
		cv.put("vfpag_valor", arredonda(valor));
		cv.put("vfpag_dtmovto", textoSql("select vend_dtmovto from venda where _id = ?", venda));
		cv.put("vfpag_dtlancamento", dataHora(dt));
		cv.put("vfpag_app_descricao", nn(descricaoApp));
		cv.put("vfpag_pre_pago", prePago);
		cv.put("vfpag_usua_id", usuario);
		cv.put("vfpag_troco", arredonda(troco));
		return (int) db().insertOrThrow("venda_formapagto", null, cv);
	}

	/**
	 * Posts a payment on the sale being keyed in for the module and returns the sale id (0 when
	 * there is no sale to pay).
	 */
	public int Lanca_forma(int forma, double valor, int usuario, int prePago, Date dt, Modulos modulo) {
		int venda = vendaAtual(modulo);
		if (venda == 0) return 0;
		inserePagamento(venda, forma, valor, usuario > 0 ? usuario : USER_LOGGED.get_id(), dt, "", prePago, 0);
		return venda;
	}

	/**
	 * Posts a payment of an order imported from a partner app on the order being built (status
	 * given, normally PEDL) and records the app's data on the order.
	 */
	public int Lanca_forma_App_Integrado(int forma, double valor, int usuario, Date dt, Modulos modulo, String status,
			String appIntegrado, double troco, String cupomTipo, double cupomValor, String entregaTipo, String descricaoApp,
			String referencia, Boolean prePago) {
		int venda = inteiro("select _id from venda where vend_status = ? and (vend_app_cod_referencia = ? or ? = '') "
				+ "order by _id desc limit 1", nn(status), nn(referencia), nn(referencia));
		if (venda == 0) venda = vendaAtual(modulo);
		if (venda == 0) return 0;
		inserePagamento(venda, forma, valor, usuario, dt, descricaoApp, prePago != null && prePago ? 1 : 0, troco);
		exec("update venda set vend_app_integrado = ?, vend_vl_troco = vend_vl_troco + ?, vend_app_cupom_tipo = ?, "
				+ "vend_app_cupom_valor = ?, vend_app_entrega_tipo = case when vend_app_entrega_tipo = '' then ? else vend_app_entrega_tipo end "
				+ "where _id = ?", nn(appIntegrado), troco, nn(cupomTipo), cupomValor, nn(entregaTipo), venda);
		return venda;
	}

	/**
	 * Undoes a payment of the sale being keyed in: the line with this id, or else the last line
	 * of the payment form with this id. Returns what is still paid.
	 */
	public double Lanca_forma_recebida_dismiss(int id, Modulos modulo) {
		int venda = vendaAtual(modulo);
		int linha = inteiro("select _id from venda_formapagto where _id = ? and vfpag_vend_id = ?", id, venda);
		if (linha == 0) {
			linha = inteiro("select _id from venda_formapagto where vfpag_form_pag_id = ? and vfpag_vend_id = ? order by _id desc limit 1",
					id, venda);
		}
		removePagamento(linha);
		return arredonda(numero("select sum(vfpag_valor) from venda_formapagto where vfpag_vend_id = ?", venda));
	}

	private void removePagamento(int linha) {
		if (linha == 0) return;
		exec("delete from venda_tef where vtef_vfpag_id = ?", linha);
		exec("delete from venda_rateio where vrc_vfpag_id = ?", linha);
		exec("delete from venda_formapagto where _id = ?", linha);
	}

	/** Undoes the last card (TEF) payment of the sale being keyed in, after a failed transaction. */
	public void Lanca_forma_recebida_dismiss_tef(Modulos modulo) {
		int venda = vendaAtual(modulo);
		removePagamento(inteiro("select venda_formapagto._id from venda_formapagto join formapagto on formapagto._id = vfpag_form_pag_id "
				+ "where vfpag_vend_id = ? and (form_pag_tef_ativo = 1 or form_pag_tipo in (?, ?, ?, ?)) "
				+ "order by venda_formapagto._id desc limit 1", venda, TIPO_DEBITO, TIPO_CREDITO, TIPO_VOUCHER, TIPO_PIX));
	}

	/** Payments posted on the sale being keyed in, as rows of the split (rateio) dialog. */
	public ArrayList<SplitPayments> getSplitPayments(Modulos modulo) {
		int venda = vendaAtual(modulo);
		ArrayList<SplitPayments> lista = new ArrayList<SplitPayments>();
		Cursor c = db().rawQuery("select venda_formapagto._id, ifnull(form_pag_tipo, 0) tipo, case when vfpag_app_descricao <> '' then "
				+ "vfpag_app_descricao else ifnull(form_pag_descricao, '') end descricao, vfpag_valor, ifnull((select vrc_cpf_cnpj from "
				+ "venda_rateio where vrc_vfpag_id = venda_formapagto._id limit 1), '') cpf from venda_formapagto left join formapagto on "
				+ "formapagto._id = vfpag_form_pag_id where vfpag_vend_id = ? order by venda_formapagto._id", args(venda));
		try {
			while (c.moveToNext()) {
				lista.add(new SplitPayments(venda, c.getInt(1), c.getString(2), c.getString(4), c.getDouble(3), c.getInt(0)));
			}
		} finally {
			c.close();
		}
		return lista;
	}

	/**
	 * Records the split of the sale's bill: each row becomes a payment of its own (a payment the
	 * dialog divided is copied for each further row) and a rateio with the payer's CPF/CNPJ, so
	 * each gets its own fiscal document.
	 */
	public void gravaRateio(List<SplitPayments> linhas) {
		Set<Integer> usados = new HashSet<Integer>();
		db().beginTransaction();
		try {
			for (SplitPayments r : linhas) {
				int linha = r.getIdPaymentOrder();
				if (!usados.add(linha)) {
					Cursor c = consulta("select * from venda_formapagto where _id = ?", linha);
					ContentValues cv = new ContentValues();
					try {
						if (c.moveToFirst()) DatabaseUtils.cursorRowToContentValues(c, cv);
					} finally {
						c.close();
					}
					cv.remove("_id");
					linha = (int) db().insert("venda_formapagto", null, cv);
				}
				exec("update venda_formapagto set vfpag_valor = ? where _id = ?", arredonda(r.getdPaymentAmount()), linha);
				exec("delete from venda_rateio where vrc_vfpag_id = ?", linha);
				ContentValues cv = new ContentValues();
				cv.put("vrc_vend_id", r.getIdOrder());
				cv.put("vrc_vfpag_id", linha);
				cv.put("vrc_valor", arredonda(r.getdPaymentAmount()));
				cv.put("vrc_cpf_cnpj", nn(r.getsIdentificationNumber()).replaceAll("[^0-9]", ""));
				db().insert("venda_rateio", null, cv);
			}
			db().setTransactionSuccessful();
		} finally {
			db().endTransaction();
		}
	}

	/** Payments posted on the sale being keyed in, with their form and card NSU. */
	public List<Venda_Listaformapagto> getAllFormaPagtoLancadas(Modulos modulo) {
		List<Venda_Listaformapagto> lista = new ArrayList<Venda_Listaformapagto>();
		Cursor c = db().rawQuery("select venda_formapagto._id, vfpag_vend_id, vfpag_form_pag_id, "
				+ "case when vfpag_app_descricao <> '' then vfpag_app_descricao else ifnull(form_pag_descricao, '') end descricao, "
				+ "vfpag_valor, ifnull((select vtef_nsu_estendido from venda_tef where vtef_vfpag_id = venda_formapagto._id limit 1), '') nsu, "
				+ "ifnull(form_pag_tipo, 0) tipo, vfpag_pre_pago, ifnull(form_pag_is_conta_assinada, 0) conta_assinada "
				+ "from venda_formapagto left join formapagto on formapagto._id = vfpag_form_pag_id where vfpag_vend_id = ? "
				+ "order by venda_formapagto._id", args(vendaAtual(modulo)));
		try {
			while (c.moveToNext()) {
				lista.add(new Venda_Listaformapagto(c.getInt(0), c.getInt(1), c.getInt(2), c.getString(3), c.getDouble(4),
						c.getString(5), c.getInt(6), c.getInt(7), c.getInt(8)));
			}
		} finally {
			c.close();
		}
		return lista;
	}

	/** Number of payments posted on the sale being keyed in. */
	public int getnumFormaPagto(Modulos modulo) {
		return inteiro("select count(*) from venda_formapagto where vfpag_vend_id = ?", vendaAtual(modulo));
	}

	/** Number of payments with a hotel (Hits) form on the sale being keyed in. */
	public int getnumFormaPagtoHits(Modulos modulo) {
		return inteiro("select count(*) from venda_formapagto join formapagto on formapagto._id = vfpag_form_pag_id "
				+ "where vfpag_vend_id = ? and form_pag_is_hits = 1", vendaAtual(modulo));
	}

	/** Number of customer-signed-bill payments on the sale being keyed in. */
	public int getnumFormaPagtoCustomerSignedBill(Modulos modulo) {
		return inteiro("select count(*) from venda_formapagto join formapagto on formapagto._id = vfpag_form_pag_id "
				+ "where vfpag_vend_id = ? and form_pag_is_conta_assinada = 1", vendaAtual(modulo));
	}

	/**
	 * Keeps the card receipt and transaction data of the last payment posted on the sale being
	 * keyed in. Without transaction data only the receipt text is kept.
	 */
	public void insere_forma_tef_detalhes(String recibo, Venda_Tef tef) {
		int venda = vendaAtual();
		int linha = inteiro("select _id from venda_formapagto where vfpag_vend_id = ? order by _id desc limit 1", venda);
		ContentValues cv = new ContentValues();
		cv.put("vtef_vend_id", venda);
		cv.put("vtef_vfpag_id", linha);
		cv.put("vtef_detalhe", nn(recibo));
		if (tef != null) {
			cv.put("vtef_nsu", tef.get_vtef_nsu());
			cv.put("vtef_bandeira", nn(tef.get_vtef_bandeira()));
			cv.put("vtef_meio_pagto", nn(tef.get_vtef_meio_pagto()));
			cv.put("vtef_transacao", nn(tef.get_vtef_transacao()));
			cv.put("vtef_comprovante", nn(tef.get_vtef_comprovante()));
			cv.put("vtef_nsu_estendido", nn(tef.get_vtef_nsu_estendido()));
			cv.put("vtef_parcelas", tef.get_vtef_parcelas());
			cv.put("vtef_cnpj_adquirente", nn(tef.get_vtef_cnpj_adquirente()));
			cv.put("vtef_dtpredatado", nn(tef.get_vtef_dtpredatado()));
			cv.put("vtef_transacao_id", nn(tef.get_vtef_transacao_id()));
			cv.put("vtef_dtautorizacaopagto", nn(tef.get_vtef_dtautorizacaopagto()));
		}
		db().insert("venda_tef", null, cv);
	}

	/** Card receipt kept for a TEF transaction, by its extended NSU; "" when none. */
	public String getComprovanteTef(String nsuEstendido) {
		return textoSql("select vtef_comprovante from venda_tef where vtef_nsu_estendido = ? order by _id desc limit 1", nn(nsuEstendido));
	}

	/** Marks a TEF transaction reversed by the payment app, by its extended NSU. */
	public void estornaTef(String nsuEstendido) {
		exec("update venda_tef set vtef_estornado = 1 where vtef_nsu_estendido = ?", nn(nsuEstendido));
	}

	private static String campo(java.util.Map<String, String> campos, String chave) {
		if (campos == null) return "";
		Object v = campos.get(chave);
		return v == null ? "" : String.valueOf(v);
	}

	/**
	 * Turns a card payment returned by the Cielo app into a TEF record. A customer-signed bill
	 * (bContaAssinada) is not tied to a sale.
	 */
	public Venda_Tef setTransactionData(br.com.lorsavan.tabvarejo.dm.cielo.Payment payment, boolean bContaAssinada) {
		java.util.Map<String, String> campos = payment.getPaymentFields();
		int parcelas = 1;
		try {
			parcelas = Math.max(1, Integer.parseInt(campo(campos, "numberOfQuotas")));
		} catch (NumberFormatException e) {
			parcelas = Math.max(1, payment.getInstallments());
		}
		String nsu = nn(payment.getCieloCode());
		int nsuNumero = 0;
		try {
			nsuNumero = Integer.parseInt(nsu.replaceAll("\\D", "").length() > 9 ? nsu.replaceAll("\\D", "").substring(0, 9) : nsu.replaceAll("\\D", ""));
		} catch (NumberFormatException e) {
			nsuNumero = 0;
		}
		String bandeira = payment.getBrand() != null ? payment.getBrand() : campo(campos, "cardLabelApplication");
		String meio = campo(campos, "primaryProductName");
		String comprovante = "CIELO\n" + campo(campos, "merchantName") + "\n"
				+ meio + " " + campo(campos, "secondaryProductName") + "\n"
				+ bandeira + " " + campo(campos, "pan") + "\n"
				+ "VALOR: " + String.format(Locale.US, "%.2f", payment.getAmount() * 0.01) + "\n"
				+ (parcelas > 1 ? "PARCELAS: " + parcelas + "\n" : "")
				+ "AUT: " + nn(payment.getAuthCode()) + " DOC: " + nsu + "\n"
				+ campo(campos, "clientName");
		return new Venda_Tef(bContaAssinada ? 0 : vendaAtual(), comprovante, nsuNumero, bandeira, meio, nn(payment.getAuthCode()),
				comprovante, nsu, parcelas, "", "", campo(campos, "paymentTransactionId"), dataHora(new Date()));
	}

	/** Id of the active payment form of a type (TIPO_*), 1 when the type has none. */
	public int getIdPagamento(int tipo) {
		int id = inteiro("select _id from formapagto where form_pag_tipo = ? and form_pag_ativo = 1 order by _id limit 1", tipo);
		return id > 0 ? id : 1;
	}

	/** Type (TIPO_*) of a payment form. */
	public int getTipoPagamento(int forma) {
		return inteiro("select form_pag_tipo from formapagto where _id = ?", forma);
	}

	/** Most instalments any active credit form allows (at least 1). */
	public int listaParcelamento() {
		return Math.max(1, inteiro("select max(form_pag_tef_parcelas) from formapagto where form_pag_ativo = 1 and form_pag_tipo = ?",
				TIPO_CREDITO));
	}

	/** Instalments a payment form allows (at least 1). */
	public int listaParcelamento(int forma) {
		return Math.max(1, inteiro("select form_pag_tef_parcelas from formapagto where _id = ?", forma));
	}

	/** Most instalments of a Banrisul pre-dated sale (forms with a sale option); 2 at least. */
	public int getMaximumInstallmentsBanrisulPredated() {
		return Math.max(2, inteiro("select max(form_pag_tef_parcelas) from formapagto where form_pag_opcao_venda > 0 "
				+ "and form_pag_ativo = 1"));
	}

	/** Longest pre-dating, in days, of a Banrisul pre-dated sale (the forms' sale option). */
	public int getMaximumPeriodBanrisulPredated() {
		return inteiro("select max(form_pag_opcao_venda) from formapagto where form_pag_opcao_venda > 0 and form_pag_ativo = 1");
	}

	/** Records a customer-signed bill paid off (outside a sale). */
	public void Lanca_ContaAssinada(String descricao, Date dtMovto, Date dtLancamento, int usuario, double valor, int forma,
			String metadata, long codigo) {
		ContentValues cv = new ContentValues();
		cv.put("ca_descricao", nn(descricao));
		cv.put("ca_dtmovto", dia(dtMovto));
		cv.put("ca_dtlancamento", dataHora(dtLancamento));
		cv.put("ca_usua_id", usuario);
		cv.put("ca_valor", arredonda(valor));
		cv.put("ca_form_pag_id", forma);
		cv.put("ca_metadata", nn(metadata));
		cv.put("ca_codigo", codigo);
		cv.put("ca_sinc", 0);
		db().insert("contaassinada", null, cv);
	}

	/**
	 * Customer-signed bills not yet sent to the cloud (or every one, with bTodas), as JSON objects
	 * with the local id.
	 */
	public List<JSONObject> getCustomerSignedBillUpload(boolean bTodas) {
		List<JSONObject> lista = new ArrayList<JSONObject>();
		Cursor c = db().rawQuery("select contaassinada.*, ifnull(usua_nome, '') usua_nome from contaassinada "
				+ "left join usuario on usuario._id = ca_usua_id" + (bTodas ? "" : " where ca_sinc = 0") + " order by contaassinada._id", null);
		try {
			while (c.moveToNext()) {
				JSONObject jo = new JSONObject();
				try {
					jo.put("id", c.getInt(c.getColumnIndexOrThrow("_id")));
					jo.put("descricao", texto(c, "ca_descricao"));
					jo.put("dtmovto", texto(c, "ca_dtmovto"));
					jo.put("dtlancamento", texto(c, "ca_dtlancamento"));
					jo.put("usuario", texto(c, "usua_nome"));
					jo.put("valor", c.getDouble(c.getColumnIndexOrThrow("ca_valor")));
					jo.put("formapagto", c.getInt(c.getColumnIndexOrThrow("ca_form_pag_id")));
					jo.put("codigo", c.getLong(c.getColumnIndexOrThrow("ca_codigo")));
					jo.put("metadata", texto(c, "ca_metadata"));
				} catch (JSONException e) {
					Log.e(TAG, "getCustomerSignedBillUpload: " + e.getMessage());
				}
				lista.add(jo);
			}
		} finally {
			c.close();
		}
		return lista;
	}


	// ---------------------------------------------------------------------------------------
	// Produtos, grupos, classes e modificadores

	private static Produto lerProduto(Cursor c) {
		return new Produto(c.getInt(c.getColumnIndexOrThrow("_id")), texto(c, "prod_codigo"), texto(c, "prod_desc_cupom"),
				texto(c, "prod_desc_detal"), c.getInt(c.getColumnIndexOrThrow("prod_grup_id")), texto(c, "prod_un"),
				c.getDouble(c.getColumnIndexOrThrow("prod_preco")), texto(c, "prod_foto_path"),
				c.getInt(c.getColumnIndexOrThrow("prod_imp_id")), c.getInt(c.getColumnIndexOrThrow("prod_imp_id2")),
				c.getInt(c.getColumnIndexOrThrow("prod_tipo")), texto(c, "prod_local_estoque"),
				c.getInt(c.getColumnIndexOrThrow("prod_ativo")), c.getInt(c.getColumnIndexOrThrow("prod_balanca")),
				c.getInt(c.getColumnIndexOrThrow("prod_desconto")), c.getInt(c.getColumnIndexOrThrow("prod_fracionado")), 0,
				c.getInt(c.getColumnIndexOrThrow("prod_requer_qtde")), c.getInt(c.getColumnIndexOrThrow("prod_requer_modif")),
				c.getInt(c.getColumnIndexOrThrow("prod_venda_rapida")), c.getInt(c.getColumnIndexOrThrow("prod_taxa")),
				texto(c, "prod_aliquota"), texto(c, "prod_ncm"), c.getInt(c.getColumnIndexOrThrow("prod_origem")),
				texto(c, "prod_cfop"), texto(c, "prod_csosn"), texto(c, "prod_cst"), c.getDouble(c.getColumnIndexOrThrow("prod_pis")),
				c.getDouble(c.getColumnIndexOrThrow("prod_cofins")), texto(c, "prod_codigo_servico"),
				c.getDouble(c.getColumnIndexOrThrow("prod_ncm_fnacional")), c.getDouble(c.getColumnIndexOrThrow("prod_ncm_fimportado")),
				c.getDouble(c.getColumnIndexOrThrow("prod_ncm_estadual")), c.getLong(c.getColumnIndexOrThrow("prod_cod_externo")),
				c.getInt(c.getColumnIndexOrThrow("prod_pede_preco_venda")), texto(c, "prod_hex_color"),
				c.getInt(c.getColumnIndexOrThrow("prod_consumacao")), c.getInt(c.getColumnIndexOrThrow("prod_tributado_modificadores")));
	}

	/** Active products of a group (0 for the quick-sale products), in the group's order. */
	public List<Produto> getProdutos(int grupo) {
		List<Produto> lista = new ArrayList<Produto>();
		String where = grupo > 0 ? "prod_grup_id = ?" : "prod_venda_rapida = 1 and ? = ?";
		Object[] valores = grupo > 0 ? new Object[]{grupo} : new Object[]{0, 0};
		Cursor c = db().rawQuery("select * from produto where prod_ativo = 1 and " + where + " order by prod_ordem, prod_desc_cupom",
				args(valores));
		try {
			while (c.moveToNext()) lista.add(lerProduto(c));
		} finally {
			c.close();
		}
		return lista;
	}

	public int getProdutoCount() {
		return inteiro("select count(*) from produto");
	}

	/** Product by its sale code or EAN, on its first row. */
	public Cursor fetchProdutoByCodigo(String codigo) {
		return consulta("select * from produto where (prod_codigo = ? or (prod_cod_ean = ? and prod_cod_ean <> '')) "
				+ "and prod_ativo = 1 order by _id limit 1", nn(codigo).trim(), nn(codigo).trim());
	}

	/** Description of the product that uses a code, "" when the code is free. */
	public String fetchProdutoByCodigoStr(String codigo) {
		return textoSql("select prod_desc_cupom from produto where prod_codigo = ? limit 1", nn(codigo).trim());
	}

	/** Id of the product with this code (as a partner sends it), 0 when unknown. */
	public int searchProdutoByCodigo(String codigo) {
		return inteiro("select _id from produto where prod_codigo = ? or (prod_cod_ean = ? and prod_cod_ean <> '') "
				+ "or cast(prod_cod_externo as text) = ? order by prod_ativo desc limit 1", nn(codigo), nn(codigo), nn(codigo));
	}

	/** Id of the product with this code, 0 when unknown. */
	public int retornaProdutoId(String codigo) {
		return inteiro("select _id from produto where prod_codigo = ? limit 1", nn(codigo).trim());
	}

	/**
	 * Products whose code, EAN or description contain the text (the first 20 with no text, the
	 * first 100 otherwise); _id first, the price in column 7 and the kind (product or service) in
	 * column 8, as ActivityVendConsultaProduto reads them.
	 */
	public Cursor fetchProdutoBySearch(String texto) {
		String t = nn(texto).trim();
		return consulta("select produto._id, prod_codigo, prod_desc_cupom, prod_desc_detal, ifnull(grup_nome, '') grup_nome, prod_un, "
				+ "prod_local_estoque, prod_preco, prod_tipo, prod_cod_ean, prod_fracionado, prod_requer_qtde, prod_requer_modif, "
				+ "prod_balanca, prod_pede_preco_venda from produto left join grupoproduto on grupoproduto._id = produto.prod_grup_id "
				+ "where prod_ativo = 1 and (prod_codigo like ? or prod_cod_ean like ? or prod_desc_cupom like ?) "
				+ "order by prod_desc_cupom limit " + (t.length() == 0 ? 20 : 100), t + "%", t + "%", "%" + t + "%");
	}

	/** Products for the product list report: group (0 for all), kind, status and order. */
	public Cursor getProdutosCustom(int grupo, br.com.lorsavan.tabvarejo.acessorios.TipoProduto tipo,
			br.com.lorsavan.tabvarejo.acessorios.Status status, br.com.lorsavan.tabvarejo.acessorios.OrdenacaoProdutos ordem) {
		List<Object> valores = new ArrayList<Object>();
		StringBuilder where = new StringBuilder(" where 1 = 1 ");
		if (grupo > 0) {
			where.append(" and prod_grup_id = ? ");
			valores.add(grupo);
		}
		if (tipo == br.com.lorsavan.tabvarejo.acessorios.TipoProduto.Produto) where.append(" and prod_tipo = 0 ");
		else if (tipo == br.com.lorsavan.tabvarejo.acessorios.TipoProduto.Servico) where.append(" and prod_tipo = 1 ");
		if (status == br.com.lorsavan.tabvarejo.acessorios.Status.Ativos) where.append(" and prod_ativo = 1 ");
		else if (status == br.com.lorsavan.tabvarejo.acessorios.Status.Inativos) where.append(" and prod_ativo = 0 ");
		String ordenacao = "prod_desc_cupom";
		if (ordem != null) {
			String o = ordem.name().toLowerCase(Locale.US);
			if (o.startsWith("cod")) ordenacao = "cast(prod_codigo as integer), prod_codigo";
			else if (o.startsWith("grup")) ordenacao = "grup_nome, prod_desc_cupom";
			else if (o.startsWith("pre") || o.startsWith("val")) ordenacao = "prod_preco desc";
		}
		return consulta("select produto._id, prod_codigo, prod_desc_cupom, ifnull(grup_nome, '') grup_nome, prod_desc_detal, prod_preco, "
				+ "prod_tipo, prod_un, prod_ativo from produto left join grupoproduto on grupoproduto._id = produto.prod_grup_id"
				+ where + " order by " + ordenacao, valores.toArray());
	}

	/** Kind filter of the product list report. */
	public void loadSpinnerDataTipoProduto(Spinner spinner) {
		List<String> lista = new ArrayList<String>();
		lista.add("Todos");
		lista.add("Produtos");
		lista.add("Serviço");
		carregaSpinner(spinner, lista);
	}

	/** Status filter of the customer and product reports. */
	public void loadSpinnerDataStatus(Spinner spinner) {
		List<String> lista = new ArrayList<String>();
		lista.add("Todos");
		lista.add("Ativos");
		lista.add("Inativos");
		carregaSpinner(spinner, lista);
	}

	/** Order of the product list report. */
	public void loadSpinnerDataOrdenacaoProdutos(Spinner spinner) {
		List<String> lista = new ArrayList<String>();
		for (br.com.lorsavan.tabvarejo.acessorios.OrdenacaoProdutos o : br.com.lorsavan.tabvarejo.acessorios.OrdenacaoProdutos.values()) {
			lista.add(rotuloOrdem(o.name()));
		}
		carregaSpinner(spinner, lista);
	}

	/** Whether any selected self-service product is sold to adults only. */
	public boolean hasProductOnlyAdults(ArrayList<ProdutoAuto> produtos) {
		if (produtos == null) return false;
		for (ProdutoAuto p : produtos) {
			if (inteiro("select prod_somente_maiores from produto where _id = ?", p.getId()) == 1) return true;
		}
		return false;
	}

	/** Products offered on the self-service screen, of one class (0 for every class). */
	public ArrayList<ProdutoAuto> getProdutosAuto(int classe) {
		ArrayList<ProdutoAuto> lista = new ArrayList<ProdutoAuto>();
		String sql = "select produto.* from produto left join grupoproduto on grupoproduto._id = produto.prod_grup_id "
				+ "where prod_ativo = 1 and prod_auto_atendimento = 1 and ifnull(grup_ativo, 1) = 1 "
				+ (classe > 0 ? "and grup_class_id = ? " : "") + "order by grup_ordem, prod_ordem, prod_desc_cupom";
		Cursor c = db().rawQuery(sql, classe > 0 ? args(classe) : null);
		try {
			while (c.moveToNext()) {
				lista.add(new ProdutoAuto(texto(c, "prod_desc_cupom"), c.getInt(c.getColumnIndexOrThrow("_id")), texto(c, "prod_imagem"),
						c.getDouble(c.getColumnIndexOrThrow("prod_preco")), false, texto(c, "prod_desc_detal"), texto(c, "prod_codigo"),
						c.getInt(c.getColumnIndexOrThrow("prod_fracionado")) == 1, new ArrayList<Integer>()));
			}
		} finally {
			c.close();
		}
		return lista;
	}

	/** Active product classes of the self-service screen, in their order. */
	public ArrayList<Classe> getAllClasse() {
		ArrayList<Classe> lista = new ArrayList<Classe>();
		Cursor c = db().rawQuery("select * from classe where class_ativo = 1 order by class_ordem, class_descricao", null);
		try {
			while (c.moveToNext()) {
				lista.add(new Classe(c.getInt(c.getColumnIndexOrThrow("_id")), texto(c, "class_descricao"), texto(c, "class_cor"),
						texto(c, "class_imagem_path"), c.getInt(c.getColumnIndexOrThrow("class_ordem")), true));
			}
		} finally {
			c.close();
		}
		return lista;
	}

	private static GrupoProduto lerGrupo(Cursor c) {
		return new GrupoProduto(c.getInt(c.getColumnIndexOrThrow("_id")), texto(c, "grup_nome"),
				c.getInt(c.getColumnIndexOrThrow("grup_ativo")), texto(c, "grup_cor"), texto(c, "grup_imagem"),
				c.getInt(c.getColumnIndexOrThrow("grup_fracionado")), c.getInt(c.getColumnIndexOrThrow("grup_qtd_fracao")),
				c.getInt(c.getColumnIndexOrThrow("grup_cobranca_p_maior")));
	}

	/** A page of groups (limit, offset), the active ones only when bAtivos is 1. */
	public List<GrupoProduto> getAllGrupos(int limite, int deslocamento, int bAtivos) {
		List<GrupoProduto> lista = new ArrayList<GrupoProduto>();
		Cursor c = db().rawQuery("select * from grupoproduto" + (bAtivos == 1 ? " where grup_ativo = 1" : "")
				+ " order by grup_ordem, grup_nome limit ? offset ?", args(limite, deslocamento));
		try {
			while (c.moveToNext()) lista.add(lerGrupo(c));
		} finally {
			c.close();
		}
		return lista;
	}

	private List<GrupoProduto> grupos(String where) {
		List<GrupoProduto> lista = new ArrayList<GrupoProduto>();
		Cursor c = db().rawQuery("select * from grupoproduto" + where + " order by grup_nome", null);
		try {
			while (c.moveToNext()) lista.add(lerGrupo(c));
		} finally {
			c.close();
		}
		return lista;
	}

	/** Groups in a spinner (GrupoProduto items). */
	public void loadSpinnerDataGrupo(Spinner spinner) {
		carregaSpinner(spinner, grupos(""));
	}

	/** "Todos" (id 0) followed by the groups, for the report filters. */
	public void loadSpinnerDataGrupoCustom(Spinner spinner) {
		List<GrupoProduto> lista = new ArrayList<GrupoProduto>();
		lista.add(new GrupoProduto(0, "Todos", 1, "", "", 0, 0, 0));
		lista.addAll(grupos(""));
		carregaSpinner(spinner, lista);
	}

	public void createGrupoProduto(String nome, int ativo) {
		ContentValues cv = new ContentValues();
		cv.put("grup_nome", nn(nome));
		cv.put("grup_ativo", ativo);
		db().insert("grupoproduto", null, cv);
	}

	public void updateGrupoProduto(String id, String nome, int ativo) {
		exec("update grupoproduto set grup_nome = ?, grup_ativo = ? where _id = ?", nn(nome), ativo, id);
	}

	public void deleteGrupoProduto(String id) {
		exec("delete from grupoproduto where _id = ?", id);
	}

	/** Saves the product edited on the product dialog. */
	public void updateProduto(String id, String codigo, String descCupom, String descDetal, int grupo, String unidade,
			double preco, String fotoPath, int impressora, int impressora2, int tipo, String localEstoque, int ativo,
			int balanca, int desconto, int fracionado, int requerQtde, int requerModif, int vendaRapida, int taxa, String ncm,
			String aliquota, int acrescimo, int pedePrecoVenda) {
		ContentValues cv = new ContentValues();
		cv.put("prod_codigo", nn(codigo));
		cv.put("prod_desc_cupom", nn(descCupom));
		cv.put("prod_desc_detal", nn(descDetal));
		cv.put("prod_grup_id", grupo);
		cv.put("prod_un", nn(unidade));
		cv.put("prod_preco", preco);
		cv.put("prod_foto_path", nn(fotoPath));
		cv.put("prod_imp_id", impressora);
		cv.put("prod_imp_id2", impressora2);
		cv.put("prod_tipo", tipo);
		cv.put("prod_local_estoque", nn(localEstoque));
		cv.put("prod_ativo", ativo);
		cv.put("prod_balanca", balanca);
		cv.put("prod_desconto", desconto);
		cv.put("prod_fracionado", fracionado);
		cv.put("prod_requer_qtde", requerQtde);
		cv.put("prod_requer_modif", requerModif);
		cv.put("prod_venda_rapida", vendaRapida);
		cv.put("prod_taxa", taxa);
		cv.put("prod_ncm", nn(ncm));
		cv.put("prod_aliquota", nn(aliquota));
		cv.put("prod_acrescimo", acrescimo);
		cv.put("prod_pede_preco_venda", pedePrecoVenda);
		cv.put("prod_dt_alt", dataHora(new Date()));
		db().update("produto", cv, "_id = ?", args(id));
		isProdutoChanged = true;
	}

	public void deleteProduto(String id) {
		exec("delete from produto where _id = ?", id);
		isProdutoChanged = true;
	}

	/**
	 * Groups of the price table from the cloud. Sent whole (bPaginado false), the groups it does
	 * not bring are switched off; sent in pages, each page only adds or updates.
	 */
	public void InsertOrReplaceGruposJ(br.com.lorsavan.tabvarejo.webservicesJson.TabPrecoJ[] tabela, boolean bPaginado) {
		if (tabela == null) return;
		db().beginTransaction();
		try {
			if (!bPaginado && tabela.length > 0) {
				db().execSQL("update grupoproduto set grup_ativo = 0");
			}
			for (br.com.lorsavan.tabvarejo.webservicesJson.TabPrecoJ t : tabela) {
				if (t.get_idgrupo() <= 0) continue;
				ContentValues cv = new ContentValues();
				cv.put("_id", t.get_idgrupo());
				cv.put("grup_nome", nn(t.get_grupo()));
				cv.put("grup_ativo", 1);
				cv.put("grup_cor", nn(t.getCor()));
				cv.put("grup_imagem", nn(t.getImagemgrupo()));
				cv.put("grup_fracionado", t.isGrupofracionado() ? 1 : 0);
				cv.put("grup_qtd_fracao", t.getQtdfracoes());
				cv.put("grup_cobranca_p_maior", t.isCobrancaPelaMaior() ? 1 : 0);
				cv.put("grup_ordem", t.getOrdergrupo());
				int classe = inteiro("select _id from classe where class_descricao = ? limit 1", nn(t.get_classificacao()));
				cv.put("grup_class_id", classe);
				db().insertWithOnConflict("grupoproduto", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
			}
			db().setTransactionSuccessful();
		} finally {
			db().endTransaction();
		}
	}

	private ContentValues valoresProduto(br.com.lorsavan.tabvarejo.webservicesJson.TabPrecoJ t) {
		ContentValues cv = new ContentValues();
		cv.put("_id", t.get_codigo());
		cv.put("prod_codigo", String.valueOf(t.get_codvenda()));
		cv.put("prod_desc_cupom", nn(t.get_descrcupom()));
		cv.put("prod_desc_detal", nn(t.get_descricaodetalhada()));
		cv.put("prod_grup_id", t.get_idgrupo());
		cv.put("prod_un", nn(t.get_unidade()));
		cv.put("prod_preco", t.get_valor());
		cv.put("prod_imp_id", t.getCodImpressora());
		cv.put("prod_imp_id2", t.getCodImpressora2());
		cv.put("prod_tipo", "S".equalsIgnoreCase(nn(t.get_classificacao())) ? 1 : 0);
		cv.put("prod_local_estoque", nn(t.get_localestoque()));
		cv.put("prod_ativo", t.is_status() && !t.isPausado() ? 1 : 0);
		cv.put("prod_balanca", t.is_balanca() ? 1 : 0);
		cv.put("prod_desconto", t.is_desconto() ? 1 : 0);
		cv.put("prod_fracionado", t.is_fracionado() ? 1 : 0);
		cv.put("prod_requer_qtde", t.isChamaqtd() ? 1 : 0);
		cv.put("prod_requer_modif", t.isChamaModificadores() ? 1 : 0);
		cv.put("prod_venda_rapida", t.isVendarapida() ? 1 : 0);
		cv.put("prod_acrescimo", t.is_incideacrescimo() ? 1 : 0);
		cv.put("prod_aliquota", nn(t.get_aliquota()));
		cv.put("prod_ncm", nn(t.get_codncm()));
		cv.put("prod_cfop", nn(t.getCfop()));
		cv.put("prod_csosn", nn(t.getCsosn()));
		cv.put("prod_cst", nn(t.getCst()));
		cv.put("prod_cst_pis_cofins", nn(t.getCST_PisCofins()));
		cv.put("prod_cest", nn(t.getCest()));
		cv.put("prod_pis", t.get_pis());
		cv.put("prod_cofins", t.get_cofins());
		cv.put("prod_codigo_servico", String.valueOf(t.get_codservico()));
		cv.put("prod_ncm_fnacional", t.get_fnacional());
		cv.put("prod_ncm_fimportado", t.get_fimportado());
		cv.put("prod_ncm_estadual", t.get_estadual());
		cv.put("prod_fcp", t.getFcp());
		cv.put("prod_cod_externo", t.get_codigo());
		cv.put("prod_pede_preco_venda", t.isPedeprecovenda() ? 1 : 0);
		cv.put("prod_hex_color", nn(t.getCor()));
		cv.put("prod_consumacao", t.isConsumacao() ? 1 : 0);
		cv.put("prod_tributado_modificadores", t.isCombotributadomodificadores() ? 1 : 0);
		cv.put("prod_cod_ean", nn(t.getCodEAN()));
		cv.put("prod_baixa_estoque", t.isBaixaestoque() ? 1 : 0);
		cv.put("prod_auto_atendimento", t.isAutoatendimento() ? 1 : 0);
		cv.put("prod_imagem", nn(t.getImagemProduto()));
		cv.put("prod_somente_maiores", t.isVendaParaMaiores() ? 1 : 0);
		cv.put("prod_altera_qtde", t.isAlteraQuantidade() ? 1 : 0);
		cv.put("prod_dispositivo_id", t.getCodDispositivoAutoAtendimento());
		cv.put("prod_dispositivo_nome", nn(t.getNomeDispositivoAutoAtendimento()));
		cv.put("prod_dispositivo_pareamento", nn(t.getPareamentoDispositivoAutoAtendimento()));
		cv.put("prod_desc_producao", nn(t.getDescrProducao()));
		cv.put("prod_etiqueta_producao", nn(t.getEtiqueta_producao()));
		cv.put("prod_ordem", t.getROWNUMBER());
		cv.put("prod_cod_anp", nn(t.getcProdANP()));
		cv.put("prod_desc_anp", nn(t.getDescANP()));
		cv.put("prod_pglp", t.getpGLP());
		cv.put("prod_pgnn", t.getpGNn());
		cv.put("prod_pgni", t.getpGNi());
		cv.put("prod_vpart", t.getvPart());
		cv.put("prod_predbcefet", t.getpRedBCEfet());
		cv.put("prod_picmsefet", t.getpICMSEfet());
		cv.put("prod_cbenef", nn(t.getCodBeneficiario()));
		cv.put("prod_rf_cst_ibscbs", nn(t.getRFCSTIBSCBS()));
		cv.put("prod_rf_cst_classificacao", nn(t.getRFCSTClassificacao()));
		cv.put("prod_rf_credito_presumido", t.getRFCreditoPresumido());
		cv.put("prod_rf_perc_ibs_uf", t.getRFpIBSUF());
		cv.put("prod_rf_perc_red_aliq_uf", t.getRFpRedAliqUF());
		cv.put("prod_rf_perc_aliq_efet_uf", t.getRFpAliqEfetUF());
		cv.put("prod_rf_perc_ibs_mun", t.getRFpIBSMUN());
		cv.put("prod_rf_red_aliq_mun", t.getRFpRedAliqMUN());
		cv.put("prod_rf_perc_aliq_efet_mun", t.getRFpAliqEfetMun());
		cv.put("prod_rf_perc_cbs", t.getRFpCBS());
		cv.put("prod_rf_perc_red_aliq_cbs", t.getRFpRedAliqCBS());
		cv.put("prod_rf_perc_aliq_efet_cbs", t.getRFpAliqEfetCBS());
		cv.put("prod_dt_alt", dataHora(new Date()));
		return cv;
	}

	/**
	 * Products of the price table from the cloud. Sent whole (bPaginado false), the products it
	 * does not bring are switched off.
	 */
	public void InsertOrReplaceProdutosBulk(br.com.lorsavan.tabvarejo.webservicesJson.TabPrecoJ[] tabela, boolean bPaginado) {
		if (tabela == null) return;
		db().beginTransaction();
		try {
			if (!bPaginado && tabela.length > 0) {
				db().execSQL("update produto set prod_ativo = 0");
			}
			for (br.com.lorsavan.tabvarejo.webservicesJson.TabPrecoJ t : tabela) {
				db().insertWithOnConflict("produto", null, valoresProduto(t), SQLiteDatabase.CONFLICT_REPLACE);
			}
			db().setTransactionSuccessful();
		} finally {
			db().endTransaction();
		}
		isProdutoChanged = true;
	}

	/**
	 * Price table of the lubricant-shop integration: its products are looked up by the cloud
	 * code rather than by a sale code, so a product keeps the local id it already has.
	 */
	public void InsertOrReplaceProdutosBulkZ(br.com.lorsavan.tabvarejo.webservicesJson.TabPrecoJ[] tabela) {
		if (tabela == null) return;
		db().beginTransaction();
		try {
			for (br.com.lorsavan.tabvarejo.webservicesJson.TabPrecoJ t : tabela) {
				ContentValues cv = valoresProduto(t);
				cv.remove("_id");
				int id = inteiro("select _id from produto where prod_cod_externo = ? limit 1", t.get_codigo());
				if (id > 0) {
					db().update("produto", cv, "_id = ?", args(id));
				} else {
					db().insert("produto", null, cv);
				}
			}
			db().setTransactionSuccessful();
		} finally {
			db().endTransaction();
		}
		isProdutoChanged = true;
	}

	/** Classes (self-service categories) of products from the cloud. */
	public void InsertOrReplaceClasseProdutoBulkZ(ClasseProduto[] classes) {
		if (classes == null) return;
		db().beginTransaction();
		try {
			for (ClasseProduto cp : classes) {
				ContentValues cv = new ContentValues();
				cv.put("_id", cp.getCodigo());
				cv.put("class_descricao", nn(cp.getDescricao()));
				cv.put("class_cor", nn(cp.getCor()));
				cv.put("class_imagem_path", nn(cp.getImagem()));
				cv.put("class_ordem", cp.getOrdem());
				cv.put("class_ativo", cp.isAtivo() ? 1 : 0);
				db().insertWithOnConflict("classe", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
			}
			db().setTransactionSuccessful();
		} finally {
			db().endTransaction();
		}
	}

	/**
	 * Which products each point of sale (hotel outlet) sells; bLimpa first drops the list kept.
	 */
	public void InsertOrReplacePontoVendaProdutosBulk(br.com.lorsavan.tabvarejo.webservicesJson.PontoVendaProdutoJ[] lista,
			boolean bLimpa) {
		if (lista == null) return;
		db().beginTransaction();
		try {
			if (bLimpa) db().execSQL("delete from ponto_venda_produto");
			for (br.com.lorsavan.tabvarejo.webservicesJson.PontoVendaProdutoJ p : lista) {
				ContentValues cv = new ContentValues();
				cv.put("pvp_pos_id", p.getCodPontoVenda());
				cv.put("pvp_prod_id", p.getCodProduto());
				db().insertWithOnConflict("ponto_venda_produto", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
			}
			db().setTransactionSuccessful();
		} finally {
			db().endTransaction();
		}
	}

	// Modificadores

	private static Modificador lerModificador(Cursor c) {
		int iQtde = c.getColumnIndex("vmod_qtde");
		int iImp = c.getColumnIndex("vmod_imprimiu");
		return new Modificador(c.getInt(c.getColumnIndexOrThrow("_id")), c.getInt(c.getColumnIndexOrThrow("mod_prod_id")),
				texto(c, "mod_descricao"), texto(c, "mod_classificacao"), c.getDouble(c.getColumnIndexOrThrow("mod_preco")),
				c.getInt(c.getColumnIndexOrThrow("mod_qtd_min")), c.getInt(c.getColumnIndexOrThrow("mod_qtd_max")),
				c.getInt(c.getColumnIndexOrThrow("mod_baixa_estoque")), texto(c, "mod_produto_descricao"),
				iImp >= 0 ? c.getInt(iImp) : 0, iQtde >= 0 ? (int) c.getDouble(iQtde) : 1,
				c.getInt(c.getColumnIndexOrThrow("mod_tax_substitution")));
	}

	private List<Modificador> modificadores(String sql, Object... valores) {
		List<Modificador> lista = new ArrayList<Modificador>();
		Cursor c = db().rawQuery(sql, args(valores));
		try {
			while (c.moveToNext()) lista.add(lerModificador(c));
		} finally {
			c.close();
		}
		return lista;
	}

	private static final String PRODUTO_DO_ITEM = "(select vprod_prod_id from venda_produto where _id = ?)";

	/** Modifier groups of the product of a sale item, in their order. */
	public List<GrupoModificador> getAllGrupoModificador(int item) {
		List<GrupoModificador> lista = new ArrayList<GrupoModificador>();
		Cursor c = db().rawQuery("select * from grupomodificador where gmod_prod_id = " + PRODUTO_DO_ITEM
				+ " order by gmod_ordem, gmod_descricao", args(item));
		try {
			while (c.moveToNext()) {
				lista.add(new GrupoModificador(c.getInt(c.getColumnIndexOrThrow("_id")), c.getInt(c.getColumnIndexOrThrow("gmod_prod_id")),
						texto(c, "gmod_classificacao"), texto(c, "gmod_descricao"), c.getInt(c.getColumnIndexOrThrow("gmod_ordem")),
						c.getInt(c.getColumnIndexOrThrow("gmod_codigo")), "", c.getDouble(c.getColumnIndexOrThrow("gmod_qtd_minima")),
						c.getDouble(c.getColumnIndexOrThrow("gmod_qtd_maxima")), c.getDouble(c.getColumnIndexOrThrow("gmod_qtd"))));
			}
		} finally {
			c.close();
		}
		return lista;
	}

	/** Every modifier of the product of a sale item. */
	public List<Modificador> getAllModificador(int item) {
		return modificadores("select * from modificador where mod_prod_id = " + PRODUTO_DO_ITEM
				+ " order by mod_classificacao, mod_ordem, mod_descricao", item);
	}

	/** Modifiers of one group of the product of a sale item. */
	public List<Modificador> getAllModificador(int item, int grupo) {
		return modificadores("select * from modificador where mod_prod_id = " + PRODUTO_DO_ITEM
				+ " and mod_gmod_codigo = ? order by mod_ordem, mod_descricao", item, grupo);
	}

	/**
	 * The groups given, in their order, each with the quantity of the given modifiers chosen in it
	 * (gmod_qtd), which the modifier screen shows and checks against the group's minimum and maximum.
	 */
	public List<GrupoModificador> getGrupoModificadorByModificador(List<Modificador> selecionados, List<GrupoModificador> grupos) {
		List<GrupoModificador> lista = new ArrayList<GrupoModificador>();
		if (grupos == null) return lista;
		for (GrupoModificador g : grupos) {
			double qtde = 0;
			if (selecionados != null) {
				for (Modificador m : selecionados) {
					if (inteiro("select mod_gmod_codigo from modificador where _id = ?", m.get_id()) == g.get_gmod_codigo()) {
						qtde += Math.max(1, m.get_vmod_qtde());
					}
				}
			}
			g.set_gmod_qtd(qtde);
			lista.add(g);
		}
		return lista;
	}

	/** The modifiers chosen so far for a sale item, split by kind (A, R, O). */
	public ModificadoresAdapter getModificadorProduto(int item) {
		Cursor c = consulta("select vprod_prod_id, vprod_preco, prod_desc_cupom, prod_preco, vprod_modificador from venda_produto "
				+ "left join produto on produto._id = venda_produto.vprod_prod_id where venda_produto._id = ?", item);
		int produto = 0;
		String descricao = "";
		double preco = 0;
		String digitada = "";
		try {
			if (c.moveToFirst()) {
				produto = c.getInt(0);
				preco = c.isNull(3) ? c.getDouble(1) : c.getDouble(3);
				descricao = nn(c.getString(2));
			}
		} finally {
			c.close();
		}
		List<Modificador> escolhidos = modificadores("select modificador.*, vmod_qtde, vmod_imprimiu from venda_modificador "
				+ "join modificador on modificador._id = venda_modificador.vmod_mod_id where vmod_vprod_id = ? "
				+ "order by venda_modificador._id", item);
		List<Modificador> obs = new ArrayList<Modificador>();
		List<Modificador> obsDigitada = new ArrayList<Modificador>();
		List<Modificador> adicional = new ArrayList<Modificador>();
		List<Modificador> retirar = new ArrayList<Modificador>();
		for (Modificador m : escolhidos) {
			String cl = nn(m.get_mod_classificacao());
			if (cl.startsWith("A")) adicional.add(m);
			else if (cl.startsWith("R")) retirar.add(m);
			else obs.add(m);
		}
		String texto = textoSql("select vprod_metadata from venda_produto where _id = ?", item);
		try {
			if (texto.startsWith("{")) {
				digitada = new JSONObject(texto).optString("obs_digitada", "");
			}
		} catch (JSONException e) {
			digitada = "";
		}
		if (digitada.length() > 0) {
			obsDigitada.add(new Modificador(0, produto, digitada, "O", 0, 0, 1, 0, descricao, 0, 1, 1));
		}
		return new ModificadoresAdapter(produto, descricao, preco, item, obs, obsDigitada, adicional, retirar);
	}

	/**
	 * Saves the modifiers chosen for a sale item: the list replaces the previous one (keeping
	 * what was already printed as printed), the item takes the modifier text, the new unit price
	 * and the typed note. Returns the item's modifiers as saved.
	 */
	public List<VendaModificador> setVendaModificadorProduto(String item, String textoModificadores,
			ModificadoresAdapter selecionados, double preco, String obsDigitada) {
		int venda = inteiro("select vprod_vend_id from venda_produto where _id = ?", item);
		List<Integer> jaImpressos = new ArrayList<Integer>();
		Cursor c = db().rawQuery("select vmod_mod_id from venda_modificador where vmod_vprod_id = ? and vmod_imprimiu = 1", args(item));
		try {
			while (c.moveToNext()) jaImpressos.add(c.getInt(0));
		} finally {
			c.close();
		}
		exec("delete from venda_modificador where vmod_vprod_id = ?", item);
		List<VendaModificador> lista = new ArrayList<VendaModificador>();
		if (selecionados != null) {
			for (Modificador m : selecionados.getLst_All_Except_Typed()) {
				if (m.get_id() <= 0) continue;
				int impresso = jaImpressos.contains(m.get_id()) ? 1 : 0;
				ContentValues cv = new ContentValues();
				cv.put("vmod_vend_id", venda);
				cv.put("vmod_vprod_id", Integer.parseInt(item));
				cv.put("vmod_mod_id", m.get_id());
				cv.put("vmod_qtde", m.get_vmod_qtde());
				cv.put("vmod_preco", m.get_mod_preco());
				cv.put("vmod_imprimiu", impresso);
				cv.put("vmod_dtmovto", dia(new Date()));
				int id = (int) db().insert("venda_modificador", null, cv);
				lista.add(new VendaModificador(id, venda, m.get_id(), Integer.parseInt(item), m.get_vmod_qtde(), m.get_mod_preco(), impresso));
			}
		}
		JSONObject meta = new JSONObject();
		try {
			meta.put("obs_digitada", nn(obsDigitada));
		} catch (JSONException e) {
			Log.e(TAG, "setVendaModificadorProduto: " + e.getMessage());
		}
		exec("update venda_produto set vprod_modificador = ?, vprod_preco = ?, vprod_metadata = ?, "
				+ "vprod_total = round(vprod_qtde * ? - vprod_desconto, 2) where _id = ?",
				nn(textoModificadores), preco, meta.toString(), preco, item);
		return lista;
	}

	/** Whether a sale item was already sent to its printer. */
	public boolean isVendaProdutoImpresso(int item) {
		return inteiro("select vprod_imprimiu from venda_produto where _id = ?", item) == 1;
	}

	/**
	 * Modifiers of the products from the cloud (JSON list of ModificadorJ): each product's groups
	 * and modifiers are replaced by the ones sent.
	 */
	public void InsertOrReplaceModificadorJ(String json) {
		if (json == null || json.trim().length() == 0) return;
		br.com.lorsavan.tabvarejo.webservicesJson.ModificadorJ[] lista = new com.google.gson.Gson().fromJson(json,
				br.com.lorsavan.tabvarejo.webservicesJson.ModificadorJ[].class);
		if (lista == null) return;
		db().beginTransaction();
		try {
			List<Integer> limpos = new ArrayList<Integer>();
			for (br.com.lorsavan.tabvarejo.webservicesJson.ModificadorJ m : lista) {
				int produto = inteiro("select _id from produto where _id = ? or prod_cod_externo = ? limit 1", m.getCodproduto(),
						m.getCodproduto());
				if (produto == 0) produto = m.getCodproduto();
				if (!limpos.contains(produto)) {
					exec("delete from modificador where mod_prod_id = ?", produto);
					exec("delete from grupomodificador where gmod_prod_id = ?", produto);
					limpos.add(produto);
				}
				if (!m.isAtivo()) continue;
				if (!existe("select _id from grupomodificador where gmod_prod_id = ? and gmod_codigo = ?", produto, m.getCodGrupo())) {
					ContentValues g = new ContentValues();
					g.put("gmod_prod_id", produto);
					g.put("gmod_codigo", m.getCodGrupo());
					g.put("gmod_classificacao", nn(m.getClassificacaoGrupo()));
					g.put("gmod_descricao", nn(m.getDescricaoGrupo()));
					g.put("gmod_ordem", m.getOrdemGrupo());
					g.put("gmod_qtd_minima", m.getQtdMinima());
					g.put("gmod_qtd_maxima", m.getQtdMaxima());
					db().insert("grupomodificador", null, g);
				}
				ContentValues cv = new ContentValues();
				cv.put("_id", m.getCodigo());
				cv.put("mod_prod_id", produto);
				cv.put("mod_gmod_codigo", m.getCodGrupo());
				cv.put("mod_descricao", nn(m.getDescricaoModificador()));
				cv.put("mod_classificacao", nn(m.getClassificacao()));
				cv.put("mod_preco", m.getPreco());
				cv.put("mod_baixa_estoque", m.isBaixaestoque() ? 1 : 0);
				cv.put("mod_ordem", m.getOrdemModificador());
				cv.put("mod_produto_descricao", textoSql("select prod_desc_cupom from produto where _id = ?", produto));
				db().insertWithOnConflict("modificador", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
			}
			db().setTransactionSuccessful();
		} finally {
			db().endTransaction();
		}
	}

	// Promocoes, descontos e tipos de cancelamento da retaguarda

	public void insertOrReplacePromotions(Promocao[] promocoes) {
		if (promocoes == null) return;
		db().beginTransaction();
		try {
			db().execSQL("delete from promocao");
			com.google.gson.Gson gson = new com.google.gson.Gson();
			for (Promocao p : promocoes) {
				ContentValues cv = new ContentValues();
				cv.put("_id", p.getCodigo());
				cv.put("promo_descricao", nn(p.getNome()));
				cv.put("promo_tipo", String.valueOf(p.getTipoPromocao()));
				cv.put("promo_ativo", p.isAtivo() ? 1 : 0);
				cv.put("promo_dtinicio", nn(p.getDataInicio()));
				cv.put("promo_dtfim", nn(p.getDataFim()));
				cv.put("promo_json", gson.toJson(p));
				db().insertWithOnConflict("promocao", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
			}
			db().setTransactionSuccessful();
		} finally {
			db().endTransaction();
		}
	}

	public void insertOrReplaceDiscounts(Desconto[] descontos) {
		if (descontos == null) return;
		db().beginTransaction();
		try {
			db().execSQL("delete from desconto");
			for (Desconto d : descontos) {
				ContentValues cv = new ContentValues();
				cv.put("_id", d.getCodigo());
				cv.put("desc_nome", nn(d.getDescricao()));
				cv.put("desc_percentual", d.getPercentualdesconto());
				cv.put("desc_digitado", d.isDigitado() ? 1 : 0);
				cv.put("desc_ativo", d.isAtivo() ? 1 : 0);
				db().insertWithOnConflict("desconto", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
			}
			db().setTransactionSuccessful();
		} finally {
			db().endTransaction();
		}
	}

	/** A colour given as hex digits without '#' ("FF8800", "FFFFFFFF"); null when empty or invalid. */
	private static Integer cor(String hex) {
		if (hex == null || hex.trim().length() == 0) return null;
		try {
			return android.graphics.Color.parseColor("#" + hex.trim().replace("#", ""));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * Discount presets of the account discount screen, shown in the given colours. Returns the
	 * items loaded (empty when the store has none).
	 */
	public List<SpinnerItem> loadSpinnerDataDiscount(Spinner spinner, String corTexto, String corFundo) {
		List<SpinnerItem> lista = new ArrayList<SpinnerItem>();
		Cursor c = db().rawQuery("select _id, desc_nome, desc_percentual, desc_digitado from desconto where desc_ativo = 1 "
				+ "order by desc_nome", null);
		try {
			while (c.moveToNext()) {
				lista.add(new SpinnerItem(c.getInt(0), c.getString(1), c.getDouble(2), c.getInt(3) == 1));
			}
		} finally {
			c.close();
		}
		final Integer texto = cor(corTexto);
		final Integer fundo = cor(corFundo);
		ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(spinner.getContext(), android.R.layout.simple_spinner_item,
				lista) {
			private android.view.View pinta(android.view.View v) {
				if (v instanceof android.widget.TextView && texto != null) ((android.widget.TextView) v).setTextColor(texto);
				if (fundo != null) v.setBackgroundColor(fundo);
				return v;
			}

			@Override
			public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
				return pinta(super.getView(position, convertView, parent));
			}

			@Override
			public android.view.View getDropDownView(int position, android.view.View convertView, android.view.ViewGroup parent) {
				return pinta(super.getDropDownView(position, convertView, parent));
			}
		};
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		return lista;
	}

	public void insertOrReplaceCancelType(Cancelamento[] tipos) {
		if (tipos == null) return;
		db().beginTransaction();
		try {
			db().execSQL("delete from cancelamento");
			for (Cancelamento t : tipos) {
				ContentValues cv = new ContentValues();
				cv.put("_id", t.getCodigo());
				cv.put("canc_descricao", nn(t.getDescricao()));
				cv.put("canc_ativo", t.isAtivo() ? 1 : 0);
				db().insertWithOnConflict("cancelamento", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
			}
			db().setTransactionSuccessful();
		} finally {
			db().endTransaction();
		}
	}


	// ---------------------------------------------------------------------------------------
	// Impressoras e fila de impressao

	/**
	 * Columns of a printer as the printing code reads them: by position 0 ip, 1 cut, 2 drawer,
	 * 7 receipt header, 8 receipt footer, 9 name, 10 port and 11 brand; the rest by name.
	 */
	private static final String COLUNAS_IMPRESSORA = "imp_ip, imp_cortar, imp_gaveta, imp_tamanho_fonte, imp_modelo, "
			+ "imp_cabecalho, imp_vale, cfg_cabecalho, cfg_rodape, imp_nome, imp_port, imp_marca, impressora._id, imp_interface, "
			+ "imp_margem_superior, imp_margem_inferior, imp_paper_size, imp_paper_modo_eco, imp_paper_layout, imp_copies, "
			+ "imp_ativo, imp_pos_id";

	private Cursor impressoraDaConfig(String coluna) {
		return consulta("select " + COLUNAS_IMPRESSORA + " from impressora join configuracao on configuracao." + coluna
				+ " = impressora._id where imp_ativo = 1 limit 1");
	}

	/** The receipt (cash) printer, when configured and active. */
	public Cursor fetchImpressoraCaixa() {
		return impressoraDaConfig("cfg_imp_caixa");
	}

	/** The order check (conference) printer, when configured and active. */
	public Cursor fetchImpressoraConferencia() {
		return impressoraDaConfig("cfg_imp_conferencia");
	}

	/** The reports printer, when configured and active. */
	public Cursor fetchImpressoraRelatorio() {
		return impressoraDaConfig("cfg_imp_relatorio");
	}

	/** Whether the receipt printer is configured and active. */
	public boolean isCashierPrinterStatusActive() {
		return existe("select impressora._id from impressora join configuracao on configuracao.cfg_imp_caixa = impressora._id "
				+ "where imp_ativo = 1");
	}

	/** Printers whose name matches (exactly with bExato, or starting with the text otherwise). */
	public Cursor fetchImpressoraByName(String nome, boolean bExato) {
		return consulta("select impressora.*, ifnull(pdv_desc, '') pdv_desc from impressora left join ponto_venda "
				+ "on ponto_venda._id = impressora.imp_pos_id where imp_nome " + (bExato ? "= ?" : "like ?") + " order by imp_nome",
				bExato ? nn(nome) : nn(nome) + "%");
	}

	/** Every printer (the active ones only with bAtivas), with the point of sale name. */
	public Cursor fetchAllImpressora(boolean bAtivas) {
		return consulta("select impressora.*, ifnull(pdv_desc, '') pdv_desc from impressora left join ponto_venda "
				+ "on ponto_venda._id = impressora.imp_pos_id" + (bAtivas ? " where imp_ativo = 1" : "") + " order by impressora._id");
	}

	private static Impressora lerImpressora(Cursor c) {
		return new Impressora(c.getInt(c.getColumnIndexOrThrow("_id")), texto(c, "imp_nome"), texto(c, "imp_ip"), texto(c, "imp_port"),
				c.getInt(c.getColumnIndexOrThrow("imp_cortar")), c.getInt(c.getColumnIndexOrThrow("imp_gaveta")),
				c.getInt(c.getColumnIndexOrThrow("imp_tamanho_fonte")), texto(c, "imp_modelo"), texto(c, "imp_cabecalho"),
				c.getInt(c.getColumnIndexOrThrow("imp_ativo")), c.getInt(c.getColumnIndexOrThrow("imp_vale")), texto(c, "imp_marca"),
				c.getInt(c.getColumnIndexOrThrow("imp_interface")), c.getInt(c.getColumnIndexOrThrow("imp_margem_superior")),
				c.getInt(c.getColumnIndexOrThrow("imp_margem_inferior")), c.getInt(c.getColumnIndexOrThrow("imp_paper_size")));
	}

	/** Every printer (the active ones only with bAtivas). */
	public List<Impressora> getAllImpressora(boolean bAtivas) {
		List<Impressora> lista = new ArrayList<Impressora>();
		Cursor c = db().rawQuery("select * from impressora" + (bAtivas ? " where imp_ativo = 1" : "") + " order by _id", null);
		try {
			while (c.moveToNext()) lista.add(lerImpressora(c));
		} finally {
			c.close();
		}
		return lista;
	}

	/** Printers in a spinner (Impressora items). */
	public void loadSpinnerDataImpressora(Spinner spinner) {
		carregaSpinner(spinner, getAllImpressora(false));
	}

	/** A new install gets printer 1, the default of the products, with the name given. */
	public void insertSomeImpressora(String nome) {
		if (inteiro("select count(*) from impressora") > 0) return;
		ContentValues cv = new ContentValues();
		cv.put("_id", 1);
		cv.put("imp_nome", nn(nome));
		cv.put("imp_marca", nn(nome));
		cv.put("imp_ativo", 1);
		db().insert("impressora", null, cv);
	}

	public void createImpressora(String nome, String ip, String porta, int cortar, int gaveta, int tamanhoFonte, String modelo,
			String cabecalho, int ativo, int vale, String marca, int interfaceImp, int margemSuperior, int margemInferior,
			int paperSize) {
		ContentValues cv = new ContentValues();
		cv.put("imp_nome", nn(nome));
		cv.put("imp_ip", nn(ip));
		cv.put("imp_port", nn(porta));
		cv.put("imp_cortar", cortar);
		cv.put("imp_gaveta", gaveta);
		cv.put("imp_tamanho_fonte", tamanhoFonte);
		cv.put("imp_modelo", nn(modelo));
		cv.put("imp_cabecalho", nn(cabecalho));
		cv.put("imp_ativo", ativo);
		cv.put("imp_vale", vale);
		cv.put("imp_marca", nn(marca));
		cv.put("imp_interface", interfaceImp);
		cv.put("imp_margem_superior", margemSuperior);
		cv.put("imp_margem_inferior", margemInferior);
		cv.put("imp_paper_size", paperSize);
		db().insert("impressora", null, cv);
	}

	public void updateImpressora(String id, String nome, String ip, String porta, int cortar, int gaveta, int tamanhoFonte,
			String modelo, String cabecalho, int ativo, int vale, String marca, int interfaceImp, int margemSuperior,
			int margemInferior, int paperSize, int modoEco, int layout) {
		exec("update impressora set imp_nome = ?, imp_ip = ?, imp_port = ?, imp_cortar = ?, imp_gaveta = ?, imp_tamanho_fonte = ?, "
				+ "imp_modelo = ?, imp_cabecalho = ?, imp_ativo = ?, imp_vale = ?, imp_marca = ?, imp_interface = ?, "
				+ "imp_margem_superior = ?, imp_margem_inferior = ?, imp_paper_size = ?, imp_paper_modo_eco = ?, "
				+ "imp_paper_layout = ? where _id = ?", nn(nome), nn(ip), nn(porta), cortar, gaveta, tamanhoFonte, nn(modelo),
				nn(cabecalho), ativo, vale, nn(marca), interfaceImp, margemSuperior, margemInferior, paperSize, modoEco, layout, id);
	}

	public void deleteImpressora(String id) {
		exec("delete from impressora where _id = ?", id);
	}

	/** Whether a printer other than this one is already a KDS (kitchen display). */
	public boolean existsOtherKds(String id) {
		return existe("select _id from impressora where upper(imp_marca) = 'KDS' and _id <> ?", nn(id));
	}

	/** Printers registered in the cloud; a printer keeps the cloud code as its id. */
	public void InsertOrReplaceImpressoraJ(br.com.lorsavan.tabvarejo.webservicesJson.ImpressoraJ[] impressoras) {
		if (impressoras == null) return;
		db().beginTransaction();
		try {
			for (br.com.lorsavan.tabvarejo.webservicesJson.ImpressoraJ i : impressoras) {
				ContentValues cv = new ContentValues();
				cv.put("imp_nome", nn(i.getNome()).toUpperCase(Locale.US));
				cv.put("imp_ip", nn(i.getIP()));
				cv.put("imp_port", nn(i.getPorta()));
				cv.put("imp_marca", nn(i.getMarca()));
				cv.put("imp_modelo", nn(i.getMarcaDescricao()));
				cv.put("imp_cortar", i.isCortar() ? 1 : 0);
				cv.put("imp_gaveta", i.isGaveta() ? 1 : 0);
				cv.put("imp_vale", i.isVale() ? 1 : 0);
				cv.put("imp_ativo", i.isAtivo() ? 1 : 0);
				cv.put("imp_interface", i.getInterface());
				cv.put("imp_margem_superior", i.getMargem_superior());
				cv.put("imp_margem_inferior", i.getMargem_inferior());
				cv.put("imp_paper_size", i.getPaper_size());
				cv.put("imp_paper_modo_eco", i.getPaper_modo_eco());
				cv.put("imp_paper_layout", i.getPaper_layout());
				if (existe("select _id from impressora where _id = ?", i.getCodigo())) {
					db().update("impressora", cv, "_id = ?", args(i.getCodigo()));
				} else {
					cv.put("_id", i.getCodigo());
					db().insert("impressora", null, cv);
				}
			}
			db().setTransactionSuccessful();
		} finally {
			db().endTransaction();
		}
	}

	/**
	 * Ties the printers to the points of sale: in a hotel (bHits) a printer with no point of sale
	 * takes this terminal's; otherwise the ties are cleared.
	 */
	public void InsertOrReplaceImpressoraPontoVendaJ(boolean bHits) {
		if (bHits) {
			exec("update impressora set imp_pos_id = ? where ifnull(imp_pos_id, 0) = 0", CONFIGS.get_cfg_ponto_venda_id());
		} else {
			db().execSQL("update impressora set imp_pos_id = 0");
		}
	}

	// Fila de impressao (venda_impressao)

	/** Marks a print job with a status (A waiting, I printed, C cancelled). */
	public void SetProdutosImpressos(long id, String status) {
		exec("update venda_impressao set vimp_status = ? where _id = ?", nn(status), id);
	}

	/** Marks a label print job with a status. */
	public void SetLabelProdutosImpressos(long id, String status) {
		exec("update venda_label_printer set vlp_status = ? where _id = ?", nn(status), id);
	}

	private static final String COLUNAS_FILA = "venda_impressao._id, venda_impressao.*, imp_nome, imp_ip, imp_port, imp_marca, "
			+ "imp_cortar, imp_gaveta, imp_vale, imp_cabecalho, imp_paper_size, imp_paper_modo_eco, imp_margem_superior, "
			+ "imp_margem_inferior, imp_copies, ifnull(vend_pre_venda_h, '') vend_pre_venda_h, ifnull(vend_ticket_id, 0) vend_ticket_id, "
			+ "ifnull(vend_app_integrado, '') vend_app_integrado";

	/** Print jobs with a status, oldest first. */
	public Cursor getAllProdutosToPrint(String status) {
		return consulta("select " + COLUNAS_FILA + " from venda_impressao join impressora on impressora._id = venda_impressao.vimp_imp_id "
				+ "left join venda on venda._id = venda_impressao.vimp_vend_id where vimp_status = ? order by venda_impressao._id", nn(status));
	}

	/** One print job with a status. */
	public Cursor getAllProdutosToPrint(String status, String id) {
		return consulta("select " + COLUNAS_FILA + " from venda_impressao join impressora on impressora._id = venda_impressao.vimp_imp_id "
				+ "left join venda on venda._id = venda_impressao.vimp_vend_id where vimp_status = ? and venda_impressao._id = ?",
				nn(status), nn(id));
	}

	/** Label jobs with a status, oldest first. */
	public Cursor getAllLabelProdutosToPrint(String status) {
		return consulta("select * from venda_label_printer where vlp_status = ? order by _id", nn(status));
	}

	/**
	 * A print job for the kitchen display as JSON: the job and its lines (quantity, description,
	 * modifiers) of the items it carries.
	 */
	public String getAllProductsToPrintKDSJson(String status, String id) {
		JSONObject jo = new JSONObject();
		Cursor c = getAllProdutosToPrint(status, id);
		try {
			if (c.moveToFirst()) {
				jo.put("id", c.getInt(c.getColumnIndexOrThrow("_id")));
				jo.put("venda", c.getInt(c.getColumnIndexOrThrow("vimp_vend_id")));
				jo.put("identificacao", texto(c, "vend_pre_venda_h"));
				jo.put("ticket", c.getInt(c.getColumnIndexOrThrow("vend_ticket_id")));
				jo.put("pedido", texto(c, "vimp_vend_pedido_id"));
				jo.put("modulo", c.getInt(c.getColumnIndexOrThrow("vimp_vend_modulo")));
				jo.put("observacao", texto(c, "vimp_obs_venda"));
				jo.put("cancelado", c.getInt(c.getColumnIndexOrThrow("vimp_is_cancelled")) == 1);
				jo.put("data", texto(c, "vimp_dtalt"));
				JSONArray itens = new JSONArray();
				for (String linha : texto(c, "vimp_texto").split("\n")) {
					if (linha.trim().length() > 0) itens.put(linha);
				}
				jo.put("itens", itens);
			}
		} catch (JSONException e) {
			Log.e(TAG, "getAllProductsToPrintKDSJson: " + e.getMessage());
		} finally {
			c.close();
		}
		return jo.toString();
	}

	/** Print jobs of a period (yyyy/MM/dd), newest first, with the printer name. */
	public Cursor fetchAllUltimasImpressoes(String dtInicio, String dtFim) {
		return consulta("select venda_impressao._id, venda_impressao.*, ifnull(imp_nome, '') imp_nome, ifnull(imp_cabecalho, '') imp_cabecalho, "
				+ "ifnull(vend_pre_venda_h, '') vend_pre_venda_h, ifnull(usua_nome, '') usua_nome from venda_impressao "
				+ "left join impressora on impressora._id = venda_impressao.vimp_imp_id left join venda on venda._id = vimp_vend_id "
				+ "left join usuario on usuario._id = venda.vend_usua_id where vimp_dtalt between ? and ? "
				+ "order by venda_impressao._id desc", inicioPeriodo(dtInicio), fimPeriodo(dtFim));
	}

	/** Drops the jobs still waiting to print (they stay listed, as cancelled). */
	public void setCancelaImpressoesPendentes() {
		db().execSQL("update venda_impressao set vimp_status = 'C' where vimp_status = 'A'");
		db().execSQL("update venda_label_printer set vlp_status = 'C' where vlp_status = 'A'");
	}

	/** Clears the print log. */
	public void deleteAllImpressoes() {
		db().delete("venda_impressao", null, null);
	}

	private String linhaItem(Cursor c) {
		double qtde = c.getDouble(c.getColumnIndexOrThrow("vprod_qtde"));
		String q = qtde == Math.rint(qtde) ? String.valueOf((long) qtde) : String.format(Locale.US, "%.3f", qtde);
		StringBuilder sb = new StringBuilder(q + " x " + texto(c, "prod_desc_cupom"));
		String mod = texto(c, "vprod_modificador");
		if (mod.length() > 0) sb.append("\n   ").append(mod.replace("\n", "\n   "));
		String assento = texto(c, "vprod_seat_number");
		if (CONFIGS.get_cfg_seat_number_enable() == 1 && assento.length() > 0) {
			sb.append("\n   ").append(CONFIGS.get_cfg_seat_number_description()).append(" ").append(assento);
		}
		return sb.toString();
	}

	/**
	 * Sends to the production printers the items of the sale being keyed in not yet sent (one job
	 * per printer of the products) with the note given; with cfg_print_cancelled, the items
	 * cancelled after being sent also go out, as cancelled. Labels are queued too when the label
	 * printer is on.
	 */
	public void setAllProdutosToPrint(String observacao) {
		int venda = vendaAtual();
		if (venda == 0 && moduloAtivo() == Modulos.Balcao) {
			// the counter sale just parked: ActivityVendPreVendaSupende queues its items after suspending it
			venda = inteiro("select _id from venda where vend_status = 'P' order by vend_dtultcons desc, _id desc limit 1");
		}
		if (venda == 0) return;
		int modulo = inteiro("select vend_modulo from venda where _id = ?", venda);
		String pedido = textoSql("select vend_pedido_id from venda where _id = ?", venda);
		String merchant = textoSql("select vend_merchant_name from venda where _id = ?", venda);
		String agora = dataHora(new Date());
		for (int cancelado = 0; cancelado <= 1; cancelado++) {
			if (cancelado == 1 && CONFIGS.get_cfg_print_cancelled() != 1) break;
			String filtro = cancelado == 0 ? "vprod_cancelado = 0 and vprod_imprimiu = 0" : "vprod_cancelado = 1 and vprod_imprimiu = 1";
			Cursor c = db().rawQuery("select venda_produto.*, prod_desc_cupom, ifnull(prod_imp_id, 1) prod_imp_id, "
					+ "ifnull(prod_imp_id2, 0) prod_imp_id2 from venda_produto left join produto on produto._id = venda_produto.vprod_prod_id "
					+ "where vprod_vend_id = ? and " + filtro + " order by venda_produto._id", args(venda));
			java.util.LinkedHashMap<Integer, StringBuilder> porImpressora = new java.util.LinkedHashMap<Integer, StringBuilder>();
			StringBuilder etiquetas = new StringBuilder();
			try {
				while (c.moveToNext()) {
					String linha = linhaItem(c);
					int[] impressoras = {c.getInt(c.getColumnIndexOrThrow("prod_imp_id")), c.getInt(c.getColumnIndexOrThrow("prod_imp_id2"))};
					for (int i = 0; i < impressoras.length; i++) {
						int imp = impressoras[i];
						if (imp <= 0 || (i == 1 && imp == impressoras[0])) continue;
						if (!porImpressora.containsKey(imp)) porImpressora.put(imp, new StringBuilder());
						porImpressora.get(imp).append(linha).append("\n");
					}
					etiquetas.append(linha).append("\n");
				}
			} finally {
				c.close();
			}
			for (java.util.Map.Entry<Integer, StringBuilder> e : porImpressora.entrySet()) {
				ContentValues cv = new ContentValues();
				cv.put("vimp_vend_id", venda);
				cv.put("vimp_imp_id", e.getKey());
				cv.put("vimp_texto", e.getValue().toString());
				cv.put("vimp_status", "A");
				cv.put("vimp_obs_venda", nn(observacao));
				cv.put("vimp_is_cancelled", cancelado);
				cv.put("vimp_merchant_name", nn(merchant));
				cv.put("vimp_vend_modulo", modulo);
				cv.put("vimp_vend_pedido_id", nn(pedido));
				cv.put("vimp_dtalt", agora);
				db().insert("venda_impressao", null, cv);
			}
			if (cancelado == 0 && etiquetas.length() > 0 && CONFIGS.get_cfg_label_printer_enable() == 1) {
				ContentValues cv = new ContentValues();
				cv.put("vlp_vend_id", venda);
				cv.put("vlp_text", etiquetas.toString());
				cv.put("vlp_status", "A");
				cv.put("vlp_dtalt", agora);
				db().insert("venda_label_printer", null, cv);
			}
			exec("update venda_produto set vprod_imprimiu = ? where vprod_vend_id = ? and " + filtro, cancelado == 0 ? 1 : 2, venda);
		}
		exec("update venda_modificador set vmod_imprimiu = 1 where vmod_vend_id = ?", venda);
	}

	/** Receipt text of a sale: items, discount, total and payments. */
	private String textoVenda(int venda, double total, double frete, double desconto, double troco) {
		StringBuilder sb = new StringBuilder();
		Cursor c = db().rawQuery("select venda_produto.*, prod_desc_cupom from venda_produto left join produto "
				+ "on produto._id = venda_produto.vprod_prod_id where vprod_vend_id = ? and vprod_cancelado = 0 order by venda_produto._id",
				args(venda));
		double soma = 0;
		try {
			while (c.moveToNext()) {
				double valor = c.getDouble(c.getColumnIndexOrThrow("vprod_total"));
				soma += valor;
				sb.append(linhaItem(c)).append("  ").append(String.format(Locale.US, "%.2f", valor)).append("\n");
			}
		} finally {
			c.close();
		}
		if (total <= 0) total = arredonda(soma);
		sb.append("--------------------------------\n");
		sb.append("SUBTOTAL: ").append(String.format(Locale.US, "%.2f", arredonda(soma))).append("\n");
		if (desconto > 0) sb.append("DESCONTO: ").append(String.format(Locale.US, "%.2f", desconto)).append("\n");
		if (frete > 0) {
			boolean entrega = inteiro("select vend_modulo from venda where _id = ?", venda) == Modulos.Delivery.ordinal();
			sb.append(entrega ? "TAXA ENTREGA: " : "ACRESCIMO: ").append(String.format(Locale.US, "%.2f", frete)).append("\n");
		}
		sb.append("TOTAL: ").append(String.format(Locale.US, "%.2f", arredonda(total - desconto + frete))).append("\n");
		Cursor p = db().rawQuery("select case when vfpag_app_descricao <> '' then vfpag_app_descricao else ifnull(form_pag_descricao, '') end, "
				+ "vfpag_valor from venda_formapagto left join formapagto on formapagto._id = vfpag_form_pag_id where vfpag_vend_id = ? "
				+ "order by venda_formapagto._id", args(venda));
		try {
			while (p.moveToNext()) {
				sb.append(p.getString(0)).append(": ").append(String.format(Locale.US, "%.2f", p.getDouble(1))).append("\n");
			}
		} finally {
			p.close();
		}
		if (troco > 0) sb.append("TROCO: ").append(String.format(Locale.US, "%.2f", troco)).append("\n");
		return sb.toString();
	}

	/** Order check of a sale (delivery or table) with the totals given. */
	public String Imprime_Pre_Venda(double total, double frete, double desconto, int troco, int venda) {
		Cursor c = consulta("select vend_pre_venda_h, vend_ticket_id, vend_pedido_id, ifnull(cli_nome, vend_nome_cli) cli_nome, "
				+ "ifnull(cli_fone1, vend_fone) cli_fone1, ifnull(cli_endereco, '') cli_endereco, ifnull(cli_endereco_nro, '') cli_endereco_nro, "
				+ "ifnull(cli_end_bairro, '') cli_end_bairro from venda left join cliente on cliente._id = venda.vend_cli_id where venda._id = ?",
				venda);
		StringBuilder sb = new StringBuilder();
		try {
			if (!c.moveToFirst()) return "";
			sb.append("CONFERENCIA ").append(venda).append("\n");
			if (texto(c, "vend_pedido_id").length() > 0) sb.append("PEDIDO: ").append(texto(c, "vend_pedido_id")).append("\n");
			if (c.getInt(1) > 0) sb.append(CONFIGS.get_cfg_modulo_food_tag().toUpperCase(Locale.US)).append(": ").append(c.getInt(1)).append("\n");
			if (texto(c, "vend_pre_venda_h").length() > 0) sb.append(texto(c, "vend_pre_venda_h")).append("\n");
			if (texto(c, "cli_nome").length() > 0) sb.append("CLIENTE: ").append(texto(c, "cli_nome")).append(" ").append(texto(c, "cli_fone1")).append("\n");
			if (texto(c, "cli_endereco").length() > 0) {
				sb.append(texto(c, "cli_endereco")).append(", ").append(texto(c, "cli_endereco_nro")).append(" - ")
						.append(texto(c, "cli_end_bairro")).append("\n");
			}
		} finally {
			c.close();
		}
		sb.append("--------------------------------\n");
		sb.append(textoVenda(venda, total, frete, desconto, troco));
		return sb.toString();
	}

	private int ultimaVendaRecebida() {
		return inteiro("select _id from venda where vend_status = 'R' order by vend_dtrecebe desc, _id desc limit 1");
	}

	/** Receipt text of the last sale received, with its surcharge (service fee). */
	public String Imprime_Venda() {
		int venda = ultimaVendaRecebida();
		if (venda == 0) return "";
		double desconto = numero("select vend_vl_desc from venda where _id = ?", venda);
		double troco = numero("select vend_vl_troco from venda where _id = ?", venda);
		double servico = numero("select vend_vl_servico from venda where _id = ?", venda);
		return "VENDA " + venda + "\n" + textoVenda(venda, 0, servico, desconto, troco);
	}

	/** Queues on the receipt printer the receipt of a sale that was never printed. */
	public void Imprime_Venda_Missing(int venda) {
		double desconto = numero("select vend_vl_desc from venda where _id = ?", venda);
		double troco = numero("select vend_vl_troco from venda where _id = ?", venda);
		double servico = numero("select vend_vl_servico from venda where _id = ?", venda);
		String texto = "VENDA " + venda + "\n" + textoVenda(venda, 0, servico, desconto, troco);
		ContentValues cv = new ContentValues();
		cv.put("vimp_vend_id", venda);
		cv.put("vimp_imp_id", CONFIGS.get_cfg_imp_caixa());
		cv.put("vimp_texto", texto);
		cv.put("vimp_status", "A");
		cv.put("vimp_vend_modulo", inteiro("select vend_modulo from venda where _id = ?", venda));
		cv.put("vimp_dtalt", dataHora(new Date()));
		db().insert("venda_impressao", null, cv);
		if (!existe("select _id from ultimas_vendas where ultven_vend_id = ?", venda)) {
			ContentValues u = new ContentValues();
			u.put("ultven_vend_id", venda);
			u.put("ultven_detalhe", texto);
			u.put("ultven_dtmovto", textoSql("select vend_dtmovto from venda where _id = ?", venda));
			db().insert("ultimas_vendas", null, u);
		}
	}

	// Tickets (mesas, comandas) e pedidos de entrega

	/** Moves the ticket's sale from one status to another; returns the rows changed. */
	public long updateTicket(String de, String para, int ticket) {
		return atualizaStatus("update venda set vend_status = ?, vend_dtultcons = ? where vend_status = ? and vend_ticket_id = ?",
				nn(para), dataHora(new Date()), nn(de), ticket);
	}

	/** Same, tagging the sale with the partner's table id. */
	public long updateTicket(String de, String para, int ticket, String idMesaParceiro) {
		return atualizaStatus("update venda set vend_status = ?, vend_dtultcons = ?, vend_indoor_tab_id = ? "
				+ "where vend_status = ? and vend_ticket_id = ?", nn(para), dataHora(new Date()), nn(idMesaParceiro), nn(de), ticket);
	}

	/** Stores the CF-e (SAT) extract number of a sale. */
	public void updateTicket(int venda, int nuExtrato) {
		exec("update venda set vend_nu_cf_sat = ? where _id = ?", nuExtrato, venda);
	}

	private long atualizaStatus(String sql, Object... valores) {
		SQLiteStatement st = db().compileStatement(sql);
		try {
			for (int i = 0; i < valores.length; i++) {
				if (valores[i] instanceof Integer) st.bindLong(i + 1, (Integer) valores[i]);
				else st.bindString(i + 1, String.valueOf(valores[i]));
			}
			return st.executeUpdateDelete();
		} finally {
			st.close();
		}
	}

	/** Whether the ticket's bill is closed, waiting for payment (TKTP). */
	public boolean getTickets(String ticket) {
		return existe("select _id from venda where vend_ticket_id = ? and vend_status = 'TKTP'", nn(ticket).trim());
	}

	/** Id of the ticket's sale in a status, 0 when none. */
	public int getTicketId(String ticket, String status) {
		return inteiro("select _id from venda where vend_ticket_id = ? and vend_status = ? order by _id desc limit 1", nn(ticket).trim(),
				nn(status));
	}

	/** Name given to the ticket's open sale. */
	public String getTicketNome(String ticket) {
		return textoSql("select vend_pre_venda_h from venda where vend_ticket_id = ? and vend_status like 'TKT%' order by _id desc limit 1",
				nn(ticket).trim());
	}

	/** Discount on the ticket's open sale. */
	public double getTicketDiscountAmount(String ticket) {
		return numero("select vend_vl_desc from venda where vend_ticket_id = ? and vend_status like 'TKT%' order by _id desc limit 1",
				nn(ticket).trim());
	}

	/** Open tickets, with the minutes since the last item. */
	public Cursor getAllTickets(Date dt) {
		return consulta("select venda._id, vend_ticket_id, vend_status, vend_pre_venda_h, vend_dtabre, vend_dtultcons, vend_nu_pessoas, "
				+ "cast((julianday(?) - julianday(replace(ifnull(vend_dtultcons, vend_dtabre), '/', '-'))) * 1440 as integer) minutos "
				+ "from venda where vend_status in ('TKTA', 'TKTL', 'TKTP', 'TKTR') order by vend_ticket_id",
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(dt));
	}

	/** After a restart, a ticket left being keyed in goes back to open. */
	public void updateAllPendentTicket() {
		db().execSQL("update venda set vend_status = 'TKTA' where vend_status = 'TKTL'");
		db().execSQL("update venda set vend_status = 'TKTP' where vend_status = 'TKTR'");
	}

	/** After a restart, a delivery order left being keyed in goes back to the order list. */
	public void updateAllPendentPedido() {
		db().execSQL("update venda set vend_status = 'PEDA' where vend_status = 'PEDL' and _id in "
				+ "(select vprod_vend_id from venda_produto where vprod_cancelado = 0)");
	}


	// ---------------------------------------------------------------------------------------
	// Clientes, enderecos, taxas de entrega e pedidos de entrega

	private static final String COLUNAS_CLIENTE = "_id, cli_nome, cli_endereco, cli_endereco_nro, cli_end_compl, cli_end_bairro, "
			+ "cli_end_cidade, cli_end_uf, cli_end_cep, cli_fone1, cli_fone2, cli_email, cli_obs, cli_alerta, cli_ativo, "
			+ "cli_cnpj_cpf, cli_ie, cli_im, cli_cod_municipio, cli_cod_externo, cli_codigo_parceiro, cli_dt_nasc, cli_uuid";

	/** A new install gets the customer CONSUMIDOR FINAL. */
	public void insertSomeCliente() {
		if (inteiro("select count(*) from cliente") > 0) return;
		ContentValues cv = new ContentValues();
		cv.put("cli_nome", "CONSUMIDOR FINAL");
		cv.put("cli_ativo", 1);
		cv.put("cli_dt_alt", dataHora(new Date()));
		db().insert("cliente", null, cv);
	}

	/** Customers, on the first row, by name. */
	public Cursor fetchAllCliente() {
		return consulta("select " + COLUNAS_CLIENTE + " from cliente order by cli_nome");
	}

	/** Customers whose name starts with the text (or contains it). */
	public Cursor fetchClienteByName(String nome) {
		return consulta("select " + COLUNAS_CLIENTE + " from cliente where cli_nome like ? order by cli_nome", "%" + nn(nome) + "%");
	}

	/** Customer by phone (either phone). */
	public Cursor getCliente(String fone) {
		return consulta("select " + COLUNAS_CLIENTE + " from cliente where (cli_fone1 = ? or cli_fone2 = ?) and ? <> '' "
				+ "order by _id desc limit 1", nn(fone).trim(), nn(fone).trim(), nn(fone).trim());
	}

	public Cursor getCliente(int id) {
		return consulta("select " + COLUNAS_CLIENTE + " from cliente where _id = ?", id);
	}

	/** Customers for the customer list report: status and order. */
	public Cursor getClientesCustom(br.com.lorsavan.tabvarejo.acessorios.Status status,
			br.com.lorsavan.tabvarejo.acessorios.OrdenacaoClientes ordem) {
		String where = "";
		if (status == br.com.lorsavan.tabvarejo.acessorios.Status.Ativos) where = " where cli_ativo = 1";
		else if (status == br.com.lorsavan.tabvarejo.acessorios.Status.Inativos) where = " where cli_ativo = 0";
		String ordenacao = "cli_nome";
		if (ordem == br.com.lorsavan.tabvarejo.acessorios.OrdenacaoClientes.Codigo) ordenacao = "_id";
		else if (ordem == br.com.lorsavan.tabvarejo.acessorios.OrdenacaoClientes.E_mail) ordenacao = "cli_email";
		else if (ordem == br.com.lorsavan.tabvarejo.acessorios.OrdenacaoClientes.Fone) ordenacao = "cli_fone1";
		return consulta("select " + COLUNAS_CLIENTE + " from cliente" + where + " order by " + ordenacao);
	}

	public void loadSpinnerDataOrdenacaoClientes(Spinner spinner) {
		List<String> lista = new ArrayList<String>();
		for (br.com.lorsavan.tabvarejo.acessorios.OrdenacaoClientes o : br.com.lorsavan.tabvarejo.acessorios.OrdenacaoClientes.values()) {
			lista.add(rotuloOrdem(o.name()));
		}
		carregaSpinner(spinner, lista);
	}

	public void createCliente(String nome, String endereco, String fone1, String fone2, String email, String obs, String alerta,
			int ativo) {
		ContentValues cv = new ContentValues();
		cv.put("cli_nome", nn(nome));
		cv.put("cli_endereco", nn(endereco));
		cv.put("cli_fone1", nn(fone1));
		cv.put("cli_fone2", nn(fone2));
		cv.put("cli_email", nn(email));
		cv.put("cli_obs", nn(obs));
		cv.put("cli_alerta", nn(alerta));
		cv.put("cli_ativo", ativo);
		cv.put("cli_dt_alt", dataHora(new Date()));
		db().insert("cliente", null, cv);
	}

	public void updateCliente(String id, String nome, String endereco, String fone1, String fone2, String email, String obs,
			String alerta, int ativo) {
		exec("update cliente set cli_nome = ?, cli_endereco = ?, cli_fone1 = ?, cli_fone2 = ?, cli_email = ?, cli_obs = ?, "
				+ "cli_alerta = ?, cli_ativo = ?, cli_dt_alt = ?, cli_sinc_cloud = 0 where _id = ?", nn(nome), nn(endereco), nn(fone1),
				nn(fone2), nn(email), nn(obs), nn(alerta), ativo, dataHora(new Date()), id);
	}

	public void deleteCliente(String id) {
		exec("delete from cliente where _id = ?", id);
	}

	/**
	 * Saves a delivery customer: the one with this id, else the one with this phone, else a new
	 * one. Returns its id.
	 */
	public int InsertOrReplaceCliente(int id, String fone1, String nome, String endereco, String numero, String cidade, String uf,
			String bairro, String complemento, String obs, String email, String cnpjCpf, String cep, int codExterno,
			int idCompartilhador, long codigoParceiro, String uuid) {
		ContentValues cv = new ContentValues();
		cv.put("cli_fone1", nn(fone1));
		cv.put("cli_nome", nn(nome));
		cv.put("cli_endereco", nn(endereco));
		cv.put("cli_endereco_nro", nn(numero));
		cv.put("cli_end_cidade", nn(cidade));
		cv.put("cli_end_uf", nn(uf));
		cv.put("cli_end_bairro", nn(bairro));
		cv.put("cli_end_compl", nn(complemento));
		cv.put("cli_obs", nn(obs));
		cv.put("cli_email", nn(email));
		cv.put("cli_cnpj_cpf", nn(cnpjCpf));
		cv.put("cli_end_cep", nn(cep));
		cv.put("cli_ativo", 1);
		cv.put("cli_dt_alt", dataHora(new Date()));
		cv.put("cli_sinc_cloud", 0);
		if (codExterno > 0) cv.put("cli_cod_externo", codExterno);
		if (codigoParceiro > 0) cv.put("cli_codigo_parceiro", codigoParceiro);
		if (uuid != null && uuid.length() > 0) cv.put("cli_uuid", uuid);
		int existente = id > 0 ? inteiro("select _id from cliente where _id = ?", id) : 0;
		if (existente == 0 && idCompartilhador > 0) existente = inteiro("select _id from cliente where _id = ?", idCompartilhador);
		if (existente == 0 && nn(fone1).length() > 0) existente = inteiro("select _id from cliente where cli_fone1 = ? limit 1", fone1);
		if (existente > 0) {
			db().update("cliente", cv, "_id = ?", args(existente));
			return existente;
		}
		if (idCompartilhador > 0) cv.put("_id", idCompartilhador);
		return (int) db().insert("cliente", null, cv);
	}

	/**
	 * Saves the customer of an order from a partner app, found by the partner's code, the uuid or
	 * the phone. Returns its id.
	 */
	public long InsertOrReplaceClienteAppIntegrado(String fone1, String nome, String endereco, String numero, String bairro,
			String complemento, String obs, String email, String cnpjCpf, String cep, long codigoParceiro, String fone2, String uuid) {
		int id = 0;
		if (codigoParceiro > 0) id = inteiro("select _id from cliente where cli_codigo_parceiro = ? limit 1", codigoParceiro);
		if (id == 0 && nn(uuid).length() > 0) id = inteiro("select _id from cliente where cli_uuid = ? limit 1", uuid);
		int novo = InsertOrReplaceCliente(id, fone1, nome, endereco, numero, "", "", bairro, complemento, obs, email, cnpjCpf, cep, 0, 0,
				codigoParceiro, uuid);
		exec("update cliente set cli_fone2 = ? where _id = ?", nn(fone2), novo);
		return novo;
	}

	/** Updates the customer edited on the delivery screen, or creates it (id 0). */
	public void upinsDBCliente(int id, String nome, String bairro, String cidade, String uf, String complemento, String numero,
			String endereco, String email, String cnpjCpf, String obs, String cep, String latitude, String longitude) {
		ContentValues cv = new ContentValues();
		cv.put("cli_nome", nn(nome));
		cv.put("cli_end_bairro", nn(bairro));
		cv.put("cli_end_cidade", nn(cidade));
		cv.put("cli_end_uf", nn(uf));
		cv.put("cli_end_compl", nn(complemento));
		cv.put("cli_endereco_nro", nn(numero));
		cv.put("cli_endereco", nn(endereco));
		cv.put("cli_email", nn(email));
		cv.put("cli_cnpj_cpf", nn(cnpjCpf));
		cv.put("cli_obs", nn(obs));
		cv.put("cli_end_cep", nn(cep));
		cv.put("cli_dt_alt", dataHora(new Date()));
		cv.put("cli_sinc_cloud", 0);
		if (id > 0 && db().update("cliente", cv, "_id = ?", args(id)) > 0) {
			if (nn(latitude).length() > 0 || nn(longitude).length() > 0) {
				exec("update enderecos set end_latitude = ?, end_longitude = ? where end_cli_id = ? and end_endereco = ? and end_numero = ?",
						nn(latitude), nn(longitude), id, nn(endereco), nn(numero));
			}
			return;
		}
		cv.put("cli_ativo", 1);
		db().insert("cliente", null, cv);
	}

	/** Customers from the cloud, matched by the cloud code. */
	public void InsertOrReplaceClienteJ(br.com.lorsavan.tabvarejo.webservicesJson.ClienteJ[] clientes) {
		if (clientes == null) return;
		db().beginTransaction();
		try {
			for (br.com.lorsavan.tabvarejo.webservicesJson.ClienteJ c : clientes) {
				ContentValues cv = new ContentValues();
				cv.put("cli_nome", nn(c.getNomeFantasia()).length() > 0 ? c.getNomeFantasia() : nn(c.getRazaoSocial()));
				cv.put("cli_endereco", nn(c.getEndereco()));
				cv.put("cli_endereco_nro", nn(c.getNumEnderereco()));
				cv.put("cli_end_compl", nn(c.getComplementoEndereco()));
				cv.put("cli_end_bairro", nn(c.getBairro()));
				cv.put("cli_end_cidade", nn(c.getCidade()));
				cv.put("cli_end_uf", nn(c.getEstado()));
				cv.put("cli_end_cep", nn(c.getCep()));
				cv.put("cli_fone1", nn(c.getTelefone()));
				cv.put("cli_fone2", nn(c.getCelular()));
				cv.put("cli_email", nn(c.getEmail()));
				cv.put("cli_cnpj_cpf", nn(c.getCpF_CNPJ()));
				cv.put("cli_obs", nn(c.getObservacao()));
				cv.put("cli_ie", nn(c.getInscricaoEstadual()));
				cv.put("cli_im", nn(c.getInscricaoMunicipal()));
				cv.put("cli_cod_municipio", c.getCodMunicipio() > 0 ? String.valueOf(c.getCodMunicipio()) : "");
				cv.put("cli_codigo_parceiro", c.getCodigoParceiro());
				cv.put("cli_ativo", c.isAtivo() ? 1 : 0);
				cv.put("cli_cod_externo", c.getCodigo());
				cv.put("cli_sinc_cloud", 1);
				cv.put("cli_dt_alt", dataHora(new Date()));
				int id = inteiro("select _id from cliente where cli_cod_externo = ? and cli_cod_externo <> 0", c.getCodigo());
				if (id > 0) db().update("cliente", cv, "_id = ?", args(id));
				else db().insert("cliente", null, cv);
			}
			db().setTransactionSuccessful();
		} finally {
			db().endTransaction();
		}
	}

	/** Customer of a pre-order from the lubricant-shop integration, by CPF/CNPJ. Returns its id. */
	public int Insert_Update_ClienteZ(br.com.lorsavan.tabvarejo.webservicesJson.ListaPrePedidoJ prePedido) {
		br.com.lorsavan.tabvarejo.webservicesJson.ListaPrePedidoJ.Cliente c = prePedido.getCliente();
		if (c == null) return 0;
		ContentValues cv = new ContentValues();
		cv.put("cli_nome", nn(c.getNome()));
		cv.put("cli_cnpj_cpf", nn(c.getCPF()));
		cv.put("cli_endereco", nn(c.getLogradouro()));
		cv.put("cli_endereco_nro", nn(c.getNumero()));
		cv.put("cli_end_bairro", nn(c.getBairro()));
		cv.put("cli_end_cidade", nn(c.getMunicipio()));
		cv.put("cli_end_uf", nn(c.getEstado()));
		cv.put("cli_end_cep", nn(c.getCEP()));
		cv.put("cli_fone1", nn(c.getTelefone()));
		cv.put("cli_im", nn(c.getInscrMunicipal()));
		cv.put("cli_ie", nn(c.getInscEstadual()));
		cv.put("cli_cod_municipio", nn(c.getCodigoMunicipio()));
		cv.put("cli_email", nn(c.getEmail()));
		cv.put("cli_ativo", 1);
		cv.put("cli_dt_alt", dataHora(new Date()));
		int id = nn(c.getCPF()).length() > 0 ? inteiro("select _id from cliente where cli_cnpj_cpf = ? limit 1", c.getCPF()) : 0;
		if (id > 0) {
			db().update("cliente", cv, "_id = ?", args(id));
			return id;
		}
		return (int) db().insert("cliente", null, cv);
	}

	/** Whether a sale with this service order (pre-order code) is already here. */
	public boolean hasOSZipLube(String codigo) {
		return existe("select _id from venda where vend_pre_venda_h = ?", nn(codigo));
	}

	/**
	 * Looks a CPF up among the customers: {"status": 1, "nome", "nascimento"} when found, status 0
	 * otherwise.
	 */
	public JSONObject consultaCPFCliente(String cpf) {
		JSONObject jo = new JSONObject();
		Cursor c = consulta("select cli_nome, cli_dt_nasc from cliente where replace(replace(replace(cli_cnpj_cpf, '.', ''), '-', ''), '/', '') = ? "
				+ "and ? <> '' limit 1", nn(cpf).replaceAll("\\D", ""), nn(cpf).replaceAll("\\D", ""));
		try {
			boolean achou = c.moveToFirst();
			jo.put("status", achou ? 1 : 0);
			jo.put("nome", achou ? nn(c.getString(0)) : "");
			jo.put("nascimento", achou ? nn(c.getString(1)) : "");
		} catch (JSONException e) {
			Log.e(TAG, "consultaCPFCliente: " + e.getMessage());
		} finally {
			c.close();
		}
		return jo;
	}

	// Enderecos

	private static final String COLUNAS_ENDERECO = "_id, end_cli_id, end_endereco, end_numero, end_complemento, end_bairro, end_cidade, "
			+ "end_uf, end_cep, end_latitude, end_longitude";

	/** Addresses with this street, of any customer. */
	public Cursor getEndereco(String endereco) {
		return consulta("select " + COLUNAS_ENDERECO + " from enderecos where end_endereco = ? order by _id desc", nn(endereco).trim());
	}

	/** Addresses of a customer with this street. */
	public Cursor getEndereco(int cliente, String endereco) {
		return consulta("select " + COLUNAS_ENDERECO + " from enderecos where end_cli_id = ? and end_endereco = ? order by _id desc",
				cliente, nn(endereco).trim());
	}

	/** Adds a delivery address of a customer and returns its id. */
	public int insertEndereco(int cliente, String endereco, String numero, String complemento, String bairro, String cidade, String uf,
			String cep, String latitude, String longitude) {
		ContentValues cv = new ContentValues();
		cv.put("end_cli_id", cliente);
		cv.put("end_endereco", nn(endereco).trim());
		cv.put("end_numero", nn(numero));
		cv.put("end_complemento", nn(complemento));
		cv.put("end_bairro", nn(bairro));
		cv.put("end_cidade", nn(cidade));
		cv.put("end_uf", nn(uf));
		cv.put("end_cep", nn(cep));
		cv.put("end_latitude", nn(latitude));
		cv.put("end_longitude", nn(longitude));
		return (int) db().insert("enderecos", null, cv);
	}

	public void updLatLngEndereco(String latitude, String longitude, int id) {
		exec("update enderecos set end_latitude = ?, end_longitude = ? where _id = ?", nn(latitude), nn(longitude), id);
	}

	// Taxas de entrega

	/** Delivery fees, on the first row. */
	public Cursor fetchAllTaxa() {
		return consulta("select _id, taxa_descricao, taxa_valor from taxa order by taxa_descricao");
	}

	/** One delivery fee, on its row. */
	public Cursor fetchAllTaxa(int id) {
		return consulta("select _id, taxa_descricao, taxa_valor from taxa where _id = ?", id);
	}

	/** The fee agreed for a district (the fee named after it). */
	public Cursor getDeliveryTaxaConveniada(String bairro) {
		return consulta("select _id, taxa_descricao, taxa_valor from taxa where upper(trim(taxa_descricao)) = upper(?) limit 1",
				nn(bairro).trim());
	}

	/** Every fee registered; a single one is the store's fixed fee. */
	public Cursor getDeliveryTaxaFixa() {
		return consulta("select _id, taxa_descricao, taxa_valor from taxa order by _id");
	}

	/**
	 * Delivery fees from the cloud (JSON list): each item's code, description (district) and
	 * value; the list replaces the fees kept.
	 */
	public void InsertOrReplaceTaxasJ(String json) {
		try {
			JSONArray lista = new JSONArray(nn(json).trim());
			db().beginTransaction();
			try {
				db().delete("taxa", null, null);
				for (int i = 0; i < lista.length(); i++) {
					JSONObject jo = lista.getJSONObject(i);
					ContentValues cv = new ContentValues();
					int codigo = jo.optInt("codigo", jo.optInt("id", 0));
					if (codigo > 0) cv.put("_id", codigo);
					cv.put("taxa_descricao", jo.optString("descricao", jo.optString("bairro", "")));
					cv.put("taxa_valor", jo.optDouble("valor", jo.optDouble("taxa", 0)));
					db().insertWithOnConflict("taxa", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
				}
				db().setTransactionSuccessful();
			} finally {
				db().endTransaction();
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException("Taxas de entrega invalidas: " + e.getMessage(), e);
		}
	}

	// Pedidos de entrega

	/** Whether a delivery order has no customer yet, though a customer has its phone. */
	public boolean hasDeliveryWithoutCustomers() {
		return existe("select venda._id from venda join cliente on cliente.cli_fone1 = venda.vend_pedido_id "
				+ "where vend_cli_id = 0 and vend_app_integrado = '' and vend_modulo = ?", Modulos.Delivery.ordinal());
	}

	/** Customer and delivery data of an order. */
	public Cursor getDadosPedido(int venda) {
		return consulta("select venda._id, venda.*, ifnull(cli_nome, vend_nome_cli) cli_nome, ifnull(cli_fone1, vend_fone) cli_fone1, "
				+ "ifnull(cli_endereco, '') cli_endereco, ifnull(cli_endereco_nro, '') cli_endereco_nro, ifnull(cli_end_bairro, '') cli_end_bairro, "
				+ "ifnull(cli_end_cep, '') cli_end_cep, ifnull(cli_end_compl, '') cli_end_compl, ifnull(cli_end_cidade, '') cli_end_cidade, "
				+ "ifnull(cli_obs, '') cli_obs, ifnull(cli_cnpj_cpf, vend_CPF_CNPJ) cli_cnpj_cpf, ifnull(usua_nome, '') usua_nome "
				+ "from venda left join cliente on cliente._id = venda.vend_cli_id left join usuario on usuario._id = venda.vend_entregador_id "
				+ "where venda._id = ?", venda);
	}

	/**
	 * Delivery orders of the list (not yet delivered and paid), with customer, first payment,
	 * courier and the minutes since opening. The filter and order come from the screen.
	 */
	public Cursor getAllPedidos(Date dt, String orderBy, String filtro) {
		return consulta("select venda._id, venda.*, ifnull(cli_nome, vend_nome_cli) cli_nome, ifnull(cli_cnpj_cpf, vend_CPF_CNPJ) cli_cnpj_cpf, "
				+ "ifnull(cli_fone1, vend_fone) cli_fone1, ifnull(cli_endereco, '') cli_endereco, ifnull(cli_endereco_nro, '') cli_endereco_nro, "
				+ "ifnull(cli_end_bairro, '') cli_end_bairro, ifnull(cli_end_cidade, '') cli_end_cidade, ifnull(usuario.usua_nome, '') usua_nome, "
				+ "(select vfpag_valor from venda_formapagto where vfpag_vend_id = venda._id order by _id limit 1) vfpag_valor, "
				+ "(select form_pag_descricao from venda_formapagto join formapagto on formapagto._id = vfpag_form_pag_id "
				+ "where vfpag_vend_id = venda._id order by venda_formapagto._id limit 1) form_pag_descricao, "
				+ "cast((julianday(?) - julianday(replace(vend_dtabre, '/', '-'))) * 1440 as integer) minutos "
				+ "from venda left join cliente on cliente._id = venda.vend_cli_id left join usuario on usuario._id = venda.vend_entregador_id "
				+ "where vend_status in ('PEDA', 'PEDE', 'PEDL') " + nn(filtro) + " " + nn(orderBy),
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(dt));
	}

	/** Moves an order (by its order id) from one status to another. */
	public void updatePedido(String de, String para, String pedido, int venda) {
		if (venda > 0) {
			exec("update venda set vend_status = ? where vend_status = ? and _id = ?", nn(para), nn(de), venda);
		} else {
			exec("update venda set vend_status = ? where vend_status = ? and vend_pedido_id = ?", nn(para), nn(de), nn(pedido));
		}
	}

	/** Same, keeping the customer's CPF/CNPJ sent by the partner. */
	public void updatePedido(String de, String para, String pedido, String cpfCnpj, int venda) {
		if (cpfCnpj != null && cpfCnpj.length() > 0) {
			exec("update venda set vend_CPF_CNPJ = ? where vend_status = ? and vend_pedido_id = ?", cpfCnpj, nn(de), nn(pedido));
		}
		updatePedido(de, para, pedido, venda);
	}

	/** True when the order is being received (PEDR, its tile on the order grid tapped after dispatch). */
	public boolean getPedidoRecebendo(String pedido) {
		return inteiro("select count(*) from venda where vend_pedido_id = ? and vend_status = 'PEDR'", nn(pedido)) > 0;
	}

	/** Id of the order being built with this order id. */
	public int getPedidoId(String pedido) {
		return inteiro("select _id from venda where vend_pedido_id = ? and vend_status in ('PEDL', 'PEDA') order by _id desc limit 1",
				nn(pedido));
	}

	public void updateScheduledDateTimeDelivery(String pedido, String dataHora) {
		exec("update venda set vend_dtentrega_agendada = ? where vend_pedido_id = ? and vend_status = 'PEDL'", nn(dataHora), nn(pedido));
	}

	/** Other fees of a partner order (added to the service amount). */
	public void updateAdditionalFeesDeliveryOrder(String pedido, double valor) {
		exec("update venda set vend_vl_servico = ? where vend_pedido_id = ? and vend_status = 'PEDL'", valor, nn(pedido));
	}

	/** Delivery fee of the order being built, with the fee id. */
	public void updateServicoEntregaVenda(String pedido, double valor, int taxa) {
		exec("update venda set vend_vl_taxa = ?, vend_taxa_id = ? where vend_pedido_id = ? and vend_status = 'PEDL'", valor, taxa, nn(pedido));
	}

	/**
	 * Sum of the other fees of a partner order, from the JSON list kept on the order
	 * (vend_order_fees): each fee's price.value.
	 */
	public static double getOtherFeesAmount(String json) {
		double total = 0;
		if (json == null || json.trim().length() == 0) return 0;
		try {
			JSONArray lista = new JSONArray(json.trim());
			for (int i = 0; i < lista.length(); i++) {
				JSONObject fee = lista.getJSONObject(i);
				JSONObject price = fee.optJSONObject("price");
				total += price != null ? price.optDouble("value", 0) : fee.optDouble("value", 0);
			}
		} catch (JSONException e) {
			return 0;
		}
		return arredonda(total);
	}

	/** Whether an order from a partner with this reference is already here. */
	public boolean searchVendaByReferencia(String referencia) {
		return existe("select _id from venda where vend_app_cod_referencia = ? and ? <> ''", nn(referencia), nn(referencia));
	}

	/** Whether an item of a table order from a partner with this reference is already here. */
	public boolean searchVendaProdutoByIndoorReference(String referencia) {
		return existe("select _id from venda_produto where vprod_indoor_order_ref = ? and ? <> ''", nn(referencia), nn(referencia));
	}

	/** Whether an event (e.g. "confirmation") was already logged for a partner order. */
	public boolean getReferenceOrderLog(String referencia, String evento) {
		return existe("select _id from venda_log where vlog_reference = ? and vlog_event = ?", nn(referencia), nn(evento));
	}

	/** Whether a partner order was already reported to the local server. */
	public boolean isReferenceOrderLogSyncServer(String referencia) {
		return existe("select _id from venda_log where vlog_reference = ? and vlog_sync_server = 1", nn(referencia));
	}

	/** Sales of tables ordered through a partner, with their status, to report back to it. */
	public ArrayList<Venda> getTabIndoorStatus() {
		ArrayList<Venda> lista = new ArrayList<Venda>();
		Cursor c = db().rawQuery("select _id, vend_status, vend_indoor_tab_id, vend_indoor_tab_status_sync from venda "
				+ "where vend_indoor_tab_id <> '' and vend_indoor_tab_status_sync = 0 order by _id", null);
		try {
			while (c.moveToNext()) lista.add(new Venda(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3)));
		} finally {
			c.close();
		}
		return lista;
	}

	/** Pairing codes of the self-service devices (lockers, doors) of the products. */
	public List<String> getDispositivosBluetoothWifi() {
		List<String> lista = new ArrayList<String>();
		Cursor c = db().rawQuery("select distinct prod_dispositivo_pareamento from produto where prod_dispositivo_pareamento <> '' "
				+ "and prod_ativo = 1 order by 1", null);
		try {
			while (c.moveToNext()) lista.add(c.getString(0));
		} finally {
			c.close();
		}
		return lista;
	}

	/** Pairing codes of the devices of the products in the last self-service sale. */
	public List<String> getDispositivosBluetoothWiFiLastOrder() {
		List<String> lista = new ArrayList<String>();
		Cursor c = db().rawQuery("select distinct prod_dispositivo_pareamento from venda_produto join produto "
				+ "on produto._id = venda_produto.vprod_prod_id where vprod_cancelado = 0 and prod_dispositivo_pareamento <> '' "
				+ "and vprod_vend_id = (select _id from venda where vend_status = 'R' order by vend_dtrecebe desc, _id desc limit 1)", null);
		try {
			while (c.moveToNext()) lista.add(c.getString(0));
		} finally {
			c.close();
		}
		return lista;
	}

	/** Whether this CPF bought at self-service since the time given (yyyy/MM/dd HH:mm). */
	public boolean hasCPFLastOrder(String cpf, String desde) {
		return existe("select _id from venda where vend_CPF_CNPJ = ? and ? <> '' and vend_status = 'R' and vend_dtrecebe >= ?",
				nn(cpf), nn(cpf), nn(desde));
	}

	/**
	 * After a restart, a self-service sale left open with items but no payment is cancelled, so
	 * the next customer starts on an empty cart.
	 */
	public void fixOrderSelfCheckout() {
		if (CONFIGS.get_cfg_auto_servico() != 1) return;
		exec("update venda set vend_status = 'C', vend_dtcancela = ? where vend_status = 'L' and vend_modulo = 0 "
				+ "and _id not in (select vfpag_vend_id from venda_formapagto)", dataHora(new Date()));
	}


	// ---------------------------------------------------------------------------------------
	// Caixa: sangrias, suprimentos, movimentos e encerramento

	/** Takes money out of the cash drawer (sangria). */
	public void Lanca_Sangria(String descricao, Date dtMovto, Date dtAbre, int usuario, double valor) {
		ContentValues cv = new ContentValues();
		cv.put("sangr_descricao", nn(descricao));
		cv.put("sangr_dtmovto", dia(dtMovto));
		cv.put("sangr_dtabre", dataHora(dtAbre));
		cv.put("sangr_usua_id", usuario);
		cv.put("sangr_valor", arredonda(valor));
		db().insertOrThrow("sangria", null, cv);
	}

	/** Puts money into the cash drawer (suprimento, the change fund). */
	public void Lanca_Suprimento(Date dtMovto, Date dtAbre, int usuario, double valor) {
		ContentValues cv = new ContentValues();
		cv.put("supr_dtmovto", dia(dtMovto));
		cv.put("supr_dtabre", dataHora(dtAbre));
		cv.put("supr_usua_id", usuario);
		cv.put("supr_valor", arredonda(valor));
		db().insertOrThrow("suprimento", null, cv);
	}

	public void Cancela_Sangria(int id) {
		exec("update sangria set sangr_dtcancela = ?, sangr_sinc = 0 where _id = ?", dataHora(new Date()), id);
	}

	public void Cancela_Suprimento(int id) {
		exec("update suprimento set supr_dtcancela = ?, supr_sinc = 0 where _id = ?", dataHora(new Date()), id);
	}

	/**
	 * Withdrawals of a day with the user's name, the cancelled ones too (the screen strikes them
	 * through); its list reads description (1), name (2), time (4) and amount (5) by position.
	 */
	public Cursor fetchAllSangria(Date dia) {
		return consulta("select sangria._id, sangr_descricao, ifnull(usua_nome, '') usua_nome, sangr_dtmovto, sangr_dtabre, sangr_valor, "
				+ "sangr_usua_id, sangr_dtcancela from sangria left join usuario on usuario._id = sangria.sangr_usua_id "
				+ "where sangr_dtmovto = ? order by sangria._id desc", dia(dia));
	}

	/**
	 * Cash-ins of a day with the user's name, the cancelled ones too; its list reads name (1),
	 * time (3) and amount (4) by position.
	 */
	public Cursor fetchAllSuprimento(Date dia) {
		return consulta("select suprimento._id, ifnull(usua_nome, '') usua_nome, supr_dtmovto, supr_dtabre, supr_valor, supr_usua_id, "
				+ "supr_dtcancela from suprimento left join usuario on usuario._id = suprimento.supr_usua_id "
				+ "where supr_dtmovto = ? order by suprimento._id desc", dia(dia));
	}

	public double Lista_totais_sangria(Date dia) {
		return arredonda(numero("select sum(sangr_valor) from sangria where sangr_dtmovto = ? and sangr_dtcancela is null", dia(dia)));
	}

	public double Lista_totais_suprimento(Date dia) {
		return arredonda(numero("select sum(supr_valor) from suprimento where supr_dtmovto = ? and supr_dtcancela is null", dia(dia)));
	}

	/** Total of the withdrawals of a period (yyyy/MM/dd), operator (0 for all) and shift. */
	public double Lista_totais_sangria(String dtInicio, String dtFim, int idOperador, String turno) {
		List<Object> v = new ArrayList<Object>();
		v.add(inicioPeriodo(dtInicio));
		v.add(fimPeriodo(dtFim));
		String where = filtroOperador(idOperador, "sangr_usua_id", v) + filtroTurno(turno, "sangr_dtabre", v);
		return arredonda(numero("select sum(sangr_valor) from sangria where sangr_dtabre between ? and ? and sangr_dtcancela is null"
				+ where, v.toArray()));
	}

	/** Withdrawals of a period for the report, in the order chosen. */
	public Cursor getSangrias(String dtInicio, String dtFim, int idOperador, String turno,
			br.com.lorsavan.tabvarejo.acessorios.OrdenacaoSangria ordem) {
		List<Object> v = new ArrayList<Object>();
		v.add(inicioPeriodo(dtInicio));
		v.add(fimPeriodo(dtFim));
		String where = filtroOperador(idOperador, "sangr_usua_id", v) + filtroTurno(turno, "sangr_dtabre", v);
		String ordenacao = "sangr_dtabre";
		if (ordem == br.com.lorsavan.tabvarejo.acessorios.OrdenacaoSangria.Descricao) ordenacao = "sangr_descricao";
		else if (ordem == br.com.lorsavan.tabvarejo.acessorios.OrdenacaoSangria.Valor) ordenacao = "sangr_valor desc";
		return consulta("select sangria._id, sangr_descricao, sangr_dtabre, ifnull(usua_nome, '') usua_nome, sangr_valor from sangria "
				+ "left join usuario on usuario._id = sangria.sangr_usua_id where sangr_dtabre between ? and ? and sangr_dtcancela is null"
				+ where + " order by " + ordenacao, v.toArray());
	}

	public void loadSpinnerDataOrdenacaoSangria(Spinner spinner) {
		List<String> lista = new ArrayList<String>();
		for (br.com.lorsavan.tabvarejo.acessorios.OrdenacaoSangria o : br.com.lorsavan.tabvarejo.acessorios.OrdenacaoSangria.values()) {
			lista.add(rotuloOrdem(o.name()));
		}
		carregaSpinner(spinner, lista);
	}

	/**
	 * Withdrawals (bSangria) or cash-ins not yet sent to the cloud, as a JSON list
	 * (setSangriaSuprimentoSinc marks them once the cloud took them).
	 */
	public String getSangriaSuprimentoUpload(boolean bSangria) {
		JSONArray lista = new JSONArray();
		String tabela = bSangria ? "sangria" : "suprimento";
		String p = bSangria ? "sangr" : "supr";
		Cursor c = db().rawQuery("select " + tabela + ".*, ifnull(usua_nome, '') usua_nome from " + tabela + " left join usuario "
				+ "on usuario._id = " + p + "_usua_id where " + p + "_sinc = 0 order by " + tabela + "._id", null);
		try {
			while (c.moveToNext()) {
				JSONObject jo = new JSONObject();
				try {
					jo.put("id", c.getInt(c.getColumnIndexOrThrow("_id")));
					jo.put("tipo", bSangria ? "SANGRIA" : "SUPRIMENTO");
					jo.put("descricao", bSangria ? texto(c, "sangr_descricao") : "");
					jo.put("valor", c.getDouble(c.getColumnIndexOrThrow(p + "_valor")));
					jo.put("data", texto(c, p + "_dtabre"));
					jo.put("cancelamento", texto(c, p + "_dtcancela"));
					jo.put("usuario", texto(c, "usua_nome"));
					jo.put("empresa", CONFIGS.get_cfg_empresa_id());
					jo.put("loja", CONFIGS.get_cfg_loja_id());
					jo.put("terminal", CONFIGS.get_cfg_terminal_id());
				} catch (JSONException e) {
					Log.e(TAG, "getSangriaSuprimentoUpload: " + e.getMessage());
				}
				lista.put(jo);
			}
		} finally {
			c.close();
		}
		return lista.toString();
	}

	/** Marks as sent the withdrawals (bSangria) or cash-ins of a list that getSangriaSuprimentoUpload gave. */
	public void setSangriaSuprimentoSinc(boolean bSangria, String json) {
		String tabela = bSangria ? "sangria" : "suprimento";
		String p = bSangria ? "sangr" : "supr";
		try {
			JSONArray lista = new JSONArray(json);
			for (int i = 0; i < lista.length(); i++) {
				exec("update " + tabela + " set " + p + "_sinc = 1 where _id = ?", lista.getJSONObject(i).getInt("id"));
			}
		} catch (JSONException e) {
			Log.e(TAG, "setSangriaSuprimentoSinc: " + e.getMessage());
		}
	}

	// Movimento de cada operador: a data do ultimo encerramento

	/** Last closing of a user (mov_dtencerra), when there was one. */
	public Cursor fetchMovimentoByUsuario(int usuario) {
		return consulta("select _id, mov_usua_id, mov_dtencerra from movimento where mov_usua_id = ?", usuario);
	}

	/** Records a user's closing at that date and time. */
	public void InsertOrReplaceMovimentos(int usuario, String dtEncerra) {
		ContentValues cv = new ContentValues();
		cv.put("mov_usua_id", usuario);
		cv.put("mov_dtencerra", nn(dtEncerra));
		db().insertWithOnConflict("movimento", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** Records the closing of every operator at that date and time (consolidated closing). */
	public void InsertOrReplaceMovimentosGroup(String dtEncerra) {
		Cursor c = db().rawQuery("select _id from usuario", null);
		try {
			while (c.moveToNext()) InsertOrReplaceMovimentos(c.getInt(0), dtEncerra);
		} finally {
			c.close();
		}
	}

	/** Start of a user's open period: the last closing, or the distant past. */
	private String inicioMovimento(int usuario) {
		String s = textoSql("select mov_dtencerra from movimento where mov_usua_id = ?", usuario);
		return s.length() == 0 ? "1999/01/01 01:00:00" : s;
	}

	/**
	 * Per user: movements since the last closing (sales received, withdrawals and cash-ins), the
	 * last closing and the first movement since then (vend_dtrecebe).
	 */
	public Cursor getAllStatusOperador() {
		String inicio = "ifnull((select mov_dtencerra from movimento where mov_usua_id = usuario._id), '1999/01/01 01:00:00')";
		return consulta("select usuario._id, usua_nome, "
				+ "(select count(*) from venda where vend_usua_id = usuario._id and vend_status in ('R','E') and vend_dtrecebe > " + inicio + ") + "
				+ "(select count(*) from sangria where sangr_usua_id = usuario._id and sangr_dtabre > " + inicio + ") + "
				+ "(select count(*) from suprimento where supr_usua_id = usuario._id and supr_dtabre > " + inicio + ") movtos, "
				+ inicio + " mov_dtencerra, "
				+ "ifnull((select min(d) from (select min(vend_dtrecebe) d from venda where vend_usua_id = usuario._id and vend_status in ('R','E') "
				+ "and vend_dtrecebe > " + inicio + " union all select min(sangr_dtabre) from sangria where sangr_usua_id = usuario._id "
				+ "and sangr_dtabre > " + inicio + " union all select min(supr_dtabre) from suprimento where supr_usua_id = usuario._id "
				+ "and supr_dtabre > " + inicio + ")), '') vend_dtrecebe "
				+ "from usuario order by usua_nome");
	}

	/**
	 * Earliest withdrawal or cash-in not yet closed, of any operator; the current time when there
	 * is none.
	 */
	public String getAllStatusOperadorGroup() {
		String inicioS = "ifnull((select mov_dtencerra from movimento where mov_usua_id = sangr_usua_id), '1999/01/01 01:00:00')";
		String inicioP = "ifnull((select mov_dtencerra from movimento where mov_usua_id = supr_usua_id), '1999/01/01 01:00:00')";
		String s = textoSql("select min(d) from (select min(sangr_dtabre) d from sangria where sangr_dtabre > " + inicioS
				+ " union all select min(supr_dtabre) from suprimento where supr_dtabre > " + inicioP + ")");
		return s.length() == 0 ? dataHora(new Date()) : s;
	}

	/** Age in days of the oldest movement not yet closed by its operator (0 when none). */
	public int getPendingCashier(int dias) {
		Cursor c = getAllStatusOperador();
		int maior = 0;
		try {
			if (c.moveToFirst()) {
				do {
					if (c.getInt(c.getColumnIndexOrThrow("movtos")) <= 0) continue;
					Date d = parseData(texto(c, "vend_dtrecebe"));
					if (d == null) continue;
					int idade = (int) ((System.currentTimeMillis() - d.getTime()) / (24L * 60 * 60 * 1000));
					if (idade > maior) maior = idade;
				} while (c.moveToNext());
			}
		} finally {
			c.close();
		}
		return maior;
	}

	/**
	 * 1 when some operator has movements older than the days given still to close, 2 when (with
	 * the cloud back office) sales older than that were not synchronised, 0 otherwise.
	 */
	public int hasEncerraOrSincPendente(int dias) {
		if (getPendingCashier(dias) > dias) return 1;
		if (CONFIGS.get_cfg_retaguarda() == 1) {
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DAY_OF_MONTH, -dias);
			if (existe("select _id from venda where vend_status in ('R','E') and vend_sinc = 0 and vend_dtmovto < ?", dia(cal.getTime()))) {
				return 2;
			}
		}
		return 0;
	}

	// Valores do periodo de um operador, para a sangria e o encerramento

	/** Cash-ins of a user in a period: column 4 is the amount. */
	public Cursor getSuprimentos_Encerra(String dtInicio, String dtFim, int usuario) {
		return consulta("select _id, supr_dtabre, supr_usua_id, supr_dtmovto, supr_valor from suprimento where supr_usua_id = ? "
				+ "and supr_dtabre > ? and supr_dtabre <= ? and supr_dtcancela is null order by _id", usuario, nn(dtInicio), nn(dtFim));
	}

	/** Withdrawals of a user in a period: column 5 is the amount. */
	public Cursor getSangrias_Encerra(String dtInicio, String dtFim, int usuario) {
		return consulta("select _id, sangr_descricao, sangr_dtabre, sangr_usua_id, sangr_dtmovto, sangr_valor from sangria "
				+ "where sangr_usua_id = ? and sangr_dtabre > ? and sangr_dtabre <= ? and sangr_dtcancela is null order by _id",
				usuario, nn(dtInicio), nn(dtFim));
	}

	private static final String VENDAS_DO_PERIODO = " vend_status = 'R' and vend_dtrecebe > ? and vend_dtrecebe <= ? ";

	/** Receipts of a user's sales in a period: total, count, change (Troco), discounts, surcharges. */
	public Cursor getReceita_Venda_Desconto_Acrescimo_Encerra(String dtInicio, String dtFim, int usuario) {
		return consulta("select ifnull(sum(vend_vl_total), 0) Receita, count(*) Vendas, ifnull(sum(vend_vl_troco), 0) Troco, "
				+ "ifnull(sum(vend_vl_desc), 0) Desconto, ifnull(sum(vend_vl_servico + vend_vl_taxa), 0) Acrescimo from venda where "
				+ VENDAS_DO_PERIODO + "and vend_usua_id = ?", nn(dtInicio), nn(dtFim), usuario);
	}

	/** Amount received per payment form for a user's sales in a period (column 0 the amount). */
	public Cursor getTransacoes_VendaTipo_Encerra(String dtInicio, String dtFim, int usuario) {
		return consulta("select sum(vfpag_valor) valor, count(*) quantidade, ifnull(form_pag_descricao, '') form_pag_descricao, "
				+ "vfpag_form_pag_id from venda_formapagto join venda on venda._id = venda_formapagto.vfpag_vend_id left join formapagto "
				+ "on formapagto._id = venda_formapagto.vfpag_form_pag_id where" + VENDAS_DO_PERIODO + "and vend_usua_id = ? "
				+ "group by vfpag_form_pag_id order by vfpag_form_pag_id", nn(dtInicio), nn(dtFim), usuario);
	}

	/**
	 * Same, plus the customer-signed bills paid off in the period, whose form is shown with
	 * "(CA)"; bSomenteContas leaves the sales out.
	 */
	public Cursor getTransacoes_VendaTipo_Encerra_plus_CustomerSigned(String dtInicio, String dtFim, int usuario,
			boolean bSomenteContas) {
		String contas = "select sum(ca_valor) valor, count(*) quantidade, ifnull(form_pag_descricao, '') || ' (CA)' form_pag_descricao, "
				+ "ca_form_pag_id vfpag_form_pag_id from contaassinada left join formapagto on formapagto._id = contaassinada.ca_form_pag_id "
				+ "where ca_usua_id = ? and ca_dtlancamento > ? and ca_dtlancamento <= ? group by ca_form_pag_id";
		if (bSomenteContas) {
			return consulta(contas, usuario, nn(dtInicio), nn(dtFim));
		}
		return consulta("select sum(vfpag_valor) valor, count(*) quantidade, ifnull(form_pag_descricao, '') form_pag_descricao, "
				+ "vfpag_form_pag_id from venda_formapagto join venda on venda._id = venda_formapagto.vfpag_vend_id left join formapagto "
				+ "on formapagto._id = venda_formapagto.vfpag_form_pag_id where" + VENDAS_DO_PERIODO + "and vend_usua_id = ? "
				+ "group by vfpag_form_pag_id union all " + contas, nn(dtInicio), nn(dtFim), usuario, usuario, nn(dtInicio), nn(dtFim));
	}

	// Encerramento

	private static String linhaValor(String rotulo, double valor) {
		String v = String.format(Locale.US, "%.2f", valor);
		int espacos = Math.max(1, 40 - rotulo.length() - v.length());
		StringBuilder sb = new StringBuilder(rotulo);
		for (int i = 0; i < espacos; i++) sb.append(' ');
		return sb.append(v).toString();
	}

	/**
	 * Text of a user's closing (bParcial: partial reading, nothing is closed) for a period:
	 * sales, discounts, receipts per payment form, cash-ins, withdrawals and the cash expected in
	 * the drawer; with the cash count (lstConferenceDetails) the counted amounts and the
	 * difference, kept as a conference of that closing; the count is then dropped.
	 */
	public List<String> EncerraOperador(String dtInicio, String dtFim, boolean bParcial) {
		return encerramento(dtInicio, dtFim, bParcial, String.valueOf(USER_LOGGED.get_id()), USER_LOGGED.get_usua_nome(), nn(dtInicio));
	}

	/**
	 * Same, for several operators at once (ids separated by commas); the consolidated closing
	 * starts at the first open movement, which it includes.
	 */
	public List<String> EncerraOperadorGrouped(String dtInicio, String dtFim, boolean bParcial, String idsUsuarios,
			String nomesUsuarios) {
		Date d = parseData(dtInicio);
		String antes = d == null ? nn(dtInicio) : dataHora(new Date(d.getTime() - 1000));
		return encerramento(dtInicio, dtFim, bParcial, idsUsuarios, nomesUsuarios, antes);
	}

	/** The period runs from after desde up to dtFim. */
	private List<String> encerramento(String dtInicio, String dtFim, boolean bParcial, String idsUsuarios, String nomes,
			String desde) {
		List<String> linhas = new ArrayList<String>();
		List<Object> v = new ArrayList<Object>();
		String ids = listaIds(idsUsuarios, v);
		List<Object> base = new ArrayList<Object>();
		base.add(desde);
		base.add(nn(dtFim));
		base.addAll(v);

		sRotina = "cabecalho";
		linhas.add(bParcial ? "LEITURA PARCIAL DE CAIXA" : "ENCERRAMENTO DE CAIXA");
		linhas.add("OPERADOR: " + nn(nomes).trim());
		linhas.add("INICIO: " + nn(dtInicio));
		linhas.add("FIM: " + nn(dtFim));
		linhas.add("----------------------------------------");

		sRotina = "vendas";
		Cursor c = consulta("select count(*), ifnull(sum(vend_vl_total), 0), ifnull(sum(vend_vl_desc), 0), "
				+ "ifnull(sum(vend_vl_servico + vend_vl_taxa), 0), ifnull(sum(vend_vl_troco), 0) from venda where"
				+ VENDAS_DO_PERIODO + "and vend_usua_id in (" + ids + ")", base.toArray());
		double troco = 0;
		try {
			if (c.moveToFirst()) {
				linhas.add(linhaValor("VENDAS (" + c.getInt(0) + ")", c.getDouble(1)));
				linhas.add(linhaValor("DESCONTOS", c.getDouble(2)));
				linhas.add(linhaValor("ACRESCIMOS", c.getDouble(3)));
				troco = c.getDouble(4);
			}
		} finally {
			c.close();
		}
		sRotina = "estornos";
		double estornos = numero("select ifnull(sum(vend_vl_total), 0) from venda where vend_status = 'E' and vend_dtcancela > ? "
				+ "and vend_dtcancela <= ? and vend_usua_id in (" + ids + ")", base.toArray());
		if (estornos > 0) linhas.add(linhaValor("ESTORNOS", estornos));
		linhas.add("----------------------------------------");

		sRotina = "recebimentos";
		linhas.add("RECEBIMENTOS");
		double dinheiro = 0;
		List<Integer> formasVistas = new ArrayList<Integer>();
		c = consulta("select vfpag_form_pag_id, ifnull(form_pag_descricao, ''), ifnull(form_pag_tipo, 0), sum(vfpag_valor) "
				+ "from venda_formapagto join venda on venda._id = venda_formapagto.vfpag_vend_id left join formapagto "
				+ "on formapagto._id = venda_formapagto.vfpag_form_pag_id where" + VENDAS_DO_PERIODO + "and vend_usua_id in (" + ids + ") "
				+ "group by vfpag_form_pag_id order by vfpag_form_pag_id", base.toArray());
		List<double[]> recebido = new ArrayList<double[]>();
		try {
			if (c.moveToFirst()) {
				do {
					linhas.add(linhaValor(" " + c.getString(1), c.getDouble(3)));
					if (c.getInt(2) == TIPO_DINHEIRO) dinheiro += c.getDouble(3);
					formasVistas.add(c.getInt(0));
					recebido.add(new double[]{c.getInt(0), c.getDouble(3)});
				} while (c.moveToNext());
			}
		} finally {
			c.close();
		}
		if (troco > 0) linhas.add(linhaValor(" TROCO", -troco));

		sRotina = "suprimentos";
		double suprimentos = numero("select ifnull(sum(supr_valor), 0) from suprimento where supr_dtabre > ? and supr_dtabre <= ? "
				+ "and supr_dtcancela is null and supr_usua_id in (" + ids + ")", base.toArray());
		sRotina = "sangrias";
		double sangrias = numero("select ifnull(sum(sangr_valor), 0) from sangria where sangr_dtabre > ? and sangr_dtabre <= ? "
				+ "and sangr_dtcancela is null and sangr_usua_id in (" + ids + ")", base.toArray());
		linhas.add("----------------------------------------");
		linhas.add(linhaValor("SUPRIMENTOS", suprimentos));
		if (bImpDetalhada) {
			c = consulta("select supr_dtabre, supr_valor from suprimento where supr_dtabre > ? and supr_dtabre <= ? "
					+ "and supr_dtcancela is null and supr_usua_id in (" + ids + ") order by _id", base.toArray());
			try {
				if (c.moveToFirst()) {
					do {
						linhas.add(linhaValor("  " + c.getString(0), c.getDouble(1)));
					} while (c.moveToNext());
				}
			} finally {
				c.close();
			}
		}
		linhas.add(linhaValor("SANGRIAS", sangrias));
		if (bImpDetalhada) {
			c = consulta("select sangr_dtabre, sangr_descricao, sangr_valor from sangria where sangr_dtabre > ? and sangr_dtabre <= ? "
					+ "and sangr_dtcancela is null and sangr_usua_id in (" + ids + ") order by _id", base.toArray());
			try {
				if (c.moveToFirst()) {
					do {
						linhas.add(linhaValor("  " + c.getString(0) + " " + nn(c.getString(1)), c.getDouble(2)));
					} while (c.moveToNext());
				}
			} finally {
				c.close();
			}
		}
		double saldo = arredonda(suprimentos + dinheiro - troco - sangrias);
		linhas.add("----------------------------------------");
		linhas.add(linhaValor("DINHEIRO EM CAIXA", saldo));

		sRotina = "conferencia";
		if (lstConferenceDetails != null && lstConferenceDetails.size() > 0) {
			linhas.add("----------------------------------------");
			linhas.add("CONFERENCIA (INFORMADO / SISTEMA)");
			double diferenca = 0;
			for (ConferenceDetails d : lstConferenceDetails) {
				double sistema = d.getIdPayment() == inteiro("select _id from formapagto where form_pag_tipo = ? order by _id limit 1",
						TIPO_DINHEIRO) ? saldo : 0;
				for (double[] r : recebido) {
					if ((int) r[0] == d.getIdPayment() && sistema == 0) sistema = r[1];
				}
				d.setdPaymentAmountPos(sistema);
				linhas.add(" " + d.getsPaymentDescription());
				linhas.add(linhaValor("   " + String.format(Locale.US, "%.2f", d.getdPaymentAmountUser()) + " /", sistema));
				diferenca += d.getdPaymentAmountUser() - sistema;
			}
			linhas.add(linhaValor("DIFERENCA", arredonda(diferenca)));
			if (!bParcial) {
				gravaConferencia(dtInicio, dtFim, v.isEmpty() ? USER_LOGGED.get_id() : (Integer) v.get(0));
			}
			// a contagem vale só para este encerramento
			lstConferenceDetails = new ArrayList<ConferenceDetails>();
		}
		sRotina = "";
		return linhas;
	}

	private void gravaConferencia(String dtInicio, String dtFim, int usuario) {
		ContentValues cv = new ContentValues();
		cv.put("conf_usua_id", usuario);
		cv.put("conf_dtmovto", dataHora(new Date()));
		cv.put("conf_dtinicial", nn(dtInicio));
		cv.put("conf_dtfinal", nn(dtFim));
		cv.put("conf_cod_externo", 0);
		long id = db().insert("conference", null, cv);
		for (ConferenceDetails d : lstConferenceDetails) {
			ContentValues dv = new ContentValues();
			dv.put("confd_conf_id", id);
			dv.put("confd_form_pag_id", d.getIdPayment());
			dv.put("confd_descricao", nn(d.getsPaymentDescription()));
			dv.put("confd_valor_usuario", d.getdPaymentAmountUser());
			dv.put("confd_valor_pdv", d.getdPaymentAmountPos());
			db().insert("conference_detalhe", null, dv);
		}
	}

	/** Cash counts of closings not yet sent to the cloud, with their lines. */
	public ArrayList<Conference> getConferenceCashierToUpload() {
		ArrayList<Conference> lista = new ArrayList<Conference>();
		Cursor c = db().rawQuery("select _id, conf_usua_id, conf_dtmovto, conf_dtinicial, conf_dtfinal, conf_cod_externo from conference "
				+ "where conf_cod_externo = 0 order by _id", null);
		try {
			while (c.moveToNext()) {
				ArrayList<ConferenceDetails> detalhes = new ArrayList<ConferenceDetails>();
				Cursor d = db().rawQuery("select confd_form_pag_id, confd_descricao, confd_valor_usuario, confd_valor_pdv from conference_detalhe "
						+ "where confd_conf_id = ? order by _id", args(c.getInt(0)));
				try {
					while (d.moveToNext()) detalhes.add(new ConferenceDetails(d.getInt(0), d.getString(1), d.getDouble(2), d.getDouble(3)));
				} finally {
					d.close();
				}
				lista.add(new Conference(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3), c.getString(4), c.getLong(5), detalhes));
			}
		} finally {
			c.close();
		}
		return lista;
	}

	/** Keeps a closing's text for the list of closings. */
	public void createUltimosEncerramentos(int usuario, String texto, Date dt) {
		ContentValues cv = new ContentValues();
		cv.put("ultenc_usua_id", usuario);
		cv.put("ultenc_detalhe", nn(texto));
		cv.put("ultenc_dtmovto", dataHora(dt));
		db().insert("ultimos_enctos", null, cv);
	}

	/** Closings of a period (yyyy/MM/dd), newest first. */
	public Cursor fetchAllUltimosEncerramentos(String dtInicio, String dtFim) {
		return consulta("select ultimos_enctos._id, ultenc_detalhe, ultenc_dtmovto, ifnull(usua_nome, '') usua_nome from ultimos_enctos "
				+ "left join usuario on usuario._id = ultimos_enctos.ultenc_usua_id where ultenc_dtmovto between ? and ? "
				+ "order by ultimos_enctos._id desc", inicioPeriodo(dtInicio), fimPeriodo(dtFim));
	}

	/**
	 * Removes from a text column the control characters a printer may not take (keeps line feed
	 * and tab). The table and column are the app's own names.
	 */
	public void removeNonVisibleCharacters(String tabela, String coluna) {
		if (!tabela.matches("[a-z_]+") || !coluna.matches("[a-z_]+")) {
			throw new IllegalArgumentException("Tabela ou coluna invalida: " + tabela + "." + coluna);
		}
		Cursor c = db().rawQuery("select _id, " + coluna + " from " + tabela, null);
		try {
			while (c.moveToNext()) {
				String s = c.getString(1);
				if (s == null) continue;
				String limpo = s.replaceAll("[\\p{Cntrl}&&[^\\n\\t]]", "");
				if (!limpo.equals(s)) exec("update " + tabela + " set " + coluna + " = ? where _id = ?", limpo, c.getInt(0));
			}
		} finally {
			c.close();
		}
	}

	/**
	 * Drops old movement data after a closing: finished sales (with their items, payments and
	 * documents) older than the days given, once sent to the back office, with the old
	 * withdrawals, cash-ins, print jobs and closings. With -1 (database reset) every movement
	 * goes.
	 */
	public void deleteMovimento(int dias) {
		db().beginTransaction();
		try {
			if (dias < 0) {
				for (String t : new String[]{"venda_tef", "venda_rateio", "venda_formapagto", "venda_modificador", "venda_composto",
						"venda_produto", "venda_aux", "venda_impressao", "venda_label_printer", "venda_balanca", "venda_log", "venda",
						"sangria", "suprimento", "movimento", "ultimas_vendas", "ultimos_enctos", "contaassinada", "conference_detalhe",
						"conference"}) {
					db().delete(t, null, null);
				}
			} else {
				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.DAY_OF_MONTH, -dias);
				String limite = dia(cal.getTime());
				String antigas = "select _id from venda where vend_status in ('R','E','C','T') and vend_dtmovto < ?"
						+ (CONFIGS.get_cfg_retaguarda() == 1 ? " and vend_sinc = 1" : "");
				for (String[] t : new String[][]{{"venda_tef", "vtef_vend_id"}, {"venda_rateio", "vrc_vend_id"},
						{"venda_formapagto", "vfpag_vend_id"}, {"venda_modificador", "vmod_vend_id"}, {"venda_produto", "vprod_vend_id"},
						{"venda_aux", "vaux_vend_id"}, {"venda_impressao", "vimp_vend_id"}, {"venda_label_printer", "vlp_vend_id"},
						{"ultimas_vendas", "ultven_vend_id"}}) {
					exec("delete from " + t[0] + " where " + t[1] + " in (" + antigas + ")", limite);
				}
				exec("delete from venda where _id in (" + antigas + ")", limite);
				exec("delete from sangria where sangr_dtmovto < ?", limite);
				exec("delete from suprimento where supr_dtmovto < ?", limite);
				exec("delete from ultimos_enctos where ultenc_dtmovto < ?", limite);
				exec("delete from venda_impressao where vimp_dtalt < ? and vimp_status <> 'A'", limite);
			}
			db().setTransactionSuccessful();
		} finally {
			db().endTransaction();
		}
	}

	/** Payment forms in a spinner (FormaPagto items), the active ones only with bAtivas. */
	public void loadSpinnerDataFormasPagto(Spinner spinner, boolean bAtivas) {
		carregaSpinner(spinner, getAllFormaPagto(bAtivas, false));
	}

	/** Payment forms not yet in the cash count, in a spinner. */
	public void loadSpinnerDataFormasPagto(Spinner spinner, ArrayList<ConferenceDetails> contados) {
		List<FormaPagto> lista = new ArrayList<FormaPagto>();
		for (FormaPagto f : getAllFormaPagto(true, false)) {
			boolean jaContado = false;
			if (contados != null) {
				for (ConferenceDetails d : contados) {
					if (d.getIdPayment() == f.get_id()) jaContado = true;
				}
			}
			if (!jaContado) lista.add(f);
		}
		carregaSpinner(spinner, lista);
	}


	// ---------------------------------------------------------------------------------------
	// Formas de pagamento

	/** Fiscal payment code (tPag) of each payment type, for a form created here. */
	private static int tipoFiscal(int tipo) {
		switch (tipo) {
			case TIPO_DINHEIRO: return 1;
			case 2: return 2;
			case TIPO_DEBITO: return 4;
			case TIPO_CREDITO: return 3;
			case TIPO_VOUCHER: return 10;
			case TIPO_PIX: return 17;
			default: return 99;
		}
	}

	private static FormaPagto lerFormaPagto(Cursor c) {
		return new FormaPagto(c.getInt(c.getColumnIndexOrThrow("_id")), texto(c, "form_pag_descricao"),
				c.getInt(c.getColumnIndexOrThrow("form_pag_tipo")), c.getInt(c.getColumnIndexOrThrow("form_pag_ativo")),
				c.getInt(c.getColumnIndexOrThrow("form_pag_tef_ativo")), c.getInt(c.getColumnIndexOrThrow("form_pag_tef_parcelas")),
				texto(c, "form_pag_tef_provedor"), texto(c, "form_pag_tef_financ"), c.getInt(c.getColumnIndexOrThrow("form_pag_is_hits")),
				c.getLong(c.getColumnIndexOrThrow("form_pag_cod_ref_externa")), c.getInt(c.getColumnIndexOrThrow("form_pag_permite_troco")),
				c.getInt(c.getColumnIndexOrThrow("form_pag_is_conta_assinada")), c.getInt(c.getColumnIndexOrThrow("form_pag_opcao_venda")),
				c.getInt(c.getColumnIndexOrThrow("form_pag_tipo_fiscal")));
	}

	/**
	 * Payment forms (the active ones only with bAtivas); bOcultaContaAssinada leaves out the
	 * customer-signed-bill forms. On a self-service terminal only the forms for it are listed.
	 */
	public List<FormaPagto> getAllFormaPagto(boolean bAtivas, boolean bOcultaContaAssinada) {
		List<FormaPagto> lista = new ArrayList<FormaPagto>();
		String where = " where 1 = 1" + (bAtivas ? " and form_pag_ativo = 1" : "")
				+ (bOcultaContaAssinada ? " and form_pag_is_conta_assinada = 0" : "")
				+ (CONFIGS.get_cfg_auto_servico() == 1 ? " and (form_pag_auto_atendimento = 1 or form_pag_cod_externo = 0)" : "");
		Cursor c = db().rawQuery("select * from formapagto" + where + " order by form_pag_tipo, _id", null);
		try {
			while (c.moveToNext()) lista.add(lerFormaPagto(c));
		} finally {
			c.close();
		}
		return lista;
	}

	/** A new install gets the usual payment forms: cash (id 1), cheque, debit, credit, voucher, PIX. */
	public void insertSomeFormaPagto() {
		if (inteiro("select count(*) from formapagto") > 0) return;
		Object[][] formas = {{"DINHEIRO", TIPO_DINHEIRO, 0}, {"CHEQUE", 2, 0}, {"CARTAO DEBITO", TIPO_DEBITO, 1},
				{"CARTAO CREDITO", TIPO_CREDITO, 1}, {"VOUCHER", TIPO_VOUCHER, 1}, {"PIX", TIPO_PIX, 1}};
		for (Object[] f : formas) {
			ContentValues cv = new ContentValues();
			cv.put("form_pag_descricao", (String) f[0]);
			cv.put("form_pag_tipo", (Integer) f[1]);
			cv.put("form_pag_tef_ativo", (Integer) f[2]);
			cv.put("form_pag_permite_troco", (Integer) f[1] == TIPO_DINHEIRO ? 1 : 0);
			cv.put("form_pag_tipo_fiscal", tipoFiscal((Integer) f[1]));
			db().insert("formapagto", null, cv);
		}
	}

	/** The payment-form list: columns 0-5 as its screen binds them (ImagePos: a POS terminal's form). */
	private static final String COLUNAS_LISTA_FORMAPAGTO = "select _id, form_pag_descricao, form_pag_tipo, form_pag_ativo, "
			+ "form_pag_tef_ativo, form_pag_is_hits ImagePos, form_pag_tef_parcelas, form_pag_tef_provedor, form_pag_tef_financ from formapagto ";

	public Cursor fetchAllFormaPagto() {
		return consulta(COLUNAS_LISTA_FORMAPAGTO + "order by _id");
	}

	public Cursor fetchFormaPagtoByName(String nome) {
		return consulta(COLUNAS_LISTA_FORMAPAGTO + "where form_pag_descricao like ? order by _id", "%" + nn(nome) + "%");
	}

	public void createFormaPagto(String descricao, int tipo, int ativo, int tefAtivo, int parcelas, String provedor,
			String financiamento) {
		ContentValues cv = new ContentValues();
		cv.put("form_pag_descricao", nn(descricao));
		cv.put("form_pag_tipo", tipo);
		cv.put("form_pag_ativo", ativo);
		cv.put("form_pag_tef_ativo", tefAtivo);
		cv.put("form_pag_tef_parcelas", parcelas);
		cv.put("form_pag_tef_provedor", nn(provedor));
		cv.put("form_pag_tef_financ", nn(financiamento));
		cv.put("form_pag_permite_troco", tipo == TIPO_DINHEIRO ? 1 : 0);
		cv.put("form_pag_tipo_fiscal", tipoFiscal(tipo));
		db().insert("formapagto", null, cv);
	}

	public void updateForma_Pagto(String id, String descricao, int tipo, int ativo, int tefAtivo, int parcelas, String provedor,
			String financiamento) {
		exec("update formapagto set form_pag_descricao = ?, form_pag_tipo = ?, form_pag_ativo = ?, form_pag_tef_ativo = ?, "
				+ "form_pag_tef_parcelas = ?, form_pag_tef_provedor = ?, form_pag_tef_financ = ? where _id = ?", nn(descricao), tipo,
				ativo, tefAtivo, parcelas, nn(provedor), nn(financiamento), id);
	}

	public void deleteFormaPagto(String id) {
		exec("delete from formapagto where _id = ?", id);
	}

	/** Payment forms from the cloud; a form keeps the cloud code as its id. */
	public void InsertOrReplaceFormasPagtoJ(br.com.lorsavan.tabvarejo.webservicesJson.FormaPagtoJ[] formas) {
		if (formas == null) return;
		db().beginTransaction();
		try {
			for (br.com.lorsavan.tabvarejo.webservicesJson.FormaPagtoJ f : formas) {
				int tipo = f.getCodClassificacao();
				ContentValues cv = new ContentValues();
				cv.put("form_pag_descricao", nn(f.getDescr()));
				cv.put("form_pag_tipo", tipo);
				cv.put("form_pag_ativo", f.isAtivo() ? 1 : 0);
				cv.put("form_pag_tef_ativo", f.isTef() ? 1 : 0);
				cv.put("form_pag_tef_parcelas", f.getNumparcelas());
				cv.put("form_pag_tef_provedor", nn(f.getProvedor()));
				cv.put("form_pag_tef_financ", nn(f.getFinanciamento()));
				cv.put("form_pag_is_hits", f.isClientehits() ? 1 : 0);
				cv.put("form_pag_cod_ref_externa", f.getCodrefexterna());
				cv.put("form_pag_permite_troco", f.isPermitetroco() ? 1 : 0);
				cv.put("form_pag_is_conta_assinada", f.isContaassinada() ? 1 : 0);
				cv.put("form_pag_opcao_venda", f.getOpcaovendabanrisul());
				cv.put("form_pag_tipo_fiscal", tipoFiscal(tipo));
				cv.put("form_pag_auto_atendimento", f.isAutoatendimento() ? 1 : 0);
				cv.put("form_pag_abre_gaveta", f.isAbregaveta() ? 1 : 0);
				cv.put("form_pag_visibilidade", f.getVisibilidade());
				cv.put("form_pag_cod_externo", f.getCodigo());
				if (existe("select _id from formapagto where _id = ?", f.getCodigo())) {
					db().update("formapagto", cv, "_id = ?", args(f.getCodigo()));
				} else {
					cv.put("_id", f.getCodigo());
					db().insert("formapagto", null, cv);
				}
			}
			db().setTransactionSuccessful();
		} finally {
			db().endTransaction();
		}
	}

	/** Whether every active payment form has a fiscal payment code, so fiscal documents can be issued. */
	public boolean allowFiscalPayment() {
		return !existe("select _id from formapagto where form_pag_ativo = 1 and ifnull(form_pag_tipo_fiscal, 0) <= 0");
	}

	/** Payments of a sale grouped by form: amount, form and count. */
	public Cursor getPagamentoSumarizado(int venda) {
		return consulta("select sum(vfpag_valor) vfpag_valor, ifnull(form_pag_descricao, '') form_pag_descricao, count(*) contagem, "
				+ "vfpag_form_pag_id from venda_formapagto left join formapagto on formapagto._id = venda_formapagto.vfpag_form_pag_id "
				+ "where vfpag_vend_id = ? group by vfpag_form_pag_id", venda);
	}

	/** Payments of a sale, with the card NSU and the split (rateio) they belong to. */
	public Cursor getOrderPaymentMethos(int venda) {
		return consulta("select venda_formapagto._id, case when vfpag_app_descricao <> '' then vfpag_app_descricao "
				+ "else ifnull(form_pag_descricao, '') end form_pag_descricao, "
				+ "ifnull((select vtef_nsu_estendido from venda_tef where vtef_vfpag_id = venda_formapagto._id limit 1), '') vtef_nsu_estendido, "
				+ "vfpag_valor, ifnull((select _id from venda_rateio where vrc_vfpag_id = venda_formapagto._id limit 1), 0) vrc_id, "
				+ "ifnull((select vrc_cpf_cnpj from venda_rateio where vrc_vfpag_id = venda_formapagto._id limit 1), '') vrc_cpf_cnpj "
				+ "from venda_formapagto left join formapagto on formapagto._id = venda_formapagto.vfpag_form_pag_id where vfpag_vend_id = ? "
				+ "order by venda_formapagto._id", venda);
	}

	/**
	 * Corrects the payment of a finished sale: its payments become a single one of the form and
	 * amount given.
	 */
	public void replaceFormaPagto(int venda, int forma, double valor) {
		db().beginTransaction();
		try {
			String dtmovto = textoSql("select vend_dtmovto from venda where _id = ?", venda);
			exec("delete from venda_tef where vtef_vfpag_id in (select _id from venda_formapagto where vfpag_vend_id = ?)", venda);
			exec("delete from venda_formapagto where vfpag_vend_id = ?", venda);
			ContentValues cv = new ContentValues();
			cv.put("vfpag_vend_id", venda);
			cv.put("vfpag_form_pag_id", forma);
			cv.put("vfpag_valor", arredonda(valor));
			cv.put("vfpag_dtmovto", dtmovto);
			cv.put("vfpag_dtlancamento", dataHora(new Date()));
			cv.put("vfpag_usua_id", USER_LOGGED.get_id());
			db().insert("venda_formapagto", null, cv);
			exec("update venda set vend_sinc = 0, vend_sinc_cloud = 0 where _id = ?", venda);
			db().setTransactionSuccessful();
		} finally {
			db().endTransaction();
		}
	}


	// ---------------------------------------------------------------------------------------
	// Documentos fiscais (NFC-e, CF-e SAT, NFS-e) e historico de vendas

	private static String num(double v) {
		return String.format(Locale.US, "%.2f", v);
	}

	private static String num(double v, int casas) {
		return String.format(Locale.US, "%." + casas + "f", v);
	}

	/** NFC-e data of the last sale received (self-service receipt). */
	public br.com.lorsavan.tabvarejo.nfce.NFCeHeader getNFCe() {
		return getNFCe(ultimaVendaRecebida());
	}

	/**
	 * NFC-e (or CF-e / NFS-e) data of a sale: customer, items with their tax data, payments with
	 * card data, totals. A sale without an NFC-e number gets the next one here when NFC-e is on.
	 */
	public br.com.lorsavan.tabvarejo.nfce.NFCeHeader getNFCe(int venda) {
		if (CONFIGS.get_cfg_nfce() == 1 && inteiro("select vend_nu_nf from venda where _id = ?", venda) == 0
				&& existe("select _id from venda where _id = ?", venda)) {
			Cursor m = fetchMaxNFCe_NFSe();
			int proximo = m.moveToFirst() ? m.getInt(0) + 1 : 1;
			m.close();
			exec("update venda set vend_nu_nf = ?, vend_serie_nf = ? where _id = ?", proximo, CONFIGS.get_cfg_serie_nfce(), venda);
		}
		List<br.com.lorsavan.tabvarejo.nfce.NFCeProdutos> produtos = new ArrayList<br.com.lorsavan.tabvarejo.nfce.NFCeProdutos>();
		Cursor c = db().rawQuery("select venda_produto.*, produto.* from venda_produto left join produto on produto._id = "
				+ "venda_produto.vprod_prod_id where vprod_vend_id = ? and vprod_cancelado = 0 order by venda_produto._id", args(venda));
		boolean temDesconto = false;
		try {
			while (c.moveToNext()) {
				double qtde = c.getDouble(c.getColumnIndexOrThrow("vprod_qtde"));
				double desconto = c.getDouble(c.getColumnIndexOrThrow("vprod_desconto"));
				if (desconto > 0) temDesconto = true;
				produtos.add(new br.com.lorsavan.tabvarejo.nfce.NFCeProdutos(texto(c, "prod_aliquota"), num(qtde, 3),
						num(c.getDouble(c.getColumnIndexOrThrow("vprod_preco"))), desconto > 0 ? "D$" : "", desconto > 0 ? num(desconto) : "",
						texto(c, "prod_codigo"), texto(c, "prod_un"), texto(c, "prod_desc_cupom"), texto(c, "prod_ncm"),
						c.getInt(c.getColumnIndexOrThrow("prod_tipo")) == 0, texto(c, "prod_cfop"), texto(c, "prod_origem"),
						texto(c, "prod_csosn"), texto(c, "prod_cst"), texto(c, "prod_pis"), texto(c, "prod_cofins"),
						texto(c, "prod_codigo_servico"), texto(c, "prod_ncm_fnacional"), texto(c, "prod_ncm_fimportado"),
						texto(c, "prod_ncm_estadual"), texto(c, "prod_cst_pis_cofins"), texto(c, "prod_cest"), texto(c, "prod_cod_anp"),
						texto(c, "prod_desc_anp"), texto(c, "prod_pglp"), texto(c, "prod_pgnn"), texto(c, "prod_pgni"),
						texto(c, "prod_vpart"), texto(c, "prod_predbcefet"), texto(c, "prod_picmsefet"),
						num(c.getDouble(c.getColumnIndexOrThrow("vprod_total"))), texto(c, "prod_cod_ean"), texto(c, "prod_cbenef"),
						texto(c, "prod_fcp"), texto(c, "prod_rf_cst_ibscbs"), texto(c, "prod_rf_cst_classificacao"),
						texto(c, "prod_rf_credito_presumido"), texto(c, "prod_rf_perc_ibs_uf"), texto(c, "prod_rf_perc_red_aliq_uf"),
						texto(c, "prod_rf_perc_aliq_efet_uf"), texto(c, "prod_rf_perc_ibs_mun"), texto(c, "prod_rf_red_aliq_mun"),
						texto(c, "prod_rf_perc_aliq_efet_mun"), texto(c, "prod_rf_perc_cbs"), texto(c, "prod_rf_perc_red_aliq_cbs"),
						texto(c, "prod_rf_perc_aliq_efet_cbs")));
			}
		} finally {
			c.close();
		}
		List<br.com.lorsavan.tabvarejo.nfce.NFCePagamentos> pagamentos = new ArrayList<br.com.lorsavan.tabvarejo.nfce.NFCePagamentos>();
		c = db().rawQuery("select venda_formapagto._id, vfpag_valor, ifnull(form_pag_tipo_fiscal, 99), ifnull(form_pag_tef_ativo, 0), "
				+ "vtef_bandeira, vtef_meio_pagto, vtef_transacao, vtef_nsu_estendido, vtef_detalhe, vtef_cnpj_adquirente "
				+ "from venda_formapagto left join formapagto on formapagto._id = venda_formapagto.vfpag_form_pag_id "
				+ "left join venda_tef on venda_tef.vtef_vfpag_id = venda_formapagto._id where vfpag_vend_id = ? "
				+ "order by venda_formapagto._id", args(venda));
		try {
			while (c.moveToNext()) {
				pagamentos.add(new br.com.lorsavan.tabvarejo.nfce.NFCePagamentos(String.format(Locale.US, "%02d", c.getInt(2)),
						num(c.getDouble(1)), c.getInt(3) == 1 || !c.isNull(6), nn(c.getString(4)), nn(c.getString(5)), nn(c.getString(6)),
						nn(c.getString(7)), c.getInt(0), nn(c.getString(8)), nn(c.getString(9))));
			}
		} finally {
			c.close();
		}
		c = consulta("select venda.*, cliente.* , venda._id vend_id from venda left join cliente on cliente._id = venda.vend_cli_id "
				+ "where venda._id = ?", venda);
		try {
			if (!c.moveToFirst()) return new br.com.lorsavan.tabvarejo.nfce.NFCeHeader();
			String cpf = texto(c, "vend_CPF_CNPJ").length() > 0 ? texto(c, "vend_CPF_CNPJ") : texto(c, "cli_cnpj_cpf");
			String nome = texto(c, "vend_nome_cli").length() > 0 ? texto(c, "vend_nome_cli") : texto(c, "cli_nome");
			br.com.lorsavan.tabvarejo.nfce.NFCeCliente cliente = new br.com.lorsavan.tabvarejo.nfce.NFCeCliente(cpf, nome,
					texto(c, "cli_endereco_nro"), texto(c, "cli_end_compl"), texto(c, "cli_end_bairro"), texto(c, "cli_end_cidade"),
					texto(c, "cli_end_uf"), texto(c, "cli_end_cep"), texto(c, "cli_endereco"), texto(c, "cli_fone1"),
					texto(c, "cli_cod_municipio"), texto(c, "cli_ie"), texto(c, "cli_im"), texto(c, "vend_email"));
			double desconto = c.getDouble(c.getColumnIndexOrThrow("vend_vl_desc"));
			double acrescimo = c.getDouble(c.getColumnIndexOrThrow("vend_vl_servico")) + c.getDouble(c.getColumnIndexOrThrow("vend_vl_taxa"));
			String tipo = desconto > 0 ? "D$" : (acrescimo > 0 ? "A$" : "");
			String valor = desconto > 0 ? num(desconto) : (acrescimo > 0 ? num(acrescimo) : "");
			int serie = 0;
			try {
				serie = Integer.parseInt(texto(c, "vend_serie_nf").trim());
			} catch (NumberFormatException e) {
				serie = 0;
			}
			int serieNfse = 0;
			try {
				serieNfse = Integer.parseInt(texto(c, "vend_serie_nfse").trim());
			} catch (NumberFormatException e) {
				serieNfse = 0;
			}
			int caixaSat = 0;
			try {
				caixaSat = Integer.parseInt(CONFIGS.get_cfg_numero_caixa_SAT().trim());
			} catch (NumberFormatException e) {
				caixaSat = 0;
			}
			int gaveta = existe("select venda_formapagto._id from venda_formapagto join formapagto on formapagto._id = vfpag_form_pag_id "
					+ "where vfpag_vend_id = ? and form_pag_abre_gaveta = 1 and form_pag_tipo = ?", venda, TIPO_DINHEIRO) ? 1 : 0;
			br.com.lorsavan.tabvarejo.nfce.NFCeHeader h = new br.com.lorsavan.tabvarejo.nfce.NFCeHeader(venda, cpf, nome,
					texto(c, "cli_endereco"), texto(c, "cli_endereco_nro"), texto(c, "cli_end_bairro"), texto(c, "cli_cod_municipio"),
					texto(c, "cli_end_cidade"), texto(c, "cli_end_uf"), texto(c, "cli_end_cep"), tipo, valor, produtos, pagamentos,
					c.getInt(c.getColumnIndexOrThrow("vend_nu_nf")), serie, cpf, c.getInt(c.getColumnIndexOrThrow("vend_nu_cf_sat")),
					caixaSat, c.getInt(c.getColumnIndexOrThrow("vend_nu_nfse")), serieNfse,
					texto(c, "vend_dtrecebe").length() > 0 ? texto(c, "vend_dtrecebe") : texto(c, "vend_dtabre"),
					String.valueOf(CONFIGS.get_cfg_timezone()), cliente, c.getDouble(c.getColumnIndexOrThrow("vend_vl_troco")),
					c.getDouble(c.getColumnIndexOrThrow("vend_vl_total")), texto(c, "vend_dados_adicionais"), gaveta,
					texto(c, "vend_doc_costumer_details"), temDesconto || desconto > 0, desconto, c.getInt(c.getColumnIndexOrThrow("vend_modulo")));
			return h;
		} finally {
			c.close();
		}
	}

	/**
	 * Whether the fiscal document of a sale still has to be issued: the number of attempts not
	 * issued (0 or more) while pending, -1 once issued.
	 */
	public int getDocFiscalPendente(int venda) {
		if (existe("select _id from venda_aux where vaux_vend_id = ? and vaux_emitido = 1 and vaux_vrc_id <= 0", venda)) return -1;
		return inteiro("select count(*) from venda_aux where vaux_vend_id = ? and vaux_emitido = 0", venda);
	}

	/**
	 * Records the outcome of a fiscal document for a sale (one record per sale, or per payment
	 * split when bRateio): the XML, links, protocol, event log, kind, whether it was issued, the
	 * access key and SEFAZ status code; the sale takes the number from the key.
	 */
	public void gravaVenda_Aux(String xml, String xmlLink, String qrCode, String protocolo, String dtAutorizacao,
			String xmlCancelamento, String protocoloCancelamento, String motivo, String logEventos, int venda, String tipoDoc,
			int emitido, String chave, br.com.lorsavan.tabvarejo.nfce.NFCeHeader nfce, int situacao, boolean bRateio) {
		int rateio = -1;
		if (bRateio) {
			rateio = nfce != null && nfce.get_nfce_rateio_cupom_id() > 0 ? nfce.get_nfce_rateio_cupom_id()
					: inteiro("select max(_id) from venda_rateio where vrc_vend_id = ?", venda);
		}
		ContentValues cv = new ContentValues();
		cv.put("vaux_vend_id", venda);
		String doc = nn(xml).length() > 0 ? xml : nn(xmlLink);
		// a CF-e is kept by its key (its file CFe<key>.xml), which the panel reprints and cancels by
		if (doc.length() == 0 && "CFe".equalsIgnoreCase(tipoDoc)) doc = nn(chave).replaceAll("\\D", "");
		if (doc.length() > 0) cv.put("vaux_doc", doc);
		if (nn(xmlCancelamento).length() > 0) cv.put("vaux_doc_canc", xmlCancelamento);
		cv.put("vaux_tipo_doc", nn(tipoDoc));
		cv.put("vaux_emitido", emitido);
		cv.put("vaux_doc_sit", situacao > 0 ? String.valueOf(situacao) : nn(motivo));
		cv.put("vaux_vrc_id", rateio);
		if (nn(chave).length() > 0) cv.put("vaux_chave", chave);
		cv.put("vaux_dtalt", dataHora(new Date()));
		int id = inteiro("select _id from venda_aux where vaux_vend_id = ? and vaux_vrc_id = ? order by _id desc limit 1", venda, rateio);
		String log = nn(logEventos);
		if (nn(protocolo).length() > 0) log += " PROT:" + protocolo;
		if (nn(dtAutorizacao).length() > 0) log += " " + dtAutorizacao;
		if (nn(protocoloCancelamento).length() > 0) log += " PROT.CANC:" + protocoloCancelamento;
		if (nn(qrCode).length() > 0) log += " QRCODE:" + qrCode;
		if (id > 0) {
			db().update("venda_aux", cv, "_id = ?", args(id));
			exec("update venda_aux set vaux_log_eventos = trim(vaux_log_eventos || ' ' || ?) where _id = ?", log.trim(), id);
		} else {
			cv.put("vaux_log_eventos", log.trim());
			db().insert("venda_aux", null, cv);
		}
		String ch = nn(chave).replaceAll("\\D", "");
		if (ch.length() == 44 && "NFCe".equalsIgnoreCase(tipoDoc)) {
			exec("update venda set vend_nu_nf = ?, vend_serie_nf = ? where _id = ?", Integer.parseInt(ch.substring(25, 34)),
					String.valueOf(Integer.parseInt(ch.substring(22, 25))), venda);
		} else if (nfce != null && nfce.get_nfce_numero_nf() > 0 && "NFCe".equalsIgnoreCase(tipoDoc)) {
			exec("update venda set vend_nu_nf = ? where _id = ? and vend_nu_nf = 0", nfce.get_nfce_numero_nf(), venda);
		}
		exec("update venda set vend_doc_fiscal_status = ?, vend_sinc = 0 where _id = ?", emitido == 1 ? SEFAZ_AUTHORIZED : SEFAZ_NOT_AUTHORIZED,
				venda);
	}

	/**
	 * Puts CF-e (SAT) records right: a record holding a CF-e XML is of kind CFe, and one with a
	 * CF-e key counts as issued, its sale as authorised.
	 */
	public void fixVendaAuxCfe() {
		db().execSQL("update venda_aux set vaux_tipo_doc = 'CFe' where vaux_doc like '%<CFe%' and vaux_tipo_doc <> 'CFe'");
		db().execSQL("update venda_aux set vaux_emitido = 1 where vaux_tipo_doc = 'CFe' and vaux_emitido = 0 "
				+ "and (vaux_chave like 'CFe%' or vaux_doc like '%Id=\"CFe%')");
		exec("update venda set vend_doc_fiscal_status = ? where _id in (select vaux_vend_id from venda_aux where vaux_tipo_doc = 'CFe' "
				+ "and vaux_emitido = 1)", SEFAZ_AUTHORIZED);
	}

	/**
	 * Sets a sale's number back from its NFC-e access key where they differ (number at digits 26
	 * to 34, series at 23 to 25), noting "Corrigida chave" in the record's log.
	 */
	public void fixNFCeDocNumber() {
		Cursor c = db().rawQuery("select venda_aux._id, vaux_vend_id, vaux_chave, vend_nu_nf from venda_aux join venda on venda._id = "
				+ "venda_aux.vaux_vend_id where vaux_tipo_doc = 'NFCe' and length(vaux_chave) = 44", null);
		try {
			while (c.moveToNext()) {
				String ch = nn(c.getString(2));
				if (!ch.matches("\\d{44}")) continue;
				int numero = Integer.parseInt(ch.substring(25, 34));
				if (numero != c.getInt(3)) {
					exec("update venda set vend_nu_nf = ?, vend_serie_nf = ? where _id = ?", numero,
							String.valueOf(Integer.parseInt(ch.substring(22, 25))), c.getInt(1));
					exec("update venda_aux set vaux_log_eventos = trim(vaux_log_eventos || ' Corrigida chave') where _id = ?", c.getInt(0));
				}
			}
		} finally {
			c.close();
		}
	}

	/** Whether an NFC-e number is already on some sale. */
	public boolean isFiscalDocNumberUsed(int numero) {
		return existe("select _id from venda where vend_nu_nf = ?", numero);
	}

	private static final String NFCE_A_CONFERIR = "from venda where vend_nu_nf > 0 and vend_doc_fiscal_status <> "
			+ SEFAZ_AUTHORIZED + " and vend_status in ('R','E') and vend_dtmovto >= ?";

	private String inicioConferencia() {
		String d = CONFIGS.get_cfg_dtfirst_doc();
		if (d == null || d.trim().length() < 8) {
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DAY_OF_MONTH, -55);
			return dia(cal.getTime());
		}
		return d.trim();
	}

	/** NFC-e numbers whose SEFAZ status is still to be checked. */
	public List<Integer> getRangeNotaFiscalV2() {
		List<Integer> lista = new ArrayList<Integer>();
		Cursor c = db().rawQuery("select vend_nu_nf " + NFCE_A_CONFERIR + " order by vend_nu_nf", args(inicioConferencia()));
		try {
			while (c.moveToNext()) lista.add(c.getInt(0));
		} finally {
			c.close();
		}
		return lista;
	}

	/** Lowest and highest NFC-e numbers whose SEFAZ status is still to be checked. */
	public int[] getRangeNotaFiscal() {
		Cursor c = consulta("select ifnull(min(vend_nu_nf), 0), ifnull(max(vend_nu_nf), 0) " + NFCE_A_CONFERIR, inicioConferencia());
		try {
			return c.moveToFirst() ? new int[]{c.getInt(0), c.getInt(1)} : new int[]{0, 0};
		} finally {
			c.close();
		}
	}

	/** SEFAZ status of NFC-e documents reported by the cloud, onto their sales. */
	public void updateNotaFiscalStatus(br.com.lorsavan.tabvarejo.webservicesJson.NotaFiscalStatus[] notas) {
		if (notas == null) return;
		db().beginTransaction();
		try {
			for (br.com.lorsavan.tabvarejo.webservicesJson.NotaFiscalStatus n : notas) {
				int venda = n.getVenda_id() > 0 && existe("select _id from venda where _id = ?", n.getVenda_id()) ? n.getVenda_id()
						: inteiro("select _id from venda where vend_nu_nf = ? order by _id desc limit 1", n.getNNF());
				if (venda == 0) continue;
				int status = n.isDOC_EMITIDO() ? SEFAZ_AUTHORIZED : (n.getNumTentativas() > 0 ? SEFAZ_NOT_AUTHORIZED : SEFAZ_NOT_FOUND);
				exec("update venda set vend_doc_fiscal_status = ? where _id = ?", status, venda);
				if (n.isDOC_EMITIDO()) {
					int id = inteiro("select _id from venda_aux where vaux_vend_id = ? order by _id desc limit 1", venda);
					ContentValues cv = new ContentValues();
					cv.put("vaux_vend_id", venda);
					cv.put("vaux_emitido", 1);
					cv.put("vaux_tipo_doc", "NFCe");
					if (nn(n.getCHAVE_ACESSO()).length() > 0) cv.put("vaux_chave", n.getCHAVE_ACESSO());
					if (nn(n.getLINKXML()).length() > 0) cv.put("vaux_doc", n.getLINKXML());
					cv.put("vaux_log_eventos", nn(n.getLOG_EVENTO()));
					cv.put("vaux_dtalt", dataHora(new Date()));
					if (id > 0) db().update("venda_aux", cv, "_id = ?", args(id));
					else db().insert("venda_aux", null, cv);
				}
			}
			db().setTransactionSuccessful();
		} finally {
			db().endTransaction();
		}
	}

	private String documentoPendente() {
		return "(select count(*) from venda_aux where vaux_vend_id = venda._id and vaux_emitido = 1) = 0";
	}

	/** Received sales of a period (yyyy/MM/dd) whose fiscal document was not issued. */
	public int fetchSumErrorCount(String dtInicio, String dtFim) {
		if (CONFIGS.get_cfg_nfce() != 1 && CONFIGS.get_cfg_sat() != 1) return 0;
		return inteiro("select count(*) from venda where vend_status = 'R' and vend_dtmovto between ? and ? and " + documentoPendente(),
				nn(dtInicio).trim().length() < 8 ? "1999/01/01" : dtInicio.trim(), nn(dtFim));
	}

	/** Count of sales of a period per status, plus F for sales whose fiscal document failed. */
	public Cursor fetchSumVendasPainel(String dtInicio, String dtFim, String cpf) {
		String filtroCpf = nn(cpf).length() > 0 ? " and vend_CPF_CNPJ like ?" : " and ? = ''";
		String valorCpf = nn(cpf).length() > 0 ? "%" + cpf + "%" : "";
		boolean fiscal = CONFIGS.get_cfg_nfce() == 1 || CONFIGS.get_cfg_sat() == 1;
		return consulta("select vend_status, count(*) contagem from venda where vend_dtmovto between ? and ?" + filtroCpf
				+ " group by vend_status union all select 'F', count(*) from venda where vend_status = 'R' and vend_dtmovto between ? and ?"
				+ filtroCpf + " and " + (fiscal ? documentoPendente() : "0 = 1"), nn(dtInicio), nn(dtFim), valorCpf, nn(dtInicio), nn(dtFim),
				valorCpf);
	}

	private static final String COLUNAS_PAINEL = "venda._id, vend_status viewindicator, vend_status, vend_dtmovto, vend_CPF_CNPJ, "
			+ "case when ifnull(vrc_valor, 0) > 0 then vrc_valor else vend_vl_total + vend_vl_servico end valor, vend_nu_nf, "
			+ "vend_nu_nf_descarte, vend_nu_cf_sat, vend_pre_venda_h, vend_modulo, ifnull(vaux_vrc_id, -1) vaux_vrc_id, "
			+ "ifnull(vrc_valor, 0) vrc_valor, vend_nome_cli, ifnull(vaux_doc, '') vaux_doc, ifnull(vaux_emitido, 0) vaux_emitido, "
			+ "vend_app_integrado, vend_doc_fiscal_status, vend_sinc, vend_ticket_id "
			+ "from venda left join venda_aux on venda_aux.vaux_vend_id = venda._id "
			+ "left join venda_rateio on venda_rateio._id = venda_aux.vaux_vrc_id ";

	/**
	 * Sales of the fiscal documents panel: period (yyyy/MM/dd), statuses (comma separated, empty
	 * for all), only the failed documents, a CPF/CNPJ and at most limite rows, the latest (0 for all).
	 */
	public Cursor fetchAllVendasPainel(String dtInicio, String dtFim, String status, boolean bSomenteFalhas, String cpf, int limite) {
		List<Object> v = new ArrayList<Object>();
		StringBuilder where = new StringBuilder(" where vend_dtmovto between ? and ? ");
		v.add(nn(dtInicio));
		v.add(nn(dtFim));
		if (nn(status).trim().length() > 0) {
			StringBuilder marcas = new StringBuilder();
			for (String s : status.split(",")) {
				v.add(s.replace("'", "").trim());
				marcas.append(marcas.length() == 0 ? "?" : ",?");
			}
			where.append(" and vend_status in (").append(marcas).append(") ");
		} else {
			where.append(" and vend_status in ('R','E','C','T') ");
		}
		if (bSomenteFalhas) where.append(" and ifnull(vaux_emitido, 0) = 0 ");
		if (nn(cpf).length() > 0) {
			where.append(" and vend_CPF_CNPJ like ? ");
			v.add("%" + cpf + "%");
		}
		v.add(limite > 0 ? limite : -1);
		return consulta("select " + COLUNAS_PAINEL + where + " order by venda._id desc limit ?", v.toArray());
	}

	/** Received sales whose hotel (Hits) posting failed to synchronise. */
	public Cursor fetchAllVendasPainelHitsFailed() {
		return consulta("select " + COLUNAS_PAINEL + " where vend_status = 'R' and venda._id in (select vfpag_vend_id from venda_formapagto "
				+ "join formapagto on formapagto._id = vfpag_form_pag_id where form_pag_is_hits = 1) and vend_sinc = 0 "
				+ "order by venda._id desc");
	}

	/** Sale header, with its fiscal document record. */
	public Cursor getOrderDetails(int venda) {
		return consulta("select venda._id, venda.*, ifnull(usua_nome, '') usua_nome, ifnull(vaux_doc, '') vaux_doc, "
				+ "ifnull(vaux_log_eventos, '') vaux_log_eventos, ifnull(vaux_chave, '') vaux_chave, ifnull(vaux_emitido, 0) vaux_emitido, "
				// the totals the document panel shows: items kept, items cancelled, the sale's total; no discount name
				+ "(select ifnull(sum(vprod_total), 0) from venda_produto where vprod_vend_id = venda._id and vprod_cancelado = 0) vprod_total, "
				+ "(select ifnull(sum(vprod_total), 0) from venda_produto where vprod_vend_id = venda._id and vprod_cancelado <> 0) vprod_total_cancelado, "
				+ "venda.vend_vl_total vprod_total_geral, '' desc_nome "
				+ "from venda left join usuario on usuario._id = venda.vend_usua_id left join venda_aux on venda_aux.vaux_vend_id = venda._id "
				+ "where venda._id = ? order by venda_aux._id desc limit 1", venda);
	}

	/** Items of a sale that were not cancelled. */
	public Cursor getOrderProducts(int venda) {
		return consulta("select venda_produto._id, prod_codigo, prod_desc_cupom, vprod_qtde, prod_un, vprod_preco, vprod_desconto, vprod_total, vprod_cancelado, "
				+ "ifnull(prod_acrescimo, 0) prod_acrescimo, vprod_ticket_orig, vprod_ticket_dest "
				+ "from venda_produto left join produto on produto._id = venda_produto.vprod_prod_id where vprod_vend_id = ? "
				+ "and vprod_cancelado = 0 order by venda_produto._id", venda);
	}

	/** Sets the synchronisation flags of a sale (local server, cloud) and its sync log. */
	public void SetVendaSinc(int venda, int sinc, int sincCloud, String log) {
		SetVendaSinc((long) venda, sinc, sincCloud, log);
	}

	public void SetVendaSinc(long venda, int sinc, int sincCloud, String log) {
		exec("update venda set vend_sinc = ?, vend_sinc_cloud = ?, vend_sync_log = ? where _id = ?", sinc, sincCloud, nn(log), venda);
	}

	/** Reverses a received sale (E), by the logged user. */
	public void Estorna_Venda(int venda, Date dt) {
		Estorna_Venda(venda, dt, USER_LOGGED.get_id());
	}

	/** Reverses a received sale (E), by the user who authorised it. */
	public void Estorna_Venda(int venda, Date dt, int usuario) {
		exec("update venda set vend_status = 'E', vend_dtcancela = ?, vend_usua_cancelou = ?, vend_sinc = 0, vend_sinc_cloud = 0, "
				+ "vend_canc_sinc = 0 where _id = ?", dataHora(dt), usuario, venda);
		exec("update venda_tef set vtef_estornado = 1 where vtef_vend_id = ?", venda);
	}

	/** Received sales of a period still to be sent (not synchronised). */
	public int getSumVendNotSync() {
		return inteiro("select count(*) from venda where vend_status in ('R','E') and vend_sinc = 0");
	}

	/** "n vendas nao sincronizadas" for the log, "" when all were sent. */
	public String retornaVendasNaoSincronizadas() {
		int n = getSumVendNotSync();
		if (n == 0) return "";
		return n + " venda(s) nao sincronizada(s) desde " + textoSql("select min(vend_dtmovto) from venda where vend_status in ('R','E') "
				+ "and vend_sinc = 0");
	}

	/** Date of the last sale received, null when there is none. */
	public Date getDataUltimaVenda() {
		return parseData(textoSql("select max(vend_dtrecebe) from venda where vend_status in ('R','E')"));
	}

	/**
	 * Movement day of the last sale received (yyyy/MM/dd) when it lies after the date given (the
	 * device clock is behind); null otherwise.
	 */
	public String verificaDataUltimaVenda(Date dt) {
		String ultima = textoSql("select max(vend_dtmovto) from venda where vend_status in ('R','E')");
		return ultima.compareTo(dia(dt)) > 0 ? ultima : null;
	}

	/** Runs the statements that rebuild the open sales from the local server, in one transaction. */
	public void InsertOrReplaceVendaStatus(ArrayList<String> comandos) {
		if (comandos == null) return;
		db().beginTransaction();
		try {
			for (String sql : comandos) {
				for (String comando : separaComandos(sql)) db().execSQL(comando);
			}
			db().setTransactionSuccessful();
		} finally {
			db().endTransaction();
		}
	}

	/**
	 * Received sales of a period (yyyy/MM/dd) with their receipt text, customer and fiscal data;
	 * bEstornaveis keeps only those that can still be reversed; one sale id (0 for all) ignores
	 * the period. Column 4 is the receipt record's sale id (null when the text is missing).
	 */
	public Cursor fetchAllUltimasVendas(boolean bEstornaveis, String dtInicio, String dtFim, int venda) {
		List<Object> v = new ArrayList<Object>();
		String where;
		if (venda > 0) {
			where = " where venda._id = ? ";
			v.add(venda);
		} else {
			where = " where vend_dtmovto between ? and ? ";
			v.add(nn(dtInicio));
			v.add(nn(dtFim));
		}
		where += bEstornaveis ? " and vend_status = 'R' " : " and vend_status in ('R','E','T') ";
		return consulta("select venda._id, ifnull(ultven_detalhe, '') ultven_detalhe, vend_nu_nf, vend_nu_nfse, ultven_vend_id, "
				+ "vend_nu_cf_sat, ifnull((select vaux_log_eventos from venda_aux where vaux_vend_id = venda._id order by _id desc limit 1), '') "
				+ "vaux_log_eventos, ifnull((select vaux_doc from venda_aux where vaux_vend_id = venda._id order by _id desc limit 1), '') vaux_doc, "
				+ "ifnull((select vaux_emitido from venda_aux where vaux_vend_id = venda._id order by _id desc limit 1), 0) vaux_emitido, "
				+ "venda._id id, vend_nu_nf_descarte, vend_status, vend_serie_nf, vend_serie_nfse, vend_dtrecebe, vend_vl_total, "
				+ "vend_vl_troco, vend_vl_taxa, vend_modulo, ultven_dtmovto, "
				+ "ifnull(cli_nome, vend_nome_cli) cli_nome, ifnull(cli_fone1, vend_fone) cli_fone1, ifnull(cli_endereco, '') cli_endereco, "
				+ "ifnull(cli_endereco_nro, '') cli_endereco_nro, ifnull(cli_end_bairro, '') cli_end_bairro, ifnull(cli_end_cep, '') cli_end_cep, "
				+ "ifnull(cli_end_compl, '') cli_end_compl, ifnull(cli_end_cidade, '') cli_end_cidade, ifnull(cli_obs, '') cli_obs, "
				+ "ifnull(usua_nome, '') usua_nome from venda left join ultimas_vendas on ultimas_vendas.ultven_vend_id = venda._id "
				+ "left join cliente on cliente._id = venda.vend_cli_id left join usuario on usuario._id = venda.vend_entregador_id"
				+ where + "order by venda._id desc", v.toArray());
	}

	/** Gives a receipt text to the received sales that lack one. */
	public void recoverLostUltimasVendas() {
		Cursor c = db().rawQuery("select _id, vend_vl_desc, vend_vl_troco, vend_dtmovto, vend_vl_servico from venda where vend_status in ('R','E') "
				+ "and _id not in (select ultven_vend_id from ultimas_vendas)", null);
		try {
			while (c.moveToNext()) {
				ContentValues cv = new ContentValues();
				cv.put("ultven_vend_id", c.getInt(0));
				cv.put("ultven_detalhe", "VENDA " + c.getInt(0) + "\n" + textoVenda(c.getInt(0), 0, c.getDouble(4), c.getDouble(1), c.getDouble(2)));
				cv.put("ultven_dtmovto", nn(c.getString(3)));
				db().insert("ultimas_vendas", null, cv);
			}
		} finally {
			c.close();
		}
	}

	/**
	 * Service sales (NFS-e) of a period, with the state of their NFS-e (vend_nfse_sinc 0 not sent,
	 * 1 authorised): sales with service items; bTodas false keeps only those not sent.
	 */
	public Cursor getAllVendasServico(String dtInicio, String dtFim, boolean bTodas) {
		return consulta("select venda._id, vend_dtrecebe, vend_vl_total, vend_vl_servico, ifnull(usua_nome, '') usua_nome, vend_nfse_sinc, "
				+ "sum(vprod_total) vprod_total, vend_nu_nfse, vend_serie_nfse from venda join venda_produto on venda_produto.vprod_vend_id = venda._id "
				+ "join produto on produto._id = venda_produto.vprod_prod_id left join usuario on usuario._id = venda.vend_usua_id "
				+ "where vend_status = 'R' and prod_tipo = 1 and vprod_cancelado = 0 and vend_dtmovto between ? and ?"
				+ (bTodas ? "" : " and vend_nfse_sinc = 0") + " group by venda._id order by venda._id", nn(dtInicio), nn(dtFim));
	}

	/**
	 * NFS-e of a sale: the customer (tomador) and its service items, with the ISS of the rate
	 * the product carries ("5%", "2.5"; none is 0); a sale without an RPS number gets the next one.
	 */
	public br.com.lorsavan.tabvarejo.nfse.NFSeHeader getNFSe(int venda) {
		if (inteiro("select vend_nu_nfse from venda where _id = ?", venda) == 0) {
			Cursor m = fetchMaxNFCe_NFSe();
			int proximo = m.moveToFirst() ? m.getInt(m.getColumnIndexOrThrow("nu_nfse")) + 1 : 1;
			m.close();
			exec("update venda set vend_nu_nfse = ?, vend_serie_nfse = ? where _id = ?", proximo, CONFIGS.get_cfg_serie_nfse(), venda);
		}
		List<br.com.lorsavan.tabvarejo.nfse.NFSeServicos> servicos = new ArrayList<br.com.lorsavan.tabvarejo.nfse.NFSeServicos>();
		Cursor c = db().rawQuery("select venda_produto.*, produto.* from venda_produto join produto on produto._id = "
				+ "venda_produto.vprod_prod_id where vprod_vend_id = ? and vprod_cancelado = 0 and prod_tipo = 1 order by venda_produto._id", args(venda));
		try {
			while (c.moveToNext()) {
				double total = c.getDouble(c.getColumnIndexOrThrow("vprod_total"));
				double aliquota = 0;
				try {
					aliquota = Double.parseDouble(texto(c, "prod_aliquota").replace("%", "").replace(",", ".").trim());
				} catch (NumberFormatException e) {
					aliquota = 0;
				}
				double desconto = c.getDouble(c.getColumnIndexOrThrow("vprod_desconto"));
				servicos.add(new br.com.lorsavan.tabvarejo.nfse.NFSeServicos(num(aliquota), num(c.getDouble(c.getColumnIndexOrThrow("vprod_qtde")), 3),
						num(c.getDouble(c.getColumnIndexOrThrow("vprod_preco"))), num(total), desconto > 0 ? "D$" : "", num(desconto),
						texto(c, "prod_codigo"), texto(c, "prod_un"), texto(c, "prod_desc_cupom"), texto(c, "prod_codigo_servico"),
						"0.00", num(total * aliquota / 100), "2", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00"));
			}
		} finally {
			c.close();
		}
		c = consulta("select venda.*, cliente.* from venda left join cliente on cliente._id = venda.vend_cli_id where venda._id = ?", venda);
		try {
			if (!c.moveToFirst()) return new br.com.lorsavan.tabvarejo.nfse.NFSeHeader();
			String cpf = texto(c, "vend_CPF_CNPJ").length() > 0 ? texto(c, "vend_CPF_CNPJ") : texto(c, "cli_cnpj_cpf");
			String nome = texto(c, "vend_nome_cli").length() > 0 ? texto(c, "vend_nome_cli") : texto(c, "cli_nome");
			int serie = 0;
			try {
				serie = Integer.parseInt(texto(c, "vend_serie_nfse").trim());
			} catch (NumberFormatException e) {
				serie = 0;
			}
			return new br.com.lorsavan.tabvarejo.nfse.NFSeHeader(cpf.replaceAll("\\D", ""), nome, texto(c, "cli_endereco"),
					texto(c, "cli_endereco_nro"), texto(c, "cli_end_bairro"), texto(c, "cli_cod_municipio"), texto(c, "cli_end_cidade"),
					texto(c, "cli_end_uf"), texto(c, "cli_end_cep").replaceAll("\\D", ""), servicos,
					c.getInt(c.getColumnIndexOrThrow("vend_nu_nfse")), serie);
		} finally {
			c.close();
		}
	}

	/** The state of a sale's NFS-e (0 not sent, 1 authorised). */
	public void updateVendaNFSe(int venda, int sinc) {
		exec("update venda set vend_nfse_sinc = ? where _id = ?", sinc, venda);
	}

	/** Fiscal documents of sales not yet copied to the back office (migration backup). */
	public Cursor getAllVendasToBackup() {
		return consulta("select venda._id, vaux_doc, vaux_tipo_doc, vend_sinc_cloud, vend_sinc_migrate from venda join venda_aux "
				+ "on venda_aux.vaux_vend_id = venda._id where vaux_emitido = 1 and vaux_doc <> '' and vend_sinc_migrate = 0 "
				+ "order by venda._id");
	}

	// Pontos de venda (hotel)

	public void updatePontoVenda(PontoVenda[] pontos) {
		if (pontos == null) return;
		db().beginTransaction();
		try {
			db().delete("ponto_venda", null, null);
			for (PontoVenda p : pontos) {
				ContentValues cv = new ContentValues();
				cv.put("_id", p.getCodigo());
				cv.put("pdv_desc", nn(p.getDescr()));
				cv.put("pdv_empresa_id", p.getCodempresa());
				cv.put("pdv_loja_id", p.getCodloja());
				cv.put("pdv_ativo", p.isAtivo() ? 1 : 0);
				cv.put("pdv_default", p.isDefault() ? 1 : 0);
				cv.put("pdv_tipo", nn(p.getTipo()));
				cv.put("pdv_cod_ref_externa", nn(p.getCodRefExterna()));
				db().insertWithOnConflict("ponto_venda", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
			}
			db().setTransactionSuccessful();
		} finally {
			db().endTransaction();
		}
	}

	public String getPointOfSaleDescription(int id) {
		return textoSql("select pdv_desc from ponto_venda where _id = ?", id);
	}

	/** App messages not yet delivered to the cloud. */
	public ArrayList<Mensagem> getMensagemNotSync() {
		ArrayList<Mensagem> lista = new ArrayList<Mensagem>();
		Cursor c = db().rawQuery("select * from mensagem where msg_sinc = 0 order by _id", null);
		try {
			while (c.moveToNext()) {
				lista.add(new Mensagem(c.getInt(c.getColumnIndexOrThrow("_id")), c.getInt(c.getColumnIndexOrThrow("msg_codigo")),
						texto(c, "msg_coderro"), texto(c, "msg_erronaotratado"), texto(c, "msg_errotratado"), texto(c, "msg_oquefazer"),
						c.getInt(c.getColumnIndexOrThrow("msg_prioridade")), c.getInt(c.getColumnIndexOrThrow("msg_liberado")),
						parseData(texto(c, "msg_dtlastsinc")), c.getInt(c.getColumnIndexOrThrow("msg_sinc"))));
			}
		} finally {
			c.close();
		}
		return lista;
	}


	// ---------------------------------------------------------------------------------------
	// Pre-vendas (vendas suspensas)

	/** Name of the counter sale being keyed in, suggested when suspending it. */
	public String getPreVendaHeader() {
		return textoSql("select vend_pre_venda_h from venda where vend_status = 'L' order by _id desc limit 1");
	}

	/** Whether a suspended sale (P) already has this name. */
	public boolean getPreVenda(String nome) {
		return existe("select _id from venda where vend_status = 'P' and vend_pre_venda_h = ?", nn(nome));
	}

	/** Suspends the counter sale being keyed in under a name (status P). */
	public void Suspende_PreVenda(String nome) {
		exec("update venda set vend_status = 'P', vend_pre_venda_h = ?, vend_dtultcons = ? where _id = "
				+ "(select _id from venda where vend_status = 'L' order by _id desc limit 1)", nn(nome), dataHora(new Date()));
	}

	private void descartaBalcaoVazio() {
		db().execSQL("delete from venda where vend_status = 'L' and _id not in (select vprod_vend_id from venda_produto)");
	}

	/** Takes back a suspended sale by its name; false when there is none. */
	public boolean getPreVendaandLoad(String nome) {
		int id = inteiro("select _id from venda where vend_status = 'P' and vend_pre_venda_h = ? order by _id desc limit 1", nn(nome));
		if (id == 0) return false;
		updatePrevenda(String.valueOf(id));
		return true;
	}

	/** Takes back a suspended sale by its id: it becomes the counter sale being keyed in. */
	public void updatePrevenda(String id) {
		descartaBalcaoVazio();
		exec("update venda set vend_status = 'L', vend_dtultcons = ? where _id = ?", dataHora(new Date()), nn(id));
	}

	/** Takes back a suspended sale copied from the local server, under this terminal's ticket. */
	public void updatePrevenda(String id, int ticket) {
		descartaBalcaoVazio();
		exec("update venda set vend_status = 'L', vend_ticket_id = ?, vend_dtultcons = ? where _id = ?", ticket, dataHora(new Date()),
				nn(id));
	}

	/** Suspended sales with their total. */
	public Cursor fetchAllPreVendas() {
		return consulta("select venda._id, vend_pre_venda_h, vend_dtmovto, ifnull(sum(case when vprod_cancelado = 0 then vprod_total end), 0) "
				+ "vprod_total from venda left join venda_produto on venda_produto.vprod_vend_id = venda._id where vend_status = 'P' "
				+ "group by venda._id, vend_pre_venda_h, vend_dtmovto order by venda._id");
	}

	/** Suspended sales whose name contains the text. */
	public Cursor fetchPreVendaByHeader(String texto) {
		return consulta("select venda._id, vend_pre_venda_h, vend_dtmovto, ifnull(sum(case when vprod_cancelado = 0 then vprod_total end), 0) "
				+ "vprod_total from venda left join venda_produto on venda_produto.vprod_vend_id = venda._id where vend_status = 'P' "
				+ "and vend_pre_venda_h like ? group by venda._id, vend_pre_venda_h, vend_dtmovto order by venda._id", "%" + nn(texto) + "%");
	}

	// ---------------------------------------------------------------------------------------
	// Devolucoes (trocas): o credito de uma devolucao paga parte de outra venda

	/** Codes fetchValorDevolucao returns instead of an amount. */
	public static final double DEVOLUCAO_NAO_ENCONTRADA = -1;
	public static final double DEVOLUCAO_JA_UTILIZADA = -2;
	public static final double DEVOLUCAO_EXPIRADA = -3;
	public static final double DEVOLUCAO_EXCEDE_CONTA = -4;

	/** Drops the items of the return being put together (not finished yet). */
	public void deleteDevolucao() {
		db().execSQL("delete from devolucao_produto where dprod_dev_id = 0");
	}

	/** Adds an item to the return being put together. */
	public void Lanca_Item_Devolucao(int produto, double qtde, double descAcresc, String detalhes, double total, int empresa,
			int loja, int terminal, int usuario) {
		ContentValues cv = new ContentValues();
		cv.put("dprod_dev_id", 0);
		cv.put("dprod_prod_id", produto);
		cv.put("dprod_qtde", qtde);
		cv.put("dprod_desc_acresc", descAcresc);
		cv.put("dprod_detalhes", nn(detalhes));
		cv.put("dprod_total", arredonda(total));
		cv.put("dprod_usua_id", usuario);
		cv.put("dprod_dtalt", dataHora(new Date()));
		db().insertOrThrow("devolucao_produto", null, cv);
	}

	public void deleteItemDevolucao(int id) {
		exec("delete from devolucao_produto where _id = ? and dprod_dev_id = 0", id);
	}

	/** Items of the return being put together, with the product code and name. */
	public Cursor fetchAllDevolucaoProduto() {
		return consulta("select devolucao_produto._id, ifnull(prod_codigo, '') prod_codigo, ifnull(prod_desc_cupom, '') prod_desc_cupom, "
				+ "dprod_detalhes, dprod_qtde, dprod_desc_acresc, dprod_total from devolucao_produto left join produto on produto._id = "
				+ "devolucao_produto.dprod_prod_id where dprod_dev_id = 0 order by devolucao_produto._id");
	}

	/**
	 * Finishes the return: the items put together become a credit for the customer, valid until
	 * the date given, with a receipt text whose reference (15 digits) pays a later sale.
	 */
	public void finalizaDevolucao(String cupomVenda, String cpf, String nome, String fone, String email, double total, Date dtExpira) {
		db().beginTransaction();
		try {
			ContentValues cv = new ContentValues();
			cv.put("dev_cupom", nn(cupomVenda));
			cv.put("dev_cli_cpf", nn(cpf));
			cv.put("dev_cli_nome", nn(nome));
			cv.put("dev_cli_fone", nn(fone));
			cv.put("dev_cli_email", nn(email));
			cv.put("dev_vl_total", arredonda(total));
			cv.put("dev_dtabre", dataHora(new Date()));
			cv.put("dev_dtexpira", dia(dtExpira));
			cv.put("dev_usua_id", USER_LOGGED.get_id());
			long id = db().insertOrThrow("devolucao", null, cv);
			String ref = String.format(Locale.US, "%015d", id);
			exec("update devolucao set dev_ref = ? where _id = ?", ref, id);
			exec("update devolucao_produto set dprod_dev_id = ? where dprod_dev_id = 0", id);
			StringBuilder sb = new StringBuilder();
			sb.append("DEVOLUCAO ").append(ref).append("\n");
			sb.append("CUPOM: ").append(nn(cupomVenda)).append("\n");
			sb.append("CLIENTE: ").append(nn(nome)).append(" ").append(nn(cpf)).append("\n");
			Cursor c = db().rawQuery("select ifnull(prod_desc_cupom, ''), dprod_qtde, dprod_total from devolucao_produto left join produto "
					+ "on produto._id = devolucao_produto.dprod_prod_id where dprod_dev_id = ? order by devolucao_produto._id", args(id));
			try {
				while (c.moveToNext()) {
					sb.append(num(c.getDouble(1), 3)).append(" x ").append(c.getString(0)).append("  ").append(num(c.getDouble(2))).append("\n");
				}
			} finally {
				c.close();
			}
			sb.append("CREDITO: ").append(num(total)).append("\n");
			sb.append("VALIDO ATE: ").append(dia(dtExpira)).append("\n");
			sb.append(nn(CONFIGS.get_cfg_devolucao_mensagem()));
			ContentValues u = new ContentValues();
			u.put("ultdev_dev_id", id);
			u.put("ultdev_texto", sb.toString());
			u.put("ultdev_dtalt", dataHora(new Date()));
			u.put("ultdev_impressoes", 0);
			db().insert("ultimas_devolucoes", null, u);
			db().setTransactionSuccessful();
		} finally {
			db().endTransaction();
		}
	}

	/**
	 * Credit of a return by its reference: the amount, or DEVOLUCAO_NAO_ENCONTRADA,
	 * DEVOLUCAO_JA_UTILIZADA, DEVOLUCAO_EXPIRADA or DEVOLUCAO_EXCEDE_CONTA (more than the sale
	 * being keyed in).
	 */
	public double fetchValorDevolucao(String ref) {
		String r = nn(ref).trim();
		Cursor c = consulta("select dev_vl_total, dev_vend_id_utilizada, dev_dtexpira from devolucao where dev_ref = ? or _id = ?",
				r, r.replaceFirst("^0+(?!$)", ""));
		try {
			if (!c.moveToFirst()) return DEVOLUCAO_NAO_ENCONTRADA;
			if (c.getInt(1) > 0) return DEVOLUCAO_JA_UTILIZADA;
			if (nn(c.getString(2)).length() > 0 && c.getString(2).compareTo(dia(new Date())) < 0) return DEVOLUCAO_EXPIRADA;
			double valor = c.getDouble(0);
			if (valor > Lista_totais()) return DEVOLUCAO_EXCEDE_CONTA;
			return valor;
		} finally {
			c.close();
		}
	}

	/** Frees the return credits a reversed sale had used. */
	public void setCancelaUtilizacaoDevolucao(int venda) {
		exec("update devolucao set dev_vend_id_utilizada = 0, dev_sinc = 0 where dev_vend_id_utilizada = ?", venda);
	}

	/** Returns not yet sent to the cloud. */
	public int countDevolucaoToSinc() {
		return inteiro("select count(*) from devolucao where dev_sinc = 0");
	}

	/** Receipts of the returns, newest first. */
	public Cursor fetchAllUltimasDevolucoes() {
		return consulta("select ultimas_devolucoes._id, ultdev_texto, ifnull(dev_vl_total, 0) dev_vl_total, ultdev_dev_id, ultdev_dtalt, "
				+ "ultdev_impressoes, ifnull(dev_sinc, 0) dev_sinc from ultimas_devolucoes left join devolucao on devolucao._id = "
				+ "ultimas_devolucoes.ultdev_dev_id order by ultimas_devolucoes._id desc");
	}

	/** Returns not yet sent to the cloud, with their items. */
	public List<br.com.lorsavan.tabvarejo.webservicesJson.DevolucaoJ> getAllDevolucao() {
		List<br.com.lorsavan.tabvarejo.webservicesJson.DevolucaoJ> lista = new ArrayList<br.com.lorsavan.tabvarejo.webservicesJson.DevolucaoJ>();
		Cursor c = db().rawQuery("select devolucao.*, ifnull(usua_nome, '') usua_nome from devolucao left join usuario on usuario._id = "
				+ "devolucao.dev_usua_id where dev_sinc = 0 order by devolucao._id", null);
		try {
			while (c.moveToNext()) {
				int id = c.getInt(c.getColumnIndexOrThrow("_id"));
				br.com.lorsavan.tabvarejo.webservicesJson.DevolucaoJ d = new br.com.lorsavan.tabvarejo.webservicesJson.DevolucaoJ(id,
						texto(c, "dev_cli_cpf"), texto(c, "dev_cli_nome"), texto(c, "dev_cli_fone"), texto(c, "usua_nome"), texto(c, "dev_cupom"),
						CONFIGS.get_cfg_loja_nome(), "", "", "", 0, CONFIGS.get_cfg_empresa_id(), CONFIGS.get_cfg_loja_id(),
						c.getInt(c.getColumnIndexOrThrow("dev_usua_id")), 0, texto(c, "dev_dtabre"), 0, "DEVOLUCAO CRIADA NO PDV", "D",
						false, c.getDouble(c.getColumnIndexOrThrow("dev_vl_total")), 0, 0, 0,
						new ArrayList<br.com.lorsavan.tabvarejo.webservicesJson.DevolucaoJ.Itens>());
				Cursor i = db().rawQuery("select devolucao_produto._id, dprod_prod_id, dprod_qtde, dprod_total, dprod_usua_id, "
						+ "ifnull(prod_desc_cupom, ''), ifnull(prod_cod_externo, 0) from devolucao_produto left join produto on produto._id = "
						+ "devolucao_produto.dprod_prod_id where dprod_dev_id = ? order by devolucao_produto._id", args(id));
				try {
					while (i.moveToNext()) {
						double qtde = i.getDouble(2);
						d.Itens.add(d.new Itens(i.getLong(0), texto(c, "dev_dtabre"), id, i.getLong(6) > 0 ? i.getLong(6) : i.getLong(1), qtde,
								i.getInt(4), qtde != 0 ? arredonda(i.getDouble(3) / qtde) : 0, i.getDouble(3), i.getString(5)));
					}
				} finally {
					i.close();
				}
				lista.add(d);
			}
		} finally {
			c.close();
		}
		return lista;
	}

	public void setDevolucaoSinc(int id) {
		exec("update devolucao set dev_sinc = 1 where _id = ?", id);
	}

	/** Counts one more print of a return receipt. */
	public void setDevolucaoImprime(int id, int impressoes) {
		exec("update ultimas_devolucoes set ultdev_impressoes = ? where _id = ?", impressoes, id);
	}

	// Cupons para a retaguarda antiga (web service)

	private java.util.Date data(Cursor c, String coluna) {
		return parseData(texto(c, coluna));
	}

	private br.com.lorsavan.tabvarejo.webservices.Cupom lerCupom(Cursor c) {
		int id = c.getInt(c.getColumnIndexOrThrow("_id"));
		double dinheiro = 0, cheque = 0, debito = 0, credito = 0, outros = 0;
		Cursor p = db().rawQuery("select ifnull(form_pag_tipo, 0), sum(vfpag_valor) from venda_formapagto left join formapagto "
				+ "on formapagto._id = venda_formapagto.vfpag_form_pag_id where vfpag_vend_id = ? group by 1", args(id));
		try {
			while (p.moveToNext()) {
				switch (p.getInt(0)) {
					case TIPO_DINHEIRO: dinheiro += p.getDouble(1); break;
					case 2: cheque += p.getDouble(1); break;
					case TIPO_DEBITO: debito += p.getDouble(1); break;
					case TIPO_CREDITO: credito += p.getDouble(1); break;
					default: outros += p.getDouble(1);
				}
			}
		} finally {
			p.close();
		}
		int serie = 0;
		try {
			serie = Integer.parseInt(texto(c, "vend_serie_nf").trim());
		} catch (NumberFormatException e) {
			serie = 0;
		}
		int preVenda = 0;
		try {
			preVenda = Integer.parseInt(texto(c, "vend_pre_venda_h").trim());
		} catch (NumberFormatException e) {
			preVenda = 0;
		}
		long pedido = 0;
		try {
			pedido = Long.parseLong(texto(c, "vend_pedido_id").replaceAll("\\D", ""));
		} catch (NumberFormatException e) {
			pedido = 0;
		}
		return new br.com.lorsavan.tabvarejo.webservices.Cupom(id, c.getDouble(c.getColumnIndexOrThrow("vend_vl_total")),
				data(c, "vend_dtmovto"), data(c, "vend_dtabre"), data(c, "vend_dtcancela"), data(c, "vend_dtdesconto"),
				c.getDouble(c.getColumnIndexOrThrow("vend_vl_desc")), dinheiro, cheque, debito, credito, 0, outros,
				c.getInt(c.getColumnIndexOrThrow("vend_empr_id")), c.getInt(c.getColumnIndexOrThrow("vend_loja_id")),
				CONFIGS.get_cfg_terminal_mac(), CONFIGS.get_cfg_senha_ws(), c.getDouble(c.getColumnIndexOrThrow("vend_vl_servico")),
				c.getInt(c.getColumnIndexOrThrow("vend_nu_nf")), serie, preVenda, texto(c, "vend_CPF_CNPJ"), texto(c, "vend_nome_cli"),
				c.getInt(c.getColumnIndexOrThrow("vend_nu_cf_sat")), data(c, "vend_dtrecebe"), String.valueOf(c.getInt(c.getColumnIndexOrThrow("vend_modulo"))),
				c.getInt(c.getColumnIndexOrThrow("vend_usua_id")), c.getInt(c.getColumnIndexOrThrow("vend_entregador_id")),
				c.getDouble(c.getColumnIndexOrThrow("vend_vl_taxa")), pedido, texto(c, "vend_app_integrado"),
				c.getInt(c.getColumnIndexOrThrow("vend_ticket_id")), c.getInt(c.getColumnIndexOrThrow("vend_nu_pessoas")),
				texto(c, "vend_obs"), c.getInt(c.getColumnIndexOrThrow("vend_usua_cancelou")),
				inteiro("select _id from devolucao where dev_vend_id_utilizada = ? limit 1", id),
				numero("select sum(dev_vl_total) from devolucao where dev_vend_id_utilizada = ?", id),
				c.getInt(c.getColumnIndexOrThrow("vend_nu_nf_descarte")), texto(c, "vend_merchant_id"),
				c.getInt(c.getColumnIndexOrThrow("vend_discount_id")));
	}

	private List<br.com.lorsavan.tabvarejo.webservices.Cupom> cupons(String where) {
		List<br.com.lorsavan.tabvarejo.webservices.Cupom> lista = new ArrayList<br.com.lorsavan.tabvarejo.webservices.Cupom>();
		Cursor c = db().rawQuery("select * from venda where " + where + " order by _id", null);
		try {
			while (c.moveToNext()) lista.add(lerCupom(c));
		} finally {
			c.close();
		}
		return lista;
	}

	/** Received sales not yet sent to the back office. */
	public List<br.com.lorsavan.tabvarejo.webservices.Cupom> getAllCupom() {
		return cupons("vend_status = 'R' and vend_sinc = 0");
	}

	/** Reversed sales whose reversal was not yet sent. */
	public List<br.com.lorsavan.tabvarejo.webservices.Cupom> getAllCupomEstornados() {
		return cupons("vend_status = 'E' and vend_canc_sinc = 0");
	}

	/**
	 * Payments of a sale as the back office takes them: form, card NSU, amount and the customer
	 * whose signed account it was charged to (the "ASSINADA" record of the payment).
	 */
	public List<br.com.lorsavan.tabvarejo.webservicesJson.VendaFormaPagtoJ> getCupomFormasPagto(long venda) {
		List<br.com.lorsavan.tabvarejo.webservicesJson.VendaFormaPagtoJ> lista = new ArrayList<br.com.lorsavan.tabvarejo.webservicesJson.VendaFormaPagtoJ>();
		Cursor c = db().rawQuery("select vfpag_form_pag_id, vfpag_valor, ifnull((select vtef_nsu_estendido from venda_tef where vtef_vfpag_id = "
				+ "venda_formapagto._id limit 1), '') nsu, ifnull((select vtef_bandeira from venda_tef where vtef_vfpag_id = venda_formapagto._id "
				+ "and vtef_meio_pagto = 'ASSINADA' limit 1), '0') cliente from venda_formapagto where vfpag_vend_id = ? order by _id", args(venda));
		try {
			while (c.moveToNext()) {
				long cliente = 0;
				try {
					cliente = Long.parseLong(texto(c, "cliente").trim());
				} catch (NumberFormatException e) {
				}
				lista.add(new br.com.lorsavan.tabvarejo.webservicesJson.VendaFormaPagtoJ(c.getInt(0), texto(c, "nsu").length() > 0 ? texto(c, "nsu") : "0",
						c.getDouble(1), cliente));
			}
		} finally {
			c.close();
		}
		return lista;
	}

	/** Items of a sale as the back office takes them. */
	public List<br.com.lorsavan.tabvarejo.webservices.Itens> getAllCupomDetalhes(long venda) {
		List<br.com.lorsavan.tabvarejo.webservices.Itens> lista = new ArrayList<br.com.lorsavan.tabvarejo.webservices.Itens>();
		Cursor c = db().rawQuery("select venda_produto.*, ifnull(prod_desc_cupom, '') prod_desc_cupom, ifnull(prod_cod_externo, 0) prod_cod_externo, "
				+ "ifnull(prod_grup_id, 0) prod_grup_id, ifnull(usua_nome, '') usua_nome from venda_produto left join produto on produto._id = "
				+ "venda_produto.vprod_prod_id left join usuario on usuario._id = venda_produto.vprod_usua_id where vprod_vend_id = ? "
				+ "order by venda_produto._id", args(venda));
		try {
			while (c.moveToNext()) {
				lista.add(new br.com.lorsavan.tabvarejo.webservices.Itens(c.getInt(c.getColumnIndexOrThrow("vprod_prod_id")),
						texto(c, "prod_desc_cupom"), c.getDouble(c.getColumnIndexOrThrow("vprod_qtde")),
						c.getDouble(c.getColumnIndexOrThrow("vprod_total")), texto(c, "usua_nome"),
						c.getDouble(c.getColumnIndexOrThrow("vprod_desconto")), data(c, "vprod_dtdesconto"), data(c, "vprod_dtlancamento"),
						data(c, "vprod_dtcancela"), c.getLong(c.getColumnIndexOrThrow("prod_cod_externo")),
						c.getLong(c.getColumnIndexOrThrow("prod_grup_id")), c.getInt(c.getColumnIndexOrThrow("vprod_usua_id")),
						c.getInt(c.getColumnIndexOrThrow("vprod_usua_desconto")), c.getInt(c.getColumnIndexOrThrow("vprod_usua_cancelou")),
						null, 0, String.valueOf(c.getInt(c.getColumnIndexOrThrow("vprod_ticket_orig"))),
						String.valueOf(c.getInt(c.getColumnIndexOrThrow("vprod_ticket_dest"))), c.getLong(c.getColumnIndexOrThrow("_id")),
						c.getInt(c.getColumnIndexOrThrow("vprod_promo_id")), 0, c.getInt(c.getColumnIndexOrThrow("vprod_discount_id"))));
			}
		} finally {
			c.close();
		}
		return lista;
	}


	// ---------------------------------------------------------------------------------------
	// Relatorios

	/** Period filter on the received sales: movement days from/to (the first 10 chars count). */
	private static String filtroPeriodo(String dtInicio, String dtFim, List<Object> v) {
		v.add(nn(dtInicio).length() >= 10 ? dtInicio.substring(0, 10) : nn(dtInicio));
		v.add(nn(dtFim).length() >= 10 ? dtFim.substring(0, 10) : nn(dtFim));
		return " vend_dtmovto between ? and ? ";
	}

	private static String ordemVendaProdutos(br.com.lorsavan.tabvarejo.acessorios.Ordenacao ordem) {
		if (ordem == br.com.lorsavan.tabvarejo.acessorios.Ordenacao.Grupo) return "grup_nome, prod_desc_cupom";
		if (ordem == br.com.lorsavan.tabvarejo.acessorios.Ordenacao.Quantidade) return "Qtde desc";
		if (ordem == br.com.lorsavan.tabvarejo.acessorios.Ordenacao.Valor) return "Total desc";
		return "prod_desc_cupom";
	}

	public void loadSpinnerDataOrdenacao(Spinner spinner) {
		List<String> lista = new ArrayList<String>();
		for (br.com.lorsavan.tabvarejo.acessorios.Ordenacao o : br.com.lorsavan.tabvarejo.acessorios.Ordenacao.values()) {
			lista.add(rotuloOrdem(o.name()));
		}
		carregaSpinner(spinner, lista);
	}

	/** Items sold in a period, with group, operator and shift filters (0 / "Todos" for all). */
	private String itensVendidos(String dtInicio, String dtFim, int grupo, int idOperador, String turno, List<Object> v) {
		String where = " from venda_produto join venda on venda._id = venda_produto.vprod_vend_id join produto on produto._id = "
				+ "venda_produto.vprod_prod_id left join grupoproduto on grupoproduto._id = produto.prod_grup_id "
				+ "left join usuario on usuario._id = venda.vend_usua_id where vend_status = 'R' and vprod_cancelado = 0 and "
				+ filtroPeriodo(dtInicio, dtFim, v);
		if (grupo > 0) {
			where += " and prod_grup_id = ? ";
			v.add(grupo);
		}
		return where + filtroOperador(idOperador, "vend_usua_id", v) + filtroTurno(turno, "vend_dtrecebe", v);
	}

	/** Products sold: description, total (column 1), group, quantity. */
	public Cursor getVendaProdutos(String dtInicio, String dtFim, int grupo, int idOperador, String turno,
			br.com.lorsavan.tabvarejo.acessorios.Ordenacao ordem) {
		List<Object> v = new ArrayList<Object>();
		String from = itensVendidos(dtInicio, dtFim, grupo, idOperador, turno, v);
		return consulta("select prod_desc_cupom, sum(vprod_total) Total, ifnull(grup_nome, '') grup_nome, sum(vprod_qtde) Qtde, "
				+ "produto._id _id" + from + " group by produto._id order by " + ordemVendaProdutos(ordem), v.toArray());
	}

	/** Sales per product group: total, quantity, group, the share's column (perc, 3). */
	public Cursor getVendaProdutosGrupo(String dtInicio, String dtFim, int grupo, int idOperador, String turno,
			br.com.lorsavan.tabvarejo.acessorios.Ordenacao ordem) {
		List<Object> v = new ArrayList<Object>();
		String from = itensVendidos(dtInicio, dtFim, grupo, idOperador, turno, v);
		return consulta("select sum(vprod_total) Total, sum(vprod_qtde) Qtde, ifnull(grup_nome, '') grup_nome, sum(vprod_total) perc, "
				+ "ifnull(prod_grup_id, 0) _id" + from + " group by prod_grup_id order by Total desc", v.toArray());
	}

	/** Sales per operator: total, quantity, name. */
	public Cursor getVendaProdutosUsuario(String dtInicio, String dtFim, int grupo, int idOperador, String turno,
			br.com.lorsavan.tabvarejo.acessorios.Ordenacao ordem) {
		List<Object> v = new ArrayList<Object>();
		String from = itensVendidos(dtInicio, dtFim, grupo, idOperador, turno, v);
		return consulta("select sum(vprod_total) Total, sum(vprod_qtde) Qtde, ifnull(usua_nome, '') usua_nome, vend_usua_id _id"
				+ from + " group by vend_usua_id order by Total desc", v.toArray());
	}

	/** Sales per shift: total, quantity, shift start and end. */
	public Cursor getVendaProdutosTurno(String dtInicio, String dtFim, int grupo, int idOperador, String turno,
			br.com.lorsavan.tabvarejo.acessorios.Ordenacao ordem) {
		List<Object> v = new ArrayList<Object>();
		String from = itensVendidos(dtInicio, dtFim, grupo, idOperador, turno, v);
		from = from.replace(" where vend_status", " join turno on substr(vend_dtrecebe, 12, 5) between turno_hr_entrada "
				+ "and turno_hr_saida where vend_status");
		return consulta("select sum(vprod_total) Total, sum(vprod_qtde) Qtde, turno_hr_entrada, turno_hr_saida, turno._id _id" + from
				+ " group by turno._id order by turno._id", v.toArray());
	}

	/** Received sales of a period per operator and shift (and, when given, payment kind). */
	private String faturamento(String dtInicio, String dtFim, int idOperador, String turno, List<Object> v) {
		return " from venda where vend_status = 'R' and " + filtroPeriodo(dtInicio, dtFim, v) + filtroOperador(idOperador, "vend_usua_id", v)
				+ filtroTurno(turno, "vend_dtrecebe", v);
	}

	/** Revenue of a period: total received (column 0) and change given (column 1). */
	public Cursor getFaturamento(String dtInicio, String dtFim, br.com.lorsavan.tabvarejo.acessorios.TipoPagamento tipo,
			int idOperador, String turno) {
		List<Object> v = new ArrayList<Object>();
		String from = faturamento(dtInicio, dtFim, idOperador, turno, v);
		return consulta("select ifnull(sum(vend_vl_total + vend_vl_servico + vend_vl_taxa), 0) Total, ifnull(sum(vend_vl_troco), 0) Troco, "
				+ "count(*) Qtde" + from, v.toArray());
	}

	/**
	 * Revenue per payment form: amount (change taken from cash, 0), count, form (2), id, the
	 * amount again as TotalLiq (4) and as the share's column (perc, 5).
	 */
	public Cursor getFaturamentoTipo(String dtInicio, String dtFim, br.com.lorsavan.tabvarejo.acessorios.TipoPagamento tipo,
			int idOperador, String turno, double troco) {
		List<Object> v = new ArrayList<Object>();
		String liquido = "sum(vfpag_valor) - case when form_pag_tipo = ? then ? else 0 end";
		for (int i = 0; i < 3; i++) {
			v.add(TIPO_DINHEIRO);
			v.add(troco);
		}
		String from = faturamento(dtInicio, dtFim, idOperador, turno, v);
		return consulta("select " + liquido + " Total, count(*) Qtde, ifnull(form_pag_descricao, '') form_pag_descricao, "
				+ "vfpag_form_pag_id _id, " + liquido + " TotalLiq, " + liquido + " perc from venda_formapagto left join formapagto "
				+ "on formapagto._id = venda_formapagto.vfpag_form_pag_id where vfpag_vend_id in (select _id" + from + ") "
				+ "group by vfpag_form_pag_id order by Total desc", v.toArray());
	}

	/** Revenue per operator: amount (0 and Total, 1), name (2), the share's column (perc, 3). */
	public Cursor getFaturamentoUsuario(String dtInicio, String dtFim, br.com.lorsavan.tabvarejo.acessorios.TipoPagamento tipo,
			int idOperador, String turno, double troco) {
		List<Object> v = new ArrayList<Object>();
		String from = faturamento(dtInicio, dtFim, idOperador, turno, v);
		String total = "sum(vend_vl_total + vend_vl_servico + vend_vl_taxa)";
		return consulta("select " + total + " Valor, " + total + " Total, ifnull(usua_nome, '') usua_nome, " + total + " perc, "
				+ "count(*) Qtde, vend_usua_id _id from (select *" + from + ") venda left join usuario on usuario._id = venda.vend_usua_id "
				+ "group by vend_usua_id order by Total desc", v.toArray());
	}

	/** Revenue per shift: total, count, shift start, shift end, the share's column (perc, 4), total (5), shift id. */
	public Cursor getFaturamentoTurno(String dtInicio, String dtFim, br.com.lorsavan.tabvarejo.acessorios.TipoPagamento tipo,
			int idOperador, String turno, double troco) {
		List<Object> v = new ArrayList<Object>();
		String from = faturamento(dtInicio, dtFim, idOperador, turno, v);
		return consulta("select sum(vend_vl_total + vend_vl_servico + vend_vl_taxa) Total, count(*) Qtde, turno_hr_entrada, turno_hr_saida, "
				+ "sum(vend_vl_total + vend_vl_servico + vend_vl_taxa) perc, sum(vend_vl_total + vend_vl_servico + vend_vl_taxa) Valor, "
				+ "turno._id _id from (select *" + from + ") venda join turno "
				+ "on substr(vend_dtrecebe, 12, 5) between turno_hr_entrada and turno_hr_saida group by turno._id order by turno._id",
				v.toArray());
	}

	/** Revenue per day: total, count, day. */
	public Cursor getFaturamentoDiario(String dtInicio, String dtFim, br.com.lorsavan.tabvarejo.acessorios.TipoPagamento tipo,
			int idOperador, String turno, double troco) {
		List<Object> v = new ArrayList<Object>();
		String from = faturamento(dtInicio, dtFim, idOperador, turno, v);
		return consulta("select sum(vend_vl_total + vend_vl_servico + vend_vl_taxa) Total, count(*) Qtde, vend_dtmovto, min(_id) _id" + from
				+ " group by vend_dtmovto order by vend_dtmovto", v.toArray());
	}

	/** Sales panel: revenue (0), sales count (1), change (2), discounts (3) and surcharges (named Acrescimo). */
	public Cursor getReceita_Venda_Desconto_Acrescimo(String dtInicio, String dtFim, int idOperador) {
		List<Object> v = new ArrayList<Object>();
		String from = faturamento(dtInicio, dtFim, idOperador, "", v);
		return consulta("select ifnull(sum(vend_vl_total), 0) Receita, count(*) Vendas, ifnull(sum(vend_vl_troco), 0) Troco, "
				+ "ifnull(sum(vend_vl_desc), 0) Desconto, ifnull(sum(vend_vl_servico + vend_vl_taxa), 0) Acrescimo" + from, v.toArray());
	}

	/** Sales panel: amount (0), payment form (2) and count (3) per form. */
	public Cursor getTransacoes_VendaTipo(String dtInicio, String dtFim, int idOperador) {
		List<Object> v = new ArrayList<Object>();
		String from = faturamento(dtInicio, dtFim, idOperador, "", v);
		return consulta("select sum(vfpag_valor) Total, vfpag_form_pag_id _id, ifnull(form_pag_descricao, '') form_pag_descricao, "
				+ "count(*) Qtde from venda_formapagto left join formapagto on formapagto._id = venda_formapagto.vfpag_form_pag_id "
				+ "where vfpag_vend_id in (select _id" + from + ") group by vfpag_form_pag_id order by Total desc", v.toArray());
	}

	/** Total of the sales reversed in a period. */
	public Cursor getEstornos(String dtInicio, String dtFim) {
		List<Object> v = new ArrayList<Object>();
		return consulta("select ifnull(sum(vend_vl_total), 0) Total, count(*) Qtde from venda where vend_status = 'E' and "
				+ filtroPeriodo(dtInicio, dtFim, v), v.toArray());
	}

	/** Total of the item discounts in a period. */
	public Cursor getDescontoItem(String dtInicio, String dtFim) {
		List<Object> v = new ArrayList<Object>();
		return consulta("select ifnull(sum(vprod_desconto), 0) Total, count(*) Qtde from venda_produto join venda on venda._id = "
				+ "venda_produto.vprod_vend_id where vend_status = 'R' and vprod_cancelado = 0 and vprod_desconto > 0 and "
				+ filtroPeriodo(dtInicio, dtFim, v), v.toArray());
	}

	/** Total of the items cancelled in a period. */
	public Cursor getCancelamentoItem(String dtInicio, String dtFim) {
		List<Object> v = new ArrayList<Object>();
		return consulta("select ifnull(sum(vprod_qtde * vprod_preco), 0) Total, count(*) Qtde from venda_produto join venda on venda._id = "
				+ "venda_produto.vprod_vend_id where vprod_cancelado = 1 and " + filtroPeriodo(dtInicio, dtFim, v), v.toArray());
	}

	/** Hour of the day with most sales in a period ("HH:00"). */
	public Cursor getHorarioPico(String dtInicio, String dtFim) {
		List<Object> v = new ArrayList<Object>();
		return consulta("select substr(vend_dtrecebe, 12, 2) || ':00' Hora, count(*) Qtde from venda where vend_status = 'R' and "
				+ filtroPeriodo(dtInicio, dtFim, v) + " group by substr(vend_dtrecebe, 12, 2) order by Qtde desc limit 1", v.toArray());
	}

	/** Best-selling products of a period: description, total (column 1), quantity; a limit when above 0. */
	public Cursor getRankingProdutos(String dtInicio, String dtFim, int limite) {
		List<Object> v = new ArrayList<Object>();
		String from = itensVendidos(dtInicio, dtFim, 0, 0, "", v);
		return consulta("select prod_desc_cupom, sum(vprod_total) Total, sum(vprod_qtde) Qtde, produto._id _id" + from
				+ " group by produto._id order by Total desc" + (limite > 0 ? " limit " + limite : ""), v.toArray());
	}

	// Descontos, cancelamentos e estornos (relatorios com operador e turno)

	private String periodoOperadorTurno(String dtInicio, String dtFim, int idOperador, String turno, String colOperador,
			String colData, List<Object> v) {
		return filtroPeriodo(dtInicio, dtFim, v) + filtroOperador(idOperador, colOperador, v) + filtroTurno(turno, colData, v);
	}

	public Cursor getDescontosItensTotalizador(String dtInicio, String dtFim, int idOperador, String turno) {
		List<Object> v = new ArrayList<Object>();
		return consulta("select ifnull(sum(vprod_desconto), 0) Total from venda_produto join venda on venda._id = venda_produto.vprod_vend_id "
				+ "where vend_status = 'R' and vprod_cancelado = 0 and vprod_desconto > 0 and "
				+ periodoOperadorTurno(dtInicio, dtFim, idOperador, turno, "vprod_usua_desconto", "vprod_dtdesconto", v), v.toArray());
	}

	public Cursor getDescontosContasTotalizador(String dtInicio, String dtFim, int idOperador, String turno) {
		List<Object> v = new ArrayList<Object>();
		return consulta("select ifnull(sum(vend_vl_desc), 0) Total from venda where vend_status = 'R' and vend_vl_desc > 0 and "
				+ periodoOperadorTurno(dtInicio, dtFim, idOperador, turno, "vend_usua_id", "vend_dtdesconto", v), v.toArray());
	}

	/** Item discounts: item, price, quantity, value before and after, discount, percent, date, user. */
	public Cursor getDescontosItens(String dtInicio, String dtFim, int idOperador, String turno) {
		List<Object> v = new ArrayList<Object>();
		return consulta("select venda_produto._id, ifnull(prod_desc_cupom, '') prod_desc_cupom, vprod_preco, vprod_qtde, "
				+ "round(vprod_qtde * vprod_preco, 2) de, vprod_total por, vprod_desconto, "
				+ "case when vprod_qtde * vprod_preco > 0 then round(vprod_desconto * 100.0 / (vprod_qtde * vprod_preco), 2) else 0 end perc, "
				+ "vprod_dtdesconto, ifnull(usua_nome, '') usua_nome from venda_produto join venda on venda._id = venda_produto.vprod_vend_id "
				+ "left join produto on produto._id = venda_produto.vprod_prod_id left join usuario on usuario._id = venda_produto.vprod_usua_desconto "
				+ "where vend_status = 'R' and vprod_cancelado = 0 and vprod_desconto > 0 and "
				+ periodoOperadorTurno(dtInicio, dtFim, idOperador, turno, "vprod_usua_desconto", "vprod_dtdesconto", v)
				+ " order by vprod_dtdesconto", v.toArray());
	}

	/** Account discounts: sale, value before and after, discount, percent, date, user. */
	public Cursor getDescontosContas(String dtInicio, String dtFim, int idOperador, String turno) {
		List<Object> v = new ArrayList<Object>();
		return consulta("select venda._id, vend_vl_total + vend_vl_desc de, vend_vl_total por, vend_vl_desc, "
				+ "case when vend_vl_total + vend_vl_desc > 0 then round(vend_vl_desc * 100.0 / (vend_vl_total + vend_vl_desc), 2) else 0 end perc, "
				+ "vend_dtdesconto, ifnull(usua_nome, '') usua_nome, vend_dev_vl_total from venda left join usuario on usuario._id = venda.vend_usua_id "
				+ "where vend_status = 'R' and vend_vl_desc > 0 and "
				+ periodoOperadorTurno(dtInicio, dtFim, idOperador, turno, "vend_usua_id", "vend_dtdesconto", v)
				+ " order by vend_dtdesconto", v.toArray());
	}

	/** Cancelled sales total (column 0) and cancelled items total (column 1). */
	public Cursor getCancelamentosTotalizadores(String dtInicio, String dtFim, int idOperador, String turno) {
		List<Object> v1 = new ArrayList<Object>();
		String w1 = periodoOperadorTurno(dtInicio, dtFim, idOperador, turno, "vend_usua_cancelou", "vend_dtcancela", v1);
		List<Object> v2 = new ArrayList<Object>();
		String w2 = periodoOperadorTurno(dtInicio, dtFim, idOperador, turno, "vprod_usua_cancelou", "vprod_dtcancela", v2);
		v1.addAll(v2);
		return consulta("select (select ifnull(sum(vprod_qtde * vprod_preco), 0) from venda_produto join venda on venda._id = "
				+ "venda_produto.vprod_vend_id where vend_status = 'C' and " + w1 + ") CancelaVenda, "
				+ "(select ifnull(sum(vprod_qtde * vprod_preco), 0) from venda_produto join venda on venda._id = venda_produto.vprod_vend_id "
				+ "where vprod_cancelado = 1 and " + w2 + ") CancelaItem", v1.toArray());
	}

	/** Total of the reversed sales (by who reversed them). */
	public Cursor getEstornoContaTotalizador(String dtInicio, String dtFim, int idOperador, String turno) {
		List<Object> v = new ArrayList<Object>();
		return consulta("select ifnull(sum(vend_vl_total), 0) Total from venda where vend_status = 'E' and "
				+ periodoOperadorTurno(dtInicio, dtFim, idOperador, turno, "vend_usua_cancelou", "vend_dtcancela", v), v.toArray());
	}

	/** Cancelled items: item, quantity, price (3), user, date (5). */
	public Cursor getCancelamentos(String dtInicio, String dtFim, int idOperador, String turno) {
		List<Object> v = new ArrayList<Object>();
		return consulta("select venda_produto._id, ifnull(prod_desc_cupom, '') prod_desc_cupom, vprod_qtde, vprod_preco, "
				+ "ifnull(usua_nome, '') usua_nome, vprod_dtcancela from venda_produto join venda on venda._id = venda_produto.vprod_vend_id "
				+ "left join produto on produto._id = venda_produto.vprod_prod_id left join usuario on usuario._id = venda_produto.vprod_usua_cancelou "
				+ "where vprod_cancelado = 1 and "
				+ periodoOperadorTurno(dtInicio, dtFim, idOperador, turno, "vprod_usua_cancelou", "vprod_dtcancela", v)
				+ " order by vprod_dtcancela", v.toArray());
	}

	/** Items of the reversed sales: item, quantity, price (3), user, reversal date (5). */
	public Cursor getEstornoConta(String dtInicio, String dtFim, int idOperador, String turno) {
		List<Object> v = new ArrayList<Object>();
		return consulta("select venda_produto._id, ifnull(prod_desc_cupom, '') prod_desc_cupom, vprod_qtde, vprod_preco, "
				+ "ifnull(usua_nome, '') usua_nome, vend_dtcancela from venda_produto join venda on venda._id = venda_produto.vprod_vend_id "
				+ "left join produto on produto._id = venda_produto.vprod_prod_id left join usuario on usuario._id = venda.vend_usua_cancelou "
				+ "where vend_status = 'E' and vprod_cancelado = 0 and "
				+ periodoOperadorTurno(dtInicio, dtFim, idOperador, turno, "vend_usua_cancelou", "vend_dtcancela", v)
				+ " order by vend_dtcancela", v.toArray());
	}

	// Balanca: pesagens registradas ou nao em venda

	private static final String PESAGENS = " from venda_balanca left join produto on produto._id = venda_balanca.vbal_prod_id "
			+ "where vbal_dtalt between ? and ? ";

	private static final String PESAGEM_REGISTRADA = "vbal_vprod_id in (select venda_produto._id from venda_produto join venda "
			+ "on venda._id = venda_produto.vprod_vend_id where vprod_cancelado = 0 and vend_status not in ('C','E'))";

	/** Weighings of a period: count and total weight. */
	public Cursor getStatusBalanca(String dtInicio, String dtFim) {
		return consulta("select count(*) n_pesagens, ifnull(sum(vbal_peso), 0) total_peso" + PESAGENS, inicioPeriodo(dtInicio),
				fimPeriodo(dtFim));
	}

	/** Weighings of a period registered on a sale or not: totals, then the unregistered ones. */
	public Cursor getStatusBalancaErros(String dtInicio, String dtFim) {
		return consulta("select venda_balanca._id, vbal_dtalt, ifnull(prod_desc_cupom, '') prod_desc_cupom, vbal_id_pesagem, vbal_peso, "
				+ "vbal_preco, vbal_total, vbal_soma, vbal_dif_id, vbal_dif_soma, "
				+ "(select ifnull(sum(vbal_total), 0)" + PESAGENS + "and " + PESAGEM_REGISTRADA + ") totalregistrado, "
				+ "(select ifnull(sum(vbal_peso), 0)" + PESAGENS + "and " + PESAGEM_REGISTRADA + ") totalpesoregistrado, "
				+ "(select count(*)" + PESAGENS + "and not " + PESAGEM_REGISTRADA + ") pesagemnregistrada, "
				+ "(select ifnull(sum(vbal_peso), 0)" + PESAGENS + "and not " + PESAGEM_REGISTRADA + ") pesonregistrado"
				+ PESAGENS + "and not " + PESAGEM_REGISTRADA + " order by vbal_dtalt", inicioPeriodo(dtInicio), fimPeriodo(dtFim),
				inicioPeriodo(dtInicio), fimPeriodo(dtFim), inicioPeriodo(dtInicio), fimPeriodo(dtFim), inicioPeriodo(dtInicio),
				fimPeriodo(dtFim), inicioPeriodo(dtInicio), fimPeriodo(dtFim));
	}

	/** Every weighing of a period. */
	public Cursor getStatusBalancaPesagem(String dtInicio, String dtFim) {
		return consulta("select venda_balanca._id, vbal_dtalt, ifnull(prod_desc_cupom, '') prod_desc_cupom, vbal_id_pesagem, vbal_peso, "
				+ "vbal_preco, vbal_total, vbal_soma, vbal_dif_id, vbal_dif_soma" + PESAGENS + "order by vbal_dtalt", inicioPeriodo(dtInicio),
				fimPeriodo(dtFim));
	}


	// ---------------------------------------------------------------------------------------
	// Pedidos de aplicativos parceiros (entrega e pedido na mesa)

	/**
	 * Posts an item of a delivery order from a partner app: the order (PEDL, keyed by its order
	 * id) is opened the first time with the partner's data (reference, coupon, delivery kind,
	 * localizer, pickup code, CPF/CNPJ, merchant, other fees, customer) and its confirmation is
	 * logged. Returns the item id.
	 */
	public int Lanca_Item_App_Integrado(String identificacao, int produto, double preco, double qtde, int empresa, int loja,
			int terminal, int usuario, int cliente, Date dt, int modulo, int ticket, int sequencia, int nuPessoas, int atendente,
			Date dtAbre, String pedido, String referencia, String appIntegrado, String modificador, double valorModificador,
			String cupomTipo, double cupomValor, String entregaTipo, String localizer, String pickupCode, String cpfCnpj,
			IfoodOrderJ pedidoParceiro, IfoodOrderJ.subItems[] subItens, String clienteModel) {
		boolean novo = inteiro("select _id from venda where vend_status = 'PEDL' and vend_pedido_id = ?", nn(pedido)) == 0;
		int venda = abreVenda(identificacao, empresa, loja, terminal, usuario, cliente, dt, modulo, ticket, sequencia, nuPessoas, dtAbre,
				pedido);
		if (novo) {
			ContentValues cv = new ContentValues();
			cv.put("vend_app_integrado", nn(appIntegrado));
			cv.put("vend_app_cod_referencia", nn(referencia));
			cv.put("vend_app_cupom_tipo", nn(cupomTipo));
			cv.put("vend_app_cupom_valor", cupomValor);
			cv.put("vend_app_entrega_tipo", nn(entregaTipo));
			cv.put("vend_localizer", nn(localizer));
			cv.put("vend_pickup_code", nn(pickupCode));
			cv.put("vend_CPF_CNPJ", nn(cpfCnpj));
			cv.put("vend_cliente_model", nn(clienteModel));
			if (pedidoParceiro != null) {
				if (pedidoParceiro.merchant != null) {
					cv.put("vend_merchant_id", nn(pedidoParceiro.merchant.id));
					cv.put("vend_merchant_name", nn(pedidoParceiro.merchant.name));
				}
				if (pedidoParceiro.otherFees != null) {
					cv.put("vend_order_fees", new com.google.gson.Gson().toJson(pedidoParceiro.otherFees));
				}
				cv.put("vend_obs", nn(pedidoParceiro.observations));
			}
			db().update("venda", cv, "_id = ?", args(venda));
			if (nn(referencia).length() > 0 && !getReferenceOrderLog(referencia, "confirmation")) {
				ContentValues log = new ContentValues();
				log.put("vlog_reference", referencia);
				log.put("vlog_event", "confirmation");
				log.put("vlog_dtalt", dataHora(dt));
				db().insert("venda_log", null, log);
			}
		}
		String metadata = subItens != null && subItens.length > 0 ? new com.google.gson.Gson().toJson(subItens) : "";
		int item = insereItem(venda, produto, preco, qtde, usuario, atendente, dt, modificador, metadata, "", "");
		if (valorModificador != 0) {
			exec("update venda_produto set vprod_vl_servico = ? where _id = ?", valorModificador, item);
		}
		return item;
	}

	/**
	 * Posts an item of a table order from a partner app on that table's sale (opened when
	 * needed, named after the place), tagged with the order reference.
	 */
	public int Lanca_Item_App_Integrado_PedidoNaMesa(String local, int produto, double preco, double qtde, int empresa, int loja,
			int terminal, int usuario, int cliente, Date dt, int modulo, int ticket, int sequencia, int nuPessoas, int atendente,
			Date dtAbre, String referencia, String modificador, double valorModificador, String cupomTipo, double cupomValor,
			String cpfCnpj) {
		int venda = inteiro("select _id from venda where vend_status in ('TKTA','TKTL') and vend_ticket_id = ? order by _id desc limit 1",
				ticket);
		if (venda == 0) {
			venda = abreVenda(local, empresa, loja, terminal, usuario, cliente, dt, modulo, ticket, sequencia, nuPessoas, dtAbre, "");
			exec("update venda set vend_status = 'TKTA' where _id = ?", venda);
		}
		if (nn(cpfCnpj).length() > 0) exec("update venda set vend_CPF_CNPJ = ? where _id = ? and vend_CPF_CNPJ = ''", cpfCnpj, venda);
		if (nn(cupomTipo).length() > 0) {
			exec("update venda set vend_app_cupom_tipo = ?, vend_app_cupom_valor = vend_app_cupom_valor + ? where _id = ?", cupomTipo,
					cupomValor, venda);
		}
		int item = insereItem(venda, produto, preco, qtde, usuario, atendente, dt, modificador, "", "", "");
		exec("update venda_produto set vprod_indoor_order_ref = ?, vprod_vl_servico = ? where _id = ?", nn(referencia), valorModificador,
				item);
		return item;
	}

	/**
	 * Gives each sale received that day with no payment recorded one cash payment of its total
	 * (sales always leave with their payments; this repairs the ones an interruption lost).
	 */
	public void fixPaymentMissingSales(Date dia, Context ctx) {
		int n = inteiro("select count(*) from venda where vend_status in ('R','E') and vend_dtmovto = ? "
				+ "and _id not in (select vfpag_vend_id from venda_formapagto)", dia(dia));
		if (n == 0) return;
		exec("insert into venda_formapagto (vfpag_vend_id, vfpag_form_pag_id, vfpag_dtmovto, vfpag_valor, vfpag_dtlancamento, "
				+ "vfpag_app_descricao) select _id, ?, vend_dtmovto, vend_vl_servico + vend_vl_total, ifnull(vend_dtrecebe, vend_dtabre), '' "
				+ "from venda where vend_status in ('R','E') and vend_dtmovto = ? and _id not in (select vfpag_vend_id from venda_formapagto)",
				getIdPagamento(TIPO_DINHEIRO), dia(dia));
		Log.w(TAG, n + " venda(s) sem pagamento recebeu(ram) pagamento em dinheiro"
				+ (ctx != null ? " (" + ctx.getClass().getSimpleName() + ")" : ""));
	}
}
