/*
 * Runs a currency conversion screen with one LinearLayout row and one EditText per currency; each
 * currency's amount is a base amount times a float rate, rounded to seven significant digits.
 * onCreateView inflates the layout, and onActivityCreated then finds, styles and wires every row
 * and field, loads stored rates and may start a rate download. onStart reloads the per-currency
 * hide flags and lays out the rows, and onResume rereads the extra currency's settings. onPause
 * writes flags and rates back to the default SharedPreferences. A flag of true hides its row, and
 * onUndo restores the row that pendingUndoIndex names.
 */
package com.PelroVio.SConverter;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.util.Date;

/**
 * The main fragment responsible for calculations and input handling
 */
public class CurrencyConverterFragment extends Fragment implements UndoCallback {

    /**
     * Created together with the fragment object, so it posts to the looper of the thread that
     * builds the fragment. onStart uses it to delay the row layout by 300 ms when
     * MainActivity.animateTransition is set, which lets the screen transition start before the
     * rows slide in.
     */
    private final Handler handler = new Handler();
    /**
     * Built once in onActivityCreated with this fragment as its only argument. refreshRatesIfDue
     * starts it and passes rateApiUrl at that point, so the URL has to be ready before the first
     * refresh and not before the task is built.
     */
    RateFetchTask ratesFetchTask;
    /**
     * nextUpdateDate goes to and from the TIMETILLNEXTUPDATE preference as epoch milliseconds.
     * refreshRatesIfDue compares the current time against it, and saveRates calls getTime on it,
     * so it must be non-null by the first pause; loadRates sets it in onActivityCreated.
     */
    Date nextUpdateDate, lastFetchDate;
    /**
     * Static so that clearInputs can reach the fields without an instance. onActivityCreated
     * overwrites them, so they always point at the views of the most recently created fragment,
     * and each stays null until that method has run once.
     */
    static EditText usdInput, eurInput, gbpInput, audInput, brlInput, bgnInput, cadInput, allInput,
            arsInput, bdtInput, bhdInput, bamInput, byrInput,
            copInput, crcInput, dopInput, egpInput, gelInput, ghsInput, gtqInput, hnlInput, idrInput,
            irrInput, iqdInput, ilsInput, jodInput, jpyInput, lbpInput, mmkInput, ngnInput, nioInput, nprInput
            , pkrInput, penInput, rsdInput, sarInput, twdInput, uahInput, vdnInput,
            trlInput, thbInput, chfInput, sekInput, krwInput, zarInput, sgdInput, rubInput,
            ronInput, plnInput, nokInput, phpInput, nzdInput, mxnInput, myrInput,
            ltlInput, extraCurrencyInput, dkkInput, czkInput, hrkInput, cnyInput, hkdInput, hufInput,
            clpInput, inrInput, aedInput, kwdInput, iskInput;
    /**
     * Per-currency hide flags: true makes updateRowVisibility set the row GONE, and false shows
     * it. They are loaded from preferences in onStart under the upper-case currency code, set back
     * to false by onUndo and written out in onPause. Each defaults to false except
     * extraCurrencyEnabled, whose default of true keeps the extra row hidden until something
     * stores false.
     */
    boolean usdEnabled, eurEnabled, gbpEnabled, audEnabled, brlEnabled, bgnEnabled, cadEnabled,
            cnyEnabled, hrkEnabled, czkEnabled, dkkEnabled, hkdEnabled, hufEnabled, inrEnabled,
            idrEnabled, iqdEnabled, ilsEnabled, jpyEnabled, ltlEnabled, myrEnabled, mxnEnabled,
            nzdEnabled, nokEnabled, phpEnabled, plnEnabled, ronEnabled, rubEnabled, sgdEnabled,
            zarEnabled, krwEnabled, sekEnabled, chfEnabled, thbEnabled, trlEnabled, vdnEnabled, arsEnabled,
            mmkEnabled, sarEnabled, aedEnabled, kwdEnabled, iskEnabled, egpEnabled, jodEnabled,
            pkrEnabled, bdtEnabled, clpEnabled, bamEnabled, uahEnabled, byrEnabled, allEnabled, crcEnabled, hnlEnabled,
            twdEnabled, copEnabled, ghsEnabled, nioEnabled, rsdEnabled, bhdEnabled, dopEnabled, gelEnabled, gtqEnabled,
            irrEnabled, lbpEnabled, nprEnabled, ngnEnabled, penEnabled, extraCurrencyEnabled
    ;

    /**
     * Row containers found by id in onActivityCreated. Visibility changes, slide-in animations,
     * swipe listeners and dark backgrounds are applied to these rows and not to the EditText
     * fields inside them.
     */
    LinearLayout usdRow, eurRow, gbpRow, audRow, brlRow, bgnRow, cadRow, cnyRow, hrkRow, czkRow, dkkRow,
            hkdRow, hufRow, inrRow, idrRow, iqdRow, ilsRow, jpyRow, ltlRow, myrRow, mxnRow, nzdRow,
            nokRow, phpRow, plnRow, ronRow, rubRow, sgdRow, zarRow, krwRow, sekRow, chfRow, thbRow,
            trlRow, vdnRow, arsRow, sarRow, mmkRow, aedRow, kwdRow, iskRow, egpRow, jodRow, pkrRow,
            extraCurrencyRow, bdtRow, clpRow, bamRow, uahRow, byrRow, allRow, crcRow, hnlRow, twdRow, copRow, ghsRow,
            nioRow, rsdRow, bhdRow, dopRow, gelRow, gtqRow, irrRow, lbpRow, nprRow, ngnRow, penRow;

    /**
     * Results written by convertAll, one per currency, each rounded by mathContext to seven
     * significant digits. usdAmount is not assigned in convertAll, because the other amounts are
     * computed from the base amount that convertAll receives.
     */
    BigDecimal eurAmount, gbpAmount, audAmount, brlAmount, bgnAmount, cadAmount, cnyAmount, hrkAmount,
            czkAmount, dkkAmount, hkdAmount, hufAmount, inrAmount, idrAmount, iqdAmount, ilsAmount, jpyAmount,
            ltlAmount, myrAmount, mxnAmount, nzdAmount, nokAmount, phpAmount, plnAmount, ronAmount,
            rubAmount, sgdAmount, zarAmount, krwAmount, sekAmount, chfAmount, thbAmount, trlAmount, vdnAmount, arsAmount,
            mmkAmount, sarAmount, aedAmount, kwdAmount, iskAmount, egpAmount, jodAmount, pkrAmount,
            bdtAmount, clpAmount, bamAmount, uahAmount, byrAmount, allAmount, crcAmount, hnlAmount,
            usdAmount, twdAmount, copAmount, ghsAmount, nioAmount, rsdAmount, bhdAmount, dopAmount, gelAmount, gtqAmount,
            irrAmount, lbpAmount, nprAmount, ngnAmount, penAmount, extraCurrencyAmount
    ;
    /**
     * Units of each currency per base unit, which convertAll multiplies into the base amount. The
     * fixed rates are stored as floats under the currency code plus RATE, so a float's roughly
     * seven significant digits survive a save and load. extraCurrencyRate is left out of loadRates
     * and saveRates; onResume reads it from EXTRA_CURRENCY_VALUE.
     */
    float eurRate, gbpRate, audRate, brlRate, bgnRate, cadRate, cnyRate, hrkRate, czkRate, dkkRate, hkdRate,
            hufRate, inrRate, idrRate, iqdRate, ilsRate, jpyRate, ltlRate, myrRate, mxnRate, nzdRate, nokRate,
            phpRate, plnRate, ronRate, rubRate, sgdRate, zarRate, krwRate, sekRate, chfRate, thbRate, trlRate, vdnRate, arsRate,
            mmkRate, sarRate, aedRate, kwdRate, iskRate, egpRate, jodRate, pkrRate, bdtRate,
            clpRate, bamRate, uahRate, byrRate, allRate, crcRate, hnlRate, twdRate, copRate, ghsRate, nioRate,
            rsdRate, bhdRate, dopRate, gelRate, gtqRate, irrRate, lbpRate, nprRate, ngnRate, penRate, extraCurrencyRate;
    /**
     * refreshRatesIfDue sets this to false once the download task has started without an
     * exception.
     */
    boolean ratesStale;
    /**
     * Seven significant digits with HALF_UP rounding, the defaults of the MathContext(int)
     * constructor. Every product in convertAll is rounded with it, so a product of 123456.789
     * becomes 123456.8.
     */
    MathContext mathContext = new MathContext(7);
    /**
     * Configured in onActivityCreated and given fresh symbols again in each onStart: grouping on,
     * parsing to BigDecimal, and up to 100 fraction digits.
     */
    DecimalFormat numberFormat = new DecimalFormat();
    /**
     * rateApiUrl is fixed once per fragment in onActivityCreated from the RATE_SERVER preference
     * plus a constant query. lastUpdateText comes from the LASTUPDATE preference, is shown as the
     * action bar subtitle and is saved back by saveRates.
     */
    String rateApiUrl, lastUpdateText;
    /**
     * Chooses the row that onUndo restores: 0 for USD, 1 to 65 for the other fixed currencies in
     * the order loadRates uses, and 100 for the extra currency. A value with no case in onUndo's
     * switch, such as the initial 0 when nothing was hidden, still selects USD, and any other
     * unknown value does nothing.
     */
    int pendingUndoIndex;
    /**
     * Created in attachRowTouchListeners with this fragment as the undo callback, so it stays null
     * whenever MainActivity.swipeEnabled was false at creation.
     */
    UndoBar undoBarController;

    /**
     * Builds the text watcher for one field of the first group; onActivityCreated uses it for the
     * fields from usdInput through vdnInput.
     */
    private TextWatcher createAmountWatcher(EditText editText) {
        // Passing both the fragment and the field lets one watcher class serve every field in the
        // group; each call returns a new instance, so no two fields share a watcher.
        return new AmountTextWatcher(this, editText);
    }

    /**
     * Turns field text into a BigDecimal using the separators held by MainActivity. When the
     * grouping separator contains a dot, the text goes to Double.parseDouble unchanged. Otherwise
     * the grouping separators are removed and the decimal separator becomes a dot first, so with a
     * space for grouping and a comma for decimals, "1 234,5" becomes "1234.5". Empty, null or
     * unparsable text gives ZERO instead of an exception, so an empty field converts like zero.
     */
    BigDecimal parseAmount(CharSequence inputText) {
        BigDecimal result;
        if (MainActivity.groupingSeparator.contains(".")) {
            try {
                // BigDecimal.valueOf goes through Double.toString, so "12.5" yields exactly 12.5.
                // Double.parseDouble accepts "NaN" and "Infinity", but BigDecimal.valueOf then
                // throws NumberFormatException inside the same try, so those inputs also end as
                // ZERO.
                result = BigDecimal.valueOf(Double.parseDouble(inputText.toString()));
            } catch (Exception parseException) {
                // Any exception lands here, not only NumberFormatException; a null inputText fails
                // at toString with NullPointerException and also yields ZERO.
                result = BigDecimal.ZERO;
            }
        } else {
            try {
                // Both replace calls match literal text at every occurrence, so with grouping ","
                // and decimal "." the text "1,234,567.8" becomes "1234567.8". When the decimal
                // separator already is a dot, the second replace changes nothing.
                result = BigDecimal.valueOf(Double.parseDouble(inputText.toString().replace(MainActivity.groupingSeparator, "").
                        replace(MainActivity.decimalSeparator, ".")));
            } catch (Exception parseException2) {
                // Same fallback in the separator branch: text that still holds extra characters
                // fails parseDouble. For example, with decimal "," the text "1,2,3" becomes
                // "1.2.3", which is rejected and gives ZERO.
                result = BigDecimal.ZERO;
            }
        }
        return result;
    }

    /**
     * Used by onUndo to bring back a row that was swiped away. It always runs a 400 ms slide-in
     * from one row width to the right with a fade from transparent, whatever
     * MainActivity.animateTransition holds.
     */
    private void showRow(LinearLayout row) {
        // The row is made visible before the animation starts, because a GONE view is neither laid
        // out nor drawn. Alpha is then set to 0 so the row does not flash at full opacity before
        // the animation's first frame.
        row.setVisibility(View.VISIBLE);
        row.setAlpha(0F);
        // getWidth returns the width from the last layout pass, so a row that was never laid out
        // starts at offset 0 and only fades in.
        row.setTranslationX(row.getWidth());
        // The listener is cleared because a view's ViewPropertyAnimator keeps its listener from
        // one animation to the next; a listener left from an earlier animation on this row would
        // otherwise run again when this slide-in ends.
        row.animate()
                .alpha(1F)
                .translationX(0)
                .setDuration(400)
                .setListener(null)
                .start();
    }

    // Shows a row, sliding it in with the given duration while a transition is running
    private void showRowAnimated(LinearLayout row, int animationDuration) {
        // Visibility is set in every case, so outside a transition the row simply appears at once,
        // without any change to its alpha or offset.
        row.setVisibility(View.VISIBLE);
        // updateRowVisibility clears MainActivity.animateTransition when it finishes, so only the
        // first layout pass after the flag is set gets slide-ins; later passes only make rows
        // visible.
        if (MainActivity.animateTransition) {
            row.setAlpha(0F);
            row.setTranslationX(row.getWidth());
            // The duration comes from the caller, and updateRowVisibility raises it by 50 ms for
            // each shown row, so later rows reach their place later even though all start
            // together.
            row.animate()
                    .alpha(1F)
                    .translationX(0)
                    .setDuration(animationDuration)
                    .setListener(null)
                    .start();
        }
    }

