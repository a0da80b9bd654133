/*
 * Cached link between a book and a related listening book, valid when either related id is
 * positive.
 */
package com.torbedor.iReader.voice.entity;

/**
 * <pre>
 *     desc   : 和一起听的关联关系
 * </pre>
 */
public class Relation {

    public static final int RELATION_NONE = 0;
    public static final int RELATION_BY_CHAPTEER = 1;
    public static final int RELATION_BY_BOOK = 2;

    public long id;

    public int          bookId;
    public int          relationBookId;
    public int          relationFineBookId;
    public String       relationListener;
    public int          relationType;
    public int          relationBookType;
    public long         time;

    public boolean isExpired() {
        // Expires once more than 7,200,000 ms (2 hours) have passed since time.
        return System.currentTimeMillis() - time > (2 * 60 * 60 * 1000); // 缓存关系2小时
    }

    public boolean isRelationByChapter() {
        // Checks relationBookType, not relationType, against RELATION_BY_CHAPTEER.
        return relationBookType == RELATION_BY_CHAPTEER;
    }

    public boolean isValid() {
        return relationBookId > 0 || relationFineBookId > 0;
    }
}
