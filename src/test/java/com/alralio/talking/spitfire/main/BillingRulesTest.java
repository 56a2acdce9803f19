/*
 * Checks MainActivity's coin-pack billing rules, partly by calling its purchase and consume
 * listeners directly with made-up results. A pack already owned when the app starts is consumed
 * and credited, while every failed, unknown or unconsumable purchase leaves the 100 starting coins
 * unchanged.
 */
package com.alralio.talking.spitfire.main;

import static com.alralio.talking.spitfire.App.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.billing.iab.helper.util.BillingHelper;
import com.billing.iab.helper.util.BillingResult;
import com.billing.iab.helper.util.Purchase;
import com.alralio.talking.spitfire.config.GameConfig;

@RunWith(RobolectricTestRunner.class)
public class BillingRulesTest {
	@Test
	public void anOwnedPackIsConsumedAtStart() {
		BillingHelper.markPaid(MainActivity.PRODUCT_IDS[3]);
		start();
		// The fourth pack adds 180000 to the 100 starting coins.
		assertEquals(100 + 180000, GameConfig.lockTimerC.getValue());
		assertEquals("pub", GameConfig.channel);
	}

	@Test
	public void failuresUnknownProductsAndFailedConsumesAddNoCoins() {
		start();
		activity.purchaseListener.onPurchaseFinished(new BillingResult(6, "error"), null);
		activity.purchaseListener.onPurchaseFinished(new BillingResult(0, "ok"), new Purchase("other", ""));
		activity.consumeListener.onConsumeFinished(new Purchase(MainActivity.PRODUCT_IDS[0], ""),
				new BillingResult(8, "not owned"));
		activity.consumeListener.onConsumeFinished(new Purchase("other", ""), new BillingResult(0, "ok"));
		assertEquals(100, GameConfig.lockTimerC.getValue());
		// With no billing helper even a successful consume of a known pack adds nothing.
		activity.billingHelper = null;
		activity.consumeListener.onConsumeFinished(new Purchase(MainActivity.PRODUCT_IDS[0], ""),
				new BillingResult(0, "ok"));
		assertEquals(100, GameConfig.lockTimerC.getValue());
	}
}
