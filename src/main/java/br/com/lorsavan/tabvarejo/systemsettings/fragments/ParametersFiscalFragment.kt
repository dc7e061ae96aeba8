/*
 * Shows and edits the point-of-sale fiscal settings: SAT connection switch, round/truncate switch,
 * fiscal document timeout, last NFC-e number and MFe IP. Views are filled from the shared
 * ConfigViewModel, either from the local Config or from the API parameter list. On pause, the
 * edited values go back as a copied Config, but only when something changed. A button, shown when
 * NFC-e or SAT is enabled in DBAdapter.CONFIGS, starts a background thread that moves and
 * recreates the GNE files and then asks the user to restart the app.
 */
package br.com.lorsavan.tabvarejo.systemsettings.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import br.com.lorsavan.tabvarejo.acessorios.Messages
import br.com.lorsavan.tabvarejo.acessorios.Printings
import br.com.lorsavan.tabvarejo.acessorios.Utils
import br.com.lorsavan.tabvarejo.databinding.FragmentParametersFiscalBinding
import br.com.lorsavan.tabvarejo.dm.DBAdapter
import br.com.lorsavan.tabvarejo.systemsettings.model.Config
import br.com.lorsavan.tabvarejo.systemsettings.model.ParametersPdv
import br.com.lorsavan.tabvarejo.systemsettings.viewmodel.ConfigViewModel
import br.com.lorsavan.tabvarejo.utils.UtilsKotlin
import br.com.lorsavan.tabvarejo.utils.saveWithRange
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Locale

