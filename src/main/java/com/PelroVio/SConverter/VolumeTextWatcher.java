/*
 * Turns one edit in a volume field into fresh text for all the others. onTextChanged picks a
 * switch branch by this watcher's own EditText id and runs it only while VolumeFragment's static
 * reference to that field holds focus. The branch parses the whole text with parseVolume and
 * reaches usGallonValue directly, by one BigDecimal division, or through literValue or
 * impGallonValue. It derives every other unit into the shared fragment's value fields, calls
 * roundValues once, and writes decimalFormat output into the 19 other static EditTexts. Those
 * writes re-enter the other watchers, which stop at their focus checks.
 */
package com.PelroVio.SConverter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;

import static java.math.MathContext.DECIMAL128;

/**
 * Keeps every volume field in step with the one being typed in. One instance is attached per
 * EditText. It recomputes all units from the new text of its own field and writes the results into
 * the other fields. The US gallon is the pivot that every other unit is derived from.
 */
class VolumeTextWatcher implements TextWatcher {

    /**
     * Holds the BigDecimal value of every unit and the formatter. These values are overwritten on
     * each edit, so they reflect only the latest change made through any watcher.
     */
    final VolumeFragment fragment;
    /**
     * Identifies which unit this watcher converts from. Its id selects the switch branch below, so
     * it must be one of the ids handled there, or every edit to the field is ignored.
     */
    private final EditText editText;

    /**
     * Each EditText needs its own watcher built with that same EditText. The id of the field
     * passed here, not the field that actually changed, decides which branch runs.
     */
    VolumeTextWatcher(VolumeFragment volumeFragment, EditText editText) {
        // Both references are final, so a watcher stays tied to one fragment and one field for its
        // whole life. If the fragment rebuilds its views, new watchers have to be built for the
        // new EditTexts, because these fields cannot be pointed elsewhere.
        this.fragment = volumeFragment;
        // Only getId() is ever read from this field. The focus checks and every setText go through
        // VolumeFragment's static fields instead, so those statics must refer to the same views
        // the watchers were attached to, or a branch checks focus on a view the user is not typing
        // in.
        this.editText = editText;
    }

