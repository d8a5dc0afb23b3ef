/*
 * Keeps thirteen time-unit fields in step. When the user types in one field, its text is parsed
 * and turned into a day value, plus a second value where the source is sub-second or the second
 * itself. Every other unit is then derived from those two on the shared TimeFragment, which holds
 * the values, the converters, the rounding step and the number format. A watcher is bound to one
 * field through its constructor, and only a focused field recomputes; the values written back into
 * the other fields fire their watchers too, but those stop at the focus test. All arithmetic is
 * BigDecimal under MathContext.DECIMAL128.
 */
package com.PelroVio.SConverter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Only onTextChanged does work; the before and after hooks stay empty, so the conversion runs once
 * per edit with the new text already in s.
 */
class TimeTextWatcher implements TextWatcher {
	/**
	 * Holds every unit value, the converters, decimalFormat and roundAllValues that each case
	 * reads and writes; the watcher keeps no numbers of its own, so the last edit in any field
	 * decides all values.
	 */
	final TimeFragment fragment;
	/**
	 * The field this watcher is bound to; only its id is read, to choose the switch case, while
	 * the focus test in each case reads the static field on TimeFragment instead.
	 */
	private final EditText editText;

	TimeTextWatcher(final TimeFragment fragment, final EditText editText) {
		this.fragment = fragment;
		this.editText = editText;
	}

	/**
	 * Nothing is done after the change, because onTextChanged already received the new text and
	 * has rewritten the other fields.
	 */
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * Converts the value of the edited field into every other unit.
	 * Only the focused field drives the update.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// MainActivity.clearHidden is static; the first text change after it was set turns it off
		// and has the activity prepare its options menu again. This check sits before the focus
		// test, so it also runs for the programmatic setText calls below, but by then the flag is
		// false and nothing more happens.
		if (MainActivity.clearHidden) {
			MainActivity.clearHidden = false;
			fragment.getActivity().invalidateOptionsMenu();
		}

