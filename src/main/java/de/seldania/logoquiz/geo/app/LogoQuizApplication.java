package de.seldania.logoquiz.geo.app;

import android.app.Application;

import de.seldania.logoquiz.geo.model.Game;
import de.seldania.logoquiz.geo.model.Level;
import de.seldania.logoquiz.geo.model.Logo;

/**
 * The application, holding what the screens share.
 */
public class LogoQuizApplication extends Application {

	/** The game, loaded or created by StartActivity. */
	public static Game game;

	/** The level that the main menu opened. */
	public static Level currentLevel;

	/** The logo that the level screen opened. */
	public static Logo currentLogo;

	/** True once the ads are removed by a purchase. */
	public static boolean adfree;
}
