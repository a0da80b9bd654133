/*
 * Big-picture gallery holder for theme channels that reuses the outside-channel holder and only
 * changes the title size.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGalleryOutsideChannelBigPictureViewHolder;

public class ThemeChannelPictureGalleryBigPictureViewHolder extends PictureGalleryOutsideChannelBigPictureViewHolder {
    public ThemeChannelPictureGalleryBigPictureViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void _showItemData() {
        super._showItemData();
        // Runs after super, so this size replaces any size the parent bind set.
        titleView.setTextSize(ThemeChannelUtil.getListTextSize());
    }

}
