/*
 * Shows the payment forms already entered for the active module as a row of buttons in a two-way
 * list, and lets the user remove one. Each button shows a shortened description and the amount,
 * and its colour depends on the payment type. Each getCount call reloads the list from DBAdapter,
 * and getView then reads that list by position, so getCount must run before getView. Tapping a
 * button checks the logged user's profile. A user allowed to cancel partial payments gets a plain
 * confirmation; anyone else gets a four-digit password dialog where a permitted user can
 * authorise. Both paths end in dismissPayment, which may hand off to a card-cancel dialog, block
 * the removal, or remove the row and refresh ActivityVen's static total and balance views.
 */
package br.com.lorsavan.tabvarejo.dm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;

import com.jess.ui.TwoWayAbsListView;

import java.util.List;

public class Venda_ListaformapagtoAdapter extends BaseAdapter {

	/**
	 * Created lazily in getCount or dismissPayment. The click listener and the password dialog
	 * call it with no null check, so they depend on getCount having run first.
	 */
	private DBAdapter dbHelper;
	private Context mContext;
	/**
	 * Shared field that holds the button built by the most recent getView call. Each call
	 * overwrites it.
	 */
	private Button btn;
	/**
	 * Replaced on every successful getCount. getView indexes into whatever list the last
	 * successful getCount left here.
	 */
	private List<Venda_Listaformapagto> lvendalistaformapagto;

	private Typeface TYPEFACE;

	/**
	 * Payment type codes compared against get_vlfp_tipo in getView. Codes 5 and 6 both map to the
	 * voucher colour.
	 */
	private int DINHEIRO = 1;
	private int CHEQUE = 2;
	private int DEBITO = 3;
	private int CREDITO = 4;
	private int VOUCHER = 6;
	private int VOUCHER_RESTAURANTE = 5;
    /**
     * Screen size in pixels, given by the caller. getView uses the width to size each button.
     */
    private int WIDTHPIXELS = 0;
	private int HEIGHTPIXELS = 0;

	public static Button BTN_CUSTOMER_SIGNED = null;

	public Venda_ListaformapagtoAdapter(Context c,int widthpixels, int heightpixels, Typeface tf) {
		mContext = c;
		WIDTHPIXELS = widthpixels;
		HEIGHTPIXELS = heightpixels;
		TYPEFACE = tf;
	}

	/**
	 * Runs the database query on every call so the list matches what is stored. Any exception
	 * makes the count 0, so the list asks for no views; the field keeps its previous contents.
	 */
	public int getCount() {
		try {
			if (dbHelper == null) {
				dbHelper = new DBAdapter(mContext);
			}
			if (!dbHelper.isOpen()) {
				dbHelper.open();
			}
			lvendalistaformapagto = dbHelper
					.getAllFormaPagtoLancadas(br.com.lorsavan.tabvarejo.ActivityMain.moduloativo);
			return lvendalistaformapagto.size();
		}catch (Exception err){
			return 0;
		}

	}

