package de.seldania.logoquiz.geo.app;

/**
 * This interface manages all easily identifiable products which can be bought in app (in the Google Play store).
 */
interface InAppProducts {
	/**
	 * Product identifiers for buying hints, jokers, and remove ads.
	 */
	String PRODUCT_HINTS_1 = "de.seldania.logoquiz.geo.hints_1";
	/**
	 * Purchase counts are looked up by these ids, so renaming one stops its earlier purchases
	 * being credited.
	 */
	String PRODUCT_HINTS_2 = "de.seldania.logoquiz.geo.hints_2";
	String PRODUCT_JOKERS_1 = "de.seldania.logoquiz.geo.jokers_1";
	String PRODUCT_JOKERS_2 = "de.seldania.logoquiz.geo.jokers_2";
	String PRODUCT_REMOVE_ADS = "de.seldania.logoquiz.geo.remove_ads";
}
