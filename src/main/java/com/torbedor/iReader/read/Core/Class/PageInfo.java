package com.torbedor.iReader.read.Core.Class;

/**
 * The page the reader shows: chapter index, page index in the chapter and page count.
 */
public class PageInfo {
    public int chapIndex;
    public int pageIndex;
    public int pageCount;
}
