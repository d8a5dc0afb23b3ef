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
 * Volume converter screen with 20 unit rows: US gallon, quart, pint, cup,
 * ounce, tablespoon and teaspoon, cubic meter, liter, deciliter, milliliter,
 * imperial gallon, quart, pint, ounce, tablespoon and teaspoon, cubic foot,
 * cubic inch, and a custom extra unit with a user-defined volume factor.
 */
public class VolumeFragment extends Fragment implements UndoCallback {

    /** US gallon unit text field */
    static EditText usGallonText;
    /** US quart unit text field */
    static EditText usQuartText;
    /** US pint unit text field */
    static EditText usPintText;
    /** US cup unit text field */
    static EditText usCupText;
    /** US fluid ounce unit text field */
    static EditText usOunceText;
    /** US tablespoon unit text field */
    static EditText usTbspText;
    /** US teaspoon unit text field */
    static EditText ustspText;
    /** Cubic meter unit text field */
    static EditText cubicMeterText;
    /** Liter unit text field */
    static EditText literText;
    /** Deciliter unit text field */
    static EditText deciliterText;
    /** Milliliter unit text field */
    static EditText milliliterText;
    /** Imperial gallon unit text field */
    static EditText impGallonText;
    /** Imperial quart unit text field */
    static EditText impQuartText;
    /** Imperial pint unit text field */
    static EditText impPintText;
    /** Imperial fluid ounce unit text field */
    static EditText impOunceText;
    /** Imperial tablespoon unit text field */
    static EditText impTbspText;
    /** Imperial teaspoon unit text field */
    static EditText impTspText;
    /** Cubic foot unit text field */
    static EditText cubicFootText;
    /** Cubic inch unit text field */
    static EditText cubicInchText;
    /** Custom extra volume unit text field (name from preferences) */
    static EditText extraVolumeText;
    /** Whether the US gallon row is hidden by user preference */
    public static boolean usGallonHidden;
    /** Whether the US quart row is hidden by user preference */
    public static boolean usQuartHidden;
    /** Whether the US pint row is hidden by user preference */
    public static boolean usPintHidden;
    /** Whether the US cup row is hidden by user preference */
    public static boolean usCupHidden;
    /** Whether the US fluid ounce row is hidden by user preference */
    public static boolean usOunceHidden;
    /** Whether the US tablespoon row is hidden by user preference */
    public static boolean usTbspHidden;
    /** Whether the US teaspoon row is hidden by user preference */
    public static boolean usTspHidden;
    /** Whether the cubic meter row is hidden by user preference */
    public static boolean cubicMeterHidden;
    /** Whether the liter row is hidden by user preference */
    public static boolean literHidden;
    /** Whether the deciliter row is hidden by user preference */
    public static boolean deciliterHidden;
    /** Whether the milliliter row is hidden by user preference */
    public static boolean milliliterHidden;
    /** Whether the imperial gallon row is hidden by user preference */
    public static boolean impGallonHidden;
    /** Whether the imperial quart row is hidden by user preference */
    public static boolean impQuartHidden;
    /** Whether the imperial pint row is hidden by user preference */
    public static boolean impPintHidden;
    /** Whether the imperial fluid ounce row is hidden by user preference */
    public static boolean impOunceHidden;
    /** Whether the imperial tablespoon row is hidden by user preference */
    public static boolean impTbspHidden;
    /** Whether the imperial teaspoon row is hidden by user preference */
    public static boolean impTspHidden;
    /** Whether the cubic foot row is hidden by user preference */
    public static boolean cubicFootHidden;
    /** Whether the cubic inch row is hidden by user preference */
    public static boolean cubicInchHidden;
    /** Whether the extra volume row is hidden by user preference */
    public static boolean extraVolumeHidden;
    /** US gallon row layout */
    LinearLayout usGallonRow;
    /** US quart row layout */
    LinearLayout usQuartRow;
    /** US pint row layout */
    LinearLayout usPintRow;
    /** US cup row layout */
    LinearLayout usCupRow;
    /** US fluid ounce row layout */
    LinearLayout usOunceRow;
    /** US tablespoon row layout */
    LinearLayout usTbspRow;
    /** US teaspoon row layout */
    LinearLayout usTspRow;
    /** Cubic meter row layout */
    LinearLayout cubicMeterRow;
    /** Liter row layout */
    LinearLayout literRow;
    /** Deciliter row layout */
    LinearLayout deciliterRow;
    /** Milliliter row layout */
    LinearLayout milliliterRow;
    /** Imperial gallon row layout */
    LinearLayout impGallonRow;
    /** Imperial quart row layout */
    LinearLayout impQuartRow;
    /** Imperial pint row layout */
    LinearLayout impPintRow;
    /** Imperial fluid ounce row layout */
    LinearLayout impOunceRow;
    /** Imperial tablespoon row layout */
    LinearLayout impTbspRow;
    /** Imperial teaspoon row layout */
    LinearLayout impTspRow;
    /** Cubic foot row layout */
    LinearLayout cubicFootRow;
    /** Cubic inch row layout */
    LinearLayout cubicInchRow;
    /** Extra volume unit row layout */
    LinearLayout extraVolumeRow;
    // ========================
    // Stored Values of Fields
    // ========================
    /** Current US gallon value */
    BigDecimal usGallonValue;
    /** Current US quart value */
    BigDecimal usQuartValue;
    /** Current US pint value */
    BigDecimal usPintValue;
    /** Current US cup value */
    BigDecimal usCupValue;
    /** Current US fluid ounce value */
    BigDecimal usOunceValue;
    /** Current US tablespoon value */
    BigDecimal usTbspValue;
    /** Current US teaspoon value */
    BigDecimal usTspValue;
    /** Current cubic meter value */
    BigDecimal cubicMeterValue;
    /** Current liter value */
    BigDecimal literValue;
    /** Current deciliter value */
    BigDecimal deciliterValue;
    /** Current milliliter value */
    BigDecimal milliliterValue;
    /** Current imperial gallon value */
    BigDecimal impGallonValue;
    /** Current imperial quart value */
    BigDecimal impQuartValue;
    /** Current imperial pint value */
    BigDecimal impPintValue;
    /** Current imperial fluid ounce value */
    BigDecimal impOunceValue;
    /** Current imperial tablespoon value */
    BigDecimal impTbspValue;
    /** Current imperial teaspoon value */
    BigDecimal impTspValue;
    /** Current cubic foot value */
    BigDecimal cubicFootValue;
    /** Current cubic inch value */
    BigDecimal cubicInchValue;
    /** Current extra volume value */
    BigDecimal extraVolumeValue;
    /** Float copy of extra volume factor for BigDecimal multiplication */
    float extraVolumeFactor;
    /** Decimal format for number formatting with grouping */
    DecimalFormat decimalFormat = new DecimalFormat();
    /** Math context for rounding */
    MathContext mathContext = new MathContext(7);
    /** Index of the unit row being undone */
    int undoIndex;
    /** Undo bar controller */
    UndoBar undoBarController;

