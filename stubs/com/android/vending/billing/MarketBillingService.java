/*
 * Stand-in for Google Play's in-app billing service, which cannot be reached here: nothing is
 * charged and no server is asked. Billing is supported and every checkout ends unpaid, unless a
 * test's own call has marked the product paid.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import java.util.HashSet;
import java.util.LinkedHashMap;

public class MarketBillingService {

	/**
	 * Is told how a checkout ended.
	 */
	public interface Listener {
		void onPurchaseStateChanged(Context context, String orderId, String productId, int purchaseState);
	}

	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String PURCHASE_INTENT = "PURCHASE_INTENT";
	public static final int RESULT_OK = 0;
	public static final int RESULT_BILLING_UNAVAILABLE = 3;
	public static final int PURCHASED = 0;
	public static final int CANCELED = 1;

	private static boolean billingSupported = true;
	private static final HashSet<String> paidProducts = new HashSet<String>();
	/** The paid orders: order id to product id. */
	private static final LinkedHashMap<String, String> orders = new LinkedHashMap<String, String>();
	private static int requestCount;

	/** For tests only. */
	public static void setBillingSupported(boolean supported) {
		billingSupported = supported;
	}

	/** For tests only: the player pays at this product's checkouts. */
	public static void markPaid(String productId) {
		paidProducts.add(productId);
	}

	/** For tests only: a new account, nothing paid, billing supported. */
	public static void reset() {
		billingSupported = true;
		paidProducts.clear();
		orders.clear();
	}

	public static int checkBillingSupported() {
		return billingSupported ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
	}

	/**
	 * Answers the response code and, if billing is supported, the PendingIntent of the product's
	 * checkout; the listener is told how the checkout ended, under a new order id.
	 */
	public static Bundle requestPurchase(Context context, final String productId, final Listener listener) {
		Bundle response = new Bundle();
		response.putInt(RESPONSE_CODE, checkBillingSupported());
		if (billingSupported) {
			final String orderId = "order." + ++requestCount;
			final Context application = context.getApplicationContext();
			application.registerReceiver(new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					application.unregisterReceiver(this);
					boolean paid = paidProducts.contains(productId);
					if (paid) {
						orders.put(orderId, productId);
					}
					listener.onPurchaseStateChanged(application, orderId, productId, paid ? PURCHASED : CANCELED);
				}
			}, new IntentFilter(orderId), Context.RECEIVER_NOT_EXPORTED);
			Intent checkout = new Intent(orderId).setPackage(application.getPackageName());
			response.putParcelable(PURCHASE_INTENT, PendingIntent.getBroadcast(application, 0, checkout, PendingIntent.FLAG_IMMUTABLE));
		}
		return response;
	}

	/**
	 * @return the paid orders: order id to product id
	 */
	public static LinkedHashMap<String, String> restoreTransactions() {
		return new LinkedHashMap<String, String>(orders);
	}
}
