/*
 * Runnable that BillingManager posts to the UI thread to move the banner into the bottom
 * container.
 */
package billing;

final class ShowBottomBannerTask implements Runnable {
	final BillingManager owner;
	
	ShowBottomBannerTask(BillingManager owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.adManager.showBottomBanner();
	}
}
