package de.seldania.logoquiz.geo.app;

/**
 * The app's preferences; it holds nothing, as each key is written out where it is used.
 */
public interface Prefs {
}
