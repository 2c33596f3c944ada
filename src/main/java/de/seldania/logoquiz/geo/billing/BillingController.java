package de.seldania.logoquiz.geo.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.android.vending.billing.MarketBillingService;

import de.seldania.logoquiz.geo.billing.model.Transaction;

import java.util.LinkedHashSet;
import java.util.Map;

/**
 * Asks Google Play's billing service, keeps the transactions it reports in the transaction database
 * and hands its answers to the registered observers.
 */
public class BillingController {

	private static final LinkedHashSet<IBillingObserver> observers = new LinkedHashSet<IBillingObserver>();

	/**
	 * Stores each purchase state that the service reports, then tells the observers.
	 */
	private static final MarketBillingService.Listener purchaseListener = new MarketBillingService.Listener() {
		@Override
		public void onPurchaseStateChanged(Context context, String orderId, String productId, int purchaseState) {
			Transaction.PurchaseState state = Transaction.PurchaseState.values()[purchaseState];
			storeTransaction(context, orderId, productId, state);
			for (IBillingObserver observer : observers) {
				observer.onPurchaseStateChanged(productId, state);
			}
		}
	};

	public static void registerObserver(IBillingObserver observer) {
		observers.add(observer);
	}

	public static void unregisterObserver(IBillingObserver observer) {
		observers.remove(observer);
	}

	/**
	 * Tells each observer whether billing is supported.
	 */
	public static void checkBillingSupported(Context context) {
		boolean supported = MarketBillingService.checkBillingSupported() == MarketBillingService.RESULT_OK;
		for (IBillingObserver observer : observers) {
			observer.onBillingChecked(supported);
		}
	}

	/**
	 * Requests the purchase of an item: each observer gets its checkout intent and the response code.
	 *
	 * @param confirm whether purchase notifications are confirmed; the service sends none to confirm
	 */
	public static void requestPurchase(Context context, String itemId, boolean confirm) {
		Bundle response = MarketBillingService.requestPurchase(context, itemId, purchaseListener);
		PendingIntent purchaseIntent = response.getParcelable(MarketBillingService.PURCHASE_INTENT);
		BillingRequest.ResponseCode responseCode = BillingRequest.ResponseCode.values()[response.getInt(MarketBillingService.RESPONSE_CODE)];
		for (IBillingObserver observer : observers) {
			if (purchaseIntent != null) {
				observer.onPurchaseIntent(itemId, purchaseIntent);
			}
			observer.onRequestPurchaseResponse(itemId, responseCode);
		}
	}

	/**
	 * Starts the checkout behind a purchase intent.
	 */
	public static void startPurchaseIntent(Activity activity, PendingIntent purchaseIntent, Intent intent) {
		try {
			activity.startIntentSender(purchaseIntent.getIntentSender(), intent, 0, 0, 0);
		} catch (IntentSender.SendIntentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the purchases that the service returns, then tells the observers.
	 */
	public static void restoreTransactions(Context context) {
		for (Map.Entry<String, String> order : MarketBillingService.restoreTransactions().entrySet()) {
			storeTransaction(context, order.getKey(), order.getValue(), Transaction.PurchaseState.PURCHASED);
		}
		for (IBillingObserver observer : observers) {
			observer.onTransactionsRestored();
		}
	}

	/**
	 * Counts the stored purchases of a product.
	 */
	public static int countPurchases(Context context, String productId) {
		SQLiteDatabase db = openDatabase(context);
		long count = DatabaseUtils.queryNumEntries(db, "transactions", "productId = ? AND state = ?", new String[] { productId, Transaction.PurchaseState.PURCHASED.name() });
		db.close();
		return (int) count;
	}

	private static void storeTransaction(Context context, String orderId, String productId, Transaction.PurchaseState state) {
		ContentValues values = new ContentValues();
		values.put("orderId", orderId);
		values.put("productId", productId);
		values.put("state", state.name());
		SQLiteDatabase db = openDatabase(context);
		db.replace("transactions", null, values);
		db.close();
	}

	/**
	 * Opens the transaction database: one row per order.
	 */
	private static SQLiteDatabase openDatabase(Context context) {
		SQLiteDatabase db = context.openOrCreateDatabase("transactions.db", Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS transactions (orderId TEXT PRIMARY KEY, productId TEXT, state TEXT)");
		return db;
	}
}
