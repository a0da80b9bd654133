package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.idea.IdeaDialog;

/**
 * The note dialog of a highlight: the written note is saved on the highlight (a new one or an edit).
 */
public class NoteDialogListener implements IdeaDialog.OnIdeaListener {
    public final BookBrowserFragment fragment;
    public final String userIdea;
    public final boolean onlyForSelf;
    public final boolean isNewIdea;

    public NoteDialogListener(BookBrowserFragment fragment, String userIdea, boolean onlyForSelf, boolean isNewIdea) {
        this.fragment = fragment;
        this.userIdea = userIdea;
        this.onlyForSelf = onlyForSelf;
        this.isNewIdea = isNewIdea;
    }

    @Override
    public void onIdeaSubmit(String remark, boolean forSelfOnly) {
        if (fragment.highLight == null) {
            return;
        }
        fragment.saveHighLightIdea(remark, forSelfOnly, userIdea, onlyForSelf, Account.getInstance().isLoggedIn());
        if (fragment.highLight != null) {   // nothing to save (an unchanged or empty note): let go of it as a cancel does
            onIdeaCancel();
        }
    }

    @Override
    public void onIdeaCancel() {
        fragment.ideaDialog = null;
        fragment.clearHighlightAndRefresh();
    }
}
