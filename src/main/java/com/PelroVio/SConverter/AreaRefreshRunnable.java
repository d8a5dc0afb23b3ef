/*
 * Wraps the fragment's updateLayoutVisibility call in a Runnable so it can be handed off and run
 * later.
 */
package com.PelroVio.SConverter;

class AreaRefreshRunnable implements Runnable {
   final AreaFragment fragment;

   AreaRefreshRunnable(AreaFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      fragment.updateLayoutVisibility();
   }
}
