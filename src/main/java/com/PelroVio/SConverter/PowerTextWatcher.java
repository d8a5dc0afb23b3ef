/*
 * Keeps the power fields in step while the user types in one of them. Each instance watches one
 * EditText, and onTextChanged uses that field's id to pick the source unit. It parses the text
 * into the matching value on the shared PowerFragment, turns it into watts, derives the other
 * units from watts with the fragment's to* helpers, calls roundValues, and formats the results
 * into the other fields. The values are instance fields of one fragment and the fields are static
 * members of PowerFragment, so every watcher on the screen shares that state. Work is done only
 * while the watched field has focus.
 */
package com.PelroVio.SConverter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Converts from whichever power field is being edited. Every path goes through watts.
 */
class PowerTextWatcher implements TextWatcher {
	/**
	 * Holds every unit's BigDecimal value, parseInput, the to* helpers, roundValues and formatter.
	 * Each case writes its values here before formatting them.
	 */
	final PowerFragment fragment;
	/**
	 * Read only for getId(), to pick the case. Focus is tested on the PowerFragment static field
	 * with that id, not on this reference.
	 */
	private final EditText editText;

	/**
	 * Pass the field the watcher is attached to. A field whose id has no case gets only the
	 * clearHidden step, because the switch has no default.
	 */
	PowerTextWatcher(PowerFragment fragmentToUse, EditText editTextToUse) {
		fragment = fragmentToUse;
		editText = editTextToUse;
	}

	/**
	 * Left empty because onTextChanged already receives the full new text.
	 */
	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * Also empty, since the text before the change is never used.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * Android calls this after each change to the watched text, including changes made by setText
	 * in another watcher. parseInput reads the whole new text s, so start, before and count go
	 * unused.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The first edit after a clear resets the flag and rebuilds the options menu.
		if (MainActivity.clearHidden) {
			MainActivity.clearHidden = false;
			// getActivity() is dereferenced without a check, so this line expects the fragment to
			// be attached when the first edit arrives.
			fragment.getActivity().invalidateOptionsMenu();
		}

