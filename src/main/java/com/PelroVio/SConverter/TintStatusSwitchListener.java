/*
 * Copies the checked state into SettingsActivity.tintStatusEnabled, as either branch assigns the
 * same value as checked, then flags MainActivity for recreation on restart.
 */
package com.PelroVio.SConverter;

import android.widget.CompoundButton;

class TintStatusSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity settingsActivity;

    TintStatusSwitchListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton radioButton, boolean checked) {
        if (checked) settingsActivity.tintStatusEnabled = true;
        else settingsActivity.tintStatusEnabled = false;
        MainActivity.recreateOnRestart = true;
    }
}
