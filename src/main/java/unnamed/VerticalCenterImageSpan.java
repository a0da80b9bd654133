package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A implementation of ImageSpan to display image in vertical center
 */
public class VerticalCenterImageSpan extends ImageSpan {

    public VerticalCenterImageSpan(Drawable d) {
        super(d);
    }

    /**
     * The centre is the mean of baseline+ascent and baseline+descent. With y=100, ascent=-30 and
     * descent=10, it is (200-20)/2=90, and a 40 px image starts at y=70.
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start,
            int end, float x, int top, int y, int bottom, Paint paint) {
        // image to draw
        Drawable b = getDrawable();
        // font metrics of text to be replaced
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // twice the image center y
        int convertImgCenterY = y + y
                + fm.descent + fm.ascent;
        // calculate y value of top of the image
        int transY = (convertImgCenterY / 2) - (b.getBounds().bottom / 2);
        // save and restore keep the translate from leaking into later drawing on the canvas.
        canvas.save();
        canvas.translate(x, transY);//position the image
        b.draw(canvas);
        canvas.restore();
    }
}
