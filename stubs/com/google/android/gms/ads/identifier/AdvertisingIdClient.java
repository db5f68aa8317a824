package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/**
 * Stand-in for Google Play services' advertising-id lookup, which no reachable registry serves.
 * This host has no Play services, so every lookup reports them as not available.
 */
public class AdvertisingIdClient {

	public static Info getAdvertisingIdInfo(Context context) throws IOException,
			IllegalStateException, GooglePlayServicesNotAvailableException,
			GooglePlayServicesRepairableException {
		throw new GooglePlayServicesNotAvailableException(1);
	}

	public static class Info {
		private String id;

		public String getId() {
			return id;
		}
	}
}
