/*
 * Runnable that BillingManager.hideBanner posts to the UI thread to detach the banner.
 */
package billing;

final class HideBannerTask implements Runnable {
	final BillingManager owner;
	
	HideBannerTask(BillingManager owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.adManager.hideBanner();
	}
}
