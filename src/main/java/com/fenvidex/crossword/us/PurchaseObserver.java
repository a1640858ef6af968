package com.fenvidex.crossword.us;

import android.content.Context;
import android.os.Handler;

/**
 * Acts on the Market's replies on its activity's handler.
 */
public class PurchaseObserver {

	private final BaseActivity activity;
	private final Handler handler;

	public PurchaseObserver(BaseActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	/**
	 * Without billing, dialog 2 is shown unless it has been already.
	 */
	void onBillingSupported(boolean supported) {
		if (!supported) {
			handler.post(() -> {
				if (!BaseActivity.billingUnsupportedShown) {
					activity.showDialog(2);
				}
			});
		}
	}

	void onPurchaseStateChange() {
		handler.post(() -> activity.checkOwnedPacks());
	}

	/**
	 * Once restored, restoreIfUninitialized sends no more restore requests.
	 */
	void onRestoreTransactionsResponse(ResponseCode responseCode) {
		if (responseCode == ResponseCode.RESULT_OK) {
			handler.post(() -> activity.getPreferences(Context.MODE_PRIVATE).edit().putBoolean("db_initialized", true).commit());
		}
	}
}
