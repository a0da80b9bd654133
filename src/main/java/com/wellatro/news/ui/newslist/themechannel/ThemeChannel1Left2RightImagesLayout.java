/*
 * Shows one large image beside two smaller ones, taken from the first three image URLs of a
 * content card, plus an optional picture-count label. init runs from every constructor, so the
 * child views are found once, before setData is ever called. Each setData call fills all three
 * images and then picks the label from the card type and the image switch.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;

import unnamed.FocusCardSwitch;

public class ThemeChannel1Left2RightImagesLayout extends LinearLayout {
    private YdRatioImageView mOneImageView;

    private LinearLayout mRightImageLayout;
    private YdNetworkImageView mTwoImageView;
    private YdNetworkImageView mThreeImageView;

    public TextView pictureNumber;
    private Context mContext;
    private ContentCard mCard;

    public ThemeChannel1Left2RightImagesLayout(Context context) {
        super(context);
        init(context);
    }

    public ThemeChannel1Left2RightImagesLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeChannel1Left2RightImagesLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(2131559063, this);
        mOneImageView = (YdRatioImageView) findViewById(2131364554);
        mRightImageLayout = (LinearLayout) findViewById(2131365154);
        mTwoImageView = (YdNetworkImageView) findViewById(2131364555);
        mThreeImageView = (YdNetworkImageView) findViewById(2131364556);
        pictureNumber = (TextView) findViewById(2131364797);
    }

    /**
     * Precondition: card.imageUrls must hold at least three entries, because indices 0, 1 and 2
     * are read without a check. ThemeChannelMultiImageCardView and
     * ThemeChannelMultiImageViewHolder test size() >= 3 before calling this.
     */
    public void setData(@NonNull ContentCard card) {
        mCard = card;

        mOneImageView.setVisibility(View.VISIBLE);
        // The large image is requested at 900 by 600 and the side images at 300 by 200. Both are
        // 3:2, so the left image is three times each side image in width and in height.
        mOneImageView.setCustomizedImageSize(900, 600);
        mOneImageView.setImageUrl(mCard.imageUrls.get(0), 5, false);

        mTwoImageView.setVisibility(View.VISIBLE);
        mTwoImageView.setCustomizedImageSize(300, 200);
        mTwoImageView.setImageUrl(mCard.imageUrls.get(1), 5, false);

        mThreeImageView.setVisibility(View.VISIBLE);
        mThreeImageView.setCustomizedImageSize(300, 200);
        mThreeImageView.setImageUrl(mCard.imageUrls.get(2), 5, false);

        // The count label shows only for gallery cards while images are enabled. In every other
        // case it is set to GONE, so a reused view never keeps an earlier card's count.
        if (mCard instanceof PictureGalleryCard && FocusCardSwitch.isImageEnabled()) {
            pictureNumber.setVisibility(VISIBLE);
            // gallery_items is dereferenced directly, so a gallery card must carry a non-null
            // array here.
            int itemNum = ((PictureGalleryCard) this.mCard).gallery_items.length;
            // With 5 items the counted string is formatted with "5". With 0 or 1 items the fixed
            // string with no number is used instead.
            if (itemNum > 1) {
                pictureNumber.setText(getResources().getString(2131821771, String.valueOf(itemNum)));
            } else {
                pictureNumber.setText(getResources().getString(2131821769));
            }
        } else {
            pictureNumber.setVisibility(GONE);
        }

    }
}
