package com.PelroVio.SConverter;

import android.view.View;

class DynHideCallback implements DismissCallback 
{
    final ForceFragment fragment;
    
    DynHideCallback(ForceFragment paramForceFragment) {
       this.fragment = paramForceFragment;
    }
    
    /**
     * A swiped dyn card leaves the layout, is flagged hidden and stores index 1, which undo uses
     * to bring it back.
     */
    public void onDismiss(View paramView, Object paramObject)
    {
      paramView.setVisibility(View.GONE);
      ForceFragment.dynHidden = true;
      this.fragment.hiddenIndex = 1;
      this.fragment.hideKeyboard();
      this.fragment.undoBar.show(false, ForceFragment.dynField.getHint().toString() + 
             " " + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
    }
    
    public boolean canDismiss(Object paramObject)
    {
      return true;
    }
 }
