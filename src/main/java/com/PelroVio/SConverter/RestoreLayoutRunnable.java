/*
 * Calls updateLayouts on its fragment; onStart posts it with a 300 ms delay during animated
 * transitions.
 */
package com.PelroVio.SConverter;

class RestoreLayoutRunnable implements Runnable{
	
    final NumeralSystemsFragment owner;
	
    RestoreLayoutRunnable(NumeralSystemsFragment owner) {
        this.owner = owner;
    }
    
	@Override
	public void run() {
		owner.updateLayouts();
	}

}
