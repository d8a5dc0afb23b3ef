/*
 * Keeps the twelve statically imported length fields of LengthFragment in step with whichever one
 * is being edited. Each watcher is given one field. On every text change it first clears
 * MainActivity.clearHidden and refreshes the options menu, then picks a switch case by that
 * field's id. The matching case runs only while its field has focus: it parses the text through
 * the converter, recomputes every other unit into the converter's BigDecimal fields, calls
 * roundValues once, and formats each result into the other fields. The EditTexts are static, and
 * watchers given the same fragment share its fields, so each conversion overwrites the values left
 * by the last one.
 */
package com.PelroVio.SConverter;

import static com.PelroVio.SConverter.LengthFragment.centimeterEditText;
import static com.PelroVio.SConverter.LengthFragment.extraLengthEditText;
import static com.PelroVio.SConverter.LengthFragment.footCombinedEditText;
import static com.PelroVio.SConverter.LengthFragment.footEditText;
import static com.PelroVio.SConverter.LengthFragment.inchCombinedEditText;
import static com.PelroVio.SConverter.LengthFragment.inchEditText;
import static com.PelroVio.SConverter.LengthFragment.kilometerEditText;
import static com.PelroVio.SConverter.LengthFragment.meterEditText;
import static com.PelroVio.SConverter.LengthFragment.mileEditText;
import static com.PelroVio.SConverter.LengthFragment.millimeterEditText;
import static com.PelroVio.SConverter.LengthFragment.nmileEditText;
import static com.PelroVio.SConverter.LengthFragment.yardEditText;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Watches one length field. While that field has focus, its text is the source value: every other
 * unit is derived from it through meters and miles, rounded once, and written back into the other
 * fields. The fields are static members of LengthConverterFragment, so every watcher writes into
 * the same views.
 */
class LengthTextWatcher implements TextWatcher {

    /**
     * Only its id is read, to pick the case. Each case then tests focus on the statically imported
     * field with that id, not on this reference.
     */
    private final EditText editText;
    /**
     * Holds every intermediate BigDecimal, the unit helpers, roundValues and numberFormat. Each
     * case writes its results into these fields, so they keep the last conversion's values between
     * edits, including values a case does not reassign.
     */
    final LengthFragment converter;

    /**
     * editText picks the switch case below. If its id matches no case, each text change only does
     * the clearHidden check.
     */
    LengthTextWatcher(LengthFragment converter, EditText editText) {
        // Both arguments are stored as given and nothing is checked. A null converter fails only
        // at the first edit that reaches a converter call: the clearHidden branch or a case whose
        // field has focus.
        this.converter = converter;
        this.editText = editText;
    }

