/*
 * Plays the first level through its screens: the level's title, score and progress, wrong and
 * right guesses, hints and jokers until the stock runs out, and the twelfth logo opening the next
 * level. Each test opens Europe from the main menu, so the tests share this path and the app's
 * static game state, which each new Player loads again.
 */
package de.seldania.logoquiz.geo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import de.seldania.logoquiz.geo.model.Logo;

/**
 * Levels, guesses, hints, jokers and awards, played from the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	private Player player;
	private LevelActivity europe;

	@Before
	public void openEurope() throws Exception {
		player = new Player();
		MainMenuActivity mainMenu = player.follow();
		mainMenu.levelButtons.get(0).performClick();
		europe = player.follow();
	}

	/**
	 * Tapping a logo button sets the current logo before the logo screen opens, so the screen and
	 * these checks see the same logo.
	 */
	private LogoActivity openLogo(int i) throws Exception {
		europe.logoButtons.get(i).performClick();
		return player.follow();
	}

	private void guess(LogoActivity logoScreen, String answer) {
		logoScreen.answerField.setText(answer);
		logoScreen.onGuess(null);
	}

	@Test
	public void levelShowsNameScoreProgressAndTwelveLogos() {
		assertEquals("Europe", europe.levelNameView.getText().toString());
		assertEquals("Score: 0", europe.scoreView.getText().toString());
		assertEquals("0 / 12", europe.progressView.getText().toString());
		assertEquals(12, europe.logoButtons.size());
		assertEquals("Germany", europe.logoButtons.get(0).getLogo().getName());
	}

	@Test
	public void wrongGuessChangesNothingAndRightOneMarksTheLogo() throws Exception {
		LogoActivity germany = openLogo(0);
		// An empty answer and another name both fail, and the screen stays open for a further try.
		for (String wrong : new String[] { "", "France" }) {
			guess(germany, wrong);
			assertEquals("Wrong!", ShadowToast.getTextOfLatestToast());
			assertFalse(germany.isFinishing());
		}
		assertFalse(LogoQuizApplication.currentLogo.isRecognized());

		// Blanks around the guess are trimmed and case is ignored, so this matches the name.
		guess(germany, " gErmany ");
		assertEquals("Correct!", ShadowToast.getTextOfLatestToast());
		assertTrue(germany.isFinishing());
		// Going back resumes the level screen, which redraws its score and progress from the game.
		player.back();
		assertEquals("Score: 10", europe.scoreView.getText().toString());
		assertEquals("1 / 12", europe.progressView.getText().toString());
		// One of twelve logos is 100 / 12 percent, which integer division rounds down to 8.
		assertEquals(8, europe.progressBar.getProgress());
		assertEquals("Germany", europe.logoButtons.get(0).getText().toString());
	}

	@Test
	public void hintShowsALetterAndJokerSolvesUntilNoneAreLeft() throws Exception {
		LogoActivity italy = openLogo(2);
		italy.hintButton.performClick();
		// One hint shows the first letter; the four other letters of the name show as blanks.
		assertEquals("I____", italy.lettersView.getText().toString());
		assertEquals("Hint (2)", italy.hintButton.getText().toString());

		italy.jokerButton.performClick();
		assertTrue(LogoQuizApplication.currentLogo.isRecognized());
		// The single joker of a new game is spent, so the next joker tap finds none.
		assertEquals(0, LogoQuizApplication.game.getNumberOfJokers());
		player.back();

		LogoActivity spain = openLogo(3);
		spain.jokerButton.performClick();
		assertFalse(LogoQuizApplication.currentLogo.isRecognized());
		assertEquals(StoreActivity.class.getName(), shadowOf(spain).getNextStartedActivity().getComponent().getClassName());
		// Passing false takes the two remaining hints away without counting them as used, so no
		// award for used hints comes from it; with none left the hint tap must open the store and
		// reveal nothing.
		LogoQuizApplication.game.changeNumberOfHints(-2, false);
		spain.hintButton.performClick();
		assertEquals(0, LogoQuizApplication.currentLogo.getRevealedLetters());
		assertEquals(StoreActivity.class.getName(), shadowOf(spain).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void twelfthLogoOpensNextLevelAndEarnsItsAward() throws Exception {
		// Recognizing the other eleven logos directly leaves Germany as the twelfth, so only its
		// guess can open the next level.
		for (Logo logo : LogoQuizApplication.currentLevel.getLogos().subList(1, 12)) {
			logo.recognize();
		}
		LogoActivity germany = openLogo(0);
		guess(germany, "Germany");
		// The logo screen listens for recognitions only while resumed, so this toast comes from
		// the guess made on it.
		assertTrue(ShadowToast.showedToast("New level unlocked!"));
		player.back();
		// Backing out twice resumes the main menu, whose onResume re-enables unlocked levels and
		// recounts the awards.
		MainMenuActivity mainMenu = player.back();
		assertTrue(mainMenu.levelButtons.get(1).isEnabled());
		assertEquals("Awards: 1 of 8", mainMenu.awardsView.getText().toString());
	}
}
