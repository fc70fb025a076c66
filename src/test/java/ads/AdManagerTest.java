/*
 * Robolectric tests that reach the ads through BillingManager.instance once GameApp's onCreate has
 * run. They cover where the banner sits between the two containers, when the interstitial is ready
 * across loads and shows, and which analytics hits ad clicks leave. Ad loads are posted to the
 * main looper, so idle() must run before any received ad can be seen, and hits are read back from
 * the log tag that Tracker.send writes under.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.ezjoynetwork.finditout.GameApp;
import com.ezjoynetwork.finditout.R;

import billing.BillingManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
	private static void idle() {
		// Runs what AdView and InterstitialAd posted to the main looper, which is where
		// onReceiveAd is delivered; without it no ad arrives.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	private static List<String> hits() {
		// Tracker.send logs the tracking id and then the hit map, so a hit is matched by
		// substring, such as action=ad_click.
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalytics")) {
			messages.add(item.msg);
		}
		return messages;
	}
	
	@Test
	public void bannerMovesBetweenContainers() {
		GameApp app = Robolectric.buildActivity(GameApp.class).setup().get();
		ViewGroup top = app.findViewById(R.id.ad_layout_top);
		ViewGroup bottom = app.findViewById(R.id.ad_layout_bottom);
		BillingManager.instance.showTopBanner();
		assertEquals(1, top.getChildCount());
		assertEquals(0, bottom.getChildCount());
		assertTrue(BillingManager.instance.isBannerShown());
		// Showing at the bottom must take the banner out of the top container, so one banner view
		// is never in both.
		BillingManager.instance.showBottomBanner();
		assertEquals(0, top.getChildCount());
		assertEquals(1, bottom.getChildCount());
		BillingManager.instance.hideBanner();
		assertEquals(0, top.getChildCount() + bottom.getChildCount());
		assertFalse(BillingManager.instance.isBannerShown());
	}
	
	@Test
	public void interstitialShowsOnlyWhenReadyAndIsReplaced() {
		// create() alone, since setup() would let the first load finish
		Robolectric.buildActivity(GameApp.class).create();
		// Before idling, the load posted during onCreate has not run, so showInterstitial must
		// refuse and return false.
		assertFalse(BillingManager.instance.isInterstitialReady());
		assertFalse(BillingManager.instance.showInterstitial());
		idle();
		assertTrue(BillingManager.instance.isInterstitialReady());
		assertTrue(BillingManager.instance.showInterstitial());
		// Shown and dismissed at once: the new one is loading.
		assertFalse(BillingManager.instance.isInterstitialReady());
		// Idling runs the new load's task, which sets the interstitial's ready flag back to true.
		idle();
		assertTrue(BillingManager.instance.isInterstitialReady());
	}
	
	@Test
	public void adClicksAreLoggedApart() {
		GameApp app = Robolectric.buildActivity(GameApp.class).setup().get();
		BillingManager.instance.showTopBanner();
		idle();
		((ViewGroup)app.findViewById(R.id.ad_layout_top)).getChildAt(0).performClick();
		assertEquals(1, hits().size());
		assertTrue(hits().get(0), hits().get(0).contains("action=ad_click"));
		// A second manager exposes its interstitialAd field, and leaving through that ad must log
		// a different action than a banner click does.
		AdManager ads = new AdManager(app, "BANNER", R.id.ad_layout_top, R.id.ad_layout_bottom, 0, 0, 0);
		ads.onLeaveApplication(ads.interstitialAd);
		assertTrue(hits().get(1), hits().get(1).contains("action=InterstitialAd_click"));
	}
}
