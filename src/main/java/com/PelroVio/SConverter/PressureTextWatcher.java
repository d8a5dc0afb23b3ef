/*
 * Each instance is tied to one pressure field and acts only while that field has focus. It reads
 * the text into the owner's matching value with parseAmount and brings it to megapascals with one
 * or two DECIMAL128 divisions. It then fills the other values through the owner's scaleBy helpers,
 * calls roundAllValues, and writes decimalFormat output into the other eleven fields. Units based
 * on atm (mmHg, inHg, mmH2O, torr) reach megapascals by way of atm, and psf does so by way of psi.
 * The values are instance fields of one PressureFragment and the fields are static members of that
 * class, so all watchers share them.
 */
package com.PelroVio.SConverter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Keeps all twelve pressure fields in step. The field being edited is parsed and converted to
 * megapascals, and every other unit is derived from that pivot and written back. Each instance
 * watches one EditText, and the switch uses that field's id to choose the source unit.
 */
class PressureTextWatcher implements TextWatcher {
    /**
     * Holds the twelve BigDecimal values, parseAmount, the scaleBy helpers, roundAllValues,
     * decimalFormat and extraPressureFactor. Each case stores every value here first and formats
     * them only after roundAllValues, so the fields show the stored values.
     */
    final PressureFragment owner;
    /**
     * Read only for getId(), to pick the case. Focus is tested on the PressureFragment static
     * field with the same id, not on this reference, so a case runs only when that static field
     * has focus.
     */
    private final EditText editText;

    /**
     * Pass the field the watcher is attached to. A field whose id has no case gets only the
     * clearHidden step, because the default branch returns at once.
     */
    PressureTextWatcher(PressureFragment pressureFragment, EditText editText) {
        this.owner = pressureFragment;
        this.editText = editText;
    }

