/*
 * Stores the checked state in SettingsActivity.swipeEnabled, with both branches copying exactly
 * the checked value, and flags MainActivity for recreation on restart.
 */
package com.PelroVio.SConverter;

import android.widget.CompoundButton;

class SwipeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity settingsActivity;

    SwipeSwitchListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton radioButton, boolean checked) {
        if (checked) settingsActivity.swipeEnabled = true;
        else settingsActivity.swipeEnabled = false;
        MainActivity.recreateOnRestart = true;
    }
}
