/*
 * Reads a picture from a content Uri, shrinks it to fit the given box and re-encodes it as JPEG at
 * falling quality. It then writes the bytes to a new file in the app's cache directory and returns
 * that file's path. Any exception is logged and gives null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Shrinks a picture for upload: scales it to fit maxWidth x maxHeight, then lowers the JPEG
 * quality until it is at most maxBytes (or the quality floor). Writes it to the cache directory.
 */
public class ImageCompressor {
    /** The path of the compressed copy, null when the picture cannot be read. */
    public static String compress(Context context, Uri uri, int maxWidth, int maxHeight, long maxBytes) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // A bounds-only pass reads the size without decoding pixels, so the stream is opened
            // again for the real decode.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            int sample = 1;
            // Doubles the sample while halving again would still reach the limit on either side:
            // 4000x3000 into 1080x1080 gives 2, since 2000 reaches 1080 but 1000 and 750 do not.
            while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
                sample *= 2;
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, decode);
            }
            if (bitmap == null) {
                return null;
            }
            // Never scales up; the 2000x1500 decode from that example gets a scale of 0.54 and
            // becomes 1080x810.
            float scale = Math.min(1f, Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight()));
            if (scale < 1f) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                        Math.max(1, (int) (bitmap.getHeight() * scale)), true);
                // createScaledBitmap may return the same bitmap, which must not be recycled before
                // it is used.
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaled;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int quality = 90;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            // Steps from 90 down by 10 to no lower than 30, so the result can still stay above
            // maxBytes.
            while (out.size() > maxBytes && quality > 30) {
                quality -= 10;
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            bitmap.recycle();
            // The file name uses the current time in milliseconds.
            File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(file)) {
                out.writeTo(fos);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            Logger2.logException(e);
            return null;
        }
    }
}
