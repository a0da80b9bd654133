/*
 * Default holder for hot-tracking big-picture cards, built on the card_hot_tracking_bigpic_vf
 * layout. onBindViewHolder fills the cover, the header label and its background color, the title,
 * a row of standpoint avatars starting at the current index, and the paster text. It then shows
 * the bottom hot-discussion tab and hides the video play button and the bottom icon. Several views
 * are public so that a subclass can restyle them after calling this bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import com.bun.miitmdid.R;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.data.HotTrackingBigPicCard;
import com.wellatro.yd_annotations.card.CreateByFactory;

import unnamed.DrawableUtils;
import unnamed.DensityUtils;

@CreateByFactory(contentType = "hot_tracking", createBy = "CardFactoryForHotTracking")
public class HotTrackingBigPicViewHolder extends HotTrackingViewHolder<HotTrackingBigPicCard> {
    /**
     * Public so the short-video subclass can change label style and description text after the
     * base bind.
     */
    public final TextView mLabelTextView, mDescTextView;
    private final TextView mTitleTextView;
    private final YdRatioImageView mImageView;
    public final CircularAvatarLayout mCircularAvatarLayout;

    /**
     * Not final, and set only in the constructor; subclasses change their visibility after each
     * bind.
     */
    public TextView mBottomLabeltextView;
    public YdNetworkImageView mBottomIconView;

    public ImageView mVideoPlayButton;

    public HotTrackingBigPicViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_hot_tracking_bigpic_vf);
        mLabelTextView = findViewById(R.id.tv_label);
        mTitleTextView = findViewById(R.id.tv_title);
        mImageView = findViewById(R.id.iv_cover);
        // The cover ratio differs from the content-style holder, which uses 0.5.
        mImageView.setLengthWidthRatio(0.5625f);
        mCircularAvatarLayout = findViewById(R.id.circularLayout);
        mCircularAvatarLayout.setOffset(DensityUtils.dpToPx(1f));
        mDescTextView = findViewById(R.id.tv_desc);
        mBottomLabeltextView = findViewById(R.id.tv_bottom_label);

        mVideoPlayButton = findViewById(R.id.video_play_icon);
        mBottomIconView = findViewById(R.id.bottom_iconview);
    }

    @Override
    public void onBindViewHolder(HotTrackingBigPicCard card) {
        if (card == null) {
            // A null card returns at once, leaving mCard and all views from the last bind.
            return;
        }
        mCard = card;

        // image wins, then the first imageUrls entry, then an empty string; null doc info also
        // gives an empty string.
        String cover = card.getDocInfo() == null ? "" : !TextUtils.isEmpty(card.getDocInfo().image)
                ? card.getDocInfo().image
                : card.getDocInfo().imageUrls != null && !card.getDocInfo().imageUrls.isEmpty() ? card.getDocInfo().imageUrls.get(0) : "";
        mImageView.setImageUrl(cover, 1, false);

        CardDisplayInfo displayInfo = card.mDisplayInfo;
        if (displayInfo != null) {
            mLabelTextView.setText(displayInfo.headerName);
            int headerBgColor = DrawableUtils.getColorOrDefault(card.mDisplayInfo.headerNameBgColor, R.color
                    .hot_tracking_label_color);
            GradientDrawable gradientDrawable = (GradientDrawable) mLabelTextView.getBackground();
            // mutate keeps the new color from reaching other views that share this background; the
            // cast requires a GradientDrawable.
            gradientDrawable.mutate();
            gradientDrawable.setColor(headerBgColor);
        } else {
            // Resets the label so a recycled view does not keep the previous card's header and
            // color.
            mLabelTextView.setText("");
            GradientDrawable gradientDrawable = (GradientDrawable) mLabelTextView.getBackground();
            gradientDrawable.mutate();
            gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.hot_tracking_label_color));
        }

        if (card.getDocInfo() != null) {
            mTitleTextView.setText(card.getDocInfo().title);
        }

        // With 3 standpoints and current index 1, the URLs come out as [s1, s2, s0]; the index
        // must lie in 0..size or the array fill fails.
        int size = card.getStandpoints().size();
        String[] urls = new String[size];

        // avatars start at the current standpoint and wrap around to the beginning
        int j = 0;
        for (int i = card.getCurrentIndex(); i < size; i++) {
            urls[j] = card.getStandpoints().get(i).getProfileUrl();
            j++;
        }
        for (int i = 0; i < card.getCurrentIndex(); i++) {
            urls[j] = card.getStandpoints().get(i).getProfileUrl();
            j++;
        }
        mCircularAvatarLayout.setImageSources(urls, DensityUtils.dpToPx(6f));

        mDescTextView.setText(card.getPaster());
        itemView.setOnClickListener(this);

        // 左下角 热门话 热门观点 tab
        mBottomLabeltextView.setText(getResources().getString(R.string.hot_dission_tab));
        mBottomLabeltextView.setVisibility(View.VISIBLE);
        // 隐藏视频button
        mVideoPlayButton.setVisibility(View.GONE);
        mBottomIconView.setVisibility(View.GONE);
    }
}
