/*
 * Redraws the note list after a note has changed.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.idea.bean.HighlightNote;

/** Shows a changed note in the list again. */
public class RefreshNoteRunnable implements Runnable {
    private final BookNoteListFragment fragment;
    private final HighlightNote note;

    public RefreshNoteRunnable(BookNoteListFragment fragment, HighlightNote note) {
        this.fragment = fragment;
        this.note = note;
    }

    @Override
    public void run() {
        // The note is found by indexOf; when it is not in the list, no row is replaced but the
        // list is still redrawn.
        int position = fragment.adapter.indexOf(note);
        if (position >= 0) {
            fragment.adapter.setItem(position, note);
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
