package com.PelroVio.SConverter;

import android.app.ActionBar;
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

import java.math.MathContext;
import java.text.DecimalFormat;

/**
 * Converts shoe sizes between US, UK, European, centimetre and inch fields, each on a
 * swipe-dismissable card. The action bar list picks men's or women's sizes.
 */
public class ShoeSizeFragment extends Fragment implements ActionBar.OnNavigationListener, UndoCallback{
	
	/**
	 * Static so the hide actions and static helpers can reach them. True keeps the card gone; each
	 * flag is saved under its preference key.
	 */
	static boolean ussizeHidden;
	static boolean uksizeHidden;
	static boolean eurosizeHidden;
	static boolean cmsizeHidden;
	static boolean insizeHidden;
	
	/**
	 * Static so resetFields() and clearErrors() work without an instance. They are null until
	 * onActivityCreated() runs.
	 */
	static EditText ussizeInput, uksizeInput, euroInput, cmInput, inInput;
	LinearLayout ussizeCard, ukCard, euroCard, cmCard, inCard;
	
	double selectedUs, selectedUk, selectedEuro, selectedCm, selectedIn;
	
	/**
	 * Set only by onNavigationItemSelected(). The watchers switch on it, so it must be "Men" or
	 * "Women" before any input is converted, since a switch on a null String throws.
	 */
	String gender;
	/**
	 * 0 for men and 1 for women, the same as the action bar list position.
	 */
	int sizeType;
	/**
	 * While true every SizeTextWatcher ignores changes, so emptying the other fields starts no new
	 * conversions.
	 */
	boolean suppressWatcher = false;
	/**
	 * selectedCard is the card dismissed last (0 US through 4 inch) and is read by onUndo(). index
	 * is the row shared by all the size arrays.
	 */
	int selectedCard, index;
	UndoBar undoBar;
	
	DecimalFormat formatter = new DecimalFormat();
	MathContext mathContext = new MathContext(7);
	
	private final Handler handler = new Handler();
	
	/**
	 * The seven arrays are parallel: one row index is the same shoe in every system. Each must
	 * keep 16 sorted entries. Only the US and UK rows depend on gender.
	 */
	double[] usMenSizes = {3.5, 4.0, 4.5, 5.0, 5.5, 6.0, 6.5, 7.0, 7.5, 
					8.0, 8.5, 9.0, 10.5, 11.5, 12.5, 14.0};
	double[] usWomenSizes = {5.0, 5.5, 6.0, 6.5, 7.0, 7.5, 8.0, 8.5, 9.0,
					9.5, 10.0, 10.5, 12.0, 13.0, 14.0, 15.5};
	double[] ukMenSizes = {3.0, 3.5, 4.0, 4.5, 5.0, 5.5, 6.0, 6.5, 7.0, 
					7.5, 8.0, 8.5, 10.0, 11.0, 12.0 , 13.5};
	double[] ukWomenSizes = {2.5, 3.0, 3.5, 4.0, 4.5, 5.0, 5.5, 6.0, 6.5, 
					7.0, 7.5, 8.0, 9.5, 10.5, 11.5, 13.0};
	double[] euroSizes = {35.0, 35.5, 36.0, 37.0, 37.5, 38.0, 38.5, 39.0, 40.0, 
					41.0, 42.0, 43.0, 44.0, 45.0, 46.5, 48.5};
	double[] cmSizes = {22.8, 23.1, 23.5, 23.8, 24.1, 24.5, 24.8, 25.1, 25.4, 
					25.7, 26.0, 26.7, 27.3, 27.9, 28.6, 29.2};
	double[] inSizes = {9.0, 9.125, 9.25, 9.375, 9.5, 9.625, 9.75, 9.875, 10.0,
					10.125, 10.25, 10.5, 10.75, 11.0, 11.25, 11.5};
	
