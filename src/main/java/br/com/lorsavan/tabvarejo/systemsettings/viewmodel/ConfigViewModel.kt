/*
 * Holds point-of-sale settings state for the settings screens and exposes it as read-only LiveData
 * backed by private mutable fields. fetchProfile asks the network for profiles and picks the one
 * whose terminal list contains this device's configured terminal MAC. It then starts
 * fetchParameters and fetchPrinters for that profile's code. A shared AtomicInteger counts these
 * in-flight fetches, so isLoading is cleared only by the last one to finish. On errors, or when no
 * profile matches, it falls back to parameters read from the local repository and flags local
 * mode; fetched printers that match local rows are written back to the local impressora table.
 */
package br.com.lorsavan.tabvarejo.systemsettings.viewmodel

import android.app.Application
import android.database.DatabaseUtils
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import br.com.lorsavan.tabvarejo.dm.DBAdapter
import br.com.lorsavan.tabvarejo.dm.Impressora
import br.com.lorsavan.tabvarejo.systemsettings.model.Config
import br.com.lorsavan.tabvarejo.systemsettings.model.ParametersPdv
import br.com.lorsavan.tabvarejo.systemsettings.model.PrintersStore
import br.com.lorsavan.tabvarejo.systemsettings.model.ProfilePdv
import br.com.lorsavan.tabvarejo.systemsettings.repository.ConfigRepository
import br.com.lorsavan.tabvarejo.systemsettings.repository.NetworkRepository
import br.com.lorsavan.tabvarejo.utils.UtilsKotlin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.concurrent.atomic.AtomicInteger

class ConfigViewModel(application: Application) : AndroidViewModel(application) {

    private val configRepository = ConfigRepository(application)
    private val networkHelper = NetworkRepository()
    private var _config = MutableLiveData<Config>()
    private val _profile = MutableLiveData<ProfilePdv>()
    private val _parameters = MutableLiveData<List<ParametersPdv>>()
    private var _isLocalMode = MutableLiveData<Boolean>()
    private val _showDialog = MutableLiveData<Boolean>()
    private val _isLoading = MutableLiveData<Boolean>()
    private val _printers = MutableLiveData<List<PrintersStore>>()
    private val dbHelper = DBAdapter(application)
    /**
     * Counts parameter and printer requests whose callbacks have not yet returned. Each fetch
     * increments it before its request and decrements it in its callback, so with two fetches
     * started it goes 0→1→2→1→0, and only the step back to 0 clears isLoading.
     */
    private val pendingFetches = AtomicInteger(0)

    val printers: LiveData<List<PrintersStore>> get() = _printers
    val isLoading: LiveData<Boolean> get() = _isLoading
    val profile: LiveData<ProfilePdv> get() = _profile
    val parameters: LiveData<List<ParametersPdv>> get() = _parameters
    val config: LiveData<Config> get() = _config
    val isLocalMode: LiveData<Boolean> get() = _isLocalMode
    val showDialog: LiveData<Boolean> get() = _showDialog

    fun getImpressoras(): List<Impressora>? {
        return configRepository.loadImpressoras()
    }

    /**
     * Uses setValue, so per LiveData rules it must be called on the main thread; it does not
     * persist anything, which is what saveConfigParameters is for.
     */
    fun updateConfig(updatedConfig: Config) {
        _config.value = updatedConfig
    }

