package com.CaldeTix.SiS.Connect;

import android.content.Context;

/** The grid of the portal's pages, in ResourceDetails' order of ImageID. */
public class ResourceAdapter extends SchoolImageAdapter {

	public ResourceAdapter(Context context) {
		// Pictures and names must stay the same length and order, because getCount counts only
		// names.
		super(context, new int[] { R.drawable.aboutus_r,
				R.drawable.oursolution_r, R.drawable.capp_r, R.drawable.fbook_r,
				R.drawable.twitter_r, R.drawable.contactus_r }, new String[] {
				"About Us", "Our Solutions", "Custom App", "Facebook",
				"Twitter", "Contact Us" });
	}
}
