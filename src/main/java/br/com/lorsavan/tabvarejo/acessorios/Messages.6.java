/*
 * Builds the app's modal dialogs: a license prompt, a registration dialog and an editor for one
 * payment method. Each builder uses the light device-default dialog theme on Lollipop and later,
 * and the plain context theme before that. The license prompt shows itself, while the two other
 * methods return a created dialog that the caller must show. The payment editor preloads its
 * widgets from the values passed in. Its Save and Delete buttons open a DBAdapter, write or delete
 * the row by id, then refresh the list through ActivityCadFP.UpdateAdapter.
 */
package br.com.lorsavan.tabvarejo.acessorios;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import br.com.lorsavan.tabvarejo.ActivityCadFP;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

public class Messages{

	/**
	 * Creates and shows a yes/no prompt at once; the No button has a null listener, so pressing it
	 * only dismisses the dialog.
	 */
	public static void MessageGetDispositivos(final Context ctx) {
		
		AlertDialog.Builder builder;
		// On API 21 and later the context is wrapped so the dialog takes the light device-default
		// theme whatever the activity theme is.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		   builder = new AlertDialog.Builder(new ContextThemeWrapper(ctx,
		              android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
		   builder = new AlertDialog.Builder(ctx);
		}		
		
	    builder.setTitle(" Obtenção de licença");
	    
		// The text is placed in a custom TextView instead of setMessage so its size, padding and
		// centering can be set.
		TextView myMsg = new TextView(ctx);
		myMsg.setText("\nEste processo poderá demorar alguns segundos\nDeseja renovar/obter licença de uso agora ?\n");
		myMsg.setTextSize(16);
		myMsg.setPadding(5, 5, 5, 5);
		myMsg.setGravity(Gravity.CENTER_HORIZONTAL);

