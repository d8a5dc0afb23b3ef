/*
 * Boots MainActivity under Robolectric and prints the title, the drawer entries and every visible
 * text field under the content frame. It then renders the whole window into a PNG file. It asserts
 * nothing, so it fails only when setup, drawing or file writing throws.
 */
package com.PelroVio.SConverter;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would (Robolectric is the host here), prints what the screen shows and
 * saves a screenshot to target/screen.png. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start and resume, and idling the main looper
        // next runs any work posted during those steps before the screen is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Title: " + activity.getActionBar().getTitle());
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        StringBuilder entries = new StringBuilder();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            // The separator is skipped for index 0, so three items print as "a, b, c".
            entries.append(i == 0 ? "" : ", ").append(drawer.getAdapter().getItem(i));
        }
        System.out.println("Drawer: " + entries);
        printFields(activity.findViewById(R.id.content_frame));
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's size after layout, and the class's NATIVE graphics
        // mode lets draw() fill it with real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the stream cannot be opened if target
        // does not exist there.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first, printing each visible EditText as "[hint] text"; an
     * invisible group is skipped together with all its children.
     */
    private static void printFields(View view) {
        if (view instanceof EditText && view.getVisibility() == View.VISIBLE) {
            TextView field = (TextView) view;
            System.out.println("  [" + field.getHint() + "] " + field.getText());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printFields(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
