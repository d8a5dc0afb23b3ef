/*
 * A change in any weight field is turned into new text for every other weight field. Each watcher
 * handles its field's change in a fixed order: parse the text, set the base value, derive all
 * other values into the shared WeightFragment fields, call recalculateValues, then format each
 * result with decimalFormat and write it into the static EditTexts of WeightFragment. Every
 * watcher shares the fragment's value fields and the MainActivity.clearHidden flag, so the last
 * branch that ran decides what all fields hold. Each write fires the target field's own watcher,
 * and that watcher returns straight away because its field lacks focus.
 */
package com.PelroVio.SConverter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Keeps every weight field in step with the one being typed in. One instance is attached per
 * EditText. The typed value is converted to grams, directly for metric units and through pounds
 * for imperial ones, and every other unit is derived from that and written into the other fields.
 * The names are swapped against their contents: stoneValue holds pounds and is shown in
 * poundEditText, while poundValue holds stones and is shown in stoneEditText.
 */
class WeightTextWatcher implements TextWatcher {
    /**
     * Shared by all watchers of this fragment. Every computed value is stored in its fields, so
     * the last edited field decides them all.
     */
    final WeightFragment fragment;
    /**
     * The field this watcher listens to. Its id selects the conversion branch below.
     */
    private final EditText editText;

    /**
     * Keeps the fragment whose value fields and helper methods every branch reads and writes, and
     * the field whose id later selects the branch. Nothing is attached to the field here, so the
     * watcher does nothing until it is added to an EditText.
     */
    WeightTextWatcher(WeightFragment weightFragment, EditText editText) {
        // Many watchers can hold the same fragment, so a value written by one branch stays in the
        // shared field until another branch overwrites it. No watcher keeps a copy of its own.
        this.fragment = weightFragment;
        // Only this field's id is read later. The text to convert arrives as the CharSequence
        // argument of onTextChanged, not from this reference.
        this.editText = editText;
    }

