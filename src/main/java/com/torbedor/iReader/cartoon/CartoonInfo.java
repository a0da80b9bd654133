/*
 * Holds one page's index, pixel size, title and offset.
 */
package com.torbedor.iReader.cartoon;

public class CartoonInfo {
    public int pageIndex;
    public int height;
    public int width;
    public String title;
    public int offset;
}
