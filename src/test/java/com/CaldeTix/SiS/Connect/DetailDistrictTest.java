/*
 * Robolectric tests that drive a district's pages as a user would. Each test opens the site's grid
 * with name, did and web extras, taps one cell, builds the DetailDistrict that the tap starts and
 * waits for its fetch from the local feed server. Helpers read list rows, tap rows and read
 * titles, while Screens reads dialogs, WebView content and the bottom bar. Per the test's own
 * notes, site 101 is complete, 102 filled no page, 999 is unknown and 201 has items lacking a tag.
 */
package com.CaldeTix.SiS.Connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailDistrictTest {
	static final String NOT_UPDATED = "This information has not been updated by the district. Please check back later.";

	/**
	 * Runs once per class; Screens.serve starts the local feed server, or keeps using one that is
	 * already listening.
	 */
	@BeforeClass
	public static void serve() throws Exception {
		Screens.serve();
	}

	/** Taps the page's cell on the site's grid and lets the page fetch. */
	static DetailDistrict open(String site, int page) throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("name", "Maple Valley Unified, CA")
				.putExtra("did", site).putExtra("web", "http://www.maplevalley.example/");
		// setup takes the grid through create, start and resume, so its views exist before the
		// tap.
		schooldetails grid = Robolectric.buildActivity(schooldetails.class, intent).setup().get();
		((GridView) grid.findViewById(R.id.grid_view11)).performItemClick(null, page, page);
		DetailDistrict screen = Robolectric
				.buildActivity(DetailDistrict.class, shadowOf(grid).getNextStartedActivity()).setup().get();
		// The page fetches on an AsyncTask; finishTasks waits for it and runs its onPostExecute,
		// so the assertions see the loaded page.
		Screens.finishTasks();
		return screen;
	}

	/**
	 * Builds the activity the screen started last and lets its fetch finish, for screens opened
	 * from a list row.
	 */
	static <T extends Activity> T follow(Activity screen, Class<T> next) throws Exception {
		T started = Robolectric.buildActivity(next, shadowOf(screen).getNextStartedActivity()).setup().get();
		Screens.finishTasks();
		return started;
	}

	/**
	 * Asks the adapter for a fresh view of each row, so the text is read even for rows that were
	 * never laid out.
	 */
	static List<String> rows(Activity screen, int list, int text) {
		ListView view = (ListView) screen.findViewById(list);
		ListAdapter adapter = view.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add(((TextView) adapter.getView(i, null, view).findViewById(text)).getText().toString());
		}
		return rows;
	}

	static String tap(Activity screen, int list, int row) {
		((ListView) screen.findViewById(list)).performItemClick(null, row, row);
		Intent intent = shadowOf(screen).getNextStartedActivity();
		// Joins action and data with a space, such as the VIEW action followed by the site's bus
		// page.
		return intent.getAction() + " " + intent.getDataString();
	}

	static String title(Activity screen) {
		return ((TextView) screen.findViewById(R.id.myTitle)).getText().toString();
	}

	@Test
	public void aboutUsShowsEachArticle() throws Exception {
		DetailDistrict screen = open("101", 0);
		assertEquals("About Us", title(screen));
		String shown = Screens.web(screen, R.id.webView1);
		// The shown page is passed as the failure message, so a failing check prints it whole.
		assertTrue(shown, shown.contains("<b>Our Mission</b>:Every student ready for college and career."));
		assertTrue(shown, shown.contains("<b>Our History</b>:Serving the valley since 1921."));
	}

	@Test
	public void linksOpenInTheBrowser() throws Exception {
		DetailDistrict screen = open("101", 1);
		assertEquals(Arrays.asList("Lunch Menu", "Bus Routes"), rows(screen, R.id.listv, R.id.textView31));
		assertEquals(Intent.ACTION_VIEW + " http://www.maplevalley.example/bus", tap(screen, R.id.listv, 1));
	}

	@Test
	public void newsListsTitlesAndDatesAndOpensInTheBrowser() throws Exception {
		DetailDistrict screen = open("101", 2);
		assertEquals(Arrays.asList("New Library Opens", "Board Meeting Summary"),
				rows(screen, R.id.listcalendar, R.id.textView11));
		assertEquals(Arrays.asList("Mon, 02 Nov 2026", "Tue, 10 Nov 2026"),
				rows(screen, R.id.listcalendar, R.id.textView12));
		assertEquals(Intent.ACTION_VIEW + " http://www.maplevalley.example/news/board",
				tap(screen, R.id.listcalendar, 1));
	}

	@Test
	public void eventsOpenTheirDetails() throws Exception {
		DetailDistrict screen = open("101", 3);
		assertEquals(Arrays.asList("Winter Concert", "Science Fair"),
				rows(screen, R.id.listcalendar, R.id.textView11));
		((ListView) screen.findViewById(R.id.listcalendar)).performItemClick(null, 1, 1);
		Calendar1 event = follow(screen, Calendar1.class);
		assertEquals("Science Fair", ((TextView) event.findViewById(R.id.textViewcalm)).getText().toString());
		assertEquals("Thu, 14 Jan 2027", ((TextView) event.findViewById(R.id.textViewcaln)).getText().toString());
		assertEquals("Projects from every grade.",
				((TextView) event.findViewById(R.id.textViewcalp)).getText().toString());
	}

	@Test
	public void departmentsOpenTheirPages() throws Exception {
		DetailDistrict screen = open("101", 4);
		assertEquals(Arrays.asList("Academics", "Mathematics", "Tutoring"),
				rows(screen, R.id.listv, R.id.textView31));
		((ListView) screen.findViewById(R.id.listv)).performItemClick(null, 1, 1);
		// The department page's one Content item renders as a heading, a break and its
		// description, with nothing after.
		DepartmentDetails department = follow(screen, DepartmentDetails.class);
		assertEquals("Mathematics", title(department));
		assertEquals("<h3>Mathematics</h3><br/>Algebra, geometry and calculus.",
				Screens.web(department, R.id.webView51));

		((ListView) screen.findViewById(R.id.listv)).performItemClick(null, 2, 2);
		// Row 2 leads to a department page without Content, so the not-updated notice fills the
		// WebView.
		assertTrue(Screens.web(follow(screen, DepartmentDetails.class), R.id.webView51).contains(NOT_UPDATED));
	}

	@Test
	public void contactUsShowsTheContactInformation() throws Exception {
		assertEquals("12 Valley Road, Maple, CA. Phone 555-0101.", Screens.web(open("101", 5), R.id.webView1));
	}

	@Test
	public void websiteOpensInTheBrowser() throws Exception {
		// The Website cell needs no fetch to check: the detail screen itself starts the browser
		// intent.
		Intent browser = shadowOf(open("101", 6)).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " http://www.maplevalley.example/",
				browser.getAction() + " " + browser.getDataString());
	}

	@Test
	public void pagesTellWhatWentWrong() throws Exception {
		for (int page = 0; page <= 5; page++) {
			DetailDistrict screen = open("102", page); // a site that filled no page
			// Pages 0 and 5 put the notice in their WebView; the list pages 2 to 4, and page 1,
			// show it in a dialog.
			String told = page == 0 || page == 5 ? Screens.web(screen, R.id.webView1) : Screens.dialog();
			assertTrue(page + ": " + told, told.contains(NOT_UPDATED));
			// Screens.dialog resets the dialog record on each call, so this check sees only the
			// unknown site's dialog.
			open("999", page); // a site the service doesn't know
			assertEquals("Server not available", Screens.dialog());
		}
		// Only the list pages 2 to 4 are checked against site 201.
		for (int page = 2; page <= 4; page++) {
			open("201", page); // an item lacks a tag the page reads
			assertEquals("Server not available", Screens.dialog());
		}
		// With the active network cleared, every page, website included, shows the offline dialog.
		Screens.offline();
		for (int page = 0; page <= 6; page++) {
			open("101", page);
			assertEquals("No network connection", Screens.dialog());
		}
	}

	@Test
	public void bottomBarOpensFindFavoritesAndResources() throws Exception {
		DetailDistrict screen = open("101", 1);
		// Screens.bar taps the button with that text and returns the class name of what it
		// started, or null if nothing started.
		assertEquals(Find.class.getName(), Screens.bar(screen, "Find"));
		assertEquals(Favorites.class.getName(), Screens.bar(screen, "Favorites"));
		assertEquals(Resources.class.getName(), Screens.bar(screen, "Resources"));
	}
}
