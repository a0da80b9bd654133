/*
 * The constructor fills the inherited image info and decodes a shrunken thumbnail once; getSize
 * and draw both fit that thumbnail to a fixed height, and once onDelete has freed it, draw paints
 * only the selection.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.torbedor.iReader.ui.view.widget.editor.bean.ImgInsertInfo;

/**
 * An image inserted into the editor: the local file, drawn as a thumbnail line.
 */
public class ImageSpan extends ImgInsertWrapper {
    private static final int THUMB_HEIGHT = 240;
    private Bitmap mThumb;

    public ImageSpan(String path, String origin) {
        mImgInfo.mLocalPath = path;
        mImgInfo.showImgurl = path;
        mImgInfo.saveImgurl = origin;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions without allocating pixels, so the info records
        // the picture's full size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        mImgInfo.width = options.outWidth;
        mImgInfo.height = options.outHeight;
        options.inJustDecodeBounds = false;
        // Shrinks by the whole ratio of height to 240: a picture 1000 pixels tall gives 4 and
        // decodes about 250 tall, while anything under 480 tall stays at 1.
        options.inSampleSize = Math.max(1, options.outHeight / THUMB_HEIGHT);
        mThumb = BitmapFactory.decodeFile(path, options);
    }

    public ImgInsertInfo getImageInfo() {
        return getImgInfo();
    }

    /** The image leaves the text: its thumbnail is freed. */
    public void onDelete() {
        if (mThumb != null) {
            mThumb.recycle();
            mThumb = null;
        }
    }

    /**
     * This is the width at 240 high with the thumbnail's aspect ratio, so a 500 by 250 thumbnail
     * gives 480; without a usable thumbnail the span is a 240 square.
     */
    private float width() {
        return mThumb == null || mThumb.getHeight() == 0 ? THUMB_HEIGHT
                : mThumb.getWidth() * (float) THUMB_HEIGHT / mThumb.getHeight();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // Makes the line exactly 240 tall above the baseline, with nothing below it.
            fm.ascent = fm.top = -THUMB_HEIGHT;
            fm.descent = fm.bottom = 0;
        }
        return (int) width();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (mThumb != null && !mThumb.isRecycled()) {
            canvas.drawBitmap(mThumb, null, new RectF(x, y - THUMB_HEIGHT, x + width(), y), paint);
        }
        drawSelection(canvas, x, y - THUMB_HEIGHT, width(), y, paint);
    }
}
