/*
 * Shows a titled grid of resource tiles and opens ResourceDetails for the tapped tile, passing its
 * grid position as "ImageID". ResourceDetails maps positions 0 to 5 to its pages, so
 * ResourceAdapter's item order must match those branches.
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

public class Resources extends Activity {
	/**
	 * Written by the item listener just before myClickHandler reads it.
	 */
	int selectedIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.resources);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.mytitle);
		TextView t = (TextView) findViewById(R.id.myTitle);
		t.setText("Example Portal");
		GridView gv = (GridView) findViewById(R.id.grid_view71);
		gv.setAdapter(new ResourceAdapter(this));

		gv.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				selectedIndex = arg2;
				myClickHandler();
			}
		});
	}

	public void myClickHandler() {
		Intent gotolist = new Intent(this, ResourceDetails.class);
		gotolist.putExtra("ImageID", selectedIndex);
		startActivity(gotolist);
	}

	/**
	 * method1 and method3 take a View, the signature Android uses for onClick handlers declared in
	 * layout XML, and open Find and Favorites.
	 */
	public void method1(View v) {
		Intent start = new Intent(Resources.this, Find.class);
		startActivity(start);
	}

	public void method2(View v) {

	}

	public void method3(View v) {
		Intent start = new Intent(Resources.this, Favorites.class);
		startActivity(start);
	}
}
