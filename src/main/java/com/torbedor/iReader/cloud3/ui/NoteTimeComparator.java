/*
 * Orders notes by their style value, smallest first, which is the reverse of NoteListAdapter's
 * order.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.idea.bean.HighlightNote;
import java.util.Comparator;

/** Notes by the time they were made (oldest first). */
public class NoteTimeComparator implements Comparator<Object> {
    private final BookNoteListFragment fragment;

    public NoteTimeComparator(BookNoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object a, Object b) {
        // Both arguments are cast to HighlightNote, so any other object throws ClassCastException.
        return Long.compare(((HighlightNote) a).style, ((HighlightNote) b).style);
    }
}
