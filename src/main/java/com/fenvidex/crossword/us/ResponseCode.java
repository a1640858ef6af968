package com.fenvidex.crossword.us;

/**
 * The Market's response codes, in the order of their numbers.
 */
public enum ResponseCode {
	RESULT_OK,
	RESULT_USER_CANCELED,
	RESULT_SERVICE_UNAVAILABLE,
	RESULT_BILLING_UNAVAILABLE,
	RESULT_ITEM_UNAVAILABLE,
	RESULT_DEVELOPER_ERROR,
	RESULT_ERROR;

	/**
	 * An unknown number is RESULT_ERROR.
	 */
	public static ResponseCode valueOf(int index) {
		ResponseCode[] values = values();
		return index >= 0 && index < values.length ? values[index] : RESULT_ERROR;
	}
}
