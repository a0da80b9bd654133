/*
 * View holder for a live video card in a theme channel, showing a separate news title and a bottom
 * panel. Binding hides the inherited video titles, shows the news title only when it has text, and
 * greys it once the item is read. Tapping the title records the click and greys the title at once
 * before the parent handles the click.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveBaseViewHolder;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.VideoLiveCardViewActionHelper;

public class ThemeChannelVideoLiveCardViewHolder extends VideoLiveBaseViewHolder<VideoLiveCard> {
    public int mSourceType = 1;
    public String mViewName = "video_live";
    private final TextView mNewsTitle;
    private final IBottomPanelView<VideoLiveCard> bottomPanelView;

    public ThemeChannelVideoLiveCardViewHolder(ViewGroup parent) {
        super(parent, 2131559077, VideoLiveCardViewActionHelper.createFrom());
        mNewsTitle = findViewById(2131364567);
        // The holder itself is the click listener, so taps on the title reach onClick below.
        mNewsTitle.setOnClickListener(this);
        bottomPanelView = findViewById(2131362255);
    }

    private void setBottomPanelData() {
        bottomPanelView.onBindData(card,true);
        // Only the dislike helper is supplied; the open-document slot is passed null.
        bottomPanelView.onBindActionHelper((IDislikeHelper) actionHelper, null);
    }

    @Override
    public void onClick(View v) {
        // When clicks are forbidden, neither the title handling nor the parent's onClick runs.
        if (forbidClick()) {
            return;
        }
        if (v.getId() == 2131364567) {
            // With a null card, the position passed is 1 and isFromHot is false, so mCard is not
            // dereferenced.
            clickTitle(mCard, mCard == null ? 1 : mCard.getPlayPosition(), mCard != null && mCard.isFromHot);
        }
        // Runs after the title branch for every click that gets past forbidClick, so the parent
        // also sees title taps.
        super.onClick(v);
    }

    @Override
    public void showItemData() {
        setBottomPanelData();
        if (middleDivider != null) {
            // The first item's divider is set to INVISIBLE rather than GONE, so it keeps its
            // layout space but draws nothing.
            if (getAdapterPosition() == 0) {
                middleDivider.setVisibility(View.INVISIBLE);
            } else {
                middleDivider.setVisibility(View.VISIBLE);
            }
        }
        // Both the inherited video title and the view looked up by ID below are hidden, so
        // mNewsTitle is the only title shown.
        mVideoTitle.setVisibility(View.GONE);
        View videoTitle = findViewById(2131365803);
        videoTitle.setVisibility(View.GONE);
        // 判断是否用户已阅读，已阅读标题变灰
        if (!TextUtils.isEmpty(mCard.title)) {
            mNewsTitle.setVisibility(View.VISIBLE);
            mNewsTitle.setText(mCard.title);
            mNewsTitle.setTextSize(ThemeChannelUtil.getListTextSize());
        } else {
            mNewsTitle.setVisibility(View.GONE);
        }
        // The colour is applied even when the title is hidden, so a reused view always matches the
        // current card's read state.
        setTitleColor(mNewsTitle, hasRead());
    }

    @Override
    public void clickTitle(VideoLiveCard card, int pos, boolean isFromHot) {
        // Greys the title at once on click, before the parent's click handling runs.
        setTitleColor(mNewsTitle, true);
        super.clickTitle(card, pos, isFromHot);
    }

}
