package de.seldania.logoquiz.geo.model;

import java.util.ArrayList;

/**
 * A region's level with its twelve logos.
 */
public class Level {

	private final String title;
	private final ArrayList<Logo> logos = new ArrayList<Logo>();
	private boolean locked;
	Level successor;

	Level(String title, boolean locked) {
		this.title = title;
		this.locked = locked;
	}

	public String getTitle() {
		return title;
	}

	public ArrayList<Logo> getLogos() {
		return logos;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/**
	 * @return the level that twelve recognized logos open, null for the last one
	 */
	public Level getSuccessor() {
		return successor;
	}

	/**
	 * @return 10 points per recognized logo
	 */
	public int getScore() {
		return 10 * getRecognizedLogosCount();
	}

	public int getRecognizedLogosCount() {
		int count = 0;
		for (Logo logo : logos) {
			if (logo.isRecognized()) {
				count++;
			}
		}
		return count;
	}

	public int getAllLogosCount() {
		return logos.size();
	}
}
