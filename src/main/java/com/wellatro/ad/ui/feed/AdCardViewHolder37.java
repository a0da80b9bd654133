/*
 * Shows an ad image in a scroll-window view, with bitmaps read from the shared ScrollImageCache by
 * the card's aid. bindExtraContent shows a cached bitmap, or else asks the cache to load one. When
 * an ImageLoadedEvent arrives on the main thread for the matching card, the handler reads the
 * cache again and shows the result. While no bitmap is present, scrolling is turned off and a
 * default image is shown.
 */
package com.wellatro.ad.ui.feed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.widget.AdScrollWindowImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ImageLoadedEvent;
import unnamed.ScrollImageCache;

public class AdCardViewHolder37 extends AdBaseViewHolder {

    public final AdScrollWindowImageView scrollImageView;
    public final View defaultImage;

    public AdCardViewHolder37(ViewGroup view) {
        super(view, R.layout.ad_news_list_37);
        forwardLayout = true;
        scrollImageView = (AdScrollWindowImageView) findViewById(R.id.ad_image);
        defaultImage = findViewById(R.id.ad_default_image);
        // Every holder starts from the same shared start height kept in ScrollImageCache.
        scrollImageView.setStartH(ScrollImageCache.startHeight);
    }

    public final void showBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            defaultImage.setVisibility(View.GONE);
            scrollImageView.setForbiddenScroll(false);
            scrollImageView.setScaleType(ImageView.ScaleType.MATRIX);
            scrollImageView.setImageBitmap(bitmap);
        } else {
            scrollImageView.setForbiddenScroll(true);
            defaultImage.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImageLoadedEvent event) {
        // Events for other ads are ignored, and the bitmap is read again from the cache rather
        // than taken from the event.
        if (adCard != null && adCard.getAid() == event.card.getAid()) {
            Bitmap resultBitmap = ScrollImageCache.bitmapCache.get(adCard.getAid());
            showBitmap(resultBitmap);
        }
    }

    @Override
    public void bindExtraContent() {
        Bitmap resultBitmap = ScrollImageCache.bitmapCache.get(adCard.getAid());
        showBitmap(resultBitmap);
        // On a miss, the default image is shown first and then whatever loadBitmap returns; if
        // that is null, the default stays until a matching ImageLoadedEvent arrives.
        if (resultBitmap == null) {
            Bitmap bitmap = ScrollImageCache.loadBitmap(adCard);
            showBitmap(bitmap);
        }
    }

    @Override
    public int getStyleType() {
        return -1;
    }
}
