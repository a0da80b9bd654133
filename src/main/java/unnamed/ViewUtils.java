/*
 * Helpers that change how a view is used: a layout inflated without a parent, a view drawn into a
 * bitmap, and a view's touch area widened through its parent.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;

public class ViewUtils {
    public static View inflateLayout(Context context, int layoutId) {
        // With a null root and attachToRoot false, the layout's top view comes back unattached,
        // and its layout_ attributes are not turned into layout params.
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    /** Draws the view (measured and laid out at its own size if it was not) into a bitmap. */
    public static Bitmap captureBitmap(View view) {
        // A view that was never laid out has zero size, so UNSPECIFIED lets it measure at its
        // wanted size before drawing.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(unspecified, unspecified);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Math.max keeps each side at least one pixel, since createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Grows the view's touch area by the given pixels on each side (through its parent). */
    public static void expandTouchArea(final View view, final int left, final int top, final int right, final int bottom) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        // Posted so the hit rect is read after pending layout; for example, a hit rect of
        // (10,10,50,50) grown by 8 on each side becomes (2,2,58,58). A parent holds one delegate,
        // so a later call for another child replaces this one.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.left -= left;
                bounds.top -= top;
                bounds.right += right;
                bounds.bottom += bottom;
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }
}
