package com.PelroVio.SConverter;

import android.view.View;
import android.widget.EditText;

class FocusFormatListener implements View.OnFocusChangeListener{
	
	final ShoeSizeFragment fragment;
	
	FocusFormatListener(ShoeSizeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// On focus gain with a dot grouping separator, "1.234,5" becomes "1234.5", the form that parseInput()
		// parses directly.
		if (hasFocus && MainActivity.groupingSeparator.contains(".")) {
			if (!((EditText)v).getText().toString().isEmpty()) {
				((EditText)v).setText(((EditText)v).getText().
						toString().replace(".", "").replace(",", "."));
				((EditText)v).selectAll();
			}
		}
	}
}
