/*
 * When run, calls showCards on the ForceFragment it was given, so that call can be deferred as a
 * Runnable.
 */
package com.PelroVio.SConverter;

class RestoreCardsRunnable implements Runnable {
     
    final ForceFragment fragment;
    
    RestoreCardsRunnable(ForceFragment fragment) {
       this.fragment = fragment;
    }
    
    public void run()
    {
      this.fragment.showCards();
    }
}
