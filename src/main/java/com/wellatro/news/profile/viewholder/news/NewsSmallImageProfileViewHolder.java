/*
 * Renders a profile news card as a formatted title beside one thumbnail, plus a bottom bar. The
 * outer holder creates SmallImageViewHolder as its content holder and overrides onBindViewHolder
 * only to forward to its base. The nested holder fixes the thumbnail width to one third of the
 * screen at construction. On each bind it sets the title, the image and the bottom bar.
 */
package com.wellatro.news.profile.viewholder.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.viewholder.BaseProfileViewHolder;
import com.wellatro.news.profile.viewholder.common.ProfileItemBottomView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderImageUtil;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.profile.data.ProfileNewsCard;

import unnamed.TextFormatter;

public class NewsSmallImageProfileViewHolder extends BaseProfileViewHolder<ProfileNewsCard> {

    public NewsSmallImageProfileViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public BaseItemViewHolderWithExtraData<? super ProfileNewsCard, ?> createContentHolder(View itemView) {
        return new SmallImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProfileNewsCard card, @Nullable ActionHelperRelatedData actionHelperRelatedData) {
        super.onBindViewHolder(card, actionHelperRelatedData);
    }

    @Override
    public int getLayoutId() {
        return 2131559001;
    }

    public static class SmallImageViewHolder extends NewsBaseViewHolder<ProfileNewsCard, CommonNewsCardViewHelper<ProfileNewsCard>> {
        public final TextView titleView = findViewById(2131362504);
        public final YdNetworkImageView imageView = findViewById(2131362503);
        public final ProfileItemBottomView bottomView;

        public SmallImageViewHolder(View itemView) {
            super(itemView, new CommonNewsCardViewHelper<>());

            // Width is set once per holder, so rebinding never resizes the thumbnail.
            ViewHolderImageUtil.setImageViewWidthToOneThirdScreenWidth(imageView, imageView.getLayoutParams());

            bottomView = findViewById(2131363892);
        }

        @Override
        public void onBindViewHolder(ProfileNewsCard card, ActionHelperRelatedData actionHelperRelatedData) {
            super.onBindViewHolder(card, actionHelperRelatedData);
            titleView.setText(TextFormatter.format(card.title));
            // Unlike the big-image and multi-image holders, this path checks neither
            // FocusCardSwitch nor whether coverImage is empty. The thumbnail is never hidden, and
            // whatever coverImage holds goes straight to the loader with the value 3.
            ViewHolderImageUtil.setImageUrl(imageView, card, card.coverImage, 3);

            if (bottomView != null) {
                bottomView.onBindData(card, true);
            }
        }
    }
}
