/*
 * Lets the user look up comandas by a list of numbers and ranges plus a status filter, shows them
 * in a list with per-status counts, and changes a comanda's status through a dialog. Typing in the
 * number field is debounced, and picking a status searches at once. Both paths go through
 * searchCommandsInputs, which parses the input and hands the numbers to
 * searchCommandsInWebService. That method queries the web service off the main thread and feeds
 * updateUI and updateTotals. A status change runs an UPDATE, then repeats the current search with
 * the changed comanda highlighted.
 */
package br.com.lorsavan.tabvarejo.commandflow

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.lorsavan.tabvarejo.R
import br.com.lorsavan.tabvarejo.acessorios.Utils
import br.com.lorsavan.tabvarejo.databinding.ActivityCommandFlowBinding
import br.com.lorsavan.tabvarejo.databinding.CustomDialogRadioButtonsBinding
import br.com.lorsavan.tabvarejo.dm.DBAdapter
import br.com.lorsavan.tabvarejo.utils.UtilsKotlin
import br.com.lorsavan.tabvarejo.utils.handleHttpError
import br.com.lorsavan.tabvarejo.utils.setFocusListenerWithColor
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

class CommandFlowActivity : AppCompatActivity() {
    lateinit var binding: ActivityCommandFlowBinding
    private lateinit var adapterCommand: CommandFlowAdapter
    /**
     * Holds the pending debounced search so the next keystroke can cancel it before it runs.
     */
    private var runnable: Runnable? = null
    /**
     * Bound to the main looper, so the delayed search touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommandFlowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setupRecyclerView must run before any search can fire, because updateUI uses the
        // lateinit adapterCommand.
        setupToolbar()
        setupRecyclerView()
        setupEditText()

        // Choosing a status searches right away, without the debounce used for typed input.
        binding.txtCommandFlowStatusAutoComplete.setOnItemClickListener { parent, _, position, _ ->
            val selectedStatus = parent.getItemAtPosition(position).toString()
            // Passing false sets the text without filtering, so the dropdown is not re-filtered by
            // the chosen text.
            binding.txtCommandFlowStatusAutoComplete.setText(selectedStatus, false)

            searchCommandsInputs()
        }

        // These descriptions are later turned into status codes by CommandStatus.fromDescription
        // before being used in the query.
        val statusItems = resources.getStringArray(R.array.status_command).toList()

        setupAutoCompleteTextView(
            dropDown = binding.txtCommandFlowStatusAutoComplete,
            values = statusItems,
            textInputLayout = binding.textInputLayoutCommandFlowStatusDropdown
        )
    }

    private fun setupToolbar() {
        val corPattern = DBAdapter.CONFIGS.get_cfg_oem_cor()
        setSupportActionBar(binding.toolbar)
        UtilsKotlin.setToolbarColor(binding.toolbar, corPattern)

        binding.imgBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setupRecyclerView() {
        adapterCommand = CommandFlowAdapter(this)
        binding.recyclerCommandFlow.layoutManager = LinearLayoutManager(this)
        binding.recyclerCommandFlow.adapter = adapterCommand
    }

    private fun setupAutoCompleteTextView(
        dropDown: AutoCompleteTextView,
        values: List<String>,
        textInputLayout: TextInputLayout,
    ) {
        val adapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, values)
        dropDown.setAdapter(adapter)
        dropDown.setFocusListenerWithColor(textInputLayout, this)
    }

    /**
     * An empty result only swaps visibility and leaves the adapter's previous items in place,
     * hidden behind the placeholder.
     */
    private fun updateUI(commandList: List<CommandFlowModel>) {
        if (commandList.isEmpty()) {
            binding.recyclerCommandFlow.visibility = View.GONE
            binding.emptyPlaceholder.visibility = View.VISIBLE
        } else {
            binding.recyclerCommandFlow.visibility = View.VISIBLE
            binding.emptyPlaceholder.visibility = View.GONE
            adapterCommand.submitList(commandList)
        }
    }

    /**
     * Reads both fields on each call. Unparsable input shows an error, zeroes the counters and
     * sends no request.
     */
    fun searchCommandsInputs() {
        val input = binding.edtSelectCommandFlow.text.toString()
        val selectedStatusFull = binding.txtCommandFlowStatusAutoComplete.text.toString().trim()
        val selectedStatus = CommandStatus.fromDescription(selectedStatusFull).code

        val commandNumbers = parseCommandInput(input)

        // For example "abc" or "5-2" parse to nothing and end here.
        if (commandNumbers.isEmpty()) {
            binding.edtSelectCommandFlow.error = "Informe pelo menos uma comanda válida (ex: 1,2,5-10)"
            binding.txtCountFree.text = "0"
            binding.txtCountConsuming.text = "0"
            binding.txtCountBlocked.text = "0"
            binding.emptyPlaceholder.visibility = View.VISIBLE
            binding.recyclerCommandFlow.visibility = View.GONE
            return
        } else {
            binding.txtNumberCommandLabel.visibility = View.VISIBLE
            binding.txtStatusCommandLabel.visibility = View.VISIBLE
            binding.edtSelectCommandFlow.error = null
        }

        searchCommandsInWebService(commandNumbers, selectedStatus)
    }

