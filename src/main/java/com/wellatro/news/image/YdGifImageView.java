/*
 * Runs two Glide loads side by side: the cover is downloaded as a file and the GIF is decoded as a
 * GifDrawable. At the start the listener is told to show a plain placeholder (null path) with
 * progress 0. When the cover file arrives it gets the cover's path, unless the GIF is already
 * shown. When the GIF arrives it is set and started if playing, and the placeholder and progress
 * are hidden; a failed GIF only hides the progress. The playing flag keeps the last start or stop
 * call, so a GIF that arrives later obeys it.
 */
package com.wellatro.news.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * An animated picture of an ad card: it loads the GIF of a url and plays it. While it loads, its listener shows
 * the cover (the downloaded cover file, or no path for a plain placeholder) and the load's progress; both are
 * hidden once the GIF is in.
 */
public class YdGifImageView extends ImageView {

    public interface PlaceholderListener {
        void onShowPlaceholder(String path);

        void onProgress(int rate);

        void onHidePlaceholder();

        void onHideProgress();
    }

    private PlaceholderListener placeholderListener;
    /**
     * The last start or stop call, read when the GIF arrives.
     */
    private boolean playing;
    private String gifUrl;
    /**
     * True once the GIF of gifUrl is on screen. Together with gifUrl it lets a repeat call for the
     * same url return early, and it keeps a late cover from showing over the GIF.
     */
    private boolean gifShown;
    /**
     * The latest cover and GIF targets, kept so that the next setImageUrl can clear them before it
     * starts new loads.
     */
    private CustomTarget<File> coverTarget;
    private CustomTarget<GifDrawable> gifTarget;

    public YdGifImageView(Context context) {
        super(context);
    }

    public YdGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdGifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlaceholderListener(PlaceholderListener listener) {
        placeholderListener = listener;
    }

    /** Plays the GIF, now or once it is loaded. */
    public void start() {
        playing = true;
        // Before the GIF has loaded only the flag is set, and the GIF's onResourceReady starts it.
        if (getDrawable() instanceof GifDrawable) {
            ((GifDrawable) getDrawable()).start();
        }
    }

    public void stop() {
        playing = false;
        if (getDrawable() instanceof GifDrawable) {
            ((GifDrawable) getDrawable()).stop();
        }
    }

    /** Loads the GIF of gifUrl, showing the picture of coverUrl meanwhile. */
    public void setImageUrl(String gifUrl, String coverUrl) {
        Context context = getContext();
        // Because && binds tighter than ||, this returns when the same url's GIF is already shown,
        // or when the Activity is finishing. The same url whose GIF has not yet loaded starts its
        // loads again.
        if (TextUtils.equals(gifUrl, this.gifUrl) && gifShown
                || context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        this.gifUrl = gifUrl;
        gifShown = false;
        // Removes the previous GIF so that it does not stay on screen while the new one loads.
        setImageDrawable(null);
        // Cancels the previous loads so that a late cover or GIF of an earlier url cannot reach
        // this view or the listener.
        Glide.with(context).clear(coverTarget);
        Glide.with(context).clear(gifTarget);
        if (placeholderListener != null) {
            // A null path asks for the plain placeholder until the cover file is ready.
            placeholderListener.onShowPlaceholder(null);
            placeholderListener.onProgress(0);
        }
        // Without a cover url nothing is downloaded and the placeholder stays plain.
        if (!TextUtils.isEmpty(coverUrl)) {
            coverTarget = Glide.with(context).downloadOnly().load(coverUrl).into(new CustomTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File cover, @Nullable Transition<? super File> transition) {
                    // A cover that arrives after the GIF is ignored.
                    if (!gifShown && placeholderListener != null) {
                        placeholderListener.onShowPlaceholder(cover.getPath());
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
        // Without a GIF url the placeholder, and the cover if there is one, stay shown along with
        // progress 0.
        if (TextUtils.isEmpty(gifUrl)) {
            return;
        }
        gifTarget = Glide.with(context).asGif().load(gifUrl).into(new CustomTarget<GifDrawable>() {
            @Override
            public void onResourceReady(@NonNull GifDrawable gif, @Nullable Transition<? super GifDrawable> transition) {
                // Set before the drawable, so a cover download that finishes later sees it and
                // does not replace it.
                gifShown = true;
                setImageDrawable(gif);
                // Without an earlier start() the GIF is shown but not played; a later start()
                // finds it through getDrawable().
                if (playing) {
                    gif.start();
                }
                if (placeholderListener != null) {
                    placeholderListener.onHidePlaceholder();
                    placeholderListener.onHideProgress();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The placeholder or cover stays. gifShown stays false, so calling again with the
                // same url retries the load.
                if (placeholderListener != null) {
                    placeholderListener.onHideProgress();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** The card hands its own detach on: the GIF stops with it. */
    @Override
    public void onDetachedFromWindow() {
        // Only the drawable is stopped and playing is left as it was, so after reattaching the GIF
        // plays again only when start() is called.
        super.onDetachedFromWindow();
        if (getDrawable() instanceof GifDrawable) {
            ((GifDrawable) getDrawable()).stop();
        }
    }
}
