package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.idea.IdeaDialog;
import com.torbedor.iReader.idea.bean.IdeaItem;

/**
 * The edit window of an own (private) idea from the idea list: the edited note replaces the idea's remark and the list is redrawn.
 */
public class SaveIdeaCallback implements IdeaDialog.OnIdeaListener {
    public final BookBrowserFragment.IdeaListAdapter adapter;
    public final IdeaItem idea;
    public final boolean updateDraw;
    public final boolean isAdd;

    public SaveIdeaCallback(BookBrowserFragment.IdeaListAdapter adapter, IdeaItem idea, boolean updateDraw, boolean isAdd) {
        this.adapter = adapter;
        this.idea = idea;
        this.updateDraw = updateDraw;
        this.isAdd = isAdd;
    }

    @Override
    public void onIdeaSubmit(String remark, boolean forSelfOnly) {
        idea.remark = remark;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onIdeaCancel() {
    }
}
