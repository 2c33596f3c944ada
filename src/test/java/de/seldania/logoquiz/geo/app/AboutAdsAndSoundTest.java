/*
 * Checks from the main menu that About opens the website in a browser intent and that each of the
 * main menu, level and logo screens shows the banner. It also checks that a level button plays the
 * click sound. Each screen is reached through Player, which opens whatever the current screen
 * started, so every step relies on the previous tap having started an activity.
 */
package de.seldania.logoquiz.geo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import de.seldania.logoquiz.geo.R;
import de.seldania.logoquiz.geo.util.SoundHelper;

/**
 * About, the banner and the click sound.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutAdsAndSoundTest {

	/**
	 * JUnit builds a new test instance for each test, so every test starts the app afresh from its
	 * launcher screen.
	 */
	private final Player player = new Player();

	@Test
	public void aboutLinkOpensTheWebsite() throws Exception {
		MainMenuActivity mainMenu = player.follow();
		mainMenu.gotoAbout(null);
		AboutActivity about = player.follow();
		about.gotoSeldania(null);
		// The link does not open a screen of the app, so it is read from the started intents
		// rather than followed with Player.
		Intent website = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, website.getAction());
		assertEquals("http://www.studio.example/index.php/home.html", website.getDataString());
	}

	private void assertBanner(Activity screen) {
		TextView banner = (TextView) screen.findViewById(R.id.ad_view);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals("Ad", banner.getText().toString());
	}

	@Test
	public void bannerShowsOnMainMenuLevelAndLogoAndButtonsClick() throws Exception {
		MainMenuActivity mainMenu = player.follow();
		assertBanner(mainMenu);
		// The pool is a private field of the shared SoundHelper, so it is read by reflection;
		// clearing what it has played so far keeps sounds from earlier screens from passing the
		// check.
		ShadowSoundPool sounds = shadowOf((SoundPool) ReflectionHelpers.getField(SoundHelper.getInstance(mainMenu), "soundPool"));
		sounds.clearPlayed();
		mainMenu.levelButtons.get(0).performClick();
		assertTrue(sounds.wasResourcePlayed(R.raw.click));
		LevelActivity level = player.follow();
		assertBanner(level);
		level.logoButtons.get(0).performClick();
		assertBanner(player.follow());
	}
}
