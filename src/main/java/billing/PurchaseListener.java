package billing;

import iab.IabResult;
import iab.OnPurchaseFinishedListener;
import iab.Purchase;

final class PurchaseListener implements OnPurchaseFinishedListener {
	final BillingManager owner;
	
	PurchaseListener(BillingManager owner) {
		this.owner = owner;
	}
	
@Override
public final void onPurchaseFinished(Purchase purchase, IabResult result) {
	// If we were disposed of in the meantime, quit.
	if (owner.iabHelper == null) return;
	
	if (result.isSuccess()) {
		// Verify the order
		final String itemName = purchase.getOrderId();		
		if (owner.storeHelper.verify(itemName)) {
			owner.onPurchaseVerified(purchase.getSku(), itemName);
		}
	}
}
}
