/*
 * Finishes a note's delete once its slide-out animation ends: a stored highlight leaves the
 * database, the fragment's counts drop, and the row leaves the adapter. Start and repeat do
 * nothing.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.animation.Animation;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.idea.bean.HighlightNote;

/** A deleted note has slid out: it leaves the database and the counts, and its row closes up. */
public class SlideOutAnimationListener implements Animation.AnimationListener {
    private final BookNoteListFragment fragment;
    private final HighlightNote note;

    public SlideOutAnimationListener(BookNoteListFragment fragment, HighlightNote note) {
        this.fragment = fragment;
        this.note = note;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only highlights are deleted from the database here; other notes only leave the counts
        // and the list.
        if (note instanceof BookHighLight) {
            DBAdapter.getInstance().deleteHighLight(note.id);
        }
        // The counts drop before the adapter removes the note, and notifyDataSetChanged then
        // redraws the list without its row.
        fragment.decrementNoteCounts(note);
        fragment.adapter.remove(note);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
