// Stand-in for Google Play in-app billing, which is not rebuilt here: hears of the owned purchases, once queried.
package iab;

public interface OnInventoryReceivedListener {
	void onInventoryReceived(IabResult result, Inventory inv);
}
