/*
 * Radio group listener that ignores which button id arrives and, on any checked change, sets the
 * static MainActivity.recreateOnRestart flag to true.
 */
package com.PelroVio.SConverter;

import android.widget.RadioGroup;

class SettingsRadioListener implements RadioGroup.OnCheckedChangeListener {
    final SettingsActivity activity;

    SettingsRadioListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        MainActivity.recreateOnRestart = true;
    }
}
