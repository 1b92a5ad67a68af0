/*
 * Stand-in for the in-app billing helper's purchase: the order the stand-in store makes, with its
 * JSON as the store would send it. The stand-in signs nothing, so the signature is empty.
 */
package com.example.android.trivialdrivesample.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Purchase {
	private final String orderId = "GPA." + UUID.randomUUID();
	private final String sku;
	private final String originalJson;

	Purchase(String packageName, String sku, String developerPayload) {
		this.sku = sku;
		try {
			originalJson = new JSONObject().put("orderId", orderId).put("packageName", packageName)
					.put("productId", sku).put("purchaseTime", System.currentTimeMillis())
					.put("purchaseState", 0).put("developerPayload", developerPayload).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getOrderId() {
		return orderId;
	}

	public String getSku() {
		return sku;
	}

	public String getOriginalJson() {
		return originalJson;
	}

	public String getSignature() {
		return "";
	}
}
