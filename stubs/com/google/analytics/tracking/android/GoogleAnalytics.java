// Stand-in for Google Analytics v3, which no registry serves and whose server can't be had here: hands
// out trackers that log their hits.
package com.google.analytics.tracking.android;

import android.content.Context;

public final class GoogleAnalytics {
	private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();
	
	private GoogleAnalytics() {
	}
	
	public static GoogleAnalytics getInstance(Context context) {
		return INSTANCE;
	}
	
	public Tracker getTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
