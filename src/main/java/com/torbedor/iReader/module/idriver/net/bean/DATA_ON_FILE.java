/*
 * Public fields for a file result: path, written length, size and modification text.
 */
package com.torbedor.iReader.module.idriver.net.bean;

public class DATA_ON_FILE {
    public String filePathName;
    public int fileWriteLength;
    public int fileSize;
    public String lastModified;
}
