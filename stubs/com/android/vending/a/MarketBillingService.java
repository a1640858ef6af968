package com.android.vending.a;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Market's billing service, which the Market app runs: it answers every request
 * with RESPONSE_CODE and a new REQUEST_ID, and a purchase with a PURCHASE_INTENT to a checkout
 * screen. It never reports a purchase, so nothing is ever paid for.
 */
public class MarketBillingService extends b {

	public static final String CHECKOUT = "com.android.vending.billing.CHECKOUT";

	/**
	 * The RESPONSE_CODE of every reply; 0 is RESULT_OK.
	 */
	public static int responseCode = 0;
	private static long lastRequestId = 0;
	private final Context context;

	public MarketBillingService(Context context) {
		this.context = context;
	}

	public Bundle a(Bundle request) {
		Bundle reply = new Bundle();
		reply.putInt("RESPONSE_CODE", responseCode);
		reply.putLong("REQUEST_ID", ++lastRequestId);
		if ("REQUEST_PURCHASE".equals(request.getString("BILLING_REQUEST"))) {
			Intent checkout = new Intent(CHECKOUT).putExtra("ITEM_ID", request.getString("ITEM_ID"));
			reply.putParcelable("PURCHASE_INTENT", PendingIntent.getActivity(context, 0, checkout, PendingIntent.FLAG_IMMUTABLE));
		}
		return reply;
	}
}
