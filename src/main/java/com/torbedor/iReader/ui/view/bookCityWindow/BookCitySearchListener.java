/*
 * Callback receiving the search as a URL string.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

/**
 * 书城搜索监听
 */
public interface BookCitySearchListener {

    void onSearch(String url);

}
