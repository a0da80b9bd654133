package com.torbedor.iReader.cloud3.vo;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.idea.bean.IdeaBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The notes of one book as a whole: its marked passages (highlights) and its page ideas.
 */
public class CloudNote implements Serializable {
    public String bookId;
    public String bookName;
    public ArrayList<BookHighLight> highlights;
    public ArrayList<IdeaBean> ideas;
    /** How many marks, ideas and notes in all the book has. */
    public int highlightCount;
    public int ideaCount;
    public int totalCount;
}
