/*
 * Item view for a profile collection card, made of a network cover image, a title, and a badge
 * image and text that are shown or hidden together. bindCard sizes the cover to 75dp tall with a
 * width that depends on the card type, then requests the image at exactly that size.
 */
package com.wellatro.news.ui.navibar.profile.naviprofile.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.media.R;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdConstraintLayout;

import unnamed.DensityUtils;

public class NaviProfileCollectionItemView extends YdConstraintLayout {

    public YdNetworkImageView coverImage;
    public TextView titleView;
    public ImageView badgeImage;
    public TextView badgeText;

    public NaviProfileCollectionItemView(Context context) {
        super(context);
        init();
    }

    public NaviProfileCollectionItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NaviProfileCollectionItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Run by each constructor; it inflates the layout into this view and caches the four child
     * views that bindCard uses.
     */
    public final void init() {
        ViewGroup.inflate(getContext(), 2131559780, this);
        coverImage = (YdNetworkImageView) findViewById(2131362914);
        titleView = (TextView) findViewById(R.id.title);
        badgeImage = (ImageView) findViewById(2131362167);
        badgeText = (TextView) findViewById(2131365709);
    }

    /**
     * Returns the cover width in pixels: "comic", "movie" and "novel" give 50dp, and any other
     * type gives 75dp. A "movie" card is therefore 50dp by 75dp, while an "article" card is
     * square. A null cardType throws NullPointerException from the string switch.
     */
    public static int getCardWidth(String cardType) {
        int min_height_dp = 75;
        switch (cardType) {
            case "comic":
            case "movie":
            case "novel":
                min_height_dp = 50;
                break;
            default:
                min_height_dp = 75;
                break;
        }
        return DensityUtils.dpToPx(min_height_dp);
    }

    public void bindCard(String title, String coverUrl, String cardType, boolean badgesVisible) {
        int height = DensityUtils.dpToPx(75.0F);
        int width = getCardWidth(cardType);
        ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        // The params are written back so the new size takes effect on the next layout pass.
        coverImage.setLayoutParams(layoutParams);
        titleView.setText(title);
        // The image is requested at the same width and height the view was just given, so the
        // loaded size matches the slot.
        coverImage.withImageUrl_2(coverUrl).withDirectUrl(false).withImageSize(5).withCustomizedImageSize_2(
                getCardWidth(cardType), DensityUtils.dpToPx(75.0F)).build();
        if (badgesVisible) {
            badgeText.setVisibility(View.VISIBLE);
            badgeImage.setVisibility(View.VISIBLE);
        } else {
            // GONE is used rather than INVISIBLE, so hidden badges take up no space in the layout.
            badgeText.setVisibility(View.GONE);
            badgeImage.setVisibility(View.GONE);
        }
    }
}
