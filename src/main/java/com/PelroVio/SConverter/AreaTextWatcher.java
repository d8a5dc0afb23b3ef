/*
 * Each area field has its own watcher, and onTextChanged chooses one conversion routine by the id
 * of that field. A routine runs only while its field has focus. It parses the text with parseValue
 * and brings it to square meters, for acres, yards, feet and inches by way of square miles. It
 * then fills each other value through the fragment's helpers, calls roundAllValues and writes
 * every field but the edited one through decimalFormat. All values and EditTexts live in
 * AreaFragment, so the order of steps inside a case matters: a helper can only read a value that
 * an earlier step has already set.
 */
package com.PelroVio.SConverter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Keeps every area field in step with the one the user edits. The typed value is scaled to square
 * meters, and to square miles for the imperial units. Every other unit is derived from those,
 * rounded and written back to the other fields.
 */
class AreaTextWatcher implements TextWatcher {
   /**
    * The values live in fields of the fragment, not here, so every watcher on the same fragment
    * reads and writes one shared set.
    */
   final AreaFragment fragment;

   /**
    * Only its id is read, in the switch. The text comes from s, and the focus test uses
    * AreaFragment's static field for that id.
    */
   private final EditText editText;

   /**
    * The id of editText picks the switch case, so it must be the field this watcher is attached
    * to.
    */
   AreaTextWatcher(AreaFragment fragment, EditText editText) {
      this.fragment = fragment;
      this.editText = editText;
   }

