/*
 * Shows and edits printing settings: header and footer texts, a printer log cache time, six on/off
 * options and three printer choices (cashier, sales conference, reports). The shared view model's
 * mode decides where the values come from. In local mode the editable config fills the screen. In
 * remote mode two separately arriving lists, parameters and store printers, are cached and applied
 * only once both are usable, and the printer dropdowns, time field and switches are disabled. Both
 * paths end in updatePrinters, and on pause the screen is copied back into the config.
 */
package br.com.lorsavan.tabvarejo.systemsettings.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import br.com.lorsavan.tabvarejo.databinding.FragmentParametersPrintingBinding
import br.com.lorsavan.tabvarejo.dm.Impressora
import br.com.lorsavan.tabvarejo.systemsettings.model.Config
import br.com.lorsavan.tabvarejo.systemsettings.model.ParametersPdv
import br.com.lorsavan.tabvarejo.systemsettings.model.PrintersStore
import br.com.lorsavan.tabvarejo.systemsettings.viewmodel.ConfigViewModel
import br.com.lorsavan.tabvarejo.utils.saveWithRange
import br.com.lorsavan.tabvarejo.utils.setFocusListenerWithColor
import br.com.lorsavan.tabvarejo.utils.UtilsKotlin
import com.google.android.material.textfield.TextInputLayout
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ParametersPrintingFragment : Fragment()  {

    private var _binding: FragmentParametersPrintingBinding? = null
    /**
     * Non-null view of _binding. It is valid only between onCreateView and onDestroyView and
     * throws outside that window.
     */
    private val binding get() = _binding!!
    /**
     * Koin view model scoped to the host activity, so sibling settings fragments read and write
     * the same config.
     */
    private val configViewModel: ConfigViewModel by sharedViewModel()
    /**
     * Assigned only in updatePrinters. setupAutoCompleteTextView must run after it, or the
     * lateinit access throws.
     */
    private lateinit var adapter: ArrayAdapter<String>
    /**
     * Names currently backing adapter. Positions in this list are the selection indices that
     * updateAutoComplete receives.
     */
    private var impressoras = mutableListOf<String>()
    /**
     * Last values from the two remote LiveData. They are kept because they arrive separately and
     * maybeUpdateUI needs both.
     */
    private var latestParameters: List<ParametersPdv>? = null
    private var latestPrinters: List<PrintersStore>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentParametersPrintingBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each mode change first drops every observer this view owner holds on the three sources.
        // Switching back and forth therefore never leaves local and remote updates both writing
        // the same views.
        configViewModel.isLocalMode.observe(viewLifecycleOwner) { isLocal ->
            configViewModel.config.removeObservers(viewLifecycleOwner)
            configViewModel.parameters.removeObservers(viewLifecycleOwner)
            configViewModel.printers.removeObservers(viewLifecycleOwner)
            if (isLocal) {
                configViewModel.config.observe(viewLifecycleOwner) { config ->
                    updateUI(config)
                }
            } else {
                observeRemoteData()
            }
        }

    }

    private fun setupAutoCompleteTextView(dropDown: AutoCompleteTextView, textInputLayout: TextInputLayout) {
        dropDown.setAdapter(adapter)
        dropDown.setFocusListenerWithColor(textInputLayout, requireContext())
    }

    /**
     * Builds the dropdown list and the index to select for each of the three printer roles. In
     * local mode the list is the uppercased names from getImpressoras, and the index is the
     * position of the matching id, or null when absent, so the field keeps its text. In remote
     * mode "NENHUM" is prepended, so a found position is shifted by one and a missing code selects
     * index 0. Example: printers with codigo 7 and 12 and cfgImpCaixa 12 give position 1, then
     * index 2, which is the second printer's name.
     */
    private fun updatePrinters(
        isLocal: Boolean,
        listParameters: List<ParametersPdv>? = null,
        listPrintersStore: List<PrintersStore>? = null
    ) {
        val nomes: List<String>
        val cfgImpCaixa: Int?
        val cfgImpConferencia: Int?
        val cfgImpRelatorio: Int?
        val cfgImpCaixaIndex: Int?
        val cfgImpConferenciaIndex: Int?
        val cfgImpRelatorioIndex: Int?

        if (isLocal) {
            val lista = configViewModel.getImpressoras()
            nomes = lista?.map { it.get_imp_nome().uppercase() } ?: emptyList()

            cfgImpCaixa = configViewModel.config.value?.cfgImpCaixa
            cfgImpConferencia = configViewModel.config.value?.cfgImpConferencia
            cfgImpRelatorio = configViewModel.config.value?.cfgImpRelatorio

            cfgImpCaixaIndex = getIndexByCodigoGeneric(cfgImpCaixa, lista) { it.get_id() }
            cfgImpConferenciaIndex = getIndexByCodigoGeneric(cfgImpConferencia, lista) { it.get_id() }
            cfgImpRelatorioIndex = getIndexByCodigoGeneric(cfgImpRelatorio, lista) { it.get_id() }

        } else {
            val printerNames = listPrintersStore
                ?.map { it.nome.trim().uppercase() } ?: emptyList()

            nomes = listOf("NENHUM") + printerNames

            // Only the last parameters entry is used. A null or empty list leaves all three codes
            // null.
            val cfg = listParameters?.lastOrNull()
            cfgImpCaixa = cfg?.cfgImpCaixa
            cfgImpConferencia = cfg?.cfgImpConferencia
            cfgImpRelatorio = cfg?.cfgImpRelatorio

            cfgImpCaixaIndex = getIndexByCodigoGeneric(cfgImpCaixa, listPrintersStore) { it.codigo }
                ?.let { it + 1 } ?: 0  // +1 por causa do "NENHUM"

            cfgImpConferenciaIndex = getIndexByCodigoGeneric(cfgImpConferencia, listPrintersStore) { it.codigo }
                ?.let { it + 1 } ?: 0

            cfgImpRelatorioIndex = getIndexByCodigoGeneric(cfgImpRelatorio, listPrintersStore) { it.codigo }
                ?.let { it + 1 } ?: 0
        }

        // A new list and a new adapter are made on each call and shared by all three dropdowns.
        impressoras = nomes.toMutableList()
        adapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, impressoras)

        binding.txtPrintingAutoComplete.setAdapter(adapter)
        binding.txtPrintingSalesConferenceAutoComplete.setAdapter(adapter)
        binding.txtPrintingReportsAutoComplete.setAdapter(adapter)

        setupAutoCompleteTextView(binding.txtPrintingAutoComplete, binding.textInputLayoutPrintingDropdown)
        setupAutoCompleteTextView(binding.txtPrintingSalesConferenceAutoComplete, binding.textInputLayoutPrintingSalesConference)
        setupAutoCompleteTextView(binding.txtPrintingReportsAutoComplete, binding.textInputLayoutPrintingReports)

        updateAutoComplete(binding.txtPrintingAutoComplete, impressoras, null, cfgImpCaixaIndex)
        updateAutoComplete(binding.txtPrintingSalesConferenceAutoComplete, impressoras, null, cfgImpConferenciaIndex)
        updateAutoComplete(binding.txtPrintingReportsAutoComplete, impressoras, null, cfgImpRelatorioIndex)
    }

    /**
     * Selects an entry by index, not by value, and the API index wins over the local one. Every
     * caller here passes the local one as null. A null or out-of-range index leaves the text
     * untouched.
     */
    private fun updateAutoComplete(
        dropDown: AutoCompleteTextView,
        impressoras: List<String>,
        selectedValue: Int?, // seleção local
        selectedValueFromApi: Int? = null // priorizar API
    ) {
        val finalIndex = selectedValueFromApi ?: selectedValue
        Log.d("DEBUG_DROPDOWN", "finalIndex: $finalIndex | Lista size: ${impressoras.size}")
        Log.d("DEBUG_DROPDOWN", "Impressoras: $impressoras")


        if (finalIndex != null && finalIndex in impressoras.indices) {
            val currentText = dropDown.text.toString()
            val desiredText = impressoras[finalIndex]
            Log.d("DEBUG_DROPDOWN", "Setando valor: $desiredText (index: $finalIndex)")


            // Text that already matches, ignoring case, is left alone. Passing false to setText
            // keeps the filter from opening the suggestion popup.
            if (!currentText.equals(desiredText, ignoreCase = true)) {
                Log.d("DEBUG_DROPDOWN", "Setando valor: $desiredText (index: $finalIndex)")
                dropDown.setText(desiredText, false)
            }
        }
    }

    /**
     * Returns the position of the first element whose extracted code equals codigo. It returns
     * null for a null list or no match, and a null codigo matches an element whose code is also
     * null.
     */
    private fun <T> getIndexByCodigoGeneric(
        codigo: Int?,
        lista: List<T>?,
        extrairCodigo: (T) -> Int?
    ): Int? {
        if (lista == null) return null
        val index = lista.indexOfFirst { extrairCodigo(it) == codigo }
        return if (index >= 0) index else null
    }


    /**
     * Local path: fills every field from config. updatePrinters then reads the config again
     * through the view model rather than from this parameter.
     */
    private fun updateUI(config: Config) {

        binding.edtPrintingHeader.setText(config.cfgCabecalho)
        binding.edtPrintingFooter.setText(config.cfgRodape)

        binding.edtTimePrinting.setText(config.cfgPrinterLogCache.toString())

        UtilsKotlin.setSwitchState(binding.swtMaterialDetailPrinting, config.cfgContaDetalhada)
        UtilsKotlin.setSwitchState(binding.swtMaterialAutoTicketSalePrinting, config.cfgImprimeTkt)
        UtilsKotlin.setSwitchState(binding.swtMaterialAutoDeliveryPartialPrinting, config.cfgImprimeParcialAutoDelivery)
        UtilsKotlin.setSwitchState(binding.swtMaterialAutoDeliveryClosePrinting, config.cfgAutoCloseOrder)
        UtilsKotlin.setSwitchState(binding.swtMaterialCustomerSurveyButton, config.cfgSearchCustomerOnDemand)
        UtilsKotlin.setSwitchState(binding.swtMaterialCancelProductionPrinting, config.cfgPrintCancelled)

        updatePrinters(isLocal = true)
    }

    private fun updateUIFromAPI(
        listParameters : List<ParametersPdv>,
        listPrintersStore : List<PrintersStore>
    ) {
        // Header and footer come from the local parameters, not from the remote list. They stay
        // editable, while the printer, time and switch controls are disabled.
        val configParameters = configViewModel.getLocalParametros()

        binding.edtPrintingHeader.setText(configParameters.cfgCabecalho)
        binding.edtPrintingFooter.setText(configParameters.cfgRodape)

        binding.txtPrintingAutoComplete.isEnabled        = false
        binding.textInputLayoutPrintingDropdown.isEnabled        = false

        binding.txtPrintingReportsAutoComplete.isEnabled        = false
        binding.textInputLayoutPrintingReports.isEnabled        = false

        binding.txtPrintingSalesConferenceAutoComplete.isEnabled = false
        binding.textInputLayoutPrintingSalesConference.isEnabled = false


        // Every entry writes the same views, so the last entry's values remain, matching the
        // lastOrNull choice in updatePrinters. The dropdowns are also rebuilt once per entry. For
        // the time field, a local cfgPrinterLogCache, when present, takes precedence over the
        // remote value.
        listParameters.forEach { parameters ->

             binding.edtTimePrinting.setText((configViewModel.config.value?.cfgPrinterLogCache ?: parameters.cfgPrintLogCache.toString()).toString())
            binding.edtTimePrinting.isEnabled = false

            UtilsKotlin.setSwitchState(binding.swtMaterialDetailPrinting,
                UtilsKotlin.toInt(parameters.cfgImpDetalhada),
                isEnabled = false
            )
            UtilsKotlin.setSwitchState(binding.swtMaterialAutoTicketSalePrinting,
                UtilsKotlin.toInt(parameters.cfgImprimeTkt),
                isEnabled = false
            )
            UtilsKotlin.setSwitchState(binding.swtMaterialAutoDeliveryPartialPrinting,
                UtilsKotlin.toInt(parameters.cfgImprimeParcialAutoDelivery),
                isEnabled = false
            )
            UtilsKotlin.setSwitchState(binding.swtMaterialAutoDeliveryClosePrinting,
                UtilsKotlin.toInt(parameters.cfgAutoCloseOrder),
                isEnabled = false
            )
            UtilsKotlin.setSwitchState(binding.swtMaterialCustomerSurveyButton,
                UtilsKotlin.toInt(parameters.cfgSearchCustomerOnDemand),
                isEnabled = false
            )
            UtilsKotlin.setSwitchState(binding.swtMaterialCancelProductionPrinting,
                UtilsKotlin.toInt(parameters.cfgPrintCancelled),
                isEnabled = false
            )

            updatePrinters(
                isLocal = false,
                listParameters,
                listPrintersStore
            )


        }
    }

    /**
     * Reads the screen back into a copy of the current config. Printer names are turned into ids
     * through the local printer list, whatever the mode. "SELECIONE", "NENHUM" or a name that is
     * not found stores 0, and each switch maps to 1 or 0. It is called from onPause and is public
     * as well.
     */
    fun updateViewModelFromFragment() {

        binding.edtTimePrinting.saveWithRange(5, 120)
        // Text that is not a number falls back to 5.
        val cfgPrinterLogCache = binding.edtTimePrinting.text.toString().toIntOrNull() ?: 5

        val previousConfig = configViewModel.config.value
        val impressoras = configViewModel.getImpressoras()

        val nomeCaixaSelecionado = binding.txtPrintingAutoComplete.text.toString()
        val cfgImpCaixa = getPrinterIdFromDropdownText(nomeCaixaSelecionado, impressoras) ?: 0

        val nomeConferenciaSelecionado = binding.txtPrintingSalesConferenceAutoComplete.text.toString()
        val cfgImpConferencia = getPrinterIdFromDropdownText(
            nomeConferenciaSelecionado,
            impressoras
        ) ?: 0

        val nomeRelatorioSelecionado = binding.txtPrintingReportsAutoComplete.text.toString()
        val cfgImpRelatorio = getPrinterIdFromDropdownText(
            nomeRelatorioSelecionado,
            impressoras
        ) ?: 0

        // With no current config the copy is null, and nothing is saved.
        val config = previousConfig?.copy(

            // IMPRESSORA
            cfgImpRelatorio = cfgImpRelatorio,
            cfgImpCaixa = cfgImpCaixa,
            cfgImpConferencia = cfgImpConferencia,

            cfgContaDetalhada = if (binding.swtMaterialDetailPrinting.isChecked) 1 else 0,
            cfgImprimeTkt = if (binding.swtMaterialAutoTicketSalePrinting.isChecked) 1 else 0,
            cfgImprimeParcialAutoDelivery = if (binding.swtMaterialAutoDeliveryPartialPrinting.isChecked) 1 else 0,
            cfgAutoCloseOrder = if (binding.swtMaterialAutoDeliveryClosePrinting.isChecked) 1 else 0,
            cfgSearchCustomerOnDemand = if (binding.swtMaterialCustomerSurveyButton.isChecked) 1 else 0,
            cfgPrintCancelled = if (binding.swtMaterialCancelProductionPrinting.isChecked) 1 else 0,
            cfgPrinterLogCache = cfgPrinterLogCache.toInt()
        )

        // The update is sent only on change, so pausing without edits makes no update call.
        if (config != null && previousConfig != config) {
            configViewModel.updateConfig(config)
        }

    }

    private fun observeRemoteData() {
        // Each emission updates its cache and retries the render, so whichever list arrives second
        // triggers it.
        configViewModel.parameters.observe(viewLifecycleOwner, {
            latestParameters = it
            maybeUpdateUI()
        })
        configViewModel.printers.observe(viewLifecycleOwner, {
            latestPrinters = it
            maybeUpdateUI()
        })
    }

    private fun maybeUpdateUI() {
        val parameters = latestParameters
        val printers = latestPrinters.orEmpty()

        // Waits until parameters exist and at least one store printer is present. An empty printer
        // list leaves the screen unfilled.
        if (parameters == null || printers.isEmpty()) return
        updateUIFromAPI(parameters, printers)
    }

    /**
     * Matches the local printer names ignoring case, because the local dropdown shows them
     * uppercased. The placeholder texts map to null, whatever the match finds.
     */
    private fun getPrinterIdFromDropdownText(selectedText: String, impressoras: List<Impressora>?): Int? {
        val printer = impressoras?.firstOrNull {
            it.get_imp_nome().equals(selectedText, ignoreCase = true)
        }

        return if (selectedText.equals("SELECIONE", ignoreCase = true) || selectedText.equals("NENHUM", ignoreCase = true)) null else printer?.get_id()
    }

    override fun onPause() {
        super.onPause()
        // In remote mode the controls are filled only after both lists have loaded. Without them,
        // saving would write the unfilled controls into the config. A null mode value does not
        // skip the save.
        if (configViewModel.isLocalMode.value == false &&
            (latestParameters.isNullOrEmpty() || latestPrinters.isNullOrEmpty())) return
        updateViewModelFromFragment()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held. Any binding access after
        // this throws.
        _binding = null
    }

}
