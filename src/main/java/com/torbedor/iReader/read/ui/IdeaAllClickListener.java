/*
 * Shows the full idea list. mControl is dismissed with 900000002, the value
 * IdeaBottomClickListener also uses. Then the fragment's static accessShowIdeas is called with the
 * captured ideas and an empty string as its text.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.idea.bean.IdeaItem;

import java.util.ArrayList;

/**
 * "All ideas" in the idea window of a selection: the window shows the whole list of the selection's ideas.
 */
public class IdeaAllClickListener implements View.OnClickListener {
    public final BookBrowserFragment fragment;
    public final boolean selectContent;
    public final int orRemark;
    public final int firstPart;
    public final ArrayList<IdeaItem> ideas;
    public final int chapterIndex;

    public IdeaAllClickListener(BookBrowserFragment fragment, boolean selectContent, int orRemark, int firstPart, ArrayList<IdeaItem> ideas, int chapterIndex) {
        this.fragment = fragment;
        this.selectContent = selectContent;
        this.orRemark = orRemark;
        this.firstPart = firstPart;
        this.ideas = ideas;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void onClick(View v) {
        fragment.mControl.dissmiss(900000002);
        // The list captured at construction is passed on as it stands; no new load starts here.
        BookBrowserFragment.accessShowIdeas(fragment, ideas, selectContent, "", firstPart, chapterIndex);
    }
}