    /**
     * Empties every currency field with one setText(null) per static EditText, so each field's
     * text watcher fires once. Focus moves to usdInput while the fields are cleared and then
     * returns to the view that had it; if nothing had focus, usdInput keeps it. The static fields
     * must already be set by onActivityCreated, or the first call on usdInput throws
     * NullPointerException.
     */
    public static void clearInputs(MainActivity parentActivity) {
        // Captured before usdInput takes focus, so the restore at the end targets the field the
        // user was in, not usdInput.
        View currentFocus = parentActivity.getCurrentFocus();
        // While the fields are being emptied, usdInput holds focus rather than the field the user
        // was in.
        usdInput.requestFocus();
        // setText(null) leaves the field empty, and parseAmount reads empty text as ZERO.
        usdInput.setText(null);
        eurInput.setText(null);
        gbpInput.setText(null);
        audInput.setText(null);
        brlInput.setText(null);
        bgnInput.setText(null);
        cadInput.setText(null);
        cnyInput.setText(null);
        hrkInput.setText(null);
        czkInput.setText(null);
        dkkInput.setText(null);
        hkdInput.setText(null);
        hufInput.setText(null);
        inrInput.setText(null);
        idrInput.setText(null);
        iqdInput.setText(null);
        ilsInput.setText(null);
        jpyInput.setText(null);
        ltlInput.setText(null);
        myrInput.setText(null);
        mxnInput.setText(null);
        nzdInput.setText(null);
        nokInput.setText(null);
        phpInput.setText(null);
        plnInput.setText(null);
        ronInput.setText(null);
        rubInput.setText(null);
        sgdInput.setText(null);
        zarInput.setText(null);
        krwInput.setText(null);
        sekInput.setText(null);
        chfInput.setText(null);
        thbInput.setText(null);
        trlInput.setText(null);
        vdnInput.setText(null);
        arsInput.setText(null);
        mmkInput.setText(null);
        sarInput.setText(null);
        aedInput.setText(null);
        kwdInput.setText(null);
        iskInput.setText(null);
        egpInput.setText(null);
        jodInput.setText(null);
        pkrInput.setText(null);
        bdtInput.setText(null);
        clpInput.setText(null);
        bamInput.setText(null);
        uahInput.setText(null);
        byrInput.setText(null);
        allInput.setText(null);
        crcInput.setText(null);
        hnlInput.setText(null);
        twdInput.setText(null);
        copInput.setText(null);
        ghsInput.setText(null);
        nioInput.setText(null);
        rsdInput.setText(null);
        bhdInput.setText(null);
        dopInput.setText(null);
        gelInput.setText(null);
        gtqInput.setText(null);
        irrInput.setText(null);
        lbpInput.setText(null);
        nprInput.setText(null);
        ngnInput.setText(null);
        penInput.setText(null);
        // The extra currency field is cleared as well, even when its row is hidden.
        extraCurrencyInput.setText(null);
        // Skipped when nothing was focused before the call, which leaves focus on usdInput.
        if (currentFocus != null) {
            currentFocus.requestFocus();
        }
    }

    /**
     * Multiplies the base amount by every currency rate and stores each product in the matching
     * amount field, rounded by mathContext. BigDecimal.valueOf widens each float rate to double,
     * so digits of the float's binary value enter the product before rounding cuts it to seven
     * significant digits. The EditTexts are not touched here, and inputAmount must be non-null.
     */
    void convertAll(BigDecimal inputAmount) {
        // With the default eurRate and an input of 100, the float's error is below 0.000003 after
        // multiplying, so rounding to seven digits gives exactly 74.47000.
        eurAmount = inputAmount.multiply(BigDecimal.valueOf(eurRate), mathContext);
        gbpAmount = inputAmount.multiply(BigDecimal.valueOf(gbpRate), mathContext);
        audAmount = inputAmount.multiply(BigDecimal.valueOf(audRate), mathContext);
        brlAmount = inputAmount.multiply(BigDecimal.valueOf(brlRate), mathContext);
        bgnAmount = inputAmount.multiply(BigDecimal.valueOf(bgnRate), mathContext);
        cadAmount = inputAmount.multiply(BigDecimal.valueOf(cadRate), mathContext);
        cnyAmount = inputAmount.multiply(BigDecimal.valueOf(cnyRate), mathContext);
        hrkAmount = inputAmount.multiply(BigDecimal.valueOf(hrkRate), mathContext);
        czkAmount = inputAmount.multiply(BigDecimal.valueOf(czkRate), mathContext);
        dkkAmount = inputAmount.multiply(BigDecimal.valueOf(dkkRate), mathContext);
        hkdAmount = inputAmount.multiply(BigDecimal.valueOf(hkdRate), mathContext);
        hufAmount = inputAmount.multiply(BigDecimal.valueOf(hufRate), mathContext);
        inrAmount = inputAmount.multiply(BigDecimal.valueOf(inrRate), mathContext);
        // Rounding can remove whole-number digits: 1234.56 × 11584 = 14301143.04 is stored as
        // 1.430114E+7, that is 14301140. BigDecimal.toString prints such a value in E notation
        // because its scale has become negative.
        idrAmount = inputAmount.multiply(BigDecimal.valueOf(idrRate), mathContext);
        iqdAmount = inputAmount.multiply(BigDecimal.valueOf(iqdRate), mathContext);
        ilsAmount = inputAmount.multiply(BigDecimal.valueOf(ilsRate), mathContext);
        jpyAmount = inputAmount.multiply(BigDecimal.valueOf(jpyRate), mathContext);
        ltlAmount = inputAmount.multiply(BigDecimal.valueOf(ltlRate), mathContext);
        myrAmount = inputAmount.multiply(BigDecimal.valueOf(myrRate), mathContext);
        mxnAmount = inputAmount.multiply(BigDecimal.valueOf(mxnRate), mathContext);
        nzdAmount = inputAmount.multiply(BigDecimal.valueOf(nzdRate), mathContext);
        nokAmount = inputAmount.multiply(BigDecimal.valueOf(nokRate), mathContext);
        phpAmount = inputAmount.multiply(BigDecimal.valueOf(phpRate), mathContext);
        plnAmount = inputAmount.multiply(BigDecimal.valueOf(plnRate), mathContext);
        ronAmount = inputAmount.multiply(BigDecimal.valueOf(ronRate), mathContext);
        rubAmount = inputAmount.multiply(BigDecimal.valueOf(rubRate), mathContext);
        sgdAmount = inputAmount.multiply(BigDecimal.valueOf(sgdRate), mathContext);
        zarAmount = inputAmount.multiply(BigDecimal.valueOf(zarRate), mathContext);
        krwAmount = inputAmount.multiply(BigDecimal.valueOf(krwRate), mathContext);
        sekAmount = inputAmount.multiply(BigDecimal.valueOf(sekRate), mathContext);
        chfAmount = inputAmount.multiply(BigDecimal.valueOf(chfRate), mathContext);
        thbAmount = inputAmount.multiply(BigDecimal.valueOf(thbRate), mathContext);
        trlAmount = inputAmount.multiply(BigDecimal.valueOf(trlRate), mathContext);
        vdnAmount = inputAmount.multiply(BigDecimal.valueOf(vdnRate), mathContext);
        arsAmount = inputAmount.multiply(BigDecimal.valueOf(arsRate), mathContext);
        mmkAmount = inputAmount.multiply(BigDecimal.valueOf(mmkRate), mathContext);
        sarAmount = inputAmount.multiply(BigDecimal.valueOf(sarRate), mathContext);
        aedAmount = inputAmount.multiply(BigDecimal.valueOf(aedRate), mathContext);
        kwdAmount = inputAmount.multiply(BigDecimal.valueOf(kwdRate), mathContext);
        iskAmount = inputAmount.multiply(BigDecimal.valueOf(iskRate), mathContext);
        egpAmount = inputAmount.multiply(BigDecimal.valueOf(egpRate), mathContext);
        jodAmount = inputAmount.multiply(BigDecimal.valueOf(jodRate), mathContext);
        pkrAmount = inputAmount.multiply(BigDecimal.valueOf(pkrRate), mathContext);
        bdtAmount = inputAmount.multiply(BigDecimal.valueOf(bdtRate), mathContext);
        clpAmount = inputAmount.multiply(BigDecimal.valueOf(clpRate), mathContext);
        bamAmount = inputAmount.multiply(BigDecimal.valueOf(bamRate), mathContext);
        uahAmount = inputAmount.multiply(BigDecimal.valueOf(uahRate), mathContext);
        byrAmount = inputAmount.multiply(BigDecimal.valueOf(byrRate), mathContext);
        allAmount = inputAmount.multiply(BigDecimal.valueOf(allRate), mathContext);
        crcAmount = inputAmount.multiply(BigDecimal.valueOf(crcRate), mathContext);
        hnlAmount = inputAmount.multiply(BigDecimal.valueOf(hnlRate), mathContext);
        twdAmount = inputAmount.multiply(BigDecimal.valueOf(twdRate), mathContext);
        copAmount = inputAmount.multiply(BigDecimal.valueOf(copRate), mathContext);
        ghsAmount = inputAmount.multiply(BigDecimal.valueOf(ghsRate), mathContext);
        nioAmount = inputAmount.multiply(BigDecimal.valueOf(nioRate), mathContext);
        rsdAmount = inputAmount.multiply(BigDecimal.valueOf(rsdRate), mathContext);
        bhdAmount = inputAmount.multiply(BigDecimal.valueOf(bhdRate), mathContext);
        dopAmount = inputAmount.multiply(BigDecimal.valueOf(dopRate), mathContext);
        gelAmount = inputAmount.multiply(BigDecimal.valueOf(gelRate), mathContext);
        gtqAmount = inputAmount.multiply(BigDecimal.valueOf(gtqRate), mathContext);
        irrAmount = inputAmount.multiply(BigDecimal.valueOf(irrRate), mathContext);
        lbpAmount = inputAmount.multiply(BigDecimal.valueOf(lbpRate), mathContext);
        nprAmount = inputAmount.multiply(BigDecimal.valueOf(nprRate), mathContext);
        ngnAmount = inputAmount.multiply(BigDecimal.valueOf(ngnRate), mathContext);
        penAmount = inputAmount.multiply(BigDecimal.valueOf(penRate), mathContext);
        // extraCurrencyRate is read only in onResume, so this product uses the extra currency
        // value from the most recent resume, 1 if none was stored.
        extraCurrencyAmount = inputAmount.multiply(BigDecimal.valueOf(extraCurrencyRate), mathContext);
    }

    /**
     * Builds the text watcher for one field of the second group; onActivityCreated uses it for
     * arsInput through penInput and for extraCurrencyInput.
     */
    private TextWatcher createRateWatcher(EditText editText) {
        return new RateTextWatcher(this, editText);
    }

    /**
     * Each call returns a new DecimalSeparatorFocusListener bound to this fragment, and every
     * input field gets its own instance.
     */
    private View.OnFocusChangeListener createFocusListener() {
        return new DecimalSeparatorFocusListener(this);
    }


    /**
     * Reads every hide flag from the default SharedPreferences, keyed by the upper-case currency
     * code. These keys must stay identical to those in saveCurrencyFlags, or a flag will not
     * survive a restart. A missing key gives false and shows the row, except for EXTRA_CURRENCY,
     * whose default of true hides it. onStart calls this before laying out the rows.
     */
    private void loadCurrencyFlags() {
        // Needs an attached activity: getActivity returns null before attach and after detach, and
        // the call on it would then throw.
        SharedPreferences currencyPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // USD has a hide flag and a row like the other currencies, even though it has no rate
        // field.
        usdEnabled = currencyPrefs.getBoolean("USD", false);
        eurEnabled = currencyPrefs.getBoolean("EUR", false);
        gbpEnabled = currencyPrefs.getBoolean("GBP", false);
        audEnabled = currencyPrefs.getBoolean("AUD", false);
        brlEnabled = currencyPrefs.getBoolean("BRL", false);
        bgnEnabled = currencyPrefs.getBoolean("BGN", false);
        cadEnabled = currencyPrefs.getBoolean("CAD", false);
        cnyEnabled = currencyPrefs.getBoolean("CNY", false);
        hrkEnabled = currencyPrefs.getBoolean("HRK", false);
        czkEnabled = currencyPrefs.getBoolean("CZK", false);
        dkkEnabled = currencyPrefs.getBoolean("DKK", false);
        hkdEnabled = currencyPrefs.getBoolean("HKD", false);
        hufEnabled = currencyPrefs.getBoolean("HUF", false);
        inrEnabled = currencyPrefs.getBoolean("INR", false);
        idrEnabled = currencyPrefs.getBoolean("IDR", false);
        iqdEnabled = currencyPrefs.getBoolean("IQD", false);
        ilsEnabled = currencyPrefs.getBoolean("ILS", false);
        jpyEnabled = currencyPrefs.getBoolean("JPY", false);
        ltlEnabled = currencyPrefs.getBoolean("LTL", false);
        myrEnabled = currencyPrefs.getBoolean("MYR", false);
        mxnEnabled = currencyPrefs.getBoolean("MXN", false);
        nzdEnabled = currencyPrefs.getBoolean("NZD", false);
        nokEnabled = currencyPrefs.getBoolean("NOK", false);
        phpEnabled = currencyPrefs.getBoolean("PHP", false);
        plnEnabled = currencyPrefs.getBoolean("PLN", false);
        ronEnabled = currencyPrefs.getBoolean("RON", false);
        rubEnabled = currencyPrefs.getBoolean("RUB", false);
        sgdEnabled = currencyPrefs.getBoolean("SGD", false);
        zarEnabled = currencyPrefs.getBoolean("ZAR", false);
        krwEnabled = currencyPrefs.getBoolean("KRW", false);
        sekEnabled = currencyPrefs.getBoolean("SEK", false);
        chfEnabled = currencyPrefs.getBoolean("CHF", false);
        thbEnabled = currencyPrefs.getBoolean("THB", false);
        trlEnabled = currencyPrefs.getBoolean("TRL", false);
        vdnEnabled = currencyPrefs.getBoolean("VDN", false);
        arsEnabled = currencyPrefs.getBoolean("ARS", false);
        mmkEnabled = currencyPrefs.getBoolean("MMK", false);
        sarEnabled = currencyPrefs.getBoolean("SAR", false);
        aedEnabled = currencyPrefs.getBoolean("AED", false);
        kwdEnabled = currencyPrefs.getBoolean("KWD", false);
        iskEnabled = currencyPrefs.getBoolean("ISK", false);
        egpEnabled = currencyPrefs.getBoolean("EGP", false);
        jodEnabled = currencyPrefs.getBoolean("JOD", false);
        pkrEnabled = currencyPrefs.getBoolean("PKR", false);
        bdtEnabled = currencyPrefs.getBoolean("BDT", false);
        clpEnabled = currencyPrefs.getBoolean("CLP", false);
        bamEnabled = currencyPrefs.getBoolean("BAM", false);
        uahEnabled = currencyPrefs.getBoolean("UAH", false);
        byrEnabled = currencyPrefs.getBoolean("BYR", false);
        allEnabled = currencyPrefs.getBoolean("ALL", false);
        crcEnabled = currencyPrefs.getBoolean("CRC", false);
        hnlEnabled = currencyPrefs.getBoolean("HNL", false);
        twdEnabled = currencyPrefs.getBoolean("TWD", false);
        copEnabled = currencyPrefs.getBoolean("COP", false);
        ghsEnabled = currencyPrefs.getBoolean("GHS", false);
        nioEnabled = currencyPrefs.getBoolean("NIO", false);
        rsdEnabled = currencyPrefs.getBoolean("RSD", false);
        bhdEnabled = currencyPrefs.getBoolean("BHD", false);
        dopEnabled = currencyPrefs.getBoolean("DOP", false);
        gelEnabled = currencyPrefs.getBoolean("GEL", false);
        gtqEnabled = currencyPrefs.getBoolean("GTQ", false);
        irrEnabled = currencyPrefs.getBoolean("IRR", false);
        lbpEnabled = currencyPrefs.getBoolean("LBP", false);
        nprEnabled = currencyPrefs.getBoolean("NPR", false);
        ngnEnabled = currencyPrefs.getBoolean("NGN", false);
        penEnabled = currencyPrefs.getBoolean("PEN", false);
        // Same key and default as in onResume, which rereads this flag on every resume.
        extraCurrencyEnabled = currencyPrefs.getBoolean("EXTRA_CURRENCY", true);
    }