    /**
     * Nothing is done before the change; conversion waits until the new text exists.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /**
     * Runs on every change to this field, including changes made by setText from another watcher.
     * s is the complete new text of the field, not just the inserted part, so each call parses the
     * whole value afresh.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // While the static clearHidden flag is set, the first text change clears it and calls
        // invalidateOptionsMenu so the activity rebuilds its menu. Later keystrokes skip this
        // because the flag is already false. The flag is shared by every watcher, so whichever
        // field changes first does the reset.
        if (MainActivity.clearHidden) {
            MainActivity.clearHidden = false;
            // getActivity() is called here with no null check, so the first text change after
            // clearHidden is set must arrive while the fragment is attached to its activity.
            fragment.getActivity().invalidateOptionsMenu();
        }

        // Only the field the user is editing drives the update of all the others
        switch (editText.getId()) {
            // Each case handles one unit. The branches differ only in which value is parsed, how
            // it reaches the US gallon, and which field is left unwritten.
            case R.id.usgallonEditText:
                // The focus check is what stops the conversion from looping. The setText calls
                // below fire any TextWatcher on those other fields, and since those fields do not
                // hold focus, their branches do nothing. A change made while this field lacks
                // focus converts nothing, even if it came from code rather than the user.
                if (VolumeFragment.usGallonText.hasFocus()) {
                    // The source value comes straight from the field's text. The field being
                    // edited is never written back below: setText on it would re-enter this branch
                    // while it still holds focus, and would also replace what the user is typing.
                    fragment.usGallonValue = fragment.parseVolume(s);
                    // The US gallon is the pivot itself, so no division is needed here. Every US
                    // unit is a fixed multiple of it: 1 gal = 4 qt = 8 pt = 16 cups = 128 fl oz =
                    // 256 tbsp = 768 tsp.
                    fragment.usQuartValue = fragment.multiplyBy4(fragment.usGallonValue);
                    // Each of these multiples reads usGallonValue, which in this branch is the
                    // parsed input itself. So these lines depend on nothing else computed during
                    // this edit, and their order among themselves does not change any result.
                    fragment.usPintValue = fragment.multiplyBy8(fragment.usGallonValue);
                    fragment.usCupValue = fragment.multiplyBy16(fragment.usGallonValue);
                    // Apart from the usOunceText write further down, no later line of this branch
                    // reads usOunceValue. Changing how it is computed affects only that one
                    // field's text.
                    fragment.usOunceValue = fragment.multiplyBy128(fragment.usGallonValue);
                    fragment.usTbspValue = fragment.multiplyBy256(fragment.usGallonValue);
                    // This is the last US unit. The metric block below starts again from
                    // usGallonValue rather than from any of the six values just computed, so a
                    // change to one US factor here cannot spread into liters or the imperial
                    // units.
                    fragment.usTspValue = fragment.multiplyBy768(fragment.usGallonValue);
                    // Metric units come from liters, so literValue must be assigned before the
                    // cubic meter, deciliter and milliliter lines that read it.
                    fragment.literValue = fragment.gallonToLiter(fragment.usGallonValue);
                    // Cubic meters are derived from liters here. This step must stay the inverse
                    // of the multiply by 1000 in the cubic-meter branch, or a value typed in one
                    // field will not come back unchanged through the other.
                    fragment.cubicMeterValue = fragment.milliliterToLiter(fragment.literValue);
                    // Deciliters and milliliters are taken from literValue, not from
                    // usGallonValue, so any rounding inside gallonToLiter carries into both of
                    // them as well as into the cubic-meter value.
                    fragment.deciliterValue = fragment.multiplyBy10(fragment.literValue);
                    // This closes the metric block. The imperial block below reads only
                    // usGallonValue and impGallonValue, and the metric block reads only
                    // usGallonValue and literValue. So swapping the two blocks would leave every
                    // value the same.
                    fragment.milliliterValue = fragment.literToMilliliter(fragment.literValue);
                    // Imperial units hang off the imperial gallon, so impGallonValue must be set
                    // before the five imperial lines that follow. They use 4 qt, 8 pt, 160 fl oz,
                    // 256 tbsp and 768 tsp per imperial gallon, the same factors the imperial
                    // branches divide by.
                    fragment.impGallonValue = fragment.usGallonToImpGallon(fragment.usGallonValue);
                    // impQuartValue and impPintValue are written into their fields, but no other
                    // conversion in this branch reads them. Only their own text depends on these
                    // two lines.
                    fragment.impQuartValue = fragment.multiplyBy4(fragment.impGallonValue);
                    fragment.impPintValue = fragment.multiplyBy8(fragment.impGallonValue);
                    // The imperial ounce uses 160 per gallon, against 128 for the US ounce: 0.5
                    // imp gal shows as 80 imp fl oz.
                    fragment.impOunceValue = fragment.multiplyBy160(fragment.impGallonValue);
                    // Imperial tablespoons and teaspoons are each taken straight from
                    // impGallonValue rather than from one another, so a rounding in one of them
                    // cannot reach the other.
                    fragment.impTbspValue = fragment.multiplyBy256(fragment.impGallonValue);
                    fragment.impTspValue = fragment.multiplyBy768(fragment.impGallonValue);
                    // The cubic-foot field is filled from US gallons here. cubicFootToGallon has
                    // to agree with the divisor 0.1336805555177884672 used in the cubic-foot
                    // branch, or the two directions drift apart.
                    fragment.cubicFootValue = fragment.cubicFootToGallon(fragment.usGallonValue);
                    // The cubic-inch value reads usGallonValue, not cubicFootValue from the line
                    // above. The two cubic fields are therefore computed side by side and never
                    // compound each other's rounding.
                    fragment.cubicInchValue = fragment.gallonToCubicInch(fragment.usGallonValue);
                    // The extra-volume branch divides by fragment.extraVolumeFactor.
                    // multiplyByExtraVolume has to scale by that same factor for the two
                    // directions to agree.
                    fragment.extraVolumeValue = fragment.multiplyByExtraVolume(fragment.usGallonValue);
                    // Rounding runs after every value above is assigned and before the first
                    // format call. Keep new conversions above this line and new setText calls
                    // below it, so every field shows values from the same rounded state.
                    fragment.roundValues();
                    // Every field except the one being edited is written. Each setText re-fires
                    // that field's watcher, which stops at its focus check. clearHidden is already
                    // false by then, so the menu is not rebuilt again.
                    VolumeFragment.usQuartText.setText(fragment.decimalFormat.format(fragment.usQuartValue));
                    // The order of these writes does not affect what they show. Every one is
                    // formatted from a field already fixed by roundValues, and none of the
                    // watchers they re-enter changes a value field, because each stops at its
                    // focus check.
                    VolumeFragment.usPintText.setText(fragment.decimalFormat.format(fragment.usPintValue));
                    VolumeFragment.usCupText.setText(fragment.decimalFormat.format(fragment.usCupValue));
                    VolumeFragment.usOunceText.setText(fragment.decimalFormat.format(fragment.usOunceValue));
                    VolumeFragment.usTbspText.setText(fragment.decimalFormat.format(fragment.usTbspValue));
                    VolumeFragment.ustspText.setText(fragment.decimalFormat.format(fragment.usTspValue));
                    // The text written here is decimalFormat output. When
                    // MainActivity.groupingSeparator contains ".", VolumeFocusListener strips the
                    // grouping dots and swaps the decimal comma the next time such a field gains
                    // focus and is not empty, so the user edits a plain number.
                    VolumeFragment.literText.setText(fragment.decimalFormat.format(fragment.literValue));
                    VolumeFragment.cubicMeterText.setText(fragment.decimalFormat.format(fragment.cubicMeterValue));
                    VolumeFragment.deciliterText.setText(fragment.decimalFormat.format(fragment.deciliterValue));
                    VolumeFragment.milliliterText.setText(fragment.decimalFormat.format(fragment.milliliterValue));
                    // Writing impGallonText fires the imperial-gallon watcher with the new text.
                    // That watcher finds no focus on impGallonText, because focus is still on
                    // usGallonText, so nothing is recomputed from the formatted value.
                    VolumeFragment.impGallonText.setText(fragment.decimalFormat.format(fragment.impGallonValue));
                    VolumeFragment.impQuartText.setText(fragment.decimalFormat.format(fragment.impQuartValue));
                    VolumeFragment.impPintText.setText(fragment.decimalFormat.format(fragment.impPintValue));
                    VolumeFragment.impOunceText.setText(fragment.decimalFormat.format(fragment.impOunceValue));
                    VolumeFragment.impTbspText.setText(fragment.decimalFormat.format(fragment.impTbspValue));
                    VolumeFragment.impTspText.setText(fragment.decimalFormat.format(fragment.impTspValue));
                    VolumeFragment.cubicFootText.setText(fragment.decimalFormat.format(fragment.cubicFootValue));
                    VolumeFragment.cubicInchText.setText(fragment.decimalFormat.format(fragment.cubicInchValue));
                    // This is the last write of the branch. The user's own field has not been
                    // touched by any setText, so its text, cursor and selection stay exactly as
                    // they were while they type.
                    VolumeFragment.extraVolumeText.setText(fragment.decimalFormat.format(fragment.extraVolumeValue));
                }
                // The break is needed even when the focus check fails. Without it, a programmatic
                // change to this field would fall into the next case. That case's focus check
                // passes while the user types there, and this field's text would be parsed as the
                // next unit.
                break;
            // The quart branch reaches gallons by one division by 4 and then reruns the gallon
            // branch's chain. usQuartValue, the parsed source, is left out of both the derivations
            // and the writes.
            case R.id.usquartEditText:
                // If this field's text changes while focus is somewhere else, the whole branch is
                // skipped. usQuartValue then keeps whatever the last edit left in it, which may
                // have come from another unit's branch.
                if (VolumeFragment.usQuartText.hasFocus()) {
                    // s is the complete current text, so deleting the last digit of "12" passes
                    // "1" here and every other field follows at once. Whatever parseVolume returns
                    // for an empty string decides what the others show after the field is cleared.
                    fragment.usQuartValue = fragment.parseVolume(s);
                    // There are 4 US quarts per US gallon: 2 qt gives 0.5 gal, which then yields 4
                    // pt, 8 cups and so on from the pivot. The divisor is built from a string, so
                    // it is exact.
                    fragment.usGallonValue = fragment.usQuartValue.divide(new BigDecimal("4"), DECIMAL128);
                    // Pints come from the new gallon value, not from the typed quarts, so they
                    // pass through the division above. Typing 2 qt leaves usGallonValue at exactly
                    // 0.5 before this multiply reads it.
                    fragment.usPintValue = fragment.multiplyBy8(fragment.usGallonValue);
                    fragment.usCupValue = fragment.multiplyBy16(fragment.usGallonValue);
                    fragment.usOunceValue = fragment.multiplyBy128(fragment.usGallonValue);
                    fragment.usTbspValue = fragment.multiplyBy256(fragment.usGallonValue);
                    fragment.usTspValue = fragment.multiplyBy768(fragment.usGallonValue);
                    // From this line on, the quart branch matches the gallon branch line for line.
                    // A change to a shared conversion such as gallonToLiter or usGallonToImpGallon
                    // has to be made in the helper or repeated in every branch that calls it.
                    fragment.literValue = fragment.gallonToLiter(fragment.usGallonValue);
                    fragment.cubicMeterValue = fragment.milliliterToLiter(fragment.literValue);
                    fragment.deciliterValue = fragment.multiplyBy10(fragment.literValue);
                    fragment.milliliterValue = fragment.literToMilliliter(fragment.literValue);
                    fragment.impGallonValue = fragment.usGallonToImpGallon(fragment.usGallonValue);
                    fragment.impQuartValue = fragment.multiplyBy4(fragment.impGallonValue);
                    fragment.impPintValue = fragment.multiplyBy8(fragment.impGallonValue);
                    fragment.impOunceValue = fragment.multiplyBy160(fragment.impGallonValue);
                    fragment.impTbspValue = fragment.multiplyBy256(fragment.impGallonValue);
                    fragment.impTspValue = fragment.multiplyBy768(fragment.impGallonValue);
                    fragment.cubicFootValue = fragment.cubicFootToGallon(fragment.usGallonValue);
                    fragment.cubicInchValue = fragment.gallonToCubicInch(fragment.usGallonValue);
                    fragment.extraVolumeValue = fragment.multiplyByExtraVolume(fragment.usGallonValue);
                    // roundValues is called with no arguments, so whatever it rounds it must reach
                    // through the fragment. By now every value field holds this edit's result,
                    // including usQuartValue, which was set from the parse and never recomputed.
                    fragment.roundValues();
                    // The gallon field, which the gallon branch never writes, comes first here.
                    // For 2 qt it receives the formatted form of 0.5, written the way
                    // decimalFormat renders it.
                    VolumeFragment.usGallonText.setText(fragment.decimalFormat.format(fragment.usGallonValue));
                    VolumeFragment.usPintText.setText(fragment.decimalFormat.format(fragment.usPintValue));
                    VolumeFragment.usCupText.setText(fragment.decimalFormat.format(fragment.usCupValue));
                    VolumeFragment.usOunceText.setText(fragment.decimalFormat.format(fragment.usOunceValue));
                    VolumeFragment.usTbspText.setText(fragment.decimalFormat.format(fragment.usTbspValue));
                    VolumeFragment.ustspText.setText(fragment.decimalFormat.format(fragment.usTspValue));
                    VolumeFragment.literText.setText(fragment.decimalFormat.format(fragment.literValue));
                    VolumeFragment.cubicMeterText.setText(fragment.decimalFormat.format(fragment.cubicMeterValue));
                    VolumeFragment.deciliterText.setText(fragment.decimalFormat.format(fragment.deciliterValue));
                    VolumeFragment.milliliterText.setText(fragment.decimalFormat.format(fragment.milliliterValue));
                    VolumeFragment.impGallonText.setText(fragment.decimalFormat.format(fragment.impGallonValue));
                    VolumeFragment.impQuartText.setText(fragment.decimalFormat.format(fragment.impQuartValue));
                    VolumeFragment.impPintText.setText(fragment.decimalFormat.format(fragment.impPintValue));
                    VolumeFragment.impOunceText.setText(fragment.decimalFormat.format(fragment.impOunceValue));
                    VolumeFragment.impTbspText.setText(fragment.decimalFormat.format(fragment.impTbspValue));
                    VolumeFragment.impTspText.setText(fragment.decimalFormat.format(fragment.impTspValue));
                    VolumeFragment.cubicFootText.setText(fragment.decimalFormat.format(fragment.cubicFootValue));
                    VolumeFragment.cubicInchText.setText(fragment.decimalFormat.format(fragment.cubicInchValue));
                    VolumeFragment.extraVolumeText.setText(fragment.decimalFormat.format(fragment.extraVolumeValue));
                }
                // After the break, onTextChanged returns and afterTextChanged does nothing. The
                // quart text the user typed is left as it was, and only the 19 other fields have
                // changed.
                break;
            // The pint branch differs from the quart branch only in its divisor of 8. Pints, not
            // quarts, are left out of the derivations and the writes.
            case R.id.uspintEditText:
                if (VolumeFragment.usPintText.hasFocus()) {
                    // If this field carries a VolumeFocusListener, its rewrite on gaining focus
                    // happens while the field already holds focus. That rewrite alone runs this
                    // branch and refreshes every other field from the unformatted text, before the
                    // user types anything.
                    fragment.usPintValue = fragment.parseVolume(s);
                    // There are 8 US pints per US gallon: 4 pt gives 0.5 gal.
                    fragment.usGallonValue = fragment.usPintValue.divide(new BigDecimal("8"), DECIMAL128);
                    // Quarts are recomputed from the gallon value: 4 pt gives 0.5 gal on the line
                    // above, and this line works from that 0.5. There is no direct pint-to-quart
                    // step.
                    fragment.usQuartValue = fragment.multiplyBy4(fragment.usGallonValue);
                    fragment.usCupValue = fragment.multiplyBy16(fragment.usGallonValue);
                    fragment.usOunceValue = fragment.multiplyBy128(fragment.usGallonValue);
                    fragment.usTbspValue = fragment.multiplyBy256(fragment.usGallonValue);
                    fragment.usTspValue = fragment.multiplyBy768(fragment.usGallonValue);
                    // Liters come from usGallonValue. This branch never reads literValue before
                    // assigning it, so no value left by an earlier edit in another field can leak
                    // into the metric results.
                    fragment.literValue = fragment.gallonToLiter(fragment.usGallonValue);
                    fragment.cubicMeterValue = fragment.milliliterToLiter(fragment.literValue);
                    fragment.deciliterValue = fragment.multiplyBy10(fragment.literValue);
                    fragment.milliliterValue = fragment.literToMilliliter(fragment.literValue);
                    // Every imperial value below follows from the impGallonValue set on this line,
                    // so usGallonToImpGallon is the only link between the US and imperial units in
                    // this branch.
                    fragment.impGallonValue = fragment.usGallonToImpGallon(fragment.usGallonValue);
                    fragment.impQuartValue = fragment.multiplyBy4(fragment.impGallonValue);
                    fragment.impPintValue = fragment.multiplyBy8(fragment.impGallonValue);
                    fragment.impOunceValue = fragment.multiplyBy160(fragment.impGallonValue);
                    fragment.impTbspValue = fragment.multiplyBy256(fragment.impGallonValue);
                    fragment.impTspValue = fragment.multiplyBy768(fragment.impGallonValue);
                    fragment.cubicFootValue = fragment.cubicFootToGallon(fragment.usGallonValue);
                    fragment.cubicInchValue = fragment.gallonToCubicInch(fragment.usGallonValue);
                    fragment.extraVolumeValue = fragment.multiplyByExtraVolume(fragment.usGallonValue);
                    fragment.roundValues();
                    // The quart field is written here because quarts are derived in this branch.
                    // The pint field, which holds the user's text, is the one field missing from
                    // the list.
                    VolumeFragment.usGallonText.setText(fragment.decimalFormat.format(fragment.usGallonValue));
                    VolumeFragment.usQuartText.setText(fragment.decimalFormat.format(fragment.usQuartValue));
                    VolumeFragment.usCupText.setText(fragment.decimalFormat.format(fragment.usCupValue));
                    VolumeFragment.usOunceText.setText(fragment.decimalFormat.format(fragment.usOunceValue));
                    VolumeFragment.usTbspText.setText(fragment.decimalFormat.format(fragment.usTbspValue));
                    VolumeFragment.ustspText.setText(fragment.decimalFormat.format(fragment.usTspValue));
                    VolumeFragment.literText.setText(fragment.decimalFormat.format(fragment.literValue));
                    VolumeFragment.cubicMeterText.setText(fragment.decimalFormat.format(fragment.cubicMeterValue));
                    VolumeFragment.deciliterText.setText(fragment.decimalFormat.format(fragment.deciliterValue));
                    VolumeFragment.milliliterText.setText(fragment.decimalFormat.format(fragment.milliliterValue));
                    VolumeFragment.impGallonText.setText(fragment.decimalFormat.format(fragment.impGallonValue));
                    VolumeFragment.impQuartText.setText(fragment.decimalFormat.format(fragment.impQuartValue));
                    VolumeFragment.impPintText.setText(fragment.decimalFormat.format(fragment.impPintValue));
                    VolumeFragment.impOunceText.setText(fragment.decimalFormat.format(fragment.impOunceValue));
                    VolumeFragment.impTbspText.setText(fragment.decimalFormat.format(fragment.impTbspValue));
                    VolumeFragment.impTspText.setText(fragment.decimalFormat.format(fragment.impTspValue));
                    VolumeFragment.cubicFootText.setText(fragment.decimalFormat.format(fragment.cubicFootValue));
                    VolumeFragment.cubicInchText.setText(fragment.decimalFormat.format(fragment.cubicInchValue));
                    VolumeFragment.extraVolumeText.setText(fragment.decimalFormat.format(fragment.extraVolumeValue));
                }
                // Without this break, a change to the pint field while it lacks focus would reach
                // the cup case. If the user is typing in the cup field, the pint text would be
                // parsed as cups.
                break;
            // The cup branch divides by 16 and leaves cups out of the derivations and writes. The
            // rest mirrors the pint branch.
            case R.id.uscupEditText:
                if (VolumeFragment.usCupText.hasFocus()) {
                    // Whatever roundValues later does to usCupValue, the cup field's text is never
                    // set from it. The digits the user typed stay on screen exactly as entered,
                    // even if they carry more precision than decimalFormat would show.
                    fragment.usCupValue = fragment.parseVolume(s);
                    // There are 16 US cups per US gallon: 8 cups give 0.5 gal.
                    fragment.usGallonValue = fragment.usCupValue.divide(new BigDecimal("16"), DECIMAL128);
                    // With 8 cups the division above gives 0.5 gal, so this line sets usQuartValue
                    // from 0.5, not from 8. Every US unit in this branch goes through that same
                    // quotient.
                    fragment.usQuartValue = fragment.multiplyBy4(fragment.usGallonValue);
                    fragment.usPintValue = fragment.multiplyBy8(fragment.usGallonValue);
                    fragment.usOunceValue = fragment.multiplyBy128(fragment.usGallonValue);
                    fragment.usTbspValue = fragment.multiplyBy256(fragment.usGallonValue);
                    fragment.usTspValue = fragment.multiplyBy768(fragment.usGallonValue);
                    // For a cup entry the liters reach the user through two conversions, a
                    // division by 16 and then gallonToLiter. Both run under whatever precision the
                    // helpers use, so the liter field shows the product of both steps.
                    fragment.literValue = fragment.gallonToLiter(fragment.usGallonValue);
                    fragment.cubicMeterValue = fragment.milliliterToLiter(fragment.literValue);
                    fragment.deciliterValue = fragment.multiplyBy10(fragment.literValue);
                    fragment.milliliterValue = fragment.literToMilliliter(fragment.literValue);
                    // An exact cup entry such as 8 reaches the imperial fields only after the 0.5
                    // gal division and usGallonToImpGallon, never by a direct cup-to-imperial
                    // factor.
                    fragment.impGallonValue = fragment.usGallonToImpGallon(fragment.usGallonValue);
                    fragment.impQuartValue = fragment.multiplyBy4(fragment.impGallonValue);
                    fragment.impPintValue = fragment.multiplyBy8(fragment.impGallonValue);
                    fragment.impOunceValue = fragment.multiplyBy160(fragment.impGallonValue);
                    fragment.impTbspValue = fragment.multiplyBy256(fragment.impGallonValue);
                    fragment.impTspValue = fragment.multiplyBy768(fragment.impGallonValue);
                    fragment.cubicFootValue = fragment.cubicFootToGallon(fragment.usGallonValue);
                    fragment.cubicInchValue = fragment.gallonToCubicInch(fragment.usGallonValue);
                    fragment.extraVolumeValue = fragment.multiplyByExtraVolume(fragment.usGallonValue);
                    fragment.roundValues();
                    // Writing usGallonText fires the gallon watcher. It sees no focus on
                    // usGallonText and returns without parsing the 0.5 it has just received, so
                    // the gallon branch's calculations are not run on formatted text.
                    VolumeFragment.usGallonText.setText(fragment.decimalFormat.format(fragment.usGallonValue));
                    VolumeFragment.usQuartText.setText(fragment.decimalFormat.format(fragment.usQuartValue));
                    VolumeFragment.usPintText.setText(fragment.decimalFormat.format(fragment.usPintValue));
                    VolumeFragment.usOunceText.setText(fragment.decimalFormat.format(fragment.usOunceValue));
                    VolumeFragment.usTbspText.setText(fragment.decimalFormat.format(fragment.usTbspValue));
                    VolumeFragment.ustspText.setText(fragment.decimalFormat.format(fragment.usTspValue));
                    VolumeFragment.literText.setText(fragment.decimalFormat.format(fragment.literValue));
                    VolumeFragment.cubicMeterText.setText(fragment.decimalFormat.format(fragment.cubicMeterValue));
                    VolumeFragment.deciliterText.setText(fragment.decimalFormat.format(fragment.deciliterValue));
                    VolumeFragment.milliliterText.setText(fragment.decimalFormat.format(fragment.milliliterValue));
                    VolumeFragment.impGallonText.setText(fragment.decimalFormat.format(fragment.impGallonValue));
                    VolumeFragment.impQuartText.setText(fragment.decimalFormat.format(fragment.impQuartValue));
                    VolumeFragment.impPintText.setText(fragment.decimalFormat.format(fragment.impPintValue));
                    VolumeFragment.impOunceText.setText(fragment.decimalFormat.format(fragment.impOunceValue));
                    VolumeFragment.impTbspText.setText(fragment.decimalFormat.format(fragment.impTbspValue));
                    VolumeFragment.impTspText.setText(fragment.decimalFormat.format(fragment.impTspValue));
                    VolumeFragment.cubicFootText.setText(fragment.decimalFormat.format(fragment.cubicFootValue));
                    VolumeFragment.cubicInchText.setText(fragment.decimalFormat.format(fragment.cubicInchValue));
                    VolumeFragment.extraVolumeText.setText(fragment.decimalFormat.format(fragment.extraVolumeValue));
                }
                // Each case ends its own branch, so a programmatic change to the cup field never
                // runs the ounce conversion below.
                break;
            // The ounce branch divides by 128. Typing 64 oz gives usGallonValue exactly 0.5, with
            // no rounding, because 64/128 terminates.
            case R.id.usounceEditText:
                if (VolumeFragment.usOunceText.hasFocus()) {
                    // The parsed value replaces usOunceValue outright. Values from the previous
                    // edit in other fields play no part, since every other unit below is rebuilt
                    // from this one number.
                    fragment.usOunceValue = fragment.parseVolume(s);
                    // There are 128 US fluid ounces per US gallon: 64 oz give 0.5 gal. Division by
                    // a power of two always terminates, but the same 34-digit DECIMAL128 cap is
                    // used in every branch so all results carry the same precision.
                    fragment.usGallonValue = fragment.usOunceValue.divide(new BigDecimal("128"), DECIMAL128);
                    // The quart value comes from two steps, a division by 128 and then
                    // multiplyBy4, rather than one division by 32. For 64 oz both steps stay
                    // exact, since the quotient 0.5 terminates.
                    fragment.usQuartValue = fragment.multiplyBy4(fragment.usGallonValue);
                    fragment.usPintValue = fragment.multiplyBy8(fragment.usGallonValue);
                    fragment.usCupValue = fragment.multiplyBy16(fragment.usGallonValue);
                    fragment.usTbspValue = fragment.multiplyBy256(fragment.usGallonValue);
                    fragment.usTspValue = fragment.multiplyBy768(fragment.usGallonValue);
                    // The liter line is the same in all the US branches. Only the source of
                    // usGallonValue differs between them, so a metric result shown after typing
                    // ounces matches the one shown after typing the same volume in gallons, up to
                    // rounding.
                    fragment.literValue = fragment.gallonToLiter(fragment.usGallonValue);
                    fragment.cubicMeterValue = fragment.milliliterToLiter(fragment.literValue);
                    fragment.deciliterValue = fragment.multiplyBy10(fragment.literValue);
                    fragment.milliliterValue = fragment.literToMilliliter(fragment.literValue);
                    fragment.impGallonValue = fragment.usGallonToImpGallon(fragment.usGallonValue);
                    fragment.impQuartValue = fragment.multiplyBy4(fragment.impGallonValue);
                    fragment.impPintValue = fragment.multiplyBy8(fragment.impGallonValue);
                    fragment.impOunceValue = fragment.multiplyBy160(fragment.impGallonValue);
                    fragment.impTbspValue = fragment.multiplyBy256(fragment.impGallonValue);
                    fragment.impTspValue = fragment.multiplyBy768(fragment.impGallonValue);
                    fragment.cubicFootValue = fragment.cubicFootToGallon(fragment.usGallonValue);
                    fragment.cubicInchValue = fragment.gallonToCubicInch(fragment.usGallonValue);
                    // extraVolumeValue is computed from gallons in every branch except its own,
                    // where it is the parsed input. So extraVolumeFactor affects this field from
                    // any source unit.
                    fragment.extraVolumeValue = fragment.multiplyByExtraVolume(fragment.usGallonValue);
                    fragment.roundValues();
                    VolumeFragment.usGallonText.setText(fragment.decimalFormat.format(fragment.usGallonValue));
                    VolumeFragment.usQuartText.setText(fragment.decimalFormat.format(fragment.usQuartValue));
                    VolumeFragment.usPintText.setText(fragment.decimalFormat.format(fragment.usPintValue));
                    VolumeFragment.usCupText.setText(fragment.decimalFormat.format(fragment.usCupValue));
                    // Tablespoons and teaspoons are both written in this branch. Only usOunceText,
                    // the source, is skipped among the US fields.
                    VolumeFragment.usTbspText.setText(fragment.decimalFormat.format(fragment.usTbspValue));
                    VolumeFragment.ustspText.setText(fragment.decimalFormat.format(fragment.usTspValue));
                    VolumeFragment.literText.setText(fragment.decimalFormat.format(fragment.literValue));
                    VolumeFragment.cubicMeterText.setText(fragment.decimalFormat.format(fragment.cubicMeterValue));
                    VolumeFragment.deciliterText.setText(fragment.decimalFormat.format(fragment.deciliterValue));
                    VolumeFragment.milliliterText.setText(fragment.decimalFormat.format(fragment.milliliterValue));
                    VolumeFragment.impGallonText.setText(fragment.decimalFormat.format(fragment.impGallonValue));
                    VolumeFragment.impQuartText.setText(fragment.decimalFormat.format(fragment.impQuartValue));
                    VolumeFragment.impPintText.setText(fragment.decimalFormat.format(fragment.impPintValue));
                    VolumeFragment.impOunceText.setText(fragment.decimalFormat.format(fragment.impOunceValue));
                    VolumeFragment.impTbspText.setText(fragment.decimalFormat.format(fragment.impTbspValue));
                    VolumeFragment.impTspText.setText(fragment.decimalFormat.format(fragment.impTspValue));
                    VolumeFragment.cubicFootText.setText(fragment.decimalFormat.format(fragment.cubicFootValue));
                    VolumeFragment.cubicInchText.setText(fragment.decimalFormat.format(fragment.cubicInchValue));
                    VolumeFragment.extraVolumeText.setText(fragment.decimalFormat.format(fragment.extraVolumeValue));
                }
                // Ends the ounce branch; no code between cases is shared, so each unit's steps
                // must be edited in its own case.
                break;
            // The tablespoon branch divides by 256 and leaves tablespoons out. For example, 32
            // tbsp gives exactly 0.125 gal before any other unit is derived.
            case R.id.ustbspEditText:
                if (VolumeFragment.usTbspText.hasFocus()) {
                    // usTbspValue is set only from the parse in this branch; the multiplyBy256
                    // call that fills it elsewhere is absent here, so the typed value is not
                    // recomputed.
                    fragment.usTbspValue = fragment.parseVolume(s);
                    // There are 256 US tablespoons per US gallon: 128 tbsp give 0.5 gal. With 768
                    // tsp per gallon, that is 3 tsp per tbsp.
                    fragment.usGallonValue = fragment.usTbspValue.divide(new BigDecimal("256"), DECIMAL128);
                    fragment.usQuartValue = fragment.multiplyBy4(fragment.usGallonValue);
                    fragment.usPintValue = fragment.multiplyBy8(fragment.usGallonValue);
                    fragment.usCupValue = fragment.multiplyBy16(fragment.usGallonValue);
                    fragment.usOunceValue = fragment.multiplyBy128(fragment.usGallonValue);
                    // Teaspoons are taken from gallons, not by multiplying the typed tablespoons.
                    // For 32 tbsp, multiplyBy768 works on 0.125, and the ratio between the two
                    // fields depends on both factors agreeing.
                    fragment.usTspValue = fragment.multiplyBy768(fragment.usGallonValue);
                    fragment.literValue = fragment.gallonToLiter(fragment.usGallonValue);
                    fragment.cubicMeterValue = fragment.milliliterToLiter(fragment.literValue);
                    fragment.deciliterValue = fragment.multiplyBy10(fragment.literValue);
                    fragment.milliliterValue = fragment.literToMilliliter(fragment.literValue);
                    fragment.impGallonValue = fragment.usGallonToImpGallon(fragment.usGallonValue);
                    fragment.impQuartValue = fragment.multiplyBy4(fragment.impGallonValue);
                    fragment.impPintValue = fragment.multiplyBy8(fragment.impGallonValue);
                    fragment.impOunceValue = fragment.multiplyBy160(fragment.impGallonValue);
                    fragment.impTbspValue = fragment.multiplyBy256(fragment.impGallonValue);
                    fragment.impTspValue = fragment.multiplyBy768(fragment.impGallonValue);
                    fragment.cubicFootValue = fragment.cubicFootToGallon(fragment.usGallonValue);
                    fragment.cubicInchValue = fragment.gallonToCubicInch(fragment.usGallonValue);
                    fragment.extraVolumeValue = fragment.multiplyByExtraVolume(fragment.usGallonValue);
                    // All 19 derived values for the tablespoon edit are in place when rounding
                    // runs; the tablespoon value itself is still the parsed one.
                    fragment.roundValues();
                    VolumeFragment.usGallonText.setText(fragment.decimalFormat.format(fragment.usGallonValue));
                    VolumeFragment.usQuartText.setText(fragment.decimalFormat.format(fragment.usQuartValue));
                    VolumeFragment.usPintText.setText(fragment.decimalFormat.format(fragment.usPintValue));
                    VolumeFragment.usCupText.setText(fragment.decimalFormat.format(fragment.usCupValue));
                    VolumeFragment.usOunceText.setText(fragment.decimalFormat.format(fragment.usOunceValue));
                    // ustspText is written with usTspValue; the static field name differs in case
                    // from the value's name and has to be used exactly as VolumeFragment declares
                    // it.
                    VolumeFragment.ustspText.setText(fragment.decimalFormat.format(fragment.usTspValue));
                    VolumeFragment.literText.setText(fragment.decimalFormat.format(fragment.literValue));
                    VolumeFragment.cubicMeterText.setText(fragment.decimalFormat.format(fragment.cubicMeterValue));
                    VolumeFragment.deciliterText.setText(fragment.decimalFormat.format(fragment.deciliterValue));
                    VolumeFragment.milliliterText.setText(fragment.decimalFormat.format(fragment.milliliterValue));
                    VolumeFragment.impGallonText.setText(fragment.decimalFormat.format(fragment.impGallonValue));
                    VolumeFragment.impQuartText.setText(fragment.decimalFormat.format(fragment.impQuartValue));
                    VolumeFragment.impPintText.setText(fragment.decimalFormat.format(fragment.impPintValue));
                    VolumeFragment.impOunceText.setText(fragment.decimalFormat.format(fragment.impOunceValue));
                    VolumeFragment.impTbspText.setText(fragment.decimalFormat.format(fragment.impTbspValue));
                    VolumeFragment.impTspText.setText(fragment.decimalFormat.format(fragment.impTspValue));
                    VolumeFragment.cubicFootText.setText(fragment.decimalFormat.format(fragment.cubicFootValue));
                    VolumeFragment.cubicInchText.setText(fragment.decimalFormat.format(fragment.cubicInchValue));
                    VolumeFragment.extraVolumeText.setText(fragment.decimalFormat.format(fragment.extraVolumeValue));
                }
                // Ends the tablespoon branch; the teaspoon case below handles the only US divisor
                // that can leave a rounded gallon value.
                break;
            // The teaspoon branch divides by 768 and omits teaspoons. For 1 tsp the gallon value
            // is 0.001302083333… cut to 34 significant digits, and every US, metric, imperial and
            // cubic value below inherits that cut.
            case R.id.ustspEditText:
                if (VolumeFragment.ustspText.hasFocus()) {
                    // Typed teaspoons are stored unchanged; only the values derived from them
                    // carry the rounding of the division below.
                    fragment.usTspValue = fragment.parseVolume(s);
                    // There are 768 US teaspoons per US gallon: 384 tsp give 0.5 gal. Because 768
                    // = 256 × 3, 1/768 has no finite decimal expansion. Without a MathContext,
                    // BigDecimal.divide would throw ArithmeticException for an input such as 1.
                    // DECIMAL128 rounds to 34 significant digits, half-even.
                    fragment.usGallonValue = fragment.usTspValue.divide(new BigDecimal("768"), DECIMAL128);
                    // For 3 tsp the gallon value is exactly 0.00390625, so this multiply starts
                    // from an exact number. For 1 tsp it starts from the rounded 34-digit
                    // quotient.
                    fragment.usQuartValue = fragment.multiplyBy4(fragment.usGallonValue);
                    fragment.usPintValue = fragment.multiplyBy8(fragment.usGallonValue);
                    fragment.usCupValue = fragment.multiplyBy16(fragment.usGallonValue);
                    fragment.usOunceValue = fragment.multiplyBy128(fragment.usGallonValue);
                    // Tablespoons also come from the gallon value, so 3 tsp reaches the tablespoon
                    // field only through 0.00390625 gal, not by a direct teaspoon-to-tablespoon
                    // division.
                    fragment.usTbspValue = fragment.multiplyBy256(fragment.usGallonValue);
                    fragment.literValue = fragment.gallonToLiter(fragment.usGallonValue);
                    fragment.cubicMeterValue = fragment.milliliterToLiter(fragment.literValue);
                    fragment.deciliterValue = fragment.multiplyBy10(fragment.literValue);
                    fragment.milliliterValue = fragment.literToMilliliter(fragment.literValue);
                    fragment.impGallonValue = fragment.usGallonToImpGallon(fragment.usGallonValue);
                    fragment.impQuartValue = fragment.multiplyBy4(fragment.impGallonValue);
                    fragment.impPintValue = fragment.multiplyBy8(fragment.impGallonValue);
                    fragment.impOunceValue = fragment.multiplyBy160(fragment.impGallonValue);
                    fragment.impTbspValue = fragment.multiplyBy256(fragment.impGallonValue);
                    fragment.impTspValue = fragment.multiplyBy768(fragment.impGallonValue);
                    fragment.cubicFootValue = fragment.cubicFootToGallon(fragment.usGallonValue);
                    fragment.cubicInchValue = fragment.gallonToCubicInch(fragment.usGallonValue);
                    fragment.extraVolumeValue = fragment.multiplyByExtraVolume(fragment.usGallonValue);
                    // Rounding here also acts on values derived from a quotient that may already
                    // be rounded to 34 digits, so the teaspoon branch rounds twice for most
                    // inputs.
                    fragment.roundValues();
                    VolumeFragment.usGallonText.setText(fragment.decimalFormat.format(fragment.usGallonValue));
                    VolumeFragment.usQuartText.setText(fragment.decimalFormat.format(fragment.usQuartValue));
                    VolumeFragment.usPintText.setText(fragment.decimalFormat.format(fragment.usPintValue));
                    VolumeFragment.usCupText.setText(fragment.decimalFormat.format(fragment.usCupValue));
                    VolumeFragment.usOunceText.setText(fragment.decimalFormat.format(fragment.usOunceValue));
                    // This branch writes usTbspText but not ustspText, which holds the user's
                    // text.
                    VolumeFragment.usTbspText.setText(fragment.decimalFormat.format(fragment.usTbspValue));
                    VolumeFragment.literText.setText(fragment.decimalFormat.format(fragment.literValue));
                    VolumeFragment.cubicMeterText.setText(fragment.decimalFormat.format(fragment.cubicMeterValue));
                    VolumeFragment.deciliterText.setText(fragment.decimalFormat.format(fragment.deciliterValue));
                    VolumeFragment.milliliterText.setText(fragment.decimalFormat.format(fragment.milliliterValue));
                    VolumeFragment.impGallonText.setText(fragment.decimalFormat.format(fragment.impGallonValue));
                    VolumeFragment.impQuartText.setText(fragment.decimalFormat.format(fragment.impQuartValue));
                    VolumeFragment.impPintText.setText(fragment.decimalFormat.format(fragment.impPintValue));
                    VolumeFragment.impOunceText.setText(fragment.decimalFormat.format(fragment.impOunceValue));
                    VolumeFragment.impTbspText.setText(fragment.decimalFormat.format(fragment.impTbspValue));
                    VolumeFragment.impTspText.setText(fragment.decimalFormat.format(fragment.impTspValue));
                    VolumeFragment.cubicFootText.setText(fragment.decimalFormat.format(fragment.cubicFootValue));
                    VolumeFragment.cubicInchText.setText(fragment.decimalFormat.format(fragment.cubicInchValue));
                    VolumeFragment.extraVolumeText.setText(fragment.decimalFormat.format(fragment.extraVolumeValue));
                }
                // Ends the US branches; the four metric branches below pass through literValue
                // before any gallon is computed.
                break;
            // The cubic-meter branch is the first of four metric branches that reach gallons
            // through literValue and the 3.785411784 divisor, instead of through a fixed US
            // multiple.
            case R.id.cubicmeterEditText:
                if (VolumeFragment.cubicMeterText.hasFocus()) {
                    // cubicMeterValue comes from the parse. A multiply under DECIMAL128, as on the
                    // next line, rounds the product to 34 significant digits, so a typed value
                    // longer than that loses its last digits in literValue.
                    fragment.cubicMeterValue = fragment.parseVolume(s);
                    // Cubic meters go to liters first (0.002 m³ gives 2 L), and US gallons come
                    // from liters. So literValue must be set before usGallonValue in this branch.
                    // cubicMeterValue is the source here, so it is neither recomputed nor written
                    // back.
                    fragment.literValue = fragment.cubicMeterValue.multiply(new BigDecimal("1000"), DECIMAL128);
                    // There are 3.785411784 liters per US gallon: 10 L give about 2.6417205 gal.
                    // The same constant appears in the cubic-meter, liter, deciliter and
                    // milliliter branches, so change all four together. gallonToLiter, which the
                    // other branches use to go from gallons back to liters, has to agree with it.
                    fragment.usGallonValue = fragment.literValue.divide(new BigDecimal("3.785411784"), DECIMAL128);
                    // The US units then follow the usual chain. For 0.002 m³, 2 L becomes about
                    // 0.5283441 gal before this quart line reads it.
                    fragment.usQuartValue = fragment.multiplyBy4(fragment.usGallonValue);
                    fragment.usPintValue = fragment.multiplyBy8(fragment.usGallonValue);
                    fragment.usCupValue = fragment.multiplyBy16(fragment.usGallonValue);
                    fragment.usOunceValue = fragment.multiplyBy128(fragment.usGallonValue);
                    fragment.usTbspValue = fragment.multiplyBy256(fragment.usGallonValue);
                    fragment.usTspValue = fragment.multiplyBy768(fragment.usGallonValue);
                    // Deciliters and milliliters are taken from the multiplied literValue. They do
                    // not pass through the gallon division and keep the exactness of the typed
                    // cubic meters.
                    fragment.deciliterValue = fragment.multiplyBy10(fragment.literValue);
                    fragment.milliliterValue = fragment.literToMilliliter(fragment.literValue);
                    // The imperial values, by contrast, do go through the 3.785411784 division,
                    // because usGallonToImpGallon reads usGallonValue.
                    fragment.impGallonValue = fragment.usGallonToImpGallon(fragment.usGallonValue);
                    fragment.impQuartValue = fragment.multiplyBy4(fragment.impGallonValue);
                    fragment.impPintValue = fragment.multiplyBy8(fragment.impGallonValue);
                    fragment.impOunceValue = fragment.multiplyBy160(fragment.impGallonValue);
                    fragment.impTbspValue = fragment.multiplyBy256(fragment.impGallonValue);
                    fragment.impTspValue = fragment.multiplyBy768(fragment.impGallonValue);
                    fragment.cubicFootValue = fragment.cubicFootToGallon(fragment.usGallonValue);
                    fragment.cubicInchValue = fragment.gallonToCubicInch(fragment.usGallonValue);
                    fragment.extraVolumeValue = fragment.multiplyByExtraVolume(fragment.usGallonValue);
                    // Rounding sees literValue as the exact product of the typed cubic meters, not
                    // a value that has been through gallons.
                    fragment.roundValues();
                    VolumeFragment.usGallonText.setText(fragment.decimalFormat.format(fragment.usGallonValue));
                    VolumeFragment.usQuartText.setText(fragment.decimalFormat.format(fragment.usQuartValue));
                    VolumeFragment.usPintText.setText(fragment.decimalFormat.format(fragment.usPintValue));
                    VolumeFragment.usCupText.setText(fragment.decimalFormat.format(fragment.usCupValue));
                    VolumeFragment.usOunceText.setText(fragment.decimalFormat.format(fragment.usOunceValue));
                    VolumeFragment.usTbspText.setText(fragment.decimalFormat.format(fragment.usTbspValue));
                    VolumeFragment.ustspText.setText(fragment.decimalFormat.format(fragment.usTspValue));
                    // The liter field is written from the multiplied value, so 0.002 m³ shows 2 L
                    // in decimalFormat's form.
                    VolumeFragment.literText.setText(fragment.decimalFormat.format(fragment.literValue));
                    VolumeFragment.deciliterText.setText(fragment.decimalFormat.format(fragment.deciliterValue));
                    VolumeFragment.milliliterText.setText(fragment.decimalFormat.format(fragment.milliliterValue));
                    VolumeFragment.impGallonText.setText(fragment.decimalFormat.format(fragment.impGallonValue));
                    VolumeFragment.impQuartText.setText(fragment.decimalFormat.format(fragment.impQuartValue));
                    VolumeFragment.impPintText.setText(fragment.decimalFormat.format(fragment.impPintValue));
                    VolumeFragment.impOunceText.setText(fragment.decimalFormat.format(fragment.impOunceValue));
                    VolumeFragment.impTbspText.setText(fragment.decimalFormat.format(fragment.impTbspValue));
                    VolumeFragment.impTspText.setText(fragment.decimalFormat.format(fragment.impTspValue));
                    VolumeFragment.cubicFootText.setText(fragment.decimalFormat.format(fragment.cubicFootValue));
                    VolumeFragment.cubicInchText.setText(fragment.decimalFormat.format(fragment.cubicInchValue));
                    VolumeFragment.extraVolumeText.setText(fragment.decimalFormat.format(fragment.extraVolumeValue));
                }
                // Ends the cubic-meter branch; the liter branch below skips the scaling step
                // because the typed value is already liters.
                break;
            // In the liter branch the parsed value is literValue itself, so no metric scaling
            // comes before the gallon division.
            case R.id.literEditText:
                if (VolumeFragment.literText.hasFocus()) {
                    // literValue is set here from the parse and then read by the gallon division
                    // and by the three metric lines below. The liter text the user is typing is
                    // never rewritten.
                    fragment.literValue = fragment.parseVolume(s);
                    // Liters are the metric base. Entering 3.785411784 L gives exactly 1 gal, and
                    // the cubic meter, deciliter and milliliter values then follow from literValue
                    // as typed.
                    fragment.usGallonValue = fragment.literValue.divide(new BigDecimal("3.785411784"), DECIMAL128);
                    // 1 L gives about 0.2641721 gal on the line above, and this quart value starts
                    // from that rounded quotient.
                    fragment.usQuartValue = fragment.multiplyBy4(fragment.usGallonValue);
                    fragment.usPintValue = fragment.multiplyBy8(fragment.usGallonValue);
                    fragment.usCupValue = fragment.multiplyBy16(fragment.usGallonValue);
                    fragment.usOunceValue = fragment.multiplyBy128(fragment.usGallonValue);
                    fragment.usTbspValue = fragment.multiplyBy256(fragment.usGallonValue);
                    fragment.usTspValue = fragment.multiplyBy768(fragment.usGallonValue);
                    // cubicMeterValue, deciliterValue and milliliterValue are the only values
                    // derived from the typed liters directly. Everything else passes through
                    // usGallonValue.
                    fragment.cubicMeterValue = fragment.milliliterToLiter(fragment.literValue);
                    fragment.deciliterValue = fragment.multiplyBy10(fragment.literValue);
                    fragment.milliliterValue = fragment.literToMilliliter(fragment.literValue);
                    // The imperial gallon again comes from US gallons, so liter input reaches the
                    // imperial fields through two conversions.
                    fragment.impGallonValue = fragment.usGallonToImpGallon(fragment.usGallonValue);
                    fragment.impQuartValue = fragment.multiplyBy4(fragment.impGallonValue);
                    fragment.impPintValue = fragment.multiplyBy8(fragment.impGallonValue);
                    fragment.impOunceValue = fragment.multiplyBy160(fragment.impGallonValue);
                    fragment.impTbspValue = fragment.multiplyBy256(fragment.impGallonValue);
                    fragment.impTspValue = fragment.multiplyBy768(fragment.impGallonValue);
                    fragment.cubicFootValue = fragment.cubicFootToGallon(fragment.usGallonValue);
                    fragment.cubicInchValue = fragment.gallonToCubicInch(fragment.usGallonValue);
                    fragment.extraVolumeValue = fragment.multiplyByExtraVolume(fragment.usGallonValue);
                    // Rounding runs with literValue unchanged from the parse and every other value
                    // derived from it.
                    fragment.roundValues();
                    VolumeFragment.usGallonText.setText(fragment.decimalFormat.format(fragment.usGallonValue));
                    VolumeFragment.usQuartText.setText(fragment.decimalFormat.format(fragment.usQuartValue));
                    VolumeFragment.usPintText.setText(fragment.decimalFormat.format(fragment.usPintValue));
                    VolumeFragment.usCupText.setText(fragment.decimalFormat.format(fragment.usCupValue));
                    VolumeFragment.usOunceText.setText(fragment.decimalFormat.format(fragment.usOunceValue));
                    VolumeFragment.usTbspText.setText(fragment.decimalFormat.format(fragment.usTbspValue));
                    VolumeFragment.ustspText.setText(fragment.decimalFormat.format(fragment.usTspValue));
                    // The cubic-meter field is filled from milliliterToLiter's result for the
                    // typed liters.
                    VolumeFragment.cubicMeterText.setText(fragment.decimalFormat.format(fragment.cubicMeterValue));
                    VolumeFragment.deciliterText.setText(fragment.decimalFormat.format(fragment.deciliterValue));
                    VolumeFragment.milliliterText.setText(fragment.decimalFormat.format(fragment.milliliterValue));
                    VolumeFragment.impGallonText.setText(fragment.decimalFormat.format(fragment.impGallonValue));
                    VolumeFragment.impQuartText.setText(fragment.decimalFormat.format(fragment.impQuartValue));
                    VolumeFragment.impPintText.setText(fragment.decimalFormat.format(fragment.impPintValue));
                    VolumeFragment.impOunceText.setText(fragment.decimalFormat.format(fragment.impOunceValue));
                    VolumeFragment.impTbspText.setText(fragment.decimalFormat.format(fragment.impTbspValue));
                    VolumeFragment.impTspText.setText(fragment.decimalFormat.format(fragment.impTspValue));
                    VolumeFragment.cubicFootText.setText(fragment.decimalFormat.format(fragment.cubicFootValue));
                    VolumeFragment.cubicInchText.setText(fragment.decimalFormat.format(fragment.cubicInchValue));
                    VolumeFragment.extraVolumeText.setText(fragment.decimalFormat.format(fragment.extraVolumeValue));
                }
                // Ends the liter branch; the deciliter and milliliter branches below first scale
                // to liters and then repeat these steps.
                break;
            // The deciliter branch scales down to liters by ten, then follows the liter branch.
            // Deciliters are left out of the derivations and writes.
            case R.id.deciliterEditText:
                if (VolumeFragment.deciliterText.hasFocus()) {
                    // deciliterValue is taken from the parse and is read only by the division
                    // below; multiplyBy10 is not called in this branch, since deciliters are the
                    // input.
                    fragment.deciliterValue = fragment.parseVolume(s);
                    // There are 10 deciliters per liter: 25 dL give 2.5 L, then about 0.6604301
                    // gal. literValue must be set before the gallon line, which reads it.
                    fragment.literValue = fragment.deciliterValue.divide(new BigDecimal("10"), DECIMAL128);
                    // This reads the literValue set on the line above. 10 dL gives 1 L, and 1 L
                    // divided by 3.785411784 gives about 0.2641721 gal.
                    fragment.usGallonValue = fragment.literValue.divide(new BigDecimal("3.785411784"), DECIMAL128);
                    fragment.usQuartValue = fragment.multiplyBy4(fragment.usGallonValue);
                    fragment.usPintValue = fragment.multiplyBy8(fragment.usGallonValue);
                    fragment.usCupValue = fragment.multiplyBy16(fragment.usGallonValue);
                    fragment.usOunceValue = fragment.multiplyBy128(fragment.usGallonValue);
                    fragment.usTbspValue = fragment.multiplyBy256(fragment.usGallonValue);
                    fragment.usTspValue = fragment.multiplyBy768(fragment.usGallonValue);
                    // cubicMeterValue and milliliterValue come from the divided literValue, so 25
                    // dL yields them from 2.5 L.
                    fragment.cubicMeterValue = fragment.milliliterToLiter(fragment.literValue);
                    fragment.milliliterValue = fragment.literToMilliliter(fragment.literValue);
                    fragment.impGallonValue = fragment.usGallonToImpGallon(fragment.usGallonValue);
                    fragment.impQuartValue = fragment.multiplyBy4(fragment.impGallonValue);
                    fragment.impPintValue = fragment.multiplyBy8(fragment.impGallonValue);
                    fragment.impOunceValue = fragment.multiplyBy160(fragment.impGallonValue);
                    fragment.impTbspValue = fragment.multiplyBy256(fragment.impGallonValue);
                    fragment.impTspValue = fragment.multiplyBy768(fragment.impGallonValue);
                    fragment.cubicFootValue = fragment.cubicFootToGallon(fragment.usGallonValue);
                    fragment.cubicInchValue = fragment.gallonToCubicInch(fragment.usGallonValue);
                    fragment.extraVolumeValue = fragment.multiplyByExtraVolume(fragment.usGallonValue);
                    // Rounding runs after literValue, the gallon value and every unit built from
                    // them are assigned for this deciliter edit.
                    fragment.roundValues();
                    VolumeFragment.usGallonText.setText(fragment.decimalFormat.format(fragment.usGallonValue));
                    VolumeFragment.usQuartText.setText(fragment.decimalFormat.format(fragment.usQuartValue));
                    VolumeFragment.usPintText.setText(fragment.decimalFormat.format(fragment.usPintValue));
                    VolumeFragment.usCupText.setText(fragment.decimalFormat.format(fragment.usCupValue));
                    VolumeFragment.usOunceText.setText(fragment.decimalFormat.format(fragment.usOunceValue));
                    VolumeFragment.usTbspText.setText(fragment.decimalFormat.format(fragment.usTbspValue));
                    VolumeFragment.ustspText.setText(fragment.decimalFormat.format(fragment.usTspValue));
                    // The liter field receives the division result, so 25 dL shows as 2.5 L after
                    // formatting.
                    VolumeFragment.literText.setText(fragment.decimalFormat.format(fragment.literValue));
                    VolumeFragment.cubicMeterText.setText(fragment.decimalFormat.format(fragment.cubicMeterValue));
                    VolumeFragment.milliliterText.setText(fragment.decimalFormat.format(fragment.milliliterValue));
                    VolumeFragment.impGallonText.setText(fragment.decimalFormat.format(fragment.impGallonValue));
                    VolumeFragment.impQuartText.setText(fragment.decimalFormat.format(fragment.impQuartValue));
                    VolumeFragment.impPintText.setText(fragment.decimalFormat.format(fragment.impPintValue));
                    VolumeFragment.impOunceText.setText(fragment.decimalFormat.format(fragment.impOunceValue));
                    VolumeFragment.impTbspText.setText(fragment.decimalFormat.format(fragment.impTbspValue));
                    VolumeFragment.impTspText.setText(fragment.decimalFormat.format(fragment.impTspValue));
                    VolumeFragment.cubicFootText.setText(fragment.decimalFormat.format(fragment.cubicFootValue));
                    VolumeFragment.cubicInchText.setText(fragment.decimalFormat.format(fragment.cubicInchValue));
                    VolumeFragment.extraVolumeText.setText(fragment.decimalFormat.format(fragment.extraVolumeValue));
                }
                // Ends the deciliter branch.
                break;
            // The milliliter branch divides by 1000 to get liters and otherwise follows the liter
            // branch, leaving milliliters out.
            case R.id.milliliterEditText:
                if (VolumeFragment.milliliterText.hasFocus()) {
                    // milliliterValue is set here and read only by the division below;
                    // literToMilliliter is not called in this branch.
                    fragment.milliliterValue = fragment.parseVolume(s);
                    // There are 1000 milliliters per liter: 500 mL give 0.5 L, then about
                    // 0.1320860 gal. literValue must be set before the gallon line, which reads
                    // it.
                    fragment.literValue = fragment.milliliterValue.divide(new BigDecimal("1000"), DECIMAL128);
                    // For 1 mL, literValue is 0.001 and usGallonValue about 0.0002641721. The
                    // division by 1000 above always terminates, so only this line can round.
                    fragment.usGallonValue = fragment.literValue.divide(new BigDecimal("3.785411784"), DECIMAL128);
                    fragment.usQuartValue = fragment.multiplyBy4(fragment.usGallonValue);
                    fragment.usPintValue = fragment.multiplyBy8(fragment.usGallonValue);
                    fragment.usCupValue = fragment.multiplyBy16(fragment.usGallonValue);
                    fragment.usOunceValue = fragment.multiplyBy128(fragment.usGallonValue);
                    fragment.usTbspValue = fragment.multiplyBy256(fragment.usGallonValue);
                    fragment.usTspValue = fragment.multiplyBy768(fragment.usGallonValue);
                    // Cubic meters and deciliters are scaled from literValue, so 500 mL yields
                    // them from 0.5 L rather than from the gallon value.
                    fragment.cubicMeterValue = fragment.milliliterToLiter(fragment.literValue);
                    fragment.deciliterValue = fragment.multiplyBy10(fragment.literValue);
                    fragment.impGallonValue = fragment.usGallonToImpGallon(fragment.usGallonValue);
                    fragment.impQuartValue = fragment.multiplyBy4(fragment.impGallonValue);
                    fragment.impPintValue = fragment.multiplyBy8(fragment.impGallonValue);
                    fragment.impOunceValue = fragment.multiplyBy160(fragment.impGallonValue);
                    fragment.impTbspValue = fragment.multiplyBy256(fragment.impGallonValue);
                    fragment.impTspValue = fragment.multiplyBy768(fragment.impGallonValue);
                    fragment.cubicFootValue = fragment.cubicFootToGallon(fragment.usGallonValue);
                    fragment.cubicInchValue = fragment.gallonToCubicInch(fragment.usGallonValue);
                    fragment.extraVolumeValue = fragment.multiplyByExtraVolume(fragment.usGallonValue);
                    // Rounding runs once the milliliter edit has filled all 19 derived values.
                    fragment.roundValues();
                    VolumeFragment.usGallonText.setText(fragment.decimalFormat.format(fragment.usGallonValue));
                    VolumeFragment.usQuartText.setText(fragment.decimalFormat.format(fragment.usQuartValue));
                    VolumeFragment.usPintText.setText(fragment.decimalFormat.format(fragment.usPintValue));
                    VolumeFragment.usCupText.setText(fragment.decimalFormat.format(fragment.usCupValue));
                    VolumeFragment.usOunceText.setText(fragment.decimalFormat.format(fragment.usOunceValue));
                    VolumeFragment.usTbspText.setText(fragment.decimalFormat.format(fragment.usTbspValue));
                    VolumeFragment.ustspText.setText(fragment.decimalFormat.format(fragment.usTspValue));
                    // literText gets the divided value, so 500 mL shows as 0.5 L.
                    VolumeFragment.literText.setText(fragment.decimalFormat.format(fragment.literValue));
                    VolumeFragment.cubicMeterText.setText(fragment.decimalFormat.format(fragment.cubicMeterValue));
                    VolumeFragment.deciliterText.setText(fragment.decimalFormat.format(fragment.deciliterValue));
                    VolumeFragment.impGallonText.setText(fragment.decimalFormat.format(fragment.impGallonValue));
                    VolumeFragment.impQuartText.setText(fragment.decimalFormat.format(fragment.impQuartValue));
                    VolumeFragment.impPintText.setText(fragment.decimalFormat.format(fragment.impPintValue));
                    VolumeFragment.impOunceText.setText(fragment.decimalFormat.format(fragment.impOunceValue));
                    VolumeFragment.impTbspText.setText(fragment.decimalFormat.format(fragment.impTbspValue));
                    VolumeFragment.impTspText.setText(fragment.decimalFormat.format(fragment.impTspValue));
                    VolumeFragment.cubicFootText.setText(fragment.decimalFormat.format(fragment.cubicFootValue));
                    VolumeFragment.cubicInchText.setText(fragment.decimalFormat.format(fragment.cubicInchValue));
                    VolumeFragment.extraVolumeText.setText(fragment.decimalFormat.format(fragment.extraVolumeValue));
                }
                // Ends the milliliter branch; the imperial branches below reach US gallons through
                // impGallonValue.
                break;
            // The imperial-gallon branch is the first of six that parse an imperial unit, reach
            // impGallonValue, and only then cross to US gallons with impGallonToUsGallon.
            case R.id.impgallonEditText:
                if (VolumeFragment.impGallonText.hasFocus()) {
                    // The parsed value is impGallonValue itself, so it is neither recomputed below
                    // nor written into impGallonText.
                    fragment.impGallonValue = fragment.parseVolume(s);
                    // In the imperial branches the US gallon is computed right after the imperial
                    // gallon is known. Liters, the metric units and all US units below are
                    // computed from usGallonValue. Moving any of those lines above this one would
                    // make them read the gallon value left by the previous edit.
                    fragment.usGallonValue = fragment.impGallonToUsGallon(fragment.impGallonValue);
                    // Imperial units derive from the typed imperial gallons directly, not through
                    // the US round trip, so they stay exact multiples of the input: 2 imp gal give
                    // 8 imp qt and 320 imp fl oz.
                    fragment.impQuartValue = fragment.multiplyBy4(fragment.impGallonValue);
                    // Imperial pints, like the other imperial multiples here, read only the typed
                    // impGallonValue and not usGallonValue.
                    fragment.impPintValue = fragment.multiplyBy8(fragment.impGallonValue);
                    fragment.impOunceValue = fragment.multiplyBy160(fragment.impGallonValue);
                    fragment.impTbspValue = fragment.multiplyBy256(fragment.impGallonValue);
                    fragment.impTspValue = fragment.multiplyBy768(fragment.impGallonValue);
                    // Liters are derived after the imperial multiples but still read
                    // usGallonValue, so they pass through impGallonToUsGallon and then
                    // gallonToLiter.
                    fragment.literValue = fragment.gallonToLiter(fragment.usGallonValue);
                    fragment.cubicMeterValue = fragment.milliliterToLiter(fragment.literValue);
                    fragment.deciliterValue = fragment.multiplyBy10(fragment.literValue);
                    fragment.milliliterValue = fragment.literToMilliliter(fragment.literValue);
                    // The US multiples come after the metric block in the imperial branches. Each
                    // reads only usGallonValue, so this order gives the same values as the order
                    // used in the US branches.
                    fragment.usQuartValue = fragment.multiplyBy4(fragment.usGallonValue);
                    fragment.usPintValue = fragment.multiplyBy8(fragment.usGallonValue);
                    fragment.usCupValue = fragment.multiplyBy16(fragment.usGallonValue);
                    fragment.usOunceValue = fragment.multiplyBy128(fragment.usGallonValue);
                    fragment.usTbspValue = fragment.multiplyBy256(fragment.usGallonValue);
                    fragment.usTspValue = fragment.multiplyBy768(fragment.usGallonValue);
                    fragment.cubicFootValue = fragment.cubicFootToGallon(fragment.usGallonValue);
                    fragment.cubicInchValue = fragment.gallonToCubicInch(fragment.usGallonValue);
                    fragment.extraVolumeValue = fragment.multiplyByExtraVolume(fragment.usGallonValue);
                    // Rounding sees impGallonValue exactly as typed and every other value derived
                    // from it.
                    fragment.roundValues();
                    // usGallonText is first in the write list even though it was derived second.
                    // The writes follow one fixed field list in every branch, whatever order the
                    // values were computed in.
                    VolumeFragment.usGallonText.setText(fragment.decimalFormat.format(fragment.usGallonValue));
                    VolumeFragment.usQuartText.setText(fragment.decimalFormat.format(fragment.usQuartValue));
                    VolumeFragment.usPintText.setText(fragment.decimalFormat.format(fragment.usPintValue));
                    VolumeFragment.usCupText.setText(fragment.decimalFormat.format(fragment.usCupValue));
                    VolumeFragment.usOunceText.setText(fragment.decimalFormat.format(fragment.usOunceValue));
                    VolumeFragment.usTbspText.setText(fragment.decimalFormat.format(fragment.usTbspValue));
                    VolumeFragment.ustspText.setText(fragment.decimalFormat.format(fragment.usTspValue));
                    VolumeFragment.literText.setText(fragment.decimalFormat.format(fragment.literValue));
                    VolumeFragment.cubicMeterText.setText(fragment.decimalFormat.format(fragment.cubicMeterValue));
                    VolumeFragment.deciliterText.setText(fragment.decimalFormat.format(fragment.deciliterValue));
                    VolumeFragment.milliliterText.setText(fragment.decimalFormat.format(fragment.milliliterValue));
                    VolumeFragment.impQuartText.setText(fragment.decimalFormat.format(fragment.impQuartValue));
                    VolumeFragment.impPintText.setText(fragment.decimalFormat.format(fragment.impPintValue));
                    VolumeFragment.impOunceText.setText(fragment.decimalFormat.format(fragment.impOunceValue));
                    VolumeFragment.impTbspText.setText(fragment.decimalFormat.format(fragment.impTbspValue));
                    VolumeFragment.impTspText.setText(fragment.decimalFormat.format(fragment.impTspValue));
                    VolumeFragment.cubicFootText.setText(fragment.decimalFormat.format(fragment.cubicFootValue));
                    VolumeFragment.cubicInchText.setText(fragment.decimalFormat.format(fragment.cubicInchValue));
                    VolumeFragment.extraVolumeText.setText(fragment.decimalFormat.format(fragment.extraVolumeValue));
                }
                // Ends the imperial-gallon branch.
                break;
            // The imperial-quart branch divides by 4 into imperial gallons and otherwise follows
            // the imperial-gallon branch, leaving imperial quarts out.
            case R.id.impquartEditText:
                if (VolumeFragment.impQuartText.hasFocus()) {
                    // impQuartValue is set only from the parse in this branch; multiplyBy4 on
                    // impGallonValue is not called here.
                    fragment.impQuartValue = fragment.parseVolume(s);
                    // There are 4 imperial quarts per imperial gallon: 2 imp qt give 0.5 imp gal.
                    // The imperial gallon must be set before the US gallon line, which reads it.
                    fragment.impGallonValue = fragment.impQuartValue.divide(new BigDecimal("4"), DECIMAL128);
                    // With 2 imp qt, this line converts the 0.5 imp gal from the line above into
                    // US gallons.
                    fragment.usGallonValue = fragment.impGallonToUsGallon(fragment.impGallonValue);
                    // Imperial pints come from the divided gallon value, so 2 imp qt gives them
                    // from 0.5 rather than from the typed quarts.
                    fragment.impPintValue = fragment.multiplyBy8(fragment.impGallonValue);
                    fragment.impOunceValue = fragment.multiplyBy160(fragment.impGallonValue);
                    fragment.impTbspValue = fragment.multiplyBy256(fragment.impGallonValue);
                    fragment.impTspValue = fragment.multiplyBy768(fragment.impGallonValue);
                    fragment.literValue = fragment.gallonToLiter(fragment.usGallonValue);
                    fragment.cubicMeterValue = fragment.milliliterToLiter(fragment.literValue);
                    fragment.deciliterValue = fragment.multiplyBy10(fragment.literValue);
                    fragment.milliliterValue = fragment.literToMilliliter(fragment.literValue);
                    fragment.usQuartValue = fragment.multiplyBy4(fragment.usGallonValue);
                    fragment.usPintValue = fragment.multiplyBy8(fragment.usGallonValue);
                    fragment.usCupValue = fragment.multiplyBy16(fragment.usGallonValue);
                    fragment.usOunceValue = fragment.multiplyBy128(fragment.usGallonValue);
                    fragment.usTbspValue = fragment.multiplyBy256(fragment.usGallonValue);
                    fragment.usTspValue = fragment.multiplyBy768(fragment.usGallonValue);
                    fragment.cubicFootValue = fragment.cubicFootToGallon(fragment.usGallonValue);
                    fragment.cubicInchValue = fragment.gallonToCubicInch(fragment.usGallonValue);
                    fragment.extraVolumeValue = fragment.multiplyByExtraVolume(fragment.usGallonValue);
                    // Rounding runs after the imperial quart edit has filled the imperial, metric,
                    // US and cubic values.
                    fragment.roundValues();
                    VolumeFragment.usGallonText.setText(fragment.decimalFormat.format(fragment.usGallonValue));
                    VolumeFragment.usQuartText.setText(fragment.decimalFormat.format(fragment.usQuartValue));
                    VolumeFragment.usPintText.setText(fragment.decimalFormat.format(fragment.usPintValue));
                    VolumeFragment.usCupText.setText(fragment.decimalFormat.format(fragment.usCupValue));
                    VolumeFragment.usOunceText.setText(fragment.decimalFormat.format(fragment.usOunceValue));
                    VolumeFragment.usTbspText.setText(fragment.decimalFormat.format(fragment.usTbspValue));
                    VolumeFragment.ustspText.setText(fragment.decimalFormat.format(fragment.usTspValue));
                    VolumeFragment.literText.setText(fragment.decimalFormat.format(fragment.literValue));
                    VolumeFragment.cubicMeterText.setText(fragment.decimalFormat.format(fragment.cubicMeterValue));
                    VolumeFragment.deciliterText.setText(fragment.decimalFormat.format(fragment.deciliterValue));
                    VolumeFragment.milliliterText.setText(fragment.decimalFormat.format(fragment.milliliterValue));
                    // impGallonText is written here because the imperial gallon is derived, not
                    // typed, in this branch.
                    VolumeFragment.impGallonText.setText(fragment.decimalFormat.format(fragment.impGallonValue));
                    VolumeFragment.impPintText.setText(fragment.decimalFormat.format(fragment.impPintValue));
                    VolumeFragment.impOunceText.setText(fragment.decimalFormat.format(fragment.impOunceValue));
                    VolumeFragment.impTbspText.setText(fragment.decimalFormat.format(fragment.impTbspValue));
                    VolumeFragment.impTspText.setText(fragment.decimalFormat.format(fragment.impTspValue));
                    VolumeFragment.cubicFootText.setText(fragment.decimalFormat.format(fragment.cubicFootValue));
                    VolumeFragment.cubicInchText.setText(fragment.decimalFormat.format(fragment.cubicInchValue));
                    VolumeFragment.extraVolumeText.setText(fragment.decimalFormat.format(fragment.extraVolumeValue));
                }
                // Ends the imperial-quart branch.
                break;
            // Imperial pints divide by 8 into imperial gallons. impPintValue, the source, is left
            // out of the derivations and writes.
            case R.id.imppintEditText:
                if (VolumeFragment.impPintText.hasFocus()) {
                    fragment.impPintValue = fragment.parseVolume(s);
                    // There are 8 imperial pints per imperial gallon: 4 imp pt give 0.5 imp gal.
                    fragment.impGallonValue = fragment.impPintValue.divide(new BigDecimal("8"), DECIMAL128);
                    // With 4 imp pt, impGallonValue is 0.5 when this line crosses to US gallons.
                    fragment.usGallonValue = fragment.impGallonToUsGallon(fragment.impGallonValue);
                    // Imperial quarts come back out of that same 0.5. The division by 8 and
                    // multiplyBy4 take the place of a direct pint-to-quart step.
                    fragment.impQuartValue = fragment.multiplyBy4(fragment.impGallonValue);
                    fragment.impOunceValue = fragment.multiplyBy160(fragment.impGallonValue);
                    fragment.impTbspValue = fragment.multiplyBy256(fragment.impGallonValue);
                    fragment.impTspValue = fragment.multiplyBy768(fragment.impGallonValue);
                    fragment.literValue = fragment.gallonToLiter(fragment.usGallonValue);
                    fragment.cubicMeterValue = fragment.milliliterToLiter(fragment.literValue);
                    fragment.deciliterValue = fragment.multiplyBy10(fragment.literValue);
                    fragment.milliliterValue = fragment.literToMilliliter(fragment.literValue);
                    fragment.usQuartValue = fragment.multiplyBy4(fragment.usGallonValue);
                    fragment.usPintValue = fragment.multiplyBy8(fragment.usGallonValue);
                    fragment.usCupValue = fragment.multiplyBy16(fragment.usGallonValue);
                    fragment.usOunceValue = fragment.multiplyBy128(fragment.usGallonValue);
                    fragment.usTbspValue = fragment.multiplyBy256(fragment.usGallonValue);
                    fragment.usTspValue = fragment.multiplyBy768(fragment.usGallonValue);
                    fragment.cubicFootValue = fragment.cubicFootToGallon(fragment.usGallonValue);
                    fragment.cubicInchValue = fragment.gallonToCubicInch(fragment.usGallonValue);
                    // The extra-volume value comes from US gallons here too, so imperial pint
                    // input reaches it only after impGallonToUsGallon.
                    fragment.extraVolumeValue = fragment.multiplyByExtraVolume(fragment.usGallonValue);
                    // Rounding covers the values derived from the imperial pint edit; impPintValue
                    // itself is still the parsed value.
                    fragment.roundValues();
                    VolumeFragment.usGallonText.setText(fragment.decimalFormat.format(fragment.usGallonValue));
                    VolumeFragment.usQuartText.setText(fragment.decimalFormat.format(fragment.usQuartValue));
                    VolumeFragment.usPintText.setText(fragment.decimalFormat.format(fragment.usPintValue));
                    VolumeFragment.usCupText.setText(fragment.decimalFormat.format(fragment.usCupValue));
                    VolumeFragment.usOunceText.setText(fragment.decimalFormat.format(fragment.usOunceValue));
                    VolumeFragment.usTbspText.setText(fragment.decimalFormat.format(fragment.usTbspValue));
                    VolumeFragment.ustspText.setText(fragment.decimalFormat.format(fragment.usTspValue));
                    VolumeFragment.literText.setText(fragment.decimalFormat.format(fragment.literValue));
                    VolumeFragment.cubicMeterText.setText(fragment.decimalFormat.format(fragment.cubicMeterValue));
                    VolumeFragment.deciliterText.setText(fragment.decimalFormat.format(fragment.deciliterValue));
                    VolumeFragment.milliliterText.setText(fragment.decimalFormat.format(fragment.milliliterValue));
                    VolumeFragment.impGallonText.setText(fragment.decimalFormat.format(fragment.impGallonValue));
                    // impQuartText gets the value rebuilt from the imperial gallon.
                    VolumeFragment.impQuartText.setText(fragment.decimalFormat.format(fragment.impQuartValue));
                    VolumeFragment.impOunceText.setText(fragment.decimalFormat.format(fragment.impOunceValue));
                    VolumeFragment.impTbspText.setText(fragment.decimalFormat.format(fragment.impTbspValue));
                    VolumeFragment.impTspText.setText(fragment.decimalFormat.format(fragment.impTspValue));
                    VolumeFragment.cubicFootText.setText(fragment.decimalFormat.format(fragment.cubicFootValue));
                    VolumeFragment.cubicInchText.setText(fragment.decimalFormat.format(fragment.cubicInchValue));
                    VolumeFragment.extraVolumeText.setText(fragment.decimalFormat.format(fragment.extraVolumeValue));
                }
                // Ends the imperial-pint branch.
                break;
            // The imperial-ounce branch divides by 160, not by the 128 of the US ounce branch, and
            // leaves imperial ounces out of the derivations and writes.
            case R.id.impounceEditText:
                if (VolumeFragment.impOunceText.hasFocus()) {
                    // impOunceValue is set only from the parse here; multiplyBy160 is not called
                    // in this branch.
                    fragment.impOunceValue = fragment.parseVolume(s);
                    // There are 160 imperial fluid ounces per imperial gallon: 80 imp fl oz give
                    // 0.5 imp gal. Since 1/160 = 0.00625, this division always terminates.
                    fragment.impGallonValue = fragment.impOunceValue.divide(new BigDecimal("160"), DECIMAL128);
                    // For 80 imp fl oz this line converts 0.5 imp gal. Every US, metric and cubic
                    // value below depends on its result.
                    fragment.usGallonValue = fragment.impGallonToUsGallon(fragment.impGallonValue);
                    // Imperial quarts and pints come from the divided gallon value, not from the
                    // typed ounces.
                    fragment.impQuartValue = fragment.multiplyBy4(fragment.impGallonValue);
                    fragment.impPintValue = fragment.multiplyBy8(fragment.impGallonValue);
                    // Imperial tablespoons are taken from impGallonValue, so 80 imp fl oz gives
                    // them from 0.5 imp gal.
                    fragment.impTbspValue = fragment.multiplyBy256(fragment.impGallonValue);
                    fragment.impTspValue = fragment.multiplyBy768(fragment.impGallonValue);
                    fragment.literValue = fragment.gallonToLiter(fragment.usGallonValue);
                    fragment.cubicMeterValue = fragment.milliliterToLiter(fragment.literValue);
                    fragment.deciliterValue = fragment.multiplyBy10(fragment.literValue);
                    fragment.milliliterValue = fragment.literToMilliliter(fragment.literValue);
                    fragment.usQuartValue = fragment.multiplyBy4(fragment.usGallonValue);
                    fragment.usPintValue = fragment.multiplyBy8(fragment.usGallonValue);
                    fragment.usCupValue = fragment.multiplyBy16(fragment.usGallonValue);
                    fragment.usOunceValue = fragment.multiplyBy128(fragment.usGallonValue);
                    fragment.usTbspValue = fragment.multiplyBy256(fragment.usGallonValue);
                    fragment.usTspValue = fragment.multiplyBy768(fragment.usGallonValue);
                    fragment.cubicFootValue = fragment.cubicFootToGallon(fragment.usGallonValue);
                    fragment.cubicInchValue = fragment.gallonToCubicInch(fragment.usGallonValue);
                    fragment.extraVolumeValue = fragment.multiplyByExtraVolume(fragment.usGallonValue);
                    // Rounding runs after all derived values for the imperial ounce edit are
                    // assigned.
                    fragment.roundValues();
                    VolumeFragment.usGallonText.setText(fragment.decimalFormat.format(fragment.usGallonValue));
                    VolumeFragment.usQuartText.setText(fragment.decimalFormat.format(fragment.usQuartValue));
                    VolumeFragment.usPintText.setText(fragment.decimalFormat.format(fragment.usPintValue));
                    VolumeFragment.usCupText.setText(fragment.decimalFormat.format(fragment.usCupValue));
                    VolumeFragment.usOunceText.setText(fragment.decimalFormat.format(fragment.usOunceValue));
                    VolumeFragment.usTbspText.setText(fragment.decimalFormat.format(fragment.usTbspValue));
                    VolumeFragment.ustspText.setText(fragment.decimalFormat.format(fragment.usTspValue));
                    VolumeFragment.literText.setText(fragment.decimalFormat.format(fragment.literValue));
                    VolumeFragment.cubicMeterText.setText(fragment.decimalFormat.format(fragment.cubicMeterValue));
                    VolumeFragment.deciliterText.setText(fragment.decimalFormat.format(fragment.deciliterValue));
                    VolumeFragment.milliliterText.setText(fragment.decimalFormat.format(fragment.milliliterValue));
                    VolumeFragment.impGallonText.setText(fragment.decimalFormat.format(fragment.impGallonValue));
                    VolumeFragment.impQuartText.setText(fragment.decimalFormat.format(fragment.impQuartValue));
                    VolumeFragment.impPintText.setText(fragment.decimalFormat.format(fragment.impPintValue));
                    VolumeFragment.impTbspText.setText(fragment.decimalFormat.format(fragment.impTbspValue));
                    VolumeFragment.impTspText.setText(fragment.decimalFormat.format(fragment.impTspValue));
                    VolumeFragment.cubicFootText.setText(fragment.decimalFormat.format(fragment.cubicFootValue));
                    VolumeFragment.cubicInchText.setText(fragment.decimalFormat.format(fragment.cubicInchValue));
                    VolumeFragment.extraVolumeText.setText(fragment.decimalFormat.format(fragment.extraVolumeValue));
                }
                // Ends the imperial-ounce branch.
                break;
            // The imperial-tablespoon branch divides by 256 and omits imperial tablespoons. The
            // rest matches the other imperial branches.
            case R.id.imptbspEditText:
                if (VolumeFragment.impTbspText.hasFocus()) {
                    fragment.impTbspValue = fragment.parseVolume(s);
                    // There are 256 imperial tablespoons per imperial gallon: 128 imp tbsp give
                    // 0.5 imp gal.
                    fragment.impGallonValue = fragment.impTbspValue.divide(new BigDecimal("256"), DECIMAL128);
                    // 32 imp tbsp gives exactly 0.125 imp gal on the line above, and that exact
                    // value is what crosses to US gallons here.
                    fragment.usGallonValue = fragment.impGallonToUsGallon(fragment.impGallonValue);
                    fragment.impQuartValue = fragment.multiplyBy4(fragment.impGallonValue);
                    fragment.impPintValue = fragment.multiplyBy8(fragment.impGallonValue);
                    fragment.impOunceValue = fragment.multiplyBy160(fragment.impGallonValue);
                    // In that example imperial teaspoons come from 0.125 imp gal, not from the
                    // typed tablespoons.
                    fragment.impTspValue = fragment.multiplyBy768(fragment.impGallonValue);
                    fragment.literValue = fragment.gallonToLiter(fragment.usGallonValue);
                    fragment.cubicMeterValue = fragment.milliliterToLiter(fragment.literValue);
                    fragment.deciliterValue = fragment.multiplyBy10(fragment.literValue);
                    fragment.milliliterValue = fragment.literToMilliliter(fragment.literValue);
                    fragment.usQuartValue = fragment.multiplyBy4(fragment.usGallonValue);
                    fragment.usPintValue = fragment.multiplyBy8(fragment.usGallonValue);
                    fragment.usCupValue = fragment.multiplyBy16(fragment.usGallonValue);
                    fragment.usOunceValue = fragment.multiplyBy128(fragment.usGallonValue);
                    fragment.usTbspValue = fragment.multiplyBy256(fragment.usGallonValue);
                    fragment.usTspValue = fragment.multiplyBy768(fragment.usGallonValue);
                    fragment.cubicFootValue = fragment.cubicFootToGallon(fragment.usGallonValue);
                    fragment.cubicInchValue = fragment.gallonToCubicInch(fragment.usGallonValue);
                    fragment.extraVolumeValue = fragment.multiplyByExtraVolume(fragment.usGallonValue);
                    // Rounding runs after every value for the imperial tablespoon edit is
                    // assigned.
                    fragment.roundValues();
                    VolumeFragment.usGallonText.setText(fragment.decimalFormat.format(fragment.usGallonValue));
                    VolumeFragment.usQuartText.setText(fragment.decimalFormat.format(fragment.usQuartValue));
                    VolumeFragment.usPintText.setText(fragment.decimalFormat.format(fragment.usPintValue));
                    VolumeFragment.usCupText.setText(fragment.decimalFormat.format(fragment.usCupValue));
                    VolumeFragment.usOunceText.setText(fragment.decimalFormat.format(fragment.usOunceValue));
                    VolumeFragment.usTbspText.setText(fragment.decimalFormat.format(fragment.usTbspValue));
                    VolumeFragment.ustspText.setText(fragment.decimalFormat.format(fragment.usTspValue));
                    VolumeFragment.literText.setText(fragment.decimalFormat.format(fragment.literValue));
                    VolumeFragment.cubicMeterText.setText(fragment.decimalFormat.format(fragment.cubicMeterValue));
                    VolumeFragment.deciliterText.setText(fragment.decimalFormat.format(fragment.deciliterValue));
                    VolumeFragment.milliliterText.setText(fragment.decimalFormat.format(fragment.milliliterValue));
                    VolumeFragment.impGallonText.setText(fragment.decimalFormat.format(fragment.impGallonValue));
                    VolumeFragment.impQuartText.setText(fragment.decimalFormat.format(fragment.impQuartValue));
                    VolumeFragment.impPintText.setText(fragment.decimalFormat.format(fragment.impPintValue));
                    VolumeFragment.impOunceText.setText(fragment.decimalFormat.format(fragment.impOunceValue));
                    VolumeFragment.impTspText.setText(fragment.decimalFormat.format(fragment.impTspValue));
                    VolumeFragment.cubicFootText.setText(fragment.decimalFormat.format(fragment.cubicFootValue));
                    VolumeFragment.cubicInchText.setText(fragment.decimalFormat.format(fragment.cubicInchValue));
                    VolumeFragment.extraVolumeText.setText(fragment.decimalFormat.format(fragment.extraVolumeValue));
                }
                // Ends the imperial-tablespoon branch.
                break;
            // The imperial-teaspoon branch divides by 768 and omits imperial teaspoons, leaving
            // the rest as in the other imperial branches.
            case R.id.imptspEditText:
                if (VolumeFragment.impTspText.hasFocus()) {
                    fragment.impTspValue = fragment.parseVolume(s);
                    // There are 768 imperial teaspoons per imperial gallon: 384 imp tsp give 0.5
                    // imp gal. As with the US teaspoon, this division usually does not terminate
                    // and relies on DECIMAL128.
                    fragment.impGallonValue = fragment.impTspValue.divide(new BigDecimal("768"), DECIMAL128);
                    // For 3 imp tsp the quotient above is exactly 0.00390625 imp gal. For 1 imp
                    // tsp it is a 34-digit rounding of 0.001302083 recurring, and that rounded
                    // value is what this line converts.
                    fragment.usGallonValue = fragment.impGallonToUsGallon(fragment.impGallonValue);
                    fragment.impQuartValue = fragment.multiplyBy4(fragment.impGallonValue);
                    fragment.impPintValue = fragment.multiplyBy8(fragment.impGallonValue);
                    fragment.impOunceValue = fragment.multiplyBy160(fragment.impGallonValue);
                    // Imperial tablespoons come from the gallon quotient, so 3 imp tsp reaches the
                    // tablespoon field through 0.00390625 imp gal.
                    fragment.impTbspValue = fragment.multiplyBy256(fragment.impGallonValue);
                    fragment.literValue = fragment.gallonToLiter(fragment.usGallonValue);
                    fragment.cubicMeterValue = fragment.milliliterToLiter(fragment.literValue);
                    fragment.deciliterValue = fragment.multiplyBy10(fragment.literValue);
                    fragment.milliliterValue = fragment.literToMilliliter(fragment.literValue);
                    fragment.usQuartValue = fragment.multiplyBy4(fragment.usGallonValue);
                    fragment.usPintValue = fragment.multiplyBy8(fragment.usGallonValue);
                    fragment.usCupValue = fragment.multiplyBy16(fragment.usGallonValue);
                    fragment.usOunceValue = fragment.multiplyBy128(fragment.usGallonValue);
                    fragment.usTbspValue = fragment.multiplyBy256(fragment.usGallonValue);
                    fragment.usTspValue = fragment.multiplyBy768(fragment.usGallonValue);
                    fragment.cubicFootValue = fragment.cubicFootToGallon(fragment.usGallonValue);
                    fragment.cubicInchValue = fragment.gallonToCubicInch(fragment.usGallonValue);
                    fragment.extraVolumeValue = fragment.multiplyByExtraVolume(fragment.usGallonValue);
                    // Rounding acts on values that may already carry the 34-digit cut from the
                    // teaspoon division.
                    fragment.roundValues();
                    VolumeFragment.usGallonText.setText(fragment.decimalFormat.format(fragment.usGallonValue));
                    VolumeFragment.usQuartText.setText(fragment.decimalFormat.format(fragment.usQuartValue));
                    VolumeFragment.usPintText.setText(fragment.decimalFormat.format(fragment.usPintValue));
                    VolumeFragment.usCupText.setText(fragment.decimalFormat.format(fragment.usCupValue));
                    VolumeFragment.usOunceText.setText(fragment.decimalFormat.format(fragment.usOunceValue));
                    VolumeFragment.usTbspText.setText(fragment.decimalFormat.format(fragment.usTbspValue));
                    VolumeFragment.ustspText.setText(fragment.decimalFormat.format(fragment.usTspValue));
                    VolumeFragment.literText.setText(fragment.decimalFormat.format(fragment.literValue));
                    VolumeFragment.cubicMeterText.setText(fragment.decimalFormat.format(fragment.cubicMeterValue));
                    VolumeFragment.deciliterText.setText(fragment.decimalFormat.format(fragment.deciliterValue));
                    VolumeFragment.milliliterText.setText(fragment.decimalFormat.format(fragment.milliliterValue));
                    VolumeFragment.impGallonText.setText(fragment.decimalFormat.format(fragment.impGallonValue));
                    VolumeFragment.impQuartText.setText(fragment.decimalFormat.format(fragment.impQuartValue));
                    VolumeFragment.impPintText.setText(fragment.decimalFormat.format(fragment.impPintValue));
                    VolumeFragment.impOunceText.setText(fragment.decimalFormat.format(fragment.impOunceValue));
                    VolumeFragment.impTbspText.setText(fragment.decimalFormat.format(fragment.impTbspValue));
                    VolumeFragment.cubicFootText.setText(fragment.decimalFormat.format(fragment.cubicFootValue));
                    VolumeFragment.cubicInchText.setText(fragment.decimalFormat.format(fragment.cubicInchValue));
                    VolumeFragment.extraVolumeText.setText(fragment.decimalFormat.format(fragment.extraVolumeValue));
                }
                // Ends the imperial branches; the cubic branches below reach US gallons by one
                // division each.
                break;
            // The cubic-foot branch reaches US gallons by dividing by 0.1336805555177884672 and
            // derives everything else from them, leaving cubicFootValue out.
            case R.id.cubicfootEditText:
                if (VolumeFragment.cubicFootText.hasFocus()) {
                    // cubicFootValue is set only from the parse in this branch; cubicFootToGallon
                    // is not called here.
                    fragment.cubicFootValue = fragment.parseVolume(s);
                    // The divisor is the number of cubic feet per US gallon, so 1 ft³ gives about
                    // 7.48052 gal. The other branches fill the cubic-foot field through
                    // cubicFootToGallon, which has to agree with this constant.
                    fragment.usGallonValue = fragment.cubicFootValue.divide(new BigDecimal("0.1336805555177884672"), DECIMAL128);
                    // With 2 ft³, usGallonValue is about 14.96104 when this line reads it.
                    fragment.usQuartValue = fragment.multiplyBy4(fragment.usGallonValue);
                    fragment.usPintValue = fragment.multiplyBy8(fragment.usGallonValue);
                    fragment.usCupValue = fragment.multiplyBy16(fragment.usGallonValue);
                    fragment.usOunceValue = fragment.multiplyBy128(fragment.usGallonValue);
                    fragment.usTbspValue = fragment.multiplyBy256(fragment.usGallonValue);
                    fragment.usTspValue = fragment.multiplyBy768(fragment.usGallonValue);
                    fragment.literValue = fragment.gallonToLiter(fragment.usGallonValue);
                    fragment.cubicMeterValue = fragment.milliliterToLiter(fragment.literValue);
                    fragment.deciliterValue = fragment.multiplyBy10(fragment.literValue);
                    fragment.milliliterValue = fragment.literToMilliliter(fragment.literValue);
                    fragment.impGallonValue = fragment.usGallonToImpGallon(fragment.usGallonValue);
                    fragment.impQuartValue = fragment.multiplyBy4(fragment.impGallonValue);
                    fragment.impPintValue = fragment.multiplyBy8(fragment.impGallonValue);
                    fragment.impOunceValue = fragment.multiplyBy160(fragment.impGallonValue);
                    fragment.impTbspValue = fragment.multiplyBy256(fragment.impGallonValue);
                    fragment.impTspValue = fragment.multiplyBy768(fragment.impGallonValue);
                    // Cubic inches come from the gallon value, not from the typed cubic feet. They
                    // pass through the 0.1336805555177884672 division and its 34-digit rounding.
                    fragment.cubicInchValue = fragment.gallonToCubicInch(fragment.usGallonValue);
                    fragment.extraVolumeValue = fragment.multiplyByExtraVolume(fragment.usGallonValue);
                    // Rounding runs after the cubic-foot edit has filled every other value.
                    fragment.roundValues();
                    VolumeFragment.usGallonText.setText(fragment.decimalFormat.format(fragment.usGallonValue));
                    VolumeFragment.usQuartText.setText(fragment.decimalFormat.format(fragment.usQuartValue));
                    VolumeFragment.usPintText.setText(fragment.decimalFormat.format(fragment.usPintValue));
                    VolumeFragment.usCupText.setText(fragment.decimalFormat.format(fragment.usCupValue));
                    VolumeFragment.usOunceText.setText(fragment.decimalFormat.format(fragment.usOunceValue));
                    VolumeFragment.usTbspText.setText(fragment.decimalFormat.format(fragment.usTbspValue));
                    VolumeFragment.ustspText.setText(fragment.decimalFormat.format(fragment.usTspValue));
                    VolumeFragment.literText.setText(fragment.decimalFormat.format(fragment.literValue));
                    VolumeFragment.cubicMeterText.setText(fragment.decimalFormat.format(fragment.cubicMeterValue));
                    VolumeFragment.deciliterText.setText(fragment.decimalFormat.format(fragment.deciliterValue));
                    VolumeFragment.milliliterText.setText(fragment.decimalFormat.format(fragment.milliliterValue));
                    VolumeFragment.impGallonText.setText(fragment.decimalFormat.format(fragment.impGallonValue));
                    VolumeFragment.impQuartText.setText(fragment.decimalFormat.format(fragment.impQuartValue));
                    VolumeFragment.impPintText.setText(fragment.decimalFormat.format(fragment.impPintValue));
                    VolumeFragment.impOunceText.setText(fragment.decimalFormat.format(fragment.impOunceValue));
                    VolumeFragment.impTbspText.setText(fragment.decimalFormat.format(fragment.impTbspValue));
                    VolumeFragment.impTspText.setText(fragment.decimalFormat.format(fragment.impTspValue));
                    // The cubic-inch field, derived from gallons, is written just before the
                    // extra-volume field.
                    VolumeFragment.cubicInchText.setText(fragment.decimalFormat.format(fragment.cubicInchValue));
                    VolumeFragment.extraVolumeText.setText(fragment.decimalFormat.format(fragment.extraVolumeValue));
                }
                // Ends the cubic-foot branch.
                break;
            // The cubic-inch branch divides by 231 and leaves cubic inches out of the derivations
            // and writes.
            case R.id.cubicinchEditText:
                if (VolumeFragment.cubicInchText.hasFocus()) {
                    // cubicInchValue is set only from the parse here; gallonToCubicInch is not
                    // called in this branch.
                    fragment.cubicInchValue = fragment.parseVolume(s);
                    // There are 231 cubic inches per US gallon: 462 in³ give 2 gal. The other
                    // branches fill this field through gallonToCubicInch, which has to use the
                    // same 231 for the two directions to agree.
                    fragment.usGallonValue = fragment.cubicInchValue.divide(new BigDecimal("231"), DECIMAL128);
                    // Because 231 = 3 × 7 × 11, most inputs give a gallon value rounded to 34
                    // digits. 462 in³ divides evenly and gives exactly 2.
                    fragment.usQuartValue = fragment.multiplyBy4(fragment.usGallonValue);
                    fragment.usPintValue = fragment.multiplyBy8(fragment.usGallonValue);
                    fragment.usCupValue = fragment.multiplyBy16(fragment.usGallonValue);
                    fragment.usOunceValue = fragment.multiplyBy128(fragment.usGallonValue);
                    fragment.usTbspValue = fragment.multiplyBy256(fragment.usGallonValue);
                    fragment.usTspValue = fragment.multiplyBy768(fragment.usGallonValue);
                    fragment.literValue = fragment.gallonToLiter(fragment.usGallonValue);
                    fragment.cubicMeterValue = fragment.milliliterToLiter(fragment.literValue);
                    fragment.deciliterValue = fragment.multiplyBy10(fragment.literValue);
                    fragment.milliliterValue = fragment.literToMilliliter(fragment.literValue);
                    fragment.impGallonValue = fragment.usGallonToImpGallon(fragment.usGallonValue);
                    fragment.impQuartValue = fragment.multiplyBy4(fragment.impGallonValue);
                    fragment.impPintValue = fragment.multiplyBy8(fragment.impGallonValue);
                    fragment.impOunceValue = fragment.multiplyBy160(fragment.impGallonValue);
                    fragment.impTbspValue = fragment.multiplyBy256(fragment.impGallonValue);
                    fragment.impTspValue = fragment.multiplyBy768(fragment.impGallonValue);
                    // cubicFootValue is filled from gallons here, so 231 in³ shows in the
                    // cubic-foot field as whatever cubicFootToGallon returns for 1 gal.
                    fragment.cubicFootValue = fragment.cubicFootToGallon(fragment.usGallonValue);
                    fragment.extraVolumeValue = fragment.multiplyByExtraVolume(fragment.usGallonValue);
                    // Rounding runs after the cubic-inch edit has filled every other value.
                    fragment.roundValues();
                    VolumeFragment.usGallonText.setText(fragment.decimalFormat.format(fragment.usGallonValue));
                    VolumeFragment.usQuartText.setText(fragment.decimalFormat.format(fragment.usQuartValue));
                    VolumeFragment.usPintText.setText(fragment.decimalFormat.format(fragment.usPintValue));
                    VolumeFragment.usCupText.setText(fragment.decimalFormat.format(fragment.usCupValue));
                    VolumeFragment.usOunceText.setText(fragment.decimalFormat.format(fragment.usOunceValue));
                    VolumeFragment.usTbspText.setText(fragment.decimalFormat.format(fragment.usTbspValue));
                    VolumeFragment.ustspText.setText(fragment.decimalFormat.format(fragment.usTspValue));
                    VolumeFragment.literText.setText(fragment.decimalFormat.format(fragment.literValue));
                    VolumeFragment.cubicMeterText.setText(fragment.decimalFormat.format(fragment.cubicMeterValue));
                    VolumeFragment.deciliterText.setText(fragment.decimalFormat.format(fragment.deciliterValue));
                    VolumeFragment.milliliterText.setText(fragment.decimalFormat.format(fragment.milliliterValue));
                    VolumeFragment.impGallonText.setText(fragment.decimalFormat.format(fragment.impGallonValue));
                    VolumeFragment.impQuartText.setText(fragment.decimalFormat.format(fragment.impQuartValue));
                    VolumeFragment.impPintText.setText(fragment.decimalFormat.format(fragment.impPintValue));
                    VolumeFragment.impOunceText.setText(fragment.decimalFormat.format(fragment.impOunceValue));
                    VolumeFragment.impTbspText.setText(fragment.decimalFormat.format(fragment.impTbspValue));
                    VolumeFragment.impTspText.setText(fragment.decimalFormat.format(fragment.impTspValue));
                    // The cubic-foot field is written from the value derived from gallons in this
                    // branch.
                    VolumeFragment.cubicFootText.setText(fragment.decimalFormat.format(fragment.cubicFootValue));
                    VolumeFragment.extraVolumeText.setText(fragment.decimalFormat.format(fragment.extraVolumeValue));
                }
                // Ends the cubic-inch branch.
                break;
            // The extra-volume branch divides by the fragment's extraVolumeFactor instead of a
            // string constant, so the same typed text gives a different gallon value whenever that
            // setting changes.
            case R.id.extraVolumeEditText:
                if (VolumeFragment.extraVolumeText.hasFocus()) {
                    // extraVolumeValue is set only from the parse here; multiplyByExtraVolume is
                    // not called in this branch.
                    fragment.extraVolumeValue = fragment.parseVolume(s);
                    // extraVolumeFactor is the number of extra units per US gallon, since dividing
                    // by it yields gallons. BigDecimal.valueOf(double) goes through
                    // Double.toString, so a factor of 0.1 becomes exactly 0.1 rather than its
                    // binary expansion. A factor of 0 makes this divide throw ArithmeticException,
                    // so the factor must be nonzero whenever this field can take focus.
                    fragment.usGallonValue = fragment.extraVolumeValue.divide(BigDecimal.valueOf(fragment.extraVolumeFactor), DECIMAL128);
                    // With a factor of 2, typing 6 gives 3 gal on the line above, and the US,
                    // metric and imperial chains below all start from that 3.
                    fragment.usQuartValue = fragment.multiplyBy4(fragment.usGallonValue);
                    fragment.usPintValue = fragment.multiplyBy8(fragment.usGallonValue);
                    fragment.usCupValue = fragment.multiplyBy16(fragment.usGallonValue);
                    fragment.usOunceValue = fragment.multiplyBy128(fragment.usGallonValue);
                    fragment.usTbspValue = fragment.multiplyBy256(fragment.usGallonValue);
                    fragment.usTspValue = fragment.multiplyBy768(fragment.usGallonValue);
                    fragment.literValue = fragment.gallonToLiter(fragment.usGallonValue);
                    fragment.cubicMeterValue = fragment.milliliterToLiter(fragment.literValue);
                    fragment.deciliterValue = fragment.multiplyBy10(fragment.literValue);
                    fragment.milliliterValue = fragment.literToMilliliter(fragment.literValue);
                    fragment.impGallonValue = fragment.usGallonToImpGallon(fragment.usGallonValue);
                    fragment.impQuartValue = fragment.multiplyBy4(fragment.impGallonValue);
                    fragment.impPintValue = fragment.multiplyBy8(fragment.impGallonValue);
                    fragment.impOunceValue = fragment.multiplyBy160(fragment.impGallonValue);
                    fragment.impTbspValue = fragment.multiplyBy256(fragment.impGallonValue);
                    fragment.impTspValue = fragment.multiplyBy768(fragment.impGallonValue);
                    // The cubic values come from gallons like everything else here.
                    // extraVolumeValue, the source, is read only by the division above.
                    fragment.cubicFootValue = fragment.cubicFootToGallon(fragment.usGallonValue);
                    fragment.cubicInchValue = fragment.gallonToCubicInch(fragment.usGallonValue);
                    // extraVolumeValue is the source in this branch, so it is the one value not
                    // recomputed before rounding and not written back below.
                    fragment.roundValues();
                    // Writing usGallonText fires the gallon watcher, which stops at its focus
                    // check because the extra-volume field holds focus.
                    VolumeFragment.usGallonText.setText(fragment.decimalFormat.format(fragment.usGallonValue));
                    VolumeFragment.usQuartText.setText(fragment.decimalFormat.format(fragment.usQuartValue));
                    VolumeFragment.usPintText.setText(fragment.decimalFormat.format(fragment.usPintValue));
                    VolumeFragment.usCupText.setText(fragment.decimalFormat.format(fragment.usCupValue));
                    VolumeFragment.usOunceText.setText(fragment.decimalFormat.format(fragment.usOunceValue));
                    VolumeFragment.usTbspText.setText(fragment.decimalFormat.format(fragment.usTbspValue));
                    VolumeFragment.ustspText.setText(fragment.decimalFormat.format(fragment.usTspValue));
                    VolumeFragment.literText.setText(fragment.decimalFormat.format(fragment.literValue));
                    VolumeFragment.cubicMeterText.setText(fragment.decimalFormat.format(fragment.cubicMeterValue));
                    VolumeFragment.deciliterText.setText(fragment.decimalFormat.format(fragment.deciliterValue));
                    VolumeFragment.milliliterText.setText(fragment.decimalFormat.format(fragment.milliliterValue));
                    VolumeFragment.impGallonText.setText(fragment.decimalFormat.format(fragment.impGallonValue));
                    VolumeFragment.impQuartText.setText(fragment.decimalFormat.format(fragment.impQuartValue));
                    VolumeFragment.impPintText.setText(fragment.decimalFormat.format(fragment.impPintValue));
                    VolumeFragment.impOunceText.setText(fragment.decimalFormat.format(fragment.impOunceValue));
                    VolumeFragment.impTbspText.setText(fragment.decimalFormat.format(fragment.impTbspValue));
                    VolumeFragment.impTspText.setText(fragment.decimalFormat.format(fragment.impTspValue));
                    VolumeFragment.cubicFootText.setText(fragment.decimalFormat.format(fragment.cubicFootValue));
                    // The cubic-inch write is the last one here, since extraVolumeText, last in
                    // every other branch's list, is the field being typed in.
                    VolumeFragment.cubicInchText.setText(fragment.decimalFormat.format(fragment.cubicInchValue));
                }
                // This is the last case. An id matched by no case falls out of the switch and
                // converts nothing, but the clearHidden reset above runs before the switch for any
                // id.
                break;
        }
    }

    /**
     * Nothing is left to do once the text is final; conversion has already run in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {}
}
