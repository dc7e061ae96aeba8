package br.com.lorsavan.tabvarejo.systemsettings.repository

import android.util.Log
import br.com.lorsavan.tabvarejo.systemsettings.model.ParametersPdv
import br.com.lorsavan.tabvarejo.systemsettings.model.PrintersStore
import br.com.lorsavan.tabvarejo.systemsettings.model.ProfilePdv
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.net.URLEncoder
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class NetworkRepository {

    private val client = OkHttpClient()

    fun getProfile(codEmpresa: Int, codLoja: Int, senha: String, callback: (List<ProfilePdv>?, Throwable?) -> Unit) {
        // Only the password is URL-encoded; the two numeric codes need no escaping when placed in
        // the query string.
        val url = EnderecoRetaguarda.url("https://retail-service.example/centralws/integradorjson.asmx/getperfilPDV?codempresa=$codEmpresa&codloja=$codLoja&senha=${URLEncoder.encode(senha, "UTF-8")}")
        val request = Request.Builder().url(url).build()

        // enqueue runs the request off the calling thread, and the callback is invoked on an
        // OkHttp worker thread, so callers must switch threads themselves before touching UI.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback(null, e)
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    // The body can be read only once; it is consumed here and the response is not
                    // used again afterwards.
                    val responseBody = response.body?.string()

                    // Limpa as partes indesejadas da string (remover tags <string> e XML)
                    val cleanedJson = responseBody
                        ?.replace(Regex("(?s)<\\?xml.*?\\?>"), "")  // Remover declaração XML
                        ?.replace(Regex("<string.*?>"), "")  // Remover tag de abertura <string>
                        ?.replace(Regex("</string>"), "")  // Remover tag de fechamento </string>

                    // Log para ver o conteúdo da resposta da API
                    Log.d("API Response Perfil", cleanedJson ?: "Resposta vazia ou nula")

                    // O JSON é um array, parseado diretamente em lista
                    try {
                        // The service wraps a JSON array inside an XML string element, so the
                        // declaration and tags are stripped before parsing. A body that contains
                        // only the declaration and tags therefore becomes an empty string instead
                        // of null.
                        if (cleanedJson != null) {
                            // Gson returns null for empty input, which reaches the callback as a
                            // null list with no error.
                            val perfilList = Gson().fromJson(cleanedJson, Array<ProfilePdv>::class.java)?.toList()
                            callback(perfilList, null)  // Em caso de sucesso, retornamos a lista de objetos
                        } else {
                            callback(null, Exception("Corpo da resposta é nulo"))
                        }
                    } catch (e: JsonSyntaxException) {
                        // Only JsonSyntaxException is caught; every other parsing failure skips
                        // the callback entirely.
                        callback(null, e)  // Em caso de erro de sintaxe no JSON
                    }
                } else {
                    // A non-2xx status reports a generic error without the HTTP code, unlike
                    // getPrintersByStores.
                    callback(null, Exception("Erro na resposta da API"))
                }
            }
        })
    }

    /**
     * All three identifiers arrive as strings here, so each one is URL-encoded before it goes into
     * the query.
     */
    fun getPrintersByStores(codEmpresa: String, codLoja: String, senha: String, callback: (List<PrintersStore>?, Throwable?) -> Unit) {
        val url = EnderecoRetaguarda.url("https://retail-service.example/centralws/integradorjson.asmx/getimpressorasXlojas?codempresa=${URLEncoder.encode(codEmpresa, "UTF-8")}&codloja=${URLEncoder.encode(codLoja, "UTF-8")}&senha=${URLEncoder.encode(senha, "UTF-8")}")
        val request = Request.Builder().url(url).build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback(null, e)
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    val responseBody = response.body?.string()

                    // Limpa as partes indesejadas da string (remover tags <string> e XML)
                    val jsonResponse = responseBody
                        ?.replace(Regex("(?s)<\\?xml.*?\\?>"), "")  // Remover declaração XML
                        ?.replace(Regex("<string.*?>"), "")  // Remover tag de abertura <string>
                        ?.replace(Regex("</string>"), "")  // Remover tag de fechamento </string>

                    // Log para ver o conteúdo da resposta da API
                    Log.d("API Response Printers", jsonResponse ?: "Resposta vazia ou nula")

                    // Converte o JSON limpo para uma lista
                    try {
                        if (jsonResponse != null) {
                            // An empty cleaned body gives a null list, as in getProfile.
                            val impressoras = Gson().fromJson(jsonResponse, Array<PrintersStore>::class.java)?.toList()
                            callback(impressoras, null)
                        } else {
                            callback(null, Exception("Corpo da resposta é nulo"))
                        }
                    } catch (e: JsonSyntaxException) {
                        callback(null, e)
                    }
                } else {
                    // Includes the HTTP status code so the caller can tell server errors apart.
                    callback(null, Exception("Erro na resposta da API: ${response.code}"))
                }
            }
        })
    }

    /**
     * Follows the same request, clean and parse sequence as getProfile, only with a different
     * endpoint and result type.
     */
    fun getParameters(codEmpresa: Int, codLoja: Int, senha: String, callback: (List<ParametersPdv>?, Throwable?) -> Unit) {
        val url = EnderecoRetaguarda.url("https://retail-service.example/centralws/integradorjson.asmx/getParametrosPDV?codempresa=$codEmpresa&codloja=$codLoja&senha=${URLEncoder.encode(senha, "UTF-8")}")
        val request = Request.Builder().url(url).build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback(null, e)
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    val responseBody = response.body?.string()

                    // Limpa as partes indesejadas da string (remover tags <string> e XML)
                    val jsonResponse = responseBody
                        ?.replace(Regex("(?s)<\\?xml.*?\\?>"), "")  // Remover declaração XML
                        ?.replace(Regex("<string.*?>"), "")  // Remover tag de abertura <string>
                        ?.replace(Regex("</string>"), "")  // Remover tag de fechamento </string>

                    // Log para ver o conteúdo da resposta da API
                    Log.d("API Response Parameters", jsonResponse ?: "Resposta vazia ou nula")

                    // Converte o JSON limpo para uma lista
                    try {
                        if (jsonResponse != null) {
                            // An empty cleaned body gives a null list, as in getProfile.
                            val parametros = Gson().fromJson(jsonResponse, Array<ParametersPdv>::class.java)?.toList()
                            callback(parametros, null)
                        } else {
                            callback(null, Exception("Corpo da resposta é nulo"))
                        }
                    } catch (e: JsonSyntaxException) {
                        callback(null, e)
                    }
                } else {
                    callback(null, Exception("Erro na resposta da API"))
                }
            }
        })
    }
}
