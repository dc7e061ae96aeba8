/*
 * Hosts the system-parameter settings screens: a navigation host with a side NavigationView
 * switches between parameter fragments, and buttons at the bottom save or cancel. onCreate
 * inflates the binding, builds the loading dialog, wires the toolbar and navigation, then
 * subscribes to ConfigViewModel LiveData and asks it to fetch the store profile using the stored
 * company, store and web-service password. In remote mode the buttons are hidden, and parameters
 * and printers from the API are merged into the local configuration and saved. In local mode an
 * offline label is shown. Save asks each attached fragment to push its fields into the ViewModel,
 * then persists the ViewModel's config.
 */
package br.com.lorsavan.tabvarejo.systemsettings

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import br.com.lorsavan.tabvarejo.R
import br.com.lorsavan.tabvarejo.databinding.ActivitySystemParametersBinding
import br.com.lorsavan.tabvarejo.dm.DBAdapter
import br.com.lorsavan.tabvarejo.systemsettings.fragments.ParametersBalanceFragment
import br.com.lorsavan.tabvarejo.systemsettings.fragments.ParametersDiscountsFragment
import br.com.lorsavan.tabvarejo.systemsettings.fragments.ParametersFiscalFragment
import br.com.lorsavan.tabvarejo.systemsettings.fragments.ParametersIntegratedPaymentMethodFragment
import br.com.lorsavan.tabvarejo.systemsettings.fragments.ParametersNetworkFragment
import br.com.lorsavan.tabvarejo.systemsettings.fragments.ParametersPrintingFragment
import br.com.lorsavan.tabvarejo.systemsettings.fragments.ParametersSaleFragment
import br.com.lorsavan.tabvarejo.systemsettings.fragments.ParametersTagFragment
import br.com.lorsavan.tabvarejo.systemsettings.model.ParametersPdv
import br.com.lorsavan.tabvarejo.systemsettings.model.PrintersStore
import br.com.lorsavan.tabvarejo.systemsettings.model.ProfilePdv
import br.com.lorsavan.tabvarejo.systemsettings.model.mergeWith
import br.com.lorsavan.tabvarejo.systemsettings.viewmodel.ConfigViewModel
import br.com.lorsavan.tabvarejo.utils.UtilsKotlin
import com.google.android.material.navigation.NavigationView
import org.koin.androidx.viewmodel.ext.android.viewModel

