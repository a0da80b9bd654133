package com.torbedor.iReader.idea.bean;

import java.io.Serializable;

/**
 * The note (idea) on a marked passage: which chapter and paragraph it belongs to, and how it is
 * kept (private or public).
 */
public class Idea implements Serializable {

    public long id;
    public long noteId;
    public long highlightId;
    public int type;
    /** 1 only visible to me, 2 a public note. */
    public int notesType;
    /** 1 edited, 2 new. */
    public int noteType;
    public int chapterId;
    public int chapterIndex;
    public String chapterName;
    public double paragraphId;
    public int paragraphOffset;
    public int paragraphSrcOff;
    public int versionId;
}
