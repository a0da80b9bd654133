/*
 * Callback for web view actions that passes the WindowWebView, an int mode and an untyped payload;
 * the MODE constants run from 1 to 4.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

/**
 * 书城webView相关action监听
 */
public interface WebWindowActionListener {

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;

    void onWebAction(WindowWebView wb, int mode, Object obj);

}
