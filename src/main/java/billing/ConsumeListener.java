/*
 * Handles a purchase result: if it succeeded, its payload matches and its SKU is known, the
 * purchase is passed to consumeAsync with purchaseListener. After dispose it does nothing.
 */
package billing;

import iab.IabResult;
import iab.OnConsumeFinishedListener;
import iab.Purchase;

final class ConsumeListener implements OnConsumeFinishedListener {
	final BillingManager owner;
	
	ConsumeListener(BillingManager owner) {
		this.owner = owner;
	}
	
@Override
public final void onConsumeFinished(IabResult result, Purchase purchase) {
	if (owner.iabHelper == null) return;

	if (result.isFailure() == false && owner.matchesPayload(purchase)) {
		int idx = owner.indexOfItem(purchase.getSku());
		if (idx != -1) {
			owner.iabHelper.consumeAsync(purchase, owner.purchaseListener);
		}
	}
}
}
