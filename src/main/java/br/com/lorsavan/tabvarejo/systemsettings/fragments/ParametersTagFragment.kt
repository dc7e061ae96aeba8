/*
 * Edits the label printer settings (model, IP and port) held in the Config of a ConfigViewModel
 * shared with the host activity. Each Config emission refills the form and the model dropdown.
 * onPause copies the form into a new Config, which is sent to the view model only when it differs.
 */
package br.com.lorsavan.tabvarejo.systemsettings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import br.com.lorsavan.tabvarejo.databinding.FragmentParametersTagBinding
import br.com.lorsavan.tabvarejo.systemsettings.model.Config
import br.com.lorsavan.tabvarejo.systemsettings.viewmodel.ConfigViewModel
import br.com.lorsavan.tabvarejo.utils.saveWithDefaultValue
import br.com.lorsavan.tabvarejo.utils.setFocusListenerWithColor
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ParametersTagFragment : Fragment() {

    private var _binding: FragmentParametersTagBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private val configViewModel: ConfigViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentParametersTagBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configViewModel.config.observe(viewLifecycleOwner) { config ->
            updateUI(config)
        }
    }

    override fun onPause() {
        super.onPause()
        updateViewModelFromFragment()
    }

    // Function to update the UI with data from ViewModel
    private fun updateUI(config: Config) {
        // Only these two models are offered; a stored model that matches neither is shown as
        // "VAZIO", and that text is what the next pause saves back as the model.
        val listPrinter = arrayOf("NENHUMA","BRALAREX")
        binding.edtPrintingTicketIP.setText(config.cfgLabelPrinterIp)
        binding.edtPrintingTicketPort.setText(config.cfgLabelPrinterPort.toString())
// Criando o ArrayAdapter
        val adapterTag = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            listPrinter
        )
        // The setText calls below pass false, so the adapter filter does not run and the dropdown
        // keeps both entries.
        binding.txtTagAutoComplete.setAdapter(adapterTag)
// Setando texto com base na configuração atual
        when (config.cfgLabelPrinterModel) {
            "NENHUMA" -> binding.txtTagAutoComplete.setText("NENHUMA", false)
            "BRALAREX" -> binding.txtTagAutoComplete.setText("BRALAREX", false)
            else -> binding.txtTagAutoComplete.setText("VAZIO", false)
        }
        binding.txtTagAutoComplete.setFocusListenerWithColor(binding.textInputLayoutSelectTagDropdown, requireContext() )
    }

    // Função para atualizar o ViewModel com base no preenchimento do Fragment
    fun updateViewModelFromFragment() {
        // The port text goes through saveWithDefaultValue with "9100" as the fallback. Model and
        // IP are taken as typed, so an empty IP field stores an empty string.
        val valueReturned = binding.edtPrintingTicketPort.saveWithDefaultValue("9100")
        val currentConfig = configViewModel.config.value
          val updatedConfig = currentConfig?.copy(
              cfgLabelPrinterModel = binding.txtTagAutoComplete.text.toString(),
              cfgLabelPrinterIp = binding.edtPrintingTicketIP.text.toString(),
              cfgLabelPrinterPort = valueReturned,
          )

        // Verify if something was updated and, if so, update the system.
        if (currentConfig != updatedConfig) {
            // A null config yields a null copy, so nothing is sent; otherwise updateConfig runs
            // only for a changed value.
            updatedConfig?.let {
                configViewModel.updateConfig(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
