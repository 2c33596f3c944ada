/*
 * Shows a loading screen at launch while a background task sets up sound, flags a welcome screen
 * after a version change, restores the saved game from preferences or creates a new one, and
 * unlocks levels. The task's result decides the next step: on success it opens the main menu. If
 * the saved game fails to parse, it shows an error dialog whose button also opens the main menu.
 * The loaded game is shared with other screens through LogoQuizApplication.game.
 */
package de.seldania.logoquiz.geo.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;

import de.seldania.logoquiz.geo.R;
import de.seldania.logoquiz.geo.model.Game;
import de.seldania.logoquiz.geo.model.Level;
import de.seldania.logoquiz.geo.util.SoundHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends Activity implements Prefs {
	
	/**
	 * Id passed to showDialog in onPostExecute and matched in onCreateDialog.
	 */
	private static final int DIALOG_LOADING_ERROR = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		
		// Loading runs off the UI thread, and the start layout stays visible until onPostExecute
		// moves on.
		new LoadingTask().execute();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    // Requests portrait again on every configuration change, so the screen stays locked to it.
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	protected Dialog onCreateDialog(int id) {
	    Dialog dialog;
	    switch(id) {
	    case DIALOG_LOADING_ERROR:
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setCancelable(true)
				   .setIcon(android.R.drawable.ic_dialog_alert)
	    		   .setTitle(R.string.loading_error_title)
	    		   .setMessage(R.string.loading_error_msg)
	    		   .setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
	    			   public void onClick(DialogInterface dialog, int which) {
	    				   // Even after a load error the user reaches the main menu, using the
	    				   // default game created in the catch path.
	    				   Intent startIntent = new Intent(StartActivity.this, MainMenuActivity.class);
						   startActivity(startIntent);
						   dialog.cancel();
	    			   }
	    		   });
	        dialog = builder.create();
	        break;
	    default:
	        dialog = super.onCreateDialog(id);
	    }
	    return dialog;
	}
	
	private class LoadingTask extends AsyncTask<Void, Void, Boolean> {
		
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
        	// Indeterminate progress dialog with no title; it stays up until onPostExecute
        	// dismisses it.
        	progressDialog = ProgressDialog.show(StartActivity.this,
        			null, getString(R.string.loading_msg), true);
        }

        @Override
        protected Boolean doInBackground(Void... whichData) {
        	SoundHelper.getInstance(StartActivity.this); // initialize sound helper

        	SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(StartActivity.this);
        	
        	// Stays -1 if the package lookup throws.
        	int newVersionCode = -1;
        	try {
				newVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
    		// The stored version defaults to the current one, so with nothing stored the two match
    		// and no welcome flag is set; a stored 3 against a current 4 sets it.
    		int oldVersionCode = settings.getInt("de.seldania.logoquiz.geo.app_version", newVersionCode);

    		if (newVersionCode != oldVersionCode) { // welcome stuff
    			SharedPreferences.Editor editor = settings.edit();
	    		editor.putBoolean("de.seldania.logoquiz.geo.welcome", true);
    			editor.commit();
    		}

        	try {
        		
        		// restore game, if none found, create default
        		
            	String gameString = settings.getString("de.seldania.logoquiz.geo.save_game", "");
            	// An empty string is the getString default, meaning no save exists yet.
            	if (gameString.equals("")) {
            		// create game
            		LogoQuizApplication.game = new Game(StartActivity.this);
            	} else {
	        		JSONObject gameJSON = new JSONObject(gameString);
	        		
					LogoQuizApplication.game = new Game(StartActivity.this, gameJSON); 
            	}
				
				// initialize locked levels
				for (Level level : LogoQuizApplication.game.getLevels()) {
					// A level with 12 or more recognized logos unlocks its successor, while 11
					// leaves it locked; the null check covers a level with no successor.
					if (level.getRecognizedLogosCount() >= 12) {
						if (level.getSuccessor() != null && level.getSuccessor().isLocked()) {
							level.getSuccessor().setLocked(false);
						}
					}
				}
				
				LogoQuizApplication.game.initAwards();
				
        	} catch (JSONException e) {
        		e.printStackTrace();
        		
            	// A save that fails to parse is replaced by a fresh game so later screens still
            	// find one; the unlock pass and initAwards do not run on this path.
            	LogoQuizApplication.game = new Game(StartActivity.this);
        		
        		return false;
        	}
        	
			return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
			// Dismissed before either branch so the progress dialog does not stay over the next
			// screen or the error dialog.
			progressDialog.dismiss();
			
			if (result) {
				Intent startIntent = new Intent(StartActivity.this, MainMenuActivity.class);
				startActivity(startIntent);
			} else {
				showDialog(DIALOG_LOADING_ERROR);
			}
        }
	}
}
