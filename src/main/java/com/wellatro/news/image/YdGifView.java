/*
 * A frame that stacks a still thumbnail, an animated GIF view and a tappable loading overlay made
 * of a progress circle and text, all inflated from a layout. Callers configure two request
 * builders, one for the GIF and one for its thumbnail, through chained setters. They then call
 * loadThumb() to show the still image and load() to fetch the GIF. The shared statusListener moves
 * the view between the progress, failed and finished states and relays each event to the optional
 * GifLoadListener. requestWidth and requestHeight set the children's size, either at once in
 * setRequestSize() or on the next onMeasure() through needsMeasure.
 */
package com.wellatro.news.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.wellatro.news.helper.ImageFormat;
import com.wellatro.news.ui.widgets.YdCircleView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import unnamed.AnimatableImage;
import unnamed.CoverDrawableHelper;
import unnamed.CoverDrawableView;
import unnamed.FileWriteUtil;
import unnamed.ImageFileCache;
import unnamed.ImageLoadListener;
import unnamed.ImageLoadListener2;
import unnamed.ImageRequest;
import unnamed.ImageTarget;

public class YdGifView extends FrameLayout implements CoverDrawableView {
    public static final String TAG = YdGifView.class.getSimpleName();

    /**
     * Both children are sized together by setCenteredSize(). The show methods keep the thumb up
     * and the GIF hidden, and setGifVisible() swaps them.
     */
    public YdNetworkImageView gifImage;
    public YdNetworkImageView gifThumb;
    public FrameLayout loadContainer;
    public YdCircleView loadCircle;
    public TextView loadText;

    /**
     * Cover settings used when this frame draws its own cover; each cover setter also copies its
     * value onto gifThumb.
     */
    public CoverDrawableHelper coverHelper;
    /**
     * setGifUrl() writes the same URL to both builders. The thumb builder is read only in
     * loadThumb(), and the GIF builder is built in load() and getGifFilePath().
     */
    public ImageRequest.Builder gifRequest;
    public ImageRequest.Builder thumbRequest;

    /**
     * load() sends these as a size parameter only when both are positive, and loadThumb() passes
     * them as the thumb's custom size. The sizing math in setRequestSize() and onMeasure() divides
     * by them.
     */
    public int requestWidth;
    public int requestHeight;
    /**
     * Set by setRequestSize() when the frame has no measured size yet; the next onMeasure()
     * consumes it and clears it.
     */
    public boolean needsMeasure;
    /**
     * When true, every measure pass sizes both children to the incoming spec sizes.
     */
    public boolean matchMeasuredSize;
    /**
     * Set by setCustomWidth() and setCustomSize(); it makes onFinished resize gifImage to
     * requestWidth at the drawable's aspect.
     */
    public boolean hasCustomSize;

    /**
     * Changed through setLoadingStyle(); when false, the show methods hide loadText.
     */
    public boolean showLoadText = true;
    public GifLoadListener listener;

    /**
     * Read by updateLoadContainer(); showProgress() makes the container visible regardless of this
     * flag.
     */
    public boolean showLoadContainer = true;

    public YdGifView(@NonNull Context context) {
        this(context, null);
    }

    public YdGifView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YdGifView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final void init(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        // setWillNotDraw(false) keeps the frame's own drawing pass, including onDrawForeground()
        // and its cover, from being skipped.
        inflate(getContext(), R.layout.view_gif, this);
        setWillNotDraw(false);

        // gifThumb must be looked up before applyAttributes(), which copies the cover settings
        // onto it.
        gifImage = (YdNetworkImageView) findViewById(R.id.gif_image_view);
        gifThumb = (YdNetworkImageView) findViewById(R.id.gif_thumb);

        loadContainer = (FrameLayout) findViewById(R.id.load_container);
        // Hidden until a show method reveals it; once visible, tapping it runs load() again
        // through retryClickListener.
        loadContainer.setVisibility(GONE);
        loadCircle = (YdCircleView) findViewById(R.id.load_circle);
        loadText = (TextView) findViewById(R.id.load_text);

        loadContainer.setOnClickListener(retryClickListener);

        showLoadContainer = true;

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.YdGifView, defStyleAttr, 0);

        applyAttributes(attributes);

        gifRequest = ImageRequest.newBuilder();
        thumbRequest = ImageRequest.newBuilder();

