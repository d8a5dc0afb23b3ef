package com.PelroVio.SConverter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.time.Duration;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives the app from MainActivity as a user would: start, drawer picks, typing, restart. */
final class AppDriver {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    AppDriver start() {
        // Tests reach no outside server: unless a test points it elsewhere, the currency
        // converter's rate server is a closed port on this machine.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        if (!prefs.contains("RATE_SERVER")) {
            prefs.edit().putString("RATE_SERVER", "http://127.0.0.1:9").commit();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return this;
    }

    /** Stops this MainActivity as Android does when leaving it, then starts a new one. */
    AppDriver restart() {
        controller.pause().stop().destroy();
        return start();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Picks a converter in the drawer by its English name. */
    AppDriver pick(String english) {
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        int position = Arrays.asList(activity.drawerTitlesEn).indexOf(english);
        View row = drawer.getAdapter().getView(position, null, drawer);
        drawer.performItemClick(row, position, position);
        idle();
        return this;
    }

    /** Types text into a field as the user would: the field has the focus. */
    static void type(Activity activity, int id, String text) {
        EditText field = (EditText) activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
        idle();
    }

    AppDriver type(int id, String text) {
        type(activity, id, text);
        return this;
    }

    /** The shown number (grouping ',' stripped) is within a relative 1e-4 of expected. */
    static void assertNear(double expected, String shown) {
        assertEquals(shown, expected, Double.parseDouble(shown.replace(",", "")), Math.abs(expected) * 1e-4);
    }

    /** Drives the card's swipe listener: down, moves far right, up; then lets the animations run. */
    static void swipeAway(View card) {
        View.OnTouchListener listener = shadowOf(card).getOnTouchListener();
        long t = SystemClock.uptimeMillis();
        listener.onTouch(card, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 5; i++) {
            listener.onTouch(card, MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 10 + i * 300, 10, 0));
        }
        listener.onTouch(card, MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 1510, 10, 0));
        idle();
    }

    String text(int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
