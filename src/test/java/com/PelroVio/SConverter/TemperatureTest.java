/*
 * Robolectric test that seeds a custom temperature unit in the default preferences and opens the
 * Temperature converter through AppDriver. It checks conversions in both directions, then hides
 * the Kelvin row and restores it with the undo bar.
 */
package com.PelroVio.SConverter;

import static com.PelroVio.SConverter.AppDriver.swipeAway;
import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TemperatureTest {


    /** C, F, K and a saved custom unit (1 °C = 2) convert; Kelvin hides on a swipe until Undo. */
    @Test
    public void convertsAndHidesKelvinUntilUndo() {
        // The preferences are written before start so the converter finds the custom unit; with
        // factor 2, 100 °C gives 200.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("EXTRA_TEMPERATURE", false).putString("EXTRA_TEMPERATURE_NAME", "Double")
                .putFloat("EXTRA_TEMPERATURE_VALUE", 2f).commit();
        AppDriver app = new AppDriver().start().pick("Temperature");
        app.type(R.id.celsiusEditText, "100");
        // 100 × 9/5 + 32 = 212 °F, and 100 + 273.15 = 373.15 K.
        assertEquals("212", app.text(R.id.fahrenheitEditText));
        assertEquals("373.15", app.text(R.id.kelvinEditText));
        assertEquals("200", app.text(R.id.extraTemperatureEditText));
        // -40 is where the Celsius and Fahrenheit scales agree, so the reverse direction returns
        // the same figure.
        app.type(R.id.fahrenheitEditText, "-40");
        assertEquals("-40", app.text(R.id.celsiusEditText));

        View kelvin = app.activity.findViewById(R.id.kelvin);
        swipeAway(kelvin);
        assertEquals(View.GONE, kelvin.getVisibility());
        assertEquals("Kelvin hidden", ((TextView) app.activity.findViewById(R.id.undobar_message)).getText().toString());
        app.activity.findViewById(R.id.undobar_button).performClick();
        // The looper is drained after the click so the restored visibility is applied before it is
        // checked.
        AppDriver.idle();
        assertEquals(View.VISIBLE, kelvin.getVisibility());
    }
}
