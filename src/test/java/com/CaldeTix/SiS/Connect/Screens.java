package com.CaldeTix.SiS.Connect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import stubs.FeedServer;

/** What the tests do as a person would: wait for the screens' fetches, read dialogs, tap the bottom bar. */
final class Screens {

	static HttpServer server;

	static void serve() throws Exception {
		HttpServer started = FeedServer.start(); // null: another run of the stand-in serves already
		if (started != null) {
			// When the port is already taken, the server started earlier is kept.
			server = started;
		}
	}

	/** Takes the stand-in down (the services' server is down) while the step runs, then serves again. */
	static void down(Callable<?> step) throws Exception {
		// Stops at once, so fetches made during the step cannot connect.
		server.stop(0);
		try {
			step.call();
		} finally {
			// Runs even when the step throws, so later searches find a server again.
			serve();
		}
	}

	/** Waits until every AsyncTask started so far has run, then delivers its results. */
	static void finishTasks() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs tasks in order, so the latch opens only after every earlier
		// doInBackground. After 20 seconds the wait gives up anyway.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		done.await(20, TimeUnit.SECONDS);
		// Runs the onPostExecute calls that are queued on the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The latest dialog's message, or its title where it has none; the next call sees only a newer one. */
	static String dialog() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ShadowDialog.reset();
		CharSequence message = shadowOf(dialog).getMessage();
		// Falls back to the title for dialogs that set only a title, such as "Server not
		// available".
		return String.valueOf(message != null && message.length() > 0 ? message : shadowOf(dialog).getTitle());
	}

	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network makes ConnectionDetector report offline.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Taps the bottom bar's button of that word; the activity it starts. */
	static String bar(Activity screen, String word) {
		ArrayList<View> buttons = new ArrayList<View>();
		// Matches views whose text contains the word, ignoring case. Every matching Button is
		// clicked.
		screen.getWindow().getDecorView().findViewsWithText(buttons, word, View.FIND_VIEWS_WITH_TEXT);
		for (View button : buttons) {
			if (button instanceof Button) {
				button.performClick();
			}
		}
		Intent started = shadowOf(screen).getNextStartedActivity();
		return started == null ? null : started.getComponent().getClassName();
	}

	/** What the page's WebView was last given to show. */
	static String web(Activity screen, int id) {
		ShadowWebView web = shadowOf((WebView) screen.findViewById(id));
		// loadDataWithBaseURL is checked first, then loadData, then the last URL.
		if (web.getLastLoadDataWithBaseURL() != null) {
			return web.getLastLoadDataWithBaseURL().data;
		}
		return web.getLastLoadData() != null ? web.getLastLoadData().data : web.getLastLoadedUrl();
	}
}
