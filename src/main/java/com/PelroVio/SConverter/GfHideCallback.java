/*
 * Swipe-dismiss callback for ForceFragment's gram-force card. It hides the card, sets
 * ForceFragment.gfHidden, records hiddenIndex 3 for undo, hides the keyboard and shows the undo
 * bar with the field's hint plus the hidden string. canDismiss always allows the swipe.
 */
package com.PelroVio.SConverter;

import android.view.View;

class GfHideCallback implements DismissCallback
{
    final ForceFragment fragment;
    
    GfHideCallback(ForceFragment fragment) {
       this.fragment = fragment;
    }
    
    public void onDismiss(View view, Object token)
    {
      view.setVisibility(View.GONE);
      ForceFragment.gfHidden = true;
      this.fragment.hiddenIndex = 3;
      this.fragment.hideKeyboard();
      this.fragment.undoBar.show(false, ForceFragment.gfField.getHint().toString() + 
             " " + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
    }
    
    public boolean canDismiss(Object token)
    {
      return true;
    }
 }
