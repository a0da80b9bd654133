package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.ui.view.widget.editor.ZyEditorHelper;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditorView;

/**
 * The bullet comment editor of a page: sending a comment needs the comic server (not here), so the
 * editor just closes; pictures and books are not inserted into bullet comments.
 */
public class ModuleBinder implements ZyEditorHelper.IInteractListener {
    private final ActivityCartoon mActivity;

    public ModuleBinder(ActivityCartoon activity) {
        mActivity = activity;
    }

    @Override
    public void insertImg(ZyEditorView zyEditorView) {
    }

    @Override
    public void submit(ZyEditorView zyEditorView, String displayContent) {
        mActivity.hideSoftInput();
    }

    @Override
    public void insertBook(ZyEditorView zyEditorView, String insertContent) {
    }
}
