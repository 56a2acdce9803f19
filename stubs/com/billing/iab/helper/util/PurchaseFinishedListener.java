// Stand-in for the in-app billing helper's listener.
package com.billing.iab.helper.util;

public interface PurchaseFinishedListener {
	void onPurchaseFinished(BillingResult result, Purchase purchase);
}
