/*
 * A CONFIRM_NOTIFICATIONS request carrying the notification ids, sent by BillingRequest's
 * send-or-queue path.
 */
package com.fenvidex.crossword.us;

public class ConfirmNotificationRequest extends BillingRequest {

	public ConfirmNotificationRequest(BillingService service, int startId, String[] notifyIds) {
		super(service, startId, "CONFIRM_NOTIFICATIONS");
		request.putStringArray("NOTIFY_IDS", notifyIds);
	}
}