	/**
     * Given an array of sorted numbers, find the nearest neighbor to a given value.
     * A value outside the array's range is returned unchanged.
     */
	double nearestSize(double val, double[] values) {
        double prev = 0;
        double next = 0;
        double result = val;
        // The first pair that brackets the value wins, so an exact match comes back as itself.
        // Ties go to the larger neighbour: 9.75 lies 0.75 from both 9.0 and 10.5 and gives 10.5,
        // while 8.7 gives 8.5.
        for (int i = 0; i < values.length - 1; i++) {
            if (val >= values[i] && val <= values[i + 1]) {
                prev = values[i];
                next = values[i + 1];
                double deltaPrev = Math.abs(val - prev);
                double deltaNext = Math.abs(val - next);
                result = deltaPrev < deltaNext ? prev : next;
                break;
            } 
        }
        return result;
    }
	
	/**
	 * Parse the input text to a double value
	 * using the decimal separators
	 * @param withSep the entered value
	 * @return the parsed value as a double, or 0 if it can't be parsed
	 */
	double parseInput(CharSequence withSep) {
		// 0 is below every accepted range, so empty or unparseable text takes the out-of-range
		// branch and shows an error.
		double result = 0;
		// With a dot grouping separator the text is parsed as it stands. FocusFormatListener
		// rewrites such text to a plain dot decimal.
		if (MainActivity.groupingSeparator.contains(".")) {
			try {
				result = Double.parseDouble(withSep.toString());
			}
			catch (Exception e) {
				//Do nothing
			}
		}
		else {
			try {	
				/*
				 * Cleans the input
				 * of the grouping separators
				 * to parse it to a double
				 */
				String cleaned = withSep.toString().replace(MainActivity.groupingSeparator, "");
				/*
				 * This helps with the conversion
				 * to make sure we have a proper
				 * dot as decimal separator
				 */
				String single = cleaned.replace(MainActivity.decimalSeparator, ".");
				// For example, with grouping " " and decimal ",", "1 234,5" becomes "1234,5" and
				// then "1234.5".
				result = Double.parseDouble(single);
			}
			catch (Exception e) {
				//Do nothing
			}
		}
		return result;
	}
	
	/*
	 * The calculation happens in onTextChanged()
	 * of the returned TextWatcher.
	 */
	private TextWatcher createTextWatcher(EditText textField) {
		return new SizeTextWatcher(this, textField);
	}
	
	/**
	 * Animates showing cards when restored
	 * from an Undobar hiding operation.
	 */
	private void showCard(final LinearLayout card) {
		int shortAnimTime = 400;
		card.setVisibility(View.VISIBLE);
		card.setAlpha(0);
		// Starts one card width to the right and fully transparent, then slides in over 400 ms.
		card.setTranslationX(card.getWidth());
		card.animate().alpha(1).translationX(0).setDuration(shortAnimTime).setListener(null).start();
	}
	
	/**
	 * Animates showing cards when the
	 * settings change or when the fragment
	 * is first (re)created
	 */
	private void showCardAnimated(final LinearLayout card, int time) {
		card.setVisibility(View.VISIBLE);
		// Without the transition flag the card simply appears in its final place.
		if (MainActivity.animateTransition)	{
			card.setAlpha(0);
			card.setTranslationX(card.getWidth());
			card.animate().alpha(1).translationX(0).setDuration(time).setListener(null).start();
		}
	}
	
	/**
	 * Reset all the fields and clear their errors
	 */
	public static void resetFields(MainActivity act) {
		// Focus moves to the US field first, so only its watcher converts while the fields are
		// emptied. The other watchers skip fields without focus.
		View currentFocus = act.getCurrentFocus();
		ussizeInput.requestFocus();
		ussizeInput.setText(null);
		uksizeInput.setText(null);
		euroInput.setText(null); 
		cmInput.setText(null);
		inInput.setText(null);
		if (currentFocus != null)
			currentFocus.requestFocus();
		// This runs last because emptying the focused US field parses as 0 and sets an
		// out-of-range error on it.
		clearErrors();
	}
	
	/**
	 * Returns the index of a matched size,
	 * or 0 when there is no match
	 */
	final int indexOf(double val, double[] myArray) {
		// Exact comparison is enough because nearestSize() returns an element of the same array. A
		// miss gives row 0.
		for (int result = 0; result < myArray.length; result++) {
			if (val == myArray[result]) 
				return result;
		}
		return 0;
	}
	
	/**
	 * Reformats the input to a plain
	 * double value with a dot as decimal
	 * separator when a field's focus changes
	 */
	private View.OnFocusChangeListener createFocusListener() {
		return new FocusFormatListener(this);
	}
	
