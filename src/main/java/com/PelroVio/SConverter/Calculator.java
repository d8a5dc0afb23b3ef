/*
 * A four-function calculator screen. Digit, operator and separator buttons append characters to a
 * non-editable result field through appendText, and actionEquals strips the separators, passes the
 * text to ExpressionEvaluator and writes back the formatted value. The resultShown flag ties these
 * together: after a result is displayed, the next digit starts a new entry, and the backspace and
 * clear buttons swap visibility. Separators, symbols, colour and font come from static fields of
 * MainActivity. The field text and the flag are saved to default shared preferences in onPause and
 * restored in onCreate.
 */
package com.PelroVio.SConverter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.math.EvaluationException;
import app.math.ExpressionEvaluator;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Calculator extends Activity {

	DecimalFormat decimalFormat;
	/**
	 * Last successfully evaluated value. It survives a failed evaluation, so the earlier result is
	 * shown again, and it is reset to 0 when a new entry starts.
	 */
	double currentValue;
	EditText resultField;
	ImageButton backspaceButton;
	Button button0;
	Button button1;
	Button button2;
	Button button3;
	Button button4;
	Button button5;
	Button button6;
	Button button7;
	Button button8;
	Button button9;
	Button clearButton;
	Button plusButton;
	Button minusButton;
	Button divideButton;
	Button multiplyButton;
	Button dotButton;
	Button equalButton;
	LinearLayout container;
	/**
	 * True while the field holds a computed result rather than typed input, and it decides whether
	 * the next digit replaces or extends the text.
	 */
	boolean resultShown;

	public Calculator() {
		this.decimalFormat = new DecimalFormat();
	}

	private View.OnClickListener createResultClickListener(Activity activity) {
		return new CopyResultClickListener(this, activity);
	}

	/**
	 * Event listener for long presses on the backspace button
	 */
	private View.OnLongClickListener createBackspaceLongClickListener() {
		return new ClearOnLongClickListener(this);
	}

	private void appendText(String text) {
		if (!resultShown) {
			resultField.setText(resultField.getText().toString() + text);
			backspaceButton.setVisibility(View.VISIBLE);
			clearButton.setVisibility(View.GONE);
		} else {
			// A digit typed after a result discards it, so pressing 7 while 12 is shown gives 7,
			// not 127.
			currentValue = 0.0;
			resultField.setText(null);
			resultShown = false;
			resultField.setText(resultField.getText().toString() + text);
			backspaceButton.setVisibility(View.VISIBLE);
			clearButton.setVisibility(View.GONE);
		}
	}

	private void appendOperator(String op) {
		if (!resultField.getText().toString().isEmpty()) {
			// Clearing the flag first makes the following appendText extend the shown result
			// instead of replacing it, so 12 then + gives 12+.
			resultShown = false;
			char last = 'x';
			try {
				// Any exception here leaves last as 'x', which falls through to the plain append
				// branch.
				last = resultField.getText().toString().trim().charAt(resultField.getText().toString().length() - 1);
			} catch (Exception _err) {
			}
			// A trailing operator is replaced rather than doubled, so 5+ then × gives 5×.
			if (last == '+' || last == '-' || last == '÷' || last == '×') {
				resultField.setText(removeLastChar(resultField.getText().toString()));
				appendText(op);
			} else if (last == '.' || last == ',') {
				// A dangling separator is dropped as well, so 5. then + gives 5+.
				resultField.setText(removeLastChar(resultField.getText().toString()));
				appendText(op);
			} else {
				appendText(op);
			}
		}
	}

	public String removeLastChar(String s) {
		// Null or empty input is returned unchanged instead of throwing.
		return (s == null || s.length() == 0) ? s : (s.substring(0, s.length() - 1));
	}

	public void action0(View view) {
		appendText("0");
	}

	public void action1(View view) {
		appendText("1");
	}

	public void action2(View view) {
		appendText("2");
	}

	public void action3(View view) {
		appendText("3");
	}

	public void action4(View view) {
		appendText("4");
	}

	public void action5(View view) {
		appendText("5");
	}

	public void action6(View view) {
		appendText("6");
	}

	public void action7(View view) {
		appendText("7");
	}

	public void action8(View view) {
		appendText("8");
	}

	public void action9(View view) {
		appendText("9");
	}

	public void actionClear(View view) {
		resultField.setText("");
		currentValue = 0.0;
		resultShown = false;
		backspaceButton.setVisibility(View.VISIBLE);
		clearButton.setVisibility(View.GONE);
	}

	public void actionDelete(View view) {
		// resultShown is left as it is, so after deleting from a shown result the next digit still
		// starts a fresh entry.
		resultField.setText(removeLastChar(resultField.getText().toString()));
	}

	public void actionDivide(View view) {
		appendOperator("÷");
	}

	public void actionDot(View view) {
		if (!resultField.getText().toString().isEmpty()) {
			char[] text2 = resultField.getText().toString().toCharArray();
			// After the loop, the last entry in words is the number after the final operator, and
			// text holds the same segment, which is empty when the field ends with an operator.
			ArrayList<String> words = new ArrayList<>();
			String text = "";
			for (char ch : text2) {
				if (ch == '+' || ch == '-' || ch == '÷' || ch == '×') {
					words.add(text);
					text = "";
				} else {
					text += ch;
				}
				words.add(text);
			}
			if (MainActivity.decimalSeparator.contains(",")) {
				// A second separator in the same number is ignored. Right after an operator a
				// leading zero is added, so 5+ becomes 5+0.
				if (!words.get(words.size() - 1).contains(",")) {
					if (text.isEmpty()) {
						appendText("0,");
					} else {
						appendText(",");
					}
				}
			} else {
				if (!words.get(words.size() - 1).contains(".")) {
					if (text.isEmpty()) {
						appendText("0.");
					} else {
						appendText(".");
					}
				}
			}

		} else {
			// An empty field starts the number with a leading zero.
			if (MainActivity.decimalSeparator.contains(",")) {
				appendText("0,");
			} else {
				appendText("0.");
			}
		}
	}

	public void actionEquals(View view) {
		String text = resultField.getText().toString().trim();

		if (!text.isEmpty()) {

			char last = text.charAt(text.length() - 1);

			if (last == '+' || last == '-' || last == '÷' || last == '×') {
				// A trailing operator is dropped before evaluation, so 5+ evaluates as 5.
				text = removeLastChar(text);
			}

			ExpressionEvaluator evaluator = new ExpressionEvaluator();

			try {
				// Grouping separators are removed and the decimal separator becomes '.', so with
				// ',' as decimal and '.' as grouping, 1.234,5 becomes 1234.5.
				currentValue = evaluator.evaluate(text.replace(MainActivity.groupingSeparator, "").replace(
						MainActivity.decimalSeparator, "."));
			} catch (EvaluationException e) {
				// the previous value is shown when evaluation fails
			}
			// Set to true, the flag makes the next digit clear the field, and clear replaces
			// backspace.
			resultField.setText(this.decimalFormat.format(currentValue));
			resultShown = true;
			backspaceButton.setVisibility(View.GONE);
			clearButton.setVisibility(View.VISIBLE);
		}
	}

	public void actionMinus(View view) {
		appendOperator("-");
	}

	public void actionMultiply(View view) {
		appendOperator("×");
	}

	public void actionPlus(View view) {
		appendOperator("+");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.calculator);

		// This setup must happen before any actionEquals. It uses MainActivity's symbols so that
		// the output matches the separators actionEquals strips and actionDot inserts, and it
		// allows up to 100 fraction digits.
		this.decimalFormat.setGroupingUsed(true);
		this.decimalFormat.setParseBigDecimal(true);
		this.decimalFormat.setMaximumFractionDigits(100);
		this.decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);

		resultField = (EditText) findViewById(R.id.calc_results);
		backspaceButton = (ImageButton) findViewById(R.id.calc_backspace);
		container = (LinearLayout) findViewById(R.id.calculator_container);

		button1 = (Button) findViewById(R.id.calc_1);
		button2 = (Button) findViewById(R.id.calc_2);
		button3 = (Button) findViewById(R.id.calc_3);
		button4 = (Button) findViewById(R.id.calc_4);
		button5 = (Button) findViewById(R.id.calc_5);
		button6 = (Button) findViewById(R.id.calc_6);
		button7 = (Button) findViewById(R.id.calc_7);
		button8 = (Button) findViewById(R.id.calc_8);
		button9 = (Button) findViewById(R.id.calc_9);
		button0 = (Button) findViewById(R.id.calc_0);

		plusButton = (Button) findViewById(R.id.calc_plus);
		minusButton = (Button) findViewById(R.id.calc_minus);
		divideButton = (Button) findViewById(R.id.calc_divide);
		multiplyButton = (Button) findViewById(R.id.calc_multiply);
		dotButton = (Button) findViewById(R.id.calc_dot);
		equalButton = (Button) findViewById(R.id.calc_equal);
		clearButton = (Button) findViewById(R.id.calc_c);

		container.setBackgroundColor(MainActivity.accentColor);

		resultField.setTypeface(MainActivity.robotoLight);
		button1.setTypeface(MainActivity.robotoLight);
		button2.setTypeface(MainActivity.robotoLight);
		button3.setTypeface(MainActivity.robotoLight);
		button4.setTypeface(MainActivity.robotoLight);
		button5.setTypeface(MainActivity.robotoLight);
		button6.setTypeface(MainActivity.robotoLight);
		button7.setTypeface(MainActivity.robotoLight);
		button8.setTypeface(MainActivity.robotoLight);
		button9.setTypeface(MainActivity.robotoLight);
		button0.setTypeface(MainActivity.robotoLight);

		plusButton.setTypeface(MainActivity.robotoLight);
		minusButton.setTypeface(MainActivity.robotoLight);
		divideButton.setTypeface(MainActivity.robotoLight);
		multiplyButton.setTypeface(MainActivity.robotoLight);
		dotButton.setTypeface(MainActivity.robotoLight);
		equalButton.setTypeface(MainActivity.robotoLight);
		clearButton.setTypeface(MainActivity.robotoLight);

		// The dot button shows ',' when that is the decimal separator, matching what actionDot
		// inserts.
		if (MainActivity.decimalSeparator.contains(",")) {
			dotButton.setText(",");
		}

		// TYPE_NULL keeps the soft keyboard from editing the field, so the text changes only
		// through the buttons.
		resultField.setInputType(InputType.TYPE_NULL);
		backspaceButton.setOnLongClickListener(createBackspaceLongClickListener());
		resultField.setOnClickListener(createResultClickListener(this));

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Restores the text and flag that onPause stored, and the keys must match those used
		// there.
		resultField.setText(sharedPref.getString("CALC_RESULTS", ""));
		resultField.getText().toString();
		resultShown = sharedPref.getBoolean("CALC_RESULTS_SHOWEN", false);

		// Only a restored, non-empty result swaps backspace for clear; otherwise the layout's
		// default visibility stays.
		if (!resultField.getText().toString().isEmpty() && resultShown) {
			backspaceButton.setVisibility(View.GONE);
			clearButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = sharedPref.edit();

		editor.putString("CALC_RESULTS", resultField.getText().toString());
		editor.putBoolean("CALC_RESULTS_SHOWEN", resultShown);
		// commit writes synchronously, so the state is stored before the activity can be
		// destroyed.
		editor.commit();
	}
}
