/*
 * Shows a hot-tracking card as a tall image tile with a title, an optional play count and an
 * optional label, and opens the card's document when tapped. The click listener is set once in the
 * constructor and reads mCard, which each bind replaces.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bun.miitmdid.R;
import com.wellatro.news.data.card.CardLabel;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.data.HotTrackingCard;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

import unnamed.DensityUtils;
import unnamed.DocJumper;

public class HotTrackingVerticalImageViewHolder extends BaseViewHolder<HotTrackingCard> implements View.OnClickListener {

    private HotTrackingCard mCard;

    public YdRatioImageView mImageView;
    private final TextView mViewCount;
    private final TextView mVideoThumbUp;
    private final YdTextView mTitle;
    private YdTextView labelTextView;

    public HotTrackingVerticalImageViewHolder(ViewGroup parent) {
        super(parent, 2131559451);
        mImageView = (YdRatioImageView) itemView.findViewById(R.id.image);

        mViewCount = itemView.findViewById(2131366357);
        mVideoThumbUp = itemView.findViewById(2131366350);

        mTitle = itemView.findViewById(androidx.media.R.id.title);
        labelTextView = itemView.findViewById(2131362462);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        new DocJumper(getContext(), 6)
                .withDefaults().withDocId(mCard.getDocInfo().docid).open(getContext());
    }

    @Override
    public void onBindViewHolder(HotTrackingCard card) {
        this.mCard = card;

        // The image is kept 1.6 times as tall as it is wide, and that size is passed to the image
        // request; on a 1080-pixel screen the width is (1080 - 2) / 2 = 539 and the height is
        // (int) (539 × 1.6) = 862.
        mImageView.setLengthWidthRatio(1.6f);
        int width = (DensityUtils.getScreenWidth() - 2) / 2;
        mImageView.withImageUrl_2(mCard.getDocInfo().banner_vertical_media).withDirectUrl(false)
                .withCustomizedImageSize_2(width, (int) (width * 1.6f)).withImageSize(7).build();

        String playNumDesc = mCard.getDocInfo().vineTopicPlayNumDesc;
        // The play count view is hidden when the description is null or empty.
        boolean isShow = !TextUtils.isEmpty(playNumDesc);
        mViewCount.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mViewCount.setText(playNumDesc);

        mTitle.setText(mCard.getDocInfo().title);

        CardLabel cardLabel = mCard.cardLabel;
        // The label is shown only when a card label exists and has non-empty text.
        if (cardLabel != null && !TextUtils.isEmpty(cardLabel.text)) {
            labelTextView.setText(mCard.cardLabel.text);
            labelTextView.setVisibility(View.VISIBLE);
        } else {
            labelTextView.setVisibility(View.GONE);
        }
    }
}
