/*
 * Shows one event's title, date and description, each read from the starting intent's string
 * extras into its own TextView of the cal layout.
 */
package com.CaldeTix.SiS.Connect;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class Calendar1 extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cal);
		// getExtras returns null when the intent carries no extras, so this screen must be started
		// with an intent that has them.
		Bundle extras = getIntent().getExtras();
		((TextView) findViewById(R.id.textViewcalm)).setText(extras.getString("title"));
		((TextView) findViewById(R.id.textViewcaln)).setText(extras.getString("date"));
		((TextView) findViewById(R.id.textViewcalp)).setText(extras.getString("description"));
	}
}