		// The bound field's id selects the source unit. Every case keeps the same order: parse the
		// source, set dayValue, and secondValue where needed, first because the converters read
		// them, compute the remaining units, round, then write every field except the source.
		switch (editText.getId()) {
			case R.id.nanosecondEditText:
				// The focus test stops a feedback loop: each setText below fires the target
				// field's own watcher, and since that field is not focused its case does nothing.
				// The source field is never written back, so the text the user typed stays as
				// entered.
				if (TimeFragment.nanosecondEditText.hasFocus()) {
					fragment.nanosecondValue = fragment.parseText(s);
					// 86400000000000 ns per day is 86400 s times 10^9; e.g. 43200000000000 ns
					// gives 0.5 days. DECIMAL128 rounds quotients to 34 significant digits, which
					// a result such as 1/86400 needs, since BigDecimal.divide without a
					// MathContext throws on a non-terminating result.
					fragment.dayValue = fragment.nanosecondValue.divide(new BigDecimal("86400000000000"), MathContext.DECIMAL128);
					// Seconds come straight from the nanoseconds rather than through days, so e.g.
					// 1500000000 ns gives exactly 1.5 s with no rounding from the day value.
					fragment.secondValue = fragment.nanosecondValue.divide(new BigDecimal("1000000000"), MathContext.DECIMAL128);
					// Sub-second units are converted from secondValue and the longer ones from
					// dayValue, so both must already be set at this point.
					fragment.microsecondValue = fragment.convertMicros(fragment.secondValue);
					fragment.millisecondValue = fragment.convertMillis(fragment.secondValue);
					// Every unit from the minute upward is computed from the single dayValue, so
					// those units agree with one another whatever the source field.
					fragment.minuteValue = fragment.convertMinutes(fragment.dayValue);
					fragment.hourValue = fragment.convertHours(fragment.dayValue);
					fragment.weekValue = fragment.convertWeeks(fragment.dayValue);
					fragment.monthValue = fragment.convertMonths(fragment.dayValue);
					fragment.yearValue = fragment.convertYears(fragment.dayValue);
					fragment.decadeValue = fragment.convertDecades(fragment.dayValue);
					fragment.centuryValue = fragment.convertCenturies(fragment.dayValue);
					fragment.extraTimeValue = fragment.convertExtraTime(fragment.dayValue);
					// Runs after all thirteen values are set and before any is formatted, so every
					// field below is written from what roundAllValues leaves.
					fragment.roundAllValues();

					// Each write fires that field's watcher, which returns at its focus test;
					// nanosecondEditText is not written here because it holds the input.
					TimeFragment.microsecondEditText.setText(fragment.decimalFormat.format(fragment.microsecondValue));
					TimeFragment.millisecondEditText.setText(fragment.decimalFormat.format(fragment.millisecondValue));
					TimeFragment.secondEditText.setText(fragment.decimalFormat.format(fragment.secondValue));
					TimeFragment.minuteEditText.setText(fragment.decimalFormat.format(fragment.minuteValue));
					TimeFragment.hourEditText.setText(fragment.decimalFormat.format(fragment.hourValue));
					TimeFragment.dayEditText.setText(fragment.decimalFormat.format(fragment.dayValue));
					TimeFragment.weekEditText.setText(fragment.decimalFormat.format(fragment.weekValue));
					TimeFragment.monthEditText.setText(fragment.decimalFormat.format(fragment.monthValue));
					TimeFragment.yearEditText.setText(fragment.decimalFormat.format(fragment.yearValue));
					TimeFragment.decadeEditText.setText(fragment.decimalFormat.format(fragment.decadeValue));
					TimeFragment.centuryEditText.setText(fragment.decimalFormat.format(fragment.centuryValue));
					TimeFragment.extraTimeEditText.setText(fragment.decimalFormat.format(fragment.extraTimeValue));
				}
				// Without this break, control would fall into the microsecond case and convert the
				// same text again as if it were microseconds.
				break;

			case R.id.microsecondEditText:
				if (TimeFragment.microsecondEditText.hasFocus()) {
					fragment.microsecondValue = fragment.parseText(s);
					// 86400000000 µs per day is 86400 times 10^6; e.g. 1000000 µs gives 1 s and
					// about 0.00001157407 days, rounded to 34 significant digits.
					fragment.dayValue = fragment.microsecondValue.divide(new BigDecimal("86400000000"), MathContext.DECIMAL128);
					fragment.secondValue = fragment.microsecondValue.divide(new BigDecimal("1000000"), MathContext.DECIMAL128);
					// Here nanosecondValue is derived and microsecondValue is the input, the
					// reverse of the case above.
					fragment.nanosecondValue = fragment.convertNanos(fragment.secondValue);
					fragment.millisecondValue = fragment.convertMillis(fragment.secondValue);
					fragment.minuteValue = fragment.convertMinutes(fragment.dayValue);
					fragment.hourValue = fragment.convertHours(fragment.dayValue);
					fragment.weekValue = fragment.convertWeeks(fragment.dayValue);
					fragment.monthValue = fragment.convertMonths(fragment.dayValue);
					fragment.yearValue = fragment.convertYears(fragment.dayValue);
					fragment.decadeValue = fragment.convertDecades(fragment.dayValue);
					fragment.centuryValue = fragment.convertCenturies(fragment.dayValue);
					fragment.extraTimeValue = fragment.convertExtraTime(fragment.dayValue);
					fragment.roundAllValues();

					// All fields except the microsecond one are rewritten.
					TimeFragment.nanosecondEditText.setText(fragment.decimalFormat.format(fragment.nanosecondValue));
					TimeFragment.millisecondEditText.setText(fragment.decimalFormat.format(fragment.millisecondValue));
					TimeFragment.secondEditText.setText(fragment.decimalFormat.format(fragment.secondValue));
					TimeFragment.minuteEditText.setText(fragment.decimalFormat.format(fragment.minuteValue));
					TimeFragment.hourEditText.setText(fragment.decimalFormat.format(fragment.hourValue));
					TimeFragment.dayEditText.setText(fragment.decimalFormat.format(fragment.dayValue));
					TimeFragment.weekEditText.setText(fragment.decimalFormat.format(fragment.weekValue));
					TimeFragment.monthEditText.setText(fragment.decimalFormat.format(fragment.monthValue));
					TimeFragment.yearEditText.setText(fragment.decimalFormat.format(fragment.yearValue));
					TimeFragment.decadeEditText.setText(fragment.decimalFormat.format(fragment.decadeValue));
					TimeFragment.centuryEditText.setText(fragment.decimalFormat.format(fragment.centuryValue));
					TimeFragment.extraTimeEditText.setText(fragment.decimalFormat.format(fragment.extraTimeValue));
				}
				break;

			case R.id.millisecondEditText:
				if (TimeFragment.millisecondEditText.hasFocus()) {
					fragment.millisecondValue = fragment.parseText(s);
					// 86400000 ms per day; e.g. 90000000 ms gives 1.041666… days (cut at 34
					// digits) and exactly 90000 s on the next line.
					fragment.dayValue = fragment.millisecondValue.divide(new BigDecimal("86400000"), MathContext.DECIMAL128);
					fragment.secondValue = fragment.millisecondValue.divide(new BigDecimal("1000"), MathContext.DECIMAL128);
					fragment.nanosecondValue = fragment.convertNanos(fragment.secondValue);
					fragment.microsecondValue = fragment.convertMicros(fragment.secondValue);
					fragment.minuteValue = fragment.convertMinutes(fragment.dayValue);
					fragment.hourValue = fragment.convertHours(fragment.dayValue);
					fragment.weekValue = fragment.convertWeeks(fragment.dayValue);
					fragment.monthValue = fragment.convertMonths(fragment.dayValue);
					fragment.yearValue = fragment.convertYears(fragment.dayValue);
					fragment.decadeValue = fragment.convertDecades(fragment.dayValue);
					fragment.centuryValue = fragment.convertCenturies(fragment.dayValue);
					fragment.extraTimeValue = fragment.convertExtraTime(fragment.dayValue);
					fragment.roundAllValues();

					TimeFragment.nanosecondEditText.setText(fragment.decimalFormat.format(fragment.nanosecondValue));
					TimeFragment.microsecondEditText.setText(fragment.decimalFormat.format(fragment.microsecondValue));
					TimeFragment.secondEditText.setText(fragment.decimalFormat.format(fragment.secondValue));
					TimeFragment.minuteEditText.setText(fragment.decimalFormat.format(fragment.minuteValue));
					TimeFragment.hourEditText.setText(fragment.decimalFormat.format(fragment.hourValue));
					TimeFragment.dayEditText.setText(fragment.decimalFormat.format(fragment.dayValue));
					TimeFragment.weekEditText.setText(fragment.decimalFormat.format(fragment.weekValue));
					TimeFragment.monthEditText.setText(fragment.decimalFormat.format(fragment.monthValue));
					TimeFragment.yearEditText.setText(fragment.decimalFormat.format(fragment.yearValue));
					TimeFragment.decadeEditText.setText(fragment.decimalFormat.format(fragment.decadeValue));
					TimeFragment.centuryEditText.setText(fragment.decimalFormat.format(fragment.centuryValue));
					TimeFragment.extraTimeEditText.setText(fragment.decimalFormat.format(fragment.extraTimeValue));
				}
				break;
			case R.id.secondEditText:
				if (TimeFragment.secondEditText.hasFocus()) {
					fragment.secondValue = fragment.parseText(s);
					// The second is the base for the sub-second units, so only the day value is
					// derived; e.g. 3600 s gives 0.041666… days.
					fragment.dayValue = fragment.secondValue.divide(new BigDecimal("86400"), MathContext.DECIMAL128);
					// With seconds typed directly, the three sub-second units come from the input
					// without passing through days.
					fragment.nanosecondValue = fragment.convertNanos(fragment.secondValue);
					fragment.microsecondValue = fragment.convertMicros(fragment.secondValue);
					fragment.millisecondValue = fragment.convertMillis(fragment.secondValue);
					fragment.minuteValue = fragment.convertMinutes(fragment.dayValue);
					fragment.hourValue = fragment.convertHours(fragment.dayValue);
					fragment.weekValue = fragment.convertWeeks(fragment.dayValue);
					fragment.monthValue = fragment.convertMonths(fragment.dayValue);
					fragment.yearValue = fragment.convertYears(fragment.dayValue);
					fragment.decadeValue = fragment.convertDecades(fragment.dayValue);
					fragment.centuryValue = fragment.convertCenturies(fragment.dayValue);
					fragment.extraTimeValue = fragment.convertExtraTime(fragment.dayValue);
					fragment.roundAllValues();

					TimeFragment.nanosecondEditText.setText(fragment.decimalFormat.format(fragment.nanosecondValue));
					TimeFragment.microsecondEditText.setText(fragment.decimalFormat.format(fragment.microsecondValue));
					TimeFragment.millisecondEditText.setText(fragment.decimalFormat.format(fragment.millisecondValue));
					TimeFragment.minuteEditText.setText(fragment.decimalFormat.format(fragment.minuteValue));
					TimeFragment.hourEditText.setText(fragment.decimalFormat.format(fragment.hourValue));
					TimeFragment.dayEditText.setText(fragment.decimalFormat.format(fragment.dayValue));
					TimeFragment.weekEditText.setText(fragment.decimalFormat.format(fragment.weekValue));
					TimeFragment.monthEditText.setText(fragment.decimalFormat.format(fragment.monthValue));
					TimeFragment.yearEditText.setText(fragment.decimalFormat.format(fragment.yearValue));
					TimeFragment.decadeEditText.setText(fragment.decimalFormat.format(fragment.decadeValue));
					TimeFragment.centuryEditText.setText(fragment.decimalFormat.format(fragment.centuryValue));
					TimeFragment.extraTimeEditText.setText(fragment.decimalFormat.format(fragment.extraTimeValue));
				}
				break;
			case R.id.minuteEditText:
				if (TimeFragment.minuteEditText.hasFocus()) {
					fragment.minuteValue = fragment.parseText(s);
					// 1440 minutes per day (24 × 60); e.g. 90 minutes give 0.0625 days.
					fragment.dayValue = fragment.minuteValue.divide(new BigDecimal("1440"), MathContext.DECIMAL128);
					// From the minute upward, seconds are derived from days through convertSeconds
					// rather than from the input, so they carry any DECIMAL128 rounding of the
					// division above.
					fragment.secondValue = fragment.convertSeconds(fragment.dayValue);
					fragment.nanosecondValue = fragment.convertNanos(fragment.secondValue);
					fragment.microsecondValue = fragment.convertMicros(fragment.secondValue);
					fragment.millisecondValue = fragment.convertMillis(fragment.secondValue);
					fragment.hourValue = fragment.convertHours(fragment.dayValue);
					fragment.weekValue = fragment.convertWeeks(fragment.dayValue);
					fragment.monthValue = fragment.convertMonths(fragment.dayValue);
					fragment.yearValue = fragment.convertYears(fragment.dayValue);
					fragment.decadeValue = fragment.convertDecades(fragment.dayValue);
					fragment.centuryValue = fragment.convertCenturies(fragment.dayValue);
					fragment.extraTimeValue = fragment.convertExtraTime(fragment.dayValue);
					fragment.roundAllValues();

					TimeFragment.nanosecondEditText.setText(fragment.decimalFormat.format(fragment.nanosecondValue));
					TimeFragment.microsecondEditText.setText(fragment.decimalFormat.format(fragment.microsecondValue));
					TimeFragment.millisecondEditText.setText(fragment.decimalFormat.format(fragment.millisecondValue));
					TimeFragment.secondEditText.setText(fragment.decimalFormat.format(fragment.secondValue));
					TimeFragment.hourEditText.setText(fragment.decimalFormat.format(fragment.hourValue));
					TimeFragment.dayEditText.setText(fragment.decimalFormat.format(fragment.dayValue));
					TimeFragment.weekEditText.setText(fragment.decimalFormat.format(fragment.weekValue));
					TimeFragment.monthEditText.setText(fragment.decimalFormat.format(fragment.monthValue));
					TimeFragment.yearEditText.setText(fragment.decimalFormat.format(fragment.yearValue));
					TimeFragment.decadeEditText.setText(fragment.decimalFormat.format(fragment.decadeValue));
					TimeFragment.centuryEditText.setText(fragment.decimalFormat.format(fragment.centuryValue));
					TimeFragment.extraTimeEditText.setText(fragment.decimalFormat.format(fragment.extraTimeValue));
				}
				break;
			case R.id.hourEditText:
				if (TimeFragment.hourEditText.hasFocus()) {
					fragment.hourValue = fragment.parseText(s);
					// 24 hours per day; e.g. 36 hours give 1.5 days, and convertSeconds then works
					// from that 1.5.
					fragment.dayValue = fragment.hourValue.divide(new BigDecimal("24"), MathContext.DECIMAL128);
					fragment.secondValue = fragment.convertSeconds(fragment.dayValue);
					fragment.nanosecondValue = fragment.convertNanos(fragment.secondValue);
					fragment.microsecondValue = fragment.convertMicros(fragment.secondValue);
					fragment.millisecondValue = fragment.convertMillis(fragment.secondValue);
					fragment.minuteValue = fragment.convertMinutes(fragment.dayValue);
					fragment.weekValue = fragment.convertWeeks(fragment.dayValue);
					fragment.monthValue = fragment.convertMonths(fragment.dayValue);
					fragment.yearValue = fragment.convertYears(fragment.dayValue);
					fragment.decadeValue = fragment.convertDecades(fragment.dayValue);
					fragment.centuryValue = fragment.convertCenturies(fragment.dayValue);
					fragment.extraTimeValue = fragment.convertExtraTime(fragment.dayValue);
					fragment.roundAllValues();

					TimeFragment.nanosecondEditText.setText(fragment.decimalFormat.format(fragment.nanosecondValue));
					TimeFragment.microsecondEditText.setText(fragment.decimalFormat.format(fragment.microsecondValue));
					TimeFragment.millisecondEditText.setText(fragment.decimalFormat.format(fragment.millisecondValue));
					TimeFragment.secondEditText.setText(fragment.decimalFormat.format(fragment.secondValue));
					TimeFragment.minuteEditText.setText(fragment.decimalFormat.format(fragment.minuteValue));
					TimeFragment.dayEditText.setText(fragment.decimalFormat.format(fragment.dayValue));
					TimeFragment.weekEditText.setText(fragment.decimalFormat.format(fragment.weekValue));
					TimeFragment.monthEditText.setText(fragment.decimalFormat.format(fragment.monthValue));
					TimeFragment.yearEditText.setText(fragment.decimalFormat.format(fragment.yearValue));
					TimeFragment.decadeEditText.setText(fragment.decimalFormat.format(fragment.decadeValue));
					TimeFragment.centuryEditText.setText(fragment.decimalFormat.format(fragment.centuryValue));
					TimeFragment.extraTimeEditText.setText(fragment.decimalFormat.format(fragment.extraTimeValue));
				}
				break;
			case R.id.dayEditText:
				if (TimeFragment.dayEditText.hasFocus()) {
					// The day is the base unit, so the typed value becomes dayValue with no
					// conversion step.
					fragment.dayValue = fragment.parseText(s);
					// secondValue must be set here, before the three sub-second converters on the
					// next lines read it.
					fragment.secondValue = fragment.convertSeconds(fragment.dayValue);
					fragment.nanosecondValue = fragment.convertNanos(fragment.secondValue);
					fragment.microsecondValue = fragment.convertMicros(fragment.secondValue);
					fragment.millisecondValue = fragment.convertMillis(fragment.secondValue);
					fragment.minuteValue = fragment.convertMinutes(fragment.dayValue);
					fragment.hourValue = fragment.convertHours(fragment.dayValue);
					fragment.weekValue = fragment.convertWeeks(fragment.dayValue);
					fragment.monthValue = fragment.convertMonths(fragment.dayValue);
					fragment.yearValue = fragment.convertYears(fragment.dayValue);
					fragment.decadeValue = fragment.convertDecades(fragment.dayValue);
					fragment.centuryValue = fragment.convertCenturies(fragment.dayValue);
					fragment.extraTimeValue = fragment.convertExtraTime(fragment.dayValue);
					fragment.roundAllValues();

					TimeFragment.nanosecondEditText.setText(fragment.decimalFormat.format(fragment.nanosecondValue));
					TimeFragment.microsecondEditText.setText(fragment.decimalFormat.format(fragment.microsecondValue));
					TimeFragment.millisecondEditText.setText(fragment.decimalFormat.format(fragment.millisecondValue));
					TimeFragment.secondEditText.setText(fragment.decimalFormat.format(fragment.secondValue));
					TimeFragment.minuteEditText.setText(fragment.decimalFormat.format(fragment.minuteValue));
					TimeFragment.hourEditText.setText(fragment.decimalFormat.format(fragment.hourValue));
					TimeFragment.weekEditText.setText(fragment.decimalFormat.format(fragment.weekValue));
					TimeFragment.monthEditText.setText(fragment.decimalFormat.format(fragment.monthValue));
					TimeFragment.yearEditText.setText(fragment.decimalFormat.format(fragment.yearValue));
					TimeFragment.decadeEditText.setText(fragment.decimalFormat.format(fragment.decadeValue));
					TimeFragment.centuryEditText.setText(fragment.decimalFormat.format(fragment.centuryValue));
					TimeFragment.extraTimeEditText.setText(fragment.decimalFormat.format(fragment.extraTimeValue));
				}
				break;
			case R.id.weekEditText:
				if (TimeFragment.weekEditText.hasFocus()) {
					fragment.weekValue = fragment.parseText(s);
					// From the week upward the source is multiplied into days instead of divided,
					// which is exact up to the 34-digit limit: 2 weeks give 14 days.
					fragment.dayValue = fragment.weekValue.multiply(new BigDecimal("7"), MathContext.DECIMAL128);
					fragment.secondValue = fragment.convertSeconds(fragment.dayValue);
					fragment.nanosecondValue = fragment.convertNanos(fragment.secondValue);
					fragment.microsecondValue = fragment.convertMicros(fragment.secondValue);
					fragment.millisecondValue = fragment.convertMillis(fragment.secondValue);
					fragment.minuteValue = fragment.convertMinutes(fragment.dayValue);
					fragment.hourValue = fragment.convertHours(fragment.dayValue);
					fragment.monthValue = fragment.convertMonths(fragment.dayValue);
					fragment.yearValue = fragment.convertYears(fragment.dayValue);
					fragment.decadeValue = fragment.convertDecades(fragment.dayValue);
					fragment.centuryValue = fragment.convertCenturies(fragment.dayValue);
					fragment.extraTimeValue = fragment.convertExtraTime(fragment.dayValue);
					fragment.roundAllValues();

					TimeFragment.nanosecondEditText.setText(fragment.decimalFormat.format(fragment.nanosecondValue));
					TimeFragment.microsecondEditText.setText(fragment.decimalFormat.format(fragment.microsecondValue));
					TimeFragment.millisecondEditText.setText(fragment.decimalFormat.format(fragment.millisecondValue));
					TimeFragment.secondEditText.setText(fragment.decimalFormat.format(fragment.secondValue));
					TimeFragment.minuteEditText.setText(fragment.decimalFormat.format(fragment.minuteValue));
					TimeFragment.hourEditText.setText(fragment.decimalFormat.format(fragment.hourValue));
					TimeFragment.dayEditText.setText(fragment.decimalFormat.format(fragment.dayValue));
					TimeFragment.monthEditText.setText(fragment.decimalFormat.format(fragment.monthValue));
					TimeFragment.yearEditText.setText(fragment.decimalFormat.format(fragment.yearValue));
					TimeFragment.decadeEditText.setText(fragment.decimalFormat.format(fragment.decadeValue));
					TimeFragment.centuryEditText.setText(fragment.decimalFormat.format(fragment.centuryValue));
					TimeFragment.extraTimeEditText.setText(fragment.decimalFormat.format(fragment.extraTimeValue));
				}
				break;
			case R.id.monthEditText:
				if (TimeFragment.monthEditText.hasFocus()) {
					fragment.monthValue = fragment.parseText(s);
					// 30.436849922839509 is the year factor used below, 365.242199074074108,
					// divided by 12; e.g. 12 months give 365.242199074074108 days, the same as 1
					// year.
					fragment.dayValue = fragment.monthValue.multiply(new BigDecimal("30.436849922839509"), MathContext.DECIMAL128);
					fragment.secondValue = fragment.convertSeconds(fragment.dayValue);
					fragment.nanosecondValue = fragment.convertNanos(fragment.secondValue);
					fragment.microsecondValue = fragment.convertMicros(fragment.secondValue);
					fragment.millisecondValue = fragment.convertMillis(fragment.secondValue);
					fragment.minuteValue = fragment.convertMinutes(fragment.dayValue);
					fragment.hourValue = fragment.convertHours(fragment.dayValue);
					fragment.weekValue = fragment.convertWeeks(fragment.dayValue);
					fragment.yearValue = fragment.convertYears(fragment.dayValue);
					fragment.decadeValue = fragment.convertDecades(fragment.dayValue);
					fragment.centuryValue = fragment.convertCenturies(fragment.dayValue);
					fragment.extraTimeValue = fragment.convertExtraTime(fragment.dayValue);
					fragment.roundAllValues();

					TimeFragment.nanosecondEditText.setText(fragment.decimalFormat.format(fragment.nanosecondValue));
					TimeFragment.microsecondEditText.setText(fragment.decimalFormat.format(fragment.microsecondValue));
					TimeFragment.millisecondEditText.setText(fragment.decimalFormat.format(fragment.millisecondValue));
					TimeFragment.secondEditText.setText(fragment.decimalFormat.format(fragment.secondValue));
					TimeFragment.minuteEditText.setText(fragment.decimalFormat.format(fragment.minuteValue));
					TimeFragment.hourEditText.setText(fragment.decimalFormat.format(fragment.hourValue));
					TimeFragment.dayEditText.setText(fragment.decimalFormat.format(fragment.dayValue));
					TimeFragment.weekEditText.setText(fragment.decimalFormat.format(fragment.weekValue));
					TimeFragment.yearEditText.setText(fragment.decimalFormat.format(fragment.yearValue));
					TimeFragment.decadeEditText.setText(fragment.decimalFormat.format(fragment.decadeValue));
					TimeFragment.centuryEditText.setText(fragment.decimalFormat.format(fragment.centuryValue));
					TimeFragment.extraTimeEditText.setText(fragment.decimalFormat.format(fragment.extraTimeValue));
				}
				break;
			case R.id.yearEditText:
				if (TimeFragment.yearEditText.hasFocus()) {
					fragment.yearValue = fragment.parseText(s);
					// 1 year is 365.242199074074108 days; the decade and century factors below are
					// this value times 10 and 100, so 10 years and 1 decade yield the same day
					// value.
					fragment.dayValue = fragment.yearValue.multiply(new BigDecimal("365.242199074074108"), MathContext.DECIMAL128);
					fragment.secondValue = fragment.convertSeconds(fragment.dayValue);
					fragment.nanosecondValue = fragment.convertNanos(fragment.secondValue);
					fragment.microsecondValue = fragment.convertMicros(fragment.secondValue);
					fragment.millisecondValue = fragment.convertMillis(fragment.secondValue);
					fragment.minuteValue = fragment.convertMinutes(fragment.dayValue);
					fragment.hourValue = fragment.convertHours(fragment.dayValue);
					fragment.weekValue = fragment.convertWeeks(fragment.dayValue);
					fragment.monthValue = fragment.convertMonths(fragment.dayValue);
					fragment.decadeValue = fragment.convertDecades(fragment.dayValue);
					fragment.centuryValue = fragment.convertCenturies(fragment.dayValue);
					fragment.extraTimeValue = fragment.convertExtraTime(fragment.dayValue);
					fragment.roundAllValues();

					TimeFragment.nanosecondEditText.setText(fragment.decimalFormat.format(fragment.nanosecondValue));
					TimeFragment.microsecondEditText.setText(fragment.decimalFormat.format(fragment.microsecondValue));
					TimeFragment.millisecondEditText.setText(fragment.decimalFormat.format(fragment.millisecondValue));
					TimeFragment.secondEditText.setText(fragment.decimalFormat.format(fragment.secondValue));
					TimeFragment.minuteEditText.setText(fragment.decimalFormat.format(fragment.minuteValue));
					TimeFragment.hourEditText.setText(fragment.decimalFormat.format(fragment.hourValue));
					TimeFragment.dayEditText.setText(fragment.decimalFormat.format(fragment.dayValue));
					TimeFragment.weekEditText.setText(fragment.decimalFormat.format(fragment.weekValue));
					TimeFragment.monthEditText.setText(fragment.decimalFormat.format(fragment.monthValue));
					TimeFragment.decadeEditText.setText(fragment.decimalFormat.format(fragment.decadeValue));
					TimeFragment.centuryEditText.setText(fragment.decimalFormat.format(fragment.centuryValue));
					TimeFragment.extraTimeEditText.setText(fragment.decimalFormat.format(fragment.extraTimeValue));
				}
				break;
			case R.id.decadeEditText:
				if (TimeFragment.decadeEditText.hasFocus()) {
					fragment.decadeValue = fragment.parseText(s);
					// 3652.42199074074108 is ten times the year factor; e.g. 2 decades give
					// 7304.84398148148216 days.
					fragment.dayValue = fragment.decadeValue.multiply(new BigDecimal("3652.42199074074108"), MathContext.DECIMAL128);
					fragment.secondValue = fragment.convertSeconds(fragment.dayValue);
					fragment.nanosecondValue = fragment.convertNanos(fragment.secondValue);
					fragment.microsecondValue = fragment.convertMicros(fragment.secondValue);
					fragment.millisecondValue = fragment.convertMillis(fragment.secondValue);
					fragment.minuteValue = fragment.convertMinutes(fragment.dayValue);
					fragment.hourValue = fragment.convertHours(fragment.dayValue);
					fragment.weekValue = fragment.convertWeeks(fragment.dayValue);
					fragment.monthValue = fragment.convertMonths(fragment.dayValue);
					fragment.yearValue = fragment.convertYears(fragment.dayValue);
					fragment.centuryValue = fragment.convertCenturies(fragment.dayValue);
					fragment.extraTimeValue = fragment.convertExtraTime(fragment.dayValue);
					fragment.roundAllValues();

					TimeFragment.nanosecondEditText.setText(fragment.decimalFormat.format(fragment.nanosecondValue));
					TimeFragment.microsecondEditText.setText(fragment.decimalFormat.format(fragment.microsecondValue));
					TimeFragment.millisecondEditText.setText(fragment.decimalFormat.format(fragment.millisecondValue));
					TimeFragment.secondEditText.setText(fragment.decimalFormat.format(fragment.secondValue));
					TimeFragment.minuteEditText.setText(fragment.decimalFormat.format(fragment.minuteValue));
					TimeFragment.hourEditText.setText(fragment.decimalFormat.format(fragment.hourValue));
					TimeFragment.dayEditText.setText(fragment.decimalFormat.format(fragment.dayValue));
					TimeFragment.weekEditText.setText(fragment.decimalFormat.format(fragment.weekValue));
					TimeFragment.monthEditText.setText(fragment.decimalFormat.format(fragment.monthValue));
					TimeFragment.yearEditText.setText(fragment.decimalFormat.format(fragment.yearValue));
					TimeFragment.centuryEditText.setText(fragment.decimalFormat.format(fragment.centuryValue));
					TimeFragment.extraTimeEditText.setText(fragment.decimalFormat.format(fragment.extraTimeValue));
				}
				break;
			case R.id.centuryEditText:
				if (TimeFragment.centuryEditText.hasFocus()) {
					fragment.centuryValue = fragment.parseText(s);
					// 36524.2199074074108 is one hundred times the year factor; e.g. 0.5 centuries
					// give 18262.1099537037054 days.
					fragment.dayValue = fragment.centuryValue.multiply(new BigDecimal("36524.2199074074108"), MathContext.DECIMAL128);
					fragment.secondValue = fragment.convertSeconds(fragment.dayValue);
					fragment.nanosecondValue = fragment.convertNanos(fragment.secondValue);
					fragment.microsecondValue = fragment.convertMicros(fragment.secondValue);
					fragment.millisecondValue = fragment.convertMillis(fragment.secondValue);
					fragment.minuteValue = fragment.convertMinutes(fragment.dayValue);
					fragment.hourValue = fragment.convertHours(fragment.dayValue);
					fragment.weekValue = fragment.convertWeeks(fragment.dayValue);
					fragment.monthValue = fragment.convertMonths(fragment.dayValue);
					fragment.yearValue = fragment.convertYears(fragment.dayValue);
					fragment.decadeValue = fragment.convertDecades(fragment.dayValue);
					fragment.extraTimeValue = fragment.convertExtraTime(fragment.dayValue);
					fragment.roundAllValues();

					TimeFragment.nanosecondEditText.setText(fragment.decimalFormat.format(fragment.nanosecondValue));
					TimeFragment.microsecondEditText.setText(fragment.decimalFormat.format(fragment.microsecondValue));
					TimeFragment.millisecondEditText.setText(fragment.decimalFormat.format(fragment.millisecondValue));
					TimeFragment.secondEditText.setText(fragment.decimalFormat.format(fragment.secondValue));
					TimeFragment.minuteEditText.setText(fragment.decimalFormat.format(fragment.minuteValue));
					TimeFragment.hourEditText.setText(fragment.decimalFormat.format(fragment.hourValue));
					TimeFragment.dayEditText.setText(fragment.decimalFormat.format(fragment.dayValue));
					TimeFragment.weekEditText.setText(fragment.decimalFormat.format(fragment.weekValue));
					TimeFragment.monthEditText.setText(fragment.decimalFormat.format(fragment.monthValue));
					TimeFragment.yearEditText.setText(fragment.decimalFormat.format(fragment.yearValue));
					TimeFragment.decadeEditText.setText(fragment.decimalFormat.format(fragment.decadeValue));
					TimeFragment.extraTimeEditText.setText(fragment.decimalFormat.format(fragment.extraTimeValue));
				}
				break;
			case R.id.extraTimeEditText:
				if (TimeFragment.extraTimeEditText.hasFocus()) {
					fragment.extraTimeValue = fragment.parseText(s);
					// The divisor is extraTimeMultiplier rather than a fixed factor, so it is read
					// as extra-time units per day; e.g. with a multiplier of 4, typing 2 gives 0.5
					// days. BigDecimal.divide throws ArithmeticException on a zero divisor, so the
					// multiplier must be nonzero while this field can be edited.
					fragment.dayValue = fragment.extraTimeValue.divide(BigDecimal.valueOf(fragment.extraTimeMultiplier), MathContext.DECIMAL128);
					fragment.secondValue = fragment.convertSeconds(fragment.dayValue);
					fragment.nanosecondValue = fragment.convertNanos(fragment.secondValue);
					fragment.microsecondValue = fragment.convertMicros(fragment.secondValue);
					fragment.millisecondValue = fragment.convertMillis(fragment.secondValue);
					fragment.minuteValue = fragment.convertMinutes(fragment.dayValue);
					fragment.hourValue = fragment.convertHours(fragment.dayValue);
					fragment.weekValue = fragment.convertWeeks(fragment.dayValue);
					fragment.monthValue = fragment.convertMonths(fragment.dayValue);
					fragment.yearValue = fragment.convertYears(fragment.dayValue);
					fragment.decadeValue = fragment.convertDecades(fragment.dayValue);
					fragment.centuryValue = fragment.convertCenturies(fragment.dayValue);
					// extraTimeValue keeps the parsed input; only the derived values are written
					// below, and the extra-time field itself is skipped.
					fragment.roundAllValues();

					TimeFragment.nanosecondEditText.setText(fragment.decimalFormat.format(fragment.nanosecondValue));
					TimeFragment.microsecondEditText.setText(fragment.decimalFormat.format(fragment.microsecondValue));
					TimeFragment.millisecondEditText.setText(fragment.decimalFormat.format(fragment.millisecondValue));
					TimeFragment.secondEditText.setText(fragment.decimalFormat.format(fragment.secondValue));
					TimeFragment.minuteEditText.setText(fragment.decimalFormat.format(fragment.minuteValue));
					TimeFragment.hourEditText.setText(fragment.decimalFormat.format(fragment.hourValue));
					TimeFragment.dayEditText.setText(fragment.decimalFormat.format(fragment.dayValue));
					TimeFragment.weekEditText.setText(fragment.decimalFormat.format(fragment.weekValue));
					TimeFragment.monthEditText.setText(fragment.decimalFormat.format(fragment.monthValue));
					TimeFragment.yearEditText.setText(fragment.decimalFormat.format(fragment.yearValue));
					TimeFragment.decadeEditText.setText(fragment.decimalFormat.format(fragment.decadeValue));
					TimeFragment.centuryEditText.setText(fragment.decimalFormat.format(fragment.centuryValue));
				}
				// This is the last case, and the switch has no default branch, so a field id not
				// listed here leaves all values and fields untouched.
				break;
		}
	}
}
