/*
 * Keeps the fuel-consumption fields of a FuelConsumptionFragment in step as the user types. The
 * edited field is parsed and turned into US mpg, which serves as a common pivot. Every other unit
 * is computed from that pivot, the fragment's applyPrecision is run, and formatted text is written
 * into the other fields. The watcher reads and writes the fragment's value fields and EditTexts
 * directly, so all of its state lives on the fragment. Only the field that has focus drives a
 * conversion, so text written into the other fields does not start another round.
 */
package com.PelroVio.SConverter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.MathContext;

class ConversionTextWatcher implements TextWatcher {
	/**
	 * The field this watcher is attached to; its id picks the conversion branch below.
	 */
	private final EditText editText;
	final FuelConsumptionFragment converter;

	ConversionTextWatcher(FuelConsumptionFragment fuelConsumptionFragment, EditText et) {
		this.converter = fuelConsumptionFragment;
		this.editText = et;
	}
	
	@Override
	public void afterTextChanged(Editable s) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, 
			int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		// clearHidden is a static flag shared through MainActivity. The first edit made while it
		// is set clears it and asks the activity to rebuild its options menu.
		if(MainActivity.clearHidden) {
			MainActivity.clearHidden = false;
			converter.getActivity().invalidateOptionsMenu();
		}
		
