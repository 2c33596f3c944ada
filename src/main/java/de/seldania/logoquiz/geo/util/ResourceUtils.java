package de.seldania.logoquiz.geo.util;

import android.content.Context;

/**
 * The Class ResourceUtils.
 */
public class ResourceUtils {

	/**
	 * Finds a view id by its name.
	 *
	 * @param context the context
	 * @param name the id's name, such as logo_button_00
	 * @return the id, 0 if there is none
	 */
	public static int getIdentifier(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
}
