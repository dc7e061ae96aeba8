/*
 * Displays a fixed layout with no logic of its own, reading nothing from the launching intent.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.os.Bundle;

public class ActivityVenURLResponse extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ven_urlresponse);
	}
}
