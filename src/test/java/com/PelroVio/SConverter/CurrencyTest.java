package com.PelroVio.SConverter;

import static com.PelroVio.SConverter.AppDriver.assertNear;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CurrencyTest {

    /** With the code's default rates, typing in a field fills the others (both watchers). */
    @Test
    public void typedAmountFillsEveryOtherCurrency() {
        // Rates not due, so no fetch starts and the default rates stay.
        prefs().edit().putLong("TIMETILLNEXTUPDATE", Long.MAX_VALUE).commit();
        AppDriver app = new AppDriver().start().pick("Currency");

        app.type(R.id.usdEditText, "10");
        assertNear(7.447, app.text(R.id.eurEditText));
        assertNear(1018.4, app.text(R.id.jpyEditText));
        assertNear(81.79, app.text(R.id.arsEditText));

        // ars is watched by RateTextWatcher: its amount goes back through USD to the others.
        app.type(R.id.arsEditText, "8179");
        assertNear(1000, app.text(R.id.usdEditText));
        assertNear(744.7, app.text(R.id.eurEditText));
    }

    /** Due rates come from the stand-in (RATE_SERVER), are kept; a dead server keeps them. */
    @Test
    public void ratesComeFromTheServerAndStayWhenItFails() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        prefs().edit().putString("RATE_SERVER", "http://127.0.0.1:" + port).commit();
        Process server = new ProcessBuilder("java", "stubs/RateServer.java", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(new File("target/rate-server.log")).start();
        AppDriver app = new AppDriver();
        try {
            waitUntilAnswers(port);
            app.start().pick("Currency");
            waitForToast(0);
            assertEquals(app.activity.getString(R.string.update_success), ShadowToast.getTextOfLatestToast());
            String subtitle = app.activity.getActionBar().getSubtitle().toString();
            assertTrue(subtitle, subtitle.matches("Last update: \\d\\d-\\d\\d-\\d\\d, \\d\\d:\\d\\d UTC"));
            app.type(R.id.usdEditText, "10");
            assertEquals("9", app.text(R.id.eurEditText));
        } finally {
            server.destroy();
            server.waitFor();
        }

        // The next start keeps the fetched rates and the subtitle (the next update is an hour away).
        app.restart();
        String subtitle = app.activity.getActionBar().getSubtitle().toString();
        assertTrue(subtitle, subtitle.matches("Last update: \\d\\d-\\d\\d-\\d\\d, \\d\\d:\\d\\d UTC"));
        app.type(R.id.usdEditText, "10");
        assertEquals("9", app.text(R.id.eurEditText));

        // Due again with the server gone: the fail toast shows and the rates stay.
        app.controller.pause().stop().destroy();
        prefs().edit().putLong("TIMETILLNEXTUPDATE", 0L).commit();
        int toasts = ShadowToast.shownToastCount();
        app.start();
        waitForToast(toasts);
        assertEquals(app.activity.getString(R.string.update_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(subtitle, app.activity.getActionBar().getSubtitle().toString());
        app.type(R.id.usdEditText, "10");
        assertEquals("9", app.text(R.id.eurEditText));
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }


    private static void waitUntilAnswers(int port) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress("127.0.0.1", port), 500);
                return;
            } catch (Exception notYet) {
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("stand-in not answering on port " + port);
                }
                Thread.sleep(100);
            }
        }
    }

    /** The fetch runs on a real background thread; its result is posted to the main looper. */
    private static void waitForToast(int shownBefore) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (ShadowToast.shownToastCount() == shownBefore && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no toast", ShadowToast.shownToastCount() > shownBefore);
    }
}
