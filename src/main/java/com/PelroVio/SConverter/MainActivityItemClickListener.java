/*
 * Turns a drawer list click into a showFragment call, passing the row's label text, its tag, its
 * position and true.
 */
package com.PelroVio.SConverter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MainActivityItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MainActivity activity;

    MainActivityItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Each row must be a LinearLayout whose child at index 1 is a TextView with a non-null
        // tag; otherwise the casts or toString calls throw.
        activity.showFragment(
                ((TextView) ((LinearLayout) view).getChildAt(1)).getText().toString(),
                ((LinearLayout) view).getChildAt(1).getTag().toString(),
                i, true);
    }
}
