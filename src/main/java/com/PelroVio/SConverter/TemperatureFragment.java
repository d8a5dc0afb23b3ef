/*
 * Shows four temperature cards (Celsius, Fahrenheit, Kelvin and a custom unit), each with an input
 * field, and keeps track of which cards are hidden. onActivityCreated finds the views and themes
 * them. It gives each field its own text watcher and focus listener, and adds swipe-to-hide
 * listeners when swiping is enabled. onStart reloads the hidden flags from shared preferences and
 * sets the cards' visibility, either at once or through a runnable posted 300 ms later. onResume
 * rereads the custom unit's factor, hint and flag, and onPause writes the flags back. onUndo uses
 * hiddenIndex to bring one card back.
 */
package com.PelroVio.SConverter;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;

/**
 * Temperature card screen: Celsius, Fahrenheit, Kelvin and one custom unit. Each unit has a card
 * with an EditText; the "hidden" flags set to true hide the card.
 */
public class TemperatureFragment extends Fragment implements UndoCallback {

	/**
	 * Static, so the static clearFields can reach them; each call to onActivityCreated overwrites
	 * them with that fragment's views.
	 */
	static EditText celsiusInput, fahrenheitInput, kelvinInput, extraInput;
	BigDecimal celsius, fahrenheit, kelvin, extra;

	/**
	 * Stored in shared preferences under CELSIUS, FAHRENHEIT, KELVIN and EXTRA_TEMPERATURE;
	 * savePreferences also uses the first three to set MainActivity.hideTemperature.
	 */
	public static boolean hiddenCelsius, hiddenFahrenheit, hiddenKelvin, hiddenExtra;

	/**
	 * The card containers; refreshViews, onUndo and onResume change their visibility, and the
	 * swipe listeners attach to them.
	 */
	LinearLayout celsiusLayout, fahrenheitLayout, kelvinLayout, extraLayout;

	/**
	 * Set by the hide listeners: 0 Celsius, 1 Fahrenheit, 2 Kelvin, 3 extra.
	 */
	int hiddenIndex;

	/**
	 * The custom unit's value of 1 °C. The extra unit is celsius × extraDivisor, and the watcher
	 * divides by it to get back to Celsius.
	 */
	float extraDivisor;

	/**
	 * Set up in onActivityCreated with grouping, BigDecimal parsing, up to 100 fraction digits and
	 * the activity's symbols; onStart sets the symbols again after the activity refreshes them.
	 */
	DecimalFormat formatter = new DecimalFormat();

	/**
	 * Seven significant digits with HALF_UP rounding, used only by extraFromCelsius; for example
	 * 44.999998807907105 becomes 45.00000.
	 */
	MathContext scale = new MathContext(7);

	/**
	 * Bound to the looper of the thread that builds the fragment; it only carries the delayed
	 * refresh posted in onStart.
	 */
	private final Handler handler = new Handler();

	/**
	 * Created only in setupTouchListeners, so it stays null when swiping is disabled.
	 */
	UndoBar messageHandler;

	/**
	 * Needs onActivityCreated to have run at least once, or the static fields are still null.
	 * Setting the text to null leaves each field empty and fires the text watcher on that field.
	 */
	public static void clearFields(MainActivity mainActivity) {

		// Focus moves to the Celsius field while every field is cleared, and then goes back to
		// the view that had it before, if any.
		View currentFocusView = mainActivity.getCurrentFocus();

		celsiusInput.requestFocus();

		celsiusInput.setText(null);
		fahrenheitInput.setText(null);
		kelvinInput.setText(null);
		extraInput.setText(null);

		if (currentFocusView != null) {
			currentFocusView.requestFocus();
		}
	}

	/**
	 * Each field gets its own watcher, which holds both this fragment and the field it watches.
	 */
	private TextWatcher createTextWatcher(final EditText editText) {

		return new TemperatureTextWatcher(this, editText);
	}

