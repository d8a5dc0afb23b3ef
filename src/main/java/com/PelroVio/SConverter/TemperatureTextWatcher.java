/*
 * Keeps the four temperature fields in sync. When the user edits one field, its text is parsed,
 * the other scales are derived through Celsius, and the other fields are rewritten. One watcher
 * instance is bound to each EditText, and the switch on its id picks the conversion. The focus
 * checks stop an endless loop: setText on the other fields fires their watchers too, but those
 * fields lack focus, so they do nothing.
 */
package com.PelroVio.SConverter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;

class TemperatureTextWatcher implements TextWatcher
{
	final TemperatureFragment fragment;
	private final EditText textField;

	TemperatureTextWatcher(TemperatureFragment fragment, EditText textField) {

		this.fragment = fragment;
		this.textField = textField;
		
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

		// Any edit clears the clearHidden flag once and rebuilds the options menu.
		if (MainActivity.clearHidden)
		{
			MainActivity.clearHidden = false;
			fragment.getActivity().invalidateOptionsMenu();
		}

		switch (textField.getId())
		{

			case R.id.celsiusEditText:
				if (TemperatureFragment.celsiusInput.hasFocus())
				{
				
					fragment.celsius = fragment.parseInput(s);
		
					// Celsius to Fahrenheit: 100 * 9 = 900, / 5 = 180, + 32 = 212.
					fragment.fahrenheit = fragment.celsius.multiply(new BigDecimal("9")).divide(new BigDecimal("5"),fragment.scale).add(new BigDecimal("32"));
					// Kelvin is an exact offset, so no rounding is needed: 100 becomes 373.15.
					fragment.kelvin = fragment.celsius.add(new BigDecimal("273.15"));
					fragment.extra = fragment.extraFromCelsius(fragment.celsius);					
		
					TemperatureFragment.fahrenheitInput.setText(fragment.formatter.format(fragment.fahrenheit));
					TemperatureFragment.kelvinInput.setText(fragment.formatter.format(fragment.kelvin));
					TemperatureFragment.extraInput.setText(fragment.formatter.format(fragment.extra));
					
				}
			break;
			
			case R.id.fahrenheitEditText:
				if (TemperatureFragment.fahrenheitInput.hasFocus())
				{
				
					fragment.fahrenheit = fragment.parseInput(s);
		
					// Inverse of the Celsius formula: 212 - 32 = 180, * 5 = 900, / 9 = 100. The
					// division rounds per fragment.scale.
					fragment.celsius = fragment.fahrenheit.subtract(new BigDecimal("32")).multiply(new BigDecimal("5")).divide(new BigDecimal("9"),fragment.scale);
					fragment.kelvin = fragment.celsius.add(new BigDecimal("273.15"));
					fragment.extra = fragment.extraFromCelsius(fragment.celsius);					
		
					TemperatureFragment.celsiusInput.setText(fragment.formatter.format(fragment.celsius));
					TemperatureFragment.kelvinInput.setText(fragment.formatter.format(fragment.kelvin));
					TemperatureFragment.extraInput.setText(fragment.formatter.format(fragment.extra));

				}
			break;
			
			case R.id.kelvinEditText:
				if (TemperatureFragment.kelvinInput.hasFocus())
				{
				
					fragment.kelvin = fragment.parseInput(s);
		
					// Kelvin goes back to Celsius first, so the other scales reuse the Celsius
					// formulas.
					fragment.celsius = fragment.kelvin.subtract(new BigDecimal("273.15"));
					fragment.fahrenheit = fragment.celsius.multiply(new BigDecimal("9")).divide(new BigDecimal("5"),fragment.scale).add(new BigDecimal("32"));
					fragment.extra = fragment.extraFromCelsius(fragment.celsius);					
		
					TemperatureFragment.celsiusInput.setText(fragment.formatter.format(fragment.celsius));
					TemperatureFragment.fahrenheitInput.setText(fragment.formatter.format(fragment.fahrenheit));
					TemperatureFragment.extraInput.setText(fragment.formatter.format(fragment.extra));

				}
			break;
			
			case R.id.extraTemperatureEditText:
				if (TemperatureFragment.extraInput.hasFocus())
				{
				
					fragment.extra = fragment.parseInput(s);
		
					// Extra is turned into Celsius by dividing by extraDivisor, and every other
					// scale is then derived from that Celsius value.
					fragment.celsius = fragment.extra.divide(BigDecimal.valueOf(fragment.extraDivisor),fragment.scale);
					fragment.fahrenheit = fragment.celsius.multiply(new BigDecimal("9")).divide(new BigDecimal("5"),fragment.scale).add(new BigDecimal("32"));
					fragment.kelvin = fragment.celsius.add(new BigDecimal("273.15"));
					// Extra is recomputed from the derived Celsius, but extraInput is not
					// rewritten, so the text being typed stays as entered.
					fragment.extra = fragment.extraFromCelsius(fragment.celsius);					
		
					TemperatureFragment.celsiusInput.setText(fragment.formatter.format(fragment.celsius));
					TemperatureFragment.fahrenheitInput.setText(fragment.formatter.format(fragment.fahrenheit));
					TemperatureFragment.kelvinInput.setText(fragment.formatter.format(fragment.kelvin));

				}
			break;
			
		}
	}
	
}
