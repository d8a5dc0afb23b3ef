/*
 * Shows thirteen energy unit rows, each a card holding an input field, and keeps a hidden flag per
 * row in the default shared preferences. onActivityCreated looks up the rows and inputs through
 * the activity, styles them, and gives each input its own UnitTextWatcher and
 * DecimalFocusListener. The watcher receives the fragment, so it can reach the package-visible
 * amounts and the parse, conversion and rounding helpers. onStart loads the flags and lays out the
 * rows, onResume reads the extra unit's settings, and onPause writes the flags back. With swiping
 * on, a hide listener stores its row's index in pendingHideIndex, and onUndo uses that index to
 * show the row again.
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
 * Implements UndoCallback so that the UndoBar built in setupSwipeListeners can call onUndo with
 * this fragment as its target.
 */
public class EnergyFragment extends Fragment implements UndoCallback {

    /**
     * The hidden flags are static so the hide listeners can set them without an instance; for
     * example, CalorieHideListener sets calorieHidden. onStart reloads them from preferences and
     * onPause saves them.
     */
    public static boolean megajouleHidden;
    public static boolean kilojouleHidden;
    public static boolean jouleHidden;
    public static boolean ergsHidden;
    public static boolean evHidden;
    public static boolean kilocalorieHidden;
    public static boolean calorieHidden;
    public static boolean ftlbfHidden;
    public static boolean inlbfHidden;
    public static boolean kwhHidden;
    public static boolean whHidden;
    public static boolean btuHidden;
    /**
     * When true, onResume and applyRowVisibility set the extra row GONE; onUndo sets it false when
     * it brings that row back. It is stored under EXTRA_ENERGY, with a default of true.
     */
    public static boolean extraEnergyEnabled;
    /**
     * Configured in onActivityCreated; onStart sets its symbols again so that it follows the
     * separators current at that moment.
     */
    DecimalFormat decimalFormat = new DecimalFormat();
    /**
     * Seven significant digits with the default HALF_UP rounding, used only by roundAll.
     */
    MathContext mathContext = new MathContext(7);
    LinearLayout megajouleRow;
    LinearLayout kilojouleRow;
    LinearLayout jouleRow;
    LinearLayout ergsRow;
    LinearLayout evRow;
    LinearLayout kilocalorieRow;
    LinearLayout calorieRow;
    LinearLayout ftlbfRow;
    LinearLayout inlbfRow;
    LinearLayout kwhRow;
    LinearLayout whRow;
    LinearLayout btuRow;
    LinearLayout extraEnergyRow;
    /**
     * These are static so that clearInputs can reach them without an instance. Each
     * onActivityCreated overwrites them with the newest views, so clearInputs needs that method to
     * have run at least once, or it dereferences null.
     */
    static EditText megajouleInput;
    static EditText kilojouleInput;
    static EditText jouleInput;
    static EditText ergsInput;
    static EditText evInput;
    static EditText kilocalorieInput;
    static EditText calorieInput;
    static EditText ftlbfInput;
    static EditText inlbfInput;
    static EditText kwhInput;
    static EditText whInput;
    static EditText btuInput;
    static EditText extraEnergyInput;
    /**
     * Each amount is null until something assigns it. roundAll dereferences all thirteen, so every
     * one must hold a value before that call.
     */
    BigDecimal megajouleAmount;
    BigDecimal kilojouleAmount;
    BigDecimal jouleAmount;
    BigDecimal ergsAmount;
    BigDecimal evAmount;
    BigDecimal kilocalorieAmount;
    BigDecimal calorieAmount;
    BigDecimal ftlbfAmount;
    BigDecimal inlbfAmount;
    BigDecimal kwhAmount;
    BigDecimal whAmount;
    BigDecimal btuAmount;
    BigDecimal extraEnergyAmount;
    /**
     * Read from EXTRA_ENERGY_VALUE in onResume, with a default of 1.0. A factor of 1 leaves
     * amounts unchanged in multiplyByExtraEnergyFactor.
     */
    float extraEnergyFactor;
    /**
     * Built only in setupSwipeListeners, so it stays null when swiping is off. The hide listeners
     * that call show on it are attached in that same method.
     */
    UndoBar undoBar;
    /**
     * Holds the index of the last swiped row, 0 to 12, in the order of onUndo's cases. There is
     * only one slot, so hiding a second row before undoing replaces the first index.
     */
    int pendingHideIndex;
    /**
     * Used only by onStart, to delay the row layout when a transition animates.
     */
    private final Handler handler = new Handler();


