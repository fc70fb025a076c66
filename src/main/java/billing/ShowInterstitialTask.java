/*
 * Runnable that BillingManager posts to the UI thread; AdManager shows the interstitial only if it
 * is ready.
 */
package billing;

final class ShowInterstitialTask implements Runnable {
	final BillingManager owner;
	
	ShowInterstitialTask(BillingManager owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.adManager.showInterstitial();
	}
}
