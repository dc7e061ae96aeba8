/*
 * Holds one configuration record as private fields, each declared with a default, so an object
 * built with the no-argument constructor already answers every getter. The full constructor
 * replaces every field at once from positional arguments. It checks nothing, so null or
 * out-of-range values pass straight through. After construction, values change only through
 * setters, which exist for a small subset of fields; the rest can be read but not rewritten. Flags
 * and counts are ints, and every value with a date-like name except _cfg_dtacesso is a String, so
 * this class never parses or checks a date format.
 */
package br.com.lorsavan.tabvarejo.dm;

import java.util.Date;

/**
 * No method here derives one field from another or reads outside storage. Each getter returns its
 * field and each setter overwrites one field, so any rule on these values lives in the code that
 * builds or reads the object.
 */
public class Configuracao {

    /**
     * Starts at -1 and has no setter, so only the full constructor can change it; get_id on an
     * object built with the no-argument constructor returns -1.
     */
    private int _id = -1;
    /**
     * Text fields start as "" rather than null, so a default object never returns null from their
     * getters. The full constructor assigns its arguments unchecked, however, and can still leave
     * null in any of them.
     */
    private String _cfg_empresa_nome = "";
    private int _cfg_empresa_id = 0;
    private String _cfg_loja_nome = "";
    private int _cfg_loja_id = 0;
    private String _cfg_terminal_nome = "";
    private int _cfg_terminal_id = 0;
    private String _cfg_terminal_mac = "";
    private String _cfg_senha_ws = "";
    private String _cfg_cabecalho = "";
    private String _cfg_rodape = "";
    /**
     * This and _cfg_desc_max_conta are doubles starting at 0.0. No bound is enforced, so a
     * negative or very large value is stored exactly as passed.
     */
    private double _cfg_desc_max_item = 0.0;
    private double _cfg_desc_max_conta = 0.0;
    /**
     * Integer flags such as this one default to 0. Several later flags default to 1 instead, so a
     * default object does not have every switch at zero.
     */
    private int _cfg_imp_relatorio = 0;
    private int _cfg_imp_caixa = 0;
    private int _cfg_termo_adesao = 0;
    private int _cfg_inst_inicial = 0;
    private int _cfg_identifica_venda = 0;
    private int _cfg_retaguarda = 0;
    private int _cfg_identifica_obrig = 0;
    private int _cfg_imp_conferencia = 0;
    private int _cfg_eh_servidor = 0;
    private String _cfg_ip_servidor = "";
    /**
     * The port is held as a String, not an int, so "" is a possible value and no numeric range
     * applies; _cfg_label_printer_port, by contrast, is an int.
     */
    private String _cfg_porta_servidor = "";
    private double _cfg_taxa = 0.0;
    /**
     * Defaults to 4 rather than 0, so code reading it from a default object gets 4 without any
     * constructor argument.
     */
    private int _cfg_digitos_balanca = 4;
    private int _cfg_nfce = 0;
    private String _cfg_serie_nfce = "";
    private String _cfg_tipo_ambiente = "";
    private String _cfg_chave_nfce = "";
    private String _cfg_chave_nfse = "";
    private String _cfg_cod_municipio = "";
    private String _cfg_cod_UF = "";
    private String _cfg_cod_CRT = "";
    private String _cfg_razao_social = "";
    private String _cfg_nome_fantasia = "";
    private String _cfg_cnpj = "";
    private String _cfg_ie = "";
    private String _cfg_im = "";
    private String _cfg_end_logradouro = "";
    private String _cfg_end_numero = "";
    private String _cfg_end_bairro = "";
    private String _cfg_end_cidade = "";
    private String _cfg_end_uf = "";
    private String _cfg_end_cep = "";
    private String _cfg_token_id_nfce = "";
    private String _cfg_token_nfce = "";
    private String _cfg_balanca_marca = "";
    private String _cfg_balanca_pareamento = "";
    private String _cfg_tef_house = "";
    /**
     * The only object field without an initializer, so it is null in a default object, and
     * get_cfg_dtacesso returns null until the full constructor supplies a Date.
     */
    private Date _cfg_dtacesso;

    private int _cfg_eh_rede_card = 0;
    private int _cfg_modulo_food = 0;
    /**
     * Defaults to "Mesa" rather than "", so a default object already returns a non-empty label
     * from get_cfg_modulo_food_tag.
     */
    private String _cfg_modulo_food_tag = "Mesa";
    private int _cfg_sat = 0;
    /**
     * Defaults to the text "NENHUM" instead of "", so isEmpty() is false on a default object; an
     * unset check has to compare with that exact text.
     */
    private String _cfg_marca_SAT = "NENHUM";

    // Dados SAT
    private String _cfg_codigo_ativacao_SAT = "";
    /**
     * Held as text so leading zeros survive: the default "001" has three characters, whereas
     * parsing it to an int would give 1.
     */
    private String _cfg_numero_caixa_SAT = "001";
    /**
     * Has no setter, so this default text stays unless the full constructor passes a different
     * value.
     */
    private String _cfg_signAC_SAT = "SGR-SAT SISTEMA DE GESTAO E RETAGUARDA DO SAT";
    /**
     * This field and _cfg_concentrador_sat are declared beside the other SAT fields, but their
     * constructor parameters come later, right after cfg_whats_new. Positional callers must follow
     * the parameter list, not this declaration order.
     */
    private int _cfg_backup_sat = 0;
    private int _cfg_concentrador_sat = 0;

    private String _cfg_email = "";
    private String _cfg_telefone = "";
    private String _cfg_chave_IBPT = "";
    private int _cfg_nfse = 0;
    private String _cfg_serie_nfse = "";
    private int _cfg_whats_new = 0;
    private int _cfg_devolucao_dias = 0;
    private String _cfg_devolucao_mensagem = "";
    private int _cfg_informa_dinheiro = 0;

    // Dados do tablet
    private String _cfg_tab_fabricante = "";
    private String _cfg_tab_modelo = "";
    private String _cfg_tab_tela = "";
    private String _cfg_tab_android = "";
    private String _cfg_tab_dmf = "";
    private String _cfg_tab_memoria = "";
    private String _cfg_tab_espaco = "";
    private String _cfg_tab_espaco_livre = "";
    private String _cfg_tab_mac_tag = "";
    private String _cfg_tab_version_apk = "";
    private String _cfg_tab_version_apk_before = "";
    private String _cfg_tab_version_db = "";
    private String _cfg_tab_dtupdate = "";

    // Dados OEM
    private long _cfg_oem_codigo = 0;
    private String _cfg_oem_logo_home = "";
    /**
     * set_cfg_oem_cor can replace this value after construction, unlike most fields here, which
     * have no setter.
     */
    private String _cfg_oem_cor = "2E7D32"; // a new install's colour, until the configuration is read
    private String _cfg_oem_nome_pdv = "";
    private String _cfg_oem_nome_cloud = "";
    private String _cfg_oem_termo_adesao = "";
    private String _cfg_oem_aviso_legal = "";
    private String _cfg_oem_instrucoes = "";
    private String _cfg_oem_cod_ref = "";
    private String _cfg_oem_logo_pdv = "";
    private String _cfg_oem_icone = "";
    private String _cfg_oem_nome_aplicativo = "";
    private String _cfg_oem_logo_tablet = "";
    private int _cfg_oem_shortcut = 0;
    /**
     * Declared among the OEM fields, and its constructor parameter likewise follows
     * cfg_oem_shortcut in the same relative place.
     */
    private int _cfg_nfe = 0;

    // Dados de contato OEM
    private String _cfg_oem_fone_comercial = "";
    private String _cfg_oem_fone_suporte = "";
    /**
     * The full constructor takes the parameter for the field declared next before cfg_oem_email. A
     * caller passing the two in this declaration order would store each value in the other's
     * field.
     */
    private String _cfg_oem_email = "";
    private String _cfg_oem_skype = "";
    private String _cfg_oem_site = "";

    // Dados dos Botoes
    private String _cfg_cor_btn_cad = "";
    private String _cfg_cor_btn_cfg = "";
    private String _cfg_cor_btn_con = "";
    private String _cfg_cor_btn_sup = "";
    private String _cfg_cor_btn_san = "";
    private String _cfg_cor_btn_ven = "";
    private String _cfg_cor_btn_enc = "";
    private String _cfg_cor_btn_rel = "";
    private String _cfg_cor_btn_sai = "";

    // Autoatendimento
    private int _cfg_auto_servico = 0;
    private String _cfg_auto_servico_msg = "";
    /**
     * Defaults to 1 while _cfg_auto_servico defaults to 0, so a default object carries 1 here even
     * though the neighbouring flag is 0.
     */
    private int _cfg_auto_servico_touch = 1;

    // Mini Printer
    private String _cfg_bt_mp_nome = "";
    private String _cfg_bt_mp_mac = "";

