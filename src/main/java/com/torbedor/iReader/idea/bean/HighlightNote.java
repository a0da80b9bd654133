package com.torbedor.iReader.idea.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A marked passage of a book: where it starts and ends, its text (summary), the note written on
 * it (remark), and when it was made (style holds the time).
 */
public abstract class HighlightNote implements Serializable, UITypeProvider {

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

    /** The mark as the JSON a backup or cloud upload sends. */
    public abstract JSONObject getJSONObject();

    /** Whether the positions are percentages of the book rather than engine positions. */
    public abstract boolean isPercent();

    /** 1 a plain mark, 2 a mark with a note. */
    public abstract int getIdeaType();
}
