/*
 * Swipe-dismiss callback for ForceFragment's kgf card. It hides the card, sets
 * ForceFragment.kgfHidden, records hiddenIndex 2 for undo, hides the keyboard and shows the undo
 * bar with the field's hint plus the hidden string. canDismiss always allows the swipe.
 */
package com.PelroVio.SConverter;

import android.view.View;

class KgfHideCallback implements DismissCallback 
{
    final ForceFragment fragment;
    
    KgfHideCallback(ForceFragment fragment) {
       this.fragment = fragment;
    }
    
    public void onDismiss(View view, Object token)
    {
      view.setVisibility(View.GONE);
      ForceFragment.kgfHidden = true;
      this.fragment.hiddenIndex = 2;
      this.fragment.hideKeyboard();
      this.fragment.undoBar.show(false, ForceFragment.kgfField.getHint().toString() + 
             " " + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
    }
    
    public boolean canDismiss(Object token)
    {
      return true;
    }
 }
