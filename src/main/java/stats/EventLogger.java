package stats;

import android.content.Context;

import com.ezjoynetwork.helper.EzAppUtils;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Sends game events to Google Analytics, through the same tracker as the purchase reports.
 */
public final class EventLogger {
	private EventLogger() {
	}
	
	public static void logEvent(Context context, String event) {
		GoogleAnalytics.getInstance(context).getTracker(EzAppUtils.getGAID())
				.send(MapBuilder.createEvent("game_event", event, null, null).build());
	}
}
