/*
 * Billing setup callback from MainActivity.onCreate. A failed setup goes to showError. A
 * successful one starts an inventory query handled by inventoryListener, guarded in case
 * billingHelper is null.
 */
package com.alralio.talking.spitfire.main;

import com.billing.iab.helper.util.BillingResult;
import com.billing.iab.helper.util.SetupFinishedListener;

/* listener that is called when the billing helper is set up */
class SetupListener implements SetupFinishedListener{
	
	final MainActivity activity;
	SetupListener(MainActivity a){
		activity=a;
	}
	@Override
	public void onSetupFinished(BillingResult result) {
		/* in case of a set up failure */
		if(!result.isSuccess()){
			activity.showError("Problem setting up in-app billing: " + result);
		}else{
			/* everything worked as expected */
			if(activity.billingHelper != null) activity.billingHelper.queryInventoryAsync(activity.inventoryListener);
		}		
	}
	
}