    /**
     * Each input gets its own watcher, bound to both this fragment and that one field.
     */
    private TextWatcher createTextWatcher(EditText input) {
        return new UnitTextWatcher(this, input);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Views are found through the activity rather than getView, which works because the view
        // from onCreateView is already attached to the activity by this callback.
        super.onActivityCreated(savedInstanceState);

        // Parsing yields BigDecimal, and up to 100 fraction digits keeps formatting from cutting
        // digits that roundAll kept.
        decimalFormat.setGroupingUsed(true);
        decimalFormat.setParseBigDecimal(true);
        decimalFormat.setMaximumFractionDigits(100);
        // The symbols are copied from MainActivity, so parsing and formatting use the separators
        // MainActivity holds at this point.
        decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);

        // Each id must exist in the inflated layout; otherwise the lookup returns null and the
        // styling below fails.
        megajouleRow = (LinearLayout) getActivity().findViewById(R.id.megajoule);
        kilojouleRow = (LinearLayout) getActivity().findViewById(R.id.kilojoule);
        jouleRow = (LinearLayout) getActivity().findViewById(R.id.joule);
        ergsRow = (LinearLayout) getActivity().findViewById(R.id.ergs);
        evRow = (LinearLayout) getActivity().findViewById(R.id.ev);
        kilocalorieRow = (LinearLayout) getActivity().findViewById(R.id.kilocalorie);
        calorieRow = (LinearLayout) getActivity().findViewById(R.id.calorie);
        ftlbfRow = (LinearLayout) getActivity().findViewById(R.id.ftlbf);
        inlbfRow = (LinearLayout) getActivity().findViewById(R.id.inlbf);
        kwhRow = (LinearLayout) getActivity().findViewById(R.id.kwh);
        whRow = (LinearLayout) getActivity().findViewById(R.id.wh);
        btuRow = (LinearLayout) getActivity().findViewById(R.id.btu);
        extraEnergyRow = (LinearLayout) getActivity().findViewById(R.id.extraEnergy);

        megajouleInput = (EditText) getActivity().findViewById(R.id.megajouleEditText);
        kilojouleInput = (EditText) getActivity().findViewById(R.id.kilojouleEditText);
        jouleInput = (EditText) getActivity().findViewById(R.id.jouleEditText);
        ergsInput = (EditText) getActivity().findViewById(R.id.ergsEditText);
        evInput = (EditText) getActivity().findViewById(R.id.evEditText);
        kilocalorieInput = (EditText) getActivity().findViewById(R.id.kilocalorieEditText);
        calorieInput = (EditText) getActivity().findViewById(R.id.calorieEditText);
        ftlbfInput = (EditText) getActivity().findViewById(R.id.ftlbfEditText);
        inlbfInput = (EditText) getActivity().findViewById(R.id.inlbfEditText);
        kwhInput = (EditText) getActivity().findViewById(R.id.kwhEditText);
        whInput = (EditText) getActivity().findViewById(R.id.whEditText);
        btuInput = (EditText) getActivity().findViewById(R.id.btuEditText);
        extraEnergyInput = (EditText) getActivity().findViewById(R.id.extraEnergyEditText);

