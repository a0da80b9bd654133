/*
 * Holds a loaded book, its chapter list, and any exception raised.
 */
package com.torbedor.iReader.voice.entity;

import java.util.List;

public class MediaDataResult {
    public MediaBookItem      book;
    public List<MediaChapterItem> chapters;
    public Exception          ex;
}