    /** Handler for deferred UI operations */
    private final Handler uiHandler = new Handler();

    /**
     * Creates the TextWatcher that converts the value of the given field
     * into the other volume units.
     *
     * @param editText the EditText this watcher is attached to
     * @return a TextWatcher for the given field
     */
    private TextWatcher createTextWatcher(final EditText editText) {
        return new VolumeTextWatcher(this, editText);
    }

    /**
     * Creates the focus change listener attached to every unit field.
     *
     * @return an OnFocusChangeListener for the unit fields
     */
    private View.OnFocusChangeListener createFocusListener() {
        return new VolumeFocusListener(this);
    }

    /**
     * Parses a string value entered by the user into a BigDecimal.
     * If the grouping separator is not a dot, grouping separators are
     * removed and the decimal separator is replaced by a dot first.
     *
     * @param s the string to parse
     * @return the parsed BigDecimal value, or BigDecimal.ZERO if the string
     *         is not a valid number
     */
    BigDecimal parseVolume(CharSequence s)
    {
        BigDecimal temp = BigDecimal.ZERO;
        if (MainActivity.groupingSeparator.contains("."))
        {
            try
            {
                // BigDecimal.valueOf(double) goes through Double.toString, so typed 0.1 stays 0.1
                // instead of its binary expansion. Input is still limited to double precision,
                // about 15–17 significant digits.
                temp = BigDecimal.valueOf(Double.parseDouble(s.toString()));
            }
            catch (Exception e)
            {
                temp = BigDecimal.ZERO;
            }
        }
        else
        {
            try
            {
                // Grouping separators are stripped and the locale decimal separator becomes a dot,
                // so Double.parseDouble can read it. For example, with grouping " " and decimal
                // ",", "1 234,5" becomes "1234.5".
                temp = BigDecimal.valueOf(Double.parseDouble(s.toString().replace(MainActivity.groupingSeparator, "").replace(MainActivity.decimalSeparator, ".")));
            }
            catch (Exception e)
            {
                temp = BigDecimal.ZERO;
            }
        }
        return temp;
    }

    /**
     * Multiplies a BigDecimal value by 4.
     */
    BigDecimal multiplyBy4(BigDecimal a)
    {
        // DECIMAL128 keeps 34 significant digits, rounding HALF_EVEN. Intermediate results stay
        // far more precise than the 7 digits applied later in roundValues.
        return a.multiply(new BigDecimal("4"), MathContext.DECIMAL128);
    }

    /**
     * Animates a hidden unit row becoming visible. Sets the alpha and
     * translation to start from the side, then animates to full opacity
     * and zero offset over 400 milliseconds for a smooth slide-in effect.
     *
     * @param row the LinearLayout row to make visible
     */
    private void showRow(LinearLayout row)
    {
        row.setVisibility(View.VISIBLE);
        row.setAlpha(0.0f);
        // The row starts one full width to the right. If it has not been laid out yet, getWidth()
        // returns 0 and only the fade is visible.
        row.setTranslationX(row.getWidth());
        row.animate()
                .alpha(1.0f)
                .translationX(0)
                .setDuration(400)
                .setListener(null)
                .start();
    }

    /**
     * Makes a unit row visible; when a transition animation is pending,
     * the row slides in over the given duration.
     *
     * @param row      the LinearLayout row to make visible
     * @param duration the animation duration in milliseconds
     */
    private void showRowAnimated(LinearLayout row, int duration)
    {
        // Visibility is set before the flag check, so the row appears even when no animation is
        // pending.
        row.setVisibility(View.VISIBLE);
        if (MainActivity.animateTransition)
        {
            row.setAlpha(0.0f);
            row.setTranslationX(row.getWidth());
            row.animate()
                    .alpha(1.0f)
                    .translationX(0)
                    .setDuration(duration)
                    .setListener(null)
                    .start();
        }
    }

