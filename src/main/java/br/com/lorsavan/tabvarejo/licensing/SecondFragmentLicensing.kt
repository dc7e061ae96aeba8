/*
 * Runs the second step of a licensing form. It shows the CPF/CNPJ and MAC/tag stored in a view
 * model shared across the activity, and fills a spinner of affiliates from JSON held in
 * resultEvent. On confirm it saves the chosen affiliate's leading number and asks the view model
 * to save the device. Progress, the result JSON and errors come back through LiveData observers
 * registered just before saveFromApi runs, and appear as a progress dialog, alerts or toasts.
 */
package br.com.lorsavan.tabvarejo.licensing

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import br.com.lorsavan.tabvarejo.acessorios.Messages
import br.com.lorsavan.tabvarejo.acessorios.Utils
import br.com.lorsavan.tabvarejo.databinding.FragmentSecondLicensingBinding

import org.json.JSONArray
import org.json.JSONObject

class SecondFragmentLicensing : Fragment() {

    private lateinit var binding: FragmentSecondLicensingBinding
    /**
     * Scoping the view model to the activity lets this fragment read the document and terminal
     * values entered in the earlier step.
     */
    private val viewModel: FormLicensingViewModel by activityViewModels()
    /**
     * This text must match the placeholder added at index 0 of the spinner, because confirm
     * compares the selection against it.
     */
    private val defaultLabel = "Selecione"
    private lateinit var progressDialog: AlertDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSecondLicensingBinding.inflate(inflater, container, false)

        binding.txtCPFCNPJ.setText(viewModel.cnpjCpfNumber.value)
        binding.txtTagMac.setText(viewModel.terminalMacOrTag.value)

        // This only runs when resultEvent already holds a value. The string should be a JSON array
        // of objects with codigo and nome fields.
        viewModel.resultEvent.value?.run { loadSpinnerDataAffiliates(requireContext(),
            binding.spinnerAffiliate, this.peekContent())  }

        binding.btnPrevious.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        binding.btnConfirm.setOnClickListener {
            val selectedItem = binding.spinnerAffiliate.selectedItem as String
            if (selectedItem != defaultLabel) {
                val regex = """\d+""".toRegex()
                // Takes the first run of digits, so "12-Loja Centro" gives "12". A label with no
                // digits gives null.
                val firstNumber = regex.find(selectedItem)?.value
                viewModel.affiliatedNumber.value = firstNumber

                saveDeviceApi(requireContext())
            } else {
                Utils.customToast("Selecione uma filial antes para prosseguir",
                    requireContext(), true)
            }
        }

        return binding.root

    }

    fun loadSpinnerDataAffiliates(context: Context, spinner: Spinner, jsonStringArray: String) {
        val listItens = mutableListOf<String>()
        if (jsonStringArray.isNotBlank() && jsonStringArray.isNotEmpty()) {
            val jsonArray =  JSONArray(jsonStringArray)
            // With exactly one affiliate, only that entry is listed and no placeholder is added.
            if (jsonArray.length() == 1) {
                val jsonObject = jsonArray.getJSONObject(0)
                // Each entry is built as "codigo-nome". The leading code is the part confirm later
                // pulls out with the digit regex.
                listItens.add("${jsonObject.get("codigo")}-${jsonObject.get("nome")}")
            }
            else {
                listItens.add(defaultLabel)
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    listItens.add("${jsonObject.get("codigo")}-${jsonObject.get("nome")}")
                }
            }
        }
        else{
            // An empty or blank input gives this single entry in place of any affiliates.
            listItens.add("Nenhuma filial")
        }
        val adapter = object : ArrayAdapter<String>(context,
            android.R.layout.simple_spinner_item, listItens) {
            // Disabled rows cannot be chosen in the dropdown, so the placeholder at index 0 cannot
            // be picked.
            override fun isEnabled(position: Int): Boolean {
                // Desabilita a primeira posição (selecione)
                return position != 0
            }
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view = super.getDropDownView(position, convertView, parent) as TextView
                // Define o texto da opção "selecione" como cinza, deixando as demais em preto
                view.setTextColor(if (position == 0) Color.GRAY else Color.BLACK)
                return view
            }
        }
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
    }

    fun saveDeviceApi(context: Context){

        Utils.responseToken = null

        progressDialog = AlertDialog.Builder(context)
            .setView(ProgressBar(context))
            .setCancelable(false)
            .setMessage("Por favor aguarde ...")
            .create()

        // A true value shows the dialog, which cannot be cancelled. A false value dismisses it.
        viewModel.isLoading.observe(this){
            if (it) progressDialog.show() else progressDialog.dismiss()
        }

        viewModel.resultEvent.observe(this){ result ->

            result?.contentIfNotHandled?.let {
                // An empty JSON array means the document was not found. The denial text is matched
                // anywhere in the response.
                if (it == "[]"){
                    Messages.MessageAlert(context, "Atenção", "O documento ${viewModel.cnpjCpfNumber.value} não foi localizado. " +
                            "Por favor entre em contato com seu revendedor.")
                }
                else if (it.contains("Authorization has been denied for this request")){
                    Messages.MessageAlert(context, "Atenção", "Autorização de acesso não permitida.")
                }else{
                    try {
                        // getString and getBoolean throw when mac, message or erro is missing or
                        // has the wrong type. The catch then ends handling without showing any
                        // message.
                        val jsonObject = JSONObject(it)
                        jsonObject.getString("mac")
                        val message = jsonObject.getString("message")
                        val error = jsonObject.getBoolean("erro")
                        // If erro is true, the server's message is shown as an alert. If it is
                        // false, a success toast is shown instead.
                        if (error){
                            Messages.MessageAlert(context, "Atenção", message)
                        }else{
                            Toast.makeText(context, "Registrado realizado com sucesso",
                                Toast.LENGTH_LONG).show()
                        }
                    }catch (_: Exception){ }
                }
            }

        }

        // Each error is shown once as a custom toast.
        viewModel.errorEvent.observe(this){ it ->
            it?.contentIfNotHandled?.let { error ->
                Utils.customToast(error, context, true)
            }
        }

        // The request starts only after the observers above are attached, so its loading, result
        // and error updates reach this fragment.
        viewModel.saveFromApi()

    }

}