        // In the dark theme every card and every field get their dark drawable; the light look is
        // whatever the layout sets.
        if (MainActivity.darkTheme) {
            megajouleRow.setBackgroundResource(R.drawable.card_red_dark);
            kilojouleRow.setBackgroundResource(R.drawable.card_red_dark);
            jouleRow.setBackgroundResource(R.drawable.card_red_dark);
            ergsRow.setBackgroundResource(R.drawable.card_red_dark);
            evRow.setBackgroundResource(R.drawable.card_red_dark);
            kilocalorieRow.setBackgroundResource(R.drawable.card_red_dark);
            calorieRow.setBackgroundResource(R.drawable.card_red_dark);
            ftlbfRow.setBackgroundResource(R.drawable.card_red_dark);
            inlbfRow.setBackgroundResource(R.drawable.card_red_dark);
            kwhRow.setBackgroundResource(R.drawable.card_red_dark);
            whRow.setBackgroundResource(R.drawable.card_red_dark);
            btuRow.setBackgroundResource(R.drawable.card_red_dark);
            extraEnergyRow.setBackgroundResource(R.drawable.card_red_dark);

            megajouleInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
            kilojouleInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
            jouleInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
            ergsInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
            evInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
            kilocalorieInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
            calorieInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
            ftlbfInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
            inlbfInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
            kwhInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
            whInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
            btuInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
            extraEnergyInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
        }

        megajouleInput.setTypeface(MainActivity.robotoLight);
        kilojouleInput.setTypeface(MainActivity.robotoLight);
        jouleInput.setTypeface(MainActivity.robotoLight);
        ergsInput.setTypeface(MainActivity.robotoLight);
        evInput.setTypeface(MainActivity.robotoLight);
        kilocalorieInput.setTypeface(MainActivity.robotoLight);
        calorieInput.setTypeface(MainActivity.robotoLight);
        ftlbfInput.setTypeface(MainActivity.robotoLight);
        inlbfInput.setTypeface(MainActivity.robotoLight);
        kwhInput.setTypeface(MainActivity.robotoLight);
        whInput.setTypeface(MainActivity.robotoLight);
        btuInput.setTypeface(MainActivity.robotoLight);
        extraEnergyInput.setTypeface(MainActivity.robotoLight);

        megajouleInput.addTextChangedListener(createTextWatcher(megajouleInput));
        kilojouleInput.addTextChangedListener(createTextWatcher(kilojouleInput));
        jouleInput.addTextChangedListener(createTextWatcher(jouleInput));
        ergsInput.addTextChangedListener(createTextWatcher(ergsInput));
        evInput.addTextChangedListener(createTextWatcher(evInput));
        kilocalorieInput.addTextChangedListener(createTextWatcher(kilocalorieInput));
        calorieInput.addTextChangedListener(createTextWatcher(calorieInput));
        ftlbfInput.addTextChangedListener(createTextWatcher(ftlbfInput));
        inlbfInput.addTextChangedListener(createTextWatcher(inlbfInput));
        kwhInput.addTextChangedListener(createTextWatcher(kwhInput));
        whInput.addTextChangedListener(createTextWatcher(whInput));
        btuInput.addTextChangedListener(createTextWatcher(btuInput));
        extraEnergyInput.addTextChangedListener(createTextWatcher(extraEnergyInput));

        // Each field gets a new DecimalFocusListener, and all of them point at this fragment.
        megajouleInput.setOnFocusChangeListener(createFocusListener());
        kilojouleInput.setOnFocusChangeListener(createFocusListener());
        jouleInput.setOnFocusChangeListener(createFocusListener());
        ergsInput.setOnFocusChangeListener(createFocusListener());
        evInput.setOnFocusChangeListener(createFocusListener());
        kilocalorieInput.setOnFocusChangeListener(createFocusListener());
        calorieInput.setOnFocusChangeListener(createFocusListener());
        ftlbfInput.setOnFocusChangeListener(createFocusListener());
        inlbfInput.setOnFocusChangeListener(createFocusListener());
        kwhInput.setOnFocusChangeListener(createFocusListener());
        whInput.setOnFocusChangeListener(createFocusListener());
        btuInput.setOnFocusChangeListener(createFocusListener());
        extraEnergyInput.setOnFocusChangeListener(createFocusListener());

