package com.PelroVio.SConverter;

import static com.PelroVio.SConverter.MainActivity.actionBar;
import static com.PelroVio.SConverter.MainActivity.calcFabEnabled;
import static com.PelroVio.SConverter.MainActivity.drawerList;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class MainDrawerToggle extends ActionBarDrawerToggle {
    final MainActivity activity;

    /**
     * activity supplies the titles, menu and floating button. hostActivity, the layout and the three
     * resource ids go unchanged to the superclass constructor.
     */
    MainDrawerToggle(MainActivity activity, Activity hostActivity, DrawerLayout drawerlayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(hostActivity, drawerlayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    // Drawer opened: show the app title, hide the keyboard and hide the button.
    @Override
    public void onDrawerOpened(View v) {
        super.onDrawerOpened(v);
        actionBar.setTitle(activity.originalTitle);
        activity.invalidateOptionsMenu();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view in the window gives a usable token; drawerList's is used here.
        imm.hideSoftInputFromWindow(drawerList.getWindowToken(), 0);
        if (calcFabEnabled) {
            activity.floatingButton.hide();
        }
    }

    // Drawer closed: restore the converter's title and show the button again.
    @Override
    public void onDrawerClosed(View v) {
        super.onDrawerClosed(v);
        actionBar.setTitle(activity.currentTitle);
        activity.invalidateOptionsMenu();
        if (calcFabEnabled) {
            activity.floatingButton.show();
        }
    }
}
