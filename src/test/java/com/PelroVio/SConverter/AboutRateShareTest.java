/*
 * Checks that MainActivity's About, Rate and Share menu items start the intents the test expects,
 * and that the About screen's views follow suit. Each menu click goes through the activity's
 * shadow. The intent it started is then read back with next, and assertView adds checks on the
 * VIEW action and the data string. The About activity is built from the captured intent, so its
 * typeface and image click can be tested. A second pass registers handlers for the two web
 * addresses only, then repeats the image and Rate clicks and expects those web addresses to be
 * opened.
 */
package com.PelroVio.SConverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** About, Rate and Share in MainActivity's menu start what the code says. */
@RunWith(RobolectricTestRunner.class)
public class AboutRateShareTest {

    /**
     * Each call takes the next queued started intent, so calls must follow the clicks in the same
     * order; a missing intent fails here instead of with a NullPointerException later.
     */
    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static void assertView(Activity activity, String uri) {
        Intent intent = next(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    @Test
    public void aboutRateAndShareStartWhatTheCodeSays() {
        AppDriver app = new AppDriver().start();
        shadowOf(app.activity).clickMenuItem(R.id.action_about);
        Intent aboutIntent = next(app.activity);
        assertEquals(AboutActivity.class.getName(), aboutIntent.getComponent().getClassName());
        // Robolectric only records started intents, so the About activity is built from the
        // captured one to get real views.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, aboutIntent).setup().get();
        int[] texts = {R.id.aboutTextView1, R.id.aboutTextView2, R.id.aboutTextView3,
                R.id.aboutTextView4, R.id.aboutTextView5, R.id.aboutTextView6};
        for (int id : texts) {
            // assertSame requires all six text views to hold the activity's own Typeface object,
            // not just an equal one.
            assertSame(about.typeface, ((TextView) about.findViewById(id)).getTypeface());
        }
        // The shadow's font description keeps the asset name the typeface was loaded from.
        assertEquals("roboto_light.ttf", shadowOf(about.typeface).getFontDescription().getFamilyName());
        about.findViewById(R.id.pelroVioImageView).performClick();
        assertView(about, "fb://page/1000000000000000");

        shadowOf(app.activity).clickMenuItem(R.id.action_rate);
        assertView(app.activity, "market://details?id=com.PelroVio.SConverter");

        shadowOf(app.activity).clickMenuItem(R.id.action_share);
        Intent share = next(app.activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Check out this awesome unit converter!\nhttp://play.google.com/store/apps/details?id=com.PelroVio.SConverter",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // With no facebook or store app installed, only a browser: the web addresses open instead.
        String page = "https://www.facebook.com/ExampleStudio";
        String store = "http://play.google.com/store/apps/details?id=com.PelroVio.SConverter";
        // With activity checking on, the shadow application refuses intents that nothing resolves,
        // so the later clicks pass only if they produce one of the two registered web intents.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String web : new String[] {page, store}) {
            // An empty ResolveInfo is enough for the package manager shadow to report a handler
            // for this exact VIEW intent.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        }
        about.findViewById(R.id.pelroVioImageView).performClick();
        assertView(about, page);
        shadowOf(app.activity).clickMenuItem(R.id.action_rate);
        assertView(app.activity, store);
    }
}
