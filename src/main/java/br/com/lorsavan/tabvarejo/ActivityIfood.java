/*
 * Bridges the host app and the iFood payment app. It reads an action and payment details from the
 * launching intent, builds a JSON payload, Base64-encodes it into the content parameter of a
 * portal.ifood.com.br deeplink, and starts that deeplink. Payment, refund and print-authorization
 * calls are started for a result under EXTERNAL_REQ. onActivityResult copies the returned intent,
 * adds the transaction id, action and amount, and hands it back with setResult before finishing.
 * Local printing instead sends an image file and finishes at once, without waiting for a reply.
 * Besides setResult, the latest result code and intent are kept in public static fields, and a
 * foreground service is started in onCreate and stopped in onDestroy.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.lorsavan.tabvarejo.acessorios.MyForegroundService;
import br.com.lorsavan.tabvarejo.utils.IfoodLocalPrintUtils;
import br.com.lorsavan.tabvarejo.utils.UtilsKotlin;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.json.JSONObject;

/**
 * ActivityIfood: launches iFood deeplinks and returns results in the SAME intent.
 */
public class ActivityIfood extends AppCompatActivity {

    /**
     * Public action value, compared case-insensitively with the "ifoodAction" extra.
     */
    public static final String ACTION_PRINT_LOCAL = "PRINT_LOCAL";

    // ===== Constants =====
    private static final String TAG = "IfoodDeepLinkLauncher";
    /**
     * Request code used to identify the result of the deeplink call for regular transactions
     */
    private static final int EXTERNAL_REQ = 56101;
    /**
     * Static, so it is shared by every instance and can still be read after the activity is gone.
     * It holds RESULT_CANCELED from onCreate until a deeplink result overwrites it.
     */
    public static int resultCodeIntent = 0;
    private static final String ACTION_PRINT_AUTH = "PRINT_AUTH";
    /**
     * Only onActivityResult compares against this code; the deeplink calls started in this class
     * all use EXTERNAL_REQ.
     */
    private static final int REQUESTCODE_IFOOD_PRINT = 777;
    /**
     * Paired with resultCodeIntent and written alongside it.
     */
    public static Intent dataIntent;

    // ===== Inputs (Intent extras) =====
    private String amount = "";            // centavos (string)
    /**
     * Any other value, including null, becomes DEBIT in startPaymentSameIntent.
     */
    private String paymentType = "";             // DEBIT | CREDIT | PIX | VOUCHER
    /**
     * Parsed to an int only for CREDIT payments.
     */
    private String installments = "0";               // "1","2",...
    private boolean printReceipt = true;
    /**
     * Sent as the payment transactionId when it is not blank.
     */
    private String orderNumber = "";             // transactionId preferencial
    private String ifoodAction = "PAYMENT"; //"PAYMENT","REFUND","PRINT_AUTH","PRINT_LOCAL"
    /**
     * Read from the "transactionIdAdyen" extra, sent by refunds and echoed back in every
     * EXTERNAL_REQ result.
     */
    private String transactionId = null;
    private String integrationApp = "PDV Legal";

    // ===== UI =====
    private TextView textViewMsg;

