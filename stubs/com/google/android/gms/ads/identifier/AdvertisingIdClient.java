/*
 * Stand-in for Google Play services' advertising id: the lookup throws IllegalStateException on
 * the main thread, as the real one does, and elsewhere reports Play services missing.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdClient {
	public static Info getAdvertisingIdInfo(Context context) throws IOException,
			IllegalStateException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new IllegalStateException("Calling this from your main thread can lead to deadlock");
		}
		throw new GooglePlayServicesNotAvailableException(1);
	}

	public interface Info {
		String getId();

		boolean isLimitAdTrackingEnabled();
	}
}
