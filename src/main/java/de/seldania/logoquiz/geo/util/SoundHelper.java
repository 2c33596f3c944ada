package de.seldania.logoquiz.geo.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import de.seldania.logoquiz.geo.R;

/**
 * Plays the app's sounds; one instance, made by StartActivity while the game loads.
 */
public class SoundHelper {

	private static SoundHelper instance;

	private final SoundPool soundPool;
	private final int buttonClickedSound;

	private SoundHelper(Context context) {
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		buttonClickedSound = soundPool.load(context.getApplicationContext(), R.raw.click, 1);
	}

	public static synchronized SoundHelper getInstance(Context context) {
		if (instance == null) {
			instance = new SoundHelper(context);
		}
		return instance;
	}

	/**
	 * Plays a short click.
	 */
	public void playButtonClickedSound() {
		soundPool.play(buttonClickedSound, 1, 1, 0, 0, 1);
	}
}
