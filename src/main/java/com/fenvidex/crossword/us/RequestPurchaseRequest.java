/*
 * Asks the Market to buy one product. The immediate reply carries a PendingIntent, and the service
 * starts its IntentSender to show checkout.
 */
package com.fenvidex.crossword.us;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.os.Bundle;

public class RequestPurchaseRequest extends BillingRequest {

	public RequestPurchaseRequest(BillingService service, String productId) {
		super(service, -1, "REQUEST_PURCHASE");
		request.putString("ITEM_ID", productId);
	}

	/**
	 * Starts the Market's checkout screen; a reply without PURCHASE_INTENT throws a
	 * NullPointerException.
	 */
	@Override
	protected void replyReceived(Bundle reply) {
		PendingIntent purchaseIntent = (PendingIntent) reply.getParcelable("PURCHASE_INTENT");
		try {
			// With no fill-in intent and all flags 0, the Market's intent is sent unchanged; a
			// failure is only printed.
			service.startIntentSender(purchaseIntent.getIntentSender(), null, 0, 0, 0);
		} catch (IntentSender.SendIntentException e) {
			e.printStackTrace();
		}
	}
}
