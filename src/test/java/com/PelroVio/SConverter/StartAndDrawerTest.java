/*
 * Robolectric tests that drive MainActivity through AppDriver. They check what the first start
 * shows, and how a drawer pick changes the title, fields, accent color and drawer state. They also
 * check that the pick comes back on a later start, and that picking the converter already shown
 * leaves its fields converting. The second test relies on state kept between starts, first from
 * the earlier pick and then from a preference written while no activity is running.
 */
package com.PelroVio.SConverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartAndDrawerTest {

    /** With no saved state the app opens Acceleration, blue, with the button and 20 converters. */
    @Test
    public void firstStartOpensAcceleration() {
        AppDriver app = new AppDriver().start();
        assertEquals("Acceleration", app.activity.getActionBar().getTitle().toString());
        assertNotNull(app.activity.findViewById(R.id.ms2EditText));
        // The accent is checked through a static field of MainActivity rather than through a view,
        // so the check is on class-wide state.
        assertEquals(app.activity.getResources().getColor(R.color.blue), MainActivity.accentColor);
        assertEquals(View.VISIBLE, app.activity.floatingButton.getVisibility());
        ListView drawer = (ListView) app.activity.findViewById(R.id.left_drawer);
        assertEquals(20, drawer.getAdapter().getCount());
        // Index 19 is the last of the 20 rows, and passing null asks the adapter for a fresh row
        // rather than a recycled one.
        View row = drawer.getAdapter().getView(19, null, drawer);
        assertNotNull(((ImageView) row.findViewById(R.id.DrawerListIcon)).getDrawable());
        assertEquals("Volumetric Flow", ((TextView) row.findViewById(R.id.DrawerListTextView)).getText().toString());
    }

    /** A pick shows the converter, closes the drawer, and the next start opens it, highlighted, also after a unit above it is hidden. */
    @Test
    public void lastPickComesBackOnNextStart() {
        AppDriver app = new AppDriver().start();
        DrawerLayout drawerLayout = (DrawerLayout) app.activity.findViewById(R.id.drawer_layout);
        drawerLayout.openDrawer(MainActivity.drawerList);
        // The drawer is opened and the looper drained first, so the later assertFalse shows that
        // the pick itself closed it.
        AppDriver.idle();
        app.pick("Temperature");
        // Red after Temperature shows that the accent follows each pick; Time is then picked as
        // the choice that should persist.
        assertEquals(app.activity.getResources().getColor(R.color.red), MainActivity.accentColor);
        app.pick("Time");
        assertEquals("Time", app.activity.getActionBar().getTitle().toString());
        assertNotNull(app.activity.findViewById(R.id.dayEditText));
        assertFalse(drawerLayout.isDrawerOpen(MainActivity.drawerList));

        app.restart();
        assertEquals("Time", app.activity.getActionBar().getTitle().toString());
        assertNotNull(app.activity.findViewById(R.id.dayEditText));
        ListView drawer = MainActivity.drawerList;
        // Time sits at row 15 of the drawer, and both the checked state and the bold label are
        // read from that row.
        int time = 15;
        assertTrue(drawer.isItemChecked(time));
        TextView label = (TextView) drawer.getAdapter().getView(time, null, drawer).findViewById(R.id.DrawerListTextView);
        assertEquals(Typeface.BOLD, label.getTypeface().getStyle());

        // The activity is taken down before the "AREA" preference is written, so the following
        // start reads the new value when it builds the drawer.
        app.controller.pause().stop().destroy();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("AREA", true).commit();
        app.start();
        // With that unit hidden above Time, the remembered pick is expected one row higher, at 14.
        assertTrue(MainActivity.drawerList.isItemChecked(time - 1));
    }

    /** Picking the converter on show again gives working fields. */
    @Test
    public void pickingTheShownConverterAgainStillConverts() {
        AppDriver app = new AppDriver().start().pick("Acceleration");
        // 9.80665 m/s² is standard gravity, and at 100 Gal per m/s² it reads 980.665 Gal.
        app.type(R.id.ms2EditText, "9.80665");
        assertEquals("980.665", app.text(R.id.galEditText));
    }
}
