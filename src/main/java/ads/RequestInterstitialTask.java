package ads;

import com.google.ads.AdRequest;

final class RequestInterstitialTask implements Runnable {
	final AdManager owner;
	
	RequestInterstitialTask(AdManager owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		// Runs on the UI thread, where the interstitial's loads are made.
		owner.interstitialAd.loadAd(new AdRequest());
	}
}
