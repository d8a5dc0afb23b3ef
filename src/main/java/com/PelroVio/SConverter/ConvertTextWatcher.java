/*
 * Keeps ForceFragment's seven force fields in step as the user types. One watcher is attached to
 * each field, and that field's view id picks a branch in onTextChanged. In that branch the typed
 * text is parsed with the fragment's parseInput and turned into kilograms-force, and every other
 * unit is derived from that kgf value through the fragment's helpers. The results are stored in
 * the fragment's shared BigDecimal fields, passed through roundValues, formatted with
 * decimalFormat and written into ForceFragment's static EditTexts. The hasFocus check in each
 * branch stops those setText calls from starting conversions in the other fields' watchers.
 */
package com.PelroVio.SConverter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.MathContext;

class ConvertTextWatcher implements TextWatcher {
    
    /**
     * Owner of the value fields and conversion helpers. All watchers of one fragment read and
     * overwrite the same BigDecimal fields, so the most recent conversion is what those fields
     * hold.
     */
    final ForceFragment fragment;
    
    /**
     * The field this watcher is attached to. Its view id, not the changed text, selects the branch
     * in onTextChanged.
     */
    private final EditText editText;
    
    ConvertTextWatcher(ForceFragment fragment, EditText editText) {
       this.fragment = fragment;
       this.editText = editText;
    }
    
    /**
     * All the work happens in onTextChanged, so this callback and beforeTextChanged stay empty;
     * they exist only because TextWatcher declares them.
     */
    public void afterTextChanged(Editable s)
    {
    }
    
