/*
 * Draws the cover into the bounds set by setCoverBounds, shifted by the insets. It draws an
 * optional offset shadow, then the bitmap, or a plain cover when the bitmap is missing or
 * recycled, then the pressed or selected overlay. Redraws are requested from the attached view,
 * and they stop between pause and refresh, or after finish. With recycleOld set, the drawer
 * recycles its old bitmap when a new one replaces it.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import unnamed.BookCoverCallback;
import unnamed.BookShelfInfo;

/**
 * Draws one book cover of a shelf cell: the cover bitmap (or the title on a plain cover when
 * there is none), faded in by progress, darkened while pressed or selected.
 */
public class BookCoverDrawer extends BookCover {
    /** Size and padding of the title on a plain cover, in px. */
    public static final int nameTextSize = Util.dipToPixel2(APP.getAppContext(), 13);
    public static final int namePadding = Util.dipToPixel2(APP.getAppContext(), 8);
    /**
     * Fade fraction, clamped to 0..1 in draw, so 0.5 draws the cover at alpha 127.
     */
    public float progress = 1f;
    /**
     * Added to every drawing position by translating the canvas; the stored bounds stay unchanged.
     */
    public int insetLeft;
    public int insetTop;

    private final String title;
    private final String path;
    private Bitmap bitmap;
    /**
     * When true, setCoverBitmap recycles the replaced bitmap, so the caller must not use it
     * afterwards.
     */
    private final boolean recycleOld;
    /**
     * Corner radius in px for the plain cover and the overlay, used only when roundEdge is set.
     */
    private final byte radius;
    private final boolean roundEdge;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private BookImageView.Mode mode = BookImageView.Mode.Normal;
    private boolean pressed;
    private boolean paused;
    private boolean inFolder;
    private boolean transferring;
    private boolean showSubscript;
    private boolean showProgress;
    private View view;
    private boolean showShadow = true;

    public BookCoverDrawer(Context context, String title, String path, Bitmap bitmap, BookShelfInfo shelfInfo, boolean recycleOld,
                           boolean setupSubscript, byte radius, int changeCover, int authorType, int language, String charset, boolean roundEdge) {
        this.title = title;
        this.path = path;
        this.bitmap = bitmap;
        this.recycleOld = recycleOld;
        this.radius = radius;
        this.roundEdge = roundEdge;
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(nameTextSize);
    }

    /** A cover for a book of the type, without shelf info (local: no online book id). */
    public BookCoverDrawer(Context context, String title, String path, Bitmap bitmap, BookCoverCallback state, boolean recycleOld,
                           boolean setupSubscript, byte radius, int type, boolean local) {
        // Delegates with the type in the change-cover slot, no shelf info, zero author type and
        // language, and round edges on.
        this(context, title, path, bitmap, null, recycleOld, setupSubscript, radius, type, 0, 0, null, true);
    }

    /** A cover for the book at filePath (author given for the plain cover's text). */
    public BookCoverDrawer(Context context, String title, String author, Bitmap bitmap, BookCoverCallback state, boolean recycleOld,
                           boolean setupSubscript, byte radius, String filePath, boolean local) {
        // The author is not passed on; the file path becomes the cover's path.
        this(context, title, filePath, bitmap, null, recycleOld, setupSubscript, radius, 0, 0, 0, null, true);
    }

    public void setShowShadow(boolean show) {
        showShadow = show;
    }

    /** The cover drawn into a new bitmap of its size (the shelf's cover size when it has none). */
    public Bitmap getBitmap() {
        // A drawer never given bounds takes the shelf's cover size, at least 1x1, because
        // createBitmap rejects a zero size.
        if (bounds.isEmpty()) {
            setCoverBounds(0, 0, Math.max(1, BookImageView.coverWidth), Math.max(1, BookImageView.coverHeight));
        }
        Bitmap out = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(out));
        return out;
    }

    public void setCoverBounds(int left, int top, int right, int bottom) {
        bounds.set(left, top, right, bottom);
        setBounds(left, top, right, bottom);
    }

    public void setMode(BookImageView.Mode mode) {
        this.mode = mode;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
        invalidateView();
    }

    public void setInFolder(boolean inFolder) {
        this.inFolder = inFolder;
    }

    public void setTransferring(boolean transferring) {
        this.transferring = transferring;
    }

    public void setShowSubscript(boolean show) {
        this.showSubscript = show;
    }

    public void attachView(boolean showShader, View view) {
        this.view = view;
    }

    public void setCoverBitmap(Bitmap bitmap) {
        // The old bitmap is recycled only when this drawer owns it, it differs from the new one
        // and it is not already recycled. Recycling the bitmap being set would leave nothing to
        // draw.
        if (recycleOld && this.bitmap != null && this.bitmap != bitmap && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
        this.bitmap = bitmap;
        invalidateView();
    }

    /** Stops redrawing until refresh. */
    public void pause() {
        paused = true;
    }

    public void refresh() {
        paused = false;
        invalidateView();
    }

    /** Drops the view; the bitmap belongs to the cache and is left alone. */
    public void finish() {
        view = null;
    }

    private void invalidateView() {
        // With no view attached, or while paused, the change is kept and shows on the next draw or
        // refresh.
        if (view != null && !paused) {
            view.invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Progress 1.4 clamps to 1 and gives alpha 255; -0.2 gives 0.
        int alpha = (int) (255 * Math.max(0f, Math.min(1f, progress)));
        canvas.save();
        canvas.translate(insetLeft, insetTop);
        if (showShadow) {
            paint.setColor(0x22000000);
            // The shadow is the bounds moved 2 px right and down, in a faint black.
            canvas.drawRect(bounds.left + 2, bounds.top + 2, bounds.right + 2, bounds.bottom + 2, paint);
        }
        RectF rect = new RectF(bounds);
        float r = roundEdge ? radius : 0;
        // Set after the shadow's colour, because setColor replaces the paint's alpha.
        paint.setAlpha(alpha);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, bounds, paint);
        } else {
            paint.setColor(Color.rgb(0xE8, 0xE4, 0xDC));
            // Set again because setColor just restored the colour's full opacity.
            paint.setAlpha(alpha);
            canvas.drawRoundRect(rect, r, r, paint);
            if (!TextUtils.isEmpty(title)) {
                // Shows at most the first six characters of the title, a third of the way down and
                // 8 px in from the left.
                canvas.drawText(title, 0, Math.min(title.length(), 6), bounds.left + 8,
                        bounds.top + bounds.height() / 3f, textPaint);
            }
        }
        if (pressed || mode == BookImageView.Mode.Selected) {
            // Translucent black laid over the whole cover, whether bitmap or plain.
            paint.setColor(0x33000000);
            canvas.drawRoundRect(rect, r, r, paint);
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateView();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public Bitmap getCoverBitmap() {
        return bitmap;
    }

    @Override
    public int getCoverWidth() {
        // Size of the last bounds set; 0 before setCoverBounds is called.
        return bounds.width();
    }

    @Override
    public int getCoverHeight() {
        return bounds.height();
    }

    @Override
    public void setShowProgress(boolean show) {
        showProgress = show;
        invalidateView();
    }
}
