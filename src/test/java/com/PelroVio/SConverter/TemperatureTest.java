package com.PelroVio.SConverter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TemperatureTest {

    /** Swipes a card far to the right through its own OnTouchListener, then lets it animate out. */
    private static void swipeAway(View card) {
        View.OnTouchListener listener = shadowOf(card).getOnTouchListener();
        long t = SystemClock.uptimeMillis();
        listener.onTouch(card, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 5; i++) {
            listener.onTouch(card, MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 10 + 400 * i, 10, 0));
        }
        listener.onTouch(card, MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 2010, 10, 0));
        AppDriver.idle();
    }

    /** J17: C, F, K and a saved custom unit (1 °C = 2) convert; Kelvin hides on a swipe until Undo. */
    @Test
    public void convertsAndHidesKelvinUntilUndo() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("EXTRA_TEMPERATURE", false).putString("EXTRA_TEMPERATURE_NAME", "Double")
                .putFloat("EXTRA_TEMPERATURE_VALUE", 2f).commit();
        AppDriver app = new AppDriver().start().pick("Temperature");
        app.type(R.id.celsiusEditText, "100");
        assertEquals("212", app.text(R.id.fahrenheitEditText));
        assertEquals("373.15", app.text(R.id.kelvinEditText));
        assertEquals("200", app.text(R.id.extraTemperatureEditText));
        app.type(R.id.fahrenheitEditText, "-40");
        assertEquals("-40", app.text(R.id.celsiusEditText));

        View kelvin = app.activity.findViewById(R.id.kelvin);
        swipeAway(kelvin);
        assertEquals(View.GONE, kelvin.getVisibility());
        assertEquals("Kelvin hidden", ((TextView) app.activity.findViewById(R.id.undobar_message)).getText().toString());
        app.activity.findViewById(R.id.undobar_button).performClick();
        AppDriver.idle();
        assertEquals(View.VISIBLE, kelvin.getVisibility());
    }
}
