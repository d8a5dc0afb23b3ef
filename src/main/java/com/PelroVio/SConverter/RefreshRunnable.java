/*
 * Runs the fragment's row-visibility update when posted or executed.
 */
package com.PelroVio.SConverter;

class RefreshRunnable implements Runnable
{
	final CurrencyConverterFragment fragment;
	
	RefreshRunnable(CurrencyConverterFragment currencyconverterfragment)
	{
		fragment = currencyconverterfragment;
	}

	@Override
	public void run()
	{
		fragment.updateRowVisibility();
	}
}
