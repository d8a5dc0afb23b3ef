/*
 * Shows an about screen without a title bar and applies a light font from the app's assets to six
 * text views. A view wired to pelroVioFacebook opens an external page. All state lives in view
 * fields that onCreate fills, and nothing is shared with other screens.
 */
package com.PelroVio.SConverter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class AboutActivity extends Activity {

	TextView textView1;
	TextView textView2;
	TextView textView3;
	TextView textView4;
	TextView textView5;
	TextView textView6;
	ImageView logoImageView;

	Typeface typeface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because the platform rejects
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about);

		typeface = Typeface.createFromAsset(getAssets(), "roboto_light.ttf");

		textView1 = (TextView) findViewById(R.id.aboutTextView1);
		textView2 = (TextView) findViewById(R.id.aboutTextView2);
		textView3 = (TextView) findViewById(R.id.aboutTextView3);
		textView4 = (TextView) findViewById(R.id.aboutTextView4);
		textView5 = (TextView) findViewById(R.id.aboutTextView5);
		textView6 = (TextView) findViewById(R.id.aboutTextView6);

		textView1.setTypeface(typeface);
		textView2.setTypeface(typeface);
		textView3.setTypeface(typeface);
		textView4.setTypeface(typeface);
		textView5.setTypeface(typeface);
		textView6.setTypeface(typeface);

		logoImageView = (ImageView) findViewById(R.id.pelroVioImageView);
	}


	public void pelroVioFacebook(View view) {
		try {
			// The app-specific URI scheme is tried first. If no activity handles it, startActivity
			// throws and the catch opens the web address instead.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/1000000000000000")));
		} catch (Exception _err) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://www.facebook.com/ExampleStudio")));
		}
	}
}
