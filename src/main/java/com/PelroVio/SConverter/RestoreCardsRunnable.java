package com.PelroVio.SConverter;

/**
 * Runnable that calls showCards on the given fragment when it runs.
 */
class RestoreCardsRunnable implements Runnable {
     
    final ForceFragment fragment;
    
    RestoreCardsRunnable(ForceFragment paramForceFragment) {
       this.fragment = paramForceFragment;
    }
    
    public void run()
    {
      this.fragment.showCards();
    }
}
