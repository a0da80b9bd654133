package com.torbedor.iReader.read.ui;

/**
 * What was paid for a chapter: price, balance left and the order id.
 */
public class ChapterPayInfo  {
    public int price;
    public int balance;
    public String orderId;
}
