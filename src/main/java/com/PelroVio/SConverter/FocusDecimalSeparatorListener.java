package com.PelroVio.SConverter;

import android.view.View;
import android.widget.EditText;

// When '.' is the grouping separator, the field's text is rewritten on focus
// change without grouping and with '.' as decimal point, so it can be edited.
class FocusDecimalSeparatorListener implements View.OnFocusChangeListener {

	final LengthFragment fragment;

	FocusDecimalSeparatorListener(LengthFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Runs on focus gain only, and empty fields are skipped. For example, "1.234,5"
		// becomes "1234.5" and is then fully selected.
		if (hasFocus && MainActivity.groupingSeparator.contains(".") && !((EditText) v).getText().toString().isEmpty()) {
			((EditText) v).setText(((EditText) v).getText().toString().replace(".", "").replace(",", "."));
			((EditText) v).selectAll();

		}
	}
}
