/*
 * The back button of the note list closes its fragment through finish, with no other check first.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

/** The note list's back button closes it. */
public class FragmentNavigationClickListener implements View.OnClickListener {
    private final BookNoteListFragment fragment;

    public FragmentNavigationClickListener(BookNoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();
    }
}
