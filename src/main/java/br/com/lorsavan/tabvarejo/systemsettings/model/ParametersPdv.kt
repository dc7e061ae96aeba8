/*
 * Holds one set of point-of-sale settings, read from JSON with Gson and then only read, since
 * every property is an immutable val. Most keys are snake_case and are mapped to camelCase
 * properties through SerializedName. The four identifier fields at the top have no annotation, so
 * their JSON keys must match the property names exactly. Being a data class, equals, hashCode,
 * toString and copy cover all properties, so two instances compare equal only when every setting
 * matches.
 */
package br.com.lorsavan.tabvarejo.systemsettings.model

import com.google.gson.annotations.SerializedName

/**
 * Gson reads this class by reflection. Because there is no no-argument constructor, Gson creates
 * the object without running the Kotlin constructor and then sets the fields directly. As a
 * result, a key missing from the JSON leaves its field at the JVM default instead of failing, even
 * though the Kotlin types are non-null: String becomes null, Int becomes 0, Double becomes 0.0,
 * and Boolean becomes false. For example, a payload without "cfg_sat_ip" yields cfgSatIp == null,
 * and Kotlin code that treats it as non-null fails only when that value is used. A key whose value
 * has the wrong JSON type, such as a string where an Int is expected, makes Gson throw during
 * parsing.
 */
data class ParametersPdv (
    val codigo: Int,
    val codEmpresa: Int,
    val codLoja: Int,
    val codPerfil: Int,

    @SerializedName("cfg_imp_caixa"   ) val cfgImpCaixa: Int,
    @SerializedName("cfg_imp_conferencia"   ) val cfgImpConferencia: Int,
    @SerializedName("cfg_imp_detalhada"  ) val cfgImpDetalhada: Boolean,
    @SerializedName("cfg_imp_relatorio"  ) val cfgImpRelatorio: Int,
    @SerializedName("cfg_imprime_tkt"  ) val cfgImprimeTkt: Boolean,

    @SerializedName("cfg_imprime_parcial_auto_delivery"  ) val cfgImprimeParcialAutoDelivery: Boolean,
    @SerializedName("cfg_auto_close_order"  ) val cfgAutoCloseOrder: Boolean,
    @SerializedName("cfg_search_customer_on_demand"  ) val cfgSearchCustomerOnDemand: Boolean,
    @SerializedName("cfg_print_log_cache"  ) val cfgPrintLogCache: Int,
    @SerializedName("cfg_print_cancelled"  ) val cfgPrintCancelled: Boolean,

    @SerializedName("cfg_label_printer_model"  ) val cfgLabelPrinterModel: Int,
    @SerializedName("cfg_label_printer_ip"  ) val cfgLabelPrinterIp: String,
    @SerializedName("cfg_label_printer_port"  ) val cfgLabelPrinterPort: Int,
    @SerializedName("cfg_balanca_marca"  ) val cfgBalancaMarca: Int,
    @SerializedName("cfg_balanca_pareamento"  ) val cfgBalancaPareamento: String,
    @SerializedName("cfg_digito_balanca"  ) val cfgDigitoBalanca: Int,

    @SerializedName("cfg_empresa_tef_id"  ) val cfgEmpresaTefId: String,
    @SerializedName("cfg_servidor_tef_url"  ) val cfgServidorTefUrl: String,
    @SerializedName("cfg_tef_house"  ) val cfgTefHouse: Int,
    @SerializedName("cfg_bt_mp_nome"  ) val cfgBtMpNome: String,
    @SerializedName("cfg_proble_pix_timeout"  ) val cfgProblePixTimeout: Int,
    @SerializedName("cfg_via_cliente_tef"  ) val cfgViaClienteTef: Boolean,
    @SerializedName("cfg_tef_balcao_ativo"  ) val cfgTefBalcaoAtivo: Boolean,
    @SerializedName("cfg_tef_mesa_ativo"  ) val cfgTefMesaAtivo: Boolean,
    @SerializedName("cfg_tef_delivery_ativo"  ) val cfgTefDeliveryAtivo: Boolean,

    @SerializedName("cfg_desc_max_item"  ) val cfgDescMaxItem: Double,
    @SerializedName("cfg_desc_max_conta"  ) val cfgDescMaxConta: Double,

    @SerializedName("cfg_discount_in_fees"  ) val cfgDiscountInFees: Boolean,
    @SerializedName("cfg_loyalty_enable"  ) val cfgLoyaltyEnable: Boolean,
    @SerializedName("cfg_nfc_enable"  ) val cfgNfcEnable: Boolean,
    @SerializedName("cfg_repique_enable"  ) val cfgRepiqueEnable: Boolean,
    @SerializedName("cfg_request_ticket_identification"  ) val cfgRequestTicketIdentification: Boolean,

    @SerializedName("cfg_identifica_venda"  ) val cfgIdentificaVenda: Boolean,
    @SerializedName("cfg_identifica_obrig"  ) val cfgIdentificaObrig: Boolean,
    @SerializedName("cfg_taxa"  ) val cfgTaxa: Double,
    @SerializedName("cfg_acres_entrega"  ) val cfgAcresEntrega: Boolean,
    @SerializedName("cfg_acres_ticket"  ) val cfgAcresTicket: Boolean,
    @SerializedName("cfg_acres_balcao"  ) val cfgAcresBalcao: Boolean,

    @SerializedName("cfg_concentrador_sat"  ) val cfgConcentradorSat: Boolean,
    @SerializedName("cfg_round_trunc_indicator"  ) val cfgRoundTruncIndicator: Boolean,

    @SerializedName("cfg_timeoutws"  ) val cfgTimeoutws: Int,
    @SerializedName("cfg_sat_ip"  ) val cfgSatIp: String,
    @SerializedName("cfg_taxa_entrega"  ) val cfgTaxaEntrega: Double,
    @SerializedName("cfg_servidor_tef_ip"  ) val cfgServidorTefIp: String,
    @SerializedName("cfg_balanca_marca_descr"  ) val cfgBalancaMarcaDescr: String,
    @SerializedName("cfg_tef_house_descr"  ) val cfgTefHouseDescr: String,

    @SerializedName("cfg_validate_barcode"  ) val cfgValidateBarcode: Boolean,
    @SerializedName("cfg_beep_barcode"  ) val cfgBeepBarcode: String,
    @SerializedName("cfg_auto_servico_msg"  ) val cfgAutoServicoMsg: String,

    @SerializedName("cfg_auto_servico_touch"  ) val cfgAutoServicoTouch: Boolean,
    @SerializedName("cfg_auto_servico_ativa_disp_bt"  ) val cfgAutoServicoAtivaDispBt: Int
)
