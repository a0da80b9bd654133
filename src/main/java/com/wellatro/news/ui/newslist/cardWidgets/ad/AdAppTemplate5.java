/*
 * Card view for an app ad in the news list. On first bind it looks up the image, title, subtitle,
 * source, meta and action views, hides the source view and gives the action view its own click
 * listener. On every bind it copies the ad's title, summary, source and label into those views,
 * showing or hiding each one by whether its text is empty. It then loads the ad's image through
 * the base class's loadImage.
 */
package com.wellatro.news.ui.newslist.cardWidgets.ad;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AppTemplate5ClickListener;

/**
 * 新闻流中app推广使用的模板
 */
public class AdAppTemplate5 extends AdBaseCardView {

    TextView titleView;
    TextView subtitleView;
    TextView sourceView;
    YdNetworkImageView imageView;
    TextView actionButton;
    TextView metaView;

    public AdAppTemplate5(Context context) {
        this(context, null);
    }

    public AdAppTemplate5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public AdAppTemplate5(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        // initViews is called on every setItemData. The base initViews sets initialized, so this
        // check makes the view lookups and listener setup run only once per instance.
        if (initialized == false) {
            super.initViews();
            imageView = (YdNetworkImageView) findViewById(R.id.appImage);
            titleView = (TextView) findViewById(R.id.appTitle);
            subtitleView = (TextView) findViewById(R.id.title);
            sourceView = (TextView) findViewById(R.id.source);
            // This is only the starting state; bindData shows the view again whenever the ad has a
            // non-empty source.
            sourceView.setVisibility(View.GONE);
            metaView = (TextView) findViewById(R.id.meta);
            actionButton = (TextView) findViewById(R.id.action);
            actionButton.setOnClickListener(new AppTemplate5ClickListener(this));
        }
    }


    @Override
    protected void bindData() {
        // Nothing here checks adData for null. The title is set even when it is empty, while the
        // summary decides whether the subtitle row is shown at all.
        titleView.setText(adData.title);
        if (TextUtils.isEmpty(adData.summary)) {
            // A view hidden for one ad is made visible again on reuse by the non-empty branch.
            subtitleView.setVisibility(GONE);
        } else {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(adData.summary);
        }

        // Visibility is set in both branches, so a recycled card never keeps the source visibility
        // of an earlier ad.
        if (!TextUtils.isEmpty(adData.source)) {
            sourceView.setVisibility(VISIBLE);
            sourceView.setText(adData.source);
        } else {
            sourceView.setVisibility(GONE);
        }

        // With an empty label the meta text is cleared so a recycled view keeps nothing from a
        // previously bound ad.
        if (!TextUtils.isEmpty(adData.label)) {
            metaView.setText(adData.label);
        } else {
            metaView.setText("");
        }

        // loadImage hides the image view for an empty URL and clears it when the list cannot load
        // images.
        loadImage(imageView, adData.imageUrl, 0);
    }


}
