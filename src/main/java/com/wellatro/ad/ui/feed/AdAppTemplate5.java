/*
 * Ad card with an app icon, name, summary, source line, count text and an optional download
 * button. bindViews looks up and sizes the views once, and bindData fills them from the bound
 * AdCard each time the base class's setItemData runs. When the layout has a download button, the
 * AdDownloadHelper made here is what the base class binds to each new ad and feeds with download
 * progress.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdDownloadHelper;
import unnamed.ConfigManager;

public class AdAppTemplate5 extends AdCardWithFeedback {

    TextView nameView;
    YdNetworkImageView iconView;
    TextView summaryView;
    TextView appSourceView;
    TextView downloadButton;

    TextView countView;
    long refreshInterval = 60000;

    public AdAppTemplate5(Context context) {
        this(context, null);
    }

    public AdAppTemplate5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdAppTemplate5(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    @Override
    protected void bindViews() {
        // The lookups run only while initialized is false, so a recycled card keeps the views it
        // found the first time.
        if (!initialized) {
            super.bindViews();
            iconView = (YdNetworkImageView) findViewById(R.id.imgIcon);
            nameView = (TextView) findViewById(R.id.name);
            nameView.setTextSize(HipuApplication.getInstance().getFeedTextSize());
            summaryView = (TextView) findViewById(R.id.summary);
            appSourceView = (TextView) findViewById(R.id.source);
            // Hidden until bindData finds a non-empty source. R.id.source is also the base class's
            // sourceView, so setItemData writes its text again after bindData.
            appSourceView.setVisibility(View.GONE);
            countView = (TextView) findViewById(R.id.txtCount);
            appSourceView.setTextSize(HipuApplication.getInstance().getScaledTextSize(10));
            countView.setTextSize(HipuApplication.getInstance().getScaledTextSize(10));

            downloadButton = (TextView) findViewById(R.id.downloadBtn);

            if (ConfigManager.getInstance().networkType == 1) {
                refreshInterval = 500;
            }

            // Layouts without R.id.downloadBtn leave downloadHelper null, and the base class then
            // skips binding the ad and forwarding progress.
            if (downloadButton != null) {
                downloadHelper = new AdDownloadHelper(downloadButton);
            }
        }
    }

    protected void bindData() {
        nameView.setText(adData.title);
        // Visibility is set in both branches because a recycled card may still show the previous
        // ad's summary.
        if (TextUtils.isEmpty(adData.summary)) {
            summaryView.setVisibility(View.GONE);
        } else {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(adData.summary);
        }

        if (!TextUtils.isEmpty(adData.source)) {
            appSourceView.setVisibility(View.VISIBLE);
            appSourceView.setText(adData.source);
        } else {
            appSourceView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(adData.countText)) {
            countView.setText(adData.countText);
        } else {
            // Cleared rather than left alone, so a recycled card does not show the previous ad's
            // count.
            countView.setText("");
        }
        loadImage(iconView, adData.getImage(), 0);
    }

}
