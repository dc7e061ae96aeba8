/*
 * Shows the self-service cart held in static fields of ActivityVenAutoAtendimento and lets the
 * customer cancel, go back or pay. Paying first deletes orders left with status 'L'. It may then
 * ask for a CPF check when the cart holds adult-only products. After that it builds a payment id
 * and starts ActivityVendMeioPagamento, whose result is turned into receipt fields. The status
 * field ("", "RETURNED" or "COMPLETED") is set along these paths, and finish() reads it to pick
 * the result and extras returned to the caller. While the activity is resumed, a repeating idle
 * timer presses Voltar once enough time passes without user interaction.
 */
package br.com.lorsavan.tabvarejo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.ActivityVendMeioPagamento;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.acessorios.Validador;
import br.com.lorsavan.tabvarejo.dm.CarrinhoAdapter;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Pagamento;
import br.com.lorsavan.tabvarejo.dm.Venda_Tef;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class ActivityVendCarrinho extends Activity {
	/**
	 * Static, so every instance of this activity shares one adapter; it is replaced in onCreate,
	 * in onActivityResult and, when null, inside the CPF dialog.
	 */
	private static DBAdapter dbHelper;

		final private int REQUESTCODE_STONE = 201;
		public static final int REQUESTCODE_STONE_SDK = 202;
		final private int REQUESTCODE_SUMUP = 300;
		/**
		 * onActivityResult has a case only for this request code; results for any other code pass
		 * through the switch without effect.
		 */
		final private int REQUESTCODE_VENDMEIOPAGAMENTO = 400;

		/**
		 * Its text is watched in onCreate: whenever it changes to a value that parses to 0, the
		 * Voltar click runs.
		 */
		static TextView tvQtdTotalCarrinho;

		/**
		 * An empty string means no customer was identified yet; the CPF dialog fills it only after
		 * a successful check, and finish() clears it for the next sale.
		 */
		public static String sCPF_CNPJ = "";
		/**
		 * Calls to setResult made with this intent are overridden by the setResult inside
		 * finish(), so the caller always receives finish()'s returnIntent.
		 */
		Intent resultIntent = new Intent();
		GridView gridViewCarrinho;
		EditText edittextSearch;
		Button botaoCancelar;

		/**
		 * Only "COMPLETED" and "RETURNED" are tested in finish(); any other value, including the
		 * initial "", ends the activity as RESULT_CANCELED with a FAILED extra.
		 */
		private String status = "";
		/**
		 * Holds the normalized method name (DEBITO, CREDITO, VOUCHER or the raw value) copied from
		 * onActivityResult for finish() to return.
		 */
		private String paymentMethod;

		private AlertDialog alertaRemoveProdutoCarrinho;

		// Resultado da consulta do CPF do cliente
		JSONObject joCPFResult;

		//Fields sent from payment getway
		String NSU;
		String NSU_Estendido;
		String Date;
		String Time;
		String cardBrand;
		String cardHolder;
		String paymentAmount;
		int installmentNumber;
		private Context mContext;

		/**
		 * INTERVAL and TIMEOUT are in seconds, while TIME_LAPSE accumulates milliseconds.
		 */
		private int INTERVAL=5; // Timer 5 seconds
		private int TIMEOUT =110;
		private int TIME_LAPSE=0;
		Handler handler = new Handler();
		/**
		 * Started by onResume with handler.post and stopped by onPause; each run schedules itself
		 * again, so it keeps ticking every INTERVAL seconds while the activity is resumed.
		 */
		Runnable runnableCode = new Runnable() {
			@Override
			public void run() {
				Log.d("Handlers TimeLapse","Called on main thread- TimeLapse Value "+TIME_LAPSE);
				// The counter grows before the comparison, so even the immediate first run counts
				// as 5000 ms.
				TIME_LAPSE=TIME_LAPSE+(INTERVAL*1000);
				// With the defaults, 110 * 1000 = 110000 ms is reached on the 22nd tick (22 *
				// 5000); onUserInteraction resets TIME_LAPSE to 0 to restart the count.
				if (TIME_LAPSE>=(TIMEOUT*1000)){
					try {
						Button btn_voltar = (Button) findViewById(R.id.botaoVoltar);
						// Reuses the Voltar listener, so a timeout ends the activity the same way
						// as pressing Voltar, with status RETURNED.
						btn_voltar.performClick();
					} catch ( Exception e ){};
				}
				// Repeat this same runnable code block again after INTERVAL seconds
				handler.postDelayed(runnableCode, INTERVAL*1000);
			}
		};

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_vend_carrinho);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	// Keep screen on
	    	getActionBar().hide(); // Hide action Bar
			// Kept so that onActivityResult can reopen the database with this activity's context.
			mContext=ActivityVendCarrinho.this;
			
			// instanciando objeto
			try {
				// Any failure is swallowed, so dbHelper may stay null or keep an instance from an
				// earlier run of the activity.
				dbHelper = new DBAdapter(this);
				dbHelper.open();
			} catch (Exception e) {};
			
			gridViewCarrinho = (GridView) findViewById(R.id.gridViewCarrinho);
			
			// Código de barras no carrinho
			edittextSearch = (EditText) findViewById(R.id.edittextSearch);
			edittextSearch.setText("");
			edittextSearch.requestFocus();

			edittextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				// OnActionListener
				@Override
				public boolean onEditorAction(TextView v, int actionId,	KeyEvent event) {
					// Because && binds tighter than ||, this reads as (event non-null and ENTER)
					// or IME_ACTION_DONE; both branches show the same refusal, and returning false
					// leaves the default key handling in place.
					if (event != null
							&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
							|| (actionId == EditorInfo.IME_ACTION_DONE)) {
						edittextSearch.setText(""); // Zera sempre o campo após utilizar
						edittextSearch.requestFocus();
						// lançamento por código de barras só é feito na tela anterior
						Messages.MessageAlert(
								ActivityVendCarrinho.this,
								"Lançamento não realizado",
								"Ops. Desculpe mas o lancamento via código de barras deve ser realizado na tela anterior. Clique em voltar para adicionar outros itens",
								2);
					} else {
						edittextSearch.requestFocus();
						Messages.MessageAlert(
								ActivityVendCarrinho.this,
								"Lançamento não realizado",
								"Ops. Desculpe mas o lancamento via código de barras deve ser realizado na tela anterior. Clique em voltar para adicionar outros itens",
								2);
					}
					return false;
				}
			});


			// Listener da qtd do total do carrinho
			tvQtdTotalCarrinho = (TextView) findViewById(R.id.textViewQtdCart);
			// Registered before the initial setText further down, so that first assignment already
			// passes through afterTextChanged.
			tvQtdTotalCarrinho.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {

						try { 
						String sTotalCarrinho = "" + tvQtdTotalCarrinho.getText().toString();
						sTotalCarrinho = sTotalCarrinho.trim();
						// Non-numeric or empty text throws here and is ignored by the catch, so
						// nothing happens.
						int iTotalCarrinho = Integer.parseInt(sTotalCarrinho);
						// se for 0, chama o listener do botao voltar
						if (iTotalCarrinho == 0) {
								Button botaoVoltar = (Button) findViewById(R.id.botaoVoltar);
								botaoVoltar.performClick();
						}
					} catch (Exception e) {	};
				}
			});

			TextView tvTotalCompra = (TextView) findViewById(R.id.textViewTotalCompra);

			Button botaoVoltar = (Button) findViewById(R.id.botaoVoltar);
			botaoCancelar = (Button) findViewById(R.id.botaoCancelar);

			// The watcher is already attached, so a cart count of 0 makes this very setText
			// trigger the Voltar click while onCreate is still running.
			tvQtdTotalCarrinho.setText("" + (int) ActivityVenAutoAtendimento.iQtdeProdutos);
			// For example, a total of 12.5 is shown as 12.50 with two decimals; the decimal
			// separator follows the device default locale.
			tvTotalCompra.setText("TOTAL COMPRA: R$ " + String.format("%.2f", ActivityVenAutoAtendimento.dPrecoTotal));

			// -----------------
			// Eventos de clique
			botaoCancelar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {

					try {
						// Disables the button for 500 ms so that a double tap does not open two
						// confirmation dialogs.
						botaoCancelar.setClickable(false);
						botaoCancelar.postDelayed(new Runnable() {
							public void run() {
								botaoCancelar.setClickable(true);
							}
						}, 500);

					} catch (Exception e) {
					}

					AlertDialog.Builder builder;

					// Current Layout Inflate
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						builder = new AlertDialog.Builder(ActivityVendCarrinho.this, android.R.style.Theme_DeviceDefault_Light_Dialog);
					} else {
						builder = new AlertDialog.Builder(ActivityVendCarrinho.this);
					}
					builder.setTitle("Deseja cancelar a compra?");
					// Counts above 1 get the plural wording and every other count gets the
					// singular one; for example, 1 gives "1 item".
					if (ActivityVenAutoAtendimento.iQtdeProdutos > 1) {
						builder.setMessage("Você tem " + (int) ActivityVenAutoAtendimento.iQtdeProdutos + " itens no carrinho. Deseja cancelar?");
					} else if (ActivityVenAutoAtendimento.iQtdeProdutos < 2) {
						builder.setMessage("Você tem " + (int) ActivityVenAutoAtendimento.iQtdeProdutos + " item no carrinho. Deseja cancelar?");
					}

					builder.setNegativeButton("Manter", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
						}
					});

					builder.setPositiveButton("Cancelar compra", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface,int which) {
							try {
								// Clears the shared change flag before leaving, so the previous
								// screen does not see a pending product change.
								DBAdapter.isProdutoChanged = false;
							} catch (Exception e) {};
							// status is not changed on this path, so finish() replaces this result
							// with RESULT_CANCELED and FAILED unless status was set earlier.
							setResult(RESULT_CANCELED, resultIntent);
							finish();
						}
					});

					alertaRemoveProdutoCarrinho = builder.create();
					alertaRemoveProdutoCarrinho.show();
					alertaRemoveProdutoCarrinho.setCanceledOnTouchOutside(false);
				}
			});

			botaoVoltar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// Setting status first is what makes finish() return RESULT_OK with the
					// RETURNED extra.
					status="RETURNED";
					setResult(RESULT_OK, resultIntent);
					finish();
				}
			});


			// Atribuindo produtos selecionados ao grid do carrinho
			CarrinhoAdapter carrinhoAdapter = new CarrinhoAdapter(
					ActivityVendCarrinho.this,
					ActivityVenAutoAtendimento.lstprodutosSelecionados,
					ActivityVenAutoAtendimento.iQtdeProdutos, tvQtdTotalCarrinho, tvTotalCompra, gridViewCarrinho
					);
			// The adapter receives the static product list, the quantity, both labels and the grid
			// itself, so it can change the labels that the watcher above reacts to.
			gridViewCarrinho.setAdapter(carrinhoAdapter);

			// After 600 ms btnPagar button will Bounce
			try {
				// The handler is created on the main thread during onCreate, so the animation
				// starts on the UI thread 600 ms later.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						Button btnPagar = (Button) findViewById(R.id.botaoPagar);
						doAnimationPagar(ActivityVendCarrinho.this, btnPagar);
					}
				}, 600);
			} catch (Exception e) {};


	    }

		// Disable Back Button Function
		@Override
		public void onBackPressed() {
			// Pressing back only shows a toast and the activity stays open; leaving is possible
			// only through the screen's own buttons.
			Toast.makeText(ActivityVendCarrinho.this, "Utilize as funções do sistema", Toast.LENGTH_SHORT).show();
		}

	    /**
	     * Each clicked view is disabled for 1500 ms to absorb repeated taps; only botaoPagar has a
	     * case, so other ids do nothing beyond that.
	     */
	    public void onButtonClick(final View v){

			try {
				v.setClickable(false);
				v.postDelayed(new Runnable() {
					public void run() {
						v.setClickable(true);
					}
				}, 1500);

			} catch (Exception e) {
			}

			switch(v.getId()){

			case R.id.botaoPagar:

				// Reset Timers
				Utils.resetSelfCheckoutTimers();

				// Caso não tenha nenhum meio de pagamento configurado para uso pelo TabVarejo
				// Trazer uma mensagem amigável
				if (DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("NENHUM")){
					Utils.customToast("Meio de pagamento Integrado não configurado. Verifique !", ActivityVendCarrinho.this,true);
					return;
				}

				// Clean temp orders
				try {
					// Clean all items of temp orders
					int iOrderItens = dbHelper
							.execSQLCRUD("delete  from venda_produto where vprod_vend_id in (select _id from venda where vend_status ='L') ");
					// Both deletes run on every Pagar press, and a failure in either one is only
					// logged, after which the payment flow continues.
					int iOrders = dbHelper.execSQLCRUD(" delete from venda where vend_status ='L' ");

					if (iOrderItens > 0 || iOrders > 0) {
						Utils.createLogFile("Cleaned " + iOrderItens + " Items in " + iOrders + " Orders");
					}
				} catch (Exception e) {
					Utils.createLogFile("Clean temp order not concluded: " + e.getMessage());
				}

				// Caso tenha algum produto com idade maior de 18 anos, entao solicitar a identificacao
				if (DBAdapter.CONFIGS.get_cfg_auto_servico_ativa_disp_bt() >= 1) {
					// caso o CPF ainda não tenha sido informado. Solicitar identificacao
					if (dbHelper.hasProductOnlyAdults(ActivityVenAutoAtendimento.lstprodutosSelecionados) && sCPF_CNPJ.length() == 0){
						AlertDialog dialog = ShowDialogIdentificacaoCarrinhoCliente(ActivityVendCarrinho.this);
						dialog.show();
						return;
					}
				}

				// Identificação do pagamento
				String sId = new SimpleDateFormat("yyMMdd").format(new Date());
				try {
					// Calculando o idvenda para passar para o modulo pagamento
					int iID = 0;
					// Yields max(_id)+1, or 1 when the venda table is empty.
					Cursor cLastId = dbHelper
							.execSQLQuery("select (ifnull(max(_id),0)+1)_id   from venda order by _id");
					if (cLastId.moveToFirst()) {
						iID = cLastId.getInt(cLastId.getColumnIndex("_id"));
					}
					cLastId.close();
					// Left-pads the id and keeps its last 4 digits: 37 becomes "000037", then
					// "0037", giving yyMMdd followed by 0037; an id such as 12345 keeps only
					// "2345".
					String sIdLeadZeros = "0000" + String.valueOf(iID);
					sId = new SimpleDateFormat("yyMMdd").format(new Date()) + sIdLeadZeros.substring(sIdLeadZeros.length()-4);
				} catch (Exception e) {
				}

				String pagamentoId = sId;
				// The list travels to the payment screen as a JSON string extra serialized with
				// Gson.
				String jsonSelecionados = new Gson().toJson(ActivityVenAutoAtendimento.lstprodutosSelecionados);

				Log.d("json","json selecionados "+jsonSelecionados);

				// Direcionar ao modulo de Forma de Pagamento
				Intent collectPaymentIntent = new Intent(ActivityVendCarrinho.this, ActivityVendMeioPagamento.class);

				collectPaymentIntent.putExtra("pagamento", new Pagamento(ActivityVenAutoAtendimento.dPrecoTotal, "D", 1, pagamentoId));
				collectPaymentIntent.putExtra("lstprodutosSelecionados", jsonSelecionados);
				collectPaymentIntent.putExtra("PrinterErrorShowMessage", false);

				// The answer comes back to onActivityResult under REQUESTCODE_VENDMEIOPAGAMENTO.
				startActivityForResult(collectPaymentIntent,REQUESTCODE_VENDMEIOPAGAMENTO);
			
				 break;				
			}
	    }

 	    // Mostra mensagem Dialog
 	    public void ShowDialogPaymentAuto(Context con,String Title,String Message){
 			// Call function only if auto servico has been enabled
 			if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 0){
 				return;
 			}
 			
 			// Caso não mande uma mensagem comum, receberá a mensagem de entrada no autoservico
 			if (Message.length()==0){
 				Message = DBAdapter.CONFIGS.get_cfg_auto_servico_msg();
 			}	

 			final Button botao_Pagar = (Button) findViewById(R.id.botaoPagar); // do the same of click botao Pagar
 			final Dialog dialog = new Dialog(con);
 			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
 			dialog.setContentView(R.layout.ven_payment_dialog); // layout de menssagem padrao
 			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
 			// Keeps the window's current width and lets the height wrap the content.
 			int width = dialog.getWindow().getAttributes().width;
			dialog.getWindow().setLayout(width,WindowManager.LayoutParams.WRAP_CONTENT);
 			dialog.setCanceledOnTouchOutside(false);
 		 
 			TextView tvTitle = (TextView) dialog.findViewById(R.id.textViewTitleMessage);
 			tvTitle.setText(Title);
 			
 			TextView tvMessage = (TextView) dialog.findViewById(R.id.textViewMsg);
 			tvMessage.setText(Message);

			// Definir Botao Negativo
			 Button buttonDialogNegative = (Button) dialog.findViewById(R.id.btnDialogNegative);  
			 buttonDialogNegative.setText("Não");
			 buttonDialogNegative.setOnClickListener(new View.OnClickListener() {  
				@Override  
				public void onClick(View v) {
					// Fechar o Pagamento após o Usuário Clicar em Não
					try {
						// Cancels the sale in the database, then clicks Cancelar, which only opens
						// the confirmation dialog; the activity ends only if the user then
						// confirms.
						dbHelper.Cancela_Venda(new Date(), ActivityMain.moduloativo);
						botaoCancelar.performClick();
					} catch (Exception e) {Log.d("Cancela Venda onPayment Dismiss",e.getMessage());}

					dialog.dismiss();
				}  
	
			}); 
			 
			Button buttonDialogPositive = (Button) dialog.findViewById(R.id.btnDialogPositive);
			buttonDialogPositive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reruns the full Pagar flow, including cleanup, the CPF check and a new
					// payment id.
					botao_Pagar.performClick(); 					
					dialog.dismiss();
				}
				
			});
 			
 			dialog.show(); 
 		}	  
	 		    		    
		/**
		 * A cancel result offers a retry dialog; an OK result may carry Status or Actions extras,
		 * which only produce toasts, and a PaymentMethod extra, which leads to the receipt and
		 * finishes the activity as COMPLETED.
		 */
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			
		    switch(requestCode){

			 case REQUESTCODE_VENDMEIOPAGAMENTO:
							if (resultCode == RESULT_CANCELED) {
								Toast.makeText(this, "Operação Cancelada!", Toast.LENGTH_LONG).show();
								ShowDialogPaymentAuto(this,
										"Operação com Cartão Cancelada! Deseja tentar novamente?", "");
							} else if (resultCode == RESULT_OK) {
								if (data.hasExtra("Status")) {
									String sStatus = data.getStringExtra("Status");
									if (sStatus.equals("ALREADY_ACTIVE")) {
										Toast.makeText(this, "Stone CODE do Terminal já estava ativado", Toast.LENGTH_LONG).show();
									} else if (sStatus.equals("ACTIVE_SUCCESS")) {
										Toast.makeText(this, "Stone CODE do Terminal ativado com SUCESSO", Toast.LENGTH_LONG).show();
									} else if (sStatus.equals("ACTIVE_ERROR")) {
										Toast.makeText(this, "Erro ao tentar ativar Stone Code", Toast.LENGTH_LONG).show();
									} else {
										Toast.makeText(this, "Operação de ativação cancelada", Toast.LENGTH_LONG).show();
									}
								}

								if (data.hasExtra("Actions")) {
									String sActions = data.getStringExtra("Actions");
									if (sActions.equals("DEACTIVATE_SUCCESS")) {
										Toast.makeText(this, "Stone CODE do Terminal desativado com SUCESSO", Toast.LENGTH_LONG).show();
									} else if (sActions.equals("DEACTIVATE_ERROR")) {
										Toast.makeText(this, "Erro ao desativar Stone Code do Terminal", Toast.LENGTH_LONG).show();
									} else if (sActions.equals("CANCELTRANSACTION_SUCCESS")) {
										Toast.makeText(this, "Transações pendentes canceladas", Toast.LENGTH_LONG).show();
									} else if (sActions.equals("CANCELTRANSACTION_ERROR")) {
										Toast.makeText(this, "Erro cancelar tranções pendentes", Toast.LENGTH_LONG).show();
									} else if (sActions.equals("MANAGESTONECODE")) {
									}
								}

								if (data.hasExtra("PaymentMethod")) {

									// Dados
									String transactionCode = data.getStringExtra("Code");
									String paymentMethod = data.getStringExtra("PaymentMethod");
									String CardBin = data.getStringExtra("CardBin");
									// An empty method falls back to the static value in
									// ActivityVen before the first-letter mapping below.
									if (paymentMethod.length()<1){
										paymentMethod = ActivityVen.sPaymentMethod;
									}
									// Only the first letter decides: "D..." becomes DEBITO, "C..."
									// CREDITO and "V..." VOUCHER; any other value is kept as
									// received.
									if (paymentMethod.startsWith("D")) {
										paymentMethod = "DEBITO";
									} else if (paymentMethod.startsWith("C")) {
										paymentMethod = "CREDITO";
									} else if (paymentMethod.startsWith("V")) {
										paymentMethod = "VOUCHER";
									}
									cardBrand = data.getStringExtra("CardBrand");
									cardHolder = data.getStringExtra("CardHolder");
									paymentAmount = data.getStringExtra("Amount");
									// Defaults to 1 when the extra is missing, which leaves out
									// the installment line of the receipt.
									installmentNumber = data.getIntExtra("Installments", 1);
									this.paymentMethod = paymentMethod;
									Date = data.getStringExtra("Date");
									Time = data.getStringExtra("Time");

									// nsu
									NSU = data.getStringExtra("NSU");
									// Both fields are read from the same "NSU" extra, and finish()
									// returns NSU_Estendido under that key.
									NSU_Estendido = data.getStringExtra("NSU");

									try {
										double dAmount = Double.parseDouble(paymentAmount);
										// Treats Amount as cents: "123456" becomes 1234.56 and is
										// formatted with the German locale as "1.234,56"; a value
										// that does not parse keeps the raw string.
										paymentAmount = String.format(Locale.GERMAN, "%1$,.2f", dAmount * 0.01);
									} catch (Exception e) {
									};

									String sParcelas = "";

									if (installmentNumber > 1) {
										sParcelas = installmentNumber + " x SEM JUROS" + "\n";
									}

									String sReciboTEF = "******************" + "\n" + paymentMethod
											+ " " + cardBrand + "\n" + sParcelas
											+ "CARTAO: " + CardBin + "\n"
											+ cardHolder + "\n" + "AUT : " + transactionCode
											+ "\n" + "DATA: " + Date + " " + Time + " " + "\n" + "NSU: "
											+ NSU + "\n" + "TOTAL : " + "  R$ "
											+ paymentAmount + "\n\n";

									Log.d("Valor sReciboTEF","sReciboTEF "+sReciboTEF);

									// A missing EcPrinting or CustomerPrinting makes replace
									// throw, the catch sets ComprovanteEmissor to "", and the
									// locally built receipt is kept.
									String ComprovanteEmissor, ComprovanteCliente = "";
									try {
										ComprovanteEmissor = data.getStringExtra("EcPrinting");
										ComprovanteCliente = data.getStringExtra("CustomerPrinting");
										ComprovanteEmissor = ComprovanteEmissor.replace("'","");
										ComprovanteCliente = ComprovanteCliente.replace("'","");
									} catch (Exception e) {
										ComprovanteEmissor = "";
									}

									// Verifica se veio ComprovanteEmissor
									if (ComprovanteEmissor.length() > 0) {
										// When the issuer copy is present, both printed copies
										// joined by a dashed line replace the locally built text.
										sReciboTEF = ComprovanteEmissor
												+ "\n------------------------------------------------\n"
												+ ComprovanteCliente;
									}

									// Montar o comprovante de venda a partir do Pinpad
									try {
										Venda_Tef transactionData = new Venda_Tef();

										transactionData.set_vtef_bandeira(paymentMethod + " " + cardBrand);
										transactionData.set_vtef_meio_pagto("STONE");

										try {
											// An NSU that is not an integer is stored as 0.
											transactionData.set_vtef_nsu(Integer.parseInt(NSU));
										} catch (Exception e) {
											transactionData.set_vtef_nsu(Integer.parseInt("0"));
										}

										try {
											transactionData.set_vtef_nsu_estendido(NSU_Estendido);
										} catch (Exception e) {
											transactionData.set_vtef_nsu_estendido("0");
										}

										transactionData.set_vtef_transacao(transactionCode);

										try {
											transactionData.set_vtef_cnpj_adquirente(Utils.getCnpjCredenciadora(""));
										} catch (Exception e) {
										};

										transactionData.set_vtef_comprovante(sReciboTEF);
										transactionData.set_vtef_parcelas(installmentNumber);
										// Both the normal path and the catch clear the cart and
										// finish as COMPLETED, so any error while building the
										// record still ends the sale.
										ActivityVenAutoAtendimento.lstprodutosSelecionados = new ArrayList<>();
										status = "COMPLETED";
										finish();
									} catch (Exception e) {
										ActivityVenAutoAtendimento.lstprodutosSelecionados = new ArrayList<>();
										status = "COMPLETED";
										finish();
									};

									// Get StoneCode and update in user databse
									try {
										// finish() does not stop this method, so this update still
										// runs after the activity has started finishing; the value
										// is written with quotes doubled.
										String sStoneCode = data.getStringExtra("StoneCode");
										if (sStoneCode != null && sStoneCode.length() > 1) {
											dbHelper = new DBAdapter(mContext);
											dbHelper.open();
											dbHelper.execSQLCRUD("update configuracao set cfg_stone_code ='" + sStoneCode.replace("'", "''") + "'");
										}
									} catch (Exception e) {
									};

								}
							}
							
						    break;
			    	}  
		}
		
		  @Override
		    public void finish() {

			  // Clearing the CPF here means the next sale must identify the customer again.
			  ActivityVendCarrinho.sCPF_CNPJ = ""; // Limpa o CPF

		        // Prepare data intent 
		        Intent returnIntent = new Intent();
		        
				// Transação Aprovada
				if (status.equals("COMPLETED")) {
					// Fields sent from payment getway
					returnIntent.putExtra("NSU", NSU_Estendido);
					returnIntent.putExtra("CardBrand", cardBrand);
					returnIntent.putExtra("PaymentMethod", paymentMethod);
					returnIntent.putExtra("Amount", paymentAmount);

					returnIntent.putExtra("COMPLETED", "COMPLETED");
					setResult(RESULT_OK, returnIntent);
				} else if (status.equals("RETURNED")) {
					// Venda do Carrinho // Retornou sem escolher o meio de pagamento
					returnIntent.putExtra("RETURNED", "RETURNED");
					setResult(RESULT_OK, returnIntent);
				} else {
					// Transação Cancelada ou Falhada
					returnIntent.putExtra("FAILED", "FAILED");
					setResult(RESULT_CANCELED, returnIntent);
				}
		        // Finish The Activity
		        super.finish();
		    }
		 @Override
		    protected void onPause() {
		    	
		    	try 
		    	{
		    		// Stops the idle timer so that it does not press Voltar while another screen,
		    		// such as the payment one, is in front.
		    		handler.removeCallbacks(runnableCode);
		    	} catch (Exception e) {};

		    	// This flag is set back to false in onResume.
		    	DBAdapter.bTimeoutAutoServicoScreenSaverHolding = true; // Hold Screen Saver Run
		    	super.onPause();
		     }
		  
		  @Override
		  public void onUserInteraction() {

			  // Skip if not enabled Autoatendimento
				if ( DBAdapter.CONFIGS.get_cfg_auto_servico() == 1 ) {
					// Runs only when self-service is enabled; every touch resets the shared
					// watchdog and screensaver counters as well as this screen's idle counter.
					DBAdapter.isEnableAutoServicoWatchDog=false; // At least, this form is working
					DBAdapter.iTimeoutAutoServicoWatchDog=0;
					DBAdapter.iTimeoutAutoServicoScreenSaver=0;
					TIME_LAPSE = 0;
				}
		  }
		  
		  @Override
		  protected void onResume() {

			  	// Marca que o produto não foi selecionado ainda
				try {
					// Each flag reset sits in its own try so that one failure does not skip the
					// others.
					DBAdapter.isProdutoChanged = false;
				} catch (Exception e) {}
				try {
					DBAdapter.isHoldTimeoutOfSelfCheckout = false;
				} catch (Exception e) {}
				try {
					if (Utils.isGBotTerminal()){
						ActivityVenAutoAtendimento.stopGBOTScanning = true; // Stop barcode reading
					}
				} catch (Exception e) {}

				// Desativa o watchdog do autoatendimento
				DBAdapter.isEnableAutoServicoWatchDog=false;

				// Points the shared context at this activity while it is in front.
				ActivityVenAutoAtendimento.mContext = ActivityVendCarrinho.this;
			    // post runs the timer at once, and that first run already counts as one interval.
			    handler.post(runnableCode);
			    DBAdapter.bTimeoutAutoServicoScreenSaverHolding = false; // Allow Screen Saver Works
			  	Utils.resetSelfCheckoutTimers();
			  
				super.onResume();
				// If the cart was emptied while away, the activity returns at once with status
				// RETURNED.
				if (ActivityVenAutoAtendimento.iQtdeProdutos==0){
					status="RETURNED";
					setResult(RESULT_OK, resultIntent); 
					finish();
				}		

				try {
					edittextSearch.setText("");
					edittextSearch.requestFocus();
					// Keeps the search field focused while the soft keyboard stays hidden.
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				} catch (Exception e) {
				}
		    }

		  //Mostra  de entrada para identificação do cliente 	
		 	public AlertDialog ShowDialogIdentificacaoCarrinhoCliente(Context con) {

				AlertDialog.Builder b;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
				} else {
					b = new AlertDialog.Builder(con);
				}

				View v = LayoutInflater.from(con).inflate(
						R.layout.editdlg_ven_carrinho_cliente, null);
				b.setCancelable(false);
				b.setView(v);

				final EditText etCPF = (EditText) v
						.findViewById(R.id.editTextvend_id_cpf);
				final Button btnValidar = (Button) v.findViewById(R.id.buttonValidar);
				final Button btnVoltarCarrinho = (Button) v
						.findViewById(R.id.buttonVoltar);

				final AlertDialog d = b.create();

				// Eventos do botao validar
				btnValidar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// CPF vai ser iniciado vazio
						sCPF_CNPJ = "";

						final Button botaoPagar = (Button) findViewById(R.id.botaoPagar);

						// An invalid CPF only marks the field with an error, and the dialog stays
						// open.
						if (!Validador.ValidaCPF("" + etCPF.getText().toString())) {
							etCPF.setError("CPF inválido!");
						} else {
							etCPF.setError(null);

							// re-abrir o banco
							if (dbHelper == null) {
								// Reopens the shared adapter if it was never created or has been
								// closed.
								dbHelper = new DBAdapter(con);
								dbHelper.open();
							}
							if (!dbHelper.isOpen()) {
								dbHelper.open();
							}


							try {
								// Consulta o CPF localmente
								joCPFResult = dbHelper.consultaCPFCliente(etCPF.getText()	.toString());
								int iStatus = joCPFResult.getInt("status");
								String sNascimento = joCPFResult.getString("nascimento");
								String sNome = joCPFResult.getString("nome");
								// O resultado local é ignorado; a consulta segue sempre pelo web service
								iStatus = 0;

								// Encontrou Localmente
								if (iStatus == 1) {
									long iIdade = Utils.DateDiffYears(new Date(),
											new SimpleDateFormat("yyyy/MM/dd").parse(sNascimento));
									if (iIdade >= 18) {
										sCPF_CNPJ = etCPF.getText().toString();
										// Chama o listener do botao Pagar, que fará todos os eventos
										botaoPagar.performClick();
									} else {
										Messages.MessageAlert(
												ActivityVendCarrinho.this,
												"Venda proibida para menores",
												"O Titular do CPF '"
														+ etCPF.getText().toString()
														+ "' é menor de idade ! ");
									}
									d.dismiss();
								} else {

									// A consulta segue fora da tela; o botão fica desativado até a resposta, para um segundo toque
									// não repetir a consulta
									btnValidar.setEnabled(false);
									Thread cpfThread = new Thread(new Runnable() {
										@Override
										public void run() {

											try {
												// Prepares a Looper for this worker thread when it
												// has none; the thread never calls Looper.loop().
												if (Looper.myLooper() == null) {
													Looper.prepare();
												}
											} catch (Exception e) {
											}

											// Consulta o CPF no web service
											joCPFResult = WebServiceJson.getCPF_CNP(etCPF.getText().toString(), ActivityVendCarrinho.this);

											// O resultado volta à tela, que não fica parada esperando a consulta
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													// Enabling it first means the button is usable again
													// even if the parsing below throws.
													btnValidar.setEnabled(true);
													try {
														int iStatus = joCPFResult.getInt("status");
														if (iStatus == 1) {
															String sNascimento = joCPFResult.getString("nascimento");
															// Turns a DD/MM/YYYY string into YYYY/MM/DD by
															// taking the year, month and day substrings,
															// matching the parse pattern below.
															sNascimento = sNascimento.substring(6) + "/"
																	+ sNascimento.substring(3, 5) + "/"
																	+ sNascimento.substring(0, 2);
															String sNome = joCPFResult.getString("nome");

															// Será que é maior de idade ?
															long iIdade = Utils.DateDiffYears(
																	new Date(), new SimpleDateFormat(
																			"yyyy/MM/dd")
																			.parse(sNascimento));
															// A customer aged 18 or over is stored in sCPF_CNPJ
															// and Pagar runs again; a younger one gets an alert
															// and sCPF_CNPJ stays empty.
															if (iIdade >= 18) {
																sCPF_CNPJ = etCPF.getText().toString();
																// Chama o listener do botao Pagar, que fará todos os eventos
																botaoPagar.performClick();
															} else {
																Messages.MessageAlert(
																		ActivityVendCarrinho.this,
																		"Venda proibida para menores",
																		"O Titular do CPF '"
																				+ etCPF.getText()
																				.toString()
																				+ "' é menor de idade  !");
															}
															// The customer row is inserted whatever the age,
															// using the CPF as both phone and document, with
															// single quotes doubled.
															dbHelper.execSQLCRUD("insert into cliente (cli_nome, cli_fone1, cli_cnpj_cpf, cli_dt_nasc, cli_sinc_cloud ) values ('"
																	+ sNome.replace("'", "''")
																	+ "', '"
																	+ etCPF.getText().toString().replace("'", "''")
																	+ "', '"
																	+ etCPF.getText().toString().replace("'", "''")
																	+ "', '" + sNascimento.replace("'", "''") + "', 1 )");
															d.dismiss();
														} else if (iStatus == 0
																	&& (joCPFResult.getString("erro")+ "").toLowerCase()
																.contains("shutdown")) {
															sCPF_CNPJ = etCPF.getText().toString();
															Utils.createLogFile("CPF or CNPJ ("+ sCPF_CNPJ+ ") validation Skipped");

															// Chama o listener do botao Pagar, que fará todos os eventos
															botaoPagar.performClick();
															d.dismiss();
														} else {
															// Any other response leaves the CPF empty, logs the
															// raw JSON and keeps the dialog open for another
															// try.
															sCPF_CNPJ = "";
															Utils.createLogFile("CPF Error ("+ etCPF.getText().toString()	+ ") :"+ joCPFResult.toString()
															);

															Messages.MessageAlert(
																	ActivityVendCarrinho.this,
																	"Venda proibida para menores",
																	"Não conseguimos consultar seu CPF. Tente novamente dentro de alguns instantes");
														}
													} catch (Exception e) {
														// A parse failure, such as a missing key or a
														// malformed birth date, only logs the error: the
														// dialog stays open without a message to the user.
														e.printStackTrace();
														sCPF_CNPJ = "";
														Utils.createLogFile("Consulta CPF Erro: "
																+ e.getMessage());
													}
												}
											});
										}
									});

									cpfThread.start();

								}
							} catch (Exception e) {
							}
						}

					}
				});

				btnVoltarCarrinho.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Closing without validation leaves sCPF_CNPJ empty, so the next Pagar
						// press asks for the CPF again.
						d.dismiss();
					}
				});

				return d;

			}
			
			/**
			 * Loads the bouncer animation and starts it on the given button; any failure, such as
			 * a missing view or resource, is ignored.
			 */
			public void doAnimationPagar(Context mContext, Button btn) {

				try {
					AnimationUtils.loadAnimation(mContext,
							R.anim.shake);
					Animation bouncer = AnimationUtils.loadAnimation(mContext,
							R.anim.bouncer);
					btn.setAnimation(bouncer);
					// Start Animation
					btn.startAnimation(bouncer);
				} catch (Exception e) {
				}
			}

			
}
