/*
 * Shows the licensing screen and polls a web service every ten seconds for a registration matching
 * a 12-character form of the device's Android ID. The web call runs on the IO dispatcher inside a
 * main-thread coroutine. When a lookup returns any records, the first record's merchant id and
 * token are stored in fields through callbacks, and then the activity finishes. Finishing leads to
 * onStop, which, once the device is found, opens the trial activation screen with those two
 * values. A button skips the wait and opens that screen without them.
 */
package br.com.lorsavan.tabvarejo.licensing

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import br.com.lorsavan.tabvarejo.ActivityAtivarTrial
import br.com.lorsavan.tabvarejo.acessorios.Utils
import br.com.lorsavan.tabvarejo.databinding.ActivityLicensingBinding
import br.com.lorsavan.tabvarejo.webservicesJson.RegistroJ
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivityLicensing : AppCompatActivity() {
    private val TAGDELAY: Long = 10000
    private var ANDROID_ID: String = ""
    private var recordDeviceJ: Array<RegistroJ>? = null
    private var merchantId: Int = 0
    private lateinit var webPassword: String
    private var isFoundDevice = false

    private lateinit var binding: ActivityLicensingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLicensingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ANDROID_ID = Utils.getAndroidID(this).uppercase(Locale.getDefault())
        // Pads with zeros and keeps characters 4 to 15, e.g. "ABCD1234EF567890" becomes
        // "1234EF567890" and an 8-character "ABCDEFGH" becomes "EFGH00000000".
        ANDROID_ID = (ANDROID_ID+"000000000000").substring(4,16)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Botão para ir para a licensa trial
        binding.btnToOldLicensing.setOnClickListener {
            startActivity(Intent(this, ActivityAtivarTrial::class.java))
            finish()
        }

        // On recreation the fragment manager restores the existing fragment, so it is only added
        // on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(binding.fragmentContainer.id, FirstFragmentLicensing()) // Carregar o primeiro fragmento
                commit() // Confirmar a transação
            }
        }
        // The predicate always returns false, so polling stops only when a record is found and the
        // coroutine returns.
        runSearchDeviceBackground(ANDROID_ID, TAGDELAY, { false }, { isFoundDevice = it }, { merchantId = it }, { webPassword = it }) { finish() }
    }

    /**
     * Leaving the body empty keeps the back button from closing this screen.
     */
    override fun onBackPressed() {
        // Remover comportamento padrão para bloquear o botão voltar
    }

    fun runSearchDeviceBackground(
        androidId: String,
        tagDelay: Long,
        isFoundDevice: () -> Boolean,
        foundCallBack: (Boolean) -> Unit,
        merchantIdCallback: (Int) -> Unit,
        webPasswordCallback: (String) -> Unit,
        finishCallback: () -> Unit
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            while (!isFoundDevice()) {
                try {
                    val recordDeviceJ = withContext(Dispatchers.IO) {
                        WebServiceJson.getRegistroFast(androidId, true)
                    }

                    if (recordDeviceJ.isNotEmpty()){

                        // A licenciamento that is not numeric throws here; the catch logs it and
                        // the loop retries after the delay.
                        val recordMerchanteId = recordDeviceJ[0].licenciamento.toInt()
                        val webPass = recordDeviceJ[0].token

                        // All fields must be set before finishCallback, since finishing leads to
                        // onStop, which reads the lateinit webPassword and would throw if it were
                        // still unset.
                        foundCallBack(true)
                        merchantIdCallback(recordMerchanteId)
                        webPasswordCallback(webPass)

                        finishCallback()

                        return@launch
                    }
                } catch (e: Exception) {
                    Log.e("get device error", "error ${e.message}")
                }

                Log.d("Tick Runnable Job", "Tick Runnable Job")

                delay(tagDelay) // 10 segundos de espera
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // False when leaving through the trial button, so no second screen is started then.
        if (isFoundDevice){
            startActivity( Intent(this, ActivityAtivarTrial::class.java).apply {
                putExtra("empresa_id", merchantId)
                putExtra("senha_ws", webPassword)
            } )

            try{
                Utils.responseToken = null
            }catch (_: Exception){}
        }
    }
    override fun onResume() {
        super.onResume()

    }
}
