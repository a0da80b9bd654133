package com.torbedor.iReader.cartoon;

/**
 * The sale of a cartoon chapter as the page view reports it: the book (f) and chapter (h) ids.
 */
public class CartoonChapter3 extends CartoonFeeInfo {
    /** Book id. */
    public String f;
    /** Chapter id. */
    public int h;
}
