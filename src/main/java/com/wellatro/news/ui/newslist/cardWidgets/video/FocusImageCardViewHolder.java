/*
 * Binds a content card to a focus-image list item with a title, a ratio image and an optional
 * corner tag with a play button. The constructor inflates the layout through the base holder, then
 * looks up the child views once. On each bind, showItemData sets the title and uses the card's
 * cType to pick one of three tag states, then loads the image. Each state sets the visibility of
 * both the play button and the tag layout, so a recycled holder never keeps the tag state of an
 * earlier card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bun.miitmdid.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

public class FocusImageCardViewHolder extends NewsBaseViewHolder<ContentCard, CommonNewsCardViewHelper<ContentCard>> {

    private YdRelativeLayout rlTagLayut;
    private YdTextView tvTag;
    private YdImageView video_play_button;

    private YdRatioImageView img;
    private YdTextView title;

    @SuppressWarnings("unchecked")
    public FocusImageCardViewHolder(ViewGroup parent) {
        // The super constructor inflates the layout, so initWidgets must run after it; otherwise
        // every findViewById here would find nothing.
        super(parent, R.layout.news_item_focus_image_card, new CommonNewsCardViewHelper<>());
        initWidgets();
    }


    /**
     * INVISIBLE rather than GONE keeps the button and tag taking up their space, so the item's
     * layout does not shift between card types.
     */
    private void hidePlayButtonAndTag(){
        video_play_button.setVisibility(View.INVISIBLE);
        rlTagLayut.setVisibility(View.INVISIBLE);
    }

    private void initWidgets() {
        img = (YdRatioImageView) findViewById(R.id.image);
        title = (YdTextView) findViewById(androidx.media.R.id.title);
        video_play_button = (YdImageView) findViewById(R.id.video_play_button);
        tvTag = (YdTextView) findViewById(R.id.tvTag);
        rlTagLayut = (YdRelativeLayout) findViewById(R.id.rlTagLayout);
    }

    /**
     * Shows the play button and sets the tag text and background. It also sets the tag layout
     * VISIBLE, so a recycled holder shows the tag again after hidePlayButtonAndTag.
     */
    private void showPlayButtonAndVideoTag(){
        video_play_button.setVisibility(View.VISIBLE);
        rlTagLayut.setVisibility(View.VISIBLE);
        tvTag.setText("视频");
        rlTagLayut.setBackgroundResource(R.drawable.news_content_tag_live_bg);
    }

    /**
     * Gallery cards get the tag but no play button. Like the video branch, it sets the tag
     * layout VISIBLE.
     */
    private void showSlideTag(){
        video_play_button.setVisibility(View.INVISIBLE);
        rlTagLayut.setVisibility(View.VISIBLE);
        tvTag.setText("图集");
        rlTagLayut.setBackgroundResource(R.drawable.news_content_tag_gallery_bg);
    }

    /**
     * TextUtils.equals is null-safe, so a card with a null cType falls through to the hidden state
     * instead of throwing.
     */
    @Override
    public void showItemData() {
        title.setText(card.title);

        if (TextUtils.equals(card.cType, "video") || TextUtils.equals(card.cType, "video_live")) {
            showPlayButtonAndVideoTag();
        } else if (TextUtils.equals(card.cType, "picture_gallery")) {
            showSlideTag();
        } else {
            hidePlayButtonAndTag();
        }

        // The image is loaded after the tag state is set, whichever branch ran.
        img.setImageUrl(card.image, 1, false);
    }
}
