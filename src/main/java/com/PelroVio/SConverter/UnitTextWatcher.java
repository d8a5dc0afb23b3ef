/*
 * Keeps the energy fields of EnergyFragment in step with whichever one the user is typing into.
 * Each watcher is bound to one EditText, and onTextChanged switches on that EditText's id. Only
 * when that field has focus does it parse the new text, convert it to kilojouleAmount, derive the
 * other units from that amount through the fragment's helper methods, call roundAll, and write
 * each other field back through decimalFormat. The amounts are fields on the fragment and the
 * EditTexts are static fields on EnergyFragment, so every watcher built with that fragment reads
 * and writes the same state. The focus check keeps the programmatic setText calls from starting
 * conversions of their own.
 */
package com.PelroVio.SConverter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Holds only the fragment and the EditText it was built for. Every amount it computes is stored on
 * converter, so the watcher itself keeps nothing between calls.
 */
class UnitTextWatcher implements TextWatcher {

    /**
     * Owns the amount fields, the conversion helpers, roundAll and decimalFormat. getActivity() on
     * it is dereferenced when clearHidden is set, so that path needs the fragment attached to an
     * activity.
     */
    final EnergyFragment converter;
    /**
     * Only this EditText's id is read, to choose the switch case. For an id with no case, every
     * call does nothing beyond the clearHidden step.
     */
    private final EditText editText;

    /**
     * Watchers built with the same fragment write into one shared set of amount fields, so
     * whichever case ran last leaves its results there.
     */
    UnitTextWatcher(EnergyFragment converter, EditText editText) {
        this.converter = converter;
        this.editText = editText;
    }

    /**
     * Left empty, because the whole new text is handled after the edit in onTextChanged.
     */
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    /**
     * Called for every change to the bound field, whether the user typed it or setText made it.
     * The sequence is the full new text, not only the inserted part, so each call parses the whole
     * value again.
     */
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // MainActivity.clearHidden is a static flag. The first text change after it is set resets
        // it and calls invalidateOptionsMenu, so the options menu is rebuilt and can reflect the
        // cleared flag. Later changes skip this until something sets the flag again.
        if (MainActivity.clearHidden) {
            MainActivity.clearHidden = false;
            converter.getActivity().invalidateOptionsMenu();
        }

