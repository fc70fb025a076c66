/*
 * Coordinates in-app purchases and ads for the game. initBilling fills three parallel item tables,
 * loads or creates a per-install payload, and starts asynchronous billing setup when the Play
 * store is present; SetupListener then sets setupState and queries inventory. A purchase result
 * reaches the listener given to launchPurchaseFlow, which checks payload and SKU and consumes the
 * purchase. purchaseListener, passed to consumeAsync, verifies the order and calls
 * onPurchaseVerified, which hands the grant to the render thread. Banner and interstitial requests
 * are forwarded to AdManager on the UI thread.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.ezjoynetwork.finditout.GameApp;
import com.ezjoynetwork.finditout.R;
import com.ezjoynetwork.helper.EzAppUtils;
import com.ezjoynetwork.render.GameActivity;

import ads.AdManager;
import iab.IabHelper;
import iab.OnConsumeFinishedListener;
import iab.OnInventoryReceivedListener;
import iab.OnPurchaseFinishedListener;
import iab.Purchase;
import iab.PurchaseVerifier;

import java.security.SecureRandom;
import java.util.Random;

public final class BillingManager {
	IabHelper iabHelper;
	PurchaseVerifier storeHelper;
	/**
	 * These three arrays share one index; for example, index 3 is SKU item_03, product
	 * package10000, price 2.99.
	 */
	String[] productIds;
	String[] itemIds;
	double[] itemPrices;
	
	private String developerPayload;	// Random payload created on first launch and kept in preferences
	
	OnPurchaseFinishedListener purchaseListener;
	OnInventoryReceivedListener inventoryListener;
	OnConsumeFinishedListener consumeListener;
	
	// initAds()
	AdManager adManager = null;
	
	/**
	 * SetupListener writes this; it stays -1 when the Play store is absent, because setup never
	 * starts.
	 */
	int setupState = -1; // -1:not started, 0:failed, 1:success
	/**
	 * Linear search whose result indexes all three tables; callers drop a purchase when it returns
	 * -1. This requires that initBilling has filled itemIds.
	 */
	int indexOfItem(String itemId) {
		for (int j = 0; j < itemIds.length; j++) {
			if (itemIds[j].equals(itemId)) {
				return j;	// We found the item.
			}
		}
		return -1;	// unknown item
	}
	
	public static BillingManager instance = null;
	public BillingManager() {
		inventoryListener = new InventoryListener(this);
		purchaseListener = new PurchaseListener(this);
		consumeListener = new ConsumeListener(this);
	}
	
	public final void showTopBanner() {
		if (adManager != null) {
			GameActivity.instance.runOnUiThread(new ShowTopBannerTask(this));
		}
	}
	
	/**
	 * itemIdx must be 0 to 7. When setup failed, the user sees dialog 2; before setup finishes, or
	 * when it never starts, the user sees dialog 1.
	 */
	public final void purchase(int itemIdx, int time) {
		if (setupState == 1) {
			if (iabHelper != null) {
				iabHelper.launchPurchaseFlow(GameApp.instance, itemIds[itemIdx], 10001/*RC_REQUEST*/, consumeListener, developerPayload);
			}
		}
		else if (setupState == 0) {
			GameApp.instance.showDialog(2);
		}
		else {
			GameApp.instance.showDialog(1);
		}
	}

	public final void initAds(Activity a) {
		DisplayMetrics dm = new DisplayMetrics();
		a.getWindowManager().getDefaultDisplay().getMetrics(dm);			
		adManager = new AdManager(a, EzAppUtils.getAID(), R.id.ad_layout_top, R.id.ad_layout_bottom, dm.widthPixels, dm.heightPixels, 0);
	}
	
	/**
	 * Unknown SKUs are ignored; a known one is granted on the render thread, not on the billing
	 * callback thread.
	 */
	public final void onPurchaseVerified(String itemName, String orderId) {
		final int idx = indexOfItem(itemName);
		if (idx != -1) {
			GameActivity.instance.runOnRenderThread(new PurchaseSuccessTask(this, idx, orderId));
		}
	}
	
	/**
	 * Returns true only when the helper handled the result, so the caller can process other
	 * request codes itself.
	 */
	public final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (iabHelper == null) return false;

		// Pass on the activity result to the helper for handling
		if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled by the helper
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * developerPayload is set in initBilling, which must run first.
	 */
	final boolean matchesPayload(Purchase p) {
		String pld = p.getDeveloperPayload();
		return developerPayload.equals(pld);
	}
	
	public final void showBottomBanner() {
		if (adManager != null) {
			GameActivity.instance.runOnUiThread(new ShowBottomBannerTask(this));
		}
	}

	public final void initBilling(Activity a) {
		// Initialize products to sell
		// * Fetch the developer payload (a random string identifying this installation's purchases),
		//   which is created on first launch. For replay attack prevention
		itemIds = new String[] { "item_00", "item_01", "item_02", "item_03", "item_04", "item_05", "item_06", "item_07" };
		productIds = new String[] { "coins1599", "coins9999", "coins23999", "package10000", "package30000", "package50000", "unlock_scene_1", "unlock_scene_2" };
		itemPrices = new double[] { 0.99, 4.99, 9.99, 2.99, 8.99, 12.99, 9.99, 9.99 };
		
		final SharedPreferences prefs = a.getPreferences(Context.MODE_PRIVATE);
		developerPayload = prefs.getString("DeveloperPayload", "");
		
		// An empty stored value means first launch, so a payload is generated once and reused
		// afterwards.
		if (developerPayload == null || developerPayload.length() == 0) {
			// 36 symbols, so each character carries about 5.2 bits of randomness.
			final char[] dummy = "abcdefghijklmnopqrstuvwxyz0123456789".toCharArray();
			final Random rand = new SecureRandom();
			final int LEN = 12 + rand.nextInt(6); // random between 12 and 17
			StringBuffer sb = new StringBuffer();
			for (int j = 0; j < LEN; ++j) {
				final int idx = rand.nextInt(dummy.length);
				sb.append(dummy[idx]);
			}
			developerPayload = sb.toString();
			
			// Write to preferences
			final SharedPreferences.Editor editor = prefs.edit();
			editor.putString("DeveloperPayload", developerPayload);
			// The payload is persisted so that inventory queries in later sessions still match
			// purchases made earlier.
			editor.commit();
		}
		
		storeHelper = new PurchaseVerifier(a);
		
		// Only set up in-app billing if the Google Play store exists
		if (EzAppUtils.isGoogleMarketExisted()) {
			iabHelper = new IabHelper(a, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
			iabHelper.enableDebugLogging(false);
			// Setup completes asynchronously; until SetupListener runs, purchase() treats the
			// state as not started.
			iabHelper.startSetup(new SetupListener(this));
		}
	}
		
	public final void hideBanner() {
		if (adManager != null) {
			GameActivity.instance.runOnUiThread(new HideBannerTask(this));
		}
	}

	/**
	 * Setting iabHelper to null makes the pending billing listeners return early when their
	 * callbacks arrive later.
	 */
	public final void dispose(Activity a) {
		if (adManager != null) {
			adManager.requestInterstitial();
			adManager = null;
		}
		
		if (storeHelper != null) {
			storeHelper.dispose();
			storeHelper = null;
		}
		
		if (iabHelper != null) {
			iabHelper.dispose();
			iabHelper = null;
		}
		
		GameApp.release();
	}

	public final boolean isBannerShown() {
		return adManager.isBannerShown();
	}

	public final boolean showInterstitial() {
		// Readiness is checked here on the caller's thread; AdManager.showInterstitial checks it
		// again on the UI thread before showing.
		if (adManager == null || !adManager.isInterstitialReady()) {
			return false;
		}
		else {
			GameActivity.instance.runOnUiThread(new ShowInterstitialTask(this));
			return true;
		}
	}

	public final boolean isInterstitialReady() {
		return (adManager != null && adManager.isInterstitialReady());
	}
}
