/*
 * Hands a payment or a terminal-information request to an external payment app through deep links
 * and returns that app's answer. When the activity is started with extras, it fills a JSON
 * template, Base64-encodes it into a payment URI and passes a callback URI built from string
 * resources. The payment app answers by opening the callback URI, which reaches this activity in
 * onCreate or onNewIntent. handleDeeplink then decodes the response, sets the activity result and
 * finishes. Every result is also stored in two static fields for readers that do not use the
 * activity result. A foreground service is started in onCreate and stopped in onDestroy.
 */
package br.com.lorsavan.tabvarejo.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.MyForegroundService;

import org.json.JSONObject;

public class ActivityCielo extends AppCompatActivity {

    private static final String TAG = "DeepLinkLauncher";
    private TextView textViewMsg;

    // Deep link scheme (configured in strings.xml)
    private String responseHost;
    private String scheme;
    private String callBack;

    /**
     * Shared through setResultCodeIntent and reset to 0 with an empty Intent in every onCreate, so
     * these fields hold the outcome of the latest run only.
     */
    public static int resultCodeIntent = 0;
    public static Intent dataIntent;

    /**
     * The placeholders are filled by plain text replacement. AMOUNT appears twice: unquoted as a
     * number in unitPrice and quoted as a string in value. INSTALLMENTS is also unquoted, so both
     * must be numeric text for the request to stay valid JSON.
     */
    private String requestSample = "{\n" +
            "  \"accessToken\": \"ACCESS_TOKEN\",\n" +
            "  \"clientID\": \"CLIENTE_ID\",\n" +
            "  \"email\": \"emaildocliente@gmail.com\",\n" +
            "  \"installments\": INSTALLMENTS,\n" +
            "  \"items\": [\n" +
            "    {\n" +
            "      \"name\": \"Generico\",\n" +
            "      \"quantity\": 1,\n" +
            "      \"sku\": \"10\",\n" +
            "      \"unitOfMeasure\": \"un\",\n" +
            "      \"unitPrice\": AMOUNT\n" +
            "    }\n" +
            "  ],\n" +
            "  \"paymentCode\": \"PAYMENT_TYPE\",\n" +
            "  \"value\": \"AMOUNT\"\n" +
            "}";

    private String requestSampleWithRealValues = "";

    private String amount = "";
    private String paymentType = "";
    private String installments = "0";

    private String accessToken = "";
    private String clientID = "";

    /**
     * Lets each instance process only the first callback, even if the callback arrives through
     * both onCreate and onNewIntent.
     */
    private boolean isDeeplinkHandled = false;

