/*
 * Bitmap helpers of the reader. They answer null-or-recycled checks, decode streams without
 * crashing on low memory, and turn a drawable into a bitmap. Reading-page backgrounds are drawn as
 * a vertical gradient or from a picture file or asset; a picture that cannot be loaded falls back
 * to a white background. Default covers and type badges are drawn as plain text on a solid color,
 * from a file extension or a book type number.
 */
package com.torbedor.iReader.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.torbedor.iReader.app.APP;

import java.io.InputStream;

/**
 * Bitmap helpers: recycled checks, decoding, reading-page backgrounds and plain default covers.
 */
public class BitmapUtil {
    /**
     * Size in pixels of every drawn default cover.
     */
    private static final int COVER_WIDTH = 120;
    private static final int COVER_HEIGHT = 160;

    public static boolean isRecycled(Bitmap bitmap) {
        // A null bitmap counts as recycled, so callers need no separate null check.
        return bitmap == null || bitmap.isRecycled();
    }

    public static boolean isRecycle(Bitmap bitmap) {
        return isRecycled(bitmap);
    }

    public static boolean isInvalid(Bitmap bitmap) {
        // Also rejects bitmaps with a zero width or height.
        return isRecycled(bitmap) || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0;
    }

    /** Decodes the stream; null when it fails or memory runs out. */
    public static Bitmap decodeStream(InputStream in, BitmapFactory.Options options) {
        try {
            // The options may be null; other decode failures are left to BitmapFactory.
            return BitmapFactory.decodeStream(in, null, options);
        } catch (OutOfMemoryError e) {
            LOG.E("BitmapUtil", "decodeStream out of memory");
            return null;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            // The drawable's own bitmap is returned, without drawing into a new one.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1; clamping to 1 keeps createBitmap from
        // failing.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /** A w x h background running from color1 (top) to color2 (bottom) over dst. */
    public static Bitmap getBgBitmapFromColors(int w, int h, int color1, int color2, RectF src, RectF dst, RectF dstExt) {
        // The bitmap size is clamped to at least 1x1, while the fill rectangle uses the raw w and
        // h.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RectF area = dst != null ? dst : new RectF(0, 0, w, h);
        Paint paint = new Paint();
        // CLAMP paints rows above the area in color1 and rows below it in color2. Example: h 100
        // with dst from 20 to 80 gives solid color1 over rows 0 to 20, the blend over 20 to 80,
        // and solid color2 over 80 to 100.
        paint.setShader(new LinearGradient(0, area.top, 0, area.bottom, color1, color2, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        return bitmap;
    }

    /**
     * A w x h background from a picture (file path or asset name): type 1 tiles it, any other
     * type draws its src part scaled into dst (whole picture and page when they are null).
     */
    public static Bitmap getBgBitmapFromPicture(int w, int h, String picName, int type, RectF src, RectF dst, RectF dstExt) {
        Bitmap picture = loadPicture(picName);
        // A missing, recycled or empty picture gives a plain white page of the same size.
        if (isInvalid(picture)) {
            return getBgBitmapFromColors(w, h, Color.WHITE, Color.WHITE, src, dst, dstExt);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        if (type == 1) {
            // The picture repeats on both axes from the top-left corner at its own size.
            paint.setShader(new BitmapShader(picture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            canvas.drawRect(0, 0, w, h, paint);
        } else {
            // The src edges are cut to whole pixels; a null src draws the whole picture.
            android.graphics.Rect from = src == null ? null : new android.graphics.Rect((int) src.left, (int) src.top, (int) src.right, (int) src.bottom);
            canvas.drawBitmap(picture, from, dst != null ? dst : new RectF(0, 0, w, h), paint);
        }
        return bitmap;
    }

    private static Bitmap loadPicture(String name) {
        if (name == null) {
            return null;
        }
        // A name that exists as a file is decoded from disk; any other name is opened as an asset.
        if (FILE.isExist(name)) {
            return BitmapFactory.decodeFile(name);
        }
        InputStream in = null;
        try {
            in = APP.getAppContext().getAssets().open(name);
            // A missing asset throws, and the catch then gives null.
            return decodeStream(in, null);
        } catch (Exception e) {
            return null;
        } finally {
            FILE.close(in);
        }
    }

    /** The plain default cover for a book file, by its extension. */
    public static Bitmap getBookType(String path) {
        // The extension text becomes the cover label.
        return drawCover(FILE.getExt(path));
    }

    /** The plain default cover for a book type (9 ebk3, 24 epub, else the type number). */
    public static Bitmap getCoverBitmap(int type) {
        return drawCover(typeName(type));
    }

    /** A small badge naming the book type. */
    public static Bitmap getBookTypeIcon(int type) {
        // Example: type 24 gives the label "EPUB", and type 5 gives "5".
        String name = typeName(type).toUpperCase();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(18);
        // Adds 4 pixels on each side of the text; the text starts at x 4.
        int w = (int) paint.measureText(name) + 8;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, w), 24, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xCC333333);
        paint.setColor(Color.WHITE);
        // A baseline at 19 in a 24-pixel-high badge leaves room for descenders.
        canvas.drawText(name, 4, 19, paint);
        return bitmap;
    }

    private static String typeName(int type) {
        // Only 9 and 24 have names; every other type is shown as its number.
        return type == 9 ? "ebk3" : type == 24 ? "epub" : String.valueOf(type);
    }

    private static Bitmap drawCover(String label) {
        Bitmap bitmap = Bitmap.createBitmap(COVER_WIDTH, COVER_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFF8FA3B8);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(20);
        paint.setTextAlign(Paint.Align.CENTER);
        // The label is centered horizontally, and its baseline sits at mid-height, so the text
        // stands just above the center. A null label prints as "NULL".
        canvas.drawText(String.valueOf(label).toUpperCase(), COVER_WIDTH / 2f, COVER_HEIGHT / 2f, paint);
        return bitmap;
    }
}
