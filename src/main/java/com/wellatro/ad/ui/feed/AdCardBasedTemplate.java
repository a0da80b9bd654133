/*
 * Ad card with a summary, count text and an optional download button, built on AdCardWithFeedback.
 * bindViews finds and sizes the views once, and bindData copies the summary and count from the
 * bound AdCard.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.AdDownloadHelper;
import unnamed.ConfigManager;

public class AdCardBasedTemplate extends AdCardWithFeedback {

    TextView summaryView;
    TextView downloadButton;

    TextView countView;
    long refreshInterval = 60000;

    public AdCardBasedTemplate(Context context) {
        this(context, null);
    }

    public AdCardBasedTemplate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdCardBasedTemplate(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    @Override
    protected void bindViews() {
        // The lookups run only while initialized is false, so a recycled card reuses the views it
        // found first.
        if (!initialized) {
            super.bindViews();
            summaryView = (TextView) findViewById(R.id.summary);
            // The summary takes the feed text size, while the count uses scaled size 10.
            summaryView.setTextSize(HipuApplication.getInstance().getFeedTextSize());

            countView = (TextView) findViewById(R.id.txtCount);
            countView.setTextSize(HipuApplication.getInstance().getScaledTextSize(10));

            downloadButton = (TextView) findViewById(R.id.downloadBtn);

            if (ConfigManager.getInstance().networkType == 1) {
                refreshInterval = 500;
            }

            // Layouts without R.id.downloadBtn leave downloadHelper null, so the base class
            // neither binds the ad to it nor forwards download progress.
            if (downloadButton != null) {
                downloadHelper = new AdDownloadHelper(downloadButton);
            }
        }
    }

    protected void bindData() {
        // An empty summary is set as is rather than hiding the view. Count text is written when
        // non-empty and cleared otherwise.
        summaryView.setText(adData.summary);
        if (!TextUtils.isEmpty(adData.countText)) {
            countView.setText(adData.countText);
        } else {
            countView.setText("");
        }
    }

}
