// Stand-in for the AdMob SDK (com.google.ads), which no registry serves: a banner that shows a plain
// solid placeholder, is received soon after loading, and leaves the app when clicked.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public final class AdView extends View implements Ad {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		setBackgroundColor(Color.rgb(255, 193, 7));
		setClickable(true);
		// A smart banner spans the width and is 50dp high on a phone.
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int)(50 * activity.getResources().getDisplayMetrics().density)));
	}
	
	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}
	
	/**
	 * The ad arrives later on the UI thread, as a network answer would, so a listener set after
	 * this call still hears of it.
	 */
	public void loadAd(AdRequest request) {
		handler.post(new ReceiveTask(this));
	}
	
	@Override
	public boolean performClick() {
		super.performClick();
		listener.onLeaveApplication(this);
		return true;
	}
	
	private static final class ReceiveTask implements Runnable {
		final AdView owner;
		
		ReceiveTask(AdView owner) {
			this.owner = owner;
		}
		
		@Override
		public void run() {
			owner.listener.onReceiveAd(owner);
		}
	}
}