    /**
     * Static method to clear all 20 unit field EditText values.
     * Requests focus on the first text field, clears all fields,
     * then returns focus to the originally focused view.
     *
     * @param activity the MainActivity reference for focus management
     */
    public static void clearFields(MainActivity activity)
    {
        // The focused view is captured before focus is moved, so it can be given focus back at the
        // end, if some view held it.
        View currentFocus = activity.getCurrentFocus();
        // The static fields are assigned in onActivityCreated, so this must only be called after
        // that has run.
        usGallonText.requestFocus();
        // setText(null) leaves the field empty. The text watchers then see empty text, which
        // parseVolume reads as zero.
        usGallonText.setText(null);
        usQuartText.setText(null);
        usPintText.setText(null);
        usCupText.setText(null);
        usOunceText.setText(null);
        usTbspText.setText(null);
        ustspText.setText(null);
        cubicMeterText.setText(null);
        literText.setText(null);
        deciliterText.setText(null);
        milliliterText.setText(null);
        impGallonText.setText(null);
        impQuartText.setText(null);
        impPintText.setText(null);
        impOunceText.setText(null);
        impTbspText.setText(null);
        impTspText.setText(null);
        cubicFootText.setText(null);
        cubicInchText.setText(null);
        extraVolumeText.setText(null);
        if (currentFocus != null)
            currentFocus.requestFocus();
    }

    /**
     * Multiplies a BigDecimal value by 8.
     */
    final BigDecimal multiplyBy8(BigDecimal a)
    {
        return a.multiply(new BigDecimal("8"), MathContext.DECIMAL128);
    }

    /**
     * Rounds all 20 volume field values to 7 significant digits by
     * multiplying each value by 1 with the math context.
     */
    final void roundValues()
    {
        // Multiplying by 1 under a 7-digit MathContext rounds HALF_UP to 7 significant digits. For
        // example, 3.785411784 becomes 3.785412. Every value must be non-null first, or this
        // throws NullPointerException.
        usGallonValue = usGallonValue.multiply(new BigDecimal("1"), mathContext);
        usQuartValue = usQuartValue.multiply(new BigDecimal("1"), mathContext);
        usPintValue = usPintValue.multiply(new BigDecimal("1"), mathContext);
        usCupValue = usCupValue.multiply(new BigDecimal("1"), mathContext);
        usOunceValue = usOunceValue.multiply(new BigDecimal("1"), mathContext);
        usTbspValue = usTbspValue.multiply(new BigDecimal("1"), mathContext);
        usTspValue = usTspValue.multiply(new BigDecimal("1"), mathContext);
        cubicMeterValue = cubicMeterValue.multiply(new BigDecimal("1"), mathContext);
        literValue = literValue.multiply(new BigDecimal("1"), mathContext);
        deciliterValue = deciliterValue.multiply(new BigDecimal("1"), mathContext);
        milliliterValue = milliliterValue.multiply(new BigDecimal("1"), mathContext);
        impGallonValue = impGallonValue.multiply(new BigDecimal("1"), mathContext);
        impQuartValue = impQuartValue.multiply(new BigDecimal("1"), mathContext);
        impPintValue = impPintValue.multiply(new BigDecimal("1"), mathContext);
        impOunceValue = impOunceValue.multiply(new BigDecimal("1"), mathContext);
        impTbspValue = impTbspValue.multiply(new BigDecimal("1"), mathContext);
        impTspValue = impTspValue.multiply(new BigDecimal("1"), mathContext);
        cubicFootValue = cubicFootValue.multiply(new BigDecimal("1"), mathContext);
        cubicInchValue = cubicInchValue.multiply(new BigDecimal("1"), mathContext);
        extraVolumeValue = extraVolumeValue.multiply(new BigDecimal("1"), mathContext);
    }

    /**
     * Multiplies a BigDecimal value by 16.
     */
    final BigDecimal multiplyBy16(BigDecimal a)
    {
        return a.multiply(new BigDecimal("16"), MathContext.DECIMAL128);
    }

    /**
     * Loads the volume-related user preferences from SharedPreferences.
     * This includes boolean visibility flags for each volume row
     * and the extra volume row but does NOT load field values.
     */
    private void loadPreferences()
    {
        // Only the visibility flags are read here. The extra unit's factor and name are read in
        // onResume.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        usGallonHidden = preferences.getBoolean("USGALLON", false);
        usQuartHidden = preferences.getBoolean("USQUART", false);
        usPintHidden = preferences.getBoolean("USPINT", false);
        usCupHidden = preferences.getBoolean("USCUP", false);
        usOunceHidden = preferences.getBoolean("USOUNCE", false);
        usTbspHidden = preferences.getBoolean("USTBSP", false);
        usTspHidden = preferences.getBoolean("USTSP", false);
        cubicMeterHidden = preferences.getBoolean("CUBICMETER", false);
        literHidden = preferences.getBoolean("LITER", false);
        deciliterHidden = preferences.getBoolean("DECILITER", false);
        milliliterHidden = preferences.getBoolean("MILLILITER", false);
        impGallonHidden = preferences.getBoolean("IMPGALLON", false);
        impQuartHidden = preferences.getBoolean("IMPQUART", false);
        impPintHidden = preferences.getBoolean("IMPPINT", false);
        impOunceHidden = preferences.getBoolean("IMPOUNCE", false);
        impTbspHidden = preferences.getBoolean("IMPTBSP", false);
        impTspHidden = preferences.getBoolean("IMPTSP", false);
        cubicFootHidden = preferences.getBoolean("CUBICFOOT", false);
        cubicInchHidden = preferences.getBoolean("CUBICINCH", false);
        // The extra row defaults to hidden, so it stays off until the user enables it. Every
        // built-in row defaults to visible.
        extraVolumeHidden = preferences.getBoolean("EXTRA_VOLUME", true);
    }

    /**
     * Multiplies a BigDecimal value by 128.
     */
    final BigDecimal multiplyBy128(BigDecimal a)
    {
        return a.multiply(new BigDecimal("128"), MathContext.DECIMAL128);
    }

