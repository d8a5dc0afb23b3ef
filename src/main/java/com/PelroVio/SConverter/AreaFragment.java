/*
 * Shows an area converter as eleven cards, each with an input field, and keeps which cards are
 * hidden across sessions in the default SharedPreferences. onActivityCreated finds the views,
 * styles them and attaches an AreaTextWatcher and an AreaFocusListener to every field, plus
 * swipe-to-dismiss listeners when swiping is enabled. The BigDecimal helpers, parseValue,
 * roundAllValues and decimalFormat are package-visible for those listeners to use. onStart loads
 * the hidden flags and lays out the cards, onPause writes the flags back, and onResume re-reads
 * the extra unit's settings. onUndo brings back a dismissed card, chosen by pendingUndoIndex.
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

public class AreaFragment extends Fragment implements UndoCallback {
    /**
     * Card containers, looked up through the activity in onActivityCreated; their visibility
     * follows the matching hidden flags.
     */
    LinearLayout squareKmLayout;
    LinearLayout hectareLayout;
    LinearLayout squareMeterLayout;
    LinearLayout squareCmLayout;
    LinearLayout squareMmLayout;
    LinearLayout squareMileLayout;
    LinearLayout acreLayout;
    LinearLayout squareYardLayout;
    LinearLayout squareFootLayout;
    LinearLayout squareInchLayout;
    LinearLayout extraAreaLayout;
    /**
     * Static so the static clearAllFields can reach them; they point at the views found by the
     * most recent onActivityCreated.
     */
    static EditText squareKmEditText;
    static EditText hectareEditText;
    static EditText squareMeterEditText;
    static EditText squareCmEditText;
    static EditText squareMmEditText;
    static EditText squareMileEditText;
    static EditText acreEditText;
    static EditText squareYardEditText;
    static EditText squareFootEditText;
    static EditText squareInchEditText;
    static EditText extraAreaEditText;
    /**
     * Configured in onActivityCreated and again in onStart: grouping on, parsing to BigDecimal, up
     * to 100 fraction digits, and the separator symbols held in MainActivity.decimalSymbols.
     */
    DecimalFormat decimalFormat = new DecimalFormat();
    /**
     * Working value per unit; roundAllValues needs every one of them to be non-null.
     */
    BigDecimal extraAreaValue, squareKmValue, hectareValue, squareMeterValue, squareCmValue, squareMmValue, squareMileValue, acreValue, squareYardValue, squareFootValue, squareInchValue;
    /**
     * Per-card hidden flags: read in onStart, written in onPause, cleared by onUndo and applied by
     * updateLayoutVisibility.
     */
    boolean squareKmHidden, hectareHidden, squareMeterHidden, squareCmHidden, squareMmHidden, squareMileHidden, acreHidden, squareYardHidden, squareFootHidden, squareInchHidden, extraAreaHidden;
    UndoBar undoBar;
    /**
     * Selects the card onUndo restores: 0 to 10 follow the order square km, hectare, square meter,
     * square cm, square mm, square mile, acre, square yard, square foot, square inch, extra; any
     * other value restores nothing.
     */
    int pendingUndoIndex;
    /**
     * Seven significant digits with the HALF_UP rounding that this MathContext constructor uses;
     * roundAllValues rounds with it.
     */
    MathContext mathContext = new MathContext(7);
    /**
     * Multiplier for the user-defined unit, re-read from EXTRA_AREA_VALUE (default 1) on every
     * onResume.
     */
    float extraAreaFactor;
    /**
     * Bound to the looper of the thread that creates the fragment; onStart uses it to delay the
     * first layout refresh.
     */
    private final Handler handler = new Handler();

    private TextWatcher createTextWatcher(EditText editText) {
        return new AreaTextWatcher(this, editText);
    }

    private View.OnFocusChangeListener createFocusListener() {
        return new AreaFocusListener(this);
    }

    /**
     * Multiplies by 1,000,000, the square meters in a square kilometer. DECIMAL128 keeps 34
     * significant digits with half-even rounding, far more than the 7 that roundAllValues keeps.
     */
    final BigDecimal fromSquareKilometers(BigDecimal unit) {
        return unit.multiply(new BigDecimal("1000000"), MathContext.DECIMAL128);
    }

    /**
     * Multiplies by 10,000, the square meters in a hectare: 2.5 gives 25,000.
     */
    final BigDecimal fromHectares(BigDecimal unit) {
        return unit.multiply(new BigDecimal("10000"), MathContext.DECIMAL128);
    }

    /**
     * Inverse of fromSquareKilometers: 2,500,000 becomes 2.5.
     */
    final BigDecimal toSquareKilometers(BigDecimal unit) {
        return unit.divide(new BigDecimal("1000000"), MathContext.DECIMAL128);
    }

    /**
     * Multiplies by 3,097,600 (1760 squared), the square yards in a square mile, so the argument
     * is taken as square miles: 0.5 gives 1,548,800.
     */
    final BigDecimal toSquareYards(BigDecimal unit) {
        return unit.multiply(new BigDecimal("3097600"), MathContext.DECIMAL128);
    }

    /**
     * Inverse of fromHectares: 25,000 becomes 2.5.
     */
    final BigDecimal toHectares(BigDecimal unit) {
        return unit.divide(new BigDecimal("10000"), MathContext.DECIMAL128);
    }

    /**
     * Divides by 1,000,000 and then by 2.589988110336, the square kilometers in a square mile, so
     * a square-meter input of 2,589,988.110336 yields exactly 1.
     */
    final BigDecimal toSquareMiles(BigDecimal unit) {
        return toSquareKilometers(unit).divide(new BigDecimal("2.589988110336"), MathContext.DECIMAL128);
    }

    /**
     * 640 acres per square mile: 0.5 gives 320.
     */
    final BigDecimal squareMilesToAcres(BigDecimal unit) {
        return unit.multiply(new BigDecimal("640"), MathContext.DECIMAL128);
    }

    /**
     * Multiplies a square-mile value by 63,360 squared, the square inches in a square mile.
     */
    final BigDecimal toSquareInches(BigDecimal unit) {
        return unit.multiply(new BigDecimal("4014489600"), MathContext.DECIMAL128);
    }

    /**
     * Multiplies a square-mile value by 5,280 squared, the square feet in a square mile.
     */
    final BigDecimal toSquareFeet(BigDecimal unit) {
        return unit.multiply(new BigDecimal("27878400"), MathContext.DECIMAL128);
    }

    /**
     * BigDecimal.valueOf widens the float to double first, so its binary error shows: a factor of
     * 0.1f multiplies by 0.10000000149011612.
     */
    final BigDecimal applyExtraAreaFactor(BigDecimal unit) {
        return unit.multiply(BigDecimal.valueOf(extraAreaFactor), MathContext.DECIMAL128);
    }

    // Rounds every value to the precision of mathContext (7 significant digits)
    final void roundAllValues() {
        // Multiplying by 1 under mathContext is what does the rounding: 2.589988110336 becomes
        // 2.589988 and 1234567.5 becomes 1234568. A null field throws NullPointerException.
        squareKmValue = squareKmValue.multiply(new BigDecimal("1"), mathContext);
        hectareValue = hectareValue.multiply(new BigDecimal("1"), mathContext);
        squareMeterValue = squareMeterValue.multiply(new BigDecimal("1"), mathContext);
        squareCmValue = squareCmValue.multiply(new BigDecimal("1"), mathContext);
        squareMmValue = squareMmValue.multiply(new BigDecimal("1"), mathContext);
        squareMileValue = squareMileValue.multiply(new BigDecimal("1"), mathContext);
        acreValue = acreValue.multiply(new BigDecimal("1"), mathContext);
        squareYardValue = squareYardValue.multiply(new BigDecimal("1"), mathContext);
        squareFootValue = squareFootValue.multiply(new BigDecimal("1"), mathContext);
        squareInchValue = squareInchValue.multiply(new BigDecimal("1"), mathContext);
        extraAreaValue = extraAreaValue.multiply(new BigDecimal("1"), mathContext);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        decimalFormat.setGroupingUsed(true);
        decimalFormat.setParseBigDecimal(true);
        decimalFormat.setMaximumFractionDigits(100);
        decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);
        // Views are found through the activity rather than the inflated view, so the fragment's
        // layout must already be attached to the activity, which holds by onActivityCreated.
        squareKmLayout = (LinearLayout) getActivity().findViewById(R.id.squarekm);
        hectareLayout = (LinearLayout) getActivity().findViewById(R.id.hectare);
        squareMeterLayout = (LinearLayout) getActivity().findViewById(R.id.squaremeter);
        squareCmLayout = (LinearLayout) getActivity().findViewById(R.id.squarecm);
        squareMmLayout = (LinearLayout) getActivity().findViewById(R.id.squaremm);
        squareMileLayout = (LinearLayout) getActivity().findViewById(R.id.squaremile);
        acreLayout = (LinearLayout) getActivity().findViewById(R.id.acre);
        squareYardLayout = (LinearLayout) getActivity().findViewById(R.id.squareyard);
        squareFootLayout = (LinearLayout) getActivity().findViewById(R.id.squarefoot);
        squareInchLayout = (LinearLayout) getActivity().findViewById(R.id.squareinch);
        extraAreaLayout = (LinearLayout) getActivity().findViewById(R.id.extraArea);
        squareKmEditText = (EditText) getActivity().findViewById(R.id.squarekmEditText);
        hectareEditText = (EditText) getActivity().findViewById(R.id.hectareEditText);
        squareMeterEditText = (EditText) getActivity().findViewById(R.id.squaremeterEditText);
        squareCmEditText = (EditText) getActivity().findViewById(R.id.squarecmEditText);
        squareMmEditText = (EditText) getActivity().findViewById(R.id.squaremmEditText);
        squareMileEditText = (EditText) getActivity().findViewById(R.id.squaremileEditText);
        acreEditText = (EditText) getActivity().findViewById(R.id.acreEditText);
        squareYardEditText = (EditText) getActivity().findViewById(R.id.squareyardEditText);
        squareFootEditText = (EditText) getActivity().findViewById(R.id.squarefootEditText);
        squareInchEditText = (EditText) getActivity().findViewById(R.id.squareinchEditText);
        extraAreaEditText = (EditText) getActivity().findViewById(R.id.extraAreaEditText);
        // The dark theme swaps both the card and the field backgrounds to the dark purple
        // drawables.
        if (MainActivity.darkTheme) {
            squareKmLayout.setBackgroundResource(R.drawable.card_purple_dark);
            hectareLayout.setBackgroundResource(R.drawable.card_purple_dark);
            squareMeterLayout.setBackgroundResource(R.drawable.card_purple_dark);
            squareCmLayout.setBackgroundResource(R.drawable.card_purple_dark);
            squareMmLayout.setBackgroundResource(R.drawable.card_purple_dark);
            squareMileLayout.setBackgroundResource(R.drawable.card_purple_dark);
            acreLayout.setBackgroundResource(R.drawable.card_purple_dark);
            squareYardLayout.setBackgroundResource(R.drawable.card_purple_dark);
            squareFootLayout.setBackgroundResource(R.drawable.card_purple_dark);
            squareInchLayout.setBackgroundResource(R.drawable.card_purple_dark);
            extraAreaLayout.setBackgroundResource(R.drawable.card_purple_dark);
            squareKmEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
            hectareEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
            squareMeterEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
            squareCmEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
            squareMmEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
            squareMileEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
            acreEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
            squareYardEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
            squareFootEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
            squareInchEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
            extraAreaEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
        }
        squareKmEditText.setTypeface(MainActivity.robotoLight);
        hectareEditText.setTypeface(MainActivity.robotoLight);
        squareMeterEditText.setTypeface(MainActivity.robotoLight);
        squareCmEditText.setTypeface(MainActivity.robotoLight);
        squareMmEditText.setTypeface(MainActivity.robotoLight);
        squareMileEditText.setTypeface(MainActivity.robotoLight);
        acreEditText.setTypeface(MainActivity.robotoLight);
        squareYardEditText.setTypeface(MainActivity.robotoLight);
        squareFootEditText.setTypeface(MainActivity.robotoLight);
        squareInchEditText.setTypeface(MainActivity.robotoLight);
        extraAreaEditText.setTypeface(MainActivity.robotoLight);
        // Each watcher is bound to its own field, while the focus listeners are separate instances
        // that receive only the fragment.
        squareKmEditText.addTextChangedListener(createTextWatcher(squareKmEditText));
        hectareEditText.addTextChangedListener(createTextWatcher(hectareEditText));
        squareMeterEditText.addTextChangedListener(createTextWatcher(squareMeterEditText));
        squareCmEditText.addTextChangedListener(createTextWatcher(squareCmEditText));
        squareMmEditText.addTextChangedListener(createTextWatcher(squareMmEditText));
        squareMileEditText.addTextChangedListener(createTextWatcher(squareMileEditText));
        acreEditText.addTextChangedListener(createTextWatcher(acreEditText));
        squareYardEditText.addTextChangedListener(createTextWatcher(squareYardEditText));
        squareFootEditText.addTextChangedListener(createTextWatcher(squareFootEditText));
        squareInchEditText.addTextChangedListener(createTextWatcher(squareInchEditText));
        extraAreaEditText.addTextChangedListener(createTextWatcher(extraAreaEditText));
        squareKmEditText.setOnFocusChangeListener(createFocusListener());
        hectareEditText.setOnFocusChangeListener(createFocusListener());
        squareMeterEditText.setOnFocusChangeListener(createFocusListener());
        squareCmEditText.setOnFocusChangeListener(createFocusListener());
        squareMmEditText.setOnFocusChangeListener(createFocusListener());
        squareMileEditText.setOnFocusChangeListener(createFocusListener());
        acreEditText.setOnFocusChangeListener(createFocusListener());
        squareYardEditText.setOnFocusChangeListener(createFocusListener());
        squareFootEditText.setOnFocusChangeListener(createFocusListener());
        squareInchEditText.setOnFocusChangeListener(createFocusListener());
        extraAreaEditText.setOnFocusChangeListener(createFocusListener());
        // Swipe-to-dismiss and the undo bar are set up only when swiping is enabled; otherwise
        // undoBar stays null.
        if (MainActivity.swipeEnabled) {
            setupTouchListeners();
        }
    }

    /**
     * Converts text to BigDecimal by way of double, so precision is capped at what a double holds.
     * When the grouping separator contains '.', the text is parsed as it stands; otherwise
     * grouping separators are removed and the decimal separator becomes '.', so with ' ' and ','
     * the text "1 234,5" gives 1234.5. Null, empty or unparseable text gives ZERO, as do "NaN" and
     * "Infinity", which BigDecimal.valueOf rejects.
     */
    BigDecimal parseValue(CharSequence userInput) {
        BigDecimal result;
        if (MainActivity.groupingSeparator.contains(".")) {
            try {
                result = BigDecimal.valueOf(Double.parseDouble(userInput.toString()));
            } catch (Exception e) {
                result = BigDecimal.ZERO;
            }
        } else {
            try {
                result = BigDecimal.valueOf(Double.parseDouble(userInput.toString().replace(MainActivity.groupingSeparator, "").replace(MainActivity.decimalSeparator, ".")));
            } catch (Exception e) {
                result = BigDecimal.ZERO;
            }
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_area, container, false);
    }

    /**
     * Always animates, whatever animateTransition says: the card starts transparent and shifted
     * right by its own width, then slides in over 400 ms. setListener(null) removes any listener
     * left on the view's reused animator.
     */
    private void showLayout(LinearLayout card) {
        card.setVisibility(View.VISIBLE);
        card.setAlpha(0.0f);
        card.setTranslationX(card.getWidth());
        card.animate().alpha(1.0f).translationX(0).setDuration(400).setListener(null).start();
    }

    /**
     * The card always becomes visible, but it animates only while MainActivity.animateTransition
     * is set; time is the animation's duration, not a start delay.
     */
    private void showLayoutAnimated(LinearLayout card, int time) {
        card.setVisibility(View.VISIBLE);
        if (MainActivity.animateTransition) {
            card.setAlpha(0.0f);
            card.setTranslationX(card.getWidth());
            card.animate().alpha(1.0f).translationX(0).setDuration(time).setListener(null).start();
        }
    }

    /**
     * Each shown card gets a duration 50 ms longer than the one before it, starting at 500 ms, so
     * later cards arrive later: with hectare hidden, square km takes 500 ms and square meter 550
     * ms. Hidden cards are set GONE without animation.
     */
    final void updateLayoutVisibility() {
        int time = 500;
        if (squareKmHidden) {
            squareKmLayout.setVisibility(View.GONE);
        } else {
            showLayoutAnimated(squareKmLayout, time);
            time = time + 50;
        }
        if (hectareHidden) {
            hectareLayout.setVisibility(View.GONE);
        } else {
            showLayoutAnimated(hectareLayout, time);
            time = time + 50;
        }
        if (squareMeterHidden) {
            squareMeterLayout.setVisibility(View.GONE);
        } else {
            showLayoutAnimated(squareMeterLayout, time);
            time = time + 50;
        }
        if (squareCmHidden) {
            squareCmLayout.setVisibility(View.GONE);
        } else {
            showLayoutAnimated(squareCmLayout, time);
            time = time + 50;
        }
        if (squareMmHidden) {
            squareMmLayout.setVisibility(View.GONE);
        } else {
            showLayoutAnimated(squareMmLayout, time);
            time = time + 50;
        }
        if (squareMileHidden) {
            squareMileLayout.setVisibility(View.GONE);
        } else {
            showLayoutAnimated(squareMileLayout, time);
            time = time + 50;
        }
        if (acreHidden) {
            acreLayout.setVisibility(View.GONE);
        } else {
            showLayoutAnimated(acreLayout, time);
            time = time + 50;
        }
        if (squareYardHidden) {
            squareYardLayout.setVisibility(View.GONE);
        } else {
            showLayoutAnimated(squareYardLayout, time);
            time = time + 50;
        }
        if (squareFootHidden) {
            squareFootLayout.setVisibility(View.GONE);
        } else {
            showLayoutAnimated(squareFootLayout, time);
            time = time + 50;
        }
        if (squareInchHidden) {
            squareInchLayout.setVisibility(View.GONE);
        } else {
            showLayoutAnimated(squareInchLayout, time);
            time = time + 50;
        }
        if (extraAreaHidden) {
            extraAreaLayout.setVisibility(View.GONE);
        } else {
            showLayoutAnimated(extraAreaLayout, time);
            time = time + 50;
        }
        // Clearing the flag makes later calls show cards without animation until something sets it
        // again.
        MainActivity.animateTransition = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume, so changes stored to the extra unit's visibility, factor and
        // name while this screen was paused take effect.
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        extraAreaHidden = mPrefs.getBoolean("EXTRA_AREA", true);
        extraAreaFactor = mPrefs.getFloat("EXTRA_AREA_VALUE", 1f);
        extraAreaEditText.setHint(mPrefs.getString("EXTRA_AREA_NAME", ""));
        // Visibility changes only when it disagrees with the flag, and then without animation.
        if (extraAreaHidden && extraAreaLayout.getVisibility() == View.VISIBLE) {
            extraAreaLayout.setVisibility(View.GONE);
        } else if (!extraAreaHidden && extraAreaLayout.getVisibility() == View.GONE) {
            extraAreaLayout.setVisibility(View.VISIBLE);
        }
    }

    private void savePreferences() {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // commit() writes synchronously, so the flags are stored before onPause returns.
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean("SQUAREKM", squareKmHidden);
        editor.putBoolean("HECTARE", hectareHidden);
        editor.putBoolean("SQUAREMETER", squareMeterHidden);
        editor.putBoolean("SQUARECM", squareCmHidden);
        editor.putBoolean("SQUAREMM", squareMmHidden);
        editor.putBoolean("SQUAREMILE", squareMileHidden);
        editor.putBoolean("ACRE", acreHidden);
        editor.putBoolean("SQUAREYARD", squareYardHidden);
        editor.putBoolean("SQUAREFOOT", squareFootHidden);
        editor.putBoolean("SQUAREINCH", squareInchHidden);
        editor.putBoolean("EXTRA_AREA", extraAreaHidden);
        editor.commit();
        // hideArea becomes true only when all ten built-in cards are hidden; the extra card is not
        // counted.
        MainActivity.hideArea = squareKmHidden && hectareHidden && squareMeterHidden && squareCmHidden && squareMmHidden && squareMileHidden && acreHidden && squareYardHidden && squareFootHidden && squareInchHidden;
    }

    private void loadPreferences() {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // By default every built-in card is shown and the extra card is hidden unless a value was
        // stored.
        squareKmHidden = mPrefs.getBoolean("SQUAREKM", false);
        hectareHidden = mPrefs.getBoolean("HECTARE", false);
        squareMeterHidden = mPrefs.getBoolean("SQUAREMETER", false);
        squareCmHidden = mPrefs.getBoolean("SQUARECM", false);
        squareMmHidden = mPrefs.getBoolean("SQUAREMM", false);
        squareMileHidden = mPrefs.getBoolean("SQUAREMILE", false);
        acreHidden = mPrefs.getBoolean("ACRE", false);
        squareYardHidden = mPrefs.getBoolean("SQUAREYARD", false);
        squareFootHidden = mPrefs.getBoolean("SQUAREFOOT", false);
        squareInchHidden = mPrefs.getBoolean("SQUAREINCH", false);
        extraAreaHidden = mPrefs.getBoolean("EXTRA_AREA", true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Separators are refreshed before they are copied into decimalFormat, and the flags are
        // loaded before any layout pass reads them.
        MainActivity.applyNumberSeparators();
        decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);
        loadPreferences();
        // With a transition pending, an AreaRefreshRunnable is posted to run after 300 ms;
        // otherwise visibility is applied at once.
        if (MainActivity.animateTransition) {
            handler.postDelayed(new AreaRefreshRunnable(this), 300L);
        } else updateLayoutVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with loadPreferences in onStart, so a dismiss or an undo survives leaving the
        // screen.
        savePreferences();
    }

    private void setupTouchListeners() {
        // The UndoBar takes this fragment as its undo callback; each card's click listener is
        // cleared before it gets a SwipeDismissTouchListener with its own hide callback.
        undoBar = new UndoBar(this.getActivity().findViewById(R.id.undobar), this);
        squareKmLayout.setOnClickListener(null);
        squareKmLayout.setOnTouchListener(new SwipeDismissTouchListener(squareKmLayout, null, new HideSquareKmCallback(this)));
        hectareLayout.setOnClickListener(null);
        hectareLayout.setOnTouchListener(new SwipeDismissTouchListener(hectareLayout, null, new HideHectareCallback(this)));
        squareMeterLayout.setOnClickListener(null);
        squareMeterLayout.setOnTouchListener(new SwipeDismissTouchListener(squareMeterLayout, null, new HideSquareMeterCallback(this)));
        squareCmLayout.setOnClickListener(null);
        squareCmLayout.setOnTouchListener(new SwipeDismissTouchListener(squareCmLayout, null, new HideSquareCmCallback(this)));
        squareMmLayout.setOnClickListener(null);
        squareMmLayout.setOnTouchListener(new SwipeDismissTouchListener(squareMmLayout, null, new HideSquareMmCallback(this)));
        squareMileLayout.setOnClickListener(null);
        squareMileLayout.setOnTouchListener(new SwipeDismissTouchListener(squareMileLayout, null, new HideSquareMileCallback(this)));
        acreLayout.setOnClickListener(null);
        acreLayout.setOnTouchListener(new SwipeDismissTouchListener(acreLayout, null, new AcreHideListener(this)));
        squareYardLayout.setOnClickListener(null);
        squareYardLayout.setOnTouchListener(new SwipeDismissTouchListener(squareYardLayout, null, new HideSquareYardCallback(this)));
        squareFootLayout.setOnClickListener(null);
        squareFootLayout.setOnTouchListener(new SwipeDismissTouchListener(squareFootLayout, null, new HideSquareFootCallback(this)));
        squareInchLayout.setOnClickListener(null);
        squareInchLayout.setOnTouchListener(new SwipeDismissTouchListener(squareInchLayout, null, new HideSquareInchCallback(this)));
        extraAreaLayout.setOnClickListener(null);
        extraAreaLayout.setOnTouchListener(new SwipeDismissTouchListener(extraAreaLayout, null, new HideExtraAreaCallback(this)));
    }

    // Shows the card that was dismissed last again
    @Override
    public void onUndo(Parcelable parcelable) {
        // showLayout animates the card back whatever animateTransition says, and clearing the
        // hidden flag lets the next onPause store the card as shown.
        switch (pendingUndoIndex) {
            case 0:
                showLayout(squareKmLayout);
                squareKmHidden = false;
                break;
            case 1:
                showLayout(hectareLayout);
                hectareHidden = false;
                break;
            case 2:
                showLayout(squareMeterLayout);
                squareMeterHidden = false;
                break;
            case 3:
                showLayout(squareCmLayout);
                squareCmHidden = false;
                break;
            case 4:
                showLayout(squareMmLayout);
                squareMmHidden = false;
                break;
            case 5:
                showLayout(squareMileLayout);
                squareMileHidden = false;
                break;
            case 6:
                showLayout(acreLayout);
                acreHidden = false;
                break;
            case 7:
                showLayout(squareYardLayout);
                squareYardHidden = false;
                break;
            case 8:
                showLayout(squareFootLayout);
                squareFootHidden = false;
                break;
            case 9:
                showLayout(squareInchLayout);
                squareInchHidden = false;
                break;
            case 10:
                showLayout(extraAreaLayout);
                extraAreaHidden = false;
                break;
        }
    }

    final void hideKeyboard() {
        // getView() must be non-null here, because its window token identifies the window whose
        // soft keyboard is hidden.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    public static void clearAllFields(MainActivity activity) {
        // The focused view is remembered, and focus moves to the square km field while all eleven
        // fields are cleared, then returns to the remembered view; if nothing had focus, the
        // square km field keeps it. The static fields must have been set by onActivityCreated.
        View v = activity.getCurrentFocus();
        squareKmEditText.requestFocus();
        // setText(null) leaves the field empty and fires that field's AreaTextWatcher.
        squareKmEditText.setText(null);
        hectareEditText.setText(null);
        squareMeterEditText.setText(null);
        squareCmEditText.setText(null);
        squareMmEditText.setText(null);
        squareMileEditText.setText(null);
        acreEditText.setText(null);
        squareYardEditText.setText(null);
        squareFootEditText.setText(null);
        squareInchEditText.setText(null);
        extraAreaEditText.setText(null);
        if (v != null) {
            v.requestFocus();
        }
    }
}
