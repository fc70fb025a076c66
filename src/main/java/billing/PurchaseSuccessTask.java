/*
 * Runs on the render thread for a verified purchase and reports the item index to the game. Only
 * when that report returns true does it post a toast task to the UI thread.
 */
package billing;

import com.ezjoynetwork.helper.EzAppUtils;
import com.ezjoynetwork.render.GameActivity;

final class PurchaseSuccessTask implements Runnable {
	final BillingManager owner;
	
	private final int itemIndex;
	private final String orderId;
	
	PurchaseSuccessTask(BillingManager owner, int idx, String orderId) {
		this.owner = owner;
		this.itemIndex = idx;
		this.orderId = orderId;
	}
	
	@Override
	public final void run() {
		boolean verified = EzAppUtils.onIAPSuccess(itemIndex, 0);
		
		// Toast successful messages on UI thread
		if (verified) {
			GameActivity.instance.runOnUiThread(new PurchaseToastTask(this, orderId, itemIndex));
		}
	}
}
