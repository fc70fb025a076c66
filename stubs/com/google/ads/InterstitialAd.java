// Stand-in for the AdMob SDK (com.google.ads), which no registry serves: an interstitial that is ready
// soon after loading and, having no screen of its own to hold, is closed as soon as it is shown.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd implements Ad {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final LoadTask loadTask = new LoadTask(this);
	private AdListener listener;
	private boolean ready = false;
	
	public InterstitialAd(Activity activity, String adUnitId) {
	}
	
	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}
	
	public void loadAd(AdRequest request) {
		ready = false;
		handler.removeCallbacks(loadTask);
		handler.post(loadTask);
	}
	
	public boolean isReady() {
		return ready;
	}
	
	public void show() {
		ready = false;
		listener.onPresentScreen(this);
		listener.onDismissScreen(this);
	}
	
	public void stopLoading() {
		handler.removeCallbacks(loadTask);
	}
	
	private static final class LoadTask implements Runnable {
		final InterstitialAd owner;
		
		LoadTask(InterstitialAd owner) {
			this.owner = owner;
		}
		
		@Override
		public void run() {
			owner.ready = true;
			owner.listener.onReceiveAd(owner);
		}
	}
}