    /**
     * The default is eight digits with no separators. set_cfg_dt_last_sinc replaces it with any
     * String, null included, without a format check.
     */
    private String _cfg_dt_last_sinc = "20010101";
    private String _cfg_cabec_estend = "";
    private String _cfg_rodape_estend = "";
    /**
     * Has no initializer, so Java gives it 0 in a default object; the full constructor is its only
     * writer.
     */
    private int _cfg_local_imposto;
    private int _cfg_range_inicial = 0;
    private int _cfg_range_final = 0;
    private String _cfg_nome_estacao = "";
    /**
     * This flag and several after it (_cfg_expedicao, _cfg_imp_detalhada, the three _cfg_acresc_
     * fields and _cfg_modulo_delivery) start at 1, not 0.
     */
    private int _cfg_imprime_tkt = 1;
    private int _cfg_expedicao = 1;
    /**
     * Defaults to 20 and is stored as an int, with no lower or upper bound checked here.
     */
    private int _cfg_timeoutws = 20;
    private int _cfg_imp_detalhada = 1;
    /**
     * Starts at 0 while _cfg_is_demo starts at 1, so a default object returns 1 from
     * get_cfg_is_demo and 0 from get_cfg_is_trial.
     */
    private int _cfg_is_trial = 0;
    /**
     * A double starting at 0.0 like _cfg_taxa; nothing here combines the two or checks their sign.
     */
    private double _cfg_taxa_entrega = 0.0;
    private int _cfg_acresc_balcao = 1;
    private int _cfg_acresc_ticket = 1;
    private int _cfg_acresc_entrega = 1;
    private int _cfg_modulo_delivery = 1;
    /**
     * The four URL texts come in pairs ending in _hom and _prod. This class holds both members of
     * each pair and never chooses between them.
     */
    private String _cfg_url_qrcode_hom = "";
    private String _cfg_url_qrcode_prod = "";
    private String _cfg_url_chave_hom = "";
    private String _cfg_url_chave_prod = "";
    private String _cfg_token_validador = "";
    private int _cfg_compartilha_aux = 0;
    private String _cfg_logo_marca = "";
    private int _cfg_is_demo = 1;
    private String _cfg_layout_metadado = "";
    /**
     * Defaults to 0, unlike _cfg_timeoutws, which defaults to 20.
     */
    private int _cfg_timeout_ctg = 0;
    /**
     * Defaults to 365; set_cfg_cert_dig_validade can overwrite it with any int, zero or negative
     * included.
     */
    private int _cfg_cert_dig_validade = 365;
    /**
     * Both value limits default to 10000 and are ints, so a fractional amount cannot be held in
     * either.
     */
    private int _cfg_valor_max_com_id = 10000;
    private int _cfg_valor_max_sem_id = 10000;
    private String _cfg_tab_version_apk_pay = "";
    private int _cfg_conta_detalhada = 0;
    private int _cfg_tef_balcao_ativo = 1;
    private int _cfg_tef_mesa_ativo = 1;
    private int _cfg_tef_delivery_ativo = 0;
    private String _cfg_dtfirst_doc = "";
    /**
     * This field and the four integer fields after it have no initializer, so each one is 0 in a
     * default object.
     */
    private int _cfg_timezone;
    private int _cfg_is_ifood;
    private int _cfg_merchant_id;
    private int _cfg_formapagto_ifood;
    private int _cfg_usuariopdv_ifood;
    private String _cfg_stone_code = "";
    private String _cfg_formapagto_ifood_pdv = "";
    /**
     * Starts as "" and is one of the String date fields that a setter, set_cfg_cert_dig_dt_expira,
     * can change after construction.
     */
    private String _cfg_cert_dig_dt_expira = "";
    private String _cfg_filter_sort = "";
    private String _cfg_siclos_establishment_id = "";
    private String _cfg_siclos_reference_id = "";
    /**
     * Has no initializer, so its value in a default object is Java's 0.
     */
    private int _cfg_via_cliente_tef;
    private String _cfg_integracao_parceiro = "";
    private String _cfg_formapagamento_parceiro_pdv = "";
    private String _cfg_servidor_tef_url = "";
    /**
     * The default is eight zero characters held as text, so every zero is kept; as an int it would
     * reduce to 0.
     */
    private String _cfg_empresa_tef_id = "00000000";
    private int _cfg_auto_servico_ativa_disp_bt = 0;
    private int _cfg_is_hits = 0;

    private int _cfg_ponto_venda_id = 0;
    private int _cfg_pos_cod_ref_externa = 0;

    /**
     * Of the three partial-print flags only this one defaults to 0; the _tkt and _delivery flags
     * default to 1.
     */
    private int _cfg_imprime_parcial_auto_balcao = 0;
    private int _cfg_imprime_parcial_auto_tkt = 1;
    private int _cfg_imprime_parcial_auto_delivery = 1;

    /**
     * Defaults to the text "AUTONOMO", not "", so an unset check has to compare with that text.
     */
    private String _cfg_auto_servico_tipo = "AUTONOMO";

    private int _cfg_is_unidade = 0;
    /**
     * The default is slash-separated text, a different layout from the unseparated eight-digit
     * defaults of _cfg_dt_last_sinc and _cfg_dt_fiscal_check. Code comparing these fields as
     * strings must allow for both formats.
     */
    private String _cfg_pol_reboot_dt_alt = "2021/01/01";

    private int _cfg_nfce_web = 0;
    private int _cfg_pagto_parcial = 0;
    /**
     * Starts as "" and can be changed after construction by set_cfg_nfce_dt_alt.
     */
    private String _cfg_nfce_dt_alt = "";

    private int _cfg_nfce_dmf_fast_update = 0;
    private String _cfg_official_version = "";
    private String _cfg_tag_addition = "";
    private int _cfg_auto_close_order = 0;
    private int _cfg_split_pay = 0;
    private int _cfg_search_customer_on_demand = 0;
    /**
     * Defaults to 10 rather than 0, so a default object already carries a non-zero count here.
     */
    private int _cfg_print_log_cache = 10;
    private int _cfg_print_cancelled = 0;
    private int _cfg_merge_order = 0;
    private String _cfg_partner_list = "";
    private String _cfg_tab_serial_number = "";
    /**
     * Defaults to 1, while the _cfg_addition_tax_product_data text next to it starts empty.
     */
    private int _cfg_addition_tax_std = 1;
    private String _cfg_addition_tax_product_data = "";
    private int _cfg_seat_number_enable = 0;
    private String _cfg_seat_number_description = "";

    /**
     * Defaults to 1, unlike the _cfg_nfc_enable flag, which starts at 0.
     */
    private int _cfg_nfc_reverse_read = 1;

    private int _cfg_kiosk_mode = 0;

    /**
     * Defaults to 1, so this switch starts at 1 in a default object.
     */
    private int _cfg_discount_in_fees = 1;
    /**
     * A one-character text defaulting to "T". It is a String, not a char, so it may also hold "",
     * null or longer text passed to the full constructor.
     */
    private String _cfg_round_trunc_indicator = "T";

    private int _cfg_repique_enable = 0;
    private int _cfg_loyalty_enable = 0;

    private int _cfg_label_printer_enable = 0;
    /**
     * Defaults to "NENHUMA", spelled differently from the "NENHUM" default of _cfg_marca_SAT and
     * _cfg_beep_barcode, so an unset check must use each field's own text.
     */
    private String _cfg_label_printer_model = "NENHUMA";
    private String _cfg_label_printer_ip = "";
    /**
     * An int defaulting to 9100, unlike _cfg_porta_servidor, which holds its port as text.
     */
    private int _cfg_label_printer_port = 9100;
    private String _cfg_terminal_mac_old = "";
    private String _cfg_getnet_code = "";

    private int _cfg_request_ticket_identification = 0;
    private String _cfg_sat_ip = "";
    private int _cfg_probe_pix_timeout = 0;
    private int _cfg_nfc_enable = 0;
    /**
     * Starts as "" and, unlike _cfg_servidor_tef_url, has a setter, set_cfg_servidor_tef_ip.
     */
    private String _cfg_servidor_tef_ip = "";

    private int _cfg_validate_barcode = 0;
    /**
     * Defaults to "NENHUM", the same text as _cfg_marca_SAT, so both can be tested against one
     * constant.
     */
    private String _cfg_beep_barcode = "NENHUM";
    private int _cfg_validate_modifier = 0;
    private int _cfg_bypass_doc_sat = 0;
    /**
     * Starts as "" and can be rewritten through set_cfg_detail_print_close_cashier.
     */
    private String _cfg_detail_print_close_cashier = "";
    private int _cfg_pos_profile_id = 0;
    /**
     * A single String defaulting to ""; the class stores it whole and never splits or parses it.
     */
    private String _cfg_parameters = "";
    /**
     * Defaults to 1; set_cfg_print_tax_discount_fiscal_doc accepts any int in its place.
     */
    private int _cfg_print_tax_discount_fiscal_doc = 1;
    private int _cfg_fiscal_payment_integration = 0;

    /**
     * Has the same eight-digit default layout as _cfg_dt_last_sinc, and set_cfg_dt_fiscal_check
     * can likewise replace it without a check.
     */
    private String _cfg_dt_fiscal_check = "20010101";

