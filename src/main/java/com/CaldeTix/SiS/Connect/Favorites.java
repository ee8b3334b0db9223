/*
 * Lists the saved favorites and opens the tapped one. onCreate reads every record of the CaldeTix
 * table, splits each into the parallel names, ids and webs lists, and shows the names. A row tap
 * stores its position, and myClickHandler passes that position's three values to schooldetails, so
 * the three lists must stay in step by index.
 */
package com.CaldeTix.SiS.Connect;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Favorites extends Activity {
	List<String> names = new ArrayList<String>();
	List<String> ids = new ArrayList<String>();
	List<String> webs = new ArrayList<String>();
	/**
	 * Set by the click listener right before myClickHandler reads it.
	 */
	int selectedPosition;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle);
		TextView t = (TextView) findViewById(R.id.myTitle);
		t.setText("Favorites");

		// Opening runs DBHelper.onCreate when the database is new, so with nothing saved the table
		// is empty and the list shows no rows.
		SQLiteDatabase database = new DBHelper(this, "pc", null, 1)
				.getReadableDatabase();
		Cursor cursor = database.rawQuery("SELECT name FROM CaldeTix", null);
		// each record is "name,did,web" as Find.Add writes it; the name may hold commas
		while (cursor.moveToNext()) {
			// A limit of -1 keeps trailing empty fields. For example "Cedar, OR,12,w" splits into
			// four parts; the first two rejoin as "Cedar, OR", the id is 12 and the web is w.
			String[] parts = cursor.getString(0).split(",", -1);
			int n = parts.length;
			// Each record needs at least two commas so that n - 2 is not negative.
			names.add(TextUtils.join(",", Arrays.copyOfRange(parts, 0, n - 2)));
			ids.add(parts[n - 2]);
			webs.add(parts[n - 1]);
		}
		cursor.close();
		database.close();

		ListView list = (ListView) findViewById(R.id.list1);
		list.setAdapter(new Ld_Adapter(this, names.toArray(new String[0]), null));
		list.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				selectedPosition = arg2;
				myClickHandler();
			}
		});
	}

	public void myClickHandler() {
		Intent start = new Intent(this, schooldetails.class);
		start.putExtra("name", names.get(selectedPosition));
		start.putExtra("did", ids.get(selectedPosition));
		start.putExtra("web", webs.get(selectedPosition));
		startActivity(start);
	}
}
