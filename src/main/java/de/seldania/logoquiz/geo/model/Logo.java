package de.seldania.logoquiz.geo.model;

import java.util.ArrayList;

/**
 * A logo of a level, recognized when the player guesses its name.
 */
public class Logo {

	/**
	 * Is told when a logo is recognized.
	 */
	public interface RecognitionListener {
		/**
		 * @param newLevelUnlocked true, if this recognition opened the next level
		 */
		void onRecognition(boolean newLevelUnlocked);
	}

	private final Level level;
	private final String name;
	boolean recognized;
	/** The number of letters shown by hints. */
	int revealedLetters;
	private final ArrayList<RecognitionListener> listeners = new ArrayList<RecognitionListener>();

	Logo(Level level, String name) {
		this.level = level;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isRecognized() {
		return recognized;
	}

	public int getRevealedLetters() {
		return revealedLetters;
	}

	public void addRecognitionListener(RecognitionListener listener) {
		listeners.add(listener);
	}

	public void removeRecognitionListener(RecognitionListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Shows one more letter of the name.
	 *
	 * @return false, if all letters are shown already
	 */
	public boolean revealLetter() {
		if (revealedLetters >= name.length()) {
			return false;
		}
		revealedLetters++;
		return true;
	}

	/**
	 * A guess is right when it equals the name, ignoring case and surrounding blanks; a right one
	 * recognizes the logo, a wrong one changes nothing.
	 *
	 * @return true, if the guess is right
	 */
	public boolean guess(String guess) {
		if (!name.equalsIgnoreCase(guess.trim())) {
			return false;
		}
		recognize();
		return true;
	}

	/**
	 * Recognizes the logo and tells the listeners whether this opened the next level.
	 */
	public void recognize() {
		if (recognized) {
			return;
		}
		recognized = true;
		// twelve recognized logos open the locked successor, as StartActivity does at start
		Level successor = level.getSuccessor();
		boolean newLevelUnlocked = level.getRecognizedLogosCount() >= 12 && successor != null && successor.isLocked();
		if (newLevelUnlocked) {
			successor.setLocked(false);
		}
		// a copy, so listeners may remove themselves
		for (RecognitionListener listener : new ArrayList<RecognitionListener>(listeners)) {
			listener.onRecognition(newLevelUnlocked);
		}
	}
}
