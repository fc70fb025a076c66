// Stand-in for Google Analytics v3, which no registry serves and whose server can't be had here: a hit
// is logged under the tag "GoogleAnalytics" instead of being sent.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;

public final class Tracker {
	private final String trackingId;
	
	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}
	
	public void send(Map<String, String> hit) {
		Log.i("GoogleAnalytics", trackingId + " " + hit);
	}
}
