package br.com.lorsavan.tabvarejo.dm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Toast;
import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.ActivityVendMeioPagamento;
import br.com.lorsavan.tabvarejo.ActivityVendMeioPagamentoGeneric;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.MyForegroundService;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Adapter that starts the card, voucher and PIX payment flows. Each flow is an external app or
 * activity, started with startActivityForResult, so mContext must be an Activity. Each flow uses
 * its own request code (123, 124, 201, 202, 300, 400, 501, 601), and the results are routed back
 * by that code.
 */
public class FormaPagamentoAdapter extends BaseAdapter {
	private Context mContext;
	public static int idFormaPagto;
	private DBAdapter dbHelper;
	/**
	 * Static, so the amount is shared by every instance. It is set just before M-SITEF is
	 * launched, so the result handler can compare it with the amount the app returns.
	 */
	public static int PaymentAmountSitef = 0; // Armazena o valor da operacao SITEF (em centavos)
	int iParcelas,iTimeToWaitIntentReturn;
	
    public static int paymentAmountGetNet = 0; // Armazena o valor da operação GETNET (em centavos)
	/**
	 * Deadline in epoch milliseconds: the launch time plus iTimeToWaitIntentReturn. That field is
	 * never assigned in this class, so it stays 0 unless set elsewhere, and the deadline then
	 * equals the launch time.
	 */
	public static long waitForPaymentIntentReturn = 0; // Horario limite para aguardar o retorno do intent de pagamento

