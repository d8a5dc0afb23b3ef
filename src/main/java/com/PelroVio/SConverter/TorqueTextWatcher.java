/*
 * Keeps the six torque fields of a TorqueFragment consistent while one of them is typed in.
 * onTextChanged picks a branch by the watched field's id, stores the parsed text in the fragment's
 * value for that unit and turns it into newtonValue. It then derives the other values from
 * newtonValue, rounds all six with roundValues and writes the other five fields through
 * decimalFormat. The values sit on the fragment and the fields are its statics, so every watcher
 * instance reads and writes the same state, and the last branch to run decides what each field
 * shows.
 */
package com.PelroVio.SConverter;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Converts from the field this watcher is attached to into the other five, always through newton
 * metres. Rewriting the other fields triggers their own watchers, which stop at their hasFocus
 * check.
 */
class TorqueTextWatcher implements TextWatcher {
    /**
     * Only its id is read, to choose the branch in onTextChanged; the branches reach the fields
     * through TorqueFragment's static members, not through this reference.
     */
    private final EditText editText;
    /**
     * Owner of the shared values, the decimalFormat and the conversion helpers; every branch reads
     * and writes these members directly.
     */
    final TorqueFragment fragment;

    /**
     * et must be the field this watcher is registered on. Each branch checks focus on the static
     * field for its id, so a mismatched pair would find that field unfocused while the user types
     * and never convert.
     */
    TorqueTextWatcher(TorqueFragment fragment, EditText et) {
        this.fragment = fragment;
        this.editText = et;
    }

