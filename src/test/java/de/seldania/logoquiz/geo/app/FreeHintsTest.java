/*
 * Checks the free-hints screen, which is reached from the main menu through the store. Each offer
 * opens a page whose address the test compares, and coming back from it pays its reward. Offline,
 * the screen shows a toast and opens nothing. Without an app to open the page, it reports that
 * Google Play is not available.
 */
package de.seldania.logoquiz.geo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Free hints and jokers, opened from the store.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeHintsTest {

	private Player player;
	private FreeHintsActivity freeHints;

	@Before
	public void openFreeHints() throws Exception {
		player = new Player();
		MainMenuActivity mainMenu = player.follow();
		mainMenu.gotoStore(null);
		StoreActivity store = player.follow();
		store.onFreeHints(null);
		freeHints = player.follow();
	}

	@After
	public void quit() {
		player.quit();
	}

	/** The player comes back from the page that was opened. */
	private void comeBack(String page) {
		ShadowActivity.IntentForResult opened = shadowOf(freeHints).getNextStartedActivityForResult();
		assertEquals(Uri.parse(page), opened.intent.getData());
		// The page is left by cancelling, so the reward must come from returning at all, not from
		// a successful result.
		shadowOf(freeHints).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
	}

	@Test
	public void onlineEachOfferIsRewardedOnce() {
		// The second pass repeats all six offers, so the unchanged totals show that no offer pays
		// twice.
		for (int time = 0; time < 2; time++) {
			freeHints.onRateApp(null);
			comeBack("market://details?id=de.seldania.logoquiz.geo");
			freeHints.onLikeOnFacebook(null);
			comeBack("https://www.facebook.com/100000000000001");
			freeHints.downloadPMDA(null);
			comeBack("market://details?id=de.seldania.pmda");
			freeHints.downloadSF3D(null);
			comeBack("market://details?id=de.seldania.sf3d");
			freeHints.downloadLogoQuizFootball(null);
			comeBack("market://details?id=de.seldania.logoquiz.football");
			freeHints.downloadLogoQuizFlags(null);
			comeBack("market://details?id=de.seldania.logoquiz.flags");
			// A new game holds 3 hints and 1 joker; the offers add 5 and then four times 7 hints,
			// 36 hints in all, and 3 jokers, 4 jokers in all.
			assertEquals(3 + 5 + 4 * 7, LogoQuizApplication.game.getNumberOfHints());
			assertEquals(1 + 3, LogoQuizApplication.game.getNumberOfJokers());
		}
	}

	@Test
	public void offlineNothingOpens() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without an active network the screen must refuse each offer before starting any page.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		freeHints.onRateApp(null);
		assertEquals("You must be online to get free hints.", ShadowToast.getTextOfLatestToast());
		freeHints.onLikeOnFacebook(null);
		assertEquals("You must be online to get free jokers.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(freeHints).getNextStartedActivity());
	}

	@Test
	public void withoutStoreAppGooglePlayIsNotAvailable() {
		// With this check on, starting an intent that no installed activity handles fails, as on a
		// device without the store app.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		freeHints.onRateApp(null);
		assertEquals("Google Play is not available.", ShadowToast.getTextOfLatestToast());
	}
}
