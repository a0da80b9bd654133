package com.torbedor.iReader.read.ui;

import unnamed.IdeaController;
import unnamed.IdeaPage;

/**
 * The idea panel under the page was tapped: the ideas of the visible part of the chapter open.
 */
public class IdeaWindowActionListener implements IdeaController.ActionListener {
    public final BookBrowserFragment fragment;

    public IdeaWindowActionListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(int action, IdeaPage page) {
        if (action == IdeaController.ACTION_OPEN_IDEAS && page != null && fragment.ideaManager != null) {
            BookBrowserFragment.accessShowIdeas(fragment, fragment.ideaManager.queryIdeas(page.chapter, page.startPercent, page.endPercent),
                    false, "", 0, page.chapter);
        }
    }
}
