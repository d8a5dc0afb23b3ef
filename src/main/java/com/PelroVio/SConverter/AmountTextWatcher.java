/*
 * Turns each edit of a currency field into one conversion pass over all the fields. onTextChanged
 * hands the new text to the static convertFrom. That method divides the entered amount by the
 * edited field's rate to reach USD, stores the rounded USD amount in the fragment, and lets the
 * fragment's convertAll fill its other amount fields. It then copies those amounts into the
 * EditTexts. Rates, amounts and EditTexts all live in CurrencyConverterFragment, so every watcher
 * reads and writes one shared set of values, and the three parallel arrays below must keep one
 * index per currency.
 */
package com.PelroVio.SConverter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Watches the currency fields usd to vdn. RateTextWatcher watches the rest and shares
 * convertFrom with this class.
 */
class AmountTextWatcher implements TextWatcher {
    /**
     * The fragment holds the rates, the amount fields, mathContext and numberFormat that
     * convertFrom reads; the watcher keeps no values of its own.
     */
    final CurrencyConverterFragment fragment;
    /**
     * The field this watcher is attached to. convertFrom compares it by reference against the
     * inputs array, both to find its rate and to skip it when writing.
     */
    private final EditText input;

    /**
     * input must be the same EditText this watcher is registered on; otherwise the focus test and
     * the rate lookup would refer to another field.
     */
    AmountTextWatcher(CurrencyConverterFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    /**
     * Left empty, as is beforeTextChanged: the conversion runs in onTextChanged, which already
     * receives the whole new text in s.
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change to the field, including the setText writes that convertFrom makes
        // to other fields; the focus test inside convertFrom stops those.
        convertFrom(fragment, input, s);
    }

    /**
     * Converts the text of the edited field to USD with that field's rate (USD needs none), runs
     * convertAll and writes every other field. Empty text counts as zero (parseAmount). Only the
     * focused field converts: the setText calls below fire the other fields' watchers, which find
     * no focus and return, so nothing loops.
     */
    static void convertFrom(CurrencyConverterFragment fragment, EditText input, CharSequence text) {
        // The first edit after fields were hidden clears the flag and rebuilds the options menu.
        if (MainActivity.clearHidden) {
            // This test comes before the focus test, so a write into an unfocused field can also
            // clear the flag.
            MainActivity.clearHidden = false;
            fragment.getActivity().invalidateOptionsMenu();
        }
        if (!input.hasFocus()) {
            // The unfocused fields reached by the writes further down stop here, before any
            // parsing or conversion.
            return;
        }
        // The three arrays share one order: usd first, then the order of convertAll.
        EditText[] inputs = {
                CurrencyConverterFragment.usdInput, CurrencyConverterFragment.eurInput, CurrencyConverterFragment.gbpInput,
                CurrencyConverterFragment.audInput, CurrencyConverterFragment.brlInput, CurrencyConverterFragment.bgnInput,
                CurrencyConverterFragment.cadInput, CurrencyConverterFragment.cnyInput, CurrencyConverterFragment.hrkInput,
                CurrencyConverterFragment.czkInput, CurrencyConverterFragment.dkkInput, CurrencyConverterFragment.hkdInput,
                CurrencyConverterFragment.hufInput, CurrencyConverterFragment.inrInput, CurrencyConverterFragment.idrInput,
                CurrencyConverterFragment.iqdInput, CurrencyConverterFragment.ilsInput, CurrencyConverterFragment.jpyInput,
                CurrencyConverterFragment.ltlInput, CurrencyConverterFragment.myrInput, CurrencyConverterFragment.mxnInput,
                CurrencyConverterFragment.nzdInput, CurrencyConverterFragment.nokInput, CurrencyConverterFragment.phpInput,
                CurrencyConverterFragment.plnInput, CurrencyConverterFragment.ronInput, CurrencyConverterFragment.rubInput,
                CurrencyConverterFragment.sgdInput, CurrencyConverterFragment.zarInput, CurrencyConverterFragment.krwInput,
                CurrencyConverterFragment.sekInput, CurrencyConverterFragment.chfInput, CurrencyConverterFragment.thbInput,
                CurrencyConverterFragment.trlInput, CurrencyConverterFragment.vdnInput, CurrencyConverterFragment.arsInput,
                CurrencyConverterFragment.mmkInput, CurrencyConverterFragment.sarInput, CurrencyConverterFragment.aedInput,
                CurrencyConverterFragment.kwdInput, CurrencyConverterFragment.iskInput, CurrencyConverterFragment.egpInput,
                CurrencyConverterFragment.jodInput, CurrencyConverterFragment.pkrInput, CurrencyConverterFragment.bdtInput,
                CurrencyConverterFragment.clpInput, CurrencyConverterFragment.bamInput, CurrencyConverterFragment.uahInput,
                CurrencyConverterFragment.byrInput, CurrencyConverterFragment.allInput, CurrencyConverterFragment.crcInput,
                CurrencyConverterFragment.hnlInput, CurrencyConverterFragment.twdInput, CurrencyConverterFragment.copInput,
                CurrencyConverterFragment.ghsInput, CurrencyConverterFragment.nioInput, CurrencyConverterFragment.rsdInput,
                CurrencyConverterFragment.bhdInput, CurrencyConverterFragment.dopInput, CurrencyConverterFragment.gelInput,
                CurrencyConverterFragment.gtqInput, CurrencyConverterFragment.irrInput, CurrencyConverterFragment.lbpInput,
                CurrencyConverterFragment.nprInput, CurrencyConverterFragment.ngnInput, CurrencyConverterFragment.penInput,
                CurrencyConverterFragment.extraCurrencyInput
        };
        // Amounts per one USD; the 1 for USD itself is never used.
        float[] rates = {
                1f, fragment.eurRate, fragment.gbpRate, fragment.audRate, fragment.brlRate,
                fragment.bgnRate, fragment.cadRate, fragment.cnyRate, fragment.hrkRate, fragment.czkRate,
                fragment.dkkRate, fragment.hkdRate, fragment.hufRate, fragment.inrRate, fragment.idrRate,
                fragment.iqdRate, fragment.ilsRate, fragment.jpyRate, fragment.ltlRate, fragment.myrRate,
                fragment.mxnRate, fragment.nzdRate, fragment.nokRate, fragment.phpRate, fragment.plnRate,
                fragment.ronRate, fragment.rubRate, fragment.sgdRate, fragment.zarRate, fragment.krwRate,
                fragment.sekRate, fragment.chfRate, fragment.thbRate, fragment.trlRate, fragment.vdnRate,
                fragment.arsRate, fragment.mmkRate, fragment.sarRate, fragment.aedRate, fragment.kwdRate,
                fragment.iskRate, fragment.egpRate, fragment.jodRate, fragment.pkrRate, fragment.bdtRate,
                fragment.clpRate, fragment.bamRate, fragment.uahRate, fragment.byrRate, fragment.allRate,
                fragment.crcRate, fragment.hnlRate, fragment.twdRate, fragment.copRate, fragment.ghsRate,
                fragment.nioRate, fragment.rsdRate, fragment.bhdRate, fragment.dopRate, fragment.gelRate,
                fragment.gtqRate, fragment.irrRate, fragment.lbpRate, fragment.nprRate, fragment.ngnRate,
                fragment.penRate, fragment.extraCurrencyRate
        };
        // The parsed amount is treated as USD from the start. It stays unchanged when the edited
        // field is usdInput, or when it matches no entry of the array.
        BigDecimal usd = fragment.parseAmount(text);
        // Index 0 is USD, so the search starts at 1 and the placeholder rate 1f is never divided
        // by. For example, an edit in eurInput matches at index 1, and the amount is divided by
        // fragment.eurRate.
        for (int i = 1; i < inputs.length; i++) {
            // The match is by object reference, not by id or by text.
            if (inputs[i] == input) {
                // For example, 100 at a rate of 0.7447 gives about 134.28 USD. A rate of zero
                // makes this divide throw ArithmeticException.
                usd = usd.divide(BigDecimal.valueOf(rates[i]), MathContext.DECIMAL128);
            }
        }
        // convertAll does not set usdAmount, so it is rounded here like the other amounts.
        fragment.usdAmount = usd.round(fragment.mathContext);
        // convertAll receives the unrounded DECIMAL128 quotient, not usdAmount, so the other
        // currencies are not computed from an already rounded dollar value.
        fragment.convertAll(usd);
        // Built after convertAll, so each element is whatever that call left in the fragment's
        // field at this moment; a later reassignment of a field would not change the array.
        BigDecimal[] amounts = {
                fragment.usdAmount, fragment.eurAmount, fragment.gbpAmount, fragment.audAmount, fragment.brlAmount,
                fragment.bgnAmount, fragment.cadAmount, fragment.cnyAmount, fragment.hrkAmount, fragment.czkAmount,
                fragment.dkkAmount, fragment.hkdAmount, fragment.hufAmount, fragment.inrAmount, fragment.idrAmount,
                fragment.iqdAmount, fragment.ilsAmount, fragment.jpyAmount, fragment.ltlAmount, fragment.myrAmount,
                fragment.mxnAmount, fragment.nzdAmount, fragment.nokAmount, fragment.phpAmount, fragment.plnAmount,
                fragment.ronAmount, fragment.rubAmount, fragment.sgdAmount, fragment.zarAmount, fragment.krwAmount,
                fragment.sekAmount, fragment.chfAmount, fragment.thbAmount, fragment.trlAmount, fragment.vdnAmount,
                fragment.arsAmount, fragment.mmkAmount, fragment.sarAmount, fragment.aedAmount, fragment.kwdAmount,
                fragment.iskAmount, fragment.egpAmount, fragment.jodAmount, fragment.pkrAmount, fragment.bdtAmount,
                fragment.clpAmount, fragment.bamAmount, fragment.uahAmount, fragment.byrAmount, fragment.allAmount,
                fragment.crcAmount, fragment.hnlAmount, fragment.twdAmount, fragment.copAmount, fragment.ghsAmount,
                fragment.nioAmount, fragment.rsdAmount, fragment.bhdAmount, fragment.dopAmount, fragment.gelAmount,
                fragment.gtqAmount, fragment.irrAmount, fragment.lbpAmount, fragment.nprAmount, fragment.ngnAmount,
                fragment.penAmount, fragment.extraCurrencyAmount
        };
        // The edited field is never rewritten, so the user's text and cursor stay as typed.
        for (int i = 0; i < inputs.length; i++) {
            // A reference comparison, so only the watcher's own field is skipped. Element i of
            // amounts must belong to the currency of element i of inputs, or a value lands in the
            // wrong field.
            if (inputs[i] != input) {
                // Shows the rounded amount through numberFormat; the unrounded usd value is not
                // displayed anywhere.
                inputs[i].setText(fragment.numberFormat.format(amounts[i]));
            }
        }
    }
}
