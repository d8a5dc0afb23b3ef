/*
 * Shows twelve swipe-dismissable cards, each holding one volumetric-flow EditText, and provides
 * BigDecimal conversion and rounding helpers. onActivityCreated finds the views and themes them.
 * It gives every input a VolumetricFlowTextWatcher and a FocusDecimalFormatter. When swipe is
 * enabled, it also attaches a SwipeDismissTouchListener whose Hide callback sets a static hidden
 * flag and undoIndex for onUndo. The hidden flags live in default SharedPreferences: onStart loads
 * them and lays out the cards, onPause saves them, and onResume rereads the extra card's flag,
 * factor and name.
 */
package com.PelroVio.SConverter;

import android.app.Fragment;
import android.content.Context;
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

public class VolumetricFlowFragment extends Fragment implements UndoCallback {

    /**
     * Per-card hidden flags. They are static so the Hide callbacks can set them directly. A true
     * flag makes restoreCardVisibility set the card GONE, and savePreferences persists it across
     * restarts.
     */
    public static boolean usGpdHidden, usGpmHidden, cfmHidden, impGpdHidden, impGpmHidden, m3SecHidden, m3MinHidden, m3HHidden, literSecHidden, literMinHidden, literHHidden, extraFlowHidden;
    LinearLayout usGpdCard, usGpmCard, cfmCard, impGpdCard, impGpmCard, m3SecCard, m3MinCard, m3HCard, literSecCard, literMinCard, literHCard, extraFlowCard;
    /**
     * Static so the Hide callbacks can read an input's hint for the undo message and so the static
     * clearInputs can reach the inputs; all are null until onActivityCreated has run.
     */
    static EditText usGpdInput, usGpmInput, cfmInput, impGpdInput, impGpmInput, m3SecInput, m3MinInput, m3HInput, literSecInput, literMinInput, literHInput, extraFlowInput;
    /**
     * Working values; roundValues reads and rewrites all twelve, so every one must be non-null
     * before it is called or it throws NullPointerException.
     */
    BigDecimal flowRateK, flowRateL, flowRateM, flowRateN, flowRateO, flowRateP, flowRateQ, flowRateR, flowRateS, flowRateT, flowRateU, flowRateV;
    /**
     * Created only in bindTouchHandlers, so it stays null when swipe is disabled; the Hide
     * callbacks that call show on it exist only in that case too.
     */
    UndoBar undoBar;
    DecimalFormat decimalFormat = new DecimalFormat();
    /**
     * Seven significant digits with MathContext's default HALF_UP rounding; only roundValues uses
     * it, while the conversion helpers keep 34 digits through DECIMAL128.
     */
    MathContext mathContext = new MathContext(7);
    /**
     * Index of the card hidden by the last swipe, 0 to 11 in the order of the card fields; each
     * dismiss overwrites it, so only the most recent hide can be undone.
     */
    int undoIndex;
    /**
     * Multiplier for the extra card, read in onResume with a default of 1.
     */
    float extraFlowFactor;
    /**
     * Bound to the Looper of the thread that constructs the fragment; onStart posts the delayed
     * refresh runnable on it.
     */
    private final Handler handler = new Handler();

    private TextWatcher createTextWatcher(final EditText editText) {
        return new VolumetricFlowTextWatcher(this, editText);
    }

    private View.OnFocusChangeListener createFocusListener() {
        return new FocusDecimalFormatter(this);
    }

    /**
     * The float widens to a double before BigDecimal.valueOf, so a factor like 1.1f becomes about
     * 1.100000023841858 and that error stays in the product until roundValues trims it.
     */
    final BigDecimal convertByExtraFactor(BigDecimal currentValue){
        return currentValue.multiply(BigDecimal.valueOf(extraFlowFactor), MathContext.DECIMAL128);
    }

