/*
 * Renders a profile news card as a title, an optional wide cover image and a bottom bar. The outer
 * holder supplies the nested ProfileNewsBigImageViewHolder as its content holder, along with a
 * fixed layout value. The nested holder looks up its child views when it is constructed and fills
 * them on each bind, after the base bind has run. The cover is shown only when the card has a
 * non-empty coverImage and FocusCardSwitch reports enabled; otherwise it is removed from layout.
 */
package com.wellatro.news.profile.viewholder.news;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.viewholder.BaseProfileViewHolder;
import com.wellatro.news.profile.viewholder.common.ProfileItemBottomView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderImageUtil;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.profile.data.ProfileNewsCard;

import unnamed.FocusCardSwitch;

public class NewsBigImageProfileViewHolder extends BaseProfileViewHolder<ProfileNewsCard> {

    public NewsBigImageProfileViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public BaseItemViewHolderWithExtraData<? super ProfileNewsCard, ?> createContentHolder(View itemView) {
        return new ProfileNewsBigImageViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return 2131558999;
    }

    public static class ProfileNewsBigImageViewHolder extends NewsBaseViewHolder<ProfileNewsCard, CommonNewsCardViewHelper<ProfileNewsCard>> {
        public final ReadStateTitleView titleView = findViewById(2131364567);
        public final YdNetworkImageView coverImageView = findViewById(2131364080);
        public final ProfileItemBottomView bottomView = findViewById(2131363892);

        public ProfileNewsBigImageViewHolder(View itemView) {
            super(itemView, new CommonNewsCardViewHelper<>());
        }

        @Override
        public void onBindViewHolder(ProfileNewsCard card, ActionHelperRelatedData actionHelperRelatedData) {
            // The base bind runs first. The title view here takes the whole card, not a formatted
            // string as in the other profile news holders.
            super.onBindViewHolder(card, actionHelperRelatedData);
            titleView.onBindData(card);

            // Cover image.
            if (!TextUtils.isEmpty(card.coverImage) && FocusCardSwitch.isEnabled()) {
                // Visibility is set in both branches, so a reused holder never keeps the cover
                // state of the card it showed before.
                coverImageView.setVisibility(View.VISIBLE);
                coverImageView.setCustomizedImageSize(960, 540);// 16:9
                ViewHolderImageUtil.setImageUrl(coverImageView, card, card.coverImage, 5);
            } else {
                coverImageView.setVisibility(View.GONE);
            }

            // bottomView may be absent from the inflated layout, so it is bound only when found.
            if (bottomView != null) {
                bottomView.onBindData(card, true);
            }
        }
    }
}
