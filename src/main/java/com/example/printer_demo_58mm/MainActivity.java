/*
 * Drives a printer from a screen with a text field, a spinner whose choice is stored, and several
 * buttons. Button clicks only set a job number in a shared field. A background loop started in
 * onCreate checks that field every 50 ms, runs the matching printer call and resets the field to
 * 0. Clicks within a second of the last accepted one are refused with a toast. The printer is
 * initialised in onCreate, opened on each resume and closed on destroy, which also ends the loop.
 */
package com.example.printer_demo_58mm;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.appcompat.R;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.ctrl.gpio.Ioctl;

public class MainActivity extends Activity implements Runnable {
	private Spinner spinner;
	private EditText edit;
	private ImageView delete;
	private ArrayAdapter<String> adapter;
	
	/**
	 * Pending job for the loop in run: 0 means none, 1 prints the typed text, 2 prints a test
	 * page, 3 prints the QR image from assets and 4 prints an image from assets.
	 */
	private int stac = 0;
	private String languge;
	
	private int curTime;
	/**
	 * Time, truncated to int, of the last accepted print click; 0 means none yet.
	 */
	private int preTime;
	private int cur, pre;
	private boolean bold = false;
	/**
	 * Keeps the loop in run going; onDestroy clears it.
	 */
	private boolean begin;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abc_action_bar_view_list_nav_layout);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		spinner = (Spinner) findViewById(R.style.Widget_AppCompat_Light_ActionBar_TabText);
		edit = (EditText) findViewById(R.style.Widget_AppCompat_ActionMode);
		delete = (ImageView) findViewById(R.style.TextAppearance_AppCompat_Widget_PopupMenu_Large);
		JBInterface.initPrinter();
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				getResources().getStringArray(R.anim.abc_slide_in_bottom));
		spinner.setAdapter(adapter);

		// The activity is its own Runnable, so the loop reads the same fields that onClick writes.
		Thread thread = new Thread(this);
		begin = true;
		thread.start();

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				languge = spinner.getSelectedItem().toString();

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				edit.setText("");
			}
		});
	}

	/**
	 * Dispatches on the clicked view's id. The print cases only queue a job number, and the bold
	 * cases set the style used by jobs 1 and 2.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.style.TextAppearance_AppCompat_Widget_PopupMenu_Small:
			// Empty or whitespace-only text is refused before the time check, so it neither queues
			// a job nor moves the throttle time.
			if (TextUtils.isEmpty(edit.getText().toString().trim())) {
				Toast.makeText(this, "Please enter the words that you want to print!", 0).show();
				break;
			}
			// The long millisecond count is truncated to int. The subtraction below still gives
			// the right gap through wraparound, as long as the real gap stays under about 24 days.
			curTime = (int) System.currentTimeMillis();
			// Accepts the click only after more than 1000 ms. With preTime 5000, a click at 5800
			// gives 800 and is refused, while a click at 6200 gives 1200 and is accepted. A
			// refusal also sets the job to 0, which clears any job the loop has not yet taken.
			if (preTime == 0 || (curTime - preTime) > 1000) {
				stac = 1;
				preTime = curTime;
			} else {
				stac = 0;
				Toast.makeText(this, " Print frequency too fast!", 0).show();
			}
			break;

		case R.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Large:
			curTime = (int) System.currentTimeMillis();
			if (preTime == 0 || (curTime - preTime) > 1000) {
				stac = 2;
				preTime = curTime;
			} else {
				stac = 0;
				Toast.makeText(this, "Print frequency too fast!", 0).show();

			}
			break;
		case R.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Small:
			bold = true;
			break;
		case R.style.TextAppearance_AppCompat_SearchResult_Title:
			bold = false;
			break;
		case R.style.TextAppearance_AppCompat_SearchResult_Subtitle:
			curTime = (int) System.currentTimeMillis();
			if (preTime == 0 || (curTime - preTime) > 1000) {
				stac = 3;
				preTime = curTime;
			} else {
				stac = 0;
				Toast.makeText(this, "Print frequency too fast!", 0).show();
			}
			break;
		case R.style.TextAppearance_AppCompat_Light_SearchResult_Title:
			curTime = (int) System.currentTimeMillis();
			if (preTime == 0 || (curTime - preTime) > 1000) {
				stac = 4;
				preTime = curTime;
			} else {
				stac = 0;
				Toast.makeText(this, "Print frequency too fast!", 0).show();
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		JBInterface.closePrinter();
		begin = false;
		super.onDestroy();
	}

	@Override
	public void run() {
		// Sleeps 50 ms per pass, so a queued job starts within about that time.
		while (begin) {
			try {
				Thread.sleep(50);
				if (stac == 1) {

					// Bold is applied just before printing, so the job uses the value set most
					// recently before the loop picks it up.
					JBInterface.setBold(bold);
					JBInterface.printLatinText(edit.getText().toString());
					Thread.sleep(50);
					// Clearing the job after the call keeps it from printing again on the next
					// pass.
					stac = 0;
					preTime = curTime;
				} else if (stac == 2) {
					JBInterface.setBold(bold);
					JBInterface.testPrinter();
					Thread.sleep(50);
					stac = 0;
					preTime = curTime;
				}
				else if (stac == 3) {
					JBInterface.printQRCodeImageInAssets(this, "qrcode.bmp");
					Thread.sleep(50);
					stac = 0;
					preTime = curTime;
				} else if(stac==4){
					JBInterface.printImageInAssets(this, "");
					Thread.sleep(50);
					stac = 0;
					preTime = curTime;
				}else {
					Thread.sleep(50);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	
	public static void fun2(String str) {
		char[] charArray = str.toCharArray();
		System.out.println("\n\n汉字 ASCII\n" + "----------------------");
		for (int i = 0; i < charArray.length; i++) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
			// Runs on each pause; onResume then reopens the printer with openPrinter.
			Ioctl.activate(20,0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JBInterface.openPrinter();
	}

}
