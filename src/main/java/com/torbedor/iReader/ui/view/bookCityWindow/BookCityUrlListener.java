/*
 * Callback receiving the changed URL as a String.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

/**
 * 书城URL变化监听
 */
public interface BookCityUrlListener {

    void onUrlChanged(String url);

}
