/*
 * Renders a profile news card as text only: a formatted title and a bottom bar, with no image
 * views. The outer holder supplies NoImageViewHolder as its content holder. That holder's bind
 * calls the base bind, then sets the title and, when present, the bottom bar.
 */
package com.wellatro.news.profile.viewholder.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media.R;

import com.wellatro.news.profile.viewholder.BaseProfileViewHolder;
import com.wellatro.news.profile.viewholder.common.ProfileItemBottomView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.profile.data.ProfileNewsCard;

import unnamed.TextFormatter;

public class NewsNoImageProfileViewHolder extends BaseProfileViewHolder<ProfileNewsCard> {

    public NewsNoImageProfileViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public BaseItemViewHolderWithExtraData<? super ProfileNewsCard, ?> createContentHolder(View itemView) {
        return new NoImageViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return 2131559002;
    }

    public static class NoImageViewHolder extends NewsBaseViewHolder<ProfileNewsCard, CommonNewsCardViewHelper<ProfileNewsCard>> {
        /**
         * The title view is looked up by the R.id.title constant of the imported R class rather
         * than by a numeric value like the other views.
         */
        public final TextView titleView = findViewById(R.id.title);
        public final ProfileItemBottomView bottomView = findViewById(2131363892);

        public NoImageViewHolder(View itemView) {
            super(itemView, new CommonNewsCardViewHelper<>());
        }

        @Override
        public void onBindViewHolder(ProfileNewsCard card, ActionHelperRelatedData actionHelperRelatedData) {
            super.onBindViewHolder(card, actionHelperRelatedData);
            // TextFormatter.format is applied to the raw title, as in the multi-image and
            // small-image holders.
            titleView.setText(TextFormatter.format(card.title));

            // Skipped when the layout lacks the bottom view.
            if (bottomView != null) {
                bottomView.onBindData(card, true);
            }
        }
    }
}
