/*
 * Shows and edits sale parameters through switches, checkboxes, two dropdowns, a message field and
 * a radio group, then writes the screen state back to the shared ConfigViewModel. The isLocalMode
 * LiveData picks the data source. In local mode the config LiveData feeds updateUI, which leaves
 * several controls editable. Otherwise the parameters list feeds updateUIFromAPI, which mixes API
 * values with values read from DBAdapter.CONFIGS and locks every field. On each pause,
 * updateViewModelFromFragment copies the view model's config field by field from the controls, and
 * testConnection runs a device scan for the interface chosen in the radio group.
 */
package br.com.lorsavan.tabvarejo.systemsettings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import br.com.lorsavan.tabvarejo.R
import br.com.lorsavan.tabvarejo.acessorios.Messages
import br.com.lorsavan.tabvarejo.databinding.FragmentParametersSaleBinding
import br.com.lorsavan.tabvarejo.dm.DBAdapter
import br.com.lorsavan.tabvarejo.systemsettings.model.Config
import br.com.lorsavan.tabvarejo.systemsettings.model.ParametersPdv
import br.com.lorsavan.tabvarejo.systemsettings.viewmodel.ConfigViewModel
import br.com.lorsavan.tabvarejo.utils.UtilsKotlin
import br.com.lorsavan.tabvarejo.utils.setCheckedFromValue
import br.com.lorsavan.tabvarejo.utils.setFocusListenerWithColor
import com.google.android.material.textfield.TextInputLayout
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ParametersSaleFragment : Fragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; the binding getter throws outside
     * that window.
     */
    private var _binding: FragmentParametersSaleBinding? = null
    private val binding get() = _binding!!

    /**
     * Obtained with Koin's sharedViewModel, so the instance is scoped to the host activity and
     * shared with other fragments under it.
     */
    private val configViewModel: ConfigViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentParametersSaleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup observers
        setupObservers()

        // Each emission of isLocalMode drops both data observers before adding one, so only one
        // source writes into the views at a time. LiveData then delivers the chosen source's
        // current value straight away.
        configViewModel.isLocalMode.observe(viewLifecycleOwner) { isLocalMode ->
            configViewModel.config.removeObservers(viewLifecycleOwner)
            configViewModel.parameters.removeObservers(viewLifecycleOwner)
            if (isLocalMode) {
                configViewModel.config.observe(viewLifecycleOwner) { config ->
                    updateUI(config)
                }
            } else {
                configViewModel.parameters.observe(viewLifecycleOwner) { parameters ->
                    updateUIFromAPI(parameters)
                }
            }
        }
    }

    /**
     * Saving on every pause commits on-screen edits whenever the screen is left or backgrounded,
     * whatever the data source is.
     */
    override fun onPause() {
        super.onPause()
        updateViewModelFromFragment()
    }

    /**
     * These listeners keep dependent controls in step with their parent switch: the beep dropdown
     * follows barcode validation, the mandatory checkbox follows the observation switch, and the
     * whole self-service block follows the auto-service switch.
     */
    private fun setupObservers() {
        binding.swtMaterialValidateBarCode.setOnCheckedChangeListener { _, isChecked ->
            binding.txtBeepType.isEnabled = isChecked
            binding.textInputLayoutBeepType.isEnabled = isChecked
        }

        binding.swtMaterialObservationCounter.setOnCheckedChangeListener { _, isChecked ->
            binding.checkBoxMandatoryObservation.isEnabled = isChecked
        }

        binding.swtMaterialAutoService.setOnCheckedChangeListener { _, isChecked ->
            binding.checkBoxActiveTouch.isEnabled = isChecked
            binding.txtSelfService.isEnabled = isChecked
            binding.textInputLayoutSelfService.isEnabled = isChecked
            binding.edtAutoServiceMessage.isEnabled = isChecked
            binding.rbOptionNone.isEnabled = isChecked
            binding.rbOptionBluetooth.isEnabled = isChecked
            binding.rbOptionGoPass.isEnabled = isChecked
            binding.btnTestConnection.isEnabled = isChecked
            // The test button is hidden as well as disabled when auto-service is off.
            binding.btnTestConnection.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

    }

    /**
     * Fills the controls from a local Config. Loyalty, repique and auto-service switches are set
     * read-only, while the others stay editable.
     */
    private fun updateUI(config: Config) {
        binding.apply {

            val cfg_loyalty_enable = config.cfgLoyaltyEnable
            val cfg_nfc_enable = config.cfgNfcEnable
            val cfg_repique_enable = config.cfgRepiqueEnable
            val cfg_request_ticket_Identification = config.cfgRequestTicketIdentification
            val cfg_obrig_counter = config.cfgIdentificaVenda
            val cfg_validate_barcode = config.cfgValidateBarcode
            val cfg_auto_servico = config.cfgAutoServico
            val cfg_identifica_obrig = config.cfgIdentificaObrig
            val cfg_beep_barcode = config.cfgBeepBarcode
            val cfg_auto_servico_tipo = config.cfgAutoServicoTipo
            val cfg_auto_servico_msg = config.cfgAutoServicoMsg
            val cfg_auto_servico_interface = config.cfgAutoServicoAtivaDispBt
            val cfg_auto_servico_touch = config.cfgAutoServicoTouch

            val beepBarCodeDropdownItems =
                requireContext().resources.getStringArray(R.array.beep_barcode).toList()
            val autoservicoDropdownItems =
                requireContext().resources.getStringArray(R.array.autoatendimento_tipo).toList()

            // Set values for switches and dropdowns
            UtilsKotlin.setSwitchState(swtMaterialLoyaltyProgram, cfg_loyalty_enable, isEnabled = false)
            UtilsKotlin.setSwitchState(swtMaterialNFC, cfg_nfc_enable)
            UtilsKotlin.setSwitchState(swtMaterialRepique, cfg_repique_enable, isEnabled = false)
            UtilsKotlin.setSwitchState(swtMaterialTicketOrTable, cfg_request_ticket_Identification)
            UtilsKotlin.setSwitchState(swtMaterialObservationCounter, cfg_obrig_counter)
            UtilsKotlin.setSwitchState(swtMaterialValidateBarCode, cfg_validate_barcode)
            UtilsKotlin.setSwitchState(swtMaterialAutoService, cfg_auto_servico, isEnabled = false)

            checkBoxMandatoryObservation.setCheckedFromValue(cfg_identifica_obrig)
            checkBoxActiveTouch.setCheckedFromValue(cfg_auto_servico_touch)

            // The dropdown entries come from string array resources. The stored value is selected
            // only when it matches one of them exactly.
            setupAutoCompleteTextView(
                txtBeepType,
                beepBarCodeDropdownItems,
                cfg_beep_barcode,
                binding.textInputLayoutBeepType
            )
            setupAutoCompleteTextView(
                txtSelfService,
                autoservicoDropdownItems,
                cfg_auto_servico_tipo,
                binding.textInputLayoutSelfService
            )

            val rgAutoServicoInterface = this.radioGroupSale
            val radioButtonNone = this.rbOptionNone
            val radioButtonBluetooth = this.rbOptionBluetooth
            val radioButtonWiFi = this.rbOptionGoPass

            // Seleciona o RadioButton com base no valor recebido
            when (cfg_auto_servico_interface) {
                0 -> rgAutoServicoInterface.check(radioButtonNone.id)
                1 -> rgAutoServicoInterface.check(radioButtonBluetooth.id)
                2 -> rgAutoServicoInterface.check(radioButtonWiFi.id)
            }

            // The auto-service switch is read-only here, so its listener may never run for user
            // input. This branch therefore disables the dependent controls directly when
            // auto-service is not 1.
            if (cfg_auto_servico == 1) {
                checkBoxActiveTouch.setCheckedFromValue(cfg_auto_servico_touch)
                btnTestConnection.visibility = View.VISIBLE
            } else {
                checkBoxActiveTouch.setCheckedFromValue(cfg_auto_servico_touch)
                checkBoxActiveTouch.isEnabled = false
                txtSelfService.isEnabled = false
                textInputLayoutSelfService.isEnabled = false
                edtAutoServiceMessage.isEnabled = false
                rbOptionNone.isEnabled = false
                rbOptionBluetooth.isEnabled = false
                rbOptionGoPass.isEnabled = false
                btnTestConnection.visibility = View.GONE
            }
            // Runs after both branches, so the self-service type dropdown ends up disabled even
            // when auto-service is 1.
            binding.txtSelfService.isEnabled = false
            binding.textInputLayoutSelfService.isEnabled = false

            // Set click listener for test connection button
            binding.btnTestConnection.setOnClickListener {
                testConnection()
            }

            edtAutoServiceMessage.setText(cfg_auto_servico_msg)

        }
    }

    /**
     * Every list element rewrites the same views, so the last element's values stay on screen. An
     * empty list leaves the views untouched. Loyalty, repique, auto-service and the self-service
     * type come from DBAdapter.CONFIGS, not from the API parameters, and every control is made
     * read-only.
     */
    private fun updateUIFromAPI(listParameters: List<ParametersPdv>) {
        binding.apply {

            // Both values are read once before the loop and reused for every element.
            var lastTypeSelfService = DBAdapter.CONFIGS.get_cfg_auto_servico()

            var lastSelectedType = DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()

            for (parameter in listParameters) {
                val cfg_loyalty_enable = DBAdapter.CONFIGS.get_cfg_loyalty_enable()
                // API fields pass through UtilsKotlin.toInt before being used as switch and
                // checkbox states.
                val cfg_nfc_enable = UtilsKotlin.toInt(parameter.cfgNfcEnable)
                val cfg_repique_enable = DBAdapter.CONFIGS.get_cfg_repique_enable()
                val cfg_request_ticket_identification = UtilsKotlin.toInt(parameter.cfgRequestTicketIdentification)
                val cfg_obrig_counter = UtilsKotlin.toInt(parameter.cfgIdentificaVenda)
                val cfg_identifica_obrig = UtilsKotlin.toInt(parameter.cfgIdentificaObrig)
                val cfg_validate_barcode =   UtilsKotlin.toInt(parameter.cfgValidateBarcode)
                val cfg_beep_barcode = parameter.cfgBeepBarcode
                val cfg_auto_servico_tipo = lastSelectedType
                val cfg_auto_servico_msg = parameter.cfgAutoServicoMsg
                val cfg_auto_servico_touch = UtilsKotlin.toInt(parameter.cfgAutoServicoTouch)
                val cfg_auto_servico_interface = parameter.cfgAutoServicoAtivaDispBt

                val beepBarCodeDropdownItems =
                    requireContext().resources.getStringArray(R.array.beep_barcode).toList()
                val autoservicoDropdownItems =
                    requireContext().resources.getStringArray(R.array.autoatendimento_tipo).toList()

                UtilsKotlin.setSwitchState(swtMaterialLoyaltyProgram, cfg_loyalty_enable, isEnabled = false)
                UtilsKotlin.setSwitchState(swtMaterialNFC, cfg_nfc_enable, isEnabled = false)
                UtilsKotlin.setSwitchState(swtMaterialRepique, cfg_repique_enable, isEnabled = false)
                UtilsKotlin.setSwitchState(swtMaterialTicketOrTable, cfg_request_ticket_identification, isEnabled = false)
                UtilsKotlin.setSwitchState(swtMaterialObservationCounter, cfg_obrig_counter, isEnabled = false)
                UtilsKotlin.setSwitchState(swtMaterialValidateBarCode, cfg_validate_barcode, isEnabled = false)
                UtilsKotlin.setSwitchState(swtMaterialAutoService, lastTypeSelfService, isEnabled = false)

                setupAutoCompleteTextView(
                    txtBeepType,
                    beepBarCodeDropdownItems,
                    cfg_beep_barcode,
                    binding.textInputLayoutBeepType
                )
                setupAutoCompleteTextView(
                    txtSelfService,
                    autoservicoDropdownItems,
                    cfg_auto_servico_tipo ?: "NENHUM",
                    binding.textInputLayoutSelfService
                )

                checkBoxMandatoryObservation.setCheckedFromValue(cfg_identifica_obrig, isEnabled = false)
                checkBoxActiveTouch.setCheckedFromValue(cfg_auto_servico_touch, isEnabled = false)

                edtAutoServiceMessage.setText(cfg_auto_servico_msg)

                val rgAutoServicoInterface = this.radioGroupSale
                val radioButtonNone = this.rbOptionNone
                val radioButtonBluetooth = this.rbOptionBluetooth
                val radioButtonWiFi = this.rbOptionGoPass

                // Seleciona o RadioButton com base no valor recebido
                when (cfg_auto_servico_interface) {
                    0 -> rgAutoServicoInterface.check(radioButtonNone.id)
                    1 -> rgAutoServicoInterface.check(radioButtonBluetooth.id)
                    2 -> rgAutoServicoInterface.check(radioButtonWiFi.id)
                }

                //bloquear campos
                txtSelfService.isEnabled = false
                textInputLayoutSelfService.isEnabled = false
                edtAutoServiceMessage.isEnabled = false
                rbOptionNone.isEnabled = false
                rbOptionBluetooth.isEnabled = false
                rbOptionGoPass.isEnabled = false
                txtBeepType.isEnabled = false
                textInputLayoutBeepType.isEnabled = false
                // The enabled state follows the touch checkbox, but visibility is GONE on the next
                // line, so the button cannot be tapped from this state.
                btnTestConnection.isEnabled = binding.checkBoxActiveTouch.isChecked
                btnTestConnection.visibility = View.GONE
            }

        }
    }

    /**
     * Replaces the dropdown's adapter with a fresh ArrayAdapter over the given values. setText
     * with filter false puts the text in without filtering or popping up the list. For a null or
     * unknown value, the field keeps whatever text it already had.
     */
    private fun setupAutoCompleteTextView(
        dropDown: AutoCompleteTextView,
        values: List<String>,
        selectedValue: String?,
        textInputLayout: TextInputLayout
    ) {
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            values
        )
        dropDown.setAdapter(adapter)

        if (values.contains(selectedValue)) dropDown.setText(selectedValue, false)
        dropDown.setFocusListenerWithColor(textInputLayout, requireContext())
    }

    /**
     * Returns without sending anything when config.value is null, because every safe-call copy
     * then yields null. Each lambda captures the updatedConfig var, so it copies the latest
     * accumulated value. Each updater changes one field, so the order of the loops does not alter
     * the result. It also runs when the screen was filled from API parameters, so those displayed
     * values are copied into config as well.
     */
    fun updateViewModelFromFragment() {
        val currentConfig = configViewModel.config.value

        var updatedConfig = currentConfig

        // Switch state maps to an Int flag. For example, a checked NFC switch produces
        // cfgNfcEnable = 1 and an unchecked one produces 0.
        val mListOpcoes = mapOf(
            binding.swtMaterialLoyaltyProgram to { cfg_loyalty_enable: Int ->
                updatedConfig?.copy(cfgLoyaltyEnable = cfg_loyalty_enable)
            },
            binding.swtMaterialNFC to { cfg_nfc_enable: Int ->
                updatedConfig?.copy(cfgNfcEnable = cfg_nfc_enable)
            },
            binding.swtMaterialRepique to { cfg_repique_enable: Int ->
                updatedConfig?.copy(cfgRepiqueEnable = cfg_repique_enable)
            },
            binding.swtMaterialTicketOrTable to { cfg_request_ticket_identification: Int ->
                updatedConfig?.copy(cfgRequestTicketIdentification = cfg_request_ticket_identification)
            },
            binding.swtMaterialObservationCounter to { cfg_identifica_venda: Int ->
                updatedConfig?.copy(cfgIdentificaVenda = cfg_identifica_venda)
            },
            binding.swtMaterialAutoService to { cfg_auto_servico: Int ->
                updatedConfig?.copy(cfgAutoServico = cfg_auto_servico)
            },
            binding.swtMaterialValidateBarCode to { cfg_validate_barcode: Int ->
                updatedConfig?.copy(cfgValidateBarcode = cfg_validate_barcode)
            }
        )

        val mListCheckBox = mapOf(
            binding.checkBoxMandatoryObservation to { cfg_identifica_obrig: Int ->
                updatedConfig?.copy(cfgIdentificaObrig = cfg_identifica_obrig)
            },
            binding.checkBoxActiveTouch to { cfg_auto_servico_touch: Int ->
                updatedConfig?.copy(cfgAutoServicoTouch = cfg_auto_servico_touch)
            }
        )

        // Dropdown text is stored as shown. If no entry was ever selected, the field's current
        // text, possibly empty, is what gets written.
        val mListSpinner = mapOf(
            binding.txtBeepType to { cfg_beep_barcode: String ->
                updatedConfig?.copy(cfgBeepBarcode = cfg_beep_barcode)
            },
            binding.txtSelfService to { cfg_auto_servico_tipo: String ->
                updatedConfig?.copy(cfgAutoServicoTipo = cfg_auto_servico_tipo)
            },
        )

        val mListTextEdit = mapOf(
            binding.edtAutoServiceMessage to { cfg_auto_servico_msg: String ->
                updatedConfig?.copy(cfgAutoServicoMsg = cfg_auto_servico_msg)
            }
        )

        // Converts the checked radio button back to the interface code. With no button checked,
        // checkedRadioButtonId is -1 and the else branch writes -1.
        fun setCurrentGoPass() {
            val checkedId = binding.radioGroupSale.checkedRadioButtonId
            val result = when (checkedId) {
                R.id.rbOptionNone -> 0
                R.id.rbOptionBluetooth -> 1
                R.id.rbOptionGoPass -> 2
                else -> -1 // Valor padrão (inválido) para evitar problemas
            }
            updatedConfig = updatedConfig?.copy(cfgAutoServicoAtivaDispBt = result)
        }

        // Atualiza o objeto updatedConfig com base nos estados atuais dos switches
        mListOpcoes.forEach { (switch, updater) ->
            updatedConfig = updater(if (switch.isChecked) 1 else 0)
        }

        mListCheckBox.forEach { (checkBox, updater) ->
            updatedConfig = updater(if (checkBox.isChecked) 1 else 0)
        }

        mListSpinner.forEach { (spinner, updater) ->
            updatedConfig = updater(spinner.text.toString())
        }

        mListTextEdit.forEach { (edition, updater) ->
            updatedConfig = updater(edition.text.toString())
        }

        // Runs last, after all map-driven copies, so its field is added on top of them.
        setCurrentGoPass()

        // Verifica se houve alguma alteração para evitar atualizações desnecessárias
        if (currentConfig != updatedConfig) {
            updatedConfig?.let {
                configViewModel.updateConfig(it)
            }
        }
    }

    /**
     * Builds a device scanner and loads the stored Bluetooth/Wi-Fi device list, then starts the
     * scan with device type 1 or 2 according to the checked radio button.
     */
    private fun testConnection() {
        binding.apply {
            // Messages.mycontext is assigned before Messages is constructed and scanDevices is
            // called.
            Messages.mycontext = requireContext()
            val msg = Messages()
            // The scanner is created before the radio check, so it exists even when "None" is
            // selected and no scan runs.
            val device = msg.scanDevices()

            // The database is closed in finally, even if the query throws. Any exception from
            // opening or querying yields an empty list, so execute still receives a list.
            val lstBtWiFi = try {
                // Abrindo a conexão com o banco de dados e buscando os dispositivos
                val mDB = DBAdapter(requireContext())
                mDB.open()
                try {
                    mDB.getDispositivosBluetoothWifi() ?: emptyList()
                } finally {
                    mDB.close()
                }
            } catch (e: Exception) {
                // Em caso de erro, definir a lista como vazia
                emptyList()
            }

            if (rbOptionNone.isChecked) {
                // If "None" option is selected, show a message and do nothing else
                Toast.makeText(
                    requireContext(),
                    "Selecione uma Interface de acionamento de dispositivo para testar",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (rbOptionBluetooth.isChecked) {
                // 1 = Bluetooth
                device.setDeviceType(1)
                device.execute(requireContext(), lstBtWiFi)
            } else if (rbOptionGoPass.isChecked) {
                // 2 = GoPass
                device.setDeviceType(2)
                device.execute(requireContext(), lstBtWiFi)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here means views are not held after the view is destroyed, and any
        // later binding access fails fast.
        _binding = null
    }
}
