/*
 * Puts a layer of tag labels over a zoomable gallery picture. The constructor adds a full-size
 * FrameLayout, and setGalleryTagsInfo fills it with one label per non-empty tag. setMaxScale and
 * setMinScale reach through to the first SubsamplingScaleImageView found under getImageView().
 */
package com.wellatro.ad.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.ui.content.SlideViewItem;

import unnamed.GalleryTagsInfo;
import unnamed.Router;

/**
 * A zoomable picture of an ad gallery with the ad's tags on it: each tag's text sits at its point of
 * the picture (placed from the picture's own size to this view's), and a tap on a tag opens its
 * link in the ad web view.
 */
public class TagSlideItem extends SlideViewItem {
    /**
     * Holds only the tag labels, so they can be cleared with removeAllViews without touching the
     * picture.
     */
    private final FrameLayout tagLayer;

    public TagSlideItem(Context context) {
        this(context, null);
    }

    public TagSlideItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        tagLayer = new FrameLayout(context);
        // Added after whatever the superclass constructor added, so it is drawn above those
        // children.
        addView(tagLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMaxScale(float scale) {
        SubsamplingScaleImageView image = scaleImage(getImageView());
        if (image != null) {
            image.setMaxScale(scale);
        }
    }

    public void setMinScale(float scale) {
        SubsamplingScaleImageView image = scaleImage(getImageView());
        if (image != null) {
            image.setMinScale(scale);
        }
    }

    /**
     * Depth-first search that checks the view itself, then each child in index order, and returns
     * the first SubsamplingScaleImageView it meets. It returns null when there is none, and the
     * scale setters then do nothing.
     */
    private static SubsamplingScaleImageView scaleImage(View view) {
        if (view instanceof SubsamplingScaleImageView) {
            return (SubsamplingScaleImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SubsamplingScaleImageView found = scaleImage(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setGalleryTagsInfo(final GalleryTagsInfo info) {
        tagLayer.removeAllViews();
        // Deferred with post so that getWidth and getHeight are read after the view has had a
        // chance to be laid out; on a view not yet measured both are 0, and every tag would sit at
        // the top-left.
        post(new Runnable() {
            @Override
            public void run() {
                for (final AdvertisementCard.ImageTagEntity tag : info.tags) {
                    if (TextUtils.isEmpty(tag.content)) {
                        continue;
                    }
                    TextView label = new TextView(getContext());
                    label.setText(tag.content);
                    label.setTextColor(0xffffffff);
                    label.setBackgroundColor(0x99000000);
                    LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // Scales from picture pixels to view pixels, each axis on its own: a tag at x
                    // 300 in a picture 600 wide, on a view 1080 wide, gets 300 * 1080 / 600 = 540.
                    // Multiplying first keeps integer division from rounding the ratio down to 0.
                    lp.leftMargin = tag.x * getWidth() / info.width;
                    lp.topMargin = tag.y * getHeight() / info.height;
                    label.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tag without a link still gets a listener, but tapping it does
                            // nothing.
                            if (!TextUtils.isEmpty(tag.linkUrl)) {
                                Router.getInstance().path("/m/adwebview").withString("url", tag.linkUrl).navigate();
                            }
                        }
                    });
                    tagLayer.addView(label, lp);
                }
            }
        });
    }
}
