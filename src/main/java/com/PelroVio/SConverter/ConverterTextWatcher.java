/*
 * Keeps the acceleration fields of an AccelerationFragment in step as the user types. The typed
 * text is parsed and turned into ms2Value, which serves as the common base. Every other unit is
 * derived from that base, all values are rounded, and the other fields are rewritten. Values are
 * held in the fragment's fields and the EditTexts are static fields of AccelerationFragment, so
 * every watcher reads and writes the same shared state. Writing to the other fields fires their
 * own watchers, which stop at the focus check.
 */
package com.PelroVio.SConverter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.MathContext;

class ConverterTextWatcher implements TextWatcher
{

    final AccelerationFragment fragment;
    /**
     * The field this watcher serves; its id picks the case in onTextChanged.
     */
    private final EditText input;

    ConverterTextWatcher(AccelerationFragment accelerationfragment, EditText edittext)
    {
        fragment = accelerationfragment;
        input = edittext;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // The first text change clears the static flag and rebuilds the options menu so the menu
        // can be prepared again with the new state.
        if (MainActivity.clearHidden)
        {
            MainActivity.clearHidden = false;
            fragment.getActivity().invalidateOptionsMenu();
        }
        // Only the field being edited drives the others, so programmatic updates don't loop
        switch (input.getId())
        {
        // Ids not listed below are ignored.
        default:
            return;

        case R.id.ms2EditText: 
            // Only a focused field drives the update. The setText calls below re-enter this method
            // for the other fields, and those calls return here because those fields are not
            // focused.
            if (AccelerationFragment.ms2EditText.hasFocus())
            {
                // The typed value is parsed first and the ms2 value is taken from it. Every other
                // unit is then derived from the ms2 value.
                fragment.ms2Value = fragment.parseValue(charsequence);
                fragment.fts2Value = fragment.toFeet(fragment.ms2Value);
                fragment.g0Value = fragment.toKilogramForce(fragment.ms2Value);
                fragment.galValue = fragment.toPercent(fragment.ms2Value);
                fragment.extraAccelerationValue = fragment.applyExtraAcceleration(fragment.ms2Value);
                // Rounding runs before formatting, so the fields show the rounded values.
                fragment.roundValues();
                AccelerationFragment.fts2EditText.setText(fragment.decimalFormat.format(fragment.fts2Value));
                AccelerationFragment.g0EditText.setText(fragment.decimalFormat.format(fragment.g0Value));
                AccelerationFragment.galEditText.setText(fragment.decimalFormat.format(fragment.galValue));
                AccelerationFragment.extraAccelerationEditText.setText(fragment.decimalFormat.format(fragment.extraAccelerationValue));
            }
            return;

        case R.id.fts2EditText: 
            if (AccelerationFragment.fts2EditText.hasFocus())
            {
                fragment.fts2Value = fragment.parseValue(charsequence);
                // DECIMAL128 is required because dividing by 3.28084 does not terminate, and
                // BigDecimal.divide without a MathContext throws ArithmeticException on such a
                // result. For example, 10 becomes about 3.048.
                fragment.ms2Value = fragment.fts2Value.divide(new BigDecimal("3.28084"), MathContext.DECIMAL128);
                fragment.g0Value = fragment.toKilogramForce(fragment.ms2Value);
                fragment.galValue = fragment.toPercent(fragment.ms2Value);
                fragment.extraAccelerationValue = fragment.applyExtraAcceleration(fragment.ms2Value);
                fragment.roundValues();
                AccelerationFragment.ms2EditText.setText(fragment.decimalFormat.format(fragment.ms2Value));
                AccelerationFragment.g0EditText.setText(fragment.decimalFormat.format(fragment.g0Value));
                AccelerationFragment.galEditText.setText(fragment.decimalFormat.format(fragment.galValue));
                AccelerationFragment.extraAccelerationEditText.setText(fragment.decimalFormat.format(fragment.extraAccelerationValue));
            }
            return;

        case R.id.g0EditText: 
            if (AccelerationFragment.g0EditText.hasFocus())
            {
                fragment.g0Value = fragment.parseValue(charsequence);
                // As an example, 1 divided by 0.101972 gives about 9.8066 for the ms2 value.
                fragment.ms2Value = fragment.g0Value.divide(new BigDecimal("0.101972"), MathContext.DECIMAL128);
                fragment.fts2Value = fragment.toFeet(fragment.ms2Value);
                fragment.galValue = fragment.toPercent(fragment.ms2Value);
                fragment.extraAccelerationValue = fragment.applyExtraAcceleration(fragment.ms2Value);
                fragment.roundValues();
                AccelerationFragment.ms2EditText.setText(fragment.decimalFormat.format(fragment.ms2Value));
                AccelerationFragment.fts2EditText.setText(fragment.decimalFormat.format(fragment.fts2Value));
                AccelerationFragment.galEditText.setText(fragment.decimalFormat.format(fragment.galValue));
                AccelerationFragment.extraAccelerationEditText.setText(fragment.decimalFormat.format(fragment.extraAccelerationValue));
            }
            return;

        case R.id.galEditText: 
            if (AccelerationFragment.galEditText.hasFocus())
            {
                fragment.galValue = fragment.parseValue(charsequence);
                // For example, 250 becomes an ms2 value of 2.5.
                fragment.ms2Value = fragment.galValue.divide(new BigDecimal("100"), MathContext.DECIMAL128);
                fragment.fts2Value = fragment.toFeet(fragment.ms2Value);
                fragment.g0Value = fragment.toKilogramForce(fragment.ms2Value);
                fragment.extraAccelerationValue = fragment.applyExtraAcceleration(fragment.ms2Value);
                fragment.roundValues();
                AccelerationFragment.ms2EditText.setText(fragment.decimalFormat.format(fragment.ms2Value));
                AccelerationFragment.fts2EditText.setText(fragment.decimalFormat.format(fragment.fts2Value));
                AccelerationFragment.g0EditText.setText(fragment.decimalFormat.format(fragment.g0Value));
                AccelerationFragment.extraAccelerationEditText.setText(fragment.decimalFormat.format(fragment.extraAccelerationValue));
            }
            return;

        case R.id.extraAccelerationEditText: 
            if (AccelerationFragment.extraAccelerationEditText.hasFocus())
            {
                fragment.extraAccelerationValue = fragment.parseValue(charsequence);
                // BigDecimal.valueOf takes the factor through its Double.toString form. A factor
                // of zero makes divide throw ArithmeticException.
                fragment.ms2Value = fragment.extraAccelerationValue.divide(BigDecimal.valueOf(fragment.extraAccelerationFactor), MathContext.DECIMAL128);
                fragment.fts2Value = fragment.toFeet(fragment.ms2Value);
                fragment.g0Value = fragment.toKilogramForce(fragment.ms2Value);
                fragment.galValue = fragment.toPercent(fragment.ms2Value);
                // The stored value is recomputed from the ms2 value, so it holds the round-trip
                // result, while the field still shows the typed text.
                fragment.extraAccelerationValue = fragment.applyExtraAcceleration(fragment.ms2Value);
                fragment.roundValues();
                // The focused field is never rewritten, so the user's text and cursor stay as they
                // were.
                AccelerationFragment.ms2EditText.setText(fragment.decimalFormat.format(fragment.ms2Value));
                AccelerationFragment.fts2EditText.setText(fragment.decimalFormat.format(fragment.fts2Value));
                AccelerationFragment.g0EditText.setText(fragment.decimalFormat.format(fragment.g0Value));
                AccelerationFragment.galEditText.setText(fragment.decimalFormat.format(fragment.galValue));
            }
            break;
        }
    }
}
