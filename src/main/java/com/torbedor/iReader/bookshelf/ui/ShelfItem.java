package com.torbedor.iReader.bookshelf.ui;

/**
 * A cell of the bookshelf: its type (1 book, 2 folder) and its name (the folder's class name).
 */
public class ShelfItem {

    public int type;
    public String name;
}
