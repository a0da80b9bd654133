package com.torbedor.iReader.cloud3.ui;

import android.view.View;
import android.widget.ImageView;
import com.torbedor.iReader.cloud3.vo.CloudBook;
import com.torbedor.iReader.cloud3.vo.CloudItem;
import com.torbedor.iReader.cloud3.vo.ItemClickCallback;

/** A tapped cloud book opens when it is on the device (from its cover); other rows ask the presenter to bring the item back to the shelf. */
public class ItemViewClickListener implements ItemClickCallback<View> {
    private final CloudFragment fragment;

    public ItemViewClickListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, CloudItem item, int position) {
        if (item instanceof CloudBook && item.mIsInBookShelf) {
            fragment.openBook((CloudBook) item, (ImageView) view);
        } else {
            fragment.mPresenter.refreshBook(item);
        }
    }
}
