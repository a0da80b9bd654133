/*
 * Base for cloud book entries. Subclasses must supply the id and name. Path, pinyin and time fall
 * back to an empty string or zero.
 */
package com.torbedor.iReader.cloud3.vo;

public abstract class CloudBookBase {
    public boolean mSelect;
    public boolean mIsInBookShelf;

    public abstract String getBookId();

    public abstract String getBookName();

    public String getFilePath() {
        return "";
    }

    public String getPinYin() {
        return "";
    }

    public long getTime() {
        return 0;
    }
}
