/*
 * Checks whether the zxingplug plugin is installed and, if it is, starts its capture screen
 * through RePlugin. Everything else draws QR codes with ZXing into bitmaps. The overloads all end
 * in createQrCode(text, size, margin). The two share-image builders put text or a video cover
 * above a code of a url; one returns the bitmap and the other writes a JPEG into the cache folder.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qihoo360.replugin.RePlugin;

import java.io.File;
import java.io.FileOutputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes: scanning runs in the "zxingplug" plugin; codes for sharing are drawn here.
 */
public class QrScanLauncher {
    private static final String PLUGIN = "zxingplug";

    public static boolean isPluginReady() {
        // Every availability check below answers with this same installed test.
        return RePlugin.isPluginInstalled(PLUGIN);
    }

    public static boolean isAvailable() {
        return isPluginReady();
    }

    public static boolean isSupported() {
        return isPluginReady();
    }

    public static boolean isEnabled() {
        return isPluginReady();
    }

    /** Opens the plugin's scan screen; does nothing without the plugin. */
    public static void launch(Activity activity) {
        if (isPluginReady()) {
            // An empty intent is enough; the capture activity is named by class inside the plugin.
            RePlugin.startActivity(activity, new Intent(), PLUGIN,
                    "com.google.zxing.client.android.CaptureActivity");
        }
    }

    /** A size x size black-on-white code of the text, with the given quiet-zone margin; null on failure. */
    public static Bitmap createQrCode(String text, int size, int margin) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // MARGIN counts modules of white border, so margin 1 leaves one module around the code.
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        // The matrix can come out larger than size when size is too small for the code, so the
        // bitmap takes the matrix's own dimensions.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row at index y*width+x, so at width 200 the point (3,1)
                // is index 203.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap createQrCode(String text, int size) {
        return createQrCode(text, size, 1);
    }

    public static Bitmap createQrBitmap(String text, int size) {
        return createQrCode(text, size);
    }

    public static Bitmap createQrCodeBitmap(String text, int size, int margin) {
        return createQrCode(text, size, margin);
    }

    /**
     * A share image of selected text: the title (if any) and the text, wrapped, above a code of the
     * url; null when the code cannot be made.
     */
    public static Bitmap createTextShareImage(String title, String text, String url, Context context) {
        int width = 720;
        int padding = 40;
        int qrSize = 200;
        // The code is made first, so a failure returns before any layout or bitmap work.
        Bitmap qr = createQrCode(url, qrSize);
        if (qr == null) {
            return null;
        }
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(32);
        String body = (title == null ? "" : title + "\n\n") + (text == null ? "" : text);
        // Text wraps within 640 pixels (720 less 40 on each side), at 1.2 line spacing.
        StaticLayout layout = new StaticLayout(body, paint, width - 2 * padding, Layout.Alignment.ALIGN_NORMAL,
                1.2f, 0f, false);
        // Height is the text, the code and three paddings: a 500-pixel text block gives
        // 500+200+120=820.
        Bitmap image = Bitmap.createBitmap(width, layout.getHeight() + qrSize + 3 * padding,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE);
        canvas.save();
        canvas.translate(padding, padding);
        layout.draw(canvas);
        canvas.restore();
        // The code is centred at x=(720-200)/2=260 and starts one padding below the text, which
        // itself began one padding from the top.
        canvas.drawBitmap(qr, (width - qrSize) / 2f, layout.getHeight() + 2 * padding, null);
        return image;
    }

    /** Size given in dp. */
    public static Bitmap createQrCode(Context context, String text, int sizeDp, int margin) {
        // Example: 100 dp at density 3 gives a 300-pixel code.
        int size = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        return createQrCode(text, size, margin);
    }

    /**
     * Draws a share image (the video cover, its title and duration, and a code of the url) into
     * the cache folder and returns its path, or null when it cannot be written.
     */
    public static String createVideoShareImage(Drawable cover, String title, String duration, String url,
                                               Context context) {
        int width = 720;
        // The cover is 16:9 at 720 wide, so 405 pixels high, and the whole image is
        // 405+200+140=745 high.
        int coverHeight = width * 9 / 16;
        int qrSize = 200;
        Bitmap image = Bitmap.createBitmap(width, coverHeight + qrSize + 140, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE);
        if (cover != null) {
            cover.setBounds(0, 0, width, coverHeight);
            cover.draw(canvas);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(36);
        paint.setColor(Color.WHITE);
        if (duration != null) {
            // The duration is right-aligned 24 pixels in from the cover's right edge, with its
            // baseline 24 above the cover's bottom, in white over the cover.
            canvas.drawText(duration, width - 24 - paint.measureText(duration), coverHeight - 24, paint);
        }
        paint.setColor(Color.BLACK);
        if (title != null) {
            // The title is drawn on a single line at baseline 465, without wrapping.
            canvas.drawText(title, 0, title.length(), 24, coverHeight + 60, paint);
        }
        Bitmap qr = url == null ? null : createQrCode(url, qrSize);
        if (qr != null) {
            // The code sits at x 260, y 505; with no url or a failed code, the image is written
            // without one.
            canvas.drawBitmap(qr, (width - qrSize) / 2f, coverHeight + 100, null);
        }
        // The JPEG goes into the app's cache folder under a name taken from the current time in
        // milliseconds, at quality 90.
        File file = new File(context.getCacheDir(), "video_share_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