	public Object getItem(int index) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		int width_btn = 0;
		if (convertView == null) {
			btn = new Button(mContext);

			// Scales a 20 px margin by screen width against a 1280 px reference. At 1280 px:
			// factor 20, button width (640 - 20) / 3 = 206. At 1920 px: factor 30, width (960 -
			// 30) / 3 = 310. Three buttons fill half the screen.
			int ifator_correcao_margem = WIDTHPIXELS * 20 / 1280;

			width_btn = ((WIDTHPIXELS / 2) - ifator_correcao_margem) / 3;

			// The width is set only on newly created buttons. Recycled buttons keep their earlier
			// params, so width_btn stays 0 for them and the log below prints 0.
			btn.setLayoutParams(new TwoWayAbsListView.LayoutParams(
					width_btn, ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			btn = (Button) convertView;
		}
		// Caps the description at 10 characters. A 17-character description keeps its first 10; a
		// shorter one is used whole, and an empty one gives "".
		int iSize = lvendalistaformapagto.get(position)
				.get_vlfp_form_pag_descricao().length();

		if (iSize > 10)
			iSize = 10;

		String sDescricao = lvendalistaformapagto.get(position)
				.get_vlfp_form_pag_descricao().substring(0, iSize);
		// Uses grouping and two decimals in the default locale. For example, 1234.5 becomes
		// "1,234.50" or "1.234,50", depending on the device locale.
		String sValor = String.format("%1$,.2f", lvendalistaformapagto
				.get(position).get_vlfp_valor());
		// Three lines: a small bold "x" marker, the truncated description, then the amount in bold
		// and enlarged.
		btn.setText(Html.fromHtml("<small><small><b>x</b><br></small></small>"
				+ sDescricao + "<br><b><big>" + sValor + "</big></b>"));
		btn.setBackgroundResource(R.drawable.round_button_white);
		btn.setPadding(1, 2, 1, 2);

		Log.e("Btn_size", width_btn + "");

		// getHeight is 0 until the button has been laid out, so a brand-new button always passes
		// the height test. In portrait its text is therefore set to 15.
		if (btn.getHeight() <= 150 && Utils.isLandScape(mContext) == false)
			btn.setTextSize(15);

		String sColormMoney = "#14AA4B";
		String sColorOthers = "#5C666A";
		String sColorDebit =  "#0099FF";
		String sColorCredit =  "#F7567C";
		String sColorVoucher =  "#FF772D";


		// The unpressed shape is mutated so that changing its colour affects only this instance.
		// Drawables loaded from the same resource otherwise share state, and every button would
		// end up with the last colour set.
		LayerDrawable ShapePressed = (LayerDrawable) mContext.getResources().getDrawable(R.drawable.shape_prod_pressed);
		LayerDrawable ShapeUnPressed = (LayerDrawable) mContext.getResources().getDrawable(R.drawable.shape_prod_unpressed).mutate();

		GradientDrawable gradientDrawable = (GradientDrawable) ShapeUnPressed.findDrawableByLayerId (R.id.shape_first_layer);


		// Cash is green, debit blue, credit pink, and both voucher codes orange. Cheque and any
		// unrecognised code fall back to grey.
		if (lvendalistaformapagto.get(position).get_vlfp_tipo() == DINHEIRO) {
			gradientDrawable.setColor(Color.parseColor(sColormMoney));
		} else if (lvendalistaformapagto.get(position).get_vlfp_tipo() == CHEQUE) {
			gradientDrawable.setColor(Color.parseColor(sColorOthers));
		} else if (lvendalistaformapagto.get(position).get_vlfp_tipo() == DEBITO) {
			gradientDrawable.setColor(Color.parseColor(sColorDebit));
		} else if (lvendalistaformapagto.get(position).get_vlfp_tipo() == CREDITO) {
			gradientDrawable.setColor(Color.parseColor(sColorCredit));
		} else if (lvendalistaformapagto.get(position).get_vlfp_tipo() == VOUCHER) {
			gradientDrawable.setColor(Color.parseColor(sColorVoucher));
		} else if (lvendalistaformapagto.get(position).get_vlfp_tipo() == VOUCHER_RESTAURANTE) {
			gradientDrawable.setColor(Color.parseColor(sColorVoucher));
		} else {
			gradientDrawable.setColor(Color.parseColor(sColorOthers));
		}

		// The pressed state is added first because StateListDrawable uses the first state that
		// matches. The empty state set matches everything, so it must come last.
		StateListDrawable statedrawable = new StateListDrawable();
		statedrawable.addState(new int[] { android.R.attr.state_pressed },ShapePressed);
		statedrawable.addState(new int[] {},ShapeUnPressed);
		btn.setBackgroundDrawable(statedrawable);

		// The button's view id becomes the payment row's _id.
		btn.setId(lvendalistaformapagto.get(position).get_id());
		btn.setTypeface(TYPEFACE);
		btn.setTextColor(mContext.getResources().getColorStateList(R.color.textcolor_reverse));
		// The listener captures the row's id, NSU, pre-paid flag and signed flag when the view is
		// bound. A later click therefore acts on the row that was shown, even if the list has been
		// reloaded since.
		btn.setOnClickListener(new Venda_ListaPagtoBtnListener(lvendalistaformapagto
				.get(position).get_id(), lvendalistaformapagto.get(position)
				.get_vlfp_nsu(), lvendalistaformapagto.get(position)
				.get_vlfp_pre_pago(), lvendalistaformapagto.get(position)
				.get_vlfp_conta_assinada()));
		return btn;
	}

	class Venda_ListaPagtoBtnListener implements View.OnClickListener {
		private final int id;
		private String nsu;
		private int ipre_pago;
		private int iconta_assinada;

		public Venda_ListaPagtoBtnListener(int id, String nsu, int ipre_pag,int icustomer_signed) {
			this.id = id;
			this.nsu = nsu;
			this.ipre_pago = ipre_pag;
			this.iconta_assinada = icustomer_signed;
		}

		@Override
		public void onClick(View v) {
			// Looks up the permission profile of the logged user, using that user's stored
			// password.
			Perfil perfil = dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_usua_senha());
			// A value of 1 lets the logged user remove the payment after a simple confirmation.
			// Any other value asks for the password of a user who has that permission.
			if (perfil.get_perf_cancela_pagto_parcial() == 1) {
				showDialogPasswordByPass((Activity) mContext,
						"Cancelar pré-pagto", "Deseja remover a forma selecionada? ( IMPORTANTE: Esta operação não poderá ser desfeita! Caso seja operação com Cartão/Pix o cancelamento deverá ser realizado também via 'Listagem de Transações' ou junto à sua adquirente)", id,
						nsu,ipre_pago).show();
			} else {
				showDialogLoginPassword((Activity) mContext,
						"Cancelar pré-pagto",
						"Verificando senha informada", id, nsu,ipre_pago).show();
			}
		}

	}