    /**
     * Only onTextChanged does any work; the other two TextWatcher callbacks are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    /**
     * s is the whole current text of the field, not only the changed span. start, before and count
     * are therefore ignored, and every keystroke reconverts the full value from scratch.
     */
    @Override

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Assigned only in cases that parse s. The combined feet and inch cases read both fields
        // instead.
        BigDecimal enteredValue;
        // The first edit after clearHidden was set clears it and asks the activity to rebuild its
        // options menu. Later edits skip this until the flag is set again.
        if(MainActivity.clearHidden) {
            // The flag is cleared before the menu call. Any other watcher fired by the setText
            // calls further down in this same change then finds it false and skips the refresh, so
            // the menu is rebuilt once per clear.
            MainActivity.clearHidden = false;
            // getActivity() returns null while the fragment is detached, so a text change at that
            // time with the flag set would throw here, before any conversion runs.
            converter.getActivity().invalidateOptionsMenu();
        }
        // Only the focused field drives the conversion; every other field is rewritten from it.
        switch (editText.getId()) {
            // Kilometers are scaled up to meters first. From there the steps match the meter case,
            // and kilometers are the one value left as typed and not rewritten.
            case R.id.kilometerEditText: {
                // Each setText below fires any watcher on that field. Those fields lack focus, so
                // their own case does nothing. Without this check every write would start another
                // full conversion from rounded, formatted text.
                if (kilometerEditText.hasFocus()) {

                    // Whatever checkedInput returns for the typed text flows into every derived
                    // value below.
                    enteredValue = converter.checkedInput(s);
                    // Stored unconverted, so this is the only value in the case that does not pass
                    // through meters.
                    converter.kilometers = enteredValue;
                    // Meters is the hub: 2.5 km gives 2500 m, and the metric and nautical values
                    // below all derive from it.
                    converter.meters = converter.kilometers.multiply(new BigDecimal("1000"), MathContext.DECIMAL128);
                    // Centimeters and millimeters read meters only, so they never depend on the
                    // mile path or on any of the mile-based helpers.
                    converter.centimeters = converter.metersToCentimeters(converter.meters);
                    converter.millimeters = converter.metersToMillimeters(converter.meters);
                    // miles must be set before yards, feet and inches, because those read miles
                    // rather than meters.
                    converter.miles = converter.kilometersToMiles(converter.meters);
                    // Yards, feet and inches each read the miles just set, so any rounding in the
                    // meter-to-mile step reaches all three alike. Changing that step changes all
                    // three of them together.
                    converter.yards = converter.milesToYards(converter.miles);
                    converter.feet = converter.milesToFeet(converter.miles);
                    converter.inches = converter.milesToInches(converter.miles);
                    // Nautical miles branch from meters again, in parallel with miles rather than
                    // through them, so they carry none of the mile path's rounding.
                    converter.nauticalMiles = converter.kilometersToNauticalMiles(converter.meters);
                    // The feet-and-inches pair is split from unrounded feet, because roundValues
                    // runs only after every value is set.
                    converter.feetCombined = converter.truncateToWhole(converter.feet);
                    // Every case whose input is a single field sets feetCombined and
                    // inchesCombined. The two combined cases leave both untouched.
                    converter.inchesCombined = converter.fractionToInches(converter.feet);
                    // The factor is applied to meters here. The extra-length case runs the other
                    // way, dividing its input by extraLengthFactor to get meters.
                    converter.extraLength = converter.applyExtraLengthFactor(converter.meters);

                    // Called once, after all conversions, so no later step starts from a rounded
                    // value.
                    converter.roundValues();

                    // The kilometer field is left out of the rewrite, so its text stays exactly as
                    // typed.
                    meterEditText.setText(converter.numberFormat.format(converter.meters));
                    // The same numberFormat renders every value. The text each field shows
                    // therefore depends on both roundValues and that one format object.
                    centimeterEditText.setText(converter.numberFormat.format(converter.centimeters));
                    millimeterEditText.setText(converter.numberFormat.format(converter.millimeters));
                    mileEditText.setText(converter.numberFormat.format(converter.miles));
                    yardEditText.setText(converter.numberFormat.format(converter.yards));
                    footEditText.setText(converter.numberFormat.format(converter.feet));
                    inchEditText.setText(converter.numberFormat.format(converter.inches));
                    nmileEditText.setText(converter.numberFormat.format(converter.nauticalMiles));
                    footCombinedEditText.setText(converter.numberFormat.format(converter.feetCombined));
                    inchCombinedEditText.setText(converter.numberFormat.format(converter.inchesCombined));
                    extraLengthEditText.setText(converter.numberFormat.format(converter.extraLength));
                }
                // Reached whether or not the field had focus. Without focus, the change does
                // nothing beyond the clearHidden check at the top.
                break;
            }
            // Same order as the kilometer case, but the typed value already is meters. Kilometers
            // become a derived value and are written back into their own field.
            case R.id.meterEditText: {
                if (meterEditText.hasFocus()) {
                    enteredValue = converter.checkedInput(s);
                    // The input is already in meters, so no scaling step comes before the shared
                    // conversions.
                    converter.meters = enteredValue;
                    converter.kilometers = converter.metersToKilometers(converter.meters);
                    converter.centimeters = converter.metersToCentimeters(converter.meters);
                    converter.millimeters = converter.metersToMillimeters(converter.meters);
                    // kilometersToMiles and kilometersToNauticalMiles are passed meters in this
                    // case and in every other case that calls them. Any change to what those
                    // helpers expect as input must cover all of these callers at once.
                    converter.miles = converter.kilometersToMiles(converter.meters);
                    converter.yards = converter.milesToYards(converter.miles);
                    converter.feet = converter.milesToFeet(converter.miles);
                    converter.inches = converter.milesToInches(converter.miles);
                    converter.nauticalMiles = converter.kilometersToNauticalMiles(converter.meters);
                    converter.feetCombined = converter.truncateToWhole(converter.feet);
                    converter.inchesCombined = converter.fractionToInches(converter.feet);
                    // extraLength comes from meters through applyExtraLengthFactor in every case,
                    // including the combined ones and the extra-length case itself.
                    converter.extraLength = converter.applyExtraLengthFactor(converter.meters);

                    // Sits between the last assignment and the first setText, as in every case. A
                    // step added after this call would format a value that roundValues has not
                    // seen.
                    converter.roundValues();

                    // All eleven other fields are rewritten; meterEditText is skipped because it
                    // is the source.
                    kilometerEditText.setText(converter.numberFormat.format(converter.kilometers));
                    centimeterEditText.setText(converter.numberFormat.format(converter.centimeters));
                    millimeterEditText.setText(converter.numberFormat.format(converter.millimeters));
                    mileEditText.setText(converter.numberFormat.format(converter.miles));
                    yardEditText.setText(converter.numberFormat.format(converter.yards));
                    footEditText.setText(converter.numberFormat.format(converter.feet));
                    inchEditText.setText(converter.numberFormat.format(converter.inches));
                    nmileEditText.setText(converter.numberFormat.format(converter.nauticalMiles));
                    footCombinedEditText.setText(converter.numberFormat.format(converter.feetCombined));
                    inchCombinedEditText.setText(converter.numberFormat.format(converter.inchesCombined));
                    extraLengthEditText.setText(converter.numberFormat.format(converter.extraLength));

                }
                break;
            }
            // Centimeters are divided down to meters first. The remaining steps match the meter
            // case, with centimeters the one field left as typed.
            case R.id.centimeterEditText: {
                if (centimeterEditText.hasFocus()) {

                    enteredValue = converter.checkedInput(s);
                    // centimeters keeps the parsed value and is not recomputed from meters, so
                    // metersToCentimeters is not called in this case.
                    converter.centimeters = enteredValue;
                    // Dividing by 100 always terminates, but DECIMAL128 keeps this step at the
                    // same 34 significant digits as the rest. 250 cm gives 2.5 m.
                    converter.meters = converter.centimeters.divide(new BigDecimal("100"), MathContext.DECIMAL128);
                    converter.kilometers = converter.metersToKilometers(converter.meters);
                    converter.millimeters = converter.metersToMillimeters(converter.meters);
                    converter.miles = converter.kilometersToMiles(converter.meters);
                    converter.yards = converter.milesToYards(converter.miles);
                    converter.feet = converter.milesToFeet(converter.miles);
                    converter.inches = converter.milesToInches(converter.miles);
                    converter.nauticalMiles = converter.kilometersToNauticalMiles(converter.meters);
                    converter.feetCombined = converter.truncateToWhole(converter.feet);
                    converter.inchesCombined = converter.fractionToInches(converter.feet);
                    converter.extraLength = converter.applyExtraLengthFactor(converter.meters);

                    converter.roundValues();

                    kilometerEditText.setText(converter.numberFormat.format(converter.kilometers));
                    meterEditText.setText(converter.numberFormat.format(converter.meters));
                    millimeterEditText.setText(converter.numberFormat.format(converter.millimeters));
                    mileEditText.setText(converter.numberFormat.format(converter.miles));
                    yardEditText.setText(converter.numberFormat.format(converter.yards));
                    footEditText.setText(converter.numberFormat.format(converter.feet));
                    inchEditText.setText(converter.numberFormat.format(converter.inches));
                    nmileEditText.setText(converter.numberFormat.format(converter.nauticalMiles));
                    footCombinedEditText.setText(converter.numberFormat.format(converter.feetCombined));
                    inchCombinedEditText.setText(converter.numberFormat.format(converter.inchesCombined));
                    extraLengthEditText.setText(converter.numberFormat.format(converter.extraLength));
                }
                break;
            }
            // Millimeters are divided by 1000 into meters. Otherwise this matches the centimeter
            // case, with millimeters left out of both the recomputation and the rewrite.
            case R.id.millimeterEditText: {
                if (millimeterEditText.hasFocus()) {

                    enteredValue = converter.checkedInput(s);
                    converter.millimeters = enteredValue;
                    // 1500 mm gives 1.5 m. meters must be set here, before any helper reads it.
                    converter.meters = converter.millimeters.divide(new BigDecimal("1000"), MathContext.DECIMAL128);
                    converter.kilometers = converter.metersToKilometers(converter.meters);
                    converter.centimeters = converter.metersToCentimeters(converter.meters);
                    converter.miles = converter.kilometersToMiles(converter.meters);
                    converter.yards = converter.milesToYards(converter.miles);
                    converter.feet = converter.milesToFeet(converter.miles);
                    converter.inches = converter.milesToInches(converter.miles);
                    converter.nauticalMiles = converter.kilometersToNauticalMiles(converter.meters);
                    converter.feetCombined = converter.truncateToWhole(converter.feet);
                    converter.inchesCombined = converter.fractionToInches(converter.feet);
                    converter.extraLength = converter.applyExtraLengthFactor(converter.meters);

                    converter.roundValues();

                    kilometerEditText.setText(converter.numberFormat.format(converter.kilometers));
                    meterEditText.setText(converter.numberFormat.format(converter.meters));
                    centimeterEditText.setText(converter.numberFormat.format(converter.centimeters));
                    mileEditText.setText(converter.numberFormat.format(converter.miles));
                    yardEditText.setText(converter.numberFormat.format(converter.yards));
                    footEditText.setText(converter.numberFormat.format(converter.feet));
                    inchEditText.setText(converter.numberFormat.format(converter.inches));
                    nmileEditText.setText(converter.numberFormat.format(converter.nauticalMiles));
                    footCombinedEditText.setText(converter.numberFormat.format(converter.feetCombined));
                    inchCombinedEditText.setText(converter.numberFormat.format(converter.inchesCombined));
                    extraLengthEditText.setText(converter.numberFormat.format(converter.extraLength));
                }
                break;
            }
            // Both hubs are set directly from the input here: miles as typed, and meters by a
            // single multiplication, with no helper between them.
            case R.id.mileEditText: {
                if (mileEditText.hasFocus()) {

                    enteredValue = converter.checkedInput(s);
                    // Taken as parsed. With 2 typed, yards, feet and inches are computed from
                    // exactly 2, not from a value passed back through meters.
                    converter.miles = enteredValue;
                    // 1609.344 m per mile: 2 mi gives 3218.688 m.
                    converter.meters = converter.miles.multiply(new BigDecimal("1609.344"), MathContext.DECIMAL128);
                    converter.kilometers = converter.metersToKilometers(converter.meters);
                    converter.centimeters = converter.metersToCentimeters(converter.meters);
                    converter.millimeters = converter.metersToMillimeters(converter.meters);
                    // yards, feet and inches come straight from the entered miles, not back from
                    // meters.
                    converter.yards = converter.milesToYards(converter.miles);
                    converter.feet = converter.milesToFeet(converter.miles);
                    converter.inches = converter.milesToInches(converter.miles);
                    // Nautical miles still read meters, so a mile input reaches them only after
                    // the multiplication by 1609.344.
                    converter.nauticalMiles = converter.kilometersToNauticalMiles(converter.meters);
                    converter.feetCombined = converter.truncateToWhole(converter.feet);
                    converter.inchesCombined = converter.fractionToInches(converter.feet);
                    converter.extraLength = converter.applyExtraLengthFactor(converter.meters);

                    converter.roundValues();

                    kilometerEditText.setText(converter.numberFormat.format(converter.kilometers));
                    meterEditText.setText(converter.numberFormat.format(converter.meters));
                    centimeterEditText.setText(converter.numberFormat.format(converter.centimeters));
                    millimeterEditText.setText(converter.numberFormat.format(converter.millimeters));
                    yardEditText.setText(converter.numberFormat.format(converter.yards));
                    footEditText.setText(converter.numberFormat.format(converter.feet));
                    inchEditText.setText(converter.numberFormat.format(converter.inches));
                    nmileEditText.setText(converter.numberFormat.format(converter.nauticalMiles));
                    footCombinedEditText.setText(converter.numberFormat.format(converter.feetCombined));
                    inchCombinedEditText.setText(converter.numberFormat.format(converter.inchesCombined));
                    extraLengthEditText.setText(converter.numberFormat.format(converter.extraLength));
                }
                break;
            }
            // Yards go to miles by division, and meters come from those miles. With 1 yd typed,
            // the quotient 1/1760 repeats and is cut to 34 digits, so meters land a hair off
            // 0.9144 in the last digits.
            case R.id.yardEditText: {
                if (yardEditText.hasFocus()) {

                    enteredValue = converter.checkedInput(s);
                    converter.yards = enteredValue;
                    // divide without a MathContext throws ArithmeticException when the quotient
                    // does not terminate, as with 1 / 1760. DECIMAL128 rounds to 34 digits
                    // instead. 880 yd gives 0.5 mi.
                    converter.miles = converter.yards.divide(new BigDecimal("1760"), MathContext.DECIMAL128);
                    // Meters follow from miles here, so 880 yd ends up as 804.672 m.
                    converter.meters = converter.miles.multiply(new BigDecimal("1609.344"), MathContext.DECIMAL128);
                    converter.kilometers = converter.metersToKilometers(converter.meters);
                    converter.centimeters = converter.metersToCentimeters(converter.meters);
                    converter.millimeters = converter.metersToMillimeters(converter.meters);
                    // Feet and inches read the divided miles rather than the typed yards, so yard
                    // input reaches them through that 34-digit quotient.
                    converter.feet = converter.milesToFeet(converter.miles);
                    converter.inches = converter.milesToInches(converter.miles);
                    converter.nauticalMiles = converter.kilometersToNauticalMiles(converter.meters);
                    converter.feetCombined = converter.truncateToWhole(converter.feet);
                    converter.inchesCombined = converter.fractionToInches(converter.feet);
                    converter.extraLength = converter.applyExtraLengthFactor(converter.meters);

                    converter.roundValues();

                    kilometerEditText.setText(converter.numberFormat.format(converter.kilometers));
                    meterEditText.setText(converter.numberFormat.format(converter.meters));
                    centimeterEditText.setText(converter.numberFormat.format(converter.centimeters));
                    millimeterEditText.setText(converter.numberFormat.format(converter.millimeters));
                    mileEditText.setText(converter.numberFormat.format(converter.miles));
                    footEditText.setText(converter.numberFormat.format(converter.feet));
                    inchEditText.setText(converter.numberFormat.format(converter.inches));
                    nmileEditText.setText(converter.numberFormat.format(converter.nauticalMiles));
                    footCombinedEditText.setText(converter.numberFormat.format(converter.feetCombined));
                    inchCombinedEditText.setText(converter.numberFormat.format(converter.inchesCombined));
                    extraLengthEditText.setText(converter.numberFormat.format(converter.extraLength));
                }
                break;
            }
            // Every output except the combined pair passes through the foot-to-mile division. For
            // most inputs that quotient repeats: 1 ft gives 1/5280, cut to 34 digits.
            case R.id.footEditText: {
                if (footEditText.hasFocus()) {

                    enteredValue = converter.checkedInput(s);
                    converter.feet = enteredValue;
                    // 5280 ft per mile: 2640 ft gives 0.5 mi, then 804.672 m.
                    converter.miles = converter.feet.divide(new BigDecimal("5280"), MathContext.DECIMAL128);
                    converter.meters = converter.miles.multiply(new BigDecimal("1609.344"), MathContext.DECIMAL128);
                    converter.kilometers = converter.metersToKilometers(converter.meters);
                    converter.centimeters = converter.metersToCentimeters(converter.meters);
                    converter.millimeters = converter.metersToMillimeters(converter.meters);
                    // Yards and inches come back from miles, not straight from the typed feet.
                    converter.yards = converter.milesToYards(converter.miles);
                    converter.inches = converter.milesToInches(converter.miles);
                    converter.nauticalMiles = converter.kilometersToNauticalMiles(converter.meters);
                    // The combined pair is recomputed from the entered feet, so both split fields
                    // follow this field.
                    converter.feetCombined = converter.truncateToWhole(converter.feet);
                    converter.inchesCombined = converter.fractionToInches(converter.feet);
                    converter.extraLength = converter.applyExtraLengthFactor(converter.meters);

                    converter.roundValues();

                    kilometerEditText.setText(converter.numberFormat.format(converter.kilometers));
                    meterEditText.setText(converter.numberFormat.format(converter.meters));
                    centimeterEditText.setText(converter.numberFormat.format(converter.centimeters));
                    millimeterEditText.setText(converter.numberFormat.format(converter.millimeters));
                    mileEditText.setText(converter.numberFormat.format(converter.miles));
                    yardEditText.setText(converter.numberFormat.format(converter.yards));
                    // footEditText is skipped as the source, but both combined fields are
                    // rewritten from it.
                    inchEditText.setText(converter.numberFormat.format(converter.inches));
                    nmileEditText.setText(converter.numberFormat.format(converter.nauticalMiles));
                    footCombinedEditText.setText(converter.numberFormat.format(converter.feetCombined));
                    inchCombinedEditText.setText(converter.numberFormat.format(converter.inchesCombined));
                    extraLengthEditText.setText(converter.numberFormat.format(converter.extraLength));
                }
                break;
            }
            // Inches are divided into miles. With 12 in typed, the result is 12/63360, another
            // repeating quotient, which leads to meters of about 0.3048.
            case R.id.inchEditText: {
                if (inchEditText.hasFocus()) {

                    enteredValue = converter.checkedInput(s);
                    converter.inches = enteredValue;
                    // 63360 in per mile (5280 ft × 12 in): 63360 in gives 1 mi, then 1609.344 m.
                    converter.miles = converter.inches.divide(new BigDecimal("63360"), MathContext.DECIMAL128);
                    converter.meters = converter.miles.multiply(new BigDecimal("1609.344"), MathContext.DECIMAL128);
                    converter.kilometers = converter.metersToKilometers(converter.meters);
                    converter.centimeters = converter.metersToCentimeters(converter.meters);
                    converter.millimeters = converter.metersToMillimeters(converter.meters);
                    converter.yards = converter.milesToYards(converter.miles);
                    // Feet come back from miles, and the combined pair is split from those feet.
                    // Inches typed here reach the combined fields only after that round trip
                    // through miles.
                    converter.feet = converter.milesToFeet(converter.miles);
                    converter.nauticalMiles = converter.kilometersToNauticalMiles(converter.meters);
                    converter.feetCombined = converter.truncateToWhole(converter.feet);
                    converter.inchesCombined = converter.fractionToInches(converter.feet);
                    converter.extraLength = converter.applyExtraLengthFactor(converter.meters);

                    converter.roundValues();

                    kilometerEditText.setText(converter.numberFormat.format(converter.kilometers));
                    meterEditText.setText(converter.numberFormat.format(converter.meters));
                    centimeterEditText.setText(converter.numberFormat.format(converter.centimeters));
                    millimeterEditText.setText(converter.numberFormat.format(converter.millimeters));
                    mileEditText.setText(converter.numberFormat.format(converter.miles));
                    yardEditText.setText(converter.numberFormat.format(converter.yards));
                    footEditText.setText(converter.numberFormat.format(converter.feet));
                    nmileEditText.setText(converter.numberFormat.format(converter.nauticalMiles));
                    footCombinedEditText.setText(converter.numberFormat.format(converter.feetCombined));
                    inchCombinedEditText.setText(converter.numberFormat.format(converter.inchesCombined));
                    extraLengthEditText.setText(converter.numberFormat.format(converter.extraLength));
                }
                break;
            }
            case R.id.footcombinedEditText: {
                // Both combined cases ignore s and take feet from the pair of fields together.
                // Editing either field gives the same result for the same pair of values.
                if (footCombinedEditText.hasFocus()) {

                    // Feet come from the combined feet and inches fields together.
                    converter.feet = converter.getFeetAndInches();
                    // From the combined feet onward, the steps match the foot case, except that
                    // feetCombined and inchesCombined are not reassigned. They keep whatever the
                    // last single-field conversion left in them.
                    converter.miles = converter.feet.divide(new BigDecimal("5280"), MathContext.DECIMAL128);
                    converter.meters = converter.miles.multiply(new BigDecimal("1609.344"), MathContext.DECIMAL128);
                    converter.kilometers = converter.metersToKilometers(converter.meters);
                    converter.centimeters = converter.metersToCentimeters(converter.meters);
                    converter.millimeters = converter.metersToMillimeters(converter.meters);
                    converter.yards = converter.milesToYards(converter.miles);
                    converter.inches = converter.milesToInches(converter.miles);
                    converter.nauticalMiles = converter.kilometersToNauticalMiles(converter.meters);
                    converter.extraLength = converter.applyExtraLengthFactor(converter.meters);

                    converter.roundValues();

                    // Neither combined field is recomputed or rewritten here, because both are the
                    // input.
                    kilometerEditText.setText(converter.numberFormat.format(converter.kilometers));
                    meterEditText.setText(converter.numberFormat.format(converter.meters));
                    centimeterEditText.setText(converter.numberFormat.format(converter.centimeters));
                    millimeterEditText.setText(converter.numberFormat.format(converter.millimeters));
                    mileEditText.setText(converter.numberFormat.format(converter.miles));
                    yardEditText.setText(converter.numberFormat.format(converter.yards));
                    // Unlike the foot case, footEditText is written here. It shows the value
                    // getFeetAndInches returned, as handled by roundValues.
                    footEditText.setText(converter.numberFormat.format(converter.feet));
                    inchEditText.setText(converter.numberFormat.format(converter.inches));
                    nmileEditText.setText(converter.numberFormat.format(converter.nauticalMiles));
                    extraLengthEditText.setText(converter.numberFormat.format(converter.extraLength));
                }
                break;
            }
            // If getFeetAndInches returned 5.5, miles would be 5.5/5280, a repeating quotient cut
            // to 34 digits, and meters would land within the last digits of 1.6764.
            case R.id.inchcombinedEditText: {
                // Same path as the combined feet case. Which of the two fields has focus only
                // decides which watcher runs.
                if (inchCombinedEditText.hasFocus()) {

                    // s is not parsed in this case; feet come only from getFeetAndInches.
                    converter.feet = converter.getFeetAndInches();
                    converter.miles = converter.feet.divide(new BigDecimal("5280"), MathContext.DECIMAL128);
                    converter.meters = converter.miles.multiply(new BigDecimal("1609.344"), MathContext.DECIMAL128);
                    converter.kilometers = converter.metersToKilometers(converter.meters);
                    converter.centimeters = converter.metersToCentimeters(converter.meters);
                    converter.millimeters = converter.metersToMillimeters(converter.meters);
                    converter.yards = converter.milesToYards(converter.miles);
                    // inches is recomputed from miles and written to inchEditText, while
                    // inchCombinedEditText keeps the typed text.
                    converter.inches = converter.milesToInches(converter.miles);
                    converter.nauticalMiles = converter.kilometersToNauticalMiles(converter.meters);
                    converter.extraLength = converter.applyExtraLengthFactor(converter.meters);

                    converter.roundValues();

                    kilometerEditText.setText(converter.numberFormat.format(converter.kilometers));
                    meterEditText.setText(converter.numberFormat.format(converter.meters));
                    centimeterEditText.setText(converter.numberFormat.format(converter.centimeters));
                    millimeterEditText.setText(converter.numberFormat.format(converter.millimeters));
                    mileEditText.setText(converter.numberFormat.format(converter.miles));
                    yardEditText.setText(converter.numberFormat.format(converter.yards));
                    footEditText.setText(converter.numberFormat.format(converter.feet));
                    inchEditText.setText(converter.numberFormat.format(converter.inches));
                    nmileEditText.setText(converter.numberFormat.format(converter.nauticalMiles));
                    extraLengthEditText.setText(converter.numberFormat.format(converter.extraLength));
                }
                break;
            }
            // Nautical input takes the metric route: one multiplication to meters, then the same
            // steps as the meter case, with nauticalMiles the field left out.
            case R.id.nmileEditText: {
                if (nmileEditText.hasFocus()) {

                    enteredValue = converter.checkedInput(s);
                    converter.nauticalMiles = enteredValue;
                    // 1852 m per nautical mile: 2 nmi gives 3704 m.
                    converter.meters = converter.nauticalMiles.multiply(new BigDecimal("1852"), MathContext.DECIMAL128);
                    converter.kilometers = converter.metersToKilometers(converter.meters);
                    converter.centimeters = converter.metersToCentimeters(converter.meters);
                    converter.millimeters = converter.metersToMillimeters(converter.meters);
                    // Here miles come from meters, the reverse of the imperial cases, where meters
                    // come from miles.
                    converter.miles = converter.kilometersToMiles(converter.meters);
                    converter.yards = converter.milesToYards(converter.miles);
                    converter.feet = converter.milesToFeet(converter.miles);
                    converter.inches = converter.milesToInches(converter.miles);
                    converter.feetCombined = converter.truncateToWhole(converter.feet);
                    converter.inchesCombined = converter.fractionToInches(converter.feet);
                    converter.extraLength = converter.applyExtraLengthFactor(converter.meters);

                    // Called once here as in every case. The nautical field is then the one left
                    // out of the writes.
                    converter.roundValues();

                    kilometerEditText.setText(converter.numberFormat.format(converter.kilometers));
                    meterEditText.setText(converter.numberFormat.format(converter.meters));
                    centimeterEditText.setText(converter.numberFormat.format(converter.centimeters));
                    millimeterEditText.setText(converter.numberFormat.format(converter.millimeters));
                    mileEditText.setText(converter.numberFormat.format(converter.miles));
                    yardEditText.setText(converter.numberFormat.format(converter.yards));
                    footEditText.setText(converter.numberFormat.format(converter.feet));
                    inchEditText.setText(converter.numberFormat.format(converter.inches));
                    footCombinedEditText.setText(converter.numberFormat.format(converter.feetCombined));
                    inchCombinedEditText.setText(converter.numberFormat.format(converter.inchesCombined));
                    extraLengthEditText.setText(converter.numberFormat.format(converter.extraLength));
                }
                break;
            }
            // The only case that sets meters by dividing by a converter field rather than a fixed
            // constant. Its result depends on whatever extraLengthFactor holds at that moment,
            // converted with BigDecimal.valueOf.
            case R.id.extraLengthEditText: {
                if (extraLengthEditText.hasFocus()) {
                    // The parsed value goes straight into extraLength, so enteredValue stays
                    // unassigned in this case, as it does in both combined ones.
                    converter.extraLength = converter.checkedInput(s);
                    // If extraLengthFactor is zero, this divide throws ArithmeticException.
                    converter.meters = converter.extraLength.divide(BigDecimal.valueOf(converter.extraLengthFactor), MathContext.DECIMAL128);
                    // With a factor of 2, typing 10 gives 5 m, and every other unit follows from
                    // those meters as in the meter case.
                    converter.kilometers = converter.metersToKilometers(converter.meters);
                    converter.centimeters = converter.metersToCentimeters(converter.meters);
                    converter.millimeters = converter.metersToMillimeters(converter.meters);
                    converter.miles = converter.kilometersToMiles(converter.meters);
                    converter.yards = converter.milesToYards(converter.miles);
                    converter.feet = converter.milesToFeet(converter.miles);
                    converter.inches = converter.milesToInches(converter.miles);
                    converter.nauticalMiles = converter.kilometersToNauticalMiles(converter.meters);
                    converter.feetCombined = converter.truncateToWhole(converter.feet);
                    converter.inchesCombined = converter.fractionToInches(converter.feet);
                    // extraLength is recomputed from the derived meters and replaces the parsed
                    // value. The field's own text stays as typed, because the field is not
                    // rewritten below.
                    converter.extraLength = converter.applyExtraLengthFactor(converter.meters);

                    converter.roundValues();

                    kilometerEditText.setText(converter.numberFormat.format(converter.kilometers));
                    meterEditText.setText(converter.numberFormat.format(converter.meters));
                    centimeterEditText.setText(converter.numberFormat.format(converter.centimeters));
                    millimeterEditText.setText(converter.numberFormat.format(converter.millimeters));
                    mileEditText.setText(converter.numberFormat.format(converter.miles));
                    yardEditText.setText(converter.numberFormat.format(converter.yards));
                    footEditText.setText(converter.numberFormat.format(converter.feet));
                    inchEditText.setText(converter.numberFormat.format(converter.inches));
                    nmileEditText.setText(converter.numberFormat.format(converter.nauticalMiles));
                    footCombinedEditText.setText(converter.numberFormat.format(converter.feetCombined));
                    inchCombinedEditText.setText(converter.numberFormat.format(converter.inchesCombined));
                }
                // No default case follows, so an id outside these twelve leaves the converter's
                // values and every field as they were.
                break;
            }
        }
    }

    /**
     * Left empty. By the time it runs, onTextChanged has already converted and written every other
     * field for this change.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

}
