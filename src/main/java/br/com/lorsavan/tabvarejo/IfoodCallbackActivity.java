/*
 * Handles an incoming deep link without showing any screen, logging only how long its result value
 * is.
 */
package br.com.lorsavan.tabvarejo;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Recebe o deep link de retorno, registra o parâmetro "result" no log e fecha.
 */
public class IfoodCallbackActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no intent or no data, logging is skipped and the activity still finishes.
        Uri deepLink = getIntent() != null ? getIntent().getData() : null;
        if (deepLink != null) {
            String resultB64 = deepLink.getQueryParameter("result");
            // A 40-character value logs "result=<40 chars>", so the content itself never reaches
            // the log.
            Log.d("IFP/CB", "result=" + (resultB64 != null
                    ? "<" + resultB64.length() + " chars>"
                    : "null"));
        }
        finish(); // não mostra UI nenhuma
    }
}
