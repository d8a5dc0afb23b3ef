/*
 * Drives the length conversion screen. onActivityCreated looks up the unit cards and fields,
 * styles them and gives each field a LengthTextWatcher and a decimal-separator focus listener;
 * when swiping is enabled it also adds swipe-to-hide with undo. Which cards show is kept in static
 * flags: loadPreferences reads them in onStart and savePreferences writes them back in onPause,
 * updateLayoutVisibility applies them, and onUndo reverses one swipe. checkedInput parses field
 * text into BigDecimal, most conversion helpers work at MathContext.DECIMAL128, and roundValues
 * cuts results to seven significant digits.
 */
package com.PelroVio.SConverter;

import android.app.Fragment;
import android.content.Context;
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
 * Receives onUndo through the UndoBar that setupTouchListeners builds with this fragment as its
 * second argument.
 */
public class LengthFragment extends Fragment implements UndoCallback {

	/**
	 * Per-unit values. roundValues needs all of these except feetCombined and inchesCombined to be
	 * non-null.
	 */
	BigDecimal kilometers, meters, centimeters, millimeters, miles, yards, feet, inches, feetCombined, inchesCombined, nauticalMiles, extraLength;
	/**
	 * Configured in onActivityCreated for grouping, BigDecimal parsing and up to 100 fraction
	 * digits; its symbols are set again in onStart after MainActivity.applyNumberSeparators.
	 */
	DecimalFormat numberFormat = new DecimalFormat();
	/**
	 * Bound to the looper of the thread that constructs the fragment; onStart uses it to post the
	 * delayed UpdateRunnable.
	 */
	private final Handler handler = new Handler();
	/**
	 * Undo code that each swipe callback writes just before the undo bar shows, and that onUndo
	 * reads. Codes 0 to 8 are kilometer, meter, centimeter, millimeter, mile, yard, foot, inch and
	 * nautical mile; 9 is the combined feet-and-inches card and 10 the extra-length card. Only the
	 * latest dismissal is held, so a second swipe overwrites the first.
	 */
	int pendingUndoType;
	/**
	 * Created only in setupTouchListeners, so it stays null when swiping is disabled; the
	 * callbacks that call show are installed later in that same method.
	 */
	UndoBar undoBar;

	/**
	 * Static, so they outlive the fragment instance and the dismiss callbacks can set them. True
	 * means the card is hidden, and each flag is persisted under its own preference key.
	 */
	public static boolean kilometerHidden;
	public static boolean meterHidden;
	public static boolean centimeterHidden;
	public static boolean millimeterHidden;
	public static boolean mileHidden;
	public static boolean yardHidden;
	public static boolean footHidden;
	public static boolean inchHidden;
	public static boolean nmileHidden;
	/**
	 * Inverted sense: true keeps the extra-length card GONE in onResume and
	 * updateLayoutVisibility, and onUndo sets it to false when it brings the card back.
	 */
	public static boolean extraLengthEnabled;
	/**
	 * True when feet and inches are shown together in footAndInchLayout instead of in the separate
	 * foot and inch cards.
	 */
	public static boolean lengthCombined;

	/**
	 * Seven significant digits, rounding half up; used by roundValues and fractionToInches.
	 */
	MathContext mathContext = new MathContext(7);
	/**
	 * Multiplier read from the EXTRA_LENGTH_VALUE preference in onResume, 1 if unset;
	 * applyExtraLengthFactor applies it.
	 */
	float extraLengthFactor;

