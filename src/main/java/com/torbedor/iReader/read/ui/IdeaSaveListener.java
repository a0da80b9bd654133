/*
 * Handles the submit and cancel of an idea dialog for the reader fragment. On submit, the remark
 * is saved on the fragment's current highlight when this listener was built for a highlight and
 * one still exists; otherwise it is added as an idea of the page with the page's text. Cancel only
 * drops the fragment's dialog reference.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.idea.IdeaDialog;

/**
 * The idea dialog of a selection or page: a written idea is saved on the highlight (isH) or as an idea of the page.
 */
public class IdeaSaveListener implements IdeaDialog.OnIdeaListener {
    public final BookBrowserFragment fragment;
    public final boolean isHighlight;
    public final int keyId;
    public final boolean onlyForSelf;
    public final boolean noChapterName;

    public IdeaSaveListener(BookBrowserFragment fragment, boolean isHighlight, int keyId, boolean onlyForSelf, boolean noChapterName) {
        this.fragment = fragment;
        this.isHighlight = isHighlight;
        this.keyId = keyId;
        this.onlyForSelf = onlyForSelf;
        this.noChapterName = noChapterName;
    }

    @Override
    public void onIdeaSubmit(String remark, boolean forSelfOnly) {
        // Both conditions must hold: with isHighlight true but no highlight left on the fragment,
        // the remark falls through to the page-idea branch.
        if (isHighlight && fragment.highLight != null) {
            fragment.saveHighLightIdea(remark, forSelfOnly, fragment.highLight.remark, onlyForSelf, Account.getInstance().isLoggedIn());
        } else {
            // Without a layout engine the page text is an empty string, so the idea is still
            // added.
            String pageText = fragment.layoutCore == null ? "" : fragment.layoutCore.getPageContent();
            fragment.addIdea(remark, pageText, false);
        }
    }

    @Override
    public void onIdeaCancel() {
        fragment.ideaDialog = null;
    }
}
