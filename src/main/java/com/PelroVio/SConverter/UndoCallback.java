/*
 * Receives the token stored by the last UndoBar.show call when the undo button is pressed.
 */
package com.PelroVio.SConverter;

import android.os.Parcelable;

public interface UndoCallback {
	public void onUndo(Parcelable token);
}
