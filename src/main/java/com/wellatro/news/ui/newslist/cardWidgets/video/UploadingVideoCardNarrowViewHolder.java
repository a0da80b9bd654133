/*
 * Uploading-video holder for portrait or square videos; it only supplies the narrow layout to the
 * shared base.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.view.ViewGroup;

import com.bun.miitmdid.R;

public class UploadingVideoCardNarrowViewHolder extends BaseUploadingVideoViewHolder {

    public UploadingVideoCardNarrowViewHolder(ViewGroup parent) {
        super(parent, R.layout.news_item_uploading_video_card_narrow);
    }

}
