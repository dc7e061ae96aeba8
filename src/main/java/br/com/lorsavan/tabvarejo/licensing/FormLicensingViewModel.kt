/*
 * Drives a licensing form through two coroutine actions: one looks up affiliates for the number in
 * cnpjCpfNumber, and the other registers a device licence using the other LiveData inputs. Each
 * action first checks the bearer token kept in Utils. When that token is missing or past the
 * expiry stamp in WebServiceRest, the action fetches access data, updates the credential fields in
 * Utils and requests a new token, all on the IO dispatcher. It then calls the REST endpoint with
 * that token. Results and errors are posted as one-shot Event values, and isLoading is set for the
 * duration of the work.
 */
package br.com.lorsavan.tabvarejo.licensing

import android.util.Base64
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import br.com.lorsavan.tabvarejo.acessorios.Utils
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.text.Charsets

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

class FormLicensingViewModel : ViewModel() {

    /**
     * Passed unchanged, possibly null, to both REST calls.
     */
    val cnpjCpfNumber = MutableLiveData<String>()
    val affiliatedNumber = MutableLiveData<String>()
    /**
     * Passed to postSaveDeviceLicensing ahead of terminalMacOrTagOld, so the two values must not
     * be swapped.
     */
    val terminalMacOrTag = MutableLiveData<String?>()
    val terminalMacOrTagOld = MutableLiveData<String?>()
    /**
     * Parsed with toInt in saveFromApi, so non-numeric text throws inside the try and is reported
     * through errorEvent.
     */
    val oemCode = MutableLiveData<String?>()
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Carries the raw response body text, which is "[]" when the response has no body.
     */
    val resultEvent = MutableLiveData<Event<String>>()
    val errorEvent = MutableLiveData<Event<String>>()
    /**
     * Looks up affiliates; the result or the error arrives through resultEvent or errorEvent,
     * never as a return value.
     */
    fun fetchFromApi() {
        viewModelScope.launch {
            try {
                isLoading.value = true // ✅ mostra loading

                val mFormatDateTime = SimpleDateFormat("yyyyMMddHHmmss");
                // The string comparison works because the pattern is fixed-width with the most
                // significant field first, so lexical order matches time order.
                if (Utils.responseToken == null || mFormatDateTime.format(Date())
                        .compareTo(WebServiceRest.sTokenDateExpires) > 0
                ) {

                    val customerTokenDetails = Utils.getDeFaultCredentiasl()
                    val customerAccessDatas = withContext(Dispatchers.IO) {
                        WebServiceJson.getAc(
                            customerTokenDetails.first, customerTokenDetails.second, true
                        )
                    }

                    // Only the first array element is read; an empty array throws and ends up in
                    // errorEvent.
                    val jArraysAc = JSONArray(customerAccessDatas)
                    val jObjectsKey = jArraysAc.getJSONObject(0)
                    val sKeysaccess: String = jObjectsKey.getString("keyaccess")
                    val dRawData: ByteArray = Base64.decode(sKeysaccess, Base64.DEFAULT)
                    val unDecStr = String(dRawData, Charsets.UTF_8)

                    // The decoded text must hold at least six "|"-separated fields; index 4 is the
                    // username and index 5 the password, and fewer fields throws an index
                    // exception.
                    val lstArrayAsc = unDecStr.split("|")
                    Utils.sBody_password = lstArrayAsc[5]
                    Utils.sBody_username = lstArrayAsc[4]

                    // Stored globally, so later calls in either action skip the refresh until the
                    // expiry check fails again.
                    Utils.responseToken = withContext(Dispatchers.IO) {
                        WebServiceRest.getTokenApi(
                            "${customerTokenDetails.first}",
                            customerTokenDetails.second,
                            Utils.sBody_password,
                            Utils.sBody_grant_type,
                            Utils.sBody_username
                        )
                    }
                }

                // Any other status code emits neither a result nor an error; the finally block
                // only clears the loading flag.
                if (Utils.responseToken != null && Utils.responseToken.code == 200) {
                    // The access token is parsed from the shared sTokenResult string, not from the
                    // body of responseToken.
                    val sTokenResult = WebServiceRest.sTokenResult
                    val jObject = JSONObject(sTokenResult)
                    val sToken = jObject.getString("access_token")

                    val responseAffilates = withContext(Dispatchers.IO) {
                        WebServiceRest.getAffiliateFromCnpjOrCpf(sToken, cnpjCpfNumber.value)
                    }
                    val result = responseAffilates.body?.string() ?: "[]"
                    resultEvent.value = Event(result)

                    Log.d("responseAffilates", "responseAffilates:" + result)
                }
            } catch (e: Exception) {
                // Messages containing "host" or "null object", matched case-insensitively, map to
                // the no-internet text, and any other message is shown raw. An exception with a
                // null message emits nothing.
                when {
                    e.message?.contains("host", true) == true ->
                        errorEvent.value = Event("Oops. Parece que você está sem Internet.")

                    e.message?.contains("null object", true) == true ->
                        errorEvent.value = Event("Oops. Parece que você está sem Internet.")

                    e.message != null -> errorEvent.value = Event("" + e.message)
                }
            } finally {
                // Runs on success, failure and coroutine cancellation, so the spinner always
                // hides.
                isLoading.value = false // ✅ esconde loading
            }
        }
    }

