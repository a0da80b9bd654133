/*
 * Shows a profile picture-gallery card as a title, one cover image, a picture-count label and the
 * shared bottom strip. The outer holder gives the base class its layout id and wraps the inflated
 * view in the nested holder. The nested holder caches its views in the constructor, and
 * showItemData fills them on each bind. Image visibility and count visibility are decided
 * separately: the first by ViewHolderImageUtil.isPictureGone, the second by
 * FocusCardSwitch.shouldShowPictures.
 */
package com.wellatro.news.profile.viewholder.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.viewholder.BaseProfileViewHolder;
import com.wellatro.news.profile.viewholder.common.ProfileItemBottomView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderImageUtil;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.profile.data.ProfilePictureGalleryCard;

import unnamed.FocusCardSwitch;
import unnamed.TextFormatter;

public class PictureGalleryProfileViewHolder extends BaseProfileViewHolder<ProfilePictureGalleryCard> {

    public PictureGalleryProfileViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getLayoutId() {
        // Layout resource inflated by the base holder for the single-cover variant.
        return 2131559004;
    }

    @Override
    public BaseItemViewHolderWithExtraData<? super ProfilePictureGalleryCard, ?> createContentHolder(View itemView) {
        return new PictureGalleryViewHolder(itemView);
    }

    public static class PictureGalleryViewHolder extends NewsBaseViewHolder<ProfilePictureGalleryCard, CommonNewsCardViewHelper<ProfilePictureGalleryCard>> {
        public final TextView titleView;
        public final YdNetworkImageView imageView;
        public final TextView countView;
        public final ProfileItemBottomView bottomView;

        public PictureGalleryViewHolder(View itemView) {
            super(itemView,CommonNewsCardViewHelper.createFrom());
            titleView = itemView.findViewById(2131362511);
            imageView = itemView.findViewById(2131362509);
            // The cover is sized once to a third of the screen width when the holder is created.
            ViewHolderImageUtil.setImageViewWidthToOneThirdScreenWidth(imageView, imageView.getLayoutParams());
            countView = (TextView) itemView.findViewById(2131362510);
            bottomView = itemView.findViewById(2131363892);
        }

        @Override
        public void showItemData() {
            titleView.setText(TextFormatter.formatTitle(card.title));

            if (ViewHolderImageUtil.isPictureGone(card)) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                // The card is passed to setImageUrl as a plain Card, together with its cover URL
                // and the value 3.
                ViewHolderImageUtil.setImageUrl(imageView, (Card) card, card.image, 3);
            }

            if (FocusCardSwitch.shouldShowPictures()){
                // The count is the length of the gallery_items array. For example, 5 items fill
                // the first string resource with "5", while 1 or 0 items use the other resource,
                // which takes no number.
                int count = card.gallery_items.length;
                if (count > 1) {
                    countView.setText(getResources().getString(2131821771, String.valueOf(count)));
                } else {
                    countView.setText(getResources().getString(2131821769));
                }
                countView.setVisibility(View.VISIBLE);
            }else{
                countView.setVisibility(View.GONE);
            }

            // bottomView can be null if the layout has no strip, so it is bound only when found.
            if (bottomView != null) {
                bottomView.onBindData(card, true);
            }
        }

    }
}
