package de.seldania.logoquiz.geo.util;

/**
 * The Class MathUtils.
 */
public class MathUtils {

	/**
	 * Calculates the progress in percent.
	 *
	 * @param done the number done
	 * @param all the number of all
	 * @return 0 to 100
	 */
	public static int calcProgress(int done, int all) {
		return done * 100 / all;
	}
}
