/*
 * Base for feed ad holders that have a feedback toggle, which opens a dislike menu. Binding shows
 * or hides the toggle by asking the event callback whether bad feedback is allowed. Choosing a
 * reason removes the card through the callback and releases the shared video view. For reasons
 * flagged reportable, it also tracks the feedback. Every click is reported, then either opens the
 * menu for the toggle or launches the card's activity.
 */
package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.video.VideoManager;

import unnamed.AdViewFactory;
import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.FeedbackReasonListener;
import unnamed.AdDownloadHelper;
import com.wellatro.ad.ui.feed.AdEventCallback;

public abstract class AdCardWithFeedbackViewHolder extends AdBaseViewHolder {
    public View feedbackButton;
    public TextView summaryView;

    public AdCardWithFeedbackViewHolder(ViewGroup parent, int resId) {
        super(parent, resId);
        feedbackButton = findViewById(R.id.btnToggle);
        if (feedbackButton != null) {
            feedbackButton.setOnClickListener(this);
        }
    }

    /**
     * Returns 0 when there is no bottom panel. Otherwise it starts from the panel width and
     * subtracts the source view, then the third-party logo (only when the card's style is not
     * STYLE_NONE), then the feedback button. For example, a 600 px panel with a 100 px source, a
     * STYLE_NONE card and a 40 px toggle leaves 460 px.
     */
    @Override
    public float getAvailableTitleWidth() {
        if (bottomAdPanel == null) {
            return 0;
        }
        float res = bottomAdPanel.getWidth();
        if (sourceView != null) {
            res -= sourceView.getWidth();
        }
        if (thirdAdLogo != null && AdViewFactory.getStyle(card) != AdViewFactory.STYLE_NONE) {
            res -= thirdAdLogo.getWidth();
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
            // INVISIBLE, unlike GONE, keeps the toggle's space, so the panel's layout stays the
            // same whether or not feedback is allowed.
            feedbackButton.setVisibility(this.eventCallback.allowBadFeedback() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void showFeedbackDialog(final View cardView, View anchor) {
        final DislikeMenuDialog dialog = new DislikeMenuDialog();
        dialog.show(getContext(), card, anchor, new FeedbackReasonListener<DislikeReason>() {
            @Override
            public void onReason(DislikeReason reason) {
                eventCallback.removeAd(cardView, card);
                VideoManager.getInstance().hideAndReleaseVideoView();
                if (reason.isReportable()) {
                    AdDownloadHelper.trackFeedback(card, reason.getReasonId(), reason.getReason());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        reportClick();
        if (v.getId() == R.id.btnToggle) {
            // The menu is anchored on the toggle and gets the whole item view as the view to
            // remove.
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
