/*
 * These Robolectric tests check two billing paths. A purchase state change whose signature does
 * not verify must record no purchase and must neither queue nor send any request. An IN_APP_NOTIFY
 * broadcast must reach BillingReceiver, which starts BillingService with the purchase information
 * action and the broadcast's extras.
 */
package com.fenvidex.crossword.us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingServiceTest {

	@Test
	public void unverifiedPurchaseStateChangeRecordsAndConfirmsNothing() {
		// These maps are static and outlive a test, so they are emptied first; otherwise the final
		// check could see another test's requests.
		BillingService.pendingRequests.clear();
		BillingService.requestsById.clear();
		BillingService service = Robolectric.setupService(BillingService.class);
		String signedData = "{\"nonce\":1,\"orders\":[{\"notificationId\":\"n1\",\"orderId\":\"o1\",\"productId\":\"pack1\",\"purchaseState\":0,\"purchaseTime\":1}]}";
		service.onStart(new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED").putExtra("inapp_signed_data", signedData).putExtra("inapp_signature", "c2lnbmF0dXJl"), 1);
		// The query counts only rows with a quantity above 0, so a count of zero means no purchase
		// was stored.
		assertEquals(0, new PurchaseDatabase(service).queryOwnedItems().getCount());
		assertTrue(BillingService.pendingRequests.isEmpty() && BillingService.requestsById.isEmpty());
	}

	@Test
	public void inAppNotifyAsksForPurchaseInformation() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent("com.android.vending.billing.IN_APP_NOTIFY").putExtra("notification_id", "n1"));
		// The broadcast is delivered only when the main looper runs its queued work.
		shadowOf(Looper.getMainLooper()).idle();
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(BillingService.class.getName(), start.getComponent().getClassName());
		assertEquals("com.example.dungeons.GET_PURCHASE_INFORMATION", start.getAction());
		assertEquals("n1", start.getStringExtra("notification_id"));
	}
}
