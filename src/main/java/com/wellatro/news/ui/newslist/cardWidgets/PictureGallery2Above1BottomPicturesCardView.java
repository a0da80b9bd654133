/*
 * Gallery card that fills three picture slots from the first three entries of the item's image
 * list, with the third requested at a larger size. The base class calls initSizes while binding
 * views, which caches the slots and sizes the title. It later calls addDimOverlay while binding
 * data, and that method reads those cached fields to load the pictures. A click goes through the
 * base handler first and is then logged as a card click.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.NetworkUtils;
import unnamed.RealtimeLog;

public class PictureGallery2Above1BottomPicturesCardView extends PictureGalleryBaseCardView {
    private YdRatioImageView imageOne;
    private YdRatioImageView imageTwo;
    private YdRatioImageView imageThree;

    public PictureGallery2Above1BottomPicturesCardView(Context context) {
        // Hands null attributes to the two-argument constructor, which inflates the layout, so
        // each constructor path inflates exactly once.
        this(context, null);
    }

    public PictureGallery2Above1BottomPicturesCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    @TargetApi(11)
    public PictureGallery2Above1BottomPicturesCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_picturegallery_2_above_1_bottom_pictures, this);
    }

    @Override
    public void initSizes() {
        imageOne = (YdRatioImageView) findViewById(R.id.img_one);
        imageTwo = (YdRatioImageView) findViewById(R.id.img_two);
        imageThree = (YdRatioImageView) findViewById(R.id.img_three);

        TextView tv = (TextView) findViewById(R.id.news_title);
        tv.setTextSize(HipuApplication.getInstance().adjustTextSize(17.0f));
    }

    @Override
    public void addDimOverlay() {
        // All three images are required: a null list, fewer than three entries or no Wi-Fi hides
        // every slot instead of showing a partial set.
        if (newsItem.images != null && newsItem.images.size() >= 3 && NetworkUtils.isWifiNetwork()) {
            imageOne.setVisibility(View.VISIBLE);
            // The upper slots ask for 300 by 200 and the bottom one for 900 by 600, the same 3:2
            // shape at three times the size.
            imageOne.setCustomizedImageSize(300, 200);
            imageOne.setImageUrl(newsItem.images.get(0), 5, false);

            imageTwo.setVisibility(View.VISIBLE);
            imageTwo.setCustomizedImageSize(300, 200);
            imageTwo.setImageUrl(newsItem.images.get(1), 5, false);

            imageThree.setVisibility(View.VISIBLE);
            imageThree.setCustomizedImageSize(900, 600);
            imageThree.setImageUrl(newsItem.images.get(2), 5, false);
        } else {
            imageOne.setVisibility(View.GONE);
            imageTwo.setVisibility(View.GONE);
            imageThree.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Logging runs after the base handler for whichever view reached onClick, using the item's
        // doc id, type, impression id and extra.
        RealtimeLog realtimeLog = new RealtimeLog(null);
        realtimeLog.reportCardClick(newsItem.docId, newsItem.type, newsItem.impId, newsItem.extra);
        realtimeLog.send();
    }
}
