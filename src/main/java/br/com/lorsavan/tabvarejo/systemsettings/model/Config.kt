/*
 * Builds an updated Config from a ParametersPdv object, a PrintersStore list and settings read
 * through DBAdapter.CONFIGS. mergeWith takes five values from DBAdapter.CONFIGS and resolves three
 * printer codes against the list. It converts most other api fields with UtilsKotlin.toInt or an
 * enum lookup, then calls copy with every constructor argument in positional order. The receiver
 * is never changed; a new Config is returned. The positional copy ties mergeWith to the exact
 * parameter order of Config.
 */
package br.com.lorsavan.tabvarejo.systemsettings.model

import br.com.lorsavan.tabvarejo.dm.DBAdapter
import br.com.lorsavan.tabvarejo.utils.UtilsKotlin

/**
 * Because copy is called positionally, each value lands in whatever Config parameter sits at that
 * slot. For example, cardHouseTefDescription goes into cfgTefHouse and scaleBrandDescription into
 * cfgBalancaMarca. Fifteen slots, among them cfgId, cfgCabecalho and cfgRodape, are refilled from
 * the receiver's own componentN() accessors.
 */
fun Config.mergeWith(
    api: ParametersPdv,
    printers: List<PrintersStore>
): Config {
    // These five values come from DBAdapter.CONFIGS, not from api, so the api object cannot change
    // discount-in-fees, repique, loyalty, server IP or the server flag.
    val discountInFees = DBAdapter.CONFIGS.get_cfg_discount_in_fees()
    val cfgRepiqueEnable = DBAdapter.CONFIGS.get_cfg_repique_enable()
    val cfgLoyaltyEnable = DBAdapter.CONFIGS.get_cfg_loyalty_enable()
    val cfgNetworkIP = DBAdapter.CONFIGS.get_cfg_ip_servidor()
    val cfgServerNetwork = DBAdapter.CONFIGS.get_cfg_eh_servidor()
    // The api printer setting is matched against PrintersStore.codigo, and the first match's
    // codImpressora wins. With no match, including an empty list, the raw api value is kept:
    // cfgImpCaixa 3 with a printer {codigo 3, codImpressora 12} gives 12, and without codigo 3 it
    // stays 3. The conferencia and relatorio settings below follow the same rule.
    val caixaPrinterCode = printers.firstOrNull { it.codigo == api.cfgImpCaixa }?.codImpressora
        ?: api.cfgImpCaixa
    val conferenciaPrinterCode =
        printers.firstOrNull { it.codigo == api.cfgImpConferencia }?.codImpressora
            ?: api.cfgImpConferencia
    val relatorioPrinterCode =
        printers.firstOrNull { it.codigo == api.cfgImpRelatorio }?.codImpressora
            ?: api.cfgImpRelatorio
    // UtilsKotlin.toInt yields the Int values that the matching Config slots take; fields assigned
    // without it are passed on as the api supplies them.
    val printTicket = UtilsKotlin.toInt(api.cfgImprimeTkt)
    val printDetailed = UtilsKotlin.toInt(api.cfgImpDetalhada)
    val printPartialAutoDelivery = UtilsKotlin.toInt(api.cfgImprimeParcialAutoDelivery)
    val autoCloseOrder = UtilsKotlin.toInt(api.cfgAutoCloseOrder)
    val searchCustomerOnDemand = UtilsKotlin.toInt(api.cfgSearchCustomerOnDemand)
    val printLogCache = api.cfgPrintLogCache
    val printCancelled = UtilsKotlin.toInt(api.cfgPrintCancelled)
    // Config keeps the label printer model as a String, so the api value is converted with
    // toString.
    val labelPrinterModel = api.cfgLabelPrinterModel.toString()
    val labelPrinterIp = api.cfgLabelPrinterIp
    val labelPrinterPort = api.cfgLabelPrinterPort
    val scaleBrandDescription = api.cfgBalancaMarcaDescr
    val scaleAutoPairing = api.cfgBalancaPareamento
    // The api's numeric code becomes the digit text stored in cfgDigitoBalanca: 1 gives "4", 2
    // gives "5", 3 gives "6", and any other value gives "N/A".
    val scaleBarcodeDigit = ScaleBarCodeEnum.fromValue(api.cfgDigitoBalanca)
    val cardHouseTefId = api.cfgEmpresaTefId
    val cardHouseTefUrl = api.cfgServidorTefUrl
    val cardHouseTefIp = api.cfgServidorTefIp
    val cardHouseTefDescription = api.cfgTefHouseDescr
    val pxPixTimeout = api.cfgProblePixTimeout
    val tefClientVia = UtilsKotlin.toInt(api.cfgViaClienteTef)
    val tefCounterActive = UtilsKotlin.toInt(api.cfgTefBalcaoAtivo)
    val tefTableActive = UtilsKotlin.toInt(api.cfgTefMesaAtivo)
    val tefTgoActive = UtilsKotlin.toInt(api.cfgTefDeliveryAtivo)
    val discountLimitItem = api.cfgDescMaxItem
    val discountLimitInvoice = api.cfgDescMaxConta
    val nfcEnabled = UtilsKotlin.toInt(api.cfgNfcEnable)
    val requestTicketIdentification = UtilsKotlin.toInt(api.cfgRequestTicketIdentification)
    val identifySale = UtilsKotlin.toInt(api.cfgIdentificaVenda)
    val isIdentifyRequired = UtilsKotlin.toInt(api.cfgIdentificaObrig)
    val serviceTaxPercentage = api.cfgTaxa
    val deliveryTaxPercentage = api.cfgTaxaEntrega
    val deliveryFeeEnabled = UtilsKotlin.toInt(api.cfgAcresEntrega)
    val ticketFeeEnabled = UtilsKotlin.toInt(api.cfgAcresTicket)
    val counterFeeEnabled = UtilsKotlin.toInt(api.cfgAcresBalcao)
    val enableSatConcentrator = UtilsKotlin.toInt(api.cfgConcentradorSat)
    // The value goes through toInt and then toString, so the indicator is stored as the decimal
    // text of an Int; an Int result of 1 is stored as "1".
    val roundTruncIndicator = UtilsKotlin.toInt(api.cfgRoundTruncIndicator).toString()
    val satTimeout = api.cfgTimeoutws
    val satIp = api.cfgSatIp
    val autoServiceIsSnack = api.cfgAutoServicoAtivaDispBt
    val autoServiceMessage = api.cfgAutoServicoMsg
    val autoServiceIsTouch = UtilsKotlin.toInt(api.cfgAutoServicoTouch)
    val validateBarcodeDigit = UtilsKotlin.toInt(api.cfgValidateBarcode)
    val beepBarcode = api.cfgBeepBarcode
    // Fields not provided by the API keep their current values.
    return copy(
        component1(),
        component2(),
        component3(),
        discountLimitItem,
        discountLimitInvoice,
        relatorioPrinterCode,
        caixaPrinterCode,
        conferenciaPrinterCode,
        identifySale,
        isIdentifyRequired,
        cfgServerNetwork,
        cfgNetworkIP,
        serviceTaxPercentage,
        scaleBarcodeDigit,
        scaleBrandDescription,
        scaleAutoPairing,
        cardHouseTefDescription,
        component18(),
        component19(),
        component20(),
        enableSatConcentrator,
        component22(),
        component23(),
        autoServiceMessage,
        autoServiceIsTouch,
        component26(),
        cardHouseTefUrl,
        cardHouseTefId,
        printTicket,
        satTimeout,
        deliveryTaxPercentage,
        counterFeeEnabled,
        ticketFeeEnabled,
        deliveryFeeEnabled,
        printDetailed,
        tefClientVia,
        tefCounterActive,
        tefTableActive,
        tefTgoActive,
        autoServiceIsSnack,
        component41(),
        component42(),
        printPartialAutoDelivery,
        component44(),
        component45(),
        autoCloseOrder,
        searchCustomerOnDemand,
        printLogCache,
        printCancelled,
        component50(),
        discountInFees,
        roundTruncIndicator,
        cfgRepiqueEnable,
        cfgLoyaltyEnable,
        component55(),
        labelPrinterModel,
        labelPrinterIp,
        labelPrinterPort,
        requestTicketIdentification,
        satIp,
        pxPixTimeout,
        nfcEnabled,
        cardHouseTefIp,
        validateBarcodeDigit,
        beepBarcode
    )
}

