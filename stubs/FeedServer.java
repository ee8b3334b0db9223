/*
 * Stand-in for the three web services the app talks to, which can't be reached here: the school search
 * (www.schoolsearch.example), the district feed (www.districtapp.example) and the portal's pages
 * (www.mobile-portal.example). It listens on 127.0.0.1:80 and computes each answer from the request
 * and the data in stubs/sites.xml; stubs/hosts points the three hostnames at this machine.
 *
 * Alone, as root from the project's root: java stubs/FeedServer.java
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FeedServer {

	public static void main(String[] args) throws Exception {
		System.out.println(start() != null ? "listening on 127.0.0.1:80" : "port 80 is in use already");
	}

	/** Starts the stand-in; null when port 80 is bound already (another run of it serves). */
	public static HttpServer start() throws Exception {
		Document data = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("stubs/sites.xml"));
		HttpServer server;
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		} catch (BindException e) {
			return null;
		}
		server.createContext("/mobile/xml/", exchange -> answer(data, exchange));
		server.start();
		return server;
	}

	static void answer(Document data, HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		Document out;
		try {
			out = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (Exception e) {
			throw new IOException(e);
		}
		Element root = null;
		if (path.equals("/mobile/xml/search.asp")) {
			root = search(data, out, query.getOrDefault("k", ""));
		} else if (path.equals("/mobile/xml/feed.asp")) {
			root = page(data, out, "site", query.get("sid"), query.get("pn"));
		} else if (path.equals("/mobile/xml/app.asp")) {
			root = page(data, out, "portal", query.get("sid"), query.get("pn"));
		}
		if (root == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		out.appendChild(root);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(200, 0);
		try (OutputStream body = exchange.getResponseBody()) {
			TransformerFactory.newInstance().newTransformer()
					.transform(new DOMSource(out), new StreamResult(body));
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	/** Each District and School whose name holds every word of k (words joined by '_'), ignoring case. */
	static Element search(Document data, Document out, String k) {
		Element root = out.createElement("Results");
		String[] words = k.toLowerCase(Locale.ROOT).split("_");
		for (String kind : new String[] { "District", "School" }) {
			NodeList listings = data.getElementsByTagName(kind);
			for (int i = 0; i < listings.getLength(); i++) {
				Element listing = (Element) listings.item(i);
				String name = listing.getElementsByTagName(kind + "Name").item(0).getTextContent()
						.toLowerCase(Locale.ROOT);
				boolean all = true;
				for (String word : words) {
					all &= name.contains(word);
				}
				if (all) {
					root.appendChild(out.importNode(listing, true));
				}
			}
		}
		return root;
	}

	/** The page pn of the site (or portal) sid: its elements under one root, the root alone when the
	 * site has no such page, null when there is no such site. */
	static Element page(Document data, Document out, String tag, String sid, String pn) {
		NodeList sites = data.getElementsByTagName(tag);
		for (int i = 0; i < sites.getLength(); i++) {
			Element site = (Element) sites.item(i);
			if (!site.getAttribute("id").equals(sid)) {
				continue;
			}
			Element root = out.createElement("Feed");
			NodeList pages = site.getElementsByTagName("page");
			for (int j = 0; j < pages.getLength(); j++) {
				Element page = (Element) pages.item(j);
				if (page.getAttribute("name").equals(pn)) {
					for (Node n = page.getFirstChild(); n != null; n = n.getNextSibling()) {
						root.appendChild(out.importNode(n, true));
					}
				}
			}
			return root;
		}
		return null;
	}

	static Map<String, String> query(String raw) throws IOException {
		Map<String, String> query = new HashMap<>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return query;
	}
}