    // Hide the flagged rows and slide the other ones in, one after another
    final void updateRowVisibility() {
        // Each shown row gets a duration 50 ms longer than the previous shown row, while a hidden
        // row takes no step. If USD and EUR are shown, USD gets 500, EUR 550 and the next shown
        // row 600. If USD is hidden, the first shown row gets 500.
        int callbackInterval = 500;
        if (usdEnabled) {
            // True means hidden here as in every other block: the row is set GONE at once, with no
            // animation.
            usdRow.setVisibility(View.GONE);
        } else {
            // USD uses a literal 500 and then assigns 550 instead of adding, which matches the +=
            // steps below because the interval starts at 500.
            showRowAnimated(usdRow, 500);
            callbackInterval = 550;
        }
        // GONE rows take no layout space, so the shown rows close up immediately while they slide
        // in.
        if (eurEnabled) {
            eurRow.setVisibility(View.GONE);
        } else {
            // EUR gets 500 if USD is hidden or 550 if USD is shown; from here on each shown row
            // adds 50.
            showRowAnimated(eurRow, callbackInterval);
            callbackInterval += 50;
        }
        if (gbpEnabled) {
            gbpRow.setVisibility(View.GONE);
        } else {
            // With USD, EUR and GBP all shown, GBP slides in over 600 ms; when GBP is the only one
            // of the three shown, it takes 500 ms.
            showRowAnimated(gbpRow, callbackInterval);
            callbackInterval += 50;
        }
        // From here the blocks follow their own order, not the order of the field declarations.
        // That order sets each row's duration, so a block for a new currency must go where its row
        // should arrive in the sequence.
        if (allEnabled) {
            allRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(allRow, callbackInterval);
            callbackInterval += 50;
        }
        if (arsEnabled) {
            arsRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(arsRow, callbackInterval);
            callbackInterval += 50;
        }
        if (audEnabled) {
            audRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(audRow, callbackInterval);
            callbackInterval += 50;
        }
        if (bhdEnabled) {
            bhdRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(bhdRow, callbackInterval);
            callbackInterval += 50;
        }
        if (bdtEnabled) {
            bdtRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(bdtRow, callbackInterval);
            callbackInterval += 50;
        }
        if (byrEnabled) {
            byrRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(byrRow, callbackInterval);
            callbackInterval += 50;
        }
        if (bamEnabled) {
            bamRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(bamRow, callbackInterval);
            callbackInterval += 50;
        }
        if (brlEnabled) {
            brlRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(brlRow, callbackInterval);
            callbackInterval += 50;
        }
        if (bgnEnabled) {
            bgnRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(bgnRow, callbackInterval);
            callbackInterval += 50;
        }
        if (mmkEnabled) {
            mmkRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(mmkRow, callbackInterval);
            callbackInterval += 50;
        }
        if (cadEnabled) {
            cadRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(cadRow, callbackInterval);
            callbackInterval += 50;
        }
        if (clpEnabled) {
            clpRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(clpRow, callbackInterval);
            callbackInterval += 50;
        }
        if (cnyEnabled) {
            cnyRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(cnyRow, callbackInterval);
            callbackInterval += 50;
        }
        if (copEnabled) {
            copRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(copRow, callbackInterval);
            callbackInterval += 50;
        }
        if (crcEnabled) {
            crcRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(crcRow, callbackInterval);
            callbackInterval += 50;
        }
        if (hrkEnabled) {
            hrkRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(hrkRow, callbackInterval);
            callbackInterval += 50;
        }
        if (czkEnabled) {
            czkRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(czkRow, callbackInterval);
            callbackInterval += 50;
        }
        if (dkkEnabled) {
            dkkRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(dkkRow, callbackInterval);
            callbackInterval += 50;
        }
        if (dopEnabled) {
            dopRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(dopRow, callbackInterval);
            callbackInterval += 50;
        }
        if (egpEnabled) {
            egpRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(egpRow, callbackInterval);
            callbackInterval += 50;
        }
        if (aedEnabled) {
            aedRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(aedRow, callbackInterval);
            callbackInterval += 50;
        }
        if (gelEnabled) {
            gelRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(gelRow, callbackInterval);
            callbackInterval += 50;
        }
        if (ghsEnabled) {
            ghsRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(ghsRow, callbackInterval);
            callbackInterval += 50;
        }
        if (gtqEnabled) {
            gtqRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(gtqRow, callbackInterval);
            callbackInterval += 50;
        }
        if (hnlEnabled) {
            hnlRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(hnlRow, callbackInterval);
            callbackInterval += 50;
        }
        if (hkdEnabled) {
            hkdRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(hkdRow, callbackInterval);
            callbackInterval += 50;
        }
        if (hufEnabled) {
            hufRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(hufRow, callbackInterval);
            callbackInterval += 50;
        }
        if (iskEnabled) {
            iskRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(iskRow, callbackInterval);
            callbackInterval += 50;
        }
        if (inrEnabled) {
            inrRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(inrRow, callbackInterval);
            callbackInterval += 50;
        }
        if (idrEnabled) {
            idrRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(idrRow, callbackInterval);
            callbackInterval += 50;
        }
        if (irrEnabled) {
            irrRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(irrRow, callbackInterval);
            callbackInterval += 50;
        }
        if (iqdEnabled) {
            iqdRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(iqdRow, callbackInterval);
            callbackInterval += 50;
        }
        if (ilsEnabled) {
            ilsRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(ilsRow, callbackInterval);
            callbackInterval += 50;
        }
        if (jpyEnabled) {
            jpyRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(jpyRow, callbackInterval);
            callbackInterval += 50;
        }
        if (jodEnabled) {
            jodRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(jodRow, callbackInterval);
            callbackInterval += 50;
        }
        if (kwdEnabled) {
            kwdRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(kwdRow, callbackInterval);
            callbackInterval += 50;
        }
        if (lbpEnabled) {
            lbpRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(lbpRow, callbackInterval);
            callbackInterval += 50;
        }
        if (ltlEnabled) {
            ltlRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(ltlRow, callbackInterval);
            callbackInterval += 50;
        }
        if (myrEnabled) {
            myrRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(myrRow, callbackInterval);
            callbackInterval += 50;
        }
        if (mxnEnabled) {
            mxnRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(mxnRow, callbackInterval);
            callbackInterval += 50;
        }
        if (nprEnabled) {
            nprRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(nprRow, callbackInterval);
            callbackInterval += 50;
        }
        if (nzdEnabled) {
            nzdRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(nzdRow, callbackInterval);
            callbackInterval += 50;
        }
        if (nioEnabled) {
            nioRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(nioRow, callbackInterval);
            callbackInterval += 50;
        }
        if (ngnEnabled) {
            ngnRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(ngnRow, callbackInterval);
            callbackInterval += 50;
        }
        if (nokEnabled) {
            nokRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(nokRow, callbackInterval);
            callbackInterval += 50;
        }
        if (pkrEnabled) {
            pkrRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(pkrRow, callbackInterval);
            callbackInterval += 50;
        }
        if (penEnabled) {
            penRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(penRow, callbackInterval);
            callbackInterval += 50;
        }
        if (phpEnabled) {
            phpRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(phpRow, callbackInterval);
            callbackInterval += 50;
        }
        if (plnEnabled) {
            plnRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(plnRow, callbackInterval);
            callbackInterval += 50;
        }
        if (ronEnabled) {
            ronRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(ronRow, callbackInterval);
            callbackInterval += 50;
        }
        if (rubEnabled) {
            rubRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(rubRow, callbackInterval);
            callbackInterval += 50;
        }
        if (sarEnabled) {
            sarRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(sarRow, callbackInterval);
            callbackInterval += 50;
        }
        if (rsdEnabled) {
            rsdRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(rsdRow, callbackInterval);
            callbackInterval += 50;
        }
        if (sgdEnabled) {
            sgdRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(sgdRow, callbackInterval);
            callbackInterval += 50;
        }
        if (zarEnabled) {
            zarRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(zarRow, callbackInterval);
            callbackInterval += 50;
        }
        if (krwEnabled) {
            krwRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(krwRow, callbackInterval);
            callbackInterval += 50;
        }
        if (sekEnabled) {
            sekRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(sekRow, callbackInterval);
            callbackInterval += 50;
        }
        if (chfEnabled) {
            chfRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(chfRow, callbackInterval);
            callbackInterval += 50;
        }
        if (twdEnabled) {
            twdRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(twdRow, callbackInterval);
            callbackInterval += 50;
        }
        if (thbEnabled) {
            thbRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(thbRow, callbackInterval);
            callbackInterval += 50;
        }
        if (trlEnabled) {
            trlRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(trlRow, callbackInterval);
            callbackInterval += 50;
        }
        if (uahEnabled) {
            uahRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(uahRow, callbackInterval);
            callbackInterval += 50;
        }
        if (vdnEnabled) {
            vdnRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(vdnRow, callbackInterval);
            callbackInterval += 50;
        }
        // The extra currency comes last of the 67 blocks, so it gets 500 ms plus 50 for each row
        // shown before it. With every row shown, that is 500 + 66 × 50 = 3800 ms.
        if (extraCurrencyEnabled) {
            extraCurrencyRow.setVisibility(View.GONE);
        } else {
            showRowAnimated(extraCurrencyRow, callbackInterval);
            callbackInterval += 50;
        }
        // Set animateTransition to false - indicate the transition is finished
        MainActivity.animateTransition = false;
    }

    // Save flags
    private void saveCurrencyFlags() {
        // Writes every hide flag under the same keys loadCurrencyFlags reads, including
        // EXTRA_CURRENCY.
        SharedPreferences currencyPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        SharedPreferences.Editor prefsEditor = currencyPrefs.edit();
        prefsEditor.putBoolean("USD", usdEnabled);
        prefsEditor.putBoolean("EUR", eurEnabled);
        prefsEditor.putBoolean("GBP", gbpEnabled);
        prefsEditor.putBoolean("AUD", audEnabled);
        prefsEditor.putBoolean("BRL", brlEnabled);
        prefsEditor.putBoolean("BGN", bgnEnabled);
        prefsEditor.putBoolean("CAD", cadEnabled);
        prefsEditor.putBoolean("CNY", cnyEnabled);
        prefsEditor.putBoolean("HRK", hrkEnabled);
        prefsEditor.putBoolean("CZK", czkEnabled);
        prefsEditor.putBoolean("DKK", dkkEnabled);
        prefsEditor.putBoolean("HKD", hkdEnabled);
        prefsEditor.putBoolean("HUF", hufEnabled);
        prefsEditor.putBoolean("INR", inrEnabled);
        prefsEditor.putBoolean("IDR", idrEnabled);
        prefsEditor.putBoolean("IQD", iqdEnabled);
        prefsEditor.putBoolean("ILS", ilsEnabled);
        prefsEditor.putBoolean("JPY", jpyEnabled);
        prefsEditor.putBoolean("LTL", ltlEnabled);
        prefsEditor.putBoolean("MYR", myrEnabled);
        prefsEditor.putBoolean("MXN", mxnEnabled);
        prefsEditor.putBoolean("NZD", nzdEnabled);
        prefsEditor.putBoolean("NOK", nokEnabled);
        prefsEditor.putBoolean("PHP", phpEnabled);
        prefsEditor.putBoolean("PLN", plnEnabled);
        prefsEditor.putBoolean("RON", ronEnabled);
        prefsEditor.putBoolean("RUB", rubEnabled);
        prefsEditor.putBoolean("SGD", sgdEnabled);
        prefsEditor.putBoolean("ZAR", zarEnabled);
        prefsEditor.putBoolean("KRW", krwEnabled);
        prefsEditor.putBoolean("SEK", sekEnabled);
        prefsEditor.putBoolean("CHF", chfEnabled);
        prefsEditor.putBoolean("THB", thbEnabled);
        prefsEditor.putBoolean("TRL", trlEnabled);
        prefsEditor.putBoolean("VDN", vdnEnabled);
        prefsEditor.putBoolean("ARS", arsEnabled);
        prefsEditor.putBoolean("MMK", mmkEnabled);
        prefsEditor.putBoolean("SAR", sarEnabled);
        prefsEditor.putBoolean("AED", aedEnabled);
        prefsEditor.putBoolean("KWD", kwdEnabled);
        prefsEditor.putBoolean("ISK", iskEnabled);
        prefsEditor.putBoolean("EGP", egpEnabled);
        prefsEditor.putBoolean("JOD", jodEnabled);
        prefsEditor.putBoolean("PKR", pkrEnabled);
        prefsEditor.putBoolean("BDT", bdtEnabled);
        prefsEditor.putBoolean("CLP", clpEnabled);
        prefsEditor.putBoolean("BAM", bamEnabled);
        prefsEditor.putBoolean("UAH", uahEnabled);
        prefsEditor.putBoolean("BYR", byrEnabled);
        prefsEditor.putBoolean("ALL", allEnabled);
        prefsEditor.putBoolean("CRC", crcEnabled);
        prefsEditor.putBoolean("HNL", hnlEnabled);
        prefsEditor.putBoolean("TWD", twdEnabled);
        prefsEditor.putBoolean("COP", copEnabled);
        prefsEditor.putBoolean("GHS", ghsEnabled);
        prefsEditor.putBoolean("NIO", nioEnabled);
        prefsEditor.putBoolean("RSD", rsdEnabled);
        prefsEditor.putBoolean("BHD", bhdEnabled);
        prefsEditor.putBoolean("DOP", dopEnabled);
        prefsEditor.putBoolean("GEL", gelEnabled);
        prefsEditor.putBoolean("GTQ", gtqEnabled);
        prefsEditor.putBoolean("IRR", irrEnabled);
        prefsEditor.putBoolean("LBP", lbpEnabled);
        prefsEditor.putBoolean("NPR", nprEnabled);
        prefsEditor.putBoolean("NGN", ngnEnabled);
        prefsEditor.putBoolean("PEN", penEnabled);
        prefsEditor.putBoolean("EXTRA_CURRENCY", extraCurrencyEnabled);
        // commit writes synchronously, so the flags are stored by the time onPause returns. The
        // hideCurrency value computed next leaves out extraCurrencyEnabled, so it becomes true
        // once every fixed currency is hidden, whatever the extra row's flag holds.
        prefsEditor.commit();
        // Check if all flags are set to true to set the hideCurrency flag
        MainActivity.hideCurrency = (usdEnabled && eurEnabled && gbpEnabled && audEnabled && brlEnabled && bgnEnabled && cadEnabled && cnyEnabled
                && hrkEnabled && czkEnabled && dkkEnabled && hkdEnabled && hufEnabled && inrEnabled && idrEnabled && iqdEnabled && ilsEnabled && jpyEnabled
                && ltlEnabled && myrEnabled && mxnEnabled && nzdEnabled && nokEnabled && phpEnabled && plnEnabled && ronEnabled && rubEnabled && sgdEnabled
                && zarEnabled && krwEnabled && sekEnabled && chfEnabled && thbEnabled && trlEnabled && vdnEnabled && arsEnabled && mmkEnabled && sarEnabled
                && aedEnabled && kwdEnabled && iskEnabled && egpEnabled && jodEnabled && pkrEnabled && bdtEnabled && clpEnabled && bamEnabled && uahEnabled
                && byrEnabled && allEnabled && crcEnabled && hnlEnabled && twdEnabled && copEnabled && ghsEnabled && nioEnabled && rsdEnabled && bhdEnabled
                && dopEnabled && gelEnabled && gtqEnabled && irrEnabled && lbpEnabled && nprEnabled && ngnEnabled && penEnabled);
    }


