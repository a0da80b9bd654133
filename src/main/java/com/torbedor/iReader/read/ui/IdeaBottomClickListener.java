/*
 * Runs two steps in order: mControl dismisses 900000002, the same value IdeaAllClickListener uses,
 * then the fragment's addNote runs, the call the highlight menu's note button also makes.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.idea.bean.IdeaItem;

import java.util.ArrayList;

/**
 * The idea window's bottom line ("write an idea"): the window closes and the note dialog of the selection opens.
 */
public class IdeaBottomClickListener implements View.OnClickListener {
    public final BookBrowserFragment fragment;
    public final ArrayList<IdeaItem> ideas;
    public final boolean selectContent;
    public final String text;
    public final int firstPart;
    public final int orRemark;

    public IdeaBottomClickListener(BookBrowserFragment fragment, ArrayList<IdeaItem> ideas, boolean selectContent, String text, int firstPart, int orRemark) {
        this.fragment = fragment;
        this.ideas = ideas;
        this.selectContent = selectContent;
        this.text = text;
        this.firstPart = firstPart;
        this.orRemark = orRemark;
    }

    @Override
    public void onClick(View v) {
        fragment.mControl.dissmiss(900000002);
        // addNote takes no arguments, so the note is for whatever selection the fragment holds at
        // click time.
        fragment.addNote();
    }
}