        // Recycled only after applyAttributes() has read every value it needs.
        attributes.recycle();
    }

    public final void applyAttributes(TypedArray typedArray) {
        // Defaults when the attributes are absent: no drawable, height ratio 0, start from top
        // false, start from bottom true. The same values go to coverHelper and to the thumb so the
        // two covers match.
        coverHelper = new CoverDrawableHelper();
        Drawable coverDrawable = typedArray.getDrawable(R.styleable.YdGifView_cover_drawable);
        float ratio = typedArray.getFloat(R.styleable.YdGifView_cover_drawable_height_ratio, 0.0f);
        boolean startFromTop = typedArray.getBoolean(R.styleable.YdGifView_cover_drawable_start_from_top, false);
        boolean startFromBottom = typedArray.getBoolean(R.styleable.YdGifView_cover_drawable_start_from_bottom, true);
        coverHelper.setCoverDrawable(coverDrawable)
                .setCoverDrawableHeightRatio(ratio)
                .setCoverStartFromTop(startFromTop)
                .setCoverStartFromBottom(startFromBottom);
        gifThumb.setCoverDrawable(coverDrawable)
                .setCoverDrawableHeightRatio(ratio)
                .setCoverStartFromTop(startFromTop)
                .setCoverStartFromBottom(startFromBottom);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        // The thumb carries its own copy of the cover settings, so the frame draws coverHelper's
        // cover only once the thumb is hidden.
        if (gifThumb.getVisibility() != VISIBLE) {
            coverHelper.drawCover(this, canvas);
        }
    }

    @Override
    public YdGifView setCoverDrawableHeightRatio(float ratio) {
        coverHelper.setCoverDrawableHeightRatio(ratio);
        gifThumb.setCoverDrawableHeightRatio(ratio);
        return this;
    }

    @Override
    public YdGifView setCoverStartFromTop(boolean startFromTop) {
        coverHelper.setCoverStartFromTop(startFromTop);
        gifThumb.setCoverStartFromTop(startFromTop);
        return this;
    }

    @Override
    public YdGifView setCoverStartFromBottom(boolean startFromBottom) {
        coverHelper.setCoverStartFromBottom(startFromBottom);
        gifThumb.setCoverStartFromBottom(startFromBottom);
        return this;
    }

    public void setThumbImageRoundRadius(int radius) {
        gifThumb.withRadius(radius);
    }

    public void setThumbImageStrokeWidth(int strokeWidth) {
        gifThumb.withStrokeWidth(strokeWidth);
    }

    @Deprecated
    public void setUrl(String url, int requestOption, boolean cacheEnabled) {
        // The URL also reaches the thumb builder, while the option and the cache flag are set as
        // in the separate setters.
        setGifUrl(url)
                .setRequestOption(requestOption)
                .setCacheEnabled(cacheEnabled);
    }

    public YdGifView setCustomWidth(int width) {
        // requestHeight is left as it was. With hasCustomSize set, onFinished later derives the
        // GIF's height from requestWidth and the drawable's aspect.
        requestWidth = width;
        hasCustomSize = true;
        return this;
    }

    /** A fixed size for the image request (both sides). */
    public YdGifView setCustomSize(int width, int height) {
        requestWidth = width;
        requestHeight = height;
        hasCustomSize = true;
        return this;
    }

    public YdGifView setImageSize(int width, int height) {
        return setRequestSize(width, height);
    }

    /** The thumb fades in when it loads. */
    public YdGifView enableCrossFade() {
        gifThumb.setFadeInEnabled(true);
        return this;
    }

    public YdGifView cancelCrossFade() {
        gifThumb.withCancelCrossFade();
        return this;
    }

    public YdGifView setGifFile(File file) {
        gifRequest.setFile(file);
        return this;
    }

    public YdGifView setRequestOption(int option) {
        // load() sets its own request option before building, so a value set here is replaced when
        // load() runs.
        gifRequest.setRequestOption(option);
        return this;
    }

    public YdGifView setCacheEnabled(boolean cacheEnabled) {
        // Unlike setGifFile() and setRequestOption(), this applies to both builders.
        gifRequest.setCacheEnabled(cacheEnabled);
        thumbRequest.setCacheEnabled(cacheEnabled);
        return this;
    }

    public YdGifView setMatchMeasuredSize(boolean matchMeasuredSize) {
        this.matchMeasuredSize = matchMeasuredSize;
        return this;
    }

    public YdGifView setPlaceholder(int width, int height, @ColorRes int bgResId,
                                    @DrawableRes int drawableRes) {
        // Shows a fixed-size centred placeholder in the thumb slot: a colour behind a drawable
        // scaled to fit inside. It also hides the loading overlay and the circle.
        setCenteredSize(gifThumb, width, height);
        gifThumb.setBackgroundColor(getResources().getColor(bgResId));
        gifThumb.setImageResource(drawableRes);
        gifThumb.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        loadContainer.setVisibility(GONE);
        loadCircle.setVisibility(GONE);

        return this;
    }

    public YdGifView setGifPlaceholderBackground(int resId) {
        gifImage.withPlaceHolderBackground(resId);
        return this;
    }

    public YdGifView setGifPlaceholderImage(int resId) {
        gifImage.withPlaceHolderImage(resId);
        return this;
    }

    public YdGifView setGifPlaceholderScaleType(ImageView.ScaleType scaleType) {
        gifImage.withPlaceHolderScaleType(scaleType);
        return this;
    }

    public YdGifView setGifScaleType(ImageView.ScaleType scaleType) {
        gifImage.withResponseScaleType(scaleType);
        return this;
    }

    public final void updateLoadContainer() {
        if (loadContainer != null) {
            // Callers that need the container shown whatever the flag says set its visibility
            // afterwards, as showProgress() does.
            loadContainer.setVisibility(showLoadContainer ? VISIBLE : GONE);
        }
    }

    public YdGifView setShowLoadContainer(boolean showLoadContainer) {
        this.showLoadContainer = showLoadContainer;
        updateLoadContainer();
        return this;
    }

    public YdGifView setLoadingStyle(@ColorRes int progressColor, @ColorRes int defaultColor,
                                     @ColorRes int bgColor, int progressRadius, boolean showLoadText) {
        loadContainer.setBackgroundColor(getResources().getColor(bgColor));
        loadCircle.setBackgroundColor(getResources().getColor(bgColor));
        // Colours are resource ids resolved here. progressRadius becomes the circle's stroke
        // width.
        loadCircle.setColor(getResources().getColor(progressColor));
        loadCircle.setDefaultColor(getResources().getColor(defaultColor));
        loadCircle.setStrokeWidth(progressRadius);
        this.showLoadText = showLoadText;

        return this;
    }

    public YdGifView setGifStrokeWidth(int strokeWidth) {
        gifImage.withStrokeWidth(strokeWidth);
        return this;
    }

    public YdGifView setThumbStrokeWidth(int strokeWidth) {
        gifThumb.withStrokeWidth(strokeWidth);
        return this;
    }

    public YdGifView setThumbPlaceholderBackground(int resId) {
        gifThumb.withPlaceHolderBackground(resId);
        return this;
    }

    public YdGifView setThumbPlaceholderImage(int resId) {
        gifThumb.withPlaceHolderImage(resId);
        return this;
    }

    public YdGifView setThumbPlaceholderScaleType(ImageView.ScaleType scaleType) {
        gifThumb.withPlaceHolderScaleType(scaleType);
        return this;
    }

    public YdGifView setGifUrl(String url) {
        gifRequest.setUrl(url);
        thumbRequest.setUrl(url);
        return this;
    }

    public YdGifView setRequestSize(int w, int h) {
        requestWidth = w;
        requestHeight = h;
        // Before the first measure, the child sizes are worked out in the next onMeasure() instead
        // of here.
        if (getMeasuredWidth() == 0 || getMeasuredHeight() == 0) {
            needsMeasure = true;
            requestLayout();
        } else {
            // The cast requires the parent to supply MarginLayoutParams.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
            boolean isWidthFixed = params.width != ViewGroup.LayoutParams.WRAP_CONTENT;
            boolean isHeightFixed = params.height != ViewGroup.LayoutParams.WRAP_CONTENT;
            int finalWidth = getMeasuredWidth();
            int finalHeight = getMeasuredHeight();
            // Only WRAP_CONTENT counts as free, so MATCH_PARENT or a set dimension keeps the
            // measured size. Example: fixed width, WRAP_CONTENT height, measured width 600 and
            // request 300x200 give a height of 600 / 300 * 200 = 400. When both sides are fixed
            // the measured size is kept; when both are free the request size is used.
            if (!isWidthFixed && !isHeightFixed) {
                finalWidth = requestWidth;
                finalHeight = requestHeight;
            } else if (isWidthFixed && !isHeightFixed) {
                finalHeight = (int) (finalWidth / (float) requestWidth * requestHeight);
            } else if (!isWidthFixed) {
                finalWidth = (int) (finalHeight / (float) requestHeight * requestWidth);
            }
            setCenteredSize(gifImage, finalWidth, finalHeight);
            setCenteredSize(gifThumb, finalWidth, finalHeight);
        }
        return this;
    }

    public String getGifFilePath() {
        // Builds a fresh request from the current GIF builder, so the path reflects the size
        // parameter and format that load() has set.
        return ImageFileCache.getFilePath(gifRequest.build());
    }

    public YdNetworkImageView getGifImage() {
        return gifImage;
    }

    public YdNetworkImageView getGifThumb() {
        return gifThumb;
    }

    public String getUrl() {
        return gifRequest.url;
    }

    public YdGifView load() {
        // Clears the progress arc left by an earlier attempt, since a retry click calls this
        // method again.
        resetProgress();
        // Example: a 300x200 request adds the size parameter "300x200&". If either side is zero or
        // less, no size parameter is set here.
        if (requestWidth > 0 && requestHeight > 0) {
            gifRequest.setSizeParam(requestWidth + "x" + requestHeight + "&");
        }
        gifRequest.setImageFormat(ImageFormat.GIF);
        gifRequest.setRequestOption(10);
        // The built request is held in a final local so the cache write below targets this
        // request's file, even if the builder changes before the resource arrives.
        final ImageRequest request = gifRequest.build();
        gifImage.withRequestImageInfo(request)
                .addListener(new ImageLoadListener2() {
                    @Override
                    @SuppressLint("CheckResult")
                    public boolean onResourceReady(Object resource, Object model, ImageTarget target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // Only animatable results carry raw data to save. The write runs on the io
                        // scheduler and is skipped when the cache file is null or already exists,
                        // so repeated loads keep the first copy.
                        if (resource instanceof AnimatableImage) {
                            // write the loaded gif data to its cache file in the background
                            final File destFile = ImageFileCache.getFile(request);
                            Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                                if (destFile != null && !destFile.exists()) {
                                    FileWriteUtil.writeToFile(((AnimatableImage) resource).getData(), destFile);
                                }
                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(o -> {
                                    }, throwable -> {
                                    });
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget target,
                                                boolean isFirstResource) {
                        return false;
                    }
                })
                .withResponseStatusListener(statusListener)
                .build();
        return this;
    }

    public void resetProgress() {
        if (loadCircle != null) {
            loadCircle.setAngle(0);
        }
    }

    /**
     * Differs from showLoadFailed() only in its text and size, 17dp against 14dp. Both keep the
     * thumb up and hide the progress circle.
     */
    public final void showLoading() {
        gifImage.setVisibility(GONE);
        gifThumb.setVisibility(VISIBLE);
        updateLoadContainer();
        loadCircle.setVisibility(GONE);
        if (showLoadText) {
            loadText.setVisibility(VISIBLE);
            loadText.setText(getContext().getString(R.string.gif_load_text));
            loadText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
        } else {
            loadText.setVisibility(GONE);
        }
    }

    public final void showLoadFailed() {
        gifImage.setVisibility(GONE);
        gifThumb.setVisibility(VISIBLE);
        updateLoadContainer();
        loadCircle.setVisibility(GONE);
        if (showLoadText) {
            loadText.setVisibility(VISIBLE);
            loadText.setText(getContext().getString(R.string.gif_load_failed));
            loadText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        } else {
            loadText.setVisibility(GONE);
        }
    }

    /**
     * Expects percent from 0 to 100: 50 gives an arc of 360 * 50 / 100 = 180 degrees, and the text
     * shows the value truncated to an int.
     */
    public final void showProgress(float percent) {
        gifThumb.setVisibility(VISIBLE);
        gifImage.setVisibility(GONE);
        updateLoadContainer();
        // Set after updateLoadContainer(), so progress is shown even when showLoadContainer is
        // false.
        loadContainer.setVisibility(VISIBLE);
        loadCircle.setVisibility(VISIBLE);
        loadCircle.setAngle(360 * percent / 100);

        if (showLoadText) {
            loadText.setVisibility(VISIBLE);
            loadText.setText(getContext().getString(R.string.gif_load_progress, (int) percent));
            loadText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        } else {
            loadText.setVisibility(View.GONE);
        }
    }

    public final void showThumb() {
        gifThumb.setVisibility(VISIBLE);
        gifImage.setVisibility(GONE);
        loadContainer.setVisibility(GONE);
        loadCircle.setVisibility(View.GONE);
    }

    /**
     * Leaves loadCircle and loadText as they are; onFinished hides the text itself after calling
     * this.
     */
    public final void setGifVisible() {
        gifImage.setVisibility(VISIBLE);
        gifThumb.setVisibility(View.GONE);
        loadContainer.setVisibility(View.GONE);
    }

    /**
     * Attached to each GIF request in load(). It drives the overlay state and relays events to
     * listener.
     */
    public final ImageLoadListener statusListener = new ImageLoadListener() {
        @Override
        public void onFinished(Drawable drawable) {
            // Keeps the GIF at requestWidth and scales its height by the drawable's intrinsic
            // aspect, multiplying before the integer division. Example: a 400x300 drawable with
            // requestWidth 200 gives 300 * 200 / 400 = 150.
            if (hasCustomSize && drawable != null) {
                ViewGroup.LayoutParams params = gifImage.getLayoutParams();
                int realHeight = drawable.getIntrinsicHeight();
                int realWidth = drawable.getIntrinsicWidth();
                params.width = requestWidth;
                params.height = (realHeight * requestWidth) / realWidth;
                gifImage.setLayoutParams(params);
            }
            setGifVisible();
            loadText.setVisibility(View.GONE);
            if (listener != null) {
                // The path is rebuilt from the current GIF builder through getGifFilePath().
                listener.onFinished2(getGifFilePath());
            }
        }

        @Override
        public void onProgress(int percent, long curLength, long totalLength) {
            showProgress(percent);
            if (listener != null) {
                listener.onProgress2(percent);
            }
        }

        @Override
        public void onFailed() {
            showLoadFailed();
            if (listener != null) {
                listener.onFailed();
            }
        }
    };

    public final OnClickListener retryClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The container shows during the loading, failed and progress states, so a tap there
            // starts load() again.
            if (v.getId() == R.id.load_container) {
                load();
            }
        }
    };

    public static void setCenteredSize(View view, int w, int h) {
        // Reuses the view's params, which must be FrameLayout.LayoutParams when present, and
        // creates them when they are null. CENTER gravity keeps the child centred when its size
        // differs from the frame's.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(w, h);
        }
        params.width = w;
        params.height = h;
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (needsMeasure) {
            // Same rule as setRequestSize(), but read from the measure specs: any mode other than
            // UNSPECIFIED, AT_MOST included, counts as fixed. Example: width EXACTLY 720, height
            // UNSPECIFIED and request 480x270 give a height of 720 / 480 * 270 = 405.
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

            final boolean isWidthFixed = widthSpecMode != MeasureSpec.UNSPECIFIED;
            final boolean isHeightFixed = heightSpecMode != MeasureSpec.UNSPECIFIED;

            int finalWidth = widthSpecSize;
            int finalHeight = heightSpecSize;
            if (!isWidthFixed && !isHeightFixed) {
                finalWidth = requestWidth;
                finalHeight = requestHeight;
            } else if (isWidthFixed && !isHeightFixed) {
                finalHeight = (int) (finalWidth / (float) requestWidth * requestHeight);
            } else if (!isWidthFixed) {
                finalWidth = (int) (finalHeight / (float) requestHeight * requestWidth);
            }
            setCenteredSize(gifImage, finalWidth, finalHeight);
            setCenteredSize(gifThumb, finalWidth, finalHeight);
            // Cleared so the computed size is applied once for each setRequestSize() call. The
            // rewritten specs keep the original modes but carry the new sizes into
            // super.onMeasure().
            needsMeasure = false;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(finalWidth, widthSpecMode);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(finalHeight, heightSpecMode);
        }

        // Runs on every pass after any deferred resize, so the children follow the specs as
        // rewritten above.
        if (matchMeasuredSize) {
            setCenteredSize(gifImage, MeasureSpec.getSize(widthMeasureSpec),
                    MeasureSpec.getSize(heightMeasureSpec));
            setCenteredSize(gifThumb, MeasureSpec.getSize(widthMeasureSpec),
                    MeasureSpec.getSize(heightMeasureSpec));
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public YdGifView loadThumb(boolean shouldShowLoading) {
        // The thumb URL is set only through setGifUrl() or setUrl(). Without it nothing loads and
        // the overlay state stays as it was.
        if (TextUtils.isEmpty(thumbRequest.url)) {
            return this;
        }
        gifThumb.withImageUrl(thumbRequest.url)
                .withImageFormat(ImageFormat.THUMBNAIL)
                .withDirectUrl(thumbRequest.directUrl)
                .withCustomizedImageSize(requestWidth, requestHeight)
                .withImageSize(5)
                .build();

        // With shouldShowLoading the prompt text and overlay appear over the thumb; otherwise only
        // the thumb shows, with the overlay hidden.
        if (shouldShowLoading) {
            showLoading();
        } else {
            showThumb();
        }

        return this;
    }

    /**
     * Mirrors statusListener: the progress percent, the GIF cache file path on finish, and
     * failure.
     */
    public interface GifLoadListener {
        void onProgress2(int progress);

        void onFinished2(String gifFile);

        void onFailed();
    }
}