		builder.setView(myMsg);
		builder.setPositiveButton(ctx.getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}

		});
		builder.setNegativeButton(ctx.getString(R.string.dialog_no), null);
		
		AlertDialog diag = builder.create();
		diag.show();
		
		
	}

    /**
     * The dialog is not cancelable, so Back and outside touches do nothing and only its buttons
     * close it; the caller must call show on the result.
     */
    public static AlertDialog ShowDialogChangeRegistroNovo(final Context con){
		
		AlertDialog.Builder bd;
		
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
		   bd = new AlertDialog.Builder(new ContextThemeWrapper(con,
		              android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
		   bd = new AlertDialog.Builder(con);
		}	
		final View v = LayoutInflater.from(con).inflate(R.layout.registronovo, null);
		bd.setCancelable(false);
		bd.setView(v);

		Button btncfg_registrar= (Button)v.findViewById(R.id.button_RegistrarAgora);
		// Pressing the register-now button opens the license prompt on top of this dialog without
		// closing it.
		btncfg_registrar.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				MessageGetDispositivos(con);
				
			}
		});		

		bd.setPositiveButton("Aplicar /Atualizar", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			

				}
		});

		bd.setNeutralButton(con.getString(R.string.dialog_desistir), null);
		// The font is loaded from the app assets on every call and applied to the inflated view
		// tree before the dialog is created.
		String fontPath = "fonts/RobotoCondensed-Regular.ttf";
		Typeface tf = Typeface.createFromAsset(con.getAssets(), fontPath);
		
        Utils.overrideFonts(con, v,tf);
		
		return bd.create();
		
	}

	/**
	 * Returns an unshown, non-cancelable editor for the payment method with the given id; the
	 * other parameters only seed the widgets, and saving reads the widgets back.
	 */
	public static AlertDialog ShowDialogChangeFP(final Context con, final String id, 
			String forma_pagto_descricao, 
			final int forma_pagto_tipo,
			final int forma_pagto_ativo,
			int forma_pagto_tef_ativo,
			int forma_pagto_tef_parcelas,
			String forma_pagto_tef_provedor,
			String forma_pagto_tef_finananciamento,
            int eh_rede_card){
		
		AlertDialog.Builder bd;
		
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
		   bd = new AlertDialog.Builder(new ContextThemeWrapper(con,
		              android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
		   bd = new AlertDialog.Builder(con);
		}		
		
		bd.setTitle(con.getString(R.string.dialog_editar));
		View v = LayoutInflater.from(con).inflate(R.layout.editdlg_forma_pagto, null);
		bd.setCancelable(false);
		bd.setView(v);

		final LinearLayout layouttef = (LinearLayout) v.findViewById(R.id.layouttef);
        // INVISIBLE hides the TEF block but keeps its space in the layout, so the dialog does not
        // resize when it is toggled.
        layouttef.setVisibility((forma_pagto_tef_ativo ==1 ? LinearLayout.VISIBLE:View.INVISIBLE));
		final TextView txtFormaPagto = (TextView) v.findViewById(R.id.txtAddFormaPagto);
		txtFormaPagto.setText(forma_pagto_descricao);
		
		
		final RadioGroup rgFormaPagto = (RadioGroup) v.findViewById(R.id.radioGroupTipo);
		// Type codes 1 to 6 map to radio buttons; any other value leaves the group unchecked, so
		// Save would then store 6.
		switch (forma_pagto_tipo){
		case 1:
			rgFormaPagto.check(R.id.radioDinheiro);
			break;
		case 2:
			rgFormaPagto.check(R.id.radioCheque);
			break;
		case 3:
			rgFormaPagto.check(R.id.radioCartaoDebito);
			break;
		case 4:
			rgFormaPagto.check(R.id.radioCartaoCredito);
			break;
		case 5:
			rgFormaPagto.check(R.id.radioPendura);
			break;
		case 6:
			rgFormaPagto.check(R.id.radioOutros);
			break;
		}
		final CheckBox cbFormaPagtoAtivo = (CheckBox) v.findViewById(R.id.checkBoxAtivo);
		cbFormaPagtoAtivo.setChecked((forma_pagto_ativo ==1 ? true:false));
		final CheckBox cbFormaPagtoTef = (CheckBox) v.findViewById(R.id.checkBoxTef);
		cbFormaPagtoTef.setChecked((forma_pagto_tef_ativo ==1 ? true:false));
		// Only the block's visibility follows this box; the spinner values are still saved when
		// TEF is off.
		cbFormaPagtoTef.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean b) {
				if(b){
					layouttef.setVisibility(LinearLayout.VISIBLE);
				}else{
					layouttef.setVisibility(View.INVISIBLE);
					
				}
			}
		});	
		
		Spinner spinner_tef_parc = (Spinner)v.findViewById(R.id.spinner_tef_parcelas);
		Spinner spinner_tef_provedor = (Spinner)v.findViewById(R.id.spinner_tef_provedor);
        final Spinner spinner_tef_financiamento = (Spinner)v.findViewById(R.id.spinner_tef_financiamento);
        Spinner spinnerFinanciamentoFinal = spinner_tef_financiamento;
        Spinner spinnerParcelasFinal = spinner_tef_parc;
		// Entries are matched by their text, and if several match the last one wins. With parcelas
		// 3, the item "3" is selected; with no match the selection stays at 0.
		spinner_tef_parc.setSelection(0);
		for (int i=0;i < spinner_tef_parc.getCount();i++){
			if (spinner_tef_parc.getItemAtPosition(i).toString().equals(String.valueOf(forma_pagto_tef_parcelas))){
				spinner_tef_parc.setSelection(i);
			}
		}
		
		spinner_tef_provedor.setSelection(0);
		for (int i=0;i < spinner_tef_provedor.getCount();i++){
			if (spinner_tef_provedor.getItemAtPosition(i).toString().equals(forma_pagto_tef_provedor)){
				spinner_tef_provedor.setSelection(i);
			}
		}

        spinner_tef_financiamento.setSelection(0);
        for (int i=0;i < spinner_tef_financiamento.getCount();i++){
            if (spinner_tef_financiamento.getItemAtPosition(i).toString().equals(forma_pagto_tef_finananciamento)){
                spinner_tef_financiamento.setSelection(i);
            }
        }

		
		// For eh_rede_card 1 the provider is forced to index 1 and locked, overriding the match
		// found above.
		if (eh_rede_card ==1) {
			spinner_tef_provedor.setSelection(1);
    		spinner_tef_provedor.setEnabled(false);
		}
		

		
		bd.setPositiveButton(con.getString(R.string.dialog_salvar), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				
				// Ativo and tef_Ativo stay 0 unless their boxes are checked.
				int TipoFormaPagto,Ativo=0,tef_Ativo=0;
				DBAdapter mDB = new DBAdapter(con);
				mDB.open();
				try{
					
					// getCheckedRadioButtonId returns -1 when nothing is checked, which falls to
					// the default below.
					switch(rgFormaPagto.getCheckedRadioButtonId()){
					case R.id.radioDinheiro:
						TipoFormaPagto = 1;
						break;    
					case R.id.radioCheque:
						TipoFormaPagto = 2;
						break;    
					case R.id.radioCartaoDebito:
						TipoFormaPagto = 3;
						break;    
					case R.id.radioCartaoCredito:
						TipoFormaPagto = 4;
						break;     
					case R.id.radioPendura:
						TipoFormaPagto = 5;
						break;
					case R.id.radioOutros:
						TipoFormaPagto = 6;
						break;
					default:
						TipoFormaPagto = 6;
						break;
					}
					
					if(cbFormaPagtoAtivo.isChecked())
						Ativo=1;
					if(cbFormaPagtoTef.isChecked())
						tef_Ativo=1;
					
					// The parcel item is parsed as an int; a non-numeric item throws, the catch
					// shows the error and nothing is written.
					mDB.updateForma_Pagto(id, txtFormaPagto.getText().toString(), 
							TipoFormaPagto,
							Ativo,tef_Ativo, Integer.parseInt(spinnerParcelasFinal.getSelectedItem().toString()),
							spinner_tef_provedor.getSelectedItem().toString(),
							spinnerFinanciamentoFinal.getSelectedItem().toString());
					// The list screen is refreshed only after a successful update.
					ActivityCadFP.UpdateAdapter();
				}catch (Exception ex) {
					CatchError(con, ex.toString());
				}
	
			}
		}); 
		
		
		
		
		bd.setNeutralButton(con.getString(R.string.dialog_cancelar), null);
		// Deletes the row by id and refreshes the list; any exception is reported through
		// CatchError instead of propagating.
		bd.setNegativeButton(con.getString(R.string.dialog_excluir), new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which){
				DBAdapter mDB = new DBAdapter(con);
				mDB.open();
				try{
					mDB.deleteFormaPagto(id);
					ActivityCadFP.UpdateAdapter();
				}catch (Exception ex) {
					CatchError(con, ex.toString());
				}
				
			}
		});
		
		final AlertDialog d = bd.create();
		// The negative button is looked up in onShow because a dialog's buttons are only reachable
		// once it has been shown.
		d.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				
				// The delete (negative) button starts disabled
				Button btn_Negativo = (Button) d
						.findViewById(android.R.id.button2);
				btn_Negativo.setEnabled(false);
				
			}
		});
		
		return d;
		
	}
	
}
