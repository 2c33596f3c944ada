/*
 * Stand-in for the ad service's banner, which cannot be reached here: a view showing a plain "Ad"
 * placeholder. No network.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the placeholder where the ad service would load a banner. */
	public void loadAd(AdRequest request) {
		setText("Ad");
	}
}
