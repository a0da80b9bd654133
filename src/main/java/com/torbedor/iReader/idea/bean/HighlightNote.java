package com.torbedor.iReader.idea.bean;

import java.io.Serializable;

/**
 * A marked passage of a book: where it starts and ends, its text (summary), the note written on
 * it (remark), and when it was made (style holds the time).
 */
public class HighlightNote implements Serializable {

    public long id;
    public long bookId;
    public String unique;
    public String positionS;
    public String positionE;
    public String summary;
    public String remark;
    public long style;

    /** Whether only its writer sees the note; marks without a note are private. */
    public boolean isPrivate() {
        return remark == null || remark.length() == 0;
    }
}
