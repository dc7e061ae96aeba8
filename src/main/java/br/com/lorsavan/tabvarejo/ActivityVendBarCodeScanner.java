/*
 * Shows a camera barcode reader inside a frame and returns the first decoded code and its format
 * to the calling screen as the activity result. onCreate creates the scanner and wires the start
 * button to an asynchronous read. The read's Handler stores the code, its format and a "COMPLETED"
 * status, then calls finish. finish is the one exit point: it returns RESULT_OK with the code only
 * when that status was set, and RESULT_CANCELED otherwise. onResume starts a read automatically,
 * and onDestroy stops it.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import br.com.tellevia.framework.mobile.camera.TelleviaScanResult;
import br.com.tellevia.framework.mobile.camera.TelleviaScanner;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

public class ActivityVendBarCodeScanner extends Activity {

    private Button btnStart;
    private Button btnStop;
    private FrameLayout frameBarCode;
    private TelleviaScanner scanner;
    /**
     * Only the scan handler changes this. Any exit before a successful read, such as the Up
     * button, therefore leaves it unchanged, and finish takes the RESULT_CANCELED branch.
     */
    String status = "";

    /**
     * These hold the read result between the handler and finish, and are sent back only when
     * status is "COMPLETED".
     */
    private String scodigo = "", scodigo_formato = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vend_bar_code_scanner);

        btnStart = (Button) findViewById(R.id.buttonStartRead);
        btnStop = (Button) findViewById(R.id.buttonStopRead);

        frameBarCode = (FrameLayout) findViewById(R.id.frameBarCode);

        scanner = TelleviaScanner.inicializar(this, frameBarCode);
        // The parameter string is applied once, before any read is started.
        scanner.confParametros("@SCAN(CAMERAFRONTAL=FALSE)");

        btnStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The frame given to the scanner at creation is made visible before each read
                // starts.
                frameBarCode.setVisibility(View.VISIBLE);
                fazerLeitura();
            }
        });

        btnStop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                scanner.finalizarLeitura();
            }
        });

        setupActionBar();

        Utils.InitOem(this, DBAdapter.CONFIGS, "BarCode");
    }


    /**
     * Set up the {@link android.app.ActionBar} if the API is available.
     */
    private void setupActionBar() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void fazerLeitura() {
        // The Handler is created on the main thread, so handleMessage runs there and can show a
        // Toast and call finish. Messages whose obj is not a TelleviaScanResult are ignored.
        // Exceptions are swallowed, so a failed read leaves the screen open.
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                try {
                    if (msg.obj instanceof TelleviaScanResult) {
                        TelleviaScanResult result = (TelleviaScanResult) msg.obj;

                        Toast.makeText(ActivityVendBarCodeScanner.this, "Código Lido " + result.getContents() + " Formato " + result.getFormatName(), Toast.LENGTH_LONG).show();

                        // The status must be set before finish runs, because finish picks the OK
                        // branch from it.
                        status = "COMPLETED";
                        scodigo = result.getContents();
                        scodigo_formato = result.getFormatName();
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        };
        scanner.lerCodigoDeBarrasAssincrono(handler);
    }


    @Override
    public void finish() {
        /*
		 * Send the read code and its format back to the caller.
		 */
        Intent returnIntent = new Intent();

        if (status.equals("COMPLETED")) {
            returnIntent.putExtra("codigo", scodigo);
            returnIntent.putExtra("formato_codigo", scodigo_formato);
            setResult(RESULT_OK, returnIntent);
        } else {
            returnIntent.putExtra("FAILED", status);
            setResult(RESULT_CANCELED, returnIntent);
        }

        super.finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The click is posted 200 ms after every resume, so returning to this screen always starts
        // a new read without a tap.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btnStart.performClick();
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The read is stopped at once, while the activity is being destroyed.
            scanner.finalizarLeitura();
        } catch (Exception e) {
        }
    }

}
