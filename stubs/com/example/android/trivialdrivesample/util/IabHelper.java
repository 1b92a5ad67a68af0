/*
 * Stand-in for the in-app billing helper and the store behind it. Setup succeeds; a purchase
 * answers unpaid unless a test's own call marked that SKU paid; what is bought stays owned (and in
 * the inventory) until it is consumed. Results come back at once, not through an activity result.
 */
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

	private static final Set<String> paidSkus = new HashSet<String>();
	private static final List<Purchase> owned = new ArrayList<Purchase>();

	private final Context context;
	private boolean debugLogging;

	public IabHelper(Context context, String base64PublicKey) {
		this.context = context;
	}

	/** For tests only: the next purchase of this SKU is paid. */
	public static synchronized void markPaid(String sku) {
		paidSkus.add(sku);
	}

	/** For tests only: the store forgets what was paid and owned. */
	public static synchronized void reset() {
		paidSkus.clear();
		owned.clear();
	}

	public void enableDebugLogging(boolean enable) {
		debugLogging = enable;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		log("setup");
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		log("purchase " + sku);
		Purchase purchase = null;
		synchronized (IabHelper.class) {
			if (paidSkus.remove(sku)) {
				purchase = new Purchase(context.getPackageName(), sku, extraData);
				owned.add(purchase);
			}
		}
		if (purchase == null) {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Not paid"), null);
		} else {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
		}
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		Inventory inventory;
		synchronized (IabHelper.class) {
			inventory = new Inventory(owned);
		}
		log("inventory " + inventory.getAllPurchases().size());
		listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		boolean removed;
		synchronized (IabHelper.class) {
			removed = owned.remove(purchase);
		}
		log("consume " + purchase.getSku() + " " + removed);
		listener.onConsumeFinished(purchase, removed
				? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku())
				: new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku()));
	}

	private void log(String msg) {
		if (debugLogging) {
			Log.d("IabHelper", msg);
		}
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}
}
