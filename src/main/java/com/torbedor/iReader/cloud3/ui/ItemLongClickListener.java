package com.torbedor.iReader.cloud3.ui;

import android.view.View;
import com.torbedor.iReader.cloud3.vo.CloudItem;

/** A long press on a cloud shelf row starts edit mode on its page (rows are then selected by a tap) and holds the pager still. */
public class ItemLongClickListener implements View.OnLongClickListener {
    private final CloudFragment fragment;

    public ItemLongClickListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        CloudBaseAdapter adapter = fragment.getCurrentAdapter();
        if (!adapter.isEditMode) {
            adapter.isEditMode = true;
            if (v.getTag() instanceof CloudItem) {
                ((CloudItem) v.getTag()).mSelect = true;
            }
            adapter.notifyDataSetChanged();
            fragment.viewPager.setCanScroll(false);
            fragment.selectedCount = adapter.getSelectedCount();
            fragment.updateSelectState();
            fragment.topEditLayout.setVisibility(View.VISIBLE);
            fragment.bottomNavigation.setVisibility(View.VISIBLE);
        }
        return true;
    }
}
