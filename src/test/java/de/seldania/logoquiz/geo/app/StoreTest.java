/*
 * Tests the store screen against the billing service in `MarketBillingService`, where a checkout
 * ends unpaid unless `markPaid` was called for that product. `@Before` resets the service and
 * creates a new `Player`, and `@After` quits it. Each test reaches the store through `openStore`,
 * clicks a buy button or requests a purchase, then calls `idle` so the checkout result can arrive
 * before the game's counts, toasts and alerts are checked.
 */
package de.seldania.logoquiz.geo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import com.android.vending.billing.MarketBillingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import de.seldania.logoquiz.geo.R;
import de.seldania.logoquiz.geo.billing.BillingController;

/**
 * The store, its purchases through the billing stand-in, and the removal of ads.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest implements InAppProducts {

	private final Context context = RuntimeEnvironment.getApplication();
	private Player player;

	@Before
	public void start() {
		// The service's state is static, so without this reset paid products and orders would
		// carry over from earlier tests.
		MarketBillingService.reset();
		player = new Player();
	}

	@After
	public void quit() {
		player.quit();
	}

	/**
	 * Follows the app to its main menu, asks it for the store with no view, and returns the store
	 * activity that follows.
	 */
	private StoreActivity openStore() throws Exception {
		MainMenuActivity mainMenu = player.follow();
		mainMenu.gotoStore(null);
		return player.follow();
	}

	@Test
	public void unpaidPurchaseIsCanceled() throws Exception {
		StoreActivity store = openStore();
		for (Button button : new Button[] { store.buyHints1Button, store.buyHints2Button, store.buyJokers1Button, store.buyJokers2Button }) {
			assertTrue(button.isEnabled());
		}
		store.buyHints1Button.performClick();
		// Lets the checkout broadcast reach its receiver. The product is not marked paid, so it
		// reports CANCELED and hints stay at 3.
		player.idle();
		assertEquals("Purchase canceled", ShadowToast.getTextOfLatestToast());
		assertEquals(3, LogoQuizApplication.game.getNumberOfHints());
	}

	@Test
	public void paidPurchaseIsCreditedOnceAndTransactionsRestoredOnFirstVisitOnly() throws Exception {
		StoreActivity store = openStore();
		// Marked before the click so the receiver records the order and reports PURCHASED.
		MarketBillingService.markPaid(PRODUCT_HINTS_1);
		store.buyHints1Button.performClick();
		player.idle();
		assertEquals("You got 20 hints.", ShadowToast.getTextOfLatestToast());
		// 3 starting hints + 20 bought = 23.
		assertEquals(23, LogoQuizApplication.game.getNumberOfHints());

		MainMenuActivity mainMenu = player.back();
		mainMenu.gotoStore(null);
		// With the database gone, a restore on this second visit would record the purchase again.
		// A count of 0 shows none ran.
		context.deleteDatabase("transactions.db");
		player.follow();
		assertEquals(23, LogoQuizApplication.game.getNumberOfHints());
		assertEquals(0, BillingController.countPurchases(context, PRODUCT_HINTS_1));
	}

	@Test
	public void unsupportedBillingDisablesButtonsWithAlert() throws Exception {
		// Set before the store opens so its billing check gets RESULT_BILLING_UNAVAILABLE.
		MarketBillingService.setBillingSupported(false);
		StoreActivity store = openStore();
		assertFalse(store.buyHints1Button.isEnabled());
		assertFalse(store.buyJokers2Button.isEnabled());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("Billing not supported", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void restoredRemoveAdsPurchaseHidesBanner() throws Exception {
		MarketBillingService.markPaid(PRODUCT_REMOVE_ADS);
		BillingController.requestPurchase(openStore(), PRODUCT_REMOVE_ADS, true);
		player.idle();
		// the app is installed anew
		player.quit();
		context.deleteDatabase("transactions.db");
		// Deleting the purchase database and clearing preferences removes every local record of
		// the purchase. Only the service's paid orders remain.
		PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();

		player = new Player();
		openStore();
		// The first store visit on the fresh install restored the paid order from the service.
		assertEquals(1, BillingController.countPurchases(context, PRODUCT_REMOVE_ADS));
		player.quit();
		// A further restart lets the main menu read the restored ad-free state at start-up.
		player = new Player();
		MainMenuActivity mainMenu = player.follow();
		assertTrue(LogoQuizApplication.adfree);
		assertEquals(View.GONE, mainMenu.findViewById(R.id.ad_view).getVisibility());
	}
}