    /**
     * Left empty because onTextChanged already receives the full new text.
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * Also empty, since the text before the change is never used.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Runs on every keystroke in the watched field. Only the focused field drives a recalculation.
     * The fields updated by setText below also fire their own watchers, but those calls fail their
     * hasFocus checks and return, so updates never echo back and forth.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The first edit after clearHidden was set clears the flag and rebuilds the options menu.
        // Later edits skip this step.
        if (MainActivity.clearHidden) {
            MainActivity.clearHidden = false;
            // clearHidden is static, and it is reset before the menu call. So the first change in
            // any field, from any watcher, triggers the refresh, and later changes skip it.
            // getActivity() is dereferenced without a check, so this expects the fragment to be
            // attached when that first change arrives.
            this.owner.getActivity().invalidateOptionsMenu();
        }
        // The id of the watched field, not of the focused one, selects the case. The hasFocus test
        // then confirms the user is typing in that field.
        switch (this.editText.getId()) {
            // Megapascals are already the pivot, so unlike every other case there is no division,
            // and megapascalValue is the one value this case does not derive.
            case R.id.megapascalEditText:
                // Without this guard, setText calls made from another field's watcher would re-run
                // this whole case and overwrite the values just derived.
                if (PressureFragment.megapascalEditText.hasFocus()) {
                    // parseAmount reads the whole new text, so start, before and count are never
                    // used. What it gives for empty or partial input decides what every other
                    // field then shows.
                    this.owner.megapascalValue = this.owner.parseAmount(charSequence);
                    // Megapascals are the pivot for every case. Each divisor used in the other
                    // cases to reach megapascals must stay the inverse of the scaleBy helper that
                    // goes the other way. Otherwise, editing one field and then another gives
                    // values that disagree.
                    this.owner.kilopascalValue = this.owner.scaleBy1000(this.owner.megapascalValue);
                    this.owner.pascalValue = this.owner.scaleBy1000000(this.owner.megapascalValue);
                    this.owner.barValue = this.owner.scaleBy10(this.owner.megapascalValue);
                    this.owner.psiValue = this.owner.scaleBy145(this.owner.megapascalValue);
                    // psf is derived from psiValue, not from megapascals, so psiValue must be
                    // assigned first.
                    this.owner.psfValue = this.owner.scaleBy144(this.owner.psiValue);
                    // atmValue is a second pivot. mmHg, inHg, mmH2O and torr are all derived from
                    // it on the following lines, so it must be set before them.
                    this.owner.atmValue = this.owner.scaleBy9_869(this.owner.megapascalValue);
                    this.owner.mmhgValue = this.owner.scaleByMmhg(this.owner.atmValue);
                    this.owner.inhgValue = this.owner.scaleByInhg(this.owner.atmValue);
                    this.owner.mmh2oValue = this.owner.scaleByH2o(this.owner.atmValue);
                    this.owner.torrValue = this.owner.scaleByTorr(this.owner.atmValue);
                    // The extra unit scales from megapascals. The extraPressure case divides by
                    // extraPressureFactor to go back.
                    this.owner.extraPressureValue = this.owner.scaleByExtraPressure(this.owner.megapascalValue);
                    // Rounding happens once, after every derivation, so chained steps such as psi
                    // to psf and atm to mmHg use unrounded inputs.
                    this.owner.roundAllValues();
                    // The focused field itself is never written, because setText there would
                    // replace what the user typed and reset the cursor. Each case writes the other
                    // eleven fields.
                    PressureFragment.kilopascalEditText.setText(this.owner.decimalFormat.format(this.owner.kilopascalValue));
                    PressureFragment.pascalEditText.setText(this.owner.decimalFormat.format(this.owner.pascalValue));
                    PressureFragment.barEditText.setText(this.owner.decimalFormat.format(this.owner.barValue));
                    PressureFragment.psiEditText.setText(this.owner.decimalFormat.format(this.owner.psiValue));
                    PressureFragment.psfEditText.setText(this.owner.decimalFormat.format(this.owner.psfValue));
                    PressureFragment.atmEditText.setText(this.owner.decimalFormat.format(this.owner.atmValue));
                    PressureFragment.mmhgEditText.setText(this.owner.decimalFormat.format(this.owner.mmhgValue));
                    PressureFragment.inhgEditText.setText(this.owner.decimalFormat.format(this.owner.inhgValue));
                    PressureFragment.mmh2oEditText.setText(this.owner.decimalFormat.format(this.owner.mmh2oValue));
                    PressureFragment.torrEditText.setText(this.owner.decimalFormat.format(this.owner.torrValue));
                    PressureFragment.extraPressureEditText.setText(this.owner.decimalFormat.format(this.owner.extraPressureValue));
                    // Each case ends in return rather than break, both after the writes and after
                    // the focus test. So code placed after the switch would never run for these
                    // twelve ids.
                    return;
                }
                // Reached when this field lacks focus, as when another watcher's setText changes
                // it. The values and text that watcher just produced are left untouched.
                return;
            // Kilopascals need one division by 1000 to reach the pivot. kilopascalValue keeps the
            // parsed input and is the one value not rederived.
            case R.id.kilopascalEditText:
                if (PressureFragment.kilopascalEditText.hasFocus()) {
                    this.owner.kilopascalValue = this.owner.parseAmount(charSequence);
                    // Every divide uses DECIMAL128 (34 significant digits, half-even). Without a
                    // MathContext, a quotient with no exact decimal form throws
                    // ArithmeticException. Example: 2500 kPa / 1000 = 2.5 MPa.
                    this.owner.megapascalValue = this.owner.kilopascalValue.divide(new BigDecimal("1000"), MathContext.DECIMAL128);
                    // From here the derivation matches the megapascal case line for line, except
                    // that scaleBy1000 is skipped.
                    this.owner.pascalValue = this.owner.scaleBy1000000(this.owner.megapascalValue);
                    this.owner.barValue = this.owner.scaleBy10(this.owner.megapascalValue);
                    this.owner.psiValue = this.owner.scaleBy145(this.owner.megapascalValue);
                    this.owner.psfValue = this.owner.scaleBy144(this.owner.psiValue);
                    this.owner.atmValue = this.owner.scaleBy9_869(this.owner.megapascalValue);
                    this.owner.mmhgValue = this.owner.scaleByMmhg(this.owner.atmValue);
                    this.owner.inhgValue = this.owner.scaleByInhg(this.owner.atmValue);
                    this.owner.mmh2oValue = this.owner.scaleByH2o(this.owner.atmValue);
                    this.owner.torrValue = this.owner.scaleByTorr(this.owner.atmValue);
                    this.owner.extraPressureValue = this.owner.scaleByExtraPressure(this.owner.megapascalValue);
                    this.owner.roundAllValues();
                    // The order of these writes does not change the result. Only one view holds
                    // focus at a time, so each watcher fired by setText returns at its focus test,
                    // and no value is read back from a field. The same holds for the writes in
                    // every case below.
                    PressureFragment.megapascalEditText.setText(this.owner.decimalFormat.format(this.owner.megapascalValue));
                    PressureFragment.pascalEditText.setText(this.owner.decimalFormat.format(this.owner.pascalValue));
                    PressureFragment.barEditText.setText(this.owner.decimalFormat.format(this.owner.barValue));
                    PressureFragment.psiEditText.setText(this.owner.decimalFormat.format(this.owner.psiValue));
                    PressureFragment.psfEditText.setText(this.owner.decimalFormat.format(this.owner.psfValue));
                    PressureFragment.atmEditText.setText(this.owner.decimalFormat.format(this.owner.atmValue));
                    PressureFragment.mmhgEditText.setText(this.owner.decimalFormat.format(this.owner.mmhgValue));
                    PressureFragment.inhgEditText.setText(this.owner.decimalFormat.format(this.owner.inhgValue));
                    PressureFragment.mmh2oEditText.setText(this.owner.decimalFormat.format(this.owner.mmh2oValue));
                    PressureFragment.torrEditText.setText(this.owner.decimalFormat.format(this.owner.torrValue));
                    PressureFragment.extraPressureEditText.setText(this.owner.decimalFormat.format(this.owner.extraPressureValue));
                    return;
                }
                return;
            // pascalValue keeps the parsed input. The other eleven values, kilopascals included,
            // are rebuilt from the megapascal quotient.
            case R.id.pascalEditText:
                if (PressureFragment.pascalEditText.hasFocus()) {
                    this.owner.pascalValue = this.owner.parseAmount(charSequence);
                    // Example: 101325 Pa / 1000000 = 0.101325 MPa.
                    this.owner.megapascalValue = this.owner.pascalValue.divide(new BigDecimal("1000000"), MathContext.DECIMAL128);
                    this.owner.kilopascalValue = this.owner.scaleBy1000(this.owner.megapascalValue);
                    this.owner.barValue = this.owner.scaleBy10(this.owner.megapascalValue);
                    this.owner.psiValue = this.owner.scaleBy145(this.owner.megapascalValue);
                    this.owner.psfValue = this.owner.scaleBy144(this.owner.psiValue);
                    this.owner.atmValue = this.owner.scaleBy9_869(this.owner.megapascalValue);
                    this.owner.mmhgValue = this.owner.scaleByMmhg(this.owner.atmValue);
                    this.owner.inhgValue = this.owner.scaleByInhg(this.owner.atmValue);
                    this.owner.mmh2oValue = this.owner.scaleByH2o(this.owner.atmValue);
                    this.owner.torrValue = this.owner.scaleByTorr(this.owner.atmValue);
                    this.owner.extraPressureValue = this.owner.scaleByExtraPressure(this.owner.megapascalValue);
                    this.owner.roundAllValues();
                    PressureFragment.megapascalEditText.setText(this.owner.decimalFormat.format(this.owner.megapascalValue));
                    PressureFragment.kilopascalEditText.setText(this.owner.decimalFormat.format(this.owner.kilopascalValue));
                    PressureFragment.barEditText.setText(this.owner.decimalFormat.format(this.owner.barValue));
                    PressureFragment.psiEditText.setText(this.owner.decimalFormat.format(this.owner.psiValue));
                    PressureFragment.psfEditText.setText(this.owner.decimalFormat.format(this.owner.psfValue));
                    PressureFragment.atmEditText.setText(this.owner.decimalFormat.format(this.owner.atmValue));
                    PressureFragment.mmhgEditText.setText(this.owner.decimalFormat.format(this.owner.mmhgValue));
                    PressureFragment.inhgEditText.setText(this.owner.decimalFormat.format(this.owner.inhgValue));
                    PressureFragment.mmh2oEditText.setText(this.owner.decimalFormat.format(this.owner.mmh2oValue));
                    PressureFragment.torrEditText.setText(this.owner.decimalFormat.format(this.owner.torrValue));
                    PressureFragment.extraPressureEditText.setText(this.owner.decimalFormat.format(this.owner.extraPressureValue));
                    return;
                }
                return;
            // Dividing a finite decimal by 10, 1000 or 1000000 gives an exact result, so in this
            // case and in the kilopascal and pascal cases DECIMAL128 rounds only an input with
            // more than 34 significant digits. Example: a 36-digit entry loses its last two digits
            // before any unit is derived.
            case R.id.barEditText:
                if (PressureFragment.barEditText.hasFocus()) {
                    this.owner.barValue = this.owner.parseAmount(charSequence);
                    // Example: 25 bar / 10 = 2.5 MPa.
                    this.owner.megapascalValue = this.owner.barValue.divide(new BigDecimal("10"), MathContext.DECIMAL128);
                    this.owner.kilopascalValue = this.owner.scaleBy1000(this.owner.megapascalValue);
                    this.owner.pascalValue = this.owner.scaleBy1000000(this.owner.megapascalValue);
                    this.owner.psiValue = this.owner.scaleBy145(this.owner.megapascalValue);
                    this.owner.psfValue = this.owner.scaleBy144(this.owner.psiValue);
                    this.owner.atmValue = this.owner.scaleBy9_869(this.owner.megapascalValue);
                    this.owner.mmhgValue = this.owner.scaleByMmhg(this.owner.atmValue);
                    this.owner.inhgValue = this.owner.scaleByInhg(this.owner.atmValue);
                    this.owner.mmh2oValue = this.owner.scaleByH2o(this.owner.atmValue);
                    this.owner.torrValue = this.owner.scaleByTorr(this.owner.atmValue);
                    this.owner.extraPressureValue = this.owner.scaleByExtraPressure(this.owner.megapascalValue);
                    this.owner.roundAllValues();
                    PressureFragment.megapascalEditText.setText(this.owner.decimalFormat.format(this.owner.megapascalValue));
                    PressureFragment.kilopascalEditText.setText(this.owner.decimalFormat.format(this.owner.kilopascalValue));
                    PressureFragment.pascalEditText.setText(this.owner.decimalFormat.format(this.owner.pascalValue));
                    PressureFragment.psiEditText.setText(this.owner.decimalFormat.format(this.owner.psiValue));
                    PressureFragment.psfEditText.setText(this.owner.decimalFormat.format(this.owner.psfValue));
                    PressureFragment.atmEditText.setText(this.owner.decimalFormat.format(this.owner.atmValue));
                    PressureFragment.mmhgEditText.setText(this.owner.decimalFormat.format(this.owner.mmhgValue));
                    PressureFragment.inhgEditText.setText(this.owner.decimalFormat.format(this.owner.inhgValue));
                    PressureFragment.mmh2oEditText.setText(this.owner.decimalFormat.format(this.owner.mmh2oValue));
                    PressureFragment.torrEditText.setText(this.owner.decimalFormat.format(this.owner.torrValue));
                    PressureFragment.extraPressureEditText.setText(this.owner.decimalFormat.format(this.owner.extraPressureValue));
                    return;
                }
                return;
            // One division by 145.037738 reaches the pivot. psiValue keeps the parsed input and is
            // not rederived, while atm and the four units built on it come from the quotient.
            case R.id.psiEditText:
                if (PressureFragment.psiEditText.hasFocus()) {
                    this.owner.psiValue = this.owner.parseAmount(charSequence);
                    // Example: 14.5037738 psi / 145.037738 = 0.1 MPa.
                    this.owner.megapascalValue = this.owner.psiValue.divide(new BigDecimal("145.037738"), MathContext.DECIMAL128);
                    this.owner.kilopascalValue = this.owner.scaleBy1000(this.owner.megapascalValue);
                    this.owner.pascalValue = this.owner.scaleBy1000000(this.owner.megapascalValue);
                    this.owner.barValue = this.owner.scaleBy10(this.owner.megapascalValue);
                    // psf is derived from the typed psiValue rather than from the megapascal
                    // pivot.
                    this.owner.psfValue = this.owner.scaleBy144(this.owner.psiValue);
                    this.owner.atmValue = this.owner.scaleBy9_869(this.owner.megapascalValue);
                    this.owner.mmhgValue = this.owner.scaleByMmhg(this.owner.atmValue);
                    this.owner.inhgValue = this.owner.scaleByInhg(this.owner.atmValue);
                    this.owner.mmh2oValue = this.owner.scaleByH2o(this.owner.atmValue);
                    this.owner.torrValue = this.owner.scaleByTorr(this.owner.atmValue);
                    this.owner.extraPressureValue = this.owner.scaleByExtraPressure(this.owner.megapascalValue);
                    this.owner.roundAllValues();
                    PressureFragment.megapascalEditText.setText(this.owner.decimalFormat.format(this.owner.megapascalValue));
                    PressureFragment.kilopascalEditText.setText(this.owner.decimalFormat.format(this.owner.kilopascalValue));
                    PressureFragment.pascalEditText.setText(this.owner.decimalFormat.format(this.owner.pascalValue));
                    PressureFragment.barEditText.setText(this.owner.decimalFormat.format(this.owner.barValue));
                    PressureFragment.psfEditText.setText(this.owner.decimalFormat.format(this.owner.psfValue));
                    PressureFragment.atmEditText.setText(this.owner.decimalFormat.format(this.owner.atmValue));
                    PressureFragment.mmhgEditText.setText(this.owner.decimalFormat.format(this.owner.mmhgValue));
                    PressureFragment.inhgEditText.setText(this.owner.decimalFormat.format(this.owner.inhgValue));
                    PressureFragment.mmh2oEditText.setText(this.owner.decimalFormat.format(this.owner.mmh2oValue));
                    PressureFragment.torrEditText.setText(this.owner.decimalFormat.format(this.owner.torrValue));
                    PressureFragment.extraPressureEditText.setText(this.owner.decimalFormat.format(this.owner.extraPressureValue));
                    return;
                }
                return;
            // Two chained divisions are each rounded by DECIMAL128, so the pivot may differ in its
            // last digit from a single division by 20885.434272, which is 144 × 145.037738.
            // psiValue here is the first quotient rather than a value scaled from megapascals, and
            // psfValue keeps the parsed input.
            case R.id.psfEditText:
                if (PressureFragment.psfEditText.hasFocus()) {
                    this.owner.psfValue = this.owner.parseAmount(charSequence);
                    // psf reaches megapascals through psi. Example: 144 psf / 144 = 1 psi, then 1
                    // / 145.037738 ≈ 0.0068948 MPa.
                    this.owner.psiValue = this.owner.psfValue.divide(new BigDecimal("144"), MathContext.DECIMAL128);
                    // This is the same division the psi case uses, so a psf entry and its psi
                    // equivalent meet at the same pivot once psi is known.
                    this.owner.megapascalValue = this.owner.psiValue.divide(new BigDecimal("145.037738"), MathContext.DECIMAL128);
                    this.owner.kilopascalValue = this.owner.scaleBy1000(this.owner.megapascalValue);
                    this.owner.pascalValue = this.owner.scaleBy1000000(this.owner.megapascalValue);
                    this.owner.barValue = this.owner.scaleBy10(this.owner.megapascalValue);
                    this.owner.atmValue = this.owner.scaleBy9_869(this.owner.megapascalValue);
                    this.owner.mmhgValue = this.owner.scaleByMmhg(this.owner.atmValue);
                    this.owner.inhgValue = this.owner.scaleByInhg(this.owner.atmValue);
                    this.owner.mmh2oValue = this.owner.scaleByH2o(this.owner.atmValue);
                    this.owner.torrValue = this.owner.scaleByTorr(this.owner.atmValue);
                    this.owner.extraPressureValue = this.owner.scaleByExtraPressure(this.owner.megapascalValue);
                    this.owner.roundAllValues();
                    PressureFragment.megapascalEditText.setText(this.owner.decimalFormat.format(this.owner.megapascalValue));
                    PressureFragment.kilopascalEditText.setText(this.owner.decimalFormat.format(this.owner.kilopascalValue));
                    PressureFragment.pascalEditText.setText(this.owner.decimalFormat.format(this.owner.pascalValue));
                    PressureFragment.barEditText.setText(this.owner.decimalFormat.format(this.owner.barValue));
                    PressureFragment.psiEditText.setText(this.owner.decimalFormat.format(this.owner.psiValue));
                    PressureFragment.atmEditText.setText(this.owner.decimalFormat.format(this.owner.atmValue));
                    PressureFragment.mmhgEditText.setText(this.owner.decimalFormat.format(this.owner.mmhgValue));
                    PressureFragment.inhgEditText.setText(this.owner.decimalFormat.format(this.owner.inhgValue));
                    PressureFragment.mmh2oEditText.setText(this.owner.decimalFormat.format(this.owner.mmh2oValue));
                    PressureFragment.torrEditText.setText(this.owner.decimalFormat.format(this.owner.torrValue));
                    PressureFragment.extraPressureEditText.setText(this.owner.decimalFormat.format(this.owner.extraPressureValue));
                    return;
                }
                return;
            // A single division by 9.86923267 reaches megapascals. The mmHg, inHg, mmH2O and torr
            // cases reuse this divisor after first dividing down to atm, so their pivot goes
            // through two rounded steps.
            case R.id.atmEditText:
                if (PressureFragment.atmEditText.hasFocus()) {
                    this.owner.atmValue = this.owner.parseAmount(charSequence);
                    // Example: 1 atm / 9.86923267 ≈ 0.101325 MPa, about 101325 Pa.
                    this.owner.megapascalValue = this.owner.atmValue.divide(new BigDecimal("9.86923267"), MathContext.DECIMAL128);
                    this.owner.kilopascalValue = this.owner.scaleBy1000(this.owner.megapascalValue);
                    this.owner.pascalValue = this.owner.scaleBy1000000(this.owner.megapascalValue);
                    this.owner.barValue = this.owner.scaleBy10(this.owner.megapascalValue);
                    this.owner.psiValue = this.owner.scaleBy145(this.owner.megapascalValue);
                    this.owner.psfValue = this.owner.scaleBy144(this.owner.psiValue);
                    // Here mmHg, inHg, mmH2O and torr come straight from the typed atmValue, and
                    // atm is not recomputed.
                    this.owner.mmhgValue = this.owner.scaleByMmhg(this.owner.atmValue);
                    this.owner.inhgValue = this.owner.scaleByInhg(this.owner.atmValue);
                    this.owner.mmh2oValue = this.owner.scaleByH2o(this.owner.atmValue);
                    this.owner.torrValue = this.owner.scaleByTorr(this.owner.atmValue);
                    // In every case except its own, extraPressureValue comes from the megapascal
                    // pivot, never from atm or psi.
                    this.owner.extraPressureValue = this.owner.scaleByExtraPressure(this.owner.megapascalValue);
                    this.owner.roundAllValues();
                    PressureFragment.megapascalEditText.setText(this.owner.decimalFormat.format(this.owner.megapascalValue));
                    PressureFragment.kilopascalEditText.setText(this.owner.decimalFormat.format(this.owner.kilopascalValue));
                    PressureFragment.pascalEditText.setText(this.owner.decimalFormat.format(this.owner.pascalValue));
                    PressureFragment.barEditText.setText(this.owner.decimalFormat.format(this.owner.barValue));
                    PressureFragment.psiEditText.setText(this.owner.decimalFormat.format(this.owner.psiValue));
                    PressureFragment.psfEditText.setText(this.owner.decimalFormat.format(this.owner.psfValue));
                    PressureFragment.mmhgEditText.setText(this.owner.decimalFormat.format(this.owner.mmhgValue));
                    PressureFragment.inhgEditText.setText(this.owner.decimalFormat.format(this.owner.inhgValue));
                    PressureFragment.mmh2oEditText.setText(this.owner.decimalFormat.format(this.owner.mmh2oValue));
                    PressureFragment.torrEditText.setText(this.owner.decimalFormat.format(this.owner.torrValue));
                    PressureFragment.extraPressureEditText.setText(this.owner.decimalFormat.format(this.owner.extraPressureValue));
                    return;
                }
                return;
            // mmhgValue keeps the parsed input. Unlike in the inHg, mmH2O and torr cases, it is
            // not rebuilt from the recomputed atm.
            case R.id.mmhgEditText:
                if (PressureFragment.mmhgEditText.hasFocus()) {
                    this.owner.mmhgValue = this.owner.parseAmount(charSequence);
                    // mmHg reaches megapascals through atm. Example: 760 mmHg / 760 = 1 atm, then
                    // 1 / 9.86923267 ≈ 0.101325 MPa.
                    this.owner.atmValue = this.owner.mmhgValue.divide(new BigDecimal("760"), MathContext.DECIMAL128);
                    // This second division is the one the atm case performs, so an mmHg entry and
                    // its atm equivalent reach the same pivot up to rounding.
                    this.owner.megapascalValue = this.owner.atmValue.divide(new BigDecimal("9.86923267"), MathContext.DECIMAL128);
                    this.owner.kilopascalValue = this.owner.scaleBy1000(this.owner.megapascalValue);
                    this.owner.pascalValue = this.owner.scaleBy1000000(this.owner.megapascalValue);
                    this.owner.barValue = this.owner.scaleBy10(this.owner.megapascalValue);
                    this.owner.psiValue = this.owner.scaleBy145(this.owner.megapascalValue);
                    this.owner.psfValue = this.owner.scaleBy144(this.owner.psiValue);
                    // atmValue is replaced by the round trip through megapascals. The atm-based
                    // units below and the atm field use this value rather than the direct mmHg
                    // quotient.
                    this.owner.atmValue = this.owner.scaleBy9_869(this.owner.megapascalValue);
                    this.owner.inhgValue = this.owner.scaleByInhg(this.owner.atmValue);
                    this.owner.mmh2oValue = this.owner.scaleByH2o(this.owner.atmValue);
                    this.owner.torrValue = this.owner.scaleByTorr(this.owner.atmValue);
                    this.owner.extraPressureValue = this.owner.scaleByExtraPressure(this.owner.megapascalValue);
                    this.owner.roundAllValues();
                    PressureFragment.megapascalEditText.setText(this.owner.decimalFormat.format(this.owner.megapascalValue));
                    PressureFragment.kilopascalEditText.setText(this.owner.decimalFormat.format(this.owner.kilopascalValue));
                    PressureFragment.pascalEditText.setText(this.owner.decimalFormat.format(this.owner.pascalValue));
                    PressureFragment.barEditText.setText(this.owner.decimalFormat.format(this.owner.barValue));
                    PressureFragment.psiEditText.setText(this.owner.decimalFormat.format(this.owner.psiValue));
                    PressureFragment.psfEditText.setText(this.owner.decimalFormat.format(this.owner.psfValue));
                    PressureFragment.atmEditText.setText(this.owner.decimalFormat.format(this.owner.atmValue));
                    PressureFragment.inhgEditText.setText(this.owner.decimalFormat.format(this.owner.inhgValue));
                    PressureFragment.mmh2oEditText.setText(this.owner.decimalFormat.format(this.owner.mmh2oValue));
                    PressureFragment.torrEditText.setText(this.owner.decimalFormat.format(this.owner.torrValue));
                    PressureFragment.extraPressureEditText.setText(this.owner.decimalFormat.format(this.owner.extraPressureValue));
                    return;
                }
                return;
            // Two divisions reach the pivot, as for mmHg. inhgValue stays as parsed, and
            // scaleByInhg is the one atm-based helper this case leaves out.
            case R.id.inhgEditText:
                if (PressureFragment.inhgEditText.hasFocus()) {
                    this.owner.inhgValue = this.owner.parseAmount(charSequence);
                    // Example: 29.921373135037 inHg / 29.921373135037 = 1 atm, about 0.101325 MPa.
                    this.owner.atmValue = this.owner.inhgValue.divide(new BigDecimal("29.921373135037"), MathContext.DECIMAL128);
                    this.owner.megapascalValue = this.owner.atmValue.divide(new BigDecimal("9.86923267"), MathContext.DECIMAL128);
                    this.owner.kilopascalValue = this.owner.scaleBy1000(this.owner.megapascalValue);
                    this.owner.pascalValue = this.owner.scaleBy1000000(this.owner.megapascalValue);
                    this.owner.barValue = this.owner.scaleBy10(this.owner.megapascalValue);
                    this.owner.psiValue = this.owner.scaleBy145(this.owner.megapascalValue);
                    this.owner.psfValue = this.owner.scaleBy144(this.owner.psiValue);
                    // As in the mmHg case, atmValue is recomputed from the megapascal pivot before
                    // mmHg, mmH2O and torr are derived.
                    this.owner.atmValue = this.owner.scaleBy9_869(this.owner.megapascalValue);
                    this.owner.mmhgValue = this.owner.scaleByMmhg(this.owner.atmValue);
                    this.owner.mmh2oValue = this.owner.scaleByH2o(this.owner.atmValue);
                    this.owner.torrValue = this.owner.scaleByTorr(this.owner.atmValue);
                    this.owner.extraPressureValue = this.owner.scaleByExtraPressure(this.owner.megapascalValue);
                    this.owner.roundAllValues();
                    PressureFragment.megapascalEditText.setText(this.owner.decimalFormat.format(this.owner.megapascalValue));
                    PressureFragment.kilopascalEditText.setText(this.owner.decimalFormat.format(this.owner.kilopascalValue));
                    PressureFragment.pascalEditText.setText(this.owner.decimalFormat.format(this.owner.pascalValue));
                    PressureFragment.barEditText.setText(this.owner.decimalFormat.format(this.owner.barValue));
                    PressureFragment.psiEditText.setText(this.owner.decimalFormat.format(this.owner.psiValue));
                    PressureFragment.psfEditText.setText(this.owner.decimalFormat.format(this.owner.psfValue));
                    PressureFragment.atmEditText.setText(this.owner.decimalFormat.format(this.owner.atmValue));
                    PressureFragment.mmhgEditText.setText(this.owner.decimalFormat.format(this.owner.mmhgValue));
                    PressureFragment.mmh2oEditText.setText(this.owner.decimalFormat.format(this.owner.mmh2oValue));
                    PressureFragment.torrEditText.setText(this.owner.decimalFormat.format(this.owner.torrValue));
                    PressureFragment.extraPressureEditText.setText(this.owner.decimalFormat.format(this.owner.extraPressureValue));
                    return;
                }
                return;
            // The entry is first divided down to atm. Example: 5166.2795037515 mmH2O, half the
            // divisor, gives 0.5 atm before the megapascal step.
            case R.id.mmh2oEditText:
                if (PressureFragment.mmh2oEditText.hasFocus()) {
                    this.owner.mmh2oValue = this.owner.parseAmount(charSequence);
                    // Example: 10332.559007503 mmH2O is 1 atm, about 0.101325 MPa.
                    this.owner.atmValue = this.owner.mmh2oValue.divide(new BigDecimal("10332.559007503"), MathContext.DECIMAL128);
                    this.owner.megapascalValue = this.owner.atmValue.divide(new BigDecimal("9.86923267"), MathContext.DECIMAL128);
                    this.owner.kilopascalValue = this.owner.scaleBy1000(this.owner.megapascalValue);
                    this.owner.pascalValue = this.owner.scaleBy1000000(this.owner.megapascalValue);
                    this.owner.barValue = this.owner.scaleBy10(this.owner.megapascalValue);
                    this.owner.psiValue = this.owner.scaleBy145(this.owner.megapascalValue);
                    this.owner.psfValue = this.owner.scaleBy144(this.owner.psiValue);
                    // As in the mmHg, inHg and torr cases, atmValue is overwritten by the
                    // megapascal round trip, so the atm field shows that value rather than the
                    // first quotient computed above.
                    this.owner.atmValue = this.owner.scaleBy9_869(this.owner.megapascalValue);
                    this.owner.mmhgValue = this.owner.scaleByMmhg(this.owner.atmValue);
                    this.owner.inhgValue = this.owner.scaleByInhg(this.owner.atmValue);
                    // This recomputes mmh2oValue from atm, replacing the parsed input. The mmH2O
                    // field is never written in this case, so only the stored value changes, not
                    // the text on screen.
                    this.owner.mmh2oValue = this.owner.scaleByH2o(this.owner.atmValue);
                    this.owner.torrValue = this.owner.scaleByTorr(this.owner.atmValue);
                    this.owner.extraPressureValue = this.owner.scaleByExtraPressure(this.owner.megapascalValue);
                    this.owner.roundAllValues();
                    PressureFragment.megapascalEditText.setText(this.owner.decimalFormat.format(this.owner.megapascalValue));
                    PressureFragment.kilopascalEditText.setText(this.owner.decimalFormat.format(this.owner.kilopascalValue));
                    PressureFragment.pascalEditText.setText(this.owner.decimalFormat.format(this.owner.pascalValue));
                    PressureFragment.barEditText.setText(this.owner.decimalFormat.format(this.owner.barValue));
                    PressureFragment.psiEditText.setText(this.owner.decimalFormat.format(this.owner.psiValue));
                    PressureFragment.psfEditText.setText(this.owner.decimalFormat.format(this.owner.psfValue));
                    PressureFragment.atmEditText.setText(this.owner.decimalFormat.format(this.owner.atmValue));
                    PressureFragment.inhgEditText.setText(this.owner.decimalFormat.format(this.owner.inhgValue));
                    PressureFragment.mmhgEditText.setText(this.owner.decimalFormat.format(this.owner.mmhgValue));
                    PressureFragment.torrEditText.setText(this.owner.decimalFormat.format(this.owner.torrValue));
                    PressureFragment.extraPressureEditText.setText(this.owner.decimalFormat.format(this.owner.extraPressureValue));
                    return;
                }
                return;
            // Torr uses the same path and divisors as mmHg, so equal torr and mmHg entries lead to
            // the same pivot. torrValue stays as parsed, and scaleByTorr is skipped.
            case R.id.torrEditText:
                if (PressureFragment.torrEditText.hasFocus()) {
                    this.owner.torrValue = this.owner.parseAmount(charSequence);
                    // Torr uses the same 760-per-atm divisor as mmHg. Example: 760 torr is 1 atm,
                    // about 0.101325 MPa.
                    this.owner.atmValue = this.owner.torrValue.divide(new BigDecimal("760"), MathContext.DECIMAL128);
                    this.owner.megapascalValue = this.owner.atmValue.divide(new BigDecimal("9.86923267"), MathContext.DECIMAL128);
                    this.owner.kilopascalValue = this.owner.scaleBy1000(this.owner.megapascalValue);
                    this.owner.pascalValue = this.owner.scaleBy1000000(this.owner.megapascalValue);
                    this.owner.barValue = this.owner.scaleBy10(this.owner.megapascalValue);
                    this.owner.psiValue = this.owner.scaleBy145(this.owner.megapascalValue);
                    this.owner.psfValue = this.owner.scaleBy144(this.owner.psiValue);
                    // atmValue is again taken from the megapascal round trip before the atm-based
                    // units are derived.
                    this.owner.atmValue = this.owner.scaleBy9_869(this.owner.megapascalValue);
                    this.owner.mmhgValue = this.owner.scaleByMmhg(this.owner.atmValue);
                    this.owner.inhgValue = this.owner.scaleByInhg(this.owner.atmValue);
                    this.owner.mmh2oValue = this.owner.scaleByH2o(this.owner.atmValue);
                    this.owner.extraPressureValue = this.owner.scaleByExtraPressure(this.owner.megapascalValue);
                    this.owner.roundAllValues();
                    PressureFragment.megapascalEditText.setText(this.owner.decimalFormat.format(this.owner.megapascalValue));
                    PressureFragment.kilopascalEditText.setText(this.owner.decimalFormat.format(this.owner.kilopascalValue));
                    PressureFragment.pascalEditText.setText(this.owner.decimalFormat.format(this.owner.pascalValue));
                    PressureFragment.barEditText.setText(this.owner.decimalFormat.format(this.owner.barValue));
                    PressureFragment.psiEditText.setText(this.owner.decimalFormat.format(this.owner.psiValue));
                    PressureFragment.psfEditText.setText(this.owner.decimalFormat.format(this.owner.psfValue));
                    PressureFragment.atmEditText.setText(this.owner.decimalFormat.format(this.owner.atmValue));
                    PressureFragment.mmhgEditText.setText(this.owner.decimalFormat.format(this.owner.mmhgValue));
                    PressureFragment.inhgEditText.setText(this.owner.decimalFormat.format(this.owner.inhgValue));
                    PressureFragment.mmh2oEditText.setText(this.owner.decimalFormat.format(this.owner.mmh2oValue));
                    PressureFragment.extraPressureEditText.setText(this.owner.decimalFormat.format(this.owner.extraPressureValue));
                    return;
                }
                return;
            // extraPressureValue stays as parsed, and scaleByExtraPressure is not called. For a
            // double factor, BigDecimal.valueOf uses the value's shortest decimal string, so a
            // factor of 0.1 divides by exactly 0.1 rather than by the binary value of 0.1.
            case R.id.extraPressureEditText:
                if (PressureFragment.extraPressureEditText.hasFocus()) {
                    this.owner.extraPressureValue = this.owner.parseAmount(charSequence);
                    // The divisor is the fragment's extraPressureFactor rather than a constant. If
                    // it is zero, divide throws ArithmeticException even with DECIMAL128. Example:
                    // factor 2 and input 5 give 2.5 MPa.
                    this.owner.megapascalValue = this.owner.extraPressureValue.divide(BigDecimal.valueOf(this.owner.extraPressureFactor), MathContext.DECIMAL128);
                    this.owner.kilopascalValue = this.owner.scaleBy1000(this.owner.megapascalValue);
                    this.owner.pascalValue = this.owner.scaleBy1000000(this.owner.megapascalValue);
                    this.owner.barValue = this.owner.scaleBy10(this.owner.megapascalValue);
                    this.owner.psiValue = this.owner.scaleBy145(this.owner.megapascalValue);
                    this.owner.psfValue = this.owner.scaleBy144(this.owner.psiValue);
                    this.owner.atmValue = this.owner.scaleBy9_869(this.owner.megapascalValue);
                    this.owner.mmhgValue = this.owner.scaleByMmhg(this.owner.atmValue);
                    this.owner.inhgValue = this.owner.scaleByInhg(this.owner.atmValue);
                    this.owner.mmh2oValue = this.owner.scaleByH2o(this.owner.atmValue);
                    this.owner.torrValue = this.owner.scaleByTorr(this.owner.atmValue);
                    this.owner.roundAllValues();
                    PressureFragment.megapascalEditText.setText(this.owner.decimalFormat.format(this.owner.megapascalValue));
                    PressureFragment.kilopascalEditText.setText(this.owner.decimalFormat.format(this.owner.kilopascalValue));
                    PressureFragment.pascalEditText.setText(this.owner.decimalFormat.format(this.owner.pascalValue));
                    PressureFragment.barEditText.setText(this.owner.decimalFormat.format(this.owner.barValue));
                    PressureFragment.psiEditText.setText(this.owner.decimalFormat.format(this.owner.psiValue));
                    PressureFragment.psfEditText.setText(this.owner.decimalFormat.format(this.owner.psfValue));
                    PressureFragment.atmEditText.setText(this.owner.decimalFormat.format(this.owner.atmValue));
                    PressureFragment.mmhgEditText.setText(this.owner.decimalFormat.format(this.owner.mmhgValue));
                    PressureFragment.inhgEditText.setText(this.owner.decimalFormat.format(this.owner.inhgValue));
                    PressureFragment.mmh2oEditText.setText(this.owner.decimalFormat.format(this.owner.mmh2oValue));
                    PressureFragment.torrEditText.setText(this.owner.decimalFormat.format(this.owner.torrValue));
                    return;
                }
                return;
            // A watched field with any other id changes nothing.
            default:
                // The clearHidden step above has still run for such a field.
                return;
        }
    }
}
