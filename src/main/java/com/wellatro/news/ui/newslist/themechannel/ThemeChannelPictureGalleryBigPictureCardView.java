/*
 * Reuses the outside-channel big-picture gallery card for theme channels, changing only the title
 * size and the layout ids. Both layout getters return the same layout, so this card looks the same
 * in either style.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.PictureGalleryOutsideChannelBigPictureCardView;

import unnamed.FontSizeUtil;

public class ThemeChannelPictureGalleryBigPictureCardView extends PictureGalleryOutsideChannelBigPictureCardView {
    public ThemeChannelPictureGalleryBigPictureCardView(Context context) {
        this(context, null);
    }

    public ThemeChannelPictureGalleryBigPictureCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public ThemeChannelPictureGalleryBigPictureCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bindData() {
        // The title size is set after the parent binds, so it replaces any size the parent
        // applied.
        super.bindData();
        titleView.setTextSize(FontSizeUtil.getTitleSize());
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_picturegallery_outsidechannel_bigimage_ns;
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_picturegallery_outsidechannel_bigimage_ns;
    }
}
