// Stand-in for the game engine's helper, which is not rebuilt here: placeholder ad and analytics ids,
// the Play Store check, and the hand-over of a purchase reward to the game.
package com.ezjoynetwork.helper;

import android.content.pm.PackageManager;
import android.util.Log;

import com.ezjoynetwork.render.GameActivity;

public final class EzAppUtils {
	private EzAppUtils() {
	}
	
	public static String getAID() {
		return "BANNER_AD_UNIT_ID";
	}
	
	public static String getAFID() {
		return "INTERSTITIAL_AD_UNIT_ID";
	}
	
	public static String getGAID() {
		return "UA-00000000-0";
	}
	
	public static boolean isGoogleMarketExisted() {
		try {
			GameActivity.instance.getPackageManager().getPackageInfo("com.android.vending", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	/**
	 * The game that would add the reward is not here, so the grant is logged.
	 */
	public static boolean onIAPSuccess(int item, int time) {
		Log.i("EzAppUtils", "granted item " + item);
		return true;
	}
}
