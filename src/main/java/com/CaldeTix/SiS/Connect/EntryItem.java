/*
 * A tappable result row carrying a title and subtitle; isSection returns false.
 */
package com.CaldeTix.SiS.Connect;

public class EntryItem implements Item {
	public final String title;
	public final String subtitle;

	public EntryItem(String title, String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
	}

	@Override
	public boolean isSection() {
		return false;
	}
}