    /**
     * Reads synchronously on the caller's thread, unlike loadLocalData, which posts the same
     * repository result into config.
     */
    fun getLocalParametros(): Config {
        return configRepository.getParametros()
    }
    /**
     * Salva os parâmetros pelo repositório em segundo plano (Dispatchers.IO)
     */
    fun saveConfigParameters(updatedConfig: Config) {
        // Tied to viewModelScope, so the save belongs to this ViewModel's lifetime; failures are
        // only logged and the caller gets no result back.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    configRepository.updateParametros(updatedConfig)
                    Log.d("ConfigViewModel", "Parâmetros salvos com sucesso: $updatedConfig")
                } catch (e: Exception) {
                    Log.e("ConfigViewModel", "Erro ao salvar parâmetros: ${e.message}")
                }
            }
        }
    }

    private fun loadLocalData() {
        // postValue lets this run from network callbacks that may not be on the main thread.
        _config.postValue(configRepository.getParametros())
    }

    private fun handleNoInternet() {
        // Used by both the profile and parameter error paths, so either failure shows the dialog
        // and restores the locally stored config.
        _showDialog.postValue(true)
        loadLocalData()
    }

    fun fetchProfile(codEmpresa: Int, codLoja: Int, senha: String) {
        _isLoading.postValue(true)
        // The callback posts every update with postValue, so results can be delivered from a
        // background thread. Loading stays true until fetchParameters and fetchPrinters both finish,
        // or until the error and no-match branches clear it.
        networkHelper.getProfile(codEmpresa, codLoja, senha) { profile, error ->
            if (error != null) {
                // No sub-fetch was counted on this path, so loading is cleared directly instead of
                // through pendingFetches.
                _profile.postValue(null)
                _isLocalMode.postValue(true)
                handleNoInternet()
                Log.e("API Error", "Erro: ${error.message}")
                _isLoading.postValue(false)
            } else {
                // Entries are trimmed before comparing with the stored MAC, so a terminal " AA "
                // matches a device MAC "AA". Every match starts its own pair of fetches, and the
                // last posted profile is the one observers end up with.
                var terminalEncontrado = false
                profile?.forEach { perfil ->
                    val terminals = perfil.terminals.map { it.trim() }
                    terminals.forEach { terminal ->
                        if (terminal == DBAdapter.CONFIGS.get_cfg_terminal_mac()) {
                            val idPerfilExibir = perfil.code

                            _profile.postValue(perfil)
                            _isLocalMode.postValue(false)

                            fetchParameters(codEmpresa, codLoja, senha, idPerfilExibir)
                            fetchPrinters(codEmpresa.toString(), codLoja.toString(), senha, idPerfilExibir)

                            Log.d("Terminal", "Terminal: $terminal encontrado para o Perfil ID: $idPerfilExibir")
                            terminalEncontrado = true
                        }
                    }
                }

                // Also reached when profile is null or empty; nothing was counted, so loading is
                // cleared here.
                if (!terminalEncontrado) {
                    loadLocalData()
                    _isLocalMode.postValue(true)
                    _isLoading.postValue(false)
                }
            }
        }
    }

    private fun fetchPrinters(codEmpresa: String, codLoja: String, senha: String, codPerfil: Int) {
        pendingFetches.incrementAndGet()
        // Posting true again covers the case where the parameters fetch already finished and
        // cleared loading before this fetch was counted.
        _isLoading.postValue(true)
        networkHelper.getPrintersByStores(codEmpresa, codLoja, senha) { printers, error ->
            if (error != null) {
                _printers.postValue(emptyList())
                Log.e("API Error", "Erro ao buscar impressoras: ${error.message}")
                if (pendingFetches.decrementAndGet() == 0) _isLoading.postValue(false)
            } else {
                // Filtra as impressoras que batem codPerfil
                val filtered = printers?.filter { it.codPerfil == codPerfil } ?: emptyList()

                // ✅ 1) Atualiza BD local com as impressoras filtradas que podem ser print
                setLocalPrintAsActivated(filtered)

                // ✅ 2) Atualiza LiveData
                _printers.postValue(filtered)
                Log.d("Impressoras", "Filtradas por codPerfil=$codPerfil: ${filtered.size}")
                // Decrementing after the printer list is posted means loading ends only once the
                // filtered data has been delivered.
                if (pendingFetches.decrementAndGet() == 0) _isLoading.postValue(false)
            }
        }
    }

    /**
     * Only updates printers that already exist locally, matched by _id == codImpressora; API
     * printers with no local row are skipped, never inserted. The database is opened if needed and
     * left open.
     */
    private fun setLocalPrintAsActivated(printersFromApi: List<PrintersStore>) {
        if (printersFromApi.isEmpty()) return

        // A null result from the repository leaves the table untouched.
        val localPrinters = getImpressoras() ?: return
        if (!dbHelper.isOpen()) dbHelper.open()

        printersFromApi.forEach { apiPrinter ->
            val localImp = localPrinters.find { it._id == apiPrinter.codImpressora }
            if (localImp != null) {
                // Each printer has its own try, so one failed update does not stop the others.
                try {
                    // Monte um update que grave todos os campos que interessam
                    // (ativo, cortar, gaveta, etc.)
                    val ip = sqlLiteral(apiPrinter.IP)
                    val marca = sqlLiteral(apiPrinter.marcaDescricao)

                    // Every value goes through sqlLiteral, so text is quoted and escaped and nulls
                    // become SQL NULL inside this single statement.
                    val sqlUpdate = "UPDATE impressora SET imp_ativo = ${sqlLiteral(UtilsKotlin.toInt(apiPrinter.ativo))}, imp_cortar = ${sqlLiteral(UtilsKotlin.toInt(apiPrinter.cortar))}, imp_gaveta = ${sqlLiteral(UtilsKotlin.toInt(apiPrinter.gaveta))}, imp_vale = ${sqlLiteral(UtilsKotlin.toInt(apiPrinter.vale))}, imp_margem_superior = ${sqlLiteral(apiPrinter.margem_superior)}, imp_margem_inferior = ${sqlLiteral(apiPrinter.margem_inferior)}, imp_interface = ${sqlLiteral(apiPrinter.interfaces)}, imp_paper_size = ${sqlLiteral(apiPrinter.paper_size)}, imp_ip = $ip, imp_marca = $marca WHERE _id = ${sqlLiteral(localImp._id)}"

                    dbHelper.execSQLCRUD(sqlUpdate)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Numbers are written bare, and everything else is quoted with inner quotes doubled by
     * sqlEscapeString: 3 becomes 3, O'Neil becomes 'O''Neil', null becomes NULL.
     */
    private fun sqlLiteral(value: Any?): String = when (value) {
        null -> "NULL"
        is Number -> value.toString()
        else -> DatabaseUtils.sqlEscapeString(value.toString())
    }

    private fun fetchParameters(codEmpresa: Int, codLoja: Int, senha: String, codPerfil: Int) {
        pendingFetches.incrementAndGet()
        networkHelper.getParameters(codEmpresa, codLoja, senha) { parameters, error ->
            if (error != null) {
                // A parameter failure switches to local mode and shows the dialog even when the
                // profile request succeeded.
                _parameters.postValue(emptyList())
                _isLocalMode.postValue(true)
                handleNoInternet()
            } else {
                // Keeps only entries for the chosen profile; with codPerfil 2 and entries tagged
                // 1, 2, 2, two remain, and a null list yields an empty one.
                val filtered = parameters?.filter { it.codPerfil == codPerfil } ?: emptyList()
                _parameters.postValue(filtered)
                _isLocalMode.postValue(false)
            }
            // This runs on both success and error, and clears isLoading only once no other
            // fetch is still running.
            if (pendingFetches.decrementAndGet() == 0) _isLoading.postValue(false)
        }
    }
}
