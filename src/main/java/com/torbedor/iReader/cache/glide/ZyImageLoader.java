/*
 * Wraps Glide bitmap requests in four forms: straight into an ImageView, into a ZyImageTargetView
 * after a placeholder, to a ZyImageLoaderListener, or into a PNG file named by the MD5 of the url.
 * Every form builds the same RequestOptions from width, height and bitmap config. The
 * listener-based forms load through the application context, so those requests follow the
 * application's lifecycle rather than a screen's. Listener calls and file writing happen inside
 * Glide's callbacks.
 */
package com.torbedor.iReader.cache.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.glide.request.target.ZyImageTargetView;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.MD5;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Loads network images through Glide: into image views, to listeners, or into files of a folder
 * (named by the MD5 of the url).
 */
public class ZyImageLoader {

    /**
     * Created eagerly; the loader holds no state of its own.
     */
    private static final ZyImageLoader sInstance = new ZyImageLoader();

    public static ZyImageLoader getInstance() {
        return sInstance;
    }

    private static RequestOptions options(int width, int height, Bitmap.Config config) {
        // A size that is not positive means original size; for example, (0, 300) keeps the
        // original width with height 300. Only RGB_565 selects the 16-bit format; any other
        // config, null included, prefers ARGB_8888.
        return new RequestOptions()
                .override(width > 0 ? width : Target.SIZE_ORIGINAL, height > 0 ? height : Target.SIZE_ORIGINAL)
                .format(config == Bitmap.Config.RGB_565 ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);
    }

    public void get(String url, ZyImageLoaderListener listener, int width, int height) {
        get(url, listener, width, height, Bitmap.Config.ARGB_8888);
    }

    public void get(final String url, final ZyImageLoaderListener listener, int width, int height, Bitmap.Config config) {
        // The bitmap goes to the listener with the immediate flag false; onLoadCleared does
        // nothing.
        Glide.with(APP.getAppContext()).asBitmap().load(url).apply(options(width, height, config))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        if (listener != null) {
                            listener.onResponse(bitmap, url, false);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (listener != null) {
                            // Glide's failure callback carries no cause here, so a new Exception
                            // naming the url is passed along with the error drawable.
                            listener.onError(new Exception("cannot load " + url), url, errorDrawable);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    public void get(ImageView imageView, String url, int width, int height, Bitmap.Config config) {
        // Glide.with(imageView) binds the request to the view's host, and into(imageView) replaces
        // any earlier request on that view.
        Glide.with(imageView).asBitmap().load(url).apply(options(width, height, config)).into(imageView);
    }

    public void get(ImageView imageView, String url, int width, int height, int placeholderResId,
                    Drawable placeholder, Bitmap.Config config) {
        RequestOptions options = options(width, height, config);
        // A placeholder drawable wins over the resource id; with no drawable, the id is used as
        // given, 0 included.
        options = placeholder != null ? options.placeholder(placeholder) : options.placeholder(placeholderResId);
        Glide.with(imageView).asBitmap().load(url).apply(options).into(imageView);
    }

    public void get(ZyImageTargetView target, String url, int width, int height, Bitmap.Config config) {
        get(target, url, width, height, 0, null, config);
    }

    /** Shows the placeholder (drawable, else resource) on the target, then the loaded bitmap. */
    public void get(final ZyImageTargetView target, String url, int width, int height, int placeholderResId,
                    Drawable placeholder, Bitmap.Config config) {
        // A resource id of 0 means no placeholder, so no resource lookup is made.
        if (placeholder == null && placeholderResId != 0) {
            placeholder = APP.getAppContext().getResources().getDrawable(placeholderResId);
        }
        if (placeholder != null) {
            // The placeholder is set synchronously before the request starts, and on error it
            // stays, since onError does nothing.
            target.setImageDrawable(placeholder);
        }
        get(url, new ZyImageLoaderListener() {
            @Override
            public void onResponse(Bitmap bitmap, String u, boolean is) {
                target.setImageBitmap(bitmap);
            }

            @Override
            public void onError(Exception e, String u, Drawable drawable) {
            }
        }, width, height, config);
    }

    public void downloadImage(String url, String folder, int width, int height, Bitmap.Config config) {
        downloadImage(url, folder, null, width, height, config);
    }

    /** Loads the image and writes it (PNG) into the folder; the listener hears the result. */
    public void downloadImage(final String url, final String folder, final ZyImageLoaderListener listener,
                              int width, int height, Bitmap.Config config) {
        get(url, new ZyImageLoaderListener() {
            @Override
            public void onResponse(Bitmap bitmap, String u, boolean is) {
                // The file name depends only on the url, so the same url loaded at different sizes
                // writes to one file, the last load winning.
                File file = new File(folder, MD5.getMD5(url));
                file.getParentFile().mkdirs();
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        // PNG is lossless, so the quality value 100 has no effect on the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } finally {
                        // Closed in finally, so the stream is released even when compress throws.
                        out.close();
                    }
                } catch (Exception e) {
                    // A write failure is logged and reported as an error, and onResponse is then
                    // skipped.
                    LOG.e(e);
                    if (listener != null) {
                        listener.onError(e, url, null);
                    }
                    return;
                }
                if (listener != null) {
                    // The caller hears the same bitmap and the immediate flag as received, which
                    // get always passes as false.
                    listener.onResponse(bitmap, url, is);
                }
            }

            @Override
            public void onError(Exception e, String u, Drawable drawable) {
                if (listener != null) {
                    listener.onError(e, url, drawable);
                }
            }
        }, width, height, config);
    }
}