    /**
     * Applies the visibility preferences to all 20 unit rows.
     * Rows marked as hidden are set to View.GONE immediately, and the
     * other rows are made visible, sliding in one after another when a
     * transition animation is pending.
     */
    final void applyRowVisibility() {
        // Each visible row slides in 50 ms slower than the one before it. The first takes 500 ms,
        // the second 550 ms, and a 20th visible row 1450 ms. Hidden rows do not advance the
        // duration, so the stagger follows only the rows on screen.
        int duration = 500;
        if (usGallonHidden) {
            usGallonRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(usGallonRow, duration);
            duration += 50;
        }
        if (usQuartHidden) {
            usQuartRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(usQuartRow, duration);
            duration += 50;
        }
        if (usPintHidden) {
            usPintRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(usPintRow, duration);
            duration += 50;
        }
        if (usCupHidden) {
            usCupRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(usCupRow, duration);
            duration += 50;
        }
        if (usOunceHidden) {
            usOunceRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(usOunceRow, duration);
            duration += 50;
        }
        if (usTbspHidden) {
            usTbspRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(usTbspRow, duration);
            duration += 50;
        }
        if (usTspHidden) {
            usTspRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(usTspRow, duration);
            duration += 50;
        }
        if (cubicMeterHidden) {
            cubicMeterRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(cubicMeterRow, duration);
            duration += 50;
        }
        if (literHidden) {
            literRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(literRow, duration);
            duration += 50;
        }
        if (deciliterHidden) {
            deciliterRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(deciliterRow, duration);
            duration += 50;
        }
        if (milliliterHidden) {
            milliliterRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(milliliterRow, duration);
            duration += 50;
        }
        if (impGallonHidden) {
            impGallonRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(impGallonRow, duration);
            duration += 50;
        }
        if (impQuartHidden) {
            impQuartRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(impQuartRow, duration);
            duration += 50;
        }
        if (impPintHidden) {
            impPintRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(impPintRow, duration);
            duration += 50;
        }
        if (impOunceHidden) {
            impOunceRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(impOunceRow, duration);
            duration += 50;
        }
        if (impTbspHidden) {
            impTbspRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(impTbspRow, duration);
            duration += 50;
        }
        if (impTspHidden) {
            impTspRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(impTspRow, duration);
            duration += 50;
        }
        if (cubicFootHidden) {
            cubicFootRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(cubicFootRow, duration);
            duration += 50;
        }
        if (cubicInchHidden) {
            cubicInchRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(cubicInchRow, duration);
            duration += 50;
        }
        if (extraVolumeHidden) {
            extraVolumeRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(extraVolumeRow, duration);
            duration += 50;
        }
        // The flag is cleared once, after all rows are handled, so every row in this pass
        // animates. Later calls show rows without any animation.
        MainActivity.animateTransition = false;
    }

    /**
     * Multiplies a BigDecimal value by 160.
     */
    final BigDecimal multiplyBy160(BigDecimal a)
    {
        // 160 is the number of imperial fluid ounces in an imperial gallon.
        return a.multiply(new BigDecimal("160"), MathContext.DECIMAL128);
    }

    /**
     * Saves the volume-related user preferences to SharedPreferences.
     * Persists the visibility state of all 20 unit rows.
     * Also updates the hideVolume flag in MainActivity, which is true
     * only when all 19 built-in volume rows are hidden.
     */
    private void savePreferences()
    {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        final SharedPreferences.Editor editor = preferences.edit();
        // These keys must match the ones read in loadPreferences and onResume, or a hidden row
        // reappears on the next start.
        editor.putBoolean("USGALLON", usGallonHidden);
        editor.putBoolean("USQUART", usQuartHidden);
        editor.putBoolean("USPINT", usPintHidden);
        editor.putBoolean("USCUP", usCupHidden);
        editor.putBoolean("USOUNCE", usOunceHidden);
        editor.putBoolean("USTBSP", usTbspHidden);
        editor.putBoolean("USTSP", usTspHidden);
        editor.putBoolean("CUBICMETER", cubicMeterHidden);
        editor.putBoolean("LITER", literHidden);
        editor.putBoolean("DECILITER", deciliterHidden);
        editor.putBoolean("MILLILITER", milliliterHidden);
        editor.putBoolean("IMPGALLON", impGallonHidden);
        editor.putBoolean("IMPQUART", impQuartHidden);
        editor.putBoolean("IMPPINT", impPintHidden);
        editor.putBoolean("IMPOUNCE", impOunceHidden);
        editor.putBoolean("IMPTBSP", impTbspHidden);
        editor.putBoolean("IMPTSP", impTspHidden);
        editor.putBoolean("CUBICFOOT", cubicFootHidden);
        editor.putBoolean("CUBICINCH", cubicInchHidden);
        editor.putBoolean("EXTRA_VOLUME", extraVolumeHidden);
        // commit() writes synchronously before onPause returns, so the flags are on disk before
        // the fragment goes away.
        editor.commit();
        // Only the 19 built-in rows count toward hideVolume. The extra row is left out because it
        // is hidden by default.
        MainActivity.hideVolume = usGallonHidden && usQuartHidden && usPintHidden
                && usCupHidden && usOunceHidden && usTbspHidden && usTspHidden
                && cubicMeterHidden && literHidden && deciliterHidden && milliliterHidden
                && impGallonHidden && impQuartHidden && impPintHidden && impOunceHidden
                && impTbspHidden && impTspHidden && cubicFootHidden && cubicInchHidden;
    }

    /**
     * Multiplies a BigDecimal value by 256.
     */
    final BigDecimal multiplyBy256(BigDecimal a)
    {
        return a.multiply(new BigDecimal("256"), MathContext.DECIMAL128);
    }

