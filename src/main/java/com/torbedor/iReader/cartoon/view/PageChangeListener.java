/*
 * Listener told the page position and pixel offset while a page scrolls.
 */
package com.torbedor.iReader.cartoon.view;

public interface PageChangeListener {

    void onPageScrolled(int position, int positionOffsetPixels);

}
