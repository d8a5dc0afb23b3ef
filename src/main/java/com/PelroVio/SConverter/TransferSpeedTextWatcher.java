/*
 * Keeps eleven transfer-speed fields consistent while one of them is typed in. onTextChanged picks
 * a case by the watched field's id, parses the text, turns it into bytes per second in
 * owner.cachedBytes and derives every other cached unit from that through the owner's helpers.
 * Each other field is then written with owner.numberFormat. Prefixes are decimal, so each standard
 * unit reaches bytes with one fixed multiplier or the division by 8, while the extra unit goes
 * through owner.extraSpeedFactor. The first edit after clearHidden was set also rebuilds the
 * options menu.
 */
package com.PelroVio.SConverter;

import static com.PelroVio.SConverter.MainActivity.clearHidden;
import static com.PelroVio.SConverter.TransferSpeedFragment.bitpsInput;
import static com.PelroVio.SConverter.TransferSpeedFragment.bytepsInput;
import static com.PelroVio.SConverter.TransferSpeedFragment.extraSpeedInput;
import static com.PelroVio.SConverter.TransferSpeedFragment.gigabitpsInput;
import static com.PelroVio.SConverter.TransferSpeedFragment.gigabytepsInput;
import static com.PelroVio.SConverter.TransferSpeedFragment.kilobitpsInput;
import static com.PelroVio.SConverter.TransferSpeedFragment.kilobytepsInput;
import static com.PelroVio.SConverter.TransferSpeedFragment.megabitpsInput;
import static com.PelroVio.SConverter.TransferSpeedFragment.megabytepsInput;
import static com.PelroVio.SConverter.TransferSpeedFragment.terabitpsInput;
import static com.PelroVio.SConverter.TransferSpeedFragment.terabytepsInput;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * One watcher per transfer-speed field, told apart by the id of editText. The fields and cached
 * values are shared statics and members of the owner, so every watcher reads and writes the same
 * state.
 */
class TransferSpeedTextWatcher implements TextWatcher {
	/**
	 * Only its id is read, to pick the case in onTextChanged; the fields themselves are reached
	 * through the static imports.
	 */
	private final EditText editText;
	/**
	 * Holds the cached values, numberFormat, parseInput, extraSpeedFactor and the conversion
	 * helpers that each case calls.
	 */
	final TransferSpeedFragment owner;

	/**
	 * editText must be the field this watcher is registered on. Each case checks focus on the
	 * static field matching its id, so a mismatched pair would see that field unfocused while the
	 * user types and never convert.
	 */
	TransferSpeedTextWatcher(TransferSpeedFragment owner, EditText editText) {
		this.owner = owner;
		this.editText = editText;
	}

	/**
	 * Empty; all work happens in onTextChanged, which runs first, so the other fields are already
	 * rewritten by the time this is called.
	 */
	@Override
	public void afterTextChanged(final Editable s) {
	}

