/*
 * Builds the settings dialog for the sales app and saves the operator's edits back to the
 * database. One static method inflates a layout, fills every control from the configuration values
 * passed in, and wires listeners that turn dependent controls on and off, check IP addresses as
 * they are typed, and start test tasks (label printer, device scan, LAN server search, web service
 * check, fiscal file regeneration). Nothing is written until the Save button runs. It then reads
 * each control back, repairs or clamps the numeric fields, and passes everything to
 * DBAdapter.updateConfiguracao in one call. Two static fields hold state that lives for the whole
 * process: the context last handed to an inner task, and a flag that allows fiscal file
 * regeneration only once.
 */
package br.com.lorsavan.tabvarejo.acessorios;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.design.SwitchButton;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Impressora;
import java.util.ArrayList;
import java.util.List;

/**
 * Static dialog helpers plus process-wide state shared with the inner task classes. The
 * deprecation suppression covers calls such as View.setBackgroundDrawable used when applying the
 * brand colour.
 */
@SuppressWarnings("deprecation")
public class Messages {
	/**
	 * Set to the dialog's context just before each inner task instance is created. Because the
	 * field is static, every open dialog shares it and the last assignment wins.
	 */
	public static Context mycontext;
	/**
	 * Becomes true after fiscal files are regenerated once. It is static and nothing here clears
	 * it, so further regeneration is refused until the process restarts.
	 */
	public static boolean bDeletedGne = false;

