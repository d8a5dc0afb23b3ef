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

public class TimeFragment extends Fragment implements UndoCallback {

    DecimalFormat decimalFormat = new DecimalFormat();

    /** 7 precision digits used to round the unit values */
    MathContext mathContext;

    private final Handler handler = new Handler();

    /** Hide time fragment elements */
    public static boolean nanosecondHidden, microsecondHidden,
            millisecondHidden, secondHidden, minuteHidden, hourHidden, dayHidden,
            weekHidden, monthHidden, yearHidden, decadeHidden, centuryHidden,
            extraTimeHidden;

    /** Unit linear layouts */
    LinearLayout nanosecondLayout, microsecondLayout, millisecondLayout,
            secondLayout, minuteLayout, hourLayout, dayLayout, weekLayout,
            monthLayout, yearLayout, decadeLayout, centuryLayout,
            extraTimeLayout;

    /** Unit EditText's */
    static EditText nanosecondEditText, microsecondEditText,
            millisecondEditText, secondEditText, minuteEditText, hourEditText,
            dayEditText, weekEditText, monthEditText, yearEditText,
            decadeEditText, centuryEditText, extraTimeEditText;

    /** User's selected extra time unit value */
    float extraTimeMultiplier;

    /** Units undo-bar */
    UndoBar undoBar;

    /** Hidden layout index */
    int hiddenIndex;

    /** Precise time unit values stored as BigDecimal class-wide */
    BigDecimal nanosecondValue;
    BigDecimal microsecondValue;
    BigDecimal millisecondValue;
    BigDecimal secondValue;
    BigDecimal minuteValue;
    BigDecimal hourValue;
    BigDecimal dayValue;
    BigDecimal weekValue;
    BigDecimal monthValue;
    BigDecimal yearValue;
    BigDecimal decadeValue;
    BigDecimal centuryValue;
    BigDecimal extraTimeValue;

    /**
     * Creates value text EditText element listener instance to get values and
     * convert them accordingly
     *
     * @param unitType EditText element of time unit type
     * @return TextWatcher instance
     */
    private TextWatcher createTextWatcher(EditText unitType) {
        return new TimeTextWatcher(this, unitType);
    }

