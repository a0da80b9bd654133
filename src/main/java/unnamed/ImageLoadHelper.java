package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;

/**
 * Picture sizes and loads of the ad cards in the feed. A small picture takes a third of the
 * screen width (less the margins) at 3:2; a large one the width of its layout at 16:9.
 */
public final class ImageLoadHelper {
    private static final int MARGINS_DP = 30;

    private ImageLoadHelper() {
    }

    /** Width and height in px of a small picture. */
    public static int[] getImageSize() {
        int width = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(MARGINS_DP)) / 3;
        return new int[]{width, width * 2 / 3};
    }

    public static void applySmallImageSize(View view) {
        if (view == null) {
            return;
        }
        int[] size = getImageSize();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(size[0], size[1]);
        } else {
            lp.width = size[0];
            lp.height = size[1];
        }
        view.setLayoutParams(lp);
    }

    public static void setupImageSize(View view) {
        applySmallImageSize(view);
    }

    /** Gives a large picture its usual 16:9 height for the width its layout sets. */
    public static void resetImageSize(View view) {
        ViewGroup.LayoutParams lp = view == null ? null : view.getLayoutParams();
        if (lp != null && lp.width > 0) {
            lp.height = lp.width * 9 / 16;
            view.setLayoutParams(lp);
        }
    }

    /** Loads {@code url} in picture size {@code imageSize}. */
    public static void loadImage(YdNetworkImageView view, String url, int imageSize) {
        if (view != null) {
            view.setImageUrl(url, imageSize, true);
        }
    }

    /** Makes the call button of an ad tappable and shown. */
    public static void setupCallButton(TextView button) {
        button.setVisibility(View.VISIBLE);
        button.setClickable(true);
    }
}
