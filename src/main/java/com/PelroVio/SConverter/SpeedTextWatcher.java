/*
 * Keeps every speed field in step with the one being typed in. One watcher is bound to each
 * EditText; onTextChanged switches on that field's id and converts only while that field has
 * focus, so the setText calls it makes on the other fields fire their watchers without converting.
 * Every branch parses with parseAmount, derives km/h, computes the remaining units from km/h with
 * the fragment's conversion methods, rounds all six values with roundValues and writes the other
 * five fields through decimalFormat. The edited field is never rewritten: doing so while it has
 * focus would re-enter the same branch.
 */
package com.PelroVio.SConverter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.MathContext;

class SpeedTextWatcher implements TextWatcher {

    final SpeedFragment fragment;
    /**
     * The field this watcher is attached to; its id picks the switch branch.
     */
    private final EditText editText;

    SpeedTextWatcher(SpeedFragment fragment, EditText setFrom) {
        this.fragment = fragment;
        editText = setFrom;
    }

    @Override
    public void onTextChanged(CharSequence editTextAmount, int start, int before, int count) {
        // Convert amounts to other fields when editing
        if (MainActivity.clearHidden) {
            // This runs on any change, focused or not, including the clearing in clearFields;
            // invalidateOptionsMenu makes the activity rebuild its menu with the flag off.
            MainActivity.clearHidden = false;
            fragment.getActivity().invalidateOptionsMenu();
        }

        // Ids other than the six speed fields match no case and change nothing.
        switch (editText.getId()) {
            case R.id.mphEditText:
                // Without this check, each setText below would start another conversion from an
                // already rounded value.
                if (SpeedFragment.mphEditText.hasFocus()) {
                    fragment.mphValue = fragment.parseAmount(editTextAmount);
                    // mph to km/h divides by 0.621371: 60 mph gives 96.56067 km/h after rounding.
                    fragment.kphValue = fragment.mphValue.divide(new BigDecimal("0.621371"), MathContext.DECIMAL128);
                    fragment.fpsValue = fragment.kphToFps(fragment.kphValue);
                    fragment.mpsValue = fragment.kphToMps(fragment.kphValue);
                    fragment.knotValue = fragment.kphToKnots(fragment.kphValue);
                    // All other units come from the unrounded km/h value, and roundValues then
                    // rounds each one on its own.
                    fragment.extraSpeedValue = fragment.applyExtraSpeed(fragment.kphValue);

                    // Round values to reasonable number of digits
                    fragment.roundValues();

                    // decimalFormat adds grouping, so 1234.5 shows as 1,234.5 when the grouping
                    // symbol is a comma.
                    SpeedFragment.fpsEditText.setText(fragment.decimalFormat.format(fragment.fpsValue));
                    SpeedFragment.mpsEditText.setText(fragment.decimalFormat.format(fragment.mpsValue));
                    SpeedFragment.kphEditText.setText(fragment.decimalFormat.format(fragment.kphValue));
                    SpeedFragment.knotEditText.setText(fragment.decimalFormat.format(fragment.knotValue));
                    SpeedFragment.extraSpeedEditText.setText(fragment.decimalFormat.format(fragment.extraSpeedValue));
                }
                break;
            case R.id.fpsEditText:
                if (SpeedFragment.fpsEditText.hasFocus()) {
                    fragment.fpsValue = fragment.parseAmount(editTextAmount);
                    // Inverse of kphToFps: 91.13444152814232 ft/s gives back 100 km/h.
                    fragment.kphValue = fragment.fpsValue.divide(new BigDecimal("0.9113444152814232"), MathContext.DECIMAL128);
                    fragment.mphValue = fragment.kphToMph(fragment.kphValue);
                    fragment.mpsValue = fragment.kphToMps(fragment.kphValue);
                    fragment.knotValue = fragment.kphToKnots(fragment.kphValue);
                    fragment.extraSpeedValue = fragment.applyExtraSpeed(fragment.kphValue);

                    // Round values to reasonable number of digits
                    fragment.roundValues();

                    SpeedFragment.mphEditText.setText(fragment.decimalFormat.format(fragment.mphValue));
                    SpeedFragment.mpsEditText.setText(fragment.decimalFormat.format(fragment.mpsValue));
                    SpeedFragment.kphEditText.setText(fragment.decimalFormat.format(fragment.kphValue));
                    SpeedFragment.knotEditText.setText(fragment.decimalFormat.format(fragment.knotValue));
                    SpeedFragment.extraSpeedEditText.setText(fragment.decimalFormat.format(fragment.extraSpeedValue));
                }
                break;
            case R.id.mpsEditText:
                if (SpeedFragment.mpsEditText.hasFocus()) {
                    fragment.mpsValue = fragment.parseAmount(editTextAmount);
                    // Example: 10 m/s × 3.6 = 36 km/h.
                    fragment.kphValue = fragment.mpsValue.multiply(new BigDecimal("3.6"), MathContext.DECIMAL128);
                    fragment.mphValue = fragment.kphToMph(fragment.kphValue);
                    fragment.fpsValue = fragment.kphToFps(fragment.kphValue);
                    fragment.knotValue = fragment.kphToKnots(fragment.kphValue);
                    fragment.extraSpeedValue = fragment.applyExtraSpeed(fragment.kphValue);

                    // Round values to reasonable number of digits
                    fragment.roundValues();

                    SpeedFragment.mphEditText.setText(fragment.decimalFormat.format(fragment.mphValue));
                    SpeedFragment.fpsEditText.setText(fragment.decimalFormat.format(fragment.fpsValue));
                    SpeedFragment.kphEditText.setText(fragment.decimalFormat.format(fragment.kphValue));
                    SpeedFragment.knotEditText.setText(fragment.decimalFormat.format(fragment.knotValue));
                    SpeedFragment.extraSpeedEditText.setText(fragment.decimalFormat.format(fragment.extraSpeedValue));
                }
                break;
            case R.id.kphEditText:
                if (SpeedFragment.kphEditText.hasFocus()) {
                    // km/h is typed directly, so it needs no pivot step.
                    fragment.kphValue = fragment.parseAmount(editTextAmount);
                    fragment.mphValue = fragment.kphToMph(fragment.kphValue);
                    fragment.fpsValue = fragment.kphToFps(fragment.kphValue);
                    fragment.mpsValue = fragment.kphToMps(fragment.kphValue);
                    fragment.knotValue = fragment.kphToKnots(fragment.kphValue);
                    fragment.extraSpeedValue = fragment.applyExtraSpeed(fragment.kphValue);

                    // Round values to reasonable number of digits
                    fragment.roundValues();

                    SpeedFragment.mphEditText.setText(fragment.decimalFormat.format(fragment.mphValue));
                    SpeedFragment.fpsEditText.setText(fragment.decimalFormat.format(fragment.fpsValue));
                    SpeedFragment.mpsEditText.setText(fragment.decimalFormat.format(fragment.mpsValue));
                    SpeedFragment.knotEditText.setText(fragment.decimalFormat.format(fragment.knotValue));
                    SpeedFragment.extraSpeedEditText.setText(fragment.decimalFormat.format(fragment.extraSpeedValue));
                }
                break;
            case R.id.knotEditText:
                if (SpeedFragment.knotEditText.hasFocus()) {
                    fragment.knotValue = fragment.parseAmount(editTextAmount);
                    // Example: 10 knots × 1.852 = 18.52 km/h.
                    fragment.kphValue = fragment.knotValue.multiply(new BigDecimal("1.852"), MathContext.DECIMAL128);
                    fragment.mphValue = fragment.kphToMph(fragment.kphValue);
                    fragment.fpsValue = fragment.kphToFps(fragment.kphValue);
                    fragment.mpsValue = fragment.kphToMps(fragment.kphValue);
                    fragment.extraSpeedValue = fragment.applyExtraSpeed(fragment.kphValue);

                    // Round values to reasonable number of digits
                    fragment.roundValues();

                    SpeedFragment.mphEditText.setText(fragment.decimalFormat.format(fragment.mphValue));
                    SpeedFragment.fpsEditText.setText(fragment.decimalFormat.format(fragment.fpsValue));
                    SpeedFragment.mpsEditText.setText(fragment.decimalFormat.format(fragment.mpsValue));
                    SpeedFragment.kphEditText.setText(fragment.decimalFormat.format(fragment.kphValue));
                    SpeedFragment.extraSpeedEditText.setText(fragment.decimalFormat.format(fragment.extraSpeedValue));
                }
                break;
            case R.id.extraSpeedEditText:
                if (SpeedFragment.extraSpeedEditText.hasFocus()) {
                    fragment.extraSpeedValue = fragment.parseAmount(editTextAmount);
                    // The float factor is widened to double: with factor 2, 50 extra units give 25
                    // km/h. A factor of 0 makes this division throw ArithmeticException.
                    fragment.kphValue = fragment.extraSpeedValue.divide(BigDecimal.valueOf(fragment.extraSpeedMultiplier), MathContext.DECIMAL128);
                    fragment.mphValue = fragment.kphToMph(fragment.kphValue);
                    fragment.fpsValue = fragment.kphToFps(fragment.kphValue);
                    fragment.mpsValue = fragment.kphToMps(fragment.kphValue);
                    fragment.knotValue = fragment.kphToKnots(fragment.kphValue);

                    // Round values to reasonable number of digits
                    fragment.roundValues();

                    // The write order differs from the other branches, but all five other fields
                    // are still written.
                    SpeedFragment.kphEditText.setText(fragment.decimalFormat.format(fragment.kphValue));
                    SpeedFragment.mphEditText.setText(fragment.decimalFormat.format(fragment.mphValue));
                    SpeedFragment.fpsEditText.setText(fragment.decimalFormat.format(fragment.fpsValue));
                    SpeedFragment.mpsEditText.setText(fragment.decimalFormat.format(fragment.mpsValue));
                    SpeedFragment.knotEditText.setText(fragment.decimalFormat.format(fragment.knotValue));
                }
                break;
        }
    }

    /**
     * Not needed; all the work happens in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence editTextAmount, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
