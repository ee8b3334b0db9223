/*
 * A plain string list adapter that puts each name into textView31 of the ld_row layout.
 */
package com.CaldeTix.SiS.Connect;

import android.content.Context;
import android.widget.ArrayAdapter;

public class Ld_Adapter extends ArrayAdapter<String> {

	/** icons: callers pass none */
	public Ld_Adapter(Context context, String[] names, int[] icons) {
		super(context, R.layout.ld_row, R.id.textView31, names);
	}
}
