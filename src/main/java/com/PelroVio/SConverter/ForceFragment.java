/*
 * Hosts seven force-unit cards (newton, dyne, kgf, gf, lbf, ozf and a user-named extra unit), each
 * with an input field that has its own ConvertTextWatcher and EditTextFocusFormatter. It holds the
 * BigDecimal values, conversion factors, rounding context and DecimalFormat those helpers work
 * with. Visibility lives in static hidden flags, loaded from default SharedPreferences in onStart
 * and written back in onPause. When swiping is on, each card gets a swipe-dismiss callback that
 * hides it and records hiddenIndex, which onUndo reads to bring the card back. The static fields
 * are assigned in onActivityCreated, which must run before clearFields.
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

public class ForceFragment extends Fragment implements UndoCallback
{
    /**
     * Set in onResume from "EXTRA_FORCE_VALUE", defaulting to 1.0, and used by applyExtraFactor.
     */
    float extraForceFactor;
    /**
     * Card index in display order, from newton = 0 to extra = 6, as set by a dismiss callback.
     * onUndo ignores any other value.
     */
    int hiddenIndex;
    /**
     * The fields are static so clearFields can reach them without an instance. Each
     * onActivityCreated replaces them with the newest views.
     */
    static EditText newtonField;
    /**
     * Public static so the dismiss callbacks can set the flags. Each flag is persisted under its
     * own preference key.
     */
    public static boolean newtonHidden;
    static EditText dynField;
    public static boolean dynHidden;
    static EditText kgfField;
    public static boolean kgfHidden;
    static EditText gfField;
    public static boolean gfHidden;
    static EditText lbfField;
    public static boolean lbfHidden;
    static EditText ozfField;
    public static boolean ozfHidden;
    static EditText extraForceField;
    public static boolean extraForceHidden;
    LinearLayout newtonCard;
    LinearLayout dynCard;
    LinearLayout kgfCard;
    LinearLayout gfCard;
    LinearLayout lbfCard;
    LinearLayout ozfCard;
    LinearLayout extraForceCard;
    /**
     * Created only in setupTouchListeners, so it stays null when swiping is disabled.
     */
    UndoBar undoBar;
    /**
     * Posts the delayed card restore in onStart.
     */
    final private Handler handler = new Handler();
    BigDecimal extraForceValue;

    /**
     * All seven values must be non-null before roundValues runs, or it throws
     * NullPointerException.
     */
    BigDecimal newtonValue;
    BigDecimal dynValue;
    BigDecimal kgfValue;
    BigDecimal gfValue;
    BigDecimal lbfValue;
    BigDecimal ozfValue;

    // Parses the typed text, removing grouping separators and using '.' as decimal separator
    BigDecimal parseInput(CharSequence text)
    {
        BigDecimal value;
        // With '.' as grouping the text is parsed as-is, so "1234.5" gives 1234.5, while "1.234,5"
        // fails and gives zero.
        if (MainActivity.groupingSeparator.contains(".")) {
            try {
                // BigDecimal.valueOf goes through Double.toString, so the value carries double
                // precision. For example, "0.1" becomes exactly 0.1.
                value = BigDecimal.valueOf(Double.parseDouble(text.toString()));
            } catch (Exception e) {
                // Any parse failure, including empty text, yields zero instead of throwing.
                value = BigDecimal.ZERO;
            }
        } else {
            try {
                // Strips grouping and normalizes the decimal mark. With ',' grouping and '.'
                // decimals, "1,234.5" becomes "1234.5", giving 1234.5.
                value = BigDecimal.valueOf(Double.parseDouble(text.toString().replace(MainActivity.groupingSeparator, "")
                        .replace(MainActivity.decimalSeparator, ".")));
            } catch (Exception e) {
                value = BigDecimal.ZERO;
            }
        }
        return value;
    }

    // Kilogram-force to newton
    BigDecimal toNewtons(BigDecimal mkgf)
    {
        BigDecimal mN = mkgf;
        // 9.80665 N per kgf, so 2 kgf gives 19.6133. DECIMAL128 keeps 34 significant digits.
        mN = mN.multiply(new BigDecimal("9.80665"), MathContext.DECIMAL128);
        return mN;
    }

    // Kilogram-force to dyne, computed from the stored kilogram-force value
    final BigDecimal toDyne(BigDecimal mkgf)
    {
        // kgfValue must be set before the call. 1 kgf gives 980665.
        return kgfValue.multiply(new BigDecimal("980665"), MathContext.DECIMAL128);
    }

    // Round every value to the significant digits of mathContext
    final void roundValues()
    {
        // Multiplying by one under mathContext rounds to 7 significant digits with HALF_UP. For
        // example, 1234.56789 becomes 1234.568.
        newtonValue = newtonValue.multiply(new BigDecimal("1"), mathContext);
        dynValue = dynValue.multiply(new BigDecimal("1"), mathContext);
        kgfValue = kgfValue.multiply(new BigDecimal("1"), mathContext);
        gfValue = gfValue.multiply(new BigDecimal("1"), mathContext);
        lbfValue = lbfValue.multiply(new BigDecimal("1"), mathContext);
        ozfValue = ozfValue.multiply(new BigDecimal("1"), mathContext);
        extraForceValue = extraForceValue.multiply(new BigDecimal("1"), mathContext);
    }

    final BigDecimal toPounds(BigDecimal mN)
    {
        BigDecimal mlbf = mN;
        // Multiplies the argument by this fixed factor at DECIMAL128 precision, so an argument of
        // 1 returns 2.20462262184877565.
        mlbf = mlbf.multiply(new BigDecimal("2.20462262184877565"), MathContext.DECIMAL128);
        return mlbf;
    }

    // Ounce-force
    final BigDecimal toOunces(BigDecimal mlbf)
    {
        BigDecimal mozf = mlbf;
        // Multiplies the argument by this fixed factor at DECIMAL128 precision.
        mozf = mozf.multiply(new BigDecimal("35.2739619495804104"),MathContext.DECIMAL128);
        return mozf;
    }
     // Multiplication factor
    final BigDecimal applyExtraFactor(BigDecimal mN)
    {
        BigDecimal mXf = mN;
        // The float factor is widened to double first, so a stored 0.1f multiplies by
        // 0.10000000149011612, not 0.1.
        mXf = mXf.multiply(BigDecimal.valueOf(extraForceFactor),MathContext.DECIMAL128);
        return mXf;
    }

    private void loadPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // The six built-in cards default to shown, while the extra card defaults to hidden until
        // its flag is stored as false.
        ForceFragment.newtonHidden = prefs.getBoolean("NEWTON",false);
        ForceFragment.dynHidden = prefs.getBoolean("DYN", false);
        ForceFragment.kgfHidden = prefs.getBoolean("KGF",false);
        ForceFragment.gfHidden = prefs.getBoolean("GF", false);
        ForceFragment.lbfHidden = prefs.getBoolean("LBF",false);
        ForceFragment.ozfHidden = prefs.getBoolean("OZF",false);
        ForceFragment.extraForceHidden = prefs.getBoolean("EXTRA_FORCE",true);
    }

    private void savePreferences() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).edit();
        editor.putBoolean("NEWTON", ForceFragment.newtonHidden);
        editor.putBoolean("DYN", ForceFragment.dynHidden);
        editor.putBoolean("KGF", ForceFragment.kgfHidden);
        editor.putBoolean("GF", ForceFragment.gfHidden);
        editor.putBoolean("LBF", ForceFragment.lbfHidden);
        editor.putBoolean("OZF", ForceFragment.ozfHidden);
        editor.putBoolean("EXTRA_FORCE", ForceFragment.extraForceHidden);
        // commit writes synchronously before returning.
        editor.commit();
        // hideForce is true only when all six built-in cards are hidden. The extra card's flag is
        // not part of it.
        MainActivity.hideForce = dynHidden&&kgfHidden&&newtonHidden&&lbfHidden&&gfHidden&&ozfHidden;
    }

    private TextWatcher createTextWatcher(EditText field) {
        return new ConvertTextWatcher(this,field);
    }

    public static void clearFields(MainActivity mainActivity) {
        // The view holding focus, if any, is refocused at the end. The clearing happens with
        // focus on newtonField, and focus is then handed back.
        View focusedView = mainActivity.getCurrentFocus();
        // Requires onActivityCreated to have assigned the static fields.
        newtonField.requestFocus();
        // setText(null) empties each field, which also fires that field's ConvertTextWatcher.
        newtonField.setText(null);
        dynField.setText(null);
        kgfField.setText(null);
        gfField.setText(null);
        lbfField.setText(null);
        ozfField.setText(null);
        extraForceField.setText(null);
        // When the restored view is one of these fields, its focus formatter sees empty text and
        // leaves it unchanged.
        if (focusedView != null) focusedView.requestFocus();
    }

    private View.OnFocusChangeListener createFocusListener() {
        return new EditTextFocusFormatter(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Grouping output is on, parsing returns BigDecimal, and up to 100 fraction digits are
        // allowed, so formatting never cuts a value below the 7 significant digits from
        // mathContext. The separators are taken from MainActivity.
        decimalFormat.setGroupingUsed(true);
        decimalFormat.setParseBigDecimal(true);
        decimalFormat.setMaximumFractionDigits(100);
        decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);

        // Views are looked up through the activity, so the fragment's layout must already be
        // attached and contain these ids.
        newtonCard = (LinearLayout) getActivity().findViewById(R.id.newton);
        dynCard = (LinearLayout) getActivity().findViewById(R.id.dyn);
        kgfCard = (LinearLayout) getActivity().findViewById(R.id.kgf);
        gfCard = (LinearLayout) getActivity().findViewById(R.id.gf);
        lbfCard = (LinearLayout) getActivity().findViewById(R.id.lbf);
        ozfCard = (LinearLayout) getActivity().findViewById(R.id.ozf);
        extraForceCard = (LinearLayout) getActivity().findViewById(R.id.extraForce);

        newtonField = (EditText) getActivity().findViewById(R.id.newtonEditText);
        dynField = (EditText) getActivity().findViewById(R.id.dynEditText);
        kgfField = (EditText) getActivity().findViewById(R.id.kgfEditText);
        gfField = (EditText) getActivity().findViewById(R.id.gfEditText);
        lbfField = (EditText) getActivity().findViewById(R.id.lbfEditText);
        ozfField = (EditText) getActivity().findViewById(R.id.ozfEditText);
        extraForceField = (EditText) getActivity().findViewById(R.id.extraForceEditText);

        if(MainActivity.darkTheme) {
            newtonCard.setBackgroundResource(R.drawable.card_blue_dark);
            dynCard.setBackgroundResource(R.drawable.card_blue_dark);
            kgfCard.setBackgroundResource(R.drawable.card_blue_dark);
            gfCard.setBackgroundResource(R.drawable.card_blue_dark);
            lbfCard.setBackgroundResource(R.drawable.card_blue_dark);
            ozfCard.setBackgroundResource(R.drawable.card_blue_dark);
            extraForceCard.setBackgroundResource(R.drawable.card_blue_dark);

            newtonField.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
            dynField.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
            kgfField.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
            gfField.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
            lbfField.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
            ozfField.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
            extraForceField.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
        }

        newtonField.setTypeface(MainActivity.robotoLight);
        dynField.setTypeface(MainActivity.robotoLight);
        kgfField.setTypeface(MainActivity.robotoLight);
        gfField.setTypeface(MainActivity.robotoLight);
        lbfField.setTypeface(MainActivity.robotoLight);
        ozfField.setTypeface(MainActivity.robotoLight);
        extraForceField.setTypeface(MainActivity.robotoLight);

        // Each field gets its own watcher instance bound to that field.
        newtonField.addTextChangedListener(createTextWatcher(newtonField));
        dynField.addTextChangedListener(createTextWatcher(dynField));
        kgfField.addTextChangedListener(createTextWatcher(kgfField));
        gfField.addTextChangedListener(createTextWatcher(gfField));
        lbfField.addTextChangedListener(createTextWatcher(lbfField));
        ozfField.addTextChangedListener(createTextWatcher(ozfField));
        extraForceField.addTextChangedListener(createTextWatcher(extraForceField));

        newtonField.setOnFocusChangeListener(createFocusListener());
        dynField.setOnFocusChangeListener(createFocusListener());
        kgfField.setOnFocusChangeListener(createFocusListener());
        gfField.setOnFocusChangeListener(createFocusListener());
        lbfField.setOnFocusChangeListener(createFocusListener());
        ozfField.setOnFocusChangeListener(createFocusListener());
        extraForceField.setOnFocusChangeListener(createFocusListener());

        // Without swiping, no touch listeners or undo bar are created.
        if(MainActivity.swipeEnabled) setupTouchListeners();
    }

    private void setupTouchListeners() {
        // Passing this as the UndoCallback routes the undo action to onUndo.
        undoBar = new UndoBar(getActivity().findViewById(R.id.undobar),this);

        newtonCard.setOnClickListener(null);
        // The token is null. The extra card's callback, ExtraForceUndoListener, sets index 6, and
        // each other card gets its own callback class.
        newtonCard.setOnTouchListener(new SwipeDismissTouchListener(newtonCard, null, new NewtonHideCallback(this)));

        dynCard.setOnClickListener(null);
        dynCard.setOnTouchListener(new SwipeDismissTouchListener(dynCard, null, new DynHideCallback(this)));

        kgfCard.setOnClickListener(null);
        kgfCard.setOnTouchListener(new SwipeDismissTouchListener(kgfCard, null, new KgfHideCallback(this)));

        gfCard.setOnClickListener(null);
        gfCard.setOnTouchListener(new SwipeDismissTouchListener(gfCard, null, new GfHideCallback(this)));

        lbfCard.setOnClickListener(null);
        lbfCard.setOnTouchListener(new SwipeDismissTouchListener(lbfCard, null, new LbfHideCallback(this)));

        ozfCard.setOnClickListener(null);
        ozfCard.setOnTouchListener(new SwipeDismissTouchListener(ozfCard, null, new OzfHideCallback(this)));

        extraForceCard.setOnClickListener(null);
        extraForceCard.setOnTouchListener(new SwipeDismissTouchListener(extraForceCard, null, new ExtraForceUndoListener(this)));
    }

    // Grouping separators and default digits
    DecimalFormat decimalFormat = new DecimalFormat();
    // Significative digits
    MathContext mathContext = new MathContext(7);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        return inflater.inflate(R.layout.fragment_force, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Saving here makes hides and undos persist across restarts.
        this.savePreferences();
    }

    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // Reads the extra card's flag, factor and name again on each resume, picking up values
        // written while paused. The hint defaults to empty.
        ForceFragment.extraForceHidden = prefs.getBoolean("EXTRA_FORCE",true);
        this.extraForceFactor = prefs.getFloat("EXTRA_FORCE_VALUE",1.0f);
        extraForceField.setHint(prefs.getString("EXTRA_FORCE_NAME",""));

        // Visibility changes only where it disagrees with the flag, so a card already in the right
        // state is left untouched.
        if(ForceFragment.extraForceHidden && extraForceCard.getVisibility() == View.VISIBLE)
            extraForceCard.setVisibility(View.GONE);
        else if(!ForceFragment.extraForceHidden && extraForceCard.getVisibility() == View.GONE)
            extraForceCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Separators are refreshed before the symbols are copied, so formatting and parsing use
        // current values. loadPreferences in turn runs before the onResume re-read.
        MainActivity.applyNumberSeparators();
        decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);
        this.loadPreferences();

        if(MainActivity.animateTransition) {
            // With a transition pending, the cards are restored 300 ms later through
            // RestoreCardsRunnable. Otherwise they are shown at once without animation.
            handler.postDelayed(new RestoreCardsRunnable(this),300);
        }
        else {
            this.showCards();
        }
    }

    // Show cards animated
    final void showCards() {
        // Only shown cards advance the delay, so there are no gaps. If dyn is hidden, newton gets
        // 500 and kgf gets 550.
        int startDelay = 500;
        int delayStep  = 50;

        if(!newtonHidden) {
            showCardDelayed(newtonCard,startDelay);
            startDelay += delayStep;
        }
        else newtonCard.setVisibility(View.GONE);
        if(!dynHidden) {
            showCardDelayed(dynCard,startDelay);
            startDelay += delayStep;
        }
        else dynCard.setVisibility(View.GONE);
        if(!kgfHidden) {
            showCardDelayed(kgfCard,startDelay);
            startDelay += delayStep;
        }
        else kgfCard.setVisibility(View.GONE);
        if(!gfHidden) {
            showCardDelayed(gfCard,startDelay);
            startDelay += delayStep;
        }
        else gfCard.setVisibility(View.GONE);
        if(!lbfHidden) {
            showCardDelayed(lbfCard,startDelay);
            startDelay += delayStep;
        }
        else lbfCard.setVisibility(View.GONE);
        if(!ozfHidden) {
            showCardDelayed(ozfCard,startDelay);
            startDelay += delayStep;
        }
        else ozfCard.setVisibility(View.GONE);
        if(!extraForceHidden) {
            showCardDelayed(extraForceCard, startDelay);
            startDelay += delayStep;
        }
        else extraForceCard.setVisibility(View.GONE);

        // Cleared so later calls just set visibility without animating.
        MainActivity.animateTransition = false;
    }

    // Show hidden card
    private void showCard(LinearLayout c) {
        c.setVisibility(View.VISIBLE);
        // The card starts transparent and shifted right by its own width, then slides in over 400
        // ms. A card never laid out has width 0, so it only fades in.
        c.setAlpha(0.0f);
        c.setTranslationX(c.getWidth());
        // setListener(null) keeps a listener left on this view's animator from firing again at the
        // end.
        c.animate().alpha(1.0f).translationX(0).setDuration(400).setListener(null).start();
    }

    // The delay value is used as the animation duration
    private void showCardDelayed(LinearLayout c,int delay) {
        c.setVisibility(View.VISIBLE);
        if(MainActivity.animateTransition) {
            // Animates only during a pending transition. Otherwise the card simply becomes
            // visible.
            c.setAlpha(0.0f);
            c.setTranslationX(c.getWidth());
            c.animate().alpha(1.0f).translationX(0).setDuration(delay).setListener(null).start();
        }
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // getView() must be non-null, so this only works while the fragment's view exists.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    // Called by the undo bar to undo hiding the selected card
    @Override
    public void onUndo(Parcelable parcelable) {
        // Restores the card named by hiddenIndex and clears its flag. The change is saved at the
        // next onPause.
        switch (this.hiddenIndex) {
            case 0:
                showCard(newtonCard);
                newtonHidden = false;
                break;
            case 1:
                showCard(dynCard);
                dynHidden = false;
                break;
            case 2:
                showCard(kgfCard);
                kgfHidden = false;
                break;
            case 3:
                showCard(gfCard);
                gfHidden = false;
                break;
            case 4:
                showCard(lbfCard);
                lbfHidden = false;
                break;
            case 5:
                showCard(ozfCard);
                ozfHidden = false;
                break;
            case 6:
                showCard(extraForceCard);
                extraForceHidden = false;
                break;
        }
    }
}
