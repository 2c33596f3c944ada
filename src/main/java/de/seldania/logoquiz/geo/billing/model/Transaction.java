package de.seldania.logoquiz.geo.billing.model;

/**
 * A transaction as the transaction database stores it: its order id, product id and state.
 */
public class Transaction {

	/**
	 * The purchase states that Google Play reports, in the order of their numbers.
	 */
	public enum PurchaseState {
		PURCHASED, CANCELED
	}
}
