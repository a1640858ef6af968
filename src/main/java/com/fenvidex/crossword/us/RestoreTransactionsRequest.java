/*
 * Asks the Market to resend past transactions. Only the later RESPONSE_CODE is acted on, and it is
 * passed to ResponseHandler.
 */
package com.fenvidex.crossword.us;

public class RestoreTransactionsRequest extends BillingRequest {

	public RestoreTransactionsRequest(BillingService service) {
		super(service, -1, "RESTORE_TRANSACTIONS");
	}

	@Override
	public void responseCodeReceived(ResponseCode responseCode) {
		ResponseHandler.restoreTransactionsResponse(responseCode);
	}
}