    /**
     * Callback that is triggered when the ActivityIfood is ready to receive user events
     *
     * @param savedInstanceState If the activity is being re-initialized after previously being shut down then this Bundle contains the data it most recently supplied in onSaveInstanceState(Bundle). Otherwise, it is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any layout error is ignored so that the deeplink still runs.
            setContentView(R.layout.activity_cielo);
        } catch (Exception ignore) {
        }
        try {
            // textViewMsg stays null if the lookup fails, which is why it is null-checked before
            // use.
            textViewMsg = findViewById(R.id.textViewMsgCielo);
            if (textViewMsg != null) textViewMsg.setText("Aguarde ...");
        } catch (Exception ignore) {
        }

        Intent data = new Intent();
        // A canceled result is published to the static fields first, so any early finish leaves a
        // canceled state behind.
        setResultCodeIntent(RESULT_CANCELED, data);

        // Extras dinâmicos
        Intent in = getIntent();
        // When extras exist, each field is overwritten even if its key is missing. For example, no
        // "amount" extra makes amount null rather than "", and the payment then fails to parse it.
        if (in != null && in.getExtras() != null) {
            amount = in.getStringExtra("amount");
            paymentType = in.getStringExtra("paymentType");
            installments = in.getStringExtra("installments");
            String printReceiptText = in.getStringExtra("printReceipt");
            // The string form wins: "TRUE" gives true and "yes" gives false. getStringExtra
            // returns null when the value was stored as a boolean, so that case falls back to the
            // boolean extra, which defaults to true.
            printReceipt = (printReceiptText != null) ? "true".equalsIgnoreCase(printReceiptText)
                : in.getBooleanExtra("printReceipt", true);
            orderNumber = in.getStringExtra("orderNumber");
            integrationApp = in.getStringExtra("integrationApp");
        }

        // Read outside the extras check. A null value reaches the final else branch and starts a
        // payment.
        ifoodAction = getIntent().getStringExtra("ifoodAction");
        transactionId = getIntent().getStringExtra("transactionIdAdyen");
        // On a fresh start only (not a recreation), the call starts 200 ms after onCreate, not
        // inside it. Any unmatched or null ifoodAction is treated as a payment.
        if (savedInstanceState == null) new Handler().postDelayed(() -> {
                                      if (ACTION_PRINT_AUTH.equalsIgnoreCase(ifoodAction)) {
                                          startPrintAuthorizationWithApiIfoodSameIntent();
                                      } else if (ACTION_PRINT_LOCAL.equalsIgnoreCase(ifoodAction)) {
                                          startPrintLocal();
                                      } else if ("REFUND".equalsIgnoreCase(ifoodAction)) {
                                          startRefundSameIntent();
                                      } else {
                                          startPaymentSameIntent();
                                      }
                                  },
                                  200);

        // A failure to start the service is only logged and does not stop the deeplink flow.
        try {
            Intent serviceIntent = new Intent(this, MyForegroundService.class);
            startService(serviceIntent);
        } catch (Exception e) {
            android.util.Log.e("ActivityIfood", "Foreground service failed: " + e.getMessage());
        }
    }

    // ==============================================================
    //                 PAYMENT (deeplink same-intent)
    // ==============================================================
    private void startPaymentSameIntent() {
        // Parse and JSON failures anywhere below end in the catch, which returns a canceled
        // INTERNAL_ERROR result.
        try {
            // Valida valor (centavos)
            int valueCents = Integer.parseInt(amount);
            if (valueCents <= 0) throw new IllegalArgumentException("amount<=0");

            // Normaliza paymentType
            String pm = (paymentType == null) ? "" : paymentType.trim().toUpperCase(Locale.ROOT);
            switch (pm) {
                case "DEBIT":
                case "CREDIT":
                case "PIX":
                case "VOUCHER":
                    // ok
                    break;
                default:
                    pm = "DEBIT";
            }

            // transactionId (preferir orderNumber)
            String txId = (orderNumber != null && !orderNumber.trim().isEmpty())
                ? orderNumber
                : ("VENDA_" + System.currentTimeMillis());

            // --------- JSON (same-intent) ----------
            JSONObject content = new JSONObject();
            // txId is orderNumber unless that is blank; otherwise it is "VENDA_" followed by the
            // current epoch milliseconds.
            content.put("paymentMethod", pm);
            content.put("value", valueCents);            // <<< CENTS (int)
            // Installments "3" becomes 3. A null or non-numeric value throws and produces the
            // error result.
            if ("CREDIT".equals(pm)) content.put("installments", Integer.parseInt(installments));
            content.put("transactionId", txId);
            content.put("tableId", "");
            content.put("printReceipt", printReceipt);
            content.put("urlToReturn", "");
            // Asks iFood to deliver its result back to onActivityResult instead of to a return
            // URL.
            content.put("sendResultInSameIntent", true);

            // NO_WRAP below keeps the Base64 on one line; appendQueryParameter then
            // percent-encodes its '+', '/' and '=' characters.
            String jsonPayload = content.toString();

            // --------- URI deeplink -----------
            String contentB64 = android.util.Base64.encodeToString(
                jsonPayload.getBytes(StandardCharsets.UTF_8),
                android.util.Base64.NO_WRAP);

            Uri uri = Uri.parse("https://portal.ifood.com.br/make-payment")
                .buildUpon()
                .appendQueryParameter("content", contentB64)

                .build();

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The reply arrives in onActivityResult under EXTERNAL_REQ.
            startActivityForResult(intent, EXTERNAL_REQ);

        } catch (Exception e) {
            Log.e("IFP/startPayment", "Erro ao iniciar pagamento iFood: " + e.getMessage(), e);
            Toast.makeText(this, "Erro ao iniciar pagamento iFood.", Toast.LENGTH_SHORT).show();

            // Both the static fields and the activity result receive the same error intent before
            // finishing.
            Intent err = new Intent();
            err.putExtra("code", "INTERNAL_ERROR");
            err.putExtra("reason", e.getMessage());
            setResultCodeIntent(Activity.RESULT_CANCELED, err);
            setResult(Activity.RESULT_CANCELED, err);
            finish();
        }
    }

    // ==============================================================
    //                 REFUND (deeplink same-intent)
    // ==============================================================
    /**
     * Start Deeplink call
     */
    private void startRefundSameIntent() {
        try {
            // A local printReceipt shadows the field but follows the same string-then-boolean rule
            // as onCreate.
            String printReceiptText = getIntent().getStringExtra("printReceipt");
            boolean printReceipt = (printReceiptText != null) ? "true".equalsIgnoreCase(printReceiptText)
                : getIntent().getBooleanExtra("printReceipt", true);

            JSONObject jsonPayload = new JSONObject();
            // transactionId may be null; JSONObject.put with a null value leaves the key out of
            // the payload.
            jsonPayload.put("transactionIdAdyen", transactionId);
            jsonPayload.put("printReceipt", printReceipt);
            jsonPayload.put("urlToReturn", "");
            jsonPayload.put("sendResultInSameIntent", true);

            // Monta a URI
            String contentB64 = Base64.encodeToString(
                jsonPayload.toString().getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP
                                                     );

            // Same encoding path as the payment: JSON, then UTF-8 bytes, then single-line Base64,
            // then the content query parameter.
            Uri iFoodUri = Uri.parse("https://portal.ifood.com.br/make-refund")
                .buildUpon()
                .appendQueryParameter("content", contentB64)
                .build();

            Log.d("IFP/REFUND_JSON", jsonPayload.toString());
            Log.d("IFP/REFUND_URI", iFoodUri.toString());

            Intent iFoodIntent = new Intent(Intent.ACTION_VIEW, iFoodUri);
            iFoodIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(iFoodIntent, EXTERNAL_REQ);
            Log.d(TAG, "Starting Deeplink Call (iFood REFUND)...");
        } catch (Exception ex) {
            Log.e("IfoodDeepLinkLauncher", "Error starting refund deeplink: " + ex.getMessage());
            Toast.makeText(this, "Erro ao iniciar estorno (iFood)", Toast.LENGTH_SHORT).show();
            Intent err = new Intent();
            err.putExtra("code", "INTERNAL_ERROR");
            err.putExtra("reason", ex.getMessage());
            // Echoes the refunded id so the caller can match the failure.
            err.putExtra("transactionIdAdyen", transactionId);
            setResultCodeIntent(Activity.RESULT_CANCELED, err);
            setResult(Activity.RESULT_CANCELED, err);
            finish();
        }
    }