	/**
	 * A new listener per field; it holds only this fragment and acts on whichever view reports the
	 * focus change.
	 */
	private View.OnFocusChangeListener createFocusListener() {

		return new TemperatureFocusListener(this);
	}

	/**
	 * Any parse failure gives zero, so an empty field or text that is not a number reads as 0; a
	 * null text also ends up as zero, because the exception it raises is caught. With ',' grouping
	 * and '.' decimal, "1,234.5" becomes "1234.5" before parsing.
	 */
	BigDecimal parseInput(final CharSequence text) {

		BigDecimal value;

		// With '.' grouping the text is parsed as it stands. This relies on the focus listener
		// having rewritten it: "1234.5" parses, but "1.234,5" fails and gives 0.
		if (MainActivity.groupingSeparator.contains(".")) {

			try {
				final double number = Double.parseDouble(text.toString());
				// BigDecimal.valueOf goes through Double.toString, so a typed 0.1 stays 0.1 and
				// not its full binary expansion.
				value = BigDecimal.valueOf(number);
			}

			catch (Exception e) {
				value = BigDecimal.ZERO;
			}

		} else {

			try {
				final String newNumber = text.toString().replace(MainActivity.groupingSeparator, "").replace(MainActivity.decimalSeparator, ".");
				final double number = Double.parseDouble(newNumber);
				value = BigDecimal.valueOf(number);
			}

			catch (Exception e) {
				value = BigDecimal.ZERO;
			}
		}

		return value;
	}

	/**
	 * Always animates: a 400 ms fade-in with a slide in from the right. Passing null removes any
	 * end listener left on this view's shared ViewPropertyAnimator.
	 */
	private void showLayout(final LinearLayout layout) {

		layout.setVisibility(View.VISIBLE);
		layout.setAlpha(0f);
		// The card starts one card-width to the right; if the card has not been measured yet its
		// width is 0, so it only fades in.
		layout.setTranslationX(layout.getWidth());
		layout.animate()
		.alpha(1f)
		.translationX(0f)
		.setDuration(400)
		.setListener(null)
		.start();
	}

	/**
	 * The card always becomes visible, but it only animates while MainActivity.animateTransition
	 * is set, over the given number of milliseconds.
	 */
	private void showLayoutAnimated(final LinearLayout layout, final int duration) {

		layout.setVisibility(View.VISIBLE);

		if (MainActivity.animateTransition) {
			layout.setAlpha(0f);
			layout.setTranslationX(layout.getWidth());
			layout.animate()
			.alpha(1f)
			.translationX(0f)
			.setDuration(duration)
			.setListener(null)
			.start();
		}
	}

	/**
	 * The float factor is widened to double first, so 0.1f multiplies by 0.10000000149011612.
	 * The watcher does not round, so the product is rounded here to 7 significant digits.
	 */
	final BigDecimal extraFromCelsius(final BigDecimal value) {

		// For example, 25 °C with a factor of 1.8f multiplies by 1.7999999523162842, giving
		// 44.999998807907105, which is rounded to 45.00000.
		return value.multiply(BigDecimal.valueOf(extraDivisor), scale);
	}

	/**
	 * By default the three base cards are shown and the extra card is hidden.
	 */
	private void loadPreferences() {

		final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity().getApplicationContext());

