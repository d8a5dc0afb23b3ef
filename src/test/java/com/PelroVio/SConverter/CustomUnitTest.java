/*
 * Tests the custom-unit dialog, CustomUnitActivity, that MainActivity starts from its
 * action_custom menu item. openCustomUnit takes the intent the menu click asked for, pauses
 * MainActivity and builds the dialog from that intent; close presses a button, requires the dialog
 * to be finishing and then resumes MainActivity, so the two activities follow the order Android
 * gives a dialog over another activity. One test saves a unit named step with factor 1.3 in six
 * converters and checks its row, while the other checks that an empty name or a zero factor keeps
 * Save from closing or storing anything.
 */
package com.PelroVio.SConverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomUnitTest {

    /** A saved unit "step" (1 base unit = 1.3 step) shows its row and converts; Cancel keeps it, unchecking removes it. */
    @Test
    public void savedCustomUnitConvertsByItsFactor() {
        AppDriver app = new AppDriver().start();
        // Each pair is the base field typed into and the extra field that shows the custom unit;
        // the rows match names by index.
        int[][] types = {
                {R.id.meterEditText, R.id.extraLengthEditText},
                {R.id.gramEditText, R.id.extraMassEditText},
                {R.id.celsiusEditText, R.id.extraTemperatureEditText},
                {R.id.byteEditText, R.id.extraDigitalStorageEditText},
                {R.id.bytepsEditText, R.id.extraTransferSpeedEditText},
                {R.id.kphEditText, R.id.extraSpeedEditText}};
        String[] names = {"Length", "Mass", "Temperature", "Digital Storage", "Transfer Speed", "Speed"};
        for (int i = 0; i < names.length; i++) {
            app.pick(names[i]);
            CustomUnitActivity dialog = openCustomUnit(app);
            // enableCustomUnit is clicked to turn the unit on; the same click later turns a saved
            // unit off again.
            dialog.findViewById(R.id.enableCustomUnit).performClick();
            AppDriver.type(dialog, R.id.unitNameEditText, "step");
            AppDriver.type(dialog, R.id.unitValueEditText, "1.3");
            close(app, dialog, "Save");
            // The saved name appears as the extra field's hint.
            assertEquals(names[i], "step", ((EditText) app.activity.findViewById(types[i][1])).getHint().toString());
            app.type(types[i][0], "1");
            // With 1 base unit typed, the extra field shows 1 × 1.3 = 1.3.
            assertEquals(names[i], "1.3", app.text(types[i][1]));
        }
        // The loop ends on Speed, so the dialogs below change the Speed converter's unit.
        View speedRow = app.activity.findViewById(R.id.extraSpeed);
        CustomUnitActivity dialog = openCustomUnit(app);
        dialog.findViewById(R.id.enableCustomUnit).performClick();
        // Unchecking the box and pressing Cancel must leave the saved unit and its row as they
        // were.
        close(app, dialog, "Cancel");
        assertEquals(View.VISIBLE, speedRow.getVisibility());
        dialog = openCustomUnit(app);
        dialog.findViewById(R.id.enableCustomUnit).performClick();
        // Unchecking and pressing Save this time hides the extraSpeed row.
        close(app, dialog, "Save");
        assertEquals(View.GONE, speedRow.getVisibility());
    }

    /** An empty name and a zero factor each show their error and Save stores nothing; a valid factor clears its error. */
    @Test
    public void emptyNameAndZeroFactorAreRefused() {
        AppDriver app = new AppDriver().start().pick("Length");
        CustomUnitActivity dialog = openCustomUnit(app);
        EditText name = (EditText) dialog.findViewById(R.id.unitNameEditText);
        EditText factor = (EditText) dialog.findViewById(R.id.unitValueEditText);
        dialog.findViewById(R.id.enableCustomUnit).performClick();
        AppDriver.type(dialog, R.id.unitNameEditText, "step");
        AppDriver.type(dialog, R.id.unitValueEditText, "0");
        // The error shows as soon as 0 is typed, before Save is pressed.
        assertEquals("Enter a value", factor.getError().toString());
        click(dialog, "Save");
        // The dialog is not finishing, so Save left it open.
        assertFalse(dialog.isFinishing());

        // Typing a valid factor clears the factor's error at once.
        AppDriver.type(dialog, R.id.unitValueEditText, "2");
        assertNull(factor.getError());
        AppDriver.type(dialog, R.id.unitNameEditText, "");
        assertEquals("Enter a name", name.getError().toString());
        click(dialog, "Save");
        assertFalse(dialog.isFinishing());
        // Read with default true, this passes only when no false was stored under EXTRA_LENGTH, so
        // the refused Saves did not turn the unit on in storage.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("EXTRA_LENGTH", true));
    }

    /** Opens the custom-unit dialog from the menu; MainActivity pauses beneath it. */
    private static CustomUnitActivity openCustomUnit(AppDriver app) {
        shadowOf(app.activity).clickMenuItem(R.id.action_custom);
        // The menu click only records the intent; Robolectric does not start the dialog by itself,
        // so the test builds it from this intent.
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(CustomUnitActivity.class.getName(), intent.getComponent().getClassName());
        // MainActivity is paused before the dialog is set up, so its onPause runs first, as on a
        // device.
        app.controller.pause();
        return Robolectric.buildActivity(CustomUnitActivity.class, intent).setup().get();
    }

    /** Presses Save or Cancel, which must close the dialog; MainActivity then resumes. */
    private static void close(AppDriver app, CustomUnitActivity dialog, String button) {
        click(dialog, button);
        assertTrue(button, dialog.isFinishing());
        // Resuming MainActivity and draining the looper lets its onResume and anything it posts
        // run before the caller's assertions.
        app.controller.resume();
        AppDriver.idle();
    }

    /**
     * findViewsWithText matches views whose text contains the label, ignoring case, and the first
     * match is clicked; no match makes get(0) throw.
     */
    private static void click(CustomUnitActivity dialog, String button) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