	/**
	 * Checks the cases in order: terminal card payments first, then integrated delivery
	 * pre-payments, then the sale cleanup. Only after these does it remove the row. Any early
	 * return skips the balance refresh at the end.
	 */
	public void dismissPayment(int id, String nsu,int ipre_pago) {

		if (dbHelper == null) {
			dbHelper = new DBAdapter(mContext);
		}
		if (!dbHelper.isOpen()) {
			dbHelper.open();
		}
		double dValor = 0;
		try {



			// On this terminal type, an NSU longer than one character means a card payment.
			// Removal is handed to ShowDialogPaymentCancel, so the row is deleted only if the user
			// confirms there.
			if ( Utils.isAlvoniaTerminal() && nsu != null && nsu.length() > 1  ) {
				ShowDialogPaymentCancel(mContext,"Cancela Cartão","Deseja cancelar venda em cartão NSU "+nsu,id);
				return;
			}

			// On these terminal types, a card payment is removed locally right away; the toast and
			// log only remind the user to also remove it from the transaction list. Their
			// exceptions are swallowed so the removal still goes ahead.
			if ((Utils.isIngenicoTerminal() || Utils.isSunMiP2Terminal() || Utils.isAlvonia700xTerminal()) && nsu != null && nsu.length() > 1) {

				try {
					Utils.customToast("Removido pagto. NSU [" + nsu + "]. Não se esqueça de remover o pagto da Lista de Transações!", mContext, false);
					Utils.createLogFile("Removido pagto. NSU [" + nsu + "] por Usuario:" + DBAdapter.USER_LOGGED.get_usua_nome());
				} catch (Exception err) {
				}

			}

			// Applies only to terminals not matched by the four checks above, and only when the
			// configured TEF house contains the given marker. The user is told to cancel on the
			// card machine, and the row is removed only if they then confirm.
			if (!Utils.isIngenicoTerminal() && !Utils.isAlvoniaTerminal() && !Utils.isAlvonia700xTerminal() && !Utils.isSunMiP2Terminal() && DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE") && nsu != null && nsu.length() > 1) {

				ShowDialogPaymentCancel(mContext,"Para cancelar este pagamento, selecione a opção CANCELAR TRANSAÇÃO no menu da maquininha",
						"O pagamento foi cancelado?",
						id);

				return;
			}

			// In the delivery module, a pre-paid payment from one of the five listed integrated
			// apps is blocked with an alert. A pre-paid payment from any other app falls through
			// with no message. A payment that is not pre-paid is logged and announced with a
			// toast.
			if (br.com.lorsavan.tabvarejo.ActivityMain.moduloativo == Modulos.Delivery) {
				if (ipre_pago == 1) {

					if (br.com.lorsavan.tabvarejo.ActivityMain.sAppIntegrado.toUpperCase().equals("IFOOD")) {
						Messages.MessageAlert(mContext, "Integração com Ifood", "Cancelamento de Pagamentos bloqueado quando pedido for feito pelo Ifood");
						return;
					} else if (br.com.lorsavan.tabvarejo.ActivityMain.sAppIntegrado.toUpperCase().equals("UBER")) {
						Messages.MessageAlert(mContext, "Integração com UBER", "Cancelamento de Pagamentos bloqueado quando pedido for feito pelo UBER");
						return;

					} else if (br.com.lorsavan.tabvarejo.ActivityMain.sAppIntegrado.toUpperCase().equals("DLV.LEGAL")) {
						Messages.MessageAlert(mContext, "Integração com DELIVERY LEGAL", "Cancelamento de Pagamentos bloqueado quando pedido for feito pelo DELIVERY LEGAL");
						return;

					} else if (br.com.lorsavan.tabvarejo.ActivityMain.sAppIntegrado.toUpperCase().equals("JOTAJA")) {
						Messages.MessageAlert(mContext, "Integração com JOTA JA", "Cancelamento de Pagamentos bloqueado quando pedido for feito pelo JOTA JA");
						return;

					} else if (br.com.lorsavan.tabvarejo.ActivityMain.sAppIntegrado.toUpperCase().equals("RAPPY")) {
						Messages.MessageAlert(mContext, "Integração com RAPPY", "Cancelamento de Pagamentos bloqueado quando pedido for feito pelo RAPPY");
						return;

					}
				} else {
					Utils.customToast("Pré-Pagamento removido", mContext, false);
					Utils.createLogFile("Pré-Pagamento removido -Id:"+id+", App:"+br.com.lorsavan.tabvarejo.ActivityMain.sAppIntegrado + " ");
				}
			}

			try {
				// When the hits setting is 1, this clears the sale's observation button and the
				// additional-data column of the sale that owns this payment row. The sale is found
				// through a subquery on venda_formapagto. Failures are ignored so the payment is
				// still removed.
				if(DBAdapter.CONFIGS.get_cfg_is_hits() == 1) {

					ActivityVen.btn_obs_venda.setText("");

					dbHelper.execSQLCRUD("update venda set " +
							"vend_dados_adicionais = '' " +
							" where venda._id in ( select vfpag_vend_id from venda_formapagto where _id = " + id + " limit 1 )");
				}
			}catch (Exception err){}

			// The DB call deletes the payment and returns the value shown as total paid.
			// String.valueOf prints the raw double, for example 12.5 as "12.5", without currency
			// formatting.
			dValor = dbHelper.Lanca_forma_recebida_dismiss(id, ActivityMain.moduloativo);
			ActivityVen.txtViewTotalPago.setText(String.valueOf(dValor));
			ActivityVen.bFlagShowDesconto = true;

		} catch (Exception erro) {
			Log.e("Lanca_dismiss_pagto", erro.toString());
		}
		// Runs after a successful removal and also after an exception in the try block, but not
		// after the early returns above.
		ActivityVen.DisplayAtualizaSaldo();
	}