	/**
	 * Shows the installment chooser. show() does not block, so the return value is whatever
	 * iParcelas held before the user picks. The chosen count is passed on through
	 * openPaymentFragmentSiclos instead.
	 */
	public int defineParcelas(double dvalortef,String sMeioPagamentoSiclos, String sId) {
		//definição do objeto builder
		AlertDialog.Builder builderParcelas;
		new AlertDialog.Builder(mContext);
		
		//o contexto deve ser a activity onde o layout aparecera
		if (Build.VERSION.SDK_INT >= 21) builderParcelas = new AlertDialog.Builder(new ContextThemeWrapper(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog));
		else builderParcelas = new AlertDialog.Builder(mContext);
		//setar o título da caixa de diálogo
		builderParcelas.setTitle("Informe o no. de parcelas");
		builderParcelas.setCancelable(false);
		final ArrayAdapter<String> arrayAdapter =new ArrayAdapter<String>(this.mContext,android.R.layout.select_dialog_item);
		//Valores para preenchimento da lista (ListView)
		arrayAdapter.add("à vista"); // No caso de apenas uma parcela
		// Row 0 is "à vista" and row i is (i+1) installments, so the list has listaParcelamento()
		// rows in total. Example: a limit of 3 on 90.00 gives "à vista", "2x de R$ 45,00" and "3x
		// de R$ 30,00". A limit of 1 or less leaves only "à vista".
		for(int i=1;i<dbHelper.listaParcelamento();i++) {
			double dValorDaParcela = dvalortef/(i+1);
			// The default locale formats this text for display only; the value is recomputed when
			// a row is clicked.
			arrayAdapter.add((i+1)+"x de R$ "+ String.format("%.2f", dValorDaParcela));
		}

		builderParcelas.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// For ArrayAdapter, getItemId returns the row position, so position + 1 is the
				// installment count (row 0 → 1).
				long lPosicao = arrayAdapter.getItemId(which);
				String sPosicao = Long.toString(lPosicao+1);
				iParcelas = Integer.parseInt(sPosicao);

				// Carrega o valor da parcela e verifica se se enquadra na regra minimo de 5 reais por parcela
				double dValorDaParcela = dvalortef/iParcelas;
				// Minimum of R$ 5,00 per installment. Example: 12.00 in 3x is 4.00 per
				// installment, so the warning is shown. Its OK button reopens this chooser, so the
				// user keeps choosing until the value is accepted or cancels.
				if (dValorDaParcela<5) {
					alertaParcelas("O valor mínimo permitido por parcela é de R$ 5,00", "O valor de R$ " + String.format("%.2f",dvalortef)+" em "+iParcelas+"x é de R$ "+String.format("%.2f",dValorDaParcela)+" por parcela", dvalortef, sMeioPagamentoSiclos, sId);
				} else {
					// Tudo OK
					openPaymentFragmentSiclos(dvalortef, sMeioPagamentoSiclos, iParcelas, sId); // Passa pra frente o numero de parcelas escolhido
                }
			}
		});

		// Cancelling undoes the pending payment line for idFormaPagto and refreshes the sale
		// screen with the paid total that comes back. Errors are only logged, and the dialog still
		// closes.
		builderParcelas.setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				try {
					double dValorPago = dbHelper.Lanca_forma_recebida_dismiss(idFormaPagto,
							ActivityMain.moduloativo);
					ActivityVen.txtViewTotalPago.setText(String.valueOf(dValorPago));
					ActivityVen.bFlagShowDesconto = true;
					ActivityVen.DisplayAtualizaSaldo();
				} catch (Exception e) {
					Log.d("Cancela Venda Cartao onPayment Dismiss", e.getMessage());
				}
				dialog.dismiss();
			}
		});

		//exibe a caixa de diálogo
		builderParcelas.show();
		return iParcelas;
	}

	/**
	 * Warning dialog that cannot be dismissed any other way. OK always goes back to the
	 * installment chooser with the same amount, payment method and id.
	 */
	public void alertaParcelas(String sTitle, String sMessage, double dvalortef, String sMeioPagamentoSiclos, String sId) {
		AlertDialog.Builder builder;
		//definição do objeto builder
		new AlertDialog.Builder(mContext);
		//o contexto deve ser a activity onde o layout aparecera
		if (Build.VERSION.SDK_INT >= 21) builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog));
		else builder = new AlertDialog.Builder(mContext);
		builder.setTitle(sTitle);
		builder.setMessage(sMessage);
		builder.setCancelable(false);

		builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				defineParcelas(dvalortef, sMeioPagamentoSiclos, sId);

				dialog.dismiss();
			}
		});

		//Exibe o alertDialog
		builder.show();
	}

	//Método para checar se o aplicativo UOL está instalado no aparelho
    private boolean checkIfAppIsInstalled(Context ctx) {

        PackageManager pm = ctx.getPackageManager();
        boolean appInstalled = false;
        try {
            // Finding the package is enough; if it is missing, NameNotFoundException gives false.
            // The other check methods work the same way, each with its own package name.
            pm.getPackageInfo("br.com.obnelia.ps", PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }
	
    //Método para checar se o aplicativo SUM UP está instalado no aparelho
    private boolean checkIfAppIsInstalledSumUp(Context ctx) {

        PackageManager pm = ctx.getPackageManager();
        boolean appInstalled = false;
        try {
            pm.getPackageInfo("com.kaching.merchant", PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }

    //Método para checar se o aplicativo STONE PAGAMENTOS está instalado no aparelho
    private boolean checkIfAppIsInstalledStoneSDK(Context ctx) {

        PackageManager pm = ctx.getPackageManager();
        boolean appInstalled = false;
        try {
            pm.getPackageInfo("br.com.stonesdk.integration", PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }

    //Método para checar se o aplicativo SITEF M-SITEF está instalado no aparelho
    private boolean checkIfAppIsInstalledMSITEF(Context ctx) {

        PackageManager pm = ctx.getPackageManager();
        boolean appInstalled = false;
        try {
            pm.getPackageInfo("br.com.softwareexpress.msitef.d6", PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }

    //Método para checar se o aplicativo com.fiserv.sitef está instalado no aparelho
    private boolean checkIfAppIsInstalledSalesApp(Context ctx) {

        PackageManager pm = ctx.getPackageManager();
        boolean appInstalled = false;
        try {
            pm.getPackageInfo("com.fiserv.sitef", PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }

    //Método para checar se o aplicativo GETNET está instalado no aparelho
    public static boolean checkIfAppIsInstalledGETNET(Context ctx) {

        PackageManager pm = ctx.getPackageManager();
        boolean appInstalled = false;
        try {
            pm.getPackageInfo("br.com.getnet.posdigital", PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }

    // M E T O D O     U O L    D A    A P P     D O    P A G S E G U R O
    public void openPaymentFragmentUol(Double valor, String tipopagamento, int parcelas) {
        // The result is only logged. The launch below does not depend on it, and a missing app is
        // caught as ActivityNotFoundException.
        boolean installed = checkIfAppIsInstalled(mContext);
        Log.e("Installed", installed + "");
        // Locale.ENGLISH forces a dot as the decimal separator, so the BigDecimal constructor can
        // parse the text (10.5 → "10.50"). A comma locale would make it throw
        // NumberFormatException.
        String sValor = String.format(Locale.ENGLISH,"%.2f",valor);
        BigDecimal paymentValue = new BigDecimal(sValor);
        Intent it = new Intent(Intent.ACTION_MAIN);
        it.setClassName("br.com.obnelia.ps", "br.com.obnelia.ps.app.MainActivity");
        it.putExtra("FLAG_APP_PAYMENT_VALUE", paymentValue);
        it.putExtra("FLAG_PAYMENT_METHOD", "D");
        try {
            ((Activity) mContext).startActivityForResult(it, 123);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "Aplicativo\tPagSeguro não instalado", Toast.LENGTH_SHORT).show();
        }

    }

    // M E T O D O     U O L     M O D E R N I N H A
    public void openPaymentFragmentUolModerninha(Double valor, String tipopagamento, int parcelas) {

        String sValor = String.format(Locale.ENGLISH,"%.2f",valor);
        Intent collectPaymentIntent = new Intent(mContext, ActivityVendMeioPagamento.class);
        collectPaymentIntent.putExtra ("pagamento", new Pagamento(valor, tipopagamento, parcelas, ""));
        try {
            ((Activity) mContext).startActivityForResult(collectPaymentIntent, 124);
        } catch (Exception e) {
            Toast.makeText(mContext, "Erro ao realizar a operação com a MODERNINHA", Toast.LENGTH_SHORT).show();
        }
    }

    // M E T O D O     S T O N E     P A G A M E N T O
    public void openPaymentFragmentStone(Double valor, String tipopagamento, int parcelas, String OrderId) {
        // The generic payment activity opens only on the listed terminals or when the TEF house
        // config does not contain "STONE". Otherwise this method does nothing.
        if (Utils.isIngenicoTerminal() || Utils.isAlvoniaTerminal() || Utils.isAlvonia700xTerminal() || Utils.isSunMiP2Terminal() || Utils.isPositivoL3L4Terminal() || !DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE")) {
            String sValor = String.format(Locale.ENGLISH, "%.2f", valor);
            Intent collectPaymentIntent = new Intent(mContext, ActivityVendMeioPagamentoGeneric.class);
            Log.e("openPaymentFragmentStone", parcelas + "");
            Pagamento pagamento = new Pagamento(valor, tipopagamento, parcelas, OrderId);
            collectPaymentIntent.putExtra("pagamento", pagamento);
            Log.e("FormaPagamentoAdapter", pagamento.toString());
            try {
                ((Activity) mContext).startActivityForResult(collectPaymentIntent, 201);
            } catch (Exception e) {
                Toast.makeText(mContext, "Erro ao realizar a operação com a STONE", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // M E T O D O     S U M   U P     P A Y M E N T
    public void openPaymentFragmentSumUP(Double valor, String tipopagamento, int parcelas) {
        boolean installed = checkIfAppIsInstalledSumUp(mContext);
        Log.e("Installed", installed + "");
        String sValor = String.format(Locale.ENGLISH,"%.2f",valor);

        // The amount goes into the URI as "%.2f" text with a dot, e.g. 10.5 → "amount=10.50".
        Intent payIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("sumupmerchant://pay/1.0?" +
                        "affiliate-key=YOUR_SUMUP_AFFILIATE_KEY&" +
                        "app-id=br.com.lorsavan.tabvarejo&" +
                        "amount=" + sValor + "&" +
                        "currency=BRL&" +
                        "title=Venda Tablet&" +
                        "receipt-mobilephone=&" +
                        "receipt-email=&"+
                        "callback=mycallbackscheme://result"));

        try {
            ((Activity) mContext).startActivityForResult(payIntent, 300);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "Aplicativo\tSUM UP não instalado", Toast.LENGTH_SHORT).show();
        }
    }
    
    // M E T O D O     S I C L O S     P A Y M E N T
    // Carrega o ActivityVendMeioPagamento com o pagamento a realizar
    public void openPaymentFragmentSiclos(Double valor, String meioPagamento, int iParcelas, String id) {
		// The amount is rounded to two decimals before it is packed into Pagamento for request
		// 400. Launch errors are swallowed without a message.
		Double valor_tef = Utils.roundTwoDecimals(valor);
		
		Intent collectPaymentIntent = new Intent(mContext, ActivityVendMeioPagamento.class);
		collectPaymentIntent.putExtra ("pagamento", new Pagamento(valor_tef, meioPagamento, iParcelas, id));
		
        try {
			((Activity) mContext).startActivityForResult(collectPaymentIntent, 400);
		} catch (Exception e) {
		}
    }

    // M E T O D O     S T O N E     S D K
    public void openPaymentFragmentStoneSDK(Double valor, String tipopagamento, int parcelas, String OrderId, boolean bPrinterErrorShowMessage) {
        boolean installed = checkIfAppIsInstalledStoneSDK(mContext);
        Log.e("Installed", installed + "");
        // The Stone app receives the amount in cents as text, e.g. 10.50 → "1050". Both
        // "Installments" and "installments" are sent with the same value.
        Double DValorVezes100 = valor*100;
        Double dPaymentValor = (double) Utils.round(DValorVezes100, 0);
        int paymentValue = dPaymentValor.intValue();
        Intent it = new Intent("br.com.stonesdk.integration.activities.PosTransactionActivity");
        it.putExtra("Amount", "" + paymentValue);
        it.putExtra("PaymentType", tipopagamento);
        it.putExtra("Installments", parcelas + "");
        it.putExtra("installments", parcelas + "");
        it.putExtra("OrderId", OrderId + "");
        it.putExtra("PrinterErrorShowMessage", bPrinterErrorShowMessage);
        // Via cliente / via Lojista
        if (DBAdapter.CONFIGS.get_cfg_via_cliente_tef()==1) {
            it.putExtra("ReceiptPrinter", "CUSTOMER");
        } else {
            it.putExtra("ReceiptPrinter", "NOME");
        }
        
        // Records the method on the sale screen so the result handler knows which type was
        // requested; a failure here must not stop the payment.
        try { ActivityVen.sPaymentMethod = tipopagamento; } catch (Exception ex) {}
        try {
            ((Activity) mContext).startActivityForResult(it, 202);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "Aplicativo\tStone Pagamentos não instalado", Toast.LENGTH_SHORT).show();
        }
    }

    // M E T O D O     G E T N E T
    public void openPaymentFragmentGETNET(Double amount, String paymentType, int installments, boolean showErrorMessage,
                                          String cashierID, String orderNumber, boolean printVoucher, String callerId) {
        //Define tempo de espera no caso do PAYMENT INTENT request;
        waitForPaymentIntentReturn = System.currentTimeMillis() + iTimeToWaitIntentReturn;

        boolean installed = checkIfAppIsInstalledGETNET(mContext);
        Log.e("Installed", installed + "");
        Double DValorVezes100;
        // OrderId = numero do pedido + minuto e segundo
        String timeStamp = new SimpleDateFormat("mmss").format(new Date());
        String orderNumberGETNET = orderNumber + timeStamp;
        DValorVezes100 = amount*100;
        Double paymentValor  = (double) Utils.round(DValorVezes100,0);
        int paymentValue = Integer.valueOf((paymentValor).intValue());
        // Zero or negative cents (for example 0.004 rounded) stop the flow with a toast, before
        // any shared state or timeout is touched.
        if (paymentValue <=0) {
            try {
                Toast.makeText(mContext, "Valor da forma de pagamento deve ser maior que 0,00. Verifique!", Toast.LENGTH_LONG).show();
                return;
            } catch (Exception ex) { }
        }

        FormaPagamentoAdapter.paymentAmountGetNet = paymentValue;

        Bundle bundle = new Bundle();
        // Zero-padded to 12 digits in cents: 1050 → "000000001050".
        bundle.putString("amount", String.format("%012d", paymentValue)); // Value in cents
        bundle.putString("currencyPosition", "CURRENCY_AFTER_AMOUNT"); // Currency position
        // 986 is the ISO 4217 numeric code for BRL.
        bundle.putString("currencyCode", "986"); // Currency code
        bundle.putBoolean("disableTypedTransaction",true); // Desabilitar transacao digitada
        bundle.putString("orderId", orderNumberGETNET); // Order identifier
        bundle.putString("callerId", callerId); // Responsible for Intent

        // Pagamento  --> Set: Installments, PaymentType, Amount
        if (paymentType.toUpperCase().startsWith("D")) { // DEBIT
            bundle.putString("paymentType", "debit");
        } else if (paymentType.toUpperCase().startsWith("C")) { // CREDIT
            bundle.putString("paymentType", "credit");
            // 0 or 1 installment is sent as a cash credit. Only counts of 2 or more add creditType
            // and installments.
            if ((installments==0 ) || (installments==1)) {
                // Nao faz nada paga a vista
            } else {
                bundle.putString("creditType", "creditMerchant");
                bundle.putString("installments", String.valueOf(installments)+"");
            }
        } else if (paymentType.toUpperCase().startsWith("V")) { // VOUCHER
            bundle.putString("paymentType", "voucher");
        } else if (paymentType.toUpperCase().startsWith("P")) { // PIX
            bundle.putString("paymentType", "pix");
        }

        try {ActivityVen.sPaymentMethod = paymentType;} catch (Exception ex) {}

        try {
            Intent intentGetNet = new Intent(Intent.ACTION_VIEW, Uri.parse("getnet://pagamento/v3/payment"));
            intentGetNet.putExtras(bundle);
            ((Activity) mContext).startActivityForResult(intentGetNet, 601);
            //======== PARA CHAMAR O SERVICE ==============
            DBAdapter.isHoldTimeoutOfSelfCheckout = true; // Suspende o timeout do autoatendimento
            Log.d("FormaPagamentoAdapter openPaymentGETNET ", "openPaymentGETNET isHoldTimeoutOfSelfCheckout->" + DBAdapter.isHoldTimeoutOfSelfCheckout);
            //====================
            try {
                // A failure to start the service is logged separately, so it does not undo the
                // payment launch or the timeout hold.
                Intent serviceIntent = new Intent(mContext, MyForegroundService.class);
                mContext.startService(serviceIntent);
            } catch (Exception ex) {
                Log.e("Vero","Foreground service failed: " + ex.getMessage());
            }

        } catch (Exception e) {
            Log.e("Aplicativo GETNET Client não instalado ", "GETNET Client " + e.getMessage());
            Toast.makeText(mContext, "Aplicativo GETNET Client não instalado", Toast.LENGTH_SHORT).show();
            DBAdapter.isHoldTimeoutOfSelfCheckout = false; // Libera o timeout do autoatendimento
            Log.d("FormaPagamentoAdapter openPaymentGETNET ", "openPaymentGETNET isHoldTimeoutOfSelfCheckout->" + DBAdapter.isHoldTimeoutOfSelfCheckout);
        }
    }

    // M E T O D O     M - S I T E F
    public void openPaymentMSITEF(Double valor, String tipopagamento, int iNumParcelas, boolean bPrinterErrorShowMessage,
                                                  String idOperadorCaixa, String sNumeroCupom, boolean bImprimeComprovante,
                                                  String acquirerName) {
        // Null and "SITEF" (any case) both become empty. The name only appears in logs and toasts.
        if (acquirerName==null) {
            acquirerName = "";
        } else {
            if (acquirerName.toUpperCase().equals("SITEF")) {
                acquirerName = "";
            }
        }
        // The result is only logged and has no effect on the launch.
        boolean installed = checkIfAppIsInstalledStoneSDK(mContext);
        Log.e("Installed", installed + "");
        Double DValorVezes100;
        // Numero do cupom + minuto e segundo
        String sTimeStamp = new SimpleDateFormat("mmss").format(new Date());
        // Same minute-second suffix as GETNET, e.g. coupon "55" at 10:02:09 → "550209".
        String sNumeroCupomTratado = sNumeroCupom + sTimeStamp;
        DValorVezes100 = valor*100;
        Double dPaymentValor  = (double) Utils.round(DValorVezes100,0);
        int paymentValue = Integer.valueOf((dPaymentValor.intValue()));
        if (paymentValue<=0) {
            try {
              Toast.makeText(mContext, "Valor da forma de pagamento deve ser maior que 0,00. Verifique!", Toast.LENGTH_LONG).show();
              return;
            } catch (Exception ex) { }
        }

        FormaPagamentoAdapter.PaymentAmountSitef = paymentValue;

        Intent intentSitef = new Intent("br.com.softwareexpress.sitef.msitef.ACTIVITY_CLISITEF");
        boolean isTlsAllowed = true;
        // If the check throws, TLS stays allowed, and the URL is used instead of the IP.
        try { isTlsAllowed = Utils.comunicacaoPermiteTls(mContext);} catch (Exception e) { }
        intentSitef.putExtra("empresaSitef", DBAdapter.CONFIGS.get_cfg_empresa_tef_id()); // EMPRESA SITEF
        if (isTlsAllowed) {
            // All whitespace is stripped, so spaces typed into the config cannot break the
            // address.
            intentSitef.putExtra("enderecoSitef", DBAdapter.CONFIGS.get_cfg_servidor_tef_url().replaceAll("\\s+","")); // URL SITEF
        } else {
            intentSitef.putExtra("enderecoSitef", DBAdapter.CONFIGS.get_cfg_servidor_tef_ip().replaceAll("\\s+","")); // IP SITEF
        }
        intentSitef.putExtra("operador", "0001"); // OPERADOR 0001 fixo
        String pinPadMac = Utils.geBluetoothMacTef();
        intentSitef.putExtra("pinpadMac", pinPadMac); // MAC Bluetooth Pinpad conectado
        String sData = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String sHora = new SimpleDateFormat("HHmmss").format(new Date());
        intentSitef.putExtra("data",  sData); //YYYYMMDD
        intentSitef.putExtra("hora",  sHora); //HHmmss
        intentSitef.putExtra("numeroCupom", sNumeroCupomTratado);
        // Cents as plain digits with no padding, e.g. 10.50 → "1050".
        intentSitef.putExtra("valor", String.valueOf(paymentValue)); // Valor em centavos
        // Dots, hyphens and slashes are removed, so a masked document number is sent as digits
        // only.
        intentSitef.putExtra("CNPJ_CPF", DBAdapter.CONFIGS.get_cfg_cnpj().replaceAll("\\.|\\-|\\/","")); // CNPJ SEM MASCARA !!! PODERIA SER CPF

        //  Comunicacao externa (TLS) somente quando permitida
        if (DBAdapter.CONFIGS.get_cfg_empresa_tef_id().equals("00000000")) {
            intentSitef.putExtra("comExterna", "0");
        } else {
            if (!isTlsAllowed) {
                intentSitef.putExtra("comExterna", "0");
            } else {
                intentSitef.putExtra("comExterna", "1");
            }
        }

        intentSitef.putExtra("isDoubleValidation", "0");
        intentSitef.putExtra("caminhoCertificadoCA", "ca_cert_prod.pem");
        intentSitef.putExtra("cnpj_automacao", "00000000000000");

        if (tipopagamento.toUpperCase().startsWith("D")) { // DEBIT
            intentSitef.putExtra("modalidade","2"); //Débito
            intentSitef.putExtra("transacoesHabilitadas", "16");
        } else if (tipopagamento.toUpperCase().startsWith("C")) { // CREDIT
            intentSitef.putExtra("modalidade","3"); //Credito
            // 0 or 1 installment uses code "26", and anything else uses "27". numParcelas is sent
            // in every credit case, including 0.
            if ((iNumParcelas==0 ) || (iNumParcelas==1)) {
                // A vista
                intentSitef.putExtra("transacoesHabilitadas", "26");
            } else {
                // Parcelado
                intentSitef.putExtra("transacoesHabilitadas", "27");
            }
            intentSitef.putExtra("numParcelas", String.valueOf(iNumParcelas));
            intentSitef.putExtra("restricoes", "transacoesHabilitadas=29");
        }
        else if (tipopagamento.toUpperCase().startsWith("V")) {  // VOUCHER
            intentSitef.putExtra("modalidade","2"); //Débito
            intentSitef.putExtra("restricoes", "TransacoesAdicionaisHabilitadas=16;3192;3193;3014;");
        }
        else if (tipopagamento.toUpperCase().startsWith("P")) {    // PIX
            intentSitef.putExtra("modalidade","122"); //Carteira digital
            intentSitef.putExtra("transacoesHabilitadas", "7;8;");

            intentSitef.putExtra("restricoes, “TransacoesAdicionaisHabilitadas", "7;8;"); //PIX

            // The same "restricoes" key is written again here, so for PIX the digital-wallet
            // restriction is the value that is sent.
            intentSitef.putExtra("restricoes", "CarteirasDigitaisHabilitadas=027160110024"); //PIX

        }

        if(bImprimeComprovante) {
            intentSitef.putExtra("comprovante", "1");  // 1- Imprime Comprovante / 0- Nao Imprime Comprovante
        } else {
            intentSitef.putExtra("comprovante", "0");  // 1- Imprime Comprovante / 0- Nao Imprime Comprovante
        }
        intentSitef.putExtra("timeoutColeta", "30");  // Tempo para aguardar coleta (Segundos)
        intentSitef.putExtra("acessibilidadeVisual", "0");

        // The transaction is logged to a file only when self-service is off. The amount goes back
        // to reais from the rounded cents, e.g. 1050 → 10.5.
        if (DBAdapter.CONFIGS.get_cfg_auto_servico()==0) {
            double paymentValueTransaction = paymentValue / 100.0;
            try {
                Pagamento pagamento = new Pagamento(paymentValueTransaction,tipopagamento,iNumParcelas, sNumeroCupomTratado);
                Utils.createLogFile(pagamento.toString());
            } catch (Exception e){}
        }

        try { ActivityVen.sPaymentMethod = tipopagamento; } catch (Exception ex) {}
        try {

            ((Activity) mContext).startActivityForResult(intentSitef, 501);
            //======== PARA CHAMAR O SERVICE ==============
            DBAdapter.isHoldTimeoutOfSelfCheckout = true; // Suspende o timeout do autoatendimento
            Log.d("FormaPagamentoAdapter openPaymentMSITEF " + acquirerName, "openPaymentMSITEF isHoldTimeoutOfSelfCheckout->" + DBAdapter.isHoldTimeoutOfSelfCheckout);
            //====================
            try {
                Intent serviceIntent = new Intent(mContext, MyForegroundService.class);
                mContext.startService(serviceIntent);
            } catch (Exception ex) {
                Log.e("M-SITEF","Foreground service failed: " + ex.getMessage());
            }

        } catch (Exception e) {
            Log.e("Aplicativo M-SITEF Client " + acquirerName + " não instalado ", "M-SITEF Client " + e.getMessage());
            Toast.makeText(mContext, "Aplicativo M-SITEF Client " + acquirerName + " não instalado", Toast.LENGTH_SHORT).show();
            DBAdapter.isHoldTimeoutOfSelfCheckout = false; // Libera o timeout do autoatendimento
            Log.d("FormaPagamentoAdapter openPaymentMSITEF ", "openPaymentMSITEF isHoldTimeoutOfSelfCheckout->" + DBAdapter.isHoldTimeoutOfSelfCheckout);
        }
    }

    
}
