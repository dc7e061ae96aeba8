/*
 * Entry screen for self-service sales: the customer either types a CPF or skips identification,
 * and the screen then opens one of three sales activities based on the self-service type. onCreate
 * fixes the type in tipoAutoServico. The CPF button leads through showDialogCpf to
 * handleCpfValidationAndSearch, which queries the CPF service and the cloud on a worker thread. It
 * then returns to the UI thread with showDialogRegistrationOrUpdate, where the customer confirms,
 * updates or registers contact data. navigateToNextStep stores the client in AutoServiceSession,
 * starts the chosen activity and finishes this one. onResume releases terminal locks whenever the
 * stored configuration is in auto-payment mode.
 */
package br.com.lorsavan.tabvarejo

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import br.com.lorsavan.tabvarejo.android.ActivityVen
import br.com.lorsavan.tabvarejo.android.ActivityVenAutoAtendimento
import br.com.lorsavan.tabvarejo.autopaymentflow.ActivityAutoPayment
import br.com.lorsavan.tabvarejo.autopaymentflow.liberarLocksDoTerminalBody
import br.com.lorsavan.tabvarejo.databinding.ActivityIntroAutoServiceBinding
import br.com.lorsavan.tabvarejo.databinding.DialogInformCpfBinding
import br.com.lorsavan.tabvarejo.databinding.DialogRegisterClientAutoServiceBinding
import br.com.lorsavan.tabvarejo.dm.AutoServiceClientModel
import br.com.lorsavan.tabvarejo.dm.DBAdapter
import br.com.lorsavan.tabvarejo.utils.AutoServiceSession
import br.com.lorsavan.tabvarejo.utils.UtilsKotlin
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The back button is disabled, so the screen is left only by starting a sales activity, which also
 * finishes this one.
 */
class ActivityIntroAutoService : AppCompatActivity() {
    private lateinit var binding: ActivityIntroAutoServiceBinding

    /**
     * Lowercased mode string read by both the skip button and navigateToNextStep. A value
     * containing "assistido" is checked first, then exact "autonomo" and "autopagamento"; anything
     * else opens ActivityVen. Example: config "AutoPagamento" becomes "autopagamento" and opens
     * ActivityAutoPayment.
     */
    private var tipoAutoServico: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntroAutoServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The intent extra wins over the stored config. If the config getter yields null, the
        // string concatenation produces the text "null", which matches no branch and falls through
        // to ActivityVen.
        tipoAutoServico = (intent.getStringExtra("tipoAutoServico")?.lowercase()
            ?: ("" + DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()).lowercase())
        Log.d("AutoPagamento contem: ", tipoAutoServico)
        // Configures the skip button and title before the listeners are attached; whether skipping
        // is possible depends only on the config flag.
        setupCpfIdentificationUI()