    // ==============================================================
    //                 PRINT_AUTH (deeplink same-intent)
    // ==============================================================

    private void startPrintAuthorizationWithApiIfoodSameIntent() {
        try {
            JSONObject body = new JSONObject();
            // A null or empty integrationApp falls back to "TabletCloudAppPdv".
            String appName = (integrationApp != null && !integrationApp.isEmpty()) ? integrationApp : "TabletCloudAppPdv";
            body.put("integrationApp", appName);

            body.put("urlToReturn", "");

            // Ask iFood to return result in SAME intent
            body.put("sendResultInSameIntent", true);

            String jsonPayload = body.toString();

            String contentB64 = Base64.encodeToString(
                jsonPayload.getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP);

            Uri uri = Uri.parse("https://portal.ifood.com.br/print-file")
                .buildUpon()
                .appendQueryParameter("content", contentB64)
                .build();

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, EXTERNAL_REQ);
            Log.d(TAG, "Starting Deeplink Call (iFood PRINT_AUTH)...");
        } catch (Exception e) {
            Log.e(TAG, "PRINT_AUTH start error: " + e.getMessage(), e);
            Intent err = new Intent();
            // Errors here travel under "printError" rather than the code and reason keys used by
            // payment and refund.
            err.putExtra("printError", e.getMessage());
            setResultCodeIntent(Activity.RESULT_CANCELED, err);
            setResult(Activity.RESULT_CANCELED, err);
            finish();
        }
    }

    // ==============================================================
    //                 PRINT_LOCAL (deeplink same-intent)
    // ==============================================================

    private void startPrintLocal() {
        // A local integrationApp shadows the field and reads the extra directly; a blank value
        // becomes "PDV Legal".
        try {
            // 1) Nome do integrador (para a tela do iFood)
            String integrationApp = getIntent().getStringExtra("integrationApp");
            if (integrationApp == null || integrationApp.trim().isEmpty()) {
                integrationApp = "PDV Legal"; // fallback curto
            }

            // 2) Obtém o Base64 da imagem:
            // - Opção A: via extra "printLocalBase64"
            // - Opção B: via extra "printLocalReceiptText" (monta PNG no device)
            String base64 = getIntent().getStringExtra("printLocalBase64");
            // Any non-null printLocalBase64 is used as is; the receipt text is consulted only when
            // it is absent.
            if (base64 == null) {
                String text = getIntent().getStringExtra("printLocalReceiptText");
                if (text == null || text.trim().isEmpty()) {
                    Toast.makeText(this, "Nada para imprimir.", Toast.LENGTH_SHORT).show();
                    // Finishes without calling setResult, so only the canceled state set in
                    // onCreate remains.
                    finish();
                    return;
                }
                base64 = IfoodLocalPrintUtils.receiptTextToPngBase64(text);
            }

            // 3) Grava o PNG e obtém a Uri do arquivo
            Uri fileUri = IfoodLocalPrintUtils.writeBase64ToFile(this, base64);
            // The same file Uri is used both as the JSON filePath and as the EXTRA_STREAM
            // attachment.
            IfoodLocalPrintUtils.verifyPngFile(this);

            // 4) Monta o payload JSON
            JSONObject jsonPayload = new JSONObject();
            jsonPayload.put("integrationApp", integrationApp);
            jsonPayload.put("filePath", fileUri.toString());
            jsonPayload.put("urlToReturn", "");               // sem retorno web
            jsonPayload.put("sendResultInSameIntent", true);

            String json = jsonPayload.toString();

            // 5) content=BASE64(JSON)
            String contentBase64 = Base64.encodeToString(
                json.getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP);

            // 6) URL do portal iFood
            Uri ifoodUri = Uri.parse("https://portal.ifood.com.br/print-local")
                .buildUpon()
                .appendQueryParameter("content", contentBase64)
                .build();

            // 7) Envia para o app do iFood já com a imagem anexada via EXTRA_STREAM
            Intent ifoodIntent = new Intent(Intent.ACTION_SEND, ifoodUri);
            ifoodIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            // Lets the receiving app read the attached file Uri.
            ifoodIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Started without a request code, so no reply reaches onActivityResult, and the
            // activity finishes immediately after.
            startActivity(ifoodIntent);

            // fecha a Activity
            finish();

            // Still runs after finish(), because finish only schedules the activity's close.
            Log.d("IfoodPrintLocal", "Starting print-local deeplink\u2026 " + ifoodUri);

        } catch (Exception e) {
            Log.e("IfoodPrintLocal", "startPrintLocal error: " + e.getMessage(), e);
            // Errors are only logged, and the canceled state from onCreate stays in the static
            // fields.
            finish();
        }
    }

    /**
     * Sets status and errorReason on one intent and publishes it both through setResult and
     * through the static fields.
     */
    private void finishCanceled(String status, String reason) {
        Intent data = new Intent();
        data.putExtra("status", status);
        data.putExtra("errorReason", reason);
        setResult(RESULT_CANCELED, data);
        setResultCodeIntent(RESULT_CANCELED, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This branch only logs and toasts the print status, then finishes without setting a
        // result.
        if (requestCode == REQUESTCODE_IFOOD_PRINT) {


            // 1) Extra RESULT
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    String resultJson = extras.getString("RESULT");
                    if (resultJson != null) {
                        // 2) Ler o JSON e pegar status
                        try {
                            JSONObject json = new JSONObject(resultJson);
                            String status = json.optString("status");
                            String deviceSerial = json.optString("deviceSerialNumber");

                            Log.d("IfoodPrintLocal", "Status impress\u00e3o: " + status + " - Serial: " + deviceSerial);
                            Toast.makeText(this, "Impress\u00e3o: " + status, Toast.LENGTH_SHORT).show();

                        } catch (Exception e) {
                            Log.e("IfoodPrintLocal", "Erro ao parsear RESULT: " + e.getMessage(), e);
                        }
                    } else {
                        Log.w("IfoodPrintLocal", "RESULT extra veio null");
                    }
                }
            }
            finish();
            return;

        }else if (requestCode == EXTERNAL_REQ) {
            // Stored directly in the static field; dataIntent is set below, once the output intent
            // is built.
            resultCodeIntent = resultCode;

            // Copies iFood's intent so that the extras added here sit alongside iFood's own. A
            // null reply gives an empty intent.
            Intent out = (data != null) ? new Intent(data) : new Intent();
            out.putExtra("transactionIdAdyen", transactionId);
            out.putExtra("ifoodAction", ifoodAction);
            try {
                if (amount != null) {
                    // "1500" is returned as amountCents 1500; a parse failure simply omits this
                    // extra.
                    out.putExtra("amountCents", Integer.parseInt(amount));
                }
            } catch (Exception ignore) {
            }

            if (ACTION_PRINT_AUTH.equalsIgnoreCase(ifoodAction)) {
                JSONObject json = UtilsKotlin.parseIntegration(data);
                // Uses the JSON that UtilsKotlin.parseIntegration extracts. Status is matched
                // case-insensitively, and optString yields "" for any missing key.
                if (json != null && "SUCCESS".equalsIgnoreCase(json.optString("status"))) {
                    out.putExtra("printAuthHash", json.optString("hash"));
                    out.putExtra("printAuthDeviceSerial", json.optString("deviceSerialNumber"));
                    out.putExtra("printAuthCreatedAt", json.optString("createAt"));
                } else {
                    // A null parse result is reported as "EMPTY_RESULT".
                    out.putExtra("printError", (json != null) ? json.toString() : "EMPTY_RESULT");
                }
            }
            // The static field and setResult get the same intent, and iFood's result code is
            // passed through unchanged.
            dataIntent = out;
            setResult(resultCode, out);
            finish();
        }
    }

    // Guarda o resultado atual nos campos estáticos
    public void setResultCodeIntent(int resultCodeIntent, Intent dataIntent) {
        // Writes the static fields through the instance reference, so each call overwrites the
        // previous result for every reader.
        this.resultCodeIntent = resultCodeIntent;
        this.dataIntent = dataIntent;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Stops the service only when its companion reports it running; any failure is only
            // logged.
            if (MyForegroundService.Companion.isRunning()) {
                Intent serviceIntent = new Intent(this, MyForegroundService.class);
                stopService(serviceIntent);
            }
        } catch (Exception e) {
            android.util.Log.e("ActivityIfood", "MyForegroundService stop failed: " + e.getMessage());
        }
    }

}
