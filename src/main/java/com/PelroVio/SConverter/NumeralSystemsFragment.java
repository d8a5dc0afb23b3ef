/*
 * Shows four linked input rows for decimal, binary, octal and hexadecimal numbers, and typing in
 * one row converts the value into the others. Each field has its own NumeralTextWatcher, which
 * reads and writes this fragment's value, text fields and updating flag. When swiping is enabled,
 * a row can be swiped away: its dismiss callback marks it hidden and sets selectedIndex, and
 * onUndo uses that index to bring the row back. Hidden flags are loaded in onStart, applied by
 * updateLayouts and saved in onPause.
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

import java.util.Locale;

public class NumeralSystemsFragment extends Fragment implements UndoCallback{
	
	/**
	 * Static so the static clearFields and clearErrors can reach them; they hold the views found
	 * in the latest onActivityCreated.
	 */
	static EditText decimalField;
	static EditText binaryField;
	static EditText octalField;
	static EditText hexaField;
	LinearLayout decimalLayout;
	LinearLayout binaryLayout;
	LinearLayout octalLayout;
	LinearLayout hexaLayout;
	
	/**
	 * Per-row hidden flags, persisted under the keys DEC, BIN, OCT and HEX.
	 */
	public static boolean decimalHidden = false;
	public static boolean binaryHidden = false;
	public static boolean octalHidden = false;
	public static boolean hexaHidden = false;
	
	UndoBar undoBar;
	private final Handler handler = new Handler();
	
	String binaryText;
	String octalText;
	String hexaText;

	/**
	 * Row hidden by the last swipe: the decimal listener sets 0 and the binary listener sets 1;
	 * onUndo maps 2 and 3 to octal and hexa.
	 */
	int selectedIndex;
	double value;
	/**
	 * While true, every NumeralTextWatcher ignores text changes, including its options menu
	 * refresh.
	 */
	boolean updating = false;
	/**
	 * Fixed English locale for upper-casing hex text, so the result doesn't depend on the device
	 * language.
	 */
	Locale locale = new Locale("en");
	
	//TextWatcher for numeral system fields 
	private TextWatcher createTextWatcher(EditText editText) {
	    return new NumeralTextWatcher(this, editText);
	}
	
	/**
	 * Maps 0 to 15 to one hex digit, e.g. 12 gives "C" and 7 gives "7"; any other value falls
	 * through to its decimal text.
	 */
	String toHexDigit(int digit) {
		String returnValue = null;
		
		switch(digit) {
		case 10 :
			returnValue = "A";
			break;
		case 11 : 
			returnValue = "B";
			break;
		case 12 :
			returnValue = "C";
			break;
		case 13 :
			returnValue = "D";
			break;
		case 14 :
			returnValue = "E";
			break;
		case 15 :
			returnValue = "F";
			break;
			
		default :
			returnValue = Integer.toString(digit);
			break;
		}
		return returnValue;
	}
	
	//Add "0" if the String starts with decimal point
	String padLeadingZero(String stringNumber) {
		// Expects a non-empty string, since charArray[0] is read. For example, ".11" becomes
		// "0.11", so the text before the point can be parsed as the integer part.
		String returnValue;
		
		char[] charArray = stringNumber.toCharArray();
		if(charArray[0] == '.') {
			returnValue = "0";
			
			for(int i = 0; i < charArray.length; i++) 
				returnValue += charArray[i];
		}
		else
			returnValue = stringNumber;
		
		return returnValue;
	}
	
	//Show the layout animated
	private void showLayout(LinearLayout layout) {
		layout.setVisibility(View.VISIBLE);
		layout.setAlpha(0);
		// Starts transparent and one full width to the right, then slides and fades in over 400
		// ms. This runs for undo restores whether or not animateTransition is set.
		layout.setTranslationX(layout.getWidth());
		
			layout.animate()
			.alpha(1)
			.translationX(0)
			.setDuration(400)
			.setListener(null)
			.start();
		
	}
		
	//Show the layout animated with horizontal swipe effect
	private void showLayoutAnimated(LinearLayout linearLayout, int offset) {
		linearLayout.setVisibility(View.VISIBLE);
		
		// Without an animated transition the row just becomes visible; offset is used as the
		// animation duration in milliseconds.
		if(MainActivity.animateTransition) {
			linearLayout.setAlpha(0);
			linearLayout.setTranslationX(linearLayout.getWidth());
			
			linearLayout.animate()
			.alpha(1)
			.translationX(0)
			.setDuration(offset)
			.setListener(null)
			.start();
		}
	}
	
	public static void clearFields(MainActivity mainActivity) {
		
		View focusedView = mainActivity.getCurrentFocus();
		
		// Focus goes to the decimal field first so only its watcher converts. Clearing it writes
		// "0" into the other three fields, which the next three lines then empty again.
		decimalField.requestFocus();
		decimalField.setText(null);
		binaryField.setText(null);
		octalField.setText(null);
		hexaField.setText(null);
		
		// Puts focus back on whichever view held it before, if any.
		if (focusedView != null)
			focusedView.requestFocus();
		
	}
	
	static void clearErrors() {
		decimalField.setError(null);
		binaryField.setError(null);
		octalField.setError(null);
		hexaField.setError(null);
	}
	
	//Clear other fields except the one that is being used
	final void clearOthers(EditText sender) {
		// Watchers return early while updating is true, so emptying the other fields starts no
		// conversions; the sender keeps its text and error.
		updating = true;
		switch (sender.getId()) {
		case R.id.decimalEditText :
			binaryField.setText(null);
			octalField.setText(null);
			hexaField.setText(null);
			break;
		case R.id.binaryEditText :
			decimalField.setText(null);
			octalField.setText(null);
			hexaField.setText(null);
			break;
		case R.id.octalEditText :
			decimalField.setText(null);
			binaryField.setText(null);
			hexaField.setText(null);
			break;
		case R.id.hexaEditText :
			decimalField.setText(null);
			binaryField.setText(null);
			octalField.setText(null);
			break;
		default: 
			break;
		}
		
		updating = false;
	}
	
	private void loadPreferences() {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());	
		decimalHidden = sharedPreferences.getBoolean("DEC", false);
		binaryHidden = sharedPreferences.getBoolean("BIN", false);
		octalHidden = sharedPreferences.getBoolean("OCT", false);
		hexaHidden = sharedPreferences.getBoolean("HEX", false);
	}

	final void updateLayouts() {
		// Each visible row animates 50 ms longer than the one above it. For example, with decimal
		// hidden, binary takes 500 ms, octal 550 and hexa 600.
		int animOffset = 500;
		if(decimalHidden)
			decimalLayout.setVisibility(View.GONE);
		else {
			showLayoutAnimated(decimalLayout, animOffset);
			animOffset += 50;
		}
			
		if(binaryHidden)
			binaryLayout.setVisibility(View.GONE);
		else {
			showLayoutAnimated(binaryLayout, animOffset);
			animOffset += 50;
		}
		
		if(octalHidden)
			octalLayout.setVisibility(View.GONE);
		else {
			showLayoutAnimated(octalLayout, animOffset);
			animOffset += 50;
		}
			
		if(hexaHidden)
			hexaLayout.setVisibility(View.GONE);
		else {
			showLayoutAnimated(hexaLayout, animOffset);
			animOffset += 50;
		}
		// Cleared so that later calls, such as the next onStart, show rows without animation until
		// the flag is set again.
		MainActivity.animateTransition = false;
	}
	
	private void savePreferences() {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).edit();
		
		editor.putBoolean("DEC", decimalHidden);
		editor.putBoolean("BIN", binaryHidden);
		editor.putBoolean("OCT", octalHidden);
		editor.putBoolean("HEX", hexaHidden);
		editor.commit();
		
		// Every row hidden marks the whole section hidden in MainActivity; any visible row clears
		// that mark.
		if(decimalHidden && binaryHidden && octalHidden && hexaHidden)
			MainActivity.hideNumeralSystems = true;
		else
			MainActivity.hideNumeralSystems = false;
	}
	
	private void setupListeners() {
		// The undo bar is created only here, and this is also the only place the hide listeners
		// that use it are attached.
		undoBar = new UndoBar(getActivity().findViewById(R.id.undobar), this);
		
		//Create OnTouch listeners for layouts
		decimalLayout.setOnClickListener(null);
		// Each dismiss callback gets this fragment so it can update the hidden flags,
		// selectedIndex and the undo bar.
		decimalLayout.setOnTouchListener(new SwipeDismissTouchListener(decimalLayout, null, 
				new DecimalHideListener(this)));
		
		binaryLayout.setOnClickListener(null);
		binaryLayout.setOnTouchListener(new SwipeDismissTouchListener(binaryLayout, null, 
				new BinaryHideListener(this)));
		
		octalLayout.setOnClickListener(null);
		octalLayout.setOnTouchListener(new SwipeDismissTouchListener(octalLayout, null, 
				new OctalHideListener(this)));
		
		hexaLayout.setOnClickListener(null);
		hexaLayout.setOnTouchListener(new SwipeDismissTouchListener(hexaLayout, null, 
				new HexaHideListener(this)));
		
	}
	
	//Hide keyboard method
	final void hideKeyboard() {
		((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).
		hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}
	
	//Undo action selected
	@Override
	public void onUndo(Parcelable token) {
		 // selectedIndex comes from the last dismiss callback, and a value outside 0 to 3 restores
		 // nothing. Clearing the row's flag makes onPause save it as visible.
		 switch (selectedIndex) {
	     	case 0:
	     		showLayout(decimalLayout); //Restore hidden layout
	     		decimalHidden = false;
	         	break;
	     	case 1:
	     		showLayout(binaryLayout); //Restore hidden layout
	     		binaryHidden = false;
	         	break;
	        case 2: 
	        	showLayout(octalLayout); //Restore hidden layout
	        	octalHidden = false;
	        	break;
	        case 3:
	        	showLayout(hexaLayout); //Restore hidden layout
	        	hexaHidden = false;
	        	break;
		}
	}
	
	//Binds views and sets up the fields
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Views are looked up through the activity, so the layout inflated in onCreateView must
		// already be attached.
		decimalLayout = (LinearLayout) getActivity().findViewById(R.id.decimal);
		binaryLayout = (LinearLayout) getActivity().findViewById(R.id.binary);
		octalLayout = (LinearLayout) getActivity().findViewById(R.id.octal);
		hexaLayout = (LinearLayout) getActivity().findViewById(R.id.hexa);

		decimalField = (EditText) getActivity().findViewById(R.id.decimalEditText);
		binaryField = (EditText) getActivity().findViewById(R.id.binaryEditText);
		octalField = (EditText) getActivity().findViewById(R.id.octalEditText);
		hexaField = (EditText) getActivity().findViewById(R.id.hexaEditText);

		//Set layout and edittext backgrounds for red color of Numeral Systems Fragment
		if(MainActivity.darkTheme) {
			decimalLayout.setBackgroundResource(R.drawable.card_red_dark);
			binaryLayout.setBackgroundResource(R.drawable.card_red_dark);
			octalLayout.setBackgroundResource(R.drawable.card_red_dark);
			hexaLayout.setBackgroundResource(R.drawable.card_red_dark);
			
			decimalField.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
			binaryField.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
			octalField.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
			hexaField.setBackgroundResource(R.drawable.edit_text_theme_red_dark);
		}
		
		//Set typeface of EditTexts
		decimalField.setTypeface(MainActivity.robotoLight); 
		binaryField.setTypeface(MainActivity.robotoLight);
		octalField.setTypeface(MainActivity.robotoLight);
		hexaField.setTypeface(MainActivity.robotoLight);

		//Attach textWatchers for conversions
		decimalField.addTextChangedListener(createTextWatcher(decimalField));
		binaryField.addTextChangedListener(createTextWatcher(binaryField));
		octalField.addTextChangedListener(createTextWatcher(octalField));
		hexaField.addTextChangedListener(createTextWatcher(hexaField));

		//Setup Swipe to Undo
		if(MainActivity.swipeEnabled)
			setupListeners();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_numeral_systems, container, false);
	}

	@Override
	public void onPause() {
		super.onPause();
		savePreferences();
	}

	@Override
	public void onStart() {
		super.onStart();
		
		// Flags are loaded first because updateLayouts reads them. With an animated transition,
		// the update is posted 300 ms later through the fragment's Handler.
		loadPreferences();
		
		//Show layouts, delayed when the transition is animated
		if(MainActivity.animateTransition)
			handler.postDelayed(new RestoreLayoutRunnable(this), 300);
		else
			updateLayouts();
	}
}