class SystemParametersActivity : AppCompatActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivitySystemParametersBinding
    /**
     * Supplied by Koin and created lazily on first access, so the first use in observeViewModel
     * creates it; it is scoped to this activity's lifecycle.
     */
    private val configViewModel: ConfigViewModel by viewModel()
    /**
     * Assigned in onCreate before observeViewModel runs, because the isLoading observer shows and
     * dismisses it and would throw if it were still uninitialized.
     */
    private lateinit var loadingDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySystemParametersBinding.inflate(layoutInflater)
        loadingDialog = createLoadingDialog()

        setContentView(binding.root)
        // Must run before setupNavigation, because setupActionBarWithNavController needs a support
        // action bar to be set.
        setSupportActionBar(binding.appBarSystemParameters.toolbar)

        setupToolbar()
        setupNavigation()
        observeViewModel()

        // observeViewModel already set these click listeners. setOnClickListener keeps a single
        // listener, so these calls replace them with equivalent ones.
        cancelOrSaveButtons()
    }

    private fun setupToolbar() {
        val toolbar = binding.appBarSystemParameters.toolbar

        // Ação do botão voltar
        toolbar.findViewById<ImageView>(R.id.imgBack)!!.setOnClickListener {
            finish()
        }

        val color = DBAdapter.CONFIGS.get_cfg_oem_cor()
        UtilsKotlin.parseSafeColor(color)

        // Toolbar color
        UtilsKotlin.setToolbarColor(toolbar, color)
    }

    private fun setupNavigation() {
        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.nav_host_fragment_content_system_parameters) as NavHostFragment

        val navController = navHostFragment.navController

        // Runs on every destination change, including the start destination. A destination with no
        // label leaves the title empty.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.appBarSystemParameters.toolbar
                .findViewById<TextView>(R.id.toolbar_title)!!.text = destination.label
        }

        val navView: NavigationView = binding.appBarSystemParameters.contentSystemParameters.navView

        // These destinations count as top-level, so the action bar shows no Up arrow on them.
        // There is no openable drawer, and the fallback returning false means an Up press with
        // nowhere to go is reported as not handled.
        appBarConfiguration = AppBarConfiguration.Builder(
            R.id.ParametersPrintingFragment,
            R.id.ParametersBalanceFragment,
            R.id.ParametersIntegratedPaymentMethodFragment,
            R.id.ParametersDiscountsFragment,
            R.id.ParametersSaleFragment,
            R.id.ParametersNetworkFragment,
            R.id.ParametersFiscalFragment
        ).setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        // Configura o listener para capturar cliques no menu
        navView.setNavigationItemSelectedListener { menuItem ->
            NavigationUI.onNavDestinationSelected(menuItem, navController) // Indica se o clique foi tratado
        }

    }

    private fun observeViewModel() {

        // Observar isLoading
        configViewModel.isLoading.observe(this){ isLoading ->
            if (isLoading) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }

        //Carrega os dados do Profile vindos do web service
        val senhaWs: String = DBAdapter.CONFIGS.get_cfg_senha_ws()
        // Called on every onCreate, including after rotation. The observers registered below still
        // get the latest result, because LiveData sends its current value to each new observer.
        configViewModel.fetchProfile(
            DBAdapter.CONFIGS.get_cfg_empresa_id(),
            DBAdapter.CONFIGS.get_cfg_loja_id(),
            senhaWs
        )

        // Observar showDialog
        configViewModel.showDialog.observe(this){ showDialog ->
            if (showDialog) {
                showLocalModeDialog()
            }
        }

        // Observar modo (local ou remoto)
        configViewModel.isLocalMode.observe(this){ isLocalMode ->
            handleLocalMode(isLocalMode)
        }

        // Observar o perfil
        configViewModel.profile.observe(this){ profile ->
            updateProfile(profile)
        }

        // Botão Salvar
        binding.appBarSystemParameters.contentSystemParameters.btnSave.setOnClickListener {
            saveParameters()
        }

        // Botão Cancelar
        binding.appBarSystemParameters.contentSystemParameters.btnCancel.setOnClickListener {
            finish()
        }
    }

    private fun cancelOrSaveButtons() {
        binding.appBarSystemParameters.contentSystemParameters.btnSave.setOnClickListener {
            saveParameters()
        }
        binding.appBarSystemParameters.contentSystemParameters.btnCancel.setOnClickListener {
            finish()
        }
    }

    /**
     * Reads the OEM colour on each call. parseSafeColor turns the stored string into the colour
     * int used for the label background.
     */
    private fun handleLocalMode(isLocalMode: Boolean) {
        val corOem: String = DBAdapter.CONFIGS.get_cfg_oem_cor()
        val safeColor = UtilsKotlin.parseSafeColor(corOem)

        if (!isLocalMode) {
            binding.appBarSystemParameters.contentSystemParameters.btnSave.visibility = View.GONE
            binding.appBarSystemParameters.contentSystemParameters.btnCancel.visibility = View.GONE

            // Earlier observers from this activity are removed before new ones are added, so
            // only one parameters observer and one printers observer are active at a time.
            // Once the printers data holds a value, every emission of it runs saveDataFromAPI.
            configViewModel.parameters.removeObservers(this)
            // Each parameters emission re-subscribes to printers, so a printers value that is
            // already set triggers a save at once. For example, if parameters emits list A while
            // printers holds P, saveDataFromAPI(A[0], P) runs; a later printers value Q runs
            // saveDataFromAPI(A[0], Q) with the captured A.
            configViewModel.parameters.observe(this){ apiParameters ->
                configViewModel.printers.removeObservers(this)
                configViewModel.printers.observe(this){ printers ->
                        apiParameters?.let {
                            // Only the first element is used. A null or empty list saves nothing.
                            val pdv = apiParameters.firstOrNull() ?: return@let
                            saveDataFromAPI(pdv, printers)
                        }
                }
            }
        }else {
            // In local mode the buttons keep their layout visibility, so the user can edit and
            // save offline.
            binding.appBarSystemParameters.txtProfileMode.text = "Perfil Offline"
            binding.appBarSystemParameters.txtProfileMode.setBackgroundColor(safeColor)
        }
    }

    /**
     * A null profile leaves the label unchanged, so an earlier offline label stays.
     */
    private fun updateProfile(profile: ProfilePdv?) {
        val corOem: String = DBAdapter.CONFIGS.get_cfg_oem_cor()
        val safeColor = UtilsKotlin.parseSafeColor(corOem)

        profile?.let {
            binding.appBarSystemParameters.txtProfileMode.text = "Perfil - ${profile.name}"
            binding.appBarSystemParameters.txtProfileMode.setBackgroundColor(safeColor)
        }
    }

    private fun saveParameters() {
        // Salvar as configurações de parâmetros
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_system_parameters) as NavHostFragment
        // Only fragments currently attached to the host's child manager are visited. Screens that
        // were never opened or were replaced contribute nothing, and their values stay as the
        // ViewModel already holds them.
        val fragments = navHostFragment.childFragmentManager.fragments

        // Salvar os dados do Fragment no ViewModel
        fragments.forEach { fragment ->
            when (fragment) {
                is ParametersPrintingFragment -> {
                        fragment.updateViewModelFromFragment()
                }
                is ParametersBalanceFragment -> {
                    fragment.updateViewModelFromFragment()
                }
                is ParametersIntegratedPaymentMethodFragment -> {
                    fragment.updateViewModelFromFragment()
                }
                is ParametersDiscountsFragment -> {
                    fragment.updateViewModelFromFragment()
                }
                is ParametersSaleFragment -> {
                    fragment.updateViewModelFromFragment()
                }
                is ParametersNetworkFragment -> {
                    fragment.updateViewModelFromFragment()
                }
                is ParametersFiscalFragment -> {
                    fragment.updateViewModelFromFragment()
                }
                is ParametersTagFragment -> {
                    fragment.updateViewModelFromFragment()
                }
            }
        }

        // Obter a instância atualizada de Config a partir do ViewModel
        val updatedConfig = configViewModel.config.value

        if (updatedConfig != null) {
            // Chamar o ViewModel com a instância atualizada
            configViewModel.saveConfigParameters(updatedConfig)
            // The toast appears as soon as saveConfigParameters returns; this method checks no
            // result from the save.
            Toast.makeText(this, "Configurações salvas", Toast.LENGTH_SHORT).show()
        } else {
            // Exibir mensagem de erro se a configuração não estiver disponível
            Toast.makeText(this, "Erro ao salvar configurações, tente novamente mais tarde", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * printers defaults to empty when no printer list is supplied. The local parameters are read
     * fresh on every call, so each merge starts from the stored state, not from a previous merge.
     */
    private fun saveDataFromAPI(apiParameters: ParametersPdv , printers: List<PrintersStore> = emptyList()) {

        val localConfig = configViewModel.getLocalParametros()

        // Mescla o local com o remoto
        val mergedConfig = localConfig.mergeWith(apiParameters , printers)

        // Salva a configuração mesclada
        configViewModel.saveConfigParameters(mergedConfig)
    }

    //Exibe o dialog modo local para o usuario
    private fun showLocalModeDialog() {
        // Not cancelable, so only the OK button closes it.
        AlertDialog.Builder(this).apply {
            setTitle("Modo Offline")
            setMessage("Você está no modo offline. Quando a internet estiver disponível, " +
                    "os dados serão substituidos pelo modo online.")
            setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
            }
            setCancelable(false)
            show()
        }
    }

    /**
     * Built in code rather than from a layout. The padding and margin values are raw pixels, not
     * dp, so the spacing changes with screen density.
     */
    private fun createLoadingDialog(): AlertDialog {
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(48, 48, 48, 48)
            gravity = Gravity.CENTER_VERTICAL
        }

        val progressBar = ProgressBar(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { marginEnd = 32 }
        }

        val textView = TextView(this).apply {
            text = "Atualizando dados..."
            textSize = 16f
        }

        layout.addView(progressBar)
        layout.addView(textView)

        // Not cancelable, so the dialog stays until the isLoading observer dismisses it.
        return AlertDialog.Builder(this)
            .setTitle("Aguarde")
            .setView(layout)
            .setCancelable(false)
            .create()
    }
}
