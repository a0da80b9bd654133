/*
 * Contract for a host that holds BaseFragment instances: it handles back presses and exposes the
 * top fragment, the fragment count, lookups by index from the end and by view, and it is told when
 * the fragment at an index is hidden, shown or destroyed.
 */
package com.torbedor.iReader.ui.fragment.base;

import android.view.View;

public interface OnCoverFragmentSateChange {
	
    boolean onBackPress();
    
    /**
     * 返回当前最上层Fragment
     */
    BaseFragment getTopFragment();
    
    boolean isContainerNull();
    
    int getFragmentCount();
    
    BaseFragment getFragmentByLastIndex(int index);
    
    int getFragmentIndexByLast(View view);
    
    View getFragmentView(int index);
    
    boolean isContainTopFragment();
    
    public void onHide(int i);
    
    public void onShow(int i);
    
    public void onDestroy(int i);
    
    public void onDestroy(View v);
    
    public void setAnimating(boolean animating);
}
