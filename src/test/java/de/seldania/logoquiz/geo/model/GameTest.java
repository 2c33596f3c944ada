/*
 * Tests the game model's rules. Only hints and jokers changed with the spend flag set count toward
 * the hint and joker awards, and revealing letters stops at the length of a logo's name.
 */
package de.seldania.logoquiz.geo.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.seldania.logoquiz.geo.app.Awards;

/**
 * The rules of hints, jokers and their awards.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest implements Awards {

	/**
	 * JUnit creates a new instance for each test, so each test starts from a new game.
	 */
	private final Game game = new Game(RuntimeEnvironment.getApplication());

	@Test
	public void onlySpentHintsAndJokersCountForAwards() {
		// Passing `false` adds stock without counting it as spent.
		game.changeNumberOfHints(200, false);
		game.changeNumberOfJokers(20, false);
		for (int i = 0; i < 99; i++) {
			game.changeNumberOfHints(-1, true);
		}
		game.changeNumberOfJokers(-9, true);
		// 99 spent hints and 9 spent jokers are one short of each award.
		assertTrue(game.getAwards().isEmpty());
		game.changeNumberOfHints(-1, true);
		game.changeNumberOfJokers(-1, true);
		assertTrue(game.getAwards().contains(AWARD_HINTS_100));
		assertTrue(game.getAwards().contains(AWARD_JOKERS_10));
		// 3 + 200 - 100 = 103 hints. The joker count of 11 implies a start of 1: 1 + 20 - 10.
		assertEquals(103, game.getNumberOfHints());
		assertEquals(11, game.getNumberOfJokers());
	}

	@Test
	public void hintsRevealNoMoreLettersThanTheNameHas() {
		Logo peru = game.getLevels().get(4).getLogos().get(3);
		for (int i = 0; i < 4; i++) {
			assertTrue(peru.revealLetter());
		}
		// The fifth reveal is refused, and the count stays at 4.
		assertFalse(peru.revealLetter());
		assertEquals(4, peru.getRevealedLetters());
	}
}
