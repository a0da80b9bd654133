/*
 * Opens the notes of a tapped notebook.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.cloud3.vo.NoteBook;

/**
 * A tapped notebook opens its notes.
 */
public class NoteBookClickListener implements NoteBookAdapter.OnNoteBookClickListener {
    private final ActivityMyCloudNoteList mActivity;

    public NoteBookClickListener(ActivityMyCloudNoteList activity) {
        mActivity = activity;
    }

    @Override
    public void onNoteBookClick(NoteBook noteBook) {
        // The activity opens the notebook's fragment.
        mActivity.openNoteBookFragment(noteBook);
    }
}
