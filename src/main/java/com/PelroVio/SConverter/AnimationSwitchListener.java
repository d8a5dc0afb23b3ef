/*
 * Stores the animation switch's checked state in SettingsActivity.animationEnabled and sets
 * MainActivity.recreateOnRestart on every toggle, whichever way it goes.
 */
package com.PelroVio.SConverter;

import android.widget.CompoundButton;

class AnimationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity settingsActivity;

    AnimationSwitchListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton radioButton, boolean checked) {
        settingsActivity.animationEnabled = checked;
        MainActivity.recreateOnRestart = true;
    }
}