        binding.btnCpf.setOnClickListener { showDialogCpf() }
        // Skipping identification starts the sales screen directly, without calling
        // navigateToNextStep, so nothing is written to AutoServiceSession on this path.
        binding.btnWithoutCpf.setOnClickListener {
            when {
                tipoAutoServico.contains("assistido") -> startActivity(
                    Intent(
                        this,
                        ActivityVen::class.java
                    )
                )

                tipoAutoServico == "autonomo" -> startActivity(
                    Intent(
                        this,
                        ActivityVenAutoAtendimento::class.java
                    )
                )

                tipoAutoServico == "autopagamento" -> startActivity(
                    Intent(
                        this,
                        ActivityAutoPayment::class.java
                    )
                )

                else -> startActivity(Intent(this, ActivityVen::class.java))
            }
            // Removes this screen after starting the sales activity, so it is not left underneath
            // it.
            finish()
        }
    }

    private fun setupCpfIdentificationUI() {
        // Only the exact value 1 makes the CPF mandatory; any other value, such as 0 or 2, keeps
        // the skip button visible.
        val cpfRequired =
            DBAdapter.CONFIGS.get_cfg_force_selfcheckout_identification() == 1

        binding.btnWithoutCpf.visibility =
            if (cpfRequired) View.GONE else View.VISIBLE

        binding.tvTitle.text = if (cpfRequired) {
            "Toque no botão abaixo para informar o seu CPF"
        } else {
            "Selecione uma das opções abaixo:"
        }
    }

    /**
     * Builds a non-cancelable CPF dialog. Confirm validates the CPF and hands it to
     * handleCpfValidationAndSearch, and Cancel only closes the dialog, leaving the intro screen as
     * it was.
     */
    private fun showDialogCpf() {
        val dialogBinding = DialogInformCpfBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this)
            .setView(dialogBinding.root)
            .setCancelable(false)
            .create()

        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialog.show()

        // The mask, focus request and soft-input mode are applied after show(), once the dialog
        // window is on screen.
        UtilsKotlin.cpfMask(dialogBinding.etCpf)
        dialogBinding.etCpf.requestFocus()
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // Posts the keyboard request 150 ms later on the main looper, giving the dialog window
        // time to take focus before showSoftInput is called for the field.
        Handler(Looper.getMainLooper()).postDelayed({
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(dialogBinding.etCpf, InputMethodManager.SHOW_IMPLICIT)
        }, 150)

        // Any edit to the field hides a previously shown error, so a stale message does not stay
        // visible while the customer corrects the number.
        dialogBinding.etCpf.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                dialogBinding.tvCpfError.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        dialogBinding.btnDialogInformCpfConfirm.setOnClickListener {
            // The field text is used exactly as typed, including any characters the mask inserted,
            // both for validation and for the remote lookup.
            val cpf = dialogBinding.etCpf.text.toString()

            when {
                // Checked before the validity test, so an empty field gets its own message instead
                // of "CPF inválido".
                cpf.isEmpty() -> {
                    dialogBinding.tvCpfError.text = "Digite o CPF e tente novamente"
                    dialogBinding.tvCpfError.visibility = View.VISIBLE
                }

                !UtilsKotlin.cpfIsValid(cpf) -> {
                    dialogBinding.tvCpfError.text = "CPF inválido, tente novamente"
                    dialogBinding.tvCpfError.visibility = View.VISIBLE
                }

                else -> {
                    val imm =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    // Hides the keyboard while the field's window token is still attached, that
                    // is, before the dialog is dismissed.
                    imm.hideSoftInputFromWindow(dialogBinding.etCpf.windowToken, 0)

                    dialog.dismiss()
                    // The lookup starts only after the dialog is gone, so Confirm cannot be
                    // pressed again while the search runs.
                    handleCpfValidationAndSearch(cpf)
                }
            }
        }

        dialogBinding.btnDialogInformCpfCancel.setOnClickListener {
            dialog.dismiss()
        }

        // Auto dismiss: timeout + interação
        UtilsKotlin.DialogAutoDismissHelper.attach(
            dialog = dialog,
            viewsToMonitor = arrayOf(
                dialogBinding.etCpf,
                dialogBinding.btnDialogInformCpfConfirm,
                dialogBinding.btnDialogInformCpfCancel
            )
        )

    }

    /**
     * Runs both remote lookups on a plain Thread and touches views only through runOnUiThread. The
     * loading dialog is shown from inside the thread and dismissed in finally, so it closes on
     * success and on failure alike.
     */
    private fun handleCpfValidationAndSearch(cpf: String) {
        val progressDialog = UtilsKotlin.createLoadingDialog(this)

        Thread {
            runOnUiThread { progressDialog.show() }
            try {
                // A null response is tolerated: the client is then built from the typed CPF with
                // status 0 and an empty name and birth date.
                val obj = WebServiceJson.getCPF_CNP(cpf, this)

                if (obj != null) {
                    Log.d("AutoService", " RESPOSTA DA API getCPF_CNP:")
                    Log.d("AutoService", obj.toString(2))
                } else {
                    Log.e("AutoService", " Erro: resposta nula de getCPF_CNP() para CPF $cpf")
                }

                // Seed model from the CPF service; cloud data below overwrites these fields.
                // Example: obj null with typed CPF X gives cpf X, status 0, name "" and code 0.
                val client = AutoServiceClientModel(
                    cpf = obj?.optString("cpf", cpf) ?: cpf,
                    email = "",
                    telefone = "",
                    status = obj?.optInt("status", 0) ?: 0,
                    name = obj?.optString("nome", "") ?: "",
                    nascimento = obj?.optString("nascimento", "") ?: "",
                    code = 0,
                    referenceCode = ""
                )

                // Agora consultamos o cliente na nuvem tabvarejo
                val jsonClienteCloud = UtilsKotlin.searchClientCpf(client.cpf)
                // Stays null when the cloud has no record for this CPF. It becomes -1 when a
                // record lacks "codigo". Both values are treated as a new customer in the
                // registration dialog, which needs a value above 0.
                var codigoCloud: Int? = null

                if (jsonClienteCloud != null) {
                    val codigo = jsonClienteCloud.optInt("codigo", -1)
                    codigoCloud = codigo

                    // optString falls back to the current CPF only when the key is missing; an
                    // empty value from the server is ignored, so the earlier CPF is kept.
                    val cpfNuvem = jsonClienteCloud.optString("cpF_CNPJ", client.cpf)
                    if (cpfNuvem.isNotEmpty()) {
                        client.cpf = cpfNuvem
                    }

                    // busca completa só quando há um código válido
                    val jsonClienteCompleto =
                        if (codigo > 0) UtilsKotlin.searchClientCode(codigo) else null
                    // A full record replaces email, phone and name (taken from "nomeFantasia"),
                    // and marks the client as existing with status 1 and the cloud code.
                    if (jsonClienteCompleto != null) {
                        client.email =
                            jsonClienteCompleto.optString("email", client.email)
                        client.telefone = jsonClienteCompleto.optString(
                            "telefone",
                            client.telefone
                        )
                        client.name = jsonClienteCompleto.optString(
                            "nomeFantasia",
                            client.name
                        )
                        client.status = 1
                        client.code = codigo
                    } else {
                        // sem consulta por código, usamos o que veio da busca por CPF
                        client.telefone = jsonClienteCloud.optString(
                            "telefone",
                            client.telefone
                        )
                        // The cloud name is used only when the CPF service returned none, so a
                        // name from the first lookup takes priority here.
                        if (client.name.isEmpty()) {
                            client.name =
                                jsonClienteCloud.optString("nome", client.name)
                        }
                        // Any record returned by the CPF search sets status 1, and code takes
                        // whatever codigo was read, including -1 when the key was absent.
                        client.status = 1
                        client.code = codigo
                    }
                } else {
                    // Nuvem não tem esse CPF → cliente novo
                    client.status = 0
                    Log.d(
                        "AutoService",
                        "Cliente não encontrado na nuvem, mantendo dados locais."
                    )
                }

                // The dialog must be built on the UI thread; codigoCloud decides whether it opens
                // in update or registration mode.
                runOnUiThread {
                    showDialogRegistrationOrUpdate(client, codigoCloud)
                }

            } catch (e: Exception) {
                // Any exception, including network failures, ends here. The customer gets a toast
                // and stays on the intro screen, free to try the CPF again.
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(
                        this,
                        "Falha ao consultar o CPF, tente novamente",
                        Toast.LENGTH_LONG
                    ).show()
                }
            } finally {
                // Runs after either branch, so the loading dialog never stays open after the
                // thread ends.
                runOnUiThread { progressDialog.dismiss() }
            }
        }.start()
    }

    /**
     * One layout serves two modes chosen by codigoCloud. In update mode the two buttons mean
     * Update and Advance; in registration mode they mean Cancel and Continue. The dialog stays
     * open on API errors and shows the message in tvRegisterError.
     */
    private fun showDialogRegistrationOrUpdate(
        autoServiceClientModel: AutoServiceClientModel,
        codigoCloud: Int? = null
    ) {
        val dialogBinding = DialogRegisterClientAutoServiceBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this)
            .setView(dialogBinding.root)
            .setCancelable(false)
            .create()

        UtilsKotlin.phoneMask(dialogBinding.etPhone)

        // Both watchers clear the error line on any edit of email or phone.
        dialogBinding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                dialogBinding.tvRegisterError.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        dialogBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                dialogBinding.tvRegisterError.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Example: null becomes 0, which means a new customer; 37 means an existing one. The value
        // -1 also counts as a new customer.
        val clienteExiste = (codigoCloud ?: 0) > 0

        if (clienteExiste) {

            dialogBinding.tvRegisterTitle.text = "Verifique se os seus dados estão atualizados"

            // Pré-carregar dados
            dialogBinding.etEmail.setText(autoServiceClientModel.email.ifBlank { null })
            dialogBinding.etPhone.setText(autoServiceClientModel.telefone.ifBlank { null })

            dialogBinding.btnCancelOrUpdate.text = "Atualizar"
            dialogBinding.btnNextOrRegister.text = "Avançar"

            // Blue tint marks the button as the Update action. The registration branch tints the
            // same button red for Cancel.
            dialogBinding.btnCancelOrUpdate.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.blue_standard))

            dialogBinding.btnCancelOrUpdate.setOnClickListener {

                val emailNovo = dialogBinding.etEmail.text.toString().trim()
                val telefoneNovo = dialogBinding.etPhone.text.toString().trim()

                // Email is optional; it is validated only when something was typed.
                if (emailNovo.isNotBlank() && !UtilsKotlin.EmailValidator.isValid(emailNovo)) {
                    dialogBinding.tvRegisterError.text = "E-mail inválido, tente novamente"
                    dialogBinding.tvRegisterError.visibility = View.VISIBLE
                    return@setOnClickListener
                } else dialogBinding.tvRegisterError.visibility = View.GONE

                // Comparar é o segredo :)
                val emailAntigo = autoServiceClientModel.email.trim().lowercase()
                val telefoneAntigo = autoServiceClientModel.telefone.replace("\\D".toRegex(), "")

                val emailAtualizado = emailNovo.trim().lowercase()
                val telefoneAtualizado = telefoneNovo.replace("\\D".toRegex(), "")

                val mudou = (emailAntigo != emailAtualizado) || (telefoneAntigo != telefoneAtualizado)

                if (mudou) {
                    // Only email and phone are replaced, with the trimmed values as typed (mask
                    // included); CPF, name, status and code carry over from the loaded model.
                    val clienteAtualizado = autoServiceClientModel.copy(
                        email = emailNovo,
                        telefone = telefoneNovo
                    )

                    UtilsKotlin.ClienteApiSender.sendClientToNextApi(
                        activity = this,
                        client = clienteAtualizado,
                        codigoCloud = codigoCloud,
                        callback = object :
                            UtilsKotlin.ClienteApiSender.Callback {

                            // Navigation uses the model returned by the API, not the local copy,
                            // so the session gets whatever the sender hands back.
                            override fun onSuccess(clienteRetornado: AutoServiceClientModel) {
                                Log.d("AutoService", "Cliente atualizado com sucesso")
                                navigateToNextStep(clienteRetornado)
                                dialog.dismiss()
                            }

                            // On failure the dialog stays open with the error text, so the
                            // customer can retry or press Advance.
                            override fun onError(cliente: AutoServiceClientModel, errorMessage: String) {
                                Log.e("AutoService", "Erro ao atualizar: $errorMessage")
                                dialogBinding.tvRegisterError.text = errorMessage
                                dialogBinding.tvRegisterError.visibility = View.VISIBLE
                            }
                        }
                    )
                } else {
                    // Update without any change is refused with a message instead of calling the
                    // API.
                    dialogBinding.tvRegisterError.text = "Nenhuma alteração detectada"
                    dialogBinding.tvRegisterError.visibility = View.VISIBLE
                }
            }

            // Advance skips any update and continues with the model exactly as loaded by the
            // lookup.
            dialogBinding.btnNextOrRegister.setOnClickListener {
                navigateToNextStep(autoServiceClientModel)
                dialog.dismiss()
            }

        } else {

            // Registration mode for a CPF with no valid cloud code.
            dialogBinding.tvRegisterTitle.text = "Cadastrar cliente (opcional)"
            dialogBinding.btnCancelOrUpdate.text = "Cancelar"
            dialogBinding.btnNextOrRegister.text = "Continuar"

            dialogBinding.btnCancelOrUpdate.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.redlight))

            // Cancel only closes the dialog; the customer remains on the intro screen unidentified
            // and can choose again.
            dialogBinding.btnCancelOrUpdate.setOnClickListener { dialog.dismiss() }

            dialogBinding.btnNextOrRegister.setOnClickListener {
                val email = dialogBinding.etEmail.text.toString().trim()
                val phone = dialogBinding.etPhone.text.toString().trim()

                if (email.isNotBlank() && !UtilsKotlin.EmailValidator.isValid(email)) {
                    dialogBinding.tvRegisterError.text = "E-mail inválido, tente novamente"
                    dialogBinding.tvRegisterError.visibility = View.VISIBLE
                    return@setOnClickListener
                } else dialogBinding.tvRegisterError.visibility = View.GONE

                // Forces status 0 and sends no cloud code, in contrast to the update branch, which
                // passes codigoCloud.
                val newClient = autoServiceClientModel.copy(
                    email = email,
                    telefone = phone,
                    status = 0
                )

                UtilsKotlin.ClienteApiSender.sendClientToNextApi(
                    activity = this,
                    client = newClient,
                    codigoCloud = null,
                    callback = object :
                        UtilsKotlin.ClienteApiSender.Callback {

                        override fun onSuccess(clienteRetornado: AutoServiceClientModel) {
                            navigateToNextStep(clienteRetornado)
                            dialog.dismiss()
                        }

                        override fun onError(cliente: AutoServiceClientModel, errorMessage: String) {
                            // Errors keep the dialog open, showing the API message in place of the
                            // validation text.
                            dialogBinding.tvRegisterError.text = errorMessage
                            dialogBinding.tvRegisterError.visibility = View.VISIBLE
                        }
                    }
                )
            }
        }

        // Fecha sempre
        dialogBinding.imvCloseDialogRegisterAutoService.setOnClickListener { dialog.dismiss() }

        // The background is set after show(), the reverse of the CPF dialog; the effect is the
        // same transparent window.
        dialog.show()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Auto-dismiss com o timeout padrão
        UtilsKotlin.DialogAutoDismissHelper.attach(
            dialog = dialog,
            viewsToMonitor = arrayOf(
                dialogBinding.etEmail,
                dialogBinding.etPhone,
                dialogBinding.btnCancelOrUpdate,
                dialogBinding.btnNextOrRegister,
                dialogBinding.imvCloseDialogRegisterAutoService
            )
        )
    }


    // Navegação e Sessão
    fun navigateToNextStep(client: AutoServiceClientModel) {
        // Selects the target activity with the same rules as the skip button, but first records
        // the client in AutoServiceSession. Any exception is logged and shown as a toast, and the
        // customer stays on this screen.
        try {
            Log.d("AutoServiceDebug", "Navegando para próxima etapa: tipo=$tipoAutoServico")
            Log.d(
                "AutoServiceDebug",
                "Cliente: cpf=${client.cpf}, email=${client.email}, Nome: ${client.name}, Telefone: ${client.telefone}"
            )

            val intent = when {
                tipoAutoServico.contains("assistido") -> {
                    Log.d(
                        "AutoServiceDebug",
                        "Fluxo ASSISTIDO → abrindo ActivityVen"
                    )
                    Intent(this, ActivityVen::class.java)
                }

                tipoAutoServico == "autonomo" -> {
                    Log.d(
                        "AutoServiceDebug",
                        "Fluxo AUTÔNOMO → abrindo ActivityVenAutoAtendimento"
                    )
                    Intent(this, ActivityVenAutoAtendimento::class.java)
                }

                tipoAutoServico == "autopagamento" -> {
                    Log.d(
                        "AutoServiceDebug",
                        "Fluxo AUTO-PAGAMENTO → abrindo ActivityAutoPayment"
                    )
                    Intent(this, ActivityAutoPayment::class.java)
                }

                else -> {
                    Log.d("AutoServiceDebug", "Tipo não identificado → padrão ActivityVen")
                    Intent(this, ActivityVen::class.java)
                }
            }

            // The session is filled before startActivity, so it is already set when the next
            // screen is launched. The fifth argument is always an empty string here.
            AutoServiceSession.setCliente(
                client.cpf,
                client.email,
                client.name,
                client.telefone,
                "",
                client.code,
                client.referenceCode
            )

            Log.d(
                "AutoServiceDebug",
                "Cliente salvo em AutoServiceSession, ${client.email}, ${client.name}, ${client.telefone}"
            )

            // finish() after startActivity removes the intro screen once the sale flow begins.
            startActivity(intent)
            finish()

        } catch (e: Exception) {
            Log.e(
                "AutoServiceDebug",
                "Erro ao navegar para próxima etapa: ${e.message}",
                e
            )
            Toast.makeText(
                this,
                "Falha ao avançar para a próxima etapa",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * super is not called, so the system back action does nothing on this screen.
     */
    override fun onBackPressed() {
        // impede voltar com botão
    }

    override fun onResume() {
        super.onResume()

        // Reads the configuration afresh on every resume; this local tipoAutoServico shadows the
        // field and ignores any intent extra.
        val autoServicoAtivo = DBAdapter.CONFIGS.get_cfg_auto_servico()
        val tipoAutoServico = DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()

        // Locks are released only when self-service is on (exactly 1) and the stored type equals
        // "autopagamento" in any letter case.
        if (autoServicoAtivo == 1 && tipoAutoServico.equals("autopagamento", ignoreCase = true)) {
            liberarLocksDoTerminal()
        }
    }

    private fun liberarLocksDoTerminal() {
        // Runs on the IO dispatcher within lifecycleScope, so the work is cancelled if the
        // activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            liberarLocksDoTerminalBody()
        }
    }

}