/**
 * A plain data holder with 65 constructor properties and no behavior of its own. The parameter
 * order matters because mergeWith uses positional copy arguments and componentN() accessors.
 * Inserting, removing or reordering a parameter shifts every later value into a different field,
 * and neighbours of the same type are misassigned without a compile error.
 */
data class Config(
    val cfgId: String,
    val cfgCabecalho: String,
    val cfgRodape: String,
    val cfgDescMaxItem: Double,
    val cfgDescMaxConta: Double,
    val cfgImpRelatorio: Int,
    val cfgImpCaixa: Int,
    val cfgImpConferencia: Int,
    val cfgIdentificaVenda: Int,
    val cfgIdentificaObrig: Int,
    val cfgEhServidor: Int,
    val cfgIpServidor: String,
    val cfgTaxa: Double,
    val cfgDigitoBalanca: String,
    val cfgBalancaMarca: String,
    val cfgBalancaPareamento: String,
    val cfgTefHouse: String,
    val cfgTefParcelas: String,
    val cfgNfceNuInicial: Int,
    val cfgNfseNuInicial: Int,
    val cfgConcentradorSat: Int,
    val cfgNfe: Int,
    val cfgAutoServico: Int,
    val cfgAutoServicoMsg: String,
    val cfgAutoServicoTouch: Int,
    val cfgTefBluetooth: String,
    val cfgTefServidorUrl: String,
    val cfgEmpresaTefId: String,
    val cfgImprimeTkt: Int,
    val cfgTimeoutws: Int,
    val cfgTaxaEntrega: Double,
    val cfgAcrescBalcao: Int,
    val cfgAcrescTicket: Int,
    val cfgAcrescEntrega: Int,
    val cfgContaDetalhada: Int,
    val cfgViaClienteTef: Int,
    val cfgTefBalcaoAtivo: Int,
    val cfgTefMesaAtivo: Int,
    val cfgTefDeliveryAtivo: Int,
    val cfgAutoServicoAtivaDispBt: Int,
    val cfgImprimeParcialAutoBalcao: Int,
    val cfgImprimeParcialAutoTkt: Int,
    val cfgImprimeParcialAutoDelivery: Int,
    val cfgAutoServicoTipo: String,
    val cfgNfceDmfFastUpdate: Int,
    val cfgAutoCloseOrder: Int,
    val cfgSearchCustomerOnDemand: Int,
    val cfgPrinterLogCache: Int,
    val cfgPrintCancelled: Int,
    val cfgKioskMode: Int,
    val cfgDiscountInFees: Int,
    val cfgRoundTruncIndicator: String,
    val cfgRepiqueEnable: Int,
    val cfgLoyaltyEnable: Int,
    val cfgLabelPrinterEnable: Int,
    val cfgLabelPrinterModel: String,
    val cfgLabelPrinterIp: String,
    val cfgLabelPrinterPort: Int,
    val cfgRequestTicketIdentification: Int,
    val cfgSatIp: String,
    val cfgProbePixTimeout: Int,
    val cfgNfcEnable: Int,
    val cfgServidorTefIp: String,
    val cfgValidateBarcode: Int,
    val cfgBeepBarcode: String
) {
}
