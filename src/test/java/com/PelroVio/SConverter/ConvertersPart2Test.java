package com.PelroVio.SConverter;

import static com.PelroVio.SConverter.AppDriver.assertNear;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Fuel Consumption, Length, Mass, Numeral Systems and Power, driven from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ConvertersPart2Test {


    private static int visibility(AppDriver app, int id) {
        return app.activity.findViewById(id).getVisibility();
    }

    private static void menu(AppDriver app, int id) {
        shadowOf(app.activity).clickMenuItem(id);
        AppDriver.idle();
    }

    /** L/100 km fills mpg and km/L; km/L fills L/100 km back. */
    @Test
    public void fuelConsumptionConvertsBothWays() {
        AppDriver app = new AppDriver().start().pick("Fuel Consumption");
        app.type(R.id.liter100kmEditText, "10");
        assertNear(23.52146, app.text(R.id.usmpgEditText));
        assertNear(28.24809, app.text(R.id.impmpgEditText));
        assertEquals("10", app.text(R.id.kmliterEditText));
        app.type(R.id.kmliterEditText, "20");
        assertEquals("5", app.text(R.id.liter100kmEditText));
    }

    /** With "." grouping, a typed "1.5" is 1.5 (as in the other converters), not 15, also after the field loses focus. */
    @Test
    public void fuelConsumptionReadsPointAsDecimalWithPointGrouping() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("GROUPING", ".").putString("DECIMAL", ",").commit();
        AppDriver app = new AppDriver().start().pick("Fuel Consumption");
        app.type(R.id.kmliterEditText, "1.5");
        assertEquals("66,66667", app.text(R.id.liter100kmEditText));
        // Focus leaves the field, as Android reports it, with no other field taking it.
        View field = app.activity.findViewById(R.id.kmliterEditText);
        field.getOnFocusChangeListener().onFocusChange(field, false);
        assertEquals("1.5", app.text(R.id.kmliterEditText));
    }

    /** A mile fills km, m and ft; km fills miles back. */
    @Test
    public void lengthConvertsBothWays() {
        AppDriver app = new AppDriver().start().pick("Length");
        app.type(R.id.mileEditText, "1");
        assertEquals("1.609344", app.text(R.id.kilometerEditText));
        assertEquals("1,609.344", app.text(R.id.meterEditText));
        assertEquals("5,280", app.text(R.id.footEditText));
        app.type(R.id.kilometerEditText, "1.609344");
        assertEquals("1", app.text(R.id.mileEditText));
    }

    /** Merge shows feet+inches (both ways), the choice survives a restart, Split undoes it. */
    @Test
    public void lengthMergeShowsFeetAndInchesAndIsKept() {
        AppDriver app = new AppDriver().start().pick("Length");
        menu(app, R.id.action_merge_length);
        assertEquals(View.VISIBLE, visibility(app, R.id.footandinch));
        assertEquals(View.GONE, visibility(app, R.id.foot));
        app.type(R.id.footcombinedEditText, "5").type(R.id.inchcombinedEditText, "10");
        assertNear(177.8, app.text(R.id.centimeterEditText));
        app.type(R.id.centimeterEditText, "177.8");
        assertEquals("5", app.text(R.id.footcombinedEditText));
        assertEquals("10", app.text(R.id.inchcombinedEditText));

        app.restart();
        assertEquals(View.VISIBLE, visibility(app, R.id.footandinch));
        menu(app, R.id.action_split_length);
        assertEquals(View.GONE, visibility(app, R.id.footandinch));
        assertEquals(View.VISIBLE, visibility(app, R.id.foot));
        assertEquals(View.VISIBLE, visibility(app, R.id.inch));
    }

    /** kg fills pounds; a stone fills 14 lb and kg. */
    @Test
    public void massConvertsBothWays() {
        AppDriver app = new AppDriver().start().pick("Mass");
        app.type(R.id.kilogramEditText, "1");
        assertNear(2.204623, app.text(R.id.poundEditText));
        assertEquals("1,000", app.text(R.id.gramEditText));
        app.type(R.id.stoneEditText, "1");
        assertEquals("14", app.text(R.id.poundEditText));
        assertNear(6.350293, app.text(R.id.kilogramEditText));
    }

    /** Merge shows stones+pounds, which convert; Split brings back the separate cards. */
    @Test
    public void massMergeShowsStonesAndPounds() {
        AppDriver app = new AppDriver().start().pick("Mass");
        menu(app, R.id.action_merge_weight);
        assertEquals(View.VISIBLE, visibility(app, R.id.stoneandpound));
        assertEquals(View.GONE, visibility(app, R.id.stone));
        app.type(R.id.stonecombinedEditText, "10").type(R.id.poundcombinedEditText, "7");
        assertNear(66.67808, app.text(R.id.kilogramEditText));
        menu(app, R.id.action_split_weight);
        assertEquals(View.GONE, visibility(app, R.id.stoneandpound));
        assertEquals(View.VISIBLE, visibility(app, R.id.stone));
        assertEquals(View.VISIBLE, visibility(app, R.id.pound));
    }

    /** Decimal fills binary and hex; hex fills decimal and octal; a negative fraction keeps its sign both ways. */
    @Test
    public void numeralSystemsConvertBothWays() {
        AppDriver app = new AppDriver().start().pick("Numeral Systems");
        app.type(R.id.decimalEditText, "255");
        assertEquals("11111111", app.text(R.id.binaryEditText));
        assertEquals("ff", app.text(R.id.hexaEditText).toLowerCase());
        app.type(R.id.hexaEditText, "FF");
        assertEquals("255", app.text(R.id.decimalEditText));
        assertEquals("377", app.text(R.id.octalEditText));
        app.type(R.id.decimalEditText, "-2.5");
        assertEquals("-10.1", app.text(R.id.binaryEditText));
        app.type(R.id.binaryEditText, "-0.1");
        assertEquals("-0.5", app.text(R.id.decimalEditText));
        assertEquals("-0.4", app.text(R.id.octalEditText));
    }

    /** A digit the base lacks shows that field's error. */
    @Test
    public void numeralSystemsShowErrorForDigitTheBaseLacks() {
        AppDriver app = new AppDriver().start().pick("Numeral Systems");
        app.type(R.id.binaryEditText, "102");
        assertNotNull(((EditText) app.activity.findViewById(R.id.binaryEditText)).getError());
        app.type(R.id.octalEditText, "8");
        assertNotNull(((EditText) app.activity.findViewById(R.id.octalEditText)).getError());
        app.type(R.id.hexaEditText, "G");
        assertNotNull(((EditText) app.activity.findViewById(R.id.hexaEditText)).getError());
    }

    /** kW fills W, mW and both horsepowers; W fills kW back. */
    @Test
    public void powerConvertsBothWays() {
        AppDriver app = new AppDriver().start().pick("Power");
        app.type(R.id.kilowattEditText, "1");
        assertEquals("1,000", app.text(R.id.wattEditText));
        assertEquals("1,000,000", app.text(R.id.milliwattEditText));
        assertNear(1.341022, app.text(R.id.horsepowerEditText));
        assertNear(1.359622, app.text(R.id.metrichpEditText));
        app.type(R.id.wattEditText, "500");
        assertEquals("0.5", app.text(R.id.kilowattEditText));
    }
}
