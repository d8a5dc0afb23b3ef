/*
 * Drives the power converter screen: seven unit rows (milliwatt, watt, kilowatt, megawatt, metric
 * hp, horsepower and a user-named extra unit), each a LinearLayout with an EditText.
 * onActivityCreated binds rows and inputs into fields, gives each input a PowerTextWatcher and a
 * PowerFocusListener and, when swiping is on, a swipe-dismiss callback. onStart loads the static
 * hide flags and brings rows into view, onResume refreshes the extra unit, and onPause saves the
 * flags. A swipe callback hides a row and sets undoIndex, which onUndo reads to bring that row
 * back. BigDecimal helpers scale values, and roundValues cuts them to seven significant digits.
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

public class PowerFragment extends Fragment implements UndoCallback {

    /**
     * Static so the swipe callbacks can set them without an instance; true means the row is GONE.
     * Each one maps to a preference key in loadPreferences and savePreferences.
     */
    public static boolean hideMilliwatt, hideWatt, hideKilowatt, hideMegawatt, hideMetricHp, hideHorsepower, hideExtraPower;

    /**
     * All seven must be non-null before roundValues runs, since it calls multiply on each.
     */
    BigDecimal milliwattValue, wattValue, kilowattValue, megawattValue, metricHpValue, horsepowerValue, extraPowerValue;
    /**
     * Multiplier for the extra unit, read from EXTRA_POWER_VALUE on every onResume; the default
     * 1.0 makes toExtraPower return its input unchanged.
     */
    float extraPowerFactor;
    LinearLayout milliwattRow, wattRow, kilowattRow, megawattRow, metricHpRow, horsepowerRow, extraPowerRow;
    /**
     * Set up in onActivityCreated to group digits, parse to BigDecimal and keep up to 100 fraction
     * digits; its symbols are refreshed in onStart.
     */
    DecimalFormat formatter = new DecimalFormat();
    /**
     * Seven significant digits with HALF_UP rounding, used only by roundValues.
     */
    MathContext mathContext = new MathContext(7);
    /**
     * Static so clearInputs and the swipe callbacks can reach them; each onActivityCreated
     * overwrites them with the current views.
     */
    static EditText milliwattInput, wattInput, kilowattInput, megawattInput, horsepowerInput, metricHpInput, extraPowerInput;
    /**
     * Posts the delayed VisibilityRunnable from onStart.
     */
    private final Handler handler = new Handler();
    /**
     * Which row the last swipe hid, set by the dismiss callbacks: 0 milliwatt, 1 watt, 2 kilowatt,
     * 3 megawatt, 4 metric hp, 5 horsepower, 6 extra unit; onUndo ignores any other value.
     */
    int undoIndex;
    /**
     * Created only in setupRowTouchListeners, the same place where the callbacks that use it are
     * attached.
     */
    UndoBar undoBar;

    /**
     * Each input gets its own watcher, bound to that field.
     */
    private TextWatcher createTextWatcher(EditText editText) {
        return new PowerTextWatcher(this, editText);
    }

    private View.OnFocusChangeListener createFocusListener()
    {
        return new PowerFocusListener(this);
    }

    /**
     * Turns field text into a BigDecimal by way of a double, so precision is limited to what a
     * double holds. Any failure, including empty text, unparsable text or a null input, returns
     * zero.
     */
    BigDecimal parseInput(CharSequence input)
    {
        // With dot grouping the text is expected in plain form such as 1234.5, which
        // PowerFocusListener produces on focus; text like 1.234,5 fails here and gives zero.
        if(MainActivity.groupingSeparator.contains(".")) //use US locale
            try
            {
                return BigDecimal.valueOf(Double.parseDouble(input.toString()));
            }
            catch (Exception e)
            {
                return BigDecimal.ZERO;
            }
        else
            try
            {
                // Other locales have their separators rewritten first: with a space for grouping
                // and a comma for decimals, 1 234,5 becomes 1234.5.
                return BigDecimal.valueOf(Double.parseDouble(input.toString().replace(MainActivity.groupingSeparator, "").replace(MainActivity.decimalSeparator, ".")));
            }
            catch (Exception e)
            {
                return BigDecimal.ZERO;
            }
    }

    /**
     * Multiplies by 1000 at 34 digits: 2.5 gives 2500.
     */
    BigDecimal toMilliwatts(BigDecimal sourceValue)
    {
        return sourceValue.multiply(new BigDecimal("1000"), MathContext.DECIMAL128); //milliwatt value
    }

    /**
     * Always animates for 400 ms, sliding in from its own width to the right while fading in; a
     * row that has never been laid out has width 0, so it only fades.
     */
    private void showRow(LinearLayout row) {
        row.setVisibility(View.VISIBLE); //make visible
        row.setAlpha(0);
        row.setTranslationX(row.getWidth());
        // Clearing the listener drops any listener left on the view's reused animator.
        row.animate().alpha(1).translationX(0).setDuration(400).setListener(null).start();
    }

    /**
     * Makes the row visible and, only while animateTransition is set, fades and slides it in; the
     * second argument is used as the animation duration.
     */
    private void showRowAnimated(LinearLayout row, int animationDelasy) {
        row.setVisibility(View.VISIBLE); //make visible
        if(MainActivity.animateTransition)
        {
            row.setAlpha(0);
            row.setTranslationX(row.getWidth());
            row.animate().alpha(1).translationX(0).setDuration(animationDelasy).setListener(null).start();
        }
    }

    /**
     * Needs onActivityCreated to have run so the static inputs are set. Focus sits on
     * milliwattInput while all seven fields are emptied, then returns to the view that had it;
     * with no earlier focus it stays on milliwattInput.
     */
    public static void clearInputs(MainActivity mainActivity)
    {
        View previousFocus = mainActivity.getCurrentFocus();
        milliwattInput.requestFocus();
        // Each setText call fires that field's text watcher.
        milliwattInput.setText(null);
        wattInput.setText(null);
        kilowattInput.setText(null);
        megawattInput.setText(null);
        metricHpInput.setText(null);
        horsepowerInput.setText(null);
        extraPowerInput.setText(null);
        // Hands focus back to the field the user was in, if any.
        if (previousFocus != null)
            previousFocus.requestFocus();
    }

    /**
     * Divides at 34 digits: 2500 gives 2.5.
     */
    final BigDecimal toKilowatts(BigDecimal sourceValue)
    {
        return sourceValue.divide(new BigDecimal("1000"), MathContext.DECIMAL128); //kilowatt value
    }

    /**
     * Multiplying by 1 under mathContext rounds each value to seven significant digits; for
     * example, 1.35962162 becomes 1.359622.
     */
    final void roundValues()
    {
        milliwattValue = milliwattValue.multiply(new BigDecimal("1"), mathContext); //round to 7 significant digits
        wattValue = wattValue.multiply(new BigDecimal("1"), mathContext); //round to 7 significant digits
        kilowattValue = kilowattValue.multiply(new BigDecimal("1"), mathContext); //round to 7 significant digits
        megawattValue = megawattValue.multiply(new BigDecimal("1"), mathContext); //round to 7 significant digits
        metricHpValue = metricHpValue.multiply(new BigDecimal("1"), mathContext); //round to 7 significant digits
        horsepowerValue = horsepowerValue.multiply(new BigDecimal("1"), mathContext); //round to 7 significant digits
        extraPowerValue = extraPowerValue.multiply(new BigDecimal("1"), mathContext); //round to 7 significant digits
    }

    /**
     * 2500 gives 0.0025.
     */
    final BigDecimal toMegawatts(BigDecimal sourceValue)
    {
        return sourceValue.divide(new BigDecimal("1000000"), MathContext.DECIMAL128); //megawatt value
    }

    /**
     * Every row defaults to shown except the extra unit, which stays hidden unless the stored flag
     * says otherwise; the keys must match savePreferences.
     */
    private void loadPreferences()
    {
        SharedPreferences sharedPref =  PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

        hideMilliwatt = sharedPref.getBoolean("MILLIWATT", false);
        hideWatt = sharedPref.getBoolean("WATT", false);
        hideKilowatt = sharedPref.getBoolean("KILOWATT", false);
        hideMegawatt = sharedPref.getBoolean("MEGAWATT", false);
        hideMetricHp = sharedPref.getBoolean("METRICHP", false);
        hideHorsepower = sharedPref.getBoolean("HORSEPOWER", false);
        hideExtraPower = sharedPref.getBoolean("EXTRA_POWER", true);
    }

    /**
     * Applies the watts-to-PS factor: 1000 gives 1.35962162.
     */
    final BigDecimal toMetricHp(BigDecimal sourceValue)
    {
        return sourceValue.multiply(new BigDecimal("0.00135962162"), MathContext.DECIMAL128); //PS value
    }

    /**
     * Handles rows in the order megawatt, kilowatt, watt, milliwatt, metric hp, horsepower, extra;
     * hidden ones become GONE at once. Each shown row's duration is 500 ms plus 50 for every shown
     * row before it, so with watt hidden, milliwatt gets 600 ms.
     */
    final void updateRowVisibility()
    {
        int rowDelayCount = 500;
        if(hideMegawatt)
            megawattRow.setVisibility(View.GONE);
        else
        {
            showRowAnimated(megawattRow, rowDelayCount);
            rowDelayCount += 50;
        }

        if(hideKilowatt)
            kilowattRow.setVisibility(View.GONE);
        else
        {
            showRowAnimated(kilowattRow, rowDelayCount);
            rowDelayCount += 50;
        }

        if(hideWatt)
            wattRow.setVisibility(View.GONE);
        else
        {
            showRowAnimated(wattRow, rowDelayCount);
            rowDelayCount += 50;
        }

        if(hideMilliwatt)
            milliwattRow.setVisibility(View.GONE);
        else
        {
            showRowAnimated(milliwattRow, rowDelayCount);
            rowDelayCount += 50;
        }

        if(hideMetricHp)
            metricHpRow.setVisibility(View.GONE);
        else
        {
            showRowAnimated(metricHpRow, rowDelayCount);
            rowDelayCount += 50;
        }

        if(hideHorsepower)
            horsepowerRow.setVisibility(View.GONE);
        else
        {
            showRowAnimated(horsepowerRow, rowDelayCount);
            rowDelayCount += 50;
        }

        if(hideExtraPower)
            extraPowerRow.setVisibility(View.GONE);
        else
        {
            showRowAnimated(extraPowerRow, rowDelayCount);
            rowDelayCount += 50;
        }

        // Clearing the flag means later calls, including onStart without a new transition, show
        // rows without animation.
        MainActivity.animateTransition = false;
    }

    /**
     * Applies the watts-to-horsepower factor: 1000 gives 1.34102209.
     */
    final BigDecimal toHorsepower(BigDecimal sourceValue)
    {
        return sourceValue.multiply(new BigDecimal("0.00134102209"), MathContext.DECIMAL128); //HP value
    }

    private void savePreferences()
    {
        SharedPreferences.Editor sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).edit();
        sharedPref.putBoolean("MILLIWATT", hideMilliwatt);
        sharedPref.putBoolean("WATT", hideWatt);
        sharedPref.putBoolean("KILOWATT", hideKilowatt);
        sharedPref.putBoolean("MEGAWATT", hideMegawatt);
        sharedPref.putBoolean("METRICHP", hideMetricHp);
        sharedPref.putBoolean("HORSEPOWER", hideHorsepower);
        sharedPref.putBoolean("EXTRA_POWER", hideExtraPower);

        // commit writes synchronously, so the flags are stored before onPause returns.
        sharedPref.commit();

        // hidePower counts only the six fixed rows and leaves the extra unit out.
        MainActivity.hidePower = hideMilliwatt && hideWatt && hideKilowatt && hideMegawatt && hideMetricHp && hideHorsepower;
    }

    /**
     * With a factor of 2.0, an input of 3 gives 6.
     */
    final BigDecimal toExtraPower(BigDecimal sourceValue)
    {
        return sourceValue.multiply(BigDecimal.valueOf(extraPowerFactor), MathContext.DECIMAL128); //extra unit value
    }

    /**
     * Gives each row a swipe-dismiss listener with its own callback; each callback stores a
     * distinct undoIndex and then uses undoBar, which is created first.
     */
    private void setupRowTouchListeners()
    {
        //undo bar
        undoBar = new UndoBar(getActivity().findViewById(R.id.undobar), this);

        //milliwatt row
        milliwattRow.setOnClickListener(null);
        milliwattRow.setOnTouchListener(new SwipeDismissTouchListener(milliwattRow, null, new MilliwattUndo(this)));
        //watt row
        wattRow.setOnClickListener(null);
        wattRow.setOnTouchListener(new SwipeDismissTouchListener(wattRow, null, new WattUndo(this)));
        //kilowatt row
        kilowattRow.setOnClickListener(null);
        kilowattRow.setOnTouchListener(new SwipeDismissTouchListener(kilowattRow, null, new KilowattUndo(this)));
        //megawatt row
        megawattRow.setOnClickListener(null);
        megawattRow.setOnTouchListener(new SwipeDismissTouchListener(megawattRow, null, new MegawattUndo(this)));
        //metric hp row
        metricHpRow.setOnClickListener(null);
        metricHpRow.setOnTouchListener(new SwipeDismissTouchListener(metricHpRow, null, new MetricHpUndo(this)));
        //horsepower row
        horsepowerRow.setOnClickListener(null);
        horsepowerRow.setOnTouchListener(new SwipeDismissTouchListener(horsepowerRow, null, new HorsepowerUndo(this)));
        //extra power row
        extraPowerRow.setOnClickListener(null);
        extraPowerRow.setOnTouchListener(new SwipeDismissTouchListener(extraPowerRow, null, new ExtraPowerUndo(this)));
    }

    /**
     * Needs the fragment's view to exist, since the window token comes from getView.
     */
    final void hideKeyboard()
    {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Brings back the row named by undoIndex with the always-on showRow animation and clears its
     * hide flag; the token is not used. The cleared flag reaches preferences at the next onPause.
     */
    @Override
    public void onUndo(Parcelable token) {

        switch (undoIndex)
        {
            case 0:
                showRow(milliwattRow);
                hideMilliwatt = false;
                break;

            case 1:
                showRow(wattRow);
                hideWatt = false;
                break;

            case 2:
                showRow(kilowattRow);
                hideKilowatt = false;
                break;

            case 3:
                showRow(megawattRow);
                hideMegawatt = false;
                break;

            case 4:
                showRow(metricHpRow);
                hideMetricHp = false;
                break;

            case 5:
                showRow(horsepowerRow);
                hideHorsepower = false;
                break;

            case 6:
                showRow(extraPowerRow);
                hideExtraPower = false;
                break;
        }
    }


    /**
     * Runs before onStart, which relies on the row fields set here; views are looked up through
     * the activity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        formatter.setGroupingUsed(true);
        formatter.setParseBigDecimal(true);
        // Allowing 100 fraction digits keeps formatting from cutting off decimal places.
        formatter.setMaximumFractionDigits(100);
        formatter.setDecimalFormatSymbols(MainActivity.decimalSymbols);

        milliwattRow = (LinearLayout)getActivity().findViewById(R.id.milliwatt);
        wattRow = (LinearLayout)getActivity().findViewById(R.id.watt);
        kilowattRow = (LinearLayout)getActivity().findViewById(R.id.kilowatt);
        megawattRow = (LinearLayout)getActivity().findViewById(R.id.megawatt);
        metricHpRow = (LinearLayout)getActivity().findViewById(R.id.metrichp);
        horsepowerRow = (LinearLayout)getActivity().findViewById(R.id.horsepower);
        extraPowerRow = (LinearLayout)getActivity().findViewById(R.id.extraPower);

        milliwattInput = (EditText)getActivity().findViewById(R.id.milliwattEditText);
        wattInput = (EditText)getActivity().findViewById(R.id.wattEditText);
        kilowattInput = (EditText)getActivity().findViewById(R.id.kilowattEditText);
        megawattInput = (EditText)getActivity().findViewById(R.id.megawattEditText);
        metricHpInput = (EditText)getActivity().findViewById(R.id.metrichpEditText);
        horsepowerInput = (EditText)getActivity().findViewById(R.id.horsepowerEditText);
        extraPowerInput = (EditText)getActivity().findViewById(R.id.extraPowerEditText);

        if(MainActivity.darkTheme)
        {
            milliwattRow.setBackgroundResource(R.drawable.card_blue_dark);
            wattRow.setBackgroundResource(R.drawable.card_blue_dark);
            kilowattRow.setBackgroundResource(R.drawable.card_blue_dark);
            megawattRow.setBackgroundResource(R.drawable.card_blue_dark);
            metricHpRow.setBackgroundResource(R.drawable.card_blue_dark);
            horsepowerRow.setBackgroundResource(R.drawable.card_blue_dark);
            extraPowerRow.setBackgroundResource(R.drawable.card_blue_dark);
            milliwattInput.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
            wattInput.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
            kilowattInput.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
            megawattInput.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
            metricHpInput.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
            horsepowerInput.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
            extraPowerInput.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
        }

        milliwattInput.setTypeface(MainActivity.robotoLight);
        wattInput.setTypeface(MainActivity.robotoLight);
        kilowattInput.setTypeface(MainActivity.robotoLight);
        megawattInput.setTypeface(MainActivity.robotoLight);
        metricHpInput.setTypeface(MainActivity.robotoLight);
        horsepowerInput.setTypeface(MainActivity.robotoLight);
        extraPowerInput.setTypeface(MainActivity.robotoLight);

        milliwattInput.addTextChangedListener(createTextWatcher(milliwattInput));
        wattInput.addTextChangedListener(createTextWatcher(wattInput));
        kilowattInput.addTextChangedListener(createTextWatcher(kilowattInput));
        megawattInput.addTextChangedListener(createTextWatcher(megawattInput));
        metricHpInput.addTextChangedListener(createTextWatcher(metricHpInput));
        horsepowerInput.addTextChangedListener(createTextWatcher(horsepowerInput));
        extraPowerInput.addTextChangedListener(createTextWatcher(extraPowerInput));

        milliwattInput.setOnFocusChangeListener(createFocusListener());
        wattInput.setOnFocusChangeListener(createFocusListener());
        kilowattInput.setOnFocusChangeListener(createFocusListener());
        megawattInput.setOnFocusChangeListener(createFocusListener());
        metricHpInput.setOnFocusChangeListener(createFocusListener());
        horsepowerInput.setOnFocusChangeListener(createFocusListener());
        extraPowerInput.setOnFocusChangeListener(createFocusListener());

        // Without swipe, undoBar stays null and no row can be dismissed.
        if(MainActivity.swipeEnabled)
            setupRowTouchListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.fragment_power, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();

        savePreferences();
    }

    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences sharedPref =  PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

        // Read again on each resume, overriding the value loadPreferences set in onStart.
        hideExtraPower = sharedPref.getBoolean("EXTRA_POWER", true);
        extraPowerFactor = sharedPref.getFloat("EXTRA_POWER_VALUE", 1.0f);

        // An unset name leaves an empty hint, and the extra power undo message uses this hint as
        // well.
        extraPowerInput.setHint(sharedPref.getString("EXTRA_POWER_NAME", "")); //set hint

        // Toggles without animation; a row in any other state, such as INVISIBLE, is left alone.
        if(hideExtraPower && extraPowerRow.getVisibility() == View.VISIBLE) //row is visible but needed to hide
        {
            extraPowerRow.setVisibility(View.GONE);
        }
        else if(!hideExtraPower && extraPowerRow.getVisibility() == View.GONE) //row is hidden but needed to show
        {
            extraPowerRow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Separators are refreshed before the formatter copies MainActivity.decimalSymbols.
        MainActivity.applyNumberSeparators();
        formatter.setDecimalFormatSymbols(MainActivity.decimalSymbols);

        // Flags are loaded before any visibility update; during a transition the update waits 300
        // ms on the handler, otherwise it runs at once.
        loadPreferences();

        //update visibility with delay
        if(MainActivity.animateTransition)
            handler.postDelayed(new VisibilityRunnable(this), 300);
        //update visibility without delay
        else
            updateRowVisibility();
    }
}
