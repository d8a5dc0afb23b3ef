/*
 * Keeps the volumetric flow input fields of VolumetricFlowFragment in step as the user types. Each
 * edit reaches onTextChanged, which clears the shared MainActivity.clearHidden flag if set, then
 * switches on the watched field's id. The matching branch parses the entry into that unit's
 * flowRate value on converter and, except for m3SecInput, divides it by a fixed divisor or
 * extraFlowFactor to get flowRateP. It derives the other flowRate values from flowRateP, calls
 * roundValues, and writes the other eleven fields through decimalFormat. All values, fields and
 * helpers live on converter, so watchers built on one converter share one state.
 */
package com.PelroVio.SConverter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * One watcher per volumetric flow field. The id of editText picks which unit is the source, and
 * every other field is rewritten from it through the flowRate values held on converter.
 */
class VolumetricFlowTextWatcher implements TextWatcher {

    
    /**
     * The field this watcher listens to. Only its id is read, to choose the branch.
     */
    private final EditText editText;
    /**
     * Owner of the flowRate values, the input fields, decimalFormat and the conversion helpers
     * this watcher reads and writes.
     */
    final VolumetricFlowFragment converter;

    /**
     * editText must be the field this watcher is added to, because its id, not the changed text,
     * decides which branch runs.
     */
    VolumetricFlowTextWatcher(VolumetricFlowFragment converter,EditText editText) {

        // Held for the watcher's life. Every branch reads and writes converter's fields directly,
        // so watchers built on the same converter overwrite one shared set of flowRate values.
        this.converter = converter;
        // Stored once and read on each edit. Two watchers built with views of the same id would
        // run the same branch, whichever view actually changed.
        this.editText = editText;
    }

