/*
 * Draws an image inside a padded frame and paints four stretched edge bitmaps into that frame on
 * top of it. All three constructors call loadShaders, which fetches the four edge bitmaps through
 * VolleyLoader and sets the padding so the image fills only the inner area. It also sets FIT_XY
 * scaling and allocates one reusable Rect. onDraw lets ImageView draw the image first and then
 * calls drawShadows, so the edges cover the padding bands. On detach, a DrawableCover drawable is
 * told before the view itself detaches.
 */
package com.torbedor.iReader.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

public class ShadowImageView extends ImageView {

    /**
     * Reused for every edge on every draw, so drawing allocates no new Rect.
     */
    public Rect bounds;
    public Bitmap leftShader;
    public Bitmap rightShader;
    public Bitmap topShader;
    public Bitmap bottomShader;
    public int sidePadding;
    public int bottomPadding;

    public ShadowImageView(Context context) {
        super(context);
        loadShaders(context);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadShaders(context);
    }

    public ShadowImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadShaders(context);
    }

    private void loadShaders(Context context) {
        leftShader = VolleyLoader.getInstance().get(context, R.drawable.bookshelf_shader_left);
        rightShader = VolleyLoader.getInstance().get(context, R.drawable.bookshelf_shader_right);
        topShader = VolleyLoader.getInstance().get(context, R.drawable.bookshelf_shader_top);
        bottomShader = VolleyLoader.getInstance().get(context, R.drawable.bookshelf_shader_bottom);
        sidePadding = Util.dipToPixel(APP.getAppContext(), 3);
        bottomPadding = Util.dipToPixel(APP.getAppContext(), 6);
        // Top padding equals the side padding; the bottom band is twice as deep (6 dip against 3),
        // which is the space the bottom edge bitmap fills.
        setPadding(sidePadding, sidePadding, sidePadding, bottomPadding);
        setScaleType(ScaleType.FIT_XY);
        bounds = new Rect();
    }

    @Override
    public void onDetachedFromWindow() {
        // Any exception here is only logged, so super.onDetachedFromWindow below still runs.
        try {
            Drawable drawable = getDrawable();
            if (drawable instanceof DrawableCover) {
                DrawableCover cover = (DrawableCover) drawable;
                if (cover != null) {
                    cover.detachFromWindow();
                }
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawShadows(canvas);
    }

    /**
     * Each edge bitmap is stretched whole into its band, because the source rect is null. For
     * example, if the paddings come out at 3 and 6 pixels on a 100 by 150 view, the bands are:
     * left (0,3,3,144), top (0,0,100,3), right (97,3,100,144) and bottom (0,144,100,150). The top
     * and bottom bands span the full width and take the corners, while the side bands fill only
     * the height between them.
     */
    public void drawShadows(Canvas canvas) {
        // left
        bounds.set(0, sidePadding, sidePadding, getHeight() - bottomPadding);
        canvas.drawBitmap(leftShader, null, bounds, null);
        // top
        bounds.set(0, 0, getWidth(), sidePadding);
        canvas.drawBitmap(topShader, null, bounds, null);
        // right
        bounds.set(getWidth() - sidePadding, sidePadding, getWidth(), getHeight() - bottomPadding);
        canvas.drawBitmap(rightShader, null, bounds, null);
        // bottom
        bounds.set(0, getHeight() - bottomPadding, getWidth(), getHeight());
        canvas.drawBitmap(bottomShader, null, bounds, null);
    }
}