    /**
     * Reads every fixed rate from preferences and uses the built-in float when a key is missing,
     * as on first launch. It also restores the last-update text and the next refresh time. Keys
     * must match saveRates exactly. extraCurrencyRate is not read here. onActivityCreated calls
     * this before refreshRatesIfDue, which needs nextUpdateDate.
     */
    private void loadRates() {
        SharedPreferences currencyPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // SharedPreferences.getFloat throws ClassCastException when a key holds another type, so
        // these keys must only be written with putFloat, as saveRates does.
        eurRate = currencyPrefs.getFloat("EURRATE", 0.74470f);
        gbpRate = currencyPrefs.getFloat("GBPRATE", 0.58910f);
        audRate = currencyPrefs.getFloat("AUDRATE", 1.06450f);
        brlRate = currencyPrefs.getFloat("BRLRATE", 2.23440f);
        bgnRate = currencyPrefs.getFloat("BGNRATE", 1.46520f);
        cadRate = currencyPrefs.getFloat("CADRATE", 1.08200f);
        cnyRate = currencyPrefs.getFloat("CNYRATE", 6.19720f);
        hrkRate = currencyPrefs.getFloat("HRKRATE", 5.68790f);
        czkRate = currencyPrefs.getFloat("CZKRATE", 20.48550f);
        dkkRate = currencyPrefs.getFloat("DKKRATE", 5.55280f);
        hkdRate = currencyPrefs.getFloat("HKDRATE", 7.75050f);
        hufRate = currencyPrefs.getFloat("HUFRATE", 229.95f);
        inrRate = currencyPrefs.getFloat("INRRATE", 60.07f);
        // A float holds about seven significant digits and every whole number up to 16777216
        // exactly, so 11584 is exact but a stored rate with more digits comes back rounded.
        idrRate = currencyPrefs.getFloat("IDRRATE", 11584f);
        iqdRate = currencyPrefs.getFloat("IQDRATE", 1165.89f);
        ilsRate = currencyPrefs.getFloat("ILSRATE", 3.4284f);
        jpyRate = currencyPrefs.getFloat("JPYRATE", 101.84f);
        ltlRate = currencyPrefs.getFloat("LTLRATE", 2.57560f);
        myrRate = currencyPrefs.getFloat("MYRRATE", 3.17600f);
        mxnRate = currencyPrefs.getFloat("MXNRATE", 12.94800f);
        nzdRate = currencyPrefs.getFloat("NZDRATE", 1.16980f);
        nokRate = currencyPrefs.getFloat("NOKRATE", 6.22250f);
        phpRate = currencyPrefs.getFloat("PHPRATE", 43.37f);
        plnRate = currencyPrefs.getFloat("PLNRATE", 3.08910f);
        ronRate = currencyPrefs.getFloat("RONRATE", 3.27340f);
        rubRate = currencyPrefs.getFloat("RUBRATE", 35.13460f);
        sgdRate = currencyPrefs.getFloat("SGDRATE", 1.24240f);
        zarRate = currencyPrefs.getFloat("ZARRATE", 10.51320f);
        krwRate = currencyPrefs.getFloat("KRWRATE", 1027.11f);
        sekRate = currencyPrefs.getFloat("SEKRATE", 6.82120f);
        chfRate = currencyPrefs.getFloat("CHFRATE", 0.90500f);
        thbRate = currencyPrefs.getFloat("THBRATE", 31.87f);
        trlRate = currencyPrefs.getFloat("TRLRATE", 2.09330f);
        vdnRate = currencyPrefs.getFloat("VDNRATE", 21256f);
        arsRate = currencyPrefs.getFloat("ARSRATE", 8.1790f);
        mmkRate = currencyPrefs.getFloat("MMKRATE", 974.5f);
        sarRate = currencyPrefs.getFloat("SARRATE", 3.7511f);
        aedRate = currencyPrefs.getFloat("AEDRATE", 3.6731f);
        kwdRate = currencyPrefs.getFloat("KWDRATE", 0.2829f);
        iskRate = currencyPrefs.getFloat("ISKRATE", 115.35f);
        egpRate = currencyPrefs.getFloat("EGPRATE", 7.165f);
        jodRate = currencyPrefs.getFloat("JODRATE", 0.7086f);
        pkrRate = currencyPrefs.getFloat("PKRRATE", 100.45f);
        bdtRate = currencyPrefs.getFloat("BDTRATE", 77.97f);
        clpRate = currencyPrefs.getFloat("CLPRATE", 577.75f);
        bamRate = currencyPrefs.getFloat("BAMRATE", 1.4649f);
        uahRate = currencyPrefs.getFloat("UAHRATE", 13.1454f);
        byrRate = currencyPrefs.getFloat("BYRRATE", 10420f);
        allRate = currencyPrefs.getFloat("ALLRATE", 108.21f);
        crcRate = currencyPrefs.getFloat("CRCRATE", 541.95f);
        hnlRate = currencyPrefs.getFloat("HNLRATE", 21.1259f);
        twdRate = currencyPrefs.getFloat("TWDRATE", 29.988f);
        copRate = currencyPrefs.getFloat("COPRATE", 2002.8f);
        ghsRate = currencyPrefs.getFloat("GHSRATE", 3.5975f);
        nioRate = currencyPrefs.getFloat("NIORATE", 26.22f);
        rsdRate = currencyPrefs.getFloat("RSDRATE", 91.741f);
        bhdRate = currencyPrefs.getFloat("BHDRATE", 0.3776f);
        dopRate = currencyPrefs.getFloat("DOPRATE", 43.85f);
        gelRate = currencyPrefs.getFloat("GELRATE", 1.756f);
        gtqRate = currencyPrefs.getFloat("GTQRATE", 7.684f);
        irrRate = currencyPrefs.getFloat("IRRRATE", 26750f);
        lbpRate = currencyPrefs.getFloat("LBPRATE", 1514f);
        nprRate = currencyPrefs.getFloat("NPRRATE", 100.5f);
        ngnRate = currencyPrefs.getFloat("NGNRATE", 164.45f);
        penRate = currencyPrefs.getFloat("PENRATE", 2.913f);
        // The default is the localized last_update string followed by fixed text. Once LASTUPDATE
        // has been saved, that saved text is used instead.
        lastUpdateText = currencyPrefs.getString("LASTUPDATE", getActivity().getResources().getString(R.string.last_update) + ": 2014/08/01 00:00 UTC");
        // A missing key gives 0 ms, the start of the epoch. On first launch new
        // Date().after(nextUpdateDate) is therefore true, and refreshRatesIfDue starts a download.
        nextUpdateDate = new Date(currencyPrefs.getLong("TIMETILLNEXTUPDATE", 0L));

    }

    /**
     * Writes every fixed rate, the last-update text and the next refresh time. onPause calls it,
     * so rate changes made while the fragment was visible are kept for the next launch.
     * nextUpdateDate must be non-null, or getTime throws; loadRates always sets it first.
     */
    private void saveRates() {
        SharedPreferences currencyPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        SharedPreferences.Editor prefsEditor = currencyPrefs.edit();
        // putFloat matches the getFloat calls in loadRates; writing another type under one of
        // these keys would make loadRates throw ClassCastException.
        prefsEditor.putFloat("EURRATE", eurRate);
        prefsEditor.putFloat("GBPRATE", gbpRate);
        prefsEditor.putFloat("AUDRATE", audRate);
        prefsEditor.putFloat("BRLRATE", brlRate);
        prefsEditor.putFloat("BGNRATE", bgnRate);
        prefsEditor.putFloat("CADRATE", cadRate);
        prefsEditor.putFloat("CNYRATE", cnyRate);
        prefsEditor.putFloat("HRKRATE", hrkRate);
        prefsEditor.putFloat("CZKRATE", czkRate);
        prefsEditor.putFloat("DKKRATE", dkkRate);
        prefsEditor.putFloat("HKDRATE", hkdRate);
        prefsEditor.putFloat("HUFRATE", hufRate);
        prefsEditor.putFloat("INRRATE", inrRate);
        prefsEditor.putFloat("IDRRATE", idrRate);
        prefsEditor.putFloat("IQDRATE", iqdRate);
        prefsEditor.putFloat("ILSRATE", ilsRate);
        prefsEditor.putFloat("JPYRATE", jpyRate);
        prefsEditor.putFloat("LTLRATE", ltlRate);
        prefsEditor.putFloat("MYRRATE", myrRate);
        prefsEditor.putFloat("MXNRATE", mxnRate);
        prefsEditor.putFloat("NZDRATE", nzdRate);
        prefsEditor.putFloat("NOKRATE", nokRate);
        prefsEditor.putFloat("PHPRATE", phpRate);
        prefsEditor.putFloat("PLNRATE", plnRate);
        prefsEditor.putFloat("RONRATE", ronRate);
        prefsEditor.putFloat("RUBRATE", rubRate);
        prefsEditor.putFloat("SGDRATE", sgdRate);
        prefsEditor.putFloat("ZARRATE", zarRate);
        prefsEditor.putFloat("KRWRATE", krwRate);
        prefsEditor.putFloat("SEKRATE", sekRate);
        prefsEditor.putFloat("CHFRATE", chfRate);
        prefsEditor.putFloat("THBRATE", thbRate);
        prefsEditor.putFloat("TRLRATE", trlRate);
        prefsEditor.putFloat("VDNRATE", vdnRate);
        prefsEditor.putFloat("ARSRATE", arsRate);
        prefsEditor.putFloat("MMKRATE", mmkRate);
        prefsEditor.putFloat("SARRATE", sarRate);
        prefsEditor.putFloat("AEDRATE", aedRate);
        prefsEditor.putFloat("KWDRATE", kwdRate);
        prefsEditor.putFloat("ISKRATE", iskRate);
        prefsEditor.putFloat("EGPRATE", egpRate);
        prefsEditor.putFloat("JODRATE", jodRate);
        prefsEditor.putFloat("PKRRATE", pkrRate);
        prefsEditor.putFloat("BDTRATE", bdtRate);
        prefsEditor.putFloat("CLPRATE", clpRate);
        prefsEditor.putFloat("BAMRATE", bamRate);
        prefsEditor.putFloat("UAHRATE", uahRate);
        prefsEditor.putFloat("BYRRATE", byrRate);
        prefsEditor.putFloat("ALLRATE", allRate);
        prefsEditor.putFloat("CRCRATE", crcRate);
        prefsEditor.putFloat("HNLRATE", hnlRate);
        prefsEditor.putFloat("TWDRATE", twdRate);
        prefsEditor.putFloat("COPRATE", copRate);
        prefsEditor.putFloat("GHSRATE", ghsRate);
        prefsEditor.putFloat("NIORATE", nioRate);
        prefsEditor.putFloat("RSDRATE", rsdRate);
        prefsEditor.putFloat("BHDRATE", bhdRate);
        prefsEditor.putFloat("DOPRATE", dopRate);
        prefsEditor.putFloat("GELRATE", gelRate);
        prefsEditor.putFloat("GTQRATE", gtqRate);
        prefsEditor.putFloat("IRRRATE", irrRate);
        prefsEditor.putFloat("LBPRATE", lbpRate);
        prefsEditor.putFloat("NPRRATE", nprRate);
        prefsEditor.putFloat("NGNRATE", ngnRate);
        prefsEditor.putFloat("PENRATE", penRate);
        prefsEditor.putString("LASTUPDATE", lastUpdateText);
        // Stored as epoch milliseconds, the form loadRates turns back into a Date.
        prefsEditor.putLong("TIMETILLNEXTUPDATE", nextUpdateDate.getTime());
        // commit writes synchronously, so the rates are stored by the time onPause returns.
        prefsEditor.commit();
    }

