/*
 * A GET_PURCHASE_INFORMATION request for the notification ids, keeping the service start id that
 * getStartId returns.
 */
package com.fenvidex.crossword.us;

public class GetPurchaseInformationRequest extends BillingRequest {

	public GetPurchaseInformationRequest(BillingService service, int startId, String[] notifyIds) {
		super(service, startId, "GET_PURCHASE_INFORMATION");
		request.putStringArray("NOTIFY_IDS", notifyIds);
	}
}
