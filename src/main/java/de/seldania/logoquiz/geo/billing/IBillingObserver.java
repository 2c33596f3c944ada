package de.seldania.logoquiz.geo.billing;

import android.app.PendingIntent;

import de.seldania.logoquiz.geo.billing.model.Transaction;

/**
 * Observer für Antworten von Google Play.
 */
public interface IBillingObserver {

	/**
	 * Wird aufgerufen, nachdem der Billing-Support gecheckt wurde.
	 */
	void onBillingChecked(boolean supported);

	/**
	 * Wird aufgerufen, sobald Google Play einen Intent zum Starten des Kaufprozesses zurückgibt.
	 */
	void onPurchaseIntent(String itemId, PendingIntent purchaseIntent);

	/**
	 * Wird nach einem Kauf aufgerufen.
	 */
	void onPurchaseStateChanged(String itemId, Transaction.PurchaseState purchaseState);

	/**
	 * Wird bei Antworten von Google Play aufgerufen.
	 */
	void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode requestPurchaseResponse);

	/**
	 * Wird aufgerufen, sobald alle Transactions geladen wurden.
	 */
	void onTransactionsRestored();
}
