/*
 * Drives MainActivity through Robolectric to check the Transfer Speed, Volume and Volumetric Flow
 * converters in both directions, then runs two sweeps over every converter named in the drawer:
 * one swipes the first swipeable card away and undoes it, the other types into the first field and
 * uses Clear. Both sweeps rely on collect, which walks the visible view tree under content_frame
 * and gathers swipe-enabled cards and EditTexts in layout order. The swipe test also hides cards
 * across restarts and reads the default shared preferences. clearItem reads MainActivity's private
 * clearItem field by reflection.
 */
package com.PelroVio.SConverter;

import static com.PelroVio.SConverter.AppDriver.assertNear;
import static com.PelroVio.SConverter.AppDriver.swipeAway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConvertersPart4Test {

    /** 1 MB/s = 8 Mbit/s = 1,000 kB/s = 8,000,000 bit/s, and back from bit/s. */
    @Test
    public void transferSpeedConvertsBothWays() {
        AppDriver app = new AppDriver().start().pick("Transfer Speed");
        app.type(R.id.megabytepsEditText, "1");
        assertEquals("8", app.text(R.id.megabitpsEditText));
        assertEquals("1,000", app.text(R.id.kilobytepsEditText));
        assertEquals("8,000,000", app.text(R.id.bitpsEditText));
        // The reverse input is typed with no grouping separator, so plain digits must parse;
        // 8,000,000 bit/s divided by 8 and by 1,000,000 gives 1 MB/s, expected as "1" with no
        // trailing decimals.
        app.type(R.id.bitpsEditText, "8000000");
        assertEquals("1", app.text(R.id.megabytepsEditText));
        assertEquals("8", app.text(R.id.megabitpsEditText));
    }

    /** 1 US gallon ≈ 3.785412 L = 4 US quarts = 8 US pints; 1 imp. gallon = 4.54609 L; and back from L. */
    @Test
    public void volumeConvertsBothWays() {
        AppDriver app = new AppDriver().start().pick("Volume");
        app.type(R.id.usgallonEditText, "1");
        // A US gallon is 3.785411784 L, more digits than the expected value has, so it is checked
        // with assertNear rather than as exact text; quarts and pints are whole multiples and are
        // compared exactly.
        assertNear(3.785412, app.text(R.id.literEditText));
        assertEquals("4", app.text(R.id.usquartEditText));
        assertEquals("8", app.text(R.id.uspintEditText));
        app.type(R.id.impgallonEditText, "1");
        assertNear(4.54609, app.text(R.id.literEditText));
        // Going back from the rounded 3.785412 L gives a gallon count just off 1, hence assertNear
        // again.
        app.type(R.id.literEditText, "3.785412");
        assertNear(1, app.text(R.id.usgallonEditText));
    }

    /** 1 m³/s = 60 m³/min = 3,600 m³/h = 1,000 L/s, and back from m³/h. */
    @Test
    public void volumetricFlowConvertsBothWays() {
        AppDriver app = new AppDriver().start().pick("Volumetric Flow");
        app.type(R.id.m3secEditText, "1");
        assertEquals("60", app.text(R.id.m3minEditText));
        assertEquals("3,600", app.text(R.id.m3hEditText));
        assertEquals("1,000", app.text(R.id.litersecEditText));
        // Dividing 3600 m³/h by 3,600 gives 1 m³/s and multiplying by 60 gives 60 m³/min; the
        // input again has no grouping separator.
        app.type(R.id.m3hEditText, "3600");
        assertEquals("1", app.text(R.id.m3secEditText));
        assertEquals("60", app.text(R.id.m3minEditText));
    }

    /**
     * In every converter a swiped card hides with the undo bar and Undo brings it back; the
     * m³/s card, left hidden, stays hidden under its own key,
     * and with every unit hidden Volumetric Flow leaves the drawer.
     */
    @Test
    public void swipeHidesUnitUndoBringsItBackAndHiddenStaysHidden() {
        AppDriver app = new AppDriver().start();
        // The converter name is used as every assertion message below, so a failure names the
        // converter it happened in.
        for (String converter : app.activity.drawerTitlesEn) {
            app.pick(converter);
            // Only the first visible card with a SwipeDismissTouchListener is used; a converter
            // with no such card makes get(0) throw.
            View card = swipeableCards(app).get(0);
            swipeAway(card);
            assertEquals(converter, View.GONE, card.getVisibility());
            assertEquals(converter, View.VISIBLE, app.activity.findViewById(R.id.undobar).getVisibility());
            // Only the suffix is checked, because the unit name at the front changes from card to
            // card.
            assertTrue(converter, undoMessage(app).endsWith(" hidden"));
            // Undo is pressed and the main looper drained before checking that the same card view
            // is shown again.
            app.activity.findViewById(R.id.undobar_button).performClick();
            AppDriver.idle();
            assertEquals(converter, View.VISIBLE, card.getVisibility());
        }

        // After the loop every card is visible again; hiding m3sec and restarting checks that its
        // hidden state is stored under the M3SEC preference and applied to the new activity.
        app.pick("Volumetric Flow");
        swipeAway(app.activity.findViewById(R.id.m3sec));
        assertEquals("Cubic meter per second hidden", undoMessage(app));
        app.restart();
        assertEquals(View.GONE, app.activity.findViewById(R.id.m3sec).getVisibility());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("M3SEC", false));

        // swipeableCards is read again after the restart; collect skips the already hidden m3sec
        // card, so this swipes each remaining shown card and leaves Volumetric Flow with no
        // visible unit.
        for (View card : swipeableCards(app)) swipeAway(card);
        app.restart();
        // After one more restart Volumetric Flow must be gone from the drawer titles.
        assertFalse(Arrays.asList(app.activity.drawerTitlesEn).contains("Volumetric Flow"));
    }

    /** In every converter, input shows Clear; Clear empties every field and hides itself, also with no view focused. */
    @Test
    public void clearEmptiesEveryFieldOfTheConverter() {
        AppDriver app = new AppDriver().start();
        for (String converter : app.activity.drawerTitlesEn) {
            app.pick(converter);
            List<EditText> fields = new ArrayList<>();
            // Only the field list is kept here; the card list passed in is thrown away.
            collect(app.activity.findViewById(R.id.content_frame), new ArrayList<View>(), fields);
            // Each converter is cleared twice, first with the window's focused view reported as
            // current focus and then with none, so Clear must work in both cases.
            for (boolean focused : new boolean[] {true, false}) {
                app.type(fields.get(0).getId(), "1");
                assertTrue(converter, clearItem(app).isVisible());
                // Robolectric's getCurrentFocus only returns what the test sets; the window knows the focus.
                shadowOf(app.activity).setCurrentFocus(focused ? app.activity.getWindow().getCurrentFocus() : null);
                shadowOf(app.activity).clickMenuItem(R.id.action_clear);
                AppDriver.idle();
                // Every field of the converter must be empty, not just the one typed into.
                for (EditText field : fields) assertEquals(converter, "", field.getText().toString());
                assertFalse(converter, clearItem(app).isVisible());
            }
        }
    }



    private static String undoMessage(AppDriver app) {
        return ((TextView) app.activity.findViewById(R.id.undobar_message)).getText().toString();
    }

    /**
     * Reuses collect with a discarded field list and returns only shown views whose touch listener
     * is a SwipeDismissTouchListener, top-down in layout order.
     */
    private static List<View> swipeableCards(AppDriver app) {
        List<View> cards = new ArrayList<>();
        collect(app.activity.findViewById(R.id.content_frame), cards, new ArrayList<EditText>());
        return cards;
    }

    /** Shown cards that have the swipe listener, and shown fields, in layout order. */
    private static void collect(View view, List<View> cards, List<EditText> fields) {
        // A view that is not VISIBLE is skipped with its whole subtree, so nothing inside a GONE
        // parent is ever collected.
        if (view.getVisibility() != View.VISIBLE) return;
        // The View API has no getter for the touch listener, so it is read through the Robolectric
        // shadow.
        if (shadowOf(view).getOnTouchListener() instanceof SwipeDismissTouchListener) cards.add(view);
        if (view instanceof EditText) fields.add((EditText) view);
        // Children are visited depth-first in index order, which gives the layout order the
        // callers rely on when they take get(0).
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), cards, fields);
    }

    /** The action bar's Clear item as MainActivity keeps it. */
    private static MenuItem clearItem(AppDriver app) {
        try {
            // clearItem is private in MainActivity and read by reflection, so renaming that field
            // breaks this helper.
            Field field = MainActivity.class.getDeclaredField("clearItem");
            field.setAccessible(true);
            return (MenuItem) field.get(app.activity);
        } catch (ReflectiveOperationException e) {
            // A missing field or refused access fails the test as an AssertionError instead of a
            // checked exception.
            throw new AssertionError(e);
        }
    }
}
