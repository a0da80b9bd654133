/*
 * Ad card with a title, source, large picture and an activity row made of an icon and a button
 * label. Tapping the activity row opens the ad's web page directly and reports the click, while
 * tapping elsewhere on the card goes through the base class's click handler. bindData fills the
 * views only while the list is visible to the user.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.AdClickTracker;
import unnamed.ListItem;
import unnamed.NewsListHost;

/**
 * Template 11 layout
 */
public class AdCardTemplate11 extends AdBaseCardView {

    private static final String TAG = AdCardTemplate11.class.getSimpleName();

    protected YdNetworkImageView largeImage;

    protected TextView titleView;

    protected TextView sourceText;

    protected YdNetworkImageView activityIcon;
    protected TextView activityName;

    public AdCardTemplate11(Context context) {
        super(context);
    }

    public AdCardTemplate11(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate11(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    @Override
    protected void bindViews(){
        if (!initialized) {
            super.bindViews();
            // Each of these views must exist in the layout, since their text sizes are set without
            // null checks.
            largeImage = (YdNetworkImageView)findViewById(R.id.large_image);
            activityIcon = (YdNetworkImageView)findViewById(R.id.activityIcon);
            activityName = (TextView)findViewById(R.id.activityName);
            activityName.setTextSize(HipuApplication.getInstance().getScaledTextSize(11));

            titleView = (TextView)findViewById(R.id.title);
            titleView.setTextSize(HipuApplication.getInstance().getScaledTextSize(HipuApplication.getInstance().getFeedTextSize()));

            // R.id.source is the same view as the base class's sourceView, so setItemData rewrites
            // its text after bindData.
            sourceText = (TextView)findViewById(R.id.source);
            sourceText.setTextSize(HipuApplication.getInstance().getScaledTextSize(10));
        }
    }

    @Override
    public void setItemData(NewsListHost viewHost, int position, ListItem item, boolean newSkin, boolean needDelay) {
        // The last flag is always passed as false; the base setItemData reads neither flag.
        super.setItemData(viewHost, position, item, newSkin, false);

        // A new listener replaces the old one on each bind; it reads adData when tapped, so it
        // acts on the ad bound at that moment.
        findViewById(R.id.activity_container).setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "";
                // actionUrl is used unless it is empty or the text "null" in any letter case; then
                // the ads channel id gets the same test, and if that also fails the tap does
                // nothing.
                if (!TextUtils.isEmpty(adData.actionUrl) && !"null".equalsIgnoreCase(adData.actionUrl)) {
                    url = adData.actionUrl;
                } else {
                    url = adData.getAdsChannelId();
                }
                if (!TextUtils.isEmpty(url) && !"null".equalsIgnoreCase(url)) {
                    // One timestamp is shared by the page launch and the landing-page report so
                    // both record the same click time.
                    long clickTime = System.currentTimeMillis();
                    HipuWebViewActivity.startAdCardWithUrl(getContext(), adData, clickTime, url);
                    AdClickTracker.trackClick(adData, null, null, null);
                    AdClickTracker.trackActivityFlag(adData, true, null);
                    AdClickTracker.reportLandingPageOpen(adData, clickTime, url);
                }
            }
        });
    }

    @Override
    protected void bindData(){
        // While the list is not visible, the views keep whatever the previous bind left in them.
        if(listState.isVisibleToUser()) {
            if (TextUtils.isEmpty(adData.title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(adData.title);
            }
            if (TextUtils.isEmpty(adData.source)) {
                sourceText.setVisibility(View.GONE);
            } else {
                sourceText.setVisibility(View.VISIBLE);
                sourceText.setText(adData.source);
            }
            if (!TextUtils.isEmpty(adData.getImage())) {
                largeImage.setVisibility(View.VISIBLE);
                loadImage(largeImage, adData.getImage(), 7);
            } else {
                largeImage.setVisibility(View.GONE);
            }

            // An empty iconUrlAlt leaves the activity icon as it was, and an empty or "null"
            // buttonName leaves the label's earlier text.
            if (!TextUtils.isEmpty(adData.iconUrlAlt)) {
                loadImage(activityIcon, adData.iconUrlAlt, 4);
            }

            if (!TextUtils.isEmpty(adData.buttonName) && !"null".equalsIgnoreCase(adData.buttonName)) {
                activityName.setText(adData.buttonName);
            }

        }
    }
}
