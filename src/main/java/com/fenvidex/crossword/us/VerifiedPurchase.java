package com.fenvidex.crossword.us;

/**
 * One order of a purchase state change whose signature verified.
 */
public class VerifiedPurchase {
	public int purchaseState;
	public String notificationId;
	public String productId;
	public String orderId;
	public long purchaseTime;
	public String developerPayload;
}
