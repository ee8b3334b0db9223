/*
 * Feeds a list from two parallel arrays, showing titles[i] and dates[i] in one news row. The count
 * comes from titles, so dates must be at least as long.
 */
package com.CaldeTix.SiS.Connect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class ListViewAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private String[] titles;
	private String[] dates;

	public ListViewAdapter(Context context, String[] titles, String[] dates) {
		inflater = LayoutInflater.from(context);
		this.titles = titles;
		this.dates = dates;
	}

	public int getCount() {
		return titles.length;
	}

	public Object getItem(int position) {
		return titles[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A recycled row is reused and only its two texts are reset; inflating with the parent but
		// false gives correct layout params without attaching the row.
		if (v == null) {
			v = inflater.inflate(R.layout.news, parent, false);
		}
		((TextView) v.findViewById(R.id.textView11)).setText(titles[position]);
		((TextView) v.findViewById(R.id.textView12)).setText(dates[position]);
		return v;
	}
}
