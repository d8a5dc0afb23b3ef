package com.PelroVio.SConverter;

/**
 * Top-level name under which the length hint listeners implement
 * SwipeDismissTouchListener.OnDismissCallback.
 */
interface OnDismissCallback extends SwipeDismissTouchListener.OnDismissCallback {
}
