// Stand-in for Google Play in-app billing, which is not rebuilt here: hears of the end of a purchase flow (the helper's launchPurchaseFlow takes this one).
package iab;

public interface OnConsumeFinishedListener {
	void onConsumeFinished(IabResult result, Purchase purchase);
}