    private int _cfg_fiscal_doc_auto_fix = 0;
    /**
     * A count starting at 0 with no increment method. A caller that counts reads and writes it in
     * two calls: if get_cfg_fiscal_doc_auto_fix_cancel_count returns 2, the caller passes 3 to the
     * setter.
     */
    private int _cfg_fiscal_doc_auto_fix_cancel_count = 0;

    private int _cfg_force_selfcheckout_identification = 0;
    private int _cfg_enable_rt_tags = 0;
    /**
     * Default text "BRIRELOR". The full constructor and set_cfg_issuer_fiscal_doc can replace it.
     */
    private String _cfg_issuer_fiscal_doc = "BRIRELOR";


    /**
     * Leaves every field at its declared default: -1 for the id, the declared texts and numbers
     * elsewhere, Java's 0 for the integer fields without an initializer and null for the date.
     */
    public Configuracao() {
    }

    /**
     * Copies each argument into its field by position with no checks, so null text or date
     * arguments replace the non-null defaults. The parameter order mostly follows the field
     * declarations, but not everywhere: cfg_backup_sat and cfg_concentrador_sat come after
     * cfg_whats_new, and the parameter for the field after _cfg_oem_email comes before
     * cfg_oem_email. The Date argument is stored as the same object, not a copy.
     */
    public Configuracao(int id, String cfg_empresa_nome, int cfg_empresa_id, String cfg_loja_nome, int cfg_loja_id, String cfg_terminal_nome, int cfg_terminal_id, String cfg_terminal_mac, String cfg_senha_ws, String cfg_cabecalho, String cfg_rodape, double cfg_desc_max_item, double cfg_desc_max_conta, int cfg_imp_relatorio, int cfg_imp_caixa, int cfg_termo_adesao, int cfg_inst_inicial, int cfg_identifica_venda, int cfg_retaguarda, int cfg_identifica_obrig, int cfg_imp_conferencia, int cfg_eh_servidor, String cfg_ip_servidor, String cfg_porta_servidor, double cfg_taxa, int cfg_digitos_balanca, int cfg_nfce, String cfg_serie_nfce,
                         String cfg_tipo_ambiente, String cfg_chave_nfce, String cfg_chave_nfse, String cfg_cod_municipio, String cfg_cod_UF, String cfg_cod_CRT, String cfg_razao_social, String cfg_nome_fantasia, String cfg_cnpj, String cfg_ie, String cfg_im, String cfg_end_logradouro, String cfg_end_numero, String cfg_end_bairro, String cfg_end_cidade, String cfg_end_uf, String cfg_end_cep, String cfg_token_id_nfce, String cfg_token_nfce, String cfg_balanca_marca, String cfg_balanca_pareamento, String cfg_tef_house, Date cfg_dtacesso, int cfg_eh_rede_card, int cfg_modulo_food, String cfg_modulo_food_tag, int cfg_sat, String cfg_marca_SAT, String cfg_codigo_ativacao_SAT, String cfg_numero_caixa_SAT, String cfg_signAC_SAT, String cfg_email, String cfg_telefone, String cfg_chave_IBPT, int cfg_nfse, String cfg_serie_nfse, int cfg_whats_new, int cfg_backup_sat, int cfg_concentrador_sat, int cfg_devolucao_dias, String cfg_devolucao_mensagem, int cfg_informa_dinheiro, String cfg_tab_fabricante, String cfg_tab_modelo, String cfg_tab_tela, String cfg_tab_android, String cfg_tab_dmf, String cfg_tab_memoria, String cfg_tab_espaco, String cfg_tab_espaco_livre, String cfg_tab_mac_tag, String cfg_tab_version_apk, String cfg_tab_version_apk_before, String cfg_tab_version_db, String cfg_tab_dtupdate, long cfg_oem_codigo, String cfg_oem_logo_home, String cfg_oem_cor, String cfg_oem_nome_pdv, String cfg_oem_nome_cloud, String cfg_oem_termo_adesao, String cfg_oem_aviso_legal, String cfg_oem_instrucoes, String cfg_oem_cod_ref, String cfg_oem_logo_pdv, String cfg_oem_icone, String cfg_oem_nome_aplicativo, String cfg_oem_logo_tablet, int cfg_oem_shortcut, int cfg_nfe, String cfg_oem_fone_comercial, String cfg_oem_fone_suporte, String cfg_oem_skype, String cfg_oem_email, String cfg_oem_site, String cfg_cor_btn_cad, String cfg_cor_btn_cfg, String cfg_cor_btn_con, String cfg_cor_btn_sup, String cfg_cor_btn_san, String cfg_cor_btn_ven, String cfg_cor_btn_enc, String cfg_cor_btn_rel, String cfg_cor_btn_sai, int cfg_auto_servico, String cfg_auto_servico_msg, int cfg_auto_servico_touch, String cfg_bt_mp_nome, String cfg_bt_mp_mac, String cfg_dt_last_sinc, String cfg_cabec_estend, String cfg_rodape_estend, int cfg_local_imposto, int cfg_range_inicial, int cfg_range_final, String cfg_nome_estacao, int cfg_imprime_tkt, int cfg_expedicao, int cfg_timeoutws, int fg_imp_detalhada, int cfg_is_trial, double cfg_taxa_entrega, int cfg_acresc_balcao, int cfg_acresc_ticket, int cfg_acresc_entrega, int cfg_modulo_delivery, String cfg_url_qrcode_hom, String cfg_url_qrcode_prod, String cfg_url_chave_hom, String cfg_url_chave_prod, String cfg_token_validador, int cfg_compartilha_aux, String cfg_logo_marca, int cfg_is_demo, String cfg_layout_metadado, int cfg_timeout_ctg, int cfg_cert_dig_validade, int cfg_valor_max_com_id, int cfg_valor_max_sem_id, String cfg_tab_version_apk_pay, int cfg_conta_detalhada, int cfg_tef_balcao_ativo, int cfg_tef_mesa_ativo, int cfg_tef_delivery_ativo, String cfg_dtfirst_doc, int cfg_timezone, int cfg_is_ifood, int cfg_merchant_id, int cfg_formapagto_ifood, int cfg_usuariopdv_ifood, String cfg_stone_code, String cfg_formapagto_ifood_pdv, String cfg_cert_dig_dt_expira, String cfg_filter_sort, String cfg_siclos_establishment_id, String cfg_siclos_reference_id, int cfg_via_cliente_tef, String cfg_integracao_parceiro, String cfg_formapagamento_parceiro_pdv, String cfg_servidor_tef_url, String cfg_empresa_tef_id, int cfg_auto_servico_ativa_disp_bt, int cfg_is_hits, int cfg_ponto_venda_id, int cfg_pos_cod_ref_externa, int cfg_imprime_parcial_auto_balcao, int cfg_imprime_parcial_auto_tkt, int cfg_imprime_parcial_auto_delivery, String cfg_auto_servico_tipo, int cfg_is_unidade, String cfg_pol_reboot_dt_alt, int cfg_nfce_web, int cfg_pagto_parcial, String cfg_nfce_dt_alt, int cfg_nfce_dmf_fast_update, String cfg_official_version, String cfg_tag_addition, int cfg_auto_close_order, int cfg_split_pay, int cfg_search_customer_on_demand, int cfg_print_log_cache, int cfg_print_cancelled, int cfg_merge_order, String cfg_partner_list, String cfg_tab_serial_number, int cfg_addition_tax_std, String cfg_addition_tax_product_data, int cfg_seat_number_enable, String cfg_seat_number_description, int cfg_nfc_reverse_read, int cfg_kiosk_mode, int cfg_discount_in_fees, String cfg_round_trunc_indicator, int cfg_repique_enable, int cfg_loyalty_enable, int cfg_label_printer_enable, String cfg_label_printer_model, String cfg_label_printer_ip, int cfg_label_printer_port, String cfg_terminal_mac_old, String cfg_getnet_code, int cfg_request_ticket_identification, String cfg_sat_ip, int cfg_probe_pix_timeout, int cfg_nfc_enable, String cfg_servidor_tef_ip, int cfg_validate_barcode, String cfg_beep_barcode, int cfg_validate_modifier, int cfg_bypass_doc_sat, String cfg_detail_print_close_cashier, int cfg_pos_profile_id, String cfg_parameters, int cfg_print_tax_discount_fiscal_doc, int cfg_fiscal_payment_integration, String cfg_dt_fiscal_check, int cfg_fiscal_doc_auto_fix, int cfg_fiscal_doc_auto_fix_cancel_count, int cfg_force_selfcheckout_identification, int cfg_enable_rt_tags, String _cfg_issuer_fiscal_doc) {
        this._id = id;
        this._cfg_empresa_nome = cfg_empresa_nome;
        this._cfg_empresa_id = cfg_empresa_id;
        this._cfg_loja_nome = cfg_loja_nome;
        this._cfg_loja_id = cfg_loja_id;
        this._cfg_terminal_nome = cfg_terminal_nome;
        this._cfg_terminal_id = cfg_terminal_id;
        this._cfg_terminal_mac = cfg_terminal_mac;
        this._cfg_senha_ws = cfg_senha_ws;
        this._cfg_cabecalho = cfg_cabecalho;
        this._cfg_rodape = cfg_rodape;
        this._cfg_desc_max_item = cfg_desc_max_item;
        this._cfg_desc_max_conta = cfg_desc_max_conta;
        this._cfg_imp_relatorio = cfg_imp_relatorio;
        this._cfg_imp_caixa = cfg_imp_caixa;
        this._cfg_termo_adesao = cfg_termo_adesao;
        this._cfg_inst_inicial = cfg_inst_inicial;
        this._cfg_identifica_venda = cfg_identifica_venda;
        this._cfg_retaguarda = cfg_retaguarda;
        this._cfg_identifica_obrig = cfg_identifica_obrig;
        this._cfg_imp_conferencia = cfg_imp_conferencia;
        this._cfg_eh_servidor = cfg_eh_servidor;
        this._cfg_ip_servidor = cfg_ip_servidor;
        this._cfg_porta_servidor = cfg_porta_servidor;
        this._cfg_taxa = cfg_taxa;
        this._cfg_digitos_balanca = cfg_digitos_balanca;
        this._cfg_nfce = cfg_nfce;
        this._cfg_serie_nfce = cfg_serie_nfce;
        this._cfg_tipo_ambiente = cfg_tipo_ambiente;
        this._cfg_chave_nfce = cfg_chave_nfce;
        this._cfg_chave_nfse = cfg_chave_nfse;
        this._cfg_cod_municipio = cfg_cod_municipio;
        this._cfg_cod_UF = cfg_cod_UF;
        this._cfg_cod_CRT = cfg_cod_CRT;
        this._cfg_razao_social = cfg_razao_social;
        this._cfg_nome_fantasia = cfg_nome_fantasia;
        this._cfg_cnpj = cfg_cnpj;
        this._cfg_ie = cfg_ie;
        this._cfg_im = cfg_im;
        this._cfg_end_logradouro = cfg_end_logradouro;
        this._cfg_end_numero = cfg_end_numero;
        this._cfg_end_bairro = cfg_end_bairro;
        this._cfg_end_cidade = cfg_end_cidade;
        this._cfg_end_uf = cfg_end_uf;
        this._cfg_end_cep = cfg_end_cep;
        this._cfg_token_id_nfce = cfg_token_id_nfce;
        this._cfg_token_nfce = cfg_token_nfce;
        this._cfg_balanca_marca = cfg_balanca_marca;
        this._cfg_balanca_pareamento = cfg_balanca_pareamento;
        this._cfg_tef_house = cfg_tef_house;
        // The Date is stored by reference, so a later change the caller makes to that same Date
        // object shows up through get_cfg_dtacesso.
        this._cfg_dtacesso = cfg_dtacesso;
        this._cfg_eh_rede_card = cfg_eh_rede_card;
        this._cfg_modulo_food = cfg_modulo_food;
        this._cfg_modulo_food_tag = cfg_modulo_food_tag;
        this._cfg_sat = cfg_sat;
        this._cfg_marca_SAT = cfg_marca_SAT;
        this._cfg_codigo_ativacao_SAT = cfg_codigo_ativacao_SAT;
        this._cfg_numero_caixa_SAT = cfg_numero_caixa_SAT;
        this._cfg_signAC_SAT = cfg_signAC_SAT;
        // Assigned here in field order, although its parameter sits further along the list, after
        // cfg_whats_new.
        this._cfg_backup_sat = cfg_backup_sat;
        this._cfg_concentrador_sat = cfg_concentrador_sat;
        this._cfg_email = cfg_email;
        this._cfg_telefone = cfg_telefone;
        this._cfg_chave_IBPT = cfg_chave_IBPT;
        this._cfg_nfse = cfg_nfse;
        this._cfg_serie_nfse = cfg_serie_nfse;
        this._cfg_whats_new = cfg_whats_new;
        this._cfg_devolucao_dias = cfg_devolucao_dias;
        this._cfg_devolucao_mensagem = cfg_devolucao_mensagem;
        this._cfg_informa_dinheiro = cfg_informa_dinheiro;
        this._cfg_tab_fabricante = cfg_tab_fabricante;
        this._cfg_tab_modelo = cfg_tab_modelo;
        this._cfg_tab_tela = cfg_tab_tela;
        this._cfg_tab_android = cfg_tab_android;
        this._cfg_tab_dmf = cfg_tab_dmf;
        this._cfg_tab_memoria = cfg_tab_memoria;
        this._cfg_tab_espaco = cfg_tab_espaco;
        this._cfg_tab_espaco_livre = cfg_tab_espaco_livre;
        this._cfg_tab_mac_tag = cfg_tab_mac_tag;
        this._cfg_tab_version_apk = cfg_tab_version_apk;
        this._cfg_tab_version_apk_before = cfg_tab_version_apk_before;
        this._cfg_tab_version_db = cfg_tab_version_db;
        this._cfg_tab_dtupdate = cfg_tab_dtupdate;
        this._cfg_oem_codigo = cfg_oem_codigo;
        this._cfg_oem_logo_home = cfg_oem_logo_home;
        this._cfg_oem_cor = cfg_oem_cor;
        this._cfg_oem_nome_pdv = cfg_oem_nome_pdv;
        this._cfg_oem_nome_cloud = cfg_oem_nome_cloud;
        this._cfg_oem_termo_adesao = cfg_oem_termo_adesao;
        this._cfg_oem_aviso_legal = cfg_oem_aviso_legal;
        this._cfg_oem_instrucoes = cfg_oem_instrucoes;
        this._cfg_oem_cod_ref = cfg_oem_cod_ref;
        this._cfg_oem_logo_pdv = cfg_oem_logo_pdv;
        this._cfg_oem_icone = cfg_oem_icone;
        this._cfg_oem_nome_aplicativo = cfg_oem_nome_aplicativo;
        this._cfg_oem_logo_tablet = cfg_oem_logo_tablet;
        this._cfg_oem_shortcut = cfg_oem_shortcut;
        this._cfg_nfe = cfg_nfe;
        this._cfg_oem_fone_comercial = cfg_oem_fone_comercial;
        this._cfg_oem_fone_suporte = cfg_oem_fone_suporte;
        // These assignments pair each field with the parameter of matching name, so the order of
        // the assignments does not matter here; only positional callers must watch the parameter
        // order.
        this._cfg_oem_skype = cfg_oem_skype;
        this._cfg_oem_email = cfg_oem_email;
        this._cfg_oem_site = cfg_oem_site;
        this._cfg_cor_btn_cad = cfg_cor_btn_cad;
        this._cfg_cor_btn_cfg = cfg_cor_btn_cfg;
        this._cfg_cor_btn_con = cfg_cor_btn_con;
        this._cfg_cor_btn_sup = cfg_cor_btn_sup;
        this._cfg_cor_btn_san = cfg_cor_btn_san;
        this._cfg_cor_btn_ven = cfg_cor_btn_ven;
        this._cfg_cor_btn_enc = cfg_cor_btn_enc;
        this._cfg_cor_btn_rel = cfg_cor_btn_rel;
        this._cfg_cor_btn_sai = cfg_cor_btn_sai;
        this._cfg_auto_servico = cfg_auto_servico;
        this._cfg_auto_servico_msg = cfg_auto_servico_msg;
        this._cfg_auto_servico_touch = cfg_auto_servico_touch;
        this._cfg_bt_mp_nome = cfg_bt_mp_nome;
        this._cfg_bt_mp_mac = cfg_bt_mp_mac;
        this._cfg_dt_last_sinc = cfg_dt_last_sinc;
        this._cfg_cabec_estend = cfg_cabec_estend;
        this._cfg_rodape_estend = cfg_rodape_estend;
        this._cfg_local_imposto = cfg_local_imposto;
        this._cfg_range_inicial = cfg_range_inicial;
        this._cfg_range_final = cfg_range_final;
        this._cfg_nome_estacao = cfg_nome_estacao;
        this._cfg_imprime_tkt = cfg_imprime_tkt;
        this._cfg_expedicao = cfg_expedicao;
        this._cfg_timeoutws = cfg_timeoutws;
        // The parameter is named fg_imp_detalhada. Arguments bind by position, so the name has no
        // effect on callers, but a rename of the parameter has to be carried into this assignment
        // too.
        this._cfg_imp_detalhada = fg_imp_detalhada;
        this._cfg_is_trial = cfg_is_trial;
        this._cfg_taxa_entrega = cfg_taxa_entrega;
        this._cfg_acresc_balcao = cfg_acresc_balcao;
        this._cfg_acresc_ticket = cfg_acresc_ticket;
        this._cfg_acresc_entrega = cfg_acresc_entrega;
        this._cfg_modulo_delivery = cfg_modulo_delivery;
        this._cfg_url_qrcode_hom = cfg_url_qrcode_hom;
        this._cfg_url_qrcode_prod = cfg_url_qrcode_prod;
        this._cfg_url_chave_hom = cfg_url_chave_hom;
        this._cfg_url_chave_prod = cfg_url_chave_prod;
        this._cfg_token_validador = cfg_token_validador;
        this._cfg_compartilha_aux = cfg_compartilha_aux;
        this._cfg_logo_marca = cfg_logo_marca;
        this._cfg_is_demo = cfg_is_demo;
        this._cfg_layout_metadado = cfg_layout_metadado;
        this._cfg_timeout_ctg = cfg_timeout_ctg;
        this._cfg_cert_dig_validade = cfg_cert_dig_validade;
        this._cfg_valor_max_com_id = cfg_valor_max_com_id;
        this._cfg_valor_max_sem_id = cfg_valor_max_sem_id;
        this._cfg_tab_version_apk_pay = cfg_tab_version_apk_pay;
        this._cfg_conta_detalhada = cfg_conta_detalhada;
        this._cfg_tef_balcao_ativo = cfg_tef_balcao_ativo;
        this._cfg_tef_mesa_ativo = cfg_tef_mesa_ativo;
        this._cfg_tef_delivery_ativo = cfg_tef_delivery_ativo;
        this._cfg_dtfirst_doc = cfg_dtfirst_doc;
        this._cfg_timezone = cfg_timezone;
        this._cfg_is_ifood = cfg_is_ifood;
        this._cfg_merchant_id = cfg_merchant_id;
        this._cfg_formapagto_ifood = cfg_formapagto_ifood;
        this._cfg_usuariopdv_ifood = cfg_usuariopdv_ifood;
        this._cfg_stone_code = cfg_stone_code;
        this._cfg_formapagto_ifood_pdv = cfg_formapagto_ifood_pdv;
        this._cfg_cert_dig_dt_expira = cfg_cert_dig_dt_expira;
        this._cfg_filter_sort = cfg_filter_sort;
        this._cfg_siclos_establishment_id = cfg_siclos_establishment_id;
        this._cfg_siclos_reference_id = cfg_siclos_reference_id;
        this._cfg_via_cliente_tef = cfg_via_cliente_tef;
        this._cfg_integracao_parceiro = cfg_integracao_parceiro;
        this._cfg_formapagamento_parceiro_pdv = cfg_formapagamento_parceiro_pdv;
        this._cfg_servidor_tef_url = cfg_servidor_tef_url;
        // A null argument here replaces the eight-zero default with no fallback.
        this._cfg_empresa_tef_id = cfg_empresa_tef_id;
        this._cfg_auto_servico_ativa_disp_bt = cfg_auto_servico_ativa_disp_bt;
        this._cfg_is_hits = cfg_is_hits;

        this._cfg_ponto_venda_id = cfg_ponto_venda_id;
        this._cfg_pos_cod_ref_externa = cfg_pos_cod_ref_externa;
        this._cfg_imprime_parcial_auto_balcao = cfg_imprime_parcial_auto_balcao;
        this._cfg_imprime_parcial_auto_tkt = cfg_imprime_parcial_auto_tkt;
        this._cfg_imprime_parcial_auto_delivery = cfg_imprime_parcial_auto_delivery;

        this._cfg_auto_servico_tipo = cfg_auto_servico_tipo;
        this._cfg_is_unidade = cfg_is_unidade;

        this._cfg_pol_reboot_dt_alt = cfg_pol_reboot_dt_alt;
        this._cfg_nfce_web = cfg_nfce_web;
        this._cfg_pagto_parcial = cfg_pagto_parcial;
        this._cfg_nfce_dt_alt = cfg_nfce_dt_alt;

        this._cfg_nfce_dmf_fast_update = cfg_nfce_dmf_fast_update;
        this._cfg_official_version = cfg_official_version;
        this._cfg_tag_addition = cfg_tag_addition;
        this._cfg_auto_close_order = cfg_auto_close_order;
        this._cfg_split_pay = cfg_split_pay;
        this._cfg_search_customer_on_demand = cfg_search_customer_on_demand;
        this._cfg_print_log_cache = cfg_print_log_cache;
        this._cfg_print_cancelled = cfg_print_cancelled;
        this._cfg_merge_order = cfg_merge_order;
        this._cfg_partner_list = cfg_partner_list;
        this._cfg_tab_serial_number = cfg_tab_serial_number;
        this._cfg_addition_tax_std = cfg_addition_tax_std;
        this._cfg_addition_tax_product_data = cfg_addition_tax_product_data;

        this._cfg_seat_number_enable = cfg_seat_number_enable;
        this._cfg_seat_number_description = cfg_seat_number_description;
        this._cfg_nfc_reverse_read = cfg_nfc_reverse_read;
        this._cfg_kiosk_mode = cfg_kiosk_mode;

        this._cfg_discount_in_fees = cfg_discount_in_fees;

        this._cfg_round_trunc_indicator = cfg_round_trunc_indicator;

        this._cfg_repique_enable = cfg_repique_enable;
        this._cfg_loyalty_enable = cfg_loyalty_enable;
        this._cfg_label_printer_enable = cfg_label_printer_enable;
        this._cfg_label_printer_model = cfg_label_printer_model;
        this._cfg_label_printer_ip = cfg_label_printer_ip;
        this._cfg_label_printer_port = cfg_label_printer_port;
        this._cfg_terminal_mac_old = cfg_terminal_mac_old;
        this._cfg_getnet_code = cfg_getnet_code;
        this._cfg_request_ticket_identification = cfg_request_ticket_identification;
        this._cfg_sat_ip = cfg_sat_ip;
        this._cfg_probe_pix_timeout = cfg_probe_pix_timeout;
        this._cfg_nfc_enable = cfg_nfc_enable;
        this._cfg_servidor_tef_ip = cfg_servidor_tef_ip;
        this._cfg_validate_barcode = cfg_validate_barcode;
        this._cfg_beep_barcode = cfg_beep_barcode;
        this._cfg_validate_modifier = cfg_validate_modifier;
        this._cfg_bypass_doc_sat = cfg_bypass_doc_sat;
        this._cfg_detail_print_close_cashier = cfg_detail_print_close_cashier;
        this._cfg_pos_profile_id = cfg_pos_profile_id;
        this._cfg_parameters = cfg_parameters;
        this._cfg_print_tax_discount_fiscal_doc = cfg_print_tax_discount_fiscal_doc;
        this._cfg_fiscal_payment_integration = cfg_fiscal_payment_integration;
        this._cfg_dt_fiscal_check = cfg_dt_fiscal_check;
        this._cfg_fiscal_doc_auto_fix = cfg_fiscal_doc_auto_fix;
        this._cfg_fiscal_doc_auto_fix_cancel_count = cfg_fiscal_doc_auto_fix_cancel_count;
        this._cfg_force_selfcheckout_identification = cfg_force_selfcheckout_identification;
        this._cfg_enable_rt_tags = cfg_enable_rt_tags;
        // Here the parameter has the same name as the field, so "this." is required. Without it,
        // the line would assign the parameter to itself and the field would keep "BRIRELOR".
        this._cfg_issuer_fiscal_doc = _cfg_issuer_fiscal_doc;
    }