    /**
     * Unused; all conversion happens once the new text is in place.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    /**
     * Runs on every edit, including the setText calls made below. If those fields carry watchers
     * of this class, their focus checks fail and they return without converting.
     */
    @Override
    public void onTextChanged(CharSequence editable, int start, int before, int count) {

        // clearHidden is static and is reset before the menu call, so the menu is invalidated only
        // on the first edit after the flag was set, not on every keystroke.
        if (MainActivity.clearHidden) {
            // The setText calls further down re-enter onTextChanged on the other fields' watchers.
            // Clearing the flag here also keeps those nested calls from invalidating the menu a
            // second time.
            MainActivity.clearHidden = false;
            // Needs the fragment attached, since getActivity() is null otherwise.
            // invalidateOptionsMenu makes the activity rebuild its options menu.
            converter.getActivity().invalidateOptionsMenu();
        }

        // Only the focused field drives the conversion, so the setText calls below don't retrigger it
        switch (editText.getId()) {
            // A switch on R.id values compiles only while those ids are constant fields. An id
            // with no case here falls out of the switch, and only the menu step above has run.
            case R.id.m3secEditText:
                // Focus is tested on the fragment's field, not on editText. This check agrees with
                // the case label only while m3SecInput is the view carrying that id.
                if (converter.m3SecInput.hasFocus()) {

                    // flowRateP is the base value every other unit is derived from, so this branch
                    // needs no division first.
                    converter.flowRateP = converter.parseInput(editable); //starting number

                    // Each value comes from flowRateP alone, never from another derived value, so
                    // the order of these assignments does not matter.
                    converter.flowRateK = converter.convertFactor22800000(converter.flowRateP);
                    // flowRateL fills usGpmInput. The usGpmInput branch goes the opposite way by
                    // dividing its entry by 15852.
                    converter.flowRateL = converter.convertFactor15852(converter.flowRateP);
                    // flowRateM fills cfmInput. The cfmInput branch reverses this step by dividing
                    // by 2119.
                    converter.flowRateM = converter.convertFactor2119(converter.flowRateP);

                    // flowRateN fills impGpdInput. Its branch divides by 19000000 to get back to
                    // flowRateP.
                    converter.flowRateN = converter.convertFactor19000000(converter.flowRateP);
                    // flowRateO fills impGpmInput. Its branch divides by 13200 to get back to
                    // flowRateP.
                    converter.flowRateO = converter.convertFactor13200(converter.flowRateP);

                    // flowRateQ fills m3MinInput. The m3MinInput branch reverses this by dividing
                    // by 60.
                    converter.flowRateQ = converter.convertRate(converter.flowRateP);

                    // flowRateR fills m3HInput. The m3HInput branch reverses this by dividing by
                    // 3600.
                    converter.flowRateR = converter.toSecondsFromMinutes(converter.flowRateP);
                    // flowRateS fills literSecInput. Its branch divides by 1000, so the two
                    // directions differ only by a shift of the decimal point.
                    converter.flowRateS = converter.scaleBy1000(converter.flowRateP);

                    // flowRateT fills literMinInput. Its branch divides by 60000 to return to
                    // flowRateP.
                    converter.flowRateT = converter.toMillisFromMinutes(converter.flowRateP);
                    // flowRateU fills literHInput. Its branch divides by 3600000 to return to
                    // flowRateP.
                    converter.flowRateU = converter.toMillisFromHours(converter.flowRateP);

                    // flowRateV fills extraFlowInput. It is the only value whose reverse step
                    // divides by a field, extraFlowFactor, rather than by a literal.
                    converter.flowRateV = converter.convertByExtraFactor(converter.flowRateP);

                    // Called after every flowRate value for this input is set and before any is
                    // formatted, so the displayed text uses its result.
                    converter.roundValues();



                    // m3SecInput is not written back. Setting the focused field would re-enter
                    // this watcher with focus still held and loop, and setText would also reset
                    // its cursor.
                    converter.usGpdInput.setText(converter.decimalFormat.format(converter.flowRateK));
                    // One decimalFormat formats every output, so its pattern alone decides how
                    // many digits each field shows once roundValues has run.
                    converter.usGpmInput.setText(converter.decimalFormat.format(converter.flowRateL));
                    converter.cfmInput.setText(converter.decimalFormat.format(converter.flowRateM));

                    converter.impGpdInput.setText(converter.decimalFormat.format(converter.flowRateN));
                    converter.impGpmInput.setText(converter.decimalFormat.format(converter.flowRateO));

                    converter.m3MinInput.setText(converter.decimalFormat.format(converter.flowRateQ));
                    converter.m3HInput.setText(converter.decimalFormat.format(converter.flowRateR));
                    converter.literSecInput.setText(converter.decimalFormat.format(converter.flowRateS));

                    converter.literMinInput.setText(converter.decimalFormat.format(converter.flowRateT));
                    converter.literHInput.setText(converter.decimalFormat.format(converter.flowRateU));
                    // No step after these writes reads the fields back, so the order of the
                    // setText calls does not change what is shown.
                    converter.extraFlowInput.setText(converter.decimalFormat.format(converter.flowRateV));
                }
                break;
            case R.id.m3minEditText:
                // This branch writes m3SecInput below. The watcher on that field then sees no
                // focus there and returns without converting.
                if (converter.m3MinInput.hasFocus()) {

                    // Same pattern as the first branch: the edited field sets its own flowRate
                    // value, converts it to flowRateP, then fills every other field.
                    converter.flowRateQ = converter.parseInput(editable); //starting number

                    // DECIMAL128 keeps 34 significant digits with half-even rounding. Without a
                    // MathContext, divide throws ArithmeticException on a non-terminating quotient
                    // such as 1/60. Example: 120 entered here gives flowRateP 2.
                    converter.flowRateP = converter.flowRateQ.divide(new BigDecimal("60"), MathContext.DECIMAL128);

                    // With 120 entered, flowRateP is 2, so every helper from here on gets the same
                    // input as typing 2 into m3SecInput.
                    converter.flowRateK = converter.convertFactor22800000(converter.flowRateP);
                    converter.flowRateL = converter.convertFactor15852(converter.flowRateP);
                    converter.flowRateM = converter.convertFactor2119(converter.flowRateP);

                    converter.flowRateN = converter.convertFactor19000000(converter.flowRateP);
                    converter.flowRateO = converter.convertFactor13200(converter.flowRateP);

                    // flowRateQ is not recomputed, so it keeps the parsed entry rather than a
                    // rounded round trip.
                    converter.flowRateR = converter.toSecondsFromMinutes(converter.flowRateP);
                    // flowRateS comes from the quotient, not from the entry. Any rounding of the
                    // divide by 60 reaches literSecInput too.
                    converter.flowRateS = converter.scaleBy1000(converter.flowRateP);

                    converter.flowRateT = converter.toMillisFromMinutes(converter.flowRateP);
                    converter.flowRateU = converter.toMillisFromHours(converter.flowRateP);

                    converter.flowRateV = converter.convertByExtraFactor(converter.flowRateP);

                    // roundValues runs after flowRateP has been derived by division and before
                    // m3SecInput is written from it.
                    converter.roundValues();



                    // m3MinInput is skipped, as the focused field always is in its own branch.
                    converter.usGpdInput.setText(converter.decimalFormat.format(converter.flowRateK));
                    converter.usGpmInput.setText(converter.decimalFormat.format(converter.flowRateL));
                    converter.cfmInput.setText(converter.decimalFormat.format(converter.flowRateM));

                    converter.impGpdInput.setText(converter.decimalFormat.format(converter.flowRateN));
                    converter.impGpmInput.setText(converter.decimalFormat.format(converter.flowRateO));

                    // m3SecInput shows flowRateP, the base value this entry was converted to.
                    converter.m3SecInput.setText(converter.decimalFormat.format(converter.flowRateP));
                    // With 120 entered, m3HInput shows flowRateR derived from 2, the same text the
                    // m3SecInput branch writes there for an entry of 2.
                    converter.m3HInput.setText(converter.decimalFormat.format(converter.flowRateR));
                    converter.literSecInput.setText(converter.decimalFormat.format(converter.flowRateS));

                    converter.literMinInput.setText(converter.decimalFormat.format(converter.flowRateT));
                    converter.literHInput.setText(converter.decimalFormat.format(converter.flowRateU));
                    converter.extraFlowInput.setText(converter.decimalFormat.format(converter.flowRateV));
                }
                break;
            case R.id.m3hEditText:
                // Focus is checked on m3HInput. The writes below land on fields whose own watchers
                // fail this kind of check.
                if (converter.m3HInput.hasFocus()) {

                    // The entry becomes flowRateR. Only flowRateP is derived from it directly;
                    // every other value goes through flowRateP.
                    converter.flowRateR = converter.parseInput(editable); //starting number

                    // Example: 7200 entered gives flowRateP 2. Entries not divisible by 3600 are
                    // cut to 34 significant digits.
                    converter.flowRateP = converter.flowRateR.divide(new BigDecimal("3600"), MathContext.DECIMAL128);

                    // An entry of 1 gives flowRateP of about 0.000277778, already rounded at 34
                    // significant digits. The helpers below scale that rounded value.
                    converter.flowRateK = converter.convertFactor22800000(converter.flowRateP);
                    converter.flowRateL = converter.convertFactor15852(converter.flowRateP);
                    converter.flowRateM = converter.convertFactor2119(converter.flowRateP);

                    converter.flowRateN = converter.convertFactor19000000(converter.flowRateP);
                    converter.flowRateO = converter.convertFactor13200(converter.flowRateP);

                    // flowRateQ is derived from flowRateP, not from flowRateR, so m3MinInput
                    // carries any rounding left by the divide by 3600.
                    converter.flowRateQ = converter.convertRate(converter.flowRateP);

                    converter.flowRateS = converter.scaleBy1000(converter.flowRateP);

                    converter.flowRateT = converter.toMillisFromMinutes(converter.flowRateP);
                    converter.flowRateU = converter.toMillisFromHours(converter.flowRateP);

                    converter.flowRateV = converter.convertByExtraFactor(converter.flowRateP);

                    // Rounding happens once, after all ten derived values are set, so no derived
                    // value is computed from an already rounded neighbour.
                    converter.roundValues();



                    // m3HInput is left alone, since writing the focused field would retrigger this
                    // branch.
                    converter.usGpdInput.setText(converter.decimalFormat.format(converter.flowRateK));
                    converter.usGpmInput.setText(converter.decimalFormat.format(converter.flowRateL));
                    converter.cfmInput.setText(converter.decimalFormat.format(converter.flowRateM));

                    converter.impGpdInput.setText(converter.decimalFormat.format(converter.flowRateN));
                    converter.impGpmInput.setText(converter.decimalFormat.format(converter.flowRateO));

                    // m3SecInput shows the quotient itself. An entry of 3600 shows 1 there.
                    converter.m3SecInput.setText(converter.decimalFormat.format(converter.flowRateP));
                    converter.m3MinInput.setText(converter.decimalFormat.format(converter.flowRateQ));
                    converter.literSecInput.setText(converter.decimalFormat.format(converter.flowRateS));

                    converter.literMinInput.setText(converter.decimalFormat.format(converter.flowRateT));
                    converter.literHInput.setText(converter.decimalFormat.format(converter.flowRateU));
                    converter.extraFlowInput.setText(converter.decimalFormat.format(converter.flowRateV));
                }
                break;
            case R.id.litersecEditText:
                // Focus is checked on literSecInput. This case label and view must refer to the
                // same field for the branch to run.
                if (converter.literSecInput.hasFocus()) {

                    // The entry becomes flowRateS. This value is not recomputed below.
                    converter.flowRateS = converter.parseInput(editable); //starting number

                    // Example: 2500 entered gives flowRateP 2.5.
                    converter.flowRateP = converter.flowRateS.divide(new BigDecimal("1000"), MathContext.DECIMAL128);

                    // Dividing by 1000 only moves the decimal point. flowRateP here is exact
                    // unless the entry has more than 34 significant digits.
                    converter.flowRateK = converter.convertFactor22800000(converter.flowRateP);
                    converter.flowRateL = converter.convertFactor15852(converter.flowRateP);
                    converter.flowRateM = converter.convertFactor2119(converter.flowRateP);

                    converter.flowRateN = converter.convertFactor19000000(converter.flowRateP);
                    converter.flowRateO = converter.convertFactor13200(converter.flowRateP);

                    // flowRateQ for an entry of 2500 comes from flowRateP 2.5, the same input the
                    // m3SecInput branch would give for 2.5.
                    converter.flowRateQ = converter.convertRate(converter.flowRateP);

                    // flowRateR is derived here but flowRateS is skipped, since flowRateS already
                    // holds the entry.
                    converter.flowRateR = converter.toSecondsFromMinutes(converter.flowRateP);

                    converter.flowRateT = converter.toMillisFromMinutes(converter.flowRateP);
                    converter.flowRateU = converter.toMillisFromHours(converter.flowRateP);

                    converter.flowRateV = converter.convertByExtraFactor(converter.flowRateP);

                    converter.roundValues();



                    // literSecInput is left alone for the same reason as the other focused fields.
                    converter.usGpdInput.setText(converter.decimalFormat.format(converter.flowRateK));
                    converter.usGpmInput.setText(converter.decimalFormat.format(converter.flowRateL));
                    converter.cfmInput.setText(converter.decimalFormat.format(converter.flowRateM));

                    converter.impGpdInput.setText(converter.decimalFormat.format(converter.flowRateN));
                    converter.impGpmInput.setText(converter.decimalFormat.format(converter.flowRateO));

                    // m3SecInput gets flowRateP, so 2500 entered here shows 2.5 as formatted by
                    // decimalFormat.
                    converter.m3SecInput.setText(converter.decimalFormat.format(converter.flowRateP));
                    converter.m3MinInput.setText(converter.decimalFormat.format(converter.flowRateQ));
                    converter.m3HInput.setText(converter.decimalFormat.format(converter.flowRateR));

                    converter.literMinInput.setText(converter.decimalFormat.format(converter.flowRateT));
                    converter.literHInput.setText(converter.decimalFormat.format(converter.flowRateU));
                    converter.extraFlowInput.setText(converter.decimalFormat.format(converter.flowRateV));
                }
                break;
            case R.id.literminEditText:
                // Focus is checked on literMinInput before any value changes.
                if (converter.literMinInput.hasFocus()) {

                    // The entry becomes flowRateT. It stays as parsed for the rest of the branch.
                    converter.flowRateT = converter.parseInput(editable); //starting number

                    // Example: 120000 entered gives flowRateP 2.
                    converter.flowRateP = converter.flowRateT.divide(new BigDecimal("60000"), MathContext.DECIMAL128);

                    // 60000 includes the factor 3, so an entry of 1 gives about 0.0000166667,
                    // rounded at 34 significant digits before any helper runs.
                    converter.flowRateK = converter.convertFactor22800000(converter.flowRateP);
                    converter.flowRateL = converter.convertFactor15852(converter.flowRateP);
                    converter.flowRateM = converter.convertFactor2119(converter.flowRateP);

                    converter.flowRateN = converter.convertFactor19000000(converter.flowRateP);
                    converter.flowRateO = converter.convertFactor13200(converter.flowRateP);

                    converter.flowRateQ = converter.convertRate(converter.flowRateP);

                    converter.flowRateR = converter.toSecondsFromMinutes(converter.flowRateP);
                    converter.flowRateS = converter.scaleBy1000(converter.flowRateP);

                    // flowRateT is missing between flowRateS and flowRateU because it holds the
                    // entry.
                    converter.flowRateU = converter.toMillisFromHours(converter.flowRateP);

                    converter.flowRateV = converter.convertByExtraFactor(converter.flowRateP);

                    converter.roundValues();



                    // literMinInput is left alone; it keeps exactly what was typed.
                    converter.usGpdInput.setText(converter.decimalFormat.format(converter.flowRateK));
                    converter.usGpmInput.setText(converter.decimalFormat.format(converter.flowRateL));
                    converter.cfmInput.setText(converter.decimalFormat.format(converter.flowRateM));

                    converter.impGpdInput.setText(converter.decimalFormat.format(converter.flowRateN));
                    converter.impGpmInput.setText(converter.decimalFormat.format(converter.flowRateO));

                    // m3SecInput shows the quotient. An entry of 60000 shows 1 there.
                    converter.m3SecInput.setText(converter.decimalFormat.format(converter.flowRateP));
                    converter.m3MinInput.setText(converter.decimalFormat.format(converter.flowRateQ));
                    converter.m3HInput.setText(converter.decimalFormat.format(converter.flowRateR));

                    converter.literSecInput.setText(converter.decimalFormat.format(converter.flowRateS));
                    converter.literHInput.setText(converter.decimalFormat.format(converter.flowRateU));
                    converter.extraFlowInput.setText(converter.decimalFormat.format(converter.flowRateV));
                }
                break;
            case R.id.literhEditText:
                // Focus is checked on literHInput, the field with the largest divisor of the fixed
                // units.
                if (converter.literHInput.hasFocus()) {

                    // The entry becomes flowRateU. It is left out of the derivations below.
                    converter.flowRateU = converter.parseInput(editable); //starting number

                    // Example: 7200000 entered gives flowRateP 2.
                    converter.flowRateP = converter.flowRateU.divide(new BigDecimal("3600000"), MathContext.DECIMAL128);

                    // An entry of 3600 gives flowRateP 0.001. An entry of 1 gives about 2.78E-7,
                    // rounded at 34 significant digits.
                    converter.flowRateK = converter.convertFactor22800000(converter.flowRateP);
                    converter.flowRateL = converter.convertFactor15852(converter.flowRateP);
                    converter.flowRateM = converter.convertFactor2119(converter.flowRateP);

                    converter.flowRateN = converter.convertFactor19000000(converter.flowRateP);
                    converter.flowRateO = converter.convertFactor13200(converter.flowRateP);

                    converter.flowRateQ = converter.convertRate(converter.flowRateP);

                    converter.flowRateR = converter.toSecondsFromMinutes(converter.flowRateP);
                    converter.flowRateS = converter.scaleBy1000(converter.flowRateP);

                    // flowRateU is skipped after flowRateT because it is the entry.
                    converter.flowRateT = converter.toMillisFromMinutes(converter.flowRateP);

                    converter.flowRateV = converter.convertByExtraFactor(converter.flowRateP);

                    converter.roundValues();



                    // literHInput is the one field left out of the writes below, as the focused
                    // field is in each branch.
                    converter.usGpdInput.setText(converter.decimalFormat.format(converter.flowRateK));
                    converter.usGpmInput.setText(converter.decimalFormat.format(converter.flowRateL));
                    converter.cfmInput.setText(converter.decimalFormat.format(converter.flowRateM));

                    converter.impGpdInput.setText(converter.decimalFormat.format(converter.flowRateN));
                    converter.impGpmInput.setText(converter.decimalFormat.format(converter.flowRateO));

                    converter.m3SecInput.setText(converter.decimalFormat.format(converter.flowRateP));
                    converter.m3MinInput.setText(converter.decimalFormat.format(converter.flowRateQ));
                    converter.m3HInput.setText(converter.decimalFormat.format(converter.flowRateR));

                    converter.literSecInput.setText(converter.decimalFormat.format(converter.flowRateS));
                    converter.literMinInput.setText(converter.decimalFormat.format(converter.flowRateT));
                    converter.extraFlowInput.setText(converter.decimalFormat.format(converter.flowRateV));
                }
                break;
            case R.id.usgpdEditText:
                // Focus is checked on usGpdInput before the entry is parsed.
                if (converter.usGpdInput.hasFocus()) {

                    // The entry becomes flowRateK. It is the first value in the derivation list,
                    // so here the list starts at flowRateL.
                    converter.flowRateK = converter.parseInput(editable); //starting number

                    // 22800000 has the factors 3 and 19, so most entries give a non-terminating
                    // quotient cut to 34 digits. Example: 45600000 entered gives exactly 2.
                    converter.flowRateP = converter.flowRateK.divide(new BigDecimal("22800000"), MathContext.DECIMAL128);

                    // flowRateK is not recomputed, so the field keeps the typed text instead of a
                    // value converted there and back.
                    converter.flowRateL = converter.convertFactor15852(converter.flowRateP);
                    // flowRateM and every value after it come from the rounded quotient. A
                    // non-terminating divide carries its 34-digit rounding into each field.
                    converter.flowRateM = converter.convertFactor2119(converter.flowRateP);

                    converter.flowRateN = converter.convertFactor19000000(converter.flowRateP);
                    converter.flowRateO = converter.convertFactor13200(converter.flowRateP);

                    converter.flowRateQ = converter.convertRate(converter.flowRateP);

                    converter.flowRateR = converter.toSecondsFromMinutes(converter.flowRateP);
                    converter.flowRateS = converter.scaleBy1000(converter.flowRateP);

                    converter.flowRateT = converter.toMillisFromMinutes(converter.flowRateP);
                    converter.flowRateU = converter.toMillisFromHours(converter.flowRateP);

                    converter.flowRateV = converter.convertByExtraFactor(converter.flowRateP);

                    converter.roundValues();



                    // usGpdInput gets no setText, so the writes start at usGpmInput.
                    converter.usGpmInput.setText(converter.decimalFormat.format(converter.flowRateL));
                    converter.cfmInput.setText(converter.decimalFormat.format(converter.flowRateM));

                    converter.impGpdInput.setText(converter.decimalFormat.format(converter.flowRateN));
                    converter.impGpmInput.setText(converter.decimalFormat.format(converter.flowRateO));

                    converter.m3SecInput.setText(converter.decimalFormat.format(converter.flowRateP));
                    converter.m3MinInput.setText(converter.decimalFormat.format(converter.flowRateQ));
                    converter.m3HInput.setText(converter.decimalFormat.format(converter.flowRateR));

                    converter.literSecInput.setText(converter.decimalFormat.format(converter.flowRateS));
                    converter.literMinInput.setText(converter.decimalFormat.format(converter.flowRateT));
                    converter.literHInput.setText(converter.decimalFormat.format(converter.flowRateU));

                    converter.extraFlowInput.setText(converter.decimalFormat.format(converter.flowRateV));
                }
                break;
            case R.id.usgpmEditText:
                // Focus is checked on usGpmInput before the entry is parsed.
                if (converter.usGpmInput.hasFocus()) {

                    // The entry becomes flowRateL. It is not recomputed below.
                    converter.flowRateL = converter.parseInput(editable); //starting number

                    // Example: 31704 entered gives flowRateP 2. An entry of 1 gives a quotient
                    // rounded to 34 significant digits.
                    converter.flowRateP = converter.flowRateL.divide(new BigDecimal("15852"), MathContext.DECIMAL128);

                    // 15852 is 4 × 3 × 1321, so an integer entry divides exactly only when it is a
                    // multiple of 3963. For example, 3963 gives 0.25.
                    converter.flowRateK = converter.convertFactor22800000(converter.flowRateP);
                    converter.flowRateM = converter.convertFactor2119(converter.flowRateP);

                    converter.flowRateN = converter.convertFactor19000000(converter.flowRateP);
                    converter.flowRateO = converter.convertFactor13200(converter.flowRateP);

                    converter.flowRateQ = converter.convertRate(converter.flowRateP);

                    converter.flowRateR = converter.toSecondsFromMinutes(converter.flowRateP);
                    converter.flowRateS = converter.scaleBy1000(converter.flowRateP);

                    converter.flowRateT = converter.toMillisFromMinutes(converter.flowRateP);
                    converter.flowRateU = converter.toMillisFromHours(converter.flowRateP);

                    converter.flowRateV = converter.convertByExtraFactor(converter.flowRateP);

                    converter.roundValues();



                    // usGpmInput is absent here; usGpdInput is followed directly by cfmInput.
                    converter.usGpdInput.setText(converter.decimalFormat.format(converter.flowRateK));
                    converter.cfmInput.setText(converter.decimalFormat.format(converter.flowRateM));

                    converter.impGpdInput.setText(converter.decimalFormat.format(converter.flowRateN));
                    converter.impGpmInput.setText(converter.decimalFormat.format(converter.flowRateO));

                    converter.m3SecInput.setText(converter.decimalFormat.format(converter.flowRateP));
                    converter.m3MinInput.setText(converter.decimalFormat.format(converter.flowRateQ));
                    converter.m3HInput.setText(converter.decimalFormat.format(converter.flowRateR));

                    converter.literSecInput.setText(converter.decimalFormat.format(converter.flowRateS));
                    converter.literMinInput.setText(converter.decimalFormat.format(converter.flowRateT));
                    converter.literHInput.setText(converter.decimalFormat.format(converter.flowRateU));

                    converter.extraFlowInput.setText(converter.decimalFormat.format(converter.flowRateV));
                }
                break;
            case R.id.cfmEditText:
                // Focus is checked on cfmInput before the entry is parsed.
                if (converter.cfmInput.hasFocus()) {

                    // The entry becomes flowRateM. It is left out of the derivations below.
                    converter.flowRateM = converter.parseInput(editable); //starting number

                    // Example: 4238 entered gives flowRateP 2.
                    converter.flowRateP = converter.flowRateM.divide(new BigDecimal("2119"), MathContext.DECIMAL128);

                    // 2119 is 13 × 163, so an integer entry gives an exact quotient only as a
                    // multiple of 2119. For example, 1 gives about 0.000472.
                    converter.flowRateK = converter.convertFactor22800000(converter.flowRateP);
                    converter.flowRateL = converter.convertFactor15852(converter.flowRateP);

                    converter.flowRateN = converter.convertFactor19000000(converter.flowRateP);
                    converter.flowRateO = converter.convertFactor13200(converter.flowRateP);

                    converter.flowRateQ = converter.convertRate(converter.flowRateP);

                    converter.flowRateR = converter.toSecondsFromMinutes(converter.flowRateP);
                    converter.flowRateS = converter.scaleBy1000(converter.flowRateP);

                    converter.flowRateT = converter.toMillisFromMinutes(converter.flowRateP);
                    converter.flowRateU = converter.toMillisFromHours(converter.flowRateP);

                    converter.flowRateV = converter.convertByExtraFactor(converter.flowRateP);

                    converter.roundValues();



                    // cfmInput is absent from these writes; usGpmInput is followed directly by the
                    // imperial fields.
                    converter.usGpdInput.setText(converter.decimalFormat.format(converter.flowRateK));
                    converter.usGpmInput.setText(converter.decimalFormat.format(converter.flowRateL));

                    converter.impGpdInput.setText(converter.decimalFormat.format(converter.flowRateN));
                    converter.impGpmInput.setText(converter.decimalFormat.format(converter.flowRateO));

                    converter.m3SecInput.setText(converter.decimalFormat.format(converter.flowRateP));
                    converter.m3MinInput.setText(converter.decimalFormat.format(converter.flowRateQ));
                    converter.m3HInput.setText(converter.decimalFormat.format(converter.flowRateR));

                    converter.literSecInput.setText(converter.decimalFormat.format(converter.flowRateS));
                    converter.literMinInput.setText(converter.decimalFormat.format(converter.flowRateT));
                    converter.literHInput.setText(converter.decimalFormat.format(converter.flowRateU));

                    converter.extraFlowInput.setText(converter.decimalFormat.format(converter.flowRateV));
                }
                break;
            case R.id.impgpdEditText:
                // Focus is checked on impGpdInput before the entry is parsed.
                if (converter.impGpdInput.hasFocus()) {

                    // The entry becomes flowRateN. It is not recomputed below.
                    converter.flowRateN = converter.parseInput(editable); //starting number

                    // Example: 38000000 entered gives flowRateP 2.
                    converter.flowRateP = converter.flowRateN.divide(new BigDecimal("19000000"), MathContext.DECIMAL128);

                    // 19000000 is 19 × 10^6, so any multiple of 19 divides exactly: 19 gives
                    // 0.000001. An entry of 1 gives about 5.26E-8, rounded to 34 digits.
                    converter.flowRateK = converter.convertFactor22800000(converter.flowRateP);
                    converter.flowRateL = converter.convertFactor15852(converter.flowRateP);
                    converter.flowRateM = converter.convertFactor2119(converter.flowRateP);

                    // flowRateN is skipped here, so impGpdInput keeps the typed text.
                    converter.flowRateO = converter.convertFactor13200(converter.flowRateP);

                    converter.flowRateQ = converter.convertRate(converter.flowRateP);

                    converter.flowRateR = converter.toSecondsFromMinutes(converter.flowRateP);
                    converter.flowRateS = converter.scaleBy1000(converter.flowRateP);

                    converter.flowRateT = converter.toMillisFromMinutes(converter.flowRateP);
                    converter.flowRateU = converter.toMillisFromHours(converter.flowRateP);

                    converter.flowRateV = converter.convertByExtraFactor(converter.flowRateP);

                    converter.roundValues();



                    // Every field but impGpdInput is written, starting with the three US units.
                    converter.usGpdInput.setText(converter.decimalFormat.format(converter.flowRateK));
                    converter.usGpmInput.setText(converter.decimalFormat.format(converter.flowRateL));
                    converter.cfmInput.setText(converter.decimalFormat.format(converter.flowRateM));

                    converter.impGpmInput.setText(converter.decimalFormat.format(converter.flowRateO));

                    converter.m3SecInput.setText(converter.decimalFormat.format(converter.flowRateP));
                    converter.m3MinInput.setText(converter.decimalFormat.format(converter.flowRateQ));
                    converter.m3HInput.setText(converter.decimalFormat.format(converter.flowRateR));

                    converter.literSecInput.setText(converter.decimalFormat.format(converter.flowRateS));
                    converter.literMinInput.setText(converter.decimalFormat.format(converter.flowRateT));
                    converter.literHInput.setText(converter.decimalFormat.format(converter.flowRateU));

                    converter.extraFlowInput.setText(converter.decimalFormat.format(converter.flowRateV));
                }
                break;
            case R.id.impgpmEditText:
                // Focus is checked on impGpmInput before the entry is parsed.
                if (converter.impGpmInput.hasFocus()) {

                    // The entry becomes flowRateO. It is left out of the derivations below.
                    converter.flowRateO = converter.parseInput(editable); //starting number

                    // Example: 26400 entered gives flowRateP 2.
                    converter.flowRateP = converter.flowRateO.divide(new BigDecimal("13200"), MathContext.DECIMAL128);

                    // 13200 has the factors 3 and 11, so an integer entry divides exactly only as
                    // a multiple of 33. For example, 33 gives 0.0025.
                    converter.flowRateK = converter.convertFactor22800000(converter.flowRateP);
                    converter.flowRateL = converter.convertFactor15852(converter.flowRateP);
                    converter.flowRateM = converter.convertFactor2119(converter.flowRateP);

                    converter.flowRateN = converter.convertFactor19000000(converter.flowRateP);

                    converter.flowRateQ = converter.convertRate(converter.flowRateP);

                    converter.flowRateR = converter.toSecondsFromMinutes(converter.flowRateP);
                    converter.flowRateS = converter.scaleBy1000(converter.flowRateP);

                    converter.flowRateT = converter.toMillisFromMinutes(converter.flowRateP);
                    converter.flowRateU = converter.toMillisFromHours(converter.flowRateP);

                    converter.flowRateV = converter.convertByExtraFactor(converter.flowRateP);

                    converter.roundValues();



                    // The writes skip impGpmInput and go on after impGpdInput to the metric
                    // fields.
                    converter.usGpdInput.setText(converter.decimalFormat.format(converter.flowRateK));
                    converter.usGpmInput.setText(converter.decimalFormat.format(converter.flowRateL));
                    converter.cfmInput.setText(converter.decimalFormat.format(converter.flowRateM));

                    // impGpdInput is the last imperial field written, since impGpmInput holds the
                    // entry.
                    converter.impGpdInput.setText(converter.decimalFormat.format(converter.flowRateN));

                    converter.m3SecInput.setText(converter.decimalFormat.format(converter.flowRateP));
                    converter.m3MinInput.setText(converter.decimalFormat.format(converter.flowRateQ));
                    converter.m3HInput.setText(converter.decimalFormat.format(converter.flowRateR));

                    converter.literSecInput.setText(converter.decimalFormat.format(converter.flowRateS));
                    converter.literMinInput.setText(converter.decimalFormat.format(converter.flowRateT));
                    converter.literHInput.setText(converter.decimalFormat.format(converter.flowRateU));

                    converter.extraFlowInput.setText(converter.decimalFormat.format(converter.flowRateV));
                }
                break;
            // This is the only case whose divisor is read from a field instead of being written as
            // a literal.
            case R.id.extraFlowEditText:
                // extraFlowFactor is read on every edit, so a changed factor applies from the next
                // keystroke.
                if (converter.extraFlowInput.hasFocus()) {

                    // The entry becomes flowRateV. It is used only as the dividend here.
                    converter.flowRateV= converter.parseInput(editable); //starting number

                    // extraFlowFactor must be nonzero, or divide throws ArithmeticException.
                    // BigDecimal.valueOf goes through Double.toString, so a factor of 0.1 divides
                    // as exactly 0.1, not its binary approximation.
                    converter.flowRateP = converter.flowRateV.divide(BigDecimal.valueOf(converter.extraFlowFactor), MathContext.DECIMAL128);

                    // With a factor of 2, an entry of 10 gives flowRateP 5, and every helper below
                    // works from 5.
                    converter.flowRateK = converter.convertFactor22800000(converter.flowRateP);
                    converter.flowRateL = converter.convertFactor15852(converter.flowRateP);
                    converter.flowRateM = converter.convertFactor2119(converter.flowRateP);

                    converter.flowRateN = converter.convertFactor19000000(converter.flowRateP);
                    converter.flowRateO = converter.convertFactor13200(converter.flowRateP);

                    converter.flowRateQ = converter.convertRate(converter.flowRateP);

                    converter.flowRateR = converter.toSecondsFromMinutes(converter.flowRateP);
                    converter.flowRateS = converter.scaleBy1000(converter.flowRateP);

                    converter.flowRateT = converter.toMillisFromMinutes(converter.flowRateP);

                    converter.flowRateU = converter.toMillisFromHours(converter.flowRateP);

                    // flowRateV stays as typed; convertByExtraFactor is not called in this branch.
                    converter.roundValues();



                    // All eleven other fields are written; extraFlowInput is the one field left
                    // out.
                    converter.usGpdInput.setText(converter.decimalFormat.format(converter.flowRateK));
                    converter.usGpmInput.setText(converter.decimalFormat.format(converter.flowRateL));
                    converter.cfmInput.setText(converter.decimalFormat.format(converter.flowRateM));

                    converter.impGpdInput.setText(converter.decimalFormat.format(converter.flowRateN));
                    converter.impGpmInput.setText(converter.decimalFormat.format(converter.flowRateO));

                    converter.m3SecInput.setText(converter.decimalFormat.format(converter.flowRateP));
                    converter.m3MinInput.setText(converter.decimalFormat.format(converter.flowRateQ));
                    converter.m3HInput.setText(converter.decimalFormat.format(converter.flowRateR));

                    converter.literSecInput.setText(converter.decimalFormat.format(converter.flowRateS));
                    converter.literMinInput.setText(converter.decimalFormat.format(converter.flowRateT));
                    // literHInput is the last write. Unlike every other branch, nothing follows it
                    // for extraFlowInput.
                    converter.literHInput.setText(converter.decimalFormat.format(converter.flowRateU));
                }
                // This is the last case. An edit to a field whose id matches none of the twelve
                // cases leaves every field unchanged.
                break;
        }
    }


    /**
     * Unused; nothing runs after the edit settles.
     */
    @Override
    public void afterTextChanged(Editable editable) {

    }
}
