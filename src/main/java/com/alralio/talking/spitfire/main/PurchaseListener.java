/*
 * Receives the result of the purchase flow that MainActivity.startPurchase launches. Failures and
 * failed payload checks go to showError. A purchase of any known product is consumed at once
 * through the shared consumeListener, which credits it.
 */
package com.alralio.talking.spitfire.main;

import com.billing.iab.helper.util.BillingResult;
import com.billing.iab.helper.util.Purchase;
import com.billing.iab.helper.util.PurchaseFinishedListener;

class PurchaseListener implements PurchaseFinishedListener{
final MainActivity activity;
PurchaseListener(MainActivity a){
	activity=a;
}
@Override
public void onPurchaseFinished(BillingResult result, Purchase purchase) {
    if (activity.billingHelper == null) return;
    
 if (result.isFailure()) {
    	activity.showError("Error purchasing: " + result);
        return;
    }
   
    if (!activity.verifyDeveloperPayload(purchase)) {
    	activity.showError("Error purchasing. Authenticity verification failed.");
        return;
    }
    
       // A SKU outside PRODUCT_IDS is left unconsumed, and nothing is credited.
       for(int i = 0; i < MainActivity.PRODUCT_IDS.length; i++){
    	   if(purchase.getSku().equals( MainActivity.PRODUCT_IDS[i])){
    		   
    		   activity.billingHelper.consumeAsync(purchase, activity.consumeListener);
    		   return;
    	   }
       }
}
}
