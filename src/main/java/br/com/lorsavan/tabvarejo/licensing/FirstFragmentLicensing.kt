/*
 * Runs the first licensing screen. A CPF or CNPJ entered by the user is validated, then the
 * activity-scoped view model is filled with that document, a 12-character terminal identifier
 * built from the Android ID, any previously stored terminal identifier and an OEM code, and an API
 * fetch is started. A non-cancelable progress dialog follows the loading state. One-shot result
 * events either show a not-found or denied alert or open SecondFragmentLicensing, and error events
 * show a toast.
 */
package br.com.lorsavan.tabvarejo.licensing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import br.com.lorsavan.tabvarejo.R
import br.com.lorsavan.tabvarejo.acessorios.Messages
import br.com.lorsavan.tabvarejo.acessorios.Utils
import br.com.lorsavan.tabvarejo.databinding.FragmentFirstLicensingBinding
import br.com.lorsavan.tabvarejo.dm.DBAdapter
import java.util.Locale

class FirstFragmentLicensing : Fragment()  {
    private lateinit var binding: FragmentFirstLicensingBinding
    /**
     * The view model is scoped to the host activity, so values set here outlive this fragment.
     */
    private val viewModel: FormLicensingViewModel by activityViewModels()

    private lateinit var progressDialog: AlertDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFirstLicensingBinding.inflate(inflater, container, false)

        binding.btnNext.setOnClickListener {
            val cpfCnpj = binding.editTextCNPJCPF.text.toString()

            // If either check fails, only a toast is shown and no request is made.
            if (Utils.Valida_CPF_CNPJ(cpfCnpj) && cpfCnpj.isNotBlank()) {
                viewModel.cnpjCpfNumber.value = cpfCnpj
                // Pad the Android ID with zeros so the 12-character slice always exists
                viewModel.terminalMacOrTag.value = (Utils.getAndroidID(requireContext()).uppercase(Locale.getDefault())+"000000000000").substring(4,16)
                // The earlier identifier is copied only when a non-blank value is stored;
                // otherwise the view model field is left as it was.
                if (!DBAdapter.CONFIGS.get_cfg_terminal_mac_old().isNullOrBlank()) {
                    viewModel.terminalMacOrTagOld.value = DBAdapter.CONFIGS.get_cfg_terminal_mac_old()
                }
                viewModel.oemCode.value = Utils.retOemLink(requireContext())

                binding.editTextCNPJCPF.hideKeyboard()
                callFetchApi(requireContext())
            }else{
                Utils.customToast("CNPJ ou CPF inválido. Verifique!", requireContext(),true)
            }
        }

        return binding.root
    }

    fun callFetchApi(context: Context) {
        // The token is cleared before each request so a value from an earlier call is not left in
        // place.
        Utils.responseToken = null
        progressDialog = AlertDialog.Builder(context)
            .setView(ProgressBar(context))
            .setCancelable(false)
            .setMessage("Por favor aguarde ...")
            .create()

        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading) progressDialog.show()
            else progressDialog.dismiss()
        }

        // contentIfNotHandled makes each result act only once, even if it is delivered to an
        // observer again.
        viewModel.resultEvent.observe(this) { event ->
            event.contentIfNotHandled?.let { result ->
                if (result == "[]") {
                    Messages.MessageAlert(context,"Atenção",
                        "O documento ${viewModel.cnpjCpfNumber.value} não foi localizado. Por favor entre em contato com seu revendedor.")
                } else if (result.contains("Authorization has been denied for this request")) {
                    Messages.MessageAlert(context,"Atenção",
                        "Autorização de acesso não permitida.")
                }else{
                    // On success the next step is added to the back stack, so Back returns to this
                    // screen.
                    requireActivity().supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, SecondFragmentLicensing())
                        .addToBackStack(null)
                        .commit()
                }
            }
        }

        viewModel.errorEvent.observe(this) { event ->
            event.contentIfNotHandled?.let { error ->
                Utils.customToast(error, context, true)
            }
        }

        // The fetch starts only after the observers are attached, so loading and result updates
        // reach them.
        viewModel.fetchFromApi()
    }

    fun View.hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }
}
