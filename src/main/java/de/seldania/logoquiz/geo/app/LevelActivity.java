/*
 * Shows one level, the one in LogoQuizApplication.currentLevel, as logo buttons plus its title,
 * score and progress. onCreate binds each logo to a layout button found by its numbered resource
 * name, and a click opens LogoActivity through the shared currentLogo field. While resumed, the
 * activity listens for recognition on every logo of the level and refreshes all views on each
 * callback. currentLevel must be set before this activity starts.
 */
package de.seldania.logoquiz.geo.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.seldania.logoquiz.geo.R;
import de.seldania.logoquiz.geo.model.Logo;
import de.seldania.logoquiz.geo.util.MathUtils;
import de.seldania.logoquiz.geo.util.ResourceUtils;
import de.seldania.logoquiz.geo.util.SoundHelper;
import de.seldania.logoquiz.geo.view.LogoButton;

import java.util.ArrayList;

/**
 * The Class LevelActivity.
 */
public class LevelActivity extends BaseFragmentActivity implements Logo.RecognitionListener {
	/**
	 * The index is zero-padded to two digits: 0 gives logo_button_00 and 12 gives logo_button_12.
	 * The layout must define an id for every index below the level's logo count.
	 */
	private static final String LOGO_BUTTON_RES = "logo_button_%1$02d";
	
	// logo buttons
	protected ArrayList<LogoButton> logoButtons = new ArrayList<LogoButton>();
	
	// texts and progress labels and progress bar
	protected TextView levelNameView;
	protected TextView scoreView;
	protected TextView progressView;
	protected ProgressBar progressBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// show UI
		setContentView(R.layout.level);
		// normal view
		levelNameView = (TextView) findViewById(R.id.level_name_view);
		scoreView = (TextView) findViewById(R.id.score_view);
		progressView = (TextView) findViewById(R.id.progress_view);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);

		// define what shall happen on logo button click
		int i = 0;
		// i advances once per logo in list order, so the n-th logo is bound to button n.
		for (Logo logo : LogoQuizApplication.currentLevel.getLogos()) {
			LogoButton logoButton = (LogoButton) findViewById(ResourceUtils.getIdentifier(this, String.format(LOGO_BUTTON_RES, i++)));
			this.logoButtons.add(logoButton);
			logoButton.setLogo(logo);
			logoButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// play sound
					SoundHelper.getInstance(LevelActivity.this).playButtonClickedSound();
					// goto logo activity and show logo
					LogoButton logoButton = (LogoButton) v;
					Intent intent = new Intent(LevelActivity.this, LogoActivity.class);
					// The intent carries no extras, so the chosen logo travels only in this shared
					// field and must be set before startActivity.
					LogoQuizApplication.currentLogo = logoButton.getLogo();
					startActivity(intent);
				}
			});
		}
	}
    
	@Override
	protected void onResume() {
		// Registering here and unregistering in onPause keeps callbacks to the visible activity
		// only.
		super.onResume();
		// update game
		for (Logo logo : LogoQuizApplication.currentLevel.getLogos())
			logo.addRecognitionListener(this);
		// update level view
		onRecognition(false);
	}

	/**
	 * Without this, the level's logos would keep calling into a paused activity and keep it
	 * referenced.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		for (Logo logo : LogoQuizApplication.currentLevel.getLogos())
			logo.removeRecognitionListener(this);
	}

	/** 
	 * Update all UI controls with new status.
	 */
	@Override
	public void onRecognition(boolean newLevelUnlocked) {
		// set level name
		levelNameView.setText(LogoQuizApplication.currentLevel.getTitle());
		// set score
		scoreView.setText(getString(R.string.score, LogoQuizApplication.currentLevel.getScore()));
		// set progress
		progressView.setText(getString(R.string.progress, LogoQuizApplication.currentLevel.getRecognizedLogosCount(), LogoQuizApplication.currentLevel.getAllLogosCount()));
		// set current progress in progress bar
		progressBar.setProgress(MathUtils.calcProgress(LogoQuizApplication.currentLevel.getRecognizedLogosCount(), LogoQuizApplication.currentLevel.getAllLogosCount()));
		// show recognized logos
		for (LogoButton logoButton : logoButtons)
			logoButton.setLogo(logoButton.getLogo());
	}
}
