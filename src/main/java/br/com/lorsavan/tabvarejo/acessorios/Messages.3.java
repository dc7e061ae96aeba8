/*
 * Builds the dialog that registers a new printer: it inflates the form, fills the brand spinner
 * and wires listeners that keep the form consistent while the user edits it. Picking a brand sets
 * a default port and decides which connection types may be chosen. The status switch enables or
 * disables the print options. Typing a description checks the database for a duplicate. A test
 * button sends a sample page through PrintTask, and the save button turns the form into flags and
 * codes and inserts one printer row through DBAdapter.
 */
package br.com.lorsavan.tabvarejo.acessorios;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import br.com.lorsavan.tabvarejo.ActivityCfgImp;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

/**
 * Holds only static members, so nothing is kept between dialogs except the shared header and
 * footer strings.
 */
public class Messages {

	/**
	 * Header text for the test page; public, static and non-final, so any code that changes it
	 * changes later test prints too.
	 */
	public static String CABECALHO = "PRINT TEST";
	/**
	 * Footer text for the test page, passed to PrintTask after the body text CORPO.
	 */
	public static String RODAPE = "print test";

	/**
	 * Mostra a tela de cadastro de impressoras
	 * 
	 * @param con
	 *            Contexto da aplicação
	 */
	public static AlertDialog ShowDialogAddImpressora(final Context con) {
		// The builder is final so the listeners below can use it; only the theme differs between
		// API levels, and the form is the same.
		final AlertDialog.Builder builder;
		// From API 21 the dialog is wrapped in the light device-default dialog theme; older
		// devices use the caller's context theme as it is.
		if (Build.VERSION.SDK_INT >= 21)
			builder = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
		else
			builder = new AlertDialog.Builder(con);

		LayoutInflater inflater = LayoutInflater.from(con);
		final View v = inflater.inflate(R.layout.editdlg_impressora, null);
		// With cancel disabled, the back key and outside taps do nothing, so the dialog closes
		// only through its Save or Cancel buttons.
		builder.setCancelable(false);
		builder.setView(v);

		((TextView) v.findViewById(R.id.textviewTitle)).setText("Adiciona Impressoras");

		final EditText edittxtimp_descricao = (EditText) v.findViewById(R.id.edittextimp_descricao);
		final EditText edittxtimp_cabecalho = (EditText) v.findViewById(R.id.edittextimp_cabecalho);
		final Spinner spinnerimp_marca = (Spinner) v.findViewById(R.id.spinnerimp_marca);
		
		if (DBAdapter.CONFIGS.get_cfg_oem_cod_ref().equals("URN")) {
		}
		
		spinnerimp_marca.setAdapter(Utils.getFromArray(con, R.array.marca_impressora, ""));
		final RadioGroup rgimp_interface = (RadioGroup) v.findViewById(R.id.radioGroupInterface);
		final EditText edittxtimp_endereco = (EditText) v.findViewById(R.id.edittextimp_endereco);
		final EditText edittxtimp_porta = (EditText) v.findViewById(R.id.edittextimp_porta);
		final Switch switchimp_status = (Switch) v.findViewById(R.id.switchimp_status);
		final CheckBox cbImp_Vale = (CheckBox) v.findViewById(R.id.checkBoximp_vale);
		final TextView tvVale = (TextView) v.findViewById(R.id.tvVale);
		final TextView tvimpVale = (TextView) v.findViewById(R.id.tvImpVale);
		final CheckBox cbimp_cortar = (CheckBox) v.findViewById(R.id.checkBoximp_corte);
		final TextView tvCorte = (TextView) v.findViewById(R.id.tvCorte);
		final TextView tvimpCorte = (TextView) v.findViewById(R.id.tvImpCorte);
		final CheckBox cbimp_gaveta = (CheckBox) v.findViewById(R.id.checkBoximp_gaveta);
		final TextView tvGaveta = (TextView) v.findViewById(R.id.tvGaveta);
		final TextView tvimpGaveta = (TextView) v.findViewById(R.id.tvImpGaveta);
		final CheckBox cbimp_margem = (CheckBox) v.findViewById(R.id.checkBoximp_margem);
		final TextView tvMargem = (TextView) v.findViewById(R.id.tvMargemSuperior);
		final TextView tvimpMargem = (TextView) v.findViewById(R.id.tvImpMargem);
		final CheckBox cbimp_margem_inferior = (CheckBox)v.findViewById(R.id.checkBoximp_margem_inferior);
		final TextView tvMargemInferior = (TextView)v.findViewById(R.id.tvMargemInferior);
		final TextView tvimpMargemInferior = (TextView)v.findViewById(R.id.tvImpMargemInferior);
		final RadioGroup radiogroupPaperSize = (RadioGroup)v.findViewById(R.id.radioGroupPaperSize);
		final RadioButton radioBtnSize48 = (RadioButton)v.findViewById(R.id.radio48mm);
		final RadioButton radioBtnSize72 = (RadioButton)v.findViewById(R.id.radio72mm);
		final TextView tvLarguraPapel = (TextView)v.findViewById(R.id.tvPaperSize);
		final RadioButton radiobuttonbluetooth = (RadioButton) v.findViewById(R.id.radioBLUETOOTH);
		final RadioButton radiobuttonUsb = (RadioButton) v.findViewById(R.id.radioUSB);
		
		// Sets the initial transport state for whatever brand the spinner shows first: Bluetooth
		// only for DATECS or a name containing PORTABLE.
		if(spinnerimp_marca.getSelectedItem().toString().equals("DATECS") || spinnerimp_marca.getSelectedItem().toString().contains("PORTABLE"))
			radiobuttonbluetooth.setEnabled(true);
		else
			radiobuttonbluetooth.setEnabled(false);

		// Here USB is only ever disabled, for a first brand without TELLEVIA in its name; the
		// selection listener below is what turns it back on for other brands.
		if(!spinnerimp_marca.getSelectedItem().toString().contains("TELLEVIA"))
			radiobuttonUsb.setEnabled(false);
		
		spinnerimp_marca.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
				TextView spinnerText = (TextView) selectedItemView;
				String sMarca = spinnerText.getText().toString();

				// default port per printer brand
					  if (sMarca.equals("PRINOLIA"))                edittxtimp_porta.setText("9100");
				else if (sMarca.contains("TELLEVIA"))                 edittxtimp_porta.setText("2000");
				else if (sMarca.equals("EPSON"))                    edittxtimp_porta.setText("9100");
				else if (sMarca.equals("URANO"))                    edittxtimp_porta.setText("9100");
				else if (sMarca.equals("MODO TEXTO"))               edittxtimp_porta.setText("9100");
				else if (sMarca.equals("BIXOLON"))                  edittxtimp_porta.setText("9100");
				else if (sMarca.equals("RIPAC BUILT-IN"))           edittxtimp_porta.setText("9100");
				else if (sMarca.equals("ALTANIA BUILT-IN"))           edittxtimp_porta.setText("9100");
				else if (sMarca.equals("POSITIVO BUILT-IN"))        edittxtimp_porta.setText("9100");
				else if (sMarca.equals("CLOVER BUILT-IN"))          edittxtimp_porta.setText("9100");
				else if (sMarca.equals("POSTECH BUILT-IN"))         edittxtimp_porta.setText("9100");
				else if (sMarca.equals("NEWLAND BUILT-IN"))         edittxtimp_porta.setText("9100");
				else if (sMarca.equals("SK210 BUILT-IN"))         edittxtimp_porta.setText("9100");
				else if (sMarca.equals("K2 BUILT-IN"))         edittxtimp_porta.setText("9100");
				else if (sMarca.equals("GPOS720 BUILT-IN"))         edittxtimp_porta.setText("9100");
				else if (sMarca.contains("GTOUCH"))         edittxtimp_porta.setText("9100");
				else if (sMarca.equals("CIS"))         edittxtimp_porta.setText("9100");
				else
					{
					// Every brand except names containing TELLEVIA gets port 9100, so the long chain
					// only matters for the TELLEVIA case; for example "TELLEVIA DR700" gives 2000 and
					// "EPSON" gives 9100. The user may still edit the port afterwards.
					edittxtimp_porta.setText("9100");
					}
				
				// Bluetooth follows the same rule as at setup and is recomputed on every
				// selection.
				if(sMarca.equals("DATECS") || sMarca.contains("PORTABLE"))
					radiobuttonbluetooth.setEnabled(true);
				else
					radiobuttonbluetooth.setEnabled(false);

				// USB is first set by the TELLEVIA test, then each later check can only switch it
				// on, so the final state is enabled if any of the listed names matches.
				if(!sMarca.contains("TELLEVIA"))
					radiobuttonUsb.setEnabled(false);
				else
					radiobuttonUsb.setEnabled(true);
				
				// Most of these checks use contains, not equals, so any brand name that includes
				// the listed text also enables USB; for example a name containing "CIS" anywhere
				// matches the CIS check.
				if(sMarca.contains("PRINOLIA"))
					radiobuttonUsb.setEnabled(true);
				
				if(sMarca.contains("EPSON"))
					radiobuttonUsb.setEnabled(true);
				
				if(sMarca.contains("URANO"))
					radiobuttonUsb.setEnabled(true);
				
				if(sMarca.contains("BIXOLON"))
					radiobuttonUsb.setEnabled(true);
				
				if(sMarca.contains("RIPAC BUILT-IN"))
					radiobuttonUsb.setEnabled(true);
				
				if(sMarca.contains("NEWLAND BUILT-IN"))
					radiobuttonUsb.setEnabled(true);			
				
				if(sMarca.contains("SK210 BUILT-IN"))
					radiobuttonUsb.setEnabled(true);
				
				if(sMarca.contains("K2 BUILT-IN"))
					radiobuttonUsb.setEnabled(true);	
				
				if(sMarca.contains("GPOS720 BUILT-IN"))
					radiobuttonUsb.setEnabled(true);
				
				if(sMarca.contains("ALTANIA BUILT-IN"))
					radiobuttonUsb.setEnabled(true);			
				
				if(sMarca.contains("POSITIVO BUILT-IN"))
					radiobuttonUsb.setEnabled(true);
				
				if(sMarca.contains("CLOVER BUILT-IN"))
					radiobuttonUsb.setEnabled(true);			
				
				if(sMarca.equals("POSTECH BUILT-IN"))
					radiobuttonUsb.setEnabled(true);
				
				if(sMarca.contains("GTOUCH"))
					radiobuttonUsb.setEnabled(true);			
				
				if(sMarca.contains("CIS"))
					radiobuttonUsb.setEnabled(true);
				
				if(sMarca.contains("MODO GRAFICO"))
					radiobuttonUsb.setEnabled(true);
				
				if(sMarca.contains("MODO TEXTO"))
					radiobuttonUsb.setEnabled(true);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// The switch drives the enabled state of every option checkbox, its label, and the
		// paper-size controls together. The two radio buttons are set one by one, because
		// disabling a RadioGroup does not disable its children.
		switchimp_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				cbImp_Vale.setEnabled(isChecked);
				cbimp_cortar.setEnabled(isChecked);
				cbimp_gaveta.setEnabled(isChecked);
				cbimp_margem.setEnabled(isChecked);
				cbimp_margem_inferior.setEnabled(isChecked);
				tvVale.setEnabled(isChecked);
				tvCorte.setEnabled(isChecked);
				tvGaveta.setEnabled(isChecked);
				tvMargem.setEnabled(isChecked);
				tvMargemInferior.setEnabled(isChecked);
				tvimpVale.setEnabled(isChecked);
				tvimpCorte.setEnabled(isChecked);
				tvimpGaveta.setEnabled(isChecked);				
				tvimpMargem.setEnabled(isChecked);
				tvimpMargemInferior.setEnabled(isChecked);
				radiogroupPaperSize.setEnabled(isChecked);
				radioBtnSize48.setEnabled(isChecked);
				radioBtnSize72.setEnabled(isChecked);
				tvLarguraPapel.setEnabled(isChecked);				
			}
		});
		
		edittxtimp_descricao.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// A new DBAdapter is opened on every edit. The earlier error is cleared first, so
				// the field shows an error only while the current text matches an existing
				// printer.
				DBAdapter DB = new DBAdapter(con);
				DB.open();
				edittxtimp_descricao.setError(null);
				if (edittxtimp_descricao.getText().toString().length() > 0) {
					// The name is upper-cased before the lookup, the same way it is stored on
					// save, so "caixa" and "CAIXA" count as the same description.
					Cursor c = DB.fetchImpressoraByName(edittxtimp_descricao.getText().toString().toUpperCase(), true);
					if (c.moveToFirst())
						edittxtimp_descricao.setError("Descrição duplicada");
				}
			}
		});

		Button btnPaginaTeste = (Button) v.findViewById(R.id.btnimprimeteste);
		btnPaginaTeste.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The test page uses the current form values without saving anything.
				String sIp = edittxtimp_endereco.getText().toString().toUpperCase();
				String sPort = edittxtimp_porta.getText().toString();
				String sMarca = spinnerimp_marca.getSelectedItem().toString();
				String sPaperSize;
				if (radioBtnSize48.isChecked())
					sPaperSize = "48";
				else
					sPaperSize = "72";				

				// When USB is not chosen, the address needs at least 5 characters and the port at
				// least 4; for example port "9100" passes and "80" is rejected with an error on
				// that field.
				if (!radiobuttonUsb.isChecked()) {
					if (sIp.length() < 5) {
						edittxtimp_endereco.setError("Endereço inválido");
						return;
					}
					if (sPort.length() < 4) {
						edittxtimp_porta.setError("Porta/PIN inválido");
						return;
					}
				} else
				{
					// For USB the address field and the value sent are both replaced by the text
					// "USB", so the typed address is discarded.
					edittxtimp_endereco.setText("USB");
					sIp = "USB";
				}

				// Errors are cleared only after validation passes, so an earlier failure stays
				// visible until a later valid attempt.
				edittxtimp_endereco.setError(null);
				edittxtimp_porta.setError(null);
				
				PrintTask printtask = new PrintTask(con);
				// Arguments are passed positionally, with the paper width as the string "48" or
				// "72"; their order must match what PrintTask reads.
				printtask.execute(sIp, sPort, sMarca, CABECALHO, CORPO, RODAPE, true, true, con, sPaperSize,Boolean.valueOf(false));
			}
		});

		builder.setPositiveButton(con.getString(R.string.dialog_salvar), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				int imp_ativo = 0;
				int imp_vale = 0;
				int imp_cortar_ativo = 0;
				int imp_gaveta_ativo = 0;
				int imp_margem_ativo = 0;
				int imp_margem_inferior_ativo = 0;
				// Interface codes stored with the printer: 1 Ethernet, 2 Bluetooth, 3 USB, and 0
				// if no radio button is checked.
				int imp_interface = 0;
				// Paper width defaults to 72, so a group with nothing checked is saved as 72 mm.
				int imp_paper_size = 72;
				
				DBAdapter mDB = new DBAdapter(con);
				
				mDB.open();
				
				switch (rgimp_interface.getCheckedRadioButtonId()) {
				case R.id.radioETHERNET:
					imp_interface = 1;
					break;
				case R.id.radioBLUETOOTH:
					imp_interface = 2;
					break;
				case R.id.radioUSB:

					imp_interface = 3;
					// For USB the address field is set to "USB" before validation, which lets the
					// empty-address check below pass.
					edittxtimp_endereco.setText("USB");
					break;
				}
				
				switch (radiogroupPaperSize.getCheckedRadioButtonId()) {
				case R.id.radio48mm:
					imp_paper_size = 48;
					break;
				case R.id.radio72mm:
					imp_paper_size = 72;
					break;
				}	
				// Description is checked before address. Either failure shows a toast and returns
				// before any flag is read or any row is written.
				if (edittxtimp_descricao.getText().length() == 0) {MessageToast(con, "Descrição da impressora deve ser preenchida."); return;}
				else if (edittxtimp_endereco.getText().length() == 0) {MessageToast(con, "Endereço da impressora deve ser preenchido.");return;}
				else            
					try {
						// Each switch or checkbox becomes an integer flag, 1 when checked and 0
						// otherwise, in the order createImpressora expects.
						if (switchimp_status.isChecked())    imp_ativo = 1;
						if (cbImp_Vale.isChecked())          imp_vale = 1;
						if (cbimp_cortar.isChecked())        imp_cortar_ativo = 1;
						if (cbimp_gaveta.isChecked())        imp_gaveta_ativo = 1;
						if (cbimp_margem.isChecked())        imp_margem_ativo = 1;
						if (cbimp_margem_inferior.isChecked())        imp_margem_inferior_ativo = 1;

						// A description still marked as duplicate by the watcher is replaced by an
						// empty string before the insert.
						if (edittxtimp_descricao.getError() != null) edittxtimp_descricao.setText("");

						// Description and address are stored upper-cased, while the port, header
						// text and brand are stored exactly as entered.
						mDB.createImpressora(edittxtimp_descricao.getText().toString().toUpperCase(),
						                                   edittxtimp_endereco.getText().toString().toUpperCase(),
						                                   edittxtimp_porta.getText().toString(),
						                                   imp_cortar_ativo,
						                                   imp_gaveta_ativo,
						                                   20,
						                                   "",
						                                   edittxtimp_cabecalho.getText().toString(),
						                                   imp_ativo,
						                                   imp_vale,
						                                   spinnerimp_marca.getSelectedItem().toString(),
						                                   imp_interface,
						                                   imp_margem_ativo,
						                                   imp_margem_inferior_ativo,
						                                    imp_paper_size);

						// Called only after a successful insert, so the printer list is refreshed
						// only when a row was written.
						ActivityCfgImp.UpdateAdapter();

					} catch (Exception ex) {
						// Any exception from the insert or the refresh is passed to CatchError as
						// text and is not thrown further.
						CatchError(con, ex.toString());
					}
			}
		});

		// A null listener means Cancel only closes the dialog, with nothing saved.
		builder.setNeutralButton(con.getString(R.string.dialog_cancelar), null);
		
		// The dialog is created but not shown; the caller must call show() on it.
		return builder.create();
	}
	}
