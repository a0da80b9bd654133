/*
 * Callback that reports the new x and y scroll offsets of an ILibraryTabLinkageItem.
 */
package com.torbedor.iReader.ui.view.widget;

public interface OnScrollChangedListener {

    public void onScrollChanged(ILibraryTabLinkageItem scrollView, int x, int y);

}
