/*
 * Paired callbacks, one for the view being shown and one for it being hidden.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

/**
 * 书城viewVisible监听
 */
public interface BookCityVisibilityListener {

    void onShow();

    void onHide();

}
