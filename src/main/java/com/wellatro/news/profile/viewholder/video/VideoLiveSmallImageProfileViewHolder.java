/*
 * A profile list item that shows a video card with a small cover at the side, a title, a duration
 * and a bottom bar. The outer holder only supplies the layout id and creates the inner content
 * holder, which the base profile holder drives with the card. The inner holder fixes the cover to
 * a third of the screen width at construction. On each bind it fills the texts, picks a cover URL
 * and sets an item click that opens the document.
 */
package com.wellatro.news.profile.viewholder.video;

import com.wellatro.news.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.viewholder.BaseProfileViewHolder;
import com.wellatro.news.profile.viewholder.common.ProfileItemBottomView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderImageUtil;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.profile.data.ProfileVideoLiveCard;

import unnamed.DurationFormatter;
import unnamed.TextFormatter;

public class VideoLiveSmallImageProfileViewHolder extends BaseProfileViewHolder<ProfileVideoLiveCard> {
    public VideoLiveSmallImageProfileViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public BaseItemViewHolderWithExtraData<? super ProfileVideoLiveCard, ?> createContentHolder(View itemView) {
        return new VideoLiveSmallImageViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return 2131559005;
    }

    public static class VideoLiveSmallImageViewHolder extends BaseItemViewHolderWithExtraData<ProfileVideoLiveCard, CommonNewsCardViewHelper<ProfileVideoLiveCard>> {
        public final TextView titleView;
        public final YdNetworkImageView coverView;
        public final TextView durationView;
        public final ProfileItemBottomView bottomView;

        public VideoLiveSmallImageViewHolder(View itemView) {
            super(itemView, CommonNewsCardViewHelper.createFrom());
            titleView = (TextView) findViewById(2131362514);
            coverView = (YdNetworkImageView) findViewById(R.id.image_list);
            // Done once here, so every later bind reuses the same cover width.
            ViewHolderImageUtil.setImageViewWidthToOneThirdScreenWidth(coverView, coverView.getLayoutParams());
            durationView = (TextView) findViewById(R.id.duration);
            bottomView = (ProfileItemBottomView) findViewById(R.id.layoutCommentForward);
        }

        @Override
        public void onBindViewHolder(ProfileVideoLiveCard bottomData, @Nullable ActionHelperRelatedData data) {
            super.onBindViewHolder(bottomData, data);

            titleView.setText(TextFormatter.formatText(card.title));
            // The card's image field is used only when its cover image is empty and the image is
            // not. If both are empty, the empty cover value is passed on.
            String coverUrl = card.coverImage;
            if (TextUtils.isEmpty(card.coverImage) && !TextUtils.isEmpty(card.image)) {
                coverUrl = card.image;
            }
            // A card whose picture is marked gone hides the cover and skips loading. Otherwise the
            // cover is made visible again, which matters when the holder was last bound to a card
            // with a hidden cover.
            if (ViewHolderImageUtil.isPictureGone(card)) {
                coverView.setVisibility(View.GONE);
            } else {
                coverView.setVisibility(View.VISIBLE);
                ViewHolderImageUtil.setImageUrl(coverView, card, coverUrl, 3);

            }

            durationView.setText(DurationFormatter.formatDuration(card.videoDuration));
            // A new listener replaces the old one on each bind. It checks actionHelper for null
            // and opens the document before reporting the open.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionHelper != null) {
                        actionHelper.openDoc(card);
                        actionHelper.reportOpenDoc(card);
                    }
                }
            });
            // The bottom view comes from a by-id lookup and is bound only when that lookup found
            // it, with true passed along with the card.
            if (bottomView != null) {
                bottomView.onBindData(bottomData, true);
            }
        }
    }
}
