/*
 * Runs in the background and turns the loaded video cover into a share image file path. It takes
 * the cover as a Drawable and the card's title and formatted duration, adds the listener's URL and
 * context, and passes them all to QrScanLauncher.createVideoShareImage.
 */
package com.wellatro.news.ui.share2;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import unnamed.AsyncTaskHelper;
import unnamed.DurationFormatter;
import unnamed.QrScanLauncher;

public class ShareImageProvider implements AsyncTaskHelper.Provider<String> {
    public final ImageLoadListener listener;
    public final Object image;

    public ShareImageProvider(ImageLoadListener listener, Object image) {
        this.listener = listener;
        this.image = image;
    }

    @Nullable
    @Override
    public String provide() {
        // The casts here and below throw unless the resource is a Drawable and the card is a
        // VideoLiveCard; VideoShareFragment.shareAction starts loading only for VideoLiveCard.
        Drawable bitmap = (Drawable) image;
        String title = listener.card.title;
        String duration = DurationFormatter.format(((VideoLiveCard) listener.card).videoDuration);
        return QrScanLauncher.createVideoShareImage(bitmap, title, duration, listener.url, listener.context);
    }
}