        // Only with swiping on do rows get hide listeners and does undoBar exist.
        if (MainActivity.swipeEnabled) setupSwipeListeners();

    }

    private View.OnFocusChangeListener createFocusListener() {
        return new DecimalFocusListener(this);
    }

    /**
     * Returns ZERO instead of throwing for text that does not parse. Double.parseDouble also
     * accepts forms such as "1e3", which yields 1000.0.
     */
    BigDecimal parseAmount(CharSequence sequence) {
        BigDecimal result;
        // With "." as the grouping mark, the text is expected in the plain form
        // DecimalFocusListener writes on focus, where "1.234,5" becomes "1234.5".
        if (MainActivity.groupingSeparator.contains(".")) {
            try {
                double amount = Double.parseDouble(sequence.toString());
                // BigDecimal.valueOf goes through Double.toString, so "0.1" gives exactly 0.1
                // rather than the binary expansion of the double.
                result = BigDecimal.valueOf(amount);
            } catch (Exception e) {
                result = BigDecimal.ZERO;
            }
        } else {
            try {
                // The grouping mark is removed first and the decimal mark then becomes "."; with
                // "," grouping and "." decimal, "1,234.5" turns into "1234.5", giving 1234.5.
                double amount = Double.parseDouble(sequence.toString().replace(MainActivity.groupingSeparator, "").replace(MainActivity.decimalSeparator, "."));
                result = BigDecimal.valueOf(amount);
            } catch (Exception e) {
                result = BigDecimal.ZERO;
            }
        }
        return result;
    }

    /**
     * DECIMAL128 keeps 34 significant digits with HALF_EVEN rounding; for example, 2.5 gives
     * 2500.0.
     */
    final BigDecimal multiplyByThousand(BigDecimal amount) {
        return amount.multiply(new BigDecimal("1000"), MathContext.DECIMAL128);
    }

    /**
     * For example, 1234.5 gives 1.2345; the quotient always terminates, but the context also caps
     * it at 34 digits.
     */
    BigDecimal divideByThousand(BigDecimal amount) {
        return amount.divide(new BigDecimal("1000"), MathContext.DECIMAL128);
    }

    /**
     * Always animates for 400 ms, sliding in from one row width to the right while it fades in;
     * onUndo uses it whatever animateTransition says.
     */
    private void showRow(LinearLayout layout) {
        layout.setVisibility(View.VISIBLE);
        layout.setAlpha(0f);
        layout.setTranslationX(layout.getWidth());
        // A view's animate() returns the same animator each time, so setListener(null) clears any
        // listener left over from an earlier animation.
        layout.animate().alpha(1).translationX(0f).setDuration(400).setListener(null).start();
    }

    /**
     * Without animateTransition only the visibility changes; alpha and translation stay as they
     * were.
     */
    private void showRowAnimated(LinearLayout layout, int duration) {
        layout.setVisibility(View.VISIBLE);
        if (MainActivity.animateTransition) {
            layout.setAlpha(0f);
            layout.setTranslationX(layout.getWidth());
            layout.animate().alpha(1).translationX(0f).setDuration(duration).setListener(null).start();
        }
    }

    /**
     * The previously focused view gets focus back after clearing. If no view had focus,
     * currentFocus is null and focus stays on megajouleInput.
     */
    public static void clearInputs(MainActivity activity) {
        View currentFocus = activity.getCurrentFocus();
        megajouleInput.requestFocus();
        // Setting null shows empty text and fires each field's TextWatcher, just as typing would.
        megajouleInput.setText(null);
        kilojouleInput.setText(null);
        jouleInput.setText(null);
        ergsInput.setText(null);
        evInput.setText(null);
        kilocalorieInput.setText(null);
        calorieInput.setText(null);
        ftlbfInput.setText(null);
        inlbfInput.setText(null);
        kwhInput.setText(null);
        whInput.setText(null);
        btuInput.setText(null);
        extraEnergyInput.setText(null);
        if (currentFocus != null) currentFocus.requestFocus();
    }

    // Rounds every amount to the significant digits of mathContext
    final void roundAll() {
        // Multiplying by 1 with mathContext keeps seven significant digits, rounding HALF_UP; for
        // example, 737.562149 becomes 737.5621 and 0.2390057361… becomes 0.2390057.
        megajouleAmount = megajouleAmount.multiply(new BigDecimal("1"), mathContext);
        kilojouleAmount = kilojouleAmount.multiply(new BigDecimal("1"), mathContext);
        jouleAmount = jouleAmount.multiply(new BigDecimal("1"), mathContext);
        ergsAmount = ergsAmount.multiply(new BigDecimal("1"), mathContext);
        evAmount = evAmount.multiply(new BigDecimal("1"), mathContext);
        kilocalorieAmount = kilocalorieAmount.multiply(new BigDecimal("1"), mathContext);
        calorieAmount = calorieAmount.multiply(new BigDecimal("1"), mathContext);
        ftlbfAmount = ftlbfAmount.multiply(new BigDecimal("1"), mathContext);
        inlbfAmount = inlbfAmount.multiply(new BigDecimal("1"), mathContext);
        kwhAmount = kwhAmount.multiply(new BigDecimal("1"), mathContext);
        whAmount = whAmount.multiply(new BigDecimal("1"), mathContext);
        btuAmount = btuAmount.multiply(new BigDecimal("1"), mathContext);
        extraEnergyAmount = extraEnergyAmount.multiply(new BigDecimal("1"), mathContext);
    }

    /**
     * For example, 3 gives 36.
     */
    final BigDecimal multiplyByTwelve(BigDecimal amount) {
        return amount.multiply(new BigDecimal("12"), MathContext.DECIMAL128);
    }

    /**
     * The context is required here: 1/3600 does not terminate, and BigDecimal.divide without a
     * MathContext would throw ArithmeticException. For example, 7200 gives 2.
     */
    final BigDecimal divideBySecondsPerHour(BigDecimal amount) {
        return amount.divide(new BigDecimal("3600"), MathContext.DECIMAL128);
    }

    /**
     * Gives the same product as multiplyByThousand and multiplyByKiloFactor.
     */
    final BigDecimal multiplyByKiloUnit(BigDecimal amount) {
        return amount.multiply(new BigDecimal("1000"), MathContext.DECIMAL128);
    }

    /**
     * For example, 1000 gives 947.81712000.
     */
    final BigDecimal multiplyByBtuFactor(BigDecimal amount) {
        return amount.multiply(new BigDecimal("0.94781712"), MathContext.DECIMAL128);
    }

    /**
     * The float factor is widened to double before valueOf, so the BigDecimal holds that double's
     * decimal form; a factor of 2.5 turns 4 into 10.0.
     */
    final BigDecimal multiplyByExtraEnergyFactor(BigDecimal amount) {
        return amount.multiply(BigDecimal.valueOf(extraEnergyFactor), MathContext.DECIMAL128);
    }

    /**
     * Gives the same product as multiplyByThousand.
     */
    final BigDecimal multiplyByKiloFactor(BigDecimal amount) {
        return amount.multiply(new BigDecimal("1000"), MathContext.DECIMAL128);
    }

    /**
     * For example, 8.368 gives 2. Inputs such as 1 give a non-terminating quotient, which the
     * context cuts to 34 digits; without it the call would throw.
     */
    final BigDecimal fromJoulesToCalories(BigDecimal amount) {
        // 1 calorie = 4.184 joules
        return amount.divide(new BigDecimal("4.184"), MathContext.DECIMAL128);
    }


    /**
     * For example, 3 gives 30000000000.
     */
    final BigDecimal multiplyByTenBillion(BigDecimal amount) {
        return amount.multiply(new BigDecimal("10000000000"), MathContext.DECIMAL128);
    }

    /**
     * For example, 2 gives 1475.124298.
     */
    final BigDecimal toFootPounds(BigDecimal amount) {
        return amount.multiply(new BigDecimal("737.562149"), MathContext.DECIMAL128);
    }

    /**
     * For example, 1 gives the factor itself. Any product longer than 34 digits is rounded
     * HALF_EVEN.
     */
    final BigDecimal toElectronVolts(BigDecimal amount) {
        return amount.multiply(new BigDecimal("6241509340000000000000"), MathContext.DECIMAL128);
    }

    /**
     * Passes false for attachToRoot, because the fragment manager adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_energy, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Flags change as rows are swiped, so they are written on every pause, which also brings
        // MainActivity.hideEnergy up to date.
        savePreferences();
    }

    /**
     * Runs after onStart, so these values override the extra unit's flag that loadPreferences just
     * read.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Fetch the extra unit cell
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        extraEnergyEnabled = preferences.getBoolean("EXTRA_ENERGY", true);
        extraEnergyFactor = preferences.getFloat("EXTRA_ENERGY_VALUE", 1.0f);
        extraEnergyInput.setHint(preferences.getString("EXTRA_ENERGY_NAME", ""));
        // The row changes only when its state disagrees with the flag: true and VISIBLE becomes
        // GONE, false and GONE becomes VISIBLE, and INVISIBLE is left alone.
        if (extraEnergyEnabled && extraEnergyRow.getVisibility() == View.VISIBLE)
            extraEnergyRow.setVisibility(View.GONE);
        else if (!extraEnergyEnabled && extraEnergyRow.getVisibility() == View.GONE)
            extraEnergyRow.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The symbols are copied only after MainActivity.applyNumberSeparators runs, so formatting
        // uses whatever that call leaves in decimalSymbols.
        MainActivity.applyNumberSeparators();
        decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);
        // The flags must be loaded before applyRowVisibility, which reads them.
        loadPreferences();
        // With animation, layout is deferred by 300 ms through EnergyRefreshRunnable. Otherwise rows
        // are set right away.
        if(MainActivity.animateTransition) handler.postDelayed(new EnergyRefreshRunnable(this), 300);
        else applyRowVisibility();
    }

    /**
     * Walks the rows in display order. A hidden row is set GONE; each shown row animates for
     * rowDelay ms, and rowDelay then grows by 50.
     */
    final void applyRowVisibility() {
        // For example, if only megajoule is hidden, kilojoule animates for 500 ms, joule for 550
        // ms, and so on.
        int rowDelay = 500;
        if (megajouleHidden) megajouleRow.setVisibility(View.GONE);
        else {
            showRowAnimated(megajouleRow, rowDelay);
            rowDelay += 50;
        }
        if (kilojouleHidden) kilojouleRow.setVisibility(View.GONE);
        else {
            showRowAnimated(kilojouleRow, rowDelay);
            rowDelay += 50;
        }
        if (jouleHidden) jouleRow.setVisibility(View.GONE);
        else {
            showRowAnimated(jouleRow, rowDelay);
            rowDelay += 50;
        }
        if (ergsHidden) ergsRow.setVisibility(View.GONE);
        else {
            showRowAnimated(ergsRow, rowDelay);
            rowDelay += 50;
        }
        if (evHidden) evRow.setVisibility(View.GONE);
        else {
            showRowAnimated(evRow, rowDelay);
            rowDelay += 50;
        }
        if (kilocalorieHidden) kilocalorieRow.setVisibility(View.GONE);
        else {
            showRowAnimated(kilocalorieRow, rowDelay);
            rowDelay += 50;
        }
        if (calorieHidden) calorieRow.setVisibility(View.GONE);
        else {
            showRowAnimated(calorieRow, rowDelay);
            rowDelay += 50;
        }
        if (ftlbfHidden) ftlbfRow.setVisibility(View.GONE);
        else {
            showRowAnimated(ftlbfRow, rowDelay);
            rowDelay += 50;
        }
        if (inlbfHidden) inlbfRow.setVisibility(View.GONE);
        else {
            showRowAnimated(inlbfRow, rowDelay);
            rowDelay += 50;
        }
        if (kwhHidden) kwhRow.setVisibility(View.GONE);
        else {
            showRowAnimated(kwhRow, rowDelay);
            rowDelay += 50;
        }
        if (whHidden) whRow.setVisibility(View.GONE);
        else {
            showRowAnimated(whRow, rowDelay);
            rowDelay += 50;
        }
        if (btuHidden) btuRow.setVisibility(View.GONE);
        else {
            showRowAnimated(btuRow, rowDelay);
            rowDelay += 50;
        }
        // Here true means GONE, matching onResume.
        if (extraEnergyEnabled) extraEnergyRow.setVisibility(View.GONE);
        else {
            showRowAnimated(extraEnergyRow, rowDelay);
            rowDelay += 50;
        }
        // Clearing this flag means later calls to showRowAnimated skip the animation until
        // something sets it again.
        MainActivity.animateTransition = false;
    }

    /**
     * Missing keys default to shown, except EXTRA_ENERGY, which defaults to true and therefore
     * hides the extra row.
     */
    private void loadPreferences() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        megajouleHidden = preferences.getBoolean("MEGAJOULE", false);
        kilojouleHidden = preferences.getBoolean("KILOJOULE", false);
        jouleHidden = preferences.getBoolean("JOULE", false);
        ergsHidden = preferences.getBoolean("ERGS", false);
        evHidden = preferences.getBoolean("EV", false);
        kilocalorieHidden = preferences.getBoolean("KILOCALORIE", false);
        calorieHidden = preferences.getBoolean("CALORIE", false);
        ftlbfHidden = preferences.getBoolean("FTLBF", false);
        inlbfHidden = preferences.getBoolean("INLBF", false);
        kwhHidden = preferences.getBoolean("KWH", false);
        whHidden = preferences.getBoolean("WH", false);
        btuHidden = preferences.getBoolean("BTU", false);
        extraEnergyEnabled = preferences.getBoolean("EXTRA_ENERGY", true);
    }

    /**
     * Writes under the same keys that loadPreferences reads.
     */
    private void savePreferences() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).edit();
        editor.putBoolean("MEGAJOULE", megajouleHidden);
        editor.putBoolean("KILOJOULE", kilojouleHidden);
        editor.putBoolean("JOULE", jouleHidden);
        editor.putBoolean("ERGS", ergsHidden);
        editor.putBoolean("EV", evHidden);
        editor.putBoolean("KILOCALORIE", kilocalorieHidden);
        editor.putBoolean("CALORIE", calorieHidden);
        editor.putBoolean("FTLBF", ftlbfHidden);
        editor.putBoolean("INLBF", inlbfHidden);
        editor.putBoolean("KWH", kwhHidden);
        editor.putBoolean("WH", whHidden);
        editor.putBoolean("BTU", btuHidden);
        editor.putBoolean("EXTRA_ENERGY", extraEnergyEnabled);
        // commit writes synchronously before it returns, so the values are stored by the time
        // onPause finishes.
        editor.commit();
        // Energy counts as hidden only when all twelve fixed unit rows are hidden; the extra row's
        // flag is not part of the test.
        if (megajouleHidden && kilojouleHidden && jouleHidden && ergsHidden && evHidden && kilocalorieHidden && calorieHidden && ftlbfHidden && inlbfHidden && kwhHidden && whHidden && btuHidden)
            MainActivity.hideEnergy = true;
        else MainActivity.hideEnergy = false;
    }

    /**
     * Each row gets a listener that sets its index for onUndo: megajoule 0 through btu 11, and the
     * extra row 12. For example, CalorieHideListener sets 6, the case that restores calorieRow.
     */
    private void setupSwipeListeners() {
        // The undo bar must exist before any hide listener runs, because every listener calls show
        // on it.
        undoBar = new UndoBar(getActivity().findViewById(R.id.undobar), this);
        // Passing null still marks the row clickable, as View.setOnClickListener does for any
        // argument.
        megajouleRow.setOnClickListener(null);
        megajouleRow.setOnTouchListener(new SwipeDismissTouchListener(
                megajouleRow,
                null,
                new MegajouleHideListener(this)));
        kilojouleRow.setOnClickListener(null);
        kilojouleRow.setOnTouchListener(new SwipeDismissTouchListener(
                kilojouleRow,
                null,
                new KilojouleHideListener(this)));
        jouleRow.setOnClickListener(null);
        jouleRow.setOnTouchListener(new SwipeDismissTouchListener(
                jouleRow,
                null,
                new JouleHideListener(this)));
        ergsRow.setOnClickListener(null);
        ergsRow.setOnTouchListener(new SwipeDismissTouchListener(
                ergsRow,
                null,
                new ErgHideListener(this)));
        evRow.setOnClickListener(null);
        evRow.setOnTouchListener(new SwipeDismissTouchListener(
                evRow,
                null,
                new ElectronVoltHideListener(this)));
        kilocalorieRow.setOnClickListener(null);
        kilocalorieRow.setOnTouchListener(new SwipeDismissTouchListener(
                kilocalorieRow,
                null,
                new KilocalorieHideListener(this)));
        calorieRow.setOnClickListener(null);
        calorieRow.setOnTouchListener(new SwipeDismissTouchListener(
                calorieRow,
                null,
                new CalorieHideListener(this)));
        ftlbfRow.setOnClickListener(null);
        ftlbfRow.setOnTouchListener(new SwipeDismissTouchListener(
                ftlbfRow,
                null,
                new FtlbfHideListener(this)));
        inlbfRow.setOnClickListener(null);
        inlbfRow.setOnTouchListener(new SwipeDismissTouchListener(
                inlbfRow,
                null,
                new InlbfHideListener(this)));
        kwhRow.setOnClickListener(null);
        kwhRow.setOnTouchListener(new SwipeDismissTouchListener(
                kwhRow,
                null,
                new KwhHideListener(this)));
        whRow.setOnClickListener(null);
        whRow.setOnTouchListener(new SwipeDismissTouchListener(
                whRow,
                null,
                new WattHourHideListener(this)));
        btuRow.setOnClickListener(null);
        btuRow.setOnTouchListener(new SwipeDismissTouchListener(
                btuRow,
                null,
                new BtuHideListener(this)));
        extraEnergyRow.setOnClickListener(null);
        extraEnergyRow.setOnTouchListener(new SwipeDismissTouchListener(
                extraEnergyRow,
                null,
                new ExtraEnergyHideListener(this)));

    }

    /**
     * getView must be non-null, so this only works while the fragment's view exists; the window
     * token comes from that root view.
     */
    final void hideKeyboard() {
        View view = getView();
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onUndo(Parcelable token) {
        // Only the last swiped row comes back, because pendingHideIndex holds a single index. The
        // token is not used.
        switch (pendingHideIndex) {
            case 0:
                showRow(megajouleRow);
                megajouleHidden = false;
                break;
            case 1:
                showRow(kilojouleRow);
                kilojouleHidden = false;
                break;
            case 2:
                showRow(jouleRow);
                jouleHidden = false;
                break;
            case 3:
                showRow(ergsRow);
                ergsHidden = false;
                break;
            case 4:
                showRow(evRow);
                evHidden = false;
                break;
            case 5:
                showRow(kilocalorieRow);
                kilocalorieHidden = false;
                break;
            case 6:
                showRow(calorieRow);
                calorieHidden = false;
                break;
            case 7:
                showRow(ftlbfRow);
                ftlbfHidden = false;
                break;
            case 8:
                showRow(inlbfRow);
                inlbfHidden = false;
                break;
            case 9:
                showRow(kwhRow);
                kwhHidden = false;
                break;
            case 10:
                showRow(whRow);
                whHidden = false;
                break;
            case 11:
                showRow(btuRow);
                btuHidden = false;
                break;
            // Setting the flag false is what marks the extra row as shown, the reverse of the
            // other cases' true.
            case 12:
                showRow(extraEnergyRow);
                extraEnergyEnabled = false;
                break;
        }
    }
}
