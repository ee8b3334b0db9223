/*
 * Shows one department's page. onCreate sets the custom title from the Title extra and starts a
 * DepartmentTask on the XmlUrl extra. The task shows a cancellable progress dialog, fetches and
 * parses the XML off the main thread, then turns each Content element into a heading and its
 * description, rendered in the WebView. Any failure in fetching or parsing yields null, which
 * brings up a "Server not available" dialog instead; a result with no Content shows a not-updated
 * notice.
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

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DepartmentDetails extends Activity {
	/**
	 * Holds whichever dialog is current, the progress dialog first and the error dialog after, so
	 * onPostExecute can cancel the progress one.
	 */
	AlertDialog alert1;
	/**
	 * Kept so the progress dialog's Cancel button can cancel the running fetch.
	 */
	DepartmentTask task;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView and its layout set after it, or
		// the window rejects the feature.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.resource_details);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle);
		Bundle extras = getIntent().getExtras();
		TextView t = (TextView) findViewById(R.id.myTitle);
		t.setText(extras.getString("Title"));
		task = new DepartmentTask();
		task.execute(extras.getString("XmlUrl"));
	}

	class DepartmentTask extends AsyncTask<String, Void, Document> {

		@Override
		protected Document doInBackground(String... params) {
			try {
				HttpClient client = new DefaultHttpClient();
				HttpResponse response = client.execute(new HttpGet(new URI(params[0])));
				Document dom = DocumentBuilderFactory.newInstance()
						.newDocumentBuilder()
						.parse(response.getEntity().getContent());
				dom.getDocumentElement().normalize();
				return dom;
			} catch (Exception e) {
				// Every exception, from a bad URI to a body that is not XML, collapses into null,
				// the single failure signal that onPostExecute checks.
				return null;
			}
		}

		@Override
		protected void onPreExecute() {
			View textEntryView = LayoutInflater.from(DepartmentDetails.this)
					.inflate(R.layout.progressr, null);
			alert1 = new AlertDialog.Builder(DepartmentDetails.this).create();
			alert1.setView(textEntryView);
			alert1.setButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// cancel(true) keeps onPostExecute from running for this task; onBackPressed
					// then leaves the screen.
					task.cancel(true);
					dialog.cancel();
					onBackPressed();
				}
			});
			alert1.show();
		}

		@Override
		protected void onPostExecute(Document result) {
			alert1.cancel();
			if (result == null) {
				alert1 = new AlertDialog.Builder(DepartmentDetails.this).create();
				alert1.setTitle("Server not available");
				alert1.setButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						onBackPressed();
					}
				});
				alert1.show();
				return;
			}
			String content = "";
			NodeList nList = result.getElementsByTagName("Content");
			// Items are concatenated with no separator; two items give
			// "<h3>A</h3><br/>a<h3>B</h3><br/>b".
			for (int i = 0; i < nList.getLength(); i++) {
				Element e = (Element) nList.item(i);
				content += "<h3>" + text(e, "Title") + "</h3><br/>"
						+ text(e, "Description");
			}
			if (content.length() == 0) {
				content = "<br/><h5>This information has not been updated by the district. Please check back later.</h5>";
			}
			WebView w = (WebView) findViewById(R.id.webView51);
			w.loadData(content, "text/html", "utf-8");
		}
	}

	/**
	 * Text of the first descendant with that tag, or empty when there is none, so a Content
	 * lacking Title or Description still renders.
	 */
	private static String text(Element element, String tag) {
		NodeList nodes = element.getElementsByTagName(tag);
		return nodes.getLength() > 0 ? nodes.item(0).getTextContent() : "";
	}
}
