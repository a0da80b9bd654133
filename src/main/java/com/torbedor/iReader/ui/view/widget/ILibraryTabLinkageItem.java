/*
 * Contract for a scrollable item that reports whether it can scroll up, its scroll offset, and
 * changes to its scroll.
 */
package com.torbedor.iReader.ui.view.widget;

public interface ILibraryTabLinkageItem {

    boolean canScrollUp();

    int getCustomScrollY();

    void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener);
}
