package com.PelroVio.SConverter;

/**
 * Wraps updateLayoutVisibility so it can be handed anywhere a Runnable is accepted.
 */
class RefreshRunnable7 implements Runnable {
   final AreaFragment fragment;

   RefreshRunnable7(AreaFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      fragment.updateLayoutVisibility();
   }
}
