/*
 * Removes a deleted note from the list once its removal animation has ended.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.animation.Animation;
import com.torbedor.iReader.idea.bean.HighlightNote;

/** The rows below a removed note have moved up: the note's row goes. */
public class RemoveAnimationListener implements Animation.AnimationListener {
    private final BookNoteListFragment fragment;
    private final HighlightNote note;

    public RemoveAnimationListener(BookNoteListFragment fragment, HighlightNote note) {
        this.fragment = fragment;
        this.note = note;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The note stays in the adapter until the animation ends, so rows keep their places while
        // it plays; the redraw then closes the gap.
        fragment.adapter.remove(note);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
