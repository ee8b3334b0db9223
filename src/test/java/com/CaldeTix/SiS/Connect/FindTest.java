/*
 * Robolectric tests of the search screen. Each test gets a fresh Find; searches are typed into the
 * middle box first and then the top box, each followed by waiting for the fetch. They check the
 * result rows, with section headers marked by a leading "# ", the dialogs for mistakes and
 * failures, adding to favorites through each row's add control, and opening a result on its grid.
 * Results come from the local search server, which matches names that hold every word of the
 * keyword.
 */
package com.CaldeTix.SiS.Connect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindTest {
	Find find;

	@BeforeClass
	public static void serve() throws Exception {
		Screens.serve();
	}

	@Before
	public void start() {
		// setupActivity gives a resumed Find, so every test starts from the middle search box.
		find = Robolectric.setupActivity(Find.class);
	}

	/** Types the words in the box and taps its button: the middle one first, the top one after. */
	void search(int box, int button, String words) throws Exception {
		((EditText) find.findViewById(box)).setText(words);
		// The click starts the fetch on an AsyncTask; finishTasks waits for it and delivers the
		// result before the next check.
		find.findViewById(button).performClick();
		Screens.finishTasks();
	}

	/**
	 * Headers get a "# " prefix so one list of strings states both the order and the kind of each
	 * row.
	 */
	List<String> rows() {
		ListAdapter adapter = ((ListView) find.findViewById(R.id.listView1)).getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			Item item = (Item) adapter.getItem(i);
			rows.add(item.isSection() ? "# " + ((SectionItem) item).title : ((EntryItem) item).title);
		}
		return rows;
	}

	void add(int row) {
		ListView list = (ListView) find.findViewById(R.id.listView1);
		// Uses a fresh row view from the adapter; its add control's tag holds the row position
		// that the click reads.
		list.getAdapter().getView(row, null, list).findViewById(R.id.list_item_entry_drawable).performClick();
	}

	Intent open(int row) {
		((ListView) find.findViewById(R.id.listView1)).performItemClick(null, row, row);
		// The shadow records the started intent instead of launching it, and the test returns that
		// intent.
		return shadowOf(find).getNextStartedActivity();
	}

	@Test
	public void startsWithTitleAndMiddleSearchBox() {
		assertEquals("Find Schools and Districts",
				((TextView) find.findViewById(R.id.myTitle)).getText().toString());
		assertEquals(View.VISIBLE, find.findViewById(R.id.logo).getVisibility());
		assertEquals(View.VISIBLE, find.findViewById(R.id.search_text1).getVisibility());
		assertEquals(View.VISIBLE, find.findViewById(R.id.button2dup).getVisibility());
		assertEquals(View.GONE, find.findViewById(R.id.editText1).getVisibility());
	}

	@Test
	public void searchesFromTheMiddleBoxThenTheTopBox() throws Exception {
		// Searching hands over from the middle box to the top one.
		search(R.id.search_text1, R.id.button2dup, "maple");
		assertEquals(View.GONE, find.findViewById(R.id.search_text1).getVisibility());
		assertEquals(View.VISIBLE, find.findViewById(R.id.editText1).getVisibility());
		assertEquals(Arrays.asList("# Districts", "Maple Valley Unified, CA", "# Schools",
				"Maple Valley High, MVU, CA"), rows());

		// A result must hold both words, so only the Cedar Ridge district and school match.
		search(R.id.editText1, R.id.button1, "cedar ridge");
		assertEquals(Arrays.asList("# Districts", "Cedar Ridge Public Schools, OR", "# Schools",
				"Cedar Ridge Elementary, CRPS, OR"), rows());

		// A raw "#" would start a URI fragment, so the district is found only when the keyword is
		// sent encoded.
		search(R.id.editText1, R.id.button1, "#535"); // the keyword reaches the service whole
		assertEquals(Arrays.asList("# Districts", "Lake County ISD #535, MN"), rows());
	}

	@Test
	public void eachBoxTellsItsCheckedMistakes() throws Exception {
		// Each pair is a keyword and the dialog it should raise: too short, too generic and no
		// match.
		String[][] cases = {
				{ "ab", "your keyword should be atleast 3 characters long" },
				{ "school", "The keyword you entered is very generic. Please use a more specific search phrase" },
				{ "zzzz", "No data available for this search" } };
		// Both boxes must be usable so the loop can try each in turn.
		find.findViewById(R.id.button2dup).performClick(); // shows the top box
		// Each entry pairs a box with its button, the middle one first and the top one after.
		for (int[] box : new int[][] { { R.id.search_text1, R.id.button2dup }, { R.id.editText1, R.id.button1 } }) {
			for (String[] c : cases) {
				search(box[0], box[1], c[0]);
				assertEquals(c[0], c[1], Screens.dialog());
			}
			// With the server stopped the search still runs, and its failure surfaces as the
			// server dialog; down serves again afterwards.
			Screens.down(() -> {
				search(box[0], box[1], "maple");
				return null;
			});
			assertEquals("Server not available", Screens.dialog());
		}
		// Offline, both boxes show "No Internet Connection", worded differently from the district
		// pages' offline dialog.
		Screens.offline();
		search(R.id.search_text1, R.id.button2dup, "maple");
		assertEquals("No Internet Connection", Screens.dialog());
		search(R.id.editText1, R.id.button1, "maple");
		assertEquals("No Internet Connection", Screens.dialog());
	}

	@Test
	public void addsAResultToFavouritesOnce() throws Exception {
		search(R.id.search_text1, R.id.button2dup, "maple");
		// Row 3 is the school: rows 0 and 2 are headers and row 1 is the district.
		add(3);
		assertEquals("Maple Valley High, MVU, CA, has been added to your favorites", Screens.dialog());
		// A second add of the same row is refused.
		add(3);
		assertEquals("Already added to favorites", Screens.dialog());
	}

	@Test
	public void opensADistrictOrASchoolOnItsGrid() throws Exception {
		search(R.id.search_text1, R.id.button2dup, "maple");
		// Row 1 is the district and row 3 the school.
		Intent district = open(1);
		Intent school = open(3);
		// Districts and schools open on the same schooldetails grid, with did and web taken from
		// the search results.
		assertEquals("101 http://www.maplevalley.example/",
				district.getStringExtra("did") + " " + district.getStringExtra("web"));
		assertEquals("201 http://high.maplevalley.example/",
				school.getStringExtra("did") + " " + school.getStringExtra("web"));
		schooldetails grid = Robolectric.buildActivity(schooldetails.class, school).setup().get();
		assertEquals("Maple Valley High, MVU, CA",
				((TextView) grid.findViewById(R.id.myTitle)).getText().toString());
		assertEquals(schooldetails.class.getName(), district.getComponent().getClassName());
	}

	@Test
	public void favouritesListWhatWasAddedAndOpenIt() throws Exception {
		search(R.id.search_text1, R.id.button2dup, "maple");
		// Adding rows 1 and 3 stores two records in the database that Favorites reads.
		add(1);
		add(3);
		assertEquals(Favorites.class.getName(), Screens.bar(find, "Favorites"));
		// A new Favorites reads the stored records; the test expects them back in the order they
		// were added, so row 1 is the school.
		Favorites favorites = Robolectric.setupActivity(Favorites.class);
		ListView list = (ListView) favorites.findViewById(R.id.list1);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Maple Valley High, MVU, CA", list.getAdapter().getItem(1));
		list.performItemClick(null, 0, 0);
		Intent opened = shadowOf(favorites).getNextStartedActivity();
		assertEquals(schooldetails.class.getName(), opened.getComponent().getClassName());
		assertEquals("Maple Valley Unified, CA 101 http://www.maplevalley.example/", opened.getStringExtra("name")
				+ " " + opened.getStringExtra("did") + " " + opened.getStringExtra("web"));
		// The same Find's bar also reaches Resources.
		assertEquals(Resources.class.getName(), Screens.bar(find, "Resources"));
	}
}
