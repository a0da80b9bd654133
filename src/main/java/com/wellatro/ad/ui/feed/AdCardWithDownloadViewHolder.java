package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import unnamed.DownloadEvent;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;
import com.wellatro.ad.ui.widget.AdDownloadWithIconButton;

import unnamed.AdDownloadController;
import unnamed.FontSizeManager;
import unnamed.AdDownloadEventHandler;
import unnamed.AdConfig;
import com.wellatro.ad.ui.feed.AdEventCallback;

/**
 * Ad card with a download progress button and an optional icon download button.
 */
public class AdCardWithDownloadViewHolder extends AdCardWithFeedbackViewHolder {
    public AdDownloadProgressButton downloadButton;
    public AdDownloadWithIconButton iconDownloadButton;
    /**
     * Progress interval defaults to one minute and drops to 500 ms when progressMode is 1.
     */
    public long progressIntervalMillis = 60 * 1000;

    public AdCardWithDownloadViewHolder(ViewGroup parent, int resId) {
        super(parent, resId);
        summaryView = findViewById(R.id.summary);

        float size = FontSizeManager.scale(12);
        if (detailView != null) {
            detailView.setTextSize(size);
        }
        if (AdConfig.getInstance().progressMode == 1) {
            progressIntervalMillis = 500;
        }
    }

    /**
     * Text width also excludes the download button and the detail view, on top of what the base
     * class subtracts.
     */
    @Override
    public float getTextAvailableWidth() {
        float res = super.getTextAvailableWidth();
        if (downloadButton != null) {
            res -= downloadButton.getWidth();
        }
        if (detailView != null) {
            res -= detailView.getWidth();
        }
        return res;
    }

    /**
     * The feedback button and download button are rebound before the base views; an existing
     * controller is reused with the new button, not recreated.
     */
    @Override
    public void bindViews() {
        feedbackButton = findViewById(R.id.btnToggle);
        if (feedbackButton != null) {
            feedbackButton.setOnClickListener(this);
        }
        
        downloadButton = findViewById(R.id.downloadBtn);
        if (downloadButton != null && downloadController == null) {
            downloadController = new AdDownloadController(downloadButton);
        } else if (downloadButton != null) {
            downloadController.bindButton(downloadButton);
        }
        super.bindViews();
    }

    @Override
    public void bindCard() {
    }

    @Override
    public void onBindViewHolder(AdvertisementCard card, AdEventCallback eventCallback) {
        super.onBindViewHolder(card, eventCallback);
        if (iconDownloadButton != null) {
            iconDownloadButton.setVisibility(View.VISIBLE);
            iconDownloadButton.bind(card, forwardTimeView);
        }
    }


    /**
     * The icon button receives download events after the base handling.
     */
    @Override
    public void onDownloadEvent(DownloadEvent event) {
        super.onDownloadEvent(event);
        AdDownloadEventHandler.handleDownloadEvent(card, iconDownloadButton, event);
    }
}
