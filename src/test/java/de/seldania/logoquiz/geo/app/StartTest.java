/*
 * Tests the app's start-up, main menu and saving by launching it through `Player` and reading the
 * resulting activities, dialogs and stored preferences. Some tests write keys into `settings`
 * before the first `Player` call, so the app finds them as it starts. Others drive the
 * `LogoQuizApplication.game` model directly, then quit and start again to check what was kept.
 */
package de.seldania.logoquiz.geo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import de.seldania.logoquiz.geo.R;

/**
 * Start, main menu and saving.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * The app's default preferences, which each test can seed before the app starts.
	 */
	private final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@Test
	public void newGameShowsLoadingThenMainMenuWithFirstLevelOpen() throws Exception {
		MainMenuActivity mainMenu = new Player().follow();
		// The most recent dialog is the loading one, and it is already closed by the time the menu
		// is returned.
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Loading…", shadowOf(loading).getMessage().toString());
		assertFalse(loading.isShowing());
		// A new game has six levels. Only the first, at 0 of 12 logos, is unlocked.
		assertEquals(6, mainMenu.levelButtons.size());
		assertEquals("Europe\n0 / 12", mainMenu.levelButtons.get(0).getText().toString());
		assertTrue(mainMenu.levelButtons.get(0).isEnabled());
		for (int i = 1; i < 6; i++) {
			assertFalse(mainMenu.levelButtons.get(i).isEnabled());
		}
		assertEquals("Awards: 0 of 8", mainMenu.awardsView.getText().toString());
		// no welcome in a new game
		assertSame(loading, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void unreadableSaveShowsErrorWhoseOkOpensMainMenuWithNewGame() throws Exception {
		// A save holding only a hints count, which the app's load must reject for the error below
		// to appear.
		settings.edit().putString("de.seldania.logoquiz.geo.save_game", "{\"hints\":3}").commit();
		Player player = new Player();
		// Runs pending work so the failed load can show its error before any activity is followed.
		player.idle();
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.loading_error_msg), shadowOf(error).getMessage().toString());
		error.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		MainMenuActivity mainMenu = player.follow();
		// Three hints and a locked second level match a fresh game's state.
		assertEquals(3, LogoQuizApplication.game.getNumberOfHints());
		assertFalse(mainMenu.levelButtons.get(1).isEnabled());
	}

	@Test
	public void updateShowsWelcomeOnce() throws Exception {
		// A stored app version of 0 makes the start look like an update.
		settings.edit().putInt("de.seldania.logoquiz.geo.app_version", 0).commit();
		new Player().follow();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The welcome flag is cleared once shown, which keeps the welcome from showing on later
		// starts.
		assertFalse(settings.getBoolean("de.seldania.logoquiz.geo.welcome", true));
	}

	@Test
	public void progressStockAndAwardsSurviveRestart() throws Exception {
		Player player = new Player();
		player.follow();
		// Recognizing all 12 logos of the first level unlocks the second.
		LogoQuizApplication.game.getLevels().get(0).getLogos().forEach(logo -> logo.recognize());
		LogoQuizApplication.game.getLevels().get(1).getLogos().get(0).revealLetter();
		// Spending one counted hint leaves 3 - 1 = 2.
		LogoQuizApplication.game.changeNumberOfHints(-1, true);
		// Quitting must save the game, because the next `Player` loads it anew.
		player.quit();

		MainMenuActivity mainMenu = new Player().follow();
		assertEquals("Europe\n12 / 12", mainMenu.levelButtons.get(0).getText().toString());
		assertTrue(mainMenu.levelButtons.get(1).isEnabled());
		assertEquals(1, LogoQuizApplication.game.getLevels().get(1).getLogos().get(0).getRevealedLetters());
		assertEquals(2, LogoQuizApplication.game.getNumberOfHints());
		assertEquals("Awards: 1 of 8", mainMenu.awardsView.getText().toString());
	}
}
