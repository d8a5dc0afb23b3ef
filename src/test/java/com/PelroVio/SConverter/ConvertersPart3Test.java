package com.PelroVio.SConverter;

import static com.PelroVio.SConverter.AppDriver.assertNear;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pressure, Shoe Size, Speed, Time and Torque, each picked in the drawer. */
@RunWith(RobolectricTestRunner.class)
public class ConvertersPart3Test {


    /** 1 atm fills kPa, bar, Pa, mmHg and psi; 1,000 kPa converts back to MPa and atm. */
    @Test
    public void pressureConvertsBothWays() {
        AppDriver app = new AppDriver().start().pick("Pressure");
        app.type(R.id.atmEditText, "1");
        assertEquals("101.325", app.text(R.id.kilopascalEditText));
        assertEquals("1.01325", app.text(R.id.barEditText));
        assertEquals("101,325", app.text(R.id.pascalEditText));
        assertNear(760, app.text(R.id.mmhgEditText));
        assertNear(14.69595, app.text(R.id.psiEditText));
        app.type(R.id.kilopascalEditText, "1,000");
        assertEquals("1", app.text(R.id.megapascalEditText));
        assertNear(9.869233, app.text(R.id.atmEditText));
    }

    /**
     * Men's US 9 fills the other systems from the tables; US 20 shows the range error; the
     * women's list converts the same field again and is still chosen after a restart; men's US 4.5
     * is 9.25 in; leaving Shoe Size gives the action bar its title.
     */
    @Test
    public void shoeSizeConvertsForBothListsAndShowsRangeError() {
        AppDriver app = new AppDriver().start().pick("Shoe Size");
        ActionBar bar = app.activity.getActionBar();
        assertEquals(ActionBar.NAVIGATION_MODE_LIST, bar.getNavigationMode());
        app.type(R.id.ussizeEditText, "20");
        assertEquals("Enter a value between 3.5 and 14", app.activity.<EditText>findViewById(R.id.ussizeEditText).getError().toString());
        assertEquals("", app.text(R.id.uksizeEditText));
        app.type(R.id.ussizeEditText, "9");
        assertNull(app.activity.<EditText>findViewById(R.id.ussizeEditText).getError());
        assertEquals("8.5", app.text(R.id.uksizeEditText));
        assertEquals("43", app.text(R.id.eurosizeEditText));
        bar.setSelectedNavigationItem(1);
        AppDriver.idle();
        assertEquals("6.5", app.text(R.id.uksizeEditText));
        assertEquals("40", app.text(R.id.eurosizeEditText));

        app.restart();
        bar = app.activity.getActionBar();
        assertEquals(1, bar.getSelectedNavigationIndex());
        app.type(R.id.ussizeEditText, "8");
        assertEquals("5.5", app.text(R.id.uksizeEditText));
        bar.setSelectedNavigationItem(0);
        app.type(R.id.ussizeEditText, "4.5");
        assertEquals("9.25", app.text(R.id.insizeEditText));

        app.pick("Speed");
        assertNotEquals(ActionBar.NAVIGATION_MODE_LIST, bar.getNavigationMode());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE) != 0);
        assertEquals("Speed", bar.getTitle().toString());
    }

    /** 100 kph fills mph, m/s and knots; 1 knot converts back to 1.852 kph. */
    @Test
    public void speedConvertsBothWays() {
        AppDriver app = new AppDriver().start().pick("Speed");
        app.type(R.id.kphEditText, "100");
        assertNear(62.13712, app.text(R.id.mphEditText));
        assertNear(27.77778, app.text(R.id.mpsEditText));
        assertNear(53.99568, app.text(R.id.knotEditText));
        app.type(R.id.knotEditText, "1");
        assertEquals("1.852", app.text(R.id.kphEditText));
    }

    /** 1 day is 24 hours, 1,440 minutes and 86,400 seconds; 1 week converts back to 7 days. */
    @Test
    public void timeConvertsBothWays() {
        AppDriver app = new AppDriver().start().pick("Time");
        app.type(R.id.dayEditText, "1");
        assertEquals("24", app.text(R.id.hourEditText));
        assertEquals("1,440", app.text(R.id.minuteEditText));
        assertEquals("86,400", app.text(R.id.secondEditText));
        app.type(R.id.weekEditText, "1");
        assertEquals("7", app.text(R.id.dayEditText));
    }

    /** 1 N·m fills ft·lbf and m·kg; 1 ft·lbf converts back to 12 in·lbf. */
    @Test
    public void torqueConvertsBothWays() {
        AppDriver app = new AppDriver().start().pick("Torque");
        app.type(R.id.newton_meterEditText, "1");
        assertNear(0.7375621, app.text(R.id.ft_lbfEditText));
        assertNear(0.1019716, app.text(R.id.m_kgEditText));
        app.type(R.id.ft_lbfEditText, "1");
        assertEquals("12", app.text(R.id.in_lbfEditText));
        assertNear(1.355818, app.text(R.id.newton_meterEditText));
    }
}
