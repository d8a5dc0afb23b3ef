package com.PelroVio.SConverter;

import android.os.Parcelable;
import android.view.View;

/**
 * onDismiss here is where the swiped extra card gets hidden and the undo bar offered.
 */
class ExtraForceUndoListener implements DismissCallback
{
    final ForceFragment undoListenerField;

    ExtraForceUndoListener(ForceFragment forceFragment)
    {
        this.undoListenerField = forceFragment;
    }

    /**
     * Returns true for every token.
     */
    @Override
    public boolean canDismiss(Object token)
    {
        return true;
    }

    @Override
    public void onDismiss(View view, Object token)
    {
        // Index 6 matches the extra-force case in ForceFragment.onUndo.
        view.setVisibility(View.GONE);
        ForceFragment.extraForceHidden = true;
        this.undoListenerField.hiddenIndex = 6;
        this.undoListenerField.hideKeyboard();
        // The message is the card's hint, set from EXTRA_FORCE_NAME, followed by the localized
        // "hidden" string. undoBar exists because this listener is attached only during swipe
        // setup.
        this.undoListenerField.undoBar.show(false, String.valueOf(ForceFragment.extraForceField.getHint()
                .toString()) + " " + this.undoListenerField.getActivity().getResources()
                .getString(R.string.hidden), (Parcelable)null);
    }
}
