/*
 * Keeps the load options in fields set by chained with* calls, and build() turns them into one
 * Glide request. It cancels the previous request, picks the model (file first, then local
 * drawable, then url), adds placeholder and error images chosen for night mode, bitmap transforms,
 * a size override, quality and fade, then keeps the returned target. One Glide listener applies
 * the response scale type and the GIF loop count, then passes the result once to each listener
 * queued by addListener and then to the status listener. Detaching can cancel the load and drop
 * the picture; attaching loads again when a source is left and no picture is shown. onDraw paints
 * an optional cover drawable and an outline over the picture.
 */
package com.wellatro.news.image;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import com.wellatro.news.helper.ImageFormat;
import unnamed.ImageLoadListener;
import unnamed.ImageLoader;
import unnamed.VolleyError;
import unnamed.ImageRequest;

import unnamed.ThemeManager;

/**
 * ImageView that loads its picture from a url, a file or a local drawable (through Glide).
 * Options are set with the with* calls and the load starts with build(); setImageUrl is the
 * one-call form. Until the picture arrives, or when there is nothing to load or the load fails,
 * the placeholder (setDefaultImageResId / withPlaceHolderImage) is shown with its own scale type;
 * the loaded picture uses the response scale type.
 */
public class YdNetworkImageView extends ImageView {

    /**
     * 0 means no placeholder resource; a null scale type leaves the current one in place.
     */
    protected int defaultResId = 0;
    protected ScaleType defaultScaleType = null;
    /**
     * Applied when a picture arrives; null keeps whatever scale type the view has.
     */
    private ScaleType responseScaleType = null;

    /**
     * The source, stored in url, file and localDrawable. load uses the file first, then
     * localDrawable, then url; withImageUrl and the withImage forms reset the other two.
     */
    private String url;
    private File file;
    private int localDrawable;
    private int imageSize;
    private boolean cropped;
    private boolean directUrl;
    private int customWidth;
    private int customHeight;
    /**
     * Nonzero once setLocalResId has marked a local picture as shown. hasSource is then false, so
     * attach does not reload and detach does not clear. build resets it to 0.
     */
    private int localResId;
    /**
     * Values below 100 are passed to Glide's encodeQuality.
     */
    private int quality = 100;

    private int placeHolderNight;
    private Drawable placeHolderDrawable;
    private Drawable placeHolderNightDrawable;
    private int placeHolderBackground;
    private int placeHolderBackgroundNight;

    /**
     * Corner radius in pixels. It is not used for the transform when roundAsCircle is set, but the
     * outline still uses it.
     */
    private int radius;
    private int hideRadiusSide;
    private boolean roundAsCircle;
    private int strokeWidth;
    private int strokeColor = 0xff000000;
    /**
     * Created on the first outline draw in onDraw and reused after that.
     */
    private Paint strokePaint;
    private int blurRadius;
    /**
     * Kept at 1 or more by withBlurEffect so that Blur never divides by 0.
     */
    private int blurSampling = 1;

    private Drawable coverDrawable;
    /**
     * A fraction of the view's height; 0 or less means the full height.
     */
    private float coverHeightRatio;
    private boolean coverStartFromTop;
    /**
     * Cover placement: bottom by default; top when coverStartFromTop is set or
     * coverStartFromBottom is cleared.
     */
    private boolean coverStartFromBottom = true;

    /**
     * Fade is off by default; setFadeInEnabled or a positive setAnimationDuration turns it on.
     */
    private boolean fadeInEnabled = false;
    private int animationDuration = 300;
    /**
     * Both are true by default, so detaching cancels the load and drops the picture.
     */
    private boolean disposeImageOnDetach = true;
    private boolean cancelRequestOnDetach = true;
    /**
     * The Glide target of the current load. It stays set after the load ends and is null only
     * before any load or after cancelRequest.
     */
    private Target<Drawable> request;
    private int backgroundAttr;
    private int gifLoopCount = GifDrawable.LOOP_FOREVER;
    /**
     * One-shot listeners: the queue is emptied when a load reports its result.
     */
    private final List<RequestListener<Drawable>> extraListeners = new ArrayList<>();
    private ImageLoadListener statusListener;
    /** The card type and the format the image is asked for (kept with the request). */
    private String ctype;
    private ImageFormat imageFormat;

