// Stand-in for simplecropimage (eu.janmuller.android.simplecropimage, not served by any registry): only what this app calls.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

/**
 * Crops the picture at "image-path" and returns it as a Bitmap in the "data" extra. There is no
 * crop frame for the user to move: the largest centred region of aspectX:aspectY is taken and, with
 * "scale", scaled to outputX x outputY. An unreadable picture returns RESULT_CANCELED.
 */
public class CropImage extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Bitmap src = BitmapFactory.decodeFile(in.getStringExtra("image-path"));
        if (src == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int ax = in.getIntExtra("aspectX", 0);
        int ay = in.getIntExtra("aspectY", 0);
        if (ax > 0 && ay > 0) {
            if ((long) w * ay > (long) h * ax) {
                w = Math.max(1, h * ax / ay);
            } else {
                h = Math.max(1, w * ay / ax);
            }
        }
        Bitmap out = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
        int ox = in.getIntExtra("outputX", 0);
        int oy = in.getIntExtra("outputY", 0);
        if (in.getBooleanExtra("scale", false) && ox > 0 && oy > 0) {
            out = Bitmap.createScaledBitmap(out, ox, oy, true);
        }
        setResult(RESULT_OK, new Intent().putExtra("data", out));
        finish();
    }
}
