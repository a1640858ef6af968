package com.fenvidex.crossword.us;

import android.content.Context;

/**
 * Hands the Market's replies to the PurchaseObserver of the screen that registered last.
 */
public class ResponseHandler {

	private static PurchaseObserver observer;

	public static synchronized void register(PurchaseObserver purchaseObserver) {
		observer = purchaseObserver;
	}

	static synchronized void checkBillingSupportedResponse(boolean supported) {
		if (observer != null) {
			observer.onBillingSupported(supported);
		}
	}

	static synchronized void restoreTransactionsResponse(ResponseCode responseCode) {
		if (observer != null) {
			observer.onRestoreTransactionsResponse(responseCode);
		}
	}

	/**
	 * Records the product's purchase state in PurchaseDatabase, then tells the observer.
	 */
	public static synchronized void purchaseResponse(Context context, int purchaseState, String productId, String orderId, long purchaseTime, String developerPayload) {
		PurchaseDatabase db = new PurchaseDatabase(context);
		db.updatePurchase(productId, purchaseState);
		db.close();
		if (observer != null) {
			observer.onPurchaseStateChange();
		}
	}
}
