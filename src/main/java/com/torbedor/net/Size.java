/*
 * Plain mutable holder for an integer width and height.
 */
package com.torbedor.net;

public class Size {
    public int width;
    public int height;
}
