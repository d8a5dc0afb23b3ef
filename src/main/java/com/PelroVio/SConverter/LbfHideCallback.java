/*
 * Swipe-dismiss callback for ForceFragment's lbf card. It hides the card, sets
 * ForceFragment.lbfHidden, records hiddenIndex 4 for undo, hides the keyboard and shows the undo
 * bar with the field's hint plus the hidden string. canDismiss always allows the swipe.
 */
package com.PelroVio.SConverter;

import android.view.View;

class LbfHideCallback implements DismissCallback
{
    final ForceFragment fragment;
    
    LbfHideCallback(ForceFragment fragment) {
       this.fragment = fragment;
    }
    
    public void onDismiss(View view, Object token)
    {
      view.setVisibility(View.GONE);
      ForceFragment.lbfHidden = true;
      this.fragment.hiddenIndex = 4;
      this.fragment.hideKeyboard();
      this.fragment.undoBar.show(false, ForceFragment.lbfField.getHint().toString() + 
             " " + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
    }
    
    public boolean canDismiss(Object token)
    {
      return true;
    }
 }
