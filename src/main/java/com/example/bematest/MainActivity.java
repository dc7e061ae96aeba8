/*
 * Shows a printer's status and offers buttons to open the printer, print sample text and open a
 * second screen. The find-printer button stores a new Printer in the shared static field, and both
 * the text-view click and the status poll read that field. onResume starts a polling chain that
 * refreshes the status text about every half second. onPause bumps a counter so that the chain
 * ends at its next check.
 */
package com.example.bematest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.prinolia.android.usb.mp4200th.Printer;

public class MainActivity extends Activity {

    /**
     * Static and null until the find-printer button runs. The status poll reads it without a null
     * check, so a NullPointerException there is caught, logged and ends that chain.
     */
    public static Printer printer= null;
    TextView tv;
    private int statusPolling; // counts the pauses: a polling chain started before the last pause stops

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tv = (TextView)findViewById(R.id.textview);
        tv.setText("Status Impressora");

        Button btnSecondaryActivity = (Button)findViewById(R.id.buttonSecondary);
        btnSecondaryActivity.setOnClickListener( new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                Intent intent = new Intent(MainActivity.this, SecondaryActivity.class);
                startActivity(intent);
            }
        });

        Button btnFindPrinter = (Button)findViewById(R.id.buttonFindPrinter);
        btnFindPrinter.setOnClickListener( new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // Each click replaces the stored Printer with a new one before opening it. If
                // opening or printing throws, the error is only logged and the new instance stays
                // in the field.
                printer = new Printer(getApplicationContext());
                try {
                    printer.OpenPrinter();
                    printer.ImprimirTexto("Texto\n");
                }
                catch (Exception e){
                    Log.e("Erro",e.toString());
                }
            }
        });



        tv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // No printer is there to use until the find-printer button has made one.
                if (printer == null) return;
                String cAltura =  "233";
                String cLargura  = "151";
                String cPosicao = "103";
                String cFonte = "131";
                String cMargem   = "273";
                String cTipo = "237";
                String cConfig = cAltura + cLargura + cPosicao + cFonte + cMargem + cPosicao + cTipo;
                String cCodigo = "1234567890";
                cConfig += cCodigo + '\0';
                String SPrint = "";

                // With an int first, 91 + "" becomes the text "91", so the string sent starts with
                // those two characters; the '\0' characters are sent inside it as they stand.
                printer.ImprimirTexto(91 + SPrint + "123456789" + '\0' + '\33' + '@' + SPrint + "123456789" + '\0');

                // Shows the status, then the status code, then the status again, joined with no
                // separator.
                tv.setText("clicquei: "+ printer.GetPrinterStatus() + printer.GetPrinterStatusCode() + printer.GetPrinterStatus());
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        try{
                // Starts a new polling chain tied to the current pause count; a chain from an
                // earlier resume has already been stopped by the pause in between.
                updatePrinterStatusText();
            }
            catch (Exception ex)
            {
                Log.w("Prinolia_Android_","onResume: " + ex.getMessage());
            }
    }

    @Override
    protected void onPause() {
        super.onPause();
        statusPolling++;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Each call starts one thread that waits about 500 ms and then, on the UI thread, reads the
     * status and calls this method again, so only one step of the chain is pending at a time. The
     * chain stops when the pause count has changed since it began, or when reading the status
     * throws.
     */
    private void updatePrinterStatusText(){
        // Each recursive step re-reads the count only after confirming it still matches, so the
        // chain keeps the value it started with.
        final int polling = statusPolling;
        Thread thread = new Thread( ){
            @Override
            public void run(){
                try {
                    // wait() must hold this thread object's monitor or it throws
                    // IllegalMonitorStateException; no other code here holds this object to notify
                    // it, so the wait ends at the timeout.
                    synchronized (this){
                        wait(500);
                        runOnUiThread ( new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // A pause since this chain began makes the counts differ, so the
                                // step ends without reading the status or scheduling another step.
                                if (polling != statusPolling) return;
                                try {
                                    String sts = printer.GetPrinterStatus();
                                    tv.setText("PrinterStatus: " + sts);
                                    updatePrinterStatusText();
                                }
                                catch (Exception ex)
                                {
                                    Log.w("Prinolia_Android_","GetPrinterStatus: " + ex.getMessage());
                                }
                            }
                        });
                    }
                }
                catch(InterruptedException ex){
                    ex.printStackTrace();
                }
            }
        };
        thread.start();
    }


}
