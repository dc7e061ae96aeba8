package br.com.lorsavan.tabvarejo.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import br.com.lorsavan.tabvarejo.R
import br.com.lorsavan.tabvarejo.acessorios.Utils
import br.com.lorsavan.tabvarejo.dm.AutoServiceClientModel
import br.com.lorsavan.tabvarejo.dm.DBAdapter
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest
import com.google.android.material.switchmaterial.SwitchMaterial
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

object UtilsKotlin {

    /**
     * Define o estado marcado, a habilitação e a transparência de um switch.
     */
    fun setSwitchState(
        switch: SwitchMaterial,
        value: Int,
        defaultValue: Int = 0,
        isEnabled: Boolean = true
    ) {
        // Any value other than 1 or 0 falls back to defaultValue, where only 1 means checked.
        switch.isChecked = when (value) {
            1 -> true
            0 -> false
            else -> defaultValue == 1
        }
        switch.isEnabled = isEnabled
        // An enabled switch is always fully opaque, whether checked or not. Only a disabled switch
        // is dimmed to 0.5.
        switch.alpha = when {
            switch.isChecked && isEnabled -> 1f
            !switch.isChecked && isEnabled -> 1f
            else -> 0.5f
        }
    }

    /**
     * Define o estado marcado ("T" / "A") e a habilitação de um switch.
     */
    fun setStateByString(
        switch: SwitchMaterial,
        value: String,
        defaultValue: String = "T",
        isEnabled: Boolean = true
    ) {
        switch.isChecked = when (value) {
            "T" -> true
            "A" -> false
            else -> defaultValue == "T"
        }
        switch.isEnabled = isEnabled
    }

    fun toggleFieldsVisibility(visibility: Int, vararg views: View) {
        for (field in views) {
            field.visibility = visibility
        }
    }

    /**
     * Define a cor da barra de ferramentas com base em uma string hexadecimal.
     *
     * @param toolbar A referência ao componente Toolbar.
     * @param color A cor em formato hexadecimal (ex: "FF5733").
     * Se for muito curta ou inválida, aplica a cor padrão do app (blue_standard).
     */
    fun setToolbarColor(toolbar: Toolbar, color: String) {
        // The color is expected without "#". A value that already starts with "#" becomes "##..."
        // and falls into the catch, unlike parseSafeColor. Color.parseColor accepts only 6 or 8
        // hex digits after "#", so values such as "FF" pass this length check but end in the
        // catch.
        val isHexValid = color.length >= 2

        try {
            if (isHexValid) {
                val colorInt = Color.parseColor("#$color")
                toolbar.setBackgroundColor(colorInt)
            } else {
                // Se for muito curta, usa a cor padrão do tema
                val defaultColor = ContextCompat.getColor(toolbar.context, R.color.blue_standard)
                toolbar.setBackgroundColor(defaultColor)
            }
        } catch (e: IllegalArgumentException) {
            // Fallback para cor padrão em caso de erro de parsing (formato inválido)
            val defaultColor = ContextCompat.getColor(toolbar.context, R.color.blue_standard)
            toolbar.setBackgroundColor(defaultColor)
        }
    }

    /**
     * Converte uma string de cor (com ou sem "#") em Int.
     * Retorna a cor padrão se a string for nula, em branco ou inválida.
     */
    fun parseSafeColor(colorString: String?, defaultColor: Int = Color.GRAY): Int {
        if (colorString.isNullOrBlank()) return defaultColor

        // Both "FF5733" and "#FF5733" end up as "#FF5733".
        val formatted = if (colorString.startsWith("#")) colorString else "#$colorString"

        return try {
            Color.parseColor(formatted)
        } catch (e: IllegalArgumentException) {
            Log.e("ColorError", "Cor inválida: $formatted")
            defaultColor
        }
    }

    /**
     * Retorna um Int (1 ou 0) com base em um Booleano.
     */
    fun Boolean.toInt(): Int {
        // This is a member extension of the object, so outside it callers must import
        // UtilsKotlin.toInt or call it inside with(UtilsKotlin).
        return if (this) 1 else 0
    }

    /** O mesmo 1/0, chamado como função: UtilsKotlin.toInt(flag). */
    @JvmName("toIntOf")
    fun toInt(value: Boolean): Int = value.toInt()

