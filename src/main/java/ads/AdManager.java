/*
 * Shows ads through the Google AdMob SDK: one smart banner that can sit in a top or bottom
 * container, and one interstitial. The constructor starts loading both and registers this object
 * as the listener of each, so the callbacks below serve both ads and tell them apart by identity.
 * BillingManager reaches the view-changing methods through tasks posted to the UI thread.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.ezjoynetwork.finditout.R;
import com.ezjoynetwork.helper.EzAppUtils;
import com.ezjoynetwork.render.GameActivity;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import stats.EventLogger;

public final class AdManager implements AdListener {
	/**
	 * A single banner view is moved between the two containers, because an Android view can have
	 * only one parent.
	 */
	AdView bannerView;
	InterstitialAd interstitialAd = null;
	
	private Activity activity = null;
	private ViewGroup topLayout;
	private ViewGroup bottomLayout;
	
	private boolean adLoaded = false;
	private boolean bannerShown = false;
	
	public AdManager(Activity activity, String admobId, int topLayoutId, int bottomLayoutId, int w, int h, int layoutId) {
		this.activity = activity;
		topLayout = this.activity.findViewById(R.id.ad_layout_top);
		bottomLayout = this.activity.findViewById(R.id.ad_layout_bottom);
		
		// Create an ad.
	    bannerView = new AdView(activity, AdSize.SMART_BANNER, admobId);
		bannerView.loadAd(new AdRequest());
		bannerView.setAdListener(this);
		
		// Create interstitial ad.
	    interstitialAd = new InterstitialAd(activity, EzAppUtils.getAFID());
	    interstitialAd.setAdListener(this);
	    interstitialAd.loadAd(new AdRequest());
	}
	
		public final boolean isBannerShown() {
			return bannerShown;
		}
		
		public final boolean isInterstitialReady() {
			return (interstitialAd != null && interstitialAd.isReady());
		}
		
		public synchronized final void requestInterstitial() {
			GameActivity.instance.runOnUiThread(new RequestInterstitialTask(this));
		}

		public synchronized final void showTopBanner() {
			// Detach first, because addView on a view that already has a parent throws
			// IllegalStateException; switching from bottom to top depends on this.
			hideBanner();
			topLayout.addView(bannerView);
			bannerShown = true;
		}
		
		public synchronized final void showBottomBanner() {
			hideBanner();
			bottomLayout.addView(bannerView);
			bannerShown = true;
		}
		
		public synchronized final void hideBanner() {
			if (bannerView.getParent() != null) {
				// Removing from both containers is harmless, since removeView ignores a view that
				// is not its child; bannerShown is cleared even if nothing was attached.
				topLayout.removeView(bannerView);
				bottomLayout.removeView(bannerView);
			}
			bannerShown = false;
		}
		
		public synchronized final void showInterstitial() {
			if (interstitialAd.isReady()) {
				interstitialAd.show();
			}
		}
		

		
		 @Override
		public synchronized final void onDismissScreen(Ad ad) {
			if (ad == interstitialAd) {
				interstitialAd.stopLoading();
				// The dismissed interstitial is replaced by a new one that starts loading, so
				// isInterstitialReady becomes true again once that ad arrives.
				interstitialAd = new InterstitialAd(activity, EzAppUtils.getAFID());
				interstitialAd.setAdListener(this);
			    interstitialAd.loadAd(new AdRequest());
			}
		}
		
		 @Override
		public synchronized final void onFailedToReceiveAd(Ad ad, ErrorCode errorCode) {
			adLoaded = false;
		}
		
		 @Override
		public synchronized final void onLeaveApplication(Ad ad) {
			// Clicks that leave the app are logged under separate event names for the interstitial
			// and the banner.
			if (ad == interstitialAd) {
				EventLogger.logEvent(GameActivity.instance, "InterstitialAd_click");
			}
			else {
				EventLogger.logEvent(GameActivity.instance, "ad_click");
			}
		}
		
		 @Override
		public synchronized final void onPresentScreen(Ad ad) {
		}
		
		 @Override
		public synchronized final void onReceiveAd(Ad ad) {
			adLoaded = true;
		}
}
