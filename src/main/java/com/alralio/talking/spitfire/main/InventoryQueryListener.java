/*
 * Handles the inventory query that SetupListener starts. On failure it reports through showError.
 * Otherwise it looks through PRODUCT_IDS in order for a product the inventory holds a purchase
 * for, and hands that purchase to billingHelper.consumeAsync with the shared consumeListener.
 */
package com.alralio.talking.spitfire.main;

import com.billing.iab.helper.util.BillingResult;
import com.billing.iab.helper.util.Inventory;
import com.billing.iab.helper.util.Purchase;
import com.billing.iab.helper.util.QueryInventoryFinishedListener;

class InventoryQueryListener implements QueryInventoryFinishedListener{
final MainActivity activity;

InventoryQueryListener(MainActivity a){
	activity=a;
}
@Override
public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
    if (activity.billingHelper == null) return;
    if (result.isFailure()) {
        // Handle failure
        activity.showError("Failed to query inventory: " + result);
        return;
    }
    
    // consume the first owned coin pack
     for(int i = 0; i < MainActivity.PRODUCT_IDS.length; i++){
     	 Purchase gasPurchase = inventory.getPurchase(MainActivity.PRODUCT_IDS[i]);
          
        if (gasPurchase != null && activity.verifyDeveloperPayload(gasPurchase)) {
        	activity.billingHelper.consumeAsync(inventory.getPurchase(MainActivity.PRODUCT_IDS[i]), activity.consumeListener);
       // Returns after the first match, so only one owned pack is consumed per query; any others
       // stay unconsumed.
       return;
     }
     }
}
}
