/*
 * Keeps an image and a text view in one LinearLayout that is added to the parent with wrap-content
 * size. The constructor and each setter store the new value and call arrange, which rebuilds the
 * box from scratch. A null position falls back to LEFT.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatro.customwidgets.imagetextview.ImagePosition;

/**
 * Lays an image and a text out in a parent: the image on the given side of the text, with a gap
 * between them.
 */
public class ImageTextLayout {
    private final LinearLayout box;
    private final View textView;
    private View imageView;
    private ImagePosition position;
    private int padding;

    public ImageTextLayout(ViewGroup parent, View imageView, View textView, ImagePosition position, int padding) {
        this.box = new LinearLayout(parent.getContext());
        this.box.setGravity(Gravity.CENTER);
        this.imageView = imageView;
        this.textView = textView;
        this.position = position == null ? ImagePosition.LEFT : position;
        this.padding = padding;
        parent.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        arrange();
    }

    public void setImageView(View imageView) {
        this.imageView = imageView;
        arrange();
    }

    public void setImagePosition(ImagePosition position) {
        this.position = position == null ? ImagePosition.LEFT : position;
        arrange();
    }

    public void setImagePadding(int padding) {
        this.padding = padding;
        arrange();
    }

    private void arrange() {
        // Each view is first pulled out of any other parent, such as the layout it was inflated
        // into, because adding a view that still has a parent throws.
        box.removeAllViews();
        detach(imageView);
        detach(textView);
        // LEFT and RIGHT lay the views out in a row and TOP and BOTTOM in a column; LEFT and TOP
        // put the image before the text.
        boolean horizontal = position == ImagePosition.LEFT || position == ImagePosition.RIGHT;
        box.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        boolean imageFirst = position == ImagePosition.LEFT || position == ImagePosition.TOP;
        View first = imageFirst ? imageView : textView;
        View second = imageFirst ? textView : imageView;
        box.addView(first);
        // The second view keeps the width and height it was given, or wraps its content when it
        // has no layout params.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                second.getLayoutParams() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : second.getLayoutParams().width,
                second.getLayoutParams() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : second.getLayoutParams().height);
        // The gap always goes before the second view: for RIGHT the text comes first and the image
        // gets a left margin of padding, and for BOTTOM the image gets a top margin.
        if (horizontal) {
            lp.leftMargin = padding;
        } else {
            lp.topMargin = padding;
        }
        box.addView(second, lp);
    }

    private static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
