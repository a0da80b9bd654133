/*
 * Binds a live-video card to a right-image layout in which one image view serves as both thumbnail
 * and play button, under a bottom panel chosen by display scope and a corner tag showing the
 * duration. onBindViewHolder fills a missing cover image from the card's image and links the
 * action helper to this holder. It then formats the duration and passes the card to the composite
 * view. A click marks the title read, shows the feedback hint and stamps the report action source
 * before the superclass handles it. Taps on the title open the document through the action helper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import com.bun.miitmdid.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.cardWidgets.IVideoCardView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.BottomPanelFactoryAccordingToDisplayScope;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.SingleImageWithDynamicBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.VideoLiveWIthSmallImageCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import unnamed.DensityUtils;
import unnamed.DurationFormatter;

public class VideoLiveWithSmallImageViewHolder extends NewsBaseViewHolder<VideoLiveCard, VideoLiveWIthSmallImageCardViewHelper> implements IVideoCardView {

    public SingleImageWithDynamicBottomPanelView<VideoLiveCard, VideoLiveWIthSmallImageCardViewHelper, VideoLiveWIthSmallImageCardViewHelper> singleImageWithDynamicBottomPanelView;
    private final TextView cornerTextView;

    public VideoLiveWithSmallImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.news_base_card_with_bottom_panel_right_image_277, new VideoLiveWIthSmallImageCardViewHelper());
        singleImageWithDynamicBottomPanelView = (SingleImageWithDynamicBottomPanelView) this.findViewById(R.id.news_base_card_with_bottom_panel_right_image_277);
        singleImageWithDynamicBottomPanelView.setBottomPanelFactory(new BottomPanelFactoryAccordingToDisplayScope<>());
        // The corner tag is looked up once here and restyled on every bind.
        cornerTextView = singleImageWithDynamicBottomPanelView.getCornerTextTag();
        itemView.setOnClickListener(this);
    }

    /**
     * A non-empty search keyword wins over the channel: with keyword "abc" and channel id "-999"
     * the source is "search_page". With no keyword, "-999" gives "topNewsListView" and any other
     * channel id gives "newsListView". With neither, the earlier value is left as it was.
     */
    private void setOnlineReportActionSrc(VideoLiveCard card) {
        RefreshData refreshData = relatedData.refreshData;
        if (!TextUtils.isEmpty(refreshData.keyword)) {
            card.onlineReportData.actionSrc = "search_page";
        } else if (refreshData.channel != null) {
            if ("-999".equals(refreshData.channel.fromId)) {
                card.onlineReportData.actionSrc = "topNewsListView";
            } else {
                card.onlineReportData.actionSrc = "newsListView";
            }
        }
    }

    @Override
    public BaseVideoLiveCard getCard() {
        return card;
    }

    @Override
    public ImageView getPlayButton() {
        // The play button and the video image are the same view, so callers of either method get
        // one object.
        return singleImageWithDynamicBottomPanelView.getNewsImage();
    }

    @Override
    public ImageView getVideoImageView() {
        return singleImageWithDynamicBottomPanelView.getNewsImage();
    }

    /**
     * Needs a bound card; it sets the flag on that card and reruns the superclass display so the
     * change shows.
     */
    public void newsShowFeedBackForbidden(boolean newsFeedBackFobidden) {
        card.newsFeedBackFobidden = newsFeedBackFobidden;
        super.showItemData();
    }

    @Override
    public void onClick(View view) {
        // Read state, feedback hint and action source are set before super.onClick, so the
        // superclass handler sees the updated card.
        singleImageWithDynamicBottomPanelView.getTitleView().changeReadState(true);
        singleImageWithDynamicBottomPanelView.getBottomPanelView().showFeedbackHint();
        setOnlineReportActionSrc(card);
        super.onClick(view);
    }

    @Override
    public void onClickTitle() {
        actionHelper.openDoc(card);
    }

    public void updateComplexListCardPadding() {
        // Only the right padding is zeroed; left, top and bottom keep their current values before
        // the card is redrawn.
        singleImageWithDynamicBottomPanelView.setPadding(
                singleImageWithDynamicBottomPanelView.getPaddingLeft(),
                singleImageWithDynamicBottomPanelView.getPaddingTop(), 0,
                singleImageWithDynamicBottomPanelView.getPaddingBottom());
        super.showItemData();
    }

    @Override
    public void onBindViewHolder(VideoLiveCard card, ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(card, relatedData);
        // The fallback writes into the card itself, so later binds of the same card already find a
        // cover image.
        if (TextUtils.isEmpty(card.coverImage) && !TextUtils.isEmpty(card.image)) {
            card.coverImage = card.image;
        }
        // The helper is linked to this holder before onBindData, which receives the same helper
        // twice.
        actionHelper.bindCardView(this);
        cornerTextView.setText(String.valueOf(DurationFormatter.format(card.videoDuration)));
        // Converting 2dp to pixels keeps the gap between flag icon and duration the same physical
        // size on any screen density.
        cornerTextView.setCompoundDrawablePadding(DensityUtils.dpToPx(2f));
        cornerTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_base_video_flag, 0, 0,
                0);
        cornerTextView.setIncludeFontPadding(false);
        singleImageWithDynamicBottomPanelView.onBindData(card, card.coverImage, actionHelper, actionHelper);
    }
}
