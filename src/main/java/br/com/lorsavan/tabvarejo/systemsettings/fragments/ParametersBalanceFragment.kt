/*
 * Shows and edits three scale settings (brand, barcode digit count and Bluetooth pairing text) on
 * a settings screen backed by a ConfigViewModel shared with other fragments. When the view is
 * created, the isLocalMode flag picks the source: the local Config fills editable fields, or the
 * ParametersPdv list from the API fills disabled ones. On every pause, the current field text is
 * copied back into the view model's config. The view binding exists only between onCreateView and
 * onDestroyView.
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
import br.com.lorsavan.tabvarejo.databinding.FragmentParametersBalanceBinding
import br.com.lorsavan.tabvarejo.systemsettings.model.Config
import br.com.lorsavan.tabvarejo.systemsettings.model.ParametersPdv
import br.com.lorsavan.tabvarejo.systemsettings.model.ScaleBarCodeEnum
import br.com.lorsavan.tabvarejo.systemsettings.viewmodel.ConfigViewModel
import br.com.lorsavan.tabvarejo.utils.setFocusListenerWithColor
import com.google.android.material.textfield.TextInputLayout
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ParametersBalanceFragment : Fragment() {

    private var _binding: FragmentParametersBalanceBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only use it while the view
     * exists.
     */
    private val binding get() = _binding!!

    /**
     * Koin's sharedViewModel scopes this to the host activity, so sibling settings fragments read
     * and write the same config.
     */
    private val configViewModel: ConfigViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentParametersBalanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViewModelAndData()
    }

    override fun onPause() {
        super.onPause()
        // onPause always runs before onDestroyView, so the binding is still valid when the fields
        // are read here.
        updateViewModelFromFragment()
    }

    private fun initializeViewModelAndData() {
        // Only the source chosen by the current mode feeds the views; the other LiveData is not
        // observed.
        configViewModel.isLocalMode.observe(viewLifecycleOwner) { isLocal ->
            configViewModel.config.removeObservers(viewLifecycleOwner)
            configViewModel.parameters.removeObservers(viewLifecycleOwner)
            if (isLocal) {
                configViewModel.config.observe(viewLifecycleOwner) { configBalance ->
                    updateUI(configBalance)
                }
            } else {
                configViewModel.parameters.observe(viewLifecycleOwner) { parameters ->
                    updateUIFromAPI(parameters)
                }
            }
        }
    }

    private fun updateUI(config: Config) {
        val selectScaleModel = config.cfgBalancaMarca
        val scaleDigitsBarCode = config.cfgDigitoBalanca
        val scalePairingBluetooth = config.cfgBalancaPareamento

        val balancas = requireContext().resources.getStringArray(R.array.marca_balanca).toList()
        val digitosBalanca = requireContext().resources.getStringArray(R.array.cfg_digitos_balanca).toList()
        binding.edtOnlyBluetooth.setText(scalePairingBluetooth)
        setupAutoCompleteTextView(binding.txtScaleModelAutoComplete, balancas, selectScaleModel, binding.textInputLayoutSelectScaleModel)
        setupAutoCompleteTextView(binding.txtBarCodeDigitsAutoComplete, digitosBalanca, scaleDigitsBarCode, binding.textInputLayoutSelectBarCodeDigitsDropdown)
    }

    // Values coming from the API are shown read-only
    private fun updateUIFromAPI(listParameters: List<ParametersPdv>) {
        // Every entry writes the same views, so the last one wins; an empty list leaves the views
        // as they were.
        listParameters.forEach { parameters ->
            val selectScaleModel = parameters.cfgBalancaMarcaDescr
            val scaleDigitsBarCode = ScaleBarCodeEnum.fromValue(parameters.cfgDigitoBalanca)
            val scalePairingBluetooth = parameters.cfgBalancaPareamento
            val balancas = requireContext().resources.getStringArray(R.array.marca_balanca).toList()
            val digitosBalanca = requireContext().resources.getStringArray(R.array.cfg_digitos_balanca).toList()
            setupAutoCompleteTextView(binding.txtScaleModelAutoComplete, balancas, selectScaleModel, binding.textInputLayoutSelectScaleModel, false)
            setupAutoCompleteTextView(binding.txtBarCodeDigitsAutoComplete, digitosBalanca, scaleDigitsBarCode, binding.textInputLayoutSelectBarCodeDigitsDropdown, false)
            binding.edtOnlyBluetooth.setText(scalePairingBluetooth)
            binding.edtOnlyBluetooth.isEnabled = false
        }
    }

    private fun setupAutoCompleteTextView(
        dropDown: AutoCompleteTextView,
        values: List<String>,
        selectedValue: String?,
        textInputLayout: TextInputLayout,
        isEnabled: Boolean = true
    ) {
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, values)
        dropDown.setAdapter(adapter)
        // A stored value that is null or missing from the list is not shown, and the field keeps
        // its prior text. Passing false to setText stops it filtering and popping up the list.
        if (values.contains(selectedValue)) {
            dropDown.setText(selectedValue,false)
        }
        // The same focus colour handling applies in both modes.
        dropDown.setFocusListenerWithColor(textInputLayout, requireContext())
        // Both the layout and the field are toggled so the whole control looks and acts disabled.
        textInputLayout.isEnabled = isEnabled
        dropDown.isEnabled = isEnabled
    }

    fun updateViewModelFromFragment() {
        // If config has no value yet, updatedConfig is null and nothing is saved.
        val currentConfig = configViewModel.config.value
        val updatedConfig = currentConfig?.copy(
            cfgBalancaMarca = binding.txtScaleModelAutoComplete.text.toString(),
            cfgDigitoBalanca = binding.txtBarCodeDigitsAutoComplete.text.toString(),
            cfgBalancaPareamento = binding.edtOnlyBluetooth.text.toString()
        )
        // Data class equality compares every field, so an unchanged screen sends no update. For
        // example, brand and digits left as they were with the same pairing text give an equal
        // copy.
        if (currentConfig != updatedConfig && updatedConfig != null) {
            configViewModel.updateConfig(updatedConfig)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }
}
