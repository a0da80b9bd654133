package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Puts an icon and its corner tag together: one frame holds the icon, with the tag over the
 * icon's top right corner; the frame is laid out in place of the bare icon.
 */
public class ViewLayoutHelper {
    private FrameLayout contentView;

    public void bind(ImageView imageView, ImageView cornerTagView) {
        if (contentView == null) {
            contentView = new FrameLayout(imageView.getContext());
        }
        contentView.removeAllViews();
        detach(imageView);
        contentView.addView(imageView, new FrameLayout.LayoutParams(
                imageView.getLayoutParams() != null ? imageView.getLayoutParams().width : ViewGroup.LayoutParams.WRAP_CONTENT,
                imageView.getLayoutParams() != null ? imageView.getLayoutParams().height : ViewGroup.LayoutParams.WRAP_CONTENT));
        if (cornerTagView != null) {
            detach(cornerTagView);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    cornerTagView.getLayoutParams() != null ? cornerTagView.getLayoutParams().width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    cornerTagView.getLayoutParams() != null ? cornerTagView.getLayoutParams().height : ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.TOP | Gravity.END;
            contentView.addView(cornerTagView, lp);
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** The frame with the icon and its tag. */
    public View getContentView() {
        return contentView;
    }
}
