/*
 * Shows five acceleration cards (m/s², ft/s², g0, gal and a user-defined extra unit), each with an
 * EditText wired to a ConverterTextWatcher and a DecimalCommaFocusListener, and turns typed text
 * into BigDecimal values through parseValue, the unit factors and roundValues. The five static
 * ...Enabled flags are shared state: a true flag keeps its card GONE, and the flags are read from
 * default SharedPreferences in onStart, partly again in onResume, and written back in onPause.
 * With swiping on, a card can be dismissed and brought back through onUndo. The view lookups in
 * onActivityCreated must run before any other method touches the layouts or fields.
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

public class AccelerationFragment extends Fragment implements UndoCallback { 
	
	/**
	 * Static so that clearFields can reach them without a fragment instance; they are null until
	 * onActivityCreated assigns them.
	 */
	static EditText ms2EditText, fts2EditText, g0EditText, galEditText,  extraAccelerationEditText;
	BigDecimal ms2Value,  fts2Value, g0Value, galValue, extraAccelerationValue;
	 
	/**
	 * True means the card is hidden, not shown: updateLayoutVisibility sets a card GONE when its
	 * flag is set.
	 */
	public static boolean ms2Enabled, fts2Enabled, g0Enabled, galEnabled, extraAccelerationEnabled;
	
	LinearLayout ms2Layout, fts2Layout, g0Layout, galLayout, extraAccelerationLayout;
	
	/**
	 * Picks the card that onUndo restores: 0 m/s², 1 ft/s², 2 g0, 3 gal, 4 extra; any other value
	 * does nothing.
	 */
	int undoIndex; 
	
	float extraAccelerationFactor;
	
	DecimalFormat decimalFormat = new DecimalFormat();
	
	/**
	 * Seven significant digits with HALF_UP rounding, used only by roundValues.
	 */
	MathContext mathContext = new MathContext(7);	
	
	private final Handler handler = new Handler();    
	
	UndoBar undoBar;
	
	/**
	 * Needs onActivityCreated to have run, or the static fields are null. Focus is moved to the
	 * m/s² field while the five fields are emptied, then handed back to the view that held it, if
	 * any.
	 */
	public static void clearFields(MainActivity mainActivity) { 
		
		View currentFocusView = mainActivity.getCurrentFocus();
		
		ms2EditText.requestFocus();
		
		ms2EditText.setText(null);
		fts2EditText.setText(null);
		g0EditText.setText(null);
		galEditText.setText(null);
		extraAccelerationEditText.setText(null);
		
		if (currentFocusView != null) {
			currentFocusView.requestFocus();
		}
	}	
	
	private TextWatcher createTextWatcher(final EditText editText) {
		
		return new ConverterTextWatcher(this, editText);
	}
	
	private View.OnFocusChangeListener createFocusListener() {
		
		return new DecimalCommaFocusListener(this);
	}	
	
	/**
	 * Any text that fails to parse, including empty text, yields ZERO instead of throwing.
	 */
	BigDecimal parseValue(final CharSequence text) {
		
		BigDecimal value;	
		
		// With a dot as grouping separator the text is parsed as it stands, so "1234.5" parses and
		// "1.234,5" falls to ZERO.
		if (MainActivity.groupingSeparator.contains(".")) {	
			
			try { 
				final double number = Double.parseDouble(text.toString());
				value = BigDecimal.valueOf(number);	
			} 
			
			catch (Exception e) {
				value = BigDecimal.ZERO;
			}
			
		} else {
			
			try { 
				// Other locales strip the grouping separator and map the decimal separator to a
				// dot, e.g. grouping " " and decimal "," turn "1 234,5" into "1234.5".
				final String newNumber = text.toString().replace(MainActivity.groupingSeparator, "").replace(MainActivity.decimalSeparator, ".");
				final double number = Double.parseDouble(newNumber);
				value = BigDecimal.valueOf(number);
			} 
			
			catch (Exception e) {
				value = BigDecimal.ZERO;
			}
		}
		
		return value;
	}
    
	BigDecimal toFeet(final BigDecimal value) {		
		// DECIMAL128 keeps 34 digits, e.g. 9.80665 becomes 32.1740495860.
		return value.multiply(new BigDecimal("3.28084"),MathContext.DECIMAL128);
	}
	
    /**
     * Always animates for 400 ms, sliding in from one card width to the right; if the layout has
     * no width yet, it only fades in.
     */
    private void showLayout(final LinearLayout layout) { 			
		
		layout.setVisibility(View.VISIBLE);
		layout.setAlpha(0f);
		layout.setTranslationX(layout.getWidth());
		layout.animate()
		.alpha(1f)
		.translationX(0f)
		.setDuration(400)
		.setListener(null)
		.start();
	}

    private void showLayoutAnimated(final LinearLayout layout, final int duration) {
		
		layout.setVisibility(View.VISIBLE);
		
		// Without a pending transition the card is simply made visible.
		if (MainActivity.animateTransition) {
			layout.setAlpha(0f);
			layout.setTranslationX(layout.getWidth());			
			layout.animate()
			.alpha(1f)
			.translationX(0f)
			.setDuration(duration)
			.setListener(null)
			.start();
		}
	}	
    
	final BigDecimal toKilogramForce(final BigDecimal value) {		
		// For example 9.80665 becomes 1.0000037138.
		return value.multiply(new BigDecimal("0.101972"),MathContext.DECIMAL128);
	}
		
	final void roundValues() {
		
		// Multiplying by one under mathContext rounds to seven significant digits, e.g.
		// 32.174049586 becomes 32.17405; all five values must be non-null first.
		ms2Value = ms2Value.multiply(new BigDecimal("1"),mathContext);
		fts2Value = fts2Value.multiply(new BigDecimal("1"),mathContext);
		g0Value = g0Value.multiply(new BigDecimal("1"),mathContext);
		galValue = galValue.multiply(new BigDecimal("1"),mathContext);
		extraAccelerationValue = extraAccelerationValue.multiply(new BigDecimal("1"),mathContext);
	}
	
	final BigDecimal toPercent(final BigDecimal value) {
		return value.multiply(new BigDecimal("100"),MathContext.DECIMAL128);
	}	

	private void loadPreferences() {
		
		final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity().getApplicationContext());
		
		ms2Enabled = sharedPreferences.getBoolean("MS2", false);
		fts2Enabled = sharedPreferences.getBoolean("FTS2", false);
		g0Enabled = sharedPreferences.getBoolean("G0", false);
		galEnabled = sharedPreferences.getBoolean("GAL", false);
		// Unlike the four built-in units, the extra card defaults to hidden.
		extraAccelerationEnabled = sharedPreferences.getBoolean("EXTRA_ACCELERATION", true);
	}
	
	final BigDecimal applyExtraAcceleration(final BigDecimal input) {
		
		// The float factor is widened to double first, so a stored 0.1f enters as
		// 0.10000000149011612.
		return input.multiply(BigDecimal.valueOf(extraAccelerationFactor),MathContext.DECIMAL128);
	}		
	
	final void updateLayoutVisibility() {
		
		// Used as the animation duration, not a start delay: shown cards get 500, 550, 600 ms and
		// so on, so later cards finish later.
		int delay = 500;
		
		if (ms2Enabled) {
			ms2Layout.setVisibility(View.GONE);
		} else {
			showLayoutAnimated(ms2Layout, delay);
			delay = delay + 50;
		}

		if (fts2Enabled) {
			fts2Layout.setVisibility(View.GONE);
		} else {
			showLayoutAnimated(fts2Layout, delay);
			delay = delay + 50;
		}

		if (g0Enabled) {
			g0Layout.setVisibility(View.GONE);
		} else {
			showLayoutAnimated(g0Layout, delay);
			delay = delay + 50;
		}
		
		if (galEnabled) {
			galLayout.setVisibility(View.GONE);
		} else {
			showLayoutAnimated(galLayout, delay);
			delay = delay + 50;
		}
	
		if (extraAccelerationEnabled) {
			extraAccelerationLayout.setVisibility(View.GONE);
		} else {
			showLayoutAnimated(extraAccelerationLayout, delay);
			delay = delay + 50;
		}
		
		// Cleared so later calls only toggle visibility without animating.
		MainActivity.animateTransition = false;
	}    

	private void savePreferences() {
		
		final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity().getApplicationContext());
		
		final SharedPreferences.Editor editor = sharedPreferences.edit();
		
		editor.putBoolean("MS2", ms2Enabled);
		editor.putBoolean("FTS2", fts2Enabled);
		editor.putBoolean("G0", g0Enabled);
		editor.putBoolean("GAL", galEnabled);
		editor.putBoolean("EXTRA_ACCELERATION", extraAccelerationEnabled);		
		// commit writes synchronously before onPause returns.
		editor.commit();
		
		// Only the four built-in flags count; the extra card's flag is left out.
		MainActivity.hideAcceleration = ( ms2Enabled && fts2Enabled && g0Enabled && galEnabled );
	}
	
	private void setupTouchListeners() {		
	    
	    // This fragment is passed as the UndoCallback, so onUndo is what restores a dismissed
	    // card.
	    undoBar = new UndoBar(getActivity().findViewById(R.id.undobar), this);
		    
	    //Setup touch listeners
		ms2Layout.setOnClickListener(null);
		ms2Layout.setOnTouchListener(new SwipeDismissTouchListener(ms2Layout, null, new Ms2HideListener(this)));	 	    		
	    
		fts2Layout.setOnClickListener(null);
		fts2Layout.setOnTouchListener(new SwipeDismissTouchListener(fts2Layout, null, new Fts2HideListener(this)));
		
		g0Layout.setOnClickListener(null);
		g0Layout.setOnTouchListener(new SwipeDismissTouchListener(g0Layout, null, new G0HideListener(this)));		
		
		galLayout.setOnClickListener(null);
		galLayout.setOnTouchListener(new SwipeDismissTouchListener(galLayout, null, new GalHideListener(this)));	
		
		extraAccelerationLayout.setOnClickListener(null);
		extraAccelerationLayout.setOnTouchListener(new SwipeDismissTouchListener(extraAccelerationLayout, null, new ExtraAccelerationHideListener(this)));
	}	    
	    
	final void hideKeyboard() {
		
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Needs the fragment view to be attached for its window token.
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0); 
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) { 
		super.onActivityCreated(savedInstanceState);
		
		// Parses into BigDecimal with up to 100 fraction digits, using the separators MainActivity
		// currently holds.
		decimalFormat.setGroupingUsed(true);	
		decimalFormat.setParseBigDecimal(true);		
		decimalFormat.setMaximumFractionDigits(100);			
		decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);	

		ms2Layout  =  (LinearLayout) getActivity().findViewById(R.id.ms2);
		fts2Layout  =  (LinearLayout) getActivity().findViewById(R.id.fts2);
		g0Layout  =  (LinearLayout) getActivity().findViewById(R.id.g0); 
		galLayout  =  (LinearLayout) getActivity().findViewById(R.id.gal);
		extraAccelerationLayout  =  (LinearLayout) getActivity().findViewById(R.id.extraAcceleration);
		
		ms2EditText = (EditText) getActivity().findViewById(R.id.ms2EditText);
		fts2EditText = (EditText) getActivity().findViewById(R.id.fts2EditText);
		g0EditText = (EditText) getActivity().findViewById(R.id.g0EditText);
		galEditText = (EditText) getActivity().findViewById(R.id.galEditText);
		extraAccelerationEditText = (EditText) getActivity().findViewById(R.id.extraAccelerationEditText);	
		
		if (MainActivity.darkTheme) {
			ms2Layout.setBackgroundResource(R.drawable.card_blue_dark);
			fts2Layout.setBackgroundResource(R.drawable.card_blue_dark);
			g0Layout.setBackgroundResource(R.drawable.card_blue_dark);
			galLayout.setBackgroundResource(R.drawable.card_blue_dark);
			extraAccelerationLayout.setBackgroundResource(R.drawable.card_blue_dark);								
			ms2EditText.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
			fts2EditText.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
			g0EditText.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
			galEditText.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
			extraAccelerationEditText.setBackgroundResource(R.drawable.edit_text_theme_blue_dark);
		}
		
		ms2EditText.setTypeface(MainActivity.robotoLight);
		fts2EditText.setTypeface(MainActivity.robotoLight);
		g0EditText.setTypeface(MainActivity.robotoLight);
		galEditText.setTypeface(MainActivity.robotoLight);
		extraAccelerationEditText.setTypeface(MainActivity.robotoLight);
		
		//Convert on text change
		ms2EditText.addTextChangedListener(createTextWatcher(ms2EditText));	
		fts2EditText.addTextChangedListener(createTextWatcher(fts2EditText));
		g0EditText.addTextChangedListener(createTextWatcher(g0EditText));
		galEditText.addTextChangedListener(createTextWatcher(galEditText));
		extraAccelerationEditText.addTextChangedListener(createTextWatcher(extraAccelerationEditText));
		
		ms2EditText.setOnFocusChangeListener(createFocusListener());		
		fts2EditText.setOnFocusChangeListener(createFocusListener());
		g0EditText.setOnFocusChangeListener(createFocusListener());
		galEditText.setOnFocusChangeListener(createFocusListener());	
		extraAccelerationEditText.setOnFocusChangeListener(createFocusListener());
		
   		// Without swiping, cards have no touch listeners and onUndo has nothing to restore.
   		if (MainActivity.swipeEnabled) { 		
			setupTouchListeners();
		}
	}
	 
	@Override
	public void onUndo(Parcelable token) {
		
		// Clears the flag so onPause saves the card as shown again.
		switch(undoIndex) {
		
		case 0:
			showLayout(ms2Layout);
			ms2Enabled = false;
			break;
		case 1:
			showLayout(fts2Layout);
			fts2Enabled = false;
			break;
		case 2:
			showLayout(g0Layout);
			g0Enabled = false;
			break;
		case 3:
			showLayout(galLayout);
			galEnabled = false;
			break;
		case 4:
			showLayout(extraAccelerationLayout);
			extraAccelerationEnabled = false;			
			break;
		}
	}	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_acceleration, container, false);
	}	
	
	@Override
	public void onPause() {
    	super.onPause();

    	savePreferences();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity().getApplicationContext());
 		
		// Only the extra card is re-read here, together with its factor (default 1.0) and hint
		// name (default empty), so edits made elsewhere take effect on return.
		extraAccelerationEnabled = sharedPreferences.getBoolean("EXTRA_ACCELERATION", true);     
		extraAccelerationFactor = sharedPreferences.getFloat("EXTRA_ACCELERATION_VALUE", 1.0f);     
		extraAccelerationEditText.setHint(sharedPreferences.getString("EXTRA_ACCELERATION_NAME", "")); 
		
		// Visibility is brought in line with the flag without animation; cards already in the
		// matching state are left alone.
		if (extraAccelerationEnabled && extraAccelerationLayout.getVisibility() == View.VISIBLE) {
			extraAccelerationLayout.setVisibility(View.GONE);
 	    } 
		else if (!extraAccelerationEnabled && extraAccelerationLayout.getVisibility() == View.GONE) {
			extraAccelerationLayout.setVisibility(View.VISIBLE);
 	    }
	}	
	
	@Override
	public void onStart() {
		super.onStart();		
		
		// The separators are refreshed first so that decimalFormat and parseValue follow the
		// current locale settings.
		MainActivity.applyNumberSeparators();
		decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);
				
		loadPreferences();	
		
		if (MainActivity.animateTransition) {
			// A pending transition defers the work by 300 ms through DelayedTaskRunner; otherwise
			// the cards update at once.
			handler.postDelayed(new DelayedTaskRunner(this), 300);
		} else {
			updateLayoutVisibility();
		}
	}	
}