	/**
	 * Clear all the fields except the
	 * given one, with the watcher suppressed
	 */
	final void clearOtherFields(EditText field) {
			// Set before the switch and reset after it, so only this method's own setText calls
			// are ignored.
			suppressWatcher = true;
			switch (field.getId()) {
				case R.id.ussizeEditText:
					uksizeInput.setText(null);
					euroInput.setText(null);
					cmInput.setText(null);
					inInput.setText(null);
					break;
				case R.id.uksizeEditText:
					ussizeInput.setText(null);
					euroInput.setText(null);
					cmInput.setText(null);
					inInput.setText(null);
					break;
				case R.id.eurosizeEditText:
					ussizeInput.setText(null);
					uksizeInput.setText(null);
					cmInput.setText(null);
					inInput.setText(null);
					break;
				case R.id.cmsizeEditText:
					ussizeInput.setText(null);
					uksizeInput.setText(null);
					euroInput.setText(null);
					inInput.setText(null);
					break;
				case R.id.insizeEditText:
					ussizeInput.setText(null);
					uksizeInput.setText(null);
					euroInput.setText(null);
					cmInput.setText(null);
					break;
			}
			suppressWatcher = false;
	}

	/**
	 * Set the focused field's text again
	 * so its value gets converted again
	 */
	private void refreshFocusedField() {
		// Setting the same text fires the focused field's watcher, which converts the value again
		// with the current gender. Unfocused fields are skipped because their watchers would do
		// nothing.
		if (ussizeInput.hasFocus())
			ussizeInput.setText(ussizeInput.getText());
		else if (uksizeInput.hasFocus())
			uksizeInput.setText(uksizeInput.getText());
		else if (euroInput.hasFocus())
			euroInput.setText(euroInput.getText());
		else if (cmInput.hasFocus())
			cmInput.setText(cmInput.getText());
		else if (inInput.hasFocus())
			inInput.setText(inInput.getText());
	}
	
	/*
	 * Clears the errors of all the fields
	 */
	static void clearErrors() {
		ussizeInput.setError(null);
		uksizeInput.setError(null);
		euroInput.setError(null);
		cmInput.setError(null);
		inInput.setError(null);
	}
	
	/**
	 * Load the hidden cards and the size type from preferences
	 */
	private void loadPreferences() {
		// These keys must match the ones written in savePreferences().
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
		ussizeHidden = prefs.getBoolean("USSIZE", false);
		uksizeHidden = prefs.getBoolean("UKSIZE", false);
		eurosizeHidden = prefs.getBoolean("EUROSIZE", false);
		cmsizeHidden = prefs.getBoolean("CMSIZE", false);
		insizeHidden = prefs.getBoolean("INSIZE", false);
		sizeType = prefs.getInt("SIZETYPE", 0);
	}
	
	/**
	 * Show all the cards that
	 * haven't been dismissed
	 */
	final void showCards() {
		// Cards appear in order, starting at 500 ms, each one 50 ms after the last. Hidden cards
		// add no delay, so with the UK card hidden the euro card gets 550 ms.
		int time = 500;
		if (ussizeHidden) 
			ussizeCard.setVisibility(View.GONE);
		else {
			showCardAnimated(ussizeCard, time);
			time += 50;
		}
		if (uksizeHidden)
			ukCard.setVisibility(View.GONE);
		else {
			showCardAnimated(ukCard, time);
			time += 50;
		}
		if (eurosizeHidden)
			euroCard.setVisibility(View.GONE);
		else {
			showCardAnimated(euroCard, time);
			time += 50;
		}
		if (cmsizeHidden)
			cmCard.setVisibility(View.GONE);
		else {
			showCardAnimated(cmCard, time);
			time += 50;
		}
		if (insizeHidden)
			inCard.setVisibility(View.GONE);
		else {
			showCardAnimated(inCard, time);
			time += 50;
		}
		//Don't do the card display animation unless there has been a change
		MainActivity.animateTransition = false;	
	}
	
