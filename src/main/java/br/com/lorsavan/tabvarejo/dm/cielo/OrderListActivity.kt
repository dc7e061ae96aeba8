/*
 * Shows a list of orders passed to this screen as a Base64-encoded JSON string in the "response"
 * query parameter of the launching intent's URI. onCreate builds the view and then calls
 * responseCielo, which decodes the parameter. showDecodedJson then parses the text with Gson into
 * the nested data classes and binds the orders to a RecyclerView through OrderListAdapter. A
 * missing URI or parameter, bad Base64 or malformed JSON leaves the list with no adapter instead
 * of closing the screen.
 */
package br.com.lorsavan.tabvarejo.dm.cielo

import android.os.Bundle
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.lorsavan.tabvarejo.databinding.ActivityOrderListBinding
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.nio.charset.StandardCharsets

class OrderListActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOrderListBinding
    private lateinit var adapter: OrderListAdapter
    /**
     * Set only by showDecodedJson after a successful parse, so reading it earlier throws
     * UninitializedPropertyAccessException; the adapter field follows the same rule.
     */
    private lateinit var jsonGlobal:Response


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding  = ActivityOrderListBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setSupportActionBar(binding.orderToolbar)


        // The right-hand toolbar text acts as the close control, ending the activity with no
        // result set.
        binding.toolbarRightText.setOnClickListener {
                finish()
        }
        // Runs after setContentView, because showDecodedJson writes into binding.recyclerView and
        // needs the binding to exist.
        responseCielo()
    }

    private fun getBase64(jsonString:String):String{
        val data = jsonString.toByteArray(StandardCharsets.UTF_8)
        val base64String = Base64.encodeToString(data, Base64.NO_WRAP); // Converte para Base64
        return base64String;
    }
    private fun responseCielo(){
        // Reads the URI that launched the activity; when it is absent, nothing is parsed and the
        // list stays empty.
        val uri = intent.data
        uri?.let {
            // getQueryParameter percent-decodes the value, so a Base64 '+' must arrive as %2B; a
            // raw '+' in a query is read as a space.
            val base64 = it.getQueryParameter("response")
            base64?.let {
                try {
                    val decodedJson =   decodeBase64(it)
                    showDecodedJson(decodedJson)
                } catch (e: IllegalArgumentException) {
                    // Malformed Base64: the list stays empty
                } catch (e: JsonParseException) {
                    // Malformed order JSON: the list stays empty
                }
            }
        }
    }

    private fun decodeBase64(base64: String): String{
        // Base64.decode with NO_WRAP still accepts the standard alphabet only; a malformed string
        // throws IllegalArgumentException, which responseCielo catches, so a bad "response"
        // parameter leaves the list empty.
        val decodedBytes = Base64.decode(base64, Base64.NO_WRAP);
        // Bytes that are not valid UTF-8 are replaced with U+FFFD instead of throwing, so such
        // input reaches Gson and fails there only if the JSON becomes malformed.
        return String(decodedBytes, StandardCharsets.UTF_8);
    }
    private fun showDecodedJson(jsonString: String){
        // Parsing happens before the adapter is built, so a JsonParseException leaves the
        // RecyclerView without any adapter.
        this.jsonGlobal = parseJsonToObject(jsonString)

        // Only the results page is shown; currentPage, totalItems and totalPages are parsed but
        // not read here.
        adapter = OrderListAdapter(jsonGlobal.results,this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

    }
    private fun parseJsonToObject(json: String): Response {
        val gson = Gson()
        // Gson matches JSON keys to the data-class property names exactly, so a renamed property
        // stops receiving its JSON value.
        return gson.fromJson(json, Response::class.java)
    }

    /**
     * Top-level shape of the decoded JSON, holding one page of orders plus paging counters.
     */
    data class Response(
        val currentPage: Int,
        val results: List<Order>,
        val totalItems: Int,
        val totalPages: Int
    )

    /**
     * paidAmount, pendingAmount and price are Doubles, while Payment.amount is an Int, so the two
     * hold amounts in different numeric types.
     */
    data class Order(
        val createdAt: String,
        val id: String,
        val items: List<Item>,
        val notes: String,
        val number: String,
        val paidAmount: Double,
        val payments: List<Payment>,
        val pendingAmount: Double,
        val price: Double,
        val reference: String,
        val status: String,
        val type: String,
        val updatedAt: String
    )

    /**
     * amount, discountedAmount and installments are Ints, so a JSON value with a fractional part
     * fails to parse into them.
     */
    data class Payment(
        val accessKey: String,
        val amount: Int,
        val applicationName: String,
        val authCode: String,
        val brand: String,
        val cieloCode: String,
        val description: String,
        val discountedAmount: Int,
        val externalId: String,
        val id: String,
        val installments: Int,
        val mask: String,
        val merchantCode: String,
        val paymentFields: PaymentFields,
        val primaryCode: String,
        val requestDate: String,
        val secondaryCode: String,
        val terminal: String
    )

    /**
     * Every field is a String, so JSON numbers and booleans in this object are read as their text,
     * for example true becomes "true".
     */
    data class PaymentFields(
        val clientName: String,
        val dateTime: String,
        val betterDate: String,
        val upFrontAmount: String,
        val creditAdminTax: String,
        val firstQuotaDate: String,
        val hasSignature: String,
        val hasPrintedClientReceipt: String,
        val hasWarranty: String,
        val interestAmount: String,
        val serviceTax: String,
        val cityState: String,
        val hasSentReference: String,
        val originalTransactionId: String,
        val cardLabelApplication: String,
        val originalTransactionDate: String,
        val hasConnectivity: String,
        val signatureMd5: String,
        val productName: String,
        val finalCryptogram: String,
        val entranceMode: String,
        val cardCaptureType: String,
        val firstQuotaAmount: String,
        val requestDate: String,
        val boardingTax: String,
        val numberOfQuotas: String,
        val isDoubleFontPrintAllowed: String,
        val hasPassword: String,
        val primaryProductCode: String,
        val isExternalCall: String,
        val primaryProductName: String,
        val isOnlyIntegrationCancelable: String,
        val receiptPrintPermission: String,
        val externalCallMerchantCode: String,
        val isFinancialProduct: String,
        val applicationName: String,
        val changeAmount: String,
        val firstQuotaDebit: String,
        val v40Code: String,
        val paymentTransactionId: String,
        val secondaryProductName: String,
        val avaiableBalance: String,
        val typeName: String,
        val pan: String,
        val secondaryProductCode: String,
        val hasSentMerchantCode: String,
        val documentType: String,
        val statusCode: String,
        val merchantAddress: String,
        val merchantCode: String,
        val paymentTypeCode: String,
        val merchantName: String,
        val totalizerCode: String,
        val applicationId: String,
        val signatureBytes: String,
        val reference: String,
        val document: String
    )

    /**
     * Line item of an order; quantity is an Int, while unitPrice is a Double.
     */
    data class Item(
        val description: String,
        val details: String,
        val id: String,
        val name: String,
        val quantity: Int,
        val reference: String,
        val sku: String,
        val unitOfMeasure: String,
        val unitPrice: Double
    )

    /**
     * Unlike the parsed classes, every field here is nullable, so an instance can be built with
     * any subset of values.
     */
    data class PaymentCancelDTO(
        val id:String?,
        val clientID:String?,
        val accessToken:String?,
        val authCode:String?,
        val cieloCode:String?,
        val value:Int?,
        val flag:String?,
        val cardNumber:String?,
        val paymentType:String?,
        val date:String?,
        val status:String?
    )

}
