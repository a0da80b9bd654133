/*
 * Pairs a name with an array of integer offsets.
 */
package com.torbedor.iReader.read.Book;

public class BookIndex {
    public String name;
    public int[]  offsets;
}
