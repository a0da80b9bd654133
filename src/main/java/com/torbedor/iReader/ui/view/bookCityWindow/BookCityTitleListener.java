/*
 * Callback receiving the changed title as a String.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

/**
 * 书城title变化监听
 */
public interface BookCityTitleListener {

    void onTitleChanged(String title);

}
