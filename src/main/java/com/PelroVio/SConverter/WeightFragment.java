/*
 * Runs the weight conversion screen. onActivityCreated looks up every row and field into static
 * fields and gives each field its own text watcher and focus listener; when swiping is enabled, it
 * also gives each row a swipe-dismiss listener. Row hidden flags and the stone-and-pound mode are
 * read from default shared preferences in onStart, applied by updateLayoutVisibility and written
 * back in onPause. Dismiss callbacks such as ShortTonDismissCallback set a row's hidden flag and
 * pendingAction, and onUndo shows that row again. The static methods assume onActivityCreated has
 * already filled the static views.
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

//WEIGHT Conversion Mode Screen
public class WeightFragment extends Fragment implements
		UndoCallback {

    //Layouts
    static LinearLayout tonLayout;
    /**
     * Static so the static mode and clear methods can reach them; each new instance overwrites
     * them in onActivityCreated.
     */
    static LinearLayout kilogramLayout;
    static LinearLayout gramLayout;
    static LinearLayout milligramLayout;
    static LinearLayout mcgLayout;
    static LinearLayout longtonLayout;
    static LinearLayout shorttonLayout;
    static LinearLayout stoneLayout;
    static LinearLayout poundLayout;
    static LinearLayout stoneAndPoundLayout;
    static LinearLayout ounceLayout;
    static LinearLayout troyOunceLayout;
    static LinearLayout extraMassLayout;

    /**
     * Public and static so dismiss callbacks can set them; they are saved under the keys in
     * savePreferences and reloaded in onStart, and a true flag keeps the row gone in
     * updateLayoutVisibility.
     */
    public static boolean tonHidden;
    public static boolean kilogramHidden;
    public static boolean gramHidden;
    public static boolean milligramHidden;
    public static boolean mcgHidden;
    public static boolean longtonHidden;
    public static boolean shorttonHidden;
    public static boolean stoneHidden;
    public static boolean poundHidden;
    public static boolean ounceHidden;
    public static boolean troyOunceHidden;
    public static boolean extraMassHidden;

    //If true, stone and pound field are unified as stone&pound field. If false they are separate
    public static boolean combinedMode;

    //EditText fields
    static EditText tonEditText;
    /**
     * The combined stone and pound fields sit in stoneAndPoundLayout; showCombinedMode,
     * showSeparateMode and updateLayoutVisibility each leave at most one of the two stone/pound
     * sets visible.
     */
    static EditText kilogramEditText;
    static EditText gramEditText;
    static EditText milligramEditText;
    static EditText mcgEditText;
    static EditText longtonEditText;
    static EditText shorttonEditText;
    static EditText stoneEditText;
    static EditText poundEditText;
    static EditText stoneCombinedEditText;
    static EditText poundCombinedEditText;
    static EditText ounceEditText;
    static EditText troyOunceEditText;
    static EditText extraMassEditText;


    //Formatter and rounding
    DecimalFormat decimalFormat = new DecimalFormat();

    /**
     * Seven significant digits, rounding half-up; recalculateValues and getRemainderPounds round
     * with it, e.g. 2.2046226 becomes 2.204623.
     */
    MathContext mathContext = new MathContext(7);

    //Save values for using them for conversion
    BigDecimal tonValue;
    /**
     * recalculateValues rounds every one of these except the two combined values, so those twelve
     * must be non-null before it runs; the combined values are filled by getCombinedStone.
     */
    BigDecimal kilogramValue;
    BigDecimal gramValue;
    BigDecimal milligramValue;
    BigDecimal mcgValue;
    BigDecimal longtonValue;
    BigDecimal shorttonValue;
    BigDecimal poundValue;
    BigDecimal stoneValue;
    BigDecimal stoneCombinedValue;
    BigDecimal poundCombinedValue;
    BigDecimal ounceValue;
    BigDecimal troyOunceValue;
    BigDecimal extraMassValue;

    /**
     * Read from the preference EXTRA_MASS_VALUE on each onResume; the default 1 leaves amounts
     * unchanged in applyExtraMassFactor.
     */
    float extraMassFactor;

    //Gui feedback
    UndoBar undoBar;
    /**
     * Index of the row most recently hidden, read by onUndo: 0 ton through 10 troy ounce, 11 the
     * stone-and-pound row, 12 extra mass; ShortTonDismissCallback sets 6.
     */
    int pendingAction = 0;

    //Handler for Layout Recalculation
    private final Handler handler = new Handler();

	/**
	 * Each call makes a new watcher bound to the given field and to this fragment.
	 */
	private TextWatcher createTextWatcher(EditText input) {
		return new WeightTextWatcher(this, input);
	}

	//Parses CharSequence to BigDecimal without separators
	BigDecimal parseValue(CharSequence input) {
		BigDecimal value;

		// When the grouping sign is a point, the text is parsed as it stands, because
		// WeightFocusListener has already removed the points and turned commas into points on
		// focus change. Empty or unreadable text gives zero.
		if (MainActivity.groupingSeparator.contains(".")) {
			// Double.parseDouble also accepts NaN or Infinity, but BigDecimal.valueOf then throws
			// NumberFormatException, which the same catch turns into zero; going through double
			// keeps about 15 to 17 significant digits.
			try {
				value = BigDecimal.valueOf(Double.parseDouble((input
						.toString())));
			} catch (Exception e) {
				value = BigDecimal.ZERO;
			}
		} else {
			// Here the grouping sign is stripped and the decimal sign mapped to a point: with a
			// space for grouping and a comma for decimals, "1 234,5" becomes "1234.5" and parses
			// as 1234.5.
			try {
				value = BigDecimal.valueOf(Double.parseDouble((input
						.toString().replace(MainActivity.groupingSeparator, "")
						.replace(MainActivity.decimalSeparator, "."))));
			} catch (Exception e) {
				value = BigDecimal.ZERO;
			}
		}
		return value;
	}

	//divide with million cutoff
	BigDecimal divideByMillion(BigDecimal input) {
		// DECIMAL128 rounds to 34 digits half-even, so a non-terminating quotient is rounded
		// instead of throwing; 2.5 gives 0.0000025.
		return input.divide(new BigDecimal("1000000"), MathContext.DECIMAL128);
	}

	private void showLayout(LinearLayout layout) {
		//Transition Animation
		layout.setVisibility(LinearLayout.VISIBLE);
		// The row starts fully transparent and shifted right by its own width, then slides back to
		// 0 and fades in over 400 ms; a row that has never been laid out has width 0 and only
		// fades.
		layout.setAlpha(0.0f);
		layout.setTranslationX(layout.getWidth());
		layout.animate().alpha(1.0f).translationX(0.0f)
				.setDuration(400).setListener(null)
				.start();
	}

	/**
	 * The int argument becomes the animation duration; updateLayoutVisibility passes 500, 550, 600
	 * and so on, so lower rows take longer to settle. With animateTransition false the row just
	 * becomes visible.
	 */
	private void showLayoutDelayed(LinearLayout layout, int delay) {
		layout.setVisibility(LinearLayout.VISIBLE);
		if (MainActivity.animateTransition) {
			layout.setAlpha(0.0f);
			layout.setTranslationX(layout.getWidth());
			layout.animate().alpha(1.0f).translationX(0.0f)
					.setDuration(delay).setListener(null)
					.start();
		}
	}

	/**
	 * Moves focus from a separate stone or pound field to its combined twin so typing goes on in a
	 * visible field; focus anywhere else is left alone. combinedMode reaches preferences only at
	 * the next onPause.
	 */
	public static void showCombinedMode(MainActivity activity) {
		View focus = activity.getCurrentFocus();
		stoneLayout.setVisibility(LinearLayout.GONE);
		poundLayout.setVisibility(LinearLayout.GONE);
		stoneAndPoundLayout.setVisibility(LinearLayout.VISIBLE);
		if (focus == stoneEditText) {
			stoneCombinedEditText.requestFocus();
		} else if (focus == poundEditText) {
			poundCombinedEditText.requestFocus();
		}
		combinedMode = true;
	}

	private View.OnFocusChangeListener createFocusListener() {
		return new WeightFocusListener(this);
	}

	//divide with thousand cutoff
	BigDecimal divideByThousand(BigDecimal input) {
		return input.divide(new BigDecimal("1000"), MathContext.DECIMAL128);
	}

	/**
	 * Mirror of showCombinedMode: a focused combined field hands focus to its separate twin, and
	 * combinedMode becomes false.
	 */
	public static void showSeparateMode(MainActivity activity) {
		View focus = activity.getCurrentFocus();
		stoneLayout.setVisibility(LinearLayout.VISIBLE);
		poundLayout.setVisibility(LinearLayout.VISIBLE);
		stoneAndPoundLayout.setVisibility(LinearLayout.GONE);
		if (focus == stoneCombinedEditText) {
			stoneEditText.requestFocus();
		} else if (focus == poundCombinedEditText) {
			poundEditText.requestFocus();
		}
		combinedMode = false;
	}

	//Convert the combined Stones & Pounds fields to Stones
	final BigDecimal getCombinedStone() {
		// Re-reads both combined fields and stores them as a side effect, then adds the pounds as
		// a fraction of a stone: 2 stone and 7 pounds give 2 + 7/14 = 2.5. Empty fields count as
		// zero.
		stoneCombinedValue = parseValue(stoneCombinedEditText
				.getText());
		poundCombinedValue = parseValue(poundCombinedEditText
				.getText());
		// 14 pounds = 1 stone
		return stoneCombinedValue.add(poundCombinedValue.divide(
				new BigDecimal(14), MathContext.DECIMAL128));
	}

	//Multiply with thousand cutoff
	BigDecimal multiplyByThousand(BigDecimal input) {
		// Exact unless the product passes 34 digits; 1.5 gives 1500.0.
		return input.multiply(new BigDecimal("1000"), MathContext.DECIMAL128);
	}

	/**
	 * The saved focus, if any, gets focus back after all fields are emptied.
	 */
	public static void clearAll(MainActivity activity) {
		// Focus goes to the ton field before clearing and back to the saved view afterwards; with
		// no saved focus the ton field keeps it. Each setText(null) empties a field and fires its
		// text watcher. Both the separate and the combined stone and pound fields are cleared
		// whatever the mode.
		View focus = activity.getCurrentFocus();
		tonEditText.requestFocus();
		tonEditText.setText(null);
		kilogramEditText.setText(null);
		gramEditText.setText(null);
		milligramEditText.setText(null);
		mcgEditText.setText(null);
		longtonEditText.setText(null);
		shorttonEditText.setText(null);
		stoneEditText.setText(null);
		poundEditText.setText(null);
		ounceEditText.setText(null);
		troyOunceEditText.setText(null);
		stoneCombinedEditText.setText(null);
		poundCombinedEditText.setText(null);
		extraMassEditText.setText(null);
		if (focus != null)
			focus.requestFocus();
	}

	final BigDecimal multiplyByMillion(BigDecimal input) {
		// 0.0025 gives 2500.0000, keeping the input's scale.
		return input.multiply(new BigDecimal("1000000"), MathContext.DECIMAL128);
	}

	private void loadPreferences() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(getActivity()
						.getApplicationContext());

		// Keys match those in savePreferences; every row defaults to visible except extra mass,
		// which defaults to hidden, and separate stone and pound is the default mode.
		tonHidden = settings.getBoolean("TON", false);
		kilogramHidden = settings.getBoolean("KILOGRAM", false);
		gramHidden = settings.getBoolean("GRAM", false);
		milligramHidden = settings.getBoolean("MILLIGRAM", false);
		mcgHidden = settings.getBoolean("MCG", false);
		longtonHidden = settings.getBoolean("LONGTON", false);
		shorttonHidden = settings.getBoolean("SHORTTON", false);
		stoneHidden = settings.getBoolean("STONE", false);
		poundHidden = settings.getBoolean("POUND", false);
		ounceHidden = settings.getBoolean("OUNCE", false);
		troyOunceHidden = settings.getBoolean("TROYOUNCE", false);
		combinedMode = settings.getBoolean("WEIGHTCOMBINED", false);
		extraMassHidden = settings.getBoolean("EXTRA_MASS", true);
	}

	//Convert Grams to Pounds
	final BigDecimal gramsToPounds(BigDecimal input) {
		// Grams become kilograms first, then 2.20462262184877565 pounds per kilogram: 500 g gives
		// 0.5 × 2.20462262184877565 = 1.102311310924387825 lb.
		return divideByThousand(input).multiply(
				new BigDecimal("2.20462262184877565"), MathContext.DECIMAL128);
	}

	final void updateLayoutVisibility() {
		// Only visible rows advance the value, by 50 each: with ton hidden, kilogram gets 500 and
		// gram 550.
		int delay = 500;
		if (tonHidden) {
			tonLayout.setVisibility(LinearLayout.GONE);
		} else {
			showLayoutDelayed(tonLayout, delay);
			delay += 50;
		}
		if (kilogramHidden) {
			kilogramLayout.setVisibility(LinearLayout.GONE);
		} else {
			showLayoutDelayed(kilogramLayout, delay);
			delay += 50;
		}
		if (gramHidden) {
			gramLayout.setVisibility(LinearLayout.GONE);
		} else {
			showLayoutDelayed(gramLayout, delay);
			delay += 50;
		}
		if (milligramHidden) {
			milligramLayout.setVisibility(LinearLayout.GONE);
		} else {
			showLayoutDelayed(milligramLayout, delay);
			delay += 50;
		}
		if (mcgHidden) {
			mcgLayout.setVisibility(LinearLayout.GONE);
		} else {
			showLayoutDelayed(mcgLayout, delay);
			delay += 50;
		}
		if (longtonHidden) {
			longtonLayout.setVisibility(LinearLayout.GONE);
		} else {
			showLayoutDelayed(longtonLayout, delay);
			delay += 50;
		}
		if (shorttonHidden) {
			shorttonLayout.setVisibility(LinearLayout.GONE);
		} else {
			showLayoutDelayed(shorttonLayout, delay);
			delay += 50;
		}
		if (stoneHidden) {
			stoneLayout.setVisibility(LinearLayout.GONE);
		} else {
			showLayoutDelayed(stoneLayout, delay);
			delay += 50;
		}
		if (poundHidden) {
			poundLayout.setVisibility(LinearLayout.GONE);
		} else {
			showLayoutDelayed(poundLayout, delay);
			delay += 50;
		}
		// The combined row appears when stone or pound is unhidden, and showStoneAndPoundDelayed
		// then hides the separate rows shown just above; outside combined mode, or with both
		// hidden, it stays gone.
		if (combinedMode && (!stoneHidden | !poundHidden)) {
			showStoneAndPoundDelayed(delay);
			delay += 50;
		} else {
			stoneAndPoundLayout.setVisibility(LinearLayout.GONE);
		}
		if (ounceHidden) {
			ounceLayout.setVisibility(LinearLayout.GONE);
		} else {
			showLayoutDelayed(ounceLayout, delay);
			delay += 50;
		}
		if (troyOunceHidden) {
			troyOunceLayout.setVisibility(LinearLayout.GONE);
		} else {
			showLayoutDelayed(troyOunceLayout, delay);
			delay += 50;
		}
		if (extraMassHidden) {
			extraMassLayout.setVisibility(LinearLayout.GONE);
		} else {
			showLayoutDelayed(extraMassLayout, delay);
			delay += 50;
		}
		// The flag is cleared here, so later calls only switch visibility without animating.
		MainActivity.animateTransition = false;
	}

	//Convert Pounds to Long Tons
	final BigDecimal poundsToLongTons(BigDecimal input) {
		// 2240 pounds per long ton: 4480 lb gives 2.
		return input.divide(new BigDecimal("2240"), MathContext.DECIMAL128);
	}

	//Stores which fields are hidden
	private void savePreferences() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(getActivity()
						.getApplicationContext());
		// commit writes synchronously, so the flags are stored before onPause returns.
		SharedPreferences.Editor editor = settings.edit();

		editor.putBoolean("TON", tonHidden);
		editor.putBoolean("KILOGRAM", kilogramHidden);
		editor.putBoolean("GRAM", gramHidden);
		editor.putBoolean("MILLIGRAM", milligramHidden);
		editor.putBoolean("MCG", mcgHidden);
		editor.putBoolean("LONGTON", longtonHidden);
		editor.putBoolean("SHORTTON", shorttonHidden);
		editor.putBoolean("STONE", stoneHidden);
		editor.putBoolean("POUND", poundHidden);
		editor.putBoolean("OUNCE", ounceHidden);
		editor.putBoolean("TROYOUNCE", troyOunceHidden);
		editor.putBoolean("WEIGHTCOMBINED", combinedMode);
		editor.putBoolean("EXTRA_MASS", extraMassHidden);
		editor.commit();
		// True only when all eleven standard rows are hidden; the extra-mass row and combinedMode
		// do not count.
		MainActivity.hideWeight = tonHidden && kilogramHidden && gramHidden
				&& milligramHidden && mcgHidden && longtonHidden
				&& shorttonHidden && stoneHidden && poundHidden
				&& ounceHidden && troyOunceHidden;

	}

	final BigDecimal poundsToShortTons(BigDecimal input) {
		// 2000 pounds per short ton: 3000 lb gives 1.5.
		return input.divide(new BigDecimal("2000"), MathContext.DECIMAL128);
	}

	private void setupTouchListeners() {
		// undoBar is created only here, so it exists only when swiping is enabled;
		// ShortTonDismissCallback calls undoBar.show. Each row, the combined stone-and-pound row
		// included, gets its own swipe listener with a callback bound to this fragment.
		undoBar = new UndoBar(getActivity().findViewById(R.id.undobar), this);
		tonLayout.setOnClickListener(null);
		tonLayout.setOnTouchListener(new SwipeDismissTouchListener(tonLayout,
				null, new TonHiddenListener(this)));
		kilogramLayout.setOnClickListener(null);
		kilogramLayout.setOnTouchListener(new SwipeDismissTouchListener(
				kilogramLayout, null, new KilogramHiddenListener(this)));
		gramLayout.setOnClickListener(null);
		gramLayout.setOnTouchListener(new SwipeDismissTouchListener(gramLayout,
				null, new GramHiddenListener(this)));
		milligramLayout.setOnClickListener(null);
		milligramLayout.setOnTouchListener(new SwipeDismissTouchListener(
				milligramLayout, null, new MilligramHiddenListener(this)));
		mcgLayout.setOnClickListener(null);
		mcgLayout.setOnTouchListener(new SwipeDismissTouchListener(mcgLayout,
				null, new McgHiddenListener(this)));
		longtonLayout.setOnClickListener(null);
		longtonLayout.setOnTouchListener(new SwipeDismissTouchListener(
				longtonLayout, null, new LongtonHiddenListener(this)));
		shorttonLayout.setOnClickListener(null);
		shorttonLayout.setOnTouchListener(new SwipeDismissTouchListener(
				shorttonLayout, null, new ShortTonDismissCallback(this)));
		stoneLayout.setOnClickListener(null);
		stoneLayout.setOnTouchListener(new SwipeDismissTouchListener(
				stoneLayout, null, new StoneHiddenListener(this)));
		poundLayout.setOnClickListener(null);
		poundLayout.setOnTouchListener(new SwipeDismissTouchListener(
				poundLayout, null, new PoundHiddenListener(this)));
		ounceLayout.setOnClickListener(null);
		ounceLayout.setOnTouchListener(new SwipeDismissTouchListener(
				ounceLayout, null, new OunceHiddenListener(this)));
		troyOunceLayout.setOnClickListener(null);
		troyOunceLayout.setOnTouchListener(new SwipeDismissTouchListener(
				troyOunceLayout, null, new TroyOunceHiddenListener(this)));
		stoneAndPoundLayout.setOnClickListener(null);
		stoneAndPoundLayout.setOnTouchListener(new SwipeDismissTouchListener(
				stoneAndPoundLayout, null,
				new StonesPoundsHiddenHandler(this)));
		extraMassLayout.setOnClickListener(null);
		extraMassLayout.setOnTouchListener(new SwipeDismissTouchListener(
				extraMassLayout, null, new ExtraMassHiddenListener(this)));
	}

	final BigDecimal poundsToStones(BigDecimal input) {
		// 14 pounds per stone: 35 lb gives 2.5.
		return input.divide(new BigDecimal("14"), MathContext.DECIMAL128);
	}

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Needs the fragment's view to exist; flag 0 requests no special hide behavior.
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	//Convert Pounds to Ounces
	final BigDecimal poundsToOunces(BigDecimal input) {

		// 16 ounces per pound: 2.5 lb gives 40.0.
		return input.multiply(new BigDecimal("16"), MathContext.DECIMAL128);
	}

	//Convert Pounds to Troy Ounces
	final BigDecimal avoirdupoisPoundToTroyOunces(BigDecimal input) {

		// 2 lb gives 29.1666666 troy ounces.
		return input.multiply(new BigDecimal("14.5833333"),
				MathContext.DECIMAL128);
	}

	//Gets whole number from big decimal, removing anything after comma
	final BigDecimal getWholePart(BigDecimal input) {
		// remainder keeps the sign of the input, so this cuts toward zero: 3.75 gives 3.00 and
		// -3.75 gives -3.00.
		return input.subtract(input.remainder(new BigDecimal("1")));
	}

	//Converts the fractional part of stones to pounds
	final BigDecimal getRemainderPounds(BigDecimal input) {
		// With getWholePart this splits stones into stones and pounds: 2.5 stone gives 2 stone and
		// 0.5 × 14 = 7.0 pounds, rounded to seven significant digits.
		return (input.remainder(new BigDecimal("1")).multiply(new BigDecimal(
				"14"), mathContext));
	}

	//Multiply with Extra Mass Factor
	final BigDecimal applyExtraMassFactor(BigDecimal value) {
		// With the default factor 1 the amount passes through unchanged.
		return value.multiply(BigDecimal.valueOf(extraMassFactor),
				MathContext.DECIMAL128);
	}

	//Rounds the stored values to the display precision
	public void recalculateValues() {
		// Multiplying by one under mathContext rounds to seven significant digits:
		// 1.102311310924387825 becomes 1.102311. Each value here must already be set, or a
		// NullPointerException follows; the combined values are left as they are.
		tonValue = tonValue.multiply(new BigDecimal("1"), mathContext);
		kilogramValue = kilogramValue.multiply(new BigDecimal("1"),
				mathContext);
		gramValue = gramValue.multiply(new BigDecimal("1"), mathContext);
		milligramValue = milligramValue
				.multiply(new BigDecimal("1"), mathContext);
		mcgValue = mcgValue.multiply(new BigDecimal("1"), mathContext);
		longtonValue = longtonValue.multiply(new BigDecimal("1"),
				mathContext);
		shorttonValue = shorttonValue.multiply(new BigDecimal(
				"1"), mathContext);
		stoneValue = stoneValue.multiply(new BigDecimal("1"), mathContext);
		poundValue = poundValue.multiply(new BigDecimal("1"), mathContext);
		ounceValue = ounceValue.multiply(new BigDecimal("1"), mathContext);
		troyOunceValue = troyOunceValue.multiply(new BigDecimal(
				"1"), mathContext);
		extraMassValue = extraMassValue.multiply(new BigDecimal("1"),
				mathContext);

	}

	public void showStoneAndPoundDelayed(int delay) {
		// Shows the combined row, then hides the separate stone and pound rows even if
		// updateLayoutVisibility has just shown them, and turns on combinedMode.
		showLayoutDelayed(stoneAndPoundLayout, delay);
		stoneLayout.setVisibility(LinearLayout.GONE);
		poundLayout.setVisibility(LinearLayout.GONE);
		combinedMode = true;
	}

	/**
	 * The token is not used; pendingAction alone picks the row. Case 11 unhides both stone and
	 * pound but shows only the combined row, and a value outside 0 to 12 does nothing. The changed
	 * flags reach preferences at the next onPause.
	 */
	@Override
	public void onUndo(Parcelable undoToken) {
		// Show the last hidden field again when user clicks undo button
		switch (pendingAction) {
		case 0:
			showLayout(tonLayout);
			tonHidden = false;
			break;
		case 1:
			showLayout(kilogramLayout);
			kilogramHidden = false;
			break;
		case 2:
			showLayout(gramLayout);
			gramHidden = false;
			break;
		case 3:
			showLayout(milligramLayout);
			milligramHidden = false;
			break;
		case 4:
			showLayout(mcgLayout);
			mcgHidden = false;
			break;
		case 5:
			showLayout(longtonLayout);
			longtonHidden = false;
			break;
		case 6:
			showLayout(shorttonLayout);
			shorttonHidden = false;
			break;
		case 7:
			showLayout(stoneLayout);
			stoneHidden = false;
			break;
		case 8:
			showLayout(poundLayout);
			poundHidden = false;
			break;
		case 9:
			showLayout(ounceLayout);
			ounceHidden = false;
			break;
		case 10:
			showLayout(troyOunceLayout);
			troyOunceHidden = false;
			break;
		case 11:
			showLayout(stoneAndPoundLayout);
			stoneHidden = false;
			poundHidden = false;
			break;
		case 12:
			showLayout(extraMassLayout);
			extraMassHidden = false;
			break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);


		// The formatter uses grouping, parses into BigDecimal, allows up to 100 fraction digits
		// and takes the symbols now in MainActivity; onStart sets the symbols again.
		decimalFormat.setGroupingUsed(true);
		decimalFormat.setParseBigDecimal(true);
		decimalFormat.setMaximumFractionDigits(100);
		decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);

		// Views are looked up through the activity's view hierarchy, not through getView().
		tonLayout = (LinearLayout) getActivity().findViewById(
				R.id.ton);
		kilogramLayout = (LinearLayout) getActivity().findViewById(
				R.id.kilogram);
		gramLayout = (LinearLayout) getActivity().findViewById(R.id.gram);
		milligramLayout = (LinearLayout) getActivity().findViewById(
				R.id.milligram);
		mcgLayout = (LinearLayout) getActivity().findViewById(R.id.mcg);
		longtonLayout = (LinearLayout) getActivity().findViewById(
				R.id.longton);
		shorttonLayout = (LinearLayout) getActivity().findViewById(
				R.id.shortton);
		stoneLayout = (LinearLayout) getActivity().findViewById(R.id.stone);
		poundLayout = (LinearLayout) getActivity().findViewById(R.id.pound);
		stoneAndPoundLayout = (LinearLayout) getActivity().findViewById(
				R.id.stoneandpound);
		ounceLayout = (LinearLayout) getActivity().findViewById(R.id.ounce);
		troyOunceLayout = (LinearLayout) getActivity().findViewById(
				R.id.troyounce);
		extraMassLayout = (LinearLayout) getActivity().findViewById(
				R.id.extraMass);

		tonEditText = (EditText) getActivity().findViewById(
				R.id.tonEditText);
		kilogramEditText = (EditText) getActivity().findViewById(
				R.id.kilogramEditText);
		gramEditText = (EditText) getActivity().findViewById(
				R.id.gramEditText);
		milligramEditText = (EditText) getActivity().findViewById(
				R.id.milligramEditText);
		mcgEditText = (EditText) getActivity().findViewById(R.id.mcgEditText);
		longtonEditText = (EditText) getActivity().findViewById(
				R.id.longtonEditText);
		shorttonEditText = (EditText) getActivity().findViewById(
				R.id.shorttonEditText);
		stoneEditText = (EditText) getActivity().findViewById(
				R.id.stoneEditText);
		poundEditText = (EditText) getActivity().findViewById(
				R.id.poundEditText);
		stoneCombinedEditText = (EditText) getActivity().findViewById(
				R.id.stonecombinedEditText);
		poundCombinedEditText = (EditText) getActivity().findViewById(
				R.id.poundcombinedEditText);
		ounceEditText = (EditText) getActivity().findViewById(
				R.id.ounceEditText);
		troyOunceEditText = (EditText) getActivity().findViewById(
				R.id.troyounceEditText);
		extraMassEditText = (EditText) getActivity().findViewById(
				R.id.extraMassEditText);

		// Only the dark theme swaps backgrounds; otherwise the inflated ones stay.
		if (MainActivity.darkTheme) {
			tonLayout.setBackgroundResource(R.drawable.card_orange_dark);
			kilogramLayout.setBackgroundResource(R.drawable.card_orange_dark);
			gramLayout.setBackgroundResource(R.drawable.card_orange_dark);
			milligramLayout.setBackgroundResource(R.drawable.card_orange_dark);
			mcgLayout.setBackgroundResource(R.drawable.card_orange_dark);
			longtonLayout.setBackgroundResource(R.drawable.card_orange_dark);
			shorttonLayout.setBackgroundResource(R.drawable.card_orange_dark);
			stoneLayout.setBackgroundResource(R.drawable.card_orange_dark);
			poundLayout.setBackgroundResource(R.drawable.card_orange_dark);
			stoneAndPoundLayout
					.setBackgroundResource(R.drawable.card_orange_dark);
			ounceLayout.setBackgroundResource(R.drawable.card_orange_dark);
			troyOunceLayout.setBackgroundResource(R.drawable.card_orange_dark);
			extraMassLayout.setBackgroundResource(R.drawable.card_orange_dark);

			tonEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
			kilogramEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
			gramEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
			milligramEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
			mcgEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
			longtonEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
			shorttonEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
			stoneEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
			poundEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
			stoneCombinedEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
			poundCombinedEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
			ounceEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
			troyOunceEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
			extraMassEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
		}

		tonEditText.setTypeface(MainActivity.robotoLight);
		kilogramEditText.setTypeface(MainActivity.robotoLight);
		gramEditText.setTypeface(MainActivity.robotoLight);
		milligramEditText.setTypeface(MainActivity.robotoLight);
		mcgEditText.setTypeface(MainActivity.robotoLight);
		longtonEditText.setTypeface(MainActivity.robotoLight);
		shorttonEditText.setTypeface(MainActivity.robotoLight);
		stoneEditText.setTypeface(MainActivity.robotoLight);
		poundEditText.setTypeface(MainActivity.robotoLight);
		stoneCombinedEditText.setTypeface(MainActivity.robotoLight);
		poundCombinedEditText.setTypeface(MainActivity.robotoLight);
		ounceEditText.setTypeface(MainActivity.robotoLight);
		troyOunceEditText.setTypeface(MainActivity.robotoLight);
		extraMassEditText.setTypeface(MainActivity.robotoLight);

		// Every field gets a new watcher bound to itself, the combined fields included even while
		// their row is hidden.
		tonEditText.addTextChangedListener(createTextWatcher(tonEditText));
		kilogramEditText
				.addTextChangedListener(createTextWatcher(kilogramEditText));
		gramEditText.addTextChangedListener(createTextWatcher(gramEditText));
		milligramEditText
				.addTextChangedListener(createTextWatcher(milligramEditText));
		mcgEditText.addTextChangedListener(createTextWatcher(mcgEditText));
		longtonEditText
				.addTextChangedListener(createTextWatcher(longtonEditText));
		shorttonEditText
				.addTextChangedListener(createTextWatcher(shorttonEditText));
		stoneEditText.addTextChangedListener(createTextWatcher(stoneEditText));
		poundEditText.addTextChangedListener(createTextWatcher(poundEditText));
		ounceEditText.addTextChangedListener(createTextWatcher(ounceEditText));
		troyOunceEditText
				.addTextChangedListener(createTextWatcher(troyOunceEditText));
		stoneCombinedEditText
				.addTextChangedListener(createTextWatcher(stoneCombinedEditText));
		poundCombinedEditText
				.addTextChangedListener(createTextWatcher(poundCombinedEditText));
		extraMassEditText
				.addTextChangedListener(createTextWatcher(extraMassEditText));

		// Each field gets its own WeightFocusListener, which on focus rewrites grouped text into a
		// form parseValue reads when the grouping sign is a point.
		tonEditText.setOnFocusChangeListener(createFocusListener());
		kilogramEditText.setOnFocusChangeListener(createFocusListener());
		gramEditText.setOnFocusChangeListener(createFocusListener());
		milligramEditText.setOnFocusChangeListener(createFocusListener());
		mcgEditText.setOnFocusChangeListener(createFocusListener());
		longtonEditText.setOnFocusChangeListener(createFocusListener());
		shorttonEditText.setOnFocusChangeListener(createFocusListener());
		stoneEditText.setOnFocusChangeListener(createFocusListener());
		poundEditText.setOnFocusChangeListener(createFocusListener());
		stoneCombinedEditText.setOnFocusChangeListener(createFocusListener());
		poundCombinedEditText.setOnFocusChangeListener(createFocusListener());
		ounceEditText.setOnFocusChangeListener(createFocusListener());
		troyOunceEditText.setOnFocusChangeListener(createFocusListener());
		extraMassEditText.setOnFocusChangeListener(createFocusListener());

		// Without swiping, no swipe listeners and no undoBar are created.
		if (MainActivity.swipeEnabled) {
			setupTouchListeners();
		}

	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_mass, container, false);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Hidden flags and the mode are stored each time the screen leaves the foreground.
		savePreferences();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Extra-mass settings are re-read on every resume: the flag (default hidden), the factor
		// (default 1) and the field hint (default empty). Visibility changes only where it
		// disagrees with the flag, and without animation.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity()
				.getApplicationContext());
		extraMassHidden = sp.getBoolean("EXTRA_MASS", true);
		extraMassFactor = sp.getFloat("EXTRA_MASS_VALUE", 1f);
		extraMassEditText.setHint(sp.getString("EXTRA_MASS_NAME", ""));
		if (extraMassHidden && extraMassLayout.getVisibility() == LinearLayout.VISIBLE) {
			extraMassLayout.setVisibility(LinearLayout.GONE);
		} else if (!extraMassHidden && extraMassLayout.getVisibility() == LinearLayout.GONE) {
			extraMassLayout.setVisibility(LinearLayout.VISIBLE);
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// Separators are refreshed first so the formatter gets current symbols, and preferences
		// load before any visibility update.
		MainActivity.applyNumberSeparators();
		decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);

		loadPreferences();

		// With animateTransition set, a RecalcRunnable is posted to run 300 ms later on the
		// handler's thread; otherwise visibility is applied at once.
		if (MainActivity.animateTransition) {
			handler.postDelayed(new RecalcRunnable(this), 300);
		} else {
			updateLayoutVisibility();
		}
	}

}
