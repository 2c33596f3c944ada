package de.seldania.logoquiz.geo.billing;

/**
 * A request to Google Play's billing service.
 */
public class BillingRequest {

	/**
	 * The response codes that Google Play answers, in the order of their numbers.
	 */
	public enum ResponseCode {
		RESULT_OK, RESULT_USER_CANCELED, RESULT_SERVICE_UNAVAILABLE, RESULT_BILLING_UNAVAILABLE, RESULT_ITEM_UNAVAILABLE, RESULT_DEVELOPER_ERROR, RESULT_ERROR
	}
}
