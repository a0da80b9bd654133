/*
 * Runs when the folder name editor's close animation ends: the editor loses focus and the keyboard
 * goes, then the select-all text is refreshed and shown again outside Normal mode.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Once the folder name editor has closed: the keyboard goes and "select all" shows again.
 */
public class FolderNameHideAnimListener implements Animation.AnimationListener {
    private final BookShelfFragment fragment;

    public FolderNameHideAnimListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        EditText edit = BookShelfFragment.accessFolderNameEdit(fragment);
        if (edit != null) {
            edit.clearFocus();
            InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // hideSoftInputFromWindow needs the editor's window token; a null manager skips
                // this.
                imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
            }
        }
        // The text is updated before it becomes visible so it shows the current state; in Normal
        // mode its visibility is left unchanged.
        BookShelfFragment.accessUpdateSelectAllText(fragment);
        if (fragment.selectAllText != null && fragment.shelfMode != BookShelfFragment.ShelfMode.Normal) {
            fragment.selectAllText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
