package com.torbedor.iReader.cloud3.ui;

import android.view.View;
import com.torbedor.iReader.cloud3.vo.PagerChangeListener;
import com.torbedor.iReader.idea.bean.HighlightNote;

/** The note list's rows: a chosen row is remembered for the editor's answer; a deleted one slides out and leaves the book's notes. */
public class NoteChangeListener implements PagerChangeListener {
    private final BookNoteListFragment fragment;

    public NoteChangeListener(BookNoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoteSelected(int position, HighlightNote note) {
        fragment.selectedPosition = position;
    }

    @Override
    public void onNoteDelete(View row, HighlightNote note) {
        fragment.animateSlideOut(row, true, note);
    }
}
