/*
 * Keeps six speed fields in step: mph, feet per second, m/s, km/h, knots and a user-defined extra
 * unit. Each field's SpeedTextWatcher parses the edited text with parseAmount, converts it through
 * km/h with the kphTo* and applyExtraSpeed methods, rounds with roundValues and writes the other
 * fields through decimalFormat. Swiping a card runs a Hide*UndoListener, which sets a static
 * hidden flag and undoCardIndex; onUndo uses that index to bring the last hidden card back. The
 * flags are read from default SharedPreferences in onStart and written in onPause, and onResume
 * reloads the extra unit's name, factor and visibility.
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

// Main fragment for speed converter
public class SpeedFragment extends Fragment implements UndoCallback {
    /**
     * Hidden flags, one per card; true means the card is GONE. They are loaded in onStart and
     * saved in onPause under the keys MPH, FPS, MPS, KPH, KNOT and EXTRA_SPEED.
     */
    public static boolean mphHidden;
    public static boolean fpsHidden;
    public static boolean mpsHidden;
    public static boolean kphHidden;
    public static boolean knotHidden;
    public static boolean extraSpeedHidden;
    /**
     * Static so SpeedTextWatcher, the hide callbacks and clearFields can reach the fields; they
     * are reassigned each time onActivityCreated runs.
     */
    static EditText mphEditText;
    static EditText fpsEditText;
    static EditText mpsEditText;
    static EditText kphEditText;
    static EditText knotEditText;
    static EditText extraSpeedEditText;
    /**
     * Formats converted values with grouping and up to 100 fraction digits, using MainActivity's
     * symbols set in onActivityCreated and again in onStart.
     */
    final DecimalFormat decimalFormat = new DecimalFormat();
    /**
     * Seven significant digits, rounding HALF_UP (the MathContext(int) default); roundValues
     * applies it.
     */
    final MathContext mathContext = new MathContext(7);
    /**
     * Created with the fragment, so it posts to the thread that built it; onStart uses it to delay
     * showCards.
     */
    private final Handler handler = new Handler();
    /**
     * Which card the last swipe hid: 0 mph, 1 fps, 2 mps, 3 kph, 4 knot, 5 extra. It is set by the
     * Hide*UndoListener callbacks and read by onUndo, and each new hide overwrites it, so only the
     * latest hide can be undone.
     */
    int undoCardIndex;
    /**
     * Created only in setupCardListeners, so it stays null when swiping is off.
     */
    UndoBar undoBar;
    LinearLayout mphCard;
    LinearLayout fpsCard;
    LinearLayout mpsCard;
    LinearLayout kphCard;
    LinearLayout knotCard;
    LinearLayout extraSpeedCard;
    /**
     * Latest value in each unit, written by SpeedTextWatcher; null until the first conversion.
     */
    BigDecimal mphValue;
    BigDecimal fpsValue;
    BigDecimal mpsValue;
    BigDecimal kphValue;
    BigDecimal knotValue;
    BigDecimal extraSpeedValue;

    /**
     * Factor from km/h to the extra unit, read from the preference EXTRA_SPEED_VALUE (default 1)
     * in every onResume.
     */
    float extraSpeedMultiplier;

    /**
     * Focus is handed back at the end to the view that had it, if any.
     */
    public static void clearFields(MainActivity mainActivity) {
        View parentFocus = mainActivity.getCurrentFocus();
        // Clearing mph while it has focus lets its watcher run once: the empty text fails to
        // parse, so every other field briefly shows "0". The following setText(null) calls then
        // empty those fields, and their watchers convert nothing because those fields lack focus.
        mphEditText.requestFocus();
        mphEditText.setText(null);
        fpsEditText.setText(null);
        mpsEditText.setText(null);
        kphEditText.setText(null);
        knotEditText.setText(null);
        extraSpeedEditText.setText(null);
        // If nothing had focus before, mph keeps it.
        if (parentFocus != null)
            parentFocus.requestFocus();
    }

    private TextWatcher createTextWatcher(EditText setFrom) {
        return new SpeedTextWatcher(this, setFrom);
    }

    private View.OnFocusChangeListener createFocusListener() {
        return new SpeedFocusListener(this);
    }

    // Parse the amount from an EditText into a BigDecimal
    BigDecimal parseAmount(CharSequence editTextAmount) {
        BigDecimal amount;
        // With "." grouping, SpeedFocusListener has already rewritten the focused text to the
        // "1234.5" form, so it is parsed as is; leftover grouping such as "1.234,5" fails and
        // gives zero.
        if (MainActivity.groupingSeparator.contains(".")) {
            try {
                double doubleAmount = Double.parseDouble(editTextAmount.toString());
                // valueOf goes through Double.toString, so a typed 0.1 becomes exactly 0.1, not
                // its binary expansion.
                amount = BigDecimal.valueOf(doubleAmount);
            } catch (Exception e) {
                // Empty text, a lone "-" or any other unparsable string yields ZERO instead of an
                // error, so the other fields show 0.
                amount = BigDecimal.ZERO;
            }
        } else {
            // Example: with grouping " " and decimal ",", "1 234,5" becomes "1234.5" before
            // parsing.
            try {
                // Remove grouping separators and use a full stop as decimal separator
                double doubleAmount = Double.parseDouble(editTextAmount.toString()
                        .replace(MainActivity.groupingSeparator, "")
                        .replace(MainActivity.decimalSeparator, "."));
                amount = BigDecimal.valueOf(doubleAmount);
            } catch (Exception e) {
                amount = BigDecimal.ZERO;
            }
        }
        return amount;
    }

    // Convert from KPH to MPH
    BigDecimal kphToMph(BigDecimal kylometers) {
        // Divides at the 34-digit DECIMAL128 precision: 100 km/h gives 62.137119..., shown as
        // 62.13712 after roundValues.
        return kylometers.divide(new BigDecimal("1.609344"), MathContext.DECIMAL128);
    }

    private void showCard(LinearLayout unitCard) {
        unitCard.setVisibility(View.VISIBLE);

        // Starts transparent and one card-width to the right, then slides in over 400 ms; this
        // runs even when MainActivity.animateTransition is off.
        unitCard.setAlpha(0.0F);

        unitCard.setTranslationX(unitCard.getWidth());

        unitCard.animate().alpha(1.0F).translationX(0).setDuration(400).setListener(null).start();
    }

    /**
     * The int argument goes to setDuration, so it sets the slide length in ms, not a start delay;
     * without animateTransition the card just becomes visible.
     */
    private void showCardAnimated(LinearLayout unitCard, int delay) {
        unitCard.setVisibility(View.VISIBLE);

        if (MainActivity.animateTransition) {
            unitCard.setAlpha(0.0F);

            unitCard.setTranslationX(unitCard.getWidth());

            unitCard.animate().alpha(1.0F).translationX(0).setDuration(delay).setListener(null).start();
        }
    }

    // Convert from KPH to FPS
    final BigDecimal kphToFps(BigDecimal kylometers) {
        // 100 km/h × 0.9113444152814232 = 91.13444152814232 ft/s, which rounds to 91.13444.
        return kylometers.multiply(new BigDecimal("0.9113444152814232"), MathContext.DECIMAL128);
    }

    final void roundValues() {
        // Multiplying by one under mathContext rounds to 7 significant digits, so 62.137119223
        // becomes 62.13712. All six values must be non-null; every SpeedTextWatcher branch sets
        // all six before calling this.
        mphValue = mphValue.multiply(new BigDecimal("1"), mathContext);
        fpsValue = fpsValue.multiply(new BigDecimal("1"), mathContext);
        mpsValue = mpsValue.multiply(new BigDecimal("1"), mathContext);
        kphValue = kphValue.multiply(new BigDecimal("1"), mathContext);
        knotValue = knotValue.multiply(new BigDecimal("1"), mathContext);
        extraSpeedValue = extraSpeedValue.multiply(new BigDecimal("1"), mathContext);
    }

    // Convert from KPH to MPS
    final BigDecimal kphToMps(BigDecimal kylometers) {
        // Example: 36 km/h gives 10 m/s.
        return kylometers.divide(new BigDecimal("3.6"), MathContext.DECIMAL128);
    }

    private void loadPreferences() {
        // Uses the same default SharedPreferences as savePreferences and onResume.
        SharedPreferences savedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        mphHidden = savedPreferences.getBoolean("MPH", false);
        fpsHidden = savedPreferences.getBoolean("FPS", false);
        mpsHidden = savedPreferences.getBoolean("MPS", false);
        kphHidden = savedPreferences.getBoolean("KPH", false);
        knotHidden = savedPreferences.getBoolean("KNOT", false);

        // EXTRA_SPEED defaults to true, so the extra card stays hidden until the preference says
        // otherwise; the five standard cards default to shown.
        extraSpeedHidden = savedPreferences.getBoolean("EXTRA_SPEED", true);
    }

    // Convert from KPH to KNOTS
    final BigDecimal kphToKnots(BigDecimal kylometers) {
        // 100 km/h / 1.852 = 53.99568... knots.
        return kylometers.divide(new BigDecimal("1.852"), MathContext.DECIMAL128);
    }

    final void showCards() {
        // Each shown card's slide runs 50 ms longer than the previously shown card's, and hidden
        // cards don't advance the count. With fps hidden, mph takes 500 ms, mps 550 and kph 600.
        int delay = 500;

        if (mphHidden)
            mphCard.setVisibility(View.GONE);
        else {
            showCardAnimated(mphCard, delay);
            delay += 50;
        }

        if (fpsHidden)
            fpsCard.setVisibility(View.GONE);
        else {
            showCardAnimated(fpsCard, delay);
            delay += 50;
        }

        if (mpsHidden)
            mpsCard.setVisibility(View.GONE);
        else {
            showCardAnimated(mpsCard, delay);
            delay += 50;
        }

        if (kphHidden)
            kphCard.setVisibility(View.GONE);
        else {
            showCardAnimated(kphCard, delay);
            delay += 50;
        }

        if (knotHidden)
            knotCard.setVisibility(View.GONE);
        else {
            showCardAnimated(knotCard, delay);
            delay += 50;
        }

        if (extraSpeedHidden)
            extraSpeedCard.setVisibility(View.GONE);
        else {
            showCardAnimated(extraSpeedCard, delay);
            delay += 50;
        }

        // Cleared so later calls skip the slide-in unless MainActivity sets the flag again.
        MainActivity.animateTransition = false;
    }

    // Use extra unit
    final BigDecimal applyExtraSpeed(BigDecimal kylometers) {
        // The float factor is widened to double before valueOf, so 0.1f enters as
        // 0.10000000149011612; roundValues later trims the result to 7 digits.
        return kylometers.multiply(BigDecimal.valueOf(extraSpeedMultiplier), MathContext.DECIMAL128);
    }

    private void savePreferences() {
        SharedPreferences savedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        SharedPreferences.Editor preferencesEditor = savedPreferences.edit();

        // Hide cards
        preferencesEditor.putBoolean("MPH", mphHidden);
        preferencesEditor.putBoolean("FPS", fpsHidden);
        preferencesEditor.putBoolean("MPS", mpsHidden);
        preferencesEditor.putBoolean("KPH", kphHidden);
        preferencesEditor.putBoolean("KNOT", knotHidden);
        preferencesEditor.putBoolean("EXTRA_SPEED", extraSpeedHidden);

        // commit writes synchronously, so the flags are stored before onPause returns.
        preferencesEditor.commit();

        // Remember whether all standard speed cards are hidden
        MainActivity.hideSpeed = mphHidden && fpsHidden && mpsHidden && kphHidden && knotHidden;
    }

    private void setupCardListeners() {
        // The undo bar is built only here, so it exists exactly when the swipe callbacks that use
        // it are attached.
        this.undoBar = new UndoBar(getActivity().findViewById(R.id.undobar), this);

        // setOnClickListener, even with null, marks the card clickable, so the card keeps
        // receiving the touch sequence that the swipe listener needs.
        mphCard.setOnClickListener(null);
        mphCard.setOnTouchListener(new SwipeDismissTouchListener(
                mphCard,
                null,
                new HideMphUndoListener(this)));
        fpsCard.setOnClickListener(null);
        fpsCard.setOnTouchListener(new SwipeDismissTouchListener(
                fpsCard,
                null,
                new HideFpsUndoListener(this)));
        mpsCard.setOnClickListener(null);
        mpsCard.setOnTouchListener(new SwipeDismissTouchListener(
                mpsCard,
                null,
                new HideMpsUndoListener(this)));
        kphCard.setOnClickListener(null);
        kphCard.setOnTouchListener(new SwipeDismissTouchListener(
                kphCard,
                null,
                new HideKphUndoListener(this)));
        knotCard.setOnClickListener(null);
        knotCard.setOnTouchListener(new SwipeDismissTouchListener(
                knotCard,
                null,
                new HideKnotUndoListener(this)));
        extraSpeedCard.setOnClickListener(null);
        extraSpeedCard.setOnTouchListener(new SwipeDismissTouchListener(
                extraSpeedCard,
                null,
                new HideExtraSpeedUndoListener(this)));
    }

    // Hide keyboard
    final void hideKeyboard() {
        // Needs the fragment's view, since its window token names the window whose keyboard is
        // closed.
        InputMethodManager hideKeyboard = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        hideKeyboard.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public void onUndo(Parcelable token) {
        // Reads the index stored by the last Hide*UndoListener and ignores the token; other values
        // do nothing. The cleared flag is persisted at the next onPause.
        switch (undoCardIndex) {
            case 0:
                showCard(mphCard);
                mphHidden = false;
                break;
            case 1:
                showCard(fpsCard);
                fpsHidden = false;
                break;
            case 2:
                showCard(mpsCard);
                mpsHidden = false;
                break;
            case 3:
                showCard(kphCard);
                kphHidden = false;
                break;
            case 4:
                showCard(knotCard);
                knotHidden = false;
                break;
            case 5:
                showCard(extraSpeedCard);
                extraSpeedHidden = false;
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Force use of BigDecimal
        decimalFormat.setGroupingUsed(true);
        decimalFormat.setParseBigDecimal(true);
        // With up to 100 fraction digits, roundValues alone limits what is shown; the
        // DecimalFormat default of 3 would print 0.0006213712 as 0.001.
        decimalFormat.setMaximumFractionDigits(100);

        // The symbols are refreshed again in onStart after applyNumberSeparators.
        decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);

        // Card creation
        mphCard = (LinearLayout) getActivity().findViewById(R.id.mph);
        fpsCard = (LinearLayout) getActivity().findViewById(R.id.fps);
        mpsCard = (LinearLayout) getActivity().findViewById(R.id.mps);
        kphCard = (LinearLayout) getActivity().findViewById(R.id.kph);
        knotCard = (LinearLayout) getActivity().findViewById(R.id.knot);
        extraSpeedCard = (LinearLayout) getActivity().findViewById(R.id.extraSpeed);

        // Create EditTexts
        mphEditText = (EditText) getActivity().findViewById(R.id.mphEditText);
        fpsEditText = (EditText) getActivity().findViewById(R.id.fpsEditText);
        mpsEditText = (EditText) getActivity().findViewById(R.id.mpsEditText);
        kphEditText = (EditText) getActivity().findViewById(R.id.kphEditText);
        knotEditText = (EditText) getActivity().findViewById(R.id.knotEditText);
        extraSpeedEditText = (EditText) getActivity().findViewById(R.id.extraSpeedEditText);

        // Change to dark theme
        if (MainActivity.darkTheme) {
            mphCard.setBackgroundResource(R.drawable.card_orange_dark);
            fpsCard.setBackgroundResource(R.drawable.card_orange_dark);
            mpsCard.setBackgroundResource(R.drawable.card_orange_dark);
            kphCard.setBackgroundResource(R.drawable.card_orange_dark);
            knotCard.setBackgroundResource(R.drawable.card_orange_dark);
            extraSpeedCard.setBackgroundResource(R.drawable.card_orange_dark);

            mphEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            fpsEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            mpsEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            kphEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            knotEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            extraSpeedEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
        }

        // Set layout font
        mphEditText.setTypeface(MainActivity.robotoLight);
        fpsEditText.setTypeface(MainActivity.robotoLight);
        mpsEditText.setTypeface(MainActivity.robotoLight);
        kphEditText.setTypeface(MainActivity.robotoLight);
        knotEditText.setTypeface(MainActivity.robotoLight);
        extraSpeedEditText.setTypeface(MainActivity.robotoLight);

        // Create input listeners
        mphEditText.addTextChangedListener(createTextWatcher(mphEditText));
        fpsEditText.addTextChangedListener(createTextWatcher(fpsEditText));
        mpsEditText.addTextChangedListener(createTextWatcher(mpsEditText));
        kphEditText.addTextChangedListener(createTextWatcher(kphEditText));
        knotEditText.addTextChangedListener(createTextWatcher(knotEditText));
        extraSpeedEditText.addTextChangedListener(createTextWatcher(extraSpeedEditText));

        // Comma / Full stop focus listener
        mphEditText.setOnFocusChangeListener(createFocusListener());
        fpsEditText.setOnFocusChangeListener(createFocusListener());
        mpsEditText.setOnFocusChangeListener(createFocusListener());
        kphEditText.setOnFocusChangeListener(createFocusListener());
        knotEditText.setOnFocusChangeListener(createFocusListener());
        extraSpeedEditText.setOnFocusChangeListener(createFocusListener());

        // Set up swipe to hide cards
        if (MainActivity.swipeEnabled)
            setupCardListeners();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned view to container
        // itself.
        return layoutInflater.inflate(R.layout.fragment_speed, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Saving on every pause keeps the hides and undos made while the fragment was shown.
        savePreferences();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set extra speed value
        SharedPreferences savedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // Re-read on every resume, so changes to the extra-unit preferences take effect without
        // recreating the fragment.
        extraSpeedHidden = savedPreferences.getBoolean("EXTRA_SPEED", true);
        extraSpeedMultiplier = savedPreferences.getFloat("EXTRA_SPEED_VALUE", 1);
        // The hint is also the card name used in the extra-speed undo message; the default is
        // empty.
        extraSpeedEditText.setHint(savedPreferences.getString("EXTRA_SPEED_NAME", ""));

        // Visibility is switched directly, without animation, and only when it disagrees with the
        // flag.
        if (extraSpeedHidden && extraSpeedCard.getVisibility() == View.VISIBLE)
            extraSpeedCard.setVisibility(View.GONE);
        else if (!extraSpeedHidden && extraSpeedCard.getVisibility() == View.GONE)
            extraSpeedCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Separators are refreshed first because parseAmount, the focus listeners and
        // decimalFormat all depend on them.
        MainActivity.applyNumberSeparators();
        decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);

        // The flags must be loaded before showCards reads them.
        loadPreferences();

        // With animation on, showCards runs 300 ms later through the handler; otherwise it runs
        // now and only toggles visibility.
        if (MainActivity.animateTransition)
            handler.postDelayed(new ShowCardsRunnable(this), 300);
        else
            showCards();
    }
}
