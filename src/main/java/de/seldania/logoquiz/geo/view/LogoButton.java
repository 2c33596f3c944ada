package de.seldania.logoquiz.geo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import de.seldania.logoquiz.geo.R;
import de.seldania.logoquiz.geo.model.Logo;

/**
 * A button showing a logo: its art, and once recognized another colour and its name.
 */
public class LogoButton extends Button {

	private Logo logo;

	public LogoButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Logo getLogo() {
		return logo;
	}

	/**
	 * Shows the logo as it stands now.
	 */
	public void setLogo(Logo logo) {
		this.logo = logo;
		setBackgroundResource(logo.isRecognized() ? R.drawable.logo_recognized : R.drawable.logo);
		setText(logo.isRecognized() ? logo.getName() : "");
	}
}
