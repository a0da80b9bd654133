/*
 * Shows a profile picture-gallery card as a title, three side-by-side images and the shared bottom
 * strip. The outer holder supplies a layout id, and BaseProfileViewHolder uses it to build the
 * content holder returned by createContentHolder. The nested holder looks up its views once in the
 * constructor and sizes each image to a third of the screen width. showItemData then fills them
 * from the bound card and shows either all three images or none.
 */
package com.wellatro.news.profile.viewholder.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class PictureGallery3ImagesProfileViewHolder extends BaseProfileViewHolder<ProfilePictureGalleryCard> {

    public PictureGallery3ImagesProfileViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getLayoutId() {
        // Layout resource that the base holder inflates for this card type.
        return 2131559003;
    }

    @Override
    public BaseItemViewHolderWithExtraData<? super ProfilePictureGalleryCard, ?> createContentHolder(View itemView) {
        // Receives the inflated item view and wraps it in the nested holder that binds the card.
        return new PictureGallery3ImagesViewHolder(itemView);
    }

    public static class PictureGallery3ImagesViewHolder extends NewsBaseViewHolder<ProfilePictureGalleryCard, CommonNewsCardViewHelper<ProfilePictureGalleryCard>> {
        public final TextView titleView;
        public final YdNetworkImageView firstImageView;
        public final YdNetworkImageView secondImageView;
        public final YdNetworkImageView thirdImageView;
        public final ProfileItemBottomView bottomView;

        public PictureGallery3ImagesViewHolder(View itemView) {
            // Each holder gets its own helper from CommonNewsCardViewHelper.createFrom.
            super(itemView,CommonNewsCardViewHelper.createFrom());

            titleView = (TextView) findViewById(2131362508);

            firstImageView = (YdNetworkImageView) findViewById(2131362505);
            // Width is set once here, not on each bind, so recycled holders keep it.
            ViewHolderImageUtil.setImageViewWidthToOneThirdScreenWidth(firstImageView, firstImageView.getLayoutParams());

            secondImageView = (YdNetworkImageView) findViewById(2131362506);
            ViewHolderImageUtil.setImageViewWidthToOneThirdScreenWidth(secondImageView, secondImageView.getLayoutParams());

            thirdImageView = (YdNetworkImageView) findViewById(2131362507);
            ViewHolderImageUtil.setImageViewWidthToOneThirdScreenWidth(thirdImageView, thirdImageView.getLayoutParams());

            // Looked up directly on itemView. The result can be null when the layout lacks this
            // id, which is why showItemData checks it.
            bottomView = (ProfileItemBottomView) itemView.findViewById(2131363892);
        }

        @Override
        public void showItemData() {
            titleView.setText(TextFormatter.formatTitle(card.title));
            // All three images need at least three URLs and the pictures switch on. With two URLs
            // every image is hidden rather than showing a partial row, and URLs beyond the third
            // are ignored.
            if (card.imageUrls != null && card.imageUrls.size() >= 3 && FocusCardSwitch.shouldShowPictures()){
                firstImageView.setVisibility(View.VISIBLE);
                // Each image is given a custom size of 300 by 200 before its URL is set.
                firstImageView.setCustomizedImageSize(300,200);
                firstImageView.setImageUrl(card.imageUrls.get(0), 5, false);

                secondImageView.setVisibility(View.VISIBLE);
                secondImageView.setCustomizedImageSize(300,200);
                secondImageView.setImageUrl(card.imageUrls.get(1), 5, false);

                thirdImageView.setVisibility(View.VISIBLE);
                thirdImageView.setCustomizedImageSize(300,200);
                thirdImageView.setImageUrl(card.imageUrls.get(2), 5, false);
            }else{
                firstImageView.setVisibility(View.GONE);
                secondImageView.setVisibility(View.GONE);
                thirdImageView.setVisibility(View.GONE);
            }

            if (bottomView != null) {
                // The true flag reaches ProfileItemBottomView.onBindData, which does not read it.
                bottomView.onBindData(card, true);
            }
        }

    }
}
