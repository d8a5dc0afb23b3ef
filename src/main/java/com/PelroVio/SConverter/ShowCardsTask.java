/*
 * Runnable that calls the fragment's showCards(), posted with a delay from onStart().
 */
package com.PelroVio.SConverter;

class ShowCardsTask implements Runnable {
	
	final ShoeSizeFragment fragment;
	
	ShowCardsTask(ShoeSizeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.showCards();
	}
}
