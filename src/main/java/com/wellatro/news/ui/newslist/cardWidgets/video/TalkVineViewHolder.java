/*
 * Binds a talk vine card to a single cover image with the same fixed ratio and the same raw layout
 * id as KuaishouThemeVideoViewHolder. Any click on the item asks the action helper to open the
 * vine channel for the card, with the cover view, then reports a click event. The event carries
 * the card's doc id, impression id, channel from-id and channel name.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bun.miitmdid.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.IVideoCardView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IVideoSourceHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.VideoLiveCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.VideoSourceActionHelper;

import unnamed.ReportEvent;

public class TalkVineViewHolder extends
        BaseItemViewHolderWithExtraData<BaseVideoLiveCard, VideoLiveCardViewActionHelper<BaseVideoLiveCard>> implements
        View.OnClickListener, IVideoCardView {

    private BaseVideoLiveCard mCard;
    /**
     * Set as the cover's length-to-width ratio on each bind, before the URL is loaded.
     */
    private static final float RATIO_IMAGE = 1.5833334F;
    public YdRatioImageView mImageView;
    private final IVideoSourceHelper videoSourceHelper;

    public TalkVineViewHolder(ViewGroup parent) {
        super(parent, 2131559574, new VideoLiveCardViewActionHelper<BaseVideoLiveCard>());

        mImageView = (YdRatioImageView) itemView.findViewById(R.id.image);

        itemView.setOnClickListener(this);
        videoSourceHelper = new VideoSourceActionHelper(getContext());
    }

    @Override
    public BaseVideoLiveCard getCard() {
        return mCard;
    }

    @Override
    public ImageView getVideoImageView() {
        return mImageView;
    }

    @Override
    public ImageView getPlayButton() {
        return null;
    }

    @Override
    public void onClickTitle() {

    }

    @Override
    public void onClick(View v) {
        // Relies on mCard from an earlier bind. The channel is launched before the event is
        // reported.
        actionHelper._playVineChannel(mCard, getVideoImageView());
        new ReportEvent.Builder(2502)
                .setPageType(152)
                .setDocId(mCard.id)
                .setImpId(mCard.impId)
                .setChannelFromId(mCard.channelFromId)
                .setChannelName(mCard.channelName)
                .report();
    }

    @Override
    public void onBindViewHolder(BaseVideoLiveCard card, ActionHelperRelatedData data) {
        super.onBindViewHolder(card, data);

        mCard = card;
        //封面图
        mImageView.setLengthWidthRatio(RATIO_IMAGE);
        // Uses mCoverPicture directly, without resizing the URL.
        mImageView.setImageUrl(mCard.mCoverPicture, 7, false);
    }

}