		hiddenCelsius = sharedPreferences.getBoolean("CELSIUS", false);
		hiddenFahrenheit = sharedPreferences.getBoolean("FAHRENHEIT", false);
		hiddenKelvin = sharedPreferences.getBoolean("KELVIN", false);
		hiddenExtra = sharedPreferences.getBoolean("EXTRA_TEMPERATURE", true);
	}

	/**
	 * The value passed on is each animation's duration. It starts at 500 ms and grows by 50 for
	 * each shown card only, so with Celsius hidden Fahrenheit gets 500 and Kelvin 550.
	 */
	final void refreshViews() {

		int delay = 500;

		if (hiddenCelsius) {
			celsiusLayout.setVisibility(View.GONE);
		} else {
			showLayoutAnimated(celsiusLayout, delay);
			delay = delay + 50;
		}

		if (hiddenFahrenheit) {
			fahrenheitLayout.setVisibility(View.GONE);
		} else {
			showLayoutAnimated(fahrenheitLayout, delay);
			delay = delay + 50;
		}

		if (hiddenKelvin) {
			kelvinLayout.setVisibility(View.GONE);
		} else {
			showLayoutAnimated(kelvinLayout, delay);
			delay = delay + 50;
		}

		if (hiddenExtra) {
			extraLayout.setVisibility(View.GONE);
		} else {
			showLayoutAnimated(extraLayout, delay);
			delay = delay + 50;
		}

		// After one animated pass, later calls show cards without animation until something sets
		// the flag again.
		MainActivity.animateTransition = false;
	}

	private void savePreferences() {

		final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity().getApplicationContext());

		final SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.putBoolean("CELSIUS", hiddenCelsius);
		editor.putBoolean("FAHRENHEIT", hiddenFahrenheit);
		editor.putBoolean("KELVIN", hiddenKelvin);
		editor.putBoolean("EXTRA_TEMPERATURE", hiddenExtra);
		// commit writes synchronously before returning, so the flags are stored by the time
		// onPause finishes.
		editor.commit();

		// This is true only when all three base cards are hidden; the extra card is not counted.
		MainActivity.hideTemperature = ( hiddenCelsius && hiddenFahrenheit && hiddenKelvin );
	}

	/**
	 * Runs only when swiping is enabled. Setting a click listener, even null, makes each card
	 * clickable, so a card keeps receiving the rest of a gesture after the first down event.
	 */
	private void setupTouchListeners() {

		// This fragment is passed as the UndoBar's callback, which is how onUndo here gets
		// reached.
		messageHandler = new UndoBar(getActivity().findViewById(R.id.undobar), this);

		celsiusLayout.setOnClickListener(null);
		// The swipe token is null, which matches onUndo ignoring its token.
		celsiusLayout.setOnTouchListener(new SwipeDismissTouchListener(celsiusLayout, null, new CelsiusHideListener(this)));

		fahrenheitLayout.setOnClickListener(null);
		fahrenheitLayout.setOnTouchListener(new SwipeDismissTouchListener(fahrenheitLayout, null, new FahrenheitHideListener(this)));

		kelvinLayout.setOnClickListener(null);
		kelvinLayout.setOnTouchListener(new SwipeDismissTouchListener(kelvinLayout, null, new KelvinHideListener(this)));

		extraLayout.setOnClickListener(null);
		extraLayout.setOnTouchListener(new SwipeDismissTouchListener(extraLayout, null, new ExtraTemperatureHideListener(this)));
	}

	/**
	 * Called by the hide listeners once a card is gone: the keyboard of a field that may have been
	 * on the hidden card is closed.
	 */
	final void updateHiddenFields() {

		// getView() must already exist, which holds once onCreateView has returned a view.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	/**
	 * Views are looked up through the activity, so the fragment's layout must already be in the
	 * activity's view tree here.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		formatter.setGroupingUsed(true);
		formatter.setParseBigDecimal(true);
		formatter.setMaximumFractionDigits(100);
		formatter.setDecimalFormatSymbols(MainActivity.decimalSymbols);

		celsiusLayout = (LinearLayout) getActivity().findViewById(R.id.celsius);
		fahrenheitLayout = (LinearLayout) getActivity().findViewById(R.id.fahrenheit);
		kelvinLayout = (LinearLayout) getActivity().findViewById(R.id.kelvin);
		extraLayout = (LinearLayout) getActivity().findViewById(R.id.extraTemperature);

		celsiusInput = (EditText) getActivity().findViewById(R.id.celsiusEditText);
		fahrenheitInput = (EditText) getActivity().findViewById(R.id.fahrenheitEditText);
		kelvinInput = (EditText) getActivity().findViewById(R.id.kelvinEditText);
		extraInput = (EditText) getActivity().findViewById(R.id.extraTemperatureEditText);

		if (MainActivity.darkTheme) {
			celsiusLayout.setBackgroundResource(R.drawable.card_red_dark);
			fahrenheitLayout.setBackgroundResource(R.drawable.card_red_dark);
			kelvinLayout.setBackgroundResource(R.drawable.card_red_dark);
			extraLayout.setBackgroundResource(R.drawable.card_red_dark);
			celsiusInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
			fahrenheitInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
			kelvinInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
			extraInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
		}

		celsiusInput.setTypeface(MainActivity.robotoLight);
		fahrenheitInput.setTypeface(MainActivity.robotoLight);
		kelvinInput.setTypeface(MainActivity.robotoLight);
		extraInput.setTypeface(MainActivity.robotoLight);

		//Convert on text change
		celsiusInput.addTextChangedListener(createTextWatcher(celsiusInput));
		fahrenheitInput.addTextChangedListener(createTextWatcher(fahrenheitInput));
		kelvinInput.addTextChangedListener(createTextWatcher(kelvinInput));
		extraInput.addTextChangedListener(createTextWatcher(extraInput));

		// All four fields share one listener type, and each gets its own instance.
		celsiusInput.setOnFocusChangeListener(createFocusListener());
		fahrenheitInput.setOnFocusChangeListener(createFocusListener());
		kelvinInput.setOnFocusChangeListener(createFocusListener());
		extraInput.setOnFocusChangeListener(createFocusListener());

		// Without swiping there are no hide listeners and no UndoBar, so cards can only change
		// visibility through preferences.
		if (MainActivity.swipeEnabled) {
			setupTouchListeners();
		}
	}

	@Override
	public void onUndo(Parcelable token) {

		// Values 0 to 3 re-show one card and clear its hidden flag; any other value does nothing.
		// The token is ignored.
		switch(hiddenIndex) {

		case 0:
			// Clearing the flag means the card is saved as shown at the next pause.
			showLayout(celsiusLayout);
			hiddenCelsius = false;
			break;
		case 1:
			showLayout(fahrenheitLayout);
			hiddenFahrenheit = false;
			break;
		case 2:
			showLayout(kelvinLayout);
			hiddenKelvin = false;
			break;
		case 3:
			showLayout(extraLayout);
			hiddenExtra = false;
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_temperature, container, false);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Besides saving the flags, this updates MainActivity.hideTemperature.
		savePreferences();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reread on every resume, so values written to preferences while this fragment was paused
		// take effect. The factor defaults to 1.0, which makes the custom unit equal Celsius; the
		// hint defaults to empty.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity().getApplicationContext());

		hiddenExtra = sharedPreferences.getBoolean("EXTRA_TEMPERATURE", true);
		extraDivisor = sharedPreferences.getFloat("EXTRA_TEMPERATURE_VALUE", 1.0f);
		extraInput.setHint(sharedPreferences.getString("EXTRA_TEMPERATURE_NAME", ""));

		// This only flips visibility, without animation, and only when the stored flag and the
		// current state disagree.
		if (hiddenExtra && extraLayout.getVisibility() == View.VISIBLE) {
			extraLayout.setVisibility(View.GONE);
		}
		else if (!hiddenExtra && extraLayout.getVisibility() == View.GONE) {
			extraLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// The activity's separators are refreshed first, so the formatter copies up-to-date
		// symbols.
		MainActivity.applyNumberSeparators();
		formatter.setDecimalFormatSymbols(MainActivity.decimalSymbols);

		// Flags are loaded before the refresh below reads them. onResume then reads the extra flag
		// again.
		loadPreferences();

		if (MainActivity.animateTransition) {
			// With a transition pending, the card refresh is posted through
			// TemperatureRefreshRunnable to run 300 ms later; otherwise refreshViews runs now.
			handler.postDelayed(new TemperatureRefreshRunnable(this), 300);
		} else {
			refreshViews();
		}
	}
}
