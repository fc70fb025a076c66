// Stand-in for Google Analytics v3, which no registry serves and whose server can't be had here: builds
// a hit, in order, from the arguments of each kind of hit.
package com.google.analytics.tracking.android;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapBuilder {
	private final Map<String, String> hit = new LinkedHashMap<String, String>();
	
	private MapBuilder set(String key, Object value) {
		if (value != null) {
			hit.put(key, String.valueOf(value));
		}
		return this;
	}
	
	public static MapBuilder createTransaction(String transactionId, String affiliation, Double revenue,
			Double tax, Double shipping, String currencyCode) {
		return new MapBuilder().set("type", "transaction").set("transactionId", transactionId)
				.set("affiliation", affiliation).set("revenue", revenue).set("tax", tax)
				.set("shipping", shipping).set("currency", currencyCode);
	}
	
	public static MapBuilder createItem(String transactionId, String name, String sku, String category,
			Double price, Long quantity, String currencyCode) {
		return new MapBuilder().set("type", "item").set("transactionId", transactionId).set("name", name)
				.set("sku", sku).set("category", category).set("price", price).set("quantity", quantity)
				.set("currency", currencyCode);
	}
	
	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		return new MapBuilder().set("type", "event").set("category", category).set("action", action)
				.set("label", label).set("value", value);
	}
	
	public Map<String, String> build() {
		return hit;
	}
}
