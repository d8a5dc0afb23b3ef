/*
 * Converts a size typed into one of the five shoe-size fields into the other four while the user
 * types. Each field gets its own watcher, and onTextChanged() parses the text with parseInput(),
 * checks it against that field's table range, snaps it with nearestSize(), finds its position with
 * indexOf() and writes the entries at that same position in the other tables through the
 * fragment's formatter. The fragment's suppressWatcher flag and the focus check keep the watcher's
 * own setText() calls from starting another conversion. gender, set from the navigation list,
 * picks the US and UK tables.
 */
package com.PelroVio.SConverter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class SizeTextWatcher implements TextWatcher {
	
	/**
	 * The field this watcher is attached to; its id picks the branch in onTextChanged().
	 */
	private final EditText sizeInput;
	final ShoeSizeFragment fragment;

	SizeTextWatcher(ShoeSizeFragment fragment, EditText editText){
		this.fragment = fragment;
		this.sizeInput = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Nothing on purpose
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Nothing on purpose
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		// clearOtherFields() raises this flag, so its setText(null) calls skip the whole method,
		// including the menu step below.
		if (!fragment.suppressWatcher) {
		
			/**
			 * Enable the clear action in the options menu
			 */
			if (MainActivity.clearHidden) {
				// Resetting the flag first means only the first edit rebuilds the options menu.
				MainActivity.clearHidden = false;
				fragment.getActivity().invalidateOptionsMenu();
			}
			
			/*
			 * Now execute the logic to calculate each field
			 */
			switch (sizeInput.getId()) {
			
			/*
			 * A value in range fills the other
			 * fields with the correct format and
			 * clears the errors. A value out of
			 * range sets an error and clears
			 * the other fields.
			 */	
			case R.id.ussizeEditText:
				// Only the focused field converts. The setText() calls below fire the other
				// fields' watchers, which stop here because those fields lack focus, so the
				// conversion does not echo back.
				if (ShoeSizeFragment.ussizeInput.hasFocus()) {				
					// parseInput() returns 0 for empty or unparsable text, so deleting the last
					// digit falls below the lower bound and shows the range error.
					fragment.selectedUs = fragment.parseInput(s);
					switch (fragment.gender) {
					case "Men":
						// The bounds equal the first and last usMenSizes entries, so any value
						// passing this check lies inside the table and nearestSize() returns one
						// of its entries.
						if (fragment.selectedUs < 3.5 || fragment.selectedUs > 14) {
							ShoeSizeFragment.ussizeInput.setError(fragment.getActivity().
									getResources().getString(R.string.error_values) + " 3.5 " 
									+ fragment.getActivity().getResources().
									getString(R.string.error_and) + " 14");
							// Clearing the other fields keeps old conversions from standing next
							// to an invalid entry.
							fragment.clearOtherFields(ShoeSizeFragment.ussizeInput);
							
						} else {
							// Example: 10.0 lies between 9.0 and 10.5; deltas 1.0 and 0.5 give
							// 10.5.
							fragment.selectedUs = fragment.nearestSize(fragment.selectedUs, fragment.usMenSizes);
							// indexOf() compares with ==, which matches because nearestSize()
							// returned the table element itself; 10.5 gives index 12.
							fragment.index = fragment.indexOf(fragment.selectedUs, fragment.usMenSizes);
							// The tables are parallel: index 12 gives UK 10.0, euro 44.0, cm 27.3
							// and in 10.75, written with the separators from
							// MainActivity.decimalSymbols.
							ShoeSizeFragment.uksizeInput.setText(fragment.formatter.format(fragment.ukMenSizes[fragment.index]));
							ShoeSizeFragment.euroInput.setText(fragment.formatter.format(fragment.euroSizes[fragment.index]));
							ShoeSizeFragment.cmInput.setText(fragment.formatter.format(fragment.cmSizes[fragment.index]));
							ShoeSizeFragment.inInput.setText(fragment.formatter.format(fragment.inSizes[fragment.index]));
							// This also removes any earlier error from the source field, since its
							// value is now valid.
							ShoeSizeFragment.clearErrors();
						}
						break;
		
					case "Women":
						// These bounds are the first and last usWomenSizes entries.
						if (fragment.selectedUs < 5 || fragment.selectedUs > 15.5) {
							ShoeSizeFragment.ussizeInput.setError(fragment.getActivity().
									getResources().getString(R.string.error_values) + " 5 " 
									+ fragment.getActivity().getResources().
									getString(R.string.error_and) + " 15.5");
							fragment.clearOtherFields(ShoeSizeFragment.ussizeInput);
							
						} else {
							// A tie picks the larger size: 11.25 is 0.75 from both 10.5 and 12.0,
							// and the strict comparison in nearestSize() yields 12.0.
							fragment.selectedUs = fragment.nearestSize(fragment.selectedUs, fragment.usWomenSizes);
							fragment.index = fragment.indexOf(fragment.selectedUs, fragment.usWomenSizes);
							// euroSizes, cmSizes and inSizes serve both genders; only the US and
							// UK tables change.
							ShoeSizeFragment.uksizeInput.setText(fragment.formatter.format(fragment.ukWomenSizes[fragment.index]));
							ShoeSizeFragment.euroInput.setText(fragment.formatter.format(fragment.euroSizes[fragment.index]));
							ShoeSizeFragment.cmInput.setText(fragment.formatter.format(fragment.cmSizes[fragment.index]));
							ShoeSizeFragment.inInput.setText(fragment.formatter.format(fragment.inSizes[fragment.index]));
							ShoeSizeFragment.clearErrors();
						}
						break;
					}
				}
				break;
				
			case R.id.uksizeEditText:
				// Same steps as the US branch, with the UK tables as the source.
				if (ShoeSizeFragment.uksizeInput.hasFocus()) {
					fragment.selectedUk = fragment.parseInput(s);			
					switch (fragment.gender) {
					case "Men":
						if (fragment.selectedUk < 3 || fragment.selectedUk > 13.5) {
							ShoeSizeFragment.uksizeInput.setError(fragment.getActivity().
									getResources().getString(R.string.error_values) + " 3 " 
									+ fragment.getActivity().getResources().
									getString(R.string.error_and) + " 13.5");
							fragment.clearOtherFields(ShoeSizeFragment.uksizeInput);
						}
						else {
							// Example: 7.2 lies between 7.0 and 7.5, deltas 0.2 and 0.3 give 7.0
							// at index 8, so US 7.5, euro 40.0, cm 25.4 and in 10.0.
							fragment.selectedUk = fragment.nearestSize(fragment.selectedUk, fragment.ukMenSizes);
							fragment.index = fragment.indexOf(fragment.selectedUk, fragment.ukMenSizes);
							ShoeSizeFragment.ussizeInput.setText(fragment.formatter.format(fragment.usMenSizes[fragment.index]));
							ShoeSizeFragment.euroInput.setText(fragment.formatter.format(fragment.euroSizes[fragment.index]));
							ShoeSizeFragment.cmInput.setText(fragment.formatter.format(fragment.cmSizes[fragment.index]));
							ShoeSizeFragment.inInput.setText(fragment.formatter.format(fragment.inSizes[fragment.index]));
							ShoeSizeFragment.clearErrors();
						}
						break;
	
					case "Women":
						// These bounds are the first and last ukWomenSizes entries.
						if (fragment.selectedUk < 2.5 || fragment.selectedUk > 13) {
							ShoeSizeFragment.uksizeInput.setError(fragment.getActivity().
									getResources().getString(R.string.error_values) + " 2.5 " 
									+ fragment.getActivity().getResources().
									getString(R.string.error_and) + " 13");
							fragment.clearOtherFields(ShoeSizeFragment.uksizeInput);
						}
						else {
							fragment.selectedUk = fragment.nearestSize(fragment.selectedUk, fragment.ukWomenSizes);
							fragment.index = fragment.indexOf(fragment.selectedUk, fragment.ukWomenSizes);
							ShoeSizeFragment.ussizeInput.setText(fragment.formatter.format(fragment.usWomenSizes[fragment.index]));
							ShoeSizeFragment.euroInput.setText(fragment.formatter.format(fragment.euroSizes[fragment.index]));
							ShoeSizeFragment.cmInput.setText(fragment.formatter.format(fragment.cmSizes[fragment.index]));
							ShoeSizeFragment.inInput.setText(fragment.formatter.format(fragment.inSizes[fragment.index]));
							ShoeSizeFragment.clearErrors();
						}
						break;
					}
				}
				break;
	
			case R.id.eurosizeEditText:
				// euroSizes serves both genders, so the range check and lookup come before the
				// gender switch and only the US and UK outputs depend on gender.
				if (ShoeSizeFragment.euroInput.hasFocus()) {
					fragment.selectedEuro = fragment.parseInput(s);
					if (fragment.selectedEuro < 35 || fragment.selectedEuro > 48.5) {
						ShoeSizeFragment.euroInput.setError(fragment.getActivity().
								getResources().getString(R.string.error_values) + " 35 " 
								+ fragment.getActivity().getResources().
								getString(R.string.error_and) + " 48.5");
						fragment.clearOtherFields(ShoeSizeFragment.euroInput);						
					}
					else {
						// Example: 36.5 is 0.5 from both 36.0 and 37.0 and snaps up to 37.0 at
						// index 3, giving men's US 5.0, UK 4.5, cm 23.8 and in 9.375.
						fragment.selectedEuro = fragment.nearestSize(fragment.selectedEuro, fragment.euroSizes);
						fragment.index = fragment.indexOf(fragment.selectedEuro, fragment.euroSizes);
						switch (fragment.gender) {
						case "Men":
							ShoeSizeFragment.ussizeInput.setText(fragment.formatter.format(fragment.usMenSizes[fragment.index]));
							ShoeSizeFragment.uksizeInput.setText(fragment.formatter.format(fragment.ukMenSizes[fragment.index]));
							break;

						case "Women":
							ShoeSizeFragment.ussizeInput.setText(fragment.formatter.format(fragment.usWomenSizes[fragment.index]));
							ShoeSizeFragment.uksizeInput.setText(fragment.formatter.format(fragment.ukWomenSizes[fragment.index]));
							break;
						}
						// These are written after the switch because their tables are the same for
						// both genders.
						ShoeSizeFragment.cmInput.setText(fragment.formatter.format(fragment.cmSizes[fragment.index]));
						ShoeSizeFragment.inInput.setText(fragment.formatter.format(fragment.inSizes[fragment.index]));
						ShoeSizeFragment.clearErrors();
					}	
				}
				break;
	
			case R.id.cmsizeEditText:

				if (ShoeSizeFragment.cmInput.hasFocus()) {
					fragment.selectedCm = fragment.parseInput(s);
					// The bounds 22.8 and 29.2 are the first and last cmSizes entries.
					if (fragment.selectedCm < 22.8 || fragment.selectedCm > 29.2) {
						ShoeSizeFragment.cmInput.setError(fragment.getActivity().
								getResources().getString(R.string.error_values) + " 22.8 " 
								+ fragment.getActivity().getResources().
								getString(R.string.error_and) + " 29.2");
						fragment.clearOtherFields(ShoeSizeFragment.cmInput);
					}
					else {
						// Example: 24.0 lies between 23.8 and 24.1, with deltas about 0.2 and 0.1,
						// so it snaps to 24.1 at index 4, giving men's US 5.5, UK 5.0, euro 37.5
						// and in 9.5.
						fragment.selectedCm = fragment.nearestSize(fragment.selectedCm, fragment.cmSizes);
						fragment.index = fragment.indexOf(fragment.selectedCm, fragment.cmSizes);
						switch (fragment.gender) {
						case "Men":
							ShoeSizeFragment.ussizeInput.setText(fragment.formatter.format(fragment.usMenSizes[fragment.index]));
							ShoeSizeFragment.uksizeInput.setText(fragment.formatter.format(fragment.ukMenSizes[fragment.index]));
							break;

						case "Women":
							ShoeSizeFragment.ussizeInput.setText(fragment.formatter.format(fragment.usWomenSizes[fragment.index]));
							ShoeSizeFragment.uksizeInput.setText(fragment.formatter.format(fragment.ukWomenSizes[fragment.index]));
							break;
						}
						ShoeSizeFragment.euroInput.setText(fragment.formatter.format(fragment.euroSizes[fragment.index]));
						ShoeSizeFragment.inInput.setText(fragment.formatter.format(fragment.inSizes[fragment.index]));
						ShoeSizeFragment.clearErrors();
					}
	
				}
				break;
	
			case R.id.insizeEditText:

				if (ShoeSizeFragment.inInput.hasFocus()) {
					fragment.selectedIn = fragment.parseInput(s);
					// The bounds 9 and 11.5 are the first and last inSizes entries.
					if (fragment.selectedIn < 9 || fragment.selectedIn > 11.5) {
						ShoeSizeFragment.inInput.setError(fragment.getActivity().
								getResources().getString(R.string.error_values) + " 9 " 
								+ fragment.getActivity().getResources().
								getString(R.string.error_and) + " 11.5");
						fragment.clearOtherFields(ShoeSizeFragment.inInput);						
					}
					else {
						// Example: 9.3 lies between 9.25 and 9.375, deltas 0.05 and 0.075 give
						// 9.25 at index 2, so men's US 4.5, UK 4.0, euro 36.0 and cm 23.5.
						fragment.selectedIn = fragment.nearestSize(fragment.selectedIn, fragment.inSizes);
						fragment.index = fragment.indexOf(fragment.selectedIn, fragment.inSizes);
						switch (fragment.gender) {
						case "Men":
							ShoeSizeFragment.ussizeInput.setText(fragment.formatter.format(fragment.usMenSizes[fragment.index]));
							ShoeSizeFragment.uksizeInput.setText(fragment.formatter.format(fragment.ukMenSizes[fragment.index]));
							break;

						case "Women":
							ShoeSizeFragment.ussizeInput.setText(fragment.formatter.format(fragment.usWomenSizes[fragment.index]));
							ShoeSizeFragment.uksizeInput.setText(fragment.formatter.format(fragment.ukWomenSizes[fragment.index]));
							break;
						}
						ShoeSizeFragment.euroInput.setText(fragment.formatter.format(fragment.euroSizes[fragment.index]));
						ShoeSizeFragment.cmInput.setText(fragment.formatter.format(fragment.cmSizes[fragment.index]));
						ShoeSizeFragment.clearErrors();
					}
				}
				break;
			}
		}
	}
}