    /**
     * Define o texto de um TextView, usando o valor padrão quando o valor estiver vazio.
     */
    fun setTextViewState(
        textView: TextView,
        value: String,
        defaultValue: String = ""
    ) {
        // Only an empty value uses the default. A blank value such as "  " is shown as is.
        textView.text = if (value.isEmpty()) defaultValue else value
    }

    /**
     * Define o texto de um EditText, usando o valor padrão quando o valor estiver vazio.
     */
    fun setEditTextState(
        editText: EditText,
        value: String,
        defaultValue: String = ""
    ) {
        editText.setText( if (value.isEmpty()) defaultValue else value )
    }

    @JvmStatic
    fun parseIntegration(data: Intent?): JSONObject? {
        if (data == null) return null

        // 1) Intent extras
        data.extras?.let { extras ->
            val keys = arrayOf("result", "RESULT", "response", "RESPONSE")
            // Extras are checked before the data URI, and keys are checked in this order. The
            // first value that decodes to a JSONObject wins. Values that do not decode are skipped
            // rather than ending the search.
            for (k in keys) {
                val value = extras.getString(k)
                if (value != null) {
                    decodeStringToJson(value)?.let { return it }
                }
            }
        }

        // 2) Intent data URI query params
        data.data?.let { uri ->
            val keys = arrayOf("result", "RESULT", "response", "RESPONSE")
            for (k in keys) {
                val v = uri.getQueryParameter(k)
                if (v != null) {
                    decodeStringToJson(v)?.let { return it }
                }
            }
        }

        return null
    }

    /**
     * The order of attempts matters. Plain JSON is tried first, so a JSON string is never
     * Base64-decoded. Every failure is caught as Throwable, and the next attempt is made.
     */
    private fun decodeStringToJson(s: String?): JSONObject? {
        if (s.isNullOrEmpty()) return null

        // 1) tenta como JSON "puro"
        try {
            return JSONObject(s)
        } catch (e: Throwable) {
            // continua
        }

        // 2) tenta Base64 padrão
        try {
            val bytes = Base64.decode(s, Base64.DEFAULT)
            val decoded = String(bytes, Charsets.UTF_8)
            return JSONObject(decoded)
        } catch (e: Throwable) {
            // continua
        }

        // 3) tenta Base64 URL-safe sem quebra de linha
        try {
            // Strings using the URL-safe alphabet ('-' and '_') fail the standard decode above and
            // are decoded only here.
            val bytes = Base64.decode(s, Base64.URL_SAFE or Base64.NO_WRAP)
            val decoded = String(bytes, Charsets.UTF_8)
            return JSONObject(decoded)
        } catch (e: Throwable) {
            // falhou
        }

        return null
    }

