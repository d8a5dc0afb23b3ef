/*
 * Builds a floating action button in code and adds it to the activity's R.id.main_frame
 * FrameLayout. The setters record color, icon, gravity and margins and return the builder for
 * chaining, and build() applies them. Sizes and margins are given in dp and converted to pixels
 * with the screen density.
 */
package com.PelroVio.SConverter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 *  Class to setup a floating action button programmatically
 */

public class FloatingActionButtonBuilder {

    int gravity = Gravity.BOTTOM | Gravity.RIGHT;
    int color = 0xffffffff;
    Drawable icon;
    int size = 0;
    float density = 0;
    private FrameLayout.LayoutParams layoutParams;
    private final Activity activity;

    public FloatingActionButtonBuilder(Activity activity) {
        density = activity.getResources().getDisplayMetrics().density;
        // Converts 72 dp to pixels, rounding to the nearest pixel. At density 2.0 this is 72 * 2.0
        // + 0.5 = 144.5, truncated to 144.
        size = (int) (72 * density + 0.5f);
        layoutParams = new FrameLayout.LayoutParams(size,size);
        layoutParams.gravity = gravity;
        this.activity = activity;
    }

    public FloatingActionButton build() {
        FloatingActionButton fab = new FloatingActionButton(activity);
        fab.setFloatingActionButtonColor(color);
        fab.setFloatingActionButtonDrawable(icon);
        // setGravity only stores the value, so the gravity is copied onto the params here.
        // Margins, by contrast, go straight into the params when setMargins is called.
        layoutParams.gravity = gravity;
        // R.id.main_frame must be a FrameLayout in the activity's current layout. Each build adds
        // a new button, and all buttons from one builder share the same params object.
        FrameLayout mainFrame = (FrameLayout) activity.findViewById(R.id.main_frame);
        mainFrame.addView(fab,layoutParams);

        return fab;
    }

    public FloatingActionButtonBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public FloatingActionButtonBuilder setMargins(int left, int top, int right, int bottom) {
        layoutParams.setMargins((int) (left * density + 0.5f),(int) (top * density + 0.5f),(int) (right * density + 0.5f),(int) (bottom * density + 0.5f));
        return this;
    }

    public FloatingActionButtonBuilder setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public FloatingActionButtonBuilder setColor(int color) {
        this.color = color;
        return this;
    }

}
