/*
 * Uploading-video holder for landscape videos; it only supplies the wide layout to the shared
 * base.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.view.ViewGroup;

import com.bun.miitmdid.R;

public class UploadingVideoCardWideViewHolder extends BaseUploadingVideoViewHolder {

    public UploadingVideoCardWideViewHolder(ViewGroup parent) {
        super(parent, R.layout.news_item_uploading_video_card_wide);
    }

}