    /**
     * Turns field text into a number using the locale separators from MainActivity; it never
     * throws, because any parse failure yields BigDecimal.ZERO.
     */
    BigDecimal parseInput(CharSequence current) {
        BigDecimal returnValue;
        if(MainActivity.groupingSeparator.contains(".")) {
            try {
                // With '.' as grouping separator the text goes to Double.parseDouble unchanged, so
                // it only parses once grouping dots are gone and a '.' marks the decimal point.
                // BigDecimal.valueOf goes through Double.toString, so 0.1 stays 0.1 instead of its
                // binary expansion.
                returnValue = BigDecimal.valueOf(Double.parseDouble(current.toString()));
            } catch (Exception e) {
                // Empty text, a lone minus sign or any other unparsable string lands here and
                // becomes zero.
                returnValue = BigDecimal.ZERO;
            }
        } else {
            try {
                // Grouping separator removed, then decimal separator mapped to '.': with ','
                // grouping and '.' decimal, "1,234.5" becomes "1234.5" and then 1234.5.
                returnValue = BigDecimal.valueOf(Double.parseDouble(current.toString().replace(MainActivity.groupingSeparator,"").replace(MainActivity.decimalSeparator, ".")));
            } catch (Exception e) {
                returnValue = BigDecimal.ZERO;
            }
        }
        return returnValue;
    }


    /**
     * 3,600,000 is 3600 × 1000: 0.5 gives 1800000.0. This helper and the fixed-factor helpers
     * below multiply at DECIMAL128 (34 digits), leaving the final rounding to roundValues.
     */
    final BigDecimal toMillisFromHours(BigDecimal currentValue){
        return currentValue.multiply(new BigDecimal("3600000"), MathContext.DECIMAL128);
    }

    /**
     * 60,000 is 60 × 1000: 2 gives 120000.
     */
    final BigDecimal toMillisFromMinutes(BigDecimal currentValue){
       return currentValue.multiply(new BigDecimal("60000"), MathContext.DECIMAL128);
    }

    /**
     * 1.25 gives 1250.00.
     */
    final BigDecimal scaleBy1000(BigDecimal currentValue){
        return currentValue.multiply(new BigDecimal("1000"), MathContext.DECIMAL128);
    }

    /**
     * 3600 seconds per hour, so m³/s becomes m³/h: 1.5 becomes 5400.0.
     */
    final BigDecimal toSecondsFromMinutes(BigDecimal currentValue){
        return currentValue.multiply(new BigDecimal("3600"), MathContext.DECIMAL128);
    }

    /**
     * Plain factor of 60: 2.5 gives 150.0.
     */
    BigDecimal convertRate(BigDecimal currentValue){
        return currentValue.multiply(new BigDecimal("60"), MathContext.DECIMAL128);
    }

    /**
     * 2 gives 4238.
     */
    final BigDecimal convertFactor2119(BigDecimal currentValue){
        return currentValue.multiply(new BigDecimal("2119"), MathContext.DECIMAL128);
    }

    /**
     * 0.5 gives 9500000.0.
     */
    final BigDecimal convertFactor19000000(BigDecimal currentValue) {
        return currentValue.multiply(new BigDecimal("19000000"), MathContext.DECIMAL128);
    }

    /**
     * 3 gives 39600.
     */
    final BigDecimal convertFactor13200(BigDecimal currentValue) {
        return currentValue.multiply(new BigDecimal("13200"), MathContext.DECIMAL128);
    }

    /**
     * 0.25 gives 5700000.00.
     */
    final BigDecimal convertFactor22800000(BigDecimal currentValue) {
        return currentValue.multiply(new BigDecimal("22800000"), MathContext.DECIMAL128);
    }

    /**
     * 2 gives 31704.
     */
    final BigDecimal convertFactor15852(BigDecimal currentValue){
        return currentValue.multiply(new BigDecimal("15852"), MathContext.DECIMAL128);
    }


