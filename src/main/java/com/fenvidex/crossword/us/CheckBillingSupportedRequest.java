package com.fenvidex.crossword.us;

import android.os.Bundle;

public class CheckBillingSupportedRequest extends BillingRequest {

	public CheckBillingSupportedRequest(BillingService service) {
		super(service, -1, "CHECK_BILLING_SUPPORTED");
	}

	/**
	 * The reply's own RESPONSE_CODE tells whether in-app billing is supported.
	 */
	@Override
	protected void replyReceived(Bundle reply) {
		ResponseHandler.checkBillingSupportedResponse(ResponseCode.valueOf(reply.getInt("RESPONSE_CODE")) == ResponseCode.RESULT_OK);
	}
}