        // All cases share one shape: parse the edited field, reach kilojouleAmount, derive the
        // other amounts, call roundAll, then call setText on every field except the edited one. An
        // id with no case leaves the switch with no effect.
        switch (editText.getId()) {
            // In the megajoule case only the step into kilojoules differs from the other cases,
            // and megajouleAmount comes straight from the parsed text.
            case R.id.megajouleEditText:
                // The focus guard stops the write-back below from cascading. setText on another
                // field fires any UnitTextWatcher on that field, but that field lacks focus, so
                // its case is skipped and only the field the user is in drives a conversion.
                if (EnergyFragment.megajouleInput.hasFocus()) {
                    // parseAmount turns the text into a BigDecimal. How it treats empty or partial
                    // input, such as a lone minus sign or dot, is decided there, and every later
                    // step uses its result.
                    converter.megajouleAmount = converter.parseAmount(sequence);
                    // Multiplies by 1000 under DECIMAL128, which keeps 34 significant digits with
                    // half-even rounding, so typing 2.5 gives 2500 in kilojouleAmount. This must
                    // run before the helpers below, which all read kilojouleAmount or a value
                    // derived from it.
                    converter.kilojouleAmount = converter.megajouleAmount.multiply(new BigDecimal("1000"), MathContext.DECIMAL128);
                    // From here each helper takes kilojouleAmount, apart from three chains: inlbf
                    // from ftlbfAmount, calorie from kilocalorieAmount and wh from kwhAmount. Each
                    // source must be assigned before its dependent, or the dependent picks up the
                    // value left by an earlier call.
                    converter.jouleAmount = converter.multiplyByThousand(converter.kilojouleAmount);
                    converter.ergsAmount = converter.multiplyByTenBillion(converter.kilojouleAmount);
                    // toElectronVolts, toFootPounds, fromJoulesToCalories, divideBySecondsPerHour,
                    // multiplyByBtuFactor and multiplyByExtraEnergyFactor all take
                    // kilojouleAmount. Their factors live in the fragment, and each case supplies
                    // only the kilojoule operand.
                    converter.evAmount = converter.toElectronVolts(converter.kilojouleAmount);
                    converter.ftlbfAmount = converter.toFootPounds(converter.kilojouleAmount);
                    converter.inlbfAmount = converter.multiplyByTwelve(converter.ftlbfAmount);
                    converter.kilocalorieAmount = converter.fromJoulesToCalories(converter.kilojouleAmount);
                    converter.calorieAmount = converter.multiplyByKiloFactor(converter.kilocalorieAmount);
                    converter.kwhAmount = converter.divideBySecondsPerHour(converter.kilojouleAmount);
                    converter.whAmount = converter.multiplyByKiloUnit(converter.kwhAmount);
                    converter.btuAmount = converter.multiplyByBtuFactor(converter.kilojouleAmount);
                    converter.extraEnergyAmount = converter.multiplyByExtraEnergyFactor(converter.kilojouleAmount);

                    // roundAll runs once, after every amount is assigned and before any is
                    // formatted, so the displayed strings show what it leaves in the fields.
                    // Calling it earlier would let the later assignments bypass it.
                    converter.roundAll();

                    // megajouleInput is left out of this write-back, since replacing the text the
                    // user is typing would reset the cursor and overwrite partial input.
                    EnergyFragment.kilojouleInput.setText(converter.decimalFormat.format(converter.kilojouleAmount));
                    EnergyFragment.jouleInput.setText(converter.decimalFormat.format(converter.jouleAmount));
                    EnergyFragment.ergsInput.setText(converter.decimalFormat.format(converter.ergsAmount));
                    EnergyFragment.evInput.setText(converter.decimalFormat.format(converter.evAmount));
                    EnergyFragment.ftlbfInput.setText(converter.decimalFormat.format(converter.ftlbfAmount));
                    EnergyFragment.inlbfInput.setText(converter.decimalFormat.format(converter.inlbfAmount));
                    EnergyFragment.kilocalorieInput.setText(converter.decimalFormat.format(converter.kilocalorieAmount));
                    EnergyFragment.calorieInput.setText(converter.decimalFormat.format(converter.calorieAmount));
                    EnergyFragment.kwhInput.setText(converter.decimalFormat.format(converter.kwhAmount));
                    EnergyFragment.whInput.setText(converter.decimalFormat.format(converter.whAmount));
                    EnergyFragment.btuInput.setText(converter.decimalFormat.format(converter.btuAmount));
                    // Every derived field is written whether or not its row has been hidden,
                    // because this watcher never reads the hidden flags that the hide listeners
                    // set.
                    EnergyFragment.extraEnergyInput.setText(converter.decimalFormat.format(converter.extraEnergyAmount));
                }
                // Without this break, control would fall into the next case, whose focus check
                // fails for this field, so it would have no effect.
                break;
            // In the kilojoule case the parsed value already is kilojouleAmount, so no conversion
            // into kilojoules is needed, and megajouleAmount is derived back through
            // divideByThousand.
            case R.id.kilojouleEditText:
                if (EnergyFragment.kilojouleInput.hasFocus()) {
                    converter.kilojouleAmount = converter.parseAmount(sequence);
                    converter.megajouleAmount = converter.divideByThousand(converter.kilojouleAmount);
                    converter.jouleAmount = converter.multiplyByThousand(converter.kilojouleAmount);
                    converter.ergsAmount = converter.multiplyByTenBillion(converter.kilojouleAmount);
                    converter.evAmount = converter.toElectronVolts(converter.kilojouleAmount);
                    converter.ftlbfAmount = converter.toFootPounds(converter.kilojouleAmount);
                    converter.inlbfAmount = converter.multiplyByTwelve(converter.ftlbfAmount);
                    converter.kilocalorieAmount = converter.fromJoulesToCalories(converter.kilojouleAmount);
                    converter.calorieAmount = converter.multiplyByKiloFactor(converter.kilocalorieAmount);
                    converter.kwhAmount = converter.divideBySecondsPerHour(converter.kilojouleAmount);
                    converter.whAmount = converter.multiplyByKiloUnit(converter.kwhAmount);
                    converter.btuAmount = converter.multiplyByBtuFactor(converter.kilojouleAmount);
                    converter.extraEnergyAmount = converter.multiplyByExtraEnergyFactor(converter.kilojouleAmount);

                    // The ordering rule is the same as in the megajoule case: roundAll sits
                    // between the last assignment and the first setText.
                    converter.roundAll();

                    // This write-back mirrors the megajoule case with the roles swapped:
                    // megajouleInput is written, and kilojouleInput, the field being edited, is
                    // skipped.
                    EnergyFragment.megajouleInput.setText(converter.decimalFormat.format(converter.megajouleAmount));
                    EnergyFragment.jouleInput.setText(converter.decimalFormat.format(converter.jouleAmount));
                    EnergyFragment.ergsInput.setText(converter.decimalFormat.format(converter.ergsAmount));
                    EnergyFragment.evInput.setText(converter.decimalFormat.format(converter.evAmount));
                    EnergyFragment.ftlbfInput.setText(converter.decimalFormat.format(converter.ftlbfAmount));
                    EnergyFragment.inlbfInput.setText(converter.decimalFormat.format(converter.inlbfAmount));
                    EnergyFragment.kilocalorieInput.setText(converter.decimalFormat.format(converter.kilocalorieAmount));
                    EnergyFragment.calorieInput.setText(converter.decimalFormat.format(converter.calorieAmount));
                    EnergyFragment.kwhInput.setText(converter.decimalFormat.format(converter.kwhAmount));
                    EnergyFragment.whInput.setText(converter.decimalFormat.format(converter.whAmount));
                    EnergyFragment.btuInput.setText(converter.decimalFormat.format(converter.btuAmount));
                    EnergyFragment.extraEnergyInput.setText(converter.decimalFormat.format(converter.extraEnergyAmount));
                }
                break;
            // In the joule case the parsed value reaches kilojouleAmount by a literal division
            // rather than through a helper.
            case R.id.jouleEditText:
                if (EnergyFragment.jouleInput.hasFocus()) {
                    converter.jouleAmount = converter.parseAmount(sequence);
                    // Divides by 1000 under DECIMAL128, so 1500 gives 1.5. jouleAmount keeps the
                    // parsed value, because multiplyByThousand is not called in this case.
                    converter.kilojouleAmount = converter.jouleAmount.divide(new BigDecimal("1000"), MathContext.DECIMAL128);
                    converter.megajouleAmount = converter.divideByThousand(converter.kilojouleAmount);
                    converter.ergsAmount = converter.multiplyByTenBillion(converter.kilojouleAmount);
                    converter.evAmount = converter.toElectronVolts(converter.kilojouleAmount);
                    converter.ftlbfAmount = converter.toFootPounds(converter.kilojouleAmount);
                    converter.inlbfAmount = converter.multiplyByTwelve(converter.ftlbfAmount);
                    converter.kilocalorieAmount = converter.fromJoulesToCalories(converter.kilojouleAmount);
                    converter.calorieAmount = converter.multiplyByKiloFactor(converter.kilocalorieAmount);
                    converter.kwhAmount = converter.divideBySecondsPerHour(converter.kilojouleAmount);
                    converter.whAmount = converter.multiplyByKiloUnit(converter.kwhAmount);
                    converter.btuAmount = converter.multiplyByBtuFactor(converter.kilojouleAmount);
                    converter.extraEnergyAmount = converter.multiplyByExtraEnergyFactor(converter.kilojouleAmount);

                    converter.roundAll();

                    // Writes the other twelve fields, leaving out jouleInput.
                    EnergyFragment.megajouleInput.setText(converter.decimalFormat.format(converter.megajouleAmount));
                    EnergyFragment.kilojouleInput.setText(converter.decimalFormat.format(converter.kilojouleAmount));
                    EnergyFragment.ergsInput.setText(converter.decimalFormat.format(converter.ergsAmount));
                    EnergyFragment.evInput.setText(converter.decimalFormat.format(converter.evAmount));
                    EnergyFragment.ftlbfInput.setText(converter.decimalFormat.format(converter.ftlbfAmount));
                    EnergyFragment.inlbfInput.setText(converter.decimalFormat.format(converter.inlbfAmount));
                    EnergyFragment.kilocalorieInput.setText(converter.decimalFormat.format(converter.kilocalorieAmount));
                    EnergyFragment.calorieInput.setText(converter.decimalFormat.format(converter.calorieAmount));
                    EnergyFragment.kwhInput.setText(converter.decimalFormat.format(converter.kwhAmount));
                    EnergyFragment.whInput.setText(converter.decimalFormat.format(converter.whAmount));
                    EnergyFragment.btuInput.setText(converter.decimalFormat.format(converter.btuAmount));
                    EnergyFragment.extraEnergyInput.setText(converter.decimalFormat.format(converter.extraEnergyAmount));
                }
                break;
            // In the ergs case kilojouleAmount comes from dividing by 10000000000, given as a
            // string literal so that BigDecimal holds exactly the digits written.
            case R.id.ergsEditText:
                if (EnergyFragment.ergsInput.hasFocus()) {
                    converter.ergsAmount = converter.parseAmount(sequence);
                    // BigDecimal.divide with a MathContext rounds to 34 digits, whereas divide
                    // without one throws when the quotient does not terminate. Here 25000000000
                    // gives 2.5.
                    converter.kilojouleAmount = converter.ergsAmount.divide(new BigDecimal("10000000000"), MathContext.DECIMAL128);
                    converter.megajouleAmount = converter.divideByThousand(converter.kilojouleAmount);
                    converter.jouleAmount = converter.multiplyByThousand(converter.kilojouleAmount);
                    converter.evAmount = converter.toElectronVolts(converter.kilojouleAmount);
                    converter.ftlbfAmount = converter.toFootPounds(converter.kilojouleAmount);
                    converter.inlbfAmount = converter.multiplyByTwelve(converter.ftlbfAmount);
                    converter.kilocalorieAmount = converter.fromJoulesToCalories(converter.kilojouleAmount);
                    converter.calorieAmount = converter.multiplyByKiloFactor(converter.kilocalorieAmount);
                    converter.kwhAmount = converter.divideBySecondsPerHour(converter.kilojouleAmount);
                    converter.whAmount = converter.multiplyByKiloUnit(converter.kwhAmount);
                    converter.btuAmount = converter.multiplyByBtuFactor(converter.kilojouleAmount);
                    converter.extraEnergyAmount = converter.multiplyByExtraEnergyFactor(converter.kilojouleAmount);

                    converter.roundAll();

                    // ergsInput is skipped in the write-back, and the other twelve fields get
                    // fresh text.
                    EnergyFragment.megajouleInput.setText(converter.decimalFormat.format(converter.megajouleAmount));
                    EnergyFragment.kilojouleInput.setText(converter.decimalFormat.format(converter.kilojouleAmount));
                    EnergyFragment.jouleInput.setText(converter.decimalFormat.format(converter.jouleAmount));
                    EnergyFragment.evInput.setText(converter.decimalFormat.format(converter.evAmount));
                    EnergyFragment.ftlbfInput.setText(converter.decimalFormat.format(converter.ftlbfAmount));
                    EnergyFragment.inlbfInput.setText(converter.decimalFormat.format(converter.inlbfAmount));
                    EnergyFragment.kilocalorieInput.setText(converter.decimalFormat.format(converter.kilocalorieAmount));
                    EnergyFragment.calorieInput.setText(converter.decimalFormat.format(converter.calorieAmount));
                    EnergyFragment.kwhInput.setText(converter.decimalFormat.format(converter.kwhAmount));
                    EnergyFragment.whInput.setText(converter.decimalFormat.format(converter.whAmount));
                    EnergyFragment.btuInput.setText(converter.decimalFormat.format(converter.btuAmount));
                    EnergyFragment.extraEnergyInput.setText(converter.decimalFormat.format(converter.extraEnergyAmount));
                }
                break;
            // In the ev case the divisor is a 22-digit string literal, passed as a string so that
            // BigDecimal holds exactly the digits written.
            case R.id.evEditText:
                if (EnergyFragment.evInput.hasFocus()) {
                    converter.evAmount = converter.parseAmount(sequence);
                    // Typing 6241509340000000000000 into evInput gives exactly 1 in
                    // kilojouleAmount. Other inputs give quotients rounded to 34 significant
                    // digits.
                    converter.kilojouleAmount = converter.evAmount.divide(new BigDecimal("6241509340000000000000"), MathContext.DECIMAL128);
                    converter.megajouleAmount = converter.divideByThousand(converter.kilojouleAmount);
                    converter.jouleAmount = converter.multiplyByThousand(converter.kilojouleAmount);
                    converter.ergsAmount = converter.multiplyByTenBillion(converter.kilojouleAmount);
                    converter.ftlbfAmount = converter.toFootPounds(converter.kilojouleAmount);
                    converter.inlbfAmount = converter.multiplyByTwelve(converter.ftlbfAmount);
                    converter.kilocalorieAmount = converter.fromJoulesToCalories(converter.kilojouleAmount);
                    converter.calorieAmount = converter.multiplyByKiloFactor(converter.kilocalorieAmount);
                    converter.kwhAmount = converter.divideBySecondsPerHour(converter.kilojouleAmount);
                    converter.whAmount = converter.multiplyByKiloUnit(converter.kwhAmount);
                    converter.btuAmount = converter.multiplyByBtuFactor(converter.kilojouleAmount);
                    converter.extraEnergyAmount = converter.multiplyByExtraEnergyFactor(converter.kilojouleAmount);

                    converter.roundAll();

                    // evInput is the one field not rewritten in this case.
                    EnergyFragment.megajouleInput.setText(converter.decimalFormat.format(converter.megajouleAmount));
                    EnergyFragment.kilojouleInput.setText(converter.decimalFormat.format(converter.kilojouleAmount));
                    EnergyFragment.jouleInput.setText(converter.decimalFormat.format(converter.jouleAmount));
                    EnergyFragment.ergsInput.setText(converter.decimalFormat.format(converter.ergsAmount));
                    EnergyFragment.ftlbfInput.setText(converter.decimalFormat.format(converter.ftlbfAmount));
                    EnergyFragment.inlbfInput.setText(converter.decimalFormat.format(converter.inlbfAmount));
                    EnergyFragment.kilocalorieInput.setText(converter.decimalFormat.format(converter.kilocalorieAmount));
                    EnergyFragment.calorieInput.setText(converter.decimalFormat.format(converter.calorieAmount));
                    EnergyFragment.kwhInput.setText(converter.decimalFormat.format(converter.kwhAmount));
                    EnergyFragment.whInput.setText(converter.decimalFormat.format(converter.whAmount));
                    EnergyFragment.btuInput.setText(converter.decimalFormat.format(converter.btuAmount));
                    EnergyFragment.extraEnergyInput.setText(converter.decimalFormat.format(converter.extraEnergyAmount));
                }
                break;
            // In the kilocalorie case kilojouleAmount is reached by multiplication, and
            // calorieAmount is taken from the parsed value rather than from kilojouleAmount.
            case R.id.kilocalorieEditText:
                if (EnergyFragment.kilocalorieInput.hasFocus()) {
                    converter.kilocalorieAmount = converter.parseAmount(sequence);
                    // An input of 2 gives 2 × 4.184 = 8.368 in kilojouleAmount. The product stays
                    // exact unless it needs more than 34 digits.
                    converter.kilojouleAmount = converter.kilocalorieAmount.multiply(new BigDecimal("4.184"), MathContext.DECIMAL128);
                    converter.megajouleAmount = converter.divideByThousand(converter.kilojouleAmount);
                    converter.jouleAmount = converter.multiplyByThousand(converter.kilojouleAmount);
                    converter.ergsAmount = converter.multiplyByTenBillion(converter.kilojouleAmount);
                    converter.evAmount = converter.toElectronVolts(converter.kilojouleAmount);
                    converter.ftlbfAmount = converter.toFootPounds(converter.kilojouleAmount);
                    converter.inlbfAmount = converter.multiplyByTwelve(converter.ftlbfAmount);
                    // calorieAmount follows the parsed kilocalorieAmount directly, so
                    // fromJoulesToCalories is not called in this case and kilocalorieAmount keeps
                    // the typed value.
                    converter.calorieAmount = converter.multiplyByKiloFactor(converter.kilocalorieAmount);
                    converter.kwhAmount = converter.divideBySecondsPerHour(converter.kilojouleAmount);
                    converter.whAmount = converter.multiplyByKiloUnit(converter.kwhAmount);
                    converter.btuAmount = converter.multiplyByBtuFactor(converter.kilojouleAmount);
                    converter.extraEnergyAmount = converter.multiplyByExtraEnergyFactor(converter.kilojouleAmount);

                    converter.roundAll();

                    EnergyFragment.megajouleInput.setText(converter.decimalFormat.format(converter.megajouleAmount));
                    EnergyFragment.kilojouleInput.setText(converter.decimalFormat.format(converter.kilojouleAmount));
                    EnergyFragment.jouleInput.setText(converter.decimalFormat.format(converter.jouleAmount));
                    EnergyFragment.ergsInput.setText(converter.decimalFormat.format(converter.ergsAmount));
                    EnergyFragment.evInput.setText(converter.decimalFormat.format(converter.evAmount));
                    EnergyFragment.ftlbfInput.setText(converter.decimalFormat.format(converter.ftlbfAmount));
                    EnergyFragment.inlbfInput.setText(converter.decimalFormat.format(converter.inlbfAmount));
                    EnergyFragment.calorieInput.setText(converter.decimalFormat.format(converter.calorieAmount));
                    EnergyFragment.kwhInput.setText(converter.decimalFormat.format(converter.kwhAmount));
                    EnergyFragment.whInput.setText(converter.decimalFormat.format(converter.whAmount));
                    EnergyFragment.btuInput.setText(converter.decimalFormat.format(converter.btuAmount));
                    EnergyFragment.extraEnergyInput.setText(converter.decimalFormat.format(converter.extraEnergyAmount));
                }
                break;
            // The calorie case takes two steps: first into kilocalories, then into kilojoules.
            case R.id.calorieEditText:
                if (EnergyFragment.calorieInput.hasFocus()) {
                    converter.calorieAmount = converter.parseAmount(sequence);
                    // 500 / 1000 gives 0.5, and the next line turns that into 0.5 × 4.184 = 2.092
                    // in kilojouleAmount. The two lines must stay in this order, because the
                    // second reads kilocalorieAmount.
                    converter.kilocalorieAmount = converter.calorieAmount.divide(new BigDecimal("1000"), MathContext.DECIMAL128);
                    converter.kilojouleAmount = converter.kilocalorieAmount.multiply(new BigDecimal("4.184"), MathContext.DECIMAL128);
                    converter.megajouleAmount = converter.divideByThousand(converter.kilojouleAmount);
                    converter.jouleAmount = converter.multiplyByThousand(converter.kilojouleAmount);
                    converter.ergsAmount = converter.multiplyByTenBillion(converter.kilojouleAmount);
                    converter.evAmount = converter.toElectronVolts(converter.kilojouleAmount);
                    converter.ftlbfAmount = converter.toFootPounds(converter.kilojouleAmount);
                    converter.inlbfAmount = converter.multiplyByTwelve(converter.ftlbfAmount);
                    converter.kwhAmount = converter.divideBySecondsPerHour(converter.kilojouleAmount);
                    converter.whAmount = converter.multiplyByKiloUnit(converter.kwhAmount);
                    converter.btuAmount = converter.multiplyByBtuFactor(converter.kilojouleAmount);
                    converter.extraEnergyAmount = converter.multiplyByExtraEnergyFactor(converter.kilojouleAmount);

                    converter.roundAll();

                    // kilocalorieInput is written from the value set above, and calorieInput, the
                    // field being edited, is skipped.
                    EnergyFragment.megajouleInput.setText(converter.decimalFormat.format(converter.megajouleAmount));
                    EnergyFragment.kilojouleInput.setText(converter.decimalFormat.format(converter.kilojouleAmount));
                    EnergyFragment.jouleInput.setText(converter.decimalFormat.format(converter.jouleAmount));
                    EnergyFragment.ergsInput.setText(converter.decimalFormat.format(converter.ergsAmount));
                    EnergyFragment.evInput.setText(converter.decimalFormat.format(converter.evAmount));
                    EnergyFragment.ftlbfInput.setText(converter.decimalFormat.format(converter.ftlbfAmount));
                    EnergyFragment.inlbfInput.setText(converter.decimalFormat.format(converter.inlbfAmount));
                    EnergyFragment.kilocalorieInput.setText(converter.decimalFormat.format(converter.kilocalorieAmount));
                    EnergyFragment.kwhInput.setText(converter.decimalFormat.format(converter.kwhAmount));
                    EnergyFragment.whInput.setText(converter.decimalFormat.format(converter.whAmount));
                    EnergyFragment.btuInput.setText(converter.decimalFormat.format(converter.btuAmount));
                    EnergyFragment.extraEnergyInput.setText(converter.decimalFormat.format(converter.extraEnergyAmount));
                }
                break;
            // In the ftlbf case a division reaches kilojouleAmount, and inlbf is then built from
            // the typed ftlbf value.
            case R.id.ftlbfEditText:
                if (EnergyFragment.ftlbfInput.hasFocus()) {
                    converter.ftlbfAmount = converter.parseAmount(sequence);
                    // An input of 737.562149 gives exactly 1, and other inputs give a quotient
                    // rounded to 34 significant digits.
                    converter.kilojouleAmount = converter.ftlbfAmount.divide(new BigDecimal("737.562149"), MathContext.DECIMAL128);
                    converter.megajouleAmount = converter.divideByThousand(converter.kilojouleAmount);
                    converter.jouleAmount = converter.multiplyByThousand(converter.kilojouleAmount);
                    converter.ergsAmount = converter.multiplyByTenBillion(converter.kilojouleAmount);
                    converter.evAmount = converter.toElectronVolts(converter.kilojouleAmount);
                    // inlbfAmount comes from the parsed ftlbfAmount, and toFootPounds is not
                    // called in this case, so the typed ftlbf value is kept.
                    converter.inlbfAmount = converter.multiplyByTwelve(converter.ftlbfAmount);
                    converter.kilocalorieAmount = converter.fromJoulesToCalories(converter.kilojouleAmount);
                    converter.calorieAmount = converter.multiplyByKiloFactor(converter.kilocalorieAmount);
                    converter.kwhAmount = converter.divideBySecondsPerHour(converter.kilojouleAmount);
                    converter.whAmount = converter.multiplyByKiloUnit(converter.kwhAmount);
                    converter.btuAmount = converter.multiplyByBtuFactor(converter.kilojouleAmount);
                    converter.extraEnergyAmount = converter.multiplyByExtraEnergyFactor(converter.kilojouleAmount);

                    converter.roundAll();

                    EnergyFragment.megajouleInput.setText(converter.decimalFormat.format(converter.megajouleAmount));
                    EnergyFragment.kilojouleInput.setText(converter.decimalFormat.format(converter.kilojouleAmount));
                    EnergyFragment.jouleInput.setText(converter.decimalFormat.format(converter.jouleAmount));
                    EnergyFragment.ergsInput.setText(converter.decimalFormat.format(converter.ergsAmount));
                    EnergyFragment.evInput.setText(converter.decimalFormat.format(converter.evAmount));
                    EnergyFragment.inlbfInput.setText(converter.decimalFormat.format(converter.inlbfAmount));
                    EnergyFragment.kilocalorieInput.setText(converter.decimalFormat.format(converter.kilocalorieAmount));
                    EnergyFragment.calorieInput.setText(converter.decimalFormat.format(converter.calorieAmount));
                    EnergyFragment.kwhInput.setText(converter.decimalFormat.format(converter.kwhAmount));
                    EnergyFragment.whInput.setText(converter.decimalFormat.format(converter.whAmount));
                    EnergyFragment.btuInput.setText(converter.decimalFormat.format(converter.btuAmount));
                    EnergyFragment.extraEnergyInput.setText(converter.decimalFormat.format(converter.extraEnergyAmount));
                }
                break;
            // The inlbf case divides by 12 into ftlbfAmount, then uses the same divisor as the
            // ftlbf case to reach kilojouleAmount.
            case R.id.inlbfEditText:
                if (EnergyFragment.inlbfInput.hasFocus()) {
                    converter.inlbfAmount = converter.parseAmount(sequence);
                    // 8850.745788 / 12 = 737.562149, and the next line divides that by 737.562149
                    // to give 1 in kilojouleAmount.
                    converter.ftlbfAmount = converter.inlbfAmount.divide(new BigDecimal("12"), MathContext.DECIMAL128);
                    converter.kilojouleAmount = converter.ftlbfAmount.divide(new BigDecimal("737.562149"), MathContext.DECIMAL128);
                    converter.megajouleAmount = converter.divideByThousand(converter.kilojouleAmount);
                    converter.jouleAmount = converter.multiplyByThousand(converter.kilojouleAmount);
                    converter.ergsAmount = converter.multiplyByTenBillion(converter.kilojouleAmount);
                    converter.evAmount = converter.toElectronVolts(converter.kilojouleAmount);
                    // inlbfAmount is reassigned here from ftlbfAmount through multiplyByTwelve, so
                    // roundAll receives this recomputed value. inlbfInput is not in the
                    // write-back, so the text on screen stays as typed.
                    converter.inlbfAmount = converter.multiplyByTwelve(converter.ftlbfAmount);
                    converter.kilocalorieAmount = converter.fromJoulesToCalories(converter.kilojouleAmount);
                    converter.calorieAmount = converter.multiplyByKiloFactor(converter.kilocalorieAmount);
                    converter.kwhAmount = converter.divideBySecondsPerHour(converter.kilojouleAmount);
                    converter.whAmount = converter.multiplyByKiloUnit(converter.kwhAmount);
                    converter.btuAmount = converter.multiplyByBtuFactor(converter.kilojouleAmount);
                    converter.extraEnergyAmount = converter.multiplyByExtraEnergyFactor(converter.kilojouleAmount);

                    converter.roundAll();

                    EnergyFragment.megajouleInput.setText(converter.decimalFormat.format(converter.megajouleAmount));
                    EnergyFragment.kilojouleInput.setText(converter.decimalFormat.format(converter.kilojouleAmount));
                    EnergyFragment.jouleInput.setText(converter.decimalFormat.format(converter.jouleAmount));
                    EnergyFragment.ergsInput.setText(converter.decimalFormat.format(converter.ergsAmount));
                    EnergyFragment.evInput.setText(converter.decimalFormat.format(converter.evAmount));
                    // ftlbfInput shows the result of the division by 12, because toFootPounds is
                    // never called in this case.
                    EnergyFragment.ftlbfInput.setText(converter.decimalFormat.format(converter.ftlbfAmount));
                    EnergyFragment.kilocalorieInput.setText(converter.decimalFormat.format(converter.kilocalorieAmount));
                    EnergyFragment.calorieInput.setText(converter.decimalFormat.format(converter.calorieAmount));
                    EnergyFragment.kwhInput.setText(converter.decimalFormat.format(converter.kwhAmount));
                    EnergyFragment.whInput.setText(converter.decimalFormat.format(converter.whAmount));
                    EnergyFragment.btuInput.setText(converter.decimalFormat.format(converter.btuAmount));
                    EnergyFragment.extraEnergyInput.setText(converter.decimalFormat.format(converter.extraEnergyAmount));
                }
                break;
            // In the kwh case a multiplication reaches kilojouleAmount, and wh follows from the
            // parsed kwh value.
            case R.id.kwhEditText:
                if (EnergyFragment.kwhInput.hasFocus()) {
                    converter.kwhAmount = converter.parseAmount(sequence);
                    // An input of 0.5 gives 0.5 × 3600 = 1800 in kilojouleAmount.
                    converter.kilojouleAmount = converter.kwhAmount.multiply(new BigDecimal("3600"), MathContext.DECIMAL128);
                    converter.megajouleAmount = converter.divideByThousand(converter.kilojouleAmount);
                    converter.jouleAmount = converter.multiplyByThousand(converter.kilojouleAmount);
                    converter.ergsAmount = converter.multiplyByTenBillion(converter.kilojouleAmount);
                    converter.evAmount = converter.toElectronVolts(converter.kilojouleAmount);
                    converter.ftlbfAmount = converter.toFootPounds(converter.kilojouleAmount);
                    converter.inlbfAmount = converter.multiplyByTwelve(converter.ftlbfAmount);
                    converter.kilocalorieAmount = converter.fromJoulesToCalories(converter.kilojouleAmount);
                    converter.calorieAmount = converter.multiplyByKiloFactor(converter.kilocalorieAmount);
                    // whAmount derives from the typed kwhAmount, and divideBySecondsPerHour is not
                    // called here, so kwhAmount keeps the parsed value.
                    converter.whAmount = converter.multiplyByKiloUnit(converter.kwhAmount);
                    converter.btuAmount = converter.multiplyByBtuFactor(converter.kilojouleAmount);
                    converter.extraEnergyAmount = converter.multiplyByExtraEnergyFactor(converter.kilojouleAmount);

                    converter.roundAll();

                    EnergyFragment.megajouleInput.setText(converter.decimalFormat.format(converter.megajouleAmount));
                    EnergyFragment.kilojouleInput.setText(converter.decimalFormat.format(converter.kilojouleAmount));
                    EnergyFragment.jouleInput.setText(converter.decimalFormat.format(converter.jouleAmount));
                    EnergyFragment.ergsInput.setText(converter.decimalFormat.format(converter.ergsAmount));
                    EnergyFragment.evInput.setText(converter.decimalFormat.format(converter.evAmount));
                    EnergyFragment.ftlbfInput.setText(converter.decimalFormat.format(converter.ftlbfAmount));
                    EnergyFragment.inlbfInput.setText(converter.decimalFormat.format(converter.inlbfAmount));
                    EnergyFragment.kilocalorieInput.setText(converter.decimalFormat.format(converter.kilocalorieAmount));
                    EnergyFragment.calorieInput.setText(converter.decimalFormat.format(converter.calorieAmount));
                    EnergyFragment.whInput.setText(converter.decimalFormat.format(converter.whAmount));
                    EnergyFragment.btuInput.setText(converter.decimalFormat.format(converter.btuAmount));
                    EnergyFragment.extraEnergyInput.setText(converter.decimalFormat.format(converter.extraEnergyAmount));
                }
                break;
            // The wh case divides into kwhAmount, then multiplies into kilojouleAmount.
            case R.id.whEditText:
                if (EnergyFragment.whInput.hasFocus()) {
                    converter.whAmount = converter.parseAmount(sequence);
                    // 250 / 1000 gives 0.25, then the next line gives 0.25 × 3600 = 900 in
                    // kilojouleAmount. The order matters because the multiplication reads
                    // kwhAmount.
                    converter.kwhAmount = converter.whAmount.divide(new BigDecimal("1000"), MathContext.DECIMAL128);
                    converter.kilojouleAmount = converter.kwhAmount.multiply(new BigDecimal("3600"), MathContext.DECIMAL128);
                    converter.megajouleAmount = converter.divideByThousand(converter.kilojouleAmount);
                    converter.jouleAmount = converter.multiplyByThousand(converter.kilojouleAmount);
                    converter.ergsAmount = converter.multiplyByTenBillion(converter.kilojouleAmount);
                    converter.evAmount = converter.toElectronVolts(converter.kilojouleAmount);
                    converter.ftlbfAmount = converter.toFootPounds(converter.kilojouleAmount);
                    converter.inlbfAmount = converter.multiplyByTwelve(converter.ftlbfAmount);
                    converter.kilocalorieAmount = converter.fromJoulesToCalories(converter.kilojouleAmount);
                    converter.calorieAmount = converter.multiplyByKiloFactor(converter.kilocalorieAmount);
                    // whAmount is reassigned from kwhAmount through multiplyByKiloUnit, replacing
                    // the parsed value before roundAll. whInput is skipped in the write-back, so
                    // the screen keeps the typed text.
                    converter.whAmount = converter.multiplyByKiloUnit(converter.kwhAmount);
                    converter.btuAmount = converter.multiplyByBtuFactor(converter.kilojouleAmount);
                    converter.extraEnergyAmount = converter.multiplyByExtraEnergyFactor(converter.kilojouleAmount);

                    converter.roundAll();

                    EnergyFragment.megajouleInput.setText(converter.decimalFormat.format(converter.megajouleAmount));
                    EnergyFragment.kilojouleInput.setText(converter.decimalFormat.format(converter.kilojouleAmount));
                    EnergyFragment.jouleInput.setText(converter.decimalFormat.format(converter.jouleAmount));
                    EnergyFragment.ergsInput.setText(converter.decimalFormat.format(converter.ergsAmount));
                    EnergyFragment.evInput.setText(converter.decimalFormat.format(converter.evAmount));
                    EnergyFragment.ftlbfInput.setText(converter.decimalFormat.format(converter.ftlbfAmount));
                    EnergyFragment.inlbfInput.setText(converter.decimalFormat.format(converter.inlbfAmount));
                    EnergyFragment.kilocalorieInput.setText(converter.decimalFormat.format(converter.kilocalorieAmount));
                    EnergyFragment.calorieInput.setText(converter.decimalFormat.format(converter.calorieAmount));
                    EnergyFragment.kwhInput.setText(converter.decimalFormat.format(converter.kwhAmount));
                    EnergyFragment.btuInput.setText(converter.decimalFormat.format(converter.btuAmount));
                    EnergyFragment.extraEnergyInput.setText(converter.decimalFormat.format(converter.extraEnergyAmount));
                }
                break;
            // In the btu case kilojouleAmount comes from a division, and every other amount
            // follows from kilojouleAmount.
            case R.id.btuEditText:
                if (EnergyFragment.btuInput.hasFocus()) {
                    converter.btuAmount = converter.parseAmount(sequence);
                    // An input of 1.89563424 gives 2 in kilojouleAmount. btuAmount keeps the
                    // parsed value, because multiplyByBtuFactor is not called here.
                    converter.kilojouleAmount = converter.btuAmount.divide(new BigDecimal("0.94781712"), MathContext.DECIMAL128);
                    converter.megajouleAmount = converter.divideByThousand(converter.kilojouleAmount);
                    converter.jouleAmount = converter.multiplyByThousand(converter.kilojouleAmount);
                    converter.ergsAmount = converter.multiplyByTenBillion(converter.kilojouleAmount);
                    converter.evAmount = converter.toElectronVolts(converter.kilojouleAmount);
                    converter.ftlbfAmount = converter.toFootPounds(converter.kilojouleAmount);
                    converter.inlbfAmount = converter.multiplyByTwelve(converter.ftlbfAmount);
                    converter.kilocalorieAmount = converter.fromJoulesToCalories(converter.kilojouleAmount);
                    converter.calorieAmount = converter.multiplyByKiloFactor(converter.kilocalorieAmount);
                    converter.kwhAmount = converter.divideBySecondsPerHour(converter.kilojouleAmount);
                    converter.whAmount = converter.multiplyByKiloUnit(converter.kwhAmount);
                    converter.extraEnergyAmount = converter.multiplyByExtraEnergyFactor(converter.kilojouleAmount);

                    converter.roundAll();

                    EnergyFragment.megajouleInput.setText(converter.decimalFormat.format(converter.megajouleAmount));
                    EnergyFragment.kilojouleInput.setText(converter.decimalFormat.format(converter.kilojouleAmount));
                    EnergyFragment.jouleInput.setText(converter.decimalFormat.format(converter.jouleAmount));
                    EnergyFragment.ergsInput.setText(converter.decimalFormat.format(converter.ergsAmount));
                    EnergyFragment.evInput.setText(converter.decimalFormat.format(converter.evAmount));
                    EnergyFragment.ftlbfInput.setText(converter.decimalFormat.format(converter.ftlbfAmount));
                    EnergyFragment.inlbfInput.setText(converter.decimalFormat.format(converter.inlbfAmount));
                    EnergyFragment.kilocalorieInput.setText(converter.decimalFormat.format(converter.kilocalorieAmount));
                    EnergyFragment.calorieInput.setText(converter.decimalFormat.format(converter.calorieAmount));
                    EnergyFragment.kwhInput.setText(converter.decimalFormat.format(converter.kwhAmount));
                    EnergyFragment.whInput.setText(converter.decimalFormat.format(converter.whAmount));
                    EnergyFragment.extraEnergyInput.setText(converter.decimalFormat.format(converter.extraEnergyAmount));
                }
                break;
            // The extraEnergy case is the only conversion whose divisor is read from the fragment
            // instead of a literal.
            case R.id.extraEnergyEditText:
                if (EnergyFragment.extraEnergyInput.hasFocus()) {
                    converter.extraEnergyAmount = converter.parseAmount(sequence);
                    // extraEnergyFactor is read on every call through BigDecimal.valueOf, so the
                    // divisor follows its current value. If it is zero, divide throws
                    // ArithmeticException, and nothing here catches it.
                    converter.kilojouleAmount = converter.extraEnergyAmount.divide(BigDecimal.valueOf(converter.extraEnergyFactor), MathContext.DECIMAL128);
                    converter.megajouleAmount = converter.divideByThousand(converter.kilojouleAmount);
                    converter.jouleAmount = converter.multiplyByThousand(converter.kilojouleAmount);
                    converter.ergsAmount = converter.multiplyByTenBillion(converter.kilojouleAmount);
                    converter.evAmount = converter.toElectronVolts(converter.kilojouleAmount);
                    converter.ftlbfAmount = converter.toFootPounds(converter.kilojouleAmount);
                    converter.inlbfAmount = converter.multiplyByTwelve(converter.ftlbfAmount);
                    converter.kilocalorieAmount = converter.fromJoulesToCalories(converter.kilojouleAmount);
                    converter.calorieAmount = converter.multiplyByKiloFactor(converter.kilocalorieAmount);
                    converter.kwhAmount = converter.divideBySecondsPerHour(converter.kilojouleAmount);
                    converter.whAmount = converter.multiplyByKiloUnit(converter.kwhAmount);
                    // extraEnergyAmount is never recomputed in this case, so roundAll receives the
                    // parsed value.
                    converter.btuAmount = converter.multiplyByBtuFactor(converter.kilojouleAmount);

                    converter.roundAll();

                    EnergyFragment.megajouleInput.setText(converter.decimalFormat.format(converter.megajouleAmount));
                    EnergyFragment.kilojouleInput.setText(converter.decimalFormat.format(converter.kilojouleAmount));
                    EnergyFragment.jouleInput.setText(converter.decimalFormat.format(converter.jouleAmount));
                    EnergyFragment.ergsInput.setText(converter.decimalFormat.format(converter.ergsAmount));
                    EnergyFragment.evInput.setText(converter.decimalFormat.format(converter.evAmount));
                    EnergyFragment.ftlbfInput.setText(converter.decimalFormat.format(converter.ftlbfAmount));
                    EnergyFragment.inlbfInput.setText(converter.decimalFormat.format(converter.inlbfAmount));
                    EnergyFragment.kilocalorieInput.setText(converter.decimalFormat.format(converter.kilocalorieAmount));
                    EnergyFragment.calorieInput.setText(converter.decimalFormat.format(converter.calorieAmount));
                    EnergyFragment.kwhInput.setText(converter.decimalFormat.format(converter.kwhAmount));
                    EnergyFragment.whInput.setText(converter.decimalFormat.format(converter.whAmount));
                    // extraEnergyInput is absent from this write-back because it is the field
                    // being edited.
                    EnergyFragment.btuInput.setText(converter.decimalFormat.format(converter.btuAmount));
                }
                break;
        }
    }

    /**
     * Left empty, because every edit, including deleting all the text, has already been handled in
     * onTextChanged.
     */
    public void afterTextChanged(Editable editable) {
    }
}