	/**
	 * Builds a title-less dialog with a transparent background. Cancel only closes it. Confirm
	 * removes the payment through dbHelper, which dismissPayment has already opened, refreshes
	 * ActivityVen's totals, and then closes the dialog.
	 */
	public void ShowDialogPaymentCancel(Context con, String Title, String Message, int idLancamentoFormaPagto) {

		final Typeface typefaceCondensed = Typeface.createFromAsset(con.getAssets(),
				"fonts/RobotoCondensed-Regular.ttf");
		final Dialog dialog = new Dialog(con);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ven_payment_dialog_cancel);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// Keeps the window's current width and lets the height wrap to the content.
		int width = dialog.getWindow().getAttributes().width;
		dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

		TextView tvTitle = (TextView) dialog.findViewById(R.id.textViewTitleMessage);
		tvTitle.setText(Title);
		tvTitle.setTypeface(typefaceCondensed);

		TextView tvMessage = (TextView) dialog.findViewById(R.id.textViewMsg);
		tvMessage.setText(Message);
		tvMessage.setTypeface(typefaceCondensed);

		Button buttonDialogNegative = (Button) dialog.findViewById(R.id.btnDialogNegative);
		buttonDialogNegative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		Button buttonDialogPositive = (Button) dialog.findViewById(R.id.btnDialogPositive);
		buttonDialogPositive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				double dValor;
				try {

					dValor = dbHelper.Lanca_forma_recebida_dismiss(idLancamentoFormaPagto, ActivityMain.moduloativo);

					ActivityVen.txtViewTotalPago.setText(String.valueOf(dValor));
					ActivityVen.bFlagShowDesconto = true;

					ActivityVen.DisplayAtualizaSaldo();
				} catch (Exception erro) {
					Log.d("Cancela Venda Cartao onPayment Dismiss", erro.getMessage());
				}
				dialog.dismiss();
			}

		});

		dialog.show();

	}


	/**
	 * Password dialog: the user types into a single hidden-style field, and each character is
	 * mirrored into one of four display boxes. Confirm checks the password's profile before
	 * calling dismissPayment with the captured arguments.
	 */
	public AlertDialog showDialogLoginPassword(final Context ctx, String sTitle,
											   String sMessage, int idPayment, String nsu, int ipre_pago) {
		AlertDialog.Builder b = null;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			b = new AlertDialog.Builder(new ContextThemeWrapper(ctx,
					android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
			b = new AlertDialog.Builder(ctx);
		}
		LayoutInflater inflate = LayoutInflater.from(ctx);
		final View v = inflate.inflate(R.layout.editdlg_password_access, null);
		// The dialog cannot be cancelled by back or outside taps, so only the two buttons close
		// it.
		b.setCancelable(false);
		b.setView(v);
		TextView textViewTitle = (TextView) v.findViewById(R.id.textViewTitle);
		textViewTitle.setText(sTitle);
		TextView textViewMessage = (TextView) v.findViewById(R.id.textViewMessage);
		textViewMessage.setText(sMessage);
		final EditText editTextDigitado = (EditText) v.findViewById(R.id.editTextDigitado);
		editTextDigitado.setVisibility(View.VISIBLE);

		EditText editTextDigit1 = (EditText) v
				.findViewById(R.id.editTextDigit1);
		EditText editTextDigit2 = (EditText) v
				.findViewById(R.id.editTextDigit2);
		EditText editTextDigit3 = (EditText) v
				.findViewById(R.id.editTextDigit3);
		EditText editTextDigit4 = (EditText) v
				.findViewById(R.id.editTextDigit4);

		final EditText editTextDigitado1 = editTextDigitado;

		TextWatcher textWatcher;
		editTextDigitado1.addTextChangedListener(textWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			// The watcher removes itself before rewriting the text and re-adds itself afterwards.
			// Otherwise setText would trigger afterTextChanged again in a loop.
			public void afterTextChanged(Editable s) {
				Log.d("afterTextChanged", editTextDigitado.getText().toString() + " s: " + s.toString());
				editTextDigitado.removeTextChangedListener(this);

				String sResult = Utils.formatNumberDecimalString(s.toString(), 0);
				editTextDigitado.setText(sResult);
				editTextDigitado.setSelection(sResult.length());

				editTextDigitado.addTextChangedListener(this);

				// Six slots, of which only the first four are displayed. For input "12", the boxes
				// show "1", "2", "", "" and box two bounces. For empty input all boxes are
				// cleared, and views[-1] throws into the silent catch.
				String sLogin[] = {"", "", "", "", "", ""};

				String sResetPassword = editTextDigitado.getText().toString();

				View[] views = new View[4];
				views[0] = editTextDigit1;
				views[1] = editTextDigit2;
				views[2] = editTextDigit3;
				views[3] = editTextDigit4;

				// Spread the typed password over the four digit boxes and bounce the last one filled
				try {

					for (int i = 0; i < sResetPassword.length(); i++) {
						sLogin[i] = sResetPassword.substring(i, i + 1);
					}

					editTextDigit1.setText(sLogin[0]);
					editTextDigit2.setText(sLogin[1]);
					editTextDigit3.setText(sLogin[2]);
					editTextDigit4.setText(sLogin[3]);

					Animation bouncer = AnimationUtils.loadAnimation(ctx,
							R.anim.bouncer);
					views[sResetPassword.length() - 1].setAnimation(bouncer);
					views[sResetPassword.length() - 1].startAnimation(bouncer);

				} catch (Exception e) {
				}

			}
		});

		Button btnCancelar = (Button) v.findViewById(R.id.buttonCancelar);
		Button btnConfirmar = (Button) v.findViewById(R.id.buttonConfirmar);

		final AlertDialog d = b.create();

		Typeface typeFaceRobotoCondensedLight = Typeface
				.createFromAsset(ctx.getAssets(),
						"fonts/RobotoCondensed-Regular.ttf");
		Utils.overrideFonts(ctx, v, typeFaceRobotoCondensedLight);

		// Focus and the soft keyboard are requested 100 ms after the dialog is shown, so the
		// keyboard opens on the input field once the window is visible.
		d.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				Handler delayedRun = new Handler();

				delayedRun.postDelayed(new Runnable() {

					@Override
					public void run() {
						editTextDigitado1.requestFocus();
						InputMethodManager mgr = (InputMethodManager) ctx
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						mgr.showSoftInput(editTextDigitado1,
								InputMethodManager.SHOW_IMPLICIT);

					}
				}, 100);

			}
		});

		btnCancelar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				d.dismiss();
			}
		});

		final AlertDialog d1 = d;
		btnConfirmar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Fewer than 4 characters, or a disabled user, shows a toast. Otherwise the
				// profile tied to the typed password must allow partial cancellation; the
				// authorising user's name is then logged before removal. The dialog closes in
				// every case, so a wrong password means tapping the button again.
				String sSenha = editTextDigitado1.getText().toString();

				if (sSenha.length() < 4) {
					Toast.makeText(ctx, "Senha deve conter 4 dígitos",
							Toast.LENGTH_SHORT).show();
				} else if(dbHelper.hasUserDisabled(sSenha)){
					Toast.makeText(ctx, "Usuário desativado",
							Toast.LENGTH_SHORT).show();
				} else {
					Perfil perfil = dbHelper.getPerfilPermissao(sSenha);
					if (perfil.get_perf_cancela_pagto_parcial() == 1) {
						Utils.createLogFile("Remocao Autorizada por "+dbHelper.getUsuarioNome(sSenha));
						dismissPayment(idPayment,nsu,ipre_pago);
					} else {
						Toast.makeText(ctx,
								"Usuário sem permissão para realizar operação",
								Toast.LENGTH_LONG).show();
					}
				}

				d1.dismiss();
			}
		});

		return d1;
	}


	/**
	 * Confirmation-only dialog for users already allowed to cancel payments. Confirm calls
	 * dismissPayment with the captured id, NSU and pre-paid flag, then closes; cancel just closes.
	 */
	public AlertDialog showDialogPasswordByPass(final Context ctx, String sTitle, String sMessage, int idPayment, String nsu, int ipre_pago) {
		AlertDialog.Builder b = null;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			b = new AlertDialog.Builder(new ContextThemeWrapper(ctx,
					android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
			b = new AlertDialog.Builder(ctx);
		}
		LayoutInflater inflate = LayoutInflater.from(ctx);
		final View v = inflate.inflate(R.layout.editdlg_password_bypass, null);
		b.setCancelable(false);
		b.setView(v);
		TextView textViewTitle = (TextView) v.findViewById(R.id.textViewTitle);
		textViewTitle.setText(sTitle);
		TextView textViewMessage = (TextView) v.findViewById(R.id.textViewMessage);
		textViewMessage.setText(sMessage);

		Button btnCancelar = (Button) v.findViewById(R.id.buttonCancelar);
		Button btnConfirmar = (Button) v.findViewById(R.id.buttonConfirmar);
		final AlertDialog d = b.create();
		Typeface typeFaceRobotoCondensedLight = Typeface.createFromAsset(ctx.getAssets(),"fonts/RobotoCondensed-Regular.ttf");
		Utils.overrideFonts(ctx, v, typeFaceRobotoCondensedLight);

		btnCancelar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				d.dismiss();
			}
		});

		final AlertDialog d1 = d;
		btnConfirmar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				dismissPayment(idPayment,nsu,ipre_pago );
				d.dismiss();
			}
		});

		return d1;
	}




}
