package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.ui.view.widget.editor.ZyEditorHelper;

/**
 * The bullet comment editor shows with the keyboard and hides with it.
 */
public class SearchClickListener implements ZyEditorHelper.IUIListener {
    private final ActivityCartoon mActivity;

    public SearchClickListener(ActivityCartoon activity) {
        mActivity = activity;
    }

    @Override
    public void show(int keyboardHeight, int controlBarHeight) {
        mActivity.mEditorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        // the editor tells this after it hid itself; only a still-visible editor is hidden here
        if (mActivity.mEditorView.getVisibility() == View.VISIBLE) {
            mActivity.mEditorView.setVisibility(View.INVISIBLE);
        }
    }
}