	/**
	 * Save the preference variables to, well, preferences :)
	 */
	private void savePreferences() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("USSIZE", ussizeHidden);
		editor.putBoolean("UKSIZE", uksizeHidden);
		editor.putBoolean("EUROSIZE", eurosizeHidden);
		editor.putBoolean("CMSIZE", cmsizeHidden);
		editor.putBoolean("INSIZE", insizeHidden);
		editor.putInt("SIZETYPE", sizeType);
		// commit() writes synchronously, so the values are stored before onPause() returns.
		editor.commit();
		/**
		 * Remember whether all
		 * the shoe cards are hidden
		 */
		MainActivity.hideShoe = (ussizeHidden && uksizeHidden && eurosizeHidden && 
				cmsizeHidden && insizeHidden) ? true : false;
	}

	/**
	 * A null click listener still marks each card clickable before its swipe listener is attached.
	 * Each dismiss action sets its card's hidden flag and the selectedCard that onUndo() reads.
	 */
	private void setupDismissListeners() {
		/**
		 * Set up an undo message when a card is dismissed
		 */
		undoBar = new UndoBar(getActivity().findViewById(R.id.undobar), this);
        /*
         * Set up dismisslisteners for each card
         */
		ussizeCard.setOnClickListener(null);
        ussizeCard.setOnTouchListener(new SwipeDismissTouchListener(
                ussizeCard,
                null,
                new HideUsCardAction(this)));
        
        ukCard.setOnClickListener(null);
        ukCard.setOnTouchListener(new SwipeDismissTouchListener(
                ukCard,
                null,
                new HideUkCardAction(this)));
        
        euroCard.setOnClickListener(null);
        euroCard.setOnTouchListener(new SwipeDismissTouchListener(
                euroCard,
                null,
                new HideEuroCardAction(this)));
        
        cmCard.setOnClickListener(null);
        cmCard.setOnTouchListener(new SwipeDismissTouchListener(
                cmCard,
                null,
                new HideCmCardAction(this)));
        
        inCard.setOnClickListener(null);
        inCard.setOnTouchListener(new SwipeDismissTouchListener(
                inCard,
                null,
                new HideInCardAction(this)));
	}
	
	/**
	 * Hide the keyboard
	 */
	final void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().
        		getSystemService(Context.INPUT_METHOD_SERVICE); 
        // Uses the window token of the fragment's root view, so getView() must be non-null here.
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}
	
	/**
	 * Define the UNDO action, showing
	 * the card that was hidden last
	 */
	@Override
    public void onUndo(Parcelable token) {
    	// Only the card dismissed last is known, so undo restores that one card. Its cleared flag
    	// is saved at the next onPause().
    	switch (selectedCard) {
    		case 0 :
    			showCard(ussizeCard);
    			ussizeHidden = false;
    			break;
    		case 1 :
    			showCard(ukCard);
    			uksizeHidden = false;
    			break;
    		case 2 :
    			showCard(euroCard);
    			eurosizeHidden = false;
    			break;
    		case 3 :
    			showCard(cmCard);
    			cmsizeHidden = false;
    			break;
    		case 4 :
    			showCard(inCard);
    			insizeHidden = false;
    			break;
    	}
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The formatter must be ready before the watchers are attached, because they format every
		// converted value with it. Up to 100 fraction digits lets entries such as 9.125 print in
		// full.
		formatter.setGroupingUsed(true);
		formatter.setParseBigDecimal(true);
		formatter.setMaximumFractionDigits(100);
		formatter.setDecimalFormatSymbols(MainActivity.decimalSymbols);
        /**
		 * Initialize Views and make sure
		 * they have the right values
		 */
    	ussizeCard = (LinearLayout) getActivity().findViewById(R.id.ussize);
    	ukCard = (LinearLayout) getActivity().findViewById(R.id.uksize);
    	euroCard = (LinearLayout) getActivity().findViewById(R.id.eurosize);
    	cmCard = (LinearLayout) getActivity().findViewById(R.id.cmsize);
    	inCard = (LinearLayout) getActivity().findViewById(R.id.insize);
    	ussizeInput = (EditText) getActivity().findViewById(R.id.ussizeEditText);
    	uksizeInput = (EditText) getActivity().findViewById(R.id.uksizeEditText);
    	euroInput = (EditText) getActivity().findViewById(R.id.eurosizeEditText);
    	cmInput = (EditText) getActivity().findViewById(R.id.cmsizeEditText);
    	inInput = (EditText) getActivity().findViewById(R.id.insizeEditText);
    	
    	if (MainActivity.darkTheme) {
    		ussizeCard.setBackgroundResource(R.drawable.card_green_dark);
    		ukCard.setBackgroundResource(R.drawable.card_green_dark);
    		euroCard.setBackgroundResource(R.drawable.card_green_dark);
    		cmCard.setBackgroundResource(R.drawable.card_green_dark);
    		inCard.setBackgroundResource(R.drawable.card_green_dark);
    		ussizeInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
    		uksizeInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
    		euroInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
    		cmInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
    		inInput.setBackgroundResource(R.drawable.edit_text_theme_green_dark);
    	}
    	
    	//setup fonts
        ussizeInput.setTypeface(MainActivity.robotoLight);
        uksizeInput.setTypeface(MainActivity.robotoLight);
        euroInput.setTypeface(MainActivity.robotoLight);
        cmInput.setTypeface(MainActivity.robotoLight);
        inInput.setTypeface(MainActivity.robotoLight);
        
        /**
         * Set up listeners for editText fields
         * to check the values as they're input
         */
        ussizeInput.addTextChangedListener(createTextWatcher(ussizeInput));
        uksizeInput.addTextChangedListener(createTextWatcher(uksizeInput));
        euroInput.addTextChangedListener(createTextWatcher(euroInput));
        cmInput.addTextChangedListener(createTextWatcher(cmInput));
        inInput.addTextChangedListener(createTextWatcher(inInput));
        
        ussizeInput.setOnFocusChangeListener(createFocusListener());
        uksizeInput.setOnFocusChangeListener(createFocusListener());
        euroInput.setOnFocusChangeListener(createFocusListener());
        cmInput.setOnFocusChangeListener(createFocusListener());
        inInput.setOnFocusChangeListener(createFocusListener());
        
        //Actionbar dropdown list callback
        MainActivity.actionBar.setDisplayShowTitleEnabled(false);
        MainActivity.actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        // Specify a SpinnerAdapter to populate the dropdown list.
        String[] genders = {getActivity().getResources().getString(R.string.shoe_men), 
        		getActivity().getResources().getString(R.string.shoe_women)};		
		TextColorArrayAdapter genderAdapter = new TextColorArrayAdapter(this,
				MainActivity.actionBar.getThemedContext(),
				android.R.layout.simple_spinner_item, android.R.id.text1,
				genders);
		genderAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		MainActivity.actionBar.setListNavigationCallbacks(genderAdapter, this);
		
		// This selection reaches onNavigationItemSelected(), which sets gender before any input is
		// converted. The saved size type is read first, so the list comes back as it was left.
		loadPreferences();
		getActivity().getActionBar().setSelectedNavigationItem(sizeType);
		
		if (MainActivity.swipeEnabled) {
			setupDismissListeners();
		}		
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		
        return inflater.inflate(R.layout.fragment_shoe, container, false);
    }
	
	//Spinner to toggle men/women sizes
	//just sets the fields with their values
	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		switch (itemPosition) {
		case 0:
			gender = "Men";
			sizeType = 0;
			refreshFocusedField();
			break;
		case 1:
			gender = "Women";
			sizeType = 1;
			refreshFocusedField();
			break;
		}
		return false;
	}

	@Override
	public void onPause() {
		// Saving on every pause keeps hidden cards and the size type across restarts.
		super.onPause();
		//savepreferences
		savePreferences();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		//Load and apply separators from MainActivity
    	MainActivity.applyNumberSeparators();
        // Reapplied on every start because the separators may change in settings. Preferences load
        // before any card shows, because showCards() reads the hidden flags. With the transition
        // flag set, the cards appear 300 ms later.
        formatter.setDecimalFormatSymbols(MainActivity.decimalSymbols);
		//Load prefs
		loadPreferences();
		//Show the fragment cards when called
		if (MainActivity.animateTransition) {
			/**
			 * Start the UI later
			 */
			handler.postDelayed(new ShowCardsTask(this), 300);
		}
		else {
			showCards();
		}
	}

}
