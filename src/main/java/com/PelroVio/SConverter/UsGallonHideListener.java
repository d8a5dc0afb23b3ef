/*
 * Dismiss callback for VolumeFragment's usGallon row: canDismiss always returns true, and
 * onDismiss hides the view, sets usGallonHidden, writes 0 to undoIndex, hides the keyboard and
 * shows an undo bar.
 */
package com.PelroVio.SConverter;

import android.view.View;

class UsGallonHideListener implements DismissCallback {
    private final VolumeFragment owner;

    UsGallonHideListener(VolumeFragment volumeFragment) {
        owner = volumeFragment;
    }

    @Override
    public boolean canDismiss(Object object) {
        return true;
    }

    @Override
    public void onDismiss(View view, Object object) {
        view.setVisibility(View.GONE);
        VolumeFragment.usGallonHidden = true;
        owner.undoIndex = 0;
        owner.hideKeyboard();
        // usGallonText must have a hint, and the fragment must be attached.
        String message = VolumeFragment.usGallonText.getHint().toString()
                + " " + owner.getActivity().getResources()
                .getString(R.string.hidden);
        owner.undoBarController.showUndoBar(false, message, null);
    }
}
