/*
 * Keeps a set of digital-storage unit fields in step with each other. When the user types into one
 * field, its text is parsed, turned into a byte count, and every other unit amount is derived from
 * that byte count and written back into its own field. One watcher is built per EditText and
 * switches on that field's id to choose the factor that turns the typed unit into bytes. The
 * amounts are instance fields on the owning fragment, while the EditText views are static fields
 * of the fragment class, reached unqualified through the static import. A shared flag on
 * MainActivity is also cleared on the first edit so the options menu gets rebuilt.
 */
package com.PelroVio.SConverter;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.MathContext;

import static com.PelroVio.SConverter.DigitalStorageFragment.*;

/**
 * A TextWatcher bound to one input field that stores no amounts of its own. Every result goes into
 * the fragment, so all watchers of this class built for the same fragment read and overwrite one
 * shared set of amounts. Only onTextChanged does work; the two other callbacks are empty.
 */
class UnitEditTextWatcher implements TextWatcher
{
    /**
     * The fragment whose amount fields, parseValue, conversion helpers and decimalFormat this
     * watcher uses. It is set once in the constructor and must not be null, because every branch
     * of onTextChanged dereferences it.
     */
    final DigitalStorageFragment fragment;
    /**
     * The field this watcher reacts for. Its id picks the switch branch, so it must be one of the
     * views whose ids are listed in the switch; any other id reaches the default case and does
     * nothing.
     */
    private final EditText editText;

    /**
     * Stores both references without checking them. Pass the same EditText this watcher is added
     * to. TextWatcher callbacks do not say which view fired, so the branch is chosen from this
     * stored field's id alone.
     */
    UnitEditTextWatcher(DigitalStorageFragment digitalStorageFragment, EditText editText)
    {
        fragment = digitalStorageFragment;
        this.editText = editText;
    }

