package com.torbedor.iReader.cartoon;

/**
 * How a comic book is opened in one screen orientation (1 portrait, 2 landscape): the open types
 * and reading type kept in the database, and the place (chapter, page) reading was at.
 */
public class CartoonOpenMode {

    public String bookId;
    public int screenMode;
    public int initialOpenType;
    public int customOpenType;
    public int readType;
    public int orientation;
    public int screenOrientationType;
    public int chapterIndex;
    public int pageIndex;
}
