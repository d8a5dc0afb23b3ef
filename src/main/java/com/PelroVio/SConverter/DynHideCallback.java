/*
 * Swipe-dismiss callback for ForceFragment's dyne card. It hides the card, sets
 * ForceFragment.dynHidden, records hiddenIndex 1 for undo, hides the keyboard and shows the undo
 * bar with the field's hint plus the hidden string. canDismiss always allows the swipe.
 */
package com.PelroVio.SConverter;

import android.view.View;

class DynHideCallback implements DismissCallback 
{
    final ForceFragment fragment;
    
    DynHideCallback(ForceFragment fragment) {
       this.fragment = fragment;
    }
    
    public void onDismiss(View view, Object token)
    {
      view.setVisibility(View.GONE);
      ForceFragment.dynHidden = true;
      this.fragment.hiddenIndex = 1;
      this.fragment.hideKeyboard();
      this.fragment.undoBar.show(false, ForceFragment.dynField.getHint().toString() + 
             " " + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
    }
    
    public boolean canDismiss(Object token)
    {
      return true;
    }
 }
