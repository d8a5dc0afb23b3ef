/*
 * Runnable bound to the main activity that closes the drawer holding the shared static drawerList.
 */
package com.PelroVio.SConverter;

import static com.PelroVio.SConverter.MainActivity.drawerList;

class MainActivityRefreshRunnable implements Runnable {
    final MainActivity activity;

    MainActivityRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Closes the drawer whenever this runnable runs.
        activity.drawerLayout.closeDrawer(drawerList);
    }
}
