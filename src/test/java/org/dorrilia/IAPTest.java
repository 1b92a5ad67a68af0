/*
 * Exercises IAPFunction's Init, Pay and Query commands against IabHelper and a local HTTP server
 * that records each posted order and answers 0. Before each test the static init flag, the current
 * purchase and IabHelper's state are cleared, since they outlive a test. Outcomes show up as
 * status events: InitSucc, PurchaseFinished, PurchaseFinishedFailed with a code, PurchaseSuccOrder
 * and NotFun.
 */
package org.dorrilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import example.Harness;

public class IAPTest extends Harness {

	private final List<String> orders = new ArrayList<String>();
	private HttpServer server;
	private String url;

	@Before
	public void freshStoreAndServer() throws Exception {
		IapHelperUtil.isInitSucc = false;
		// The field is private, so reflection clears the purchase left by an earlier test.
		Field current = IapHelperUtil.class.getDeclaredField("currPurchase");
		current.setAccessible(true);
		current.set(IapHelperUtil.newInstance(), null);
		IabHelper.reset();
		// Port 0 lets the system pick a free port; url is then built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/order", exchange -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = exchange.getRequestBody()) {
				in.transferTo(body);
			}
			// The body is stored URL-decoded once; inner encoding such as the %7B the paid test
			// expects remains.
			orders.add(URLDecoder.decode(body.toString("UTF-8"), "UTF-8"));
			// The reply is a one-byte body, the character 0.
			exchange.sendResponseHeaders(200, 1);
			exchange.getResponseBody().write('0');
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/order";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private void iap(String... args) throws Exception {
		call("org.dorrilia.IAPExtension", "IAPFunction", args);
	}

	private void init(String serverUrl) throws Exception {
		// The second, third and last arguments come back in the posted order, as the regex in the
		// paid test shows.
		iap("Init", "s7", "alice", serverUrl, "KEY", "google");
	}

	/** Pays for the first SKU through PayActivity. */
	private Activity pay() throws Exception {
		// Pay 1 picks the first SKU; the started intent must carry gems_100 as payId before
		// PayActivity is opened.
		iap("Pay", "1", "0");
		Intent intent = nextStarted();
		assertEquals("gems_100", intent.getStringExtra("payId"));
		return open(intent);
	}

	@Test
	public void initSetsUpBillingOnce() throws Exception {
		init(url);
		init(url);
		// A second Init reports 2 instead of setting billing up again.
		assertEquals(Arrays.asList("InitSucc: InitSucc", "InitSucc: 2"), events);
	}

	@Test
	public void unpaidPurchaseFailsAndClosesPayActivity() throws Exception {
		init(url);
		Activity payActivity = pay();
		// A cancelled store screen returns no data.
		shadowOf(payActivity).callOnActivityResult(10001, Activity.RESULT_CANCELED, null);
		assertTrue(events.contains("PurchaseFinishedFailed: 0"));
		assertTrue(payActivity.isFinishing());
		assertTrue(orders.isEmpty());
	}

	@Test
	public void paidPurchaseIsSentToTheServerAndConsumed() throws Exception {
		init(url);
		IabHelper.markPaid("gems_100");
		pay();
		// await polls because the order is sent and consumed on another thread; the reported order
		// id must equal the one reported as finished.
		String order = await("PurchaseSuccOrder");
		assertTrue(order.startsWith("GPA."));
		assertEquals(order, await("PurchaseFinishedSucc"));
		assertTrue(events.contains("PurchaseFinished: 0"));
		assertEquals(1, orders.size());
		// Field G holds an array: verifyOrderInfos, Init's second and third arguments, the
		// purchase details naming the SKU, an empty string and Init's last argument.
		assertTrue(orders.get(0), orders.get(0).matches("G=\\[\"verifyOrderInfos\",\"s7\",\"alice\",\"%7B.*gems_100.*%7D\",\"\",\"google\"\\]"));
	}

	@Test
	public void unreachableServerFailsAndInitResendsThePendingPurchase() throws Exception {
		int closedPort;
		// Binding a socket to port 0 and closing it leaves a port that nothing listens on, so
		// posting the order fails to connect.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		init("http://127.0.0.1:" + closedPort + "/order");
		IabHelper.markPaid("gems_100");
		pay();
		// Code 4 is reported and the purchase stays unconsumed, which is why the later Init can
		// resend it.
		assertEquals("4", await("PurchaseFinishedFailed"));
		assertFalse(events.contains("PurchaseFinished: 0"));
		// The app starts again; the store still holds the purchase, so Init sends it on.
		IapHelperUtil.isInitSucc = false;
		events.clear();
		// With the static flag and the harness contexts cleared, the next Init runs as on a fresh
		// start.
		restartExtensions();
		init(url);
		assertEquals("0", await("PurchaseFinished"));
		// The resend reaches the working server once, so orders holds just that order.
		assertEquals(1, orders.size());
		assertFalse(events.contains("InitSucc: InitSucc"));
	}

	@Test
	public void payTwoWithoutPurchaseQueryAndUnknownCalls() throws Exception {
		init(url);
		iap("Pay", "2");
		iap("Query");
		iap("Pay", "3");
		iap("Refund");
		// Pay 2 fails with code 1 when nothing was bought, and Query answers InitSucc again. Pay 3
		// and the unknown Refund both give NotFun, echoing 3 and Refund.
		assertEquals(Arrays.asList("InitSucc: InitSucc", "PurchaseFinishedFailed: 1", "InitSucc: InitSucc",
				"NotFun: 3", "NotFun: Refund"), events);
	}
}
