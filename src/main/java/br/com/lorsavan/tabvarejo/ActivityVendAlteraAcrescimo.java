/*
 * Lets the user enter a new value on an on-screen keypad and, after confirmation, hands it back to
 * ActivityVen. Keys rewrite the value text through Keyboard.KeyboardConvert. A text watcher
 * rejects any value above ActivityVen.dValorTotal minus 0.01. The confirm button shows
 * ActivityVen.dValorServico beside the new value. On confirming, the change is logged with user,
 * module and sale id, the value is stored in ActivityVen.dValorServicoAux, and the screen closes.
 */
package br.com.lorsavan.tabvarejo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import br.com.lorsavan.tabvarejo.acessorios.Keyboard;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

import java.util.Locale;

public class ActivityVendAlteraAcrescimo extends Activity 
{
	private TextView tvvalor;
	/**
	 * Holds the value parsed on confirm; the positive button passes it to
	 * ActivityVen.dValorServicoAux.
	 */
	private double dValorAcrescimo=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ven_altera_acrescimo);
		Typeface typefaceCondensed = Typeface.createFromAsset(getAssets(),"fonts/RobotoCondensed-Regular.ttf");
		TextView textviewheader = (TextView) findViewById(R.id.textViewAlteraAcrescimo);
		// The configured color is used only when it is longer than two characters, and it gets a
		// leading "#" for Color.parseColor.
		if(DBAdapter.CONFIGS.get_cfg_oem_cor().length()>2)
		textviewheader.setTextColor(Color.parseColor("#"+DBAdapter.CONFIGS.get_cfg_oem_cor()));
		textviewheader.setTypeface(typefaceCondensed);

		tvvalor = (TextView) findViewById(R.id.textviewvalor);
		// Cleared before the watcher is attached, so this reset is not checked.
		tvvalor.setText("");
		tvvalor.addTextChangedListener(new TextWatcher() 
		{
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) 
			{

			}
			String sPreviousValue = "";
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) 
			{
				// Saves the text before each change so that afterTextChanged can restore it.
				sPreviousValue = tvvalor.getText().toString();
			}
			
			@Override
			public void afterTextChanged(Editable arg0) 
			{
				try
				{
					// With dValorTotal 50.00 the limit is 49.99, so 50 is reverted to the prior
					// text and the alert shows the limit. Restoring re-enters the watcher, but the
					// restored text was accepted before, so there is no loop. Text that
					// Double.parseDouble rejects, such as an empty field, throws and is left
					// unchanged.
					if(Double.parseDouble(tvvalor.getText().toString())>(ActivityVen.dValorTotal-0.01))
					{
						tvvalor.setText(sPreviousValue);
						// The limit in the message uses the default locale with grouping
						// separators and two decimals.
						Messages.MessageAlert(ActivityVendAlteraAcrescimo.this, getString(R.string.alt_acresc_dialog_title), getString(R.string.alt_acresc_dialog_message)+String.format("%1$,.2f", ActivityVen.dValorTotal-0.01));
					}
				}
				catch(Exception ex)
				{
					
				}
			}
		});
		setupActionBar();

		Utils.InitOem(this,DBAdapter.CONFIGS,getString(R.string.title_activity_activity_altera_acrescimo));

	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() 
	{
		// The Up arrow is enabled only on API 11 and later, where getActionBar exists; its press
		// is handled by finish in onOptionsItemSelected.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
			getActionBar().setDisplayHomeAsUpEnabled(true);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) 
		{
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Keypad handler: each key passes its digit, "," or the clear code "C", together with the
	 * current text, to Keyboard.KeyboardConvert, always with 2 as the last argument. Unknown ids
	 * do nothing.
	 */
	public void onClickTeclado(View v)
	{
		switch (v.getId())
		{
		case R.id.buttonUm:
		{
			tvvalor.setText(Keyboard.KeyboardConvert(tvvalor.getText().toString(),"1",2));  
			break;
		}
		case R.id.buttonDois:
		{
			tvvalor.setText(Keyboard.KeyboardConvert(tvvalor.getText().toString(),"2",2)); 
			break;
		}
		case R.id.buttonTres:
		{
			tvvalor.setText(Keyboard.KeyboardConvert(tvvalor.getText().toString(),"3",2));  
			break;
		}
		case R.id.buttonQuatro:
		{
			tvvalor.setText(Keyboard.KeyboardConvert(tvvalor.getText().toString(),"4",2));  
			break;
		}
		case R.id.buttonCinco:
		{
			tvvalor.setText(Keyboard.KeyboardConvert(tvvalor.getText().toString(),"5",2));  
			break;
		}
		case R.id.buttonSeis:
		{
			tvvalor.setText(Keyboard.KeyboardConvert(tvvalor.getText().toString(),"6",2));  
			break;
		}
		case R.id.buttonSete:
		{
			tvvalor.setText(Keyboard.KeyboardConvert(tvvalor.getText().toString(),"7",2));  
			break;
		}
		case R.id.buttonOito:
		{
			tvvalor.setText(Keyboard.KeyboardConvert(tvvalor.getText().toString(),"8",2));  
			break;
		}
		case R.id.buttonNove:
		{
			tvvalor.setText(Keyboard.KeyboardConvert(tvvalor.getText().toString(),"9",2));  
			break;
		}
		case R.id.buttonZero:
		{
			tvvalor.setText(Keyboard.KeyboardConvert(tvvalor.getText().toString(),"0",2));  
			break;
		}
		case R.id.buttonVirgula:
		{
			tvvalor.setText(Keyboard.KeyboardConvert(tvvalor.getText().toString(),",",2));  
			break;
		}
		case R.id.buttonClear:
		{
			tvvalor.setText(Keyboard.KeyboardConvert(tvvalor.getText().toString(),"C",2));  
			break;
		}
		default:
			break;
		}
	}

	public void onClick(View v) 
	{
		// Set on every click, including Voltar, before the id is checked.
		ActivityVen.bFlagShowDesconto = true;
		switch (v.getId())
		{
		case R.id.btnVoltar:
		{
			finish();
			break;
		}
		case R.id.btnConfirmar:
		{
			try 
			{
				// An unparseable value throws here and the catch below drops it, so no dialog
				// appears.
				dValorAcrescimo = Double.parseDouble(tvvalor.getText().toString());
				AlertDialog.Builder builder;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					 builder = new AlertDialog.Builder(new ContextThemeWrapper(this,android.R.style.Theme_DeviceDefault_Light_Dialog));
				} else {
					 builder = new AlertDialog.Builder(this);
				}
				builder.setTitle(getString(R.string.dialog_confirmacao));
				TextView myMsg = new TextView(this);
				// Locale.ITALIAN formats with a decimal comma, so 12.5 becomes "12,50".
				myMsg.setText(getString(R.string.alt_acresc_dialog_message_confirmacao)+String.format(Locale.ITALIAN,"%.2f", ActivityVen.dValorServico)+" para $"+String.format(Locale.ITALIAN,"%.2f", dValorAcrescimo)+" ?");
				myMsg.setTextSize(15);
				myMsg.setPadding(8, 8, 8, 8);
				myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
				builder.setView(myMsg);
				// The cancel button only closes the dialog; nothing changes.
				builder.setNeutralButton(getString(R.string.dialog_desistir), new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface arg0, int arg1) 
					{

					}
				});
				builder.setPositiveButton(getString(R.string.dialog_confirmar),new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface arg0, int arg1) 
					{									
						try
						{
							String orderModule = String.valueOf(ActivityMain.moduloativo);
							String userLogged = DBAdapter.USER_LOGGED.get_usua_nome();
							String orderTaxAmount = String.format(Locale.ITALIAN,"%.2f", ActivityVen.dValorServico);
							String orderTaxAmountNew = String.format(Locale.ITALIAN,"%.2f",dValorAcrescimo);

							// The sale id comes from DBAdapter.getVendaId, and the database is
							// closed in finally even if the read fails.
							int orderId = 0;
							if(orderId==0)
							{
								DBAdapter mDB = new DBAdapter(getApplicationContext());
								mDB.open();
								try
								{
									orderId = mDB.getVendaId();
								}
								finally
								{
									mDB.close();
								}
							}
							// Any failure while building or writing the log entry is ignored, and
							// the new value is still stored below.
							Utils.createLogFile("\nTaxa/Acresc. alterado :"+"\nUsuario:" +userLogged+
									"\nModulo:"+orderModule+
									"\nVenda Id:"+orderId+
									"\nValor Atual:"+orderTaxAmount+
									"\nValor Novo:"+orderTaxAmountNew
							);
						}
						catch(Exception ex)
						{
							
						}

						// Written only after confirmation, just before the screen closes.
						ActivityVen.dValorServicoAux = dValorAcrescimo; 
						finish();
					}
				});
				builder.create();
				builder.show();
			} catch (Exception e)
			{

			}
			break;
		}
		default:
			break;
		}
	}
}
