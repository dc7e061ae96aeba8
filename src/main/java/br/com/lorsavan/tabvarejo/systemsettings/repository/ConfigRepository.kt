/*
 * Reads and writes the configuration row of the local database and lists printers, translating
 * between cursor columns and the Config model. getParametros opens the DBAdapter and seeds
 * defaults when the table is empty. It then maps each column into a Config, adding derived values:
 * the TEF installment ranges from resources, NFC-e/NFS-e numbers from a separate query, a server
 * IP rebuilt from the Wi-Fi subnet, and a SAT concentrator flag that is cleared for brands not on
 * the list. updateParametros maps an edited Config back to columns and updates the row matching
 * cfgId on the IO dispatcher. Each method opens the shared dbHelper itself, so callers need no
 * set-up order.
 */
package br.com.lorsavan.tabvarejo.systemsettings.repository

import android.content.ContentValues
import android.content.Context
import android.net.wifi.WifiManager
import android.text.format.Formatter
import android.util.Log
import br.com.lorsavan.tabvarejo.R
import br.com.lorsavan.tabvarejo.acessorios.Utils
import br.com.lorsavan.tabvarejo.dm.DBAdapter
import br.com.lorsavan.tabvarejo.dm.Impressora
import br.com.lorsavan.tabvarejo.systemsettings.model.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfigRepository(private val context: Context) {

    /**
     * One DBAdapter is created per repository and shared by all three methods, which is why each
     * of them calls open() first instead of relying on an earlier call.
     */
    private val dbHelper = DBAdapter(context)

    fun loadImpressoras(): List<Impressora>? {


        // getConfigs() is called before the printer query and its result is ignored. Only
        // IllegalStateException is turned into a null return, so callers must handle null as well
        // as an empty list; any other exception from open() or the queries reaches the caller.
        return try {
            dbHelper.open()
            dbHelper.getConfigs()
            dbHelper.getAllImpressora(false)
        } catch (e: IllegalStateException) {
            Log.e("DB_ERROR", "Banco fechado: ${e.message}")
            null

        }



    }

    // A função retorna um objeto Config e não usa LiveData
    fun getParametros(): Config {
        // The method blocks on database and Wi-Fi calls and has no dispatcher switch of its own,
        // so the caller decides which thread runs it. Any column missing from the table makes
        // getColumnIndexOrThrow throw IllegalArgumentException, so a column renamed in the schema
        // must be renamed in this list too.
        dbHelper.open()

        // Busca todos os parâmetros de configuração
        val cursor = dbHelper.fetchAllConfiguracao()
        // The count is a snapshot taken when the cursor was created, so rows inserted here are not
        // visible through it. That is why the cursor is closed and a second one is opened below,
        // instead of reading from the first.
        if (cursor.count == 0) {
            dbHelper.insertSomeConfiguracao()
        }
        cursor.close()

        // Atualiza o cursor com os dados restaurados
        val cursor2 = dbHelper.fetchAllConfiguracao()
        // The values below are read from cursor2's current row without moving it, so they come
        // from whichever row fetchAllConfiguracao leaves it positioned on.
        dbHelper.getConfigs()

        // Obtém os ranges de parcelas do cartão de crédito
        val tefParcelas = context.resources.getStringArray(R.array.tef_parcelas)

        // Extrai os valores do cursor
        val cfgBalancaMarca = cursor2.getString(cursor2.getColumnIndexOrThrow("cfg_balanca_marca"))
        val cfgDigitoBalanca = cursor2.getString(cursor2.getColumnIndexOrThrow("cfg_digito_balanca"))
        // Joins every entry of the tef_parcelas array into one string. For example, an array of
        // "1-3" and "4-6" gives "1-3, 4-6", which becomes cfgTefParcelas. This value comes from
        // resources, not from the table, and updateParametros does not write it back.
        val sRanges = tefParcelas.joinToString(separator = ", ")
        val cfgTefHouse = cursor2.getString(cursor2.getColumnIndexOrThrow("cfg_tef_house"))

        // Obtém os parâmetros restantes do cursor
        val cfgId = cursor2.getString(cursor2.getColumnIndexOrThrow("_id"))
        val cfgCabecalho = cursor2.getString(cursor2.getColumnIndexOrThrow("cfg_cabecalho"))
        val cfgRodape = cursor2.getString(cursor2.getColumnIndexOrThrow("cfg_rodape"))
        val cfgDescMaxItem = cursor2.getDouble(cursor2.getColumnIndexOrThrow("cfg_desc_max_item"))
        val cfgDescMaxConta = cursor2.getDouble(cursor2.getColumnIndexOrThrow("cfg_desc_max_conta"))
        val cfgImpRelatorio = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_imp_relatorio"))
        val cfgImpCaixa = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_imp_caixa"))
        val cfgImpConferencia = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_imp_conferencia"))
        val cfgIdentificaVenda = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_identifica_venda"))
        val cfgIdentificaObrig = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_identifica_obrig"))
        val cfgEhServidor = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_eh_servidor"))
        // Declared var because the Wi-Fi block below may replace it before it is put into the
        // Config.
        var cfgIpServidor = cursor2.getString(cursor2.getColumnIndexOrThrow("cfg_ip_servidor"))
        val cfgNfe = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_nfe"))
        val cfgAutoServico = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_auto_servico"))
        val cfgAutoServicoMsg = cursor2.getString(cursor2.getColumnIndexOrThrow("cfg_auto_servico_msg"))
        val cfgAutoServicoTouch = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_auto_servico_touch"))
        val cfgTefBluetooth = cursor2.getString(cursor2.getColumnIndexOrThrow("cfg_bt_mp_nome"))
        val cfgTefServidorUrl = cursor2.getString(cursor2.getColumnIndexOrThrow("cfg_servidor_tef_url"))
        val cfgEmpresaTefId = cursor2.getString(cursor2.getColumnIndexOrThrow("cfg_empresa_tef_id"))
        val cfgImprimeTkt = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_imprime_tkt"))
        val cfgTimeoutws = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_timeoutws"))
        val cfgTaxaEntrega = cursor2.getDouble(cursor2.getColumnIndexOrThrow("cfg_taxa_entrega"))
        val cfgAcrescBalcao = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_acresc_balcao"))
        val cfgAcrescTicket = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_acresc_ticket"))
        val cfgAcrescEntrega = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_acresc_entrega"))
        val cfgContaDetalhada = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_conta_detalhada"))
        val cfgViaClienteTef = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_via_cliente_tef"))
        val cfgTefBalcaoAtivo = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_tef_balcao_ativo"))
        val cfgTefMesaAtivo = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_tef_mesa_ativo"))
        val cfgTefDeliveryAtivo = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_tef_delivery_ativo"))
        val cfgAutoServicoAtivaDispBt = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_auto_servico_ativa_disp_bt"))
        val cfgImprimeParcialAutoBalcao = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_imprime_parcial_auto_balcao"))
        val cfgImprimeParcialAutoTkt = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_imprime_parcial_auto_tkt"))
        val cfgImprimeParcialAutoDelivery = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_imprime_parcial_auto_delivery"))
        val cfgAutoServicoTipo = cursor2.getString(cursor2.getColumnIndexOrThrow("cfg_auto_servico_tipo"))
        val cfgNfceDmfFastUpdate = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_nfce_dmf_fast_update"))
        val cfgAutoCloseOrder = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_auto_close_order"))
        val cfgSearchCustomerOnDemand = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_search_customer_on_demand"))
        val cfgPrinterLogCache = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_print_log_cache"))
        val cfgPrintCancelled = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_print_cancelled"))
        val cfgKioskMode = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_kiosk_mode"))
        val cfgDiscountInFees = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_discount_in_fees"))
        val cfgRoundTruncIndicator = cursor2.getString(cursor2.getColumnIndexOrThrow("cfg_round_trunc_indicator"))
        val cfgRepiqueEnable = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_repique_enable"))
        val cfgLoyaltyEnable = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_loyalty_enable"))
        val cfgLabelPrinterEnable = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_label_printer_enable"))
        val cfgLabelPrinterModel = cursor2.getString(cursor2.getColumnIndexOrThrow("cfg_label_printer_model"))
        val cfgLabelPrinterIp = cursor2.getString(cursor2.getColumnIndexOrThrow("cfg_label_printer_ip"))
        val cfgLabelPrinterPort = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_label_printer_port"))
        val cfgRequestTicketIdentification = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_request_ticket_identification"))
        val cfgSatIp = cursor2.getString(cursor2.getColumnIndexOrThrow("cfg_sat_ip"))
        val cfgProbePixTimeout = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_probe_pix_timeout"))
        val cfgNfcEnable = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_nfc_enable"))
        val cfgServidorTefIp = cursor2.getString(cursor2.getColumnIndexOrThrow("cfg_servidor_tef_ip"))
        val cfgValidateBarcode = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_validate_barcode"))
        val cfgBeepBarcode = cursor2.getString(cursor2.getColumnIndexOrThrow("cfg_beep_barcode"))

        // Se a configuração de servidor estiver com IP padrão, ajusta para o IP correto
        try {
            val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifi.connectionInfo
            val ip: Int = wifiInfo.ipAddress
            val sIp: String = Formatter.formatIpAddress(ip) // get local host IP address from object of WifiInfo
            val endIndex: Int = sIp.lastIndexOf(".") + 1
            val subIp = sIp.substring(0, endIndex)

            // Only a stored value with this exact prefix is rewritten, and any other stored IP is
            // kept as it is. A null stored IP throws inside this try, and that exception is caught
            // like any Wi-Fi failure, leaving cfgIpServidor unchanged.
            if( cfgIpServidor.startsWith("192.192") ){
                cfgIpServidor = "$subIp"+"100"
                // The new IP is written to every row of configuracao, because the statement has no
                // WHERE clause. getConfigs() is then called again after the write, in the same way
                // it follows the earlier reads. cursor2 still holds the old column value, but only
                // the local variable is used from here on.
                dbHelper.execSQLCRUD("update configuracao set cfg_ip_servidor='"+cfgIpServidor+"'")
                dbHelper.getConfigs()
            }
        } catch (e: Exception) {
            // A failure anywhere in the Wi-Fi lookup or the update is only printed, and the method
            // carries on with the IP as read from the table.
            e.printStackTrace()
        }

        // Extrai os demais parâmetros do cursor
        val cfgTaxa = cursor2.getDouble(cursor2.getColumnIndexOrThrow("cfg_taxa"))
        val cfgBalancaPareamento = cursor2.getString(cursor2.getColumnIndexOrThrow("cfg_balanca_pareamento"))
        // The NFC-e and NFS-e numbers come from their own query, not from the configuration row.
        // updateParametros later saves them into cfg_nfce_nu_inicial and cfg_nfse_nu_inicial, so a
        // load followed by a save copies these values into those columns.
        val cursor_numero_notas = dbHelper.fetchMaxNFCe_NFSe()
        val cfgNfceNuInicial = cursor_numero_notas.getInt(cursor_numero_notas.getColumnIndexOrThrow("nu_nfce"))
        val cfgNfseNuInicial = cursor_numero_notas.getInt(cursor_numero_notas.getColumnIndexOrThrow("nu_nfse"))
        cursor_numero_notas.close()
        val cfgConcentradorSat = cursor2.getInt(cursor2.getColumnIndexOrThrow("cfg_concentrador_sat"))
        // cursor2 is closed only here, after every column has been read, including the ones read
        // after the Wi-Fi block.
        cursor2.close()

        // The concentrator flag survives only when the SAT brand, lower-cased, is one of these two
        // names. For example, "Urano" becomes "urano" and keeps the stored value, while any other
        // brand forces 0. If the brand lookup throws, the catch is empty and the stored value is
        // kept. Because updateParametros writes cfgConcentradorSat back, a forced 0 is saved on
        // the next update.
        val find = listOf<String>("urano", "alvonia")
        var cfgConcentradorSat2 = cfgConcentradorSat
        try{
            if( DBAdapter.CONFIGS.get_cfg_marca_SAT().lowercase() !in find )
                cfgConcentradorSat2 = 0
        }catch (e: Exception){
        }


        // Retorna o objeto de configuração
        return Config(
            cfgId = cfgId,
            cfgCabecalho = cfgCabecalho,
            cfgRodape = cfgRodape,
            cfgDescMaxItem = cfgDescMaxItem,
            cfgDescMaxConta = cfgDescMaxConta,
            cfgImpRelatorio = cfgImpRelatorio,
            cfgImpCaixa = cfgImpCaixa,
            cfgImpConferencia = cfgImpConferencia,
            cfgIdentificaVenda = cfgIdentificaVenda,
            cfgIdentificaObrig = cfgIdentificaObrig,
            cfgEhServidor = cfgEhServidor,
            cfgIpServidor = cfgIpServidor,
            cfgTaxa = cfgTaxa,
            cfgDigitoBalanca = cfgDigitoBalanca,
            cfgBalancaMarca = cfgBalancaMarca,
            cfgBalancaPareamento = cfgBalancaPareamento,
            cfgTefHouse = cfgTefHouse,
            cfgTefParcelas = sRanges,
            cfgNfceNuInicial = cfgNfceNuInicial,
            cfgNfseNuInicial = cfgNfseNuInicial,
            cfgConcentradorSat = cfgConcentradorSat2,
            cfgNfe = cfgNfe,
            cfgAutoServico = cfgAutoServico,
            cfgAutoServicoMsg = cfgAutoServicoMsg,
            cfgAutoServicoTouch = cfgAutoServicoTouch,
            cfgTefBluetooth = cfgTefBluetooth,
            cfgTefServidorUrl = cfgTefServidorUrl,
            cfgEmpresaTefId = cfgEmpresaTefId,
            cfgImprimeTkt = cfgImprimeTkt,
            cfgTimeoutws = cfgTimeoutws,
            cfgTaxaEntrega = cfgTaxaEntrega,
            cfgAcrescBalcao = cfgAcrescBalcao,
            cfgAcrescTicket = cfgAcrescTicket,
            cfgAcrescEntrega = cfgAcrescEntrega,
            cfgContaDetalhada = cfgContaDetalhada,
            cfgViaClienteTef = cfgViaClienteTef,
            cfgTefBalcaoAtivo = cfgTefBalcaoAtivo,
            cfgTefMesaAtivo = cfgTefMesaAtivo,
            cfgTefDeliveryAtivo = cfgTefDeliveryAtivo,
            cfgAutoServicoAtivaDispBt = cfgAutoServicoAtivaDispBt,
            cfgImprimeParcialAutoBalcao = cfgImprimeParcialAutoBalcao,
            cfgImprimeParcialAutoTkt = cfgImprimeParcialAutoTkt,
            cfgImprimeParcialAutoDelivery = cfgImprimeParcialAutoDelivery,
            cfgAutoServicoTipo = cfgAutoServicoTipo,
            cfgNfceDmfFastUpdate = cfgNfceDmfFastUpdate,
            cfgAutoCloseOrder = cfgAutoCloseOrder,
            cfgSearchCustomerOnDemand = cfgSearchCustomerOnDemand,
            cfgPrinterLogCache = cfgPrinterLogCache,
            cfgPrintCancelled = cfgPrintCancelled,
            cfgKioskMode = cfgKioskMode,
            cfgDiscountInFees = cfgDiscountInFees,
            cfgRoundTruncIndicator = cfgRoundTruncIndicator,
            cfgRepiqueEnable = cfgRepiqueEnable,
            cfgLoyaltyEnable = cfgLoyaltyEnable,
            cfgLabelPrinterEnable = cfgLabelPrinterEnable,
            cfgLabelPrinterModel = cfgLabelPrinterModel,
            cfgLabelPrinterIp = cfgLabelPrinterIp,
            cfgLabelPrinterPort = cfgLabelPrinterPort,
            cfgRequestTicketIdentification = cfgRequestTicketIdentification,
            cfgSatIp = cfgSatIp,
            cfgProbePixTimeout = cfgProbePixTimeout,
            cfgNfcEnable = cfgNfcEnable,
            cfgServidorTefIp = cfgServidorTefIp,
            cfgValidateBarcode = cfgValidateBarcode,
            cfgBeepBarcode = cfgBeepBarcode
        )
    }


    /**
     * The ContentValues are built and the background is switched on the calling coroutine's
     * thread. Only the row update itself moves to Dispatchers.IO.
     */
    suspend fun updateParametros(updatedConfig: Config) {
        dbHelper.open()

        // Each put pairs a column with its Config field, and keys must match the names read in
        // getParametros so that a load followed by a save round-trips. cfgTefParcelas has no
        // column and is not written.
        val values = ContentValues().apply {
            // The edited fields of the Config are written back to the configuration row.
            put("cfg_cabecalho", updatedConfig.cfgCabecalho)
            put("cfg_rodape", updatedConfig.cfgRodape)
            put("cfg_desc_max_item", updatedConfig.cfgDescMaxItem)
            put("cfg_desc_max_conta", updatedConfig.cfgDescMaxConta)
            put("cfg_imp_relatorio", updatedConfig.cfgImpRelatorio)
            put("cfg_imp_caixa", updatedConfig.cfgImpCaixa)
            put("cfg_imp_conferencia", updatedConfig.cfgImpConferencia)
            put("cfg_identifica_venda", updatedConfig.cfgIdentificaVenda)
            put("cfg_identifica_obrig", updatedConfig.cfgIdentificaObrig)
            put("cfg_eh_servidor", updatedConfig.cfgEhServidor)
            put("cfg_ip_servidor", updatedConfig.cfgIpServidor)
            put("cfg_taxa", updatedConfig.cfgTaxa)
            put("cfg_digito_balanca", updatedConfig.cfgDigitoBalanca)
            put("cfg_balanca_marca", updatedConfig.cfgBalancaMarca)
            put("cfg_balanca_pareamento", updatedConfig.cfgBalancaPareamento)
            put("cfg_tef_house", updatedConfig.cfgTefHouse)
            put("cfg_nfce_nu_inicial", updatedConfig.cfgNfceNuInicial)
            put("cfg_nfse_nu_inicial", updatedConfig.cfgNfseNuInicial)
            put("cfg_concentrador_sat", updatedConfig.cfgConcentradorSat)
            put("cfg_nfe", updatedConfig.cfgNfe)
            put("cfg_auto_servico", updatedConfig.cfgAutoServico)
            put("cfg_auto_servico_msg", updatedConfig.cfgAutoServicoMsg)
            put("cfg_auto_servico_touch", updatedConfig.cfgAutoServicoTouch)
            put("cfg_auto_servico_ativa_disp_bt", updatedConfig.cfgAutoServicoAtivaDispBt)
            put("cfg_bt_mp_nome", updatedConfig.cfgTefBluetooth)
            // cfg_bt_mp_mac receives the same Config value as cfg_bt_mp_nome, so both columns hold
            // identical text after an update.
            put("cfg_bt_mp_mac", updatedConfig.cfgTefBluetooth)
            put("cfg_imprime_tkt", updatedConfig.cfgImprimeTkt)
            put("cfg_timeoutws", updatedConfig.cfgTimeoutws)
            put("cfg_taxa_entrega", updatedConfig.cfgTaxaEntrega)
            put("cfg_acresc_balcao", updatedConfig.cfgAcrescBalcao)
            put("cfg_acresc_ticket", updatedConfig.cfgAcrescTicket)
            put("cfg_acresc_entrega", updatedConfig.cfgAcrescEntrega)

            put("cfg_conta_detalhada", updatedConfig.cfgContaDetalhada)


            put("cfg_tef_balcao_ativo", updatedConfig.cfgTefBalcaoAtivo)
            put("cfg_tef_mesa_ativo", updatedConfig.cfgTefMesaAtivo)
            put("cfg_tef_delivery_ativo", updatedConfig.cfgTefDeliveryAtivo)
            put("cfg_via_cliente_tef", updatedConfig.cfgViaClienteTef)
            put("cfg_servidor_tef_url", updatedConfig.cfgTefServidorUrl)
            put("cfg_empresa_tef_id", updatedConfig.cfgEmpresaTefId)
            put("cfg_imprime_parcial_auto_balcao", updatedConfig.cfgImprimeParcialAutoBalcao)
            put("cfg_imprime_parcial_auto_tkt", updatedConfig.cfgImprimeParcialAutoTkt)
            put("cfg_imprime_parcial_auto_delivery", updatedConfig.cfgImprimeParcialAutoDelivery)
            put("cfg_auto_servico_tipo", updatedConfig.cfgAutoServicoTipo)
            put("cfg_nfce_dmf_fast_update", updatedConfig.cfgNfceDmfFastUpdate)
            put("cfg_auto_close_order", updatedConfig.cfgAutoCloseOrder)
            put("cfg_search_customer_on_demand", updatedConfig.cfgSearchCustomerOnDemand)
            put("cfg_print_log_cache", updatedConfig.cfgPrinterLogCache)
            put("cfg_print_cancelled", updatedConfig.cfgPrintCancelled)
            put("cfg_kiosk_mode", updatedConfig.cfgKioskMode)
            put("cfg_discount_in_fees", updatedConfig.cfgDiscountInFees)
            put("cfg_round_trunc_indicator", updatedConfig.cfgRoundTruncIndicator)

            put("cfg_repique_enable", updatedConfig.cfgRepiqueEnable)
            put("cfg_loyalty_enable", updatedConfig.cfgLoyaltyEnable)

            put("cfg_label_printer_enable", updatedConfig.cfgLabelPrinterEnable)
            put("cfg_label_printer_model", updatedConfig.cfgLabelPrinterModel)
            put("cfg_label_printer_ip", updatedConfig.cfgLabelPrinterIp)
            put("cfg_label_printer_port", updatedConfig.cfgLabelPrinterPort)
            put("cfg_request_ticket_identification", updatedConfig.cfgRequestTicketIdentification)
            put("cfg_sat_ip", updatedConfig.cfgSatIp)
            put("cfg_probe_pix_timeout", updatedConfig.cfgProbePixTimeout)
            put("cfg_nfc_enable", updatedConfig.cfgNfcEnable)
            put("cfg_servidor_tef_ip", updatedConfig.cfgServidorTefIp)
            put("cfg_validate_barcode", updatedConfig.cfgValidateBarcode)
            put("cfg_beep_barcode", updatedConfig.cfgBeepBarcode)


        }
        try{
            // The background flag is false when self-service is off or touch mode is on, and true
            // only when cfgAutoServico is non-zero and cfgAutoServicoTouch is not 1. For example,
            // 1 and 0 give true, while 1 and 1 give false. A failure in Utils is swallowed, so the
            // database update still runs.
            if (updatedConfig.cfgAutoServico == 0 || updatedConfig.cfgAutoServicoTouch == 1) {
                Utils.setImageBackground(context, false)
            } else {
                Utils.setImageBackground(context, true)
            }
        } catch (e: Exception) {
        }


        withContext(Dispatchers.IO) {
            // The update targets only the row whose _id equals cfgId, the value getParametros read
            // from _id. A Config carrying an unknown id updates nothing and takes the error log
            // branch below.
            val rowsUpdated = dbHelper.updateParameters(
                "configuracao",
                values,
                "_id = ?",
                arrayOf(updatedConfig.cfgId)
            )
            Log.d("ConfigRepository", "Linhas atualizadas: $rowsUpdated")

            // The result is only logged. The method returns normally whether zero or more rows
            // changed, so callers cannot tell from the return whether the save succeeded.
            if (rowsUpdated > 0) {
                Log.d("ConfigRepository", "Configuração atualizada com sucesso!")
            } else {
                Log.e("ConfigRepository", "Falha ao atualizar configuração.")
            }
        }


    }


}
