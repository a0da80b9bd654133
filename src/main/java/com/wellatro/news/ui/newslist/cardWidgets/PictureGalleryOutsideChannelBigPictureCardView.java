/*
 * Gallery card showing one wide picture and the photos tag. The picture comes from the item's
 * single imageUrl rather than its image list. The base class calls initSizes while binding views
 * to cache the image view and size the title, then calls addDimOverlay while binding data to load
 * the picture. Clicks pass through the base handler and are then logged as a card click.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.NetworkUtils;
import unnamed.RealtimeLog;

public class PictureGalleryOutsideChannelBigPictureCardView extends PictureGalleryBaseCardView {
    private YdRatioImageView newsImage;

    public PictureGalleryOutsideChannelBigPictureCardView(Context context) {
        this(context, null);
    }

    public PictureGalleryOutsideChannelBigPictureCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    @TargetApi(11)
    public PictureGalleryOutsideChannelBigPictureCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_picturegallery_outsidechannel_bigimage, this);
    }

    @Override
    public void initSizes() {
        newsImage = (YdRatioImageView) findViewById(R.id.news_image);

        TextView tv = (TextView) findViewById(R.id.news_title);
        tv.setTextSize(HipuApplication.getInstance().adjustTextSize(17.0f));
    }

    @Override
    public void addDimOverlay() {
        // Needs a non-empty imageUrl and Wi-Fi; otherwise the image is hidden while the photos tag
        // below is still shown.
        if (!TextUtils.isEmpty(newsItem.imageUrl) && NetworkUtils.isWifiNetwork()) {
            newsImage.setVisibility(View.VISIBLE);
            // Asks for 1000 by 500, a 2:1 shape, wider than the 3:2 slots of the multi-picture
            // cards.
            newsImage.setCustomizedImageSize(1000, 500);
            newsImage.setImageUrl(newsItem.imageUrl, 5, false);

        } else {
            newsImage.setVisibility(View.GONE);
        }

        // The photos tag is shown whatever the image outcome, and the source channel tag is hidden
        // only when that view exists.
        hotFlagView.setVisibility(View.VISIBLE);
        hotFlagView.setImageResource(R.drawable.list_tag_photos);
        if (sourceChannelTagView != null) {
            sourceChannelTagView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Runs after the base handler, for any view that reached onClick.
        RealtimeLog realtimeLog = new RealtimeLog(null);
        realtimeLog.reportCardClick(newsItem.docId, newsItem.type, newsItem.impId, newsItem.extra);
        realtimeLog.send();
    }
}
