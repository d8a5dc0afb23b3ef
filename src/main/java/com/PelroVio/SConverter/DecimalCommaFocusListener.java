package com.PelroVio.SConverter;

import android.view.View;
import android.widget.EditText;

class DecimalCommaFocusListener implements View.OnFocusChangeListener
{
	final AccelerationFragment fragment;
	
	DecimalCommaFocusListener(AccelerationFragment accelerationfragment)
	{
		fragment = accelerationfragment;
	}

	/**
	 * This runs only when the field gains focus. For example, "1.234,5" becomes
	 * "1234.5" and then all of it is selected.
	 */
	@Override
	public void onFocusChange(View view, boolean flag)
	{
		// With "." as grouping separator, turn the formatted text back into plain decimal notation for editing
		if(flag && MainActivity.groupingSeparator.contains(".") && !((EditText)view).getText().toString().isEmpty())
		{
			((EditText)view).setText(((EditText)view).getText().toString().replace(".", "").replace(",", "."));
			((EditText)view).selectAll();
		}
	}
}