    // Swipe to dismiss action method
    private void attachRowTouchListeners() {
        // Create UndoBarController
        undoBarController = new UndoBar(getActivity().findViewById(R.id.undobar), this);

        // usd row
        usdRow.setOnClickListener(null);
        // Passing null still makes the row clickable, because View turns clickable on whenever a
        // click listener is set. The swipe listener receives the row, a null second argument and a
        // hide listener for USD bound to this fragment.
        usdRow.setOnTouchListener(new SwipeDismissTouchListener(usdRow, null, new UsdHideListener(this)));

        // eur row
        eurRow.setOnClickListener(null);
        // Every row gets its own touch listener and its own hide listener class. onUndo can
        // restore only rows that have a case in its switch, so a row added here also needs a case
        // there.
        eurRow.setOnTouchListener(new SwipeDismissTouchListener(eurRow, null, new EurHideListener(this)));

        // gbp row
        gbpRow.setOnClickListener(null);
        gbpRow.setOnTouchListener(new SwipeDismissTouchListener(gbpRow, null, new GbpHideListener(this)));

        audRow.setOnClickListener(null);
        audRow.setOnTouchListener(new SwipeDismissTouchListener(audRow, null, new AudHideListener(this)));

        // brl row
        brlRow.setOnClickListener(null);
        brlRow.setOnTouchListener(new SwipeDismissTouchListener(brlRow, null, new BrlHideListener(this)));

        // bgn row
        bgnRow.setOnClickListener(null);
        bgnRow.setOnTouchListener(new SwipeDismissTouchListener(bgnRow, null, new BgnHideListener(this)));

        // cad row
        cadRow.setOnClickListener(null);
        cadRow.setOnTouchListener(new SwipeDismissTouchListener(cadRow, null, new CadHideListener(this)));

        cnyRow.setOnClickListener(null);
        cnyRow.setOnTouchListener(new SwipeDismissTouchListener(cnyRow, null, new CnyHideListener(this)));

        hrkRow.setOnClickListener(null);
        hrkRow.setOnTouchListener(new SwipeDismissTouchListener(hrkRow, null, new HrkHideListener(this)));

        czkRow.setOnClickListener(null);
        czkRow.setOnTouchListener(new SwipeDismissTouchListener(czkRow, null, new CzkHideListener(this)));

        dkkRow.setOnClickListener(null);
        dkkRow.setOnTouchListener(new SwipeDismissTouchListener(dkkRow, null, new DkkHideListener(this)));

        hkdRow.setOnClickListener(null);
        hkdRow.setOnTouchListener(new SwipeDismissTouchListener(hkdRow, null, new HkdHideListener(this)));

        hufRow.setOnClickListener(null);
        hufRow.setOnTouchListener(new SwipeDismissTouchListener(hufRow, null, new HufHideListener(this)));

        inrRow.setOnClickListener(null);
        inrRow.setOnTouchListener(new SwipeDismissTouchListener(inrRow, null, new InrHideListener(this)));

        idrRow.setOnClickListener(null);
        idrRow.setOnTouchListener(new SwipeDismissTouchListener(idrRow, null, new IdrHideListener(this)));

        iqdRow.setOnClickListener(null);
        iqdRow.setOnTouchListener(new SwipeDismissTouchListener(iqdRow, null, new IqdHideListener(this)));

        ilsRow.setOnClickListener(null);
        ilsRow.setOnTouchListener(new SwipeDismissTouchListener(ilsRow, null, new IlsHideListener(this)));

        jpyRow.setOnClickListener(null);
        jpyRow.setOnTouchListener(new SwipeDismissTouchListener(jpyRow, null, new JpyHideListener(this)));

        ltlRow.setOnClickListener(null);
        ltlRow.setOnTouchListener(new SwipeDismissTouchListener(ltlRow, null, new LtlHideListener(this)));

        myrRow.setOnClickListener(null);
        myrRow.setOnTouchListener(new SwipeDismissTouchListener(myrRow, null, new MyrHideListener(this)));

        mxnRow.setOnClickListener(null);
        mxnRow.setOnTouchListener(new SwipeDismissTouchListener(mxnRow, null, new MxnHideListener(this)));

        nzdRow.setOnClickListener(null);
        nzdRow.setOnTouchListener(new SwipeDismissTouchListener(nzdRow, null, new NzdHideListener(this)));

        nokRow.setOnClickListener(null);
        nokRow.setOnTouchListener(new SwipeDismissTouchListener(nokRow, null, new NokHideListener(this)));

        phpRow.setOnClickListener(null);
        phpRow.setOnTouchListener(new SwipeDismissTouchListener(phpRow, null, new PhpHideListener(this)));

        plnRow.setOnClickListener(null);
        plnRow.setOnTouchListener(new SwipeDismissTouchListener(plnRow, null, new PlnHideListener(this)));

        ronRow.setOnClickListener(null);
        ronRow.setOnTouchListener(new SwipeDismissTouchListener(ronRow, null, new RonHideListener(this)));

        rubRow.setOnClickListener(null);
        rubRow.setOnTouchListener(new SwipeDismissTouchListener(rubRow, null, new RubHideListener(this)));

        sgdRow.setOnClickListener(null);
        sgdRow.setOnTouchListener(new SwipeDismissTouchListener(sgdRow, null, new SgdHideListener(this)));

        zarRow.setOnClickListener(null);
        zarRow.setOnTouchListener(new SwipeDismissTouchListener(zarRow, null, new ZarHideListener(this)));

        krwRow.setOnClickListener(null);
        krwRow.setOnTouchListener(new SwipeDismissTouchListener(krwRow, null, new KrwHideListener(this)));

        sekRow.setOnClickListener(null);
        sekRow.setOnTouchListener(new SwipeDismissTouchListener(sekRow, null, new SekHideListener(this)));

        chfRow.setOnClickListener(null);
        chfRow.setOnTouchListener(new SwipeDismissTouchListener(chfRow, null, new ChfHideListener(this)));

        thbRow.setOnClickListener(null);
        thbRow.setOnTouchListener(new SwipeDismissTouchListener(thbRow, null, new ThbHideListener(this)));

        trlRow.setOnClickListener(null);
        trlRow.setOnTouchListener(new SwipeDismissTouchListener(trlRow, null, new TrlHideListener(this)));

        vdnRow.setOnClickListener(null);
        vdnRow.setOnTouchListener(new SwipeDismissTouchListener(vdnRow, null, new VdnHideListener(this)));

        arsRow.setOnClickListener(null);
        arsRow.setOnTouchListener(new SwipeDismissTouchListener(arsRow, null, new ArsHideListener(this)));

        mmkRow.setOnClickListener(null);
        mmkRow.setOnTouchListener(new SwipeDismissTouchListener(mmkRow, null, new MmkHideListener(this)));


        sarRow.setOnClickListener(null);
        sarRow.setOnTouchListener(new SwipeDismissTouchListener(sarRow, null, new SarHideListener(this)));

        aedRow.setOnClickListener(null);
        aedRow.setOnTouchListener(new SwipeDismissTouchListener(aedRow, null, new AedHideListener(this)));

        kwdRow.setOnClickListener(null);
        kwdRow.setOnTouchListener(new SwipeDismissTouchListener(kwdRow, null, new KwdHideListener(this)));

        iskRow.setOnClickListener(null);
        iskRow.setOnTouchListener(new SwipeDismissTouchListener(iskRow, null, new IskHideListener(this)));

        egpRow.setOnClickListener(null);
        egpRow.setOnTouchListener(new SwipeDismissTouchListener(egpRow, null, new EgpHideListener(this)));

        jodRow.setOnClickListener(null);
        jodRow.setOnTouchListener(new SwipeDismissTouchListener(jodRow, null, new JodHideListener(this)));

        pkrRow.setOnClickListener(null);
        pkrRow.setOnTouchListener(new SwipeDismissTouchListener(pkrRow, null, new PkrHideListener(this)));

        bdtRow.setOnClickListener(null);
        bdtRow.setOnTouchListener(new SwipeDismissTouchListener(bdtRow, null, new BdtHideListener(this)));

        clpRow.setOnClickListener(null);
        clpRow.setOnTouchListener(new SwipeDismissTouchListener(clpRow, null, new ClpHideListener(this)));

        bamRow.setOnClickListener(null);
        bamRow.setOnTouchListener(new SwipeDismissTouchListener(bamRow, null, new BamHideListener(this)));

        uahRow.setOnClickListener(null);
        uahRow.setOnTouchListener(new SwipeDismissTouchListener(uahRow, null, new UahHideListener(this)));

        byrRow.setOnClickListener(null);
        byrRow.setOnTouchListener(new SwipeDismissTouchListener(byrRow, null, new ByrHideListener(this)));

        allRow.setOnClickListener(null);
        allRow.setOnTouchListener(new SwipeDismissTouchListener(allRow, null, new AllHideListener(this)));

        crcRow.setOnClickListener(null);
        crcRow.setOnTouchListener(new SwipeDismissTouchListener(crcRow, null, new CrcHideListener(this)));

        hnlRow.setOnClickListener(null);
        hnlRow.setOnTouchListener(new SwipeDismissTouchListener(hnlRow, null, new HnlHideListener(this)));

        twdRow.setOnClickListener(null);
        twdRow.setOnTouchListener(new SwipeDismissTouchListener(twdRow, null, new TwdHideListener(this)));

        copRow.setOnClickListener(null);
        copRow.setOnTouchListener(new SwipeDismissTouchListener(copRow, null, new CopHideListener(this)));

        ghsRow.setOnClickListener(null);
        ghsRow.setOnTouchListener(new SwipeDismissTouchListener(ghsRow, null, new GhsHideListener(this)));


        nioRow.setOnClickListener(null);
        nioRow.setOnTouchListener(new SwipeDismissTouchListener(nioRow, null, new NioHideListener(this)));

        rsdRow.setOnClickListener(null);
        rsdRow.setOnTouchListener(new SwipeDismissTouchListener(rsdRow, null, new RsdHideListener(this)));

        bhdRow.setOnClickListener(null);
        bhdRow.setOnTouchListener(new SwipeDismissTouchListener(bhdRow, null, new BhdHideListener(this)));

        dopRow.setOnClickListener(null);
        dopRow.setOnTouchListener(new SwipeDismissTouchListener(dopRow, null, new DopHideListener(this)));

        gelRow.setOnClickListener(null);
        gelRow.setOnTouchListener(new SwipeDismissTouchListener(gelRow, null, new GelHideListener(this)));

        gtqRow.setOnClickListener(null);
        gtqRow.setOnTouchListener(new SwipeDismissTouchListener(gtqRow, null, new GtqHideListener(this)));

        irrRow.setOnClickListener(null);
        irrRow.setOnTouchListener(new SwipeDismissTouchListener(irrRow, null, new IrrHideListener(this)));

        lbpRow.setOnClickListener(null);
        lbpRow.setOnTouchListener(new SwipeDismissTouchListener(lbpRow, null, new LbpHideListener(this)));

        nprRow.setOnClickListener(null);
        nprRow.setOnTouchListener(new SwipeDismissTouchListener(nprRow, null, new NprHideListener(this)));

        ngnRow.setOnClickListener(null);
        ngnRow.setOnTouchListener(new SwipeDismissTouchListener(ngnRow, null, new NgnHideListener(this)));

        penRow.setOnClickListener(null);
        penRow.setOnTouchListener(new SwipeDismissTouchListener(penRow, null, new PenHideListener(this)));

        extraCurrencyRow.setOnClickListener(null);
        // The extra currency row can be swiped like the fixed rows; its undo case is 100 and not
        // the next index after 65.
        extraCurrencyRow.setOnTouchListener(new SwipeDismissTouchListener(extraCurrencyRow, null, new ExtraCurrencyHideListener(this)));
    }

