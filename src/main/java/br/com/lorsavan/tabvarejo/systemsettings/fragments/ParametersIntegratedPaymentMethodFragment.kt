/*
 * Shows the integrated payment (TEF) settings and writes user edits back into the ConfigViewModel,
 * which is shared with other screens. The isLocalMode flag decides what fills the form. In local
 * mode the stored Config fills it and the form stays editable. Otherwise a list of ParametersPdv
 * fills it and the widgets are disabled. Picking SITEF or BIN shows company number, server and IP
 * fields. On pause the form is read back into a copy of the current Config, which is sent to the
 * view model only when it differs.
 */
package br.com.lorsavan.tabvarejo.systemsettings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment

import br.com.lorsavan.tabvarejo.R
import br.com.lorsavan.tabvarejo.databinding.FragmentParametersIntegratedPaymentMethodBinding
import br.com.lorsavan.tabvarejo.systemsettings.model.Config
import br.com.lorsavan.tabvarejo.systemsettings.model.ParametersPdv
import br.com.lorsavan.tabvarejo.systemsettings.viewmodel.ConfigViewModel
import br.com.lorsavan.tabvarejo.utils.UtilsKotlin
import br.com.lorsavan.tabvarejo.utils.UtilsKotlin.toInt
import br.com.lorsavan.tabvarejo.utils.setCheckedFromValue
import br.com.lorsavan.tabvarejo.utils.setFocusListenerWithColor

