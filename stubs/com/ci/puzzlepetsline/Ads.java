package com.ci.puzzlepetsline;

import android.graphics.Bitmap;

/**
 * Stand-in for the ad network client, which is not rebuilt here. It fetches no ads: topImage and
 * bottomImage stay null, so AddDisplay shows the house banner and opens Defaultdata.defaultUrl.
 * The device values that MainActivity hands in are kept as they would be for a request.
 */
public class Ads {

	static Bitmap topImage, bottomImage;
	static String topadsClickUrl, bottomAdsClickUrl;
	static String AppUserAgent, IMEI, gaid;

	private static Ads instance;

	public static synchronized Ads getInstance() {
		if (instance == null)
			instance = new Ads();
		return instance;
	}

	/** The real client starts refreshing its banners here; the stand-in has none to refresh. */
	public void startTimer() {
	}

	public void stopTimer() {
	}
}