    /**
     * A null status adds no status filter. Only the row whose number equals commandHighlight is
     * marked active.
     */
    private fun searchCommandsInWebService(
        commandNumbers: List<String>,
        status: String? = null,
        commandHighlight: String? = null,
    ) {
        // The bar is hidden after withContext returns, which also happens on errors because the
        // catch yields an empty list.
        binding.progressBar.visibility = View.VISIBLE

        lifecycleScope.launch {
            val commandList = withContext(Dispatchers.IO) {
                try {
                    // Each number is quoted, so ["1","2"] becomes '1','2'.
                    val ids = commandNumbers.joinToString(",") { "'$it'" }
                    val query = buildString {
                        append("SELECT * FROM TBCOMANDA WHERE IDCOMANDA IN ($ids)")
                        if (!status.isNullOrBlank() && !status.equals("TODOS", ignoreCase = true)) {
                            append(" AND STATUS = '$status'")
                        }
                    }
                    val json = WebServiceLocal.ExecutaComandoWithSingleton(query, true)
                    // A response reporting no affected rows is treated as an empty result and is
                    // not parsed as rows.
                    if (isJsonEmpty(json)) {
                        return@withContext emptyList()
                    }

                    val jsonArray = JSONArray(json)
                    (0 until jsonArray.length()).map { i ->
                        val resultado = jsonArray.getJSONObject(i).getJSONObject("resultado")
                        val command = resultado.getString("IDCOMANDA")
                        val commandStatus = resultado.getString("STATUS")
                        val isActive = command == commandHighlight

                        CommandFlowModel(command, commandStatus, isActive)
                    }

                } catch (e: Exception) {
                    // Any failure is reported and turned into an empty list, so the screen shows
                    // the placeholder and zero counts.
                    e.handleHttpError(this@CommandFlowActivity)
                    emptyList()
                }
            }

            // Back on the main thread here, since withContext resumes in the launching scope.
            binding.progressBar.visibility = View.GONE
            updateUI(commandList)
            updateTotals(commandList)
        }
    }

    /**
     * Strips whitespace, splits on commas, keeps plain numbers as typed and expands ranges. The
     * set drops duplicates and keeps first-seen order, so " 1, 3-5,3" gives ["1","3","4","5"].
     * Parts matching neither pattern, such as "", "a" or "1-2-3", are skipped.
     */
    private fun parseCommandInput(input: String): List<String> {
        val cleanedInput = input.replace("\\s".toRegex(), "")
        val parts = cleanedInput.split(",")
        val commandNumbers = mutableSetOf<String>()

        for (part in parts) {
            when {
                part.matches("\\d+".toRegex()) -> {
                    commandNumbers.add(part)
                }

                part.matches("\\d+-\\d+".toRegex()) -> {
                    val (startStr, endStr) = part.split("-")
                    // toIntOrNull gives null for digit runs too large for Int, which skips the
                    // whole range.
                    val start = startStr.toIntOrNull()
                    val end = endStr.toIntOrNull()
                    // Reversed ranges such as "5-3" add nothing. Expanded numbers lose leading
                    // zeros, so "07-08" yields "7" and "8".
                    if (start != null && end != null && start <= end) {
                        for (num in start..end) {
                            commandNumbers.add(num.toString())
                        }
                    }
                }
            }
        }

        return commandNumbers.toList()
    }