import com.google.android.material.textfield.TextInputLayout

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ParametersIntegratedPaymentMethodFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. The non-null getter below throws if it is
     * used outside that window.
     */
    private var _binding: FragmentParametersIntegratedPaymentMethodBinding? = null
    private val binding get() = _binding!!

    /**
     * Koin's sharedViewModel scopes this ViewModel to the host activity, so other fragments see
     * the same config and parameters.
     */
    private val configViewModel: ConfigViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentParametersIntegratedPaymentMethodBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered here because they need viewLifecycleOwner and the binding, and
        // both exist only once the view is created.
        setupObservers()
    }

    private fun setupObservers() {
        // Only one source feeds the screen: local mode shows the stored Config and leaves fields
        // editable, otherwise the PDV parameters are shown read-only. Each emission of isLocalMode
        // drops the previous source observers before observing the chosen source.
        configViewModel.isLocalMode.observe(viewLifecycleOwner) { isLocal ->
            configViewModel.config.removeObservers(viewLifecycleOwner)
            configViewModel.parameters.removeObservers(viewLifecycleOwner)
            if (isLocal) {
                configViewModel.config.observe(viewLifecycleOwner) { configPayments ->
                    updateUI(configPayments)
                }
            } else {
                configViewModel.parameters.observe(viewLifecycleOwner) { parameters ->
                    updateUIFromAPI(parameters)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs in both modes and reads whatever the widgets show at that moment. The binding is
        // still set, since onDestroyView comes after onPause.
        updateViewModelFromFragment()
    }

    /**
     * Fills the editable form from the stored Config. toggleVisibilityForSitef is called only when
     * the house is SITEF or BIN.
     */
    private fun updateUI(config: Config) {
        val paymentMethodCompany = config.cfgTefHouse
        val timeoutPix = config.cfgProbePixTimeout.toString()
        val requestPrintingClient = config.cfgViaClienteTef
        val counterCheck = config.cfgTefBalcaoAtivo
        val ticketCheck = config.cfgTefMesaAtivo
        val deliveryCheck = config.cfgTefDeliveryAtivo
        // Options for the house dropdown. The stored house is shown only if it matches one of
        // these entries exactly.
        val tefHouse = requireContext().resources.getStringArray(R.array.tef_house).toList()

        if (paymentMethodCompany == "SITEF" || paymentMethodCompany == "BIN") {
            toggleVisibilityForSitef(paymentMethodCompany, config)
        }

        // The Bluetooth pairing field is always cleared and is never read back into the Config.
        binding.edtBluetoothPairing.setText("")
        binding.edtTimeoutPix.setText(timeoutPix)
        binding.requestPrintClientIntegratedPaymentMethodCheckBox.setCheckedFromValue(requestPrintingClient)
        binding.counterIntegratedPaymentMethodCheckBox.setCheckedFromValue(counterCheck)
        binding.ticketIntegratedPaymentMethodCheckBox.setCheckedFromValue(ticketCheck)
        binding.deliveryIntegratedPaymentMethodCheckBox.setCheckedFromValue(deliveryCheck)

        // The parameters argument is null and enabled keeps its default of true, so the dropdown
        // stays selectable.
        setupAutoCompleteTextView(
            binding.txtPaymentMethodAutoComplete,
            tefHouse,
            paymentMethodCompany,
            binding.textInputLayoutSelectPaymentMethodDropdown,
            config,
            null
        )
    }

    /**
     * Each entry overwrites the same widgets, so the last entry decides what is shown. With two
     * entries, the second one's values remain. An empty list leaves the form untouched.
     */
    private fun updateUIFromAPI(listParameters: List<ParametersPdv>) {
        listParameters.forEach { parameters ->
            val paymentMethodCompany = parameters.cfgTefHouseDescr
            val timeoutPix = parameters.cfgProblePixTimeout.toString()
            val requestPrintingClient = parameters.cfgViaClienteTef.toInt()
            val counterCheck = parameters.cfgTefBalcaoAtivo.toInt()
            val ticketCheck = parameters.cfgTefMesaAtivo.toInt()
            val deliveryCheck = parameters.cfgTefDeliveryAtivo.toInt()
            val tefHouse = requireContext().resources.getStringArray(R.array.tef_house).toList()
            // May be null. It is passed on for the dropdown's fallback house and its item-click
            // handler.
            val config = configViewModel.config.value

            if (paymentMethodCompany == "SITEF" || paymentMethodCompany == "BIN") {
                toggleVisibilityForSitefFromAPI(paymentMethodCompany, config, parameters)
            }

            binding.edtBluetoothPairing.setText("")
            // Remote values are shown read-only, and the same applies to every widget below.
            binding.edtBluetoothPairing.isEnabled = false
            binding.edtTimeoutPix.setText(timeoutPix)
            binding.edtTimeoutPix.isEnabled = false
            binding.requestPrintClientIntegratedPaymentMethodCheckBox.setCheckedFromValue(
                requestPrintingClient,
                isEnabled = false
            )
            binding.counterIntegratedPaymentMethodCheckBox.setCheckedFromValue(
                counterCheck,
                isEnabled = false
            )
            binding.ticketIntegratedPaymentMethodCheckBox.setCheckedFromValue(
                ticketCheck,
                isEnabled = false
            )
            binding.deliveryIntegratedPaymentMethodCheckBox.setCheckedFromValue(
                deliveryCheck,
                isEnabled = false
            )

            setupAutoCompleteTextView(
                binding.txtPaymentMethodAutoComplete,
                tefHouse,
                paymentMethodCompany,
                binding.textInputLayoutSelectPaymentMethodDropdown,
                config,
                parameters,
                false
            )
        }
    }

    /**
     * Builds the new Config from widget state. If the LiveData holds no Config, updatedConfig is
     * null and nothing is sent.
     */
    fun updateViewModelFromFragment() {
        val currentConfig = configViewModel.config.value // Obtém o valor atual do LiveData
        val requestPrintClientCheckboxValue =
            if (binding.requestPrintClientIntegratedPaymentMethodCheckBox.isChecked) 1 else 0
        val counterCheckBoxValue = if (binding.counterIntegratedPaymentMethodCheckBox.isChecked) 1 else 0
        val ticketCheckBoxValue = if (binding.ticketIntegratedPaymentMethodCheckBox.isChecked) 1 else 0
        val deliveryCheckBoxValue = if (binding.deliveryIntegratedPaymentMethodCheckBox.isChecked) 1 else 0
        val selectedHouse = binding.txtPaymentMethodAutoComplete.text.toString()
        // The three TEF fields are taken from the form only for SITEF or BIN. Other houses keep
        // the previously stored values.
        val usesTefFields = selectedHouse == "SITEF" || selectedHouse == "BIN"

        // copy only replaces the named properties. The house is taken as raw text, which is empty
        // when nothing was chosen. Timeout text "30" becomes 30, while "" or "3a" becomes 0. Each
        // checkbox maps to 1 or 0.
        val updatedConfig = currentConfig?.copy(
            cfgTefHouse = binding.txtPaymentMethodAutoComplete.text.toString(),
            cfgEmpresaTefId = if (usesTefFields) binding.edtCompanyNumber.text.toString() else currentConfig.cfgEmpresaTefId,
            cfgTefServidorUrl = if (usesTefFields) binding.edtTefServer.text.toString() else currentConfig.cfgTefServidorUrl,
            cfgServidorTefIp = if (usesTefFields) binding.edtTefIP.text.toString() else currentConfig.cfgServidorTefIp,
            cfgProbePixTimeout = binding.edtTimeoutPix.text.toString().toIntOrNull() ?: 0,
            cfgViaClienteTef = requestPrintClientCheckboxValue,
            cfgTefBalcaoAtivo = counterCheckBoxValue,
            cfgTefMesaAtivo = ticketCheckBoxValue,
            cfgTefDeliveryAtivo = deliveryCheckBoxValue,
        )
        // copy implies a data class, so the comparison is property by property. Pausing without
        // edits therefore sends no update.
        if (currentConfig != updatedConfig && updatedConfig != null) {
            configViewModel.updateConfig(updatedConfig)
        }
    }


    private fun setupAutoCompleteTextView(
        autoComplete: AutoCompleteTextView,
        options: List<String>,
        defaultValue: String?,
        textInputLayout: TextInputLayout,
        config: Config?,
        parameters: ParametersPdv?,
        enabled: Boolean = true
    ) {
        // Precedence is the explicit default, then the Config's house, then the parameters'
        // description.
        val translatedDefaultValue = defaultValue ?: config?.cfgTefHouse ?: parameters?.cfgTefHouseDescr
        val tefAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, options)
        autoComplete.setAdapter(tefAdapter)
        // The second argument of setText, false, stops filtering so the dropdown list does not pop
        // up. A value that is not an option leaves the current text as it is.
        if (options.contains(translatedDefaultValue)) {
            autoComplete.setText(translatedDefaultValue, false)
        }
        // Choosing an item re-toggles the TEF fields and refills them from the Config, so a Config
        // must be present when the dropdown is usable.
        autoComplete.setOnItemClickListener { adapterView, _, position, _ ->
            val selectedItem = adapterView.getItemAtPosition(position) as String
            toggleVisibilityForSitef(selectedItem, config!!)
        }
        autoComplete.setFocusListenerWithColor(textInputLayout, requireContext())
        // Both the text view and its layout are disabled in read-only mode, so the list cannot be
        // opened.
        autoComplete.isEnabled = enabled
        textInputLayout.isEnabled = enabled
    }

    private fun toggleVisibilityForSitef(selectedItem: String?, config: Config) {
        // GONE removes the three layouts from the layout pass entirely, rather than just hiding
        // them.
        val visibility = if (selectedItem == "SITEF" || selectedItem == "BIN") View.VISIBLE else View.GONE
        val viewsToToggle = arrayOf<View>(
            binding.textInputLayoutCompanyNumber,
            binding.textInputLayoutTefServer,
            binding.textInputLayoutTefIP
        )
        UtilsKotlin.toggleFieldsVisibility(visibility, *viewsToToggle)

        // Fields are filled only when visible; when hidden, their old text stays but is not
        // copied into the Config on pause.
        if (selectedItem == "SITEF" || selectedItem == "BIN") {
            binding.edtCompanyNumber.setText(config.cfgEmpresaTefId)
            binding.edtTefServer.setText(config.cfgTefServidorUrl)
            binding.edtTefIP.setText(config.cfgServidorTefIp)
        }
    }

    /**
     * Same visibility rule as toggleVisibilityForSitef, but the fields are filled from
     * ParametersPdv and locked. The config argument is not used here.
     */
    private fun toggleVisibilityForSitefFromAPI(selectedItem: String?, config: Config?, parameters: ParametersPdv?) {
        val visibility = if (selectedItem == "SITEF" || selectedItem == "BIN") View.VISIBLE else View.GONE
        val viewsToToggle = arrayOf<View>(
            binding.textInputLayoutCompanyNumber,
            binding.textInputLayoutTefServer,
            binding.textInputLayoutTefIP
        )
        UtilsKotlin.toggleFieldsVisibility(visibility, *viewsToToggle)

        if (selectedItem == "SITEF" || selectedItem == "BIN") {
            // Values come from the parameters, so the edits show remote settings and not the
            // stored Config.
            binding.edtCompanyNumber.setText(parameters?.cfgEmpresaTefId)
            binding.edtTefServer.setText(parameters?.cfgServidorTefUrl)
            binding.edtTefIP.setText(parameters?.cfgServidorTefIp)
            binding.edtCompanyNumber.isEnabled = false
            binding.edtTefServer.isEnabled = false
            binding.edtTefIP.isEnabled = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to avoid keeping
        // destroyed views alive.
        _binding = null
    }
}
