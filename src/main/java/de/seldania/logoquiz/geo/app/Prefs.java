package de.seldania.logoquiz.geo.app;

/**
 * Marks the classes that read and write the default shared preferences; their keys are written
 * out where they are used.
 */
public interface Prefs {
}
