// Stand-in for the AdMob SDK (com.google.ads), which no registry serves: the callbacks of an ad.
package com.google.ads;

import com.google.ads.AdRequest.ErrorCode;

public interface AdListener {
	void onReceiveAd(Ad ad);
	
	void onFailedToReceiveAd(Ad ad, ErrorCode errorCode);
	
	void onPresentScreen(Ad ad);
	
	void onDismissScreen(Ad ad);
	
	void onLeaveApplication(Ad ad);
}
