/*
 * Callback receiving a selected page id; the four PAGE constants number pages 1 to 4, with no zero
 * value.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

/**
 * 书城page选择监听
 */
public interface BookCityPageListener {

    public static final int PAGE_ONE = 1;
    public static final int PAGE_TWO = 2;
    public static final int PAGE_THREE = 3;
    public static final int PAGE_FOUR = 4;

    void onPageSelected(int id);

}
