/*
 * Holds the order payload for the kitchen display flow and turns it into JSON. The SerializedName
 * annotations map the English property names to Portuguese JSON keys. fromSale builds an order
 * from sale data, an optional customer and raw items, turning each raw item into an ItemKDS, and
 * toJson then serializes the result.
 */
package br.com.lorsavan.tabvarejo.kdsflow.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

// KDS Full Flow Models
data class OrderKDS(
    @SerializedName("companyCode") val companyCode: String,
    @SerializedName("filialCode") val branchCode: String,
    @SerializedName("numeroPedido") val orderNumber: String,
    @SerializedName("dataHoraPedido") val orderDateTime: String,
    @SerializedName("IDVenda") val saleId: String,
    @SerializedName("IDterminal") val terminalId: String? = null,
    @SerializedName("valorPedido") val orderValue: Double? = null,
    @SerializedName("localConsumo") val consumptionLocation: String? = null,
    @SerializedName("cpfCliente") val customerCpf: String? = null,
    @SerializedName("nomeCliente") val customerName: String? = null,
    @SerializedName("telefoneCliente") val customerPhone: String? = null,
    @SerializedName("itens") val items: List<ItemKDS>
) {
    /**
     * Gson writes the annotated keys, so branchCode appears as "filialCode". By default it drops
     * null properties such as an absent terminalId.
     */
    fun toJson(): String = Gson().toJson(this)
    
    companion object {
        fun fromSale(
            companyCode: String,
            branchCode: String,
            orderNumber: String,
            orderDateTime: String,
            saleId: String,
            orderValue: Double,
            terminalId: String?,
            customer: CustomerKDS?,
            rawItems: List<RawItemKDS>
        ): OrderKDS {
            // consumptionLocation is always "RESTAURANT". A null customer gives empty strings
            // rather than nulls, so the three customer keys still appear in the JSON.
            return OrderKDS(
                companyCode = companyCode,
                branchCode = branchCode,
                orderNumber = orderNumber,
                orderDateTime = orderDateTime,
                saleId = saleId,
                orderValue = orderValue,
                terminalId = terminalId,
                consumptionLocation = "RESTAURANT",
                customerCpf = customer?.cpf ?: "",
                customerName = customer?.name ?: "",
                customerPhone = customer?.phone ?: "",
                items = rawItems.map { it.toItemKDS() }
            )
        }
    }
}
