package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Perfil;

public class ActivityVenPainelDocInfo extends Activity {

	private DBAdapter dbHelper;
	private int iVenda_id;
	int iVendaAuxSplit_id = 0;
	String sVendaAuxSplit_doc = "";
	private String sNumeroNF = "";
	private String sSerieNF = "";
	private String xmlFile = "";
	private String sSenha = "";	
	String sStatusActivity="";

	/**
	 * Builds the four-digit password dialog that gates a reversal or a correction; sSenha is a
	 * field, so it persists between dialogs built here.
	 */
	public AlertDialog ShowDialogControleAcessos(final Context con,final String sAcao) {
		AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			builder = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
		else
			builder = new AlertDialog.Builder(con);
		
		View v = LayoutInflater.from(con).inflate(R.layout.password_input, null);

		builder.setCancelable(true);
		builder.setView(v);

		final DBAdapter mDB = new DBAdapter(con);
		mDB.open();

		Button btn0 = (Button) v.findViewById(R.id.btnZero);
		Button btn1 = (Button) v.findViewById(R.id.btnUm);
		Button btn2 = (Button) v.findViewById(R.id.btnDois);
		Button btn3 = (Button) v.findViewById(R.id.btnTres);
		Button btn4 = (Button) v.findViewById(R.id.btnQuatro);
		Button btn5 = (Button) v.findViewById(R.id.btnCinco);
		Button btn6 = (Button) v.findViewById(R.id.btnSeis);
		Button btn7 = (Button) v.findViewById(R.id.btnSete);
		Button btn8 = (Button) v.findViewById(R.id.btnOito);
		Button btn9 = (Button) v.findViewById(R.id.btnNove);

		final TableRow row = (TableRow) findViewById(R.id.tableRowSenha);

		final TextView tvDigito1 = (TextView) v.findViewById(R.id.tvDigito1);
		final TextView tvDigito2 = (TextView) v.findViewById(R.id.tvDigito2);
		final TextView tvDigito3 = (TextView) v.findViewById(R.id.tvDigito3);
		final TextView tvDigito4 = (TextView) v.findViewById(R.id.tvDigito4);

		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each digit button appends to sSenha and masks the cell matching the new length;
				// digits past the fourth change no cell.
				sSenha += "1";
				if (sSenha.length() == 1) {
					tvDigito1.setText("*");
				}
				if (sSenha.length() == 2) {
					tvDigito2.setText("*");
				}
				if (sSenha.length() == 3) {
					tvDigito3.setText("*");
				}
				if (sSenha.length() == 4) {
					tvDigito4.setText("*");
				}
			}
		});

		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sSenha += "2";
				if (sSenha.length() == 1) {
					tvDigito1.setText("*");
				}
				if (sSenha.length() == 2) {
					tvDigito2.setText("*");
				}
				if (sSenha.length() == 3) {
					tvDigito3.setText("*");
				}
				if (sSenha.length() == 4) {
					tvDigito4.setText("*");
				}
			}
		});

		btn3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sSenha += "3";
				if (sSenha.length() == 1) {
					tvDigito1.setText("*");
				}
				if (sSenha.length() == 2) {
					tvDigito2.setText("*");
				}
				if (sSenha.length() == 3) {
					tvDigito3.setText("*");
				}
				if (sSenha.length() == 4) {
					tvDigito4.setText("*");
				}
			}
		});

		btn4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sSenha += "4";
				if (sSenha.length() == 1) {
					tvDigito1.setText("*");
				}
				if (sSenha.length() == 2) {
					tvDigito2.setText("*");
				}
				if (sSenha.length() == 3) {
					tvDigito3.setText("*");
				}
				if (sSenha.length() == 4) {
					tvDigito4.setText("*");
				}
			}
		});

		btn5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sSenha += "5";
				if (sSenha.length() == 1) {
					tvDigito1.setText("*");
				}
				if (sSenha.length() == 2) {
					tvDigito2.setText("*");
				}
				if (sSenha.length() == 3) {
					tvDigito3.setText("*");
				}
				if (sSenha.length() == 4) {
					tvDigito4.setText("*");
				}
			}
		});

		btn6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sSenha += "6";
				if (sSenha.length() == 1) {
					tvDigito1.setText("*");
				}
				if (sSenha.length() == 2) {
					tvDigito2.setText("*");
				}
				if (sSenha.length() == 3) {
					tvDigito3.setText("*");
				}
				if (sSenha.length() == 4) {
					tvDigito4.setText("*");
				}
			}
		});

		btn7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				sSenha += "7";
				if (sSenha.length() == 1) {
					tvDigito1.setText("*");
				}
				if (sSenha.length() == 2) {
					tvDigito2.setText("*");
				}
				if (sSenha.length() == 3) {
					tvDigito3.setText("*");
				}
				if (sSenha.length() == 4) {
					tvDigito4.setText("*");
				}

			}
		});

		btn8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sSenha += "8";
				if (sSenha.length() == 1) {
					tvDigito1.setText("*");
				}
				if (sSenha.length() == 2) {
					tvDigito2.setText("*");
				}
				if (sSenha.length() == 3) {
					tvDigito3.setText("*");
				}
				if (sSenha.length() == 4) {
					tvDigito4.setText("*");
				}
			}
		});

		btn9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				sSenha += "9";
				if (sSenha.length() == 1) {
					tvDigito1.setText("*");
				}
				if (sSenha.length() == 2) {
					tvDigito2.setText("*");
				}
				if (sSenha.length() == 3) {
					tvDigito3.setText("*");
				}
				if (sSenha.length() == 4) {
					tvDigito4.setText("*");
				}

			}
		});

		btn0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sSenha += "0";

				if (sSenha.length() == 1) {
					tvDigito1.setText("*");
				}
				if (sSenha.length() == 2) {
					tvDigito2.setText("*");
				}
				if (sSenha.length() == 3) {
					tvDigito3.setText("*");
				}
				if (sSenha.length() == 4) {
					tvDigito4.setText("*");
				}
			}
		});

		// The loaded animation is not kept or started.
		AnimationUtils.loadAnimation(con, R.anim.shake);

		// tvDigito4 is the watched cell, since it gets text only on the fourth digit.
		final TextView tvDigitoRef = tvDigito4;

		final AlertDialog dialog = builder.create();

		TextWatcher VerifySenhaAccess = new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// the fourth digit completes the password
				if (tvDigitoRef.getText().length() > 0) {
					try{
					// A disabled user only gets an alert; the permission check still runs
					// afterwards with the same password.
					if (dbHelper.hasUserDisabled(sSenha)) {
						Messages.MessageAlert(con,"Usuário desativado",
							"Oops! Este usuário foi desativado mas não se preocupe! Acesse o seu ambiente WEB <Cloud>, verifique sua senha e tente novamente");
					} 
					
					Perfil perfil = dbHelper.getPerfilPermissao(sSenha);
					// Falls back to the logged-in user's id when getUser fails, so the action is
					// attributed to someone even for an unknown password.
					int iAuthUser = DBAdapter.USER_LOGGED.get_id(); 							 
					try{iAuthUser = dbHelper.getUser(sSenha).get_id();}catch(Exception e){}										

					// sSenha is cleared before dispatching so the next dialog starts from an empty
					// entry even if the action below throws.
					sSenha = "";
					// Only a profile with perf_estorno set to 1 may run either action; sAcao picks
					// which one by substring, case-insensitive, e.g. "Estorno" or "Corrigir".
					if (perfil.get_perf_estorno() == 1) {
						
						dialog.dismiss();						
						if(sAcao.toUpperCase().contains("ESTORNO")){
							cancelaRecibo(iAuthUser);
						}else if(sAcao.toUpperCase().contains("CORRIG")){														
							corrigeNotaFiscal();
						}

					} else {
						Toast.makeText(con,
								"Usuário sem permissão para realizar operação",
								Toast.LENGTH_LONG).show();
					}

					tvDigito1.setText("");
					tvDigito2.setText("");
					tvDigito3.setText("");
					tvDigitoRef.setText("");

					
					dialog.dismiss();
					
					}
					catch

					(Exception e) {
						// Any failure during the lookup resets the typed password, but the four
						// mask cells keep their "*", so later presses add digits without firing
						// the check again.
						sSenha = "";
					}
				}

			}

		};

		tvDigitoRef.addTextChangedListener(VerifySenhaAccess);
		
		Utils.overrideFonts(con,v,Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));

		return dialog;
	}

	/**
	 * Soft input is hidden because entry is done through the on-screen digit buttons.
	 */
	public void Show_Acessos(Context ctx, String sAcao) {
		AlertDialog dialog = ShowDialogControleAcessos(ctx,sAcao);
		dialog.show();
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	public void onBackPressed() {
		// The status is returned both on back press and on finish so the caller always receives
		// "VendaStatus", even when empty.
		Intent returnIntent = new Intent();
		returnIntent.putExtra("VendaStatus", sStatusActivity);
		setResult(RESULT_OK, returnIntent);
		super.onBackPressed();		
	}

	@Override
	public void finish() {	
		Intent returnIntent = new Intent();
		returnIntent.putExtra("VendaStatus", sStatusActivity);
		setResult(RESULT_OK, returnIntent);		
		super.finish();			
	}
	

	public void Show_ImpressaoConta(Context ctx, boolean bFiscal) {
		AlertDialog dialog = ShowDialogImpressaoConta(ctx, bFiscal);
		dialog.show();
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	/**
	 * Builds the print-choice dialog; the choice is stored in the static Printings flags, which
	 * other screens read.
	 */
	public AlertDialog ShowDialogImpressaoConta(final Context con, boolean bFiscal) {

		AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			builder = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
		else
			builder = new AlertDialog.Builder(con);
		
		View v = LayoutInflater.from(con).inflate(
				R.layout.ven_prn_choose, null);

		builder.setCancelable(false);
		builder.setView(v);

		final DBAdapter mDB = new DBAdapter(con);
		mDB.open();

		((TextView) v.findViewById(R.id.tvtroco)).setVisibility(View.GONE);
		LinearLayout llrepique = (LinearLayout) v
				.findViewById(R.id.llrepique);
		llrepique.setVisibility(View.GONE);

		final ImageButton imagebtnEmail = (ImageButton) v
				.findViewById(R.id.imageButtonEmail);
		final ImageButton imagebtnNImprimir = (ImageButton) v
				.findViewById(R.id.imageButtonNImprimir);
		final ImageButton imagebtnImprimir = (ImageButton) v
				.findViewById(R.id.imageButtonImprimir);
		final EditText edittextEmail_Label = (EditText) v
				.findViewById(R.id.edittextEmail_Label);
		edittextEmail_Label.setEnabled(false);
		edittextEmail_Label.setText(con
				.getString(R.string.ven_impressora_n_imprimir));
		// "Do not print" is the default choice, matching the disabled label text.
		imagebtnNImprimir.setActivated(true);
		// desativa opcao exibir e-mail para nao fiscal
		if (!bFiscal) {
			imagebtnEmail.setVisibility(View.GONE);
			TextView tvEmail = (TextView) v.findViewById(R.id.tvEmail);
			tvEmail.setVisibility(View.GONE);
		}

		imagebtnEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				imagebtnEmail.setActivated(true);
				imagebtnNImprimir.setActivated(false);
				imagebtnImprimir.setActivated(false);
				edittextEmail_Label.setText("");
				edittextEmail_Label.setEnabled(true);
				edittextEmail_Label.setError(null);
			}
		});

		imagebtnNImprimir.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				imagebtnEmail.setActivated(false);
				imagebtnNImprimir.setActivated(true);
				imagebtnImprimir.setActivated(false);
				edittextEmail_Label.setText(con
						.getString(R.string.ven_impressora_n_imprimir));
				edittextEmail_Label.setEnabled(false);
				edittextEmail_Label.setError(null);
			}
		});

		imagebtnImprimir.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				imagebtnEmail.setActivated(false);
				imagebtnNImprimir.setActivated(false);
				imagebtnImprimir.setActivated(true);

				edittextEmail_Label.setText(con
						.getString(R.string.ven_impressora_imprimir));
				edittextEmail_Label.setEnabled(false);
				edittextEmail_Label.setError(null);
			}
		});

		final AlertDialog dialog = builder.create();

		Button btnConfirmar = (Button) v.findViewById(R.id.btnConfirmar);
		Button btnDesistir = (Button) v.findViewById(R.id.btnDesistir);

		btnConfirmar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Exactly one option is activated at a time by the three buttons; an invalid
				// e-mail keeps the dialog open with an error.
				if (imagebtnEmail.isActivated()) {
					if (!Utils.isValidEmail(edittextEmail_Label.getText()
							.toString())) {
						edittextEmail_Label
								.setError("Erro e-mail invalido");
						return;
					} else {
						Printings.CFG_EMAIL_DOCFISCAL = edittextEmail_Label
								.getText().toString();
						Printings.CFG_IMPRIME_DOC = false;
					}
				} else if (imagebtnImprimir.isActivated()) {
					edittextEmail_Label.setError(null);
					Printings.CFG_EMAIL_DOCFISCAL = "";
					Printings.CFG_IMPRIME_DOC = true;
				} else if (imagebtnNImprimir.isActivated()) {
					edittextEmail_Label.setError(null);
					Printings.CFG_EMAIL_DOCFISCAL = "";
					Printings.CFG_IMPRIME_DOC = false;
				}

				try {
					// NFC-e takes precedence over SAT when both are enabled; both branches start
					// the same status check, the contingency case only warns first.
					if (DBAdapter.CONFIGS.get_cfg_nfce() == 1) {						
						if (Printings.dtTimeCtgExpires != null){
						Messages.MessageAlert(ActivityVenPainelDocInfo.this,"Contingência Ativa Sefaz",
								"Ops! Parece que a Sefaz está em manutenção. Tentaremos reemitir o documento e, caso não seja possível, aguarde alguns minutos antes de tentar novamente");
						new checarNFCeStatusTask().execute(sNumeroNF,sSerieNF,xmlFile);
						}
						else{
							new checarNFCeStatusTask().execute(sNumeroNF,sSerieNF,xmlFile);	
						}
						dialog.dismiss();
					} else if (DBAdapter.CONFIGS.get_cfg_sat() == 1) {
											
						// A split sale reprints its own document instead of the main xmlFile.
						if(iVendaAuxSplit_id > 0 && (sVendaAuxSplit_doc!=null)){														 
							Show_Reimprime_Sat(sVendaAuxSplit_doc);
							}else
							Show_Reimprime_Sat(xmlFile);
						
						dialog.dismiss();
																														
						}

					// Without NFC-e or SAT the sale is not marked for resync.
					if (!(DBAdapter.CONFIGS.get_cfg_sat() == 1 || DBAdapter.CONFIGS.get_cfg_nfce() == 1))
						return;

				} catch (Exception e) {
					// Any error while reissuing shows a generic message and skips the resync flag.
					Messages.MessageAlert(con,
							getString(R.string.ven_recebe_conta),
							getString(R.string.ven_recebe_conta_message));
					return;
				}

				// marca a venda para nova sincronizacao
				try {
					// Only a sale still in status 'R' is flagged, so the next sync sends it again.
					dbHelper.execSQLCRUD("update venda set vend_sinc = 0 where vend_status ='R' and _id = "+iVenda_id);
				} catch (Exception e) {
					
				}
								
			}
		});
		btnDesistir.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		return dialog;

	}

	/**
	 * Leaving the screen restores printing as the default and clears the split flag, so a choice
	 * made here does not carry over to other sales.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		try {
		Printings.CFG_IMPRIME_DOC = true;
		} catch (Exception e) {

		}
		try {
			Printings.hasSplit = false;
			} catch (Exception e) {
		
			}		
	}

	@Override
	protected void onResume() {
		super.onResume();				
		// Signals the document panel that its filter should stay active when it is shown again.
		ActivityVenPainelDoc.bPanelDocFilterActive = true;
	}	
}
