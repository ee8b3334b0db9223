/*
 * Shows a grid of options for one school described by the launching intent and forwards the tapped
 * option to DetailDistrict. The "name" extra becomes the window title, while "did" and "web" are
 * stored in fields and handed on together with the tapped grid position.
 */
package com.CaldeTix.SiS.Connect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TextView;

public class schooldetails extends Activity {
	int selectedIndex;
	String value1, value2, value3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.school);
		// Without extras nothing past setContentView runs: no adapter or listener is attached, so
		// the grid stays empty.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			value1 = extras.getString("name");
			value2 = extras.getString("did");
			value3 = extras.getString("web");
			// With no name, the custom title feature is requested but no title layout is
			// installed.
			if (value1 != null) {
				getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
						R.layout.mytitle);
				TextView t = (TextView) findViewById(R.id.myTitle);
				t.setText(value1);
			}
			GridView gv = (GridView) findViewById(R.id.grid_view11);
			gv.setAdapter(new SchoolImageAdapter(this));

			gv.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					selectedIndex = arg2;
					myClickHandler();
				}
			});
		}
	}

	public void myClickHandler() {
		Intent g = new Intent(this, DetailDistrict.class);
		// The "did" value travels under the key "mobile" and the position under "ImageId", so
		// DetailDistrict must read those exact keys.
		g.putExtra("mobile", value2);
		g.putExtra("ImageId", selectedIndex);
		g.putExtra("web", value3);
		startActivity(g);
	}

	/**
	 * The three handlers open Find, Favorites and Resources; their View parameter fits onClick
	 * binding from layout XML.
	 */
	public void method1(View v) {
		Intent start = new Intent(schooldetails.this, Find.class);
		startActivity(start);
	}

	public void method2(View v) {
		Intent start = new Intent(schooldetails.this, Favorites.class);
		startActivity(start);
	}

	public void method3(View v) {
		Intent start = new Intent(schooldetails.this, Resources.class);
		startActivity(start);
	}
}
