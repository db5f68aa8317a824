package com.ci.puzzlepetsline;

import android.content.Context;

/**
 * Links the game opens: its own store page (Rate it) and the "more games" page (More, house ads).
 */
public class Defaultdata {

	static String RateUrl = "";
	static String defaultUrl = "https://play.google.com/store/apps/developer?id=Example+Studios";

	public static void store(Context context) {
		RateUrl = "market://details?id=" + context.getPackageName();
	}
}
