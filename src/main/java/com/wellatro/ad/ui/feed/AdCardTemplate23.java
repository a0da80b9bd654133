/*
 * Shows an ad card with an optional title and an animated GIF that plays inside a frame sized from
 * the screen width. initViews looks up the child views once and sizes the GIF frame to half its
 * width. It also connects the GIF view's placeholder and progress callbacks to a cover image and a
 * skip button, then starts the GIF view. bindData sets the title and GIF source only while the
 * list is visible to the user. releaseAd stops the GIF view, and a window detach is passed on to
 * it, so playback follows the card's lifetime.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.ad.ui.widget.AdSkipButton;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdGifImageView;
import com.wellatro.nightmode.widget.YdImageView;

import java.io.File;

public class AdCardTemplate23 extends AdCardWithFeedback {

    private static final String TAG = AdCardTemplate3.class.getSimpleName();

    private TextView titleView;

    private YdGifImageView gifImage;

    private YdImageView placeholderImage;

    /**
     * Read from resources once when the card is constructed, and reused by every onShowPlaceholder
     * call that gets an empty path.
     */
    private int placeholderColor = getResources().getColor(R.color.placeholder_bg);

    private Drawable placeholderDrawable = getResources().getDrawable(R.drawable.article_placeholder);

    private AdSkipButton skipButton;

    public AdCardTemplate23(Context context) {
        this(context, null);
    }

    public AdCardTemplate23(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdCardTemplate23(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        // The guard keeps repeated calls from looking up views and registering the placeholder
        // listener a second time.
        if (viewsInitialized) {
            return;
        }

        super.initViews();

        titleView = (TextView) findViewById(R.id.title);
        titleView.setTextSize(HipuApplication.getInstance().getScaledTextSize(15.0f));
        gifImage = (YdGifImageView) findViewById(R.id.large_image);
        placeholderImage = (YdImageView) findViewById(R.id.placeholder);
        skipButton = (AdSkipButton) findViewById(R.id.progress);

        // The frame width is the screen width minus twice the left padding, and its height is half
        // of that with integer truncation; a 1080 px screen with 36 px padding gives 1008 x 504.
        int gifImageWidth = HipuApplication.getInstance().getDisplayMetrics().widthPixels
                - getResources().getDimensionPixelSize(R.dimen.left_padding) * 2;
        int gifImageHeight = gifImageWidth / 2;

        // gif 布局
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) findViewById(R.id.gif_frame).getLayoutParams();
        lp.width = gifImageWidth;
        lp.height = gifImageHeight;
        findViewById(R.id.gif_frame).setLayoutParams(lp);

        // The GIF view reports its loading state through these callbacks, which show or hide the
        // cover image and the skip button over the frame.
        gifImage.setPlaceholderListener(new YdGifImageView.PlaceholderListener() {
            @Override
            public void onShowPlaceholder(String path) {
                // A non-empty path is used as the cover only if the file exists; otherwise the
                // placeholder keeps whatever image it had, yet it is still made visible below.
                if (!TextUtils.isEmpty(path)) {
                    File cover = new File(path);
                    if (cover.exists()) {
                        placeholderImage.setImageURI(Uri.fromFile(cover));
                        placeholderImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                } else {
                    // With no path, the colour and drawable resolved in the fields stand in as the
                    // cover.
                    placeholderImage.setBackgroundColor(placeholderColor);
                    placeholderImage.setImageDrawable(placeholderDrawable);
                }

                placeholderImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(int rate) {
                // Every progress report makes the skip button visible and shows rate as its
                // progress.
                skipButton.setVisibility(View.VISIBLE);
                skipButton.setProgress(rate);
            }

            @Override
            public void onHidePlaceholder() {
                placeholderImage.setVisibility(View.GONE);
            }

            @Override
            public void onHideProgress() {
                skipButton.setVisibility(View.GONE);
            }
        });

        gifImage.start();
    }

    @Override
    protected void bindData() {
        // While the list is not visible to the user, the title and GIF URL keep their previous
        // values until a later bind.
        if (!listState.isVisibleToUser()) {
            return;
        }

        if (TextUtils.isEmpty(card.title)) {
            // The title is hidden when empty and shown again otherwise, so a reused view gets the
            // right state.
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(card.title);
        }

        gifImage.setImageUrl(card.gifUrl, card.getImage());
    }

    @Override
    public void releaseAd() {
        super.releaseAd();

        gifImage.stop();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The GIF view is told of the detach explicitly, after the card's own detach handling.
        gifImage.onDetachedFromWindow();
    }
}
