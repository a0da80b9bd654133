/*
 * Runs when the folder name editor's open animation ends: the editor gets the fragment's text
 * watcher, the caret at the end, the focus and the soft keyboard, and the folder container gets a
 * click listener that keeps the name and hides the editor.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Once the folder name editor has opened: it takes the focus and the keyboard, watches its text,
 * and a tap beside it closes it.
 */
public class FolderNameEditAnimListener implements Animation.AnimationListener {
    private final BookShelfFragment fragment;

    public FolderNameEditAnimListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        EditText edit = BookShelfFragment.accessFolderNameEdit(fragment);
        // With no editor there is nothing to set up, so the container click listener is not set
        // either.
        if (edit == null) {
            return;
        }
        edit.addTextChangedListener(fragment.folderNameWatcher);
        // Putting the caret after the last character, e.g. at 5 for a five-letter name, lets
        // typing extend the current name.
        edit.setSelection(edit.getText().length());
        edit.requestFocus();
        InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null; then the keyboard is simply not shown.
        if (imm != null) {
            imm.showSoftInput(edit, 0);
        }
        BookShelfFragment.accessFolderContainer(fragment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Committing before hiding is the same order the done-key and focus-loss listeners
                // use.
                BookShelfFragment.accessCommitFolderName(fragment);
                BookShelfFragment.accessHideFolderNameEdit(fragment);
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
