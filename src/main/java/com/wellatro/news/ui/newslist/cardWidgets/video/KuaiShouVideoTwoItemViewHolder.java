/*
 * Shows two short videos side by side from one movie-preview card, plus a "check all" link that
 * opens a fixed video channel. The outer holder passes no action helper to its base and keeps its
 * own VideoLiveCardViewActionHelper. onBindViewHolder feeds that helper the related data, then
 * hands the first two entries of contentList to two ItemHolder instances. Each ItemHolder binds
 * cover, duration, view count and title, and sends its own clicks to the author page, a dislike
 * dialog or video playback. All of these go through the shared helper and the outer holder's
 * adapter position.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media.R;

import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.IVideoCardView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.MoviePreviewCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IVideoSourceHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.NewsBaseCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.VideoLiveCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.VideoSourceActionHelper;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;

import java.util.ArrayList;

import unnamed.ClickUtil;
import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.DrawableUtils;
import unnamed.DurationFormatter;
import unnamed.FeedbackReasonListener;
import unnamed.ReportEvent;

public class KuaiShouVideoTwoItemViewHolder extends
        BaseItemViewHolderWithExtraData<MoviePreviewCard, NewsBaseCardViewHelper<MoviePreviewCard>> implements
        View.OnClickListener {
    /**
     * Owned by this holder and shared by both item holders. It only gets related data when
     * onBindViewHolder receives a non-null data argument.
     */
    private final VideoLiveCardViewActionHelper<VideoLiveCard> myActionHelper = new VideoLiveCardViewActionHelper<>();
    private final IVideoSourceHelper videoSourceHelper = new VideoSourceActionHelper(getContext());
    /**
     * Field initializers run after the super constructor has inflated itemView, so both child
     * containers can be found here. Each ItemHolder wraps one of them.
     */
    private final ItemHolder itemHolder1 = new ItemHolder(itemView.findViewById(R.id.item_holder_1));
    private final ItemHolder itemHolder2 = new ItemHolder(itemView.findViewById(R.id.item_holder_2));
    private final View vCheck;

    public KuaiShouVideoTwoItemViewHolder(ViewGroup parent) {
        // The base helper is null here; item clicks use myActionHelper instead of the inherited
        // one.
        super(parent, R.layout.news_item_kuaishou_two_item_card, null);
        vCheck = itemView.findViewById(R.id.check_all);
        ClickUtil.bindClick(vCheck, this);
    }

    /**
     * Builds a channel description in place and launches it only when the context is an Activity.
     * The report event below is sent in both cases.
     */
    private void openKuaishouChenel(Context context) {
        if (context instanceof Activity) {
            Channel channel = new Channel();
            channel.name = "小视频";
            channel.id = "v33616";
            channel.fromId = "v33616";
            channel.type = "video_waterfall";
            channel.setCanSubscribe();
            ChannelRouter.launchNormalChannelInGroup((Activity) context, channel);
        }

        new ReportEvent.Builder(2502)
                .setPageType(17)
                .setEntrance(1060)
                .report();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.check_all) {
            openKuaishouChenel(v.getContext());
        }
    }

    /**
     * With fewer than two items, or a null list, nothing is rebound, so the item holders keep
     * whatever they showed before. Items after index 1 are ignored.
     */
    @Override
    public void onBindViewHolder(MoviePreviewCard card, ActionHelperRelatedData data) {
        super.onBindViewHolder(card, data);
        ArrayList<VideoLiveCard> list = card.contentList;
        if (list != null && list.size() >= 2) {
            // A null data argument leaves the helper's earlier related data in place.
            if (data != null) {
                myActionHelper.updateRelatedData(data);
            }
            itemHolder1.bindCard(card.contentList.get(0));
            itemHolder2.bindCard(card.contentList.get(1));
        }
    }

    /**
     * Non-static so it can reach the outer holder's context, action helper, source helper and
     * adapter position.
     */
    public final class ItemHolder implements View.OnClickListener, IVideoCardView {
        public final YdNetworkImageView vCover;
        public final TextView vTitle;
        public final TextView vViewCount;
        public final TextView vDuration;
        public final YdNetworkImageView vAuthorPortrait;
        public final TextView vAuthorName;
        public final View vBadFeedback;
        /**
         * The card last passed to bindCard. All click handlers read it, so they assume bindCard
         * has already run.
         */
        public VideoLiveCard itemCard;

        public ItemHolder(View itemView) {
            vCover = (YdNetworkImageView) itemView.findViewById(R.id.cover);
            vTitle = (TextView) itemView.findViewById(R.id.title);
            vViewCount = (TextView) itemView.findViewById(R.id.view_count);
            vDuration = (TextView) itemView.findViewById(R.id.duration);
            vAuthorPortrait = (YdNetworkImageView) itemView.findViewById(R.id.author_potrait);
            vAuthorName = (TextView) itemView.findViewById(R.id.author_name);
            vBadFeedback = itemView.findViewById(R.id.bad_feedback);

            DrawableUtils.applyTint(vViewCount, Color.WHITE);

            // The root view is bound too. Any click not on the portrait or the dislike button
            // reaches the default branch in onClick and plays the video.
            ClickUtil.bindClick(vBadFeedback, this);
            ClickUtil.bindClick(vAuthorPortrait, this);
            ClickUtil.bindClick(itemView, this);
        }

        public void bindCard(VideoLiveCard card) {
            // Binding the same card instance again returns early, so a repeated bind does not
            // reload the cover or reformat the texts.
            if (itemCard == card) {
                return;
            }

            itemCard = card;

            //封面图
            YdNetworkImageView coverImageView = vCover.withImageUrl_2(TextUtils.isEmpty(itemCard.image) ? itemCard.mCoverPicture : itemCard.image)
                    .withDirectUrl(false)
                    .withImageSize(11);
            coverImageView.build();

            //设置视频时长
            String duration = DurationFormatter.format(itemCard.videoDuration);
            // An empty formatted duration hides the label with GONE, so it takes no space.
            if (TextUtils.isEmpty(duration)) {
                vDuration.setVisibility(View.GONE);
            } else {
                vDuration.setText(duration);
                vDuration.setVisibility(View.VISIBLE);
            }
            //设置播放次数
            String viewCount = getContext().getString(R.string.video_view_count, DurationFormatter.formatCount(itemCard.playTimes, '万'));
            boolean isViewCountVisible = !TextUtils.isEmpty(viewCount);
            vViewCount.setVisibility(isViewCountVisible ? View.VISIBLE : View.INVISIBLE);
            vViewCount.setText(viewCount);

            //标题
            vTitle.setText(itemCard.title);
        }

        private void dislikeCard(View anchor, final VideoLiveCard card) {
            new DislikeMenuDialog().show(anchor.getContext(), card, anchor, new FeedbackReasonListener<DislikeReason>() {
                @Override
                public void onReason(DislikeReason reason) {
                    // The reason is marked not to be sent to the server before it is passed to the
                    // helper with its last argument false. The report event then carries the
                    // card's impId.
                    reason.setSendToServer(false);
                    myActionHelper.dislikeItem(card, reason, false);
                    new ReportEvent.Builder(28)
                            .setPageType(17)
                            .setEntrance(88)
                            .setImpId(card.impId)
                            .report();
                }
            });
        }

        private void openUserProfile() {
            // A null itemCard or a card without UGC info goes to launchWemediaChannel.
            boolean isUGC = itemCard != null && itemCard.getUgcInfo() != null;
            if (isUGC) {
                videoSourceHelper.launchUGCSource(itemCard);
            } else {
                videoSourceHelper.launchWemediaChannel(itemCard);
            }
        }

        private void openVideo() {
            // The play position is set on the card before doClick, so the helper sees it. Passing
            // this lets the helper use getVideoImageView for the cover.
            itemCard.setPlayPosition(3);
            myActionHelper.doClick(itemCard, this, getAdapterPosition(), true);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.author_potrait:
                    openUserProfile();
                    break;
                case R.id.bad_feedback:
                    dislikeCard(v, itemCard);
                    break;
                default:
                    openVideo();
                    break;
            }
        }

        @Override
        public BaseVideoLiveCard getCard() {
            return itemCard;
        }

        @Override
        public ImageView getVideoImageView() {
            return vCover;
        }

        /**
         * These items have no separate play button view.
         */
        @Override
        public ImageView getPlayButton() {
            return null;
        }

        @Override
        public void onClickTitle() {

        }
    }
}
