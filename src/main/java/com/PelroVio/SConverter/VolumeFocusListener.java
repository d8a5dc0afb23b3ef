package com.PelroVio.SConverter;

import android.view.View;
import android.widget.EditText;

class VolumeFocusListener implements View.OnFocusChangeListener {
	final VolumeFragment owner;

	VolumeFocusListener(VolumeFragment owner) {
		this.owner = owner;
	}

	// With "." as grouping separator, strip it and turn the "," decimal
	// separator into "." so the text can be edited as a plain number.
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Runs only when the field gains focus. Empty text is skipped. For
		// example, "1.234,5" becomes "1234.5", and selectAll lets the next keystroke replace it.
		if (hasFocus && MainActivity.groupingSeparator.contains(".")
				&& !((EditText) v).getText().toString().isEmpty()) {
			((EditText) v).setText(((EditText) v).getText().toString()
					.replace(".", "").replace(",", "."));
			((EditText) v).selectAll();
		}
	}
}
