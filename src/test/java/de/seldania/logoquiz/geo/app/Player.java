package de.seldania.logoquiz.geo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayDeque;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Plays the app as a player would: starts it from its launcher activity as Android does and
 * follows it from screen to screen.
 */
class Player {

	private final ArrayDeque<ActivityController<? extends Activity>> screens = new ArrayDeque<ActivityController<? extends Activity>>();

	/** Starts the app; the game loads once the main looper runs. */
	Player() {
		// the loading task runs at once rather than on a pool thread
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		screens.push(Robolectric.buildActivity(StartActivity.class).setup());
	}

	@SuppressWarnings("unchecked")
	<T extends Activity> T screen() {
		return (T) screens.peek().get();
	}

	/** Taps a view of the current screen. */
	void tap(int id) {
		screens.peek().get().findViewById(id).performClick();
		idle();
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the screen that the current one started; the current one pauses. */
	<T extends Activity> T follow() throws ClassNotFoundException {
		idle();
		Intent intent = shadowOf(screens.peek().get()).getNextStartedActivity();
		screens.peek().pause().stop();
		@SuppressWarnings("unchecked")
		Class<T> screenClass = (Class<T>) Class.forName(intent.getComponent().getClassName());
		screens.push(Robolectric.buildActivity(screenClass, intent).setup());
		return screen();
	}

	/** Leaves the current screen; the one below resumes. */
	<T extends Activity> T back() {
		screens.pop().pause().stop().destroy();
		screens.peek().restart().resume();
		return screen();
	}

	/** Closes every screen, as when the app is left. */
	void quit() {
		while (!screens.isEmpty()) {
			screens.pop().pause().stop().destroy();
		}
	}
}