    /**
     * Returns -1 for an object from the no-argument constructor, because no setter exists for the
     * id.
     */
    public int get_id() {
        return _id;
    }

    public String get_cfg_empresa_nome() {
        return _cfg_empresa_nome;
    }

    public int get_cfg_empresa_id() {
        return _cfg_empresa_id;
    }

    public String get_cfg_loja_nome() {
        return _cfg_loja_nome;
    }

    public int get_cfg_loja_id() {
        return _cfg_loja_id;
    }

    public String get_cfg_terminal_nome() {
        return _cfg_terminal_nome;
    }

    public int get_cfg_terminal_id() {
        return _cfg_terminal_id;
    }

    public String get_cfg_terminal_mac() {
        return _cfg_terminal_mac;
    }

    public String get_cfg_senha_ws() {
        return _cfg_senha_ws;
    }

    public String get_cfg_cabecalho() {
        return _cfg_cabecalho;
    }

    public String get_cfg_rodape() {
        return _cfg_rodape;
    }

    public double get_cfg_desc_max_item() {
        return _cfg_desc_max_item;
    }

    public double get_cfg_desc_max_conta() {
        return _cfg_desc_max_conta;
    }

    public int get_cfg_imp_relatorio() {
        return _cfg_imp_relatorio;
    }

