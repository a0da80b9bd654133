package com.dalralia.ireadersdk;

/**
 * A book of the reader's shelf as handed to the host app (ids and type as text).
 */
public class Book {

    public String bookId;
    public String bookName;
    public String bookCoverPath;
    public String bookType;
    /** The cover picture's url. */
    public String bookPic;
}
