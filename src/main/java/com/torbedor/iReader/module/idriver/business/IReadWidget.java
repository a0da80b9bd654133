/*
 * Declares a reader-side widget, obtained from IBusinessBinder.getReadWidget. It is given a book
 * id, file path and names, and is notified of paging, refreshes, configuration changes and
 * multi-window changes. It can show or hide a reading pendant view and report whether one exists.
 */
package com.torbedor.iReader.module.idriver.business;

import android.content.res.Configuration;

public interface IReadWidget {

    void initDataManager(String bookId, String filePath);

    void setFileName(String name);

    void setBookName(String mBookName);

    void onPaging();

    void refresh(int refreshType);

    void showReadingPendantView();

    void hideReadingPendantView();

    void closeMenu();

    void finish();

    boolean isHaveReadingPendant();

    void onConfigurationChanged(Configuration newConfig);

    void onCustomMultiWindowChanged(boolean isInMultiWindowMode);
}