    public int get_cfg_imp_caixa() {
        return _cfg_imp_caixa;
    }

    public int get_cfg_termo_adesao() {
        return _cfg_termo_adesao;
    }

    public int get_cfg_inst_inicial() {
        return _cfg_inst_inicial;
    }

    public int get_cfg_identifica_venda() {
        return _cfg_identifica_venda;
    }

    public int get_cfg_retaguarda() {
        return _cfg_retaguarda;
    }

    public int get_cfg_identifica_obrig() {
        return _cfg_identifica_obrig;
    }

    public int get_cfg_imp_conferencia() {
        return _cfg_imp_conferencia;
    }

    public int get_cfg_eh_servidor() {
        return _cfg_eh_servidor;
    }

    public String get_cfg_ip_servidor() {
        return _cfg_ip_servidor;
    }

    public String get_cfg_porta_servidor() {
        return _cfg_porta_servidor;
    }

    public double get_cfg_taxa() {
        return _cfg_taxa;
    }

    /**
     * Returns 4 for a default object, the declared default.
     */
    public int get_cfg_digitos_balanca() {
        return _cfg_digitos_balanca;
    }

    public int get_cfg_nfce() {
        return _cfg_nfce;
    }

    public String get_cfg_serie_nfce() {
        return _cfg_serie_nfce;
    }

