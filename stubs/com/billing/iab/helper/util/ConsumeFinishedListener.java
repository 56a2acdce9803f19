// Stand-in for the in-app billing helper's listener.
package com.billing.iab.helper.util;

public interface ConsumeFinishedListener {
	void onConsumeFinished(Purchase purchase, BillingResult result);
}
