package billing;

import iab.IabResult;
import iab.Inventory;
import iab.OnInventoryReceivedListener;
import iab.Purchase;

/**
 * After setup, every owned item whose payload matches this installation is consumed, and the
 * result goes to purchaseListener.
 */
final class InventoryListener implements OnInventoryReceivedListener {
	final BillingManager owner;
	
	InventoryListener(BillingManager owner) {
		this.owner = owner;
	}
	
@Override
public final void onInventoryReceived(IabResult result, Inventory inv) {
	// Have we been disposed of in the meantime? If so, quit.
	if (owner.iabHelper == null) return;
	
	if (!result.isFailure()) {
		// Handle owned items whose payload matches
		for (int i = 0; i < owner.itemIds.length; i++) {
			String sku = owner.itemIds[i];
			
			Purchase p = inv.getPurchase(sku);
			if (p != null && owner.matchesPayload(p)) {
				owner.iabHelper.consumeAsync(inv.getPurchase(sku), owner.purchaseListener);
			}
		}
	}
}
}
