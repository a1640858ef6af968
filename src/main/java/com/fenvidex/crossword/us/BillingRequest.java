package com.fenvidex.crossword.us;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * A request to the Market billing service. It waits in BillingService.pendingRequests until the
 * service is bound, and in requestsById for the RESPONSE_CODE that answers its request id.
 */
public class BillingRequest {

	protected final BillingService service;
	protected final Bundle request = new Bundle();
	private final int startId;

	BillingRequest(BillingService service, int startId, String method) {
		this.service = service;
		this.startId = startId;
		request.putString("BILLING_REQUEST", method);
		request.putInt("API_VERSION", 1);
		request.putString("PACKAGE_NAME", service.getPackageName());
	}

	public int getStartId() {
		return startId;
	}

	/**
	 * Runs now if connected, else queues this request and binds; false when binding fails.
	 */
	public boolean runRequest() {
		if (runIfConnected()) {
			return true;
		}
		if (service.bindToMarketService()) {
			BillingService.pendingRequests.add(this);
			return true;
		}
		return false;
	}

	/**
	 * Sends this request if connected; a RemoteException drops the connection.
	 */
	public boolean runIfConnected() {
		if (BillingService.marketService == null) {
			return false;
		}
		try {
			Bundle reply = BillingService.marketService.a(request);
			BillingService.requestsById.put(reply.getLong("REQUEST_ID", -1), this);
			replyReceived(reply);
			return true;
		} catch (RemoteException e) {
			BillingService.marketService = null;
			return false;
		}
	}

	/**
	 * What the reply itself carries; the outcome of most requests comes later, as RESPONSE_CODE.
	 */
	protected void replyReceived(Bundle reply) {
	}

	public void responseCodeReceived(ResponseCode responseCode) {
	}
}
