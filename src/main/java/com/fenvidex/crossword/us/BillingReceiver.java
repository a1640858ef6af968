package com.fenvidex.crossword.us;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the Market's broadcasts to BillingService; IN_APP_NOTIFY asks for the purchase
 * information of its notification id.
 */
public class BillingReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Intent start = new Intent(context, BillingService.class).putExtras(intent);
		start.setAction("com.android.vending.billing.IN_APP_NOTIFY".equals(action) ? "com.example.dungeons.GET_PURCHASE_INFORMATION" : action);
		context.startService(start);
	}
}
