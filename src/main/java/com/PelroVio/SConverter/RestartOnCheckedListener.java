/*
 * Stores the checked state in SettingsActivity.themeDark, then finishes the settings activity and
 * starts it again with its own intent, using a fade-in/fade-out transition, and flags MainActivity
 * for recreation.
 */
package com.PelroVio.SConverter;

import android.content.Intent;
import android.widget.CompoundButton;

class RestartOnCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity settingsActivity;

    RestartOnCheckedListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton radioButton, boolean checked) {
        settingsActivity.themeDark = checked;
        // The intent is read before finish(), so the restarted screen gets the same launch intent.
        Intent intent = settingsActivity.getIntent();
        settingsActivity.finish();
        settingsActivity.startActivity(intent);
        settingsActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        MainActivity.recreateOnRestart = true;
    }
}
