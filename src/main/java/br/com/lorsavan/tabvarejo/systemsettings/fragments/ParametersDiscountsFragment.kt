/*
 * Shows and edits the discount and surcharge settings, filling one form either from the editable
 * local config or, read-only, from API parameters. The view model shared with the host supplies
 * the mode flag and both sources, and onViewCreated picks which source drives the form. When the
 * fragment pauses, the form's text is formatted, parsed and copied onto the current config, which
 * goes back to the view model only if something changed. The binding exists only between
 * onCreateView and onDestroyView, so every UI method must run in that window.
 */
package br.com.lorsavan.tabvarejo.systemsettings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import br.com.lorsavan.tabvarejo.databinding.FragmentParametersDiscountsBinding
import br.com.lorsavan.tabvarejo.dm.DBAdapter
import br.com.lorsavan.tabvarejo.systemsettings.model.Config
import br.com.lorsavan.tabvarejo.systemsettings.model.ParametersPdv
import br.com.lorsavan.tabvarejo.systemsettings.viewmodel.ConfigViewModel
import br.com.lorsavan.tabvarejo.utils.UtilsKotlin
import br.com.lorsavan.tabvarejo.utils.formatDiscount
import br.com.lorsavan.tabvarejo.utils.setCheckedFromValue
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ParametersDiscountsFragment : Fragment() {
    private var _binding: FragmentParametersDiscountsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, which matters because
     * updateViewModelFromFragment is public and could be called outside that window.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so other fragments using the same view model read and write the
     * same config.
     */
    private val configViewModel by sharedViewModel<ConfigViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentParametersDiscountsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The mode decides which source feeds the form. Local mode binds the editable local
        // config; otherwise the API parameters fill it read-only. Each emission of the mode drops
        // the previous source observers before observing the chosen source.
        configViewModel.isLocalMode.observe(viewLifecycleOwner) { isLocal ->
            configViewModel.config.removeObservers(viewLifecycleOwner)
            configViewModel.parameters.removeObservers(viewLifecycleOwner)
            if (isLocal) {
                configViewModel.config.observe(viewLifecycleOwner) { configDiscounts ->
                    updateUI(configDiscounts)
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
        // Runs in both modes, so in API mode the values filled in from the parameters are what get
        // copied onto the local config.
        updateViewModelFromFragment()
    }

    private fun updateUI(config: Config) {
        val productLimitDiscountText = config.cfgDescMaxItem.toString()
        val billLimitDiscountText = config.cfgDescMaxConta.toString()
        // The discount switch and the three check boxes take integer flags, the same 1 or 0 form
        // that updateViewModelFromFragment writes back.
        val swtApplyDiscount = config.cfgDiscountInFees

        val configTax = config.cfgTaxa.toString()
        val configDeliveryTax = config.cfgTaxaEntrega.toString()
        val counterCheck = config.cfgAcrescBalcao
        val ticketCheck = config.cfgAcrescTicket
        val deliveryCheck = config.cfgAcrescEntrega

        this.binding.counterSaleCheckBox.setCheckedFromValue(counterCheck)
        this.binding.ticketSaleCheckBox.setCheckedFromValue(ticketCheck)
        this.binding.deliverySaleCheckBox.setCheckedFromValue(deliveryCheck)
        this.binding.edtValueAddTax.setText(configTax)
        this.binding.edtValueDeliveryTax.setText(configDeliveryTax)

        // Atualizar os campos de texto
        this.binding.edtMaxLimitItemDiscount.setText(productLimitDiscountText)
        this.binding.edtMaxLimitBillDiscount.setText(billLimitDiscountText)

        // Atualizar o valor do switch
        UtilsKotlin.setSwitchState(binding.swtMaterialDiscount, swtApplyDiscount, 0)
    }

    private fun updateUIFromAPI(listParameters: List<ParametersPdv>) {
        // In API mode the switch is still read from the local config through DBAdapter, not from
        // the parameters, and it is read once before the loop.
        val discountInFees = DBAdapter.CONFIGS.get_cfg_discount_in_fees()

        // Each entry overwrites the same fields, so the last entry in the list is the one left on
        // screen; an empty list sets nothing, leaving the fields with their previous values and
        // enabled state.
        for (parameters in listParameters) {
            val descMaxItem = parameters.cfgDescMaxItem.toString()
            val descMaxConta = parameters.cfgDescMaxConta.toString()

            val configTax = parameters.cfgTaxa
            val configDeliveryTax = parameters.cfgTaxaEntrega
            val counterCheck = with(UtilsKotlin) { parameters.cfgAcresBalcao.toInt() }
            val ticketCheck = with(UtilsKotlin) { parameters.cfgAcresTicket.toInt() }
            val deliveryCheck = with(UtilsKotlin) { parameters.cfgAcresEntrega.toInt() }

            this.binding.edtMaxLimitItemDiscount.setText(descMaxItem)
            this.binding.edtMaxLimitBillDiscount.setText(descMaxConta)
            // Disabling the fields keeps the user from editing values that come from the API;
            // nothing shown re-enables them if the mode switches back to local.
            this.binding.edtMaxLimitItemDiscount.isEnabled = false
            this.binding.edtMaxLimitBillDiscount.isEnabled = false
            UtilsKotlin.setSwitchState(binding.swtMaterialDiscount, discountInFees, 0)

            this.binding.counterSaleCheckBox.setCheckedFromValue(counterCheck, isEnabled = false)
            this.binding.ticketSaleCheckBox.setCheckedFromValue(ticketCheck, isEnabled = false)
            this.binding.deliverySaleCheckBox.setCheckedFromValue(deliveryCheck, isEnabled = false)

            this.binding.edtValueAddTax.setText(configTax.toString())
            this.binding.edtValueDeliveryTax.setText(configDeliveryTax.toString())
            this.binding.edtValueAddTax.isEnabled = false
            this.binding.edtValueDeliveryTax.isEnabled = false
        }
    }

    fun updateViewModelFromFragment() {
        // Formatar os campos de texto antes de acessá-los
        this.binding.edtMaxLimitItemDiscount.formatDiscount()
        this.binding.edtMaxLimitBillDiscount.formatDiscount()
        this.binding.edtValueAddTax.formatDiscount()
        this.binding.edtValueDeliveryTax.formatDiscount()

        val discountLimitItem =
            this.binding.edtMaxLimitItemDiscount.text.toString().toDoubleOrNull() ?: 0.0
        val discountLimitBill =
            this.binding.edtMaxLimitBillDiscount.text.toString().toDoubleOrNull() ?: 0.0

        // Null until the config has loaded; the null-safe copy below then yields null and nothing
        // is saved.
        val currentConfig = configViewModel.config.value

        // Checked maps to 1 and unchecked to 0, matching the integer flag fields of Config.
        val switchValue = if (this.binding.swtMaterialDiscount.isChecked) 1 else 0
        val checkboxCounterValue = if (this.binding.counterSaleCheckBox.isChecked) 1 else 0
        val checkboxTicketValue = if (this.binding.ticketSaleCheckBox.isChecked) 1 else 0
        val checkboxDeliveryValue = if (this.binding.deliverySaleCheckBox.isChecked) 1 else 0

        val updatedConfig = currentConfig?.copy(
            cfgDescMaxItem = discountLimitItem,
            cfgDescMaxConta = discountLimitBill,
            cfgTaxa = this.binding.edtValueAddTax.text.toString().toDoubleOrNull() ?: 0.0,
            cfgTaxaEntrega = this.binding.edtValueDeliveryTax.text.toString().toDoubleOrNull()
                ?: 0.0,
            cfgAcrescBalcao = checkboxCounterValue,
            cfgAcrescTicket = checkboxTicketValue,
            cfgAcrescEntrega = checkboxDeliveryValue,
            cfgDiscountInFees = switchValue
        )

        // Compares whole configs by value, so pausing without any edit sends no update to the view
        // model.
        if (currentConfig != updatedConfig && updatedConfig != null) {
            configViewModel.updateConfig(updatedConfig)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, since the fragment itself can outlive
        // its view.
        _binding = null
    }
}
