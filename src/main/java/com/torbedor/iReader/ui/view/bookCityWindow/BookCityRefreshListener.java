/*
 * No-argument callback for a refresh request, with no page or URL context.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

/**
 * 书城刷新监听
 */
public interface BookCityRefreshListener {

    void onRefresh();

}
