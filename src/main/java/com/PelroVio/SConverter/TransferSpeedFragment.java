/*
 * Shows a set of transfer-speed rows, each holding one input field, and manages their setup,
 * visibility and removal by swipe. onActivityCreated finds and styles the rows and fields and
 * gives each field its own text watcher and focus listener; when swiping is enabled it also
 * attaches swipe listeners. onStart refreshes the number separators, loads the hidden flags from
 * preferences and lays out the rows, onResume rereads the extra-speed name and factor, and onPause
 * saves the flags. A swipe callback records the row it hid in pendingHideIndex, and onUndo uses
 * that index to bring the row back. Package-visible helpers parse locale-formatted text and scale
 * BigDecimal values by powers of 1000 and by 8.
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
import java.text.DecimalFormat;

public class TransferSpeedFragment extends Fragment implements UndoCallback {

    /**
     * These are static so that the static clearInputs and the dismiss callbacks can reach them
     * through the class. Each onActivityCreated overwrites them with the views of the newest
     * fragment.
     */
    static EditText bitpsInput, bytepsInput, kilobitpsInput, kilobytepsInput, megabitpsInput, megabytepsInput,
            gigabitpsInput, gigabytepsInput, terabitpsInput, terabytepsInput, extraSpeedInput;
    /**
     * One hidden flag per row, shared by every instance. They are loaded from preferences in
     * onStart, changed by swipes and by onUndo, and saved in onPause.
     */
    public static boolean bitpsHidden, bytepsHidden, kilobitpsHidden, kilobytepsHidden, megabitpsHidden, megabytepsHidden,
            gigabitpsHidden, gigabytepsHidden, terabitpsHidden, terabytepsHidden, extraSpeedHidden;
    /**
     * Holds the row of the last swipe as 0 to 10, in the order bits, bytes, kilobits, kilobytes,
     * megabits, megabytes, gigabits, gigabytes, terabits, terabytes, extra speed. A second swipe
     * before undo overwrites it, so only the last row can be restored.
     */
    int pendingHideIndex;
    /**
     * This is created only in initUndoTouchListeners, so it stays null when swiping is disabled.
     * The dismiss callbacks that call it are attached in that same method.
     */
    UndoBar undoBar;
    /**
     * Bound to the looper of the thread that creates the fragment; onStart uses it to post the
     * delayed refresh.
     */
    private final Handler handler = new Handler();
    LinearLayout bitpsRow, bytepsRow, kilobitpsRow, kilobytepsRow, megabitpsRow, megabytepsRow,
            gigabitpsRow, gigabytepsRow, terabitpsRow, terabytepsRow, extraSpeedRow;

    BigDecimal cachedBitps, cachedBytes, cachedKilobits, cachedKilobytes, cachedMegabits, cachedMegabytes,
            cachedGigabits, cachedGigabytes, cachedTerabits, cachedTerabytes, cachedExtraSpeed;
    /**
     * Configured in onActivityCreated, and given fresh symbols on every onStart.
     */
    DecimalFormat numberFormat = new DecimalFormat();
    /**
     * Multiplier for the extra-speed row, read in onResume with a default of 1.
     */
    float extraSpeedFactor;

    private TextWatcher createTextWatcher(EditText editText) {
        // Each field gets its own watcher holding that field, so the watcher knows which input
        // changed.
        return new TransferSpeedTextWatcher(this, editText);
    }

    private View.OnFocusChangeListener createFocusListener() {
        // Each field gets a new listener, though every listener holds only the fragment.
        return new TransferSpeedFocusListener(this);
    }

    // Parses the input using the current locale separators; unparsable input yields zero
    BigDecimal parseInput(CharSequence amount) {
        // With dot grouping the text is parsed as it stands, since the focus listener has already
        // stripped the dots and turned the comma into a dot when editing began. Otherwise the
        // grouping separator is removed and the decimal separator becomes a dot, so "1,234.5" with
        // comma grouping gives 1234.5.
        BigDecimal number;
        if (MainActivity.groupingSeparator.contains(".")) {
            try {
                // Empty or malformed text makes parseDouble throw, and the result falls back to
                // ZERO. The value passes through a double, so only about 15 to 17 significant
                // digits survive.
                number = BigDecimal.valueOf(Double.parseDouble(amount.toString()));
            } catch (Exception e1) {
                number = BigDecimal.ZERO;
            }
        } else {
            try {
                number = BigDecimal.valueOf(Double.parseDouble(amount.toString().replace(MainActivity.groupingSeparator, "")
                        .replace(MainActivity.decimalSeparator, ".")));
            } catch (Exception e2) {
                number = BigDecimal.ZERO;
            }
        }
        return number;
    }

    BigDecimal bytesToBits(BigDecimal value) {
        // Example: 3 becomes 24, with the input's scale kept because 8 has scale 0.
        return value.multiply(new BigDecimal("8"));
    }

    private void showRow(final LinearLayout row) {
        row.setVisibility(View.VISIBLE);
        // The row always animates, whatever animateTransition says. It starts transparent and
        // shifted right by its own width, then fades and slides in over 400 ms; a row never laid
        // out has width 0 and only fades.
        row.setAlpha(0);
        row.setTranslationX(row.getWidth());
        // Passing null to setListener drops any listener left on the row's reused animator by an
        // earlier animation.
        row.animate()
                .alpha(1)
                .translationX(0)
                .setDuration(400)
                .setListener(null)
                .start();
    }

    private void showRowAnimated(final LinearLayout row, final int delay) {
        // Visibility is set first so the row takes its space even when no animation runs.
        row.setVisibility(View.VISIBLE);

        // The delay argument serves as the animation's duration, so later rows take longer to
        // arrive. With animateTransition off, the row just appears.
        if (MainActivity.animateTransition) {
            row.setAlpha(0);
            row.setTranslationX(row.getWidth());
            row.animate()
                    .alpha(1)
                    .translationX(0)
                    .setDuration(delay)
                    .setListener(null)
                    .start();
        }
    }

    public static void clearInputs(MainActivity activity) {
        // The focused view is remembered here and refocused at the end; in between, focus moves to
        // the bits field.
        View v = activity.getCurrentFocus();
        bitpsInput.requestFocus();
        // Each setText fires that field's text watchers, and null leaves the field empty.
        bitpsInput.setText(null);
        bytepsInput.setText(null);
        kilobitpsInput.setText(null);
        kilobytepsInput.setText(null);
        megabitpsInput.setText(null);
        megabytepsInput.setText(null);
        gigabitpsInput.setText(null);
        gigabytepsInput.setText(null);
        terabitpsInput.setText(null);
        terabytepsInput.setText(null);
        extraSpeedInput.setText(null);
        // If nothing had focus before, bitpsInput keeps it.
        if (v != null)
            v.requestFocus();
    }

    final BigDecimal divideByThousandToBits(BigDecimal value) {
        // Example: 4000 gives 4, then 32.
        return divideByThousand(value).multiply(new BigDecimal("8"));
    }

    private void loadHiddenFlags() {
        // Every row defaults to shown except the extra-speed row, which stays hidden until a
        // stored flag says otherwise.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

        bitpsHidden = settings.getBoolean("BITPS", false);
        bytepsHidden = settings.getBoolean("BYTEPS", false);
        kilobitpsHidden = settings.getBoolean("KILOBITPS", false);
        kilobytepsHidden = settings.getBoolean("KILOBYTEPS", false);
        megabitpsHidden = settings.getBoolean("MEGABITPS", false);
        megabytepsHidden = settings.getBoolean("MEGABYTEPS", false);
        gigabitpsHidden = settings.getBoolean("GIGABITPS", false);
        gigabytepsHidden = settings.getBoolean("GIGABYTEPS", false);
        terabitpsHidden = settings.getBoolean("TERABITPS", false);
        terabytepsHidden = settings.getBoolean("TERABYTEPS", false);
        extraSpeedHidden = settings.getBoolean("EXTRA_TRANSFER_SPEED", true);
    }

    final BigDecimal divideByThousand(BigDecimal value) {
        // The division is exact because 1000 is 2^3·5^3, so every quotient has a terminating
        // decimal and divide without a rounding mode cannot throw. Example: 1500 gives 1.5.
        return value.divide(new BigDecimal("1000"));
    }

    final void applyRowVisibility() {
        // The delay starts at 500 and grows by 50 only after a shown row, so hidden rows leave no
        // step in the sequence. With bytes hidden, bits gets 500 and kilobits 550.
        int delay = 500;

        if (bitpsHidden)
            bitpsRow.setVisibility(View.GONE);
        else {
            showRowAnimated(bitpsRow, delay);
            delay += 50;
        }

        if (bytepsHidden)
            bytepsRow.setVisibility(View.GONE);
        else {
            showRowAnimated(bytepsRow, delay);
            delay += 50;
        }
        if (kilobitpsHidden)
            kilobitpsRow.setVisibility(View.GONE);
        else {
            showRowAnimated(kilobitpsRow, delay);
            delay += 50;
        }
        if (kilobytepsHidden)
            kilobytepsRow.setVisibility(View.GONE);
        else {
            showRowAnimated(kilobytepsRow, delay);
            delay += 50;
        }
        if (megabitpsHidden)
            megabitpsRow.setVisibility(View.GONE);
        else {
            showRowAnimated(megabitpsRow, delay);
            delay += 50;
        }
        if (megabytepsHidden)
            megabytepsRow.setVisibility(View.GONE);
        else {
            showRowAnimated(megabytepsRow, delay);
            delay += 50;
        }
        if (gigabitpsHidden)
            gigabitpsRow.setVisibility(View.GONE);
        else {
            showRowAnimated(gigabitpsRow, delay);
            delay += 50;
        }
        if (gigabytepsHidden)
            gigabytepsRow.setVisibility(View.GONE);
        else {
            showRowAnimated(gigabytepsRow, delay);
            delay += 50;
        }
        if (terabitpsHidden)
            terabitpsRow.setVisibility(View.GONE);
        else {
            showRowAnimated(terabitpsRow, delay);
            delay += 50;
        }
        if (terabytepsHidden)
            terabytepsRow.setVisibility(View.GONE);
        else {
            showRowAnimated(terabytepsRow, delay);
            delay += 50;
        }
        if (extraSpeedHidden)
            extraSpeedRow.setVisibility(View.GONE);
        else {
            // This is the last row, so delay is not increased after it.
            showRowAnimated(extraSpeedRow, delay);
        }

        // Cleared after this layout so that later calls show rows without animation unless the
        // flag is set to true again.
        MainActivity.animateTransition = false;
    }

    final BigDecimal divideByMillionToBits(BigDecimal value) {
        // Example: 3,000,000 gives 3, then 24.
        return divideByMillion(value).multiply(new BigDecimal("8"));
    }

    private void saveHiddenFlags() {
        // commit writes synchronously, so the flags are stored before onPause returns.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).edit();
        editor.putBoolean("BITPS", bitpsHidden);
        editor.putBoolean("BYTEPS", bytepsHidden);
        editor.putBoolean("KILOBITPS", kilobitpsHidden);
        editor.putBoolean("KILOBYTEPS", kilobytepsHidden);
        editor.putBoolean("MEGABITPS", megabitpsHidden);
        editor.putBoolean("MEGABYTEPS", megabytepsHidden);
        editor.putBoolean("GIGABITPS", gigabitpsHidden);
        editor.putBoolean("GIGABYTEPS", gigabytepsHidden);
        editor.putBoolean("TERABITPS", terabitpsHidden);
        editor.putBoolean("TERABYTEPS", terabytepsHidden);
        editor.putBoolean("EXTRA_TRANSFER_SPEED", extraSpeedHidden);
        editor.commit();

        // True only when all ten fixed rows are hidden; the extra-speed row is not counted.
        MainActivity.hideTransferSpeed = bitpsHidden && bytepsHidden && kilobitpsHidden && kilobytepsHidden && megabitpsHidden && megabytepsHidden
                && gigabitpsHidden && gigabytepsHidden && terabitpsHidden && terabytepsHidden;
    }

    final BigDecimal divideByMillion(BigDecimal value) {
        // Two exact divisions by 1000. Example: 5,000,000 gives 5.
        return divideByThousand(value).divide(new BigDecimal("1000"));
    }

    private void initUndoTouchListeners() {
        // The bar is given the fragment as its UndoCallback, whose onUndo restores the last hidden
        // row.
        undoBar = new UndoBar(getActivity().findViewById(R.id.undobar), this);

        // Each row gets its own swipe listener and its own callback. The gigabit through
        // extra-speed callbacks store indices 6 to 10 for onUndo.
        bitpsRow.setOnClickListener(null);
        bitpsRow.setOnTouchListener(new SwipeDismissTouchListener(bitpsRow, null, new HideBitpsFieldListener(this)));

        bytepsRow.setOnClickListener(null);
        bytepsRow.setOnTouchListener(new SwipeDismissTouchListener(bytepsRow, null, new HideBytepsFieldListener(this)));

        kilobitpsRow.setOnClickListener(null);
        kilobitpsRow.setOnTouchListener(new SwipeDismissTouchListener(kilobitpsRow, null, new HideKilobitpsFieldListener(this)));

        kilobytepsRow.setOnClickListener(null);
        kilobytepsRow.setOnTouchListener(new SwipeDismissTouchListener(kilobytepsRow, null, new HideKilobytepsFieldListener(this)));

        megabitpsRow.setOnClickListener(null);
        megabitpsRow.setOnTouchListener(new SwipeDismissTouchListener(megabitpsRow, null, new HideMegabitpsFieldListener(this)));

        megabytepsRow.setOnClickListener(null);
        megabytepsRow.setOnTouchListener(new SwipeDismissTouchListener(megabytepsRow, null, new HideMegabytepsFieldListener(this)));

        gigabitpsRow.setOnClickListener(null);
        gigabitpsRow.setOnTouchListener(new SwipeDismissTouchListener(gigabitpsRow, null, new GigabitpsDismissCallback(this)));

        gigabytepsRow.setOnClickListener(null);
        gigabytepsRow.setOnTouchListener(new SwipeDismissTouchListener(gigabytepsRow, null, new GigabytepsDismissCallback(this)));

        terabitpsRow.setOnClickListener(null);
        terabitpsRow.setOnTouchListener(new SwipeDismissTouchListener(terabitpsRow, null, new TerabitpsDismissCallback(this)));

        terabytepsRow.setOnClickListener(null);
        terabytepsRow.setOnTouchListener(new SwipeDismissTouchListener(terabytepsRow, null, new TerabytepsDismissCallback(this)));

        extraSpeedRow.setOnClickListener(null);
        extraSpeedRow.setOnTouchListener(new SwipeDismissTouchListener(extraSpeedRow, null, new ExtraSpeedDismissCallback(this)));
    }

    final BigDecimal divideByBillionToBits(BigDecimal value) {
        // Example: 2,000,000,000 gives 2, then 16.
        return divideByBillion(value).multiply(new BigDecimal("8"));
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getView must be non-null, so this works only while the fragment's view exists.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    final BigDecimal divideByBillion(BigDecimal value) {
        // Three exact divisions by 1000. Example: 7,000,000,000 gives 7.
        return divideByMillion(value).divide(new BigDecimal("1000"));
    }

    final BigDecimal divideByTrillionToBits(BigDecimal value) {
        // Example: 3,000,000,000,000 gives 3, then 24.
        return divideByTrillion(value).multiply(new BigDecimal("8"));
    }

    final BigDecimal divideByTrillion(BigDecimal value) {
        // Four exact divisions by 1000, each with a terminating quotient.
        return divideByBillion(value).divide(new BigDecimal("1000"));
    }

    /**
     * The float factor's own shortest decimal form is used, so a stored 0.1 multiplies by 0.1.
     */
    final BigDecimal applyExtraSpeedFactor(BigDecimal value) {
        // Example: a factor of 2.5 and a value of 4 give 10.0. The default factor of 1 turns 4
        // into 4.0.
        return value.multiply(new BigDecimal(Float.toString(extraSpeedFactor)));
    }

    // Brings back the row hidden by the last swipe
    @Override
    public void onUndo(Parcelable token) {
        // An index outside 0 to 10 does nothing. The cleared flag reaches preferences only at the
        // next onPause.
        switch (pendingHideIndex) {
            case 0:
                showRow(bitpsRow);
                bitpsHidden = false;
                break;
            case 1:
                showRow(bytepsRow);
                bytepsHidden = false;
                break;
            case 2:
                showRow(kilobitpsRow);
                kilobitpsHidden = false;
                break;
            case 3:
                showRow(kilobytepsRow);
                kilobytepsHidden = false;
                break;
            case 4:
                showRow(megabitpsRow);
                megabitpsHidden = false;
                break;
            case 5:
                showRow(megabytepsRow);
                megabytepsHidden = false;
                break;
            case 6:
                showRow(gigabitpsRow);
                gigabitpsHidden = false;
                break;
            case 7:
                showRow(gigabytepsRow);
                gigabytepsHidden = false;
                break;
            case 8:
                showRow(terabitpsRow);
                terabitpsHidden = false;
                break;
            case 9:
                showRow(terabytepsRow);
                terabytepsHidden = false;
                break;
            case 10:
                showRow(extraSpeedRow);
                extraSpeedHidden = false;
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // parseBigDecimal makes parse return a BigDecimal instead of a Long or Double. Formatting
        // keeps up to 100 fraction digits before rounding.
        numberFormat.setGroupingUsed(true);
        numberFormat.setParseBigDecimal(true);
        numberFormat.setMaximumFractionDigits(100);
        // onStart replaces these symbols once MainActivity.applyNumberSeparators has refreshed
        // them.
        numberFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);

        // Views are looked up on the activity, so the fragment's layout must already be in the
        // activity's hierarchy, as it is by onActivityCreated.
        bitpsRow = (LinearLayout) getActivity().findViewById(R.id.bitps);
        bytepsRow = (LinearLayout) getActivity().findViewById(R.id.byteps);
        kilobitpsRow = (LinearLayout) getActivity().findViewById(R.id.kilobitps);
        kilobytepsRow = (LinearLayout) getActivity().findViewById(R.id.kilobyteps);
        megabitpsRow = (LinearLayout) getActivity().findViewById(R.id.megabitps);
        megabytepsRow = (LinearLayout) getActivity().findViewById(R.id.megabyteps);
        gigabitpsRow = (LinearLayout) getActivity().findViewById(R.id.gigabitps);
        gigabytepsRow = (LinearLayout) getActivity().findViewById(R.id.gigabyteps);
        terabitpsRow = (LinearLayout) getActivity().findViewById(R.id.terabitps);
        terabytepsRow = (LinearLayout) getActivity().findViewById(R.id.terabyteps);
        extraSpeedRow = (LinearLayout) getActivity().findViewById(R.id.extraTransferSpeed);

        bitpsInput = (EditText) getActivity().findViewById(R.id.bitpsEditText);
        bytepsInput = (EditText) getActivity().findViewById(R.id.bytepsEditText);
        kilobitpsInput = (EditText) getActivity().findViewById(R.id.kilobitpsEditText);
        kilobytepsInput = (EditText) getActivity().findViewById(R.id.kilobytepsEditText);
        megabitpsInput = (EditText) getActivity().findViewById(R.id.megabitpsEditText);
        megabytepsInput = (EditText) getActivity().findViewById(R.id.megabytepsEditText);
        gigabitpsInput = (EditText) getActivity().findViewById(R.id.gigabitpsEditText);
        gigabytepsInput = (EditText) getActivity().findViewById(R.id.gigabytepsEditText);
        terabitpsInput = (EditText) getActivity().findViewById(R.id.terabitpsEditText);
        terabytepsInput = (EditText) getActivity().findViewById(R.id.terabytepsEditText);
        extraSpeedInput = (EditText) getActivity().findViewById(R.id.extraTransferSpeedEditText);

        if (MainActivity.darkTheme) {
            bitpsRow.setBackgroundResource(R.drawable.card_green_dark);
            bytepsRow.setBackgroundResource(R.drawable.card_green_dark);
            kilobitpsRow.setBackgroundResource(R.drawable.card_green_dark);
            kilobytepsRow.setBackgroundResource(R.drawable.card_green_dark);
            megabitpsRow.setBackgroundResource(R.drawable.card_green_dark);
            megabytepsRow.setBackgroundResource(R.drawable.card_green_dark);
            gigabitpsRow.setBackgroundResource(R.drawable.card_green_dark);
            gigabytepsRow.setBackgroundResource(R.drawable.card_green_dark);
            terabitpsRow.setBackgroundResource(R.drawable.card_green_dark);
            terabytepsRow.setBackgroundResource(R.drawable.card_green_dark);
            extraSpeedRow.setBackgroundResource(R.drawable.card_green_dark);

            bitpsInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            bytepsInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            kilobitpsInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            kilobytepsInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            megabitpsInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            megabytepsInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            gigabitpsInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            gigabytepsInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            terabitpsInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            terabytepsInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            extraSpeedInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
        }

        bitpsInput.setTypeface(MainActivity.robotoLight);
        bytepsInput.setTypeface(MainActivity.robotoLight);
        kilobitpsInput.setTypeface(MainActivity.robotoLight);
        kilobytepsInput.setTypeface(MainActivity.robotoLight);
        megabitpsInput.setTypeface(MainActivity.robotoLight);
        megabytepsInput.setTypeface(MainActivity.robotoLight);
        gigabitpsInput.setTypeface(MainActivity.robotoLight);
        gigabytepsInput.setTypeface(MainActivity.robotoLight);
        terabitpsInput.setTypeface(MainActivity.robotoLight);
        terabytepsInput.setTypeface(MainActivity.robotoLight);
        extraSpeedInput.setTypeface(MainActivity.robotoLight);

        // Each watcher is given its own field.
        bitpsInput.addTextChangedListener(createTextWatcher(bitpsInput));
        bytepsInput.addTextChangedListener(createTextWatcher(bytepsInput));
        kilobitpsInput.addTextChangedListener(createTextWatcher(kilobitpsInput));
        kilobytepsInput.addTextChangedListener(createTextWatcher(kilobytepsInput));
        megabitpsInput.addTextChangedListener(createTextWatcher(megabitpsInput));
        megabytepsInput.addTextChangedListener(createTextWatcher(megabytepsInput));
        gigabitpsInput.addTextChangedListener(createTextWatcher(gigabitpsInput));
        gigabytepsInput.addTextChangedListener(createTextWatcher(gigabytepsInput));
        terabitpsInput.addTextChangedListener(createTextWatcher(terabitpsInput));
        terabytepsInput.addTextChangedListener(createTextWatcher(terabytepsInput));
        extraSpeedInput.addTextChangedListener(createTextWatcher(extraSpeedInput));

        bitpsInput.setOnFocusChangeListener(createFocusListener());
        bytepsInput.setOnFocusChangeListener(createFocusListener());
        kilobitpsInput.setOnFocusChangeListener(createFocusListener());
        kilobytepsInput.setOnFocusChangeListener(createFocusListener());
        megabitpsInput.setOnFocusChangeListener(createFocusListener());
        megabytepsInput.setOnFocusChangeListener(createFocusListener());
        gigabitpsInput.setOnFocusChangeListener(createFocusListener());
        gigabytepsInput.setOnFocusChangeListener(createFocusListener());
        terabitpsInput.setOnFocusChangeListener(createFocusListener());
        terabytepsInput.setOnFocusChangeListener(createFocusListener());
        extraSpeedInput.setOnFocusChangeListener(createFocusListener());

        // Without swiping, no touch listeners or undo bar are set up, so the dismiss callbacks are
        // never reached.
        if (MainActivity.swipeEnabled)
            initUndoTouchListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_transfer_speed, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Persists the hidden flags changed by swipes or undo since onStart.
        saveHiddenFlags();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The extra-speed settings are reread on every resume so that values stored while the
        // fragment was paused take effect. The hint also names the row in the undo message when it
        // is dismissed.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

        extraSpeedHidden = settings.getBoolean("EXTRA_TRANSFER_SPEED", true);
        extraSpeedFactor = settings.getFloat("EXTRA_TRANSFER_SPEED_VALUE", 1f);
        extraSpeedInput.setHint(settings.getString("EXTRA_TRANSFER_SPEED_NAME", ""));

        // Visibility changes only when it disagrees with the flag, and it changes without
        // animation.
        if (extraSpeedHidden && extraSpeedRow.getVisibility() == View.VISIBLE)
            extraSpeedRow.setVisibility(View.GONE);
        else if (!extraSpeedHidden && extraSpeedRow.getVisibility() == View.GONE)
            extraSpeedRow.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Separators are refreshed before the format takes the symbols, so formatting matches the
        // current settings.
        MainActivity.applyNumberSeparators();
        numberFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);

        // The flags are loaded before the rows are laid out below.
        loadHiddenFlags();

        // With a transition pending, a ConversionRefreshTask is posted to run after 300 ms instead
        // of calling applyRowVisibility now.
        if (MainActivity.animateTransition)
            handler.postDelayed(new ConversionRefreshTask(this), 300);
        else
            applyRowVisibility();
    }

}