    /**
     * The confirm button stays disabled until a radio button is checked. LIVRE leaves only Blocked
     * visible, BLOQUEADO leaves only Free, and CONSUMINDO leaves Free and Blocked. Any other
     * status shows all three.
     */
    fun showChangeStatusDialog(command: CommandFlowModel) {
        val dialogBinding = CustomDialogRadioButtonsBinding.inflate(layoutInflater)
        val radioGroup = dialogBinding.radioGroupStatus

        val rbFree = dialogBinding.rbFree
        val rbBlocked = dialogBinding.rbBlocked
        val rbConsuming = dialogBinding.rbConsuming
        val btnConfirm = dialogBinding.btnConfirm
        val btnCancel = dialogBinding.btnCancel

        val cor = DBAdapter.CONFIGS.get_cfg_oem_cor()
        val radioButtonColor = UtilsKotlin.parseSafeColor(cor)
        // Captured before the update so the log line can report the previous status.
        val oldStatus = command.commandStatus

        btnConfirm.setBackgroundColor(radioButtonColor)
        btnCancel.setBackgroundColor(radioButtonColor)

        // Starting with no selection keeps confirm disabled until the user picks an option.
        radioGroup.clearCheck()
        btnConfirm.isEnabled = false
        btnConfirm.alpha = 0.5f

        radioGroup.setOnCheckedChangeListener { _, _ ->
            btnConfirm.isEnabled = radioGroup.checkedRadioButtonId != -1
            btnConfirm.alpha = 1.0f
        }

        when (command.commandStatus) {
            CommandStatus.LIVRE.code -> {
                rbFree.visibility = View.GONE
                rbConsuming.visibility = View.GONE
            }

            CommandStatus.BLOQUEADO.code -> {
                rbBlocked.visibility = View.GONE
                rbConsuming.visibility = View.GONE
            }

            CommandStatus.CONSUMINDO.code -> {
                rbConsuming.visibility = View.GONE
            }
        }

        val dialog = AlertDialog.Builder(this)
            .setTitle("Alterar Status")
            .setMessage("Selecione o novo status da comanda: ${command.commandNumber}.")
            .setView(dialogBinding.root)
            .create()


        btnConfirm.setOnClickListener {
            // With nothing checked the click returns early and the dialog stays open.
            val newStatus = when (radioGroup.checkedRadioButtonId) {
                R.id.rbFree -> CommandStatus.LIVRE.code
                R.id.rbBlocked -> CommandStatus.BLOQUEADO.code
                R.id.rbConsuming -> CommandStatus.CONSUMINDO.code
                else -> return@setOnClickListener
            }

            updateStatusCommand(
                commandNumber = command.commandNumber,
                newStatus = newStatus,
                oldStatus = oldStatus
            )
            // The dialog closes at once, while the update runs asynchronously and shows the
            // progress bar.
            dialog.dismiss()
        }
        btnCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Counts as success only when the first result object has msg "OK" and exactly one affected
     * row.
     */
    private fun updateStatusCommand(commandNumber: String, newStatus: String, oldStatus: String) {
        binding.progressBar.visibility = View.VISIBLE

        lifecycleScope.launch {
            val success = withContext(Dispatchers.IO) {
                try {
                    val query = "UPDATE TBCOMANDA SET STATUS = '$newStatus' WHERE IDCOMANDA = '$commandNumber'"
                    val response = WebServiceLocal.ExecutaComandoWithSingleton(query, false)

                    // Limpa o JSON se tiver texto antes
                    val jsonStart = response.indexOf('[')
                    val cleanJson = response.substring(jsonStart)

                    // The first array element carries the msg and linhas_afetadas fields read
                    // below.
                    val resultArray = JSONArray(cleanJson)
                    val result = resultArray.getJSONObject(0)

                    val msg = result.getString("msg")
                    val rowsAffected = result.getInt("linhas_afetadas")

                    // For example msg "OK" with 0 rows affected counts as a failure.
                    msg == "OK" && rowsAffected == 1
                } catch (e: Exception) {
                    Log.e("Comandas", "Erro ao processar a resposta do servidor: ${e.message}", e)
                    e.handleHttpError(this@CommandFlowActivity)
                    false
                }
            }

            binding.progressBar.visibility = View.GONE

            // The fields are read when the update finishes, so the refresh uses whatever the user
            // has in them at that moment.
            val inputRange = binding.edtSelectCommandFlow.text.toString()
            val selectedStatus = binding.txtCommandFlowStatusAutoComplete.text.toString()
            val selectedStatusCode = CommandStatus.fromDescription(selectedStatus).code
            val commandNumbers = parseCommandInput(inputRange)

            // On failure nothing is logged and the list is not refreshed.
            if (success) {
                val user = DBAdapter.USER_LOGGED.get_usua_nome()
                Utils.createLogFile("Usuario $user alterou o status da Comanda $commandNumber de: $oldStatus para $newStatus")
                // Repeats the current search and marks the changed comanda as active in the
                // results.
                searchCommandsInWebService(
                    commandNumbers = commandNumbers,
                    status = selectedStatusCode,
                    commandHighlight = commandNumber
                )
            }
        }
    }

    private fun setupEditText() {
        binding.edtSelectCommandFlow.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Debounce: only search after the input has been idle for 500 ms
                runnable?.let { handler.removeCallbacks(it) }
                // Typing alone never searches until a status has been chosen.
                runnable = Runnable {
                    val currentStatus = binding.txtCommandFlowStatusAutoComplete.text.toString()
                    if (currentStatus.isNotBlank()) {
                        searchCommandsInputs()
                    }
                }
                handler.postDelayed(runnable!!, 500)
            }
        })
    }

    /**
     * Counts rows per status code. Codes other than the three shown are ignored, and an empty list
     * gives zeros.
     */
    private fun updateTotals(list: List<CommandFlowModel>) {
        val countMap = list.groupingBy { it.commandStatus }.eachCount()

        binding.txtCountFree.text = (countMap[CommandStatus.LIVRE.code] ?: 0).toString()
        binding.txtCountBlocked.text = (countMap[CommandStatus.BLOQUEADO.code] ?: 0).toString()
        binding.txtCountConsuming.text = (countMap[CommandStatus.CONSUMINDO.code] ?: 0).toString()
    }

    // The web service reports no rows as linhas_afetadas -1 or 0
    fun isJsonEmpty(json: String): Boolean {
        return json.contains("\"linhas_afetadas\":-1") || json.contains("\"linhas_afetadas\":0")
    }

}