	/**
	 * Returns a built but not yet shown AlertDialog, so the caller must call show(). Each cfg_
	 * argument gives the starting state of one control: ints use 1 for on and anything else for
	 * off, and strings are matched exactly against spinner item text. Editing only changes the
	 * controls; the database is written once, when Save is pressed.
	 */
	public static AlertDialog ShowDialogChangeConfiguracao(final Context con,
                                                           final String id, final String cfg_cabecalho,
                                                           final String cfg_rodape, final double cfg_desc_max_item,
                                                           final double cfg_desc_max_conta, final int cfg_imp_relatorio,
                                                           final int cfg_imp_caixa, final int cfg_identifica_venda,
                                                           final int cfg_identifica_obrig, final int cfg_imp_conferencia,
                                                           final int cfg_eh_servidor, final String cfg_ip_servidor,
                                                           final String cfg_porta_servidor, final double cfg_taxa,
                                                           final int cfg_digito_balanca, final String cfg_balanca_marca,
                                                           final String cfg_balanca_pareamento, final String cfg_tef_house, final int cfg_nfce_nu_inicial,
                                                           final int cfg_nfse_nu_inicial, final int cfg_concentrador_sat,
                                                           final int cfg_nfe, final int cfg_auto_servico,
                                                           final String cfg_auto_servico_msg,
                                                           final int cfg_auto_servico_touch,
                                                           final String cfg_tef_bluetooth, final int cfg_imprime_tkt,
                                                           final int cfg_timeoutws, final double cfg_taxa_entrega,
                                                           final int cfg_acresc_balcao, final int cfg_acresc_ticket,
                                                           final int cfg_acresc_delivery, final int cfg_conta_detalhada,
                                                           final int cfg_tef_balcao_ativo,
                                                           final int cfg_tef_mesa_ativo,
                                                           final int cfg_tef_delivery_ativo,
                                                           final int cfg_via_cliente_tef,
                                                           final String cfg_servidor_tef_url,
                                                           final String cfg_tef_numero_empresa,
                                                           final int cfg_aciona_outros_disposivos,
                                                           final int cfg_imprime_parcial_auto_balcao,
                                                           final int cfg_imprime_parcial_auto_tkt,
                                                           final int cfg_imprime_parcial_auto_delivery,
                                                           final String cfg_auto_servico_tipo,
                                                           final int cfg_nfce_dmf_fast_update,
                                                           final int cfg_auto_close_order, final int cfg_search_customer_on_demand,
                                                           final int cfg_printer_log_cache, final int cfg_print_cancelled,
                                                           final int cfg_kiosk_mode,final int cfg_discount_in_fees, final String cfg_round_trunc_indicator,
                                                           final int cfg_repique_enable,final int cfg_loyalty_enable,final int cfg_label_printer_enable, final String cfg_label_printer_model,
                                                           final String cfg_label_printer_ip,final  int cfg_label_printer_port, final int cfg_request_ticket_identification,
                                                           final String cfg_sat_ip, final int cfg_probe_pix_timeout, final int cfg_nfc_enable,
                                                           final String cfg_servidor_tef_ip, final int cfg_validate_bar_code, final String cfg_beep_bar_code
                                                        ) {
		// Gives the listeners created below a fixed handle on the context. The label printer test
		// and its PrintTask use this copy.
		final Context con2 = con;
		AlertDialog.Builder bd;
		// From API 21 on, the builder is wrapped in the light device-default dialog theme so the
		// dialog matches the system look; older devices use the context's own theme.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // Lollipop
			// This Dialog looks like Android Dialogs
			bd = new AlertDialog.Builder(new ContextThemeWrapper(con,
					android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
			bd = new AlertDialog.Builder(con);
		}
		LayoutInflater li = LayoutInflater.from(con);
		// A null parent means the layout's root layout params are not applied. The view is then
		// handed to the builder as the whole dialog body.
		View v = li.inflate(R.layout.cfgparametros, null);

		bd.setCancelable(true);
		bd.setView(v);

		// Every divider and section title is painted with the stored brand colour, a hex string
		// without "#" that parseColor receives as "#" plus the value. All of these calls share one
		// try, so a malformed colour or a missing view stops the rest of the colouring. The error
		// is ignored and the dialog still opens with the layout's default colours.
		try {
			//Coloca a cor de acordo com a cor OEM
			v.findViewById(R.id.view_param_0).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor())));
			v.findViewById(R.id.view_param_1).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor())));
			v.findViewById(R.id.view_param_2).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor())));
			v.findViewById(R.id.view_param_3).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor())));
			v.findViewById(R.id.view_param_4).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor())));
			v.findViewById(R.id.view_param_5).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor())));
			v.findViewById(R.id.view_param_6).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor())));
			v.findViewById(R.id.view_param_7).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor())));

			TextView tv1 = (TextView) v.findViewById(R.id.textViewImpressao);
			tv1.setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));
			TextView tv2 = (TextView) v.findViewById(R.id.textViewBalanca);
			tv2.setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));
			TextView tv3 = (TextView) v.findViewById(R.id.textViewTEF);
			tv3.setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));
			TextView tv4 = (TextView) v.findViewById(R.id.textViewDesconto);
			tv4.setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));
			TextView tv5 = (TextView) v.findViewById(R.id.textViewVenda);
			tv5.setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));
			TextView tv6 = (TextView) v.findViewById(R.id.textViewRede);
			tv6.setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));
			TextView tv7 = (TextView) v.findViewById(R.id.textViewFiscal);
			tv7.setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));
			TextView tv8 = (TextView) v.findViewById(R.id.textViewLabelPrinter);
			tv8.setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));
		}
		catch (Exception e)
		{
		}

		final Spinner spinnerparam_label_printer_brand = (Spinner) v.findViewById(R.id.spinnerparam_label_printer_brand);

		final TextView textViewLabelPrinterBrand = (TextView) v.findViewById(R.id.textViewLabelPrinterBrand);

		final EditText  edittextcfg_label_printer_ip  = (EditText) v.findViewById(R.id.edittextcfg_label_printer_ip);
		edittextcfg_label_printer_ip.setText("" + cfg_label_printer_ip);
		final TextView textViewLabelPrinterIp = (TextView) v.findViewById(R.id.textViewLabelPrinterIp);

		final EditText  edittextcfg_label_printer_port   = (EditText) v.findViewById(R.id.edittextcfg_label_printer_port);
		edittextcfg_label_printer_port.setText("" + cfg_label_printer_port);
		final TextView textViewLabelPrinterPort = (TextView) v.findViewById(R.id.textViewLabelPrinterPort);
		final Button buttonLabelPrinterSelfTest = (Button) v.findViewById(R.id.buttonLabelPrinterSelfTest);

		// Label printer disabled: its controls stay visible but greyed out and the self-test
		// button is removed. Neither the IP watcher nor the test listener is attached in that
		// case, so the fields are not checked while typing.
		if (cfg_label_printer_enable == 0)
		{
			spinnerparam_label_printer_brand.setEnabled(false);
			textViewLabelPrinterBrand.setEnabled(false);
			edittextcfg_label_printer_ip.setEnabled(false);
			textViewLabelPrinterIp.setEnabled(false);
			edittextcfg_label_printer_port.setEnabled(false);
			textViewLabelPrinterPort.setEnabled(false);
			buttonLabelPrinterSelfTest.setVisibility(View.GONE);
		}
		else
		{
			edittextcfg_label_printer_ip.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Checks the whole field on every edit and shows or clears the inline error.
					// The value is not blocked; Save writes whatever text is present.
					if( Utils.validateIP(edittextcfg_label_printer_ip.getText().toString())) {
						edittextcfg_label_printer_ip.setError(null);
					}
					else
					{
						edittextcfg_label_printer_ip.setError("IP inválido");
					}
				}
			});

			buttonLabelPrinterSelfTest.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The spinner entry "NENHUMA" means no label printer model was chosen. Testing
					// stops with a short toast, because PrintTask has no target.
					String labelPrinterBrand = "" + spinnerparam_label_printer_brand.getSelectedItem().toString();
					if (labelPrinterBrand.toUpperCase().equals("NENHUMA"))
					{
						Toast.makeText(con,"Selecione uma impressora para testar",Toast.LENGTH_SHORT).show();
						return;
					}
					if( Utils.validateIP(edittextcfg_label_printer_ip.getText().toString())) {
						edittextcfg_label_printer_ip.setError(null);
					}
					else
					{
						edittextcfg_label_printer_ip.setError("IP inválido");
						return;
					}
					// Only the length is tested: any text of four or more characters passes, so
					// "9100" passes and "910" shows the error and stops the test.
					if (edittextcfg_label_printer_port.getText().toString().length() > 3) {
						edittextcfg_label_printer_port.setError(null);
					}
					else
					{
						edittextcfg_label_printer_port.setError("Porta inválida. Deve ser entre 1000 e 9999");
						return;
					}
					// A fresh task is made on every click. The arguments are IP, port, brand and
					// fixed sample ticket text; they are passed in the order PrintTask.execute
					// expects and must be kept in step with it.
					PrintTask printtask = new PrintTask(con2); // CONTEXT

					printtask.execute(
							edittextcfg_label_printer_ip.getText().toString(),
							edittextcfg_label_printer_port.getText().toString(),
							labelPrinterBrand,
							"CONSUMO IMEDIATO",
							"LINHA DE TEXTO\n" +
							"OBS: SEM OBS\n"+
							"DATA/HORA: 01/01/2001 01:01:00",
							"Rodapé",
							false,
							false,
							(Context) con2,
							"72",
							false
					);


				}
			});
		}

		// The PIX probe timeout field has no watcher. A non-integer value is reset to "0" on Save
		// before it is parsed.
		EditText edittextcfg_tef_probe_pix = (EditText) v.findViewById(R.id.edittextcfg_tef_probe_pix);
		edittextcfg_tef_probe_pix.setText("" + cfg_probe_pix_timeout);

		final EditText  edittextcfg_sat_ip   = (EditText) v.findViewById(R.id.edittextcfg_sat_ip);
		edittextcfg_sat_ip.setText(cfg_sat_ip);
		TextView textViewSatIp = (TextView) v.findViewById(R.id.textViewSatIp);
		// The SAT IP field is always filled, but it is checked while typing only when SAT is
		// switched on in the loaded configuration.
		if (DBAdapter.CONFIGS.get_cfg_sat() == 1) {
			edittextcfg_sat_ip.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					if (Utils.validateIP(edittextcfg_sat_ip.getText().toString())) {
						edittextcfg_sat_ip.setError(null);
					} else {
						edittextcfg_sat_ip.setError("IP inválido");
					}
				}
			});
		}

		// Header and footer text are shown read-only. Save still writes their current text back,
		// so they pass through unchanged.
		final EditText editcfg_cabecalho = (EditText) v.findViewById(R.id.edittextcfg_cabecalho);
		editcfg_cabecalho.setText(cfg_cabecalho);
		editcfg_cabecalho.setEnabled(false);
		final EditText editcfg_rodape = (EditText) v.findViewById(R.id.edittextcfg_rodape);
		editcfg_rodape.setText(cfg_rodape);
		editcfg_rodape.setEnabled(false);
		final EditText edittextcfg_printer_log_cache = (EditText) v.findViewById(R.id.edittextcfg_printer_log_cache);
		edittextcfg_printer_log_cache.setText(String.valueOf(cfg_printer_log_cache));


		final EditText editcfg_desc_max_item = (EditText) v.findViewById(R.id.edittextcfg_desc_max_item);
		editcfg_desc_max_item.setText(String.valueOf(cfg_desc_max_item));
		// Keeps the maximum item discount at 100 or less. beforeTextChanged saves the text as it
		// was, and afterTextChanged puts it back if the new value is over 100. Example: the field
		// holds "50" and a "0" is typed, giving "500", which is over 100, so "50" is restored.
		// Text that does not parse, such as "" or ".", throws inside the try and is left in place;
		// Save turns it into "0".
		editcfg_desc_max_item.addTextChangedListener(new TextWatcher() {
			String sPreviousValue = "";

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				sPreviousValue = editcfg_desc_max_item.getText().toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					// setText here runs this watcher again. The restored text is either at most
					// 100 or does not parse, so the nested call makes no further change.
					if (Double.parseDouble(editcfg_desc_max_item.getText()
							.toString()) > 100)
						editcfg_desc_max_item.setText(sPreviousValue);
				} catch (Exception eDesc) {
				}
			}
		});

		final EditText editcfg_desc_max_conta = (EditText) v.findViewById(R.id.edittextcfg_desc_max_conta);
		editcfg_desc_max_conta.setText(String.valueOf(cfg_desc_max_conta));
		// The same rule as the item discount watcher, applied to the whole-bill discount. An edit
		// that goes over 100 is undone to the previous text, and text that does not parse is left
		// for Save to repair.
		editcfg_desc_max_conta.addTextChangedListener(new TextWatcher() {
			String sPreviousValue = "";

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				sPreviousValue = editcfg_desc_max_conta.getText().toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					if (Double.parseDouble(editcfg_desc_max_conta.getText()
							.toString()) > 100)
						editcfg_desc_max_conta.setText(sPreviousValue);
				} catch (Exception eDesc) {
				}

			}

		});

		// This section is hidden or shown by the TEF provider spinner listener set up further
		// down. Its visibility is not set from the incoming values here.
		final LinearLayout ll_tef = (LinearLayout) v.findViewById(R.id.ll_tef);

		// isso tem a ver com a empresa sitef
		final EditText edittextcfg_tef_numero_empresa = (EditText) v
				.findViewById(R.id.edittextcfg_tef_numero_empresa);
		// The company number is shown as stored. Save pads it with zeros to eight digits.
		edittextcfg_tef_numero_empresa.setText(cfg_tef_numero_empresa);

		// url do servidor tef
		final EditText edittextcfg_tef_servidor = (EditText) v
				.findViewById(R.id.edittextcfg_tef_servidor);
		edittextcfg_tef_servidor.setText(cfg_servidor_tef_url);

		// ip do servidor tef
		final EditText edittextcfg_tef_servidor_ip = (EditText) v
				.findViewById(R.id.edittextcfg_tef_servidor_ip);
		edittextcfg_tef_servidor_ip.setText(cfg_servidor_tef_ip);

		// The switches from here down are seeded only from their matching cfg_ arguments (1 means
		// checked). They are read back one by one in the Save handler, so any switch added here
		// must also be added there and to updateConfiguracao.
		final SwitchButton switchcfg_conta_detalhada = (SwitchButton) v.findViewById(R.id.switchcfg_conta_detalhada);
		switchcfg_conta_detalhada
				.setChecked((cfg_conta_detalhada == 1) ? true : false);

		//impressao automatica parcial in delivery
		final SwitchButton switchcfg_imprime_auto_parcial_delivery = (SwitchButton) v.findViewById(R.id.switchcfg_imprime_auto_parcial_delivery);
		switchcfg_imprime_auto_parcial_delivery.setChecked((cfg_imprime_parcial_auto_delivery == 1) ? true:false);
		//encerramento automatico in delivery
		final SwitchButton switchcfg_encerra_auto_delivery = (SwitchButton) v.findViewById(R.id.switchcfg_encerra_auto_delivery);
		switchcfg_encerra_auto_delivery.setChecked((cfg_auto_close_order == 1) ? true:false);

		//search customer on demand
		final SwitchButton switchcfg_search_customer_on_demand = (SwitchButton) v.findViewById(R.id.switchcfg_search_customer_on_demand);
		switchcfg_search_customer_on_demand.setChecked((cfg_search_customer_on_demand == 1) ? true : false);

		//print cancelled items
		final SwitchButton switchcfg_printings_cancelled = (SwitchButton) v.findViewById(R.id.switchcfg_printings_cancelled);
		switchcfg_printings_cancelled.setChecked((cfg_print_cancelled == 1) ? true : false);

		// Auto Servico
		final SwitchButton switchcfg_auto_servico = (SwitchButton) v.findViewById(R.id.switchcfg_auto_servico);
		switchcfg_auto_servico.setChecked((cfg_auto_servico == 1) ? true : false);

		// VALIDACAO POR CODIGO DE BARRAS
		final SwitchButton switchcfg_validate_barcode = (SwitchButton) v.findViewById(R.id.switchcfg_validate_barcode);
		switchcfg_validate_barcode.setChecked((cfg_validate_bar_code == 1) ? true : false);

		// The beep spinner and its label are greyed out whenever barcode validation is off; see
		// the listener on switchcfg_validate_barcode.
		final Spinner spinnerparam_beep_barcode = (Spinner) v.findViewById(R.id.spinnerparam_beep_barcode);
		final TextView tvcfg_beep_barcode = (TextView) v.findViewById(R.id.tvcfg_beep_barcode);

		//Kiosk Mode
		final SwitchButton switchcfg_kiosk_mode = (SwitchButton) v.findViewById(R.id.switchcfg_kiosk_mode);
		switchcfg_kiosk_mode.setChecked((cfg_kiosk_mode == 1) ? true : false);

		//discount in fees (tax service)
		final SwitchButton switchcfg_discount_in_fees = (SwitchButton) v.findViewById(R.id.switchcfg_discount_in_fees);
		switchcfg_discount_in_fees.setChecked((cfg_discount_in_fees == 1) ? true : false);

		//repique enable
		final SwitchButton switchcfg_repique_enable = (SwitchButton) v.findViewById(R.id.switchcfg_repique_enable);
		switchcfg_repique_enable.setChecked((cfg_repique_enable == 1) ? true : false);

		//fidelidade enable
		final SwitchButton switchcfg_loyalty_enable = (SwitchButton) v.findViewById(R.id.switchcfg_loyalty_enable);
		switchcfg_loyalty_enable.setChecked((cfg_loyalty_enable == 1) ? true : false);

		//contactless
		final SwitchButton switchcfg_nfc_enable = (SwitchButton) v.findViewById(R.id.switchcfg_nfc_enable);
		switchcfg_nfc_enable.setChecked((cfg_nfc_enable == 1) ? true : false);

		// Ticket identification has no dependent controls. It is only read back on Save.
		final SwitchButton switchcfg_identifica_ticket = (SwitchButton) v.findViewById(R.id.switchcfg_identifica_ticket);
		switchcfg_identifica_ticket.setChecked((cfg_request_ticket_identification == 1) ? true : false);

		// Kiosk mode can only be changed on the terminal types recognised by these Utils checks.
		// On any other device the switch is disabled and, with its two labels, removed from the
		// layout. Save still reads it, so a stored value of 1 is kept even though it cannot be
		// changed.
		if (Utils.isAltaniaTerminal())
			switchcfg_kiosk_mode.setEnabled(true);
		else if (Utils.isCloverMiniTerminal() || Utils.isCloverFlexTerminal())
			switchcfg_kiosk_mode.setEnabled(true);
		else {
			switchcfg_kiosk_mode.setEnabled(false);
			// If either label id is missing from the layout, the exception stops the hiding part
			// way. The switch has already been disabled by then.
			try {
				TextView tv_kiosk_mode_details = (TextView) v.findViewById(R.id.tv_kiosk_mode_details);
				TextView tv_kiosk_mode = (TextView) v.findViewById(R.id.tv_kiosk_mode);
				tv_kiosk_mode.setVisibility(View.GONE);
				tv_kiosk_mode_details.setVisibility(View.GONE);
				switchcfg_kiosk_mode.setVisibility(View.GONE);
			}
			catch (Exception e)
			{}
		}

		final SwitchButton switchcfg_fast_xml = (SwitchButton) v.findViewById(R.id.switchcfg_fast_xml);
		switchcfg_fast_xml.setChecked((cfg_nfce_dmf_fast_update == 1) ? true : false);

		// Auto Servico tipo
		final Spinner spinnerparam_auto_servico_tipo = (Spinner) v.findViewById(R.id.spinnerparam_auto_servico_tipo);
		final TextView tvcfg_auto_servico_tipo = (TextView) v.findViewById(R.id.tvcfg_auto_servico_tipo);

		// Auto Servico Mensagem
		final EditText editcfg_auto_servico = (EditText) v.findViewById(R.id.editTextAutoServico);
		editcfg_auto_servico.setText(cfg_auto_servico_msg);

		final TextView tvauto_servico_msg = (TextView) v.findViewById(R.id.tvcfg_auto_servico_msg);

		final TextView tvauto_servico_touch = (TextView) v.findViewById(R.id.textViewVendaTouch);
		final CheckBox cbcfg_auto_servico_touch = (CheckBox) v.findViewById(R.id.cbcfg_auto_servico_touch);
		// The touch option is shown as stored but can only be changed while self-service is on.
		cbcfg_auto_servico_touch.setChecked((cfg_auto_servico_touch == 1) ? true : false);
		final TextView tvauto_servico_touch_detalhes = (TextView) v.findViewById(R.id.textViewVendaTouchDetalhes);

		// Radio Button de escolha de interface de acesso ao dispositivo de outros fabricantes
		RadioGroup rg_auto_servico_interface = (RadioGroup) v.findViewById(R.id.radioGroupInterface);
		final RadioButton radioNONE = (RadioButton) v.findViewById(R.id.radioNONE);
		final RadioButton radioBLUETOOTH = (RadioButton) v.findViewById(R.id.radioBLUETOOTH);
		final RadioButton radioIGOPass = (RadioButton) v.findViewById(R.id.radioIGOPass);
		// Selects the radio button for the device interface: 0 is none, 1 is Bluetooth, 2 is the
		// third option. Any other value leaves no button checked, and Save then keeps the
		// interface value at 0 because no case matches.
		switch (cfg_aciona_outros_disposivos) {
			case 0:
				rg_auto_servico_interface.check(R.id.radioNONE);
				break;
			case 1:
				rg_auto_servico_interface.check(R.id.radioBLUETOOTH);
				break;
			case 2:
				rg_auto_servico_interface.check(R.id.radioIGOPass);
				break;
			default:
				break;
		}
		final TextView textViewVendaAutoOutrosDisposiivosDetalhes = (TextView) v
				.findViewById(R.id.textViewVendaAutoOutrosDisposiivosDetalhes);
		final Button buttonTesteDispositivos = (Button) v.findViewById(R.id.buttonTesteDispositivos);


		// The starting enabled state of every self-service control follows cfg_auto_servico. The
		// listener on switchcfg_auto_servico below repeats the same list, so the two must name the
		// same controls.
		rg_auto_servico_interface.setEnabled((cfg_auto_servico == 1) ? true
				: false);
		radioNONE.setEnabled((cfg_auto_servico == 1) ? true
				: false);
		radioBLUETOOTH.setEnabled((cfg_auto_servico == 1) ? true
				: false);
		radioIGOPass.setEnabled((cfg_auto_servico == 1) ? true
				: false);
		textViewVendaAutoOutrosDisposiivosDetalhes.setEnabled((cfg_auto_servico == 1) ? true
				: false);
		buttonTesteDispositivos.setEnabled((cfg_auto_servico == 1) ? true
				: false);

		// INVISIBLE keeps the button's space in the layout, so the rows below do not move when
		// self-service is toggled.
		if (cfg_auto_servico == 1)
			buttonTesteDispositivos.setVisibility(View.VISIBLE);
		else
			buttonTesteDispositivos.setVisibility(View.INVISIBLE);

		editcfg_auto_servico.setEnabled((cfg_auto_servico == 1) ? true
				: false);
		tvauto_servico_msg.setEnabled((cfg_auto_servico == 1) ? true
				: false);
		tvauto_servico_touch.setEnabled((cfg_auto_servico == 1) ? true
				: false);
		cbcfg_auto_servico_touch.setEnabled((cfg_auto_servico == 1) ? true
				: false);

		tvauto_servico_touch_detalhes
				.setEnabled((cfg_auto_servico == 1) ? true
						: false);
		tvcfg_auto_servico_tipo.setEnabled((cfg_auto_servico == 1) ? true
				: false);
		spinnerparam_auto_servico_tipo
				.setEnabled((cfg_auto_servico == 1) ? true
						: false);

		// The beep controls start in step with the stored barcode validation flag.
		tvcfg_beep_barcode.setEnabled((cfg_validate_bar_code == 1) ? true
				: false);
		spinnerparam_beep_barcode
				.setEnabled((cfg_validate_bar_code == 1) ? true
						: false);

		final CheckBox cb_via_cliente_tef = (CheckBox) v
				.findViewById(R.id.cbvia_cliente_tef_ativo);

		// Turns the beep spinner and its label on and off as barcode validation is toggled. The
		// chosen beep option is kept either way and saved as it is.
		switchcfg_validate_barcode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				spinnerparam_beep_barcode
						.setEnabled((isChecked) ? true
								: false);
				tvcfg_beep_barcode.setEnabled((isChecked) ? true
						: false);
			}
		});

		// Mirrors the starting enable rules each time self-service is toggled. Turning it off also
		// forces the interface back to "none", so Save stores 0 for the interface whenever
		// self-service is off.
		switchcfg_auto_servico.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				editcfg_auto_servico.setEnabled((isChecked) ? true : false);
				tvauto_servico_msg
						.setEnabled((isChecked) ? true : false);
				tvauto_servico_touch
						.setEnabled((isChecked) ? true : false);
				cbcfg_auto_servico_touch
						.setEnabled((isChecked) ? true : false);
				tvauto_servico_touch_detalhes
						.setEnabled((isChecked) ? true : false);
				tvcfg_auto_servico_tipo.setEnabled((isChecked) ? true
						: false);
				spinnerparam_auto_servico_tipo
						.setEnabled((isChecked) ? true
								: false);
				rg_auto_servico_interface.setEnabled((isChecked) ? true
						: false);
				radioNONE.setEnabled((isChecked) ? true
						: false);
				radioBLUETOOTH.setEnabled((isChecked) ? true
						: false);
				radioIGOPass.setEnabled((isChecked) ? true
						: false);
				textViewVendaAutoOutrosDisposiivosDetalhes.setEnabled((isChecked) ? true
								: false);
				buttonTesteDispositivos.setEnabled((isChecked) ? true
								: false);
				if (isChecked == false)
				{
					//Se desmarcado automaticamente coloca NONE como padrão
					rg_auto_servico_interface.check(R.id.radioNONE);
				}
				if (isChecked)
					buttonTesteDispositivos.setVisibility(View.VISIBLE);
				else
					buttonTesteDispositivos.setVisibility(View.INVISIBLE);

			}
		});

		// Builds a device scan for the chosen interface and runs it with the devices stored in the
		// database. scanDevices is an inner class, so it needs an enclosing Messages instance,
		// which is created here just for that.
		buttonTesteDispositivos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Lista os dispositivos Bluetooth e/ou Wifi a serem testados
				mycontext = con;
				Messages msg = new Messages();

				scanDevices scanDevices1 = msg.new scanDevices();

				// When "none" is selected only a toast is shown. The branch does not return, so
				// the steps below still run without a device type being set here.
				if (radioNONE.isChecked()) {
					Utils.customToast("Selecione uma Interface de acionamento de dispositivo para testar",con,true);
				} else if (radioBLUETOOTH.isChecked()) {
					scanDevices1.setDeviceType(1);
				} else if (radioIGOPass.isChecked()) {
					scanDevices1.setDeviceType(2);
				}
				List<String> lstBtWiFi = new ArrayList<String>();

				// A database error is ignored and the scan receives the empty list made above.
				try {
					DBAdapter mDB = new DBAdapter(con);
					mDB.open();
					lstBtWiFi = mDB.getDispositivosBluetoothWifi();
				} catch (Exception edb) {

				}

				scanDevices1.execute(con, lstBtWiFi);
			}
		});

		final EditText editcfg_balanca_pareamento = (EditText) v.findViewById(R.id.edittextcfg_balanca_pareamento);
		editcfg_balanca_pareamento.setText(cfg_balanca_pareamento);
		final EditText editcfg_taxa = (EditText) v.findViewById(R.id.edittextcfg_taxa);
		editcfg_taxa.setText(String.valueOf(cfg_taxa));

		// Caps the fee percentage at 100 in the same way as the discount fields: over 100 restores
		// the previous text, and text that does not parse is left for Save to replace with "0".
		editcfg_taxa.addTextChangedListener(new TextWatcher() {
			String sPreviousValue = "";

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				sPreviousValue = editcfg_taxa.getText().toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					if (Double.parseDouble(editcfg_taxa.getText().toString()) > 100)
						editcfg_taxa.setText(sPreviousValue);
				} catch (Exception eDesc) {
				}

			}

		});
		final Spinner spinnercfg_imp_relatorio = (Spinner) v.findViewById(R.id.spinnerparam_imp_relatorio);
		final Spinner spinnercfg_imp_conferencia = (Spinner) v.findViewById(R.id.spinnerparam_imp_conferencia);
		final Spinner spinnercfg_imp_caixa = (Spinner) v.findViewById(R.id.spinnerparam_imp_caixa);
		final Spinner spinnercfg_digito_balanca = (Spinner) v.findViewById(R.id.spinnerparam_digito_balanca);
		final Spinner spinnercfg_balanca_marca = (Spinner) v.findViewById(R.id.spinnerparam_balanca_marca);
		final Spinner spinnercfg_tef_house = (Spinner) v.findViewById(R.id.spinnerparam_tef_house);
		final ScrollView scrollview = ((ScrollView) v
				.findViewById(R.id.scrollView1));

		// Finds the scale brand by stepping the selection index until the selected text equals the
		// stored string. Example: a match at index 2 runs setSelection 0, 0, 1, 2 and then stops.
		// This loop and the next two have no try, so they depend on the stored value being one of
		// the spinner's entries.
		spinnercfg_balanca_marca.setSelection(0);
		for (int i = 0; !spinnercfg_balanca_marca.getSelectedItem().toString()
				.equals(cfg_balanca_marca); i++) {
			spinnercfg_balanca_marca.setSelection(i);
		}

		spinnerparam_beep_barcode.setSelection(0);
		for (int i = 0; !spinnerparam_beep_barcode.getSelectedItem().toString()
				.equals(cfg_beep_bar_code); i++) {
			spinnerparam_beep_barcode.setSelection(i);
		}

		spinnerparam_auto_servico_tipo.setSelection(0);
		for (int i = 0; !spinnerparam_auto_servico_tipo.getSelectedItem().toString()
				.equals(cfg_auto_servico_tipo); i++) {
			spinnerparam_auto_servico_tipo.setSelection(i);
		}

		// Only the report printer is reset here; its real selection is made after the printer
		// lists are loaded from the database.
		spinnercfg_imp_relatorio.setSelection(0);
		// The TEF provider search sits in a try: any exception while stepping through entries
		// falls back to the first entry.
		try
		{
			for (int i = 0; !spinnercfg_tef_house.getSelectedItem().toString()
					.equals(cfg_tef_house); i++) {
				spinnercfg_tef_house.setSelection(i);
			}
		}
		catch (Exception e)
		{
			spinnercfg_tef_house.setSelection(0);
		}

		// Any failure while searching for the label printer model is ignored, leaving whatever
		// entry was selected when the exception occurred.
		spinnerparam_label_printer_brand.setSelection(0);
		try
		{
			for (int i = 0; !spinnerparam_label_printer_brand.getSelectedItem().toString()
					.equals(cfg_label_printer_model); i++) {
				spinnerparam_label_printer_brand.setSelection(i);
			}
		}
		catch (Exception e)
		{
		}
		// On each provider choice, the TEF section and the customer copy checkbox are updated 300
		// ms later through the scroll view, so the change is applied after the current layout
		// pass. Depending on which substring the entry contains, the first group shows both, the
		// second hides the section but shows the checkbox, and every other entry hides only the
		// section, leaving the checkbox as it was.
		spinnercfg_tef_house.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parentView,
									   View selectedItemView, final int position, long id) {
				final Runnable r = new Runnable() {
					public void run() {
						if (spinnercfg_tef_house.getSelectedItem().toString()
								.contains("SITEF")
								|| spinnercfg_tef_house.getSelectedItem()
								.toString().contains("BIN")) {
							ll_tef.setVisibility(View.VISIBLE);
							cb_via_cliente_tef.setVisibility(View.VISIBLE);
						} else if (spinnercfg_tef_house.getSelectedItem()
								.toString().contains("SALES")) {
							ll_tef.setVisibility(View.GONE);
							cb_via_cliente_tef.setVisibility(View.VISIBLE);
						} else {
							ll_tef.setVisibility(View.GONE);
						}
					}
				};

				scrollview.postDelayed(r, 300); // let the ui update

				// Clearing focus keeps the spinner from holding focus after a choice, which would
				// otherwise affect where the scroll view settles.
				spinnercfg_tef_house.clearFocus();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {

			}

		});

		// carrega spinner de acordo com o banco de dados
		DBAdapter mDB = new DBAdapter(con);
		mDB.open();

		// Each printer spinner is filled with Impressora items, and the selection is then matched
		// by get_id against the stored printer id. When the search throws, the selection goes back
		// to the first entry; the till printer listener treats that entry as "no printer".
		mDB.loadSpinnerDataImpressora(spinnercfg_imp_relatorio);
		mDB.loadSpinnerDataImpressora(spinnercfg_imp_conferencia);
		mDB.loadSpinnerDataImpressora(spinnercfg_imp_caixa);
		spinnercfg_imp_relatorio.setSelection(0);
		try {
			for (int i = 0; ((Impressora) spinnercfg_imp_relatorio
					.getSelectedItem()).get_id() != cfg_imp_relatorio; i++) {
				spinnercfg_imp_relatorio.setSelection(i);
			}
		}
		catch (Exception e )
		{
			spinnercfg_imp_relatorio.setSelection(0);
		}

		spinnercfg_imp_conferencia.setSelection(0);
		try
		{
			for (int i = 0; ((Impressora) spinnercfg_imp_conferencia
					.getSelectedItem()).get_id() != cfg_imp_conferencia; i++) {
				spinnercfg_imp_conferencia.setSelection(i);
			}
		}
		catch (Exception e)
		{
			spinnercfg_imp_conferencia.setSelection(0);
		}

		spinnercfg_imp_caixa.setSelection(0);
		try
		{
			for (int i = 0; ((Impressora) spinnercfg_imp_caixa
					.getSelectedItem()).get_id() != cfg_imp_caixa; i++) {
				spinnercfg_imp_caixa.setSelection(i);
			}
		}
		catch (Exception e)
		{
			spinnercfg_imp_caixa.setSelection(0);
		}

		final EditText edittextfcfg_taxa_entrega = (EditText) v.findViewById(R.id.edittextcfg_taxa_entrega);
		edittextfcfg_taxa_entrega.setText(String.valueOf(cfg_taxa_entrega));
		final CheckBox cb_acresc_balcao = (CheckBox) v
				.findViewById(R.id.cbtaxa_balcao);
		cb_acresc_balcao.setChecked((cfg_acresc_balcao == 1) ? true : false);
		final CheckBox cb_acresc_ticket = (CheckBox) v
				.findViewById(R.id.cbtaxa_ticket);
		cb_acresc_ticket.setChecked((cfg_acresc_ticket == 1) ? true : false);
		final CheckBox cb_acresc_entrega = (CheckBox) v
				.findViewById(R.id.cbtaxa_entrega);
		cb_acresc_entrega.setChecked((cfg_acresc_delivery == 1) ? true : false);
		// The scale digit spinner is matched on the int turned into text, for example 6 becomes
		// "6". If the search fails, index 1 is chosen instead of 0.
		spinnercfg_digito_balanca.setSelection(0);
		try
		{
			for (int i = 0; !spinnercfg_digito_balanca.getSelectedItem()
					.toString().equals(String.valueOf(cfg_digito_balanca)); i++) {
				spinnercfg_digito_balanca.setSelection(i);
			}
		}
		catch (Exception e)
		{
			//se não encontrar o valor no array do spinner seta 1 como padrão
			spinnercfg_digito_balanca.setSelection(1);
		}

		// Checks the till printer against the active fiscal mode. Position 0 is skipped, which
		// also covers resets to 0 made by this listener itself. With NFC-e on, the brand must
		// equal or contain one of the accepted names, otherwise an alert is shown and the choice
		// goes back to 0. The SAT list is checked only when NFC-e is off, because the two form an
		// else-if chain.
		spinnercfg_imp_caixa
				.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
											   View viewClicked, int position, long id) {

						// Returning here keeps setSelection(0) below from raising a second alert
						// about the placeholder entry.
						if (position == 0)
							return;
						// Marcas de impressora aceitas para NFCe / SAT
						String sMarca = ((Impressora) spinnercfg_imp_caixa
								.getSelectedItem()).get_imp_marca();
						if (DBAdapter.CONFIGS.get_cfg_nfce() == 1) {
							if (!sMarca.contains("TELLEVIA") &&
									!sMarca.equals("DATECS") &&
									!sMarca.equals("MODO TEXTO") &&
									!sMarca.equals("EPSON") &&
									!sMarca.equals("PRINOLIA") &&
									!sMarca.contains("BELVINO") &&
									!sMarca.contains("ALVONIA") &&
									!sMarca.contains("INGENICO") &&
									!sMarca.contains("BIXOLON") &&
									!sMarca.equals("URANO") &&
									!sMarca.equals("CIS") &&
									!sMarca.equals("MODO TEXTO") &&
									!sMarca.equals("MODO GRAFICO") &&
									!sMarca.contains("SUNMI") &&
									!sMarca.contains("ALTANIA") &&
									!sMarca.contains("GTOUCH") &&
									!sMarca.contains("TSG810") &&
									!sMarca.contains("NEWLAND") &&
									!sMarca.contains("GPOS720 BUILT-IN") &&
									!sMarca.contains("SK210 BUILT-IN") &&
									!sMarca.contains("K2 BUILT-IN")&&
									!sMarca.contains("POSITIVO BUILT-IN") &&
									!sMarca.contains("CLOVER BUILT-IN")&&
									!sMarca.contains("POSTECH")) {
								Messages.MessageAlert(
										con,
										"Impressão NFCe",
										"Ops! Para emissão de NFCe use somente impressoras da marca TELLEVIA , DATECS,  MODO TEXTO, BIXOLON, EPSON, PRINOLIA , BELVINO, ALVONIA,INGENICO, URANO, CIS, SUNMI, ALTANIA BUILT-IN, TSG810 BUILT-IN, NEWLAND BUILT-IN, GPOS720 BUILT-IN , SK210 BUILT-IN, POSITIVO BUILT-IN, CLOVER BUILT-IN, POSTECH BUILT-IN!");
								spinnercfg_imp_caixa.setSelection(0);
							}
						} else if (DBAdapter.CONFIGS.get_cfg_sat() == 1) {
							if (!sMarca.contains("TELLEVIA") &&
									!sMarca.equals("EPSON") &&
									!sMarca.equals("URANO") &&
									!sMarca.equals("MODO TEXTO") &&
									!sMarca.equals("BIXOLON") &&
									!sMarca.equals("CIS") &&
									!sMarca.equals("MODO TEXTO") &&
									!sMarca.equals("MODO GRAFICO") &&
									!sMarca.equals("PRINOLIA") && !sMarca.contains("BELVINO") && !sMarca.contains("ALVONIA") &&
									!sMarca.contains("INGENICO") &&
									!sMarca.contains("SUNMI") &&
									!sMarca.contains("ALTANIA") &&
									!sMarca.contains("GTOUCH") &&
									!sMarca.contains("TSG810")&&
									!sMarca.contains("NEWLAND") &&
									!sMarca.contains("GPOS720 BUILT-IN") &&
									!sMarca.contains("SK210 BUILT-IN") &&
									!sMarca.contains("K2 BUILT-IN")&&
									!sMarca.contains("POSITIVO BUILT-IN") &&
									!sMarca.contains("CLOVER BUILT-IN") &&
									!sMarca.contains("POSTECH")
									) {
								Messages.MessageAlert(
										con,
										"Impressão SAT",
										"Ops! Para emissão de SAT use somente impressoras da marca TELLEVIA ,EPSON, URANO ,BIXOLON,CIS, PRINOLIA, BELVINO, ALVONIA, INGENICO, SUNMI, ALTANIA BUILT-IN , TSG810 BUILT-IN , NEWLAND BUILT-IN, GPOS720 BUILT-IN,  SK210 BUILT-IN, POSITIVO BUILT-IN, CLOVER BUILT-IN, POSTECH BUILT-IN!");
								spinnercfg_imp_caixa.setSelection(0);
							}
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		final SwitchButton switchcfg_identifica_venda = (SwitchButton) v
				.findViewById(R.id.switchcfg_identifica_Venda);
		switchcfg_identifica_venda
				.setChecked((cfg_identifica_venda == 1) ? true : false);

		final SwitchButton switchcfg_imprime_venda = (SwitchButton) v
				.findViewById(R.id.switchcfg_imprime_tkt);
		switchcfg_imprime_venda
				.setChecked((cfg_imprime_tkt == 1) ? true : false);

		final CheckBox checkboxidentifica_obrig = (CheckBox) v
				.findViewById(R.id.checkBoxcfg_identifica_obrigatorio);
		checkboxidentifica_obrig
				.setChecked((cfg_identifica_obrig == 1) ? true : false);
		final TextView tvidentifica_obrig = (TextView) v
				.findViewById(R.id.textView330);
		final TextView tvidentifica_obrig_desc = (TextView) v
				.findViewById(R.id.textView331);
		// The "identification required" checkbox and its two labels can only be used while sale
		// identification is on. The listener below keeps them in step, and the checkbox keeps its
		// checked state while disabled.
		tvidentifica_obrig.setEnabled((cfg_identifica_venda == 1) ? true : false);
		tvidentifica_obrig_desc.setEnabled((cfg_identifica_venda == 1) ? true : false);
		checkboxidentifica_obrig.setEnabled((cfg_identifica_venda == 1) ? true : false);
		switchcfg_identifica_venda.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				tvidentifica_obrig.setEnabled((isChecked) ? true : false);
				tvidentifica_obrig_desc.setEnabled((isChecked) ? true : false);
				checkboxidentifica_obrig.setEnabled((isChecked) ? true : false);
			}
		});

		// The server flag is shown but cannot be clicked, so Save writes back the value it was
		// opened with.
		final CheckBox checkboxcfg_eh_servidor = (CheckBox) v
				.findViewById(R.id.checkBoxcfg_eh_servidor);
		checkboxcfg_eh_servidor
				.setEnabled((cfg_eh_servidor == 1) ? true : false);
		checkboxcfg_eh_servidor
				.setChecked((cfg_eh_servidor == 1) ? true : false);
		// Desabilita a edição da flag
		checkboxcfg_eh_servidor.setClickable(false);

		final EditText edittextcfg_ip_servidor = (EditText) v.findViewById(R.id.edittextcfg_ip_servidor);
		edittextcfg_ip_servidor.setText(cfg_ip_servidor);
		// The server IP is checked while typing only when this device is the server.
		if(cfg_eh_servidor == 1) {
			edittextcfg_ip_servidor.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					if (Utils.validateIP(edittextcfg_ip_servidor.getText().toString())) {
						edittextcfg_ip_servidor.setError(null);
					} else {
						edittextcfg_ip_servidor.setError("IP inválido");
					}
				}
			});
		}
		final TextView tvip_servidor = (TextView) v
				.findViewById(R.id.textViewIpServidor);
		final Button buttonSearchCompartilhador = (Button) v
				.findViewById(R.id.buttonSearchCompartilhador);
		// The LAN search fills the server IP field. scanRaspBerryOnLanTask is an inner class, so
		// it gets the field and an enclosing instance.
		buttonSearchCompartilhador.setVisibility((cfg_eh_servidor != 0) ? View.VISIBLE:View.INVISIBLE);
		buttonSearchCompartilhador.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mycontext = con;
				Messages msg = new Messages();
				scanRaspBerryOnLanTask scanRasp = msg.new scanRaspBerryOnLanTask();
				scanRasp.execute(con,edittextcfg_ip_servidor);
			}
		});

		final Button buttonTesteWebService = (Button) v
				.findViewById(R.id.buttonTesteWebService);
		// The button is only made visible here, never hidden, so it keeps whatever visibility the
		// layout gives it when this device is not the server.
		if (cfg_eh_servidor == 1)
			buttonTesteWebService.setVisibility(View.VISIBLE);
		buttonTesteWebService.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Rejects any text that fails IP validation and any address that begins with the
				// prefix tested here, before a network request is made.
				if (!Utils.validateIP(edittextcfg_ip_servidor.getText().toString())
						|| edittextcfg_ip_servidor.getText().toString().startsWith("192.192") ) {
					Toast.makeText(con,
							"O IP '" + edittextcfg_ip_servidor.getText().toString() + "' não é válido",
							Toast.LENGTH_LONG).show();
					return;
				}
				Log.d("Web Service Rasp", "Web Service ip"
						+ edittextcfg_ip_servidor.getText().toString());
				// The check succeeds only if the web service path answers at the typed address.
				// Only then is the address written to the in-memory configuration and the
				// server-side scripts started. A failure in that step is written to the log file
				// and the success alert has already been shown.
				if (Utils.checkIfURLExists("http://"+ edittextcfg_ip_servidor.getText().toString()+"/WSPHP/")) {
					Messages.MessageAlert(con, "Web Service",
							"Está funcionando o Web Service!", 1);
					try {
						// atualiza o IP do servidor e executa os scripts no servidor
						mycontext = con;
						DBAdapter.CONFIGS.set_cfg_ip_servidor(edittextcfg_ip_servidor.getText().toString());
						Messages msg = new Messages();
						msg.new WebServiceScript().execute();
					} catch (Exception eWSPHP) {
						Utils.createLogFile("Server scripts failed..." + eWSPHP.getMessage());
					}

				} else
					Messages.MessageAlert(
							con,
							"Web Service",
							"Ops! Há algo de errado com o Servidor \""
									+ edittextcfg_ip_servidor.getText()
									.toString()
									+ "\". Verifique se o IP digitado está correto e se o Servidor está ligado e conectado em sua rede");

			}

		});

		// The server IP field and its label can only be edited on the server device. The checkbox
		// listener below would keep them in step, but the checkbox itself cannot be clicked.
		tvip_servidor.setEnabled((cfg_eh_servidor != 0) ? true : false);
		edittextcfg_ip_servidor.setEnabled((cfg_eh_servidor != 0) ? true : false);
		checkboxcfg_eh_servidor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				tvip_servidor.setEnabled((isChecked) ? true : false);
				edittextcfg_ip_servidor.setEnabled((isChecked) ? true : false);
			}
		});

		final EditText edittextcfg_nfce_nu_inicial = (EditText) v
				.findViewById(R.id.edittextcfg_nfce_nu_inicial);
		edittextcfg_nfce_nu_inicial.setText(String.valueOf(cfg_nfce_nu_inicial));
		final EditText edittextcfg_nfse_nu_inicial = (EditText) v
				.findViewById(R.id.edittextcfg_nfse_nu_inicial);
		edittextcfg_nfse_nu_inicial.setText(String.valueOf(cfg_nfse_nu_inicial));

		// Regenerating fiscal files is only offered when NFC-e or SAT is on.
		final Button buttonLimpaGNE = (Button) v
				.findViewById(R.id.buttonLimpaGNe);
		buttonLimpaGNE
				.setVisibility((DBAdapter.CONFIGS.get_cfg_nfce() == 1 || DBAdapter.CONFIGS.get_cfg_sat() == 1 ) ? View.VISIBLE
						: View.INVISIBLE);
		buttonLimpaGNE.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Runs only once per process and only while the condition read from
					// Printings.CFG_DMF_IS_ON is false. Otherwise the user is told to restart.
					if (!Messages.bDeletedGne && !Printings.CFG_DMF_IS_ON) {
						// The background thread moves the old files, rebuilds them, rewrites the
						// URL tags for the state stored in the configuration, and, for the SAT
						// brand tested here, rebuilds once more. Each step except the move catches
						// its own errors, so a failure does not stop the steps after it.
						Thread thread = new Thread(new Runnable() {
							@Override
							public void run() {
								Utils.MoveFilesGNE();
								try {
									Utils.reCreateGNE(con);
								} catch (Exception e) {
								}
								try {
									Utils.replaceNfceUrlTags(DBAdapter.CONFIGS. get_cfg_end_uf() , con);
								}
								catch (Exception e)
								{
									Log.e("replaceNfceUrlTags" , "replaceNfceUrlTags error " + e.getMessage());
								}
								if (DBAdapter.CONFIGS.get_cfg_sat() == 1
										&& DBAdapter.CONFIGS.get_cfg_marca_SAT().toLowerCase().contains("tanca"))
									// SAT Tanca
									Utils.reCreateGNE(con);

							}
						});
						thread.start();
						// With NFC-e on, the click waits for the thread so the toast and restart
						// prompt appear only after the files are rebuilt. In the other branch the
						// toast appears at once while the thread may still be running.
						if (DBAdapter.CONFIGS.get_cfg_nfce() == 1) {
							try {
								thread.join();
							}
							catch (Exception e)
							{}
							Toast.makeText(con,
									"ARQUIVO RECRIADOS. REINICIE SEU APP PARA CONCLUIR\n"+"Chave Consulta:"+DBAdapter.CONFIGS.get_cfg_url_chave_prod(),
									Toast.LENGTH_LONG).show();

							try {
								Messages.showDialogRestartApp(con);
							} catch (Exception e) {
							}
						} else {
							Toast.makeText(
									con,
									"ARQUIVO RECRIADOS. REINICIE SEU APP PARA CONCLUIR",
									Toast.LENGTH_LONG).show();
						}
						// Set whichever branch ran above, so the button is refused from now on
						// even if the thread fails.
						bDeletedGne = true;

					} else {
						Toast.makeText(
								con,
								"OPERAÇÃO NÃO REALIZADA ! REINICIE SEU APP PARA CONCLUIR!!!",
								Toast.LENGTH_LONG).show();

					}
				} catch (Exception e) {

				}

			}
		});
		final EditText edittextcfg_fiscal_timeout = (EditText) v
				.findViewById(R.id.edittextcfg_fiscal_doc_timeout);
		edittextcfg_fiscal_timeout.setText(String.valueOf(cfg_timeoutws));
		final SwitchButton switchcfg_concentrador_sat = (SwitchButton) v
				.findViewById(R.id.switchcfg_concentrador_sat);
		switchcfg_concentrador_sat
				.setChecked((cfg_concentrador_sat == 1) ? true : false);

		final SwitchButton switchcfg_round_trunc_indicator = (SwitchButton) v
				.findViewById(R.id.switchcfg_round_trunc_indicator);
		// The switch is on only when the stored indicator is "T", in either case. Any other value,
		// such as "A", shows it off.
		switchcfg_round_trunc_indicator
				.setChecked((cfg_round_trunc_indicator.toUpperCase().equals("T")) ? true : false);

		final Switch switchcfg_nfe = (Switch) v.findViewById(R.id.switchcfg_nfe);
		switchcfg_nfe.setChecked((cfg_nfe == 1) ? true : false);

		// Nome do dispositivo pareado
		final EditText edittextcfg_tef_bluetooth = (EditText) v
				.findViewById(R.id.edittextcfg_tef_bluetooth);
		edittextcfg_tef_bluetooth.setText(cfg_tef_bluetooth);
		final CheckBox cbtef_balcao_ativo = (CheckBox) v
				.findViewById(R.id.cbtef_balcao_ativo);
		cbtef_balcao_ativo.setChecked((cfg_tef_balcao_ativo == 1) ? true
				: false);
		final CheckBox cbtef_ticket_ativo = (CheckBox) v
				.findViewById(R.id.cbtef_ticket_ativo);
		cbtef_ticket_ativo
				.setChecked((cfg_tef_mesa_ativo == 1) ? true : false);

		final CheckBox cbtef_entrega_ativo = (CheckBox) v
				.findViewById(R.id.cbtef_entrega_ativo);
		cbtef_entrega_ativo.setChecked((cfg_tef_delivery_ativo == 1) ? true
				: false);
		cb_via_cliente_tef
				.setChecked((cfg_via_cliente_tef == 1) ? true : false);

		// The customer copy checkbox is shown only on the terminal types recognised by these Utils
		// checks. The provider listener above may later set it VISIBLE again.
		cb_via_cliente_tef
				.setVisibility(
						(
								Utils.isIngenicoTerminal()
								|| Utils.isSunMiP2Terminal()
								|| Utils.isAlvonia700xTerminal()
								|| Utils.isNewlandTerminal()
								|| Utils.isAlvonia720Terminal()
								|| Utils.isPositivoL3L4Terminal()
								|| Utils.isNewland950SeriesTerminal()
						)
								? View.VISIBLE
								: View.INVISIBLE
				);

		final String string = con.getString(R.string.dialog_salvar);
		// A second final handle on the same port EditText. It is used in Save both to default the
		// port and, as the original reference, to parse it.
		final EditText edittextcfg_label_printer_port1 = edittextcfg_label_printer_port;
		// Save handler: turns every control into an int flag or text, repairs the numeric fields,
		// and makes one updateConfiguracao call. The order of arguments in that call must match
		// DBAdapter's signature exactly.
		bd.setPositiveButton( string , new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				int iidentifica_venda = 0, iidentifica_obrig = 0, iehservidor = 0, iconcentrador_sat = 0, infe = 0;
				int iauto_servico = 0, iauto_servico_venda_touch = 0, iimprime_tkt = 0;
				int iacresc_balcao = 0, iacresc_ticket = 0, iacresc_entrega = 0;
				int iconta_detalhada = 0, itef_balcao_ativo = 0, itef_mesa_ativo = 0;
				int itef_delivery_ativo = 0, ivia_cliente_tef = 0, iauto_servico_outros_dispositivos = 0;
				int ifast_xml = 0;
				int iimprime_parcial_auto_delivery = 0;
				int iencerramento_auto_delivery = 0;
				int isearch_customer_btn = 0;
				int iprintings_cancelled = 0;
				int kiosk_mode_enabled = 0;
				int discount_in_fees = 0;
				int repique_enabled = 0;
				int loyalty_enabled = 0;
				int nfc_enabled = 0;
				int request_ticket_identification = 0;
				int validate_barcode_enabled = 0;

				// A new database connection is opened for each Save.
				DBAdapter mDB = new DBAdapter(con);
				mDB.open();

				// Every checked switch or checkbox becomes 1 and every unchecked one stays 0,
				// which is the same encoding used when the controls were filled.
				if (switchcfg_identifica_venda.isChecked())
					iidentifica_venda = 1;
				if (checkboxidentifica_obrig.isChecked())
					iidentifica_obrig = 1;
				if (checkboxcfg_eh_servidor.isChecked())
					iehservidor = 1;
				if (switchcfg_concentrador_sat.isChecked())
					iconcentrador_sat = 1;
				if (switchcfg_conta_detalhada.isChecked())
					iconta_detalhada = 1;
				if (switchcfg_nfe.isChecked())
					infe = 1;
				if (switchcfg_imprime_venda.isChecked())
					iimprime_tkt = 1;
				if (switchcfg_auto_servico.isChecked())
					iauto_servico = 1;
				if (switchcfg_validate_barcode.isChecked())
					validate_barcode_enabled = 1;
				if (cbcfg_auto_servico_touch.isChecked())
					iauto_servico_venda_touch = 1;
				if (cb_acresc_balcao.isChecked())
					iacresc_balcao = 1;
				if (cb_acresc_ticket.isChecked())
					iacresc_ticket = 1;
				if (cb_acresc_entrega.isChecked())
					iacresc_entrega = 1;
				if (cbtef_balcao_ativo.isChecked())
					itef_balcao_ativo = 1;
				if (cbtef_ticket_ativo.isChecked())
					itef_mesa_ativo = 1;
				if (cbtef_entrega_ativo.isChecked())
					itef_delivery_ativo = 1;
				if (cb_via_cliente_tef.isChecked())
					ivia_cliente_tef = 1;
				if (switchcfg_kiosk_mode.isChecked())
					kiosk_mode_enabled = 1;
				if (switchcfg_discount_in_fees.isChecked())
					discount_in_fees = 1;
				if (switchcfg_repique_enable.isChecked())
					repique_enabled = 1;
				if (switchcfg_identifica_ticket.isChecked())
					request_ticket_identification = 1;
				if (switchcfg_loyalty_enable.isChecked())
					loyalty_enabled = 1;
				if (switchcfg_nfc_enable.isChecked())
					nfc_enabled = 1;
				String round_trunc_indicator;
				if (switchcfg_round_trunc_indicator.isChecked())
					round_trunc_indicator = "T";
				else
					round_trunc_indicator = "A";

				// When split payment is on, truncation ("T") is forced whatever the switch shows.
				if (DBAdapter.CONFIGS.get_cfg_split_pay() == 1)
					round_trunc_indicator = "T";

				// Turns the checked radio button back into the interface number. If no button is
				// checked, no case matches and the value stays 0.
				switch (rg_auto_servico_interface.getCheckedRadioButtonId()) {
					case R.id.radioNONE:
						iauto_servico_outros_dispositivos = 0;
						break;
					case R.id.radioBLUETOOTH:
						iauto_servico_outros_dispositivos = 1;
						break;
					case R.id.radioIGOPass:
						iauto_servico_outros_dispositivos = 2;
						break;

				}

				if (switchcfg_imprime_auto_parcial_delivery.isChecked())
					iimprime_parcial_auto_delivery = 1;
				if (switchcfg_encerra_auto_delivery.isChecked())
					iencerramento_auto_delivery = 1;
				if (switchcfg_search_customer_on_demand.isChecked())
					isearch_customer_btn = 1;
				if (switchcfg_printings_cancelled.isChecked())
					iprintings_cancelled = 1;
				if (switchcfg_fast_xml.isChecked())
					ifast_xml = 1;

				// When a payment device name is typed, its MAC address is found among paired
				// Bluetooth devices by name, ignoring case; if several share the name, the last
				// one wins. If none matches, a toast warns and the save goes on with an empty MAC.
				String sBluetoothMPMac = ""; // preenche o MAC do meio de
				// pagamento pareado
				if(edittextcfg_tef_bluetooth.getText().toString().length() > 0) {
					ArrayList<BluetoothDevice> device = Utils.getPairedBTDevices(con);
					for (int i = 0; i < device.size(); i++) {
						if (device.get(i).getName().toUpperCase()
								.equals(edittextcfg_tef_bluetooth.getText().toString().toUpperCase())) {
							sBluetoothMPMac = device.get(i).getAddress();
						}
					}
					if (sBluetoothMPMac.length() == 0)
						Toast.makeText(
								con,
								"Pareamento Bluetooth ["
										+ edittextcfg_tef_bluetooth
										.getText() + "] Meio Pagto não encontrado",
								Toast.LENGTH_LONG).show();
				}

				// Each decimal field that does not parse is reset to "0" here, so the
				// Double.valueOf calls inside updateConfiguracao's arguments cannot fail for these
				// fields. The NFC-e and NFS-e start numbers get no such repair.
				try {
					Double.valueOf(editcfg_desc_max_item.getText().toString());
				} catch (Exception e) {
					editcfg_desc_max_item.setText("0");
				}

				try {
					Double.valueOf(editcfg_desc_max_conta.getText().toString());
				} catch (Exception e) {
					editcfg_desc_max_conta.setText("0");
				}

				try {
					Double.valueOf(editcfg_taxa.getText().toString());
				} catch (Exception e) {
					editcfg_taxa.setText("0");
				}

				try {
					Double.valueOf(edittextfcfg_taxa_entrega.getText().toString());
				} catch (Exception e) {
					edittextfcfg_taxa_entrega.setText("0");
				}

				try {
					Integer.valueOf(edittextcfg_tef_probe_pix.getText().toString());
				} catch (Exception e) {
					edittextcfg_tef_probe_pix.setText("0");
				}

				// preenche o campo com zeros a esquerda
				try {
					String sIdLeadZeros = "00000000"
							+ edittextcfg_tef_numero_empresa.getText()
							.toString();
					edittextcfg_tef_numero_empresa.setText(sIdLeadZeros
							.substring(sIdLeadZeros.length() - 8));
				} catch (Exception eled) {
					edittextcfg_tef_numero_empresa.setText("00000000");
				}

				// CONTROLE DE LOG MAXIMO CACHE IMPRESSAO
				int cfg_printer_log_cache_temp = 10;
				try {
					cfg_printer_log_cache_temp = Integer.valueOf(edittextcfg_printer_log_cache.getText().toString());
					if (cfg_printer_log_cache_temp < 5)
						cfg_printer_log_cache_temp = 5;
					else
					if (cfg_printer_log_cache_temp > 120)
						cfg_printer_log_cache_temp = 120;
					edittextcfg_printer_log_cache.setText("" + cfg_printer_log_cache_temp);
				} catch (Exception eledt) {
					edittextcfg_printer_log_cache.setText("10");
				}
				// Timeout NFC-e/SAT
				int cfg_cfg_fiscal_doc_timeout = 10;
				try {
					cfg_cfg_fiscal_doc_timeout = Integer.valueOf(edittextcfg_fiscal_timeout.getText().toString());
					if (cfg_cfg_fiscal_doc_timeout < 3)
						cfg_cfg_fiscal_doc_timeout = 10;
					else
					if (cfg_cfg_fiscal_doc_timeout > 20)
						cfg_cfg_fiscal_doc_timeout = 20;
					edittextcfg_fiscal_timeout.setText("" + cfg_cfg_fiscal_doc_timeout);
				} catch (Exception eledtt) {
					edittextcfg_fiscal_timeout.setText("10");
				}
				try {
					// A label printer port shorter than four characters, including an empty field,
					// is replaced by "9100" before it is parsed.
					if (edittextcfg_label_printer_port1.length() < 4)
						edittextcfg_label_printer_port1.setText("9100");
				}catch (Exception e)
				{}
				try {

					// Integer.parseInt on the NFC-e and NFS-e start numbers and on the spinner
					// text can throw here. Any exception in this try skips the rest of the save
					// steps and the restart prompt, reports through CatchError, and the dialog
					// still closes.
					mDB.updateConfiguracao(
							id,
							editcfg_cabecalho.getText().toString(),
							editcfg_rodape.getText().toString(),
							Double.valueOf(editcfg_desc_max_item.getText()
									.toString()),
							Double.valueOf(editcfg_desc_max_conta.getText()
									.toString()),
							((Impressora) spinnercfg_imp_relatorio
									.getSelectedItem()).get_id(),
							((Impressora) spinnercfg_imp_conferencia
									.getSelectedItem()).get_id(),
							((Impressora) spinnercfg_imp_caixa
									.getSelectedItem()).get_id(),

							iidentifica_venda, iidentifica_obrig, iehservidor,
							edittextcfg_ip_servidor.getText().toString(),
							"8888", Double
							.valueOf(editcfg_taxa.getText().toString()),
							Integer.parseInt(spinnercfg_digito_balanca
									.getSelectedItem().toString()),
							spinnercfg_balanca_marca.getSelectedItem()
									.toString(), editcfg_balanca_pareamento
							.getText().toString().toUpperCase(),
							spinnercfg_tef_house.getSelectedItem().toString(),
							Integer.parseInt(edittextcfg_nfce_nu_inicial
									.getText().toString()), Integer
							.parseInt(edittextcfg_nfse_nu_inicial.getText()
									.toString()), iconcentrador_sat, infe,
							iauto_servico, editcfg_auto_servico.getText()
									.toString(), iauto_servico_venda_touch,
							edittextcfg_tef_bluetooth.getText().toString()
									.toUpperCase(), sBluetoothMPMac,
							iimprime_tkt, Integer
							.parseInt(edittextcfg_fiscal_timeout
									.getText().toString()),
							Double.valueOf(edittextfcfg_taxa_entrega.getText()
									.toString()), iacresc_balcao,
							iacresc_ticket, iacresc_entrega, iconta_detalhada,
							itef_balcao_ativo, itef_mesa_ativo,
							itef_delivery_ativo, ivia_cliente_tef,
							edittextcfg_tef_servidor.getText().toString(),
							edittextcfg_tef_numero_empresa.getText().toString(),
							iauto_servico_outros_dispositivos,
							iimprime_parcial_auto_delivery,
							spinnerparam_auto_servico_tipo.getSelectedItem().toString(),
							ifast_xml,
							iencerramento_auto_delivery,
							isearch_customer_btn,
							cfg_printer_log_cache_temp,
							iprintings_cancelled,
							kiosk_mode_enabled,
							discount_in_fees,
							round_trunc_indicator,
							repique_enabled,
							loyalty_enabled,
							spinnerparam_label_printer_brand.getSelectedItem().toString(),
							edittextcfg_label_printer_ip.getText().toString(),
							Integer.parseInt(edittextcfg_label_printer_port.getText().toString()),
							request_ticket_identification,
							edittextcfg_sat_ip.getText().toString(),
							Integer.parseInt(edittextcfg_tef_probe_pix.getText().toString()),
							nfc_enabled,
							edittextcfg_tef_servidor_ip.getText().toString(),
							 validate_barcode_enabled,
							 spinnerparam_beep_barcode.getSelectedItem().toString()

					);

					// The background image is turned off when self-service is off or when touch
					// sales are on, and turned on only for self-service without touch.
					if (iauto_servico == 0 || iauto_servico_venda_touch == 1)
						Utils.setImageBackground(con, false);
					else
						Utils.setImageBackground(con, true);
					if (DBAdapter.CONFIGS.get_cfg_nfce() == 1) {
						int nfceNuInicial = Integer
								.parseInt(edittextcfg_nfce_nu_inicial.getText()
										.toString());

						// A change to the NFC-e start number is written to the log file with the
						// series and the logged-in user's name, and shown in a toast.
						if (nfceNuInicial != cfg_nfce_nu_inicial) {
							Utils.createLogFile("No. NFCe alterado de "
									+ cfg_nfce_nu_inicial
									+ " serie "
									+ DBAdapter.CONFIGS
									.get_cfg_serie_nfce()
									+ " para "
									+ nfceNuInicial
									+ " pelo usuario "
									+ DBAdapter.USER_LOGGED
									.get_usua_nome());
							Utils.customToast("No. alterado de " + cfg_nfce_nu_inicial
									+ " para " + nfceNuInicial +" pelo usuario "
									+ DBAdapter.USER_LOGGED.get_usua_nome() ,con,false );
						}

					}

				}
				catch (Exception ex)
				{
					CatchError(con, ex.toString());
					return;
				}
				// Asks for an app restart when NFC-e is on or this device is the server, as read
				// from DBAdapter.CONFIGS after the update. Errors while showing the prompt are
				// ignored.
				try {
					// Pede para reiniciar o app se for NFCe ou servidor local
					if (DBAdapter.CONFIGS.get_cfg_nfce() == 1
							|| DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1)
						Messages.showDialogRestartApp(con);
				}
				catch (Exception eRSTRT)
				{

				}
			}
		});

		// Cancel has no listener, so it only dismisses the dialog and discards every edit made in
		// it.
		bd.setNeutralButton(con.getString(R.string.dialog_cancelar), null);

		// Applies the condensed font from the app's assets to the whole inflated view tree, after
		// all controls are set up.
		Utils.overrideFonts(con, v, Typeface.createFromAsset(con.getAssets(),
				"fonts/RobotoCondensed-Regular.ttf"));

		AlertDialog a = bd.create();
		return a;
	}

}