    public YdNetworkImageView(Context context) {
        this(context, null);
    }

    public YdNetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YdNetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageUrl(String url, int imageSize, boolean cropped) {
        setImageUrl(url, imageSize, cropped, false);
    }

    public void setImageUrl(String url, int imageSize, String referer, boolean cropped) {
        setImageUrl(url, imageSize, cropped, false);
    }

    /**
     * imageSize is the size class the picture is shown at, cropped asks for a center crop, and
     * directUrl loads the url as given (not resized to the customized size).
     */
    public void setImageUrl(String url, int imageSize, boolean cropped, boolean directUrl) {
        // The same url again keeps the current picture and request.
        if (url != null && url.equals(this.url) && request != null) {
            // Because request stays set after a load ends, a finished picture of the same url is
            // not loaded again, and the imageSize, cropped and directUrl of the repeat call are
            // not applied.
            return;
        }
        // withImageUrl clears file and localDrawable, so the url becomes the only source.
        withImageUrl(url).withImageSize(imageSize).withDirectUrl(directUrl);
        this.cropped = cropped;
        // build cancels the previous request before it starts this one.
        build();
    }

    /** As above; the Volley-style listener hears the result of this load. */
    public void setImageUrl(String url, int imageSize, boolean cropped, boolean directUrl, final ImageLoader.ImageListener listener) {
        // The listener is queued before the load starts. When setImageUrl returns early for the
        // same url, it stays queued and hears the next load instead.
        addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                listener.onErrorResponse(new VolleyError(e));
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Only a BitmapDrawable gives a bitmap; any other drawable, such as a GIF, gives
                // null. The model becomes the container's url string, and true is passed when the
                // picture came from the memory cache.
                Bitmap bitmap = resource instanceof android.graphics.drawable.BitmapDrawable ? ((android.graphics.drawable.BitmapDrawable) resource).getBitmap() : null;
                listener.onResponse(new ImageLoader.ImageContainer(bitmap, String.valueOf(model)), dataSource == DataSource.MEMORY_CACHE);
                return false;
            }
        });
        setImageUrl(url, imageSize, cropped, directUrl);
    }

    public String getImageUrl() {
        return url;
    }

    // ---- builder ----

    public YdNetworkImageView withImageUrl(String url) {
        // The file and the local drawable are cleared because load would prefer either of them
        // over the url.
        this.url = url;
        file = null;
        localDrawable = 0;
        return this;
    }

    public YdNetworkImageView withImageUrl_2(String url) {
        return withImageUrl(url);
    }

    public YdNetworkImageView withImageUrlBuilder(String url) {
        return withImageUrl(url);
    }

    public YdNetworkImageView withImage(String url) {
        return withImageUrl(url);
    }

    public YdNetworkImageView withImage_3(String url) {
        return withImageUrl(url);
    }

    /**
     * withImageUrl(null) clears the other sources first. A null file leaves no source, so build
     * shows the default image.
     */
    public YdNetworkImageView withImage(File file) {
        withImageUrl(null);
        this.file = file;
        return this;
    }

    public YdNetworkImageView withImageFile_3(String path) {
        // An empty path means no file.
        return withImage(TextUtils.isEmpty(path) ? null : new File(path));
    }

    public YdNetworkImageView withImageFileBuilder(String path) {
        return withImageFile_3(path);
    }

    /**
     * 0 means no local drawable.
     */
    public YdNetworkImageView withImage(int drawableRes) {
        withImageUrl(null);
        localDrawable = drawableRes;
        return this;
    }

    public YdNetworkImageView withImage_5(int drawableRes) {
        return withImage(drawableRes);
    }

    public YdNetworkImageView withLocalDrawable(int drawableRes) {
        return withImage(drawableRes);
    }

    public YdNetworkImageView withLocalDrawable_2(int drawableRes) {
        return withImage(drawableRes);
    }

    public YdNetworkImageView withDirectUrl(boolean directUrl) {
        this.directUrl = directUrl;
        return this;
    }

    public YdNetworkImageView withImageSize(int imageSize) {
        this.imageSize = imageSize;
        return this;
    }

    /**
     * Used by the next build, and only when both sizes are above 0 and the url is not direct.
     */
    public YdNetworkImageView withCustomizedImageSize(int width, int height) {
        setCustomizedImageSize(width, height);
        return this;
    }

    public YdNetworkImageView withCustomizedImageSize_2(int width, int height) {
        return withCustomizedImageSize(width, height);
    }

    public YdNetworkImageView withQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public YdNetworkImageView withResponseScaleType(ScaleType scaleType) {
        responseScaleType = scaleType;
        return this;
    }

    public YdNetworkImageView withPlaceHolderScaleType(ScaleType scaleType) {
        defaultScaleType = scaleType;
        return this;
    }

    /**
     * Clears a drawable placeholder because load would prefer the drawable over this resource.
     */
    public YdNetworkImageView withPlaceHolderImage(int resId) {
        defaultResId = resId;
        placeHolderDrawable = null;
        return this;
    }

    public YdNetworkImageView withPlaceHolderImage_2(int resId) {
        return withPlaceHolderImage(resId);
    }

    public YdNetworkImageView withPlaceHolderImageNight(int resId) {
        placeHolderNight = resId;
        return this;
    }

    /**
     * A placeholder drawable wins over the placeholder resource, both for the placeholder and for
     * the error image.
     */
    public YdNetworkImageView withPlaceHolderImageDrawable(Drawable drawable) {
        placeHolderDrawable = drawable;
        return this;
    }

    public YdNetworkImageView withPlaceHolderImageNightDrawable(Drawable drawable) {
        placeHolderNightDrawable = drawable;
        return this;
    }

    /** colorRes is a colour resource shown behind the placeholder; 0 for none. */
    public YdNetworkImageView withPlaceHolderBackground(int colorRes) {
        placeHolderBackground = colorRes;
        return this;
    }

    public YdNetworkImageView withPlaceHolderBackgroundNight(int colorRes) {
        placeHolderBackgroundNight = colorRes;
        return this;
    }

    public int getRadius() {
        return radius;
    }

    public YdNetworkImageView withRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public YdNetworkImageView withRadius(int radius, int hideRadiusSide) {
        this.radius = radius;
        this.hideRadiusSide = hideRadiusSide;
        return this;
    }

    public YdNetworkImageView withRadius_2(int radius) {
        return withRadius(radius);
    }

    public YdNetworkImageView withRadius_3(int radius, int hideRadiusSide) {
        return withRadius(radius, hideRadiusSide);
    }

    /** 0 rounds every corner; 1 to 4 keep the top, right, bottom or left side square. */
    public YdNetworkImageView withHideRadiusSide(int side) {
        hideRadiusSide = side;
        return this;
    }

    public YdNetworkImageView withRoundAsCircle(boolean circle) {
        roundAsCircle = circle;
        return this;
    }

    public YdNetworkImageView withRoundAsCircle_2(boolean circle) {
        return withRoundAsCircle(circle);
    }

    /**
     * Only invalidates, because onDraw paints the outline on each draw; most other with* options
     * take effect only at the next build.
     */
    public YdNetworkImageView withStrokeWidth(int width) {
        strokeWidth = width;
        invalidate();
        return this;
    }

    public YdNetworkImageView withStrokeWidth_2(int width) {
        return withStrokeWidth(width);
    }

    public YdNetworkImageView withStrokeColor(int color) {
        strokeColor = color;
        invalidate();
        return this;
    }

    public YdNetworkImageView withStrokeColor_2(int color) {
        return withStrokeColor(color);
    }

    public YdNetworkImageView withShadowElevation(int elevation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only API 21 and above have elevation; on older versions the call does nothing.
            setElevation(elevation);
        }
        return this;
    }

    public YdNetworkImageView withShadowAlpha(float alpha) {
        // Sets the alpha of the whole view.
        setAlpha(alpha);
        return this;
    }

    public YdNetworkImageView withBlurEffect(int radius) {
        return withBlurEffect(radius, 1);
    }

    /** Blurs the picture: it is shrunk by sampling and smoothed over radius pixels. */
    public YdNetworkImageView withBlurEffect(int radius, int sampling) {
        blurRadius = radius;
        // Example: sampling 0 or a negative value becomes 1, meaning no shrinking.
        blurSampling = Math.max(1, sampling);
        return this;
    }

    public YdNetworkImageView withBlurEffect_2(int radius) {
        return withBlurEffect(radius);
    }

    public YdNetworkImageView withBlurEffect_3(int radius, int sampling) {
        return withBlurEffect(radius, sampling);
    }

    /** How often an animated picture plays; GifDrawable.LOOP_FOREVER (the default) for ever. */
    public YdNetworkImageView withGifLoopCount(int loopCount) {
        gifLoopCount = loopCount;
        return this;
    }

    public YdNetworkImageView withGifLoopCount_2(int loopCount) {
        return withGifLoopCount(loopCount);
    }

    public YdNetworkImageView withCancelCrossFade() {
        // Only affects the following builds.
        fadeInEnabled = false;
        return this;
    }

    public YdNetworkImageView withCancelCrossFade_2() {
        return withCancelCrossFade();
    }

    /** Starts loading what the with* calls set up. */
    /** Also tells the listener when the next load fails or succeeds. */
    public YdNetworkImageView addListener(RequestListener listener) {
        // Null is ignored. Each listener hears one result and is then dropped.
        if (listener != null) {
            extraListeners.add(listener);
        }
        return this;
    }

    public YdNetworkImageView addListener_2(RequestListener listener) {
        return addListener(listener);
    }

    /** Told when the image finished (with its drawable) or failed. */
    public YdNetworkImageView withResponseStatusListener(ImageLoadListener listener) {
        this.statusListener = listener;
        return this;
    }

    public YdNetworkImageView withCtype(String ctype) {
        this.ctype = ctype;
        return this;
    }

    public YdNetworkImageView withImageFormat(ImageFormat format) {
        this.imageFormat = format;
        return this;
    }

    /** Takes the url (or file) of a built image request. */
    public YdNetworkImageView withRequestImageInfo(ImageRequest request) {
        // A null request leaves the source unchanged. localDrawable is not reset, and load prefers
        // a file and then a local drawable over this url.
        if (request != null) {
            this.url = request.url;
            this.file = request.file;
        }
        return this;
    }

    /** The customized size as "WIDTHxHEIGHT", or null when none is set. */
    public String getCustomizedImageSize() {
        // Example: 300 and 200 give "300x200"; a size of 0 in either gives null.
        return customWidth > 0 && customHeight > 0 ? customWidth + "x" + customHeight : null;
    }

    public YdNetworkImageView build() {
        // Reset so that hasSource counts the source again, and cancel first so that an earlier
        // load cannot finish over the new one.
        localResId = 0;
        cancelRequest();
        // With no source, the default image is shown and request stays null.
        if (TextUtils.isEmpty(url) && file == null && localDrawable == 0) {
            showDefaultImage();
            return this;
        }
        load();
        return this;
    }

    private void load() {
        Context context = getContext();
        // For a finishing Activity nothing is loaded, request stays null and no placeholder is
        // set.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        boolean night = ThemeManager.getInstance().isNightMode();
        // The night colour is used only in night mode and only when it is set; a result of 0
        // leaves the background unchanged.
        int background = night && placeHolderBackgroundNight != 0 ? placeHolderBackgroundNight : placeHolderBackground;
        if (background != 0) {
            setBackgroundColor(getResources().getColor(background));
        }
        // The placeholder's scale type is set before the load so the placeholder shows with it;
        // onResourceReady switches to the response scale type.
        if (defaultScaleType != null) {
            super.setScaleType(defaultScaleType);
        }
        // Example: with both a file and a url set through withRequestImageInfo, the file is
        // loaded. A local drawable is passed as a boxed resource id.
        Object model = file != null ? file : localDrawable != 0 ? (Object) localDrawable : url;
        RequestBuilder<Drawable> builder = Glide.with(context).load(model)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        // The queue is copied and cleared before the calls, so each listener hears
                        // one result and a listener added during a call waits for the next load.
                        List<RequestListener<Drawable>> listeners = new ArrayList<>(extraListeners);
                        extraListeners.clear();
                        for (RequestListener<Drawable> l : listeners) {
                            l.onLoadFailed(e, model, target, isFirstResource);
                        }
                        if (statusListener != null) {
                            statusListener.onFailed();
                        }
                        // Returning false lets Glide go on and show the error image.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // This runs before Glide sets the drawable into the view.
                        if (responseScaleType != null) {
                            YdNetworkImageView.super.setScaleType(responseScaleType);
                        }
                        if (resource instanceof GifDrawable) {
                            ((GifDrawable) resource).setLoopCount(gifLoopCount);
                        }
                        // Same one-shot handling as on failure.
                        List<RequestListener<Drawable>> listeners = new ArrayList<>(extraListeners);
                        extraListeners.clear();
                        for (RequestListener<Drawable> l : listeners) {
                            l.onResourceReady(resource, model, target, dataSource, isFirstResource);
                        }
                        if (statusListener != null) {
                            statusListener.onFinished(resource);
                        }
                        // False lets Glide set the drawable into the view as usual.
                        return false;
                    }
                });
        // Night variants are used only when set, and a drawable wins over a resource.
        Drawable placeHolder = night && placeHolderNightDrawable != null ? placeHolderNightDrawable : placeHolderDrawable;
        int placeHolderRes = night && placeHolderNight != 0 ? placeHolderNight : defaultResId;
        if (placeHolder != null) {
            // The same image serves as the error image, so a failed load keeps showing the
            // placeholder.
            builder = builder.placeholder(placeHolder).error(placeHolder);
        } else if (placeHolderRes != 0) {
            builder = builder.placeholder(placeHolderRes).error(placeHolderRes);
        }
        // Order matters: crop first, then blur, then the shape, so the rounded or circular edge is
        // cut after the blur.
        List<Transformation<Bitmap>> transforms = new ArrayList<>();
        if (cropped) {
            transforms.add(new CenterCrop());
        }
        if (blurRadius > 0) {
            transforms.add(new Blur(blurRadius, blurSampling));
        }
        if (roundAsCircle) {
            transforms.add(new CircleCrop());
        } else if (radius > 0) {
            // GranularRoundedCorners takes topLeft, topRight, bottomRight, bottomLeft. Example:
            // side 1 zeroes topLeft and topRight, so the top stays square; side 3 zeroes
            // bottomRight and bottomLeft. Any other value rounds every corner.
            float r = radius;
            // hideRadiusSide 1..4: top, right, bottom, left side stays square.
            transforms.add(new GranularRoundedCorners(
                    hideRadiusSide == 1 || hideRadiusSide == 4 ? 0 : r,
                    hideRadiusSide == 1 || hideRadiusSide == 2 ? 0 : r,
                    hideRadiusSide == 2 || hideRadiusSide == 3 ? 0 : r,
                    hideRadiusSide == 3 || hideRadiusSide == 4 ? 0 : r));
        }
        if (!transforms.isEmpty()) {
            builder = builder.transform(transforms.toArray(new Transformation[0]));
        }
        // A direct url is loaded at its own size even when a customized size is set.
        if (!directUrl && customWidth > 0 && customHeight > 0) {
            builder = builder.override(customWidth, customHeight);
        }
        if (quality < 100) {
            builder = builder.encodeQuality(quality);
        }
        // The fade needs both the flag and a positive duration; otherwise the picture appears with
        // no animation.
        if (fadeInEnabled && animationDuration > 0) {
            builder = builder.transition(DrawableTransitionOptions.withCrossFade(animationDuration));
        } else {
            builder = builder.dontAnimate();
        }
        // The target is kept so cancelRequest and the same-url check can use it.
        request = builder.into(this);
    }

    /**
     * request is nulled before clearing, so a second call does nothing. The application context
     * makes the clear independent of the Activity's state.
     */
    public void cancelRequest() {
        if (request != null) {
            Target<Drawable> target = request;
            request = null;
            Glide.with(getContext().getApplicationContext()).clear(target);
        }
    }

    /** The placeholder background colour (resource) shown until the image loads. */
    public void setDefaultBgResId(int colorRes) {
        placeHolderBackground = colorRes;
    }

    public void setDefaultImageResId(int defaultResId) {
        this.defaultResId = defaultResId;
    }

    public void setDefaultImageScaleType(ScaleType scaleType) {
        defaultScaleType = scaleType;
    }

    /** Shows the default image with its scale type, if one is set. */
    public void showDefaultImage() {
        // A placeholder resource wins over a placeholder drawable. With neither, the view's
        // drawable becomes null.
        if (defaultResId != 0) {
            if (defaultScaleType != null) {
                super.setScaleType(defaultScaleType);
            }
            setImageResource(defaultResId);
        } else {
            setImageDrawable(placeHolderDrawable);
        }
    }

    /** The scale type of the loaded picture. */
    public void setmScaleType(ScaleType scaleType) {
        responseScaleType = scaleType;
        // Applied now as well, not only when the next load arrives.
        setScaleType(scaleType);
    }

    /** Records that a local resource is shown; a pending url load no longer replaces it. */
    protected void setLocalResId(int resId) {
        // Showing the placeholder resource keeps the source. Any other id cancels the load and
        // clears the source, so neither attach nor a late load replaces the local picture.
        if (resId != defaultResId) {
            cancelRequest();
            url = null;
            file = null;
            localDrawable = 0;
        }
        // Any nonzero value makes hasSource false.
        localResId = resId;
    }

    /** The background follows a theme attribute; it is applied now and on each setTheme. */
    public void setBackgroundAttr(int attrRes) {
        backgroundAttr = attrRes;
        // Applied at once with the context's current theme.
        setTheme(getContext().getTheme());
    }

    /** Applies the theme (day or night) to the attribute-backed background. */
    public void setTheme(Resources.Theme theme) {
        // No attribute set, or no theme: the background stays as it is.
        if (backgroundAttr == 0 || theme == null) {
            return;
        }
        TypedValue value = new TypedValue();
        // An unresolved attribute leaves the background unchanged. A resource reference is set as
        // a resource; otherwise the raw data is used as a colour.
        if (theme.resolveAttribute(backgroundAttr, value, true)) {
            if (value.resourceId != 0) {
                setBackgroundResource(value.resourceId);
            } else {
                setBackgroundColor(value.data);
            }
        }
    }

    /** Shows a local drawable instead of any url picture. */
    public void setLocalImageDrawable(Drawable drawable) {
        // -1 marks a local picture: unless -1 equals defaultResId, the pending load is cancelled
        // and the source cleared, so detach keeps the drawable and attach does not reload.
        setLocalResId(-1);
        if (responseScaleType != null) {
            super.setScaleType(responseScaleType);
        }
        setImageDrawable(drawable);
    }

    public void setCustomizedImageSize(int width, int height) {
        // Only read by the next build.
        customWidth = width;
        customHeight = height;
    }

    public void setFadeInEnabled(boolean fadeInEnabled) {
        this.fadeInEnabled = fadeInEnabled;
    }

    public void setAnimationDuration(int duration) {
        animationDuration = duration;
        // A positive duration turns the fade on; 0 or less turns it off.
        fadeInEnabled = duration > 0;
    }

    /** Drops the picture now (and any load in progress); the next build or setImageUrl loads again. */
    public void disposeImage() {
        // Cancelled first so that a running load cannot set the picture again after it is dropped.
        cancelRequest();
        setImageDrawable(null);
    }

    /** When set, the picture is kept on detach and dropped only through disposeImage. */
    public void setDelayDisposeImgContainer(boolean delay) {
        // Only changes dropping; whether a load is cancelled on detach also depends on
        // cancelRequestOnDetach.
        disposeImageOnDetach = !delay;
    }

    public void setDisposeImageOnDetach(boolean dispose) {
        disposeImageOnDetach = dispose;
    }

    public void setCancelRequestOnDetach(boolean cancel) {
        cancelRequestOnDetach = cancel;
    }

    /** A drawable drawn over the picture, over heightRatio of its height (all of it for 0). */
    public YdNetworkImageView setCoverDrawable(Drawable drawable) {
        coverDrawable = drawable;
        // Only this setter invalidates. The ratio and placement setters take effect at the next
        // draw.
        invalidate();
        return this;
    }

    public YdNetworkImageView setCoverDrawableHeightRatio(float ratio) {
        coverHeightRatio = ratio;
        return this;
    }

    public YdNetworkImageView setCoverStartFromTop(boolean startFromTop) {
        coverStartFromTop = startFromTop;
        return this;
    }

    public YdNetworkImageView setCoverStartFromBottom(boolean startFromBottom) {
        coverStartFromBottom = startFromBottom;
        return this;
    }

    private boolean hasSource() {
        // False while a local picture is marked, even if a url is still stored.
        return localResId == 0 && (!TextUtils.isEmpty(url) || file != null || localDrawable != 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A picture dropped or cancelled on detach is loaded again.
        if (request == null && hasSource() && getDrawable() == null) {
            load();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the picture also needs the load cancelled, or a later result would put it back.
        if (cancelRequestOnDetach || disposeImageOnDetach) {
            cancelRequest();
        }
        // Only a picture that can be loaded again from a source is dropped; a local picture or a
        // placeholder with no source is kept.
        if (disposeImageOnDetach && hasSource()) {
            setImageDrawable(null);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (coverDrawable != null) {
            // Example: a height of 400 with a ratio of 0.3 gives h = 120, so the cover spans 280
            // to 400 from the bottom, or 0 to 120 from the top.
            int h = coverHeightRatio > 0 ? (int) (getHeight() * coverHeightRatio) : getHeight();
            if (coverStartFromTop || !coverStartFromBottom) {
                coverDrawable.setBounds(0, 0, getWidth(), h);
            } else {
                coverDrawable.setBounds(0, getHeight() - h, getWidth(), getHeight());
            }
            coverDrawable.draw(canvas);
        }
        if (strokeWidth > 0) {
            if (strokePaint == null) {
                strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                strokePaint.setStyle(Paint.Style.STROKE);
            }
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(strokeWidth);
            // The stroke is centred on its path, so moving the path in by half the width keeps the
            // whole stroke inside the view; a width of 4 moves it in by 2.
            float half = strokeWidth / 2f;
            if (roundAsCircle) {
                // Example: a 200x100 view with stroke 4 draws a circle of radius 48 centred at
                // (100, 50).
                float r = Math.min(getWidth(), getHeight()) / 2f - half;
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, strokePaint);
            } else {
                // All four corners of the outline use radius; a radius of 0 draws a square
                // outline.
                canvas.drawRoundRect(half, half, getWidth() - half, getHeight() - half, radius, radius, strokePaint);
            }
        }
    }

    /** Blur by shrinking the bitmap and averaging each pixel with its neighbours (box blur). */
    private static class Blur extends BitmapTransformation {
        private final int radius;
        private final int sampling;

        Blur(int radius, int sampling) {
            this.radius = radius;
            this.sampling = sampling;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Example: 800x600 with sampling 4 gives 200x150. Each side is at least 1.
            int w = Math.max(1, toTransform.getWidth() / sampling);
            int h = Math.max(1, toTransform.getHeight() / sampling);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
            int[] in = new int[w * h];
            int[] out = new int[w * h];
            small.getPixels(in, 0, w, 0, 0, w, h);
            // The radius is scaled to the smaller bitmap: 20 with sampling 4 gives 5, and the
            // minimum is 1.
            int r = Math.max(1, radius / sampling);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    long a = 0, red = 0, g = 0, b = 0, n = 0;
                    // The window steps by r / 2, at least 1: with r = 5 it samples y-5, y-3, ...
                    // y+5. The window is clipped at the edges and starts inside the bitmap, so n
                    // is at least 1 and the division is safe.
                    for (int dy = Math.max(0, y - r); dy <= Math.min(h - 1, y + r); dy += Math.max(1, r / 2)) {
                        for (int dx = Math.max(0, x - r); dx <= Math.min(w - 1, x + r); dx += Math.max(1, r / 2)) {
                            int c = in[dy * w + dx];
                            // Unpacks the ARGB channels; the unsigned shift keeps alpha within 0
                            // to 255.
                            a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
                        }
                    }
                    // Packs the channel averages back together. The result keeps the reduced size
                    // w by h.
                    out[y * w + x] = (int) (a / n) << 24 | (int) (red / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
                }
            }
            Bitmap result = Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
            // createScaledBitmap can return its input when the size is unchanged, as with sampling
            // 1. The input belongs to Glide, so only a separate scaled copy is recycled.
            if (small != toTransform) {
                small.recycle();
            }
            return result;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The key includes radius and sampling so that different blur settings do not share
            // cached results.
            messageDigest.update(("YdNetworkImageView.Blur" + radius + "x" + sampling).getBytes());
        }

        @Override
        public boolean equals(Object o) {
            // Matches the cache key, so equal settings count as the same transform for Glide's
            // caches.
            return o instanceof Blur && ((Blur) o).radius == radius && ((Blur) o).sampling == sampling;
        }

        @Override
        public int hashCode() {
            return radius * 31 + sampling;
        }
    }
}
