/*
 * Checks that each choice made in SettingsActivity reaches MainActivity by replaying, with
 * Robolectric controllers, the lifecycle Android would run. openSettings pauses MainActivity, sets
 * Settings up from the started intent and stops MainActivity; back tears Settings down, restarts
 * and resumes MainActivity and, when MainActivity asked to start a new copy of itself, moves the
 * driver's controller and activity over to that copy. followSettingsRestart does the same for a
 * Settings screen that relaunched itself. Tests then read theme, colours, window flags, drawer
 * titles, separators, listeners and menu items from the current activity, and some first seed the
 * default shared preferences.
 */
package com.PelroVio.SConverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

/** Every setting, changed in SettingsActivity, takes effect in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Opens Settings from MainActivity's menu, as Android would: Main pauses, Settings starts, Main stops. */
    private static ActivityController<SettingsActivity> openSettings(AppDriver app) {
        shadowOf(app.activity).clickMenuItem(R.id.action_settings);
        // The click only records the intent, so its target class is checked before Settings is
        // built from it.
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // MainActivity is paused before Settings is set up and stopped after, the order Android
        // uses when one full-screen activity covers another.
        app.controller.pause();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        app.controller.stop();
        AppDriver.idle();
        return settings;
    }

    /** Follows a Settings screen that finished and started itself again (theme switch, reset). */
    private static ActivityController<SettingsActivity> followSettingsRestart(ActivityController<SettingsActivity> settings) {
        // Settings must already be finishing; the intent for its new copy is taken before the old
        // one is paused, stopped and destroyed.
        assertTrue(settings.get().isFinishing());
        Intent again = shadowOf(settings.get()).getNextStartedActivity();
        settings.pause();
        ActivityController<SettingsActivity> next = Robolectric.buildActivity(SettingsActivity.class, again).setup();
        settings.stop().destroy();
        AppDriver.idle();
        return next;
    }

    /** Back from Settings; MainActivity restarts and, when it relaunches itself, the new one is followed. */
    private static void back(AppDriver app, ActivityController<SettingsActivity> settings) {
        settings.pause().stop().destroy();
        app.controller.restart().resume(); // restart() runs onRestart and onStart
        // A non-null intent means MainActivity started a new copy of itself while coming back, so
        // the old one must be finishing.
        Intent relaunch = shadowOf(app.activity).getNextStartedActivity();
        if (relaunch != null) {
            assertTrue(app.activity.isFinishing());
            app.controller.pause().stop().destroy();
            // The driver's controller and activity are replaced, so every later call on app acts
            // on the new MainActivity.
            app.controller = Robolectric.buildActivity(MainActivity.class, relaunch).setup();
            app.activity = app.controller.get();
        }
    }

    private static void click(ActivityController<SettingsActivity> settings, int id) {
        settings.get().findViewById(id).performClick();
    }

    private static int background(View view) {
        // The shadow gives the resource id the background drawable was inflated from, so it can be
        // compared with R.drawable values.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static int flags(AppDriver app) {
        // The window flags are tested bit by bit against WindowManager.LayoutParams masks.
        return app.activity.getWindow().getAttributes().flags;
    }

    /** Dark theme, tinted status bar and transparent navigation bar. */
    @Test
    public void themeAndSystemBars() {
        AppDriver app = new AppDriver().start();
        // With default settings the translucent status flag is set.
        assertTrue((flags(app) & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
        ActivityController<SettingsActivity> settings = openSettings(app);
        // The theme switch makes Settings relaunch itself, so the next clicks go to the new
        // Settings screen.
        click(settings, R.id.themeSwitch);
        settings = followSettingsRestart(settings);
        click(settings, R.id.statusSwitch);
        click(settings, R.id.navSwitch);
        back(app, settings);
        AppDriver.idle();

        assertEquals(R.style.AppTheme_Dark, app.activity.getThemeResId());
        // accentColor is static on MainActivity and must hold the blue_dark colour once the dark
        // theme is on.
        assertEquals(app.activity.getResources().getColor(R.color.blue_dark), MainActivity.accentColor);
        assertEquals(R.drawable.card_blue_dark, background(app.activity.findViewById(R.id.ms2)));
        assertEquals(R.drawable.edit_text_theme_blue_dark, background(app.activity.findViewById(R.id.ms2EditText)));
        // After the status and navigation switches both translucent flags are cleared.
        assertEquals(0, flags(app) & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        assertEquals(0, flags(app) & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    /** A separator style chosen in Settings is used for input and output once back. */
    @Test
    public void separatorStyle() {
        AppDriver app = new AppDriver().start().pick("Length");
        ActivityController<SettingsActivity> settings = openSettings(app);
        // With space grouping and comma decimal, "1,5" is read as 1.5 km and 1,500 m is shown as
        // "1 500".
        click(settings, R.id.spacecommaRadioButton);
        back(app, settings);
        AppDriver.idle();
        app.type(R.id.kilometerEditText, "1,5");
        assertEquals("1 500", app.text(R.id.meterEditText));
    }

    /**
     * Up goes to the parent, MainActivity. Android then starts a new MainActivity and destroys the
     * stopped one without pausing it again, so the separators must be stored by Settings itself.
     */
    @Test
    public void upReturnsToMainWithTheChosenSeparators() {
        AppDriver app = new AppDriver().start().pick("Length");
        ActivityController<SettingsActivity> settings = openSettings(app);
        click(settings, R.id.dotcommaRadioButton);
        // Clicking home only records the up navigation; the parent intent is then read with
        // NavUtils.
        shadowOf(settings.get()).clickMenuItem(android.R.id.home);
        Intent up = NavUtils.getParentActivityIntent(settings.get());
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());

        settings.pause();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, up).setup();
        // The old MainActivity is destroyed straight from its stopped state, without being resumed
        // or paused again.
        app.controller.destroy();
        settings.stop().destroy();
        app.controller = main;
        app.activity = main.get();
        AppDriver.idle();
        app.type(R.id.kilometerEditText, "1");
        // With point grouping, 1 km shows as "1.000" m.
        assertEquals("1.000", app.text(R.id.meterEditText));
    }

    /**
     * Unchecked units are not shown; a converter with none left leaves the drawer (Torque and
     * Transfer Speed through their group boxes); Imp. GPM can be hidden alone.
     */
    @Test
    public void unitVisibility() {
        AppDriver app = new AppDriver().start();
        ActivityController<SettingsActivity> settings = openSettings(app);
        // Each group is opened by its label before its box is clicked.
        click(settings, R.id.torqueTextView);
        click(settings, R.id.torqueCheckBox);
        click(settings, R.id.transferSpeedTextView);
        click(settings, R.id.transferSpeedCheckBox);
        // Unchecking the Transfer Speed group box also unchecks the boxes inside it,
        // terabytepsCheckBox among them.
        assertFalse(((CheckBox) settings.get().findViewById(R.id.terabytepsCheckBox)).isChecked());
        click(settings, R.id.volumeflowTextView);
        // Only Imp. GPM is unchecked in Volumetric Flow, so the group stays in the drawer.
        click(settings, R.id.impgpmCheckBox);
        back(app, settings);
        AppDriver.idle();

        List<String> drawer = Arrays.asList(app.activity.drawerTitlesEn);
        assertFalse(drawer.contains("Torque"));
        assertFalse(drawer.contains("Transfer Speed"));
        // Exactly 18 titles must remain once Torque and Transfer Speed are gone.
        assertEquals(18, drawer.size());
        app.pick("Volumetric Flow");
        assertEquals(View.GONE, app.activity.findViewById(R.id.impgpm).getVisibility());
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.impgpd).getVisibility());
    }

    /** Each of the 20 unit labels opens its own panel and scrolls the screen to itself. */
    @Test
    public void labelsOpenTheirPanelsAndScrollToThem() {
        AppDriver app = new AppDriver().start();
        SettingsActivity settings = openSettings(app).get();
        ScrollView scroll = (ScrollView) settings.findViewById(R.id.settingsScrollView);
        String[] names = {"acceleration", "area", "currency", "digitalstorage", "energy", "force",
                "fuelconsumption", "length", "numeralsystems", "power", "pressure", "shoe", "speed",
                "temperature", "time", "torque", "transferSpeed", "volume", "volumeflow", "weight"};
        for (String name : names) {
            // Label and panel ids are looked up by name as nameTextView and nameSettings; an id
            // that is not there makes getIdentifier return 0.
            View label = settings.findViewById(settings.getResources().getIdentifier(name + "TextView", "id", settings.getPackageName()));
            View panel = settings.findViewById(settings.getResources().getIdentifier(name + "Settings", "id", settings.getPackageName()));
            label.performClick();
            AppDriver.idle();
            scroll.computeScroll(); // what the next drawn frame runs; Robolectric does not draw
            assertEquals(name, View.VISIBLE, panel.getVisibility());
            // The scroll offset must equal the label's top, which puts the label at the top of the
            // scroll view.
            assertEquals(name, label.getTop(), scroll.getScrollY());
            // A second click on the same label closes its panel again.
            label.performClick();
            assertEquals(name, View.GONE, panel.getVisibility());
        }
    }

    /** Calculator button off shows the menu item instead; swipe-to-hide off; animations off. */
    @Test
    public void calculatorButtonSwipeAndAnimations() {
        AppDriver app = new AppDriver().start();
        // ms2 starts with a touch listener; after swipe is turned off it has none.
        assertNotNull(shadowOf((View) app.activity.findViewById(R.id.ms2)).getOnTouchListener());
        ActivityController<SettingsActivity> settings = openSettings(app);
        click(settings, R.id.fabSwitch);
        click(settings, R.id.swipeSwitch);
        click(settings, R.id.animationSwitch);
        back(app, settings);

        // Without animations the converter lays its cards out at once instead of sliding them in.
        assertFalse(MainActivity.animateTransition);
        AppDriver.idle();
        // With the calculator button switched off, floatingButton stays null.
        assertNull(app.activity.floatingButton);
        // The options menu is built on a RoboMenu by calling onCreateOptionsMenu and
        // onPrepareOptionsMenu directly, so the calc item's visibility can be read.
        Menu menu = new RoboMenu(app.activity);
        app.activity.onCreateOptionsMenu(menu);
        app.activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.action_calc).isVisible());
        assertNull(shadowOf((View) app.activity.findViewById(R.id.ms2)).getOnTouchListener());
    }

    /** Reset to defaults undoes saved choices, and the separators agree with the checked button. */
    @Test
    public void resetToDefaults() {
        // Non-default values are stored before start so the reset has something to undo: dark
        // theme, no calculator button, space grouping with comma decimal and radio index 1, AREA
        // true and Length as the last list item.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("THEMEDARK", true).putBoolean("CALC_FAB", false)
                .putString("GROUPING", " ").putString("DECIMAL", ",").putInt("CHECKEDRADIOBUTTON", 1)
                .putBoolean("AREA", true).putString("LISTITEM", "Length").putString("LISTITEM_EN", "Length")
                .commit();
        AppDriver app = new AppDriver().start();
        ActivityController<SettingsActivity> settings = openSettings(app);
        // action_default makes Settings relaunch itself, which is followed before going back.
        shadowOf(settings.get()).clickMenuItem(R.id.action_default);
        settings = followSettingsRestart(settings);
        back(app, settings);
        AppDriver.idle();

        // After the reset the light theme, the calculator button and the Area converter are back.
        assertFalse(MainActivity.darkTheme);
        assertNotNull(app.activity.floatingButton);
        assertTrue(Arrays.asList(app.activity.drawerTitlesEn).contains("Area"));
        app.type(R.id.kilometerEditText, "1.5");
        // Comma grouping with point decimal is back, so 1.5 km shows as "1,500" m.
        assertEquals("1,500", app.text(R.id.meterEditText));
        // Settings is opened once more to check that the checked radio button is comma-dot,
        // matching the separators just used.
        RadioGroup group = (RadioGroup) openSettings(app).get().findViewById(R.id.separatorRadioGroup);
        assertEquals(R.id.commadotRadioButton, group.getCheckedRadioButtonId());
    }
}
