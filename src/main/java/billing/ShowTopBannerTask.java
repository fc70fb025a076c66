/*
 * Runnable that BillingManager posts to the UI thread to move the banner into the top container.
 */
package billing;

final class ShowTopBannerTask implements Runnable {
	final BillingManager owner;
	
	ShowTopBannerTask(BillingManager owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.adManager.showTopBanner();
	}
}
