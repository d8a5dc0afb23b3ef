/*
 * Wraps a single EditText in a FrameLayout and puts a small TextView label above it that carries
 * the EditText's hint. The constructor builds the label from styled attributes and adds it first.
 * addView then catches the EditText from inflation, pins it to the bottom with room above for the
 * label, and attaches LabelTextWatcher and FloatLabelFocusListener to it. showLabel and hideLabel
 * fade and slide the label, and showLabel needs the EditText to be set.
 */
package com.PelroVio.SConverter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class FloatLabelLayout extends FrameLayout { 
	
    private EditText editText;
    final TextView label;
    
    public FloatLabelLayout() {
        this(null);
    }
 
    public FloatLabelLayout(final Context context) {
        this(context, null);
    }
 
    public FloatLabelLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public FloatLabelLayout(final Context context, final AttributeSet attrs, final int defaultStyle) {
        super(context, attrs, defaultStyle);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatLabelLayout);
        // Styled attribute 1 sets the horizontal padding (default 12 dp) and attribute 0 the text
        // appearance (default small text).
        final int padding = a.getDimensionPixelSize(1, dpToPx(12));
        label = new TextView(context);
        label.setPadding(padding, 0, padding, 0);
        // Starts INVISIBLE rather than GONE, so it keeps its height and the EditText's top margin
        // stays correct.
        label.setVisibility(INVISIBLE);
        label.setTypeface(MainActivity.robotoLight);
        label.setTextAppearance(context, a.getResourceId(0, android.R.style.TextAppearance_Small));
        // The label passes through the overridden addView as a non-EditText child.
        addView(label, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        a.recycle();
    }
 
    /**
     * Conversion to pixels.
     * @param dp
     * @return pixels
     */
    private int dpToPx(float dp) {
        // The cast truncates, e.g. 12 dp at density 1.5 gives 18 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
    
    final void showLabel() {
    	label.setText(editText.getHint());
        label.setVisibility(View.VISIBLE);
        label.setAlpha(0f);
        // Starts one label height lower and rises into place over 150 ms.
        label.setTranslationY(label.getHeight());
        label.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(150)
                .setListener(null)
                .start();
    }
 
    final void hideLabel() {
        label.setAlpha(1f);
        label.setTranslationY(0f);
        // A zero duration hides the label at once, and FloatLabelHideListener receives the end of
        // the animation.
        label.animate()
                .alpha(0f)
                .translationY(label.getHeight())
                .setDuration(0)
                .setListener(new FloatLabelHideListener(this))
                .start();
    }
 
    private void setEditText(final EditText editText) {
        this.editText = editText;
        this.editText.addTextChangedListener(new LabelTextWatcher(this));
        this.editText.setOnFocusChangeListener(new FloatLabelFocusListener(this));
        label.setText(this.editText.getHint());
    }
 
    /**
     * AddView in XML coming from LayoutInflater
     *
     * @param child Child View
     * @param index Child index
     * @param params Layout params
     */
    @Override
    public final void addView(final View child, int index, final ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {
            if (editText != null) {
                // Only one EditText is allowed; a second one throws.
                throw new IllegalArgumentException("We already have an EditText, can only have one");
            }
            final LayoutParams flparams = new LayoutParams(params);
            flparams.gravity = Gravity.BOTTOM;
            // The top margin equals the label's text size in pixels, which leaves space for the
            // label above the EditText.
            flparams.topMargin = (int) label.getTextSize();
            setEditText((EditText) child);
            super.addView(child, index, flparams);
        } else {
            // Carry on adding the View...
            super.addView(child, index, params);
        }
    }
    
    public EditText getEditText() {
        return editText;
    }
 
    public TextView getLabel() {
        return label;
    }
}
