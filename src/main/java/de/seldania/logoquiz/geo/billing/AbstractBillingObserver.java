package de.seldania.logoquiz.geo.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Base observer that starts purchase intents and records in the default shared preferences that
 * the transaction history has been restored.
 */
public abstract class AbstractBillingObserver implements IBillingObserver {
	/**
	 * Key für boolean, ob die Transactions-History geladen wurde.
	 */
	protected static final String KEY_TRANSACTIONS_RESTORED = "de.seldania.billing.transactionsRestored";

	protected Activity activity;

	/**
	 * Erstellt einen neuen {@link AbstractBillingObserver} für eine Activity.
	 */
	public AbstractBillingObserver(Activity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Prüft ob die Transaction History bereits geladen wurde.
	 */
	public boolean isTransactionsRestored() {
		// False until onTransactionsRestored has run; the flag is shared by all activities of the
		// app.
		return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(KEY_TRANSACTIONS_RESTORED, false);
	}

	@Override
	public void onPurchaseIntent(String itemId, PendingIntent purchaseIntent) {
		// Starte den Kauf-Prozess.
		BillingController.startPurchaseIntent(activity, purchaseIntent, null);
	}

	@Override
	public void onTransactionsRestored() {
		// Speichere, dass die Transaction-History bereits geladen wurde.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putBoolean(KEY_TRANSACTIONS_RESTORED, true);
		// commit writes synchronously, so the flag is stored before this callback returns.
		edit.commit();
	}

}
