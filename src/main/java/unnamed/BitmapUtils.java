/*
 * Static bitmap helpers, each returning a new or the same bitmap: drawables become bitmaps,
 * pictures become centred round avatars, blur and darkening make background images, a JPEG round
 * trip lowers quality, and saveBitmap writes a JPEG into the application's cache folder. Every
 * method returns null for a null input, and toBitmap, createAvatarBitmap and blurBitmap only pass
 * on to another method.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.wellatro.news.HipuApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers: drawables to bitmaps, round avatars, blur and darkening for backgrounds, JPEG
 * recompression and saving to the cache folder.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable that has a bitmap gives that same bitmap object, not a copy.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, so each side is kept at least 1 pixel,
        // since createBitmap rejects zero or negative sizes.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap toBitmap(Drawable drawable) {
        return drawableToBitmap(drawable);
    }

    /** The largest centred circle of the bitmap. */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix m = new android.graphics.Matrix();
        // Shifts the picture so its middle sits under the circle: a 300x200 bitmap gives size 200
        // and a shift of -50 on x and 0 on y, taking the centre 200x200.
        m.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(m);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }

    public static Bitmap createAvatarBitmap(Bitmap bitmap) {
        return toRoundBitmap(bitmap);
    }

    /** A cheap blur: shrinks by the radius and scales back up with filtering. */
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) {
        if (bitmap == null || radius <= 1) {
            return bitmap;
        }
        // The blur comes only from the shrink: 400x300 with radius 4 becomes 100x75 and is
        // stretched back to 400x300, the filtering smearing each pixel over about 4x4; a radius of
        // 1 or less returns the input unchanged.
        int w = Math.max(bitmap.getWidth() / radius, 1);
        int h = Math.max(bitmap.getHeight() / radius, 1);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        return blur(context, bitmap, radius);
    }

    /** Darkens the bitmap with black of the given alpha (0-255). */
    public static Bitmap overlay(Bitmap bitmap, int alpha) {
        if (bitmap == null) {
            return null;
        }
        // Draws on a mutable copy, so the input bitmap stays as it was; alpha 128 lays black at
        // about half strength over every pixel.
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(out).drawColor(Color.argb(alpha, 0, 0, 0));
        return out;
    }

    /** The bitmap after a JPEG round trip at the given quality (0-100). */
    public static Bitmap compress(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] bytes = out.toByteArray();
        Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // If the JPEG bytes cannot be decoded, the original bitmap is returned rather than null.
        return decoded == null ? bitmap : decoded;
    }

    /** Saves the bitmap as a JPEG in the cache folder; its path, or null when it failed. */
    public static String saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The file name comes from the current time in milliseconds, so each call normally writes
        // a new file, and two saves in the same millisecond write the same file.
        File file = new File(HipuApplication.getInstance().getCacheDir(), "bitmap_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                file.delete();
                return null;
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
