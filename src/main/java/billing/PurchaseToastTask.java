/*
 * Runs on the UI thread after a purchase has been granted. It shows a confirmation toast and, if
 * an Analytics tracker exists, records a transaction and one line item. Both take their values
 * from the owner's tables at itemIndex.
 */
package billing;

import android.widget.Toast;

import com.ezjoynetwork.finditout.GameApp;
import com.ezjoynetwork.helper.EzAppUtils;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

final class PurchaseToastTask implements Runnable {
	final PurchaseSuccessTask task;
	
	private final String orderId;
	private final int itemIndex;
	
	PurchaseToastTask(PurchaseSuccessTask task, String orderId, int itemIndex) {
		this.task = task;
		this.orderId = orderId;
		this.itemIndex = itemIndex;
	}
	
	@Override
	public final void run() {
		Toast.makeText(
				GameApp.instance,
				"Congratulations, the coins you purchased have been received!",
				Toast.LENGTH_LONG).show();
		
		// Google Analytics
    	Tracker ezTracker = GoogleAnalytics.getInstance(GameApp.instance).getTracker(EzAppUtils.getGAID());
    	if (ezTracker != null) {
    		// For example, itemIndex 2 sends revenue 9.99 USD, then an item with product
    		// coins23999, SKU item_02, quantity 1, all under the order id.
    		ezTracker.send(MapBuilder.createTransaction(orderId, "In-App Purchase", task.owner.itemPrices[itemIndex], 0.0, 0.0,"USD").build());
    		ezTracker.send(MapBuilder.createItem(orderId, task.owner.productIds[itemIndex], task.owner.itemIds[itemIndex], "IAP", task.owner.itemPrices[itemIndex], 1L, "USD").build());
    	}
	}
}
