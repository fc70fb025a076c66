// Stand-in for Google Play in-app billing, which is not rebuilt here: hears of the end of a consumption (the helper's consumeAsync takes this one).
package iab;

public interface OnPurchaseFinishedListener {
	void onPurchaseFinished(Purchase purchase, IabResult result);
}
