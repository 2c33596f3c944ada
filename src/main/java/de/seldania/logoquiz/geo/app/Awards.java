/*
 * Holds the string identifiers of the awards: six continent score awards plus one each for hints
 * and jokers, all under the app's package prefix.
 */
package de.seldania.logoquiz.geo.app;

/**
 * The Interface Awards.
 */
public interface Awards {
	/**
	 * Constants to identify the earned score awards.
	 */
	String AWARD_EUROPE = "de.seldania.logoquiz.geo.europe";
	String AWARD_ASIA = "de.seldania.logoquiz.geo.asia";
	String AWARD_AFRICA = "de.seldania.logoquiz.geo.africa";
	String AWARD_NORTH_AMERICA = "de.seldania.logoquiz.geo.north_america";
	String AWARD_SOUTH_AMERICA = "de.seldania.logoquiz.geo.south_america";
	String AWARD_OCEANIA = "de.seldania.logoquiz.geo.oceania";
	
	/**
	 * These two are not tied to a continent, unlike the six above.
	 */
	String AWARD_HINTS_100 = "de.seldania.logoquiz.geo.hints_100";
	String AWARD_JOKERS_10 = "de.seldania.logoquiz.geo.jokers_10";
}
