/*
 * Binds a hot-tracking big-picture card into the content-style card layout. onBindViewHolder picks
 * a cover URL and fills the header label and its background color, the title, a rotated row of
 * standpoint avatars and the paster text as the description. It also makes this holder the click
 * listener for the whole item. The bind stores the list item, and reportOnline later hands that
 * stored item to PageStatManager, so a bind must come first.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import com.bun.miitmdid.R;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.data.HotTrackingBigPicCard;

import unnamed.ListItem;
import unnamed.PageStatManager;
import unnamed.DrawableUtils;
import unnamed.DensityUtils;

/**
 * Binds only when handed both the list item and the card; the stored item is what reportOnline
 * sends.
 */
public class HotTrackingBigPicByContentViewHolder extends HotTrackingViewHolder<HotTrackingBigPicCard> {
    private final TextView mLabelTextView, mTitleTextView,
            mDescTextView;
    private final YdRatioImageView mImageView;
    private final CircularAvatarLayout mCircularAvatarLayout;
    /**
     * Null until the first non-null bind; reportOnline sends whatever item was stored last.
     */
    private ListItem<?> item;

    public HotTrackingBigPicByContentViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_hot_tracking_bigpic_by_content_v2);
        mLabelTextView = findViewById(R.id.tv_label);
        mTitleTextView = findViewById(R.id.tv_title);
        mImageView = findViewById(R.id.iv_cover);
        // Cover proportions come from the image view's ratio setter; the plain big-picture holder
        // uses 0.5625 here.
        mImageView.setLengthWidthRatio(0.5f);
        mCircularAvatarLayout = findViewById(R.id.circularLayout);
        // A 5 dp offset converted to pixels; the plain big-picture holder passes 1 dp.
        mCircularAvatarLayout.setOffset(DensityUtils.dpToPx(5f));
        mDescTextView = findViewById(R.id.tv_desc);
    }

    @Override
    public boolean isContentCard() {
        return true;
    }

    public void onBindViewHolder(ListItem<?> listItem, HotTrackingBigPicCard card) {
        if (card == null) {
            // A null card leaves item, mCard and every view as the previous bind left them.
            return;
        }
        this.item = listItem;
        this.mCard = card;

        // Falls back from image to the first imageUrls entry to an empty string, e.g. an empty
        // image with imageUrls [a, b] gives a, and null doc info gives an empty string.
        String cover = card.getDocInfo() == null ? "" : !TextUtils.isEmpty(card.getDocInfo().image)
                ? card.getDocInfo().image
                : card.getDocInfo().imageUrls != null && !card.getDocInfo().imageUrls.isEmpty() ? card.getDocInfo().imageUrls.get(0) : "";
        mImageView.withImageUrl(cover)
                .withDirectUrl(false)
                .withImageSize(1)
                .withRadius(DensityUtils.dpToPx(3f))
                .withHideRadiusSide(3)
                .build();

        CardDisplayInfo displayInfo = card.mDisplayInfo;
        if (displayInfo != null) {
            mLabelTextView.setText(displayInfo.headerName);
            int headerBgColor = DrawableUtils.getColorOrDefault(card.mDisplayInfo.headerNameBgColor, R.color
                    .hot_tracking_label_color);
            GradientDrawable gradientDrawable = (GradientDrawable) mLabelTextView.getBackground();
            // mutate gives this view its own drawable state, so the color change does not reach
            // other views sharing the same background; the cast requires the label background to
            // be a GradientDrawable.
            gradientDrawable.mutate();
            gradientDrawable.setColor(headerBgColor);
        } else {
            // Clears the label and restores the default color so a recycled view does not keep the
            // previous card's header.
            mLabelTextView.setText("");
            GradientDrawable gradientDrawable = (GradientDrawable) mLabelTextView.getBackground();
            gradientDrawable.mutate();
            gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.hot_tracking_label_color));
        }

        if (card.getDocInfo() != null) {
            mTitleTextView.setText(card.getDocInfo().title);
        }

        // getStandpoints must not be null, and getCurrentIndex must lie in 0..size; with 4
        // standpoints and index 2 the array becomes [s2, s3, s0, s1].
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
        mCircularAvatarLayout.setImageSources(urls, DensityUtils.dpToPx(10f));

        mDescTextView.setText(card.getPaster());
        // The holder itself is the listener; the click handling lives in the base class.
        itemView.setOnClickListener(this);
    }

    @Override
    public void reportOnline() {
        PageStatManager.getInstance().reportOnlineItem(getUniqueId(), item);
    }

    public String getUniqueId() {
        return "NewsContentView";
    }
}