		// setText on the other fields re-enters this method. The hasFocus checks stop those calls,
		// so no conversion loop starts. The field being typed in is never rewritten, so the cursor
		// stays.
		switch (editText.getId()) {

		// Megawatts are multiplied by 1,000,000 to reach watts. In each case the source unit's own
		// to* helper is left out, so the parsed value stays as typed until roundValues.
		case R.id.megawattEditText:

			// 1 MW gives 1,000,000 W, 1,000,000,000 mW, 1000 kW and 1341.022 hp.
			if (PowerFragment.megawattInput.hasFocus()) {
				fragment.megawattValue = fragment.parseInput(s); // megawatt
																		// value
				fragment.wattValue = fragment.megawattValue.multiply(new BigDecimal("1000000"), MathContext.DECIMAL128); // watt
																								// value

				fragment.milliwattValue = fragment.toMilliwatts(fragment.wattValue);
				// Each to* call multiplies or divides watts under DECIMAL128, so rounding happens
				// only once, in roundValues.
				fragment.kilowattValue = fragment.toKilowatts(fragment.wattValue);
				fragment.metricHpValue = fragment.toMetricHp(fragment.wattValue);
				fragment.horsepowerValue = fragment.toHorsepower(fragment.wattValue);
				fragment.extraPowerValue = fragment.toExtraPower(fragment.wattValue);

				// Rounds the source value as well, but that value is not written back to its own
				// field.
				fragment.roundValues();

				PowerFragment.milliwattInput.setText(fragment.formatter.format(fragment.milliwattValue));
				PowerFragment.wattInput.setText(fragment.formatter.format(fragment.wattValue));
				PowerFragment.kilowattInput.setText(fragment.formatter.format(fragment.kilowattValue));
				PowerFragment.metricHpInput.setText(fragment.formatter.format(fragment.metricHpValue));
				PowerFragment.horsepowerInput.setText(fragment.formatter.format(fragment.horsepowerValue));
				PowerFragment.extraPowerInput.setText(fragment.formatter.format(fragment.extraPowerValue));
			}
			// Without focus nothing is recomputed, and the fragment keeps the values from the last
			// conversion.
			break;

		// Kilowatts are multiplied by 1000 to reach watts. The rest matches the megawatt case,
		// with toMegawatts used in place of toKilowatts.
		case R.id.kilowattEditText:

			if (PowerFragment.kilowattInput.hasFocus()) {
				// 1 kW gives 1000 W, 1,000,000 mW and 1.35962162 PS, displayed as 1.359622.
				fragment.kilowattValue = fragment.parseInput(s); // kilowatt
																		// value
				fragment.wattValue = fragment.kilowattValue.multiply(new BigDecimal("1000"), MathContext.DECIMAL128); // watt
																							// value

				fragment.milliwattValue = fragment.toMilliwatts(fragment.wattValue);
				fragment.megawattValue = fragment.toMegawatts(fragment.wattValue);
				fragment.metricHpValue = fragment.toMetricHp(fragment.wattValue);
				fragment.horsepowerValue = fragment.toHorsepower(fragment.wattValue);
				fragment.extraPowerValue = fragment.toExtraPower(fragment.wattValue);

				fragment.roundValues();

				PowerFragment.milliwattInput.setText(fragment.formatter.format(fragment.milliwattValue));
				PowerFragment.wattInput.setText(fragment.formatter.format(fragment.wattValue));
				PowerFragment.megawattInput.setText(fragment.formatter.format(fragment.megawattValue));
				PowerFragment.metricHpInput.setText(fragment.formatter.format(fragment.metricHpValue));
				PowerFragment.horsepowerInput.setText(fragment.formatter.format(fragment.horsepowerValue));
				PowerFragment.extraPowerInput.setText(fragment.formatter.format(fragment.extraPowerValue));
			}
			break;

		// The parsed value is used as is, so this is the only case that calls all six to* helpers
		// for the other units.
		case R.id.wattEditText:

			if (PowerFragment.wattInput.hasFocus()) {
				// Watts need no conversion; an unparsable entry gives zero in every other field.
				fragment.wattValue = fragment.parseInput(s); // watt value

				fragment.milliwattValue = fragment.toMilliwatts(fragment.wattValue);
				fragment.kilowattValue = fragment.toKilowatts(fragment.wattValue);
				fragment.megawattValue = fragment.toMegawatts(fragment.wattValue);
				fragment.metricHpValue = fragment.toMetricHp(fragment.wattValue);
				fragment.horsepowerValue = fragment.toHorsepower(fragment.wattValue);
				fragment.extraPowerValue = fragment.toExtraPower(fragment.wattValue);

				fragment.roundValues();

				PowerFragment.milliwattInput.setText(fragment.formatter.format(fragment.milliwattValue));
				PowerFragment.kilowattInput.setText(fragment.formatter.format(fragment.kilowattValue));
				PowerFragment.megawattInput.setText(fragment.formatter.format(fragment.megawattValue));
				PowerFragment.metricHpInput.setText(fragment.formatter.format(fragment.metricHpValue));
				PowerFragment.horsepowerInput.setText(fragment.formatter.format(fragment.horsepowerValue));
				PowerFragment.extraPowerInput.setText(fragment.formatter.format(fragment.extraPowerValue));
			}
			break;

		// Milliwatts are the one fixed unit divided rather than multiplied to reach watts, and
		// toMilliwatts is skipped.
		case R.id.milliwattEditText:

			if (PowerFragment.milliwattInput.hasFocus()) {
				// 1500 mW divides to 1.5 W.
				fragment.milliwattValue = fragment.parseInput(s); // milliwatt
																		// value
				fragment.wattValue = fragment.milliwattValue.divide(new BigDecimal(1000),
						MathContext.DECIMAL128); // watt value

				fragment.kilowattValue = fragment.toKilowatts(fragment.wattValue);
				fragment.megawattValue = fragment.toMegawatts(fragment.wattValue);
				fragment.metricHpValue = fragment.toMetricHp(fragment.wattValue);
				fragment.horsepowerValue = fragment.toHorsepower(fragment.wattValue);
				fragment.extraPowerValue = fragment.toExtraPower(fragment.wattValue);

				fragment.roundValues();

				PowerFragment.wattInput.setText(fragment.formatter.format(fragment.wattValue));
				PowerFragment.kilowattInput.setText(fragment.formatter.format(fragment.kilowattValue));
				PowerFragment.megawattInput.setText(fragment.formatter.format(fragment.megawattValue));
				PowerFragment.metricHpInput.setText(fragment.formatter.format(fragment.metricHpValue));
				PowerFragment.horsepowerInput.setText(fragment.formatter.format(fragment.horsepowerValue));
				PowerFragment.extraPowerInput.setText(fragment.formatter.format(fragment.extraPowerValue));
			}
			break;

		// Because the divisor is in PS per watt, dividing by it yields watts.
		case R.id.metrichpEditText:

			if (PowerFragment.metricHpInput.hasFocus()) {
				// Inverse of toMetricHp: 1 PS gives about 735.49875 W, displayed as 735.4987.
				fragment.metricHpValue = fragment.parseInput(s); // PS value

				fragment.wattValue = fragment.metricHpValue.divide(
						new BigDecimal("0.00135962162"), MathContext.DECIMAL128); // watt
																					// value

				fragment.milliwattValue = fragment.toMilliwatts(fragment.wattValue);
				fragment.kilowattValue = fragment.toKilowatts(fragment.wattValue);
				fragment.megawattValue = fragment.toMegawatts(fragment.wattValue);
				fragment.horsepowerValue = fragment.toHorsepower(fragment.wattValue);
				fragment.extraPowerValue = fragment.toExtraPower(fragment.wattValue);

				fragment.roundValues();

				PowerFragment.wattInput.setText(fragment.formatter.format(fragment.wattValue));
				PowerFragment.milliwattInput.setText(fragment.formatter.format(fragment.milliwattValue));
				PowerFragment.kilowattInput.setText(fragment.formatter.format(fragment.kilowattValue));
				PowerFragment.megawattInput.setText(fragment.formatter.format(fragment.megawattValue));
				PowerFragment.horsepowerInput.setText(fragment.formatter.format(fragment.horsepowerValue));
				PowerFragment.extraPowerInput.setText(fragment.formatter.format(fragment.extraPowerValue));
			}
			break;

		// The divisor here is hp per watt. The metric divisor is larger by a factor of about
		// 1.0139, so the same number typed in the horsepower field gives about 1.4 percent more
		// watts than when typed in the metric one.
		case R.id.horsepowerEditText:

			if (PowerFragment.horsepowerInput.hasFocus()) {
				// Inverse of toHorsepower: 1 hp gives about 745.69987 W, displayed as 745.6999.
				fragment.horsepowerValue = fragment.parseInput(s); // HP value

				fragment.wattValue = fragment.horsepowerValue.divide(
						new BigDecimal("0.00134102209"), MathContext.DECIMAL128); // watt
																					// value

				fragment.milliwattValue = fragment.toMilliwatts(fragment.wattValue);
				fragment.kilowattValue = fragment.toKilowatts(fragment.wattValue);
				fragment.megawattValue = fragment.toMegawatts(fragment.wattValue);
				fragment.metricHpValue = fragment.toMetricHp(fragment.wattValue);
				fragment.extraPowerValue = fragment.toExtraPower(fragment.wattValue);

				fragment.roundValues();

				PowerFragment.milliwattInput.setText(fragment.formatter.format(fragment.milliwattValue));
				PowerFragment.wattInput.setText(fragment.formatter.format(fragment.wattValue));
				PowerFragment.kilowattInput.setText(fragment.formatter.format(fragment.kilowattValue));
				PowerFragment.megawattInput.setText(fragment.formatter.format(fragment.megawattValue));
				PowerFragment.metricHpInput.setText(fragment.formatter.format(fragment.metricHpValue));
				PowerFragment.extraPowerInput.setText(fragment.formatter.format(fragment.extraPowerValue));
			}
			break;

		// The factor is read from the fragment at each keystroke, so changing it affects only
		// later edits. Example: factor 0.5 and input 10 give 20 W.
		case R.id.extraPowerEditText:

			if (PowerFragment.extraPowerInput.hasFocus()) {
				// A stored factor of 0 makes this divide throw ArithmeticException. A float factor
				// enters as its widened double value.
				fragment.extraPowerValue = fragment.parseInput(s); // extra unit value

				fragment.wattValue = fragment.extraPowerValue.divide(
						BigDecimal.valueOf(fragment.extraPowerFactor), MathContext.DECIMAL128); // watt
																					// value

				fragment.milliwattValue = fragment.toMilliwatts(fragment.wattValue);
				fragment.kilowattValue = fragment.toKilowatts(fragment.wattValue);
				fragment.megawattValue = fragment.toMegawatts(fragment.wattValue);
				fragment.metricHpValue = fragment.toMetricHp(fragment.wattValue);
				fragment.horsepowerValue = fragment.toHorsepower(fragment.wattValue);

				fragment.roundValues();

				PowerFragment.milliwattInput.setText(fragment.formatter.format(fragment.milliwattValue));
				PowerFragment.wattInput.setText(fragment.formatter.format(fragment.wattValue));
				PowerFragment.kilowattInput.setText(fragment.formatter.format(fragment.kilowattValue));
				PowerFragment.megawattInput.setText(fragment.formatter.format(fragment.megawattValue));
				PowerFragment.metricHpInput.setText(fragment.formatter.format(fragment.metricHpValue));
				PowerFragment.horsepowerInput.setText(fragment.formatter.format(fragment.horsepowerValue));
			}
			// The seven cases cover megawatt, kilowatt, watt, milliwatt, metric hp, horsepower and
			// the extra unit. An id outside them does nothing beyond the clearHidden step.
			break;
		}
	}
}
