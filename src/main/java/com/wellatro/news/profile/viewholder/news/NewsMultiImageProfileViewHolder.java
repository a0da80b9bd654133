/*
 * Renders a profile news card as a formatted title, a row of three cover images and a bottom bar.
 * The outer holder creates MultiImageNewsViewHolder as its content holder. That holder sizes each
 * image to one third of the screen width once, at construction. On every bind it then either fills
 * all three images from the card's coverImages list or hides all three.
 */
package com.wellatro.news.profile.viewholder.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.viewholder.BaseProfileViewHolder;
import com.wellatro.news.profile.viewholder.common.ProfileItemBottomView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderImageUtil;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.profile.data.ProfileNewsCard;

import unnamed.FocusCardSwitch;
import unnamed.TextFormatter;

public class NewsMultiImageProfileViewHolder extends BaseProfileViewHolder<ProfileNewsCard> {

    public NewsMultiImageProfileViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public BaseItemViewHolderWithExtraData<? super ProfileNewsCard, ?> createContentHolder(View itemView) {
        return new MultiImageNewsViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return 2131559000;
    }

    public static class MultiImageNewsViewHolder extends NewsBaseViewHolder<ProfileNewsCard, CommonNewsCardViewHelper<ProfileNewsCard>> {
        public final TextView titleView = findViewById(2131362502);
        public final YdNetworkImageView firstImageView = findViewById(2131362499);
        public final YdNetworkImageView secondImageView;
        public final YdNetworkImageView thirdImageView;
        public final ProfileItemBottomView bottomView;

        public MultiImageNewsViewHolder(View itemView) {
            super(itemView, new CommonNewsCardViewHelper<>());

            // Sizing is done here, once per holder, so binding never has to resize the images;
            // each of the three views gets the same treatment below.
            ViewHolderImageUtil.setImageViewWidthToOneThirdScreenWidth(
                    firstImageView, firstImageView.getLayoutParams());

            secondImageView = findViewById(2131362500);
            ViewHolderImageUtil.setImageViewWidthToOneThirdScreenWidth(
                    secondImageView, secondImageView.getLayoutParams());

            thirdImageView = findViewById(2131362501);
            ViewHolderImageUtil.setImageViewWidthToOneThirdScreenWidth(
                    thirdImageView, thirdImageView.getLayoutParams());

            bottomView = findViewById(2131363892);
        }

        @Override
        public void onBindViewHolder(ProfileNewsCard card, ActionHelperRelatedData actionHelperRelatedData) {
            super.onBindViewHolder(card, actionHelperRelatedData);
            titleView.setText(TextFormatter.format(card.title));
            // The row is all or nothing and needs the switch on and at least three URLs. For
            // example, a list of two hides all three views instead of showing two, and a list of
            // five shows the first three and ignores the rest.
            if (FocusCardSwitch.isEnabled() && card.coverImages != null && card.coverImages.size() >= 3) {
                firstImageView.setVisibility(View.VISIBLE);
                secondImageView.setVisibility(View.VISIBLE);
                thirdImageView.setVisibility(View.VISIBLE);

                // Each call passes the card with the URL and the value 3, the same value the
                // small-image holder uses; the big cover passes 5.
                ViewHolderImageUtil.setImageUrl(firstImageView, card, card.coverImages.get(0), 3);
                ViewHolderImageUtil.setImageUrl(secondImageView, card, card.coverImages.get(1), 3);
                ViewHolderImageUtil.setImageUrl(thirdImageView, card, card.coverImages.get(2), 3);
            } else {
                firstImageView.setVisibility(View.GONE);
                secondImageView.setVisibility(View.GONE);
                thirdImageView.setVisibility(View.GONE);
            }

            // The bottom bar is bound only when the layout contains it.
            if (bottomView != null) {
                bottomView.onBindData(card, true);
            }
        }
    }
}
