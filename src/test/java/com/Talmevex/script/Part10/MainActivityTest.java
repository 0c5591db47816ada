/*
 * Robolectric tests for MainActivity's splash timers, connection check, password check and package
 * block, and for RequestNetwork and two MainActivity helpers. Work runs on real background
 * threads, so the tests sleep and then idle the main Looper to deliver what those threads posted.
 * Polling loops are capped at 100 rounds of 50 ms, about five seconds.
 */
package com.Talmevex.script.Part10;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	/**
	 * Binds a free ephemeral port and closes it on return, so connecting to it is expected to be
	 * refused; another process could still take it in between.
	 */
	private static int closedPort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}
	
	/**
	 * Registers a package in Robolectric's shadow PackageManager so MainActivity's
	 * installed-package checks find it; only packageName is set.
	 */
	private static void install(String name) {
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}
	
	/**
	 * Idles the main Looper before each look, so a start posted from a background thread gets to
	 * run; null means nothing started within about five seconds.
	 */
	private static Intent nextStarted(MainActivity activity) throws Exception {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null) return started;
			Thread.sleep(50);
		}
		return null;
	}
	
	/**
	 * Types the password into edittext1 and clicks textview3, which these tests use as the submit
	 * control.
	 */
	private static void tap(MainActivity activity, String password) {
		((EditText) activity.findViewById(R.id.edittext1)).setText(password);
		activity.findViewById(R.id.textview3).performClick();
	}
	
	@Test
	public void splashShowsThePasswordCardAfterTheTimers() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Destroyed right after setup; its textview2 must still be visible after the wait, so the
		// timers must not change a destroyed screen.
		MainActivity closed = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();
		// Waits three real seconds, which the test takes to outlast the splash timers, then idle
		// runs whatever they posted.
		Thread.sleep(3000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, closed.findViewById(R.id.textview2).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.textview2).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.textview1).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.linear10).getVisibility());
		assertTrue(activity.findViewById(R.id.linear10).getBackground() instanceof GradientDrawable);
	}
	
	@Test
	public void failedConnectionCheckOpensNoconnection() throws Exception {
		// An HTTPS proxy on a closed local port makes any HTTPS request fail without real network
		// access, so the connection check takes its failure path; finally clears the properties so
		// later tests are unaffected.
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(closedPort()));
		try {
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			assertEquals(NoconnectionActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		} finally {
			System.clearProperty("https.proxyHost");
			System.clearProperty("https.proxyPort");
		}
	}
	
	@Test
	public void requestNetworkReportsBodyOrError() throws Exception {
		// Port 0 picks a free port; the handler answers every path with status 200 and the
		// five-byte body hello.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "hello".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		final List<String> calls = new ArrayList<>();
		RequestNetwork.RequestListener listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String tag, String response) {
				calls.add("ok " + tag + " " + response);
			}
			
			@Override
			public void onErrorResponse(String tag, String message) {
				calls.add("error " + tag);
			}
		};
		RequestNetwork req = new RequestNetwork(Robolectric.buildActivity(Layar1Activity.class).setup().get());
		try {
			req.startRequestNetwork("GET", "http://127.0.0.1:" + server.getAddress().getPort() + "/", "A", listener);
			// The same listener gets the second call, which goes to a closed port and must be
			// reported as an error with tag B.
			req.startRequestNetwork("GET", "http://127.0.0.1:" + closedPort() + "/", "B", listener);
			// Stops as soon as both callbacks have arrived; each idle delivers the runOnUiThread
			// posts from the two threads.
			for (int i = 0; i < 100 && calls.size() < 2; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
		} finally {
			server.stop(0);
		}
		// containsAll rather than equals because the two threads may finish in either order; the
		// failure message shows what did arrive.
		assertTrue(calls.toString(), calls.containsAll(Arrays.asList("ok A hello", "error B")));
	}
	
	@Test
	public void passwordOpensLayar1OrVibrates() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		while (shadowOf(activity).getNextStartedActivity() != null);
		tap(activity, "di video");
		assertEquals("Subscribe Sample Channel :)", ShadowToast.getTextOfLatestToast());
		assertEquals(Layar1Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The match is case-sensitive: di video is accepted, while Di Video must fail.
		tap(activity, "Di Video");
		assertEquals("!!! Wrong Password!!", ShadowToast.getTextOfLatestToast());
		// A wrong password must vibrate for 200 ms and must neither start a screen nor show a
		// dialog.
		assertEquals(200, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
	
	@Test
	public void apkEditorBlocksAtStart() {
		// With this package installed, setup alone must raise a dialog that cannot be cancelled.
		install("com.gmail.heagoo.apkeditor");
		Robolectric.buildActivity(MainActivity.class).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf(dialog).isCancelable());
	}
	
	@Test
	public void apkEditorProBlocksOnTap() {
		// The pro package does not block at start; the dialog must appear only when the password
		// is submitted.
		install("com.gmail.heagoo.apkeditor.pro");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		tap(activity, "di video");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf(dialog).isCancelable());
	}
	
	@Test
	public void helpersKeepBoundsAndCheckedPositions() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// 200 draws check that getRandom(3, 5) stays within both bounds, inclusive.
		for (int i = 0; i < 200; i++) {
			int n = activity.getRandom(3, 5);
			assertTrue(n >= 3 && n <= 5);
		}
		ListView list = new ListView(activity);
		list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c"}));
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setItemChecked(0, true);
		list.setItemChecked(1, true);
		list.setItemChecked(1, false);
		list.setItemChecked(2, true);
		// Position 1 is checked and then cleared, so only 0 and 2 remain, returned as doubles in
		// ascending order.
		assertEquals(Arrays.asList(0.0, 2.0), activity.getCheckedItemPositionsToArray(list));
	}
}
