// Stand-in for the in-app billing helper. There is no store here, so it answers unpaid: setup
// succeeds, the inventory owns nothing and a purchase flow fails as not paid. Only a test's own
// call to markPaid makes a product owned, after which its flow and its consume succeed.
package com.billing.iab.helper.util;

import java.util.HashSet;
import java.util.Set;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class BillingHelper {
	private static final int OK = 0, NOT_PAID = 1;
	private static final Set<String> paid = new HashSet<>();
	private int requestCode = -1;

	public BillingHelper(Context context, String base64PublicKey) {
	}

	/** For tests only: the store holds a paid purchase of the product until it is consumed. */
	public static void markPaid(String sku) {
		paid.add(sku);
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(SetupFinishedListener listener) {
		listener.onSetupFinished(new BillingResult(OK, "Setup successful"));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		Inventory inventory = new Inventory();
		for (String sku : paid) {
			inventory.purchases.put(sku, new Purchase(sku, ""));
		}
		listener.onQueryInventoryFinished(new BillingResult(OK, "Inventory refresh successful"), inventory);
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			PurchaseFinishedListener listener, String payload) {
		this.requestCode = requestCode;
		// In this stub the listener is answered before the call returns, with no purchase screen;
		// Google Play's purchase flow answers only after its own activity has returned a result.
		if (paid.contains(sku)) {
			listener.onPurchaseFinished(new BillingResult(OK, "Success"), new Purchase(sku, payload));
		} else {
			listener.onPurchaseFinished(new BillingResult(NOT_PAID, "Not paid"), null);
		}
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return requestCode == this.requestCode;
	}

	public void consumeAsync(Purchase purchase, ConsumeFinishedListener listener) {
		boolean owned = paid.remove(purchase.getSku());
		listener.onConsumeFinished(purchase, owned ? new BillingResult(OK, "Successful consume")
				: new BillingResult(NOT_PAID, "Item not owned"));
	}
}
