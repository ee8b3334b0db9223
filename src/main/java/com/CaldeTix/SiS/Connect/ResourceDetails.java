/*
 * Shows one resource page in a WebView, chosen by the integer extra "ImageID" from the launching
 * intent. Most ids load a bundled HTML asset or a remote mobile page straight away. Id 0 instead
 * starts DownloadWebPageTask. The task shows a cancelable progress dialog, fetches an XML feed
 * over HTTP on a background thread, and then, on the UI thread, turns the feed's Content title and
 * description into HTML for the same WebView. The activity holds the task and the built HTML in
 * fields so the task's callbacks and dialog buttons can reach them.
 */
package com.CaldeTix.SiS.Connect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import java.net.URI;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ResourceDetails extends Activity {
	/**
	 * Grid position tapped in Resources; each value from 0 to 5 selects one branch in onCreate.
	 */
	int imageId;
	/**
	 * Kept in a field so the dialog Cancel buttons inside the task can cancel the running
	 * download.
	 */
	DownloadWebPageTask task;
	/**
	 * HTML assembled by onPostExecute and passed to the WebView.
	 */
	String result;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A custom title must be requested before setContentView; each branch below then installs
		// the title layout and sets its text.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.resource_details);
		Bundle extras = getIntent().getExtras();
		// Without extras this line throws. getInt returns 0 when the key is missing, which selects
		// the About page. An id above 5 matches no branch, so the title layout is never installed
		// and the WebView stays empty.
		imageId = extras.getInt("ImageID");
		if (imageId == 5) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.mytitle);
			TextView t = (TextView) findViewById(R.id.myTitle);
			t.setText("Contact Us");
			WebView w = (WebView) findViewById(R.id.webView51);
			w.loadUrl("file:///android_asset/contactus.html");
		} else if (imageId == 2) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.mytitle);
			TextView t = (TextView) findViewById(R.id.myTitle);
			t.setText("Custom App");
			WebView w = (WebView) findViewById(R.id.webView51);
			w.loadUrl("file:///android_asset/customapp.html");
		} else if (imageId == 1) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.mytitle);
			TextView t = (TextView) findViewById(R.id.myTitle);
			t.setText("Our Solutions");
			WebView w = (WebView) findViewById(R.id.webView51);
			w.loadUrl("file:///android_asset/oursolutions.html");
		} else if (imageId == 3) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.mytitle);
			TextView t = (TextView) findViewById(R.id.myTitle);
			t.setText("Facebook");
			WebView w = (WebView) findViewById(R.id.webView51);
			w.getSettings().setUserAgentString("Android");
			w.loadUrl("http://m.facebook.com/ExamplePortal");
		} else if (imageId == 4) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.mytitle);
			TextView t = (TextView) findViewById(R.id.myTitle);
			t.setText("Twitter");
			WebView w = (WebView) findViewById(R.id.webView51);
			w.getSettings().setUserAgentString("Android");
			w.loadUrl("https://mobile.twitter.com/ExamplePortal");
		}

		else if (imageId == 0) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.mytitle);
			TextView t = (TextView) findViewById(R.id.myTitle);
			t.setText("About Us");
			String url = "http://www.mobile-portal.example/mobile/xml/app.asp?sid=0&pn=about";
			// Only this branch loads asynchronously; the WebView stays blank until onPostExecute
			// fills it.
			task = new DownloadWebPageTask();
			task.execute(new String[] { url });

		}

	}

	/**
	 * Returns the text of the first descendant named sTag, read as the value of its first child
	 * node, or "" when that element has no children. If no such descendant exists, item(0) is null
	 * and the call throws, which onPostExecute's catch turns into the server dialog.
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
	 * Runs in three steps: onPreExecute shows the progress dialog, doInBackground downloads and
	 * parses the XML, and onPostExecute renders it. The alert field is shared across these steps.
	 */
	class DownloadWebPageTask extends AsyncTask<String, Void, Document> {
		AlertDialog alert;
		Document dom;

		@Override
		protected Document doInBackground(String... params) {
			StringBuilder sb;
			HttpResponse response;
			// Only the first parameter is used; the StringBuilder round trip leaves the URL
			// unchanged.
			sb = new StringBuilder(params[0]);
			String findlink = sb.toString();
			try {
				HttpClient client = new DefaultHttpClient();
				HttpGet request = new HttpGet();
				request.setURI(new URI(findlink));
				response = client.execute(request);

				DocumentBuilderFactory factory = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder Builder;

				Builder = factory.newDocumentBuilder();
				// Parses straight from the response stream; normalize merges adjacent text nodes,
				// so getTagValue's first child holds the whole text.
				dom = Builder.parse(response.getEntity().getContent());
				dom.getDocumentElement().normalize();

			} catch (Exception e) {
				e.printStackTrace();
				alert.cancel();
			}
			// On any failure dom is still null, so onPostExecute receives null.
			return dom;
		}

		@Override
		protected void onPostExecute(final Document result2) {

			try {
				// A null document throws here, which routes control to the catch and its "Server
				// not available" dialog.
				NodeList nList = result2.getElementsByTagName("Content");
				for (int temp = 0; temp < nList.getLength(); temp++) {

					Node nNode = nList.item(temp);

					if (nNode.getNodeType() == Node.ELEMENT_NODE) {

						Element eElement = (Element) nNode;
						// Each Content element overwrites result, so with several elements only
						// the last one is shown; with none, result stays null.
						result = "<h3>" + getTagValue("Title", eElement)
								+ "</h3><br/>";
						result += getTagValue("Description", eElement);
					}

				}
				WebView w = (WebView) findViewById(R.id.webView51);
				w.loadData(result, "text/html", "UTF-8");
				alert.cancel();
			} catch (Exception e) {
				// Closes the progress dialog first, then reuses the alert field for the error
				// dialog so its Cancel handler closes the right dialog.
				alert.cancel();
				alert = new AlertDialog.Builder(ResourceDetails.this).create();
				alert.setTitle("Server not available");
				alert.setButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Cancel stops the task and leaves through onBackPressed,
								// returning to the previous screen.
								task.cancel(true);
								alert.cancel();
								onBackPressed();
							}
						});
				alert.show();
			}
		}

		@Override
		protected void onPreExecute() {

			// Runs on the UI thread before doInBackground. It builds the progress dialog from the
			// progressr layout, and its Cancel button abandons the download the same way.
			LayoutInflater factoryresource = LayoutInflater
					.from(ResourceDetails.this);
			View textEntryView = factoryresource.inflate(R.layout.progressr,
					null);
			alert = new AlertDialog.Builder(ResourceDetails.this).create();
			alert.setView(textEntryView);
			alert.setButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					task.cancel(true);
					alert.cancel();
					onBackPressed();
				}
			});
			alert.show();
		}

	}

}