    /**
     * Creates the undo bar controller and attaches a swipe-dismiss touch
     * listener to each of the 20 unit rows.
     */
    private void setupRowTouchListeners() {
        // The undo bar is looked up in the activity, so this must run after the activity's layout
        // exists. That is why it is called from onActivityCreated.
        undoBarController = new UndoBar(getActivity().findViewById(R.id.undobar), this);
        // setOnClickListener(null) still marks the row clickable. That lets the row consume the
        // touch stream when the swipe listener passes an event on.
        usGallonRow.setOnClickListener(null);
        // Each row gets its own handler, and each row's position must match its case in onUndo.
        // Rows are numbered 0 for US gallon through 19 for the extra unit.
        usGallonRow.setOnTouchListener(new SwipeDismissTouchListener(usGallonRow, null, new UsGallonHideListener(this)));
        usQuartRow.setOnClickListener(null);
        usQuartRow.setOnTouchListener(new SwipeDismissTouchListener(usQuartRow, null, new UsQuartHideListener(this)));
        usPintRow.setOnClickListener(null);
        usPintRow.setOnTouchListener(new SwipeDismissTouchListener(usPintRow, null, new UsPintHideListener(this)));
        usCupRow.setOnClickListener(null);
        usCupRow.setOnTouchListener(new SwipeDismissTouchListener(usCupRow, null, new UsCupHideListener(this)));
        usOunceRow.setOnClickListener(null);
        usOunceRow.setOnTouchListener(new SwipeDismissTouchListener(usOunceRow, null, new UsOunceHideListener(this)));
        usTbspRow.setOnClickListener(null);
        usTbspRow.setOnTouchListener(new SwipeDismissTouchListener(usTbspRow, null, new UsTbspHideListener(this)));
        usTspRow.setOnClickListener(null);
        usTspRow.setOnTouchListener(new SwipeDismissTouchListener(usTspRow, null, new UsTspHideListener(this)));
        cubicMeterRow.setOnClickListener(null);
        cubicMeterRow.setOnTouchListener(new SwipeDismissTouchListener(cubicMeterRow, null, new CubicMeterHideListener(this)));
        literRow.setOnClickListener(null);
        literRow.setOnTouchListener(new SwipeDismissTouchListener(literRow, null, new LiterHideListener(this)));
        deciliterRow.setOnClickListener(null);
        deciliterRow.setOnTouchListener(new SwipeDismissTouchListener(deciliterRow, null, new DeciliterHideListener(this)));
        milliliterRow.setOnClickListener(null);
        milliliterRow.setOnTouchListener(new SwipeDismissTouchListener(milliliterRow, null, new MilliliterHideListener(this)));
        impGallonRow.setOnClickListener(null);
        impGallonRow.setOnTouchListener(new SwipeDismissTouchListener(impGallonRow, null, new ImpGallonHideListener(this)));
        impQuartRow.setOnClickListener(null);
        impQuartRow.setOnTouchListener(new SwipeDismissTouchListener(impQuartRow, null, new ImpQuartHideListener(this)));
        impPintRow.setOnClickListener(null);
        impPintRow.setOnTouchListener(new SwipeDismissTouchListener(impPintRow, null, new ImpPintHideListener(this)));
        impOunceRow.setOnClickListener(null);
        impOunceRow.setOnTouchListener(new SwipeDismissTouchListener(impOunceRow, null, new ImpOunceHideListener(this)));
        impTbspRow.setOnClickListener(null);
        impTbspRow.setOnTouchListener(new SwipeDismissTouchListener(impTbspRow, null, new ImpTbspHideListener(this)));
        impTspRow.setOnClickListener(null);
        impTspRow.setOnTouchListener(new SwipeDismissTouchListener(impTspRow, null, new ImpTspHideListener(this)));
        cubicFootRow.setOnClickListener(null);
        cubicFootRow.setOnTouchListener(new SwipeDismissTouchListener(cubicFootRow, null, new CubicFootHideListener(this)));
        cubicInchRow.setOnClickListener(null);
        cubicInchRow.setOnTouchListener(new SwipeDismissTouchListener(cubicInchRow, null, new CubicInchHideListener(this)));
        extraVolumeRow.setOnClickListener(null);
        extraVolumeRow.setOnTouchListener(new SwipeDismissTouchListener(extraVolumeRow, null, new ExtraVolumeHideListener(this)));
    }

    /**
     * Multiplies a BigDecimal value by 768.
     */
    final BigDecimal multiplyBy768(BigDecimal a)
    {
        return a.multiply(new BigDecimal("768"), MathContext.DECIMAL128);
    }

    /**
     * Hides the soft keyboard using the InputMethodManager.
     */
    final void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getView() is null once the fragment's view is destroyed, so this must only run while the
        // view exists.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Converts US gallons to imperial gallons.
     * @param a the value in US gallons
     * @return the equivalent value in imperial gallons
     */
    final BigDecimal usGallonToImpGallon(BigDecimal a)
    {
        // The result keeps 34 significant digits, so this constant sets the accuracy of
        // gallon-to-gallon conversions.
        return a.multiply(new BigDecimal("0.8326738404663907"), MathContext.DECIMAL128);
    }

    /**
     * Converts imperial gallons to US gallons.
     * @param a the value in imperial gallons
     * @return the equivalent value in US gallons
     */
    final BigDecimal impGallonToUsGallon(BigDecimal a)
    {
        return a.multiply(new BigDecimal("1.2009504218841411"), MathContext.DECIMAL128);
    }

