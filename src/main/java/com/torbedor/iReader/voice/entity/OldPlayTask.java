/*
 * Serializable record of an older playback position: book, chapter, and cached duration and
 * position, with a toString that lists every field.
 */
package com.torbedor.iReader.voice.entity;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 保存老版本数据（图书，章节保存位置）
 * </pre>
 */
public class OldPlayTask implements Serializable {
    public int bookId;
    public String bookName;
    public int chapterId;
    public String chapterName;
    public int duration;        //本地缓存
    public int position;      //本地缓存

    @Override
    public String toString() {
        // Names are single-quoted, so a null name prints as 'null'.
        return "OldPlayTask{" +
                "bookId=" + bookId +
                ", bookName='" + bookName + '\'' +
                ", chapterId=" + chapterId +
                ", chapterName='" + chapterName + '\'' +
                ", duration=" + duration +
                ", position=" + position +
                '}';
    }
}
