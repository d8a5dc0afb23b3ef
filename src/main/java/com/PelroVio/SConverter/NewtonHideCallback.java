/*
 * Swipe-dismiss callback for ForceFragment's newton card. It hides the card, sets
 * ForceFragment.newtonHidden, records hiddenIndex 0 for undo, hides the keyboard and shows the
 * undo bar with the field's hint plus the hidden string. canDismiss always allows the swipe.
 */
package com.PelroVio.SConverter;

import android.view.View;

class NewtonHideCallback implements DismissCallback 
{
    final ForceFragment fragment;
    
    NewtonHideCallback(ForceFragment fragment) {
       this.fragment = fragment;
    }
    
    public void onDismiss(View view, Object token)
    {
      view.setVisibility(View.GONE);
      ForceFragment.newtonHidden = true;
      this.fragment.hiddenIndex = 0;
      this.fragment.hideKeyboard();
      this.fragment.undoBar.show(false, ForceFragment.newtonField.getHint().toString() + 
             " " + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
    }
    
    public boolean canDismiss(Object token)
    {
      return true;
    }
 }