    private int action = AcquirerAction.PAYMENT.getID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cielo);
        textViewMsg = (TextView) findViewById(R.id.textViewMsgCielo);

        responseHost = getString(R.string.intent_cielo_host);
        scheme = getString(R.string.intent_cielo_scheme);
        callBack = scheme+"://"+ responseHost;

        // Starts every run at 0, which equals RESULT_CANCELED, so an early finish without a
        // callback reads as cancelled.
        setResultCodeIntent(0, new Intent());

        Log.d("ActivityCieloD", "onCreate start...");

        Intent intent = getIntent();
        Uri initialUri = intent.getData();

        // A launch through the callback URI carries a response. Any other launch must carry extras
        // with at least action, because getExtras() is dereferenced directly here.
        if (initialUri != null && isDeeplinkIntent(initialUri)) {
            handleDeeplink(initialUri);
        } else {
            action = getIntent().getExtras().getInt("action", AcquirerAction.PAYMENT.getID());
            if (action == AcquirerAction.PAYMENT.getID()) {
                accessToken = getIntent().getExtras().getString("accessToken");
                clientID = getIntent().getExtras().getString("clientID");
                amount = getIntent().getExtras().getString("amount");
                paymentType = getIntent().getExtras().getString("paymentType");
                installments = getIntent().getExtras().getString("installments");

                // installments must parse as an integer, or onCreate throws. For example, type C
                // with installments 3 becomes CREDITO_PARCELADO_LOJA, while C with 1 or 0 becomes
                // CREDITO_AVISTA.
                paymentType = translatePaymentType(paymentType, Integer.parseInt(installments));

                requestSampleWithRealValues = requestSample
                        .replace("AMOUNT",amount)
                        .replace("PAYMENT_TYPE",paymentType)
                        .replace("INSTALLMENTS", installments)
                        .replace("ACCESS_TOKEN", accessToken)
                        .replace("CLIENTE_ID", clientID);

                // A no-argument Handler posts to the current thread's looper. The launch therefore
                // runs on the main thread 400 ms after onCreate returns, and terminal info after
                // 100 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startDeeplinkCall(requestSampleWithRealValues,AcquirerAction.PAYMENT.getID());
                    }
                }, 400);
            } else if (action == AcquirerAction.GET_TERMINAL_INFO.getID()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startDeeplinkCall("",AcquirerAction.GET_TERMINAL_INFO.getID());
                    }
                }, 100);
            }
            Log.d("ActivityCieloD", "Started from MainActivity. Data stored.");
        }
        // Runs on every creation, including the one caused by a callback; onDestroy stops the
        // service again.
        try {
            Intent serviceIntent = new Intent(this, MyForegroundService.class);
            startService(serviceIntent);
        } catch (Exception e) {
            Log.e("ActivityCielo", "Foreground service failed: "+e.getMessage());
        }
    }

    private boolean isDeeplinkIntent(Uri uri) {
        Log.d("ActivityCieloD", "isDeeplinkIntent start...");
        // Both scheme and host must equal the string resources used to build callBack, so
        // unrelated VIEW URIs are ignored.
        return uri != null && (scheme.equals(uri.getScheme())) && responseHost.equals(uri.getHost());
    }

    private void startDeeplinkCall(String request ,int acquirerAction) {
        try {
            Log.d("ActivityCieloD", "startDeeplinkCall start...");
            // The request holds the access token, so only its size is logged
            Log.d(TAG, "Request length: " + request.length());
            // getBytes uses the platform default charset. The DEFAULT flag may wrap the output in
            // lines, and the text is appended to the URI without further escaping.
            String base64EncodeData = Base64.encodeToString(request.getBytes(), Base64.DEFAULT);
            // The payment URI is the default, so any action other than terminal info is sent as a
            // payment.
            String checkoutUri = "lio://payment?request=" + base64EncodeData + "&urlCallback=" + callBack;


            if (acquirerAction == AcquirerAction.PAYMENT.getID()) {
                checkoutUri = "lio://payment?request=" + base64EncodeData + "&urlCallback=" + callBack;
            }
            else if (acquirerAction == AcquirerAction.GET_TERMINAL_INFO.getID()) {
                // The terminal-info request carries only the callback, and the request argument is
                // not used.
                checkoutUri = "lio://terminalinfo?urlCallback=" + callBack;
            }
            Intent DeepLinkIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(checkoutUri));
            DeepLinkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(DeepLinkIntent);
            Log.d("ActivityCieloD", "Starting Deeplink Call...");
        } catch (Exception e) {
            Log.e("ActivityCieloD", "Error encoding deeplink text: " + e.getMessage());
            Toast.makeText(this, "Erro ao iniciar rotina de pagamento", Toast.LENGTH_SHORT).show();
            finish(); //Return to the app
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        Log.d("ActivityCieloD", "onNewIntent start...");
        super.onNewIntent(intent);
        Uri deeplinkUri = intent.getData();
        if (deeplinkUri != null && isDeeplinkIntent(deeplinkUri)) {
            handleDeeplink(deeplinkUri);
        }
    }
    private void handleDeeplink(Uri deeplinkUri) {
        Log.d("ActivityCieloD", "handleDeeplink start...");

        if (isDeeplinkHandled) return;
        isDeeplinkHandled = true;
        try {
            // Looks up a view id different from the one in onCreate. Any failure here is
            // swallowed, so the status text never blocks result handling.
            textViewMsg = (TextView) findViewById(R.id.textViewMsg);
            textViewMsg.setText("Aguarde ...");
        } catch (Exception ex) {

        }
        Log.d("ActivityCieloD", "Handling Deeplink CallBack: " + deeplinkUri);
        try {
            // A missing response parameter or bad Base64 throws and falls into the catch below,
            // which reports code -1.
            String encodedTextResponse = deeplinkUri.getQueryParameter("response");
            String decodedTextResponse = new String(Base64.decode(encodedTextResponse, Base64.DEFAULT));
            Log.d("ActivityCieloD", "Deeplink response: " + decodedTextResponse);

            // Only payment and terminal info can come back from this call, so one of the two
            // branches below always runs.
            int acquirerAction = getCallBackAcquireAction(decodedTextResponse);
            if (acquirerAction == AcquirerAction.PAYMENT.getID()) {
                // The check is a substring test on the raw text, so "code" and "reason" appearing
                // anywhere count. In that case the JSON must contain both keys, or getString
                // throws into the generic error path.
                if (decodedTextResponse.contains("code") && decodedTextResponse.contains("reason")) {
                    JSONObject jo = new JSONObject(decodedTextResponse);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("code", jo.getString("code"));
                    resultIntent.putExtra("reason", jo.getString("reason"));
                    setResult(RESULT_CANCELED, resultIntent);
                    setResultCodeIntent(RESULT_CANCELED, resultIntent);
                } else {
                    Intent resultIntent = new Intent();
                    //Remove the items element
                    if (decodedTextResponse.contains("items")) {
                        JSONObject jo = new JSONObject(decodedTextResponse);
                        jo.remove("items");
                        resultIntent.putExtra("response", jo.toString());
                    } else {
                        resultIntent.putExtra("response", decodedTextResponse);
                    }
                    setResult(RESULT_OK, resultIntent);
                    setResultCodeIntent(RESULT_OK, resultIntent);
                }
            } else if (acquirerAction == AcquirerAction.GET_TERMINAL_INFO.getID()) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("response", decodedTextResponse);
                setResult(RESULT_OK, resultIntent);
                setResultCodeIntent(RESULT_OK, resultIntent);
            }
            Log.d("ActivityCielD", "finish start...");
            finish();

        } catch (Exception e) {
            Log.e("ActivityCieloD", "Error parsing deeplink: " + e.getMessage());
            Intent resultIntent = new Intent();
            resultIntent.putExtra("code", "-1");
            resultIntent.putExtra("reason", "Erro generico");
            setResult(RESULT_CANCELED, resultIntent);
            setResultCodeIntent(RESULT_CANCELED, resultIntent);
            finish();
        }
    }

    /**
     * Maps one- or two-letter codes to payment names; credit is split by installments. P and any
     * unknown code both map to PIX. A null code throws NullPointerException.
     */
    private String translatePaymentType(String tinyPaymentType, int installments) {
        String completePaymentType = tinyPaymentType;
        if (tinyPaymentType.equals("D")) {
            completePaymentType = "DEBITO_AVISTA";
        } else if (tinyPaymentType.equals("C")) {
            if (installments <= 1) {
                completePaymentType = "CREDITO_AVISTA";
            } else {
                completePaymentType = "CREDITO_PARCELADO_LOJA";
            }
        } else if (tinyPaymentType.equals("V")) {
            completePaymentType = "VOUCHER_REFEICAO";
        } else if (tinyPaymentType.equals("VA")) {
            completePaymentType = "VOUCHER_ALIMENTACAO";
        } else if (tinyPaymentType.equals("VB")) {
            completePaymentType = "VOUCHER_BENEFICIOS";
        } else if (tinyPaymentType.equals("P")) {
            completePaymentType = "PIX";
        }else{
            completePaymentType = "PIX";
        }

        return  completePaymentType;
    }

    /**
     * Writes the static copies that mirror each setResult call.
     */
    public void setResultCodeIntent(int resultCode, Intent data) {
        resultCodeIntent = resultCode;
        dataIntent = data;
    }
    /**
     * Defaults to payment for null, empty or unrecognised text. paymentFields is tested before
     * deviceModel, so a payload containing both counts as a payment.
     */
    private int getCallBackAcquireAction(String payload) {
        int action = AcquirerAction.PAYMENT.getID();
        if (payload == null) {
            action = AcquirerAction.PAYMENT.getID();
        } else if (payload.length() == 0) {
            action = AcquirerAction.PAYMENT.getID();
        } else if (payload.contains("paymentFields")) {
            action = AcquirerAction.PAYMENT.getID();
        } else if (payload.contains("deviceModel")) {
            action = AcquirerAction.GET_TERMINAL_INFO.getID();
        }
        return action;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        try {
            // Asks the service's companion for its running flag, so stopService is only requested
            // while the service runs. Failures are logged and ignored so destruction always
            // completes.
            if (MyForegroundService.Companion.isRunning()) {
                Intent serviceIntent = new Intent(this, MyForegroundService.class);
                stopService(serviceIntent);
            }
        } catch (Exception ex) {
            Log.e("ActivityCielo", "MyForegroundService stop failed:"+ex.getMessage());
        }
    }
}
