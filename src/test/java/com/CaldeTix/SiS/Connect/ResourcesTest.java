/*
 * Robolectric tests of the portal grid. Each opens Resources, checks its title, taps a cell,
 * builds the ResourceDetails that the tap starts, waits for any fetch and reads what the page's
 * WebView was given. Cell 0 is fetched from the portal server, cells 1, 2 and 5 load pages bundled
 * as assets, and cells 3 and 4 load external pages.
 */
package com.CaldeTix.SiS.Connect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.TextView;

import java.io.InputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	@BeforeClass
	public static void serve() throws Exception {
		Screens.serve();
	}

	/** Taps the cell on the portal's grid; what its page shows. */
	static String open(int cell) throws Exception {
		Resources portal = Robolectric.setupActivity(Resources.class);
		assertEquals("Example Portal", ((TextView) portal.findViewById(R.id.myTitle)).getText().toString());
		((GridView) portal.findViewById(R.id.grid_view71)).performItemClick(null, cell, cell);
		ResourceDetails page = Robolectric
				.buildActivity(ResourceDetails.class, shadowOf(portal).getNextStartedActivity()).setup().get();
		Screens.finishTasks();
		// Screens.web returns the loaded data when the page got HTML, and the loaded URL when it
		// was pointed at a page.
		return Screens.web(page, R.id.webView51);
	}

	@Test
	public void aboutUsIsFetchedFromThePortalService() throws Exception {
		assertEquals("<h3>About Example Portal</h3><br/>Websites and mobile apps for schools and districts.",
				open(0));
	}

	@Test
	public void solutionsCustomAppAndContactAreTheAppsOwnPages() throws Exception {
		// Indexed by cell; null marks cells that are not served from assets.
		String[] pages = { null, "oursolutions.html", "customapp.html", null, null, "contactus.html" };
		for (int cell : new int[] { 1, 2, 5 }) {
			assertEquals("file:///android_asset/" + pages[cell], open(cell));
			// Opening the asset throws if the file is missing from the built app, failing the
			// test.
			InputStream page = RuntimeEnvironment.getApplication().getAssets().open(pages[cell]);
			page.close(); // the page is in the built app
		}
	}

	@Test
	public void facebookAndTwitterLoadTheirPages() throws Exception {
		// These cells hand the WebView a URL rather than fetched data.
		assertEquals("http://m.facebook.com/ExamplePortal", open(3));
		assertEquals("https://mobile.twitter.com/ExamplePortal", open(4));
	}

	@Test
	public void bottomBarOpensFindAndFavorites() {
		Resources portal = Robolectric.setupActivity(Resources.class);
		// Screens.bar taps the bottom-bar button with that text and returns the name of the class
		// it starts.
		assertEquals(Find.class.getName(), Screens.bar(portal, "Find"));
		assertEquals(Favorites.class.getName(), Screens.bar(portal, "Favorites"));
	}
}
