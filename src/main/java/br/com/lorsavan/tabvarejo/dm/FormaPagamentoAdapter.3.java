package br.com.lorsavan.tabvarejo.dm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Toast;
import br.com.lorsavan.tabvarejo.ActivityIfood;
import br.com.lorsavan.tabvarejo.acessorios.MyForegroundService;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityCielo;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormaPagamentoAdapter extends BaseAdapter {
	private Context mContext;
	private DBAdapter dbHelper;
	public static int PaymentAmountSitef=0;
	public static int sitefSalesInstallments=0;
	public static Date dateTimeButtonPressed=null;
	public void openPaymentSalesApp(Double valor, String tipopagamento, int iNumParcelas, boolean bPrinterErrorShowMessage, String idOperadorCaixa, boolean bImprimeComprovante,String acquirerName )  {

		if(acquirerName == null){
			acquirerName = "";
		}else if(acquirerName.toUpperCase().contains("SALES")){
			acquirerName = "";
		}

		boolean Installed = checkIfAppIsInstalledSalesApp(mContext);
		Log.e("Installed", Installed+"");

		String sTimeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		int iValuePay=0;
		String sNumeroCupom = sTimeStamp;
		// Converts reais to whole centavos, rounded: 12.345 gives 1234.5, which rounds to 1235. A
		// null valor throws here.
		Double paymentValue = valor * 100;
		Double valoruser = (double)Utils.round(paymentValue, 0);
		iValuePay = valoruser.intValue();

		// A value that rounds to zero centavos, such as 0.004, is rejected before any static state
		// or intent is set.
		if (iValuePay<=0){
			try{
				Toast.makeText(mContext, "Valor da forma de pagamento deve ser maior que 0,00. Verifique!", Toast.LENGTH_LONG).show();
				return;
			}catch (Exception e){

			}
		}
		// Static fields keep the last requested amount and installment count for use after the
		// result comes back. Any later call overwrites them.
		PaymentAmountSitef = iValuePay;
		Intent it = new Intent("com.fiserv.sitef.action.TRANSACTION");
		it.putExtra("tenderOperator", "0001");
		it.putExtra("invoiceDate", new SimpleDateFormat("yyyyMMdd").format(new Date()));
		it.putExtra("invoiceTime", new SimpleDateFormat("HHmmss").format(new Date()));
		it.putExtra("invoiceNumber", sNumeroCupom);
		it.putExtra("transactionAmount", String.valueOf(iValuePay));
		// The tax id is sent as digits only, with dots, dashes and slashes stripped:
		// "12.345.678/0001-90" becomes "12345678000190".
		it.putExtra("merchantTaxId", DBAdapter.CONFIGS.get_cfg_cnpj().replaceAll("\\.|\\-|\\/",""));
		it.putExtra("isvTaxId", "YOUR_ISV_TAX_ID");
		int vCode=1119;
		try {
			vCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		it.putExtra("isvAppId", "br.com.lorsavan.tabvarejo");
		it.putExtra("isvAppPackageName", "br.com.lorsavan.tabvarejo");
		it.putExtra("isvAppVersion", ""+vCode);

		sitefSalesInstallments = iNumParcelas;
		// Only the first letter of the payment type is checked. A type starting with none of D, C,
		// V or P sends no functionId.
		if (tipopagamento.toUpperCase().startsWith("D")){
			it.putExtra("functionId", "2");
			it.putExtra("enabledTransactions", "16");
		}else if (tipopagamento.toUpperCase().startsWith("C")){
			it.putExtra("functionId", "3");
			// Both 0 and 1 are sent as a single payment, while 2 or more selects the installment
			// transaction. The raw count is still passed on.
			if (iNumParcelas == 0 || iNumParcelas == 1){
				it.putExtra("enabledTransactions", "26");
				it.putExtra("functionAdditionalParameters", "[27;28]");
			}else{
				it.putExtra("enabledTransactions", "27");
				it.putExtra("functionAdditionalParameters", "[26;28]");
			}
			it.putExtra("transactionInstallments", String.valueOf(iNumParcelas));
		}else if (tipopagamento.toUpperCase().startsWith("V")){

			it.putExtra("functionId", "2");
			it.putExtra("functionAdditionalParameters", "TransacoesAdicionaisHabilitadas=16;3192;3193;3014;");
		}else if (tipopagamento.toUpperCase().startsWith("P")){
			it.putExtra("functionId", "122");
			it.putExtra("enabledTransactions", "7;8;");
			it.putExtra("functionAdditionalParameters", "CarteirasDigitaisHabilitadas=027160110024");
		}
		if(bImprimeComprovante){
			it.putExtra("comprovante", "1");
		}else{
			it.putExtra("comprovante", "0");
		}
		it.putExtra("userInputTimeout", "30");
		it.putExtra("enableTactilePinEntry", "0");
		try{
			ActivityVen.sPaymentMethod=tipopagamento;
		}catch(Exception e){

		}

		// The payment log file is written only when self-service is off (cfg_auto_servico == 0).
		if(DBAdapter.CONFIGS.get_cfg_auto_servico() == 0) {
			double paymentAmount = iValuePay / 100.0;
			try {
				Pagamento pgto = new Pagamento(paymentAmount, tipopagamento, iNumParcelas, sNumeroCupom);
				Utils.createLogFile(pgto.toString());
			}catch (Exception e ){

			}
		}
		try {

			((Activity) mContext).startActivityForResult(it, 801);
			// The self-checkout timeout is held only after the payment activity was launched. If
			// the launch throws, the hold is released so the timeout resumes.
			DBAdapter.isHoldTimeoutOfSelfCheckout = true;
			Log.d("FormaPagamentoAdapter openPaymentSalesApp "+acquirerName,"openPaymentSalesApp isHoldTimeoutOfSelfCheckout->"+DBAdapter.isHoldTimeoutOfSelfCheckout);
		} catch (Exception e) {
			Log.e("Aplicativo SITEF Sales App Client "+acquirerName+" não instalado ","SITEF Sales App Client "+ e.getMessage());
			Toast.makeText(mContext,"Aplicativo SITEF Sales App Client "+acquirerName+" não instalado",Toast.LENGTH_SHORT).show();
			DBAdapter.isHoldTimeoutOfSelfCheckout =false;
			Log.d("FormaPagamentoAdapter openPaymentSalesApp ","openPaymentSalesApp isHoldTimeoutOfSelfCheckout->"+DBAdapter.isHoldTimeoutOfSelfCheckout);

		}
	}
	public void openPaymentCielo(Double amount, String paymentType, int installments, boolean printReceipt, String cashierNumber, String orderNumber,String acquirerName) {

		// Matches "CIELO" exactly and case-sensitively. defineParcelas routes by substring, so a
		// name like "CIELO LIO" reaches this method and silently does nothing.
		if(acquirerName.equals("CIELO")) {
			Intent it = new Intent(mContext, ActivityCielo.class);
			it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Rounds to centavos; 19.999 gives 2000. A null amount throws here, outside the try
			// block.
			int iValuePay = (int) Math.round(amount * 100);
			try{
				if (iValuePay <= 0) {

					Toast.makeText(mContext, "Valor da forma de pagamento deve ser maior que 0,00. Verifique!", Toast.LENGTH_LONG).show();
					return;
				}
				it.putExtra("amount", "" + iValuePay);
			}catch (Exception e ){

			}

			it.putExtra("paymentType", paymentType);
			it.putExtra("installments", "" + installments);
			it.putExtra("accessToken", "YOUR_CIELO_ACCESS_TOKEN");
			it.putExtra("clientID", "YOUR_CIELO_CLIENT_ID");
			try {
				((Activity) mContext).startActivityForResult(it, 750);
				DBAdapter.isHoldTimeoutOfSelfCheckout = true;
				Log.d("FormaPagamentoAdapter openPaymentCielo "+acquirerName,"openPaymentSalesApp isHoldTimeoutOfSelfCheckout->"+DBAdapter.isHoldTimeoutOfSelfCheckout);
			} catch (Exception e) {
				Log.e("Cielo DeepLink "+acquirerName+" não instalado ", "Cielo App Client " + e.getMessage());
				Toast.makeText(mContext, "Cielo DeepLink  App Client "+acquirerName+" não instalado", Toast.LENGTH_SHORT).show();
				DBAdapter.isHoldTimeoutOfSelfCheckout = false;
				Log.d("FormaPagamentoAdapter openPaymentCielo ", "openPaymentCielo isHoldTimeoutOfSelfCheckout->" + DBAdapter.isHoldTimeoutOfSelfCheckout);
			}
		}
	}

	public void openPaymentIfoodPago(Double amount, String paymentType, int installments,
									 boolean printReceipt, String cashierNumber, String orderNumber,
									 String acquirerName) {
		// Runs only for the exact name "IFOOD PAGO", ignoring case. A null acquirerName throws
		// before the try block.
		if (!acquirerName.equalsIgnoreCase("IFOOD PAGO")) {
			return;
		}

		try {
			// A null amount becomes 0, which is then rejected by the zero check below, so no
			// NullPointerException is thrown.
			double safeAmountDouble = amount == null ? 0.0d : amount;
			int iValuePay = (int) Math.round(Double.valueOf(safeAmountDouble) * 100);
			if (iValuePay <= 0) {
				Toast.makeText(mContext, "Valor da forma de pagamento deve ser maior que 0,00. Verifique!", Toast.LENGTH_LONG).show();
				return;
			}

			String paymentTypeIfood = mapPaymentTypeToIfood(paymentType);
			// A blank order number is replaced with a time-based id so the payment always carries
			// a reference.
			String safeOrderNumber = (orderNumber == null || orderNumber.trim().isEmpty())
					? "VENDA_ " + System.currentTimeMillis()
					: orderNumber;

			Intent it = new Intent(mContext, ActivityIfood.class);
			it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			it.putExtra("amount", String.valueOf(iValuePay));
			it.putExtra("paymentType", paymentTypeIfood);
			it.putExtra("installments", String.valueOf(installments));
			it.putExtra("printReceipt", String.valueOf(printReceipt));
			it.putExtra("cashierNumber", cashierNumber);
			it.putExtra("orderNumber", safeOrderNumber);

			((Activity) mContext).startActivityForResult(it, 901);
			DBAdapter.isHoldTimeoutOfSelfCheckout = true;
			Log.d("FormaPagamentoAdapter openPaymentIfoodPago " + acquirerName,
					"isHoldTimeoutOfSelfCheckout->" + DBAdapter.isHoldTimeoutOfSelfCheckout);
		} catch (Exception e) {
			Log.e("iFood Pago", "Falha ao iniciar pagamento: " + e.getMessage(), e);
			Toast.makeText(mContext, "Erro ao iniciar pagamento iFood.", Toast.LENGTH_SHORT).show();
			DBAdapter.isHoldTimeoutOfSelfCheckout = false;
		}
	}

	/**
	 * Checks run in the order D, C, P, V against the whole trimmed string, not just its first
	 * letter. "CD" becomes DEBIT, and null or unmatched types also default to DEBIT.
	 */
	private String mapPaymentTypeToIfood(String paymentType) {
		if (paymentType == null) {
			return "DEBIT";
		}
		String type = paymentType.trim().toUpperCase(Locale.ROOT);
		if (type.contains("D")) {
			return "DEBIT";
		}
		if (type.contains("C")) {
			return "CREDIT";
		}
		if (type.contains("P")) {
			return "PIX";
		}
		if (type.contains("V")) {
			return "VOUCHER";
		}
		return "DEBIT";
	}

	public void openPaymentVeroFull(
			Double valor,
			String tipoPagamento,
			int iNumParcelas,
			boolean bPrinterErrorShowMessage,
			String idOperadorCaixa,
			String sNumeroCupom,
			boolean bImprimeComprovante,
			String acquirerName,
			Integer prazoDias){
		// Converted to centavos like the other acquirers; 10.005 rounds to 1001. VALOR is sent as
		// an int here, not a String.
		int valor_centavos = (int) Math.round(valor * 100);

		Intent intent = new Intent("br.com.quaneren.PAGAR");
		String TransacaoVero;
		intent.putExtra("VALOR", valor_centavos);

		// The whole upper-cased type is matched exactly, so multi-letter codes like "BDV" work.
		// Any other value, such as "VA", falls back to CREDITO.
		switch (tipoPagamento.toUpperCase()) {

			case "C":
				// With 0 or 1 installments the transaction is plain CREDITO. 2 or more makes it
				// PARCELADO_LOJISTA, which is also the only case where NUMPARCELAS is added below.
				if(iNumParcelas<=1){
					TransacaoVero = "CREDITO";
				}else{
					TransacaoVero = "PARCELADO_LOJISTA";
				}
				break;
			case "D":
				TransacaoVero = "DEBITO_VISTA";
				break;
			case "V":
				TransacaoVero = "VOUCHER";
				break;
			case "P":
				TransacaoVero = "PIX";
				break;
			case "W":
				TransacaoVero = "WALLET";
				break;
			case "BDV":
				TransacaoVero = "BANRICOMPRAS";
				break;
			case "BDP":
				TransacaoVero = "DEBITO_PARCELADO";
				break;
			case "BPD":
				TransacaoVero = "PREDATADO";
				// PRAZO is sent only for BPD, and only when a term was given.
				if (prazoDias != null) {
					intent.putExtra("PRAZO", prazoDias);
				}
				break;
			default:
				TransacaoVero = "CREDITO";
				break;
		}
		if (iNumParcelas > 1){
			intent.putExtra("NUMPARCELAS", iNumParcelas);
		}
		intent.putExtra("TRANSACAO", TransacaoVero);
		intent.putExtra("IMPRIMIR_COMPROVANTE", bImprimeComprovante);

		try {
			((Activity) mContext).startActivityForResult(intent, 701);
			DBAdapter.isHoldTimeoutOfSelfCheckout = true;

			// the payment is only logged when the Vero app could be started
			try {
				// The logged amount is the rounded centavos converted back to reais, so it matches
				// what was sent.
				Pagamento pgto = new Pagamento(valor_centavos / 100.0, TransacaoVero, iNumParcelas, sNumeroCupom);
				Utils.createLogFile(pgto.toString());
			} catch (Exception e) {

			}
		} catch (Exception e) {
			Toast.makeText(mContext, "App Vero Pagamentos não instalado", Toast.LENGTH_SHORT).show();
			DBAdapter.isHoldTimeoutOfSelfCheckout = false;
		}

		// The foreground service is started whether or not the Vero app could be launched.
		try {
			Intent serviceIntent = new Intent(mContext, MyForegroundService.class);
			mContext.startService(serviceIntent);
		} catch (Exception e) {
			Log.e("VERO", "Foreground service failed: " + e.getMessage());
		}

	}
	/**
	 * Lets the user choose between food and benefit vouchers. Only Cielo acquirers get a payment
	 * call; for every other acquirer the received payment method is removed instead.
	 */
	public final void defineVoucherType(final Double valor, final String tipopagamento, final String orderId, final int iFormapagtoId, final Context context, final boolean bPrinterErrorShowMessage,final String acquirerName,final int isFiscal){
		Utils.GetBase62(8);

		// Reuses the shared DB helper, creating it or reopening it if it was closed.
		if(dbHelper==null){
			dbHelper = new DBAdapter(context);
			dbHelper.open();


		}else{
			if(!dbHelper.isOpen()){
				dbHelper.open();
			}
		}

		AlertDialog.Builder builderSingle = new AlertDialog.Builder(mContext);
		AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
			builder = new AlertDialog.Builder(mContext);
		}
		builder.setTitle("Informe a modalidade");
		// Because the dialog is not cancelable, the OnCancelListener is not normally triggered.
		// CANCELAR does the same cleanup.
		builder.setCancelable(false);
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				try{
					ActivityVen.remove_forma_recebida_tef();
				}catch(Exception e){
					Log.e("remove_forma_recebida_tef","remove_forma_recebida_tef " + e.getMessage());
				}
			}
		});

		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.select_dialog_item);
		arrayAdapter.add("Voucher Alimentação");
		arrayAdapter.add("Voucher Benefícios");
		builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int position) {
				String strName = arrayAdapter.getItem(position);
				String paymentMethod = null;
				switch (strName) {
				case "Voucher Alimentação":
					paymentMethod = "VA";
					break;
				case "Voucher Benefícios":
					paymentMethod = "VB";
					break;
				default:
					paymentMethod = "V";
					break;
				}

				// Cielo is called with a single installment. openPaymentCielo itself acts only
				// when the name is exactly "CIELO".
				if (acquirerName.toUpperCase().contains("CIELO")) {
					openPaymentCielo(valor,paymentMethod, 1, true, "0001", orderId, acquirerName);
				}else {
					try {
						ActivityVen.remove_forma_recebida_tef();
						dialog.dismiss();
					}catch(Exception e){
						Log.e("remove_forma_recebida_tef","remove_forma_recebida_tef " + e.getMessage());
					}
				}
				// Recorded on every selection, including the non-Cielo path where no payment is
				// started.
				dateTimeButtonPressed = new Date();
			}
		});

		builder.setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try{
					ActivityVen.remove_forma_recebida_tef();
				}catch(Exception e){
					Log.e("remove_forma_recebida_tef","remove_forma_recebida_tef " + e.getMessage());
				}
				dialog.dismiss();
			}
		});
		builder.show();



	}
	/**
	 * Shows the installment choice for a credit payment and routes it to the acquirer whose name
	 * matches, checked in a fixed order.
	 */
	public final void defineParcelas(final Double valor, final String tipopagamento, final String orderId, final int iFormapagtoId, final Context context, final boolean bPrinterErrorShowMessage,final String acquirerName){
		final String callerIdTransaction = Utils.GetBase62(8);

		if(dbHelper==null){
			dbHelper = new DBAdapter(context);
			dbHelper.open();


		}else{
			if(!dbHelper.isOpen()){
				dbHelper.open();
			}
		}
		// The maximum installment count comes from the configuration for this payment form.
		int iNumeroParcelasCredito = dbHelper.listaParcelamento(iFormapagtoId);

		AlertDialog.Builder builderSingle = new AlertDialog.Builder(mContext);
		AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
			builder = new AlertDialog.Builder(mContext);
		}
		builder.setTitle("Informe o no. de parcelas");
		builder.setCancelable(false);
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				try{
					ActivityVen.remove_forma_recebida_tef();
				}catch(Exception e){
					Log.e("remove_forma_recebida_tef","remove_forma_recebida_tef " + e.getMessage());
				}
			}
		});

		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.select_dialog_item);
		arrayAdapter.add("à vista");
		// Offers "à vista" plus one entry per extra installment up to the configured count. A
		// count of 4 lists "à vista", "2x", "3x" and "4x", so list position p always means p+1
		// installments.
		for(int iCounterParcelas=1;iCounterParcelas<iNumeroParcelasCredito;iCounterParcelas++){
			arrayAdapter.add((iCounterParcelas+1) + "x");
		}
		// With exactly one installment allowed no dialog is shown, and the acquirer is called
		// directly with 1. With zero or fewer, only "à vista" is listed and the dialog is shown.
		if (iNumeroParcelasCredito==1){
			if (acquirerName.toUpperCase().contains("STONE")){
				openPaymentFragmentStoneSDK(valor,tipopagamento,iNumeroParcelasCredito,orderId,bPrinterErrorShowMessage);
			}
			else if (acquirerName.toUpperCase().contains("SITEF") || acquirerName.toUpperCase().contains("BIN")){
				openPaymentMSITEF(valor,tipopagamento,iNumeroParcelasCredito,true,"0001",orderId,true,acquirerName);
			}else if (acquirerName.toUpperCase().contains("SALES")){
				openPaymentSalesApp(valor,tipopagamento,iNumeroParcelasCredito,true,"0001",true,acquirerName);
			}else if (acquirerName.toUpperCase().contains("GETNET")){
				openPaymentFragmentGETNET(valor,tipopagamento,iNumeroParcelasCredito,true,"0001",orderId,true,callerIdTransaction);
			}else if(acquirerName.toUpperCase().contains("CIELO")){
				openPaymentCielo(valor, tipopagamento, iNumeroParcelasCredito, true,"0001",orderId, acquirerName);
			}else if(acquirerName.toUpperCase().contains("VERO")){
				openPaymentVeroFull(valor, tipopagamento, iNumeroParcelasCredito, true,"0001", orderId, true, acquirerName, null);
			}else if(acquirerName.equalsIgnoreCase("IFOOD PAGO")){
				openPaymentIfoodPago(valor, tipopagamento, iNumeroParcelasCredito, true,"0001", orderId, acquirerName);
			}
			return;
		}
		builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int position) {
				// Position 0 ("à vista") becomes 1 installment, and position 1 ("2x") becomes 2,
				// matching the list built above.
				Long selectedID = position+1L;
				// Acquirer matching is by substring, so the first branch that matches wins. A name
				// holding both "SALES" and "SITEF" goes to openPaymentMSITEF, not
				// openPaymentSalesApp.
				if (acquirerName.toUpperCase().contains("STONE")){
					openPaymentFragmentStoneSDK(valor,tipopagamento,position+1,orderId,bPrinterErrorShowMessage);
				}else if (acquirerName.toUpperCase().contains("SITEF") || acquirerName.toUpperCase().contains("BIN")){
					openPaymentMSITEF(valor,tipopagamento,position+1,true,"0001",orderId,true,acquirerName);
				}else if (acquirerName.toUpperCase().contains("SALES")){
					openPaymentSalesApp(valor,tipopagamento,position+1,true,"0001",true,acquirerName);
				}else if (acquirerName.toUpperCase().contains("GETNET")){
					openPaymentFragmentGETNET(valor,tipopagamento,position+1,true,"0001",orderId,true,callerIdTransaction);
				}else if(acquirerName.toUpperCase().contains("CIELO")){
					openPaymentCielo(valor, tipopagamento, position + 1,  true, "0001", orderId,  acquirerName);
				}else if(acquirerName.toUpperCase().contains("VERO")){
					openPaymentVeroFull(valor,tipopagamento,position+1,true,"0001",orderId, true,	acquirerName, null);
				}else if(acquirerName.equalsIgnoreCase("IFOOD PAGO")){
					openPaymentIfoodPago(valor, tipopagamento, position + 1, true, "0001", orderId, acquirerName);
				}
				dateTimeButtonPressed = new Date();

			}
		});

		builder.setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try{
					ActivityVen.remove_forma_recebida_tef();
				}catch(Exception e){
					Log.e("remove_forma_recebida_tef","remove_forma_recebida_tef " + e.getMessage());
				}
				dialog.dismiss();
			}
		});
		builder.show();



	}
}
