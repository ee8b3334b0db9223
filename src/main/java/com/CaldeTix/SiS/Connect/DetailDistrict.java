/*
 * Shows one section of a district's information, chosen by the integer extra "ImageId": 0 about, 1
 * links, 2 news, 3 events, 4 departments, 5 contact, and any other value opens the "web" extra in
 * a browser. onCreate picks a layout and title, builds a feed URL from the "mobile" extra, checks
 * connectivity and starts one AsyncTask subclass. Each task shows a progress dialog in alert1
 * before it runs, fetches and parses XML off the main thread, then fills a WebView or a ListView
 * on the main thread. Parsed rows go into shared parallel lists, and list clicks store
 * selectedPosition before a handler reads that same index back from those lists.
 */
package com.CaldeTix.SiS.Connect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DetailDistrict extends Activity implements OnItemClickListener{
	
	/**
	 * District id passed in the "mobile" extra; each section's feed URL and the WebView base URLs
	 * append it as the sid parameter.
	 */
	String mobileId;
	/**
	 * imageId picks the section in onCreate and which task onKeyDown cancels; selectedPosition is
	 * written by every list click just before the handler that indexes the parallel lists with it.
	 */
	int imageId , selectedPosition;
	ListView listView;
	String currentTitle;
	/**
	 * Task handles are kept in fields so that the Cancel buttons and the back key can reach the
	 * running task and call cancel(true) on it.
	 */
	news newsTask;
	calendar calendarTask;
	/**
	 * Shared dialog slot: each task puts its progress dialog here in onPreExecute, and the result
	 * or error path cancels it or replaces it with a "Server not available" dialog.
	 */
	AlertDialog  alert1;
	AboutUs aboutustask;
	contact contactTask;
	LinksTask linkstask;
	departments dep;
	int counter;
	/**
	 * itemNodes holds the last "item" or "Division" node list parsed; newsmethod and
	 * calendarmethod size their arrays from it.
	 */
	NodeList nodeList, itemNodes;
	/**
	 * Lname and Lurl are parallel: index i holds the name and the URL of the same link, filled
	 * only by LinksTask.
	 */
	List<String> Lname = new ArrayList<String>();
	List<String> Lurl =  new ArrayList<String>();
	/**
	 * Parallel lists indexed by list position: news fills title, pubDate and link; events also
	 * fill description; departments fill only title and link.
	 */
	List<String> title =  new ArrayList<String>();
	List<String> pubDate =  new ArrayList<String>();
	List<String> link =  new ArrayList<String>();
	List<String> description =  new ArrayList<String>();
	ListView calendarListView;
	String webUrl;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The launching Intent must carry extras, because getExtras returns null when there are
		// none and the next line would then throw.
		Bundle extras		= getIntent().getExtras();    
		mobileId			= extras.getString("mobile");
		imageId				= extras.getInt("ImageId");
		webUrl				= extras.getString("web");
		
		// requestWindowFeature must run before any setContentView, which every branch below calls,
		// or Android throws; that is why it comes before the branches.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		
		if (imageId ==0){
			Boolean isInternetPresent = cd.isConnectingToInternet();
			setContentView(R.layout.webview);
			// Called after setContentView, this installs the custom title layout whose myTitle
			// view is found and set on the next lines.
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle);
			TextView title = (TextView)findViewById(R.id.myTitle);
			title.setText("About Us");
			// The pn parameter selects which feed the server returns; the other sections differ
			// only in this value.
			String url 	= 	"http://www.districtapp.example/mobile/xml/feed.asp?sid="+mobileId+"&pn=AboutUs";

			if(isInternetPresent){
				aboutustask = new AboutUs();
				aboutustask.execute(url);    			
			}
			else {	
				// Offline: the dialog cannot be dismissed except by OK, and OK closes the
				// activity, so the user never stays on an empty screen.
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
				// set title
				alertDialogBuilder.setTitle("");
				 
				// set dialog message
				alertDialogBuilder
					.setMessage("No network connection")
					.setCancelable(false)
					.setPositiveButton("OK",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							// if this button is clicked, close
							// current activity
							dialog.cancel();
							onBackPressed();
						}
					  });
		 
					AlertDialog alertDialog = alertDialogBuilder.create();
		 
					// show it
					alertDialog.show();
				}
		} else if (imageId ==1){
			Boolean isInternetPresent = cd.isConnectingToInternet();
			setContentView(R.layout.links_districts);
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle);
			TextView title = (TextView)findViewById(R.id.myTitle);
			title.setText("Links");
			String Links		= 	"http://www.districtapp.example/mobile/xml/feed.asp?sid="+mobileId+"&pn=links";
        
			// Start the link lists empty, because LinksTask only appends to them.
			Lname.clear();
			Lurl.clear();
			
			if(isInternetPresent){
				linkstask = new LinksTask();
				linkstask.execute(Links);  			
			}
			else {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
				alertDialogBuilder.setTitle("");
				alertDialogBuilder
					.setMessage("No network connection")
					.setCancelable(false)
					.setPositiveButton("OK",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							dialog.cancel();
							onBackPressed();
						}
					});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();    			
			}
			
	    } else if(imageId ==2){
	    	Boolean isInternetPresent = cd.isConnectingToInternet();
	    	setContentView(R.layout.news_calendar);
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle);
			TextView title = (TextView)findViewById(R.id.myTitle);
			title.setText("News");
	    	String News			= 	"http://www.districtapp.example/mobile/xml/feed.asp?sid="+mobileId+"&pn=news2";
		
			// this.title is needed because the local TextView named title shadows the list field;
			// description is not cleared here since the news task never fills it.
			this.title.clear();
			pubDate.clear();
			link.clear();
			
	        if(isInternetPresent){
				newsTask = new news();
				newsTask.execute(News);  			
			}
			else {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
				alertDialogBuilder.setTitle("");
				alertDialogBuilder
					.setMessage("No network connection")
					.setCancelable(false)
					.setPositiveButton("OK",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							dialog.cancel();
							onBackPressed();
						}
					});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();    			
			}
	    	
	    } else if(imageId ==3){
			Boolean isInternetPresent = cd.isConnectingToInternet();
			setContentView(R.layout.news_calendar);
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle);
			TextView title = (TextView)findViewById(R.id.myTitle);
			title.setText("Events");
			
			String Cal			= 	"http://www.districtapp.example/mobile/xml/feed.asp?sid="+mobileId+"&pn=cal";
		
			// Events fill four parallel lists, so all four are emptied, keeping index i aligned
			// across them.
			this.title.clear();
			pubDate.clear();
			link.clear();
			description.clear();
			
			if(isInternetPresent) {
				calendarTask = new calendar();
				calendarTask.execute(Cal);  			
			}
			else {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		 
				alertDialogBuilder.setTitle("");
		 
				alertDialogBuilder
					.setMessage("No network connection")
					.setCancelable(false)
					.setPositiveButton("OK",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							dialog.cancel();
							onBackPressed();
						}
					  });
		 
					AlertDialog alertDialog = alertDialogBuilder.create();
		 
					alertDialog.show();    			
				}
			
        } else if (imageId ==4){
        	Boolean isInternetPresent = cd.isConnectingToInternet();
    		// Departments reuse the links layout, so Departments() finds the same listv ListView
    		// that showLinks uses.
    		setContentView(R.layout.links_districts);
    		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle);
    		TextView title = (TextView)findViewById(R.id.myTitle);
    		title.setText("Departments");	
    		String Departments	 		= 	"http://www.districtapp.example/mobile/xml/feed.asp?sid="+mobileId+"&pn=mainpages";
    		
    		this.title.clear();
			pubDate.clear();
			link.clear();
			
	        
	        if(isInternetPresent) {
				dep = new departments();
				dep.execute(Departments);  			
			}
			else {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
				alertDialogBuilder.setTitle("");
				alertDialogBuilder
					.setMessage("No network connection")
					.setCancelable(false)
					.setPositiveButton("OK",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							dialog.cancel();
							onBackPressed();
						}
					  });
		 
				AlertDialog alertDialog = alertDialogBuilder.create();
		 
				alertDialog.show();    			
			}
	    	
        } else if (imageId ==5){
        	Boolean isInternetPresent = cd.isConnectingToInternet();
			// Contact content is rendered as HTML, so it uses the WebView layout, like About Us.
			setContentView(R.layout.webview);
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle);
			TextView title = (TextView)findViewById(R.id.myTitle);
			title.setText("Contact Us");
			String Contacts 		= 	"http://www.districtapp.example/mobile/xml/feed.asp?sid="+mobileId+"&pn=contactus";
			
	        if(isInternetPresent) {
				contactTask = new contact();
				contactTask.execute(Contacts);  			
			}
			else {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
				alertDialogBuilder.setTitle("");
				// set dialog message
				alertDialogBuilder
					.setMessage("No network connection")
					.setCancelable(false)
					.setPositiveButton("OK",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							// if this button is clicked, close
							// current activity
							dialog.cancel();
							onBackPressed();
						}
					  });
		 
					AlertDialog alertDialog = alertDialogBuilder.create();
		 
					// show it
					alertDialog.show();    			
				}
	        
	        } else  {
	        	 // Fallback for every other imageId: no layout or title is set; with a connection,
	        	 // webUrl is handed to a browser and this activity stays beneath it.
	        	 Boolean isInternetPresent = cd.isConnectingToInternet();
	 	 	 	 if(isInternetPresent) {
	 	 	 		Loadwebsite();
	 			}
	 			else {
	 				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	 				alertDialogBuilder.setTitle("");
	 				 // set dialog message
	 				alertDialogBuilder
	 					.setMessage("No network connection")
	 					.setCancelable(false)
	 					.setPositiveButton("OK",new DialogInterface.OnClickListener() {
	 						public void onClick(DialogInterface dialog,int id) {
	 							// if this button is clicked, close
	 							// current activity
	 							dialog.cancel();
	 							onBackPressed();
	 						}
	 					  });
	 		 
	 					AlertDialog alertDialog = alertDialogBuilder.create();
	 		 
	 					// show it
	 					alertDialog.show();    			
	 				}
	        }
	}
	
	private void Loadwebsite() {
		// ACTION_VIEW lets whatever installed app handles the URI's scheme open webUrl.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
		startActivity(browserIntent);
	}
	
	/*parsing function*/
    private static String getTagValue(String sTag, Element eElement) {
		NodeList nlList = eElement.getElementsByTagName(sTag).item(0).getChildNodes();			 
	 		String nodeValue = "";
	 		if(nlList.getLength() > 0) {
	 		Node nValue = nlList.item(0);			 
	 		nodeValue = nValue.getNodeValue();
	 	}	 		
		return nodeValue;	 	
    }    
	
	/**
	 * Loads the About Us feed; parsing happens in onPostExecute, on the main thread, rather than
	 * in the background.
	 */
	class AboutUs extends AsyncTask<String, Void, Document> {
		@Override
		protected Document doInBackground(String... params) {
			Document dom = null;
			StringBuilder sb = new StringBuilder();
	        sb.append(params[0]);
	        String findlink = sb.toString();
			try {
				HttpClient client =  new DefaultHttpClient();
				HttpGet request = new HttpGet();
				request.setURI(new URI(findlink));
				HttpResponse response = client.execute(request);
															
				DocumentBuilderFactory	factory = DocumentBuilderFactory.newInstance();
				DocumentBuilder Builder = factory.newDocumentBuilder();
				dom = Builder.parse(response.getEntity().getContent());
				// normalize merges adjacent text nodes so that getTagValue, which reads only the
				// first child, gets an element's whole text.
				dom.getDocumentElement().normalize();		
														
			} catch (Exception e) {
				
			}
			// A null result makes result.getElementsByTagName throw in onPostExecute, and that
			// exception is what leads to the "Server not available" dialog.
			return dom;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			LayoutInflater factory = LayoutInflater.from(DetailDistrict.this);
			final View textEntryView = factory.inflate(R.layout.progressr, null);
			alert1 = new AlertDialog.Builder(DetailDistrict.this).create();
			alert1.setView(textEntryView);
			alert1.setButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					aboutustask.cancel(true);
					dialog.cancel();
					onBackPressed();
					
				}
			});
			alert1.show();
		}
		
		
		/**
		 * The suppression covers AlertDialog.setButton(CharSequence, OnClickListener), used in the
		 * catch below. The method collects each AboutUsArticle's Title and Description at the same
		 * index of dname and did.
		 */
		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Document result) {
		 super.onPostExecute(result);
		 
		 List<String> dname	= new ArrayList<String>(); 
		 List<String> did	= new ArrayList<String>();
		 dname.clear();
		 did.clear();
		 
		 try {
		 // When result is null this throws NullPointerException, so a failed download ends in the
		 // catch block below.
		 NodeList nList = result.getElementsByTagName("AboutUsArticle");
		 	for (int temp = 0; temp < nList.getLength(); temp++) {
		 		Node nNode = nList.item(temp);
				if (nNode.getNodeType() == Node.ELEMENT_NODE) {
	
						Element eElement = (Element) nNode;
						currentTitle =   getTagValue("Title", eElement);
						dname.add(currentTitle);
						String articleText=   getTagValue("Description", eElement);
						did.add(articleText); 
				}
			}		 
		 		WebView w;
				w	= (WebView)findViewById(R.id.webView1);
				
				// Example: articles ("History", "Founded...") and ("Mission", "We...") give
				// "<b>History</b>:Founded...<br></br><b>Mission</b>:We...<br></br>".
				if (did.size()>0){
					String Hold = "";
					
					for (int i=0; i<dname.size(); i++){
						Hold =Hold + "<b>" + dname.get(i) + "</b>:" + did.get(i) + "<br></br>";
					}
					
					// The base URL lets relative links and images in the server's HTML resolve
					// against the feed address.
					w.loadDataWithBaseURL("http://www.districtapp.example/mobile/xml/feed.asp?sid="+mobileId+"&pn=AboutUs", Hold, "text/html", "utf-8",null);
				} else {
					w.loadData("<br/><h5>This information has not been updated by the district. Please check back later.</h5>", "text/html", "utf-8");
				}
				// The progress dialog is dismissed only after the WebView has been given its
				// content.
				alert1.cancel();
		 } catch (Exception e) {
			 // Swaps the progress dialog for an error dialog whose Cancel also leaves the
			 // activity.
			 alert1.cancel();
				// server not available
				alert1	= new AlertDialog.Builder(DetailDistrict.this).create();
			    alert1.setTitle("Server not available");
			    alert1.setButton("Cancel",new DialogInterface.OnClickListener() {
			    	public void onClick(DialogInterface dialog, int whichButton) {
			    		dialog.cancel();
			    		aboutustask.cancel(true);
			    		onBackPressed();
			        }
			    });
			    alert1.show();
		 }
		}
	}
	
	/**
	 * Fetches and parses the links feed in the background; the parsed Document is kept in the dom
	 * field.
	 */
	class LinksTask extends AsyncTask<String, Void, Document> {
		Document dom;
		
		@Override
		protected Document doInBackground(String... params) {
			StringBuilder sb = new StringBuilder();
	        sb.append(params[0]);
	        String findlink = sb.toString();
			
			try{
				HttpClient client =  new DefaultHttpClient();
				HttpGet request = new HttpGet();
				request.setURI(new URI(findlink));
				HttpResponse response = client.execute(request);
															
				DocumentBuilderFactory	factory = DocumentBuilderFactory.newInstance();
				DocumentBuilder Builder = factory.newDocumentBuilder();
				dom = Builder.parse(response.getEntity().getContent());
				dom.getDocumentElement().normalize();
				
			} catch (Exception e) {
				
			}
			// dom stays null when the request or the parse fails, because assignment only happens
			// after a successful parse.
			return dom;
		}
		
		@Override
		protected void onPostExecute(Document result) {
			super.onPostExecute(result);
			try{
				// Reads the field dom, the same object as result; when it is null this throws and
				// the catch shows the server error.
				NodeList nList = dom.getElementsByTagName("Link");
				
				
			
			 // Each Link element adds its LinkName and LinkURL at the same index, keeping Lname
			 // and Lurl aligned for myClickHandler.
			 for (int temp = 0; temp < nList.getLength(); temp++) {
			 		Node nNode = nList.item(temp);
						if (nNode.getNodeType() == Node.ELEMENT_NODE) {

							Element eElement = (Element) nNode;
							String linkName=   getTagValue("LinkName", eElement);
							
							Lname.add(linkName);
							String linkUrl=   getTagValue("LinkURL", eElement);
								Lurl.add(linkUrl);
								
						}
				}
				// showLinks is what dismisses the progress dialog on success.
				showLinks();
			} catch (Exception e) {
				alert1.cancel();
				// server not available		
				alert1	= new AlertDialog.Builder(DetailDistrict.this).create();
				alert1.setTitle("Server not available");
				alert1.setButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						linkstask.cancel(true);
						onBackPressed();
					}
				});
				alert1.show();
			}
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			LayoutInflater factory = LayoutInflater.from(DetailDistrict.this);
			final View textEntryView = factory.inflate(R.layout.progressr, null);
			alert1 = new AlertDialog.Builder(DetailDistrict.this).create();
			alert1.setView(textEntryView);
			alert1.setButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					linkstask.cancel(true);
					dialog.cancel();
					onBackPressed();
					
				}
			});
			alert1.show();
		}
	}

	
	/**
	 * Opens the URL of the clicked link. Any exception, such as an index out of range or no app to
	 * handle the URI, is swallowed, so the click then does nothing.
	 */
	public void myClickHandler() {
		try{
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Lurl.get(selectedPosition)));
			startActivity(browserIntent);
		} catch(Exception e){
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 is the row position; it matches the Lname and Lurl index because showLinks builds
		// the adapter from Lname in order.
		selectedPosition	= arg2;
		myClickHandler();
	}
	
	
	/**
	 * method1 to method3 only start other screens; their single View parameter is the signature
	 * Android requires for click handlers named in a layout.
	 */
	public void method1(View v){
		
		Intent start = new Intent(this, Find.class);
		startActivity(start);
		
	}

	
