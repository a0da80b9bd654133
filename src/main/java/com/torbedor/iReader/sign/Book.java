/*
 * Serializable record of a book's type, id, name, url, author and image.
 */
package com.torbedor.iReader.sign;

import java.io.Serializable;

public class Book implements Serializable {
    public int type;
    public String id;
    public String name;
    public String url;
    public String author;
    public String image;
}
