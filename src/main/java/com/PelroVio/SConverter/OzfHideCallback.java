package com.PelroVio.SConverter;

import android.view.View;

class OzfHideCallback implements DismissCallback
{
    final ForceFragment fragment;
    
    OzfHideCallback(ForceFragment paramForceFragment) {
       this.fragment = paramForceFragment;
    }
    
    /**
     * The swiped ozf card is removed from layout, flagged hidden and recorded as index 5; undo
     * restores it from that index.
     */
    public void onDismiss(View paramView, Object paramObject)
    {
      paramView.setVisibility(View.GONE);
      ForceFragment.ozfHidden = true;
      this.fragment.hiddenIndex = 5;
      this.fragment.hideKeyboard();
      this.fragment.undoBar.show(false, ForceFragment.ozfField.getHint().toString() + 
             " " + this.fragment.getActivity().getResources().getString(R.string.hidden), null);          
    }
    
    public boolean canDismiss(Object paramObject)
    {
      return true;
    }
 }
