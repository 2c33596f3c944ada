/*
 * Store screen that sells hint and joker packs through the billing layer and links to a free-hints
 * screen. onCreate registers an observer whose billing callbacks are forwarded to this activity's
 * protected methods, asks whether billing is supported, and restores past transactions until one
 * restore has been recorded; onDestroy unregisters the observer. The support check enables or
 * disables the four buy buttons, a completed purchase triggers updatePurchasedItems and a canceled
 * one shows a toast.
 */
package de.seldania.logoquiz.geo.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import de.seldania.logoquiz.geo.R;
import de.seldania.logoquiz.geo.billing.AbstractBillingObserver;
import de.seldania.logoquiz.geo.billing.BillingController;
import de.seldania.logoquiz.geo.billing.BillingRequest;
import de.seldania.logoquiz.geo.billing.model.Transaction;
import de.seldania.logoquiz.geo.util.SoundHelper;

public class StoreActivity extends BaseFragmentActivity implements InAppProducts {
	
	protected Button buyHints1Button;
	protected Button buyHints2Button;
	protected Button buyJokers1Button;
	protected Button buyJokers2Button;
	
	/**
	 * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
	 */
	private AbstractBillingObserver billingObserver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.store);

		buyHints1Button = (Button) findViewById(R.id.buy_hints_1_button);
		buyHints2Button = (Button) findViewById(R.id.buy_hints_2_button);
		buyJokers1Button = (Button) findViewById(R.id.buy_jokers_1_button);
		buyJokers2Button = (Button) findViewById(R.id.buy_jokers_2_button);

		// Create BillingObserver.
		billingObserver = new AbstractBillingObserver(this) {
			@Override
			public void onBillingChecked(boolean supported) {
				// Forwarding to protected methods lets subclasses change the reactions without
				// touching the observer.
				StoreActivity.this.onBillingChecked(supported);
			}

			@Override
			public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state) {
				StoreActivity.this.onPurchaseStateChanged(itemId, state);
			}

			@Override
			public void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response) {
				StoreActivity.this.onRequestPurchaseResponse(itemId, response);
			}
		};
		BillingController.registerObserver(billingObserver);
		BillingController.checkBillingSupported(this);

		// Restore Transactions once.
		if (!billingObserver.isTransactionsRestored()) {
			// The restored flag is written to preferences by the observer's
			// onTransactionsRestored, so this request repeats on each onCreate until one restore
			// has completed.
			BillingController.restoreTransactions(this);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops billing callbacks from reaching this activity after it is destroyed.
		BillingController.unregisterObserver(billingObserver);
		billingObserver = null;
	}
	
	protected void onBillingChecked(boolean supported) {
		// All four buy buttons follow the support result, so none can start a purchase while
		// billing is unsupported.
		buyHints1Button.setEnabled(supported);
		buyHints2Button.setEnabled(supported);
		buyJokers1Button.setEnabled(supported);
		buyJokers2Button.setEnabled(supported);
		
		if (!supported) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.billing_not_supported_title)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setMessage(R.string.billing_not_supported_message)
				.setCancelable(true)
				.setPositiveButton(android.R.string.ok, null);
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}
	}

	protected void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state) {
		// Only PURCHASED and CANCELED are handled; other states and the itemId are ignored here.
		if (Transaction.PurchaseState.PURCHASED.equals(state)) {
			updatePurchasedItems();
		} else if (Transaction.PurchaseState.CANCELED.equals(state)) {
			Toast.makeText(this, R.string.purchase_canceled, Toast.LENGTH_SHORT).show();
		}
	}

	protected void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response) {
	}

	public void onFreeHints(View v) {
    	SoundHelper.getInstance(this).playButtonClickedSound();

    	Intent freeHintsIntent = new Intent(StoreActivity.this, FreeHintsActivity.class);
		startActivity(freeHintsIntent);
	}

	/**
	 * Each buy handler plays the click sound first, then requests its own product id; the View
	 * parameter is the signature a layout onClick handler needs.
	 */
	public void onBuyHints1(View v) {
    	SoundHelper.getInstance(this).playButtonClickedSound();
        
		// The purchase intent returned for this request is launched by the observer's
		// onPurchaseIntent, and the outcome comes back through onPurchaseStateChanged.
		BillingController.requestPurchase(this, "de.seldania.logoquiz.geo.hints_1", true);
	}
	
	public void onBuyHints2(View v) {
    	SoundHelper.getInstance(this).playButtonClickedSound();
        
		BillingController.requestPurchase(this, "de.seldania.logoquiz.geo.hints_2", true);
	}
	
	public void onBuyJokers1(View v) {
    	SoundHelper.getInstance(this).playButtonClickedSound();
        
		BillingController.requestPurchase(this, "de.seldania.logoquiz.geo.jokers_1", true);
	}

	public void onBuyJokers2(View v) {
    	SoundHelper.getInstance(this).playButtonClickedSound();
        
		BillingController.requestPurchase(this, "de.seldania.logoquiz.geo.jokers_2", true);
	}
}
