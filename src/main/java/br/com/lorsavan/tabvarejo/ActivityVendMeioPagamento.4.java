package br.com.lorsavan.tabvarejo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.FormaPagamentoAdapter;
import br.com.lorsavan.tabvarejo.dm.Pagamento;

@SuppressWarnings("deprecation")
public class ActivityVendMeioPagamento extends AppCompatActivity {
	
    public static int numeroParcelasSiclos;

	private Pagamento pagamento;
	
	private int TIMEOUT = 120;
	public boolean bPrinterErrorShowMessage = true;
	String metodoPagamentoSiclos = "";
	String sPreTransacaoProcessada = "";
	String sPreTransacaoAtiva = "";
	Thread threadTimeout = null;
	private DBAdapter dbHelper;

	TextView tvDetailMsg;
	
	int iTimeout = 0;
	boolean threadIsOn = false;
	boolean alertaChamado = false;

	@Override
	public void onUserInteraction() {
		
		if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1)
			DBAdapter.iTimeoutAutoServicoWatchDog = 0;
		
	}
	
    
	public final void defineParcelas(final double valor, final String tipopagamento, final String OrderId, final int iformapagtoid, final Context ctx, final boolean bPrinterErrorShowMessage) {

		
		if (dbHelper == null)
		{
			dbHelper = new DBAdapter(ctx); 
			dbHelper.open();
		}
		else if (dbHelper.isOpen() == false)
			dbHelper.open();
		
		final int iNumeroParcelasCredito = dbHelper.listaParcelamento(iformapagtoid); 
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		AlertDialog.Builder builderParcelas;
		if (Build.VERSION.SDK_INT >= 21)// LOLLIPOP
		{
			builderParcelas = new AlertDialog.Builder(
					new ContextThemeWrapper(this,
							android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
			builderParcelas = new AlertDialog.Builder(this);
		}
		
		builderParcelas.setTitle("Informe o no. de parcelas");
		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,android.R.layout.select_dialog_item); 
		arrayAdapter.add("à vista");

		// Option index i in the list stands for i + 1 instalments; "à vista" at index 0 means one.
		// Example: valor 100.00 gives "2x de R$ 50.00" at index 1.
		for (int iparc = 1; iparc < dbHelper.listaParcelamento(); iparc++)
		{
			// The picker's length comes from the no-argument listaParcelamento(), while the
			// shortcut below uses the per-form count iNumeroParcelasCredito, so the two limits can
			// differ.
			double dValorDaParcela = valor / (iparc + 1);
			arrayAdapter.add((iparc + 1) + "x de R$ "
						+ String.format("%.2f", dValorDaParcela));
		}

		
		// With exactly one instalment allowed, STONE and PAGSEGURO MODERNINHA pay at once without
		// the picker; any other acquirer returns here with no payment started.
		if (iNumeroParcelasCredito == 1)// se a forma de pagamento possuir somente uma parcela, o pagamento vai direto
		{
			if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE")) {
				numeroParcelasSiclos = iNumeroParcelasCredito;
				pagamento.setInstallments(iNumeroParcelasCredito);
				doPayment(pagamento);				
			}
			else if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("PAGSEGURO MODERNINHA")) {
				pagamento.setInstallments(iNumeroParcelasCredito);
				doPayment(pagamento);				
			}
			return;			
		}

		
		 
		builderParcelas.setAdapter(arrayAdapter,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE")) {
							// which is zero-based, so the instalment count is which + 1. Example:
							// picking "3x" (which = 2) for R$ 12.00 gives 4.00 per instalment,
							// which is below the minimum of 5 and opens the alert.
							numeroParcelasSiclos = which + 1;

							double dValorDaParcela = valor / numeroParcelasSiclos;

							String OrderIdBase = "0123456789";

							// validação se o valor dividido pelo numero de parcelas é < que 5
							// se for (ativa o alerta))
							if (dValorDaParcela < 5) {
								// The alert's OK button reopens this picker for credit, so the
								// operator can choose a smaller number of instalments.
								alertaParcelas("O valor mínimo permitido por parcela é de R$ 5,00", "O valor de R$ " 
										+ String.format("%.2f", valor) + " em " + numeroParcelasSiclos + "x é de R$ " + String.format("%.2f", dValorDaParcela) + " por parcela", valor, pagamento.getPaymentType(), OrderIdBase);
							} else {
								pagamento.setInstallments(which + 1);
								doPayment(pagamento);
							}
						}
						else if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("PAGSEGURO MODERNINHA")) {
							pagamento.setInstallments(which + 1);
							doPayment(pagamento);
						}
						else {
							String strName = Long.toString(which + 1);
						}
						
					}// onclick

				});
		
		builderParcelas.setNegativeButton("CANCELAR",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// If the undo step fails, it is only logged, and the dialog still closes.
						try {
	              			ActivityVen.remove_forma_recebida_tef();
	              		} catch (Exception e) {
	              			Log.e("remove_forma_recebida_tef", "remove_forma_recebida_tef " + e.getMessage());
	              		}
						dialog.dismiss();
					}// onclick
				}); 
		
		builderParcelas.show();
		

	}
	
	public void alertaParcelas(String sTitle, String sMessage, final double dvalortef, final String sMeioPagamentoSiclos, final String OrderIdBase) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		AlertDialog.Builder builderParcelas;
		
		if (Build.VERSION.SDK_INT >= 21)// LOLLIPOP
		{
			builderParcelas = new AlertDialog.Builder(
					new ContextThemeWrapper(this,
							android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
			builderParcelas = new AlertDialog.Builder(this);
		}

		builderParcelas.setTitle(sTitle);
		builderParcelas.setMessage(sMessage);
		builderParcelas.setCancelable(false);
		builderParcelas.setNegativeButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The picker is reopened with the amount and order from "pagamento" and the id of
				// the credit payment form, whatever form was used before.
				defineParcelas(pagamento.getAmount(), "C", ""
						+ pagamento.getOrderId(), (dbHelper.getIdPagamento(FormaPagamentoAdapter.CREDITO)), ActivityVendMeioPagamento.this, bPrinterErrorShowMessage);
				dialog.dismiss();
			}// onclick
		});

		builderParcelas.show();
	}
	
	
	public void chamaIntentPagamento(int iparcelas) {
		
		String acquirerName = DBAdapter.CONFIGS.get_cfg_tef_house();
		
		pagamento.setInstallments(iparcelas);

		// The terminal-family blocks below are separate ifs, not an else chain; a device matching
		// more than one family can start more than one payment flow.
		if (Utils.isIngenicoTerminal() || Utils.isSunMiP2Terminal() || Utils.isAlvonia700xTerminal() || 
				Utils.isNewlandTerminal() || Utils.isPositivoL3L4Terminal() || Utils.isNewland950SeriesTerminal()) {

			if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {

				if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE"))
				{
					FormaPagamentoAdapter formapagamentoadapter = new FormaPagamentoAdapter(
							ActivityVendMeioPagamento.this, ActivityVen.iwidth, ActivityVen.iheight,
							ActivityVen.typefaceCondensed);

					formapagamentoadapter.openPaymentFragmentStoneSDK(
							pagamento.getAmount(), pagamento.getPaymentType(),
							pagamento.getInstallments(), pagamento.getOrderId(), bPrinterErrorShowMessage);
				}
				else if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("GETNET"))
				{
					FormaPagamentoAdapter formapagamentoadapter = new FormaPagamentoAdapter(
							ActivityVendMeioPagamento.this, ActivityVen.iwidth, ActivityVen.iheight,
							ActivityVen.typefaceCondensed);
				
					// GETNET receives a new 8-character base-62 caller id on each call.
					String callerIdTransaction = Utils.GetBase62(8);
					
					formapagamentoadapter.openPaymentFragmentGETNET(
							pagamento.getAmount(), pagamento.getPaymentType(),
							pagamento.getInstallments(), bPrinterErrorShowMessage, "001", pagamento.getOrderId(), DBAdapter.CONFIGS.get_cfg_via_cliente_tef() == 1, callerIdTransaction);
				}
				else if (DBAdapter.CONFIGS.get_cfg_tef_house().toLowerCase().contains("sitef") || acquirerName.contains("BIN"))
				{
					FormaPagamentoAdapter formapagamentoadapter = new FormaPagamentoAdapter(
							ActivityVendMeioPagamento.this, ActivityVen.iwidth, ActivityVen.iheight,
							ActivityVen.typefaceCondensed);

					formapagamentoadapter.openPaymentMSITEF(
							pagamento.getAmount(), pagamento.getPaymentType(),
							pagamento.getInstallments(), bPrinterErrorShowMessage,
							"001", pagamento.getOrderId(), true, acquirerName);
				}
				else if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("CIELO"))
				{
					FormaPagamentoAdapter formapagamentoadapter = new FormaPagamentoAdapter(
							ActivityVendMeioPagamento.this, ActivityVen.iwidth, ActivityVen.iheight,
							ActivityVen.typefaceCondensed);
	
					formapagamentoadapter.openPaymentCielo(
							pagamento.getAmount(), pagamento.getPaymentType(),
							pagamento.getInstallments(), false,
							"001", pagamento.getOrderId(), acquirerName);
				}
				else if (DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("VERO") || acquirerName.contains("VERO"))
				{
					FormaPagamentoAdapter formapagamentoadapter = new FormaPagamentoAdapter(
							ActivityVendMeioPagamento.this, ActivityVen.iwidth, ActivityVen.iheight,
							ActivityVen.typefaceCondensed);
	
					formapagamentoadapter.openPaymentVeroFull(
							pagamento.getAmount(), pagamento.getPaymentType(),
							pagamento.getInstallments(), bPrinterErrorShowMessage,
							"001", pagamento.getOrderId(), true, acquirerName, null);
				}
				else if (DBAdapter.CONFIGS.get_cfg_tef_house().equalsIgnoreCase("IFOOD PAGO") || acquirerName.equalsIgnoreCase("IFOOD PAGO"))
				{
					FormaPagamentoAdapter formapagamentoadapter = new FormaPagamentoAdapter(
							ActivityVendMeioPagamento.this, ActivityVen.iwidth, ActivityVen.iheight,
							ActivityVen.typefaceCondensed);

					formapagamentoadapter.openPaymentIfoodPago(pagamento.getAmount(), pagamento.getPaymentType(), pagamento.getInstallments(), bPrinterErrorShowMessage,	"001", pagamento.getOrderId(), acquirerName);
				}
			} else
				doPayment(pagamento);

		}

		// This check ignores the terminal type, so on a device from the first list with auto
		// service on, a MODERNINHA payment can start here as well as above.
		if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("PAGSEGURO MODERNINHA") && DBAdapter.CONFIGS.get_cfg_auto_servico() == 1)
			doPayment(pagamento);

		if (Utils.isAlvoniaTerminal()) {
			if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
				FormaPagamentoAdapter formapagamentoadapter = new FormaPagamentoAdapter(
						ActivityVendMeioPagamento.this, ActivityVen.iwidth, ActivityVen.iheight,
						ActivityVen.typefaceCondensed);

				if (DBAdapter.CONFIGS.get_cfg_tef_house().toLowerCase().contains("stone"))
					formapagamentoadapter.openPaymentFragmentStone(
							pagamento.getAmount(), pagamento.getPaymentType(),
							pagamento.getInstallments(), pagamento.getOrderId());													
				else if (DBAdapter.CONFIGS.get_cfg_tef_house().toLowerCase().contains("sitef") || acquirerName.contains("BIN")) {
					
					formapagamentoadapter.openPaymentMSITEF(
							pagamento.getAmount(), pagamento.getPaymentType(),
							pagamento.getInstallments(), bPrinterErrorShowMessage,
							"001", pagamento.getOrderId(), true, acquirerName);
				}
			}			
		}

		if (Utils.isCloverMiniTerminal() || Utils.isCloverFlexTerminal()) {
			if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
				FormaPagamentoAdapter formapagamentoadapter = new FormaPagamentoAdapter(
						ActivityVendMeioPagamento.this, ActivityVen.iwidth, ActivityVen.iheight,
						ActivityVen.typefaceCondensed);
				if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("SALES"))
					formapagamentoadapter.openPaymentSalesApp(
							pagamento.getAmount(), pagamento.getPaymentType(),
							pagamento.getInstallments(), bPrinterErrorShowMessage,
							"001", true, acquirerName);
			}
		}

		if (Utils.isGBotTerminal() || Utils.isDellTerminal()
				|| Utils.isAltaniaTerminal() || Utils.isMotorolaTerminal()
				|| Utils.isNoneTerminal()) {
			
			if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
				FormaPagamentoAdapter formapagamentoadapter = new FormaPagamentoAdapter(
						ActivityVendMeioPagamento.this, ActivityVen.iwidth, ActivityVen.iheight,
						ActivityVen.typefaceCondensed);

				formapagamentoadapter.openPaymentMSITEF(
						pagamento.getAmount(), pagamento.getPaymentType(),
						pagamento.getInstallments(), bPrinterErrorShowMessage,
						"001", pagamento.getOrderId(), true, acquirerName);
			} else
				doPayment(pagamento);

		}

		
		// This excludes neither Newland nor the GBot/Dell/Altania/Motorola/None families, so STONE
		// with auto service on such devices can reach a second doPayment.
		if (Utils.isIngenicoTerminal() == false &&
				Utils.isAlvoniaTerminal() == false && 
				Utils.isAlvonia700xTerminal() == false &&
				Utils.isSunMiP2Terminal() == false &&
				Utils.isPositivoL3L4Terminal() == false &&
				Utils.isCloverFlexTerminal() == false && 
				Utils.isCloverMiniTerminal() == false)
			if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE") && DBAdapter.CONFIGS.get_cfg_auto_servico() == 1){

				// Reset to the default window before the payment, in case it was changed.
				TIMEOUT = 120;

				// One-letter codes are mapped to names before payment. An unknown code keeps the
				// previous value of metodoPagamentoSiclos, which starts as "".
				if (pagamento.getPaymentType().equals("D"))
					metodoPagamentoSiclos = "DEBITO";
				else if (pagamento.getPaymentType().equals("C"))
					metodoPagamentoSiclos = "CREDITO";
				else if (pagamento.getPaymentType().equals("V"))
					metodoPagamentoSiclos = "VOUCHER";
				else if (pagamento.getPaymentType().equals("P"))
					metodoPagamentoSiclos = "PIX";

				pagamento.setPaymentType(metodoPagamentoSiclos);
				doPayment(pagamento);
			}
			
			
	}

		public void verificaStatus() {

		threadIsOn = true;
		iTimeout = 0;
		// consulta a pré-transação a cada 4 segundos até ser processada, cancelada ou expirar
		threadTimeout = new Thread(new Runnable() {

			@Override
			public void run() {
				try {

					while (threadIsOn) {

						Thread.sleep(4000);

						consultaPreTransacaoSiclosTask consultaPreTransacao = new consultaPreTransacaoSiclosTask();
						consultaPagamentoTask consultaPagamento = new consultaPagamentoTask();

						try {

							consultaPreTransacao.execute();							
							// get() blocks this background thread until the query task finishes,
							// so the status strings checked below come from this pass and not the
							// previous one.
							consultaPreTransacao.get();
							
							// Both flags are tested with contains("false") / contains("true") on
							// the raw strings; while both are still empty, no branch matches and
							// the loop only counts toward the timeout.
							if (sPreTransacaoAtiva.contains("false")
									&& sPreTransacaoProcessada
											.contains("false")) {

								// alertaChamado keeps the cancel alert from being shown again on
								// later passes.
								if (!alertaChamado) {
									tvDetailMsg.setText("Pré-Transação cancelada!");
									alertaAguardaMamba("Pré-Transação cancelada!",
											"\nRetornando à tela de venda.");

									threadIsOn = false;
								}
							} else if (sPreTransacaoProcessada.contains("true")) {

								// The loop flag is cleared before the payment query starts, so no
								// further pass runs after a processed pre-transaction.
								threadIsOn = false;
								consultaPagamento.execute();

							} else if (sPreTransacaoAtiva.contains("true")
									&& iTimeout > 50) {
								consultaPagamento.execute();
							} else if (iTimeout >= TIMEOUT - 2) {
								threadIsOn = false;
							}

						} catch (Exception e) {
							alertaAguardaMamba("Falha de conexão!",
									"\nVerifique o acesso à internet e tente novamente.");
						}
						Log.d("verificaStatus", "verificaStatus iTimeout >"+ iTimeout);
						iTimeout += 4;
					}
				} catch (Exception e) {
				}

			}

		});
		threadTimeout.start();

	}

}