    public String get_cfg_tipo_ambiente() {
        return _cfg_tipo_ambiente;
    }

    public String get_cfg_chave_nfce() {
        return _cfg_chave_nfce;
    }

    public String get_cfg_chave_nfse() {
        return _cfg_chave_nfse;
    }

    public String get_cfg_cod_municipio() {
        return _cfg_cod_municipio;
    }

    public String get_cfg_cod_UF() {
        return _cfg_cod_UF;
    }

    public String get_cfg_cod_CRT() {
        return _cfg_cod_CRT;
    }

    public String get_cfg_razao_social() {
        return _cfg_razao_social;
    }

    public String get_cfg_nome_fantasia() {
        return _cfg_nome_fantasia;
    }

    public String get_cfg_cnpj() {
        return _cfg_cnpj;
    }

    public String get_cfg_ie() {
        return _cfg_ie;
    }

    public String get_cfg_im() {
        return _cfg_im;
    }

    public String get_cfg_end_logradouro() {
        return _cfg_end_logradouro;
    }

    public String get_cfg_end_numero() {
        return _cfg_end_numero;
    }

    public String get_cfg_end_bairro() {
        return _cfg_end_bairro;
    }

    public String get_cfg_end_cidade() {
        return _cfg_end_cidade;
    }

    public String get_cfg_end_uf() {
        return _cfg_end_uf;
    }

    public String get_cfg_end_cep() {
        return _cfg_end_cep;
    }

    public String get_cfg_token_id_nfce() {
        return _cfg_token_id_nfce;
    }

    public String get_cfg_token_nfce() {
        return _cfg_token_nfce;
    }

    public String get_cfg_balanca_marca() {
        return _cfg_balanca_marca;
    }

    public String get_cfg_balanca_pareamento() {
        return _cfg_balanca_pareamento;
    }

    public String get_cfg_tef_house() {
        return _cfg_tef_house;
    }

    /**
     * Returns the stored Date object itself, so changes a caller makes to it alter this
     * configuration too; on a default object the result is null.
     */
    public java.util.Date get_cfg_dtacesso() {
        return _cfg_dtacesso;
    }

    public int get_cfg_eh_rede_card() {
        return _cfg_eh_rede_card;
    }

    public int get_cfg_modulo_food() {
        return _cfg_modulo_food;
    }

    public String get_cfg_modulo_food_tag() {
        return _cfg_modulo_food_tag;
    }

    public int get_cfg_sat() {
        return _cfg_sat;
    }

    /**
     * Returns "NENHUM" on a default object; it returns "" only if the full constructor passed "".
     */
    public String get_cfg_marca_SAT() {
        return _cfg_marca_SAT;
    }

    public String get_cfg_codigo_ativacao_SAT() {
        return _cfg_codigo_ativacao_SAT;
    }

    /**
     * Returns text, so callers needing a number must parse it, and the default "001" parses to 1.
     */
    public String get_cfg_numero_caixa_SAT() {
        return _cfg_numero_caixa_SAT;
    }

    public String get_cfg_signAC_SAT() {
        return _cfg_signAC_SAT;
    }

    public int get_cfg_backup_sat() {
        return _cfg_backup_sat;
    }

    public int get_cfg_concentrador_sat() {
        return _cfg_concentrador_sat;
    }

    public String get_cfg_email() {
        return _cfg_email;
    }

    public String get_cfg_telefone() {
        return _cfg_telefone;
    }

    public String get_cfg_chave_IBPT() {
        return _cfg_chave_IBPT;
    }

    public int get_cfg_nfse() {
        return _cfg_nfse;
    }

    public String get_cfg_serie_nfse() {
        return _cfg_serie_nfse;
    }

    public int get_cfg_whats_new() {
        return _cfg_whats_new;
    }

    public int get_cfg_devolucao_dias() {
        return _cfg_devolucao_dias;
    }

    public String get_cfg_devolucao_mensagem() {
        return _cfg_devolucao_mensagem;
    }

    public int get_cfg_informa_dinheiro() {
        return _cfg_informa_dinheiro;
    }

    public String get_cfg_tab_fabricante() {
        return _cfg_tab_fabricante;
    }

    public String get_cfg_tab_modelo() {
        return _cfg_tab_modelo;
    }

    public String get_cfg_tab_tela() {
        return _cfg_tab_tela;
    }

    public String get_cfg_tab_android() {
        return _cfg_tab_android;
    }

    public String get_cfg_tab_dmf() {
        return _cfg_tab_dmf;
    }

    public String get_cfg_tab_memoria() {
        return _cfg_tab_memoria;
    }

    public String get_cfg_tab_espaco() {
        return _cfg_tab_espaco;
    }

    public String get_cfg_tab_espaco_livre() {
        return _cfg_tab_espaco_livre;
    }

    public String get_cfg_tab_mac_tag() {
        return _cfg_tab_mac_tag;
    }

    public String get_cfg_tab_version_apk() {
        return _cfg_tab_version_apk;
    }

    public String get_cfg_tab_version_apk_before() {
        return _cfg_tab_version_apk_before;
    }

    public String get_cfg_tab_version_db() {
        return _cfg_tab_version_db;
    }

    public String get_cfg_tab_dtupdate() {
        return _cfg_tab_dtupdate;
    }

    /**
     * Returns a long; assigning the result to an int needs an explicit cast, which keeps only the
     * low 32 bits.
     */
    public long get_cfg_oem_codigo() {
        return _cfg_oem_codigo;
    }

    public String get_cfg_oem_logo_home() {
        return _cfg_oem_logo_home;
    }

    /**
     * Returns the declared default until set_cfg_oem_cor or the full constructor replaces it, and
     * the setter accepts any text.
     */
    public String get_cfg_oem_cor() {
        return _cfg_oem_cor;
    }

    public String get_cfg_oem_nome_pdv() {
        return _cfg_oem_nome_pdv;
    }

    public String get_cfg_oem_nome_cloud(){return _cfg_oem_nome_cloud;}

    public String get_cfg_oem_termo_adesao() {
        return _cfg_oem_termo_adesao;
    }

    public String get_cfg_oem_aviso_legal() {
        return _cfg_oem_aviso_legal;
    }

    public String get_cfg_oem_instrucoes() {
        return _cfg_oem_instrucoes;
    }

    public String get_cfg_oem_cod_ref() {
        return _cfg_oem_cod_ref;
    }

    public String get_cfg_oem_logo_pdv() {
        return _cfg_oem_logo_pdv;
    }

    public String get_cfg_oem_icone() {
        return _cfg_oem_icone;
    }

    public String get_cfg_oem_nome_aplicativo() {return _cfg_oem_nome_aplicativo;}

    public String get_cfg_oem_logo_tablet() {return _cfg_oem_logo_tablet;}

    public int get_cfg_oem_shortcut() {
        return _cfg_oem_shortcut;
    }

    public int get_cfg_nfe() {
        return _cfg_nfe;
    }

    public String get_cfg_oem_fone_comercial() {
        return _cfg_oem_fone_comercial;
    }

    public String get_cfg_oem_fone_suporte() {
        return _cfg_oem_fone_suporte;
    }

    public String get_cfg_oem_email() {
        return _cfg_oem_email;
    }

    public String get_cfg_oem_skype() {
        return _cfg_oem_skype;
    }

    public String get_cfg_oem_site() {
        return _cfg_oem_site;
    }

    public String get_cfg_cor_btn_cad() {
        return _cfg_cor_btn_cad;
    }

    public String get_cfg_cor_btn_cfg() {
        return _cfg_cor_btn_cfg;
    }

    public String get_cfg_cor_btn_con() {
        return _cfg_cor_btn_con;
    }

    public String get_cfg_cor_btn_sup() {
        return _cfg_cor_btn_sup;
    }

    public String get_cfg_cor_btn_san() {
        return _cfg_cor_btn_san;
    }

    public String get_cfg_cor_btn_ven() {
        return _cfg_cor_btn_ven;
    }

    public String get_cfg_cor_btn_enc() {
        return _cfg_cor_btn_enc;
    }

    public String get_cfg_cor_btn_rel() {
        return _cfg_cor_btn_rel;
    }

