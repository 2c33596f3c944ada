package de.seldania.logoquiz.geo.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from its launcher activity, as Android does, and prints what the main menu shows.
 * Run by the README's start command; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainMenuActivity mainMenu = new Player().follow();
		System.out.println("== " + mainMenu.getTitle() + ": main menu ==");
		print(mainMenu.findViewById(android.R.id.content));
	}

	private void print(View view) {
		if (view instanceof Button) {
			System.out.println("[" + ((Button) view).getText().toString().replace('\n', ' ') + "]" + (view.isEnabled() ? "" : " (locked)"));
		} else if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
