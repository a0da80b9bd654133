package com.torbedor.iReader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

public class ImageBlur {

    /**
     * 图片处理 使用SO库处理
     */
    // Loads the 'JNI_ImageBlur' native library.
    static {
        // Native library loads when the class loads; a missing library fails at first use of
        // ImageBlur.
        System.loadLibrary("JNI_ImageBlur");
    }

    /**
     * Mutable static; options below copy it once, so later changes do not reach options.
     */
    public static int SAMPLE_SIZE = 16;
    public static BitmapFactory.Options options = new BitmapFactory.Options();
    static {
        // Decodes at one sixteenth per side, e.g. 1600x1200 becomes 100x75.
        options.inSampleSize = SAMPLE_SIZE;
    }

    /**
     * Blurs the passed bitmap in place and returns the same instance, so it must be mutable.
     */
    public static Bitmap blur(Context context, Bitmap oridinalbitmap, int blurRadius) {
        Bitmap blurredBitmap = oridinalbitmap;

        // Radius below 1 returns null instead of the input bitmap.
        if (blurRadius < 1)
            return null;

        blurBitMap(blurredBitmap, blurRadius);

        return blurredBitmap;
    }

    /**
     * Square target, e.g. scaleSize 50 gives a 50x50 result.
     */
    public static Bitmap blur(Bitmap oridinalBitmap, int scaleSize, int blurRadius) {
        return blur(oridinalBitmap, scaleSize, scaleSize, blurRadius);
    }

    /**
     * Scales down first so the native blur works on fewer pixels, then darkens the result.
     */
    public static Bitmap blur(Bitmap oridinalBitmap, int scaleWidth, int scaleHeighit, int blurRadius) {
        Bitmap scaleBitmap = null;

        // large bitmap scale...
        scaleBitmap = Bitmap.createScaledBitmap(oridinalBitmap, scaleWidth, scaleHeighit, false);

        // A fresh ARGB_8888 copy, so the native blur never touches the scaled source.
        final Bitmap blurredBitmap
                = Bitmap.createBitmap(scaleBitmap.getWidth(), scaleBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // Initialize a new Canvas instance
        Canvas canvas = new Canvas(blurredBitmap);
        // Black backing fills transparent pixels so edges blur toward black.
        canvas.drawColor(Color.BLACK);
        // draw the scaled bitmap on the canvas
        canvas.drawBitmap(scaleBitmap, 0, 0, null);
        // Blur must run before the overlay, or the tint would be blurred too.
        blurBitMap(blurredBitmap, blurRadius);
        canvas = new Canvas(blurredBitmap);
        // Semi-transparent black drawn over the blurred image to dim it.
        canvas.drawColor(Color.parseColor("#44000000"));

        return blurredBitmap;
    }

    /**
     * The method using IntArray to get ARGB color;
     * @param pixels     macro color;
     * @param w          width;
     * @param h          height;
     * @param blurRadius radius;
     */
    public static native void blurIntArray(int[] pixels, int w, int h, int blurRadius);

    /**
     * The method using bitmap to do blur;
     * @param scaledBitmap scaled bitmap;
     * @param blurRadius   radius;
     */
    public static native void blurBitMap(Bitmap scaledBitmap, int blurRadius);
}
