package billing;

import iab.IabResult;
import iab.OnSetupFinishedListener;

final class SetupListener implements OnSetupFinishedListener
{
	final BillingManager owner;
	
	SetupListener(BillingManager owner) {
		this.owner = owner;
	}
	
@Override
public final void onSetupFinished(IabResult result) {
	// Failure is recorded before the disposal check, so setupState can become 0 even after
	// dispose.
	if (!result.isSuccess()) {
		// There was a problem setting up in-app billing.
		owner.setupState = 0; // purchase() shows a dialog
		return;
	}

	// Have we been disposed of in the meantime? If so, quit.
	if (owner.iabHelper != null) {
		// Set to 1 only while the helper still exists, and owned items are then queried.
		owner.setupState = 1; // for buying
		owner.iabHelper.queryInventoryAsync(owner.inventoryListener);
	}
}
}
