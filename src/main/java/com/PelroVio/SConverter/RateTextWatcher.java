package com.PelroVio.SConverter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches the currency fields ars to pen and the extra currency field. The conversion is the
 * same as for the other fields, so it is left to AmountTextWatcher.convertFrom.
 */
class RateTextWatcher implements TextWatcher {
    final CurrencyConverterFragment fragment;
    private final EditText input;

    RateTextWatcher(CurrencyConverterFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        AmountTextWatcher.convertFrom(fragment, input, s);
    }
}
