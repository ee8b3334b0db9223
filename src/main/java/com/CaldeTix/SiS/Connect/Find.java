/*
 * Runs a keyword search for schools and districts against a remote XML service and shows the hits
 * as a list split into sections. A search click handler checks the keyword's length and a
 * blocklist of generic words, checks connectivity, and starts DownloadWebPageTask. That task shows
 * a progress dialog, fetches and parses the XML off the UI thread, then fills parallel name, ID
 * and website lists for districts and schools. showResults builds the adapter and appends the
 * school lists to the district lists, so one list position indexes all three. Tapping a row opens
 * a details screen, and Add stores a row as a favorite in a local SQLite table.
 */
package com.CaldeTix.SiS.Connect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The activity is its own item-click listener; each search handler re-registers it on the result
 * list.
 */
public class Find extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * Base query URL; doInBackground appends the encoded keyword after the trailing k= parameter.
	 */
	private static final String url = "http://www.schoolsearch.example/mobile/xml/search.asp?k=";
/**
 * Rows handed to the adapter: each section header followed by its entries, rebuilt on every
 * search.
 */
ArrayList<Item> items = new ArrayList<Item>();
	EditText searchEditText;
	/**
	 * Raw keyword read by doInBackground; inputText holds the same text with spaces turned into
	 * underscores.
	 */
	String text;
	/**
	 * Shared dialog slot: it holds the progress dialog from onPreExecute, which showResults later
	 * dismisses or the catch in onPostExecute replaces with the server dialog.
	 */
	AlertDialog alert;
	String inputText;
	/**
	 * The running search task; the Cancel buttons on the dialogs cancel it through this field.
	 */
	DownloadWebPageTask task;
	ListView resultListView;
	SQLiteDatabase database;
	Cursor cursor;
	/**
	 * List position of the last tapped row, set by onItemClick and read by myClickHandler.
	 */
	int selectedPosition;
	/**
	 * District display names, with index 0 a blank placeholder matching the Districts header row;
	 * after showResults it also holds the school names, so it lines up with the whole list.
	 */
	List<String> dname = new ArrayList<String>();

	/**
	 * District SiteIDs, kept index-aligned with dname (placeholder included) and extended with the
	 * school IDs in showResults.
	 */
	List<String> districtIds = new ArrayList<String>();
	/**
	 * District websites, aligned with dname the same way and extended with sweb in showResults.
	 */
	List<String> web = new ArrayList<String>();
	/**
	 * The school lists mirror the district ones: index 0 is a placeholder for the Schools header,
	 * and all three are appended to the district lists once results are shown.
	 */
	List<String> sweb = new ArrayList<String>();
	List<String> sname = new ArrayList<String>();
	List<String> schoolIds = new ArrayList<String>();

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires the custom title feature to be requested before setContentView; the
		// title layout is attached right after the content view.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.find);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle);

		TextView t = (TextView) findViewById(R.id.myTitle);
		t.setText("Find Schools and Districts");

	}

	/**
	 * Returns the text of the first sTag element under eElement, or "" when that element has no
	 * children; for <State>TX</State> it returns "TX". An absent tag makes item(0) return null and
	 * throws a NullPointerException, which the catch in onPostExecute turns into the server
	 * dialog.
	 */
	private static String getTagValue(String sTag, Element eElement) {
		NodeList nlList = eElement.getElementsByTagName(sTag).item(0)
				.getChildNodes();

		String nodeValue = "";
		if (nlList.getLength() > 0) {

			Node nValue = nlList.item(0);
			nodeValue = nValue.getNodeValue();
		}
		return nodeValue;

	}
    
	/**
	 * Click handler for the top search box (editText1). It clears every result list before
	 * validating, so a new search never mixes with the previous one, then either starts the task
	 * or explains why not.
	 */
	public void buttonClick(View view) throws ParserConfigurationException,
			IllegalStateException, SAXException {
		dname.clear();
		sname.clear();
		districtIds.clear();
		schoolIds.clear();
		web.clear();
		sweb.clear();
items.clear();
		resultListView = (ListView) findViewById(R.id.listView1);

		resultListView.setCacheColorHint(Color.TRANSPARENT);
		resultListView.requestFocus(0);
		resultListView.setScrollingCacheEnabled(false);

		resultListView
				.setBackgroundColor(Color.TRANSPARENT);
		resultListView.setOnItemClickListener(this);

		searchEditText = (EditText) findViewById(R.id.editText1);
		// Accepts keywords of at least three characters that do not equal, ignoring case, one of
		// the generic words or prefixes listed. "mid" and "Middl" are rejected, "Midway" passes.
		// The length counts spaces as typed, without trimming.
		if (searchEditText.getText().toString().length() >= 3
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("district")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("school")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("public")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("county")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("elementary")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("middle")
				&& !searchEditText.getText().toString().equalsIgnoreCase("high")
				&& !searchEditText.getText().toString().equalsIgnoreCase("hig")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("dist")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("distr")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("distri")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("distric")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("scho")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("schoo")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("publ")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("publi")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("coun")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("count")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("elem")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("eleme")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("elemen")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("element")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("elementa")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("elementar")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("midd")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("middl")
				&& !searchEditText.getText().toString().equalsIgnoreCase("dis")
				&& !searchEditText.getText().toString().equalsIgnoreCase("sch")
				&& !searchEditText.getText().toString().equalsIgnoreCase("cou")
				&& !searchEditText.getText().toString().equalsIgnoreCase("pub")
				&& !searchEditText.getText().toString().equalsIgnoreCase("mid")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("ele")) {

			// The task starts only when the detector reports a connection; otherwise the keyboard
			// is hidden and a dialog explains the problem.
			ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
	        // Check if Internet present
	        Boolean isInternetPresent = cd.isConnectingToInternet();
			if (isInternetPresent) {
			task = new DownloadWebPageTask();

			task.execute(url);

		}

		else {

			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);

			// set title
			alertDialogBuilder.setTitle("");

			// set dialog message
			alertDialogBuilder.setMessage("No Internet Connection")
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
		}
	}

		else if (searchEditText.getText().toString().length() < 3) {

			// Reached when the keyword is under three characters; the final else covers a generic
			// word that passed the length check.
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);

			// set title
			alertDialogBuilder.setTitle("");

			// set dialog message
			alertDialogBuilder
					.setMessage("your keyword should be atleast 3 characters long")
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
		} else {
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);

			// set title
			alertDialogBuilder.setTitle("");

			// set dialog message
			alertDialogBuilder
					.setMessage(
							"The keyword you entered is very generic. Please use a more specific search phrase")
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
		}
	}

	/**
	 * Click handler for the first, mid-screen search box (search_text1). It hides that box, the
	 * logo and the caption, shows the top search bar, and copies the keyword into editText1 before
	 * the task runs, since doInBackground reads its keyword from editText1.
	 */
	public void buttonClick1(View view) throws ParserConfigurationException,
			IllegalStateException, SAXException {
		Button topsearchbutton;

		topsearchbutton = (Button) findViewById(R.id.button1);
		EditText topedittext;
		topedittext = (EditText) findViewById(R.id.editText1);
		Button midsearchbutton;
		midsearchbutton = (Button) findViewById(R.id.button2dup);
		searchEditText = (EditText) findViewById(R.id.search_text1);
		TextView logotext;
		logotext = (TextView) findViewById(R.id.logotext);
		ImageView logo;
		logo = (ImageView) findViewById(R.id.logo);

		logo.setVisibility(View.GONE);

		searchEditText.setVisibility(View.GONE);
		midsearchbutton.setVisibility(View.GONE);
		logotext.setVisibility(View.GONE);

		topedittext.setVisibility(View.VISIBLE);
		topsearchbutton.setVisibility(View.VISIBLE);

		topedittext.setText(searchEditText.getText());

		// Same list reset as in buttonClick.
		dname.clear();
		sname.clear();
		districtIds.clear();
		schoolIds.clear();
		web.clear();
		sweb.clear();
items.clear();

		resultListView = (ListView) findViewById(R.id.listView1);

		resultListView.setCacheColorHint(Color.TRANSPARENT);
		resultListView.requestFocus(0);
		resultListView.setScrollingCacheEnabled(false);

		resultListView.setBackgroundColor(Color.TRANSPARENT);
		resultListView.setOnItemClickListener(this);
		// Same checks as in buttonClick, here applied to the text of search_text1.
		if (searchEditText.getText().toString().length() >= 3
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("district")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("school")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("public")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("county")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("elementary")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("middle")
				&& !searchEditText.getText().toString().equalsIgnoreCase("high")
				&& !searchEditText.getText().toString().equalsIgnoreCase("hig")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("dist")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("distr")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("distri")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("distric")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("scho")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("schoo")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("publ")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("publi")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("coun")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("count")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("elem")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("eleme")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("elemen")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("element")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("elementa")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("elementar")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("midd")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("middl")
				&& !searchEditText.getText().toString().equalsIgnoreCase("dis")
				&& !searchEditText.getText().toString().equalsIgnoreCase("sch")
				&& !searchEditText.getText().toString().equalsIgnoreCase("cou")
				&& !searchEditText.getText().toString().equalsIgnoreCase("pub")
				&& !searchEditText.getText().toString().equalsIgnoreCase("mid")
				&& !searchEditText.getText().toString()
						.equalsIgnoreCase("ele")) {
			ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
	        // Check if Internet present
	        Boolean isInternetPresent = cd.isConnectingToInternet();
			if (isInternetPresent) {
			task = new DownloadWebPageTask();

			task.execute(url);
			}

		else {

			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
			

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);

			// set title
			alertDialogBuilder.setTitle("");

			// set dialog message
			alertDialogBuilder.setMessage("No Internet Connection")
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
		}
	}

		else if (searchEditText.getText().toString().length() < 3) {

			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);

			// set title
			alertDialogBuilder.setTitle("");

			// set dialog message
			alertDialogBuilder
					.setMessage("your keyword should be atleast 3 characters long")
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
		} else {
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);

			// set title
			alertDialogBuilder.setTitle("");

			// set dialog message
			alertDialogBuilder
					.setMessage(
							"The keyword you entered is very generic. Please use a more specific search phrase")
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
		}
	}

	/**
	 * Opens the Favorites screen.
	 */
	public void method1(View view) {
		Intent fav = new Intent(Find.this, Favorites.class);
		startActivity(fav);

	}

	/**
	 * Opens the Resources screen.
	 */
	public void method2(View view) {
		Intent start = new Intent(Find.this, Resources.class);
		startActivity(start);

	}

	/**
	 * Saves a result row as a favorite. The view's tag is read as an index into the merged dname,
	 * districtIds and web lists. The record is inserted only if no stored name equals it exactly,
	 * so a second Add on the same row shows "Already added to favorites".
	 */
	public void Add(View view) {
		boolean namepresent = false;
		database = null;
		DBHelper op = new DBHelper(this, "pc", null, 1);
		database = op.getWritableDatabase();

		Integer tag = (Integer) view.getTag();
		// For name "Oak Hill, TX", ID "42" and website "w" the record is "Oak Hill, TX,42,w"; the
		// comma inside the display name stays in the string.
		String record = dname.get(tag) + ","
				+ districtIds.get(tag) + ","
				+ web.get(tag);

		// Scans every stored favorite, comparing with exact, case-sensitive string equality.
		cursor = this.database.rawQuery("SELECT name FROM CaldeTix", null);

		while (cursor.moveToNext()) {
			String recordedName = cursor.getString(cursor
					.getColumnIndex("name"));

			if (recordedName.equals(record)) {
				namepresent = true;
				break;
			}

		}
		if (namepresent == false) {
			ContentValues cv = new ContentValues();

			cv.put("name", record);
			this.database.insert("CaldeTix", null, cv);
			String s = dname.get(tag) + ", "
					+ "has been added to your favorites";
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);

			// set title
			alertDialogBuilder.setTitle("");

			// set dialog message
			alertDialogBuilder.setMessage(s).setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							
						}
					});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();

		} else {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);

			// set title
			alertDialogBuilder.setTitle("");

			// set dialog message
			alertDialogBuilder.setMessage("Already added to favorites")
					.setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();

						}
					});
			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
		}
		// The database and cursor are closed on both paths, after the dialog has been shown.
		database.close();

		cursor.close();

	}

	/**
	 * Opens the details screen for the row at selectedPosition, passing its name, ID and website
	 * from the merged lists as the extras "name", "did" and "web".
	 */
	public void myClickHandler() {

		String[] ar = dname.get(selectedPosition).split(",");
		

		// district entries read "name, state"; school entries carry three parts
		if (ar.length == 2) {

			Intent gotoLIst = new Intent(this,
					schooldetails.class);
			gotoLIst.putExtra("name", dname.get(selectedPosition));
			gotoLIst.putExtra("did", districtIds.get(selectedPosition));
			gotoLIst.putExtra("web", web.get(selectedPosition));
			startActivity(gotoLIst);
		} else {

			Intent gotoLIst = new Intent(this,
					schooldetails.class);
			gotoLIst.putExtra("name", dname.get(selectedPosition));
			gotoLIst.putExtra("did", districtIds.get(selectedPosition));
			gotoLIst.putExtra("web", web.get(selectedPosition));
			startActivity(gotoLIst);
		}
	}

	/**
	 * Stores the tapped position before calling myClickHandler, which reads the field instead of
	 * taking a parameter.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
			int position, long id) {

		selectedPosition = position;
		myClickHandler();

	}

	/**
	 * Fetches and parses the search XML in the background. onPreExecute and onPostExecute run on
	 * the UI thread, showing the progress dialog before the download and filling the shared lists
	 * after it.
	 */
	class DownloadWebPageTask extends AsyncTask<String, Void, Document> {
		/**
		 * The parsed response; it stays null if the request or parse fails before the assignment.
		 */
		Document dom;

		

		@Override
		protected Document doInBackground(String... params) {
			StringBuilder sb = new StringBuilder(params[0]);

			// The keyword is taken from editText1 here, which is why buttonClick1 copies its text
			// there first.
			EditText editText = (EditText) findViewById(R.id.editText1);
			text = editText.getText().toString();

			// Spaces become underscores before URL encoding, so "Lake View" is sent as
			// k=Lake_View; Uri.encode leaves underscores unchanged.
			inputText = text.replace(" ", "_");

			sb.append(Uri.encode(inputText)); 
			String findlink = sb.toString();
			 

			// Any failure in the request or parse is caught here, so the method returns null and
			// the exception path in onPostExecute reports it.
			try {
				HttpClient client = new DefaultHttpClient();
				HttpGet request = new HttpGet();   
				request.setURI(new URI(findlink));
				HttpResponse response = client.execute(request);
				 

				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				// The response body stream is parsed directly as XML; normalize merges adjacent
				// text nodes, so getTagValue sees each value as a single child.
				dom = db.parse(response.getEntity().getContent());
				dom.getDocumentElement().normalize();

			} catch (Exception e) {
			}
			return dom;
		}

		@Override
		protected void onPostExecute(Document dom) {
			try {

				NodeList nList = dom.getElementsByTagName("District");
				// placeholder entry lines up with the "Districts" section header
				if (nList.getLength() > 0) {
					// The placeholder is added only when at least one District element exists, so
					// dname stays empty otherwise and showResults can test for no results by size.
					dname.add("");

					districtIds.add("");
					web.add("");
				}
				for (int temp = 0; temp < nList.getLength(); temp++) {
					Node nNode = nList.item(temp);
					if (nNode.getNodeType() == Node.ELEMENT_NODE) {
						 
						Element eElement = (Element) nNode;

						// Commas are stripped from the name before ", State" is appended, so "Oak,
						// Hill" in TX becomes "Oak Hill, TX" with two comma-separated parts.
						String base1 = getTagValue("DistrictName", eElement).replace(",", "")
								+ ", " + getTagValue("State", eElement);
						dname.add(base1);
						String distid = getTagValue("SiteID", eElement);
						districtIds.add(distid);
						String weburl = getTagValue("DistrictWebsite", eElement);
						web.add(weburl);

					}
				}

				NodeList nList1 = dom.getElementsByTagName("School");
				// placeholder entry lines up with the "Schools" section header
				if (nList1.getLength() > 0) {
					sname.add("");
					schoolIds.add("");
					sweb.add("");
				}

				for (int temp = 0; temp < nList1.getLength(); temp++) {
					Node nNode = nList1.item(temp);
					if (nNode.getNodeType() == Node.ELEMENT_NODE) {

						Element eElement = (Element) nNode;
						// School display name is "name, district abbreviation, state" with the
						// commas removed from the name, e.g. "Elm Park, OHD, TX", which splits
						// into three parts.
						String base1 = getTagValue("SchoolName", eElement).replace(",", "")
								+ ", "
								+ getTagValue("DistrictAbbreviation", eElement)
								+ ", " + getTagValue("SchoolState", eElement);

						sname.add(base1);
						String Sid = getTagValue("SchoolID", eElement);
						schoolIds.add(Sid);

						String weburl1 = getTagValue("SchoolWebsite", eElement);
						sweb.add(weburl1);
						
					}

				}

				// Section rows mirror the placeholders: a non-empty list starts with its "" entry,
				// so a header is added and entries start at index 1. Two districts and one school
				// give items [Districts, d1, d2, Schools, s1], matching dname ["", d1, d2]
				// followed by sname ["", s1].
				if (dname.size() != 0) {
				items.add(new SectionItem("Districts"));
				}
				for (int i = 1; i < dname.size(); i++) {
					items.add(new EntryItem(dname.get(i),null));
					
				}
				if (sname.size() != 0) {
					items.add(new SectionItem("Schools"));
					}
				for (int i = 1; i < sname.size(); i++) {
					items.add(new EntryItem(sname.get(i), null));
					
				}

				// showResults merges the school lists into the district lists, so it has to run
				// after both loops.
				showResults();

				return;
			} catch (Exception e) {

				// Any exception here, including one from a null document, dismisses the progress
				// dialog and replaces it with a "Server not available" dialog whose Cancel also
				// cancels the task.
				alert.cancel();
				alert = new AlertDialog.Builder(Find.this).create();
				alert.setTitle("Server not available");
				alert.setButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

						task.cancel(true);

						alert.cancel();

					}
				});
				alert.show();
			}
		}

		@Override
		protected void onPreExecute() {
			// Shows the progress layout in a dialog before the download starts; its Cancel stops
			// the task and closes the dialog.
			LayoutInflater factory = LayoutInflater.from(Find.this);
			View textEntryView = factory.inflate(R.layout.progressr, null);

			alert = new AlertDialog.Builder(Find.this).create();
			alert.setView(textEntryView);
			alert.setButton("Cancel", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {

					task.cancel(true);

					alert.cancel();

				}
			});
			alert.show();

		}
	}

	/**
	 * Either reports an empty search or shows the list, and hides the keyboard in both cases.
	 */
	public void showResults() {
		// Both lists are empty only when the response had no District and no School elements,
		// because any hit adds a placeholder.
		if (dname.size() == 0 && sname.size() == 0) {
			alert.cancel();
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);

			// set title
			alertDialogBuilder.setTitle("");

			// set dialog message
			alertDialogBuilder.setMessage("No data available for this search")
					.setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {

							dialog.cancel();
						}
					});
			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
		}

		else {
			// The adapter is built from items, which already hold the section headers and entries
			// in display order.
			EntryAdapter_find adapter = new EntryAdapter_find(this, items);

			resultListView.setAdapter(adapter);
			resultListView.setOnItemClickListener(this);
			task.cancel(true);
			alert.cancel();
			// Appending the school lists turns the three district lists into lookups by list
			// position. With dname ["", d1, d2] and sname ["", s1] the merged list is ["", d1, d2,
			// "", s1], so a tap on row 4 (s1) reads index 4. This relies on both click handlers
			// clearing the lists before each search.
			dname.addAll(sname);
			districtIds.addAll(schoolIds);
			web.addAll(sweb);
		}

		// Uses searchEditText as last set by whichever click handler started the search.
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
	}

}
