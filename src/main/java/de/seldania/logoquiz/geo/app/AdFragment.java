/*
 * Inflates a layout holding one ad banner and either hides it or requests an ad for it. The
 * app-wide adfree flag decides which, and it is set in BaseFragmentActivity.updatePurchasedItems
 * once a remove-ads purchase is counted.
 */
package de.seldania.logoquiz.geo.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import de.seldania.logoquiz.geo.R;

/**
 * The Class AdFragment.
 */
public class AdFragment extends Fragment implements Prefs {

	/**
	 * Kept as a field so the banner stays reachable after onCreateView returns.
	 */
	protected AdView adview;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// get the contents view
		View rootView = inflater.inflate(R.layout.ad, container, false);
		// show ad or not?
		adview = (AdView) rootView.findViewById(R.id.ad_view); 
		// The flag is read only when the view is created, so a later purchase hides the banner
		// only once this view is recreated.
		if (LogoQuizApplication.adfree) {
			// GONE rather than INVISIBLE, so the banner takes no layout space.
			adview.setVisibility(View.GONE);
		}
		else {
			// load advertisements
			adview.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest();
			adview.loadAd(adRequest);
		}
		// default view
		return rootView;
	}
}
