/*
 * Shows the about screen and, from a button handler, plays the click sound and opens the studio
 * website in whichever app handles a view intent.
 */
package de.seldania.logoquiz.geo.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import de.seldania.logoquiz.geo.R;
import de.seldania.logoquiz.geo.util.SoundHelper;

/**
 * The Class AboutActivity.
 */
public class AboutActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// show UI
		setContentView(R.layout.about);
    }
    
	/** Opens the website. */
	public void gotoSeldania(View view) {	
		// play sound
		SoundHelper.getInstance(this).playButtonClickedSound();
		// goto website		
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.studio.example/index.php/home.html"));
		// The intent names no target app, so the system picks a browser or shows a chooser.
		startActivity(intent);
	}
}