    /**
     * Converts US gallons to liters.
     * @param a the value in US gallons
     * @return the equivalent value in liters
     */
    final BigDecimal gallonToLiter(BigDecimal a)
    {
        // For example, 10 US gallons × 3.785411784 = 37.85411784 liters.
        return a.multiply(new BigDecimal("3.785411784"), MathContext.DECIMAL128);
    }

    /**
     * Converts milliliters to liters.
     * @param a the value in milliliters
     * @return the equivalent value in liters
     */
    final BigDecimal milliliterToLiter(BigDecimal a)
    {
        // Dividing by a power of ten is exact here. Passing a MathContext also means divide never
        // throws ArithmeticException for a non-terminating result.
        return a.divide(new BigDecimal("1000"), MathContext.DECIMAL128);
    }

    /**
     * Multiplies a BigDecimal value by 10.
     */
    final BigDecimal multiplyBy10(BigDecimal a)
    {
        return a.multiply(new BigDecimal("10"), MathContext.DECIMAL128);
    }

    /**
     * Converts liters to milliliters.
     * @param a the value in liters
     * @return the equivalent value in milliliters
     */
    final BigDecimal literToMilliliter(BigDecimal a)
    {
        return a.multiply(new BigDecimal("1000"), MathContext.DECIMAL128);
    }

    /**
     * Multiplies a BigDecimal value by the number of cubic feet in one US gallon.
     * @param a the value to multiply
     * @return the product
     */
    final BigDecimal cubicFootToGallon(BigDecimal a)
    {
        // Multiplying US gallons by this gives cubic feet, whatever the name says. One gallon is
        // 231 in³ and one cubic foot is 12³ = 1728 in³, and 231 / 1728 ≈ 0.13368. So 2 gal ×
        // 0.13368… ≈ 0.2674 ft³.
        return a.multiply(new BigDecimal("0.1336805555177884672"), MathContext.DECIMAL128);
    }

    /**
     * Converts US gallons to cubic inches.
     * @param a the value in US gallons
     * @return the equivalent value in cubic inches
     */
    final BigDecimal gallonToCubicInch(BigDecimal a)
    {
        // For example, 2 US gallons × 231 = 462 cubic inches.
        return a.multiply(new BigDecimal("231"), MathContext.DECIMAL128);
    }

    /**
     * Multiplies a BigDecimal value by the user-defined extra volume factor
     * set in preferences.
     */
    final BigDecimal multiplyByExtraVolume(BigDecimal a)
    {
        // The float factor is widened to double before BigDecimal.valueOf, so binary rounding
        // shows up in the digits. For example, 0.1f becomes 0.10000000149011612. Only the 7-digit
        // rounding in roundValues hides this from the user.
        return a.multiply(BigDecimal.valueOf(extraVolumeFactor), MathContext.DECIMAL128);
    }

