/*
 * Second screen whose button creates its own Printer, asks it to find the device and prints one
 * line of sample text. It never reads or sets the printer stored by the main screen.
 */
package com.example.bematest;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import br.com.prinolia.android.usb.mp4200th.Printer;

public class SecondaryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_secondary);

        Button btnSecondary = (Button)findViewById(R.id.btnFindPrinter);
        btnSecondary.setOnClickListener( new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // A new local Printer is made on each click and then dropped. Nothing here catches
                // a failure from finding or printing.
                Printer printer = new Printer(getApplicationContext());
                printer.FindPrinter();
                printer.ImprimirTexto("Texto\n");

            }
        });
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.secondary, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is reported as handled without doing anything; other items go to the
		// default handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
