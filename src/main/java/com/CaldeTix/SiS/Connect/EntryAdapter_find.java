/*
 * Renders Find's results as section headers and entries. Headers show their title and are
 * disabled, so taps on them are ignored. Each entry row shows its title and tags its add control
 * with the row's position.
 */
package com.CaldeTix.SiS.Connect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class EntryAdapter_find extends ArrayAdapter<Item> {
	private LayoutInflater inflater;

	public EntryAdapter_find(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public boolean isEnabled(int position) {
		// Section rows report disabled, so the list delivers no click for them.
		return !getItem(position).isSection();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item item = getItem(position);
		View v;
		if (item.isSection()) {
			// convertView is not reused; every call inflates a fresh row, which keeps header and
			// entry layouts from being mixed up.
			v = inflater.inflate(R.layout.list_item_section, null);
			TextView sectionView = (TextView) v
					.findViewById(R.id.list_item_section_text);
			sectionView.setText(((SectionItem) item).title);
		} else {
			v = inflater.inflate(R.layout.list_item_entry_find, null);
			TextView title = (TextView) v.findViewById(R.id.list_item_entry_title);
			title.setText(((EntryItem) item).title);
			// Find.Add reads the tag as the index into its lists
			View add = v
					.findViewById(R.id.list_item_entry_drawable);
			add.setTag(Integer.valueOf(position));
		}
		return v;
	}
}