    /**
     * Callback invoked when the user taps the undo button in UndoBar.
     * Re-shows the swiped row selected by undoIndex and clears its
     * hidden flag.
     *
     * @param data the data passed by the undo bar (unused)
     */
    @Override
    public void onUndo(final Parcelable data) {
        // undoIndex is copied once, so the switch acts on the row recorded when the swipe
        // happened. An index outside 0–19 matches no case and nothing changes.
        final int index = undoIndex;
        switch (index) {
            // Only the in-memory flag is cleared here. The restored visibility reaches
            // SharedPreferences on the next onPause.
            case 0: showRow(usGallonRow); usGallonHidden = false; break;
            case 1: showRow(usQuartRow); usQuartHidden = false; break;
            case 2: showRow(usPintRow); usPintHidden = false; break;
            case 3: showRow(usCupRow); usCupHidden = false; break;
            case 4: showRow(usOunceRow); usOunceHidden = false; break;
            case 5: showRow(usTbspRow); usTbspHidden = false; break;
            case 6: showRow(usTspRow); usTspHidden = false; break;
            case 7: showRow(cubicMeterRow); cubicMeterHidden = false; break;
            case 8: showRow(literRow); literHidden = false; break;
            case 9: showRow(deciliterRow); deciliterHidden = false; break;
            case 10: showRow(milliliterRow); milliliterHidden = false; break;
            case 11: showRow(impGallonRow); impGallonHidden = false; break;
            case 12: showRow(impQuartRow); impQuartHidden = false; break;
            case 13: showRow(impPintRow); impPintHidden = false; break;
            case 14: showRow(impOunceRow); impOunceHidden = false; break;
            case 15: showRow(impTbspRow); impTbspHidden = false; break;
            case 16: showRow(impTspRow); impTspHidden = false; break;
            case 17: showRow(cubicFootRow); cubicFootHidden = false; break;
            case 18: showRow(cubicInchRow); cubicInchHidden = false; break;
            case 19: showRow(extraVolumeRow); extraVolumeHidden = false; break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Grouping makes formatted output show thousands separators, using the symbols set below.
        decimalFormat.setGroupingUsed(true);
        // With this set, parse returns BigDecimal rather than Long or Double, so parsed text keeps
        // its full precision.
        decimalFormat.setParseBigDecimal(true);
        // The default pattern keeps only 3 fraction digits, so 0.0001234 would show as 0. Allowing
        // 100 fraction digits lets small values show as rounded by roundValues.
        decimalFormat.setMaximumFractionDigits(100);
        // onStart sets the symbols again after refreshing them, so separator changes made while
        // stopped take effect.
        decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);

        // The fragment's view is part of the activity hierarchy by now, so these lookups through
        // the activity find the rows.
        usGallonRow = (LinearLayout) getActivity().findViewById(R.id.usgallon);
        usQuartRow = (LinearLayout) getActivity().findViewById(R.id.usquart);
        usPintRow = (LinearLayout) getActivity().findViewById(R.id.uspint);
        usCupRow = (LinearLayout) getActivity().findViewById(R.id.uscup);
        usOunceRow = (LinearLayout) getActivity().findViewById(R.id.usounce);
        usTbspRow = (LinearLayout) getActivity().findViewById(R.id.ustbsp);
        usTspRow = (LinearLayout) getActivity().findViewById(R.id.ustsp);
        cubicMeterRow = (LinearLayout) getActivity().findViewById(R.id.cubicmeter);
        literRow = (LinearLayout) getActivity().findViewById(R.id.liter);
        deciliterRow = (LinearLayout) getActivity().findViewById(R.id.deciliter);
        milliliterRow = (LinearLayout) getActivity().findViewById(R.id.milliliter);
        impGallonRow = (LinearLayout) getActivity().findViewById(R.id.impgallon);
        impQuartRow = (LinearLayout) getActivity().findViewById(R.id.impquart);
        impPintRow = (LinearLayout) getActivity().findViewById(R.id.imppint);
        impOunceRow = (LinearLayout) getActivity().findViewById(R.id.impounce);
        impTbspRow = (LinearLayout) getActivity().findViewById(R.id.imptbsp);
        impTspRow = (LinearLayout) getActivity().findViewById(R.id.imptsp);
        cubicFootRow = (LinearLayout) getActivity().findViewById(R.id.cubicfoot);
        cubicInchRow = (LinearLayout) getActivity().findViewById(R.id.cubicinch);
        extraVolumeRow = (LinearLayout) getActivity().findViewById(R.id.extraVolume);
        // These static fields are what clearFields and the watchers use. A later fragment instance
        // overwrites them.
        usGallonText = (EditText) getActivity().findViewById(R.id.usgallonEditText);
        usQuartText = (EditText) getActivity().findViewById(R.id.usquartEditText);
        usPintText = (EditText) getActivity().findViewById(R.id.uspintEditText);
        usCupText = (EditText) getActivity().findViewById(R.id.uscupEditText);
        usOunceText = (EditText) getActivity().findViewById(R.id.usounceEditText);
        usTbspText = (EditText) getActivity().findViewById(R.id.ustbspEditText);
        ustspText = (EditText) getActivity().findViewById(R.id.ustspEditText);
        cubicMeterText = (EditText) getActivity().findViewById(R.id.cubicmeterEditText);
        literText = (EditText) getActivity().findViewById(R.id.literEditText);
        deciliterText = (EditText) getActivity().findViewById(R.id.deciliterEditText);
        milliliterText = (EditText) getActivity().findViewById(R.id.milliliterEditText);
        impGallonText = (EditText) getActivity().findViewById(R.id.impgallonEditText);
        impQuartText = (EditText) getActivity().findViewById(R.id.impquartEditText);
        impPintText = (EditText) getActivity().findViewById(R.id.imppintEditText);
        impOunceText = (EditText) getActivity().findViewById(R.id.impounceEditText);
        impTbspText = (EditText) getActivity().findViewById(R.id.imptbspEditText);
        impTspText = (EditText) getActivity().findViewById(R.id.imptspEditText);
        cubicFootText = (EditText) getActivity().findViewById(R.id.cubicfootEditText);
        cubicInchText = (EditText) getActivity().findViewById(R.id.cubicinchEditText);
        extraVolumeText = (EditText) getActivity().findViewById(R.id.extraVolumeEditText);
        if (MainActivity.darkTheme)
        {
            usGallonRow.setBackgroundResource(R.drawable.card_orange_dark);
            usQuartRow.setBackgroundResource(R.drawable.card_orange_dark);
            usPintRow.setBackgroundResource(R.drawable.card_orange_dark);
            usCupRow.setBackgroundResource(R.drawable.card_orange_dark);
            usOunceRow.setBackgroundResource(R.drawable.card_orange_dark);
            usTbspRow.setBackgroundResource(R.drawable.card_orange_dark);
            usTspRow.setBackgroundResource(R.drawable.card_orange_dark);
            cubicMeterRow.setBackgroundResource(R.drawable.card_orange_dark);
            literRow.setBackgroundResource(R.drawable.card_orange_dark);
            deciliterRow.setBackgroundResource(R.drawable.card_orange_dark);
            milliliterRow.setBackgroundResource(R.drawable.card_orange_dark);
            impGallonRow.setBackgroundResource(R.drawable.card_orange_dark);
            impQuartRow.setBackgroundResource(R.drawable.card_orange_dark);
            impPintRow.setBackgroundResource(R.drawable.card_orange_dark);
            impOunceRow.setBackgroundResource(R.drawable.card_orange_dark);
            impTbspRow.setBackgroundResource(R.drawable.card_orange_dark);
            impTspRow.setBackgroundResource(R.drawable.card_orange_dark);
            cubicFootRow.setBackgroundResource(R.drawable.card_orange_dark);
            cubicInchRow.setBackgroundResource(R.drawable.card_orange_dark);
            extraVolumeRow.setBackgroundResource(R.drawable.card_orange_dark);
            usGallonText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            usQuartText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            usPintText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            usCupText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            usOunceText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            usTbspText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            ustspText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            cubicMeterText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            literText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            deciliterText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            milliliterText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            impGallonText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            impQuartText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            impPintText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            impOunceText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            impTbspText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            impTspText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            cubicFootText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            cubicInchText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            extraVolumeText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
        }
        usGallonText.setTypeface(MainActivity.robotoLight);
        usQuartText.setTypeface(MainActivity.robotoLight);
        usPintText.setTypeface(MainActivity.robotoLight);
        usCupText.setTypeface(MainActivity.robotoLight);
        usOunceText.setTypeface(MainActivity.robotoLight);
        usTbspText.setTypeface(MainActivity.robotoLight);
        ustspText.setTypeface(MainActivity.robotoLight);
        cubicMeterText.setTypeface(MainActivity.robotoLight);
        literText.setTypeface(MainActivity.robotoLight);
        deciliterText.setTypeface(MainActivity.robotoLight);
        milliliterText.setTypeface(MainActivity.robotoLight);
        impGallonText.setTypeface(MainActivity.robotoLight);
        impQuartText.setTypeface(MainActivity.robotoLight);
        impPintText.setTypeface(MainActivity.robotoLight);
        impOunceText.setTypeface(MainActivity.robotoLight);
        impTbspText.setTypeface(MainActivity.robotoLight);
        impTspText.setTypeface(MainActivity.robotoLight);
        cubicFootText.setTypeface(MainActivity.robotoLight);
        cubicInchText.setTypeface(MainActivity.robotoLight);
        extraVolumeText.setTypeface(MainActivity.robotoLight);
        // Each watcher is bound to its own field, so the converter knows which unit the user typed
        // into.
        usGallonText.addTextChangedListener(createTextWatcher(usGallonText));
        usQuartText.addTextChangedListener(createTextWatcher(usQuartText));
        usPintText.addTextChangedListener(createTextWatcher(usPintText));
        usCupText.addTextChangedListener(createTextWatcher(usCupText));
        usOunceText.addTextChangedListener(createTextWatcher(usOunceText));
        usTbspText.addTextChangedListener(createTextWatcher(usTbspText));
        ustspText.addTextChangedListener(createTextWatcher(ustspText));
        cubicMeterText.addTextChangedListener(createTextWatcher(cubicMeterText));
        literText.addTextChangedListener(createTextWatcher(literText));
        deciliterText.addTextChangedListener(createTextWatcher(deciliterText));
        milliliterText.addTextChangedListener(createTextWatcher(milliliterText));
        impGallonText.addTextChangedListener(createTextWatcher(impGallonText));
        impQuartText.addTextChangedListener(createTextWatcher(impQuartText));
        impPintText.addTextChangedListener(createTextWatcher(impPintText));
        impOunceText.addTextChangedListener(createTextWatcher(impOunceText));
        impTbspText.addTextChangedListener(createTextWatcher(impTbspText));
        impTspText.addTextChangedListener(createTextWatcher(impTspText));
        cubicFootText.addTextChangedListener(createTextWatcher(cubicFootText));
        cubicInchText.addTextChangedListener(createTextWatcher(cubicInchText));
        extraVolumeText.addTextChangedListener(createTextWatcher(extraVolumeText));
        usGallonText.setOnFocusChangeListener(createFocusListener());
        usQuartText.setOnFocusChangeListener(createFocusListener());
        usPintText.setOnFocusChangeListener(createFocusListener());
        usCupText.setOnFocusChangeListener(createFocusListener());
        usOunceText.setOnFocusChangeListener(createFocusListener());
        usTbspText.setOnFocusChangeListener(createFocusListener());
        ustspText.setOnFocusChangeListener(createFocusListener());
        cubicMeterText.setOnFocusChangeListener(createFocusListener());
        literText.setOnFocusChangeListener(createFocusListener());
        deciliterText.setOnFocusChangeListener(createFocusListener());
        milliliterText.setOnFocusChangeListener(createFocusListener());
        impGallonText.setOnFocusChangeListener(createFocusListener());
        impQuartText.setOnFocusChangeListener(createFocusListener());
        impPintText.setOnFocusChangeListener(createFocusListener());
        impOunceText.setOnFocusChangeListener(createFocusListener());
        impTbspText.setOnFocusChangeListener(createFocusListener());
        impTspText.setOnFocusChangeListener(createFocusListener());
        cubicFootText.setOnFocusChangeListener(createFocusListener());
        cubicInchText.setOnFocusChangeListener(createFocusListener());
        extraVolumeText.setOnFocusChangeListener(createFocusListener());
        // Swipe-to-hide and the undo bar are set up only when swiping is enabled. Otherwise the
        // rows have no touch handling.
        if (MainActivity.swipeEnabled)
            setupRowTouchListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_volume, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hidden-row flags are saved on every pause, including flags changed by swipes and undo.
        savePreferences();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The extra-unit settings are read again on every resume, so edits made on another screen
        // while this one was paused show up immediately.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        extraVolumeHidden = pref.getBoolean("EXTRA_VOLUME", true);
        // If no factor is stored, it defaults to 1.0, making the extra unit equal to the unit it
        // is multiplied from.
        extraVolumeFactor = pref.getFloat("EXTRA_VOLUME_VALUE", 1.0f);
        extraVolumeText.setHint(pref.getString("EXTRA_VOLUME_NAME", ""));

        // Visibility changes only when it disagrees with the flag, and without animation, so an
        // already correct row is left alone.
        if (extraVolumeHidden && extraVolumeRow.getVisibility() == View.VISIBLE)
            extraVolumeRow.setVisibility(View.GONE);
        else if (!extraVolumeHidden && extraVolumeRow.getVisibility() == View.GONE)
            extraVolumeRow.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Separators are refreshed before the format symbols are copied, so decimalFormat uses the
        // current locale settings.
        MainActivity.applyNumberSeparators();
        decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);
        // Flags must be loaded before applyRowVisibility reads them.
        loadPreferences();
        // The animated path is delayed by 300 ms. uiHandler was created on the thread that built
        // the fragment, so the task runs there.
        if (MainActivity.animateTransition)
            uiHandler.postDelayed(new VolumeRefreshRunnable(this), 300);
        else
            applyRowVisibility();
    }
}
