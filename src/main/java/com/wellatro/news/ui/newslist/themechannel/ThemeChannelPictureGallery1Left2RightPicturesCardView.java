/*
 * Shows a theme-channel photo-gallery card made of a title, an optional summary and a row of three
 * images. bindViews caches the summary and image-row views, and bindData later fills them from the
 * inherited card, so bindViews must run first or bindData dereferences null. The image row is
 * shown only when the card has at least three images and the application allows image downloads.
 * Clicks are wrapped in trace enter/exit calls around the base handling.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.PictureGalleryBaseCardView;

import unnamed.ExposureManager;
import unnamed.FontSizeUtil;

/**
 * 主题频道的图集样式
 */
@NBSInstrumented
public class ThemeChannelPictureGallery1Left2RightPicturesCardView extends PictureGalleryBaseCardView implements ExposureManager.ExposureListener {
    protected TextView summaryView = null;
    private ThemeChannel1Left2RightImagesLayout imagesLayout = null;

    public ThemeChannelPictureGallery1Left2RightPicturesCardView(Context context) {
        this(context, null);
    }

    public ThemeChannelPictureGallery1Left2RightPicturesCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(11)
    public ThemeChannelPictureGallery1Left2RightPicturesCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
    }

    @Override
    public void bindViews() {
        summaryView = (TextView) findViewById(R.id.news_summary);
        // The cast requires the three_image view in this layout to be a
        // ThemeChannel1Left2RightImagesLayout.
        imagesLayout = (ThemeChannel1Left2RightImagesLayout) findViewById(R.id.three_image);
    }

    @Override
    public void bindData() {
        // Applies the user's current title font size on every bind, so a size change takes effect
        // on rebind.
        titleView.setTextSize(FontSizeUtil.getTitleSize());
        bindSummary();
        if (card.images == null || card.images.size() < 3 || !HipuApplication.getInstance().shouldDownloadImage()) {
            // Set to GONE here; the other branch makes it visible again when the card view is
            // reused.
            imagesLayout.setVisibility(GONE);
        } else {
            imagesLayout.setVisibility(VISIBLE);
            imagesLayout.setData(card);
        }
    }

    @Override
    public void onClick(View view) {
        // The enter/exit pair brackets the inherited click handling so the trace covers it.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_themechannel_1_left_2_right_image;
    }

    @Override
    public void applyTheme() {
        // Applying the theme registers this card with the exposure manager.
        ExposureManager.getInstance().register((View) this);
    }

    protected void bindSummary() {
        // An empty or null summary hides the view, which removes its space from the card.
        if (TextUtils.isEmpty(card.summary)) {
            summaryView.setVisibility(GONE);
        } else {
            summaryView.setVisibility(VISIBLE);
            summaryView.setText(card.summary);
        }
    }
}