    public String get_cfg_cor_btn_sai() {
        return _cfg_cor_btn_sai;
    }

    public int get_cfg_auto_servico() {
        return _cfg_auto_servico;
    }

    public String get_cfg_auto_servico_msg() {
        return _cfg_auto_servico_msg;
    }

    public int get_cfg_auto_servico_touch() {
        return _cfg_auto_servico_touch;
    }

    public String get_cfg_bt_mp_nome() {
        return _cfg_bt_mp_nome;
    }

    public String get_cfg_bt_mp_mac() {
        return _cfg_bt_mp_mac;
    }

    /**
     * Returns whatever set_cfg_dt_last_sinc last stored, so the result may be null or something
     * other than an eight-digit text.
     */
    public String get_cfg_dt_last_sinc() {
        return _cfg_dt_last_sinc;
    }

    public String get_cfg_cabec_estend() {
        return _cfg_cabec_estend;
    }

    public String get_cfg_rodape_estend() {
        return _cfg_rodape_estend;
    }

    /**
     * Returns 0 for a default object, Java's default for a field with no initializer.
     */
    public int get_cfg_local_imposto() {
        return _cfg_local_imposto;
    }

    public int get_cfg_range_inicial() {
        return _cfg_range_inicial;
    }

    public int get_cfg_range_final() {
        return _cfg_range_final;
    }

    public String get_cfg_nome_estacao() {
        return _cfg_nome_estacao;
    }

    public int get_cfg_imprime_tkt() {
        return _cfg_imprime_tkt;
    }

    public int get_cfg_expedicao() {
        return _cfg_expedicao;
    }

    /**
     * Returns 20 for a default object.
     */
    public int get_cfg_timeoutws() {
        return _cfg_timeoutws;
    }

    public int get_cfg_imp_detalhada() {
        return _cfg_imp_detalhada;
    }

    public int get_cfg_is_trial() {
        return _cfg_is_trial;
    }

    public double get_cfg_taxa_entrega() {
        return _cfg_taxa_entrega;
    }

    public int get_cfg_acresc_balcao() {
        return _cfg_acresc_balcao;
    }

    public int get_cfg_acresc_ticket() {
        return _cfg_acresc_ticket;
    }

    public int get_cfg_acresc_entrega() {
        return _cfg_acresc_entrega;
    }

    public int get_cfg_modulo_delivery() {
        return _cfg_modulo_delivery;
    }

    public String get_cfg_url_qrcode_hom() {
        return _cfg_url_qrcode_hom;
    }

    public String get_cfg_url_qrcode_prod() {
        return _cfg_url_qrcode_prod;
    }

    public String get_cfg_url_chave_hom() {
        return _cfg_url_chave_hom;
    }

    public String get_cfg_url_chave_prod() {
        return _cfg_url_chave_prod;
    }

    public String get_cfg_token_validador() {
        return _cfg_token_validador;
    }

    public int get_cfg_compartilha_aux() {
        return _cfg_compartilha_aux;
    }

    public String get_cfg_logo_marca() {
        return _cfg_logo_marca;
    }

    /**
     * Returns 1 for a default object, whereas get_cfg_is_trial returns 0.
     */
    public int get_cfg_is_demo() {
        return _cfg_is_demo;
    }

    public String get_cfg_layout_metadado() {
        return _cfg_layout_metadado;
    }

    public int get_cfg_timeout_ctg() {
        return _cfg_timeout_ctg;
    }

    /**
     * Returns 365 on a default object, or else the last value passed to set_cfg_cert_dig_validade
     * or to the full constructor.
     */
    public int get_cfg_cert_dig_validade() {
        return _cfg_cert_dig_validade;
    }

    public int get_cfg_valor_max_com_id() {
        return _cfg_valor_max_com_id;
    }

    public int get_cfg_valor_max_sem_id() {
        return _cfg_valor_max_sem_id;
    }

    public String get_cfg_tab_version_apk_pay() {
        return _cfg_tab_version_apk_pay;
    }

    public int get_cfg_conta_detalhada() {
        return _cfg_conta_detalhada;
    }

    public int get_cfg_tef_balcao_ativo() {
        return _cfg_tef_balcao_ativo;
    }

    public int get_cfg_tef_mesa_ativo() {
        return _cfg_tef_mesa_ativo;
    }

    public int get_cfg_tef_delivery_ativo() {
        return _cfg_tef_delivery_ativo;
    }

    public String get_cfg_dtfirst_doc() {
        return _cfg_dtfirst_doc;
    }

    /**
     * Returns 0 on a default object, Java's default for the field.
     */
    public int get_cfg_timezone() {
        return _cfg_timezone;
    }

    public int get_cfg_is_ifood() {
        return _cfg_is_ifood;
    }

    public int get_cfg_merchant_id() {
        return _cfg_merchant_id;
    }

    public int get_cfg_formapagto_ifood() {
        return _cfg_formapagto_ifood;
    }

    public int get_cfg_usuariopdv_ifood() {
        return _cfg_usuariopdv_ifood;
    }

    public String get_cfg_stone_code() {
        return _cfg_stone_code;
    }

    public String get_cfg_formapagto_ifood_pdv() {
        return _cfg_formapagto_ifood_pdv;
    }

    /**
     * Returns "" on a default object. The value is text, so comparing two such values needs a
     * shared format agreed by their callers.
     */
    public String get_cfg_cert_dig_dt_expira() {
        return _cfg_cert_dig_dt_expira;
    }

    public String get_cfg_filter_sort() {
        return _cfg_filter_sort;
    }

    public String get_cfg_siclos_establishment_id() {
        return _cfg_siclos_establishment_id;
    }

    public String get_cfg_siclos_reference_id() {
        return _cfg_siclos_reference_id;
    }

    public int get_cfg_via_cliente_tef() {
        return _cfg_via_cliente_tef;
    }

    public String get_cfg_integracao_parceiro() {
        return _cfg_integracao_parceiro;
    }

    public String get_cfg_formapagamento_parceiro_pdv() {
        return _cfg_formapagamento_parceiro_pdv;
    }

    public String get_cfg_servidor_tef_url() {
        return _cfg_servidor_tef_url;
    }

    /**
     * Returns "00000000" unless the full constructor passed another value, since no setter exists.
     */
    public String get_cfg_empresa_tef_id() {
        return _cfg_empresa_tef_id;
    }

    public int get_cfg_auto_servico_ativa_disp_bt() {
        return _cfg_auto_servico_ativa_disp_bt;
    }

    public int get_cfg_is_hits() {
        return _cfg_is_hits;
    }

    public int get_cfg_ponto_venda_id() {
        return _cfg_ponto_venda_id;
    }

    public int get_cfg_pos_cod_ref_externa() {
        return _cfg_pos_cod_ref_externa;
    }

    public int get_cfg_imprime_parcial_auto_balcao() {
        return _cfg_imprime_parcial_auto_balcao;
    }

    public int get_cfg_imprime_parcial_auto_tkt() {
        return _cfg_imprime_parcial_auto_tkt;
    }

    public int get_cfg_imprime_parcial_auto_delivery() {
        return _cfg_imprime_parcial_auto_delivery;
    }

    public String get_cfg_auto_servico_tipo() {
        return _cfg_auto_servico_tipo;
    }

    public int get_cfg_is_unidade() {
        return _cfg_is_unidade;
    }

    public String get_cfg_pol_reboot_dt_alt() {
        return _cfg_pol_reboot_dt_alt;
    }

    public int get_cfg_nfce_web() {
        return _cfg_nfce_web;
    }

    public int get_cfg_pagto_parcial() {
        return _cfg_pagto_parcial;
    }

    public String get_cfg_nfce_dt_alt() {
        return _cfg_nfce_dt_alt;
    }

    public int get_cfg_nfce_dmf_fast_update() {
        return _cfg_nfce_dmf_fast_update;
    }

    public String get_cfg_official_version() {
        return _cfg_official_version;
    }

    public String get_cfg_tag_addition() {
        return _cfg_tag_addition;
    }

    public int get_cfg_auto_close_order() {
        return _cfg_auto_close_order;
    }

    public int get_cfg_split_pay() {
        return _cfg_split_pay;
    }

    public int get_cfg_search_customer_on_demand() {
        return _cfg_search_customer_on_demand;
    }

    /**
     * Returns 10 on a default object.
     */
    public int get_cfg_print_log_cache() {
        return _cfg_print_log_cache;
    }

    public int get_cfg_print_cancelled() {
        return _cfg_print_cancelled;
    }

    public int get_cfg_merge_order() {
        return _cfg_merge_order;
    }

    public String get_cfg_partner_list() {
        return _cfg_partner_list;
    }

    public String get_cfg_tab_serial_number() {
        return _cfg_tab_serial_number;
    }

    public int get_cfg_addition_tax_std() {
        return _cfg_addition_tax_std;
    }

    public String get_cfg_addition_tax_product_data() {
        return _cfg_addition_tax_product_data;
    }

    public int get_cfg_seat_number_enable() {
        return _cfg_seat_number_enable;
    }