    /**
     * Rounds values to the precision of mathContext
     */
    final void roundValues(){
        // Multiplying by 1 under mathContext rounds to 7 significant digits: 1234.56789 becomes
        // 1234.568 and 3600000.5 becomes 3600001.
        flowRateK = flowRateK.multiply(new BigDecimal("1"), mathContext);
        flowRateL = flowRateL.multiply(new BigDecimal("1"), mathContext);
        flowRateM = flowRateM.multiply(new BigDecimal("1"), mathContext);
        flowRateN = flowRateN.multiply(new BigDecimal("1"), mathContext);
        flowRateO = flowRateO.multiply(new BigDecimal("1"), mathContext);
        flowRateP = flowRateP.multiply(new BigDecimal("1"), mathContext);
        flowRateQ = flowRateQ.multiply(new BigDecimal("1"), mathContext);
        flowRateR = flowRateR.multiply(new BigDecimal("1"), mathContext);
        flowRateS = flowRateS.multiply(new BigDecimal("1"), mathContext);
        flowRateT = flowRateT.multiply(new BigDecimal("1"), mathContext);
        flowRateU = flowRateU.multiply(new BigDecimal("1"), mathContext);
        flowRateV = flowRateV.multiply(new BigDecimal("1"), mathContext);
    }


    /**
     * Needs an undobar view in the activity layout. Each card gets its own Hide callback, which
     * sets that card's hidden flag and the undoIndex that onUndo switches on.
     */
    private void bindTouchHandlers() { // set touch listeners to all linear layouts for swipe to dismiss functionality
        undoBar = new UndoBar(getActivity().findViewById(R.id.undobar), this);
        // Android's View.setOnClickListener also marks the view clickable even when given null, so
        // the card receives the full touch stream the swipe listener needs.
        usGpdCard.setOnClickListener(null);
        usGpdCard.setOnTouchListener(new SwipeDismissTouchListener(usGpdCard, null, new HideUsGpdCallback(this)));
        usGpmCard.setOnClickListener(null);
        usGpmCard.setOnTouchListener(new SwipeDismissTouchListener(usGpmCard, null, new HideUsGpmCallback(this)));
        cfmCard.setOnClickListener(null);
        cfmCard.setOnTouchListener(new SwipeDismissTouchListener(cfmCard, null, new HideCfmCallback(this)));
        impGpdCard.setOnClickListener(null);
        impGpdCard.setOnTouchListener(new SwipeDismissTouchListener(impGpdCard, null, new HideImpGpdCallback(this)));
        impGpmCard.setOnClickListener(null);
        impGpmCard.setOnTouchListener(new SwipeDismissTouchListener(impGpmCard, null, new HideImpGpmCallback(this)));
        m3SecCard.setOnClickListener(null);
        m3SecCard.setOnTouchListener(new SwipeDismissTouchListener(m3SecCard, null, new HideM3SecCallback(this)));
        m3MinCard.setOnClickListener(null);
        m3MinCard.setOnTouchListener(new SwipeDismissTouchListener(m3MinCard, null, new HideM3MinCallback(this)));
        m3HCard.setOnClickListener(null);
        m3HCard.setOnTouchListener(new SwipeDismissTouchListener(m3HCard, null, new HideM3HCallback(this)));
        literSecCard.setOnClickListener(null);
        literSecCard.setOnTouchListener(new SwipeDismissTouchListener(literSecCard, null, new HideLiterSecCallback(this)));
        literMinCard.setOnClickListener(null);
        literMinCard.setOnTouchListener(new SwipeDismissTouchListener(literMinCard, null, new HideLiterMinCallback(this)));
        literHCard.setOnClickListener(null);
        literHCard.setOnTouchListener(new SwipeDismissTouchListener(literHCard, null, new HideLiterHCallback(this)));
        extraFlowCard.setOnClickListener(null);
        extraFlowCard.setOnTouchListener(new SwipeDismissTouchListener(extraFlowCard, null, new HideExtraFlowCallback(this)));
    }

    private void loadPreferences() {
        // The keys here must match savePreferences exactly; renaming one on either side silently
        // drops the saved state for that card.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        usGpdHidden = pref.getBoolean("USGPD", false);
        usGpmHidden = pref.getBoolean("USGPM", false);
        cfmHidden = pref.getBoolean("CFM", false);
        impGpdHidden = pref.getBoolean("IMPGPD", false);
        impGpmHidden = pref.getBoolean("IMPGPM", false);
        m3SecHidden = pref.getBoolean("M3SEC", false);
        m3MinHidden = pref.getBoolean("M3MIN", false);
        m3HHidden = pref.getBoolean("M3H", false);
        literSecHidden = pref.getBoolean("LITERSEC", false);
        literMinHidden = pref.getBoolean("LITERMIN", false);
        literHHidden = pref.getBoolean("LITERH", false);
        // Unlike the other cards, the extra card defaults to hidden until a true/false value has
        // been saved for its key.
        extraFlowHidden = pref.getBoolean("EXTRA_VOLUMETRIC_FLOW", true);
    }


