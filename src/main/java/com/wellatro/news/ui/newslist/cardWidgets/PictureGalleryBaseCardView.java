/*
 * Shared base for the picture gallery cards: it binds the common views, shows the picture count on
 * Wi-Fi and opens the gallery page when the card body is tapped. bindViews looks up the count
 * label, registers the card body click and then calls the subclass's initSizes. bindData hides the
 * divider when asked, updates the count and ends with the subclass's addDimOverlay. openPage
 * copies ids from the item and the list host into an Intent for NewsActivity, hands the host the
 * selected item and marks the title read.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.NewsActivity;

import unnamed.DocList;
import unnamed.ListItem;
import unnamed.NetworkUtils;
import unnamed.NewsItem;
import unnamed.NewsListHost;
import unnamed.UserManager;

public abstract class PictureGalleryBaseCardView extends NewsBaseCardView {
    /**
     * Stays null until bindViews runs, so bindData must follow bindViews.
     */
    private TextView pictureNumberView = null;

    public PictureGalleryBaseCardView(Context context) {
        super(context);
    }

    public PictureGalleryBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    protected PictureGalleryBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindData() {
        super.bindData();

        if (itemDataHolder.hideMiddleDivider) {
            middleDivider.setVisibility(View.GONE);
        }
        if (newsItem instanceof DocList) {
            if (NetworkUtils.isWifiNetwork()) {
                pictureNumberView.setVisibility(View.VISIBLE);
                // The count is the length of the DocList's pictures array, formatted into the
                // picture_gallery_unit string; for example, 12 pictures passes 12.
                pictureNumberView.setText(this.getResources().getString(R.string.picture_gallery_unit, ((DocList) newsItem).pictures.length));
            }
        }

        // Off Wi-Fi the count is hidden for every item type, in line with the subclasses, which
        // hide their pictures off Wi-Fi.
        if (!NetworkUtils.isWifiNetwork()) {
            pictureNumberView.setVisibility(View.GONE);
        }

        // Runs last, so the subclass works on views the base has already set up.
        addDimOverlay();
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        pictureNumberView = (TextView) findViewById(R.id.picture_number);
        findViewById(R.id.channel_news_normal_item).setOnClickListener(this);
        // Runs after the base views are found, so subclasses can cache their own views here for
        // addDimOverlay.
        initSizes();
    }

    public void setItemData(final NewsListHost listContext, final ListItem item) {
        super.setItemData(listContext, item, false, 0);

        if ("picture_gallery".equals(newsItem.type)) {
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.channel_news_normal_item) {
            // Taps on the card body open the gallery page without scrolling to comments; other
            // views fall back to the superclass handler.
            openPage(NewsItem.ContentType.PictureGallery, false);
        } else {
            super.onClick(v);
        }
    }

    protected void openPage(NewsItem.ContentType pageType, boolean scrollToComment) {
        // Nothing happens when no item is bound.
        if (newsItem == null) {
            return;
        }
        Intent intent = new Intent(getContext(), NewsActivity.class);
        intent.putExtra("docid", newsItem.docId);
        intent.putExtra("pageType", pageType);
        intent.putExtra("source_type", listContext.getSourceType());
        intent.putExtra("channelid", listContext.getChannelId());
        intent.putExtra("keywords", listContext.getKeyword());
        intent.putExtra("wordId", listContext.getWordId());
        intent.putExtra("sourcename", listContext.getSourceName());
        intent.putExtra("impid", newsItem.impId);
        intent.putExtra("logmeta", newsItem.logMeta);
        intent.putExtra("displayType", newsItem.displayType);
        if (scrollToComment) {
            // The key is added only when true, so its absence means no scroll.
            intent.putExtra("scroll_to_comment", true);
        }

        // push_meta is passed only when the host has one with a non-empty message.
        if (listContext.getPushMeta() != null && !TextUtils.isEmpty(listContext.getPushMeta().message)) {
            intent.putExtra("push_meta", listContext.getPushMeta());
        }

        if (listContext.getDataSource() != null) {
            // The host's data source is stored on the UserManager singleton before the page
            // starts; a null source leaves the earlier value in place.
            UserManager.getInstance().dataSource = listContext.getDataSource();
        }

        // The host records the selection before the launch, which uses a slide-in-right entry
        // animation, a stay animation and request code -1.
        listContext.setSelectedItem(newsItem);
        listContext.startIntentForResult(intent, R.anim.slide_in_right, R.anim.stay, -1);

        markTitleRead();
    }

    /**
     * Called from bindViews after the base views are found; implementations cache their own views
     * and size the title here.
     */
    public abstract void initSizes();

    /**
     * Called at the end of bindData to load or hide the subclass's pictures.
     */
    public abstract void addDimOverlay();
}