    public TimeFragment() {
        // MathContext(int) rounds HALF_UP, unlike the HALF_EVEN of the DECIMAL128 context that the
        // convert methods use.
        mathContext = new MathContext(7); // 7 precision digits
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.fragment_time, container, false);
        return view;
    }

    /**
     * If grouping separator is dot(.), removes all dots from the focused
     * value text, replaces commas with dot(.) and selects the text
     *
     * @return View.OnFocusChangeListener
     */
    private View.OnFocusChangeListener createFocusListener() {
        return new ValueFocusListener(this);
    }

    /**
     * If grouping separator is dot(.), parses the string as it is; otherwise
     * removes all grouping separators and replaces decimal separators with
     * dot(.) before parsing. Unparsable strings give zero
     *
     * @param replaced the original string
     * @return BigDecimal Decimal represation of original string
     */
    BigDecimal parseText(CharSequence replaced) {
        BigDecimal parsedValue;
        // With dot grouping the text is parsed as it stands, because ValueFocusListener has
        // already rewritten "1.234,5" as "1234.5". Otherwise, with ',' grouping, "1,234.5" becomes
        // 1234.5.
        if (MainActivity.groupingSeparator.contains(".")) {
            try {
                // The input passes through double, so range and precision (about 17 significant
                // digits) are those of double. BigDecimal.valueOf uses the shortest decimal
                // string, so 0.1 stays 0.1. "NaN" and "Infinity" parse, but valueOf throws for
                // them, so they give zero.
                parsedValue = BigDecimal.valueOf(Double.parseDouble(replaced
                        .toString()));
            } catch (Exception e) {
                parsedValue = BigDecimal.ZERO;
            }
        } else {
            // Empty or null text throws inside the try and also gives zero.
            try {
                parsedValue = BigDecimal.valueOf(Double.parseDouble(replaced
                        .toString().replace(MainActivity.groupingSeparator, "")
                        .replace(MainActivity.decimalSeparator, ".")));
            } catch (Exception e) {
                parsedValue = BigDecimal.ZERO;
            }
        }
        return parsedValue;
    }

    /**
     * Clears every time field and gives the focus back to the view that had it
     *
     */
    public static void clearInputs(MainActivity activity) {
        // This is static and reads the EditTexts bound by the latest onActivityCreated. Focus
        // rests on the nanosecond field while the fields are erased and is handed back at the end.
        // Focus is handed back only if some view held it when this was called.
        // Each setText(null) also runs that field's text watcher.
        View focused = activity.getCurrentFocus(); // Get currently focused view
        nanosecondEditText.requestFocus(); // Move focus to nanosecond
        nanosecondEditText.setText(null); // Erase nanosecond EditText
        microsecondEditText.setText(null); // Erase microsecond EditText
        millisecondEditText.setText(null); // Erase millisecond EditText
        secondEditText.setText(null); // Erase second EditText
        minuteEditText.setText(null); // Erase minute EditText
        hourEditText.setText(null); // Erase hour EditText
        dayEditText.setText(null); // Erase day EditText
        weekEditText.setText(null); // Erase week EditText
        monthEditText.setText(null); // Erase month EditText
        yearEditText.setText(null); // Erase year EditText
        decadeEditText.setText(null); // Erase decade EditText
        centuryEditText.setText(null); // Erase century EditText
        extraTimeEditText.setText(null); // Erase EXTRA TIME EditText
        if (focused != null)
            focused.requestFocus(); // Move focus to original focus
    }

    /**
     * Multiplies given value by 1,000,000,000 (seconds to nanoseconds)
     *
     * @param nanos Value to convert
     * @return BigDecimal Converted time value
     */
    BigDecimal convertNanos(BigDecimal nanos) {
        // The input is in seconds: 1.5 gives 1500000000. Rounding to 7 digits happens later in
        // roundAllValues, not here.
        return nanos.multiply(new BigDecimal("1000000000"), MathContext.DECIMAL128);
    }

    /**
     * Multiplies given value by 1,000,000 (seconds to microseconds)
     *
     * @param micros Value to convert
     * @return BigDecimal Converted time value
     */
    final BigDecimal convertMicros(BigDecimal micros) {
        // The input is in seconds: 0.25 gives 250000.
        return micros.multiply(new BigDecimal("1000000"), MathContext.DECIMAL128); // Micro Seconds
    }

    /**
     * Rounds every unit time value to the precision of {@code mathContext}
     *
     */
    final void roundAllValues() {
        // Multiplying by one only applies mathContext: 7 digits, HALF_UP. 1234.56789 becomes
        // 1234.568, and 123456789 becomes 1.234568E+8. All thirteen values must be set; a null one
        // throws NullPointerException here.
        nanosecondValue = nanosecondValue.multiply(new BigDecimal("1"), mathContext);
        microsecondValue = microsecondValue.multiply(new BigDecimal("1"), mathContext);
        millisecondValue = millisecondValue.multiply(new BigDecimal("1"), mathContext);
        secondValue = secondValue.multiply(new BigDecimal("1"), mathContext);
        minuteValue = minuteValue.multiply(new BigDecimal("1"), mathContext);
        hourValue = hourValue.multiply(new BigDecimal("1"), mathContext);
        dayValue = dayValue.multiply(new BigDecimal("1"), mathContext);
        weekValue = weekValue.multiply(new BigDecimal("1"), mathContext);
        monthValue = monthValue.multiply(new BigDecimal("1"), mathContext);
        yearValue = yearValue.multiply(new BigDecimal("1"), mathContext);
        decadeValue = decadeValue.multiply(new BigDecimal("1"), mathContext);
        centuryValue = centuryValue.multiply(new BigDecimal("1"), mathContext);
        extraTimeValue = extraTimeValue.multiply(new BigDecimal("1"), mathContext);
    }

    /**
     * Multiplies given value by 1,000 (seconds to milliseconds)
     *
     * @param millis Value to convert
     * @return BigDecimal Converted time value
     */
    final BigDecimal convertMillis(BigDecimal millis) {
        // The input is in seconds: 2 gives 2000.
        return millis.multiply(new BigDecimal("1000"), MathContext.DECIMAL128); // Milli Seconds
    }

    private void loadPreferences() {
        SharedPreferences mSharePreference = PreferenceManager
                .getDefaultSharedPreferences(getActivity()
                        .getApplicationContext());
        // Keys must match savePreferences exactly. A key that was never saved reads as visible,
        // except extra time.
        nanosecondHidden = mSharePreference.getBoolean("NANOSECOND", false);
        microsecondHidden = mSharePreference.getBoolean("MICROSECOND", false);
        millisecondHidden = mSharePreference.getBoolean("MILLISECOND", false);
        secondHidden = mSharePreference.getBoolean("SECOND", false);
        minuteHidden = mSharePreference.getBoolean("MINUTE", false);
        hourHidden = mSharePreference.getBoolean("HOUR", false);
        dayHidden = mSharePreference.getBoolean("DAY", false);
        weekHidden = mSharePreference.getBoolean("WEEK", false);
        monthHidden = mSharePreference.getBoolean("MONTH", false);
        yearHidden = mSharePreference.getBoolean("YEAR", false);
        decadeHidden = mSharePreference.getBoolean("DECADE", false);
        centuryHidden = mSharePreference.getBoolean("CENTURY", false);
        /** Extra time default value has to be true */
        extraTimeHidden = mSharePreference.getBoolean("EXTRA_TIME", true);
    }

    /**
     * Multiplies given value by 24 * 60 * 60 (days to seconds)
     *
     * @param minutes Value to convert
     * @return BigDecimal Converted time value
     */
    final BigDecimal convertSeconds(BigDecimal minutes) {
        // Also takes days: ×24, ×60 and ×60, so 1 gives 86400. Small integer inputs stay exact
        // within the 34 digits.
        return convertMinutes(minutes).multiply(new BigDecimal("60"), MathContext.DECIMAL128);
    }

    /**
     * Updates time field visibility based on {@code nanosecondHidden},
     * {@code microsecondHidden}, {@code millisecondHidden} ... values
     *
     */
    final void updateVisibility() {
        // The delay is used as the animation duration, not as a start offset. The first visible
        // card takes 500 ms and each next visible card takes 50 ms longer; hidden cards don't
        // advance it. With nanosecond hidden, microsecond gets 500.
        int delay = 500;
        if (nanosecondHidden) {nanosecondLayout.setVisibility(View.GONE);}
        else { animateInDuration(nanosecondLayout, delay); delay += 50; }

        if (microsecondHidden) { microsecondLayout.setVisibility(View.GONE);}
        else { animateInDuration(microsecondLayout, delay); delay += 50; }

        if (millisecondHidden) { millisecondLayout.setVisibility(View.GONE);}
        else { animateInDuration(millisecondLayout, delay); delay += 50; }

        if (secondHidden) { secondLayout.setVisibility(View.GONE); }
        else { animateInDuration(secondLayout, delay); delay += 50; }

        if (minuteHidden) { minuteLayout.setVisibility(View.GONE); }
        else { animateInDuration(minuteLayout, delay); delay += 50; }

        if (hourHidden) { hourLayout.setVisibility(View.GONE);}
        else { animateInDuration(hourLayout, delay); delay += 50;}

        if (dayHidden) { dayLayout.setVisibility(View.GONE); }
        else { animateInDuration(dayLayout, delay); delay += 50; }

        if (weekHidden) { weekLayout.setVisibility(View.GONE); }
        else { animateInDuration(weekLayout, delay); delay += 50; }

        if (monthHidden) { monthLayout.setVisibility(View.GONE); }
        else { animateInDuration(monthLayout, delay); delay += 50; }

        if (yearHidden) { yearLayout.setVisibility(View.GONE); }
        else { animateInDuration(yearLayout, delay); delay += 50; }

        if (decadeHidden) { decadeLayout.setVisibility(View.GONE); }
        else { animateInDuration(decadeLayout, delay); delay += 50; }

        if (centuryHidden) { centuryLayout.setVisibility(View.GONE); }
        else { animateInDuration(centuryLayout, delay); delay += 50; }

        if (extraTimeHidden) { extraTimeLayout.setVisibility(View.GONE); }
        else { animateInDuration(extraTimeLayout, delay); delay += 50; }

        // The flag is cleared after one pass, so following calls only make cards visible without
        // animating.
        MainActivity.animateTransition = false;
    }

    /**
     * Multiplies given value by 24 * 60 (days to minutes)
     *
     * @param hours Value to convert
     * @return BigDecimal Converted time value
     */
    final BigDecimal convertMinutes(BigDecimal hours) {
        // The argument is taken in days: ×24 and then ×60, so 1 gives 1440 and 0.5 gives 720.
        return convertHours(hours).multiply(new BigDecimal("60"), MathContext.DECIMAL128);
    }

    /**
     * Saves hidden preferences and updates whether all time units are hidden
     *
     */
    private void savePreferences() {
        SharedPreferences mSharePreference = PreferenceManager
                .getDefaultSharedPreferences(getActivity()
                        .getApplicationContext());
        SharedPreferences.Editor mEditor = mSharePreference.edit();
        mEditor.putBoolean("NANOSECOND", nanosecondHidden);
        mEditor.putBoolean("MICROSECOND", microsecondHidden);
        mEditor.putBoolean("MILLISECOND", millisecondHidden);
        mEditor.putBoolean("SECOND", secondHidden);
        mEditor.putBoolean("MINUTE", minuteHidden);
        mEditor.putBoolean("HOUR", hourHidden);
        mEditor.putBoolean("DAY", dayHidden);
        mEditor.putBoolean("WEEK", weekHidden);
        mEditor.putBoolean("MONTH", monthHidden);
        mEditor.putBoolean("YEAR", yearHidden);
        mEditor.putBoolean("DECADE", decadeHidden);
        mEditor.putBoolean("CENTURY", centuryHidden);
        mEditor.putBoolean("EXTRA_TIME", extraTimeHidden);
        // commit writes synchronously, so the flags are stored before onPause returns.
        mEditor.commit();
        // hideTime leaves out extraTimeHidden. It is true once the twelve fixed units are hidden,
        // whether or not extra time shows.
        MainActivity.hideTime = nanosecondHidden && microsecondHidden
                && millisecondHidden && secondHidden && minuteHidden
                && hourHidden && dayHidden && weekHidden && monthHidden
                && yearHidden && decadeHidden && centuryHidden;
    }

    /**
     * Multiplies given value by 24 (days to hours)
     *
     * @param days Value in days
     * @return BigDecimal Converted time value
     */
    final BigDecimal convertHours(BigDecimal days) {
        // Base of the hour, minute and second chain. For example, 2.5 gives 60.
        return days.multiply(new BigDecimal("24"), MathContext.DECIMAL128);
    }

    /**
     * Creates the undo bar and attaches swipe-to-hide touch listeners to
     * every time unit layout
     *
     */
    private void setupSwipeDismiss() {
        undoBar = new UndoBar(getActivity().findViewById(R.id.undobar), this);
        // setOnClickListener, even with null, marks each layout clickable. The layout then claims
        // the touch stream that its swipe listener tracks.
        nanosecondLayout.setOnClickListener(null);
        microsecondLayout.setOnClickListener(null);
        millisecondLayout.setOnClickListener(null);
        secondLayout.setOnClickListener(null);
        minuteLayout.setOnClickListener(null);
        hourLayout.setOnClickListener(null);
        dayLayout.setOnClickListener(null);
        weekLayout.setOnClickListener(null);
        monthLayout.setOnClickListener(null);
        yearLayout.setOnClickListener(null);
        decadeLayout.setOnClickListener(null);
        centuryLayout.setOnClickListener(null);
        extraTimeLayout.setOnClickListener(null);
        nanosecondLayout.setOnTouchListener(new SwipeDismissTouchListener(
                nanosecondLayout, null, new NanosecondHideListener(this)));
        microsecondLayout.setOnTouchListener(new SwipeDismissTouchListener(
                microsecondLayout, null, new MicrosecondHideListener(this)));
        millisecondLayout.setOnTouchListener(new SwipeDismissTouchListener(
                millisecondLayout, null, new MillisecondHideListener(this)));
        secondLayout.setOnTouchListener(new SwipeDismissTouchListener(
                secondLayout, null, new SecondHideListener(this)));
        minuteLayout.setOnTouchListener(new SwipeDismissTouchListener(
                minuteLayout, null, new MinuteHideListener(this)));
        hourLayout.setOnTouchListener(new SwipeDismissTouchListener(
                hourLayout, null, new HourHideListener(this)));
        dayLayout.setOnTouchListener(new SwipeDismissTouchListener(dayLayout,
                null, new DismissDayCallback(this)));
        weekLayout.setOnTouchListener(new SwipeDismissTouchListener(
                weekLayout, null, new DismissWeekCallback(this)));
        monthLayout.setOnTouchListener(new SwipeDismissTouchListener(
                monthLayout, null, new DismissMonthCallback(this)));
        yearLayout.setOnTouchListener(new SwipeDismissTouchListener(
                yearLayout, null, new DismissYearCallback(this)));
        decadeLayout.setOnTouchListener(new SwipeDismissTouchListener(
                decadeLayout, null, new DecadeHideListener(this)));
        centuryLayout.setOnTouchListener(new SwipeDismissTouchListener(
                centuryLayout, null, new CenturyHideListener(this)));
        extraTimeLayout.setOnTouchListener(new SwipeDismissTouchListener(
                extraTimeLayout, null, new ExtraTimeHideListener(this)));
    }

    /**
     * Divides given value by 7 (days to weeks)
     *
     * @param weeks Value to convert
     * @return BigDecimal Converted time value
     */
    final BigDecimal convertWeeks(BigDecimal weeks) {
        // 14 gives 2. 1 gives 0.1428571428571428571428571428571429, rounded HALF_EVEN at 34
        // digits.
        return weeks.divide(new BigDecimal("7"), MathContext.DECIMAL128);
    }

    /**
     * Hides soft keyboard if not hidden
     *
     */
    final void hideKeyboard() {
        // Needs both getActivity() and getView() non-null, so it may only run while the fragment
        // is attached with its view.
        InputMethodManager inputManager = (InputMethodManager) getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Divides given value by the average month length in days (days to months)
     *
     * @param months Value to convert
     * @return BigDecimal Converted time value
     */
    final BigDecimal convertMonths(BigDecimal months) {
        // One year, twelve of these months, is 12 × 30.436849922839509 = 365.242199074074108 days.
        // The division keeps 34 significant digits, so 30.436849922839509 days gives exactly 1.
        return months.divide(new BigDecimal("30.436849922839509"), MathContext.DECIMAL128);
    }

    /**
     * Converts given value from days to years
     *
     * @param years Value to convert
     * @return BigDecimal Converted time value
     */
    final BigDecimal convertYears(BigDecimal years) {
        // The chain runs days to months to years, so 365.242199074074108 days gives 12 months and
        // then 1 year. Each step rounds to 34 digits, so the last digit can differ from a single
        // exact division.
        return convertMonths(years).divide(new BigDecimal("12"),
                MathContext.DECIMAL128);
    }

    /**
     * Converts given value from days to decades
     *
     * @param decades Value to convert
     * @return BigDecimal Converted time value
     */
    final BigDecimal convertDecades(BigDecimal decades) {
        // Decades start from years, so 3652.42199074074108 days gives 1 decade. There is one more
        // rounding to 34 digits on top of those in convertYears.
        return convertYears(decades).divide(new BigDecimal("10"),
                MathContext.DECIMAL128);
    }

    /**
     * Converts given value from days to centuries
     *
     * @param centuries Value to convert
     * @return BigDecimal Converted time value
     */
    final BigDecimal convertCenturies(BigDecimal centuries) {
        // Centuries also start from years rather than from decades, so 36524.2199074074108 days
        // gives 1 century.
        return convertYears(centuries).divide(new BigDecimal("100"),
                MathContext.DECIMAL128);
    }

    /**
     * Multiplies given value by the user defined extra time multiplier
     *
     * @param extraTime Value to convert
     * @return BigDecimal Converted time value
     */
    final BigDecimal convertExtraTime(BigDecimal extraTime) {
        // The multiplier is a float widened to double, so 0.1f enters as 0.10000000149011612. The
        // 7-digit rounding in roundAllValues hides that tail.
        return extraTime.multiply(BigDecimal.valueOf(extraTimeMultiplier), MathContext.DECIMAL128);
    }

    /**
     * Animate input fields
     *
     * @param presetLayout time unit layout
     */
    private void animateIn(LinearLayout presetLayout) {
        presetLayout.setVisibility(View.VISIBLE); // animations won't show otherwise
        presetLayout.setAlpha(0);
        // The card starts one full width to the right. Before layout its width is 0, and then only
        // the fade shows.
        presetLayout.setTranslationX(presetLayout.getWidth());
        /*
         * Animate presetLayout by changing its "X" position and alpha value
         * with 400 ms duration
         */
        presetLayout.animate().alpha(1).translationX(0).setDuration(400)
                .setListener(null).start();
    }

    /**
     * Animate input fields
     *
     * @param presetLayout time unit layout
     * @param delay animation duration
     */
    private void animateInDuration(LinearLayout presetLayout, int delay) {
        // When animateTransition is false the card just becomes visible, keeping whatever alpha
        // and translation it last had.
        presetLayout.setVisibility(View.VISIBLE); // animations won't show otherwise
        if (MainActivity.animateTransition) {
            presetLayout.setAlpha(0);
            presetLayout.setTranslationX(presetLayout.getWidth());
            /*
             * Animate presetLayout by changing its "X" position and alpha value
             * with duration
             */
            presetLayout.animate().alpha(1).translationX(0).setDuration(delay)
                    .setListener(null).start();
        }
    }

    /**
     * Binds the unit views, applies theme and font, and sets listeners
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        /** Set decimal format grouping to be usable */
        decimalFormat.setGroupingUsed(true);
        // parse then returns BigDecimal instead of Long or Double. The 100-digit limit keeps
        // formatting from cutting fractions at the default length.
        decimalFormat.setParseBigDecimal(true);
        decimalFormat.setMaximumFractionDigits(100);
        decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);
        /** Unit layouts */
        nanosecondLayout = (LinearLayout) getActivity().findViewById(R.id.nanosecond);
        microsecondLayout = (LinearLayout) getActivity().findViewById(R.id.microsecond);
        millisecondLayout = (LinearLayout) getActivity().findViewById(R.id.millisecond);
        secondLayout = (LinearLayout) getActivity().findViewById(R.id.second);
        minuteLayout = (LinearLayout) getActivity().findViewById(R.id.minute);
        hourLayout = (LinearLayout) getActivity().findViewById(R.id.hour);
        dayLayout = (LinearLayout) getActivity().findViewById(R.id.day);
        weekLayout = (LinearLayout) getActivity().findViewById(R.id.week);
        monthLayout = (LinearLayout) getActivity().findViewById(R.id.month);
        yearLayout = (LinearLayout) getActivity().findViewById(R.id.year);
        decadeLayout = (LinearLayout) getActivity().findViewById(R.id.decade);
        centuryLayout = (LinearLayout) getActivity().findViewById(R.id.century);
        extraTimeLayout = (LinearLayout) getActivity().findViewById(R.id.extraTime);

        /** Edit text widgets */
        nanosecondEditText = (EditText) getActivity().findViewById(R.id.nanosecondEditText);
        // These are static, and clearInputs and the dismiss callbacks read them, so they always
        // point at the views bound by the latest call.
        microsecondEditText = (EditText) getActivity().findViewById(R.id.microsecondEditText);
        millisecondEditText = (EditText) getActivity().findViewById(R.id.millisecondEditText);
        secondEditText = (EditText) getActivity().findViewById(R.id.secondEditText);
        minuteEditText = (EditText) getActivity().findViewById(R.id.minuteEditText);
        hourEditText = (EditText) getActivity().findViewById(R.id.hourEditText);
        dayEditText = (EditText) getActivity().findViewById(R.id.dayEditText);
        weekEditText = (EditText) getActivity().findViewById(R.id.weekEditText);
        monthEditText = (EditText) getActivity().findViewById(R.id.monthEditText);
        yearEditText = (EditText) getActivity().findViewById(R.id.yearEditText);
        decadeEditText = (EditText) getActivity().findViewById(R.id.decadeEditText);
        centuryEditText = (EditText) getActivity().findViewById(R.id.centuryEditText);
        extraTimeEditText = (EditText) getActivity().findViewById(R.id.extraTimeEditText);

        if (MainActivity.darkTheme) {
            nanosecondLayout.setBackgroundResource(R.drawable.card_blue_dark);
            microsecondLayout.setBackgroundResource(R.drawable.card_blue_dark);
            millisecondLayout.setBackgroundResource(R.drawable.card_blue_dark);
            secondLayout.setBackgroundResource(R.drawable.card_blue_dark);
            minuteLayout.setBackgroundResource(R.drawable.card_blue_dark);
            hourLayout.setBackgroundResource(R.drawable.card_blue_dark);
            dayLayout.setBackgroundResource(R.drawable.card_blue_dark);
            weekLayout.setBackgroundResource(R.drawable.card_blue_dark);
            monthLayout.setBackgroundResource(R.drawable.card_blue_dark);
            yearLayout.setBackgroundResource(R.drawable.card_blue_dark);
            decadeLayout.setBackgroundResource(R.drawable.card_blue_dark);
            centuryLayout.setBackgroundResource(R.drawable.card_blue_dark);
            extraTimeLayout.setBackgroundResource(R.drawable.card_blue_dark);
            nanosecondEditText.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
            microsecondEditText.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
            millisecondEditText.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
            secondEditText.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
            minuteEditText.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
            hourEditText.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
            dayEditText.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
            weekEditText.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
            monthEditText.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
            yearEditText.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
            decadeEditText.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
            centuryEditText.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
            extraTimeEditText.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
        }

		/* Set font family */
        nanosecondEditText.setTypeface(MainActivity.robotoLight);
        microsecondEditText.setTypeface(MainActivity.robotoLight);
        millisecondEditText.setTypeface(MainActivity.robotoLight);
        secondEditText.setTypeface(MainActivity.robotoLight);
        minuteEditText.setTypeface(MainActivity.robotoLight);
        hourEditText.setTypeface(MainActivity.robotoLight);
        dayEditText.setTypeface(MainActivity.robotoLight);
        weekEditText.setTypeface(MainActivity.robotoLight);
        monthEditText.setTypeface(MainActivity.robotoLight);
        yearEditText.setTypeface(MainActivity.robotoLight);
        decadeEditText.setTypeface(MainActivity.robotoLight);
        centuryEditText.setTypeface(MainActivity.robotoLight);
        extraTimeEditText.setTypeface(MainActivity.robotoLight);

        /** Set TextWatchers to watch value changes and run functions accordingly */
        nanosecondEditText.addTextChangedListener(createTextWatcher(nanosecondEditText));
        microsecondEditText.addTextChangedListener(createTextWatcher(microsecondEditText));
        millisecondEditText.addTextChangedListener(createTextWatcher(millisecondEditText));
        secondEditText.addTextChangedListener(createTextWatcher(secondEditText));
        minuteEditText.addTextChangedListener(createTextWatcher(minuteEditText));
        hourEditText.addTextChangedListener(createTextWatcher(hourEditText));
        dayEditText.addTextChangedListener(createTextWatcher(dayEditText));
        weekEditText.addTextChangedListener(createTextWatcher(weekEditText));
        monthEditText.addTextChangedListener(createTextWatcher(monthEditText));
        yearEditText.addTextChangedListener(createTextWatcher(yearEditText));
        decadeEditText.addTextChangedListener(createTextWatcher(decadeEditText));
        centuryEditText.addTextChangedListener(createTextWatcher(centuryEditText));
        extraTimeEditText.addTextChangedListener(createTextWatcher(extraTimeEditText));

        /** Set focus change listeners */
        nanosecondEditText.setOnFocusChangeListener(createFocusListener());
        microsecondEditText.setOnFocusChangeListener(createFocusListener());
        millisecondEditText.setOnFocusChangeListener(createFocusListener());
        secondEditText.setOnFocusChangeListener(createFocusListener());
        minuteEditText.setOnFocusChangeListener(createFocusListener());
        hourEditText.setOnFocusChangeListener(createFocusListener());
        dayEditText.setOnFocusChangeListener(createFocusListener());
        weekEditText.setOnFocusChangeListener(createFocusListener());
        monthEditText.setOnFocusChangeListener(createFocusListener());
        yearEditText.setOnFocusChangeListener(createFocusListener());
        decadeEditText.setOnFocusChangeListener(createFocusListener());
        centuryEditText.setOnFocusChangeListener(createFocusListener());
        extraTimeEditText.setOnFocusChangeListener(createFocusListener());

        // swipeEnabled is read only here, so a change applies from the next onActivityCreated.
        if (MainActivity.swipeEnabled)
            setupSwipeDismiss();
    }

    /**
     * Saves the hidden preferences
     */
    @Override
    public void onPause() {
        super.onPause();
        savePreferences();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences mSharePreference = PreferenceManager
                .getDefaultSharedPreferences(getActivity()
                        .getApplicationContext());
        // The extra time flag, multiplier and name are read again on every resume. The multiplier
        // defaults to 1, which leaves values unchanged, and the name defaults to an empty hint.
        extraTimeHidden = mSharePreference.getBoolean("EXTRA_TIME", true);
        extraTimeMultiplier = mSharePreference.getFloat("EXTRA_TIME_VALUE", 1);
        extraTimeEditText.setHint(mSharePreference.getString("EXTRA_TIME_NAME", ""));
        // Visibility switches here without animation, and only when it disagrees with the flag.
        if ((extraTimeHidden) && (extraTimeLayout.getVisibility() == View.VISIBLE))
            extraTimeLayout.setVisibility(View.GONE);
        else if ((!extraTimeHidden) && (extraTimeLayout.getVisibility() == View.GONE))
            extraTimeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows or Hides input fields and retrieves back the hidden preferences.
     */
    @Override
    public void onStart() {
        super.onStart();
        /** Refresh number separators */
        MainActivity.applyNumberSeparators();
        // This copy comes after applyNumberSeparators, so the format gets the refreshed symbols,
        // not the previous ones.
        decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);
        // The flags must be loaded before updateVisibility or the deferred task reads them.
        loadPreferences();
        /** Animate transition if requested */
        if (MainActivity.animateTransition)
            handler.postDelayed(new DeferredRefreshTask(this), 300);
        else
            updateVisibility();
    }

    @Override
    public void onUndo(Parcelable token) {
        // Only the unit hidden last can come back. Indexes 0 (nanosecond) to 12 (extra time)
        // follow display order; any other value does nothing. The token is ignored, and the
        // cleared flag is stored at the next onPause.
        switch (hiddenIndex) {
            case 0:
                animateIn(nanosecondLayout);
                nanosecondHidden = false;
                break;
            case 1:
                animateIn(microsecondLayout);
                microsecondHidden = false;
                break;
            case 2:
                animateIn(millisecondLayout);
                millisecondHidden = false;
                break;
            case 3:
                animateIn(secondLayout);
                secondHidden = false;
                break;
            case 4:
                animateIn(minuteLayout);
                minuteHidden = false;
                break;
            case 5:
                animateIn(hourLayout);
                hourHidden = false;
                break;
            case 6:
                animateIn(dayLayout);
                dayHidden = false;
                break;
            case 7:
                animateIn(weekLayout);
                weekHidden = false;
                break;
            case 8:
                animateIn(monthLayout);
                monthHidden = false;
                break;
            case 9:
                animateIn(yearLayout);
                yearHidden = false;
                break;
            case 10:
                animateIn(decadeLayout);
                decadeHidden = false;
                break;
            case 11:
                animateIn(centuryLayout);
                centuryHidden = false;
                break;
            case 12:
                animateIn(extraTimeLayout);
                extraTimeHidden = false;
                break;
        }
    }

}
