/*
 * Toggles the like state of an idea locally and updates its icon and count text. Only the item
 * object and these two views change here; nothing in this file sends the change anywhere else.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.idea.bean.IdeaItem;
import com.torbedor.iReader.tools.Util;

/**
 * The like button of an idea: likes or unlikes it and shows the new count.
 */
public class LikeClickListener implements View.OnClickListener {
    public final BookBrowserFragment.IdeaListAdapter adapter;
    public final ImageView imageView;
    public final IdeaItem item;
    public final TextView labelView;
    public final TextView extraView;
    public final int position;

    public LikeClickListener(BookBrowserFragment.IdeaListAdapter adapter, ImageView imageView, IdeaItem item, TextView labelView, TextView extraView, int position) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.item = item;
        this.labelView = labelView;
        this.extraView = extraView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The state is flipped first, so the count step below reads the new state.
        item.liked = !item.liked;
        // Example: from 5 and not liked, liked becomes true and the count is 6; from 0 with liked
        // becoming false, 0 - 1 = -1 is clamped to 0.
        item.likeNum = Math.max(0, item.likeNum + (item.liked ? 1 : -1));
        imageView.setImageResource(item.liked ? R.drawable.up_press : R.drawable.up_default);
        // The number is shown through Util.getFormatNum, not as raw digits.
        labelView.setText(Util.getFormatNum(item.likeNum));
    }
}
