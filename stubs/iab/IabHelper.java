// Stand-in for Google Play in-app billing, which is not rebuilt here: the helper and the store behind
// it. The store keeps owned purchases for the process and answers unpaid: a purchase is paid only when
// a test's own call delivers RESULT_OK to the purchase screen, and only a test's own call puts an owned
// purchase in it.
package iab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class IabHelper {
	private static final Map<String, Purchase> owned = new HashMap<String, Purchase>();
	
	// The purchase flow waiting for the purchase screen's result
	private int requestCode = -1;
	private String sku;
	private String payload;
	private OnConsumeFinishedListener purchaseListener;
	
	public IabHelper(Context context, String base64PublicKey) {
	}
	
	public static void putOwnedPurchase(Purchase purchase) {
		owned.put(purchase.getSku(), purchase);
	}
	
	public void enableDebugLogging(boolean enable) {
	}
	
	public void startSetup(OnSetupFinishedListener listener) {
		listener.onSetupFinished(new IabResult(0));
	}
	
	public void queryInventoryAsync(OnInventoryReceivedListener listener) {
		listener.onInventoryReceived(new IabResult(0), new Inventory(owned));
	}
	
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnConsumeFinishedListener listener, String payload) {
		this.requestCode = requestCode;
		this.sku = sku;
		this.payload = payload;
		this.purchaseListener = listener;
		// The store's purchase screen; nothing here answers it.
		activity.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE")
				.setPackage("com.android.vending"), requestCode);
	}
	
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != this.requestCode) {
			return false;
		}
		this.requestCode = -1;
		// 1: the buyer cancelled
		if (resultCode != Activity.RESULT_OK) {
			purchaseListener.onConsumeFinished(new IabResult(1), null);
			return true;
		}
		Purchase purchase = new Purchase(UUID.randomUUID().toString(), sku, payload);
		putOwnedPurchase(purchase);
		purchaseListener.onConsumeFinished(new IabResult(0), purchase);
		return true;
	}
	
	public void consumeAsync(Purchase purchase, OnPurchaseFinishedListener listener) {
		// 8: the item is not owned
		listener.onPurchaseFinished(purchase, new IabResult(owned.remove(purchase.getSku(), purchase) ? 0 : 8));
	}
	
	/**
	 * A disposed helper is not to be used again: a result handed to it later fails.
	 */
	public void dispose() {
		purchaseListener = null;
	}
}