    /**
     * Nothing is prepared here; each branch works from the finished text that onTextChanged
     * receives.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * s is the field's complete new text, not just the changed part, so each branch reparses the
     * whole value on every keystroke.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // While clearHidden is set, the first text change resets it and rebuilds the options menu
        // once.
        if (MainActivity.clearHidden) {
            MainActivity.clearHidden = false;
            this.fragment.getActivity().invalidateOptionsMenu();
        }
        // Each branch sets all six values before roundValues, then writes the other five fields.
        // The typed field's value is rounded too, but its text is left as typed.
        switch (this.editText.getId()) {
            case R.id.extraTorqueEditText:
                // A zero extraTorqueFactor makes the divide below throw ArithmeticException. Any
                // other factor is divided under DECIMAL128, which rounds newtonValue to 34
                // significant digits instead of throwing on a non-terminating quotient.
                if (TorqueFragment.extraTorqueEditText.hasFocus()) {
                    // Empty or unparsable text counts as zero, so the other fields then show 0.
                    this.fragment.extraTorqueValue = TorqueFragment.accessParseInput(this.fragment, s);
                    // The user factor is undone to get newton metres, e.g. 20 with factor 2 gives
                    // 10 N·m.
                    this.fragment.newtonValue = this.fragment.extraTorqueValue.divide(BigDecimal.valueOf((double) this.fragment.extraTorqueFactor), MathContext.DECIMAL128);
                    // From here on each derived value is taken from newtonValue as just set, so
                    // newtonValue must be assigned before these calls; the typed extra value is
                    // not recomputed.
                    this.fragment.kgValue = TorqueFragment.accessNewtonsToKilograms(this.fragment, this.fragment.newtonValue);
                    this.fragment.ftLbfValue = this.fragment.newtonsToFootPounds(this.fragment.newtonValue);
                    this.fragment.ftPdlValue = this.fragment.newtonsToFootPoundals(this.fragment.newtonValue);
                    this.fragment.inLbfValue = this.fragment.newtonsToInchPounds(this.fragment.newtonValue);
                    // Rounding runs after all six values are set and before any setText, so the
                    // written text shows rounded values, and the rounded values stay on the
                    // fragment for later reads.
                    this.fragment.roundValues();
                    // decimalFormat may write grouping and a decimal comma; TorqueFocusListener
                    // strips those again when the user moves into one of these fields to edit it.
                    TorqueFragment.ftPdlEditText.setText(this.fragment.decimalFormat.format(this.fragment.ftPdlValue));
                    TorqueFragment.newtonMeterEditText.setText(this.fragment.decimalFormat.format(this.fragment.newtonValue));
                    TorqueFragment.mKgEditText.setText(this.fragment.decimalFormat.format(this.fragment.kgValue));
                    TorqueFragment.ftLbfEditText.setText(this.fragment.decimalFormat.format(this.fragment.ftLbfValue));
                    TorqueFragment.inLbfEditText.setText(this.fragment.decimalFormat.format(this.fragment.inLbfValue));
                    return;
                }
                // Reached when this field changed while unfocused, such as by another branch's
                // setText; the shared values stay as that branch left them.
                return;
            case R.id.ft_lbfEditText:
                if (TorqueFragment.ftLbfEditText.hasFocus()) {
                    this.fragment.ftLbfValue = TorqueFragment.accessParseInput(this.fragment, s);
                    // Inverse of newtonsToFootPounds: 10 ft·lbf gives 13.558179483314004 N·m.
                    this.fragment.newtonValue = this.fragment.ftLbfValue.multiply(new BigDecimal("1.3558179483314004"), MathContext.DECIMAL128);
                    // Unlike the extra branch, this one derives extraTorqueValue through
                    // toExtraTorque, so the extra field follows whichever standard unit was typed.
                    this.fragment.kgValue = TorqueFragment.accessNewtonsToKilograms(this.fragment, this.fragment.newtonValue);
                    this.fragment.ftPdlValue = this.fragment.newtonsToFootPoundals(this.fragment.newtonValue);
                    this.fragment.inLbfValue = this.fragment.newtonsToInchPounds(this.fragment.newtonValue);
                    this.fragment.extraTorqueValue = this.fragment.toExtraTorque(this.fragment.newtonValue);
                    this.fragment.roundValues();
                    TorqueFragment.newtonMeterEditText.setText(this.fragment.decimalFormat.format(this.fragment.newtonValue));
                    TorqueFragment.mKgEditText.setText(this.fragment.decimalFormat.format(this.fragment.kgValue));
                    TorqueFragment.ftPdlEditText.setText(this.fragment.decimalFormat.format(this.fragment.ftPdlValue));
                    TorqueFragment.inLbfEditText.setText(this.fragment.decimalFormat.format(this.fragment.inLbfValue));
                    // The extra field is written last here; its watcher returns at its focus
                    // check, so extraTorqueFactor is not applied a second time.
                    TorqueFragment.extraTorqueEditText.setText(this.fragment.decimalFormat.format(this.fragment.extraTorqueValue));
                    return;
                }
                return;
            case R.id.ft_pdlEditText:
                if (TorqueFragment.ftPdlEditText.hasFocus()) {
                    this.fragment.ftPdlValue = TorqueFragment.accessParseInput(this.fragment, s);
                    // Inverse of newtonsToFootPoundals: 100 ft·pdl gives 4.21401100938048 N·m.
                    this.fragment.newtonValue = this.fragment.ftPdlValue.multiply(new BigDecimal("0.0421401100938048"), MathContext.DECIMAL128);
                    this.fragment.kgValue = TorqueFragment.accessNewtonsToKilograms(this.fragment, this.fragment.newtonValue);
                    this.fragment.ftLbfValue = this.fragment.newtonsToFootPounds(this.fragment.newtonValue);
                    this.fragment.inLbfValue = this.fragment.newtonsToInchPounds(this.fragment.newtonValue);
                    this.fragment.extraTorqueValue = this.fragment.toExtraTorque(this.fragment.newtonValue);
                    this.fragment.roundValues();
                    TorqueFragment.newtonMeterEditText.setText(this.fragment.decimalFormat.format(this.fragment.newtonValue));
                    TorqueFragment.mKgEditText.setText(this.fragment.decimalFormat.format(this.fragment.kgValue));
                    TorqueFragment.ftLbfEditText.setText(this.fragment.decimalFormat.format(this.fragment.ftLbfValue));
                    TorqueFragment.inLbfEditText.setText(this.fragment.decimalFormat.format(this.fragment.inLbfValue));
                    TorqueFragment.extraTorqueEditText.setText(this.fragment.decimalFormat.format(this.fragment.extraTorqueValue));
                    return;
                }
                return;
            case R.id.in_lbfEditText:
                if (TorqueFragment.inLbfEditText.hasFocus()) {
                    // The typed inch value is stored as parsed; only the five values derived from
                    // newtonValue below change its neighbours.
                    this.fragment.inLbfValue = TorqueFragment.accessParseInput(this.fragment, s);
                    // Inverse of newtonsToInchPounds: 10 in·lbf gives 1.129848290276167 N·m.
                    this.fragment.newtonValue = this.fragment.inLbfValue.multiply(new BigDecimal("0.1129848290276167"), MathContext.DECIMAL128);
                    this.fragment.kgValue = TorqueFragment.accessNewtonsToKilograms(this.fragment, this.fragment.newtonValue);
                    this.fragment.ftLbfValue = this.fragment.newtonsToFootPounds(this.fragment.newtonValue);
                    this.fragment.ftPdlValue = this.fragment.newtonsToFootPoundals(this.fragment.newtonValue);
                    this.fragment.extraTorqueValue = this.fragment.toExtraTorque(this.fragment.newtonValue);
                    this.fragment.roundValues();
                    // These three verbose log calls read the rounded values but change nothing; no
                    // other branch logs.
                    Log.v("INCH = ", this.fragment.decimalFormat.format(this.fragment.inLbfValue));
                    Log.v("FOOT = ", this.fragment.decimalFormat.format(this.fragment.ftLbfValue));
                    Log.v("NEWTON = ", this.fragment.decimalFormat.format(this.fragment.newtonValue));
                    TorqueFragment.newtonMeterEditText.setText(this.fragment.decimalFormat.format(this.fragment.newtonValue));
                    TorqueFragment.mKgEditText.setText(this.fragment.decimalFormat.format(this.fragment.kgValue));
                    TorqueFragment.ftLbfEditText.setText(this.fragment.decimalFormat.format(this.fragment.ftLbfValue));
                    TorqueFragment.ftPdlEditText.setText(this.fragment.decimalFormat.format(this.fragment.ftPdlValue));
                    TorqueFragment.extraTorqueEditText.setText(this.fragment.decimalFormat.format(this.fragment.extraTorqueValue));
                    return;
                }
                return;
            case R.id.m_kgEditText:
                if (TorqueFragment.mKgEditText.hasFocus()) {
                    // The parsed m·kg value is then divided by the newton to m·kg factor. Since
                    // that quotient need not terminate, the MathContext is needed; without it
                    // divide would throw ArithmeticException for inputs whose quotient has no
                    // finite decimal expansion.
                    this.fragment.kgValue = TorqueFragment.accessParseInput(this.fragment, s);
                    // Inverse of the newton to m·kg factor, e.g. 1.01971621 m·kg gives 10 N·m.
                    this.fragment.newtonValue = this.fragment.kgValue.divide(new BigDecimal("0.101971621"), MathContext.DECIMAL128);
                    this.fragment.ftLbfValue = this.fragment.newtonsToFootPounds(this.fragment.newtonValue);
                    this.fragment.ftPdlValue = this.fragment.newtonsToFootPoundals(this.fragment.newtonValue);
                    this.fragment.inLbfValue = this.fragment.newtonsToInchPounds(this.fragment.newtonValue);
                    this.fragment.extraTorqueValue = this.fragment.toExtraTorque(this.fragment.newtonValue);
                    this.fragment.roundValues();
                    TorqueFragment.newtonMeterEditText.setText(this.fragment.decimalFormat.format(this.fragment.newtonValue));
                    TorqueFragment.ftLbfEditText.setText(this.fragment.decimalFormat.format(this.fragment.ftLbfValue));
                    TorqueFragment.ftPdlEditText.setText(this.fragment.decimalFormat.format(this.fragment.ftPdlValue));
                    TorqueFragment.inLbfEditText.setText(this.fragment.decimalFormat.format(this.fragment.inLbfValue));
                    TorqueFragment.extraTorqueEditText.setText(this.fragment.decimalFormat.format(this.fragment.extraTorqueValue));
                    return;
                }
                return;
            case R.id.newton_meterEditText:
                // Here the typed value is newtonValue itself, so no division or multiplication can
                // round it before the others are derived.
                if (TorqueFragment.newtonMeterEditText.hasFocus()) {
                    // Newton input needs no inverse step; every other value derives from it
                    // directly.
                    this.fragment.newtonValue = TorqueFragment.accessParseInput(this.fragment, s);
                    this.fragment.kgValue = TorqueFragment.accessNewtonsToKilograms(this.fragment, this.fragment.newtonValue);
                    this.fragment.ftLbfValue = this.fragment.newtonsToFootPounds(this.fragment.newtonValue);
                    this.fragment.ftPdlValue = this.fragment.newtonsToFootPoundals(this.fragment.newtonValue);
                    this.fragment.inLbfValue = this.fragment.newtonsToInchPounds(this.fragment.newtonValue);
                    this.fragment.extraTorqueValue = this.fragment.toExtraTorque(this.fragment.newtonValue);
                    this.fragment.roundValues();
                    // The newton field is the one left out of this list, as each branch leaves out
                    // the field being typed in.
                    TorqueFragment.mKgEditText.setText(this.fragment.decimalFormat.format(this.fragment.kgValue));
                    TorqueFragment.ftLbfEditText.setText(this.fragment.decimalFormat.format(this.fragment.ftLbfValue));
                    TorqueFragment.ftPdlEditText.setText(this.fragment.decimalFormat.format(this.fragment.ftPdlValue));
                    TorqueFragment.inLbfEditText.setText(this.fragment.decimalFormat.format(this.fragment.inLbfValue));
                    TorqueFragment.extraTorqueEditText.setText(this.fragment.decimalFormat.format(this.fragment.extraTorqueValue));
                    return;
                }
                return;
            // Fields without a case are ignored.
            default:
                return;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
