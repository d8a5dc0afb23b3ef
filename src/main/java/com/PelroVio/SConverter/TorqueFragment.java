/*
 * Shows a torque converter with six editable rows: five fixed units and one extra unit whose name
 * and factor come from shared preferences. onActivityCreated finds the rows and fields and stores
 * the fields in static slots that the dismiss actions and clearFields use directly. It also gives
 * each field a TorqueTextWatcher and a TorqueFocusListener; the conversion helpers all take a
 * newton-metre value. Hidden flags are static, read back by loadPreferences in onStart and written
 * by savePreferences in onPause. With swiping enabled, each row's dismiss action hides it and
 * stores its index in dismissedRow, which onUndo reads to restore the latest row.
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

public class TorqueFragment extends Fragment implements UndoCallback {
    /**
     * Static so the dismiss actions and clearFields can reach the fields without a fragment
     * instance; they stay null until onActivityCreated runs, and each new fragment overwrites
     * them.
     */
    static EditText ftLbfEditText;
    static EditText ftPdlEditText;
    static EditText inLbfEditText;
    static EditText mKgEditText;
    static EditText newtonMeterEditText;
    static EditText extraTorqueEditText;
    /**
     * Per-row hidden flags: dismiss actions set them true and onUndo sets them false;
     * loadPreferences defaults the extra row to hidden and the others to shown.
     */
    public static boolean ftLbfHidden;
    public static boolean ftPdlHidden;
    public static boolean inLbfHidden;
    public static boolean mKgHidden;
    public static boolean newtonMeterHidden;
    public static boolean extraTorqueHidden;
    /**
     * Converted values in each row's unit; all six must be non-null before roundValues, which
     * dereferences every one.
     */
    BigDecimal ftLbfValue;
    BigDecimal ftPdlValue;
    BigDecimal inLbfValue;
    BigDecimal kgValue;
    BigDecimal newtonValue;
    BigDecimal extraTorqueValue;
    LinearLayout ftLbfRow;
    LinearLayout ftPdlRow;
    LinearLayout inLbfRow;
    LinearLayout mKgRow;
    LinearLayout newtonMeterRow;
    LinearLayout extraTorqueRow;
    /**
     * Index of the last swiped row, from 0 for newton-metres to 5 for the extra unit; a second
     * swipe overwrites it, so undo brings back only the latest row.
     */
    int dismissedRow;
    /**
     * Multiplier from newton-metres to the extra unit, read in onResume with default 1.0, so an
     * unconfigured extra row equals the newton-metre value.
     */
    float extraTorqueFactor;
    /**
     * Created only in setupDismissListeners, which also creates every action that uses it, so it
     * is set whenever those actions fire.
     */
    UndoBar undoBar;
    DecimalFormat decimalFormat = new DecimalFormat();
    /**
     * Seven significant digits, so 7.3756214928 rounds to 7.375621.
     */
    MathContext mathContext = new MathContext(7);
    /**
     * Bound to the looper of the thread that constructs the fragment; onStart posts the delayed
     * row update on it.
     */
    private final Handler handler = new Handler();

    private TextWatcher createWatcher(final EditText editText) {
        return new TorqueTextWatcher(this, editText);
    }

    /**
     * Package-level bridges to the private parsing and kilogram helpers, for other classes in this
     * package.
     */
    static BigDecimal accessParseInput(TorqueFragment fragment, CharSequence sequence) {
        return fragment.parseInput(sequence);
    }

    static BigDecimal accessNewtonsToKilograms(TorqueFragment fragment, BigDecimal newton) {
        return fragment.newtonsToKilograms(newton);
    }

    /**
     * Empty, null or unparsable text yields ZERO, since NumberFormatException and
     * NullPointerException are both caught. BigDecimal.valueOf goes through Double.toString, so
     * "0.1" stays 0.1 rather than its binary expansion.
     */
    private BigDecimal parseInput(CharSequence s) {
        // With '.' as the grouping separator, the text is parsed as is, so it must already use '.'
        // as the decimal point: the form TorqueFocusListener rewrites it to.
        if (MainActivity.groupingSeparator.contains(".")) {
            try {
                return BigDecimal.valueOf(Double.parseDouble(s.toString()));
            } catch (Exception e) {
                return BigDecimal.ZERO;
            }
        }
        // Grouping separators are dropped and the local decimal separator becomes '.', so with ','
        // grouping and '.' decimal, "1,234.5" parses as 1234.5.
        try {
            return BigDecimal.valueOf(Double.parseDouble(s.toString().replace(MainActivity.groupingSeparator, "").replace(MainActivity.decimalSeparator, ".")));
        } catch (Exception e2) {
            return BigDecimal.ZERO;
        }
    }

    private View.OnFocusChangeListener createFocusListener() {
        return new TorqueFocusListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // DecimalFormat defaults to three fraction digits; raising the limit to 100 keeps long
        // fractions, and parse returns BigDecimal instead of Double or Long.
        this.decimalFormat.setGroupingUsed(true);
        this.decimalFormat.setParseBigDecimal(true);
        this.decimalFormat.setMaximumFractionDigits(100);
        this.decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);
        // Views are found through the activity, which works because the layout from onCreateView
        // is attached by the time onActivityCreated runs.
        this.newtonMeterRow = (LinearLayout) getActivity().findViewById(R.id.newton_meter);
        this.mKgRow = (LinearLayout) getActivity().findViewById(R.id.m_kg);
        this.ftLbfRow = (LinearLayout) getActivity().findViewById(R.id.ft_lbf);
        this.ftPdlRow = (LinearLayout) getActivity().findViewById(R.id.ft_pdl);
        this.inLbfRow = (LinearLayout) getActivity().findViewById(R.id.in_lbf);
        this.extraTorqueRow = (LinearLayout) getActivity().findViewById(R.id.extraTorque);
        newtonMeterEditText = (EditText) getActivity().findViewById(R.id.newton_meterEditText);
        mKgEditText = (EditText) getActivity().findViewById(R.id.m_kgEditText);
        ftLbfEditText = (EditText) getActivity().findViewById(R.id.ft_lbfEditText);
        ftPdlEditText = (EditText) getActivity().findViewById(R.id.ft_pdlEditText);
        inLbfEditText = (EditText) getActivity().findViewById(R.id.in_lbfEditText);
        extraTorqueEditText = (EditText) getActivity().findViewById(R.id.extraTorqueEditText);
        if (MainActivity.darkTheme) {
            this.newtonMeterRow.setBackgroundResource(R.drawable.card_purple_dark);
            this.mKgRow.setBackgroundResource(R.drawable.card_purple_dark);
            this.ftLbfRow.setBackgroundResource(R.drawable.card_purple_dark);
            this.ftPdlRow.setBackgroundResource(R.drawable.card_purple_dark);
            this.inLbfRow.setBackgroundResource(R.drawable.card_purple_dark);
            this.extraTorqueRow.setBackgroundResource(R.drawable.card_purple_dark);
            newtonMeterEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
            mKgEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
            ftLbfEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
            ftPdlEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
            inLbfEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
            extraTorqueEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
        }
        newtonMeterEditText.setTypeface(MainActivity.robotoLight);
        mKgEditText.setTypeface(MainActivity.robotoLight);
        ftLbfEditText.setTypeface(MainActivity.robotoLight);
        ftPdlEditText.setTypeface(MainActivity.robotoLight);
        inLbfEditText.setTypeface(MainActivity.robotoLight);
        extraTorqueEditText.setTypeface(MainActivity.robotoLight);
        // Each field gets its own watcher bound to that field, plus its own focus listener.
        newtonMeterEditText.addTextChangedListener(createWatcher(newtonMeterEditText));
        mKgEditText.addTextChangedListener(createWatcher(mKgEditText));
        ftLbfEditText.addTextChangedListener(createWatcher(ftLbfEditText));
        ftPdlEditText.addTextChangedListener(createWatcher(ftPdlEditText));
        inLbfEditText.addTextChangedListener(createWatcher(inLbfEditText));
        extraTorqueEditText.addTextChangedListener(createWatcher(extraTorqueEditText));
        newtonMeterEditText.setOnFocusChangeListener(createFocusListener());
        mKgEditText.setOnFocusChangeListener(createFocusListener());
        ftLbfEditText.setOnFocusChangeListener(createFocusListener());
        ftPdlEditText.setOnFocusChangeListener(createFocusListener());
        inLbfEditText.setOnFocusChangeListener(createFocusListener());
        extraTorqueEditText.setOnFocusChangeListener(createFocusListener());
        // Without swiping, the rows get no dismiss actions and undoBar stays null.
        if (MainActivity.swipeEnabled) {
            setupDismissListeners();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_torque, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving here writes the hidden flags each time the screen leaves the foreground and
        // refreshes MainActivity.hideTorque.
        savePreferences();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onStart, so the extra row is toggled here directly, with no slide-in; until
        // configured, the row stays hidden with factor 1.0 and an empty hint.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        extraTorqueHidden = prefs.getBoolean("EXTRA_TORQUE", true);
        extraTorqueFactor = prefs.getFloat("EXTRA_TORQUE_VALUE", 1.0f);
        extraTorqueEditText.setHint(prefs.getString("EXTRA_TORQUE_NAME", ""));
        // 0 and 8 are View.VISIBLE and View.GONE; visibility changes only when it disagrees with
        // the flag.
        if (extraTorqueHidden && extraTorqueRow.getVisibility() == 0) {
            extraTorqueRow.setVisibility(View.GONE);
        } else if (!extraTorqueHidden && extraTorqueRow.getVisibility() == 8) {
            extraTorqueRow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        MainActivity.applyNumberSeparators();
        // Reset after applyNumberSeparators, so formatting uses the symbols current at this start.
        this.decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);
        loadPreferences();
        // With the transition flag set, rows are drawn 300 ms later by DelayedRowUpdater;
        // updateRowVisibility clears the flag, so later starts draw rows at once.
        if (MainActivity.animateTransition) {
            this.handler.postDelayed(new DelayedRowUpdater(this), 300);
        } else {
            updateRowVisibility();
        }
    }

    private void setupDismissListeners() {
        // The fragment is passed as the UndoCallback, so pressing undo reaches onUndo.
        this.undoBar = new UndoBar(getActivity().findViewById(R.id.undobar), this);
        this.newtonMeterRow.setOnClickListener(null);
        // Each row's swipe action hides that row and stores its index, in the order of this list
        // from 0 to 5, for onUndo.
        this.newtonMeterRow.setOnTouchListener(new SwipeDismissTouchListener(this.newtonMeterRow, null, new NewtonDismissAction(this)));
        this.mKgRow.setOnClickListener(null);
        this.mKgRow.setOnTouchListener(new SwipeDismissTouchListener(this.mKgRow, null, new MKgDismissAction(this)));
        this.ftLbfRow.setOnClickListener(null);
        this.ftLbfRow.setOnTouchListener(new SwipeDismissTouchListener(this.ftLbfRow, null, new FtLbfDismissAction(this)));
        this.ftPdlRow.setOnClickListener(null);
        this.ftPdlRow.setOnTouchListener(new SwipeDismissTouchListener(this.ftPdlRow, null, new FtPdlDismissAction(this)));
        this.inLbfRow.setOnClickListener(null);
        this.inLbfRow.setOnTouchListener(new SwipeDismissTouchListener(this.inLbfRow, null, new InLbfDismissAction(this)));
        this.extraTorqueRow.setOnClickListener(null);
        this.extraTorqueRow.setOnTouchListener(new SwipeDismissTouchListener(this.extraTorqueRow, null, new ExtraTorqueDismissAction(this)));
    }

    /**
     * The row starts transparent and shifted right by its own width, then fades and slides back
     * over 400 ms; setListener(null) drops any listener left on the view's animator.
     */
    private void showRow(LinearLayout row) {
        row.setVisibility(View.VISIBLE);
        row.setAlpha(0.0f);
        row.setTranslationX((float) row.getWidth());
        row.animate().alpha(1.0f).translationX(0.0f).setDuration(400).setListener(null).start();
    }

    // Slides the row in only while the start animation is pending; time is the animation duration.
    private void showRowWithDelay(LinearLayout row, int time) {
        // The row is made visible in both cases, so with animation off it simply appears.
        row.setVisibility(View.VISIBLE);
        if (MainActivity.animateTransition) {
            row.setAlpha(0.0f);
            row.setTranslationX((float) row.getWidth());
            row.animate().alpha(1.0f).translationX(0.0f).setDuration((long) time).setListener(null).start();
        }
    }

    @Override
    public void onUndo(Parcelable token) {
        // Restores the row named by dismissedRow and clears its hidden flag, which the next
        // onPause saves; any other index does nothing.
        switch (this.dismissedRow) {
            case 0:
                showRow(this.newtonMeterRow);
                newtonMeterHidden = false;
                break;
            case 1:
                showRow(this.mKgRow);
                mKgHidden = false;
                break;
            case 2:
                showRow(this.ftLbfRow);
                ftLbfHidden = false;
                break;
            case 3:
                showRow(this.ftPdlRow);
                ftPdlHidden = false;
                break;
            case 4:
                showRow(this.inLbfRow);
                inLbfHidden = false;
                break;
            case 5:
                showRow(this.extraTorqueRow);
                extraTorqueHidden = false;
                break;
            default:
                break;
        }
    }

    /**
     * Multiplies by the reciprocal of standard gravity, 9.80665; 10 gives 1.01971621.
     */
    private BigDecimal newtonsToKilograms(BigDecimal newton) {
        return newton.multiply(new BigDecimal("0.101971621"), MathContext.DECIMAL128);
    }

    /**
     * DECIMAL128 (34 digits) lets the division round, where an exact divide would throw
     * ArithmeticException on a non-terminating quotient; 10 N·m gives about 7.375621.
     */
    final BigDecimal newtonsToFootPounds(BigDecimal newton) {
        return newton.divide(new BigDecimal("1.3558179483314004"), MathContext.DECIMAL128);
    }

    final BigDecimal toExtraTorque(BigDecimal newton) {
        // The float factor is widened to double before conversion, so 0.1f enters as
        // 0.10000000149011612.
        return newton.multiply(BigDecimal.valueOf((double) this.extraTorqueFactor), MathContext.DECIMAL128);
    }

    final BigDecimal newtonsToFootPoundals(BigDecimal newton) {
        // 1 N·m divided by 0.0421401100938048 is about 23.73036.
        return newton.divide(new BigDecimal("0.0421401100938048"), MathContext.DECIMAL128);
    }

    final BigDecimal newtonsToInchPounds(BigDecimal newton) {
        // 1 N·m divided by 0.1129848290276167 is about 8.850746.
        return newton.divide(new BigDecimal("0.1129848290276167"), MathContext.DECIMAL128);
    }

    /**
     * Uses the root view's window token, so it needs getView to be non-null.
     */
    final void hideKeyboard() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    // Rounds every value to the precision of mathContext.
    final void roundValues() {
        // Multiplying by 1 applies mathContext, so 23.7303604 becomes 23.73036 and 8.85074579
        // becomes 8.850746.
        this.newtonValue = this.newtonValue.multiply(new BigDecimal("1"), this.mathContext);
        this.kgValue = this.kgValue.multiply(new BigDecimal("1"), this.mathContext);
        this.ftLbfValue = this.ftLbfValue.multiply(new BigDecimal("1"), this.mathContext);
        this.ftPdlValue = this.ftPdlValue.multiply(new BigDecimal("1"), this.mathContext);
        this.inLbfValue = this.inLbfValue.multiply(new BigDecimal("1"), this.mathContext);
        this.extraTorqueValue = this.extraTorqueValue.multiply(new BigDecimal("1"), this.mathContext);
    }

    private void loadPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // Keys match savePreferences; the five fixed rows default to shown.
        newtonMeterHidden = prefs.getBoolean("NEWTON_METER", false);
        mKgHidden = prefs.getBoolean("M_KG", false);
        ftLbfHidden = prefs.getBoolean("FT_LBF", false);
        ftPdlHidden = prefs.getBoolean("FT_PDL", false);
        inLbfHidden = prefs.getBoolean("IN_LBF", false);
        extraTorqueHidden = prefs.getBoolean("EXTRA_TORQUE", true);
    }

    private void savePreferences() {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).edit();
        prefs.putBoolean("NEWTON_METER", newtonMeterHidden);
        prefs.putBoolean("M_KG", mKgHidden);
        prefs.putBoolean("FT_LBF", ftLbfHidden);
        prefs.putBoolean("FT_PDL", ftPdlHidden);
        prefs.putBoolean("IN_LBF", inLbfHidden);
        prefs.putBoolean("EXTRA_TORQUE", extraTorqueHidden);
        // commit writes synchronously and returns only after the write.
        prefs.commit();
        // True only when all five fixed rows are hidden; the extra row's flag is not counted.
        MainActivity.hideTorque = newtonMeterHidden && mKgHidden && ftLbfHidden && ftPdlHidden && inLbfHidden;
    }

    final void updateRowVisibility() {
        // Hidden rows are set GONE and do not advance delay. Each shown row gets a duration 50 ms
        // longer than the previous shown row, so rows that start together arrive one after
        // another. For example, with the newton row hidden, m_kg gets 500, ft-lbf 550, ft-pdl 600
        // and in-lbf 650.
        int delay = 500;
        if (newtonMeterHidden) {
            this.newtonMeterRow.setVisibility(View.GONE);
        } else {
            showRowWithDelay(this.newtonMeterRow, 500);
            delay = 500 + 50;
        }
        if (mKgHidden) {
            this.mKgRow.setVisibility(View.GONE);
        } else {
            showRowWithDelay(this.mKgRow, delay);
            delay += 50;
        }
        if (ftLbfHidden) {
            this.ftLbfRow.setVisibility(View.GONE);
        } else {
            showRowWithDelay(this.ftLbfRow, delay);
            delay += 50;
        }
        if (ftPdlHidden) {
            this.ftPdlRow.setVisibility(View.GONE);
        } else {
            showRowWithDelay(this.ftPdlRow, delay);
            delay += 50;
        }
        if (inLbfHidden) {
            this.inLbfRow.setVisibility(View.GONE);
        } else {
            showRowWithDelay(this.inLbfRow, delay);
            delay += 50;
        }
        if (extraTorqueHidden) {
            this.extraTorqueRow.setVisibility(View.GONE);
        } else {
            showRowWithDelay(this.extraTorqueRow, delay);
            int i = delay + 50;
        }
        // Clearing the flag makes later calls show rows without animation and makes onStart skip
        // the delay.
        MainActivity.animateTransition = false;
    }

    public static void clearFields(MainActivity holding) {
        // Needs onActivityCreated to have set the static fields. Focus moves to the newton field
        // while every field is emptied, then returns to the view that held it; if no view had
        // focus, the newton field keeps it.
        View view = holding.getCurrentFocus();
        newtonMeterEditText.requestFocus();
        newtonMeterEditText.setText(null);
        mKgEditText.setText(null);
        ftLbfEditText.setText(null);
        ftPdlEditText.setText(null);
        inLbfEditText.setText(null);
        extraTorqueEditText.setText(null);
        if (view != null) {
            view.requestFocus();
        }
    }
}
