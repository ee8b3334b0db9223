/*
 * Supplies a grid whose cells are TextViews with a picture above a label, taken from two parallel
 * arrays. The public constructor gives a site's seven pages; subclasses pass their own arrays.
 */
package com.CaldeTix.SiS.Connect;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The grid of a site's pages, in DetailDistrict's order of ImageId. */
public class SchoolImageAdapter extends BaseAdapter {
	private Context context;
	private int[] pictures;
	private String[] names;

	public SchoolImageAdapter(Context context) {
		this(context, new int[] { R.drawable.aboutus, R.drawable.links,
				R.drawable.news, R.drawable.events, R.drawable.departmenti,
				R.drawable.contactus, R.drawable.districtweb }, new String[] {
				"About Us", "Links", "News", "Events", "Departments",
				"Contact Us", "Website" });
	}

	/**
	 * Protected so subclasses can supply other cells; names sets the count, so pictures needs at
	 * least as many entries.
	 */
	protected SchoolImageAdapter(Context context, int[] pictures, String[] names) {
		this.context = context;
		this.pictures = pictures;
		this.names = names;
	}

	public int getCount() {
		return names.length;
	}

	public Object getItem(int position) {
		return names[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) convertView;
		if (cell == null) {
			cell = new TextView(context);
			// Centering is set only when a cell is created; recycled cells keep it.
			cell.setGravity(Gravity.CENTER);
		}
		// Zeros leave the left, right and bottom slots empty, so the picture sits above the text.
		cell.setCompoundDrawablesWithIntrinsicBounds(0, pictures[position], 0, 0);
		cell.setText(names[position]);
		return cell;
	}
}