    /**
     * Follows the same token path as fetchFromApi, then posts the device licence instead of
     * querying affiliates.
     */
    fun saveFromApi() {
        viewModelScope.launch {
            try {
                isLoading.value = true // ✅ mostra loading

                val mFormatDateTime = SimpleDateFormat("yyyyMMddHHmmss");
                if (Utils.responseToken == null || mFormatDateTime.format(Date())
                        .compareTo(WebServiceRest.sTokenDateExpires) > 0
                ) {

                    val customerTokenDetails = Utils.getDeFaultCredentiasl()
                    val customerAccessDatas = withContext(Dispatchers.IO) {
                        WebServiceJson.getAc(
                            customerTokenDetails.first, customerTokenDetails.second, true
                        )
                    }

                    val jArraysAc = JSONArray(customerAccessDatas)
                    val jObjectsKey = jArraysAc.getJSONObject(0)
                    val sKeysaccess: String = jObjectsKey.getString("keyaccess")
                    val dRawData: ByteArray = Base64.decode(sKeysaccess, Base64.DEFAULT)
                    val unDecStr = String(dRawData, Charsets.UTF_8)

                    val lstArrayAsc = unDecStr.split("|")
                    Utils.sBody_password = lstArrayAsc[5]
                    Utils.sBody_username = lstArrayAsc[4]

                    Utils.responseToken = withContext(Dispatchers.IO) {
                        WebServiceRest.getTokenApi(
                            "${customerTokenDetails.first}",
                            customerTokenDetails.second,
                            Utils.sBody_password,
                            Utils.sBody_grant_type,
                            Utils.sBody_username
                        )
                    }
                }

                if (Utils.responseToken != null && Utils.responseToken.code == 200) {
                    val sTokenResult = WebServiceRest.sTokenResult
                    val jObject = JSONObject(sTokenResult)
                    val sToken = jObject.getString("access_token")

                    val resultMessage = withContext(Dispatchers.IO) {
                        // Nulls fall back to defaults: a null oemCode becomes 1000000 and a null
                        // affiliatedNumber becomes 0. Non-numeric text in either field throws
                        // instead.
                        WebServiceRest.postSaveDeviceLicensing(
                            sToken,
                            oemCode.value?.toInt() ?: 1000000,
                            terminalMacOrTag.value,
                            terminalMacOrTagOld.value,
                            cnpjCpfNumber.value,
                            affiliatedNumber.value?.toInt() ?: 0
                        )
                    }
                    val result = resultMessage.body?.string() ?: "[]"
                    resultEvent.value = Event(result)

                    Log.d("resultMessage", "resultMessage Save Device:" + result)
                }
            } catch (e: Exception) {
                when {
                    e.message?.contains("host", true) == true ->
                        errorEvent.value = Event("Oops. Parece que você está sem Internet.")

                    e.message?.contains("null object", true) == true ->
                        errorEvent.value = Event("Oops. Parece que você está sem Internet.")

                    e.message != null -> errorEvent.value = Event("" + e.message)
                }
            } finally {
                isLoading.value = false // ✅ esconde loading
            }
        }
    }
}
