/*
 * Provides bitmap helpers for rendering. It draws the left and right book-edge images as
 * stretchable nine-patches, allocates blank bitmaps without throwing on memory exhaustion, and
 * delegates background bitmap building to BitmapUtil from either a picture name or two colors.
 */
package com.torbedor.iReader.JNI.reflect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.RectF;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.BitmapUtil;

public class BitmapMgr {

    public static final String suff = "/res/raw/";

    /**
     * Each side image is fetched through VolleyLoader and its embedded nine-patch chunk is used to
     * stretch it into the given rect.
     */
    public static void drawBookSideToBitmap(Canvas canvas, RectF leftRect, RectF rightRect) {
        Bitmap bmp = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.left_side);
        NinePatch np = new NinePatch(bmp, bmp.getNinePatchChunk(), null);
        np.draw(canvas, leftRect);
        bmp = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.right_side);
        np = new NinePatch(bmp, bmp.getNinePatchChunk(), null);
        np.draw(canvas, rightRect);
    }

    /**
     * Returns null instead of propagating OutOfMemoryError, so callers must null-check the result.
     */
    public static Bitmap getBitmapWH(int w, int h, Bitmap.Config config) {
        Bitmap b = null;
        try {
            b = Bitmap.createBitmap(w, h, config);
        } catch (OutOfMemoryError e) {

        }
        return b;
    }

    public static Bitmap getBitmapWH_BgGL(int w, int h, String picname, int type, RectF src,
            RectF dst, RectF dst_ext) {
        return BitmapUtil.getBgBitmapFromPicture(w, h, picname, type, src, dst, dst_ext);
    }


    /**
     * Same output shape as the picture overload, but the background comes from color1 and color2.
     */
    public static Bitmap getBitmapWH_BgGL(int w, int h, int color1, int color2, RectF src,
            RectF dst, RectF dst_ext) {
        return BitmapUtil.getBgBitmapFromColors(w, h, color1, color2, src, dst, dst_ext);
    }
}
