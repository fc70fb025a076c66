// Stand-in for Google Play in-app billing, which is not rebuilt here: the owned purchases by sku.
package iab;

import java.util.HashMap;
import java.util.Map;

public final class Inventory {
	private final Map<String, Purchase> purchases;
	
	Inventory(Map<String, Purchase> purchases) {
		this.purchases = new HashMap<String, Purchase>(purchases);
	}
	
	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