    /**
     * Left empty because the conversion needs only the text after the change, and onTextChanged
     * receives that.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    /**
     * Called after each change to the watched field's text, with s already holding the new
     * content. The start, before and count arguments are ignored, so a single typed digit, a paste
     * or a full clear all recompute every amount from the whole current text. The work runs
     * synchronously in the text-change callback; the bit branch alone makes eighteen setText calls
     * per keystroke.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // clearHidden is a static flag on MainActivity. The first text change that finds it set
        // turns it off, so later keystrokes skip this block. It runs before the switch and its
        // focus checks, so any change to the watched field's text clears the flag, whether or not
        // the field has focus.
        if (MainActivity.clearHidden) {
            MainActivity.clearHidden = false;
            // invalidateOptionsMenu makes the activity prepare its options menu again, now that
            // clearHidden is false. getActivity() is dereferenced directly, so this path expects
            // the fragment to be attached when the text changes.
            fragment.getActivity().invalidateOptionsMenu();
        }

        // Only the field the user is typing in drives the conversion; all others are recomputed from bytes.
        switch (editText.getId()) {

            // Bits branch. The typed value is bits, and bytes are taken as bits divided by eight,
            // so 20 typed bits give 2.5 bytes and 1 bit gives 0.125 bytes. Every other amount
            // below is then derived from that byte count alone. This is the only branch that does
            // not call toBits, because bits are its input.
            case R.id.bitEditText:

                // Every branch is guarded the same way: the id must match and the matching static
                // view must hold focus. When another branch calls bitEditText.setText, any watcher
                // on this field is notified but finds no focus and does nothing. This stops
                // conversions from bouncing between fields and keeps the field being typed in from
                // being rewritten mid-edit.
                if (bitEditText.hasFocus())
                {
                    // The parsed value is stored as the bit amount exactly as typed. It must not
                    // be null, since the next line calls divide on it. The bit field's own text is
                    // never rewritten in this branch, so it keeps whatever form the user entered.
                    fragment.bitAmount= fragment.parseValue(s);
                    // divide without a MathContext needs an exact, terminating quotient. Dividing
                    // by 8 always terminates because 8 is a power of two, so no rounding occurs:
                    // 13 bits become exactly 1.625 bytes. A divisor that gives a repeating
                    // decimal, such as 3, would make BigDecimal throw ArithmeticException here.
                    fragment.bytesAmount=fragment.bitAmount.divide(new BigDecimal ("8"));
                    // From here on each assignment reads fragment.bytesAmount, so bytesAmount must
                    // be set first. Moving these calls above the previous line would derive them
                    // from the byte count left over from the last edit. The calls depend only on
                    // bytes and not on each other, so their order among themselves does not
                    // matter.
                    fragment.kilobitAmount =fragment.kiloToBits(fragment.bytesAmount);
                    fragment.kilobyteAmount=fragment.divideByThousand(fragment.bytesAmount);
                    fragment.megabitAmount =fragment.megaToBits(fragment.bytesAmount);
                    fragment.megabyteAmount =fragment.divideByMillion(fragment.bytesAmount);
                    fragment.gigabitAmount =fragment.gigaToBits(fragment.bytesAmount);
                    fragment.gigabyteAmount =fragment.divideByBillion(fragment.bytesAmount);
                    fragment.terabitAmount =fragment.teraToBits(fragment.bytesAmount);
                    fragment.terabyteAmount =fragment.divideByTrillion(fragment.bytesAmount);
                    fragment.kibibitAmount =fragment.kibiToBits(fragment.bytesAmount);
                    fragment.kibibyteAmount =fragment.divideByKibi(fragment.bytesAmount);
                    fragment.mebibitAmount =fragment.mebiToBits(fragment.bytesAmount);
                    fragment.mebibyteAmount =fragment.divideByMebi(fragment.bytesAmount);
                    fragment.gibibitAmount =fragment.gibiToBits(fragment.bytesAmount);
                    fragment.gibibyteAmount =fragment.divideByGibi(fragment.bytesAmount);
                    fragment.tebibitAmount =fragment.tebiToBits(fragment.bytesAmount);
                    fragment.tebibyteAmount =fragment.divideByTebi(fragment.bytesAmount);
                    // The extra amount also comes from bytes, through applyExtraMultiplier. It
                    // therefore tracks the same byte count as the named units and is refreshed on
                    // every edit in this branch.
                    fragment.extraDigitalStorageAmount =fragment.applyExtraMultiplier(fragment.bytesAmount);
                    // Display step. Each field is written from its amount through
                    // fragment.decimalFormat, so the digits shown and how they are rounded are
                    // decided by that formatter, while the stored BigDecimal amounts keep their
                    // full precision. bitEditText is left out of this list because it is the field
                    // being typed in.
                    byteEditText.setText(fragment.decimalFormat.format(fragment.bytesAmount));
                    kilobitEditText.setText(fragment.decimalFormat.format(fragment.kilobitAmount));
                    kilobyteEditText.setText(fragment.decimalFormat.format(fragment.kilobyteAmount));
                    megabitEditText.setText(fragment.decimalFormat.format(fragment.megabitAmount));
                    megabyteEditText.setText(fragment.decimalFormat.format(fragment.megabyteAmount));
                    gigabitEditText.setText(fragment.decimalFormat.format(fragment.gigabitAmount));
                    gigabyteEditText.setText(fragment.decimalFormat.format(fragment.gigabyteAmount));
                    terabitEditText.setText(fragment.decimalFormat.format(fragment.terabitAmount));
                    terabyteEditText.setText(fragment.decimalFormat.format(fragment.terabyteAmount));
                    kibibitEditText.setText(fragment.decimalFormat.format(fragment.kibibitAmount));
                    kibibyteEditText.setText(fragment.decimalFormat.format(fragment.kibibyteAmount));
                    mebibitEditText.setText(fragment.decimalFormat.format(fragment.mebibitAmount));
                    mebibyteEditText.setText(fragment.decimalFormat.format(fragment.mebibyteAmount));
                    gibibitEditText.setText(fragment.decimalFormat.format(fragment.gibibitAmount));
                    gibibyteEditText.setText(fragment.decimalFormat.format(fragment.gibibyteAmount));
                    tebibitEditText.setText(fragment.decimalFormat.format(fragment.tebibitAmount));
                    tebibyteEditText.setText(fragment.decimalFormat.format(fragment.tebibyteAmount));
                    // The extra field is refreshed in every branch except its own, so it follows
                    // any named unit the user edits.
                    extraDigitalStorageEditText.setText(fragment.decimalFormat.format(fragment.extraDigitalStorageAmount));
                }
                // Ends the branch whether or not the focus check passed, so an unfocused bit field
                // does no work at all.
                break;

            // Bytes branch. The typed value already is the base amount, so no factor is applied.
            // Every other unit, bits included, is derived straight from the parsed number.
            case R.id.byteEditText:
                if (byteEditText.hasFocus())
                {
                    // In this branch alone, parseValue's result goes directly into bytesAmount,
                    // the value all the helpers below read. Here the base amount is exactly the
                    // typed text's value, with no multiplication or division in between.
                    fragment.bytesAmount= fragment.parseValue(s);
                    // Every branch other than the bit branch fills bitAmount by calling toBits on
                    // the byte count rather than using a literal factor. Changing how bits relate
                    // to bytes therefore means changing toBits and the divide-by-eight in the bit
                    // branch together.
                    fragment.bitAmount=fragment.toBits(fragment.bytesAmount);
                    fragment.kilobitAmount =fragment.kiloToBits(fragment.bytesAmount);
                    fragment.kilobyteAmount =fragment.divideByThousand(fragment.bytesAmount);
                    fragment.megabitAmount =fragment.megaToBits(fragment.bytesAmount);
                    fragment.megabyteAmount =fragment.divideByMillion(fragment.bytesAmount);
                    fragment.gigabitAmount =fragment.gigaToBits(fragment.bytesAmount);
                    fragment.gigabyteAmount =fragment.divideByBillion(fragment.bytesAmount);
                    fragment.terabitAmount =fragment.teraToBits(fragment.bytesAmount);
                    fragment.terabyteAmount =fragment.divideByTrillion(fragment.bytesAmount);
                    fragment.kibibitAmount =fragment.kibiToBits(fragment.bytesAmount);
                    fragment.kibibyteAmount =fragment.divideByKibi(fragment.bytesAmount);
                    fragment.mebibitAmount =fragment.mebiToBits(fragment.bytesAmount);
                    fragment.mebibyteAmount =fragment.divideByMebi(fragment.bytesAmount);
                    fragment.gibibitAmount =fragment.gibiToBits(fragment.bytesAmount);
                    fragment.gibibyteAmount =fragment.divideByGibi(fragment.bytesAmount);
                    fragment.tebibitAmount =fragment.tebiToBits(fragment.bytesAmount);
                    fragment.tebibyteAmount =fragment.divideByTebi(fragment.bytesAmount);
                    fragment.extraDigitalStorageAmount =fragment.applyExtraMultiplier(fragment.bytesAmount);
                    // Rewrites every field except byteEditText, the one being typed in. Each
                    // setText only formats an amount already computed above, and none of them
                    // reads another field's text, so the calls can run in any order and give the
                    // same end state.
                    bitEditText.setText(fragment.decimalFormat.format(fragment.bitAmount));
                    kilobitEditText.setText(fragment.decimalFormat.format(fragment.kilobitAmount));
                    kilobyteEditText.setText(fragment.decimalFormat.format(fragment.kilobyteAmount));
                    megabitEditText.setText(fragment.decimalFormat.format(fragment.megabitAmount));
                    megabyteEditText.setText(fragment.decimalFormat.format(fragment.megabyteAmount));
                    gigabitEditText.setText(fragment.decimalFormat.format(fragment.gigabitAmount));
                    gigabyteEditText.setText(fragment.decimalFormat.format(fragment.gigabyteAmount));
                    terabitEditText.setText(fragment.decimalFormat.format(fragment.terabitAmount));
                    terabyteEditText.setText(fragment.decimalFormat.format(fragment.terabyteAmount));
                    kibibitEditText.setText(fragment.decimalFormat.format(fragment.kibibitAmount));
                    kibibyteEditText.setText(fragment.decimalFormat.format(fragment.kibibyteAmount));
                    mebibitEditText.setText(fragment.decimalFormat.format(fragment.mebibitAmount));
                    mebibyteEditText.setText(fragment.decimalFormat.format(fragment.mebibyteAmount));
                    gibibitEditText.setText(fragment.decimalFormat.format(fragment.gibibitAmount));
                    gibibyteEditText.setText(fragment.decimalFormat.format(fragment.gibibyteAmount));
                    tebibitEditText.setText(fragment.decimalFormat.format(fragment.tebibitAmount));
                    tebibyteEditText.setText(fragment.decimalFormat.format(fragment.tebibyteAmount));
                    extraDigitalStorageEditText.setText(fragment.decimalFormat.format(fragment.extraDigitalStorageAmount));
                }
                // Falls out of the switch. The byte amount just parsed stays in the fragment until
                // the next edit in any field replaces it.
                break;


            // Kilobits branch, decimal. One kilobit is 1000 bits, which is 125 bytes, so the typed
            // value is multiplied by 125: 8 kilobits give 1000 bytes and 0.5 kilobits give 62.5
            // bytes.
            case R.id.kilobitEditText:
                if (kilobitEditText.hasFocus())
                {
                    fragment.kilobitAmount= fragment.parseValue(s);
                    // BigDecimal multiply is exact, and the product's scale is the sum of the
                    // operands' scales. The string "125" has scale 0, so typing 1.25 gives 156.25
                    // bytes with scale 2, and no rounding happens on the way to bytes.
                    fragment.bytesAmount=fragment.kilobitAmount.multiply(new BigDecimal ("125"));
                    // kiloToBits is left out of this list, so fragment.kilobitAmount keeps the
                    // parsed value rather than a value computed from bytes and back again. Each
                    // branch skips the helper for its own unit in the same way.
                    fragment.bitAmount=fragment.toBits(fragment.bytesAmount);
                    fragment.kilobyteAmount=fragment.divideByThousand(fragment.bytesAmount);
                    fragment.megabitAmount =fragment.megaToBits(fragment.bytesAmount);
                    fragment.megabyteAmount =fragment.divideByMillion(fragment.bytesAmount);
                    fragment.gigabitAmount =fragment.gigaToBits(fragment.bytesAmount);
                    fragment.gigabyteAmount =fragment.divideByBillion(fragment.bytesAmount);
                    fragment.terabitAmount =fragment.teraToBits(fragment.bytesAmount);
                    fragment.terabyteAmount =fragment.divideByTrillion(fragment.bytesAmount);
                    fragment.kibibitAmount =fragment.kibiToBits(fragment.bytesAmount);
                    fragment.kibibyteAmount =fragment.divideByKibi(fragment.bytesAmount);
                    fragment.mebibitAmount =fragment.mebiToBits(fragment.bytesAmount);
                    fragment.mebibyteAmount =fragment.divideByMebi(fragment.bytesAmount);
                    fragment.gibibitAmount =fragment.gibiToBits(fragment.bytesAmount);
                    fragment.gibibyteAmount =fragment.divideByGibi(fragment.bytesAmount);
                    fragment.tebibitAmount =fragment.tebiToBits(fragment.bytesAmount);
                    fragment.tebibyteAmount =fragment.divideByTebi(fragment.bytesAmount);
                    fragment.extraDigitalStorageAmount =fragment.applyExtraMultiplier(fragment.bytesAmount);
                    // kilobitEditText is not written below. The remaining fields all show values
                    // derived from the typed amount times 125.
                    bitEditText.setText(fragment.decimalFormat.format(fragment.bitAmount));
                    byteEditText.setText(fragment.decimalFormat.format(fragment.bytesAmount));
                    kilobyteEditText.setText(fragment.decimalFormat.format(fragment.kilobyteAmount));
                    megabitEditText.setText(fragment.decimalFormat.format(fragment.megabitAmount));
                    megabyteEditText.setText(fragment.decimalFormat.format(fragment.megabyteAmount));
                    gigabitEditText.setText(fragment.decimalFormat.format(fragment.gigabitAmount));
                    gigabyteEditText.setText(fragment.decimalFormat.format(fragment.gigabyteAmount));
                    terabitEditText.setText(fragment.decimalFormat.format(fragment.terabitAmount));
                    terabyteEditText.setText(fragment.decimalFormat.format(fragment.terabyteAmount));
                    kibibitEditText.setText(fragment.decimalFormat.format(fragment.kibibitAmount));
                    kibibyteEditText.setText(fragment.decimalFormat.format(fragment.kibibyteAmount));
                    mebibitEditText.setText(fragment.decimalFormat.format(fragment.mebibitAmount));
                    mebibyteEditText.setText(fragment.decimalFormat.format(fragment.mebibyteAmount));
                    gibibitEditText.setText(fragment.decimalFormat.format(fragment.gibibitAmount));
                    gibibyteEditText.setText(fragment.decimalFormat.format(fragment.gibibyteAmount));
                    tebibitEditText.setText(fragment.decimalFormat.format(fragment.tebibitAmount));
                    tebibyteEditText.setText(fragment.decimalFormat.format(fragment.tebibyteAmount));
                    extraDigitalStorageEditText.setText(fragment.decimalFormat.format(fragment.extraDigitalStorageAmount));
                }

                // Stops here so the kilobyte branch's focus check never runs for this field.
                break;

            // Kilobytes branch. The factor is 1000, so 2.5 kilobytes become 2500 bytes. The
            // kilobyte amount keeps its parsed value, and divideByThousand is skipped in this
            // branch.
            case R.id.kilobyteEditText:
                if (kilobyteEditText.hasFocus())
                {
                    fragment.kilobyteAmount= fragment.parseValue(s);
                    // Factors are built from strings, and new BigDecimal(String) takes the digits
                    // as written. Because 1000 has scale 0, the product keeps the typed scale:
                    // 2.50 kilobytes give 2500.00 bytes.
                    fragment.bytesAmount=fragment.kilobyteAmount.multiply(new BigDecimal ("1000"));
                    fragment.bitAmount=fragment.toBits(fragment.bytesAmount);
                    fragment.kilobitAmount =fragment.kiloToBits(fragment.bytesAmount);
                    fragment.megabitAmount =fragment.megaToBits(fragment.bytesAmount);
                    fragment.megabyteAmount =fragment.divideByMillion(fragment.bytesAmount);
                    fragment.gigabitAmount =fragment.gigaToBits(fragment.bytesAmount);
                    fragment.gigabyteAmount =fragment.divideByBillion(fragment.bytesAmount);
                    fragment.terabitAmount =fragment.teraToBits(fragment.bytesAmount);
                    fragment.terabyteAmount =fragment.divideByTrillion(fragment.bytesAmount);
                    fragment.kibibitAmount =fragment.kibiToBits(fragment.bytesAmount);
                    fragment.kibibyteAmount =fragment.divideByKibi(fragment.bytesAmount);
                    fragment.mebibitAmount =fragment.mebiToBits(fragment.bytesAmount);
                    fragment.mebibyteAmount =fragment.divideByMebi(fragment.bytesAmount);
                    fragment.gibibitAmount =fragment.gibiToBits(fragment.bytesAmount);
                    fragment.gibibyteAmount =fragment.divideByGibi(fragment.bytesAmount);
                    fragment.tebibitAmount =fragment.tebiToBits(fragment.bytesAmount);
                    fragment.tebibyteAmount =fragment.divideByTebi(fragment.bytesAmount);
                    fragment.extraDigitalStorageAmount =fragment.applyExtraMultiplier(fragment.bytesAmount);
                    // kilobyteEditText is left out. Every other field is formatted again from the
                    // amounts just computed.
                    bitEditText.setText(fragment.decimalFormat.format(fragment.bitAmount));
                    byteEditText.setText(fragment.decimalFormat.format(fragment.bytesAmount));
                    kilobitEditText.setText(fragment.decimalFormat.format(fragment.kilobitAmount));
                    megabitEditText.setText(fragment.decimalFormat.format(fragment.megabitAmount));
                    megabyteEditText.setText(fragment.decimalFormat.format(fragment.megabyteAmount));
                    gigabitEditText.setText(fragment.decimalFormat.format(fragment.gigabitAmount));
                    gigabyteEditText.setText(fragment.decimalFormat.format(fragment.gigabyteAmount));
                    terabitEditText.setText(fragment.decimalFormat.format(fragment.terabitAmount));
                    terabyteEditText.setText(fragment.decimalFormat.format(fragment.terabyteAmount));
                    kibibitEditText.setText(fragment.decimalFormat.format(fragment.kibibitAmount));
                    kibibyteEditText.setText(fragment.decimalFormat.format(fragment.kibibyteAmount));
                    mebibitEditText.setText(fragment.decimalFormat.format(fragment.mebibitAmount));
                    mebibyteEditText.setText(fragment.decimalFormat.format(fragment.mebibyteAmount));
                    gibibitEditText.setText(fragment.decimalFormat.format(fragment.gibibitAmount));
                    gibibyteEditText.setText(fragment.decimalFormat.format(fragment.gibibyteAmount));
                    tebibitEditText.setText(fragment.decimalFormat.format(fragment.tebibitAmount));
                    tebibyteEditText.setText(fragment.decimalFormat.format(fragment.tebibyteAmount));
                    extraDigitalStorageEditText.setText(fragment.decimalFormat.format(fragment.extraDigitalStorageAmount));
                }
                // Ends the kilobyte branch. Nothing after the switch reads the amounts, so they
                // stay as set here until the next edit.
                break;

            // Megabits branch, decimal. 1,000,000 bits is 125,000 bytes, so 3 megabits become
            // 375,000 bytes and 0.008 megabits become exactly 1000 bytes.
            case R.id.megabitEditText:
                if (megabitEditText.hasFocus())
                {
                    fragment.megabitAmount= fragment.parseValue(s);
                    // megabitAmount is only read on this line, never recomputed. megaToBits is
                    // skipped below for that reason, so the typed megabit value is what stays in
                    // the fragment.
                    fragment.bytesAmount=fragment.megabitAmount.multiply(new BigDecimal ("125000"));
                    fragment.bitAmount=fragment.toBits(fragment.bytesAmount);
                    fragment.kilobitAmount=fragment.kiloToBits(fragment.bytesAmount);
                    fragment.kilobyteAmount=fragment.divideByThousand(fragment.bytesAmount);
                    fragment.megabyteAmount=fragment.divideByMillion(fragment.bytesAmount);
                    fragment.gigabitAmount =fragment.gigaToBits(fragment.bytesAmount);
                    fragment.gigabyteAmount =fragment.divideByBillion(fragment.bytesAmount);
                    fragment.terabitAmount =fragment.teraToBits(fragment.bytesAmount);
                    fragment.terabyteAmount =fragment.divideByTrillion(fragment.bytesAmount);
                    fragment.kibibitAmount =fragment.kibiToBits(fragment.bytesAmount);
                    fragment.kibibyteAmount =fragment.divideByKibi(fragment.bytesAmount);
                    fragment.mebibitAmount =fragment.mebiToBits(fragment.bytesAmount);
                    fragment.mebibyteAmount =fragment.divideByMebi(fragment.bytesAmount);
                    fragment.gibibitAmount =fragment.gibiToBits(fragment.bytesAmount);
                    fragment.gibibyteAmount =fragment.divideByGibi(fragment.bytesAmount);
                    fragment.tebibitAmount =fragment.tebiToBits(fragment.bytesAmount);
                    fragment.tebibyteAmount =fragment.divideByTebi(fragment.bytesAmount);
                    fragment.extraDigitalStorageAmount =fragment.applyExtraMultiplier(fragment.bytesAmount);
                    // Every field except megabitEditText is refreshed, starting with bits, which
                    // toBits produced from the 125,000-times byte count.
                    bitEditText.setText(fragment.decimalFormat.format(fragment.bitAmount));
                    byteEditText.setText(fragment.decimalFormat.format(fragment.bytesAmount));
                    kilobitEditText.setText(fragment.decimalFormat.format(fragment.kilobitAmount));
                    kilobyteEditText.setText(fragment.decimalFormat.format(fragment.kilobyteAmount));
                    megabyteEditText.setText(fragment.decimalFormat.format(fragment.megabyteAmount));
                    gigabitEditText.setText(fragment.decimalFormat.format(fragment.gigabitAmount));
                    gigabyteEditText.setText(fragment.decimalFormat.format(fragment.gigabyteAmount));
                    terabitEditText.setText(fragment.decimalFormat.format(fragment.terabitAmount));
                    terabyteEditText.setText(fragment.decimalFormat.format(fragment.terabyteAmount));
                    kibibitEditText.setText(fragment.decimalFormat.format(fragment.kibibitAmount));
                    kibibyteEditText.setText(fragment.decimalFormat.format(fragment.kibibyteAmount));
                    mebibitEditText.setText(fragment.decimalFormat.format(fragment.mebibitAmount));
                    mebibyteEditText.setText(fragment.decimalFormat.format(fragment.mebibyteAmount));
                    gibibitEditText.setText(fragment.decimalFormat.format(fragment.gibibitAmount));
                    gibibyteEditText.setText(fragment.decimalFormat.format(fragment.gibibyteAmount));
                    tebibitEditText.setText(fragment.decimalFormat.format(fragment.tebibitAmount));
                    tebibyteEditText.setText(fragment.decimalFormat.format(fragment.tebibyteAmount));
                    extraDigitalStorageEditText.setText(fragment.decimalFormat.format(fragment.extraDigitalStorageAmount));
                }
                // Leaves the megabit branch; an unfocused megabit field reaches this break without
                // changing any amount.
                break;


            // Megabytes branch, decimal. The factor is 1,000,000, so 1.5 megabytes become
            // 1,500,000 bytes and 0.000001 megabytes become exactly 1 byte.
            case R.id.megabyteEditText:
                if (megabyteEditText.hasFocus())
                {
                    fragment.megabyteAmount= fragment.parseValue(s);
                    // This is the only place megabyteAmount is set in this branch. divideByMillion
                    // is skipped below, so the byte count is not turned back into megabytes.
                    fragment.bytesAmount=fragment.megabyteAmount.multiply(new BigDecimal ("1000000"));
                    fragment.bitAmount=fragment.toBits(fragment.bytesAmount);
                    fragment.kilobitAmount =fragment.kiloToBits(fragment.bytesAmount);
                    fragment.kilobyteAmount =fragment.divideByThousand(fragment.bytesAmount);
                    fragment.megabitAmount =fragment.megaToBits(fragment.bytesAmount);
                    fragment.gigabitAmount =fragment.gigaToBits(fragment.bytesAmount);
                    fragment.gigabyteAmount =fragment.divideByBillion(fragment.bytesAmount);
                    fragment.terabitAmount =fragment.teraToBits(fragment.bytesAmount);
                    fragment.terabyteAmount =fragment.divideByTrillion(fragment.bytesAmount);
                    fragment.kibibitAmount =fragment.kibiToBits(fragment.bytesAmount);
                    fragment.kibibyteAmount =fragment.divideByKibi(fragment.bytesAmount);
                    fragment.mebibitAmount =fragment.mebiToBits(fragment.bytesAmount);
                    fragment.mebibyteAmount =fragment.divideByMebi(fragment.bytesAmount);
                    fragment.gibibitAmount =fragment.gibiToBits(fragment.bytesAmount);
                    fragment.gibibyteAmount =fragment.divideByGibi(fragment.bytesAmount);
                    fragment.tebibitAmount =fragment.tebiToBits(fragment.bytesAmount);
                    fragment.tebibyteAmount =fragment.divideByTebi(fragment.bytesAmount);
                    fragment.extraDigitalStorageAmount =fragment.applyExtraMultiplier(fragment.bytesAmount);
                    // megabyteEditText is the one field not written, so the user's cursor and text
                    // in it are left alone.
                    bitEditText.setText(fragment.decimalFormat.format(fragment.bitAmount));
                    byteEditText.setText(fragment.decimalFormat.format(fragment.bytesAmount));
                    kilobitEditText.setText(fragment.decimalFormat.format(fragment.kilobitAmount));
                    kilobyteEditText.setText(fragment.decimalFormat.format(fragment.kilobyteAmount));
                    megabitEditText.setText(fragment.decimalFormat.format(fragment.megabitAmount));
                    gigabitEditText.setText(fragment.decimalFormat.format(fragment.gigabitAmount));
                    gigabyteEditText.setText(fragment.decimalFormat.format(fragment.gigabyteAmount));
                    terabitEditText.setText(fragment.decimalFormat.format(fragment.terabitAmount));
                    terabyteEditText.setText(fragment.decimalFormat.format(fragment.terabyteAmount));
                    kibibitEditText.setText(fragment.decimalFormat.format(fragment.kibibitAmount));
                    kibibyteEditText.setText(fragment.decimalFormat.format(fragment.kibibyteAmount));
                    mebibitEditText.setText(fragment.decimalFormat.format(fragment.mebibitAmount));
                    mebibyteEditText.setText(fragment.decimalFormat.format(fragment.mebibyteAmount));
                    gibibitEditText.setText(fragment.decimalFormat.format(fragment.gibibitAmount));
                    gibibyteEditText.setText(fragment.decimalFormat.format(fragment.gibibyteAmount));
                    tebibitEditText.setText(fragment.decimalFormat.format(fragment.tebibitAmount));
                    tebibyteEditText.setText(fragment.decimalFormat.format(fragment.tebibyteAmount));
                    extraDigitalStorageEditText.setText(fragment.decimalFormat.format(fragment.extraDigitalStorageAmount));
                }
                // Ends the megabyte branch.
                break;


            // Gigabits branch, decimal. A gigabit is 10^9 bits, which divided by 8 gives the
            // 125,000,000-byte factor; 0.2 gigabits become 25,000,000 bytes.
            case R.id.gigabitEditText:
                if (gigabitEditText.hasFocus())
                {
                    fragment.gigabitAmount =fragment.parseValue(s);
                    // The product is a BigDecimal, so large inputs such as 1,000,000 gigabits
                    // (1.25 × 10^14 bytes) are held exactly, with no overflow. gigaToBits is
                    // skipped below.
                    fragment.bytesAmount=fragment.gigabitAmount.multiply(new BigDecimal ("125000000"));
                    fragment.bitAmount=fragment.toBits(fragment.bytesAmount);
                    fragment.kilobitAmount =fragment.kiloToBits(fragment.bytesAmount);
                    fragment.kilobyteAmount =fragment.divideByThousand(fragment.bytesAmount);
                    fragment.megabitAmount =fragment.megaToBits(fragment.bytesAmount);
                    fragment.megabyteAmount =fragment.divideByMillion(fragment.bytesAmount);
                    fragment.gigabyteAmount =fragment.divideByBillion(fragment.bytesAmount);
                    fragment.terabitAmount =fragment.teraToBits(fragment.bytesAmount);
                    fragment.terabyteAmount =fragment.divideByTrillion(fragment.bytesAmount);
                    fragment.kibibitAmount =fragment.kibiToBits(fragment.bytesAmount);
                    fragment.kibibyteAmount =fragment.divideByKibi(fragment.bytesAmount);
                    fragment.mebibitAmount =fragment.mebiToBits(fragment.bytesAmount);
                    fragment.mebibyteAmount =fragment.divideByMebi(fragment.bytesAmount);
                    fragment.gibibitAmount =fragment.gibiToBits(fragment.bytesAmount);
                    fragment.gibibyteAmount =fragment.divideByGibi(fragment.bytesAmount);
                    fragment.tebibitAmount =fragment.tebiToBits(fragment.bytesAmount);
                    fragment.tebibyteAmount =fragment.divideByTebi(fragment.bytesAmount);
                    fragment.extraDigitalStorageAmount =fragment.applyExtraMultiplier(fragment.bytesAmount);
                    // All fields except gigabitEditText are written. Each value comes from the
                    // same byte count, so the fields shown agree with each other up to the
                    // formatter's rounding.
                    bitEditText.setText(fragment.decimalFormat.format(fragment.bitAmount));
                    byteEditText.setText(fragment.decimalFormat.format(fragment.bytesAmount));
                    kilobitEditText.setText(fragment.decimalFormat.format(fragment.kilobitAmount));
                    kilobyteEditText.setText(fragment.decimalFormat.format(fragment.kilobyteAmount));
                    megabitEditText.setText(fragment.decimalFormat.format(fragment.megabitAmount));
                    megabyteEditText.setText(fragment.decimalFormat.format(fragment.megabyteAmount));
                    gigabyteEditText.setText(fragment.decimalFormat.format(fragment.gigabyteAmount));
                    terabitEditText.setText(fragment.decimalFormat.format(fragment.terabitAmount));
                    terabyteEditText.setText(fragment.decimalFormat.format(fragment.terabyteAmount));
                    kibibitEditText.setText(fragment.decimalFormat.format(fragment.kibibitAmount));
                    kibibyteEditText.setText(fragment.decimalFormat.format(fragment.kibibyteAmount));
                    mebibitEditText.setText(fragment.decimalFormat.format(fragment.mebibitAmount));
                    mebibyteEditText.setText(fragment.decimalFormat.format(fragment.mebibyteAmount));
                    gibibitEditText.setText(fragment.decimalFormat.format(fragment.gibibitAmount));
                    gibibyteEditText.setText(fragment.decimalFormat.format(fragment.gibibyteAmount));
                    tebibitEditText.setText(fragment.decimalFormat.format(fragment.tebibitAmount));
                    tebibyteEditText.setText(fragment.decimalFormat.format(fragment.tebibyteAmount));
                    extraDigitalStorageEditText.setText(fragment.decimalFormat.format(fragment.extraDigitalStorageAmount));

                }
                // Ends the gigabit branch.
                break;


            // Gigabytes branch, decimal. The factor is 10^9, so 4 gigabytes become 4,000,000,000
            // bytes, already larger than a Java int can hold, which BigDecimal keeps exactly.
            case R.id.gigabyteEditText:
                if (gigabyteEditText.hasFocus())
                {
                    fragment.gigabyteAmount =fragment.parseValue(s);
                    // divideByBillion is skipped below, so gigabyteAmount stays equal to the
                    // parsed input.
                    fragment.bytesAmount=fragment.gigabyteAmount.multiply(new BigDecimal ("1000000000"));
                    fragment.bitAmount=fragment.toBits(fragment.bytesAmount);
                    fragment.kilobitAmount =fragment.kiloToBits(fragment.bytesAmount);
                    fragment.kilobyteAmount =fragment.divideByThousand(fragment.bytesAmount);
                    fragment.megabitAmount =fragment.megaToBits(fragment.bytesAmount);
                    fragment.megabyteAmount =fragment.divideByMillion(fragment.bytesAmount);
                    fragment.gigabitAmount =fragment.gigaToBits(fragment.bytesAmount);
                    fragment.terabitAmount =fragment.teraToBits(fragment.bytesAmount);
                    fragment.terabyteAmount =fragment.divideByTrillion(fragment.bytesAmount);
                    fragment.kibibitAmount =fragment.kibiToBits(fragment.bytesAmount);
                    fragment.kibibyteAmount =fragment.divideByKibi(fragment.bytesAmount);
                    fragment.mebibitAmount =fragment.mebiToBits(fragment.bytesAmount);
                    fragment.mebibyteAmount =fragment.divideByMebi(fragment.bytesAmount);
                    fragment.gibibitAmount =fragment.gibiToBits(fragment.bytesAmount);
                    fragment.gibibyteAmount =fragment.divideByGibi(fragment.bytesAmount);
                    fragment.tebibitAmount =fragment.tebiToBits(fragment.bytesAmount);
                    fragment.tebibyteAmount =fragment.divideByTebi(fragment.bytesAmount);
                    fragment.extraDigitalStorageAmount =fragment.applyExtraMultiplier(fragment.bytesAmount);
                    // gigabyteEditText is the field being typed in and is left out of the writes.
                    bitEditText.setText(fragment.decimalFormat.format(fragment.bitAmount));
                    byteEditText.setText(fragment.decimalFormat.format(fragment.bytesAmount));
                    kilobitEditText.setText(fragment.decimalFormat.format(fragment.kilobitAmount));
                    kilobyteEditText.setText(fragment.decimalFormat.format(fragment.kilobyteAmount));
                    megabitEditText.setText(fragment.decimalFormat.format(fragment.megabitAmount));
                    megabyteEditText.setText(fragment.decimalFormat.format(fragment.megabyteAmount));
                    gigabitEditText.setText(fragment.decimalFormat.format(fragment.gigabitAmount));
                    terabitEditText.setText(fragment.decimalFormat.format(fragment.terabitAmount));
                    terabyteEditText.setText(fragment.decimalFormat.format(fragment.terabyteAmount));
                    kibibitEditText.setText(fragment.decimalFormat.format(fragment.kibibitAmount));
                    kibibyteEditText.setText(fragment.decimalFormat.format(fragment.kibibyteAmount));
                    mebibitEditText.setText(fragment.decimalFormat.format(fragment.mebibitAmount));
                    mebibyteEditText.setText(fragment.decimalFormat.format(fragment.mebibyteAmount));
                    gibibitEditText.setText(fragment.decimalFormat.format(fragment.gibibitAmount));
                    gibibyteEditText.setText(fragment.decimalFormat.format(fragment.gibibyteAmount));
                    tebibitEditText.setText(fragment.decimalFormat.format(fragment.tebibitAmount));
                    tebibyteEditText.setText(fragment.decimalFormat.format(fragment.tebibyteAmount));
                    extraDigitalStorageEditText.setText(fragment.decimalFormat.format(fragment.extraDigitalStorageAmount));

                }
                // Ends the gigabyte branch.
                break;


            // Terabits branch, decimal. A terabit is 10^12 bits, which divided by 8 gives the
            // 125,000,000,000-byte factor. 1 terabit becomes 125,000,000,000 bytes, and 0.000008
            // terabits become exactly 1,000,000 bytes.
            case R.id.terabitEditText:
                if (terabitEditText.hasFocus())
                {

                    fragment.terabitAmount =fragment.parseValue(s);
                    // teraToBits is skipped in the list below. The typed terabit value is the one
                    // source here; every other unit goes through bytesAmount.
                    fragment.bytesAmount=fragment.terabitAmount.multiply(new BigDecimal ("125000000000"));
                    fragment.bitAmount=fragment.toBits(fragment.bytesAmount);
                    fragment.kilobitAmount =fragment.kiloToBits(fragment.bytesAmount);
                    fragment.kilobyteAmount =fragment.divideByThousand(fragment.bytesAmount);
                    fragment.megabitAmount =fragment.megaToBits(fragment.bytesAmount);
                    fragment.megabyteAmount =fragment.divideByMillion(fragment.bytesAmount);
                    fragment.gigabitAmount =fragment.gigaToBits(fragment.bytesAmount);
                    fragment.gigabyteAmount =fragment.divideByBillion(fragment.bytesAmount);
                    fragment.terabyteAmount =fragment.divideByTrillion(fragment.bytesAmount);
                    fragment.kibibitAmount =fragment.kibiToBits(fragment.bytesAmount);
                    fragment.kibibyteAmount =fragment.divideByKibi(fragment.bytesAmount);
                    fragment.mebibitAmount =fragment.mebiToBits(fragment.bytesAmount);
                    fragment.mebibyteAmount =fragment.divideByMebi(fragment.bytesAmount);
                    fragment.gibibitAmount =fragment.gibiToBits(fragment.bytesAmount);
                    fragment.gibibyteAmount =fragment.divideByGibi(fragment.bytesAmount);
                    fragment.tebibitAmount =fragment.tebiToBits(fragment.bytesAmount);
                    fragment.tebibyteAmount =fragment.divideByTebi(fragment.bytesAmount);
                    fragment.extraDigitalStorageAmount =fragment.applyExtraMultiplier(fragment.bytesAmount);
                    // terabitEditText is not rewritten. The other fields, terabytes included, are
                    // formatted from amounts derived from this branch's byte count.
                    bitEditText.setText(fragment.decimalFormat.format(fragment.bitAmount));
                    byteEditText.setText(fragment.decimalFormat.format(fragment.bytesAmount));
                    kilobitEditText.setText(fragment.decimalFormat.format(fragment.kilobitAmount));
                    kilobyteEditText.setText(fragment.decimalFormat.format(fragment.kilobyteAmount));
                    megabitEditText.setText(fragment.decimalFormat.format(fragment.megabitAmount));
                    megabyteEditText.setText(fragment.decimalFormat.format(fragment.megabyteAmount));
                    gigabitEditText.setText(fragment.decimalFormat.format(fragment.gigabitAmount));
                    gigabyteEditText.setText(fragment.decimalFormat.format(fragment.gigabyteAmount));
                    terabyteEditText.setText(fragment.decimalFormat.format(fragment.terabyteAmount));
                    kibibitEditText.setText(fragment.decimalFormat.format(fragment.kibibitAmount));
                    kibibyteEditText.setText(fragment.decimalFormat.format(fragment.kibibyteAmount));
                    mebibitEditText.setText(fragment.decimalFormat.format(fragment.mebibitAmount));
                    mebibyteEditText.setText(fragment.decimalFormat.format(fragment.mebibyteAmount));
                    gibibitEditText.setText(fragment.decimalFormat.format(fragment.gibibitAmount));
                    gibibyteEditText.setText(fragment.decimalFormat.format(fragment.gibibyteAmount));
                    tebibitEditText.setText(fragment.decimalFormat.format(fragment.tebibitAmount));
                    tebibyteEditText.setText(fragment.decimalFormat.format(fragment.tebibyteAmount));
                    extraDigitalStorageEditText.setText(fragment.decimalFormat.format(fragment.extraDigitalStorageAmount));

                }
                // Ends the terabit branch.
                break;


            // Terabytes branch, decimal. The factor is 10^12, so 2 terabytes become
            // 2,000,000,000,000 bytes and 0.001 terabytes become 1,000,000,000 bytes.
            case R.id.terabyteEditText:
                if (terabyteEditText.hasFocus())
                {
                    fragment.terabyteAmount =fragment.parseValue(s);
                    // divideByTrillion is skipped below, so terabyteAmount keeps the typed value.
                    // All the other decimal and binary helpers still run on the 10^12-times byte
                    // count.
                    fragment.bytesAmount=fragment.terabyteAmount.multiply(new BigDecimal ("1000000000000"));
                    fragment.bitAmount=fragment.toBits(fragment.bytesAmount);
                    fragment.kilobitAmount =fragment.kiloToBits(fragment.bytesAmount);
                    fragment.kilobyteAmount =fragment.divideByThousand(fragment.bytesAmount);
                    fragment.megabitAmount =fragment.megaToBits(fragment.bytesAmount);
                    fragment.megabyteAmount =fragment.divideByMillion(fragment.bytesAmount);
                    fragment.gigabitAmount =fragment.gigaToBits(fragment.bytesAmount);
                    fragment.gigabyteAmount =fragment.divideByBillion(fragment.bytesAmount);
                    fragment.terabitAmount =fragment.teraToBits(fragment.bytesAmount);
                    fragment.kibibitAmount =fragment.kibiToBits(fragment.bytesAmount);
                    fragment.kibibyteAmount =fragment.divideByKibi(fragment.bytesAmount);
                    fragment.mebibitAmount =fragment.mebiToBits(fragment.bytesAmount);
                    fragment.mebibyteAmount =fragment.divideByMebi(fragment.bytesAmount);
                    fragment.gibibitAmount =fragment.gibiToBits(fragment.bytesAmount);
                    fragment.gibibyteAmount =fragment.divideByGibi(fragment.bytesAmount);
                    fragment.tebibitAmount =fragment.tebiToBits(fragment.bytesAmount);
                    fragment.tebibyteAmount =fragment.divideByTebi(fragment.bytesAmount);
                    fragment.extraDigitalStorageAmount =fragment.applyExtraMultiplier(fragment.bytesAmount);
                    // Every field except terabyteEditText is refreshed.
                    bitEditText.setText(fragment.decimalFormat.format(fragment.bitAmount));
                    byteEditText.setText(fragment.decimalFormat.format(fragment.bytesAmount));
                    kilobitEditText.setText(fragment.decimalFormat.format(fragment.kilobitAmount));
                    kilobyteEditText.setText(fragment.decimalFormat.format(fragment.kilobyteAmount));
                    megabitEditText.setText(fragment.decimalFormat.format(fragment.megabitAmount));
                    megabyteEditText.setText(fragment.decimalFormat.format(fragment.megabyteAmount));
                    gigabitEditText.setText(fragment.decimalFormat.format(fragment.gigabitAmount));
                    gigabyteEditText.setText(fragment.decimalFormat.format(fragment.gigabyteAmount));
                    terabitEditText.setText(fragment.decimalFormat.format(fragment.terabitAmount));
                    kibibitEditText.setText(fragment.decimalFormat.format(fragment.kibibitAmount));
                    kibibyteEditText.setText(fragment.decimalFormat.format(fragment.kibibyteAmount));
                    mebibitEditText.setText(fragment.decimalFormat.format(fragment.mebibitAmount));
                    mebibyteEditText.setText(fragment.decimalFormat.format(fragment.mebibyteAmount));
                    gibibitEditText.setText(fragment.decimalFormat.format(fragment.gibibitAmount));
                    gibibyteEditText.setText(fragment.decimalFormat.format(fragment.gibibyteAmount));
                    tebibitEditText.setText(fragment.decimalFormat.format(fragment.tebibitAmount));
                    tebibyteEditText.setText(fragment.decimalFormat.format(fragment.tebibyteAmount));
                    extraDigitalStorageEditText.setText(fragment.decimalFormat.format(fragment.extraDigitalStorageAmount));

                }
                // Ends the terabyte branch.
                break;


            // Kibibits branch, binary. 1024 bits are 128 bytes, so the typed value is multiplied
            // by 128: 8 kibibits give 1024 bytes and 0.5 kibibits give 64 bytes.
            case R.id.kibibitEditText:
                if (kibibitEditText.hasFocus()) {
                    fragment.kibibitAmount =fragment.parseValue(s);
                    // kibiToBits is skipped below. The decimal helpers such as divideByThousand
                    // still run, on a byte count that is a multiple of 128 for whole inputs; 1
                    // kibibit gives them 128 bytes.
                    fragment.bytesAmount=fragment.kibibitAmount.multiply(new BigDecimal ("128"));
                    fragment.bitAmount=fragment.toBits(fragment.bytesAmount);
                    fragment.kilobitAmount =fragment.kiloToBits(fragment.bytesAmount);
                    fragment.kilobyteAmount =fragment.divideByThousand(fragment.bytesAmount);
                    fragment.megabitAmount =fragment.megaToBits(fragment.bytesAmount);
                    fragment.megabyteAmount =fragment.divideByMillion(fragment.bytesAmount);
                    fragment.gigabitAmount =fragment.gigaToBits(fragment.bytesAmount);
                    fragment.gigabyteAmount =fragment.divideByBillion(fragment.bytesAmount);
                    fragment.terabitAmount =fragment.teraToBits(fragment.bytesAmount);
                    fragment.terabyteAmount =fragment.divideByTrillion(fragment.bytesAmount);
                    fragment.kibibyteAmount =fragment.divideByKibi(fragment.bytesAmount);
                    fragment.mebibitAmount =fragment.mebiToBits(fragment.bytesAmount);
                    fragment.mebibyteAmount =fragment.divideByMebi(fragment.bytesAmount);
                    fragment.gibibitAmount =fragment.gibiToBits(fragment.bytesAmount);
                    fragment.gibibyteAmount =fragment.divideByGibi(fragment.bytesAmount);
                    fragment.tebibitAmount =fragment.tebiToBits(fragment.bytesAmount);
                    fragment.tebibyteAmount =fragment.divideByTebi(fragment.bytesAmount);
                    fragment.extraDigitalStorageAmount =fragment.applyExtraMultiplier(fragment.bytesAmount);
                    // kibibitEditText is left out. Both the decimal and binary fields are
                    // formatted from the same 128-times byte count.
                    bitEditText.setText(fragment.decimalFormat.format(fragment.bitAmount));
                    byteEditText.setText(fragment.decimalFormat.format(fragment.bytesAmount));
                    kilobitEditText.setText(fragment.decimalFormat.format(fragment.kilobitAmount));
                    kilobyteEditText.setText(fragment.decimalFormat.format(fragment.kilobyteAmount));
                    megabitEditText.setText(fragment.decimalFormat.format(fragment.megabitAmount));
                    megabyteEditText.setText(fragment.decimalFormat.format(fragment.megabyteAmount));
                    gigabitEditText.setText(fragment.decimalFormat.format(fragment.gigabitAmount));
                    gigabyteEditText.setText(fragment.decimalFormat.format(fragment.gigabyteAmount));
                    terabitEditText.setText(fragment.decimalFormat.format(fragment.terabitAmount));
                    terabyteEditText.setText(fragment.decimalFormat.format(fragment.terabyteAmount));
                    kibibyteEditText.setText(fragment.decimalFormat.format(fragment.kibibyteAmount));
                    mebibitEditText.setText(fragment.decimalFormat.format(fragment.mebibitAmount));
                    mebibyteEditText.setText(fragment.decimalFormat.format(fragment.mebibyteAmount));
                    gibibitEditText.setText(fragment.decimalFormat.format(fragment.gibibitAmount));
                    gibibyteEditText.setText(fragment.decimalFormat.format(fragment.gibibyteAmount));
                    tebibitEditText.setText(fragment.decimalFormat.format(fragment.tebibitAmount));
                    tebibyteEditText.setText(fragment.decimalFormat.format(fragment.tebibyteAmount));
                    extraDigitalStorageEditText.setText(fragment.decimalFormat.format(fragment.extraDigitalStorageAmount));

                }
                // Ends the kibibit branch.
                break;

            // Kibibytes branch, binary. The factor is 1024, so 1.5 kibibytes become 1536 bytes and
            // 1 kibibyte gives the decimal helpers 1024 bytes, not 1000.
            case R.id.kibibyteEditText:
                if (kibibyteEditText.hasFocus())
                {
                    fragment.kibibyteAmount =fragment.parseValue(s);
                    // divideByKibi is skipped below, so kibibyteAmount is exactly the parsed
                    // number.
                    fragment.bytesAmount=fragment.kibibyteAmount.multiply(new BigDecimal ("1024"));
                    fragment.bitAmount=fragment.toBits(fragment.bytesAmount);
                    fragment.kilobitAmount =fragment.kiloToBits(fragment.bytesAmount);
                    fragment.kilobyteAmount =fragment.divideByThousand(fragment.bytesAmount);
                    fragment.megabitAmount =fragment.megaToBits(fragment.bytesAmount);
                    fragment.megabyteAmount =fragment.divideByMillion(fragment.bytesAmount);
                    fragment.gigabitAmount =fragment.gigaToBits(fragment.bytesAmount);
                    fragment.gigabyteAmount =fragment.divideByBillion(fragment.bytesAmount);
                    fragment.terabitAmount =fragment.teraToBits(fragment.bytesAmount);
                    fragment.terabyteAmount =fragment.divideByTrillion(fragment.bytesAmount);
                    fragment.kibibitAmount =fragment.kibiToBits(fragment.bytesAmount);
                    fragment.mebibitAmount =fragment.mebiToBits(fragment.bytesAmount);
                    fragment.mebibyteAmount =fragment.divideByMebi(fragment.bytesAmount);
                    fragment.gibibitAmount =fragment.gibiToBits(fragment.bytesAmount);
                    fragment.gibibyteAmount =fragment.divideByGibi(fragment.bytesAmount);
                    fragment.tebibitAmount =fragment.tebiToBits(fragment.bytesAmount);
                    fragment.tebibyteAmount =fragment.divideByTebi(fragment.bytesAmount);
                    fragment.extraDigitalStorageAmount =fragment.applyExtraMultiplier(fragment.bytesAmount);
                    // Writes every field except kibibyteEditText.
                    bitEditText.setText(fragment.decimalFormat.format(fragment.bitAmount));
                    byteEditText.setText(fragment.decimalFormat.format(fragment.bytesAmount));
                    kilobitEditText.setText(fragment.decimalFormat.format(fragment.kilobitAmount));
                    kilobyteEditText.setText(fragment.decimalFormat.format(fragment.kilobyteAmount));
                    megabitEditText.setText(fragment.decimalFormat.format(fragment.megabitAmount));
                    megabyteEditText.setText(fragment.decimalFormat.format(fragment.megabyteAmount));
                    gigabitEditText.setText(fragment.decimalFormat.format(fragment.gigabitAmount));
                    gigabyteEditText.setText(fragment.decimalFormat.format(fragment.gigabyteAmount));
                    terabitEditText.setText(fragment.decimalFormat.format(fragment.terabitAmount));
                    terabyteEditText.setText(fragment.decimalFormat.format(fragment.terabyteAmount));
                    kibibitEditText.setText(fragment.decimalFormat.format(fragment.kibibitAmount));
                    mebibitEditText.setText(fragment.decimalFormat.format(fragment.mebibitAmount));
                    mebibyteEditText.setText(fragment.decimalFormat.format(fragment.mebibyteAmount));
                    gibibitEditText.setText(fragment.decimalFormat.format(fragment.gibibitAmount));
                    gibibyteEditText.setText(fragment.decimalFormat.format(fragment.gibibyteAmount));
                    tebibitEditText.setText(fragment.decimalFormat.format(fragment.tebibitAmount));
                    tebibyteEditText.setText(fragment.decimalFormat.format(fragment.tebibyteAmount));
                    extraDigitalStorageEditText.setText(fragment.decimalFormat.format(fragment.extraDigitalStorageAmount));

                }
                // Ends the kibibyte branch.
                break;


            // Mebibits branch, binary. 2^20 bits divided by 8 is the 131,072-byte factor, so 8
            // mebibits give 1,048,576 bytes and 1 mebibit gives 131,072.
            case R.id.mebibitEditText:
                if (mebibitEditText.hasFocus())
                {
                    fragment.mebibitAmount =fragment.parseValue(s);
                    // mebiToBits is skipped below, keeping mebibitAmount as typed.
                    fragment.bytesAmount=fragment.mebibitAmount.multiply(new BigDecimal ("131072"));
                    fragment.bitAmount=fragment.toBits(fragment.bytesAmount);
                    fragment.kilobitAmount =fragment.kiloToBits(fragment.bytesAmount);
                    fragment.kilobyteAmount =fragment.divideByThousand(fragment.bytesAmount);
                    fragment.megabitAmount =fragment.megaToBits(fragment.bytesAmount);
                    fragment.megabyteAmount =fragment.divideByMillion(fragment.bytesAmount);
                    fragment.gigabitAmount =fragment.gigaToBits(fragment.bytesAmount);
                    fragment.gigabyteAmount =fragment.divideByBillion(fragment.bytesAmount);
                    fragment.terabitAmount =fragment.teraToBits(fragment.bytesAmount);
                    fragment.terabyteAmount =fragment.divideByTrillion(fragment.bytesAmount);
                    fragment.kibibitAmount =fragment.kibiToBits(fragment.bytesAmount);
                    fragment.kibibyteAmount =fragment.divideByKibi(fragment.bytesAmount);
                    fragment.mebibyteAmount =fragment.divideByMebi(fragment.bytesAmount);
                    fragment.gibibitAmount =fragment.gibiToBits(fragment.bytesAmount);
                    fragment.gibibyteAmount =fragment.divideByGibi(fragment.bytesAmount);
                    fragment.tebibitAmount =fragment.tebiToBits(fragment.bytesAmount);
                    fragment.tebibyteAmount =fragment.divideByTebi(fragment.bytesAmount);
                    fragment.extraDigitalStorageAmount =fragment.applyExtraMultiplier(fragment.bytesAmount);
                    // mebibitEditText is not written.
                    bitEditText.setText(fragment.decimalFormat.format(fragment.bitAmount));
                    byteEditText.setText(fragment.decimalFormat.format(fragment.bytesAmount));
                    kilobitEditText.setText(fragment.decimalFormat.format(fragment.kilobitAmount));
                    kilobyteEditText.setText(fragment.decimalFormat.format(fragment.kilobyteAmount));
                    megabitEditText.setText(fragment.decimalFormat.format(fragment.megabitAmount));
                    megabyteEditText.setText(fragment.decimalFormat.format(fragment.megabyteAmount));
                    gigabitEditText.setText(fragment.decimalFormat.format(fragment.gigabitAmount));
                    gigabyteEditText.setText(fragment.decimalFormat.format(fragment.gigabyteAmount));
                    terabitEditText.setText(fragment.decimalFormat.format(fragment.terabitAmount));
                    terabyteEditText.setText(fragment.decimalFormat.format(fragment.terabyteAmount));
                    kibibitEditText.setText(fragment.decimalFormat.format(fragment.kibibitAmount));
                    kibibyteEditText.setText(fragment.decimalFormat.format(fragment.kibibyteAmount));
                    mebibyteEditText.setText(fragment.decimalFormat.format(fragment.mebibyteAmount));
                    gibibitEditText.setText(fragment.decimalFormat.format(fragment.gibibitAmount));
                    gibibyteEditText.setText(fragment.decimalFormat.format(fragment.gibibyteAmount));
                    tebibitEditText.setText(fragment.decimalFormat.format(fragment.tebibitAmount));
                    tebibyteEditText.setText(fragment.decimalFormat.format(fragment.tebibyteAmount));
                    extraDigitalStorageEditText.setText(fragment.decimalFormat.format(fragment.extraDigitalStorageAmount));

                }
                // Ends the mebibit branch.
                break;


            // Mebibytes branch, binary. The factor is 1,048,576, which is 2^20, so 0.5 mebibytes
            // become 524,288 bytes and 2 mebibytes become 2,097,152.
            case R.id.mebibyteEditText:
                if (mebibyteEditText.hasFocus()) {
                    fragment.mebibyteAmount =fragment.parseValue(s);
                    // divideByMebi is skipped below, so the mebibyte amount is not round-tripped
                    // through bytes.
                    fragment.bytesAmount=fragment.mebibyteAmount.multiply(new BigDecimal ("1048576"));
                    fragment.bitAmount=fragment.toBits(fragment.bytesAmount);
                    fragment.kilobitAmount =fragment.kiloToBits(fragment.bytesAmount);
                    fragment.kilobyteAmount =fragment.divideByThousand(fragment.bytesAmount);
                    fragment.megabitAmount =fragment.megaToBits(fragment.bytesAmount);
                    fragment.megabyteAmount =fragment.divideByMillion(fragment.bytesAmount);
                    fragment.gigabitAmount =fragment.gigaToBits(fragment.bytesAmount);
                    fragment.gigabyteAmount =fragment.divideByBillion(fragment.bytesAmount);
                    fragment.terabitAmount =fragment.teraToBits(fragment.bytesAmount);
                    fragment.terabyteAmount =fragment.divideByTrillion(fragment.bytesAmount);
                    fragment.kibibitAmount =fragment.kibiToBits(fragment.bytesAmount);
                    fragment.kibibyteAmount =fragment.divideByKibi(fragment.bytesAmount);
                    fragment.mebibitAmount =fragment.mebiToBits(fragment.bytesAmount);
                    fragment.gibibitAmount =fragment.gibiToBits(fragment.bytesAmount);
                    fragment.gibibyteAmount =fragment.divideByGibi(fragment.bytesAmount);
                    fragment.tebibitAmount =fragment.tebiToBits(fragment.bytesAmount);
                    fragment.tebibyteAmount =fragment.divideByTebi(fragment.bytesAmount);
                    fragment.extraDigitalStorageAmount =fragment.applyExtraMultiplier(fragment.bytesAmount);
                    // All fields except mebibyteEditText are refreshed.
                    bitEditText.setText(fragment.decimalFormat.format(fragment.bitAmount));
                    byteEditText.setText(fragment.decimalFormat.format(fragment.bytesAmount));
                    kilobitEditText.setText(fragment.decimalFormat.format(fragment.kilobitAmount));
                    kilobyteEditText.setText(fragment.decimalFormat.format(fragment.kilobyteAmount));
                    megabitEditText.setText(fragment.decimalFormat.format(fragment.megabitAmount));
                    megabyteEditText.setText(fragment.decimalFormat.format(fragment.megabyteAmount));
                    gigabitEditText.setText(fragment.decimalFormat.format(fragment.gigabitAmount));
                    gigabyteEditText.setText(fragment.decimalFormat.format(fragment.gigabyteAmount));
                    terabitEditText.setText(fragment.decimalFormat.format(fragment.terabitAmount));
                    terabyteEditText.setText(fragment.decimalFormat.format(fragment.terabyteAmount));
                    kibibitEditText.setText(fragment.decimalFormat.format(fragment.kibibitAmount));
                    kibibyteEditText.setText(fragment.decimalFormat.format(fragment.kibibyteAmount));
                    mebibitEditText.setText(fragment.decimalFormat.format(fragment.mebibitAmount));
                    gibibitEditText.setText(fragment.decimalFormat.format(fragment.gibibitAmount));
                    gibibyteEditText.setText(fragment.decimalFormat.format(fragment.gibibyteAmount));
                    tebibitEditText.setText(fragment.decimalFormat.format(fragment.tebibitAmount));
                    tebibyteEditText.setText(fragment.decimalFormat.format(fragment.tebibyteAmount));
                    extraDigitalStorageEditText.setText(fragment.decimalFormat.format(fragment.extraDigitalStorageAmount));
                }
                // Ends the mebibyte branch.
                break;


            // Gibibits branch, binary. 2^30 bits divided by 8 is the 134,217,728-byte factor, so 8
            // gibibits give 1,073,741,824 bytes.
            case R.id.gibibitEditText:
                if (gibibitEditText.hasFocus())
                {
                    fragment.gibibitAmount =fragment.parseValue(s);
                    // gibiToBits is skipped below, leaving gibibitAmount as parsed.
                    fragment.bytesAmount=fragment.gibibitAmount.multiply(new BigDecimal ("134217728"));
                    fragment.bitAmount=fragment.toBits(fragment.bytesAmount);
                    fragment.kilobitAmount =fragment.kiloToBits(fragment.bytesAmount);
                    fragment.kilobyteAmount =fragment.divideByThousand(fragment.bytesAmount);
                    fragment.megabitAmount =fragment.megaToBits(fragment.bytesAmount);
                    fragment.megabyteAmount =fragment.divideByMillion(fragment.bytesAmount);
                    fragment.gigabitAmount =fragment.gigaToBits(fragment.bytesAmount);
                    fragment.gigabyteAmount =fragment.divideByBillion(fragment.bytesAmount);
                    fragment.terabitAmount =fragment.teraToBits(fragment.bytesAmount);
                    fragment.terabyteAmount =fragment.divideByTrillion(fragment.bytesAmount);
                    fragment.kibibitAmount =fragment.kibiToBits(fragment.bytesAmount);
                    fragment.kibibyteAmount =fragment.divideByKibi(fragment.bytesAmount);
                    fragment.mebibitAmount =fragment.mebiToBits(fragment.bytesAmount);
                    fragment.mebibyteAmount =fragment.divideByMebi(fragment.bytesAmount);
                    fragment.gibibyteAmount =fragment.divideByGibi(fragment.bytesAmount);
                    fragment.tebibitAmount =fragment.tebiToBits(fragment.bytesAmount);
                    fragment.tebibyteAmount =fragment.divideByTebi(fragment.bytesAmount);
                    fragment.extraDigitalStorageAmount =fragment.applyExtraMultiplier(fragment.bytesAmount);
                    // gibibitEditText is the one field left unwritten.
                    bitEditText.setText(fragment.decimalFormat.format(fragment.bitAmount));
                    byteEditText.setText(fragment.decimalFormat.format(fragment.bytesAmount));
                    kilobitEditText.setText(fragment.decimalFormat.format(fragment.kilobitAmount));
                    kilobyteEditText.setText(fragment.decimalFormat.format(fragment.kilobyteAmount));
                    megabitEditText.setText(fragment.decimalFormat.format(fragment.megabitAmount));
                    megabyteEditText.setText(fragment.decimalFormat.format(fragment.megabyteAmount));
                    gigabitEditText.setText(fragment.decimalFormat.format(fragment.gigabitAmount));
                    gigabyteEditText.setText(fragment.decimalFormat.format(fragment.gigabyteAmount));
                    terabitEditText.setText(fragment.decimalFormat.format(fragment.terabitAmount));
                    terabyteEditText.setText(fragment.decimalFormat.format(fragment.terabyteAmount));
                    kibibitEditText.setText(fragment.decimalFormat.format(fragment.kibibitAmount));
                    kibibyteEditText.setText(fragment.decimalFormat.format(fragment.kibibyteAmount));
                    mebibitEditText.setText(fragment.decimalFormat.format(fragment.mebibitAmount));
                    mebibyteEditText.setText(fragment.decimalFormat.format(fragment.mebibyteAmount));
                    gibibyteEditText.setText(fragment.decimalFormat.format(fragment.gibibyteAmount));
                    tebibitEditText.setText(fragment.decimalFormat.format(fragment.tebibitAmount));
                    tebibyteEditText.setText(fragment.decimalFormat.format(fragment.tebibyteAmount));
                    extraDigitalStorageEditText.setText(fragment.decimalFormat.format(fragment.extraDigitalStorageAmount));
                }
                // Ends the gibibit branch.
                break;


            // Gibibytes branch, binary. The factor is 1,073,741,824, which is 2^30, so 2 gibibytes
            // become 2,147,483,648 bytes. That is one past the largest Java int, and BigDecimal
            // holds it exactly.
            case R.id.gibibyteEditText:
                if (gibibyteEditText.hasFocus())
                {
                    fragment.gibibyteAmount =fragment.parseValue(s);
                    // divideByGibi is skipped below.
                    fragment.bytesAmount=fragment.gibibyteAmount.multiply(new BigDecimal ("1073741824"));
                    fragment.bitAmount=fragment.toBits(fragment.bytesAmount);
                    fragment.kilobitAmount =fragment.kiloToBits(fragment.bytesAmount);
                    fragment.kilobyteAmount =fragment.divideByThousand(fragment.bytesAmount);
                    fragment.megabitAmount =fragment.megaToBits(fragment.bytesAmount);
                    fragment.megabyteAmount =fragment.divideByMillion(fragment.bytesAmount);
                    fragment.gigabitAmount =fragment.gigaToBits(fragment.bytesAmount);
                    fragment.gigabyteAmount =fragment.divideByBillion(fragment.bytesAmount);
                    fragment.terabitAmount =fragment.teraToBits(fragment.bytesAmount);
                    fragment.terabyteAmount =fragment.divideByTrillion(fragment.bytesAmount);
                    fragment.kibibitAmount =fragment.kibiToBits(fragment.bytesAmount);
                    fragment.kibibyteAmount =fragment.divideByKibi(fragment.bytesAmount);
                    fragment.mebibitAmount =fragment.mebiToBits(fragment.bytesAmount);
                    fragment.mebibyteAmount =fragment.divideByMebi(fragment.bytesAmount);
                    fragment.gibibitAmount =fragment.gibiToBits(fragment.bytesAmount);
                    fragment.tebibitAmount =fragment.tebiToBits(fragment.bytesAmount);
                    fragment.tebibyteAmount =fragment.divideByTebi(fragment.bytesAmount);
                    fragment.extraDigitalStorageAmount =fragment.applyExtraMultiplier(fragment.bytesAmount);
                    // Writes all fields except gibibyteEditText.
                    bitEditText.setText(fragment.decimalFormat.format(fragment.bitAmount));
                    byteEditText.setText(fragment.decimalFormat.format(fragment.bytesAmount));
                    kilobitEditText.setText(fragment.decimalFormat.format(fragment.kilobitAmount));
                    kilobyteEditText.setText(fragment.decimalFormat.format(fragment.kilobyteAmount));
                    megabitEditText.setText(fragment.decimalFormat.format(fragment.megabitAmount));
                    megabyteEditText.setText(fragment.decimalFormat.format(fragment.megabyteAmount));
                    gigabitEditText.setText(fragment.decimalFormat.format(fragment.gigabitAmount));
                    gigabyteEditText.setText(fragment.decimalFormat.format(fragment.gigabyteAmount));
                    terabitEditText.setText(fragment.decimalFormat.format(fragment.terabitAmount));
                    terabyteEditText.setText(fragment.decimalFormat.format(fragment.terabyteAmount));
                    kibibitEditText.setText(fragment.decimalFormat.format(fragment.kibibitAmount));
                    kibibyteEditText.setText(fragment.decimalFormat.format(fragment.kibibyteAmount));
                    mebibitEditText.setText(fragment.decimalFormat.format(fragment.mebibitAmount));
                    mebibyteEditText.setText(fragment.decimalFormat.format(fragment.mebibyteAmount));
                    gibibitEditText.setText(fragment.decimalFormat.format(fragment.gibibitAmount));
                    tebibitEditText.setText(fragment.decimalFormat.format(fragment.tebibitAmount));
                    tebibyteEditText.setText(fragment.decimalFormat.format(fragment.tebibyteAmount));
                    extraDigitalStorageEditText.setText(fragment.decimalFormat.format(fragment.extraDigitalStorageAmount));
                }
                // Ends the gibibyte branch.
                break;


            // Extra-unit branch. Unlike the named units, the factor here is not fixed in this
            // file: bytes are the typed amount divided by the fragment's extraMultiplier.
            // extraMultiplier must be non-zero here, because BigDecimal.divide throws
            // ArithmeticException on a zero divisor.
            case R.id.extraDigitalStorageEditText:
                if (extraDigitalStorageEditText.hasFocus())
                {
                    fragment.extraDigitalStorageAmount =fragment.parseValue(s);
                    // Writes the current multiplier to the debug log under the tag "VALUE: " on
                    // each keystroke in this field. It has no effect on the conversion.
                    Log.d("VALUE: ", String.valueOf(fragment.extraMultiplier));
                    // Float.toString gives the float's shortest decimal string, so a multiplier of
                    // 0.1f divides by exactly 0.1, not by the float's longer binary value.
                    // DECIMAL128 rounds the quotient to 34 significant digits, which allows
                    // repeating results. For example, 10 with a multiplier of 3 gives 3.333… to 34
                    // digits, where a plain divide would throw; a multiplier of 4 gives exactly
                    // 2.5 bytes.
                    fragment.bytesAmount=fragment.extraDigitalStorageAmount.divide(new BigDecimal(Float.toString(fragment.extraMultiplier)), MathContext.DECIMAL128);
                    // applyExtraMultiplier is not called in this branch, so
                    // extraDigitalStorageAmount keeps the parsed value. Every named unit, bits
                    // included, is derived from the quotient above.
                    fragment.bitAmount=fragment.toBits(fragment.bytesAmount);
                    fragment.kilobitAmount =fragment.kiloToBits(fragment.bytesAmount);
                    fragment.kilobyteAmount =fragment.divideByThousand(fragment.bytesAmount);
                    fragment.megabitAmount =fragment.megaToBits(fragment.bytesAmount);
                    fragment.megabyteAmount =fragment.divideByMillion(fragment.bytesAmount);
                    fragment.gigabitAmount =fragment.gigaToBits(fragment.bytesAmount);
                    fragment.gigabyteAmount =fragment.divideByBillion(fragment.bytesAmount);
                    fragment.terabitAmount =fragment.teraToBits(fragment.bytesAmount);
                    fragment.kibibitAmount =fragment.kibiToBits(fragment.bytesAmount);
                    fragment.kibibyteAmount =fragment.divideByKibi(fragment.bytesAmount);
                    fragment.mebibitAmount =fragment.mebiToBits(fragment.bytesAmount);
                    fragment.mebibyteAmount =fragment.divideByMebi(fragment.bytesAmount);
                    fragment.gibibitAmount =fragment.gibiToBits(fragment.bytesAmount);
                    fragment.gibibyteAmount =fragment.divideByGibi(fragment.bytesAmount);
                    fragment.tebibitAmount =fragment.tebiToBits(fragment.bytesAmount);
                    fragment.tebibyteAmount =fragment.divideByTebi(fragment.bytesAmount);
                    // terabyteAmount is computed last here rather than after terabits. This
                    // changes nothing, because each helper reads only bytesAmount.
                    fragment.terabyteAmount =fragment.divideByTrillion(fragment.bytesAmount);
                    // Every named field is written, and extraDigitalStorageEditText, the one being
                    // typed in, is skipped.
                    bitEditText.setText(fragment.decimalFormat.format(fragment.bitAmount));
                    byteEditText.setText(fragment.decimalFormat.format(fragment.bytesAmount));
                    kilobitEditText.setText(fragment.decimalFormat.format(fragment.kilobitAmount));
                    kilobyteEditText.setText(fragment.decimalFormat.format(fragment.kilobyteAmount));
                    megabitEditText.setText(fragment.decimalFormat.format(fragment.megabitAmount));
                    megabyteEditText.setText(fragment.decimalFormat.format(fragment.megabyteAmount));
                    gigabitEditText.setText(fragment.decimalFormat.format(fragment.gigabitAmount));
                    gigabyteEditText.setText(fragment.decimalFormat.format(fragment.gigabyteAmount));
                    terabitEditText.setText(fragment.decimalFormat.format(fragment.terabitAmount));
                    terabyteEditText.setText(fragment.decimalFormat.format(fragment.terabyteAmount));
                    kibibitEditText.setText(fragment.decimalFormat.format(fragment.kibibitAmount));
                    kibibyteEditText.setText(fragment.decimalFormat.format(fragment.kibibyteAmount));
                    mebibitEditText.setText(fragment.decimalFormat.format(fragment.mebibitAmount));
                    mebibyteEditText.setText(fragment.decimalFormat.format(fragment.mebibyteAmount));
                    gibibitEditText.setText(fragment.decimalFormat.format(fragment.gibibitAmount));
                    gibibyteEditText.setText(fragment.decimalFormat.format(fragment.gibibyteAmount));
                    tebibitEditText.setText(fragment.decimalFormat.format(fragment.tebibitAmount));
                    tebibyteEditText.setText(fragment.decimalFormat.format(fragment.tebibyteAmount));
                }
                // Ends the extra-unit branch.
                break;


            // Tebibits branch, binary. 2^40 bits divided by 8 is the 137,438,953,472-byte factor,
            // so 8 tebibits give 1,099,511,627,776 bytes.
            case R.id.tebibitEditText:
                if (tebibitEditText.hasFocus())
                {
                    fragment.tebibitAmount =fragment.parseValue(s);
                    // tebiToBits is skipped below, so the tebibit amount stays as typed.
                    fragment.bytesAmount=fragment.tebibitAmount.multiply(new BigDecimal ("137438953472"));
                    fragment.bitAmount=fragment.toBits(fragment.bytesAmount);
                    fragment.kilobitAmount =fragment.kiloToBits(fragment.bytesAmount);
                    fragment.kilobyteAmount =fragment.divideByThousand(fragment.bytesAmount);
                    fragment.megabitAmount =fragment.megaToBits(fragment.bytesAmount);
                    fragment.megabyteAmount =fragment.divideByMillion(fragment.bytesAmount);
                    fragment.gigabitAmount =fragment.gigaToBits(fragment.bytesAmount);
                    fragment.gigabyteAmount =fragment.divideByBillion(fragment.bytesAmount);
                    fragment.terabitAmount =fragment.teraToBits(fragment.bytesAmount);
                    fragment.terabyteAmount =fragment.divideByTrillion(fragment.bytesAmount);
                    fragment.kibibitAmount =fragment.kibiToBits(fragment.bytesAmount);
                    fragment.kibibyteAmount =fragment.divideByKibi(fragment.bytesAmount);
                    fragment.mebibitAmount =fragment.mebiToBits(fragment.bytesAmount);
                    fragment.mebibyteAmount =fragment.divideByMebi(fragment.bytesAmount);
                    fragment.gibibitAmount =fragment.gibiToBits(fragment.bytesAmount);
                    fragment.gibibyteAmount =fragment.divideByGibi(fragment.bytesAmount);
                    fragment.tebibyteAmount =fragment.divideByTebi(fragment.bytesAmount);
                    fragment.extraDigitalStorageAmount =fragment.applyExtraMultiplier(fragment.bytesAmount);
                    // tebibitEditText is the one field not rewritten.
                    bitEditText.setText(fragment.decimalFormat.format(fragment.bitAmount));
                    byteEditText.setText(fragment.decimalFormat.format(fragment.bytesAmount));
                    kilobitEditText.setText(fragment.decimalFormat.format(fragment.kilobitAmount));
                    kilobyteEditText.setText(fragment.decimalFormat.format(fragment.kilobyteAmount));
                    megabitEditText.setText(fragment.decimalFormat.format(fragment.megabitAmount));
                    megabyteEditText.setText(fragment.decimalFormat.format(fragment.megabyteAmount));
                    gigabitEditText.setText(fragment.decimalFormat.format(fragment.gigabitAmount));
                    gigabyteEditText.setText(fragment.decimalFormat.format(fragment.gigabyteAmount));
                    terabitEditText.setText(fragment.decimalFormat.format(fragment.terabitAmount));
                    terabyteEditText.setText(fragment.decimalFormat.format(fragment.terabyteAmount));
                    kibibitEditText.setText(fragment.decimalFormat.format(fragment.kibibitAmount));
                    kibibyteEditText.setText(fragment.decimalFormat.format(fragment.kibibyteAmount));
                    mebibitEditText.setText(fragment.decimalFormat.format(fragment.mebibitAmount));
                    mebibyteEditText.setText(fragment.decimalFormat.format(fragment.mebibyteAmount));
                    gibibitEditText.setText(fragment.decimalFormat.format(fragment.gibibitAmount));
                    gibibyteEditText.setText(fragment.decimalFormat.format(fragment.gibibyteAmount));
                    tebibyteEditText.setText(fragment.decimalFormat.format(fragment.tebibyteAmount));
                    extraDigitalStorageEditText.setText(fragment.decimalFormat.format(fragment.extraDigitalStorageAmount));
                }
                // Ends the tebibit branch.
                break;


            // Tebibytes branch, binary. The factor is 1,099,511,627,776, which is 2^40, so 0.5
            // tebibytes become 549,755,813,888 bytes.
            case R.id.tebibyteEditText:
                if (tebibyteEditText.hasFocus())
                {
                    fragment.tebibyteAmount =fragment.parseValue(s);
                    // divideByTebi is skipped below, keeping tebibyteAmount equal to the parsed
                    // input.
                    fragment.bytesAmount=fragment.tebibyteAmount.multiply(new BigDecimal ("1099511627776"));
                    fragment.bitAmount=fragment.toBits(fragment.bytesAmount);
                    fragment.kilobitAmount =fragment.kiloToBits(fragment.bytesAmount);
                    fragment.kilobyteAmount =fragment.divideByThousand(fragment.bytesAmount);
                    fragment.megabitAmount =fragment.megaToBits(fragment.bytesAmount);
                    fragment.megabyteAmount =fragment.divideByMillion(fragment.bytesAmount);
                    fragment.gigabitAmount =fragment.gigaToBits(fragment.bytesAmount);
                    fragment.gigabyteAmount =fragment.divideByBillion(fragment.bytesAmount);
                    fragment.terabitAmount =fragment.teraToBits(fragment.bytesAmount);
                    fragment.terabyteAmount =fragment.divideByTrillion(fragment.bytesAmount);
                    fragment.kibibitAmount =fragment.kibiToBits(fragment.bytesAmount);
                    fragment.kibibyteAmount =fragment.divideByKibi(fragment.bytesAmount);
                    fragment.mebibitAmount =fragment.mebiToBits(fragment.bytesAmount);
                    fragment.mebibyteAmount =fragment.divideByMebi(fragment.bytesAmount);
                    fragment.gibibitAmount =fragment.gibiToBits(fragment.bytesAmount);
                    fragment.gibibyteAmount =fragment.divideByGibi(fragment.bytesAmount);
                    fragment.tebibitAmount =fragment.tebiToBits(fragment.bytesAmount);
                    fragment.extraDigitalStorageAmount =fragment.applyExtraMultiplier(fragment.bytesAmount);
                    // Writes every field except tebibyteEditText, including the extra field from
                    // applyExtraMultiplier.
                    bitEditText.setText(fragment.decimalFormat.format(fragment.bitAmount));
                    byteEditText.setText(fragment.decimalFormat.format(fragment.bytesAmount));
                    kilobitEditText.setText(fragment.decimalFormat.format(fragment.kilobitAmount));
                    kilobyteEditText.setText(fragment.decimalFormat.format(fragment.kilobyteAmount));
                    megabitEditText.setText(fragment.decimalFormat.format(fragment.megabitAmount));
                    megabyteEditText.setText(fragment.decimalFormat.format(fragment.megabyteAmount));
                    gigabitEditText.setText(fragment.decimalFormat.format(fragment.gigabitAmount));
                    gigabyteEditText.setText(fragment.decimalFormat.format(fragment.gigabyteAmount));
                    terabitEditText.setText(fragment.decimalFormat.format(fragment.terabitAmount));
                    terabyteEditText.setText(fragment.decimalFormat.format(fragment.terabyteAmount));
                    kibibitEditText.setText(fragment.decimalFormat.format(fragment.kibibitAmount));
                    kibibyteEditText.setText(fragment.decimalFormat.format(fragment.kibibyteAmount));
                    mebibitEditText.setText(fragment.decimalFormat.format(fragment.mebibitAmount));
                    mebibyteEditText.setText(fragment.decimalFormat.format(fragment.mebibyteAmount));
                    gibibitEditText.setText(fragment.decimalFormat.format(fragment.gibibitAmount));
                    gibibyteEditText.setText(fragment.decimalFormat.format(fragment.gibibyteAmount));
                    tebibitEditText.setText(fragment.decimalFormat.format(fragment.tebibitAmount));
                    extraDigitalStorageEditText.setText(fragment.decimalFormat.format(fragment.extraDigitalStorageAmount));
                }
                // Ends the tebibyte branch.
                break;

            // Reached when the stored field's id matches no listed unit. No amount or field
            // changes, so a watcher attached to any other view has no effect.
            default:
                break;
        }
    }

    /**
     * Left empty because all updates happen in onTextChanged. Editing s here would trigger another
     * round of text-change callbacks on the same field.
     */
    @Override
    public void afterTextChanged(Editable s)
    {
    }
}
