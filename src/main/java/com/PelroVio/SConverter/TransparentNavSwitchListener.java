/*
 * Copies the checked state into SettingsActivity.transparentNavEnabled, as either branch assigns
 * the same value as checked, then sets MainActivity.recreateOnRestart on every toggle.
 */
package com.PelroVio.SConverter;

import android.widget.CompoundButton;

class TransparentNavSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity settingsActivity;

    TransparentNavSwitchListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton radioButton, boolean checked) {
        if (checked) settingsActivity.transparentNavEnabled = true;
        else settingsActivity.transparentNavEnabled = false;
        MainActivity.recreateOnRestart = true;
    }
}
