/*
 * No-argument callback fired on close, carrying no reason or source.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

/**
 * 书城关闭监听
 */
public interface BookCityCloseListener {

    void onClose();

}