    	switch(editText.getId()) {
    	case R.id.usmpgEditText:
    		// setText on the other fields fires text changes for them too. Those fields lack
    		// focus, so their branches skip and the conversion does not loop.
    		if(converter.usMpgEditText.hasFocus()) {
    			converter.usMpgValue = converter.getBigDecimal(s);
    			converter.impMpgValue = converter.usMpgToImpMpg(converter.usMpgValue);
    			converter.kmLiterValue = converter.usMpgToKmPerLiter(converter.usMpgValue);
    			// Liters per 100 km is derived from km/l, not from mpg directly.
    			converter.liter100KmValue = converter.toLiter100Km(converter.kmLiterValue);
    			converter.extraFuelValueBd = converter.toExtraFuel(converter.usMpgValue);
    			// applyPrecision runs after every value is set and before any is formatted, so all
    			// outputs go through it.
    			converter.applyPrecision();
    			converter.impMpgEditText.setText(converter.decimalFormat.format(converter.impMpgValue));
    			converter.kmLiterEditText.setText(converter.decimalFormat.format(converter.kmLiterValue));
    			converter.liter100KmEditText.setText(converter.decimalFormat.format(converter.liter100KmValue));
    			converter.extraFuelEditText.setText(converter.decimalFormat.format(converter.extraFuelValueBd));
    		}
    		break;
    	case R.id.impmpgEditText:
    		if(converter.impMpgEditText.hasFocus()) {
    			converter.impMpgValue = converter.getBigDecimal(s);
    			// Imperial mpg becomes the US mpg pivot through division by a fixed factor at
    			// DECIMAL128 (34 significant digits). The remaining units then follow from US mpg
    			// as in the first branch.
    			converter.usMpgValue = converter.impMpgValue.divide(new BigDecimal("1.2009504218841411584"), MathContext.DECIMAL128);
				converter.kmLiterValue = converter.usMpgToKmPerLiter(converter.usMpgValue);
				converter.liter100KmValue = converter.toLiter100Km(converter.kmLiterValue);
				converter.extraFuelValueBd = converter.toExtraFuel(converter.usMpgValue);
				converter.applyPrecision();
    			converter.usMpgEditText.setText(converter.decimalFormat.format(converter.usMpgValue));
    			converter.kmLiterEditText.setText(converter.decimalFormat.format(converter.kmLiterValue));
    			converter.liter100KmEditText.setText(converter.decimalFormat.format(converter.liter100KmValue));
    			converter.extraFuelEditText.setText(converter.decimalFormat.format(converter.extraFuelValueBd));
    		}
    		break;
    	case R.id.kmliterEditText:
    		if(converter.kmLiterEditText.hasFocus()) {
    			converter.kmLiterValue = converter.getBigDecimal(s);
    			// km/l is divided by a fixed factor to get US mpg, while liters per 100 km still
    			// comes straight from the typed km/l.
    			converter.usMpgValue = converter.kmLiterValue.divide(new BigDecimal("0.425143707430272"), MathContext.DECIMAL128);
				converter.impMpgValue = converter.usMpgToImpMpg(converter.usMpgValue);
				converter.liter100KmValue = converter.toLiter100Km(converter.kmLiterValue);
				converter.extraFuelValueBd = converter.toExtraFuel(converter.usMpgValue);
				converter.applyPrecision();
    			converter.usMpgEditText.setText(converter.decimalFormat.format(converter.usMpgValue));
    			converter.impMpgEditText.setText(converter.decimalFormat.format(converter.impMpgValue));
    			converter.liter100KmEditText.setText(converter.decimalFormat.format(converter.liter100KmValue));
    			converter.extraFuelEditText.setText(converter.decimalFormat.format(converter.extraFuelValueBd));
    		}
    		break;
    	case R.id.liter100kmEditText:
    		if(converter.liter100KmEditText.hasFocus()) {
    			converter.liter100KmValue = converter.getBigDecimal(s);
    			try {
					// Example: 8 L/100 km gives 100 / 8 = 12.5 km/l. An input of zero makes divide
					// throw ArithmeticException, and the catch then sets km/l to zero, so the
					// other fields show zero instead of the watcher failing.
					converter.kmLiterValue = new BigDecimal("100").divide(converter.liter100KmValue, MathContext.DECIMAL128);
				} catch(Exception e) {
					converter.kmLiterValue = BigDecimal.ZERO;
				}
    			converter.usMpgValue = converter.kmLiterValue.divide(new BigDecimal("0.425143707430272"), MathContext.DECIMAL128);
				converter.impMpgValue = converter.usMpgToImpMpg(converter.usMpgValue);
				converter.extraFuelValueBd = converter.toExtraFuel(converter.usMpgValue);
				converter.applyPrecision();
    			converter.usMpgEditText.setText(converter.decimalFormat.format(converter.usMpgValue));
    			converter.impMpgEditText.setText(converter.decimalFormat.format(converter.impMpgValue));
    			converter.kmLiterEditText.setText(converter.decimalFormat.format(converter.kmLiterValue));
    			converter.extraFuelEditText.setText(converter.decimalFormat.format(converter.extraFuelValueBd));
    		}
    		break;
    	case R.id.extraFuelEditText:
    		if(converter.extraFuelEditText.hasFocus()) {
    			converter.extraFuelValueBd = converter.getBigDecimal(s);
    			// The typed extra-fuel amount is divided by the fragment's extraFuelValue double
    			// to recover US mpg.
    			converter.usMpgValue = converter.extraFuelValueBd.divide(BigDecimal.valueOf(converter.extraFuelValue), MathContext.DECIMAL128);
				converter.impMpgValue = converter.usMpgToImpMpg(converter.usMpgValue);
				converter.kmLiterValue = converter.usMpgToKmPerLiter(converter.usMpgValue);
				converter.liter100KmValue = converter.toLiter100Km(converter.kmLiterValue);
				// Extra fuel is recomputed from that US mpg so it passes through toExtraFuel and
				// applyPrecision like the other values. Its own field is not rewritten, so the
				// user's text stays as typed.
				converter.extraFuelValueBd = converter.toExtraFuel(converter.usMpgValue);
				converter.applyPrecision();
    			converter.usMpgEditText.setText(converter.decimalFormat.format(converter.usMpgValue));
    			converter.impMpgEditText.setText(converter.decimalFormat.format(converter.impMpgValue));
    			converter.kmLiterEditText.setText(converter.decimalFormat.format(converter.kmLiterValue));
    			converter.liter100KmEditText.setText(converter.decimalFormat.format(converter.liter100KmValue));
    		}
    		break; 
    	}

	}	
	
}
