package de.seldania.logoquiz.geo.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import de.seldania.logoquiz.geo.R;
import de.seldania.logoquiz.geo.billing.BillingController;

import org.json.JSONException;

/**
 * The Class BaseFragmentActivity.
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements Prefs, InAppProducts {	
	
	/** The sound pool. */
	protected SoundPool soundPool;
	
	/**
	 * On configuration changed.
	 *
	 * @param newConfig the new config
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Portrait is forced again after every configuration change, so rotating never leaves a
		// landscape layout in place.
		super.onConfigurationChanged(newConfig);
		// no landscape view supported
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * On attached to window.
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A 32-bit window format with dithering reduces colour banding. The screen stays on while
		// any activity based on this class is shown.
		getWindow().setFormat(PixelFormat.RGBA_8888); 
		// turn on the dither
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER); 
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);   
	}
	/**
	 * On pause.
	 */
	@Override
	protected void onPause() {
		// Every subclass saves the whole game as JSON on each pause, so progress survives the
		// process being killed.
		super.onPause();
		// save game
		try {
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();  
			editor.putString("de.seldania.logoquiz.geo.save_game", LogoQuizApplication.game.toJSON().toString());
			// save actual version code to recognize app updates
			int versionCode = -1;
			try {
				versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			editor.putInt("de.seldania.logoquiz.geo.app_version", versionCode);
			// A JSONException skips this whole save, including the version code.
			editor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	} 
	
	/**
	 * Update the user's purchased in app products.
	 */
	protected void updatePurchasedItems() {
		// Each purchase grants a fixed amount: 20 or 50 hints, or 2 or 5 jokers.
		updatePurchasedHints(PRODUCT_HINTS_1, "de.seldania.logoquiz.geo.purchase_count.hints_1", 20);
		updatePurchasedHints(PRODUCT_HINTS_2, "de.seldania.logoquiz.geo.purchase_count.hints_2", 50);
		updatePurchasedJokers(PRODUCT_JOKERS_1, "de.seldania.logoquiz.geo.purchase_count.jokers_1", 2);
		updatePurchasedJokers(PRODUCT_JOKERS_2, "de.seldania.logoquiz.geo.purchase_count.jokers_2", 5);

		// look if ads have been removed
		LogoQuizApplication.adfree = BillingController.countPurchases(this, PRODUCT_REMOVE_ADS) > 0;
	}
	
	/**
	 * Update purchased hints.
	 *
	 * @param productIdHint the product id hint
	 * @param prefsSetting the prefs setting
	 * @param numHints the num hints
	 */
	private void updatePurchasedHints(String productIdHint, String prefsSetting, int numHints) {
		// in prefs retrieve purchased factor (how many multiples of the purchase) have already been given to the user
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		// look now for product purchases in the transaction database and check if purchase has already been added to prefs
		int purchasesHintsTransaction = BillingController.countPurchases(this, productIdHint);
		// The prefs count records how many purchases were already credited, and only the
		// difference is granted. For example, 3 purchases of hints_1 with 1 credited gives 2 × 20
		// = 40 hints.
		int purchasesHintsSettings = settings.getInt(prefsSetting, 0);
    						
		// if user has purchased more than previously regarded, reward him with the number of given purchases
		if (purchasesHintsSettings < purchasesHintsTransaction) {
			// number of new purchases
			int factor = purchasesHintsTransaction - purchasesHintsSettings;
			// persist the transaction count to prefs
			SharedPreferences.Editor editor = settings.edit();
			// The new count is committed before the hints are granted, so a purchase is never
			// credited twice, even if the process dies in between.
			editor.putInt(prefsSetting, purchasesHintsTransaction);
			editor.commit();

			// give user for each purchase the number of hints
			LogoQuizApplication.game.changeNumberOfHints(numHints * factor, false);
			Toast.makeText(this, getString(R.string.hints_purchase_successful, numHints * factor), Toast.LENGTH_SHORT).show(); 
		}
	}

	/**
	 * Update purchased jokers.
	 *
	 * @param productIdJoker the product id joker
	 * @param prefsSetting the prefs setting
	 * @param numJokers the num jokers
	 */
	private void updatePurchasedJokers(String productIdJoker, String prefsSetting, int numJokers) {
		// in prefs retrieve purchased factor (how many multiples of the purchase) have already been given to the user
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		// look now for product purchases in the transaction database and check if purchase has already been added to prefs
		int purchasesJokersTransaction = BillingController.countPurchases(this, productIdJoker);
		// This uses the same scheme as hints. For example, 2 purchases of jokers_2 with none
		// credited gives 2 × 5 = 10 jokers.
		int purchasesJokersSettings = settings.getInt(prefsSetting, 0);
    						
		// if user has purchased more than previously regarded, reward him with the number of given purchases
		if (purchasesJokersSettings < purchasesJokersTransaction) {
			// number of new purchases
			int factor = purchasesJokersTransaction - purchasesJokersSettings;
			// persist the transaction count to prefs
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt(prefsSetting, purchasesJokersTransaction);
			editor.commit();

			// give user for each purchase the number of jokers
			LogoQuizApplication.game.changeNumberOfJokers(numJokers * factor, false);
			Toast.makeText(this, getString(R.string.jokers_purchase_successful, numJokers * factor), Toast.LENGTH_SHORT).show(); 
		}
	}

	/**
	 * Unbind drawables.
	 *
	 * @param view the view
	 */
	protected void unbindDrawables(View view) {
		// Drawable callbacks are cleared so that drawables outliving the activity drop their
		// reference to the view. Children are visited before the group is emptied.
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViewsInLayout();
		}
	} 
	
	/**
	 * Opens the about screen of the app.
	 *
	 * @param view the view
	 */
	public void gotoAbout(View view) {
		Intent intent = new Intent(this, AboutActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Opens the store.
	 *
	 * @param view the view
	 */
	public void gotoStore(View view) {
		startActivity(new Intent(this, StoreActivity.class));
	}
	
	/**
	 * Checks if the app is currently online or not.
	 *
	 * @return true, if is online
	 */
	protected boolean isOnline() {
		// getActiveNetworkInfo is null with no active network, and connecting already counts as
		// online.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();		
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}
}
