package de.seldania.logoquiz.geo.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import de.seldania.logoquiz.geo.R;
import de.seldania.logoquiz.geo.model.Logo;
import de.seldania.logoquiz.geo.util.SoundHelper;

/**
 * Shows the current logo, where the player guesses its name or spends a hint or a joker.
 */
public class LogoActivity extends BaseFragmentActivity implements Logo.RecognitionListener {

	protected TextView lettersView;
	protected EditText answerField;
	protected Button hintButton;
	protected Button jokerButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// show UI
		setContentView(R.layout.logo);
		lettersView = (TextView) findViewById(R.id.letters_view);
		answerField = (EditText) findViewById(R.id.answer_field);
		hintButton = (Button) findViewById(R.id.hint_button);
		jokerButton = (Button) findViewById(R.id.joker_button);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogoQuizApplication.currentLogo.addRecognitionListener(this);
		// the stock may have changed in the store
		update();
	}

	@Override
	protected void onPause() {
		super.onPause();
		LogoQuizApplication.currentLogo.removeRecognitionListener(this);
	}

	/**
	 * Shows the letters revealed so far, the rest as blanks, and the stock of hints and jokers.
	 */
	private void update() {
		String name = LogoQuizApplication.currentLogo.getName();
		int revealed = LogoQuizApplication.currentLogo.getRevealedLetters();
		lettersView.setText(name.substring(0, revealed) + name.substring(revealed).replaceAll("\\S", "_"));
		hintButton.setText(getString(R.string.hint, LogoQuizApplication.game.getNumberOfHints()));
		jokerButton.setText(getString(R.string.joker, LogoQuizApplication.game.getNumberOfJokers()));
	}

	public void onGuess(View view) {
		// play sound
		SoundHelper.getInstance(this).playButtonClickedSound();
		if (LogoQuizApplication.currentLogo.guess(answerField.getText().toString())) {
			Toast.makeText(this, R.string.correct, Toast.LENGTH_SHORT).show();
			// back to the level
			finish();
		} else {
			Toast.makeText(this, R.string.wrong, Toast.LENGTH_SHORT).show();
		}
	}

	public void onHint(View view) {
		// play sound
		SoundHelper.getInstance(this).playButtonClickedSound();
		if (LogoQuizApplication.game.getNumberOfHints() <= 0) {
			gotoStore(view);
		} else if (LogoQuizApplication.currentLogo.revealLetter()) {
			LogoQuizApplication.game.changeNumberOfHints(-1, true);
			update();
		}
	}

	public void onJoker(View view) {
		// play sound
		SoundHelper.getInstance(this).playButtonClickedSound();
		if (LogoQuizApplication.game.getNumberOfJokers() <= 0) {
			gotoStore(view);
		} else if (!LogoQuizApplication.currentLogo.isRecognized()) {
			LogoQuizApplication.game.changeNumberOfJokers(-1, true);
			LogoQuizApplication.currentLogo.recognize();
			// back to the level
			finish();
		}
	}

	@Override
	public void onRecognition(boolean newLevelUnlocked) {
		if (newLevelUnlocked) {
			Toast.makeText(this, R.string.new_level_unlocked, Toast.LENGTH_SHORT).show();
		}
	}
}
