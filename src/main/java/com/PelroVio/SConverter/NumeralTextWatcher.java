package com.PelroVio.SConverter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

//TextWatchers for EditTexts
class NumeralTextWatcher implements TextWatcher{

	/**
	 * There is one watcher per field. Only the field that has focus converts, so setText on the
	 * other fields does not loop back.
	 */
	final NumeralSystemsFragment owner;
    private final EditText editText;
    
    NumeralTextWatcher(NumeralSystemsFragment owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }
    
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Skips the changes clearOthers makes while it blanks fields.
		if(!owner.updating) {
			// The first user edit resets clearHidden and rebuilds the options menu once.
			if(MainActivity.clearHidden) {
				MainActivity.clearHidden = false;
				owner.getActivity().invalidateOptionsMenu(); //Refresh the options menu
			}
			
			switch(editText.getId()) {
			
			case R.id.decimalEditText :
				if(owner.decimalField.hasFocus()) {
					try{
						// Empty or unparseable text counts as zero, so the other fields show "0".
						owner.value = Double.parseDouble(s.toString());
					}catch(Exception e) {
						owner.value = 0; //If there's no input, set value to zero
					}
					
					// The cast truncates toward zero, and the fraction is kept without its sign. For
					// example, -2.5 gives -2 and 0.5; a sign is added when the integer part is 0.
					long integerPart = (long) owner.value;
					double decimal = Math.abs(owner.value % 1);
					String sign = (owner.value < 0 && integerPart == 0) ? "-" : "";
					// Each fraction digit comes from multiplying by the base; the integer part is
					// the digit and the remainder is kept. For 0.625 this gives binary .101, octal
					// .5 and hex .A.
					if(decimal != 0) {
						double binaryDecimal = decimal;
						double octalDecimal = decimal;
						double hexaDecimal = decimal;

						String decimalPart_Binary = ".";
						String decimalPart_Octal = ".";
						String decimalPart_Hexa = ".";

						do {
							if(binaryDecimal < 1) {
								binaryDecimal *= 2;
								int digit = (int) binaryDecimal;
								double temp = binaryDecimal % 1;
								// A zero remainder ends this base. Setting it to 1 stops its
								// digits while the loop goes on for the other bases.
								if(temp == 0)
									binaryDecimal = 1;
								else
									binaryDecimal = temp; //Use the remainder as new binaryDecimal
								decimalPart_Binary += Integer.toString(digit);
							}
							if(octalDecimal < 1) {
								octalDecimal *= 8;
								int digit = (int) octalDecimal;
								double temp = octalDecimal % 1;
								if(temp == 0)
									octalDecimal = 1;
								else
									octalDecimal = temp; //Use the remainder as new octalDecimal
								decimalPart_Octal += Integer.toString(digit);
							}
							if(hexaDecimal < 1) {
								hexaDecimal *= 16;
								int intHexaDecimal = (int) hexaDecimal;
								double temp = hexaDecimal % 1;
								if(temp == 0)
									hexaDecimal = 1;
								else
									hexaDecimal = temp; //Use the remainder as new hexaDecimal
								String HexaDigit = owner.toHexDigit(intHexaDecimal);
								decimalPart_Hexa += HexaDigit;
							}
						}while(binaryDecimal < 1 || octalDecimal < 1 || hexaDecimal < 1);
						
						String integerDigits = Long.toString(integerPart, 2);
						owner.binaryText = sign + integerDigits + decimalPart_Binary; //BinaryText from value

						integerDigits = Long.toString(integerPart, 8);
						owner.octalText = sign + integerDigits + decimalPart_Octal; //OctalText from value

						// Long.toString gives lower-case hex. It is upper-cased when written to
						// the field.
						integerDigits = Long.toString(integerPart, 16);
						owner.hexaText = sign + integerDigits + decimalPart_Hexa; //HexaText from value
					}
					else { //If there's no decimal part
						// parseLong keeps full precision for whole numbers that a double would
						// round. Text like "5.0" fails it and falls back to the truncated double.
						long valueFromString = integerPart;
						try {
							valueFromString = Long.parseLong(s.toString()); 
						}catch(Exception e) {
						}

						owner.binaryText = Long.toString(valueFromString, 2); //BinaryText from value
						owner.octalText = Long.toString(valueFromString, 8); //OctalText from value
						owner.hexaText = Long.toString(valueFromString, 16); //HexaText from value
					}

					// These calls fire the other watchers, which do nothing because those fields
					// lack focus.
					owner.binaryField.setText(owner.binaryText);
					owner.octalField.setText(owner.octalText);
					owner.hexaField.setText(owner.hexaText.toUpperCase(owner.locale));

					owner.clearErrors();
				}
				break;
				
			case R.id.binaryEditText :
				if (owner.binaryField.hasFocus()) {
					owner.binaryText  = s.toString();

					//Checks if the input contains invalid characters
					if(!owner.binaryText.contains("2") && !owner.binaryText.contains("3") && !owner.binaryText.contains("4") &&
							!owner.binaryText.contains("5") && !owner.binaryText.contains("6") && !owner.binaryText.contains("7") && 
							!owner.binaryText.contains("8") && !owner.binaryText.contains("9")) {


						if (owner.binaryText.contains(".")) {
							owner.binaryText = owner.padLeadingZero(owner.binaryText);
							try {
								// Splits at the first point. For "10.11" the integer part is 2 and
								// the fraction digits are "11".
								int index = owner.binaryText.indexOf(".");
								String decimalPart = owner.binaryText.substring(index +1);

								//parse integer part
								long longNumber = Long.valueOf(owner.binaryText.substring(0, index), 2);
								boolean negative = owner.binaryText.startsWith("-");

								//parse decimal part
								try {
									// This parse only checks the fraction digits. On failure,
									// including a trailing point as in "10.", the text becomes
									// "0", so the fraction branch is skipped and the other fields
									// show 0.
									Long.valueOf(decimalPart, 2).longValue();
								}catch(Exception e) {
									owner.binaryText = "0";
									owner.value = Long.valueOf(owner.binaryText, 2).longValue(); //Binary value
									owner.octalText = Long.toString((long) owner.value, 8); //OctalText from value
									owner.hexaText = Long.toString((long) owner.value, 16); //HexaText from value
								}

								if (owner.binaryText.contains(".")){
									char[] decimalPartArray = decimalPart.toCharArray();
									double decimalPartValue = 0;
									//calculate decimal value
									for(int i = 0; i < decimalPartArray.length; i++) {
										// Digit i after the point is worth 2^-(i+1). For example,
										// "11" gives 0.5 + 0.25 = 0.75.
										decimalPartValue += Character.getNumericValue(decimalPartArray[i]) * (Math.pow(2, -(i + 1)));
									}

									owner.value = negative ? longNumber - decimalPartValue : longNumber + decimalPartValue;

									//Create decimal parts for other numeral systems
									double octalDecimal = decimalPartValue;
									double hexaDecimal = decimalPartValue;
									String decimalPart_Octal = ".";
									String decimalPart_Hexa = ".";

									do{
										if(octalDecimal < 1) {
											octalDecimal *= 8;
											int digit = (int) octalDecimal;
											double temp = octalDecimal % 1;
											if(temp == 0)
												octalDecimal = 1;
											else
												octalDecimal = temp; //Use the remainder as new octalDecimal
											decimalPart_Octal += Integer.toString(digit);
										}
										if(hexaDecimal < 1) {
											hexaDecimal *= 16;
											int intHexaDecimal = (int) hexaDecimal;
											double temp = hexaDecimal % 1;
											if(temp == 0)
												hexaDecimal = 1;
											else
												hexaDecimal = temp; //Use the remainder as new hexaDecimal
											String HexaDigit = owner.toHexDigit(intHexaDecimal);
											decimalPart_Hexa += HexaDigit;
										}
									}while(octalDecimal < 1 || hexaDecimal < 1);


									// A sign is added when the integer part is 0, as "-0" parses to 0.
									String sign = (negative && longNumber == 0) ? "-" : "";
									String integerPart_Octal = Long.toString(longNumber, 8);
									owner.octalText = sign + integerPart_Octal + decimalPart_Octal; //OctalText from value

									String integerPart_Hexa = Long.toString(longNumber, 16);
									owner.hexaText = sign + integerPart_Hexa + decimalPart_Hexa; //HexaText from value
								}
								// Fractional input always shows as a double string. For example,
								// "10.1" gives 2.5.
								owner.decimalField.setText(Double.toString(owner.value));

							}catch(Exception e) {
								// Any parse failure, including an integer part longer than 63
								// bits, sets the derived fields to zero.
								owner.value = 0; //in case of error, set the value as zero
								owner.octalText = "0";
								owner.hexaText = "0";
								owner.decimalField.setText(Long.toString((long) owner.value));
							}
						}
						else {
							try {
								// Long.valueOf throws when the value needs more than 63 bits; that
								// input counts as 0.
								owner.value = Long.valueOf(owner.binaryText, 2).longValue(); //Value from binary
							}catch(Exception e) {
								owner.value = 0; //in case of error, set the value as zero
							}

							owner.octalText = Long.toString((long) owner.value, 8); //OctalText from value
							owner.hexaText = Long.toString((long) owner.value, 16); //HexaText from value
							owner.decimalField.setText(Long.toString((long) owner.value));
						}
						owner.octalField.setText(owner.octalText);
						owner.hexaField.setText(owner.hexaText.toUpperCase(owner.locale));

						owner.clearErrors();
					}
					else {
						owner.binaryField.setError(owner.getActivity().getResources().getString(R.string.error_binary));
						owner.clearOthers(owner.binaryField);
					}
				}
				break;

			case R.id.octalEditText :
				if(owner.octalField.hasFocus()) {
					owner.octalText = s.toString();

					// Only 8 and 9 raise the octal error. Other characters fall to the parse and
					// end as zero.
					if(!owner.octalText.contains("8") && !owner.octalText.contains("9")) {

						if (owner.octalText.contains(".")) {
							owner.octalText = owner.padLeadingZero(owner.octalText);
							try {
								int index = owner.octalText.indexOf(".");
								String decimalPart = owner.octalText.substring(index +1);

								//parse integer part
								long longNumber = Long.valueOf(owner.octalText.substring(0, index), 8);
								boolean negative = owner.octalText.startsWith("-");

								//parse decimal part
								try {
									Long.valueOf(decimalPart, 8).longValue();
								}catch(Exception e) {
									owner.octalText = "0";
									owner.value = Long.valueOf(owner.octalText, 8).longValue(); //Octal value
									owner.binaryText = Long.toString((long) owner.value, 2); //BinaryText from value
									owner.hexaText = Long.toString((long) owner.value, 16); //HexaText from value
								}

								if (owner.octalText.contains(".")){
									char[] decimalPartArray = decimalPart.toCharArray();
									double decimalPartValue = 0;
									//calculate decimal value
									for(int i = 0; i < decimalPartArray.length; i++) {
										// Digit i is worth 8^-(i+1). For example, "0.4" gives 4/8
										// = 0.5.
										decimalPartValue += Character.getNumericValue(decimalPartArray[i]) * (Math.pow(8, -(i + 1)));
									}

									owner.value = negative ? longNumber - decimalPartValue : longNumber + decimalPartValue;

									//Create decimal parts for other numeral systems
									double binaryDecimal = decimalPartValue;
									double hexaDecimal = decimalPartValue;
									String decimalPart_Binary = ".";
									String decimalPart_Hexa = ".";

									do{
										if(binaryDecimal < 1) {
											binaryDecimal *= 2;
											int digit = (int) binaryDecimal;
											double temp = binaryDecimal % 1;
											if(temp == 0)
												binaryDecimal = 1;
											else
												binaryDecimal = temp; //Use the remainder as new binaryDecimal
											decimalPart_Binary += Integer.toString(digit);
										}
										if(hexaDecimal < 1) {
											hexaDecimal *= 16;
											int intHexaDecimal = (int) hexaDecimal;
											double temp = hexaDecimal % 1;
											if(temp == 0)
												hexaDecimal = 1;
											else
												hexaDecimal = temp; //Use the remainder as new hexaDecimal
											String HexaDigit = owner.toHexDigit(intHexaDecimal);
											decimalPart_Hexa += HexaDigit;
										}

									}while(binaryDecimal < 1 || hexaDecimal < 1);


									String sign = (negative && longNumber == 0) ? "-" : "";
									String integerPart_Binary = Long.toString(longNumber, 2);
									owner.binaryText = sign + integerPart_Binary + decimalPart_Binary; 

									String integerPart_Hexa = Long.toString(longNumber, 16);
									owner.hexaText = sign + integerPart_Hexa + decimalPart_Hexa; //HexaText from value
								}
								owner.decimalField.setText(Double.toString(owner.value));

							}catch(Exception e) {
								owner.value = 0; //in case of error, set the value as zero
								owner.binaryText = "0";
								owner.hexaText = "0";
								owner.decimalField.setText(Long.toString((long) owner.value));
							}
						}
						else {
							try {
								owner.value = Long.valueOf(owner.octalText, 8).longValue(); //Value from octal
							}catch(Exception e) {
								owner.value = 0; //in case of error, set the value as zero
							}

							owner.binaryText = Long.toString((long) owner.value, 2); //BinaryText from value
							owner.hexaText = Long.toString((long) owner.value, 16); //HexaText from value
							owner.decimalField.setText(Long.toString((long)owner.value));
						}

						owner.binaryField.setText(owner.binaryText);
						owner.hexaField.setText(owner.hexaText.toUpperCase(owner.locale));

						owner.clearErrors();
					}
					else {
						owner.octalField.setError(owner.getActivity().getResources().getString(R.string.error_octal));
						owner.clearOthers(owner.octalField);
					}
				}
				break;

			case R.id.hexaEditText : 
				if(owner.hexaField.hasFocus()) {
					// Spaces are removed before the text is checked and parsed.
					owner.hexaText = s.toString().replace(" ", "");

					// Only upper-case G–Z are rejected. Lower-case a–f parse as hex, and other
					// lower-case letters end as zero.
					String[] invalidCharacters = {"G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
					//Checks if input contains invalid characters
					for(int i = 0; i < invalidCharacters.length; i++) {
						if(owner.hexaText.contains(invalidCharacters[i])) {
							owner.hexaField.setError(owner.getActivity().getResources().getString(R.string.error_hexa));
							owner.clearOthers(owner.hexaField);
							// Returning here skips clearErrors, so the error stays visible.
							return;
						}
					}

					if (owner.hexaText.contains(".")) {
						owner.hexaText = owner.padLeadingZero(owner.hexaText);
						try {
							int index = owner.hexaText.indexOf(".");
							String decimalPart = owner.hexaText.substring(index +1);

							//parse integer part
							long longNumber = Long.valueOf(owner.hexaText.substring(0, index), 16);
							boolean negative = owner.hexaText.startsWith("-");

							//parse decimal part
							try {
								Long.valueOf(decimalPart, 16).longValue();
							}catch(Exception e) {
								owner.hexaText = "0";
								owner.value = Long.valueOf(owner.hexaText, 8).longValue(); //Zero value
								owner.binaryText = Long.toString((long) owner.value, 2); //BinaryText from value
								owner.octalText = Long.toString((long) owner.value, 8); //OctalText from value
							}

							if (owner.hexaText.contains(".")){
								char[] decimalPartArray = decimalPart.toCharArray();
								double decimalPartValue = 0;
								//calculate decimal value
								for(int i = 0; i < decimalPartArray.length; i++) {
									int decimalPartNumericValue;

									// Character.getNumericValue also gives 10–15 for a–f, so
									// lower-case fraction digits have the same value.
									switch (decimalPartArray[i]) {
									case 'A' :decimalPartNumericValue = 10;
									break;
									case 'B' :decimalPartNumericValue = 11;
									break;
									case 'C' :decimalPartNumericValue = 12;
									break;
									case 'D' :decimalPartNumericValue = 13;
									break;
									case 'E' :decimalPartNumericValue = 14;
									break;
									case 'F' :decimalPartNumericValue = 15;
									break;

									default : decimalPartNumericValue = Character.getNumericValue(decimalPartArray[i]);
									break;
									}
									// For example, ".8" gives 8/16 = 0.5.
									decimalPartValue += decimalPartNumericValue * (Math.pow(16, -(i + 1)));
								}
								owner.value = negative ? longNumber - decimalPartValue : longNumber + decimalPartValue;

								//Create decimal parts for other numeral systems
								double binaryDecimal = decimalPartValue;
								double octalDecimal = decimalPartValue;
								String decimalPart_Binary = ".";
								String decimalPart_Octal = ".";

								do{
									if(binaryDecimal < 1) {
										binaryDecimal *= 2;
										int digit = (int) binaryDecimal;
										double temp = binaryDecimal % 1;
										if(temp == 0)
											binaryDecimal = 1;
										else
											binaryDecimal = temp; //Use the remainder as new binaryDecimal
										decimalPart_Binary += Integer.toString(digit);
									}
									if(octalDecimal < 1) {
										octalDecimal *= 8;
										int digit = (int) octalDecimal;
										double temp = octalDecimal % 1;
										if(temp == 0)
											octalDecimal = 1;
										else
											octalDecimal = temp; //Use the remainder as new octalDecimal
										decimalPart_Octal += Integer.toString(digit);
									}

								}while(binaryDecimal < 1 || octalDecimal < 1);


								String sign = (negative && longNumber == 0) ? "-" : "";
								String integerPart_Binary = Long.toString(longNumber, 2);
								owner.binaryText = sign + integerPart_Binary + decimalPart_Binary; //Binary from value

								String integerPart_Octal = Long.toString(longNumber, 8);
								owner.octalText = sign + integerPart_Octal + decimalPart_Octal; //OctalText from value
							}
							owner.decimalField.setText(Double.toString(owner.value));

						}catch(Exception e) {
							owner.value = 0; //in case of error, set the value as zero
							owner.binaryText = "0";
							owner.octalText = "0";
							owner.decimalField.setText(Long.toString((long) owner.value));
						}
					}
					else {
						try {
							owner.value = Long.valueOf(owner.hexaText, 16).longValue(); //Value from hexa
						}catch(Exception e) {
							owner.value = 0; //in case of error, set the value as zero
						}

						owner.binaryText = Long.toString((long) owner.value, 2); //BinaryText from value
						owner.octalText = Long.toString((long) owner.value, 8); //OctalText from value
						owner.decimalField.setText(Long.toString((long) owner.value));
					}

					// The hex field keeps the text as typed. Only the other three fields are
					// rewritten.
					owner.binaryField.setText(owner.binaryText);
					owner.octalField.setText(owner.octalText);
					owner.clearErrors();
				}
				break;
			}
		}
	}
}
