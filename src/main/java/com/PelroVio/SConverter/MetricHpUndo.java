/*
 * Swipe-dismiss callback for PowerFragment's metric horsepower row. Any swipe may dismiss it, and
 * onDismiss then hides the view, sets hideMetricHp, stores undo index 4 and shows the undo bar.
 */
package com.PelroVio.SConverter;

import android.view.View;

// Power
class MetricHpUndo implements DismissCallback {
    final PowerFragment unitFragment;

    MetricHpUndo(PowerFragment powerFragment) {
        unitFragment = powerFragment;
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }

    @Override
    public void onDismiss(View viewHide, Object token) {
        viewHide.setVisibility(View.GONE);
        PowerFragment.hideMetricHp = true;
        // Index 4 differs from the 3 and 5 used by MegawattUndo and HorsepowerUndo, so the slot
        // identifies this row.
        unitFragment.undoIndex = 4;
        unitFragment.hideKeyboard();
        unitFragment.undoBar.show(false, PowerFragment.metricHpInput.getHint().toString() + " "
                + unitFragment.getActivity().getResources().getString(R.string.hidden), null);
    }
}
