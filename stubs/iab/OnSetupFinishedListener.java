// Stand-in for Google Play in-app billing, which is not rebuilt here: hears of the end of the helper's setup.
package iab;

public interface OnSetupFinishedListener {
	void onSetupFinished(IabResult result);
}
