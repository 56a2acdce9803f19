/*
 * Finishes a consumed in-app purchase. After a successful consume it adds the unlock amount that
 * matches the product to GameConfig.lockTimerC, saves the new total through ValueCodec and
 * PreferenceStore, and refreshes the game layers. Failures go to showError. PurchaseListener and
 * InventoryQueryListener both reach it through billingHelper.consumeAsync.
 */
package com.alralio.talking.spitfire.main;

import com.billing.iab.helper.util.BillingResult;
import com.billing.iab.helper.util.ConsumeFinishedListener;
import com.billing.iab.helper.util.Purchase;
import com.alralio.talking.spitfire.config.GameConfig;
import com.alralio.talking.spitfire.core.PreferenceStore;
import com.alralio.talking.spitfire.scene.util.ValueCodec;

class ConsumeListener implements ConsumeFinishedListener{
	final MainActivity activity;
	ConsumeListener(MainActivity a){
		activity=a;
	}
	@Override
	public void onConsumeFinished(Purchase purchase, BillingResult result) {
		// Does nothing when billingHelper is null; onCreate creates it only when
		// GameConfig.firstRun is true.
		if (activity.billingHelper == null) return;
 
       if (result.isSuccess()) {
           // add the coins of the consumed pack
           if(purchase.getSku().equals(activity.PRODUCT_IDS[0])){
        	   // PRODUCT_IDS[i] maps to unlockTimers[i + 1], so unlockTimers[0] is never added
        	   // here. For example, coin3 is index 2 and adds unlockTimers[3]. An unknown SKU adds
        	   // nothing but is still saved and refreshed.
        	   GameConfig.lockTimerC.setValue(GameConfig.lockTimerC.getValue()+GameConfig.unlockTimers[1].getValue());
           }else if(purchase.getSku().equals(activity.PRODUCT_IDS[1])){
        	   GameConfig.lockTimerC.setValue(GameConfig.lockTimerC.getValue()+GameConfig.unlockTimers[2].getValue());
           }else if(purchase.getSku().equals(activity.PRODUCT_IDS[2])){
        	   GameConfig.lockTimerC.setValue(GameConfig.lockTimerC.getValue()+GameConfig.unlockTimers[3].getValue());
           }else if(purchase.getSku().equals(activity.PRODUCT_IDS[3])){
        	   GameConfig.lockTimerC.setValue(GameConfig.lockTimerC.getValue()+GameConfig.unlockTimers[4].getValue());
           }
           
           PreferenceStore.getInstance().put("qsedx",ValueCodec.encode(GameConfig.lockTimerC.getValue()));
           activity.resetGameLayers();
       }
       else {
           activity.showError("Error while consuming: " + result);
       }
   }
}
