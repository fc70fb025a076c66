// Stand-in for Google Play in-app billing, which is not rebuilt here: one paid order of one item.
package iab;

public final class Purchase {
	private final String orderId;
	private final String sku;
	private final String developerPayload;
	
	public Purchase(String orderId, String sku, String developerPayload) {
		this.orderId = orderId;
		this.sku = sku;
		this.developerPayload = developerPayload;
	}
	
	public String getOrderId() {
		return orderId;
	}
	
	public String getSku() {
		return sku;
	}
	
	public String getDeveloperPayload() {
		return developerPayload;
	}
}