	/**
	 * Empty; the old text is not needed because each case reparses the whole new text in s.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	// Only the field the user is typing in drives the conversion; every
	// value is derived from bytes per second and written to the other fields.
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The first edit after the fields were cleared resets the flag and rebuilds the options
		// menu. Later edits skip this because the flag stays false.
		if (clearHidden) {
			clearHidden = false;
			owner.getActivity().invalidateOptionsMenu();
		}
		// Each case parses its own unit, turns it into bytes per second, then derives and writes
		// every other unit. A new unit needs its own case, plus a derived value and a setText in
		// every other case.
		switch (editText.getId()) {
		case R.id.bitpsEditText: {
			// setText on the other fields fires their own watchers. Those fields lack focus, so
			// their cases do nothing, and one keystroke causes exactly one conversion pass instead
			// of a loop.
			if (bitpsInput.hasFocus()) {
				// The edited unit keeps its parsed value as typed. Everything else comes from
				// cachedBytes, so cachedBytes must be set before any derived value is computed.
				owner.cachedBitps = owner.parseInput(s);
				// Dividing by 8 always gives a finite decimal, so the exact divide without a
				// MathContext cannot throw. For example, 1000 bit/s gives 125 B/s.
				owner.cachedBytes = owner.cachedBitps
						.divide(new BigDecimal("8"));

				// Every helper below, whether it yields bits or bytes, is passed cachedBytes
				// rather than the typed bit value, so all units share one base.
				owner.cachedKilobits = owner
						.divideByThousandToBits(owner.cachedBytes);
				owner.cachedKilobytes = owner.divideByThousand(owner.cachedBytes);
				owner.cachedMegabits = owner
						.divideByMillionToBits(owner.cachedBytes);
				owner.cachedMegabytes = owner.divideByMillion(owner.cachedBytes);
				owner.cachedGigabits = owner
						.divideByBillionToBits(owner.cachedBytes);
				owner.cachedGigabytes = owner.divideByBillion(owner.cachedBytes);
				owner.cachedTerabits = owner
						.divideByTrillionToBits(owner.cachedBytes);
				owner.cachedTerabytes = owner.divideByTrillion(owner.cachedBytes);

				// The extra speed is also derived from bytes, so it follows whichever field was
				// edited.
				owner.cachedExtraSpeed = owner
						.applyExtraSpeedFactor(owner.cachedBytes);

				// The field being typed in is never written back, so its text and cursor stay as
				// the user left them.
				bytepsInput.setText(owner.numberFormat
						.format(owner.cachedBytes));
				// numberFormat may add grouping and a decimal comma; TransferSpeedFocusListener
				// removes them again when the user moves into one of these fields to edit it.
				kilobitpsInput.setText(owner.numberFormat
						.format(owner.cachedKilobits));
				kilobytepsInput.setText(owner.numberFormat
						.format(owner.cachedKilobytes));
				megabitpsInput.setText(owner.numberFormat
						.format(owner.cachedMegabits));
				megabytepsInput.setText(owner.numberFormat
						.format(owner.cachedMegabytes));
				gigabitpsInput.setText(owner.numberFormat
						.format(owner.cachedGigabits));
				gigabytepsInput.setText(owner.numberFormat
						.format(owner.cachedGigabytes));
				terabitpsInput.setText(owner.numberFormat
						.format(owner.cachedTerabits));
				terabytepsInput.setText(owner.numberFormat
						.format(owner.cachedTerabytes));
				// The extra field is rewritten in every case but its own, so it always reflects
				// the current factor applied to the latest byte value.
				extraSpeedInput.setText(owner.numberFormat
						.format(owner.cachedExtraSpeed));
			}
			// break leaves the switch whether or not this field had focus, so an unfocused change
			// touches no cached value and no field.
			break;
		}

		case R.id.bytepsEditText: {
			if (bytepsInput.hasFocus()) {
				// Bytes per second is the base unit, so the parsed value is used directly with no
				// conversion step.
				owner.cachedBytes = owner.parseInput(s);

				// In this case cachedBitps is derived rather than typed, so it is computed from
				// bytes like the others.
				owner.cachedBitps = owner.bytesToBits(owner.cachedBytes);
				owner.cachedKilobits = owner
						.divideByThousandToBits(owner.cachedBytes);
				owner.cachedKilobytes = owner.divideByThousand(owner.cachedBytes);
				owner.cachedMegabits = owner
						.divideByMillionToBits(owner.cachedBytes);
				owner.cachedMegabytes = owner.divideByMillion(owner.cachedBytes);
				owner.cachedGigabits = owner
						.divideByBillionToBits(owner.cachedBytes);
				owner.cachedGigabytes = owner.divideByBillion(owner.cachedBytes);
				owner.cachedTerabits = owner
						.divideByTrillionToBits(owner.cachedBytes);
				owner.cachedTerabytes = owner.divideByTrillion(owner.cachedBytes);

				owner.cachedExtraSpeed = owner
						.applyExtraSpeedFactor(owner.cachedBytes);

				// bytepsInput is the only field left out of this list; every other field,
				// including extraSpeedInput, is rewritten.
				bitpsInput.setText(owner.numberFormat.format(owner.cachedBitps));
				kilobitpsInput.setText(owner.numberFormat
						.format(owner.cachedKilobits));
				kilobytepsInput.setText(owner.numberFormat
						.format(owner.cachedKilobytes));
				megabitpsInput.setText(owner.numberFormat
						.format(owner.cachedMegabits));
				megabytepsInput.setText(owner.numberFormat
						.format(owner.cachedMegabytes));
				gigabitpsInput.setText(owner.numberFormat
						.format(owner.cachedGigabits));
				gigabytepsInput.setText(owner.numberFormat
						.format(owner.cachedGigabytes));
				terabitpsInput.setText(owner.numberFormat
						.format(owner.cachedTerabits));
				terabytepsInput.setText(owner.numberFormat
						.format(owner.cachedTerabytes));
				extraSpeedInput.setText(owner.numberFormat
						.format(owner.cachedExtraSpeed));
			}
			break;
		}

		case R.id.kilobitpsEditText: {
			if (kilobitpsInput.hasFocus()) {
				// The multiply below takes no MathContext: a BigDecimal product is always exact,
				// so unlike a division it cannot throw, however many digits are typed. The same
				// holds for every prefix case that multiplies.
				owner.cachedKilobits = owner.parseInput(s);
				// 1 kbit = 1000 bits = 125 bytes. For example, 8 kbit/s gives 1000 B/s.
				owner.cachedBytes = owner.cachedKilobits
						.multiply(new BigDecimal("125"));

				owner.cachedBitps = owner.bytesToBits(owner.cachedBytes);
				// cachedKilobits holds the typed value, so it is missing from both the derived
				// values here and the setText list below.
				owner.cachedKilobytes = owner.divideByThousand(owner.cachedBytes);
				owner.cachedMegabits = owner
						.divideByMillionToBits(owner.cachedBytes);
				owner.cachedMegabytes = owner.divideByMillion(owner.cachedBytes);
				owner.cachedGigabits = owner
						.divideByBillionToBits(owner.cachedBytes);
				owner.cachedGigabytes = owner.divideByBillion(owner.cachedBytes);
				owner.cachedTerabits = owner
						.divideByTrillionToBits(owner.cachedBytes);
				owner.cachedTerabytes = owner.divideByTrillion(owner.cachedBytes);

				owner.cachedExtraSpeed = owner
						.applyExtraSpeedFactor(owner.cachedBytes);

				bitpsInput.setText(owner.numberFormat.format(owner.cachedBitps));
				// The byte field is written here because it is derived in this case, not typed.
				bytepsInput.setText(owner.numberFormat
						.format(owner.cachedBytes));
				kilobytepsInput.setText(owner.numberFormat
						.format(owner.cachedKilobytes));
				megabitpsInput.setText(owner.numberFormat
						.format(owner.cachedMegabits));
				megabytepsInput.setText(owner.numberFormat
						.format(owner.cachedMegabytes));
				gigabitpsInput.setText(owner.numberFormat
						.format(owner.cachedGigabits));
				gigabytepsInput.setText(owner.numberFormat
						.format(owner.cachedGigabytes));
				terabitpsInput.setText(owner.numberFormat
						.format(owner.cachedTerabits));
				terabytepsInput.setText(owner.numberFormat
						.format(owner.cachedTerabytes));
				extraSpeedInput.setText(owner.numberFormat
						.format(owner.cachedExtraSpeed));
			}
			break;
		}

		case R.id.kilobytepsEditText: {
			if (kilobytepsInput.hasFocus()) {
				owner.cachedKilobytes = owner.parseInput(s);
				// Kilo is decimal here: 1 kB = 1000 bytes, not 1024. For example, 2 kB/s gives
				// 2000 B/s.
				owner.cachedBytes = owner.cachedKilobytes
						.multiply(new BigDecimal("1000"));

				// cachedKilobytes is the typed value in this case, so neither its derivation nor
				// kilobytepsInput appears below; cachedKilobits is derived instead.
				owner.cachedBitps = owner.bytesToBits(owner.cachedBytes);
				owner.cachedKilobits = owner
						.divideByThousandToBits(owner.cachedBytes);
				owner.cachedMegabits = owner
						.divideByMillionToBits(owner.cachedBytes);
				owner.cachedMegabytes = owner.divideByMillion(owner.cachedBytes);
				owner.cachedGigabits = owner
						.divideByBillionToBits(owner.cachedBytes);
				owner.cachedGigabytes = owner.divideByBillion(owner.cachedBytes);
				owner.cachedTerabits = owner
						.divideByTrillionToBits(owner.cachedBytes);
				owner.cachedTerabytes = owner.divideByTrillion(owner.cachedBytes);

				owner.cachedExtraSpeed = owner
						.applyExtraSpeedFactor(owner.cachedBytes);

				bitpsInput.setText(owner.numberFormat.format(owner.cachedBitps));
				bytepsInput.setText(owner.numberFormat
						.format(owner.cachedBytes));
				kilobitpsInput.setText(owner.numberFormat
						.format(owner.cachedKilobits));
				megabitpsInput.setText(owner.numberFormat
						.format(owner.cachedMegabits));
				megabytepsInput.setText(owner.numberFormat
						.format(owner.cachedMegabytes));
				gigabitpsInput.setText(owner.numberFormat
						.format(owner.cachedGigabits));
				gigabytepsInput.setText(owner.numberFormat
						.format(owner.cachedGigabytes));
				terabitpsInput.setText(owner.numberFormat
						.format(owner.cachedTerabits));
				terabytepsInput.setText(owner.numberFormat
						.format(owner.cachedTerabytes));
				extraSpeedInput.setText(owner.numberFormat
						.format(owner.cachedExtraSpeed));
			}
			break;
		}

		case R.id.megabitpsEditText: {
			if (megabitpsInput.hasFocus()) {
				owner.cachedMegabits = owner.parseInput(s);
				// 1 Mbit = 10^6 / 8 = 125000 bytes. For example, 8 Mbit/s gives 1000000 B/s.
				owner.cachedBytes = owner.cachedMegabits
						.multiply(new BigDecimal("125000"));

				// Here cachedMegabits keeps the parsed input; every other unit, kilobits included,
				// is rebuilt from cachedBytes.
				owner.cachedBitps = owner.bytesToBits(owner.cachedBytes);
				owner.cachedKilobits = owner
						.divideByThousandToBits(owner.cachedBytes);
				owner.cachedKilobytes = owner.divideByThousand(owner.cachedBytes);
				owner.cachedMegabytes = owner.divideByMillion(owner.cachedBytes);
				owner.cachedGigabits = owner
						.divideByBillionToBits(owner.cachedBytes);
				owner.cachedGigabytes = owner.divideByBillion(owner.cachedBytes);
				owner.cachedTerabits = owner
						.divideByTrillionToBits(owner.cachedBytes);
				owner.cachedTerabytes = owner.divideByTrillion(owner.cachedBytes);

				owner.cachedExtraSpeed = owner
						.applyExtraSpeedFactor(owner.cachedBytes);

				bitpsInput.setText(owner.numberFormat.format(owner.cachedBitps));
				bytepsInput.setText(owner.numberFormat
						.format(owner.cachedBytes));
				kilobitpsInput.setText(owner.numberFormat
						.format(owner.cachedKilobits));
				kilobytepsInput.setText(owner.numberFormat
						.format(owner.cachedKilobytes));
				megabytepsInput.setText(owner.numberFormat
						.format(owner.cachedMegabytes));
				gigabitpsInput.setText(owner.numberFormat
						.format(owner.cachedGigabits));
				gigabytepsInput.setText(owner.numberFormat
						.format(owner.cachedGigabytes));
				terabitpsInput.setText(owner.numberFormat
						.format(owner.cachedTerabits));
				terabytepsInput.setText(owner.numberFormat
						.format(owner.cachedTerabytes));
				extraSpeedInput.setText(owner.numberFormat
						.format(owner.cachedExtraSpeed));
			}
			break;
		}

		case R.id.megabytepsEditText: {
			if (megabytepsInput.hasFocus()) {
				owner.cachedMegabytes = owner.parseInput(s);
				// 1 MB = 10^6 bytes. For example, 1.5 MB/s gives 1500000 B/s.
				owner.cachedBytes = owner.cachedMegabytes
						.multiply(new BigDecimal("1000000"));

				// The megabyte value stays as parsed, so megabytepsInput is skipped in the setText
				// list while megabitpsInput is rewritten.
				owner.cachedBitps = owner.bytesToBits(owner.cachedBytes);
				owner.cachedKilobits = owner
						.divideByThousandToBits(owner.cachedBytes);
				owner.cachedKilobytes = owner.divideByThousand(owner.cachedBytes);
				owner.cachedMegabits = owner
						.divideByMillionToBits(owner.cachedBytes);
				owner.cachedGigabits = owner
						.divideByBillionToBits(owner.cachedBytes);
				owner.cachedGigabytes = owner.divideByBillion(owner.cachedBytes);
				owner.cachedTerabits = owner
						.divideByTrillionToBits(owner.cachedBytes);
				owner.cachedTerabytes = owner.divideByTrillion(owner.cachedBytes);

				owner.cachedExtraSpeed = owner
						.applyExtraSpeedFactor(owner.cachedBytes);

				bitpsInput.setText(owner.numberFormat.format(owner.cachedBitps));
				bytepsInput.setText(owner.numberFormat
						.format(owner.cachedBytes));
				kilobitpsInput.setText(owner.numberFormat
						.format(owner.cachedKilobits));
				kilobytepsInput.setText(owner.numberFormat
						.format(owner.cachedKilobytes));
				megabitpsInput.setText(owner.numberFormat
						.format(owner.cachedMegabits));
				gigabitpsInput.setText(owner.numberFormat
						.format(owner.cachedGigabits));
				gigabytepsInput.setText(owner.numberFormat
						.format(owner.cachedGigabytes));
				terabitpsInput.setText(owner.numberFormat
						.format(owner.cachedTerabits));
				terabytepsInput.setText(owner.numberFormat
						.format(owner.cachedTerabytes));
				extraSpeedInput.setText(owner.numberFormat
						.format(owner.cachedExtraSpeed));
			}
			break;
		}

		case R.id.gigabitpsEditText: {
			if (gigabitpsInput.hasFocus()) {
				owner.cachedGigabits = owner.parseInput(s);
				// 1 Gbit = 10^9 / 8 = 125000000 bytes. For example, 2 Gbit/s gives 250000000 B/s.
				owner.cachedBytes = owner.cachedGigabits
						.multiply(new BigDecimal("125000000"));

				// cachedGigabits keeps its typed value, so it is the one unit absent from both
				// lists below.
				owner.cachedBitps = owner.bytesToBits(owner.cachedBytes);
				owner.cachedKilobits = owner
						.divideByThousandToBits(owner.cachedBytes);
				owner.cachedKilobytes = owner.divideByThousand(owner.cachedBytes);
				owner.cachedMegabits = owner
						.divideByMillionToBits(owner.cachedBytes);
				owner.cachedMegabytes = owner.divideByMillion(owner.cachedBytes);
				owner.cachedGigabytes = owner.divideByBillion(owner.cachedBytes);
				owner.cachedTerabits = owner
						.divideByTrillionToBits(owner.cachedBytes);
				owner.cachedTerabytes = owner.divideByTrillion(owner.cachedBytes);

				owner.cachedExtraSpeed = owner
						.applyExtraSpeedFactor(owner.cachedBytes);

				bitpsInput.setText(owner.numberFormat.format(owner.cachedBitps));
				bytepsInput.setText(owner.numberFormat
						.format(owner.cachedBytes));
				kilobitpsInput.setText(owner.numberFormat
						.format(owner.cachedKilobits));
				kilobytepsInput.setText(owner.numberFormat
						.format(owner.cachedKilobytes));
				megabitpsInput.setText(owner.numberFormat
						.format(owner.cachedMegabits));
				megabytepsInput.setText(owner.numberFormat
						.format(owner.cachedMegabytes));
				gigabytepsInput.setText(owner.numberFormat
						.format(owner.cachedGigabytes));
				terabitpsInput.setText(owner.numberFormat
						.format(owner.cachedTerabits));
				terabytepsInput.setText(owner.numberFormat
						.format(owner.cachedTerabytes));
				extraSpeedInput.setText(owner.numberFormat
						.format(owner.cachedExtraSpeed));
			}
			break;
		}

		case R.id.gigabytepsEditText: {
			if (gigabytepsInput.hasFocus()) {
				owner.cachedGigabytes = owner.parseInput(s);
				// 1 GB = 10^9 bytes. For example, 0.5 GB/s gives 500000000 B/s.
				owner.cachedBytes = owner.cachedGigabytes
						.multiply(new BigDecimal("1000000000"));

				// Only the gigabyte value is left out below; the gigabit field is rewritten from
				// bytes, so typing 0.5 GB/s refreshes it from 500000000 B/s.
				owner.cachedBitps = owner.bytesToBits(owner.cachedBytes);
				owner.cachedKilobits = owner
						.divideByThousandToBits(owner.cachedBytes);
				owner.cachedKilobytes = owner.divideByThousand(owner.cachedBytes);
				owner.cachedMegabits = owner
						.divideByMillionToBits(owner.cachedBytes);
				owner.cachedMegabytes = owner.divideByMillion(owner.cachedBytes);
				owner.cachedGigabits = owner
						.divideByBillionToBits(owner.cachedBytes);
				owner.cachedTerabits = owner
						.divideByTrillionToBits(owner.cachedBytes);
				owner.cachedTerabytes = owner.divideByTrillion(owner.cachedBytes);

				owner.cachedExtraSpeed = owner
						.applyExtraSpeedFactor(owner.cachedBytes);

				bitpsInput.setText(owner.numberFormat.format(owner.cachedBitps));
				bytepsInput.setText(owner.numberFormat
						.format(owner.cachedBytes));
				kilobitpsInput.setText(owner.numberFormat
						.format(owner.cachedKilobits));
				kilobytepsInput.setText(owner.numberFormat
						.format(owner.cachedKilobytes));
				megabitpsInput.setText(owner.numberFormat
						.format(owner.cachedMegabits));
				megabytepsInput.setText(owner.numberFormat
						.format(owner.cachedMegabytes));
				gigabitpsInput.setText(owner.numberFormat
						.format(owner.cachedGigabits));
				terabitpsInput.setText(owner.numberFormat
						.format(owner.cachedTerabits));
				terabytepsInput.setText(owner.numberFormat
						.format(owner.cachedTerabytes));
				extraSpeedInput.setText(owner.numberFormat
						.format(owner.cachedExtraSpeed));
			}
			break;
		}

		case R.id.terabitpsEditText: {
			if (terabitpsInput.hasFocus()) {
				owner.cachedTerabits = owner.parseInput(s);
				// 1 Tbit = 10^12 / 8 = 125000000000 bytes. For example, 1 Tbit/s gives
				// 125000000000 B/s.
				owner.cachedBytes = owner.cachedTerabits
						.multiply(new BigDecimal("125000000000"));

				// cachedTerabits holds the parsed input, so the terabit line is missing from the
				// derived values and from the setText list.
				owner.cachedBitps = owner.bytesToBits(owner.cachedBytes);
				owner.cachedKilobits = owner
						.divideByThousandToBits(owner.cachedBytes);
				owner.cachedKilobytes = owner.divideByThousand(owner.cachedBytes);
				owner.cachedMegabits = owner
						.divideByMillionToBits(owner.cachedBytes);
				owner.cachedMegabytes = owner.divideByMillion(owner.cachedBytes);
				owner.cachedGigabits = owner
						.divideByBillionToBits(owner.cachedBytes);
				owner.cachedGigabytes = owner.divideByBillion(owner.cachedBytes);
				owner.cachedTerabytes = owner.divideByTrillion(owner.cachedBytes);

				owner.cachedExtraSpeed = owner
						.applyExtraSpeedFactor(owner.cachedBytes);

				bitpsInput.setText(owner.numberFormat.format(owner.cachedBitps));
				bytepsInput.setText(owner.numberFormat
						.format(owner.cachedBytes));
				kilobitpsInput.setText(owner.numberFormat
						.format(owner.cachedKilobits));
				kilobytepsInput.setText(owner.numberFormat
						.format(owner.cachedKilobytes));
				megabitpsInput.setText(owner.numberFormat
						.format(owner.cachedMegabits));
				megabytepsInput.setText(owner.numberFormat
						.format(owner.cachedMegabytes));
				gigabitpsInput.setText(owner.numberFormat
						.format(owner.cachedGigabits));
				gigabytepsInput.setText(owner.numberFormat
						.format(owner.cachedGigabytes));
				terabytepsInput.setText(owner.numberFormat
						.format(owner.cachedTerabytes));
				extraSpeedInput.setText(owner.numberFormat
						.format(owner.cachedExtraSpeed));
			}
			break;
		}

		case R.id.terabytepsEditText: {
			if (terabytepsInput.hasFocus()) {
				// BigDecimal does not overflow at this scale, so even a large terabyte value times
				// 10^12 keeps every digit in cachedBytes.
				owner.cachedTerabytes = owner.parseInput(s);
				// 1 TB = 10^12 bytes. For example, 0.25 TB/s gives 250000000000 B/s.
				owner.cachedBytes = owner.cachedTerabytes
						.multiply(new BigDecimal("1000000000000"));

				// The terabyte value is the one not derived here; cachedTerabits is computed from
				// bytes and written to terabitpsInput below.
				owner.cachedBitps = owner.bytesToBits(owner.cachedBytes);
				owner.cachedKilobits = owner
						.divideByThousandToBits(owner.cachedBytes);
				owner.cachedKilobytes = owner.divideByThousand(owner.cachedBytes);
				owner.cachedMegabits = owner
						.divideByMillionToBits(owner.cachedBytes);
				owner.cachedMegabytes = owner.divideByMillion(owner.cachedBytes);
				owner.cachedGigabits = owner
						.divideByBillionToBits(owner.cachedBytes);
				owner.cachedGigabytes = owner.divideByBillion(owner.cachedBytes);
				owner.cachedTerabits = owner
						.divideByTrillionToBits(owner.cachedBytes);

				owner.cachedExtraSpeed = owner
						.applyExtraSpeedFactor(owner.cachedBytes);

				bitpsInput.setText(owner.numberFormat.format(owner.cachedBitps));
				bytepsInput.setText(owner.numberFormat
						.format(owner.cachedBytes));
				kilobitpsInput.setText(owner.numberFormat
						.format(owner.cachedKilobits));
				kilobytepsInput.setText(owner.numberFormat
						.format(owner.cachedKilobytes));
				megabitpsInput.setText(owner.numberFormat
						.format(owner.cachedMegabits));
				megabytepsInput.setText(owner.numberFormat
						.format(owner.cachedMegabytes));
				gigabitpsInput.setText(owner.numberFormat
						.format(owner.cachedGigabits));
				gigabytepsInput.setText(owner.numberFormat
						.format(owner.cachedGigabytes));
				terabitpsInput.setText(owner.numberFormat
						.format(owner.cachedTerabits));
				extraSpeedInput.setText(owner.numberFormat
						.format(owner.cachedExtraSpeed));
			}
			break;
		}

		case R.id.extraTransferSpeedEditText: {
			if (extraSpeedInput.hasFocus()) {
				// Here the extra speed is the source, so it keeps the typed value and is not
				// recomputed from bytes.
				owner.cachedExtraSpeed = owner.parseInput(s);
				// Logs the raw factor at debug level, changing nothing. The divide below builds
				// its divisor through Float.toString, which gives the float's shortest decimal
				// form, so 0.1f divides by exactly 0.1 rather than by its longer binary value.
				// With a factor of 8, typing 8000 gives a cachedBytes value of 1000.
				Log.d("VALUE: ", String.valueOf(owner.extraSpeedFactor));
				// Dividing by an arbitrary factor may not terminate, so DECIMAL128 rounds to 34
				// significant digits, half-even, instead of throwing. A factor of zero still makes
				// divide throw ArithmeticException.
				owner.cachedBytes = owner.cachedExtraSpeed.divide(
						new BigDecimal(Float.toString(owner.extraSpeedFactor)),
						MathContext.DECIMAL128);
				// From cachedBytes on, the derivation matches the other cases, but
				// cachedExtraSpeed is left out because it holds the typed value.
				owner.cachedBitps = owner.bytesToBits(owner.cachedBytes);
				owner.cachedKilobits = owner
						.divideByThousandToBits(owner.cachedBytes);
				owner.cachedKilobytes = owner.divideByThousand(owner.cachedBytes);
				owner.cachedMegabits = owner
						.divideByMillionToBits(owner.cachedBytes);
				owner.cachedMegabytes = owner.divideByMillion(owner.cachedBytes);
				owner.cachedGigabits = owner
						.divideByBillionToBits(owner.cachedBytes);
				owner.cachedGigabytes = owner.divideByBillion(owner.cachedBytes);
				owner.cachedTerabits = owner
						.divideByTrillionToBits(owner.cachedBytes);
				owner.cachedTerabytes = owner.divideByTrillion(owner.cachedBytes);

				// extraSpeedInput is left out of this list because it is the field being typed in.
				bitpsInput.setText(owner.numberFormat.format(owner.cachedBitps));
				bytepsInput.setText(owner.numberFormat
						.format(owner.cachedBytes));
				kilobitpsInput.setText(owner.numberFormat
						.format(owner.cachedKilobits));
				kilobytepsInput.setText(owner.numberFormat
						.format(owner.cachedKilobytes));
				megabitpsInput.setText(owner.numberFormat
						.format(owner.cachedMegabits));
				megabytepsInput.setText(owner.numberFormat
						.format(owner.cachedMegabytes));
				gigabitpsInput.setText(owner.numberFormat
						.format(owner.cachedGigabits));
				gigabytepsInput.setText(owner.numberFormat
						.format(owner.cachedGigabytes));
				terabitpsInput.setText(owner.numberFormat
						.format(owner.cachedTerabits));
				terabytepsInput.setText(owner.numberFormat
						.format(owner.cachedTerabytes));
			}
			break;
		}

		// Ids not listed above leave all cached values and fields unchanged.
		default:
			break;
		}

	}
}