    /**
     * Hides the soft keyboard for this fragment's window. getView must be non-null, so the call
     * only works while the fragment's view exists. Flags of 0 put no condition on how the keyboard
     * was opened.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        // Returns false and does nothing when no keyboard is shown for that window.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Refreshes currency rates if due based on the time remaining until refresh
     */
    public void refreshRatesIfDue() {
        // If nextUpdateDate is null or the task cannot start, the exception is caught and nothing
        // changes, including ratesStale.
        try {
            // With nextUpdateDate at epoch 0, the loadRates default, this test is true, so a fresh
            // install downloads on its first creation.
            if (new Date().after(nextUpdateDate)) {
                // execute receives rateApiUrl as built in onActivityCreated, so the request
                // follows the RATE_SERVER preference as it was when the fragment was created.
                ratesFetchTask.execute(rateApiUrl);
                // Reached only when execute returned without throwing.
                ratesStale = false;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Called through UndoCallback. The parcelable argument is not used, and the row comes from
     * pendingUndoIndex alone. The row slides back through showRow and its hide flag turns false,
     * but the flag reaches preferences only at the next onPause. An index without a case does
     * nothing.
     */
    @Override
    public void onUndo(Parcelable parcelable) {
        // Perform the undo
        switch (pendingUndoIndex) {
            // Index 0 is USD, which has no rate because the other amounts are computed from it.
            case 0:
                showRow(usdRow);
                usdEnabled = false;
                break;
            case 1:
                showRow(eurRow);
                eurEnabled = false;
                break;
            case 2:
                showRow(gbpRow);
                gbpEnabled = false;
                break;
            case 3:
                showRow(audRow);
                audEnabled = false;
                break;
            case 4:
                showRow(brlRow);
                brlEnabled = false;
                break;
            case 5:
                showRow(bgnRow);
                bgnEnabled = false;
                break;
            case 6:
                showRow(cadRow);
                cadEnabled = false;
                break;
            case 7:
                showRow(cnyRow);
                cnyEnabled = false;
                break;
            case 8:
                showRow(hrkRow);
                hrkEnabled = false;
                break;
            case 9:
                showRow(czkRow);
                czkEnabled = false;
                break;
            case 10:
                showRow(dkkRow);
                dkkEnabled = false;
                break;
            case 11:
                showRow(hkdRow);
                hkdEnabled = false;
                break;
            case 12:
                showRow(hufRow);
                hufEnabled = false;
                break;
            case 13:
                showRow(inrRow);
                inrEnabled = false;
                break;
            case 14:
                showRow(idrRow);
                idrEnabled = false;
                break;
            case 15:
                showRow(iqdRow);
                iqdEnabled = false;
                break;
            case 16:
                showRow(ilsRow);
                ilsEnabled = false;
                break;
            case 17:
                showRow(jpyRow);
                jpyEnabled = false;
                break;
            case 18:
                showRow(ltlRow);
                ltlEnabled = false;
                break;
            case 19:
                showRow(myrRow);
                myrEnabled = false;
                break;
            case 20:
                showRow(mxnRow);
                mxnEnabled = false;
                break;
            case 21:
                showRow(nzdRow);
                nzdEnabled = false;
                break;
            case 22:
                showRow(nokRow);
                nokEnabled = false;
                break;
            case 23:
                showRow(phpRow);
                phpEnabled = false;
                break;
            case 24:
                showRow(plnRow);
                plnEnabled = false;
                break;
            case 25:
                showRow(ronRow);
                ronEnabled = false;
                break;
            case 26:
                showRow(rubRow);
                rubEnabled = false;
                break;
            case 27:
                showRow(sgdRow);
                sgdEnabled = false;
                break;
            case 28:
                showRow(zarRow);
                zarEnabled = false;
                break;
            case 29:
                showRow(krwRow);
                krwEnabled = false;
                break;
            case 30:
                showRow(sekRow);
                sekEnabled = false;
                break;
            case 31:
                showRow(chfRow);
                chfEnabled = false;
                break;
            case 32:
                showRow(thbRow);
                thbEnabled = false;
                break;
            case 33:
                showRow(trlRow);
                trlEnabled = false;
                break;
            case 34:
                showRow(vdnRow);
                vdnEnabled = false;
                break;
            case 35:
                showRow(arsRow);
                arsEnabled = false;
                break;
            case 36:
                showRow(mmkRow);
                mmkEnabled = false;
                break;
            case 37:
                showRow(sarRow);
                sarEnabled = false;
                break;
            case 38:
                showRow(aedRow);
                aedEnabled = false;
                break;
            case 39:
                showRow(kwdRow);
                kwdEnabled = false;
                break;
            case 40:
                showRow(iskRow);
                iskEnabled = false;
                break;
            case 41:
                showRow(egpRow);
                egpEnabled = false;
                break;
            case 42:
                showRow(jodRow);
                jodEnabled = false;
                break;
            case 43:
                showRow(pkrRow);
                pkrEnabled = false;
                break;
            case 44:
                showRow(bdtRow);
                bdtEnabled = false;
                break;
            case 45:
                showRow(clpRow);
                clpEnabled = false;
                break;
            case 46:
                showRow(bamRow);
                bamEnabled = false;
                break;
            case 47:
                showRow(uahRow);
                uahEnabled = false;
                break;
            case 48:
                showRow(byrRow);
                byrEnabled = false;
                break;
            case 49:
                showRow(allRow);
                allEnabled = false;
                break;
            case 50:
                showRow(crcRow);
                crcEnabled = false;
                break;
            case 51:
                showRow(hnlRow);
                hnlEnabled = false;
                break;
            case 52:
                showRow(twdRow);
                twdEnabled = false;
                break;
            case 53:
                showRow(copRow);
                copEnabled = false;
                break;
            case 54:
                showRow(ghsRow);
                ghsEnabled = false;
                break;
            case 55:
                showRow(nioRow);
                nioEnabled = false;
                break;
            case 56:
                showRow(rsdRow);
                rsdEnabled = false;
                break;
            case 57:
                showRow(bhdRow);
                bhdEnabled = false;
                break;
            case 58:
                showRow(dopRow);
                dopEnabled = false;
                break;
            case 59:
                showRow(gelRow);
                gelEnabled = false;
                break;
            case 60:
                showRow(gtqRow);
                gtqEnabled = false;
                break;
            case 61:
                showRow(irrRow);
                irrEnabled = false;
                break;
            case 62:
                showRow(lbpRow);
                lbpEnabled = false;
                break;
            case 63:
                showRow(nprRow);
                nprEnabled = false;
                break;
            case 64:
                showRow(ngnRow);
                ngnEnabled = false;
                break;
            case 65:
                showRow(penRow);
                penEnabled = false;
                break;
            // The extra currency uses 100, kept apart from the 0 to 65 range of the fixed
            // currencies.
            case 100:
                showRow(extraCurrencyRow);
                extraCurrencyEnabled = false;
                break;
        }

    }

    /**
     * Wires the whole screen once the fragment's layout is in the activity's view hierarchy. The
     * steps run in this order: number format, request URL, download task, view lookups, dark
     * backgrounds, typefaces, text watchers, focus listeners, optional swipe listeners, stored
     * rates, optional refresh, subtitle. Views are found through getActivity().findViewById, so
     * each id must exist in the inflated layout, or the later calls on it throw
     * NullPointerException.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The framework checks that this super call is made and throws if it is missing.
        super.onActivityCreated(savedInstanceState);

        // Grouping and BigDecimal parsing apply to any text parsed or formatted with numberFormat.
        // Allowing 100 fraction digits lifts DecimalFormat's default limit of three, so 0.0001234
        // formats in full rather than as 0.
        numberFormat.setGroupingUsed(true);
        numberFormat.setParseBigDecimal(true);
        numberFormat.setMaximumFractionDigits(100);
        // The symbols come from MainActivity and are set again in onStart after
        // MainActivity.applyNumberSeparators runs.
        numberFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);

        // The pairs here follow the same order as the rate fields and the onUndo indexes 0 to 65.
        // USD is absent because it is the base. A new currency needs its USD pair here, a rate
        // field with a key in loadRates and saveRates, a flag key, a case in onUndo, a block in
        // updateRowVisibility, a row and a field lookup, and a watcher. The scheme and host come
        // from the RATE_SERVER preference (e.g. the stand-in in stubs/ at http://127.0.0.1:PORT).
        rateApiUrl = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("RATE_SERVER", "https://query.yahooapis.com") + "/v1/public/yql?q=" +
                "select%20*%20from%20yahoo.finance.xchange%20where%20pair%20in%20" +
                "(%22USDEUR%22%2C%22USDGBP%22%2C%22USDAUD%22%2C%22USDBRL%22%2C%22USDBGN%22%2C%22USDCAD%22%2C%22USDCNY%22%2C%22USDHRK%22%2C%22USDCZK%22%2C" +
                "%22USDDKK%22%2C%22USDHKD%22%2C%22USDHUF%22%2C%22USDINR%22%2C%22USDIDR%22%2C%22USDIQD%22%2C%22USDILS%22%2C%22USDJPY%22%2C" +
                "%22USDLTL%22%2C%22USDMYR%22%2C%22USDMXN%22%2C%22USDNZD%22%2C%22USDNOK%22%2C%22USDPHP%22%2C%22USDPLN%22%2C%22USDRON%22%2C" +
                "%22USDRUB%22%2C%22USDSGD%22%2C%22USDZAR%22%2C%22USDKRW%22%2C%22USDSEK%22%2C%22USDCHF%22%2C%22USDTHB%22%2C%22USDTRY%22%2C" +
                "%22USDVND%22%2C%22USDARS%22%2C%22USDMMK%22%2C%22USDSAR%22%2C%22USDAED%22%2C%22USDKWD%22%2C%22USDISK%22%2C%20" +
                "%22USDEGP%22%2C%20%22USDJOD%22%2C%20%22USDPKR%22%2C%20%22USDBDT%22%2C%20%22USDCLP%22%2C%20%22USDBAM%22%2C%20" +
                "%22USDUAH%22%2C%20%22USDBYR%22%2C%20%22USDALL%22%2C%20%22USDCRC%22%2C%20%22USDHNL%22%2C%20%22USDTWD%22%2C%20" +
                "%22USDCOP%22%2C%20%22USDGHS%22%2C%20%22USDNIO%22%2C%20%22USDRSD%22%2C%20%22USDBHD%22%2C%20%22USDDOP%22%2C%20" +
                "%22USDGEL%22%2C%20%22USDGTQ%22%2C%20%22USDIRR%22%2C%20%22USDLBP%22%2C%20%22USDNPR%22%2C%20%22USDNGN%22%2C%20" +
                "%22USDPEN%22)" +
                "&format=json&env=store%3A%2F%2Fdatatables.org%2Falltableswithkeys&callback=";

        // Built after rateApiUrl is assigned. The task receives only this fragment; the URL
        // reaches it later through execute.
        ratesFetchTask = new RateFetchTask(this);

        // Find currency rows
        usdRow = ((LinearLayout) getActivity().findViewById(R.id.usd));
        // Each lookup casts the found view, so an id whose view is not a LinearLayout would throw
        // ClassCastException here.
        eurRow = ((LinearLayout) getActivity().findViewById(R.id.eur));
        gbpRow = ((LinearLayout) getActivity().findViewById(R.id.gbp));
        audRow = (LinearLayout) getActivity().findViewById(R.id.aud);
        brlRow = (LinearLayout) getActivity().findViewById(R.id.brl);
        bgnRow = (LinearLayout) getActivity().findViewById(R.id.bgn);
        cadRow = (LinearLayout) getActivity().findViewById(R.id.cad);
        cnyRow = (LinearLayout) getActivity().findViewById(R.id.cny);
        hrkRow = (LinearLayout) getActivity().findViewById(R.id.hrk);
        czkRow = (LinearLayout) getActivity().findViewById(R.id.czk);
        dkkRow = (LinearLayout) getActivity().findViewById(R.id.dkk);
        hkdRow = (LinearLayout) getActivity().findViewById(R.id.hkd);
        hufRow = (LinearLayout) getActivity().findViewById(R.id.huf);
        inrRow = (LinearLayout) getActivity().findViewById(R.id.inr);
        idrRow = (LinearLayout) getActivity().findViewById(R.id.idr);
        iqdRow = (LinearLayout) getActivity().findViewById(R.id.iqd);
        ilsRow = (LinearLayout) getActivity().findViewById(R.id.ils);
        jpyRow = (LinearLayout) getActivity().findViewById(R.id.jpy);
        ltlRow = (LinearLayout) getActivity().findViewById(R.id.ltl);
        myrRow = (LinearLayout) getActivity().findViewById(R.id.myr);
        mxnRow = (LinearLayout) getActivity().findViewById(R.id.mxn);
        nzdRow = (LinearLayout) getActivity().findViewById(R.id.nzd);
        nokRow = (LinearLayout) getActivity().findViewById(R.id.nok);
        phpRow = (LinearLayout) getActivity().findViewById(R.id.php);
        plnRow = (LinearLayout) getActivity().findViewById(R.id.pln);
        ronRow = (LinearLayout) getActivity().findViewById(R.id.ron);
        rubRow = (LinearLayout) getActivity().findViewById(R.id.rub);
        sgdRow = (LinearLayout) getActivity().findViewById(R.id.sgd);
        zarRow = (LinearLayout) getActivity().findViewById(R.id.zar);
        krwRow = (LinearLayout) getActivity().findViewById(R.id.krw);
        sekRow = (LinearLayout) getActivity().findViewById(R.id.sek);
        chfRow = (LinearLayout) getActivity().findViewById(R.id.chf);
        thbRow = (LinearLayout) getActivity().findViewById(R.id.thb);
        trlRow = (LinearLayout) getActivity().findViewById(R.id.trl);
        vdnRow = (LinearLayout) getActivity().findViewById(R.id.vdn);
        arsRow = (LinearLayout) getActivity().findViewById(R.id.ars);
        mmkRow = (LinearLayout) getActivity().findViewById(R.id.mmk);
        sarRow = (LinearLayout) getActivity().findViewById(R.id.sar);
        aedRow = (LinearLayout) getActivity().findViewById(R.id.aed);
        kwdRow = (LinearLayout) getActivity().findViewById(R.id.kwd);
        iskRow = (LinearLayout) getActivity().findViewById(R.id.isk);
        egpRow = (LinearLayout) getActivity().findViewById(R.id.egp);
        jodRow = (LinearLayout) getActivity().findViewById(R.id.jod);
        pkrRow = (LinearLayout) getActivity().findViewById(R.id.pkr);
        bdtRow = (LinearLayout) getActivity().findViewById(R.id.bdt);
        clpRow = (LinearLayout) getActivity().findViewById(R.id.clp);
        bamRow = (LinearLayout) getActivity().findViewById(R.id.bam);
        uahRow = (LinearLayout) getActivity().findViewById(R.id.uah);
        byrRow = (LinearLayout) getActivity().findViewById(R.id.byr);
        allRow = (LinearLayout) getActivity().findViewById(R.id.all);
        crcRow = (LinearLayout) getActivity().findViewById(R.id.crc);
        hnlRow = (LinearLayout) getActivity().findViewById(R.id.hnl);
        twdRow = (LinearLayout) getActivity().findViewById(R.id.twd);
        copRow = (LinearLayout) getActivity().findViewById(R.id.cop);
        ghsRow = (LinearLayout) getActivity().findViewById(R.id.ghs);
        nioRow = (LinearLayout) getActivity().findViewById(R.id.nio);
        rsdRow = (LinearLayout) getActivity().findViewById(R.id.rsd);
        bhdRow = (LinearLayout) getActivity().findViewById(R.id.bhd);
        dopRow = (LinearLayout) getActivity().findViewById(R.id.dop);
        gelRow = (LinearLayout) getActivity().findViewById(R.id.gel);
        gtqRow = (LinearLayout) getActivity().findViewById(R.id.gtq);
        irrRow = (LinearLayout) getActivity().findViewById(R.id.irr);
        lbpRow = (LinearLayout) getActivity().findViewById(R.id.lbp);
        nprRow = (LinearLayout) getActivity().findViewById(R.id.npr);
        ngnRow = (LinearLayout) getActivity().findViewById(R.id.ngn);
        penRow = (LinearLayout) getActivity().findViewById(R.id.pen);
        // The extra row is looked up even when its flag keeps it hidden, because
        // updateRowVisibility and onResume change its visibility later.
        extraCurrencyRow = (LinearLayout) getActivity().findViewById(R.id.extraCurrency);
        // Find currency EditText fields
        usdInput = (EditText) getActivity().findViewById(R.id.usdEditText);
        // Each assignment replaces a static field, so clearInputs always works on the fields of
        // the most recently created fragment.
        eurInput = (EditText) getActivity().findViewById(R.id.eurEditText);
        gbpInput = (EditText) getActivity().findViewById(R.id.gbpEditText);
        audInput = (EditText) getActivity().findViewById(R.id.audEditText);
        brlInput = (EditText) getActivity().findViewById(R.id.brlEditText);
        bgnInput = (EditText) getActivity().findViewById(R.id.bgnEditText);
        cadInput = (EditText) getActivity().findViewById(R.id.cadEditText);
        cnyInput = (EditText) getActivity().findViewById(R.id.cnyEditText);
        hrkInput = (EditText) getActivity().findViewById(R.id.hrkEditText);
        czkInput = (EditText) getActivity().findViewById(R.id.czkEditText);
        dkkInput = (EditText) getActivity().findViewById(R.id.dkkEditText);
        hkdInput = (EditText) getActivity().findViewById(R.id.hkdEditText);
        hufInput = (EditText) getActivity().findViewById(R.id.hufEditText);
        inrInput = (EditText) getActivity().findViewById(R.id.inrEditText);
        idrInput = (EditText) getActivity().findViewById(R.id.idrEditText);
        iqdInput = (EditText) getActivity().findViewById(R.id.iqdEditText);
        ilsInput = (EditText) getActivity().findViewById(R.id.ilsEditText);
        jpyInput = (EditText) getActivity().findViewById(R.id.jpyEditText);
        ltlInput = (EditText) getActivity().findViewById(R.id.ltlEditText);
        myrInput = (EditText) getActivity().findViewById(R.id.myrEditText);
        mxnInput = (EditText) getActivity().findViewById(R.id.mxnEditText);
        nzdInput = (EditText) getActivity().findViewById(R.id.nzdEditText);
        nokInput = (EditText) getActivity().findViewById(R.id.nokEditText);
        phpInput = (EditText) getActivity().findViewById(R.id.phpEditText);
        plnInput = (EditText) getActivity().findViewById(R.id.plnEditText);
        ronInput = (EditText) getActivity().findViewById(R.id.ronEditText);
        rubInput = (EditText) getActivity().findViewById(R.id.rubEditText);
        sgdInput = (EditText) getActivity().findViewById(R.id.sgdEditText);
        zarInput = (EditText) getActivity().findViewById(R.id.zarEditText);
        krwInput = (EditText) getActivity().findViewById(R.id.krwEditText);
        sekInput = (EditText) getActivity().findViewById(R.id.sekEditText);
        chfInput = (EditText) getActivity().findViewById(R.id.chfEditText);
        thbInput = (EditText) getActivity().findViewById(R.id.thbEditText);
        trlInput = (EditText) getActivity().findViewById(R.id.trlEditText);
        vdnInput = (EditText) getActivity().findViewById(R.id.vdnEditText);
        arsInput = (EditText) getActivity().findViewById(R.id.arsEditText);
        mmkInput = (EditText) getActivity().findViewById(R.id.mmkEditText);
        sarInput = (EditText) getActivity().findViewById(R.id.sarEditText);
        aedInput = (EditText) getActivity().findViewById(R.id.aedEditText);
        kwdInput = (EditText) getActivity().findViewById(R.id.kwdEditText);
        iskInput = (EditText) getActivity().findViewById(R.id.iskEditText);
        egpInput = (EditText) getActivity().findViewById(R.id.egpEditText);
        jodInput = (EditText) getActivity().findViewById(R.id.jodEditText);
        pkrInput = (EditText) getActivity().findViewById(R.id.pkrEditText);
        bdtInput = (EditText) getActivity().findViewById(R.id.bdtEditText);
        clpInput = (EditText) getActivity().findViewById(R.id.clpEditText);
        bamInput = (EditText) getActivity().findViewById(R.id.bamEditText);
        uahInput = (EditText) getActivity().findViewById(R.id.uahEditText);
        byrInput = (EditText) getActivity().findViewById(R.id.byrEditText);
        allInput = (EditText) getActivity().findViewById(R.id.allEditText);
        crcInput = (EditText) getActivity().findViewById(R.id.crcEditText);
        hnlInput = (EditText) getActivity().findViewById(R.id.hnlEditText);
        twdInput = (EditText) getActivity().findViewById(R.id.twdEditText);
        copInput = (EditText) getActivity().findViewById(R.id.copEditText);
        ghsInput = (EditText) getActivity().findViewById(R.id.ghsEditText);
        nioInput = (EditText) getActivity().findViewById(R.id.nioEditText);
        rsdInput = (EditText) getActivity().findViewById(R.id.rsdEditText);
        bhdInput = (EditText) getActivity().findViewById(R.id.bhdEditText);
        dopInput = (EditText) getActivity().findViewById(R.id.dopEditText);
        gelInput = (EditText) getActivity().findViewById(R.id.gelEditText);
        gtqInput = (EditText) getActivity().findViewById(R.id.gtqEditText);
        irrInput = (EditText) getActivity().findViewById(R.id.irrEditText);
        lbpInput = (EditText) getActivity().findViewById(R.id.lbpEditText);
        nprInput = (EditText) getActivity().findViewById(R.id.nprEditText);
        ngnInput = (EditText) getActivity().findViewById(R.id.ngnEditText);
        penInput = (EditText) getActivity().findViewById(R.id.penEditText);
        // onResume later replaces this field's hint with the EXTRA_CURRENCY_NAME preference.
        extraCurrencyInput = (EditText) getActivity().findViewById(R.id.extraCurrencyEditText);

        // Backgrounds are replaced only for the dark theme; otherwise rows and fields keep what
        // the layout gives them.
        if (MainActivity.darkTheme) {
            // Set rows backgrounds
            usdRow.setBackgroundResource(R.drawable.card_green_dark);
            eurRow.setBackgroundResource(R.drawable.card_green_dark);
            gbpRow.setBackgroundResource(R.drawable.card_green_dark);
            audRow.setBackgroundResource(R.drawable.card_green_dark);
            brlRow.setBackgroundResource(R.drawable.card_green_dark);
            bgnRow.setBackgroundResource(R.drawable.card_green_dark);
            cadRow.setBackgroundResource(R.drawable.card_green_dark);
            cnyRow.setBackgroundResource(R.drawable.card_green_dark);
            hrkRow.setBackgroundResource(R.drawable.card_green_dark);
            czkRow.setBackgroundResource(R.drawable.card_green_dark);
            dkkRow.setBackgroundResource(R.drawable.card_green_dark);
            hkdRow.setBackgroundResource(R.drawable.card_green_dark);
            hufRow.setBackgroundResource(R.drawable.card_green_dark);
            inrRow.setBackgroundResource(R.drawable.card_green_dark);
            idrRow.setBackgroundResource(R.drawable.card_green_dark);
            iqdRow.setBackgroundResource(R.drawable.card_green_dark);
            ilsRow.setBackgroundResource(R.drawable.card_green_dark);
            jpyRow.setBackgroundResource(R.drawable.card_green_dark);
            ltlRow.setBackgroundResource(R.drawable.card_green_dark);
            myrRow.setBackgroundResource(R.drawable.card_green_dark);
            mxnRow.setBackgroundResource(R.drawable.card_green_dark);
            nzdRow.setBackgroundResource(R.drawable.card_green_dark);
            nokRow.setBackgroundResource(R.drawable.card_green_dark);
            phpRow.setBackgroundResource(R.drawable.card_green_dark);
            plnRow.setBackgroundResource(R.drawable.card_green_dark);
            ronRow.setBackgroundResource(R.drawable.card_green_dark);
            rubRow.setBackgroundResource(R.drawable.card_green_dark);
            sgdRow.setBackgroundResource(R.drawable.card_green_dark);
            zarRow.setBackgroundResource(R.drawable.card_green_dark);
            krwRow.setBackgroundResource(R.drawable.card_green_dark);
            sekRow.setBackgroundResource(R.drawable.card_green_dark);
            chfRow.setBackgroundResource(R.drawable.card_green_dark);
            thbRow.setBackgroundResource(R.drawable.card_green_dark);
            trlRow.setBackgroundResource(R.drawable.card_green_dark);
            vdnRow.setBackgroundResource(R.drawable.card_green_dark);
            arsRow.setBackgroundResource(R.drawable.card_green_dark);
            mmkRow.setBackgroundResource(R.drawable.card_green_dark);
            sarRow.setBackgroundResource(R.drawable.card_green_dark);
            aedRow.setBackgroundResource(R.drawable.card_green_dark);
            kwdRow.setBackgroundResource(R.drawable.card_green_dark);
            iskRow.setBackgroundResource(R.drawable.card_green_dark);
            egpRow.setBackgroundResource(R.drawable.card_green_dark);
            jodRow.setBackgroundResource(R.drawable.card_green_dark);
            pkrRow.setBackgroundResource(R.drawable.card_green_dark);
            bdtRow.setBackgroundResource(R.drawable.card_green_dark);
            clpRow.setBackgroundResource(R.drawable.card_green_dark);
            bamRow.setBackgroundResource(R.drawable.card_green_dark);
            uahRow.setBackgroundResource(R.drawable.card_green_dark);
            byrRow.setBackgroundResource(R.drawable.card_green_dark);
            allRow.setBackgroundResource(R.drawable.card_green_dark);
            crcRow.setBackgroundResource(R.drawable.card_green_dark);
            hnlRow.setBackgroundResource(R.drawable.card_green_dark);
            twdRow.setBackgroundResource(R.drawable.card_green_dark);
            copRow.setBackgroundResource(R.drawable.card_green_dark);
            ghsRow.setBackgroundResource(R.drawable.card_green_dark);
            nioRow.setBackgroundResource(R.drawable.card_green_dark);
            rsdRow.setBackgroundResource(R.drawable.card_green_dark);
            bhdRow.setBackgroundResource(R.drawable.card_green_dark);
            dopRow.setBackgroundResource(R.drawable.card_green_dark);
            gelRow.setBackgroundResource(R.drawable.card_green_dark);
            gtqRow.setBackgroundResource(R.drawable.card_green_dark);
            irrRow.setBackgroundResource(R.drawable.card_green_dark);
            lbpRow.setBackgroundResource(R.drawable.card_green_dark);
            nprRow.setBackgroundResource(R.drawable.card_green_dark);
            ngnRow.setBackgroundResource(R.drawable.card_green_dark);
            penRow.setBackgroundResource(R.drawable.card_green_dark);
            // The extra row gets the dark card too, so it matches the fixed rows when it is shown.
            extraCurrencyRow.setBackgroundResource(R.drawable.card_green_dark);

            // Set EditText fields backgrounds
            usdInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            eurInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            gbpInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            audInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            brlInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            bgnInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            cadInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            cnyInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            hrkInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            czkInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            dkkInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            hkdInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            hufInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            inrInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            idrInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            iqdInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            ilsInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            jpyInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            ltlInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            myrInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            mxnInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            nzdInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            nokInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            phpInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            plnInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            ronInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            rubInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            sgdInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            zarInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            krwInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            sekInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            chfInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            thbInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            trlInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            vdnInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            arsInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            mmkInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            sarInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            aedInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            kwdInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            iskInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            egpInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            jodInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            pkrInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            bdtInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            clpInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            bamInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            uahInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            byrInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            allInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            crcInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            hnlInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            twdInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            copInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            ghsInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            nioInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            rsdInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            bhdInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            dopInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            gelInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            gtqInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            irrInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            lbpInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            nprInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            ngnInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            penInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
            extraCurrencyInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
        }

        // Set EditText fields typeface
        usdInput.setTypeface(MainActivity.robotoLight);
        // Every field gets the shared MainActivity.robotoLight typeface, whatever the theme.
        eurInput.setTypeface(MainActivity.robotoLight);
        gbpInput.setTypeface(MainActivity.robotoLight);
        audInput.setTypeface(MainActivity.robotoLight);
        brlInput.setTypeface(MainActivity.robotoLight);
        bgnInput.setTypeface(MainActivity.robotoLight);
        cadInput.setTypeface(MainActivity.robotoLight);
        cnyInput.setTypeface(MainActivity.robotoLight);
        hrkInput.setTypeface(MainActivity.robotoLight);
        czkInput.setTypeface(MainActivity.robotoLight);
        dkkInput.setTypeface(MainActivity.robotoLight);
        hkdInput.setTypeface(MainActivity.robotoLight);
        hufInput.setTypeface(MainActivity.robotoLight);
        inrInput.setTypeface(MainActivity.robotoLight);
        idrInput.setTypeface(MainActivity.robotoLight);
        iqdInput.setTypeface(MainActivity.robotoLight);
        ilsInput.setTypeface(MainActivity.robotoLight);
        jpyInput.setTypeface(MainActivity.robotoLight);
        ltlInput.setTypeface(MainActivity.robotoLight);
        myrInput.setTypeface(MainActivity.robotoLight);
        mxnInput.setTypeface(MainActivity.robotoLight);
        nzdInput.setTypeface(MainActivity.robotoLight);
        nokInput.setTypeface(MainActivity.robotoLight);
        phpInput.setTypeface(MainActivity.robotoLight);
        plnInput.setTypeface(MainActivity.robotoLight);
        ronInput.setTypeface(MainActivity.robotoLight);
        rubInput.setTypeface(MainActivity.robotoLight);
        sgdInput.setTypeface(MainActivity.robotoLight);
        zarInput.setTypeface(MainActivity.robotoLight);
        krwInput.setTypeface(MainActivity.robotoLight);
        sekInput.setTypeface(MainActivity.robotoLight);
        chfInput.setTypeface(MainActivity.robotoLight);
        thbInput.setTypeface(MainActivity.robotoLight);
        trlInput.setTypeface(MainActivity.robotoLight);
        vdnInput.setTypeface(MainActivity.robotoLight);
        arsInput.setTypeface(MainActivity.robotoLight);
        mmkInput.setTypeface(MainActivity.robotoLight);
        sarInput.setTypeface(MainActivity.robotoLight);
        aedInput.setTypeface(MainActivity.robotoLight);
        kwdInput.setTypeface(MainActivity.robotoLight);
        iskInput.setTypeface(MainActivity.robotoLight);
        egpInput.setTypeface(MainActivity.robotoLight);
        jodInput.setTypeface(MainActivity.robotoLight);
        pkrInput.setTypeface(MainActivity.robotoLight);
        bdtInput.setTypeface(MainActivity.robotoLight);
        clpInput.setTypeface(MainActivity.robotoLight);
        bamInput.setTypeface(MainActivity.robotoLight);
        uahInput.setTypeface(MainActivity.robotoLight);
        byrInput.setTypeface(MainActivity.robotoLight);
        allInput.setTypeface(MainActivity.robotoLight);
        crcInput.setTypeface(MainActivity.robotoLight);
        hnlInput.setTypeface(MainActivity.robotoLight);
        twdInput.setTypeface(MainActivity.robotoLight);
        copInput.setTypeface(MainActivity.robotoLight);
        ghsInput.setTypeface(MainActivity.robotoLight);
        nioInput.setTypeface(MainActivity.robotoLight);
        rsdInput.setTypeface(MainActivity.robotoLight);
        bhdInput.setTypeface(MainActivity.robotoLight);
        dopInput.setTypeface(MainActivity.robotoLight);
        gelInput.setTypeface(MainActivity.robotoLight);
        gtqInput.setTypeface(MainActivity.robotoLight);
        irrInput.setTypeface(MainActivity.robotoLight);
        lbpInput.setTypeface(MainActivity.robotoLight);
        nprInput.setTypeface(MainActivity.robotoLight);
        ngnInput.setTypeface(MainActivity.robotoLight);
        penInput.setTypeface(MainActivity.robotoLight);
        extraCurrencyInput.setTypeface(MainActivity.robotoLight);

        // Attach text change listeners for amount fields
        usdInput.addTextChangedListener(createAmountWatcher(usdInput));
        // Each field gets a watcher that knows which field it serves; USD through VND use
        // AmountTextWatcher.
        eurInput.addTextChangedListener(createAmountWatcher(eurInput));
        gbpInput.addTextChangedListener(createAmountWatcher(gbpInput));
        audInput.addTextChangedListener(createAmountWatcher(audInput));
        brlInput.addTextChangedListener(createAmountWatcher(brlInput));
        bgnInput.addTextChangedListener(createAmountWatcher(bgnInput));
        cadInput.addTextChangedListener(createAmountWatcher(cadInput));
        cnyInput.addTextChangedListener(createAmountWatcher(cnyInput));
        hrkInput.addTextChangedListener(createAmountWatcher(hrkInput));
        czkInput.addTextChangedListener(createAmountWatcher(czkInput));
        dkkInput.addTextChangedListener(createAmountWatcher(dkkInput));
        hkdInput.addTextChangedListener(createAmountWatcher(hkdInput));
        hufInput.addTextChangedListener(createAmountWatcher(hufInput));
        inrInput.addTextChangedListener(createAmountWatcher(inrInput));
        idrInput.addTextChangedListener(createAmountWatcher(idrInput));
        iqdInput.addTextChangedListener(createAmountWatcher(iqdInput));
        ilsInput.addTextChangedListener(createAmountWatcher(ilsInput));
        jpyInput.addTextChangedListener(createAmountWatcher(jpyInput));
        ltlInput.addTextChangedListener(createAmountWatcher(ltlInput));
        myrInput.addTextChangedListener(createAmountWatcher(myrInput));
        mxnInput.addTextChangedListener(createAmountWatcher(mxnInput));
        nzdInput.addTextChangedListener(createAmountWatcher(nzdInput));
        nokInput.addTextChangedListener(createAmountWatcher(nokInput));
        phpInput.addTextChangedListener(createAmountWatcher(phpInput));
        plnInput.addTextChangedListener(createAmountWatcher(plnInput));
        ronInput.addTextChangedListener(createAmountWatcher(ronInput));
        rubInput.addTextChangedListener(createAmountWatcher(rubInput));
        sgdInput.addTextChangedListener(createAmountWatcher(sgdInput));
        zarInput.addTextChangedListener(createAmountWatcher(zarInput));
        krwInput.addTextChangedListener(createAmountWatcher(krwInput));
        sekInput.addTextChangedListener(createAmountWatcher(sekInput));
        chfInput.addTextChangedListener(createAmountWatcher(chfInput));
        thbInput.addTextChangedListener(createAmountWatcher(thbInput));
        trlInput.addTextChangedListener(createAmountWatcher(trlInput));
        vdnInput.addTextChangedListener(createAmountWatcher(vdnInput));
        // From ARS onward, including the extra field, the fields get RateTextWatcher instead; a
        // new currency's field must be given one of the two.
        arsInput.addTextChangedListener(createRateWatcher(arsInput));
        mmkInput.addTextChangedListener(createRateWatcher(mmkInput));
        sarInput.addTextChangedListener(createRateWatcher(sarInput));
        aedInput.addTextChangedListener(createRateWatcher(aedInput));
        kwdInput.addTextChangedListener(createRateWatcher(kwdInput));
        iskInput.addTextChangedListener(createRateWatcher(iskInput));
        egpInput.addTextChangedListener(createRateWatcher(egpInput));
        jodInput.addTextChangedListener(createRateWatcher(jodInput));
        pkrInput.addTextChangedListener(createRateWatcher(pkrInput));
        bdtInput.addTextChangedListener(createRateWatcher(bdtInput));
        clpInput.addTextChangedListener(createRateWatcher(clpInput));
        bamInput.addTextChangedListener(createRateWatcher(bamInput));
        uahInput.addTextChangedListener(createRateWatcher(uahInput));
        byrInput.addTextChangedListener(createRateWatcher(byrInput));
        allInput.addTextChangedListener(createRateWatcher(allInput));
        crcInput.addTextChangedListener(createRateWatcher(crcInput));
        hnlInput.addTextChangedListener(createRateWatcher(hnlInput));
        twdInput.addTextChangedListener(createRateWatcher(twdInput));
        copInput.addTextChangedListener(createRateWatcher(copInput));
        ghsInput.addTextChangedListener(createRateWatcher(ghsInput));
        nioInput.addTextChangedListener(createRateWatcher(nioInput));
        rsdInput.addTextChangedListener(createRateWatcher(rsdInput));
        bhdInput.addTextChangedListener(createRateWatcher(bhdInput));
        dopInput.addTextChangedListener(createRateWatcher(dopInput));
        gelInput.addTextChangedListener(createRateWatcher(gelInput));
        gtqInput.addTextChangedListener(createRateWatcher(gtqInput));
        irrInput.addTextChangedListener(createRateWatcher(irrInput));
        lbpInput.addTextChangedListener(createRateWatcher(lbpInput));
        nprInput.addTextChangedListener(createRateWatcher(nprInput));
        ngnInput.addTextChangedListener(createRateWatcher(ngnInput));
        penInput.addTextChangedListener(createRateWatcher(penInput));
        extraCurrencyInput.addTextChangedListener(createRateWatcher(extraCurrencyInput));

        // Attach focus change listeners
        usdInput.setOnFocusChangeListener(createFocusListener());
        // Each field gets a separate focus listener, all bound to this fragment.
        eurInput.setOnFocusChangeListener(createFocusListener());
        gbpInput.setOnFocusChangeListener(createFocusListener());
        audInput.setOnFocusChangeListener(createFocusListener());
        brlInput.setOnFocusChangeListener(createFocusListener());
        bgnInput.setOnFocusChangeListener(createFocusListener());
        cadInput.setOnFocusChangeListener(createFocusListener());
        cnyInput.setOnFocusChangeListener(createFocusListener());
        hrkInput.setOnFocusChangeListener(createFocusListener());
        czkInput.setOnFocusChangeListener(createFocusListener());
        dkkInput.setOnFocusChangeListener(createFocusListener());
        hkdInput.setOnFocusChangeListener(createFocusListener());
        hufInput.setOnFocusChangeListener(createFocusListener());
        inrInput.setOnFocusChangeListener(createFocusListener());
        idrInput.setOnFocusChangeListener(createFocusListener());
        iqdInput.setOnFocusChangeListener(createFocusListener());
        ilsInput.setOnFocusChangeListener(createFocusListener());
        jpyInput.setOnFocusChangeListener(createFocusListener());
        ltlInput.setOnFocusChangeListener(createFocusListener());
        myrInput.setOnFocusChangeListener(createFocusListener());
        mxnInput.setOnFocusChangeListener(createFocusListener());
        nzdInput.setOnFocusChangeListener(createFocusListener());
        nokInput.setOnFocusChangeListener(createFocusListener());
        phpInput.setOnFocusChangeListener(createFocusListener());
        plnInput.setOnFocusChangeListener(createFocusListener());
        ronInput.setOnFocusChangeListener(createFocusListener());
        rubInput.setOnFocusChangeListener(createFocusListener());
        sgdInput.setOnFocusChangeListener(createFocusListener());
        zarInput.setOnFocusChangeListener(createFocusListener());
        krwInput.setOnFocusChangeListener(createFocusListener());
        sekInput.setOnFocusChangeListener(createFocusListener());
        chfInput.setOnFocusChangeListener(createFocusListener());
        thbInput.setOnFocusChangeListener(createFocusListener());
        trlInput.setOnFocusChangeListener(createFocusListener());
        vdnInput.setOnFocusChangeListener(createFocusListener());
        arsInput.setOnFocusChangeListener(createFocusListener());
        mmkInput.setOnFocusChangeListener(createFocusListener());
        sarInput.setOnFocusChangeListener(createFocusListener());
        aedInput.setOnFocusChangeListener(createFocusListener());
        kwdInput.setOnFocusChangeListener(createFocusListener());
        iskInput.setOnFocusChangeListener(createFocusListener());
        egpInput.setOnFocusChangeListener(createFocusListener());
        jodInput.setOnFocusChangeListener(createFocusListener());
        pkrInput.setOnFocusChangeListener(createFocusListener());
        bdtInput.setOnFocusChangeListener(createFocusListener());
        clpInput.setOnFocusChangeListener(createFocusListener());
        bamInput.setOnFocusChangeListener(createFocusListener());
        uahInput.setOnFocusChangeListener(createFocusListener());
        byrInput.setOnFocusChangeListener(createFocusListener());
        allInput.setOnFocusChangeListener(createFocusListener());
        crcInput.setOnFocusChangeListener(createFocusListener());
        hnlInput.setOnFocusChangeListener(createFocusListener());
        twdInput.setOnFocusChangeListener(createFocusListener());
        copInput.setOnFocusChangeListener(createFocusListener());
        ghsInput.setOnFocusChangeListener(createFocusListener());
        nioInput.setOnFocusChangeListener(createFocusListener());
        rsdInput.setOnFocusChangeListener(createFocusListener());
        bhdInput.setOnFocusChangeListener(createFocusListener());
        dopInput.setOnFocusChangeListener(createFocusListener());
        gelInput.setOnFocusChangeListener(createFocusListener());
        gtqInput.setOnFocusChangeListener(createFocusListener());
        irrInput.setOnFocusChangeListener(createFocusListener());
        lbpInput.setOnFocusChangeListener(createFocusListener());
        nprInput.setOnFocusChangeListener(createFocusListener());
        ngnInput.setOnFocusChangeListener(createFocusListener());
        penInput.setOnFocusChangeListener(createFocusListener());
        extraCurrencyInput.setOnFocusChangeListener(createFocusListener());


        // Attach listeners for swipe to hide action
        if (MainActivity.swipeEnabled) {
            // Runs only when MainActivity.swipeEnabled is set; without it, rows cannot be swiped
            // away and undoBarController stays null.
            attachRowTouchListeners();
        }

        // Load saved rates if any
        loadRates();

        // Refresh rates if due and no previous instance
        if (savedInstanceState == null) {
            // Only on a fresh creation. After a configuration change, savedInstanceState is
            // non-null and no download starts from here, even if one is due.
            refreshRatesIfDue();
        }

        // Show the last update text as the ActionBar subtitle
        MainActivity.actionBar.setSubtitle(lastUpdateText);

    }

    /**
     * Inflates the fragment layout without attaching it, because the framework adds the returned
     * view to container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false for attachToRoot returns the layout's own root view rather than the
        // container.
        return inflater.inflate(R.layout.fragment_currency, container, false);
    }

    /**
     * Stores the hide flags and then the rates on every pause, so changes from swipes, undos and
     * downloads are kept across restarts. saveCurrencyFlags also recomputes
     * MainActivity.hideCurrency.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Save hiding flags and rates
        saveCurrencyFlags();
        saveRates();
    }

    /**
     * Rereads the extra currency's flag, rate and hint, so values written to preferences while the
     * fragment was paused take effect without a restart. The fixed currencies' flags were already
     * loaded in onStart.
     */
    @Override
    public void onResume() {
        super.onResume();
        // app resumes - load extra currency row preferences
        SharedPreferences currencyPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        extraCurrencyEnabled = currencyPrefs.getBoolean("EXTRA_CURRENCY", true);
        // The default of 1 makes the extra amount equal the base amount until a value is stored;
        // saveRates never writes this rate.
        extraCurrencyRate = currencyPrefs.getFloat("EXTRA_CURRENCY_VALUE", 1f);
        // An empty default leaves the field without hint text.
        extraCurrencyInput.setHint(currencyPrefs.getString("EXTRA_CURRENCY_NAME", ""));
        // update extra currency row visibility
        if (extraCurrencyEnabled && extraCurrencyRow.getVisibility() == View.VISIBLE) {
            extraCurrencyRow.setVisibility(View.GONE);
        } else if (!extraCurrencyEnabled && extraCurrencyRow.getVisibility() == View.GONE) {
            extraCurrencyRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refreshes the number separators and the hide flags, then lays out the rows. With a
     * transition pending, the layout runs through RefreshRunnable 300 ms later on the handler.
     * Otherwise updateRowVisibility runs at once, and it also clears the transition flag.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Runs before numberFormat takes MainActivity.decimalSymbols, so the formatter gets the
        // symbols as they stand after this call.
        MainActivity.applyNumberSeparators();
        // reapply number formatter symbols
        numberFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);
        // The flags must be loaded before updateRowVisibility reads them, whether it runs now or
        // after the delay.
        loadCurrencyFlags();
        if (MainActivity.animateTransition) {
            // update the rows after a short delay
            handler.postDelayed(new RefreshRunnable(this), 300);
        } else {
            // Without a pending transition, showRowAnimated only makes the shown rows visible, so
            // this pass finishes without animation.
            updateRowVisibility();
        }
    }


}