    /**
     * Runs after every change of the watched field's text, whether the user typed it or another
     * branch set it with setText. The start, before and count arguments are unused. The whole
     * current text is parsed again each time, so pasting, deleting and typing one character all
     * take the same path.
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The flag is reset before the menu is invalidated, so only the first edit after it was
        // set rebuilds the options menu. Later keystrokes skip this.
        if (MainActivity.clearHidden) {
            // Clearing the static flag before any setText below matters. The watchers that those
            // writes fire see false here, so none of them asks for the menu again during the same
            // update.
            MainActivity.clearHidden = false;
            // invalidateOptionsMenu only marks the menu as changed, and the activity recreates it
            // the next time it needs to be shown. The menu is therefore not rebuilt inside this
            // callback.
            this.fragment.getActivity().invalidateOptionsMenu();
        }
        // An id with no branch below reaches default and changes nothing.
        switch (this.editText.getId()) {
            // Entered for every change of the ton field's text. That includes the changes the
            // other branches cause when they write a ton value into it, and the focus test below
            // tells those apart from typing.
            case R.id.tonEditText:
                // This focus check stops the recursion. Without it, each setText below would
                // recompute from the field just written and write back into the field being typed
                // in, and the watchers would keep re-entering one another.
                if (WeightFragment.tonEditText.hasFocus()) {
                    // WeightFocusListener rewrites a field's text when the field gains focus. That
                    // setText also arrives here while the field has focus, so every other field is
                    // recomputed from the rewritten text. The typed tons are stored as parsed and
                    // are never recomputed from grams.
                    this.fragment.tonValue = fragment.parseValue(text);
                    // 1 ton = 1,000,000 g, so 2.5 t gives 2,500,000 g. Grams are the base that
                    // every other unit in this branch is derived from. DECIMAL128 keeps 34
                    // significant digits.
                    this.fragment.gramValue = this.fragment.tonValue.multiply(new BigDecimal("1000000"), MathContext.DECIMAL128);
                    // Kilograms are scaled from grams, not straight from tons, so 2,500,000 g
                    // gives 2500 kg. Every metric value in this branch then shares the one gram
                    // source.
                    this.fragment.kilogramValue = fragment.divideByThousand(this.fragment.gramValue);
                    // The same gram source, scaled up instead of down: 2,500,000 g gives
                    // 2,500,000,000 mg.
                    this.fragment.milligramValue = fragment.multiplyByThousand(this.fragment.gramValue);
                    // 2,500,000 g gives 2.5 × 10^12 µg. The values are BigDecimal, so a product
                    // this large keeps its digits and cannot overflow as a long would.
                    this.fragment.mcgValue = this.fragment.multiplyByMillion(this.fragment.gramValue);
                    // The result is in pounds, despite the field name. The long ton, short ton,
                    // stone, ounce and troy ounce steps all read it, so it must be assigned before
                    // them.
                    this.fragment.stoneValue = this.fragment.gramsToPounds(this.fragment.gramValue);
                    // Long tons are read from pounds, not grams. 2,500,000 g is about 5511.56 lb,
                    // and at 2240 lb each that gives about 2.4605 long tons.
                    this.fragment.longtonValue = this.fragment.poundsToLongTons(this.fragment.stoneValue);
                    // At 2000 lb each, the same 5511.56 lb gives about 2.7558 short tons.
                    this.fragment.shorttonValue = this.fragment.poundsToShortTons(this.fragment.stoneValue);
                    // poundValue receives stones here, so 28 lb gives 2.
                    this.fragment.poundValue = this.fragment.poundsToStones(this.fragment.stoneValue);
                    // At 16 oz per pound, 5511.56 lb gives about 88,184.9 oz.
                    this.fragment.ounceValue = this.fragment.poundsToOunces(this.fragment.stoneValue);
                    // At about 14.583 troy ounces per pound, 5511.56 lb gives about 80,376.5 ozt.
                    this.fragment.troyOunceValue = this.fragment.avoirdupoisPoundToTroyOunces(this.fragment.stoneValue);
                    // Both combined values split poundValue (stones), so they must come after the
                    // poundsToStones step.
                    this.fragment.stoneCombinedValue = this.fragment.getWholePart(this.fragment.poundValue);
                    // This reads the same stone count as the line above, so both combined values
                    // describe one weight. Each branch that sets poundValue from a new input
                    // splits it again here.
                    this.fragment.poundCombinedValue = this.fragment.getRemainderPounds(this.fragment.poundValue);
                    // Derived from grams through the fragment's extra mass factor. The extra mass
                    // branch below reverses this by dividing.
                    this.fragment.extraMassValue = this.fragment.applyExtraMassFactor(this.fragment.gramValue);
                    // Called only after every value field is assigned and before any is formatted,
                    // so it sees one consistent set.
                    this.fragment.recalculateValues();
                    // The edited field itself is never written back. Setting its text would move
                    // the caret and re-run this watcher while the field still has focus.
                    WeightFragment.kilogramEditText.setText(this.fragment.decimalFormat.format(this.fragment.kilogramValue));
                    // Each setText fires that field's own watcher. It returns without work because
                    // the field has no focus and clearHidden is already false, so no second
                    // conversion or menu rebuild follows.
                    WeightFragment.gramEditText.setText(this.fragment.decimalFormat.format(this.fragment.gramValue));
                    WeightFragment.milligramEditText.setText(this.fragment.decimalFormat.format(this.fragment.milligramValue));
                    WeightFragment.mcgEditText.setText(this.fragment.decimalFormat.format(this.fragment.mcgValue));
                    // poundEditText shows stoneValue (pounds) and stoneEditText shows poundValue
                    // (stones), matching what each variable holds.
                    WeightFragment.poundEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneValue));
                    // decimalFormat rounds only the displayed text, not the BigDecimal values.
                    // When the user later edits a displayed value, parseValue reads that rounded
                    // text, so the display rounding carries into the next conversion.
                    WeightFragment.longtonEditText.setText(this.fragment.decimalFormat.format(this.fragment.longtonValue));
                    WeightFragment.shorttonEditText.setText(this.fragment.decimalFormat.format(this.fragment.shorttonValue));
                    WeightFragment.stoneEditText.setText(this.fragment.decimalFormat.format(this.fragment.poundValue));
                    WeightFragment.ounceEditText.setText(this.fragment.decimalFormat.format(this.fragment.ounceValue));
                    WeightFragment.troyOunceEditText.setText(this.fragment.decimalFormat.format(this.fragment.troyOunceValue));
                    // The combined pair shows the stone count split into its whole part and the
                    // pound part, next to the plain stone count in stoneEditText.
                    WeightFragment.stoneCombinedEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneCombinedValue));
                    WeightFragment.poundCombinedEditText.setText(this.fragment.decimalFormat.format(this.fragment.poundCombinedValue));
                    // Every branch except the extra mass branch ends its writes with this field,
                    // so the extra mass field follows whichever field was edited last.
                    WeightFragment.extraMassEditText.setText(this.fragment.decimalFormat.format(this.fragment.extraMassValue));
                    // Each case ends in its own return, so no case falls through into the next
                    // one.
                    return;
                }
                // An unfocused ton field means the text was set by another branch, so nothing is
                // recomputed.
                return;
            // Kilograms reach grams with one multiplication, and the rest matches the ton branch.
            // The one difference is that tons are now derived from grams, and kilograms are kept
            // as typed.
            case R.id.kilogramEditText:
                if (WeightFragment.kilogramEditText.hasFocus()) {
                    // The typed kilograms are stored as parsed. Every other metric value is scaled
                    // from grams, not from kilograms.
                    this.fragment.kilogramValue = fragment.parseValue(text);
                    // kg × 1000 = g, so 0.75 kg gives 750 g. Tons then follow as grams ÷
                    // 1,000,000, which here is 0.00075 t.
                    this.fragment.gramValue = this.fragment.kilogramValue.multiply(new BigDecimal("1000"), MathContext.DECIMAL128);
                    this.fragment.tonValue = fragment.divideByMillion(this.fragment.gramValue);
                    this.fragment.milligramValue = fragment.multiplyByThousand(this.fragment.gramValue);
                    this.fragment.mcgValue = this.fragment.multiplyByMillion(this.fragment.gramValue);
                    // From here on, each imperial value comes from pounds and the pounds come from
                    // grams. 750 g gives about 1.6535 lb.
                    this.fragment.stoneValue = this.fragment.gramsToPounds(this.fragment.gramValue);
                    this.fragment.longtonValue = this.fragment.poundsToLongTons(this.fragment.stoneValue);
                    this.fragment.shorttonValue = this.fragment.poundsToShortTons(this.fragment.stoneValue);
                    // 1.6535 lb ÷ 14 gives about 0.1181 st, which the combined steps split into a
                    // whole part of 0 and a pound part.
                    this.fragment.poundValue = this.fragment.poundsToStones(this.fragment.stoneValue);
                    this.fragment.ounceValue = this.fragment.poundsToOunces(this.fragment.stoneValue);
                    this.fragment.troyOunceValue = this.fragment.avoirdupoisPoundToTroyOunces(this.fragment.stoneValue);
                    this.fragment.stoneCombinedValue = this.fragment.getWholePart(this.fragment.poundValue);
                    this.fragment.poundCombinedValue = this.fragment.getRemainderPounds(this.fragment.poundValue);
                    this.fragment.extraMassValue = this.fragment.applyExtraMassFactor(this.fragment.gramValue);
                    this.fragment.recalculateValues();
                    // tonEditText is written here because the kilogram field, not the ton field,
                    // is being edited. kilogramEditText is the one weight field this branch does
                    // not write.
                    WeightFragment.tonEditText.setText(this.fragment.decimalFormat.format(this.fragment.tonValue));
                    WeightFragment.gramEditText.setText(this.fragment.decimalFormat.format(this.fragment.gramValue));
                    WeightFragment.milligramEditText.setText(this.fragment.decimalFormat.format(this.fragment.milligramValue));
                    WeightFragment.mcgEditText.setText(this.fragment.decimalFormat.format(this.fragment.mcgValue));
                    WeightFragment.poundEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneValue));
                    WeightFragment.longtonEditText.setText(this.fragment.decimalFormat.format(this.fragment.longtonValue));
                    WeightFragment.shorttonEditText.setText(this.fragment.decimalFormat.format(this.fragment.shorttonValue));
                    WeightFragment.stoneEditText.setText(this.fragment.decimalFormat.format(this.fragment.poundValue));
                    WeightFragment.ounceEditText.setText(this.fragment.decimalFormat.format(this.fragment.ounceValue));
                    WeightFragment.troyOunceEditText.setText(this.fragment.decimalFormat.format(this.fragment.troyOunceValue));
                    WeightFragment.stoneCombinedEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneCombinedValue));
                    WeightFragment.poundCombinedEditText.setText(this.fragment.decimalFormat.format(this.fragment.poundCombinedValue));
                    WeightFragment.extraMassEditText.setText(this.fragment.decimalFormat.format(this.fragment.extraMassValue));
                    return;
                }
                // Text that another branch set into the kilogram field ends here with no
                // recomputation, which is what stops the writes from bouncing between watchers.
                return;
            // The gram branch has the shortest path. No step converts into the base unit, so every
            // derived value rests on this one parse.
            case R.id.gramEditText:
                if (WeightFragment.gramEditText.hasFocus()) {
                    // The typed value is already the base unit, so no scaling step comes before
                    // the derived values.
                    this.fragment.gramValue = fragment.parseValue(text);
                    // 2,000,000 g gives 2 t here, 2000 kg on the next line and 2,000,000,000 mg
                    // after that.
                    this.fragment.tonValue = fragment.divideByMillion(this.fragment.gramValue);
                    this.fragment.kilogramValue = fragment.divideByThousand(this.fragment.gramValue);
                    this.fragment.milligramValue = fragment.multiplyByThousand(this.fragment.gramValue);
                    this.fragment.mcgValue = this.fragment.multiplyByMillion(this.fragment.gramValue);
                    // 2,000,000 g gives about 4409.25 lb. The next five steps all read this pounds
                    // value.
                    this.fragment.stoneValue = this.fragment.gramsToPounds(this.fragment.gramValue);
                    // 4409.25 lb ÷ 2240 gives about 1.9684 long tons.
                    this.fragment.longtonValue = this.fragment.poundsToLongTons(this.fragment.stoneValue);
                    this.fragment.shorttonValue = this.fragment.poundsToShortTons(this.fragment.stoneValue);
                    // 4409.25 lb ÷ 14 gives about 314.946 st.
                    this.fragment.poundValue = this.fragment.poundsToStones(this.fragment.stoneValue);
                    this.fragment.ounceValue = this.fragment.poundsToOunces(this.fragment.stoneValue);
                    this.fragment.troyOunceValue = this.fragment.avoirdupoisPoundToTroyOunces(this.fragment.stoneValue);
                    // For 314.946 st the whole part for the stone combined field is 314. The
                    // remaining 0.946 st is handled by the pound part on the next line.
                    this.fragment.stoneCombinedValue = this.fragment.getWholePart(this.fragment.poundValue);
                    this.fragment.poundCombinedValue = this.fragment.getRemainderPounds(this.fragment.poundValue);
                    // Each branch that sets extraMassValue passes grams to applyExtraMassFactor.
                    // This matches the extra mass branch, which gets grams back by dividing by
                    // extraMassFactor.
                    this.fragment.extraMassValue = this.fragment.applyExtraMassFactor(this.fragment.gramValue);
                    this.fragment.recalculateValues();
                    WeightFragment.tonEditText.setText(this.fragment.decimalFormat.format(this.fragment.tonValue));
                    WeightFragment.kilogramEditText.setText(this.fragment.decimalFormat.format(this.fragment.kilogramValue));
                    WeightFragment.milligramEditText.setText(this.fragment.decimalFormat.format(this.fragment.milligramValue));
                    WeightFragment.mcgEditText.setText(this.fragment.decimalFormat.format(this.fragment.mcgValue));
                    WeightFragment.poundEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneValue));
                    WeightFragment.longtonEditText.setText(this.fragment.decimalFormat.format(this.fragment.longtonValue));
                    WeightFragment.shorttonEditText.setText(this.fragment.decimalFormat.format(this.fragment.shorttonValue));
                    WeightFragment.stoneEditText.setText(this.fragment.decimalFormat.format(this.fragment.poundValue));
                    WeightFragment.ounceEditText.setText(this.fragment.decimalFormat.format(this.fragment.ounceValue));
                    WeightFragment.troyOunceEditText.setText(this.fragment.decimalFormat.format(this.fragment.troyOunceValue));
                    WeightFragment.stoneCombinedEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneCombinedValue));
                    WeightFragment.poundCombinedEditText.setText(this.fragment.decimalFormat.format(this.fragment.poundCombinedValue));
                    WeightFragment.extraMassEditText.setText(this.fragment.decimalFormat.format(this.fragment.extraMassValue));
                    return;
                }
                // When another branch writes grams into the gram field, the call ends here and
                // leaves all values as that branch set them.
                return;
            // Milligrams reach grams by division, and the rest follows the shared derivation. The
            // typed milligrams are kept and never recomputed.
            case R.id.milligramEditText:
                if (WeightFragment.milligramEditText.hasFocus()) {
                    // Dividing by 1000 always ends after a finite number of digits. The
                    // MathContext on the next line therefore does not prevent an exception here;
                    // it only caps the quotient at 34 significant digits with half-even rounding.
                    this.fragment.milligramValue = fragment.parseValue(text);
                    // mg ÷ 1000 = g, so 2500 mg gives 2.5 g.
                    this.fragment.gramValue = this.fragment.milligramValue.divide(new BigDecimal("1000"), MathContext.DECIMAL128);
                    // 2.5 g ÷ 1,000,000 gives 0.0000025 t, and the next line gives 0.0025 kg.
                    this.fragment.tonValue = fragment.divideByMillion(this.fragment.gramValue);
                    this.fragment.kilogramValue = fragment.divideByThousand(this.fragment.gramValue);
                    // 2.5 g gives 2,500,000 µg.
                    this.fragment.mcgValue = this.fragment.multiplyByMillion(this.fragment.gramValue);
                    // 2.5 g gives about 0.0055116 lb, and every imperial value in this branch is
                    // read from that.
                    this.fragment.stoneValue = this.fragment.gramsToPounds(this.fragment.gramValue);
                    this.fragment.longtonValue = this.fragment.poundsToLongTons(this.fragment.stoneValue);
                    this.fragment.shorttonValue = this.fragment.poundsToShortTons(this.fragment.stoneValue);
                    this.fragment.poundValue = this.fragment.poundsToStones(this.fragment.stoneValue);
                    this.fragment.ounceValue = this.fragment.poundsToOunces(this.fragment.stoneValue);
                    this.fragment.troyOunceValue = this.fragment.avoirdupoisPoundToTroyOunces(this.fragment.stoneValue);
                    this.fragment.stoneCombinedValue = this.fragment.getWholePart(this.fragment.poundValue);
                    this.fragment.poundCombinedValue = this.fragment.getRemainderPounds(this.fragment.poundValue);
                    this.fragment.extraMassValue = this.fragment.applyExtraMassFactor(this.fragment.gramValue);
                    this.fragment.recalculateValues();
                    WeightFragment.tonEditText.setText(this.fragment.decimalFormat.format(this.fragment.tonValue));
                    WeightFragment.kilogramEditText.setText(this.fragment.decimalFormat.format(this.fragment.kilogramValue));
                    WeightFragment.gramEditText.setText(this.fragment.decimalFormat.format(this.fragment.gramValue));
                    WeightFragment.mcgEditText.setText(this.fragment.decimalFormat.format(this.fragment.mcgValue));
                    WeightFragment.poundEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneValue));
                    WeightFragment.longtonEditText.setText(this.fragment.decimalFormat.format(this.fragment.longtonValue));
                    WeightFragment.shorttonEditText.setText(this.fragment.decimalFormat.format(this.fragment.shorttonValue));
                    WeightFragment.stoneEditText.setText(this.fragment.decimalFormat.format(this.fragment.poundValue));
                    WeightFragment.ounceEditText.setText(this.fragment.decimalFormat.format(this.fragment.ounceValue));
                    WeightFragment.troyOunceEditText.setText(this.fragment.decimalFormat.format(this.fragment.troyOunceValue));
                    WeightFragment.stoneCombinedEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneCombinedValue));
                    WeightFragment.poundCombinedEditText.setText(this.fragment.decimalFormat.format(this.fragment.poundCombinedValue));
                    WeightFragment.extraMassEditText.setText(this.fragment.decimalFormat.format(this.fragment.extraMassValue));
                    return;
                }
                return;
            // Microgram input has the largest divisor of the metric branches: a million to reach
            // grams. The typed microgram value is not written back.
            case R.id.mcgEditText:
                if (WeightFragment.mcgEditText.hasFocus()) {
                    this.fragment.mcgValue = fragment.parseValue(text);
                    // µg ÷ 1,000,000 = g, so 500,000 µg gives 0.5 g.
                    this.fragment.gramValue = this.fragment.mcgValue.divide(new BigDecimal("1000000"), MathContext.DECIMAL128);
                    // 0.5 g gives 0.0000005 t, and the next line gives 0.0005 kg.
                    this.fragment.tonValue = fragment.divideByMillion(this.fragment.gramValue);
                    this.fragment.kilogramValue = fragment.divideByThousand(this.fragment.gramValue);
                    // 0.5 g gives 500 mg.
                    this.fragment.milligramValue = fragment.multiplyByThousand(this.fragment.gramValue);
                    // 0.5 g gives about 0.0011023 lb.
                    this.fragment.stoneValue = this.fragment.gramsToPounds(this.fragment.gramValue);
                    this.fragment.longtonValue = this.fragment.poundsToLongTons(this.fragment.stoneValue);
                    this.fragment.shorttonValue = this.fragment.poundsToShortTons(this.fragment.stoneValue);
                    this.fragment.poundValue = this.fragment.poundsToStones(this.fragment.stoneValue);
                    this.fragment.ounceValue = this.fragment.poundsToOunces(this.fragment.stoneValue);
                    this.fragment.troyOunceValue = this.fragment.avoirdupoisPoundToTroyOunces(this.fragment.stoneValue);
                    this.fragment.stoneCombinedValue = this.fragment.getWholePart(this.fragment.poundValue);
                    this.fragment.poundCombinedValue = this.fragment.getRemainderPounds(this.fragment.poundValue);
                    this.fragment.extraMassValue = this.fragment.applyExtraMassFactor(this.fragment.gramValue);
                    this.fragment.recalculateValues();
                    WeightFragment.tonEditText.setText(this.fragment.decimalFormat.format(this.fragment.tonValue));
                    WeightFragment.kilogramEditText.setText(this.fragment.decimalFormat.format(this.fragment.kilogramValue));
                    WeightFragment.gramEditText.setText(this.fragment.decimalFormat.format(this.fragment.gramValue));
                    WeightFragment.milligramEditText.setText(this.fragment.decimalFormat.format(this.fragment.milligramValue));
                    WeightFragment.poundEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneValue));
                    WeightFragment.longtonEditText.setText(this.fragment.decimalFormat.format(this.fragment.longtonValue));
                    WeightFragment.shorttonEditText.setText(this.fragment.decimalFormat.format(this.fragment.shorttonValue));
                    WeightFragment.stoneEditText.setText(this.fragment.decimalFormat.format(this.fragment.poundValue));
                    WeightFragment.ounceEditText.setText(this.fragment.decimalFormat.format(this.fragment.ounceValue));
                    WeightFragment.troyOunceEditText.setText(this.fragment.decimalFormat.format(this.fragment.troyOunceValue));
                    WeightFragment.stoneCombinedEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneCombinedValue));
                    WeightFragment.poundCombinedEditText.setText(this.fragment.decimalFormat.format(this.fragment.poundCombinedValue));
                    WeightFragment.extraMassEditText.setText(this.fragment.decimalFormat.format(this.fragment.extraMassValue));
                    return;
                }
                return;
            // First imperial branch. Long tons go to pounds, then pounds to grams for the metric
            // values. The other imperial values are read from pounds directly, not from grams, so
            // they avoid a round trip through the gram constant.
            case R.id.longtonEditText:
                if (WeightFragment.longtonEditText.hasFocus()) {
                    this.fragment.longtonValue = fragment.parseValue(text);
                    // Imperial inputs go through pounds first, and 1 long ton = 2240 lb. For
                    // example, 2 long tons gives 4480 lb.
                    this.fragment.stoneValue = this.fragment.longtonValue.multiply(new BigDecimal("2240"), MathContext.DECIMAL128);
                    // The divisor is pounds per gram, so dividing pounds by it gives grams: 1 lb
                    // gives about 453.592 g, and 4480 lb gives about 2,032,094 g. The quotient
                    // does not terminate, so without the MathContext BigDecimal.divide would throw
                    // ArithmeticException.
                    this.fragment.gramValue = this.fragment.stoneValue.divide(new BigDecimal("0.00220462262184877565"), MathContext.DECIMAL128);
                    // About 2,032,094 g gives about 2.0321 t here and about 2032.09 kg on the next
                    // line.
                    this.fragment.tonValue = fragment.divideByMillion(this.fragment.gramValue);
                    this.fragment.kilogramValue = fragment.divideByThousand(this.fragment.gramValue);
                    this.fragment.milligramValue = fragment.multiplyByThousand(this.fragment.gramValue);
                    this.fragment.mcgValue = this.fragment.multiplyByMillion(this.fragment.gramValue);
                    // The long ton value is the typed one and is not recomputed. Only the short
                    // ton is derived from pounds.
                    this.fragment.shorttonValue = this.fragment.poundsToShortTons(this.fragment.stoneValue);
                    // 4480 lb ÷ 14 gives exactly 320 st, which the combined steps split into 320
                    // and nothing left over.
                    this.fragment.poundValue = this.fragment.poundsToStones(this.fragment.stoneValue);
                    // 4480 lb × 16 gives 71,680 oz.
                    this.fragment.ounceValue = this.fragment.poundsToOunces(this.fragment.stoneValue);
                    // 4480 lb gives about 65,333.3 ozt.
                    this.fragment.troyOunceValue = this.fragment.avoirdupoisPoundToTroyOunces(this.fragment.stoneValue);
                    this.fragment.stoneCombinedValue = this.fragment.getWholePart(this.fragment.poundValue);
                    this.fragment.poundCombinedValue = this.fragment.getRemainderPounds(this.fragment.poundValue);
                    this.fragment.extraMassValue = this.fragment.applyExtraMassFactor(this.fragment.gramValue);
                    this.fragment.recalculateValues();
                    // Every weight field except longtonEditText is written below, and all of their
                    // values follow from the 4480 lb.
                    WeightFragment.tonEditText.setText(this.fragment.decimalFormat.format(this.fragment.tonValue));
                    WeightFragment.kilogramEditText.setText(this.fragment.decimalFormat.format(this.fragment.kilogramValue));
                    WeightFragment.gramEditText.setText(this.fragment.decimalFormat.format(this.fragment.gramValue));
                    WeightFragment.milligramEditText.setText(this.fragment.decimalFormat.format(this.fragment.milligramValue));
                    WeightFragment.mcgEditText.setText(this.fragment.decimalFormat.format(this.fragment.mcgValue));
                    WeightFragment.poundEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneValue));
                    // 2 long tons is 4480 lb, and 4480 ÷ 2000 gives 2.24 short tons.
                    WeightFragment.shorttonEditText.setText(this.fragment.decimalFormat.format(this.fragment.shorttonValue));
                    WeightFragment.stoneEditText.setText(this.fragment.decimalFormat.format(this.fragment.poundValue));
                    WeightFragment.ounceEditText.setText(this.fragment.decimalFormat.format(this.fragment.ounceValue));
                    WeightFragment.troyOunceEditText.setText(this.fragment.decimalFormat.format(this.fragment.troyOunceValue));
                    WeightFragment.stoneCombinedEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneCombinedValue));
                    WeightFragment.poundCombinedEditText.setText(this.fragment.decimalFormat.format(this.fragment.poundCombinedValue));
                    WeightFragment.extraMassEditText.setText(this.fragment.decimalFormat.format(this.fragment.extraMassValue));
                    return;
                }
                return;
            // Short tons take the same route as long tons, with 2000 lb per unit instead of 2240.
            // The short ton value is the one kept as typed.
            case R.id.shorttonEditText:
                if (WeightFragment.shorttonEditText.hasFocus()) {
                    this.fragment.shorttonValue = fragment.parseValue(text);
                    // 1 short ton = 2000 lb, so 1.5 short tons gives 3000 lb, which then goes to
                    // grams the same way as in the long ton branch.
                    this.fragment.stoneValue = this.fragment.shorttonValue.multiply(new BigDecimal("2000"), MathContext.DECIMAL128);
                    // 3000 lb gives about 1,360,777 g.
                    this.fragment.gramValue = this.fragment.stoneValue.divide(new BigDecimal("0.00220462262184877565"), MathContext.DECIMAL128);
                    // 1,360,777 g gives about 1.3608 t.
                    this.fragment.tonValue = fragment.divideByMillion(this.fragment.gramValue);
                    this.fragment.kilogramValue = fragment.divideByThousand(this.fragment.gramValue);
                    this.fragment.milligramValue = fragment.multiplyByThousand(this.fragment.gramValue);
                    this.fragment.mcgValue = this.fragment.multiplyByMillion(this.fragment.gramValue);
                    // Long tons come back from pounds, so 3000 lb gives about 1.339 long tons.
                    this.fragment.longtonValue = this.fragment.poundsToLongTons(this.fragment.stoneValue);
                    // 3000 lb ÷ 14 gives about 214.29 st.
                    this.fragment.poundValue = this.fragment.poundsToStones(this.fragment.stoneValue);
                    // 3000 lb × 16 gives 48,000 oz.
                    this.fragment.ounceValue = this.fragment.poundsToOunces(this.fragment.stoneValue);
                    this.fragment.troyOunceValue = this.fragment.avoirdupoisPoundToTroyOunces(this.fragment.stoneValue);
                    this.fragment.stoneCombinedValue = this.fragment.getWholePart(this.fragment.poundValue);
                    this.fragment.poundCombinedValue = this.fragment.getRemainderPounds(this.fragment.poundValue);
                    this.fragment.extraMassValue = this.fragment.applyExtraMassFactor(this.fragment.gramValue);
                    this.fragment.recalculateValues();
                    WeightFragment.tonEditText.setText(this.fragment.decimalFormat.format(this.fragment.tonValue));
                    WeightFragment.kilogramEditText.setText(this.fragment.decimalFormat.format(this.fragment.kilogramValue));
                    WeightFragment.gramEditText.setText(this.fragment.decimalFormat.format(this.fragment.gramValue));
                    WeightFragment.milligramEditText.setText(this.fragment.decimalFormat.format(this.fragment.milligramValue));
                    WeightFragment.mcgEditText.setText(this.fragment.decimalFormat.format(this.fragment.mcgValue));
                    WeightFragment.poundEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneValue));
                    // longtonEditText is written here, and shorttonEditText, the field being typed
                    // in, is the one left out.
                    WeightFragment.longtonEditText.setText(this.fragment.decimalFormat.format(this.fragment.longtonValue));
                    WeightFragment.stoneEditText.setText(this.fragment.decimalFormat.format(this.fragment.poundValue));
                    WeightFragment.ounceEditText.setText(this.fragment.decimalFormat.format(this.fragment.ounceValue));
                    WeightFragment.troyOunceEditText.setText(this.fragment.decimalFormat.format(this.fragment.troyOunceValue));
                    WeightFragment.stoneCombinedEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneCombinedValue));
                    WeightFragment.poundCombinedEditText.setText(this.fragment.decimalFormat.format(this.fragment.poundCombinedValue));
                    WeightFragment.extraMassEditText.setText(this.fragment.decimalFormat.format(this.fragment.extraMassValue));
                    return;
                }
                return;
            // In the stone branch the typed stones are stored as parsed and are not recomputed
            // from grams. All other values follow from the pounds made by multiplying by 14.
            case R.id.stoneEditText:
                if (WeightFragment.stoneEditText.hasFocus()) {
                    // Typed stones go into poundValue, the variable that holds stones in every
                    // branch.
                    this.fragment.poundValue = fragment.parseValue(text);
                    // 1 stone = 14 lb, so 3 st gives 42 lb, which then becomes about 19,051 g.
                    this.fragment.stoneValue = this.fragment.poundValue.multiply(new BigDecimal("14"), MathContext.DECIMAL128);
                    this.fragment.gramValue = this.fragment.stoneValue.divide(new BigDecimal("0.00220462262184877565"), MathContext.DECIMAL128);
                    // 19,050.88 g gives about 0.019051 t, and the next line gives about 19.051 kg.
                    this.fragment.tonValue = fragment.divideByMillion(this.fragment.gramValue);
                    this.fragment.kilogramValue = fragment.divideByThousand(this.fragment.gramValue);
                    this.fragment.milligramValue = fragment.multiplyByThousand(this.fragment.gramValue);
                    this.fragment.mcgValue = this.fragment.multiplyByMillion(this.fragment.gramValue);
                    // 42 lb ÷ 2240 gives 0.01875 long tons, and 42 ÷ 2000 on the next line gives
                    // 0.021 short tons.
                    this.fragment.longtonValue = this.fragment.poundsToLongTons(this.fragment.stoneValue);
                    this.fragment.shorttonValue = this.fragment.poundsToShortTons(this.fragment.stoneValue);
                    // 42 lb × 16 gives 672 oz.
                    this.fragment.ounceValue = this.fragment.poundsToOunces(this.fragment.stoneValue);
                    // 42 lb gives about 612.5 ozt.
                    this.fragment.troyOunceValue = this.fragment.avoirdupoisPoundToTroyOunces(this.fragment.stoneValue);
                    // The combined fields are split from the typed stone count itself, not from a
                    // value converted back from grams.
                    this.fragment.stoneCombinedValue = this.fragment.getWholePart(this.fragment.poundValue);
                    // For 3 st the whole part above is 3, so nothing is left for the pound part.
                    this.fragment.poundCombinedValue = this.fragment.getRemainderPounds(this.fragment.poundValue);
                    this.fragment.extraMassValue = this.fragment.applyExtraMassFactor(this.fragment.gramValue);
                    this.fragment.recalculateValues();
                    WeightFragment.tonEditText.setText(this.fragment.decimalFormat.format(this.fragment.tonValue));
                    WeightFragment.kilogramEditText.setText(this.fragment.decimalFormat.format(this.fragment.kilogramValue));
                    WeightFragment.gramEditText.setText(this.fragment.decimalFormat.format(this.fragment.gramValue));
                    WeightFragment.milligramEditText.setText(this.fragment.decimalFormat.format(this.fragment.milligramValue));
                    WeightFragment.mcgEditText.setText(this.fragment.decimalFormat.format(this.fragment.mcgValue));
                    // poundEditText shows the 42 lb. stoneEditText is missing from the writes
                    // below because it is the field being typed in.
                    WeightFragment.poundEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneValue));
                    WeightFragment.longtonEditText.setText(this.fragment.decimalFormat.format(this.fragment.longtonValue));
                    WeightFragment.shorttonEditText.setText(this.fragment.decimalFormat.format(this.fragment.shorttonValue));
                    WeightFragment.ounceEditText.setText(this.fragment.decimalFormat.format(this.fragment.ounceValue));
                    WeightFragment.troyOunceEditText.setText(this.fragment.decimalFormat.format(this.fragment.troyOunceValue));
                    WeightFragment.stoneCombinedEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneCombinedValue));
                    WeightFragment.poundCombinedEditText.setText(this.fragment.decimalFormat.format(this.fragment.poundCombinedValue));
                    WeightFragment.extraMassEditText.setText(this.fragment.decimalFormat.format(this.fragment.extraMassValue));
                    return;
                }
                return;
            // The parsed pounds are already the imperial base, so no multiplication comes before
            // the division into grams.
            case R.id.poundEditText:
                if (WeightFragment.poundEditText.hasFocus()) {
                    // Typed pounds go straight into stoneValue, which holds pounds, so a single
                    // division gives grams.
                    this.fragment.stoneValue = fragment.parseValue(text);
                    // 10 lb gives about 4535.92 g.
                    this.fragment.gramValue = this.fragment.stoneValue.divide(new BigDecimal("0.00220462262184877565"), MathContext.DECIMAL128);
                    // 4535.92 g gives about 0.0045359 t, and the next line gives about 4.5359 kg.
                    this.fragment.tonValue = fragment.divideByMillion(this.fragment.gramValue);
                    this.fragment.kilogramValue = fragment.divideByThousand(this.fragment.gramValue);
                    this.fragment.milligramValue = fragment.multiplyByThousand(this.fragment.gramValue);
                    this.fragment.mcgValue = this.fragment.multiplyByMillion(this.fragment.gramValue);
                    // 10 lb ÷ 2240 gives about 0.004464 long tons.
                    this.fragment.longtonValue = this.fragment.poundsToLongTons(this.fragment.stoneValue);
                    this.fragment.shorttonValue = this.fragment.poundsToShortTons(this.fragment.stoneValue);
                    // Stones are derived from the typed pounds, so 42 lb gives 3 st.
                    this.fragment.poundValue = this.fragment.poundsToStones(this.fragment.stoneValue);
                    // 10 lb gives 160 oz, and about 145.83 ozt on the next line.
                    this.fragment.ounceValue = this.fragment.poundsToOunces(this.fragment.stoneValue);
                    this.fragment.troyOunceValue = this.fragment.avoirdupoisPoundToTroyOunces(this.fragment.stoneValue);
                    // 10 lb is about 0.714 st, so the whole part is 0 and the full amount is left
                    // for the pound part.
                    this.fragment.stoneCombinedValue = this.fragment.getWholePart(this.fragment.poundValue);
                    this.fragment.poundCombinedValue = this.fragment.getRemainderPounds(this.fragment.poundValue);
                    this.fragment.extraMassValue = this.fragment.applyExtraMassFactor(this.fragment.gramValue);
                    this.fragment.recalculateValues();
                    WeightFragment.tonEditText.setText(this.fragment.decimalFormat.format(this.fragment.tonValue));
                    WeightFragment.kilogramEditText.setText(this.fragment.decimalFormat.format(this.fragment.kilogramValue));
                    WeightFragment.gramEditText.setText(this.fragment.decimalFormat.format(this.fragment.gramValue));
                    WeightFragment.milligramEditText.setText(this.fragment.decimalFormat.format(this.fragment.milligramValue));
                    WeightFragment.mcgEditText.setText(this.fragment.decimalFormat.format(this.fragment.mcgValue));
                    // poundEditText is missing from the writes below because it is the field being
                    // typed in. stoneEditText shows the 0.714 st.
                    WeightFragment.longtonEditText.setText(this.fragment.decimalFormat.format(this.fragment.longtonValue));
                    WeightFragment.shorttonEditText.setText(this.fragment.decimalFormat.format(this.fragment.shorttonValue));
                    WeightFragment.stoneEditText.setText(this.fragment.decimalFormat.format(this.fragment.poundValue));
                    WeightFragment.ounceEditText.setText(this.fragment.decimalFormat.format(this.fragment.ounceValue));
                    WeightFragment.troyOunceEditText.setText(this.fragment.decimalFormat.format(this.fragment.troyOunceValue));
                    WeightFragment.stoneCombinedEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneCombinedValue));
                    WeightFragment.poundCombinedEditText.setText(this.fragment.decimalFormat.format(this.fragment.poundCombinedValue));
                    WeightFragment.extraMassEditText.setText(this.fragment.decimalFormat.format(this.fragment.extraMassValue));
                    return;
                }
                return;
            // Entered when the stone part of the stone-and-pound pair changes. It must produce the
            // same results as the pound-combined branch, because both fill the same fields from
            // the same getCombinedStone value.
            case R.id.stonecombinedEditText:
                if (WeightFragment.stoneCombinedEditText.hasFocus()) {
                    // The stone count comes from getCombinedStone, not from the text passed in, so
                    // this branch ignores the typed characters directly.
                    this.fragment.poundValue = this.fragment.getCombinedStone();
                    // 1 stone = 14 lb, so 2.5 st gives 35 lb.
                    this.fragment.stoneValue = this.fragment.poundValue.multiply(new BigDecimal("14"), MathContext.DECIMAL128);
                    // 35 lb gives about 15,875.73 g.
                    this.fragment.gramValue = this.fragment.stoneValue.divide(new BigDecimal("0.00220462262184877565"), MathContext.DECIMAL128);
                    this.fragment.tonValue = fragment.divideByMillion(this.fragment.gramValue);
                    this.fragment.kilogramValue = fragment.divideByThousand(this.fragment.gramValue);
                    this.fragment.milligramValue = fragment.multiplyByThousand(this.fragment.gramValue);
                    this.fragment.mcgValue = this.fragment.multiplyByMillion(this.fragment.gramValue);
                    // 35 lb ÷ 2240 gives 0.015625 long tons, and 35 ÷ 2000 on the next line gives
                    // 0.0175 short tons.
                    this.fragment.longtonValue = this.fragment.poundsToLongTons(this.fragment.stoneValue);
                    this.fragment.shorttonValue = this.fragment.poundsToShortTons(this.fragment.stoneValue);
                    // 35 lb × 16 gives 560 oz.
                    this.fragment.ounceValue = this.fragment.poundsToOunces(this.fragment.stoneValue);
                    this.fragment.troyOunceValue = this.fragment.avoirdupoisPoundToTroyOunces(this.fragment.stoneValue);
                    // Neither combined value is recomputed in this branch, and neither combined
                    // field is written below. Both stay as the user typed them.
                    this.fragment.extraMassValue = this.fragment.applyExtraMassFactor(this.fragment.gramValue);
                    // The combined values are not reassigned before this call, so it sees them as
                    // they were last set.
                    this.fragment.recalculateValues();
                    WeightFragment.tonEditText.setText(this.fragment.decimalFormat.format(this.fragment.tonValue));
                    WeightFragment.kilogramEditText.setText(this.fragment.decimalFormat.format(this.fragment.kilogramValue));
                    WeightFragment.gramEditText.setText(this.fragment.decimalFormat.format(this.fragment.gramValue));
                    WeightFragment.milligramEditText.setText(this.fragment.decimalFormat.format(this.fragment.milligramValue));
                    WeightFragment.mcgEditText.setText(this.fragment.decimalFormat.format(this.fragment.mcgValue));
                    WeightFragment.poundEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneValue));
                    WeightFragment.longtonEditText.setText(this.fragment.decimalFormat.format(this.fragment.longtonValue));
                    WeightFragment.shorttonEditText.setText(this.fragment.decimalFormat.format(this.fragment.shorttonValue));
                    // stoneEditText shows the stone count from getCombinedStone. The pound field
                    // shows that count times 14.
                    WeightFragment.stoneEditText.setText(this.fragment.decimalFormat.format(this.fragment.poundValue));
                    WeightFragment.poundEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneValue));
                    WeightFragment.ounceEditText.setText(this.fragment.decimalFormat.format(this.fragment.ounceValue));
                    WeightFragment.troyOunceEditText.setText(this.fragment.decimalFormat.format(this.fragment.troyOunceValue));
                    WeightFragment.extraMassEditText.setText(this.fragment.decimalFormat.format(this.fragment.extraMassValue));
                    return;
                }
                return;
            // Entered when the pound part of the pair changes. The only difference from the case
            // above is which combined field must have focus.
            case R.id.poundcombinedEditText:
                if (WeightFragment.poundCombinedEditText.hasFocus()) {
                    // Same path as the stone-combined branch: both combined fields resolve their
                    // stone count through getCombinedStone.
                    this.fragment.poundValue = this.fragment.getCombinedStone();
                    // The resolved stones times 14 give pounds, the same factor the stone branch
                    // uses.
                    this.fragment.stoneValue = this.fragment.poundValue.multiply(new BigDecimal("14"), MathContext.DECIMAL128);
                    this.fragment.gramValue = this.fragment.stoneValue.divide(new BigDecimal("0.00220462262184877565"), MathContext.DECIMAL128);
                    this.fragment.tonValue = fragment.divideByMillion(this.fragment.gramValue);
                    this.fragment.kilogramValue = fragment.divideByThousand(this.fragment.gramValue);
                    this.fragment.milligramValue = fragment.multiplyByThousand(this.fragment.gramValue);
                    this.fragment.mcgValue = this.fragment.multiplyByMillion(this.fragment.gramValue);
                    this.fragment.longtonValue = this.fragment.poundsToLongTons(this.fragment.stoneValue);
                    this.fragment.shorttonValue = this.fragment.poundsToShortTons(this.fragment.stoneValue);
                    this.fragment.ounceValue = this.fragment.poundsToOunces(this.fragment.stoneValue);
                    this.fragment.troyOunceValue = this.fragment.avoirdupoisPoundToTroyOunces(this.fragment.stoneValue);
                    // As in the stone-combined branch, the combined values are left untouched, so
                    // neither field being typed in is overwritten.
                    this.fragment.extraMassValue = this.fragment.applyExtraMassFactor(this.fragment.gramValue);
                    this.fragment.recalculateValues();
                    WeightFragment.tonEditText.setText(this.fragment.decimalFormat.format(this.fragment.tonValue));
                    WeightFragment.kilogramEditText.setText(this.fragment.decimalFormat.format(this.fragment.kilogramValue));
                    WeightFragment.gramEditText.setText(this.fragment.decimalFormat.format(this.fragment.gramValue));
                    WeightFragment.milligramEditText.setText(this.fragment.decimalFormat.format(this.fragment.milligramValue));
                    WeightFragment.mcgEditText.setText(this.fragment.decimalFormat.format(this.fragment.mcgValue));
                    WeightFragment.poundEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneValue));
                    WeightFragment.longtonEditText.setText(this.fragment.decimalFormat.format(this.fragment.longtonValue));
                    WeightFragment.shorttonEditText.setText(this.fragment.decimalFormat.format(this.fragment.shorttonValue));
                    WeightFragment.stoneEditText.setText(this.fragment.decimalFormat.format(this.fragment.poundValue));
                    WeightFragment.poundEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneValue));
                    WeightFragment.ounceEditText.setText(this.fragment.decimalFormat.format(this.fragment.ounceValue));
                    WeightFragment.troyOunceEditText.setText(this.fragment.decimalFormat.format(this.fragment.troyOunceValue));
                    WeightFragment.extraMassEditText.setText(this.fragment.decimalFormat.format(this.fragment.extraMassValue));
                    return;
                }
                return;
            case R.id.ounceEditText:
                if (WeightFragment.ounceEditText.hasFocus()) {
                    this.fragment.ounceValue = fragment.parseValue(text);
                    // 16 oz = 1 lb, so 40 oz gives 2.5 lb.
                    this.fragment.stoneValue = this.fragment.ounceValue.divide(new BigDecimal("16"), MathContext.DECIMAL128);
                    // 2.5 lb gives about 1133.98 g.
                    this.fragment.gramValue = this.fragment.stoneValue.divide(new BigDecimal("0.00220462262184877565"), MathContext.DECIMAL128);
                    this.fragment.tonValue = fragment.divideByMillion(this.fragment.gramValue);
                    this.fragment.kilogramValue = fragment.divideByThousand(this.fragment.gramValue);
                    this.fragment.milligramValue = fragment.multiplyByThousand(this.fragment.gramValue);
                    this.fragment.mcgValue = this.fragment.multiplyByMillion(this.fragment.gramValue);
                    // 2.5 lb gives about 0.001116 long tons, and the next line gives 0.00125 short
                    // tons.
                    this.fragment.longtonValue = this.fragment.poundsToLongTons(this.fragment.stoneValue);
                    this.fragment.shorttonValue = this.fragment.poundsToShortTons(this.fragment.stoneValue);
                    // 2.5 lb ÷ 14 gives about 0.1786 st.
                    this.fragment.poundValue = this.fragment.poundsToStones(this.fragment.stoneValue);
                    // 2.5 lb gives about 36.458 ozt.
                    this.fragment.troyOunceValue = this.fragment.avoirdupoisPoundToTroyOunces(this.fragment.stoneValue);
                    // The combined fields are updated here because the ounce field, not a combined
                    // field, is the one being edited.
                    this.fragment.stoneCombinedValue = this.fragment.getWholePart(this.fragment.poundValue);
                    this.fragment.poundCombinedValue = this.fragment.getRemainderPounds(this.fragment.poundValue);
                    this.fragment.extraMassValue = this.fragment.applyExtraMassFactor(this.fragment.gramValue);
                    this.fragment.recalculateValues();
                    WeightFragment.tonEditText.setText(this.fragment.decimalFormat.format(this.fragment.tonValue));
                    WeightFragment.kilogramEditText.setText(this.fragment.decimalFormat.format(this.fragment.kilogramValue));
                    WeightFragment.gramEditText.setText(this.fragment.decimalFormat.format(this.fragment.gramValue));
                    WeightFragment.milligramEditText.setText(this.fragment.decimalFormat.format(this.fragment.milligramValue));
                    WeightFragment.mcgEditText.setText(this.fragment.decimalFormat.format(this.fragment.mcgValue));
                    WeightFragment.longtonEditText.setText(this.fragment.decimalFormat.format(this.fragment.longtonValue));
                    WeightFragment.shorttonEditText.setText(this.fragment.decimalFormat.format(this.fragment.shorttonValue));
                    WeightFragment.stoneEditText.setText(this.fragment.decimalFormat.format(this.fragment.poundValue));
                    // The order of the writes differs from other branches, with pounds after
                    // stones and the combined pair before troy ounces. This changes no value,
                    // because each write only shows a result computed above.
                    WeightFragment.poundEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneValue));
                    WeightFragment.stoneCombinedEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneCombinedValue));
                    WeightFragment.poundCombinedEditText.setText(this.fragment.decimalFormat.format(this.fragment.poundCombinedValue));
                    WeightFragment.troyOunceEditText.setText(this.fragment.decimalFormat.format(this.fragment.troyOunceValue));
                    WeightFragment.extraMassEditText.setText(this.fragment.decimalFormat.format(this.fragment.extraMassValue));
                    return;
                }
                return;
            // Troy ounces are the only imperial input here whose factor to pounds, 14.5833333, is
            // not a whole number. The conversion carries the small error of that rounded factor
            // into every derived value.
            case R.id.troyounceEditText:
                if (WeightFragment.troyOunceEditText.hasFocus()) {
                    this.fragment.troyOunceValue = fragment.parseValue(text);
                    // The divisor is troy ounces per avoirdupois pound, so 29.1666666 ozt gives 2
                    // lb.
                    this.fragment.stoneValue = this.fragment.troyOunceValue.divide(new BigDecimal("14.5833333"), MathContext.DECIMAL128);
                    // 2 lb gives about 907.185 g.
                    this.fragment.gramValue = this.fragment.stoneValue.divide(new BigDecimal("0.00220462262184877565"), MathContext.DECIMAL128);
                    this.fragment.tonValue = fragment.divideByMillion(this.fragment.gramValue);
                    this.fragment.kilogramValue = fragment.divideByThousand(this.fragment.gramValue);
                    this.fragment.milligramValue = fragment.multiplyByThousand(this.fragment.gramValue);
                    this.fragment.mcgValue = this.fragment.multiplyByMillion(this.fragment.gramValue);
                    this.fragment.longtonValue = this.fragment.poundsToLongTons(this.fragment.stoneValue);
                    this.fragment.shorttonValue = this.fragment.poundsToShortTons(this.fragment.stoneValue);
                    // 2 lb ÷ 14 gives about 0.1429 st.
                    this.fragment.poundValue = this.fragment.poundsToStones(this.fragment.stoneValue);
                    // 2 lb × 16 gives 32 oz.
                    this.fragment.ounceValue = this.fragment.poundsToOunces(this.fragment.stoneValue);
                    this.fragment.stoneCombinedValue = this.fragment.getWholePart(this.fragment.poundValue);
                    this.fragment.poundCombinedValue = this.fragment.getRemainderPounds(this.fragment.poundValue);
                    this.fragment.extraMassValue = this.fragment.applyExtraMassFactor(this.fragment.gramValue);
                    this.fragment.recalculateValues();
                    WeightFragment.tonEditText.setText(this.fragment.decimalFormat.format(this.fragment.tonValue));
                    WeightFragment.kilogramEditText.setText(this.fragment.decimalFormat.format(this.fragment.kilogramValue));
                    WeightFragment.gramEditText.setText(this.fragment.decimalFormat.format(this.fragment.gramValue));
                    WeightFragment.milligramEditText.setText(this.fragment.decimalFormat.format(this.fragment.milligramValue));
                    WeightFragment.mcgEditText.setText(this.fragment.decimalFormat.format(this.fragment.mcgValue));
                    WeightFragment.longtonEditText.setText(this.fragment.decimalFormat.format(this.fragment.longtonValue));
                    WeightFragment.shorttonEditText.setText(this.fragment.decimalFormat.format(this.fragment.shorttonValue));
                    WeightFragment.stoneEditText.setText(this.fragment.decimalFormat.format(this.fragment.poundValue));
                    WeightFragment.poundEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneValue));
                    WeightFragment.stoneCombinedEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneCombinedValue));
                    WeightFragment.poundCombinedEditText.setText(this.fragment.decimalFormat.format(this.fragment.poundCombinedValue));
                    // ounceEditText is written near the end here. troyOunceEditText, the field
                    // being typed in, is not written at all.
                    WeightFragment.ounceEditText.setText(this.fragment.decimalFormat.format(this.fragment.ounceValue));
                    WeightFragment.extraMassEditText.setText(this.fragment.decimalFormat.format(this.fragment.extraMassValue));
                    return;
                }
                return;
            // The typed extra mass value is divided by the fragment's extraMassFactor to reach
            // grams. After that the derivation matches the metric branches.
            case R.id.extraMassEditText:
                if (WeightFragment.extraMassEditText.hasFocus()) {
                    this.fragment.extraMassValue = fragment.parseValue(text);
                    // This reverses applyExtraMassFactor: grams = typed value ÷ extraMassFactor. A
                    // zero factor makes this division throw ArithmeticException.
                    this.fragment.gramValue = this.fragment.extraMassValue.divide(BigDecimal.valueOf(this.fragment.extraMassFactor), MathContext.DECIMAL128);
                    // Tons and kilograms come from the grams recovered above, just as in the gram
                    // branch.
                    this.fragment.tonValue = fragment.divideByMillion(this.fragment.gramValue);
                    this.fragment.kilogramValue = fragment.divideByThousand(this.fragment.gramValue);
                    this.fragment.milligramValue = fragment.multiplyByThousand(this.fragment.gramValue);
                    this.fragment.mcgValue = this.fragment.multiplyByMillion(this.fragment.gramValue);
                    // Like the metric branches, this one reaches pounds from grams rather than the
                    // other way round.
                    this.fragment.stoneValue = this.fragment.gramsToPounds(this.fragment.gramValue);
                    // Imperial values again come from the pounds computed from grams on the line
                    // above.
                    this.fragment.longtonValue = this.fragment.poundsToLongTons(this.fragment.stoneValue);
                    this.fragment.shorttonValue = this.fragment.poundsToShortTons(this.fragment.stoneValue);
                    this.fragment.poundValue = this.fragment.poundsToStones(this.fragment.stoneValue);
                    this.fragment.ounceValue = this.fragment.poundsToOunces(this.fragment.stoneValue);
                    this.fragment.troyOunceValue = this.fragment.avoirdupoisPoundToTroyOunces(this.fragment.stoneValue);
                    this.fragment.stoneCombinedValue = this.fragment.getWholePart(this.fragment.poundValue);
                    this.fragment.poundCombinedValue = this.fragment.getRemainderPounds(this.fragment.poundValue);
                    // extraMassValue is the typed value, so it is the only value not reassigned
                    // before recalculateValues.
                    this.fragment.recalculateValues();
                    // extraMassEditText is the one weight field missing from the writes below.
                    WeightFragment.tonEditText.setText(this.fragment.decimalFormat.format(this.fragment.tonValue));
                    WeightFragment.kilogramEditText.setText(this.fragment.decimalFormat.format(this.fragment.kilogramValue));
                    WeightFragment.gramEditText.setText(this.fragment.decimalFormat.format(this.fragment.gramValue));
                    WeightFragment.milligramEditText.setText(this.fragment.decimalFormat.format(this.fragment.milligramValue));
                    WeightFragment.mcgEditText.setText(this.fragment.decimalFormat.format(this.fragment.mcgValue));
                    WeightFragment.poundEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneValue));
                    WeightFragment.longtonEditText.setText(this.fragment.decimalFormat.format(this.fragment.longtonValue));
                    WeightFragment.shorttonEditText.setText(this.fragment.decimalFormat.format(this.fragment.shorttonValue));
                    WeightFragment.stoneEditText.setText(this.fragment.decimalFormat.format(this.fragment.poundValue));
                    WeightFragment.ounceEditText.setText(this.fragment.decimalFormat.format(this.fragment.ounceValue));
                    WeightFragment.troyOunceEditText.setText(this.fragment.decimalFormat.format(this.fragment.troyOunceValue));
                    WeightFragment.stoneCombinedEditText.setText(this.fragment.decimalFormat.format(this.fragment.stoneCombinedValue));
                    WeightFragment.poundCombinedEditText.setText(this.fragment.decimalFormat.format(this.fragment.poundCombinedValue));
                    return;
                }
                // When another branch writes into the extra mass field, it ends here. The factor
                // division therefore runs only while the user is typing in this field.
                return;
            default:
                // A field with no branch above is ignored.
                return;
        }
    }

    /**
     * Nothing is needed before the change, because all work happens in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Left empty as well: reacting here too would repeat the update onTextChanged has already
     * made.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }
}
