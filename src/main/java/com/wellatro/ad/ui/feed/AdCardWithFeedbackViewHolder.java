package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.video.VideoManager;

import unnamed.FeedbackDialog;
import unnamed.FeedbackReason;
import unnamed.FeedbackReasonListener;
import unnamed.AdDownloadHelper;
import unnamed.AdCardUtils;
import com.wellatro.ad.ui.feed.AdEventCallback;

/**
 * Base for ad cards with a feedback button that lets the user dismiss the ad.
 */
public abstract class AdCardWithFeedbackViewHolder extends AdBaseViewHolder {
    public View feedbackButton;

    public AdCardWithFeedbackViewHolder(ViewGroup parent, int resId) {
        super(parent, resId);
        feedbackButton = findViewById(R.id.btnToggle);
        if (feedbackButton != null) {
            feedbackButton.setOnClickListener(this);
        }
    }

    /**
     * Width left for text after removing the source, logo (only when the ad has a style), and
     * feedback button; 0 with no content view.
     */
    @Override
    public float getTextAvailableWidth() {
        if (contentView == null) {
            return 0;
        }
        float res = contentView.getWidth();
        if (sourceView != null) {
            res -= sourceView.getWidth();
        }
        if (logoView != null && AdCardUtils.getAdStyle(card) != AdCardUtils.STYLE_NONE) {
            res -= logoView.getWidth();
        }

        if (feedbackButton != null) {
            res -= feedbackButton.getWidth();
        }
        return res;
    }

    @Override
    public void onBindViewHolder(AdvertisementCard card, AdEventCallback eventCallback) {
        super.onBindViewHolder(card, eventCallback);
        if (feedbackButton != null && this.eventCallback != null) {
            // INVISIBLE rather than GONE keeps the button's space so the layout does not shift.
            feedbackButton.setVisibility(this.eventCallback.allowBadFeedback() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void showFeedbackDialog(final View cardView, View anchor) {
        final FeedbackDialog dialog = new FeedbackDialog();
        dialog.show(getContext(), card, anchor, new FeedbackReasonListener<FeedbackReason>() {
            @Override
            public void onReason(FeedbackReason reason) {
                // The card is removed and any video released for every reason; only reportable
                // reasons are sent to tracking.
                eventCallback.removeAd(cardView, card);
                VideoManager.getInstance().hideAndReleaseVideoView();
                if (reason.isReportable()) {
                    AdDownloadHelper.trackFeedback(card, reason.getReasonId(), reason.getReasonText());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every click is tracked, including the feedback button.
        trackClick();
        if (v.getId() == R.id.btnToggle) {
            View btnToggle = findViewById(R.id.btnToggle);
            showFeedbackDialog(itemView, btnToggle);
        } else {
            launchActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
