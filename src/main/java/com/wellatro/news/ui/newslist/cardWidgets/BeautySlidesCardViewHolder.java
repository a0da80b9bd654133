/*
 * Binds a picture-gallery card: a title that can show its read state, an interaction footer and,
 * when the card has image URLs and FocusCardSwitch is on, a cover image with a picture-count
 * label. The cover is sized at a fixed 330:400 width-to-height ratio. A click goes to the base
 * holder's handling first, and then the title is marked read.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.FocusCardSwitch;

/**
 * 团图的视图类
 */
public class BeautySlidesCardViewHolder extends NewsBaseViewHolder<PictureGalleryCard,CommonNewsCardViewHelper<PictureGalleryCard>> implements View.OnClickListener {

    /**
     * Side spacing, subtracted once for each edge when sizing the cover image.
     */
    private final float PADDING = getResources().getDimension(R.dimen.md_spacing_198);
    private YdNetworkImageView imageView;
    public TextView pictureNumber;
    public ReadStateTitleView titleView;
    private final CardUserInteractionPanel userInteractionPanel;

    public BeautySlidesCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.beauty_slides_card_view, new CommonNewsCardViewHelper<PictureGalleryCard>());
        imageView = (YdNetworkImageView) findViewById(R.id.news_image);
        pictureNumber = (TextView)findViewById(R.id.picture_number);
        titleView = (ReadStateTitleView) findViewById(2131364567);
        userInteractionPanel = (CardUserInteractionPanel) findViewById(R.id.card_footer_view);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        titleView.changeReadState(true);
    }

    @Override
    public void onBindViewHolder(PictureGalleryCard card, @Nullable ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(card, relatedData);
        userInteractionPanel.onBindData(card,relatedData);
        titleView.onBindData(card);
        List<String> picList = card.imageUrls;

        // A null or empty list, or the switch being off, hides both the image and the count,
        // leaving a text-only card.
        if (picList == null || picList.size() == 0 || !FocusCardSwitch.isOn()) {
            imageView.setVisibility(View.GONE);
            pictureNumber.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // Takes the shorter screen side, so the size does not change with orientation.
            int width = (int) (Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight()) - 2 * PADDING);
            // Multiplication happens first, so the width is not truncated before scaling;
            // a width of 1000 gives 1212.
            int height = width * 400 / 330;
            FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            layoutparams.width = width;
            layoutparams.height = height;
            imageView.setLayoutParams(layoutparams);
            // The same dimensions go to both the layout params and setCustomizedImageSize, so the
            // two agree.
            imageView.setCustomizedImageSize(width, height);
            imageView.setImageUrl(card.image, 5, false);

            pictureNumber.setVisibility(View.VISIBLE);
            int count = card.gallery_items.length;
            // More than one item shows the count formatted into a string; one or zero items use
            // the fixed single-picture string.
            if (count > 1) {
                pictureNumber.setText(getResources().getString(R.string.beauty_slides_picture, String.valueOf(count)));
            } else {
                pictureNumber.setText(getResources().getString(R.string.beauty_slides_picture1));
            }
        }
    }
}
