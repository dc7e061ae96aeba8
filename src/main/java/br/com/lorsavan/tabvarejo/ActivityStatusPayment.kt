/*
 * Shows the result screen after a self-service payment. The "success" and "canceled" extras choose
 * the title, icon and background. A 15-second countdown then closes the screen. A canceled payment
 * at once clears AutoServiceSession and reopens ActivityIntroAutoService. A successful one opens a
 * dialog after half a second that asks for an email, and a CPF when the session has none; typing
 * in it restarts the countdown, and sending writes the values into the newest venda row. The
 * timer, pulse handle and dialog reference are shared fields, and finishNow stops the first two
 * whether it is reached by countdown end, a tap or back.
 */
package br.com.lorsavan.tabvarejo

import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import br.com.lorsavan.tabvarejo.databinding.ActivityStatusPaymentBinding
import br.com.lorsavan.tabvarejo.databinding.DialogAutoServiceEmailSendBinding
import br.com.lorsavan.tabvarejo.dm.DBAdapter
import br.com.lorsavan.tabvarejo.utils.AnimUtils
import br.com.lorsavan.tabvarejo.utils.AutoServiceSession
import br.com.lorsavan.tabvarejo.utils.RevealDirection
import br.com.lorsavan.tabvarejo.utils.RevealPulseHandle
import br.com.lorsavan.tabvarejo.utils.UtilsKotlin
import android.content.Intent
import java.util.Locale

class ActivityStatusPayment : AppCompatActivity() {

