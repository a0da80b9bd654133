/*
 * Extends the subsampling zoom view and records each source image's pixel size in setImage. When
 * the base view reports ready, it waits for the next pre-draw, fits the image to the content width
 * and sets the zoom limits as DPI values. onLayout keeps the content width in inches, which those
 * DPI values are divided by, so customMaxScale and customMinScale act as multiples of the
 * fit-to-width scale. The external ImageReadyListener is called only after this fitting.
 */
package com.wellatro.news.ui.pinch2zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import unnamed.ImageSources;

public class YdSampledScaleImageView extends SubsamplingScaleImageView {

    /**
     * Source pixel sizes, set by each setImage overload before the image is handed to the base
     * class.
     */
    private float imageWidth;
    private float imageHeight;
    /**
     * Content width in inches from xdpi, recomputed on each changed layout; zero before the first
     * one.
     */
    private float viewWidthInches;
    /**
     * Multiples of the fit-to-width zoom.
     */
    private float customMaxScale = 3f;
    private float customMinScale = 1f;
    private YdSampledScaleImageView.ImageReadyListener extCallback;

    public YdSampledScaleImageView(Context context) {
        super(context);
        installImageEventListener();
    }

    public YdSampledScaleImageView(Context context, AttributeSet attr) {
        super(context, attr);
        installImageEventListener();
    }

    private void installImageEventListener() {
        setOnImageEventListener(new ImageEventAdapter() {
            @Override
            public void onReady() {
                // Waiting for a pre-draw means getWidth holds the laid-out width. Removing the
                // listener first makes it run once, and returning true lets that frame draw.
                getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        getViewTreeObserver().removeOnPreDrawListener(this);
                        fitToViewport();
                        if (extCallback != null) {
                            extCallback.onReady();
                        }
                        return true;
                    }
                });
            }
        });
    }

    private void fitToViewport() {
        if (!isReady() || !isImageLoaded()) {
            return;
        }
        // Images more than twice as tall as wide count as long; for example 1000×2500 is long and
        // 1000×1800 is normal. Both branches set the same scale and center and differ only in the
        // argument to setMinimumScaleType.
        if (imageHeight > imageWidth * 2) {
            // fit 长图模式
            float scale = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / imageWidth;
            setScaleAndCenter(scale, new PointF(imageWidth / 2f, 0f));
            updateMinimumDpi();
            updateMaximumDpi();
            setMinimumScaleType(3);
        } else {
            // fit 普通模式
            float scale = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / imageWidth;
            setScaleAndCenter(scale, new PointF(imageWidth / 2f, 0f));
            updateMinimumDpi();
            updateMaximumDpi();
            setMinimumScaleType(1);
        }
    }

    private void updateMinimumDpi() {
        if (!isReady()) {
            return;
        }
        // This is the image's pixels per content inch at fit width, divided by customMaxScale. For
        // example, 2160 px over 2.5 in is 864, and 864 / 3 gives 288, which caps zoom at about
        // three times the fit width. Double-tap zoom then goes straight to that maximum.
        setMinimumDpi((int) ((imageWidth / viewWidthInches) / customMaxScale));
        setDoubleTapZoomScale(getMaxScale());
    }

    private void updateMaximumDpi() {
        if (!isReady()) {
            return;
        }
        // With customMinScale 1, the smallest zoom is about the fit-to-width scale.
        setMaximumDpi((int) ((imageWidth / viewWidthInches) / customMinScale));
    }

    public YdSampledScaleImageView.ImageReadyListener getExtCallback() {
        return extCallback;
    }

    public int getRealImageHeight() {
        return (int) imageHeight;
    }

    public int getRealImageWidth() {
        return (int) imageWidth;
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        // A NullPointerException from the base class's drawing is printed, and that frame is
        // skipped instead of crashing the app.
        try {
            super.onDraw(canvas);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            viewWidthInches = (float) (right - left - getPaddingLeft() - getPaddingRight()) /
                    (getResources().getDisplayMetrics().xdpi);
            updateMinimumDpi();
            updateMaximumDpi();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes both sizes straight from the specs whatever their mode, so the view fills what the
        // parent offers regardless of the image.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    public void setCustomMaxScale(float customMaxScale) {
        this.customMaxScale = customMaxScale;
    }

    public void setCustomMinScale(float customMinScale) {
        this.customMinScale = customMinScale;
    }

    public void setExtCallback(YdSampledScaleImageView.ImageReadyListener extCallback) {
        this.extCallback = extCallback;
    }

    public void setImage(int resourceId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills in outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resourceId, options);
        this.imageWidth = options.outWidth;
        this.imageHeight = options.outHeight;
        setImage(ImageSources.resource(resourceId));
    }

    public void setImage(String imgPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        this.imageWidth = options.outWidth;
        this.imageHeight = options.outHeight;
        setImage(ImageSources.uri(imgPath));
    }

    public void setImage(Bitmap bitmap) {
        this.imageWidth = bitmap.getWidth();
        this.imageHeight = bitmap.getHeight();
        setImage(ImageSources.bitmap(bitmap));
    }


    public interface ImageReadyListener {
        void onReady();
    }

    /**
     * Gives empty bodies for the other callbacks and leaves onReady abstract, so subclasses such
     * as the one above must supply it.
     */
    public static abstract class ImageEventAdapter implements OnImageEventListener {

        @Override
        public void onPreviewLoadError(Exception e) {

        }

        @Override
        public void onImageLoaded() {

        }

        @Override
        public void onPreviewReleased() {

        }

        @Override
        public void onImageLoadError(Exception e) {

        }

        @Override
        public void onTileLoadError(Exception e) {

        }
    }
}
