package de.seldania.logoquiz.geo.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import de.seldania.logoquiz.geo.R;
import de.seldania.logoquiz.geo.util.SoundHelper;

/**
 * The Class FreeHintsActivity.
 */
public class FreeHintsActivity extends BaseFragmentActivity implements Prefs {
	
	/** The Constant REQUEST_CODE_RATE_APP. */
	private static final int REQUEST_CODE_RATE_APP = 1;
	/**
	 * Request codes only need to be distinct, because onActivityResult picks the reward by
	 * matching on them.
	 */
	private static final int REQUEST_CODE_LIKE_ON_FACEBOOK = 5;
	
	/** The Constant REQUEST_CODE_DOWNLOAD_PMDA. */
	private static final int REQUEST_CODE_DOWNLOAD_PMDA = 2;
	
	/** The Constant REQUEST_CODE_DOWNLOAD_SF3D. */
	private static final int REQUEST_CODE_DOWNLOAD_SF3D = 3;
	private static final int REQUEST_CODE_DOWNLOAD_LOGOQUIZ_FOOTBALL = 6;
	private static final int REQUEST_CODE_DOWNLOAD_LOGOQUIZ_FLAGS = 7;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// show UI
		setContentView(R.layout.free_hints);
    }
    
	/**
	 * On rate app.
	 *
	 * @param view the view
	 */
	public void onRateApp(View view) {		
		// play sound
		SoundHelper.getInstance(this).playButtonClickedSound();

		// check if device is online
		if (isOnline()) {
			try {
				// open play store
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
				// The reward is granted when the store returns, whatever the result code, so
				// leaving without rating still earns it once.
				startActivityForResult(intent, REQUEST_CODE_RATE_APP);			
			}
			catch (ActivityNotFoundException e) {
				Toast.makeText(this, R.string.google_play_not_available, Toast.LENGTH_SHORT).show();
			}
		}
		else {
			// inform user that he must be online
			Toast.makeText(this, R.string.must_be_online_to_get_free_hints_msg, Toast.LENGTH_SHORT).show();
		}
	}		
	
	/**
	 * On like app on facebook.
	 *
	 * @param view the view
	 */
	public void onLikeOnFacebook(View view) {
		// play sound
		SoundHelper.getInstance(this).playButtonClickedSound();

		// if device is online then open the FB page
		if (isOnline()) {
		    try {
		        getPackageManager().getPackageInfo("com.facebook.katana", 0);
		        startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/100000000000001")), REQUEST_CODE_LIKE_ON_FACEBOOK);			
		    }
		    catch (Exception e) { 
		        startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/100000000000001")), REQUEST_CODE_LIKE_ON_FACEBOOK);			
		    }
		}
		else {
			// inform user that he must be online
			Toast.makeText(this, R.string.must_be_online_to_get_free_jokers_msg, Toast.LENGTH_SHORT).show();
		}
	}		
	
	/**
	 * Download pmda.
	 *
	 * @param view the view
	 */
	public void downloadPMDA(View view) {
		// play sound
		SoundHelper.getInstance(this).playButtonClickedSound();

		// check if device is online
		if (isOnline()) {
			try {
				// open play store
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=de.seldania.pmda"));
				// Each download offer grants 7 hints once, decided in onActivityResult.
				startActivityForResult(intent, REQUEST_CODE_DOWNLOAD_PMDA);			
			}
			catch (ActivityNotFoundException e) {
				Toast.makeText(this, R.string.google_play_not_available, Toast.LENGTH_SHORT).show();
			}
		}
		else {
			// inform user that he must be online
			Toast.makeText(this, R.string.must_be_online_to_get_free_hints_msg, Toast.LENGTH_SHORT).show();
		}
	}		
	
	
	/**
	 * Opens the store page for the flags quiz, which grants 7 hints once.
	 */
	public void downloadLogoQuizFlags(View view) {
		// play sound
		SoundHelper.getInstance(this).playButtonClickedSound();

		// check if device is online
		if (isOnline()) {
			try {
				// open play store
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=de.seldania.logoquiz.flags"));
				startActivityForResult(intent, REQUEST_CODE_DOWNLOAD_LOGOQUIZ_FLAGS);			
			}
			catch (ActivityNotFoundException e) {
				Toast.makeText(this, R.string.google_play_not_available, Toast.LENGTH_SHORT).show();
			}
		}
		else {
			// inform user that he must be online
			Toast.makeText(this, R.string.must_be_online_to_get_free_hints_msg, Toast.LENGTH_SHORT).show();
		}
	}		

	/**
	 * Opens the store page for the football quiz, which grants 7 hints once.
	 */
	public void downloadLogoQuizFootball(View view) {
		// play sound
		SoundHelper.getInstance(this).playButtonClickedSound();

		// check if device is online
		if (isOnline()) {
			try {
				// open play store
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=de.seldania.logoquiz.football"));
				startActivityForResult(intent, REQUEST_CODE_DOWNLOAD_LOGOQUIZ_FOOTBALL);			
			}
			catch (ActivityNotFoundException e) {
				Toast.makeText(this, R.string.google_play_not_available, Toast.LENGTH_SHORT).show();
			}
		}
		else {
			// inform user that he must be online
			Toast.makeText(this, R.string.must_be_online_to_get_free_hints_msg, Toast.LENGTH_SHORT).show();
		}
	}		
	
	/**
	 * Download sf3d.
	 *
	 * @param view the view
	 */
	public void downloadSF3D(View view) {
		// play sound
		SoundHelper.getInstance(this).playButtonClickedSound();

		// check if device is online
		if (isOnline()) {
			try {
				// open play store
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=de.seldania.sf3d"));
				startActivityForResult(intent, REQUEST_CODE_DOWNLOAD_SF3D);			
			}
			catch (ActivityNotFoundException e) {
				Toast.makeText(this, R.string.google_play_not_available, Toast.LENGTH_SHORT).show();
			}
		}
		else {
			// inform user that he must be online
			Toast.makeText(this, R.string.must_be_online_to_get_free_hints_msg, Toast.LENGTH_SHORT).show();
		}
	}		

	/**
	 * Called when an activity you launched exits, giving you the requestCode you started it with, 
	 * the resultCode it returned, and any additional data from it. 
	 *
	 * @param requestCode the request code
	 * @param resultCode the result code
	 * @param data the data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each reward has its own boolean pref, so repeating an action never grants it again. The
		// flag is committed before the reward is given: 5 hints for rating, 3 jokers for Facebook,
		// 7 hints per download.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		if (requestCode == REQUEST_CODE_RATE_APP) {
			// user has rated app, give him n free hints
			// but do this only if not done previously
			if (!settings.getBoolean("de.seldania.logoquiz.geo.app_rated", false)) {
				// mark as done
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("de.seldania.logoquiz.geo.app_rated", true);
				editor.commit();
				
				// give user n hints
				LogoQuizApplication.game.changeNumberOfHints(5, false);
				Toast.makeText(this, R.string.rate_app_response_msg, Toast.LENGTH_SHORT).show();
			}
		}
		else if (requestCode == REQUEST_CODE_LIKE_ON_FACEBOOK) {
			// user has liked app, give him n free jokers
			// but do this only if not done previously
			if (!settings.getBoolean("de.seldania.logoquiz.geo.liked_on_facebook", false)) {
				// mark as done
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("de.seldania.logoquiz.geo.liked_on_facebook", true);
				editor.commit();
				
				// give user n jokers
				LogoQuizApplication.game.changeNumberOfJokers(3, false);
				Toast.makeText(this, R.string.like_on_fb_response_msg, Toast.LENGTH_SHORT).show();
			}
		}
		else if (requestCode == REQUEST_CODE_DOWNLOAD_LOGOQUIZ_FOOTBALL) {
			// user has downloaded Logo Quiz Football, give him n free hints
			// but do this only if not done previously
			if (!settings.getBoolean("de.seldania.logoquiz.geo.downloaded_logoquiz_football", false)) {
				// mark as done
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("de.seldania.logoquiz.geo.downloaded_logoquiz_football", true);
				editor.commit();
				
				// give user n hints
				LogoQuizApplication.game.changeNumberOfHints(7, false);
				Toast.makeText(this, R.string.download_logoquiz_football_response_msg, Toast.LENGTH_SHORT).show();
			}
		}
		else if (requestCode == REQUEST_CODE_DOWNLOAD_LOGOQUIZ_FLAGS) {
			// user has downloaded Logo Quiz Flags, give him n free hints
			// but do this only if not done previously
			if (!settings.getBoolean("de.seldania.logoquiz.geo.downloaded_logoquiz_flags", false)) {
				// mark as done
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("de.seldania.logoquiz.geo.downloaded_logoquiz_flags", true);
				editor.commit();
				
				// give user n hints
				LogoQuizApplication.game.changeNumberOfHints(7, false);
				Toast.makeText(this, R.string.download_logoquiz_flags_response_msg, Toast.LENGTH_SHORT).show();
			}
		}
		else if (requestCode == REQUEST_CODE_DOWNLOAD_PMDA) {
			// user has downloaded PMDA, give him n free hints
			// but do this only if not done previously
			if (!settings.getBoolean("de.seldania.logoquiz.geo.downloaded_pmda", false)) {
				// mark as done
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("de.seldania.logoquiz.geo.downloaded_pmda", true);
				editor.commit();
				
				// give user n hints
				LogoQuizApplication.game.changeNumberOfHints(7, false);
				Toast.makeText(this, R.string.download_pmda_response_msg, Toast.LENGTH_SHORT).show();
			}
		}
		else if (requestCode == REQUEST_CODE_DOWNLOAD_SF3D) {
			// user has downloaded SF3D, give him n free hints
			// but do this only if not done previously
			if (!settings.getBoolean("de.seldania.logoquiz.geo.downloaded_sf3d", false)) {
				// mark as done
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("de.seldania.logoquiz.geo.downloaded_sf3d", true);
				editor.commit();
				
				// give user n hints
				LogoQuizApplication.game.changeNumberOfHints(7, false);
				Toast.makeText(this, R.string.download_sf3d_response_msg, Toast.LENGTH_SHORT).show();
			}
		}
		
		// Passing the result on lets fragments hosted here still receive their own results.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