public void method2(View v){
		
		Intent start = new Intent(this, Favorites.class);
		startActivity(start);
		
	}

public void method3(View v){
	
	Intent start = new Intent(this, Resources.class);
	startActivity(start);
	
}
	
	
	/**
	 * Fetches the news feed and, unlike AboutUs, parses the items on the background thread, so
	 * onPostExecute only has to decide between the error dialog and newsmethod.
	 */
	class news extends AsyncTask<String, Void, Document> {
		Document dom;
		@Override
		protected Document doInBackground(String... params) {
		StringBuilder sb = new StringBuilder();
        sb.append(params[0]);
        String findlink = sb.toString();
			try {
				HttpClient client =  new DefaultHttpClient();
				HttpGet request = new HttpGet();
				request.setURI(new URI(findlink));
				HttpResponse response = client.execute(request);
															
				DocumentBuilderFactory	factory = DocumentBuilderFactory.newInstance();
				DocumentBuilder Builder = factory.newDocumentBuilder();
				dom = Builder.parse(response.getEntity().getContent());
				dom.getDocumentElement().normalize();
				
				// Kept in the field because newsmethod sizes its arrays from this node list.
				itemNodes = dom.getElementsByTagName("item");
				// Each item appends one title, pubDate and link, so index i refers to the same
				// item in all three lists.
				for (int temp = 0; temp < itemNodes.getLength(); temp++) {
				 		Node nNode = itemNodes.item(temp);
							if (nNode.getNodeType() == Node.ELEMENT_NODE) {
					
								Element eElement = (Element) nNode;
								currentTitle =   getTagValue("title", eElement);
								title.add(currentTitle);
								String pubDateValue=   getTagValue("pubDate", eElement);
								pubDate.add(pubDateValue);
								String linkValue=   getTagValue("link", eElement);
								link.add(linkValue);
								
							}
				}
														
			} catch (Exception e) {
				dom = null; // an item without a tag it reads left the lists short
				
			}
			// Null on any failure; onPostExecute treats null as "server not available".
			return dom;
		}
		
		
		@Override
		protected void onPostExecute(Document result) {
			super.onPostExecute(result);
						
			// A null result means either the download failed or an item broke parsing; both
			// replace the progress dialog with the error dialog.
			if(result == null ){
				alert1.cancel();
				// server not available
				alert1	= new AlertDialog.Builder(DetailDistrict.this).create();
				alert1.setTitle("Server not available");
				alert1.setButton("Cancel",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						newsTask.cancel(true);
						onBackPressed();
					}
				});
				alert1.show();
				
			} else {
				newsmethod();
			}
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			LayoutInflater factory = LayoutInflater.from(DetailDistrict.this);
			final View textEntryView = factory.inflate(R.layout.progressr, null);
			alert1 = new AlertDialog.Builder(DetailDistrict.this).create();
			alert1.setView(textEntryView);
			alert1.setButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					newsTask.cancel(true);
					dialog.cancel();
					onBackPressed();
					
				}
			});
			alert1.show();
		}
	}
	
	
	/*methods*/
	private void addDepartments(Element element, String tag) {
		// Overwrites the shared nodeList field on each call.
		nodeList = element.getElementsByTagName(tag);
		for(int temp = 0; temp < nodeList.getLength(); temp++){
			Node nNode = nodeList.item(temp);
			if(nNode.getNodeType() == Node.ELEMENT_NODE){
			Element eElement = (Element) nNode;
			String name =   getTagValue("Name", eElement);
			title.add(name);

			String link =   getTagValue("XmlUrl", eElement);
			// The local String named link shadows the field, hence this.link.
			this.link.add(link);
			}
		}
	}
	
	/**
	 * Copies Lname into an array for Ld_Adapter: three parsed links give a three-element array and
	 * three rows.
	 */
	private void showLinks(){
		String[] test;
		ListView listView;
		
		listView				= (ListView)findViewById(R.id.listv);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.requestFocus(0);
		listView.setScrollingCacheEnabled(false);
	    listView.setBackgroundColor(Color.TRANSPARENT);
	    
	    test	= new String[Lname.size()];
		
		for (int i=0; i<Lname.size(); i++)
			test[i]	= Lname.get(i);
		
		// An empty feed or a feed with no Link elements leads to the "not updated" notice, whose
		// OK closes the activity.
		if (test.length>0) {
			Ld_Adapter adapter	= new Ld_Adapter(this, test, null);
			listView.setAdapter(adapter);
			alert1.cancel();
			// Registers this activity, so clicks reach onItemClick and then myClickHandler.
			listView.setOnItemClickListener(this);
		} else {
			alert1.cancel();
			// This information has not been updated by the district. Please check back later.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
  
			// set title
			alertDialogBuilder.setTitle("");
	 
			// set dialog message
			alertDialogBuilder
				.setMessage("This information has not been updated by the district. Please check back later.")
				.setCancelable(false)
				.setPositiveButton("OK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						// if this button is clicked, close
						// current activity
						dialog.cancel();
						onBackPressed();
					}
				  });
	 
				AlertDialog alertDialog = alertDialogBuilder.create();
	 
				// show it
				alertDialog.show();    
		}
		
	}
	
	/**
	 * Builds the news list from the parallel lists: four items give arrays of length four filled
	 * from title and pubDate at indexes 0 to 3.
	 */
	public void newsmethod(){
		// No titles means the feed had no item elements, so the "not updated" notice is shown
		// instead of a list.
		if (title.size() != 0){	
			// Sizing by itemNodes relies on each item having added exactly one entry to title and
			// pubDate, which holds whenever doInBackground returned a non-null Document.
			String[] titles = new String[itemNodes.getLength()] ;
			String[] dates = new String[itemNodes.getLength()] ;  
			        
			       for (int i=0; i < itemNodes.getLength(); i++) {
			          titles[i] = title.get(i);
			          dates[i] = pubDate.get(i);
			        }
			        
			        ListView calendarListView = (ListView)findViewById(R.id.listcalendar);
			          calendarListView.setCacheColorHint(Color.TRANSPARENT);
			          calendarListView.requestFocus(0);
			          calendarListView.setScrollingCacheEnabled(false);
			          calendarListView.setBackgroundColor(Color.TRANSPARENT);
			          ListViewAdapter adapter;
			          adapter = new ListViewAdapter(this,titles, dates);
			          calendarListView.setAdapter(adapter);  
			          alert1.cancel();
			          
			          // A click records the row and opens that item's link.
			          calendarListView.setOnItemClickListener(new OnItemClickListener(){
			        	  @Override
			        	  public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			        		  selectedPosition	= arg2;
			        		  myClickHandlerNews();
			        		  
			        	  }
			        	});
        } else {
        	alert1.cancel();
			// This information has not been updated by the district. Please check back later.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
  
			// set title
			alertDialogBuilder.setTitle("");
	 
			// set dialog message
			alertDialogBuilder
				.setMessage("This information has not been updated by the district. Please check back later.")
				.setCancelable(false)
				.setPositiveButton("OK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						// if this button is clicked, close
						// current activity
						dialog.cancel();
						onBackPressed();
					}
				  });
	 
				AlertDialog alertDialog = alertDialogBuilder.create();
	 
				// show it
				alertDialog.show();    
		}	
	}
	
	
	public void myClickHandlerNews() {
		// Unlike myClickHandler, there is no catch here, so an unparsable link or no browser makes
		// the exception propagate.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.get(selectedPosition)));
		startActivity(browserIntent);
	}
	
	
	
	/**
	 * Same flow as news, but each item's link comes from guid and its description is also kept for
	 * the detail screen.
	 */
	class calendar extends AsyncTask<String, Void, Document> {
		Document dom;
		@Override
		protected Document doInBackground(String... params) {
			StringBuilder sb = new StringBuilder();
			sb.append(params[0]);
			String findlink = sb.toString();
			
			try {
				HttpClient client =  new DefaultHttpClient();
				HttpGet request = new HttpGet();
				request.setURI(new URI(findlink));
				HttpResponse response = client.execute(request);
															
				DocumentBuilderFactory	factory = DocumentBuilderFactory.newInstance();
				DocumentBuilder Builder = factory.newDocumentBuilder();
				dom = Builder.parse(response.getEntity().getContent());
				dom.getDocumentElement().normalize();
				
				// Kept in the field because calendarmethod sizes its arrays from this node list.
				itemNodes = dom.getElementsByTagName("item");
				
				for (int temp = 0; temp < itemNodes.getLength(); temp++) {
					Node nNode = itemNodes.item(temp);
					if (nNode.getNodeType() == Node.ELEMENT_NODE) {
										
						Element eElement = (Element) nNode;
						currentTitle =   getTagValue("title", eElement);
						title.add(currentTitle);

						String pubDateValue=   getTagValue("pubDate", eElement);
						pubDate.add(pubDateValue);
				
						String linkValue=   getTagValue("guid", eElement);
						link.add(linkValue);
						
						String desc=   getTagValue("description", eElement);
						description.add(desc);
					}
				}
			} catch (ClientProtocolException e) {
				
				} catch (IOException e) {
				
				} catch (Exception e) {
					dom = null; // an item without a tag it reads left the lists short
				
				}
			return dom;
		}
		
		@Override
		protected void onPostExecute(Document result) {
			super.onPostExecute(result);
			// A null result covers both a failed download and an item that broke parsing.
			if (result==null){
				alert1.cancel();
				// server not available
				alert1	= new AlertDialog.Builder(DetailDistrict.this).create();
				alert1.setTitle("Server not available");
				alert1.setButton("Cancel",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						calendarTask.cancel(true);
						onBackPressed();
					}
				});
				alert1.show();		
			} else {
				calendarmethod();
			}
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			LayoutInflater factory = LayoutInflater.from(DetailDistrict.this);
			final View textEntryView = factory.inflate(R.layout.progressr, null);
			alert1 = new AlertDialog.Builder(DetailDistrict.this).create();
			alert1.setView(textEntryView);
			alert1.setButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					calendarTask.cancel(true);
					dialog.cancel();
					onBackPressed();
					
				}
			});
			alert1.show();
		}
	}
	
	/*methods*/
	
	public void calendarmethod(){
		if (title.size() != 0){	
			// Array lengths come from itemNodes, matching title and pubDate because every event
			// item added one entry to each.
			String[] titles = new String[itemNodes.getLength()] ;
			String[] dates = new String[itemNodes.getLength()] ;  
			        
			       for (int i=0; i < itemNodes.getLength(); i++) {
			          titles[i] = title.get(i);
			          dates[i] = pubDate.get(i);
			        }
			        
			        ListView calendarListView = (ListView)findViewById(R.id.listcalendar);
			          calendarListView.setCacheColorHint(Color.TRANSPARENT);
			          calendarListView.requestFocus(0);
			          calendarListView.setScrollingCacheEnabled(false);
			          calendarListView.setBackgroundColor(Color.TRANSPARENT);
			          ListViewAdapter adapter = new ListViewAdapter(this,titles, dates);
			          calendarListView.setAdapter(adapter);  
			          alert1.cancel();
			          
			          calendarListView.setOnItemClickListener(new OnItemClickListener(){
			        	  @Override
			        	  public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			        		  selectedPosition	= arg2;
			        		  myClickHandlerCalendar();
			        	  }
			        	});
		 } else {
			 alert1.cancel();
				// This information has not been updated by the district. Please check back later.
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	  
				// set title
				alertDialogBuilder.setTitle("");
		 
				// set dialog message
				alertDialogBuilder
					.setMessage("This information has not been updated by the district. Please check back later.")
					.setCancelable(false)
					.setPositiveButton("OK",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							// if this button is clicked, close
							// current activity
							dialog.cancel();
							onBackPressed();
						}
					  });
		 
					AlertDialog alertDialog = alertDialogBuilder.create();
		 
					// show it
					alertDialog.show();    
		 }	
	}
		
	/**
	 * Sends the clicked event's title, date and description as extras; the index is valid for all
	 * three because the calendar task filled the lists together.
	 */
	public void myClickHandlerCalendar(){
		Intent gotoLIst = new Intent(this, Calendar1.class);
		 gotoLIst.putExtra("title", title.get(selectedPosition));
		 gotoLIst.putExtra("date", pubDate.get(selectedPosition));
		 gotoLIst.putExtra("description", description.get(selectedPosition));
		 startActivity(gotoLIst);
	}
	
	/**
	 * Fetches the departments feed and flattens it into title and link.
	 */
	class departments extends AsyncTask<String, Void, Document> {
		Document dom;
		@Override
		protected Document doInBackground(String... params) {
			StringBuilder sb = new StringBuilder();
			sb.append(params[0]);
			String findlink = sb.toString();
			
			try {
				HttpClient client =  new DefaultHttpClient();
				HttpGet request = new HttpGet();
				request.setURI(new URI(findlink));
				HttpResponse response = client.execute(request);
				
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				DocumentBuilder Builder = factory.newDocumentBuilder();
				
				dom = Builder.parse(response.getEntity().getContent());
				dom.getDocumentElement().normalize();
				
				// Division nodes are kept in itemNodes, but Departments() sizes its array from
				// title.size(), not from this list.
				itemNodes = dom.getElementsByTagName("Division");
				
				for (int temp = 0; temp < itemNodes.getLength(); temp++) {
					Node nNode = itemNodes.item(temp);
					if (nNode.getNodeType() == Node.ELEMENT_NODE) {
										
						Element eElement = (Element) nNode;
						// For a Division "Schools" with Departments "Elementary" and "High" and a
						// SubDepartment "Art", title becomes [Schools, Elementary, High, Art], and
						// link holds the matching XmlUrl values.
						currentTitle =   getTagValue("Name", eElement);
						title.add(currentTitle);

						String linkValue=   getTagValue("XmlUrl", eElement);
						link.add(linkValue);
						
						addDepartments(eElement, "Department");
						addDepartments(eElement, "SubDepartment");
					}
				}
			} catch (ClientProtocolException e) {
				
			} catch (IOException e) {
				
			} catch (Exception e) {
				dom = null; // an item without a tag it reads left the lists short
				
			}
			return dom;
		}
		
		@Override
		protected void onPostExecute(Document result) {
			super.onPostExecute(result);	
			// Null means the download failed or a Division, Department or SubDepartment lacked
			// Name or XmlUrl.
			if (result == null) {
				alert1.cancel();
				// server not available
				alert1	= new AlertDialog.Builder(DetailDistrict.this).create();
				alert1.setTitle("Server not available");
				alert1.setButton("Cancel",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						dep.cancel(true);
						onBackPressed();
					}
				});
				alert1.show();
			} else {
				Departments();
			}
			
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			LayoutInflater factory = LayoutInflater.from(DetailDistrict.this);
			final View textEntryView = factory.inflate(R.layout.progressr, null);
			alert1 = new AlertDialog.Builder(DetailDistrict.this).create();
			alert1.setView(textEntryView);
			alert1.setButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dep.cancel(true);
					dialog.cancel();
					onBackPressed();
					
				}
			});
			alert1.show();
		}
	}
	
	
	/*methods*/
	
	public void Departments(){
		String[] test;
		ListView listView;
		listView	= (ListView)findViewById(R.id.listv);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.requestFocus(0);
		listView.setScrollingCacheEnabled(false);
	    listView.setBackgroundColor(Color.TRANSPARENT);
	    
	    // The array is sized by title.size(), which counts every Division, Department and
	    // SubDepartment entry.
	    test	= new String[title.size()];
		
		for (int i=0; i<title.size(); i++)
			test[i]	= title.get(i);
		
		// Zero entries leads to the "not updated" notice, whose OK leaves the activity.
		if (test.length>0) {
			Ld_Adapter adapter	= new Ld_Adapter(this, test, null);
			
			listView.setAdapter(adapter);
			alert1.cancel();
			listView.setOnItemClickListener(new OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
					selectedPosition	= arg2;
					myClickHandlerDepartments();
				}
				});
		} else {
			alert1.cancel();
			// This information has not been updated by the district. Please check back later.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
  
			// set title
			alertDialogBuilder.setTitle("");
	 
			// set dialog message
			alertDialogBuilder
				.setMessage("This information has not been updated by the district. Please check back later.")
				.setCancelable(false)
				.setPositiveButton("OK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						// if this button is clicked, close
						// current activity
						dialog.cancel();
						onBackPressed();
					}
				  });
	 
				AlertDialog alertDialog = alertDialogBuilder.create();
	 
				// show it
				alertDialog.show(); 
		}
	}
	
	public void myClickHandlerDepartments() {
		String XmlUrl 	= 	link.get(selectedPosition);
							XmlUrl = "http://" + XmlUrl;
		Intent start = new Intent(this, DepartmentDetails.class);
		start.putExtra("XmlUrl", XmlUrl);
		start.putExtra("Title", title.get(selectedPosition));
		startActivity(start);
	}
	
	
	/**
	 * Consumes the back key: it cancels the task of the current section, then closes the activity.
	 * Other keys return false so their default handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			// Hides the title-bar progress indicator before leaving.
			setProgressBarIndeterminateVisibility(false);
			
			if (imageId ==0){
				aboutustask.cancel(true);
			}
			if (imageId ==1){
				linkstask.cancel(true);
			}
			if (imageId ==2){
				newsTask.cancel(true);
			}
			if (imageId ==3){
				calendarTask.cancel(true);
			}
			
			if (imageId ==4){
				dep.cancel(true);
			}
			
			if (imageId ==5){
				contactTask.cancel(true);
			}
			
			onBackPressed();
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}
	
	/**
	 * Fetches the contact feed; ContactInfo holds the text shown in the WebView.
	 */
	class contact extends AsyncTask<String, Void, Document> {
		Document dom;
		String ContactInfo;
		
		@Override
		protected Document doInBackground(String... params) {
			StringBuilder sb = new StringBuilder();
			sb.append(params[0]);
			String findlink = sb.toString();
			
			try {
				HttpClient client =  new DefaultHttpClient();
				HttpGet request = new HttpGet();
				request.setURI(new URI(findlink));
				HttpResponse response = client.execute(request);
				
				DocumentBuilderFactory	factory = DocumentBuilderFactory.newInstance();
				DocumentBuilder Builder = factory.newDocumentBuilder();
				dom = Builder.parse(response.getEntity().getContent());
				dom.getDocumentElement().normalize();
				
				NodeList nList = dom.getElementsByTagName("Content");
				for (int temp = 0; temp < nList.getLength(); temp++) {
					Node nNode = nList.item(temp);
					if (nNode.getNodeType() == Node.ELEMENT_NODE) {
						Element eElement = (Element) nNode;
						// Each Content element overwrites ContactInfo, so with several Content
						// elements the last one wins.
						ContactInfo =   getTagValue("ContactInfo", eElement);
					}
				}
			} catch (Exception e) {
				
			}
			return dom;
		}
		
		/**
		 * Only calls super; cancel(true) therefore ends the task without touching the UI.
		 */
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
		
		@Override
		protected void onPostExecute(Document result) {
			super.onPostExecute(result);
			
			// A non-null result with null ContactInfo means the feed parsed but had no Content, or
			// its ContactInfo lookup threw after dom was set; both show the notice.
			if (result != null)	{
				if(ContactInfo == null ){
					WebView	w		= (WebView)findViewById(R.id.webView1);
					w.loadData("<br/><h5>This information has not been updated by the district. Please check back later.</h5>", "text/html", "utf-8");
					alert1.cancel();
				} else {
					WebView w 	= (WebView)findViewById(R.id.webView1);
					String Content = ContactInfo;
					
					// The base URL lets relative links in the contact HTML resolve against the
					// feed address.
					w.loadDataWithBaseURL("http://www.districtapp.example/mobile/xml/feed.asp?sid="+mobileId+"&pn=contactus", Content, "text/html", "utf-8",null);
					alert1.cancel();
				}
				
			} else {
				// Null result: the request or parse failed, so the progress dialog is replaced by
				// the server error dialog.
				alert1.cancel();
				// server not available
				alert1	= new AlertDialog.Builder(DetailDistrict.this).create();
				alert1.setTitle("Server not available");
				alert1.setButton("Cancel",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						contactTask.cancel(true);
						onBackPressed();
					}
				});
				alert1.show();
			}
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			LayoutInflater factory = LayoutInflater.from(DetailDistrict.this);
			final View textEntryView = factory.inflate(R.layout.progressr, null);
			alert1 = new AlertDialog.Builder(DetailDistrict.this).create();
			
			alert1.setView(textEntryView);
			alert1.setButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					contactTask.cancel(true);
					dialog.cancel();
					onBackPressed();
				}
			});
			alert1.show();
		}
	}
	
}
