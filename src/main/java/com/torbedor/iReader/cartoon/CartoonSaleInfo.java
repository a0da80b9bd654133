package com.torbedor.iReader.cartoon;

/**
 * What the fee of a comic chapter is: how it is sold (feeType 10: the whole comic), the chapter,
 * the screen type to read it in, and a tip to show.
 */
public class CartoonSaleInfo extends CartoonChapter3 {

    public int chapterId;
    public int screenType;
    public String tip;
}
