/*
 * Extends the feedback card holder with a download progress button, driven by a download
 * controller kept in adPresenter, and an optional icon download button. findViews wires the
 * feedback toggle and the controller before the parent's own lookup runs. Binding passes the card
 * to the icon button, and each download event goes first to the parent and then to the icon
 * button's handler. The title width it reports also leaves room for the download button and the
 * count view.
 */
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

public class AdCardWithDownloadViewHolder extends AdCardWithFeedbackViewHolder {
    public AdDownloadProgressButton downloadButton;
    public AdDownloadWithIconButton iconDownloadButton;
    /**
     * Defaults to one minute; the constructor lowers it to 500 ms when the global config's
     * progressMode is 1.
     */
    public long progressIntervalMillis = 60 * 1000;

    public AdCardWithDownloadViewHolder(ViewGroup parent, int resId) {
        super(parent, resId);
        summaryView = findViewById(R.id.summary);

        float size = FontSizeManager.scale(12);
        if (countView != null) {
            countView.setTextSize(size);
        }
        if (AdConfig.getInstance().progressMode == 1) {
            progressIntervalMillis = 500;
        }
    }

    /**
     * Starts from the parent's result and subtracts the widths of the download button and the
     * count view. For example, a parent result of 460 px with a 150 px button and a 60 px count
     * leaves 250 px.
     */
    @Override
    public float getAvailableTitleWidth() {
        float res = super.getAvailableTitleWidth();
        if (downloadButton != null) {
            res -= downloadButton.getWidth();
        }
        if (countView != null) {
            res -= countView.getWidth();
        }
        return res;
    }

    @Override
    public void findViews() {
        feedbackButton = findViewById(R.id.btnToggle);
        if (feedbackButton != null) {
            feedbackButton.setOnClickListener(this);
        }
        
        // The controller is created only while adPresenter is null. Later calls rebind the
        // existing controller to the found button, so repeated findViews calls reuse one
        // controller.
        downloadButton = findViewById(R.id.downloadBtn);
        if (downloadButton != null && adPresenter == null) {
            adPresenter = new AdDownloadController(downloadButton);
        } else if (downloadButton != null) {
            adPresenter.bindButton(downloadButton);
        }
        super.findViews();
    }

    @Override
    public void bindExtraContent() {
    }

    @Override
    public void onBindViewHolder(AdvertisementCard card, AdEventCallback eventCallback) {
        super.onBindViewHolder(card, eventCallback);
        if (iconDownloadButton != null) {
            iconDownloadButton.setVisibility(View.VISIBLE);
            iconDownloadButton.bind(card, reportTracker);
        }
    }


    @Override
    public void onDownloadEvent(DownloadEvent event) {
        // The parent's handling runs before the icon button's handler, for the same card.
        super.onDownloadEvent(event);
        AdDownloadEventHandler.handleDownloadEvent(card, iconDownloadButton, event);
    }
}
