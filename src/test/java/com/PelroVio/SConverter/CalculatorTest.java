/*
 * Opens the Calculator from MainActivity's floating button and checks what its results field shows
 * after sequences of button clicks. press clicks the given ids in order and result reads the
 * field, so each sequence models key-by-key input. The steps build on one another: each continues
 * from the previous result, so reordering them changes every later expectation.
 */
package com.PelroVio.SConverter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /** From the FAB; = follows precedence, continues from the result, keeps it on ÷0; a tap copies it; a digit starts anew, with backspace. */
    @Test
    public void fabCalculatorEvaluatesContinuesAndCopies() {
        AppDriver app = new AppDriver().start();
        app.activity.floatingButton.performClick();
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        // The started intent is only recorded, so the calculator activity is built from it.
        Calculator calc = Robolectric.buildActivity(Calculator.class, intent).setup().get();
        assertEquals(MainActivity.accentColor,
                ((ColorDrawable) calc.findViewById(R.id.calculator_container).getBackground()).getColor());

        // × is replaced by +, and the 5 is deleted again.
        press(calc, R.id.calc_1, R.id.calc_2, R.id.calc_multiply, R.id.calc_plus, R.id.calc_3, R.id.calc_multiply,
                R.id.calc_4, R.id.calc_5, R.id.calc_backspace, R.id.calc_equal);
        // Traced: 12, × replaced by +, 3, ×, 45 cut back to 4 by backspace, so 12+3×4 = 12+12 =
        // 24.
        assertEquals("24", result(calc));
        press(calc, R.id.calc_minus, R.id.calc_4, R.id.calc_divide, R.id.calc_2, R.id.calc_equal);
        // Continues from 24: 24−4÷2 = 24−2 = 22, since ÷ binds first.
        assertEquals("22", result(calc));
        press(calc, R.id.calc_divide, R.id.calc_0, R.id.calc_equal);
        // 22÷0 has no finite value, so the shown result stays 22.
        assertEquals("22", result(calc));

        calc.findViewById(R.id.calc_results).performClick();
        ClipboardManager clipboard = (ClipboardManager) calc.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("22", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        press(calc, R.id.calc_multiply, R.id.calc_1, R.id.calc_0, R.id.calc_0, R.id.calc_0, R.id.calc_equal);
        // 22×1000 = 22000, displayed with a grouping comma.
        assertEquals("22,000", result(calc));
        press(calc, R.id.calc_7);
        // A digit right after = starts a new expression instead of appending to 22,000.
        assertEquals("7", result(calc));
        assertEquals(View.VISIBLE, calc.findViewById(R.id.calc_backspace).getVisibility());
        press(calc, R.id.calc_plus, R.id.calc_1);
        calc.findViewById(R.id.calc_backspace).performLongClick();
        // A long press on backspace clears the whole "7+1" at once.
        assertEquals("", result(calc));
    }

    private static void press(Activity calc, int... ids) {
        for (int id : ids) {
            calc.findViewById(id).performClick();
        }
    }

    private static String result(Activity calc) {
        return ((EditText) calc.findViewById(R.id.calc_results)).getText().toString();
    }
}