   /**
    * Nothing is needed before the change; all the work happens once the new text is known, in
    * onTextChanged.
    */
   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      // Do nothing
   }

   /**
    * s holds the field's whole new text. This runs for the user's typing and also for each setText
    * that another watcher aims at this field.
    */
   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      // clearHidden is reset on the first change, so the options menu is rebuilt once rather than
      // on every keystroke.
      if (MainActivity.clearHidden) {
         // The flag is tested before the switch and before any focus check, so a write into an
         // unfocused field can clear it as well.
         MainActivity.clearHidden = false;
         fragment.getActivity().invalidateOptionsMenu();
      }
        // An id with no matching case leaves the switch without converting anything. Each case
        // tests the focus of its own AreaFragment static field, so that field and the id in the
        // case label must name the same view.
        switch (editText.getId()) {
            case R.id.squarekmEditText:
                // Writing the other fields below fires their watchers as well. Only the field that
                // has focus is acted on, so those setText calls do not convert again and cascade
                // back into this one.
                if (AreaFragment.squareKmEditText.hasFocus()) {
                    // squareKmValue keeps the parsed entry; no later step in this case recomputes
                    // it, and every other value comes from the square meters derived next.
                    fragment.squareKmValue = fragment.parseValue(s);
                    // 1 km² = 1,000,000 m², e.g. 2.5 km² -> 2500000 m². DECIMAL128 keeps 34
                    // significant digits and rounds half-even.
                    fragment.squareMeterValue = fragment.squareKmValue.multiply(new BigDecimal("1000000"), MathContext.DECIMAL128);
                    // Hectares come from square meters, not square kilometers, so every metric
                    // unit is one step from the same square-meter value.
                    fragment.hectareValue = fragment.toHectares(fragment.squareMeterValue);

                    // squareCmValue comes from fromHectares and squareMmValue from
                    // fromSquareKilometers, both given square meters. Each case that derives both
                    // of these pairs them the same way.
                    fragment.squareCmValue = fragment.fromHectares(fragment.squareMeterValue);
                    fragment.squareMmValue = fragment.fromSquareKilometers(fragment.squareMeterValue);
                    // The imperial units below are all derived from this square-mile value rather
                    // than from square meters.
                    fragment.squareMileValue = fragment.toSquareMiles(fragment.squareMeterValue);

                    // squareMilesToAcres and the three imperial helpers after it all read
                    // squareMileValue, so they must run after the line above has set it.
                    fragment.acreValue = fragment.squareMilesToAcres(fragment.squareMileValue);
                    fragment.squareYardValue = fragment.toSquareYards(fragment.squareMileValue);
                    fragment.squareFootValue = fragment.toSquareFeet(fragment.squareMileValue);
                    fragment.squareInchValue = fragment.toSquareInches(fragment.squareMileValue);

                    // The extra unit is derived from square meters in every case.
                    fragment.extraAreaValue = fragment.applyExtraAreaFactor(fragment.squareMeterValue);

                    // Rounding runs only after every value is derived, so no value is computed
                    // from an already rounded one.
                    fragment.roundAllValues();
                    // The field being edited, here square kilometers, is never written. The user's
                    // text and cursor stay as typed.
                    AreaFragment.hectareEditText.setText(fragment.decimalFormat.format(fragment.hectareValue));

                    // By now every value is final and rounded, so the ten writes in this case
                    // carry no dependency on one another's order.
                    AreaFragment.squareMeterEditText.setText(fragment.decimalFormat.format(fragment.squareMeterValue));
                    AreaFragment.squareCmEditText.setText(fragment.decimalFormat.format(fragment.squareCmValue));
                    AreaFragment.squareMmEditText.setText(fragment.decimalFormat.format(fragment.squareMmValue));
                    AreaFragment.squareMileEditText.setText(fragment.decimalFormat.format(fragment.squareMileValue));
                    AreaFragment.acreEditText.setText(fragment.decimalFormat.format(fragment.acreValue));
                    AreaFragment.squareYardEditText.setText(fragment.decimalFormat.format(fragment.squareYardValue));
                    AreaFragment.squareFootEditText.setText(fragment.decimalFormat.format(fragment.squareFootValue));
                    AreaFragment.squareInchEditText.setText(fragment.decimalFormat.format(fragment.squareInchValue));
                    AreaFragment.extraAreaEditText.setText(fragment.decimalFormat.format(fragment.extraAreaValue));
                }
                break;

            // Same sequence as the square-kilometer case, with hectareValue as the parsed entry
            // and toSquareKilometers in place of toHectares.
            case R.id.hectareEditText:
                if (AreaFragment.hectareEditText.hasFocus()) {
                    fragment.hectareValue = fragment.parseValue(s);
                    // 1 ha = 10,000 m², e.g. 3 ha -> 30000 m².
                    fragment.squareMeterValue = fragment.hectareValue.multiply(new BigDecimal("10000"), MathContext.DECIMAL128);
                    // Square kilometers are taken from the derived square meters, not from
                    // hectares directly, so both metric paths share the one square-meter value.
                    fragment.squareKmValue = fragment.toSquareKilometers(fragment.squareMeterValue);

                    fragment.squareCmValue = fragment.fromHectares(fragment.squareMeterValue);
                    fragment.squareMmValue = fragment.fromSquareKilometers(fragment.squareMeterValue);
                    fragment.squareMileValue = fragment.toSquareMiles(fragment.squareMeterValue);

                    fragment.acreValue = fragment.squareMilesToAcres(fragment.squareMileValue);
                    fragment.squareYardValue = fragment.toSquareYards(fragment.squareMileValue);
                    fragment.squareFootValue = fragment.toSquareFeet(fragment.squareMileValue);
                    fragment.squareInchValue = fragment.toSquareInches(fragment.squareMileValue);

                    fragment.extraAreaValue = fragment.applyExtraAreaFactor(fragment.squareMeterValue);

                    fragment.roundAllValues();
                    // Here squareKmEditText is written and hectareEditText is not, the reverse of
                    // the first case.
                    AreaFragment.squareKmEditText.setText(fragment.decimalFormat.format(fragment.squareKmValue));

                    AreaFragment.squareMeterEditText.setText(fragment.decimalFormat.format(fragment.squareMeterValue));
                    AreaFragment.squareCmEditText.setText(fragment.decimalFormat.format(fragment.squareCmValue));
                    AreaFragment.squareMmEditText.setText(fragment.decimalFormat.format(fragment.squareMmValue));
                    AreaFragment.squareMileEditText.setText(fragment.decimalFormat.format(fragment.squareMileValue));
                    AreaFragment.acreEditText.setText(fragment.decimalFormat.format(fragment.acreValue));
                    AreaFragment.squareYardEditText.setText(fragment.decimalFormat.format(fragment.squareYardValue));
                    AreaFragment.squareFootEditText.setText(fragment.decimalFormat.format(fragment.squareFootValue));
                    AreaFragment.squareInchEditText.setText(fragment.decimalFormat.format(fragment.squareInchValue));
                    AreaFragment.extraAreaEditText.setText(fragment.decimalFormat.format(fragment.extraAreaValue));
                }
                break;

            // Square meters need no conversion step, so each helper in this case reads the parsed
            // entry itself.
            case R.id.squaremeterEditText:
                if (AreaFragment.squareMeterEditText.hasFocus()) {
                    // Square meters is the base unit, so the typed value is used unscaled.
                    fragment.squareMeterValue = fragment.parseValue(s);
                    // Both metric helpers here read the parsed square meters; the imperial values
                    // still go through square miles below.
                    fragment.squareKmValue = fragment.toSquareKilometers(fragment.squareMeterValue);
                    fragment.hectareValue = fragment.toHectares(fragment.squareMeterValue);

                    fragment.squareCmValue = fragment.fromHectares(fragment.squareMeterValue);
                    fragment.squareMmValue = fragment.fromSquareKilometers(fragment.squareMeterValue);
                    // toSquareMiles is the single bridge from metric to imperial in every
                    // non-imperial case. Acres, yards, feet and inches all depend on its result.
                    fragment.squareMileValue = fragment.toSquareMiles(fragment.squareMeterValue);

                    fragment.acreValue = fragment.squareMilesToAcres(fragment.squareMileValue);
                    fragment.squareYardValue = fragment.toSquareYards(fragment.squareMileValue);
                    fragment.squareFootValue = fragment.toSquareFeet(fragment.squareMileValue);
                    fragment.squareInchValue = fragment.toSquareInches(fragment.squareMileValue);

                    fragment.extraAreaValue = fragment.applyExtraAreaFactor(fragment.squareMeterValue);

                    // Rounding runs after all ten derived values are set, and before any field is
                    // written.
                    fragment.roundAllValues();
                    AreaFragment.squareKmEditText.setText(fragment.decimalFormat.format(fragment.squareKmValue));
                    AreaFragment.hectareEditText.setText(fragment.decimalFormat.format(fragment.hectareValue));

                    AreaFragment.squareCmEditText.setText(fragment.decimalFormat.format(fragment.squareCmValue));
                    AreaFragment.squareMmEditText.setText(fragment.decimalFormat.format(fragment.squareMmValue));
                    AreaFragment.squareMileEditText.setText(fragment.decimalFormat.format(fragment.squareMileValue));
                    AreaFragment.acreEditText.setText(fragment.decimalFormat.format(fragment.acreValue));
                    AreaFragment.squareYardEditText.setText(fragment.decimalFormat.format(fragment.squareYardValue));
                    AreaFragment.squareFootEditText.setText(fragment.decimalFormat.format(fragment.squareFootValue));
                    AreaFragment.squareInchEditText.setText(fragment.decimalFormat.format(fragment.squareInchValue));
                    AreaFragment.extraAreaEditText.setText(fragment.decimalFormat.format(fragment.extraAreaValue));
                }
                break;

            // squareCmValue holds the entry here, so fromHectares, which fills it in the other
            // cases, is not called.
            case R.id.squarecmEditText:
                if (AreaFragment.squareCmEditText.hasFocus()) {
                    fragment.squareCmValue = fragment.parseValue(s);
                    // 1 cm² = 1/10,000 m², e.g. 25000 cm² -> 2.5 m². The MathContext bounds the
                    // quotient. A BigDecimal divide without one throws ArithmeticException when
                    // the result does not terminate.
                    fragment.squareMeterValue = fragment.squareCmValue.divide(new BigDecimal("10000"), MathContext.DECIMAL128);
                    // Kilometers, hectares and millimeters all come from the square meters just
                    // divided out, not from the typed centimeters.
                    fragment.squareKmValue = fragment.toSquareKilometers(fragment.squareMeterValue);

                    fragment.hectareValue = fragment.toHectares(fragment.squareMeterValue);
                    fragment.squareMmValue = fragment.fromSquareKilometers(fragment.squareMeterValue);
                    // The imperial chain starts from the same derived square meters as in the
                    // square-meter case.
                    fragment.squareMileValue = fragment.toSquareMiles(fragment.squareMeterValue);

                    fragment.acreValue = fragment.squareMilesToAcres(fragment.squareMileValue);
                    fragment.squareYardValue = fragment.toSquareYards(fragment.squareMileValue);
                    fragment.squareFootValue = fragment.toSquareFeet(fragment.squareMileValue);
                    fragment.squareInchValue = fragment.toSquareInches(fragment.squareMileValue);

                    fragment.extraAreaValue = fragment.applyExtraAreaFactor(fragment.squareMeterValue);

                    fragment.roundAllValues();
                    AreaFragment.squareKmEditText.setText(fragment.decimalFormat.format(fragment.squareKmValue));
                    AreaFragment.hectareEditText.setText(fragment.decimalFormat.format(fragment.hectareValue));

                    AreaFragment.squareMeterEditText.setText(fragment.decimalFormat.format(fragment.squareMeterValue));
                    AreaFragment.squareMmEditText.setText(fragment.decimalFormat.format(fragment.squareMmValue));
                    AreaFragment.squareMileEditText.setText(fragment.decimalFormat.format(fragment.squareMileValue));
                    AreaFragment.acreEditText.setText(fragment.decimalFormat.format(fragment.acreValue));
                    AreaFragment.squareYardEditText.setText(fragment.decimalFormat.format(fragment.squareYardValue));
                    AreaFragment.squareFootEditText.setText(fragment.decimalFormat.format(fragment.squareFootValue));
                    AreaFragment.squareInchEditText.setText(fragment.decimalFormat.format(fragment.squareInchValue));
                    AreaFragment.extraAreaEditText.setText(fragment.decimalFormat.format(fragment.extraAreaValue));
                }
                break;

            // Mirror of the square-centimeter case: squareMmValue holds the entry, so
            // fromSquareKilometers is not called.
            case R.id.squaremmEditText:
                if (AreaFragment.squareMmEditText.hasFocus()) {
                    fragment.squareMmValue = fragment.parseValue(s);
                    // 1 mm² = 1/1,000,000 m², e.g. 500 mm² -> 0.0005 m².
                    fragment.squareMeterValue = fragment.squareMmValue.divide(new BigDecimal("1000000"), MathContext.DECIMAL128);
                    fragment.squareKmValue = fragment.toSquareKilometers(fragment.squareMeterValue);

                    fragment.hectareValue = fragment.toHectares(fragment.squareMeterValue);
                    // fromHectares is still the source of square centimeters, here fed square
                    // meters that come from the millimeter entry.
                    fragment.squareCmValue = fragment.fromHectares(fragment.squareMeterValue);
                    fragment.squareMileValue = fragment.toSquareMiles(fragment.squareMeterValue);

                    fragment.acreValue = fragment.squareMilesToAcres(fragment.squareMileValue);
                    fragment.squareYardValue = fragment.toSquareYards(fragment.squareMileValue);
                    fragment.squareFootValue = fragment.toSquareFeet(fragment.squareMileValue);
                    fragment.squareInchValue = fragment.toSquareInches(fragment.squareMileValue);

                    fragment.extraAreaValue = fragment.applyExtraAreaFactor(fragment.squareMeterValue);

                    fragment.roundAllValues();
                    AreaFragment.squareKmEditText.setText(fragment.decimalFormat.format(fragment.squareKmValue));
                    AreaFragment.hectareEditText.setText(fragment.decimalFormat.format(fragment.hectareValue));

                    AreaFragment.squareMeterEditText.setText(fragment.decimalFormat.format(fragment.squareMeterValue));
                    AreaFragment.squareCmEditText.setText(fragment.decimalFormat.format(fragment.squareCmValue));
                    AreaFragment.squareMileEditText.setText(fragment.decimalFormat.format(fragment.squareMileValue));
                    AreaFragment.acreEditText.setText(fragment.decimalFormat.format(fragment.acreValue));
                    AreaFragment.squareYardEditText.setText(fragment.decimalFormat.format(fragment.squareYardValue));
                    AreaFragment.squareFootEditText.setText(fragment.decimalFormat.format(fragment.squareFootValue));
                    AreaFragment.squareInchEditText.setText(fragment.decimalFormat.format(fragment.squareInchValue));
                    AreaFragment.extraAreaEditText.setText(fragment.decimalFormat.format(fragment.extraAreaValue));
                }
                break;

            // squareMileValue holds the typed entry, so toSquareMiles is not called; the metric
            // side comes from the constant product below.
            case R.id.squaremileEditText:
                if (AreaFragment.squareMileEditText.hasFocus()) {
                    fragment.squareMileValue = fragment.parseValue(s);
                    // 1 mi² = 2589988.110336 m² exactly, which is 1609.344 m squared. So 2 mi² ->
                    // 5179976.220672 m².
                    fragment.squareMeterValue = fragment.squareMileValue.multiply(new BigDecimal("2589988.110336"), MathContext.DECIMAL128);
                    // Every metric value in this case, and the extra unit, reads the product
                    // above, so that one constant sets all of them.
                    fragment.squareKmValue = fragment.toSquareKilometers(fragment.squareMeterValue);

                    fragment.hectareValue = fragment.toHectares(fragment.squareMeterValue);
                    fragment.squareCmValue = fragment.fromHectares(fragment.squareMeterValue);
                    fragment.squareMmValue = fragment.fromSquareKilometers(fragment.squareMeterValue);

                    // Here the typed square-mile value feeds the imperial units directly; it is
                    // not recomputed from square meters.
                    fragment.acreValue = fragment.squareMilesToAcres(fragment.squareMileValue);
                    fragment.squareYardValue = fragment.toSquareYards(fragment.squareMileValue);
                    fragment.squareFootValue = fragment.toSquareFeet(fragment.squareMileValue);
                    fragment.squareInchValue = fragment.toSquareInches(fragment.squareMileValue);

                    // The extra unit is again computed from square meters, here the converted
                    // product rather than a typed value.
                    fragment.extraAreaValue = fragment.applyExtraAreaFactor(fragment.squareMeterValue);

                    fragment.roundAllValues();
                    AreaFragment.squareKmEditText.setText(fragment.decimalFormat.format(fragment.squareKmValue));
                    AreaFragment.hectareEditText.setText(fragment.decimalFormat.format(fragment.hectareValue));

                    AreaFragment.squareMeterEditText.setText(fragment.decimalFormat.format(fragment.squareMeterValue));
                    AreaFragment.squareCmEditText.setText(fragment.decimalFormat.format(fragment.squareCmValue));
                    AreaFragment.squareMmEditText.setText(fragment.decimalFormat.format(fragment.squareMmValue));
                    AreaFragment.acreEditText.setText(fragment.decimalFormat.format(fragment.acreValue));
                    AreaFragment.squareYardEditText.setText(fragment.decimalFormat.format(fragment.squareYardValue));
                    AreaFragment.squareFootEditText.setText(fragment.decimalFormat.format(fragment.squareFootValue));
                    AreaFragment.squareInchEditText.setText(fragment.decimalFormat.format(fragment.squareInchValue));
                    AreaFragment.extraAreaEditText.setText(fragment.decimalFormat.format(fragment.extraAreaValue));
                }
                break;

            // acreValue holds the typed entry, so squareMilesToAcres is not called in this case.
            case R.id.acreEditText:
                if (AreaFragment.acreEditText.hasFocus()) {
                    fragment.acreValue = fragment.parseValue(s);
                    // 640 acres = 1 mi², e.g. 160 acres -> 0.25 mi² -> 647497.027584 m².
                    fragment.squareMileValue = fragment.acreValue.divide(new BigDecimal("640"), MathContext.DECIMAL128);
                    // Square meters come from square miles, not straight from acres. Every
                    // imperial entry therefore reaches the metric units through the same
                    // 2589988.110336 factor.
                    fragment.squareMeterValue = fragment.squareMileValue.multiply(new BigDecimal("2589988.110336"), MathContext.DECIMAL128);
                    // The metric helpers read square meters that went through two DECIMAL128
                    // steps: the division by 640 and the product with the square-mile constant.
                    fragment.squareKmValue = fragment.toSquareKilometers(fragment.squareMeterValue);

                    fragment.hectareValue = fragment.toHectares(fragment.squareMeterValue);
                    fragment.squareCmValue = fragment.fromHectares(fragment.squareMeterValue);
                    fragment.squareMmValue = fragment.fromSquareKilometers(fragment.squareMeterValue);

                    // Yards, feet and inches read the square-mile quotient, not the typed acres.
                    fragment.squareYardValue = fragment.toSquareYards(fragment.squareMileValue);
                    fragment.squareFootValue = fragment.toSquareFeet(fragment.squareMileValue);
                    fragment.squareInchValue = fragment.toSquareInches(fragment.squareMileValue);

                    fragment.extraAreaValue = fragment.applyExtraAreaFactor(fragment.squareMeterValue);

                    fragment.roundAllValues();
                    AreaFragment.squareKmEditText.setText(fragment.decimalFormat.format(fragment.squareKmValue));
                    AreaFragment.hectareEditText.setText(fragment.decimalFormat.format(fragment.hectareValue));

                    AreaFragment.squareMeterEditText.setText(fragment.decimalFormat.format(fragment.squareMeterValue));
                    AreaFragment.squareCmEditText.setText(fragment.decimalFormat.format(fragment.squareCmValue));
                    AreaFragment.squareMmEditText.setText(fragment.decimalFormat.format(fragment.squareMmValue));
                    AreaFragment.squareMileEditText.setText(fragment.decimalFormat.format(fragment.squareMileValue));
                    AreaFragment.squareYardEditText.setText(fragment.decimalFormat.format(fragment.squareYardValue));
                    AreaFragment.squareFootEditText.setText(fragment.decimalFormat.format(fragment.squareFootValue));
                    AreaFragment.squareInchEditText.setText(fragment.decimalFormat.format(fragment.squareInchValue));
                    AreaFragment.extraAreaEditText.setText(fragment.decimalFormat.format(fragment.extraAreaValue));
                }
                break;

            // squareYardValue holds the typed entry, so toSquareYards is not called in this case.
            case R.id.squareyardEditText:
                if (AreaFragment.squareYardEditText.hasFocus()) {
                    fragment.squareYardValue = fragment.parseValue(s);
                    // 3097600 is 1760². It has 11 as a factor, so most quotients never terminate
                    // and are cut to 34 digits here rather than throwing.
                    fragment.squareMileValue = fragment.squareYardValue.divide(new BigDecimal("3097600"), MathContext.DECIMAL128); // 1 yard² = 1 / 3097600 mile²
                    // For example, 3097600 yd² gives exactly 1 mi² and so 2589988.110336 m². Other
                    // entries carry the 34-digit cut of the division into this product.
                    fragment.squareMeterValue = fragment.squareMileValue.multiply(new BigDecimal("2589988.110336"), MathContext.DECIMAL128);
                    fragment.squareKmValue = fragment.toSquareKilometers(fragment.squareMeterValue);

                    fragment.hectareValue = fragment.toHectares(fragment.squareMeterValue);
                    fragment.squareCmValue = fragment.fromHectares(fragment.squareMeterValue);
                    fragment.squareMmValue = fragment.fromSquareKilometers(fragment.squareMeterValue);

                    // Acres, feet and inches come back from the square-mile quotient, so they
                    // share its rounding rather than being scaled from yards.
                    fragment.acreValue = fragment.squareMilesToAcres(fragment.squareMileValue);
                    fragment.squareFootValue = fragment.toSquareFeet(fragment.squareMileValue);
                    fragment.squareInchValue = fragment.toSquareInches(fragment.squareMileValue);

                    fragment.extraAreaValue = fragment.applyExtraAreaFactor(fragment.squareMeterValue);

                    fragment.roundAllValues();
                    AreaFragment.squareKmEditText.setText(fragment.decimalFormat.format(fragment.squareKmValue));
                    AreaFragment.hectareEditText.setText(fragment.decimalFormat.format(fragment.hectareValue));

                    AreaFragment.squareMeterEditText.setText(fragment.decimalFormat.format(fragment.squareMeterValue));
                    AreaFragment.squareCmEditText.setText(fragment.decimalFormat.format(fragment.squareCmValue));
                    AreaFragment.squareMmEditText.setText(fragment.decimalFormat.format(fragment.squareMmValue));
                    AreaFragment.squareMileEditText.setText(fragment.decimalFormat.format(fragment.squareMileValue));
                    AreaFragment.acreEditText.setText(fragment.decimalFormat.format(fragment.acreValue));
                    AreaFragment.squareFootEditText.setText(fragment.decimalFormat.format(fragment.squareFootValue));
                    AreaFragment.squareInchEditText.setText(fragment.decimalFormat.format(fragment.squareInchValue));
                    AreaFragment.extraAreaEditText.setText(fragment.decimalFormat.format(fragment.extraAreaValue));
                }
                break;

            // squareFootValue holds the typed entry, so toSquareFeet is not called in this case.
            case R.id.squarefootEditText:
                if (AreaFragment.squareFootEditText.hasFocus()) {
                    fragment.squareFootValue = fragment.parseValue(s);
                    // 27878400 is 5280², e.g. 43560 ft² -> 0.0015625 mi², which is 1/640 mi², one
                    // acre.
                    fragment.squareMileValue = fragment.squareFootValue.divide(new BigDecimal("27878400"), MathContext.DECIMAL128); // 1 ft² = 1 / 27878400 mile²
                    // For example, 27878400 ft² gives exactly 1 mi² and then 2589988.110336 m²;
                    // most other entries are first cut to 34 digits by the division above.
                    fragment.squareMeterValue = fragment.squareMileValue.multiply(new BigDecimal("2589988.110336"), MathContext.DECIMAL128);
                    fragment.squareKmValue = fragment.toSquareKilometers(fragment.squareMeterValue);

                    fragment.hectareValue = fragment.toHectares(fragment.squareMeterValue);
                    fragment.squareCmValue = fragment.fromHectares(fragment.squareMeterValue);
                    fragment.squareMmValue = fragment.fromSquareKilometers(fragment.squareMeterValue);

                    // Acres, yards and inches read the square-mile quotient, not the typed feet.
                    fragment.acreValue = fragment.squareMilesToAcres(fragment.squareMileValue);
                    fragment.squareYardValue = fragment.toSquareYards(fragment.squareMileValue);
                    fragment.squareInchValue = fragment.toSquareInches(fragment.squareMileValue);

                    fragment.extraAreaValue = fragment.applyExtraAreaFactor(fragment.squareMeterValue);

                    fragment.roundAllValues();
                    // squareFootEditText is not among the fields written in this case.
                    AreaFragment.squareKmEditText.setText(fragment.decimalFormat.format(fragment.squareKmValue));
                    AreaFragment.hectareEditText.setText(fragment.decimalFormat.format(fragment.hectareValue));

                    AreaFragment.squareMeterEditText.setText(fragment.decimalFormat.format(fragment.squareMeterValue));
                    AreaFragment.squareCmEditText.setText(fragment.decimalFormat.format(fragment.squareCmValue));
                    AreaFragment.squareMmEditText.setText(fragment.decimalFormat.format(fragment.squareMmValue));
                    AreaFragment.squareMileEditText.setText(fragment.decimalFormat.format(fragment.squareMileValue));
                    AreaFragment.acreEditText.setText(fragment.decimalFormat.format(fragment.acreValue));
                    AreaFragment.squareYardEditText.setText(fragment.decimalFormat.format(fragment.squareYardValue));
                    AreaFragment.squareMeterEditText.setText(fragment.decimalFormat.format(fragment.squareMeterValue));
                    AreaFragment.squareInchEditText.setText(fragment.decimalFormat.format(fragment.squareInchValue));
                    AreaFragment.extraAreaEditText.setText(fragment.decimalFormat.format(fragment.extraAreaValue));
                }
                break;

            // squareInchValue holds the typed entry, so toSquareInches is not called in this case.
            case R.id.squareinchEditText:
                if (AreaFragment.squareInchEditText.hasFocus()) {
                    fragment.squareInchValue = fragment.parseValue(s);
                    // 4014489600 is 63360², e.g. 1296 in² (one square yard) -> 1/3097600 mi².
                    fragment.squareMileValue = fragment.squareInchValue.divide(new BigDecimal("4014489600"), MathContext.DECIMAL128); // 1 in² = 1 / 4014489600 mile²
                    // For example, 4014489600 in² gives exactly 1 mi² and 2589988.110336 m²; the
                    // same constant links every imperial case to the metric ones.
                    fragment.squareMeterValue = fragment.squareMileValue.multiply(new BigDecimal("2589988.110336"), MathContext.DECIMAL128);
                    fragment.squareKmValue = fragment.toSquareKilometers(fragment.squareMeterValue);

                    fragment.hectareValue = fragment.toHectares(fragment.squareMeterValue);
                    fragment.squareCmValue = fragment.fromHectares(fragment.squareMeterValue);
                    fragment.squareMmValue = fragment.fromSquareKilometers(fragment.squareMeterValue);

                    // The remaining imperial units come from the square-mile quotient, not from
                    // the typed inches.
                    fragment.acreValue = fragment.squareMilesToAcres(fragment.squareMileValue);
                    fragment.squareYardValue = fragment.toSquareYards(fragment.squareMileValue);
                    fragment.squareFootValue = fragment.toSquareFeet(fragment.squareMileValue);

                    fragment.extraAreaValue = fragment.applyExtraAreaFactor(fragment.squareMeterValue);

                    fragment.roundAllValues();
                    AreaFragment.squareKmEditText.setText(fragment.decimalFormat.format(fragment.squareKmValue));
                    AreaFragment.hectareEditText.setText(fragment.decimalFormat.format(fragment.hectareValue));

                    AreaFragment.squareMeterEditText.setText(fragment.decimalFormat.format(fragment.squareMeterValue));
                    AreaFragment.squareCmEditText.setText(fragment.decimalFormat.format(fragment.squareCmValue));
                    AreaFragment.squareMmEditText.setText(fragment.decimalFormat.format(fragment.squareMmValue));
                    AreaFragment.squareMileEditText.setText(fragment.decimalFormat.format(fragment.squareMileValue));
                    AreaFragment.acreEditText.setText(fragment.decimalFormat.format(fragment.acreValue));
                    AreaFragment.squareYardEditText.setText(fragment.decimalFormat.format(fragment.squareYardValue));
                    AreaFragment.squareFootEditText.setText(fragment.decimalFormat.format(fragment.squareFootValue));
                    AreaFragment.extraAreaEditText.setText(fragment.decimalFormat.format(fragment.extraAreaValue));
                }
                break;

            // extraAreaValue holds the typed entry. Square meters are recovered by dividing by
            // extraAreaFactor, the inverse of what applyExtraAreaFactor is given in the other
            // cases.
            case R.id.extraAreaEditText:
                if (AreaFragment.extraAreaEditText.hasFocus()) {
                    fragment.extraAreaValue = fragment.parseValue(s);
                    // The typed value divided by extraAreaFactor gives square meters, e.g. 20 with
                    // a factor of 4 -> 5 m². BigDecimal.valueOf uses the double's Double.toString
                    // form, so 0.1 divides by exactly 0.1. A factor of 0 makes this divide throw
                    // ArithmeticException.
                    fragment.squareMeterValue = fragment.extraAreaValue.divide(BigDecimal.valueOf(fragment.extraAreaFactor), MathContext.DECIMAL128);
                    // From here on the case matches the square-meter case: each metric helper
                    // reads the derived square meters, and the imperial units go through
                    // toSquareMiles.
                    fragment.squareKmValue = fragment.toSquareKilometers(fragment.squareMeterValue);

                    fragment.hectareValue = fragment.toHectares(fragment.squareMeterValue);
                    fragment.squareCmValue = fragment.fromHectares(fragment.squareMeterValue);
                    fragment.squareMmValue = fragment.fromSquareKilometers(fragment.squareMeterValue);

                    // As in the other non-imperial cases, square miles come from square meters,
                    // and the four imperial units below read them.
                    fragment.squareMileValue = fragment.toSquareMiles(fragment.squareMeterValue);
                    fragment.acreValue = fragment.squareMilesToAcres(fragment.squareMileValue);
                    fragment.squareYardValue = fragment.toSquareYards(fragment.squareMileValue);
                    fragment.squareFootValue = fragment.toSquareFeet(fragment.squareMileValue);
                    fragment.squareInchValue = fragment.toSquareInches(fragment.squareMileValue);

                    // extraAreaValue is recomputed and rounded here but not written back to the
                    // field being edited, so that field keeps the text as typed.
                    fragment.extraAreaValue = fragment.applyExtraAreaFactor(fragment.squareMeterValue);

                    // This rounds the recomputed extraAreaValue along with the rest, though no
                    // field shows it in this case.
                    fragment.roundAllValues();
                    // Ten fields are written; extraAreaEditText is left with the text as typed.
                    AreaFragment.squareKmEditText.setText(fragment.decimalFormat.format(fragment.squareKmValue));
                    AreaFragment.hectareEditText.setText(fragment.decimalFormat.format(fragment.hectareValue));

                    AreaFragment.squareMeterEditText.setText(fragment.decimalFormat.format(fragment.squareMeterValue));
                    AreaFragment.squareCmEditText.setText(fragment.decimalFormat.format(fragment.squareCmValue));
                    AreaFragment.squareMmEditText.setText(fragment.decimalFormat.format(fragment.squareMmValue));
                    AreaFragment.squareMileEditText.setText(fragment.decimalFormat.format(fragment.squareMileValue));
                    AreaFragment.acreEditText.setText(fragment.decimalFormat.format(fragment.acreValue));
                    AreaFragment.squareYardEditText.setText(fragment.decimalFormat.format(fragment.squareYardValue));
                    AreaFragment.squareFootEditText.setText(fragment.decimalFormat.format(fragment.squareFootValue));
                    AreaFragment.squareInchEditText.setText(fragment.decimalFormat.format(fragment.squareInchValue));
                }
                break;
        }
   }

   /**
    * Nothing runs here; onTextChanged has already handled the change.
    */
   @Override
   public void afterTextChanged(Editable s) {
      // Do nothing
   }
}
