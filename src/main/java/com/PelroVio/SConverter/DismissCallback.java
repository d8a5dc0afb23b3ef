package com.PelroVio.SConverter;

/**
 * Name under which most hide listeners implement SwipeDismissTouchListener.OnDismissCallback.
 */
interface DismissCallback extends SwipeDismissTouchListener.OnDismissCallback {
}