    /**
     * Aplica máscara de CPF automaticamente em um EditText.
     * Formato: 000.000.000-00
     * Cada tecla digitada pelo usuário vai se formatando.
     */
    fun cpfMask(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {

            private var isUpdating = false
            private val mask = "###.###.###-##"

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // setText below calls this method again synchronously. The flag, raised just before
            // that call, makes the nested call clear itself and return, so the formatted text is
            // not reformatted and the watcher does not loop.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isUpdating) {
                    isUpdating = false
                    return
                }

                val cleanString = s.toString().replace("[^\\d]".toRegex(), "")
                val formatted = StringBuilder()
                var index = 0

                // A separator is written only while digits remain, so no separator trails the
                // text. For example, "1234" becomes "123.4" and "123" stays "123". Digits beyond
                // the 11 slots of the mask are dropped, and the cursor is then moved to the end.
                for (m in mask) {
                    if (m != '#') {
                        if (index < cleanString.length) formatted.append(m)
                        continue
                    }

                    if (index < cleanString.length) {
                        formatted.append(cleanString[index])
                        index++
                    } else break
                }

                isUpdating = true
                editText.setText(formatted.toString())
                editText.setSelection(formatted.length)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Valida se um CPF é matematicamente válido (com ou sem máscara).
     *
     * Exemplo:
     *  - cpfIsValid("12345678909") → true
     *  - cpfIsValid("111.111.111-11") → false
     */
    fun cpfIsValid(cpf: String): Boolean {
        // Remove tudo que não é número
        val cleanCpf = cpf.replace("[^\\d]".toRegex(), "")

        // CPF deve ter 11 dígitos
        if (cleanCpf.length != 11) return false

        // Verifica padrões repetidos (ex: 11111111111)
        if (cleanCpf.matches(Regex("(\\d)\\1{10}"))) return false

        // Check digits with weights 10..2 and 11..2. For "12345678909", the first sum is 210 and
        // 210 % 11 = 1, which is below 2, so the digit is 0. The second sum is 255 and 255 % 11 =
        // 2, so the digit is 11 - 2 = 9. Both match, so the result is true.
        return try {
            // Primeiro dígito verificador
            val peso1 = intArrayOf(10, 9, 8, 7, 6, 5, 4, 3, 2)
            var soma1 = 0
            // The repeated-digit check above is needed because "11111111111" would pass this
            // arithmetic: sum 54, remainder 10, digit 1.
            for (i in 0..8) {
                soma1 += cleanCpf[i].digitToInt() * peso1[i]
            }
            var resto1 = soma1 % 11
            // Remainder 0 or 1 maps to 0, and any other remainder r maps to 11 - r, so the digit
            // is always 0..9.
            val dig1 = if (resto1 < 2) 0 else 11 - resto1

            // Segundo dígito verificador
            val peso2 = intArrayOf(11, 10, 9, 8, 7, 6, 5, 4, 3, 2)
            var soma2 = 0
            for (i in 0..9) {
                soma2 += cleanCpf[i].digitToInt() * peso2[i]
            }
            var resto2 = soma2 % 11
            val dig2 = if (resto2 < 2) 0 else 11 - resto2

            // Compara com os dígitos reais
            cleanCpf[9].digitToInt() == dig1 && cleanCpf[10].digitToInt() == dig2
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Aplica máscara de telefone celular brasileiro em um EditText.
     * Formato: (00) 00000-0000
     */
    fun phoneMask(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            private var isUpdating = false
            private val mask = "(##) #####-####"

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Here the flag is raised before setText and lowered right after it returns, so
                // the nested onTextChanged from setText sees it raised and returns without
                // reformatting.
                if (isUpdating) return

                // Remove todos os caracteres que não são números
                val cleanString = s.toString().replace("[^\\d]".toRegex(), "")

                val formatted = StringBuilder()
                var index = 0

                // Same fill rule as the CPF mask. For example, "119" becomes "(11) 9", and any
                // digit past the 11th is discarded.
                for (m in mask) {
                    if (m != '#') {
                        if (index < cleanString.length) formatted.append(m)
                        continue
                    }

                    if (index < cleanString.length) {
                        formatted.append(cleanString[index])
                        index++
                    } else break
                }

                isUpdating = true
                editText.setText(formatted.toString())
                editText.setSelection(formatted.length)
                isUpdating = false
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Consulta o cliente no backend via API cliente/buscarapida
     * Retorna um JSONObject se encontrado, ou null caso não exista.
     */
    fun searchClientCpf(cpf: String): JSONObject? {
        return try {
            // Gera/renova o token se necessário
            val token = getValidToken()
            if (token.isNullOrEmpty()) return null

            // Remove qualquer caractere não numérico (garante CPF limpo)
            val cpfLimpo = cpf.replace("\\D".toRegex(), "")

            // Faz a chamada GET
            val rspBuscaRapida =
                WebServiceRest.get(token, "cliente/buscarapida", cpfLimpo)

            val resposta = rspBuscaRapida.body?.string()?.trim() ?: ""

            // Resposta vazia ou "null"
            if (resposta.isEmpty() || resposta == "null") {
                Log.w("AutoService", "Resposta vazia da API cliente/buscarapida.")
                Log.w("AutoService", "Possíveis causas: CPF não cadastrado, token expirado ou erro no servidor.")
                return null
            }

            // Checa se a resposta indica erro (ex: { "erro": true, "message": "Erro no token..." })
            if (resposta.startsWith("{")) {
                // A JSON object is treated as an error if "erro" is true or if "message" mentions
                // "token", even with erro false. An object that is not an error reaches JSONArray
                // below, which throws, so the method returns null via the catch.
                val jsonErro = JSONObject(resposta)
                val isErro = jsonErro.optBoolean("erro", false)
                val msg = jsonErro.optString("message", "")
                if (isErro || msg.contains("token", ignoreCase = true)) {
                    Log.e("AutoService", "Erro da API: $msg")
                    return null
                }
            }

            // Agora tratamos o array de clientes
            val arr = JSONArray(resposta)

            // Only the first client of the array is returned when several match.
            if (arr.length() > 0) {
                val cliente = arr.getJSONObject(0)
                Log.d("AutoService", "Cliente encontrado na nuvem: ${cliente.toString(2)}")
                cliente
            } else {
                Log.d("AutoService", "Nenhum cliente encontrado (array vazio).")
                null
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Utils.createLogFile("Erro ao consultar cliente/buscarapida: ${e.message}")
            null
        }
    }

    /**
     * Consulta um cliente específico na API pelo código (id remoto)
     * Usa o endpoint GET cliente/get/{codigoCliente}
     * Retorna o JSONObject do cliente ou null se não existir.
     */
    fun searchClientCode(codigoCloud: Int): JSONObject? {
        return try {
            val token = getValidToken()
            if (token.isNullOrEmpty()) {
                Log.e("AutoService", "Token inválido ou expirado ao buscar cliente/get/$codigoCloud")
                return null
            }

            // Chama a API para buscar o cliente pelo código remoto
            val rspCliente = WebServiceRest.get(token, "cliente/get", codigoCloud.toString())
            val respostaCliente = rspCliente.body?.string()?.trim() ?: ""

            // Valida se há resposta
            if (respostaCliente.isEmpty() || respostaCliente == "null") {
                Log.e("AutoService", "Resposta vazia da API cliente/get/$codigoCloud")
                return null
            }

            Log.e("AutoService", "Resposta cliente/get: $respostaCliente")
            val cliente = JSONObject(respostaCliente)
            return cliente

        } catch (e: Exception) {
            e.printStackTrace()
            Utils.createLogFile("Erro ao consultar cliente/get: ${e.message}")
            Log.e("AutoService", "Erro buscarClientePorCodigo: ${e.message}")
            null
        }
    }

    /**
     * Converte um AutoServiceClientModel para o JSON esperado pelas APIs /cliente/save e /cliente/update.
     * A origem é sempre definida como "PDV-ANDROID".
     *
     * @param client Objeto com os dados do cliente preenchidos no app.
     * @param codigoCloud Código remoto do cliente (null se for novo cadastro).
     * @return JSON formatado pronto para envio.
     */
    fun toClienteJson(client: AutoServiceClientModel, codigoCloud: Int? = null): String {
        val json = JSONObject().apply {
            put("idEntrega", 0)
            put("codigo", codigoCloud ?: 0)
            put("codigoParceiro", 0)
            put("cpF_CNPJ", client.cpf)

            // Nome fantasia e razão social — se não houver nome, assume "Consumidor Final"
            put("nomeFantasia", if (client.name.isEmpty()) "Consumidor Final" else client.name)
            // The fallback applies only to an empty name, and a blank one is sent as is. "contato"
            // below always receives the raw name.
            put("razaoSocial", if (client.name.isEmpty()) "Consumidor Final" else client.name)

            put("codReferencia", "")
            put("codFilial", DBAdapter.CONFIGS.get_cfg_loja_id())
            put("contato", client.name)
            put("email", client.email)
            put("email_Cobranca", client.email)

            // Informações de endereço básicas
            put("cep", "")
            put("endereco", "")
            put("numEnderereco", "")
            put("complementoEndereco", "")
            put("bairro", "")
            put("cidade", "")
            put("codMunicipio", 0)
            put("estado", "")

            put("ativo", true)
            put("telefone", client.telefone)
            put("celular", client.telefone)
            put("inscricaoEstadual", "")
            put("inscricaoMunicipal", "")

            // Data e hora de criação/atualização
            put("dataInclusao", getCurrentDateTimeFormatted())

            // Flags gerais
            put("cadastroIncompleto", false)
            put("enderecoEntrega", "")
            put("observacao", "")
            put("tipoPessoa", 0)
            put("includeByAPI", true)
            put("origem", "PDV-ANDROID")

            // Configurações de conta assinada (padrão desativada)
            put("contaAssinadaEnabled", false)
            put("contaAssinadaLimite", 0)
            put("contaAssinadaDataExpira", "")
            put("includeByPlanilha", false)
        }

        return json.toString()
    }

    /**
     * Cria e retorna um AlertDialog de carregamento
     * para ser exibido enquanto uma operação é executada.
     *
     * @param activity Activity atual (usada como contexto de exibição)
     * @return Objeto AlertDialog pronto para ser exibido
     */
    fun createLoadingDialog(activity: Activity): AlertDialog {
        // Infla o layout customizado de carregamento
        val loadingView = LayoutInflater.from(activity)
            .inflate(R.layout.loading_auto_service_dialog, null)

        // Cria o dialog, mas ainda não exibe
        return AlertDialog.Builder(activity, R.style.DialogClienteTheme)
            .setView(loadingView)
            .setCancelable(false) // Impede cancelamento ao tocar fora
            .create()
            .apply {
                // Garante fundo transparente (evita canto quadrado)
                window?.setBackgroundDrawableResource(android.R.color.transparent)
            }
    }

    /**
     * Auto-fecha o dialog após X ms de inatividade.
     * Cada toque em um dos campos monitorados reinicia a contagem.
     */
    object DialogAutoDismissHelper {
        fun attach(dialog: AlertDialog, timeoutMillis: Long = 30000, vararg viewsToMonitor: View) {
            val handler = Handler(Looper.getMainLooper())

            val dismissRunnable = Runnable {
                if (dialog.isShowing) dialog.dismiss()
            }

            // Adiciona o listener de toque para cada campo listado
            viewsToMonitor.forEach { field ->
                field.setOnTouchListener { _, _ ->
                    handler.removeCallbacks(dismissRunnable)
                    // Returning false leaves the touch to the view's own handling (focus, cursor).
                    // setOnTouchListener replaces any touch listener already set on these views.
                    handler.postDelayed(dismissRunnable, timeoutMillis)
                    false
                }
            }

            // Inicia o contador
            handler.postDelayed(dismissRunnable, timeoutMillis)

            // Remove o contador sempre que o dialog fechar por qualquer motivo
            dialog.setOnDismissListener {
                // setOnDismissListener replaces any dismiss listener set earlier on this dialog.
                // The countdown starts at attach, not when the dialog is shown.
                handler.removeCallbacks(dismissRunnable)
            }
        }
    }

    /**
     * Envia o cliente para a API /cliente/save ou /cliente/update
     * com tratamento automático de token usando getValidToken()
     */
    object ClienteApiSender {
        fun sendClientToNextApi(
            activity: Activity,
            client: AutoServiceClientModel,
            codigoCloud: Int? = null,
            callback: Callback? = null
        ) {
            val loadingDialog = createLoadingDialog(activity)
            loadingDialog.show()

            Thread {
                var responseText = ""
                try {
                    // Usa o token válido automaticamente
                    val token = getValidToken()
                    if (token.isNullOrEmpty()) {
                        throw Exception("Falha ao obter token válido")
                    }

                    // A null, zero or negative codigoCloud is sent as a new record to
                    // /cliente/save with "codigo" 0. Only a positive code goes to /cliente/update.
                    val isUpdate = codigoCloud != null && codigoCloud > 0
                    val endpoint = if (isUpdate) "/cliente/update" else "/cliente/save"

                    val dadosJson = if (isUpdate) {
                        toClienteJson(client, codigoCloud)
                    } else {
                        toClienteJson(client)
                    }

                    Log.d("AutoService", "➡️ Enviando ${if (isUpdate) "UPDATE" else "SAVE"} para $endpoint")
                    Log.d("AutoService", "Body JSON: $dadosJson")

                    if (isUpdate) {
                        WebServiceRest.putDados(token, dadosJson, WebServiceRest.Url + endpoint)
                    } else {
                        WebServiceRest.postDados(token, dadosJson, WebServiceRest.Url + endpoint)
                    }

                    // The response body is read from WebServiceRest.sDadosResult after the
                    // put/post call, not from a return value. A null value is treated as an empty
                    // response.
                    responseText = (WebServiceRest.sDadosResult ?: "").trim()
                    Log.d("AutoService", "Resposta da API: $responseText")

                    if (responseText.isEmpty() || responseText == "null") {
                        throw Exception("Resposta vazia da API $endpoint")
                    }

                    // Tenta converter o texto em JSON
                    val json = try {
                        JSONObject(responseText)
                    } catch (e: Exception) {
                        throw Exception("Retorno inesperado da API (não é JSON válido): $responseText")
                    }

                    val isErro = json.optBoolean("erro", false)
                    val message = json.optString("message", "Operação concluída com sucesso")
                    // A response without "id" reports code -1 to onSuccess, and one without "message"
                    // reports the default success text.
                    val id = json.optInt("id", -1)

                    activity.runOnUiThread {
                        loadingDialog.dismiss()
                        if (!isErro) {
                            Log.e("AutoService", "✅ Cliente ${if (isUpdate) "atualizado" else "cadastrado"} com sucesso.")
                            callback?.onSuccess(client.copy(code = id))
                        } else {
                            Log.e("AutoService", "❌ Falha no ${if (isUpdate) "update" else "save"}: $message")
                            callback?.onError(client, message)
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    // The dialog is not cancelable, so every path out of this thread must dismiss
                    // it on the UI thread. With no response text, a generic message is shown.
                    // Otherwise the exception message is used, which for a non-JSON reply includes
                    // the reply itself.
                    activity.runOnUiThread {
                        loadingDialog.dismiss()
                        // Sem resposta da API indica falha de comunicação; caso contrário, usa a mensagem do erro
                        val msg = if (responseText.isEmpty()) "Erro de comunicação com o servidor" else e.message
                        callback?.onError(client, msg ?: "Erro desconhecido")
                    }
                }
            }.start()
        }

        /**
         * Interface de callback para informar o resultado da operação
         */
        interface Callback {
            fun onSuccess(clienteRetornado: AutoServiceClientModel)
            fun onError(cliente: AutoServiceClientModel, errorMessage: String)
        }
    }

    /**
     * Valida o token atual e, se necessário, gera um novo.
     * Retorna o token válido (access_token) pronto para uso.
     */
    fun getValidToken(): String? {
        try {
            val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
            val agora = sdf.format(Date())
            val expira = WebServiceRest.sTokenDateExpires ?: ""

            // Se o token não existe ou está vazio → gera novo
            if (WebServiceRest.sTokenResult.isNullOrEmpty() || expira.isEmpty()) {
                Log.w("AutoService", "Token ausente — gerando novo token...")
                renewToken()
            } else if (agora > expira) {
                Log.w("AutoService", "Token expirado em $expira — renovando...")
                renewToken()
            } else {
                Log.d("AutoService", "Token ainda válido até $expira")
            }

            // Obtém o token atualizado
            val json = JSONObject(WebServiceRest.sTokenResult)
            return json.optString("access_token", "")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("AutoService", "Erro ao validar token: ${e.message}")
            return null
        }
    }

    /**
     * Obtém um novo token via API getToken().
     */
    private fun renewToken() {
        try {
            val basicAuthUser = "" + DBAdapter.CONFIGS.get_cfg_empresa_id()
            val basicAuthPass = DBAdapter.CONFIGS.get_cfg_senha_ws()
            val userPass = Utils.sBody_password
            val grantType = Utils.sBody_grant_type
            val username = Utils.sBody_username

            // Faz a requisição para o endpoint de autenticação
            WebServiceRest.getToken(basicAuthUser, basicAuthPass, userPass, grantType, username)

            // Extrai apenas o preview do token (não exibir inteiro por segurança)
            val resultJson = JSONObject(WebServiceRest.sTokenResult)
            val token = resultJson.optString("access_token", "")
            // Only the first 12 characters are logged, with "..." appended. A token shorter than
            // that is logged whole.
            val preview = token.take(12) + "..."
            Log.i("AutoService", "Novo token obtido com sucesso: $preview")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("AutoService", "Erro ao renovar token: ${e.message}")
        }
    }

    private fun getCurrentDateTimeFormatted(): String {
        // This is local device time with no zone offset, for example "2024-01-31T14:05:09".
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        return sdf.format(Date())
    }

    /**
     * Formata um valor Double em formato monetário brasileiro (R$ 0,00)
     */
    fun formatValue(valor: Double): String {
        // A new formatter is created on every call because NumberFormat instances are not
        // thread-safe. For example, 1234.5 gives "R$ 1.234,50"; the space after "R$" may be a
        // non-breaking space.
        val format = java.text.NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
        return format.format(valor)
    }

    object EmailValidator {
        private val EMAIL_REGEX = Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}$")

        @JvmStatic
        fun isValid(email: String): Boolean = EMAIL_REGEX.matches(email)
    }
}
