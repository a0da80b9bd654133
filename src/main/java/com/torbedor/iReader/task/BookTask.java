package com.torbedor.iReader.task;

/**
 * A book sync task of the reader (which book it syncs).
 */
public class BookTask {
    public String bookId;
}