	/**
	 * Static so that clearAll, showFootAndInch and hideFootAndInch can reach them given only a
	 * MainActivity; onActivityCreated reassigns them each time it runs.
	 */
	static EditText kilometerEditText, meterEditText, centimeterEditText, millimeterEditText, mileEditText, yardEditText, footEditText, inchEditText,
			footCombinedEditText, inchCombinedEditText, nmileEditText, extraLengthEditText;
	static LinearLayout kilometerLayout, meterLayout, centimeterLayout, millimeterLayout, mileLayout, yardLayout, footLayout, inchLayout,
			footAndInchLayout, nmileLayout, extraLengthLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_length, container, false);
	}

	/**
	 * Each watcher gets the field it is attached to as well as this fragment.
	 */
	private TextWatcher createTextWatcher(EditText field) {
		return new LengthTextWatcher(this, field);

	}

	private View.OnFocusChangeListener createFocusListener() {
		return new FocusDecimalSeparatorListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
		// Read on every resume, which comes after onStart's loadPreferences, so this value
		// overrides the one loaded there.
		extraLengthEnabled = settings.getBoolean("EXTRA_LENGTH", true);
		extraLengthFactor = settings.getFloat("EXTRA_LENGTH_VALUE", 1);
		// The hint doubles as the unit name in the undo message that ExtraLengthUndoCallback
		// builds; it is blank if no name is stored.
		extraLengthEditText.setHint(settings.getString("EXTRA_LENGTH_NAME", ""));

		// Switches between VISIBLE and GONE only when the current state disagrees with the flag; a
		// card left INVISIBLE is not touched.
		if (extraLengthEnabled && extraLengthLayout.getVisibility() == View.VISIBLE) {
			extraLengthLayout.setVisibility(View.GONE);
		} else if (!extraLengthEnabled && extraLengthLayout.getVisibility() == View.GONE) {
			extraLengthLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		numberFormat.setGroupingUsed(true);
		// Makes parse return BigDecimal rather than Long or Double.
		numberFormat.setParseBigDecimal(true);
		numberFormat.setMaximumFractionDigits(100);
		numberFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);

		// These lookups go through the activity's view tree, so the fragment's inflated layout
		// must already be attached to it by this point.
		kilometerLayout = (LinearLayout) getActivity().findViewById(R.id.kilometer);
		meterLayout = (LinearLayout) getActivity().findViewById(R.id.meter);
		centimeterLayout = (LinearLayout) getActivity().findViewById(R.id.centimeter);
		millimeterLayout = (LinearLayout) getActivity().findViewById(R.id.millimeter);
		mileLayout = (LinearLayout) getActivity().findViewById(R.id.mile);
		yardLayout = (LinearLayout) getActivity().findViewById(R.id.yard);
		footLayout = (LinearLayout) getActivity().findViewById(R.id.foot);
		inchLayout = (LinearLayout) getActivity().findViewById(R.id.inch);
		footAndInchLayout = (LinearLayout) getActivity().findViewById(R.id.footandinch);
		nmileLayout = (LinearLayout) getActivity().findViewById(R.id.nmile);
		extraLengthLayout = (LinearLayout) getActivity().findViewById(R.id.extraLength);

		kilometerEditText = (EditText) getActivity().findViewById(R.id.kilometerEditText);
		meterEditText = (EditText) getActivity().findViewById(R.id.meterEditText);
		centimeterEditText = (EditText) getActivity().findViewById(R.id.centimeterEditText);
		millimeterEditText = (EditText) getActivity().findViewById(R.id.millimeterEditText);
		mileEditText = (EditText) getActivity().findViewById(R.id.mileEditText);
		yardEditText = (EditText) getActivity().findViewById(R.id.yardEditText);
		footEditText = (EditText) getActivity().findViewById(R.id.footEditText);
		inchEditText = (EditText) getActivity().findViewById(R.id.inchEditText);
		footCombinedEditText = (EditText) getActivity().findViewById(R.id.footcombinedEditText);
		inchCombinedEditText = (EditText) getActivity().findViewById(R.id.inchcombinedEditText);
		nmileEditText = (EditText) getActivity().findViewById(R.id.nmileEditText);
		extraLengthEditText = (EditText) getActivity().findViewById(R.id.extraLengthEditText);

		// With the dark theme off, the backgrounds set in the layout stay as they are.
		if (MainActivity.darkTheme) {
			kilometerLayout.setBackgroundResource(R.drawable.card_green_dark);
			meterLayout.setBackgroundResource(R.drawable.card_green_dark);
			centimeterLayout.setBackgroundResource(R.drawable.card_green_dark);
			millimeterLayout.setBackgroundResource(R.drawable.card_green_dark);
			mileLayout.setBackgroundResource(R.drawable.card_green_dark);
			yardLayout.setBackgroundResource(R.drawable.card_green_dark);
			footLayout.setBackgroundResource(R.drawable.card_green_dark);
			inchLayout.setBackgroundResource(R.drawable.card_green_dark);
			footAndInchLayout.setBackgroundResource(R.drawable.card_green_dark);
			nmileLayout.setBackgroundResource(R.drawable.card_green_dark);
			extraLengthLayout.setBackgroundResource(R.drawable.card_green_dark);

			kilometerEditText.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
			meterEditText.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
			centimeterEditText.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
			millimeterEditText.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
			mileEditText.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
			yardEditText.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
			footEditText.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
			inchEditText.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
			footCombinedEditText.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
			inchCombinedEditText.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
			nmileEditText.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
			extraLengthEditText.setBackgroundResource(R.drawable.edit_text_theme_green_dark);

		}

		kilometerEditText.setTypeface(MainActivity.robotoLight);
		meterEditText.setTypeface(MainActivity.robotoLight);
		centimeterEditText.setTypeface(MainActivity.robotoLight);
		millimeterEditText.setTypeface(MainActivity.robotoLight);
		mileEditText.setTypeface(MainActivity.robotoLight);
		yardEditText.setTypeface(MainActivity.robotoLight);
		footEditText.setTypeface(MainActivity.robotoLight);
		inchEditText.setTypeface(MainActivity.robotoLight);
		footCombinedEditText.setTypeface(MainActivity.robotoLight);
		inchCombinedEditText.setTypeface(MainActivity.robotoLight);
		nmileEditText.setTypeface(MainActivity.robotoLight);
		extraLengthEditText.setTypeface(MainActivity.robotoLight);

		// Watchers are added before the focus listeners. When a focus listener rewrites a field
		// with setText, it also fires that field's watcher.
		kilometerEditText.addTextChangedListener(createTextWatcher(kilometerEditText));
		meterEditText.addTextChangedListener(createTextWatcher(meterEditText));
		centimeterEditText.addTextChangedListener(createTextWatcher(centimeterEditText));
		millimeterEditText.addTextChangedListener(createTextWatcher(millimeterEditText));
		mileEditText.addTextChangedListener(createTextWatcher(mileEditText));
		yardEditText.addTextChangedListener(createTextWatcher(yardEditText));
		footEditText.addTextChangedListener(createTextWatcher(footEditText));
		inchEditText.addTextChangedListener(createTextWatcher(inchEditText));
		nmileEditText.addTextChangedListener(createTextWatcher(nmileEditText));
		footCombinedEditText.addTextChangedListener(createTextWatcher(footCombinedEditText));
		inchCombinedEditText.addTextChangedListener(createTextWatcher(inchCombinedEditText));
		extraLengthEditText.addTextChangedListener(createTextWatcher(extraLengthEditText));

		kilometerEditText.setOnFocusChangeListener(createFocusListener());
		meterEditText.setOnFocusChangeListener(createFocusListener());
		centimeterEditText.setOnFocusChangeListener(createFocusListener());
		millimeterEditText.setOnFocusChangeListener(createFocusListener());
		mileEditText.setOnFocusChangeListener(createFocusListener());
		yardEditText.setOnFocusChangeListener(createFocusListener());
		footEditText.setOnFocusChangeListener(createFocusListener());
		inchEditText.setOnFocusChangeListener(createFocusListener());
		footCombinedEditText.setOnFocusChangeListener(createFocusListener());
		inchCombinedEditText.setOnFocusChangeListener(createFocusListener());
		nmileEditText.setOnFocusChangeListener(createFocusListener());
		extraLengthEditText.setOnFocusChangeListener(createFocusListener());
		// Without swiping, undoBar stays null and no card gets a dismiss callback.
		if (MainActivity.swipeEnabled)
			setupTouchListeners();
	}

	private void setupTouchListeners() {
		// Must exist before the callbacks below are installed, since each of them calls
		// undoBar.show.
		undoBar = new UndoBar(getActivity().findViewById(R.id.undobar), this);

		kilometerLayout.setOnClickListener(null);
		// Each card gets its own callback, which records that card's undo code for onUndo.
		kilometerLayout.setOnTouchListener(new SwipeDismissTouchListener(kilometerLayout, null, new HideKilometerHint(this)));

		meterLayout.setOnClickListener(null);
		meterLayout.setOnTouchListener(new SwipeDismissTouchListener(meterLayout, null, new HideMeterHint(this)));

		centimeterLayout.setOnClickListener(null);
		centimeterLayout.setOnTouchListener(new SwipeDismissTouchListener(centimeterLayout, null, new HideCentimeterHint(this)));

		millimeterLayout.setOnClickListener(null);
		millimeterLayout.setOnTouchListener(new SwipeDismissTouchListener(millimeterLayout, null, new HideMillimeterHint(this)));

		mileLayout.setOnClickListener(null);
		mileLayout.setOnTouchListener(new SwipeDismissTouchListener(mileLayout, null, new HideMileHint(this)));

		yardLayout.setOnClickListener(null);
		yardLayout.setOnTouchListener(new SwipeDismissTouchListener(yardLayout, null, new HideYardHint(this)));

		footLayout.setOnClickListener(null);
		footLayout.setOnTouchListener(new SwipeDismissTouchListener(footLayout, null, new FootUndoCallback(this)));

		inchLayout.setOnClickListener(null);
		inchLayout.setOnTouchListener(new SwipeDismissTouchListener(inchLayout, null, new InchUndoCallback(this)));

		nmileLayout.setOnClickListener(null);
		nmileLayout.setOnTouchListener(new SwipeDismissTouchListener(nmileLayout, null, new NmileUndoCallback(this)));

		footAndInchLayout.setOnClickListener(null);
		footAndInchLayout.setOnTouchListener(new SwipeDismissTouchListener(footAndInchLayout, null, new FootAndInchUndoCallback(this)));

		extraLengthLayout.setOnClickListener(null);
		extraLengthLayout.setOnTouchListener(new SwipeDismissTouchListener(extraLengthLayout, null, new ExtraLengthUndoCallback(this)));
	}

	/**
	 * Clears every field while the kilometer field holds focus, then hands focus back. If
	 * getCurrentFocus returns null at call time, focus is not handed back.
	 */
	public static void clearAll(MainActivity main) {
		// Captured before the kilometer field takes focus, so the original field can be refocused
		// afterwards.
		View focus = main.getCurrentFocus();
		kilometerEditText.requestFocus();
		// Each setText(null) empties the field and fires that field's LengthTextWatcher.
		kilometerEditText.setText(null);
		meterEditText.setText(null);
		centimeterEditText.setText(null);
		millimeterEditText.setText(null);
		mileEditText.setText(null);
		yardEditText.setText(null);
		footEditText.setText(null);
		inchEditText.setText(null);
		footCombinedEditText.setText(null);
		inchCombinedEditText.setText(null);
		nmileEditText.setText(null);
		extraLengthEditText.setText(null);

		if (focus != null)
			focus.requestFocus();

	}

	/**
	 * Swaps the separate foot and inch cards for the combined card and moves focus to the matching
	 * combined field, so typing stays in the same unit. footHidden and inchHidden are left
	 * unchanged, and lengthCombined is saved in onPause.
	 */
	public static void showFootAndInch(MainActivity main) {
		View v = main.getCurrentFocus();
		footLayout.setVisibility(View.GONE);
		inchLayout.setVisibility(View.GONE);
		footAndInchLayout.setVisibility(View.VISIBLE);
		if (v == footEditText)
			footCombinedEditText.requestFocus();
		else if (v == inchEditText)
			inchCombinedEditText.requestFocus();

		lengthCombined = true;
	}

	/**
	 * Reverse of showFootAndInch: focus moves from a combined field back to its separate
	 * counterpart.
	 */
	public static void hideFootAndInch(MainActivity main) {
		View v = main.getCurrentFocus();
		footLayout.setVisibility(View.VISIBLE);
		inchLayout.setVisibility(View.VISIBLE);
		footAndInchLayout.setVisibility(View.GONE);
		if (v == footCombinedEditText)
			footEditText.requestFocus();
		else if (v == inchCombinedEditText)
			inchEditText.requestFocus();

		lengthCombined = false;
	}

	@Override
	public void onStart() {
		super.onStart();

		// Separators are re-applied on every start, before numberFormat copies
		// MainActivity.decimalSymbols, so the format follows the current setting.
		MainActivity.applyNumberSeparators();
		numberFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);

		loadPreferences();

		// With the transition flag set, the work is posted 300 ms later through UpdateRunnable;
		// otherwise updateLayoutVisibility runs at once.
		if (MainActivity.animateTransition)
			handler.postDelayed(new UpdateRunnable(this), 300);
		else
			updateLayoutVisibility();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Persists the hidden flags on every pause, including those changed by swipes and by
		// onUndo.
		savePreferences();
	}

	private void loadPreferences() {

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
		// Defaults show every unit card, keep feet and inches separate and treat extra length as
		// hidden (EXTRA_LENGTH true).
		kilometerHidden = pref.getBoolean("KILOMETER", false);
		meterHidden = pref.getBoolean("METER", false);
		centimeterHidden = pref.getBoolean("CENTIMETER", false);
		millimeterHidden = pref.getBoolean("MILLIMETER", false);
		mileHidden = pref.getBoolean("MILE", false);
		yardHidden = pref.getBoolean("YARD", false);
		footHidden = pref.getBoolean("FOOT", false);
		inchHidden = pref.getBoolean("INCH", false);
		nmileHidden = pref.getBoolean("NMILE", false);
		lengthCombined = pref.getBoolean("LENGTHCOMBINED", false);
		extraLengthEnabled = pref.getBoolean("EXTRA_LENGTH", true);

	}

	private void savePreferences() {

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("KILOMETER", kilometerHidden);
		editor.putBoolean("METER", meterHidden);
		editor.putBoolean("CENTIMETER", centimeterHidden);
		editor.putBoolean("MILLIMETER", millimeterHidden);
		editor.putBoolean("MILE", mileHidden);
		editor.putBoolean("YARD", yardHidden);
		editor.putBoolean("FOOT", footHidden);
		editor.putBoolean("INCH", inchHidden);
		editor.putBoolean("NMILE", nmileHidden);
		editor.putBoolean("LENGTHCOMBINED", lengthCombined);
		editor.putBoolean("EXTRA_LENGTH", extraLengthEnabled);
		// commit writes synchronously on the calling thread.
		editor.commit();

		// hideLength is true only when all nine single unit cards are hidden; the combined card
		// and the extra-length card are not checked.
		if (kilometerHidden && meterHidden && centimeterHidden && millimeterHidden && mileHidden && yardHidden && footHidden && inchHidden && nmileHidden)
			MainActivity.hideLength = true;
		else
			MainActivity.hideLength = false;
	}

	final void hideKeyboard() {
		// Uses the window token of the fragment's own view, so getView must be non-null, as it is
		// after onCreateView.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
	}

	final void updateLayoutVisibility() {
		// waitAmount is passed on as the animation duration. The first shown card animates over
		// 500 ms and each further shown card over 50 ms more. For example, with kilometer hidden
		// and meter and centimeter shown, the durations are 500 and 550 ms; hidden cards do not
		// use up a step.
		int delayIncreaseAmount = 50;
		int waitAmount = 500;
		if (kilometerHidden)
			kilometerLayout.setVisibility(View.GONE);
		else {
			showLayoutDelayed(kilometerLayout, waitAmount);
			waitAmount += delayIncreaseAmount;
		}
		if (meterHidden)
			meterLayout.setVisibility(View.GONE);
		else {
			showLayoutDelayed(meterLayout, waitAmount);
			waitAmount += delayIncreaseAmount;
		}
		if (centimeterHidden)
			centimeterLayout.setVisibility(View.GONE);
		else {
			showLayoutDelayed(centimeterLayout, waitAmount);
			waitAmount += delayIncreaseAmount;
		}
		if (millimeterHidden)
			millimeterLayout.setVisibility(View.GONE);
		else {
			showLayoutDelayed(millimeterLayout, waitAmount);
			waitAmount += delayIncreaseAmount;
		}
		if (mileHidden)
			mileLayout.setVisibility(View.GONE);
		else {
			showLayoutDelayed(mileLayout, waitAmount);
			waitAmount += delayIncreaseAmount;
		}
		if (yardHidden)
			yardLayout.setVisibility(View.GONE);
		else {
			showLayoutDelayed(yardLayout, waitAmount);
			waitAmount += delayIncreaseAmount;
		}
		if (footHidden)
			footLayout.setVisibility(View.GONE);
		else {
			showLayoutDelayed(footLayout, waitAmount);
			waitAmount += delayIncreaseAmount;
		}
		if (inchHidden)
			inchLayout.setVisibility(View.GONE);
		else {
			showLayoutDelayed(inchLayout, waitAmount);
			waitAmount += delayIncreaseAmount;
		}
		// Parsed as (footHidden && inchHidden) || !lengthCombined. In the other case,
		// showFootAndInchDelayed shows the combined card and sets the foot and inch cards back to
		// GONE, even if they were just shown above.
		if (footHidden && inchHidden || !lengthCombined)
			footAndInchLayout.setVisibility(View.GONE);
		else {
			showFootAndInchDelayed(waitAmount);
			waitAmount += delayIncreaseAmount;
		}
		if (nmileHidden)
			nmileLayout.setVisibility(View.GONE);
		else {
			showLayoutDelayed(nmileLayout, waitAmount);
			waitAmount += delayIncreaseAmount;
		}
		// Inverted flag: true hides the extra-length card.
		if (extraLengthEnabled)
			extraLengthLayout.setVisibility(View.GONE);
		else {
			showLayoutDelayed(extraLengthLayout, waitAmount);
			waitAmount += delayIncreaseAmount;
		}
		// Cleared only after every card has been handled, since showLayoutDelayed reads it during
		// this pass; later calls show cards without animation.
		MainActivity.animateTransition = false;
	}

	/**
	 * Used by onUndo. The card fades in from fully transparent while sliding left from one card
	 * width to the right, over a fixed 400 ms; setListener(null) drops any listener left on the
	 * view's animator.
	 */
	private void showLayout(LinearLayout layout) {
		layout.setVisibility(View.VISIBLE);
		layout.setAlpha(0);
		layout.setTranslationX(layout.getWidth());
		layout.animate().alpha(1f).translationX(0).setDuration(400).setListener(null).start();
	}

	/**
	 * The card is made visible in every case. The slide-in runs only while
	 * MainActivity.animateTransition is set, and it uses the given value as the animation length.
	 */
	private void showLayoutDelayed(LinearLayout layout, int duration) {
		layout.setVisibility(View.VISIBLE);
		if (MainActivity.animateTransition) {
			layout.setAlpha(0);
			layout.setTranslationX(layout.getWidth());
			layout.animate().alpha(1f).translationX(0).setDuration(duration).setListener(null).start();
		}
	}

	/**
	 * Besides showing the combined card, it hides the separate foot and inch cards and sets
	 * lengthCombined, which savePreferences stores.
	 */
	public void showFootAndInchDelayed(int duration) {

		showLayoutDelayed(footAndInchLayout, duration);
		footLayout.setVisibility(View.GONE);
		inchLayout.setVisibility(View.GONE);
		lengthCombined = true;
	}

	@Override
	public void onUndo(Parcelable token) {
		// Restores the card named by the last dismissal and clears its hidden flag; the token is
		// not read. Code 9 clears both the foot and inch flags but shows only the combined card.
		// Code 10 sets extraLengthEnabled to false, which for that flag means visible. Any other
		// code does nothing.
		switch (pendingUndoType) {
		case 0:
			showLayout(kilometerLayout);
			kilometerHidden = false;
			break;
		case 1:
			showLayout(meterLayout);
			meterHidden = false;
			break;
		case 2:
			showLayout(centimeterLayout);
			centimeterHidden = false;
			break;
		case 3:
			showLayout(millimeterLayout);
			millimeterHidden = false;
			break;
		case 4:
			showLayout(mileLayout);
			mileHidden = false;
			break;
		case 5:
			showLayout(yardLayout);
			yardHidden = false;
			break;
		case 6:
			showLayout(footLayout);
			footHidden = false;
			break;
		case 7:
			showLayout(inchLayout);
			inchHidden = false;
			break;
		case 8:
			showLayout(nmileLayout);
			nmileHidden = false;
			break;
		case 9:
			showLayout(footAndInchLayout);
			footHidden = false;
			inchHidden = false;
			break;
		case 10:
			showLayout(extraLengthLayout);
			extraLengthEnabled = false;
			break;
		default:
			break;
		}

	}

	final BigDecimal getFeetAndInches() {
		// Empty or unparsable fields count as 0. The result is feet plus inches / 12 at 34 digits,
		// so 5 ft and 6 in gives 5 + 0.5 = 5.5. Both parsed parts are also kept in feetCombined
		// and inchesCombined.
		feetCombined = checkedInput(footCombinedEditText.getText());
		inchesCombined = checkedInput(inchCombinedEditText.getText());
		return feetCombined.add(inchesCombined.divide(new BigDecimal(12), MathContext.DECIMAL128));
	}

	final BigDecimal kilometersToNauticalMiles(BigDecimal nauticalMiles) {
		// Divides its argument by 1000 and then by 1.852, so 1852 gives 1.852 and then 1.
		return metersToKilometers(nauticalMiles).divide(new BigDecimal("1.852"), MathContext.DECIMAL128);
	}

	final BigDecimal kilometersToMiles(BigDecimal miles) {
		// Divides by 1000 and then by 1.609344, so 1609.344 gives 1.
		return metersToKilometers(miles).divide(new BigDecimal("1.609344"), MathContext.DECIMAL128);
	}

	final BigDecimal milesToYards(BigDecimal yards) {
		// Multiplies by 1760, so 2 gives 3520.
		return yards.multiply(new BigDecimal("1760"), MathContext.DECIMAL128);
	}

	final BigDecimal milesToFeet(BigDecimal feet) {
		// Multiplies by 5280, so 0.5 gives 2640.
		return feet.multiply(new BigDecimal("5280"), MathContext.DECIMAL128);
	}

	final BigDecimal milesToInches(BigDecimal inches) {
		// Multiplies by 63360, which is 5280 × 12, so 1 gives 63360.
		return inches.multiply(new BigDecimal("63360"), MathContext.DECIMAL128);
	}

	final BigDecimal truncateToWhole(BigDecimal value) {
		// remainder keeps the sign of the value, so this truncates toward zero: 5.75 gives 5.00
		// and -5.75 gives -5.00.
		return value.subtract(value.remainder(BigDecimal.ONE));
	}

	final BigDecimal fractionToInches(BigDecimal fraction) {
		// Takes only the fractional part and turns it into twelfths at seven significant digits,
		// so 5.25 gives 0.25 × 12 = 3.00.
		return fraction.remainder(BigDecimal.ONE).multiply(new BigDecimal(12), mathContext);
	}

	final BigDecimal applyExtraLengthFactor(BigDecimal bd) {
		// The float is widened to double before conversion, so a factor stored as 0.1 enters as
		// 0.10000000149011612 rather than 0.1.
		return bd.multiply(BigDecimal.valueOf(extraLengthFactor), MathContext.DECIMAL128);
	}

	BigDecimal metersToCentimeters(BigDecimal bd) {
		// Multiplies by 100, so 2.5 gives 250.0.
		return bd.multiply(new BigDecimal("100"), MathContext.DECIMAL128);
	}

	BigDecimal metersToKilometers(BigDecimal bd) {
		// Divides by 1000, so 2500 gives 2.5.
		return bd.divide(new BigDecimal("1000"), MathContext.DECIMAL128);
	}

	BigDecimal metersToMillimeters(BigDecimal bd) {
		// Multiplies by 1000, so 0.25 gives 250.00.
		return bd.multiply(new BigDecimal("1000"), MathContext.DECIMAL128);
	}

	/**
	 * Parses through double, so only about 15 to 17 significant digits of the input survive.
	 */
	BigDecimal checkedInput(CharSequence s) {
		BigDecimal parsedVal;
		// With '.' grouping, the text is parsed as it stands, in the plain '.'-decimal form the
		// focus listener produces. Otherwise the grouping separator is removed and the decimal
		// separator becomes '.'; for example, "1,234.5" with ',' grouping and '.' decimal becomes
		// 1234.5.
		if (MainActivity.groupingSeparator.contains(".")) {
			try {
				parsedVal = BigDecimal.valueOf(Double.parseDouble(s.toString()));
			} catch (Exception e) {
				// Empty, null or unparsable text gives ZERO. So do "NaN" and "Infinity", which
				// parseDouble accepts but BigDecimal.valueOf rejects.
				parsedVal = BigDecimal.ZERO;
			}

		} else {
			try {
				parsedVal = BigDecimal.valueOf(Double.parseDouble(s.toString().replace(MainActivity.groupingSeparator, "").replace(MainActivity.decimalSeparator, ".")));
			} catch (Exception e) {
				parsedVal = BigDecimal.ZERO;
			}
		}
		
		return parsedVal;
	}

	final void roundValues() {
		// Multiplying by 1 under the seven-digit context rounds half up to seven significant
		// digits: 0.621371192 becomes 0.6213712, and 1609.344 stays as it is. feetCombined and
		// inchesCombined are left unrounded.
		kilometers = kilometers.multiply(new BigDecimal("1"), mathContext);
		meters = meters.multiply(new BigDecimal("1"), mathContext);
		centimeters = centimeters.multiply(new BigDecimal("1"), mathContext);
		millimeters = millimeters.multiply(new BigDecimal("1"), mathContext);
		miles = miles.multiply(new BigDecimal("1"), mathContext);
		yards = yards.multiply(new BigDecimal("1"), mathContext);
		feet = feet.multiply(new BigDecimal("1"), mathContext);
		inches = inches.multiply(new BigDecimal("1"), mathContext);
		nauticalMiles = nauticalMiles.multiply(new BigDecimal("1"), mathContext);
		extraLength = extraLength.multiply(new BigDecimal("1"), mathContext);
	}
}
