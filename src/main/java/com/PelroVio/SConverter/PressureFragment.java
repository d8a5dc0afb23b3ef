/*
 * Shows twelve pressure rows, each with a text field, and lets rows be hidden and restored.
 * onActivityCreated binds the rows and fields, styles them, and attaches a PressureTextWatcher and
 * a PressureFocusListener to every field, plus swipe-to-hide when enabled. A swipe callback sets a
 * static flag to true, meaning hidden, and an undoIndex that onUndo uses to show that row again.
 * Flags are read from default SharedPreferences in onStart, applied by updateRowVisibility, and
 * written back in onPause. The scale helpers multiply a value by a fixed factor at 34 digits, and
 * roundAllValues cuts every stored value to 7 significant digits.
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

public class PressureFragment extends Fragment implements UndoCallback {
    /**
     * One flag per row, where true means the row is hidden: updateRowVisibility sets GONE for
     * true, and onUndo resets one to false. Because the flags are static, the swipe callbacks set
     * them through the class and they outlive any one fragment instance.
     */
    public static boolean megapascalEnabled;
    public static boolean kilopascalEnabled;
    public static boolean pascalEnabled;
    public static boolean barEnabled;
    public static boolean psiEnabled;
    public static boolean psfEnabled;
    public static boolean atmEnabled;
    public static boolean mmhgEnabled;
    public static boolean inhgEnabled;
    public static boolean mmh2oEnabled;
    public static boolean torrEnabled;
    public static boolean extraPressureEnabled;
    /**
     * Static so the static clearAllFields and the swipe callbacks can reach them without an
     * instance; onActivityCreated rebinds them, so they point at the latest fragment's views.
     */
    static EditText megapascalEditText;
    static EditText kilopascalEditText;
    static EditText pascalEditText;
    static EditText barEditText;
    static EditText psiEditText;
    static EditText psfEditText;
    static EditText atmEditText;
    static EditText mmhgEditText;
    static EditText inhgEditText;
    static EditText mmh2oEditText;
    static EditText torrEditText;
    static EditText extraPressureEditText;
    /**
     * Row containers found in onActivityCreated; visibility changes and swipe handling act on
     * these, not on the fields.
     */
    LinearLayout megapascalRow;
    LinearLayout kilopascalRow;
    LinearLayout pascalRow;
    LinearLayout barRow;
    LinearLayout psiRow;
    LinearLayout psfRow;
    LinearLayout atmRow;
    LinearLayout mmhgRow;
    LinearLayout inhgRow;
    LinearLayout mmh2oRow;
    LinearLayout torrRow;
    LinearLayout extraPressureRow;
    /**
     * Created only in attachTouchListeners, so it stays null when swiping is off.
     */
    UndoBar undoBar;
    /**
     * Which row the last swipe hid, 0 to 11 in the order of the onUndo cases. Each new hide
     * overwrites it, so only the latest hide can be undone, and any other value makes onUndo do
     * nothing.
     */
    int undoIndex;
    DecimalFormat decimalFormat = new DecimalFormat();
    /**
     * Seven significant digits, rounding half up; roundAllValues uses it, e.g. 1.23456789 becomes
     * 1.234568.
     */
    MathContext mathContext = new MathContext(7);
    /**
     * Multiplier for the extra row, loaded in onResume from EXTRA_PRESSURE_VALUE with a default of
     * 1.
     */
    float extraPressureFactor;
    /**
     * Per-unit results. They start null, and roundAllValues needs all twelve set or it throws
     * NullPointerException.
     */
    BigDecimal megapascalValue;
    BigDecimal kilopascalValue;
    BigDecimal pascalValue;
    BigDecimal barValue;
    BigDecimal psiValue;
    BigDecimal psfValue;
    BigDecimal atmValue;
    BigDecimal mmhgValue;
    BigDecimal inhgValue;
    BigDecimal mmh2oValue;
    BigDecimal torrValue;
    BigDecimal extraPressureValue;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment; onStart
     * uses it for the delayed refresh.
     */
    private final Handler handler = new Handler();

    /* Instantiate a new TextWatcher */
    private TextWatcher createWatcher(EditText editText) {
        // One watcher per field, handed the field it is attached to.
        return new PressureTextWatcher(this, editText);
    }

    /* Instantiate a new FocusChangeListener */
    private View.OnFocusChangeListener createFocusListener() {
        // A new listener is made for each field, though it keeps only the fragment reference.
        return new PressureFocusListener(this);
    }

    /* Take the current input and parse it into a BigDecimal */
    BigDecimal parseAmount(CharSequence inputText) {

        BigDecimal amountParsed;

        // With "." as the grouping separator, the text is parsed as is. It relies on
        // PressureFocusListener having already rewritten it to plain "1234.5" form.
        if (MainActivity.groupingSeparator.contains(".")) {
            // Double.parseDouble throws for empty or non-numeric text, so a cleared field reads as
            // zero. BigDecimal.valueOf goes through Double.toString, so "0.1" stays 0.1 instead of
            // becoming its long binary expansion.
            try {
                amountParsed = BigDecimal.valueOf(Double.parseDouble(inputText.toString()));
            } catch (Exception e) {
                // Also catches "NaN" and "Infinity": they parse as doubles, but BigDecimal.valueOf
                // rejects them, so they become zero too.
                amountParsed = BigDecimal.ZERO;
            }
        } else {
            try {
                // Grouping marks are stripped first, then the decimal mark becomes ".". With ","
                // for grouping and "." for decimals, "1,234.5" becomes "1234.5"; with " " and ",",
                // "1 234,5" becomes "1234.5". Going through double limits the result to about 16
                // significant digits.
                amountParsed = BigDecimal.valueOf(Double
                        .parseDouble(inputText.toString().replace(MainActivity.groupingSeparator, "").replace(MainActivity.decimalSeparator, ".")));
            } catch (Exception e) {
                amountParsed = BigDecimal.ZERO;
            }
        }

        return amountParsed;
    }

    /**
     * DECIMAL128 keeps 34 significant digits, so scaling stays exact for normal inputs: 0.101325
     * gives 101.325000.
     */
    BigDecimal scaleBy1000(BigDecimal value) {
        return value.multiply(new BigDecimal("1000"), MathContext.DECIMAL128);
    }

    /**
     * Same as scaleBy1000 with a factor of one million, e.g. 0.25 gives 250000.00.
     */
    final BigDecimal scaleBy1000000(BigDecimal value) {
        return value.multiply(new BigDecimal("1000000"), MathContext.DECIMAL128);
    }

    /**
     * Multiplying by 1 under the 7-digit context only rounds: 101325.04 becomes 101325.0, and
     * 14.69594877 becomes 14.69595. Call it only after every value is set, since a null field
     * throws.
     */
    final void roundAllValues() {
        megapascalValue = megapascalValue.multiply(new BigDecimal("1"), mathContext);
        kilopascalValue = kilopascalValue.multiply(new BigDecimal("1"), mathContext);
        pascalValue = pascalValue.multiply(new BigDecimal("1"), mathContext);
        barValue = barValue.multiply(new BigDecimal("1"), mathContext);
        psiValue = psiValue.multiply(new BigDecimal("1"), mathContext);
        psfValue = psfValue.multiply(new BigDecimal("1"), mathContext);
        atmValue = atmValue.multiply(new BigDecimal("1"), mathContext);
        mmhgValue = mmhgValue.multiply(new BigDecimal("1"), mathContext);
        inhgValue = inhgValue.multiply(new BigDecimal("1"), mathContext);
        mmh2oValue = mmh2oValue.multiply(new BigDecimal("1"), mathContext);
        torrValue = torrValue.multiply(new BigDecimal("1"), mathContext);
        extraPressureValue = extraPressureValue.multiply(new BigDecimal("1"), mathContext);
    }

    /**
     * e.g. 1.5 gives 15.0.
     */
    final BigDecimal scaleBy10(BigDecimal value) {
        return value.multiply(new BigDecimal("10"), MathContext.DECIMAL128);
    }

    /**
     * Keys must match savePressurePrefs. The eleven fixed units default to false, so they show on
     * first run; EXTRA_PRESSURE defaults to true, so the extra row starts hidden.
     */
    private void loadPressurePrefs() {

        SharedPreferences SharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

        megapascalEnabled = SharedPreferences.getBoolean("MEGAPASCAL", false);
        kilopascalEnabled = SharedPreferences.getBoolean("KILOPASCAL", false);
        pascalEnabled = SharedPreferences.getBoolean("PASCAL", false);
        barEnabled = SharedPreferences.getBoolean("BAR", false);
        psiEnabled = SharedPreferences.getBoolean("PSI", false);
        psfEnabled = SharedPreferences.getBoolean("PSF", false);
        atmEnabled = SharedPreferences.getBoolean("ATM", false);
        mmhgEnabled = SharedPreferences.getBoolean("MMHG", false);
        inhgEnabled = SharedPreferences.getBoolean("INHG", false);
        mmh2oEnabled = SharedPreferences.getBoolean("MMH2O", false);
        torrEnabled = SharedPreferences.getBoolean("TORR", false);
        extraPressureEnabled = SharedPreferences.getBoolean("EXTRA_PRESSURE", true);
    }

    /**
     * e.g. 2 gives 290.075476.
     */
    final BigDecimal scaleBy145(BigDecimal value) {
        return value.multiply(new BigDecimal("145.037738"), MathContext.DECIMAL128);
    }

    /**
     * animDelay is passed as the animation duration, not as a start delay. It starts at 500 ms and
     * grows by 50 for each shown row, so with all rows shown the first slides in over 500 ms and
     * the twelfth over 1050 ms. Hidden rows do not advance it.
     */
    final void updateRowVisibility() {
        int animDelay = 500;

        if (megapascalEnabled) {
            megapascalRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(megapascalRow, animDelay);
            animDelay += 50;
        }

        if (kilopascalEnabled) {
            kilopascalRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(kilopascalRow, animDelay);
            animDelay += 50;
        }

        if (pascalEnabled) {
            pascalRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(pascalRow, animDelay);
            animDelay += 50;
        }
        if (barEnabled) {
            barRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(barRow, animDelay);
            animDelay += 50;
        }
        if (psiEnabled) {
            psiRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(psiRow, animDelay);
            animDelay += 50;
        }
        if (psfEnabled) {
            psfRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(psfRow, animDelay);
            animDelay += 50;
        }
        if (atmEnabled) {
            atmRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(atmRow, animDelay);
            animDelay += 50;
        }
        if (mmhgEnabled) {
            mmhgRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(mmhgRow, animDelay);
            animDelay += 50;
        }
        if (inhgEnabled) {
            inhgRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(inhgRow, animDelay);
            animDelay += 50;
        }
        if (mmh2oEnabled) {
            mmh2oRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(mmh2oRow, animDelay);
            animDelay += 50;
        }
        if (torrEnabled) {
            torrRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(torrRow, animDelay);
            animDelay += 50;
        }
        if (extraPressureEnabled) {
            extraPressureRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(extraPressureRow, animDelay);
            animDelay += 50;
        }
        // Cleared here, so a later call shows rows at once unless the flag is set true again.
        MainActivity.animateTransition = false;
    }

    /**
     * e.g. 0.5 gives 72.0.
     */
    final BigDecimal scaleBy144(BigDecimal value) {
        return value.multiply(new BigDecimal("144"), MathContext.DECIMAL128);
    }

    /**
     * Writes all twelve flags under the keys that loadPressurePrefs reads.
     */
    private void savePressurePrefs() {

        SharedPreferences SharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        SharedPreferences.Editor prefEditor = SharedPreferences.edit();

        prefEditor.putBoolean("MEGAPASCAL", megapascalEnabled);
        prefEditor.putBoolean("KILOPASCAL", kilopascalEnabled);
        prefEditor.putBoolean("PASCAL", pascalEnabled);
        prefEditor.putBoolean("BAR", barEnabled);
        prefEditor.putBoolean("PSI", psiEnabled);
        prefEditor.putBoolean("PSF", psfEnabled);
        prefEditor.putBoolean("ATM", atmEnabled);
        prefEditor.putBoolean("MMHG", mmhgEnabled);
        prefEditor.putBoolean("INHG", inhgEnabled);
        prefEditor.putBoolean("MMH2O", mmh2oEnabled);
        prefEditor.putBoolean("TORR", torrEnabled);
        prefEditor.putBoolean("EXTRA_PRESSURE", extraPressureEnabled);
        // commit() writes synchronously on the calling thread; its boolean result is ignored.
        prefEditor.commit();

        // True only when all eleven fixed-unit rows are hidden. The extra row is left out, so it
        // can stay visible while this is true.
        MainActivity.hidePressure = megapascalEnabled && kilopascalEnabled && pascalEnabled && barEnabled && psiEnabled && psfEnabled && atmEnabled
                && mmhgEnabled && inhgEnabled && mmh2oEnabled && torrEnabled;
    }

    /**
     * e.g. 0.5 gives 4.934616335.
     */
    final BigDecimal scaleBy9_869(BigDecimal value) {
        return value.multiply(new BigDecimal("9.86923267"), MathContext.DECIMAL128);
    }

    /**
     * Called only when MainActivity.swipeEnabled is set. The UndoBar gets this fragment as its
     * callback, so its undo action reaches onUndo.
     */
    private void attachTouchListeners() {

        undoBar = new UndoBar(getActivity().findViewById(R.id.undobar), this);

        // Each row drops its click listener, then gets a SwipeDismissTouchListener with a per-unit
        // callback that, like AtmHideListener, MmhgHideListener and InhgHideListener, sets the
        // row's flag and undoIndex.
        megapascalRow.setOnClickListener(null);
        megapascalRow.setOnTouchListener(new SwipeDismissTouchListener(megapascalRow, null, new HideMegapascalUnitListener(this)));

        kilopascalRow.setOnClickListener(null);
        kilopascalRow.setOnTouchListener(new SwipeDismissTouchListener(kilopascalRow, null, new HideKilopascalUnitListener(this)));

        pascalRow.setOnClickListener(null);
        pascalRow.setOnTouchListener(new SwipeDismissTouchListener(pascalRow, null, new HidePascalUnitListener(this)));

        barRow.setOnClickListener(null);
        barRow.setOnTouchListener(new SwipeDismissTouchListener(barRow, null, new HideBarUnitListener(this)));

        psiRow.setOnClickListener(null);
        psiRow.setOnTouchListener(new SwipeDismissTouchListener(psiRow, null, new HidePsiUnitListener(this)));

        psfRow.setOnClickListener(null);
        psfRow.setOnTouchListener(new SwipeDismissTouchListener(psfRow, null, new HidePsfUnitListener(this)));

        atmRow.setOnClickListener(null);
        atmRow.setOnTouchListener(new SwipeDismissTouchListener(atmRow, null, new AtmHideListener(this)));

        mmhgRow.setOnClickListener(null);
        mmhgRow.setOnTouchListener(new SwipeDismissTouchListener(mmhgRow, null, new MmhgHideListener(this)));

        inhgRow.setOnClickListener(null);
        inhgRow.setOnTouchListener(new SwipeDismissTouchListener(inhgRow, null, new InhgHideListener(this)));

        mmh2oRow.setOnClickListener(null);
        mmh2oRow.setOnTouchListener(new SwipeDismissTouchListener(mmh2oRow, null, new HideMmh2oUnitListener(this)));

        torrRow.setOnClickListener(null);
        torrRow.setOnTouchListener(new SwipeDismissTouchListener(torrRow, null, new HideTorrUnitListener(this)));

        extraPressureRow.setOnClickListener(null);
        extraPressureRow.setOnTouchListener(new SwipeDismissTouchListener(extraPressureRow, null, new HideExtraPressureUnitListener(this)));

    }

    /**
     * Used by onUndo. It always animates over a fixed 400 ms, starting transparent and shifted
     * right by the row's own width, whatever MainActivity.animateTransition says.
     */
    private void showRow(LinearLayout row) {
        row.setVisibility(View.VISIBLE);
        row.setAlpha(0);
        row.setTranslationX(row.getWidth());
        row.animate().alpha(1).translationX(0).setDuration(400).setListener(null).start();
    }

    /**
     * Always makes the row visible; the fade and slide run only while
     * MainActivity.animateTransition is set, with animDelay as the duration.
     */
    private void showRowAnimated(LinearLayout row, int animDelay) {
        row.setVisibility(View.VISIBLE);
        if (MainActivity.animateTransition) {
            row.setAlpha(0);
            row.setTranslationX(row.getWidth());
            row.animate().alpha(1).translationX(0).setDuration(animDelay).setListener(null).start();
        }
    }

    /**
     * Same factor as scaleByTorr, e.g. 2 gives 1520.
     */
    final BigDecimal scaleByMmhg(BigDecimal value) {
        return value.multiply(new BigDecimal("760"), MathContext.DECIMAL128);
    }

    /**
     * Static because the fields are static. Focus moves to the megapascal field while everything
     * is cleared, then returns to the view that had it, if any.
     */
    public static void clearAllFields(MainActivity activity) {
        View currentView = activity.getCurrentFocus();
        // Giving megapascalEditText focus first runs its PressureFocusListener, which may rewrite
        // non-empty text before it is cleared. onActivityCreated must have bound the fields, or
        // this throws.
        megapascalEditText.requestFocus();

        // setText(null) leaves each field empty and fires its PressureTextWatcher.
        megapascalEditText.setText(null);
        kilopascalEditText.setText(null);
        pascalEditText.setText(null);
        barEditText.setText(null);
        psiEditText.setText(null);
        psfEditText.setText(null);
        atmEditText.setText(null);
        mmhgEditText.setText(null);
        inhgEditText.setText(null);
        mmh2oEditText.setText(null);
        torrEditText.setText(null);
        extraPressureEditText.setText(null);

        if (currentView != null)
            currentView.requestFocus();
    }

    /**
     * Uses the fragment's own view for the window token, so onCreateView must have run and the
     * view must not yet be destroyed; the shown swipe callbacks call it on each hide.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * e.g. 2 gives 59.842746270074.
     */
    final BigDecimal scaleByInhg(BigDecimal value) {
        return value.multiply(new BigDecimal("29.921373135037"), MathContext.DECIMAL128);
    }

    /**
     * e.g. 0.1 gives 1033.2559007503.
     */
    final BigDecimal scaleByH2o(BigDecimal value) {
        return value.multiply(new BigDecimal("10332.559007503"), MathContext.DECIMAL128);
    }

    /**
     * e.g. 0.5 gives 380.0.
     */
    final BigDecimal scaleByTorr(BigDecimal value) {
        return value.multiply(new BigDecimal("760"), MathContext.DECIMAL128);
    }

    /**
     * The float factor is widened to double before BigDecimal.valueOf, so a stored 0.1 becomes
     * 0.10000000149011612 and those extra digits carry into the result. The factor is 1 until
     * onResume reads EXTRA_PRESSURE_VALUE.
     */
    final BigDecimal scaleByExtraPressure(BigDecimal value) {
        return value.multiply(BigDecimal.valueOf(extraPressureFactor), MathContext.DECIMAL128);
    }

    /**
     * The token is ignored and undoIndex picks the row, in the same order as the fields and
     * attachTouchListeners. Each case shows the row with showRow and sets its flag back to false,
     * so savePressurePrefs stores it as shown.
     */
    @Override
    public void onUndo(Parcelable undoToken) {
        switch (undoIndex) {
            case 0:
                showRow(megapascalRow);
                megapascalEnabled = false;
                break;
            case 1:
                showRow(kilopascalRow);
                kilopascalEnabled = false;
                break;
            case 2:
                showRow(pascalRow);
                pascalEnabled = false;
                break;
            case 3:
                showRow(barRow);
                barEnabled = false;
                break;
            case 4:
                showRow(psiRow);
                psiEnabled = false;
                break;
            case 5:
                showRow(psfRow);
                psfEnabled = false;
                break;
            case 6:
                showRow(atmRow);
                atmEnabled = false;
                break;
            case 7:
                showRow(mmhgRow);
                mmhgEnabled = false;
                break;
            case 8:
                showRow(inhgRow);
                inhgEnabled = false;
                break;
            case 9:
                showRow(mmh2oRow);
                mmh2oEnabled = false;
                break;
            case 10:
                showRow(torrRow);
                torrEnabled = false;
                break;
            case 11:
                showRow(extraPressureRow);
                extraPressureEnabled = false;
                break;
        }
    }

    /**
     * Finds views through getActivity(), so the fragment's layout must already be in the
     * activity's view hierarchy. Styling, watchers and focus listeners must follow the lookups,
     * since they use the fields set here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Groups digits, parses to BigDecimal and allows up to 100 fraction digits, using
        // MainActivity.decimalSymbols; onStart sets the symbols again after calling
        // applyNumberSeparators.
        decimalFormat.setGroupingUsed(true);
        decimalFormat.setParseBigDecimal(true);
        decimalFormat.setMaximumFractionDigits(100);
        decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);

        megapascalRow = (LinearLayout) getActivity().findViewById(R.id.megapascal);
        kilopascalRow = (LinearLayout) getActivity().findViewById(R.id.kilopascal);
        pascalRow = (LinearLayout) getActivity().findViewById(R.id.pascal);
        barRow = (LinearLayout) getActivity().findViewById(R.id.bar);
        psiRow = (LinearLayout) getActivity().findViewById(R.id.psi);
        psfRow = (LinearLayout) getActivity().findViewById(R.id.psf);
        atmRow = (LinearLayout) getActivity().findViewById(R.id.atm);
        mmhgRow = (LinearLayout) getActivity().findViewById(R.id.mmhg);
        inhgRow = (LinearLayout) getActivity().findViewById(R.id.inhg);
        mmh2oRow = (LinearLayout) getActivity().findViewById(R.id.mmh2o);
        torrRow = (LinearLayout) getActivity().findViewById(R.id.torr);
        extraPressureRow = (LinearLayout) getActivity().findViewById(R.id.extraPressure);

        megapascalEditText = (EditText) getActivity().findViewById(R.id.megapascalEditText);
        kilopascalEditText = (EditText) getActivity().findViewById(R.id.kilopascalEditText);
        pascalEditText = (EditText) getActivity().findViewById(R.id.pascalEditText);
        barEditText = (EditText) getActivity().findViewById(R.id.barEditText);
        psiEditText = (EditText) getActivity().findViewById(R.id.psiEditText);
        psfEditText = (EditText) getActivity().findViewById(R.id.psfEditText);
        atmEditText = (EditText) getActivity().findViewById(R.id.atmEditText);
        mmhgEditText = (EditText) getActivity().findViewById(R.id.mmhgEditText);
        inhgEditText = (EditText) getActivity().findViewById(R.id.inhgEditText);
        mmh2oEditText = (EditText) getActivity().findViewById(R.id.mmh2oEditText);
        torrEditText = (EditText) getActivity().findViewById(R.id.torrEditText);
        extraPressureEditText = (EditText) getActivity().findViewById(R.id.extraPressureEditText);

        // Use the dark backgrounds when the dark theme is on
        if (MainActivity.darkTheme) {

            megapascalRow.setBackgroundResource(R.drawable.card_purple_dark);
            kilopascalRow.setBackgroundResource(R.drawable.card_purple_dark);
            pascalRow.setBackgroundResource(R.drawable.card_purple_dark);
            barRow.setBackgroundResource(R.drawable.card_purple_dark);
            psiRow.setBackgroundResource(R.drawable.card_purple_dark);
            psfRow.setBackgroundResource(R.drawable.card_purple_dark);
            atmRow.setBackgroundResource(R.drawable.card_purple_dark);
            mmhgRow.setBackgroundResource(R.drawable.card_purple_dark);
            inhgRow.setBackgroundResource(R.drawable.card_purple_dark);
            mmh2oRow.setBackgroundResource(R.drawable.card_purple_dark);
            torrRow.setBackgroundResource(R.drawable.card_purple_dark);
            extraPressureRow.setBackgroundResource(R.drawable.card_purple_dark);
            
            megapascalEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
            kilopascalEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
            pascalEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
            barEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
            psiEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
            psfEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
            atmEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
            mmhgEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
            inhgEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
            mmh2oEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
            torrEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
            extraPressureEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
        }

        // Apply typefaces
        megapascalEditText.setTypeface(MainActivity.robotoLight);
        kilopascalEditText.setTypeface(MainActivity.robotoLight);
        pascalEditText.setTypeface(MainActivity.robotoLight);
        barEditText.setTypeface(MainActivity.robotoLight);
        psiEditText.setTypeface(MainActivity.robotoLight);
        psfEditText.setTypeface(MainActivity.robotoLight);
        atmEditText.setTypeface(MainActivity.robotoLight);
        mmhgEditText.setTypeface(MainActivity.robotoLight);
        inhgEditText.setTypeface(MainActivity.robotoLight);
        mmh2oEditText.setTypeface(MainActivity.robotoLight);
        torrEditText.setTypeface(MainActivity.robotoLight);
        extraPressureEditText.setTypeface(MainActivity.robotoLight);

        megapascalEditText.addTextChangedListener(createWatcher(megapascalEditText));
        kilopascalEditText.addTextChangedListener(createWatcher(kilopascalEditText));
        pascalEditText.addTextChangedListener(createWatcher(pascalEditText));
        barEditText.addTextChangedListener(createWatcher(barEditText));
        psiEditText.addTextChangedListener(createWatcher(psiEditText));
        psfEditText.addTextChangedListener(createWatcher(psfEditText));
        atmEditText.addTextChangedListener(createWatcher(atmEditText));
        mmhgEditText.addTextChangedListener(createWatcher(mmhgEditText));
        inhgEditText.addTextChangedListener(createWatcher(inhgEditText));
        mmh2oEditText.addTextChangedListener(createWatcher(mmh2oEditText));
        torrEditText.addTextChangedListener(createWatcher(torrEditText));
        extraPressureEditText.addTextChangedListener(createWatcher(extraPressureEditText));

        // Each field gets its own focus listener, which rewrites its text on focus when "." is the
        // grouping separator.
        megapascalEditText.setOnFocusChangeListener(createFocusListener());
        kilopascalEditText.setOnFocusChangeListener(createFocusListener());
        pascalEditText.setOnFocusChangeListener(createFocusListener());
        barEditText.setOnFocusChangeListener(createFocusListener());
        psiEditText.setOnFocusChangeListener(createFocusListener());
        psfEditText.setOnFocusChangeListener(createFocusListener());
        atmEditText.setOnFocusChangeListener(createFocusListener());
        mmhgEditText.setOnFocusChangeListener(createFocusListener());
        inhgEditText.setOnFocusChangeListener(createFocusListener());
        mmh2oEditText.setOnFocusChangeListener(createFocusListener());
        torrEditText.setOnFocusChangeListener(createFocusListener());
        extraPressureEditText.setOnFocusChangeListener(createFocusListener());

        // Without swipe, no touch listeners are set, so undoBar stays null and rows get no swipe
        // handling.
        if (MainActivity.swipeEnabled) {
            attachTouchListeners();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the framework adds the returned view to the container.
        View v = inflater.inflate(R.layout.fragment_pressure, container, false);

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Because flags are saved on every pause, a hide or undo survives leaving the screen;
        // loadPressurePrefs reads them back in onStart.
        savePressurePrefs();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs after onStart, so this re-reads EXTRA_PRESSURE over what loadPressurePrefs set,
        // along with the factor and the name.
        SharedPreferences SharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

        extraPressureEnabled = SharedPreferences.getBoolean("EXTRA_PRESSURE", true);
        extraPressureFactor = SharedPreferences.getFloat("EXTRA_PRESSURE_VALUE", 1f);
        // With the empty default, the extra field has no hint.
        extraPressureEditText.setHint(SharedPreferences.getString("EXTRA_PRESSURE_NAME", ""));

        // Toggles visibility only when it disagrees with the flag, and without animation, unlike
        // updateRowVisibility.
        if (extraPressureEnabled && extraPressureRow.getVisibility() == View.VISIBLE) {
            extraPressureRow.setVisibility(View.GONE);
        } else if (!extraPressureEnabled && extraPressureRow.getVisibility() == View.GONE) {
            extraPressureRow.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // decimalFormat takes the symbols that applyNumberSeparators leaves in
        // MainActivity.decimalSymbols.
        MainActivity.applyNumberSeparators();
        decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);

        // Flags must be loaded before the visibility update below reads them.
        loadPressurePrefs();

        // When animating, the refresh is posted 300 ms later through PressureRefreshRunnable instead of
        // running now.
        if (MainActivity.animateTransition) {
            handler.postDelayed(new PressureRefreshRunnable(this), 300);
        } else {
            // With animateTransition false, showRowAnimated shows the rows at once.
            updateRowVisibility();
        }
    }
}
