package de.seldania.logoquiz.geo.model;

import android.content.Context;

import de.seldania.logoquiz.geo.R;
import de.seldania.logoquiz.geo.app.Awards;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The player's game: the levels, the stock of hints and jokers and the awards earned.
 */
public class Game implements Awards, Logo.RecognitionListener {

	/** The levels in their order, each array holding the title and then the logos' names. */
	private static final int[] LEVELS = { R.array.europe, R.array.asia, R.array.africa, R.array.north_america, R.array.south_america, R.array.oceania };

	/** The award of each level, in the same order. */
	private static final String[] LEVEL_AWARDS = { AWARD_EUROPE, AWARD_ASIA, AWARD_AFRICA, AWARD_NORTH_AMERICA, AWARD_SOUTH_AMERICA, AWARD_OCEANIA };

	private final ArrayList<Level> levels = new ArrayList<Level>();
	private final LinkedHashSet<String> awards = new LinkedHashSet<String>();
	private int numberOfHints = 3;
	private int numberOfJokers = 1;
	private int hintsUsed;
	private int jokersUsed;

	/**
	 * Creates a new game in which only the first level is open.
	 */
	public Game(Context context) {
		Level predecessor = null;
		for (int levelId : LEVELS) {
			String[] names = context.getResources().getStringArray(levelId);
			Level level = new Level(names[0], predecessor != null);
			for (int i = 1; i < names.length; i++) {
				Logo logo = new Logo(level, names[i]);
				logo.addRecognitionListener(this);
				level.getLogos().add(logo);
			}
			if (predecessor != null) {
				predecessor.successor = level;
			}
			levels.add(level);
			predecessor = level;
		}
	}

	/**
	 * Restores a game saved by {@link #toJSON()}.
	 *
	 * @throws JSONException if the save cannot be read
	 */
	public Game(Context context, JSONObject json) throws JSONException {
		this(context);
		numberOfHints = json.getInt("hints");
		numberOfJokers = json.getInt("jokers");
		hintsUsed = json.getInt("hintsUsed");
		jokersUsed = json.getInt("jokersUsed");
		JSONArray levelsJSON = json.getJSONArray("levels");
		for (int i = 0; i < levels.size(); i++) {
			JSONObject levelJSON = levelsJSON.getJSONObject(i);
			levels.get(i).setLocked(levelJSON.getBoolean("locked"));
			JSONArray logosJSON = levelJSON.getJSONArray("logos");
			for (int j = 0; j < levels.get(i).getLogos().size(); j++) {
				Logo logo = levels.get(i).getLogos().get(j);
				logo.recognized = logosJSON.getJSONObject(j).getBoolean("recognized");
				logo.revealedLetters = logosJSON.getJSONObject(j).getInt("revealedLetters");
			}
		}
	}

	/**
	 * Writes the game's state.
	 */
	public JSONObject toJSON() throws JSONException {
		JSONArray levelsJSON = new JSONArray();
		for (Level level : levels) {
			JSONArray logosJSON = new JSONArray();
			for (Logo logo : level.getLogos()) {
				logosJSON.put(new JSONObject().put("recognized", logo.recognized).put("revealedLetters", logo.revealedLetters));
			}
			levelsJSON.put(new JSONObject().put("locked", level.isLocked()).put("logos", logosJSON));
		}
		return new JSONObject().put("hints", numberOfHints).put("jokers", numberOfJokers)
				.put("hintsUsed", hintsUsed).put("jokersUsed", jokersUsed).put("levels", levelsJSON);
	}

	public ArrayList<Level> getLevels() {
		return levels;
	}

	/**
	 * @return the ids ({@link Awards}) of the awards earned
	 */
	public LinkedHashSet<String> getAwards() {
		return awards;
	}

	public int getNumberOfHints() {
		return numberOfHints;
	}

	public int getNumberOfJokers() {
		return numberOfJokers;
	}

	/**
	 * Adds n hints to the stock.
	 *
	 * @param used true, if the player spends them (n negative)
	 */
	public void changeNumberOfHints(int n, boolean used) {
		numberOfHints += n;
		if (used) {
			hintsUsed -= n;
			initAwards();
		}
	}

	/**
	 * Adds n jokers to the stock.
	 *
	 * @param used true, if the player spends them (n negative)
	 */
	public void changeNumberOfJokers(int n, boolean used) {
		numberOfJokers += n;
		if (used) {
			jokersUsed -= n;
			initAwards();
		}
	}

	/**
	 * Adds the awards that the game's state has earned: a region's award once all logos of its
	 * level are recognized, and those for 100 hints and 10 jokers used.
	 */
	public void initAwards() {
		for (int i = 0; i < levels.size(); i++) {
			if (levels.get(i).getRecognizedLogosCount() == levels.get(i).getAllLogosCount()) {
				awards.add(LEVEL_AWARDS[i]);
			}
		}
		if (hintsUsed >= 100) {
			awards.add(AWARD_HINTS_100);
		}
		if (jokersUsed >= 10) {
			awards.add(AWARD_JOKERS_10);
		}
	}

	@Override
	public void onRecognition(boolean newLevelUnlocked) {
		initAwards();
	}
}