class ParametersFiscalFragment : Fragment() {
    /**
     * Koin's sharedViewModel scopes this to the host activity, so other settings fragments see the
     * same config and edits made here.
     */
    private val configViewModel: ConfigViewModel by sharedViewModel()
    private var _binding: FragmentParametersFiscalBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        _binding = FragmentParametersFiscalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        // The config source is chosen each time isLocalMode emits: local Config or the API
        // parameter list. Each emission drops the previous source observers before observing the
        // chosen source.
        configViewModel.isLocalMode.observe(viewLifecycleOwner){ isLocal ->
            configViewModel.config.removeObservers(viewLifecycleOwner)
            configViewModel.parameters.removeObservers(viewLifecycleOwner)
            if (isLocal) {
                configViewModel.config.observe(viewLifecycleOwner) { configFiscal -> updateUI(configFiscal) }

            } else {
                configViewModel.parameters.observe(viewLifecycleOwner) { parameters -> updateUIFromAPI(parameters) }

            }
        }


    }
    /**
     * Local path. It is the only path that fills the last NFC-e field. Round/truncate is a string
     * here, which updateViewModelFromFragment writes back as "T" when checked or "A" when not.
     */
    private fun updateUI(config: Config) {

        val usbOrLan = config.cfgConcentradorSat
        val roundOrTruncate = config.cfgRoundTruncIndicator
        val mfeIP = config.cfgSatIp
        val timeoutFiscal = config.cfgTimeoutws.toString()
        val lastNFCe = config.cfgNfceNuInicial.toString()


        UtilsKotlin.setSwitchState(binding.swtMaterialDefineSatConnection, usbOrLan)
        UtilsKotlin.setStateByString(binding.swtMaterialRoundOrTruncate, roundOrTruncate)
        binding.edtTimeoutDocFiscal.setText(timeoutFiscal)
        binding.edtLastNFCe.setText(lastNFCe)
        binding.edtMFeIP.setText(mfeIP)



        // The Kotlin `or` on Booleans does not short-circuit, so both flags are read. INVISIBLE
        // hides the button but keeps its layout space.
        binding.btnFixFiles.setVisibility(if ((DBAdapter.CONFIGS.get_cfg_nfce() == 1) or (DBAdapter.CONFIGS.get_cfg_sat() == 1)) View.VISIBLE else View.INVISIBLE)
        binding.btnFixFiles.setOnClickListener {
            clearFiles()
        }
    }
    /**
     * Every entry overwrites the same views, so the last entry in the list is what remains on
     * screen. An empty list leaves the fields as they were but still sets up the button.
     */
    private fun updateUIFromAPI(listParameters: List<ParametersPdv>) {
        listParameters.forEach { parameters ->
            val usbOrLan = UtilsKotlin.toInt(parameters.cfgConcentradorSat)
            val roundOrTruncate = UtilsKotlin.toInt(parameters.cfgRoundTruncIndicator)
            val mfeIP = parameters.cfgSatIp
            val timeoutFiscal = parameters.cfgTimeoutws



            UtilsKotlin.setSwitchState(binding.swtMaterialDefineSatConnection, usbOrLan)
            // Unlike the local path, round/truncate arrives here converted to Int and uses
            // setSwitchState.
            UtilsKotlin.setSwitchState(binding.swtMaterialRoundOrTruncate, roundOrTruncate)
            binding.edtTimeoutDocFiscal.setText(timeoutFiscal.toString())
            binding.edtMFeIP.setText(mfeIP)

            // In API mode the timeout and IP fields become read-only. The last NFC-e field is
            // neither filled nor disabled.
            arrayOf<EditText>(binding.edtTimeoutDocFiscal, binding.edtMFeIP).forEach { editText -> editText.isEnabled = false }


        }
        binding.btnFixFiles.setVisibility(if ((DBAdapter.CONFIGS.get_cfg_nfce() == 1) or (DBAdapter.CONFIGS.get_cfg_sat() == 1)) View.VISIBLE else View.INVISIBLE)
        binding.btnFixFiles.setOnClickListener {
            clearFiles()
        }

    }

    /**
     * Called from onPause, while the binding is still set. If config has no value, the copy is
     * null and nothing is saved.
     */
    fun updateViewModelFromFragment() {
        // The timeout text goes through saveWithRange with bounds 3 and 30 before it is read.
        binding.edtTimeoutDocFiscal.saveWithRange(3,30)
        // If the field still is not a whole number, for example blank, the timeout falls back to
        // 10.
        val savedNumber = binding.edtTimeoutDocFiscal.text.toString().toIntOrNull() ?: 10
        // A blank or non-numeric last NFC-e number keeps the stored value, or 0 when there is none.
        val lastNFCe = binding.edtLastNFCe.text.toString().toIntOrNull() ?: configViewModel.config.value?.cfgNfceNuInicial ?: 0
        val mfeIP = binding.edtMFeIP.text.toString()
        val currentConfig = configViewModel.config.value

        // Criar um novo objeto Config com os valores atualizados do Fragment
        val updatedConfig =  currentConfig?.copy(
            cfgTimeoutws = savedNumber,
            cfgConcentradorSat = if(binding.swtMaterialDefineSatConnection.isChecked) 1 else 0,
            cfgRoundTruncIndicator = if (binding.swtMaterialRoundOrTruncate.isChecked) "T" else "A",
            cfgNfceNuInicial = lastNFCe,
            cfgSatIp = mfeIP,
        )

        // Atualizar o ViewModel SE OS DADOS FORAM ALTERADOS no fragment
        if (currentConfig != updatedConfig) {
            // This only narrows the type for updateConfig; when both values are null, the outer
            // comparison is already false.
            if (updatedConfig != null) {
                configViewModel.updateConfig(updatedConfig)
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun clearFiles() {
        try {
            // Runs only while Messages.bDeletedGne is false and DMF printing is off. Otherwise it
            // only shows the "operation not performed" toast.
            if (!Messages.bDeletedGne && !Printings.CFG_DMF_IS_ON) {
                // The file work runs off the main thread. Any requireContext call made after the
                // fragment detaches throws IllegalStateException.
                val t: Thread = object : Thread() {
                    override fun run() {
                        Utils.MoveFilesGNE()
                        try {
                            Utils.reCreateGNE(requireContext())
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        if (DBAdapter.CONFIGS.get_cfg_sat() == 1) {
                            // GNE files are recreated a second time only for SAT brands whose
                            // lowercased name contains "tanca".
                            if (DBAdapter.CONFIGS.get_cfg_marca_SAT().lowercase(Locale.getDefault())
                                    .contains("tanca")
                            ) {
                                try {
                                    Utils.reCreateGNE(requireContext())
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }
                        }
                        // A failure here is only logged and does not stop the thread.
                        try {
                            Utils.replaceNfceUrlTags(DBAdapter.CONFIGS.get_cfg_end_uf(), requireContext())
                        } catch (e: java.lang.Exception) {
                            Log.e("replaceNfceUrlTags", "replaceNfceUrlTags error " + e.message)
                        }
                    }
                }
                t.start()
                // The one-second sleep runs on the main thread and blocks the UI. It gives the
                // background thread a head start before the NFC-e toast and the restart dialog
                // appear.
                if (DBAdapter.CONFIGS.get_cfg_nfce() == 1) {
                    try {
                        Thread.sleep(1000)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    Toast.makeText(
                        requireContext(),
                        "ARQUIVO RECRIADOS. REINICIE SEU APP PARA CONCLUIR\nChave Consulta:" + DBAdapter.CONFIGS.get_cfg_url_chave_prod(),
                        Toast.LENGTH_LONG
                    ).show()
                    try {
                        Messages.showDialogRestartApp(requireContext())
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else
                    Toast.makeText(
                        requireContext(),
                        "ARQUIVO RECRIADOS. REINICIE SEU APP PARA CONCLUIR",
                        Toast.LENGTH_LONG
                    ).show()
                // The flag is set as soon as the thread starts, whatever the thread's outcome, so
                // any later tap shows the "not performed" toast.
                Messages.bDeletedGne = true
            } else Toast.makeText(
                requireContext(),
                "OPERAÇÃO NÃO REALIZADA! REINICIE SEU APP PARA CONCLUIR!!!",
                Toast.LENGTH_LONG
            ).show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding reference is dropped here to release
        // the view hierarchy.
        _binding = null
    }
    override fun onPause() {
        super.onPause()

        // Leaving the screen for any reason pushes the edited values into the shared ViewModel.
        updateViewModelFromFragment()
    }
}
