/*
 * A header row carrying only a title; isSection returns true, so adapters show it as a disabled
 * section.
 */
package com.CaldeTix.SiS.Connect;

public class SectionItem implements Item {
	public final String title;

	public SectionItem(String title) {
		this.title = title;
	}

	@Override
	public boolean isSection() {
		return true;
	}
}
