/*
 * On a click, opens the activity's calculator, then shows its floating button again.
 */
package com.PelroVio.SConverter;

import android.view.View;

class MainActivityClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCalculator();
        activity.floatingButton.show();
    }
}