    lateinit var binding: ActivityStatusPaymentBinding
    /**
     * Returned by AnimUtils.revealThenPulse; finishAnim stops it and nulls it, so a later call
     * finds null and does nothing.
     */
    private var pulseHandle: RevealPulseHandle? = null
    private var timer: CountDownTimer? = null
    private var success = false
    private var canceled = false
    private lateinit var tipoAutoServico: String
    /**
     * Total countdown length, used both for the initial bar and for every restart through
     * resetCountdownTimer.
     */
    private var durationMs = 15000L
    var remainingMs = 15000L
    /**
     * Set true when the email dialog is shown and false by its dismiss listener or by the timer's
     * onFinish, which reads it to close the dialog first.
     */
    var isDialogVisible = false
    var dialogEmail: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityStatusPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)



        // Extras
        success = intent.getBooleanExtra("success", false)
        // Both flags are read independently; they decide which of the two branches below run.
        canceled = intent.getBooleanExtra("canceled", false)



        // UI
        binding.tvTitle.text = getString(if (success)
            R.string.payment_success_title else
            R.string.payment_failed_title)

        binding.imgStatus.setImageResource(if (success)
            R.drawable.ic_payment_done
        else
            R.drawable.ic_payment_fail)


        binding.root.setBackgroundColor(
            ContextCompat.getColor(
                this,
                if (success) R.color.blue_intel else R.color.redlight
            )
        )

        // Cor da barra
        binding.progressBar.progressTintList =
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))

        // Barra decrescente
        val maxForBar = durationMs.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        // Rounds up to whole seconds: 15000 ms gives 15, 14001 ms still gives 15, 14000 gives 14.
        val secs = ((durationMs + 999) / 1000).toInt()
        // The bar is measured in milliseconds, clamped to Int because ProgressBar takes Int; it
        // starts full and each tick lowers it.
        binding.progressBar.max = maxForBar
        binding.progressBar.progress = maxForBar
        binding.tvCountdown.text = getString(R.string.status_countdown, secs)

        // Handle pagamento sucesso ou Cancelado
        if (canceled) handleCanceledAutonomousFlow()
        // After the canceled branch calls finish(), onCreate still goes on to start the animation
        // and countdown; onDestroy cancels both.
        if (success) handleSuccessfulPayment()

        // Animações
        animateRevealThenPulse()

        // Timer
        startCountdown(durationMs)


        // Toque na tela
        binding.root.setOnClickListener { finishNow() }
    }

    /**
     * Posts the dialog 500 ms later on the main looper, so the result screen is seen first.
     */
    private fun handleSuccessfulPayment() {
        // Exibe o modal após a tela de sucesso por 0.5 segundos
        Handler(Looper.getMainLooper()).postDelayed({
            // A tap or back press during the delay may already have finished the activity, so no
            // dialog is opened on a closing screen.
            if (isFinishing || isDestroyed) return@postDelayed
            // Mostrar modal para envio de e-mail
            showEmailDialog()
        }, 500L) // 500ms = 0.5 segundos
    }

    /**
     * Clears the session, reads the configured self-service type in lowercase and passes it to the
     * intro screen. NEW_TASK with CLEAR_TOP brings an existing intro instance forward and removes
     * the activities above it. This screen then finishes.
     */
    private fun handleCanceledAutonomousFlow(){
        AutoServiceSession.clear()
        tipoAutoServico = (DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()).toString().lowercase()
        val i = Intent(this, ActivityIntroAutoService::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        i.putExtra("tipoAutoServico", tipoAutoServico)
        startActivity(i)
        finish()
    }

    /**
     * Keeps the handle so the pulse can be stopped when the screen ends.
     */
    private fun animateRevealThenPulse() {
        pulseHandle = AnimUtils.revealThenPulse(
            target = binding.imgStatus,
            direction = RevealDirection.LEFT_TO_RIGHT
        )
    }

    // ====== Timer ======
    private fun startCountdown(totalMs: Long = durationMs) {
        // Cancels any running timer first, so a restart never leaves two timers updating the same
        // views.
        timer?.cancel()
        remainingMs = totalMs
        // Ticks every 50 ms, which keeps the bar moving smoothly.
        timer = object : CountDownTimer(totalMs, 50L) {
            override fun onTick(msLeft: Long) {
                if (isFinishing) return
                remainingMs = msLeft
                // Progress equals milliseconds left, matching the max set in onCreate; 7500 ms
                // left shows a half-full bar of 15000.
                val p = msLeft.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                binding.progressBar.progress = p
                val secs = ((msLeft + 999) / 1000).toInt()
                binding.tvCountdown.text = getString(R.string.status_countdown, secs)
            }
            override fun onFinish() {
                // The dialog must be dismissed before the activity finishes.
                if (isDialogVisible) {
                    dialogEmail?.dismiss()
                    isDialogVisible = false
                }
                finishNow()
            }
        }.start()
    }

    /**
     * Restarts the full duration; the dialog's text watchers call it so the screen stays open
     * while the customer types.
     */
    internal fun resetCountdownTimer() {
        startCountdown(durationMs)
    }

        /**
         * Builds a non-cancelable dialog and positions it below the centre, in proportion to
         * screen height. Its fields are prefilled from AutoServiceSession. On send, the email and
         * CPF are checked, stored in the session, written to the newest venda row, and the session
         * is then cleared.
         */
        private fun showEmailDialog() {

        val dialogBinding = DialogAutoServiceEmailSendBinding.inflate(layoutInflater)


        val dialog = AlertDialog.Builder(this)
            .setView(dialogBinding.root)
            .setCancelable(false)
            .create()

        // A transparent window lets the inflated layout's own background be the only one drawn.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()

        dialog.window?.let { window ->
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)




            val wm = window.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val realMetrics = DisplayMetrics()
            val justScreen = DisplayMetrics()

            wm.defaultDisplay.getRealMetrics(realMetrics)  // resolução física total
            wm.defaultDisplay.getMetrics(justScreen)       // área usável (sem status bar)

            val realHeight = realMetrics.heightPixels
            val justHeight = justScreen.heightPixels

            // The code treats the gap between physical and usable height as the status bar; e.g.
            // 1280 real and 1232 usable gives 48.
            val statusBarHeight = realHeight - justHeight

            // Deslocamento desejado (15% da altura da tela)
            val deslocamento = (realHeight * 0.15f).toInt()

            // Manufacturer and model are lowercased so the contains checks below match any case.
            val manu = Build.MANUFACTURER.lowercase(Locale.getDefault())
            val model = Build.MODEL.lowercase(Locale.getDefault())

            // Deslocamento extra para aparelhos M10
            var correcaoExtra =
                if ((manu.contains("altania") && model.contains("m10")) ||
                    (manu.contains("prinolia") && model.contains("m10")) ||
                    (model.equals("m10", ignoreCase = true))
                    ) {
                    (realHeight * 0.10f).toInt()
                } else {
                    0
                }

            val params = window.attributes
            params.gravity = Gravity.CENTER
            // Example with realHeight 1280 and a 48 px bar: 192 - 24 = 168; a matching M10 device
            // adds 128, giving 296.
            params.y = deslocamento - statusBarHeight / 2 + correcaoExtra

            window.attributes = params
        }


        // Kept so onFinish can dismiss the dialog when the countdown ends.
        dialogEmail = dialog
        isDialogVisible = true

        dialog.setOnDismissListener {
            isDialogVisible = false
        }

        UtilsKotlin.cpfMask(dialogBinding.etCpf)

        // Mostrar ou esconder campo CPF
        val cpfAtual = AutoServiceSession.cpf
        // The CPF field is shown only when the session holds no CPF; a known CPF is not asked
        // again.
        if (cpfAtual.isNullOrEmpty()) {
            dialogBinding.etCpf.visibility = View.VISIBLE
        } else {
            dialogBinding.etCpf.visibility = View.GONE
        }

        // Preencher e-mail (pode ser vazio)
        val emailAtual: String? = AutoServiceSession.email
        // A blank session email leaves the field empty rather than filling it with spaces.
        if (emailAtual.isNullOrBlank()) {
            dialogBinding.etEmail.setText(null)
        } else {
            dialogBinding.etEmail.setText(emailAtual.trim())
        }



        // Listener para o TextWatcher (Cpf)
        dialogBinding.etCpf.addTextChangedListener(object : TextWatcher {
            // Each watcher keeps its own timestamp, so the two fields throttle independently.
            // Because it starts at 0, the first keystroke always resets the timer.
            private var lastTyped: Long = 0
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit hides the earlier error message for that field.
                dialogBinding.tvCpfError.visibility = View.GONE

                // Limitar chamada para não resetar imediatamente a cada caractere digitado
                val now = System.currentTimeMillis()
                // Resets at most once per second of typing; keystrokes at 0.2 s and 0.9 s after a
                // reset do not restart it again.
                if (now - lastTyped > 1000) { // Evita reset muito rápido
                    resetCountdownTimer() // Passa 15 segundos
                    lastTyped = now
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Listener para o TextWatcher (Email)
        dialogBinding.etEmail.addTextChangedListener(object : TextWatcher {
            private var lastTyped: Long = 0
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                dialogBinding.tvEmailError.visibility = View.GONE

                // Limitar chamada para não resetar imediatamente a cada caractere digitado
                val now = System.currentTimeMillis()
                if (now - lastTyped > 1000) { // Evita reset muito rápido
                    resetCountdownTimer() // Passa 15 segundos
                    lastTyped = now
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

            // Cancel closes the dialog and clears the session, while the countdown keeps running
            // and ends the screen.
            dialogBinding.btnCancelar.setOnClickListener {
                dialog.dismiss()
                AutoServiceSession.clear()
            }

            dialogBinding.btnEnviar.setOnClickListener {
                val email = dialogBinding.etEmail.text.toString().trim()
                val cpfDigitado = dialogBinding.etCpf.text.toString().trim()

                // Validar e-mail (obrigatório)
                if (email.isEmpty() || !UtilsKotlin.EmailValidator.isValid(email)) {
                    dialogBinding.tvEmailError.visibility = View.VISIBLE
                    return@setOnClickListener
                }

                // Se o campo CPF está visível, validar
                if (dialogBinding.etCpf.visibility == View.VISIBLE) {
                    if (cpfDigitado.isEmpty() || !UtilsKotlin.cpfIsValid(cpfDigitado)) {
                        dialogBinding.tvCpfError.visibility = View.VISIBLE
                        return@setOnClickListener
                    }
                }

                // Existing session values are kept; the CPF is replaced only when one was typed,
                // otherwise the session's own value is passed back.
                AutoServiceSession.setCliente(
                    if (cpfDigitado.isEmpty()) AutoServiceSession.cpf
                    else cpfDigitado,
                    email,
                    AutoServiceSession.nome,
                    AutoServiceSession.telefone,
                    AutoServiceSession.nascimento,
                    AutoServiceSession.code,
                    AutoServiceSession.referenceCode
                )


                //se tiver cpf
                try {
                    // The adapter is opened only when not already open.
                    val bd = DBAdapter(this)
                    if (!bd.isOpen) bd.open()

                    // Aspas simples escapadas para o literal SQL
                    val emailSql = email.replace("'", "''")

                    // Without a CPF, only the email is written; both statements target the single
                    // row with the highest _id, the newest sale.
                    if (AutoServiceSession.cpf.isNullOrBlank()) {
                        bd.execSQLCRUD(
                            "update venda set " +
                                    "vend_email = '${emailSql}' " +
                                    "where venda._id in (select _id from venda order by _id desc limit 1 )"
                        )
                    } else {

                        bd.execSQLCRUD(
                            "update venda set " +
                                    "vend_CPF_CNPJ = '${AutoServiceSession.cpf!!.replace("'", "''")}' , " +
                                    "vend_email = '${emailSql}' " +
                                    "where venda._id in (select _id from venda order by _id desc limit 1 )"
                        )

                    }
                }catch (e:Exception){
                    Log.e("StatusPayment", "Falha ao atualizar a venda", e)
                    return@setOnClickListener
                }


                // Runs only when the database update succeeded. On failure the dialog stays open
                // with the typed data.
                sendInfoAboutEmail(email)

                // Dismissing runs the listener that resets isDialogVisible; the session is cleared
                // only after a successful write.
                dialog.dismiss()
                AutoServiceSession.clear()
        }
    }


    /**
     * Logs the address and shows the info label on the main screen; nothing is sent from here.
     */
    private fun sendInfoAboutEmail(email: String) {
        Log.d("StatusPayment", "Enviando nota para: $email")

        binding.txtLabelInfoEmail.visibility = View.VISIBLE

    }

    // ====== Finalização ======
    private fun finishAnim() {
        // Safe to call repeatedly, since the handle is nulled after stopping.
        pulseHandle?.stop()
        pulseHandle = null
    }

    /**
     * Stops the animation and the timer, opens the intro screen only after a successful payment,
     * then finishes.
     */
    internal fun finishNow() {
        finishAnim()
        timer?.cancel()

        if(success) {
            backIntroScreen()
        }

        finish()
    }

    /**
     * Reads the configured type before clearing the session, then starts the intro screen; it does
     * not finish, leaving that to finishNow.
     */
    private fun backIntroScreen(){

        val tipoAutoServico = (DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()).toString().lowercase()
        AutoServiceSession.clear()
        val i = Intent(this, ActivityIntroAutoService::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        i.putExtra("tipoAutoServico",tipoAutoServico);
        startActivity(i)

    }

    // ====== Eventos ======
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back goes through the same path as a tap, so the timer and animation are stopped.
        finishNow()
    }

    /**
     * Also clears the session, so every way this screen ends, including the canceled flow's
     * finish, leaves AutoServiceSession empty.
     */
    override fun onDestroy() {
        finishAnim()
        timer?.cancel()
        AutoServiceSession.clear()
        super.onDestroy()
    }

}
