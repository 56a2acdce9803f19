// Stand-in for the in-app billing helper's listener.
package com.billing.iab.helper.util;

public interface QueryInventoryFinishedListener {
	void onQueryInventoryFinished(BillingResult result, Inventory inventory);
}
