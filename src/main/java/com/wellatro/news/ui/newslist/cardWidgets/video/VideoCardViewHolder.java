/*
 * Shows a video card through one composite view that owns the title, bottom panel, cover image and
 * a corner tag. The constructor looks that view up, gives it a bottom-panel factory chosen by
 * display scope, sends its clicks to this holder and keeps its corner text view. On each bind the
 * cover falls back to the plain image, and the corner tag gets the formatted duration with a video
 * icon. The composite view then receives the card, the cover URL and the action helper. A click
 * marks the title read, shows the feedback hint and then calls the base handler.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import com.bun.miitmdid.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.BottomPanelFactoryAccordingToDisplayScope;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.SingleImageWithDynamicBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

import unnamed.DensityUtils;
import unnamed.DurationFormatter;

public class VideoCardViewHolder extends NewsBaseViewHolder<VideoCard, CommonNewsCardViewHelper<VideoCard>> {
    public SingleImageWithDynamicBottomPanelView<VideoCard, CommonNewsCardViewHelper<VideoCard>, CommonNewsCardViewHelper<VideoCard>> singleImageWithDynamicBottomPanelView;
    private final TextView cornerTextView;

    public VideoCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_item_video_with_dynamic_bottom_panel, new CommonNewsCardViewHelper<VideoCard>());

        this.singleImageWithDynamicBottomPanelView = (SingleImageWithDynamicBottomPanelView) findViewById(R.id.viewSingleImageWithBottomPanel);
        this.singleImageWithDynamicBottomPanelView.setBottomPanelFactory(new BottomPanelFactoryAccordingToDisplayScope<>());
        // Clicks anywhere on the composite view reach this holder's onClick.
        this.singleImageWithDynamicBottomPanelView.setOnClickListener(this);
        // Looked up once and reused across binds; onBindViewHolder rewrites its text and drawable
        // each time, so a recycled holder does not keep the previous card's tag.
        cornerTextView = this.singleImageWithDynamicBottomPanelView.getCornerTextTag();
    }

    @Override
    public void onClick(View v) {
        // The composite's title and bottom panel are null-checked, so if either is missing the
        // click still reaches the base handler.
        if (singleImageWithDynamicBottomPanelView.getTitleView() != null) {
            singleImageWithDynamicBottomPanelView.getTitleView().changeReadState(true);
        }
        if (singleImageWithDynamicBottomPanelView.getBottomPanelView() != null) {
            singleImageWithDynamicBottomPanelView.getBottomPanelView().showFeedbackHint();
        }
        super.onClick(v);
    }

    @Override
    public void onBindViewHolder(VideoCard card, ActionHelperRelatedData actionHelperRelatedData) {
        super.onBindViewHolder(card, actionHelperRelatedData);

        // Writes into the card itself, so the fallback stays on the card for later binds; e.g.
        // coverImage null and image "a.jpg" leaves coverImage "a.jpg", while an existing cover is
        // never replaced.
        if (TextUtils.isEmpty(card.coverImage) && !TextUtils.isEmpty(card.image)) {
            card.coverImage = card.image;
        }

        cornerTextView.setText(String.valueOf(DurationFormatter.formatDuration(card.videoDuration)));
        // 2dp gap between the video icon drawn at the left and the duration text.
        cornerTextView.setCompoundDrawablePadding(DensityUtils.dpToPx(2.0F));
        cornerTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_small_sigle_video, 0, 0, 0);
        cornerTextView.setIncludeFontPadding(false);

        // Receives the cover URL after the fallback above, so a card with only an image still
        // shows a picture.
        singleImageWithDynamicBottomPanelView.onBindData(card, card.coverImage, this.actionHelper, this.actionHelper);
    }
}
