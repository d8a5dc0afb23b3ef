package com.PelroVio.SConverter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Round button drawn in code and placed by FloatingActionButtonBuilder: a filled circle with a
 * soft shadow and the icon centred on it. The circle is darker while pressed.
 */
public class FloatingActionButton extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int color;
    private int pressedColor;
    private Drawable drawable;
    private boolean hidden;

    public FloatingActionButton(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        circlePaint.setStyle(Paint.Style.FILL);
        // 4 dp of blur, 2 dp down. A shadow layer on a shape is drawn only in software.
        circlePaint.setShadowLayer(4 * density, 0, 2 * density, 0x66000000);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * The pressed colour is the same hue with its brightness lowered by a fifth.
     */
    public void setFloatingActionButtonColor(int color) {
        this.color = color;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        pressedColor = Color.HSVToColor(Color.alpha(color), hsv);
        invalidate();
    }

    public void setFloatingActionButtonDrawable(Drawable drawable) {
        this.drawable = drawable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // 8 dp less than half the bounds leaves room for the shadow: 72 dp bounds give a 56 dp
        // circle.
        float radius = Math.min(centerX, centerY) - 8 * density;
        circlePaint.setColor(isPressed() ? pressedColor : color);
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        if (drawable != null) {
            int left = (getWidth() - drawable.getIntrinsicWidth()) / 2;
            int top = (getHeight() - drawable.getIntrinsicHeight()) / 2;
            drawable.setBounds(left, top, left + drawable.getIntrinsicWidth(), top + drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        }
    }

    /**
     * View.onTouchEvent sets the pressed state and performs the click; this only redraws the
     * circle in the matching colour.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    /**
     * Scales the button back in. Does nothing if it is already shown.
     */
    public void show() {
        if (hidden) {
            hidden = false;
            animate().scaleX(1f).scaleY(1f).setDuration(200)
                    .setInterpolator(new AccelerateDecelerateInterpolator()).start();
        }
    }

    /**
     * Scales the button out to nothing. Does nothing if it is already hidden.
     */
    public void hide() {
        if (!hidden) {
            hidden = true;
            animate().scaleX(0f).scaleY(0f).setDuration(200)
                    .setInterpolator(new AccelerateDecelerateInterpolator()).start();
        }
    }

    /**
     * Puts the button back to shown and unpressed at once, for example after returning from the
     * calculator.
     */
    public void refresh() {
        animate().cancel();
        hidden = false;
        setScaleX(1f);
        setScaleY(1f);
        setPressed(false);
        invalidate();
    }
}