    private void savePreferences() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("USGPD", usGpdHidden);
        edit.putBoolean("USGPM", usGpmHidden);
        edit.putBoolean("CFM", cfmHidden);
        edit.putBoolean("IMPGPD", impGpdHidden);
        edit.putBoolean("IMPGPM", impGpmHidden);
        edit.putBoolean("M3SEC", m3SecHidden);
        edit.putBoolean("M3MIN", m3MinHidden);
        edit.putBoolean("M3H", m3HHidden);
        edit.putBoolean("LITERSEC", literSecHidden);
        edit.putBoolean("LITERMIN", literMinHidden);
        edit.putBoolean("LITERH", literHHidden);
        edit.putBoolean("EXTRA_VOLUMETRIC_FLOW", extraFlowHidden);
        // commit writes synchronously, so the flags are stored before onPause returns.
        edit.commit();
        // True only when all eleven standard cards are hidden; the extra card's flag is
        // deliberately not part of this check.
        MainActivity.hideVolumeFlow = usGpdHidden && usGpmHidden && cfmHidden && impGpdHidden && impGpmHidden && m3SecHidden && m3MinHidden && m3HHidden && literSecHidden && literMinHidden && literHHidden;
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getView must be non-null, so this only works while the fragment's view exists, as it
        // does when a swipe triggers a Hide callback.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public void onUndo(Parcelable token) {
        // The token is ignored; undoIndex alone picks the card, and a value outside 0 to 11 does
        // nothing.
        switch(undoIndex) {
            case 0:
                showCard(usGpdCard);
                // The cleared flag reaches storage only at the next onPause through
                // savePreferences.
                usGpdHidden = false;
                break;
            case 1:
                showCard(usGpmCard);
                usGpmHidden = false;
                break;
            case 2:
                showCard(cfmCard);
                cfmHidden = false;
                break;
            case 3:
                showCard(impGpdCard);
                impGpdHidden = false;
                break;
            case 4:
                showCard(impGpmCard);
                impGpmHidden = false;
                break;
            case 5:
                showCard(m3SecCard);
                m3SecHidden = false;
                break;
            case 6:
                showCard(m3MinCard);
                m3MinHidden = false;
                break;
            case 7:
                showCard(m3HCard);
                m3HHidden = false;
                break;
            case 8:
                showCard(literSecCard);
                literSecHidden = false;
                break;
            case 9:
                showCard(literMinCard);
                literMinHidden = false;
                break;
            case 10:
                showCard(literHCard);
                literHHidden = false;
                break;
            case 11:
                showCard(extraFlowCard);
                extraFlowHidden = false;
                break;
        }
    }

    /**
     * Visible cards get durations starting at 500 ms and growing 50 ms each. Hidden cards are set
     * GONE and don't advance the offset. If m3Min is hidden, m3Sec gets 500 and m3H gets 550.
     */
    final void restoreCardVisibility() { // Shows or hides each card according to its hidden flag, with increasing animation durations
        int offset = 500;
        if(!m3SecHidden) {
            int offsetIncrement = 50;
            showCardDelayed(m3SecCard, offset);
            offset += offsetIncrement;
}else{
            m3SecCard.setVisibility(View.GONE);
}
         if(!m3MinHidden) {
            showCardDelayed(m3MinCard, offset);
            offset += 50;
        } else {
            m3MinCard.setVisibility(View.GONE);
        }
         if(!m3HHidden) {
            showCardDelayed(m3HCard, offset);
            offset += 50;
        } else {
            m3HCard.setVisibility(View.GONE);
        }
         if(!literSecHidden) {
            showCardDelayed(literSecCard, offset);
            offset += 50;
        }else{
             literSecCard.setVisibility(View.GONE);
        }
         if(!literMinHidden) {
            showCardDelayed(literMinCard, offset);
            offset += 50;
        } else {
            literMinCard.setVisibility(View.GONE);
        }
         if(!literHHidden) {
            showCardDelayed(literHCard, offset);
            offset += 50;
        } else {
            literHCard.setVisibility(View.GONE);
        }
         if(!usGpdHidden) {
            showCardDelayed(usGpdCard, offset);
            offset += 50;
        }else{
             usGpdCard.setVisibility(View.GONE);
        }
         if(!usGpmHidden) {
            showCardDelayed(usGpmCard, offset);
            offset += 50;
        }else{
             usGpmCard.setVisibility(View.GONE);
        }
         if(!cfmHidden) {
            showCardDelayed(cfmCard, offset);
            offset += 50;
        } else {
            cfmCard.setVisibility(View.GONE);
        }
         if(!impGpdHidden) {
            showCardDelayed(impGpdCard, offset);
            offset += 50;
        }else{
             impGpdCard.setVisibility(View.GONE);
        }
         if(!impGpmHidden) {
            showCardDelayed(impGpmCard, offset);
            offset += 50;
        } else {
            impGpmCard.setVisibility(View.GONE);
        }
         if(!extraFlowHidden) {
            showCardDelayed(extraFlowCard, offset);
            offset += 50;;
        } else {
             extraFlowCard.setVisibility(View.GONE);
        }
        // Cleared after one pass, so later calls show cards without animation until something sets
        // the flag again.
        MainActivity.animateTransition = false;
    }

    private void showCard(LinearLayout card) {
        // Starts fully transparent and shifted right by its own width, then slides back and fades
        // in over 400 ms.
        card.setVisibility(View.VISIBLE);
        card.setAlpha(0f);
        card.setTranslationX(card.getWidth());
        card.animate()
                .alpha(1f)
                .translationX(0)
                .setDuration(400)
                .setListener(null)
                .start();
    }

    private void showCardDelayed(LinearLayout card, int delay) {  // delay is used as the animation duration
        card.setVisibility(View.VISIBLE);
        // Without the transition flag the card only becomes visible; alpha and translation are
        // left as they are.
        if(MainActivity.animateTransition) {
            card.setAlpha(0f);
            card.setTranslationX(card.getWidth());
            card.animate()
            .alpha(1f)
            .translationX(0)
            .setDuration(delay)
            .setListener(null)
            .start();
        }
    }

    /**
     * Empties every input of the tab and puts focus back where it was, if some view in the
     * activity had it.
     */
    public static void clearInputs(MainActivity activity){
        // Focus is saved before being moved to m3SecInput and handed back afterwards; if nothing
        // had focus, m3SecInput keeps it. The inputs are static, so this throws if
        // onActivityCreated has not run.
        View currentView = activity.getCurrentFocus();
        m3SecInput.requestFocus();

        // TextView treats null text as empty, and each setText fires the text watchers attached to
        // that input.
        m3SecInput.setText(null);
        m3MinInput.setText(null);
        m3HInput.setText(null);
        literSecInput.setText(null);
        literMinInput.setText(null);
        literHInput.setText(null);
        usGpdInput.setText(null);
        usGpmInput.setText(null);
        cfmInput.setText(null);
        impGpdInput.setText(null);
        impGpmInput.setText(null);
        extraFlowInput.setText(null);

        if (currentView != null)
            currentView.requestFocus();


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Grouping on, BigDecimal parsing and up to 100 fraction digits; onStart refreshes the
        // symbols in case the separators changed.
        decimalFormat.setGroupingUsed(true);
        decimalFormat.setParseBigDecimal(true);
        decimalFormat.setMaximumFractionDigits(100);
        decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);

        /**
         * Get views
         */
        usGpdCard = (LinearLayout) getActivity().findViewById(R.id.usgpd);
        // The cards are found through the activity, which works because onActivityCreated runs
        // after onCreateView has inflated the layout and it is attached.
        usGpmCard = (LinearLayout) getActivity().findViewById(R.id.usgpm);
        cfmCard = (LinearLayout) getActivity().findViewById(R.id.cfm);
        impGpdCard = (LinearLayout) getActivity().findViewById(R.id.impgpd);
        impGpmCard = (LinearLayout) getActivity().findViewById(R.id.impgpm);
        m3SecCard = (LinearLayout) getActivity().findViewById(R.id.m3sec);
        m3MinCard = (LinearLayout) getActivity().findViewById(R.id.m3min);
        m3HCard = (LinearLayout) getActivity().findViewById(R.id.m3h);
        literSecCard = (LinearLayout) getActivity().findViewById(R.id.litersec);
        literMinCard = (LinearLayout) getActivity().findViewById(R.id.litermin);
        literHCard = (LinearLayout) getActivity().findViewById(R.id.literh);
        extraFlowCard = (LinearLayout) getActivity().findViewById(R.id.extraFlow);
        usGpdInput = (EditText) getActivity().findViewById(R.id.usgpdEditText);
        usGpmInput = (EditText) getActivity().findViewById(R.id.usgpmEditText);
        cfmInput = (EditText) getActivity().findViewById(R.id.cfmEditText);
        impGpdInput = (EditText) getActivity().findViewById(R.id.impgpdEditText);
        impGpmInput = (EditText) getActivity().findViewById(R.id.impgpmEditText);
        m3SecInput = (EditText) getActivity().findViewById(R.id.m3secEditText);
        m3MinInput = (EditText) getActivity().findViewById(R.id.m3minEditText);
        m3HInput = (EditText) getActivity().findViewById(R.id.m3hEditText);
        literSecInput = (EditText) getActivity().findViewById(R.id.litersecEditText);
        literMinInput = (EditText) getActivity().findViewById(R.id.literminEditText);
        literHInput = (EditText) getActivity().findViewById(R.id.literhEditText);
        literHInput = (EditText) getActivity().findViewById(R.id.literhEditText);
        extraFlowInput = (EditText) getActivity().findViewById(R.id.extraFlowEditText);


        /**
         * Set theme colors for views
         */
        if(MainActivity.darkTheme) {
            // Only the dark theme swaps backgrounds; otherwise the layout's own drawables stay.
            usGpdCard.setBackgroundResource(R.drawable.card_red_dark);
            usGpmCard.setBackgroundResource(R.drawable.card_red_dark);
            cfmCard.setBackgroundResource(R.drawable.card_red_dark);
            impGpdCard.setBackgroundResource(R.drawable.card_red_dark);
            impGpmCard.setBackgroundResource(R.drawable.card_red_dark);
            m3SecCard.setBackgroundResource(R.drawable.card_red_dark);
            m3MinCard.setBackgroundResource(R.drawable.card_red_dark);
            m3HCard.setBackgroundResource(R.drawable.card_red_dark);
            literSecCard.setBackgroundResource(R.drawable.card_red_dark);
            literMinCard.setBackgroundResource(R.drawable.card_red_dark);
            literHCard.setBackgroundResource(R.drawable.card_red_dark);
            extraFlowCard.setBackgroundResource(R.drawable.card_red_dark);
            usGpdInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
            usGpmInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
            cfmInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
            impGpdInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
            impGpmInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
            m3SecInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
            m3MinInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
            m3HInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
            literSecInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
            literMinInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
            literHInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
            extraFlowInput.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
        }

        /**
         * Set typefaces
         */
        usGpdInput.setTypeface(MainActivity.robotoLight);
        usGpmInput.setTypeface(MainActivity.robotoLight);
        cfmInput.setTypeface(MainActivity.robotoLight);
        impGpdInput.setTypeface(MainActivity.robotoLight);
        impGpmInput.setTypeface(MainActivity.robotoLight);
        m3SecInput.setTypeface(MainActivity.robotoLight);
        m3MinInput.setTypeface(MainActivity.robotoLight);
        m3HInput.setTypeface(MainActivity.robotoLight);
        literSecInput.setTypeface(MainActivity.robotoLight);
        literMinInput.setTypeface(MainActivity.robotoLight);
        literHInput.setTypeface(MainActivity.robotoLight);
        extraFlowInput.setTypeface(MainActivity.robotoLight);

        /**
         * Set text watchers
         */
        usGpdInput.addTextChangedListener(createTextWatcher(usGpdInput));
        // Each watcher gets the fragment and the input it watches.
        usGpmInput.addTextChangedListener(createTextWatcher(usGpmInput));
        cfmInput.addTextChangedListener(createTextWatcher(cfmInput));
        impGpdInput.addTextChangedListener(createTextWatcher(impGpdInput));
        impGpmInput.addTextChangedListener(createTextWatcher(impGpmInput));
        m3SecInput.addTextChangedListener(createTextWatcher(m3SecInput));
        m3MinInput.addTextChangedListener(createTextWatcher(m3MinInput));
        m3HInput.addTextChangedListener(createTextWatcher(m3HInput));
        literSecInput.addTextChangedListener(createTextWatcher(literSecInput));
        literMinInput.addTextChangedListener(createTextWatcher(literMinInput));
        literHInput.addTextChangedListener(createTextWatcher(literHInput));
        extraFlowInput.addTextChangedListener(createTextWatcher(extraFlowInput));

        /**
         * Set focus listeners
         */
        usGpdInput.setOnFocusChangeListener(createFocusListener());
        // A separate FocusDecimalFormatter per input; each one holds only the fragment reference.
        usGpmInput.setOnFocusChangeListener(createFocusListener());
        cfmInput.setOnFocusChangeListener(createFocusListener());
        impGpdInput.setOnFocusChangeListener(createFocusListener());
        impGpmInput.setOnFocusChangeListener(createFocusListener());
        m3SecInput.setOnFocusChangeListener(createFocusListener());
        m3MinInput.setOnFocusChangeListener(createFocusListener());
        m3HInput.setOnFocusChangeListener(createFocusListener());
        literSecInput.setOnFocusChangeListener(createFocusListener());
        literMinInput.setOnFocusChangeListener(createFocusListener());
        literHInput.setOnFocusChangeListener(createFocusListener());
        extraFlowInput.setOnFocusChangeListener(createFocusListener());

        // When swipe is off no touch listeners are set and undoBar stays null.
        if (MainActivity.swipeEnabled) {
            bindTouchHandlers();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_volume_flow, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving here covers dismissals and undos made since the last onStart.
        savePreferences();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // Reread on every resume so values saved under these keys while the fragment was paused
        // take effect. onResume runs after onStart, so this overrides the extra flag
        // loadPreferences just set.
        extraFlowHidden = preferences.getBoolean("EXTRA_VOLUMETRIC_FLOW", true);
        extraFlowFactor = preferences.getFloat("EXTRA_VOLUMETRIC_FLOW_VALUE", 1f);
        // Missing name gives an empty hint, which also becomes the prefix of the undo message for
        // this card.
        extraFlowInput.setHint(preferences.getString("EXTRA_VOLUMETRIC_FLOW_NAME", ""));
        // Visibility changes only when it disagrees with the flag, so a card already shown or
        // hidden is left as it is without extra animation.
        if(extraFlowHidden && extraFlowCard.getVisibility() == View.VISIBLE) {
            extraFlowCard.setVisibility(View.GONE);
        } else if(!extraFlowHidden && extraFlowCard.getVisibility() == View.GONE) {
            extraFlowCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart(){
        super.onStart();
        // Separators are recomputed first so the symbols copied into decimalFormat match the
        // current ones.
        MainActivity.applyNumberSeparators();
        decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);
        // Flags must be loaded before cards are laid out, because restoreCardVisibility reads
        // them.
        loadPreferences();
        if(MainActivity.animateTransition) {
            // With a transition pending, the refresh runs 300 ms later on the handler; otherwise
            // cards are laid out immediately.
            final VolumetricFlowRefreshRunnable r = new VolumetricFlowRefreshRunnable(this);
            handler.postDelayed(r, 300);
        } else {
            restoreCardVisibility();
        }
    }

}
