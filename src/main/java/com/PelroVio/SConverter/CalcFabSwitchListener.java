/*
 * Copies the checked state into SettingsActivity.calcFabEnabled and flags MainActivity for
 * recreation on restart, on every toggle in either direction.
 */
package com.PelroVio.SConverter;

import android.widget.CompoundButton;

class CalcFabSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity settingsActivity;

    CalcFabSwitchListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton radioButton, boolean checked) {
        settingsActivity.calcFabEnabled = checked;
        MainActivity.recreateOnRestart = true;
    }
}
