/*
 * Shows five fuel-consumption cards: four fixed units and one extra unit whose factor and name
 * come from shared preferences. onActivityCreated finds the cards and the static EditTexts and
 * styles them. It then gives each field its own ConversionTextWatcher and
 * FuelConsumptionFocusListener, and adds swipe-to-hide listeners when swiping is on. The static
 * *Enabled flags mark cards that are hidden: onStart loads them and lays out the cards, onPause
 * saves them, and onUndo brings back the card named by hiddenIndex. The conversion helpers work in
 * DECIMAL128, and applyPrecision cuts the stored values to 7 significant digits.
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

public class FuelConsumptionFragment extends Fragment implements UndoCallback
{
    /**
     * A true flag means the card is hidden, whatever the name suggests: restoreCards sets a card
     * to GONE when its flag is true, and onUndo sets the flag to false when it shows the card
     * again. The flags are static, so all instances and other classes see the same values.
     */
    public static boolean usMpgEnabled;
    public static boolean impMpgEnabled;
    public static boolean kmLiterEnabled;
    public static boolean liter100KmEnabled;
    public static boolean extraFuelEnabled;
    
    LinearLayout usMpgCard;
    LinearLayout impMpgCard;
    LinearLayout kmLiterCard;
    LinearLayout liter100KmCard;
    LinearLayout extraFuelCard;
    
    /**
     * Chooses the card that onUndo brings back: 0 usMpg, 1 impMpg, 2 kmLiter, 3 liter100Km, 4
     * extraFuel. Any other value does nothing.
     */
    int hiddenIndex;
    
    /**
     * Static so that the static clearInputs can reach the fields; they are null until
     * onActivityCreated assigns them.
     */
    static EditText usMpgEditText;
    static EditText impMpgEditText;
    static EditText kmLiterEditText;
    static EditText liter100KmEditText;
    static EditText extraFuelEditText;
    
    BigDecimal usMpgValue;
    BigDecimal impMpgValue;
    BigDecimal kmLiterValue;
    BigDecimal liter100KmValue;
    BigDecimal extraFuelValueBd;
    
    /**
     * Multiplier used by toExtraFuel. onResume re-reads it from preferences and uses 0 when none
     * is stored.
     */
    float extraFuelValue;
     
    DecimalFormat decimalFormat = new DecimalFormat();
    /**
     * Seven significant digits, used only by applyPrecision.
     */
    MathContext mathContext = new MathContext(7);
    
    UndoBar undoBar;
    
    /**
     * Posts the delayed refresh from onStart on the thread that built the fragment.
     */
    private final Handler handler = new Handler();
    
    /**
     * Each field gets its own watcher bound to that field, so the watcher can tell which field
     * changed.
     */
    private TextWatcher createTextWatcher(EditText editText) {
        return new ConversionTextWatcher(this, editText);
    }
    
    private View.OnFocusChangeListener createFocusListener() {
      return new FuelConsumptionFocusListener(this);
    }
    
    /**
     * The text is parsed as a double and then passed to BigDecimal.valueOf, so the result carries
     * no more precision than a double.
     */
    BigDecimal getBigDecimal(CharSequence text) {
      BigDecimal result;
      
      try{
          String temp = text.toString();
          // With "." grouping the text is parsed as it stands, because FuelConsumptionFocusListener
          // has already turned "1.234,5" into "1234.5" on focus change. Otherwise grouping marks
          // are dropped and the decimal mark becomes ".", so "1 234,5" becomes "1234.5".
          if (!MainActivity.groupingSeparator.contains(".")) {
              temp = temp.replace(MainActivity.groupingSeparator, "");
              temp = temp.replace(MainActivity.decimalSeparator, ".");
          }
          result = BigDecimal.valueOf(Double.parseDouble(temp));
      } catch (Exception e) {
          // Empty text, a lone separator or any other text that cannot be parsed gives zero
          // instead of an exception, so a cleared field reads as 0.
          result = BigDecimal.ZERO;
      }
      return result;
    }
    
    /**
     * Always animates, unlike showCardDelayed. The card fades in while sliding from one card width
     * to the right over 400 ms. setListener(null) removes any listener left on the view's reused
     * animator.
     */
    private void showCard(LinearLayout card) {
        card.setVisibility(View.VISIBLE);
        card.setAlpha(0.0f);
        card.setTranslationX(card.getWidth());
        card.animate().alpha(1.0f).translationX(0.0f).setDuration(400L).setListener(null).start();
    }
    
    /**
     * The duration is the animation's length, not a start delay. The card becomes visible in every
     * case but animates only while MainActivity.animateTransition is true.
     */
    private void showCardDelayed(LinearLayout card, int duration) {
        card.setVisibility(View.VISIBLE);
        if (MainActivity.animateTransition) {
            card.setAlpha(0.0f);
            card.setTranslationX(card.getWidth());
            card.animate().alpha(1.0f).translationX(0.0f).setDuration(duration)
                .setListener(null).start(); 
        }
    }
    
    /**
     * Precondition: onActivityCreated has already assigned the static fields. Each setText(null)
     * empties a field and notifies that field's ConversionTextWatcher.
     */
    public static void clearInputs(MainActivity activity)
    {
        // focusedView, if any view held focus, receives focus back after the fields are cleared.
        View focusedView = activity.getCurrentFocus();
        usMpgEditText.requestFocus();
        usMpgEditText.setText(null);
        impMpgEditText.setText(null);
        kmLiterEditText.setText(null);
        liter100KmEditText.setText(null);
        extraFuelEditText.setText(null);
        if (focusedView != null)
            focusedView.requestFocus();
    }
    
    // Rounds all values to the 7 significant digits of mathContext
    final void applyPrecision()
    {        
        // Multiplying by one only applies mathContext. Example: 12.009504218841411584 becomes
        // 12.00950. Each value must be non-null before this is called.
        usMpgValue = usMpgValue.multiply(new BigDecimal("1"), mathContext);
        impMpgValue = impMpgValue.multiply(new BigDecimal("1"), mathContext);
        kmLiterValue = kmLiterValue.multiply(new BigDecimal("1"), mathContext);
        liter100KmValue = liter100KmValue.multiply(new BigDecimal("1"), mathContext);
        extraFuelValueBd = extraFuelValueBd.multiply(new BigDecimal("1"), mathContext);
    }
    
    /**
     * Uses the same keys that savePreferences writes. When a key is missing, the four fixed cards
     * default to shown and the extra card defaults to hidden.
     */
    private void loadPreferences()
    {
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(this.getActivity().getApplicationContext());
        usMpgEnabled = settings.getBoolean("USMPG", false);
        impMpgEnabled = settings.getBoolean("IMPMPG", false);
        kmLiterEnabled = settings.getBoolean("KMLITER", false);
        liter100KmEnabled = settings.getBoolean("LITER100KM", false);
        extraFuelEnabled = settings.getBoolean("EXTRA_FUEL_CONSUMPTION", true);
    }
    
    /**
     * Hides the flagged cards and shows the rest. The animation length starts at 500 ms and grows
     * by 50 ms for each shown card, so the cards settle one after another. Example: with only
     * impMpg hidden, the durations are 500, 550, 600 and 650 ms.
     */
    final void restoreCards() 
    {
        int i = 500;
        if (usMpgEnabled) {
            usMpgCard.setVisibility(View.GONE);
        } else {
            showCardDelayed(usMpgCard, i);
            i += 50;
        }
        if (impMpgEnabled) {
            impMpgCard.setVisibility(View.GONE);
        } else {
            showCardDelayed(impMpgCard, i);
            i += 50;
        }
        if (kmLiterEnabled) {
            kmLiterCard.setVisibility(View.GONE);
        } else {
            showCardDelayed(kmLiterCard, i);
            i += 50;
        }
        if (liter100KmEnabled) {
            liter100KmCard.setVisibility(View.GONE);
        } else {
            showCardDelayed(liter100KmCard, i);
            i += 50;
        }
        if (extraFuelEnabled) {
            extraFuelCard.setVisibility(View.GONE); 
        } else {
            showCardDelayed(extraFuelCard, i);
            i += 50;
        }
        // Clearing the flag means later calls only set visibility and do not animate again.
        MainActivity.animateTransition = false;
    }
    
    /**
     * commit() writes to disk synchronously. hideFuelConsumption becomes true only when all four
     * fixed cards are hidden; the extra card is not counted.
     */
    private void savePreferences()
    {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(this.getActivity().getApplicationContext()).edit();
        editor.putBoolean("USMPG", usMpgEnabled);
        editor.putBoolean("IMPMPG", impMpgEnabled);
        editor.putBoolean("KMLITER", kmLiterEnabled);
        editor.putBoolean("LITER100KM", liter100KmEnabled);
        editor.putBoolean("EXTRA_FUEL_CONSUMPTION", extraFuelEnabled);
        editor.commit();
        MainActivity.hideFuelConsumption = usMpgEnabled && impMpgEnabled && kmLiterEnabled && liter100KmEnabled;
    }
    
    private void setupTouchListeners()
    {
         // undoBar is created only here, so it stays null when swiping is disabled.
         undoBar = new UndoBar(this.getActivity().findViewById(R.id.undobar), this);
         usMpgCard.setOnClickListener(null);
         // Each card gets its own SwipeDismissTouchListener together with the hide callback for
         // that card.
         usMpgCard.setOnTouchListener(new SwipeDismissTouchListener(usMpgCard, null,
                 new HideUsmpgListener(this)));
         impMpgCard.setOnClickListener(null);
         impMpgCard.setOnTouchListener(new SwipeDismissTouchListener(impMpgCard, null,
           new HideImpmpgListener(this)));
         kmLiterCard.setOnClickListener(null);
         kmLiterCard.setOnTouchListener(new SwipeDismissTouchListener(kmLiterCard, null,
           new HideKmliterListener(this)));
         liter100KmCard.setOnClickListener(null);
         liter100KmCard.setOnTouchListener(new SwipeDismissTouchListener(liter100KmCard, null,
           new HideLiter100kmListener(this)));
         extraFuelCard.setOnClickListener(null);
         extraFuelCard.setOnTouchListener(new SwipeDismissTouchListener(extraFuelCard, null,
           new HideExtraFuelListener(this)));
    }

    /**
     * getView() must be non-null here.
     */
    final void hideKeyboard()
    {
         ((InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                 .hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }
    
    /**
     * The result keeps the 34 significant digits of DECIMAL128.
     */
    public BigDecimal usMpgToImpMpg(BigDecimal value)
    {
         // 10 US mpg gives 12.009504218841411584 imperial mpg.
         return value.multiply(new BigDecimal("1.2009504218841411584"), MathContext.DECIMAL128);
    }
    
    /**
     * Shows the card with the animated showCard and clears its flag, so the next savePreferences
     * stores the card as shown.
     */
    public void onUndo(Parcelable token)
    {
       switch (hiddenIndex)
       {
          case 0:
              showCard(usMpgCard);
              usMpgEnabled = false;
              break;
          case 1:
              showCard(impMpgCard);
              impMpgEnabled = false;
              break;
          case 2:
              showCard(kmLiterCard);
              kmLiterEnabled = false;
              break;
          case 3:
              showCard(liter100KmCard);
              liter100KmEnabled = false;
              break;
          case 4:
              showCard(extraFuelCard);
              extraFuelEnabled = false;
       }
    }
    
    public BigDecimal usMpgToKmPerLiter(BigDecimal value)
    {
         // Example: 10 gives 4.25143707430272.
         return value.multiply(new BigDecimal("0.425143707430272"), MathContext.DECIMAL128);
    }
    
    public BigDecimal toLiter100Km(BigDecimal value)
    {
         BigDecimal result;

         try {
             // 100 is divided by the value. Example: 20 gives 5. DECIMAL128 lets a quotient like
             // 100/3 round instead of throwing.
             result = new BigDecimal("100").divide(value, MathContext.DECIMAL128);
         } catch (Exception e) {
             // Division by zero throws ArithmeticException and lands here, so zero or blank input
             // gives 0.
             result = BigDecimal.ZERO;
        }
        return result;
    }
    
    public BigDecimal toExtraFuel(BigDecimal value)
    {
         // With no stored factor, extraFuelValue is 0, so the result is zero.
         return value.multiply(BigDecimal.valueOf(extraFuelValue), MathContext.DECIMAL128);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // onCreateView has already inflated the layout by now, which lets findViewById on the
        // activity locate the cards and fields.
        super.onActivityCreated(savedInstanceState);
        decimalFormat.setGroupingUsed(true);
        // Makes parsing return BigDecimal instead of Double or Long.
        decimalFormat.setParseBigDecimal(true);
        // The default DecimalFormat keeps at most 3 fraction digits, so 1.23456 would come out as
        // 1.235. Raising the limit to 100 keeps the full value.
        decimalFormat.setMaximumFractionDigits(100);
        decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);
        usMpgCard = (LinearLayout) this.getActivity().findViewById(R.id.usmpg);
        impMpgCard = (LinearLayout) this.getActivity().findViewById(R.id.impmpg);
        kmLiterCard = (LinearLayout) this.getActivity().findViewById(R.id.kmliter);
        liter100KmCard = (LinearLayout) this.getActivity().findViewById(R.id.liter100km);
        extraFuelCard = (LinearLayout) this.getActivity().findViewById(R.id.extraFuel);
        usMpgEditText = (EditText) this.getActivity().findViewById(R.id.usmpgEditText);
        impMpgEditText = (EditText) this.getActivity().findViewById(R.id.impmpgEditText);
        kmLiterEditText = (EditText) this.getActivity().findViewById(R.id.kmliterEditText);
        liter100KmEditText = (EditText) this.getActivity().findViewById(R.id.liter100kmEditText);
        extraFuelEditText = (EditText) this.getActivity().findViewById(R.id.extraFuelEditText);
        if (MainActivity.darkTheme) {
          usMpgCard.setBackgroundResource(R.drawable.card_purple_dark);
          impMpgCard.setBackgroundResource(R.drawable.card_purple_dark);
          kmLiterCard.setBackgroundResource(R.drawable.card_purple_dark);
          liter100KmCard.setBackgroundResource(R.drawable.card_purple_dark);
          extraFuelCard.setBackgroundResource(R.drawable.card_purple_dark);
          usMpgEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
          impMpgEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
          kmLiterEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
          liter100KmEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
          extraFuelEditText.setBackgroundResource(R.drawable.edit_text_theme_purple_dark);
        } 
        usMpgEditText.setTypeface(MainActivity.robotoLight);
        impMpgEditText.setTypeface(MainActivity.robotoLight);
        kmLiterEditText.setTypeface(MainActivity.robotoLight);
        liter100KmEditText.setTypeface(MainActivity.robotoLight);
        extraFuelEditText.setTypeface(MainActivity.robotoLight);
        usMpgEditText.addTextChangedListener(createTextWatcher(usMpgEditText));
        impMpgEditText.addTextChangedListener(createTextWatcher(impMpgEditText));
        kmLiterEditText.addTextChangedListener(createTextWatcher(kmLiterEditText));
        liter100KmEditText.addTextChangedListener(createTextWatcher(liter100KmEditText));
        extraFuelEditText.addTextChangedListener(createTextWatcher(extraFuelEditText));
        usMpgEditText.setOnFocusChangeListener(createFocusListener());
        impMpgEditText.setOnFocusChangeListener(createFocusListener());
        kmLiterEditText.setOnFocusChangeListener(createFocusListener());
        liter100KmEditText.setOnFocusChangeListener(createFocusListener());
        extraFuelEditText.setOnFocusChangeListener(createFocusListener());
        // Without swiping, no touch listeners are set and undoBar is never created.
        if (MainActivity.swipeEnabled) { 
           setupTouchListeners();
        }
    }
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
         // attachToRoot is false because the framework adds the returned view to the container
         // itself.
         return inflater.inflate(R.layout.fragment_fuel_consumption, container, false);
    }
    
    @Override
    public void onPause() 
    {
        super.onPause();
        // Stores the hide flags each time the fragment leaves the foreground.
        savePreferences();
    }
    
    @Override
    public void onResume() 
    {
        // Each resume re-reads the extra unit's flag, its factor and its name, so changes to those
        // stored values take effect; the name becomes the field's hint.
        super.onResume();
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(this.getActivity().getApplicationContext());
        extraFuelEnabled = settings.getBoolean("EXTRA_FUEL_CONSUMPTION", true);
        extraFuelValue = settings.getFloat("EXTRA_FUEL_CONSUMPTION_VALUE", 0);
        extraFuelEditText.setHint(settings.getString("EXTRA_FUEL_CONSUMPTION_NAME", ""));
        
        // Changes the extra card only when its visibility disagrees with the flag, and does so
        // without animation.
        if (extraFuelEnabled && extraFuelCard.getVisibility() == View.VISIBLE) 
        {
                extraFuelCard.setVisibility(View.GONE);
        } else if (!extraFuelEnabled && extraFuelCard.getVisibility() == View.GONE) 
        {
                extraFuelCard.setVisibility(View.VISIBLE);
        } 
    }
    
    public void onStart()
    {
        super.onStart();
        // Refreshes the separators and reapplies them to decimalFormat before the flags are loaded
        // and the cards are laid out.
        MainActivity.applyNumberSeparators();
        decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);
        loadPreferences();
        // With a pending transition, FuelConsumptionRefreshRunnable is posted 300 ms later; otherwise the cards
        // are laid out at once.
        if (MainActivity.animateTransition) {
            handler.postDelayed(new FuelConsumptionRefreshRunnable(this), 300L);
        } else {
            restoreCards();
        }
    }
}
