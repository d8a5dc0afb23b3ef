/*
 * Styleable attribute ids for a float label layout; each index constant points into the
 * FloatLabelLayout array.
 */
package com.PelroVio.SConverter;

public final class FloatLabelLayoutStyleable {
    public static final int[] FloatLabelLayout = new int[]{2130771968, 2130771969};
    public static final int FloatLabelLayout_floatLabelSidePadding = 1;
    public static final int FloatLabelLayout_floatLabelTextAppearance = 0;
}
