/*
 * Swipe-dismiss callback for AccelerationFragment's fts2 card. It hides the card, sets
 * AccelerationFragment.fts2Enabled to true, records undoIndex 1, hides the keyboard and shows the
 * undo bar with the field's hint plus the hidden string. canDismiss always allows the swipe.
 */
package com.PelroVio.SConverter;

import android.view.View;

class Fts2HideListener implements DismissCallback
{
    final AccelerationFragment fragment;
    
    Fts2HideListener(AccelerationFragment fragment) {
       this.fragment = fragment;
    }
    
    public void onDismiss(View view, Object token)
    {
      view.setVisibility(View.GONE);
      AccelerationFragment.fts2Enabled = true;
      this.fragment.undoIndex = 1;
      this.fragment.hideKeyboard();
      this.fragment.undoBar.show(false, AccelerationFragment.fts2EditText.getHint().toString() + 
             " " + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
    }
    
    public boolean canDismiss(Object token)
    {
      return true;
    }
 }
