/*
 * Swipe-dismiss callback for ForceFragment's ozf card. It hides the card, sets
 * ForceFragment.ozfHidden, records hiddenIndex 5 for undo, hides the keyboard and shows the undo
 * bar with the field's hint plus the hidden string. canDismiss always allows the swipe.
 */
package com.PelroVio.SConverter;

import android.view.View;

class OzfHideCallback implements DismissCallback
{
    final ForceFragment fragment;
    
    OzfHideCallback(ForceFragment fragment) {
       this.fragment = fragment;
    }
    
    public void onDismiss(View view, Object token)
    {
      view.setVisibility(View.GONE);
      ForceFragment.ozfHidden = true;
      this.fragment.hiddenIndex = 5;
      this.fragment.hideKeyboard();
      this.fragment.undoBar.show(false, ForceFragment.ozfField.getHint().toString() + 
             " " + this.fragment.getActivity().getResources().getString(R.string.hidden), null);          
    }
    
    public boolean canDismiss(Object token)
    {
      return true;
    }
 }
