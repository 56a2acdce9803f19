// Stand-in for the in-app billing helper's purchase.
package com.billing.iab.helper.util;

public class Purchase {
	private final String sku, developerPayload;

	public Purchase(String sku, String developerPayload) {
		this.sku = sku;
		this.developerPayload = developerPayload;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}
}
