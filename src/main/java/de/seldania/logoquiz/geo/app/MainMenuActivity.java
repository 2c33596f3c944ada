package de.seldania.logoquiz.geo.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.seldania.logoquiz.geo.R;
import de.seldania.logoquiz.geo.model.Level;
import de.seldania.logoquiz.geo.util.SoundHelper;

import java.util.ArrayList;

/**
 * The main menu: the levels with their progress, the awards earned, the store and About.
 */
public class MainMenuActivity extends BaseFragmentActivity {

	// level buttons, one per level
	protected ArrayList<Button> levelButtons = new ArrayList<Button>();

	protected TextView awardsView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// purchases first, so the ad fragment knows whether ads are removed
		updatePurchasedItems();
		// show UI
		setContentView(R.layout.main_menu);
		awardsView = (TextView) findViewById(R.id.awards_view);

		LinearLayout levelsView = (LinearLayout) findViewById(R.id.levels_view);
		for (final Level level : LogoQuizApplication.game.getLevels()) {
			Button levelButton = new Button(this);
			levelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// play sound
					SoundHelper.getInstance(MainMenuActivity.this).playButtonClickedSound();
					// goto level activity
					LogoQuizApplication.currentLevel = level;
					startActivity(new Intent(MainMenuActivity.this, LevelActivity.class));
				}
			});
			levelsView.addView(levelButton);
			levelButtons.add(levelButton);
		}

		// welcome the player once after an app update
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		if (settings.getBoolean("de.seldania.logoquiz.geo.welcome", false)) {
			settings.edit().putBoolean("de.seldania.logoquiz.geo.welcome", false).commit();
			new AlertDialog.Builder(this).setMessage(R.string.welcome).setPositiveButton(R.string.ok, null).show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// show levels and awards afresh
		for (int i = 0; i < levelButtons.size(); i++) {
			Level level = LogoQuizApplication.game.getLevels().get(i);
			levelButtons.get(i).setText(level.getTitle() + "\n" + getString(R.string.progress, level.getRecognizedLogosCount(), level.getAllLogosCount()));
			levelButtons.get(i).setEnabled(!level.isLocked());
		}
		awardsView.setText(getString(R.string.awards, LogoQuizApplication.game.getAwards().size()));
	}
}
