package com.torbedor.iReader.cartoon;

import java.io.Serializable;

/**
 * What a cartoon chapter's sale panel shows: the book, the price, the sale tag, and whether the
 * book is sold whole (feeType 10) or chapters can also be bought together.
 */
public class CartoonFeeInfo implements Serializable {
    public String bookName;
    /** Price in yuan. */
    public double price;
    public String saleTag;
    public int feeType;
    public boolean showBatchBuy;
}