    public void beforeTextChanged(CharSequence s, int start, int before, int count)
    {
    }
    
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
      // Only the first edit after MainActivity.clearHidden is set clears the flag and calls
      // invalidateOptionsMenu, which makes Android rebuild the options menu. Later keystrokes skip
      // this block.
      if (MainActivity.clearHidden)
      {
        MainActivity.clearHidden = false;
        this.fragment.getActivity().invalidateOptionsMenu();
      }
      // Only the field the user is typing in drives the conversion; all values go through kgf
      switch (this.editText.getId())
      {
       case R.id.newtonEditText:
           // The setText calls below fire the other fields' watchers too. Those fields lack focus,
           // so their watchers fall to break, and only the field being typed in converts; no chain
           // of updates starts.
           if (ForceFragment.newtonField.hasFocus()) {

               fragment.newtonValue = this.fragment.parseInput(s);
               // Newtons are divided by 9.80665, the newtons in one kgf. DECIMAL128 keeps 34
               // significant digits and rounds a non-terminating quotient instead of throwing.
               // Example: 98.0665 N gives 10 kgf, and the gram-force step then gives 10000 gf.
               fragment.kgfValue = this.fragment.newtonValue.divide(new BigDecimal("9.80665"), MathContext.DECIMAL128);
               fragment.dynValue = this.fragment.toDyne(fragment.kgfValue);
               fragment.lbfValue = this.fragment.toPounds(fragment.kgfValue);
               fragment.gfValue = fragment.kgfValue.multiply(new BigDecimal("1000"), MathContext.DECIMAL128);
               fragment.ozfValue = this.fragment.toOunces(fragment.kgfValue);
               fragment.extraForceValue = this.fragment.applyExtraFactor(fragment.kgfValue);
               // roundValues runs only after every unit has been derived, so each conversion
               // starts from kgfValue as divided and never from an already rounded value.
               fragment.roundValues();
                   
               // Every field except the one being typed in is rewritten, so the user's own text
               // and cursor are left as they are.
               ForceFragment.dynField.setText(this.fragment.decimalFormat.format(fragment.dynValue));
               ForceFragment.kgfField.setText(this.fragment.decimalFormat.format(fragment.kgfValue));
               ForceFragment.lbfField.setText(this.fragment.decimalFormat.format(fragment.lbfValue));
               ForceFragment.gfField.setText(this.fragment.decimalFormat.format(fragment.gfValue));
               ForceFragment.ozfField.setText(this.fragment.decimalFormat.format(fragment.ozfValue));
               ForceFragment.extraForceField.setText(this.fragment.decimalFormat.format(fragment.extraForceValue));
          
               return;
           }
           break;
       case R.id.dynEditText:
           if (ForceFragment.dynField.hasFocus()) {

               fragment.dynValue = this.fragment.parseInput(s);
               // 980665 dyne make one kgf. Example: 980665 dyn gives 1 kgf, and the gram-force
               // step then gives 1000 gf.
               fragment.kgfValue = this.fragment.dynValue.divide(new BigDecimal("980665"), MathContext.DECIMAL128);
               fragment.newtonValue = this.fragment.toNewtons(fragment.kgfValue);
               fragment.lbfValue = this.fragment.toPounds(fragment.kgfValue);
               fragment.gfValue = fragment.kgfValue.multiply(new BigDecimal("1000"), MathContext.DECIMAL128);
               fragment.ozfValue = this.fragment.toOunces(fragment.kgfValue);
               fragment.extraForceValue = this.fragment.applyExtraFactor(fragment.kgfValue);
               fragment.roundValues();
                   
               ForceFragment.kgfField.setText(this.fragment.decimalFormat.format(fragment.kgfValue));
               ForceFragment.newtonField.setText(this.fragment.decimalFormat.format(fragment.newtonValue));
               ForceFragment.lbfField.setText(this.fragment.decimalFormat.format(fragment.lbfValue));
               ForceFragment.gfField.setText(this.fragment.decimalFormat.format(fragment.gfValue));
               ForceFragment.ozfField.setText(this.fragment.decimalFormat.format(fragment.ozfValue));
               ForceFragment.extraForceField.setText(this.fragment.decimalFormat.format(fragment.extraForceValue));
          
               return;
           }
           break;
       case R.id.kgfEditText:
           if (ForceFragment.kgfField.hasFocus()) {
           
               // Typed kgf needs no first conversion step; every other unit is derived from it
               // directly.
               fragment.kgfValue = this.fragment.parseInput(s);
               fragment.dynValue = this.fragment.toDyne(fragment.kgfValue);
               fragment.newtonValue = this.fragment.toNewtons(fragment.kgfValue);
               fragment.lbfValue = this.fragment.toPounds(fragment.kgfValue);
               fragment.gfValue = fragment.kgfValue.multiply(new BigDecimal("1000"), MathContext.DECIMAL128);
               fragment.ozfValue = this.fragment.toOunces(fragment.kgfValue);
               fragment.extraForceValue = this.fragment.applyExtraFactor(fragment.kgfValue);
               fragment.roundValues();
                   
               ForceFragment.dynField.setText(this.fragment.decimalFormat.format(fragment.dynValue));
               ForceFragment.newtonField.setText(this.fragment.decimalFormat.format(fragment.newtonValue));
               ForceFragment.lbfField.setText(this.fragment.decimalFormat.format(fragment.lbfValue));
               ForceFragment.gfField.setText(this.fragment.decimalFormat.format(fragment.gfValue));
               ForceFragment.ozfField.setText(this.fragment.decimalFormat.format(fragment.ozfValue));
               ForceFragment.extraForceField.setText(this.fragment.decimalFormat.format(fragment.extraForceValue));
          
               return;
           }
           break;
       case R.id.gfEditText:
           if (ForceFragment.gfField.hasFocus()) {
           
               fragment.gfValue = this.fragment.parseInput(s);
               // 1000 gf make one kgf. Example: 2500 gf gives 2.5 kgf.
               fragment.kgfValue = this.fragment.gfValue.divide(new BigDecimal("1000"), MathContext.DECIMAL128);
               fragment.dynValue = this.fragment.toDyne(fragment.kgfValue);
               fragment.newtonValue = this.fragment.toNewtons(fragment.kgfValue);
               fragment.lbfValue = this.fragment.toPounds(fragment.kgfValue);
               fragment.ozfValue = this.fragment.toOunces(fragment.kgfValue);
               fragment.extraForceValue = this.fragment.applyExtraFactor(fragment.kgfValue);
               fragment.roundValues();
                   
               ForceFragment.dynField.setText(this.fragment.decimalFormat.format(fragment.dynValue));
               ForceFragment.kgfField.setText(this.fragment.decimalFormat.format(fragment.kgfValue));
               ForceFragment.newtonField.setText(this.fragment.decimalFormat.format(fragment.newtonValue));
               ForceFragment.lbfField.setText(this.fragment.decimalFormat.format(fragment.lbfValue));
               ForceFragment.ozfField.setText(this.fragment.decimalFormat.format(fragment.ozfValue));
               ForceFragment.extraForceField.setText(this.fragment.decimalFormat.format(fragment.extraForceValue));
          
               return;
           }
           break;
         case R.id.lbfEditText:
           if (ForceFragment.lbfField.hasFocus()) {

               fragment.lbfValue = this.fragment.parseInput(s);
               // The divisor is the number of lbf in one kgf. Example: typing 2.20462262184877565
               // gives 1 kgf and then 1000 gf.
               fragment.kgfValue = this.fragment.lbfValue.divide(new BigDecimal("2.20462262184877565"), MathContext.DECIMAL128);
               fragment.dynValue = this.fragment.toDyne(fragment.kgfValue);
               fragment.newtonValue = this.fragment.toNewtons(fragment.kgfValue);
               fragment.gfValue = fragment.kgfValue.multiply(new BigDecimal("1000"), MathContext.DECIMAL128);
               fragment.ozfValue = this.fragment.toOunces(fragment.kgfValue);
               fragment.extraForceValue = this.fragment.applyExtraFactor(fragment.kgfValue);
               fragment.roundValues();
                   
               ForceFragment.dynField.setText(this.fragment.decimalFormat.format(fragment.dynValue));
               ForceFragment.kgfField.setText(this.fragment.decimalFormat.format(fragment.kgfValue));
               ForceFragment.newtonField.setText(this.fragment.decimalFormat.format(fragment.newtonValue));
               ForceFragment.gfField.setText(this.fragment.decimalFormat.format(fragment.gfValue));
               ForceFragment.ozfField.setText(this.fragment.decimalFormat.format(fragment.ozfValue));
               ForceFragment.extraForceField.setText(this.fragment.decimalFormat.format(fragment.extraForceValue));
          
               return;
           }
           break;
        case R.id.ozfEditText:
           if (ForceFragment.ozfField.hasFocus()) {

               fragment.ozfValue = this.fragment.parseInput(s);
               // The divisor is the number of ozf in one kgf. Example: typing 35.2739619495804104
               // gives 1 kgf.
               fragment.kgfValue = this.fragment.ozfValue.divide(new BigDecimal("35.2739619495804104"), MathContext.DECIMAL128);
               fragment.dynValue = this.fragment.toDyne(fragment.kgfValue);
               fragment.newtonValue = this.fragment.toNewtons(fragment.kgfValue);
               fragment.lbfValue = this.fragment.toPounds(fragment.kgfValue);
               fragment.gfValue = fragment.kgfValue.multiply(new BigDecimal("1000"), MathContext.DECIMAL128);
               fragment.extraForceValue = this.fragment.applyExtraFactor(fragment.kgfValue);
               fragment.roundValues();
                   
               ForceFragment.dynField.setText(this.fragment.decimalFormat.format(fragment.dynValue));
               ForceFragment.kgfField.setText(this.fragment.decimalFormat.format(fragment.kgfValue));
               ForceFragment.newtonField.setText(this.fragment.decimalFormat.format(fragment.newtonValue));
               ForceFragment.lbfField.setText(this.fragment.decimalFormat.format(fragment.lbfValue));
               ForceFragment.gfField.setText(this.fragment.decimalFormat.format(fragment.gfValue));
               ForceFragment.extraForceField.setText(this.fragment.decimalFormat.format(fragment.extraForceValue));
          
               return;
           }
           break;
        case R.id.extraForceEditText:
           if (ForceFragment.extraForceField.hasFocus()) {

               fragment.extraForceValue = this.fragment.parseInput(s);
               // fragment.extraForceFactor counts extra units per kgf, so kgf is the typed value
               // divided by it. Example: with a factor of 2, typing 10 gives 5 kgf.
               fragment.kgfValue = this.fragment.extraForceValue.divide(BigDecimal.valueOf(fragment.extraForceFactor), MathContext.DECIMAL128);
               fragment.newtonValue = this.fragment.toNewtons(fragment.kgfValue);
               fragment.dynValue = this.fragment.toDyne(fragment.kgfValue);
               fragment.lbfValue = this.fragment.toPounds(fragment.kgfValue);
               fragment.gfValue = fragment.kgfValue.multiply(new BigDecimal("1000"), MathContext.DECIMAL128);
               fragment.ozfValue = this.fragment.toOunces(fragment.kgfValue);
               fragment.roundValues();
                   
               // This branch ends without a return, but nothing follows the switch, so it finishes
               // the same way as the other branches.
               ForceFragment.newtonField.setText(this.fragment.decimalFormat.format(fragment.newtonValue));
               ForceFragment.dynField.setText(this.fragment.decimalFormat.format(fragment.dynValue));
               ForceFragment.kgfField.setText(this.fragment.decimalFormat.format(fragment.kgfValue));
               ForceFragment.lbfField.setText(this.fragment.decimalFormat.format(fragment.lbfValue));
               ForceFragment.gfField.setText(this.fragment.decimalFormat.format(fragment.gfValue));
               ForceFragment.ozfField.setText(this.fragment.decimalFormat.format(fragment.ozfValue));
          
           }
      }
    }
}
