/*
 * Moves the reader to where a cloud note points. The reader splits the first highlight's position
 * string into a chapter id and page index, and openChapter opens them in the current book.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.cloud3.vo.CloudNote;

/**
 * A cloud note of the cartoon: its position (of the first highlight) becomes the reading position.
 */
public class CloudNoteTask implements Runnable {
    private final ActivityCartoon mActivity;
    private final CloudNote mNote;

    public CloudNoteTask(ActivityCartoon activity, CloudNote note) {
        mActivity = activity;
        mNote = note;
    }

    @Override
    public void run() {
        // No note, no highlights or no reader means nothing happens.
        if (mNote == null || mNote.highlights == null || mNote.highlights.isEmpty() || mActivity.mCartoonReader == null) {
            return;
        }
        String position = mNote.highlights.get(0).positionS;
        mActivity.openChapter(mActivity.mCartoonReader.getBookId(), mActivity.mCartoonReader.parseChapterId(position),
                mActivity.mCartoonReader.parsePageIndex(position));
    }
}
