/*
 * Shows and edits the network-sharing setting (a server flag and a server IP) on a settings page
 * whose state lives in a ConfigViewModel shared with the host activity through Koin. When the view
 * is created, isLocalMode picks the source: in local mode the observed Config fills the form,
 * otherwise the observed parameter list triggers a fill from DBAdapter.CONFIGS. Both paths lock
 * the checkbox and IP field and show the search and test controls only when the server flag is 1.
 * On pause, the form values are copied back into the view model's Config.
 */
package br.com.lorsavan.tabvarejo.systemsettings.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import br.com.lorsavan.tabvarejo.acessorios.Messages
import br.com.lorsavan.tabvarejo.acessorios.Utils
import br.com.lorsavan.tabvarejo.databinding.FragmentParametersNetworkBinding
import br.com.lorsavan.tabvarejo.dm.DBAdapter
import br.com.lorsavan.tabvarejo.systemsettings.model.Config
import br.com.lorsavan.tabvarejo.systemsettings.model.ParametersPdv
import br.com.lorsavan.tabvarejo.systemsettings.viewmodel.ConfigViewModel
import br.com.lorsavan.tabvarejo.utils.setCheckedFromValue
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ParametersNetworkFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the getter below throws if it is read
     * outside that window.
     */
    private var _binding: FragmentParametersNetworkBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the sibling settings fragments read and write the same view
     * model.
     */
    private val configViewModel: ConfigViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentParametersNetworkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observar o modo local ou via API
        configViewModel.isLocalMode.observe(viewLifecycleOwner) { isLocalMode ->
            configViewModel.config.removeObservers(viewLifecycleOwner)
            configViewModel.parameters.removeObservers(viewLifecycleOwner)
            if (isLocalMode) {
                // Carregar dados do CONFIGS
                configViewModel.config.observe(viewLifecycleOwner) { config ->
                    updateUI(config)
                }
            } else {
                // Carregar dados da API
                configViewModel.parameters.observe(viewLifecycleOwner) { listParameters ->
                    updateUIFromAPI(listParameters)
                }
            }
        }
    }

    /**
     * Both branches fill and lock the checkbox and IP field the same way; only cfgEhServidor
     * decides visibility: 1 shows the search icon and test button, 0 or any other value hides them
     * with GONE.
     */
    private fun updateUI(config: Config) {
        val enableSharedInfos = config.cfgEhServidor
        val ipNetwork = config.cfgIpServidor

        // Atualizar UI com os dados recebidos
        if (enableSharedInfos == 1) {
            binding.checkBoxEnableSharedInfos.setCheckedFromValue(enableSharedInfos)
            binding.edtIPNetwork.setText(ipNetwork)
            binding.edtIPNetwork.isEnabled = false
            binding.checkBoxEnableSharedInfos.isEnabled = false
            binding.imvSearchNetwork.visibility = View.VISIBLE
            binding.btnTestNetwork.visibility = View.VISIBLE
        } else {
            binding.checkBoxEnableSharedInfos.setCheckedFromValue(enableSharedInfos)
            binding.edtIPNetwork.setText(ipNetwork)
            binding.edtIPNetwork.isEnabled = false
            binding.checkBoxEnableSharedInfos.isEnabled = false
            binding.imvSearchNetwork.visibility = View.GONE
            binding.btnTestNetwork.visibility = View.GONE
        }
        binding.imvSearchNetwork.setOnClickListener { searchNetwork() }
        binding.btnTestNetwork.setOnClickListener { testConnectionNetwork() }
    }

    /**
     * The flag and IP come from DBAdapter.CONFIGS, not from the list items, and every pass of the
     * loop writes the same values; an empty list leaves the checkbox and IP field as they were,
     * while the visibility below is still applied.
     */
    private fun updateUIFromAPI(listParameters: List<ParametersPdv>) {
        val isServer =  DBAdapter.CONFIGS.get_cfg_eh_servidor()
        val ipNetwork = DBAdapter.CONFIGS.get_cfg_ip_servidor()

       for (pdv in listParameters){
           // Atualizar UI com os dados recebidos
           binding.checkBoxEnableSharedInfos.setCheckedFromValue(isServer)
           binding.edtIPNetwork.setText(ipNetwork)
           binding.edtIPNetwork.isEnabled = false
           binding.checkBoxEnableSharedInfos.isEnabled = false
       }
        if (isServer == 1) {
            binding.imvSearchNetwork.visibility = View.VISIBLE
            binding.btnTestNetwork.visibility = View.VISIBLE
        } else {
            binding.imvSearchNetwork.visibility = View.GONE
            binding.btnTestNetwork.visibility = View.GONE
        }
        binding.imvSearchNetwork.setOnClickListener { searchNetwork() }
        binding.btnTestNetwork.setOnClickListener { testConnectionNetwork() }
    }
    /**
     * Copies the current Config with the IP text and the checkbox mapped to 1 when checked and 0
     * when not. If config has no value, both sides are null, they compare equal and nothing is
     * written.
     */
    fun updateViewModelFromFragment() {

        val currentConfig = configViewModel.config.value
        val sharedInfos = if (binding.checkBoxEnableSharedInfos.isChecked) 1 else 0
        val updatedConfig = currentConfig?.copy(
            cfgIpServidor = binding.edtIPNetwork.text.toString(),
            cfgEhServidor = sharedInfos,
            )
        // Verify if something was updated and, if so, update the system.
        if (currentConfig != updatedConfig) {
            updatedConfig?.let {
                configViewModel.updateConfig(it)
            }
        }
    }

    /**
     * Sets the static Messages.mycontext before the task is built, then passes the task the
     * context and the IP field.
     */
    private fun searchNetwork(){
        Messages.mycontext = requireContext()
        val msg = Messages()
        val scanRasp = msg.scanRaspBerryOnLanTask()
        scanRasp.execute(requireContext(), binding.edtIPNetwork)
    }

    private fun testConnectionNetwork() {
        val ipServidor = binding.edtIPNetwork.text!!.toString()
        if (!Utils.validateIP(ipServidor) || ipServidor.startsWith("192.192")) {
            Toast.makeText(context, "O IP '$ipServidor' não é válido", Toast.LENGTH_LONG)
                .show()
            return
        }
        Log.d("Web Service Rasp", "Web Service ip$ipServidor")
        val url = EnderecoRetaguarda.url("http://$ipServidor/WSPHP/")
        if (Utils.checkIfURLExists(url)) {
            Toast.makeText(
                context,
                "Está funcionando o Web Service!",
                Toast.LENGTH_LONG
            ).show()
            // A failure while storing goes to a log file, not to the user, after the success toast
            // has already been shown.
            try {
                DBAdapter.CONFIGS.set_cfg_ip_servidor(ipServidor)
            } catch (e: Exception) {
                Utils.createLogFile("Server scripts failed..." + e.message)
            }
        } else {
            Toast.makeText(
                requireContext(),
                "Ops! Há algo de errado com o Servidor $ipServidor. Verifique se o IP digitado está correto e se o Servidor está ligado e conectado à rede.",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Runs before onDestroyView, so the binding is still valid when the form is saved.
     */
    override fun onPause() {
        super.onPause()
        updateViewModelFromFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not hold the destroyed view.
        _binding = null
    }

}