    public String get_cfg_seat_number_description() {
        return _cfg_seat_number_description;
    }

    public int get_cfg_nfc_reverse_read() {
        return _cfg_nfc_reverse_read;
    }

    public int get_cfg_kiosk_mode() {
        return _cfg_kiosk_mode;
    }

    public int get_cfg_discount_in_fees() {
        return _cfg_discount_in_fees;
    }

    public String get_cfg_round_trunc_indicator() {
        return _cfg_round_trunc_indicator;
    }

    public int get_cfg_repique_enable() {
        return _cfg_repique_enable;
    }

    public int get_cfg_loyalty_enable() {
        return _cfg_loyalty_enable;
    }

    public int get_cfg_label_printer_enable() {
        return _cfg_label_printer_enable;
    }

    /**
     * Returns "NENHUMA" on a default object, the spelling that differs from the "NENHUM" defaults.
     */
    public String get_cfg_label_printer_model() {
        return _cfg_label_printer_model;
    }

    public String get_cfg_label_printer_ip() {
        return _cfg_label_printer_ip;
    }

    /**
     * Returns 9100 on a default object.
     */
    public int get_cfg_label_printer_port() {
        return _cfg_label_printer_port;
    }

    public String get_cfg_terminal_mac_old() {
        return _cfg_terminal_mac_old;
    }

    public String get_cfg_getnet_code() {
        return _cfg_getnet_code;
    }

    public int get_cfg_request_ticket_identification() {
        return _cfg_request_ticket_identification;
    }

    /**
     * Stores the given text unchanged with no format check, so null or "" replaces the eight-digit
     * default.
     */
    public void set_cfg_dt_last_sinc(String _cfg_dt_last_sinc) {
        this._cfg_dt_last_sinc = _cfg_dt_last_sinc;
    }

    /**
     * Accepts any int, zero and negative included, and get_cfg_cert_dig_validade then returns it
     * exactly as given.
     */
    public void set_cfg_cert_dig_validade(int _cfg_cert_dig_validade) {
        this._cfg_cert_dig_validade = _cfg_cert_dig_validade;
    }

    /**
     * Stores the text as given. It is set independently of _cfg_cert_dig_validade, and neither
     * setter updates the other field.
     */
    public void set_cfg_cert_dig_dt_expira(String _cfg_cert_dig_dt_expira) {
        this._cfg_cert_dig_dt_expira = _cfg_cert_dig_dt_expira;
    }

    /**
     * Replaces the "" default with the given text, null included, unchecked.
     */
    public void set_cfg_nfce_dt_alt(String _cfg_nfce_dt_alt) {
        this._cfg_nfce_dt_alt = _cfg_nfce_dt_alt;
    }

    /**
     * Accepts any text, including "" or null, with no address format check.
     */
    public void set_cfg_ip_servidor(String __cfg_ip_servidor) {
        this._cfg_ip_servidor = __cfg_ip_servidor;
    }

    /**
     * Overwrites the colour default with the given text as is, with no check on its characters or
     * length.
     */
    public void set_cfg_oem_cor(String __cfg_oem_cor) {
        this._cfg_oem_cor = __cfg_oem_cor;
    }

    /**
     * Replaces only this value. _cfg_tab_version_apk_before is left untouched, so keeping the
     * previous value is up to the caller.
     */
    public void set_cfg_tab_version_apk(String _cfg_tab_version_apk) {
        this._cfg_tab_version_apk = _cfg_tab_version_apk;
    }

    /**
     * Stores any int, so values other than 0 and 1 are kept as passed.
     */
    public void set_cfg_conta_detalhada(int _cfg_conta_detalhada) {
        this._cfg_conta_detalhada = _cfg_conta_detalhada;
    }

    public String get_cfg_sat_ip() {
        return _cfg_sat_ip;
    }

    public int get_cfg_probe_pix_timeout() {
        return _cfg_probe_pix_timeout;
    }

    public int get_cfg_nfc_enable() {
        return _cfg_nfc_enable;
    }

    public String get_cfg_servidor_tef_ip() {
        return _cfg_servidor_tef_ip;
    }

    /**
     * Stores the text unchecked; _cfg_servidor_tef_url is not changed by this call.
     */
    public void set_cfg_servidor_tef_ip(String _cfg_servidor_tef_ip) {
        this._cfg_servidor_tef_ip = _cfg_servidor_tef_ip;
    }

    public int get_cfg_validate_barcode() {
        return _cfg_validate_barcode;
    }

    public String get_cfg_beep_barcode() {
        return _cfg_beep_barcode;
    }

    public int get_cfg_validate_modifier() {
        return _cfg_validate_modifier;
    }

    public int get_cfg_bypass_doc_sat() {
        return _cfg_bypass_doc_sat;
    }

    public String get_cfg_detail_print_close_cashier() {
        return _cfg_detail_print_close_cashier;
    }

    /**
     * Replaces the stored text with the argument, null included, unchecked.
     */
    public void set_cfg_detail_print_close_cashier(String _cfg_detail_print_close_cashier) {
        this._cfg_detail_print_close_cashier = _cfg_detail_print_close_cashier;
    }

    public int get_cfg_pos_profile_id() {
        return _cfg_pos_profile_id;
    }

    /**
     * Stores any int, negative included, with no lookup or validation.
     */
    public void set_cfg_pos_profile_id(int _cfg_pos_profile_id) {
        this._cfg_pos_profile_id = _cfg_pos_profile_id;
    }

    public String get_cfg_parameters() {
        return _cfg_parameters;
    }

    /**
     * Replaces the whole text in one step; the new value is not merged with the previous content.
     */
    public void set_cfg_parameters(String _cfg_parameters) {
        this._cfg_parameters = _cfg_parameters;
    }

    public int get_cfg_print_tax_discount_fiscal_doc() {
        return _cfg_print_tax_discount_fiscal_doc;
    }

    /**
     * Stores any int in place of the default 1.
     */
    public void set_cfg_print_tax_discount_fiscal_doc(int _cfg_print_tax_discount_fiscal_doc) {
        this._cfg_print_tax_discount_fiscal_doc = _cfg_print_tax_discount_fiscal_doc;
    }

    public int get_cfg_fiscal_payment_integration() {
        return _cfg_fiscal_payment_integration;
    }

    /**
     * Stores any int in place of the default 0.
     */
    public void set_cfg_fiscal_payment_integration(int _cfg_fiscal_payment_integration) {
        this._cfg_fiscal_payment_integration = _cfg_fiscal_payment_integration;
    }

    public String get_cfg_dt_fiscal_check() {
        return _cfg_dt_fiscal_check;
    }

    /**
     * Like set_cfg_dt_last_sinc, performs no format check, so null replaces the eight-digit
     * default.
     */
    public void set_cfg_dt_fiscal_check(String _cfg_dt_fiscal_check) {
        this._cfg_dt_fiscal_check = _cfg_dt_fiscal_check;
    }

    public int get_cfg_fiscal_doc_auto_fix() {
        return _cfg_fiscal_doc_auto_fix;
    }

    /**
     * Stores any int in place of the default 0.
     */
    public void set_cfg_fiscal_doc_auto_fix(int _cfg_fiscal_doc_auto_fix) {
        this._cfg_fiscal_doc_auto_fix = _cfg_fiscal_doc_auto_fix;
    }

    public int get_cfg_fiscal_doc_auto_fix_cancel_count() {
        return _cfg_fiscal_doc_auto_fix_cancel_count;
    }

    /**
     * Stores the exact count given and does not add it to the current value, so passing 1 twice
     * leaves 1, not 2.
     */
    public void set_cfg_fiscal_doc_auto_fix_cancel_count(int _cfg_fiscal_doc_auto_fix_cancel_count) {
        this._cfg_fiscal_doc_auto_fix_cancel_count = _cfg_fiscal_doc_auto_fix_cancel_count;
    }

    public int get_cfg_force_selfcheckout_identification() {
        return _cfg_force_selfcheckout_identification;
    }

    /**
     * Stores any int in place of the default 0.
     */
    public void set_cfg_force_selfcheckout_identification(int _cfg_force_selfcheckout_identification) {
        this._cfg_force_selfcheckout_identification = _cfg_force_selfcheckout_identification;
    }

    public int get_cfg_enable_rt_tags() {
        return _cfg_enable_rt_tags;
    }

    /**
     * Stores any int in place of the default 0.
     */
    public void set_cfg_enable_rt_tags(int _cfg_enable_rt_tags) {
        this._cfg_enable_rt_tags = _cfg_enable_rt_tags;
    }

    public String get_cfg_issuer_fiscal_doc() {
        return _cfg_issuer_fiscal_doc;
    }

    /**
     * No check is made on the value, so null or "" replaces the "BRIRELOR" default as given.
     */
    public void set_cfg_issuer_fiscal_doc(String _cfg_issuer_fiscal_doc) {
        this._cfg_issuer_fiscal_doc = _cfg_issuer_fiscal_doc;
    }
}
