package com.PelroVio.SConverter;

import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;

//Drop grouping dots and turn commas into dots when the grouping separator is a dot
class DecimalSeparatorFocusListener implements OnFocusChangeListener {

	final CurrencyConverterFragment owner;

	DecimalSeparatorFocusListener(CurrencyConverterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// This runs on gaining focus only, turning "1.234,5" into "1234.5"; empty text
		// is left alone.
		if ( hasFocus && MainActivity.groupingSeparator.contains(".") && !((EditText) v).getText().toString().isEmpty()
				) {  	
			((EditText) v).setText(((EditText) v).getText().toString().replace(".", "").replace(",", "."));  	
			((EditText) v).selectAll();
		}
	}
}
